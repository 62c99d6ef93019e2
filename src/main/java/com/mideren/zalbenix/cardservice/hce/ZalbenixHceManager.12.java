package com.mideren.zalbenix.cardservice.hce;

import android.content.Context;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.controller.SessionController;
import com.mideren.zalbenix.cardservice.hce.data.DataPurse;
import com.mideren.zalbenix.cardservice.hce.data.DataSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EBSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.util.HceUtility;
import com.mideren.zalbenix.cardservice.util.NumberUtil;
import com.mideren.zalbenix.cardservice.util.Utility;
import java.util.Locale;
import org.json.JSONObject;

/**
 * Server-facing entry points for the purse. Every operation comes in a pair: one overload uses
 * mZalbenixListener and the other takes an explicit listener. Results always go through
 * listener.onResult(code, status, json). Status 0 carries the server JSON and -1 carries error
 * JSON. A NetworkException is always reported with code 1300 instead of the operation's own code.
 * Failures inside the try blocks are never rethrown.
 */
public class ZalbenixHceManager
{
    protected Context mContext;
    protected ZalbeNixListener mZalbenixListener;
    /**
     * Performs every server request in this class; each call either returns a JSONObject or
     * throws.
     */
    protected ZalbenixHceTransactor mTransactor;

    /**
     * [API 통신 요청]
     * 포인트 결제 요청 - OK포인트 결제 금액 및 유효성 검증
     *
     * @param point 변환하여 사용하려는 OK포인트
     * @param cardNbr OK 포인트 카드번호
     * @param payAmt 결제 금액
     * @param approvalDate 승인 일자
     * @param approvalTime 승인 시각
     * @param posCode pos기 코드
     * @param bcoffCode 가맹점 코드
     * @param approvalNo 승인 번호
     * @param approvalType 승인 유형
     * @param approvalGubun 원승인구분
     */
    public void setPointPaymentTranslate(String point, String cardNbr, String payAmt, String approvalDate, String approvalTime, String posCode, String bcoffCode, String approvalNo, String approvalType, String approvalGubun)
    {
        // Delegates with the manager's default listener; the other listener-less overloads below
        // work the same way.
        setPointPaymentTranslate(point, cardNbr, payAmt, approvalDate, approvalTime, posCode, bcoffCode, approvalNo, approvalType, approvalGubun, mZalbenixListener);
    }

