package com.mideren.zalbenix.cardservice.hce;

import android.content.Context;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.data.DataPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixNfcTransactor;
import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.StringUtil;
import com.mideren.zalbenix.cardservice.util.Utility;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;
import org.json.JSONObject;

/**
 * Wraps the transactor's plate card calls and reports each outcome through a ZalbeNixListener as an
 * operation code, a status and a text payload. Methods that check isReady() return without calling
 * the listener when it is false. Network failures are always reported under 1300 rather than the
 * operation's own code, so listeners must handle 1300 for every call.
 */
public class ZalbenixHceManager {

    protected Context mContext;
    protected ZalbeNixListener mZalbenixListener;
    protected ZalbenixHceTransactor mTransactor;

    /**
     * One formatter is shared by every call on this instance, and SimpleDateFormat is not
     * thread-safe. Calls that format a time on the same instance must not overlap.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);

    public void requestPlateChargeGift(int amount, String recipientCardNo, String plateCardNo, ZalbeNixListener l) {
        boolean toContinue = isReady();
        if (!toContinue) {
            return;
        }
        try {
            // An empty card number skips this check. A non-empty one must match the transactor's
            // plate card, or error 99034 is reported under this operation's code.
            if (!StringUtil.isEmpty(plateCardNo) && !plateCardNo.equals(mTransactor.getPlateCardNumber())) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99034, Constant.ERROR_CBAPP_99034_MSG);
            }

            String response = mTransactor.requestPlateChargeGift(amount, 0, amount, "1", recipientCardNo, "33", mTransactor.getNtSam()).toString();
            l.onResult(4008, 0, response);
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(4008, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(4008, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02003, Constant.ERROR_CBAPP_02003_MSG).getJson());
        }
    }

    /**
     * Convenience overloads like this one report through mZalbenixListener.
     */
    public void requestPlateChargeGiftCancel(String cancelJson) {
        requestPlateChargeGiftCancel(cancelJson, mZalbenixListener);
    }

    public void requestPlateChargeGiftCancel(String cancelJson, ZalbeNixListener l) {
        boolean toContinue = isReady();
        if (!toContinue) {
            return;
        }
        try {
            // Malformed JSON falls through to the generic catch and is reported under 3079 with
            // error 020310. Missing keys read as "" or 0 through optString and optInt.
            JSONObject json = new JSONObject(cancelJson);
            String plateCardNo = json.optString("crdNo");
            if (!StringUtil.isEmpty(plateCardNo) && !plateCardNo.equals(mTransactor.getPlateCardNumber())) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99034, Constant.ERROR_CBAPP_99034_MSG);
            }

