package com.mideren.zalbenix.cardservice.hce;
import android.content.Context;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.common.OnHceServiceListener;
import com.mideren.zalbenix.cardservice.hce.controller.SessionController;
import com.mideren.zalbenix.cardservice.hce.data.DataPurse;
import com.mideren.zalbenix.cardservice.hce.data.DataSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EBSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EFMembersInfo;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.util.NumberUtil;
import com.mideren.zalbenix.cardservice.util.Utility;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.json.JSONObject;

/**
 * This class runs card-service requests against the stored purse and member files. It records
 * server responses locally and reports each outcome through a ZalbeNixListener as (action code, 0
 * or -1, JSON text).
 */
public class ZalbenixHceManager {

	/**
	 * This produces a 14-digit local timestamp, year through second, which is sent as trStrtDtti.
	 */
	private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);
	protected ZalbeNixListener mZalbenixListener;
	protected Context mContext;
	protected ZalbenixHceTransactor mTransactor;
	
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
			callback.onResult(4006, -1, e.getJson());
		} catch (Exception e) {
			callback.onResult(4006, -1,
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

}
