package com.mideren.zalbenix.cardservice.hce;

import android.content.Context;
import android.os.Build;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.controller.SessionController;
import com.mideren.zalbenix.cardservice.hce.data.DataPurse;
import com.mideren.zalbenix.cardservice.hce.data.DataSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EBSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.Utility;
import java.util.Locale;
import org.json.JSONObject;

public class ZalbenixHceManager {

	protected ZalbenixHceTransactor mTransactor;

	protected Context mContext;

	protected ZalbeNixListener mZalbenixListener;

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
}
