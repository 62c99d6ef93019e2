package com.mideren.zalbenix.cardservice.hce.network;

import android.content.Context;
import android.text.TextUtils;
import com.mideren.zalbenix.cardservice.hce.ZalbenixException;
import com.mideren.zalbenix.cardservice.hce.NetworkException;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.util.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client for the card server's HCE calls. Each public method builds one request, posts it under
 * its interface ID and turns a success response into JSON. Every call blocks on the network, so it
 * must not run on the main thread.
 */
public class ZalbenixHceTransactor {
    /**
     * Gives 14 digits, year through seconds, in the device's default time zone. SimpleDateFormat
     * is not synchronized, so calls on one instance from several threads must not overlap.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);
    /**
     * Terms data read by setStplCd and needStplVersionup. It must be set before either runs, or
     * they throw NullPointerException.
     */
    private JSONObject stpl = null;
    /**
     * Comma-joined terms codes built by setStplCd and needStplVersionup. Both append to whatever
     * this already holds.
     */
    private String changeStlpCd = "";
    private String newAgreeYn = "";
    private Context mContext;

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
}
