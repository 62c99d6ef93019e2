package com.mideren.zalbenix.cardservice.hce;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zalbenix.chipmanager2.ChipManager;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.common.OnHceServiceListener;
import com.mideren.zalbenix.cardservice.hce.common.OnPurseDataUpdateListener;
import com.mideren.zalbenix.cardservice.hce.common.SavingZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.controller.SessionController;
import com.mideren.zalbenix.cardservice.hce.data.DataPurse;
import com.mideren.zalbenix.cardservice.hce.data.DataSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EBSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EFZalbenixSetting;
import com.mideren.zalbenix.cardservice.hce.data.EFMembersInfo;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.data.EFTrans;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixNetwork;
import com.mideren.zalbenix.cardservice.util.BinaryUtil;
import com.mideren.zalbenix.cardservice.util.DateUtil;
import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.NumberUtil;
import com.mideren.zalbenix.cardservice.util.Utility;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.json.JSONObject;
import android.text.TextUtils;
import java.util.Calendar;
import org.json.JSONArray;
import com.mideren.zalbenix.cardservice.util.HceUtility;
import com.mideren.zalbenix.cardservice.util.StringUtil;
import java.util.List;
import com.mideren.zalbenix.cardservice.util.RSAUtil;
import java.net.URLDecoder;
import java.security.PublicKey;
import com.mideren.zalbenix.cardservice.hce.data.DataTrans;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import com.mideren.zalbenix.cardservice.util.AES256Cipher;
import java.util.ArrayList;
import java.util.Arrays;
import org.json.JSONException;
import lombok.SneakyThrows;
import com.zalbenix.chipmanager2.entity.PurseInfoData;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixResponse;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixNfcTransactor;
import java.util.Objects;

public class ZalbenixHceManager {
	protected ChipManager mChipManager;
	protected ZalbenixHceTransactor mTransactor;
	protected Context mContext;

	protected ZalbeNixListener mZalbenixListener;
	protected OnHceServiceListener mOnHceServiceListener;
	protected SavingZalbeNixListener mSavingZalbeNixListener;
	private ZalbeNixListener mSpayListener;

	private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);
	private SimpleDateFormat mDateFormatter = new SimpleDateFormat("yyyyMMdd", Locale.KOREAN);

	private String mFeeInfo = null;

	private final String SPAY_ACTION = "com.samsung.android.spay.action.TRANSPORTCARD_EXIST";

	// Samsung Pay 교통카드 존재 여부 응답을 한 번 받아 전달한 뒤 해제한다.
	private BroadcastReceiver mSPayBR = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.samsung.android.spay.action.TRANSPORTCARD_EXIST".equals(intent.getAction())) {
				String exist = intent.getStringExtra("samsungpay_transit_exist");
				// mSpayListener must be set before this broadcast arrives.
				mSpayListener.onResult(7043, 0, exist);
				// The receiver unregisters after the first matching broadcast, so only one result
				// is delivered per registration.
				context.unregisterReceiver(mSPayBR);
			}
		}
	};


	public ZalbenixHceTransactor getTransactor() {
		return mTransactor;
	}

	public ChipManager getChipManager() {
		return mChipManager;
	}

	public void setOnHceServiceListener(OnHceServiceListener listener) {
		mOnHceServiceListener = listener;
	}

	public OnHceServiceListener getOnHceServiceListener() {
		return mOnHceServiceListener;
	}

	public void setSavingZalbeNixListener(SavingZalbeNixListener listener) {
		mSavingZalbeNixListener = listener;
	}

	public SavingZalbeNixListener getmSavingZalbeNixListener() {
		return mSavingZalbeNixListener;
	}

	public void setOnPurseDataUpdateListener(OnPurseDataUpdateListener listener) {
		SQLiteHandler.INSTANCE.setOnPurseDataUpdateListener(listener);
	}


	/**
	 * 카드 발급 상태 조회
	 */
	public boolean isIssuedStatus() {
		// The purse info is loaded first so hasFCI reflects current data.
		initPurseInfo();

		return EFPurseInfo.INSTANCE.hasFCI();

	}

	/**
	 * 캐시비 잔액 조회
	 * @return String 카드 잔액, 없으면 "0"
	 */
	public String getZalbenixBalance() {
		initPurseData();
		DataPurse purseData = EFPurse.INSTANCE.read(0);

		// A missing purse record reports a balance of "0".
		if (purseData != null) {
			return String.valueOf(purseData.getBalEpInt());
		}

		return "0";
	}

	/**
	 * 저장된 세션 키의 session 값을 얻는다.
	 * @return String SESep, 없으면 ""
	 */
	public String getZalbenixSESep() {
		String sep = "";
		DataSessionKey sessionKey = SQLiteHandler.INSTANCE.getSession().read();
		if(sessionKey != null) {
			sep = sessionKey.getSession();
		}
		DebugLog.i("SESep:" + sep);
		return sep;
	}

	/**
	 * 거래를 위한 session 값을 얻고 해당 세션 키를 사용 처리한다.
	 * @return String SESepUse, 없으면 ""
	 */
	public String getZalbenixSESepUse() {
		String sep = "";
		DataSessionKey dskSession = EBSessionKey.INSTANCE.readForTag("01");

		if (dskSession == null) {
			// If no key is stored under tag "01", this falls back to a purchase session key. Both
			// can be null, giving "".
			dskSession = SessionController.getPurchaseSessionKey(mContext);
		}

		if (dskSession != null) {
			sep = dskSession.getSession();
			// The key is marked used and saved before its value is returned, so the same key is
			// not handed out twice.
			dskSession.setUseYN("Y");
			SQLiteHandler.INSTANCE.insertSession(dskSession);
		}
		DebugLog.i("SESepUse:" + sep);
		return sep;
	}

	/**
	 * 저장된 세션 키의 Ntep 값을 얻는다.
	 * @return String NTep, 없으면 ""
	 */
	public String getZalbenixNTep() {
		String ntep = "";
		DataSessionKey sessionKey = SQLiteHandler.INSTANCE.getSession().read();;
		if(sessionKey != null) {
			ntep = sessionKey.getNTep();
		}
		DebugLog.i("NTep:" + ntep);
		return ntep;
	}

	/**
	 * 거래를 위한 Ntep 값을 얻는다.
	 * @return String NTepUse, 없으면 ""
	 */
	public String getZalbenixNTepUse() {
		String ntep = "";
		DataSessionKey dskSession = EBSessionKey.INSTANCE.readForTag("01");

		if (dskSession == null) {
			dskSession = SessionController.getPurchaseSessionKey(mContext);
		}

		if (dskSession != null) {
			// Unlike getZalbenixSESepUse, the key is not marked used here.
			ntep = dskSession.getNTep();
		}
		DebugLog.i("NTepUse:" + ntep);
		return ntep;
	}

	/**
	 * 캐시비 설정의 키값을 알려준다.
	 * @return String DpKey
	 */
	public String getZalbenixDpKey() {
		// The return value is ignored; the call is made for its side effects before the key is
		// read from EFZalbenixSetting.
		SQLiteHandler.INSTANCE.getZalbenixSetting();

		String key = EFZalbenixSetting.INSTANCE.getKeyTrans();
		DebugLog.i("DpKey:" + key);
		return key;
	}


	/**
	 * EFPurseInfo 데이터를 얻는다.
	 * @return String EFPurseInfo
	 */
	public String getZalbenixEFPurseInfo() {
		// No load step runs first, so this returns whatever EFPurseInfo currently holds.
		String data = EFPurseInfo.INSTANCE.read();
		DebugLog.i("EFPurseInfo:" + data);
		return data;
	}

	/**
	 * EFPurse 데이터를 얻는다.
	 * @return String EFPurse, 없으면 "0"
	 */
	public String getZalbenixEFPurse() {
		initPurseData();

		DataPurse dataPurse = EFPurse.INSTANCE.read(0);

		if (dataPurse != null) {
			DebugLog.i("EFPurse:" + dataPurse.getData());
			return dataPurse.getData();
		}
		return "0";
	}

	/**
	 * EFTrans (최근 거래 로그) 데이터를 얻는다.
	 * @return String EFTrans
	 */
	public String getZalbenixEFTrans() {
		// This assumes a record exists at index 0; otherwise it throws.
		String data = EFTrans.INSTANCE.read(0).getData();
		DebugLog.i("EFTrans : " + data);
		return data;
	}


	/**
	 * 이진화된 날짜 및 시간정보에 대한 디코딩
	 * @return String 년월일시분초 (yyyyMMddHHmmss), 디코딩할 수 없으면 ""
	 */
	public String getZalbenixDateTime(String dateTime) {
		String calDateTimeString = "";
		String dateTimeOrg = null;

		if (dateTime != null && dateTime.trim().length() != 0) {

			dateTimeOrg = BinaryUtil.toBinaryString(BinaryUtil.hexToByteArray(dateTime));
			// Integer division, so a 56- or 57-character bit string passes. Only bits 0 to 32 are
			// read, as six contiguous fields.
			if (dateTimeOrg.length()/2 == 28) {
				// Field widths are 7, 4, 5, 5, 6 and 6 bits. The year is an offset from 2000. For
				// example, fields 24, 3, 5, 9, 7 and 30 give "20240305090730".
				int year = BinaryUtil.parseBinaryString(dateTimeOrg, 0, 7);
				int month = BinaryUtil.parseBinaryString(dateTimeOrg, 7, 11);
				int day = BinaryUtil.parseBinaryString(dateTimeOrg, 11, 16);
				int hour = BinaryUtil.parseBinaryString(dateTimeOrg, 16, 21);
				int min = BinaryUtil.parseBinaryString(dateTimeOrg, 21, 27);
				int sec = BinaryUtil.parseBinaryString(dateTimeOrg, 27, 33);

				calDateTimeString = String.format("20%02d%02d%02d%02d%02d%02d", year, month, day, hour, min, sec);
			}

		}
		DebugLog.i("dateTime : " + calDateTimeString);
		return calDateTimeString;
	}

	/**
	 * 두날짜간 날짜차이 구하기
	 * @return long 시간차(분), 실패 시 -1
	 */
	public long getAvailableMinute(String time1, String time2) {

		long diffMinute = -1;

		try {
			// A new formatter is built per call because SimpleDateFormat is not thread-safe. A
			// null or unparsable time goes to the catch and returns -1.
			DateFormat f = new SimpleDateFormat("yyyyMMddHHmm");
			Date datetime1 = f.parse(time1);
			Date datetime2 = f.parse(time2);

			//In milliseconds
			long diff = datetime1.getTime() - datetime2.getTime();
			// Integer division truncates; for example, 90 seconds gives 1 minute. The result is
			// negative when time1 is earlier.
			diffMinute = (diff / (60 * 1000));
			DebugLog.d("time1:" + datetime1.getTime() + ", time2:" + datetime2.getTime());

		}catch (Exception e){
			e.printStackTrace();
		}
		DebugLog.d("diffMinute:" + diffMinute);

		return diffMinute;

	}

	/**
	 * userCode 값 얻기
	 *
	 * @return String userCode
	 */
	public String getUserCode() {
		initPurseInfo();
		String UserCode = EFPurseInfo.INSTANCE.getUserCodeString();

		return UserCode;
	}

	/**
	 * cardNumber 값 얻기
	 *
	 * @return String cardNumber
	 */
	public String getCardNumber() {
		initPurseInfo();
		String CardNumber = EFPurseInfo.INSTANCE.getIdEpString();

		return CardNumber;
	}

	/**
	 * 로컬 zalbenix 정보 삭제
	 *
	 * @param isInitCard true 일 때만 로컬 D/B 와 설정을 삭제한다.
	 */
	public void deleteLocalZalbenixInfo(boolean isInitCard) {
		// false leaves all local data untouched.
		if (isInitCard) {
			SQLiteHandler.INSTANCE.clearAll(mContext);
			LocalPreference.clearAll(mContext);
		}
	}
	/**
	 * 메모리 갱신
	 */
	public void onUpdate() {
		DebugLog.d("메모리 갱신!");
		SQLiteHandler.INSTANCE.onUpdate(mContext);
	}

	@Deprecated
	public void getChipData() {
		getChipData(mZalbenixListener);
	}

	@Deprecated
	public void getChipData(ZalbeNixListener ucardListener) {
		int popCode = 2003;

		initPurseInfoAndPurseData();

		try {
			DataPurse purse = EFPurse.INSTANCE.read(0);
			JSONObject json = new JSONObject();
			// A null purse throws here and is reported as a -1 result.
			json.put("tcrdBam", purse.getBalEpInt());
		
			// 카드번호 
			String cardId = EFPurseInfo.INSTANCE.getIdEpString();
			json.put("cshbCrdno", cardId);
			
			// 회원카드 번호
			json.put("memberCardNum", EFMembersInfo.INSTANCE.getCardNumberString());
			
			
			json.put("tcrdUsrDvCd", EFPurseInfo.INSTANCE.getUserCodeString());
			
			json.put("uicc", LocalPreference.getNetworkUiccid(mContext));
			
			ucardListener.onResult(popCode, 0, json.toString());
		} catch (Exception e) {
			ucardListener.onResult(popCode, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_98003, Constant.ERROR_CBAPP_98003_MSG).getJson());
		}
	}

	/**
	 * 발급된 카드 조회
	 */
	public void getCardInfo() {
		getCardInfo(mZalbenixListener);
	}

	/**
	 * 발급된 카드 조회
	 */
	public void getCardInfo(ZalbeNixListener ucardListener) {
		int popCode = 2001;

		initPurseInfoAndPurseData();

		try {
			DataPurse purse = EFPurse.INSTANCE.read(0);
			JSONObject json = new JSONObject();
			//   카드잔액
			json.put("카드잔액", purse.getBalEpInt());
			//   선불잔액
			json.put("선불잔액",purse.getBalPreInt());
			//   후불잔액
			json.put("후불잔액",purse.getBalPostInt());
			// 카드번호
			String cardId = EFPurseInfo.INSTANCE.getIdEpString();
			json.put("카드번호", cardId);
			// 권종
			String data = EFPurseInfo.INSTANCE.getUserCodeString();
			// The discount type is "0" plus the second character of the user code; for example,
			// "12" gives "02". A code shorter than 2 characters throws and is reported as -1.
			String discountType = "0"+data.substring(1,2);
			json.put("권종",convertUserCodeToDiscountType(discountType));
			ucardListener.onResult(popCode, 0, json.toString());
		} catch (Exception e) {
			ucardListener.onResult(popCode, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_98003, Constant.ERROR_CBAPP_98003_MSG).getJson());
		}
	}

	

	@Deprecated
	public void getChipBalance() {
		getChipBalance(mZalbenixListener);
	}

	@Deprecated
	public void getChipBalance(ZalbeNixListener ucardListener) {
		int popCode = 4017;

		initPurseInfoAndPurseData();

		try {
			DataPurse purse = EFPurse.INSTANCE.read(0);

			// 카드번호
			String cardId = EFPurseInfo.INSTANCE.getIdEpString();

			JSONObject json = new JSONObject();
			json.put("cshbCrdno", cardId);
			json.put("balEp", String.valueOf(purse.getBalEpInt()));
			json.put("balEvt", String.valueOf(purse.getBalEvtInt()));
			json.put("balPre", String.valueOf(purse.getBalPreInt()));
			json.put("balPost", String.valueOf(purse.getBalPostInt()));
			ucardListener.onResult(popCode, 0, json.toString());
		} catch (Exception e) {
			ucardListener.onResult(popCode, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_98003, Constant.ERROR_CBAPP_98003_MSG).getJson());
		}
	}

	/**
	 * 서버 정보 갱신
	 * <p>
	 * 서버 상태를 받아 로컬 정보를 갱신하고, 부족한 세션 키를 동기화한다.
	 * </p>
	 */
	public void requestServerStatus() {
		requestServerStatus(mZalbenixListener);
	}

	/**
	 * 서버 정보 갱신
	 * <p>
	 * 서버 상태를 받아 로컬 정보를 갱신하고, 부족한 세션 키를 동기화한다.
	 * </p>
	 */
	public void requestServerStatus(final ZalbeNixListener listener) {

		// Purse info, purse data and sessions are loaded before the card ID is read for the
		// request.
		initPurseInfoAndPurseDataSession();

		String cardId = EFPurseInfo.INSTANCE.getIdEpString();

		try {
			final JSONObject objServerStatus = mTransactor.requestServerStatus(cardId);

			// A null status wipes the local D/B and preferences before reporting -9999.
			if(objServerStatus == null){
				SQLiteHandler.INSTANCE.clearAll(mContext);
				LocalPreference.clearAll(mContext);
				listener.onResult(1301, -9999, "");
			}else {
				if("1022273080".equals(Common.AFFILIATES_KEY)){
					SQLiteHandler mSQLiteHandler = SQLiteHandler.INSTANCE;
					String curFciInfo = mSQLiteHandler.getPurseInfo();
					String newFCIInfo = objServerStatus.getString("fciInfo");

					// curFciInfo must be non-null here; a null falls through to the generic error
					// result.
					if(!(curFciInfo.equals(newFCIInfo))){
						String date = DateUtil.getNow("yyyyMMddHHmmss");
						mSQLiteHandler.updatePurseInfo(newFCIInfo, date);
					}
				}

				SQLiteHandler.INSTANCE.updateBL(objServerStatus);

				// mobTrNo is parsed as hexadecimal; for example, "1A" gives 26.
				int ntep = NumberUtil.parseInt(objServerStatus.optString("mobTrNo"), 16);


				// sesTemp is read only for the log line below.
				DataSessionKey sesTemp = EBSessionKey.INSTANCE.read();
				DebugLog.d("서버 사용한 NTEP : " + ntep  + "  로컬 사용가능한 NTEP : " + (sesTemp == null ? "sessionKey is null" : sesTemp.getNtEpInt()));
				// This is how many more session keys are needed to reach the maximum. For example,
				// a maximum of 10 with 7 ready requests 3. Zero or less skips the sync.
				int minCnt = mTransactor.getSessionMaxCnt() - EBSessionKey.INSTANCE.checkReadySessionCount(ntep);
				if (minCnt > 0) {
					sendPurseListSync("01", String.valueOf(minCnt), new ZalbeNixListener() {
						@Override
						public void onResult(int i, int i1, String s) {
							listener.onResult(1301, 0, objServerStatus.toString());
						}
					});
				} else {
					listener.onResult(1301, 0, objServerStatus.toString());
				}
			}

		} catch(NetworkException e){
			e.printStackTrace();
			listener.onResult(1300, -1, e.getJson());
		}catch (ZalbenixException e){
		 	e.printStackTrace();
			listener.onResult(1301, -1, e.getJson());
		}catch (Exception e){
			e.printStackTrace();
			listener.onResult(1301, -1, new ZalbenixException(Constant.ERROR_SERVER+Utility.addExcetionLog(e), Constant.ERROR_CE_000001, Constant.ERROR_CE_000001_MSG).getJson());
		}

	}


	/**
	 * 소유권 등록.<br/>
	 * 발급된 카드이면 서버에 소유권을 등록한 뒤 AID 를 등록한다.
	 */
	public void setRegistrationOwnerShip() {
		setRegistrationOwnerShip(mZalbenixListener);
	}

	/**
	 * 소유권 등록.<br/>
	 * 발급된 카드이면 서버에 소유권을 등록한 뒤 AID 를 등록한다.
	 */
	@SuppressWarnings("static-access")
	public void setRegistrationOwnerShip(final ZalbeNixListener listener) {
		try {
			if(isIssuedStatus()){
				initPurseInfoAndPurseDataSession();
				String cardId = EFPurseInfo.INSTANCE.getIdEpString();
				JSONObject data = mTransactor.sendUserInfoInapp(cardId, Common.AFFILIATES_KEY, "Y", Build.MODEL);
				// The postpaid release runs only when ospYn is "N", autoChargStgupYn is not "Y"
				// and dpmCrdRegYn is "Y". A missing key in the last two throws and ends in the
				// 04015 error.
				if("N".equals(data.optString("ospYn"))){
					if("Y".equals(data.getString("autoChargStgupYn")) == false){
						if("Y".equals(data.getString("dpmCrdRegYn"))){
							String dpmMchtNo = data.getString("dpmMchtNo");
							String dpmCdcoKeyVl = data.getString("dpmCdcoKeyVl");

							DataSessionKey tempSessionKey = EBSessionKey.INSTANCE.readForTag("01");
							DataSessionKey dskSession = tempSessionKey;

							if (dskSession == null) {
								dskSession = SessionController.getPurchaseSessionKey(mContext);
							}

							DataPurse purse = EFPurse.INSTANCE.read(0);
							String balPostStr = String.format(Locale.KOREAN, "%010d", purse.getBalPostInt());
							// dskSession or purse being null throws here and is reported as the
							// 04015 error. Both values are zero-padded to 10 digits; for example,
							// 1500 gives "0000001500".
							String ntepStr = String.format(Locale.KOREAN, "%010d", dskSession.getNtEpInt());
							JSONObject jsonObj =  mTransactor.requestPostpaidServiceReleaseStep1(cardId, "8", Common.PAY_METHOD_CODE,
									balPostStr, dpmMchtNo, dpmCdcoKeyVl, "", ntepStr, "00");

							SQLiteHandler.INSTANCE.insertPurseData(mContext, jsonObj);
							SQLiteHandler.INSTANCE.getPurse();

							// The key is marked used and synced only after the server step and
							// local purse update succeed.
							dskSession.setUseYN("Y");
							dskSession.setSyncYn("Y");
							SQLiteHandler.INSTANCE.insertSession(dskSession);
							optimizeSessionKey();
						}
					}
				}

				// Ownership is registered only for an issued card. AID registration and the
				// broadcast below run in both cases.
				mTransactor.setRegistOwnership(cardId, "1", Common.AFFILIATES_KEY);
			}

			CardService.registerAidsForService(mContext);
			ZalbenixBroadcast.send(mContext);
			listener.onResult(1200, 0, "");
		} catch (NetworkException e) {
			// Network failures report code 1300, not 1200.
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(1200, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(1200, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04015, Constant.ERROR_CBAPP_04015_MSG).getJson());
		}

	}

	/**
	 * HCE 기본 앱 여부 조회.<br/>
	 */
	public void isHceDefaultApp() {
		isHceDefaultApp(mZalbenixListener);
	}

	/**
	 * HCE 기본 앱 여부 조회.<br/>
	 * 
	 * @param listener
	 */
	public void isHceDefaultApp(ZalbeNixListener listener) {
		int popCode = 1203;
		try {
			boolean isDefaultService = CardService.isDefaultService(mContext);
			JSONObject json = new JSONObject();
			json.put("isHceDefaultApp", isDefaultService);
			listener.onResult(popCode, 0, json.toString());
		} catch (Exception e) {
			listener.onResult(popCode, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_API_00000000, Constant.ERROR_API_00000000_MSG).getJson());
		}
	}

	/**
	 * hce 에서 제휴사가 등록한 aid를 제거한다.<br/>
	 */
	public boolean removeAidsForService() {
		return CardService.removeAidsForService(mContext);
	}
	public void simpleUserInfoReg(String authTpCd,String authNumber,String reqNumber,String userName,String birthNumber,String foreigner,String enterYN,String URLScheme,String callBackURL,String Memo) {
		simpleUserInfoReg(authTpCd,authNumber,reqNumber,userName,birthNumber,foreigner,enterYN,URLScheme,callBackURL,Memo,mZalbenixListener);
	}

	public void simpleUserInfoReg(String userId) {
		// userId fills the auth number, request number, URL scheme and memo; the auth type is
		// "02".
		simpleUserInfoReg(userId, "02", userId, "", "", "", "Y", userId, "", userId, mZalbenixListener);
	}

	public void simpleUserInfoReg(String userId, ZalbeNixListener zalbenixListener) {
		simpleUserInfoReg(userId, "02", userId, "", "", "", "Y", userId, "", userId, zalbenixListener);
	}

	public void simpleUserInfoReg(String userId, String memo) {
		simpleUserInfoReg(userId, "02", userId, "", "", "", "Y", userId, "", memo, mZalbenixListener);
	}

	public void simpleUserInfoReg(String userId, String memo, ZalbeNixListener zalbenixListener) {
		simpleUserInfoReg(userId, "02", userId, "", "", "", "Y", userId, "", memo, zalbenixListener);
	}

	public void simpleUserInfoReg(String userId, String zipCode, String address) {
		simpleUserInfoReg(userId, zipCode, address, mZalbenixListener);
	}

	public void simpleUserInfoReg(String userId, String zipCode, String address, ZalbeNixListener listener) {
		try {
			
			// The network layer is initialised before the request.
			ZalbenixNetwork.INSTANCE.init(mContext);
		// This overload calls the transactor directly, with userId also used as the memo.
		JSONObject json =  mTransactor.simpleUserInfoReg(userId, "02", userId, "", "", "", "Y", userId, "", userId, zipCode, address);
		String isuStsYn = json.optString("isuStsYn");
		String mobStsVersion = json.optString("mobStsVersion");
		String uicc = json.optString("mobUsrUiccNo");
		String crdSrlNo = json.optString("crdSrlNo");
		String celno = json.optString("celno");
		// optString gives "" for a missing key, so a missing field overwrites the stored value
		// with "".
		LocalPreference.setIsuStsYn(mContext, isuStsYn);
		LocalPreference.setMobStsVersion(mContext, mobStsVersion);
		LocalPreference.setNetworkUiccid(mContext, uicc);
		LocalPreference.setCrdSrlNo(mContext, crdSrlNo);
		LocalPreference.setCellNo(mContext, celno);
			
		listener.onResult(6018, 0, json.toString());
		}catch(NetworkException e){
			e.printStackTrace();
			listener.onResult(1300, -1, e.getJson());
		}catch (ZalbenixException e){
	 		e.printStackTrace();
			listener.onResult(6018, -1, e.getJson());
		}catch (Exception e){
			e.printStackTrace();
			listener.onResult(6018, -1, new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04015, Constant.ERROR_CBAPP_04015_MSG).getJson());
		}
	}


	/**
	 * 간단가입
	 */
	public void simpleUserInfoReg(String hpMobileOperator, String usrNm, String usrBrdyDd , String sexDvs , String celno
			, String mobCom ,String mobSiliCdVl ,String mobCpno ,String smGwAcqrAceNoNm , String crdSrlNo
			, ZalbeNixListener zalbeNixListener) {

		int cmdId = 6018;

		try{

			// The network singleton is initialised with this context before the registration
			// request.
			ZalbenixNetwork.INSTANCE.init(mContext);

			JSONObject jsonObject = mTransactor.simpleUserInfoReg(hpMobileOperator, usrNm, usrBrdyDd,
					sexDvs , celno, mobCom, mobSiliCdVl, mobCpno, smGwAcqrAceNoNm, crdSrlNo , "N", "");

			// optString returns "" for a missing key. Fields the server leaves out therefore
			// overwrite the stored preferences with empty strings.
			String isuStsYn = jsonObject.optString("isuStsYn");
			String mobStsVersion = jsonObject.optString("mobStsVersion");
			String mobUsrUiccNo = jsonObject.optString("mobUsrUiccNo");
			String crdSrlNo_ = jsonObject.optString("crdSrlNo");
			String celno_ = jsonObject.optString("celno");

			// The preferences are written only after the server call succeeds and before the
			// listener is notified. A failed registration leaves the previous values in place.
			LocalPreference.setIsuStsYn(mContext, isuStsYn);
			LocalPreference.setMobStsVersion(mContext, mobStsVersion);
			LocalPreference.setNetworkUiccid(mContext, mobUsrUiccNo);
			LocalPreference.setCrdSrlNo(mContext,crdSrlNo_);
			LocalPreference.setCellNo(mContext,celno_);

			zalbeNixListener.onResult(cmdId, 0, jsonObject.toString());

		} catch (NetworkException e) {
			e.printStackTrace();
			// Network failures in every method report command id 1300 instead of the method's own
			// cmdId. Result code 0 means success and -1 failure.
			zalbeNixListener.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			e.printStackTrace();
			zalbeNixListener.onResult(cmdId, -1, e.getJson());
		} catch (Exception e) {
			e.printStackTrace();
			// Unexpected exceptions are reported as ERROR_CBAPP_04015, with the exception log
			// appended to the message.
			zalbeNixListener.onResult(cmdId, -1, (new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04015, Constant.ERROR_CBAPP_04015_MSG)).getJson());
		}

	}


	//==============================================================================
	// 로그인

	public void simpleLogin(String crdSrlNo, String phoneNumber, String field) {
		simpleLogin(crdSrlNo, phoneNumber, field, mZalbenixListener);
	}


	public void simpleLogin(String crdSrlNo) {
		// Defaults: phoneNumber "02" and field "Y".
		simpleLogin(crdSrlNo, "02", "Y", mZalbenixListener);
	}


	public void simpleLogin(String crdSrlNo, ZalbeNixListener zalbeNixListener) {
		simpleLogin(crdSrlNo, "02", "Y", zalbeNixListener);
	}


	public void simpleLogin(String crdSrlNo, String phoneNumber, String field, ZalbeNixListener zalbeNixListener) {

		int cmdId = 6019;

		try {
			// Purse info is loaded ahead of reading the id from EFPurseInfo.INSTANCE on the next
			// line. Keep this order.
			initPurseInfo();
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject userInfoObj = mTransactor.simpleLogin(crdSrlNo, phoneNumber, idEpString, field);
			zalbeNixListener.onResult(cmdId, 0, userInfoObj.toString());

		} catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			zalbeNixListener.onResult(cmdId, -1, e.getJson());
		} catch (Exception e) {
			zalbeNixListener.onResult(cmdId, -1,
					(new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04015, Constant.ERROR_CBAPP_04015_MSG)).getJson());
		}

	}


	//=============================================================================================
	// 약관 등록
	public void setPersonalProvision(String simpAgreeYn, String usrNcknm, String usrJuminNo, String uid, String essentialSelectedCds) {
		setPersonalProvision(simpAgreeYn, usrNcknm, usrJuminNo, uid, essentialSelectedCds, mZalbenixListener);
	}


	public void setPersonalProvision(String simpAgreeYn, String usrNcknm, String usrJuminNo, String uid, String essentialSelectedCds, ZalbeNixListener zalbeNixListener) {
		// The remaining fields are filled with "N" and empty strings, and the call goes through
		// the 11-argument overload.
		setPersonalProvision(simpAgreeYn, usrNcknm, usrJuminNo, uid, essentialSelectedCds, "N", "", "", "", zalbeNixListener);
	}


	public void setPersonalProvision(String simpAgreeYn, String usrNcknm, String usrJuminNo, String uid, String essentialSelectedCds, String importantYn, String bascAddr) {
		setPersonalProvision(simpAgreeYn, usrNcknm, usrJuminNo, uid, essentialSelectedCds, importantYn, bascAddr, mZalbenixListener);
	}


	public void setPersonalProvision(String simpAgreeYn, String usrNcknm, String usrJuminNo, String uid, String essentialSelectedCds, String importantYn, String bascAddr, ZalbeNixListener zalbeNixListener) {
		setPersonalProvision(simpAgreeYn, usrNcknm, usrJuminNo, uid, essentialSelectedCds, "N", "", importantYn, bascAddr, zalbeNixListener);
	}


	public void setPersonalProvision(String simpAgreeYn, String usrNcknm, String usrJuminNo, String uid, String essentialSelectedCds, String usrEmailAddr, String zipCd, String importantYn) {
		setPersonalProvision(simpAgreeYn, usrNcknm, usrJuminNo, uid, essentialSelectedCds, usrEmailAddr, zipCd, importantYn, mZalbenixListener);
	}


	public void setPersonalProvision(String simpAgreeYn, String usrNcknm, String usrJuminNo, String uid, String essentialSelectedCds, String usrEmailAddr, String zipCd, String importantYn, ZalbeNixListener zalbeNixListener) {
		setPersonalProvision(simpAgreeYn, usrNcknm, usrJuminNo, uid, essentialSelectedCds, usrEmailAddr, zipCd, importantYn, "", zalbeNixListener);
	}


	public void setPersonalProvision(String simpAgreeYn, String usrNcknm, String usrJuminNo, String uid, String essentialSelectedCds, String usrEmailAddr, String zipCd, String importantYn, String bascAddr) {
		setPersonalProvision(simpAgreeYn, usrNcknm, usrJuminNo, uid, essentialSelectedCds, usrEmailAddr, zipCd, importantYn, bascAddr, mZalbenixListener);
	}


	public void setPersonalProvision(String simpAgreeYn, String usrNcknm, String usrJuminNo, String uid, String essentialSelectedCds, String usrEmailAddr, String zipCd, String importantYn, String bascAddr, ZalbeNixListener zalbeNixListener) {
		setPersonalProvision(simpAgreeYn, usrNcknm, usrJuminNo, uid, essentialSelectedCds, usrEmailAddr, zipCd, importantYn, bascAddr, "", "", zalbeNixListener);
	}


	public void setPersonalProvision(String simpAgreeYn, String usrNcknm, String usrJuminNo, String uid, String essentialSelectedCds, String usrEmailAddr, String zipCd, String importantYn, String bascAddr, String dtlsAddr, String citizenMndtYn) {
		setPersonalProvision(simpAgreeYn, usrNcknm, usrJuminNo, uid, essentialSelectedCds, usrEmailAddr, zipCd, importantYn, bascAddr, dtlsAddr, citizenMndtYn, mZalbenixListener);
	}


	public void setPersonalProvision(String simpAgreeYn, String usrNcknm, String usrJuminNo, String uid, String essentialSelectedCds, String usrEmailAddr, String zipCd, String importantYn, String bascAddr, String dtlsAddr, String citizenMndtYn, ZalbeNixListener zalbeNixListener) {

		int cmdId = 6000;

		try {
			// A non-empty uid other than "00" takes the full path: terms registration with an age
			// code, then a member info update. Any other uid, including null or empty, registers
			// the terms only and sends uid as it is.
			if (!TextUtils.isEmpty(uid) && !uid.equals("00")){

				// 생년월일 앞 네 자리(연도)로 나이를 구해 연령 코드로 변환
				String membAge = (Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(usrJuminNo.substring(0, 4))) + "";
				int ageCode = convertAge(Integer.parseInt(membAge ));

				String compareAberTermsCd = ageCode + "";

				mTransactor.setTermsAgreeRegEssentialInZalbenix(simpAgreeYn, compareAberTermsCd, "00", "", makeStlp(essentialSelectedCds, true), "2", Common.AFFILIATES_KEY, "03", "1", usrJuminNo , importantYn);

				mTransactor.setUserChangeInfo(uid,Utility.getPhoneNumber(mContext), "", "1", usrNcknm, usrJuminNo, simpAgreeYn, usrEmailAddr, zipCd, bascAddr, dtlsAddr, citizenMndtYn);

				zalbeNixListener.onResult(cmdId, 0, "약관 등록 성공");

			} else {
				// Any usrJuminNo not exactly 8 characters long is replaced with a fixed
				// 8-character value before sending. A null usrJuminNo throws here and is reported
				// through the generic catch.
				if ( usrJuminNo.length() != 8){
					usrJuminNo = "19860122";
				}

				// In this branch the nickname goes in the slot that receives the age code in the
				// branch above.
				mTransactor.setTermsAgreeRegEssentialInZalbenix(simpAgreeYn, usrNcknm, "00", uid, makeStlp(essentialSelectedCds, true), "2", Common.AFFILIATES_KEY, "03", "1", usrJuminNo, importantYn);
				zalbeNixListener.onResult(cmdId, 0, "약관 등록 성공");

			}


		} catch (NetworkException e) {
			e.printStackTrace();
			zalbeNixListener.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			e.printStackTrace();
			zalbeNixListener.onResult(cmdId, -1, e.getJson());

		} catch (Exception e) {
			e.printStackTrace();
			// Unexpected exceptions from either branch are all reported as ERROR_CBAPP_10026,
			// without the exception detail.
			zalbeNixListener.onResult(cmdId, -1, (new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_10026, Constant.ERROR_CBAPP_10026_MSG)).getJson());
		}

	}

	//=============================================================================================
	// 약관 동의 갱신 - 선택약관
	public void setPersonalProvisionSelection( String essentialSelectedCds) {
		setPersonalProvisionSelection( essentialSelectedCds, mZalbenixListener);
	}

	public void setPersonalProvisionSelection( String essentialSelectedCds, ZalbeNixListener zalbeNixListener) {
		// The marketing agreement flag defaults to "Y".
		setPersonalProvisionSelection( essentialSelectedCds, "Y", zalbeNixListener);
	}

	public void setPersonalProvisionSelection( String essentialSelectedCds, String selectionMarktAgreeYn) {
		setPersonalProvisionSelection( essentialSelectedCds, selectionMarktAgreeYn, mZalbenixListener);
	}


	public void setPersonalProvisionSelection( String essentialSelectedCds, String selectionMarktAgreeYn, ZalbeNixListener zalbeNixListener) {

		int cmdId = 6008;

		try {

			// Only the terms list, affiliate key and the fixed codes "03" and "2" are sent. All
			// personal fields are left empty.
			mTransactor.setTermsAgreeRegEssentialInZalbenix("", "", "", "", makeStlp(essentialSelectedCds, false, selectionMarktAgreeYn), "", Common.AFFILIATES_KEY, "03", "2", "", "");
			zalbeNixListener.onResult(cmdId, 0, "약관 재동의 성공");

		} catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			zalbeNixListener.onResult(cmdId, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult(cmdId, -1, (new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04010, Constant.ERROR_CBAPP_04010_MSG)).getJson());
		}
	}


	//=============================================================================================
	// 약관 동의 상태 변경
	public void changePersonalProvision(String[] agreeCodes, String[] agreeYns) {
		changePersonalProvision(agreeCodes, agreeYns, mZalbenixListener);
	}


	public void changePersonalProvision(String[] agreeCodes, String[] agreeYns, ZalbeNixListener zalbeNixListener) {

		int cmdId = 6022;

		try {

			// A result of -3 from isProvision means the terms are not agreed, and the change is
			// refused with ERROR_CBAPP_00008. Every other return value lets the change proceed.
			if (-3 == mTransactor.isProvision("2", Common.AFFILIATES_KEY, "00")) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00008, "약관 미동의 상태입니다.");
			}

			// The terms list is built from agreeCodes and agreeYns with makeStpl and sent with the
			// same fixed codes as setPersonalProvisionSelection.
			mTransactor.setTermsAgreeRegEssentialInZalbenix("", "", "", "", makeStpl(agreeCodes, agreeYns), "", Common.AFFILIATES_KEY, "03", "2", "", "");
			zalbeNixListener.onResult(cmdId, 0, "약관 동의상태 변경 성공");

		} catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			zalbeNixListener.onResult(cmdId, -1, e.getJson());
		} catch (Exception e) {
			zalbeNixListener.onResult(cmdId, -1, (new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04025, Constant.ERROR_CBAPP_04025_MSG)).getJson());
		}
	}


	public void getPersonalProvision() {
		getPersonalProvision(mZalbenixListener);
	}


	public void getPersonalProvision(ZalbeNixListener zalbeNixListener) {

		int cmdId = 6021;

		try {

			// Same agreement check as in changePersonalProvision. The list is only read when
			// isProvision does not return -3.
			if (-3 == mTransactor.isProvision("2" , Common.AFFILIATES_KEY, "00" )) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00008, "약관 미동의 상태입니다.");
			}

			JSONObject resultJson = mTransactor.getStpl();
			String termsData = resultJson.optString("usStplAgYnVl");
			String[] termsDatas = termsData.split(",");

			// 코드:이름:버전:필수여부:동의여부 형식
			String[][] tmp = new String[termsDatas.length][];
			// Each comma-separated entry is expected as code:name:version:required:agreed. For
			// example, "A:B:1:Y:N" becomes one object with five fields.
			for (int i = 0; i < termsDatas.length; i++) {
				tmp[i] = termsDatas[i].split(":");
			}

			JSONArray resultArray = new JSONArray();

			// An entry with fewer than five colon-separated parts throws
			// ArrayIndexOutOfBoundsException. The whole call then fails with ERROR_CBAPP_00008 and
			// no partial list. A missing or empty usStplAgYnVl also ends up here, because
			// "".split(",") yields one empty entry.
			for (String[] inArTmp : tmp) {
				JSONObject tmpJsonObject = new JSONObject();
				tmpJsonObject.put("약관코드", inArTmp[0]);
				tmpJsonObject.put("약관명", inArTmp[1]);
				tmpJsonObject.put("약관버전", inArTmp[2]);
				tmpJsonObject.put("필수여부", inArTmp[3]);
				tmpJsonObject.put("동의여부", inArTmp[4]);

				resultArray.put(tmpJsonObject);
			}

			zalbeNixListener.onResult(cmdId, 0, resultArray.toString());

		} catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			zalbeNixListener.onResult(cmdId, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult(cmdId, -1, (new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00008, Constant.ERROR_CBAPP_00008_MSG)).getJson());
		}
	}



	/** 회원조회 - HCE */

	public void getUserInfoLookup() {
		getUserInfoLookup(mZalbenixListener);
	}


	public void getUserInfoLookup(ZalbeNixListener zalbeNixListener) {

		int cmdId = 7001;

		try {
			// Purse info is loaded before the id is read, as in simpleLogin.
			initPurseInfo();
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject userInfoObj = mTransactor.sendUserInfo(idEpString, Common.AFFILIATES_KEY, "Y", Build.MODEL);
			zalbeNixListener.onResult(cmdId, 0, userInfoObj.toString());
		} catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			// Two server codes get their own result codes so the screen can tell them apart:
			// "CBMAA10019" becomes -40006 and "CBAPP_99060" becomes -9. Every other error is -1.
			if("CBMAA10019".equals(e.getResponseCode())){
				zalbeNixListener.onResult(cmdId, -40006, e.getJson());
			}else if("CBAPP_99060".equals(e.getResponseCode())){
				zalbeNixListener.onResult(cmdId, -9, e.getJson());
			} else {
				zalbeNixListener.onResult(cmdId, -1, e.getJson());
			}

		} catch (Exception e) {
			zalbeNixListener.onResult(cmdId, -1, (new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99009, Constant.ERROR_CBAPP_99009_MSG)).getJson());
		}
	}



	/** 회원조회 - HCE */
	public void getUserInfoLookupInApp() {
		getUserInfoLookupInApp(mZalbenixListener);
	}


	public void getUserInfoLookupInApp(ZalbeNixListener zalbeNixListener) {

		int cmdId = 7001;

		try {
			initPurseInfo();
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject userInfoObj = mTransactor.sendUserInfoInapp(idEpString, Common.AFFILIATES_KEY, "Y", Build.MODEL);
			zalbeNixListener.onResult(cmdId, 0, userInfoObj.toString());
		} catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			// Unlike getUserInfoLookup, only "CBMAA10019" is mapped here. "CBAPP_99060" falls
			// through to -1.
			if("CBMAA10019".equals(e.getResponseCode())){
				zalbeNixListener.onResult(cmdId, -40006, e.getJson());
			}else{
				zalbeNixListener.onResult(cmdId, -1, e.getJson());
			}


		} catch (Exception e) {
			zalbeNixListener.onResult(cmdId, -1, (new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99009, Constant.ERROR_CBAPP_99009_MSG)).getJson());
		}
	}





	//=============================================================================================
	// 공지사항
	public void getMainNotice() {
		getMainNotice(mZalbenixListener);
	}


	public void getMainNotice(ZalbeNixListener zalbeNixListener) {

		int cmdId = 7010;

		try {
			initPurseInfo();
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			// The overload without mchtNum always uses the HCE merchant number from Common.
			String mchtNum = Common.MCHT_NUM.MOB_ZALBENIX_HCE;
			zalbeNixListener.onResult(cmdId, 0, mTransactor.getMainNotice(idEpString, mchtNum).toString());

		} catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			zalbeNixListener.onResult(cmdId, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult(cmdId, -1, (new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99009, Constant.ERROR_CBAPP_99009_MSG)).getJson());
		}
	}



	/** 서버 메인 공지사항(제휴사용) */
	public void getMainNotice(String mchtNum, ZalbeNixListener zalbeNixListener) {

		int cmdId = 7010;

		try {
			initPurseInfo();
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			// The caller supplies the merchant number. Otherwise this behaves the same as
			// getMainNotice(ZalbeNixListener).
			zalbeNixListener.onResult(cmdId, 0, mTransactor.getMainNotice(idEpString, mchtNum).toString());

		} catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			zalbeNixListener.onResult(cmdId, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult(cmdId, -1, (new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99009, Constant.ERROR_CBAPP_99009_MSG)).getJson());
		}
	}







	/** 이벤트 알림 목록 조회 */
	public void getEventList(String lstDvs, String eaCallYn, String eaLmtPageCnt, String lmtPageNo, JSONArray delYn) {
		getEventList(lstDvs, eaCallYn, eaLmtPageCnt, lmtPageNo, delYn, mZalbenixListener);
	}


	/** 이벤트 알림 목록 조회(서버) */
	public void getEventList(String lstDvs, String eaCallYn, String eaLmtPageCnt, String lmtPageNo, JSONArray delYn, ZalbeNixListener zalbeNixListener) {

		int cmdId = 7044;

		try {
			initPurseInfo();
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			// Paging values and delYn are passed through unchanged, along with the affiliate key
			// and purse id.
			zalbeNixListener.onResult(cmdId, 0, mTransactor.getEventList(Common.AFFILIATES_KEY, lstDvs, idEpString, eaCallYn, eaLmtPageCnt, lmtPageNo, delYn).toString());

		} catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			zalbeNixListener.onResult(cmdId, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult(cmdId, -1, (new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99009, Constant.ERROR_CBAPP_99009_MSG)).getJson());
		}
	}







	//==============================================================================
	// 휴대폰번호변경 후 회원조회

	public void updateUserInfoLookup(String celno) {
		updateUserInfoLookup(celno, mZalbenixListener);
	}


	public void updateUserInfoLookup(String celno, ZalbeNixListener zalbeNixListener) {
		initPurseInfo();

		int cmdId = 6012;

		try {

			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			String savePhoneNo = Utility.getPhoneNumber(mContext) ;

			// The phone number change is sent first. setPhoneNumber runs only if that call
			// returns, so a failed change leaves ZalbenixNetwork's number as it was.
			mTransactor.setUserChangeInfo(idEpString, celno, savePhoneNo, "", "1");
			ZalbenixNetwork.INSTANCE.setPhoneNumber(savePhoneNo);
			// The member lookup runs only after both the change and the local phone number update
			// have succeeded.
			JSONObject userInfoObj = mTransactor.sendUserInfo(idEpString, Common.AFFILIATES_KEY, "Y", Build.MODEL);
			zalbeNixListener.onResult(cmdId, 0, userInfoObj.toString());

		} catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			// "CBAPP_99060" is reported as -9, matching getUserInfoLookup.
			if ("CBAPP_99060".equals(e.getResponseCode())){
				zalbeNixListener.onResult(cmdId, -9, e.getJson());
			}else{
				zalbeNixListener.onResult(cmdId, -1, e.getJson());
			}

		} catch (Exception e) {
			zalbeNixListener.onResult(cmdId, -1, (new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04014, Constant.ERROR_CBAPP_04014_MSG)).getJson());
		}
	}






	/** 서버 회원정보 변경동기화 */
	public void membersInfoSyncAll(String ncno) {
		// Defaults: sex "N" and heightAndWt "".
		membersInfoSyncAll(ncno, "N", "", mZalbenixListener);
	}

	public void membersInfoSyncAll(String ncno, ZalbeNixListener zalbeNixListener) {
		membersInfoSyncAll(ncno, "N", "", zalbeNixListener);
	}

	public void membersInfoSyncAll(String ncno, String sex) {
		membersInfoSyncAll(ncno, sex, "", mZalbenixListener);
	}

	public void membersInfoSyncAll(String ncno, String sex, ZalbeNixListener zalbeNixListener) {
		membersInfoSyncAll(ncno, sex, "", zalbeNixListener);
	}

	public void membersInfoSyncAll(String ncno, String sex, String heightAndWt ) {
		membersInfoSyncAll(ncno, sex, heightAndWt, mZalbenixListener);
	}


	public void membersInfoSyncAll(String ncno, String sex, String heightAndWt, ZalbeNixListener zalbeNixListener ) {

		int cmdId = 6200;

		try {
			// ncno is passed both as the first and the third argument.
			JSONObject resultObj = mTransactor.membersInfoSyncAll(ncno, "02", ncno, sex, heightAndWt);
			// Here the local DB is always updated with the server result before the listener is
			// called. If the DB write throws, the listener gets an error even though the server
			// sync succeeded.
			SQLiteHandler.INSTANCE.updateSyncAll(mContext,resultObj.toString());

			zalbeNixListener.onResult(cmdId, 0, resultObj.toString());

		} catch (NetworkException e) {
			e.printStackTrace();
			zalbeNixListener.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			e.printStackTrace();
			zalbeNixListener.onResult(cmdId, -1, e.getJson());

		} catch (Exception e) {
			e.printStackTrace();
			zalbeNixListener.onResult(cmdId, -1, (new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_000100, Constant.ERROR_CBAPP_000100_MSG)).getJson());
		}
	}


	public void membersInfoSyncAll(String ncno, String sex, String heightAndWt, String socilDvs , ZalbeNixListener zalbeNixListener ) {

		int cmdId = 6200;

		try {

			// The same transactor call as the overload above; only the DB update depends on socilDvs.
			JSONObject resultObj = mTransactor.membersInfoSyncAll(ncno, "02", ncno, sex, heightAndWt);

			// "Y"일 때만 로컬 DB에 반영
			if("Y".equals(socilDvs)){
				SQLiteHandler.INSTANCE.updateSyncAll(mContext,resultObj.toString());
			}

			zalbeNixListener.onResult(cmdId, 0, resultObj.toString());

		} catch (NetworkException e) {
			e.printStackTrace();
			zalbeNixListener.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			e.printStackTrace();
			zalbeNixListener.onResult(cmdId, -1, e.getJson());

		} catch (Exception e) {
			e.printStackTrace();
			zalbeNixListener.onResult(cmdId, -1, (new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_000100, Constant.ERROR_CBAPP_000100_MSG)).getJson());
		}
	}


	public void getHceZalbenixCardNumber(String crdSrlNo) {
		getHceZalbenixCardNumber(crdSrlNo, mZalbenixListener);
	}


    /**
     * Every request reports network failures under 1300 and all other failures under its own code.
     * The middle argument is 0 on success and -1 on failure.
     */
    public void getHceZalbenixCardNumber(String cbCardNo, ZalbeNixListener listener) {
        try {
            JSONObject result = mTransactor.getHceZalbenixCardNumber(cbCardNo);
            listener.onResult(4016, 0, result.toString());
        } catch (NetworkException e) {
            // Network errors use the shared code 1300, not 4016, so listeners must handle 1300
            // apart from this call.
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(4016, -1, e.getJson());
        } catch (Exception e) {
            listener.onResult(4016, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_000010, Constant.ERROR_CBAPP_000010_MSG).getJson());
        }
    }


    public void getHceSavingCardSubject(String balanceCheckNo) {
        this.getHceSavingCardSubject(balanceCheckNo, this.mZalbenixListener);
    }


    public void getHceSavingCardSubject(String balanceCheckNo, ZalbeNixListener listener) {
        try {
            JSONObject result = mTransactor.getHceSavingCardSubject(balanceCheckNo);
            listener.onResult(4018, 0, result.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(4018, -1, e.getJson());
        } catch (Exception e) {
            listener.onResult(4018, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_000020, Constant.ERROR_CBAPP_000020_MSG).getJson());
        }
    }


    public void registerTaxSave(String certnocd, String memberCertno, String salePrice, String saleNumber, String saleWeek, String mode, String saleUUID, String salePattern) {
        this.registerTaxSave(certnocd, memberCertno, salePrice, saleNumber, saleWeek, mode, saleUUID, salePattern, this.mZalbenixListener);
    }


    public void registerTaxSave(String certnocd, String memberCertno, String salePrice, String saleNumber, String saleWeek) {
        // This short form uses Common.AFFILIATES_KEY as the mode and sends an empty UUID and
        // pattern.
        this.registerTaxSave(certnocd, memberCertno, salePrice, saleNumber, saleWeek, Common.AFFILIATES_KEY, "", "", this.mZalbenixListener);
    }


    public void registerTaxSave(String certnocd, String memberCertno, String salePrice, String saleNumber, String saleWeek, String mode, String saleUUID, String salePattern, ZalbeNixListener listener) {
        try {
            // Runs before the idep is read from EFPurseInfo.INSTANCE on the next line.
            initPurseInfo();
            String idep = EFPurseInfo.INSTANCE.getIdEpString();
            JSONObject result = mTransactor.registerTaxSave(idep, certnocd, memberCertno, salePrice, saleNumber, saleWeek, mode, saleUUID, salePattern);
            listener.onResult(6017, 0, result.toString());
        } catch (NetworkException e) {
            e.printStackTrace();
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            e.printStackTrace();
            listener.onResult(6017, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(6017, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04006, Constant.ERROR_CBAPP_04006_MSG).getJson());
        }
    }


    public void getDeductionUrl(String url) {
        this.getDeductionUrl(url, this.mZalbenixListener);
    }


    public void getDeductionUrl(String url, ZalbeNixListener listener) {
        try {
            JSONObject object = new JSONObject();

            // Only an exact match of Common.SERVER_IP picks the production host; any other value
            // falls through to the dev host.
            if (Common.SERVER_IP.equals("https://hce.transitcard.example")) {
                // Server type "2" adds trrvType=3 to the URL. Any other stored value leaves it
                // out.
                if (LocalPreference.getTrrvServerType(mContext).equals("2")) {
                    object.put("url", "https://mob.transitcard.example:60009/indct/initialIndct.do?cshbCrdno=" + url + "&mchtNo=" + Common.AFFILIATES_KEY + "&trrvType=3");
                } else {
                    object.put("url", "https://mob.transitcard.example:60009/indct/initialIndct.do?cshbCrdno=" + url + "&mchtNo=" + Common.AFFILIATES_KEY);
                }

            } else {
                if (LocalPreference.getTrrvServerType(mContext).equals("2")) {
                    object.put("url", "https://dev-mob.transitcard.example:60009/indct/initialIndct.do?cshbCrdno=" + url + "&mchtNo=" + Common.AFFILIATES_KEY + "&trrvType=3");
                } else {
                    object.put("url", "https://dev-mob.transitcard.example:60009/indct/initialIndct.do?cshbCrdno=" + url + "&mchtNo=" + Common.AFFILIATES_KEY);
                }
            }

            listener.onResult(6003, 0, object.toString());
        } catch (Exception e) {
            // This builds a URL locally and makes no network call, so the only failure path is
            // this generic error.
            listener.onResult(6003, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04001, Constant.ERROR_CBAPP_04001_MSG).getJson());
        }
    }


    public void getCheckDeductionIsReg() {
        getCheckDeductionIsReg(this.mZalbenixListener);
    }


    public void getCheckDeductionIsReg(ZalbeNixListener listener) {
        try {
            initPurseInfo();
            String idep = EFPurseInfo.INSTANCE.getIdEpString();
            JSONObject result = mTransactor.getDeductionIsReg(idep);
            listener.onResult(6005, 0, result.toString());
        } catch (NetworkException e) {
            e.printStackTrace();
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            e.printStackTrace();
            listener.onResult(6005, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(6005, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04005, Constant.ERROR_CBAPP_04005_MSG).getJson());
        }
    }


    public void setTermsAgreeRegSelect(String updateCode) {
        setTermsAgreeRegSelect(updateCode, this.mZalbenixListener);
    }


    public void setTermsAgreeRegSelect(String updateCode, ZalbeNixListener listener) {
        try {
            String result = mTransactor.setTermsAgreeRegSelection(updateCode);
            listener.onResult(9500, 0, result);
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(9500, -1, e.getJson());
        } catch (Exception e) {
            // Unlike the other generic errors, this one appends the exception log to the error
            // type.
            listener.onResult(9500, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04010, Constant.ERROR_CBAPP_04010_MSG).getJson());
        }
    }


    public void getCheckUserCode(String userCode) {
        getCheckUserCode(userCode, this.mZalbenixListener);
    }


    public void getCheckUserCode(String userCode, ZalbeNixListener listener) {
        try {
            initPurseInfo();
            String idep = EFPurseInfo.INSTANCE.getIdEpString();
            // The server is sent the discount-type form of the code, not the raw user code.
            userCode = HceUtility.convertUserCodeToDiscountType(userCode);
            JSONObject result = mTransactor.getCheckUserCode(idep, userCode);
            listener.onResult(6016, 0, result.toString());
        } catch (NetworkException e) {
            e.printStackTrace();
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            e.printStackTrace();
            listener.onResult(6016, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(6016, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04004, Constant.ERROR_CBAPP_04004_MSG).getJson());
        }
    }


    /**
     * 캐시비 카드 회원 가입을 한다. <br />
     * 회원가입 후 ZalbeNixCard가 재발급 되면 card데이터 업데이트
     * @param signUpType
     * @param parentName
     * @param parentPhone
     * @param marketingAgreeYN
     * @param birthday
     */
    public void requestSignupInZalbenix(String signUpType, String parentName, String parentPhone, String marketingAgreeYN, String birthday) {
        this.requestSignupInZalbenix(signUpType, parentName, parentPhone, marketingAgreeYN, birthday, this.mZalbenixListener);
    }


    public void requestSignupInZalbenix(String signUpType, String parentName, String parentPhone, String marketingAgreeYN, String birthday, ZalbeNixListener listener) {
        boolean isUpdated = false; // 카드 정보 업데이트 처리

        // The stored tag "01" key is preferred. If both lookups give null, the getNtEpInt call
        // below throws and the listener gets the generic 6015 error.
        DataSessionKey sessionKey = EBSessionKey.INSTANCE.readForTag("01");
        if (sessionKey == null) {
            sessionKey = SessionController.getPurchaseSessionKey(mContext);
        }

        try {

            initPurseInfoAndPurseData();

            // Only the purse record at index 0 is used for the balance.
            DataPurse purse = EFPurse.INSTANCE.read(0);
            final EFPurseInfo purseInfo = EFPurseInfo.INSTANCE;

            String userCode = purseInfo.getUserCodeString();
            String idep = purseInfo.getIdEpString();

            // Type "0" never sends a birthday. Clearing it here also skips the age checks below.
            if ("0".equals(signUpType)) {
                birthday = "";
            }

            /** 법정대리인 정보가 없을 시 생일 데이터 체크 **/
            if (TextUtils.isEmpty(parentName) && TextUtils.isEmpty(parentPhone) && !"0".equals(signUpType)) {
                if (TextUtils.isEmpty(birthday) || birthday.length() != 8) {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04020, Constant.ERROR_CBAPP_04020_MSG);
                }
                int age = HceUtility.getCurrentAge(birthday);
                if ("2".equals(signUpType) && (age > 18 || age < 13)) {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04021, Constant.ERROR_CBAPP_04021_MSG);
                }
                if ("3".equals(signUpType) && age > 12) {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04022, Constant.ERROR_CBAPP_04022_MSG);
                }
            }
            /** 법정대리인 정보가 있을시 생일 데이터 없을 시 체크 **/
            if (TextUtils.isEmpty(birthday) && TextUtils.isEmpty(parentName) == false && TextUtils.isEmpty(parentPhone) == false && "1".equals(signUpType) == false && "4".equals(signUpType) == false) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04023, Constant.ERROR_CBAPP_04023_MSG);

            }

            /** 생일데이터가 있고 법정대리인 정보가 있을 시 체크 19 ~ 24 **/
            if (TextUtils.isEmpty(birthday) == false && TextUtils.isEmpty(parentName) == false && TextUtils.isEmpty(parentPhone) == false) {
                int age = HceUtility.getCurrentAge(birthday);
                if (!(age <= 24 && age >= 19)) {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04024, Constant.ERROR_CBAPP_04024_MSG);
                }
            }

            // 데이터 구성
            userCode = HceUtility.convertUserCodeToDiscountType(userCode);

            // Counter and balance are zero-padded to ten digits, so 1234 becomes "0000001234".
            String nt_ep = String.format(Locale.KOREAN, "%010d", sessionKey.getNtEpInt());
            String bal_ep = String.format(Locale.KOREAN, "%010d", purse.getBalEpInt());
            String device_id = "03";
            String signUpType2 = HceUtility.convertDiscountTypeToUserCode(signUpType);
            String addSvcCd = "00";
            JSONObject data = mTransactor.requestSignupInZalbenixStep1(idep, signUpType, userCode, parentName, parentPhone, marketingAgreeYN, birthday, nt_ep, bal_ep, device_id, signUpType2, addSvcCd);

            data.optString("samMac");
            data.optString("updateParameterData");
            String parString = data.optString("par");
            String parVarString = data.optString("par_var");


            // A failed local card update does not stop the sign-up. Step 2 is then told "N"
            // instead of "Y".
            try {
                SQLiteHandler.INSTANCE.openSQLite(mContext);
                isUpdated = SQLiteHandler.INSTANCE.updateCard(parString, parVarString);
            } catch (Exception e) {
                e.printStackTrace();
                isUpdated = false;
            }

            // The key is marked used and synced before it is stored, so the saved row carries both
            // flags.
            sessionKey.setUseYN("Y");
            sessionKey.setSyncYn("Y");

            SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;
            sqLiteHandler.insertSession(sessionKey);
            sqLiteHandler.deleteSycSession();

            String info = "1";
            // The server's purse-list reply is written locally before onUpdate, so the refresh
            // sees the new session and purse data.
            JSONObject sendPurseListSyncData = mTransactor.sendPurseListSync(idep, null, null, null, null, null, "01", info, "");
            sqLiteHandler.syncSessionKeyAndPurseData(mContext, sendPurseListSyncData);

            onUpdate();

            String isCardUpdate = isUpdated ? "Y" : "N";
            // Step 2 is reached only if step 1, the session store and the sync all completed. Any
            // earlier exception skips it.
            JSONObject result = mTransactor.requestSignupInZalbenixStep2(idep, signUpType, userCode, birthday, isCardUpdate, parentName, parentPhone);
            listener.onResult(6015, 0, result.toString());
        } catch (NetworkException e) {
            e.printStackTrace();
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            e.printStackTrace();
            listener.onResult(6015, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(6015, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04004, Constant.ERROR_CBAPP_04004_MSG).getJson());
        }
    }


    /**
     * 캐시비 충전결제를 진행한다. <br />
     * 현재 잔액 또는 충전 후 잔액이 한도를 넘으면 실패처리 한다.
     * @param chargeAmount
     */
    public void setChargePaymentCreditCardPartners(String chargeAmount, String SETTLE, String RETURNURL, String TRANNO, String AMOUNT, String DEVICEKEY, String PAYSAVE_SEQ, String DEVICE_DATA, String CERTCODE, String MACHINEID, String DEVICEID, String IMEI, String CUSTTERMINALIP, String ACT_AMOUNT, String ADD_AMOUNT, String CTMFIXED, String ESCROWFLAG, String showCard, String USETYPE, String DAMO_DISCOUNT, String DAMO_POINT, String bizType) {
        this.setChargePaymentCreditCardPartners(chargeAmount, SETTLE, RETURNURL, TRANNO, AMOUNT, DEVICEKEY, PAYSAVE_SEQ, DEVICE_DATA, CERTCODE, MACHINEID, DEVICEID, IMEI, CUSTTERMINALIP, ACT_AMOUNT, ADD_AMOUNT, CTMFIXED, ESCROWFLAG, showCard, USETYPE, DAMO_DISCOUNT, DAMO_POINT, bizType, this.mZalbenixListener);
    }


    public void setChargePaymentCreditCardPartners(String chargeAmount, String SETTLE, String RETURNURL, String TRANNO, String AMOUNT, String DEVICEKEY, String PAYSAVE_SEQ, String DEVICE_DATA, String CERTCODE, String MACHINEID, String DEVICEID, String IMEI, String CUSTTERMINALIP, String ACT_AMOUNT, String ADD_AMOUNT, String CTMFIXED, String ESCROWFLAG, String showCard, String USETYPE, String DAMO_DISCOUNT, String DAMO_POINT, String bizType, ZalbeNixListener listener) {
        // This runs before the try block, so anything it throws reaches the caller instead of the
        // listener.
        initPurseInfoAndPurseData();

        try {
            DataPurse purse = EFPurse.INSTANCE.read(0);
            String idep = EFPurseInfo.INSTANCE.getIdEpString();
            // Unpadded here, unlike the ten-digit form used in sign-up.
            String bal_ep = String.valueOf(purse.getBalEpInt());

            // 잔액 한도(500,000) 초과 여부 확인
            int afterBal = NumberUtil.parseInt(chargeAmount) + purse.getBalEpInt();
            // Rejects the charge if the stored balance already exceeds 500,000 or the balance
            // after charging would. For example, 480,000 plus a 30,000 charge gives 510,000 and
            // fails, while 480,000 plus 20,000 gives exactly 500,000 and passes.
            if (purse.getBalEpInt() > 500000 || afterBal > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            JSONObject data = mTransactor.setChargePaymentCreditCardPartners(idep, chargeAmount, SETTLE, RETURNURL, bal_ep, TRANNO, AMOUNT, DEVICEKEY, PAYSAVE_SEQ, DEVICE_DATA, CERTCODE, MACHINEID, DEVICEID, IMEI, CUSTTERMINALIP, ACT_AMOUNT, ADD_AMOUNT, CTMFIXED, ESCROWFLAG, showCard, USETYPE, DAMO_DISCOUNT, DAMO_POINT, bizType, "");
            final SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;

            // 지갑 데이터 저장
            sqLiteHandler.insertPurseData(mContext, data);

            // Runs only after the purse data returned by the charge has been stored.
            optimizeSessionKey();

            listener.onResult(3017, 0, data.toString());
        } catch (NetworkException e) {
            e.printStackTrace();
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            e.printStackTrace();
            listener.onResult(3017, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(3017, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01029, Constant.ERROR_CBAPP_01029_MSG).getJson());
        }
    }


    public void sendPurseListSyncOnlyFamilyCard() {
        sendPurseListSyncOnlyFamilyCard(this.mZalbenixListener);
    }


    public void sendPurseListSyncOnlyFamilyCard(ZalbeNixListener listener) {
        // This runs outside the try block, so anything it throws reaches the caller instead of the
        // listener.
        initPurseInfoAndPurseDataSession();

        try {
            final SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;
            // The local session update happens before the sync request, so the sync result below
            // lands on updated session rows.
            sqLiteHandler.updateSession();

            String idep = EFPurseInfo.INSTANCE.getIdEpString();
            String cardOnlyNFC = "1";
            JSONObject data = mTransactor.sendPurseListSync(idep, null, null, null, null, null, "01", cardOnlyNFC, "");

            // 세션키와 지갑 데이터 동기화
            sqLiteHandler.syncSessionKeyAndPurseData(mContext, data);
            // Only the first key's mobTrNo decides which sessions are deleted. A null or empty
            // list skips deletion, and a missing mobTrNo is passed on as an empty string.
            JSONArray sesKeyList = data.optJSONArray("sesKeyList");

            // 첫 번째 세션키의 거래번호 기준으로 세션 삭제
            if (null != sesKeyList && sesKeyList.length() > 0) {
                JSONObject sesKeyObj = sesKeyList.optJSONObject(0);

                if (null != sesKeyObj) {
                    String mobTrNo = sesKeyObj.optString("mobTrNo");
                    sqLiteHandler.deleteSessionLow(mobTrNo);
                }
            }
            onUpdate();

            // Success carries an empty payload; callers read the refreshed data locally.
            listener.onResult(6201, 0, "");
        } catch (NetworkException e) {
            e.printStackTrace();
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            e.printStackTrace();
            listener.onResult(6201, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(6201, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_000101, Constant.ERROR_CBAPP_000101_MSG).getJson());
        }
    }


    public void sendPurseListSync() {
        this.sendPurseListSync(this.mZalbenixListener);
    }


    public void sendPurseListSync(ZalbeNixListener listener) {
        // The empty strings are defaults for the transaction type and affiliate number.
        this.sendPurseListSync("", "", listener);
    }


    public void sendPurseListSync(String cshbTrrvTrTycd, String cshbTrrvAffltNo, ZalbeNixListener listener) {
        // The trailing empty string is the default for the extra argument of the full overload.
        this.sendPurseListSync(cshbTrrvTrTycd, cshbTrrvAffltNo, "", listener);
    }


	/**
	 * Uploads the local purse, transaction, tollway and parking rows, then applies the server
	 * reply before local session bookkeeping. Success reports 6201 with the reply JSON.
	 */
	public void sendPurseListSync(String b_code, String m_index, String last_tr_dt, ZalbeNixListener listener) {
		initPurseInfo();
		try {
			String e_purse_id = EFPurseInfo.INSTANCE.getIdEpString();
			SQLiteHandler kDbHandler = SQLiteHandler.INSTANCE;
			JSONArray purse_list = kDbHandler.getPurseDataForSync();
			JSONArray trans_list = kDbHandler.getTransDataForSync();
			JSONArray trans_list_issue = kDbHandler.getTransDataForSync2();
			JSONArray tollway_list = kDbHandler.getTollwayDataForSync();
			JSONArray parking_list = kDbHandler.getParkingDataForSync();

			JSONObject json = mTransactor.sendPurseListSync(e_purse_id, purse_list, trans_list, trans_list_issue, tollway_list, parking_list, b_code, m_index, last_tr_dt);
			// The server reply is stored before the loop below, so the rows marked used there come
			// from the data just synced.
			kDbHandler.syncSessionKeyAndPurseData(mContext, json);
			onUpdate();

			DebugLog.d("거래내역 동기화 시작");
			// A null purse_list skips the loop; the server reply has already been applied.
			for(int i = 0; purse_list != null && i < purse_list.length(); i++) {
				JSONObject obj_purse = purse_list.optJSONObject(i);
				DebugLog.d("받은거래내역("+i+") : "+obj_purse);
				// mobTrNo is read as decimal and turned into the 8-digit hex key the session store
				// uses, e.g. "255" gives the 8-digit hex form of 0xFF.
				String ntep = BinaryUtil.intToHexString(NumberUtil.parseInt(obj_purse.optString("mobTrNo"), 10), 8);

				EBSessionKey ebSessionKey = EBSessionKey.INSTANCE;
				DataSessionKey kDataSession = ebSessionKey.read(ntep);
				DebugLog.d("ntep:" + ntep + ",  꺼낸 세션 : " +kDataSession);
				if(kDataSession!=null){
					kDataSession.setUseYN("Y");
					// The session is written back as used so that deleteSycSession below can
					// remove it.
					kDbHandler.insertSession(new DataSessionKey(kDataSession, "Y"));
				}
			}

			DebugLog.d("동기화 완료된 세션 제거");
			kDbHandler.deleteSycSession();
			onUpdate();

			// Runs only after the synced sessions are deleted, so it sees the remaining ones.
			optimizeSessionKey();

			listener.onResult(6201, 0, json.toString());

			// The savings card expiry lookup runs only after a successful sync and only when a
			// savings listener is set.
			if(null!=mSavingZalbeNixListener)
				getSavingCardExpireDate(mSavingZalbeNixListener);
		} catch(NetworkException e) {
			e.printStackTrace();
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			e.printStackTrace();
			listener.onResult(6201, -1, e.getJson());
		} catch(Exception e) {
			e.printStackTrace();
			listener.onResult(6201, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_000101, Constant.ERROR_CBAPP_000101_MSG).getJson());
		}
	}


	public void sendPurseListSyncManually(String pd, String transData) {
		sendPurseListSyncManually(pd, transData, mZalbenixListener);
	}


	/**
	 * Records one payment made offline from the 52-char record pd, marks its session key used,
	 * then triggers a sync. Any failure reports 6201 with -1.
	 */
	public void sendPurseListSyncManually(String pd, String transData, ZalbeNixListener listener) {
		ZalbenixException iPurseE = null;
		try {
			initPurseInfoAndPurseDataSession();
			// The substring offsets below need exactly 52 characters.
			if(pd.length() != 52)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_000101, "거래데이터 길이 오류");
			// Only code "01" (payment) is accepted.
			String sRequstCode = pd.substring(0, 2);
			if(!"01".equals(sRequstCode))
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_000101, "지불거래 아님");
			// Characters 12 to 19 hold the 8-hex-digit key of the session this payment used.
			String ntep = pd.substring(12, 20);
			SQLiteHandler kDbHandler = SQLiteHandler.INSTANCE;
			EBSessionKey ebSessionKey = kDbHandler.getSession();
			DataSessionKey kDataSession = ebSessionKey.read(ntep);
			// A missing session or one already marked used is rejected, so the same payment is
			// never recorded twice.
			if(kDataSession == null || "Y".equals(kDataSession.getUseYn()))
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_000101, "거래 사용된 세션키 없음");

			String sTransDt = DateUtil.getNow("yyyyMMddHHmmss");
			String latitude = String.valueOf(LocalPreference.getLatitude(mContext));
			String longitude = String.valueOf(LocalPreference.getLongitude(mContext));
			// Coordinates of 10 or more characters are cut to their first 9; shorter ones are kept
			// as they are.
			latitude = latitude.length() >= 10 ? latitude.substring(0, 9) : latitude;
			longitude = longitude.length() >= 10 ? longitude.substring(0, 9) : longitude;

			// Characters 20 to 27 hold the payment amount as 8 hex digits.
			int nEpAmountRet = Integer.parseInt(pd.substring(20, 28), 16);

			EFPurse kPurse = EFPurse.INSTANCE;
			DataPurse kDataPurse = kPurse.read(0);

			//이벤트 잔액 계산
			int nEventBalance = kDataPurse.getBalEvtInt();
			int nPreBalance = kDataPurse.getBalPreInt();
			int nPostBalance = kDataPurse.getBalPostInt();

			// The amount is taken from the event balance first, then the prepaid balance, then the
			// postpaid balance. Example: event 1000, pre 500, post 0, amount 1800 gives event 0,
			// pre 0, post -300.
			nEventBalance -= nEpAmountRet;
			if(nEventBalance < 0){
				nPreBalance = nPreBalance + nEventBalance;
				nEventBalance = 0;
			}

			//후불 잔액 계산
			if(nPreBalance < 0){
				// The postpaid balance is not floored and can go negative.
				nPostBalance = nPostBalance + nPreBalance;
				nPreBalance = 0;
			}

			String sEvtBal = BinaryUtil.intToHexString(nEventBalance, 8);
			String sPreBal = BinaryUtil.intToHexString(nPreBalance, 8);
			String sPostBal = BinaryUtil.intToHexString(nPostBalance, 8);

			// Balances are stored as 8-digit hex, the same form as the record.
			kDbHandler.insertPurse(mContext, sRequstCode, pd, ntep, latitude, longitude, sEvtBal, sPreBal, sPostBal, sTransDt);

			if(!TextUtils.isEmpty(transData))
				kDbHandler.insertTrans(ntep, transData);
			// Use is set to Y and sync to N, so the next sync reports this session.
			kDataSession.setUseYN("Y");
			kDataSession.setSyncYn("N");
			kDbHandler.insertSession(kDataSession);
			// Success is reported by this sync call, not by this method.
			sendPurseListSync("01","1",listener);
			return;
		} catch(ZalbenixException e) {
			iPurseE = e;
		} catch(Exception exception) {
		}
		// Exceptions other than ZalbenixException fall through to the generic error below.
		if(iPurseE != null) {
			listener.onResult(6201, -1, iPurseE.getJson());
			return;
		}
		listener.onResult(6201, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_000101, Constant.ERROR_CBAPP_000101_MSG).getJson());
	}


	public void requestSessionKey(String affil_cd, String bussFldCd) {
		requestSessionKey(affil_cd, bussFldCd, mZalbenixListener);
	}


	/**
	 * Fetches new session keys and stores them with the returned purse data. Success reports 6202.
	 */
	public void requestSessionKey(String affil_cd, String bussFldCd, ZalbeNixListener ji) {
		try {
			initPurseInfo();
			String e_purse_id = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject json = mTransactor.requestSessionKey(e_purse_id, affil_cd, bussFldCd);
			// For affiliate "02", the existing sessions are deleted before the new keys are
			// stored.
			if("02".equals(affil_cd)) {
				SQLiteHandler kDbHandler = SQLiteHandler.INSTANCE;
				kDbHandler.openSQLite(mContext);
				kDbHandler.deleteSession();
			}
			SQLiteHandler kDbHandler = SQLiteHandler.INSTANCE;
			kDbHandler.syncSessionKeyAndPurseData(mContext, json);
			initSessionAndPurseData();
			ji.onResult(6202, 0, json.toString());
		} catch(NetworkException e) {
			e.printStackTrace();
			ji.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			e.printStackTrace();
			ji.onResult(6202, -1, e.getJson());
		} catch(Exception e) {
			e.printStackTrace();
			ji.onResult(6202, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04004, Constant.ERROR_CBAPP_04004_MSG).getJson());
		}
	}


	public void requestTransportation() {
		requestTransportation(mZalbenixListener);
	}


	public void requestTransportation(ZalbeNixListener listener) {
		try {
			SQLiteHandler kDbHandler = SQLiteHandler.INSTANCE;
			kDbHandler.openSQLite(mContext);
			JSONArray transportationRequestData = kDbHandler.getTransportationAndSyncTrans();
			// A null or empty list reports -1 with "[]" and makes no network call.
			if(transportationRequestData == null || transportationRequestData.length() == 0) {
				listener.onResult(7000, -1, "[]");
				return;
			}
			JSONArray mJsonObj = mTransactor.requestTransportation(transportationRequestData);
			listener.onResult(7000, 0, mJsonObj.toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e1) {
			listener.onResult(7000, -1, e1.getJson());
		} catch(Exception e) {
			listener.onResult(7000, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99004, Constant.ERROR_CBAPP_99004_MSG).getJson());
		}
	}


	public void getRecentUsingList() {
		getRecentUsingList(mZalbenixListener);
	}


	public void getRecentUsingList(ZalbeNixListener jiface) {
		initPurseInfo();
		try {
			JSONObject returnJson = new JSONObject();
			JSONArray jArray = new JSONArray();

			EFPurse kData = EFPurse.INSTANCE;
			int size = kData.getCount();
			// Each row has Korean labels and amounts formatted with a 원 suffix. The reported count
			// comes from getCount(), not from the array size.
			for(DataPurse mData : kData.readAll()) {
				JSONObject mJsonRecentObj = new JSONObject();
				String tagName = mData.getTagString();
				String adjustAmount = StringUtil.getFormattedNumber(mData.getAmountInt()) + "원";
				String postBal = StringUtil.getFormattedNumber(mData.getBalEpInt()) + "원";

				mJsonRecentObj.put("거래구분", tagName);
				mJsonRecentObj.put("거래금액", adjustAmount);
				mJsonRecentObj.put("거래후 잔액", postBal);

				jArray.put(mJsonRecentObj);
			}
			returnJson.put("최근개수", size);
			returnJson.put("최근사용내역", jArray);
			jiface.onResult(2000, 0, returnJson.toString());
		} catch(Exception e) {
			jiface.onResult(2000, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98002, Constant.ERROR_CBAPP_98002_MSG).getJson());
			e.printStackTrace();
		}
	}


	public void sendErrorLogReport(String errorType, String targetCmd, String TransEFPurse_id2) {
		sendErrorLogReport(errorType, targetCmd, TransEFPurse_id2, mZalbenixListener);
	}


	public void sendErrorLogReport(String errorType, String targetCmd, String TransEFPurse_id2, ZalbeNixListener jiface) {
		initPurseInfo();
		try {
			String e_purse_id = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject json = mTransactor.sendErrorLogReport(e_purse_id, errorType, targetCmd, TransEFPurse_id2);
			jiface.onResult(2006, 0, json.toString());
		} catch(NetworkException e) {
			jiface.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e2) {
			jiface.onResult(2006, -1, e2.getJson());
		} catch(Exception e1) {
			jiface.onResult(2006, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e1), Constant.ERROR_CBAPP_000201, Constant.ERROR_CBAPP_000201_MSG).getJson());
		}
	}


	public void getChargeMethodList(String userType) {
		getChargeMethodList(userType, mZalbenixListener);
	}


	public void getChargeMethodList(String userType, ZalbeNixListener ji) {
		initPurseInfo();
		try {
			String e_purse_id = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject jsonResult = mTransactor.getChargeMethodList(e_purse_id, userType);
			ji.onResult(7003, 0, jsonResult.toString());
		} catch(NetworkException e) {
			ji.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			ji.onResult(7003, -1, e.getJson());
		} catch(Exception e) {
			ji.onResult(7003, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99011, Constant.ERROR_CBAPP_99011_MSG).getJson());
		}
	}


	public void getFeeInfo(String paymentCode, String cardAffAcNo, String serviceCode, String discountCd) {
		getFeeInfo(paymentCode, cardAffAcNo, serviceCode, discountCd, mZalbenixListener);
	}


	/**
	 * The payMethodCd overload. All getFeeInfo variants report 7025.
	 */
	public void getFeeInfo(String paymentCode, String cardAffAcNo, String serviceCode, String discountCd, String payMethodCd, ZalbeNixListener ji) {
		initPurseInfo();
		try {
			String e_purse_id = EFPurseInfo.INSTANCE.getIdEpString();
			JSONArray jsonResult = mTransactor.getFeeInfo(e_purse_id, paymentCode, cardAffAcNo, serviceCode, discountCd, payMethodCd);
			ji.onResult(7025, 0, jsonResult.toString());
		} catch(NetworkException e) {
			ji.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			ji.onResult(7025, -1, e.getJson());
		} catch(Exception e) {
			ji.onResult(7025, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99026, Constant.ERROR_CBAPP_99026_MSG).getJson());
		}
	}


	public void getFeeInfo(String paymentCode, String cardAffAcNo, String serviceCode, String discountCd, ZalbeNixListener ji) {
		initPurseInfo();
		try {
			String e_purse_id = EFPurseInfo.INSTANCE.getIdEpString();
			JSONArray jsonResult = mTransactor.getFeeInfo(e_purse_id, paymentCode, cardAffAcNo, serviceCode, discountCd);
			ji.onResult(7025, 0, jsonResult.toString());
		} catch(NetworkException e) {
			ji.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			ji.onResult(7025, -1, e.getJson());
		} catch(Exception e) {
			ji.onResult(7025, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99026, Constant.ERROR_CBAPP_99026_MSG).getJson());
		}
	}


	public void getFeeInfo(int charge_amt) {
		getFeeInfo(charge_amt, mZalbenixListener);
	}


	public void getFeeInfo(int charge_amt, String affil_cd) {
		getFeeInfo(charge_amt, affil_cd, mZalbenixListener);
	}


	public void getFeeInfo(int charge_amt, String affil_cd, String payMethodCd) {
		getFeeInfo(charge_amt, affil_cd, payMethodCd, mZalbenixListener);
	}


	public void getFeeInfo(int charge_amt, String affil_cd, String payMethodCd, ZalbeNixListener ji) {
		initPurseInfo();
		try {
			String e_purse_id = EFPurseInfo.INSTANCE.getIdEpString();
			// The empty strings and "1" are passed as they are in every int-amount fee request.
			// The last argument is "" here and "BC" in getCardFeeBC.
			mFeeInfo = mTransactor.getFeeInfo(e_purse_id, affil_cd, payMethodCd, "", "1", charge_amt, "");
			ji.onResult(7025, 0, mFeeInfo);
		} catch(NetworkException e) {
			ji.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			ji.onResult(7025, -1, e.getJson());
		} catch(Exception e) {
			ji.onResult(7025, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99026, Constant.ERROR_CBAPP_99026_MSG).getJson());
		}
	}


	public void getFeeInfo(int charge_amt, String affil_cd, ZalbeNixListener ji) {
		initPurseInfo();
		try {
			String e_purse_id = EFPurseInfo.INSTANCE.getIdEpString();
			// Defaults the pay method to Common.PAY_METHOD_CODE.
			mFeeInfo = mTransactor.getFeeInfo(e_purse_id, affil_cd, Common.PAY_METHOD_CODE, "", "1", charge_amt, "");
			ji.onResult(7025, 0, mFeeInfo);
		} catch(NetworkException e) {
			ji.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			ji.onResult(7025, -1, e.getJson());
		} catch(Exception e) {
			ji.onResult(7025, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99026, Constant.ERROR_CBAPP_99026_MSG).getJson());
		}
	}


	public void getFeeInfo(int charge_amt, ZalbeNixListener ji) {
		initPurseInfo();
		try {
			String e_purse_id = EFPurseInfo.INSTANCE.getIdEpString();
			// Defaults both the affiliate and the pay method from Common.
			mFeeInfo = mTransactor.getFeeInfo(e_purse_id, Common.AFFILIATES_KEY, Common.PAY_METHOD_CODE, "", "1", charge_amt, "");
			ji.onResult(7025, 0, mFeeInfo);
		} catch(NetworkException e) {
			ji.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			ji.onResult(7025, -1, e.getJson());
		} catch(Exception e) {
			ji.onResult(7025, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99026, Constant.ERROR_CBAPP_99026_MSG).getJson());
		}
	}


	public void getCardFeeBC(int charge_amt) {
		getCardFeeBC(charge_amt, mZalbenixListener);
	}


	public void getCardFeeBC(int charge_amt, ZalbeNixListener ji) {
		initPurseInfo();
		try {
			String e_purse_id = EFPurseInfo.INSTANCE.getIdEpString();
			// Same request as getFeeInfo(int) but with "BC" as the last argument, and reported as
			// 5410. The result is not kept in mFeeInfo.
			String result = mTransactor.getFeeInfo(e_purse_id, Common.AFFILIATES_KEY, Common.PAY_METHOD_CODE, "", "1", charge_amt, "BC");
			ji.onResult(5410, 0, result);
		} catch(NetworkException e) {
			ji.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			ji.onResult(5410, -1, e.getJson());
		} catch(Exception e) {
			ji.onResult(5410, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99026, Constant.ERROR_CBAPP_99026_MSG).getJson());
		}
	}


	public void getRsaKey() {
		getRsaKey(mZalbenixListener);
	}


	public void getRsaKey(ZalbeNixListener improvedZalbenixListener) {
		try {
			// Always requests with "02" and Common.AFFILIATES_KEY.
			JSONObject jsonResult = mTransactor.getRsaKey("02", Common.AFFILIATES_KEY);
			improvedZalbenixListener.onResult(7009, 0, jsonResult.toString());
		} catch(NetworkException e) {
			improvedZalbenixListener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			improvedZalbenixListener.onResult(7009, -1, e.getJson());
		} catch(Exception e) {
			improvedZalbenixListener.onResult(7009, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00005, Constant.ERROR_CBAPP_00005_MSG).getJson());
		}
	}


	public void getNfilterKey() {
		getNfilterKey(mZalbenixListener);
	}

	
	//////////////////////////////////////////////////////////////////////////////////////
	// for common
	//////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * NFILTER를 key를 가져온다.
	 */
	public void getNfilterKey(ZalbeNixListener listener){
		// No purse init runs here, because the key request does not send the purse id.
		try {
			JSONObject result = mTransactor.getRsaKey("01", "NFILTER");
			listener.onResult(1411, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(1411, -1, e.getJson());
		}  catch (Exception e) {
			// Any unexpected exception is wrapped in a ZalbenixException with a fixed error code.
			// This keeps the listener payload in the same JSON shape as server errors.
			listener.onResult(1411, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00005, Constant.ERROR_CBAPP_00005_MSG).getJson());
		}
	}


	
	/**
	 * 사용가능한 카드 목록조회
	 */
	public void getEasyPaymentCardList() {
		getEasyPaymentCardList(mZalbenixListener);
	}

	
	/**
	 * 사용가능한 카드 목록조회
	 */
	public void getEasyPaymentCardList(ZalbeNixListener listener) {
		// The purse info must be loaded before getIdEpString is read. Every request below that
		// sends the purse id calls an init first.
		initPurseInfo();

		try {
			JSONArray result = mTransactor.getEasyPaymentCardList(EFPurseInfo.INSTANCE.getIdEpString(), Common.AFFILIATES_KEY);
			listener.onResult(3059, 0, result.toString());			
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3059, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(3059, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01064, Constant.ERROR_CBAPP_01064_MSG).getJson());
		}
	}

	
	/**
	 * 페이 결제카드 등록
	 */
	public void setEasyPaymentCardRegist(	String simpEvrgEpCardNo, 	// 간편결제카드번호
											String crdFilValInst, 		// 카드필드값(할부정보)
											String crdOwnrSctCd, 		//카드소유자구분코드
											String epCrdRegTpCd, 		//결제카드등록타입코드
											String crdNo, 				//신용카드번호
											String crdVlLy, 			//신용카드유효년도
											String crdVlPe, 			//신용카드유효기간
											String crdVfcSctCd, 		//신용카드인증구분코드
											String crdNoPaw, 			//신용카드비밀번호
											String crdNrgSnCd, 			//신용카드주민번호
											String rbcdYn, 				//체크카드여부
											String crdVflCd, 			//신용카드검증링크값
											String crdVrrt, 			//신용카드검증값
											String crdVdrCd, 			//신용카드벤더코드
											String nfilterData, 		//신용카드NFILTER정보 
											String apvStle, 			//인증텍스트
											String atrvDdcCd, 			//인증구분코드
											String mobCrdCpeCd, 		//모바일카드사구분코드
											String hrsnCrdNo, 			//보안카드번호
											String vldYn, 				//검증여부
											String aftrmCrdRegYn) 		//후불카드등록여부
	{
		setEasyPaymentCardRegist(simpEvrgEpCardNo, crdFilValInst, crdOwnrSctCd, epCrdRegTpCd, crdNo, crdVlLy, crdVlPe, crdVfcSctCd, crdNoPaw, crdNrgSnCd, rbcdYn, crdVflCd, crdVrrt, crdVdrCd, nfilterData, apvStle, atrvDdcCd, mobCrdCpeCd, hrsnCrdNo, vldYn, aftrmCrdRegYn, mZalbenixListener);
	}

	
	/**
	 * 페이 결제카드 등록
	 */
	public void setEasyPaymentCardRegist(	String simpEvrgEpCardNo, 	// 간편결제카드번호
											String crdFilValInst, 		// 카드필드값(할부정보)
											String crdOwnrSctCd, 		//카드소유자구분코드
											String epCrdRegTpCd, 		//결제카드등록타입코드
											String crdNo, 				//신용카드번호
											String crdVlLy, 			//신용카드유효년도
											String crdVlPe, 			//신용카드유효기간
											String crdVfcSctCd, 		//신용카드인증구분코드
											String crdNoPaw, 			//신용카드비밀번호
											String crdNrgSnCd, 			//신용카드주민번호
											String rbcdYn, 				//체크카드여부
											String crdVflCd, 			//신용카드검증링크값
											String crdVrrt, 			//신용카드검증값
											String crdVdrCd, 			//신용카드벤더코드
											String nfilterData, 		//신용카드NFILTER정보 
											String apvStle, 			//인증텍스트
											String atrvDdcCd, 			//인증구분코드
											String mobCrdCpeCd, 		//모바일카드사구분코드
											String hrsnCrdNo, 			//보안카드번호
											String vldYn, 				//검증여부
											String aftrmCrdRegYn, 		//후불카드등록여부
											ZalbeNixListener listener)
	{
		initPurseInfo();

		try {
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject result = mTransactor.setEasyPaymentCardRegist(idEpString, simpEvrgEpCardNo, crdFilValInst, crdOwnrSctCd, epCrdRegTpCd, crdNo, crdVlLy, crdVlPe, crdVfcSctCd, crdNoPaw, crdNrgSnCd, rbcdYn, crdVflCd, crdVrrt, crdVdrCd, nfilterData, apvStle, atrvDdcCd, mobCrdCpeCd, hrsnCrdNo, vldYn, aftrmCrdRegYn);
			listener.onResult(3058, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3058, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(3058, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01059, Constant.ERROR_CBAPP_01059_MSG).getJson());
		}
	}

	
	/**
	 * 페이 결제제한 금액조회
	 */
	public void getAmountLimit() {
		getAmountLimit(mZalbenixListener);
	}


	/**
	 * 페이 결제제한 금액조회
	 */
	public void getAmountLimit(ZalbeNixListener listener) {
		initPurseInfo();

		try {
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject result = mTransactor.getAmountLimit(idEpString);
			listener.onResult(3066, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3066, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(3066, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01067, Constant.ERROR_CBAPP_01067_MSG).getJson());
			// This is the only handler in the shared pattern that also prints the stack trace of
			// an unexpected exception.
			e.printStackTrace();
		}
	}

	
	/**
	 * 후불카드해지
	 */
	public void defaultCardOff() {
		defaultCardOff(mZalbenixListener);
	}


	/**
	 * 후불카드해지
	 */
	public void defaultCardOff(ZalbeNixListener listener) {
		try {
			initPurseInfoAndPurseDataSession();
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject json = mTransactor.sendUserInfoInapp(idEpString, Common.AFFILIATES_KEY, "Y", Build.MODEL);

			// getString throws if a key is absent from the response. That lands in the catch-all
			// below, so the card-off reports failure and the AIDs are not removed.
			String dpmCrdRegYn = json.getString("dpmCrdRegYn");
			if ("Y".equals(dpmCrdRegYn)) {
				String dpmMchtNo = json.getString("dpmMchtNo");
				String dpmCdcoKeyVal = json.getString("dpmCdcoKeyVl");

				// The session key stored under tag "01" is used if there is one. Otherwise one is
				// obtained from SessionController. The same key is then marked used and saved
				// after the release request.
				DataSessionKey sku = EBSessionKey.INSTANCE.readForTag("01");
				if (sku == null) {
					sku = SessionController.getPurchaseSessionKey(mContext);
				}

				DataPurse purse = EFPurse.INSTANCE.read(0);

				// Both amounts are zero-padded to ten digits, so 12345 becomes "0000012345". A
				// fixed locale keeps the digit format from depending on the device's default
				// locale.
				String balance = String.format(Locale.KOREAN, "%010d", purse.getBalPostInt());
				String ntEp = String.format(Locale.KOREAN, "%010d", sku.getNtEpInt());

				JSONObject result = mTransactor.requestPostpaidServiceReleaseStep1(idEpString, "8", Common.PAY_METHOD_CODE, balance, dpmMchtNo, dpmCdcoKeyVal, "", ntEp, "00");

				// The order matters. The server response is written to the purse store first and
				// the purse is read back. Only then is the session key marked used and synced and
				// saved, and optimizeSessionKey runs last, after the key has been stored.
				SQLiteHandler.INSTANCE.insertPurseData(mContext, result);
				SQLiteHandler.INSTANCE.getPurse();

				sku.setUseYN("Y");
				sku.setSyncYn("Y");
				SQLiteHandler.INSTANCE.insertSession(sku);

				optimizeSessionKey();
			}

			// AIDs are removed whether or not a postpaid card was registered. This is skipped only
			// when an earlier step throws.
			CardService.removeAidsForService(mContext);

			listener.onResult(1205, 0, "default card off");
		} catch (Exception e) {
			listener.onResult(1205, -1, "default card off fail");
			e.printStackTrace();
		}
	}

	
	/**
	 * 이전결제정보연동_1단계
	 */
	public void getChargePreviousPaymentInfo(String tycoMchtNo, String mchtTycoAcno, String ftkrsTrsferYn) {
		getChargePreviousPaymentInfo(tycoMchtNo, mchtTycoAcno, ftkrsTrsferYn, mZalbenixListener);
	}


	/**
	 * 이전결제정보연동_1단계
	 */
	public void getChargePreviousPaymentInfo(String tycoMchtNo, String mchtTycoAcno, String ftkrsTrsferYn, ZalbeNixListener listener) {
		initPurseInfo();

		try {
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject json = mTransactor.getChargePreviousPaymentInfo(idEpString, tycoMchtNo, mchtTycoAcno, ftkrsTrsferYn);
			listener.onResult(3034, 0, json.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3034, -1, e.getJson());
		} catch (Exception e) {
			// The exception text from Utility.addExcetionLog is appended to the error type. This
			// lets the error JSON carry the cause of the unexpected failure.
			listener.onResult(3034, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01026, Constant.ERROR_CBAPP_01026_MSG).getJson());
		}
	}


	////////////////////////////////////////////////////////////////////////////////////
	// for hce
	////////////////////////////////////////////////////////////////////////////////////
	
	
	/**
	 * 월별 사용(거래)내역 조회
	 */
	public void getMonthlyUseList2(	String baseYm,
									String proCd,
									String mstrflYn,
									String usYn,
									String useHstClsfCd,
									String useHstIntlYn
									) {
		getMonthlyUseList2(	baseYm, proCd, mstrflYn, usYn, useHstClsfCd, useHstIntlYn, mZalbenixListener);
	}

	
	/**
	 * 월별 사용(거래)내역 조회
	 */
	public void getMonthlyUseList2(	String baseYm,
									String proCd,
									String mstrflYn,
									String usYn,
									String useHstClsfCd,
									String useHstIntlYn,
									ZalbeNixListener listener
									) {
		initPurseInfo();

		try {
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject json = mTransactor.getMonthlyUseList(idEpString, 
															baseYm, proCd, mstrflYn, 
															usYn, 
															useHstClsfCd, useHstIntlYn);
			listener.onResult(7002, 0, json.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(7002, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(7002, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99002, Constant.ERROR_CBAPP_99002_MSG).getJson());
		}
	}


	/**
	 * 월별 사용(거래)내역 조회
	 */
	@Deprecated
	public void getMonthlyUseList(int payType, String semkKnd, String usYn, int page, boolean isRetry) {
		getMonthlyUseList(payType, semkKnd, usYn, page, isRetry, mZalbenixListener);
	}


	/**
	 * 월별 사용(거래)내역 조회
	 */
	@Deprecated
	public void getMonthlyUseList(int payType, String semkKnd, String usYn, int page, boolean isRetry, ZalbeNixListener listener) {
		initPurseInfo();


		try {
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			// The deprecated variant converts payType and page to decimal strings, so page 2 is
			// sent as "2". The transactor's return value is passed to the listener as is.
			listener.onResult(7002, 0, mTransactor.getMonthlyUseListInZalbenix(idEpString, semkKnd, usYn, String.valueOf(payType), String.valueOf(page), isRetry));
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(7002, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(7002, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99002, Constant.ERROR_CBAPP_99002_MSG).getJson());
		}
	}

	
	
	/**
	 * 식별번호 대중교통 사용내역 목록조회
	 */
	public void getHceUseList(	String inqrDy,
								String myCardYn,
								String trcConfmNo,
								String tratpCd,
								String pageNo) {
		getHceUseList(inqrDy, myCardYn, trcConfmNo, tratpCd, pageNo, mZalbenixListener);
	}

	
	/**
	 * 식별번호 대중교통 사용내역 목록조회
	 */
	public void getHceUseList(	String inqrDy,
								String myCardYn,
								String trcConfmNo,
								String tratpCd,
								String pageNo,
								ZalbeNixListener listener) {
		initPurseInfo();


		// The purse id is read before the try block. Only failures in the request itself are
		// reported through the listener.
		String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

		try {
			JSONObject result=mTransactor.getHceUseList(idEpString, inqrDy, myCardYn, trcConfmNo, tratpCd, pageNo);
			listener.onResult(7036, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(7036, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(7036, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_990132, Constant.ERROR_CBAPP_990132_MSG).getJson());
		}
	}

	
	/**
	 * 식별번호 대중교통 사용내역 목록조회2
	 */
	public void getHceUseList2(	String inqrDy,
								String myCardYn,
								String trcConfmNo,
								String tratpCd,
								String pageNo) {
		getHceUseList2(inqrDy, myCardYn, trcConfmNo, tratpCd, pageNo, mZalbenixListener);
	}

	
	/**
	 * 식별번호 대중교통 사용내역 목록조회2
	 */
	public void getHceUseList2(	String inqrDy,
								String myCardYn,
								String trcConfmNo,
								String tratpCd,
								String pageNo,
								ZalbeNixListener listener) {
		initPurseInfo();


		String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

		try {
			JSONObject result=mTransactor.getHceUseList2(idEpString, inqrDy, myCardYn, trcConfmNo, tratpCd, pageNo);
			listener.onResult(7036, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(7036, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(7036, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_990132, Constant.ERROR_CBAPP_990132_MSG).getJson());
		}
	}

	
	/**
	 * 식별번호 대중교통 사용내역 목록조회3
	 */
	public void getHceUseList3(	String inqrDy,
								String myCardYn,
								String divYn,
								String trcConfmNo,
								String tratpCd,
								String pageNo) {
		getHceUseList3(inqrDy, myCardYn, divYn, trcConfmNo, tratpCd, pageNo, mZalbenixListener);
	}

	
	/**
	 * 식별번호 대중교통 사용내역 목록조회3
	 */
	public void getHceUseList3(	String inqrDy,
								String myCardYn,
								String divYn,
								String trcConfmNo,
								String tratpCd,
								String pageNo,
								ZalbeNixListener listener) {
		initPurseInfo();


		String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

		try {
			JSONObject result=mTransactor.getHceUseList3(idEpString, inqrDy, myCardYn, divYn, trcConfmNo, tratpCd, pageNo);
			listener.onResult(7036, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(7036, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(7036, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_990132, Constant.ERROR_CBAPP_990132_MSG).getJson());
		}
	}

	
	/**
	 * 식별번호 대중교통 사용내역 목록조회(교통카드)
	 */
	public void getHceTrafficUseList(	String lastTrcEndDt,
										String strtNo,
										String divYn,
										String regCardToggle) {
		getHceTrafficUseList(lastTrcEndDt, strtNo, divYn, regCardToggle, mZalbenixListener);
	}

	
	/**
	 * 식별번호 대중교통 사용내역 목록조회(교통카드)
	 */
	public void getHceTrafficUseList(	String lastTrcEndDt,
										String strtNo,
										String divYn,
										String regCardToggle,
										ZalbeNixListener listener) {
		initPurseInfo();


		String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

		try {
			JSONArray result=mTransactor.getHceTrafficUseList(idEpString, lastTrcEndDt, strtNo, divYn, regCardToggle);
			listener.onResult(7037, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(7037, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(7037, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_990132, Constant.ERROR_CBAPP_990132_MSG).getJson());
		}
	}

	
	/**
	 * 메인_등록카드의 최근미니거래내역
	 */
	public void getMainTimeline() {
		// With no arguments, the timeline is requested with divYn "50" and recentYn "1".
		getMainTimeline("50", "1");
	}

	
	/**
	 * 메인_등록카드의 최근미니거래내역
	 */
	public void getMainTimeline(String divYn, String recentYn) {
		getMainTimeline(divYn, recentYn, mZalbenixListener);
	}

	
	/**
	 * 메인_등록카드의 최근미니거래내역
	 */
	public void getMainTimeline(String divYn, String recentYn, ZalbeNixListener listener) {
		initPurseInfo();

		try {
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject result = mTransactor.getMainTimeline(idEpString, divYn, recentYn); 
			listener.onResult(7011, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(7011, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(7011, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99010, Constant.ERROR_CBAPP_99010_MSG).getJson());
		}
	}

	
	////////////////////////////////////////////////////////////////////////////////////
	// for hce
	// for choice pay
	////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 페이 사용시 결제방식 설정
	 */
	public void setRegisterPaymentType(String simpEvrgEpCardNo) {
		setRegisterPaymentType(simpEvrgEpCardNo, mZalbenixListener);
	}


	/**
	 * 페이 사용시 결제방식 설정
	 */
	public void setRegisterPaymentType(String simpEvrgEpCardNo, ZalbeNixListener listener) {
		initPurseInfo();

		try {
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			String mobPdpmCd = "8";
			JSONObject result = mTransactor.setRegisterPaymentType(idEpString, simpEvrgEpCardNo, "", mobPdpmCd);

			// json에서 결과를 추출한다.
			String resultMobPdpmCd = result.optString("mobPdpmCd", simpEvrgEpCardNo);

			// The pay type returned by the server is stored before onUpdate runs and before 3033
			// is reported. Code reacting to either one sees the new value.
			LocalPreference.setPayType(mContext, resultMobPdpmCd);

			result.optString("mobCrdFciInfo");
			result.optString("mobCrdCfgInfo");

            onUpdate();
			listener.onResult(3033, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3033, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(3033, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01011, Constant.ERROR_CBAPP_01011_MSG).getJson());
		}
	}


	/**
	 * 선물하기1단계(인앱)
	 */
	public void requestChargeGiftStep1(String reqType,
			String epSvcNo,
			String ntFee,
			String ntEp,
			String recpInfo) {
		requestChargeGiftStep1(reqType, epSvcNo, ntFee, ntEp, recpInfo, mZalbenixListener);
	}

	
	/**
	 * 선물하기1단계(인앱)
	 */
	public void requestChargeGiftStep1(String reqType,
			String epSvcNo,
			String ntFee,
			String ntEp,
			String recpInfo,
			ZalbeNixListener listener) {
		// The purse data is loaded along with the purse info so that EFPurse.INSTANCE.read(0)
		// below returns the current balance.
		initPurseInfoAndPurseData();


		try {
			DataPurse dataPurse = EFPurse.INSTANCE.read(0);
			
			EFPurseInfo efPurseInfo = EFPurseInfo.INSTANCE;
			String idEpString = efPurseInfo.getIdEpString();
			String userCodeString = efPurseInfo.getUserCodeString();
			
			int balEpInt = dataPurse.getBalEpInt();
			int nextBalEpInt = balEpInt + NumberUtil.parseInt(ntFee);
			// 잔액이 500,000원을 넘으면 오류
			if ((dataPurse.getBalEpInt() > 500000) || (nextBalEpInt > 500000)) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
			}
			
			String balEp = String.valueOf(balEpInt);
			String nextBalEp = String.valueOf(nextBalEpInt);

			JSONObject result = mTransactor.requestChargeGiftStep1(idEpString, reqType, epSvcNo, ntFee, ntEp, balEp, nextBalEp, userCodeString, recpInfo);
			// The purse state returned by the server is stored before the result is reported. A
			// caller reading the purse after 4008 sees the charged balance.
			SQLiteHandler.INSTANCE.insertPurseData(mContext, result);
			optimizeSessionKey();

			listener.onResult(4008, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(4008, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(4008, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02003, Constant.ERROR_CBAPP_02003_MSG).getJson());
		}
	}


	/**
	 * 페이 선물하기 전송_1단계 선물보내기
	 */
	public void requestGiftSendStep1(String reqType,
			String reqEpType,
			String ntFee,
			String epRcveTpcd,
			String ephone,
			String rphone_areaCode,
			String rpsnNm) {
		requestGiftSendStep1(reqType, reqEpType, ntFee, epRcveTpcd, ephone, rphone_areaCode, rpsnNm, mZalbenixListener);
	}

	
	/**
	 * 페이 선물하기 전송_1단계 선물보내기
	 */
	public void requestGiftSendStep1(String reqType,
			String reqEpType,
			String ntFee,
			String epRcveTpcd,
			String ephone,
			String rphone_areaCode,
			String rpsnNm,
			ZalbeNixListener listener) {
		// The session-aware init runs before the session key and purse are read. This method needs
		// both the key's ntEp and the purse balance.
		initPurseInfoAndPurseDataSession();

		// These reads happen outside the try block. Any exception they throw goes to the caller
		// and is not turned into a listener result.
		DataSessionKey sessionKeyM = EBSessionKey.INSTANCE.readForTag("01");
		if (sessionKeyM == null)
			sessionKeyM = SessionController.getPurchaseSessionKey(mContext);
		DataPurse dataPurse = EFPurse.INSTANCE.read(0);
		try {

			EFPurseInfo efPurseInfo = EFPurseInfo.INSTANCE;
			String idEpString = efPurseInfo.getIdEpString();
			String ntEp = String.format(Locale.KOREAN, "%010d", sessionKeyM.getNtEpInt());
			String userCodeString = efPurseInfo.getUserCodeString();
			int balEpInt = dataPurse.getBalEpInt();
			// The balance after sending is the purse balance minus ntFee. For example, 10000 minus
			// "3000" gives amt_af 7000. Both amounts go to the server as plain decimal strings.
			int nextBalEpInt = balEpInt - NumberUtil.parseInt(ntFee);
			int amt_bf = balEpInt;
			int amt_af = nextBalEpInt;
			JSONObject result = mTransactor.requestGiftSendStep1(idEpString, reqType, reqEpType, ntFee,
					String.valueOf(amt_bf), String.valueOf(amt_af), ntEp, userCodeString,
					epRcveTpcd, ephone, rphone_areaCode, rpsnNm);
			SQLiteHandler.INSTANCE.insertPurseData(mContext, result);
			
			SQLiteHandler.INSTANCE.getPurse();
			
			// The session key is marked used only after the server accepted the gift and the purse
			// data was stored. On any exception before this point the key is left unchanged.
			sessionKeyM.setUseYN("Y");
			sessionKeyM.setSyncYn("Y");
			SQLiteHandler.INSTANCE.insertSession(sessionKeyM);
			optimizeSessionKey();
			// requestServerStatus reports through the same listener. Its callbacks therefore
			// arrive before the 4003 result for this gift.
			requestServerStatus(listener);

			listener.onResult(4003, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(4003, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(4003, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02017, Constant.ERROR_CBAPP_02017_MSG).getJson());
		}
	}

	
	/**
	 * 캐시비 카드번호 조회
	 */
	public void getZalbenixCardNumber(String inputCardNumber) {
		getZalbenixCardNumber(inputCardNumber, mZalbenixListener);
	}

	
	/**
	 * 캐시비 카드번호 조회
	 */
	public void getZalbenixCardNumber(String inputCardNumber, ZalbeNixListener listener) {
		// No purse init runs here, because this lookup sends only the entered card number.
		try {
			JSONObject result = mTransactor.getZalbenixCardNumber(inputCardNumber);
			listener.onResult(4012, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(4012, -1, e.getJson());
		} catch (Exception e) {
			listener.onResult(4012, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02017, Constant.ERROR_CBAPP_02017_MSG).getJson());
		}
	}


	/**
	 * Convenience overload that forwards every argument to the listener variant, using
	 * mZalbenixListener.
	 */
	public void requestGiftBoxByTypeInZalbenix(String inputCardNumber,
			String threenumber,
			String yyyyMmDd,
			String chulSeciranceCard,
			String inputTipSecurityCard,
			String paymentPassword,
			String type
			) {
		requestGiftBoxByTypeInZalbenix(inputCardNumber, threenumber, yyyyMmDd, chulSeciranceCard, inputTipSecurityCard, paymentPassword, type, mZalbenixListener);
	}


	/**
	 * 캐시비 유형별 선물함 조회를 요청한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 * @param fct_cd 가맹점 코드
	 * @param trd_no 거래번호
	 * @param gift_sts_cd 선물 상태 코드
	 * @param mShiftCode MShift 코드
	 */
	public void requestGiftBoxByTypeInZalbenix(String fct_cd, String trd_no, String gift_sts_cd, String mShiftCode) { 
		requestGiftBoxByTypeInZalbenix(fct_cd, trd_no,gift_sts_cd,  mShiftCode, "", "", "", mZalbenixListener);
	}


	/**
	 * 캐시비 유형별 선물함 조회를 요청한다.
	 * @param fct_cd 가맹점 코드
	 * @param trd_no 거래번호
	 * @param gift_sts_cd 선물 상태 코드
	 * @param mShiftCode MShift 코드
	 * @param listener 응답 리스너
	 */
	public void requestGiftBoxByTypeInZalbenix(String fct_cd, String trd_no, String gift_sts_cd, String mShiftCode, ZalbeNixListener listener) { 
		requestGiftBoxByTypeInZalbenix(fct_cd, trd_no,gift_sts_cd,  mShiftCode, "", "", "", listener);
	}


	/**
	 * 캐시비 유형별 선물함 조회를 요청한다.
	 * @param fct_cd 가맹점 코드
	 * @param trd_no 거래번호
	 * @param gift_sts_cd 선물 상태 코드
	 * @param mShiftCode MShift 코드
	 * @param mShiftBarCode MShift 바코드
	 * @param mShiftChannelEventId MShift 채널 이벤트 ID
	 * @param mShiftId MShift ID
	 * @param listener 응답 리스너
	 */
	public void requestGiftBoxByTypeInZalbenix(String fct_cd, String trd_no, String gift_sts_cd, String mShiftCode, String mShiftBarCode,String mShiftChannelEventId,String mShiftId, ZalbeNixListener listener) {
		// Runs before the try, so anything it throws reaches the caller instead of the listener.
		initPurseInfo();
		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			String id_ep = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject result = mTransactor.requestGiftBoxByTypeInZalbenix(id_ep,fct_cd,trd_no,gift_sts_cd,mShiftCode,mShiftBarCode,mShiftChannelEventId,mShiftId);

			listener.onResult(4000, 0, result.toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(4000, -1, e.getJson());
		} catch(Exception e) {
			// Any other exception is reported as the fixed 98004 error, and its own message is not
			// passed on.
			listener.onResult(4000, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98004, Constant.ERROR_CBAPP_98004_MSG).getJson());
		}
	}


	/**
	 * 캐시비 선물 기능을 호출한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 * @param fct_cd 가맹점 코드
	 * @param affiliates_key 제휴사 키
	 * @param trd_no 거래번호
	 * @param kind_of_gift 선물 유형
	 */
	public void requestGift(String fct_cd, String affiliates_key, String trd_no, String kind_of_gift) {
		requestGift(fct_cd, affiliates_key, trd_no, kind_of_gift, mZalbenixListener);
	}

	
	/**
	 * 캐시비 선물 기능을 호출한다.
	 * @param fct_cd 가맹점 코드
	 * @param affiliates_key 제휴사 키
	 * @param trd_no 거래번호
	 * @param kind_of_gift 선물 유형
	 * @param listener 응답 리스너
	 */
	public void requestGift(String fct_cd, String affiliates_key, String trd_no, String kind_of_gift, ZalbeNixListener listener) {
		initPurseInfo();
		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			String id_ep = EFPurseInfo.INSTANCE.getIdEpString();
			String mobile_num = Utility.getPhoneNumber(mContext);
			JSONObject result = mTransactor.requestGift(id_ep, fct_cd, affiliates_key, mobile_num, trd_no, kind_of_gift);
			listener.onResult(4011, 0, result.toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(4011, -1, e.getJson());
		} catch(Exception e) {
			listener.onResult(4011, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02010, Constant.ERROR_CBAPP_02010_MSG).getJson());
		}
	}


	/**
	 * 캐시비 환불 가능 여부/금액을 조회한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 */
	public void isRefundable() {
		isRefundable("N", mZalbenixListener);
	}

	
	/**
	 * 캐시비 환불 가능 여부/금액을 조회한다.
	 * @param listener 응답 리스너
	 */
	public void isRefundable(ZalbeNixListener listener) {
		isRefundable("N", listener);
	}


	/**
	 * 캐시비 환불 가능 여부/금액을 조회한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 * @param refundCharge 환불 수수료 조회 시 전달하는 값
	 */
	public void isRefundable(String refundCharge) {
		isRefundable(refundCharge, mZalbenixListener);
	}


	/**
	 * 캐시비 환불 가능 여부/금액을 조회한다.
	 * @param refundCharge 환불 수수료 조회 시 전달하는 값
	 * @param listener 응답 리스너
	 */
	public void isRefundable(String refundCharge, ZalbeNixListener listener) {
		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			initPurseInfoAndPurseData();
			// The record at index 0 supplies the balance. The same amount is the refund ceiling
			// and the amount sent for the fee query.
			DataPurse d_purse = EFPurse.INSTANCE.read(0);
			int max_refund_amount = d_purse.getBalEpInt(); // 현금 환불 가능 금액
			String id_ep = EFPurseInfo.INSTANCE.getIdEpString();
			int refund_amount = max_refund_amount;
			String refundable = "Y";
			
			String refundRequestState = "";
			String refundRequestDate = "";
			int refundRequestAmount = 0;
			// 환불신청정보 조회
			JSONObject refundableHistory = mTransactor.requestRefundableHistory(id_ep);
			// If rcdNo is absent, optInt returns 0 and the history list is skipped, so refundable
			// stays "Y".
			int rcdNo = refundableHistory.optInt("rcdNo");
			if(rcdNo>0){
				JSONArray jsonArray = refundableHistory.optJSONArray("list");
				if(jsonArray!=null){
					for(int i=0;i<jsonArray.length();i++){
						JSONObject object= jsonArray.optJSONObject(i);
						// 환불신청조회 조회후 각상태별 처리
						String status=object.optString("rpmStsCd");
						// Only the listed statuses block a refund. Any other status leaves
						// refundable as "Y" and the loop moves to the next entry.
						switch(status){
							case "03" : //환불신청완료
							case "08" : //환불처리완료
							case "10" : //생성
							case "11" : //접수 완료
							case "20" : //승인대기
							case "21" : //승인완료
							case "25" : //정산대기
								refundRequestState=object.optString("rpmStsCd");
								refundRequestDate=object.optString("trStrtDt");
								refundRequestAmount = object.optInt("rpmRqstAmt");
								refundable = "N";
								break;
						}
						// Stops at the first blocking entry, so the reported state, date and
						// amount come from that entry alone.
						if("N".equals(refundable)){//조건에 맞으면 break
							break;
						}
					}
				}
			}
			
			// 환불 수수료
			int refund_charge = 500;
			
			// Failures here are swallowed, so a failed fee query still produces a success result
			// with the values set so far.
			try {
				if(refundable.equals("Y")){
					JSONObject result2 = mTransactor.requestRefundFee(id_ep, String.valueOf(max_refund_amount), refundCharge, "");
					refund_charge = result2.getInt("rpmFeeAmt");
					
					// 일부 제휴사는 서버 응답의 환불 가능 여부를 사용
					if(Common.AFFILIATES_KEY.equals("1022374862") || Common.AFFILIATES_KEY.equals("1022431365") || Common.AFFILIATES_KEY.equals("1022478005")) {
						refundable = result2.getString("rpmPsbYn");
					}
				}
				
			} catch(Exception e) {
				
			}
			
			// Subtracts the fee even when refundable is "N". For example, a balance of 10000 and a
			// fee of 500 give 9500, and a balance of 300 gives -200.
			refund_amount = refund_amount - refund_charge;
			JSONObject result = new JSONObject();
			
			// These key names are what the listener receives, so renaming one changes the result
			// contract.
			result.put("환불가능여부", refundable);
			result.put("환불가능금액", String.valueOf(max_refund_amount));
			result.put("환불수수료", String.valueOf(refund_charge));
			result.put("환불받을금액", String.valueOf(refund_amount));
			//환불신청조회 결과값
			result.put("환불불가상태코드", refundRequestState); //(환불불가 사유; 상태)
			result.put("환불신청일", refundRequestDate);    //(환불 신청일)
			// Unlike the other amounts, this one is stored as a number, not a string.
			result.put("환불신청금액", refundRequestAmount);    //(환불 신청금액)
			
			// Shares result code 2002 with isRefundable2.
			listener.onResult(2002, 0, result.toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(2002, -1, e.getJson());
		}  catch(Exception e) {
			listener.onResult(2002, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00020, Constant.ERROR_CBAPP_00020_MSG).getJson());
		}
	}

	
	/**
	 * 캐시비 환불 수수료 정보를 조회한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 * @param refundCharge 환불 수수료 조회 시 전달하는 값
	 */
	public void isRefundable2(String refundCharge) {
		isRefundable2(refundCharge, mZalbenixListener);
	}

	
	/**
	 * 캐시비 환불 수수료 정보를 조회한다.
	 * @param refundCharge 환불 수수료 조회 시 전달하는 값
	 * @param listener 응답 리스너
	 */
	public void isRefundable2(String refundCharge, ZalbeNixListener listener) {
		// If not ready, it returns without calling the listener, so the caller gets no result at
		// all.
		if(!isReady()) {
			return;
		}
		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			initPurseInfoAndPurseData();
			DataPurse d_purse = EFPurse.INSTANCE.read(0);
			int max_refund_amount = d_purse.getBalEpInt(); // 현금 환불 가능 금액
			String id_ep = EFPurseInfo.INSTANCE.getIdEpString();
			
			// The balance is passed here as an int, not as a string as in requestRefundFee.
			JSONObject result = mTransactor.requestRefundFee2(id_ep, max_refund_amount, refundCharge);
			listener.onResult(2002, 0, result.toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(2002, -1, e.getJson());
		}  catch(Exception e) {
			listener.onResult(2002, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00020, Constant.ERROR_CBAPP_00020_MSG).getJson());
		} 
	}

	
	/**
	 * 캐시비 선물가능/환불가능금액을 조회한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 */
	public void requestGiftPossibleAmt() {
		requestGiftPossibleAmt(mZalbenixListener);
	}


	/**
	 * 최근 거래 내역(DataPurse)을 담아 선물가능/환불가능금액을 조회한다.
	 * @return JSONObject
	 */
	private JSONObject requestGiftRefundPossibleAmt(){
		try {
			initPurseInfoAndPurseData();
			String id_ep = EFPurseInfo.INSTANCE.getIdEpString();
			
			DataPurse purse = EFPurse.INSTANCE.read(0);
			// purse_count is the size of whatever readAll(5) returns, not a fixed 5.
			List<DataPurse> d_purses = EFPurse.INSTANCE.readAll(5);
			int purse_count = d_purses.size();
			int purse_amount = purse.getBalEpInt();
			JSONObject object;
			JSONArray d_purseArray = new JSONArray();


			for(DataPurse d_purse: d_purses){
				object = new JSONObject();
				// These field names and string formats make up each history entry sent to
				// requestGiftPossibleAmt.
				object.put("trfTrTypCd", d_purse.getTagString());
				object.put("trseq", String.valueOf(d_purse.getNtEpInt()));
				object.put("trAmt", String.valueOf(d_purse.getAmountInt()));
				object.put("samSeq", d_purse.getNtSamString());
				object.put("samId", d_purse.getIdSamString());
				object.put("mobPdpmCd", d_purse.getMobPdpmCd());
				object.put("ppmtpBam", String.valueOf(d_purse.getBalPreInt()));
				object.put("dpmtpBam", String.valueOf(d_purse.getBalPostInt()));
				object.put("trDtti", d_purse.getWdate());

				d_purseArray.put(object);
			}
			return mTransactor.requestGiftPossibleAmt(id_ep,purse_count,purse_amount,d_purseArray);
		} catch(Throwable thrown) {
			// 검사 예외를 선언 없이 그대로 호출자에게 전달
			throw rethrow$(thrown);
		}
	}

	
	/**
	 * 캐시비 선물가능/환불가능금액을 조회한다.
	 * @param listener 응답 리스너
	 */
	public void requestGiftPossibleAmt(ZalbeNixListener listener) {		
		// Runs outside the try and again inside requestGiftRefundPossibleAmt, so purse data is
		// initialized twice per call.
		initPurseInfoAndPurseData();
		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			listener.onResult(5006, 0, requestGiftRefundPossibleAmt().toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(5006, -1, e.getJson());
		}  catch(Exception e) {
			listener.onResult(5006, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_03009, Constant.ERROR_CBAPP_03009_MSG).getJson());
		} 
	}

	
	/**
	 * 캐시비 선물 취소 기능을 호출한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 * @param affiliates_key 제휴사 키
	 * @param gift_no 선물 번호
	 */
	public void requestGiftCancel(String affiliates_key, String gift_no) {
		requestGiftCancel(affiliates_key, gift_no, mZalbenixListener);
	}

	
	/**
	 * 캐시비 선물 취소 기능을 호출한다.
	 * @param affiliates_key 제휴사 키
	 * @param gift_no 선물 번호
	 * @param listener 응답 리스너
	 */
	public void requestGiftCancel(String affiliates_key, String gift_no, ZalbeNixListener listener) {
		initPurseInfo();
		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			String id_ep = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject result = mTransactor.requestGiftCancel(id_ep, affiliates_key, gift_no);
			// The server result is stored as purse data before the session key refresh. If storing
			// or the refresh throws, the listener gets a 4010 error even though the server call
			// already returned.
			SQLiteHandler.INSTANCE.insertPurseData(mContext, result);
			
			// 세션키가 만료되었을때 새롭게 갱신
			optimizeSessionKey();
			listener.onResult(4010, 0, result.toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(4010, -1, e.getJson());
		} catch(Exception e) {
			listener.onResult(4010, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02016, Constant.ERROR_CBAPP_02016_MSG).getJson());
		}
	}

	
	/**
	 * 선물 거절 기능을 호출한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 * @param affiliates_key 제휴사 키
	 * @param gift_no 선물 번호
	 */
	public void requestRejectGiftInZalbenix(String affiliates_key, String gift_no) {
		requestRejectGiftInZalbenix(affiliates_key, gift_no, mZalbenixListener);
	}

	
	/**
	 * 선물 거절 기능을 호출한다.
	 * @param affiliates_key 제휴사 키
	 * @param gift_no 선물 번호
	 * @param listener 응답 리스너
	 */
	public void requestRejectGiftInZalbenix(String affiliates_key, String gift_no, ZalbeNixListener listener) {
		initPurseInfo();
		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			String id_ep = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject result = mTransactor.requestRejectGiftInZalbenix(id_ep, affiliates_key, gift_no);
			listener.onResult(4009, 0, result.toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(4009, -1, e.getJson());
		} catch(Exception e) {
			// Falls back to the same 02016 error as gift cancel.
			listener.onResult(4009, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02016, Constant.ERROR_CBAPP_02016_MSG).getJson());
		}
	}


	
	/**
	 * 후불교통 등록 기능을 호출한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 * @param veh_no 차량번호
	 * @param id_nu 아이디 번호
	 * @param bal_ep 잔액(카드 잔액과 일치해야 함)
	 * @param pre_reg_yn 할인 구분 (01:일반, 02:경로, 03:국가유공자, 04:국가유공자(자가운전자), 05:장애인)
	 * @param pre_reg_beg_dt 증빙 시작일
	 * @param pre_reg_end_dt 증빙 종료일
	 * @param pre_reg_seq 등록 순번
	 * @param vhcl_rgst_reg_no2 차량등록번호2
	 * @param vhcl_rgst_reg_no3 차량등록번호3
	 * @param slf_vhcl_rgst_no 자가용 차량번호
	 */
	public void setRegisterSupplementary(
			String veh_no,
			String id_nu,
			String bal_ep,
			String pre_reg_yn,
			String pre_reg_beg_dt,
			String pre_reg_end_dt,
			String pre_reg_seq,
			String vhcl_rgst_reg_no2,
			String vhcl_rgst_reg_no3,
			String slf_vhcl_rgst_no){
		setRegisterSupplementary(veh_no, id_nu, bal_ep, pre_reg_yn,pre_reg_beg_dt,pre_reg_end_dt,pre_reg_seq,vhcl_rgst_reg_no2, vhcl_rgst_reg_no3, slf_vhcl_rgst_no, mZalbenixListener);
	}

	
	/**
	 * 후불교통 등록 기능을 호출한다.
	 * @param veh_no 차량번호
	 * @param id_nu 아이디 번호
	 * @param bal_ep 잔액(카드 잔액과 일치해야 함)
	 * @param pre_reg_yn 할인 구분 (01:일반, 02:경로, 03:국가유공자, 04:국가유공자(자가운전자), 05:장애인)
	 * @param pre_reg_beg_dt 증빙 시작일
	 * @param pre_reg_end_dt 증빙 종료일
	 * @param pre_reg_seq 등록 순번
	 * @param vhcl_rgst_reg_no2 차량등록번호2
	 * @param vhcl_rgst_reg_no3 차량등록번호3
	 * @param slf_vhcl_rgst_no 자가용 차량번호(서버로 전달되지 않음)
	 * @param listener 응답 리스너
	 */
	public void setRegisterSupplementary(
			String veh_no,
			String id_nu,
			String bal_ep,
			String pre_reg_yn,
			String pre_reg_beg_dt,
			String pre_reg_end_dt,
			String pre_reg_seq,
			String vhcl_rgst_reg_no2,
			String vhcl_rgst_reg_no3,
			String slf_vhcl_rgst_no,
			ZalbeNixListener listener) {
		initPurseInfoAndPurseData();
		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			String id_ep = EFPurseInfo.INSTANCE.getIdEpString();

			// Only for types other than "05" and "04" must bal_ep equal the card's current
			// balance. For "04" the purse is read but not compared.
			if(!"05".equalsIgnoreCase(pre_reg_yn)){
				DataPurse purse = EFPurse.INSTANCE.read(0);
				int balEpInt = purse.getBalEpInt();
				if(!"04".equalsIgnoreCase(pre_reg_yn) && NumberUtil.parseInt(bal_ep)!=balEpInt){
					throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98005, Constant.ERROR_CBAPP_98005_MSG);
				}
			}
			
			// 일반 - 차량번호, 아이디 번호 필수
			if("01".equalsIgnoreCase(pre_reg_yn)){
				// Type "01" requires both the vehicle number and the ID number.
				if(StringUtil.isEmpties(veh_no, id_nu)){
					throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_0000000000, Constant.ERROR_CBAPP_0000000000_MSG);
				}
				
				// Types "01" and "04" always send an empty vhcl_rgst_reg_no2. Only "03" requires
				// it.
				vhcl_rgst_reg_no2 = "";
			}
			
			// 경로
			if("02".equalsIgnoreCase(pre_reg_yn)){
				
			}
			
			// 국가유공자
			String pre_reg_yn2 = "N";
			if("03".equalsIgnoreCase(pre_reg_yn)){
				if(StringUtil.isEmpties(pre_reg_beg_dt, pre_reg_seq, vhcl_rgst_reg_no2, vhcl_rgst_reg_no3)){
					throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_0000000001, Constant.ERROR_CBAPP_0000000001_MSG);
				}
				// pre_reg_yn2 is "Y" only for type "03".
				pre_reg_yn2 = "Y";
			}
			
			// 국가유공자(자가운전자)
			if("04".equalsIgnoreCase(pre_reg_yn)){
				if(StringUtil.isEmpties(pre_reg_beg_dt, pre_reg_end_dt)){
					throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_0000000001, Constant.ERROR_CBAPP_0000000001_MSG);
				}
				
				vhcl_rgst_reg_no2 = "";
			}
			
			// slf_vhcl_rgst_no is not sent to the server.
			JSONObject result = mTransactor.setRegisterSupplementary(id_ep, veh_no, id_nu, bal_ep, pre_reg_yn, pre_reg_beg_dt, pre_reg_end_dt, pre_reg_seq, vhcl_rgst_reg_no2, vhcl_rgst_reg_no3, pre_reg_yn2);
			listener.onResult(5000, 0, result.toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(5000, -1, e.getJson());
		} catch(Exception e) {
			// Unlike most fallbacks, this one appends the exception log text to the error type.
			listener.onResult(5000, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02016, Constant.ERROR_CBAPP_02016_MSG).getJson());
		}
	}

	
	/**
	 * 후불교통 가능확인 기능을 호출한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 * @param inq_dv 조회구분(01:일반, 02:경로, 03:국가유공자, 04:국가유공자(자가운전자), 05:장애인)
	 * @param vhcl_rgst_no 차량등록번호
	 * @param vhcl_rgst_pswd 차량등록비밀번호
	 */
	public void getConfirmSupplementary(String inq_dv, String vhcl_rgst_no, String vhcl_rgst_pswd) {
		getConfirmSupplementary(inq_dv, vhcl_rgst_no, vhcl_rgst_pswd, mZalbenixListener);
	}

	
	/**
	 * 후불교통 가능확인 기능을 호출한다.
	 * @param inq_dv 조회구분(01:일반, 02:경로, 03:국가유공자, 04:국가유공자(자가운전자), 05:장애인)
	 * @param vhcl_rgst_no 차량등록번호
	 * @param vhcl_rgst_pswd 차량등록비밀번호
	 * @param listener 응답 리스너
	 */
	public void getConfirmSupplementary(String inq_dv, String vhcl_rgst_no, String vhcl_rgst_pswd, ZalbeNixListener listener) {
		initPurseInfoAndPurseData();
		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			String id_ep = EFPurseInfo.INSTANCE.getIdEpString();
			DataPurse purse = EFPurse.INSTANCE.read(0);
			int balEpInt = purse.getBalEpInt();
			String bal_ep = String.valueOf(balEpInt);

			JSONObject result = mTransactor.getConfirmSupplementary(id_ep, inq_dv, vhcl_rgst_no, vhcl_rgst_pswd, bal_ep);
			listener.onResult(5002, 0, result.toString());
			
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(5002, -1, e.getJson());
		} catch(Exception e) {
			listener.onResult(5002, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_03004, Constant.ERROR_CBAPP_03004_MSG).getJson());
		}
	}

	
	/**
	 * 후불교통 사용 중지 1단계 기능을 호출한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 */
	public void requestPostpaidServiceReleaseStep1(String message_code, String is_sent_opt_value, String random_nu, String pm_value, String tf_use_yn, String tf_use_pswd) {
		requestPostpaidServiceReleaseStep1(message_code, is_sent_opt_value, random_nu, pm_value, tf_use_yn, tf_use_pswd, mZalbenixListener);
	}

	
	/**
	 * 후불교통 사용 중지 1단계 기능을 호출한다.
	 * @param listener 응답 리스너
	 */
	public void requestPostpaidServiceReleaseStep1(String message_code, String is_sent_opt_value, String random_nu, String pm_value, String tf_use_yn, String tf_use_pswd, ZalbeNixListener listener) {
		
		// Everything up to the try runs unguarded. A null dsk or purse, or a failure here, reaches
		// the caller instead of the listener.
		initPurseInfoAndPurseDataSession();
		
		// When no key with tag "01" is stored, SessionController supplies one instead.
		DataSessionKey dsk = EBSessionKey.INSTANCE.readForTag("01"); // 구매 세션키
		if(dsk==null){
			dsk = SessionController.getPurchaseSessionKey(mContext);
		}
		
		String id_ep = EFPurseInfo.INSTANCE.getIdEpString();
		DataPurse purse = EFPurse.INSTANCE.read(0);
		// Uses the post-transaction balance, while the other methods use getBalEpInt.
		int balEpInt = purse.getBalPostInt();
		// Zero-pads to 10 digits, so 1500 becomes "0000001500". nt_ref below uses the same format.
		String bal_ep = String.format(Locale.KOREAN, "%010d", balEpInt);
		String nt_ref = String.format(Locale.KOREAN, "%010d", dsk.getNtEpInt());
		
		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			JSONObject result = mTransactor.requestPostpaidServiceReleaseStep1(id_ep, message_code, is_sent_opt_value, bal_ep, random_nu, pm_value, tf_use_yn, nt_ref, tf_use_pswd);
			
			// 후불교통 사용 중지 1단계 요청 결과 입력
			SQLiteHandler.INSTANCE.insertPurseData(mContext, result);

			// The returned value is not used.
			SQLiteHandler.INSTANCE.getPurse();
			
			// 사용한 세션키를 사용/동기화 완료로 저장
			dsk.setUseYN("Y");
			dsk.setSyncYn("Y");
			SQLiteHandler.INSTANCE.insertSession(dsk);
			
			// 세션키가 만료되었을때 새롭게 갱신
			optimizeSessionKey();
			listener.onResult(4004, 0, result.toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(4004, -1, e.getJson());
		} catch(Exception e) {
			listener.onResult(4004, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02005, Constant.ERROR_CBAPP_02005_MSG).getJson());
		}
	}

	
	/**
	 * 환불신청 내역 조회 기능을 호출한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 */
	public void requestRefundableHistory() {
		requestRefundableHistory(mZalbenixListener);
	}

	
	/**
	 * 환불신청 내역 조회 기능을 호출한다.
	 * @param listener 응답 리스너
	 */
	public void requestRefundableHistory(ZalbeNixListener listener) {
		initPurseInfo();
		
		// Read outside the try, so a failure here is not reported to the listener.
		String id_ep = EFPurseInfo.INSTANCE.getIdEpString();

		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			JSONObject result = mTransactor.requestRefundableHistory(id_ep);
			listener.onResult(5003, 0, result.toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(5003, -1, e.getJson());
		} catch(Exception e) {
			listener.onResult(5003, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_03007, Constant.ERROR_CBAPP_03007_MSG).getJson());
		}
	}

	
	/**
	 * 지정한 카드의 환불 이력 조회 기능을 호출한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 * @param id_ep 조회할 카드 번호
	 */
	public void getRefundHistory(String id_ep) {
		getRefundHistory(id_ep, mZalbenixListener);
	}

	
	/**
	 * 지정한 카드의 환불 이력 조회 기능을 호출한다.
	 * @param id_ep 조회할 카드 번호
	 * @param listener 응답 리스너
	 */
	public void getRefundHistory(String id_ep, ZalbeNixListener listener) {
		// Returns silently when not ready. Unlike requestRefundableHistory, it queries the id_ep
		// passed in rather than the card's own, and it shares result code 5003.
		if(!isReady()) {
			return;
		}

		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			JSONObject result = mTransactor.requestRefundableHistory(id_ep);
			listener.onResult(5003, 0, result.toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(5003, -1, e.getJson());
		} catch(Exception e) {
			listener.onResult(5003, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_03007, Constant.ERROR_CBAPP_03007_MSG).getJson());
		}
	}


	public void requestNonRefundableHistory(){
		requestNonRefundableHistory(mZalbenixListener);
	}

	
	/**
	 * 환불대상아닌이용내역조회
	 */
	public void requestNonRefundableHistory(ZalbeNixListener listener) {
		// This runs outside the try, so a failure here reaches the caller rather than the
		// listener.
		initPurseInfo();
		EFPurseInfo purseInfo = EFPurseInfo.INSTANCE;
		String idEpText = purseInfo.getIdEpString();
		
		try {
			JSONObject jsonObjectTotal = mTransactor.requestNonRefundableHistory(idEpText);
			listener.onResult(5004, 0, jsonObjectTotal.toString());
		} catch (NetworkException ke) {
			// Network failures are always reported as 1300, not under the operation's own code.
			listener.onResult(1300, -1, ke.getJson());
		} catch (ZalbenixException ce) {
			listener.onResult(5004, -1, ce.getJson());
		} catch (Exception e) {
			// Unexpected exceptions are wrapped, with the exception log appended to ERROR_API.
			listener.onResult(5004, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_03008, Constant.ERROR_CBAPP_03008_MSG).getJson());
		}
	}


	public void setRefund(String bankCode, String bankName, String accountNumber, String accountName, String mobileOwnerTelecom, String mobileAuthName){
		setRefund(bankCode, bankName, accountNumber, accountName, mobileOwnerTelecom, mobileAuthName, mZalbenixListener);
	}


	/**
	 * 환불(캐시백금액 해당)
	 */
	public void setRefund(String bankCode, String bankName, String accountNumber, String accountName, String mobileOwnerTelecom, String mobileAuthName, ZalbeNixListener listener) {
		// 환불시 계산되는 수수료
		int rpmFeeAmount = 500;
		try {
			initPurseInfoAndPurseData();
			EFPurseInfo efPurseInfo = EFPurseInfo.INSTANCE;
			DataPurse dataPurse = EFPurse.INSTANCE.read(0);
			// API호출하여 수수료 받아오기
			JSONObject feeObject = mTransactor.requestRefundFee(efPurseInfo.getIdEpString(),String.valueOf(dataPurse.getBalEpInt()),"N", mobileAuthName);
			// If the balance read or the fee lookup fails for any reason, the fee stays at 500 and
			// the refund still goes ahead with accountType "00".
			rpmFeeAmount = feeObject.getInt("rpmFeeAmt");
		} catch (Exception e) {}

		setRefund(bankCode, bankName, accountNumber, accountName, mobileOwnerTelecom, mobileAuthName, rpmFeeAmount, "00", listener);
	}


	public void setRefund(String bankCode, String bankName, String accountNumber, String accountName, String mobileOwnerTelecom, String mobileAuthName, int rpmFeeAmt, String accountType){
		setRefund(bankCode, bankName, accountNumber, accountName, mobileOwnerTelecom, mobileAuthName, rpmFeeAmt, accountType, mZalbenixListener);
	}


	/**
	 * 환불(캐시백금액 해당)
	 */
	public void setRefund(String bankCode, String bankName, String accountNumber, String accountName, String mobileOwnerTelecom, String mobileAuthName, int rpmFeeAmt, String accountType, ZalbeNixListener listener) {
		// This runs outside the try. A failure while loading purse data reaches the caller instead
		// of the listener.
		initPurseInfoAndPurseData();
		
		DataPurse dataPurse = EFPurse.INSTANCE.read(0);
		EFPurseInfo efPurseInfo = EFPurseInfo.INSTANCE;
		String idEpText = efPurseInfo.getIdEpString();
		String userCdValue = efPurseInfo.getUserCodeString();
		
		int rpmFeeAmount = rpmFeeAmt;
		// The refund amount is the card balance minus the fee. For example, a balance of 10000
		// with a fee of 500 gives 9500. The same balance also goes out unchanged as currentBalance
		// and trTxAmount.
		int rpmRefundAmount = dataPurse.getBalEpInt() - rpmFeeAmount;

		try {
			//캐시백상태 조회용
			JSONObject cashBackObject = mTransactor.getChargeSettingInfo(idEpText, "1");
			String cpnReaYnValue = cashBackObject.optString("mobPdpmCd");

			// When mobPdpmCd is "Y", the refund stops with 03012 before any release or refund call
			// is made.
			if("Y".equals(cpnReaYnValue)) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_03012, Constant.ERROR_CBAPP_03012_MSG);
			}

			String relYnValue = cashBackObject.optString("autoSttStgupYn");
			// Auto charge is released before the refund request. If the release throws, the refund
			// request is never sent.
			if("Y".equals(relYnValue)) {

				String autoSttMchtNoValue = cashBackObject.optString("autoSttMchtNo");
				String autoChargCdValue = cashBackObject.optString("autoChargCdcoKeyVl");

				mTransactor.setAutoChargeRelease(idEpText, Common.AFFILIATES_KEY, "01", autoSttMchtNoValue, autoChargCdValue, "Y");
			}

			// The transaction amount is "0", while the full current balance is sent as the tax
			// amount field.
			String currentBalance = String.valueOf(dataPurse.getBalEpInt());
			String trAmount = "0";
			String trTxAmount = currentBalance;

			JSONObject jsonObjectTotal = mTransactor.requestRefundBalanceStep1(idEpText, currentBalance, trAmount, userCdValue,
					bankCode, bankName, accountNumber, trTxAmount, String.valueOf(rpmFeeAmount),
					String.valueOf(rpmRefundAmount), accountType, "", accountName, mobileOwnerTelecom, mobileAuthName);

			// The server result is stored before trBfAmt is added, so the stored row never holds
			// trBfAmt. Only the JSON passed to the listener carries it.
			SQLiteHandler.INSTANCE.insertPurseData(mContext, jsonObjectTotal);

			//임시로 이전 잔액 저장
			jsonObjectTotal.put("trBfAmt", currentBalance);

			// This runs after the purse data is stored and before success is reported. A failure
			// here turns the whole call into an error result.
			optimizeSessionKey();

			listener.onResult(5001, 0, jsonObjectTotal.toString());

		} catch (NetworkException ne) {
			listener.onResult(1300, -1, ne.getJson());
		} catch (ZalbenixException ce) {
			listener.onResult(5001, -1, ce.getJson());
		} catch (Exception e) {
			listener.onResult(5001, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_03005, Constant.ERROR_CBAPP_03005_MSG).getJson());
		}
	}

		
	// 자동충전등록
	public void setAutoFillCardRegister(String authResult, String encCardInfo2, String approvalDate){
		setAutoFillCardRegister(authResult, encCardInfo2, approvalDate, "0", mZalbenixListener);
	}


	// 자동충전등록
	public void setAutoFillCardRegister(String authResult, String encCardInfo2, String approvalDate, ZalbeNixListener listener){
		setAutoFillCardRegister(authResult, encCardInfo2, approvalDate, "0", listener);
	}

	
	public void setAutoFillCardRegister(String authResult, String encCardInfo2, String approvalDate, String installmentMonth){
		setAutoFillCardRegister(authResult, encCardInfo2, approvalDate, installmentMonth, mZalbenixListener);
	}


	/**
	 * 카드 인증 결과로 자동충전등록
	 */
	public void setAutoFillCardRegister(String authResult, String encCardInfo2, String approvalDate, String installmentMonth, ZalbeNixListener listener){
		try {
			// Two result formats are accepted: this prefix followed by a JSON object, or any text
			// containing "S=" followed by a JSON object. Anything else is reported as 01028.
			if(authResult.startsWith("hectophonebillsttrst://")) {
				String key = "hectophonebillsttrst://";
				String result = authResult.substring(key.length());
				JSONObject callbackJson = new JSONObject(result);
				String rspCdStr = callbackJson.getString("rspCd");
				// Both "0000000000" and "0" count as success. Any other code is reported with the
				// URL-decoded rspMsg as the message.
				if(rspCdStr.equals("0000000000") || rspCdStr.equals("0")) {

					String pybcCardTknNo = callbackJson.getString("pybcCardTknNo");
					String cardBinNo = callbackJson.getString("cardBinNo");

					JSONObject object = mTransactor.getRsaKey("02", Common.AFFILIATES_KEY);
					String rsaPublicKeyIndexVl = object.getString("pubNum");
					String rsaModulusVl = object.getString("modulus");
					String rsaExponentVl = object.getString("exponent");
					PublicKey publicKey = null;
					publicKey = RSAUtil.getPublicKey(rsaModulusVl, rsaExponentVl);

					String encypt2 = RSAUtil.encrypt(cardBinNo, publicKey);
					String encypt3 = RSAUtil.encrypt(pybcCardTknNo, publicKey);

					// The arguments are positional. The encrypted BIN goes in as encCardNumber and
					// the encrypted token as encKey. The other branch puts the encrypted eci in
					// the mpClientSN slot.
					setAutoFillCardRegister("", "", encypt2, "", "", encCardInfo2, approvalDate, encypt3, rsaPublicKeyIndexVl,
							Common.AFFILIATES_KEY, Common.PAY_METHOD_CODE, "N", "", "", "Y", installmentMonth, listener);
				} else {
					String rspMsg = URLDecoder.decode(callbackJson.getString("rspMsg"), "UTF-8");
					throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, rspMsg);
				}
			} else {
				if(authResult.indexOf("S=") > -1){
					String key = "S=";
					// Everything after the first "S=" must parse as one JSON object. The offset 2
					// is the key length.
					String result = authResult.substring(authResult.indexOf(key)+2, authResult.length());
					JSONObject cardInfo = new JSONObject(result);

					// 필수 항목 확인
					cardInfo.getString("resp");
					cardInfo.getString("xid");
					String eci = cardInfo.getString("eci");
					cardInfo.getString("cavv");
					String cardno = cardInfo.getString("cardno");
					String cardnoId = cardno;
					// When cardnoId is present it replaces cardno as the value that gets
					// encrypted.
					if(cardInfo.has("cardnoId"))
						cardnoId = cardInfo.getString("cardnoId");

					JSONObject object = mTransactor.getRsaKey("02", Common.AFFILIATES_KEY);
					String rsaPublicKeyIndexVl = object.getString("pubNum");
					String rsaModulusVl = object.getString("modulus");
					String rsaExponentVl = object.getString("exponent");

					PublicKey publicKey = null;
					publicKey = RSAUtil.getPublicKey(rsaModulusVl, rsaExponentVl);
					String encypt1 = RSAUtil.encrypt(eci, publicKey);
					String encypt2 = cardnoId;
					String encypt3 = RSAUtil.encrypt(encypt2, publicKey);

					setAutoFillCardRegister(encypt1, "", encypt3, "", "", encCardInfo2, approvalDate, "", rsaPublicKeyIndexVl,
							Common.AFFILIATES_KEY, Common.PAY_METHOD_CODE, "N", "", "", "Y", installmentMonth, listener);
				} else {
					throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01028, Constant.ERROR_CBAPP_01028_MSG);
				}
			}
		} catch (ZalbenixException e) {
			listener.onResult(3035, -1, e.getJson());
		} catch (Exception e) {
			e.printStackTrace();
			listener.onResult(3035, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01028, Constant.ERROR_CBAPP_01028_MSG).getJson());
		}
	}


	public void setAutoFillCardRegister(String mpClientSN, String cardInfo2, String encCardNumber, String cardNumber, String approvalAmt, String encCardInfo2, String approvalDate, String encKey,
										String keyIndex, String affiliatesKey, String easyCardRegYn, String payAuthnNo, String payQuotaMcntCd, String autoIprossSttYn){
		setAutoFillCardRegister(mpClientSN, cardInfo2, encCardNumber, cardNumber, approvalAmt, encCardInfo2, approvalDate, encKey,
				keyIndex, affiliatesKey, Common.PAY_METHOD_CODE, easyCardRegYn, payAuthnNo, payQuotaMcntCd, autoIprossSttYn,
				"0", mZalbenixListener);
	}


	public void setAutoFillCardRegister(String mpClientSN, String cardInfo2, String encCardNumber, String cardNumber, String approvalAmt, String encCardInfo2, String approvalDate, String encKey,
										String keyIndex, String affiliatesKey, String easyCardRegYn, String payAuthnNo, String payQuotaMcntCd, String autoIprossSttYn,
										ZalbeNixListener listener){
		setAutoFillCardRegister(mpClientSN, cardInfo2, encCardNumber, cardNumber, approvalAmt, encCardInfo2, approvalDate, encKey,
				keyIndex, affiliatesKey, Common.PAY_METHOD_CODE, easyCardRegYn, payAuthnNo, payQuotaMcntCd, autoIprossSttYn,
				"0", listener);
	}


	public void setAutoFillCardRegister(String mpClientSN, String cardInfo2, String encCardNumber, String cardNumber, String approvalAmt, String encCardInfo2, String approvalDate, String encKey,
										String keyIndex, String affiliatesKey, String payMdCd, String easyCardRegYn, String payAuthnNo, String payQuotaMcntCd, String autoIprossSttYn,
										String installmentMonth){
		setAutoFillCardRegister(mpClientSN, cardInfo2, encCardNumber, cardNumber, approvalAmt, encCardInfo2, approvalDate, encKey,
				keyIndex, affiliatesKey, payMdCd, easyCardRegYn, payAuthnNo, payQuotaMcntCd, autoIprossSttYn,
				installmentMonth, mZalbenixListener);
	}


	/**
	 * 자동충전 카드 등록
	 */
	public void setAutoFillCardRegister(String mpClientSN, String cardInfo2, String encCardNumber, String cardNumber, String approvalAmt, String encCardInfo2, String approvalDate, String encKey,
								   			String keyIndex, String affiliatesKey, String payMdCd, String easyCardRegYn, String payAuthnNo, String payQuotaMcntCd, String autoIprossSttYn,
											String installmentMonth, ZalbeNixListener listener){
		initPurseInfo();
		EFPurseInfo purseInfo = EFPurseInfo.INSTANCE;
		String idEpText = purseInfo.getIdEpString();
		
		try{
			String encCardData;
			String rsaPublicKeyIndexVl;

			// 키 인덱스가 없으면 RSA 공개키를 받아 카드번호를 암호화한다
			if(TextUtils.isEmpty(keyIndex) && !TextUtils.isEmpty(cardNumber)) {
				JSONObject object = mTransactor.getRsaKey("02", Common.AFFILIATES_KEY);
				rsaPublicKeyIndexVl = object.getString("pubNum");
				String rsaModulusVl = object.getString("modulus");
				String rsaExponentVl = object.getString("exponent");

				PublicKey publicKey = null;
				publicKey = RSAUtil.getPublicKey(rsaModulusVl, rsaExponentVl);

				encCardData = RSAUtil.encrypt(cardNumber, publicKey);
			} else {
				rsaPublicKeyIndexVl = keyIndex;
				encCardData = cardNumber;
			}
			
			// API 호출
			JSONObject jsonObject = mTransactor.setAutoFillCardRegister(idEpText, mpClientSN, cardInfo2, encCardNumber, encCardData, approvalAmt, payMdCd,
																						encCardInfo2, approvalDate, encKey, rsaPublicKeyIndexVl, affiliatesKey, easyCardRegYn,
																						payAuthnNo, payQuotaMcntCd, autoIprossSttYn, installmentMonth, "N", "");
			listener.onResult(3035, 0, jsonObject.toString());
		} catch (NetworkException ke){
			listener.onResult(1300, -1, ke.getJson());
		} catch (ZalbenixException ce){
			listener.onResult(3035, -1, ce.getJson());
		} catch (Exception e){
			// 오류설정
			listener.onResult(3035, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01028, Constant.ERROR_CBAPP_01028_MSG).getJson());
		}

	}


	public void setAutoFillByOtcRegister(String cardNumber, String mpClientSN, String encCardInfo2, String encKey, String keyIndex, String mchtData) {
		// When no maximum is given, the charge limit defaults to "30000".
		setAutoFillByOtcRegister(cardNumber, mpClientSN, encCardInfo2, encKey, keyIndex, mchtData, "30000");
	}


	public void setAutoFillByOtcRegister(String cardNumber, String mpClientSN, String encCardInfo2, String encKey, String keyIndex, String mchtData, ZalbeNixListener listener) {
		setAutoFillByOtcRegister(cardNumber, mpClientSN, encCardInfo2, encKey, keyIndex, mchtData, "30000", listener);
	}


	public void setAutoFillByOtcRegister(String cardNumber, String mpClientSN, String encCardInfo2, String encKey, String keyIndex, String mchtData, String chargeMaxBalance) {
		setAutoFillByOtcRegister(cardNumber, mpClientSN, encCardInfo2, encKey, keyIndex, mchtData, chargeMaxBalance, mZalbenixListener);
	}


	/**
	 * OTC 자동충전 카드 등록
	 */
	public void setAutoFillByOtcRegister(String cardNumber, String mpClientSN, String encCardInfo2, String encKey, String keyIndex, String mchtData, String chargeMaxBalance, ZalbeNixListener listener) {
		initPurseInfo();
		EFPurseInfo purseInfo = EFPurseInfo.INSTANCE;
		String idEpText = purseInfo.getIdEpString();

		try {
			// This writes the shared static limit before the request is sent, and the value stays
			// even if registration then fails. A non-numeric value throws here, is reported as
			// 01028, and no request is made.
			Constant.AF_CHARGE_MAX_BALANCE = Integer.parseInt(chargeMaxBalance);

			// The positions differ from the card path. keyIndex and mchtData fill the last two
			// slots, and easy card registration is "N".
			JSONObject object = mTransactor.setAutoFillCardRegister(idEpText, "", "", "", "", "",
						Common.PAY_METHOD_CODE, encCardInfo2, encKey, cardNumber, mpClientSN,
						Common.AFFILIATES_KEY, "N", "", "", "N", "0", keyIndex, mchtData);

			listener.onResult(3035, 0, object.toString());
		} catch (NetworkException ke){
			listener.onResult(1300, -1, ke.getJson());
		} catch (ZalbenixException ce){
			listener.onResult(3035, -1, ce.getJson());
		} catch (Exception e){
			// 오류설정
			listener.onResult(3035, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01028, Constant.ERROR_CBAPP_01028_MSG).getJson());
		}

	}


	public void getEasyPaymentCardRemove(String encKey2, String encCardInfo2, String keyIndex, String catenatedData){
		getEasyPaymentCardRemove(encKey2, encCardInfo2, keyIndex, catenatedData, mZalbenixListener);
	}


	/**
	 * 간편결제카드 삭제
	 */
	public void getEasyPaymentCardRemove(String encKey2, String encCardInfo2, String keyIndex, String catenatedData, ZalbeNixListener listener){
		initPurseInfoAndPurseData();
		EFPurseInfo purseInfo = EFPurseInfo.INSTANCE;
		String idEpText = purseInfo.getIdEpString();
		DataPurse dataPurse = EFPurse.INSTANCE.read(0);
		// The balance is zero-padded to ten digits. For example, 1500 becomes "0000001500".
		String trAmount = String.format(Locale.KOREAN, "%010d", dataPurse.getBalEpInt());
		
		try {
			// API 호출
			JSONObject jsonObjectTotal = mTransactor.getEasyPaymentCardRemove(idEpText, encKey2, encCardInfo2, keyIndex, catenatedData, trAmount);
			listener.onResult(3060, 0, jsonObjectTotal.toString());
		} catch (NetworkException ne) {
			listener.onResult(1300, -1, ne.getJson());
		} catch (ZalbenixException ce) {
			listener.onResult(3060, -1, ce.getJson());
		} catch (Exception e){
			listener.onResult(3060, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01062, Constant.ERROR_CBAPP_01062_MSG).getJson());
		}
	}


	public void setAutoChargeRelease(String affiliatesKey, String serviceTypeCode, String autoSttMchtNoValue, String autoChargCdValue, String relYn) {
		setAutoChargeRelease(affiliatesKey, serviceTypeCode, autoSttMchtNoValue, autoChargCdValue, relYn, mZalbenixListener);
	}


	/**
	 * 자동충전 설정 해지
	 */
	public void setAutoChargeRelease(String affiliatesKey, String serviceTypeCode, String autoSttMchtNoValue, String autoChargCdValue, String relYn, ZalbeNixListener listener) {
		initPurseInfo();
		EFPurseInfo purseInfo = EFPurseInfo.INSTANCE;
		String idEpText = purseInfo.getIdEpString();
		
		try {
			JSONObject object = mTransactor.setAutoChargeRelease(idEpText, affiliatesKey, serviceTypeCode, autoSttMchtNoValue, autoChargCdValue, relYn);

			listener.onResult(3000, 0, object.toString());
		} catch (NetworkException ke) {
			listener.onResult(1300, -1, ke.getJson());
		} catch (ZalbenixException ce) {
			listener.onResult(3000, -1, ce.getJson());
		} catch (Exception e){
			listener.onResult(3000, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01001, Constant.ERROR_CBAPP_01001_MSG).getJson());
		}
	}


	public void setChargeByAutoManaulFill(String mpClientSN, String encKey, String keyIndex, String regDate, String installMm, String payMdCd, String cpnCodeNum){
		setChargeByAutoManaulFill(mpClientSN, encKey, keyIndex, regDate, installMm, payMdCd, cpnCodeNum, "", mZalbenixListener);
	}

	
	public void setChargeByAutoManaulFill(String mpClientSN, String encKey, String keyIndex, String regDate,String installMm, String payMdCd, String cpnCodeNum, String cnclCompositeInput){
		setChargeByAutoManaulFill(mpClientSN, encKey, keyIndex, regDate,installMm, payMdCd, cpnCodeNum, cnclCompositeInput, mZalbenixListener);
	}


	/**
	 * 자동충전수동충전 카드로
	 */
	public void setChargeByAutoManaulFill(String mpClientSN, String encKey, String keyIndex, String regDate,String installMm, String payMdCd, String cpnCodeNum, String cnclCompositeInput, ZalbeNixListener listener) {
		// 결과 타입: 결제수단 19, 21 은 3053, 그 외 3012
		int balanceCheckMsgCode = 3012;
		// Every result for this call, success or failure, is reported under this code.
		if("19".equals(payMdCd) || "21".equals(payMdCd))
			balanceCheckMsgCode = 3053;
		
		initPurseInfoAndPurseData();
		EFPurseInfo purseInfo = EFPurseInfo.INSTANCE;
		String idEpText = purseInfo.getIdEpString();

		DataPurse dataPurse = EFPurse.INSTANCE.read(0);
		try {
			// 자동충전수동충전 페이지 설정 호출하여 한도 정보 셋팅
			JSONObject resultObject = mTransactor.getChargeSettingInfo(idEpText, "1");
			// getString throws when dpmtpLimitAmt is absent, which is reported as 01014. An empty
			// value keeps whatever limit was set earlier, for example by OTC registration.
			String limitBalanceValue = resultObject.getString("dpmtpLimitAmt");
			if (!TextUtils.isEmpty(limitBalanceValue)) {
				Constant.AF_CHARGE_MAX_BALANCE = Integer.valueOf(limitBalanceValue);
			}
			
			// A negative balance or missing FCI is rejected before any charge amount is computed.
			if (dataPurse.getBalEpInt() < 0 || purseInfo.hasFCI() == false)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98004, Constant.ERROR_CBAPP_98004_MSG);
			
			int chargeMaxBalance = Constant.AF_CHARGE_MAX_BALANCE;
			// A balance already at or above the limit is rejected, so no charge of zero or less is
			// requested.
			if (dataPurse.getBalEpInt() >= chargeMaxBalance)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10077, Constant.ERROR_CE_10077_MSG);
			
			int currentBalance = dataPurse.getBalEpInt();
			// This charges up to the limit. For example, a limit of 50000 and a balance of 12000
			// gives 38000. The check above keeps the result at 1 or more.
			String byamt = String.valueOf(chargeMaxBalance - currentBalance);
			String trAmount = String.valueOf(dataPurse.getBalEpInt());
			
			JSONObject jsonObjectTotal = mTransactor.setChargeByAutoManaulFill(idEpText, byamt, "0", byamt, trAmount, mpClientSN, encKey, keyIndex, regDate, installMm, payMdCd, cpnCodeNum, cnclCompositeInput);
		
			SQLiteHandler.INSTANCE.insertPurseData(mContext, jsonObjectTotal);
			
			optimizeSessionKey();

			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			// Calendar.MONTH counts from 0, so March comes back as 2 and is written as 03.
			int month = calendar.get(Calendar.MONTH) + 1;
			int date = calendar.get(Calendar.DATE);
			String autoFillDate = String.format("%04d%02d%02d", year, month, date);
			// The state date is saved only after a successful charge, the DB insert and the
			// session key step.
			LocalPreference.setAutoFillState(mContext, autoFillDate);
			
			listener.onResult(balanceCheckMsgCode, 0, jsonObjectTotal.toString());
		} catch (NetworkException ke) {
			listener.onResult(1300, -1, ke.getJson());
		} catch (ZalbenixException ce) {
			listener.onResult(balanceCheckMsgCode, -1, ce.getJson());
		} catch (Exception e) {
			// 오류설정
			listener.onResult(balanceCheckMsgCode, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01014, Constant.ERROR_CBAPP_01014_MSG).getJson());
		}
		
	}


    public void setChargeByAutoManaulFill(String purse_seq, String limit_amt,
                                          String ntft, String nft_no, String crct_substns_code, String cd_auth_prcst_code,
                                          String dpm_cd_in, ZalbeNixListener listener) {
        setChargeByAutoManaulFill(purse_seq, limit_amt, ntft, nft_no, crct_substns_code, cd_auth_prcst_code, dpm_cd_in, "", "", listener);
    }


    /**
     * 금액이 부족할 경우, 자동충전 요청을 진행함
     */
    public void setChargeByAutoManaulFill(String purse_seq, String limit_amt,
                                          String ntft, String nft_no, String crct_substns_code, String cd_auth_prcst_code,
                                          String dpm_cd_in, String dpmCode_in, String limitAmount_in, ZalbeNixListener listener) {

        int execution_code = 0;
        // Code 3012 is used when crct_substns_code is "20", otherwise 3053. Every result of this
        // call, including failures other than network ones, carries this code.
        if ("20".equals(crct_substns_code)) {
            execution_code = 3012;
        } else {
            execution_code = 3053;
        }

        // The purse info and data must be initialised before the id and balance are read. All
        // methods read purse record 0.
        initPurseInfoAndPurseData();

        String idEp = EFPurseInfo.INSTANCE.getIdEpString();
        int balance = EFPurse.INSTANCE.read(0).getBalEpInt(); // 현재 해당 지갑 잔액

        String AffiliatesKey = Common.AFFILIATES_KEY;

        String limitAmount = "";
        String dpmCode = dpmCode_in;
        try {

            // With no limit from the caller, both the payment code and the limit come from the
            // server's charge settings. Otherwise both come from the caller. The resolved dpmCode
            // is used only by the post-paid release below.
            if (TextUtils.isEmpty(limitAmount_in)) {
                JSONObject object = mTransactor.getChargeSettingInfo(idEp, "1");
                dpmCode = object.getString("dpmCdcoKeyVl");
                limitAmount = object.getString("dpmtpLimitAmt");
            }
            else {
                dpmCode = dpmCode_in;
                limitAmount = limitAmount_in;
            }


            if (!TextUtils.isEmpty(limitAmount)) {
                // This writes a shared static, so the limit stays in force for later calls in the
                // process. An empty limit leaves the previous value in place. A non-numeric limit
                // throws NumberFormatException, which the generic catch reports as
                // ERROR_CBAPP_01014.
                Constant.AF_CHARGE_MAX_BALANCE = Integer.parseInt(limitAmount);
            }

            // A negative balance or a purse without FCI is rejected before any charge request is
            // sent.
            if (balance < 0 || !EFPurseInfo.INSTANCE.hasFCI()) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98004, Constant.ERROR_CBAPP_98004_MSG);
            }
            // This tops the purse up to the limit. With a limit of 50000 and a balance of 12000,
            // the charge is 38000. A balance at or above the limit is rejected with
            // ERROR_CE_10077.
            if (balance < Constant.AF_CHARGE_MAX_BALANCE) {
                String chargeAmount = String.valueOf(Constant.AF_CHARGE_MAX_BALANCE - balance);
                String AvailBalanceAmt = String.valueOf(balance);

                JSONObject object = mTransactor.setChargeByAutoManaulFill(idEp, chargeAmount, "0", chargeAmount, AvailBalanceAmt, AffiliatesKey, purse_seq, limit_amt, ntft, nft_no, crct_substns_code, cd_auth_prcst_code, dpm_cd_in);

                // 응답 데이터 저장
                SQLiteHandler.INSTANCE.insertPurseData(mContext, object);
                // The session key is handled only after the response has been stored in the purse
                // database.
                optimizeSessionKey();

                //자동충전 상태 변경
                Calendar cal = Calendar.getInstance();
                int iYear = cal.get(Calendar.YEAR);
                int iMonth = cal.get(Calendar.MONTH) + 1;
                int iDate = cal.get(Calendar.DAY_OF_MONTH);
                // This gives an 8-digit date: a four-digit year, then zero-padded month and day.
                // Calendar.MONTH is zero-based, hence the +1 above.
                String date = String.format("%04d%02d%02d", iYear, iMonth, iDate);

                // The date of the last successful auto charge is recorded only on the success
                // path.
                LocalPreference.setAutoFillState(mContext, date);

                listener.onResult(execution_code, 0, object.toString());
                return;

            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10077, Constant.ERROR_CE_10077_MSG);
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
            return;
        } catch (ZalbenixException e) {
            // The post-paid path applies only when limit_amt equals this exact literal.
            boolean isPostPaid = "1022141636".equals(limit_amt);
            String response_code = e.getResponseCode();
            // execution_code is assigned more than once, so the anonymous listener cannot capture
            // it. It is copied into a local that is never reassigned, and the caught exception is
            // kept for the callback.
            if (checkReleasePostPaid(isPostPaid, response_code)) {
                int executionCode = execution_code;
                ZalbenixException ce = e;

                requestPostpaidServiceReleaseStep1("8", purse_seq, limit_amt, dpmCode, "", "00", new ZalbeNixListener() {
                    @Override
                    public void onResult(int request_code, int responseCode, String object) {
                        // Even a successful post-paid release still reports failure (-1) for the
                        // charge, with ERROR_CBAPP_010226. If the release fails, the original
                        // charge error is passed on instead.
                        if (responseCode == 0) {
                            listener.onResult(executionCode, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010226, Constant.ERROR_CBAPP_010226_MSG).getJson());
                        } else {
                            listener.onResult(executionCode, -1, ce.getJson());
                        }
                    }
                });
                
            } else {
                listener.onResult(execution_code, -1, e.getJson());
            }
        } catch (Exception e) {
            // Any other failure, including JSON fields missing from a response, is reported as
            // ERROR_CBAPP_01014.
            listener.onResult(execution_code, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01014, Constant.ERROR_CBAPP_01014_MSG).getJson());
        }
    }


    public void setChangeMainCard(String NonTrafficCardID, String NonTrafficCardName, String chargeRequestID, String settlementAmount, String type, String CharType) {
        setChangeMainCard(NonTrafficCardID, NonTrafficCardName, chargeRequestID, settlementAmount, type, CharType, mZalbenixListener);
    }

    
    public void setChangeMainCard(String NonTrafficCardID, String NonTrafficCardName, String chargeRequestID, String settlementAmount, String type, String CharType, ZalbeNixListener listener) {
        initPurseInfoAndPurseData();
        String idEp = EFPurseInfo.INSTANCE.getIdEpString();
        int balance = EFPurse.INSTANCE.read(0).getBalEpInt(); // 현재 해당 지갑 잔액
        String balance_s = String.valueOf(balance);

        try {
            JSONObject object = mTransactor.setChangeMainCard(idEp, NonTrafficCardID, NonTrafficCardName, chargeRequestID, settlementAmount, balance_s, type, CharType);
            // A null response is thrown here and caught by the ZalbenixException handler below, so
            // it reaches the listener as 3061 with ERROR_CBAPP_01063.
            if (object != null) {
                listener.onResult(3061, 0, object.toString());
            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01063, Constant.ERROR_CBAPP_01063_MSG);
            }

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
            return;
        } catch (ZalbenixException e) {
            listener.onResult(3061, -1, e.getJson());
            return;
        } catch (Exception e) {
            listener.onResult(3061, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01063, Constant.ERROR_CBAPP_01063_MSG).getJson());
            return;
        }
    }


    /**
     * ETC NICE VAN CHANNEL
     */
    public void setChargePaymentETCNiceVAN(String chargeAmount, String approvalNo, String approvalDate, String approvalTime, String cardCompanyCode, String branchCode, String cardNo, String cardNumber, String fanchiseNo, String fanchisePhoneNo, String fanchiseSautdn, String cardInquiryAmount, String cardApprovalAmount, String terminalNo, String maskingCardInquiryData, String terminalID, String cbAggregateOrderNo, String cbTransactionKey, String maskingCardItem) {
        setChargePaymentETCNiceVAN(chargeAmount, approvalNo, approvalDate, approvalTime, cardCompanyCode, branchCode, cardNo, cardNumber, fanchiseNo, fanchisePhoneNo, fanchiseSautdn, cardInquiryAmount, cardApprovalAmount, terminalNo, maskingCardInquiryData, terminalID, cbAggregateOrderNo, cbTransactionKey, maskingCardItem, mZalbenixListener);
    }


    /**
     * ETC NICE VAN CHANNEL
     */
    public void setChargePaymentETCNiceVAN(String chargeAmount, String approvalNo, String approvalDate, String approvalTime, String cardCompanyCode, String branchCode, String cardNo, String cardNumber, String fanchiseNo, String fanchisePhoneNo, String fanchiseSautdn, String cardInquiryAmount, String cardApprovalAmount, String terminalNo, String maskingCardInquiryData, String terminalID, String cbAggregateOrderNo, String cbTransactionKey, String maskingCardItem, ZalbeNixListener listener) {
        initPurseInfoAndPurseData();
        String idEp = EFPurseInfo.INSTANCE.getIdEpString();
        DataPurse purseData = EFPurse.INSTANCE.read(0);
        int balance = purseData.getBalEpInt(); // 현재 해당 지갑 잔액
        String balance_s = String.valueOf(balance);

        try {

            int chargeTotalAmount = NumberUtil.parseInt(chargeAmount) + purseData.getBalEpInt();
            // Both the current balance and balance plus charge must not exceed 500000. A balance
            // of 480000 with a charge of 30000 gives 510000 and is rejected with
            // ERROR_CBAPP_98006. The same cap is repeated in every charge method below.
            if (purseData.getBalEpInt() > 500000 || chargeTotalAmount > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            JSONObject object = mTransactor.setChargePaymentETCNiceVAN(idEp, chargeAmount, approvalNo, approvalDate, balance_s, approvalTime, cardCompanyCode, branchCode, cardNo, cardNumber, fanchiseNo, fanchisePhoneNo, fanchiseSautdn, cardInquiryAmount, cardApprovalAmount, terminalNo, maskingCardInquiryData, terminalID, cbAggregateOrderNo, cbTransactionKey, maskingCardItem);
            // Unlike the PG, Mobilians and L.POINT charges, this channel stores nothing in the
            // purse database and leaves the session key alone.
            listener.onResult(3020, 0, object.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
            return;
        } catch (ZalbenixException e) {
            listener.onResult(3020, -1, e.getJson());
            return;
        } catch (Exception e) {
            // The exception log is appended to the error text, so the JSON shows what failed.
            String msg = Constant.ERROR_API + Utility.addExcetionLog(e);
            listener.onResult(3020, -1, new ZalbenixException(msg, Constant.ERROR_CBAPP_01032, Constant.ERROR_CBAPP_01032_MSG).getJson());
            return;
        }
    }


    /**
     * 신용카드 결제 승인으로 카드충전 수행
     *
     * @param chargeAmount          충전금액
     * @param approvalNo            승인번호
     * @param approvalDate          승인일자
     * @param cardNo                카드번호
     * @param maskingCardNo         마스크 카드번호
     * @param fanchiseNo            결제가맹점번호
     * @param terminalNo            단말기번호
     */
    public void setChargePaymentCreditCardPG(String chargeAmount, String approvalNo, String approvalDate, String approvalTime, String cardCompanyCode, String categoryCode, String cardNo, String maskingCardNo, String fanchiseNo, String fanchisePhoneNo, String terminalNo, String maskingCardData, String transactionKey, String cbTransactionKey, String showPassword, String term_id, String cb_ag_ord_no) {
        setChargePaymentCreditCardPG(chargeAmount, approvalNo, approvalDate, approvalTime, cardCompanyCode, categoryCode, cardNo, maskingCardNo, fanchiseNo, fanchisePhoneNo, terminalNo, maskingCardData, transactionKey, cbTransactionKey, showPassword, term_id, cb_ag_ord_no, mZalbenixListener);
    }


    /**
     * 신용카드 결제 승인으로 카드충전 수행
     *
     * @param chargeAmount          충전금액
     * @param approvalNo            승인번호
     * @param approvalDate          승인일자
     * @param cardNo                카드번호
     * @param maskingCardNo         마스크 카드번호
     * @param fanchiseNo            결제가맹점번호
     * @param terminalNo            단말기번호
     */
    public void setChargePaymentCreditCardPG(String chargeAmount, String approvalNo, String approvalDate, String approvalTime, String cardCompanyCode, String categoryCode, String cardNo, String maskingCardNo, String fanchiseNo, String fanchisePhoneNo, String terminalNo, String maskingCardData, String transactionKey, String cbTransactionKey, String showPassword, String term_id, String cb_ag_ord_no, ZalbeNixListener listener) {
        initPurseInfoAndPurseData();
        String idEp = EFPurseInfo.INSTANCE.getIdEpString();
        DataPurse purseData = EFPurse.INSTANCE.read(0);
        int balance = purseData.getBalEpInt(); // 현재 해당 지갑 잔액
        // The balance is zero-padded to 10 digits, so 12000 becomes "0000012000". The ETC NICE
        // VAN, Mobilians and bank transfer calls send it unpadded. A fixed locale keeps the digits
        // independent of the device default.
        String balance_s = String.format(Locale.KOREAN, "%010d", balance);

        try {

            int chargeTotalAmount = NumberUtil.parseInt(chargeAmount) + purseData.getBalEpInt();
            if (purseData.getBalEpInt() > 500000 || chargeTotalAmount > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            JSONObject object = mTransactor.setChargePaymentCreditCardPG(idEp, chargeAmount, approvalNo, approvalDate, balance_s, approvalTime, cardCompanyCode, categoryCode, cardNo, maskingCardNo, fanchiseNo, fanchisePhoneNo, terminalNo, maskingCardData, transactionKey, cbTransactionKey, showPassword, term_id, cb_ag_ord_no, "", "");

            // 응답 데이터 저장
            SQLiteHandler.INSTANCE.insertPurseData(mContext, object);
            // The session key is refreshed only after the charged purse data has been stored.
            optimizeSessionKey();

            listener.onResult(3019, 0, object.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
            return;
        } catch (ZalbenixException e) {
            listener.onResult(3019, -1, e.getJson());
            return;
        } catch (Exception e) {
            listener.onResult(3019, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01031, Constant.ERROR_CBAPP_01031_MSG).getJson());
            return;
        }
    }


    /**
     * MOBILIANS와의 연동을 통해 카드충전 요청
     *
     * @param chargeAmount      충전금액
     * @param approvalNo        승인번호
     * @param approvalDate      승인일시
     * @param fanchiseNo        가맹점번호
     * @param terminalID        단말기고유번호
     * @param chrg_func_mngm_no 충전기능별식별번호
     */
    public void setChargePaymentMobiliansETC(String chargeAmount, String approvalNo, String approvalDate, String approvalTime, String fanchiseNo, String terminalID, String chrg_func_mngm_no) {
        setChargePaymentMobiliansETC(chargeAmount, approvalNo, approvalDate, approvalTime, fanchiseNo, terminalID, chrg_func_mngm_no, mZalbenixListener);
    }


    /**
     * MOBILIANS와의 연동을 통해 카드충전 요청
     *
     * @param chargeAmount  충전금액
     * @param approvalNo    승인번호
     * @param approvalDate  승인일시
     * @param fanchiseNo    가맹점번호
     * @param terminalID    단말기고유번호
     * @param chrg_func_mngm_no 충전기능별식별번호
     */
    public void setChargePaymentMobiliansETC(String chargeAmount, String approvalNo, String approvalDate, String approvalTime, String fanchiseNo, String terminalID, String chrg_func_mngm_no, ZalbeNixListener listener) {
        initPurseInfoAndPurseData();
        String idEp = EFPurseInfo.INSTANCE.getIdEpString();
        DataPurse purseData = EFPurse.INSTANCE.read(0);

        int balance = purseData.getBalEpInt(); // 현재 해당 지갑 잔액
        String balance_s = String.valueOf(balance);

        try {

            int chargeTotalAmount = NumberUtil.parseInt(chargeAmount) + purseData.getBalEpInt();
            if (purseData.getBalEpInt() > 500000 || chargeTotalAmount > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            JSONObject object = mTransactor.setChargePaymentMobiliansETC(idEp, chargeAmount, approvalNo, approvalDate, balance_s, approvalTime, fanchiseNo, terminalID, chrg_func_mngm_no);

            // 응답 데이터 저장
            SQLiteHandler.INSTANCE.insertPurseData(mContext, object);
            optimizeSessionKey();

            listener.onResult(3004, 0, object.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
            return;
        } catch (ZalbenixException e) {
            listener.onResult(3004, -1, e.getJson());
            return;
        } catch (Exception e) {
            listener.onResult(3004, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01008, Constant.ERROR_CBAPP_01008_MSG).getJson());
            return;
        }
    }


    /**
     * @param Chrg_req_amt : 충전요청금액
     */
    public void setChargePointPaymentLpointToCB(String Chrg_req_amt, String mrch_vhcr_wneg_no, String l_pnt_aprv_no, String  resi_no, String d_pnt_accl_prsrv_amt, String auth_trd_dtm, String mrch_ty_crrp_annv_do_cd, String ctz_vhcr_no, String ticn_cd, String card_id) {
        setChargePointPaymentLpointToCB(Chrg_req_amt, mrch_vhcr_wneg_no, l_pnt_aprv_no, resi_no, d_pnt_accl_prsrv_amt, auth_trd_dtm, mrch_ty_crrp_annv_do_cd, ctz_vhcr_no, ticn_cd, card_id, mZalbenixListener);
    }


    /**
     * @param Chrg_req_amt : 충전요청금액
     */
    public void setChargePointPaymentLpointToCB(String Chrg_req_amt, String mrch_vhcr_wneg_no, String l_pnt_aprv_no, String resi_no, String d_pnt_accl_prsrv_amt, String auth_trd_dtm, String mrch_ty_crrp_annv_do_cd, String ctz_vhcr_no, String ticn_cd, String card_id, ZalbeNixListener listener) {
        initPurseInfoAndPurseData();
        String idEp = EFPurseInfo.INSTANCE.getIdEpString();
        DataPurse purseData = EFPurse.INSTANCE.read(0);

        int balance = purseData.getBalEpInt(); // 현재 해당 지갑 잔액
        // The balance is padded to 10 digits here, as in the PG charge.
        String balance_s = String.format(Locale.KOREAN, "%010d", balance);

        try {
            int chargeTotalAmount = NumberUtil.parseInt(Chrg_req_amt) + purseData.getBalEpInt();

            if (purseData.getBalEpInt() > 500000 || chargeTotalAmount > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            JSONObject object = mTransactor.setChargePointPaymentLpointToCB(idEp, Chrg_req_amt, mrch_vhcr_wneg_no, l_pnt_aprv_no, balance_s, resi_no, d_pnt_accl_prsrv_amt, auth_trd_dtm, mrch_ty_crrp_annv_do_cd, ctz_vhcr_no, ticn_cd, card_id);

            SQLiteHandler.INSTANCE.insertPurseData(mContext, object);
            optimizeSessionKey();

            listener.onResult(3023, 0, object.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
            return;
        } catch (ZalbenixException e) {
            listener.onResult(3023, -1, e.getJson());
            return;
        } catch (Exception e) {
            // The exception log is appended to the error text.
            listener.onResult(3023, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01035, Constant.ERROR_CBAPP_01035_MSG).getJson());
            return;
        }
    }


    /**
     * @param ChrgAmt : 충전요청금액
     * @param bank : 은행코드
     */
    public void setChargePaymentBankTransfer(int ChrgAmt, int ChrgFee, String bank) {
        setChargePaymentBankTransfer(ChrgAmt, ChrgFee, bank, mZalbenixListener);
    }


    /**
     * @param ChrgAmt : 충전요청금액
     * @param bank : 은행코드
     */
    public void setChargePaymentBankTransfer(int ChrgAmt, int ChrgFee, String bank, ZalbeNixListener listener) {
        initPurseInfoAndPurseData();
        String idEp = EFPurseInfo.INSTANCE.getIdEpString();
        DataPurse purseData = EFPurse.INSTANCE.read(0);

        int balance = purseData.getBalEpInt(); // 현재 해당 지갑 잔액
        String balance_s = String.valueOf(balance);

        try {

            // The cap covers only the charge amount. The fee is not counted toward the 500000
            // limit.
            int chargeTotalAmount = ChrgAmt + purseData.getBalEpInt();

            if (purseData.getBalEpInt() > 500000 || chargeTotalAmount > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            String TransModeIDE = Common.PAY_METHOD_CODE;
            String AffiliatesKey = Common.AFFILIATES_KEY;
            String strChrgAmt = String.valueOf(ChrgAmt);
            String strChrgFee = String.valueOf(ChrgFee);
            // The amount sent for payment is charge plus fee. For example, 10000 plus 500 gives
            // "10500".
            String strChrgtAmt = String.valueOf(ChrgAmt + ChrgFee);
            String chrg_func_mngm_no = "00";

            // No purse data is stored here. In this class, only requestUpdateChargeState stores
            // the result of a bank transfer charge.
            JSONObject object = mTransactor.setChargePaymentBankTransfer(idEp, strChrgAmt, strChrgFee, strChrgtAmt, balance_s, TransModeIDE, AffiliatesKey, bank, chrg_func_mngm_no);

            // The payment URL carries the total with fee and the chargMobTrNo from the response.
            // If that field is missing, a JSONException is reported as ERROR_CBAPP_01033.
            String bankPayUrl = "https://mob.payservice.example:60010/charge/bankpayRqst.do?tx_amount=" + strChrgtAmt + "&tx_user_key=" + object.getString("chargMobTrNo");
            object.put("url", bankPayUrl);
            listener.onResult(3021, 0, object.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
            return;
        } catch (ZalbenixException e) {
            listener.onResult(3021, -1, e.getJson());
            return;
        } catch (Exception e) {
            listener.onResult(3021, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01033, Constant.ERROR_CBAPP_01033_MSG).getJson());
            return;
        }
    }

    public void requestUpdateChargeState(String reserved, String authCode, int ChrgAmt, int ChrgFee) {
        requestUpdateChargeState(reserved, authCode, ChrgAmt, ChrgFee, mZalbenixListener);
    }

    public void requestUpdateChargeState(String reserved, String authCode, int ChrgAmt, int ChrgFee, ZalbeNixListener listener) {
        try {
            // 앞 16글자를 제외한 나머지를 JSON 으로 파싱
            String cutReserved = reserved.substring(16, reserved.length());
            // A reserved string that is null or shorter than 16 characters fails here. It is
            // reported as ERROR_CBAPP_01060 before the purse is read.
            JSONObject reservedObj = new JSONObject(cutReserved);

            String MobTrResult = "";
            // Only bank code "000" maps to result "100". Every other code, including an unknown
            // one, maps to "101".
            if (reservedObj.getString("bankpay_code").equals("000")) {
                MobTrResult = "100";
            } else {
                MobTrResult = "101";
            }

            String IdEpChanCD = reservedObj.getString("hd_ep_type");
            String IDEpTRTp = reservedObj.getString("hd_pi");

            // The purse is read only after reserved has parsed, so a bad callback never touches
            // purse state.
            initPurseInfoAndPurseData();
            DataPurse purseData = EFPurse.INSTANCE.read(0);
            String idEp = EFPurseInfo.INSTANCE.getIdEpString();
            int balance = purseData.getBalEpInt(); // 현재 해당 지갑 잔액
            String balance_s = String.format(Locale.KOREAN, "%010d", balance);

            String strChrgAmt = String.valueOf(ChrgAmt);
            String strChrgFee = String.valueOf(ChrgFee);
            String strChrgtAmt = String.valueOf(ChrgAmt + ChrgFee);
            String strAddPoint = "0";
            String strBlueCoupon = "0";
            String strDataPoint = "0";
            String strReSetIdPinO = "";

            String PayMethodCode = Common.PAY_METHOD_CODE;
            String AffiliatesKey = Common.AFFILIATES_KEY;

            // The cap is checked again with the balance as it is now, since it may have changed
            // after the transfer request.
            int chargeTotalAmount = ChrgAmt + purseData.getBalEpInt();
            if (purseData.getBalEpInt() > 500000 || chargeTotalAmount > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            JSONObject object = mTransactor.requestUpdateChargeState(idEp, authCode, MobTrResult, strChrgAmt, strChrgFee, strChrgtAmt, strAddPoint, strBlueCoupon, strDataPoint, balance_s, PayMethodCode, IdEpChanCD, IDEpTRTp, strReSetIdPinO, AffiliatesKey, "");

            // Purse data is stored and the session key handled only after a successful state
            // update.
            SQLiteHandler.INSTANCE.insertPurseData(mContext, object);
            optimizeSessionKey();

            listener.onResult(3054, 0, object.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3054, -1, e.getJson());
        } catch (Exception e) {
            // The stack trace is printed in addition to being folded into the error JSON.
            e.printStackTrace();
            listener.onResult(3054, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01060, Constant.ERROR_CBAPP_01060_MSG).getJson());
        }
    }


    /**
     * This delegates with the mZalbenixListener field as the listener.
     */
    public void setChargeBankWithSettle1(int chargeAmount, int fee, String bankNumber, String holder) {
        setChargeBankWithSettle1(chargeAmount, fee, bankNumber, holder, mZalbenixListener);
    }


    /**
     * 계좌이체 충전1
     *
     * @param chargeSttAmount        충전금
     * @param chargeSttAmountBackUp1 추가 충전금
     * @param mobChargTrKndCd        계좌거래종류코드
     */
    public void setChargeBankWithSettle1(int chargeSttAmount, int chargeSttAmountBackUp1, String chgMobTrRsvnCd, String mobChargTrKndCd, ZalbeNixListener listener) {

        // Epurse 청약 정보 초기화
        initPurseInfoAndPurseData();
        // The purse is initialised and read before the try. An exception here reaches the caller
        // and the listener is not called.
        String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

        // 청약 정보가 먼저 있어야함.
        DataPurse purseData = EFPurse.INSTANCE.read(0);
        String purseBalance = String.valueOf(purseData.getBalEpInt());

        try {

            // 충전 최고금액 제한 50만원
            if (purseData.getBalEpInt() <= 500000 && (purseData.getBalEpInt() + chargeSttAmount) <= 500000) {
                String chargeSttTotPrice = String.valueOf(chargeSttAmount + chargeSttAmountBackUp1);

                JSONObject paymentObject = mTransactor.setChargeBankWithSettle1(idEpString, String.valueOf(chargeSttAmount), String.valueOf(chargeSttAmountBackUp1), chargeSttTotPrice, purseBalance, chgMobTrRsvnCd, mobChargTrKndCd);
                if (Common.CB_API_IS_REAL_SERVER)
                    paymentObject.put("url", "https://mob.prepaid-card.example:60009/" + "/charg/settleBankMyAccCtfct.do");
                else
                    paymentObject.put("url", "https://dev-mob.prepaid-card.example:60009/" + "/charg/settleBankMyAccCtfct.do");

                // Each getString throws if the server response lacks the key, and that ends in the
                // generic 010228 failure. The params string reuses response values, with
                // mobChargTrKndCd taken from the argument.
                paymentObject.put("params", "cshbCrdno=" + paymentObject.getString("cshbCrdno") + "&mchtNo=" + paymentObject.getString("mchtNo") + "&chargMobTrNo=" + paymentObject.getString("chargMobTrNo") + "&chargSttAmt=" + paymentObject.getString("chargSttAmt") + "&mobChargTrKndCd=" + mobChargTrKndCd);
                // 3073 is this flow's operation code; step 2 reports under 3074.
                listener.onResult(3073, 0, paymentObject.toString());

            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3073, -1, e.getJson());
        } catch (Exception e) {
            listener.onResult(3073, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010228, Constant.ERROR_CBAPP_010228_MSG).getJson());
        }
    }


    /**
     * 계좌이체 충전2
     *
     * @param data                CB앱에서 받은 계좌이체 결과 (settlebankpgsttrst:// 또는 settlebankauthrst:// 로 시작하는 JSON)
     * @param chargeSttAmount     충전금
     * @param chargeSttAmountBackUp1 추가 충전금
     * @param dscnChargAmount     충전 할인금액
     * @param PayMethodKind       결제수단종류
     * @param sessionKey          session key
     */
    public void setChargeBankWithSettle2(String data, int chargeSttAmount, int chargeSttAmountBackUp1, int dscnChargAmount, String PayMethodKind, String sessionKey) {
        // Uses the listener held in mZalbenixListener.
        setChargeBankWithSettle2(data, chargeSttAmount, chargeSttAmountBackUp1, dscnChargAmount, PayMethodKind, sessionKey, this.mZalbenixListener);
    }


    public void setChargeBankWithSettle2(String data, int chargeSttAmount, int chargeSttAmountBackUp1, int dscnChargAmount, String PayMethodKind, String sessionKey, ZalbeNixListener listener) {
        // The device and location fields are passed as null when the caller gives none.
        setChargeBankWithSettle2(data, chargeSttAmount, chargeSttAmountBackUp1, dscnChargAmount, PayMethodKind, sessionKey, null, null, null, null, listener);
    }


    public void setChargeBankWithSettle2(String data, int chargeSttAmount, int chargeSttAmountBackUp1, int dscnChargAmount, String PayMethodKind, String sessionKey, String carAppversion, String deviceOSversion, String deviceModelName, String userLocationInfo, ZalbeNixListener listener) {
        try {
            JSONObject settJsonInfo;

            // Only these two scheme prefixes are accepted. Any other input becomes empty and fails
            // with 010212. A null data throws inside the try and is reported through the generic
            // handler.
            if (data.startsWith("settlebankpgsttrst://")) {
                data = data.substring("settlebankpgsttrst://".length(), data.length());
            } else if (data.startsWith("settlebankauthrst://")) {
                data = data.substring("settlebankauthrst://".length(), data.length());
            } else {
                data = "";
            }
            if (TextUtils.isEmpty(data))
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010212, "결제 데이터가 누락되었습니다.");

            settJsonInfo = new JSONObject(data);

            String cmprgRspCd = settJsonInfo.getString("cmprgRspCd");//"0"또는 "0000000000"

            // Only "0" and "0000000000" count as success. Otherwise the message is taken from
            // cmprgRspMsg, else from rspMsg, else it stays empty. It is then URL-decoded as UTF-8,
            // so '+' becomes a space.
            if (!cmprgRspCd.equals("0000000000") && !cmprgRspCd.equals("0")) {
                String rspMsg = "";
                if (!settJsonInfo.has("cmprgRspMsg")) {
                    if (settJsonInfo.has("rspMsg"))
                        rspMsg = settJsonInfo.getString("rspMsg");
                } else {
                    rspMsg = settJsonInfo.getString("cmprgRspMsg");
                }

                // data is reused to hold the decoded error message.
                data = URLDecoder.decode(rspMsg, "UTF-8");
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010212, data);
            }

            String cmprgTrAprno = settJsonInfo.getString("cmprgTrAprno");
            String mobChargTrNo = settJsonInfo.getString("chargMobTrNo");
            String unKnown001 = "0";

            // "Y" only when PayMethodKind is exactly "03". A null PayMethodKind gives "N".
            String autoSttAthntYn = "03".equals(PayMethodKind) ? "Y" : "N";
            String autoSttYn = "N";

            // Epurse 청약 정보 초기화
            initPurseInfoAndPurseData();

            // The purse is re-read only after the returned data has passed validation, so a
            // rejected payment does not touch it.
            DataPurse purseData = EFPurse.INSTANCE.read(0);
            String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
            // The balance is zero-padded to 10 digits here: 12345 becomes "0000012345". The step-1
            // methods send it unpadded with String.valueOf.
            String purseBalance = String.format(Locale.KOREAN, "%010d", purseData.getBalEpInt());

            // 충전 최고금액 제한 50만원
            if (purseData.getBalEpInt() <= 500000 && (purseData.getBalEpInt() + chargeSttAmount) <= 500000) {
                String chargeSttTotPrice = String.valueOf(chargeSttAmount + chargeSttAmountBackUp1);
                int chargeAmount = chargeSttAmount;

                // When Common.AFFILIATES_KEY equals this value, the amount sent to the server is
                // 0. chargeSttTotPrice was already computed from the original chargeSttAmount, so
                // it still includes it. For example, 10000 and 500 give a total of "10500" and a
                // chargeAmount of 0.
                if ("1022360455".equals(Common.AFFILIATES_KEY)) {
                    chargeAmount = 0;
                }

                JSONObject paymentObject = mTransactor.setChargeBankWithSettle2(idEpString, chargeAmount, chargeSttAmountBackUp1, chargeSttTotPrice, purseBalance, Common.PAY_METHOD_CODE, sessionKey, PayMethodKind, cmprgTrAprno, mobChargTrNo, cmprgRspCd, unKnown001, autoSttAthntYn, autoSttYn, String.valueOf(chargeAmount), String.valueOf(dscnChargAmount), carAppversion, deviceOSversion, deviceModelName, userLocationInfo);
                // The server result is stored before optimizeSessionKey and onResult. If the
                // insert throws, the listener gets a 3074 failure even though the server call
                // returned.
                SQLiteHandler.INSTANCE.insertPurseData(mContext, paymentObject);

                optimizeSessionKey();

                listener.onResult(3074, 0, paymentObject.toString());
            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3074, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(3074, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010212, Constant.ERROR_CBAPP_010212_MSG).getJson());
        }
    }


    //--------------------------------------------------------------------------------------
    // 외부페이 > 무통장 (페이레터) 충전
    //--------------------------------------------------------------------------------------
    public void setChargeWithPayLetter1(int chargeSttAmount, int chargeSttAmountBackUp1, String chgMobTrRsvnCd, String stcoKeyVl, String mobChargTrKndCd) {
        setChargeWithPayLetter1(chargeSttAmount, chargeSttAmountBackUp1, chgMobTrRsvnCd, stcoKeyVl, mobChargTrKndCd, mZalbenixListener);
    }


    public void setChargeWithPayLetter1(int chargeSttAmount, int chargeSttAmountBackUp1, String chgMobTrRsvnCd, String stcoKeyVl, String mobChargTrKndCd, ZalbeNixListener listener) {

        initPurseInfoAndPurseData();    //Epurse 청약 정보 초기화
        String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

        DataPurse purseData = EFPurse.INSTANCE.read(0);    // 청약 정보가 먼저 있어야함.
        String purseBalance = String.valueOf(purseData.getBalEpInt());

        try {
            if (purseData.getBalEpInt() <= 500000 && (purseData.getBalEpInt() + chargeSttAmount) <= 500000) {          // 충전 최고금액 제한 50만원

                String chargeSttTotPrice = String.valueOf(chargeSttAmount + chargeSttAmountBackUp1);

                JSONObject paymentObject = mTransactor.setChargeWithPayLetter1(idEpString, String.valueOf(chargeSttAmount), String.valueOf(chargeSttAmountBackUp1), chargeSttTotPrice, purseBalance, chgMobTrRsvnCd, mobChargTrKndCd, stcoKeyVl);
                // The branches have no braces, so each else pairs with the nearest if. The inner
                // ifs have their own else, so the outer else belongs to the server check. A
                // chgMobTrRsvnCd equal to "1022473573" selects the nw/payLetterGlobal page. A null
                // chgMobTrRsvnCd throws inside the try and is reported as 3075 with 010230.
                if (Common.CB_API_IS_REAL_SERVER)
                    if (chgMobTrRsvnCd.equals("1022473573"))
                        paymentObject.put("url", "https://mob.prepaid-card.example:60009/nw/charg/payLetterGlobal.do");
                    else
                        paymentObject.put("url", "https://mob.prepaid-card.example:60009/charg/payLetter.do");
                else
                    if (chgMobTrRsvnCd.equals("1022473573"))
                        paymentObject.put("url", "https://dev-mob.prepaid-card.example:60009/nw/charg/payLetterGlobal.do");
                    else
                        paymentObject.put("url", "https://dev-mob.prepaid-card.example:60009/charg/payLetter.do");

                // Same as bank transfer, plus stcoKeyVl from the argument.
                paymentObject.put("params", "cshbCrdno=" + paymentObject.getString("cshbCrdno") + "&mchtNo=" + paymentObject.getString("mchtNo") + "&chargMobTrNo=" + paymentObject.getString("chargMobTrNo") + "&chargSttAmt=" + paymentObject.getString("chargSttAmt") + "&stcoKeyVl=" + stcoKeyVl + "&mobChargTrKndCd=" + mobChargTrKndCd);

                listener.onResult(3075, 0, paymentObject.toString());
            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3075, -1, e.getJson());
        } catch (Exception e) {
            listener.onResult(3075, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010230, Constant.ERROR_CBAPP_010230_MSG).getJson());
        }
    }


    /**
     * 페이레터 결제 완료
     * @param data                CB앱에서 받은 페이레터 결과 (payletterresult:// 로 시작하는 JSON)
     * @param chargeSttAmount     충전금
     * @param chargeSttAmountBackUp1 추가 충전금
     * @param dscnChargAmount     충전 할인금액
     * @param PayMethodKind       결제수단종류
     * @param sessionKey          session key
     */
    public void setChargeWithPayLetter2(String data, int chargeSttAmount, int chargeSttAmountBackUp1, int dscnChargAmount, String PayMethodKind, String sessionKey, String discountCardListRvl) {
        setChargeWithPayLetter2(data, chargeSttAmount, chargeSttAmountBackUp1, dscnChargAmount, PayMethodKind, sessionKey, discountCardListRvl, this.mZalbenixListener);
    }


    public void setChargeWithPayLetter2(String data, int chargeSttAmount, int chargeSttAmountBackUp1, int dscnChargAmount, String PayMethodKind, String sessionKey, String discountCardListRvl, ZalbeNixListener listener) {
        JSONObject settJsonInfo;

        try {
            if (data.startsWith("payletterresult://")) {
                data = data.substring("payletterresult://".length(), data.length());
            } else {
                data = "";
            }

            if (TextUtils.isEmpty(data))
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010231, "결제 데이터가 누락되었습니다.");

            settJsonInfo = new JSONObject(data);
            // Unlike bank-transfer step 2, success here is judged by rspCd, not cmprgRspCd.
            String rspCd = settJsonInfo.getString("rspCd");//"0"또는 "0000000000"
            if (rspCd.equals("0000000000") || rspCd.equals("0")) { //성공
                // All six keys are required. A missing one throws a JSONException, which is
                // reported as 3076 with 010231.
                String mobChargTrNo = settJsonInfo.getString("chargMobTrNo");
                String cmprgRspCd = settJsonInfo.getString("cmprgRspCd");
                String cmprgRspMsg = settJsonInfo.getString("cmprgRspMsg");
                String cmprgOrdrNo = settJsonInfo.getString("cmprgOrdrNo");
                String cmprgTrAprno = settJsonInfo.getString("cmprgTrAprno");
                String autoSttCtfctKeyVl = settJsonInfo.getString("autoSttCtfctKeyVl");

                // Epurse 청약 정보 초기화
                initPurseInfoAndPurseData();

                // 청약 정보가 먼저 있어야함.
                DataPurse purseData = EFPurse.INSTANCE.read(0);
                String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
                String purseBalance = String.valueOf(purseData.getBalEpInt());

                // 충전 최고금액 제한 50만원
                if (purseData.getBalEpInt() <= 500000 && (purseData.getBalEpInt() + chargeSttAmount) <= 500000) {
                    // Kept as an int here, where the other flows pass it as a String.
                    int chargeSttTotPrice = chargeSttAmount + chargeSttAmountBackUp1;

                    // Merchant number and affiliate key come from Common rather than from the
                    // returned JSON.
                    String mchtNo = Common.PAY_METHOD_CODE;
                    String cpvdIdCpin = Common.AFFILIATES_KEY;

                    JSONObject paymentObject = mTransactor.setChargeWithPayLetter2(idEpString, mobChargTrNo, chargeSttAmount, chargeSttAmountBackUp1, chargeSttTotPrice, purseBalance, "", "", cmprgRspCd, cmprgRspMsg, cmprgOrdrNo, cmprgTrAprno, autoSttCtfctKeyVl, sessionKey, discountCardListRvl, PayMethodKind, String.valueOf(chargeSttAmount), String.valueOf(dscnChargAmount), "N", mchtNo, cpvdIdCpin, "0", "N", "");
                    SQLiteHandler.INSTANCE.insertPurseData(mContext, paymentObject);

                    optimizeSessionKey();

                    listener.onResult(3076, 0, paymentObject.toString());
                } else {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
                }
            } else {
                String cmprgRspMsg = "";
                if (!settJsonInfo.has("cmprgRspMsg")) {
                    if (settJsonInfo.has("rspMsg"))
                        cmprgRspMsg = settJsonInfo.getString("rspMsg");
                } else {
                    cmprgRspMsg = settJsonInfo.getString("cmprgRspMsg");
                }

                cmprgRspMsg = URLDecoder.decode(cmprgRspMsg, "UTF-8");
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010231, cmprgRspMsg);
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3076, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(3076, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010231, Constant.ERROR_CBAPP_010231_MSG).getJson());
        }
    }


    //--------------------------------------------------------------------------------------
    // 신용카드/체크카드 충전
    //--------------------------------------------------------------------------------------

    /**
     * 신용카드/체크카드 충전
     *
     * @param chargeSttAmount        충전금
     * @param chargeSttAmountBackUp1 추가 충전금
     * @param stcoKeyVl              params 의 stcoKeyVl 값
     * @param mobChargTrKndCd        거래종류코드
     * @param userYn                 "Y" 이면 "0", 그 외 "1" 로 전달
     */
    public void setChargeCardWithSettle1(int chargeSttAmount, int chargeSttAmountBackUp1, String chgMobTrRsvnCd, String stcoKeyVl, String mobChargTrKndCd, String userYn) {
        setChargeCardWithSettle1(chargeSttAmount, chargeSttAmountBackUp1, chgMobTrRsvnCd, stcoKeyVl, mobChargTrKndCd, userYn, mZalbenixListener);
    }


    public void setChargeCardWithSettle1(int chargeSttAmount, int chargeSttAmountBackUp1, String chgMobTrRsvnCd, String stcoKeyVl, String mobChargTrKndCd, String userYn, ZalbeNixListener listener) {

        // Epurse 청약 정보 초기화
        initPurseInfoAndPurseData();
        String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

        // 청약 정보가 먼저 있어야함.
        DataPurse purseData = EFPurse.INSTANCE.read(0);
        String purseBalance = String.valueOf(purseData.getBalEpInt());

        try {
            // 충전 최고금액 제한 50만원
            if (purseData.getBalEpInt() <= 500000 && (purseData.getBalEpInt() + chargeSttAmount) <= 500000) {
                // Only an exact "Y" maps to "0"; every other value, including "y", maps to "1". A
                // null userYn throws inside the try and is reported as 3071 with 010229.
                String autoSttRegYn = userYn.equals("Y") ? "0" : "1";
                String chargeSttTotPrice = String.valueOf(chargeSttAmount + chargeSttAmountBackUp1);

                JSONObject paymentObject = mTransactor.setChargeCardWithSettle1(idEpString, String.valueOf(chargeSttAmount), String.valueOf(chargeSttAmountBackUp1), chargeSttTotPrice, purseBalance, chgMobTrRsvnCd, mobChargTrKndCd, stcoKeyVl, autoSttRegYn);
                if (Common.CB_API_IS_REAL_SERVER)
                    paymentObject.put("url", "https://mob.prepaid-card.example:60009" + "/charg/settleBankPgPayReq.do");
                else
                    paymentObject.put("url", "https://dev-mob.prepaid-card.example:60009" + "/charg/settleBankPgPayReq.do");

                // Unlike bank transfer, mobChargTrKndCd is not appended; stcoKeyVl is.
                paymentObject.put("params", "cshbCrdno=" + paymentObject.getString("cshbCrdno") + "&mchtNo=" + paymentObject.getString("mchtNo") + "&chargMobTrNo=" + paymentObject.getString("chargMobTrNo") + "&chargSttAmt=" + paymentObject.getString("chargSttAmt") + "&stcoKeyVl=" + stcoKeyVl);

                // 3071 is card step 1; step 2 reports under 3072.
                listener.onResult(3071, 0, paymentObject.toString());

            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3071, -1, e.getJson());
        } catch (Exception e) {
            listener.onResult(3071, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010229, Constant.ERROR_CBAPP_010229_MSG).getJson());
        }
    }



    /**
     * 신용카드/체크카드 충전2
     *
     * @param data                CB앱에서 받은 결제 결과 (settlebankpgsttrst:// 또는 settlebankauthrst:// 로 시작하는 JSON)
     * @param chargeSttAmount     충전금
     * @param chargeSttAmountBackUp1 추가 충전금
     * @param PayMethodKind       결제수단종류
     * @param sessionKey          session key
     */
    public void setChargeCardWithSettle2(String data, int chargeSttAmount, int chargeSttAmountBackUp1, String PayMethodKind, String sessionKey) {
        setChargeCardWithSettle2(data, chargeSttAmount, chargeSttAmountBackUp1, PayMethodKind, sessionKey, this.mZalbenixListener);
    }


    public void setChargeCardWithSettle2(String data, int chargeSttAmount, int chargeSttAmountBackUp1, String PayMethodKind, String sessionKey, ZalbeNixListener listener) {
        // The device and location fields are passed as null when the caller gives none.
        setChargeCardWithSettle2(data, chargeSttAmount, chargeSttAmountBackUp1, PayMethodKind, sessionKey, null, null, null, null, listener);
    }


    public void setChargeCardWithSettle2(String data, int chargeSttAmount, int chargeSttAmountBackUp1, String PayMethodKind, String sessionKey, String carAppversion, String deviceOSversion, String deviceModelName, String userLocationInfo, ZalbeNixListener listener) {
        try {
            // Same prefix rule as bank transfer, failing with 010299.
            if (data.startsWith("settlebankpgsttrst://")) {
                data = data.substring("settlebankpgsttrst://".length(), data.length());
            } else if (data.startsWith("settlebankauthrst://")) {
                data = data.substring("settlebankauthrst://".length(), data.length());
            } else {
                data = "";
            }

            if (TextUtils.isEmpty(data))
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010299, "결제 데이터가 누락되었습니다.");

            JSONObject settJsonInfo = new JSONObject(data);

            String rspCd = settJsonInfo.getString("rspCd"); //"0"또는 "0000000000"
            if (rspCd.equals("0000000000") || rspCd.equals("0")) { //성공
                String mobChargTrNo = settJsonInfo.getString("chargMobTrNo");

                // Epurse 청약 정보 초기화
                initPurseInfoAndPurseData();

                // 청약 정보가 먼저 있어야함.
                DataPurse purseData = EFPurse.INSTANCE.read(0);
                String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
                String purseBalance = String.format(Locale.KOREAN, "%010d", purseData.getBalEpInt());

                // 충전 최고금액 제한 50만원
                if (purseData.getBalEpInt() <= 500000 && (purseData.getBalEpInt() + chargeSttAmount) <= 500000) {
                    String chargeSttTotPrice = String.valueOf(chargeSttAmount + chargeSttAmountBackUp1);

                    // Same rule as the bank-transfer step 2. The reassignment comes after both the
                    // 500,000 check and chargeSttTotPrice, so those still use the caller's amount.
                    chargeSttAmount = "1022360455".equals(Common.AFFILIATES_KEY) ? 0 : chargeSttAmount;

                    JSONObject paymentObject = mTransactor.setChargeCardWithSettle2(idEpString, chargeSttAmount, chargeSttAmountBackUp1, chargeSttTotPrice, purseBalance, Common.PAY_METHOD_CODE, sessionKey, mobChargTrNo, carAppversion, deviceOSversion, deviceModelName, userLocationInfo);
                    SQLiteHandler.INSTANCE.insertPurseData(mContext, paymentObject);

                    optimizeSessionKey();

                    listener.onResult(3072, 0, paymentObject.toString());
                } else {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
                }
            } else {
                // An error message is chosen as in the other flows: cmprgRspMsg first, then
                // rspMsg.
                String rspMsg = "";
                if (!settJsonInfo.has("cmprgRspMsg")) {
                    if (settJsonInfo.has("rspMsg"))
                        rspMsg = settJsonInfo.getString("rspMsg");
                } else {
                    rspMsg = settJsonInfo.getString("cmprgRspMsg");
                }

                rspMsg = URLDecoder.decode(rspMsg, "UTF-8");
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010299, rspMsg);
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3072, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(3072, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010299, Constant.ERROR_CBAPP_010299_MSG).getJson());
        }
    }


    /**
     * Delegates with the listener held in mZalbenixListener.
     */
    public void setChargePhoneWithSettle1(int chargeSttAmount, int chargeSttAmountBackUp1, String chgMobTrRsvnCd, String resvYmd, String resvHms) {
        setChargePhoneWithSettle1(chargeSttAmount, chargeSttAmountBackUp1, chgMobTrRsvnCd, resvYmd, resvHms, mZalbenixListener);
    }


    public void setChargePhoneWithSettle1(int des, int fee, String phoneNo, String cellCode, String telCode,
                                          ZalbeNixListener zalbeNixListener) {
        // Runs outside the try, so anything thrown while loading purse data reaches the caller,
        // not the listener.
        initPurseInfoAndPurseData();

        String aparCardId = EFPurseInfo.INSTANCE.getIdEpString();

        DataPurse oldPurse = EFPurse.INSTANCE.read(0);

        String balEp = String.valueOf(oldPurse.getBalEpInt());
        try {
            int newBalance = oldPurse.getBalEpInt() + des;

            // Refuses the charge when the stored balance is already above 500,000 or would go
            // above it. For example, a balance of 480,000 with des 30,000 gives 510,000 and is
            // rejected, while landing on exactly 500,000 is allowed. Only des counts here, not
            // fee.
            if (oldPurse.getBalEpInt() > 500000 || newBalance > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            // The total is charge plus fee, e.g. des 10,000 and fee 500 give "10500".
            String stotEpVl = String.valueOf((des + fee));

            // The balance goes out unpadded here, e.g. "12345".
            JSONObject response = mTransactor.setChargePhoneWithSettle1(aparCardId, String.valueOf(des), String.valueOf(fee), stotEpVl, balEp,
                    phoneNo, telCode, cellCode);

            // The caller gets the server response extended with a page address and a query string.
            // The address depends only on CB_API_IS_REAL_SERVER.
            if (Common.CB_API_IS_REAL_SERVER) {
                response.put("url", "https://mob.zalbenix.co.kr:60009/charg/hectoPhoneBillReq.do");
            } else {
                response.put("url", "https://dev-mob.zalbenix.co.kr:60009/charg/hectoPhoneBillReq.do");
            }

            // All four card and transaction fields must be in the response. If one is missing,
            // getString throws and the call ends as a generic failure under 3082. celno and
            // tccMobDvCd are read from the device, not from the phoneNo or cellCode arguments.
            response.put("params", "cshbCrdno=" + response.getString("cshbCrdno") + "&" +
                    "mchtNo=" + response.getString("mchtNo") + "&" +
                    "chargMobTrNo=" + response.getString("chargMobTrNo") + "&" +
                    "chargSttAmt=" + response.getString("chargSttAmt") + "&" +
                    "mobChargTrKndCd=" + telCode + "&" +
                    "celno=" + Utility.getPhoneNumber(mContext) + "&" +
                    "tccMobDvCd=" + Utility.getTelecomCode(mContext));

            zalbeNixListener.onResult(3082, 0, response.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(3082, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException zalbenixException = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CBAPP_010229,
                    Constant.ERROR_CBAPP_010229_MSG);

            zalbeNixListener.onResult(3082, -1, zalbenixException.getJson());
        }
    }


    public void setChargePhoneWithSettle2(String aparCardId, int des, int fee, String stlmId, String kind) {

        // Same as the overload below, reporting to mZalbenixListener.
        setChargePhoneWithSettle2(aparCardId, des, fee, stlmId, kind, mZalbenixListener);
    }


    public void setChargePhoneWithSettle2(String aparCardId, int des, int fee, String stlmId, String kind, ZalbeNixListener zalbeNixListener) {
        try {

            String mchtTrNo = "";

            // strip the "hectophonebillsttrst://" prefix, the rest is the JSON result
            if (aparCardId.startsWith("hectophonebillsttrst://")) {
                mchtTrNo = aparCardId.substring(23, aparCardId.length());
            }

            // Covers both a missing prefix and a prefix with nothing after it, before any JSON
            // parsing.
            if (TextUtils.isEmpty(mchtTrNo)) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010299, "결제 데이터가 누락되었습니다.");
            }

            JSONObject mchtTrObj = new JSONObject(mchtTrNo);

            String rspCd = mchtTrObj.getString("rspCd");

            // Both the ten-digit and the single-digit zero code count as success. Any other code
            // fails, with the server's rspMsg, URL-decoded as UTF-8, as the message. A missing
            // rspCd or rspMsg makes getString throw, which ends in the generic branch with 010299.
            if (!rspCd.equals("0000000000") && !rspCd.equals("0")) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010299, URLDecoder.decode(mchtTrObj.getString("rspMsg"), "UTF-8"));
            }

            String chargMobTrNo = mchtTrObj.getString("chargMobTrNo");

            // Purse data is loaded only after the result passes, so a rejected result never
            // touches the card data.
            initPurseInfoAndPurseData();

            DataPurse oldPurse = EFPurse.INSTANCE.read(0);

            // The card id sent to the server comes from the purse info, not from the aparCardId
            // argument, which holds the callback string.
            String aparCardId2 = EFPurseInfo.INSTANCE.getIdEpString();

            // The old balance goes out zero-padded to ten digits, e.g. 12,345 becomes
            // "0000012345".
            String oldBalance = String.format(Locale.KOREAN, "%010d", oldPurse.getBalEpInt());
            String stmuCd = Common.PAY_METHOD_CODE;

            int newBalance = oldPurse.getBalEpInt() + des;

            // Same 500,000 ceiling as the first step, counting des but not fee.
            if (oldPurse.getBalEpInt() > 500000 || newBalance > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            String stotEpVl = String.valueOf((des + fee));

            JSONObject response = mTransactor.setChargePhoneWithSettle2(aparCardId2, des, fee, stotEpVl, oldBalance, stmuCd, stlmId, chargMobTrNo);

            // The response is stored and the session key step runs before the listener hears of
            // success. If either throws, the listener gets a failure instead.
            SQLiteHandler.INSTANCE.insertPurseData(mContext, response);

            optimizeSessionKey();

            zalbeNixListener.onResult(3083, 0, response.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(3083, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            ZalbenixException zalbenixException = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CBAPP_010299,
                    Constant.ERROR_CBAPP_010299_MSG);
            zalbeNixListener.onResult(3083, -1, zalbenixException.getJson());
        }
    }


    public void setChargeWithCheongju(int chargHopeAmt,
                                      int mchtCd,
                                      int stotEpVl,
                                      String stcoNo,
                                      String ppsnNm,
                                      String tlphNo,
                                      String bnkCd,
                                      String bnkAcno,
                                      String dtbrInfo,
                                      String mobChargTrKndCd) {

        // Same as the overload below, reporting to mZalbenixListener.
        this.setChargeWithCheongju(
                chargHopeAmt,
                mchtCd,
                stotEpVl,
                stcoNo,
                ppsnNm,
                tlphNo,
                bnkCd,
                bnkAcno,
                dtbrInfo,
                mobChargTrKndCd,
                mZalbenixListener);
    }


    public void setChargeWithCheongju(int chargHopeAmt,
                                      int mchtCd,
                                      int stotEpVl,
                                      String stcoNo,
                                      String ppsnNm,
                                      String tlphNo,
                                      String bnkCd,
                                      String bnkAcno,
                                      String dtbrInfo,
                                      String mobChargTrKndCd,
                                      ZalbeNixListener zalbeNixListener) {

        // Passes null for both won amounts and both phone numbers, and they are forwarded to the
        // server as they are.
        this.setChargeWithCheongju(
                chargHopeAmt,
                mchtCd,
                stotEpVl,
                stcoNo,
                ppsnNm,
                tlphNo,
                bnkCd,
                bnkAcno,
                dtbrInfo,
                mobChargTrKndCd,
                null,
                null,
                null,
                null,
                zalbeNixListener);

    }


    /**
     * Sends a charge request, then, for kinds "0" and "2", adds the page address and query string
     * the caller needs to continue payment.
     */
    public void setChargeWithCheongju(int chargHopeAmt,
                                      int mchtCd,
                                      int stotEpVl,
                                      String stcoNo,
                                      String ppsnNm,
                                      String tlphNo,
                                      String bnkCd,
                                      String bnkAcno,
                                      String dtbrInfo,
                                      String mobChargTrKndCd,
                                      String chargKrwAmt1,
                                      String chargKrwAmt2,
                                      String tlphNo1,
                                      String tlphNo2,
                                      ZalbeNixListener zalbeNixListener) {
        // Outside the try, so a failure while loading purse data reaches the caller, not the
        // listener.
        initPurseInfoAndPurseData();

        String aparCardId = EFPurseInfo.INSTANCE.getIdEpString();

        DataPurse oldPurse = EFPurse.INSTANCE.read(0);

        String balEp = String.valueOf(oldPurse.getBalEpInt());

        String chagAffcCd = Common.PAY_METHOD_CODE;
        String chnlId = Common.AFFILIATES_KEY;
        try {
            // The ceiling counts chargHopeAmt only. stotEpVl is sent but not checked. For example,
            // a balance of 495,000 with 10,000 requested is refused.
            int newBalance = oldPurse.getBalEpInt() + chargHopeAmt;

            if (oldPurse.getBalEpInt() > 500000 || newBalance > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            // Fields this charge kind does not use go out as "0" or empty strings. Their positions
            // must match the transactor's parameter order.
            JSONObject response = mTransactor.setChargePaymentSavingCard(
                    aparCardId,
                    "0",
                    String.valueOf(mchtCd),
                    stcoNo,
                    ppsnNm,
                    String.valueOf(stotEpVl),
                    "0",
                    "0",
                    "0",
                    balEp,
                    chagAffcCd,
                    chnlId,
                    tlphNo,
                    bnkAcno,
                    bnkCd,
                    "0",
                    "0",
                    dtbrInfo,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    chargKrwAmt1,
                    chargKrwAmt2,
                    tlphNo1,
                    tlphNo2);

            // Only kinds "0" and "2" add an address and a query string. Any other kind returns the
            // plain response. A null kind makes the switch throw, which ends as a generic failure
            // under 3071.
            switch (mobChargTrKndCd) {
                case "0": {
                    if (Common.CB_API_IS_REAL_SERVER) {
                        response.put("url", "https://mob.zalbenix.co.kr:60009/charg/settleBankPgPayReq.do");
                    } else {
                        response.put("url", "https://dev-mob.zalbenix.co.kr:60009/charg/settleBankPgPayReq.do");
                    }
                    // As in the phone charge, a missing response field makes getString throw and
                    // the listener gets a generic failure.
                    response.put("params", "cshbCrdno=" + response.getString("cshbCrdno") + "&" +
                            "mchtNo=" + response.getString("mchtNo") + "&" +
                            "chargMobTrNo=" + response.getString("chargMobTrNo") + "&" +
                            "chargSttAmt=" + response.getString("chargSttAmt") + "&" +
                            "stcoKeyVl=" + bnkCd);

                    break;
                }
                case "2": {
                    if (Common.CB_API_IS_REAL_SERVER) {
                        response.put("url", "https://mob.zalbenix.co.kr:60009/charg/settleBankMyAccCtfct.do");
                    } else {
                        response.put("url", "https://dev-mob.zalbenix.co.kr:60009/charg/settleBankMyAccCtfct.do");
                    }
                    response.put("params", "cshbCrdno=" + response.getString("cshbCrdno") + "&" +
                            "mchtNo=" + response.getString("mchtNo") + "&" +
                            "chargMobTrNo=" + response.getString("chargMobTrNo") + "&" +
                            "chargSttAmt=" + response.getString("chargSttAmt") + "&" +
                            "mobChargTrKndCd=" + bnkAcno);
                    break;
                }
            }

            zalbeNixListener.onResult(3071, 0, response.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(3071, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException zalbenixException = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CBAPP_010229,
                    Constant.ERROR_CBAPP_010229_MSG);

            zalbeNixListener.onResult(3071, -1, zalbenixException.getJson());
        }
    }


    /**
     *
     * @param giftNo    선물번호
     */
    public void checkSeasonTicketGiftPossible(String giftNo, ZalbeNixListener zalbeNixListener){

        try {
            // No purse data is loaded; the gift number goes to the server as given.
            JSONObject response = mTransactor.checkSeasonTicketGiftPossible(giftNo);

            zalbeNixListener.onResult(9412,
                    0, response.toString());

        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(9412, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CE_000508,
                    Constant.ERROR_CE_000508_MSG);

            zalbeNixListener.onResult(9412, -1, ce.getJson());
        }


    }



    /**
     * 무료시즌권 선물 리스트 조회. 
     * @param zalbeNixListener
     */
    public void checkSeasonTicketGiftList (ZalbeNixListener zalbeNixListener) {

        try {

            String aparCardId = EFPurseInfo.INSTANCE.getIdEpString();

            JSONObject response = mTransactor.checkSeasonTicketGiftList(aparCardId);

            zalbeNixListener.onResult(9413,
                    0, response.toString());

        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(9413, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CE_000509,
                    Constant.ERROR_CE_000509_MSG);

            zalbeNixListener.onResult(9413, -1, ce.getJson());
        }

    }


    /**
     * 시즌권 선물 취소 요청
     * @param giftNo
     * @param zalbeNixListener
     */
    public void reqSeasonTicketGiftCancel (String giftNo, String deviceId, ZalbeNixListener zalbeNixListener) {
        try {

            // The pay method code is what goes out as the mobDvIdnfVl field.
            String mobDvIdnfVl = Common.PAY_METHOD_CODE;
            String chnlId = Common.AFFILIATES_KEY;           //채널아이디

            JSONObject response = mTransactor.reqSeasonTicketGiftCancel(giftNo, mobDvIdnfVl, chnlId, deviceId);

            zalbeNixListener.onResult(9414,
                    0, response.toString());

        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(9414, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CE_000510,
                    Constant.ERROR_CE_000510_MSG);

            zalbeNixListener.onResult(9414, -1, ce.getJson());
        }
    }


    /**
     * 시즌권 선물 수락 요청
     * @param giftNo
     * @param zalbeNixListener
     */
    public void getSeasonTicketGiftAccept (String giftNo, String deviceId, ZalbeNixListener zalbeNixListener) {

        try {

            JSONObject response = mTransactor.getSeasonTicketGiftAccept(giftNo, deviceId);

            zalbeNixListener.onResult(9415,
                    0, response.toString());

        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(9415, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CE_000511,
                    Constant.ERROR_CE_000511_MSG);

            zalbeNixListener.onResult(9415, -1, ce.getJson());
        }

    }


    /**
     * 무료시즌권 선물 등록 내역 조회
     * @param name
     * @param identityId
     * @param zalbeNixListener
     */
    public void getSeasonTicketGiftDetail (String name, String identityId, ZalbeNixListener zalbeNixListener) {

        try {

            JSONObject response = mTransactor.getSeasonTicketGiftDetail(name, identityId);

            zalbeNixListener.onResult(9416,
                    0, response.toString());

        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(9416, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CE_000512,
                    Constant.ERROR_CE_000512_MSG);

            zalbeNixListener.onResult(9416, -1, ce.getJson());
        }

    }

    

    /**
     * 충전 상태 업데이트
     *
     * @param mchtTrNo
     * @param mobChargKaCd
     * @param chargHopeAmt
     * @param mchtCd
     * @param stotEpVl
     * @param rechKndCd
     * @param rstlDvCd
     * @param pmmtDt
     * @param pmmtTm
     * @param pconNo
     * @param chargKrwAmt1
     * @param chargKrwAmt2
     * @param chgAlStcoEpVl
     * @param tlphVl1
     */
    public void requestUpdateChargeState(
            String mchtTrNo,
            String mobChargKaCd,
            String chargHopeAmt,
            String mchtCd,
            String stotEpVl,
            String pconNo,
            String rechKndCd,
            String rstlDvCd,
            String pmmtDt,
            String pmmtTm,
            String chargKrwAmt1,
            String chargKrwAmt2,
            String chgAlStcoEpVl,
            String tlphVl1) {

        // Same as the overload below, reporting to mZalbenixListener.
        this.requestUpdateChargeState(
                mchtTrNo,
                mobChargKaCd,
                chargHopeAmt,
                mchtCd,
                stotEpVl,
                pconNo,
                rechKndCd,
                rstlDvCd,
                pmmtDt,
                pmmtTm,
                chargKrwAmt1,
                chargKrwAmt2,
                chgAlStcoEpVl,
                tlphVl1,
                mZalbenixListener);

    }


    /**
     * @param zalbeNixListener
     */
    public void requestUpdateChargeState(
            String mchtTrNo,
            String mobChargKaCd,
            String chargHopeAmt,
            String mchtCd,
            String stotEpVl,
            String pconNo,
            String rechKndCd,
            String rstlDvCd,
            String pmmtDt,
            String pmmtTm,
            String chargKrwAmt1,
            String chargKrwAmt2,
            String chgAlStcoEpVl,
            String tlphVl1,
            ZalbeNixListener zalbeNixListener
    ) {

        // Outside the try, so a failure while loading purse data reaches the caller, not the
        // listener.
        initPurseInfoAndPurseData();

        DataPurse oldPurse = EFPurse.INSTANCE.read(0);

        String aparCardId = EFPurseInfo.INSTANCE.getIdEpString();
        // Zero-padded to ten digits, e.g. 7,000 becomes "0000007000".
        String balEp = String.format(Locale.KOREAN, "%010d", oldPurse.getBalEpInt());

        try {
            // The requested amount arrives as a string and is parsed before the 500,000 ceiling is
            // applied.
            int newBalance = NumberUtil.parseInt(chargHopeAmt) + oldPurse.getBalEpInt();

            if (oldPurse.getBalEpInt() > 500000 || newBalance > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            JSONObject response = mTransactor.requestUpdateChargeState(
                    aparCardId,
                    mchtTrNo,
                    mobChargKaCd,
                    chargHopeAmt,
                    mchtCd,
                    stotEpVl,
                    pconNo,
                    rechKndCd,
                    rstlDvCd,
                    balEp,
                    pmmtDt,
                    pmmtTm,
                    chargKrwAmt1,
                    chargKrwAmt2,
                    chgAlStcoEpVl,
                    tlphVl1);

            // The result is stored before the session key step, and the listener is told only
            // after both succeed.
            SQLiteHandler.INSTANCE.insertPurseData(mContext, response);

            optimizeSessionKey();

            zalbeNixListener.onResult(3054, 0, response.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(3054, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException zalbenixException = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CBAPP_01060,
                    Constant.ERROR_CBAPP_01060_MSG);
            zalbeNixListener.onResult(3054, -1, zalbenixException.getJson());
        }
    }


    /**
     * 카드에 금액 충전.
     *
     * @param chargHopeAmt 충전희망금액
     * @param stcoKeyVl    쿠폰번호
     * @param mchtCd       가맹점코드
     * @param chnlId       채널ID
     */
    public void setChargePaymentCoupon(String chargHopeAmt, String stcoKeyVl, String mchtCd, String chnlId, String mobChargTrKndCd) {

        // Same as the overload below, reporting to mZalbenixListener.
        this.setChargePaymentCoupon(chargHopeAmt, stcoKeyVl, mchtCd, chnlId, mobChargTrKndCd, mZalbenixListener);
    }


    /**
     * 카드에 금액 충전.
     *
     * @param chargHopeAmt 충전희망금액
     * @param stcoKeyVl    쿠폰번호
     * @param mchtCd       가맹점코드
     * @param chnlId       채널ID
     * @param mobChargTrKndCd
     * @param zalbeNixListener
     */
    public void setChargePaymentCoupon(String chargHopeAmt, String stcoKeyVl, String mchtCd, String chnlId, String mobChargTrKndCd, ZalbeNixListener zalbeNixListener) {
        initPurseInfoAndPurseData();

        EFPurse efPurse = EFPurse.INSTANCE;
        DataPurse oldPurse = efPurse.read(0);

        String aparCardId = EFPurseInfo.INSTANCE.getIdEpString();

        String oldBalEp = String.format(Locale.KOREAN, "%010d", oldPurse.getBalEpInt());

        try {

            // Only the stored balance is checked here, and a balance of exactly 500,000 is already
            // refused. The coupon amount is not added.
            if (oldPurse.getBalEpInt() >= 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            // The payment method is always the coupon code, whatever the caller passes.
            String chargPayMethodCd = Common.MOB_CHARG_TR_KND_CD.CHARGE_COUPON;

            JSONObject response = mTransactor.setChargePaymentCoupon(aparCardId, chargHopeAmt, stcoKeyVl, mchtCd, chargPayMethodCd, oldBalEp, chnlId, mobChargTrKndCd);

            // Must run before the second read below, or the reported amount would not reflect the
            // stored result.
            SQLiteHandler.INSTANCE.insertPurseData(mContext, response);

            optimizeSessionKey();

            DataPurse newPurse = efPurse.read(0);

            // Reports the change between the two reads as the charged amount. For example, 20,000
            // before and 25,000 after gives "5000".
            response.put("chargRqstAmt", String.valueOf(newPurse.getBalEpInt() - oldPurse.getBalEpInt()));

            zalbeNixListener.onResult(3025, 0, response.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(3025, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException zalbenixException = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CBAPP_01037,
                    Constant.ERROR_CBAPP_01037_MSG);

            zalbeNixListener.onResult(3025, -1, zalbenixException.getJson());
        }
    }



    /**
     * OCB 적립금 조회
     *
     * @param recverCdNo
     * @param crdno
     * @param affcCd
     * @param chnlId
     */
    public void getOCBPointInZalbenix(String recverCdNo, String crdno, String affcCd, String chnlId) {

        // Same as the overload below, reporting to mZalbenixListener.
        this.getOCBPointInZalbenix(recverCdNo, crdno, affcCd, chnlId, mZalbenixListener);
    }


    /**
     * OCB 적립금 조회
     *
     * @param recverCdNo      결제수단인식자
     * @param crdno           OCB카드번호
     * @param chnlId          채널id
     * @param affcCd          제휴코드(가맹점등록키)
     * @param zalbeNixListener
     */
    public void getOCBPointInZalbenix(String recverCdNo,
                                     String crdno,
                                     String affcCd,
                                     String chnlId,
                                     ZalbeNixListener zalbeNixListener) {

        // Only purse info is loaded, since this lookup reads no balance. It is outside the try, so
        // a failure here reaches the caller.
        initPurseInfo();

        String aparCardId = EFPurseInfo.INSTANCE.getIdEpString();

        try {

            JSONObject response = mTransactor.getOCBPointInZalbenix(aparCardId, recverCdNo, crdno, affcCd, chnlId);

            zalbeNixListener.onResult(3045, 0, response.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(3045, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException zalbenixException = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CBAPP_01061,
                    Constant.ERROR_CBAPP_01061_MSG);

            zalbeNixListener.onResult(3045, -1, zalbenixException.getJson());
        }
    }


    public void setChargePointPaymentOCBToCBInZalbenix(String rdmnUseRqstMnyVl,
                                                      String recverCdNo,
                                                      String crdno,
                                                      String affcCd,
                                                      String b2mPushPmsnYn,
                                                      String recvCellno,
                                                      String pmmtDt,
                                                      String pmmtTm,
                                                      String mcntKeyVl,
                                                      String mcntTrNo,
                                                      String ltmsSlipNo,
                                                      String chnlId,
                                                      String ltmsUserTrNo) {

        // Same as the overload below, reporting to mZalbenixListener.
        this.setChargePointPaymentOCBToCBInZalbenix(rdmnUseRqstMnyVl, recverCdNo, crdno, affcCd, b2mPushPmsnYn, recvCellno,
                pmmtDt, pmmtTm, mcntKeyVl, mcntTrNo, ltmsSlipNo, chnlId, ltmsUserTrNo, mZalbenixListener);
    }


    /**
     * OCB to CB 적립금 충전
     *
     * @param rdmnUseRqstMnyVl 지급요청금액
     * @param recverCdNo       결제수단인식자
     * @param crdno            카드번호
     * @param affcCd           가맹점등록키
     * @param b2mPushPmsnYn    구매고객 푸시메시지 발송여부
     * @param recvCellno       수신휴대폰번호
     * @param pmmtDt           결제일자
     * @param pmmtTm           결제시각
     * @param mcntKeyVl        가맹점key값
     * @param mcntTrNo         가맹점거래번호
     * @param ltmsSlipNo       포인트거래일련번호
     * @param chnlId           채널ID
     * @param ltmsUserTrNo     제휴사번호
     */
    public void setChargePointPaymentOCBToCBInZalbenix(String rdmnUseRqstMnyVl,
                                                      String recverCdNo,
                                                      String crdno,
                                                      String affcCd,
                                                      String b2mPushPmsnYn,
                                                      String recvCellno,
                                                      String pmmtDt,
                                                      String pmmtTm,
                                                      String mcntKeyVl,
                                                      String mcntTrNo,
                                                      String ltmsSlipNo,
                                                      String chnlId,
                                                      String ltmsUserTrNo,
                                                      ZalbeNixListener zalbeNixListener) {
        initPurseInfoAndPurseData();

        String aparCardId = EFPurseInfo.INSTANCE.getIdEpString();

        DataPurse oldPurse = EFPurse.INSTANCE.read(0);

        // Sent unpadded, e.g. "12345".
        String balEp = String.valueOf(oldPurse.getBalEpInt());

        try {

            // The ceiling uses the requested payout amount. For example, a balance of 499,000 with
            // "2000" requested gives 501,000 and is refused.
            int newBalance = NumberUtil.parseInt(rdmnUseRqstMnyVl) + oldPurse.getBalEpInt();

            if (oldPurse.getBalEpInt() > 500000 || newBalance > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            JSONObject response = mTransactor.setChargePointPaymentOCBToCBInZalbenix(aparCardId, rdmnUseRqstMnyVl, recverCdNo, crdno, balEp,
                    affcCd, b2mPushPmsnYn, recvCellno, pmmtDt, pmmtTm, mcntKeyVl, mcntTrNo, ltmsSlipNo, chnlId, ltmsUserTrNo);

            // The result is stored and the session key step runs before the listener hears of
            // success.
            SQLiteHandler.INSTANCE.insertPurseData(mContext, response);

            optimizeSessionKey();

            zalbeNixListener.onResult(3039, 0, response.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(3039, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException zalbenixException = new ZalbenixException(
                    Constant.ERROR_API,
                    Constant.ERROR_CBAPP_01020,
                    Constant.ERROR_CBAPP_01020_MSG);

            zalbeNixListener.onResult(3039, -1, zalbenixException.getJson());
        }
    }




    /**
     * 롯데멤버스 포인트 조회
     *
     */
    public void getLotteMembersPointInZalbenix() {

        // Same as the overload below, reporting to mZalbenixListener.
        this.getLotteMembersPointInZalbenix(mZalbenixListener);
    }


    /**
     * @param zalbeNixListener
     */
    public void getLotteMembersPointInZalbenix(ZalbeNixListener zalbeNixListener) {
        // Loads purse info and membership info, since the request needs both the card id and the
        // membership card number.
        initPurseInfoAndMembersInfo();

        String aparCardId = EFPurseInfo.INSTANCE.getIdEpString();

        String mbshNo = EFMembersInfo.INSTANCE.getCardNumberString();

        try {

            JSONObject response = mTransactor.getLotteMembersPointInZalbenix(aparCardId, mbshNo);

            zalbeNixListener.onResult(7007, 0, response.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(7007, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException zalbenixException = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CBAPP_99006,
                    Constant.ERROR_CBAPP_99006_MSG);
            zalbeNixListener.onResult(7007, -1, zalbenixException.getJson());
        }
    }


    public void getRegisterLTMSInZalbenix() {
        // Reports to mZalbenixListener.
        this.getRegisterLTMSInZalbenix(mZalbenixListener);
    }

	
	public void getRegisterLTMSInZalbenix(ZalbeNixListener callback) {
		initPurseInfoAndMembersInfo();

		try {
			String iDEpString = EFPurseInfo.INSTANCE.getIdEpString();
			String cardNumberString = EFMembersInfo.INSTANCE.getCardNumberString();
			// This keeps characters 2 through 5 (four characters). A service code shorter than six
			// characters throws, and the generic catch reports it as 99008.
			String serviceCodeString = EFMembersInfo.INSTANCE.getServiceCodeString().substring(2, 6);

			JSONObject jsonObjectRet = mTransactor.getRegisterLTMSInZalbenix(iDEpString, cardNumberString, serviceCodeString);
			// errorCode 0 means success and -1 means failure. Both registration calls share action
			// 7006.
			callback.onResult(7006, 0, jsonObjectRet.toString());
		} catch (NetworkException e) {
			callback.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			callback.onResult(7006, -1, e.getJson());
		} catch (Exception e) {
			callback.onResult(7006, -1,
					new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99008, Constant.ERROR_CBAPP_99008_MSG).getJson());
		}
	}


	/**
	 * Overloads without a callback use mZalbenixListener, which must be set before they are called.
	 */
	@Deprecated
	public void setRegisterLTMS() {
		setRegisterLTMS(mZalbenixListener);
	}


	public void setRegisterLTMS(ZalbeNixListener callback) {
		initPurseInfoAndMembersInfo();

		try {
			String iDEpString = EFPurseInfo.INSTANCE.getIdEpString();
			String cardNumberString = EFMembersInfo.INSTANCE.getCardNumberString();
			String serviceCodeString = EFMembersInfo.INSTANCE.getServiceCodeString().substring(2, 6);
			String expiryDateString = EFMembersInfo.INSTANCE.getExpiryDateString();

			JSONObject jsonObjectRet = mTransactor.setRegisterLTMS(iDEpString, cardNumberString, serviceCodeString, expiryDateString);
			callback.onResult(7006, 0, jsonObjectRet.toString());
		} catch (NetworkException e) {
			callback.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			callback.onResult(7006, -1, e.getJson());
		} catch (Exception e) {
			callback.onResult(7006, -1,
					new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99008, Constant.ERROR_CBAPP_99008_MSG).getJson());
		}
	}


	public void setLpointJoinInZalbenix(String cprncOwnMbrYn, String cprncJrsDvCd, String cdcoKeyVl, String samCdcoKeyVl,
			String samKsmSmIDEp, String useMnsRegId, String trseIntPsnInfVlCnt, 
			String trBfPt, String trAfPt, String acupPt, String useAmt, String totPt, String uspPt,
			String cprncMbrDgn, String tmnRegNtEp) {
		setLpointJoinInZalbenix(cprncOwnMbrYn, cprncJrsDvCd, cdcoKeyVl, samCdcoKeyVl, samKsmSmIDEp, 
				useMnsRegId, trseIntPsnInfVlCnt, trBfPt, trAfPt, acupPt, useAmt, 
				totPt, uspPt, cprncMbrDgn, tmnRegNtEp, mZalbenixListener);
	}


	public void setLpointJoinInZalbenix(String cprncOwnMbrYn, String cprncJrsDvCd, String cdcoKeyVl, String samCdcoKeyVl,
			String samKsmSmIDEp, String useMnsRegId, String trseIntPsnInfVlCnt,
			String trBfPt, String trAfPt, String acupPt, String useAmt, String totPt, String uspPt,
			String cprncMbrDgn, String tmnRegNtEp,
			ZalbeNixListener callback) {
		
		initPurseInfoAndMembersInfo();

		try {
			EFPurseInfo efPurseInfo = EFPurseInfo.INSTANCE;
			String iDEpString  = efPurseInfo.getIdEpString();
			String iDCenterString = efPurseInfo.getIdCenterString();
			
			EFMembersInfo efMembersInfo = EFMembersInfo.INSTANCE;
			String samMembersNumberString = efMembersInfo.getCardNumberString();
			// Same four-character slice as in the registration calls. A shorter code ends in
			// 99007.
			String serviceCodeString = efMembersInfo.getServiceCodeString().substring(2, 6);
			String expiryDateString = efMembersInfo .getExpiryDateString();

			// Arguments are positional. The fixed "Y" values and the two trailing empty strings
			// must stay in the slots the transactor expects.
			JSONObject jsonObjectRet = mTransactor.setLpointJoinInZalbenix(iDEpString, iDCenterString, cprncOwnMbrYn, cprncJrsDvCd,
					cdcoKeyVl, samCdcoKeyVl, samKsmSmIDEp, samMembersNumberString, serviceCodeString, expiryDateString, 
					useMnsRegId, trseIntPsnInfVlCnt, trBfPt, "Y", trAfPt, acupPt, "Y", useAmt, totPt, uspPt, cprncMbrDgn, tmnRegNtEp, "", "");
			// Membership join results use action 7005.
			callback.onResult(7005, 0, jsonObjectRet.toString());
		} catch (NetworkException e) {
			callback.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			callback.onResult(7005, -1, e.getJson());
		} catch (Exception e) {
			callback.onResult(7005, -1,
					new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99007, Constant.ERROR_CBAPP_99007_MSG).getJson());
		}
	}


	public void setWebPayment(String amount, String vat, String trAmt, String odno, String phoneno, 
			String accType, String fntrPayWayCd, String fntrPayWayMchtId, String fntrPayWayBilKeyVl) {
		setWebPayment(amount, vat, trAmt, odno, phoneno, 
				accType, fntrPayWayCd, fntrPayWayMchtId, fntrPayWayBilKeyVl, mZalbenixListener);
	}

	
	public void setWebPayment(String amount, String vat, String trAmt, String odno, String phoneno, 
			String accType, String fntrPayWayCd, String fntrPayWayMchtId, String fntrPayWayBilKeyVl,
			ZalbeNixListener callback) {
		

		// This step, the session key lookup and the balance arithmetic all run before the try.
		// Anything they throw reaches the caller, and the callback is never invoked.
		initPurseInfoAndPurseData();

		// The stored session key for tag "01" is reused when present. Otherwise a purchase session
		// key is fetched.
		DataSessionKey sessionKey = EBSessionKey.INSTANCE.readForTag("01");
		if(sessionKey == null){
			sessionKey = SessionController.getPurchaseSessionKey(mContext);
		}
		DataPurse dataPurse = EFPurse.INSTANCE.read(0);

		EFPurseInfo efPurseInfo = EFPurseInfo.INSTANCE;

		String iDEpEnc  = efPurseInfo.getIdEpString();
		// The counter is zero-padded to ten digits, e.g. 42 becomes "0000000042".
		String tn = String.format(Locale.KOREAN, "%010d", sessionKey.getNtEpInt());
		String userUsetypeEnc  =  efPurseInfo.getUserCodeString();
		String balanceBeforeEnc  = String.valueOf(dataPurse.getBalEpInt());
		// The expected balance is computed locally before the server call, e.g. 10000 - 3000 =
		// 7000. The server response does not change it.
		String balanceAfterEnc  = String.valueOf(dataPurse.getBalEpInt() - NumberUtil.parseInt(trAmt));
		String progStrtdt = mFormatter.format(new Date());

		try {
			JSONObject json = mTransactor.getPaymentRegist(iDEpEnc, amount, vat, trAmt, odno, phoneno, accType,
					balanceBeforeEnc, balanceAfterEnc, tn, userUsetypeEnc, fntrPayWayCd, fntrPayWayMchtId, fntrPayWayBilKeyVl);

			SQLiteHandler dbHandler = SQLiteHandler.INSTANCE;
			// The server response is stored as purse data, and the purse is reloaded right after
			// so later reads see the new state.
			dbHandler.insertPurseData(mContext, json);
			dbHandler.getPurse();

			// The flags are set before insertSession so that the stored row carries them.
			// optimizeSessionKey then runs on the updated store.
			sessionKey.setUseYN("Y");
			sessionKey.setSyncYn("Y");
			dbHandler.insertSession(sessionKey);
			optimizeSessionKey();

			// From here on the purse data and session key are already stored. Anything thrown
			// below, such as a ClassCastException when the application does not implement
			// IZalbenixApplication, still reports failure 02007 to the callback.
			final ZalbenixHceInterface zalbenixHCEService = ((IZalbenixApplication) mContext.getApplicationContext()).getZalbenixManager();

			// After the payment, trigger an auto charge or a limit restore depending on the user's settings
			getUserInfoLookupInApp(new ZalbeNixListener(){

				@Override
				public void onResult(int actionCode, int errorCode, String result) {
					// A failed user lookup skips both the auto charge and the limit restore
					// without telling the caller.
					if(errorCode == 0)
					{
						try {
							JSONObject jsonObjResult = new JSONObject(result);
							// Only "N" takes the auto-charge path. Any other value, including a
							// missing key (optString gives ""), takes the limit-restore path.
							String commCardYn = jsonObjResult.optString("pdpmDvCd");
							if("N".equals(commCardYn))
							{
								if("Y".equals(jsonObjResult.optString("autoChargStgupYn")) )
								{
									// A missing or non-numeric threshold throws here. The empty
									// catch below swallows it, so no auto charge happens.
									int orgChargStnd = Integer.parseInt(jsonObjResult.optString("autoChargDlmAmt"));


									// The charge fires only when the current balance is strictly
									// below the threshold. A balance equal to it is left alone.
									if(Integer.parseInt(zalbenixHCEService.getZalbenixBalance()) < orgChargStnd) {
										String autoChargeAmt  = jsonObjResult.optString("autoChargAmt");
										String autoChargeMchtNo  = jsonObjResult.optString("autoChargMchtNo");
										String autoChargeCdcoKeyVl  = jsonObjResult.optString("autoChargCdcoKeyVl");
										String autoChargeMchtFeeInf   = jsonObjResult.optString("autoChargFeeInf");
										String autoChargeMchtFrnmNm   = jsonObjResult.optString("autoChargMchtFrnmNm");

										requestChargeAutoPayment(zalbenixHCEService, autoChargeAmt, autoChargeMchtNo, autoChargeCdcoKeyVl,
												autoChargeMchtFeeInf, autoChargeMchtFrnmNm);
									}
								}
							}
							else
							{
								if("Y".equals(jsonObjResult.optString("dpmCrdRegYn")) &&
										"Y".equals(jsonObjResult.optString("autoLimitRstnPsbYn")) ) {
									requestLimitRestore(zalbenixHCEService, "20", jsonObjResult.optString("dpmMchtNo"));
								}
							}
						} catch (Exception e) {}
					}
				}
			});


			// The caller receives the server response plus these locally computed values.
			json.put("tcrdUsrDvCd", userUsetypeEnc);
			json.put("crdTrseq", tn);
			json.put("trBfAmt", balanceBeforeEnc);
			json.put("trAfAmt", balanceAfterEnc);
			json.put("trStrtDtti", progStrtdt);
			// Web payments report under action 4006.
			callback.onResult(4006, 0, json.toString());
		} catch (NetworkException e) {
			callback.onResult(1300, -1, e.getJson());
		}  catch (ZalbenixException e) {
			callback.onResult(4006, -1, e.getJson());
		} catch (Exception e) {
			callback.onResult(4006, -1, 
					new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02007, Constant.ERROR_CBAPP_02007_MSG).getJson());
		}

		
	}

	
	public void locapayPaymentStep1(String amount, String vat, String trAmt, String accType, String fninNo,
			String appNo, String accMchtNo, String lprdDcnoEncPan, String lprdAprvno, 
			String prftMchtId, String prftMchtUserNo, String prftCdcoKeyVl, String cardSmId, String cardTrSeq,
			String cardPrdrCd, String epBaseCd, String epTmnlNo, String zalbenixMchtNo, String gMchtFranchNo) {
		locapayPaymentStep1(amount, vat, trAmt, accType, fninNo,
				appNo, accMchtNo, lprdDcnoEncPan, lprdAprvno,
				prftMchtId, prftMchtUserNo, prftCdcoKeyVl, cardSmId, cardTrSeq,
				cardPrdrCd, epBaseCd, epTmnlNo, zalbenixMchtNo, gMchtFranchNo, mZalbenixListener);
	}


	public void locapayPaymentStep1(String amount, String vat, String trAmt, String accType, String fninNo,
			String appNo, String accMchtNo, String lprdDcnoEncPan, String lprdAprvno, 
			String prftMchtId, String prftMchtUserNo, String prftCdcoKeyVl, String cardSmId, String cardTrSeq,
			String cardPrdrCd, String epBaseCd, String epTmnlNo, String zalbenixMchtNo, String gMchtFranchNo, 
			ZalbeNixListener callback) {
		
		initPurseInfoAndPurseData();

		DataSessionKey sessionKey = EBSessionKey.INSTANCE.readForTag("01");
		if(sessionKey == null){
			sessionKey = SessionController.getPurchaseSessionKey(mContext);
		}
		// The amount sent to the server is amount plus vat, e.g. 9091 + 909 = 10000.
		// requestLocapayChargeOpenBanking does the opposite and subtracts vat from the total.
		String realPayAmt = String.valueOf(NumberUtil.parseInt(amount)+ NumberUtil.parseInt(vat));
		DataPurse dataPurse = EFPurse.INSTANCE.read(0);
	

		EFPurseInfo efPurseInfo = EFPurseInfo.INSTANCE;
	
		String iDEpEnc  = efPurseInfo.getIdEpString();
		String tn = String.format(Locale.KOREAN, "%010d", sessionKey.getNtEpInt());
		String userUsetypeEnc  =  efPurseInfo.getUserCodeString();
		String balanceBeforeEnc  = String.valueOf(dataPurse.getBalEpInt());
		// The expected balance here is reduced by realPayAmt, not by trAmt as in setWebPayment.
		String balanceAfterEnc  = String.valueOf(dataPurse.getBalEpInt() - NumberUtil.parseInt(realPayAmt));

		try {

			JSONObject jsonObjectStep1Result = mTransactor.locapayPaymentStep1(iDEpEnc, "1", amount, vat, realPayAmt,
					balanceBeforeEnc, balanceAfterEnc, accType, fninNo, appNo, Common.AFFILIATES_KEY, tn, userUsetypeEnc,
					accMchtNo, lprdDcnoEncPan, lprdAprvno, prftMchtId, prftMchtUserNo, prftCdcoKeyVl, cardSmId, cardTrSeq,
					cardPrdrCd, epBaseCd, epTmnlNo, iDEpEnc, zalbenixMchtNo, gMchtFranchNo);

			SQLiteHandler dbHandler = SQLiteHandler.INSTANCE;
			dbHandler.insertPurseData(mContext, jsonObjectStep1Result);
			dbHandler.getPurse();

			sessionKey.setUseYN("Y");
			sessionKey.setSyncYn("Y");
			dbHandler.insertSession(sessionKey);
			optimizeSessionKey();

			final ZalbenixHceInterface zalbenixHCEService = ((IZalbenixApplication) mContext.getApplicationContext()).getZalbenixManager();

			// After the payment, trigger an auto charge or a limit restore depending on the user's settings
			getUserInfoLookupInApp(new ZalbeNixListener(){

				@Override
				public void onResult(int actionCode, int errorCode, String result) {
					if(errorCode == 0)
					{
						try {
							JSONObject jsonObjResult = new JSONObject(result);
							String commCardYn = jsonObjResult.optString("pdpmDvCd");
							if("N".equals(commCardYn))
							{
								if("Y".equals(jsonObjResult.optString("autoChargStgupYn")) )
								{									
									int orgChargStnd = Integer.parseInt(jsonObjResult.optString("autoChargDlmAmt"));																		
									
									if(Integer.parseInt(zalbenixHCEService.getZalbenixBalance()) < orgChargStnd) {														
										String autoChargeAmt  = jsonObjResult.optString("autoChargAmt");
										String autoChargeMchtNo  = jsonObjResult.optString("autoChargMchtNo");
										String autoChargeCdcoKeyVl  = jsonObjResult.optString("autoChargCdcoKeyVl");
										String autoChargeMchtFeeInf   = jsonObjResult.optString("autoChargFeeInf");	
										String autoChargeMchtFrnmNm   = jsonObjResult.optString("autoChargMchtFrnmNm");						
										
										requestChargeAutoPayment(zalbenixHCEService, autoChargeAmt, autoChargeMchtNo, autoChargeCdcoKeyVl, autoChargeMchtFeeInf, autoChargeMchtFrnmNm);
									}	
								}
							}
							else
							{								
								if("Y".equals(jsonObjResult.optString("dpmCrdRegYn")) && 
										"Y".equals(jsonObjResult.optString("autoLimitRstnPsbYn")) ) {
									requestLimitRestore(zalbenixHCEService, "20", jsonObjResult.optString("dpmMchtNo"));
								}
							}
						} catch (Exception e) {}
					}
				}
			});

			
			// Step 1, step 2 and cancel all report success under action 4022.
			callback.onResult(4022, 0, jsonObjectStep1Result.toString());
		} catch (NetworkException e) {
			callback.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			callback.onResult(4022, -1, e.getJson());
		} catch (Exception e) {
			callback.onResult(4022, -1,
					new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02007, Constant.ERROR_CBAPP_02007_MSG).getJson());
		}
	}


	public void locapayPaymentStep2(String amount, String vat, String balPyKndCd, String abRkCd, String payAmt,
			String dpsAcno, String balPyAftAm, String balPyBfAm, String balPyNm, String balPyMemo,
			String entrTraRegId, String epUseTraRegId,
			String cardSmId, String cardTrSeq, String cardPrdrCd, String epBaseCd, String epTmnlNo) {
		locapayPaymentStep2(amount, vat, balPyKndCd, abRkCd, payAmt,
				dpsAcno, balPyAftAm, balPyBfAm, balPyNm, balPyMemo,
				entrTraRegId, epUseTraRegId,
				cardSmId, cardTrSeq, cardPrdrCd, epBaseCd, epTmnlNo, mZalbenixListener);
	}


	public void locapayPaymentStep2(String amount, String vat, String balPyKndCd, String abRkCd, String payAmt,
			String dpsAcno, String balPyAftAm, String balPyBfAm, String balPyNm, String balPyMemo,
			String entrTraRegId, String epUseTraRegId,
			String cardSmId, String cardTrSeq, String cardPrdrCd, String epBaseCd, String epTmnlNo, ZalbeNixListener callback) {
		
		initPurseInfoAndPurseData();
		DataSessionKey sessionKey = EBSessionKey.INSTANCE.readForTag("01");
		if(sessionKey == null){
			sessionKey = SessionController.getPurchaseSessionKey(mContext);
		}
		DataPurse dataPurse = EFPurse.INSTANCE.read(0);
		EFPurseInfo efPurseInfo = EFPurseInfo.INSTANCE;
		String iDEpEnc  = efPurseInfo.getIdEpString();
		String tn = String.format(Locale.KOREAN, "%010d", sessionKey.getNtEpInt());
		String userUsetypeEnc  =  efPurseInfo.getUserCodeString();
		String balanceBeforeEnc  = String.valueOf(dataPurse.getBalEpInt());
		// Step 2 reduces the expected balance by payAmt rather than by amount plus vat.
		String balanceAfterEnc  = String.valueOf(dataPurse.getBalEpInt() - NumberUtil.parseInt(payAmt));
		try {
			
			JSONObject jsonObjectStep2Result = mTransactor.locapayPaymentStep2(iDEpEnc, amount, vat, balPyKndCd, abRkCd, payAmt,
					balanceBeforeEnc, balanceAfterEnc, dpsAcno, balPyAftAm, balPyBfAm, balPyNm, balPyMemo, tn, userUsetypeEnc,
					entrTraRegId, epUseTraRegId, cardSmId, cardTrSeq, cardPrdrCd, epBaseCd, epTmnlNo);
			
			SQLiteHandler dbHandler = SQLiteHandler.INSTANCE;
			dbHandler.insertPurseData(mContext, jsonObjectStep2Result);
			dbHandler.getPurse();

			sessionKey.setUseYN("Y");
			sessionKey.setSyncYn("Y");
			dbHandler.insertSession(sessionKey);
			optimizeSessionKey();

			callback.onResult(4022, 0, jsonObjectStep2Result.toString());
		} catch (NetworkException e) {
			callback.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			callback.onResult(4022, -1, e.getJson());
		} catch (Exception e) {
			callback.onResult(4022, -1,
					new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02007, Constant.ERROR_CBAPP_02007_MSG).getJson());
		}
		
	}


	public void locapayPaymentCancel(String SMID, String trSeq, String prdrCd, String epBaseCd, 
			String epTmnlNo, String entrTranRegId, String orgTran) {
		locapayPaymentCancel(SMID, trSeq, prdrCd, epBaseCd, 
				epTmnlNo, entrTranRegId, orgTran, mZalbenixListener);
	}


	public void locapayPaymentCancel(String SMID, String trSeq, String prdrCd, String epBaseCd, 
			String epTmnlNo, String entrTranRegId, String orgTran, ZalbeNixListener callback) {
		

		initPurseInfoAndPurseData();
		// Cancel reads no purse balance and computes no expected amounts. It only stores the
		// response and marks the session key.
		DataSessionKey sessionKey = EBSessionKey.INSTANCE.readForTag("01");
		if(sessionKey == null){
			sessionKey = SessionController.getPurchaseSessionKey(mContext);
		}
		
		try {
			
			JSONObject jsonObjectStep2Result = mTransactor.locapayPaymentCancel(SMID, trSeq, prdrCd, epBaseCd, epTmnlNo, entrTranRegId, orgTran);
			
			SQLiteHandler dbHandler = SQLiteHandler.INSTANCE;
			dbHandler.insertPurseData(mContext, jsonObjectStep2Result);
			dbHandler.getPurse();

			sessionKey.setUseYN("Y");
			sessionKey.setSyncYn("Y");
			dbHandler.insertSession(sessionKey);
			optimizeSessionKey();
			
			callback.onResult(4022, 0, jsonObjectStep2Result.toString());
		} catch (NetworkException e) {
			callback.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			callback.onResult(4022, -1, e.getJson());
		} catch (Exception e) {
			callback.onResult(4022, -1,
					new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02007, Constant.ERROR_CBAPP_02007_MSG).getJson());
		}

	}



    /**
     * This method charges the purse by credit card for the configured amount plus fee, then
     * notifies the HCE listener of the new balance.
     */
    private void requestChargeAutoPayment(ZalbenixHceInterface zalbenixHCE, String autoChargeAmt, String autoChargeMchtNo,
                                          String autoChargeCdcoKeyVl, String autoChargeMchtFeeInf, String autoChargeMchtFrnmNm) {
        int orgChargeAmt = Integer.parseInt(autoChargeAmt);
        // fee info is a percentage added on top of the charge amount
        int stageAmt = (int) (orgChargeAmt * (Double.valueOf(autoChargeMchtFeeInf) / 100)) + orgChargeAmt;
        int feeAmt = stageAmt - orgChargeAmt;
        setChargeEasyPaymentCreditCard(String.valueOf(orgChargeAmt), String.valueOf(feeAmt),
                String.valueOf(stageAmt), "01", Common.PAY_METHOD_CODE, autoChargeMchtNo, autoChargeCdcoKeyVl,
                "", "0", Common.AFFILIATES_KEY, "N", autoChargeMchtFrnmNm
                , new ZalbeNixListener(){
                    @Override
                    public void onResult(int actionCode, int errorCode, String result) {
                        if(errorCode == 0)
                        {
                            OnHceServiceListener onListener = zalbenixHCE.getOnHceServiceListener();
                            // Notification is sent only after a successful charge and only when a
                            // listener is registered. The balance is re-read from the purse at
                            // that moment.
                            if(onListener != null)
                            {
                                DataPurse dataPurse = EFPurse.INSTANCE.read(0);
                                onListener.onNotify("\ucda9\uc804", dataPurse.getBalEpInt(), dataPurse.getAmountInt());

                            }
                        }

                    }

                });
    }


    /**
     * This method asks the HCE service to restore the payment limit through the given merchant
     * number.
     */
    private void requestLimitRestore(ZalbenixHceInterface zalbenixHCE, String limitType, String dpmMchtNo) {
        // The "02" argument and the limitType from the caller ("20" here) are passed through
        // unchanged.
        zalbenixHCE.setChargeByAutoManaulFill(Common.PAY_METHOD_CODE, dpmMchtNo,
                "", "0", limitType, "", "02"
                , new ZalbeNixListener(){
                    @Override
                    public void onResult(int actionCode, int errorCode, String result) {
                        if(errorCode == 0)
                        {
                            OnHceServiceListener onListener = zalbenixHCE.getOnHceServiceListener();
                            // As with the auto charge, the listener is notified only on success
                            // and only if one is set.
                            if(onListener != null)
                            {
                                DataPurse dataPurse = EFPurse.INSTANCE.read(0);
                                onListener.onNotify("\ucda9\uc804", dataPurse.getBalEpInt(), dataPurse.getAmountInt());
                            }
                        }

                    }

                });
    }



    public void requestLocapayChargeOpenBanking(String payAmt, String vat, String balPyKndCd, String abRkCd, String dpsAcno, String prftMchtUserNo){
        requestLocapayChargeOpenBanking(payAmt, vat, balPyKndCd, abRkCd, dpsAcno, prftMchtUserNo, mZalbenixListener);
    }


    public void requestLocapayChargeOpenBanking(String payAmt, String vat, String balPyKndCd, String abRkCd, String dpsAcno, String prftMchtUserNo, ZalbeNixListener callback) {
        initPurseInfoAndPurseData();
        DataSessionKey sessionKey = EBSessionKey.INSTANCE.readForTag("01");
        if(sessionKey == null){
            sessionKey = SessionController.getPurchaseSessionKey(mContext);
        }

        DataPurse dataPurse = EFPurse.INSTANCE.read(0);
        EFPurseInfo efPurseInfo = EFPurseInfo.INSTANCE;

        String iDEpEnc  = efPurseInfo.getIdEpString();
        String profMchtId = Common.AFFILIATES_KEY;
        String accCd = Common.PAY_METHOD_CODE;
        // The net amount is payAmt minus vat, e.g. 10000 - 909 = 9091. No balance-after value is
        // computed for this request.
        String realPayAmt = String.valueOf(NumberUtil.parseInt(payAmt)- NumberUtil.parseInt(vat));
        String balanceBeforeEnc  = String.valueOf(dataPurse.getBalEpInt());

        try {
            JSONObject jsonObjectRet = mTransactor.requestLocapayChargeOpenBanking(iDEpEnc, payAmt, balPyKndCd, abRkCd, vat, realPayAmt, balanceBeforeEnc, accCd, profMchtId, dpsAcno, prftMchtUserNo);

            SQLiteHandler dbHandler = SQLiteHandler.INSTANCE;
            dbHandler.insertPurseData(mContext, jsonObjectRet);
            dbHandler.getPurse();

            sessionKey.setUseYN("Y");
            sessionKey.setSyncYn("Y");
            dbHandler.insertSession(sessionKey);
            optimizeSessionKey();

            // Open-banking charges report under action 3077. Unexpected errors map to 010232.
            callback.onResult(3077, 0, jsonObjectRet.toString());
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            callback.onResult(3077, -1, e.getJson());
        } catch (Exception e) {
            callback.onResult(3077, -1,
                    new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010232, Constant.ERROR_CBAPP_010232_MSG).getJson());
        }
    }


    /**
     * [API 통신 요청]
     * 포인트 결제 요청 - OK포인트 결제 금액 및 유효성 검증
     *
     * @param point 변환하여 사용하려는 OK포인트
     * @param cardNbr OK 포인트 카드번호
     * @param payAmt 결제 금액
     * @param approvalDate 승인 일자
     * @param approvalTime 승인 시각
     * @param posCode pos기 코드
     * @param bcoffCode 가맹점 코드
     * @param approvalNo 승인 번호
     * @param approvalType 승인 유형
     * @param approvalGubun 원승인구분
     */
    public void setPointPaymentTranslate(String point, String cardNbr, String payAmt, String approvalDate, String approvalTime, String posCode, String bcoffCode, String approvalNo, String approvalType, String approvalGubun)
    {
        // Delegates with the manager's default listener; the other listener-less overloads below
        // work the same way.
        setPointPaymentTranslate(point, cardNbr, payAmt, approvalDate, approvalTime, posCode, bcoffCode, approvalNo, approvalType, approvalGubun, mZalbenixListener);
    }


    /**
     * [API 통신 요청]
     * 포인트 결제 요청 - OK포인트 결제 금액 및 유효성 검증
     *
     * @param point 변환하여 사용하려는 OK포인트
     * @param cardNbr OK 포인트 카드번호
     * @param payAmt 결제 금액
     * @param approvalDate 승인 일자
     * @param approvalTime 승인 시각
     * @param posCode pos기 코드
     * @param bcoffCode 가맹점 코드
     * @param approvalNo 승인 번호
     * @param approvalType 승인 유형
     * @param approvalGubun 원승인구분
     * @param listener 결과 전달 리스너
     */
    public void setPointPaymentTranslate(String point, String cardNbr, String payAmt, String approvalDate, String approvalTime, String posCode, String bcoffCode, String approvalNo, String approvalType, String approvalGubun, ZalbeNixListener listener)
    {
        // This runs outside the try block, so a failure here is thrown to the caller instead of
        // being reported through the listener.
        initPurseInfoAndPurseData();

        try
        {
            DataPurse dataPurse = EFPurse.INSTANCE.read(0);
            EFPurseInfo purseInfo = EFPurseInfo.INSTANCE;
            String rep01 = purseInfo.getIdEpString();
            int maxAbleChargeAmt = 500000;
            // A request is refused when balance plus converted points reaches 500000, not only
            // when it exceeds it. For example, a balance of 480000 with point 20000 gives 500000
            // and is refused. The second test also refuses a balance already at the limit, even if
            // point parses to zero or less.
            if(dataPurse.getBalEpInt() + NumberUtil.parseInt(point) >= maxAbleChargeAmt || dataPurse.getBalEpInt() >= maxAbleChargeAmt) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }
            EBSessionKey eBSessionKey = EBSessionKey.INSTANCE;
            // The stored session key under tag "01" is preferred; SessionController supplies one
            // only when none is stored. A null key would throw at the format call below and be
            // reported as 4015 with ERROR_CBAPP_02024.
            DataSessionKey sessionKey = eBSessionKey.readForTag("01");
            if (sessionKey == null)
            {
                sessionKey = SessionController.getPurchaseSessionKey(mContext);
            }
            // Zero-pads the counter to at least ten digits, so 42 becomes "0000000042"; a wider
            // value is not truncated.
            String ntEpIdChr = String.format(Locale.KOREAN, "%010d", sessionKey.getNtEpInt());
            String userCd = purseInfo.getUserCodeString();

            // Both balances are sent as plain decimal strings without padding. A balance of 30000
            // and payAmt 12000 give "30000" and "18000". The "after" value subtracts payAmt, not
            // point.
            String balEpIntValue = String.valueOf(dataPurse.getBalEpInt());
            String balEpIntValueAfter = String.valueOf(dataPurse.getBalEpInt()-NumberUtil.parseInt(payAmt));

            // Registration happens first, and nothing is written locally unless it returns.
            JSONObject ja = mTransactor.getPaymentRegist(rep01, point, cardNbr, payAmt, approvalDate, approvalTime, posCode, balEpIntValue, balEpIntValueAfter, ntEpIdChr, userCd, approvalNo, approvalType, approvalGubun);

            // Every other POS code sends an empty string in this argument of the translate
            // request.
            String approvalType1000104047 = "";
            if ("1000104047".equals(posCode)){
                approvalType1000104047 = "31";   //특정 pos 코드일 경우 31 전달
            }

            SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;
            // The registration response is stored as purse data before the session key is marked.
            // A database failure here leaves the key unmarked while the server already holds the
            // registration.
            sqLiteHandler.insertPurseData(mContext, ja);
            sqLiteHandler.getPurse();

            // The key is marked used and synced, and stored, only after registration has
            // succeeded, so optimizeSessionKey runs with this state already persisted.
            sessionKey.setUseYN("Y");
            sessionKey.setSyncYn("Y");
            sqLiteHandler.insertSession(sessionKey);

            optimizeSessionKey();

            // optString yields an empty string when the field is absent, so the translate request
            // is still sent, with an empty payMobTrNo.
            String payMobTrNo = ja.optString("payMobTrNo");

            // This is sent after the registration and the local writes are done. If it fails, the
            // listener gets a 4015 error, but the registration and the stored purse data remain.
            JSONObject opj = mTransactor.requestTranslatePoint(rep01, point, cardNbr, payAmt, approvalDate, approvalTime, posCode, bcoffCode, "", "", approvalType1000104047, "", "", payMobTrNo);

            // The success callback sits inside the try. If the listener itself throws, the catch
            // blocks call it again with a failure result.
            listener.onResult(4015, 0, opj.toString());

        }
        catch (NetworkException ne) {
            // Network failures report 1300 rather than 4015, so callers have to route them by
            // result code, not by the operation they started.
            listener.onResult(1300, -1, ne.getJson());
        }
        catch(ZalbenixException ce)
        {
            listener.onResult(4015, -1, ce.getJson());
        }
        catch(Exception e)
        {
            // Any other exception is wrapped with ERROR_API plus the exception log text and this
            // operation's own error code.
            listener.onResult(4015, -1, new ZalbenixException(Constant.ERROR_API+ Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02024, Constant.ERROR_CBAPP_02024_MSG).getJson());
        }
    }




    /**
     * [API 통신 요청]
     * LPoint 약관 조회
     */
    public void getLPointStipulation()
    {
        getLPointStipulation(mZalbenixListener);
    }


    /**
     * [API 통신 요청]
     * LPoint 약관 조회
     *
     * @param listener 결과 전달 리스너
     */
    public void getLPointStipulation(ZalbeNixListener listener) {
        // This call and the purse ID read both sit outside the try, so a failure in either reaches
        // the caller, not the listener. The other purse-ID methods below follow the same layout.
        initPurseInfo();

        EFPurseInfo purseInfo = EFPurseInfo.INSTANCE;
        String rep01 = purseInfo.getIdEpString();

        try {
            JSONObject opj = mTransactor.getLPointStipulation(rep01);
            listener.onResult(7031, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(7031, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(7031, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_00034, Constant.ERROR_CBAPP_00034_MSG).getJson());
        }
    }



    /**
     * [API 통신 요청]
     * OCB 멤버스 인증 번호 전송 요청
     *
     * @param memberNo OCB 멤버스 카드번호
     * @param mobileCompCode 통신사업자 코드
     * @param mobileNo 휴대폰번호
     * @param agreeYn 서비스 동의 여부
     */
    public void getOcbCertPhoneNumber(String memberNo, String mobileCompCode, String mobileNo, String agreeYn)
    {
        getOcbCertPhoneNumber(memberNo, mobileCompCode, mobileNo, agreeYn, mZalbenixListener);
    }


    /**
     * [API 통신 요청]
     * OCB 멤버스 인증 번호 전송 요청
     *
     * @param memberNo OCB 멤버스 카드번호
     * @param mobileCompCode 통신사업자 코드
     * @param mobileNo 휴대폰번호
     * @param agreeYn 서비스 동의 여부
     * @param listener 결과 전달 리스너
     */
    public void getOcbCertPhoneNumber(String memberNo, String mobileCompCode, String mobileNo, String agreeYn, ZalbeNixListener listener) {
        initPurseInfo();

        EFPurseInfo purseInfo = EFPurseInfo.INSTANCE;
        String rep01 = purseInfo.getIdEpString();

        try {
            JSONObject opj = mTransactor.getOcbCertPhoneNumber(rep01, memberNo, mobileCompCode, mobileNo, agreeYn);
            listener.onResult(3056, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(3056, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(3056, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01061, Constant.ERROR_CBAPP_01061_MSG).getJson());
        }
    }



    /**
     * [API 통신 요청]
     * OCB 멤버스카드번호 유효성 검증
     *
     * @param memberNo OCB 멤버스 카드번호
     */
    public void getUserNameByOCBMember(String memberNo)
    {
        getUserNameByOCBMember(memberNo, mZalbenixListener);
    }


    /**
     * [API 통신 요청]
     * OCB 멤버스카드번호 유효성 검증
     *
     * @param memberNo OCB 멤버스 카드번호
     * @param listener 결과 전달 리스너
     */
    public void getUserNameByOCBMember(String memberNo, ZalbeNixListener listener)
    {
        initPurseInfo();

        EFPurseInfo purseInfo = EFPurseInfo.INSTANCE;
        String rep01 = purseInfo.getIdEpString();

        try {
            JSONObject opj = mTransactor.getUserNameByOCBMember(rep01, memberNo);
            listener.onResult(4007, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(4007, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(4007, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02009, Constant.ERROR_CBAPP_02009_MSG).getJson());
        }
    }


    /**
     * [API 통신 요청]
     * 간편결제 비밀번호 변경
     *
     * @param oldpwd 기존 비밀번호
     * @param newpwd 신규 비밀번호
     * @param confirmpwd 비밀번호 확인
     * @param changePwdHint 변경 비밀번호 변경 요청 여부
     * @param resetPwdHint 변경 비밀번호 변경 0 : 요청 안함. 1: reset 요청
     */
    public void setPasswordChange(String oldpwd, String newpwd, String confirmpwd, String changePwdHint, String resetPwdHint)
    {
        setPasswordChange(oldpwd, newpwd, confirmpwd, changePwdHint, resetPwdHint, mZalbenixListener);
    }


    /**
     * [API 통신 요청]
     * 간편결제 비밀번호 변경
     *
     * @param oldpwd 기존 비밀번호
     * @param newpwd 신규 비밀번호
     * @param confirmpwd 비밀번호 확인
     * @param changePwdHint 변경 비밀번호 변경 요청 여부
     * @param resetPwdHint 변경 비밀번호 변경 0 : 요청 안함. 1: reset 요청
     * @param listener 결과 전달 리스너
     */
    public void setPasswordChange(String oldpwd, String newpwd, String confirmpwd, String changePwdHint, String resetPwdHint, ZalbeNixListener listener) {
        initPurseInfo();

        EFPurseInfo purseInfo = EFPurseInfo.INSTANCE;
        String rep01 = purseInfo.getIdEpString();

        try {
            JSONObject opj = mTransactor.setPasswordChange(rep01, oldpwd, newpwd, confirmpwd, changePwdHint, resetPwdHint);
            listener.onResult(3064, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(3064, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(3064, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01065, Constant.ERROR_CBAPP_01065_MSG).getJson());
        }
    }






    /**
     * [API 통신 요청]
     * 신용카드 간편결제 충전
     *
     * @param total_amt 총금액
     * @param pay_amt 결제 금액
     * @param savemon 적립  금액
     * @param car_nbr 카드 번호
     * @param car_trad_date 카드 사용 일자 YYYYmmdd
     * @param car_trad_time 카드 사용 시각 HHmmss
     * @param g_no 가맹점 번호
     * @param g_nm 가맹점 명칭
     * @param approval_no 승인번호
     * @param pay_pch10_pos_code pos기 코드
     * @param pay_pch10_bcoff_code 가맹점코드
     * @param pay_pch10_inst_clf_code 할부 구분코드
     */
    public void setChargeEasyPaymentCreditCard(String total_amt, String pay_amt, String savemon, String car_nbr,
                                                      String car_trad_date, String car_trad_time,
                                                      String g_no,
                                                      String g_nm, String approval_no, String pay_pch10_pos_code, String pay_pch10_bcoff_code, String pay_pch10_inst_clf_code)
    {
        setChargeEasyPaymentCreditCard(total_amt, pay_amt, savemon, car_nbr,
                car_trad_date, car_trad_time,
                g_no,
                g_nm, approval_no, pay_pch10_pos_code, pay_pch10_bcoff_code, pay_pch10_inst_clf_code, mZalbenixListener);
    }


    /**
     * [API 통신 요청]
     * 신용카드 간편결제 충전
     *
     * @param total_amt 총금액
     * @param pay_amt 결제 금액
     * @param savemon 적립  금액
     * @param car_nbr 카드 번호
     * @param car_trad_date 카드 사용 일자 YYYYmmdd
     * @param car_trad_time 카드 사용 시각 HHmmss
     * @param g_no 가맹점 번호
     * @param g_nm 가맹점 명칭
     * @param approval_no 승인번호
     * @param pay_pch10_pos_code pos기 코드
     * @param pay_pch10_bcoff_code 가맹점코드
     * @param pay_pch10_inst_clf_code 할부 구분코드
     * @param listener 결과 전달 리스너
     */
    public void setChargeEasyPaymentCreditCard(String total_amt, String pay_amt, String savemon, String car_nbr,
                                               String car_trad_date, String car_trad_time,
                                               String g_no,
                                               String g_nm, String approval_no, String pay_pch10_pos_code, String pay_pch10_bcoff_code, String pay_pch10_inst_clf_code, ZalbeNixListener listener)
    {
        initPurseInfoAndPurseData();

        EFPurseInfo purseInfo = EFPurseInfo.INSTANCE;
        String rep01 = purseInfo.getIdEpString();

        EFPurse purse = EFPurse.INSTANCE;
        DataPurse dp = purse.read(0);
        // The balance is zero-padded to ten digits for this request, so 15300 becomes
        // "0000015300". This read and format also sit outside the try.
        String cardBal = String.format(Locale.KOREAN, "%010d", dp.getBalEpInt());

        try
        {
            int maxAbleChargeAmt = 500000;
            // total_amt, not pay_amt, is checked against the limit, and reaching the limit exactly
            // is allowed. For example, a balance of 480000 plus a total of 20000 equals 500000 and
            // passes, while 20001 is refused. The point conversion check uses >= instead.
            if(dp.getBalEpInt()+NumberUtil.parseInt(total_amt) > maxAbleChargeAmt || dp.getBalEpInt() > maxAbleChargeAmt) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }
            JSONObject ja = mTransactor.setChargeEasyPaymentCreditCard(rep01, total_amt, pay_amt, savemon, cardBal, car_nbr, car_trad_date, car_trad_time, g_no, g_nm, approval_no, pay_pch10_pos_code, pay_pch10_bcoff_code, pay_pch10_inst_clf_code);

            // The charge response is stored before optimizeSessionKey runs. If storing throws,
            // optimization is skipped and 3018 is reported as failed.
            SQLiteHandler.INSTANCE.insertPurseData(mContext, ja);

            /**
             * 세션키 최적화
             */
            optimizeSessionKey();

            listener.onResult(3018, 0, ja.toString());
        }
        catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        }
        catch(ZalbenixException ce)
        {
            listener.onResult(3018, -1, ce.getJson());
        }
        catch(Exception e)
        {
            listener.onResult(3018, -1, new ZalbenixException(Constant.ERROR_API+ Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01030, Constant.ERROR_CBAPP_01030_MSG).getJson());
        }
    }

    /**
     * [API 통신 요청]
     * 모바일 결제 정보 생성 요청
     *
     * @param fr_addr 가맹점사이트 도메인
     */
    public void getWebPaymentInfo(String fr_addr)
    {
        getWebPaymentInfo(fr_addr, mZalbenixListener);
    }


    /**
     * [API 통신 요청]
     * 모바일 결제 정보 생성 요청
     *
     * @param fr_addr 가맹점사이트 도메인
     * @param listener 결과 전달 리스너
     */
    public void getWebPaymentInfo(String fr_addr, ZalbeNixListener listener)
    {
        initPurseInfoAndPurseData();

        EFPurse purse = EFPurse.INSTANCE;
        DataPurse dp = purse.read(0);
        try
        {
            String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
            // The balance is sent as a plain decimal string, not zero-padded as in the charge
            // request.
            String purse_bal = String.valueOf(dp.getBalEpInt());
            JSONObject ja = mTransactor.getWebPaymentInfo(idEpString, fr_addr, purse_bal);

            listener.onResult(4005, 0, ja.toString());
        }
        catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        }
        catch(ZalbenixException ce)
        {
            listener.onResult(4005, -1, ce.getJson());
        }
        catch(Exception e) {
            listener.onResult(4005, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02006, Constant.ERROR_CBAPP_02006_MSG).getJson());
        }
    }

    /**
     * [API 통신 요청]
     * 간편결제 서비스 이용 요청
     *
     * @param agree1 동의 1
     * @param agree2 동의 2
     */
    public void setPushServiceRequest(String agree1, String agree2)
    {
        setPushServiceRequest(agree1, agree2, mZalbenixListener);
    }


    /**
     * [API 통신 요청]
     * 간편결제 서비스 이용 요청
     *
     * @param agree1 동의 1
     * @param agree2 동의 2
     * @param listener 결과 전달 리스너
     */
    public void setPushServiceRequest(String agree1, String agree2, ZalbeNixListener listener) {
        initPurseInfo();
        try {
            String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
            JSONObject ja = mTransactor.setPushServiceRequest(idEpString, agree1, agree2);
            listener.onResult(7022, 0, ja.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(7022, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(7022, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99023, Constant.ERROR_CBAPP_99023_MSG).getJson());
        }
    }




//******************************************* 롯데월드 멤버스 연동 *******************************************//


    public void getLotteMembersLogin(String id, String pw) {
        getLotteMembersLogin(id, pw, mZalbenixListener);
    }



    /**
     * 롯데 멤버스 ID, PW 검증
     * @param listener
     */
    public void getLotteMembersLogin(String id, String pw, ZalbeNixListener listener) {

        // No purse ID is needed, so purse info is not initialised here.
        try {
            // Only the MD5 and SHA-512 digests of pw reach the transactor; the plain password is
            // not passed on.
            String pw_md5 = HceUtility.md5(pw);
            String pw_sha512 = HceUtility.sha512(pw);
            JSONObject opj = mTransactor.getLotteMembersLogin(id, pw_md5, pw_sha512);
            listener.onResult(6203, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(6203, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(6203, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04015, Constant.ERROR_CBAPP_04015_MSG).getJson());
        }
    }


    public void getLotteMembersInfo(String id, String token) {
        getLotteMembersInfo(id, token, mZalbenixListener);
    }



    /**
     * 롯데 멤버스 ID, token 검증
     * @param listener
     */
    public void getLotteMembersInfo(String id, String token, ZalbeNixListener listener) {

        try {
            JSONObject opj = mTransactor.getLotteMembersInfo(id, token);
            listener.onResult(6204, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(6204, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(6204, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99001, Constant.ERROR_CBAPP_99001_MSG).getJson());
        }
    }



    public void getLotteMembersServerStatus() {
        getLotteMembersServerStatus(mZalbenixListener);
    }


    /**
     * 롯데 멤버스 서버정상여부
     * @param listener
     */
    public void getLotteMembersServerStatus(ZalbeNixListener listener) {

        try {
            JSONObject opj = mTransactor.getLotteMembersServerStatus();
            listener.onResult(6205, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(6205, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(6205, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_050462, Constant.ERROR_CE_050462_MSG).getJson());
        }
    }



//******************************************* 롯데월드 멤버스 연동 *******************************************//






//******************************************* 패밀리 카드 *******************************************//

    public void getFamilyCard() {
        getFamilyCard(mZalbenixListener);
    }



    /**
     * FamilyCard 조회
     * @param listener
     */
    public void getFamilyCard(ZalbeNixListener listener) {
        initPurseInfo();

        String rep01 = EFPurseInfo.INSTANCE.getIdEpString();

        try {
            JSONObject opj = mTransactor.getFamilyCard(rep01);
            listener.onResult(8500, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(8500, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(8500, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_061000, Constant.ERROR_CE_061000_MSG).getJson());
        }
    }



    public void setFamilyCardAddMaster() {
        setFamilyCardAddMaster(mZalbenixListener);
    }



    /**
     * FamilyCard 패밀리카드 생성
     * @param listener
     */
    public void setFamilyCardAddMaster(ZalbeNixListener listener) {
        initPurseInfo();
        String rep01 = EFPurseInfo.INSTANCE.getIdEpString();

        try {
            JSONObject opj = mTransactor.setFamilyCardAddMaster(rep01);
            listener.onResult(8501, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(8501, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(8501, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_060100, Constant.ERROR_CE_060100_MSG).getJson());
        }
    }



    /**
    * FamilyCard 패밀리카드 가입
    */
    public void setFamilyCardJoinFamily(String famCode, String mnNO, String mnRelCode, String useCardNo, String desCreditCardYn) {
        setFamilyCardJoinFamily(famCode,mnNO,mnRelCode,useCardNo,desCreditCardYn,mZalbenixListener);
    }

    /**
     * FamilyCard 패밀리카드 가입
     * @param listener
     */
    public void setFamilyCardJoinFamily(String famCode, String mnNO, String mnRelCode, String useCardNo, String desCreditCardYn, ZalbeNixListener listener) {
        // No purse ID is sent and purse info is not initialised; every value comes from the
        // caller.
        try {
            JSONObject opj = mTransactor.setFamilyCardJoinFamily(famCode,mnNO,mnRelCode,useCardNo,desCreditCardYn);
            listener.onResult(8502, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(8502, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(8502, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_060110, Constant.ERROR_CE_060110_MSG).getJson());
        }
    }





    /**
    * FamilyCard 패밀리카드 가입 완료
    */
    public void setFamilyCardJoinFamilyFinal(String famCode) {
        setFamilyCardJoinFamilyFinal(famCode,mZalbenixListener);
    }

    /**
     * FamilyCard 패밀리카드 가입 완료
     * @param listener
     */
    public void setFamilyCardJoinFamilyFinal(String famCode, ZalbeNixListener listener) {
        initPurseInfo();
        // This purse's own ID is sent as the member number, together with famCode.
        String mnNO = EFPurseInfo.INSTANCE.getIdEpString();

        try {
            JSONObject opj = mTransactor.setFamilyCardJoinFamilyFinal(mnNO,famCode);
            listener.onResult(8503, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(8503, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(8503, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_060120, Constant.ERROR_CE_060120_MSG).getJson());
        }
    }






    /**
    * FamilyCard 패밀리카드 정보 변경
    */
    public void setFamilyCardUpdateFamily(String famCode, String mnNO, String mnRelCode, String corpNO, String useCardNo, String desCreditCardYn) {
        setFamilyCardUpdateFamily(famCode,mnNO,mnRelCode,corpNO,useCardNo,desCreditCardYn,mZalbenixListener);
    }

    /**
     * FamilyCard 패밀리카드 정보 변경
     * @param listener
     */
    public void setFamilyCardUpdateFamily(String famCode, String mnNO, String mnRelCode, String corpNO, String useCardNo, String desCreditCardYn, ZalbeNixListener listener) {
        initPurseInfo();
        try {
            JSONObject opj = mTransactor.setFamilyCardUpdateFamily(famCode,mnNO,mnRelCode,corpNO,useCardNo,desCreditCardYn);
            listener.onResult(8504, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(8504, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(8504, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_060200, Constant.ERROR_CE_060200_MSG).getJson());
        }
    }




    /**
    * FamilyCard 패밀리카드 해지
    */
    public void setFamilyCardCancelFamily(String mnNO, String corpNO) {
        setFamilyCardCancelFamily(mnNO,corpNO,mZalbenixListener);
    }

    /**
     * FamilyCard 패밀리카드 해지
     * @param listener
     */
    public void setFamilyCardCancelFamily(String mnNO, String corpNO, ZalbeNixListener listener) {
        initPurseInfo();
        try {
            String g_flag = "";
            // g_flag is "0" when the member being cancelled has this purse's own ID and "1" for
            // any other member. A null mnNO throws NullPointerException here, which is reported as
            // 8505 with ERROR_CE_060300.
            if(mnNO.equals(EFPurseInfo.INSTANCE.getIdEpString())) {
                g_flag = "0";
            }
            else {
                g_flag = "1";
            }
            JSONObject opj = mTransactor.setFamilyCardCancelFamily(mnNO,corpNO, g_flag);
            listener.onResult(8505, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(8505, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(8505, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_060300, Constant.ERROR_CE_060300_MSG).getJson());
        }
    }



	
	/**
	 * Forwards with the default listener, like the other listener-less overloads.
	 */
	public void setFamilyCardChargePaymentFamily(String famCode, String cardNo, String amt, String cardVfyCode) {
		setFamilyCardChargePaymentFamily(famCode,cardNo,amt,cardVfyCode,mZalbenixListener);
    }


	/**
	 * Charges the family card after a local balance-limit check. On success the server result is
	 * stored as purse data before the listener is told.
	 */
	public void setFamilyCardChargePaymentFamily(final String rechargePrice,
												 final String mbrsNoId,
												 final String mbrsNm,
												 final String mbrsRltnCd,
												 final ZalbeNixListener cb) {
		
		// Purse data must be loaded here because record 0 is read below. The other server calls
		// only need the card ID and call initPurseInfo alone.
		initPurseInfoAndPurseData();
		String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
		
		try {

			EFPurse mPurse = EFPurse.INSTANCE;
			/** 0번 읽기 */
			DataPurse df = mPurse.read(0);

			// 충전 전후 잔액이 한도(500,000)를 넘으면 오류
			if (df.getBalEpInt() > 500000) {

				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);

			} else if (df.getBalEpInt() + NumberUtil.parseInt(rechargePrice) > 500000) {

				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);

			} else {
				JSONObject obj = mTransactor
						.setFamilyCardChargePaymentFamily(idEpString, rechargePrice, mbrsNoId, mbrsNm, mbrsRltnCd);

				// The local purse write and the session key step run before the callback. If
				// either one throws after the server has accepted the charge, the caller gets the
				// generic 8506 failure rather than success.
				SQLiteHandler.INSTANCE.insertPurseData(mContext, obj);
				
				optimizeSessionKey();

				cb.onResult(8506, 0, obj.toString());
				return;
			}
		} catch (NetworkException e) {
			// Network failures always report code 1300, whichever operation failed. Other failures
			// report the operation's own code with status -1, and success uses status 0.
			cb.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			cb.onResult(8506, -1, e.getJson());

		} catch (Exception e) {
			String errCode = Constant.ERROR_CE_060400;
			// Unexpected exceptions are wrapped into a ZalbenixException so the listener always
			// receives the same JSON error shape.
			String errMessage = Constant.ERROR_API + Utility.addExcetionLog(e);
			cb.onResult(8506, -1,
					new ZalbenixException(errMessage, errCode, Constant.ERROR_CE_060400_MSG).getJson());
		}

	}

	
	public void setSavingCardExpireDate(String mbrsNoId, String mbrsNm, String mbrsCpNo, String expireDate) {
		setSavingCardExpireDate(mbrsNoId, mbrsNm, mbrsCpNo, expireDate, mZalbenixListener);

	}

	/**
	 * Sends the saving card's new expiry date to the server under the current card ID. No local
	 * card data is changed.
	 */
	public void setSavingCardExpireDate(final String mbrsNoId,
			final String mbrsNm,
			final String mbrsCpNo,
			final String fixDexp,
			final ZalbeNixListener cb) {
		
		initPurseInfo();
		try {
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject orderListResult = 
					mTransactor.setSavingCardExpireDate(
						idEpString,
						mbrsNoId,
						mbrsNm,
						mbrsCpNo,
						fixDexp
					);
			cb.onResult(8000, 0, orderListResult.toString());
		} catch (NetworkException e) {
			cb.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			cb.onResult(8000, -1, e.getJson());

		} catch (Exception e) {
			String eno_str = Constant.ERROR_CE_040260;
			String errMsg = Constant.ERROR_API + Utility.addExcetionLog(e);
			cb.onResult(8000, -1, new ZalbenixException(errMsg, eno_str, Constant.ERROR_CE_040260_MSG).getJson());
		}

	}

	
	public void getSavingCardExpireDate() {
		getSavingCardExpireDate(mZalbenixListener);
	}

	/**
	 * Reads the saving card's expiry date from the server. The listener receives the whole
	 * response as JSON text.
	 */
	public void getSavingCardExpireDate(final ZalbeNixListener cb) {
		
		initPurseInfo();
		try {
			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject orderListResult = 
					mTransactor.getSavingCardExpireDate(
						idEpString
					);
			
			String fixDstr = orderListResult.optString("resDstr");
			String fixeDexp = orderListResult.optString("resDexp");
			
			cb.onResult(8001, 0, orderListResult.toString());
		} catch (NetworkException e) {
			cb.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			cb.onResult(8001, -1, e.getJson());

		} catch (Exception e) {
			String eno_str = Constant.ERROR_CE_040270;
			String errMsg = Constant.ERROR_API + Utility.addExcetionLog(e);
			cb.onResult(8001, -1, new ZalbenixException(errMsg, eno_str, Constant.ERROR_CE_040270_MSG).getJson());
		}

	}


	public void setSavingCardDeductionResult(String bsSrvTypSN,
											 String payStdCd,
											 String mthLastDtm,
											 String payType) {
		setSavingCardDeductionResult(bsSrvTypSN, payStdCd, mthLastDtm, payType, mZalbenixListener);

	}

	/**
	 * Reports a saving card deduction result to the server. Only the card ID is read from local
	 * data.
	 */
	public void setSavingCardDeductionResult(final String bsSrvTypSN,
											 final String payStdCd,
											 final String mthLastDtm,
											 final String payType,
											 final ZalbeNixListener cb) {
		
		initPurseInfo();
		String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
		try {
			JSONObject orderListResult = 
					mTransactor.setSavingCardDeductionResult(
						idEpString,
						bsSrvTypSN, 
						payStdCd, 
						mthLastDtm,
						payType
					);
			cb.onResult(8002, 0, orderListResult.toString());
		} catch (NetworkException e) {
			cb.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			cb.onResult(8002, -1, e.getJson());

		} catch (Exception e) {
			String eno_str = Constant.ERROR_CE_040280;
			String errMsg = Constant.ERROR_API + Utility.addExcetionLog(e);
			cb.onResult(8002, -1, new ZalbenixException(errMsg, eno_str, Constant.ERROR_CE_040280_MSG).getJson());
		}

	}

	
	public void getSavingCardLocationChargeInfoList(String mbrsNoId) {
		getSavingCardLocationChargeInfoList(mbrsNoId, mZalbenixListener);
	}

	public void getSavingCardLocationChargeInfoList(String mbrsNoId,
	        final ZalbeNixListener cb) {
		
		initPurseInfo();
		String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
		try {
			JSONObject orderListResult = 
					mTransactor.getSavingCardLocationChargeInfoList(
						idEpString,
						mbrsNoId
					);
			cb.onResult(8005, 0, orderListResult.toString());
		} catch (NetworkException e) {
			cb.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			cb.onResult(8005, -1, e.getJson());

		} catch (Exception e) {
			String eno_str = Constant.ERROR_CE_040290;
			String errMsg = Constant.ERROR_API + Utility.addExcetionLog(e);
			cb.onResult(8005, -1, new ZalbenixException(errMsg, eno_str, Constant.ERROR_CE_040290_MSG).getJson());
		}

	}

	public void setSavingCardLocationChargeInfoList(String mbrsCpNo,
													String mbrsNm,
													String mbrsNoId,
													String agreeYn) {
		setSavingCardLocationChargeInfoList(mbrsCpNo, mbrsNm, mbrsNoId, agreeYn, mZalbenixListener);
	}

	public void setSavingCardLocationChargeInfoList(final String mbrsCpNo,
            final String mbrsNm,
            final String mbrsNoId,
            final String agreeYn,
	        final ZalbeNixListener cb) {
		
		initPurseInfo();
		String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
		try {
			JSONObject orderListResult = 
					mTransactor.setSavingCardLocationChargeInfoList(
						idEpString,
						mbrsCpNo,
						mbrsNm,
						mbrsNoId,
						agreeYn
					);
			cb.onResult(8006, 0, orderListResult.toString());
		} catch (NetworkException e) {
			cb.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			cb.onResult(8006, -1, e.getJson());

		} catch (Exception e) {
			String eno_str = Constant.ERROR_CE_040291;
			String errMsg = Constant.ERROR_API + Utility.addExcetionLog(e);
			cb.onResult(8006, -1, new ZalbenixException(errMsg, eno_str, Constant.ERROR_CE_040291_MSG).getJson());
		}

	}

	public void getSavingCardCardLocationInfoList() {
		getSavingCardCardLocationInfoList(mZalbenixListener);
	}

	public void getSavingCardCardLocationInfoList(final ZalbeNixListener cb) {
		
		initPurseInfo();
		String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
		try {
			JSONObject orderListResult = 
					mTransactor.getSavingCardCardLocationInfoList(
						idEpString
					);
			cb.onResult(8007, 0, orderListResult.toString());
		} catch (NetworkException e) {
			cb.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			cb.onResult(8007, -1, e.getJson());

		} catch (Exception e) {
			String eno_str = Constant.ERROR_CE_040292;
			String errMsg = Constant.ERROR_API + Utility.addExcetionLog(e);
			cb.onResult(8007, -1, new ZalbenixException(errMsg, eno_str, Constant.ERROR_CE_040292_MSG).getJson());
		}

	}

	/** 절약카드 적립용 */
	public void setChargePaymentSavingCard(final String setAmount,
			final String payTyp,
			final String setRltnCdr,
			final String chgCpnNo,
			final String chgAccNo,
			final String stlCmpCd,
			final String rcgAmt,
			final String mchtId,
			final String mchtNm,
			final String mchtNo,
			final String mchtGrpId,
			final String chgStlCmpCd,
			final String chgStlAccNo,
			final String posId,
			final String beforeBalance,
			final String termId,
			final String chgStlCmpInfo,
			final String chgRedmCmpCd,
			final String bnkCd,
			final String accNo,
			final String rcgMchtId,
			final String pntEpnArmYn,
			final String bflBnkCdMlgBlc,
			final String bflChgRedmCmpMlgBlc,
			final String bflBnkCdMlgBlcUseAvlAmt,
			final String bflChgRedmCmpMlgUseAvlAmt,
			final String mchtEwm,
			final String mshCmpChgCd
	) {
		setChargePaymentSavingCard(setAmount, payTyp, setRltnCdr, chgCpnNo, chgAccNo, stlCmpCd, rcgAmt, mchtId, mchtNm, mchtNo, mchtGrpId, chgStlCmpCd, chgStlAccNo, posId, beforeBalance, termId, chgStlCmpInfo, chgRedmCmpCd, bnkCd, accNo, rcgMchtId, pntEpnArmYn, bflBnkCdMlgBlc, bflChgRedmCmpMlgBlc, bflBnkCdMlgBlcUseAvlAmt, bflChgRedmCmpMlgUseAvlAmt, mchtEwm, mshCmpChgCd, mZalbenixListener);	

	}


	/** 절약카드 적립용 */
	public void setChargePaymentSavingCard(final String setAmount,
			final String payTyp,
			final String setRltnCdr,
			final String chgCpnNo,
			final String chgAccNo,
			final String stlCmpCd,
			final String rcgAmt,
			final String mchtId,
			final String mchtNm,
			final String mchtNo,
			final String mchtGrpId,
			final String chgStlCmpCd,
			final String chgStlAccNo,
			final String posId,
			final String beforeBalance,
			final String termId,
			final String chgStlCmpInfo,
			final String chgRedmCmpCd,
			final String bnkCd,
			final String accNo,
			final String rcgMchtId,
			final String pntEpnArmYn,
			final String bflBnkCdMlgBlc,
			final String bflChgRedmCmpMlgBlc,
			final String bflBnkCdMlgBlcUseAvlAmt,
			final String bflChgRedmCmpMlgUseAvlAmt,
			final String mchtEwm,
			final String mshCmpChgCd,
			final ZalbeNixListener cb) {

		// Record 0 of the purse is read below, so purse data must be loaded and not just purse
		// info.
		initPurseInfoAndPurseData();
		try {
			EFPurse mPurse = EFPurse.INSTANCE;
			/** 0번 읽기 */
			DataPurse df = mPurse.read(0);

			String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			// beforeBalEp is the balance read from the card. The beforeBalance supplied by the
			// caller is passed on separately, and the two are not compared.
			String beforeBalEp = String.valueOf(df.getBalEpInt());

			// 충전 전후 잔액이 한도(500,000)를 넘으면 오류
			int afterBalance = NumberUtil.parseInt(setAmount) + df.getBalEpInt() + NumberUtil.parseInt(rcgAmt);
			if (df.getBalEpInt() > 500000 || afterBalance > 500000) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
			}

				JSONObject orderListResult = 
						mTransactor.setChargePaymentSavingCard(idEpString, 
						setAmount, 
						payTyp, 
						setRltnCdr, 
						chgCpnNo, 
						chgAccNo, 
						stlCmpCd, 
						rcgAmt,
						mchtId, 
						beforeBalEp, 
						mchtNm, 
						mchtNo, 
						mchtGrpId, 
						chgStlCmpCd, 
						chgStlAccNo, 
						posId, 
						beforeBalance, 
						termId, 
						chgStlCmpInfo, 
						chgRedmCmpCd, 
						bnkCd, 
						accNo, 
						rcgMchtId,  
						pntEpnArmYn, 
						bflBnkCdMlgBlc, 
						bflChgRedmCmpMlgBlc,
						bflBnkCdMlgBlcUseAvlAmt,		
						bflChgRedmCmpMlgUseAvlAmt, 		
						mchtEwm, 			
						mshCmpChgCd	);
				// For this one merchant group ID the server result is not written to the local
				// purse data and the session key is left as is. The caller still gets a success
				// result.
				if(!"1000103986".equalsIgnoreCase(mchtGrpId)) {
					// As in the family charge, a throw from this local write after the server call
					// succeeded reaches the caller as failure 8003.
					SQLiteHandler.INSTANCE.insertPurseData(mContext, orderListResult);
					
					optimizeSessionKey();
				}

				cb.onResult(8003, 0, orderListResult.toString());				
				return;
		} catch (NetworkException e) {
			e.printStackTrace();
			cb.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			e.printStackTrace();
			cb.onResult(8003, -1, e.getJson());

		} catch (Exception e) {
			e.printStackTrace();
			String eno_str = Constant.ERROR_CE_010210;
			String errMsg = Constant.ERROR_API;
			cb.onResult(8003, -1, new ZalbenixException(errMsg, eno_str, Constant.ERROR_CE_010210_MSG).getJson());
		}
	}


	/**
	 * Both the bank code and the repayment coupon number are sent as empty strings.
	 */
	public void getSavingCardMileage() {
		getSavingCardMileage("", "", mZalbenixListener);
	}


	public void getSavingCardMileage(final String rbnkCd, final String rpyCpnNo, final ZalbeNixListener cb) {
		
		initPurseInfo();
		String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
		
		try {
			JSONObject orderListResult = 
					mTransactor.getSavingCardMileage(
						idEpString, rbnkCd, rpyCpnNo
					);
			
			String mlgAcuAmt = orderListResult.optString("mlgAcuAmt");
			
			cb.onResult(8008, 0, orderListResult.toString());
		} catch (NetworkException e) {
			cb.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			cb.onResult(8008, -1, e.getJson());

		} catch (Exception e) {
			String eno_str = Constant.ERROR_CE_000030;
			String errMsg = Constant.ERROR_API + Utility.addExcetionLog(e);
			cb.onResult(8008, -1, new ZalbenixException(errMsg, eno_str, Constant.ERROR_CE_000030_MSG).getJson());
		}

	}

	
	public void setTaglessInfoRegist(String cstId, String delYn){
        setTaglessInfoRegist(cstId, delYn, mZalbenixListener);
	}


    /**
     * This call needs no local card data, so nothing is initialised before the server request.
     */
    public void setTaglessInfoRegist(String cstId, String delYn, final ZalbeNixListener cb){

        try {
            JSONObject orderListResult =
                    mTransactor.setTaglessInfoRegist(
                            cstId,
                            delYn
                    );
            cb.onResult(9006, 0, orderListResult.toString());
        } catch (NetworkException e) {
            cb.onResult(1300, -1, e.getJson());

        } catch (ZalbenixException e) {
            cb.onResult(9006, -1, e.getJson());

        } catch (Exception e) {
            String eno_str = Constant.ERROR_CE_000300;
            String errMsg = Constant.ERROR_API + Utility.addExcetionLog(e);
            cb.onResult(9006, -1, new ZalbenixException(errMsg, eno_str, Constant.ERROR_CE_000300_MSG).getJson());
        }

    }

	/**
	 * Tagless 출입
	 */
	public void setTaglessInOutRegist(String mResidentNumber,
									  String mNameText,
									  String mCardNumber,
									  String mPromDVText,
									  String inOutCd,
									  String txnIndCd,
									  String eliPrivCd,
									  String[] purseTempList_APL_VER_NO,
									  String[] purseTempList_ES_SRCH_TP,
									  String[] purseTempList_CAR_NO_ES,
									  String[] purseTempList_STL_TEAM_CD_ES,
									  String[] purseTempList_STL_CENT_CD_ES) {

		// This overload sends an empty total.
		setTaglessInOutRegist(mResidentNumber, mNameText, mCardNumber, mPromDVText,
				inOutCd, txnIndCd, eliPrivCd, "", purseTempList_APL_VER_NO, purseTempList_ES_SRCH_TP,
				purseTempList_CAR_NO_ES, purseTempList_STL_TEAM_CD_ES,
				purseTempList_STL_CENT_CD_ES, mZalbenixListener);
	}

	
	/**
	 * Tagless 출입
	 */
	public void setTaglessInOutRegist(String mResidentNumber,
			String mNameText,
			String mCardNumber,
			String mPromDVText,
			String inOutCd,
			String txnIndCd,
			String eliPrivCd,
			String total,
			String[] purseTempList_APL_VER_NO,
			String[] purseTempList_ES_SRCH_TP,
			String[] purseTempList_CAR_NO_ES,
			String[] purseTempList_STL_TEAM_CD_ES,
			String[] purseTempList_STL_CENT_CD_ES) {
		setTaglessInOutRegist(mResidentNumber, mNameText, mCardNumber, mPromDVText,
				inOutCd, txnIndCd, eliPrivCd, total, purseTempList_APL_VER_NO, purseTempList_ES_SRCH_TP,
				purseTempList_CAR_NO_ES, purseTempList_STL_TEAM_CD_ES,
				purseTempList_STL_CENT_CD_ES, mZalbenixListener);
	}


	/**
	 * Tagless 출입
	 */
	public void setTaglessInOutRegist(final String mResidentNumber,
	        final String mNameText,
	        final String mCardNumber,
	        final String mPromDVText,
	        final String inOutCd,
	        final String txnIndCd,
	        final String eliPrivCd,
	        final String total,
	        final String[] purseTempList_APL_VER_NO,
	        final String[] purseTempList_ES_SRCH_TP,
	        final String[] purseTempList_CAR_NO_ES,
	        final String[] purseTempList_STL_TEAM_CD_ES,
	        final String[] purseTempList_STL_CENT_CD_ES,
	        final ZalbeNixListener cb) {

		initPurseInfo();
        // The session key stored for tag "01" is preferred. The purchase session key is used only
        // when that read returns null.
        DataSessionKey dk = EBSessionKey.INSTANCE.readForTag("01");
        if(dk == null) {
            dk = SessionController.getPurchaseSessionKey(mContext);
        }

		try {
			String trmlCd = "";
			String tpTxnIndCd = "";
			String routId = "";
			SQLiteHandler sqlHandle = SQLiteHandler.INSTANCE;
			// The handler is opened here because insertSession below uses it.
			sqlHandle.openSQLite(mContext);
			sqlHandle.getTrans();

			EFPurse mPurse = EFPurse.INSTANCE;
            DataPurse purse = mPurse.read(0);
            String sBalance = purse.getBalEpString();
            int balance = -1;
            // An empty balance string leaves balance at -1, so for entry codes "0" and "9" an
            // unreadable purse is rejected just like a zero balance. The purse stores the balance
            // as hex text, so "C350" parses to 50000.
            if(!sBalance.isEmpty()) {
                balance = Integer.parseInt(sBalance, 16);
            }
            DebugLog.d("sBalance:"+sBalance+", balance:"+balance);
            // The zero-balance rule applies only to inOutCd "0" and "9". Any other code goes on to
            // registration whatever the balance is.
            if(balance <= 0 && ("0".equals(inOutCd) || "9".equals(inOutCd))){
                String errMsg = Constant.ERROR_CE_000309_MSG + "("+ mResidentNumber + mNameText +")";
                throw new ZalbenixException(Constant.ERROR_TAGLESS, Constant.ERROR_CE_000309, errMsg);
            }

            // When dt is null, no terminal ID is sent and the preferences are left unchanged.
            DataTrans dt = EFTrans.INSTANCE.read(0);
            String trmlCd_1 = "";
            if(dt != null) {
                String sInOut = dt.getInOutString();
				// 6A83 이면 거래 기록이 없는 것으로 보고 단말기 ID를 비운다
				if (!sInOut.equals("6A83")) {
					trmlCd_1 = dt.getTermidString();
					String sTransTime = dt.getDateTime3();
					String sElapsedTime = DateUtil.getNow( "yyyyMMddHHmm" );
					// The terminal ID and transaction time are saved before the two-hour check. So
					// the preference keeps the card's value even when the request below sends an
					// empty terminal ID.
					LocalPreference.setTaglessTransTermId(mContext, trmlCd_1);
					LocalPreference.setTaglessTransEfTime(mContext, sTransTime);

					if(inOutCd.equals("0") || inOutCd.equals("9")){
						long diff = -1;
						if(!"".equals(sTransTime)){
							diff = Utility.getAvailableMinute(sElapsedTime, sTransTime);
						}

						// The check is inclusive, so exactly 120 minutes since the last
						// transaction already clears the terminal ID. For example, 119 minutes
						// keeps it and 130 clears it. When the stored time is empty, diff stays -1
						// and the terminal ID is kept.
						if(diff >= 2 * 60){// 거래 후 2시간 이상 지난 경우 단말기 ID는 빈 문자열로 처리
							trmlCd_1 = "";
						}
						DebugLog.d("trmlCd_1 : " + trmlCd_1 + ", inOutString : " + sInOut + ", diff : " + diff
								+ ", nowTime : " + sElapsedTime + ", transTime : " + sTransTime);
					}
				}
            }

            // For codes "0" and "9" the stored route ID is cleared, and the terminal ID found
            // above is sent. An empty txnIndCd is sent as "0". For every other code the terminal
            // ID and txnIndCd are sent empty, and the route ID saved earlier is sent instead.
            if(inOutCd.equals("0") || inOutCd.equals("9")){
                trmlCd = trmlCd_1;
                LocalPreference.setTaglessTransRoutId(mContext, "");
                tpTxnIndCd = "".equals(txnIndCd) ? "0":txnIndCd;
            }else {
                tpTxnIndCd = "";
                trmlCd = "";
                routId = LocalPreference.getTaglessTransRoutId(mContext);
            }

            DebugLog.d("trmlCd_2 : "+trmlCd);
			String idIc = EFPurseInfo.INSTANCE.getIdEpString();
            // Zero-pads the key's number to ten digits, so 12345 becomes "0000012345". If dk is
            // still null after the fallback, this line throws and the caller gets the generic
            // ERROR_CE_000300 result.
            String sCardNumber = String.format(Locale.KOREAN, "%010d", dk.getNtEpInt());
            String inOutTm = DateUtil.getNow("yyyyMMddHHmmss");
            JSONArray purseInfoList = getTransInOutPurseInfo(purse);
            JSONArray transArray = getTransInOutTransData(dt);
            if(purseInfoList != null && transArray != null) {
                DebugLog.d("purseInfoList:" + purseInfoList.toString()+", transArray:"+transArray.toString());
            }

			JSONObject orderListResult = 
					mTransactor.setTaglessInOutRegist(
						idIc,
                        routId,
                        inOutCd,
                        tpTxnIndCd,
                        eliPrivCd,
                        total,
						inOutTm,
						sCardNumber,
						mResidentNumber,
						mNameText,
						mCardNumber,
						mPromDVText,
                        trmlCd,
						purseTempList_APL_VER_NO,
						purseTempList_ES_SRCH_TP,
						purseTempList_CAR_NO_ES,
						purseTempList_STL_TEAM_CD_ES,
						purseTempList_STL_CENT_CD_ES,
                        purseInfoList,
                        transArray
					);
            // Only a "Y" in regYn marks the session key as used and stores it. A missing regYn
            // defaults to "N". Code "9" never marks the key, even when the server answers "Y".
            if(!"9".equals(inOutCd) && orderListResult != null){
                if(orderListResult.optString("regYn", "N").equalsIgnoreCase("Y")) {
                    dk.setUseYN("Y");
                    sqlHandle.insertSession(dk);
                }
            }
            // Runs whether or not the key was marked, so every path that reaches the callback has
            // called it.
            initSessionKey();

			cb.onResult(9000, 0, orderListResult.toString());
		} catch (NetworkException e) {
			cb.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			cb.onResult(9000, -1, e.getJson());

		} catch (Exception e) {
			String eno_str = Constant.ERROR_CE_000300;
			String errMsg = Constant.ERROR_API + Utility.addExcetionLog(e);
			cb.onResult(9000, -1, new ZalbenixException(errMsg, eno_str, Constant.ERROR_CE_000300_MSG).getJson());
		}
	}


	/**
	 * Tagless 출입 다건 등록
	 */
	public void setTaglessInOutRegistMulti(String mResidentNumber,
										   JSONObject purseObject,
										   JSONObject transObject) {
		setTaglessInOutRegistMulti(mResidentNumber, purseObject, transObject, mZalbenixListener);
	}

	
	/**
	 * Registers tagless entry or exit across several stops. The card ID, purse data and latest
	 * transaction go with the request. The result is always reported with code 9000, except for
	 * network errors, which use 1300.
	 */
	public void setTaglessInOutRegistMulti(final String tranCd, final JSONObject firstStop, final JSONObject lastStop,
										   final ZalbeNixListener listener){
		
		// The purse state is reloaded before the purse and transaction files are read below.
		initPurseInfo();
		
		try {					
			DataTrans dt = null;				
			DataPurse dp = null;
			
			SQLiteHandler sd = SQLiteHandler.INSTANCE;
			sd.openSQLite(mContext);
			sd.getTrans();

			dp = EFPurse.INSTANCE.read(0);
			
			String sBalance = dp.getBalEpString();
			
			int balance = -1;
			
			
			// The balance is hex, so "00002710" gives 10000. An empty string leaves -1. Non-hex
			// text throws NumberFormatException, which the generic handler reports.
			if(!sBalance.isEmpty()) {
				balance = Integer.parseInt(sBalance, 16);
			}
			
			DebugLog.d("sBalance:"+sBalance+", balance:"+balance);

			dt = EFTrans.INSTANCE.read(0);

			String trmlCd = "";
			
			if(dt != null) {
				String termidStr = dt.getTermidString();
				String inOut = dt.getInOutString();
				String nowTime = DateUtil.getNow("yyyyMMddHHmm");
				String transTime = "";	
				
				
				// When inOut is "6A83", transTime stays empty and diff stays -1. Because -1 is
				// below the 120-minute limit, the terminal ID is still taken.
				if(!inOut.equals("6A83")) {
					transTime = dt.getDateTime3();	
					
				}
				
				// Both values are stored before the age check, so they are kept even when the
				// terminal ID is not sent.
				LocalPreference.setTaglessTransTermId(mContext, termidStr);
				LocalPreference.setTaglessTransEfTime(mContext, transTime);
				
				// 마지막 거래 후 경과 시간(분)이 120분 미만이면 단말기 ID 사용
				long diff = -1;
				if(!"".equals(transTime)) {
					diff = Utility.getAvailableMinute(nowTime, transTime);
				}
				
				// 60 * 2 = 120 minutes. For example, a last transaction 90 minutes ago sends its
				// terminal ID, and one 130 minutes ago sends an empty trmlCd.
				if(diff < 60 * 2) {
					trmlCd = termidStr;
					
					
				}
				
				DebugLog.d("trmlCd_1 : "+trmlCd+", inOutString : "+inOut+", diff : "+diff
						+", nowTime : "+nowTime+", transTime : "+transTime);
			}
			
			DebugLog.d("trmlCd_2 : "+trmlCd);
			String cid = EFPurseInfo.INSTANCE.getIdEpString();
			JSONArray jPurseInfoArray = getTransInOutPurseInfo(dp);
			JSONArray jTransArray = getTransInOutTransData(dt);
			DebugLog.d("purseInfoList:"+jPurseInfoArray.toString()+", transArray:"+jTransArray.toString());
			
			JSONObject resultJSON = mTransactor.setTaglessInOutRegistMulti(cid, tranCd, "",
                    trmlCd, firstStop, lastStop, jPurseInfoArray, jTransArray);

			listener.onResult(9000, 0, resultJSON.toString());
		} catch(NetworkException err) {
			listener.onResult(1300, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9000, -1, err.getJson());
		} catch(Exception err) {
			listener.onResult(9000, -1,
                    new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(err),
                    Constant.ERROR_CE_000300, Constant.ERROR_CE_000300_MSG).getJson());
		}
	}

	
	/**	지하철 출입 등록/OFF 등록/출입 해제 API 정의
	 * @param reqNo
	 * @param beaconNum
	 * @param curLati
	 * @param curLngt
	 * @param regType
	 * @param mtrCode
	 * @param sttnCode
	 * @param recvData
	 * @param dvCode
	 * @param sttnCodes
	 * @param sttnNms
	 * @param tranDts
	 * @param dsts
	 * @param tmss
	 * @param optionJSON
	 */
	public void setTaglessInOutRegistMetro(final String reqNo, final String beaconNum, final String curLati,
				   						   final String curLngt, final String regType, final String mtrCode,
                                           final String sttnCode, final String recvData, final String dvCode,
                                           final String[] sttnCodes, final String[] sttnNms, final String[] tranDts,
                                           final String[] dsts, final String[] tmss, final JSONObject optionJSON) {
		setTaglessInOutRegistMetro(reqNo, beaconNum, curLati, curLngt, regType, mtrCode, sttnCode,
                recvData, dvCode, sttnCodes, sttnNms, tranDts, dsts, tmss, optionJSON, mZalbenixListener);
	}

	
	/**
	 * 지하철 출입 등록/OFF 등록/출입 해제 API 정의
	 * @param reqNo
	 * @param beaconNum
	 * @param curLati
	 * @param curLngt
	 * @param regType
	 * @param mtrCode
	 * @param sttnCode
	 * @param recvData
	 * @param dvCode
	 * @param sttnCodes
	 * @param sttnNms
	 * @param tranDts
	 * @param dsts
	 * @param tmss
	 * @param optionJSON
	 * @param listener
	 */
	public void setTaglessInOutRegistMetro(final String reqNo, final String beaconNum, final String curLati,
				   						   final String curLngt, final String regType, final String mtrCode,
                                           final String sttnCode, final String recvData, final String dvCode,
                                           final String[] sttnCodes, final String[] sttnNms, final String[] tranDts,
                                           final String[] dsts, final String[] tmss, final JSONObject optionJSON,
                                           final ZalbeNixListener listener) {

		initPurseInfo();


		DataSessionKey dsk0 = EBSessionKey.INSTANCE.readForTag("01");

		// The key read for tag "01" is preferred. The purchase session key from SessionController
		// is used only when that read returns null. Both calls are outside the try, so anything
		// they throw goes to the caller instead of the listener.
		DataSessionKey dsk = dsk0 != null ? dsk0 : SessionController.getPurchaseSessionKey(mContext);

		try {
			DataTrans dt = null;

			SQLiteHandler sd = SQLiteHandler.INSTANCE;
			sd.openSQLite(mContext);
			sd.getTrans();

            DataPurse dp = EFPurse.INSTANCE.read(0);

			String sBalance = dp.getBalEpString();
			int balance = -1;

			// Same hex parse as the multi-stop method. -1 means the purse returned no balance.
			if(!sBalance.isEmpty()) {
				balance = Integer.parseInt(sBalance, 16);
			}

			DebugLog.d("sBalance:"+sBalance+", balance:"+balance);

			// A missing balance counts as empty here because it parses to -1, so registration
			// types "0" and "9" are rejected with ERROR_CE_000309 when the balance is zero or
			// unread. The purse read has already happened, but the transaction record has not been
			// read yet. Other registration types go ahead whatever the balance is.
			if(balance <= 0 && ("0".equals(regType) || "9".equals(regType))) {

				String errMsg = Constant.ERROR_CE_000309_MSG+"("+reqNo+beaconNum+")";

				ZalbenixException ce = new ZalbenixException(Constant.ERROR_TAGLESS,
                        Constant.ERROR_CE_000309, errMsg);

				listener.onResult(9000, -1, ce.getJson());
				return;
			}

			dt = EFTrans.INSTANCE.read(0);


			String trmlCd = "";
			String taglessRouteId = "";

			if(dt != null) {
				String inOut = dt.getInOutString();

				// Here "6A83" skips the whole block, so neither preference is written and trmlCd
				// stays empty. This differs from the multi-stop method, which still stores the
				// terminal ID and an empty time.
				if(!inOut.equals("6A83")) {
					String transTerminal = dt.getTermidString();
					String transTime = dt.getDateTime3();
					String nowTime = DateUtil.getNow("yyyyMMddHHmm");

                    LocalPreference.setTaglessTransTermId(mContext, transTerminal);
                    LocalPreference.setTaglessTransEfTime(mContext, transTime);

					if(regType.equals("0") || regType.equals("9")) {
						long diff = -1;
						if(!"".equals(transTime)) {
							diff = Utility.getAvailableMinute(nowTime, transTime);
						}

						// This is the same 120-minute window as the multi-stop method, applied
						// only to registration types "0" and "9".
						if(diff < (60 * 2)) {
							trmlCd = transTerminal;
						}

						DebugLog.d("trmlCd_1 : "+trmlCd+", inOutString : "+inOut+", diff : "+diff
								+", nowTime : "+nowTime+", transTime : "+transTime);
					}
				}
			}


			String metroCode = "";

			// Types "0" and "9" clear the stored route ID and send mtrCode, with an empty mtrCode
			// sent as "0". Any other type sends the stored route ID with an empty metro code and
			// an empty terminal ID.
			if(regType.equals("0") || regType.equals("9")) {
				String taglessMetroCode = mtrCode;

                LocalPreference.setTaglessTransRoutId(mContext, "");

				if("".equals(mtrCode)) {
					taglessMetroCode = "0";

				}

				metroCode = taglessMetroCode;
			} else {
				taglessRouteId = LocalPreference.getTaglessTransRoutId(mContext);
				trmlCd = "";
			}

			DebugLog.d("trmlCd_2 : "+trmlCd);

			String cid = EFPurseInfo.INSTANCE.getIdEpString();


            LocalPreference.setTaglessMetroCardNum(mContext, cid);

            // This stores the decimal balance and can store "-1" when no balance was read.
            LocalPreference.setTaglessMetroBalance(mContext, Integer.toString(balance));

			// NT is zero-padded to ten digits, so 42 becomes "0000000042". A fixed locale keeps
			// the digits ASCII.
			String sNt = String.format(Locale.KOREAN, "%010d", dsk.getNtEpInt());
			String sendDt = DateUtil.getNow("yyyyMMddHHmmss");

			JSONArray jPurseInfoArray = getTransInOutPurseInfo(dp);
			JSONArray jTransArray = getTransInOutTransData(dt);

			if(jPurseInfoArray != null && jTransArray != null){

				DebugLog.d("purseInfoList:"+jPurseInfoArray.toString()+", transArray:"+jTransArray.toString());

			}

			JSONObject resultJSON = mTransactor.setTaglessInOutRegistMetro(cid, taglessRouteId, regType, metroCode,
                    sttnCode, sendDt, sNt, reqNo, beaconNum, curLati, curLngt, trmlCd, recvData, dvCode,
                    sttnCodes, sttnNms, tranDts, dsts, tmss, jPurseInfoArray, jTransArray, optionJSON);

			// A registration of type "9" never marks the session key as used. For the other types,
			// the key is flagged "Y" and stored only when the server answers regYn "Y", compared
			// case-insensitively. A missing regYn is treated as "N".
			if(!"9".equals(regType)) {
				if(resultJSON != null && resultJSON.optString("regYn", "N").equalsIgnoreCase("Y")) {
					dsk.setUseYN("Y");

					sd.insertSession(dsk);
				}
			}

			// This runs after every call that reaches this point, whether or not the session key
			// was stored above.
			initSessionKey();

			// If the transactor returned null, this throws, and the generic handler reports it as
			// ERROR_CE_000301.
			String response = resultJSON.toString();

			listener.onResult(9000, 0, response);
		} catch(NetworkException err) {
			listener.onResult(1300, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9000, -1, err.getJson());
		} catch(Exception err) {

			listener.onResult(9000, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(err),
                    Constant.ERROR_CE_000301, Constant.ERROR_CE_000301_MSG).getJson());

		}

	}


	public void setTaglessOutBellRegist(String caNum, String reqNum, String regYn, ZalbeNixListener listener){
		try{
			String response;
			// "Y", in any case, uses the update request, whose response is already a String. Any
			// other value uses the registration request.
			if(regYn.equalsIgnoreCase("Y")){
				response = mTransactor.setTaglessOutBellRegistUpdate(caNum, reqNum, regYn);
			}else{
				response = mTransactor.setTaglessOutBellRegist(caNum, reqNum, regYn).toString();
			}
			listener.onResult(9001, 0, response);
		}catch(NetworkException err) {
			listener.onResult(1300, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9001, -1, err.getJson());
		}catch (Exception e) {
			listener.onResult(9001, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                Constant.ERROR_CE_000304, Constant.ERROR_CE_000304_MSG).getJson());
		}
	}


	public void setTaglessBeaconNoRegist(String caPhoneNo, String rlsYn, String[] ciNoArray, ZalbeNixListener listener){
		try{
			String response = mTransactor.setTaglessBeaconNoRegist(caPhoneNo, rlsYn, ciNoArray);
			listener.onResult(9002, 0, response);
		} catch(NetworkException err) {
			// Unlike most methods here, a network failure keeps this method's own code 9002
			// instead of 1300.
			listener.onResult(9002, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9002, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9002, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000305, Constant.ERROR_CE_000305_MSG).getJson());
		}
	}


	public void setTaglessWaitingTimeRegist(String cardNo, String termNo, String ciNo, String rlsYn, ZalbeNixListener listener){
		try{
			String response = mTransactor.setTaglessWaitingTimeRegist(cardNo, termNo, ciNo, rlsYn);
			listener.onResult(9003, 0, response);
		}catch(NetworkException err) {
			listener.onResult(9003, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9003, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9003, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000306, Constant.ERROR_CE_000306_MSG).getJson());
		}
	}


	/**
	 * 애플리케이션 등록 조회 API 정의
	 * @param reqNo
	 * @param listener
	 */
	public void getTaglessInOutRegistInfo(final String reqNo, final ZalbeNixListener listener) {

		try{
			String cid = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject obj = mTransactor.getTaglessInOutRegistInfo(cid, reqNo);
			listener.onResult(9004, 0, obj.toString());
		} catch(NetworkException err) {
			listener.onResult(9004, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9004, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9004, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000307, Constant.ERROR_CE_000307_MSG).getJson());
		}

	}

	
	/**
	 * 애플리케이션 해제 API 정의
	 * @param listener
	 */
	public void setTaglessInOutRegistDelete(ZalbeNixListener listener) {

		try {
			String cid = EFPurseInfo.INSTANCE.getIdEpString();
			// The in/out value sent comes from local preferences, not from the card's transaction
			// file.
			String transInOut = LocalPreference.getTaglessTransInOut(mContext);

            DebugLog.d("goncGofcDvCd : "+transInOut);
			String jsonObject = mTransactor.setTaglessInOutRegistDelete(cid, transInOut).toString();
			listener.onResult(9005, 0, jsonObject);
		} catch(NetworkException err) {
			listener.onResult(9005, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9005, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9005, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000308, Constant.ERROR_CE_000308_MSG).getJson());
		}
		
	}

	

	/** 
	 * 비콘번호 등록 API 
	 * @param stJsonArray
	 * @param dsJsonArray
	 */
	public void setTaglessBeaconListRegist(final JSONObject stJsonArray, final JSONObject dsJsonArray) {
		setTaglessBeaconListRegist(stJsonArray, dsJsonArray, mZalbenixListener);
	}

	
	public void setTaglessBeaconListRegist(final JSONObject stJsonArray, final JSONObject dsJsonArray,
                                           final ZalbeNixListener listener) {
		initPurseInfo();
		try {
            String cid = EFPurseInfo.INSTANCE.getIdEpString();
            JSONObject obj = mTransactor.setTaglessBeaconListRegist(cid, stJsonArray, dsJsonArray);
            listener.onResult(9007, 0, obj.toString());
		} catch(NetworkException err) {
			listener.onResult(1300, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9007, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9007, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000311, Constant.ERROR_CE_000311_MSG).getJson());
		}
		
	}

	
	
	
	
	/**
	 * 비접촉티켓 회차권 확인 및 정보등록 API 
	 * @param taglessFacCd
	 * @param idCardNm
	 * @param tsnPsb
	 * @param useYn
	 * @param sttnCdArray
	 * @param sttnNmArray
	 * @param areaCdArray
	 * @param dsCodArray
	 * @param useDtArray
	 */
	public void setTaglessTicketRegist(final String taglessFacCd, final String idCardNm, final String tsnPsb,
                                       final String useYn, final String[] sttnCdArray, final String[] sttnNmArray,
                                       final String[] areaCdArray, final String[] dsCodArray, final String[] useDtArray) {
		setTaglessTicketRegist(taglessFacCd, idCardNm, tsnPsb, useYn, sttnCdArray, sttnNmArray,
                areaCdArray, dsCodArray, useDtArray, mZalbenixListener);
	}

	
	/**
	 * 비접촉티켓 회차권 확인 및 정보등록 API 
	 * @param taglessFacCd
	 * @param idCardNm
	 * @param tsnPsb
	 * @param useYn
	 * @param sttnCdArray
	 * @param sttnNmArray
	 * @param areaCdArray
	 * @param dsCodArray
	 * @param useDtArray
	 * @param listener
	 */
	public void setTaglessTicketRegist(final String taglessFacCd, final String idCardNm, final String tsnPsb,
                                       final String useYn, final String[] sttnCdArray, final String[] sttnNmArray,
                                       final String[] areaCdArray, final String[] dsCodArray, final String[] useDtArray,
                                       final ZalbeNixListener listener) {

		try {
            // These values are saved before the request, so they stay stored even when the request
            // fails.
            LocalPreference.setTaglessTransCode(mContext, taglessFacCd);
            LocalPreference.setTaglessTransId(mContext, idCardNm);
            LocalPreference.setTaglessTransLateastNo(mContext, tsnPsb);

			String timeStamp = DateUtil.getNow("yyyyMMddHHmmss");
			String response = mTransactor.setTaglessTicketRegist(timeStamp, taglessFacCd, idCardNm,
                    tsnPsb, useYn, sttnCdArray, sttnNmArray, areaCdArray, dsCodArray, useDtArray).toString();
			listener.onResult(9801, 0, response);
		} catch(NetworkException err) {
			listener.onResult(1300, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9801, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9801, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000801, Constant.ERROR_CE_000801_MSG).getJson());
		}
		
	}

	
	/**
	 * 비접촉티켓 현재 등록정보 조회 
	 * @param listener
	 */
	public void getTaglessTicketRegistInfo(ZalbeNixListener listener) {

		try {
			String response = mTransactor.setTaglessTicketRegistInfo().toString();
			
			listener.onResult(9802, 0, response);
		} catch(NetworkException err) {
			listener.onResult(1300, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9802, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9802, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000802, Constant.ERROR_CE_000802_MSG).getJson());
		}
		
	}

	
	/**
	 * 비접촉티켓 등록 삭제 
	 * @param listener
	 */
	public void setTaglessTicketRegistDelete(ZalbeNixListener listener) {

		try {
			String response = mTransactor.setTaglessTicketRegistDelete().toString();

			listener.onResult(9803, 0, response);
		} catch(NetworkException err) {
			listener.onResult(1300, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9803, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9803, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000803, Constant.ERROR_CE_000803_MSG).getJson());
		}
		
	}

	
	/**
	 * push 서비스 토큰 등록 
	 * @param gcmToken
	 * @param deviceOs
	 */
	public void setTaglessPushServiceRegist(String gcmToken, final String deviceOs) {
		setTaglessPushServiceRegist(gcmToken, deviceOs, mZalbenixListener);
	}

	
	public void setTaglessPushServiceRegist(String gcmToken, final String deviceOs, ZalbeNixListener listener) {

		try {
			
			// The device model is taken from Build.MODEL, not from the caller.
			String response = mTransactor.setTaglessPushServiceRegist(gcmToken, Build.MODEL, deviceOs);

			listener.onResult(9804, 0, response);
		} catch(NetworkException err) {
			listener.onResult(1300, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9804, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9804, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000804, Constant.ERROR_CE_000804_MSG).getJson());
		}
		
	}

	
	/**
	 * 버스정보 조회 
	 * @param stLat
	 * @param stLng
	 * @param listener
	 */
	public void getTaglessBusInfo(final String stLat, final String stLng, final ZalbeNixListener listener) {

		try {
			String response = mTransactor.getTaglessBusInfo(stLat, stLng).toString();
			listener.onResult(9026, 0, response);
		} catch(NetworkException err) {
			listener.onResult(9026, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9026, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9026, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000026, Constant.ERROR_CE_000026_MSG).getJson());
		}
		
	}

	

	/**
	 * 대체형 API - 고객 CI 조회 API
	 * @param stTermKey
	 */
	public void getAlternativeCI(String stTermKey) {
		getAlternativeCI(stTermKey, mZalbenixListener);
	}

	
	public void getAlternativeCI(String stTermKey, ZalbeNixListener listener) {

		try {
			// The request is sent with the fixed affiliate key from Common, alongside the caller's
			// terminal key.
			String response = mTransactor.getTripPassCINo(Common.AFFILIATES_KEY, stTermKey).toString();
			listener.onResult(9300, 0, response);
		} catch(NetworkException err) {
			listener.onResult(1300, -1, err.getJson());
		} catch(ZalbenixException err) {
			listener.onResult(9300, -1, err.getJson());
		} catch (Exception e) {
			listener.onResult(9300, -1,
                    new ZalbenixException(Constant.ERROR_API+Utility.addExcetionLog(e),
                            Constant.ERROR_CE_000400, Constant.ERROR_CE_000400_MSG).getJson());
		}
		
	}


	public void setTripPassFakeCharge(String stCharge) {
		setTripPassFakeCharge(stCharge, mZalbenixListener);
	}

	
	/**
	 * 교통카드 테스트용 가충전 (테스트서버에서만 가능)
	 * - 서비스명 : setTripPassFakeCharge
	 * - 기능 : 교통카드 테스트용 가충전 - 교통카드 앱 자체 테스트를 위한 가충전 (테스트서버에서만 가능)
	 *
	 * @param in_SeasonPassFakeChargeAmt		가충전금액
	 * @param zalbenixListener		응답을 받기 위한 ZalbeNixListener
	 * 
	 * @see ZalbeNixListener
	 */
	public void setTripPassFakeCharge(String in_SeasonPassFakeChargeAmt, ZalbeNixListener zalbenixListener){
		/* 응답처리를 위한 결과값 선언 */
		try {
			// Real-server builds stop here with ERROR_CE_000401, before any state is read or sent.
			// The ZalbenixException branch reports it as 9301 / -1.
			if(Common.CB_API_IS_REAL_SERVER) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_000401, "테스트서버만 가능");	// REAL SERVER
			}
			// This must run before the next line, which reads the wallet id and the record 0
			// balance from the EFPurseInfo and EFPurse singletons.
			initPurseInfoAndPurseData();
			JSONObject jsonObject = mTransactor.setTripPassFakeCharge(EFPurseInfo.INSTANCE.getIdEpString(), in_SeasonPassFakeChargeAmt, String.valueOf(EFPurse.INSTANCE.read(0).getBalEpInt()));
			// The response is stored and the session key handled before success is reported. If
			// either step throws, the listener gets -1 even though the server request has already
			// returned.
			SQLiteHandler.INSTANCE.insertPurseData(mContext, jsonObject);
			optimizeSessionKey();
			
			// Listener convention: the service code, then 0 for success or -1 for failure, then a
			// JSON string.
			zalbenixListener.onResult(9301, 0, jsonObject.toString());
			
		} catch (NetworkException e) {
			// Network failures always report 1300, whatever the request, with the exception's own
			// JSON.
			zalbenixListener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			zalbenixListener.onResult(9301, -1, e.getJson());
		} catch (Exception e) {
			// Any other exception is wrapped with its log appended to ERROR_API, so the listener
			// always receives JSON.
			zalbenixListener.onResult(9301, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000401, Constant.ERROR_CE_000401_MSG).getJson());
		}
	}

	
	/**
	 * 콧사 마일리지 잔액을 조회한다. </br>
	 *
	 * 리턴값 rmnMileageAmt</br>
	 * rmnMileageAmt : 마일리지 잔액 </br>
	 * - 서비스명 : getKotsaMileage</br>
	 * - 기능 : 콧사 마일리지 잔액 가져오기
	 * 
	 * @see ZalbeNixListener
	 * @deprecated
	 */
	@Deprecated
	public void getKotsaMileage(){
		getKotsaMileage(mZalbenixListener);
	}

	@Deprecated
	public void getKotsaMileage(ZalbeNixListener zalbeNixListener){
		// This runs outside the try, so an exception here, or while reading the wallet id, reaches
		// the caller rather than the listener.
		initPurseInfo();
		String idEp = EFPurseInfo.INSTANCE.getIdEpString();
		try {
			JSONObject jsonObject = mTransactor.getKotsaMileage(idEp);
			jsonObject.optString("rmnMileageAmt");
			zalbeNixListener.onResult(8004, 0, jsonObject.toString());
		} catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			zalbeNixListener.onResult(8004, -1, e.getJson());
		} catch (Exception e) {
			zalbeNixListener.onResult(8004, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_010220, Constant.ERROR_CE_010220_MSG).getJson());
		}
	}


	/**
	 * 정기권 충전이력을 조회한다. 
	 *
	 * - 기능 : 정기권 충전이력 조회
	 * 
	 * @see ZalbeNixListener
	 */
	public void getSeasonTicketChargeHistory(String in_CnfmNo, String in_FrstUseAlwnDt, String in_TripPassDmndSeq){
		getSeasonTicketChargeHistory(in_CnfmNo, in_FrstUseAlwnDt, in_TripPassDmndSeq, mZalbenixListener);
	}

	public void getSeasonTicketChargeHistory(String in_CnfmNo, String in_FrstUseAlwnDt, String in_TripPassDmndSeq, ZalbeNixListener zalbeNixListener){
		try {
			// Unlike getKotsaMileage, this does not load the wallet info first. It uses whatever
			// EFPurseInfo already holds.
			String idEp = EFPurseInfo.INSTANCE.getIdEpString();
			zalbeNixListener.onResult(9400, 0, mTransactor.getSeasonTicketChargeHistory(idEp, in_CnfmNo, in_FrstUseAlwnDt, in_TripPassDmndSeq).toString());
		} catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			zalbeNixListener.onResult(9400, -1, e.getJson());
		} catch (Exception e) {
			zalbeNixListener.onResult(9400, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e),  Constant.ERROR_CE_000500, Constant.ERROR_CE_000500_MSG).getJson());
		}
		
	}


	/**
	 * 정기권 상품분류코드 상품명 리스트를 조회한다.</br>
	 * 응답의 mobCiFciInfo 값이 있으면 지갑정보에 반영한다.</br>
	 *
	 * - 기능 : 정기권 상품분류코드 리스트 조회.
	 * 
	 * @see ZalbeNixListener
	 */
	public void getSeasonTicketProductTypeList(String in_prdtClfCd){
		getSeasonTicketProductTypeList(in_prdtClfCd, mZalbenixListener);
	}

	public void getSeasonTicketProductTypeList(String in_prdtClfCd, ZalbeNixListener zalbenixListener){
		try {
			
			String idEp = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject jsonObject = mTransactor.getSeasonTicketProductTypeList(idEp, in_prdtClfCd);
			
			String mobCiFciInfo = jsonObject.optString("mobCiFciInfo");
			// optString gives "" for a missing key and the text "null" for a JSON null. Both are
			// screened out here, so neither can overwrite the stored wallet info.
			if(!StringUtil.isEmpty(mobCiFciInfo) && !"null".equals(mobCiFciInfo)) {
				SQLiteHandler.INSTANCE.updatePurseInfo(mobCiFciInfo, DateUtil.getNow("yyyyMMddHHmmss"));
			}
			zalbenixListener.onResult(9401, 0, jsonObject.toString());
		} catch (NetworkException e) {
			zalbenixListener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			zalbenixListener.onResult(9401, -1, e.getJson());
		} catch (Exception e) {
			zalbenixListener.onResult(9401, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e),  Constant.ERROR_CE_000501, Constant.ERROR_CE_000501_MSG).getJson());
		}
	}

	
	/**
	 * 정기권 유효기간 갱신을 요청한다.
	 *
	 * - 서비스명 : updateSeasonTicketExpiryDate
	 * 
	 * @see ZalbeNixListener
	 */
	public void updateSeasonTicketExpiryDate(String in_IsuStsYn, String in_MobStsVersion, String in_MobUsrUiccNo ){
		updateSeasonTicketExpiryDate(in_IsuStsYn, in_MobStsVersion, in_MobUsrUiccNo, mZalbenixListener);
	}

	public void updateSeasonTicketExpiryDate(String in_IsuStsYn, String in_MobStsVersion, String in_MobUsrUiccNo, ZalbeNixListener zalbenixListener ){
		try {
			String idEp = EFPurseInfo.INSTANCE.getIdEpString();
			zalbenixListener.onResult(9402, 0, mTransactor.updateSeasonTicketExpiryDate(idEp, in_IsuStsYn, in_MobStsVersion, in_MobUsrUiccNo).toString());
		} catch (NetworkException e) {
			zalbenixListener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			zalbenixListener.onResult(9402, -1, e.getJson());
		} catch (Exception e) {
			zalbenixListener.onResult(9402, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000502, Constant.ERROR_CE_000502_MSG).getJson());
		}
	}

	
	/**
	 * 교통카드앱 회원정보 등록 및 변경한다.
	 * 응답의 발행여부, 버전정보, 유심번호, 카드일련번호, 휴대번호를 로컬에 저장한다.
	 *
	 * - 서비스명 : userInfoRegST
	 *
	 * - 기능 : 교통카드 앱 회원등록
	 * 
	 * @see ZalbeNixListener
	 */
	public void userInfoRegST(String in_CellNo, String in_InqrFbrCrpnCd, String in_VrtlBnkAcNo, String in_RmnPtc, String in_CshIfrMetCd, String in_IsuStsYn, String in_MobStsVersion, String in_MobUsrUiccNo, String in_WorkCd, String in_IssuCardSrlNo ){
		userInfoRegST(in_CellNo, in_InqrFbrCrpnCd, in_VrtlBnkAcNo, in_RmnPtc, in_CshIfrMetCd, in_IsuStsYn, in_MobStsVersion, in_MobUsrUiccNo, in_WorkCd, in_IssuCardSrlNo, mZalbenixListener);
	}

	public void userInfoRegST(String in_CellNo, String in_InqrFbrCrpnCd, String in_VrtlBnkAcNo, String in_RmnPtc, String in_CshIfrMetCd, String in_IsuStsYn, String in_MobStsVersion, String in_MobUsrUiccNo, String in_WorkCd, String in_IssuCardSrlNo, String affiliatesKey ){
		// The key is stored globally, so it stays in effect for later calls that read
		// Common.AFFILIATES_KEY, such as the terms URLs. This overload then reports to
		// mZalbenixListener.
		Common.AFFILIATES_KEY = affiliatesKey;
		userInfoRegST(in_CellNo, in_InqrFbrCrpnCd, in_VrtlBnkAcNo, in_RmnPtc, in_CshIfrMetCd, in_IsuStsYn, in_MobStsVersion, in_MobUsrUiccNo, in_WorkCd, in_IssuCardSrlNo, mZalbenixListener);
	}

	public void userInfoRegST(String in_CellNo, String in_InqrFbrCrpnCd, String in_VrtlBnkAcNo, String in_RmnPtc, String in_CshIfrMetCd, String in_IsuStsYn, String in_MobStsVersion, String in_MobUsrUiccNo, String in_WorkCd, String in_IssuCardSrlNo, ZalbeNixListener zalbenixListener){
		try {
			JSONObject obj = mTransactor.userInfoRegST(in_CellNo, in_InqrFbrCrpnCd, in_VrtlBnkAcNo, in_RmnPtc, in_CshIfrMetCd, in_IsuStsYn, in_MobStsVersion, in_MobUsrUiccNo, in_WorkCd, in_IssuCardSrlNo);
			
			// optString returns "" for absent fields, so a response without one of these clears
			// the stored value. The preferences are written only after the server call succeeds,
			// and before the listener is told.
			String isuStsYn = obj.optString("isuStsYn");
			String mobStsVersion = obj.optString("mobStsVersion");
			String uiccId = obj.optString("mobUsrUiccNo");
			String cardSerialNumber = obj.optString("crdSrlNo");
			String phonNumber = obj.optString("celno");
			LocalPreference.setIsuStsYn(mContext, isuStsYn);
			LocalPreference.setMobStsVersion(mContext, mobStsVersion);
			LocalPreference.setNetworkUiccid(mContext, uiccId);
			LocalPreference.setCrdSrlNo(mContext, cardSerialNumber);
			LocalPreference.setCellNo(mContext, phonNumber);
			
			zalbenixListener.onResult(9405, 0, obj.toString());
		} catch (NetworkException e){
			e.printStackTrace();
			zalbenixListener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e){
			e.printStackTrace();
			zalbenixListener.onResult(9405, -1, e.getJson());
		} catch (Exception e){
			e.printStackTrace();
			zalbenixListener.onResult(9405, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000503, Constant.ERROR_CE_000503_MSG).getJson());
		}
	}

	
	/**
	 * 교통정기권 충전가능여부를 조회한다.
	 * 
	 * - 서비스명 : checkSeasonTicketChargePossible
	 *
	 * - 기능 : 교통카드 정기권 충전가능 여부 조회
	 * 
	 * @see ZalbeNixListener
	 */
	public void checkSeasonTicketChargePossible(){
		checkSeasonTicketChargePossible(mZalbenixListener);
	}

	public void checkSeasonTicketChargePossible(ZalbeNixListener zalbenixListener){
		try {
			String idEp = EFPurseInfo.INSTANCE.getIdEpString();
			zalbenixListener.onResult(9406, 0, mTransactor.checkSeasonTicketChargePossible(idEp).toString());
		} catch (NetworkException e) {
			zalbenixListener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			zalbenixListener.onResult(9406, -1, e.getJson());
		} catch (Exception e) {
			zalbenixListener.onResult(9406, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000504, Constant.ERROR_CE_000504_MSG).getJson());
		}
	}

	
	/**
	 *	캐시비 서비스 센터 정보 반환
	 */
	public void getServiceCenter(){
		getServiceCenter(mZalbenixListener);
	}

	public void getServiceCenter(ZalbeNixListener zalbenixListener){
		try {
			JSONObject data = new JSONObject();
			data.put("홈페이지", "https://www.prepaid-card.example/");
			data.put("전화번호", "0000-0000");
			data.put("상담시간", "평일 09시~18시까지");
			zalbenixListener.onResult(1402, 0, data.toString());
		} catch (Exception e) {
			// Only building the fixed JSON can fail here, and that is reported as 1402 / -1.
			zalbenixListener.onResult(1402, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99003,
					Constant.ERROR_CBAPP_99003_MSG).getJson());
			e.printStackTrace();
		}
	}


	/**
	 *	Logo 이미지 Url 반환
	 */
	public void getLogoImage(){
		getLogoImage(mZalbenixListener);
	}

	public void getLogoImage(ZalbeNixListener zalbenixListener){
		try {
			JSONObject data = new JSONObject();
			if(Common.CB_API_IS_REAL_SERVER) {
				data.put("로고1", "https://mob.prepaid-card.example:60010/common/images/api/cbLogo01.png");
				data.put("로고2", "https://mob.prepaid-card.example:60010/common/images/api/cbLogo02.png");
				data.put("로고3", "https://mob.prepaid-card.example:60010/common/images/api/cbLogo03.png");
			}else{
				data.put("로고1", "https://dev-mob.prepaid-card.example:60010/common/images/api/cbLogo01.png");
				data.put("로고2", "https://dev-mob.prepaid-card.example:60010/common/images/api/cbLogo02.png");
				data.put("로고3", "https://dev-mob.prepaid-card.example:60010/common/images/api/cbLogo03.png");
			}
			zalbenixListener.onResult(1405, 0, data.toString());
		} catch (Exception e) {
			zalbenixListener.onResult(1405, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00010,
					Constant.ERROR_CBAPP_00010_MSG).getJson());
			e.printStackTrace();
		}
	}


	/**
	 *	캐시비 잔액안내 Url 반환
	 */
	public void getInfoPlace(){
		getInfoPlace(mZalbenixListener);
	}

	public void getInfoPlace(ZalbeNixListener zalbenixListener){
		try {
			JSONObject data = new JSONObject();
			// Only an exact match of SERVER_IP selects the production URL. Any other value, even
			// one with a trailing slash, gets the dev URL. getLogoImage decides by
			// CB_API_IS_REAL_SERVER instead.
			if(Common.SERVER_IP.equals("https://hce.prepaid-card.example")){
				data.put("url", "https://mb2b.prepaid-card.example/cardhp/initialInforPlaceJson.do?viewDv=0#");
			}else{
				data.put("url", "https://dev-mb2b.prepaid-card.example/cardhp/initialInforPlaceJson.do?viewDv=0#");
			}
			zalbenixListener.onResult(1403, 0, data.toString());
		} catch (Exception e) {
			zalbenixListener.onResult(1403, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00006,
					Constant.ERROR_CBAPP_00006_MSG).getJson());
			e.printStackTrace();
		}
	}

	
	/**
	 *	캐시비 이용약관 Url 반환
	 */
	public void getZalbenixTermsUrl() {
		getZalbenixTermsUrl(mZalbenixListener);
	}

	public void getZalbenixTermsUrl(ZalbeNixListener zalbenixListener) {
		// Without a flag, the non-payment terms are returned.
		getZalbenixTermsUrl("N", zalbenixListener);
	}

	public void getZalbenixTermsUrl(String payFlag) {
		getZalbenixTermsUrl(payFlag, mZalbenixListener);
	}

	public void getZalbenixTermsUrl(String payFlag, ZalbeNixListener zalbenixListener){
		try {
			JSONObject data = new JSONObject();
			// Only an exact "Y" selects the payment terms page. null, "N" and lowercase "y" all
			// get the general terms.
			if("Y".equals(payFlag)){
				if(Common.CB_API_IS_REAL_SERVER){
					// The key is appended as it stands at call time, without URL encoding.
					data.put("url", "https://mob.prepaid-card.example:60010/1/configuration/1/sPayCardAgreeJson.do?mchtNo=" + Common.AFFILIATES_KEY);
				}else{
					data.put("url", "https://dev-mob.prepaid-card.example:60010/1/configuration/1/sPayCardAgreeJson.do?mchtNo=" + Common.AFFILIATES_KEY);
				}
			}else {
				if(Common.CB_API_IS_REAL_SERVER){
					data.put("url", "https://mob.prepaid-card.example:60010/1/configuration/1/cardAgreeJson.do?mchtNo=" + Common.AFFILIATES_KEY);
				}else{
					data.put("url", "https://dev-mob.prepaid-card.example:60010/1/configuration/1/cardAgreeJson.do?mchtNo=" + Common.AFFILIATES_KEY);
				}
			}
			zalbenixListener.onResult(6002, 0, data.toString());
		} catch (Exception e) {
			zalbenixListener.onResult(6002, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00008,
					Constant.ERROR_CBAPP_00008_MSG).getJson());
		}
	}

	
	/**
	 * Example: in_Type "A", in_Version "1.0" and pay type "N" give
	 * ?usStplDvMobCd=A&pdpmDvCd=2&srchPdpmDvCd=2&etrChnlMchtNo=<affiliates
	 * key>&cshbDvMobCd=03&usStplVerVl=1.0 on DEV_SERVER_WEB port 60010. No parameter is
	 * URL-encoded.
	 */
	public String getTermsURL(String in_Type, String in_Version) {
		StringBuilder builder = new StringBuilder();
		builder.append(Common.DEV_SERVER_WEB)
					.append(Common.SERVER_PORT_SEPERATE)
					.append(60010)
					.append(Common.SERVER_SLASH)
					.append("0001/0/01/1/1/2/1/initialCustcntrUsStplDtlLoad.do")
					.append("?")
					.append("usStplDvMobCd")
					.append("=")
					.append(in_Type);
	
		String payType = LocalPreference.getPayType(mContext);
	
		// 결제유형이 없거나 "N"이면 "2", 그 외에는 "3"
		String zalbeNixFareMedia;
		// payType must not be null. "".equals accepts null, but the second test calls equals on
		// payType itself. Empty or "N" gives "2"; any other value, including lowercase "n", gives
		// "3".
		if("".equals(payType) || payType.equals("N")) {
			zalbeNixFareMedia = "2";
		} else {
			zalbeNixFareMedia = "3";
		}
	
		// pdpmDvCd and srchPdpmDvCd always carry the same value, and cshbDvMobCd is fixed at "03".
		builder.append("&")
					.append("pdpmDvCd")
					.append("=")
					.append(zalbeNixFareMedia)
					.append("&")
					.append("srchPdpmDvCd")
					.append("=")
					.append(zalbeNixFareMedia)
					.append("&")
					.append("etrChnlMchtNo")
					.append("=")
					.append(Common.AFFILIATES_KEY)
					.append("&")
					.append("cshbDvMobCd")
					.append("=")
					.append("03")
					.append("&")
					.append("usStplVerVl")
					.append("=")
					.append(in_Version);
		
		return builder.toString();
	}

	
	/**
	 *	캐시비 잔액안내 텍스트 Url 반환
	 */
	public void getInfoPlaceText(){
		getInfoPlaceText(mZalbenixListener);
	}

	public void getInfoPlaceText(ZalbeNixListener zalbenixListener){
		try {
			JSONObject data = new JSONObject();
			if(Common.SERVER_IP.equals("https://hce.prepaid-card.example")){
				data.put("url", "https://mb2b.prepaid-card.example/cardhp/initialInforPlaceText.do?viewDv=0");
			}else{
				data.put("url", "https://dev-mb2b.prepaid-card.example/cardhp/initialInforPlaceText.do?viewDv=0");
			}
			// This reports 1403, the same code as getInfoPlace, so the listener cannot tell the
			// two apart by code.
			zalbenixListener.onResult(1403, 0, data.toString());
		} catch (Exception e) {
			zalbenixListener.onResult(1403, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00007,
					Constant.ERROR_CBAPP_00007_MSG).getJson());
			e.printStackTrace();
		}
	}

	
	/**
	 *	본인인증 Url 반환
	 */
	public void getAuthorizationUrl() {
		getAuthorizationUrl(mZalbenixListener);
	}

	public void getAuthorizationUrl(ZalbeNixListener zalbenixListener){
		try {
			JSONObject data = new JSONObject();
			// The host is fixed here and does not follow CB_API_IS_REAL_SERVER. The phone number
			// is concatenated without encoding.
			String authUrl = "https://mob.prepaid-card.example:60010/01/0/01/1/1/2/1/initialComSefCtfctRqst.do?ctfctDv=2&celno="
					+ Utility.getPhoneNumber(mContext) + "&celnoCmprTgt=1";
			data.put("url",authUrl);
			zalbenixListener.onResult(8020, 0, data.toString());
		} catch (Exception e) {
			zalbenixListener.onResult(8020, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10108,
					Constant.ERROR_CE_10108_MSG).getJson());
			e.printStackTrace();
		}
	}

	
	/**
	 * 환불에 필요한 코드 반환
	 */
	public void getRefundCode() {
		getRefundCode(mZalbenixListener);
	}

	public void getRefundCode(ZalbeNixListener zalbenixListener){
		try {
		JSONObject data = new JSONObject();
		JSONArray bankingArray = new JSONArray();
		// BANKING_NAME and BANKING_CODE are parallel arrays read at the same index. A shorter code
		// array throws, and the listener gets 1406 / -1.
		for(int i = 0; i< Common.BANKING_NAME.length; i++) {
			JSONObject bankingJson = new JSONObject();
			bankingJson.put("은행코드",Common.BANKING_CODE[i]);
			bankingJson.put("은행명",Common.BANKING_NAME[i]);
			bankingArray.put(bankingJson);
		}
		data.put("은행코드",bankingArray);
		
		JSONArray refundArray = new JSONArray();
		// REFOUND_REASON and REFOUND_REASON_CODE are paired the same way and must have matching
		// lengths.
		for(int i = 0; i< Common.REFOUND_REASON.length; i++) {
			JSONObject refundJson = new JSONObject();
			refundJson.put("환불사유",Common.REFOUND_REASON[i]);
			refundJson.put("환불사유코드",Common.REFOUND_REASON_CODE[i]);
			refundArray.put(refundJson);
		}
		data.put("환불코드",refundArray);
		zalbenixListener.onResult(1406, 0, data.toString());
		} catch (Exception e) {
			zalbenixListener.onResult(1406, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00012,
					Constant.ERROR_CBAPP_00012_MSG).getJson());
			e.printStackTrace();
		}
	}

	
	//청구서 API
	/**
	 * 월별 청구서 요금합계 조회
	 * @param searchDate 조회월
	 */
	public void getPostPaidBillingTotalAmount(String searchDate){
		getPostPaidBillingTotalAmount(searchDate, mZalbenixListener);
	}

	public void getPostPaidBillingTotalAmount(String searchDate, ZalbeNixListener zalbenixListener){
		// This runs outside the try, so an exception here, or while reading the wallet id, reaches
		// the caller rather than the listener.
		initPurseInfo();
		String idEp = EFPurseInfo.INSTANCE.getIdEpString();
		try {
			JSONObject object = mTransactor.getDemandPriceOfMonthInZalbeNix(idEp, searchDate);
					zalbenixListener.onResult(8013, 0, object.toString());
		} catch (NetworkException e) {
			zalbenixListener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			zalbenixListener.onResult(8013, -1, e.getJson());
		} catch (Exception e) {
			// Unlike the network calls above, this error omits the exception log from ERROR_API.
			zalbenixListener.onResult(8013, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99025,
					Constant.ERROR_CBAPP_99025_MSG).getJson());
		}
	}

	
	/**
	 * 월별 청구서 리스트 조회
	 * @param searchDate 조회월
	 */
	public void getPostPaidBillingList(String searchDate){
		getPostPaidBillingList(searchDate, mZalbenixListener);
	}

	public void getPostPaidBillingList(String searchDate, ZalbeNixListener zalbenixListener){
		// This runs outside the try, so an exception here, or while reading the wallet id, reaches
		// the caller rather than the listener.
		initPurseInfo();
		String idEp = EFPurseInfo.INSTANCE.getIdEpString();
		try {
			JSONObject object = mTransactor.getDemandListInZalbenix(idEp, searchDate);
					// This shares result code 8013 and error ERROR_CBAPP_99025 with
					// getPostPaidBillingTotalAmount.
					zalbenixListener.onResult(8013, 0, object.toString());
		} catch (NetworkException e) {
			zalbenixListener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			zalbenixListener.onResult(8013, -1, e.getJson());
		} catch (Exception e) {
			zalbenixListener.onResult(8013, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99025,
					Constant.ERROR_CBAPP_99025_MSG).getJson());
		}
	}


	/**
	 * This overload reports to mZalbenixListener.
	 */
	public void setCardPayment(int payType, int payMode, String agency, String cardCode, String price,
						   String rmnPtc, String trTime, String machineNo, String currentID, String authStr, int moneyType,
						   String affiliatesKey, String paySerialNo, String reloadMoney) {
		setCardPayment(payType, payMode, agency, cardCode, price, rmnPtc, trTime, machineNo, currentID, authStr, moneyType, affiliatesKey, paySerialNo, reloadMoney, mZalbenixListener);
	}


    /**
     * Charges the card with a card payment.<br>
     * Fails when the balance, or the balance after charging, exceeds 500,000 won.
     *
     * @param paymentType payment channel (0: partners, 1: PG, 2: NICE VAN)
     * @param listener    callback function to deliver results
     */
    public void setCardPayment(int chargeAmount, int bonusAmount, String transactionRef, String cardNumber, String expiredDate, String pwd, String pinBlock, String ecno, String cardHolder, String cardPayType, int paymentType, String billpageInfomacion, String cbCardVal, String ebcUserYn, final ZalbeNixListener listener) {
        //Load the purse info and purse data
        initPurseInfoAndPurseData();
        String moblApliSvcMgntNo = EFPurseInfo.INSTANCE.getIdEpString();

        try {
            int balance = EFPurse.INSTANCE.read(0).getBalEpInt();
            int max = 500000;
            // The 500,000 won cap covers the balance plus chargeAmount only; bonusAmount is not
            // counted. With balance 450,000, a charge of 50,000 passes (total 500,000), while
            // 50,001 fails with 98006 even if the bonus is 0.
            if (balance > max || (balance + chargeAmount) > max)
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);

            String autoYn = "";
            // Only "Y" maps to "0". Any other value, including "N" or "", maps to "1". A null
            // value throws and ends in the generic error.
            if(cardPayType.equals("Y")) autoYn = "0";
            else autoYn = "1";

            String chargAmo = String.valueOf(chargeAmount);//입금금액
            String chargBfratAmo = String.valueOf(bonusAmount);//보너스금액
            // The applied amount is charge plus bonus, so 10,000 with a 500 bonus sends "10500".
            String chargAplcAmo = String.valueOf(chargeAmount + bonusAmount);//입급신청액
            String bfacntBalaAmo = getZalbenixBalance();
            String affiliatesKey = Common.AFFILIATES_KEY;
            String chargeKindCode = Common.MOB_CHARG_TR_KND_CD.CHARGE_STEP_BY_STEP;

            String payMethodCode = Common.PAY_METHOD_CODE;

            JSONObject jsonObject;

            switch (paymentType) { //결제 연동방식
                case 0:
                    // The two "0" arguments fill the slots that auto charge setup fills with the
                    // limit amount and limit count. A one-off charge sends zero for both.
                    jsonObject = mTransactor.setChargePaymentCreditCardPartners(moblApliSvcMgntNo, chargAmo, chargBfratAmo, chargAplcAmo, bfacntBalaAmo, payMethodCode, affiliatesKey, ecno, chargeKindCode, cbCardVal, "0", "0", autoYn, transactionRef, cardNumber, expiredDate, pwd, "", "", pinBlock, "", billpageInfomacion, cardHolder, "", ebcUserYn);
                    break;

                case 1:
                    jsonObject = mTransactor.setChargePaymentCreditCardPG(moblApliSvcMgntNo, chargAmo, chargBfratAmo, chargAplcAmo, bfacntBalaAmo, payMethodCode, affiliatesKey, ecno, cbCardVal, chargeKindCode, "0", "0", autoYn, transactionRef, pwd, cardNumber, expiredDate, cardHolder, "", billpageInfomacion, ebcUserYn);
                    break;

                case 2:
                    jsonObject = mTransactor.setChargePaymentETCNiceVAN(moblApliSvcMgntNo, chargAmo, chargBfratAmo, chargAplcAmo, bfacntBalaAmo, payMethodCode, affiliatesKey, ecno, chargeKindCode, "0", "0", transactionRef, cardNumber, expiredDate, pwd, "", "", pinBlock, "", billpageInfomacion, "");
                    break;

                // Any paymentType other than 0, 1 or 2 is rejected before anything is sent.
                default:
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, "결제 연동방식을 확인해 주세요.");
            }

            // The success callback fires only after the response is stored and optimizeSessionKey
            // returns. If either throws, the caller gets -1 even though the transactor call
            // already went through.
            SQLiteHandler.INSTANCE.insertPurseData(mContext, jsonObject);
            optimizeSessionKey();

            listener.onResult(3070, 0, jsonObject.toString());
        } catch (NetworkException e) {
            // Network failures always report 1300, whichever operation was requested. Callers must
            // not expect the operation's own code here.
            listener.onResult(1300, -1, e.getJson());
        } catch(ZalbenixException e) {
            listener.onResult(3070, -1, e.getJson());
       } catch (Exception e) { //기타 오류 처리
            listener.onResult(3070, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG).getJson());
        }
    }


    /**
     * Pays with the supplied app card data, delivering the result to the registered listener.
     *
     * @param appCardEnc data obtained by the app card app ("S=" followed by JSON)
     * @param cbCardVal  "Y" to encrypt the card number and eci with the server's RSA key
     */
    public void setAppCardPayment(String appCardEnc, int chargeAmount, int bonusAmount, String transactionRef, String cardCode, String autChargYn, String cbCardVal) {
        // This overload uses mZalbenixListener, which the callbacks call directly, so it must be
        // set first.
        setAppCardPayment(appCardEnc, chargeAmount, bonusAmount, transactionRef, cardCode, autChargYn, cbCardVal, mZalbenixListener);
    }


    /**
     * Pays with the supplied app card data.
     *
     * @param appCardEnc data obtained by the app card app ("S=" followed by JSON)
     * @param cbCardVal  "Y" to encrypt the card number and eci with the server's RSA key
     * @param listener   callback function to deliver results
     */
    public void setAppCardPayment(String appCardEnc, int chargeAmount, int bonusAmount, String transactionRef, String cardCode, String autChargYn, String cbCardVal, final ZalbeNixListener listener) {

        try {

            if (appCardEnc.indexOf("S=") <= -1)
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG);
            JSONObject resultJson;

            // Everything up to and including the first "S=" is dropped. For example, "xS={...}"
            // parses as "{...}", and anything that is not a JSON object after the marker throws
            // and ends in the generic error.
            resultJson = new JSONObject(appCardEnc.substring(appCardEnc.indexOf("S=") + 2, appCardEnc.length()));
            //fails when the "resp" field is missing
            resultJson.getString("resp");
            String xid = resultJson.getString("xid");
            String eci = resultJson.getString("eci");
            String cavv = resultJson.getString("cavv");
            String appCardNumber = resultJson.getString("cardno");
            // When "cardnoId" is present it replaces "cardno", and that replaced value is what
            // gets encrypted and sent below.
            if (resultJson.has("cardnoId")) {
                appCardNumber = resultJson.getString("cardnoId");
            }

            //Load the purse info and purse data
            initPurseInfoAndPurseData();
            String moblApliSvcMgntNo = EFPurseInfo.INSTANCE.getIdEpString();

            int balance = EFPurse.INSTANCE.read(0).getBalEpInt();
            final int max = 500000;
            if (balance > max || (balance + chargeAmount) > max)
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);

            String autoYn = "";
            if(autChargYn.equals("Y")) autoYn = "0";
            else autoYn = "1";

            String chargAmo = String.valueOf(chargeAmount);//입금금액
            String chargBfratAmo = String.valueOf(bonusAmount);//보너스금액
            String chargAplcAmo = String.valueOf(chargeAmount + bonusAmount);//입급신청액
            // The app card path sends the purse balance it just read, while the other charge paths
            // ask getZalbenixBalance() again.
            String bfacntBalaAmo = String.valueOf(balance);
            String affiliatesKey = Common.AFFILIATES_KEY;
            String chargeKindCode = Common.MOB_CHARG_TR_KND_CD.CHARGE_STEP_BY_STEP;

            String payMethodCode = Common.PAY_METHOD_CODE;

            String rsa_id;

            // Only the exact string "Y" turns on encryption. The card number and eci are then
            // replaced by their RSA ciphertext, and the server's "pubNum" goes out as rsa_id so
            // the matching key can be found. Otherwise both travel as read and rsa_id is "".
            if ("Y".equals(cbCardVal)) {
                JSONObject jObject = mTransactor.getRsaKey("02", affiliatesKey);
                rsa_id = jObject.getString("pubNum");
                PublicKey key = RSAUtil.getPublicKey(jObject.getString("modulus"), jObject.getString("exponent"));
                appCardNumber = RSAUtil.encrypt(appCardNumber, key);
                eci = RSAUtil.encrypt(eci, key);
            } else {
                rsa_id = "";
            }

            JSONObject jsonObject = mTransactor.setChargePaymentCreditCardPartners(moblApliSvcMgntNo, chargAmo, chargBfratAmo, chargAplcAmo, bfacntBalaAmo, payMethodCode, affiliatesKey, transactionRef, chargeKindCode, cardCode, "0", "0", autoYn, "", eci, "", appCardNumber, cavv, xid, "", "", rsa_id, "N", "", cbCardVal);

            SQLiteHandler.INSTANCE.insertPurseData(mContext, jsonObject);
            optimizeSessionKey();

            listener.onResult(3070, 0, jsonObject.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch(ZalbenixException e) {
            listener.onResult(3070, -1, e.getJson());
        }  catch (Exception e) { //기타 오류 처리
            // Unlike the card-number path, this branch appends the exception message in
            // parentheses, for example "...(No value for xid)".
            listener.onResult(3070, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG + "(" + e.getMessage() + ")").getJson());
        }
    }


    /**
     * Card payment with a member ID and password, delivering the result to the registered listener.
     *
     * @param cardType payment channel (0: partners, 1: NICE VAN)
     */
    public void setCardPaymentOtc(int chargeAmount, int bonusAmount, String userId, String pwd, String transactionRef, String billpageInfomacion, String saveFlag, String zalbenixJoinCd, String cbCardVal, String mca, int cardType) {
        setCardPaymentOtc(chargeAmount, bonusAmount, userId, pwd, transactionRef, billpageInfomacion, saveFlag, zalbenixJoinCd, cbCardVal, mca, cardType, mZalbenixListener);
    }


    /**
     * Card payment with a member ID and password.
     *
     * @param cardType payment channel (0: partners, 1: NICE VAN)
     * @param listener callback function to deliver results
     */
    public void setCardPaymentOtc(int chargeAmount, int bonusAmount, String userId, String pwd, String transactionRef, String billpageInfomacion, String saveFlag, String zalbenixJoinCd, String cbCardVal, String mca, int cardType, final ZalbeNixListener listener) {

        //Load the purse info and purse data
        initPurseInfoAndPurseData();
        String moblApliSvcMgntNo = EFPurseInfo.INSTANCE.getIdEpString();

        try {
            int balance = EFPurse.INSTANCE.read(0).getBalEpInt();
            int max = 500000;
            if (balance > max || (balance + chargeAmount) > max)
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);

            String chargYn = "";
            // saveFlag "Y" maps to "0" and every other value maps to "1", using the same mapping
            // as autoYn in the card paths.
            if(saveFlag.equals("Y")) chargYn = "0";
            else chargYn = "1";

            String chargAmo = String.valueOf(chargeAmount);//입금금액
            String chargBfratAmo = String.valueOf(bonusAmount);//보너스금액
            String chargAplcAmo = String.valueOf(chargeAmount + bonusAmount);//입급신청액
            String bfacntBalaAmo = getZalbenixBalance();
            String affiliatesKey = Common.AFFILIATES_KEY;

            String payMethodCode = Common.PAY_METHOD_CODE;

            JSONObject jsonObject;

            switch (cardType) {
                case 0:
                    jsonObject = mTransactor.setChargePaymentCreditCardPartners(moblApliSvcMgntNo, chargAmo, chargBfratAmo, chargAplcAmo, bfacntBalaAmo, payMethodCode, affiliatesKey, transactionRef, zalbenixJoinCd, billpageInfomacion, cbCardVal, mca, chargYn, "", "", "", "", "", "", "", userId, pwd, "N", "", "");
                    break;
                case 1:
                    jsonObject = mTransactor.setChargePaymentETCNiceVAN(moblApliSvcMgntNo, chargAmo, chargBfratAmo, chargAplcAmo, bfacntBalaAmo, payMethodCode, affiliatesKey, transactionRef, zalbenixJoinCd, cbCardVal, mca, "", "", "", "", "", "", "", userId, pwd, "");
                    break;
                default:
                    jsonObject = null;
            }

            SQLiteHandler.INSTANCE.insertPurseData(mContext, jsonObject);
            optimizeSessionKey();

            listener.onResult(3070, 0, jsonObject.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch(ZalbenixException e) {
            listener.onResult(3070, -1, e.getJson());
       } catch (Exception e) { //기타 오류 처리
            listener.onResult(3070, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG).getJson());
        }
    }


    /**
     * Card payment that sets up auto charging, delivering the result to the registered listener.<br>
     * An existing auto charge setting is released first.
     *
     * @param paymentType payment channel (0: partners, 1: PG)
     */
    public void setCardPaymentAutoChargeSet(int chargeAmount, int bonusAmount, int chargeLimitCount, String transactionRef, String cardNumber, String expiredDate, String pwd, String pinBlock, String ecno, String cardHolder, String cardPayType, int paymentType, String billpageInfomacion, String cbCardVal, String ebcUserYn) {
        setCardPaymentAutoChargeSet(chargeAmount, bonusAmount, chargeLimitCount, transactionRef, cardNumber, expiredDate, pwd, pinBlock, ecno, cardHolder, cardPayType, paymentType, billpageInfomacion, cbCardVal, ebcUserYn, mZalbenixListener);
    }


    /**
     * Card payment that sets up auto charging.<br>
     * An existing auto charge setting is released first.
     *
     * @param paymentType payment channel (0: partners, 1: PG)
     * @param listener    callback function to deliver results
     */
    public void setCardPaymentAutoChargeSet(int chargeAmount, int bonusAmount, int chargeLimitCount, String transactionRef, String cardNumber, String expiredDate, String pwd, String pinBlock, String ecno, String cardHolder, String cardPayType, int paymentType, String billpageInfomacion, String cbCardVal, String ebcUserYn, final ZalbeNixListener listener) {
        //Load the purse info and purse data
        initPurseInfoAndPurseData();
        String moblApliSvcMgntNo = EFPurseInfo.INSTANCE.getIdEpString();

        try {

            int balance = EFPurse.INSTANCE.read(0).getBalEpInt();
            int max = 500000;

            if (balance > max || (balance + chargeAmount) > max)
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);

            //Release the existing auto charge setting first
            JSONObject userInfo = mTransactor.sendUserInfo(moblApliSvcMgntNo, Common.AFFILIATES_KEY, "Y", Build.MODEL);
            // Only a "Y" flag triggers a release. A missing key makes getString throw, which ends
            // in the generic 3070 error before any new charge is sent.
            if ("Y".equals(userInfo.getString("자동충전설정여부"))) {
                String chargMerchantNo = userInfo.getString("자동충전가맹점번호");
                String chargUserKeyVal = userInfo.getString("자동충전카드사키값");
                mTransactor.setAutoChargeRelease(moblApliSvcMgntNo, Common.AFFILIATES_KEY, Common.MOB_CHARG_TR_KND_CD.CHARGE_AUTO, chargMerchantNo, chargUserKeyVal, "Y");
            }

            String autoYn = "";
            if (cardPayType.equals("Y"))
                autoYn = "0";
            else
                autoYn = "1";

            String chargAmo = String.valueOf(chargeAmount);//입금금액
            String chargBfratAmo = String.valueOf(bonusAmount);//보너스금액
            String chargAplcAmo = String.valueOf(chargeAmount + bonusAmount);//입급신청액
            String bfacntBalaAmo = getZalbenixBalance();
            // The auto charge limit amount equals chargeAmount, so the bonus never counts toward
            // it. chargLmtNo is sent unchanged, for example 3 becomes "3".
            String chargLmtAmo = String.valueOf(chargeAmount);
            String chargLmtNo = String.valueOf(chargeLimitCount);
            String affiliatesKey = Common.AFFILIATES_KEY;
            String chargeKindCode = Common.MOB_CHARG_TR_KND_CD.CHARGE_AUTO_CHARGE_SET_TRY;

            String payMethodCode = Common.PAY_METHOD_CODE;

            JSONObject jsonObject;
            switch (paymentType) { //결제 연동방식
                case 0:
                    jsonObject = mTransactor.setChargePaymentCreditCardPartners(moblApliSvcMgntNo, chargAmo, chargBfratAmo, chargAplcAmo, bfacntBalaAmo, payMethodCode, affiliatesKey, ecno, chargeKindCode, cbCardVal, chargLmtAmo, chargLmtNo, autoYn, transactionRef, cardNumber, expiredDate, pwd, "", "", pinBlock, "", billpageInfomacion, cardHolder, "", ebcUserYn);
                    break;

                case 1:
                    jsonObject = mTransactor.setChargePaymentCreditCardPG(moblApliSvcMgntNo, chargAmo, chargBfratAmo, chargAplcAmo, bfacntBalaAmo, payMethodCode, affiliatesKey, ecno, cbCardVal, chargeKindCode, chargLmtAmo, chargLmtNo, autoYn, transactionRef, pwd, cardNumber, expiredDate, cardHolder, "", billpageInfomacion, ebcUserYn);
                    break;

                // Only 0 and 1 are accepted here. NICE VAN (2) is not a channel for auto charge
                // setup.
                default:
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, "결제 연동방식을 확인해 주세요.");
            }

            SQLiteHandler.INSTANCE.insertPurseData(mContext, jsonObject);
            optimizeSessionKey();

            listener.onResult(3070, 0, jsonObject.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch(ZalbenixException e) {
            listener.onResult(3070, -1, e.getJson());
       }  catch (Exception e) { //기타 오류 처리
            listener.onResult(3070, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG).getJson());
        }
    }


    /**
     * App card payment that sets up auto charging, delivering the result to the registered listener.<br>
     * An existing auto charge setting is released first.
     *
     * @param appCardEnc data obtained by the app card app ("S=" followed by JSON)
     * @param cbCardVal  "Y" to encrypt the card number and eci with the server's RSA key
     */
    public void setAppCardPaymentAutoChargeSet(String appCardEnc, int chargeAmount, int bonusAmount, int chargeLimitCount, String transactionRef, String cardCode, String autChargYn, String cbCardVal) {
        setAppCardPaymentAutoChargeSet(appCardEnc, chargeAmount, bonusAmount, chargeLimitCount, transactionRef, cardCode, autChargYn, cbCardVal, mZalbenixListener);
    }


    /**
     * App card payment that sets up auto charging.<br>
     * An existing auto charge setting is released first.
     *
     * @param appCardEnc data obtained by the app card app ("S=" followed by JSON)
     * @param cbCardVal  "Y" to encrypt the card number and eci with the server's RSA key
     * @param listener   callback function to deliver results
     */
    public void setAppCardPaymentAutoChargeSet(String appCardEnc, int chargeAmount, int bonusAmount, int chargeLimitCount, String transactionRef, String cardCode, String autChargYn, String cbCardVal, final ZalbeNixListener listener) {

        //Load the purse info and purse data
        initPurseInfoAndPurseData();
        String moblApliSvcMgntNo = EFPurseInfo.INSTANCE.getIdEpString();

        try {

            int balance = EFPurse.INSTANCE.read(0).getBalEpInt();
            final int max = 500000;
            if (balance > max || (balance + chargeAmount) > max)
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);

            //Release the existing auto charge setting first
            JSONObject userInfo = mTransactor.sendUserInfo(moblApliSvcMgntNo, Common.AFFILIATES_KEY, "Y", Build.MODEL);
            // Releasing the old auto charge setting comes before appCardEnc is even checked, so a
            // later failure in this method (bad app card data, RSA or payment error) still leaves
            // the previous setting released with no new one in its place.
            if ("Y".equals(userInfo.getString("자동충전설정여부"))) {
                String chargMerchantNo = userInfo.getString("자동충전가맹점번호");
                String chargUserKeyVal = userInfo.getString("자동충전카드사키값");
                mTransactor.setAutoChargeRelease(moblApliSvcMgntNo, Common.AFFILIATES_KEY, Common.MOB_CHARG_TR_KND_CD.CHARGE_AUTO, chargMerchantNo, chargUserKeyVal, "Y");
            }

            if (appCardEnc.indexOf("S=") <= -1)
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG);

            JSONObject resultJson = new JSONObject(appCardEnc.substring(appCardEnc.indexOf("S=") + 2, appCardEnc.length()));
            //fails when the "resp" field is missing
            resultJson.getString("resp");
            String xid = resultJson.getString("xid");
            String eci = resultJson.getString("eci");
            String cavv = resultJson.getString("cavv");
            String appCardNumber = resultJson.getString("cardno");
            if (resultJson.has("cardnoId")) {
                appCardNumber = resultJson.getString("cardnoId");
            }

            String autoYn = "";
            if (autChargYn.equals("Y"))
                autoYn = "0";
            else
                autoYn = "1";

            String chargAmo = String.valueOf(chargeAmount);//입금금액
            String chargBfratAmo = String.valueOf(bonusAmount);//보너스금액
            String chargAplcAmo = String.valueOf(chargeAmount + bonusAmount);//입급신청액
            String bfacntBalaAmo = getZalbenixBalance();
            String chargLmtAmo = String.valueOf(chargeAmount);
            String chargLmtNo = String.valueOf(chargeLimitCount);
            String affiliatesKey = Common.AFFILIATES_KEY;
            String chargeKindCode = Common.MOB_CHARG_TR_KND_CD.CHARGE_AUTO_CHARGE_SET_TRY;
            String payMethodCode = Common.PAY_METHOD_CODE;
            String rsa_id;

            if ("Y".equals(cbCardVal)) {
                JSONObject jObject = mTransactor.getRsaKey("02", affiliatesKey);
                rsa_id = jObject.getString("pubNum");
                PublicKey key = RSAUtil.getPublicKey(jObject.getString("modulus"), jObject.getString("exponent"));
                appCardNumber = RSAUtil.encrypt(appCardNumber, key);
                eci = RSAUtil.encrypt(eci, key);
            } else {
                rsa_id = "";
            }

            JSONObject jsonObject = mTransactor.setChargePaymentCreditCardPartners(moblApliSvcMgntNo, chargAmo, chargBfratAmo, chargAplcAmo, bfacntBalaAmo, payMethodCode, affiliatesKey, transactionRef, chargeKindCode, cardCode, chargLmtAmo, chargLmtNo, autoYn, "", eci, "", appCardNumber, cavv, xid, "", "", rsa_id, "N", "", cbCardVal);

            SQLiteHandler.INSTANCE.insertPurseData(mContext, jsonObject);
            optimizeSessionKey();

            listener.onResult(3070, 0, jsonObject.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch(ZalbenixException e) {
            listener.onResult(3070, -1, e.getJson());
        } catch (Exception e) { //기타 오류 처리
            listener.onResult(3070, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG + "(" + e.getMessage() + ")").getJson());
        }
    }


    /**
     * Looks up the post-paid total amount, delivering the result to the registered listener.
     *
     * @param userId Zalbenix Member ID
     */
    public void getPostPaidTotalAmount(String userId) {
        getPostPaidTotalAmount(userId, mZalbenixListener);
    }


    /**
     * Looks up the post-paid total amount.
     *
     * @param userId   Zalbenix Member ID
     * @param listener callback function to deliver results
     */
    public void getPostPaidTotalAmount(String userId, final ZalbeNixListener listener) {
        //Load the purse info
        initPurseInfo();
        String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

        try {
            JSONObject jsonObject = mTransactor.getPostPaidTotalAmountInZalbeNix(idEpString, userId);

            listener.onResult(8101, 0, jsonObject.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch(ZalbenixException e) {
            listener.onResult(8101, -1, e.getJson());
        } catch (Exception e) { //기타 오류 처리
            // Unexpected errors report 99031, not the 01015 code the charge paths use.
            listener.onResult(8101, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99031, Constant.ERROR_CBAPP_99031_MSG).getJson());
        }
    }


    /**
     * Charges using a bank account, delivering the result to the registered listener.
     *
     * @param chargeAmount amount to charge
     * @param bonusAmount  amount to charge the bonus
     */
    public void setChargeWithBanking(int chargeAmount, int bonusAmount, String saveFlag, String bankCode, String chargKind, String billTransYn, String transactionRef, String billpageInfomacion, String zalbenixJoinCd) {
        // The result goes to mZalbenixListener, so that field must be set before this is called.
        setChargeWithBanking(chargeAmount, bonusAmount, saveFlag, bankCode, chargKind, billTransYn, transactionRef, billpageInfomacion, zalbenixJoinCd, mZalbenixListener);
    }


	public void setChargeWithBanking(int charge, int bonus, String bnkCode, String account, String payerName,
			String extraInfo1, String extraInfo2, String extraInfo3, String extraInfo4, ZalbeNixListener listener){
		initPurseInfo();
		String idEp = EFPurseInfo.INSTANCE.getIdEpString();
		try {
			String chargeAmnt    = String.valueOf(charge);
			String rwdMleAmntRll = String.valueOf(bonus);
			// chargTotAmnt is charge plus bonus; e.g. 10000 and 500 send "10500".
			String chargTotAmnt  = String.valueOf(charge + bonus);
			String zalbenixBalance = getZalbenixBalance();

			JSONObject result = mTransactor.setChargePaymentWithBanking(
					idEp,
					chargeAmnt,
					rwdMleAmntRll,
					chargTotAmnt,
					zalbenixBalance,
					bnkCode,
					Common.AFFILIATES_KEY,
					account,
					Common.MOB_CHARG_TR_KND_CD.CHARGE_STEP_BY_STEP,
					payerName,
					extraInfo1,
					extraInfo2,
					extraInfo3,
					extraInfo4);

			SQLiteHandler manager = SQLiteHandler.INSTANCE;
			manager.insertPurseData(mContext, result);

			// Runs only after the server result has been stored in the local purse data, so the
			// balance reported next is read after that insert.
			optimizeSessionKey();

			JSONObject balance = new JSONObject();
			balance.put("잔액", getZalbenixBalance());
			listener.onResult(7040, 0, balance.toString());
		} catch (NetworkException e) {

			// A NetworkException reports 1300 instead of 7040; every other failure keeps 7040.
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {

			listener.onResult(7040, -1, e.getJson());
		} catch (Exception e) {

			listener.onResult(7040, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01076,
							Constant.ERROR_CBAPP_01076_MSG).getJson());
		}
	}

	
	public void setChargeWithPoint(int charge, int bonus, String information, String pwd, String cardNum, String cvc,
			String affiliateCharge, String walletCharge) {
		// Overloads without a listener report to mZalbenixListener.
		setChargeWithPoint(charge, bonus, information, pwd, cardNum, cvc, affiliateCharge, walletCharge, mZalbenixListener);
	}


	public void setChargeWithPoint(int charge, int bonus, String information, String pwd, String cardNum, String cvc,
			String affiliateCharge, String walletCharge, ZalbeNixListener listener) {
		// Defaults: affiliateChargeYn "N", option1 "0" and option2 "0".
		setChargeWithPoint(charge, bonus, information, "N", "0", "0", pwd, cardNum, cvc, affiliateCharge, walletCharge, listener);
	}


	public void setChargeWithPoint(int charge, int bonus, String information, String affiliateChargeYn, String option1,
			String option2, String pwd, String cardNum, String cvc, String affiliateCharge, String walletCharge) {
		setChargeWithPoint(charge, bonus, information, affiliateChargeYn, option1, option2, pwd, cardNum, cvc, affiliateCharge, walletCharge, mZalbenixListener);
	}


	public void setChargeWithPoint(int charge, int bonus, String information, String affiliateChargeYn, String option1,
			String option2, String pwd, String cardNum, String cvc, String affiliateCharge, String walletCharge, ZalbeNixListener listener) {
		// kindCode defaults to "00".
		setChargeWithPoint(charge, bonus, information, affiliateChargeYn, option1, option2, pwd, cardNum, cvc, affiliateCharge, walletCharge, "00", listener);
	}


	public void setChargeWithPoint(int charge, int bonus, String information, String affiliateChargeYn, String option1,
								   String option2, String pwd, String cardNum, String cvc, String affiliateCharge, String walletCharge, String kindCode, ZalbeNixListener listener) {
		initPurseInfoAndPurseData();
		String idEp = EFPurseInfo.INSTANCE.getIdEpString();
		DataPurse purse = EFPurse.INSTANCE.read(0);
		try {
			int chechBal = purse.getBalEpInt() + charge;
			// The limit is 500000: a balance already above it, or a balance plus charge above it,
			// is refused before any server call. Only charge is added, not bonus; e.g. a balance
			// of 490000 with a charge of 20000 gives 510000 and is refused.
			if (purse.getBalEpInt() > 500000 || chechBal > 500000) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006,
						Constant.ERROR_CBAPP_98006_MSG);
			}
			
			String chargeAmnt    = String.valueOf(charge);
			String rwdMleAmntRll = String.valueOf(bonus);
			String chargTotAmnt  = String.valueOf(charge + bonus);
			String entpBal       = String.valueOf(purse.getBalEpInt());

			String crdVfCode = "";
			// crdVfCode stays "" unless affiliateChargeYn is exactly "Y"; only then is getFeeInfo
			// called.
			if("Y".equals(affiliateChargeYn))
			{
				crdVfCode = mTransactor.getFeeInfo(idEp, Common.AFFILIATES_KEY, Common.PAY_METHOD_CODE, "", "1", 0, information);
			}

			JSONObject result = mTransactor.setChargePaymentWithPoint(
					idEp, 
					chargeAmnt, 
					rwdMleAmntRll, 
					chargTotAmnt, 
					entpBal, 
					Common.PAY_METHOD_CODE, 
					Common.AFFILIATES_KEY, 
					information, 
					kindCode, 
					affiliateChargeYn, 
					option1, 
					option2, 
					crdVfCode, 
					pwd, 
					cardNum, 
					cvc, 
					affiliateCharge, 
					walletCharge);

			SQLiteHandler manager = SQLiteHandler.INSTANCE;
			manager.insertPurseData(mContext, result);

			optimizeSessionKey();
			// The success result is the raw server JSON, not a balance object as in the banking
			// charge.
			listener.onResult(7041, 0, result.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(7041, -1, e.getJson());
		} catch (Exception e) {

			listener.onResult(7041, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01081,
							Constant.ERROR_CBAPP_01081_MSG).getJson());
		}
	}


	public void getSamsungCardPaymentUrl(int amount) {
		getSamsungCardPaymentUrl(amount, mZalbenixListener);
	}


	public void getSamsungCardPaymentUrl(int amount,ZalbeNixListener listener){

		try {			
			JSONObject jobj = new JSONObject();
			// The amount is appended to the query string as it stands. The only failure caught
			// here comes from building the JSON and is reported as 1416.
			jobj.put("url", Common.DEV_SERVER_WEB + ":60009/inetcharg/sscrd/RequestCB.do?cmprgGdsNm=zalbenix&cmprgRqstAmt="+amount);
			listener.onResult(1416, 0, jobj.toString());
		} catch (Exception e) {

			listener.onResult(1416, -1, new ZalbenixException(
					Constant.ERROR_API, Constant.ERROR_CBAPP_00040,
					Constant.ERROR_CBAPP_00040_MSG).getJson());

		}
	}


	public void getShinhanCardPaymentUrl(int amount) {
		getShinhanCardPaymentUrl(amount, mZalbenixListener);
	}


	public void getShinhanCardPaymentUrl(int amount, ZalbeNixListener listener) {
		try {			
			JSONObject jobj = new JSONObject();
			jobj.put("url", Common.DEV_SERVER_WEB + ":60010/01/0/01/1/1/2/1/charge/initialShinhanSafeClickRqst.do?X_AMOUNT="+amount);
			listener.onResult(1417, 0, jobj.toString());
		} catch (Exception e) {

			listener.onResult(1417, -1, new ZalbenixException(
					Constant.ERROR_API, Constant.ERROR_CBAPP_00039, Constant.ERROR_CBAPP_00039_MSG).getJson());
		}
	}


	public void getLotteCardPaymentUrl(int amount) {
		getLotteCardPaymentUrl(amount, mZalbenixListener);
	}


	public void getLotteCardPaymentUrl(int amount, ZalbeNixListener listener) {
		try {			
			JSONObject jobj = new JSONObject();
			jobj.put("url", Common.DEV_SERVER_WEB + ":60010/0001/0/01/1/1/2/1/ansimclick/lotte.do?amount="+amount);
			listener.onResult(1404, 0, jobj.toString());
		} catch (Exception e) {

			listener.onResult(1404, -1, new ZalbenixException(
					Constant.ERROR_API, Constant.ERROR_CBAPP_00009, Constant.ERROR_CBAPP_00009_MSG).getJson());

		}
	}


	@Deprecated
	public void unRegMember() {
		unRegMember(mZalbenixListener);
	}

	
	@Deprecated
	public void unRegMember(ZalbeNixListener listener) {
		String idEpString;
		org.json.JSONObject param;

		try {

            // AIDs are removed before any server call, so they stay removed even when a later step
            // throws.
            CardService.removeAidsForService(mContext);

			DataPurse purse;
			initPurseInfoAndPurseDataSession();

			idEpString = EFPurseInfo.INSTANCE.getIdEpString();
			param = mTransactor.sendUserInfoInapp(idEpString, Common.AFFILIATES_KEY, "Y", Build.MODEL);

			// 자동충전중인 카드는 자동충전OFF를 처리해준다.
			if ("Y".equals(param.getString("autoChargStgupYn"))) {
				String autoChargMchtNo = param.getString("autoChargMchtNo");
				String autoChargCdcoKeyVl = param.getString("autoChargCdcoKeyVl");
				String autoChargExecYn = "Y";
				String trxnKindCode = "01";
				mTransactor.setAutoChargeRelease(idEpString, Common.AFFILIATES_KEY, trxnKindCode, autoChargMchtNo, autoChargCdcoKeyVl,
						autoChargExecYn);
				
			} else if ("Y".equals(param.getString("dpmCrdRegYn"))) {
				String dpmMchtNo = param.getString("dpmMchtNo");
				String dpmCdcoKeyVl = param.getString("dpmCdcoKeyVl");


				String trxnKindCode = "01";

				DataSessionKey session = EBSessionKey.INSTANCE.readForTag(trxnKindCode);
				// Falls back to a purchase session key when none is stored for tag "01".
				if (session == null) {
					session = SessionController.getPurchaseSessionKey(mContext);
				}

				// The purse is read here so its postpaid balance feeds the ten-digit amounts
				// below; e.g. 12345 is sent as "0000012345".
				purse = EFPurse.INSTANCE.read(0);

				// 후불결제서비스 해지
				String amount = String.format(Locale.KOREAN, "%010d", purse.getBalPostInt());
				String balancePurseFromCardPush = String.format(Locale.KOREAN, "%010d", session.getNtEpInt());
				JSONObject withdraw = mTransactor.requestPostpaidServiceReleaseStep1(idEpString, "8", Common.PAY_METHOD_CODE,
						amount, dpmMchtNo, dpmCdcoKeyVl, "" ,balancePurseFromCardPush, "00");

				SQLiteHandler manager = SQLiteHandler.INSTANCE;
				manager.insertPurseData(mContext, withdraw);
				manager.getPurse();

				// The session is marked used and synced before it is stored, so optimizeSessionKey
				// sees the updated record.
				session.setUseYN("Y");
				session.setSyncYn("Y");
				manager.insertSession(session);
				optimizeSessionKey();
			}
			// Local DB and preferences are cleared whichever release branch ran, but only when no
			// step above threw.
			SQLiteHandler manager = SQLiteHandler.INSTANCE;
			manager.clearAll(mContext);
			LocalPreference.clearAll(mContext);
			listener.onResult(1204, 0, "");
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			listener.onResult(1204, -1, e.getJson());

		} catch (Exception e) {
			listener.onResult(1204, -1, new ZalbenixException(
					Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_API_00000002,
					Constant.ERROR_API_00000002_MSG).getJson());

		}

	}


	/**
	 * 회원서비스 해지
	 * @param leaveType
	 */
	public void unRegMember(String leaveType) {
		unRegMember(leaveType, mZalbenixListener);
	}

	
	/**
	 * 회원서비스 해지
	 * @param leaveType
	 */
	public void unRegMember(String leaveType, ZalbeNixListener listener) {
		String idEpString;
		org.json.JSONObject param;

		try {
			DataPurse purse;
			initPurseInfoAndPurseDataSession();
			idEpString = EFPurseInfo.INSTANCE.getIdEpString();

			// Any leaveType other than "1", null included, only calls leave and reports
			// completion. No release, card removal or local clearing runs on this path.
			if(!"1".equals(leaveType))
			{
				mTransactor.leave(idEpString, leaveType, "", "", "");
				listener.onResult(1204, 0, "회원 탈퇴 철회 완료.");
				return;
			}

			param = mTransactor.sendUserInfoInapp(idEpString, Common.AFFILIATES_KEY, "Y", Build.MODEL);

			// 자동충전중인 카드는 자동충전OFF를 처리해준다.
			if ("Y".equals(param.getString("autoChargStgupYn"))) {
				String autoChargMchtNo = param.getString("autoChargMchtNo");
				String autoChargCdcoKeyVl = param.getString("autoChargCdcoKeyVl");
				String autoChargExecYn = "Y";
				String trxnKindCode = "01";
				mTransactor.setAutoChargeRelease(idEpString, Common.AFFILIATES_KEY, trxnKindCode, autoChargMchtNo, autoChargCdcoKeyVl,
						autoChargExecYn);

			} else if ("Y".equals(param.getString("dpmCrdRegYn"))) {
				String dpmMchtNo = param.getString("dpmMchtNo");
				String dpmCdcoKeyVl = param.getString("dpmCdcoKeyVl");

				String trxnKindCode = "01";

				// Same release flow as the deprecated unRegMember: falls back to a purchase
				// session key when none is stored for tag "01".
				DataSessionKey session = EBSessionKey.INSTANCE.readForTag(trxnKindCode);
				if (session == null) {
					session = SessionController.getPurchaseSessionKey(mContext);
				}

				purse = EFPurse.INSTANCE.read(0);

				// 후불결제서비스 해지
				String amount = String.format(Locale.KOREAN, "%010d", purse.getBalPostInt());
				String balancePurseFromCardPush = String.format(Locale.KOREAN, "%010d", session.getNtEpInt());
				JSONObject withdraw = mTransactor.requestPostpaidServiceReleaseStep1(idEpString, "8", Common.PAY_METHOD_CODE,
						amount, dpmMchtNo, dpmCdcoKeyVl, "" ,balancePurseFromCardPush, "00");

				SQLiteHandler manager = SQLiteHandler.INSTANCE;
				manager.insertPurseData(mContext, withdraw);
				manager.getPurse();

				session.setUseYN("Y");
				session.setSyncYn("Y");
				manager.insertSession(session);
				optimizeSessionKey();
			}

			// The current purse balance is sent zero-padded to ten digits, e.g. 700 becomes
			// "0000000700".
			mTransactor.getEasyPaymentCardRemove(idEpString, Common.AFFILIATES_KEY, "", "", "Y",
					String.format(Locale.KOREAN, "%010d", EFPurse.INSTANCE.read(0).getBalEpInt()));

			// A pending gift stops here with code 5100 after the easy-payment card removal has
			// already been sent; AIDs and local data stay in place.
			if("Y".equals(param.getString("giftRcvYn"))) {
				listener.onResult(1204, 5100, "선물 수신 후 진행.");
				return;
			}else {
				
				// 잔액이 500원 이하일 때만 탈퇴를 완료한다.
				int userRemainBalance = EFPurse.INSTANCE.read(0).getBalEpInt();
				if(userRemainBalance <= 500) {
					mTransactor.leave(idEpString, leaveType, "", "", 
							String.valueOf(userRemainBalance));
					CardService.removeAidsForService(mContext);
					SQLiteHandler manager = SQLiteHandler.INSTANCE;
					manager.clearAll(mContext);
					LocalPreference.clearAll(mContext);
					listener.onResult(1204, 0, "회원 탈퇴 완료.");
					return;
				}else {
					listener.onResult(1204, 5101, "환불처리 후 진행.");
				}

 			}

			
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());

		} catch (ZalbenixException e) {
			listener.onResult(1204, -1, e.getJson());

		} catch (Exception e) {
			listener.onResult(1204, -1, new ZalbenixException(
					Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_API_00000002,
					Constant.ERROR_API_00000002_MSG).getJson());

		}

	}



	public void getMobiliansPaymentUrl(int amount, int quantity, String orderId,
									   int customerId, String customerPhone, String memo) {
		getMobiliansPaymentUrl(amount, quantity, orderId, customerId, customerPhone, memo, mZalbenixListener);
	}


    /**
     * 모빌리언스 휴대폰 결제 URL을 조회한다.
     */
    public void getMobiliansPaymentUrl(final int chargeAmount, final int feeAmount, final String isSafeEnc,
                                       final int installments, final String partner_cd, final String payCoupon, final ZalbeNixListener listener) {
        try {
            initPurseInfoAndPurseData();
            DataPurse dp = EFPurse.INSTANCE.read(0);
            String idEp = EFPurseInfo.INSTANCE.getIdEpString();
            String balEp = String.valueOf(dp.getBalEpInt());

            String chargeEp = String.valueOf(chargeAmount);
            String feeEp = String.valueOf(feeAmount);
            String payEp = String.valueOf((chargeAmount + feeAmount));

            // Only balance plus charge is checked, not the fee. Balance 490000, charge 10000 and
            // fee 500 gives 500000, which still passes.
            if (chargeAmount + dp.getBalEpInt() <= 500000) {

                String phone = com.mideren.zalbenix.cardservice.util.Utility.getPhoneNumber(mContext);

                // A stored number that does not match reports -40006 through the listener without
                // throwing. A null device number throws and ends up as 01006.
                if (phone.equals(ZalbenixNetwork.INSTANCE.getPhoneNumber())) {

                    // 모빌리언스를 이용한 충전결제
                    String tradeId;

                    // "Y" selects the "03" variant, which passes the charge amount and
                    // installments. Any other value, including null, sends "00" with zeros.
                    if ("Y".equals(isSafeEnc)) {
                        tradeId = mTransactor.setChargePaymentPhonebill(idEp, chargeEp, feeEp, payEp, balEp,
                                Common.PAY_METHOD_CODE, Common.AFFILIATES_KEY, partner_cd, "03", chargeEp, String.valueOf(installments), "N", "0",
                                "N", "", "Y", payCoupon, "");
                    } else {
                        tradeId = mTransactor.setChargePaymentPhonebill(idEp, chargeEp, feeEp, payEp, balEp,
                                Common.PAY_METHOD_CODE, Common.AFFILIATES_KEY, partner_cd, "00", "0", "0", "N", "0",
                                "N", "", "N", payCoupon, "");
                    }
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("url", tradeId);
                    // The trade ID returned by the server is handed back under the key "url".
                    listener.onResult(3001, 0, jsonObj.toString());
                } else {
                    //전화번호가 맞지 않음, 모빌리언스 계약시 전화번호로 db update필요
                    listener.onResult(3001,
                            -40006, "전화번호 업데이트 필요");
                }
            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }
        } catch (NetworkException ne) {
            // Network failures are always reported under 1300, whatever operation failed.
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(3001, -1, ce.getJson());
        } catch (Exception e) {
            // Any other failure, such as a null listener argument or a JSON error, is reported as
            // 01006.
            listener.onResult(3001, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01006, Constant.ERROR_CBAPP_01006_MSG).getJson());
        }
    }


    public void setMobiliansPaymentCharge(final String urlString, final int chargeAmount, final int feeAmount,
                                          final int installments, String partner_cd, String payCoupon) {
        // Overloads without a listener report through mZalbenixListener.
        setMobiliansPaymentCharge(urlString, chargeAmount, feeAmount, installments, partner_cd, payCoupon, mZalbenixListener);
    }


    /**
     * 모빌리언스를 이용한 충전결제
     */
    public void setMobiliansPaymentCharge(final String urlString, final int chargeAmount, final int feeAmount,
                                          final int installments, String partner_cd, String payCoupon, final ZalbeNixListener listener) {

        try {
            // The first 14 characters are skipped and the rest is read as URL-encoded EUC-KR JSON.
            // A string shorter than 14 characters throws here and is reported as
            // ERROR_CBAPP_01005.
            String textEUCKR = urlString.substring(14, urlString.length());
            String jsonData = URLDecoder.decode(textEUCKR, "EUC-KR");

            JSONObject result = new JSONObject(jsonData);
            String Resultcd = result.getString("Resultcd");

            if (Resultcd.equals("0000")) {
                String Mrchid = result.getString("Mrchid");
                String Svcid = result.getString("Svcid");
                String Resultmsg = result.getString("Resultmsg");
                String Tradeid = result.getString("Tradeid");
                String Mobilid = result.getString("Mobilid");
                String Userkey = "";

                if (result.has("USERKEY")) {
                    Userkey = result.getString("USERKEY");
                }

                String chargeEp = String.valueOf(chargeAmount);
                String feeEp = String.valueOf(feeAmount);
                String payEp = String.valueOf((chargeAmount + feeAmount));

                // 최대 잔액 확인
                initPurseInfoAndPurseData();
                DataPurse dp = EFPurse.INSTANCE.read(0);
                int balanceEp = dp.getBalEpInt() + chargeAmount;
                // Both the current balance and the balance after charging must be at most 500000.
                // For example, balance 480000 plus charge 30000 gives 510000, which is rejected
                // with 98006. The fee is not counted.
                if (dp.getBalEpInt() <= 500000 && balanceEp <= 500000) {
                    String idEp = EFPurseInfo.INSTANCE.getIdEpString();
                    // The balance is zero-padded to 10 digits, so 12345 becomes "0000012345". The
                    // URL request sends it unpadded.
                    String balEp = String.format(Locale.KOREAN, "%010d", dp.getBalEpInt());

                    JSONObject response;

                    // With no USERKEY in the result, the "00" variant is sent with "0000" and zero
                    // amounts. With a USERKEY, the "03" variant is sent with the charge amount and
                    // installments.
                    if (TextUtils.isEmpty(Userkey)) {
                        response = mTransactor.setMobiliancePhoneBillDbUpdate(Tradeid, idEp, chargeEp, feeEp, payEp, balEp, Mrchid, Svcid,
                                Resultcd, Resultmsg, Tradeid, Mobilid, "0000", partner_cd, payCoupon, "00", "0", "0", "N",
                                Common.PAY_METHOD_CODE, Common.AFFILIATES_KEY, "");
                    } else {
                        response = mTransactor.setMobiliancePhoneBillDbUpdate(Tradeid, idEp, chargeEp, feeEp, payEp, balEp, Mrchid, Svcid,
                                Resultcd, Resultmsg, Tradeid, Mobilid, Userkey, partner_cd, payCoupon, "03", chargeEp, String.valueOf(installments), "N",
                                Common.PAY_METHOD_CODE, Common.AFFILIATES_KEY, "");
                    }

                    // The server update has already returned at this point. If this insert or the
                    // session key step throws, the listener still gets a 3002 error.
                    SQLiteHandler.INSTANCE.insertPurseData(mContext, response);

                    optimizeSessionKey();
                    listener.onResult(3002, 0, response.toString());
                } else {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
                }
            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01005, Constant.ERROR_CBAPP_01005_MSG);
            }
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(3002, -1, ce.getJson());
        } catch (Exception e) {
            // The exception message is appended in parentheses to the 01005 message.
            e.printStackTrace();
            listener.onResult(3002, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01005,
                            Constant.ERROR_CBAPP_01005_MSG + "(" + e.getMessage() + ")").getJson());
        }
    }


    /**
     * 할인구분(대중교통)을 변경 한다.
     */
    public void changeWelfareType(final String bkSttsRegMbFn,
                                  final String bkSttsRegId,
                                  final String bkSttsRegSrvcId,
                                  final String bkSttsRegSrvgCnt,
                                  final String discountType,
                                  final String bkSttsRegSttsDt,
                                  final String bkSttsRegEdDt,
                                  final String bkSttsRegMbNm,
                                  final String bkSttsRegMbBe,
                                  final String bkSttsRegMbCrpr,
                                  final String bkSttsRegMbKmb,
                                  final String bkSttsRegMbZcd,
                                  final String bkSttsRegMbAdrsBe01,
                                  final String bkSttsRegMbAdrsBe02,
                                  final String bkSttsRegMbMphn,
                                  final String bkSttsRegRegTlctNo) {

        changeWelfareType(bkSttsRegMbFn, bkSttsRegId, bkSttsRegSrvcId, bkSttsRegSrvgCnt, discountType, bkSttsRegSttsDt,
                bkSttsRegEdDt, bkSttsRegMbNm, bkSttsRegMbBe, bkSttsRegMbCrpr, bkSttsRegMbKmb, bkSttsRegMbZcd,
                bkSttsRegMbAdrsBe01, bkSttsRegMbAdrsBe02, bkSttsRegMbMphn, bkSttsRegRegTlctNo, mZalbenixListener);
    }


    public void changeWelfareType(final String bkSttsRegMbFn,
                                  final String bkSttsRegId,
                                  final String bkSttsRegSrvcId,
                                  final String bkSttsRegSrvgCnt,
                                  final String discountType,
                                  final String bkSttsRegSttsDt,
                                  final String bkSttsRegEdDt,
                                  final String bkSttsRegMbNm,
                                  final String bkSttsRegMbBe,
                                  final String bkSttsRegMbCrpr,
                                  final String bkSttsRegMbKmb,
                                  final String bkSttsRegMbZcd,
                                  final String bkSttsRegMbAdrsBe01,
                                  final String bkSttsRegMbAdrsBe02,
                                  final String bkSttsRegMbMphn,
                                  final String bkSttsRegRegTlctNo, final ZalbeNixListener listener) {
        // This runs outside the try, so a failure while loading purse info reaches the caller
        // instead of the listener.
        initPurseInfo();

        try {
            // Discount type "1" is accepted only for user code "01". Other users get 4108 and no
            // server call is made.
            if ("1".equals(discountType) && !"01".equals(EFPurseInfo.INSTANCE.getUserCodeString())) {
                listener.onResult(6023,
                        4108, "일반(성인) 권종만 등록 가능합니다.");
            } else {
                String idEp = EFPurseInfo.INSTANCE.getIdEpString();
                JSONObject response = mTransactor.changeWelfareType(idEp,
                        bkSttsRegMbFn, bkSttsRegId, AES256Cipher.AES_Encode(bkSttsRegSrvcId), bkSttsRegSrvgCnt, discountType,
                        bkSttsRegSttsDt, bkSttsRegEdDt, bkSttsRegMbNm, bkSttsRegMbBe, bkSttsRegMbCrpr,
                        bkSttsRegMbKmb, bkSttsRegMbZcd, bkSttsRegMbAdrsBe01,
                        bkSttsRegMbAdrsBe02, bkSttsRegMbMphn, bkSttsRegRegTlctNo);

                String mobilInfo = response.getString("mobCrdFciInfo");
                String regDate = DateUtil.getNow("yyyyMMddHHmmss");
                // The local purse info is replaced with the server's mobCrdFciInfo and stamped
                // with the current time.
                SQLiteHandler.INSTANCE.updatePurseInfo(mobilInfo, regDate);

                listener.onResult(6023, 0, response.toString());
            }
        } catch (NetworkException excep) {
            listener.onResult(1300, -1, excep.getJson());
        } catch (ZalbenixException cpe) {
            listener.onResult(6023, -1, cpe.getJson());
        } catch (Exception e) {
            // The exception log from addExcetionLog is appended to ERROR_API rather than to the
            // message.
            listener.onResult(6023, -1,
                    new ZalbenixException(Constant.ERROR_API + com.mideren.zalbenix.cardservice.util.Utility.addExcetionLog(e),
                            Constant.ERROR_CBAPP_040231, Constant.ERROR_CBAPP_040231_MSG).getJson());
        }
    }


    /**
     * 할인구분(대중교통)을 조회 한다.
     */
    public void getWelfareStatus() {
        getWelfareStatus(mZalbenixListener);
    }


    /**
     * 할인구분(대중교통)을 조회 한다.
     */
    public void getWelfareStatus(final ZalbeNixListener listener) {

        try {
            initPurseInfo();

            String idEp = EFPurseInfo.INSTANCE.getIdEpString();
            JSONObject response = mTransactor.getWelfareStatus(idEp);

            listener.onResult(6024, 0, response.toString());

        } catch (NetworkException excep) {
            listener.onResult(1300, -1, excep.getJson());
        } catch (ZalbenixException cpe) {
            listener.onResult(6024, -1, cpe.getJson());
        } catch (Exception e) {
            listener.onResult(6024, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_040232, Constant.ERROR_CBAPP_040232_MSG).getJson());
        }
    }


    private void initSessionKey() {
        SQLiteHandler sqh = SQLiteHandler.INSTANCE;
        sqh.openSQLite(mContext);
        sqh.getSession();
    }


    private void initPurseInfo() {
        SQLiteHandler sqh = SQLiteHandler.INSTANCE;
        sqh.openSQLite(mContext);
        sqh.getPurseInfo();
    }


    private void initPurseInfoAndMembersInfo() {
        SQLiteHandler sqh = SQLiteHandler.INSTANCE;
        sqh.openSQLite(mContext);
        sqh.getPurseInfo();
        sqh.getMembership();
    }


    private void initPurseData() {
        SQLiteHandler sqh = SQLiteHandler.INSTANCE;
        sqh.openSQLite(mContext);
        sqh.getPurse();
    }


    /**
     * Opens the database before the getters run. Callers read EFPurseInfo and EFPurse right after,
     * so this must come first.
     */
    private void initPurseInfoAndPurseData() {
        SQLiteHandler sqh = SQLiteHandler.INSTANCE;
        sqh.openSQLite(mContext);
        sqh.getPurseInfo();
        sqh.getPurse();
    }


    /**
     * Also loads the session table, which optimizeSessionKey needs for EBSessionKey.
     */
    private void initPurseInfoAndPurseDataSession() {
        SQLiteHandler sqh = SQLiteHandler.INSTANCE;
        sqh.openSQLite(mContext);
        sqh.getSession();
        sqh.getPurseInfo();
        sqh.getPurse();
    }


    private void initSessionAndPurseData() {
        SQLiteHandler sqh = SQLiteHandler.INSTANCE;
        sqh.openSQLite(mContext);
        sqh.getSession();
        sqh.getPurse();
    }


    /**
     * 충전 or 결제 후 세션키 확인 후 삭제
     */
    private void optimizeSessionKey() {
        // Session keys, purse info and purse data are loaded before reading purse 0 and the last
        // session counter.
        initPurseInfoAndPurseDataSession();
        DataPurse dp = EFPurse.INSTANCE.read(0);

        int ntSessionKey = EBSessionKey.INSTANCE.getLastNTep();
        // When the purse counter has reached or passed the last counter of the stored session
        // keys, all keys are deleted and new purchase keys are requested. A purse tag of "FF"
        // forces the same full refresh. Otherwise only deleteSessionLow is called with the current
        // counter.
        if (dp.getNtEpInt() >= ntSessionKey) {
            SQLiteHandler.INSTANCE.deleteSession();
            SessionController.getPurchaseSessionKey(mContext);
        } else {
            if ("FF".equals(dp.getTagString())) {
                SQLiteHandler.INSTANCE.deleteSession();
                SessionController.getPurchaseSessionKey(mContext);
            } else {
                SQLiteHandler.INSTANCE.deleteSessionLow(dp.getNtEpString());
            }
        }
        onUpdate();
    }


    @Deprecated
    public void getTradeStatus(final String tradeId, final String svcId) {
        getTradeStatus(tradeId, svcId, mZalbenixListener);
    }


    @Deprecated
    public void getTradeStatus(final String tradeId, final String svcId, final ZalbeNixListener listener) {
        // Outside the try, as in changeWelfareType, so load failures are not reported through the
        // listener.
        initPurseInfo();
        String idEp = EFPurseInfo.INSTANCE.getIdEpString();

        try {
            JSONObject response = mTransactor.getTradeStatus(idEp, tradeId, svcId);
            listener.onResult(3028, 0, response.toString());
        } catch (NetworkException excep) {
            listener.onResult(1300, -1, excep.getJson());
        } catch (ZalbenixException cpe) {
            listener.onResult(3028, -1, cpe.getJson());
        } catch (Exception e) {
            listener.onResult(3028, -1,
                    new ZalbenixException(Constant.ERROR_API + com.mideren.zalbenix.cardservice.util.Utility.addExcetionLog(e),
                            Constant.ERROR_CBAPP_01047, Constant.ERROR_CBAPP_01047_MSG).getJson());
        }
    }


    @Deprecated
    public void getRecoveryDetail(String trdnNo) {
        getRecoveryDetail(trdnNo, mZalbenixListener);
    }


    /**
     * 복구 후 상세 조회 : 결제/충전 복구 후 결제 정보를 확인
     */
    @Deprecated
    public void getRecoveryDetail(String trdnNo, final ZalbeNixListener mListener) {
        // Outside the try, so load failures are not reported through the listener.
        initPurseInfo();
        String idEp = EFPurseInfo.INSTANCE.getIdEpString();

        try {
            JSONObject response = mTransactor.getRecoveryDetail(idEp, trdnNo);
            mListener.onResult(3042, 0, response.toString());
        } catch (NetworkException excep) {
            mListener.onResult(1300, -1, excep.getJson());
        } catch (ZalbenixException cpe) {
            mListener.onResult(3042, -1, cpe.getJson());
        } catch (Exception e) {
            mListener.onResult(3042, -1,
                    new ZalbenixException(Constant.ERROR_API + com.mideren.zalbenix.cardservice.util.Utility.addExcetionLog(e),
                            Constant.ERROR_CBAPP_01053, Constant.ERROR_CBAPP_01053_MSG).getJson());
        }
    }


    /**
     * usStplAgYnVl is a comma-separated list of colon-separated entries. The first four fields are
     * copied unchanged and the fifth becomes Y for IDs in chargeStpl or N for IDs in autoStpl;
     * otherwise it is kept. An ID in both lists gets Y. For example, "S1:d:t:v:N" with chargeStpl
     * {"S1"} becomes "S1:d:t:v:Y".
     */
    private String makeStpl(String[] chargeStpl, String[] autoStpl) {
        String usStplData = mTransactor.getStpl().optString("usStplAgYnVl");

        String[] store = usStplData.split(",");
        String[][] vars = new String[store.length][];
        for (int i = 0; i < store.length; i++) {
            vars[i] = store[i].split(":");
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < vars.length; i++) {
            // Entries with fewer than four fields throw here, and kept entries need five.
            if (chargeStpl != null && Arrays.asList(chargeStpl).contains(vars[i][0])) {
                //자동충전처리
                sb.append(vars[i][0]).append(":").append(vars[i][1]).append(":").append(vars[i][2]).append(":").append(vars[i][3]).append(":Y,");
            } else if (autoStpl != null && Arrays.asList(autoStpl).contains(vars[i][0])) {
                //자동충전해제처리
                sb.append(vars[i][0]).append(":").append(vars[i][1]).append(":").append(vars[i][2]).append(":").append(vars[i][3]).append(":N,");
            } else {
                //기존값유지
                sb.append(vars[i][0]).append(":").append(vars[i][1]).append(":").append(vars[i][2]).append(":").append(vars[i][3]).append(":").append(vars[i][4]).append(",");
            }
        }
        // Drops the comma appended after the last entry.
        sb.delete(sb.length() - 1, sb.length());

        return sb.toString();
    }


    /**
     * Rebuilds the list from newStpl. IDs listed in existList get Y. Other IDs get N when
     * isAllRemove is set, or else keep their current value from usStplAgYnVl. A missing stpl
     * object fails with 99043.
     */
    private String makeStlp(String existList, boolean isAllRemove) {
        try {
            if (mTransactor.getStpl() == null) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99043, Constant.ERROR_CBAPP_99043_MSG);
            } else {
                StringBuffer sb = new StringBuffer();

                ArrayList<String> arr = new ArrayList<String>();
                // existList is split on commas, so IDs must match newStpl IDs exactly, including
                // spaces.
                String[] token = existList.split(",");
                for (String imsi : token) {
                    arr.add(imsi);
                }

                String putData = mTransactor.getStpl().optString("newStpl");

                String[] store = putData.split(",");
                String[][] vars = new String[store.length][];
                for (int i = 0; i < store.length; i++) {
                    vars[i] = store[i].split(":");
                }

                for (int i = 0; i < vars.length; i++) {
                    if (arr.contains(vars[i][0])) {
                        sb.append(vars[i][0]).append(":")       //ID
                                .append(vars[i][1]).append(":") //DATE
                                .append(vars[i][2]).append(":") //TYPE
                                .append(vars[i][3]).append(":") //VALUE
                                .append("Y").append(",");       // 자동충전 여부
                    } else {
                        if (isAllRemove) {
                            sb.append(vars[i][0]).append(":")       //ID
                                    .append(vars[i][1]).append(":") //DATE
                                    .append(vars[i][2]).append(":") //TYPE
                                    .append(vars[i][3]).append(":") //VALUE
                                    .append("N").append(",");       //자동충전 여부
                        } else {
                            sb.append(vars[i][0]).append(":")       //ID
                                    .append(vars[i][1]).append(":") //DATE
                                    .append(vars[i][2]).append(":") //TYPE
                                    .append(vars[i][3]).append(":") //VALUE
                                    .append(getUsStplYn(vars[i][0])).append(",");   //자동충전 여부
                        }
                    }
                }
                sb.delete(sb.length() - 1, sb.length());
                return sb.toString();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Returns the fifth field of the first entry whose ID matches, or "N" when no entry matches.
     */
    private String getUsStplYn(String id) {
        String usStplData = mTransactor.getStpl().optString("usStplAgYnVl");

        String[] store = usStplData.split(",");

        for (int i = 0; i < store.length; i++) {
            String[] imsi = store[i].split(":");
            if (id.equals(imsi[0])) {
                return imsi[4];
            }
        }

        return "N";
    }


    // usUserCode
    public String convertUserCodeToDiscountType(String userCode) {
        // Maps 01 to 0, 02 to 4, 03 to 1 and 04 to 2. Unknown codes map to "0", and a null code
        // throws in the switch.
        String discType = "0";

        switch (userCode) {
            case "01":
                discType = "0";
                break;
            case "02":
                discType = "4";
                break;
            case "03":
                discType = "1";
                break;
            case "04":
                discType = "2";
                break;
            default:
                discType = "0";
                break;
        }

        return discType;
    }


    /**
     * Codes 03 and 04 share one name, and unknown codes fall back to the 01 name. A null code
     * throws.
     */
    public static String convertUserCodeToName(String userCode) {
        String userName = "일반";

        switch (userCode) {
            case "01":
                userName = "일반";
                break;
            case "02":
                userName = "어린이";
                break;
            case "03":
            case "04":
                userName = "청소년";
                break;
            default:
                userName = "일반";
                break;
        }

        return userName;
    }


    /**
     * 로그전송
     */
    public void sendApduLog() {
        sendApduLog(mZalbenixListener);
    }


    /**
     * 로그전송
     */
    public void sendApduLog(ZalbeNixListener listener) {
        try {
            initPurseInfo();
            String idEp = EFPurseInfo.INSTANCE.getIdEpString();
            SQLiteHandler sqlh = SQLiteHandler.INSTANCE;
            // The log is deleted only after sendApduLog returns without throwing. On any failure
            // the entries stay stored for the next attempt.
            JSONArray log = sqlh.getTerminalLog();
            mTransactor.sendApduLog(idEp, log);
            // The same array that was sent is passed back for deletion.
            sqlh.deleteTerminalLog(log);
            listener.onResult(7042, 0, "로그전송성공");
        } catch (NetworkException excep) {
            listener.onResult(1300, -1, excep.getJson());
        } catch (ZalbenixException cpe) {
            listener.onResult(7042, -1,
                    cpe.getJson());
        } catch (Exception e) {
            listener.onResult(7042, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99009, Constant.ERROR_CBAPP_99009_MSG).getJson());
        }
    }


    public void checkSpayTransExist(){
        checkSpayTransExist(mZalbenixListener);
    }


    public void checkSpayTransExist(ZalbeNixListener mListener){
        try{
            // Kept in a field because the answer may come later, outside this call.
            mSpayListener = mListener;

            // If Samsung Pay is not installed, this throws and the listener gets "N" with result
            // 0, not an error code.
            PackageInfo info = mContext.getPackageManager().getPackageInfo("com.samsung.android.spay", 0);
            String packageVersion = info.versionName;

            // Only versions strictly above 3.7.93 pass: "3.7.94" and "3.8.0" return true, while
            // "3.7.93" returns false. A version with fewer than three numeric parts throws, and
            // the catch below reports "N".
            if(checkSpayVersion(packageVersion, "3.7.93")) {
                IntentFilter filter = new IntentFilter("com.samsung.android.spay.action.TRANSPORTCARD_EXIST");
                // The receiver is registered before Samsung Pay is launched, so its reply
                // broadcast cannot arrive unheard.
                mContext.registerReceiver(mSPayBR, filter);

                String reqData = "samsungpay://launch?action=transitexist&package=" + mContext.getPackageName();
                Intent spayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(reqData));
                // Starting an activity from a Context that is not an Activity requires a new task.
                spayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(spayIntent);
            }else{
                mSpayListener.onResult(7043, 0, "N");
            }
        }catch (Exception e){
            e.printStackTrace();
            mSpayListener.onResult(7043, 0, "N");
        }
    }


    /**
     * Compares the first three dot-separated parts as integers, most significant first. The first
     * differing part decides the result, and equal versions return false.
     */
    private boolean checkSpayVersion(String curVersion, String comVersion){
        boolean isOver = false;

        for(int i=0; i<3; i++){
            int current = Integer.parseInt(curVersion.split("\\.")[i]);
            int compare = Integer.parseInt(comVersion.split("\\.")[i]);

            if(current > compare){
                isOver = true;
                break;
            }
            // 상위 자리가 낮으면 하위 자리와 무관하게 낮은 버전
            if(current < compare){
                break;
            }
        }

        return isOver;
    }


    public void moveSpayApp(){
        String reqData = "samsungpay://launch?action=selectcard&type=transit";
        Intent spayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(reqData));
        spayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(spayIntent);
    }


    /**
     * 안심귀가 서비스
     */
    public void setSaveHomeDataSetting(String[] inIds,                                          // arr
                                       String[] inDays,                                         // arr
                                       String inDest,
                                       String inDistance,
                                       String inMapX,
                                       String inMapY,
                                       String inMyinfo,
                                       String inErrCallYn,
                                       String inErrCallTel,
                                       final ZalbeNixListener listener) {

        try{
            // idEp comes from EFPurseInfo as currently loaded; this method does not call
            // initPurseInfo.
            String idEp = EFPurseInfo.INSTANCE.getIdEpString();

            // The shared formatter yields a 14-digit yyyyMMddHHmmss timestamp.
            String date = mFormatter.format(new Date());
            mTransactor.setSaveHomeDataSetting(idEp,
                    date,
                    inIds,
                    inDays,
                    inDest,
                    inDistance,
                    inMapX,
                    inMapY,
                    inMyinfo,
                    inErrCallYn,
                    inErrCallTel);

            listener.onResult(9100, 0, "안심귀가 서비스를 위한 데이터");
        }catch (NetworkException ne){
            listener.onResult(1300, -1, ne.getJson());
        }catch (ZalbenixException ce){
            listener.onResult(9100, -1, ce.getJson());
        }catch (Exception e){
            listener.onResult(9100, -1, new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CBAPP_99009, Constant.ERROR_CBAPP_99009_MSG ).getJson());
        }
    }


	public void setSaveHomeStatus(String p_state, ZalbeNixListener zalbeNixListener) {
		try {
			String idm= EFPurseInfo.INSTANCE.getIdEpString();
			String nowDate = mFormatter.format(new Date());
			mTransactor.setSaveHomeStatus(idm, nowDate, p_state);

			zalbeNixListener.onResult(9101, 0, "안심귀가 서비스 사용");
		}catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		}
		catch (ZalbenixException e) {
			zalbeNixListener.onResult(9101, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult( 9101, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99009,
							Constant.ERROR_CBAPP_99009_MSG).getJson());
		}
	}


	public void saveHomeServicePush(ZalbeNixListener zalbeNixListener) {
		try {
			String idm= EFPurseInfo.INSTANCE.getIdEpString();
			String nowDate = mFormatter.format(new Date());
			mTransactor.saveHomeServicePush(idm, nowDate);

			zalbeNixListener.onResult(9102, 0, "안심귀가 서비스 SMS 발송 요청");
		}catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		}
		catch (ZalbenixException e) {
			zalbeNixListener.onResult(9102, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult( 9102, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99009,
							Constant.ERROR_CBAPP_99009_MSG).getJson());
		}
	}


	public void getSaveHomeServerData(ZalbeNixListener zalbeNixListener) {
		try {
			// The purse info is initialised before the ID is read. The other home-service calls
			// read EFPurseInfo as-is.
			initPurseInfo();

			String idm= EFPurseInfo.INSTANCE.getIdEpString();
			String nowDate = mFormatter.format(new Date());

			JSONObject object = mTransactor.getSaveHomeServerData(idm, nowDate);
			zalbeNixListener.onResult(9103, 0, object.toString());
		}catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		}
		catch (ZalbenixException e) {
			// Only this server response code is mapped to -40006. Every other ZalbenixException
			// reports -1.
			if("CBMAA10019".equals(e.getResponseCode()))
				zalbeNixListener.onResult(9103, -40006, e.getJson());
			else
				zalbeNixListener.onResult(9103, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult( 9103, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99009,
							Constant.ERROR_CBAPP_99009_MSG).getJson());
		}
	}


	public void getBusLineData(String rtEdt, String stEdt, ZalbeNixListener zalbeNixListener) {
		try {
			JSONObject object = mTransactor.getBusLineData(rtEdt,stEdt);
			zalbeNixListener.onResult(9104, 0, object.toString());
		}catch (NetworkException e) {
			// Unlike the other calls, a network failure here reports under 9104 rather than 1300.
			zalbeNixListener.onResult(9104, -1, e.getJson());
		}
		catch (ZalbenixException e) {
			zalbeNixListener.onResult(9104, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult( 9104, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99009,
							Constant.ERROR_CBAPP_99009_MSG).getJson());
		}
	}


	public void updateFCI(String p_data) {
		// The timestamp uses the same 14-digit pattern as mFormatter but comes from DateUtil.
		SQLiteHandler.INSTANCE.updatePurseInfo(p_data, DateUtil.getNow("yyyyMMddHHmmss"));
	}


	/**
	 * No-argument overloads reply to mZalbenixListener, which must be set before they are called.
	 */
	public void getCardInfoNFC() {
		getCardInfoNFC(mZalbenixListener);
	}


	public void getCardInfoNFC(ZalbeNixListener zalbeNixListener) {
		try {
			JSONObject object = mTransactor.getPlateZalbenixCardData(false);

			zalbeNixListener.onResult(2001, 0, object.toString());
		}catch (ZalbenixException e) {
			zalbeNixListener.onResult(2001, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult( 2001, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98001,
							Constant.ERROR_CBAPP_98001_MSG).getJson());
		}
	}


	public void getCardInfoNFCtest(String testApi) {
		getCardInfoNFCtest(testApi,mZalbenixListener);
	}


	public void getCardInfoNFCtest(String testApi, ZalbeNixListener zalbeNixListener) {
		try {
			// This uses the same DexpUpdate call as setDexpUpdateNFC but reports under 2001
			// instead of 9407.
			JSONObject object = mTransactor.DexpUpdate(testApi);

			zalbeNixListener.onResult(2001, 0, object.toString());
		}catch (ZalbenixException e) {
			zalbeNixListener.onResult(2001, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult( 2001, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98001,
							Constant.ERROR_CBAPP_98001_MSG).getJson());
		}
	}


	/**
	 * Every one of the 28 keys must be present, because getString throws JSONException on a
	 * missing key. That exception is only printed here, so the listener then gets no callback at
	 * all. This path always sends commutYn as true.
	 */
	public void setChargePaymentSavingCardForPlaCar(String chargeRequestData, String waitingView) {
		try {
			JSONObject chargeRequestJson = new JSONObject(chargeRequestData);
			setChargePaymentSavingCardForPlaCar(chargeRequestJson.getString("chargRqstAmt"),
					chargeRequestJson.getString("chargFeeAmt"),
					chargeRequestJson.getString("frgGprtpCd"),
					chargeRequestJson.getString("chargSttAmt"),
					chargeRequestJson.getString("mileageBfAmt"),
					chargeRequestJson.getString("mileageAmt"),
					chargeRequestJson.getString("mileageAfAmt"),
					chargeRequestJson.getString("mobSttMeanCd"),
					chargeRequestJson.getString("etrChnlMchtNo"),
					chargeRequestJson.getString("mchtNo"),
					chargeRequestJson.getString("mobChargTrKndCd"),
					chargeRequestJson.getString("cdcoKeyVl"),
					chargeRequestJson.getString("autoChargAmt"),
					chargeRequestJson.getString("autoChargStgupAmt"),
					chargeRequestJson.getString("crdKnd"),
					chargeRequestJson.getString("rgsno"),
					chargeRequestJson.getString("sttCrdPswd"),
					chargeRequestJson.getString("sttCrdVldPrid"),
					chargeRequestJson.getString("crdtCrdno"),
					chargeRequestJson.getString("cavvRsltVl"),
					chargeRequestJson.getString("xidVl"),
					chargeRequestJson.getString("cvc2Vl"),
					chargeRequestJson.getString("otcNo"),
					chargeRequestJson.getString("comSeq"),
					chargeRequestJson.getString("kypdEncYn"),
					chargeRequestJson.getString("stcoNm"),
					chargeRequestJson.getString("brthMd"),
					chargeRequestJson.getString("plstCrdYn"),
					waitingView,
					true,
					mZalbenixListener
					);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	public void setChargePaymentSavingCardForPlaCar(String chrgRqstAmt, String chrgFeeAmt, String frgGprtpCd,
			String chrgSttAmt, String mileageBfAmt, String mileageAmt, String mileageAfAmt, String mobSttMeanCd,
			String etrChnlMchtNo, String mchtNo, String mobChargTrKndCd, String cdcoKeyVl, String autoChargYn,
			String autoChargStgupAmt, String crdKnd, String rgsno, String sttCrdPswd, String sttCrdVldPrid,
			String crdtCrdno, String cavvRsltVl, String xidVl, String cvc2Vl, String otcMo, String comSeq,
			String kypdEncYn, String stcoNm, String brthMd, String plstCrdYn) {
		// This direct-argument path always sends an empty waitingView and commutYn false.
		setChargePaymentSavingCardForPlaCar(chrgRqstAmt, chrgFeeAmt, frgGprtpCd, chrgSttAmt, mileageBfAmt,
				mileageAmt, mileageAfAmt, mobSttMeanCd, etrChnlMchtNo, mchtNo, mobChargTrKndCd, cdcoKeyVl,
				autoChargYn, autoChargStgupAmt, crdKnd, rgsno, sttCrdPswd, sttCrdVldPrid, crdtCrdno, cavvRsltVl,
				xidVl, cvc2Vl, otcMo, comSeq, kypdEncYn, stcoNm, brthMd, plstCrdYn, "", false, mZalbenixListener);
	}


	public void setChargePaymentSavingCardForPlaCar(String chrgRqstAmt, String chrgFeeAmt, String frgGprtpCd,
																									String chrgSttAmt, String mileageBfAmt, String mileageAmt, String mileageAfAmt, String mobSttMeanCd,
																									String etrChnlMchtNo, String mchtNo, String mobChargTrKndCd, String cdcoKeyVl, String autoChargYn,
																									String autoChargStgupAmt, String crdKnd, String rgsno, String sttCrdPswd, String sttCrdVldPrid,
																									String crdtCrdno, String cavvRsltVl, String xidVl, String cvc2Vl, String otcMo, String comSeq,
																									String kypdEncYn, String stcoNm, String brthMd, String plstCrdYn, String waitingView, Boolean commutYn,
																									ZalbeNixListener zalbeNixListener) {
		try {
			JSONArray object = mTransactor.setChargePaymentSavingCardForPlaCar(chrgRqstAmt, chrgFeeAmt, frgGprtpCd,
					chrgSttAmt, mileageBfAmt, mileageAmt, mileageAfAmt, mobSttMeanCd,
					etrChnlMchtNo, mchtNo, mobChargTrKndCd, cdcoKeyVl, autoChargYn,
					autoChargStgupAmt, crdKnd, rgsno, sttCrdPswd, sttCrdVldPrid,
					crdtCrdno, cavvRsltVl, xidVl, cvc2Vl, otcMo, comSeq,
					kypdEncYn, stcoNm, brthMd, plstCrdYn, waitingView, commutYn);
			zalbeNixListener.onResult(8003, 0, object.toString());

		}
		catch (NetworkException e) {
			e.printStackTrace();
			zalbeNixListener.onResult(1300, -1, e.getJson());
		}
		catch (ZalbenixException e) {
			e.printStackTrace();
			zalbeNixListener.onResult(8003, -1, e.getJson());

		} catch (Exception e) {
			e.printStackTrace();
			// Unexpected failures report ERROR_CE_010210, not the 99009 code the home-service
			// calls use.
			zalbeNixListener.onResult( 8003, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_010210,
							Constant.ERROR_CE_010210_MSG).getJson());
		}
	}


	/**
	 * Any failure here is swallowed without a callback, including a missing key or a non-boolean
	 * "isSuccess". The "plstCrdYn" value from the JSON and the separate plstCrdYn argument are
	 * both forwarded, as the last two flag arguments.
	 */
	public void requestUpdateChargeStateForPlaCar(String json, String plstCrdYn) {
		try {
			JSONObject requestJsonObject = new JSONObject(json);

			requestUpdateChargeStateForPlaCar(requestJsonObject.getString("chargMobTrNo"),
					requestJsonObject.getString("mobTrStsCd"),
					requestJsonObject.getString("chargRqstAmt"),
					requestJsonObject.getString("chargFeeAmt"),
					requestJsonObject.getString("chargSttAmt"),
					requestJsonObject.getString("mileageBfAmt"),
					requestJsonObject.getString("mileageAmt"),
					requestJsonObject.getString("mileageAfAmt"),
					requestJsonObject.getString("mobSttMeanCd"),
					requestJsonObject.getString("ctfctTyp"),
					requestJsonObject.getString("ctfctNoEnc"),
					requestJsonObject.getString("ortrId"),
					requestJsonObject.getString("etrChnlMchtNo"),
					requestJsonObject.getString("frgGprtpCd"),
					requestJsonObject.getString("plstCrdYn"),
					plstCrdYn,
					requestJsonObject.getBoolean("isSuccess"),
					mZalbenixListener);
		} catch (Exception e) {
		}
	}


	public void requestUpdateChargeStateForPlaCar(String chargMobTrNo, String mobTrStsCd, String chrgRqstAmt, String chrgFeeAmt,
															String chrgSttAmt, String mileageBfAmt, String mileageAmt, String mileageAfAmt, String mobSttMeanCd,
															String ctfctTyp, String ctfctNoEnc, String ortrId, String etrChnlMchtNo, String frgGprtpCd,
														    String plstCrdYn, String plstCrdYn2, boolean isSuccess, ZalbeNixListener zalbeNixListener) {
		try {
			JSONArray requestJsonObject = mTransactor.requestUpdateChargeStateForPlaCar(chargMobTrNo, mobTrStsCd, chrgRqstAmt, chrgFeeAmt,
					chrgSttAmt, mileageBfAmt, mileageAmt, mileageAfAmt, mobSttMeanCd, ctfctTyp, ctfctNoEnc, ortrId, etrChnlMchtNo, frgGprtpCd,
					plstCrdYn, plstCrdYn2, isSuccess);
			zalbeNixListener.onResult( 3054, 0, requestJsonObject.toString());

		}catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		}
		catch (ZalbenixException e) {
			zalbeNixListener.onResult( 3054, -1, e.getJson());

		} catch (Exception e) {
			// The exception log is appended to the error type so the cause travels in the JSON.
			zalbeNixListener.onResult( 3054, -1,
					new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01060,
							Constant.ERROR_CBAPP_01060_MSG).getJson());
		}

	}


	public void setChargeCancelForPlaCar(String chargeRequestData) {
		try {
			JSONObject chargeRequestJson = new JSONObject(chargeRequestData);
			setChargeCancelForPlaCar(chargeRequestJson.getString("chargSttAmt"),
					chargeRequestJson.getString("mobSttMeanCd"),
					chargeRequestJson.getString("mchtNo"),
					mZalbenixListener
					);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	public void setChargeCancelForPlaCar(String chargSttAmt, String mobSttMeanCd, String mchtNo, ZalbeNixListener zalbeNixListener) {
		try {
			JSONObject object = mTransactor.setChargeCancelForPlaCar(chargSttAmt, mobSttMeanCd, mchtNo);
			zalbeNixListener.onResult(9411, 0, object.toString());
		}catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		}
		catch (ZalbenixException e) {
			zalbeNixListener.onResult( 9411, -1, e.getJson());
		} catch (Exception e) {
			zalbeNixListener.onResult( 9411, -1,
					new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01060,
							Constant.ERROR_CBAPP_01060_MSG).getJson());
		}
	}


	public void setDexpUpdateNFC(String p_Query) {
		setDexpUpdateNFC(p_Query,mZalbenixListener);
	}


	public void setDexpUpdateNFC(String p_Query, ZalbeNixListener zalbeNixListener) {
		try {
			JSONObject object = mTransactor.DexpUpdate(p_Query);
			zalbeNixListener.onResult(9407,0,object.toString());
		}catch (ZalbenixException e) {
			zalbeNixListener.onResult(9407, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult( 9407, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98001,
							Constant.ERROR_CBAPP_98001_MSG).getJson());
		}
	}


	public void setTicketInfoUpdateNFC() {
		setTicketInfoUpdateNFC(mZalbenixListener);
	}


	public void setTicketInfoUpdateNFC(ZalbeNixListener zalbeNixListener) {
		try {
			mTransactor.ticketInfoUpdate();
			// Success carries an empty string instead of JSON.
			zalbeNixListener.onResult(9409,0,"");
		}catch (ZalbenixException e) {
			zalbeNixListener.onResult(9409, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult( 9409, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98001,
							Constant.ERROR_CBAPP_98001_MSG).getJson());
		}
	}


	public void getHceUseListNFC() {
		getHceUseListNFC(mZalbenixListener);
	}


	public void getHceUseListNFC(ZalbeNixListener zalbeNixListener) {
		try {
			JSONObject hceJson = mTransactor.getPurseData();
			// Result code 7036 carries the purse data JSON on success.
			zalbeNixListener.onResult(7036,0,hceJson.toString());
		}
		catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		}
		catch (ZalbenixException e) {
			zalbeNixListener.onResult(7036, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult( 7036, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98002,
							Constant.ERROR_CBAPP_98002_MSG).getJson());
		}
	}


	public void chipClose() {
		// Releases the chip manager. Calls that need the chip should not follow without setting up
		// a new one.
		mChipManager.release();
	}


	/**
	 * Builds a one-element array. The object is added only after every field is set, so any
	 * exception leaves the array empty rather than partial.
	 */
	private JSONArray getTransInOutPurseInfo(DataPurse p_Purse) {
		JSONArray jarray = new JSONArray();
		try {
			JSONObject object = new JSONObject();
			// The hex counter becomes a zero-padded decimal of at least 8 digits, e.g. "0000012C"
			// -> 300 -> "00000300". Values over 8 digits are not truncated.
			object.put("mobTrNo", String.format(Locale.KOREAN,"%08d",NumberUtil.hexToInt(p_Purse.getNtEpString())));	// 모바일거래번호
			object.put("mobTrDvCd", p_Purse.getTagString());					// 업무코드
			object.put("mobLogPurchas", p_Purse.getData());		// 구매이력로그
			object.put("mobPdpmCd", p_Purse.getMobPdpmCd());						// 선후불구분 코드
			// Amounts arrive as hex strings and leave as 8-digit decimals, e.g. "000003E8" ->
			// "00001000".
			object.put("mobBalEvt", String.format(Locale.KOREAN,"%08d",NumberUtil.parseInt(p_Purse.getBalEvt(),16)));					// 거래 금액
			object.put("mobBalPre", String.format(Locale.KOREAN,"%08d",NumberUtil.parseInt(p_Purse.getBalPre(),16)));					// 거래전금액
			object.put("mobBalPost", String.format(Locale.KOREAN,"%08d",NumberUtil.parseInt(p_Purse.getBalPost(),16)));					// 거래후금액
			// Coordinates are always sent as the fixed value "0.0".
			object.put("gpsLati", "0.0"); // GPS 좌표
			object.put("gpsLogi", "0.0");
			object.put("crtDate", p_Purse.getWdate());				// 거래일시
			jarray.put(object);

		}catch (Exception e){
			e.printStackTrace();
		}
		return jarray;
	}


	/**
	 * Same rule as the purse array: the array is either empty or holds one fully built object.
	 */
	private JSONArray getTransInOutTransData(DataTrans p_TransData){
		JSONArray jsonArray = new JSONArray();
		try {
			JSONObject object = new JSONObject();
			object.put("mobTrNo", String.format(Locale.KOREAN,"%08d",NumberUtil.parseInt(p_TransData.getNTep(),16)));
			object.put("mobLogTrans", p_TransData.getData());
			object.put("mobTransInout", p_TransData.getInOutString()); // 거래 구분
			object.put("trAmt",String.format(Locale.KOREAN,"%08d",NumberUtil.parseInt(p_TransData.getAmountString(),16)));
			jsonArray.put(object);
		}catch (Exception e){
			e.printStackTrace();
		}
		return jsonArray;
	}


	public void getPlateCardNumber() {
		getPlateCardNumber(mZalbenixListener);
	}


	public void getPlateCardNumber(ZalbeNixListener zalbeNixListener) {
		try {
			String cardNumber = mTransactor.transPlateGetCardNumber();
			// On success the payload is the plain card number string, not JSON.
			zalbeNixListener.onResult(10020, 0, cardNumber);
		}
		catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		}
		catch (ZalbenixException e) {
			zalbeNixListener.onResult(10020, -1, e.getJson());

		} catch (Exception e) {
			zalbeNixListener.onResult( 10020, -1,
					new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_98001,
							Constant.ERROR_CBAPP_98001_MSG).getJson());
		}
	}


	public void getPlateRecentUsingTransportationList() {
		getPlateRecentUsingTransportationList(mZalbenixListener);
	}


	public void getPlateRecentUsingTransportationList(ZalbeNixListener zalbeNixListener) {
		// When not ready, this returns before the try, so the listener is never called.
		if(!isReady()) return;
		try {
			JSONObject transportUseList = mTransactor.requestTransportationJson();
			zalbeNixListener.onResult(7000, 0, transportUseList.toString());
		}
		catch (NetworkException e) {
			zalbeNixListener.onResult(1300, -1, e.getJson());
		}
		catch (ZalbenixException e) {
			zalbeNixListener.onResult(7000, -1, e.getJson());
		} catch (Exception e) {
			zalbeNixListener.onResult( 7000, -1,
					new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99004,
							Constant.ERROR_CBAPP_99004_MSG).getJson());
		}
	}


	public void getPlateCardInfo() {
		getPlateCardInfo(mZalbenixListener);
	}


	public void getPlateCardInfo(ZalbeNixListener zalbeNixListener) {
		// The default is the full card info, not the balance only.
		getPlateCardInfo(false, zalbeNixListener);
	}



	/**
	 * @param isOnlyCardBalanceInfo   카드 잔액만 필요할 경우 true
	 */

	public void getPlateCardInfo(Boolean isOnlyCardBalanceInfo) {
		getPlateCardInfo(isOnlyCardBalanceInfo, mZalbenixListener);
	}


	public void getPlateCardInfo(Boolean isOnlyCardBalanceInfo, ZalbeNixListener zalbeNixListener) {
		// A null first argument is passed on to the three-argument overload.
		getPlateCardInfo(null, isOnlyCardBalanceInfo, zalbeNixListener);
	}


    //endregion

    //region HCE API 초기 등록 관련 API

    /**
     * 플레이트 앱카드 카드정보 조회
     *
     * @param kisUid      대조할 카드번호 (null 이면 대조하지 않음)
     * @param myCompClick 카드 데이터 조회 시 전달되는 플래그
     * @param callback    콜백
     */
    public void getPlateCardInfo(String kisUid, Boolean myCompClick, ZalbeNixListener callback) {

        JSONObject resultBody;
        JSONObject walletBody;
        // These are declared outside the loop so the fallback after it can read the captured
        // error.
        Exception error;
        // The do/while(false) runs once. Success and the two typed catches return directly. Only
        // the generic Exception catch breaks out, so the fallback callback after the loop runs
        // only for that case.
        do {
            try {

                resultBody = new JSONObject();
                walletBody = mTransactor.getPlateZalbenixCardData(myCompClick);
                // A missing "카드번호" key throws here and ends in the 98001 fallback, not in the
                // mismatch error below.
                String cardNum = walletBody.getString("카드번호");

                // 카드번호 대조
                if (kisUid != null && !kisUid.equals(walletBody.getString("카드번호"))) {
                    // The card number is compared before the incomplete-transaction cleanup, so a
                    // mismatch skips that cleanup entirely. The throw is caught by the
                    // ZalbenixException branch and reported as 10021/-1.
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98001, "카드번호가 일치하지 않습니다.");
                }

                // 카드 정보 조회 전 미완료 거래를 정리한다.
                // 가맹점 1022352907 일 경우에만 처리.
                if ("1022352907".equals(Common.AFFILIATES_KEY)) {
                    // This runs outside the inner try, so if reading the NT SAM fails, the whole
                    // lookup fails. Only failures after this point are ignored.
                    String preTrNtSam = mTransactor.getNtSam();

                    // This catches every exception, including NetworkException, so a failed
                    // cleanup never changes the card info result.
                    try {
                        JSONObject preTrData = mTransactor.getInCompleteTransation(cardNum);

                        // 미완료(220) 상태이고 직전 거래 NT SAM 이 일치하는 건만 처리한다.
                        if (preTrData.getString("mobTrStsCd").equals("220")
                                && preTrNtSam.equals(preTrData.getString("preTrNtSam"))) {
                            // S: 충전 취소, G: 선물 실패 처리
                            switch (preTrData.getString("recsRqstDvCd")) {
                                // The pending charge is cancelled using the amount, payment means,
                                // merchant and charge transaction number stored with the
                                // incomplete record.
                                case "S":
                                    mTransactor.setPlateChargePrepaidCancel(preTrData.getInt("chargSttAmt"), preTrData.getString("mobSttMeanCd"), preTrData.getString("mchtNo"), preTrData.getString("chargMobTrNo"));
                                    break;
                                case "G":
                                    // Any other request type is left untouched.
                                    mTransactor.requestPlateSendGiftFail(cardNum, "2", preTrData.getString("giftMobTrNo"), preTrData.getString("chargMobTrNo"));
                                    break;
                                default:
                            }
                        }
                    } catch (Exception ex) {
                        // 해당 로직에서 에러가 날 경우 플레이트 기본 카드 정보 조회는 필요하므로 무시함.
                    }
                }

                // All three parts are required. If fetching purse or transport data fails, no
                // partial result is sent and the call ends in the 98001 fallback.
                resultBody.put("info", walletBody);
                resultBody.put("purse", mTransactor.getPurseData(false));
                resultBody.put("trans", mTransactor.requestTransportationJson());

                callback.onResult(10021, 0, resultBody.toString());
                return;
            } catch (NetworkException e) {
                callback.onResult(1300, -1, e.getJson());
                return;
            } catch (ZalbenixException e) {
                callback.onResult(10021, -1, e.getJson());
                return;
            } catch (Exception e) {
                // 작업 에러
                error = e;
                break;
            }
        } while (false);

        // This is reached only through the break in the generic catch, so error is never null
        // here.
        callback.onResult(10021, -1,
                new ZalbenixException(
                        Constant.ERROR_API + Utility.addExcetionLog(error),
                        Constant.ERROR_CBAPP_98001,
                        Constant.ERROR_CBAPP_98001_MSG
                ).getJson());
    }


    /**
     * 플레이트 - 메인카드 등록/해제 요청 (key 없이)
     *
     * @param userId 유저고유값
     */
    public void setPlateMainCardRegDel(String userId, String mchtNo) {
        // An empty key is passed when none is given.
        setPlateMainCardRegDel(userId, mchtNo, "", mZalbenixListener);
    }


    /**
     * 플레이트 - 메인카드 등록/해제 요청 (key 없이)
     *
     * @param userId   유저고유값
     * @param callback 콜백
     */
    public void setPlateMainCardRegDel(String userId, String mchtNo, ZalbeNixListener callback) {
        setPlateMainCardRegDel(userId, mchtNo, "", callback);
    }


    /**
     * 플레이트 - 메인카드 등록/해제 요청
     *
     * @param userId 유저고유값
     * @param key    key
     */
    public void setPlateMainCardRegDel(String userId, String mchtNo, String key) {
        setPlateMainCardRegDel(userId, mchtNo, key, mZalbenixListener);
    }


    /**
     * 플레이트 - 메인카드 등록/해제 요청
     *
     * @param userId   유저고유값
     * @param key      key
     * @param callback 콜백
     */
    public void setPlateMainCardRegDel(String userId, String mchtNo, String key, ZalbeNixListener callback) {
        try {

            JSONObject transResult = mTransactor.transPlateMainCardReg(userId, mchtNo, key);
            callback.onResult(10013, 0, transResult.toString());
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            // 오류
            callback.onResult(10013, -1, e.getJson());
        } catch (Exception e) {
            // 작업 에러
            callback.onResult(10013, -1,
                    new ZalbenixException(
                            Constant.ERROR_API + Utility.addExcetionLog(e),
                            Constant.ERROR_CBAPP_99004,
                            Constant.ERROR_CBAPP_99004_MSG
                    ).getJson());
        }
    }


    /**
     * 플레이트 - 메인카드 리스트 조회
     */
    public void getPlateMainCardList() {
        getPlateMainCardList(mZalbenixListener);
    }


    /**
     * 플레이트 - 메인카드 리스트 조회
     *
     * @param callback 콜백
     */
    public void getPlateMainCardList(ZalbeNixListener callback) {
        try {

            JSONArray transResult = mTransactor.transPlateMainCardList();
            callback.onResult(10014, 0, transResult.toString());
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            // 오류
            callback.onResult(10014, -1, e.getJson());
        } catch (Exception e) {
            // 작업 에러
            callback.onResult(10014, -1,
                    new ZalbenixException(
                            Constant.ERROR_API + Utility.addExcetionLog(e),
                            Constant.ERROR_CBAPP_98001,
                            Constant.ERROR_CBAPP_98001_MSG
                    ).getJson());
        }
    }


    /**
     * 플레이트 - 사용자 카드정보 조회요청
     *
     * @param key 사용자 key
     */
    public void getPlateUserInfoLookup(String key) {
        getPlateUserInfoLookup(key, mZalbenixListener);
    }


    /**
     * 플레이트 - 사용자 카드정보 조회요청
     *
     * @param key      사용자 key
     * @param callback 콜백
     */
    public void getPlateUserInfoLookup(String key, ZalbeNixListener callback) {
        getPlateUserInfoLookup(key, "", callback);
    }


    /**
     * 플레이트 - 사용자 카드정보 조회요청
     *
     * @param key 사용자 key
     */
    public void getPlateUserInfoLookup(String key, String cardNo) {
        getPlateUserInfoLookup(key, cardNo, mZalbenixListener);
    }


    /**
     * 플레이트 - 사용자 카드정보 조회요청
     *
     * @param userId   사용자 key
     * @param callback 콜백
     */
    public void getPlateUserInfoLookup(String userId, String cardNo, ZalbeNixListener callback) {

        // isReady runs before the try block. When it fails, the callback passed here is never
        // called.
        if (!isReady()) return;

        try {

            String result = mTransactor.sendUserInfo(userId, "", "", cardNo, Common.AFFILIATES_KEY);
            callback.onResult(7001, 0, result);

        } catch (NetworkException e) {

            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {

            // On CBMAA10019 the phone number is refreshed once and the request is sent again. A
            // second failure is reported as is, without another retry.
            if ("CBMAA10019".equals(e.getResponseCode())) {
                // CBMAA10019 응답이면 휴대폰 번호를 갱신한 뒤 다시 요청한다.
                try {
                    mTransactor.setPlateUserChangeInfo(userId, "", Utility.getPhoneNumber(mContext), "", "1");
                    String result = mTransactor.sendUserInfo(userId, "", "", "", Common.AFFILIATES_KEY);
                    callback.onResult(7001, 0, result);
                } catch (ZalbenixException zalbenixException) {
                    callback.onResult(7001, -1, zalbenixException.getJson());
                } catch (Exception ex) {
                    callback.onResult(7001, -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CBAPP_99001,
                                    Constant.ERROR_CBAPP_99001_MSG
                            ).getJson());
                }
            } else {
                callback.onResult(7001, -1, e.getJson());
            }

        } catch (Exception e) {

            // 작업 에러

            callback.onResult(7001, -1,
                    new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CBAPP_99001,
                            Constant.ERROR_CBAPP_99001_MSG
                    ).getJson());
        }
    }


    /**
     * 로컬에 저장된 VtlsuCmptYn 값이 Y 인지 반환
     *
     * @return  boolean 카드 발급 완료 여부
     */
    public boolean isPlateIssuedStatus() {

        // A null or any non-"Y" stored value counts as not issued.
        if ("Y".equals(LocalPreference.getVtlsuCmptYn(mContext))) {

            return true;
        } else {

            return false;
        }
    }


    /**
     * 휴대폰 번호를 포함한 인증 URL 을 반환
     */
    public void getPlateAuthorizationUrl() {
        getPlateAuthorizationUrl(mZalbenixListener);
    }


    /**
     * 휴대폰 번호를 포함한 인증 URL 을 반환
     *
     * @param callback 콜백
     */
    public void getPlateAuthorizationUrl(ZalbeNixListener callback) {

        if (!isReady()) return;

        try {
            JSONObject result = new JSONObject();
            result.put("url", "https://mob.transitpay.example:60010/01/0/01/1/1/2/1/initialComSefCtfctRqst.do?ctfctDv=2&celno=" + Utility.getPhoneNumber(mContext) + "&celnoCmprTgt=1");
            // The only failures are building the JSON or reading the phone number; both are
            // reported as 99045.
            callback.onResult(8020, 0, result.toString());
        } catch (Exception e) {
            callback.onResult(8020, -1,
                    new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CBAPP_99045,
                            Constant.ERROR_CBAPP_99045_MSG
                    ).getJson());
        }
    }


    public void getPlateMemberRegCheck(String kisUid, ZalbeNixListener callback) {
        try {
            JSONObject resultBody = mTransactor.transPlateMemberRegCheck(kisUid);

            // optString returns "" for a missing key, so an absent flag simply skips the sync.
            // Both flags must be exactly "Y".
            if ("Y".equals(resultBody.optString("vtlsuCmptYn"))
                    && "Y".equals(resultBody.optString("etrChnlMchtNoUptPsbYn"))) {
                // If the sync fails, the whole check fails and the check result is not delivered.
                mTransactor.syncEtrChnlMchtNo();
            }
            callback.onResult(10002, 0, resultBody.toString());
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            // 오류
            callback.onResult(10002, -1, e.getJson());
        } catch (Exception e) {
            // 작업 에러
            callback.onResult(10002, -1,
                    new ZalbenixException(
                            Constant.ERROR_API,
                            Constant.ERROR_CBAPP_99001,
                            Constant.ERROR_CBAPP_99001_MSG
                    ).getJson());
        }

    }


    public void getPlateCiProvisionCheck(String ci, ZalbeNixListener callback) {
        try {

            String transResult = mTransactor.transPlateCiProvisionCheck(ci, Common.AFFILIATES_KEY);
            callback.onResult(10003, 0, transResult);

        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            // 오류
            callback.onResult(10003, -1, e.getJson());
        } catch (Exception e) {
            // 작업 에러
            callback.onResult(10003, -1,
                    new ZalbenixException(
                            Constant.ERROR_API,
                            Constant.ERROR_CBAPP_00046,
                            Constant.ERROR_CBAPP_00046_MSG
                    ).getJson());
        }
    }


    public void getPlateZalbenixTermsUrl() {
        getPlateZalbenixTermsUrl(mZalbenixListener);
    }


    public void getPlateZalbenixTermsUrl(ZalbeNixListener callback) {

        if (!isReady()) return;

        try {
            JSONObject result = new JSONObject();
            // These five merchant keys get the sPay agreement page; every other key gets the
            // generic one.
            if (Common.MCHT_NUM.S_PAY.equals(Common.AFFILIATES_KEY) || Common.MCHT_NUM.S_PAY_MINI.equals(Common.AFFILIATES_KEY)
                    || Common.MCHT_NUM.PAYCO.equals(Common.AFFILIATES_KEY) || Common.MCHT_NUM.PLATE_APP.equals(Common.AFFILIATES_KEY)
                    || Common.MCHT_NUM.CHUNGNAM_APP.equals(Common.AFFILIATES_KEY)) {
                result.put("url", Common.SERVER_IP_PLATE + ":60010/1/configuration/1/sPayZalbenixAgreeJson.do?mchtNo=" + Common.AFFILIATES_KEY);
            } else {
                result.put("url", Common.SERVER_IP_PLATE + ":60010/1/configuration/1/zalbenixAgreeJson.do?mchtNo=" + Common.AFFILIATES_KEY);
            }

            callback.onResult(6002, 0, result.toString());
        } catch (Exception e) {
            callback.onResult(6002, -1,
                    new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CBAPP_00008,
                            Constant.ERROR_CBAPP_00008_MSG
                    ).getJson());
        }
    }


    //endregion

    //region 추가 약관 동의 관련 API

    public void setPlatePersonalProvision(String name, String ci, ZalbeNixListener callback) {

        try {
            // isAll is true here, so terms missing from the requested list are sent as "N".
            // makeStlp throws if any such term has "Y" in its fourth field; that ends up in the
            // ZalbenixException branch.
            String transResult = mTransactor.transPlateCiProvisionReg(name, makeStlp(ci, true, "Y"), Common.AFFILIATES_KEY);
            callback.onResult(10004, 0, transResult);
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            callback.onResult(10004, -1, e.getJson());
        } catch (Exception e) {
            // 작업 에러
            callback.onResult(10004, -1,
                    new ZalbenixException(
                            Constant.ERROR_CBAPP_04009,
                            Constant.ERROR_CBAPP_99001,
                            Constant.ERROR_CBAPP_04009_MSG
                    ).getJson());
        }
    }


    public void setPlatePersonalProvisionSelection(String stlp, ZalbeNixListener callback) {
        // The default flag is "Y", marking every requested term as agreed.
        setPlatePersonalProvisionSelection(stlp, "Y", callback);
    }


    public void setPlatePersonalProvisionSelection(String stlp, String flag, ZalbeNixListener callback) {
        if (!isReady()) return;

        try {
            mTransactor.setPlateTermsAgreeRegEssentialInZalbenix("", "", "", "", makeStlp(stlp, false, flag), "", Common.AFFILIATES_KEY, "00", "2", "");

            // The success payload is a plain message, not JSON.
            callback.onResult(6007, 0, "약관 동의상태 변경 성공");
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            callback.onResult(6007, -1, e.getJson());
        } catch (Exception e) {
            callback.onResult(6007, -1,
                    new ZalbenixException(
                            Constant.ERROR_API,
                            Constant.ERROR_CBAPP_04010,
                            Constant.ERROR_CBAPP_04010_MSG
                    ).getJson());
        }
    }


    public void getPlateCiProvisionReg(String name, String ci, ZalbeNixListener callback) {
        try {

            // ci is passed through unchanged, unlike setPlatePersonalProvision, which builds the
            // term string first.
            String transResult = mTransactor.transPlateCiProvisionReg(name, ci, Common.AFFILIATES_KEY);
            callback.onResult(10004, 0, transResult);

        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            // 오류
            callback.onResult(10004, -1, e.getJson());
        } catch (Exception e) {
            // 작업 에러
            callback.onResult(10004, -1,
                    new ZalbenixException(
                            Constant.ERROR_CBAPP_04009,
                            Constant.ERROR_CBAPP_99001,
                            Constant.ERROR_CBAPP_04009_MSG
                    ).getJson());
        }

    }


    //endregion

    //region Bind Card 등록 관련 API

    public void getPlateIOSMemberReg(String name, ZalbeNixListener callback) {
        try {

            String transResult = mTransactor.transPlateIOSMemberReg(name, Common.AFFILIATES_KEY, Common.PAY_METHOD_CODE);

            callback.onResult(10005, 0, transResult);

        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            // 오류
            callback.onResult(10005, -1, e.getJson());
        } catch (Exception e) {
            // 작업 에러
            callback.onResult(10005, -1,
                    new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CBAPP_00019,
                            Constant.ERROR_CBAPP_00019_MSG
                    ).getJson());
        }
    }


    public void setPlateUserChangeInfo(String secureKey, String name, String ci, String agrmtSeqNo, ZalbeNixListener callback) {
        // The device phone number is used when none is given.
        setPlateUserChangeInfo(secureKey, name, ci, agrmtSeqNo, Utility.getPhoneNumber(mContext), callback);
    }


    public void setPlateUserChangeInfo(String secureKey, String name, String ci, String agrmtSeqNo, String phoneNumber, ZalbeNixListener callback) {
        try {

            mTransactor.setPlateUserChangeInfo(secureKey, phoneNumber, "", "1", name, agrmtSeqNo, ci);
            // The success payload is an empty string.
            callback.onResult(10008, 0, "");
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            // 오류
            callback.onResult(10008, -1, e.getJson());
        } catch (Exception e) {
            // 작업 에러
            callback.onResult(10008, -1,
                    new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CBAPP_04009,
                            Constant.ERROR_CBAPP_04009_MSG
                    ).getJson());
        }
    }


    public void isPlateProvision(ZalbeNixListener callback) {

        if (!isReady()) return;

        try {

            JSONObject transResult = mTransactor.isPlateProvision(Common.AFFILIATES_KEY);
            callback.onResult(6021, 0, transResult.toString());
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            callback.onResult(6021, -1, e.getJson());
        } catch (Exception e) {
            callback.onResult(6021, -1,
                    new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CBAPP_99001,
                            Constant.ERROR_CBAPP_99001_MSG
                    ).getJson());
        }
    }


    //endregion

    //region 유틸리티 함수

    private boolean isReady() {

        if (mTransactor == null) {
            // Failure is reported through mZalbenixListener with code 1000 and status -2, not
            // through the caller's callback.
            mZalbenixListener.onResult(1000, -2, "transactor null");
            return false;
        }

        return true;
    }


    @SneakyThrows
    public String makeStlp(String stlp, boolean isAll, String usStplYn) {

        // Without term data from the transactor, 99043 is thrown before anything is built.
        if (mTransactor.getStpl() == null) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99043, Constant.ERROR_CBAPP_99043_MSG);
        }

        StringBuffer sb = new StringBuffer();

        ArrayList<String> stplcodeList = new ArrayList<String>();

        String[] stplcode = stlp.split(",");

        for (String code : stplcode) {
            // Matching is exact string equality, so a code with surrounding spaces will not match
            // any newStpl entry.
            stplcodeList.add(code);
        }

        // newStpl 의 각 약관은 ':' 로 구분된 항목이며, 앞의 4개 항목 뒤에 동의 여부를 붙여 다시 만든다.
        String[] newStplcode = mTransactor.getStpl().optString("newStpl").split(",");
        // An empty newStpl still splits into one empty entry. Reading its missing fields throws
        // ArrayIndexOutOfBoundsException.
        String[][] stplParmcode = new String[newStplcode.length][];


        for (int i = 0; i < newStplcode.length; i++)
            stplParmcode[i] = newStplcode[i].split(":");

        for (int i = 0; i < stplParmcode.length; i++) {

            if (stplcodeList.contains(stplParmcode[i][0])) {
                sb.append(stplParmcode[i][0]).append(":").
                        append(stplParmcode[i][1]).append(":").
                        append(stplParmcode[i][2]).append(":").
                        append(stplParmcode[i][3]).append(":").
                        append(usStplYn).append(",");
            } else {

                // 파라미터에 없는 약관: isAll 이면 미동의(N), 아니면 기존 동의 여부를 사용
                if (isAll) {

                    if ("Y".equals(stplParmcode[i][3])) {

                        // 네 번째 항목이 Y 인 약관은 미동의로 둘 수 없음
                        throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99050, Constant.ERROR_CBAPP_99050_MSG);
                    } else {
                        sb.append(stplParmcode[i][0]).append(":").
                                append(stplParmcode[i][1]).append(":").
                                append(stplParmcode[i][2]).append(":").
                                append(stplParmcode[i][3]).append(":").
                                append("N").append(",");
                    }
                } else {
                    sb.append(stplParmcode[i][0]).append(":").
                            append(stplParmcode[i][1]).append(":").
                            append(stplParmcode[i][2]).append(":").
                            append(stplParmcode[i][3]).append(":").
                            append(getUsStplYn(stplParmcode[i][0])).append(",");
                }
            }

        }

        // This removes the trailing comma. It assumes at least one entry was appended; on an empty
        // buffer, delete(-1, 0) throws.
        sb.delete(sb.length() - 1, sb.length());

        return sb.toString();
    }


    public void getPlateProvisionReg(String cardName, String agreeFlag, String agreeChange) {
        getPlateProvisionReg(cardName, agreeFlag, agreeChange, mZalbenixListener);
    }


    public void getPlateProvisionReg(String cardName, String agreeFlag, String agreeChange, ZalbeNixListener callback) {
        try {

            String transResult = mTransactor.transPlateProvisionReg(cardName, Common.AFFILIATES_KEY, agreeFlag, agreeChange);

            callback.onResult(10007, 0, transResult);
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            // 오류
            callback.onResult(10007, -1, e.getJson());
        } catch (Exception e) {
            // 작업 에러
            callback.onResult(10007, -1,
                    new ZalbenixException(
                            Constant.ERROR_API,
                            Constant.ERROR_CBAPP_04009,
                            Constant.ERROR_CBAPP_04009_MSG
                    ).getJson());
        }
    }


    public void getPlateEventInfoCheck(String mainCardSeq, String marketingType, ZalbeNixListener callback) {
        try {

            String transResult = mTransactor.transPlateEventInfoCheck(mainCardSeq, marketingType);

            callback.onResult(10011, 0, transResult);
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            // 오류
            callback.onResult(10011, -1, e.getJson());
        } catch (Exception e) {
            // 작업 에러
            callback.onResult(10011, -1,
                    new ZalbenixException(
                            Constant.ERROR_API,
                            Constant.ERROR_CBAPP_99001,
                            Constant.ERROR_CBAPP_99001_MSG
                    ).getJson());
        }
    }


    public void getPlateProvisionCheck(String cardName, String agreeFlag, String agreeChange) {
        getPlateProvisionCheck(cardName, agreeFlag, agreeChange, mZalbenixListener);
    }


    /**
     * This runs without the isReady() check. Any unexpected exception is reported under 10006 as
     * 00046.
     */
    public void getPlateProvisionCheck(String plateCipNo, String plateCipNoForKeph, String plateCipNoForCardinfo, ZalbeNixListener zalbeNixListener) {
        try {
            String result = mTransactor.transPlateProvisionCheck(plateCipNo, plateCipNoForKeph, plateCipNoForCardinfo);
            zalbeNixListener.onResult(10006, 0, result);
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(10006, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException exception = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00046, Constant.ERROR_CBAPP_00046_MSG);
            zalbeNixListener.onResult(10006, -1, exception.getJson());
        }
    }


    public void getPlateTransList(ZalbeNixListener zalbeNixListener) {
        try {
            String result = mTransactor.transPlateRequestTransportationJsonInZalbenix();
            zalbeNixListener.onResult(7000, 0, result);
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(7000, -1, e.getJson());
        } catch (Exception e) {
            // The exception log text is appended to the error type. The code sent is always 99004,
            // whatever the cause.
            zalbeNixListener.onResult(7000, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99004,
                    Constant.ERROR_CBAPP_99004_MSG).getJson());
        }
    }


    public void getPlateCardExInfo(ZalbeNixListener zalbeNixListener) {
        // Overloads default to an empty card number and newFile false.
        getPlateCardExInfo("", zalbeNixListener);
    }


    public void getPlateCardExInfo(Boolean newFile, ZalbeNixListener zalbeNixListener) {
        getPlateCardExInfo("", newFile, zalbeNixListener);
    }


    public void getPlateCardExInfo(Boolean newFile) {
        getPlateCardExInfo("", newFile, mZalbenixListener);
    }


    public void getPlateCardExInfo(String plateCipNoForCardinfo) {
        getPlateCardExInfo(plateCipNoForCardinfo, mZalbenixListener);
    }


    public void getPlateCardExInfo(String plateCipNoForCardinfo, ZalbeNixListener zalbeNixListener) {
        getPlateCardExInfo(plateCipNoForCardinfo, false, zalbeNixListener);
    }


    public void getPlateCardExInfo(String plateCipNoForCardinfo, Boolean newFile, ZalbeNixListener zalbeNixListener) {
        try {
            JSONObject jsonObject = mTransactor.transPlateCardExInfo(plateCipNoForCardinfo, newFile);
            zalbeNixListener.onResult(10016, 0, jsonObject.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(10016, -1, e.getJson());
        } catch (Exception e) {
            zalbeNixListener.onResult(10016, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99004,
                    Constant.ERROR_CBAPP_99004_MSG).getJson());
        }
    }


    public void getPlateChargeHistList() {
        getPlateChargeHistList(mZalbenixListener);
    }


    public void getPlateChargeHistList(ZalbeNixListener zalbeNixListener) {
        try {
            JSONObject jsonObject = mTransactor.getZalbenixCardData();
            String cardNo = new JSONObject(jsonObject.toString()).optString("카드번호");


            String monthlyUseList =
                    mTransactor.getPlateMonthlyUseList("", "20210928", "20211027", "3", "3", "P", Common.AFFILIATES_KEY, false);

            zalbeNixListener.onResult(10017, 0, monthlyUseList);

        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(10017, -1, e.getJson());
        } catch (Exception e) {
            zalbeNixListener.onResult(10017, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99004,
                    Constant.ERROR_CBAPP_99004_MSG).getJson());
        }
    }


    /**
     * 카드 유형 변경
     *
     * @param birthday 생년월일
     */
    public void setPlateCardTypeChangeBirthDay(String birthday) {
        // A null card number means the downstream signup skips the purse card-number match.
        setPlateCardTypeChangeBirthDay(null, birthday, mZalbenixListener);
    }


    /**
     * 카드 유형 변경
     *
     * @param birthday 생년월일
     */
    public void setPlateCardTypeChangeBirthDay(String plateCipNoForKeph, String birthday) {
        setPlateCardTypeChangeBirthDay(plateCipNoForKeph, birthday, mZalbenixListener);
    }


    /**
     * 카드 유형 변경
     *
     * @param birthday 생년월일
     */
    public void setPlateCardTypeChangeBirthDay(String birthday, ZalbeNixListener zalbeNixListener) {
        setPlateCardTypeChangeBirthDay(null, birthday, zalbeNixListener);
    }


    /**
     * 카드 유형 변경
     *
     * @param birthday 생년월일
     */
    public void setPlateCardTypeChangeBirthDay(String plateCipNoForKeph, String birthday, ZalbeNixListener zalbeNixListener) {
        // When isReady() is false, this returns without calling the listener, so the caller
        // receives no result at all.
        if (!isReady()) {
            return;
        }


        try {

            // The birthday must be exactly 8 characters. Null and empty values are rejected here
            // as 99033 before any age is computed.
            if(TextUtils.isEmpty(birthday) || birthday.length() != 8) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99033,Constant.ERROR_CBAPP_99033_MSG);
            }
            else {
                int age = Utility.getCurrentAge(birthday);

                // Age bands are 0 to 12 giving dsc "3", 13 to 18 giving dsc "2", and 19 or above
                // rejected with 99034. For example, age 15 gives "2", age 12 gives "3", and age 19
                // fails.
                if(age > 18) {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99034,Constant.ERROR_CBAPP_99034_MSG);
                }
                else if (age > 12) {
                    // requestPlateSignupInZalbenix reports success or failure itself. It catches
                    // its own exceptions, so this method adds no second callback on that path.
                    requestPlateSignupInZalbenix(plateCipNoForKeph,"2", birthday, "", zalbeNixListener);
                }
                else {
                    requestPlateSignupInZalbenix(plateCipNoForKeph,"3", birthday, "", zalbeNixListener);
                }
            }

        } catch (ZalbenixException e) {
            // This catch only sees the validation failures raised above.
            zalbeNixListener.onResult(6001, -1, e.getJson());
        } catch (Exception e) {
            zalbeNixListener.onResult(6001, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04002, Constant.ERROR_CBAPP_04002_MSG).getJson());
        }
    }


    /**
     * 카드 유형 변경
     *
     * @param grade 멤버십 등급
     */
    public void setPlateCardTypeChangeGrade(String grade) {
        setPlateCardTypeChangeGrade(null, grade, mZalbenixListener);
    }


    /**
     * 카드 유형 변경
     *
     * @param grade 멤버십 등급
     */
    public void setPlateCardTypeChangeGrade(String plateCipNoForKeph, String grade) {
        setPlateCardTypeChangeGrade(plateCipNoForKeph, grade, mZalbenixListener);
    }


    /**
     * 카드 유형 변경
     *
     * @param grade 멤버십 등급
     */
    public void setPlateCardTypeChangeGrade(String grade, ZalbeNixListener zalbeNixListener) {
        setPlateCardTypeChangeGrade(null, grade, zalbeNixListener);
    }


    /**
     * 카드 유형 변경
     *
     * @param grade 멤버십 등급
     */
    public void setPlateCardTypeChangeGrade(String plateCipNoForKeph, String grade, ZalbeNixListener zalbeNixListener) {
        if (!isReady()) {
            return;
        }


        try {
            String dsc = "1";
            // A grade starting with "3" maps to dsc "4", and any other grade to "1". For example,
            // "31" gives "4" and "21" gives "1". A null or empty grade throws here and is reported
            // as 04002.
            if("3".equals(grade.substring(0, 1))) {
                dsc = "4";
            }
            // The birthday is sent empty because this overload changes the type by grade alone.
            requestPlateSignupInZalbenix(plateCipNoForKeph,dsc, "", grade, zalbeNixListener);

        } catch (Exception e) {
            zalbeNixListener.onResult(6001, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04002, Constant.ERROR_CBAPP_04002_MSG).getJson());
        }
    }


    /**
     * 카드 유형 변경
     *
     * @param birthday 생년월일
     * @param grade 멤버십 등급
     */
    public void setPlateCardTypeChange(String birthday, String grade) {
        setPlateCardTypeChange(null, birthday, grade, mZalbenixListener);
    }


    /**
     * 카드 유형 변경
     *
     * @param birthday 생년월일
     * @param grade 멤버십 등급
     */
    public void setPlateCardTypeChange(String plateCipNoForKeph, String birthday, String grade) {
        setPlateCardTypeChange(plateCipNoForKeph, birthday, grade, mZalbenixListener);
    }


    /**
     * 카드 유형 변경
     *
     * @param birthday 생년월일
     * @param grade 멤버십 등급
     */
    public void setPlateCardTypeChange(String birthday, String grade, ZalbeNixListener zalbeNixListener) {
        setPlateCardTypeChange(null, birthday, grade, zalbeNixListener);
    }


    /**
     * 카드 유형 변경
     *
     * @param birthday 생년월일
     * @param grade 멤버십 등급
     */
    public void setPlateCardTypeChange(String plateCipNoForKeph, String birthday, String grade, ZalbeNixListener zalbeNixListener) {
        if (!isReady()) {
            return;
        }


        try {
            if(TextUtils.isEmpty(birthday) || birthday.length() != 8) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99033,Constant.ERROR_CBAPP_99033_MSG);
            }
            else {
                int age = Utility.getCurrentAge(birthday);

                // Only ages 19 to 24 inclusive are accepted. Age 25 is rejected with 99034, as is
                // anything under 19.
                if(!(age >= 19 && age <= 24)) {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99034,"입력한 생년월일은 특별 할인 대상이 아닙니다.");
                }
            }

            String dsc = "1";
            if("3".equals(grade.substring(0, 1))) {
                dsc = "4";
            }
            // Unlike the grade-only change, the validated birthday is sent together with the
            // grade.
            requestPlateSignupInZalbenix(plateCipNoForKeph, dsc, birthday, grade, zalbeNixListener);

        } catch(ZalbenixException e) {
            zalbeNixListener.onResult(6001, -1, e.getJson());
        } catch (Exception e) {
            zalbeNixListener.onResult(6001, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04002, Constant.ERROR_CBAPP_04002_MSG).getJson());
        }
    }


    /**
     * 카드 유형 변경 - 성인용 카드
     *
     */
    public void setPlateCardTypeAdult() {
        setPlateCardTypeAdult(null, mZalbenixListener);
    }


    /**
     * 카드 유형 변경 - 성인용 카드
     *
     */
    public void setPlateCardTypeAdult(ZalbeNixListener zalbeNixListener) {
        setPlateCardTypeAdult(null, zalbeNixListener);
    }


    /**
     * 카드 유형 변경 - 성인용 카드
     *
     */
    public void setPlateCardTypeAdult(String plateCipNoForKeph) {
        setPlateCardTypeAdult(plateCipNoForKeph, mZalbenixListener);
    }


    /**
     * 카드 유형 변경 - 성인용 카드
     *
     */
    public void setPlateCardTypeAdult(String plateCipNoForKeph, ZalbeNixListener zalbeNixListener) {
        if (!isReady()) {
            return;
        }


        try {
            // The adult type is dsc "0" with empty birthday and grade. That dsc never matches the
            // skip rules in requestPlateSignupInZalbenix.
            requestPlateSignupInZalbenix(plateCipNoForKeph, "0", "", "", zalbeNixListener);

        } catch (Exception e) {
            zalbeNixListener.onResult(6001, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04002, Constant.ERROR_CBAPP_04002_MSG).getJson());
        }
    }


    /**
     * 회원가입 요청
     *
     * @param dsc       구분
     * @param birthDate 생년월일
     * @param grade     등급
     */
    public void requestPlateSignupInZalbenix(String dsc, String birthDate, String grade) {
        requestPlateSignupInZalbenix(dsc, birthDate, grade, mZalbenixListener);
    }


    /**
     * 회원가입 요청
     *
     * @param dsc       구분
     * @param birthDate 생년월일
     * @param grade     등급
     */
    public void requestPlateSignupInZalbenix(String dsc, String birthDate, String grade, ZalbeNixListener zalbeNixListener) {
        requestPlateSignupInZalbenix(null, dsc, birthDate, grade, zalbeNixListener);
    }


    /**
     * 회원가입 요청
     *
     * @param plateCipNoForKeph 카드번호
     * @param dsc               구분
     * @param birthDate         생년월일
     * @param grade             등급
     */
    public void requestPlateSignupInZalbenix(String plateCipNoForKeph, String dsc, String birthDate, String grade, ZalbeNixListener zalbeNixListener) {
        if (!isReady()) {
            return;
        }

        try {
            // A null card number skips the card match and always signs up with "Y". Every overload
            // that takes no card number passes null, so it takes this path.
            if (plateCipNoForKeph != null) {
                PurseInfoData purseInfoData = mTransactor.getPlatePurseInfo();
                // The given card number must equal the purse's getIdEp() exactly. Otherwise the
                // call fails with 98001 and nothing is sent.
                if (!plateCipNoForKeph.equals(purseInfoData.getIdEp())) {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98001, "카드번호가 일치하지 않습니다.");
                }

                // when the purse's user code does not fit the requested type, only re-sign if the type differs
                boolean isSkipSignup = false;
                // A dsc outside "1" to "4", such as the adult "0", never sets the skip flag. A
                // null dsc makes the String switch throw NullPointerException, which is reported
                // as 04002.
                switch (dsc) {
                    case "1":
                    case "2":
                        if ("03".equals(purseInfoData.getUserCode()) || "04".equals(purseInfoData.getUserCode())) {
                            isSkipSignup = true;
                        }
                        break;
                    case "3":
                    case "4":
                        if ("02".equals(purseInfoData.getUserCode())) {
                            isSkipSignup = true;
                        }
                        break;
                }


                if (!isSkipSignup) {
                    mTransactor.requestPlateSignup2(dsc, birthDate, grade, "Y");
                }
                else {
                    // On the skip path the current dscTyp is read from the server first. The
                    // signup is sent with "N", and only when the type really changes.
                    String existDsc = mTransactor.transPlateCardExInfo(plateCipNoForKeph, false).getString("dscTyp");

                    // When the requested type already matches, no signup request is made, yet
                    // success is still reported below.
                    if (!dsc.equals(existDsc)) {
                        mTransactor.requestPlateSignup2(dsc, birthDate, grade, "N");
                    }
                }
                // Both branches report the same success text, whether or not a request was
                // actually sent.
                zalbeNixListener.onResult(6001, 0, "권종 변경 성공");
            }
            else {

                mTransactor.requestPlateSignup2(dsc, birthDate, grade, "Y");
                zalbeNixListener.onResult(6001, 0, "권종 변경 성공");
            }


        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(6001, -1, e.getJson());
        } catch (Exception e) {
            zalbeNixListener.onResult(6001, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04002, Constant.ERROR_CBAPP_04002_MSG).getJson());
        }
    }


    /**
     * RSA키 취득
     */
    public void getPlateRsaKey() {
        getPlateRsaKey(mZalbenixListener);
    }


    /**
     * RSA키 취득
     */
    public void getPlateRsaKey(ZalbeNixListener zalbeNixListener) {
        if (!isReady()) {
            return;
        }


        try {
            // The returned key object is passed through as JSON under 7009. The NFILTER variant
            // below returns a plain string under 1411.
            JSONObject jsonObject = mTransactor.getRsaKeyInZalbenix2("02", Common.AFFILIATES_KEY);
            zalbeNixListener.onResult(7009, 0, jsonObject.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(7009, -1, e.getJson());
        } catch (Exception e) {
            zalbeNixListener.onResult(7009, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00005, Constant.ERROR_CBAPP_00005_MSG).getJson());
        }
    }


    /**
     * NFILTER 키 취득
     *
     */
    public void getPlateNfilterKey() {
        getPlateNfilterKey(mZalbenixListener);
    }


    /**
     * NFILTER 키 취득
     *
     */
    public void getPlateNfilterKey(ZalbeNixListener zalbeNixListener) {
        if (!isReady()) {
            return;
        }


        try {
            String rsaKey = mTransactor.getRsaKeyInZalbenix("01", "NFILTER");
            zalbeNixListener.onResult(1411, 0, rsaKey);
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(1411, -1, e.getJson());
        } catch (Exception e) {
            zalbeNixListener.onResult(1411, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00005, Constant.ERROR_CBAPP_00005_MSG).getJson());
        }
    }


    /**
     * 요금정보 조회 기본키인 AffiliatesKey를 매개변수로 하는 {@link #getPlateFeeInfo(String, String, String, String, String, ZalbeNixListener)}
     */
    public void getPlateFeeInfo() {
        getPlateFeeInfo("", mZalbenixListener);
    }


    /**
     * 요금정보 조회 기본키인 AffiliatesKey를 매개변수로 하는 {@link #getPlateFeeInfo(String, String, String, String, String, ZalbeNixListener)}
     */
    public void getPlateFeeInfo(ZalbeNixListener zalbeNixListener) {
        getPlateFeeInfo("", zalbeNixListener);
    }


    /**
     * 요금정보 조회 기본키인 AffiliatesKey를 매개변수로 하는 {@link #getPlateFeeInfo(String, String, String, String, String, ZalbeNixListener)}
     */
    public void getPlateFeeInfo(String plateCipNoForKeph) {
        getPlateFeeInfo(plateCipNoForKeph, mZalbenixListener);
    }


    /**
     * 요금정보 조회 기본키인 AffiliatesKey를 매개변수로 하는 {@link #getPlateFeeInfo(String, String, String, String, String, ZalbeNixListener)}
     */
    public void getPlateFeeInfo(String plateCipNoForKeph, ZalbeNixListener zalbeNixListener) {
        // Defaults are Common.AFFILIATES_KEY, Common.PAY_METHOD_CODE, an empty uKeyData and
        // connKey "2".
        getPlateFeeInfo(plateCipNoForKeph, Common.AFFILIATES_KEY, Common.PAY_METHOD_CODE, "", "2", zalbeNixListener);
    }


    /**
     * 요금정보 조회 기본키인 AffiliatesKey를 매개변수로 하는 {@link #getPlateFeeInfo(String, String, String, String, String, ZalbeNixListener)}
     */
    public void getPlateFeeInfo(String plateCipNoForKeph, String connKey) {
        getPlateFeeInfo(plateCipNoForKeph, Common.AFFILIATES_KEY, Common.PAY_METHOD_CODE, "", connKey, mZalbenixListener);
    }


    /**
     * 요금정보 조회 기본키인 AffiliatesKey를 매개변수로 하는 {@link #getPlateFeeInfo(String, String, String, String, String, ZalbeNixListener)}
     */
    public void getPlateFeeInfo(String plateCipNoForKeph, String connKey, ZalbeNixListener zalbeNixListener) {
        // This overload passes the caller's connKey through instead of the default "2".
        getPlateFeeInfo(plateCipNoForKeph, Common.AFFILIATES_KEY, Common.PAY_METHOD_CODE, "", connKey, zalbeNixListener);
    }


    /**
     * 요금정보 조회
     */
    public void getPlateFeeInfo(String plateCipNoForKeph, String affiliatesKey, String payMethodCode, String uKeyData, String connKey, ZalbeNixListener zalbeNixListener) {
        if (!isReady()) {
            return;
        }

        try {
            String result = mTransactor.transPlateFeeInfo(plateCipNoForKeph, affiliatesKey, payMethodCode, uKeyData, connKey);
            ZalbenixResponse zalbenixResponse = new ZalbenixResponse(result);
            // Only the exact code "0000000000" counts as success. Any other code is rethrown with
            // the server's own code and message and reported under 7025.
            if (!zalbenixResponse.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
            }
            // The response data must parse as a JSON array. Otherwise the JSONException is
            // reported as 99026.
            JSONArray jsonArray = new JSONArray(zalbenixResponse.getResponseData());
            zalbeNixListener.onResult(7025, 0, jsonArray.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(7025, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException zalbenixException = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99026, Constant.ERROR_CBAPP_99026_MSG);
            zalbeNixListener.onResult(7025, -1, zalbenixException.getJson());
        }
    }


    /**
     * 공제 등록 여부를 조회한다.
     */
    public void getPlateCheckDeductionIsReg(String plateCipNoForKeph) {
        getPlateCheckDeductionIsReg(plateCipNoForKeph, mZalbenixListener);
    }


    /**
     * 공제 등록 여부를 조회한다.
     */
    public void getPlateCheckDeductionIsReg(String plateCipNoForKeph, ZalbeNixListener zalbeNixListener) {
        if (!isReady()) {
            return;
        }

        try {
            JSONObject jsonObject = mTransactor.getPlateDeductionIsReg(plateCipNoForKeph);
            zalbeNixListener.onResult(6005, 0, jsonObject.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(6005, -1, e.getJson());
        } catch (Exception e) {
            zalbeNixListener.onResult(6005, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04005, Constant.ERROR_CBAPP_04005_MSG).getJson());
        }
    }


    /**
     * * 기능 : 선불카드 연말정산 서비스 가입 * Parameter : ipAddress(IP주소) - 가입자 IP주소
     * serviceCode(서비스코드) - 가입할 서비스 코드 userFlag(가입자구분) - 가입자 구분(개인/사업자) userCode(가입자구분코드) -
     * 사업자번호/주민번호, 없는 경우 빈칸 authumberFlag(인증번호전송유무) - 승인번호 전송에 대한 여부 cipNo(CIPNO암호화카드번호) - 카드번호(CIPNO
     * 암호화한값)
     *
     * @param ipAddress      IP주소
     * @param serviceCode    서비스코드
     * @param userFlag       가입자구분
     * @param userCode       가입자구분코드
     * @param authumberFlag  인증번호전송유무
     * @param plateCipNoForKeph cip카드번호
     */
    public void setPlateRegisterTaxSave(String ipAddress, String serviceCode, String userFlag,
                         String userCode, String authumberFlag, String plateCipNoForKeph) {
        // Overloads without a device number and auth key send both as empty strings.
        setPlateRegisterTaxSave(ipAddress, serviceCode, userFlag, userCode, authumberFlag, plateCipNoForKeph, "", "", mZalbenixListener);
    }


    /**
     * * 기능 : 선불카드 연말정산 서비스 가입 * Parameter : ipAddress(IP주소) - 가입자 IP주소
     * serviceCode(서비스코드) - 가입할 서비스 코드 userFlag(가입자구분) - 가입자 구분(개인/사업자) userCode(가입자구분코드) -
     * 사업자번호/주민번호, 없는 경우 빈칸 authumberFlag(인증번호전송유무) - 승인번호 전송에 대한 여부 cipNo(CIPNO암호화카드번호) - 카드번호(CIPNO
     * 암호화한값)
     *
     * @param ipAddress      IP주소
     * @param serviceCode    서비스코드
     * @param userFlag       가입자구분
     * @param userCode       가입자구분코드
     * @param authumberFlag  인증번호전송유무
     * @param plateCipNoForKeph cip카드번호
     */
    public void setPlateRegisterTaxSave(String ipAddress, String serviceCode, String userFlag,
                         String userCode, String authumberFlag, String plateCipNoForKeph, ZalbeNixListener zalbeNixListener) {
        setPlateRegisterTaxSave(ipAddress, serviceCode, userFlag, userCode, authumberFlag, plateCipNoForKeph, "", "", zalbeNixListener);
    }


    /**
     * * 기능 : 선불카드 연말정산 서비스 가입 * Parameter : ipAddress(IP주소) - 가입자 IP주소
     * serviceCode(서비스코드) - 가입할 서비스 코드 userFlag(가입자구분) - 가입자 구분(개인/사업자) userCode(가입자구분코드) -
     * 사업자번호/주민번호, 없는 경우 빈칸 authumberFlag(인증번호전송유무) - 승인번호 전송에 대한 여부 cipNo(CIPNO암호화카드번호) - 카드번호(CIPNO
     * 암호화한값)
     *
     * @param ipAddress      IP주소
     * @param serviceCode    서비스코드
     * @param userFlag       가입자구분
     * @param userCode       가입자구분코드
     * @param authumberFlag  인증번호전송유무
     * @param plateCipNoForKeph cip카드번호
     */
    public void setPlateRegisterTaxSave(String ipAddress, String serviceCode, String userFlag,
                         String userCode, String authumberFlag, String plateCipNoForKeph, String deviceNo, String authKey) {
        setPlateRegisterTaxSave(ipAddress, serviceCode, userFlag, userCode, authumberFlag, plateCipNoForKeph, deviceNo, authKey, mZalbenixListener);
    }


    /**
     * * 기능 : 선불카드 연말정산 서비스 가입 * Parameter : ipAddress(IP주소) - 가입자 IP주소
     * serviceCode(서비스코드) - 가입할 서비스 코드 userFlag(가입자구분) - 가입자 구분(개인/사업자) userCode(가입자구분코드) -
     * 사업자번호/주민번호, 없는 경우 빈칸 authumberFlag(인증번호전송유무) - 승인번호 전송에 대한 여부 cipNo(CIPNO암호화카드번호) - 카드번호(CIPNO
     * 암호화한값)
     *
     * @param ipAddress         IP주소
     * @param serviceCode       서비스코드
     * @param userFlag          가입자구분
     * @param userCode          가입자구분코드
     * @param authumberFlag     인증번호전송유무
     * @param plateCipNoForKeph cip카드번호
     */
    public void setPlateRegisterTaxSave(String ipAddress, String serviceCode, String userFlag,
                         String userCode, String authumberFlag, String plateCipNoForKeph, String deviceNo, String authKey, ZalbeNixListener zalbeNixListener) {

        try {
            JSONObject jsonObject = mTransactor.setPlateRegisterTaxSave(plateCipNoForKeph, ipAddress, serviceCode, userFlag, userCode, authumberFlag, deviceNo, authKey);
            zalbeNixListener.onResult(6017, 0, jsonObject.toString());
        } catch (NetworkException e) {
            e.printStackTrace();
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            e.printStackTrace();
            zalbeNixListener.onResult(6017, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            zalbeNixListener.onResult(6017, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04006, Constant.ERROR_CBAPP_04006_MSG).getJson());
        }
    }


    /**
     * 온라인 충전(1단계) (충전수수료가 있는 경우사용) 신용카드 및 PG 결제 충전신청식별코드를 포함한 충전식별코드 등을 받는다
     *
     * @param mobileClientCardNo       가맹점거래번호(id) (카드 ID(CIPNO))
     * @param merchantNo               가맹점번호
     * @param chargeAmount             충전금액
     * @param chargeFee                충전수수료
     * @param totalAmount              결재금액
     * @param receiptClass             원교통결제에 대한 영수증구분
     * @param payInformCryptogramValue 결제관련정보
     * @param autoChargeFlag           자동충전여부
     */
    public void setPlateChargeCardWithSettle1(String mobileClientCardNo,
                               String merchantNo, int chargeAmount,
                               int chargeFee, String receiptClass,
                               String payInformCryptogramValue,
                               String totalAmount,
                               String autoChargeFlag) {
        setPlateChargeCardWithSettle1(mobileClientCardNo, merchantNo, chargeAmount, chargeFee, receiptClass, payInformCryptogramValue, totalAmount, autoChargeFlag, mZalbenixListener);
    }


    /**
     * 온라인 충전(1단계) (충전수수료가 있는 경우사용) 신용카드 및 PG 결제 충전신청식별코드를 포함한 충전식별코드 등을 받는다
     *
     * @param mobileClientCardNo       가맹점거래번호(id) (카드 ID(CIPNO))
     * @param merchantNo               가맹점번호
     * @param chargeAmount             충전금액
     * @param chargeFee                충전수수료
     * @param totalAmount              결재금액
     * @param receiptClass             원교통결제에 대한 영수증구분
     * @param payInformCryptogramValue 결제관련정보
     * @param autoChargeFlag           자동충전여부
     */
    public void setPlateChargeCardWithSettle1(String mobileClientCardNo,
                               String merchantNo, int chargeAmount,
                               int chargeFee, String receiptClass,
                               String payInformCryptogramValue,
                               String totalAmount,
                               String autoChargeFlag, ZalbeNixListener zalbeNixListener) {
        if (!isReady()) {
            return;
        }


        try {
            String autoFlag;
            // Only the exact, case-sensitive "Y" maps to "0", and anything else maps to "1". A
            // null flag throws and is reported as 01015.
            if (autoChargeFlag.equals("Y")) {
                autoFlag = "0";
            } else {
                autoFlag = "1";
            }

            JSONObject jsonObject = mTransactor.setPlateChargeCardWithSettle1(
                    mobileClientCardNo, merchantNo,
                    String.valueOf(chargeAmount),
                    String.valueOf(chargeFee),
                    String.valueOf(chargeAmount + chargeFee),
                    receiptClass,
                    totalAmount,
                    autoFlag,
                    payInformCryptogramValue);
            String postUrl;
            // The flag only selects between the two endpoints. The posted fields are the same for
            // both.
            if (Common.CB_API_IS_REAL_SERVER) {
                postUrl = "https://mob.cardpay.example:60009/charg/settleBankPgPayReq.do";
            } else {
                postUrl = "https://dev-mob.cardpay.example:60009/charg/settleBankPgPayReq.do";
            }

            // Each field is read with getString, so a response missing any of them throws
            // JSONException and is reported as 01015. The values are joined as they arrive,
            // without further encoding.
            String postData = "cshbCrdno=" + jsonObject.getString("cshbCrdno") +
                    "&mchtNo=" + jsonObject.getString("mchtNo") +
                    "&chargMobTrNo=" + jsonObject.getString("chargMobTrNo") +
                    "&chargSttAmt=" + jsonObject.getString("chargSttAmt") +
                    "&stcoKeyVl=" + payInformCryptogramValue;
            // This method sends nothing to the URL. It only adds "url" and "params" to the server
            // response returned under 3071.
            jsonObject.put("url", postUrl);
            jsonObject.put("params", postData);

            zalbeNixListener.onResult(3071, 0, jsonObject.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(3071, -1, e.getJson());
        } catch (Exception e) {
            zalbeNixListener.onResult(3071, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG).getJson());
        }
    }


    /**
     * 온라인 충전(2단계) (충전수수료가 있는 경우사용)
     */
    public void setPlateChargeCardWithSettle2(String mobileClientCardNo,
                               int balanceAmount,
                               int autoChargeAmount,
                               String autoChargeFlag,
                               String sign) {
        setPlateChargeCardWithSettle2(mobileClientCardNo, balanceAmount, autoChargeAmount, autoChargeFlag, sign, mZalbenixListener);
    }


    /**
     * 온라인 충전(2단계) (충전수수료가 있는 경우사용)
     */
    public void setPlateChargeCardWithSettle2(String plateCipNoForKeph,
                               String mobileClientCardNo,
                               int balanceAmount,
                               int autoChargeAmount,
                               String autoChargeFlag,
                               String sign) {
        setPlateChargeCardWithSettle2(plateCipNoForKeph, mobileClientCardNo, balanceAmount, autoChargeAmount, autoChargeFlag, sign, mZalbenixListener);
    }


    /**
     * 온라인 충전(2단계) (충전수수료가 있는 경우사용)
     */
    public void setPlateChargeCardWithSettle2(String mobileClientCardNo,
                               int balanceAmount,
                               int autoChargeAmount,
                               String autoChargeFlag,
                               String sign, ZalbeNixListener zalbeNixListener) {
        // The overload without a card number passes null, so no purse card check applies to it.
        setPlateChargeCardWithSettle2(null, mobileClientCardNo, balanceAmount, autoChargeAmount, autoChargeFlag, sign, zalbeNixListener);
    }


	/* 플레이트 충전 API (Settle2) */
	public void setPlateChargeCardWithSettle2(String chrg_cd,
											  String retStr, int amount, int fee, String shcp_cd,
											  String descr,
											  ZalbeNixListener listener) {
		// When isReady() is false the method returns without calling the listener, so a caller
		// waiting for a callback gets none.
		if(!isReady()) {
			return;
		}
		try {
			String resultJson = "";
			
			if (retStr.startsWith("settlebankpgsttrst://")) {
				resultJson =  retStr.substring(21, retStr.length());
			}

			if (retStr.startsWith("settlebankauthrst://")){
				resultJson =  retStr.substring(20, retStr.length());
			}

			// resultJson is empty when retStr has neither prefix or has nothing after it, and both
			// cases fail here before any parsing. A null retStr throws on startsWith and ends up
			// in the generic catch.
			if (TextUtils.isEmpty(resultJson)) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, "세틀뱅크 연동 정보가 없습니다.");
			}

			JSONObject resultObject = new JSONObject(resultJson);

			String rspCd = resultObject.getString("rspCd");

			// Success is either the ten-zero code or a bare "0". Any other code is reported with
			// the URL-decoded rspMsg as the message.
			if(!(rspCd.equals("0000000000") || rspCd.equals("0"))) { //STL(pg) error
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, URLDecoder.decode(resultObject.getString("rspMsg"),"UTF-8"));
			}

			// 다른 카드로 결제된 경우 결제를 취소한다
			if(null!=chrg_cd && !chrg_cd.equals(mTransactor.getPlateCardNumber())) {
				// This is reached only when chrg_cd is non-null and differs from the plate card
				// number. The payment is cancelled, then error 99054 is reported. If the cancel
				// call itself throws, that exception is reported instead of 99054.
				String cid = resultObject.getString("cshbCrdno");
				int sttlAmt = resultObject.getInt("chargSttAmt");
				String ssnCd = resultObject.getString("mobSttMeanCd");
				String JustNo = resultObject.getString("chargMobTrNo");

				mTransactor.setPlateChargePrepaidCancel(cid, sttlAmt, ssnCd, shcp_cd, JustNo);

				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99054, Constant.ERROR_CBAPP_99054_MSG);
			}

			String JustNo = resultObject.getString("chargMobTrNo");
			// The total sent is amount + fee, e.g. 10000 + 500 = 10500. This is int addition, so a
			// sum past Integer.MAX_VALUE wraps negative.
			listener.onResult(3072, 0, mTransactor.setPlateChargeCardWithSettle2(amount, fee, (amount + fee), Common.PAY_METHOD_CODE, shcp_cd, JustNo, descr, mTransactor.getNtSam()).toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1,  e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3072, -1, e.getJson());
		} catch (Exception e) {
			// Any other failure collapses into the fixed 01015 error and its cause is not passed
			// on. This covers a missing JSON key, malformed JSON, a bad percent escape in rspMsg,
			// or null input.
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG);
			listener.onResult(3072, -1, cbException.getJson());
		}
	}

	
	//-------- 플레이트 충전 API 취소
	public void setPlateChargePrepaidCancel(String cardNo, int amount, String chargeSource, String merchantCode,
											String chargeNo, String payKind) {
		setPlateChargePrepaidCancel(cardNo, amount, chargeSource, merchantCode, chargeNo, payKind, mZalbenixListener);
	}


	public void setPlateChargePrepaidCancel(String cardNo, int amount, String chargeSource, String merchantCode,
											String chargeNo, String payKind, ZalbeNixListener listener) {
		if(!isReady()) {
			return;
		}

		try {
			// Code 3075 is also used by requestPlateSendGiftFail and setPlateChargeWithPayLetter1,
			// so the code alone does not tell which call answered.
			listener.onResult(3075, 0, mTransactor.setPlateChargePrepaidCancel(cardNo, amount, chargeSource, merchantCode, chargeNo, payKind).toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1,  e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3075, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG);
			listener.onResult(3075, -1, cbException.getJson());
		}
	}


	/* ------ 플레이트 교통이력 조회 API ----*/
	public void getPlateICTransportData(String cardNo, String searchFromDate, String searchEndDate) {
		getPlateICTransportData(cardNo, searchFromDate, searchEndDate, mZalbenixListener);
	}


	public void getPlateICTransportData(String cardNo, String searchFromDate, String searchEndDate, ZalbeNixListener listener) {
		// There is no isReady() check here, so the request is sent whatever the readiness state.
		try {
			String resData = mTransactor.getPlateICTransportData(cardNo, searchFromDate, searchEndDate);
			ZalbenixResponse cbResponse = new ZalbenixResponse(resData);

			// Only the ten-zero code counts as success here. Unlike the settle results, a bare "0"
			// is treated as an error.
			if(!cbResponse.getResponseCode().equals("0000000000")) {
				throw new ZalbenixException(Constant.ERROR_SERVER, cbResponse.getResponseCode(), cbResponse.getResponseMsg());
			} else {
				// The response data must be a JSON array. An object or invalid text falls to the
				// generic 99051 error.
				JSONArray appDataArray = new JSONArray(cbResponse.getResponseData());
				listener.onResult(10025, 0, appDataArray.toString());
			}
		} catch (NetworkException e) {
			listener.onResult(1300, -1,  e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(10025, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99051, Constant.ERROR_CBAPP_99051_MSG);
			listener.onResult(10025, -1, cbException.getJson());
		}
	}

	
	// 선물수락 실패시 호출
	public void requestPlateSendGiftFail(String terminalId, int amount, int balance, String terminalTrNo,
										 String organCode, ZalbeNixListener listener) {
		if(!isReady()) {
			return;
		}
		try {
			// amount and balance are each passed twice, with 0 and "2" fixed between them. The
			// argument order has to follow the transactor's signature exactly.
			mTransactor.requestPlateSendGiftFail(terminalId, amount, 0, amount, "2", balance, balance, terminalTrNo, organCode);
			// Success carries an empty string, not JSON.
			listener.onResult(3075, 0, "");
		} catch (NetworkException e) {
			listener.onResult(1300, -1,  e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3075, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02003, Constant.ERROR_CBAPP_02003_MSG);
			listener.onResult(3075, -1, cbException.getJson());
		}
	}


	//-------- 플레이트 최근이용금액 가져오기 --------
	public void getPlateRecentUsingList() {
		getPlateRecentUsingList(mZalbenixListener);
	}


	public void getPlateRecentUsingList(ZalbeNixListener listener) {
		if(!isReady()) {
			return;
		}
		try {
			listener.onResult(2000, 0, mTransactor.getPurseData(true).toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1,  e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(2000, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98002, Constant.ERROR_CBAPP_98002_MSG);
			listener.onResult(2000, -1, cbException.getJson());
		}
	}

	
	//-------- 플레이트 구매 실패 Reward (BP) 지급 요청 --------
	public void setPlatePurchaseFailReward(String bpPaySstusCd, JSONArray platBpNoAry) {
		setPlatePurchaseFailReward(bpPaySstusCd, platBpNoAry, mZalbenixListener);
	}

	
	//-------- 플레이트 구매 실패 Reward (BP) 지급 요청 --------
	public void setPlatePurchaseFailReward(String bpPaySstusCd, JSONArray platBpNoAry, ZalbeNixListener listener) {
		// As in getPlateICTransportData, no isReady() check comes before this request.
		try {
			listener.onResult(10022, 0, mTransactor.setPlatePurchaseFailReward(bpPaySstusCd, platBpNoAry).toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1,  e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(10022, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010228, Constant.ERROR_CBAPP_010228_MSG);
			listener.onResult(10022, -1, cbException.getJson());
		}
	}

	
	//-------- 플레이트 : NTSAM Clear(SAM 포멧)
	public void clearPlateNtSam(String cardNo) {
		clearPlateNtSam(cardNo, mZalbenixListener);
	}


	public void clearPlateNtSam(String cardNo, ZalbeNixListener listener) {
		if(!isReady()) {
			return;
		}
		try {
			mTransactor.clearPlateNtSam(cardNo);
			// Success reports code 2007 with an empty payload.
			listener.onResult(2007, 0, "");
		} catch (NetworkException e) {
			listener.onResult(1300, -1,  e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(2007, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98026, Constant.ERROR_CBAPP_98026_MSG);
			listener.onResult(2007, -1, cbException.getJson());
		}
	}


	//-------- Fintech : 뱅크 연동 ----------
	/**
	 * @param encParam bankId를 URLEncoding 한 값
	 * @param cardNo 캐시비 플레이트 카드번호
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param shcpCd 결제구분값
	 * @param bankKindCd 뱅크 거래 종류
	 */
	public void setPlateChargeBankWithSettle1(String encParam, String cardNo, int amount, int fee,
											  String shcpCd, String bankKindCd) {
		setPlateChargeBankWithSettle1(encParam, cardNo, amount, fee, shcpCd, bankKindCd, mZalbenixListener);
	}


	/**
	 * @param encParam bankId를 URLEncoding 한 값
	 * @param cardNo 캐시비 플레이트 카드번호
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param shcpCd 결제구분값
	 * @param bankKindCd 뱅크 거래 종류
	 * @param listener ZalbeNix 응답값을 리턴할 리스너
	 */
	public void setPlateChargeBankWithSettle1(String encParam, String cardNo, int amount, int fee,
											  String shcpCd, String bankKindCd, ZalbeNixListener listener) {
		if(!isReady()) {
			return;
		}
		try {
			// Amounts are sent as decimal strings, with the total as amount + fee, e.g. "10000",
			// "500", "10500".
			JSONObject resObject = mTransactor.setPlateChargeBankWithSettle1(encParam, cardNo,
					String.valueOf(amount), String.valueOf(fee), String.valueOf(amount + fee), shcpCd, bankKindCd);

			// Common.CB_API_IS_REAL_SERVER picks the host. The returned object gains url and
			// params, which the caller uses to open the settle page.
			if(Common.CB_API_IS_REAL_SERVER) {
				resObject.put("url", "https://mob.payhost.example:60009//charg/settleBankMyAccCtfct.do");
			} else {
				resObject.put("url", "https://dev-mob.payhost.example:60009//charg/settleBankMyAccCtfct.do");
			}

			// params is a query string built from response fields plus bankKindCd. If a field is
			// missing, JSONException is thrown and the generic 010228 error is reported instead of
			// a 3073 success.
			resObject.put("params", "cshbCrdno=" + resObject.getString("cshbCrdno") +
					"&mchtNo=" + resObject.getString("mchtNo") +
					"&chargMobTrNo=" + resObject.getString("chargMobTrNo") +
					"&chargSttAmt=" + resObject.getString("chargSttAmt") +
					"&mobChargTrKndCd=" + bankKindCd);

			listener.onResult(3073, 0, resObject.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3073, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010228, Constant.ERROR_CBAPP_010228_MSG);
			listener.onResult(3073, -1, cbException.getJson());
		}
	}


	/**
	 * @param pgAuthKey Settle Bank 결과 문자열
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param maxAmount 최대 충전 금액
	 * @param shcpCd 결제구분값
	 * @param bankKindCd 뱅크 거래 종류
	 */
	public void setPlateChargeBankWithSettle2(String pgAuthKey, int amount, int fee,
											  int maxAmount, String shcpCd, String bankKindCd) {
		setPlateChargeBankWithSettle2(pgAuthKey, amount, fee, maxAmount, shcpCd, bankKindCd, mZalbenixListener);
	}


	/**
	 * @param cardNo 플레이트 카드번호
	 * @param pgAuthKey Settle Bank 결과 문자열
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param maxAmount 최대 충전 금액
	 * @param shcpCd 결제구분값
	 * @param bankKindCd 뱅크 거래 종류
	 */
	public void setPlateChargeBankWithSettle2(String cardNo, String pgAuthKey, int amount, int fee,
											  int maxAmount, String shcpCd, String bankKindCd) {
		setPlateChargeBankWithSettle2(cardNo, pgAuthKey, amount, fee, maxAmount, shcpCd, bankKindCd, mZalbenixListener);
	}


	/**
	 * @param pgAuthKey Settle Bank 결과 문자열
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param maxAmount 최대 충전 금액
	 * @param shcpCd 결제구분값
	 * @param bankKindCd 뱅크 거래 종류
	 * @param listener ZalbeNix 응답값을 리턴할 리스너
	 */
	public void setPlateChargeBankWithSettle2(String pgAuthKey, int amount, int fee,
											  int maxAmount, String shcpCd, String bankKindCd, ZalbeNixListener listener) {
		// A null cardNo skips the card-match check and the cancellation tied to it.
		setPlateChargeBankWithSettle2(null, pgAuthKey, amount, fee, maxAmount, shcpCd, bankKindCd, listener);
	}


	/**
	 * @param cardNo 플레이트 카드번호 (null이면 카드번호를 확인하지 않음)
	 * @param pgAuthKey Settle Bank 결과 문자열
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param maxAmount 최대 충전 금액
	 * @param shcpCd 결제구분값
	 * @param bankKindCd 뱅크 거래 종류
	 * @param listener ZalbeNix 응답값을 리턴할 리스너
	 */
	public void setPlateChargeBankWithSettle2(String cardNo, String pgAuthKey, int amount, int fee,
											  int maxAmount, String shcpCd, String bankKindCd, ZalbeNixListener listener) {
		if(!isReady()) {
			return;
		}
		try {
			String resultJson = "";

			// These use the same prefix offsets as setPlateChargeCardWithSettle2: 21 and 20
			// characters.
			if(pgAuthKey.startsWith("settlebankpgsttrst://")) {
				resultJson =  pgAuthKey.substring(21, pgAuthKey.length());
			}

			if(pgAuthKey.startsWith("settlebankauthrst://")){
				resultJson =  pgAuthKey.substring(20, pgAuthKey.length());
			}

			if (TextUtils.isEmpty(resultJson)) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010212, "결제 데이터가 누락되었습니다.");
			}

			JSONObject resultObject = new JSONObject(resultJson);

			// Here the outcome is read from cmprgRspCd rather than rspCd. A result without
			// cmprgRspCd throws and gets the generic 010212 error.
			String cmprgRspCd = resultObject.getString("cmprgRspCd"); //ZalbeNix 거래 후 받은 cmprgRspCd
			String cmprgRspMsg;
			// Messages are taken in order: cmprgRspMsg, then the PG rspMsg, then an empty string.
			// This means the error path always has a non-null string to decode.
			if (resultObject.has("cmprgRspMsg")) //ZalbeNix 거래 후 받은 cmprgRspMsg
				cmprgRspMsg = resultObject.getString("cmprgRspMsg");
			else if (resultObject.has("rspMsg"))
				cmprgRspMsg = resultObject.getString("rspMsg"); //STL(pg) error rspMsg
			else
				cmprgRspMsg = "";

			// This applies the same success rule as the card flow: "0000000000" or "0".
			if(!(cmprgRspCd.equals("0000000000") || cmprgRspCd.equals("0"))) { //STL(pg) error
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010212, URLDecoder.decode(cmprgRspMsg,"UTF-8"));
			}

			// 다른 카드로 결제된 경우 결제를 취소한다
			if(null!=cardNo && !cardNo.equals(mTransactor.getPlateCardNumber())) {
				// On a card mismatch the charge is cancelled with bankKindCd as the fourth
				// argument, then 99054 is reported. If the cancel throws, its error replaces
				// 99054.
				String cid = resultObject.getString("cshbCrdno");
				int sttlAmt = resultObject.getInt("chargSttAmt");
				String ssnCd = resultObject.getString("mobSttMeanCd");
				String JustNo = resultObject.getString("chargMobTrNo");

				mTransactor.setPlateChargePrepaidCancel(cid, sttlAmt, ssnCd, bankKindCd, JustNo);

				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99054, Constant.ERROR_CBAPP_99054_MSG);
			}

			String cmprgTrAprno = resultObject.getString("cmprgTrAprno"); //ZalbeNix 거래 후 받은 cmprgTrAprno
			String JustNo = resultObject.getString("chargMobTrNo");
			// Writing "03".equals keeps a null shcpCd from throwing. Only "03" yields "Y".
			String authYn = "03".equals(shcpCd) ? "Y" : "N";

			// cmprgRspCd is forwarded unchanged, so the server may receive either "0" or the
			// ten-zero form.
			listener.onResult(3074, 0,
					mTransactor.setPlateChargeBankWithSettle2(amount, fee, amount + fee,
							Common.PAY_METHOD_CODE, bankKindCd, shcpCd, cmprgTrAprno, JustNo, cmprgRspCd, "0",
							authYn, "N", String.valueOf(amount), String.valueOf(maxAmount), mTransactor.getNtSam()).toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3074, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010212, Constant.ERROR_CBAPP_010212_MSG);
			listener.onResult(3074, -1, cbException.getJson());
		}
	}


	//-------- Payment : 페이레터 연동 1단계 ----------
	/*
	 * @param encParam PayLetter bankId, accountNumber를 URLEncoding 한 값
	 * @param cardNo 캐시비 플레이트 카드번호
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param shcpCd 결제구분값
	 * @param affiliatesKey 연동키밸류
	 * @param chargeKind 충전 종류
	 */
	public void setPlateChargeWithPayLetter1(String encParam, String cardNo, int amount, int fee,
											 String shcpCd, String affiliatesKey, String chargeKind) {
		setPlateChargeWithPayLetter1(encParam, cardNo, amount, fee, shcpCd, affiliatesKey, chargeKind, mZalbenixListener);
	}


	/*
	 * @param encParam PayLetter bankId, accountNumber를 URLEncoding 한 값
	 * @param cardNo 캐시비 플레이트 카드번호
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param shcpCd 결제구분값
	 * @param affiliatesKey 연동키밸류
	 * @param chargeKind 충전 종류
	 */
	public void setPlateChargeWithPayLetter1(String encParam, String cardNo, int amount, int fee,
											 String shcpCd, String affiliatesKey, String chargeKind, ZalbeNixListener listener) {
		if(!isReady()) {
			return;
		}
		try {
			// Both Common.AFFILIATES_KEY and the caller's affiliatesKey are sent, but only
			// affiliatesKey goes into params below.
			JSONObject resObject = mTransactor.setPlateChargeWithPayLetter1(encParam, cardNo, String.valueOf(amount),
					String.valueOf(fee), String.valueOf(amount + fee), Common.PAY_METHOD_CODE, Common.AFFILIATES_KEY,
					shcpCd, chargeKind, "0", affiliatesKey);

			if(Common.CB_API_IS_REAL_SERVER) {
				resObject.put("url", "https://mob.payhost.example:60009/charg/payLetter.do");
			} else {
				resObject.put("url", "https://dev-mob.payhost.example:60009/charg/payLetter.do");
			}

			resObject.put("params", "cshbCrdno=" + resObject.getString("cshbCrdno") +
					"&mchtNo=" + resObject.getString("mchtNo") +
					"&chargMobTrNo=" + resObject.getString("chargMobTrNo") +
					"&chargSttAmt=" + resObject.getString("chargSttAmt") +
					"&stcoKeyVl=" + affiliatesKey +
					"&mobChargTrKndCd=" + chargeKind);

			// Code 3075 is shared with the cancel and gift-failure calls.
			listener.onResult(3075, 0, resObject.toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3075, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG);
			listener.onResult(3075, -1, cbException.getJson());
		}
	}


	//-------- Payment : 페이레터 연동 2단계 ----------
	/**
	 * @param retStr PayLetter 결과 문자열
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param maxAmount 최대 충전 금액
	 * @param shcpCd 결제구분값
	 * @param userId 페이레터 사용자 아이디
	 * @param chargeKind 충전 종류
	 */
	public void setPlateChargeWithPayLetter2(String retStr, int amount, int fee, int maxAmount,
											 String shcpCd, String userId, String chargeKind) {
		setPlateChargeWithPayLetter2(retStr, amount, fee, maxAmount, shcpCd, userId, chargeKind, mZalbenixListener);
	}


	/**
	 * @param cardNo 플레이트 카드번호
	 * @param retStr PayLetter 결과 문자열
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param maxAmount 최대 충전 금액
	 * @param shcpCd 결제구분값
	 * @param userId 페이레터 사용자 아이디
	 * @param chargeKind 충전 종류
	 */
	public void setPlateChargeWithPayLetter2(String cardNo, String retStr, int amount, int fee, int maxAmount,
											 String shcpCd, String userId, String chargeKind) {
		setPlateChargeWithPayLetter2(cardNo, retStr, amount, fee, maxAmount, shcpCd, userId, chargeKind, mZalbenixListener);
	}


	/**
	 * @param retStr PayLetter 결과 문자열
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param maxAmount 최대 충전 금액
	 * @param shcpCd 결제구분값
	 * @param userId 페이레터 사용자 아이디
	 * @param chargeKind 충전 종류
	 * @param listener ZalbeNix 응답값을 리턴할 리스너
	 */
	public void setPlateChargeWithPayLetter2(String retStr, int amount, int fee, int maxAmount,
											 String shcpCd, String userId, String chargeKind, ZalbeNixListener listener) {
		setPlateChargeWithPayLetter2(null, retStr, amount, fee, maxAmount, shcpCd, userId, chargeKind, listener);
	}


	/**
	 * @param cardNo 플레이트 카드번호 (null이면 카드번호를 확인하지 않음)
	 * @param retStr PayLetter 결과 문자열
	 * @param amount 충전 금액
	 * @param fee 수수료
	 * @param maxAmount 최대 충전 금액
	 * @param shcpCd 결제구분값
	 * @param userId 페이레터 사용자 아이디
	 * @param chargeKind 충전 종류
	 * @param listener ZalbeNix 응답값을 리턴할 리스너
	 */
	public void setPlateChargeWithPayLetter2(String cardNo, String retStr, int amount, int fee, int maxAmount,
											 String shcpCd, String userId, String chargeKind, ZalbeNixListener listener) {
		if(!isReady()) {
			return;
		}
		try {
			String resultJson = "";

			if(retStr.startsWith("payletterresult://")) {
				resultJson =  retStr.substring(18, retStr.length());
			}

			if (TextUtils.isEmpty(resultJson)) {
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, "페이레터 연동 정보가 없습니다.");
			}

			JSONObject resultObject = new JSONObject(resultJson);

			String rspc = resultObject.getString("rspCd");

			if(!(rspc.equals("0000000000") || rspc.equals("0"))) { //STL(pg) error
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, URLDecoder.decode(resultObject.getString("rspMsg"),"UTF-8"));
			}

			// 다른 카드로 결제된 경우 결제를 취소한다
			if(null!=cardNo && !cardNo.equals(mTransactor.getPlateCardNumber())) {
				String cid = resultObject.getString("cshbCrdno");
				int sttlAmt = resultObject.getInt("chargSttAmt");
				String ssnCd = resultObject.getString("mobSttMeanCd");
				String JustNo = resultObject.getString("chargMobTrNo");

				// This cancel uses the six-argument form with userId and chargeKind, unlike the
				// settle flows.
				mTransactor.setPlateChargePrepaidCancel(cid, sttlAmt, ssnCd, userId, JustNo, chargeKind);

				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99054, Constant.ERROR_CBAPP_99054_MSG);
			}

			String JustNo = resultObject.getString("chargMobTrNo");
			resultObject.getString("cmprgTrAprno");
			// Every cmprg* field and autoSttCtfctKeyVl is required. Any missing key throws
			// JSONException and is reported as the generic 01015 error under 3076.
			String cmprgRspCd = resultObject.getString("cmprgRspCd");
			String cmprgRspMsg = resultObject.getString("cmprgRspMsg");
			String cmprgOrdrNo = resultObject.getString("cmprgOrdrNo");
			String cmprgTrAprno = resultObject.getString("cmprgTrAprno");
			String autoSttCtfctKeyVl = resultObject.getString("autoSttCtfctKeyVl");

			// amount + fee is sent as the total, while amount and maxAmount also go as decimal
			// strings.
			listener.onResult(3076, 0,
					mTransactor.setPlateChargeWithPayLetter2(JustNo, amount, fee, amount + fee, "", "",
							cmprgRspCd, cmprgRspMsg, cmprgOrdrNo, cmprgTrAprno, autoSttCtfctKeyVl, userId, chargeKind, shcpCd, String.valueOf(amount),
							String.valueOf(maxAmount), "N", Common.PAY_METHOD_CODE, Common.AFFILIATES_KEY, "0", "N", "", mTransactor.getNtSam()).toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(3076, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG);
			listener.onResult(3076, -1, cbException.getJson());
		}
	}


	//-------- 플레이트 타입별 보관함 내역 및 선물 조회 요청 --------
	/**
	 * 요청한 타입의 보관함 목록과 선물 목록을 가져옵니다.
	 *
	 * @param cardNo 플레이트 카드번호
	 * @param from 시작 날짜
	 * @param to 끝 날짜
	 * @param giftSearchType 보관함 조회
	 * @param giftBoxType 보관함 타입
	 * @param searchType 보관타입
	 * @param pageNo 페이지 번호
	 * @param listSize 한 페이지당 보여 줄 리스트 개수
	 */
	public void getPlateGiftBoxByType(String cardNo, String from, String to, String giftSearchType,
									  String giftBoxType, String searchType, String pageNo, String listSize) {
		// Overloads without itemName pass an empty string, not null.
		getPlateGiftBoxByType(cardNo, from, to, giftSearchType, giftBoxType, "", searchType,
				pageNo, listSize, mZalbenixListener);
	}


	/**
	 * 요청한 타입의 보관함 목록과 선물 목록을 가져옵니다.
	 *
	 * @param cardNo 플레이트 카드번호
	 * @param from 시작 날짜
	 * @param to 끝 날짜
	 * @param giftSearchType 보관함 조회
	 * @param giftBoxType 보관함 타입
	 * @param itemName 아이템 명
	 * @param searchType 보관타입
	 * @param pageNo 페이지 번호
	 * @param listSize 한 페이지당 보여 줄 리스트 개수
	 */
	public void getPlateGiftBoxByType(String cardNo, String from, String to, String giftSearchType,
									  String giftBoxType, String itemName, String searchType,
									  String pageNo, String listSize) {
		getPlateGiftBoxByType(cardNo, from, to, giftSearchType, giftBoxType, itemName, searchType,
				pageNo, listSize, mZalbenixListener);
	}


	/**
	 * 요청한 타입의 보관함 목록과 선물 목록을 가져옵니다.
	 *
	 * @param cardNo 플레이트 카드번호
	 * @param from 시작 날짜
	 * @param to 끝 날짜
	 * @param giftSearchType 보관함 조회
	 * @param giftBoxType 보관함 타입
	 * @param searchType 보관타입
	 * @param pageNo 페이지 번호
	 * @param listSize 한 페이지당 보여 줄 리스트 개수
	 * @param listener ZalbeNix 응답값을 리턴할 리스너
	 */
	public void getPlateGiftBoxByType(String cardNo, String from, String to, String giftSearchType,
									  String giftBoxType, String searchType, String pageNo, String listSize,
									  ZalbeNixListener listener) {
		getPlateGiftBoxByType(cardNo, from, to, giftSearchType, giftBoxType, "", searchType,
				pageNo, listSize, listener);
	}


	/**
	 * 요청한 타입의 보관함 목록과 선물 목록을 가져옵니다.
	 *
	 * @param cardNo 플레이트 카드번호
	 * @param from 시작 날짜
	 * @param to 끝 날짜
	 * @param giftSearchType 보관함 조회
	 * @param giftBoxType 보관함 타입
	 * @param itemName 아이템 명
	 * @param searchType 보관타입
	 * @param pageNo 페이지 번호
	 * @param listSize 한 페이지당 보여 줄 리스트 개수
	 * @param listener ZalbeNix 응답값을 리턴할 리스너
	 */
	public void getPlateGiftBoxByType(String cardNo, String from, String to, String giftSearchType,
									  String giftBoxType, String itemName, String searchType,
									  String pageNo, String listSize,
									  ZalbeNixListener listener) {
		if(!isReady()) {
			return;
		}
		try {
			listener.onResult(5900, 0,
					mTransactor.requestPlateGiftBoxByType(cardNo, from, to, giftSearchType, giftBoxType,
							itemName, searchType, pageNo, listSize).toString());
		} catch (NetworkException e) {
			listener.onResult(1300, -1,  e.getJson());
		} catch (ZalbenixException e) {
			listener.onResult(5900, -1, e.getJson());
		} catch (Exception e) {
			ZalbenixException cbException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02001, Constant.ERROR_CBAPP_02001_MSG);
			listener.onResult(5900, -1, cbException.getJson());
		}
	}


	/**
	 * @param setleAmt 선물 승인 금액
	 * @param fransPlayNo 프랜차이즈고유번호
	 */
	public void requestPlateChargeGift(int setleAmt, String fransPlayNo) {
		// Overloads without excmdNm pass null, which the full form's parameter note allows.
		requestPlateChargeGift(setleAmt, fransPlayNo, null, mZalbenixListener);
	}


	/**
	 * @param setleAmt 선물 승인 금액
	 * @param fransPlayNo 프랜차이즈고유번호
	 * @param listener ZalbeNix 응답값을 리턴할 리스너
	 */
	public void requestPlateChargeGift(int setleAmt, String fransPlayNo, ZalbeNixListener listener) {
		requestPlateChargeGift(setleAmt, fransPlayNo, null, listener);
	}


	/**
	 * @param setleAmt 선물 승인 금액
	 * @param fransPlayNo 프랜차이즈고유번호
	 * @param excmdNm 선택 항목 (null 허용)
	 */
	public void requestPlateChargeGift(int setleAmt, String fransPlayNo, String excmdNm) {
		requestPlateChargeGift(setleAmt, fransPlayNo, excmdNm, mZalbenixListener);
	}


    public void requestPlateChargeGift(int amount, String recipientCardNo, String plateCardNo, ZalbeNixListener l) {
        boolean toContinue = isReady();
        if (!toContinue) {
            return;
        }
        try {
            // An empty card number skips this check. A non-empty one must match the transactor's
            // plate card, or error 99034 is reported under this operation's code.
            if (!StringUtil.isEmpty(plateCardNo) && !plateCardNo.equals(mTransactor.getPlateCardNumber())) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99034, Constant.ERROR_CBAPP_99034_MSG);
            }

            String response = mTransactor.requestPlateChargeGift(amount, 0, amount, "1", recipientCardNo, "33", mTransactor.getNtSam()).toString();
            l.onResult(4008, 0, response);
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(4008, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(4008, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02003, Constant.ERROR_CBAPP_02003_MSG).getJson());
        }
    }


    /**
     * Convenience overloads like this one report through mZalbenixListener.
     */
    public void requestPlateChargeGiftCancel(String cancelJson) {
        requestPlateChargeGiftCancel(cancelJson, mZalbenixListener);
    }


    public void requestPlateChargeGiftCancel(String cancelJson, ZalbeNixListener l) {
        boolean toContinue = isReady();
        if (!toContinue) {
            return;
        }
        try {
            // Malformed JSON falls through to the generic catch and is reported under 3079 with
            // error 020310. Missing keys read as "" or 0 through optString and optInt.
            JSONObject json = new JSONObject(cancelJson);
            String plateCardNo = json.optString("crdNo");
            if (!StringUtil.isEmpty(plateCardNo) && !plateCardNo.equals(mTransactor.getPlateCardNumber())) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99034, Constant.ERROR_CBAPP_99034_MSG);
            }

            String ntepCurrent = mTransactor.getNtSam();
            String ntepPrevious = json.optString("ntSam");
            DebugLog.d("current ntep = " + ntepCurrent + " , previous ntep = " + ntepPrevious);
            // The gift cancel is sent only when the current ntSam is empty or equals the one
            // recorded in the cancel JSON. Otherwise the method returns without calling the
            // listener.
            if ("".equals(ntepCurrent) || ntepCurrent.equals(ntepPrevious)) {
                int trnsmTrRqstAmt = json.optInt("trsmTrRqstAmt");
                int ttamSinglePurchMbsAmt = json.optInt("befAmount");
                String trailNoBeforeCharge = json.optString("giftMobTrNo");
                String chargMobTrNo = json.optString("chargMobTrNo");
                // The befAmount value is sent both as the before-amount and as rnstSttAmt.
                int befAmt = ttamSinglePurchMbsAmt;
                int rnstSttAmt = ttamSinglePurchMbsAmt;

                String response = mTransactor.requestPlateSendGiftFail(plateCardNo, trnsmTrRqstAmt, 0, trnsmTrRqstAmt, "2", befAmt, rnstSttAmt, trailNoBeforeCharge, chargMobTrNo).toString();
                l.onResult(3079, 0, response);
            }
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(3079, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(3079, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_020310, Constant.ERROR_CBAPP_020310_MSG).getJson());
        }
    }


    public void requestPlatePurchaseCancel(String cancelJson) {
        requestPlatePurchaseCancel(cancelJson, mZalbenixListener);
    }


    public void requestPlatePurchaseCancel(String cancelJson, ZalbeNixListener l) {
        boolean toContinue = isReady();
        if (!toContinue) {
            return;
        }
        try {

            JSONObject json = new JSONObject(cancelJson);
            String plateCardNo = json.optString("crdNo");
            if (!StringUtil.isEmpty(plateCardNo) && !plateCardNo.equals(mTransactor.getPlateCardNumber())) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99034, Constant.ERROR_CBAPP_99034_MSG);
            }

            String ntepCurrent = mTransactor.getNtSam();
            String ntepPrevious = json.optString("ntSam");
            DebugLog.d("current ntep = " + ntepCurrent + " , previous ntep = " + ntepPrevious);

            // Same ntSam rule as the gift cancel. On a mismatch no request is sent and the
            // listener is not called.
            if (ntepCurrent.equals("") || ntepCurrent.equals(ntepPrevious)) {
                String rqstDtti = json.optString("rqstDtti"); // 요청일시
                int paySttAmt = json.optInt("paySttAmt");// 결제금액
                String mobSttMeanCd = json.optString("mobSttMeanCd"); // 모바일 결제 수단 코드
                String mchtNo = json.optString("mchtNo"); // 가맹점 번호

                String payMobTrNo = json.optString("payMobTrNo"); // 결제 모바일 거래 번호
                String giftYn = "Y";

                // The cast requires mTransactor to be a ZalbenixNfcTransactor. Any other type
                // throws ClassCastException, which the generic catch reports under 4026 with error
                // 02027.
                String response = ((ZalbenixNfcTransactor) mTransactor).cancelLocaOnlinePayment(rqstDtti, paySttAmt,
                        mobSttMeanCd, mchtNo, payMobTrNo, giftYn).toString();
                l.onResult(4026, 0, response);
            }

        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(4026, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(4026, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02027, Constant.ERROR_CBAPP_02027_MSG).getJson());
        }
    }


    public void requestPlateChargePrepaidCancel(String cancelJson) {
        requestPlateChargePrepaidCancel(cancelJson, mZalbenixListener);
    }


    public void requestPlateChargePrepaidCancel(String cancelJson, ZalbeNixListener l) {
        boolean toContinue = isReady();
        if (!toContinue) {
            return;
        }
        try {
            JSONObject json = new JSONObject(cancelJson);
            String plateCardNo = json.optString("crdNo");
            if (!StringUtil.isEmpty(plateCardNo) && !plateCardNo.equals(mTransactor.getPlateCardNumber())) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99034, Constant.ERROR_CBAPP_99034_MSG);
            }

            String ntepCurrent = mTransactor.getNtSam();
            String ntepPrevious = json.optString("ntSam");
            DebugLog.d("current ntep = " + ntepCurrent + " , previous ntep = " + ntepPrevious);
            // The condition here is the reverse of the other cancel methods. A non-empty ntSam
            // that differs from the recorded one is reported as status -7 under 3080, not 3078,
            // and the cancel request is never sent.
            if (!ntepCurrent.equals("") && !ntepCurrent.equals(ntepPrevious)) {
                // Purse data is initialised before record 0 of EFPurse is read. Keep this order.
                initPurseInfoAndPurseData();
                DataPurse purseInfo = EFPurse.INSTANCE.read(0);
                String ntep = purseInfo.getNtEpString();
                // The balance is zero-padded to ten digits, so 1500 becomes "0000001500". It and
                // the counter are appended as plain text after the error JSON.
                String bePlateBalance = String.format(Locale.KOREAN, "%010d", purseInfo.getBalEpInt());
                ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10005, Constant.ERROR_CE_10005_MSG);
                l.onResult(3080, -7, ce.getJson() + "잔액 : " + bePlateBalance + "ntep : " + ntep);
                return;
            }

            int chargSttAmt = json.optInt("chargSttAmt");   // 충전 승인 금액
            String mobSttMeanCd = json.optString("mobSttMeanCd"); // 모바일 승인 수단 코드
            String mchtNo = json.optString("mchtNo");     // 가맹점번호
            String chargMobTrNo = json.optString("chargMobTrNo");   // 충전 모바일 거래 번호
            String stcoKeyVl = json.optString("stcoKeyVl");

            String response = mTransactor.setPlateChargePrepaidCancel(plateCardNo, (chargSttAmt),
                    mobSttMeanCd, mchtNo, chargMobTrNo, stcoKeyVl).toString();
            l.onResult(3078, 0, response);

        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(3078, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(3078, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010233, Constant.ERROR_CBAPP_010233_MSG).getJson());
        }
    }


    public void getPlateAppVersion(final String appVersion, final String osVersion, ZalbeNixListener l) {
        boolean toContinue = isReady();
        if (!toContinue) {
            return;
        }
        try {
            String response = mTransactor.transPlateAppVersion(appVersion, osVersion).toString();
            l.onResult(10001, 0, response);
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(10001, -1, ce.getJson());
        } catch (Exception e) {
            // Strips the exception class prefix, so "java.lang.IllegalStateException: bad state"
            // becomes "bad state". With no colon, indexOf gives -1 and the whole text is kept.
            String tempError = e.toString();
            tempError = tempError.substring(tempError.indexOf(":") + 1).trim();
            // This branch sends ZalbenixException.toString(), not getJson(), and prefixes ERROR_API
            // with the exception log text.
            l.onResult(10001, -1,
                    new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_00030, tempError).toString());
        }
    }


    public void setPlateChargeLostCardBLRequest(String plateCardNo, String rgstId, String stopEndDate,
                                                String payCardCd, String stopReason, String afliCd) {
        setPlateChargeLostCardBLRequest(plateCardNo, rgstId, stopEndDate, payCardCd, stopReason, afliCd, mZalbenixListener);
    }


    public void setPlateChargeLostCardBLRequest(String plateCardNo, String rgstId, String stopEndDate,
                                                String payCardCd, String stopReason, String afliCd, ZalbeNixListener l) {
        // lstnType and blInf default to empty strings.
        setPlateChargeLostCardBLRequest(plateCardNo, rgstId, stopEndDate, payCardCd, stopReason, afliCd, "",
                "", l);
    }


    public void setPlateChargeLostCardBLRequest(String plateCardNo, String rgstId, String stopEndDate,
                                                String payCardCd, String stopReason, String afliCd,
                                                String lstnType, String blInf) {
        setPlateChargeLostCardBLRequest(plateCardNo, rgstId, stopEndDate, payCardCd, stopReason, afliCd, lstnType,
                blInf, mZalbenixListener);
    }


    /**
     * Unlike the purse operations, this family does not consult isReady() before calling the
     * transactor.
     */
    public void setPlateChargeLostCardBLRequest(String plateCardNo, String rgstId, String stopEndDate,
                                                String payCardCd, String stopReason, String afliCd,
                                                String lstnType, String blInf, ZalbeNixListener l) {
        // Stays -1 for every failure except a ZalbenixException whose response code is
        // "MB05051302". That case is reported as 4109.
        int resultCode = -1;
        try {
            mTransactor.setPlateChargeLostCardBlRequest(plateCardNo, rgstId, stopEndDate, payCardCd, stopReason, afliCd, lstnType, blInf);
            // On success the payload is an empty string, not a server response.
            l.onResult(10023, 0, "");
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            if (Objects.equals(ce.getResponseCode(), "MB05051302")) {
                resultCode = 4109;
            }
            l.onResult(10023, resultCode, ce.getJson());
        } catch (Exception e) {
            l.onResult(10023, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99048, Constant.ERROR_CBAPP_99048_MSG).getJson());
        }
    }


    public void setChargeRequestBlCancel(String rgstId) {
        setChargeRequestBlCancel(rgstId, mZalbenixListener);
    }


    public void setChargeRequestBlCancel(String rgstId, ZalbeNixListener l) {
        try {
            String response = mTransactor.cancelPlateChargeLostCardBLRequest(rgstId).toString();
            l.onResult(10026, 0, response);
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(10026, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(10026, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99052, Constant.ERROR_CBAPP_99052_MSG).getJson());
        }
    }


    public void setChrageRequestRegBl(String oldPlateCardNo, String plateCardNo) {
        setChrageRequestRegBl(oldPlateCardNo, plateCardNo, mZalbenixListener);
    }


    public void setChrageRequestRegBl(String oldPlateCardNo, String plateCardNo, ZalbeNixListener l) {
        try {
            mTransactor.setPlateCardBLRegDel(oldPlateCardNo, plateCardNo);
            // On success the payload is this fixed message, not a server response.
            l.onResult(10027, 0, "요청 성공");
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(10027, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(10027, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99053, Constant.ERROR_CBAPP_99053_MSG).getJson());
        }
    }


    public void setPlateChargeLostCardRequestInfo(String cardNo) {
        setPlateChargeLostCardRequestInfo(cardNo, mZalbenixListener);
    }


    public void setPlateChargeLostCardRequestInfo(String cardNo, ZalbeNixListener l) {
        try {
            String response = mTransactor.setPlateChargeLostCardRequestInfo(cardNo).toString();
            l.onResult(10024, 0, response);
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(10024, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(10024, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99049, Constant.ERROR_CBAPP_99049_MSG).getJson());
        }
    }


    public void setPlateChargeLostCardRequestInfoAccountDecoded(String cardNo) {
        setPlateChargeLostCardRequestInfoAccountDecoded(cardNo, mZalbenixListener);
    }


    /**
     * Reports under the same code 10024 and the same error 99049 as
     * setPlateChargeLostCardRequestInfo. Listeners cannot tell the two apart by code.
     */
    public void setPlateChargeLostCardRequestInfoAccountDecoded(String cardNo, ZalbeNixListener l) {
        try {
            String response = mTransactor.setPlateChargeLostCardRequestInfoAccountDecoded(cardNo).toString();
            l.onResult(10024, 0, response);
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(10024, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(10024, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99049, Constant.ERROR_CBAPP_99049_MSG).getJson());
        }
    }


    public void setPlateMainCardImgSet(String plateCardNo, String imgSetYn, ZalbeNixListener l) {
        try {
            // This transactor call already returns a String, so no toString() is applied.
            String response = mTransactor.transPlateMainCardImgSet(plateCardNo, imgSetYn);
            l.onResult(10019, 0, response);
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(10019, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(10019, -1,
                    new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99047, Constant.ERROR_CBAPP_99047_MSG).getJson());
        }
    }


    @Deprecated
    public void setPlateRefund(int rfndApprAmt, String crdNo, String custCoNm,
                               String rfndMobDttm, String rfndMobRequestReason, String bankCd, ZalbeNixListener l) {
        boolean toContinue = isReady();
        if (!toContinue) {
            return;
        }
        // A fixed 500 is sent as the fee, and the same 500 is subtracted from the approved amount.
        // For example, 10000 gives 9500 and 500 gives 0. Both values are sent as decimal strings.
        String rfndSklMchtCmsnRate = "500";//취소수수료
        int rfndPsblAmt = rfndApprAmt - 500;
        try {
            mTransactor.requestPlateRefundBalanceInZalbenix(crdNo, custCoNm, rfndMobDttm, String.valueOf(rfndApprAmt), rfndSklMchtCmsnRate,
                    String.valueOf(rfndPsblAmt), Common.AFFILIATES_REASON_CODE, "", rfndMobRequestReason
                    , bankCd, "");
            l.onResult(5001, 0, "환불 접수 완료");
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(5001, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(5001, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_03001, Constant.ERROR_CBAPP_03001_MSG).getJson());
            // The stack trace is printed only after the listener has been called.
            e.printStackTrace();
        }
    }


    public void getPlateDeductionUrl(String cardNo) {
        getPlateDeductionUrl(cardNo, mZalbenixListener);
    }


    public void getPlateDeductionUrl(String cardNo, ZalbeNixListener l) {
        boolean toContinue = isReady();
        if (!toContinue) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            // Only an exact match of SERVER_IP_PLATE selects the production host. Any other value
            // selects the dev-prefixed host. The card number is concatenated into the query
            // without encoding.
            if (Common.SERVER_IP_PLATE.equals("https://mob.card-service.example")) {
                json.put("url", "https://mob.card-service.example:60009/indct/initialIndct.do?" +
                        "cshbCrdno=" + cardNo + "&mchtNo=" + Common.AFFILIATES_KEY);
            } else {
                json.put("url", "https://dev-mob.card-service.example:60009/indct/initialIndct.do?" +
                        "cshbCrdno=" + cardNo + "&mchtNo=" + Common.AFFILIATES_KEY);
            }

            l.onResult(6003, 0, json.toString());
        } catch (Exception e) {
            l.onResult(6003, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04001, Constant.ERROR_CBAPP_04001_MSG).getJson());
        }
    }


    public void unRegPlateMember(String secsType, String rtrmOpn, ZalbeNixListener l) {
        boolean toContinue = isReady();
        if (!toContinue) {
            return;
        }
        try {
            // Withdrawal sends two requests in order: first with type "2", then with type "1" and
            // a final argument of "0". If the first throws, the second is never sent.
            if ("1".equals(secsType)) {
                mTransactor.plateLeave(rtrmOpn, "2", "", "", "");
                mTransactor.plateLeave(rtrmOpn, secsType, "", "", "0");
                l.onResult(1204, 0, "회원 탈퇴 완료.");
            } else {
                mTransactor.plateLeave(rtrmOpn, secsType, "", "", "");
                l.onResult(1204, 0, "회원 탈퇴 철회 완료.");
            }
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(1204, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(1204, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_050900, Constant.ERROR_CBAPP_050900_MSG).getJson());
        }
    }


    public void requestTransferPlasticToHCE() {
        requestTransferPlasticToHCE(null, mZalbenixListener);
    }


    public void requestTransferPlasticToHCE(ZalbeNixListener l) {
        requestTransferPlasticToHCE(null, l);
    }


    public void requestTransferPlasticToHCE(String plateCardNo) {
        requestTransferPlasticToHCE(plateCardNo, mZalbenixListener);
    }


    public void requestTransferPlasticToHCE(String plateCardNo, ZalbeNixListener l) {
        boolean toContinue = isReady();
        if (!toContinue) {
            return;
        }
        // Formatted before the try block as a 14-digit yyyyMMddHHmmss timestamp.
        String dttm = mFormatter.format(System.currentTimeMillis());
        try {
            if (!StringUtil.isEmpty(plateCardNo) && !plateCardNo.equals(mTransactor.getPlateCardNumber())) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99034, Constant.ERROR_CBAPP_99034_MSG);
            }
            // The card number sent comes from LocalPreference. The plateCardNo parameter is used
            // only for the match check above.
            String response = mTransactor.requestTransferPlasticToHCE(
                    LocalPreference.getPlateCrdno(mContext),
                    "05", "68", Common.AFFILIATES_KEY,
                    Common.AFFILIATES_KEY, "NFC잔액이전(플라스틱카드)", "0000000000", "0000000000", dttm, "0000000000", "0", "", "", "", "", "", ""
            ).toString();
            l.onResult(4024, 0, response);
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(4024, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(4024, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01064, Constant.ERROR_CBAPP_01064_MSG).getJson());
        }
    }


    /**
     * 즉시 요청 API .
     */
    public void requestPlateLocapayPayment(String orderNo, int entrAmt, int tstPrice, String bizrNo,
                                           String brcoNm, String brcoBizrNo, String brcoAddr, String disnct,
                                           String arsReqClsfCd, String nonthdDealDate, String nonthdTrTime,
                                           String cshbCrdno) {
        requestPlateLocapayPayment(orderNo, entrAmt, tstPrice, bizrNo, brcoNm, brcoBizrNo, brcoAddr,
                disnct, arsReqClsfCd, nonthdDealDate, nonthdTrTime, cshbCrdno, mZalbenixListener);
    }


    public void requestPlateLocapayPayment(String orderNo, int entrAmt, int tstPrice, String bizrNo,
                                           String brcoNm, String brcoBizrNo, String brcoAddr, String disnct,
                                           String arsReqClsfCd, String nonthdDealDate, String nonthdTrTime,
                                           String cshbCrdno, ZalbeNixListener l) {
        // The seven mclm and rsdtNo fields default to empty strings.
        requestPlateLocapayPayment(orderNo, entrAmt, tstPrice, bizrNo, brcoNm, brcoBizrNo, brcoAddr,
                disnct, arsReqClsfCd, nonthdDealDate, nonthdTrTime, "", "", "",
                "", "", "", "", cshbCrdno, l);
    }


    public void requestPlateLocapayPayment(String orderNo, int entrAmt, int tstPrice, String bizrNo,
                                           String brcoNm, String brcoBizrNo, String brcoAddr, String disnct,
                                           String arsReqClsfCd, String nonthdDealDate, String nonthdTrTime,
                                           String mclmCd, String rsdtNo,
                                           String mclmCmpnCd, String mclmNoFrst, String mclmNoScnd,
                                           String mclmNoThird, String mclmNoFour, String cshbCrdno) {
        requestPlateLocapayPayment(orderNo, entrAmt, tstPrice, bizrNo, brcoNm, brcoBizrNo, brcoAddr, disnct, arsReqClsfCd,
                nonthdDealDate, nonthdTrTime, mclmCd, rsdtNo,
                mclmCmpnCd,
                mclmNoFrst, mclmNoScnd, mclmNoThird, mclmNoFour, cshbCrdno, mZalbenixListener);
    }


    /**
     * LOCAPAY 온라인 결제요청 - 카드결제
     * 결과는 listener 로 JSON 문자열 형태로 전달된다.
     *
     * @param payAmount  결제정보:결제금액
     * @param serviceFee 결제정보:봉사료
     * @param memo       메모
     */
    public void requestPlateLocapayPayment(String driveDate, int payAmount, int serviceFee, String orderNo, String onOffBidNo, String mainBidNo, String mainBidOrd, String bidNm, String bidderNm, String custTel, String payFrcsId, String returl, String betaFrchs, String sbjsNm, String memo, String salePrice, String shopId, String gubun, String shopName, ZalbeNixListener listener) {

        // When the manager is not ready the method returns silently and the listener is never
        // called.
        if (isReady() == false)
            return;


        JSONObject onlinePayinfo = null;
        try {
            onlinePayinfo = this.mTransactor.requestLocaOnlinePayment(driveDate, payAmount, serviceFee, orderNo, onOffBidNo, mainBidNo, mainBidOrd, bidNm, bidderNm, custTel, payFrcsId, returl, betaFrchs, sbjsNm, memo, salePrice, shopId, gubun, shopName);
            listener.onResult(4023, 0, onlinePayinfo.toString());

        } catch (NetworkException e) {
            // Network failures use the shared result code 1300 rather than the operation's own
            // code, which is used for both success and other failures.
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(4023, -1, e.getJson());
        } catch (Exception e) {
            String exCode = Constant.ERROR_CBAPP_02025;
            String exMessage = Constant.ERROR_CBAPP_02025_MSG;
            String stx = Constant.ERROR_API;
            ZalbenixException zalbeNixException = new ZalbenixException(stx, exCode, exMessage);
            listener.onResult(4023, -1, zalbeNixException.getJson());
        }
    }


    /**
     * LOCAPAY 온라인 결제요청 - 오픈뱅킹 충전
     *
     * @param affiliatesKey 가맹점구분키 (미지정 시 "33")
     * @param entrance_chk  비어있지 않으면 플레이트 카드번호와 일치해야 한다
     */
    public void requestPlateLocapayChargeOpenBanking(int amount, int bankCode, String acntNo, String acntHoldrNm, String salePrice, String entrance_chk) {
        // Overloads without affiliatesKey pass "33". Those without entrance_chk pass null, which
        // skips the card-number match.
        requestPlateLocapayChargeOpenBanking(amount, bankCode, acntNo, acntHoldrNm, salePrice, "33", entrance_chk, mZalbenixListener);
    }


    public void requestPlateLocapayChargeOpenBanking(int amount, int bankCode, String acntNo, String acntHoldrNm, String salePrice, String entrance_chk, ZalbeNixListener listener) {
        requestPlateLocapayChargeOpenBanking(amount, bankCode, acntNo, acntHoldrNm, salePrice, "33", entrance_chk, listener);
    }


    public void requestPlateLocapayChargeOpenBanking(int amount, int bankCode, String acntNo, String acntHoldrNm, String salePrice) {
        requestPlateLocapayChargeOpenBanking(amount, bankCode, acntNo, acntHoldrNm, salePrice, "33", null, mZalbenixListener);
    }


    public void requestPlateLocapayChargeOpenBanking(int amount, int bankCode, String acntNo, String acntHoldrNm, String salePrice, ZalbeNixListener listener) {
        requestPlateLocapayChargeOpenBanking(amount, bankCode, acntNo, acntHoldrNm, salePrice, "33", null, listener);
    }


    public void requestPlateLocapayChargeOpenBanking(int amount, int bankCode, String acntNo, String acntHoldrNm, String salePrice, String affiliatesKey, String entrance_chk) {

        requestPlateLocapayChargeOpenBanking(amount, bankCode, acntNo, acntHoldrNm, salePrice, affiliatesKey, entrance_chk, mZalbenixListener);
    }


    public void requestPlateLocapayChargeOpenBanking(int amount, int bankCode, String acntNo, String acntHoldrNm, String salePrice, String affiliatesKey, String entrance_chk, ZalbeNixListener listener) {

        if (isReady() == false)
            return;

        JSONObject onlinePayinfo;
        try {

            // A null or empty entrance_chk skips the card-number match. A mismatch aborts before
            // any charge call and is reported under 3077 with ERROR_CBAPP_99034.
            if (!StringUtil.isEmpty(entrance_chk) && !entrance_chk.equals(this.mTransactor.getPlateCardNumber()))
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99034, Constant.ERROR_CBAPP_99034_MSG);

            onlinePayinfo = this.mTransactor.requestPlateLocapayChargeOpenBanking(amount, bankCode, acntNo, acntHoldrNm, salePrice, affiliatesKey, this.mTransactor.getNtSam());
            listener.onResult(3077, 0, onlinePayinfo.toString());

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3077, -1, e.getJson());
        } catch (Exception e) {
            String exCode = Constant.ERROR_CBAPP_010232;
            String exMessage = Constant.ERROR_CBAPP_010232_MSG;
            String stx = Constant.ERROR_API;
            ZalbenixException zalbeNixException = new ZalbenixException(stx, exCode, exMessage);
            listener.onResult(3077, -1, zalbeNixException.getJson());
        }

    }


    /**
     * 플레이트 카드 충전 결제 처리
     *
     * @param payAmount  충전금액
     * @param fee        수수료
     * @param autoCharge "Y" 이면 자동충전
     * @param mcpFlag    결제 연동방식 (1 또는 3)
     */
    public void setPlateCardPaymentOtc(int payAmount, int fee, String vatn, String aff, String terminalId, String autoCharge, int mcpFlag, String certData) {
        // A null entrance value means no card-number match is done before payment.
        setPlateCardPaymentOtc(payAmount, fee, vatn, aff, terminalId, autoCharge, mcpFlag, certData, null, mZalbenixListener);
    }


    public void setPlateCardPaymentOtc(int payAmount, int fee, String vatn, String aff, String terminalId, String autoCharge, int mcpFlag, String certData, ZalbeNixListener listener) {
        setPlateCardPaymentOtc(payAmount, fee, vatn, aff, terminalId, autoCharge, mcpFlag, certData, null, listener);
    }


    public void setPlateCardPaymentOtc(int payAmount, int fee, String vatn, String aff, String terminalId, String autoCharge, int mcpFlag, String certData, String entrance_chk) {
        setPlateCardPaymentOtc(payAmount, fee, vatn, aff, terminalId, autoCharge, mcpFlag, certData, entrance_chk, mZalbenixListener);
    }


    public void setPlateCardPaymentOtc(int payAmount, int fee, String vatn, String aff, String terminalId, String autoCharge, int mcpFlag, String certData, String entrancK, ZalbeNixListener listener) {

        if (isReady() == false)
            return;

        JSONObject onlinePayinfo;
        try {

            // A null or empty value skips the check. A mismatch aborts before either payment route
            // runs and is reported under 3005.
            if (!StringUtil.isEmpty(entrancK) && !entrancK.equals(this.mTransactor.getPlateCardNumber()))
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99034, Constant.ERROR_CBAPP_99034_MSG);

            // The flag is inverted: "Y" sends "0", and any other value, null included, sends "1".
            // "Y".equals is used so that a null autoCharge does not throw.
            String automatedCharge = "1";
            if ("Y".equals(autoCharge)) {
                automatedCharge = "0";
            }

            // Only mcpFlag 1 and 3 are accepted. Any other value throws ERROR_CBAPP_01015, which
            // is reported under 3005.
            switch (mcpFlag) {

                case 1: // 신용카드 파트너 결제
                    // The total sent is payAmount + fee; for example, 10000 + 500 = 10500. The
                    // NiceVAN route below uses the same total.
                    onlinePayinfo = this.mTransactor.setPlateChargePaymentCreditCardPartners(payAmount, fee, payAmount + fee, terminalId, Common.MOB_CHARG_TR_KND_CD.CHARGE_NFC, certData, 0, 0, automatedCharge, "", "", "", "", "", "", "", vatn, aff, "N", "", "0", this.mTransactor.getNtSam());
                    break;
                case 3: // NiceVAN 결제
                    onlinePayinfo = this.mTransactor.setPlateChargePaymentNiceVAN(payAmount, fee, payAmount + fee, terminalId, Common.MOB_CHARG_TR_KND_CD.CHARGE_NFC, "N", 0, 0, "", "", "", "", "", "", "", vatn, aff, "", "0", certData, "", automatedCharge, this.mTransactor.getNtSam());
                    break;
                default:
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, "결제 연동방식을 확인해 주세요.");
            }

            listener.onResult(3005, 0, onlinePayinfo.toString());

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3005, -1, e.getJson());
        } catch (Exception e) {
            String exCode = Constant.ERROR_CBAPP_01015;
            String exMessage = Constant.ERROR_CBAPP_01015_MSG;
            String stx = Constant.ERROR_API;
            ZalbenixException zalbeNixException = new ZalbenixException(stx, exCode, exMessage);
            listener.onResult(3005, -1, zalbeNixException.getJson());
        }
    }


    public void getMyCardList(String userKey) {
        getMyCardList(userKey, mZalbenixListener);
    }


    public void getMyCardList(String userKey, ZalbeNixListener listener) {
        String multiplecardNumberInfo = "";
        try {
            multiplecardNumberInfo = this.mTransactor.getMyCardList(userKey).toString();
            // This method skips the isReady check. Typed exceptions are passed as toString() text
            // rather than getJson(), so listeners must not assume the failure payload is JSON
            // here.
            listener.onResult(1418, 0, multiplecardNumberInfo);
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.toString());
        } catch (ZalbenixException e) {
            listener.onResult(1418, -1, e.toString());
        } catch (Exception e) {
            String exCode = Constant.ERROR_CBAPP_00036;
            String exMessage = Constant.ERROR_CBAPP_00036_MSG;
            String stx = Constant.ERROR_API;
            ZalbenixException zalbeNixException = new ZalbenixException(stx, exCode, exMessage);
            listener.onResult(1418, -1, zalbeNixException.getJson());
        }

    }


    public void getMobileCardInfoList() {
        this.getMobileCardInfoList(this.mZalbenixListener);
    }


    /**
     * This method also skips the isReady check, and its typed exceptions are sent as toString()
     * text.
     */
    public void getMobileCardInfoList(ZalbeNixListener listener) {
        try {
            JSONArray cardInfoList = this.mTransactor.getMobileCardInfoList();
            listener.onResult(1419, 0, cardInfoList.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.toString());
        } catch (ZalbenixException e) {
            listener.onResult(1419, -1, e.toString());
        } catch (Exception e) {
            ZalbenixException zalbeNixException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00036, Constant.ERROR_CBAPP_00036_MSG);
            listener.onResult(1419, -1, zalbeNixException.getJson());
        }

    }


    /**
     * 예치금 충전 처리
     * 충전 전후 잔액이 500000 원을 넘으면 오류로 처리한다.
     *
     * @param chargeAmount 충전금액
     */
    public void setDepositBalanceCharge(int chargeAmount, String vatn, String aff) {
        setDepositBalanceCharge(chargeAmount, vatn, aff, mZalbenixListener);

    }


    public void setDepositBalanceCharge(int chargeAmount, String vatn, String aff, ZalbeNixListener listener) {

        // These purse reads sit outside the try, so an exception here reaches the caller instead
        // of the listener.
        this.initPurseInfoAndPurseData();
        DataPurse purse = EFPurse.INSTANCE.read(0);
        String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
        String affiliatesKey = Common.AFFILIATES_KEY;
        String payMethodCode = Common.PAY_METHOD_CODE;
        String tradeDate = this.mFormatter.format(new Date());

        try {
            int balance = purse.getBalEpInt();

            // Both the current balance and the balance after charging must be at most 500000. For
            // example, 480000 + 30000 = 510000 is rejected with ERROR_CBAPP_98006 before any
            // server call, while 480000 + 20000 = 500000 passes.
            if (balance <= 500000 && balance + chargeAmount <= 500000) {

                JSONObject result = this.mTransactor.setDepositBalanceCharge(idEpString, tradeDate, chargeAmount, balance, payMethodCode, affiliatesKey, vatn, aff);
                // The server result is stored locally and the session key step runs before the
                // listener is told of success. From here on, any exception is reported as
                // ERROR_CBAPP_010235.
                SQLiteHandler.INSTANCE.insertPurseData(this.mContext, result);
                this.optimizeSessionKey();
                JSONObject balanceObject = new JSONObject();
                String zalbenixBalance = getZalbenixBalance();
                balanceObject.put("잔액", zalbenixBalance);
                listener.onResult(3081, 0, result.toString());

                return;
            }

            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
        } catch (NetworkException e) {
            // Typed exceptions here are passed as toString() text, unlike the getJson() used by
            // the payment methods.
            listener.onResult(1300, -1, e.toString());
        } catch (ZalbenixException e) {
            listener.onResult(3081, -1, e.toString());
        } catch (Exception e) {
            listener.onResult(3081, -1, (new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010235, Constant.ERROR_CBAPP_010235_MSG)).getJson());
        }
    }


    public void gnPaymentCancel(int amount, int fee, int cancelAmount, String orderNo, String approvalNo) {
        this.gnPaymentCancel(amount, fee, cancelAmount, orderNo, approvalNo, this.mZalbenixListener);
    }


    public void gnPaymentCancel(int amount, int fee, int cancelAmount, String orderNo, String approvalNo, ZalbeNixListener listener) {

        this.initPurseInfoAndPurseData();
        DataPurse purse = EFPurse.INSTANCE.read(0);
        String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
        String affiliatesKey = Common.AFFILIATES_KEY;
        // The balance is read before the try, so a failure here is never reported through the
        // listener.
        int balance = purse.getBalEpInt();
        String tradeDate = this.mFormatter.format(new Date());

        try {

            JSONObject result = this.mTransactor.gnPaymentCancel(idEpString, tradeDate, amount, fee, cancelAmount, orderNo, approvalNo, affiliatesKey, balance);
            // The local purse record is written before success is reported. If this write or the
            // session key step fails, the listener gets ERROR_CBAPP_02027.
            SQLiteHandler.INSTANCE.insertPurseData(this.mContext, result);
            this.optimizeSessionKey();
            listener.onResult(4025, 0, result.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(4025, -1, e.getJson());
        } catch (Exception e) {
            String exCode = Constant.ERROR_CBAPP_02027;
            String exMessage = Constant.ERROR_CBAPP_02027_MSG;
            String stx = Constant.ERROR_API;
            // Only this handler appends the exception log to the stx part of the error.
            ZalbenixException zalbeNixException = new ZalbenixException(stx + Utility.addExcetionLog(e), exCode, exMessage);
            listener.onResult(4025, -1, zalbeNixException.getJson());
        }
    }


    /**
     * 포인트를 사용한 플레이트 카드 충전 결제
     *
     * @param entrance_chk 비어있지 않으면 플레이트 카드번호와 일치해야 한다
     */
    public void setPlateChargeWithPoint(int amount, int chargeType, String vatn, String aff, String payReqId, String payReqDate, String guideFee, String guideRatio) {

        setPlateChargeWithPoint(amount, chargeType, vatn, aff, payReqId, payReqDate, guideFee, guideRatio, mZalbenixListener);
    }


    public void setPlateChargeWithPoint(int amount, int chargeType, String vatn, String aff, String payReqId, String payReqDate, String guideFee, String guideRatio, String entrance_chk) {
        setPlateChargeWithPoint(amount, chargeType, vatn, aff, payReqId, payReqDate, guideFee, guideRatio, entrance_chk, mZalbenixListener);
    }


    public void setPlateChargeWithPoint(int amount, int chargeType, String vatn, String aff, String payReqId, String payReqDate, String guideFee, String guideRatio, ZalbeNixListener listener) {
        // An empty entrance_chk makes the full overload skip the card-number match.
        setPlateChargeWithPoint(amount, chargeType, vatn, aff, payReqId, payReqDate, guideFee, guideRatio, "", listener);
    }


    public void setPlateChargeWithPoint(int amount, int chargeType, String vatn, String aff, String payReqId, String payReqDate, String guideFee, String guideRatio, String entrance_chk, ZalbeNixListener listener) {

        if (isReady() == false)
            return;

        JSONObject onlinePayinfo;
        try {

            // The same match rule applies here, but a mismatch reports ERROR_CBAPP_98001 with a
            // literal message instead of the 99034 code used elsewhere.
            if (!TextUtils.isEmpty(entrance_chk) && !entrance_chk.equals(this.mTransactor.getPlateCardNumber()))
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98001, "카드번호가 일치하지 않습니다.");

            onlinePayinfo = this.mTransactor.setPlateChargePaymentWithPoint(amount, chargeType, amount + chargeType, Common.PAY_METHOD_CODE, Common.AFFILIATES_KEY, vatn, Common.MOB_CHARG_TR_KND_CD.CHARGE_STEP_BY_STEP, aff, payReqId, payReqDate, guideFee, guideRatio, this.mTransactor.getNtSam());

            listener.onResult(7041, 0, onlinePayinfo.toString());

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(7041, -1, e.getJson());
        } catch (Exception e) {
            String exCode = Constant.ERROR_CBAPP_01081;
            String exMessage = Constant.ERROR_CBAPP_01081_MSG;
            String stx = Constant.ERROR_API;
            ZalbenixException zalbeNixException = new ZalbenixException(stx, exCode, exMessage);
            listener.onResult(7041, -1, zalbeNixException.getJson());
        }
    }


    public void isPlateRefundable2(String vatn) {
        isPlateRefundable2(vatn, mZalbenixListener);
    }


    public void isPlateRefundable2(String vatn, ZalbeNixListener listener) {

        if (isReady() == false)
            return;

        JSONObject onlinePayinfo;
        try {

            onlinePayinfo = this.mTransactor.requestRefundFee2("", 0, vatn);
            listener.onResult(2002, 0, onlinePayinfo.toString());

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(2002, -1, e.getJson());
        } catch (Exception e) {
            String exCode = Constant.ERROR_CBAPP_00020;
            String exMessage = Constant.ERROR_CBAPP_00020_MSG;
            String stx = Constant.ERROR_API;
            ZalbenixException zalbeNixException = new ZalbenixException(stx, exCode, exMessage);
            listener.onResult(2002, -1, zalbeNixException.getJson());
        }

    }



    /**
     * 플레이트 캐시비 카드 환불 조회
     * 환불 수수료 조회에 실패하면 수수료 500 원으로 계산한다.
     */
    public void isPlateRefundable(String element) {
        isPlateRefundable(element, mZalbenixListener);
    }


    public void isPlateRefundable(String element, ZalbeNixListener listener) {
        if (isReady() == false)
            return;

        ZalbenixException zalbeNixException = null;

        try {
            JSONObject zalbenixInfoJSONObject = this.mTransactor.getPlateZalbenixCardData(false);
            String cardNumber = zalbenixInfoJSONObject.optString("카드번호");
            // optString returns "" when 카드잔액 is absent, and parseInt rejects that, so the request
            // ends in the outer catch as ERROR_CBAPP_00020.
            int cardBalance = Integer.parseInt(zalbenixInfoJSONObject.optString("카드잔액"));

            String isRefundable = "Y"; //환불가능여부
            String refundDisEnableStatusCode = ""; //환불불가상태코드
            String refundApplicationDate = "";  //환불신청일
            int refundApplicationAmount = 0; //환불신청금액
            JSONObject historyJsonObject = mTransactor.requestRefundableHistory(cardNumber);
            int rcdNo = historyJsonObject.getInt("rcdNo");
            // When rcdNo is 0 or less the list is never read, and the result keeps "Y" with empty
            // status and date and an amount of 0.
            if (rcdNo > 0) {
                JSONArray jsonArray = historyJsonObject.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // Only statuses 03, 08, 10, 11, 20 and 21 make the card non-refundable; any
                    // other status leaves the "Y" default and scanning continues.
                    switch (jsonObject.getString("rpmStsCd")) {
                        case "03":
                        case "08":
                        case "10":
                        case "11":
                        case "20":
                        case "21":
                            refundDisEnableStatusCode = jsonObject.getString("rpmStsCd");
                            refundApplicationDate = jsonObject.getString("trStrtDt");
                            refundApplicationAmount = jsonObject.getInt("rpmRqstAmt");
                            isRefundable = "N";
                            break;
                    }
                    // The break inside the switch only leaves the switch, so this check is what
                    // stops the loop at the first blocking entry and keeps its status, date and
                    // amount from being overwritten by later entries.
                    if ("N".equals(isRefundable)) {
                        break;
                    }
                }
            }
            int fee;
            try {
                // Any failure of the fee lookup, including a network error, falls back to a fee of
                // 500, so the inquiry still answers with a result. For example, a balance of 12000
                // gives 11500 as 환불받을금액.
                fee = mTransactor.requestRefundFee(cardNumber, String.valueOf(cardBalance), "N", element).getInt("rpmFeeAmt");
            } catch (Exception e) {
                fee = 500;
            }

            try {

                JSONObject onlinePayinfo = new JSONObject();

                onlinePayinfo.put("환불가능여부", isRefundable);
                onlinePayinfo.put("환불가능금액", String.valueOf(cardBalance));
                onlinePayinfo.put("환불수수료", String.valueOf(fee));
                // The amount to refund is the balance minus the fee, with no lower bound applied.
                onlinePayinfo.put("환불받을금액", String.valueOf(cardBalance - fee));
                onlinePayinfo.put("환불불가상태코드", refundDisEnableStatusCode);
                onlinePayinfo.put("환불신청일", refundApplicationDate);
                // This is the only field put as a number; all the others are strings.
                onlinePayinfo.put("환불신청금액", refundApplicationAmount);
                listener.onResult(2002, 0, onlinePayinfo.toString());

            } catch (Exception e) {
                String exCode = Constant.ERROR_CBAPP_00020;
                String exMessage = Constant.ERROR_CBAPP_00020_MSG;
                String stx = Constant.ERROR_API;

                zalbeNixException = new ZalbenixException(stx, exCode, exMessage);
                listener.onResult(2002, -1, zalbeNixException.getJson());
            }

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(2002, -1, e.getJson());
        } catch (Exception e) {
            String exCode = Constant.ERROR_CBAPP_00020;
            String exMessage = Constant.ERROR_CBAPP_00020_MSG;
            String stx = Constant.ERROR_API;

            zalbeNixException = new ZalbenixException(stx, exCode, exMessage);
            listener.onResult(2002, -1, zalbeNixException.getJson());
        }

    }


    /**
     * 플레이트 캐시비 카드 환불 요청
     */
    public void setPlateRefund(String refundAcntProviderCode, String refundAcntNo, String refundAcntHolder, String customerNo, String customerWTelNo, String customerPTelNo, String emialAdress, int total, int fee) {
        setPlateRefund(refundAcntProviderCode, refundAcntNo, refundAcntHolder, customerNo, customerWTelNo, customerPTelNo, emialAdress, total, fee, mZalbenixListener);
    }


    public void setPlateRefund(String refundAcntProviderCode, String refundAcntNo, String refundAcntHolder, String customerNo, String customerWTelNo, String customerPTelNo, String emialAdress, int total, int fee, String entrance_chk) {

        setPlateRefund(refundAcntProviderCode, refundAcntNo, refundAcntHolder, customerNo, customerWTelNo, customerPTelNo, emialAdress, total, fee, entrance_chk, mZalbenixListener);
    }


    public void setPlateRefund(String refundAcntProviderCode, String refundAcntNo, String refundAcntHolder, String customerNo, String customerWTelNo, String customerPTelNo, String emialAdress, int total, int fee, ZalbeNixListener listener) {
        // An empty entrance_chk is passed on, so the card-number match is not applied.
        setPlateRefund(refundAcntProviderCode, refundAcntNo, refundAcntHolder, customerNo, customerWTelNo, customerPTelNo, emialAdress, total, fee, "", listener);
    }


    /**
     * Results are reported with call code 5001, or 1300 for a NetworkException. When isReady() is
     * false it returns without calling the listener at all.
     */
    public void setPlateRefund(final String payTime, final String payDate, final String storeName, final String merchantName,
                               final String ciNumber, final String merchCorpNo, final String installment,
                               final int    refundAmount,  final int refundFee,
                               final String cardKey,
                               final ZalbeNixListener listener) {
        if(!isReady()) {
            return;
        }

        try {
            // A null or empty cardKey skips the check. Only a non-empty key has to equal the
            // transactor's plate card number.
            if (!TextUtils.isEmpty(cardKey) && !cardKey.equals(mTransactor.getPlateCardNumber())) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98001, "카드번호가 일치하지 않습니다.");
            }

            // Net amount after the fee, e.g. 10000 - 500 = 9500. It goes negative when refundFee
            // exceeds refundAmount, and nothing here rejects that. All three amounts are sent as
            // decimal strings.
            int refundPureAmount = refundAmount - refundFee;
            JSONObject jo = mTransactor.requestPlateRefundBalanceInZalbenix(payTime,
                                                                           payDate,
                                                                           storeName,
                                                                           String.valueOf(refundAmount),
                                                                           String.valueOf(refundFee),
                                                                           String.valueOf(refundPureAmount),
                                                                           installment,
                                                                           "",
                                                                           merchantName,
                                                                           ciNumber,
                                                                           merchCorpNo);

            listener.onResult(5001, 0, jo.toString());
        } catch (NetworkException e) {
            // Every call in this class reports a NetworkException as 1300 with -1, whatever its
            // own call code is.
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(5001, -1, e.getJson());
        } catch (Exception e) {
            // Any other failure, including a JSON error, is mapped to a fixed API error, so the
            // listener always receives a JSON error body.
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_03001, Constant.ERROR_CBAPP_03001_MSG);
            listener.onResult(5001, -1, ce.getJson());
            e.printStackTrace();
        }
    }


    public void getIncompleteCharge(String serverType) {
        // The single-argument overloads in this class report to mZalbenixListener instead of a
        // caller-supplied listener.
        getIncompleteCharge(serverType, mZalbenixListener);
    }


    public void getIncompleteCharge(String serverType, final ZalbeNixListener listener) {
        try {
            JSONObject jo = mTransactor.getInCompleteTransation(serverType);

            listener.onResult(6028, 0, jo.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(6028, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_990804, Constant.ERROR_CBAPP_990804_MSG);
            listener.onResult(6028, -1, ce.getJson());
        }
    }


    public void setPlateChargePrepaidCancel(String prepaidCancelSuCode, String cardNumber, int deductAmtInt,
                                            String startBalanceInt, String shopName, String startDateTime, String preNtSam) {
        setPlateChargePrepaidCancel(prepaidCancelSuCode, cardNumber, deductAmtInt, startBalanceInt, shopName, startDateTime, preNtSam, mZalbenixListener);
    }


    public void setPlateChargePrepaidCancel(String prepaidCancelSuCode, String cardNumber, int deductAmtInt,
                                            String startBalanceInt, String shopName, String startDateTime, String preNtSam, final ZalbeNixListener listener) {
        JSONObject jo;

        // Only the code "220" may continue. A null code is rejected too, and no transactor call is
        // made.
        if( "220".equals(prepaidCancelSuCode) == false ) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, "충전미완료거래가 아닙니다.");
            listener.onResult(3075, -1, ce.getJson());
            return ;
        }

        try {
            // The card number is checked before preNtSam, and each mismatch returns early with a
            // distinct result (-1 for the card, -8 for preNtSam). A null cardNumber or preNtSam
            // throws here and ends up as the generic 01015 error.
            jo = mTransactor.getNtSam2();

            if (!cardNumber.equals(jo.getString("카드번호"))) {
                ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, "카드번호가 일치하지 않습니다.");
                listener.onResult(3075, -1, ce.getJson());
                return;
            }

            if (!preNtSam.equals(jo.getString("preNtSam"))) {
                ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, "충전 미완료 처리 불가");
                listener.onResult(3075, -8, ce.getJson());
                return;
            }

            // Runs only after both checks pass. On success the listener gets an empty string, not
            // JSON.
            mTransactor.setPlateChargePrepaidCancel(cardNumber, deductAmtInt, startBalanceInt, shopName, startDateTime, "");
            listener.onResult(3075, 0, "");

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3075, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, "카드정보 확인 실패");
            listener.onResult(3075, -1, ce.getJson());
        }
    }


    public void setParentAgreement(String isAgree) {
        setParentAgreement(isAgree, mZalbenixListener);
    }


    public void setParentAgreement(String isAgree, final ZalbeNixListener listener) {
        setParentAgreement(isAgree, "", listener);
    }


    public void setParentAgreement(String phoneNumber, String isAgree, final ZalbeNixListener listener) {
        try {
            mTransactor.setParentAgreement(phoneNumber, isAgree);
            listener.onResult(5010, 0, "보호자 동의 완료");
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(5010, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_050250, Constant.ERROR_CBAPP_050250_MSG);
            listener.onResult(5010, -1, ce.getJson());
        }
    }


    public void getPlateAmountLimit(String phoneNumber) {
        getPlateAmountLimit(phoneNumber, mZalbenixListener);
    }


    public void getPlateAmountLimit(String phoneNumber, final ZalbeNixListener listener) {
        // Called before the try, so anything it throws reaches the caller rather than the
        // listener.
        initPurseInfo();

        try {
            JSONObject jo = mTransactor.getPlateAmountLimit(phoneNumber);

            listener.onResult(3066, 0, jo.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3066, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01067, Constant.ERROR_CBAPP_01067_MSG);
            listener.onResult(3066, -1, ce.getJson());
            e.printStackTrace();
        }
    }


    public void getBCCardPaymentUrl(String param1, String param2, String param3){
        getBCCardPaymentUrl(param1, param2, param3, mZalbenixListener);
    }


    public void getBCCardPaymentUrl(String param1, String param2, String param3, final ZalbeNixListener listener){
        // Also outside the try; idEpString is read from the purse info it loads.
        initPurseInfoAndPurseData();
        String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

        try {
            JSONObject jo = mTransactor.getBCUserCtfct(param1, param2 , idEpString, param3);

            String url = Common.DEV_SERVER_WEB + ":60009/charg/bcPayBoocCtfctReq.do";
            jo.put("url", url);
            // Every field is copied from the response. A missing key makes getString throw, which
            // becomes the 010113 error below.
            String params = "cshbCrdno=" + jo.getString("cshbCrdno") + "&ctfctRqstDtti=" + jo.getString("rqstDtti") + "&merNoVal=" + jo.getString("merNoVal") + "&appIdauTno=" + jo.getString("appIdauTno");
            jo.put("params", params);
            listener.onResult(3083, 0, jo.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3083, -1, e.getJson());
        } catch (Exception e) {
            // The exception detail is appended to the first constructor argument.
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010113, Constant.ERROR_CBAPP_010113_MSG);
            listener.onResult(3083, -1, ce.getJson());
        }
    }


    public void getPostPaidAmtList(String phoneNumber){
        getPostPaidAmtList(phoneNumber, mZalbenixListener);
    }


    public void getPostPaidAmtList(String phoneNumber, final ZalbeNixListener listener){
        try {
            initPurseInfo();
            String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

            JSONArray jo = mTransactor.getPostPaidAmtList(idEpString, phoneNumber);
            listener.onResult(3084, 0, jo.toString());

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3084, -1, e.getJson());
        } catch (Exception e){
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_990301, Constant.ERROR_CBAPP_990301_MSG);
            listener.onResult(3084, -1, ce.getJson());
        }
    }


    public void getChargeSettingInfo(String phoneNumber){
        getChargeSettingInfo(phoneNumber, mZalbenixListener);
    }

    public void getChargeSettingInfo(String phoneNumber, final ZalbeNixListener listener){
        try {
            initPurseInfo();
            String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

            JSONObject jo = mTransactor.getChargeSettingInfo(idEpString, phoneNumber);
            listener.onResult(3085, 0, jo.toString());

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3085, -1, e.getJson());
        } catch (Exception e){
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010101, Constant.ERROR_CBAPP_010101_MSG);
            listener.onResult(3085, -1, ce.getJson());
        }
    }


    public void resetPostPaidAmt(String newPostLimitAmount, String userPhopneNumber){
        resetPostPaidAmt(newPostLimitAmount, userPhopneNumber, mZalbenixListener);
    }


    public void resetPostPaidAmt(String newPostLimitAmount, String userPhopneNumber, final ZalbeNixListener listener){
        try {
            initPurseInfo();
            String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

            mTransactor.resetPostPaidAmt(idEpString, newPostLimitAmount, userPhopneNumber);
            listener.onResult(3086, 0, "");

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3086, -1, e.getJson());
        } catch (Exception e){
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010114, Constant.ERROR_CBAPP_010114_MSG);
            listener.onResult(3086, -1, ce.getJson());
        }
    }


    private boolean checkReleasePostPaid(boolean isApple, String rspsCd) {
        if(isApple)
            return "MB01021401".equals(rspsCd) || (rspsCd.length() == 2 && !"31".equals(rspsCd));
        else
            return "MB010214C0".equals(rspsCd);
    }


    public void setChargeWithNPay1(int chargeAmount, int feeAmount, String merchantNo,
                                   String chargePassword, String transKindCode, String actionType, int stgupAmount) {
        setChargeWithNPay1(chargeAmount, feeAmount, merchantNo, chargePassword, transKindCode, actionType, stgupAmount, mZalbenixListener);
    }


    public void setChargeWithNPay1(int chargeAmount, int feeAmount, String merchantNo,
                                   String chargePassword, String transKindCode, String actionType, int stgupAmount, ZalbeNixListener listener) {
        // The purse is loaded and read before the try. The balance string below is the value as of
        // this read.
        initPurseInfoAndPurseData();

        String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
        DataPurse dataPurse = EFPurse.INSTANCE.read(0);

        String balance = String.valueOf(dataPurse.getBalEpInt());

        try {
            // Only the charge counts toward the cap, not the fee. For example, 480000 + 30000 =
            // 510000 exceeds 500000 and is rejected.
            int maxBalance = dataPurse.getBalEpInt() + chargeAmount;

            // the balance may not exceed 500,000 before or after the charge
            if (dataPurse.getBalEpInt() > 500000 || maxBalance  > 500000)
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);

            // Settlement amount is charge plus fee, e.g. 30000 + 300 = 30300.
            int totalAmt = chargeAmount + feeAmount;
            String settingsAmount = String.valueOf(totalAmt);
            String paymentMethodCode = Common.PAY_METHOD_CODE;

            // "00" asks the server first and builds the page parameters from its reply. Any other
            // code makes no server call and builds them locally.
            boolean isZeroTransaction = "00".equals(transKindCode);

            if (isZeroTransaction) {
                JSONObject jo = mTransactor.setChargeWithNPay(idEpString, String.valueOf(chargeAmount),
                    String.valueOf(feeAmount), settingsAmount, balance, merchantNo, chargePassword, paymentMethodCode, transKindCode);
                String url;

                // Selects the host from the real-server flag; the path and port are the same for
                // both.
                if (!Common.CB_API_IS_REAL_SERVER) {
                    url = "https://dev-mob.zalbenix.co.kr:60009/charg/nvrPaySttReq.do";
                } else {
                    url = "https://mob.zalbenix.co.kr:60009/charg/nvrPaySttReq.do";
                }

                jo.put("url", url);

                // The request and fee amounts come from the arguments, but the card number,
                // merchant, transaction number and settlement amount come from the server's reply.
                String params = "cshbCrdno=" + jo.getString("cshbCrdno") +
                        "&mchtNo=" + jo.getString("mchtNo") +
                        "&chargMobTrNo=" + jo.getString("chargMobTrNo") +
                        "&chargRqstAmt=" + chargeAmount +
                        "&chargFeeAmt=" + feeAmount +
                        "&chargSttAmt=" + jo.getString("chargSttAmt") +
                        "&mobChargTrKndCd=" + transKindCode +
                        "&mobSttMeanCd=" + paymentMethodCode +
                        "&stcoKeyVl=" + chargePassword;

                jo.put("params", params);
                listener.onResult(3087, 0, jo.toString());

            }
            else {
                // This branch makes no network request, so its only failures are JSON or local
                // errors.
                JSONObject jo = new JSONObject();
                String url = null;

                if (Common.CB_API_IS_REAL_SERVER) {
                    url = "https://mob.zalbenix.co.kr:60009/charg/nvrPayAutoSttReg.do";
                } else {
                    url = "https://dev-mob.zalbenix.co.kr:60009/charg/nvrPayAutoSttReg.do";
                }
                jo.put("url", url);
                // The card number comes from the purse info rather than from a server reply. The
                // request time is the current time in the 14-digit format.
                String params = "cshbCrdno=" + idEpString +
                        "&trRqstDtti=" + mFormatter.format(System.currentTimeMillis()) +
                        "&mchtNo=" + merchantNo +
                        "&etrChnlMchtNo=" + Common.AFFILIATES_KEY +
                        "&autoChargRqstAmt=" + chargeAmount +
                        "&autoChargFeeAmt=" + feeAmount +
                        "&autoChargSttAmt=" + settingsAmount +
                        "&autoChargStgupAmt=" + stgupAmount +
                        "&mobSttMeanCd=" + paymentMethodCode +
                        "&mobChargTrKndCd=" + transKindCode +
                        "&stcoKeyVl=" + chargePassword +
                        "&celno=" + Utility.getPhoneNumber(mContext) +
                        "&actionType=" + actionType;


                jo.put("params", params);
                listener.onResult(3087, 0, jo.toString());
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3087, -1, e.getJson());
        } catch (Exception e) {
            // The trace is printed before the error is reported; the listener is still called.
            e.printStackTrace();
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010236, Constant.ERROR_CBAPP_010236_MSG);
            listener.onResult(3087, -1, ce.getJson());
        }
    }


    public void setChargeWithNPay2(String receivePaySttKey) {
        // Reports to mZalbenixListener.
        setChargeWithNPay2(receivePaySttKey, mZalbenixListener);
    }



    /**
     * The charge is recorded locally only after the server call returns. A failure at any step
     * before that leaves the local purse data untouched.
     */
    public void setChargeWithNPay2(String svrMsg, ZalbeNixListener zalbenixListener) {
        try {
            String json = "";
            // Only these two scheme prefixes are accepted. Any other message leaves json empty and
            // is rejected just below with ERROR_CBAPP_010299.
            if (svrMsg.startsWith("nvrpaysttrst://")) {
                json = svrMsg.substring("nvrpaysttrst://".length());
            } else if (svrMsg.startsWith("nvrpayautosttregrst://")) {
                json = svrMsg.substring("nvrpayautosttregrst://".length());
            }

            if (TextUtils.isEmpty(json)) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010299, "결제 데이터가 누락되었습니다.");
            }

            JSONObject nPayJson = new JSONObject(json);
            String rspCd = nPayJson.getString("rspCd");

            // Both the ten-digit form and the single "0" count as success.
            if (!(rspCd.equals("0000000000") || rspCd.equals("0"))) {
                String rspMsg = "";
                if (nPayJson.has("rspMsg")) {
                    // A missing rspMsg gives an empty, URL-decoded message instead of a JSON
                    // error.
                    rspMsg = nPayJson.getString("rspMsg");
                }

                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010299, URLDecoder.decode(rspMsg, "UTF-8"));
            }

            // The purse reads below come after this call.
            initPurseInfoAndPurseData();
            DataPurse purseData = EFPurse.INSTANCE.read(0);
            String idEPString = EFPurseInfo.INSTANCE.getIdEpString();
            // The balance is zero-padded to ten digits, e.g. 12345 becomes "0000012345".
            String balEPString = String.format(Locale.KOREAN, "%010d", purseData.getBalEpInt());

            // "00" carries the charge request amounts, other kinds the auto-charge amounts
            String mobChargTrKndCd = nPayJson.getString("mobChargTrKndCd");
            int chargeAmount = 0;
            int feeAmount = 0;
            if ("00".equals(mobChargTrKndCd)) {
                // parseInt on a non-numeric amount throws NumberFormatException. The generic catch
                // then reports it as ERROR_CBAPP_010236.
                chargeAmount = Integer.parseInt(nPayJson.getString("chargRqstAmt"));
                feeAmount = Integer.parseInt(nPayJson.getString("chargFeeAmt"));
            } else {
                chargeAmount = Integer.parseInt(nPayJson.getString("autoChargRqstAmt"));
                feeAmount = Integer.parseInt(nPayJson.getString("autoChargFeeAmt"));
            }
            String mchtNo = nPayJson.getString("mchtNo");
            String stcoKeyVl = nPayJson.getString("stcoKeyVl");

            // The limit is inclusive. For example, 480000 + 20000 = 500000 passes, but 480000 +
            // 30000 = 510000 is rejected before any server call.
            int totalbl = purseData.getBalEpInt() + chargeAmount;
            if (purseData.getBalEpInt() > 500000 || totalbl > 500000) {  //잔액 또는 충전 후 금액이 50만원을 넘을 시, 에러처리
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            // The fee is sent on top of the charge, e.g. 10000 + 500 gives "10500".
            String totalAmt = String.valueOf(chargeAmount + feeAmount);
            JSONObject chargeResult;
            // The "00" path needs chargMobTrNo and does not use stcoKeyVl. The other path sends
            // stcoKeyVl and the kind code instead.
            if ("00".equals(mobChargTrKndCd)) {
                String chargMobTrNo = nPayJson.getString("chargMobTrNo");
                chargeResult = mTransactor.setChargeCardWithSettle2(idEPString, chargeAmount, feeAmount, totalAmt, balEPString, Common.PAY_METHOD_CODE, mchtNo, chargMobTrNo);
            } else {
                chargeResult = mTransactor.setChargeWithNPay(idEPString, String.valueOf(chargeAmount), String.valueOf(feeAmount), totalAmt, balEPString, mchtNo, stcoKeyVl, Common.PAY_METHOD_CODE, mobChargTrKndCd);
            }

            // The server result is stored before the session key step and before success is
            // reported. A failure here is reported as an error even though the server charge
            // already went through.
            SQLiteHandler.INSTANCE.insertPurseData(mContext, chargeResult);

            optimizeSessionKey();

            zalbenixListener.onResult(3088, 0, chargeResult.toString());


        } catch (NetworkException e) {
            // A network failure uses code 1300, not 3088, so callers must handle both codes for
            // this request.
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(3088, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            // Errors that are not Zalbenix errors are wrapped with the exception log appended to
            // ERROR_API.
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010236, Constant.ERROR_CBAPP_010236_MSG);
            zalbenixListener.onResult(3088, -1, ce.getJson());
        }
    }



    //안심귀가

    public void requestIssuedInit() {
        // The overloads without a listener argument delegate using mZalbenixListener.
        requestIssuedInit(mZalbenixListener);
    }


    public void requestIssuedInit(ZalbeNixListener zalbenixListener) {
        try {

            // This request is refused with a 99999 failure when SERVER_IP equals this address.
            if (Common.SERVER_IP.equals("https://hce.payment.example")) {
                zalbenixListener.onResult(99999, -1, "테스트서버만 사용가능");
                return;
            }

            // The server is reset first. If it throws, the local database and preferences are
            // kept.
            mTransactor.requestIssuedInit();

            // Both local stores are cleared together, so the database and preferences do not drift
            // apart.
            SQLiteHandler.INSTANCE.clearAll(mContext);
            LocalPreference.clearAll(mContext);

            zalbenixListener.onResult(99999, 0, "사용자 정보 초기화 완료");


        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(99999, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_00001, Constant.ERROR_CBAPP_00001_MSG);
            zalbenixListener.onResult(99999, -1, ce.getJson());
        }
    }


    public void getStationInfo(String stinCd) {
        getStationInfo(stinCd, mZalbenixListener);
    }


    public void getStationInfo(String stinCd, ZalbeNixListener zalbenixListener) {
        try {
            JSONObject json = mTransactor.getStationInfo(stinCd);
            zalbenixListener.onResult(9501, 0, json.toString());
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(9501, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000307, Constant.ERROR_CBAPP_000307_MSG);
            zalbenixListener.onResult(9501, -1, ce.getJson());
        }
    }


    public void isRegSafeRtnSvc() {
        isRegSafeRtnSvc(mZalbenixListener);
    }


    public void isRegSafeRtnSvc(ZalbeNixListener zalbenixListener) {
        try {
            // The device's own number identifies the user for this lookup.
            String UserTelno = Utility.getPhoneNumber(mContext);
            JSONObject json = mTransactor.isRegSafeRtnSvc(UserTelno);
            zalbenixListener.onResult(9502, 0, json.toString());
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(9502, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000314, Constant.ERROR_CBAPP_000314_MSG);
            zalbenixListener.onResult(9502, -1, ce.getJson());
        }
    }


    public void unRegSafeRtnSvc(String rtnSvcKey) {
        unRegSafeRtnSvc(rtnSvcKey, mZalbenixListener);
    }


    public void unRegSafeRtnSvc(String rtnSvcKey, ZalbeNixListener zalbenixListener) {
        try {
            mTransactor.unRegSafeRtnSvc(rtnSvcKey);
            zalbenixListener.onResult(9503, 0, "안심귀가 서비스 해지 완료");
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(9503, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000315, Constant.ERROR_CBAPP_000315_MSG);
            zalbenixListener.onResult(9503, -1, ce.getJson());
        }
    }


    public void regSafeRtnSvc(String ctm, String UserTelno, String svcCd, String senderName, String stinNm, String stinCd, String premitYn, String stopYn) {
        regSafeRtnSvc(ctm, UserTelno, svcCd, senderName, stinNm, stinCd, premitYn, stopYn, mZalbenixListener);
    }


    public void regSafeRtnSvc(String ctm, String UserTelno, String svcCd, String senderName, String stinNm, String stinCd, String premitYn, String stopYn, ZalbeNixListener zalbenixListener) {
        try {
            // This runs before idEPString is read, so the purse id comes from the current purse
            // info.
            initPurseInfo();
            String idEPString = EFPurseInfo.INSTANCE.getIdEpString();

            // Two numbers are sent: the caller-supplied UserTelno and the device number from
            // Utility.getPhoneNumber.
            mTransactor.regSafeRtnSvc(ctm, UserTelno, Utility.getPhoneNumber(mContext), idEPString, svcCd, senderName, stinNm, stinCd, premitYn, stopYn);
            zalbenixListener.onResult(9504, 0, "안심귀가 서비스 가입완료");
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(9504, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000306, Constant.ERROR_CBAPP_000306_MSG);
            zalbenixListener.onResult(9504, -1, ce.getJson());
        }
    }


    public void regSafeRtnSvc2(JSONArray jsonarray) {
        regSafeRtnSvc2(jsonarray, mZalbenixListener);
    }


    public void regSafeRtnSvc2(JSONArray jsonarray, ZalbeNixListener zalbenixListener) {
        try {
            mTransactor.regSafeRtnSvc2(jsonarray);
            zalbenixListener.onResult(9504, 0, "안심귀가 서비스 가입완료");
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(9504, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000306, Constant.ERROR_CBAPP_000306_MSG);
            zalbenixListener.onResult(9504, -1, ce.getJson());
        }
    }


    public void reqSafeRtnPush() {
        reqSafeRtnPush(mZalbenixListener);
    }


    public void reqSafeRtnPush(ZalbeNixListener zalbenixListener) {
        try {
            // This runs before the purse id and transaction record are read.
            initPurseInfo();
            SQLiteHandler sqlite = SQLiteHandler.INSTANCE;
            sqlite.getTrans();

            String idEp = EFPurseInfo.INSTANCE.getIdEpString();
            // The current local hour and minute, e.g. 14:05 gives "1405".
            String trNm = new SimpleDateFormat("HHmm", Locale.KOREAN).format(System.currentTimeMillis());
            EFTrans eftrans = EFTrans.INSTANCE;

            // Only the first transaction record, index 0, is sent.
            mTransactor.reqSafeRtnPush(idEp, trNm, eftrans.read(0).getData());

            // Success carries an empty payload. Only the code and status tell the caller the
            // result.
            zalbenixListener.onResult(9505, 0, "");
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException ce) {
            zalbenixListener.onResult(9505, -1, ce.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000308, Constant.ERROR_CBAPP_000308_MSG);
            zalbenixListener.onResult(9505, -1, ce.getJson());
        }
    }


    public void getHistorySafeRtnSvc(String svcKey, String expnType, String sttgYear, String sttgMnth) {
        getHistorySafeRtnSvc(svcKey, expnType, sttgYear, sttgMnth, mZalbenixListener);
    }


    public void getHistorySafeRtnSvc(String svcKey, String expnType, String sttgYear, String sttgMnth, ZalbeNixListener zalbenixListener) {
        try {
            JSONObject json = mTransactor.getHistorySafeRtnSvc(svcKey, expnType, sttgYear, sttgMnth);
            zalbenixListener.onResult(9506, 0, json.toString());
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(9506, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000313, Constant.ERROR_CBAPP_000313_MSG);
            zalbenixListener.onResult(9506, -1, ce.getJson());
        }
    }


    public void delHistorySafeRtnSvc(String svcKey, String dataCart, String dataCnt, String specialCmmnBax) {
        delHistorySafeRtnSvc(svcKey, dataCart, dataCnt, specialCmmnBax, mZalbenixListener);
    }


    public void delHistorySafeRtnSvc(String svcKey, String dataCart, String dataCnt, String specialCmmnBax, ZalbeNixListener zalbenixListener) {
        try {
            mTransactor.delHistorySafeRtnSvc(svcKey, dataCart, dataCnt, specialCmmnBax);
            zalbenixListener.onResult(9507, 0, "알림 삭제 완료");
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(9507, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000316, Constant.ERROR_CBAPP_000316_MSG);
            zalbenixListener.onResult(9507, -1, ce.getJson());
        }
    }


    public void delHistorySafeRtnSvc2(JSONArray jsonarray) {
        delHistorySafeRtnSvc2(jsonarray, mZalbenixListener);
    }


    public void delHistorySafeRtnSvc2(JSONArray jsonarray, ZalbeNixListener zalbenixListener) {
        try {
            mTransactor.delHistorySafeRtnSvc2(jsonarray);
            zalbenixListener.onResult(9507, 0, "알림 삭제 완료");
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(9507, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000306, Constant.ERROR_CBAPP_000306_MSG);
            zalbenixListener.onResult(9507, -1, ce.getJson());
        }
    }


    public void getReceiverSafeRtnSvc() {
        getReceiverSafeRtnSvc(mZalbenixListener);
    }


    public void getReceiverSafeRtnSvc(ZalbeNixListener zalbenixListener) {
        try {
            String UserTelno = Utility.getPhoneNumber(mContext);
            JSONObject json = mTransactor.getReceiverSafeRtnSvc(UserTelno);
            zalbenixListener.onResult(9508, 0, json.toString());
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(9508, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000317, Constant.ERROR_CBAPP_000317_MSG);
            zalbenixListener.onResult(9508, -1, ce.getJson());
        }
    }


    public void getMyPlaceSafeRtnSvc(String searchWord) {
        getMyPlaceSafeRtnSvc(searchWord, mZalbenixListener);
    }


    public void getMyPlaceSafeRtnSvc(String searchWord, ZalbeNixListener zalbenixListener) {
        try {
            JSONObject json = mTransactor.getMyPlaceSafeRtnSvc(searchWord);
            zalbenixListener.onResult(9509, 0, json.toString());
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(9509, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000318, Constant.ERROR_CBAPP_000318_MSG);
            zalbenixListener.onResult(9509, -1, ce.getJson());
        }
    }


    private int convertAge(int age) {
        // Maps an age to a bracket code by decade: under 20 gives 1, then 2 to 7 for the twenties
        // to seventies, and 80 or more gives 9 (code 8 is never produced). For example, 35 gives 3
        // and 79 gives 7. Negative ages fall into 1.
        return age < 20 ? 1 : age < 30 ? 2 : age < 40 ? 3 : age < 50 ? 4 : age < 60 ? 5 : age < 70 ? 6 : age < 80 ? 7 : 9;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
