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
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.mideren.zalbenix.cardservice.util.HceUtility;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import org.json.JSONArray;
import com.mideren.zalbenix.cardservice.hce.data.TLTransHce;
import com.mideren.zalbenix.cardservice.util.AES256Cipher;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Hashtable;
import com.zalbenix.chipmanager2.entity.PurseInfoData;
import lombok.SneakyThrows;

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


    /**
     * 캐시비 앱 기본정보 요청
     *
     * @param cardNo          단말카드번호
     * @param affiliatesKey   제휴채널가맹점번호
     * @param paymentNum      정보확인여부
     * @param hceTerminalName 단말모델명
     * @throws NetworkException 네트워크 에러
     * @throws ZalbenixException 캐시비 앱 에러
     */
    public JSONObject sendUserInfo(String cardNo, String affiliatesKey, String paymentNum, String hceTerminalName) {
        // The outer try hands every Throwable to rethrow$ and throws what it returns. That result
        // must be unchecked, because the method has no throws clause. NetworkException and
        // ZalbenixException therefore leave the method even though the signature does not declare
        // them.
        try {
            // The inner catches run in order. NetworkException and ZalbenixException pass through
            // unchanged. Anything else, such as a JSON parse error or a required key missing from
            // the response, is wrapped as ZalbenixException with code ERROR_CBAPP_99009. The
            // Exception catch must stay last, or it would absorb the two specific types.
            try {
                // keeps the NetworkException catch below reachable for the compiler
                if (false) {
                    throw (NetworkException) null;
                }
                // LinkedHashMap keeps insertion order, so the fields reach postMessage in the
                // order they are put here.
                Map<String, String> requestMap = new LinkedHashMap<>();
                requestMap.put("cshbCrdno", cardNo);
                requestMap.put("etrChnlMchtNo", affiliatesKey);
                requestMap.put("infChkYn", paymentNum);
                requestMap.put("trmlMdlNm", hceTerminalName);

                // The request uses the same endpoint id and fields as sendUserInfoInapp. Only the
                // handling of the response differs.
                String requestMessage = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0101", requestMap);

                ZalbenixResponse reponseData = new ZalbenixResponse(requestMessage);
                // Only this exact response code counts as success. Any other code is rethrown as a
                // server error that carries the server's own code and message.
                if (reponseData.getResponseCode().equals("0000000000")) {
                    JSONObject userInfo = new JSONObject(reponseData.getResponseData());
                    // The pay type is saved before the result is built. It therefore stays saved
                    // even if a later getString fails or the guardian-consent check below throws.
                    LocalPreference.setPayType(mContext, userInfo.getString("pdpmDvCd"));

                    JSONObject jsonData = new JSONObject();
                    // Keys read with getString are required: if one is absent, a JSONException is
                    // thrown and ends up as ERROR_CBAPP_99009. Keys guarded by has() are optional
                    // and become an empty string when absent.
                    jsonData.put("\uc120\ud6c4\ubd88\uad6c\ubd84\ucf54\ub4dc", userInfo.getString("pdpmDvCd")); // 선후불구분
                    jsonData.put("\uc624\ub108\uc27d", userInfo.getString("ospYn")); // 오너쉽

                    jsonData.put("\uc624\ub108\uc27d\uac00\ub9f9\uc810\uc0c1\ud638\uba85", userInfo.getString("ospMchtFrnmNm")); // 오너쉽 가맹점명
                    jsonData.put("\uc790\ub3d9\ucda9\uc804\uc124\uc815\uc5ec\ubd80", userInfo.getString("autoChargStgupYn")); // 자동충전설정
                    jsonData.put("\ud6c4\ubd88\uce74\ub4dc\ub4f1\ub85d\uc5ec\ubd80", userInfo.getString("dpmCrdRegYn")); // 후불카드등록여부
                    jsonData.put("\uac04\ud3b8\uacb0\uc81c\uc0ac\uc6a9\uc5ec\ubd80", userInfo.getString("smpSttUseYn")); // 간편결제
                    jsonData.put("\ud560\uc778\uc720\ud615\ucf54\ub4dc", userInfo.getString("dscTypCd")); // 할인유형
                    // Optional key: when the response lacks it, the output gets an empty string
                    // rather than losing the key.
                    jsonData.put(
                        "\uc790\ub3d9\ucda9\uc804\uac00\ub9f9\uc810\uc0c1\ud638\uba85",
                        userInfo.has("autoChargMchtFrnmNm") ? userInfo.getString("autoChargMchtFrnmNm")
                        : ""
                    ); // 자동충전가맹점명
                    jsonData.put(
                        "\uc790\ub3d9\ucda9\uc804\uac00\ub9f9\uc810\ubc88\ud638",
                        userInfo.has("autoChargMchtNo") ? userInfo.getString("autoChargMchtNo") : ""
                    ); // 자동충전가맹점번호
                    jsonData.put(
                        "\uc790\ub3d9\ucda9\uc804\uce74\ub4dc\uc0ac\ud0a4\uac12",
                        userInfo.has("autoChargCdcoKeyVl") ? userInfo.getString("autoChargCdcoKeyVl")
                        : ""
                    ); // 자동충전 카드사 키값
                    jsonData.put(
                        "\uc790\ub3d9\ucda9\uc804\uae08\uc561",
                        userInfo.has("autoChargAmt") ? userInfo.getString("autoChargAmt") : ""
                    ); // 자동충전금액
                    jsonData.put(
                        "\uc790\ub3d9\ucda9\uc804\ud558\ud55c\uae08\uc561",
                        userInfo.has("autoChargDlmAmt") ? userInfo.getString("autoChargDlmAmt") : ""
                    ); // 자동충전하한금액
                    jsonData.put(
                        "\uc790\ub3d9\ucda9\uc804\uc218\uc218\ub8cc\uad6c\ubd84\ucf54\ub4dc",
                        userInfo.has("autoChargFeeCalTypCd") ? userInfo.getString("autoChargFeeCalTypCd")
                        : ""
                    ); // 자동충전수수료 구분코드
                    jsonData.put(
                        "\uc790\ub3d9\ucda9\uc804\uce74\ub4dc\uc0ac\uc218\uc218\ub8cc\uc728",
                        userInfo.has("autoChargFeeInf") ? userInfo.getString("autoChargFeeInf") : ""
                    ); // 자동충전 카드사수수료율
                    jsonData.put(
                        "\ud6c4\ubd88\ub4f1\ub85d\uac00\ub9f9\uc810\uc0c1\ud638\uba85",
                        userInfo.has("dpmMchtFrnmNm") ? userInfo.getString("dpmMchtFrnmNm")
                        : ""
                    ); // 후불등록가맹점명
                    jsonData.put(
                        "\ud6c4\ubd88\ub4f1\ub85d\uac00\ub9f9\uc810\ucf54\ub4dc",
                        userInfo.has("dpmMchtNo") ? userInfo.getString("dpmMchtNo") : ""
                    ); // 후불등록가맹점코드
                    jsonData.put(
                        "\ud6c4\ubd88\ub4f1\ub85d\uac00\ub9f9\uc810\ud0a4\uac12",
                        userInfo.has("dpmCdcoKeyVl") ? userInfo.getString("dpmCdcoKeyVl") : ""
                    ); // 후불등록가맹점키값

                    // Required again: a missing key here fails the whole call, even though the
                    // optional fields above were already filled.
                    jsonData.put("\ud658\ubd88\ucc98\ub9ac\uc5ec\ubd80", userInfo.getString("rpmProssYn")); //환불처리여부
                    jsonData.put("\ud560\uc778\uc720\ud615\ubcc0\uacbd\uc2e0\uccad\uac00\ub2a5\uc5ec\ubd80", userInfo.getString("dscTypUptReqPsbYn")); //할인유형변경신청가능여부
                    jsonData.put("\ub86f\ub370\uba64\ubc84\uc2a4\ub4f1\ub85d\uc5ec\ubd80", userInfo.getString("ltmbsRegYn")); // 롯데멤버스등록여부

                    jsonData.put(
                        "\uc790\ub3d9\ucda9\uc804\uc218\ub2e8",
                        userInfo.has("autoChargMean") ? userInfo.getString("autoChargMean") : ""
                    ); // 자동충전수단

                    jsonData.put("\uc18c\ub4dd\uacf5\uc81c\uc2e0\uccad\uc0c1\ud0dc\ucf54\ub4dc", userInfo.getString("indctReqStsCd")); // 소득공제신청상태코드
                    jsonData.put("\ubaa8\ubc14\uc77c\ub2e8\ub9d0\uae30\uc18c\uc720\uad6c\ubd84\ucf54\ub4dc", userInfo.getString("mobTrmlOwnDvCd")); // 모바일단말기소유구분코드

                    jsonData.put(
                        "\uc218\ub3d9\ud55c\ub3c4\ubcf5\uc6d0\uac00\ub2a5\uc5ec\ubd80",
                        userInfo.has("mnlLimitRstnPsbYn") ? userInfo.getString("mnlLimitRstnPsbYn")
                        : ""
                    ); // 수동한도복원가능여부
                    jsonData.put(
                        "\uc790\ub3d9\ud55c\ub3c4\ubcf5\uc6d0\uac00\ub2a5\uc5ec\ubd80",
                        userInfo.has("autoLimitRstnPsbYn") ? userInfo.getString("autoLimitRstnPsbYn")
                        : ""
                    ); // 자동한도복원가능여부
                    jsonData.put("\uc120\ubb3c\uc218\uc2e0\uc5ec\ubd80", userInfo.getString("giftRcvYn")); // 선물수신여부
                    jsonData.put("\uc120\ubb3c\uc694\uccad\uc218\uc2e0\uc5ec\ubd80", userInfo.getString("giftRqstRcvYn")); // 선물요청수신여부
                    jsonData.put("\uc57d\uad00\ub3d9\uc758\uc5ec\ubd80", userInfo.getString("stplAgYn")); // 약관동의여부
                    jsonData.put("\ubd84\uc2e4\ub3c4\ub09c\uc11c\ube44\uc2a4\uc2e0\uccad\uc5ec\ubd80", userInfo.getString("lsRobSrvcYn")); // 분실도난서비스신청여부
                    jsonData.put("\ubd84\uc2e4\ub3c4\ub09c\uac00\uc785\uac00\ub2a5\uc5ec\ubd80", userInfo.getString("lsRobSrvcNtryPsbYn")); // 분실도난가입가능여부
                    jsonData.put("\ubd84\uc2e4\ub3c4\ub09c\uc2e0\uace0\uc5ec\ubd80", userInfo.getString("lsRobRprtYn")); // 분실(도난)신고여부
                    // Optional completion date: when absent, the output holds an empty string, not
                    // null.
                    jsonData.put(
                        "\ubd84\uc2e4\ub3c4\ub09c\uc11c\ube44\uc2a4\uac00\uc785\uc2e0\uccad\uc644\ub8cc\ub0a0\uc9dc",
                        userInfo.has("lsRobSrvcNtryReqCmptDt") ? userInfo.getString(
                            "lsRobSrvcNtryReqCmptDt"
                        )
                        : ""
                    ); // 분실도난서비스가입신청완료날짜
                    jsonData.put("\ubbf8\uc644\ub8cc\uac70\ub798\uc874\uc7ac\uc5ec\ubd80", userInfo.getString("ncmptTrExscYn")); // 미완료거래존재여부

                    // This value comes from the cardNo argument, not from the response.
                    jsonData.put("\uce90\uc2dc\ube44\uce74\ub4dc\ubc88\ud638", cardNo); // 캐시비카드번호

                    // Required key; its absence fails the call after all the fields above were
                    // copied.
                    jsonData.put("\ud55c\ub3c4\ubcf5\uc6d0\uae30\uc900\uae08\uc561", userInfo.getString("dpmLimitStdAmt")); // 한도복원기준금액

                    // This key is copied under its server name rather than a Korean label.
                    jsonData.put("fciInfo", userInfo.getString("fciInfo"));
                    // From here on, optString is used. An absent key yields an empty string, so
                    // none of these can fail the call.
                    jsonData.put("\uc9c0\ubd88\uc2dc\ud55c\ub3c4\ubcf5\uc6d0\uc9c4\ud589\uc5ec\ubd80", userInfo.optString("autoLimitRstnPrgstYn"));
                    // 지불시 한도복원 진행 여부
                    jsonData.put("\uc0c8\ubcbd\ud55c\ub3c4\ubcf5\uc6d0\uc9c4\ud589\uc5ec\ubd80", userInfo.optString("mornLimitRstnPrgstYn"));
                    // 새벽 한도복원 진행 여부
                    jsonData.put("ci\uc218\uc9d1\uc644\ub8cc\uc5ec\ubd80", userInfo.optString("ciCltYn"));
                    // CI수집완료여부
                    jsonData.put("\uc54c\ub730\uad50\ud1b5\uce74\ub4dc\uac00\uc785\uc5ec\ubd80", userInfo.optString("frgNtryYn"));
                    // 알뜰교통카드가입여부
                    jsonData.put("\ubc95\uc815\ub300\ub9ac\uc778\ub3d9\uc758\ud544\uc694\uc5ec\ubd80", userInfo.optString("legRepAgYn"));
                    // 법정대리인동의필요여부
                    jsonData.put("\ubc95\uc815\ub300\ub9ac\uc778\ub3d9\uc758\ud544\uc694\uc5ec\ubd80", userInfo.optString("legRepAgYn"));
                    // 법정대리인동의필요여부
                    jsonData.put("\ud6c4\ubd88\ud55c\ub3c4\uae08\uc561", userInfo.optString("dpmLimitAmt"));
                    // 후불한도금액

                    if ("Y".equals(userInfo.optString("legRepAgYn"))) {
                        // When guardian consent is flagged "Y", the call fails with
                        // ERROR_CBAPP_99060 even though the server reported success. The built
                        // object is discarded, but the pay type saved above remains.
                        throw new ZalbenixException(
                            Constant.ERROR_API, Constant.ERROR_CBAPP_99060,
                            Constant.ERROR_CBAPP_99060_MSG
                        );
                    }

                    return jsonData;
                } else
                    throw new ZalbenixException(
                        Constant.ERROR_SERVER, reponseData.getResponseCode(),
                        reponseData.getResponseMsg()
                    );
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // Code ERROR_CBAPP_99009 covers local failures. The log text from
                // Utility.addExcetionLog is appended to the ERROR_API category.
                throw new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CBAPP_99009, Constant.ERROR_CBAPP_99009_MSG
                );
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 캐시비 앱(인앱결제) 기본정보 요청
     *
     * @param cardNo          단말카드번호
     * @param affiliatesKey   제휴채널가맹점번호
     * @param paymentNum      정보확인여부
     * @param hceTerminalName 단말모델명
     */
    public JSONObject sendUserInfoInapp(
        String cardNo,
        String affiliatesKey,
        String paymentNum,
        String hceTerminalName
    ) {
        // Same exception routing as sendUserInfo: network and app exceptions pass through, and
        // everything else becomes ERROR_CBAPP_99009.
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                Map<String, String> requestMap = new LinkedHashMap<>();
                requestMap.put("cshbCrdno", cardNo);
                requestMap.put("etrChnlMchtNo", affiliatesKey);
                requestMap.put("infChkYn", paymentNum);
                requestMap.put("trmlMdlNm", hceTerminalName);

                // Same endpoint and request as sendUserInfo. Unlike it, this method saves no pay
                // type, does no key mapping and does no guardian-consent check.
                String requestMessage = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0101", requestMap);

                ZalbenixResponse reponseData = new ZalbenixResponse(requestMessage);
                if (reponseData.getResponseCode().equals("0000000000")) {
                    // Returns the server's data object as parsed, with the server's key names.
                    // Unparseable data raises a JSONException, which becomes ERROR_CBAPP_99009.
                    JSONObject userInfo = new JSONObject(reponseData.getResponseData());
                    return userInfo;
                } else
                    throw new ZalbenixException(
                        Constant.ERROR_SERVER, reponseData.getResponseCode(),
                        reponseData.getResponseMsg()
                    );
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CBAPP_99009, Constant.ERROR_CBAPP_99009_MSG
                );
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 메인 공지사항 등록정보 단건 조회
     *
     * @param cardNo 단말카드번호
     * @param merchantNo 제휴채널가맹점번호
     * @throws NetworkException 네트워크 에러
     * @throws ZalbenixException 캐시비 앱 에러
     */
    public JSONObject getMainNotice(
        String cardNo,
        String merchantNo
    ) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> requestMap = new LinkedHashMap<>();
                requestMap.put("cshbCrdno", cardNo);
                requestMap.put("etrChnlMchtNo", merchantNo);

                // Single notice lookup. The only inputs are the card number and merchant number.
                String requestMessage = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0104", requestMap);

                ZalbenixResponse reponseData = new ZalbenixResponse(requestMessage);
                if (reponseData.getResponseCode().equals("0000000000")) {
                    // The response data is returned as parsed, without picking fields.
                    JSONObject info = new JSONObject(reponseData.getResponseData());
                    return info;
                } else
                    throw new ZalbenixException(
                        Constant.ERROR_SERVER,
                        reponseData.getResponseCode(),
                        reponseData.getResponseMsg()
                    );
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e)
                    , Constant.ERROR_CBAPP_99009, Constant.ERROR_CBAPP_99009_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 이벤트 목록 정보 조회
     *
     * @param merchantNo      제휴채널가맹점번호
     * @param mobilePdpmCode  모바일상품분류코드
     * @param cardNo          단말카드번호
     * @param pageSize        페이지 크기
     * @param inquiryPage     조회 페이지 번호
     * @param sortGubun       이벤트 정렬 구분
     * @param mainDivEventSeq 이벤트 메인 구분 정보
     * @throws NetworkException 네트워크 에러
     * @throws ZalbenixException 캐시비 앱 에러
     */
    public JSONObject getEventList(
        String merchantNo,
        String mobilePdpmCode,
        String cardNo,
        String pageSize,
        String inquiryPage,
        String sortGubun,
        JSONArray mainDivEventSeq
    ) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                // A JSONObject is used here instead of a string map because evntMainDivInf is a
                // JSONArray. With the Android JSONObject, putting a null value removes the key, so
                // null arguments are left out of the request.
                JSONObject requestMap = new JSONObject();
                requestMap.put("etrChnlMchtNo", merchantNo);
                requestMap.put("mobPdpmCd", mobilePdpmCode);
                requestMap.put("cshbCrdno", cardNo);
                requestMap.put("pagSz", pageSize);
                requestMap.put("inqPag", inquiryPage);
                requestMap.put("srtDvCd", sortGubun);
                requestMap.put("evntMainDivInf", mainDivEventSeq);
                String requestMessage = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0210", requestMap);
                ZalbenixResponse reponseData = new ZalbenixResponse(requestMessage);
                if (reponseData.getResponseCode().equals("0000000000")) {
                    // On success the caller receives the whole parsed data object, with paging
                    // taken from pagSz and inqPag as sent.
                    return new JSONObject(reponseData.getResponseData());
                } else throw new ZalbenixException(
                    Constant.ERROR_SERVER,
                    reponseData.getResponseCode(),
                    reponseData.getResponseMsg()
                );
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e)
                    , Constant.ERROR_CBAPP_99009, Constant.ERROR_CBAPP_99009_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * APDU Error Log 서버로 전송
     *
     * @param cardNo      단말카드번호
     * @param mErrLogList 에러 로그 목록
     * @throws NetworkException 네트워크 에러
     * @throws ZalbenixException 캐시비 앱 에러
     */
    public void sendApduLog(String cardNo, JSONArray mErrLogList) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                // The log list is sent as a nested JSON array under mobErrLogList.
                JSONObject requestMap = new JSONObject();
                requestMap.put("cshbCrdno", cardNo);
                requestMap.put("mobErrLogList", mErrLogList);

                String requestMessage = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0202", requestMap);

                ZalbenixResponse reponseData = new ZalbenixResponse(requestMessage);
                // Success produces no return value; only a non-success code throws.
                if (!reponseData.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(
                        Constant.ERROR_SERVER, reponseData.getResponseCode(),
                        reponseData.getResponseMsg()
                    );
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // Local failures here use ERROR_CBAPP_000201 rather than the ERROR_CBAPP_99009
                // used by the lookup methods.
                throw new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CBAPP_000201, Constant.ERROR_CBAPP_000201_MSG
                );
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * OTA 발행 요청 및 결과 조회
     *
     * @param cardType   가상카드 정보
     * @return 0
     * @throws NetworkException 네트워크 에러
     * @throws ZalbenixException 캐시비 앱 에러
     */
    public int requestOTA(String memMmbrsDvCD, String ltmbsVtCard, String cardType) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                // A fresh timestamp is taken on every call. The shared formatter is formatted
                // twice when two requests build timestamps in sequence.
                String requestDatetime = mFormatter.format(new Date());
                Map<String, String> requestMap = new LinkedHashMap<>();

                requestMap.put("rqstDtti", requestDatetime);
                // The card serial number comes from local preferences, not from an argument.
                requestMap.put("crdSrlNo", LocalPreference.getCrdSrlNo(mContext));

                // A new value from getRandom(8) is generated for each request and sent as
                // chprndNo.
                String mRandom = HceUtility.getRandom(8);
                requestMap.put("chprndNo", mRandom);

                requestMap.put("mobMmbrsDvCd", memMmbrsDvCD);
                requestMap.put("ltmbsVtCrd", ltmbsVtCard);
                requestMap.put("vtCrd", cardType);

                // The merchant number is the fixed Common.AFFILIATES_KEY, not a caller argument.
                requestMap.put("etrChnlMchtNo", Common.AFFILIATES_KEY);

                String requestMessage = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0110", requestMap);

                ZalbenixResponse reponseData = new ZalbenixResponse(requestMessage);
                // A success code alone is not enough; endSts must also not be "N".
                if (reponseData.getResponseCode().equals("0000000000")) {
                    JSONObject info = new JSONObject(reponseData.getResponseData());

                    String endSts = info.optString("endSts");
                    // The comparison ignores case. When endSts is "N", the thrown exception
                    // carries the success code and message from the response.
                    if ("N".equalsIgnoreCase(endSts)) {
                        DebugLog.e("\ubc1c\uae09\uc624\ub958 endSts [" + endSts + "]");
                        throw new ZalbenixException(
                            Constant.ERROR_SERVER, reponseData.getResponseCode(),
                            reponseData.getResponseMsg());

                    } else {
                        // Any endSts other than "N", including an absent or empty one, counts as
                        // issued. The purse info is then written to the database before returning.
                        SQLiteHandler.INSTANCE.updatePurseInfo(mContext, info);
                        // This method only ever returns 0; every failure path throws.
                        return 0;
                    }

                } else {
                    throw new ZalbenixException(
                        Constant.ERROR_SERVER, reponseData.getResponseCode(),
                        reponseData.getResponseMsg()
                    );
                }
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99009, Constant.ERROR_CBAPP_99009_MSG
                );
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 사용자 정보 변경 등록
     */
    public void userInfoUpdate(String mbrid, String ntryChnlDvCd, String cardNo) {
        // Same exception routing, but local failures map to ERROR_CBAPP_04014.
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                Map<String, String> requestMap = new LinkedHashMap<>();
                requestMap.put("mbrId", mbrid);
                requestMap.put("ntryChnlDvCd", ntryChnlDvCd);
                requestMap.put("cshbCrdno", cardNo);
                String requestMessage = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0230", requestMap);
                ZalbenixResponse reponseData = new ZalbenixResponse(requestMessage);
                // Success needs no further work. The caller learns of failure only through the
                // exception thrown below.
                if (reponseData.getResponseCode().equals("0000000000")) {

                } else {
                    throw new ZalbenixException(Constant.ERROR_SERVER, reponseData.getResponseCode(), reponseData.getResponseMsg());
                }
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04014, Constant.ERROR_CBAPP_04014_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 사용자 정보 변경 요청
     */
    public JSONObject setUserChangeInfo(String cardNo, String ciNo, String celno, String waTelno, String uptRqstCd) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                // The request carries the card number, and the merchant number is fixed to
                // Common.AFFILIATES_KEY.
                String requestDatetime = mFormatter.format(new Date());
                Map<String, String> requestMap = new LinkedHashMap<>();
                requestMap.put("rqstDtti", requestDatetime);
                requestMap.put("cshbCrdno", cardNo);
                requestMap.put("ciNo", ciNo);
                requestMap.put("uptCelno", celno);
                requestMap.put("uptWaTelno", waTelno);
                requestMap.put("uptRqstCd", uptRqstCd);
                requestMap.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
                // Same endpoint id as the personal-data overload below. This variant sends
                // cshbCrdno and no personal fields.
                String requestMessage = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0120", requestMap);
                ZalbenixResponse reponseData = new ZalbenixResponse(requestMessage);
                if (reponseData.getResponseCode().equals("0000000000")) {
                    // The response data is not read. On success, callers always get a new empty
                    // object.
                    JSONObject info = new JSONObject();
                    return info;
                } else
                    throw new ZalbenixException(
                        Constant.ERROR_SERVER,
                        reponseData.getResponseCode(),
                        reponseData.getResponseMsg()
                    );
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e)
                    , Constant.ERROR_CBAPP_04014, Constant.ERROR_CBAPP_04014_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 사용자 개인정보 변경
     */
    public JSONObject setUserChangeInfo(
        String ciNo, String celno, String waTelno, String uptRqstCd,
        String usrNm, String birthDay, String gndrCd, String rsaEncYn, String comSeq,
        String natyCd, String nvrMbrId, String encType
    ) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                // Unlike the other overload, this variant sends no card number. It always marks
                // the request as a personal-data change with psnlUptRqstCd "0".
                String requestDatetime = mFormatter.format(new Date());
                Map<String, String> requestMap = new LinkedHashMap<>();
                requestMap.put("rqstDtti", requestDatetime);
                requestMap.put("ciNo", ciNo);
                requestMap.put("uptCelno", celno);
                requestMap.put("uptWaTelno", waTelno);
                requestMap.put("uptRqstCd", uptRqstCd);
                requestMap.put("psnlUpdYn", "Y");               // 개인정보 변경 신청 여부
                requestMap.put("psnlUptRqstCd", "0");           // 변경 신청 코드
                requestMap.put("usrNm", usrNm);                 // 사용자명
                requestMap.put("birthDay", birthDay);           // 생년월일
                requestMap.put("gndrCd", gndrCd);               // 성별 코드
                // Merchant number is the fixed Common.AFFILIATES_KEY.
                requestMap.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
                // rsaEncYn is passed through as given. It is independent of the encTypVl choice
                // below.
                requestMap.put("rsaEncYn", rsaEncYn);           // RSA암호화여부
                requestMap.put("comSeq", comSeq);
                requestMap.put("natyCd", natyCd);               // 국적 코드
                requestMap.put("nvrMbrId", nvrMbrId);
                // TextUtils.isEmpty is true for both null and "". Any non-empty comSeq forces
                // encTypVl to "RSA", and encType is then ignored. encType is sent only when comSeq
                // is null or empty.
                if (!TextUtils.isEmpty(comSeq)) {
                    requestMap.put("encTypVl", "RSA");
                } else {
                    requestMap.put("encTypVl", encType);
                }

                String requestMessage = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0120", requestMap);

                ZalbenixResponse reponseData = new ZalbenixResponse(requestMessage);
                if (reponseData.getResponseCode().equals("0000000000")) {
                    // As in the other overload, the response data is ignored and an empty object
                    // is returned on success.
                    JSONObject info = new JSONObject();
                    return info;
                } else
                    throw new ZalbenixException(
                        Constant.ERROR_SERVER,
                        reponseData.getResponseCode(),
                        reponseData.getResponseMsg()
                    );
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e)
                    , Constant.ERROR_CBAPP_04014, Constant.ERROR_CBAPP_04014_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * inf-hce-00-0100
     * 스마트폰 기준정보 전송
     * @param mbrId 가맹점번호
     * @param ntryChnlDvCd 입력채널구분코드
     * @param ciNo ci
     * @param rsaEncYn rsa
     * @param comSeq comSeq
     * @throws ZalbenixException
     */
    public JSONObject membersInfoSyncAll(String mbrId, String ntryChnlDvCd, String ciNo, String rsaEncYn, String comSeq) {
        try {
            try {
                // lets the NetworkException catch below compile
                if (false) {
                    throw (NetworkException) null;
                }
                String resultData;
                ZalbenixResponse res;
                // LinkedHashMap keeps insertion order, so fields reach postMessage in the order
                // they are put here. A null argument is stored as a null value, not skipped.
                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("mbrId", mbrId);
                headers.put("ntryChnlDvCd", ntryChnlDvCd);
                headers.put("ciNo", ciNo);
                headers.put("rsaEncYn", rsaEncYn);
                headers.put("comSeq", comSeq);
                // Taken from Common.AFFILIATES_KEY, not from a parameter as in registerTaxSave and
                // the charge calls.
                headers.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
                // encTypVl is "RSA" only when comSeq is non-empty. A null or empty comSeq sends an
                // empty string. rsaEncYn is sent as given and plays no part in this choice.
                if (!TextUtils.isEmpty(comSeq))
                    headers.put("encTypVl", "RSA");
                else
                    headers.put("encTypVl", "");

                resultData = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0100", headers);
                res = new ZalbenixResponse(resultData);
                // Success is exactly ten zeros. If getResponseCode() returned null, the
                // NullPointerException would fall to the generic catch. It would then surface as
                // ERROR_CBAPP_000100, not as a server error.
                if (!res.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());
                }
                // The response data must parse as a JSON object. A JSONException from here is
                // wrapped by the generic catch below.
                return new JSONObject(res.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                // 캐시비 앱 처리 에러
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e),Constant.ERROR_CBAPP_000100, Constant.ERROR_CBAPP_000100_MSG);
            }
        } catch (Throwable undeclared$) {
            // rethrows checked exceptions without declaring them
            throw rethrow$(undeclared$);
        }
    }


    /**
     * inf-hce-00-0010
     * zalbenix phone number request
     * @param rcvCelno 폰번호
     * @throws ZalbenixException
     */
    public JSONObject getHceZalbenixCardNumber(String rcvCelno) {
        try {
            try {
                // lets the NetworkException catch below compile
                if (false) {
                    throw (NetworkException) null;
                }
                String resultData;
                ZalbenixResponse res;
                Map<String, String> headers = new LinkedHashMap<>();
                // The phone number is sent exactly as given; no format check happens here.
                headers.put("rcvCelno", rcvCelno);
                resultData = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0010", headers);

                res = new ZalbenixResponse(resultData);
                if (!res.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());
                }
                return new JSONObject(res.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                // 캐시비 앱 처리 에러
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e),Constant.ERROR_CBAPP_000010, Constant.ERROR_CBAPP_000010_MSG);
            }
        } catch (Throwable undeclared$) {
            // rethrows checked exceptions without declaring them
            throw rethrow$(undeclared$);
        }
    }


    /**
     * inf-hce-00-0020
     * hcecard issue request
     * @throws ZalbenixException
     */
    public JSONObject getHceSavingCardSubject(String celno) {
        try {
            try {
                // lets the NetworkException catch below compile
                if (false) {
                    throw (NetworkException) null;
                }
                String resultData;
                ZalbenixResponse res;
                Map<String, String> headers = new LinkedHashMap<>();
                // celno is sent under the key rcvCelno, the same key that inf-hce-00-0010 uses.
                headers.put("rcvCelno", celno);
                resultData = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0020", headers);

                res = new ZalbenixResponse(resultData);
                if (!res.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());
                }
                return new JSONObject(res.getResponseData());
            } catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                // 캐시비 앱 처리 에러
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000020, Constant.ERROR_CBAPP_000020_MSG);
            }
        } catch (Throwable undeclared$) {
            // rethrows checked exceptions without declaring them
            throw rethrow$(undeclared$);
        }
    }


    /**
     * inf-hce-00-0101
     * 퍼스 및 이용내역전송
     * @throws ZalbenixException
     */
    public JSONObject sendPurseListSync(String cshbCrdno, JSONArray purseInfoList, JSONArray transList, JSONArray trans2List, JSONArray tollwayList, JSONArray parkingList, String mobTrDvCd, String sesKeyCnt, String multiYn) {
        String resultData;
        ZalbenixResponse res;

        try {
            try {
                // lets the NetworkException catch below compile
                if (false) {
                    throw (NetworkException) null;
                }
                // Built as a JSONObject rather than a string map because the lists are nested
                // arrays. The postMessage overload that takes a JSONObject is used below.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cshbCrdno", cshbCrdno);
                // A null or empty list is left out of the body entirely rather than sent as an
                // empty array, so the server sees no key for it. The same rule holds for the four
                // lists that follow.
                if(purseInfoList != null && purseInfoList.length() > 0)
                    jsonObject.put("purseInfoList", purseInfoList);
                if(transList != null && transList.length() > 0)
                    jsonObject.put("transList", transList);
                if(trans2List != null && trans2List.length() > 0)
                    jsonObject.put("trans2List", trans2List);
                if(tollwayList != null && tollwayList.length() > 0)
                    jsonObject.put("tollwayList", tollwayList);
                if(parkingList != null && parkingList.length() > 0)
                    jsonObject.put("parkingList", parkingList);
                // These three are always put, unlike the lists, and so is cshbCrdno above.
                // org.json removes a key whose value is null, so a null argument still leaves that
                // key out of the body.
                jsonObject.put("mobTrDvCd", mobTrDvCd);
                jsonObject.put("sesKeyCnt", sesKeyCnt);
                jsonObject.put("multiYn", multiYn);

                resultData = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0101", jsonObject);
                res = new ZalbenixResponse(resultData);
                if (!res.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());
                }
                return new JSONObject(res.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                // 캐시비 앱 처리 에러
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000101, Constant.ERROR_CBAPP_000101_MSG);
            }
        } catch (Throwable undeclared$) {
            // rethrows checked exceptions without declaring them
            throw rethrow$(undeclared$);
        }
    }


    /**
     * inf-hce-00-0102
     * 세션키요청
     * @throws ZalbenixException
     */
    public JSONObject requestSessionKey(String cshbCrdno, String mobTrDvCd, String sesKeyCnt) {
        String resultData;
        ZalbenixResponse res;

        try {
            try {
                // lets the NetworkException catch below compile
                if (false) {
                    throw (NetworkException) null;
                }
                // The card number, type code and key count go out as strings exactly as given;
                // sesKeyCnt is not parsed or range-checked here.
                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("cshbCrdno", cshbCrdno);
                headers.put("mobTrDvCd", mobTrDvCd);
                headers.put("sesKeyCnt", sesKeyCnt);

                resultData = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0102", headers);

                res = new ZalbenixResponse(resultData);
                if (!res.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());
                }
                return new JSONObject(res.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000102, Constant.ERROR_CBAPP_000102_MSG);
            }
        } catch (Throwable undeclared$) {
            // rethrows checked exceptions without declaring them
            throw rethrow$(undeclared$);
        }
    }


    /**
     * inf-hce-04-0310
     * 세액공제 등록
     * @throws ZalbenixException
     */
    public JSONObject registerTaxSave(String cshbCrdno, String usrNm, String ciNo, String rgsnoEnc, String indctReqStsCd, String kypdEncYn, String etrChnlMchtNo, String encTypVl, String comSeq) {
        String resultData;
        ZalbenixResponse res;

        try {
            try {
                // lets the NetworkException catch below compile
                if (false) {
                    throw (NetworkException) null;
                }
                // 현재시간 요청날짜.
                String rqstDtti = mFormatter.format(new Date());

                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("cshbCrdno", cshbCrdno);//캐시비카드번호
                headers.put("rqstDtti", rqstDtti);//요청일시
                headers.put("usrNm", usrNm);//사용자이름
                headers.put("ciNo", ciNo);//연계정보
                headers.put("rgsnoEnc", rgsnoEnc);//주민등록번호(RSA암호화)
                headers.put("indctReqStsCd", indctReqStsCd);//국세청 연말정산 간소화 위임 요청 상태 코드
                headers.put("kypdEncYn", kypdEncYn);
                headers.put("etrChnlMchtNo", etrChnlMchtNo);
                headers.put("encTypVl", encTypVl);
                headers.put("comSeq", comSeq);

                resultData = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0310", headers);

                res = new ZalbenixResponse(resultData);
                if (!res.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());
                }
                return new JSONObject(res.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04006, Constant.ERROR_CBAPP_04006_MSG);
            }
        } catch (Throwable undeclared$) {
            // rethrows checked exceptions without declaring them
            throw rethrow$(undeclared$);
        }
    }


    /**
     * inf-hce-04-0320
     * 세액공제 조회
     * @throws ZalbenixException
     */
    public JSONObject getDeductionIsReg(String cshbCrdno) {
        String resultData;
        ZalbenixResponse res;

        try {
            try {
                // lets the NetworkException catch below compile
                if (false) {
                    throw (NetworkException) null;
                }
                // 현재시간 요청날짜.
                String rqstDtti = mFormatter.format(new Date());

                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("cshbCrdno", cshbCrdno);//캐시비카드번호
                headers.put("rqstDtti", rqstDtti);//요청일시

                resultData = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0320", headers);

                res = new ZalbenixResponse(resultData);
                if (!res.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());
                }
                JSONObject obj = new JSONObject(res.getResponseData());
                // Adds the requested card number to the result, replacing any cshbCrdno the server
                // returned.
                obj.put("cshbCrdno", cshbCrdno);
                return obj;
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04005, Constant.ERROR_CBAPP_04005_MSG);
            }
        } catch (Throwable undeclared$) {
            // rethrows checked exceptions without declaring them
            throw rethrow$(undeclared$);
        }
    }


    /**
     * inf-hce-04-0230
     * 사용자코드 존재여부 체크
     * @throws ZalbenixException
     */
    public JSONObject getCheckUserCode(String cshbCrdno, String crdDscTypCd) {
        String resultData;
        ZalbenixResponse res;

        try {
            try {
                // lets the NetworkException catch below compile
                if (false) {
                    throw (NetworkException) null;
                }
                // 현재시간 요청날짜.
                String rqstDtti = mFormatter.format(new Date());

                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("cshbCrdno", cshbCrdno);//캐시비카드번호
                headers.put("rqstDtti", rqstDtti);//요청일시
                headers.put("crdDscTypCd", crdDscTypCd);//카드구분

                resultData = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0230", headers);

                res = new ZalbenixResponse(resultData);
                if (!res.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());
                }
                return new JSONObject(res.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                // Same error code as both signup steps, so a wrapped local failure here cannot be
                // told apart from theirs by code alone.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04004, Constant.ERROR_CBAPP_04004_MSG);
            }
        } catch (Throwable undeclared$) {
            // rethrows checked exceptions without declaring them
            throw rethrow$(undeclared$);
        }
    }


    /**
     * inf-hce-04-0210
     * 캐시비회원가입요청
     * @throws ZalbenixException
     */
    public JSONObject requestSignupInZalbenixStep1(String cshbCrdno, String crdDscTypCd, String bfCrdDscTypCd, String schDvCd, String gradDvCd, String chkNeedYn, String brthMd, String ntEp, String balEp, String pmt, String pmtValue, String type) {
        String resultData;
        ZalbenixResponse res;

        try {
            try {
                // lets the NetworkException catch below compile
                if (false) {
                    throw (NetworkException) null;
                }
                // 현재시간 요청날짜.
                String rqstDtti = mFormatter.format(new Date());

                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("cshbCrdno", cshbCrdno);//캐시비카드번호
                headers.put("rqstDtti", rqstDtti);//요청일시
                headers.put("crdDscTypCd", crdDscTypCd);//카드메모리구분
                headers.put("bfCrdDscTypCd", bfCrdDscTypCd);//변경전카드메모리구분
                headers.put("schDvCd", schDvCd);//학교구분
                headers.put("gradDvCd", gradDvCd);//학년구분
                headers.put("chkNeedYn", chkNeedYn);//안심서비스여부
                headers.put("brthMd", brthMd);//생년월일
                headers.put("ntEp", ntEp);//닉네임
                headers.put("balEp", balEp);//잔액만료예보서비스
                headers.put("pmt", pmt);//보안매체
                headers.put("pmtValue", pmtValue);
                headers.put("type", type);

                resultData = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0210", headers);

                res = new ZalbenixResponse(resultData);
                if (!res.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());
                }
                return new JSONObject(res.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                // Shares ERROR_CBAPP_04004 with getCheckUserCode and the second signup step.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04004, Constant.ERROR_CBAPP_04004_MSG);
            }
        } catch (Throwable undeclared$) {
            // rethrows checked exceptions without declaring them
            throw rethrow$(undeclared$);
        }
    }


    /**
     * inf-hce-04-0220
     * request zalbenix signup
     * @throws ZalbenixException
     */
    public JSONObject requestSignupInZalbenixStep2(String cshbCrdno, String crdDscTypCd, String bfCrdDscTypCd, String rpnsNtEpnm, String appUptYn, String schDcCd, String gnbeCd) {
        String resultData;
        ZalbenixResponse res;
        try {
            try {
                // lets the NetworkException catch below compile
                if (false) {
                    throw (NetworkException) null;
                }
                // The map is created before the timestamp is taken, but field order still follows
                // the put calls below.
                Map<String, String> headers = new LinkedHashMap<>();
                // 현재시간 요청날짜.
                String rqstDtti = mFormatter.format(new Date());

                headers.put("cshbCrdno", cshbCrdno);//캐시비카드번호
                headers.put("rqstDtti", rqstDtti);//요청일시
                headers.put("crdDscTypCd", crdDscTypCd);//카드메모리구분
                headers.put("bfCrdDscTypCd", bfCrdDscTypCd);//변경전카드메모리구분
                headers.put("brthMd", rpnsNtEpnm);//생년월일
                headers.put("appUptYn", appUptYn);
                // The parameters schDcCd and gnbeCd go out under the keys schDvCd and gradDvCd,
                // the same keys the first signup step uses.
                headers.put("schDvCd", schDcCd);
                headers.put("gradDvCd", gnbeCd);

                resultData = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0220", headers);
                res = new ZalbenixResponse(resultData);
                if (!res.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());
                }
                return new JSONObject(res.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04004, Constant.ERROR_CBAPP_04004_MSG);
            }
        } catch (Throwable undeclared$) {
            // rethrows checked exceptions without declaring them
            throw rethrow$(undeclared$);
        }
    }


    /**
     * inf-hce-01-0202
     * 창구및LOS 신용카드 및 폰빌 충전 ==> 제휴사 - 신용카드
     * @throws ZalbenixException
     */
    public JSONObject setChargePaymentCreditCardPartners(String cshbCrdno, String chargRqstAmt, String chargFeeAmt, String chargSttAmt, String trBfBam, String mobSttMeanCd, String etrChnlMchtNo, String mchtNo, String mobChargTrKndCd, String stcoKeyVl, String autoChargAmt, String autoChargStgupAmt, String crdKnd, String rgsno, String sttCrdPswd, String sttCrdVldPrid, String crdtCrdno, String cavvRsltVl, String xidVl, String cvc2Vl, String otcNo, String comSeq, String kypdEncYn, String stcoNm, String rsaEncYn) {
        String resultData;
        ZalbenixResponse res;

        try {
            // 현재시간 요청날짜.
            String trRqstDtti = mFormatter.format(new Date());

            Map<String, String> headers = new LinkedHashMap<>();
            try {
                // lets the NetworkException catch below compile
                if (false) {
                    throw (NetworkException) null;
                }
                headers.put("cshbCrdno", cshbCrdno);//캐시비카드번호
                headers.put("trRqstDtti", trRqstDtti);//거래 요청 일시(PK)
                headers.put("chargRqstAmt", chargRqstAmt);//충전 요청 금액
                headers.put("chargFeeAmt", chargFeeAmt);//충전 수수료 금액
                headers.put("chargSttAmt", chargSttAmt);//충전 결제 금액
                headers.put("trBfBam", trBfBam);//거래 전 잔액
                headers.put("mobSttMeanCd", mobSttMeanCd);//모바일 결제 수단 코드
                headers.put("etrChnlMchtNo", etrChnlMchtNo);//입력채널 가맹점 번호
                headers.put("mchtNo", mchtNo);//가맹점  번호
                headers.put("mobChargTrKndCd", mobChargTrKndCd);//모바일충전 거래 종류 코드
                headers.put("stcoKeyVl", stcoKeyVl);//스테코 키 값
                headers.put("autoChargAmt", autoChargAmt);//자동충전 금액
                headers.put("autoChargStgupAmt", autoChargStgupAmt);//자동충전 설  금액
                headers.put("crdKnd", crdKnd);//카드종류
                headers.put("rgsno", rgsno);//등록번호
                headers.put("sttCrdPswd", sttCrdPswd);//결제카드      패스워드
                headers.put("sttCrdVldPrid", sttCrdVldPrid);//결제카드 유효기간
                headers.put("crdtCrdno", crdtCrdno);//신용카드번호
                headers.put("cavvRsltVl", cavvRsltVl);//인증결과 데이터
                headers.put("xidVl", xidVl);//거래번호
                headers.put("cvc2Vl", cvc2Vl);//보안코드
                headers.put("otcNo", otcNo);//할부개월수
                headers.put("comSeq", comSeq);
                headers.put("kypdEncYn", kypdEncYn);
                headers.put("stcoNm", stcoNm);
                headers.put("rsaEncYn", rsaEncYn);

                resultData = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0202", headers);

                res = new ZalbenixResponse(resultData);
                if (!res.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());
                }
                // The not-enough-balance flag is cleared once the response code passes, before the
                // response data is parsed. A parse failure on the next line still leaves it
                // cleared.
                TLTransHce.INSTANCE.setNotEnoughBalance(false);
                return new JSONObject(res.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010202, Constant.ERROR_CBAPP_010202_MSG);
            }
        } catch (Throwable undeclared$) {
            // rethrows checked exceptions without declaring them
            throw rethrow$(undeclared$);
        }
    }


    /**
     * inf-hce-01-0205
     * 창구 LOS 폰빌 조회요청
     * response url is a web url you should call from webview
     * @throws ZalbenixException
     */
    public String setChargePaymentPhonebill(String cshbCrdno, String chargRqstAmt, String chargFeeAmt, String chargSttAmt, String trBfBam, String mobSttMeanCd, String etrChnlMchtNo, String mchtNo, String mobChargTrKndCd, String autoChargAmt, String autoChargStgupAmt, String kypdEncYn, String mobCtfctMeanDvCd, String smpSttUseYn, String chargPswd, String autoChargUpdTry, String stcoKeyVl, String trsmTccMobDvCd) {
        String resultData;
        ZalbenixResponse res;

        try {
            try {
                // lets the NetworkException catch below compile
                if (false) {
                    throw (NetworkException) null;
                }
                // 현재시간 요청날짜.
                String trRqstDtti = mFormatter.format(new Date());

                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("cshbCrdno", cshbCrdno);//캐시비카드번호
                headers.put("trRqstDtti", trRqstDtti);//거래 요청 일시
                headers.put("chargRqstAmt", chargRqstAmt);//충전요청금액
                headers.put("chargFeeAmt", chargFeeAmt);//충전수수료금액
                headers.put("chargSttAmt", chargSttAmt);//충전결제금액
                headers.put("trBfBam", trBfBam);//거래 전 잔액
                headers.put("mobSttMeanCd", mobSttMeanCd);//모바일 결제 수단 코드
                headers.put("etrChnlMchtNo", etrChnlMchtNo);//입력채널 가맹점 번호
                headers.put("mchtNo", mchtNo);//가맹점  번호
                headers.put("mobChargTrKndCd", mobChargTrKndCd);//모바일충전,거래  종류 코드
                headers.put("autoChargAmt", autoChargAmt);//자동충전 금액
                headers.put("autoChargStgupAmt", autoChargStgupAmt);//자동충전 설정 금액
                headers.put("kypdEncYn", kypdEncYn);
                headers.put("mobCtfctMeanDvCd", mobCtfctMeanDvCd);//모바일인증수단구분코드
                headers.put("smpSttUseYn", smpSttUseYn);
                headers.put("chargPswd", chargPswd);//충전비밀번호
                headers.put("autoChargUpdTry", autoChargUpdTry);//자동충전갱신시도
                headers.put("stcoKeyVl", stcoKeyVl);//스테코 키 값
                headers.put("trsmTccMobDvCd", trsmTccMobDvCd);//전송통신망      휴대폰 구분 코드

                resultData = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0205", headers);

                res = new ZalbenixResponse(resultData);
                if (!res.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());
                }
                // Cleared before the URL is built. If any key read below is missing, getString
                // throws and the caller gets ERROR_CBAPP_01034, but the flag stays cleared.
                TLTransHce.INSTANCE.setNotEnoughBalance(false);
                JSONObject jsonObject = new JSONObject(res.getResponseData());
                // The result is a URL for a webview, not JSON. It reads pgMchtId2, chargSttAmt,
                // sttGdsNm, chargMobTrNo and cshbCrdno from the response. chargMobTrNo goes out as
                // chargTrMngNo, and autoPay takes the caller's autoChargUpdTry. MC_No and
                // MC_FIXCOMMID come from the device through mContext. The mobSttMeanCd value is
                // Common.PAY_METHOD_CODE, not the parameter of that name.
                return "https://mob.chargeservice.example:60009/inetcharg/initialMobilians.do?pgMchtId2=" + jsonObject.getString("pgMchtId2") +
                        "&chargSttAmt=" + jsonObject.getString("chargSttAmt") + "&sttGdsNm=" + jsonObject.getString("sttGdsNm") +
                        "&chargTrMngNo=" + jsonObject.getString("chargMobTrNo") + "&autoPay=" + autoChargUpdTry + "&cshbCrdNo=" +
                        jsonObject.getString("cshbCrdno") +"&MC_No=" + Utility.getPhoneNumber(mContext)
                                + "&MC_FIXCOMMID=" + Utility.getTelecomName(Utility.getTelecomCode(mContext)) + "&mobSttMeanCd=" + Common.PAY_METHOD_CODE;
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01034, Constant.ERROR_CBAPP_01034_MSG);
            }
        } catch (Throwable undeclared$) {
            // rethrows checked exceptions without declaring them
            throw rethrow$(undeclared$);
        }
    }


    /**
     * inf-hce-01-0208
     * 휴대폰 인증 완료 후 db update
     * @throws ZalbenixException
     */
    public JSONObject setMobiliancePhoneBillDbUpdate(String chargMobTrNo, String cshbCrdno, String chargRqstAmt, String chargFeeAmt, String chargSttAmt, String trBfBam, String cmprgMchtId, String cmprgSrvcId, String cmprgRspCd, String cmprgRspMsg, String cmprgOrdrNo, String cmprgTrAprno, String autoSttCtfctKeyVl, String mchtNo, String stcoKeyVl, String mobChargTrKndCd, String autoChargAmt, String autoChargStgupAmt, String smpSttUseYn, String mobSttMeanCd, String etrChnlMchtNo, String chargPswd) {
        String resultData;
        ZalbenixResponse res;
        try {
            try {
                // lets the NetworkException catch below compile
                if (false) {
                    throw (NetworkException) null;
                }
                // 현재시간 요청날짜.
                String trRqstDtti = mFormatter.format(new Date());

                // trRqstDtti here is a fresh stamp taken for this call, not the one sent with
                // inf-hce-01-0205. The caller supplies chargMobTrNo, which the phone-bill URL
                // carried as chargTrMngNo.
                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("trRqstDtti", trRqstDtti);//거래 요청 일시(PK)
                headers.put("chargMobTrNo", chargMobTrNo);//모바일충전 거래번호
                headers.put("cshbCrdno", cshbCrdno);//캐시비카드번호
                headers.put("chargRqstAmt", chargRqstAmt);//충전 요청 금액
                headers.put("chargFeeAmt", chargFeeAmt);//충전 수수료 금액
                headers.put("chargSttAmt", chargSttAmt);//충전 결제 금액
                headers.put("trBfBam", trBfBam);//거래 전 잔액
                headers.put("cmprgMchtId", cmprgMchtId);
                headers.put("cmprgSrvcId", cmprgSrvcId);
                headers.put("cmprgRspCd", cmprgRspCd);
                headers.put("cmprgRspMsg", cmprgRspMsg);
                headers.put("cmprgOrdrNo", cmprgOrdrNo);
                headers.put("cmprgTrAprno", cmprgTrAprno);
                headers.put("autoSttCtfctKeyVl", autoSttCtfctKeyVl);//자동결제인증키
                headers.put("mchtNo", mchtNo);//가맹점 번호
                headers.put("stcoKeyVl", stcoKeyVl);//스테코 키 값
                headers.put("mobChargTrKndCd", mobChargTrKndCd);//모바일충전 거래 종류 코드
                headers.put("autoChargAmt", autoChargAmt);//자동충전 금액
                headers.put("autoChargStgupAmt", autoChargStgupAmt);//자동충전 설정 금액
                headers.put("smpSttUseYn", smpSttUseYn);//간편결제사용 여부
                headers.put("mobSttMeanCd", mobSttMeanCd);//모바일 결제 수단 코드
                headers.put("etrChnlMchtNo", etrChnlMchtNo);//입력채널 가맹점 번호
                headers.put("chargPswd", chargPswd);//충전비밀번호

                resultData = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0208", headers);

                res = new ZalbenixResponse(resultData);
                // Only this interface also accepts the six-digit "000000" as success. Every other
                // method requires the ten-digit "0000000000".
                if (!res.getResponseCode().equals("0000000000") && !res.getResponseCode().equals("000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());
                }
                return new JSONObject(res.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01066, Constant.ERROR_CBAPP_01066_MSG);
            }
        } catch (Throwable undeclared$) {
            // rethrows checked exceptions without declaring them
            throw rethrow$(undeclared$);
        }
    }


    public JSONArray requestTransportation(final JSONArray phoneInfo) {
        try {
            try {
                String rawString = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0130", phoneInfo);
                ZalbenixResponse response = new ZalbenixResponse(rawString);

                // Success is only the exact ten-zero response code; any other code becomes a
                // ZalbenixException carrying the server's own code and message.
                if (!response.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());
                } else {
                    return new JSONArray(response.getResponseData());
                }

            } catch (NetworkException e) {
                // NetworkException and ZalbenixException must be caught ahead of Exception, or the
                // server error above would be rewrapped under the generic API code.
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // Anything else, such as unparseable response data, is reported under the 990130
                // code with the exception's log text appended.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_990130, Constant.ERROR_CBAPP_990130_MSG);
            }
        } catch (Throwable undeclared$) {
            // passes checked exceptions on without declaring them
            throw rethrow$(undeclared$);
        }
    }


    public String getMonthlyUseListInZalbenix(String cardNo, String startDate, String endDate, String selectPos
            , String showCount, boolean debugMode) {
        try {
            try {
                // LinkedHashMap keeps the fields in the order they are put.
                Map<String, String> sendMsg = new LinkedHashMap<>();
                sendMsg.put("cshbCrdno", cardNo);        // 카드번호
                sendMsg.put("trStrtDt", startDate);                // 조회시작일
                sendMsg.put("trEndDt", endDate);                    // 조회종료일
                sendMsg.put("inqPag", selectPos);                // 조회페이지
                sendMsg.put("pagSz", showCount);                // 페이지당 건수
                // "2" is sent when debugMode is true, "1" otherwise.
                sendMsg.put("inqDvCd", debugMode ? "2" : "1");    // 조회구분

                String rawString = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0137", sendMsg);
                ZalbenixResponse response = new ZalbenixResponse(rawString);
                if (!response.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());
                } else {
                    JSONObject jsonData = new JSONObject(response.getResponseData());

                    JSONObject resultData = new JSONObject();
                    JSONObject bodyData = new JSONObject();
                    // Each server field is copied as a string under a Korean key; a missing field
                    // makes getString throw, which ends in the 99002 exception.
                    bodyData.put("전체건수", jsonData.getString("tcnt"));
                    bodyData.put("전체페이지", jsonData.getString("allPag"));
                    bodyData.put("총사용금액", jsonData.getString("tAmt"));
                    bodyData.put("현재건수", jsonData.getString("psntCnt"));
                    bodyData.put("현재페이지", jsonData.getString("psntPag"));
                    resultData.put("정보", bodyData);

                    // The list key "목록" is only present when psntCnt is above zero, so callers
                    // must handle a result holding just "정보". A non-numeric psntCnt fails here and
                    // is reported as 99002.
                    if (Integer.parseInt(jsonData.getString("psntCnt")) > 0) {
                        JSONArray infoList = new JSONArray();
                        // trInf arrives as a JSON string and is parsed a second time.
                        JSONArray jsonList = new JSONArray(jsonData.getString("trInf"));
                        int psnCount = Integer.parseInt(jsonData.getString("psntCnt"));
                        // Exactly psntCnt entries are read. If trInf holds fewer, get(i) throws
                        // and the call fails with 99002. Extra entries are left out.
                        for (int i = 0; i < psnCount; i++) {
                            JSONObject element = new JSONObject();
                            JSONObject infoData = new JSONObject(jsonList.get(i).toString());
                            element.put("사용금액", infoData.getString("trAmt"));            // 거래금액
                            element.put("사용일시", infoData.getString("trDtti"));            // 거래일시
                            element.put("구분", infoData.getString("useTrDvCd"));            // 사용거래구분코드
                            element.put("사용처1", infoData.getString("useTrInfNm1"));        // 사용처명1
                            // Only the second place name is optional and becomes "" when absent.
                            // All other entry fields are required.
                            element.put("사용처2", infoData.has("useTrInfNm2") ? infoData.getString("useTrInfNm2") : "");        // 사용처명2
                            infoList.put(element);
                        }
                        resultData.put("목록", infoList);
                    }

                    return resultData.toString();
                }

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99002, Constant.ERROR_CBAPP_99002_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    public JSONObject sendErrorLogReport(String cardNo, String trNumber, String trType, String sValue) {
        try {
            try {
                Map<String, String> sendMsg = new LinkedHashMap<>();
                sendMsg.put("cshbCrdno", cardNo);        // 카드번호
                sendMsg.put("mobTrNo", trNumber);                // 모바일거래번호
                sendMsg.put("mobTrDvCd", trType);                // 모바일거래코드
                sendMsg.put("mobLogApduErr", sValue);                // APDU 오류 로그

                String rawString = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0201", sendMsg);
                ZalbenixResponse response = new ZalbenixResponse(rawString);
                if (!response.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());
                } else {
                    // On success the response data is not read, and an empty object is returned.
                    return new JSONObject();
                }

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // Local failures here share the 990130 code and message with
                // requestTransportation.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_990130, Constant.ERROR_CBAPP_990130_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    public JSONObject getChargeMethodList(String cardNo, String prodCode) {
        try {
            try {
                Map<String, String> sendMsg = new LinkedHashMap<>();
                sendMsg.put("cshbCrdno", cardNo);        // 카드번호
                sendMsg.put("mobPdpmCd", prodCode);                // 모바일상품코드

                String rawString = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0140", sendMsg);
                ZalbenixResponse response = new ZalbenixResponse(rawString);
                if (!response.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());
                } else {
                    return new JSONObject(response.getResponseData());
                }

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99011, Constant.ERROR_CBAPP_99011_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }



    /**
     * Returns either the raw genlFeeInf of the row whose mchtNo equals aprsMchtNo, or a JSON array
     * string of every other matching row. aprsMchtNo must not be null. A null value fails at the
     * mchtNo comparison and surfaces as ERROR_CBAPP_99026. NetworkException and ZalbenixException
     * pass through unchanged. Any other failure, such as a missing required key, unparsable JSON
     * or a non-numeric fee, becomes ERROR_CBAPP_99026.
     */
    public String getFeeInfoInApp(String keyVl, String incMchtNo, String mobSttMeanCd, String feeInfVer, int amount, String cshbCrdDvCd, String aprsMchtNo) {
        try {
        JSONArray aFeeList    = new JSONArray();

        try{
            String requestDate = mFormatter.format(new Date());

            Map<String, String> reqMap = new LinkedHashMap<>();
            reqMap.put("cshbCrdno", keyVl);
            reqMap.put("rqstDtti", requestDate);
            reqMap.put("etrChnlMchtNo", incMchtNo);
            reqMap.put("mobSttMeanCd", mobSttMeanCd);
            reqMap.put("feeInfVer", feeInfVer);
            // The vrfcTestYn flag is "Y" only when the stored server type is "S". getFeeInfo sends
            // no such flag.
            if("S".equals(LocalPreference.getServerType(mContext))) {
                reqMap.put("vrfcTestYn", "Y");
            }else{
                reqMap.put("vrfcTestYn", "N");
            }
            reqMap.put("cshbCrdDvCd", cshbCrdDvCd);

            // LinkedHashMap keeps the fields in the order they were put.
            String responseData = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0300", reqMap);

            ZalbenixResponse cardResponse = new ZalbenixResponse(responseData);
            // Only "0000000000" counts as success. Any other code is rethrown with the server's
            // own code and message.
            if(!cardResponse.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, cardResponse.getResponseCode(), cardResponse.getResponseMsg());
            }

            JSONArray feeInfoArr = new JSONArray(cardResponse.getResponseData());

            for(int i = 0; i < feeInfoArr.length(); i++) {
                JSONObject feeJData = new JSONObject();

                JSONObject feeJson = new JSONObject(String.valueOf(feeInfoArr.get(i)));

                // Only rows with feeOcDvCd "4102" are kept. When aprsMchtNo is "BC", only rows
                // with the one merchant number checked below are kept.
                if (!"4102".equals(feeJson.getString("feeOcDvCd"))) continue;

            // BC 카드 결제시 ..
                if ("BC".equals(aprsMchtNo) && !"1022109387".equals(feeJson.getString("mchtNo"))) continue;


                // This test runs before any of the row is built. A match returns at once and drops
                // the rows already collected. optString gives "" when genlFeeInf is absent.
                if (aprsMchtNo.equals(feeJson.getString("mchtNo"))){
                    String jsonData = feeJson.optString("genlFeeInf");
                    return jsonData;
                }

                feeJData.put("가맹점명", feeJson.getString("mchtNm"));
                feeJData.put("가맹점코드", feeJson.getString("mchtNo"));
                feeJData.put("체크가맹점코드", (feeJson.has("chcrdMchtNo")) ? feeJson.getString("chcrdMchtNo") : "");
                feeJData.put("후불형가맹점코드", (feeJson.has("dpmMchtNo")) ? feeJson.getString("dpmMchtNo") : "");
                feeJData.put("카드사키값", feeJson.getString("cdcoKeyVl"));
                feeJData.put("결제수단코드", feeJson.getString("mobSttMeanCd"));
                feeJData.put("선불지원여부", feeJson.getString("genlSttUseYn"));
                feeJData.put("선불형수수료", (feeJson.has("genlFeeInf")) ? feeJson.getString("genlFeeInf") : "");


                if(feeJson.has("genlFeeInf")){
                    String feeInfo = feeJson.getString("genlFeeInf");
                    //선불 수수료 - 결제금액
                    if("A".equals(feeJson.getString("genlFeeCalTypCd")) || "C".equals(feeJson.getString("genlFeeCalTypCd"))){
                        feeJData.put("선불형수수료타입", "1"); //0:고정 1:정률
                        if (!TextUtils.isEmpty(feeInfo)){
                            // A type of "A" or "C" means the fee is a percentage of amount, cut to
                            // an int. For example, 1234 at "1.5" gives 18.51, which becomes 18,
                            // and the total is "1252". An empty fee string sets only the type,
                            // with no amount keys.
                            int itemFee = (int)(amount * (Double.valueOf(feeInfo)/100.0));
                            feeJData.put("선불형수수료금액", String.valueOf(itemFee));
                            feeJData.put("선불형결제금액", itemFee + amount + "");

                        }
                    }else{
                        feeJData.put("선불형수수료타입", "0");

                        //선불 수수료 - 단건 수수료
                        if (!TextUtils.isEmpty(feeInfo)) {
                            feeJData.put("선불형수수료금액", feeInfo);
                            feeJData.put("선불형결제금액", (int)(Double.valueOf(feeInfo) + amount) + "");
                        }
                    }
                }
                feeJData.put("선불형체크수수료", (feeJson.has("chcrdFeeInf")) ? feeJson.getString("chcrdFeeInf") : "");


                if(feeJson.has("chcrdFeeInf")){
                    String feeInfo = feeJson.getString("chcrdFeeInf");
                    //체크 수수료 - 결제금액
                    if("A".equals(feeJson.getString("chcrdFeeCalTypCd")) || "C".equals(feeJson.getString("chcrdFeeCalTypCd"))){
                        feeJData.put("선불형체크수수료타입", "1");
                        if(!TextUtils.isEmpty(feeInfo)) {
                            int itemFee = (int)(amount * (Double.valueOf(feeInfo)/100.0));
                            feeJData.put("선불형체크수수료금액", String.valueOf(itemFee));
                            feeJData.put("선불형체크결제금액", itemFee + amount + "");
                        }
                    }else{
                        feeJData.put("선불형체크수수료타입", "0");

                        //체크 수수료 - 단건 수수료
                        if(!TextUtils.isEmpty(feeInfo)){
                            feeJData.put("선불형체크수수료금액", feeInfo);
                            feeJData.put("선불형체크결제금액", (int)(Double.valueOf(feeInfo) + amount) + "");
                        }
                    }
                }


                feeJData.put("자동충전지원여부", (feeJson.has("autoSttUseYn")) ? feeJson.getString("autoSttUseYn") : "");
                feeJData.put("자동충전가맹점코드", (feeJson.has("autoMchtNo")) ? feeJson.getString("autoMchtNo") : "");
                feeJData.put("자동충전수수료", (feeJson.has("autoFeeInf")) ? feeJson.getString("autoFeeInf") : "");

                if(feeJson.has("autoFeeInf")){
                    String feeInfo = feeJson.getString("autoFeeInf");
                    //자동충전 수수료 - 결제금액
                    if("A".equals(feeJson.getString("autoFeeCalTypCd")) || "C".equals(feeJson.getString("autoFeeCalTypCd"))){
                        feeJData.put("자동충전수수료타입", "1"); //0:고정 1:정률
                        if(!TextUtils.isEmpty(feeInfo)) {
                            int itemFee = (int)(amount * (Double.valueOf(feeInfo)/100.0));
                            feeJData.put("자동충전수수료금액", String.valueOf(itemFee));
                            feeJData.put("자동충전결제금액",itemFee + amount + "");
                        }
                    }else{
                        feeJData.put("자동충전수수료타입", "0");

                        //자동충전 수수료 - 단건 수수료
                        if(!TextUtils.isEmpty(feeInfo)){
                            feeJData.put("자동충전수수료금액", feeInfo);
                            feeJData.put("자동충전결제금액",(int)(Double.valueOf(feeInfo) + amount) + "");
                        }
                    }
                }

                feeJData.put("후불형지원여부", feeJson.getString("dpmSttUseYn"));
                feeJData.put("후불형수수료", (feeJson.has("dpmFeeInf")) ? feeJson.getString("dpmFeeInf") : "");
                if(feeJson.has("dpmFeeInf")){
                    String feeInfo = feeJson.getString("dpmFeeInf");
                    if("A".equals(feeJson.getString("dpmFeeCalTypCd")) || "C".equals(feeJson.getString("dpmFeeCalTypCd"))){
                        feeJData.put("후불형수수료타입", "1");
                        if(!TextUtils.isEmpty(feeInfo)) {
                            // Unlike the other fee kinds, the post-paid rate branch stores only
                            // the fee and no total.
                            int itemFee = (int)(amount * (Double.valueOf(feeInfo)/100.0));
                            feeJData.put("후불수수료금액", String.valueOf(itemFee));
                        }
                    }else{
                        feeJData.put("후불형수수료타입", "0");
                        if(!TextUtils.isEmpty(feeInfo)){
                            feeJData.put("후불수수료금액", feeInfo);
                        }
                    }
                }
                feeJData.put("후불형한도금액", (feeJson.has("dpmLimitAmt")) ? feeJson.getString("dpmLimitAmt") : "");
                feeJData.put("이미지", "https://mob.transit-card.example:60010/evntDownloadFile.do?requestedFile="+(feeJson.has("imgApnFileMngNo") ? feeJson.getString("imgApnFileMngNo") : ""));
                if(feeJson.has("ppmSttTypCd")) {
                    // A missing or empty ppmSttTypCd becomes "1".
                    feeJData.put("선불결제유형코드", "".equals(feeJson.getString("ppmSttTypCd")) ? "1" :feeJson.getString("ppmSttTypCd"));

				} else {
					feeJData.put("선불결제유형코드", "1");
				}

                if(feeJson.has("adnMchtIncsYn")){
                    if("Y".equals(feeJson.getString("adnMchtIncsYn"))){
                        // A failure in this list is caught here and does not fail the row. The row
                        // is still added with "부가가맹점리스트" left out, and any entries parsed so far
                        // are dropped.
                        try {
                            JSONArray adnMchtList = new JSONArray();
                            JSONArray arrAdnMcht = new JSONArray(feeJson.getString("adnPpmMchtList"));
                            for(int x = 0 ; x < arrAdnMcht.length() ; x++){
                                JSONObject objAdnMcht = arrAdnMcht.getJSONObject(x);
                                JSONObject objFee = new JSONObject();

                                objFee.put("가맹점명", objAdnMcht.getString("mchtNm"));
                                objFee.put("가맹점코드", objAdnMcht.getString("mchtNo"));
                                objFee.put("카드사키값", objAdnMcht.getString("cdcoKeyVl"));
                                objFee.put("선불결제유형코드", objAdnMcht.optString("ppmSttTypCd"));
                                objFee.put("선불형수수료", objAdnMcht.getString("feeInf"));

                                if ("A".equals(objAdnMcht.getString("feeCalTypCd")) || "C".equals(objAdnMcht.getString("feeCalTypCd"))) {
                                    objFee.put("선불형수수료타입", "1");
                                } else {
                                    objFee.put("선불형수수료타입", "0");
                                }

                                objFee.put("체크가맹점코드", objAdnMcht.getString("chcrdMchtNo"));
                                objFee.put("선불형체크수수료", objAdnMcht.getString("chcrdFeeInf"));

                                if ("A".equals(objAdnMcht.getString("chcrdFeeCalTypCd")) || "C".equals(objAdnMcht.getString("chcrdFeeCalTypCd"))) {
                                    objFee.put("선불형체크수수료타입", "1");
                                } else {
                                    objFee.put("선불형체크수수료타입", "0");
                                }

                                adnMchtList.put(objFee);
                            }
                            feeJData.put("부가가맹점리스트", adnMchtList);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    // The flag is copied as received even when the list above failed. A missing
                    // key gives "N".
                    feeJData.put("부가가맹점포함여부", feeJson.getString("adnMchtIncsYn"));
                }else{
                    feeJData.put("부가가맹점포함여부", "N");
                }
                // There is no default case, so "BC회원사코드" is set only for the listed cdcoKeyVl
                // values.
                switch (feeJson.getString("cdcoKeyVl")){
                    case "10221093871" :
                        feeJData.put("BC회원사코드", "03");
                        break;
                    case "10221093876" :
                        feeJData.put("BC회원사코드", "50");
                        break;
                    case "10221093872" :
                        feeJData.put("BC회원사코드", "23");
                        break;
                    case "10221093873" :
                        feeJData.put("BC회원사코드", "31");
                        break;
                    case "10221093874" :
                        feeJData.put("BC회원사코드", "39");
                        break;
                    case "10221093875" :
                        feeJData.put("BC회원사코드", "32");
                        break;
                    case "10221093877" :
                        feeJData.put("BC회원사코드", "20");
                        break;
                    case "10221093878" :
                        feeJData.put("BC회원사코드", "25");
                        break;
                    case "10221093879" :
                        feeJData.put("BC회원사코드", "11");
                        break;
                }

                DebugLog.d("FeeInfo", feeJData.toString());
                // A row reaches the list only after every required getString succeeds. These keys
                // are mchtNm, mchtNo, cdcoKeyVl, mobSttMeanCd, genlSttUseYn, dpmSttUseYn, and each
                // fee type code whose fee key is present.
                aFeeList.put(feeJData);
            }
        } catch (NetworkException ex) {
            throw ex;
        } catch (ZalbenixException ex) {
            throw ex;
        } catch (Exception ex){
            ex.printStackTrace();
            // The cause is only printed. Callers see the fixed 99026 code and message.
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99026, Constant.ERROR_CBAPP_99026_MSG);
        }

        return aFeeList.toString();
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }


    /**
     * Sends the same request as getFeeInfoInApp, without vrfcTestYn, and returns the server's rows
     * unfiltered. Errors are mapped the same way, except that other exceptions are not printed.
     */
    public JSONArray getFeeInfo(String keyVl, String incMchtNo, String mobSttMeanCd, String feeInfVer, String cshbCrdDvCd) {
        try {
        try{
            String requestDate = mFormatter.format(new Date());

            Map<String, String> reqMap = new LinkedHashMap<>();
            reqMap.put("cshbCrdno", keyVl);
            reqMap.put("rqstDtti", requestDate);
            reqMap.put("etrChnlMchtNo", incMchtNo);
            reqMap.put("mobSttMeanCd", mobSttMeanCd);
            reqMap.put("feeInfVer", feeInfVer);
            reqMap.put("cshbCrdDvCd", cshbCrdDvCd);

            String responseData = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0300", reqMap);

            ZalbenixResponse cardResponse = new ZalbenixResponse(responseData);
            if(!cardResponse.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, cardResponse.getResponseCode(), cardResponse.getResponseMsg());
            }

            // A response body that is not a JSON array is reported as ERROR_CBAPP_99026.
            return new JSONArray(cardResponse.getResponseData());
        } catch (NetworkException ex) {
            throw ex;
        } catch (ZalbenixException ex) {
            throw ex;
        } catch (Exception ex){
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99026, Constant.ERROR_CBAPP_99026_MSG);
        }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }



    /**
     * 수수료 정책 정보를 요청한다.
     *
     * @param cshbCrdNo
     *            캐쉬비 카드 번호
     * @param etrChnlMchtNo
     *            거래채널를 구분한다.07:HCE 거래
     * @param mobSttMeanCd
     *            01:스마트폰, 02:교통카드
     * @param feeInfVer
     *            수수료 정보 버전
     * @param cshbCrdDvCd
     *            카드 구분 코드 01:일반형
     * @param vrfcTestYn
     *            Y:검증모드 실행,N:검증모드 실행시 프로세스 중간에 검증 정보 출력
     * @return The JSONArray contains below items.
     *         <ul>
     *         <li>:itemPrefix:DEF 수수료 구분 코드
     *         <li>:itemPrefix:MID 수수료 중분류 코드
     *         <li>:itemPrefix:FROM 시작 금액
     *         <li>:itemPrefix:TO 완료 금액
     *         <li>:itemPrefix:FEE 수수료
     *         <li>:itemPrefix:FEERATE 수수료 비율
     *         </ul>
     *
     * @throws NetworkException
     * @throws ZalbenixException
     */
    public JSONArray getFeeInfo(String cshbCrdNo, String etrChnlMchtNo, String mobSttMeanCd, String feeInfVer, String cshbCrdDvCd, String vrfcTestYn) {

        // The outer try only lets checked exceptions leave a method that declares none. The inner
        // try sorts each failure into an error code.
        try {
            try {
                // 선언되지 않은 검사 예외를 아래 catch 절에서 받을 수 있도록 한다.
                if (false) {
                    throw (NetworkException) null;
                }
                // 전송 전문 데이터를 조합한다.
                String rqstDtti = mFormatter.format(new Date());

                // LinkedHashMap keeps the put order, so the parameters reach postMessage in the
                // order listed here. The key is cshbCrdno with a lowercase n, unlike the parameter
                // name.
                Map<String, String> params = new LinkedHashMap<String, String>();
                params.put("cshbCrdno", cshbCrdNo);
                params.put("rqstDtti", rqstDtti);
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("feeInfVer", feeInfVer);
                params.put("cshbCrdDvCd", cshbCrdDvCd);
                params.put("vrfcTestYn", vrfcTestYn);

                // 서버 접속
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0300", params);

                // 응답 전문 처리
                ZalbenixResponse cbResponse = new ZalbenixResponse(response);
                // Only this exact ten-character code counts as success. If the code is null,
                // equals throws NullPointerException, and the generic catch below reports that as
                // ERROR_API.
                if (!cbResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, cbResponse.getResponseCode(), cbResponse.getResponseMsg());
                }

                // The data part must be JSON array text. Object text or malformed text throws
                // JSONException and ends as ERROR_CBAPP_99026.
                return new JSONArray(cbResponse.getResponseData());

            } catch (NetworkException e) {
                // NetworkException and ZalbenixException are rethrown unchanged, so the server's
                // code and message reach the caller. These catches must stay ahead of the
                // Exception catch, or it would wrap them.
                throw e;

            } catch (ZalbenixException e) {
                throw e;

            } catch(Exception e) {
                // Any other failure, such as a parse error, becomes ERROR_API with a code fixed
                // for this method. Only that code and its message reach the caller.
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99026, Constant.ERROR_CBAPP_99026_MSG);
            }
        } catch (Throwable undeclared$) {
            // 검사 예외를 선언 없이 그대로 호출자에게 전달한다.
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 수수료 정책 정보를 요청한다.
     *
     * @param cshbCrdNo
     *            캐쉬비 카드 번호
     * @param etrChnlMchtNo
     *            거래채널를 구분한다.07:HCE 거래
     * @param mobSttMeanCd
     *            01:스마트폰, 02:교통카드
     * @param feeInfVer
     *            수수료 정보 버전
     * @param cshbCrdDvCd
     *            카드 구분 코드 01:일반형
     * @param resultCode
     *            대분류 코드

     * @return 수수료 정보
     *
     * @throws NetworkException
     * @throws ZalbenixException
     */
    public String getFeeInfo(String cshbCrdNo, String etrChnlMchtNo, String mobSttMeanCd, String feeInfVer, String cshbCrdDvCd, int resultCode, String pratnCshbCrdno) {
        try {
            try {
                // Both guards are needed so that both catch clauses compile, whatever
                // getFeeInfoInApp declares. The branches never run.
                if (false) {
                    throw (NetworkException) null;
                }
                if (false) {
                    throw (ZalbenixException) null;
                }
                // getFeeInfoInApp takes resultCode before cshbCrdDvCd, the reverse of this
                // method's parameter order. Keep that order when editing either signature.
                return getFeeInfoInApp(cshbCrdNo, etrChnlMchtNo, mobSttMeanCd, feeInfVer, resultCode, cshbCrdDvCd, pratnCshbCrdno);
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch(Exception e) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99026, Constant.ERROR_CBAPP_99026_MSG);
            }
        } catch (Throwable undeclared$) {
            // The throw in front of the call marks this path as never completing normally, so no
            // return is needed after the catch.
            throw rethrow$(undeclared$);
        }
    }





    /**
     * NFilter 공개키를 요청하기 위해 OPTPKEY를 요청한다.
     * 
     * @param optpDvCd
     *            RSA 키 구분 코드
     * @param optpIsuId
     *            RSA 키 발급지 ID
     *         <ul>
     *         <li>:itemSuffix:OPTPKEYDVCD RSA 키 구분 코드
     *         <li>:itemSuffix:OPTPISUID RSA 키 발급지 ID
     *         <li>:itemSuffix:OPTPKEYID RSA 키 ID
     *         <li>:itemSuffix:OPTPKEYLEN RSA 키 길이
     *         <li>:itemSuffix:OPTPKEYEXP RSA 키 유효 기간 숫자 타입 YYYYMMDD
     *         </ul>
     * @throws NetworkException
     * @throws ZalbenixException
     */
    public JSONObject getRsaKey(String optpDvCd, String optpIsuId) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                // 전송 전문 데이터를 조합한다.
                Map<String, String> params = new LinkedHashMap<String, String>();
                // These two keys start with an uppercase letter, unlike the keys of the other
                // requests.
                params.put("OptpKeyDvCd", optpDvCd);
                params.put("OptpIsuId", optpIsuId);

                // 서버 접속
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0400", params);

                // 응답 전문 처리
                ZalbenixResponse cbResponse = new ZalbenixResponse(response);
                if (!cbResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, cbResponse.getResponseCode(), cbResponse.getResponseMsg());
                }

                // Return the RSA key data.
                return new JSONObject(cbResponse.getResponseData());

            } catch (NetworkException e) {
                throw e;

            } catch (ZalbenixException e) {
                throw e;

            } catch (Exception e) {
                // getNfilterKey and getRsaKey() both end up here, so a parse failure reports
                // ERROR_CBAPP_00005 whichever key was requested.
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00005, Constant.ERROR_CBAPP_00005_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 제휴사 공개키를 요청한다.
     *
     * @return The JSONObject contains below items.
     *         <ul>
     *         <li>:itemSuffix:OPTPKEYDVCD RSA 키 구분 코드
     *         <li>:itemSuffix:OPTPISUID RSA 키 발급지 ID
     *         <li>:itemSuffix:OPTPKEYID RSA 키 ID
     *         <li>:itemSuffix:OPTPKEYLEN RSA 키 길이
     *         <li>:itemSuffix:OPTPKEYEXP RSA 키 유효 기간 숫자 타입 YYYYMMDD
     *         </ul>
     *
     * @throws NetworkException
     * @throws ZalbenixException
     */
    public JSONObject getRsaKey() {
        // Key kind 02 with Common.AFFILIATES_KEY as issuer id selects the affiliate key.
        // getNfilterKey passes a different pair, so the two methods return different keys.
        return getRsaKey("02", Common.AFFILIATES_KEY);
    }


    /**
     * NFilter 공개키를 요청한다.
     *
     * @return The JSONObject contains below items.
     *         <ul>
     *         <li>:itemSuffix:OPTPKEY RSA 키 값
     *         <li>:itemSuffix:OPTPKEYDVCD RSA 키 구분 코드
     *         <li>:itemSuffix:OPTPISUID RSA 키 발급지 ID
     *         <li>:itemSuffix:OPTPKEYID RSA 키 ID
     *         <li>:itemSuffix:OPTPKEYLEN RSA 키 길이
     *         <li>:itemSuffix:OPTPKEYEXP RSA 키 유효 기간 숫자 타입 YYYYMMDD
     *         </ul>
     *
     * @throws NetworkException
     * @throws ZalbenixException
     */
    public JSONObject getNfilterKey() {
        return getRsaKey("01", "NFILTER");
    }


    /**
     * 충전용 선결제 카드 목록을 조회한다.
     *
     * @param cshbCrdNo
     *            캐쉬비 카드 번호
     * @param etrChnlmchtNo
     *            거래 채널 가맹점 번호<br>
     *            HCE:07
     * @return The JSONArray contains below items.
     *         <ul>
     *         <li>:itemPrefix:ROW_SEQ 일련번호
     *         <li>:itemPrefix:CRD_SEQ 카드일련번호
     *         <li>:itemPrefix: 초기카드일련번호 거래ID발번을 위한 값(카드일련번호×100) + 2자리 일련 번호(30보다 작은수)
     *         <li>:itemPrefix:STTCRD_DV_CD 선결제카드구분코드
     *         <li>:itemPrefix:STTCRD_DV_NM 선결제 카드 구분 내용
     *         <li>:itemPrefix:STTCRD_MP_ENCNO 선결제 마스킹 암호
     *         <li>:itemPrefix:STTCRD_ISU_CO_CD 카드 발급 회사 코드
     *         <li>:itemPrefix:STTCRD_ISU_CO_NM 카드 발급 회사 명
     *         <li>:itemPrefix:PSBMS_USE_YN 이지결제 사용여부
     *         <li>:itemPrefix:DPMTP_CHARG_RELPS_YN 대표충전연계여부
     *         <li>:itemPrefix:AUTO_CHARG_USE_YN 자동충전사용여부
     *         <li>:itemPrefix:AUTO_CHARG_AMT 자동충전금액
     *         <li>:itemPrefix:WAMT 첫번째 충전구미
     *         <li>:itemPrefix:WAMT_STR 첫번째 충전구미(화면출력)
     *         <li>:itemPrefix:W2AMT 두번째 충전구미
     *         <li>:itemPrefix:W2AMT_STR 두번째 충전구미(화면출력)
     *         <li>:itemPrefix:W3AMT 세번째 충전구미
     *         <li>:itemPrefix:W3AMT_STR 세번째 충전구미(화면출력)
     *         <li>:itemPrefix:W4AMT 네번째 충전구미
     *         <li>:itemPrefix:W4AMT_STR 네번째 충전구미(화면출력)
     *         <li>:itemPrefix:W5AMT 다섯번째 충전구미
     *         <li>:itemPrefix:W5AMT_STR 다섯번째 충전구미(화면출력)
     *         <li>:itemPrefix:OTHER_STTCRD_USE_YN 다른 선결제 사용여부
     *         <li>:itemPrefix:STTCRD_USE_YN 선결제 사용여부
     *         <li>:itemPrefix:EXC_ORGNO 교통사업자명
     *         <li>:itemPrefix:CRDCO_ORGNO 카드발급사명
     *         <li>:itemPrefix:OTHER_STTCRDNO 타사카드 선결제카드번호
     *         <li>:itemPrefix:OTHER_STTCRD_VALID_PRID 타사카드 선결제카드유효기간
     *         <li>:itemPrefix:STTCRD_CO_CD 선결제카드회사코드
     *         <li>:itemPrefix:STTCRD_CO_NM 선결제카드회사명
     *         </ul>
     *
     * @throws NetworkException
     * @throws ZalbenixException
     */
    public JSONArray getEasyPaymentCardList(String cshbCrdNo, String etrChnlmchtNo) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                // 전송 전문 데이터를 조합한다.
                String trRqstDtti = mFormatter.format(new Date());
                Map<String, String> params = new LinkedHashMap<String, String>();
                params.put("cshbCrdno", cshbCrdNo);
                params.put("trRqstDtti", trRqstDtti);
                params.put("etrChnlMchtNo", etrChnlmchtNo);
                // The card number goes out twice: plain under cshbCrdno and AES-encoded under
                // encVl.
                params.put("encVl", AES256Cipher.AES_Encode(cshbCrdNo));

                // 서버 접속
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0607", params);

                // 응답 전문 처리
                ZalbenixResponse cbResponse = new ZalbenixResponse(response);
                if (!cbResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, cbResponse.getResponseCode(), cbResponse.getResponseMsg());
                }

                // Return the card list data.
                return ((cbResponse.getResponseData()==null) ? (new JSONArray()) : (new JSONArray(cbResponse.getResponseData())));

            } catch (NetworkException e) {
                throw e;

            } catch (ZalbenixException e) {
                throw e;

            } catch(Exception e) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01064, Constant.ERROR_CBAPP_01064_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 선결제 카드 등록을 요청한다.
     *
     * @param cshbCrdNo
     *            캐쉬비 카드 번호
     * @param mobSttMeanCd
     *            <ul>
     *            <li>:itemPrefix:01: 스마트폰
     *            <li>:itemPrefix:02: 교통카드
     *            </ul>
     * @param etrChnlMchtNo
     *            거래 채널 가맹점 번호
     *            <ul>
     *            <li>:itemPrefix:00005: APP 및 WEB
     *            <li>:itemPrefix:00021: HCE
     *            </ul>
     * @param mchtNo
     *            가맹점 번호(고정값)
     * @param stcoKeyVl
     *            선결제키값
     * @param smpSttUseYn
     *            이지결제사용여부<br>
     *            Y:네, N:아니오
     * @param autoChargUseYn
     *            자동충전여부<br>
     *            Y:네, N:아니오
     * @param dpmtpChargUseYn
     *            대표충전여부<br>
     *            N:아니오
     * @param autoChargAmt
     *            자동충전금액
     * @param autoChargStgupAmt
     *            자동충전구미금액<br>
     *            1,234,567,899 까지 설정가능(기본값:0)
     * @param rgsno
     *            선결제 카드 간편 번호
     * @param sttCrdPswd
     *            결제 비번<br>
     *            <b>[ Note ]</b> RSA 인증서 암호화 추가
     * @param crdKnd
     *            카드 종류(기본값:0,전자지갑)
     * @param sttCrdVldPrid
     *            결제 카드 만료 기간
     * @param crdtCrdno
     *            신용카드 번호
     * @param cvc2Vl
     *            CVC2 값
     * @param kypdEncYn
     *            키패드 암호화 여부
     * @param chargPswd
     *            충전비밀번호<br>
     *            <b>[ Note ]</b> RSA 인증서 암호화 추가
     * @param comSeq
     *            1: KB, 2: BC, 3: 나머지(거리구분)<br>
     *            <b>[ Note ]</b> RSA 인증서 암호화 추가
     * @param usrCiNo
     *            CI 번호<br>
     *            <b>[ Note ]</b> RSA 인증서 암호화 추가
     * @param ocrYn
     *            OCR 등록 여부
     * @param otcNo
     *            계좌/카드 번호에 대한 OneTouch 서비스를 사용하기 위해 최초 1회 전달해야 하는 키값.(15자)
     *
     * @return The JSONObject contains below items.
     *         <ul>
     *         <li>:itemSuffix:APP_USER_ID 앱사용자ID
     *         <li>:itemSuffix:USE_CO_CD 이용회사코드
     *         <li>:itemSuffix:CSHB_LINKED_YN 캐쉬비연계여부
     *         <li>:itemSuffix:IPCHAR_TR_ID 충전거래ID
     *         </ul>
     *
     * @throws NetworkException
     * @throws ZalbenixException
     */
    public JSONObject setEasyPaymentCardRegist(String cshbCrdNo, String mobSttMeanCd, String etrChnlMchtNo, String mchtNo, String stcoKeyVl, String smpSttUseYn, String autoChargUseYn, String dpmtpChargUseYn, String autoChargAmt, String autoChargStgupAmt, String rgsno, String sttCrdPswd, String crdKnd, String sttCrdVldPrid, String crdtCrdno, String cvc2Vl, String kypdEncYn, String chargPswd, String comSeq, String usrCiNo, String ocrYn, String otcNo) {
        try {
            // The timestamp is taken before the inner try. A failure here skips the error-code
            // mapping below and leaves through the outer catch as it is.
            String trRqstDtti = mFormatter.format(new Date());
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                // 전송 전문 데이터를 조합한다.
                Map<String, String> params = new LinkedHashMap<String, String>();
                params.put("cshbCrdno", cshbCrdNo);
                params.put("trRqstDtti", trRqstDtti);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("mchtNo", mchtNo);
                params.put("stcoKeyVl", stcoKeyVl);
                params.put("smpSttUseYn", smpSttUseYn);
                params.put("autoChargUseYn", autoChargUseYn);
                params.put("dpmtpChargUseYn", dpmtpChargUseYn);
                params.put("autoChargAmt", autoChargAmt);
                params.put("autoChargStgupAmt", autoChargStgupAmt);
                params.put("rgsno", rgsno);
                // sttCrdPswd, chargPswd, comSeq and usrCiNo are put exactly as given. Per the
                // notes above, the caller applies RSA encryption before calling.
                params.put("sttCrdPswd", sttCrdPswd);
                params.put("crdKnd", crdKnd);
                params.put("sttCrdVldPrid", sttCrdVldPrid);
                params.put("crdtCrdno", crdtCrdno);
                params.put("cvc2Vl", cvc2Vl);
                // otcNo is put before comSeq and kypdEncYn, not in signature order. Because the
                // map keeps put order, this is the order sent.
                params.put("otcNo", otcNo);
                params.put("comSeq", comSeq);
                params.put("kypdEncYn", kypdEncYn);
                params.put("chargPswd", chargPswd);
                params.put("ocrYn", ocrYn);
                params.put("usrCiNo", usrCiNo);

                // 서버 접속
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0109", params);

                // 응답 전문 처리
                ZalbenixResponse cbResponse = new ZalbenixResponse(response);
                if (!cbResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, cbResponse.getResponseCode(), cbResponse.getResponseMsg());
                }

                // Return the user information data.
                return new JSONObject(cbResponse.getResponseData());

            } catch (NetworkException e) {
                throw e;

            } catch (ZalbenixException e) {
                throw e;

            } catch(Exception e) {
                // Here ERROR_API has the result of Utility.addExcetionLog(e) appended to it.
                // getFeeInfo, getRsaKey, getEasyPaymentCardList and getAmountLimit pass ERROR_API
                // alone.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01059, Constant.ERROR_CBAPP_01059_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 충전용 한도 금액을 조회한다.
     *
     * @param cshbCrdNo
     *            캐쉬비 카드 번호
     * @return The JSONObject contains below items.
     *         <ul>
     *         <li>:itemPrefix:CSHB_LKWK_LIMIT_AMT 캐쉬적립한도금액
     *         <li>:itemPrefix:CSHB_LKWK_TOT_AMT 캐쉬적립누적금액
     *         <li>:itemPrefix:CSHB_GRD 캐쉬비등급
     *         <li>:itemPrefix:PROM_USE_YN 마일리지 프로모션 사용여부
     *         <li>:itemPrefix:KTF_DV_CD KTF 회원 여부<br>
     *         KTF 회원 : Y
     *         <li>:itemPrefix:KTF_MBRS_GRD_CD KTF 멤버십 등급<br>
     *         (Basic:B, Silver:S, Gold:G, Platinum:P, VIP:V)<br>
     *         KTF 멤버십ID 가 없으면 SPACE
     *         <li>:itemPrefix:IPCHAR_LIMIT_AMT 충전누적금액(건별, 대표카드)
     *         <li>:itemPrefix:IPCHAR_LIMIT_AMT_STR1 설명1
     *         <li>:itemPrefix:IPCHAR_LIMIT_AMT_STR2 설명2
     *         </ul>
     *
     * @throws NetworkException
     * @throws ZalbenixException
     */
    public JSONObject getAmountLimit(String cshbCrdNo) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                // 전송 전문 데이터를 조합한다.
                Map<String, String> params = new LinkedHashMap<String, String>();
                // This request sends only the card number, with no timestamp.
                params.put("cshbCrdno", cshbCrdNo);

                // 서버 접속
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0605", params);

                // 응답 전문 처리
                ZalbenixResponse cbResponse = new ZalbenixResponse(response);
                if (!cbResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, cbResponse.getResponseCode(), cbResponse.getResponseMsg());
                }

                // Return the user information data.
                return new JSONObject(cbResponse.getResponseData());

            } catch (NetworkException e) {
                throw e;

            } catch (ZalbenixException e) {
                throw e;

            } catch(Exception e) {
                // This maps to ERROR_API without the addExcetionLog suffix that most other methods
                // append.
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01067, Constant.ERROR_CBAPP_01067_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 선결제 카드 정보를 조회한다.
     *
     * @param cshbCrdNo
     *            캐쉬비 카드 번호
     * @param mobSttMeanCd
     *            01:스마트폰, 02:교통카드
     * @param mchtNo
     *            가맹점 번호
     * @param stcoKeyVl
     *            선결제키값
     *
     * @return The JSONObject contains below items.
     *         <ul>
     *         <li>:itemPrefix:ROW_SEQ 일련번호
     *         <li>:itemPrefix:PSBMS_USE_YN 이지결제 사용 여부(N:사용 불가)
     *         <li>:itemPrefix:DPMTP_CHARG_RELPS_YN 대표충전 연계 여부<br>
     *         Y:사용, 나머지 미사용
     *         <li>:itemPrefix:AUTO_CHARG_USE_YN 자동충전사용여부<br>
     *         Y:네, N:아니오
     *         <li>:itemPrefix:AUTO_CHARG_AMT 자동충전금액
     *         <li>:itemPrefix:WAMT 첫번째 자동충전금액(1만원)
     *         <li>:itemPrefix:WAMT_STR 첫번째 자동충전금액 출력용(1만원)
     *         <li>:itemPrefix:W2AMT 두번째 자동충전금액(1.5만원)
     *         <li>:itemPrefix:W2AMT_STR 두번째 자동충전금액 출력용(1.5만원)
     *         <li>:itemPrefix:W3AMT 세번째 자동충전금액
     *         <li>:itemPrefix:W3AMT_STR 세번째 자동충전금액 출력용
     *         <li>:itemPrefix:W4AMT 네번째 자동충전금액
     *         <li>:itemPrefix:W4AMT_STR 네번째 자동충전금액 출력용
     *         <li>:itemPrefix:W5AMT 다섯번째 자동충전금액
     *         <li>:itemPrefix:W5AMT_STR 다섯번째 자동충전금액 출력용
     *         <li>:itemPrefix:OTHER_STTCRD_USE_YN 대표충전 연계여부<br>
     *         이지결제가 Y인 경우 대표충전 연계 여부 Y:사용, 나머지 미사용
     *         <li>:itemPrefix:STTCRD_USE_YN 선결제 등록여부<br>
     *         N:미등록, 이찌결제 항목이 존재하면 N
     *         <li>:itemPrefix:PRTT_BNK_ORGNO 제휴은행명
     *         <li>:itemPrefix:OTHER_STTCRD_VALID_PRID 타사카드 선결제카드 유효기간
     *         <li>:itemPrefix:PRTT_ORGNO 제휴사명
     *         <li>:itemPrefix:OTHER_STTCRDNO 타사카드 선결제 카드번호
     *         <li>:itemPrefix:FRGNER_RVRNO 외국인등록번호<br>
     *         상기 4개 항목이 없을 경우 DEFAULT<br>
     *         빈값, 빈값, 000000, 0000000000000000<br>
     *         500, 빈값, 빈값
     *         </ul>
     *
     * @throws NetworkException
     * @throws ZalbenixException
     */
    public JSONObject getChargePreviousPaymentInfo(String cshbCrdNo, String mobSttMeanCd, String mchtNo, String stcoKeyVl) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                // 전송 전문 데이터를 조합한다.
                String rqstDtti = mFormatter.format(new Date());
                Map<String, String> params = new LinkedHashMap<String, String>();
                params.put("cshbCrdno", cshbCrdNo);
                params.put("rqstDtti", rqstDtti);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("mchtNo", mchtNo);
                params.put("stcoKeyVl", stcoKeyVl);

                // 서버 접속
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0103", params);

                // 응답 전문 처리
                ZalbenixResponse cbResponse = new ZalbenixResponse(response);
                if (!cbResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, cbResponse.getResponseCode(), cbResponse.getResponseMsg());
                }

                // Return the charge previous payment information data.
                return new JSONObject(cbResponse.getResponseData());

            } catch (NetworkException e) {
                throw e;

            } catch (ZalbenixException e) {
                throw e;

            } catch(Exception e) {
                // A parse failure of the data part also lands here as ERROR_CBAPP_01026.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01026, Constant.ERROR_CBAPP_01026_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 캐쉬비 월 사용내역
     *
     * @param cshbCrdNo
     *            캐쉬비 카드 번호
     * @param useTrDvCd
     *            사용 거래 구분 코드<br>
     *            All = (공백)<br> 충천 = 02<br> 결제 = 01<br> 선물 = 04<br>받은 선물 = 06<br> 충전 이벤트 = 07<br> 결제 이벤트 = 08<br>선결제 충천 = H1
     *            (입력이 없으면 전체내역 조회)<br>
     * @param trStrtDt
     *            거래 시작 일자
     * @param trEndDt
     *            거래 종료 일자
     * @param inqPag
     *            조회 페이지
     * @param pagSz
     *            요청 페이지 사이즈
     * @param mnthUseDvCd
     *            월 이용 구분 코드<br>
     *            All=3(월 이용이 없을때)<br> 결제 = 1<br> 충전 = 2<br> 두가지=3,4
     * @return The JSONObject contains below items.
     *         <ul>
     *         <li>:itemSuffix:CRD_TR_ID 카드 거래 ID
     *         <li>:itemSuffix:USE_DV_CD 사용구분코드
     *         <li>:itemSuffix:TR_DV_CD 거래 구분 코드
     *         <li>:itemSuffix:TR_DV_CD_NM 거래 구분 코드 명
     *         <li>:itemSuffix:TR_STR_DTTI 거래시작일시
     *         <li>:itemSuffix:TR_RQST_AMT 거래요청금액
     *         <li>:itemSuffix:INZ_BAL_AMT 기초잔액
     *         <li>:itemSuffix:MRCH_NM 가맹점명
     *         <li>:itemSuffix:UTL_INS_NM 이용기관명
     *         <li>:itemSuffix:CRD_RWS_MRCH_NO 카드 원거래 가맹점 번호
     *         <li>:itemSuffix:TR_SEQ 순번
     *         <li>:itemSuffix:FRCRD_CORSP_YN 환전 대행 여부<br>
     *         Y:환전 대행인 경우
     *         <li>:itemSuffix:VAN_TR_ID VAN 거래 ID
     *         <li>:itemSuffix:DSCNT_APPL_AMT 할인 적용 금액
     *         <li>:itemSuffix:MRCH_IMG_ADDR 이미지 주소
     *         <li>:itemSuffix:EVENT_DSCNT_APPL_AMT 이벤트 할인 적용 금액
     *         </ul>
     * @throws NetworkException
     * @throws ZalbenixException
     */
    public JSONObject getMonthlyUseList(String cshbCrdNo, String useTrDvCd, String trStrtDt, String trEndDt, String inqPag,String pagSz,String mnthUseDvCd) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                // 전송 전문 데이터를 조합한다.
                Map<String, String> params = new LinkedHashMap<String, String>();
                // This request sends no plain card number. The card goes out only in AES-encoded
                // form under cshbCrdEn.
                params.put("useTrDvCd", useTrDvCd);
                params.put("trStrtDt", trStrtDt);
                params.put("trEndDt", trEndDt);
                params.put("inqPag", inqPag);
                params.put("pagSz", pagSz);
                params.put("mnthUseDvCd", mnthUseDvCd);
                params.put("cshbCrdEn", AES256Cipher.AES_Encode(cshbCrdNo));
                // The channel is always Common.AFFILIATES_KEY; the caller cannot choose it.
                params.put("etrChnlMchtNo", Common.AFFILIATES_KEY);

                // 서버 접속
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0131", params);

                // 응답 전문 처리
                ZalbenixResponse cbResponse = new ZalbenixResponse(response);
                if (!cbResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, cbResponse.getResponseCode(), cbResponse.getResponseMsg());
                }

                // Return the user information data.
                return new JSONObject(cbResponse.getResponseData());
            } catch (NetworkException e) {
                throw e;

            } catch (ZalbenixException e) {
                throw e;

            } catch (Exception e) {
                // ERROR_CBAPP_99002 is shared with the HCE use-list and traffic requests, so the
                // code alone does not tell which request failed.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99002, Constant.ERROR_CBAPP_99002_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * HCE 사용 기록을 요청한다.
     *
     * @param cshbCrdno
     *            캐쉬비 카드번호
     * @param useTrDvCd
     *            사용 거래 구분 코드
     *            <ul>
     *            <li>:itemPrefix:00:전체
     *            <li>:itemPrefix:02:충전
     *            <li>:itemPrefix:03:차감
     *            </ul>
     * @param trStrtDt
     *            거래 시작 일자
     * @param trEndDt
     *            거래 종료 일자
     * @param inqPag
     *            조회 페이지
     * @param pagSz
     *            요청 페이지 사이즈
     *
     * @return The JSONObject contains below items.
     * 			<pre>
     * [
     * 	{
     * 		rcvAmt : 메인 ROW_SIZE
     * 		rcvBal : 수신 잔액
     * 		szAmt : SIZE
     * 		svcCd : 서비스코드
     * 		svcCd : 서비스코드
     * 		svcTm : 서비스시간
     * 		waveVlId : 파형
     * 		ackCd  : 거래 확인 코드
     *      tcrdTrId  : 거래ID
     *      ltPtHid  : sLtPt hash 데이터
     * 	}, ...
     * ]
     * 			</pre>
     *         
     * @throws NetworkException
     * @throws ZalbenixException
     */
    public JSONObject getHceUseList(String cshbCrdno, String useTrDvCd, String trStrtDt, String trEndDt, String inqPag, String pagSz) {

        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                // 전송 전문 데이터를 조합한다.
                Map<String, String> params = new LinkedHashMap<String, String>();
                // getHceUseList, getHceUseList2 and getHceUseList3 send the same six keys to
                // different interface ids. Only the third adds dpmtpTrlzlncsCd.
                params.put("cshbCrdno", cshbCrdno);
                params.put("useTrDvCd", useTrDvCd);
                params.put("trStrtDt", trStrtDt);
                params.put("trEndDt", trEndDt);
                params.put("inqPag", inqPag);
                params.put("pagSz", pagSz);

                // 서버 접속
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0132", params);

                // 응답 전문 처리
                ZalbenixResponse cbResponse = new ZalbenixResponse(response);
                if (!cbResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, cbResponse.getResponseCode(), cbResponse.getResponseMsg());
                }

                // The data part must be JSON object text. Array text throws JSONException and ends
                // as ERROR_CBAPP_99002.
                return new JSONObject(cbResponse.getResponseData());
                
            } catch (NetworkException e) {
                throw e;

            } catch (ZalbenixException e) {
                throw e;

            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99002, Constant.ERROR_CBAPP_99002_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    
    /**
     * HCE 사용 기록을 요청한다.
     *
     * @param cshbCrdno
     *            캐쉬비 카드번호
     * @param useTrDvCd
     *            사용 거래 구분 코드
     *            <ul>
     *            <li>:itemPrefix:전체
     *            <li>:itemPrefix:충전
     *            <li>:itemPrefix:차감
     *            <li>:itemPrefix:선물
     *            <li>:itemPrefix:받은 선물
     *            <li>:itemPrefix:충전 이벤트
     *            <li>:itemPrefix:결제 이벤트
     *            <li>:itemPrefix:선결제 충전
     *            </ul>
     * @param trStrtDt
     *            거래 시작 일자
     * @param trEndDt
     *            거래 종료 일자
     * @param inqPag
     *            조회 페이지
     * @param pagSz
     *            요청 페이지 사이즈
     *
     * @return The JSONObject contains below items.
     * 			<pre>
     * [
     * 	{
     * 		rcvAmt : 메인 ROW_SIZE
     * 		rcvBal : 수신 잔액
     * 		szAmt : SIZE
     * 		svcCd : 서비스코드
     * 		svcCd : 서비스코드
     * 		svcTm : 서비스시간
     * 		waveVlId : 파형
     * 		ackCd  : 거래 확인 코드
     *      tcrdTrId  : 거래ID
     *      ltPtHid  : sLtPt hash 데이터
     * 	}, ...
     * ]
     * 			</pre>
     * @throws ZalbenixException 
     * @throws NetworkException 
     */
    public JSONObject getHceUseList2(String cshbCrdno, String useTrDvCd, String trStrtDt, String trEndDt, String inqPag, String pagSz) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                // 전송 전문 데이터를 조합한다.
                Map<String, String> params = new LinkedHashMap<String, String>();
                params.put("cshbCrdno", cshbCrdno);
                params.put("useTrDvCd", useTrDvCd);
                params.put("trStrtDt", trStrtDt);
                params.put("trEndDt", trEndDt);
                params.put("inqPag", inqPag);
                params.put("pagSz", pagSz);

                // 서버 접속
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0134", params);

                // 응답 전문 처리
                ZalbenixResponse cbResponse = new ZalbenixResponse(response);
                if (!cbResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, cbResponse.getResponseCode(), cbResponse.getResponseMsg());
                }

                // As in getHceUseList, the data part must parse as a JSON object.
                return new JSONObject(cbResponse.getResponseData());

            } catch (NetworkException e) {
                throw e;

            } catch (ZalbenixException e) {
                throw e;

            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99002, Constant.ERROR_CBAPP_99002_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    
    /**
     * HCE 사용 기록을 요청한다.
     *
     * @param cshbCrdno
     *            캐쉬비 카드번호
     * @param useTrDvCd
     *            사용 거래 구분 코드
     *            <ul>
     *            <li>:itemPrefix:전체
     *            <li>:itemPrefix:충전
     *            <li>:itemPrefix:차감
     *            <li>:itemPrefix:선물
     *            <li>:itemPrefix:받은 선물
     *            <li>:itemPrefix:충전 이벤트
     *            <li>:itemPrefix:결제 이벤트
     *            <li>:itemPrefix:선결제 충전
     *            </ul>
     * @param trStrtDt
     *            거래 시작 일자
     * @param trEndDt
     *            거래 종료 일자
     * @param pagSz
     *            요청 페이지 사이즈
     * @param inqPag
     *            조회 페이지
     * @param dpmtpTrlzlncsCd
     *            데이터 구분코드
     * @return The JSONObject contains below items.
     * 			<pre>
     * [
     * 	{
     * 		rcvAmt : 메인 ROW_SIZE
     * 		rcvBal : 수신 잔액
     * 		szAmt : SIZE
     * 		svcCd : 서비스코드
     * 		svcCd : 서비스코드
     * 		svcTm : 서비스시간
     * 		waveVlId : 파형
     * 		ackCd  : 거래 확인 코드
     *      tcrdTrId  : 거래ID
     *      ltPtHid  : sLtPt hash 데이터
     *      trBfAmt : 거래 이전 금액
     * 	}, ...
     * ]
     * 			</pre>
     * @throws ZalbenixException 
     * @throws NetworkException 
     */
    public JSONObject getHceUseList3(String cshbCrdno, String useTrDvCd, String trStrtDt, String trEndDt, String inqPag, String pagSz, String dpmtpTrlzlncsCd) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                // 전송 전문 데이터를 조합한다.
                Map<String, String> params = new LinkedHashMap<String, String>();
                params.put("cshbCrdno", cshbCrdno);
                params.put("useTrDvCd", useTrDvCd);
                params.put("trStrtDt", trStrtDt);
                params.put("trEndDt", trEndDt);
                params.put("inqPag", inqPag);
                params.put("pagSz", pagSz);
                // Only this variant sends dpmtpTrlzlncsCd, and it goes last in the parameter
                // order.
                params.put("dpmtpTrlzlncsCd", dpmtpTrlzlncsCd);

                // 서버 접속
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0136", params);

                // 응답 전문 처리
                ZalbenixResponse cbResponse = new ZalbenixResponse(response);
                if (!cbResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, cbResponse.getResponseCode(), cbResponse.getResponseMsg());
                }

                return new JSONObject(cbResponse.getResponseData());
            } catch (NetworkException e) {
                throw e;

            } catch (ZalbenixException e) {
                throw e;

            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99002, Constant.ERROR_CBAPP_99002_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    
    /**
     * HCE 교통 기록을 요청한다.
     *
     * @param cardNo
     *            캐쉬비 카드번호
     * @param trStrtDt
     *            거래 시작 일자
     * @param trEndDt
     *            거래 종료 일자
     * @param inqPag
     *            조회 페이지
     * @param pagSz
     *            요청 페이지 사이즈
     * 
     * @return The JSONArray contains below items.
     * 			<pre>
     * [
     * 	{
     * 		AVE_TM : 평균소요시간
     * 		CRD_DTTI : 카드거래일시
     * 		CRD_WM_ID : 카드거래식별자
     * 		CRD_WW_ID : 카드거래식별자
     * 		ERR_RSN_CD : 이용기관 거래 여부
     * 		GU_NM : 구
     * 		LINE_CO : 결번대사용
     * 		LINE_ID : 노선ID
     * 		RVR_DV_CO_CD : 사용구분코드
     * 		STT_ID : 정류장식별자
     * 		STT_NM : 정류장명
     * 		TR_AMT : 거래금액
     * 		VHL_DV_CD : 차량구분코드
     * 		VHL_DV_NM : 차량구분명칭
     *      DTTI : 날짜
     * 	}, ...
     * ]
     * 			</pre>
     * @throws ZalbenixException 
     * @throws NetworkException 
     */
    public JSONArray getHceTrafficUseList(String cardNo, String trStrtDt, String trEndDt, String inqPag, String pagSz) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                // 전송 전문 데이터를 조합한다.
                Map<String, String> params = new LinkedHashMap<String, String>();

                // The tagless transport code is read from local preferences through mContext and
                // sent as beaconCd. It is written to the debug log before the request.
                String beaconCd = LocalPreference.getTaglessTransCode(mContext);
                DebugLog.d("beaconCd:" + beaconCd);

                params.put("cshbCrdno", cardNo);
                params.put("trStrtDt", trStrtDt);
                params.put("trEndDt", trEndDt);
                params.put("inqPag", inqPag);
                params.put("pagSz", pagSz);
                params.put("beaconCd", beaconCd);

                // 서버 접속
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0133", params);

                // 응답 전문 처리
                ZalbenixResponse cbResponse = new ZalbenixResponse(response);
                if (!cbResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, cbResponse.getResponseCode(), cbResponse.getResponseMsg());
                }

                // Unlike the use-list requests, the traffic list must come back as JSON array
                // text. Object text ends as ERROR_CBAPP_99002.
                return new JSONArray(cbResponse.getResponseData());

            } catch (NetworkException e) {
                throw e;

            } catch (ZalbenixException e) {
                throw e;

            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99002, Constant.ERROR_CBAPP_99002_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    
    /**
     * 메인 타임라인을 조회한다.
     *
     * @param cshbCrdNo
     *            캐쉬비 카드 번호
     * @param pagSz
     *            페이지사이즈
     * @param inqPag
     *            페이지번호
     * @return The JSONObject contains below items.
     *         <ul>
     *         <li>:itemSuffix:MAIN_TITLE 메인타이틀
     *         <li>:itemPrefix:MAIN_TITLE_IMG 메인타이틀_IMG
     *         <li>:itemPrefix:ITEM_MIX_TP_CD 아이템혼합유형코드<br>
     *         캐쉬비 이벤트 타임라인과 구분하기 위한 코드<br>
     *         (01:이벤트)<br>
     *         ● 01 의 경우 ITEM_MIX_ID 는 0으로 내려오며 이하의 항목은 null 로 내려옴<br>
     *         ● 일반 타임라인의 경우 ITEM_MIX_TP_CD 가 빔
     *         <li>:itemPrefix:ITEM_MIX_ID 아이템혼합ID
     *         <li>:itemPrefix:MIX_ALL_POS_EVT_YN 전체POS이벤트여부
     *         <li>:itemPrefix:MALL_POS_EVT_DV_CD 제휴몰POS이벤트구분코드
     *         <li>:itemPrefix:ITEM_BTN_TP_CD 아이템버튼유형코드
     *         <li>:itemPrefix:ITEM_BTN_NM 아이템버튼명
     *         <li>:itemPrefix:ITEM_TS_TP_CD 아이템사용유형코드
     *         <li>:itemPrefix:ITEM_TIP_NM 아이템팁명
     *         <li>:itemPrefix:ITEM_URL_ADDR 아이템URL주소
     *         <li>:itemPrefix:CRD_RWS_MRCH_NO CRDRWS가맹점번호
     *         <li>:itemPrefix:CRD_RWS_DTTI CRDRWS일자시간
     *         <li>:itemPrefix:CRD_RWS_TR_ID CRDRWS거래ID
     *         <li>:itemPrefix:CSHB_DPMN_NO 캐쉬비차감번호
     *         <li>:itemPrefix:RQST_TR_DTTI 요청거래일시
     *         <li>:itemPrefix:DSCNT_APPL_AMT 할인적용금액
     *         <li>:itemPrefix:DSCNT_APPL_AMT_STR 할인적용금액_STR
     *         <li>:itemPrefix:DSCNT_VOCHR_USE_YN 할인바우처사용여부
     *         <li>:itemPrefix:TCRD_MON_DSCNT_APPL_AMT 캐쉬비거래월할인적용금액
     *         <li>:itemPrefix:TCRD_MON_DSCNT_APPL_AMT_STR 캐쉬비거래월할인적용금액_STR
     *         <li>:itemPrefix:TR_BF_AMT 거래전금액
     *         <li>:itemPrefix:TR_AF_AMT 거래후금액
     *         <li>:itemPrefix:TR_RQST_AMT 거래요청금액
     *         <li>:itemPrefix:MRCH_NO 가맹점번호
     *         <li>:itemPrefix:STR_DV_CD 제휴매장구분코드
     *         <li>:itemPrefix:CSHB_EVENT_NO 캐쉬비이벤트번호
     *         <li>:itemPrefix:MRCH_NM 가맹점영
     *         <li>:itemPrefix:ALI_MRCHNM 가맹점별칭
     *         <li>:itemPrefix:MRCH_PIC_MOB_SIZE64 가맹점사진모바일SIZE64
     *         <li>:itemPrefix:MRCH_PIC_WEB_SIZE64 가맹점사진웹SIZE64
     *         <li>:itemPrefix:MRCH_PIC_MOB_SIZE152 가맹점사진모바일SIZE152
     *         <li>:itemPrefix:MRCH_PIC_WEB_SIZE152 가맹점사진웹SIZE152
     *         <li>:itemPrefix:MRCH_PIC_MOB_SIZE364IL 사이즈364ITEMLIST용
     *         <li>:itemPrefix:MRCH_PIC_WEB_SIZE364IL 사이즈364ITEMLIST용
     *         <li>:itemPrefix:MRCH_PIC_MOB_SIZE748IL 사이즈748ITEMLIST용
     *         <li>:itemPrefix:MRCH_PIC_WEB_SIZE748IL 사이즈748ITEMLIST용
     *         <li>:itemPrefix:USE_STR_NM 이용매장명
     *         <li>:itemPrefix:ADDR 주소
     *         <li>:itemPrefix:NAVI_MAP_URL 네비맵URL
     *         <li>:itemPrefix:WEB_MAP_URL 웹맵URL
     *         <li>:itemPrefix:X_LOC X좌표
     *         <li>:itemPrefix:Y_LOC Y좌표
     *         <li>:itemPrefix:MOBL_PAY_PDPM_CD 모바일결제수단코드
     *         <li>:itemPrefix:CASH_PAY_USE_YN PAY사용여부
     *         <li>:itemPrefix:CNCTR_QUE_DV_CD 연결큐대분류코드
     *         <li>:itemPrefix:ITEM_USE_RSN 아이템노출사유
     *         <li>:itemPrefix:MALL_TCRD_SEQ 제휴몰TCRD순번
     *         <li>:itemPrefix:MRCH_IMG_ADDR 이미지주소
     *         <li>:itemPrefix:VAN_TR_DV_CD VAN거래구분코드
     *         <li>:itemPrefix:SOPT_DV_CD 상점구분코드
     *         <li>:itemPrefix:DPMTP_BARCD 대표바코드
     *         <li>:itemPrefix:EVENT_DSCNT_APPL_AMT 이벤트할인적용금액
     *         <li>:itemPrefix:TR_DV_CD 거래구분코드
     *         <li>:itemPrefix:SMP_STTCRD_YN 이지결제여부
     *         <li>:itemPrefix:DPST_CHARG_RELPS_YN 대표충전연계여부
     *         <li>:itemPrefix:EVENT_NO 이벤트번호
     *         <li>:itemPrefix:TR_CPN_APPL_AMT 쿠폰적용금액
     *         <li>:itemPrefix:TR_CPN_ID 쿠폰ID
     *         <li>:itemPrefix:TR_CPN_GET_ID 쿠폰획득ID
     *         <li>:itemPrefix:TR_CPN_DV_CD 쿠폰구분코드
     *         <li>:itemPrefix:TR_CPN_DV_NM 쿠폰구분명
     *         <li>:itemPrefix:TR_CPN_COUNT 쿠폰횟수
     *         <li>:itemPrefix:IPCHAR_LIMIT_AMT 충전누적금액(건별, 대표카드)
     *         <li>:itemPrefix:IPCHAR_LIMIT_AMT_STR1 설명1
     *         <li>:itemPrefix:IPCHAR_LIMIT_AMT_STR2 설명2
     *         <li>:itemPrefix:TR_CPN_NM 쿠폰명
     *         <li>:itemPrefix:TR_CPN_DSCNT_DV_CD 쿠폰할인구분코드
     *         <li>:itemPrefix:DSCNT_AMT 할인금액
     *         <li>:itemPrefix:TR_CPN_DSCNT_AMT 쿠폰할인금액
     *         <li>:itemPrefix:DISPLAY_AMT 노출금액
     *         <li>:itemPrefix:ALIENATED_CPN_DV_CD 양도쿠폰구분코드
     *         <li>:itemPrefix:MCTN_TR_AMT 멤버십거래금액
     *         <li>:itemPrefix:SCHOLAR_TR_YN 장학거래여부
     *         <li>:itemPrefix:SCHOLAR_TR_AMT 장학거래금액
     *         <li>:itemPrefix:ITEM_USE_YN 아이템사용여부
     *         </ul>
     *
     * @throws NetworkException
     * @throws ZalbenixException
     */
    public JSONObject getMainTimeline(String cshbCrdNo, String pagSz, String inqPag) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                // 전송 전문 데이터를 조합한다.
                Map<String, String> params = new LinkedHashMap<String, String>();
                params.put("cshbCrdno", cshbCrdNo);
                params.put("pagSz", pagSz);
                params.put("inqPag", inqPag);

                // 서버 접속
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0102", params);

                // 응답 전문 처리
                ZalbenixResponse cbResponse = new ZalbenixResponse(response);
                if (!cbResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, cbResponse.getResponseCode(), cbResponse.getResponseMsg());
                }

                // Return the user information data.
                return new JSONObject(cbResponse.getResponseData());

            } catch (NetworkException e) {
                throw e;

            } catch (ZalbenixException e) {
                throw e;

            } catch(Exception e) {
                // A parse failure of the timeline data reports ERROR_CBAPP_99010.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99010, Constant.ERROR_CBAPP_99010_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 등록된 설정 값의 수정을 요청한다.
     *
     * @param cshbCrdNo
     *            캐쉬비 카드번호
     * @param mobPdpmCd
     *            모바일 결제 수단 코드
     * @param mchtNo
     *            제휴사 맴버십 가맹점번호 ("N"인 경우에만 전송)
     * @param cnctrQueDvCd
     *            결제열 분류 코드 ("N"인 경우에만 전송)
     *
     * @return The JSONObject contains below items.
     *         <ul>
     *         <li>:itemPrefix:APP_USER_ID 앱 사용자 ID
     *         <li>:itemPrefix:USE_CO_CD 이용 회사 코드
     *         <li>:itemPrefix:CSHB_LINKED_YN 캐쉬비 연계 여부
     *         </ul>
     *
     * @throws NetworkException
     * @throws ZalbenixException
     */
    public JSONObject setRegisterPaymentType(String cshbCrdNo, String mobPdpmCd, String mchtNo, String cnctrQueDvCd) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                mFormatter.format(new Date());
                // 전송 전문 데이터를 조합한다.
                Map<String, String> params = new LinkedHashMap<String, String>();
                params.put("cshbCrdno", cshbCrdNo);
                params.put("mobPdpmCd", mobPdpmCd);

                // The literal is the receiver, so a null mobPdpmCd is simply false. Case is
                // ignored, so a lowercase n also qualifies. For any other code, mchtNo and
                // cnctrQueDvCd are not sent at all.
                if ("N".equalsIgnoreCase(mobPdpmCd)) {
                    params.put("mchtNo", mchtNo);
                    params.put("cnctrQueDvCd", cnctrQueDvCd);
                }

                // 서버 접속
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0140", params);

                // 응답 전문 처리
                ZalbenixResponse cbResponse = new ZalbenixResponse(response);

                if (!cbResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, cbResponse.getResponseCode(), cbResponse.getResponseMsg());
                }

                // Return the user information data.
                return new JSONObject(cbResponse.getResponseData());

            } catch (NetworkException e) {
                throw e;

            } catch (ZalbenixException e) {
                throw e;

            } catch(Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01011, Constant.ERROR_CBAPP_01011_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }




    /**
     * [선물] 선물 가능 여부 요청
     *
     * @param crdNo               카드 번호
     * @param trsmTrRqstAmt       선물 요청 금액
     * @param trsmGiftFeeAmt      선물금 발송 수수료
     * @param trsmTrAmt           선물금 발송 금액
     * @param prossDvCd           처리 구분 코드
     * @param trBfAmt             거래 전 금액
     * @param trAfAmt             거래 후 금액
     * @param tcrdUsrDvCd         회원 구분 코드
     * @param giftMobTrNo         선물전송거래 번호
     * @return The JSONObject contains below items.
     * <ul>
     * <li> rspDtti                응답날짜
     * <li> giftRqstDv             선물요청구분
     * <li> acmnyrnTitleSjJmno     축의금제목제명번호
     * <li> easyPasswd             간편비밀번호
     * <li> easyPasswdUseYn        간편비밀번호 사용여부
     * </ul>
     * @throws NetworkException
     * @throws ZalbenixException
     */
    public JSONObject requestChargeGiftStep1(String crdNo, String trsmTrRqstAmt, String trsmGiftFeeAmt,
                                             String trsmTrAmt, String prossDvCd, String trBfAmt, String trAfAmt,
                                             String tcrdUsrDvCd, String giftMobTrNo) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                Map<String, String> postParams = new LinkedHashMap<String, String>();
                // The gift check sends its timestamp as trStrtDtti. The gift send below uses
                // trsmRqstDtti.
                String trStrtDtti = mFormatter.format(new Date());

                postParams.put("cshbCrdno", crdNo);
                postParams.put("trStrtDtti", trStrtDtti);
                postParams.put("trsmTrRqstAmt", trsmTrRqstAmt);
                postParams.put("trsmGiftFeeAmt", trsmGiftFeeAmt);
                postParams.put("trsmTrAmt", trsmTrAmt);
                postParams.put("prossDvCd", prossDvCd);
                postParams.put("trBfAmt", trBfAmt);
                postParams.put("trAfAmt", trAfAmt);
                postParams.put("tcrdUsrDvCd", tcrdUsrDvCd);
                postParams.put("giftMobTrNo", giftMobTrNo);
                // The channel is always Common.AFFILIATES_KEY, as in getMonthlyUseList.
                postParams.put("etrChnlMchtNo", Common.AFFILIATES_KEY);

                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0308", postParams);
                ZalbenixResponse apiResponse = new ZalbenixResponse(response);

                if (!apiResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, apiResponse.getResponseCode(), apiResponse.getResponseMsg());
                }

                JSONObject jsonObject = new JSONObject(apiResponse.getResponseData());
                // put replaces any rspDtti already in the data, so the header value always wins.
                jsonObject.put("rspDtti", apiResponse.getResponseDate()); // 응답 헤더의 rspDtti 값을 함께 전달한다.

                return jsonObject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch(Exception e) {
                // A parse failure of the gift-check data reports ERROR_CBAPP_02003.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02003, Constant.ERROR_CBAPP_02003_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * [선물] 선물 발송 요청 1단계(선물 정제 및 선물금 정제)
     *
     * @param crdNo              카드 번호
     * @param trsmTrRqstAmt      선물 요청 금액
     * @param trsmGiftFeeAmt     선물금 발송 수수료
     * @param trsmTrAmt          선물금 발송 금액
     * @param trBfAmt            거래 전 금액
     * @param trAfAmt            거래 후 금액
     * @param tcrdTrId           카드 거래 순번
     * @param tcrdUsrDvCd        회원 구분 코드
     * @param rcvrShpNo          수신자 휴대폰 번호
     * @param trsmGiftMsg        선물 메시지
     * @param rcvrCrdNo          수신자 카드 번호
     * @param giftRqstMngNo      선물 요청 관리 번호
     * @return The JSONObject contains below items.
     * <ul>
     * <li> tcrdTrId               거래 ID
     * <li> giftRqstMngNo          선물 요청 관리번호
     * </ul>
     * @throws NetworkException
     * @throws ZalbenixException
     */
    public JSONObject requestGiftSendStep1(String crdNo, String trsmTrRqstAmt, String trsmGiftFeeAmt, String trsmTrAmt,
                                           String trBfAmt, String trAfAmt, String tcrdTrId, String tcrdUsrDvCd,
                                           String rcvrShpNo, String trsmGiftMsg, String rcvrCrdNo, String giftRqstMngNo) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                Map<String, String> postParams = new LinkedHashMap<String, String>();
                String trsmRqstDtti = mFormatter.format(new Date());

                postParams.put("cshbCrdno", crdNo);
                postParams.put("trsmRqstDtti", trsmRqstDtti);
                postParams.put("trsmTrRqstAmt", trsmTrRqstAmt);
                postParams.put("trsmGiftFeeAmt", trsmGiftFeeAmt);
                postParams.put("trsmTrAmt", trsmTrAmt);
                postParams.put("trBfAmt", trBfAmt);
                postParams.put("trAfAmt", trAfAmt);
                // Three server keys differ from the parameter names: tcrdTrId goes out as
                // crdTrseq, rcvrShpNo as rcvCelno, and rcvrCrdNo as rcvCshbCrdno.
                postParams.put("crdTrseq", tcrdTrId);
                postParams.put("tcrdUsrDvCd", tcrdUsrDvCd);
                postParams.put("rcvCelno", rcvrShpNo);
                postParams.put("trsmGiftMsg", trsmGiftMsg);
                postParams.put("rcvCshbCrdno", rcvrCrdNo);
                postParams.put("giftRqstMngNo", giftRqstMngNo);

                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0301", postParams);
                ZalbenixResponse apiResponse = new ZalbenixResponse(response);

                if (!apiResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, apiResponse.getResponseCode(), apiResponse.getResponseMsg());
                }

                return new JSONObject(apiResponse.getResponseData());

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch(Exception e) {
                // A parse failure of the gift-send data reports ERROR_CBAPP_02004, apart from the
                // gift check's ERROR_CBAPP_02003.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02004, Constant.ERROR_CBAPP_02004_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Looks up the card number for a phone number. Any failure other than a network or server
     * error ends as ERROR_CBAPP_02017.
     */
    public JSONObject getZalbenixCardNumber(String tel) {
        try {
            try {
                // This branch never runs. It only lets the block throw NetworkException, so the
                // catch for it below compiles whatever postMessage declares.
                if (false) {
                    throw (NetworkException) null;
                }

                // LinkedHashMap keeps the keys in the order they are put.
                Map<String, String> params = new LinkedHashMap<String, String>();
                String data;

                params.put("celno", tel);

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0311", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                // A null response code fails here with a NullPointerException, which the generic
                // catch turns into this method's fallback code.
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(),
                                                response.getResponseMsg());

                // A reply body that is not valid JSON throws here and also ends in the generic
                // catch.
                JSONObject jsonObject = new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                // NetworkException and ZalbenixException are rethrown unchanged before the generic
                // catch. This keeps the server's code from being replaced by the fallback code.
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // The cause e is not attached here.
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API,
                                                            Constant.ERROR_CBAPP_02017, Constant.ERROR_CBAPP_02017_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            // Everything thrown in the block leaves through rethrow$, including the exceptions
            // built above.
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Lists gift box entries one page at a time. With isInbox "A" the search is by count and the
     * date range is not sent. Any other value sends the useDate1 to useDate2 range and leaves out
     * maxData.
     */
    public JSONObject requestGiftBoxByTypeInZalbenix(String cashbeecardno, String isInbox , String useDate1, String useDate2, String maxData ,String statusCode, String pageNo, String maxCount) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                String currentDateTimeString = mFormatter.format(new Date());

                params.put("cshbCrdno", cashbeecardno);
                params.put("trRqstDtti", currentDateTimeString);
                params.put("giftBoxDvCd", isInbox);
                params.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
                params.put("giftTrStsCd", statusCode);
                params.put("pageNo", pageNo);
                params.put("pageDataCnt", maxCount);
                // A null isInbox throws here, before any request is posted, and ends as
                // ERROR_CBAPP_98004.
                if(isInbox.equals("A"))
                    params.put("seaCnt", maxData); //최근 데이터 갯수
                else {
                    params.put("seaStrtDt", useDate1);
                    params.put("seaEndDt", useDate2);
                }

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0306", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject jsonObject = new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // Unlike getZalbenixCardNumber, this appends the text from
                // Utility.addExcetionLog(e) to the first argument.
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e),Constant.ERROR_CBAPP_98004, Constant.ERROR_CBAPP_98004_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Sends a gift of amount from the sender's card. Both phone numbers and the receiving card
     * number go out as given, and null values are put too.
     */
    public JSONObject requestGift(String sendZalbenixCardno, String amount,String receiveTel, String sendTel, String message, String receiveZalbenixCardno) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                String currentDateTimeString = mFormatter.format(new Date());

                params.put("cshbCrdno", sendZalbenixCardno);
                params.put("giftRqstDtti", currentDateTimeString);
                params.put("giftRqstAmt", amount);
                params.put("rcvCelno", receiveTel); //선물공유할 사용자 폰번호
                params.put("trsmCelno", sendTel); //선물보낼 사용자 폰번호
                params.put("giftRqstMsg", message); //선물 메세지
                params.put("rcvCshbCrdno", receiveZalbenixCardno);

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0303", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject jsonObject = new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e),Constant.ERROR_CBAPP_02010, Constant.ERROR_CBAPP_02010_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Posts a JSON body instead of a form map, with detail nested as an array. The counts go out
     * as strings: 3 and 12000 become "3" and "12000".
     */
    public JSONObject requestGiftPossibleAmt(String sendZalbenixCardno, int count, int totalAmount , JSONArray detail) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                JSONObject jsonObject = new JSONObject();

                String data;

                jsonObject.put("cshbCrdno", sendZalbenixCardno);
                jsonObject.put("rcdCnt", String.valueOf(count)); //리스트 건수
                jsonObject.put("rcntTrIzDtl", detail); //최근 이용 상세 내역
                jsonObject.put("tcrdBam", String.valueOf(totalAmount));

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-03-0205", jsonObject);

                ZalbenixResponse response = new ZalbenixResponse(data);

                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject responseDataobject = new JSONObject(response.getResponseData());

                return responseDataobject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {

                // The cause e is dropped; only the constant code and message are kept.
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_03009,Constant.ERROR_CBAPP_03009_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Cancels a gift request identified by messageNo. The request time is taken at call time.
     */
    public JSONObject requestGiftCancel(String cashbeecardno, String statusCode, String messageNo) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                String currentDateTimeString = mFormatter.format(new Date());

                params.put("cshbCrdno", cashbeecardno);
                params.put("giftRqstDtti", currentDateTimeString);
                params.put("giftRqstTrStsCd", statusCode);
                params.put("giftRqstMngNo", messageNo);

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0304", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject jsonObject = new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e),Constant.ERROR_CBAPP_02016, Constant.ERROR_CBAPP_02016_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Answers a received gift. statusCode selects accept or reject, as the existing comment on
     * prossDvCd says.
     */
    public JSONObject requestRejectGiftInZalbenix(String cashbeecardno, String messageNo, String statusCode) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                String currentDateTimeString = mFormatter.format(new Date());

                params.put("cshbCrdno", cashbeecardno);
                params.put("trsmRqstDtti", currentDateTimeString);
                params.put("giftMobTrNo", messageNo);
                params.put("prossDvCd", statusCode);// 수락/거절 구분

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0305", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject jsonObject = new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // This is the same fallback code as requestGiftCancel and
                // setRegisterSupplementary, so a caller can't tell these failures apart by code
                // alone.
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02016,Constant.ERROR_CBAPP_02016_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }



    /**
     * Registers supplementary account details for the card. dpmLimitStdAmt is sent as the
     * before-amount trBfAmt.
     */
    public JSONObject setRegisterSupplementary(String zalbenixCardNo, String userCi, String userDi, String dpmLimitStdAmt, String ctfctTrDvCd, String usrEml, String lsPswd, String bnkCd, String acno, String dpow, String kypdEncYn) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                String currentDateTimeString = mFormatter.format(new Date());

                params.put("cshbCrdno", zalbenixCardNo);
                params.put("trStrtDtti", currentDateTimeString);
                params.put("ctfctTrDvCd", ctfctTrDvCd);
                params.put("usrCi", userCi);
                params.put("usrDi", userDi);
                // String.valueOf leaves a String unchanged, but a null amount goes out as the text
                // "null" rather than being left out.
                params.put("trBfAmt", String.valueOf(dpmLimitStdAmt));
                params.put("usrEml", usrEml);
                params.put("lsPswd", lsPswd);
                params.put("bnkCd", bnkCd);
                params.put("acno", acno);
                params.put("dpow", dpow);
                params.put("kypdEncYn", kypdEncYn);

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-03-0401", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject jsonObject = new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02016,Constant.ERROR_CBAPP_02016_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Confirms the supplementary registration. It sends the same identity fields as
     * setRegisterSupplementary without the account data.
     */
    public JSONObject getConfirmSupplementary(String zalbenixCardNo, String userCi, String userDi, String ctfctTrDvCd, String dpmLimitStdAmt) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                String currentDateTimeString = mFormatter.format(new Date());

                params.put("cshbCrdno", zalbenixCardNo);
                params.put("usrCi", userCi);
                params.put("usrDi", userDi);
                params.put("ctfctTrDvCd", ctfctTrDvCd);
                params.put("trStrtDtti", currentDateTimeString);
                // As in setRegisterSupplementary, a null dpmLimitStdAmt is sent as "null".
                params.put("trBfAmt", String.valueOf(dpmLimitStdAmt));

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-03-0402", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject jsonObject = new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_03004,Constant.ERROR_CBAPP_03004_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * First step of releasing the postpaid service. The channel merchant number normally comes
     * from Common.AFFILIATES_KEY.
     */
    public JSONObject requestPostpaidServiceReleaseStep1(String cardno, String cnctrQueDvCd, String mobSttMeanCd, String amount, String mchtNo, String stcoKeyVl, String ctfctKeyVl, String crdTrseq, String pchsTypCd) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                String currentDateTimeString = mFormatter.format(new Date());

                String mChannelis = Common.AFFILIATES_KEY;
                // 지정된 가맹점 키일 경우 결제수단 코드와 채널 가맹점 번호를 대체
                if("1022374862".equals(Common.AFFILIATES_KEY) ||
                   "1022478005".equals(Common.AFFILIATES_KEY) ||
                   "1022523018".equals(Common.AFFILIATES_KEY) ||
                   "1022547901".equals(Common.AFFILIATES_KEY)) {

                    // For these four affiliate keys, the caller's mobSttMeanCd is replaced for
                    // this request only. Both overrides must stay before the params are filled, or
                    // the original values would be sent.
                    mobSttMeanCd = "59";
                    mChannelis = "1022242713";

                }

                params.put("cshbCrdno", cardno);
                params.put("trRqstDtti", currentDateTimeString);
                params.put("cnctrQueDvCd", cnctrQueDvCd);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("tcrdBam", amount);
                params.put("mchtNo", mchtNo);
                params.put("stcoKeyVl", stcoKeyVl);
                params.put("ctfctKeyVl", ctfctKeyVl);
                params.put("crdTrseq", crdTrseq);
                params.put("pchsTypCd", pchsTypCd);

                params.put("etrChnlMchtNo", mChannelis);

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0223", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject jsonObject = new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e),Constant.ERROR_CBAPP_02005, Constant.ERROR_CBAPP_02005_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * This method has no inner catch. Network, server and JSON errors all go straight to rethrow$
     * with no fallback CBAPP code. No request time is sent.
     */
    public JSONObject requestRefundFee(String zalbenixCardNo, String totlaPaymentBalance, String pdpmRpmYn, String mchtNo) {
        try {
            Map<String, String> params = new LinkedHashMap<String, String>();

            String data;

            params.put("cshbCrdno", zalbenixCardNo);
            params.put("tcrdBam", totlaPaymentBalance);
            params.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
            params.put("pdpmRpmYn", pdpmRpmYn);
            params.put("mchtNo", mchtNo);

            data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-03-0206", params);

            ZalbenixResponse response = new ZalbenixResponse(data);
            if (!response.getResponseCode().equals("0000000000"))
                throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

            JSONObject jsonObject = new JSONObject(response.getResponseData());
            return jsonObject;

        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Error handling is the same as in requestRefundFee. The amount is taken as an int and sent as
     * text.
     */
    public JSONObject requestRefundFee2(String zalbenixCardNo, int totlaPaymentBalance, String rpmAmtSctnDvCd) {
        try {
            Map<String, String> params = new LinkedHashMap<String, String>();

            String data;

            params.put("cshbCrdno", zalbenixCardNo);
            params.put("rpmAmt", String.valueOf(totlaPaymentBalance));
            params.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
            params.put("rpmAmtSctnDvCd", rpmAmtSctnDvCd);

            data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-03-0208", params);

            ZalbenixResponse response = new ZalbenixResponse(data);
            if (!response.getResponseCode().equals("0000000000"))
                throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

            JSONObject jsonObject =  new JSONObject(response.getResponseData());

            // Adds the requested amount to the reply as a number under rpmPsbAmt, replacing any
            // value the server sent under that key. A call with 5000 sends rpmAmt "5000" and
            // returns rpmPsbAmt 5000.
            jsonObject.put("rpmPsbAmt", totlaPaymentBalance);
            return jsonObject;

        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    //미소진 가능 조회
    public JSONObject requestRefundableHistory (String cashbeecardno) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                params.put("cshbCrdno", cashbeecardno);

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-03-0203", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject jsonObject = new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // Failures other than network or server errors end as ERROR_CBAPP_03007.
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_03007, Constant.ERROR_CBAPP_03007_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    // 소진 가능 조회
    public JSONObject requestNonRefundableHistory (String cashbeecardno) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                params.put("cshbCrdno", cashbeecardno);

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-03-0204", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject jsonObject = new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // The fallback here is ERROR_CBAPP_03008, distinct from the refundable lookup
                // above.
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e),Constant.ERROR_CBAPP_03008, Constant.ERROR_CBAPP_03008_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Requests a balance refund. totlaPaymentBalance is sent as the before-amount, and the
     * after-amount trAfAmt is always "0". mobSttMeanCd and etrChnlMchtNo come from Common, not
     * from the caller.
     */
    public JSONObject requestRefundBalanceStep1(String cashbeecardno, String totlaPaymentBalance, String remainingAmount,
                                                String tcrdUserDvCd, String bnkCd, String acno, String dpow,
                                                String mobRqstAmt, String mobRpmFeeAmt, String mobGnmnAmt, String mobRpmRsonCd,
                                                String ctfctMngNo, String kypdEncYn, String comSeq, String mchtNo) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                String currentDateTimeString = mFormatter.format(new Date());

                params.put("cshbCrdno", cashbeecardno);
                params.put("trStrtDtti", currentDateTimeString);
                params.put("bnkCd", bnkCd);
                params.put("acno", acno);
                params.put("dpow", dpow);
                params.put("rpmRqstAmt", mobRqstAmt);
                // A null fee or actual refund amount is sent as the text "null".
                params.put("rpmFeeAmt", String.valueOf(mobRpmFeeAmt)); //수수료
                params.put("actlRpmAmt", String.valueOf(mobGnmnAmt)); //실 반환금액
                params.put("trBfAmt", totlaPaymentBalance);
                params.put("trAfAmt", "0");
                params.put("tcrdUsrDvCd", tcrdUserDvCd); //소지자 구분 코드
                params.put("mobRpmRsonCd", mobRpmRsonCd);
                params.put("ctfctMngNo", ctfctMngNo);
                params.put("kypdEncYn", kypdEncYn);
                params.put("comSeq", comSeq);
                params.put("mobSttMeanCd", Common.PAY_METHOD_CODE);
                params.put("mchtNo", mchtNo); //가맹점 번호
                params.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
                // plstCrdYn is always "N" here.
                params.put("plstCrdYn", "N");
                // TextUtils.isEmpty treats null and "" alike. encTypVl "RSA" is added only for a
                // non-empty comSeq, while comSeq itself is always put, even when null.
                if(!TextUtils.isEmpty(comSeq))
                    params.put("encTypVl", "RSA");

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-03-0201", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject jsonObject =new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e),Constant.ERROR_CBAPP_03005, Constant.ERROR_CBAPP_03005_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Registers a card for auto fill. The reply data is never parsed, so success returns an empty
     * JSONObject.
     */
    public JSONObject setAutoFillCardRegister(String zalbenixCardNo, String sttCardPswd, String sttCardVldPrid, String crdtCrdno,
                                              String usrCiNo, String cvc2Vl , String mobSttMeanCd, String mchtNo, String stcoKeyVl,
                                              String otcNo, String comSeq, String etrChnlMchtNo, String kypdEncYn, String ctfctKeyVl,
                                              String rgsno, String rsaEncYn, String dpmLimitStdAmt, String autoLimitRstnPrgstYn,
                                              String mornLimitRstnPrgstYn) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                String currentDateTimeString = mFormatter.format(new Date());

                String mChannelis = "";

                String mTmpEtrcode = "";

                // The channel starts as the caller's etrChnlMchtNo; the "" set above is never
                // sent.
                mChannelis = etrChnlMchtNo;

                // 지정된 가맹점 키와 가맹점 번호일 경우 채널 가맹점 번호와 결제수단 코드를 대체
                if("1022242713".equals(Common.AFFILIATES_KEY) &&
                   "1022141580".equals(mchtNo)) {

                    // This override needs AFFILIATES_KEY "1022242713" together with that merchant
                    // number. The next block needs one of four other keys, so at most one of the
                    // two blocks applies.
                    mTmpEtrcode = "1000103935";
                    mobSttMeanCd = "02";

                    mChannelis = mTmpEtrcode;
                }

                // 지정된 가맹점 키일 경우 결제수단 코드와 채널 가맹점 번호를 대체
                if("1022374862".equals(Common.AFFILIATES_KEY) ||
                   "1022478005".equals(Common.AFFILIATES_KEY) ||
                   "1022523018".equals(Common.AFFILIATES_KEY) ||
                   "1022547901".equals(Common.AFFILIATES_KEY)) {

                    // As in requestPostpaidServiceReleaseStep1, these keys force mobSttMeanCd "59"
                    // and channel "1022242713".
                    mobSttMeanCd = "59";
                    mChannelis = "1022242713";

                }

                params.put("cshbCrdno", zalbenixCardNo);
                params.put("trRqstDtti", currentDateTimeString);
                params.put("sttCrdPswd", sttCardPswd);
                params.put("sttCrdVldPrid", sttCardVldPrid);
                params.put("crdtCrdno", crdtCrdno);
                params.put("usrCiNo", usrCiNo);
                params.put("cvc2Vl", cvc2Vl);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("mchtNo", mchtNo);
                params.put("stcoKeyVl", stcoKeyVl);
                params.put("otcNo", otcNo);
                params.put("comSeq", comSeq);
                params.put("etrChnlMchtNo", mChannelis);
                params.put("kypdEncYn", kypdEncYn);
                params.put("ctfctKeyVl", ctfctKeyVl);
                params.put("rgsno", rgsno);
                params.put("rsaEncYn", rsaEncYn); // RSA 값 암호화 유무
                params.put("dpmLimitStdAmt", dpmLimitStdAmt);
                params.put("autoLimitRstnPrgstYn", autoLimitRstnPrgstYn);
                params.put("mornLimitRstnPrgstYn", mornLimitRstnPrgstYn);
                // The limit always comes from Constant.AF_CHARGE_MAX_BALANCE; no caller value can
                // change it.
                params.put("dpmtpLimitAmt", String.valueOf(Constant.AF_CHARGE_MAX_BALANCE));  // 자동충전 최대 한도액


                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0106", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                // Only the response code is checked; any response data is dropped.
                return new JSONObject();

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e),Constant.ERROR_CBAPP_01028, Constant.ERROR_CBAPP_01028_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 간편결제 카드 삭제
     * @param cardNo - 칩번호
     * @param etrChnlMchtNo - 업체키
     * @param mchtNo - 가맹점번호
     * @param stcoKeyVl - 가맹점 CI
     * @param allDeleteYn - 마스터발급 삭제시(전체 삭제하지 않음)
     * @param tcrdBam - 잔액(all_delete_yn =  N)
     * @return JSONObject
     */
    public JSONObject getEasyPaymentCardRemove(String cardNo, String etrChnlMchtNo, String mchtNo, String stcoKeyVl, String allDeleteYn, String tcrdBam) {
        // Everything thrown below, including the rethrown NetworkException and ZalbenixException,
        // ends in rethrow$. This is why the method declares no checked exceptions.
        try {
            String trdt = mFormatter.format(new Date());

            try {
                if (false) {
                    throw (NetworkException) null;
                }
                // LinkedHashMap iterates in insertion order, so the fields come out in the order
                // they are put here.
                Map<String, String> params = new LinkedHashMap<>();
                params.put("cshbCrdno",cardNo);             	// 칩번호
                params.put("trRqstDtti",trdt);             	    // 거래일자시간
                params.put("etrChnlMchtNo",etrChnlMchtNo);    	// 업체키
                params.put("mchtNo",mchtNo);	                // 가맹점번호
                params.put("stcoKeyVl",stcoKeyVl);	            // 가맹점 CI
                params.put("allDeleteYn",allDeleteYn);	        // 마스터발급 삭제시(전체 삭제하지 않음)
                params.put("tcrdBam",tcrdBam);	                // 잔액(all_delete_yn =  N)
                // The chip number goes out twice, once as given in cshbCrdno and once encoded by
                // AES256Cipher in encVl.
                params.put("encVl", AES256Cipher.AES_Encode(cardNo));

                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0110", params);
                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(response);

                String rspCd = zalbenixResponse.getResponseCode();
                // The constant is written first, so a null response code does not throw here. A
                // null code falls to the else branch and is reported as a server error with a null
                // code.
                if ("CBMBB32004".equals(rspCd) || "0000000000".equals(rspCd)) {
                    // "CBMBB32004" 응답도 정상으로 처리
                    JSONObject result = new JSONObject(zalbenixResponse.getResponseData());
                    // CBMBB32004 is rewritten to the all-zero success code, so callers cannot tell
                    // it apart from a plain success.
                    result.put("rspCd", "0000000000");
                    return result;
                } else {
                    // Carries the server's own code and message, so the caller sees the server's
                    // reason unchanged.
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }
            } catch (NetworkException e) {
                // Network and server errors pass through unwrapped. They must stay ahead of the
                // Exception catch, or they would be rewrapped with a generic code.
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // Any other failure gets this method's own code, 01062. A malformed response body
                // makes the JSONObject constructor throw JSONException, which ends up here.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01062, Constant.ERROR_CBAPP_01062_MSG);
            }
        } catch (Throwable undeclared$) {
            // rethrow$ receives every throwable that leaves the block, whether it was wrapped or
            // not.
            throw rethrow$(undeclared$);
        }
    }


    /* 자동충전 및 릴리즈 설정 */
    public JSONObject setAutoChargeRelease(String cardNo, String etrChnlMchtNo, String mobChargTrKndCd, String mchtNo, String stcoKeyVl, String cnctrYn) {
        // Sets or cancels auto-charge and release. cnctrYn is Y to cancel and N to set.
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                String trRqstDtti = mFormatter.format(new Date());

                Map<String, String> params = new LinkedHashMap<>();
                params.put("trRqstDtti",trRqstDtti);         		    // 거래일자시간
                params.put("cshbCrdno",cardNo);             		    // 카드번호
                params.put("mobChargTrKndCd",mobChargTrKndCd);          // 모바일결제종류코드
                params.put("etrChnlMchtNo",etrChnlMchtNo);              // 가맹점(제휴업체)
                params.put("mchtNo",mchtNo);                            // 가맹점번호
                params.put("stcoKeyVl",stcoKeyVl);                      // 업체 가맹점번호
                params.put("cnctrYn",cnctrYn);                          // 해지여부(Y: 해지시, N - 설정시)

                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0107", params);
                ZalbenixResponse result = new ZalbenixResponse(response);

                // Unlike the removal call, this compares on the returned code. A null code raises
                // NullPointerException, which becomes error 01001 instead of a server error.
                if (!result.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
                } else {
                    JSONObject jsonObject = new JSONObject(result.getResponseData());
                    return jsonObject;
                }

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01001, Constant.ERROR_CBAPP_01001_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 따로충전
     * @throws ZalbenixException
     * @throws NetworkException
     */
    public JSONObject setChargeByAutoManaulFill(String cardNo, String chargeAmount, String feeAmount, String settlementAmount,
                                                String beforeChargeAmount, String affiliateKey, String payCode, String merchantCode,
                                                String payPassward, String criteriaCodeWay, String transactionCode, String criteriaKey, String giftNumber) {

        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                String trdt = mFormatter.format(new Date());


                /* 특정 제휴업체의 1022141580 가맹점 결제 시 업체키와 결제수단코드 대체 */
                if ("1022242713".equals(Common.AFFILIATES_KEY) && "1022141580".equals(merchantCode)) {
                    // The argument values are swapped before the map is built, so the substitutes
                    // are what get sent. This applies only when the configured affiliate and this
                    // merchant both match.
                    affiliateKey = "1000103935";
                    payCode = "02";
                }

                // 아래 제휴업체는 고정 업체키와 결제수단코드 59 사용
                if ("1022374862".equals(Common.AFFILIATES_KEY) || "1022478005".equals(Common.AFFILIATES_KEY)
                        || "1022523018".equals(Common.AFFILIATES_KEY) || "1022547901".equals(Common.AFFILIATES_KEY)) {
                    // This block and the one above test different values of Common.AFFILIATES_KEY,
                    // so at most one of them applies. When one does, it overrides whatever the
                    // caller passed.
                    affiliateKey = "1022242713";
                    payCode = "59";
                }


                Map<String, String> params = new LinkedHashMap<>();
                params.put("cshbCrdno",cardNo);                         // 카드번호
                params.put("trRqstDtti",trdt);         		            // 거래일자시간
                params.put("chargRqstAmt",chargeAmount);             	// 요청금액
                params.put("chargFeeAmt",feeAmount);    	            // 수수료금액
                params.put("chargSttAmt",settlementAmount);	            // 결제금액
                params.put("tcrdBam",beforeChargeAmount);	            // 거래전잔액
                params.put("etrChnlMchtNo",affiliateKey);	            // 가맹점(제휴업체)
                params.put("mobSttMeanCd",payCode);	                    // 결제수단코드
                params.put("mchtNo",merchantCode);	                    // 가맹점번호
                params.put("chargPswd",payPassward);		 	        // 충전 암호
                params.put("mobCtfctMeanDvCd",criteriaCodeWay);         // 인증수단구분코드
                params.put("mobChargTrKndCd",transactionCode);	        // 거래 종류 코드
                params.put("ctfctKeyVl",criteriaKey);	                // 인증키값
                params.put("pchsTypCd",giftNumber);	                    // 구매유형 코드
                // The deposit limit is always the constant, never a caller value.
                params.put("dpmtpLimitAmt",String.valueOf(Constant.AF_CHARGE_MAX_BALANCE));	    // 예치금 한도금액

                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0214", params);
                ZalbenixResponse result = new ZalbenixResponse(response);

                // On success the not-enough-balance flag in TLTransHce is cleared. On any failure
                // it is left as it was.
                if (!result.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
                } else {
                    /** 잔액부족 - 사용 처리  **/
                    TLTransHce.INSTANCE.setNotEnoughBalance(false);
                    JSONObject jsonObject = new JSONObject(result.getResponseData());
                    return jsonObject;
                }

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01014, Constant.ERROR_CBAPP_01014_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 대표카드 변경
     * @param cardNo - 칩번호
     * @param etrChnlMchtNo - 업체키
     * @param mobPdpmCd - 대표카드 설정 코드
     * @param mchtNo - 가맹점번호
     * @param stcoKeyVl - 가맹점 CI
     * @param tcrdBam - 잔액
     * @param autoChargAmt - 자동충전설정 금액
     * @param autoChargStgupAmt - 자동충전기준금액
     * @return JSONObject
     */
    public JSONObject setChangeMainCard(String cardNo, String etrChnlMchtNo, String mobPdpmCd, String mchtNo, String stcoKeyVl, String tcrdBam, String autoChargAmt, String autoChargStgupAmt) {
        try {
            // The timestamp is taken outside the inner try. A formatting failure here skips the
            // 01063 wrapping and goes straight to rethrow$.
            String trdt = mFormatter.format(new Date());

            try {
                if (false) {
                    throw (NetworkException) null;
                }
                Map<String, String> params = new LinkedHashMap<>();
                params.put("cshbCrdno",cardNo);          // 카드번호
                params.put("trRqstDtti",trdt);         		    // 거래일자시간
                params.put("etrChnlMchtNo",etrChnlMchtNo);          // 업체키
                params.put("mobPdpmCd",mobPdpmCd );             	// 대표카드 설정 코드
                params.put("mchtNo",mchtNo );             	        // 가맹점번호
                params.put("stcoKeyVl",stcoKeyVl);             	    // 가맹점 CI
                params.put("tcrdBam",tcrdBam);                 	    // 잔액
                params.put("autoChargAmt",autoChargAmt);           // 자동충전설정 금액
                params.put("autoChargStgupAmt",autoChargStgupAmt);  // 자동충전기준금액

                // Changes the main card. The balance and both auto-charge amounts go out as the
                // caller's strings, unchecked.
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0111", params);
                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(response);
                if (!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                } else {
                    JSONObject result = new JSONObject(zalbenixResponse.getResponseData());
                    return result;
                }
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01063, Constant.ERROR_CBAPP_01063_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Charges through the VAN with a card number and authentication values. All arguments are sent
     * as given, with no defaults or substitution. The method throws with code 01032 on an
     * unexpected failure.
     */
    public JSONObject setChargePaymentETCNiceVAN(String cshbCrdno, String chargRqstAmt, String chargFeeAmt,
                                                 String chargSttAmt, String trBfBam, String mobSttMeanCd,
                                                 String etrChnlMchtNo, String mchtNo, String mobChargTrKndCd,
                                                 final String autoChargAmt, final String autoChargStgupAmt,
                                                 String rgsno, String sttCrdPswd, String sttCrdVldPrid,
                                                 String crdtCrdno, String cavvRsltVl, String xidVl, String cvc2Vl, String otcNo, String comSeq, String crdtCrdnoEnc) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                String trRqstDtti = mFormatter.format(new Date());

                Map<String, String> params = new LinkedHashMap<>();
                params.put("cshbCrdno", cshbCrdno);
                params.put("trRqstDtti",trRqstDtti);
                params.put("chargRqstAmt",chargRqstAmt);
                params.put("chargFeeAmt",chargFeeAmt);
                params.put("chargSttAmt",chargSttAmt);
                params.put("trBfBam",trBfBam);
                params.put("mobSttMeanCd",mobSttMeanCd);
                params.put("etrChnlMchtNo",etrChnlMchtNo);
                params.put("mchtNo",mchtNo);
                params.put("mobChargTrKndCd",mobChargTrKndCd);
                params.put("autoChargAmt", autoChargAmt);
                params.put("autoChargStgupAmt", autoChargStgupAmt);
                params.put("rgsno", rgsno);
                params.put("sttCrdPswd", sttCrdPswd);
                params.put("sttCrdVldPrid", sttCrdVldPrid);

                params.put("crdtCrdno", crdtCrdno);
                params.put("cavvRsltVl", cavvRsltVl);
                params.put("xidVl", xidVl);
                params.put("cvc2Vl", cvc2Vl);
                params.put("otcNo", otcNo);
                params.put("comSeq", comSeq);

                // The card number can arrive both plain in crdtCrdno and encoded in crdtCrdnoEnc.
                // Whatever the caller supplies for each is sent.
                params.put("crdtCrdnoEnc", crdtCrdnoEnc);

                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0203", params);
                ZalbenixResponse result = new ZalbenixResponse(response);
                // A success here also clears the not-enough-balance flag, as in the other charge
                // calls.
                if (!result.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
                } else {
                    /** 잔액부족 - 사용 처리  **/
                    TLTransHce.INSTANCE.setNotEnoughBalance(false);
                    JSONObject jsonObject = new JSONObject(result.getResponseData());
                    return jsonObject;
                }

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01032, Constant.ERROR_CBAPP_01032_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }



    /**
     * 신용카드 충전
     * @throws ZalbenixException
     * @throws NetworkException
     */
    public JSONObject setChargePaymentCreditCardPG(String cshbCrdno, String chargRqstAmt, String chargFeeAmt,
                                                   String chargSttAmt, String trBfBam, String mobSttMeanCd,
                                                   String etrChnlMchtNo, String mchtNo, String stcoKeyVl, String mobChargTrKndCd,
                                                   final String autoChargAmt, final String autoChargStgupAmt,
                                                   String crdKnd, String brthMd, String crdtCrdno,
                                                   String sttCrdPswd, String sttCrdVldPrid,
                                                   String kypdEncYn, String stcoNm, String comSeq, String rsaEncYn) {
        // Credit card charge through the PG. kypdEncYn and rsaEncYn are flags sent alongside the
        // card values. This method passes them on and does not act on them itself.
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                String trRqstDtti = mFormatter.format(new Date());

                Map<String, String> params = new LinkedHashMap<>();

                params.put("cshbCrdno", cshbCrdno);
                params.put("trRqstDtti",trRqstDtti);
                params.put("chargRqstAmt", chargRqstAmt);
                params.put("chargFeeAmt", chargFeeAmt);
                params.put("chargSttAmt", chargSttAmt);
                params.put("trBfBam", trBfBam);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("mchtNo", mchtNo);
                params.put("stcoKeyVl", stcoKeyVl);
                params.put("mobChargTrKndCd", mobChargTrKndCd);
                params.put("autoChargAmt", autoChargAmt);
                params.put("autoChargStgupAmt", autoChargStgupAmt);
                params.put("crdKnd", crdKnd);
                params.put("brthMd", brthMd);
                params.put("crdtCrdno", crdtCrdno);
                params.put("sttCrdPswd", sttCrdPswd);
                params.put("sttCrdVldPrid", sttCrdVldPrid);

                params.put("kypdEncYn", kypdEncYn);
                params.put("stcoNm", stcoNm);
                params.put("comSeq", comSeq);
                params.put("rsaEncYn", rsaEncYn);

                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0217", params);
                ZalbenixResponse result = new ZalbenixResponse(response);
                if (!result.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
                } else {
                    /** 잔액부족 - 사용 처리  **/
                    TLTransHce.INSTANCE.setNotEnoughBalance(false);
                    JSONObject jsonObject = new JSONObject(result.getResponseData());
                    return jsonObject;
                }

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01031, Constant.ERROR_CBAPP_01031_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }



    /**
     * 충전 요청 후 결제 URL을 응답에 추가
     * @throws ZalbenixException
     * @throws NetworkException
     */
    public JSONObject setChargePaymentMobiliansETC(String cshbCrdno, String chargRqstAmt, String chargFeeAmt,
                                                   String chargSttAmt, String trBfBam, String mobSttMeanCd,
                                                   String etrChnlMchtNo, String mchtNo, String mobChargTrKndCd) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                String trRqstDtti = mFormatter.format(new Date());

                Map<String, String> params = new LinkedHashMap<>();
                params.put("cshbCrdno", cshbCrdno);
                params.put("trRqstDtti",trRqstDtti);
                params.put("chargRqstAmt", chargRqstAmt);
                params.put("chargFeeAmt", chargFeeAmt);
                params.put("chargSttAmt", chargSttAmt);
                params.put("trBfBam", trBfBam);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("mchtNo", mchtNo);
                params.put("mobChargTrKndCd", mobChargTrKndCd);

                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0218", params);
                ZalbenixResponse result = new ZalbenixResponse(response);
                if (!result.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
                } else {
                    /** 잔액부족 - 사용 처리  **/
                    TLTransHce.INSTANCE.setNotEnoughBalance(false);

                    JSONObject jsonObject = new JSONObject(result.getResponseData());
                    // The URL date is the server's response date, not the request timestamp sent
                    // above.
                    String trdt = result.getResponseDate();
                    // optString yields an empty string for an absent field, so a missing value
                    // becomes an empty URL parameter instead of an error.
                    String cshbCrdNo = jsonObject.optString("cshbCrdno");
                    String chargSttAmt_ = jsonObject.optString("chargSttAmt");
                    String chargTrMngNo = jsonObject.optString("chargTrMngNo");
                    // The amount is read back from the response, not taken from the chargSttAmt
                    // argument. The values are joined as they arrive, with no encoding.
                    String url = Common.URL_CHARGE_ETC_CREDIT + "?CBM_IDEP=" + cshbCrdNo
                            + "&MxIssueNO=" + chargTrMngNo
                            + "&MxIssueDate=" + trdt
                            + "&Amount=" + chargSttAmt_;

                    // The URL is added to the server's data, so callers get the charge fields and
                    // the URL in one object.
                    jsonObject.put("url", url);
                    return jsonObject;
                }
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01008, Constant.ERROR_CBAPP_01008_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * L.Point to C-Money충전결제
     * @throws ZalbenixException
     * @throws NetworkException
     */
    public JSONObject setChargePointPaymentLpointToCB(String cshbCrdno, String chargRqstAmt, String chargFeeAmt,
                                                      String chargSttAmt, String trBfBam, String mobSttMeanCd,
                                                      String  etrChnlMchtNo, String mchtNo, String mobChargTrKndCd,
                                                      String lpontCrdno, String chargePassword, String stcoKeyVl) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                String trRqstDtti = mFormatter.format(new Date());

                Map<String, String> params = new LinkedHashMap<>();
                params.put("cshbCrdno", cshbCrdno);
                params.put("trRqstDtti",trRqstDtti);
                params.put("chargRqstAmt", chargRqstAmt);
                params.put("chargFeeAmt", chargFeeAmt);
                params.put("chargSttAmt", chargSttAmt);
                params.put("trBfBam", trBfBam);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("mchtNo", mchtNo);
                params.put("mobChargTrKndCd", mobChargTrKndCd);
                params.put("lpontCrdno", lpontCrdno);
                params.put("chargPswd", chargePassword);
                params.put("stcoKeyVl", stcoKeyVl);

                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0206", params);
                ZalbenixResponse result = new ZalbenixResponse(response);
                if (!result.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
                } else {
                    /** 잔액부족 - 사용 처리  **/
                    TLTransHce.INSTANCE.setNotEnoughBalance(false);
                    JSONObject jsonObject = new JSONObject(result.getResponseData());
                    return jsonObject;
                }
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01035, Constant.ERROR_CBAPP_01035_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 계좌이체 충전
     * @throws ZalbenixException
     * @throws NetworkException
     */
    public JSONObject setChargePaymentBankTransfer(String cshbCrdno, String chargRqstAmt, String chargFeeAmt,
                                                   String chargSttAmt, String trBfBam, String mobSttMeanCd,
                                                   String etrChnlMchtNo, String mchtNo, String mobChargTrKndCd) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                String trRqstDtti = mFormatter.format(new Date());

                Map<String, String> params = new LinkedHashMap<>();
                params.put("cshbCrdno", cshbCrdno);
                params.put("trRqstDtti",trRqstDtti);
                params.put("chargRqstAmt", chargRqstAmt);
                params.put("chargFeeAmt", chargFeeAmt);
                params.put("chargSttAmt", chargSttAmt);
                params.put("trBfBam", trBfBam);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("mchtNo", mchtNo);
                params.put("mobChargTrKndCd", mobChargTrKndCd);

                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0204", params);
                ZalbenixResponse result = new ZalbenixResponse(response);
                // Unlike the other charge calls, a successful bank transfer does not clear the
                // not-enough-balance flag.
                if (!result.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
                } else {

                    JSONObject jsonObject = new JSONObject(result.getResponseData());
                    return jsonObject;
                }
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01033, Constant.ERROR_CBAPP_01033_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 현재 제휴업체의 결제수단코드와 업체키로 충전 요청
     * @throws ZalbenixException
     */
    public JSONObject setChargeBankWithSettle1(String cshbCrdno, String chargRqstAmt, String chargFeeAmt,
                                                String chargSttAmt, String trBfBam,
                                                String mchtNo, String mobChargTrKndCd) {
        // There is no inner catch here. Parse errors and the ZalbenixException below reach rethrow$
        // directly and are never wrapped with an error code of their own.
        try {
            String trRqstDtti = mFormatter.format(new Date());

            Map<String, String> params = new LinkedHashMap<>();

            params.put("cshbCrdno", cshbCrdno);
            params.put("trRqstDtti",trRqstDtti);
            params.put("chargRqstAmt", chargRqstAmt);
            params.put("chargFeeAmt", chargFeeAmt);
            params.put("chargSttAmt", chargSttAmt);
            params.put("trBfBam", trBfBam);
            // The payment method and affiliate key always come from Common, so this method has no
            // parameters for them.
            params.put("mobSttMeanCd", Common.PAY_METHOD_CODE);
            params.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
            params.put("mchtNo", mchtNo);
            params.put("mobChargTrKndCd", mobChargTrKndCd);

            String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0228", params);
            ZalbenixResponse result = new ZalbenixResponse(response);
            // A null response code raises NullPointerException, which is not converted to a
            // ZalbenixException before rethrow$.
            if (!result.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
            } else {
                JSONObject jsonObject = new JSONObject(result.getResponseData());

                return jsonObject;
            }
        } catch (Throwable undeclared$) {
            // Every failure of this method, server errors included, leaves through this path.
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 참조값(sttRfrVl1~3)을 포함한 충전 요청
     * @throws ZalbenixException
     * @throws NetworkException
     */
    public JSONObject setChargeBankWithSettle2(String cshbCrdno, int chargRqstAmt, int chargFeeAmt,
                                               String chargSttAmt, String trBfBam,
                                               String mobSttMeanCd, String mchtNo, String mobChargTrKndCd,
                                               String ref1, String ref2, String ref3, String aftr_yn, String autoChargUpdTry, String kypdEncYn,
                                               String autoChargAmt, String autoChargStgupAmt) {
        // The short form passes null for all four gift fields. For the affiliate that sends gift
        // fields, the keys are still put, with null values.
        return setChargeBankWithSettle2(cshbCrdno, chargRqstAmt, chargFeeAmt, chargSttAmt, trBfBam, mobSttMeanCd, mchtNo, mobChargTrKndCd, ref1,
                ref2, ref3, aftr_yn, autoChargUpdTry, kypdEncYn, autoChargAmt, autoChargStgupAmt, null, null, null, null);
    }

    public JSONObject setChargeBankWithSettle2(String cshbCrdno, int chargRqstAmt, int chargFeeAmt,
                                               String chargSttAmt, String trBfBam,
                                               String mobSttMeanCd, String mchtNo, String mobChargTrKndCd,
                                               String ref1, String ref2, String ref3,
                                               String aftr_yn, String autoChargUpdTry, String kypdEncYn,
                                               String autoChargAmt, String autoChargStgupAmt, String giftYn,
                                               String rcvCelno, String rcvNm, String giftMsg) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                String trRqstDtti = mFormatter.format(new Date());

                Map<String, String> params = new LinkedHashMap<>();

                params.put("cshbCrdno", cshbCrdno);
                params.put("trRqstDtti",trRqstDtti);
                // The amounts are ints, turned into plain decimal strings. For example, 10000 is
                // sent as "10000".
                params.put("chargRqstAmt", String.valueOf(chargRqstAmt));
                params.put("chargFeeAmt", String.valueOf(chargFeeAmt));
                params.put("chargSttAmt", chargSttAmt);
                params.put("trBfBam", trBfBam);

                params.put("mobSttMeanCd", mobSttMeanCd);
                // The affiliate key always comes from Common.AFFILIATES_KEY, so no caller value
                // can change it.
                params.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
                params.put("mchtNo", mchtNo);
                params.put("mobChargTrKndCd", mobChargTrKndCd);
                params.put("sttRfrVl1", ref1);

                params.put("sttRfrVl2", ref2);
                params.put("sttRfrVl3", ref3);

                params.put("autoChargUpdTry", autoChargUpdTry);
                params.put("kypdEncYn", kypdEncYn);
                params.put("autoChargAmt", autoChargAmt);
                params.put("autoChargStgupAmt", autoChargStgupAmt);
                // 선물 정보는 특정 제휴업체에서만 전송
                if ("1022360455".equals(Common.AFFILIATES_KEY)) {
                    params.put("giftYn", giftYn);     // 선물여부(Y/N)
                    params.put("rcvCelno", rcvCelno); // 수신번호
                    params.put("rcvNm", rcvNm);       // 수신인명
                    params.put("giftMsg", giftMsg);   // 선물메시지
                }

                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0212", params);
                ZalbenixResponse result = new ZalbenixResponse(response);
                if (!result.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
                } else {

                    JSONObject jsonObject = new JSONObject(result.getResponseData());

                    return jsonObject;
                }

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01060, Constant.ERROR_CBAPP_01060_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }



    /**
     * @함수 설명 : 충전 시작 처리
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param chargeRqstAmt           충전요청금액
     * @param chargeFeeAmt            충전수수료
     * @param chargeSttAmt            충전결제금액
     * @param trBfBam                 거래전금액
     * @param mchtNo                  제휴사 가맹점번호
     * @param mobChargTrKndCd         충전전문구분코드
     * @param stcoKeyVl               저장토큰키값
     */
    public JSONObject setChargeWithPayLetter1(String cardNo,
                                              String chargeRqstAmt,
                                              String chargeFeeAmt,
                                              String chargeSttAmt,
                                              String trBfBam,
                                              String mchtNo,
                                              String mobChargTrKndCd,
                                              String stcoKeyVl) {
        try {
            // Each method posts under its own fixed transaction number, which must stay paired
            // with exactly the field set built below.
            String transactNumber = "inf-hce-01-0230";

            //전문 공통부분 만들기
            String transactDatetime = mFormatter.format(new Date());

            //전문
            Map<String, String> params = new LinkedHashMap<String, String>();
            //공통부분
            params.put("cshbCrdno"      , cardNo);
            params.put("trRqstDtti"     , transactDatetime);
            params.put("chargRqstAmt"   , chargeRqstAmt);
            params.put("chargFeeAmt"    , chargeFeeAmt);
            params.put("chargSttAmt"    , chargeSttAmt);
            params.put("trBfBam"        , trBfBam);
            // Payment method code and affiliate number come from Common here, not from the caller.
            // setChargePaymentWithBanking takes both as arguments instead.
            params.put("mobSttMeanCd"   , Common.PAY_METHOD_CODE);
            params.put("etrChnlMchtNo"  , Common.AFFILIATES_KEY);
            params.put("mchtNo"         , mchtNo);
            params.put("mobChargTrKndCd", mobChargTrKndCd);
            // Card kind is always "0" for this message. setChargeCardWithSettle1 posts the same
            // field list under another transaction number but lets the caller choose crdKnd.
            params.put("crdKnd"         , "0");
            params.put("stcoKeyVl"      , stcoKeyVl);

            String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
            ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

            // Only the exact ten-zero code counts as success. Any other code throws
            // ZalbenixException carrying the server's code and message, and no data is parsed. If
            // getResponseCode() returns null, the equals call throws a NullPointerException here
            // instead.
            if(!responseZalbenix.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
            }

            // The response data must be the text of a JSON object. An array, plain text or null
            // makes the JSONObject constructor throw. This method has no inner catch, so that
            // exception goes straight to rethrow$ without being mapped to an ERROR_CBAPP code.
            return new JSONObject(responseZalbenix.getResponseData());
        } catch (Throwable thrown) {
            // The method declares no throws clause. Every Throwable from the body, including the
            // ZalbenixException for a bad response code, passes through rethrow$.
            throw rethrow$(thrown);
        }
    }



    /**
     * @함수 설명 : 충전 승인 처리
     * @param cardNo                     현재 발송하고자 하는 단말기의 가상번호
     * @param chargMobTrNo               충전모바일거래번호
     * @param chargRqstAmt               충전요청금액
     * @param chargFeeAmt                충전수수료
     * @param chargSttAmt                충전결제금액
     * @param trBfBam                    거래전금액
     * @param cmprgMchtId                복합S/S가맹점ID
     * @param cmprgSrvcId                복합S/S서비스ID
     * @param cmprgRspCd                 복합S/S응답코드
     * @param cmprgRspMsg                복합S/S응답메시지
     * @param cmprgOrdrNo                복합S/S주문번호
     * @param cmprgTrAprno               복합S/S거래승인번호
     * @param autoSttCtfctKeyVl          자동결제인증키값
     * @param mchtNo                     가맹점번호
     * @param stcoKeyVl                  저장토큰키값
     * @param mobChargTrKndCd            충전전문구분코드
     * @param autoChargAmt               자동충전금액
     * @param autoChargStgupAmt          자동충전설정금액
     * @param smpSttUseYn                간편결제사용여부
     * @param mobSttMeanCd               모바일결제수단코드
     * @param etrChnlMchtNo              대외채널가맹점번호
     * @param kypdEncYn                  키패드암호화여부
     * @param chargPswd                  충전비밀번호
     */
    public JSONObject setChargeWithPayLetter2(String cardNo,
                                              String chargMobTrNo,
                                              int chargRqstAmt,
                                              int chargFeeAmt,
                                              int chargSttAmt,
                                              String trBfBam,
                                              String cmprgMchtId,
                                              String cmprgSrvcId,
                                              String cmprgRspCd,
                                              String cmprgRspMsg,
                                              String cmprgOrdrNo,
                                              String cmprgTrAprno,
                                              String autoSttCtfctKeyVl,
                                              String mchtNo,
                                              String stcoKeyVl,
                                              String mobChargTrKndCd,
                                              String autoChargAmt,
                                              String autoChargStgupAmt,
                                              String smpSttUseYn,
                                              String mobSttMeanCd,
                                              String etrChnlMchtNo,
                                              String cdata,
                                              String kypdEncYn,
                                              String chargPswd) {
        try {
            String transactNumber = "inf-hce-01-0231";

            try {
                //NetworkException catch 절 컴파일용
                if (false) {
                    // This branch never executes. If NetworkException is a checked exception,
                    // deleting these lines also means deleting the NetworkException catch below,
                    // or the file no longer compiles.
                    throw (NetworkException) null;
                }
                //전문 공통부분 만들기
                String transactDatetime = mFormatter.format(new Date());

                //전문
                Map<String, String> params = new LinkedHashMap<String, String>();
                //공통부분
                params.put("cshbCrdno"     , cardNo);
                params.put("trRqstDtti"    , transactDatetime);
                //전문
                params.put("chargMobTrNo"  , chargMobTrNo);
                // The int amounts become plain decimal text with no padding or grouping: 10000
                // becomes "10000". In the first pay-letter step the same three amounts arrive as
                // strings and go out as given.
                params.put("chargRqstAmt"  , String.valueOf(chargRqstAmt));
                params.put("chargFeeAmt"   , String.valueOf(chargFeeAmt));
                params.put("chargSttAmt"   , String.valueOf(chargSttAmt));
                params.put("trBfBam"       , trBfBam);
                params.put("cmprgMchtId"   , cmprgMchtId);
                params.put("cmprgSrvcId"   , cmprgSrvcId);
                params.put("cmprgRspCd"    , cmprgRspCd);
                params.put("cmprgRspMsg"   , cmprgRspMsg);
                params.put("cmprgOrdrNo"   , cmprgOrdrNo);
                params.put("cmprgTrAprno"  , cmprgTrAprno);
                params.put("autoSttCtfctKeyVl"  , autoSttCtfctKeyVl);
                params.put("mchtNo"        , mchtNo);
                params.put("stcoKeyVl"     , stcoKeyVl);
                params.put("mobChargTrKndCd", mobChargTrKndCd);
                params.put("autoChargAmt"  , autoChargAmt);             //자동충전금액
                params.put("autoChargStgupAmt"  , autoChargStgupAmt);   //자동충전설정금액
                params.put("smpSttUseYn"   , smpSttUseYn);
                params.put("mobSttMeanCd"  , mobSttMeanCd);
                params.put("etrChnlMchtNo" , etrChnlMchtNo);
                params.put("kypdEncYn"     , kypdEncYn);
                // The keypad-encryption flag and the charge password are put into the map exactly
                // as received. Nothing here encodes them.
                params.put("chargPswd"     , chargPswd);

                String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
                ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

                if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
                }

                return new JSONObject(responseZalbenix.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                // Any other Exception is wrapped here, such as a parse failure or a
                // NullPointerException from a null response code. The wrapper is a
                // ZalbenixException built from ERROR_API joined with what Utility.addExcetionLog
                // returns for e, plus ERROR_CBAPP_01060. Throwables that are not Exceptions skip
                // this and reach the outer catch.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01060, Constant.ERROR_CBAPP_01060_MSG);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    /**
     * @함수 설명 : 체크카드 충전 신규승인 처리
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param chargeRqstAmt           충전요청금액
     * @param chargeFeeAmt            충전수수료
     * @param chargeSttAmt            충전결제금액
     * @param trBfBam                 거래전금액
     * @param mchtNo                  제휴사 가맹점번호
     * @param mobChargTrKndCd         충전전문구분코드
     * @param stcoKeyVl               저장토큰키값
     * @param crdKnd                  카드종류
     */
    public JSONObject setChargeCardWithSettle1(String cardNo,
                                              String chargeRqstAmt,
                                              String chargeFeeAmt,
                                              String chargeSttAmt,
                                              String trBfBam,
                                              String mchtNo,
                                              String mobChargTrKndCd,
                                              String stcoKeyVl,
                                              String crdKnd) {
        try {
            // Same field list as setChargeWithPayLetter1, except that crdKnd comes from the caller
            // instead of being fixed at "0".
            String transactNumber ="inf-hce-01-0229";

            //전문 공통부분 만들기
            String transactDatetime = mFormatter.format(new Date());

            //전문
            Map<String, String> params = new LinkedHashMap<String, String>();
            //공통부분
            params.put("cshbCrdno", cardNo);
            params.put("trRqstDtti", transactDatetime);
            params.put("chargRqstAmt", chargeRqstAmt);
            params.put("chargFeeAmt", chargeFeeAmt);
            params.put("chargSttAmt", chargeSttAmt);
            params.put("trBfBam", trBfBam);
            params.put("mobSttMeanCd", Common.PAY_METHOD_CODE);
            params.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
            params.put("mchtNo", mchtNo);
            params.put("mobChargTrKndCd", mobChargTrKndCd);
            params.put("crdKnd", crdKnd);
            params.put("stcoKeyVl", stcoKeyVl);

            //전문 전송
            String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
            ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

            if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
            }

            return new JSONObject(responseZalbenix.getResponseData());
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    /**
     * @함수 설명 : 체크카드 충전 승인 처리
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param chargeRqstAmt           충전요청금액
     * @param chargFeeAmt             충전수수료
     * @param chargeSttAmt            충전결제금액
     * @param trBfBam                 거래전금액
     * @param mobSttMeanCd            모바일결제수단코드
     * @param mchtNo                  가맹점번호
     * @param chargMobTrNo            충전모바일거래번호
     */
    public JSONObject setChargeCardWithSettle2(String cardNo,
                                               int chargeRqstAmt,
                                               int chargFeeAmt,
                                               String chargeSttAmt,
                                               String trBfBam,
                                               String mobSttMeanCd,
                                               String mchtNo,
                                               String chargMobTrNo) {
        // Short form for callers with no gift data: it passes null for giftYn, rcvCelno, rcvNm and
        // giftMsg. Those nulls reach the map only when the affiliate key matches the gift
        // condition below.
        return  setChargeCardWithSettle2(cardNo, chargeRqstAmt, chargFeeAmt, chargeSttAmt, trBfBam, mobSttMeanCd, mchtNo, chargMobTrNo, null, null, null, null);
    }


    /**
     * @함수 설명 : 체크카드 충전 승인 처리
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param chargeRqstAmt           충전요청금액
     * @param chargFeeAmt             충전수수료
     * @param chargeSttAmt            충전결제금액
     * @param trBfBam                 거래전금액
     * @param mobSttMeanCd            모바일결제수단코드
     * @param mchtNo                  가맹점번호
     * @param chargMobTrNo            충전모바일거래번호
     * @param giftYn                  선물여부
     * @param rcvCelno                받는분전화번호
     * @param rcvNm                   받는분성명
     * @param giftMsg                 선물메시지
     */
    public JSONObject setChargeCardWithSettle2(String cardNo,
                                               int chargeRqstAmt,
                                               int chargFeeAmt,
                                               String chargeSttAmt,
                                               String trBfBam,
                                               String mobSttMeanCd,
                                               String mchtNo,
                                               String chargMobTrNo,
                                               String giftYn,
                                               String rcvCelno,
                                               String rcvNm,
                                               String giftMsg) {
        try {
            // Same transaction number and core fields as setChargePhoneWithSettle2. This one can
            // add the gift fields and has no inner catch, so unexpected exceptions are not mapped
            // to ERROR_CBAPP_01060.
            String transactNumber = "inf-hce-01-0299";

            //전문 공통부분 만들기
            String transactDatetime = mFormatter.format(new Date());

            //전문
            Map<String, String> params = new LinkedHashMap<String, String>();
            //공통부분
            params.put("cshbCrdno", cardNo);
            params.put("trRqstDtti", transactDatetime);
            // chargRqstAmt and chargFeeAmt arrive as int and go out as decimal text. chargSttAmt
            // arrives as a string and is sent in whatever form the caller formatted it.
            params.put("chargRqstAmt", String.valueOf(chargeRqstAmt));
            params.put("chargFeeAmt", String.valueOf(chargFeeAmt));
            params.put("chargSttAmt", chargeSttAmt);
            params.put("trBfBam", trBfBam);
            params.put("mobSttMeanCd", mobSttMeanCd);
            params.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
            params.put("mchtNo", mchtNo);
            params.put("chargMobTrNo", chargMobTrNo);
            // The kind code is fixed at "00" for this approval message. Here the caller cannot
            // choose it, unlike the first-step methods.
            params.put("mobChargTrKndCd", "00");

            //선물 정보는 이 제휴사 키일 때만 전송
            if ("1022360455".equals(Common.AFFILIATES_KEY)) {

                // When the key does not match, these four fields are left out of the map entirely
                // rather than sent empty. The message then ends at mobChargTrKndCd.
                params.put("giftYn", giftYn);
                params.put("rcvCelno", rcvCelno);
                params.put("rcvNm", rcvNm);
                params.put("giftMsg", giftMsg);
            }

            String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
            ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

            if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
            }

            return new JSONObject(responseZalbenix.getResponseData());
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    /**
     * @함수 설명 : 휴대폰 충전 신규승인 처리
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param chargeRqstAmt           충전요청금액
     * @param chargeFeeAmt            충전수수료
     * @param chargeSttAmt            충전결제금액
     * @param trBfBam                 거래전금액
     * @param mchtNo                  제휴사 가맹점번호
     * @param mobChargTrKndCd         충전전문구분코드
     * @param stcoKeyVl               저장토큰키값
     */
    public JSONObject setChargePhoneWithSettle1(String cardNo,
                                               String chargeRqstAmt,
                                               String chargeFeeAmt,
                                               String chargeSttAmt,
                                               String trBfBam,
                                               String mchtNo,
                                               String mobChargTrKndCd,
                                               String stcoKeyVl) {
        try {
            // Phone charge first step. Unlike the pay-letter and card first steps, it sends no
            // crdKnd field at all.
            String transactNumber ="inf-hce-01-0234";

            //전문 공통부분 만들기
            String transactDatetime = mFormatter.format(new Date());

            //전문
            Map<String, String> params = new LinkedHashMap<String, String>();
            //공통부분
            params.put("cshbCrdno"      , cardNo);
            params.put("trRqstDtti"     , transactDatetime);
            //휴대폰 충전 용
            params.put("chargRqstAmt"   , chargeRqstAmt);
            params.put("chargFeeAmt"    , chargeFeeAmt);
            params.put("chargSttAmt"    , chargeSttAmt);
            params.put("trBfBam"        , trBfBam);
            params.put("mobSttMeanCd"   , Common.PAY_METHOD_CODE);
            params.put("etrChnlMchtNo"  , Common.AFFILIATES_KEY);
            params.put("mchtNo"         , mchtNo);
            params.put("mobChargTrKndCd", mobChargTrKndCd);
            params.put("stcoKeyVl"      , stcoKeyVl);

            String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
            ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

            if(!responseZalbenix.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
            }

            return new JSONObject(responseZalbenix.getResponseData());
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    /**
     * @함수 설명 : 휴대폰 충전 승인 처리
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param chargeRqstAmt           충전요청금액
     * @param chargFeeAmt             충전수수료
     * @param chargeSttAmt            충전결제금액
     * @param trBfBam                 거래전금액
     * @param mobSttMeanCd            모바일결제수단코드
     * @param mchtNo                  제휴사 가맹점번호
     * @param chargMobTrNo            충전모바일거래번호
     */
    public JSONObject setChargePhoneWithSettle2(String cardNo,
                                                int chargeRqstAmt,
                                                int chargFeeAmt,
                                                String chargeSttAmt,
                                                String trBfBam,
                                                String mobSttMeanCd,
                                                String mchtNo,
                                                String chargMobTrNo) {
        try {
            // Same number, fields and fixed "00" kind code as the card approval without gift data.
            // The difference is that here any exception other than a network or server one becomes
            // ERROR_CBAPP_01060.
            String transactNumber ="inf-hce-01-0299";

            try {
                //NetworkException catch 절 컴파일용
                if (false) {
                    throw (NetworkException) null;
                }

                //전문 공통부분 만들기
                String transactDatetime = mFormatter.format(new Date());

                //전문
                Map<String, String> params = new LinkedHashMap<String, String>();
                //공통부분
                params.put("cshbCrdno", cardNo);
                params.put("trRqstDtti", transactDatetime);
                params.put("chargRqstAmt", String.valueOf(chargeRqstAmt));
                params.put("chargFeeAmt", String.valueOf(chargFeeAmt));
                params.put("chargSttAmt", chargeSttAmt);
                params.put("trBfBam", trBfBam);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
                params.put("mchtNo", mchtNo);
                params.put("chargMobTrNo", chargMobTrNo);
                params.put("mobChargTrKndCd", "00");

                String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
                ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

                if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
                }

                return new JSONObject(responseZalbenix.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01060, Constant.ERROR_CBAPP_01060_MSG);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    /**
     * @함수 설명 : 충전 미수신 거래 상태값 처리
     * @param cardNo                     현재 발송하고자 하는 단말기의 가상번호
     * @param chargeRqstAmt              충전요청금액
     * @param chargFeeAmt                충전수수료
     * @param chargeSttAmt               충전결제금액
     * @param mileageBfAmt               마일리지전금액
     * @param mileageAmt                 마일리지금액
     * @param mileageAfAmt               마일리지후금액
     * @param trBfBam                    거래전금액
     * @param mobSttMeanCd               모바일결제수단코드
     * @param chargMobTrNo               충전모바일거래번호
     * @param mobTrStsCd                 모바일거래상태코드
     * @param ctfctTyp                   인증서종류
     * @param ctfctNoEnc                 인증서번호암호화문자열
     * @param ortrId                     원거래ID
     * @param etrChnlMchtNo              대외채널가맹점번호
     * @param frgGprtpCd                 외국인여권구분코드
     */
    public JSONObject requestUpdateChargeState(String cardNo,
                                               String chargMobTrNo,
                                               String mobTrStsCd,
                                               String chargeRqstAmt,
                                               String chargFeeAmt,
                                               String chargeSttAmt,
                                               String mileageBfAmt,
                                               String mileageAmt,
                                               String mileageAfAmt,
                                               String trBfBam,
                                               String mobSttMeanCd,
                                               String ctfctTyp,
                                               String ctfctNoEnc,
                                               String ortrId,
                                               String etrChnlMchtNo,
                                               String frgGprtpCd) {
        try {
            String transactNumber ="inf-hce-01-0221";

            try {
                //NetworkException catch 절 컴파일용
                if (false) {
                    throw (NetworkException) null;
                }
                //전문 공통부분 만들기
                String transactDatetime = mFormatter.format(new Date());

                //전문
                Map<String, String> params = new LinkedHashMap<String, String>();
                //공통부분
                params.put("cshbCrdno", cardNo);
                // Here chargMobTrNo is put before trRqstDtti. So this message starts with the card
                // number, the mobile transaction number, then the request time, an order the other
                // messages do not share.
                params.put("chargMobTrNo", chargMobTrNo);
                params.put("trRqstDtti", transactDatetime);
                //충전 미수신 상태 처리 데이터들
                params.put("mobTrStsCd", mobTrStsCd);
                // All amounts go through as strings, including mileage before, amount and after.
                // Nothing here computes them or checks them against one another.
                params.put("chargRqstAmt", chargeRqstAmt);
                params.put("chargFeeAmt", chargFeeAmt);
                params.put("chargSttAmt", chargeSttAmt);
                params.put("mileageBfAmt", mileageBfAmt);
                params.put("mileageAmt", mileageAmt);
                params.put("mileageAfAmt", mileageAfAmt);
                params.put("trBfBam", trBfBam);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("ctfctTyp", ctfctTyp);
                params.put("ctfctNoEnc", ctfctNoEnc);
                params.put("ortrId", ortrId);
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("frgGprtpCd", frgGprtpCd);

                String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
                ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

                if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
                }

                return new JSONObject(responseZalbenix.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01060, Constant.ERROR_CBAPP_01060_MSG);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    /**
     * @함수 설명 : 결제 충전 처리
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param chargeRqstAmt           충전요청금액
     * @param chargeFeeAmt            충전수수료
     * @param chargeSttAmt            충전결제금액
     * @param trBfBam                 거래전금액
     * @param mobSttMeanCd            모바일결제수단코드
     * @param etrChnlMchtNo           대외채널가맹점번호
     * @param mchtNo                  가맹점번호
     * @param mobChargTrKndCd         모바일충전거래종류코드
     * @param sttRfrVl1               결제참조값1
     * @param sttRfrVl2               결제참조값2
     * @param sttRfrVl3               결제참조값3
     * @param sttRfrVl4               결제참조값4
     * @param sttRfrVl5               결제참조값5
     */
    public JSONObject setChargePaymentWithBanking(String cardNo,
                                               String chargeRqstAmt,
                                               String chargeFeeAmt,
                                               String chargeSttAmt,
                                               String trBfBam,
                                               String mobSttMeanCd,
                                               String etrChnlMchtNo,
                                               String mchtNo,
                                               String mobChargTrKndCd,
                                               String sttRfrVl1,
                                               String sttRfrVl2,
                                               String sttRfrVl3,
                                               String sttRfrVl4,
                                               String sttRfrVl5) {
        try {
            // Payment method code and affiliate number come from the caller here, not from Common.
            String transactNumber ="inf-hce-01-0212";

            try {
                //NetworkException catch 절 컴파일용
                if (false) {
                    throw (NetworkException) null;
                }
                //전문 공통부분 만들기
                String transactDatetime = mFormatter.format(new Date());

                //전문
                Map<String, String> params = new LinkedHashMap<String, String>();
                //공통부분
                params.put("cshbCrdno", cardNo);
                params.put("trRqstDtti", transactDatetime);
                //충전 데이터
                params.put("chargRqstAmt", chargeRqstAmt);
                params.put("chargFeeAmt", chargeFeeAmt);
                params.put("chargSttAmt", chargeSttAmt);
                params.put("trBfBam", trBfBam);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("mchtNo", mchtNo);
                params.put("mobChargTrKndCd", mobChargTrKndCd);
                params.put("sttRfrVl1", sttRfrVl1);
                params.put("sttRfrVl2", sttRfrVl2);
                params.put("sttRfrVl3", sttRfrVl3);
                params.put("sttRfrVl4", sttRfrVl4);
                params.put("sttRfrVl5", sttRfrVl5);

                //전송 후 결과값 받기
                String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
                ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

                if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
                }

                // The not-enough-balance flag is cleared only after the server reports success,
                // but before the data is parsed. A success response whose data fails to parse
                // therefore leaves the flag cleared while the call still throws.
                TLTransHce.INSTANCE.setNotEnoughBalance(false);

                //데이터 반환
                return new JSONObject(responseZalbenix.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                // Unexpected failures for this message, parse errors included, map to
                // ERROR_CBAPP_01076.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01076, Constant.ERROR_CBAPP_01076_MSG);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    /**
     * @함수 설명 : 쿠폰사용 충전 처리
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param mobSttMeanCd            모바일결제수단코드
     * @param etrChnlMchtNo           대외채널가맹점번호
     * @param mchtNo                  가맹점번호
     * @param mobChargTrKndCd         모바일충전거래종류코드
     * @param trBfBam                 거래전금액
     * @param chargCponId             충전쿠폰ID
     * @param cponTrseq               쿠폰거래일련번호
     */
    public JSONObject setChargePaymentCoupon(String cardNo,
                                                  String mobSttMeanCd,
                                                  String etrChnlMchtNo,
                                                  String mchtNo,
                                                  String mobChargTrKndCd,
                                                  String trBfBam,
                                                  String chargCponId,
                                                  String cponTrseq) {
        try {
            // This message carries no request, fee or payment amounts. The coupon ID and coupon
            // sequence number are sent along with the balance before the transaction.
            String transactNumber ="inf-hce-01-0211";

            try {
                //NetworkException catch 절 컴파일용
                if (false) {
                    throw (NetworkException) null;
                }
                //전문 공통부분 만들기
                String transactDatetime = mFormatter.format(new Date());

                //전문
                Map<String, String> params = new LinkedHashMap<String, String>();
                //공통부분
                params.put("cshbCrdno", cardNo);
                params.put("trRqstDtti", transactDatetime);
                //충전 데이터
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("mchtNo", mchtNo);
                params.put("mobChargTrKndCd", mobChargTrKndCd);
                params.put("trBfBam", trBfBam);
                params.put("chargCponId", chargCponId);
                params.put("cponTrseq", cponTrseq);

                //전송 후 결과값 받기
                String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
                ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

                if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
                }

                TLTransHce.INSTANCE.setNotEnoughBalance(false);

                //데이터 반환
                return new JSONObject(responseZalbenix.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                // Unexpected failures for the coupon charge map to ERROR_CBAPP_01037.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01037, Constant.ERROR_CBAPP_01037_MSG);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    /**
     * @함수 설명 : OCB포인트 조회
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param mobSttMeanCd            모바일결제수단코드
     * @param mchtNo                  가맹점번호
     * @param trCtfctId               거래인증ID
     * @param ctfctPswd               인증비밀번호
     */
    public JSONObject getOCBPointInZalbenix(String cardNo,
                                           String mobSttMeanCd,
                                           String mchtNo,
                                           String trCtfctId,
                                           String ctfctPswd) {
        try {
            // A lookup, yet on success it clears the not-enough-balance flag exactly as the charge
            // messages do. trCtfctId and ctfctPswd go out as received.
            String transactNumber ="inf-hce-01-0216";

            try {
                //NetworkException catch 절 컴파일용
                if (false) {
                    throw (NetworkException) null;
                }
                //전문 공통부분 만들기
                String transactDatetime = mFormatter.format(new Date());

                //전문
                Map<String, String> params = new LinkedHashMap<String, String>();
                //공통부분
                params.put("cshbCrdno", cardNo);
                params.put("trRqstDtti", transactDatetime);
                //충전 데이터
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("mchtNo", mchtNo);
                params.put("trCtfctId", trCtfctId);
                params.put("ctfctPswd", ctfctPswd);

                //전송 후 결과값 받기
                String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
                ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

                if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
                }

                TLTransHce.INSTANCE.setNotEnoughBalance(false);

                //데이터 반환
                return new JSONObject(responseZalbenix.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                // Unexpected failures for the point lookup map to ERROR_CBAPP_01061.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01061, Constant.ERROR_CBAPP_01061_MSG);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    /**
     * @함수 설명 : OCB포인트 차감결제. 캐시비 충전을 통해 결제
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param chargeRqstAmt           충전요청금액
     * @param chargFeeAmt             충전수수료
     * @param chargeSttAmt            충전결제금액
     * @param trBfBam                 거래전금액
     * @param mobSttMeanCd            모바일결제수단코드
     * @param etrChnlMchtNo           대외채널가맹점번호
     * @param mchtNo                  가맹점번호
     * @param mobChargTrKndCd         모바일충전거래종류코드
     * @param trCtfctId               거래인증ID
     * @param ctfctKeyVl              인증키값
     * @param mchtOrdrNo              가맹점주문번호
     * @param trDtti                  거래일시
     * @param ordrNo                  주문번호
     * @param cdata                   임의데이터
     */
    public JSONObject setChargePointPaymentOCBToCBInZalbenix(String cardNo,
                                           String chargeRqstAmt,
                                           String chargFeeAmt,
                                           String chargeSttAmt,
                                           String trBfBam,
                                           String mobSttMeanCd,
                                           String etrChnlMchtNo,
                                           String mchtNo,
                                           String mobChargTrKndCd,
                                           String trCtfctId,
                                           String ctfctKeyVl,
                                           String mchtOrdrNo,
                                           String trDtti,
                                           String ordrNo,
                                           String cdata) {
        try {
            // Shares its transaction number with setChargePaymentWithPoint. This variant adds
            // trDtti and ordrNo and has no sttRfrVl1 or auto-charge fields.
            String transactNumber ="inf-hce-01-0207";

            try {
                //NetworkException catch 절 컴파일용
                if (false) {
                    throw (NetworkException) null;
                }
                //전문 공통부분 만들기
                String transactDatetime = mFormatter.format(new Date());

                //전문
                Map<String, String> params = new LinkedHashMap<String, String>();
                //공통부분
                params.put("cshbCrdno", cardNo);
                params.put("trRqstDtti", transactDatetime);
                //충전 데이터
                params.put("chargRqstAmt", chargeRqstAmt);
                params.put("chargFeeAmt", chargFeeAmt);
                params.put("chargSttAmt", chargeSttAmt);
                params.put("trBfBam", trBfBam);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("mchtNo", mchtNo);
                params.put("mobChargTrKndCd", mobChargTrKndCd);
                params.put("trCtfctId", trCtfctId);
                params.put("ctfctKeyVl", ctfctKeyVl);
                params.put("mchtOrdrNo", mchtOrdrNo);
                params.put("trDtti", trDtti);
                params.put("ordrNo", ordrNo);
                params.put("cdata", cdata);

                //전송 후 결과값 받기
                String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
                ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

                if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
                }

                TLTransHce.INSTANCE.setNotEnoughBalance(false);

                //데이터 반환
                return new JSONObject(responseZalbenix.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                // Unexpected failures for this point payment map to ERROR_CBAPP_01020, not the
                // ERROR_CBAPP_01081 used by the other method on the same number.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01020, Constant.ERROR_CBAPP_01020_MSG);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    /**
     * @함수 설명 : 포인트 결제
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param chargeRqstAmt           충전요청금액
     * @param chargFeeAmt             충전수수료
     * @param chargeSttAmt            충전결제금액
     * @param trBfBam                 거래전금액
     * @param mobSttMeanCd            모바일결제수단코드
     * @param etrChnlMchtNo           대외채널가맹점번호
     * @param mchtNo                  가맹점번호
     * @param mobChargTrKndCd         모바일충전거래종류코드
     * @param autoChargStgupYn        자동충전설정여부
     * @param autoChargAmt            자동충전금액
     * @param autoChargDlmAmt         자동충전건단위금액
     * @param autoChargFeeInf         자동충전수수료정보
     * @param ctfctKeyVl              인증키값
     * @param trCtfctId               거래인증ID
     * @param mchtOrdrNo              가맹점주문번호
     * @param cdata                   임의데이터
     * @param sttRfrVl1               결제참조값1
     */
    public JSONObject setChargePaymentWithPoint(String cardNo,
                                                String chargeRqstAmt,
                                                String chargFeeAmt,
                                                String chargeSttAmt,
                                                String trBfBam,
                                                String mobSttMeanCd,
                                                String etrChnlMchtNo,
                                                String mchtNo,
                                                String mobChargTrKndCd,
                                                String autoChargStgupYn,
                                                String autoChargAmt,
                                                String autoChargDlmAmt,
                                                String autoChargFeeInf,
                                                String ctfctKeyVl,
                                                String trCtfctId,
                                                String mchtOrdrNo,
                                                String cdata,
                                                String sttRfrVl1) {
        try {
            // Same transaction number as setChargePointPaymentOCBToCBInZalbenix. Here sttRfrVl1 and
            // the four auto-charge fields are appended last, after cdata.
            String transactNumber ="inf-hce-01-0207";

            try {
                //NetworkException catch 절 컴파일용
                if (false) {
                    throw (NetworkException) null;
                }
                //전문 공통부분 만들기
                String transactDatetime = mFormatter.format(new Date());

                //전문
                Map<String, String> params = new LinkedHashMap<String, String>();
                //공통부분
                params.put("cshbCrdno", cardNo);
                params.put("trRqstDtti", transactDatetime);
                //충전 데이터
                params.put("chargRqstAmt", chargeRqstAmt);
                params.put("chargFeeAmt", chargFeeAmt);
                params.put("chargSttAmt", chargeSttAmt);
                params.put("trBfBam", trBfBam);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("mchtNo", mchtNo);
                params.put("mobChargTrKndCd", mobChargTrKndCd);
                params.put("ctfctKeyVl", ctfctKeyVl);
                params.put("trCtfctId", trCtfctId);
                params.put("mchtOrdrNo", mchtOrdrNo);
                params.put("cdata", cdata);
                params.put("sttRfrVl1", sttRfrVl1);
                params.put("autoChargStgupYn", autoChargStgupYn);
                params.put("autoChargAmt", autoChargAmt);
                params.put("autoChargDlmAmt", autoChargDlmAmt);
                params.put("autoChargFeeInf", autoChargFeeInf);

                //전송 후 결과값 받기
                String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
                ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

                if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                    // Only this method prefers the response data over the response message for the
                    // exception text. When getResponseData() is non-null it becomes the message;
                    // otherwise getResponseMsg() is used.
                    throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseData() == null ? responseZalbenix.getResponseMsg() : responseZalbenix.getResponseData());
                }

                TLTransHce.INSTANCE.setNotEnoughBalance(false);

                //데이터 반환
                return new JSONObject(responseZalbenix.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01081, Constant.ERROR_CBAPP_01081_MSG);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    /**
     * @함수 설명 : 롯데멤버스 포인트 조회
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param ltmbsCrdno              롯데멤버스카드번호
     */
    public JSONObject getLotteMembersPointInZalbenix(String cardNo, String ltmbsCrdno) {
        try {
            // The message holds only the card number and the membership card number. It has no
            // request time, so mFormatter is not used here.
            String transactNumber ="inf-hce-05-0450";

            try {
                //NetworkException catch 절 컴파일용
                if (false) {
                    throw (NetworkException) null;
                }
                //전문
                Map<String, String> params = new LinkedHashMap<String, String>();
                //공통부분
                params.put("cshbCrdno", cardNo);
                params.put("ltmbsCrdno", ltmbsCrdno);

                //전송 후 결과값 받기
                String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
                ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

                if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
                }

                //데이터 반환
                return new JSONObject(responseZalbenix.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                // Unexpected failures for this lookup map to ERROR_CBAPP_99006.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99006, Constant.ERROR_CBAPP_99006_MSG);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    /**
     * L.POINT 연동 등록정보
     * 
     * @param zalbenixCardNo
     *            캐시비 카드번호
     * @param ltmbsCardNo
     *            L.POINT 카드번호
     * @param vcbNo
     *            L.POINT CVC 값
     * @return JSONObject
     */
    public JSONObject getRegisterLTMSInZalbenix(String zalbenixCardNo, String ltmbsCardNo, String vcbNo) {
        try {
            try {
                String responseStr = null;
                // LinkedHashMap keeps insertion order, so the fields reach postMessage in the
                // order they are put. It also accepts null values, so a null argument is passed on
                // in the map rather than rejected here.
                Map<String, String> map = new LinkedHashMap();
                map.put("cshbCrdno", zalbenixCardNo);
                map.put("ltmbsCrdno", ltmbsCardNo);
                map.put("ltmbsCvcVl", vcbNo);

                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0420", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                // Only the exact ten-character code counts as success. Any other value, a six-zero
                // code included, becomes a server-side ZalbenixException carrying the server's code
                // and message. A null code throws NullPointerException here, and the generic
                // branch below wraps it instead.
                if (!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }

                // The reply data must be JSON object text. If parsing fails, the exception lands
                // in the generic branch and is reported with this method's code,
                // ERROR_CBAPP_99008.
                JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

                return obj;
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // The message is ERROR_API followed by whatever Utility.addExcetionLog returns for
                // e. setRegisterLTMS reports the same 99008 code from its generic branch.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99008, Constant.ERROR_CBAPP_99008_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }


    /**
     * 결제 등록
     * 
     * @param zalbenixCardNo
     *            캐시비 카드번호
     * @param PayRqstAmt
     *            지불거래 금액
     * @param PayFeeAmt
     *            지불거래 수수료
     * @param PaySttAmt
     *            지불거래 결제금액
     * @param mobSttMeanCd
     *            모바일결제수단코드
     * @param etrChnlMchtNo
     *            전자채널가맹점번호
     * @param mchtNo
     *            가맹점번호
     * @param TrBfAmt
     *            거래전금액
     * @param TrAfAmt
     *            거래후금액
     * @param CrdTrSeq
     *            카드거래순번
     * @param tcrdUsrDvCd
     *            터치카드사용자구분코드
     * @param mobGdsCd
     *            제휴상품 코드
     * @param mobGdsNm
     *            제휴상품명
     * @param mobPayTrKndCd
     *            모바일결제거래종류코드
     * @return JSONObject
     */
    public JSONObject getPaymentRegist(String zalbenixCardNo, String PayRqstAmt, String PayFeeAmt, String PaySttAmt,
            String mobSttMeanCd, String etrChnlMchtNo, String mchtNo, String TrBfAmt, String TrAfAmt, String CrdTrSeq,
            String tcrdUsrDvCd, String mobGdsCd, String mobGdsNm, String mobPayTrKndCd) {

        try {
            try {
                String responseStr = null;
                // The start time is stamped from the device clock when the request is built, not
                // supplied by the caller.
                String trStrtDttiStr = mFormatter.format(new Date());

                Map<String, String> map = new LinkedHashMap();
                map.put("cshbCrdno", zalbenixCardNo);
                map.put("trStrtDtti", trStrtDttiStr);
                map.put("payRqstAmt", PayRqstAmt);
                map.put("payFeeAmt", PayFeeAmt);
                map.put("paySttAmt", PaySttAmt);
                map.put("mobSttMeanCd", mobSttMeanCd);
                map.put("etrChnlMchtNo", etrChnlMchtNo);
                map.put("mchtNo", mchtNo);
                map.put("trBfAmt", TrBfAmt);
                map.put("trAfAmt", TrAfAmt);
                // The key is spelled crdTrseq here, while locapayPaymentStep1 sends crdTrSeq. Each
                // key goes to the server exactly as written, so copy keys per interface rather
                // than between methods.
                map.put("crdTrseq", CrdTrSeq);
                map.put("tcrdUsrDvCd", tcrdUsrDvCd);
                // The mobGdsCd and mobGdsNm parameters are sent under the keys cmprgGdsCd and
                // cmprgGdsNm.
                map.put("cmprgGdsCd", mobGdsCd);
                map.put("cmprgGdsNm", mobGdsNm);
                map.put("mobPayTrKndCd", mobPayTrKndCd);
                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0100", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                if (!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }

                JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

                return obj;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02024, Constant.ERROR_CBAPP_02024_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }


    /**
     * 결제 step1
     * 
     * @param CshbCrdno
     *            캐시비 카드번호
     * @param CshbCrdDvCd
     *            캐시비 카드 구분코드
     * @param PayRqstAmt
     *            지불거래 금액
     * @param PayFeeAmt
     *            지불 거래 수수료
     * @param PaySttAmt
     *            지불거래 결제금액
     * @param TrBfAmt
     *            거래전 금액
     * @param TrAfAmt
     *            거래후 금액
     * @param MchtNo
     *            가맹점번호
     * @param mobPayTrKndCd
     *            모바일결제거래종류 코드
     * @param mobSttMeanCd
     *            모바일 결제수단 코드
     * @param etrChnlMchtNo
     *            전자채널가맹 번호
     * @param CrdTrSeq
     *            카드거래순번
     * @param tcrdUsrDvCd
     *            터치카드 사용자 구분 코드
     * @param cmprgGdsCd
     *            제휴상품 코드
     * @param cmprgGdsNm
     *            제휴상품명
     * @param sttRfrVl1
     *            결제 참조 값 01
     * @param sttRfrVl2
     *            결제 참조 값 02
     * @param sttRfrVl3
     *            결제 참조 값03
     * @param sttRfrVl4
     *            결제 참조 값04
     * @param sttRfrVl5
     *            결제 참조 값 05
     * @param sttRfrVl6
     *            결제 참조 값 06
     * @param sttRfrVl7
     *            결제 참조 값 07
     * @param LcpDeMdc
     *            LCP복호화 매체코드
     * @param Tcno
     *            TCNO
     * @param CsbeCdno
     *            캐시비카드번호
     * @param VldtKeyVl
     *            캐시비 키 값
     * @param akDtti
     *            요청 일시
     * @return JSONObject
     */
    public JSONObject locapayPaymentStep1(String CshbCrdno, String CshbCrdDvCd, String PayRqstAmt, String PayFeeAmt,
            String PaySttAmt, String TrBfAmt, String TrAfAmt, String MchtNo, String mobPayTrKndCd, String mobSttMeanCd,
            String etrChnlMchtNo, String CrdTrSeq, String tcrdUsrDvCd, String cmprgGdsCd, String cmprgGdsNm,
            String sttRfrVl1, String sttRfrVl2, String sttRfrVl3, String sttRfrVl4, String sttRfrVl5, String sttRfrVl6,
            String sttRfrVl7, String LcpDeMdc, String Tcno, String CsbeCdno, String VldtKeyVl, String akDtti) {
        try {
            try {
                String responseStr = null;

                String trStrtDtti = mFormatter.format(new Date());
                Map<String, String> map = new LinkedHashMap();
                map.put("cshbCrdno", CshbCrdno);
                map.put("cshbCrdDvCd", CshbCrdDvCd);
                map.put("trStrtDtti", trStrtDtti);
                map.put("payRqstAmt", PayRqstAmt);
                map.put("payFeeAmt", PayFeeAmt);
                map.put("paySttAmt", PaySttAmt);
                map.put("trBfAmt", TrBfAmt);
                map.put("trAfAmt", TrAfAmt);
                map.put("mchtNo", MchtNo);
                map.put("mobPayTrKndCd", mobPayTrKndCd);
                map.put("mobSttMeanCd", mobSttMeanCd);
                map.put("etrChnlMchtNo", etrChnlMchtNo);
                map.put("crdTrSeq", CrdTrSeq);
                map.put("tcrdUsrDvCd", tcrdUsrDvCd);
                map.put("cmprgGdsCd", cmprgGdsCd);
                map.put("cmprgGdsNm", cmprgGdsNm);
                map.put("sttRfrVl1", sttRfrVl1);
                map.put("sttRfrVl2", sttRfrVl2);
                map.put("sttRfrVl3", sttRfrVl3);
                map.put("sttRfrVl4", sttRfrVl4);
                map.put("sttRfrVl5", sttRfrVl5);
                map.put("sttRfrVl6", sttRfrVl6);
                map.put("sttRfrVl7", sttRfrVl7);
                map.put("lcpDeMdc", LcpDeMdc);
                map.put("tcno", Tcno);
                map.put("csbeCdno", CsbeCdno);
                // The VldtKeyVl parameter is sent under the key vdtKeyV.
                map.put("vdtKeyV", VldtKeyVl);
                map.put("akDtti", akDtti);
                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0105", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                if (!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }

                JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

                return obj;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // Step1, step2 and the cancel call all report ERROR_CBAPP_02007 from this branch,
                // so the code alone does not tell which of them failed.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02007, Constant.ERROR_CBAPP_02007_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }


    /**
     * 결제 step2
     * 
     * @param cshbCrdno
     *            캐시비카드번호
     * @param cshbCrdDvCd
     *            캐시비카드 구분코드
     * @param trStrtDtti
     *            거래시작 일시
     * @param payRqstAmt
     *            지불거래 금액
     * @param payFeeAmt
     *            지불거래 수수료
     * @param paySttAmt
     *            지불거래 결제 금액
     * @param trBfAmt
     *            거래전금액
     * @param trAfAmt
     *            거래후 금액
     * @param mchtNo
     *            가맹점번호
     * @param mobSttMeanCd
     *            모바일 결제방법 코드
     * @param etrChnlMchtNo
     *            전자채널가맹점 번호
     * @param algId
     *            algCode
     * @param crdVerCd
     *            카드최신버전코드
     * @param crdTrseq
     *            카드거래 순번
     * @param tcrdUsrDvCd
     *            터치카드사용자구분코드
     * @param trApvlStgCd1
     *            거래승인 단계 코드 01
     * @param samId2
     *            PSAM ID
     * @param cntrPsamCrdSeq2
     *            센터 PSAM카드 일련 번호
     * @param psamStsCd2
     *            PSAM상태코드
     * @param trApvlStgCd2
     *            거래 승인 단계 코드 02
     * @param trApvlStgCd3
     *            거래승인 단계코드 03
     * @param payMobTrNo
     *            결제모바일거래번호
     * @return JSONObject
     */
    public JSONObject locapayPaymentStep2(String cshbCrdno, String cshbCrdDvCd, String trStrtDtti, String payRqstAmt,
            String payFeeAmt, String paySttAmt, String trBfAmt, String trAfAmt, String mchtNo, String mobSttMeanCd,
            String etrChnlMchtNo, String algId, String crdVerCd, String crdTrseq, String tcrdUsrDvCd,
            String trApvlStgCd1, String samId2, String cntrPsamCrdSeq2, String psamStsCd2, String trApvlStgCd2,
            String trApvlStgCd3, String payMobTrNo) {
        try {
            try {
                String responseStr = null;

                String trStrtDttiStr = mFormatter.format(new Date());

                Map<String, String> map = new LinkedHashMap();
                map.put("cshbCrdno", cshbCrdno);
                map.put("cshbCrdDvCd", cshbCrdDvCd);
                // The start time is the caller's value, sent as given. Step1 and getPaymentRegist
                // stamp the current time themselves instead.
                map.put("trStrtDtti", trStrtDtti);
                map.put("payRqstAmt", payRqstAmt);
                map.put("payFeeAmt", payFeeAmt);
                map.put("paySttAmt", paySttAmt);
                map.put("trBfAmt", trBfAmt);
                map.put("trAfAmt", trAfAmt);
                map.put("mchtNo", mchtNo);
                map.put("mobSttMeanCd", mobSttMeanCd);
                map.put("etrChnlMchtNo", etrChnlMchtNo);
                map.put("algId", algId);
                map.put("crdVerCd", crdVerCd);
                map.put("crdTrseq", crdTrseq);
                map.put("tcrdUsrDvCd", tcrdUsrDvCd);
                map.put("trApvlStgCd1", trApvlStgCd1);
                map.put("samId2", samId2);
                map.put("cntrPsamCrdSeq2", cntrPsamCrdSeq2);
                map.put("psamStsCd2", psamStsCd2);
                map.put("trApvlStgCd2", trApvlStgCd2);
                map.put("trApvlStgCd3", trApvlStgCd3);
                map.put("payMobTrNo", payMobTrNo);

                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0106", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                if (!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }

                JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

                return obj;
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02007, Constant.ERROR_CBAPP_02007_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }


    /**
     * 결제취소
     * 
     * @param cshbCrdno
     *            캐시비카드번호
     * @param trStrtDtti
     *            거래시작 일시
     * @param paySttAmt
     *            지불거래 결제 금액
     * @param mobSttMeanCd
     *            모바일 결제방법 코드
     * @param etrChnlMchtNo
     *            전자채널가맹점 번호
     * @param mchtNo
     *            가맹점번호
     * @param payMobTrNo
     *            결제모바일거래번호
     * @return JSONObject
     */
    public JSONObject locapayPaymentCancel(String cshbCrdno, String trStrtDtti, String paySttAmt, String mobSttMeanCd,
            String etrChnlMchtNo, String mchtNo, String payMobTrNo) {
        try {
            try {
                String responseStr = null;

                Map<String, String> map = new LinkedHashMap();
                map.put("cshbCrdno", cshbCrdno);
                // The cancel request stamps no time of its own. trStrtDtti and payMobTrNo come
                // from the caller and are sent unchanged.
                map.put("trStrtDtti", trStrtDtti);
                map.put("paySttAmt", paySttAmt);
                map.put("mobSttMeanCd", mobSttMeanCd);
                map.put("etrChnlMchtNo", etrChnlMchtNo);
                map.put("mchtNo", mchtNo);
                map.put("payMobTrNo", payMobTrNo);
                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0107", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                if (!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }

                JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

                return obj;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02007, Constant.ERROR_CBAPP_02007_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }


    /**
     * 오픈뱅킹 충전 요청
     * 
     * @param cshbCrdno
     *            캐시비카드번호
     * @param chargRqstAmt
     *            충전요청 금액
     * @param otcNo
     *            OTC번호
     * @param comSeq
     *            과금제순번
     * @param chargFeeAmt
     *            충전수수료 금액
     * @param chargSttAmt
     *            충전결제 금액
     * @param trBfBam
     *            거래전잔액
     * @param mobSttMeanCd
     *            모바일 결제방법 코드
     * @param etrChnlMchtNo
     *            전자채널가맹 번호
     * @param mchtNo
     *            가맹점번호
     * @param mobChargTrKndCd
     *            모바일 충전 거래 종류코드
     * @return JSONObject
     */
    public JSONObject requestLocapayChargeOpenBanking(String cshbCrdno, String chargRqstAmt, String otcNo,
            String comSeq, String chargFeeAmt, String chargSttAmt, String trBfBam, String mobSttMeanCd,
            String etrChnlMchtNo, String mchtNo, String mobChargTrKndCd) {
        try {
            try {
                String responseStr = null;

                String trRqstDtti = mFormatter.format(new Date());

                Map<String, String> map = new LinkedHashMap();
                map.put("cshbCrdno", cshbCrdno);
                // This interface takes the request time under trRqstDtti rather than trStrtDtti.
                map.put("trRqstDtti", trRqstDtti);
                map.put("otcNo", otcNo);
                map.put("comSeq", comSeq);
                map.put("chargRqstAmt", chargRqstAmt);
                map.put("chargFeeAmt", chargFeeAmt);
                map.put("chargSttAmt", chargSttAmt);
                map.put("trBfBam", trBfBam);
                map.put("mobSttMeanCd", mobSttMeanCd);
                map.put("etrChnlMchtNo", etrChnlMchtNo);
                map.put("mchtNo", mchtNo);
                map.put("mobChargTrKndCd", mobChargTrKndCd);

                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0233", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                if (!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }

                JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

                return obj;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010232, Constant.ERROR_CBAPP_01029_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }


    /**
     * 통합인증 캐시비 회원 전화번호 조회
     * 
     * @param cshbCrdno
     *            캐시비카드번호
     * @param mchtNo
     *            가맹점번호
     * @param mchtOrdrNo
     *            가맹점주문번호
     * @param trDtti
     * 			  거래일시
     * @param ordrNo
     *            주문번호
     * @return JSONObject
     */
    public JSONObject getOcbCertPhoneNumber(String cshbCrdno, String mchtNo, String mchtOrdrNo, String trDtti, String ordrNo) {
        try {
            try {
                String responseStr = null;

                String trRqstDtti = mFormatter.format(new Date());

                Map<String, String> map = new LinkedHashMap<String, String>();
                map.put("cshbCrdno", cshbCrdno);
                map.put("trRqstDtti", trRqstDtti);
                map.put("mchtNo", mchtNo);
                map.put("mchtOrdrNo", mchtOrdrNo);
                // Two times are sent: trRqstDtti, stamped now, and trDtti, passed through from the
                // caller.
                map.put("trDtti", trDtti);
                map.put("ordrNo", ordrNo);

                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0222", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                // Only this interface also accepts a six-zero code as success. Every other method
                // requires the ten-zero code.
                if (!zalbenixResponse.getResponseCode().equals("0000000000") && !zalbenixResponse.getResponseCode().equals("000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }

                JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

                return obj;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01061, Constant.ERROR_CBAPP_01061_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }


    /**
     * 회원 이름 조회
     * 
     * @param cshbCrdno
     *            캐시비카드번호
     * @param mchtNo
     *            가맹점번호
     * @return JSONObject
     */
    public JSONObject getUserNameByOCBMember(String cshbCrdno, String mchtNo) {
        try {
            try {
                String responseStr = null;

                String trStrtDttiStr = mFormatter.format(new Date());

                Map<String, String> map = new LinkedHashMap();
                // Here the timestamp is put before the card number, unlike the other requests, and
                // the map keeps that order.
                map.put("trStrtDtti", trStrtDttiStr);
                map.put("cshbCrdno", cshbCrdno);
                map.put("mchtNo", mchtNo);

                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0201", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                if (!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }

                JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

                return obj;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02009, Constant.ERROR_CBAPP_02009_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }


    /**
     * L point 정산관련 정보
     * @param cshbCrdno
     * 		캐시비 카드 번호
     * @return  JSONOjbect
     */
    public JSONObject getLPointStipulation(String cshbCrdno) {
    	try {
    		try {
    			String responseStr = null;

    			Map<String, String> map = new LinkedHashMap();
    			// Only the card number is sent, and no timestamp is added.
    			map.put("cshbCrdno", cshbCrdno);
    			responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0700", map);

    			ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

    			if(!zalbenixResponse.getResponseCode().equals("0000000000")) {
    				throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
    			}

    			JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

    			return obj;
    		} catch (NetworkException e) {
    			throw e;
    		} catch (ZalbenixException e) {
    			throw e;
    		} catch (Exception e) {
    			throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_00034, Constant.ERROR_CBAPP_00034_MSG);
    		}
    	} catch (Throwable thrown) {
    		// checked exceptions pass through without being declared
    		throw rethrow$(thrown);
    	}
    }


    /**
     * 패스워드 변경
     * @param cshbCrdno
     * 		캐시비 카드번호
     * @param etrChnlMchtNo
     * 		전자 채널 가맹점번호
     * @param bfChargPswd
     * 		이전 충전 패스워드
     * @param afChargPswd
     * 		이후 충전 패스워드
     * @param chargPswdInitYn
     * 		충전 패스워드 초기화 여부
     * @param kypdEncYn
     * 		키패드암호화여부
     * @return  JSONOjbect
     */
    public JSONObject setPasswordChange(String cshbCrdno, String etrChnlMchtNo, String bfChargPswd, String afChargPswd, String chargPswdInitYn, String kypdEncYn) {
    	try {
    		try {
    			String responseStr = null;
    			String trRqstDttiStr = mFormatter.format(new Date());

    			final Map<String, String> map = new LinkedHashMap<>();
    			map.put("cshbCrdno", cshbCrdno);
    			map.put("trRqstDtti", trRqstDttiStr);
    			map.put("etrChnlMchtNo", etrChnlMchtNo);
    			// The old and new charge passwords are put into the map exactly as received, with
    			// kypdEncYn sent alongside. This method does not transform either value.
    			map.put("bfChargPswd", bfChargPswd);
    			map.put("afChargPswd", afChargPswd);
    			map.put("chargPswdInitYn", chargPswdInitYn);
    			map.put("kypdEncYn", kypdEncYn);
    			responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0112", map);

    			ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

    			if(!zalbenixResponse.getResponseCode().equals("0000000000")) {
    				throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
    			}

    			JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

    			return obj;
    		} catch (NetworkException e) {
    			throw e;
    		} catch (ZalbenixException e) {
    			throw e;
    		} catch (Exception e) {
    			throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01065, Constant.ERROR_CBAPP_01065_MSG);
    		}
    	} catch (Throwable thrown) {
    		// checked exceptions pass through without being declared
    		throw rethrow$(thrown);
    	}
    }


    /**
     * 신용카드 간편충전
     * @param zalbenixCardNo
     * 			캐시비 카드 번호
     * @param chargRqstAmt
     * 			충전요청 금액
     * @param chargFeeAmt
     * 			충전수수료 금액
     * @param chargSttAmt
     * 			충전결제 금액
     * @param trBfBam
     * 			거래전 잔액
     * @param mobChargTrKndCd
     * 			모바일 충전 거래 종류 코드
     * @param mobSttMeanCd
     * 			모바일 결제방법 코드
     * @param mchtNo
     * 			가맹점 번호
     * @param stcoKeyVl
     * 			저장카드 키 값
     * @param chargPswd
     * 			충전 패스워드
     * @param mobCtfctMeanDvCd
     * 			모바일 인증수단 구분코드
     * @param etrChnlMchtNo
     * 			전자 채널 가맹점 번호
     * @param kypdEncYn
     * 			키패드 암호화 여부
     * @param stcoNm
     *  		저장 카드명
     * @return  JSONOjbect
     */
    public JSONObject setChargeEasyPaymentCreditCard(String zalbenixCardNo, String chargRqstAmt, String chargFeeAmt, String chargSttAmt, String trBfBam, String mobChargTrKndCd, String mobSttMeanCd, String mchtNo, String stcoKeyVl, String chargPswd, String mobCtfctMeanDvCd, String etrChnlMchtNo, String kypdEncYn, String stcoNm) {
        try {
            try {
                String responseStr = null;
                String trRequestDttiStr = mFormatter.format(new Date());

                final Map<String, String> map = new LinkedHashMap<>();
                map.put("cshbCrdno", zalbenixCardNo);
                map.put("trRqstDtti", trRequestDttiStr);
                map.put("chargRqstAmt", chargRqstAmt);
                map.put("chargFeeAmt", chargFeeAmt);
                map.put("chargSttAmt", chargSttAmt);
                map.put("trBfBam", trBfBam);
                map.put("mobChargTrKndCd", mobChargTrKndCd);
                map.put("mobSttMeanCd", mobSttMeanCd);
                map.put("mchtNo", mchtNo);
                map.put("stcoKeyVl", stcoKeyVl);
                map.put("chargPswd", chargPswd);
                map.put("mobCtfctMeanDvCd", mobCtfctMeanDvCd);
                map.put("etrChnlMchtNo", etrChnlMchtNo);
                map.put("kypdEncYn", kypdEncYn);
                map.put("stcoNm", stcoNm);

                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0201", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                if (!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    // Unlike the other methods, the failure exception here also carries the whole
                    // ZalbenixResponse, so a caller can read more than the code and message.
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg(), zalbenixResponse);
                }
                // This runs only after a success code, so a rejected charge leaves the balance
                // flag as it was. It is cleared before the data is parsed, so a parse failure
                // after a successful charge still leaves it false.
                TLTransHce.INSTANCE.setNotEnoughBalance(false);

                JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

                return obj;
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01030, Constant.ERROR_CBAPP_01030_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }


    /**
     * 엘포인트 가입
     * @param zalbenixCardNo
     * 		캐시비 카드번호
     * @param emcoId
     * 		사용자 Id
     * @param memberName
     * 		회원이름
     * @param memberCi
     * 		회원 CI
     * @param memberBirthDate
     * 		사용자 생년 월일
     * @param memberGender
     * 		사용자구분(M/F)
     * @param custNatforDvCd
     * 		고객 내외국인 구분코드
     * @param ltmbsCardNo
     * 		Point 카드번호
     * @param ltmbsCvcValue
     * 		Point 카드 CVC 값
     * @param ltmbsValidPeriod
     * 		Point 카드 유효기간
     * @param cltUseAgEsYn
     * 		필수 동의여부(나이) "Y" or "N"
     * @param cltUseDtEsYn
     * 		필수 동의여부(생년월일) "Y" or "N"
     * @param cltUseAgOpYn
     * 		선택 동의여부(나이) "Y" or "N"
     * @param cltUseDtOpYn
     * 		선택 동의여부(생년월일) "Y" or "N"
     * @param offrAgEsYn
     *      필수 광고 수신동의 여부(나이) "Y" or "N"
     * @param offrDtEsYn
     * 		필수 광고 수신동의 여부 (생년월일) "Y" or "N"
     * @param offrAgOpYn
     * 		선택 광고 수신동 의 여부 (나이) "Y" or "N"
     * @param offrDtOpYn
     * 		선택 광고 수신동 의 여부 (생년월일) "Y" or "N"
     * @param tmRcvYn
     * 		텔레마케팅 수신 동의 여부
     * @param smsRcvYn
     * 		문자 수신 여부
     * @param lgrpCustName
     * 		고객 성명
     * @param lgrpCustCi
     * 		고객 CI
     * @param pubSeq
     * 		오픈뱅크 순번
     * @param enUserCi
     * 		고객 CI
     *
     *  @return  빈 JSONOjbect
     */
    public JSONObject setLpointJoinInZalbenix(String zalbenixCardNo, String emcoId, String memberName, String memberCi, String memberBirthDate, String memberGender, String custNatforDvCd, String ltmbsCardNo, String ltmbsCvcValue, String ltmbsValidPeriod, String cltUseAgEsYn, String cltUseDtEsYn, String cltUseAgOpYn, String cltUseDtOpYn, String offrAgEsYn, String offrDtEsYn, String offrAgOpYn, String offrDtOpYn, String tmRcvYn, String smsRcvYn, String lgrpCustName, String lgrpCustCi, String pubSeq,	String enUserCi) {
        try {
            try {
                String responseStr = null;


                final Map<String, String> map = new LinkedHashMap <String, String>();

                // No timestamp is added here. Three CI values (mbrCi, lgrpCstCi and enUserCi) are
                // sent as separate keys, each from its own parameter.
                map.put("cshbCrdno", zalbenixCardNo);           // 캐시비카드 번호
                map.put("emcoId", emcoId);                     // 사용자 Id
                map.put("mbrNm",  memberName);                 // 회원이름
                map.put("mbrCi", memberCi);                    // 회원 CI
                map.put("mbrBrthMd", memberBirthDate);         // 사용자 생년 월일
                map.put("mbrGndr", memberGender);              // 사용자구분(M/F)
                map.put("custNatforDvCd", custNatforDvCd);     // 고객 내외국인 구분코드

                map.put("ltmbsCrdno", ltmbsCardNo);            // Point 카드번호
                map.put("ltmbsCvcVl", ltmbsCvcValue);          // Point 카드 CVC 값
                map.put("ltmbsVldPrid", ltmbsValidPeriod);     // Point 카드 유효기간

                map.put("cltUseAgEsYn", cltUseAgEsYn);         // 필수 동의여부(나이) "Y" or "N"
                map.put("cltUseDtEsYn", cltUseDtEsYn);         // 필수 동의여부(생년월일) "Y" or "N"
                map.put("cltUseAgOpYn", cltUseAgOpYn);         // 선택 동의여부(나이) "Y" or "N"
                map.put("cltUseDtOpYn", cltUseDtOpYn);         // 선택 동의여부(생년월일) "Y" or "N"

                map.put("offrAgEsYn", offrAgEsYn);             // 필수 광고 수신동의 여부(나이) "Y" or "N"
                map.put("offrDtEsYn", offrDtEsYn);             // 필수 광고 수신동의 여부 (생년월일) "Y" or "N"
                map.put("offrAgOpYn", offrAgOpYn);             // 선택 광고 수신동 의 여부 (나이) "Y" or "N"
                map.put("offrDtOpYn", offrDtOpYn);             // 선택 광고 수신동 의 여부 (생년월일) "Y" or "N"

                map.put("tmRcvYn", tmRcvYn);                   // 텔레마케팅 수신 동의 여부
                map.put("smsRcvYn", smsRcvYn);                 // 문자 수신 여부

                map.put("lgrpCstNm", lgrpCustName);            // 고객 성명
                map.put("lgrpCstCi", lgrpCustCi);              // 고객 CI

                map.put("pubSeq", pubSeq);                     // 오픈뱅크 순번
                map.put("enUserCi", enUserCi);                 // 고객 CI

                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0440", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                if(!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }

                // The reply data is never read here. On success the caller always gets a new,
                // empty JSONObject.
                JSONObject obj = new JSONObject();

                return obj;
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99007, Constant.ERROR_CBAPP_99007_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }


    /**
     * This follows the same flow as getRegisterLTMSInZalbenix but uses inf-hce-05-0430 and adds an
     * ltmbsExpy field. Both methods report ERROR_CBAPP_99008 from the generic branch.
     */
    @Deprecated
    public JSONObject setRegisterLTMS(String zalbenixCardNo, String ltmbsCardNo, String ltmbsCvcValue, String ltmbsExpiry) {
        try {
            try {
                String responseStr = null;

                final Map<String, String> map = new LinkedHashMap <String, String>();
                map.put("cshbCrdno", zalbenixCardNo);
                map.put("ltmbsCrdno", ltmbsCardNo);
                map.put("ltmbsCvcVl", ltmbsCvcValue);
                map.put("ltmbsExpy", ltmbsExpiry);

                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0430", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                if(!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }

                JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

                return obj;
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99008, Constant.ERROR_CBAPP_99008_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }


    /**
     * 포인트 전환 결제를 요청하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-02-0202}
     *
     * @param cardNumber                캐시비 카드번호
     * @param paymentPrice              결제 요청 금액
     * @param feePrice                  결제 수수료 금액
     * @param settlePrice               결제 금액
     * @param mobSettleMeanCode         결제수단코드
     * @param electricChannelMerchantNo 전자결제채널 가맹점 번호
     * @param merchantNo                가맹점 번호
     * @param settleRefValue1           결제 참조 값 1
     * @param settleRefValue2           결제 참조 값 2
     * @param settleRefValue3           결제 참조 값 3
     * @param settleRefValue4           결제 참조 값 4
     * @param settleRefValue5           결제 참조 값 5
     * @param settleRefValue6           결제 참조 값 6
     * @param payMobileTrNo             결제 모바일 거래 번호
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject requestTranslatePoint(String cardNumber, String paymentPrice, String feePrice, String settlePrice,
                                             String mobSettleMeanCode, String electricChannelMerchantNo, String merchantNo,
                                             String settleRefValue1, String settleRefValue2, String settleRefValue3,
                                             String settleRefValue4, String settleRefValue5, String settleRefValue6,
                                             String payMobileTrNo) {
        // None of the amounts or codes are parsed or range-checked in this method; each is
        // forwarded as the caller gave it.
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    // This branch never runs. Its only effect is that the compiler sees
                    // NetworkException as possibly thrown in this block, so the catch clause for
                    // it below is accepted. If NetworkException is a checked exception, deleting
                    // this makes that catch a compile error. The same holds for every copy of this
                    // branch in the class.
                    throw (NetworkException) null;
                }
                // 요청 시간
                String timeStamp = mFormatter.format(new Date());
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();
                // The map keeps insertion order, so fields reach postMessage in the order they are
                // put here, and moving a put changes that order. The timestamp is taken once,
                // before any field is added.
                data.put("trStrtDtti", timeStamp);
                data.put("cshbCrdno", cardNumber);
                // The argument is already a String, so this call resolves to
                // String.valueOf(Object). A null amount therefore becomes the four-character text
                // "null". This applies to all three amounts, unlike the other fields, which pass
                // null on as it is.
                data.put("payRqstAmt", String.valueOf(paymentPrice));
                data.put("payFeeAmt", String.valueOf(feePrice));
                data.put("paySttAmt", String.valueOf(settlePrice));
                data.put("mobSttMeanCd", mobSettleMeanCode);
                data.put("etrChnlMchtNo", electricChannelMerchantNo);
                data.put("mchtNo", merchantNo);
                data.put("sttRfrVl1", settleRefValue1);
                data.put("sttRfrVl2", settleRefValue2);
                data.put("sttRfrVl3", settleRefValue3);
                data.put("sttRfrVl4", settleRefValue4);
                data.put("sttRfrVl5", settleRefValue5);
                data.put("sttRfrVl6", settleRefValue6);
                data.put("payMobTrNo", payMobileTrNo);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0202", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());
                // 잔액 부족 상태 초기화
                TLTransHce.INSTANCE.setNotEnoughBalance(false);
                // Reaching this line means the response code was exactly "0000000000"; any other
                // string was thrown above, including a padded or shorter one. The
                // not-enough-balance flag is cleared only on this path, so a failed call leaves it
                // as it was. The response data must be JSON object text, or the parse fails and is
                // wrapped below.
                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                // NetworkException and ZalbenixException are caught ahead of Exception and rethrown
                // as they are. A server error therefore keeps its server code and message instead
                // of being rewrapped with ERROR_CBAPP_02024 below.
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // Everything else thrown in the block lands here and is wrapped with this method's
                // own code. That includes a null response code, a null field and response data
                // that is not JSON object text. The exception text is appended to ERROR_API
                // through Utility.addExcetionLog.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02024, Constant.ERROR_CBAPP_02024_MSG);
            }
        } catch (Throwable undeclared$) {
            // Every Throwable that leaves the inner block passes through rethrow$, including the
            // NetworkException and ZalbenixException rethrown unchanged above. Throwing its result
            // lets the method end with no return value on this path, so a failed call never
            // returns null.
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 웹 결제 정보를 요청하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-02-0101}
     *
     * @param cardNumber    캐시비 카드번호
     * @param payMobileTrNo 결제 모바일 거래 번호
     * @param beforeAmount  거래 전 금액
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject getWebPaymentInfo(String cardNumber, String payMobileTrNo, String beforeAmount) {
        // beforeAmount is put in as given, so a null stays null here. The amounts in
        // requestTranslatePoint go through String.valueOf instead.
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 시간
                String timeStamp = mFormatter.format(new Date());
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();

                // Here the card number is put before the timestamp, the reverse of
                // requestTranslatePoint. The ordered map sends them in this order.
                data.put("cshbCrdno", cardNumber);
                data.put("trStrtDtti", timeStamp);
                data.put("trBfAmt", beforeAmount);
                data.put("payMobTrNo", payMobileTrNo);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0101", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());
                // 잔액 부족 상태 초기화
                TLTransHce.INSTANCE.setNotEnoughBalance(false);
                // Same flag reset as in requestTranslatePoint: it happens only after the success
                // check and before the response data is parsed.
                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02006, Constant.ERROR_CBAPP_02006_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 푸시 서비스를 신청한다.<br>
     * {@code inf-hce-99-0240}
     *
     * @param cardNumber    캐시비 카드번호
     * @param dvcId         단말 ID
     * @param advertisingId 광고 식별자 ID
     * @return 빈 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject setPushServiceRequest(String cardNumber, String dvcId, String advertisingId) {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 시간
                String timeStamp = mFormatter.format(new Date());
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();

                data.put("cshbCrdno", cardNumber);
                data.put("trStrtDtti", timeStamp);
                // dvcId must not be null. Otherwise length() throws, and the call ends as
                // ERROR_CBAPP_99023 before anything is posted. The length is sent as decimal text:
                // a 16-character ID gives "16". It counts UTF-16 chars, not bytes.
                data.put("dvcIdLen", String.valueOf(dvcId.length()));
                data.put("dvcId", dvcId);
                data.put("advId", advertisingId);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0240", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                // The server's response data is never read. Success returns a new empty
                // JSONObject, and the not-enough-balance flag is left unchanged.
                return new JSONObject();
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99023, Constant.ERROR_CBAPP_99023_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 롯데멤버스 로그인을 요청하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-05-0460}
     *
     * @param onlineId 온라인 ID
     * @param passwd1  암호 1
     * @param passwd2  암호 2
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject getLotteMembersLogin(String onlineId, String passwd1, String passwd2) {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();

                // No timestamp is sent with this message, unlike most requests in this class. Both
                // password fields are forwarded exactly as given.
                data.put("onlId", onlineId);
                data.put("cstPswd1", passwd1);
                data.put("cstPswd2", passwd2);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0460", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04015, Constant.ERROR_CBAPP_04015_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 롯데멤버스 사용자 정보를 요청하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-05-0461}
     *
     * @param accessToken 접근 토큰
     * @param ssoToken    SSO 토큰
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject getLotteMembersInfo(String accessToken, String ssoToken) {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();

                // Only the two tokens are sent, with no timestamp. Null tokens are put in as null.
                data.put("acesTkn", accessToken);
                data.put("ssoTkn", ssoToken);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0461", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99001, Constant.ERROR_CBAPP_99001_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 롯데멤버스 서버 상태를 조회하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-05-0462}
     *
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject getLotteMembersServerStatus() {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();
                // The formatted time is the only field of this request.
                data.put("trStrtDtti", mFormatter.format(new Date()));

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0462", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_050462, Constant.ERROR_CE_050462_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 적립 카드 만기일 설정을 요청하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-04-0260}
     *
     * @param cardNumber               캐시비 카드번호
     * @param mobileSettleMeanCode     모바일 결제 수단 코드
     * @param merchantNo               가맹점 번호
     * @param electricRegChannelMchtNo 전자결제채널 가맹점 번호
     * @param requestDistinction       요청 구분
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject setSavingCardExpireDate(String cardNumber, String mobileSettleMeanCode, String merchantNo, String electricRegChannelMchtNo, String requestDistinction) {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();
                String currentTimeStamp = mFormatter.format(new Date());

                data.put("cshbCrdno", cardNumber);
                data.put("rqstDtti", currentTimeStamp);
                data.put("mobSttMeanCd", mobileSettleMeanCode);
                data.put("mchtNo", merchantNo);
                data.put("etrChnlMchtNo", electricRegChannelMchtNo);
                data.put("reqDstr", requestDistinction);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0260", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_040260, Constant.ERROR_CE_040260_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 적립 카드 만기일 설정 상태를 조회하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-04-0270}
     *
     * @param cardNumber 캐시비 카드번호
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject getSavingCardExpireDate(String cardNumber) {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();
                String currentTimeStamp = mFormatter.format(new Date());

                data.put("cshbCrdno", cardNumber);
                // The same timestamp string goes under both trRqstDtti and rqstDtti, so the two
                // values always match.
                data.put("trRqstDtti", currentTimeStamp);
                data.put("rqstDtti", currentTimeStamp);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0270", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_040270, Constant.ERROR_CE_040270_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 적립 카드 차감 결과를 전송한다.<br>
     * {@code inf-hce-04-0280}
     *
     * @param cardNumber    캐시비 카드번호
     * @param cellPhone     휴대폰 번호
     * @param deviceIdLen   Device ID 길이
     * @param deviceId      Device ID
     * @param autoChargeAmt 차감금액
     * @return 빈 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject setSavingCardDeductionResult(String cardNumber, String cellPhone, String deviceIdLen, String deviceId, String autoChargeAmt) {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();
                String currentTimeStamp = mFormatter.format(new Date());

                data.put("cshbCrdno", cardNumber);
                data.put("rqstDtti", currentTimeStamp);
                data.put("celno", cellPhone);
                // deviceIdLen is forwarded as given and is not derived from deviceId here.
                // setPushServiceRequest, by contrast, computes the length itself.
                data.put("dvcIdLen", deviceIdLen);
                data.put("dvcId", deviceId);
                data.put("cplsSubtAmt", autoChargeAmt);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0280", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                // Success returns an empty JSONObject, and the response data is ignored.
                return new JSONObject();
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_040280, Constant.ERROR_CE_040280_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 코드에 해당하는 지역의 캐시비 충전소 정보를 요청하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-04-0290}
     *
     * @param cardNumber 캐시비 카드번호
     * @param areaCode   충전소 지역 코드
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject getSavingCardLocationChargeInfoList(String cardNumber, String areaCode) {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();
                String currentTimeStamp = mFormatter.format(new Date());

                data.put("cshbCrdno", cardNumber);
                data.put("rqstDtti", currentTimeStamp);
                data.put("zoneCd", areaCode);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0290", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_040290, Constant.ERROR_CE_040290_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 코드에 해당하는 지역의 캐시비 충전소 통합정보를 요청하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-04-0291}
     *
     * @param cardNumber          캐시비 카드번호
     * @param areaCode            충전소 지역 코드
     * @param areaName            충전소 지역 명
     * @param stationOperatorCode 충전소 운영사 코드
     * @param foreignEpridType    {@code frgEpridType} 값
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject setSavingCardLocationChargeInfoList(String cardNumber, String areaCode, String areaName, String stationOperatorCode, String foreignEpridType) {
        // This request carries the fields of inf-hce-04-0290 plus area name, operator code and
        // frgEpridType. It returns the server's response data like the other queries.
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();
                String currentTimeStamp = mFormatter.format(new Date());

                data.put("cshbCrdno", cardNumber);
                data.put("rqstDtti", currentTimeStamp);
                data.put("zoneCd", areaCode);
                data.put("zoneNm", areaName);
                // stationOperatorCode is sent under mobOprsGprtpCd. That is the same key the
                // charge payment request uses for the mobile operator code.
                data.put("mobOprsGprtpCd", stationOperatorCode);
                data.put("frgEpridType", foreignEpridType);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0291", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_040291, Constant.ERROR_CE_040291_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 캐시비 충전소 전체 정보를 요청하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-04-0292}
     *
     * @param cardNumber 캐시비 카드번호
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject getSavingCardCardLocationInfoList(String cardNumber) {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();
                String currentTimeStamp = mFormatter.format(new Date());

                data.put("cshbCrdno", cardNumber);
                data.put("rqstDtti", currentTimeStamp);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0292", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_040292, Constant.ERROR_CE_040292_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 적립카드 충전 결제를 요청하고 응답을 JSONObject 로 반환한다.<br>
     * 선물 관련 값 없이 요청한다.<br>
     * {@code inf-hce-01-0210}
     *
     * @param cardNumber                캐시비 카드번호
     * @param requestPaymentAmount      충전요청금액
     * @param translatePriceAmount      수수료금액
     * @param foreignerGprtpNo          외국인 구분 코드
     * @param mobileOperatorGprtpNo     모바일 운영사 구분 코드
     * @param paidPriceAmount           결제 금액
     * @param beforeMileagePrice        결제전 마일리지 가격
     * @param usedMileagePrice          사용 마일리지 가격
     * @param afterMileagePrice         결제후 마일리지 가격
     * @param beforeTransactionBalance  거래 전 잔액
     * @param settleMeanCode            결제수단코드
     * @param merchantRegNo             전자결제채널 가맹점 번호
     * @param merchantNo                가맹점 번호
     * @param chargeTransactionTypeCode 충전거래종류
     * @param stcoKeyValue              {@code stcoKeyVl} 값
     * @param autoChargeAmount          자동 충전 금액
     * @param autoChargeSetupAmount     자동 충전 설정 금액
     * @param cardDistinction           카드 종류
     * @param registNumber              등록번호
     * @param settleCardPassword        결제 카드 비밀번호
     * @param settleCardValidPeriod     결제 카드 유효기간
     * @param creditCardNumber          신용카드 번호
     * @param cavvRsltVl                CAVV 결과 값
     * @param xidVl                     XID 값
     * @param cvcVl                     CVC 값
     * @param otcNo                     OTC 번호
     * @param comSeq                    {@code comSeq} 값
     * @param pwEncryptYn               키패드 암호화 여부 (Y/N)
     * @param stcoName                  {@code stcoNm} 값
     * @param birthMonthDay             생년월일
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject setChargePaymentSavingCard(String cardNumber, String requestPaymentAmount, String translatePriceAmount, String foreignerGprtpNo, String mobileOperatorGprtpNo,
                                                 String paidPriceAmount, String beforeMileagePrice, String usedMileagePrice, String afterMileagePrice, String beforeTransactionBalance,
                                                 String settleMeanCode, String merchantRegNo, String merchantNo, String chargeTransactionTypeCode, String stcoKeyValue, String autoChargeAmount, String autoChargeSetupAmount,
                                                 String cardDistinction, String registNumber, String settleCardPassword, String settleCardValidPeriod, String creditCardNumber, String cavvRsltVl, String xidVl, String cvcVl,
                                                 String otcNo, String comSeq, String pwEncryptYn, String stcoName, String birthMonthDay) {
        // Delegates with null for giftYN, receiverMobile, receiverName and giftMessage. Those four
        // keys are then added with null values only when the affiliate check in the full overload
        // passes; otherwise they are absent from the message.
        return setChargePaymentSavingCard(cardNumber, requestPaymentAmount, translatePriceAmount, foreignerGprtpNo, mobileOperatorGprtpNo,
                paidPriceAmount, beforeMileagePrice, usedMileagePrice, afterMileagePrice, beforeTransactionBalance,
                settleMeanCode, merchantRegNo, merchantNo, chargeTransactionTypeCode, stcoKeyValue, autoChargeAmount, autoChargeSetupAmount,
                cardDistinction, registNumber, settleCardPassword, settleCardValidPeriod, creditCardNumber, cavvRsltVl, xidVl, cvcVl,
                otcNo, comSeq, pwEncryptYn, stcoName, birthMonthDay, null, null, null, null);
    }


    /**
     * 적립카드 충전 결제를 요청하고 응답을 JSONObject 로 반환한다.<br>
     * 선물 관련 값은 특정 제휴사일 때만 전송한다.<br>
     * {@code inf-hce-01-0210}
     *
     * @param cardNumber                캐시비 카드번호
     * @param requestPaymentAmount      충전요청금액
     * @param translatePriceAmount      수수료금액
     * @param foreignerGprtpNo          외국인 구분 코드
     * @param mobileOperatorGprtpNo     모바일 운영사 구분 코드
     * @param paidPriceAmount           결제 금액
     * @param beforeMileagePrice        결제전 마일리지 가격
     * @param usedMileagePrice          사용 마일리지 가격
     * @param afterMileagePrice         결제후 마일리지 가격
     * @param beforeTransactionBalance  거래 전 잔액
     * @param settleMeanCode            결제수단코드
     * @param merchantRegNo             전자결제채널 가맹점 번호
     * @param merchantNo                가맹점 번호
     * @param chargeTransactionTypeCode 충전거래종류
     * @param stcoKeyValue              {@code stcoKeyVl} 값
     * @param autoChargeAmount          자동 충전 금액
     * @param autoChargeSetupAmount     자동 충전 설정 금액
     * @param cardDistinction           카드 종류
     * @param registNumber              등록번호
     * @param settleCardPassword        결제 카드 비밀번호
     * @param settleCardValidPeriod     결제 카드 유효기간
     * @param creditCardNumber          신용카드 번호
     * @param cavvRsltVl                CAVV 결과 값
     * @param xidVl                     XID 값
     * @param cvcVl                     CVC 값
     * @param otcNo                     OTC 번호
     * @param comSeq                    {@code comSeq} 값
     * @param pwEncryptYn               키패드 암호화 여부 (Y/N)
     * @param stcoName                  {@code stcoNm} 값
     * @param birthMonthDay             생년월일
     * @param giftYN                    선물 여부
     * @param receiverMobile            수신자 휴대폰 번호
     * @param receiverName              수신자명
     * @param giftMessage               선물메시지
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject setChargePaymentSavingCard(String cardNumber, String requestPaymentAmount, String translatePriceAmount, String foreignerGprtpNo, String mobileOperatorGprtpNo,
                                                 String paidPriceAmount, String beforeMileagePrice, String usedMileagePrice, String afterMileagePrice, String beforeTransactionBalance,
                                                 String settleMeanCode, String merchantRegNo, String merchantNo, String chargeTransactionTypeCode, String stcoKeyValue, String autoChargeAmount, String autoChargeSetupAmount,
                                                 String cardDistinction, String registNumber, String settleCardPassword, String settleCardValidPeriod, String creditCardNumber, String cavvRsltVl, String xidVl, String cvcVl,
                                                 String otcNo, String comSeq, String pwEncryptYn, String stcoName, String birthMonthDay,
                                                 String giftYN, String receiverMobile, String receiverName, String giftMessage) {
        // The timestamp and map are created outside the inner try. An exception thrown there skips
        // the ERROR_CE_010210 wrapping and goes straight to rethrow$.
        try {
            // 요청 시간
            String currentTimeStamp = mFormatter.format(new Date());
            // 요청 메시지 생성
            Map<String, String> data = new LinkedHashMap<>();
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // Card number, password, validity period, CVC and birth date are forwarded exactly
                // as given. This method neither formats nor checks them.
                data.put("cshbCrdno", cardNumber);
                data.put("trRqstDtti", currentTimeStamp);
                data.put("chargRqstAmt", requestPaymentAmount);
                data.put("chargFeeAmt", translatePriceAmount);
                data.put("frgGprtpCd", foreignerGprtpNo);
                data.put("mobOprsGprtpCd", mobileOperatorGprtpNo);
                data.put("chargSttAmt", paidPriceAmount);
                data.put("mileageBfAmt", beforeMileagePrice);
                data.put("mileageAmt", usedMileagePrice);
                data.put("mileageAfAmt", afterMileagePrice);
                data.put("trBfBam", beforeTransactionBalance);
                data.put("mobSttMeanCd", settleMeanCode);
                data.put("etrChnlMchtNo", merchantRegNo);
                data.put("mchtNo", merchantNo);
                data.put("mobChargTrKndCd", chargeTransactionTypeCode);
                data.put("stcoKeyVl", stcoKeyValue);
                data.put("autoChargAmt", autoChargeAmount);
                data.put("autoChargStgupAmt", autoChargeSetupAmount);
                data.put("crdKnd", cardDistinction);
                data.put("rgsno", registNumber);
                data.put("sttCrdPswd", settleCardPassword);
                data.put("sttCrdVldPrid", settleCardValidPeriod);
                data.put("crdtCrdno", creditCardNumber);
                data.put("cavvRsltVl", cavvRsltVl);
                data.put("xidVl", xidVl);
                data.put("cvc2Vl", cvcVl);
                data.put("otcNo", otcNo);
                data.put("comSeq", comSeq);
                data.put("kypdEncYn", pwEncryptYn);
                data.put("stcoNm", stcoName);
                data.put("brthMd", birthMonthDay);

                // The four gift fields are sent only when Common.AFFILIATES_KEY equals this exact
                // literal. Otherwise the keys are left out entirely rather than sent as null.
                // equals is called on the literal, so a null AFFILIATES_KEY just fails the check
                // without throwing.
                if ("AFFILIATES_KEY_PLACEHOLDER".equals(Common.AFFILIATES_KEY)) {
                    data.put("giftYn", giftYN);
                    data.put("rcvCelno", receiverMobile);
                    data.put("rcvNm", receiverName);
                    data.put("giftMsg", giftMessage);
                }

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0210", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_010210, Constant.ERROR_CE_010210_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 적립카드 마일리지 적용을 요청하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-00-0030}
     *
     * @param cardNumber       캐시비 카드번호
     * @param applyDistinction 적용구분
     * @param applyExpiry      적용만기
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject getSavingCardMileage(String cardNumber, String applyDistinction, String applyExpiry) {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();
                String currentTimeStamp = mFormatter.format(new Date());

                data.put("cshbCrdno", cardNumber);
                data.put("rqstDtti", currentTimeStamp);
                data.put("apyresDstr", applyDistinction);
                data.put("apyresDexp", applyExpiry);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0030", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // Failures here report ERROR_CE_010220, the same code getKotsaMileage uses. That
                // code alone therefore does not tell the two requests apart.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_010220, Constant.ERROR_CE_010220_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * KOTSA 마일리지를 조회하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-01-0220}
     *
     * @param cardNumber 캐시비 카드번호
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    @Deprecated
    public JSONObject getKotsaMileage(String cardNumber) {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();
                String currentTimeStamp = mFormatter.format(new Date());

                data.put("cshbCrdno", cardNumber);
                data.put("rqstDtti", currentTimeStamp);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0220", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_010220, Constant.ERROR_CE_010220_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /* Get SeasonTicket Charge History
     * Requests one page of the season ticket charge history of a card
     */
    public JSONObject getSeasonTicketChargeHistory( String cshbCrdno, 
    												String zoneCd, 
    												String inqPag, 
    												String pagSz ) {
      // The outer try catches Throwable, so everything the inner block throws goes through
      // rethrow$. That includes the exceptions the inner block rethrows or wraps and any Error it
      // does not catch.
      try {
    	try {
            // This interface takes the timestamp as rqstDtti. Other calls use trRqstDtti,
            // trStrtDtti or giftRqstDtti, and some send none, so the key must match the interface.
            String rqstDtti = mFormatter.format(new Date());
            // LinkedHashMap iterates in insertion order, so postMessage sees the parameters in the
            // order they are put here. It also accepts null values, so a null argument is passed
            // on rather than rejected here.
            Map<String, String> parms = new LinkedHashMap<String, String>();
            parms.put("cshbCrdno", cshbCrdno );
            parms.put("rqstDtti", rqstDtti );
            parms.put("zoneCd", zoneCd );
            parms.put("inqPag", inqPag );
            parms.put("pagSz", pagSz );
            
			// The interface id picks the server operation, and every method posts to exactly one
			// id.
			String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-00-0040", parms );
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			// Only the exact ten-zero code counts as success. Any other code becomes a
			// ZalbenixException with ERROR_SERVER that carries the server's own code and message. A
			// null code makes equals throw NullPointerException, which the generic catch below
			// wraps instead.
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

	        // Data that is not a JSON object text makes the JSONObject constructor throw
	        // JSONException. The generic catch below turns that into ERROR_CE_000500.
	        return new JSONObject(response.getResponseData());
	        
	    }catch (NetworkException ne) {
	        throw ne;
	    }catch (ZalbenixException ce){
	        throw ce;
	    }catch (Exception e){
	        // Any other exception, such as a parse failure, is reported with this interface's own
	        // code. Each method uses a different ERROR_CE code, so the code tells which call
	        // failed.
	        throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_000500, 
    			Constant.ERROR_CE_000500_MSG 
    		);
	    }
      } catch (Throwable thrown) {
          // The throw keyword makes this path end the method for the compiler, so no return is
          // needed after the catch blocks.
          throw rethrow$(thrown);
      }
    }


    /* Get SeasonTicket Product Type List
     * Requests the season ticket product types of a zone
     */
    public JSONObject getSeasonTicketProductTypeList( String cshbCrdno, String zoneCd ) {
      // Same steps as getSeasonTicketChargeHistory, with only the interface id, the parameters and
      // the error code ERROR_CE_000502 changed.
      try {
    	try {
            String rqstDtti = mFormatter.format(new Date());
            Map<String, String> parms = new LinkedHashMap<String, String>();
            parms.put("zoneCd", zoneCd );
            parms.put("rqstDtti", rqstDtti );
            parms.put("cshbCrdno", cshbCrdno );
            
			String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-00-0050", parms );
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

	        return new JSONObject(response.getResponseData());
	        
	    }catch (NetworkException ne) {
	        throw ne;
	    }catch (ZalbenixException ce){
	        throw ce;
	    }catch (Exception e){
	        throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_000502, 
    			Constant.ERROR_CE_000502_MSG 
    		);
	    }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }


    /* Update SeasonTicket Expiry Date
     * Sends the new expiry date of a season ticket to the server
     */
    public JSONObject updateSeasonTicketExpiryDate( String cshbCrdno, 
    												String zoneCd, 
    												String dExp, 
    												String setktTrTypCd ) {
      // Same steps as getSeasonTicketChargeHistory, with error code ERROR_CE_000501.
      try {
    	try {
            String rqstDtti = mFormatter.format(new Date());
            Map<String, String> parms = new LinkedHashMap<String, String>();
            parms.put("cshbCrdno", cshbCrdno );
            parms.put("rqstDtti", rqstDtti );
            parms.put("zoneCd", zoneCd );
            // dExp is sent exactly as the caller gives it; only rqstDtti comes from mFormatter.
            parms.put("dExp", dExp );
            parms.put("setktTrTypCd", setktTrTypCd );
            
			String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-00-0060", parms );
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

	        return new JSONObject(response.getResponseData());
	        
	    }catch (NetworkException ne) {
	        throw ne;
	    }catch (ZalbenixException ce){
	        throw ce;
	    }catch (Exception e){
	        throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_000501, 
    			Constant.ERROR_CE_000501_MSG 
    		);
	    }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }


    /* Register user info
     * Registers the member information used for season tickets
     */
    public JSONObject userInfoRegST( String mbrId, 
    								 String ntryChnlDvCd, 
    								 String mbrEml, 
    								 String gndrCd, 
    								 String mobMbrAgeDvCd, 
    								 String brthMd, 
    								 String allStplAgYn, 
    								 String dvcId, 
    								 String mbrNm, 
    								 String ciNo ) {
      try {
    	try {
            // This registration sends no timestamp.
            Map<String, String> parms = new LinkedHashMap<String, String>();
            parms.put("mbrId", mbrId );
            parms.put("ntryChnlDvCd", ntryChnlDvCd );
            parms.put("mbrEml", mbrEml );
            parms.put("gndrCd", gndrCd );
            parms.put("mobMbrAgeDvCd", mobMbrAgeDvCd );
            parms.put("brthMd", brthMd );
            parms.put("allStplAgYn", allStplAgYn );
            parms.put("dvcId", dvcId );
            parms.put("mbrNm", mbrNm );
            parms.put("ciNo", ciNo );
            // The payment method code is always the fixed Common.PAY_METHOD_CODE, never a caller
            // value. reqSeasonTicketGiftCancel instead takes mobSttMeanCd as an argument.
            parms.put("mobSttMeanCd", Common.PAY_METHOD_CODE );
            
			String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-00-0070", parms );
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

	        return new JSONObject(response.getResponseData());
	        
	    }catch (NetworkException ne) {
	    	// From this method on, each branch prints the stack trace first. The exception that
	    	// leaves the method is the same as in the methods that do not print.
	    	ne.printStackTrace();
	        throw ne;
	    }catch (ZalbenixException ce){
	    	ce.printStackTrace();
	        throw ce;
	    }catch (Exception e){
	    	e.printStackTrace();
	        throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_000503, 
    			Constant.ERROR_CE_000503_MSG 
    		);
	    }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }


	/* Can Charge Check
	 * Checks whether a season ticket charge is possible for the card
	*/
	public JSONObject checkSeasonTicketChargePossible( String cshbCrdno ) {
	  try {
		try {
			
			// Only the card number is sent, with no timestamp.
			Map<String, String> parms = new LinkedHashMap<String, String>();
			parms.put("cshbCrdno", cshbCrdno);
			
			String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-00-0071", parms );
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() );
            }

	        return new JSONObject(response.getResponseData());
	        
	    }catch (NetworkException ne) {
	    	ne.printStackTrace();
	        throw ne;
	    }catch (ZalbenixException ce){
	    	ce.printStackTrace();
	        throw ce;
	    }catch (Exception e){
	    	e.printStackTrace();
	        throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_000504, 
    			Constant.ERROR_CE_000504_MSG 
    		);
	    }
	  } catch (Throwable thrown) {
	      throw rethrow$(thrown);
	  }
	}



	 /* Can Gift Check
     * Checks whether a season ticket gift is possible for the phone number
     */
    public JSONObject checkSeasonTicketGiftPossible( String celno ) {
      try {
    	try {
            Map<String, String> parms = new LinkedHashMap<String, String>();
            // Only the phone number is sent, with no card number or timestamp.
            parms.put( "celno", celno );
            
			String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-00-0072", parms );
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() );
            }

	        return new JSONObject(response.getResponseData());
	        
	    }catch (NetworkException ne) {
	    	ne.printStackTrace();
	        throw ne;
	    }catch (ZalbenixException ce){
	    	ce.printStackTrace();
	        throw ce;
	    }catch (Exception e){
	    	e.printStackTrace();
	        throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_000508, 
    			Constant.ERROR_CE_000508_MSG 
    		);
	    }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }


    /* Get SeasonTicket Gift List
     * Requests the season ticket gifts of the card
     */
    public JSONObject checkSeasonTicketGiftList( String cshbCrdno ) {
      try {
    	try {
            
    		// Only the card number is sent, with no timestamp.
    		Map<String, String> parms = new LinkedHashMap<String, String>();
            parms.put( "cshbCrdno", cshbCrdno );
            
			String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-00-0073", parms );
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals( "0000000000" ) ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg());
            }

	        return new JSONObject(response.getResponseData());
	        
	    }catch (NetworkException ne) {
	    	ne.printStackTrace();
	        throw ne;
	    }catch (ZalbenixException ce){
	    	ce.printStackTrace();
	        throw ce;
	    }catch (Exception e){
	    	e.printStackTrace();
	        throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_000509, 
    			Constant.ERROR_CE_000509_MSG
    		);
	    }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }


    /* cancel SeasonTicket Gift
     * Sends a cancel message for a season ticket gift to the server
     */
    public JSONObject reqSeasonTicketGiftCancel( String cshbCrdno, 
    											 String mobSttMeanCd, 
    											 String mchtNo, 
    											 String chargMobTrNo ) {
      try {
    	try {
            // The timestamp key for this interface is trRqstDtti.
            String trRqstDtti = mFormatter.format(new Date());
            Map<String, String> parms = new LinkedHashMap<String, String>();  
            parms.put("cshbCrdno", cshbCrdno );
            parms.put("trRqstDtti", trRqstDtti );
            parms.put("mobSttMeanCd", mobSttMeanCd );
            parms.put("mchtNo", mchtNo );
            parms.put("chargMobTrNo", chargMobTrNo );
            
			String resp = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0074", parms);
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

	        return new JSONObject(response.getResponseData());
	        
	    }catch (NetworkException ne) {
	    	ne.printStackTrace();
	        throw ne;
	    }catch (ZalbenixException ce){
	    	ce.printStackTrace();
	        throw ce;
	    }catch (Exception e){
	    	e.printStackTrace();
	        throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_000510, 
    			Constant.ERROR_CE_000510_MSG 
    		);
	    }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }



    /* Accept SeasonTicket Gift
     * Sends the acceptance of a season ticket gift to the server
     */
    public JSONObject getSeasonTicketGiftAccept( String cshbCrdno, String chargMobTrNo  ) {
      try {
    	try {
            // The gift is identified by the card number together with chargMobTrNo. No timestamp
            // is sent.
            Map<String, String> parms = new LinkedHashMap<String, String>();
            parms.put("cshbCrdno", cshbCrdno);
            parms.put("chargMobTrNo", chargMobTrNo);
            
			String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-00-0075", parms );
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

	        return new JSONObject(response.getResponseData());
	        
	    }catch (NetworkException ne) {
	    	ne.printStackTrace();
	        throw ne;
	    }catch (ZalbenixException ce){
	    	ce.printStackTrace();
	        throw ce;
	    }catch (Exception e){
	    	e.printStackTrace();
	        throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_000511, 
    			Constant.ERROR_CE_000511_MSG 
    		);
	    }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }


    /* Get SeasonTicket Gift Detail
     * Requests the details of a season ticket gift
     */
    public JSONObject getSeasonTicketGiftDetail( String cshbCrdno, String chargMobTrNo  ) {
      try {
    	try {
            // Same parameters as getSeasonTicketGiftAccept, but posted to a different interface
            // id.
            Map<String, String> parms = new LinkedHashMap<String, String>();
            parms.put("cshbCrdno", cshbCrdno);
            parms.put("chargMobTrNo", chargMobTrNo);
            
			String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-00-0076", parms );
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

	        return new JSONObject(response.getResponseData());
	        
	    }catch (NetworkException ne) {
	    	ne.printStackTrace();
	        throw ne;
	    }catch (ZalbenixException ce){
	    	ce.printStackTrace();
	        throw ce;
	    }catch (Exception e){
	    	e.printStackTrace();
	        throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_000512, 
    			Constant.ERROR_CE_000512_MSG 
    		);
	    }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }


    /**
     * getFamilyCard()
     * @param cshbCrdno
     */
    public JSONObject getFamilyCard( String cshbCrdno ) {
      try {
    	try {
            Map<String, String> parms = new LinkedHashMap<String, String>();
            String trStrtDtti = mFormatter.format(new Date());
            
            parms.put("cshbCrdno", cshbCrdno);
            parms.put("trStrtDtti", trStrtDtti ); 
            
            // Family card error codes mirror the interface id: inf-hce-06-1000 pairs with
            // ERROR_CE_061000, and inf-hce-06-0100 with ERROR_CE_060100. Keep that pairing when
            // adding a call.
            String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-06-1000", parms);
            ZalbenixResponse response = new ZalbenixResponse(resp);
            
            if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

            return new JSONObject(response.getResponseData());
            
        }catch (NetworkException ne) {
            throw ne;
        }catch (ZalbenixException ce){
            throw ce;
        }catch (Exception e){
            throw new ZalbenixException(
        		Constant.ERROR_API + Utility.addExcetionLog(e), 
        		Constant.ERROR_CE_061000, 
        		Constant.ERROR_CE_061000_MSG 
    		);
        }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }

    
    /**
     * setFamilyCardAddMaster
     * @param cshbCrdno
     */
    public JSONObject setFamilyCardAddMaster( String cshbCrdno ) {
      try {
    	try {
            Map<String, String> parms = new LinkedHashMap<String, String>();
            String trStrtDtti = mFormatter.format(new Date());

            parms.put("cshbCrdno", cshbCrdno);
            parms.put("trStrtDtti", trStrtDtti ); 

            String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-06-0100", parms );
            ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

            return new JSONObject(response.getResponseData());
            
        }catch (NetworkException ne) {
            throw ne;
        }catch (ZalbenixException ce){
            throw ce;
        }catch (Exception e){
            throw new ZalbenixException(
        		Constant.ERROR_API + Utility.addExcetionLog(e), 
        		Constant.ERROR_CE_060100, 
        		Constant.ERROR_CE_060100_MSG 
    		);
        }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }

    
    /**
     *  setFamilyCardJoinFamily
     * @param cshbMstCrdno
     * @param cshbCrdno
     * @param fmlChargMthd
     * @param fmlStdAmt
     * @param fmlChargAmt
     */
    public JSONObject setFamilyCardJoinFamily( String cshbMstCrdno
            , String cshbCrdno
            , String fmlChargMthd
            , String fmlStdAmt
            , String fmlChargAmt) {
      try {
    	try {
            Map<String, String> parms = new LinkedHashMap<String, String>();
            // The timestamp is formatted inline, under trStrtDtti as in the other family card
            // calls except the charge payment.
            parms.put("trStrtDtti", mFormatter.format(new Date())); 
            parms.put("cshbMstCrdno", cshbMstCrdno);
            parms.put("cshbCrdno", cshbCrdno);
            parms.put("fmlChargMthd", fmlChargMthd);
            // Amounts are passed as the caller's strings, with no range or format check here.
            parms.put("fmlStdAmt", fmlStdAmt);
            parms.put("fmlChargAmt", fmlChargAmt);
            
			String resp = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-06-0110", parms);
			ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

            return new JSONObject(response.getResponseData());
            
        }catch (NetworkException ne) {
            throw ne;
        }catch (ZalbenixException ce){
            throw ce;
        }catch (Exception e){
        	throw new ZalbenixException(
    			Constant.ERROR_API+ Utility.addExcetionLog(e), 
    			Constant.ERROR_CE_060110, 
    			Constant.ERROR_CE_060110_MSG 
    		);
        }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }

    
    /**
     * setFamilyCardJoinFamilyFinal
     * @param cshbCrdno
     * @param mobCrdFmlPwd
     */
    public JSONObject setFamilyCardJoinFamilyFinal( String cshbCrdno
            , String mobCrdFmlPwd) {
      try {
    	try {
            Map<String, String> parms = new LinkedHashMap<String, String>();
            parms.put("trStrtDtti", mFormatter.format(new Date())); 
            parms.put("cshbCrdno", cshbCrdno);
            parms.put("mobCrdFmlPwd", mobCrdFmlPwd);

            String resp = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-06-0120", parms);
            ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals( "0000000000" ) ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

            return new JSONObject(response.getResponseData());
            
        }catch (NetworkException ne) {
            throw ne;
        }catch (ZalbenixException ce){
            throw ce;
        }catch (Exception e){
            throw new ZalbenixException(
        		Constant.ERROR_API+ Utility.addExcetionLog(e), 
        		Constant.ERROR_CE_060120, 
        		Constant.ERROR_CE_060120_MSG 
    		);
        }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }

    
    /**
     * setFamilyCardUpdateFamily
     * @param cshbMstCrdno
     * @param cshbCrdno
     * @param mobCrdFmlSts
     * @param fmlChargMthd
     * @param fmlStdAmt
     * @param fmlChargAmt
     */
    public JSONObject setFamilyCardUpdateFamily( String cshbMstCrdno
            , String cshbCrdno
            , String mobCrdFmlSts
            , String fmlChargMthd
            , String fmlStdAmt
            , String fmlChargAmt) {
      try {
    	try {
            Map<String, String> parms = new LinkedHashMap<String, String>();
            parms.put("trStrtDtti", mFormatter.format(new Date()));
            parms.put("cshbMstCrdno", cshbMstCrdno);
            parms.put("cshbCrdno", cshbCrdno);
            // The update sends the same fields as the join, plus mobCrdFmlSts.
            parms.put("mobCrdFmlSts", mobCrdFmlSts);
            parms.put("fmlChargMthd", fmlChargMthd);
            parms.put("fmlStdAmt", fmlStdAmt);
            parms.put("fmlChargAmt", fmlChargAmt);
            
            String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-06-0200", parms );
            ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

            return new JSONObject(response.getResponseData());
            
        }catch (NetworkException ne) {
            throw ne;
        }catch (ZalbenixException ce){
            throw ce;
        }catch (Exception e){
        	throw new ZalbenixException(
        		Constant.ERROR_API+ Utility.addExcetionLog(e), 
        		Constant.ERROR_CE_060200, 
        		Constant.ERROR_CE_060200_MSG
        	);
        }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }

    
    /**
     * setFamilyCardCancelFamily
     * @param cshbMstCrdno
     * @param cshbCrdno
     * @param mobCrdFmlDv
     */
    public JSONObject setFamilyCardCancelFamily( String cshbMstCrdno
            , String cshbCrdno
            , String mobCrdFmlDv ) {
      try {
    	try {
            Map<String, String> parms = new LinkedHashMap<String, String>();
            parms.put("trStrtDtti", mFormatter.format(new Date()));
            parms.put("cshbMstCrdno", cshbMstCrdno);
            parms.put("cshbCrdno", cshbCrdno);
            // The cancel sends only the two card numbers, mobCrdFmlDv and the timestamp, with no
            // charge fields.
            parms.put("mobCrdFmlDv", mobCrdFmlDv);
            
            String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-06-0300", parms );
            ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

            return new JSONObject(response.getResponseData());
            
        }catch (NetworkException ne) {
            throw ne;
        }catch (ZalbenixException ce){
            throw ce;
        }catch (Exception e){
        	throw new ZalbenixException(
        			Constant.ERROR_API+ Utility.addExcetionLog(e), 
        			Constant.ERROR_CE_060300, 
        			Constant.ERROR_CE_060300_MSG 
    		);
        }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }

    
    /**
     * setFamilyCardChargePaymentFamily
     * 가족 충전 요청 API 
     * @param cshbCrdno
     * @param giftRqstAmt
     * @param giftRqstMsg
     * @param rcvCshbCrdno
     * @param chargTrCd
     */
    public JSONObject setFamilyCardChargePaymentFamily( String cshbCrdno
            , String giftRqstAmt
            , String giftRqstMsg
            , String rcvCshbCrdno
            , String chargTrCd) {
      try {
    	try {
            Map<String, String> parms = new LinkedHashMap<String, String>();
            String giftRqstDtti = mFormatter.format(new Date());

            parms.put("cshbCrdno", cshbCrdno);
            // Unlike the other family card calls, this one sends its timestamp as giftRqstDtti
            // instead of trStrtDtti.
            parms.put("giftRqstDtti", giftRqstDtti); 
            // giftRqstAmt is sent as the caller's string, with no range or format check here.
            parms.put("giftRqstAmt", giftRqstAmt);
            parms.put("giftRqstMsg", giftRqstMsg);
            parms.put("rcvCshbCrdno", rcvCshbCrdno);
            parms.put("chargTrCd", chargTrCd);

            String resp = ZalbenixNetwork.INSTANCE.postMessage( "inf-hce-06-0400", parms );
            ZalbenixResponse response = new ZalbenixResponse(resp);
            
			if ( !response.getResponseCode().equals("0000000000") ) {
                throw new ZalbenixException( 
            		Constant.ERROR_SERVER, 
            		response.getResponseCode(), 
            		response.getResponseMsg() 
        		);
            }

            return new JSONObject(response.getResponseData());
            
        }catch (NetworkException ne) {
            throw ne;
        }catch (ZalbenixException ce){
            throw ce;
        }catch (Exception e){
            throw new ZalbenixException(
        		Constant.ERROR_API+ Utility.addExcetionLog(e), 
        		Constant.ERROR_CE_060400, 
        		Constant.ERROR_CE_060400_MSG 
    		); 
        }
      } catch (Throwable thrown) {
          throw rethrow$(thrown);
      }
    }


	//The method checks the bill in a specified month using ZALBENIX card number.
	public JSONObject getDemandPriceOfMonthInZalbeNix(String zalbenixCardNum, String inqDt) {
		try {
			JSONObject jsonObject=null;
			String trRqstDtti = mFormatter.format(new Date());
			Map<String, String> postParam = new LinkedHashMap<String, String>();
			postParam.put("cshbCrdno", zalbenixCardNum);
			postParam.put("trRqstDtti", trRqstDtti);
			postParam.put("inqM", inqDt);
			String value = ZalbenixNetwork.INSTANCE.postMessage("inf-mb-01-0601", postParam);
			ZalbenixResponse result = new ZalbenixResponse(value);
			// Only this exact ten-digit code counts as success. Any other code is raised as a
			// server error carrying the server's own code and message.
			if (result.getResponseCode().equals("0000000000")) {
				//response success
				jsonObject = new JSONObject(result.getResponseData());
				JSONObject retJson = new JSONObject();

				// The result uses these Korean keys, so callers must read them. optInt gives 0
				// when a field is missing or not numeric. When PCHSDT is absent, opt returns null
				// and the date key is omitted.
				retJson.put("매입금액", jsonObject.optInt("PCHSAMT"));
				retJson.put("매입일자", jsonObject.opt("PCHSDT"));
				retJson.put("전월대비차액", jsonObject.optInt("bemVsDfram"));

				return retJson;
			} else {
				throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
			}
		} catch(Throwable thrown) {
			// Unlike the tagless methods below, this one has no generic handler. A parse failure
			// or null response code reaches here without a CE code.
			throw rethrow$(thrown);
		}
	}


	//The method checks the post-paid total amount of a given month using ZALBENIX card number.
	public JSONObject getPostPaidTotalAmountInZalbeNix(String zalbenixCardNum, String inqYm) {
		try {
			JSONObject jsonObject=null;
			String trRqstDtti = mFormatter.format(new Date());
			Map<String, String> postParam = new LinkedHashMap<String, String>();
			postParam.put("cshbCrdno", zalbenixCardNum);
			postParam.put("trRqstDtti", trRqstDtti);
			postParam.put("inqYm", inqYm);
			String value = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0135", postParam);
			ZalbenixResponse result = new ZalbenixResponse(value);
			if (result.getResponseCode().equals("0000000000")) {
				//response success
				jsonObject = new JSONObject(result.getResponseData());
				return jsonObject;
			} else {
				throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	/**
	 * Lists the bills for a month. It sends the same fields as getDemandPriceOfMonthInZalbeNix but
	 * calls 0602 and returns the server data without remapping.
	 */
	public JSONObject getDemandListInZalbenix(String zalbenixCardNum, String inqDt) {
		try {
			JSONObject jsonObject=null;
			String trRqstDtti = mFormatter.format(new Date());
			Map<String, String> postParam = new LinkedHashMap<String, String>();
			postParam.put("cshbCrdno", zalbenixCardNum);
			postParam.put("trRqstDtti", trRqstDtti);
			postParam.put("inqM", inqDt);
			String value = ZalbenixNetwork.INSTANCE.postMessage("inf-mb-01-0602", postParam);
			ZalbenixResponse result = new ZalbenixResponse(value);
			if (result.getResponseCode().equals("0000000000")) {
				//response success
				jsonObject = new JSONObject(result.getResponseData());
				return jsonObject;
			} else {
				throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	//The method registers whether the tagless and Bluetooth features are enabled for this phone number.
	public JSONObject setTaglessInfoRegist(String tglsExecYn, String blueToothExecYn) {
		try {
			try {
				// lets the NetworkException handler compile when no callee declares it
				if (false) {
					throw (NetworkException) null;
				}
				JSONObject jsonObject=null;
				// The key is the device's phone number, not a card number. No request time is
				// sent.
				String celno = Utility.getPhoneNumber(mContext);
				Map<String, String> postParam = new LinkedHashMap<String, String>();
				postParam.put("celno", celno);
				postParam.put("tglsExecYn", tglsExecYn);
				postParam.put("blueToothExecYn", blueToothExecYn);
				String value = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0011", postParam);
				ZalbenixResponse result = new ZalbenixResponse(value);
				if (result.getResponseCode().equals("0000000000")) {
					//response success
					jsonObject = new JSONObject(result.getResponseData());
					return jsonObject;
				} else {
					throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
				}
			} catch(NetworkException e) {
				throw e;
			} catch(ZalbenixException e) {
				throw e;
			} catch(Exception e) {
				throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000310, Constant.ERROR_CE_000310_MSG);
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	//The method registers the ride, transfer and pay information to ZALBENIX server.
	public JSONObject setTaglessInOutRegist(String zalbenixCardNum, String routId, String goncGofcDvCd, String gonfcDoorDvCd, String goncGofcDtlDvCd, String gonfcGofcDist, String gonfcDtti, String mobTrNo, String beaconCd, String beaconId, String beaconNo, String rssiDb, String trmlCd, String[] beaconNoCnt, String[] beaconNoDtti, String[] beaconNoLastDtti, String[] beaconRcvCnt, String[] beaconRssiCnt, JSONArray purseInfos, JSONArray transList) {
		try {
			try {
				// lets the NetworkException handler compile when no callee declares it
				if (false) {
					throw (NetworkException) null;
				}
				JSONObject jsonObject=null;

				String trRqstDtti = mFormatter.format(new Date());
				String rqstDtti = LocalPreference.getTaglessTransInOutTime(mContext);
				String rqstDtti2 = null;

				DebugLog.d("before - rqstDttiPref:"+rqstDtti+", rqstDtti:"+trRqstDtti);

				// When goncGofcDvCd is "0" and the time stored by the previous call falls in the
				// current second, this request would repeat that stamp. Both the request time and
				// gonfcDtti are moved to the current time plus one second. If the stored value is
				// null, equals throws, and the generic handler below reports CE_000300.
				if("0".equals(goncGofcDvCd) && rqstDtti.equals(trRqstDtti)) {
					Date date = new Date();
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					calendar.add(Calendar.SECOND, 1);

					rqstDtti2 = mFormatter.format(calendar.getTime());

					DebugLog.d("after "+"rqstDttiPref:"+rqstDtti+", rqstDtti:"+rqstDtti2+", rqstDtti2:"+rqstDtti2+", gonfcDtti:"+rqstDtti2);

					gonfcDtti = rqstDtti2;
					trRqstDtti = rqstDtti2;
				}

				// Stored before the request is sent, so a failed request still becomes the time
				// the next call compares against.
				LocalPreference.setTaglessTransInOutTime(mContext, trRqstDtti);

				JSONArray jsonArray = null;
				// The four other beacon arrays are read at every index of beaconNoCnt, so each
				// must be at least as long. A shorter one throws ArrayIndexOutOfBoundsException,
				// which is reported as CE_000300. When beaconNoCnt is null, jsonArray stays null,
				// and org.json drops beaconNoList from the request instead of sending an empty
				// list.
				if(beaconNoCnt!=null) {
					jsonArray = new JSONArray();
					for(int i=0;i<beaconNoCnt.length;i++) {
						JSONObject obj1 = new JSONObject();
						obj1.put("beaconNo", beaconNoCnt[i]);
						obj1.put("beaconNoDttiFirst", beaconNoDtti[i]);
						obj1.put("beaconNoDtti", beaconNoLastDtti[i]);
						obj1.put("beaconRcvCnt", beaconRcvCnt[i]);
						obj1.put("beaconRssiDbCnt", beaconRssiCnt[i]);
						jsonArray.put(obj1);
					}
				}

				JSONObject postParam = new JSONObject();
				postParam.put("cshbCrdno", zalbenixCardNum);
				postParam.put("rqstDtti", trRqstDtti);
				postParam.put("routId", routId);
				postParam.put("goncGofcDvCd", goncGofcDvCd);
				postParam.put("gonfcDoorDvCd", gonfcDoorDvCd);
				postParam.put("goncGofcDtlDvCd", goncGofcDtlDvCd);
				postParam.put("gonfcGofcDist", gonfcGofcDist);
				postParam.put("gonfcDtti", gonfcDtti);
				postParam.put("mobTrNo", mobTrNo);
				postParam.put("beaconCd", beaconCd);
				postParam.put("beaconId", beaconId);
				postParam.put("beaconNo", beaconNo);
				postParam.put("rssiDb", rssiDb);
				postParam.put("trmlCd", trmlCd);
				postParam.put("beaconNoList", jsonArray);
				postParam.put("appPushDvCd", "");

				// Null or empty purse and transaction arrays are left out of the request entirely.
				if(purseInfos!=null && purseInfos.length()>0) {
					postParam.put("purseInfoList", purseInfos);
				}

				if(transList!=null && transList.length()>0) {
					postParam.put("transList", transList);
				}

				String value = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0300", postParam);
				ZalbenixResponse result = new ZalbenixResponse(value);
				// The tagless state in local preferences changes only after a success response. On
				// any failure it keeps the previous ride's values.
				if (result.getResponseCode().equals("0000000000")) {
					//response success
					jsonObject = new JSONObject(result.getResponseData());
					LocalPreference.setTaglessTransInOut(mContext, goncGofcDvCd);
					LocalPreference.setTaglessMobTrNo(mContext, mobTrNo);
					LocalPreference.setTaglessTransCode(mContext, beaconCd);
					LocalPreference.setTaglessTransId(mContext, beaconId);
					LocalPreference.setTaglessTransLateastNo(mContext, beaconNo);
					LocalPreference.setTaglessTransDetailCode(mContext, goncGofcDtlDvCd);

					DebugLog.d("goncGofcDvCd:"+goncGofcDvCd+", mobTrNo:"+mobTrNo+", beaconCd:"+beaconCd+", beaconId:"+beaconId+", latestBeaconNo:"+beaconNo+", goncGofcDtlDvCd:"+goncGofcDtlDvCd);
					return jsonObject;
				} else {
					throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
				}
			} catch(NetworkException e) {
				throw e;
			} catch(ZalbenixException e) {
				throw e;
			} catch(Exception e) {
				throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000300, Constant.ERROR_CE_000300_MSG);
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	/**
	 * Registers an in record and an out record in one request. The gonfcList order is objIn, then
	 * objOut, and either may be absent.
	 */
	public JSONObject setTaglessInOutRegistMulti(String zalbenixCardNum, String rqstDtti, String routId, String trmlCd, JSONObject objIn, JSONObject objOut, JSONArray purseInfos, JSONArray transList) {
		try {
			try {
				// lets the NetworkException handler compile when no callee declares it
				if (false) {
					throw (NetworkException) null;
				}
				JSONObject jsonObject=null;

				JSONArray gonfcList = new JSONArray();

				if(objIn!=null) {
					String gonfcDttiOut = objIn.optString("gonfcDtti");
					gonfcList.put(objIn);
					// objIn's gonfcDtti goes to the out-time preference, the one
					// getTaglessInOutRegistInfo reads when dvCd is "17". Like the stored time in
					// setTaglessInOutRegist, it is written before the request and kept even when
					// the request fails. optString gives "" when the field is missing.
					LocalPreference.setTaglessTransOutTime(mContext, gonfcDttiOut);
				}

				if(objOut!=null) {
					String gonfcDttiIn = objOut.optString("gonfcDtti");
					gonfcList.put(objOut);
					// objOut's gonfcDtti becomes the in/out time that setTaglessInOutRegist
					// compares against on its next call.
					LocalPreference.setTaglessTransInOutTime(mContext, gonfcDttiIn);
				}

				JSONObject postParam = new JSONObject();
				postParam.put("cshbCrdno", zalbenixCardNum);
				postParam.put("rqstDtti", rqstDtti);
				postParam.put("routId", routId);
				postParam.put("trmlCd", trmlCd);
				postParam.put("appPushDvCd", "");
				postParam.put("gonfcList", gonfcList);

				if(purseInfos!=null && purseInfos.length()>0) {
					postParam.put("purseInfoList", purseInfos);
				}

				if(transList!=null && transList.length()>0) {
					postParam.put("transList", transList);
				}

				String value = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0399", postParam);
				ZalbenixResponse result = new ZalbenixResponse(value);
				if (result.getResponseCode().equals("0000000000")) {
					//response success
					jsonObject = new JSONObject(result.getResponseData());
					// objOut drives the stored state. It uses the Multi variants for code and id,
					// and the latest beacon number is not updated.
					if(objOut!=null) {
						String goncGofcDvCd = objOut.optString("goncGofcDvCd");
						String mobTrNo = objOut.optString("mobTrNo");
						String beaconCd = objOut.optString("beaconCd");
						String beaconId = objOut.optString("beaconId");
						String goncGofcDtlDvCd = objOut.optString("goncGofcDtlDvCd");

						DebugLog.d("goncGofcDvCd:"+goncGofcDvCd+", mobTrNo:"+mobTrNo+"beaconCd:"+beaconCd+", beaconId:"+beaconId+", goncGofcDtlDvCd:"+goncGofcDtlDvCd);

						LocalPreference.setTaglessTransInOut(mContext, goncGofcDvCd);
						LocalPreference.setTaglessMobTrNo(mContext, mobTrNo);
						LocalPreference.setTaglessTransCodeMulti(mContext, beaconCd);
						LocalPreference.setTaglessTransIdMulti(mContext, beaconId);
						LocalPreference.setTaglessTransDetailCode(mContext, goncGofcDtlDvCd);
					}

					// objIn's mobTrNo is kept apart so it does not overwrite the one taken from
					// objOut.
					if(objIn!=null) {
						String mobTrNo = objIn.optString("mobTrNo");
						LocalPreference.setTaglessMobTrNoMultiOut(mContext,mobTrNo);
					}

					return jsonObject;
				} else {
					throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
				}
			} catch(NetworkException e) {
				throw e;
			} catch(ZalbenixException e) {
				throw e;
			} catch(Exception e) {
				throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000300, Constant.ERROR_CE_000300_MSG);
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	/**
	 * This follows setTaglessInOutRegist and applies the same one-second shift. It also sends
	 * blueToothAddress and deviceNm, and uses endpoint 0310.
	 */
	public JSONObject setTaglessInOutRegistMetro(String zalbenixCardNum, String routId, String goncGofcDvCd, String gonfcDoorDvCd, String goncGofcDtlDvCd, String gonfcDtti, String mobTrNo, String beaconCd, String beaconId, String beaconNo, String rssiDb, String trmlCd, String blueToothAddress, String deviceNm, String[] beaconNoCnt, String[] beaconNoDtti, String[] beaconNoLastDtti, String[] beaconRcvCnt, String[] beaconRssiCnt, JSONArray purseInfos, JSONArray transList, JSONObject objGonfcInfo) {
		try {
			try {
				// lets the NetworkException handler compile when no callee declares it
				if (false) {
					throw (NetworkException) null;
				}
				JSONObject jsonObject=null;

				String trRqstDtti = mFormatter.format(new Date());
				String rqstDtti = LocalPreference.getTaglessTransInOutTime(mContext);
				String rqstDtti2 = null;

				DebugLog.d("before - rqstDttiPref:"+rqstDtti+", rqstDtti:"+trRqstDtti);
				JSONArray gonfcList = new JSONArray();

				// gonfcList is always sent, and it is empty when objGonfcInfo is null.
				if(objGonfcInfo!=null) {
					gonfcList.put(objGonfcInfo);
				}

				if("0".equals(goncGofcDvCd) && rqstDtti.equals(trRqstDtti)) {// same second as the last request: shift by one second
					Date date = new Date();
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					calendar.add(Calendar.SECOND, 1);

					rqstDtti2 = mFormatter.format(calendar.getTime());

					DebugLog.d("after "+"rqstDttiPref:"+rqstDtti+", rqstDtti:"+rqstDtti2+", rqstDtti2:"+rqstDtti2+", gonfcDtti:"+rqstDtti2);

					gonfcDtti = rqstDtti2;
					trRqstDtti = rqstDtti2;
				}

				LocalPreference.setTaglessTransInOutTime(mContext, trRqstDtti);

				JSONArray jsonArray = null;
				if(beaconNoCnt!=null) {
					jsonArray = new JSONArray();
					for(int i=0;i<beaconNoCnt.length;i++) {
						JSONObject obj1 = new JSONObject();
						obj1.put("beaconNo", beaconNoCnt[i]);
						obj1.put("beaconNoDttiFirst", beaconNoDtti[i]);
						obj1.put("beaconNoDtti", beaconNoLastDtti[i]);
						obj1.put("beaconRcvCnt", beaconRcvCnt[i]);
						obj1.put("beaconRssiDbCnt", beaconRssiCnt[i]);
						jsonArray.put(obj1);
					}
				}

				JSONObject postParam = new JSONObject();
				postParam.put("cshbCrdno", zalbenixCardNum);
				postParam.put("rqstDtti", trRqstDtti);
				postParam.put("routId", routId);
				postParam.put("goncGofcDvCd", goncGofcDvCd);
				postParam.put("gonfcDoorDvCd", gonfcDoorDvCd);
				postParam.put("goncGofcDtlDvCd", goncGofcDtlDvCd);
				postParam.put("gonfcDtti", gonfcDtti);
				postParam.put("mobTrNo", mobTrNo);
				postParam.put("beaconCd", beaconCd);
				postParam.put("beaconId", beaconId);
				postParam.put("beaconNo", beaconNo);
				postParam.put("rssiDb", rssiDb);
				postParam.put("trmlCd", trmlCd);
				postParam.put("beaconNoList", jsonArray);
				postParam.put("appPushDvCd", "");

				postParam.put("blueToothAddress", blueToothAddress);
				postParam.put("deviceNm", deviceNm);

				if(purseInfos!=null && purseInfos.length()>0) {
					postParam.put("purseInfoList", purseInfos);
				}

				if(transList!=null && transList.length()>0) {
					postParam.put("transList", transList);
				}

				postParam.put("gonfcList", gonfcList);

				String value = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-80-0310", postParam);
				ZalbenixResponse result = new ZalbenixResponse(value);
				if (result.getResponseCode().equals("0000000000")) {
					//response success
					jsonObject = new JSONObject(result.getResponseData());
					LocalPreference.setTaglessTransInOut(mContext, goncGofcDvCd);
					LocalPreference.setTaglessMobTrNo(mContext, mobTrNo);
					LocalPreference.setTaglessTransCode(mContext, beaconCd);
					LocalPreference.setTaglessTransId(mContext, beaconId);
					LocalPreference.setTaglessTransLateastNo(mContext, beaconNo);
					LocalPreference.setTaglessTransDetailCode(mContext, goncGofcDtlDvCd);

					DebugLog.d("goncGofcDvCd:"+goncGofcDvCd+", mobTrNo:"+mobTrNo+", beaconCd:"+beaconCd+", beaconId:"+beaconId+", latestBeaconNo:"+beaconNo+", goncGofcDtlDvCd:"+goncGofcDtlDvCd);

					return jsonObject;
				} else {
					throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
				}
			} catch(NetworkException e) {
				throw e;
			} catch(ZalbenixException e) {
				throw e;
			} catch(Exception e) {
				throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000300, Constant.ERROR_CE_000300_MSG);
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	/**
	 * This calls the same 0304 endpoint as setTaglessOutBellRegist. It discards the response data
	 * and returns a fixed message on success.
	 */
	public String setTaglessOutBellRegistUpdate(String pBeaconCd, String pBeaconId, String gofbCilkUptYn) {
		try {
			try {
				// lets the NetworkException handler compile when no callee declares it
				if (false) {
					throw (NetworkException) null;
				}
				Map<String, String> postParam = new LinkedHashMap<String, String>();
				postParam.put("beaconCd", pBeaconCd);
				postParam.put("beaconId", pBeaconId);
				postParam.put("gofbCilkUptYn", gofbCilkUptYn);
				String value = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0304", postParam);
				ZalbenixResponse result = new ZalbenixResponse(value);
				if (result.getResponseCode().equals("0000000000")) {
					//response success
					return "하차벨 등록 요청 성공";
				} else {
					throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
				}
			} catch(NetworkException e) {
				throw e;
			} catch(ZalbenixException e) {
				throw e;
			} catch(Exception e) {
				// Both 0304 callers report failures as CE_000304.
				throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000304, Constant.ERROR_CE_000304_MSG);
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	public JSONObject setTaglessOutBellRegist(String beaconCd, String beaconId, String gofbCilkUptYn) {
		try {
			try {
				// lets the NetworkException handler compile when no callee declares it
				if (false) {
					throw (NetworkException) null;
				}
				JSONObject jsonObject=null;
				Map<String, String> postParam = new LinkedHashMap<String, String>();
				postParam.put("beaconCd", beaconCd);
				postParam.put("beaconId", beaconId);
				postParam.put("gofbCilkUptYn", gofbCilkUptYn);
				String value = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0304", postParam);
				ZalbenixResponse result = new ZalbenixResponse(value);
				if (result.getResponseCode().equals("0000000000")) {
					//response success
					jsonObject = new JSONObject(result.getResponseData());
					return jsonObject;
				} else {
					throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
				}
			} catch(NetworkException e) {
				throw e;
			} catch(ZalbenixException e) {
				throw e;
			} catch(Exception e) {
				throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000304, Constant.ERROR_CE_000304_MSG);
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	/**
	 * beaconNos must not be null. A null array throws in the loop and is reported as CE_000305. An
	 * empty array sends an empty list.
	 */
	public String setTaglessBeaconNoRegist(String beaconCd, String beaconId, String[] beaconNos) {
		try {
			try {
				// lets the NetworkException handler compile when no callee declares it
				if (false) {
					throw (NetworkException) null;
				}
				// One stamp is taken and used for every list entry and for the top-level rqstDtti,
				// so they always match.
				String trRqstDtti = mFormatter.format(new Date());

				JSONArray jsonArray = new JSONArray();
				for(int i=0;i<beaconNos.length;i++) {
					JSONObject obj1 = new JSONObject();
					obj1.put("beaconNo", beaconNos[i]);
					obj1.put("rqstDtti", trRqstDtti);
					jsonArray.put(obj1);
				}

				JSONObject postParam = new JSONObject();
				postParam.put("beaconCd", beaconCd);
				postParam.put("beaconId", beaconId);
				postParam.put("beaconNoList", jsonArray);
				postParam.put("rqstDtti", trRqstDtti);

				String value = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0305", postParam);
				ZalbenixResponse result = new ZalbenixResponse(value);
				if (result.getResponseCode().equals("0000000000")) {
					//response success
					return result.toString();
				} else {
					throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
				}
			} catch(NetworkException e) {
				throw e;
			} catch(ZalbenixException e) {
				throw e;
			} catch(Exception e) {
				throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000305, Constant.ERROR_CE_000305_MSG);
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	/**
	 * Failures are reported as CE_000306, not as this endpoint's number.
	 */
	public String setTaglessWaitingTimeRegist(String beaconCd, String beaconId, String sttnArvDtti, String busGoncDtti) {
		try {
			try {
				// lets the NetworkException handler compile when no callee declares it
				if (false) {
					throw (NetworkException) null;
				}
				Map<String, String> postParam = new LinkedHashMap<String, String>();
				String trRqstDtti = mFormatter.format(new Date());

				postParam.put("beaconCd", beaconCd);
				postParam.put("beaconId", beaconId);
				postParam.put("sttnArvDtti", sttnArvDtti);
				postParam.put("busGoncDtti", busGoncDtti);
				postParam.put("rqstDtti", trRqstDtti);

				String value = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0310", postParam);
				ZalbenixResponse result = new ZalbenixResponse(value);
				if (result.getResponseCode().equals("0000000000")) {
					//response success
					return result.toString();
				} else {
					throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
				}
			} catch(NetworkException e) {
				throw e;
			} catch(ZalbenixException e) {
				throw e;
			} catch(Exception e) {
				throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000306, Constant.ERROR_CE_000306_MSG);
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	//The method queries the registered in/out information using the last stored request time.
	public JSONObject getTaglessInOutRegistInfo(String zalbenixCardNum, String dvCd) {
		try {
			try {
				// lets the NetworkException handler compile when no callee declares it
				if (false) {
					throw (NetworkException) null;
				}
				JSONObject jsonObject=null;
				Map<String, String> postParam = new LinkedHashMap<String, String>();

				LocalPreference.getTaglessTransInOutTime(mContext);
				String rqstDtti = null;

				// dvCd "17" queries by the out time saved by setTaglessInOutRegistMulti. Every
				// other value uses the in/out time saved by the register calls. If nothing has
				// been saved yet, whatever the preference getter returns is sent as is.
				if("17".equals(dvCd)) {
					rqstDtti = LocalPreference.getTaglessTransOutTime(mContext);
				} else {
					rqstDtti = LocalPreference.getTaglessTransInOutTime(mContext);
				}

				postParam.put("cshbCrdno", zalbenixCardNum);
				postParam.put("rqstDtti", rqstDtti);

				String value = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0320", postParam);
				ZalbenixResponse result = new ZalbenixResponse(value);
				if (result.getResponseCode().equals("0000000000")) {
					//response success
					jsonObject = new JSONObject(result.getResponseData());
					return jsonObject;
				} else {
					throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
				}
			} catch(NetworkException e) {
				throw e;
			} catch(ZalbenixException e) {
				throw e;
			} catch(Exception e) {
				// Failures in this query are reported as CE_000307.
				throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_000307, Constant.ERROR_CE_000307_MSG);
			}
		} catch(Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	
	/**
	 * Sends the tagless in/out removal request and returns the server's data object. A non-success
	 * code, a network failure or any other exception ends in a thrown exception, never a null
	 * result.
	 */
	public JSONObject setTaglessInOutRegistDelete(String cshbCrno, String goncGofcDvCd) {
		try {
			try {
				// LinkedHashMap keeps the fields in the order they are put.
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				// The request time is the stored tagless in/out time, not the moment of sending,
				// so it matches the value sent by setTaglessBeaconListRegist.
				String rqstDtti = LocalPreference.getTaglessTransInOutTime(mContext);
				param.put("cshbCrdno", cshbCrno);
				param.put("rqstDtti", rqstDtti);
				param.put("goncGofcDvCd", goncGofcDvCd);
				String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0340", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				// Only this exact code counts as success. Any other code is raised with the
				// server's own code and message, so callers can tell a server refusal from a local
				// failure.
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				// If the response data is not a JSON object, this constructor throws, and the
				// generic catch below reports it under this call's error code.
				return new JSONObject(response.getResponseData());
				
			} catch (NetworkException e) {
				// Network and server errors pass through unchanged; only other exceptions are
				// wrapped.
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				// Any other failure, such as a JSON, null or index error, becomes a
				// ZalbenixException with a code for this call. The text from Utility.addExcetionLog
				// is appended to ERROR_API.
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CE_000308, Constant.ERROR_CE_000308_MSG);
			}
		} catch (Throwable thrown) {
			// Lets checked exceptions leave without a throws clause, as the class comment
			// describes.
			throw rethrow$(thrown);
		}
	}

	
	/**
	 * Registers the start and end beacon records. Either may be null and is then left out, so the
	 * list holds zero, one or two entries, with start before end.
	 */
	public JSONObject setTaglessBeaconListRegist(String cshbCrno, JSONObject startData, JSONObject endData) {
		try {
			try {
				// This is the same stored in/out time that setTaglessInOutRegistDelete sends.
				String rqstDtti = LocalPreference.getTaglessTransInOutTime(mContext);

				JSONArray jArrGonfcList = new JSONArray();
				if (startData != null) {
					jArrGonfcList.put(startData);
				}
				if (endData != null) {
					jArrGonfcList.put(endData);
				}

				JSONObject param = new JSONObject();
				param.put("cshbCrdno", cshbCrno);
				param.put("rqstDtti", rqstDtti);
				param.put("gonfcList", jArrGonfcList);
				String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0321", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				return new JSONObject(response.getResponseData());
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CE_000311, Constant.ERROR_CE_000311_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	/**
	 * Registers a tagless ticket with its beacon readings. trBcpNumList sets the number of
	 * entries, and the other four arrays are read by the same index. Shorter arrays cause an index
	 * error, reported as ERROR_CE_000801.
	 */
	public JSONObject setTaglessTicketRegist(String trDtti,
											 String trBcpNum,
											 String trBcpSrvrId,
											 String trDtanno,
											 String trBcpRssiDb,
											 String[] trBcpNumList,
											 String[] trBcpCltnStrtDtti,
											 String[] trBcpCltnEndDtti,
											 String[] trBcpRcvCnt,
											 String[] trBcpRssiDbCnt) {
		try {
			try {
				// The time of sending is stamped here and becomes the key for the later info and
				// delete calls.
				String rqstDtti = mFormatter.format(new Date());
				String cellPhone = Utility.getPhoneNumber(mContext);
				// The time is saved before the request is sent, so it stays stored even if the
				// request fails. setTaglessTicketRegistInfo and setTaglessTicketRegistDelete read
				// it back as their request time.
				LocalPreference.setTaglessTicketTime(mContext, rqstDtti);
				
				JSONArray jArray = new JSONArray();
				// An empty trBcpNumList sends an empty beaconNoList. A null one throws and is
				// wrapped like other failures.
				for (int i = 0; i < trBcpNumList.length; i++) {
					JSONObject jobjTemp = new JSONObject();
					jobjTemp.put("beaconNo", trBcpNumList[i]);
					jobjTemp.put("beaconNoDttiFirst", trBcpCltnStrtDtti[i]);
					jobjTemp.put("beaconNoDtti", trBcpCltnEndDtti[i]);
					jobjTemp.put("beaconRcvCnt", trBcpRcvCnt[i]);
					jobjTemp.put("beaconRssiDbCnt", trBcpRssiDbCnt[i]);
					
					jArray.put(jobjTemp);
				}

				JSONObject param = new JSONObject();
				param.put("celno", cellPhone);
				param.put("rqstDtti", rqstDtti);
				param.put("gonfcDtti", trDtti);
				param.put("beaconCd", trBcpNum);
				param.put("beaconId", trBcpSrvrId);
				param.put("beaconNo", trDtanno);
				param.put("rssiDb", trBcpRssiDb);
				param.put("beaconNoList", jArray);
				param.put("appPushDvCd", trBcpNum);
				String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-08-0001", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				return new JSONObject(response.getResponseData());
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CE_000801, Constant.ERROR_CE_000801_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	/**
	 * Queries the ticket by phone number and the time stored by setTaglessTicketRegist. Until that
	 * time has been saved, this sends whatever LocalPreference returns.
	 */
	public JSONObject setTaglessTicketRegistInfo() {
		try {
			try {
				String cellPhone = Utility.getPhoneNumber(mContext);
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				String rqstDtti = LocalPreference.getTaglessTicketTime(mContext);
				param.put("celno", cellPhone);
				param.put("rqstDtti", rqstDtti);
				String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-08-0002", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				return new JSONObject(response.getResponseData());
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CE_000802, Constant.ERROR_CE_000802_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	/**
	 * Removes the ticket using the same phone number and stored time as the info query.
	 */
	public JSONObject setTaglessTicketRegistDelete() {
		try {
			try {
				String cellPhone = Utility.getPhoneNumber(mContext);
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				String rqstDtti = LocalPreference.getTaglessTicketTime(mContext);
				param.put("celno", cellPhone);
				param.put("rqstDtti", rqstDtti);
				String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-08-0003", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				return new JSONObject(response.getResponseData());
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CE_000803, Constant.ERROR_CE_000803_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	/**
	 * Returns response.toString() rather than parsed response data, so callers get
	 * ZalbenixResponse's own text form.
	 */
	public String setTaglessPushServiceRegist(String devId, String trmlMdlNm, String appPushDvCd) {
		try {
			try {
				String cellPhone = Utility.getPhoneNumber(mContext);
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				
				// These two fields are always sent, with empty values.
				param.put("mobSttMeanCd", "");
				param.put("etrChnlMchtNo", "");
				param.put("celno", cellPhone);
				param.put("dvcId", devId);
				param.put("trmlMdlNm", trmlMdlNm);
				param.put("appPushDvCd", appPushDvCd);
				String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-08-0004", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				return response.toString();
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CE_000804, Constant.ERROR_CE_000804_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	public JSONObject getTaglessBusInfo(String beaconCd, String beaconId) {
		try {
			try {
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				param.put("beaconCd", beaconCd);
				param.put("beaconId", beaconId);

				String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0026", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				return new JSONObject(response.getResponseData());
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CE_000026, Constant.ERROR_CE_000026_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	public JSONObject getTripPassCINo(String mchtNo, String mchMbrId) {
		try {
			try {
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				param.put("mchtNo", mchtNo);
				param.put("mchtMbrId", mchMbrId);

				String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0400", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				return new JSONObject(response.getResponseData());
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CE_000400, Constant.ERROR_CE_000400_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	public JSONObject setTripPassFakeCharge(String cShbCrno, String chargRqstAmt, String trBfBam) {
		try {
			try {
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				// The request time is the moment of sending.
				String trRqstDtti = mFormatter.format(new Date());
				param.put("cshbCrdno", cShbCrno);
				param.put("trRqstDtti", trRqstDtti);
				param.put("chargRqstAmt", chargRqstAmt);
				param.put("trBfBam", trBfBam);

				String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0401", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				return new JSONObject(response.getResponseData());
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CE_000400, Constant.ERROR_CE_000400_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


	/**
	 * Saves the safe-return settings. Success is signalled only by returning normally, and the
	 * response data is not used. chRcvTelnoList sets the count, and rcprsNiknmList is paired with
	 * it by index, so it must be at least as long.
	 */
	public void setSaveHomeDataSetting(String cshbCrno, String rqstDtti,
									   String[] rcprsNiknmList, String [] chRcvTelnoList,
									   String safeRtnhNiknm,
									   String bsAddr, String dtAddr,
									   String gpsLatiVl, String gpsLogiVl ,
									   String safeRtnhSrvcStrtHr, String safeRtnhSrvcEndHr) {
		try {
			try {
				JSONArray	jArrRcvList = new JSONArray();
				for (int i = 0; i < chRcvTelnoList.length; i++) {
					JSONObject jsonObjTemp = new JSONObject();
					jsonObjTemp.put("chRcvTelno", chRcvTelnoList[i]);
					jsonObjTemp.put("rcprsNiknm", rcprsNiknmList[i]);

					jArrRcvList.put(jsonObjTemp);
				}
				
				JSONObject param = new JSONObject();
				param.put("cshbCrdno", cshbCrno);
				param.put("rqstDtti", rqstDtti);
				param.put("chRcvTelnoList", jArrRcvList);
				param.put("safeRtnhNiknm", safeRtnhNiknm);
				param.put("bsAddr", bsAddr);
				param.put("dtAddr", dtAddr);
				param.put("gpsLatiVl", gpsLatiVl);
				param.put("gpsLogiVl", gpsLogiVl);
				param.put("safeRtnhSrvcStrtHr", safeRtnhSrvcStrtHr);
				param.put("safeRtnhSrvcEndHr", safeRtnhSrvcEndHr);

				
				String result = ZalbenixNetwork.INSTANCE
						.postMessage("inf-hce-00-0306", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CBAPP_000201, Constant.ERROR_CBAPP_000201_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
		
	}


	/**
	 * Like the other save-home calls, any failure other than a network or server error is reported
	 * as ERROR_CBAPP_000201.
	 */
	public void setSaveHomeStatus(String cshbCrno, String rqstDtti, String safeRtnhSrcvYn) {
		try {
			try {
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				param.put("cshbCrdno", cshbCrno);
				param.put("rqstDtti", rqstDtti);
				param.put("safeRtnhSrcvYn", safeRtnhSrcvYn);

				String result = ZalbenixNetwork.INSTANCE
						.postMessage("inf-hce-00-0307", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CBAPP_000201, Constant.ERROR_CBAPP_000201_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}

	}


	/**
	 * Success is signalled only by returning normally; the response data is not used.
	 */
	public void saveHomeServicePush(String cshbCrno, String rqstDtti) {
		try {
			try {
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				param.put("cshbCrdno", cshbCrno);
				param.put("rqstDtti", rqstDtti);

				String result = ZalbenixNetwork.INSTANCE
						.postMessage("inf-hce-00-0308", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CBAPP_000201, Constant.ERROR_CBAPP_000201_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}

	}


	public JSONObject getSaveHomeServerData(String nShbCrno, String rqstDtti) {
		try {
			try {
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				param.put("cshbCrdno", nShbCrno);
				param.put("rqstDtti", rqstDtti);

				String result = ZalbenixNetwork.INSTANCE
						.postMessage("inf-hce-00-0309", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				return new JSONObject(response.getResponseData());
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CBAPP_000201, Constant.ERROR_CBAPP_000201_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}

	}


	public JSONObject getBusLineData(String routId, String vhclId) {
		try {
			try {
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				param.put("routId", routId);
				param.put("vhclId", vhclId);

				String result = ZalbenixNetwork.INSTANCE
						.postMessage("inf-hce-00-0330", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}
				
				return new JSONObject(response.getResponseData());
				
			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CBAPP_000201, Constant.ERROR_CBAPP_000201_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}




	/**
	 * This method has a single try block. Every failure, including a JSON parse error, leaves
	 * through rethrow$ as raised, without being wrapped in a ZalbenixException with a call-specific
	 * code.
	 */
	public JSONObject leave(
			String cshbCrno, String trDvCd,
			String leaveRsonCd, String leaveRsonDesc, String usimRbam) {
		try {
			Map<String, String> param = new java.util.LinkedHashMap<String, String>();
			String trRqstDtti = mFormatter.format(new Date());
			param.put("cshbCrdno", cshbCrno);
			param.put("trRqstDtti", trRqstDtti);

			// Putting cshbCrdno again replaces the value with the same one and keeps its first
			// position in the map. The same timestamp is sent under both trRqstDtti and rqstDtti.
			param.put("cshbCrdno", cshbCrno);
			param.put("rqstDtti", trRqstDtti);
			param.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
			param.put("trDvCd", trDvCd);

			param.put("leaveRsonCd", leaveRsonCd);
			param.put("leaveRsonDesc", leaveRsonDesc);
			param.put("usimRbam", usimRbam);

			String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0900", param);
			ZalbenixResponse response = new ZalbenixResponse(result);
			if (!response.getResponseCode().equals("0000000000")) {
				throw new ZalbenixException(
						Constant.ERROR_SERVER,
						response.getResponseCode(),
						response.getResponseMsg());
			}
			return new JSONObject(response.getResponseData());
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}




	/**
	 * Sends the welfare type change, stamped with the moment of sending. The card number goes out
	 * under both cshbCrdno and crdno.
	 */
	public JSONObject changeWelfareType(
            String cshbCrno, String wfcrdRegDt, String wfcrdOprsNm,
            String rgsnoEnc, String lastWfCdisTgtBrthDt, String wfCdisTgtDvCd,
            String zoneCd, String momrtTyCd, String disbitGdCd, String wfcrdOprsCelNo,
            String bilPlc, String wfcrdOprsZipcd, String wfcrdOprsAddr, String homeDtaddr,
            String wpcZipcd, String wpcAddr, String wpcDtaddr
	) {
		try {
			try {
				String rqstDtti = mFormatter.format(new Date());
				Map<String, String> param = new java.util.LinkedHashMap<String, String>();
				param.put("rqstDtti", rqstDtti);
				param.put("cshbCrdno", cshbCrno);
				param.put("wfcrdRegDt", wfcrdRegDt);
				param.put("wfcrdOprsNm", wfcrdOprsNm);

				param.put("rgsnoEnc", rgsnoEnc);
				param.put("lastWfCdisTgtBrthDt", lastWfCdisTgtBrthDt);
				param.put("crdno", cshbCrno);
				param.put("wfCdisTgtDvCd", wfCdisTgtDvCd);

				param.put("zoneCd", zoneCd);
				param.put("momrtTyCd", momrtTyCd);
				param.put("disbitGdCd", disbitGdCd);
				param.put("wfcrdOprsCelNo", wfcrdOprsCelNo);

				param.put("bilPlc", bilPlc);
				param.put("wfcrdOprsZipcd", wfcrdOprsZipcd);
				param.put("wfcrdOprsAddr", wfcrdOprsAddr);
				param.put("homeDtaddr", homeDtaddr);

				param.put("wpcZipcd", wpcZipcd);
				param.put("wpcAddr", wpcAddr);
				param.put("wpcDtaddr", wpcDtaddr);
				// etrChnlMchtNo comes from Common.AFFILIATES_KEY, as in leave.
				param.put("etrChnlMchtNo", Common.AFFILIATES_KEY);

				String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0231", param);
				ZalbenixResponse response = new ZalbenixResponse(result);
				if (!response.getResponseCode().equals("0000000000")) {
					throw new ZalbenixException(
							Constant.ERROR_SERVER,
							response.getResponseCode(),
							response.getResponseMsg());
				}

				return new JSONObject(response.getResponseData());

			} catch (NetworkException e) {
				throw e;
			} catch (ZalbenixException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new ZalbenixException(
						Constant.ERROR_API + Utility.addExcetionLog(e),
						Constant.ERROR_CBAPP_040231, Constant.ERROR_CBAPP_040231_MSG);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}


    /**
     * <PRE>
     * 1. MethodName : getWelfareStatus
     * 2. ClassName  : ZalbenixHceTransactor
     * 3. Comment    : 복지제도 현황 정보 조회(inf-hce-04-0232)
     * </PRE>
     *  @return JSONObject
     */
    public JSONObject getWelfareStatus(String cardNo) throws NetworkException, ZalbenixException {

        JSONObject jsonData;

        try {
            String rqstDtti = mFormatter.format(new Date());
            Map<String, String> reqParam = new LinkedHashMap<String, String>();

            reqParam.put("rqstDtti", rqstDtti);
            reqParam.put("cshbCrdno", cardNo);


            // 서버요청
            String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0232", reqParam);
            ZalbenixResponse resData = new ZalbenixResponse(result);
            // "0000000000" is the only success code. Any other code is raised with the server's
            // own code and message.
            if (!resData.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, resData.getResponseCode(), resData.getResponseMsg());
            } else {
                jsonData = new JSONObject(resData.getResponseData());
            }

        } catch (NetworkException ne) {
            // NetworkException and ZalbenixException are caught first and rethrown unchanged, so
            // the generic catch below wraps only other failures, such as response data that is not
            // valid JSON.
            throw ne;
        } catch (ZalbenixException ce) {
            throw ce;
        } catch (Exception e) {
            // Unexpected failures become this method's own error code, with the exception's log
            // text added to the message.
            throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_040232, Constant.ERROR_CBAPP_040232_MSG);

        }
        return jsonData;
    }


    /**
     * <PRE>
     * 1. MethodName : getTradeStatus
     * 2. ClassName  : ZalbenixHceTransactor
     * 3. Comment    :  착신콜 검색 서비스(inf-hce-01-0413)
     * </PRE>
     *
     * @param cardNo    카드번호
     * @param trDvCd    거래구분코드
     * @param mobTrMngNo 모바일거래관리번호
     * @return JSONObject 검색 결과
     */
    @Deprecated
    public JSONObject getTradeStatus(String cardNo, String trDvCd, String mobTrMngNo) throws NetworkException, ZalbenixException {
        JSONObject jsonData;

        try {
            String trRqstDtti = mFormatter.format(new Date());
            Map<String, String> reqParam = new LinkedHashMap<String, String>();
            reqParam.put("cshbCrdno", cardNo);
            reqParam.put("trRqstDtti", trRqstDtti);
            reqParam.put("trDvCd", trDvCd);
            reqParam.put("mobTrMngNo", mobTrMngNo);

            // 서버요청
            String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0413", reqParam);
            ZalbenixResponse resData = new ZalbenixResponse(result);
            if (!resData.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, resData.getResponseCode(), resData.getResponseMsg());

            } else {
                jsonData = new JSONObject(resData.getResponseData());
            }

        } catch (NetworkException ne) {
            throw ne;
        } catch (ZalbenixException ce) {
            throw ce;
        } catch (Exception e) {
            throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01047, Constant.ERROR_CBAPP_01047_MSG);
        }
        return jsonData;
    }


    /**
     * <PRE>
     * 1. MethodName : getRecoveryDetail
     * 2. ClassName  : ZalbenixHceTransactor
     * 3. Comment    : 충전복구 상세 조회(inf-hce-01-0414)
     * </PRE>
     *
     * @return JSONObject
     */
    @Deprecated
    public JSONObject getRecoveryDetail(String cardNo, String chargMobTrNo) throws NetworkException, ZalbenixException {
        JSONObject jsonData;

        try {
            String rqstDtti = mFormatter.format(new Date());
            Map<String, String> reqParam = new LinkedHashMap<String, String>();

            reqParam.put("cshbCrdno", cardNo);
            reqParam.put("rqstDtti", rqstDtti);
            reqParam.put("chargMobTrNo", chargMobTrNo);


            // 서버요청
            String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0414", reqParam);
            ZalbenixResponse resData = new ZalbenixResponse(result);
            if (!resData.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, resData.getResponseCode(), resData.getResponseMsg());
            } else {
                jsonData = new JSONObject(resData.getResponseData());
            }

        } catch (NetworkException ne) {
            throw ne;
        } catch (ZalbenixException ce) {
            throw ce;
        } catch (Exception e) {
            throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01053, Constant.ERROR_CBAPP_01053_MSG);
        }
        return jsonData;
    }


    /**
     * <PRE>
     * 1. MethodName : getSessionMaxCnt
     * 2. ClassName  : ZalbenixHceTransactor
     * 3. Comment    : 최대 세션 생성 건수 조회(inf-hce-00-0103)
     * </PRE>
     *
     * @return int
     */
    public int getSessionMaxCnt() {
        // Returned whenever the lookup fails: a network error, a non-success code, a missing
        // "sesKeyCnt" or a non-numeric value. Every exception is swallowed, so callers always get
        // a count.
        int SessionMaxCnt = 2;
        try {
            Map<String, String> reqParam = new LinkedHashMap<String, String>();
            reqParam.put("mchtNo", Common.AFFILIATES_KEY); //가맹점번호
            String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0103", reqParam);
            ZalbenixResponse resData = new ZalbenixResponse(result);
            if (resData.getResponseCode().equals("0000000000")) {
                // "sesKeyCnt" is read as a string and parsed. A value such as "3" gives 3.
                SessionMaxCnt = Integer.parseInt(new JSONObject(resData.getResponseData()).getString("sesKeyCnt"));
            }
        } catch (Exception ne) {
        }
        return SessionMaxCnt;
    }


    /**
     * newStpl 중 사용여부가 Y인 약관 코드를 changeStlpCd에 쉼표로 이어 붙임
     */
    private void setStplCd() {
        // Each comma-separated entry is split on ':'. Field 0 is the terms code and field 3 is the
        // use flag. Every entry needs at least four fields or this throws
        // ArrayIndexOutOfBoundsException. A missing "newStpl" comes back from optString as "",
        // which splits into one empty entry and also throws.
        String[] newStpl = stpl.optString("newStpl").split(",");

        String[][] array = new String[newStpl.length][];
        for (int i = 0; i < newStpl.length; i++) {//줄의 수
            array[i] = newStpl[i].split(":");//i번째줄의 요소들을 담을 배열
        }

        ArrayList<String> updateSet = new ArrayList<String>();

        for (String[] index : array) {
            // Example: "A:x:1:Y,B:x:2:N,C:x:1:Y" selects A and C.
            if ("Y".equals(index[3])) updateSet.add(index[0]);//사용여부
        }

        if (updateSet.size() > 0) {
            for (String item : updateSet) {
                changeStlpCd += item + ",";
            }

            // Drops the trailing comma, so the example above appends "A,C". When nothing is
            // selected, changeStlpCd is left as it was.
            changeStlpCd = changeStlpCd.substring(0, changeStlpCd.length() - 1);
        }
    }


    /**
     * <PRE>
     * 1. MethodName : needStplVersionup
     * 2. ClassName  : ZalbenixHceTransactor
     * 3. Comment    : STPL 버전 확인
     * </PRE>
     *
     * @return boolean 업데이트 대상 여부
     */
    private boolean needStplVersionup() {
        // Entries in "usStplAgYnVl" are the user's current terms, split on ':'. They are matched
        // to "newStpl" entries by field 0 (the code). Field 2 is compared as a version number, and
        // fields 3 and 4 are flags.
        String[] usStd = stpl.optString("usStplAgYnVl").split(",");
        String[] newStpl = stpl.optString("newStpl").split(",");

        String[][] array = new String[newStpl.length][];
        for (int i = 0; i < newStpl.length; i++) {// 줄의 수
            array[i] = newStpl[i].split(":");// i번째 줄의 요소들을 담을 배열
        }

        ArrayList<String> updateSet = new ArrayList<String>();
        for (String[] index : array) {
            // Stays true when no user entry carries this code. Such a code is then always an
            // update target.
            boolean nmatch = true;
            for (int k = 0; k < usStd.length; k++) {
                String[] a = usStd[k].split(":");
                if (index[0].equals(a[0])) {
                    // A matched code needs no update when both flags are "N", or when the user has
                    // a version and the new version is not higher. Because of short-circuiting,
                    // a[4] is read only when a[3] is "N", and index[2] is parsed only when a[2] is
                    // non-empty. Non-numeric versions throw NumberFormatException.
                    if (("N".equals(a[3]) && "N".equals(a[4])) || (!TextUtils.isEmpty(a[2]) && Integer.parseInt(index[2]) <= Integer.parseInt(a[2]))) {

                    } else {
                        // Example: new "T1:x:3:Y" against user "T1:x:2:Y:Y" is a target, since 3 >
                        // 2. Against "T1:x:3:Y:Y" it is not. If the user list holds the same code
                        // twice, the code can be added twice.
                        updateSet.add(index[0]);// 업데이트 대상
                    }
                    nmatch = false;
                }
            }

            if (nmatch) updateSet.add(index[0]);
        }

        // True only when at least one code was appended. The appended codes are joined the same
        // way as in setStplCd.
        if (updateSet.size() > 0) {
            for (String item : updateSet) {
                changeStlpCd += item + ",";
            }

            changeStlpCd = changeStlpCd.substring(0, changeStlpCd.length() - 1);

            return true;
        }
        return false;
    }


    public JSONObject getStpl() {
        return stpl;
    }


    public String getStlpCd() {
        return changeStlpCd;
    }


    public String getNewAgreeYn() {
        return newAgreeYn;
    }


    /**
     * Posts through ZalbenixNfcNetwork rather than ZalbenixNetwork. On success it also applies the
     * server-supplied timeout.
     */
    public JSONObject transPlateAppVersion(String mobAplUseSt, String mobAplcVerCd) throws NetworkException, ZalbenixException {
        JSONObject jsonData;

        try {
            // Hashtable rejects null values with NullPointerException, so a null argument fails
            // before any request is sent.
            Hashtable<String, String> reqParam = new Hashtable<String, String>();

            // DateFormat.format(Object) accepts a Number as epoch milliseconds, so this formats
            // the current time.
            reqParam.put("rqstDtti", mFormatter.format(System.currentTimeMillis()));
            reqParam.put("dvcTyMobCd", mobAplUseSt);
            reqParam.put("aplcVerDvMobCd", mobAplcVerCd);


            String result = ZalbenixNfcNetwork.INSTANCE.postMessage("inf-mb-04-0100", reqParam);
            ZalbenixResponse resData = new ZalbenixResponse(result);
            if (resData.getResponseCode().equals("0000000000")) {
                jsonData = new JSONObject(resData.getResponseData());
                // "toHrVl" is in seconds and defaults to "20" when absent. A non-numeric value
                // throws and no timeout is changed.
                int to = Integer.parseInt(jsonData.optString("toHrVl", "20"));
                // The value is stored first, then applied to the network client in milliseconds:
                // 20 gives 20000.
                Utility.setTimeOut(mContext, "toHrVl", to);
                ZalbenixNfcNetwork.INSTANCE.setTimeOut(to * 1000);
            } else {
                throw new ZalbenixException(Constant.ERROR_SERVER, resData.getResponseCode(), resData.getResponseMsg());
            }

        } catch (Throwable e) {
            // Every Throwable, including an unchecked one, goes through rethrow$.
            throw rethrow$(e);
        }
        return jsonData;
    }


    /**
     * <PRE>
     * 1. MethodName : getMyCardList
     * 2. ClassName  : ZalbenixHceTransactor
     * 3. Comment    : MY카드 기초 정보 조회(inf-hce-00-0025)
     * </PRE>
     *
     * @return JSONObject
     */
    public JSONObject getMyCardList(String celno) throws NetworkException, ZalbenixException {
        JSONObject jsonData;

        try {
            Map<String, String> reqParam = new LinkedHashMap<String, String>();

            reqParam.put("celno", celno);

            // 서버요청
            String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0025", reqParam);
            ZalbenixResponse resData = new ZalbenixResponse(result);
            if (!resData.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, resData.getResponseCode(), resData.getResponseMsg());
            } else {
                jsonData = new JSONObject(resData.getResponseData());
            }

        } catch (NetworkException ne) {
            throw ne;
        } catch (ZalbenixException ce) {
            throw ce;
        } catch (Exception e) {
            // Unlike some other methods here, the exception's log text is not added to this
            // message.
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00036, Constant.ERROR_CBAPP_00036_MSG);
        }
        return jsonData;
    }


    /**
     * <PRE>
     * 1. MethodName : getMobileCardInfoList
     * 2. ClassName  : ZalbenixHceTransactor
     * 3. Comment    : 모바일 앱 관리정보 조회(inf-hce-04-0233)
     * </PRE>
     *
     * @return JSONArray
     */
    public JSONArray getMobileCardInfoList() throws NetworkException, ZalbenixException {
        JSONArray jsonData;

        try {
            // The current time in milliseconds is formatted the same way as a Date.
            String rqstDtti = mFormatter.format(System.currentTimeMillis());
            Map<String, String> reqParam = new LinkedHashMap<String, String>();

            reqParam.put("etrChnlMchtNo", Common.AFFILIATES_KEY); // 제휴채널가맹점번호
            reqParam.put("rqstDtti", rqstDtti); // 요청일시

            // 서버요청
            String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0233", reqParam);
            ZalbenixResponse resData = new ZalbenixResponse(result);
            if (!resData.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, resData.getResponseCode(), resData.getResponseMsg());
            } else {

                // 데이터가 없을때 빈데이터 공백 JSONArray형식으로 반환
                if(resData.getResponseData() == null) {
                    jsonData = new JSONArray();
                } else {
                    jsonData = new JSONArray(resData.getResponseData());
                }
            }

        } catch (NetworkException ne) {
            throw ne;
        } catch (ZalbenixException ce) {
            throw ce;
        } catch (Exception e) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00036, Constant.ERROR_CBAPP_00036_MSG);
        }
        return jsonData;
    }


    /**
     * <PRE>
     * 1. MethodName : setDepositBalanceCharge
     * 2. ClassName  : ZalbenixHceTransactor
     * 3. Comment    : 입금통장 잔액 충전(inf-hce-01-0235)
     * </PRE>
     *
     * @return JSONObject
     */
    public JSONObject setDepositBalanceCharge(String cshbCrdno, String trRqstDtti, int chargRqstAmt, int trBfBam, String mobSttMeanCd, String etrChnlMchtNo, String mchtNo, String mobChargTrKndCd) throws NetworkException, ZalbenixException {
        // The caller supplies the request time. It is not taken from mFormatter here.
        JSONObject jsonData;

        try {
            Map<String, String> reqParam = new LinkedHashMap<String, String>();

            reqParam.put("cshbCrdno", cshbCrdno);
            reqParam.put("trRqstDtti", trRqstDtti);
            // Amounts are sent as plain decimal strings: 5000 gives "5000".
            reqParam.put("chargRqstAmt", String.valueOf(chargRqstAmt));
            reqParam.put("trBfBam", String.valueOf(trBfBam));
            reqParam.put("mobSttMeanCd", mobSttMeanCd);
            reqParam.put("etrChnlMchtNo", etrChnlMchtNo);
            reqParam.put("mchtNo", mchtNo);
            reqParam.put("mobChargTrKndCd", mobChargTrKndCd);


            // 서버요청
            String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0235", reqParam);
            ZalbenixResponse resData = new ZalbenixResponse(result);
            if (!resData.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, resData.getResponseCode(), resData.getResponseMsg());
            } else {
                jsonData = new JSONObject(resData.getResponseData());
            }

        } catch (NetworkException ne) {
            throw ne;
        } catch (ZalbenixException ce) {
            throw ce;
        } catch (Exception e) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010235, Constant.ERROR_CBAPP_010235_MSG);
        }
        return jsonData;
    }


    /**
     * <PRE>
     * 1. MethodName : gnPaymentCancel
     * 2. ClassName  : ZalbenixHceTransactor
     * 3. Comment    :  결제 취소(inf-hce-02-0108)
     * </PRE>
     *
     * @return JSONObject
     */
    public JSONObject gnPaymentCancel(String cshbCrdno, String trStrtDtti, int payRqstAmt, int payFeeAmt, int paySttAmt, String payMobTrNo, String mchtNo, String etrChnlMchtNo, int trBfAmt) throws NetworkException, ZalbenixException {
        JSONObject jsonData;

        try {
            Map<String, String> reqParam = new LinkedHashMap<String, String>();

            reqParam.put("cshbCrdno", cshbCrdno);
            reqParam.put("trStrtDtti", trStrtDtti);
            reqParam.put("payRqstAmt", String.valueOf(payRqstAmt));
            reqParam.put("payFeeAmt", String.valueOf(payFeeAmt));
            reqParam.put("paySttAmt", String.valueOf(paySttAmt));
            reqParam.put("payMobTrNo", payMobTrNo);
            reqParam.put("mchtNo", mchtNo);
            reqParam.put("etrChnlMchtNo", etrChnlMchtNo);
            reqParam.put("trBfAmt", String.valueOf(trBfAmt));


            // 서버요청
            String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0108", reqParam);
            ZalbenixResponse resData = new ZalbenixResponse(result);
            if (!resData.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, resData.getResponseCode(), resData.getResponseMsg());
            } else {
                jsonData = new JSONObject(resData.getResponseData());
            }

        } catch (NetworkException ne) {
            throw ne;
        } catch (ZalbenixException ce) {
            throw ce;
        } catch (Exception e) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02027, Constant.ERROR_CBAPP_02027_MSG);
        }
        return jsonData;
    }


    /**
     * <PRE>
     * 1. MethodName : setChargeWithNPay
     * 2. ClassName  : ZalbenixHceTransactor
     * 3. Comment    :  충전하기(N-Pay_inf-hce-01-0236)
     * </PRE>
     */
    public JSONObject setChargeWithNPay(String cshbCrdno, String chargRqstAmt, String chargFeeAmt, String chargSttAmt, String trBfBam, String mchtNo, String stcoKeyVl, String mobSttMeanCd, String mobChargTrKndCd) throws NetworkException, ZalbenixException {
        JSONObject jsonData;

        try {

            // Unlike setDepositBalanceCharge, the request time is generated here. The amount
            // strings are sent exactly as passed.
            String trRqstDtti = mFormatter.format(new java.util.Date());
            Map<String, String> reqParam = new LinkedHashMap<String, String>();

            reqParam.put("cshbCrdno", cshbCrdno);
            reqParam.put("trRqstDtti", trRqstDtti);
            reqParam.put("chargRqstAmt", chargRqstAmt);
            reqParam.put("chargFeeAmt", chargFeeAmt);
            reqParam.put("chargSttAmt", chargSttAmt);
            reqParam.put("trBfBam", trBfBam);
            reqParam.put("mobSttMeanCd", mobSttMeanCd);
            // The affiliate channel number is fixed to Common.AFFILIATES_KEY and is not a
            // parameter.
            reqParam.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
            reqParam.put("mchtNo", mchtNo);
            reqParam.put("stcoKeyVl", stcoKeyVl);
            reqParam.put("mobChargTrKndCd", mobChargTrKndCd);

            // 서버요청
            String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0236", reqParam);
            ZalbenixResponse resData = new ZalbenixResponse(result);
            if (!resData.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, resData.getResponseCode(), resData.getResponseMsg());
            } else {
                jsonData = new JSONObject(resData.getResponseData());
            }

        } catch (Throwable e) {
            throw rethrow$(e);
        }

        return jsonData;
    }


    public void setParentAgreement(String regAgeUnr14Ag, String rltnCn) throws NetworkException, ZalbenixException {

        try {

            String regAgeUnr14AgDtti = mFormatter.format(System.currentTimeMillis());

            // Hashtable rejects null values, so regAgeUnr14Ag and rltnCn must not be null.
            Hashtable<String, String> reqParam = new Hashtable<String, String>();

            reqParam.put("etrChnMchtNo", Common.AFFILIATES_KEY); //제휴채널가맹점번호.
            reqParam.put("etrChnlMchtNo", Common.AFFILIATES_KEY); //제휴채널가맹점번호.
            reqParam.put("regAgeUnr14AgDtti", regAgeUnr14AgDtti); //14세 미만 등록 동의 일시
            reqParam.put("regAgeUnr14Ag", regAgeUnr14Ag); //14세 미만 등록 동의 여부
            reqParam.put("ciNo", rltnCn); //CI번호

            // 서버요청
            String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0112", reqParam);
            ZalbenixResponse resData = new ZalbenixResponse(result);
            if (!resData.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, resData.getResponseCode(), resData.getResponseMsg());
            }
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }


    /**
     * <PRE>
     * 1. MethodName : getPlateAmountLimit
     * 2. ClassName  : ZalbenixHceTransactor
     * 3. Comment    : 단말기 대금플레이트 충전 한도 조회(inf-mb-01-0605)
     * </PRE>
     *
     * @param cshbCrdno 교통카드번호
     * @return JSONObject 플레이트 충전한도
     */
    public JSONObject getPlateAmountLimit(String cshbCrdno) throws NetworkException, ZalbenixException {
        // Uses ZalbenixNfcNetwork, like transPlateAppVersion.
        JSONObject jsonData;

        try {
            Hashtable<String, String> reqParam = new Hashtable<String, String>();

            reqParam.put("cshbCrdno", cshbCrdno);

            // 서버요청
            String result = ZalbenixNfcNetwork.INSTANCE.postMessage("inf-mb-01-0605", reqParam);
            ZalbenixResponse resData = new ZalbenixResponse(result);
            if (resData.getResponseCode().equals("0000000000")) {
                jsonData = new JSONObject(resData.getResponseData());

            } else {
                throw new ZalbenixException(Constant.ERROR_SERVER, resData.getResponseCode(), resData.getResponseMsg());
            }

        } catch (NetworkException ne) {
            throw ne;
        } catch (ZalbenixException ce) {
            throw ce;
        } catch (Exception e) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01067, Constant.ERROR_CBAPP_01067_MSG);
        }
        return jsonData;
    }


    /**
     * <PRE>
     * 1. MethodName : getBCUserCtfct
     * 2. ClassName  : ZalbenixHceTransactor
     * 3. Comment    : 비씨카드 USER 인증( inf-hce-01-0113 )
     * </PRE>
     *  @return JSONObject
     */
    public JSONObject getBCUserCtfct(String etrChnlMchtNo, String mobSttMeanCd, String cshbCrdno, String mchtNo) throws NetworkException, ZalbenixException {
        JSONObject jsonData;

        try {
            String rqstDtti = mFormatter.format(new Date());
            Map<String, String> reqParam = new LinkedHashMap<String, String>();

            reqParam.put("cshbCrdno", cshbCrdno); //교통카드번호
            reqParam.put("ctfctRqstDtti", rqstDtti); //인증 요청 일시
            reqParam.put("mobSttMeanCd", mobSttMeanCd); //모바일 결제수단 코드
            reqParam.put("etrChnlMchtNo", etrChnlMchtNo); //제휴채널가맹점번호
            reqParam.put("mchtNo", mchtNo); //가맹점번호

            // 서버요청
            String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0113", reqParam);
            ZalbenixResponse resData = new ZalbenixResponse(result);
            if (!resData.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, resData.getResponseCode(), resData.getResponseMsg());
            } else {
                jsonData = new JSONObject(resData.getResponseData());
                // Copies the sent "ctfctRqstDtti" value into the result, so the caller sees the
                // same timestamp the server received.
                jsonData.put("rqstDtti", rqstDtti);
            }

        } catch (Throwable e) {
            throw rethrow$(e);
        }
        return jsonData;
    }


    /**
     * <PRE>
     * 1. MethodName : getPostPaidAmtList
     * 2. ClassName  : ZalbenixHceTransactor
     * 3. Comment    : 후불금액 복원( inf-hce-99-0301 )
     * </PRE>
     *  @return JSONArray
     */
    public JSONArray getPostPaidAmtList(String cshbCrdno, String mchtNo) throws NetworkException, ZalbenixException {
        JSONArray jsonData;

        try {
            String rqstDtti = mFormatter.format(new Date());
            Map<String, String> reqParam = new LinkedHashMap<String, String>();

            reqParam.put("cshbCrdno", cshbCrdno); //교통카드번호
            // Both the payment method and the affiliate channel are fixed from Common. Only the
            // card and merchant numbers come from the caller.
            reqParam.put("mobSttMeanCd", Common.PAY_METHOD_CODE); //모바일 결제수단 코드
            reqParam.put("etrChnlMchtNo", Common.AFFILIATES_KEY); //제휴채널가맹점번호
            reqParam.put("mchtNo", mchtNo); //가맹점번호

            // 서버요청
            String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0301", reqParam);
            ZalbenixResponse resData = new ZalbenixResponse(result);
            if (!resData.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, resData.getResponseCode(), resData.getResponseMsg());
            } else {
                // A success response is parsed as a JSON array, not an object.
                jsonData = new JSONArray(resData.getResponseData());
            }

        } catch (Throwable e) {
            throw rethrow$(e);
        }
        return jsonData;
    }


    /**
     * <PRE>
     * 1. MethodName : getChargeSettingInfo
     * 2. ClassName  : ZalbenixHceTransactor
     * 3. Comment    : 입금통장 환경설정 정보 조회( inf-hce-01-0101 )
     * </PRE>
     *  @return JSONObject
     */
    public JSONObject getChargeSettingInfo(String cshbCrdno, String rqstDvCd) throws NetworkException, ZalbenixException {
        JSONObject jsonData;

        try {
            String trRqstDtti = mFormatter.format(new Date());
            Map<String, String> reqParam = new LinkedHashMap<String, String>();

            reqParam.put("cshbCrdno", cshbCrdno); //교통카드번호
            reqParam.put("trRqstDtti", trRqstDtti); //거래 요청 일시
            reqParam.put("etrChnlMchtNo", Common.AFFILIATES_KEY); //제휴채널가맹점번호
            reqParam.put("rqstDvCd", rqstDvCd); //요청 구분

            // 서버요청
            String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0101", reqParam);
            ZalbenixResponse resData = new ZalbenixResponse(result);
            if (!resData.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, resData.getResponseCode(), resData.getResponseMsg());
            } else {
                jsonData = new JSONObject(resData.getResponseData());
            }

        } catch (Throwable e) {
            throw rethrow$(e);
        }
        return jsonData;
    }


    /**
     * <PRE>
     * 1. MethodName : resetPostPaidAmt
     * 2. ClassName  : ZalbenixHceTransactor
     * 3. Comment    : 후불금액 초기화( inf-hce-01-0114 )
     * </PRE>
     */
    public void resetPostPaidAmt(String cshbCrdno, String mchtNo, String dpmtpLimitAmt) throws NetworkException, ZalbenixException {

        try {
            String trRqstDtti = mFormatter.format(new Date());
            Map<String, String> reqParam = new LinkedHashMap<String, String>();

            reqParam.put("cshbCrdno", cshbCrdno); //교통카드번호
            reqParam.put("trRqstDtti", trRqstDtti); //거래 요청 일시
            reqParam.put("mobSttMeanCd", Common.PAY_METHOD_CODE); //모바일 결제수단 코드
            reqParam.put("etrChnlMchtNo", Common.AFFILIATES_KEY); //제휴채널가맹점번호
            reqParam.put("mchtNo", mchtNo); //가맹점번호
            reqParam.put("dpmtpLimitAmt", dpmtpLimitAmt); //예치금 제한 금액

            // 서버요청
            String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0114", reqParam);
            ZalbenixResponse resData = new ZalbenixResponse(result);
            if (!resData.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, resData.getResponseCode(), resData.getResponseMsg());
            }

        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }


    /**
     * <PRE>
     * 1. MethodName : requestIssuedInit
     * 2. ClassName  : ZalbenixHceTransactor
     * 3. Comment    : 카드 최초 발급 후 서버 기초정보 전송( inf-hce-05-9999 )
     * </PRE>
     */
    public void requestIssuedInit() throws NetworkException, ZalbenixException {

        try {
            String trRqstDtti = mFormatter.format(new Date());
            Map<String, String> reqParam = new LinkedHashMap<String, String>();

            // The request time is the only field sent.
            reqParam.put("trRqstDtti", trRqstDtti); //거래요청일시


            // 서버요청
            String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-9999", reqParam);
            ZalbenixResponse resData = new ZalbenixResponse(result);
            if (!resData.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, resData.getResponseCode(), resData.getResponseMsg());
            }

        } catch (NetworkException ne) {
            throw ne;
        } catch (ZalbenixException ce) {
            throw ce;
        } catch (Exception e) {
            // Uses the same error code as getStationInfo, so callers cannot tell the two failures
            // apart by code alone.
            throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_03007, Constant.ERROR_CBAPP_03007_MSG);
        }
    }


    /**
     * <PRE>
     * 1. MethodName : getStationInfo
     * 2. ClassName  : ZalbenixHceTransactor
     * 3. Comment    : 역정보 조회( inf-hce-00-0307 )
     * </PRE>
     *
     * @return JSONObject
     */
    public JSONObject getStationInfo(String sttnNm) throws NetworkException, ZalbenixException {
        JSONObject jsonData;

        try {
            Map<String, String> reqParam = new LinkedHashMap<String, String>();

            reqParam.put("sttnNm", sttnNm); //역명칭


            // 서버요청
            String result = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0307", reqParam);
            ZalbenixResponse resData = new ZalbenixResponse(result);
            if (!resData.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, resData.getResponseCode(), resData.getResponseMsg());
            } else {
                jsonData = new JSONObject(resData.getResponseData());
            }

        } catch (NetworkException ne) {
            throw ne;
        } catch (ZalbenixException ce) {
            throw ce;
        } catch (Exception e) {
            throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_03007, Constant.ERROR_CBAPP_03007_MSG);
        }
        return jsonData;
    }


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

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
