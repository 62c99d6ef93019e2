package com.mideren.zalbenix.cardservice.hce;

import android.content.Context;
import android.text.TextUtils;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.data.DataPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.util.Utility;
import java.text.SimpleDateFormat;
import java.util.Locale;
import org.json.JSONObject;

/*
 * Card-service calls of the Zalbenix HCE card. Each call reports its result through a ZalbeNixListener.
 */
public class ZalbenixHceManager {
    protected ZalbenixHceTransactor mTransactor = null;
    protected ZalbeNixListener mZalbenixListener;
    protected Context         mContext;
    /**
     * Shared by every call on this manager; it renders the request time as 14 digits, year down to
     * second, with no separators.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);

    /**
     * Results are reported with call code 5001, or 1300 for a NetworkException. When isReady() is
     * false it returns without calling the listener at all.
     */
    public void setPlateRefund(final String payTime, final String payDate, final String storeName, final String merchantName,
                               final String ciNumber, final String merchCorpNo, final String installment,
                               final int    refundAmount,  final int refundFee,
                               final String cardKey,
                               final ZalbeNixListener listener) {
        if(!isReady()) {
            return;
        }

        try {
            // A null or empty cardKey skips the check. Only a non-empty key has to equal the
            // transactor's plate card number.
            if (!TextUtils.isEmpty(cardKey) && !cardKey.equals(mTransactor.getPlateCardNumber())) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98001, "카드번호가 일치하지 않습니다.");
            }

            // Net amount after the fee, e.g. 10000 - 500 = 9500. It goes negative when refundFee
            // exceeds refundAmount, and nothing here rejects that. All three amounts are sent as
            // decimal strings.
            int refundPureAmount = refundAmount - refundFee;
            JSONObject jo = mTransactor.requestPlateRefundBalanceInZalbenix(payTime,
                                                                           payDate,
                                                                           storeName,
                                                                           String.valueOf(refundAmount),
                                                                           String.valueOf(refundFee),
                                                                           String.valueOf(refundPureAmount),
                                                                           installment,
                                                                           "",
                                                                           merchantName,
                                                                           ciNumber,
                                                                           merchCorpNo);

