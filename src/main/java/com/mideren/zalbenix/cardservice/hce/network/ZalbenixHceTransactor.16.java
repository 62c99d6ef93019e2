package com.mideren.zalbenix.cardservice.hce.network;

import com.zalbenix.chipmanager2.entity.PurseInfoData;
import com.mideren.zalbenix.cardservice.hce.ZalbenixException;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import java.util.LinkedHashMap;
import java.util.Map;

import lombok.SneakyThrows;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Zalbenix HCE 와 서비스 간의 연동 처리 담당
 */
public class ZalbenixHceTransactor {

	/**
	 * 안심귀가서비스에 등록된 대상자목록조회
	 *
	 * @param dsptCelnoDec : 파견대원회원휴대전화번호
	 * @return JSONObject
	 */
	@SneakyThrows
	public JSONObject isRegSafeRtnSvc(String dsptCelnoDec) {
		// LinkedHashMap keeps insertion order, so the parameters come out in the order of the put
		// calls below. Every map in this class is built this way, so reordering the puts changes
		// the order in which fields are handed to postMessage.
		Map<String, String> params = new LinkedHashMap<>();

		params.put("dsptCelnoDec", dsptCelnoDec);

		String serviceCode = "inf-hce-00-0314";
		// The service code selects the server operation. The "inf-hce-00" codes take a key/value
		// map. The "inf-hce-01" codes further down take a JSONArray for batch requests.
		String message = ZalbenixNetwork.INSTANCE.postMessage(serviceCode, params);
		ZalbenixResponse response = new ZalbenixResponse(message);
		// Only the exact string "0000000000" counts as success. Any other code goes to the error
		// branch, including one that differs only in length or padding.
		if (response.getResponseCode().equals("0000000000")) {
			// The response data must parse as a JSON object, or org.json throws JSONException.
			// @SneakyThrows lets checked exceptions from this method escape without a throws
			// clause, so callers get no compile-time warning.
			return new JSONObject(response.getResponseData());
		} else {
			// Server-side failures surface as ZalbenixException tagged Constant.ERROR_SERVER. The
			// exception carries the server's own code and message, so callers can tell different
			// rejections apart.
			throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());
		}
	}

	/**
	 * 안심귀가서비스 대상자 해지
	 *
	 * @param dsptCelnoDec : 파견대원회원휴대전화번호
	 */
	@SneakyThrows
	public void unRegSafeRtnSvc(String dsptCelnoDec) {
		Map<String, String> params = new LinkedHashMap<>();

		params.put("dsptCelnoDec", dsptCelnoDec);

		// This cancellation reuses the request shape of isRegSafeRtnSvc and differs only in
		// service code. Swapping the two codes would cancel a registration when only a lookup was
		// meant.
		String serviceCode = "inf-hce-00-0315";
		String message = ZalbenixNetwork.INSTANCE.postMessage(serviceCode, params);
		ZalbenixResponse response = new ZalbenixResponse(message);
		// Success returns nothing. A caller learns that the cancellation failed only through this
		// exception.
		if (!response.getResponseCode().equals("0000000000")) {
			throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());
		}
	}

	/**
	 * 안심귀가서비스이동내역목록조회
	 *
	 * @param dsptCelnoDec : 파견대원회원휴대전화번호
	 * @param inqDvCd      : 조회구분코드
	 * @param fromDsptDt   : 이동일자(FROM)
	 * @param toDsptDt     : 이동일자(TO)
	 * @return JSONObject
	 */
	@SneakyThrows
	public JSONObject getHistorySafeRtnSvc(String dsptCelnoDec, String inqDvCd, String fromDsptDt, String toDsptDt) {
		Map<String, String> params = new LinkedHashMap<>();

		params.put("dsptCelnoDec", dsptCelnoDec);
		params.put("inqDvCd", inqDvCd);
		// fromDsptDt and toDsptDt are passed through as given. No format or ordering check happens
		// here, so an inverted range reaches the server unchanged.
		params.put("fromDsptDt", fromDsptDt);
		params.put("toDsptDt", toDsptDt);

		String serviceCode = "inf-hce-00-0313";
		String message = ZalbenixNetwork.INSTANCE.postMessage(serviceCode, params);
		ZalbenixResponse response = new ZalbenixResponse(message);
		if (response.getResponseCode().equals("0000000000")) {
			return new JSONObject(response.getResponseData());
		} else {
			throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());
		}
	}

	/**
	 * 안심귀가서비스 대상자등록처리
	 *
	 * @param dataProssDvCd       : 데이타처리구분코드
	 * @param rcvCelnoEnc         : 수신대원회원휴대전화번호(암호)
	 * @param dsptCelnoEnc        : 파견대원회원휴대전화번호(암호)
	 * @param cshbCrdnoEnc        : 캐시비카드번호(암호)
	 * @param dsptNm              : 파견명
	 * @param rsprsNm             : 대표자명
	 * @param zoneStgupDvCd       : 구역설정구분코드
	 * @param stgupSttnId         : 설정역ID(스테이션ID)
	 * @param safeRtnhSrvcStrtHr  : 서비스시작시
	 * @param safeRtnhSrvcEndHr   : 서비스종료시
	 */
	@SneakyThrows
	public void regSafeRtnSvc(String dataProssDvCd, String rcvCelnoEnc, String dsptCelnoEnc, String cshbCrdnoEnc,
							  String dsptNm, String rsprsNm, String zoneStgupDvCd, String stgupSttnId,
							  String safeRtnhSrvcStrtHr, String safeRtnhSrvcEndHr) {
		Map<String, String> params = new LinkedHashMap<>();

		params.put("dataProssDvCd", dataProssDvCd);
		params.put("rcvCelnoEnc", rcvCelnoEnc);
		params.put("dsptCelnoEnc", dsptCelnoEnc);
		params.put("cshbCrdnoEnc", cshbCrdnoEnc);
		params.put("dsptNm", dsptNm);
		params.put("rsprsNm", rsprsNm);
		// etrChnlMchtNo is not a caller parameter. Every single registration sends
		// Common.AFFILIATES_KEY, so changing that constant affects all registrations made through
		// this method.
		params.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
		params.put("zoneStgupDvCd", zoneStgupDvCd);
		params.put("stgupSttnId", stgupSttnId);
		params.put("safeRtnhSrvcStrtHr", safeRtnhSrvcStrtHr);
		params.put("safeRtnhSrvcEndHr", safeRtnhSrvcEndHr);

		// The single registration uses the 0306 suffix under "inf-hce-00". regSafeRtnSvc2 sends
		// the batch form of the same suffix under "inf-hce-01".
		String serviceCode = "inf-hce-00-0306";
		String message = ZalbenixNetwork.INSTANCE.postMessage(serviceCode, params);
		ZalbenixResponse response = new ZalbenixResponse(message);
		if (!response.getResponseCode().equals("0000000000")) {
			throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());
		}
	}

	/**
	 * 안심귀가서비스 대상자등록처리(다수)
	 *
	 * @param jsonArray : 등록할 대상자 목록
	 */
	@SneakyThrows
	public void regSafeRtnSvc2(JSONArray jsonArray) {

		String serviceCode = "inf-hce-01-0306";
		// The array is sent as passed, with no per-entry field names or checks applied here. Each
		// element must already carry the fields the server expects. One response code covers the
		// whole array, and no per-entry result is returned.
		String message = ZalbenixNetwork.INSTANCE.postMessage(serviceCode, jsonArray);
		ZalbenixResponse response = new ZalbenixResponse(message);
		if (!response.getResponseCode().equals("0000000000")) {
			throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());
		}
	}
	/**
	 * 귀가알림 캐시비카드(HCE) PUSH 요청 
	 *
	 * @param cshbCrdno   : 캐시비카드번호
	 * @param dsptTi      : 파견시간
	 * @param mobLogTrans : 모바일로그전문
	 */
	@SneakyThrows
	public void reqSafeRtnPush(String cshbCrdno, String dsptTi, String mobLogTrans) {
		Map<String, String> params = new LinkedHashMap<>();

		// The card number goes out under the key cshbCrdno, without the Enc or Dec suffix used by
		// the other calls. The key names must match what the server reads.
		params.put("cshbCrdno", cshbCrdno);
		params.put("dsptTi", dsptTi);
		params.put("mobLogTrans", mobLogTrans);

		String serviceCode = "inf-hce-00-0308";
		String message = ZalbenixNetwork.INSTANCE.postMessage(serviceCode, params);
		ZalbenixResponse response = new ZalbenixResponse(message);
		if (!response.getResponseCode().equals("0000000000")) {
			throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());
		}
	}

	/**
	 * 안심귀가서비스이동내역목록삭제
	 *
	 * @param dsptCelnoDec : 파견대원회원휴대전화번호
	 * @param rcvCelnoDec  : 수신대원회원휴대전화번호
	 * @param dsptDt       : 파견일자
	 * @param dsptTi       : 파견시간
	 */
	@SneakyThrows
	public void delHistorySafeRtnSvc(String dsptCelnoDec, String rcvCelnoDec, String dsptDt, String dsptTi) {
		Map<String, String> params = new LinkedHashMap<>();

		params.put("dsptCelnoDec", dsptCelnoDec);
		params.put("rcvCelnoDec", rcvCelnoDec);
		params.put("dsptDt", dsptDt);
		params.put("dsptTi", dsptTi);

		// All four values are forwarded unchanged. This class does no matching of its own to pick
		// the record, so the server alone decides which history rows are deleted.
		String serviceCode = "inf-hce-00-0316";
		String message = ZalbenixNetwork.INSTANCE.postMessage(serviceCode, params);
		ZalbenixResponse response = new ZalbenixResponse(message);
		if (!response.getResponseCode().equals("0000000000")) {
			throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());
		}
	}

	/**
	 * 안심귀가서비스이동내역목록삭제(다수)
	 *
	 * @param jsonArray : 삭제할 이동내역 목록
	 */
	@SneakyThrows
	public void delHistorySafeRtnSvc2(JSONArray jsonArray) {

		String serviceCode = "inf-hce-01-0316";
		// This is the batch counterpart of delHistorySafeRtnSvc and shares its 0316 suffix. As
		// with regSafeRtnSvc2, a single response code decides success for every entry in the
		// array.
		String message = ZalbenixNetwork.INSTANCE.postMessage(serviceCode, jsonArray);
		ZalbenixResponse response = new ZalbenixResponse(message);
		if (!response.getResponseCode().equals("0000000000")) {
			throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());
		}
	}

	/**
	 * 안심귀가서비스수신대상자정보조회
	 *
	 * @param dsptCelnoDec : 파견대원회원휴대전화번호
	 * @return JSONObject
	 */
	@SneakyThrows
	public JSONObject getReceiverSafeRtnSvc(String dsptCelnoDec) {
		Map<String, String> params = new LinkedHashMap<>();

		params.put("dsptCelnoDec", dsptCelnoDec);

		// This has the same request shape as isRegSafeRtnSvc and differs only in service code.
		// Exchanging the codes would return a different result set without any error.
		String serviceCode = "inf-hce-00-0317";
		String message = ZalbenixNetwork.INSTANCE.postMessage(serviceCode, params);
		ZalbenixResponse response = new ZalbenixResponse(message);
		if (response.getResponseCode().equals("0000000000")) {
			// A fresh JSONObject is built on every call and nothing is cached. Repeated lookups
			// always reach the server.
			return new JSONObject(response.getResponseData());
		} else {
			throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());
		}
	}


	/**
	 * 안심귀가서비스회원장소수신서비스
	 *
	 * @param dsptCelnoEnc : 파견대원회원휴대전화번호(암호)
	 * @return JSONObject
	 */
	@SneakyThrows
	public JSONObject getMyPlaceSafeRtnSvc(String dsptCelnoEnc) {
		Map<String, String> params = new LinkedHashMap<>();

		// Unlike the other lookups, this one sends the number under dsptCelnoEnc. Callers pass the
		// Enc form here, not the Dec form that getReceiverSafeRtnSvc takes.
		params.put("dsptCelnoEnc", dsptCelnoEnc);

		String serviceCode = "inf-hce-00-0318";
		String message = ZalbenixNetwork.INSTANCE.postMessage(serviceCode, params);
		ZalbenixResponse response = new ZalbenixResponse(message);
		if (response.getResponseCode().equals("0000000000")) {
			return new JSONObject(response.getResponseData());
		} else {
			throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());
		}

	}

	public JSONObject setPlateChargeCardWithSettle1(String cardId, String chargerType, String chargerAmt, String tracsItemCode, String cntaTchnDvCd, String successUrl, String failUrl, String chargerData, String billToCompany) {
		return null;
	}

	public JSONObject setPlateChargeCardWithSettle2(int issuer_idx, int card_product_type, int version, String device, String rm2Id, String rmkCre, String rm2Pw, String send_url) {
		return null;
	}

	public JSONObject setPlateChargeBankWithSettle1(String chargerType, String chargerAmt, String chargerAuthNum, String authNumType, String regId, String bankCode, String send_url) {
		return null;
	}

	public JSONObject setPlateChargeBankWithSettle2(int issuer_idx, int card_product_type, int version,
													String device, String rm2Id, String rmkCre, String rm2Pw, String chargerType, String chargerAmt, String chargerAuthNum,
													String authNumType, String regId, String bankCode, String send_url, String chargerData) {
		return null;
	}

	public JSONObject setPlateChargePrepaidCancel(int payMethodIndex, String txhReqDt, String authNum, String cardNo) {
		return null;
	}

	public JSONObject setPlateChargePrepaidCancel(String txhReqDt, int payMethodIndex, String authNum, String cardNo, String chrgCalDt) {
		return null;
	}

	public JSONObject setPlateChargePrepaidCancel(int issuer_idx, String card_txn_id, String card_number, String approval_date_time, String approval_number) {
		return null;
	}

	public JSONObject setPlateChargePaymentWithPoint(int version, int card_product_type, int issuer_idx, String device, String rmkCre, String rm2_id, String rm2_pwd, String point_number, String application_amount,
													 String pos_id, String send_url, String p_noti_url, String bi_noti_url) {
		return null;
	}

	public JSONObject setPlateChargePaymentCreditCardPartners(int card_product_type, int version, int issuer_idx,
															  String rmkCre, String rm2_id, String rm2_pwd, int card_type, int payments, String card_number,
															  String expire_date, String amount, String items, String user_id, String email, String taxes, String service_charge,
															  String installments, String send_url, String p_noti_url,
															  String i_noti_url, String oi_noti_url, String bi_noti_url) {
		return null;
	}

	public JSONObject setPlateChargePaymentNiceVAN(int version, int issuer_idx, int card_product_type, String rm2_id, String rm2_pwd, String rmkCre, int PaymentsIdx, int on_off_idx, String card_number, String amount, String items,
												   String user_id, String email, String taxes, String service_charge, String installments, String send_url, String client_ip, String cp_name, String p_noti_url, String i_noti_url, String oi_noti_url,
												   String bi_noti_url) {
		return null;
	}

	public JSONObject setPlateChargeWithPayLetter1(String card_number, String payments, String billAnyCode, String billToccNo, String version, String rmkCre, String rm2_id, String rm2_pwd,
												   String on_off_index, String issuer_index, String send_url) {
		return null;
	}

	public JSONObject setPlateChargeWithPayLetter2(String otc, int issuer_index, int card_product_type, int version, String user_id, String truffle_amount, String key, String fake_index,
												   String card_term, String card_number_E, String rmkCre, String mac, String payment_month_index, String randomValue, String visitBuyFllnm,
												   String visitBuyRegno, String visitBuyEncKey, String buyFllnmCorpflg, String eaiaSign, String add_field_value, String receive_sms,
												   String send_url, String client_ip) {
		return null;
	}

	public JSONObject setPlatePurchaseFailReward(String card_number_enc, JSONArray purchase_exec_fail_list) {
		return null;
	}

	public JSONObject requestTransferPlasticToHCE(String mrmNm, String crdnoDec, String mcfPwd, String cshbCrdDvCd, String zmrmNm, String zcrdnoDec, String alrmVal, String chrYn, String etrChnlMchtNo, String issrBarCd, String vanMchtNo, String vmncBarCd, String mchtC2lID, String phikC2lPID, String mchtAmt, String cshbCrdmnViId, String rmkCtnt) {
		return null;
	}

	public JSONObject cancelPlateChargeLostCardBLRequest(String card_no_enc) {
		return null;
	}

	public JSONObject setPlateRegisterTaxSave(String spay_type, String expense_category, String add_data, String customer, String customer_gather_info, String payment_method, String anonymous_identifier,
											  String zalbenix_card_no_enc) {
		return null;
	}

	public void setPlateCardBLRegDel(String card_number_enc, String chargeCode) {
	}

	public String getRsaKeyInZalbenix(String card_number, String onlyDepositYn) {
		return null;
	}

	public JSONObject getRsaKeyInZalbenix2(String card_number, String onlyDepositYn) {
		return null;
	}


	public void setPlateChargeLostCardBlRequest(String zalbenix_card_no_enc, String zalbenix_card_pw, String info, String barcode, String domain, String product, String req_no, String onlyDepositYn) {
	}

	public JSONObject setPlateChargeLostCardRequestInfo(String param) {
		return null;
	}

	public JSONObject setPlateChargeLostCardRequestInfoAccountDecoded(String param) {
		return null;
	}


	public JSONObject requestLocaOnlinePayment(String card_no_enc, int truffle_amount, int OTC_num, String randomValue, String version, String product, String cp_name, String shop_order_no,
											   String auto, String sms, String amt_base_unit, String chargeUsage, String receipt, String autoPoint, String receiptPoint, String tc_no_enc, String deviceId, String charge_type,
											   String depositCharge) {
		return null;
	}


	public JSONArray setChargePaymentSavingCardForPlaCar(String buyCrdnoDec, String buyerNm, String taxTncCd, String prspRs, String crnyCd, String bankAccountNoDec, String bankBranchNoDec,
														 String bankDepoNm, String bankCd, String pushUse, String ghmgStgupYn, String ghmgStotPosblAmt, String tayeRfndAcntHname, String tayeRfndBankCd,
														 String tayeRfndAcntNo, String tayeRfndHpno, String taxCsrcDeducYn, String cshRctIssTpCd, String cshRctUseInfoVal, String vatCsrcDeducClYn, String regDt, String rgstId, String aplyStCd, String aplyOjdt, String crdcMngNo, String celnoDec, String givAccmValD, String givGrntChrgTphd, String rmkCtnt, boolean tncYn) {
		return null;
	}


	public JSONObject requestTransportationJson() {
		return null;
	}

	public JSONArray requestUpdateChargeStateForPlaCar(String buyCrdnoDec, String chrgTyCd, String crnyCd, String aplyStCd, String atcSttsCd, String fnlRegDt, String tpimCrdnoDec, String tpimMsg,
													   String trsnData, String trsnEndYn, String trsnFailDvCd, String trsnReasn, String trsnStVal, String trsnWrvlVw, String userId, String carCd, boolean tncYn) {
		return null;
	}

	public void ticketInfoUpdate() {
	}

	public void ticketInfoUpdate2nd() {
	}


	public JSONObject getPurseData(boolean tncYn) {
		return null;
	}

	public void DexpUpdate2nd() {
	}

	public JSONObject setChargeCancelForPlaCar(String txId, String tpimNo, String crnyCd) {
		return null;
	}

	public void setPlateUserChangeInfo(String alrmVal, String bltiBpstrtPutTP, String blltBpiKod, String addrDtlsAdr, String celnodec) {
	}

	public void setPlateUserChangeInfo(String alrmVal, String bltiBpstrtPutTP, String blltBpiKod, String addrDtlsAdr, String celnodec, String dspl_cc, String car_plt_no) {
	}

	public JSONObject DexpUpdate(String tpimCrdnoDec) {
		return null;
	}

	public JSONObject requestPlateLocapayChargeOpenBanking(int version, int payMethod, String ipVal, String bankCode, String chargeAmts, String chargeUsage, String rechFeeAmts) {
		return null;
	}

	public JSONObject requestPlateLocapayChargePartner(int version, int payMethod, String ipVal, String partnerCode, String chargeAmts, String chargeUsage, String rechFeeAmts, String orderNo, String sendUrl, String deviceId) {
		return null;
	}

	public JSONObject transPlateCardExInfo(String cardNo, Boolean coru_yn) {
		return null;
	}

	public JSONObject getPurseData() {
		return null;
	}

	public void setPlateTermsAgreeRegEssentialInZalbenix(String tncSgn, String svTpTeunji, String svTpTnYn, String agreeTp,
														String uiDisplayno, String svTpD, String dataFac, String pcrCpyno, String cdTrsnNam, String goodsSvProvisAditDoc) {
	}


	public JSONObject getZalbenixCardData() {
		return null;
	}

	public JSONObject getPlateZalbenixCardData(boolean tncYn) {
		return null;
	}

	public String sendUserInfo(String user_name, String mobile, String carNum, String customerKey, String tayeRfndAcntNoDec) {
		return null;
	}

	public String  transPlateEventInfoCheck(String btnStus, String evntType) {
		return null;
	}

	public String transPlateCiProvisionCheck(String telecomCode, String accountNo) {
		return null;
	}

	public String transPlateCiProvisionReg(String telecomCode, String accountNo, String bankCode) {
		return null;
	}

	public String syncEtrChnlMchtNo() {
		return null;
	}


	public JSONObject transPlateMemberRegCheck(String carNum) {
		return null;
	}

	public String transPlateProvisionCheck(String txYrYm, String carNum, String chkNum) {
		return null;
	}

	public String transPlateProvisionReg(String txYrYm, String carNum, String chkNum, String accountNum) {
		return null;
	}

	public String transPlateFeeInfo(String txYrYm, String carNum, String chkNum, String feeType, String feeAmt) {
		return null;
	}

	public String transPlateIOSMemberReg(String carNum, String mobile, String userName) {
		return null;
	}

	public String transPlateRequestTransportationJsonInZalbenix() {
		return null;
	}

	public JSONObject getTicketInfo() {
		return null;
	}

	public JSONObject setPlateChargePrepaidCancel(String txhReqDt, int payMethodIndex,String authNum, String cardNo,String chrgCalDt, String payType) {
		return null;
	}

	public JSONObject plateLeave(String first,String mdn_enc,String non_mdn_enc,String dept_dt,String etrChnlMchtNo) {
		return null;
	}

	public String transPlateMainCardImgSet(String stringBase64,String adminKey) {
		return null;
	}

	public JSONObject transPlateMainCardReg(String adminKey,String adminMNo, String mainCardImg) {
		return null;
	}

	public String transPlateGetCardNumber() {
		return null;
	}

	public JSONArray transPlateMainCardList() {
		return null;
	}

	public JSONObject requestPlateSendGiftFail(String cdtCardNo, int payMethodIdx, int creditCardCode, int purpus,String billToTranTrc,
			int creditCardPassword, int pushToken, String otcCrqNo,String rcpmnPasnm) {
		return null;
	}

	public JSONObject requestPlateSendGiftFail(String emailAdr, String mpno, String ryveEmlAdrAtchYn, String srchTp) {
		return null;
	}

	public JSONObject requestPlateChargeGift(int version, int payMethodIdx, int issuerIdx, String mobNumEncDec,  String mobNumEncDec_Input, String billToTranTrc,  String pushToken) {
		return null;
	}

	public void  requestPlateSendGiftFail(int version,int payMethodIdx, int issuerIdx, String real_name, int amount, int creditCardPw, String deviceId,String mobile, boolean retry, String cdCardNumEnc) {
	}

	public void  requestPlateSignup2(String mobNumEnc,String mobNumEnc_input,String username, String pushToken) {
	}

	public JSONObject requestPlateGiftBoxByType(String etprsMrmId, String mchtAmt, String problemRegCertNo, String pgmDvCd, String deviceId, String cupnNm, String cupnSn, String prcatNm, String recpId) {
		return null;
	}

	public JSONObject requestPlateRefundBalanceInZalbenix(String cardNoEnc, String bankCode, String accountNo, String accountHolder, String refundAmt, String feeAmt, String celnoDec, String userName, String reason, String deviceId, String etrChnlMchtNo) {
		return null;
	}

	public JSONObject isPlateProvision(String first) {
		return null;
	}

	public String getPlateICTransportData(String firstString, String secondString, String thirdString) {
		return null;
	}

	public void clearPlateNtSam(String firstString) {
	}

	public PurseInfoData getPlatePurseInfo() {
		return null;
	}

	public JSONObject getInCompleteTransation(String str) {
		return null;
	}

	public String getNtSam() {
		return null;
	}

	public JSONObject getNtSam2() {
		return null;
	}


	public String getPlateCardNumber() {
		return null;
	}

	public String getPlateMonthlyUseList(String firstString, String secondString, String thirdString, String fourthString, String fifthString, String sixthString, String seventhString, boolean requestCall) {
		return null;
	}

	public JSONObject getPlateDeductionIsReg(String firstString) {
		return null;
	}

	public JSONObject requestChargeByJeonju() {
		return null;
	}
}
