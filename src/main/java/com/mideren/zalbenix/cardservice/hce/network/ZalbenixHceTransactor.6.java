package com.mideren.zalbenix.cardservice.hce.network;

import android.content.Context;
import com.mideren.zalbenix.cardservice.hce.ZalbenixException;
import com.mideren.zalbenix.cardservice.hce.NetworkException;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.util.AES256Cipher;
import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <PRE>
 * <B> Zalbenix Transactor </B> <br>
 * 캐쉬비 거래를 담당하는 Transactor 이다.
 * </PRE>
 */
public class ZalbenixHceTransactor {
    /**
     * Every request method follows one shape: build the parameters, post them under an interface
     * id, accept only response code 0000000000, and parse the data part as JSON. Of these methods,
     * only getHceTrafficUseList reads mContext.
     */
    private Context mContext;
    /**
     * This formatter makes the request timestamp for every method. The pattern has only numeric
     * fields, so the text is always 14 digits and the locale does not change it. SimpleDateFormat
     * holds state while it formats, so two threads must not use this one instance at the same
     * time.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);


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

}