            String ntepCurrent = mTransactor.getNtSam();
            String ntepPrevious = json.optString("ntSam");
            DebugLog.d("current ntep = " + ntepCurrent + " , previous ntep = " + ntepPrevious);
            // The gift cancel is sent only when the current ntSam is empty or equals the one
            // recorded in the cancel JSON. Otherwise the method returns without calling the
            // listener.
            if ("".equals(ntepCurrent) || ntepCurrent.equals(ntepPrevious)) {
                int trnsmTrRqstAmt = json.optInt("trsmTrRqstAmt");
                int ttamSinglePurchMbsAmt = json.optInt("befAmount");
                String trailNoBeforeCharge = json.optString("giftMobTrNo");
                String chargMobTrNo = json.optString("chargMobTrNo");
                // The befAmount value is sent both as the before-amount and as rnstSttAmt.
                int befAmt = ttamSinglePurchMbsAmt;
                int rnstSttAmt = ttamSinglePurchMbsAmt;

                String response = mTransactor.requestPlateSendGiftFail(plateCardNo, trnsmTrRqstAmt, 0, trnsmTrRqstAmt, "2", befAmt, rnstSttAmt, trailNoBeforeCharge, chargMobTrNo).toString();
                l.onResult(3079, 0, response);
            }
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(3079, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(3079, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_020310, Constant.ERROR_CBAPP_020310_MSG).getJson());
        }
    }

    public void requestPlatePurchaseCancel(String cancelJson) {
        requestPlatePurchaseCancel(cancelJson, mZalbenixListener);
    }

    public void requestPlatePurchaseCancel(String cancelJson, ZalbeNixListener l) {
        boolean toContinue = isReady();
        if (!toContinue) {
            return;
        }
        try {

            JSONObject json = new JSONObject(cancelJson);
            String plateCardNo = json.optString("crdNo");
            if (!StringUtil.isEmpty(plateCardNo) && !plateCardNo.equals(mTransactor.getPlateCardNumber())) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99034, Constant.ERROR_CBAPP_99034_MSG);
            }

            String ntepCurrent = mTransactor.getNtSam();
            String ntepPrevious = json.optString("ntSam");
            DebugLog.d("current ntep = " + ntepCurrent + " , previous ntep = " + ntepPrevious);

            // Same ntSam rule as the gift cancel. On a mismatch no request is sent and the
            // listener is not called.
            if (ntepCurrent.equals("") || ntepCurrent.equals(ntepPrevious)) {
                String rqstDtti = json.optString("rqstDtti"); // 요청일시
                int paySttAmt = json.optInt("paySttAmt");// 결제금액
                String mobSttMeanCd = json.optString("mobSttMeanCd"); // 모바일 결제 수단 코드
                String mchtNo = json.optString("mchtNo"); // 가맹점 번호

                String payMobTrNo = json.optString("payMobTrNo"); // 결제 모바일 거래 번호
                String giftYn = "Y";

                // The cast requires mTransactor to be a ZalbenixNfcTransactor. Any other type
                // throws ClassCastException, which the generic catch reports under 4026 with error
                // 02027.
                String response = ((ZalbenixNfcTransactor) mTransactor).cancelLocaOnlinePayment(rqstDtti, paySttAmt,
                        mobSttMeanCd, mchtNo, payMobTrNo, giftYn).toString();
                l.onResult(4026, 0, response);
            }

        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(4026, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(4026, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02027, Constant.ERROR_CBAPP_02027_MSG).getJson());
        }
    }

    public void requestPlateChargePrepaidCancel(String cancelJson) {
        requestPlateChargePrepaidCancel(cancelJson, mZalbenixListener);
    }

    public void requestPlateChargePrepaidCancel(String cancelJson, ZalbeNixListener l) {
        boolean toContinue = isReady();
        if (!toContinue) {
            return;
        }
        try {
            JSONObject json = new JSONObject(cancelJson);
            String plateCardNo = json.optString("crdNo");
            if (!StringUtil.isEmpty(plateCardNo) && !plateCardNo.equals(mTransactor.getPlateCardNumber())) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99034, Constant.ERROR_CBAPP_99034_MSG);
            }

            String ntepCurrent = mTransactor.getNtSam();
            String ntepPrevious = json.optString("ntSam");
            DebugLog.d("current ntep = " + ntepCurrent + " , previous ntep = " + ntepPrevious);
            // The condition here is the reverse of the other cancel methods. A non-empty ntSam
            // that differs from the recorded one is reported as status -7 under 3080, not 3078,
            // and the cancel request is never sent.
            if (!ntepCurrent.equals("") && !ntepCurrent.equals(ntepPrevious)) {
                // Purse data is initialised before record 0 of EFPurse is read. Keep this order.
                initPurseInfoAndPurseData();
                DataPurse purseInfo = EFPurse.INSTANCE.read(0);
                String ntep = purseInfo.getNtEpString();
                // The balance is zero-padded to ten digits, so 1500 becomes "0000001500". It and
                // the counter are appended as plain text after the error JSON.
                String bePlateBalance = String.format(Locale.KOREAN, "%010d", purseInfo.getBalEpInt());
                ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10005, Constant.ERROR_CE_10005_MSG);
                l.onResult(3080, -7, ce.getJson() + "잔액 : " + bePlateBalance + "ntep : " + ntep);
                return;
            }

            int chargSttAmt = json.optInt("chargSttAmt");   // 충전 승인 금액
            String mobSttMeanCd = json.optString("mobSttMeanCd"); // 모바일 승인 수단 코드
            String mchtNo = json.optString("mchtNo");     // 가맹점번호
            String chargMobTrNo = json.optString("chargMobTrNo");   // 충전 모바일 거래 번호
            String stcoKeyVl = json.optString("stcoKeyVl");

            String response = mTransactor.setPlateChargePrepaidCancel(plateCardNo, (chargSttAmt),
                    mobSttMeanCd, mchtNo, chargMobTrNo, stcoKeyVl).toString();
            l.onResult(3078, 0, response);

        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(3078, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(3078, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010233, Constant.ERROR_CBAPP_010233_MSG).getJson());
        }
    }

    public void getPlateAppVersion(final String appVersion, final String osVersion, ZalbeNixListener l) {
        boolean toContinue = isReady();
        if (!toContinue) {
            return;
        }
        try {
            String response = mTransactor.transPlateAppVersion(appVersion, osVersion).toString();
            l.onResult(10001, 0, response);
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(10001, -1, ce.getJson());
        } catch (Exception e) {
            // Strips the exception class prefix, so "java.lang.IllegalStateException: bad state"
            // becomes "bad state". With no colon, indexOf gives -1 and the whole text is kept.
            String tempError = e.toString();
            tempError = tempError.substring(tempError.indexOf(":") + 1).trim();
            // This branch sends ZalbenixException.toString(), not getJson(), and prefixes ERROR_API
            // with the exception log text.
            l.onResult(10001, -1,
                    new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_00030, tempError).toString());
        }
    }

    public void setPlateChargeLostCardBLRequest(String plateCardNo, String rgstId, String stopEndDate,
                                                String payCardCd, String stopReason, String afliCd) {
        setPlateChargeLostCardBLRequest(plateCardNo, rgstId, stopEndDate, payCardCd, stopReason, afliCd, mZalbenixListener);
    }

    public void setPlateChargeLostCardBLRequest(String plateCardNo, String rgstId, String stopEndDate,
                                                String payCardCd, String stopReason, String afliCd, ZalbeNixListener l) {
        // lstnType and blInf default to empty strings.
        setPlateChargeLostCardBLRequest(plateCardNo, rgstId, stopEndDate, payCardCd, stopReason, afliCd, "",
                "", l);
    }

    public void setPlateChargeLostCardBLRequest(String plateCardNo, String rgstId, String stopEndDate,
                                                String payCardCd, String stopReason, String afliCd,
                                                String lstnType, String blInf) {
        setPlateChargeLostCardBLRequest(plateCardNo, rgstId, stopEndDate, payCardCd, stopReason, afliCd, lstnType,
                blInf, mZalbenixListener);
    }

    /**
     * Unlike the purse operations, this family does not consult isReady() before calling the
     * transactor.
     */
    public void setPlateChargeLostCardBLRequest(String plateCardNo, String rgstId, String stopEndDate,
                                                String payCardCd, String stopReason, String afliCd,
                                                String lstnType, String blInf, ZalbeNixListener l) {
        // Stays -1 for every failure except a ZalbenixException whose response code is
        // "MB05051302". That case is reported as 4109.
        int resultCode = -1;
        try {
            mTransactor.setPlateChargeLostCardBlRequest(plateCardNo, rgstId, stopEndDate, payCardCd, stopReason, afliCd, lstnType, blInf);
            // On success the payload is an empty string, not a server response.
            l.onResult(10023, 0, "");
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            if (Objects.equals(ce.getResponseCode(), "MB05051302")) {
                resultCode = 4109;
            }
            l.onResult(10023, resultCode, ce.getJson());
        } catch (Exception e) {
            l.onResult(10023, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99048, Constant.ERROR_CBAPP_99048_MSG).getJson());
        }
    }

    public void setChargeRequestBlCancel(String rgstId) {
        setChargeRequestBlCancel(rgstId, mZalbenixListener);
    }

    public void setChargeRequestBlCancel(String rgstId, ZalbeNixListener l) {
        try {
            String response = mTransactor.cancelPlateChargeLostCardBLRequest(rgstId).toString();
            l.onResult(10026, 0, response);
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(10026, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(10026, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99052, Constant.ERROR_CBAPP_99052_MSG).getJson());
        }
    }

    public void setChrageRequestRegBl(String oldPlateCardNo, String plateCardNo) {
        setChrageRequestRegBl(oldPlateCardNo, plateCardNo, mZalbenixListener);
    }

    public void setChrageRequestRegBl(String oldPlateCardNo, String plateCardNo, ZalbeNixListener l) {
        try {
            mTransactor.setPlateCardBLRegDel(oldPlateCardNo, plateCardNo);
            // On success the payload is this fixed message, not a server response.
            l.onResult(10027, 0, "요청 성공");
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(10027, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(10027, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99053, Constant.ERROR_CBAPP_99053_MSG).getJson());
        }
    }

    public void setPlateChargeLostCardRequestInfo(String cardNo) {
        setPlateChargeLostCardRequestInfo(cardNo, mZalbenixListener);
    }

    public void setPlateChargeLostCardRequestInfo(String cardNo, ZalbeNixListener l) {
        try {
            String response = mTransactor.setPlateChargeLostCardRequestInfo(cardNo).toString();
            l.onResult(10024, 0, response);
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(10024, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(10024, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99049, Constant.ERROR_CBAPP_99049_MSG).getJson());
        }
    }

    public void setPlateChargeLostCardRequestInfoAccountDecoded(String cardNo) {
        setPlateChargeLostCardRequestInfoAccountDecoded(cardNo, mZalbenixListener);
    }

    /**
     * Reports under the same code 10024 and the same error 99049 as
     * setPlateChargeLostCardRequestInfo. Listeners cannot tell the two apart by code.
     */
    public void setPlateChargeLostCardRequestInfoAccountDecoded(String cardNo, ZalbeNixListener l) {
        try {
            String response = mTransactor.setPlateChargeLostCardRequestInfoAccountDecoded(cardNo).toString();
            l.onResult(10024, 0, response);
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(10024, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(10024, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99049, Constant.ERROR_CBAPP_99049_MSG).getJson());
        }
    }

    public void setPlateMainCardImgSet(String plateCardNo, String imgSetYn, ZalbeNixListener l) {
        try {
            // This transactor call already returns a String, so no toString() is applied.
            String response = mTransactor.transPlateMainCardImgSet(plateCardNo, imgSetYn);
            l.onResult(10019, 0, response);
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(10019, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(10019, -1,
                    new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99047, Constant.ERROR_CBAPP_99047_MSG).getJson());
        }
    }

    @Deprecated
    public void setPlateRefund(int rfndApprAmt, String crdNo, String custCoNm,
                               String rfndMobDttm, String rfndMobRequestReason, String bankCd, ZalbeNixListener l) {
        boolean toContinue = isReady();
        if (!toContinue) {
            return;
        }
        // A fixed 500 is sent as the fee, and the same 500 is subtracted from the approved amount.
        // For example, 10000 gives 9500 and 500 gives 0. Both values are sent as decimal strings.
        String rfndSklMchtCmsnRate = "500";//취소수수료
        int rfndPsblAmt = rfndApprAmt - 500;
        try {
            mTransactor.requestPlateRefundBalanceInZalbenix(crdNo, custCoNm, rfndMobDttm, String.valueOf(rfndApprAmt), rfndSklMchtCmsnRate,
                    String.valueOf(rfndPsblAmt), Common.AFFILIATES_REASON_CODE, "", rfndMobRequestReason
                    , bankCd, "");
            l.onResult(5001, 0, "환불 접수 완료");
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(5001, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(5001, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_03001, Constant.ERROR_CBAPP_03001_MSG).getJson());
            // The stack trace is printed only after the listener has been called.
            e.printStackTrace();
        }
    }

    public void getPlateDeductionUrl(String cardNo) {
        getPlateDeductionUrl(cardNo, mZalbenixListener);
    }

    public void getPlateDeductionUrl(String cardNo, ZalbeNixListener l) {
        boolean toContinue = isReady();
        if (!toContinue) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            // Only an exact match of SERVER_IP_PLATE selects the production host. Any other value
            // selects the dev-prefixed host. The card number is concatenated into the query
            // without encoding.
            if (Common.SERVER_IP_PLATE.equals("https://mob.card-service.example")) {
                json.put("url", "https://mob.card-service.example:60009/indct/initialIndct.do?" +
                        "cshbCrdno=" + cardNo + "&mchtNo=" + Common.AFFILIATES_KEY);
            } else {
                json.put("url", "https://dev-mob.card-service.example:60009/indct/initialIndct.do?" +
                        "cshbCrdno=" + cardNo + "&mchtNo=" + Common.AFFILIATES_KEY);
            }

            l.onResult(6003, 0, json.toString());
        } catch (Exception e) {
            l.onResult(6003, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04001, Constant.ERROR_CBAPP_04001_MSG).getJson());
        }
    }

    public void unRegPlateMember(String secsType, String rtrmOpn, ZalbeNixListener l) {
        boolean toContinue = isReady();
        if (!toContinue) {
            return;
        }
        try {
            // Withdrawal sends two requests in order: first with type "2", then with type "1" and
            // a final argument of "0". If the first throws, the second is never sent.
            if ("1".equals(secsType)) {
                mTransactor.plateLeave(rtrmOpn, "2", "", "", "");
                mTransactor.plateLeave(rtrmOpn, secsType, "", "", "0");
                l.onResult(1204, 0, "회원 탈퇴 완료.");
            } else {
                mTransactor.plateLeave(rtrmOpn, secsType, "", "", "");
                l.onResult(1204, 0, "회원 탈퇴 철회 완료.");
            }
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(1204, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(1204, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_050900, Constant.ERROR_CBAPP_050900_MSG).getJson());
        }
    }

    public void requestTransferPlasticToHCE() {
        requestTransferPlasticToHCE(null, mZalbenixListener);
    }

    public void requestTransferPlasticToHCE(ZalbeNixListener l) {
        requestTransferPlasticToHCE(null, l);
    }

    public void requestTransferPlasticToHCE(String plateCardNo) {
        requestTransferPlasticToHCE(plateCardNo, mZalbenixListener);
    }

    public void requestTransferPlasticToHCE(String plateCardNo, ZalbeNixListener l) {
        boolean toContinue = isReady();
        if (!toContinue) {
            return;
        }
        // Formatted before the try block as a 14-digit yyyyMMddHHmmss timestamp.
        String dttm = mFormatter.format(System.currentTimeMillis());
        try {
            if (!StringUtil.isEmpty(plateCardNo) && !plateCardNo.equals(mTransactor.getPlateCardNumber())) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99034, Constant.ERROR_CBAPP_99034_MSG);
            }
            // The card number sent comes from LocalPreference. The plateCardNo parameter is used
            // only for the match check above.
            String response = mTransactor.requestTransferPlasticToHCE(
                    LocalPreference.getPlateCrdno(mContext),
                    "05", "68", Common.AFFILIATES_KEY,
                    Common.AFFILIATES_KEY, "NFC잔액이전(플라스틱카드)", "0000000000", "0000000000", dttm, "0000000000", "0", "", "", "", "", "", ""
            ).toString();
            l.onResult(4024, 0, response);
        } catch (NetworkException ne) {
            //네트워크 패킷 교환 과정 중 에러가 발생한 경우
            l.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) { //네트워크 패킷 교환은 정상적이나 결과 값의 응답코드가 정상적이지 않은 경우
            l.onResult(4024, -1, ce.getJson());
        } catch (Exception e) {
            l.onResult(4024, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01064, Constant.ERROR_CBAPP_01064_MSG).getJson());
        }
    }

    /**
     * 즉시 요청 API .
     */
    public void requestPlateLocapayPayment(String orderNo, int entrAmt, int tstPrice, String bizrNo,
                                           String brcoNm, String brcoBizrNo, String brcoAddr, String disnct,
                                           String arsReqClsfCd, String nonthdDealDate, String nonthdTrTime,
                                           String cshbCrdno) {
        requestPlateLocapayPayment(orderNo, entrAmt, tstPrice, bizrNo, brcoNm, brcoBizrNo, brcoAddr,
                disnct, arsReqClsfCd, nonthdDealDate, nonthdTrTime, cshbCrdno, mZalbenixListener);
    }

    public void requestPlateLocapayPayment(String orderNo, int entrAmt, int tstPrice, String bizrNo,
                                           String brcoNm, String brcoBizrNo, String brcoAddr, String disnct,
                                           String arsReqClsfCd, String nonthdDealDate, String nonthdTrTime,
                                           String cshbCrdno, ZalbeNixListener l) {
        // The seven mclm and rsdtNo fields default to empty strings.
        requestPlateLocapayPayment(orderNo, entrAmt, tstPrice, bizrNo, brcoNm, brcoBizrNo, brcoAddr,
                disnct, arsReqClsfCd, nonthdDealDate, nonthdTrTime, "", "", "",
                "", "", "", "", cshbCrdno, l);
    }

    public void requestPlateLocapayPayment(String orderNo, int entrAmt, int tstPrice, String bizrNo,
                                           String brcoNm, String brcoBizrNo, String brcoAddr, String disnct,
                                           String arsReqClsfCd, String nonthdDealDate, String nonthdTrTime,
                                           String mclmCd, String rsdtNo,
                                           String mclmCmpnCd, String mclmNoFrst, String mclmNoScnd,
                                           String mclmNoThird, String mclmNoFour, String cshbCrdno) {
        requestPlateLocapayPayment(orderNo, entrAmt, tstPrice, bizrNo, brcoNm, brcoBizrNo, brcoAddr, disnct, arsReqClsfCd,
                nonthdDealDate, nonthdTrTime, mclmCd, rsdtNo,
                mclmCmpnCd,
                mclmNoFrst, mclmNoScnd, mclmNoThird, mclmNoFour, cshbCrdno, mZalbenixListener);
    }
}
