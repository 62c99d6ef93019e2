package com.mideren.zalbenix.cardservice.hce;

import android.content.Context;

import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.util.DateUtil;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.StringUtil;
import com.mideren.zalbenix.cardservice.util.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ZalbeNix HCE manager
 *
 */
public class ZalbenixHceManager {
	
	protected ZalbenixHceTransactor mTransactor;
	protected Context mContext;
	/**
	 * This is the default listener for the overloads that take none.
	 */
	protected ZalbeNixListener mZalbenixListener;
	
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
	
}
