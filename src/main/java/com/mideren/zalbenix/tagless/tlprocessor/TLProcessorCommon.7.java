package com.mideren.zalbenix.tagless.tlprocessor;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.os.Handler;

import com.mideren.zalbenix.cardservice.hce.CardService;
import com.mideren.zalbenix.cardservice.hce.ZalbenixHceInterface;
import com.mideren.zalbenix.cardservice.hce.IZalbenixApplication;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.data.TLTransHce;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLConstant;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLUtility;
import com.mideren.zalbenix.tagless.tlnotification.TLNotificationService;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLGroup;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tagless boarding logic. Each server request first updates the shared TLTrans singleton and
 * CardService flags on the calling thread, then runs on the application's network executor;
 * replies arrive in ZalbeNixListener callbacks that change the same shared state.
 */
public class TLProcessorCommon extends Service implements SensorEventListener {
	/**
	 * Static, so every instance shares it. It is set on the first attempt made while offline and
	 * cleared whenever an in/out request is sent or fails, so requestTransOut shows its offline
	 * notice once per offline spell.
	 */
	private static boolean notiNetworkStatus = false;

	Context mContext = null;
	transInfoRunnable transInfoCheck = null;
	private boolean isHceApplication;
	private IZalbenixApplication mApplication;
	ZalbenixHceInterface mZalbenixHCE;
	Handler mHandlerTrans = null;
	int mRequestTransInOutRetry = 0;

	private int transRssiValue = 0;
	
	private int stepShort = 2;
	private int stepMiddle = 3;
	private int stepLong1 = 4;
	private int stepLong2 = 5;
	int transOutType = 0;

	private BluetoothAdapter mBluetoothAdapter;
	private boolean isReStartSensor = false;
	private String latestScanNo = "";
	/**
	 * These counters are zeroed before every in/out request, whether single, multi or metro.
	 */
	private int list01 = 0;
	private int list02 = 0;
	private int list03 = 0;
	private int list04 = 0;
	private int list05 = 0;
	private int list06 = 0;
	private int list11 = 0;
	private int list14 = 0;
	
	/**
	 * 입차 요청
	 * 
	 * @param group
	 * @param areaCd
	 */
	private void requestTransIn(TLGroup group, String areaCd) {
		TLLog.d("requestTransIn");
		mRequestTransInOutRetry = 0;
		
		// While offline nothing is sent and no notice is shown here; only the flag is raised.
		if (TLUtility.getNetworWifikStatus(mContext) == TLConstant.TYPE_NOT_CONNECTED) {
			if (!notiNetworkStatus) {
				notiNetworkStatus = true;
			}
		} else {
			if (TLUtility.checkTaglessNotificationEnabled(mContext)) {
				TLTrans trans = TLTrans.INSTANCE;
				String temTransLatestNo = trans.getLatestScanNo(); // 입차 요청 전의 번호를 미리 저장해 두고 requestTransInOut 의 입력값으로 사용함
				trans.setTransCode(group.getCode());
				trans.setTransId(group.getId());
				trans.setCheckUsbType(group.getCode(), group.getId());
				// Must stay after the read of the latest scan number above, because the request
				// needs the value from before the reset.
				trans.resetTransData();
				// The empty reqType is neither "0" nor "1", so the request is recorded as "09",
				// and a successful reply takes the non-"0" branch that registers the sensor and
				// the beacon list.
				requestTransInOut(trans.getTransCode(), trans.getTransId(), temTransLatestNo, "", areaCd, "");
			} else {
				TLNotificationService.getInstance().show(mContext, "Tagless 알림",
						"현재 앱 알림이 켜져 있지 않습니다. Tagless를 이용하기 위해서는 앱 알림이 켜져있어야 합니다.",
						"", false, true);
				stopSelfTlProcessor("notiOff");
			}
		}
	}
	