            listener.onResult(5001, 0, jo.toString());
        } catch (NetworkException e) {
            // Every call in this class reports a NetworkException as 1300 with -1, whatever its
            // own call code is.
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(5001, -1, e.getJson());
        } catch (Exception e) {
            // Any other failure, including a JSON error, is mapped to a fixed API error, so the
            // listener always receives a JSON error body.
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_03001, Constant.ERROR_CBAPP_03001_MSG);
            listener.onResult(5001, -1, ce.getJson());
            e.printStackTrace();
        }
    }

    public void getIncompleteCharge(String serverType) {
        // The single-argument overloads in this class report to mZalbenixListener instead of a
        // caller-supplied listener.
        getIncompleteCharge(serverType, mZalbenixListener);
    }

    public void getIncompleteCharge(String serverType, final ZalbeNixListener listener) {
        try {
            JSONObject jo = mTransactor.getInCompleteTransation(serverType);

            listener.onResult(6028, 0, jo.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(6028, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_990804, Constant.ERROR_CBAPP_990804_MSG);
            listener.onResult(6028, -1, ce.getJson());
        }
    }

    public void setPlateChargePrepaidCancel(String prepaidCancelSuCode, String cardNumber, int deductAmtInt,
                                            String startBalanceInt, String shopName, String startDateTime, String preNtSam) {
        setPlateChargePrepaidCancel(prepaidCancelSuCode, cardNumber, deductAmtInt, startBalanceInt, shopName, startDateTime, preNtSam, mZalbenixListener);
    }

    public void setPlateChargePrepaidCancel(String prepaidCancelSuCode, String cardNumber, int deductAmtInt,
                                            String startBalanceInt, String shopName, String startDateTime, String preNtSam, final ZalbeNixListener listener) {
        JSONObject jo;

        // Only the code "220" may continue. A null code is rejected too, and no transactor call is
        // made.
        if( "220".equals(prepaidCancelSuCode) == false ) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, "충전미완료거래가 아닙니다.");
            listener.onResult(3075, -1, ce.getJson());
            return ;
        }

        try {
            // The card number is checked before preNtSam, and each mismatch returns early with a
            // distinct result (-1 for the card, -8 for preNtSam). A null cardNumber or preNtSam
            // throws here and ends up as the generic 01015 error.
            jo = mTransactor.getNtSam2();

            if (!cardNumber.equals(jo.getString("카드번호"))) {
                ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, "카드번호가 일치하지 않습니다.");
                listener.onResult(3075, -1, ce.getJson());
                return;
            }

            if (!preNtSam.equals(jo.getString("preNtSam"))) {
                ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, "충전 미완료 처리 불가");
                listener.onResult(3075, -8, ce.getJson());
                return;
            }

            // Runs only after both checks pass. On success the listener gets an empty string, not
            // JSON.
            mTransactor.setPlateChargePrepaidCancel(cardNumber, deductAmtInt, startBalanceInt, shopName, startDateTime, "");
            listener.onResult(3075, 0, "");

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3075, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, "카드정보 확인 실패");
            listener.onResult(3075, -1, ce.getJson());
        }
    }

    public void setParentAgreement(String isAgree) {
        setParentAgreement(isAgree, mZalbenixListener);
    }

    public void setParentAgreement(String isAgree, final ZalbeNixListener listener) {
        setParentAgreement(isAgree, "", listener);
    }

    public void setParentAgreement(String phoneNumber, String isAgree, final ZalbeNixListener listener) {
        try {
            mTransactor.setParentAgreement(phoneNumber, isAgree);
            listener.onResult(5010, 0, "보호자 동의 완료");
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(5010, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_050250, Constant.ERROR_CBAPP_050250_MSG);
            listener.onResult(5010, -1, ce.getJson());
        }
    }

    public void getPlateAmountLimit(String phoneNumber) {
        getPlateAmountLimit(phoneNumber, mZalbenixListener);
    }

    public void getPlateAmountLimit(String phoneNumber, final ZalbeNixListener listener) {
        // Called before the try, so anything it throws reaches the caller rather than the
        // listener.
        initPurseInfo();

        try {
            JSONObject jo = mTransactor.getPlateAmountLimit(phoneNumber);

            listener.onResult(3066, 0, jo.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3066, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01067, Constant.ERROR_CBAPP_01067_MSG);
            listener.onResult(3066, -1, ce.getJson());
            e.printStackTrace();
        }
    }

    public void getBCCardPaymentUrl(String param1, String param2, String param3){
        getBCCardPaymentUrl(param1, param2, param3, mZalbenixListener);
    }

    public void getBCCardPaymentUrl(String param1, String param2, String param3, final ZalbeNixListener listener){
        // Also outside the try; idEpString is read from the purse info it loads.
        initPurseInfoAndPurseData();
        String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

        try {
            JSONObject jo = mTransactor.getBCUserCtfct(param1, param2 , idEpString, param3);

            String url = Common.DEV_SERVER_WEB + ":60009/charg/bcPayBoocCtfctReq.do";
            jo.put("url", url);
            // Every field is copied from the response. A missing key makes getString throw, which
            // becomes the 010113 error below.
            String params = "cshbCrdno=" + jo.getString("cshbCrdno") + "&ctfctRqstDtti=" + jo.getString("rqstDtti") + "&merNoVal=" + jo.getString("merNoVal") + "&appIdauTno=" + jo.getString("appIdauTno");
            jo.put("params", params);
            listener.onResult(3083, 0, jo.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3083, -1, e.getJson());
        } catch (Exception e) {
            // The exception detail is appended to the first constructor argument.
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010113, Constant.ERROR_CBAPP_010113_MSG);
            listener.onResult(3083, -1, ce.getJson());
        }
    }

    public void getPostPaidAmtList(String phoneNumber){
        getPostPaidAmtList(phoneNumber, mZalbenixListener);
    }

    public void getPostPaidAmtList(String phoneNumber, final ZalbeNixListener listener){
        try {
            initPurseInfo();
            String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

            JSONObject jo = mTransactor.getPostPaidAmtList(idEpString, phoneNumber);
            listener.onResult(3084, 0, jo.toString());

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3084, -1, e.getJson());
        } catch (Exception e){
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_990301, Constant.ERROR_CBAPP_990301_MSG);
            listener.onResult(3084, -1, ce.getJson());
        }
    }

    public void getChargeSettingInfo(String phoneNumber){
        getChargeSettingInfo(phoneNumber, mZalbenixListener);
    }
    public void getChargeSettingInfo(String phoneNumber, final ZalbeNixListener listener){
        try {
            initPurseInfo();
            String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

            JSONObject jo = mTransactor.getChargeSettingInfo(idEpString, phoneNumber);
            listener.onResult(3085, 0, jo.toString());

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3085, -1, e.getJson());
        } catch (Exception e){
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010101, Constant.ERROR_CBAPP_010101_MSG);
            listener.onResult(3085, -1, ce.getJson());
        }
    }

    public void resetPostPaidAmt(String newPostLimitAmount, String userPhopneNumber){
        resetPostPaidAmt(newPostLimitAmount, userPhopneNumber, mZalbenixListener);
    }

    public void resetPostPaidAmt(String newPostLimitAmount, String userPhopneNumber, final ZalbeNixListener listener){
        try {
            initPurseInfo();
            String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

            mTransactor.resetPostPaidAmt(idEpString, newPostLimitAmount, userPhopneNumber);
            listener.onResult(3086, 0, "");

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3086, -1, e.getJson());
        } catch (Exception e){
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010114, Constant.ERROR_CBAPP_010114_MSG);
            listener.onResult(3086, -1, ce.getJson());
        }
    }

    private boolean checkReleasePostPaid(boolean isApple, String rspsCd) {
        if(isApple)
            return "MB01021401".equals(rspsCd) || (rspsCd.length() == 2 && !"31".equals(rspsCd));
        else
            return "MB010214C0".equals(rspsCd);
    }

    public void setChargeWithNPay1(int chargeAmount, int feeAmount, String merchantNo,
                                   String chargePassword, String transKindCode, String actionType, int stgupAmount) {
        setChargeWithNPay1(chargeAmount, feeAmount, merchantNo, chargePassword, transKindCode, actionType, stgupAmount, mZalbenixListener);
    }

    public void setChargeWithNPay1(int chargeAmount, int feeAmount, String merchantNo,
                                   String chargePassword, String transKindCode, String actionType, int stgupAmount, ZalbeNixListener listener) {
        // The purse is loaded and read before the try. The balance string below is the value as of
        // this read.
        initPurseInfoAndPurseData();

        String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
        DataPurse dataPurse = EFPurse.INSTANCE.read(0);

        String balance = String.valueOf(dataPurse.getBalEpInt());

        try {
            // Only the charge counts toward the cap, not the fee. For example, 480000 + 30000 =
            // 510000 exceeds 500000 and is rejected.
            int maxBalance = dataPurse.getBalEpInt() + chargeAmount;

            // the balance may not exceed 500,000 before or after the charge
            if (dataPurse.getBalEpInt() > 500000 || maxBalance  > 500000)
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);

            // Settlement amount is charge plus fee, e.g. 30000 + 300 = 30300.
            int totalAmt = chargeAmount + feeAmount;
            String settingsAmount = String.valueOf(totalAmt);
            String paymentMethodCode = Common.PAY_METHOD_CODE;

            // "00" asks the server first and builds the page parameters from its reply. Any other
            // code makes no server call and builds them locally.
            boolean isZeroTransaction = "00".equals(transKindCode);

            if (isZeroTransaction) {
                JSONObject jo = mTransactor.setChargeWithNPay(idEpString, String.valueOf(chargeAmount),
                    String.valueOf(feeAmount), settingsAmount, balance, merchantNo, chargePassword, paymentMethodCode, transKindCode);
                String url;

                // Selects the host from the real-server flag; the path and port are the same for
                // both.
                if (!Common.CB_API_IS_REAL_SERVER) {
                    url = "https://dev-mob.zalbenix.co.kr:60009/charg/nvrPaySttReq.do";
                } else {
                    url = "https://mob.zalbenix.co.kr:60009/charg/nvrPaySttReq.do";
                }

                jo.put("url", url);

                // The request and fee amounts come from the arguments, but the card number,
                // merchant, transaction number and settlement amount come from the server's reply.
                String params = "cshbCrdno=" + jo.getString("cshbCrdno") +
                        "&mchtNo=" + jo.getString("mchtNo") +
                        "&chargMobTrNo=" + jo.getString("chargMobTrNo") +
                        "&chargRqstAmt=" + chargeAmount +
                        "&chargFeeAmt=" + feeAmount +
                        "&chargSttAmt=" + jo.getString("chargSttAmt") +
                        "&mobChargTrKndCd=" + transKindCode +
                        "&mobSttMeanCd=" + paymentMethodCode +
                        "&stcoKeyVl=" + chargePassword;

                jo.put("params", params);
                listener.onResult(3087, 0, jo.toString());

            }
            else {
                // This branch makes no network request, so its only failures are JSON or local
                // errors.
                JSONObject jo = new JSONObject();
                String url = null;

                if (Common.CB_API_IS_REAL_SERVER) {
                    url = "https://mob.zalbenix.co.kr:60009/charg/nvrPayAutoSttReg.do";
                } else {
                    url = "https://dev-mob.zalbenix.co.kr:60009/charg/nvrPayAutoSttReg.do";
                }
                jo.put("url", url);
                // The card number comes from the purse info rather than from a server reply. The
                // request time is the current time in the 14-digit format.
                String params = "cshbCrdno=" + idEpString +
                        "&trRqstDtti=" + mFormatter.format(System.currentTimeMillis()) +
                        "&mchtNo=" + merchantNo +
                        "&etrChnlMchtNo=" + Common.AFFILIATES_KEY +
                        "&autoChargRqstAmt=" + chargeAmount +
                        "&autoChargFeeAmt=" + feeAmount +
                        "&autoChargSttAmt=" + settingsAmount +
                        "&autoChargStgupAmt=" + stgupAmount +
                        "&mobSttMeanCd=" + paymentMethodCode +
                        "&mobChargTrKndCd=" + transKindCode +
                        "&stcoKeyVl=" + chargePassword +
                        "&celno=" + Utility.getPhoneNumber(mContext) +
                        "&actionType=" + actionType;


                jo.put("params", params);
                listener.onResult(3087, 0, jo.toString());
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3087, -1, e.getJson());
        } catch (Exception e) {
            // The trace is printed before the error is reported; the listener is still called.
            e.printStackTrace();
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010236, Constant.ERROR_CBAPP_010236_MSG);
            listener.onResult(3087, -1, ce.getJson());
        }
    }

    public void setChargeWithNPay2(String receivePaySttKey) {
        // Reports to mZalbenixListener.
        setChargeWithNPay2(receivePaySttKey, mZalbenixListener);
    }

}
