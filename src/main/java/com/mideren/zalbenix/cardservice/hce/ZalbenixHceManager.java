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
	
}