	/**
	 * 입/출차 동시 처리
	 * 
	 * @param group
	 */
	private void requestTransInMulti(TLGroup group) {
		TLLog.d("requestTransInMulti");
		mRequestTransInOutRetry = 0;

		if (TLUtility.getNetworWifikStatus(mContext) == TLConstant.TYPE_NOT_CONNECTED) {
			if (!notiNetworkStatus) {
				notiNetworkStatus = true;
			}
		} else {
			if (TLUtility.checkTaglessNotificationEnabled(mContext)) {
				Calendar cal = Calendar.getInstance();
				Date now = new Date();
				// Fourteen-digit local timestamp; a time of 13:59:59 ends in 135959.
				DateFormat fm = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);
				String rqstDtti = fm.format(now);
				cal.setTime(now);

				// 입차 정보는 출차 요청 시간보다 1초 뒤의 시간으로 보냄
				cal.add(cal.SECOND, 1);
				// Calendar carries overflow, so an out time ending 135959 gives an in time ending
				// 140000 rather than an invalid 135960.
				String laterTime = fm.format(cal.getTime());
				new JSONObject();
				new JSONObject();
				JSONObject transOutBeaconNoList = transBeaconNoListMulit(rqstDtti, group, true, true);
				JSONObject transInBeaconNoList = transBeaconNoListMulit(laterTime, group, false, true);

				requestTransInOutMulti(rqstDtti, group, transOutBeaconNoList, transInBeaconNoList);
			} else {
				TLNotificationService.getInstance().show(mContext, "Tagless 알림",
						"현재 앱 알림이 켜져 있지 않습니다. Tagless를 이용하기 위해서는 앱 알림이 켜져있어야 합니다.",
						"", false, true);
				stopSelfTlProcessor("notiOff");
			}
		}
	}

	// 출차(하차) 요청
	private void requestTransOut(String transOutDtl) {
		if (TLUtility.getNetworWifikStatus(mContext) == TLConstant.TYPE_NOT_CONNECTED) {
			if (!notiNetworkStatus) {
				notiNetworkStatus = true;
				TLNotificationService.getInstance().show(mContext, "Tagless 알림", "네트워크 연결 확인 후 이용해 주세요.",
						"", false, true);
			}
		} else {
			TLTrans trans = TLTrans.INSTANCE;
			trans.setTransOutDtl(transOutDtl);
			TLLog.d("stepShort:" + stepShort + ", stepMiddle:" + stepMiddle + ", stepLong1:" + stepLong1
					+ ", stepLong2:" + stepLong2);
			isReStartSensor = false;
			// The latest scan number is read at call time, unlike requestTransIn, which reads it
			// before resetting the trans data.
			requestTransInOut(trans.getTransCode(), trans.getTransId(), trans.getLatestScanNo(), transOutDtl, "1", "");
		}
	}

	/* 승차 상태를 확인하여 승차 중이면 출차 요청 */
	private void requestTransOutCheck() {
		// Set before the asynchronous check. It is cleared only when the server reports the user
		// is not on board or the reply cannot be parsed; both other outcomes go on to an out
		// request, which keeps it set.
		CardService.NOW_PROCESSING_BLE = true;

		TLTrans trans = TLTrans.INSTANCE;
		trans.setTransInOutCheck(true);

		// When isHceApplication is true, mApplication and mZalbenixHCE must already be assigned,
		// because both are used below without a check. Otherwise mContext must implement
		// IZalbenixApplication or the cast throws.
		if(!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		// Read now, so a later change to TLTrans does not alter this check.
		final String code = trans.getTransCode();
		final String id = trans.getTransId();
		final ZalbeNixListener setTaglessOutBellRegistListener = new ZalbeNixListener() {
			@Override
			public void onResult(int requestCode, int responseCode, String responseMessage) {
				try {
					if (responseCode == 0) {
						TLLog.d("S_SUCCESS - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
						JSONObject responseJson = new JSONObject(responseMessage);

						String psntDoorStsYn = responseJson.optString("psntDoorStsYn");
						TLLog.d("doorStsYn : " + psntDoorStsYn);

						// "1" means on board. Anything else, including a missing field, for which
						// optString gives "", counts as not on board.
						if (psntDoorStsYn.equalsIgnoreCase("1")) {//승차이며 출차 요청
							requestTransOut("11");
						} else {
							//상태 정리
							CardService.NOW_PROCESSING_BLE = false;
							CardService.NOW_PROCESSING_NOPENALTY = false;

							TLTrans trans = TLTrans.INSTANCE;
							trans.setTransInOutCheck(false);
							trans.setTaglessTransProcessing(false);
							TLTransHce.INSTANCE.setHceTlTransProcessing(false);

							trans.resetDetectScanCountOneTwo("05");
						}
					} else {
						TLLog.d("S_FAIL - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
						// A failed check is treated as on board and still sends the out request,
						// with detail "12" instead of "11".
						requestTransOut("12");
					}
				} catch (Exception e) {
					e.printStackTrace();

					CardService.NOW_PROCESSING_BLE = false;
					CardService.NOW_PROCESSING_NOPENALTY = false;

					TLTrans trans = TLTrans.INSTANCE;
					trans.setTransInOutCheck(false);
					trans.setTaglessTransProcessing(false);
					TLTransHce.INSTANCE.setHceTlTransProcessing(false);
				}
			}
		};

		mApplication.getNetworkIO().execute(new Runnable() {
			@Override
			public void run() {
				mZalbenixHCE.setTaglessOutBellRegist(code, id, "N", setTaglessOutBellRegistListener);
			}
		});
	}

	/**
	 * 입차/출차 요청
	 *
	 * @param code
	 * @param id
	 * @param latestNo
	 * @param transOutDtl
	 * @param reqType
	 * @param beronRspDtti
	 */
	final void requestTransInOut(final String code, final String id, final String latestNo, final String transOutDtl, final String reqType, final String beronRspDtti) {
		// reqType "9" leaves the processing flags and notiNetworkStatus untouched; every other
		// type marks an event as in progress before the call.
		if(!"9".equals(reqType)) {
			CardService.NOW_PROCESSING_BLE = true; // 현재 이벤트 처리 진행 중
			TLTrans trans = TLTrans.INSTANCE;
			trans.setReStartIn(false);
			trans.setTransInOutCheck(true);
			trans.setTaglessTransProcessing(true);
			notiNetworkStatus = false;
			trans.setTaglessInTemp(false);
		}
		if(!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		// Cancels the delayed check posted after an earlier reply, so only the one posted after
		// this reply runs.
		if (mHandlerTrans != null)
			mHandlerTrans.removeCallbacks(transInfoCheck);

		TLTrans trans = TLTrans.INSTANCE;
		// "0" gives "00", "1" gives "01", and anything else, including "" and "9", gives "09".
		if("0".equals(reqType)) {
			trans.setReqTransInOut("00");
		} else if("1".equals(reqType)) {
			trans.setReqTransInOut("01");
		} else {
			trans.setReqTransInOut("09");
		}
		// Sent with the sign flipped, so a stored -72 becomes "72".
		String rssiDB = Integer.toString(transRssiValue * -1);

		TLLog.d("code:" + code + ", id:" + id + ", lateastNo:" + latestNo + ", rssiDb:" + rssiDB);

		// Read on this thread before the request is queued, so the value sent is the one at call
		// time.
		String transInDoor = TLTrans.INSTANCE.getTransInDoor();
		list01 = 0;
		list02 = 0;
		list03 = 0;
		list04 = 0;
		list05 = 0;
		list06 = 0;
		list11 = 0;
		list14 = 0;

		mApplication.getNetworkIO().execute(new Runnable() {
			@Override
			public void run() {
				mZalbenixHCE.setTaglessInOutRegistLatestNo(code, id, latestNo, rssiDB, reqType, transInDoor, transOutDtl, beronRspDtti, new ZalbeNixListener() {
					@Override
					public void onResult(int requestCode, int responseCode, String responseMessage) {
						try {
							if (responseCode == 0) {
								TLLog.d("S_SUCCESS - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
								mRequestTransInOutRetry = 0;

								long currentTimeMillis = System.currentTimeMillis();
								TLTrans trans = TLTrans.INSTANCE;
								trans.setTransOutAvailable(currentTimeMillis);
								trans.setTransOutDtl("");

								// Only the in request type "0" skips this block. Sensor
								// registration, the 5-second delayed check and the beacon list
								// registration all run before the reply is parsed, so a reply
								// without gonfcDataList throws only after they are done.
								// mHandlerTrans must be set by then.
								if (!"0".equals(reqType)) {
									// 출차요청시에 비콘등록 정보를 등록하기 위함
									registerSensor();
									transInfoCheck = new transInfoRunnable();
									mHandlerTrans.postDelayed(transInfoCheck, 5000);

									trans.setTaglessTransProcessingTemp(false);
									LocalPreference.setTaglessTransLateastNo(mContext, trans.getLatestScanNoMulti());
									transBeaconListRegist(code, id, "0", false);

									JSONObject responseJson = new JSONObject(responseMessage);

									// getJSONArray throws when the key is missing, and the catch
									// below then only resets the retry count.
									JSONArray resultList = responseJson.getJSONArray("gonfcDataList");

									for (int i = 0; i < resultList.length(); i++) {
										JSONObject obj = resultList.getJSONObject(i);
										TLLog.d("goncGofcDvCd:" + obj.optString("goncGofcDvCd") + ", rspDtlCd:" + obj.optString("rspDtlCd") + ", rspDtlMsg:" + obj.optString("rspDtlMsg") + ", rqstDtti:" + obj.optString("rqstDtti") + ", mobTrNo:" + obj.optString("mobTrNo"));
									}
								}
							} else {
								TLLog.d("S_FAIL - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);

								final JSONObject failJson = new JSONObject(responseMessage);
								String mode = failJson.optString("mode");
								// This shadows the request's code parameter; from here on it is
								// the server's error code.
								String code = failJson.optString("code");
								String msg  = failJson.optString("msg" );

								TLLog.d("mode:" 	+ mode		+
										", code:" 	+ code		+
										", msg:" 	+ msg );

								setTaglessInOutRegistInfo(code, msg, mode);

								TLTrans.INSTANCE.setTaglessTransProcessingTemp(false);

								// 기 정산 처리한 경우도 입차 다시 할수 있도록 처리함
								if ("0".equals(reqType) && ("0315").equals(mode)) {
									long currentTimeMillis = System.currentTimeMillis();
									TLTrans trans = TLTrans.INSTANCE;
									trans.setTransOutAvailable(currentTimeMillis);
									trans.setTransOutDtl("");
								}

								notiNetworkStatus = false;
							}
						} catch (Exception e) {
							e.printStackTrace();

							// 입차 요청의 경우 입차 처리 상태 초기화
							if ("0".equals(reqType)) {
								TLTrans trans = TLTrans.INSTANCE;
								trans.setTaglessInTemp(false);
								trans.setTaglessTransProcessingTemp(false);
							}

							mRequestTransInOutRetry = 0;
						}
					}
				});
			}
		});
	}

	// 출차, 입차 동시 요청
	private void requestTransInOutMulti(final String rqstDtti, final TLGroup group, final JSONObject transOutInfo, final JSONObject transInInfo) {
		CardService.NOW_PROCESSING_BLE = true; // 현재 이벤트 처리 진행 중
		TLTrans trans = TLTrans.INSTANCE;
		trans.setReStartIn(false);
		trans.setTransInOutCheck(true);
		trans.setTaglessTransProcessing(true);
		notiNetworkStatus = false;
		trans.setTaglessInTemp(false);

		if(!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		if (mHandlerTrans != null)
			mHandlerTrans.removeCallbacks(transInfoCheck);

		// "17" marks the combined out-and-in request.
		trans.setReqTransInOut("17");
		list01 = 0;
		list02 = 0;
		list03 = 0;
		list04 = 0;
		list05 = 0;
		list06 = 0;
		list11 = 0;
		list14 = 0;

		mApplication.getNetworkIO().execute(new Runnable() {
			@Override
			public void run() {
				mZalbenixHCE.setTaglessInOutRegistMulti(rqstDtti, transOutInfo, transInInfo, new ZalbeNixListener() {
					@Override
					public void onResult(int requestCode, int responseCode, String responseMessage) {
						try {
							if (responseCode == 0) {
								TLLog.d("S_SUCCESS - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
								mRequestTransInOutRetry = 0;
								transOutType = 0;

								long currentTimeMillis = System.currentTimeMillis();
								TLTrans trans = TLTrans.INSTANCE;
								trans.setTransOutAvailable(currentTimeMillis);
								trans.setTransOutDtl("");
								// The group becomes the current trans only after the server
								// accepts it; on failure the previous code and id stay.
								trans.setTransCode(group.getCode());
								trans.setTransId(group.getId());
								trans.setCheckUsbType(group.getCode(), group.getId());

								registerSensor();
								transInfoCheck = new transInfoRunnable();
								mHandlerTrans.postDelayed(transInfoCheck, 5000);

								trans.setTaglessTransProcessingTemp(false);
								LocalPreference.setTaglessTransLateastNo(mContext, trans.getLatestScanNoMulti());
								// failStatus true sends the out list (type "1") together with the
								// in list.
								transBeaconListRegist(group.getCode(), group.getId(), "0", true);

								JSONObject responseJson = new JSONObject(responseMessage);

								JSONArray resultList = responseJson.getJSONArray("gonfcDataList");

								for (int i = 0; i < resultList.length(); i++) {
									JSONObject obj = resultList.getJSONObject(i);
									TLLog.d("goncGofcDvCd:" + obj.optString("goncGofcDvCd") + ", rspDtlCd:" + obj.optString("rspDtlCd") + ", rspDtlMsg:" + obj.optString("rspDtlMsg") + ", rqstDtti:" + obj.optString("rqstDtti") + ", mobTrNo:" + obj.optString("mobTrNo"));
								}
							} else {
								TLLog.d("S_FAIL: - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);

								JSONObject failJson = new JSONObject(responseMessage);
								String mode = failJson.optString("mode");
								String code = failJson.optString("code");
								String msg  = failJson.optString("msg" );

								TLLog.d("mode:" + mode + ", code:" + code + ", msg:" + msg);

								// Unlike the single request, the mode is not passed on.
								setTaglessInOutRegistInfo(code, msg, "");

								TLTrans.INSTANCE.setTaglessTransProcessingTemp(false);
							}
						} catch (Exception e) {
							e.printStackTrace();

							mRequestTransInOutRetry = 0;
							TLTrans.INSTANCE.setTaglessTransProcessingTemp(false);
							// Parse errors go through the same path as server failures, with a
							// fixed code.
							setTaglessInOutRegistInfo("EXCE_TransInOutMulti", "Tagless 요청 실패", "");
						}
					}
				});
			}
		});
	}

	/**
	 * 지하철 입차/출차 요청 (단말기 블루투스 정보 포함)
	 *
	 * @param code
	 * @param id
	 * @param latestNo
	 * @param transOutDtl
	 * @param reqType
	 * @param metroOutInfo
	 */
	private void requestTransInOutMetro(final String code, final String id, final String latestNo, final String transOutDtl, final String reqType, final JSONObject metroOutInfo) {
		if(!"9".equals(reqType)) {
			CardService.NOW_PROCESSING_BLE = true; // 현재 이벤트 처리 진행 중
			TLTrans trans = TLTrans.INSTANCE;
			trans.setReStartIn(false);
			trans.setTransInOutCheck(true);
			trans.setTaglessTransProcessing(true);
			notiNetworkStatus = false;
			trans.setTaglessInTemp(false);
		}
		if(!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		if (mHandlerTrans != null)
			mHandlerTrans.removeCallbacks(transInfoCheck);

		String rssiDB = Integer.toString(transRssiValue * -1);

		TLLog.d("code:" + code + ", id:" + id + ", lateastNo:" + latestNo + ", rssiDb:" + rssiDB);

		String transInDoor = TLTrans.INSTANCE.getTransInDoor();
		list01 = 0;
		list02 = 0;
		list03 = 0;
		list04 = 0;
		list05 = 0;
		list06 = 0;
		list11 = 0;
		list14 = 0;

		// 디바이스의 블루투스 정보를 함께 보냄
		BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);

		mBluetoothAdapter = bluetoothManager.getAdapter();

		String bluetoothAddress = mBluetoothAdapter.getAddress();
		// The address sent is the one returned by getReplaceAdderess, not the raw adapter value.
		bluetoothAddress = TLUtility.getReplaceAdderess(bluetoothAddress);
		final String replaceAddress = bluetoothAddress;

		String deviceNm = mBluetoothAdapter.getName();

		TLLog.d("bluetoothAddress:" + bluetoothAddress + ", deviceNm:" + deviceNm);

		TLPreference.setTaglessBluetoothAddress(getApplicationContext(), bluetoothAddress);
		TLPreference.setTaglessBluetoothDeviceName(getApplicationContext(), deviceNm);

		mApplication.getNetworkIO().execute(new Runnable() {
			@Override
			public void run() {
				mZalbenixHCE.setTaglessInOutRegistLatestNo(code, id, latestNo, rssiDB, reqType, transInDoor, transOutDtl, replaceAddress, deviceNm, metroOutInfo, new ZalbeNixListener() {
					@Override
					public void onResult(int requestCode, int responseCode, String responseMessage) {
						try {
							if (responseCode == 0) {
								TLLog.d("S_SUCCESS - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
								mRequestTransInOutRetry = 0;

								// Unlike requestTransInOut, only the in request type "0" records
								// the out time here.
								if ("0".equals(reqType)) {
									long currentTimeMillis = System.currentTimeMillis();
									TLTrans trans = TLTrans.INSTANCE;
									trans.setTransOutAvailable(currentTimeMillis);
									trans.setTransOutDtl("");
								}
							} else {
								TLLog.d("S_FAIL - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
								// 에러 코드 분석
								JSONObject errorObj = new JSONObject(responseMessage);
								String mode = errorObj.optString("mode");
								String code = errorObj.optString("code");
								String msg  = errorObj.optString("msg" );

								TLLog.d("mode:" 	+ mode		+
										", code:" 	+ code		+
										", msg:" 	+ msg );

								// 금일 정산 건의 에러의 경우는 별도의 처리 없음
								if (("".equals(code)) && (msg.contains("금일 정산건"))) {
									// Returns before the temporary processing flag and
									// notiNetworkStatus are cleared, so both keep their values in
									// this case.
									return;
								}

								TLTrans.INSTANCE.setTaglessTransProcessingTemp(false);

								notiNetworkStatus = false;
							}
						} catch (Exception e) {
							e.printStackTrace();

							// 입차 요청의 경우 입차 처리 상태 초기화
							if ("0".equals(reqType)) {
								TLTrans trans = TLTrans.INSTANCE;
								trans.setTaglessInTemp(false);
								trans.setTaglessTransProcessingTemp(false);
							}

							mRequestTransInOutRetry = 0;
						}
					}
				});
			}
		});
	}

	// 누적비콘 요청
	final void transBeaconListRegist(String code, String id, String type, boolean failStatus) {
		new JSONObject();
		new JSONObject();
		// With failStatus false no out list is built, and null is sent in its place.
		JSONObject transOutBeaconList = failStatus ? transBeaconListMulti(code, id, "1", failStatus) : null;
		JSONObject transBeaconList = transBeaconListMulti(code, id, type, failStatus);

		requestBeaconListRegist(transOutBeaconList, transBeaconList);
	}

	// 누적비콘 출차/입차 정보 등록 요청
	private void requestBeaconListRegist(final JSONObject transOutInfo, final JSONObject transInInfo) {

		if(!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		mApplication.getNetworkIO().execute(new Runnable() {
			@Override
			public void run() {
				// Results are only logged; nothing is retried or reset on failure.
				mZalbenixHCE.setTaglessBeaconListRegist(transOutInfo, transInInfo, new ZalbeNixListener() {
					@Override
					public void onResult(int requestCode, int responseCode, String responseMessage) {

						try {
							if (responseCode == 0) {
								TLLog.d("S_SUCCESS - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
								JSONObject responseJson = new JSONObject(responseMessage);
								JSONArray resultList = responseJson.getJSONArray("resultList");

								for (int i = 0; i < resultList.length(); i++) {
									JSONObject obj = resultList.getJSONObject(i);
									TLLog.d("mobTrNo:" + obj.optString("mobTrNo") + ", regCnt:" + obj.optString("regCnt"));
								}
							} else {
								TLLog.d("S_FAIL: - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
								JSONObject responseJson = new JSONObject(responseMessage);

								String mode = responseJson.optString("mode");
								String code = responseJson.optString("code");
								String msg = responseJson.optString("msg");

								TLLog.d("mode:" + mode + ", code:" + code + ", msg:" + msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		});
	}

	/**
	 * Registers one scanned number, wrapped in a one-element array; the outcome is only logged.
	 */
	private void requestNoRegist(final String code, final String id, String no) {

		if(!isHceApplication) {
			mApplication = (IZalbenixApplication) mContext;
			mZalbenixHCE = mApplication.getZalbenixManager();
		}

		final String[] noList = {no};
		TLLog.d("code:" + code + ", id:" + id + ", no:" + no);
		mApplication.getNetworkIO().execute(new Runnable() {
			@Override
			public void run() {
				mZalbenixHCE.setTaglessBeaconNoRegist(code, id, noList, new ZalbeNixListener() {
					@Override
					public void onResult(int requestCode, int responseCode, String responseMessage) {
						try {
							if (responseCode == 0) {
								TLLog.d("S_SUCCESS - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);
							} else {
								TLLog.d("S_FAIL: - requestCode :" + requestCode + ", responseCode:" + responseCode + ", responseMessage:" + responseMessage);

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		});
	}

}