    /**
     * [API 통신 요청]
     * 포인트 결제 요청 - OK포인트 결제 금액 및 유효성 검증
     *
     * @param point 변환하여 사용하려는 OK포인트
     * @param cardNbr OK 포인트 카드번호
     * @param payAmt 결제 금액
     * @param approvalDate 승인 일자
     * @param approvalTime 승인 시각
     * @param posCode pos기 코드
     * @param bcoffCode 가맹점 코드
     * @param approvalNo 승인 번호
     * @param approvalType 승인 유형
     * @param approvalGubun 원승인구분
     * @param listener 결과 전달 리스너
     */
    public void setPointPaymentTranslate(String point, String cardNbr, String payAmt, String approvalDate, String approvalTime, String posCode, String bcoffCode, String approvalNo, String approvalType, String approvalGubun, ZalbeNixListener listener)
    {
        // This runs outside the try block, so a failure here is thrown to the caller instead of
        // being reported through the listener.
        initPurseInfoAndPurseData();

        try
        {
            DataPurse dataPurse = EFPurse.INSTANCE.read(0);
            EFPurseInfo purseInfo = EFPurseInfo.INSTANCE;
            String rep01 = purseInfo.getIdEpString();
            int maxAbleChargeAmt = 500000;
            // A request is refused when balance plus converted points reaches 500000, not only
            // when it exceeds it. For example, a balance of 480000 with point 20000 gives 500000
            // and is refused. The second test also refuses a balance already at the limit, even if
            // point parses to zero or less.
            if(dataPurse.getBalEpInt() + NumberUtil.parseInt(point) >= maxAbleChargeAmt || dataPurse.getBalEpInt() >= maxAbleChargeAmt) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }
            EBSessionKey eBSessionKey = EBSessionKey.INSTANCE;
            // The stored session key under tag "01" is preferred; SessionController supplies one
            // only when none is stored. A null key would throw at the format call below and be
            // reported as 4015 with ERROR_CBAPP_02024.
            DataSessionKey sessionKey = eBSessionKey.readForTag("01");
            if (sessionKey == null)
            {
                sessionKey = SessionController.getPurchaseSessionKey(mContext);
            }
            // Zero-pads the counter to at least ten digits, so 42 becomes "0000000042"; a wider
            // value is not truncated.
            String ntEpIdChr = String.format(Locale.KOREAN, "%010d", sessionKey.getNtEpInt());
            String userCd = purseInfo.getUserCodeString();

            // Both balances are sent as plain decimal strings without padding. A balance of 30000
            // and payAmt 12000 give "30000" and "18000". The "after" value subtracts payAmt, not
            // point.
            String balEpIntValue = String.valueOf(dataPurse.getBalEpInt());
            String balEpIntValueAfter = String.valueOf(dataPurse.getBalEpInt()-NumberUtil.parseInt(payAmt));

            // Registration happens first, and nothing is written locally unless it returns.
            JSONObject ja = mTransactor.getPaymentRegist(rep01, point, cardNbr, payAmt, approvalDate, approvalTime, posCode, balEpIntValue, balEpIntValueAfter, ntEpIdChr, userCd, approvalNo, approvalType, approvalGubun);

            // Every other POS code sends an empty string in this argument of the translate
            // request.
            String approvalType1000104047 = "";
            if ("1000104047".equals(posCode)){
                approvalType1000104047 = "31";   //특정 pos 코드일 경우 31 전달
            }

            SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;
            // The registration response is stored as purse data before the session key is marked.
            // A database failure here leaves the key unmarked while the server already holds the
            // registration.
            sqLiteHandler.insertPurseData(mContext, ja);
            sqLiteHandler.getPurse();

            // The key is marked used and synced, and stored, only after registration has
            // succeeded, so optimizeSessionKey runs with this state already persisted.
            sessionKey.setUseYN("Y");
            sessionKey.setSyncYn("Y");
            sqLiteHandler.insertSession(sessionKey);

            optimizeSessionKey();

            // optString yields an empty string when the field is absent, so the translate request
            // is still sent, with an empty payMobTrNo.
            String payMobTrNo = ja.optString("payMobTrNo");

            // This is sent after the registration and the local writes are done. If it fails, the
            // listener gets a 4015 error, but the registration and the stored purse data remain.
            JSONObject opj = mTransactor.requestTranslatePoint(rep01, point, cardNbr, payAmt, approvalDate, approvalTime, posCode, bcoffCode, "", "", approvalType1000104047, "", "", payMobTrNo);

            // The success callback sits inside the try. If the listener itself throws, the catch
            // blocks call it again with a failure result.
            listener.onResult(4015, 0, opj.toString());

        }
        catch (NetworkException ne) {
            // Network failures report 1300 rather than 4015, so callers have to route them by
            // result code, not by the operation they started.
            listener.onResult(1300, -1, ne.getJson());
        }
        catch(ZalbenixException ce)
        {
            listener.onResult(4015, -1, ce.getJson());
        }
        catch(Exception e)
        {
            // Any other exception is wrapped with ERROR_API plus the exception log text and this
            // operation's own error code.
            listener.onResult(4015, -1, new ZalbenixException(Constant.ERROR_API+ Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02024, Constant.ERROR_CBAPP_02024_MSG).getJson());
        }
    }



    /**
     * [API 통신 요청]
     * LPoint 약관 조회
     */
    public void getLPointStipulation()
    {
        getLPointStipulation(mZalbenixListener);
    }

    /**
     * [API 통신 요청]
     * LPoint 약관 조회
     *
     * @param listener 결과 전달 리스너
     */
    public void getLPointStipulation(ZalbeNixListener listener) {
        // This call and the purse ID read both sit outside the try, so a failure in either reaches
        // the caller, not the listener. The other purse-ID methods below follow the same layout.
        initPurseInfo();

        EFPurseInfo purseInfo = EFPurseInfo.INSTANCE;
        String rep01 = purseInfo.getIdEpString();

        try {
            JSONObject opj = mTransactor.getLPointStipulation(rep01);
            listener.onResult(7031, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(7031, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(7031, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_00034, Constant.ERROR_CBAPP_00034_MSG).getJson());
        }
    }


    /**
     * [API 통신 요청]
     * OCB 멤버스 인증 번호 전송 요청
     *
     * @param memberNo OCB 멤버스 카드번호
     * @param mobileCompCode 통신사업자 코드
     * @param mobileNo 휴대폰번호
     * @param agreeYn 서비스 동의 여부
     */
    public void getOcbCertPhoneNumber(String memberNo, String mobileCompCode, String mobileNo, String agreeYn)
    {
        getOcbCertPhoneNumber(memberNo, mobileCompCode, mobileNo, agreeYn, mZalbenixListener);
    }

    /**
     * [API 통신 요청]
     * OCB 멤버스 인증 번호 전송 요청
     *
     * @param memberNo OCB 멤버스 카드번호
     * @param mobileCompCode 통신사업자 코드
     * @param mobileNo 휴대폰번호
     * @param agreeYn 서비스 동의 여부
     * @param listener 결과 전달 리스너
     */
    public void getOcbCertPhoneNumber(String memberNo, String mobileCompCode, String mobileNo, String agreeYn, ZalbeNixListener listener) {
        initPurseInfo();

        EFPurseInfo purseInfo = EFPurseInfo.INSTANCE;
        String rep01 = purseInfo.getIdEpString();

        try {
            JSONObject opj = mTransactor.getOcbCertPhoneNumber(rep01, memberNo, mobileCompCode, mobileNo, agreeYn);
            listener.onResult(3056, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(3056, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(3056, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01061, Constant.ERROR_CBAPP_01061_MSG).getJson());
        }
    }


    /**
     * [API 통신 요청]
     * OCB 멤버스카드번호 유효성 검증
     *
     * @param memberNo OCB 멤버스 카드번호
     */
    public void getUserNameByOCBMember(String memberNo)
    {
        getUserNameByOCBMember(memberNo, mZalbenixListener);
    }

    /**
     * [API 통신 요청]
     * OCB 멤버스카드번호 유효성 검증
     *
     * @param memberNo OCB 멤버스 카드번호
     * @param listener 결과 전달 리스너
     */
    public void getUserNameByOCBMember(String memberNo, ZalbeNixListener listener)
    {
        initPurseInfo();

        EFPurseInfo purseInfo = EFPurseInfo.INSTANCE;
        String rep01 = purseInfo.getIdEpString();

        try {
            JSONObject opj = mTransactor.getUserNameByOCBMember(rep01, memberNo);
            listener.onResult(4007, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(4007, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(4007, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02009, Constant.ERROR_CBAPP_02009_MSG).getJson());
        }
    }

    /**
     * [API 통신 요청]
     * 간편결제 비밀번호 변경
     *
     * @param oldpwd 기존 비밀번호
     * @param newpwd 신규 비밀번호
     * @param confirmpwd 비밀번호 확인
     * @param changePwdHint 변경 비밀번호 변경 요청 여부
     * @param resetPwdHint 변경 비밀번호 변경 0 : 요청 안함. 1: reset 요청
     */
    public void setPasswordChange(String oldpwd, String newpwd, String confirmpwd, String changePwdHint, String resetPwdHint)
    {
        setPasswordChange(oldpwd, newpwd, confirmpwd, changePwdHint, resetPwdHint, mZalbenixListener);
    }

    /**
     * [API 통신 요청]
     * 간편결제 비밀번호 변경
     *
     * @param oldpwd 기존 비밀번호
     * @param newpwd 신규 비밀번호
     * @param confirmpwd 비밀번호 확인
     * @param changePwdHint 변경 비밀번호 변경 요청 여부
     * @param resetPwdHint 변경 비밀번호 변경 0 : 요청 안함. 1: reset 요청
     * @param listener 결과 전달 리스너
     */
    public void setPasswordChange(String oldpwd, String newpwd, String confirmpwd, String changePwdHint, String resetPwdHint, ZalbeNixListener listener) {
        initPurseInfo();

        EFPurseInfo purseInfo = EFPurseInfo.INSTANCE;
        String rep01 = purseInfo.getIdEpString();

        try {
            JSONObject opj = mTransactor.setPasswordChange(rep01, oldpwd, newpwd, confirmpwd, changePwdHint, resetPwdHint);
            listener.onResult(3064, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(3064, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(3064, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01065, Constant.ERROR_CBAPP_01065_MSG).getJson());
        }
    }





    /**
     * [API 통신 요청]
     * 신용카드 간편결제 충전
     *
     * @param total_amt 총금액
     * @param pay_amt 결제 금액
     * @param savemon 적립  금액
     * @param car_nbr 카드 번호
     * @param car_trad_date 카드 사용 일자 YYYYmmdd
     * @param car_trad_time 카드 사용 시각 HHmmss
     * @param g_no 가맹점 번호
     * @param g_nm 가맹점 명칭
     * @param approval_no 승인번호
     * @param pay_pch10_pos_code pos기 코드
     * @param pay_pch10_bcoff_code 가맹점코드
     * @param pay_pch10_inst_clf_code 할부 구분코드
     */
    public void setChargeEasyPaymentCreditCard(String total_amt, String pay_amt, String savemon, String car_nbr,
                                                      String car_trad_date, String car_trad_time,
                                                      String g_no,
                                                      String g_nm, String approval_no, String pay_pch10_pos_code, String pay_pch10_bcoff_code, String pay_pch10_inst_clf_code)
    {
        setChargeEasyPaymentCreditCard(total_amt, pay_amt, savemon, car_nbr,
                car_trad_date, car_trad_time,
                g_no,
                g_nm, approval_no, pay_pch10_pos_code, pay_pch10_bcoff_code, pay_pch10_inst_clf_code, mZalbenixListener);
    }

    /**
     * [API 통신 요청]
     * 신용카드 간편결제 충전
     *
     * @param total_amt 총금액
     * @param pay_amt 결제 금액
     * @param savemon 적립  금액
     * @param car_nbr 카드 번호
     * @param car_trad_date 카드 사용 일자 YYYYmmdd
     * @param car_trad_time 카드 사용 시각 HHmmss
     * @param g_no 가맹점 번호
     * @param g_nm 가맹점 명칭
     * @param approval_no 승인번호
     * @param pay_pch10_pos_code pos기 코드
     * @param pay_pch10_bcoff_code 가맹점코드
     * @param pay_pch10_inst_clf_code 할부 구분코드
     * @param listener 결과 전달 리스너
     */
    public void setChargeEasyPaymentCreditCard(String total_amt, String pay_amt, String savemon, String car_nbr,
                                               String car_trad_date, String car_trad_time,
                                               String g_no,
                                               String g_nm, String approval_no, String pay_pch10_pos_code, String pay_pch10_bcoff_code, String pay_pch10_inst_clf_code, ZalbeNixListener listener)
    {
        initPurseInfoAndPurseData();

        EFPurseInfo purseInfo = EFPurseInfo.INSTANCE;
        String rep01 = purseInfo.getIdEpString();

        EFPurse purse = EFPurse.INSTANCE;
        DataPurse dp = purse.read(0);
        // The balance is zero-padded to ten digits for this request, so 15300 becomes
        // "0000015300". This read and format also sit outside the try.
        String cardBal = String.format(Locale.KOREAN, "%010d", dp.getBalEpInt());

        try
        {
            int maxAbleChargeAmt = 500000;
            // total_amt, not pay_amt, is checked against the limit, and reaching the limit exactly
            // is allowed. For example, a balance of 480000 plus a total of 20000 equals 500000 and
            // passes, while 20001 is refused. The point conversion check uses >= instead.
            if(dp.getBalEpInt()+NumberUtil.parseInt(total_amt) > maxAbleChargeAmt || dp.getBalEpInt() > maxAbleChargeAmt) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }
            JSONObject ja = mTransactor.setChargeEasyPaymentCreditCard(rep01, total_amt, pay_amt, savemon, cardBal, car_nbr, car_trad_date, car_trad_time, g_no, g_nm, approval_no, pay_pch10_pos_code, pay_pch10_bcoff_code, pay_pch10_inst_clf_code);

            // The charge response is stored before optimizeSessionKey runs. If storing throws,
            // optimization is skipped and 3018 is reported as failed.
            SQLiteHandler.INSTANCE.insertPurseData(mContext, ja);

            /**
             * 세션키 최적화
             */
            optimizeSessionKey();

            listener.onResult(3018, 0, ja.toString());
        }
        catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        }
        catch(ZalbenixException ce)
        {
            listener.onResult(3018, -1, ce.getJson());
        }
        catch(Exception e)
        {
            listener.onResult(3018, -1, new ZalbenixException(Constant.ERROR_API+ Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01030, Constant.ERROR_CBAPP_01030_MSG).getJson());
        }
    }
    /**
     * [API 통신 요청]
     * 모바일 결제 정보 생성 요청
     *
     * @param fr_addr 가맹점사이트 도메인
     */
    public void getWebPaymentInfo(String fr_addr)
    {
        getWebPaymentInfo(fr_addr, mZalbenixListener);
    }

    /**
     * [API 통신 요청]
     * 모바일 결제 정보 생성 요청
     *
     * @param fr_addr 가맹점사이트 도메인
     * @param listener 결과 전달 리스너
     */
    public void getWebPaymentInfo(String fr_addr, ZalbeNixListener listener)
    {
        initPurseInfoAndPurseData();

        EFPurse purse = EFPurse.INSTANCE;
        DataPurse dp = purse.read(0);
        try
        {
            String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
            // The balance is sent as a plain decimal string, not zero-padded as in the charge
            // request.
            String purse_bal = String.valueOf(dp.getBalEpInt());
            JSONObject ja = mTransactor.getWebPaymentInfo(idEpString, fr_addr, purse_bal);

            listener.onResult(4005, 0, ja.toString());
        }
        catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        }
        catch(ZalbenixException ce)
        {
            listener.onResult(4005, -1, ce.getJson());
        }
        catch(Exception e) {
            listener.onResult(4005, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02006, Constant.ERROR_CBAPP_02006_MSG).getJson());
        }
    }
    /**
     * [API 통신 요청]
     * 간편결제 서비스 이용 요청
     *
     * @param agree1 동의 1
     * @param agree2 동의 2
     */
    public void setPushServiceRequest(String agree1, String agree2)
    {
        setPushServiceRequest(agree1, agree2, mZalbenixListener);
    }

    /**
     * [API 통신 요청]
     * 간편결제 서비스 이용 요청
     *
     * @param agree1 동의 1
     * @param agree2 동의 2
     * @param listener 결과 전달 리스너
     */
    public void setPushServiceRequest(String agree1, String agree2, ZalbeNixListener listener) {
        initPurseInfo();
        try {
            String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
            JSONObject ja = mTransactor.setPushServiceRequest(idEpString, agree1, agree2);
            listener.onResult(7022, 0, ja.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(7022, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(7022, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99023, Constant.ERROR_CBAPP_99023_MSG).getJson());
        }
    }



//******************************************* 롯데월드 멤버스 연동 *******************************************//


    public void getLotteMembersLogin(String id, String pw) {
        getLotteMembersLogin(id, pw, mZalbenixListener);
    }


    /**
     * 롯데 멤버스 ID, PW 검증
     * @param listener
     */
    public void getLotteMembersLogin(String id, String pw, ZalbeNixListener listener) {

        // No purse ID is needed, so purse info is not initialised here.
        try {
            // Only the MD5 and SHA-512 digests of pw reach the transactor; the plain password is
            // not passed on.
            String pw_md5 = HceUtility.md5(pw);
            String pw_sha512 = HceUtility.sha512(pw);
            JSONObject opj = mTransactor.getLotteMembersLogin(id, pw_md5, pw_sha512);
            listener.onResult(6203, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(6203, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(6203, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04015, Constant.ERROR_CBAPP_04015_MSG).getJson());
        }
    }

    public void getLotteMembersInfo(String id, String token) {
        getLotteMembersInfo(id, token, mZalbenixListener);
    }


    /**
     * 롯데 멤버스 ID, token 검증
     * @param listener
     */
    public void getLotteMembersInfo(String id, String token, ZalbeNixListener listener) {

        try {
            JSONObject opj = mTransactor.getLotteMembersInfo(id, token);
            listener.onResult(6204, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(6204, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(6204, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99001, Constant.ERROR_CBAPP_99001_MSG).getJson());
        }
    }


    public void getLotteMembersServerStatus() {
        getLotteMembersServerStatus(mZalbenixListener);
    }

    /**
     * 롯데 멤버스 서버정상여부
     * @param listener
     */
    public void getLotteMembersServerStatus(ZalbeNixListener listener) {

        try {
            JSONObject opj = mTransactor.getLotteMembersServerStatus();
            listener.onResult(6205, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(6205, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(6205, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_050462, Constant.ERROR_CE_050462_MSG).getJson());
        }
    }


//******************************************* 롯데월드 멤버스 연동 *******************************************//






//******************************************* 패밀리 카드 *******************************************//

    public void getFamilyCard() {
        getFamilyCard(mZalbenixListener);
    }


    /**
     * FamilyCard 조회
     * @param listener
     */
    public void getFamilyCard(ZalbeNixListener listener) {
        initPurseInfo();

        String rep01 = EFPurseInfo.INSTANCE.getIdEpString();

        try {
            JSONObject opj = mTransactor.getFamilyCard(rep01);
            listener.onResult(8500, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(8500, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(8500, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_061000, Constant.ERROR_CE_061000_MSG).getJson());
        }
    }


    public void setFamilyCardAddMaster() {
        setFamilyCardAddMaster(mZalbenixListener);
    }


    /**
     * FamilyCard 패밀리카드 생성
     * @param listener
     */
    public void setFamilyCardAddMaster(ZalbeNixListener listener) {
        initPurseInfo();
        String rep01 = EFPurseInfo.INSTANCE.getIdEpString();

        try {
            JSONObject opj = mTransactor.setFamilyCardAddMaster(rep01);
            listener.onResult(8501, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(8501, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(8501, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_060100, Constant.ERROR_CE_060100_MSG).getJson());
        }
    }


    /**
    * FamilyCard 패밀리카드 가입
    */
    public void setFamilyCardJoinFamily(String famCode, String mnNO, String mnRelCode, String useCardNo, String desCreditCardYn) {
        setFamilyCardJoinFamily(famCode,mnNO,mnRelCode,useCardNo,desCreditCardYn,mZalbenixListener);
    }
    /**
     * FamilyCard 패밀리카드 가입
     * @param listener
     */
    public void setFamilyCardJoinFamily(String famCode, String mnNO, String mnRelCode, String useCardNo, String desCreditCardYn, ZalbeNixListener listener) {
        // No purse ID is sent and purse info is not initialised; every value comes from the
        // caller.
        try {
            JSONObject opj = mTransactor.setFamilyCardJoinFamily(famCode,mnNO,mnRelCode,useCardNo,desCreditCardYn);
            listener.onResult(8502, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(8502, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(8502, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_060110, Constant.ERROR_CE_060110_MSG).getJson());
        }
    }




    /**
    * FamilyCard 패밀리카드 가입 완료
    */
    public void setFamilyCardJoinFamilyFinal(String famCode) {
        setFamilyCardJoinFamilyFinal(famCode,mZalbenixListener);
    }
    /**
     * FamilyCard 패밀리카드 가입 완료
     * @param listener
     */
    public void setFamilyCardJoinFamilyFinal(String famCode, ZalbeNixListener listener) {
        initPurseInfo();
        // This purse's own ID is sent as the member number, together with famCode.
        String mnNO = EFPurseInfo.INSTANCE.getIdEpString();

        try {
            JSONObject opj = mTransactor.setFamilyCardJoinFamilyFinal(mnNO,famCode);
            listener.onResult(8503, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(8503, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(8503, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_060120, Constant.ERROR_CE_060120_MSG).getJson());
        }
    }





    /**
    * FamilyCard 패밀리카드 정보 변경
    */
    public void setFamilyCardUpdateFamily(String famCode, String mnNO, String mnRelCode, String corpNO, String useCardNo, String desCreditCardYn) {
        setFamilyCardUpdateFamily(famCode,mnNO,mnRelCode,corpNO,useCardNo,desCreditCardYn,mZalbenixListener);
    }
    /**
     * FamilyCard 패밀리카드 정보 변경
     * @param listener
     */
    public void setFamilyCardUpdateFamily(String famCode, String mnNO, String mnRelCode, String corpNO, String useCardNo, String desCreditCardYn, ZalbeNixListener listener) {
        initPurseInfo();
        try {
            JSONObject opj = mTransactor.setFamilyCardUpdateFamily(famCode,mnNO,mnRelCode,corpNO,useCardNo,desCreditCardYn);
            listener.onResult(8504, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(8504, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(8504, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_060200, Constant.ERROR_CE_060200_MSG).getJson());
        }
    }



    /**
    * FamilyCard 패밀리카드 해지
    */
    public void setFamilyCardCancelFamily(String mnNO, String corpNO) {
        setFamilyCardCancelFamily(mnNO,corpNO,mZalbenixListener);
    }
    /**
     * FamilyCard 패밀리카드 해지
     * @param listener
     */
    public void setFamilyCardCancelFamily(String mnNO, String corpNO, ZalbeNixListener listener) {
        initPurseInfo();
        try {
            String g_flag = "";
            // g_flag is "0" when the member being cancelled has this purse's own ID and "1" for
            // any other member. A null mnNO throws NullPointerException here, which is reported as
            // 8505 with ERROR_CE_060300.
            if(mnNO.equals(EFPurseInfo.INSTANCE.getIdEpString())) {
                g_flag = "0";
            }
            else {
                g_flag = "1";
            }
            JSONObject opj = mTransactor.setFamilyCardCancelFamily(mnNO,corpNO, g_flag);
            listener.onResult(8505, 0, opj.toString());
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(8505, -1, ce.getJson());
        } catch (Exception e) {
            listener.onResult(8505, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_060300, Constant.ERROR_CE_060300_MSG).getJson());
        }
    }


	
	/**
	 * Forwards with the default listener, like the other listener-less overloads.
	 */
	public void setFamilyCardChargePaymentFamily(String famCode, String cardNo, String amt, String cardVfyCode) {
		setFamilyCardChargePaymentFamily(famCode,cardNo,amt,cardVfyCode,mZalbenixListener);
    }

//******************************************* =패밀리 카드 *******************************************//
	

}
