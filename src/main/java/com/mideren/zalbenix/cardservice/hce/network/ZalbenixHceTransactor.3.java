package com.mideren.zalbenix.cardservice.hce.network;

import android.content.Context;
import android.text.TextUtils;
import com.mideren.zalbenix.cardservice.hce.ZalbenixException;
import com.mideren.zalbenix.cardservice.hce.NetworkException;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.data.TLTransHce;
import com.mideren.zalbenix.cardservice.util.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each method wraps one server interface code such as "inf-hce-00-0100". It builds the request
 * fields, posts them through ZalbenixNetwork.INSTANCE and treats any response code other than
 * "0000000000" as a server error. On success it returns the response data parsed as JSON.
 * NetworkException and ZalbenixException reach the caller unchanged. Any other exception thrown
 * inside the inner try becomes a ZalbenixException with that method's own local error code.
 */
public class ZalbenixHceTransactor{
    /**
     * Produces a 14-digit stamp, year through second, with no separators, in the device's default
     * time zone. The pattern has no month or day names, so the Korean locale changes nothing
     * visible. This one instance is shared by every method that stamps a request.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);
    /**
     * Read only by setChargePaymentPhonebill, for the phone number and telecom name in the
     * returned URL.
     */
    private Context mContext;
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
}
