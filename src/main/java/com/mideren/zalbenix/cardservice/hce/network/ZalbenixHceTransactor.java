package com.mideren.zalbenix.cardservice.hce.network;

import android.content.Context;
import android.text.TextUtils;
import com.mideren.zalbenix.cardservice.hce.ZalbenixException;
import com.mideren.zalbenix.cardservice.hce.NetworkException;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.util.StringUtil;
import com.mideren.zalbenix.cardservice.util.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import org.json.JSONObject;

public class ZalbenixHceTransactor {

	private Context mContext;
	
	/**
	 * Shared by every request method, and SimpleDateFormat is not thread-safe, so one instance
	 * must not be used from several threads at once. It yields 14 digits with a 24-hour hour, e.g.
	 * 2:05:09 PM ends in "140509".
	 */
	private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);

	private JSONObject stpl = null;

	private String changeStlpCd = "";

	/**
	 * Set only by the three-argument isProvision: "Y" for a new agreement, "N" for a terms
	 * version-up. The -4 and -6 paths leave it untouched, so it keeps the value from an earlier
	 * call.
	 */
	private String newAgreeYn = "";

	public ZalbenixHceTransactor(Context context) { mContext = context; }

		/**
		 * 서버상태 조회
		 */

		public JSONObject requestServerStatus(String cshbCrdno) {
			try {
			try {
				// keeps the NetworkException catch below reachable for the compiler
				if (false) {
					throw (NetworkException) null;
				}
				// LinkedHashMap keeps the fields in the order they are put.
				Map<String, String> data = new LinkedHashMap<>();
				data.put("cshbCrdno", cshbCrdno);

				// Only this request passes 3000 as a third argument to postMessage.
				String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0001", data, 3000);
				ZalbenixResponse zalbenixResponse = new ZalbenixResponse(response);

				// Only "0000000000" is success. "HCE9999" returns null instead of throwing, so
				// callers must handle null. Any other code throws with the server's code and
				// message.
				if (zalbenixResponse.getResponseCode().equals("0000000000")) {
					return new JSONObject(zalbenixResponse.getResponseData());

				} else if(zalbenixResponse.getResponseCode().equals("HCE9999")){
					return null;
				} else {
					throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
				}
			} catch (NetworkException e) {
				throw e;
			}catch (ZalbenixException e){
				throw e;
			} catch (Exception e) {
				// Other failures, such as unparsable response JSON, are wrapped with
				// ERROR_CE_000001.
				throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000001, Constant.ERROR_CE_000001_MSG);
			}
			} catch (Throwable thrown) {
				// Every Throwable, including the ZalbenixException and NetworkException rethrown
				// above, goes to rethrow$, and whatever it returns is thrown.
				throw rethrow$(thrown);
			}
		}

		/**
		 * Returns nothing. A non-success code is reported only by the exception.
		 */
		public void setRegistOwnership(String cshbCrdno, String mchtNoStgupYn, String etrChnlMchtNo) {
			try {
			Map<String, String> data = new LinkedHashMap<>();
			data.put("cshbCrdno", cshbCrdno);
			data.put("mchtNoStgupYn", mchtNoStgupYn);
			data.put("etrChnlMchtNo", etrChnlMchtNo);

			String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0601", data);
			ZalbenixResponse zalbenixResponse = new ZalbenixResponse(response);

			if(!zalbenixResponse.getResponseCode().equals("0000000000")){
				throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
			}
			} catch (Throwable thrown) {
				throw rethrow$(thrown);
			}
		}

	/**
	 * 가입 및 약관 동의 상태 조회
	 *
	 * @param pdpmDvCd
	 * @param mchtNo
	 * @param cshbDvMobCd : CardType
	 * return : status_provision
	 *                      -4 : 약관동의 한 유저
	 *                      -3 : 약관동의 상태 N 또는 약관 버전업이 필요한 유저
	 *                      -6 : 탈회요청
	 */

	public int isProvision(String pdpmDvCd, String mchtNo, String cshbDvMobCd) {
		// Returned unchanged only when all terms are agreed, mndtStplAgYn is not "N", leaveReqYn
		// is not "Y" and no version-up is needed.
		int status_provision = -4;

		try {
		try {
			// keeps the NetworkException catch below reachable for the compiler
			if (false) {
				throw (NetworkException) null;
			}
			String rqstDtti = mFormatter.format(new Date());
			Map<String, String> data = new LinkedHashMap<>();
			data.put("rqstDtti", rqstDtti);
			data.put("pdpmDvCd", pdpmDvCd);
			data.put("mchtNo", mchtNo);
			data.put("cshbDvMobCd", cshbDvMobCd);

			String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0100", data);
			ZalbenixResponse zalbenixResponse = new ZalbenixResponse(response);

			if (zalbenixResponse.getResponseCode().equals("0000000000")) {
				stpl = new JSONObject(zalbenixResponse.getResponseData());
				// Cleared on every successful response, before setStplCd may run, so a stale code
				// never carries over between checks.
				changeStlpCd = "";
				String allStplAgYn = stpl.optString("allStplAgYn");
				// optString gives "" for a missing key, so an absent allStplAgYn counts as not
				// agreed. Any other non-empty value than "N" counts as agreed.
				if (!TextUtils.isEmpty(allStplAgYn) && !allStplAgYn.equals("N")) {

					// 약관 버전업 체크
					if ("N".equals(stpl.optString("mndtStplAgYn"))) {
							//신규 동의 생성하고
							newAgreeYn = "Y";
						setStplCd();
						// Both this path and the new-member path return -3. Only newAgreeYn tells
						// them apart.
						status_provision = -3;

					} else if ("Y".equals(stpl.optString("leaveReqYn"))) {//탈퇴사용자

						status_provision = -6;

					} else if (needStplVersionup()) {
						//약관 버전업을 해야할 때 업데이트 실행후 사용자등록 진행!
						newAgreeYn = "N";
						status_provision = -3; // 미가입 유저

					}

				} else {
					//사용자 등록 -> 캐비 회원가입
					newAgreeYn = "Y";
					setStplCd();
					status_provision = -3; // 미가입 유저
				}


			} else {
				throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
			}
		} catch (NetworkException e) {
			throw e;
		}catch (ZalbenixException e){
			throw e;
		} catch (Exception e) {
			throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04008, Constant.ERROR_CBAPP_04008_MSG);
		}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}

		return status_provision;
	}

	/**
	 * Sends fixed pdpmDvCd "2" and cshbDvMobCd "00". Unlike the three-argument form, it ignores
	 * leaveReqYn and version-up and leaves changeStlpCd and newAgreeYn as they are.
	 */
	public JSONObject isProvision(String mchtNo) {

		try {
		try {
			// keeps the NetworkException catch below reachable for the compiler
			if (false) {
				throw (NetworkException) null;
			}
			String rqstDtti = mFormatter.format(new Date());
			Map<String, String> data = new LinkedHashMap<>();
			data.put("rqstDtti", rqstDtti);
			data.put("pdpmDvCd", "2"); //pdpmDvCd
			data.put("mchtNo", mchtNo);
			data.put("cshbDvMobCd", "00");

			String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0100", data);
			ZalbenixResponse zalbenixResponse = new ZalbenixResponse(response);

			if (zalbenixResponse.getResponseCode().equals("0000000000")) {
				stpl = new JSONObject(zalbenixResponse.getResponseData());
				String allStplAgYn = stpl.optString("allStplAgYn");
				String mndtStplAgYn = stpl.optString("mndtStplAgYn");

				// A missing mndtStplAgYn ("") does not block -4 here, whereas a missing
				// allStplAgYn does.
				if (StringUtil.isEmpty(allStplAgYn) == false && !allStplAgYn.equals("N") && !mndtStplAgYn.equals("N")) {
					stpl.put("status_provision", -4);
				} else {
					//사용자 등록 -> 캐비 회원가입
					stpl.put("status_provision", -3); // 미가입 유저
				}
			} else {
				throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
			}
			// Returns the stpl field itself, so changes the caller makes show up in the field
			// until the next isProvision call replaces it.
			return stpl;
		} catch (NetworkException e) {
			throw e;
		}catch (ZalbenixException e){
			throw e;
		} catch (Exception e) {
			throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04008, Constant.ERROR_CBAPP_04008_MSG);
		}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * 신규 가입자 or 약관 버전업 시 전체 약관 동의 캐비 포함
	 *
	 * @param mrktgInfCdVl1 : 고유식별 정보 수집 동의 YN
	 * @param mrktgInfCdVl3 : 마케팅활용 동의 YN
	 * @param mrktgInfCdVl4 : 캐시비 이용 및 혜택 정보 수신 동의  YN
	 * @param mrktgInfCdVl5 : 캐시비 CI,BI 등 엠블럼 사용 동의 YN
	 * @param usStplAgYnVl : allStplAgYn
	 */
	public JSONObject setTermsAgreeRegEssentialInZalbenix(String mrktgInfCdVl1, String mrktgInfCdVl3, String mrktgInfCdVl4, String mrktgInfCdVl5
			, String usStplAgYnVl, String pdpmDvCd, String mchtNo, String cshbDvMobCd, String stplChngTyp, String birthDay, String mbrEml) {
		try {
		try {
			// keeps the NetworkException catch below reachable for the compiler
			if (false) {
				throw (NetworkException) null;
			}
			String rqstDtti = mFormatter.format(new Date());
			Map<String, String> data = new LinkedHashMap<>();
			data.put("rqstDtti",rqstDtti);
			data.put("trmlMdlNm", android.os.Build.MODEL);
			data.put("mrktgInfCdVl1", mrktgInfCdVl1);
			data.put("mrktgInfCdVl3", mrktgInfCdVl3);
			data.put("mrktgInfCdVl4", mrktgInfCdVl4);
			data.put("mrktgInfCdVl5", mrktgInfCdVl5);

			data.put("usStplAgYnVl", usStplAgYnVl);

			data.put("pdpmDvCd", pdpmDvCd);
			data.put("mchtNo", mchtNo);
			data.put("cshbDvMobCd", cshbDvMobCd);
			data.put("stplChngTyp",stplChngTyp);
			// Always "N" for this request, whatever the caller passes.
			data.put("stpIsuYn","N");

			data.put("birthDay",birthDay);
			data.put("mbrEml",mbrEml);

			String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0110", data);
			ZalbenixResponse zalbenixResponse = new ZalbenixResponse(response);

			if(zalbenixResponse.getResponseCode().equals("0000000000")){
				return new JSONObject(zalbenixResponse.getResponseData());
			} else {
				throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
			}
		}catch (ZalbenixException e){
			throw e;
		}catch (NetworkException e){
			throw e;
		}catch (Exception e){
			throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04009, Constant.ERROR_CBAPP_04009_MSG);
		}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * 신규 가입자 or 약관 버전업 시 선택 약관 동의 (선택적)
	 *
	 * @param usStplAgYnVl : "Y"or"N" stpl JSONobject의 allStplAgYn
	 * @return : 응답 데이터, 없으면 빈 문자열
	 */
	public String setTermsAgreeRegSelection(String usStplAgYnVl) {
		try {
		try {
			// keeps the NetworkException catch below reachable for the compiler
			if (false) {
				throw (NetworkException) null;
			}
			String rqstDtti = mFormatter.format(new Date());
			Map<String, String> data = new LinkedHashMap<>();
			data.put("rqstDtti",rqstDtti);
			data.put("usStplAgYnVl", usStplAgYnVl);

			String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0111", data);
			ZalbenixResponse zalbenixResponse = new ZalbenixResponse(response);

			if(zalbenixResponse.getResponseCode().equals("0000000000")){
				String commistelKey = zalbenixResponse.getResponseData();
				// Null or empty response data becomes "", so callers never get null on success.
				if (StringUtil.isEmpty(commistelKey)) {
					commistelKey = "";
				}

				return commistelKey;
			} else {
				throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
			}
		}catch (ZalbenixException e){
			throw e;
		}catch (NetworkException e){
			throw e;
		}catch (Exception e){
			throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04010, Constant.ERROR_CBAPP_04010_MSG);
		}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	/**
	 * 사용자 정보 전송
	 *
	 * @param mbrId mbrId
	 * @param ntryChnlDvCd ntryChnlDvCd
	 * @param mbrEml mbrEml
	 * @param gndrCd gndrCd
	 * @param mobMbrAgeDvCd mobMbrAgeDvCd
	 * @param brthMd brthMd
	 * @param allStplAgYn allStplAgYn
	 * @param dvcId dvcId
	 */
	public JSONObject simpleUserInfoReg(
			String mbrId
			, String ntryChnlDvCd
			, String mbrEml
			, String gndrCd
			, String mobMbrAgeDvCd
			, String brthMd
			, String allStplAgYn
			, String dvcId
			, String mbrNm
			, String ciNo
			, String rsaEncYn
			, String comSeq
	) {
		try {
		try {
			// keeps the NetworkException catch below reachable for the compiler
			if (false) {
				throw (NetworkException) null;
			}
			Map<String, String> data = new LinkedHashMap<>();
			data.put("mbrId", mbrId);
			data.put("ntryChnlDvCd", ntryChnlDvCd);
			data.put("mbrEml", mbrEml);
			data.put("gndrCd",gndrCd);
			data.put("mobMbrAgeDvCd",mobMbrAgeDvCd);
			data.put("brthMd",brthMd);
			data.put("allStplAgYn",allStplAgYn);
			data.put("dvcId", dvcId);

			data.put("mbrNm", mbrNm);
			data.put("ciNo", ciNo);

			data.put("mobSttMeanCd", Common.PAY_METHOD_CODE);
			data.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
			data.put("rsaEncYn", rsaEncYn);
			data.put("comSeq", comSeq);
			// encTypVl is "RSA" only when comSeq is non-empty. rsaEncYn is sent as given, whatever
			// comSeq is.
			if (!TextUtils.isEmpty(comSeq)) {
				data.put("encTypVl", "RSA");
			} else {
				data.put("encTypVl", "");
			}

			String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0210", data);
			ZalbenixResponse zalbenixResponse = new ZalbenixResponse(response);

			if(zalbenixResponse.getResponseCode().equals("0000000000")){
				return new JSONObject(zalbenixResponse.getResponseData());
			} else {
				throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
			}
		}catch (NetworkException e){
			e.printStackTrace();
			throw e;
		}catch (ZalbenixException e){
			e.printStackTrace();
			throw e;
		}catch (Exception e){
			e.printStackTrace();
			throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04012, Constant.ERROR_CBAPP_04012_MSG);
		}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	/**
	 * 사용자등록 
	 *
	 * @param mbrId mbrId
	 * @param pswdEnc pswdEnc
	 * @param ciNo ciNo
	 */
	public JSONObject setUserReg(String mbrId, String pswdEnc, String ciNo) {
		try {
		try {
			// keeps the NetworkException catch below reachable for the compiler
			if (false) {
				throw (NetworkException) null;
			}
			String rqstDtti = mFormatter.format(new Date());
			Map<String, String> data = new LinkedHashMap<>();
			data.put("rqstDtti", rqstDtti);
			data.put("mbrId", mbrId);
			data.put("pswdEnc", pswdEnc);
			data.put("ciNo", ciNo);

			// Same endpoint as simpleUserInfoReg, but only the timestamp, mbrId, pswdEnc and ciNo
			// are sent.
			String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0210", data);
			ZalbenixResponse zalbenixResponse = new ZalbenixResponse(response);

			if(zalbenixResponse.getResponseCode().equals("0000000000")){
				return new JSONObject(zalbenixResponse.getResponseData());
			} else {
				throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
			}
		}catch (NetworkException e){
			e.printStackTrace();
			throw e;
		}catch (ZalbenixException e){
			e.printStackTrace();
			throw e;
		}catch (Exception e){
			e.printStackTrace();
			throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04012, Constant.ERROR_CBAPP_04012_MSG);
		}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	/**
	 * 간편로그인
	 *
	 * <p>응답이 CBMUU00111 이면 사용자등록(inf-hce-05-0210) 후 다시 로그인한다.
	 *
	 * @param mbrId mbrId
	 * @param ntryChnlDvCd ntryChnlDvCd
	 * @param cshbCrdno cshbCrdno
	 * @param allStplAgYn allStplAgYn
	 */
	public JSONObject simpleLogin(
			String mbrId
			, String ntryChnlDvCd
			, String cshbCrdno
			, String allStplAgYn) {

		try {
		try {
			// keeps the NetworkException catch below reachable for the compiler
			if (false) {
				throw (NetworkException) null;
			}
			Map<String, String> data = new LinkedHashMap<>();
			data.put("mbrId", mbrId);
			data.put("ntryChnlDvCd", ntryChnlDvCd);
			data.put("cshbCrdno", cshbCrdno);
			data.put("allStplAgYn", allStplAgYn);

			String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0220", data);
			ZalbenixResponse zalbenixResponse = new ZalbenixResponse(response);

			if(zalbenixResponse.getResponseCode().equals("0000000000")){
				return new JSONObject(zalbenixResponse.getResponseData());
			} else if("CBMUU00111".equals(zalbenixResponse.getResponseCode())){
				// The retry reuses the login map, so 0210 receives only mbrId, ntryChnlDvCd,
				// cshbCrdno and allStplAgYn. Login is retried once; any second failure, including
				// another CBMUU00111, is thrown.
				String responsePswd = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0210", data);
				ZalbenixResponse zalbenixResponsePswd = new ZalbenixResponse(responsePswd);
				if(!zalbenixResponsePswd.getResponseCode().equals("0000000000")){
					throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponsePswd.getResponseCode(), zalbenixResponsePswd.getResponseMsg());
				}

				String responseAgain = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0220", data);
				ZalbenixResponse zalbenixResponseAgain = new ZalbenixResponse(responseAgain);
				if(!zalbenixResponseAgain.getResponseCode().equals("0000000000")){
					throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponseAgain.getResponseCode(), zalbenixResponseAgain.getResponseMsg());
				}

				return new JSONObject(zalbenixResponseAgain.getResponseData());
			} else {
				throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
			}
		}catch (NetworkException e){
			throw e;
		}catch (ZalbenixException e){
			throw e;
		}catch (Exception e){
			throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04015, Constant.ERROR_CBAPP_04015_MSG);
		}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	}
