package com.mideren.zalbenix.cardservice.hce;
import android.content.Context;
import android.text.TextUtils;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.data.DataPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.RSAUtil;
import com.mideren.zalbenix.cardservice.util.Utility;

import java.net.URLDecoder;
import java.security.PublicKey;
import java.util.Calendar;
import java.util.Locale;
import org.json.JSONObject;

/**
 * <pre>
 * 캐시비 HCE 매니저입니다.
 * HCE(Host Card Emulation) 결제를 담당하는 클래스입니다.
 * </pre>
 */
public class ZalbenixHceManager {
	protected Context mContext;
	protected ZalbeNixListener mZalbenixListener;
	protected ZalbenixHceTransactor mTransactor;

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
		setChargeByAutoManaulFill(mpClientSN, encKey, keyIndex, regDate, installMm, payMdCd, cpnCodeNum, mZalbenixListener);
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
}
