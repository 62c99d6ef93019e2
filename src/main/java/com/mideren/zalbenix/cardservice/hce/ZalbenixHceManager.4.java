package com.mideren.zalbenix.cardservice.hce;

import android.content.Context;
import android.text.TextUtils;

import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.common.SavingZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.data.DataPurse;
import com.mideren.zalbenix.cardservice.hce.data.DataSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EBSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.util.BinaryUtil;
import com.mideren.zalbenix.cardservice.util.DateUtil;
import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.NumberUtil;
import com.mideren.zalbenix.cardservice.util.StringUtil;
import com.mideren.zalbenix.cardservice.util.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Entry point for wallet sync, session key, transport, fee and key requests. Every method reports
 * through a ZalbeNixListener; network failures always report 1300 instead of the operation's own
 * result code.
 */
public class ZalbenixHceManager {

	protected ZalbeNixListener mZalbenixListener;
	protected Context mContext;
	protected SavingZalbeNixListener mSavingZalbeNixListener;
	protected ZalbenixHceTransactor mTransactor;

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
			JSONObject mJsonObj = mTransactor.requestTransportation(transportationRequestData);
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

	/**
	 * Holds the most recent fee reply from the int-amount getFeeInfo overloads. A failed call
	 * leaves the earlier value.
	 */
	private String mFeeInfo = null;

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
			JSONObject jsonResult = mTransactor.getFeeInfo(e_purse_id, paymentCode, cardAffAcNo, serviceCode, discountCd, payMethodCd);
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
			JSONObject jsonResult = mTransactor.getFeeInfo(e_purse_id, paymentCode, cardAffAcNo, serviceCode, discountCd);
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

}
