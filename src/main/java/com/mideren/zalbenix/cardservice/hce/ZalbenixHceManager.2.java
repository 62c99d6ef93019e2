package com.mideren.zalbenix.cardservice.hce;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixNetwork;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.Utility;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * CASHBEE클래스
 *
 */
public class ZalbenixHceManager {

	/* 콜백 인터페이스 : 화면단에 사용할 listener */
	protected ZalbeNixListener mZalbenixListener;

	/* 변수 */
	protected Context mContext;
	/**
	 * Every server call goes through this field. No method checks it for null, so a null
	 * transactor only shows up as the generic error result.
	 */
	protected ZalbenixHceTransactor mTransactor;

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
			zalbeNixListener.onResult(6018, -1, e.getJson());
		} catch (Exception e) {
			zalbeNixListener.onResult(6018, -1,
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
		membersInfoSyncAll(sex, "N", "", mZalbenixListener);
	}
	public void membersInfoSyncAll(String ncno, String sex, ZalbeNixListener zalbeNixListener) {
		membersInfoSyncAll(sex, "N", "", zalbeNixListener);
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

			// This overload calls a different transactor signature. It sends sex and heightAndWt
			// with the fixed values "N" and "".
			JSONObject resultObj = mTransactor.membersInfoSyncAll(ncno, sex, heightAndWt, "N", "");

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

	}
