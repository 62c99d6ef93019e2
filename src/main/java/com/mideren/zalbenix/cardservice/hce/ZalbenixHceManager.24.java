package com.mideren.zalbenix.cardservice.hce;

import android.content.Context;
import android.text.TextUtils;

import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.data.DataPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.util.StringUtil;
import com.mideren.zalbenix.cardservice.util.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HCE 서비스 편의성을 위한 헬퍼 클래스
 */
public class ZalbenixHceManager {
    /**
     * Overloads without a listener parameter report through this listener.
     */
    protected ZalbeNixListener mZalbenixListener;
    protected Context mContext;
    protected ZalbenixHceTransactor mTransactor;
    /**
     * This SimpleDateFormat instance is shared by every call, so calls that format trade dates
     * must not run at the same time. It yields a 14-digit yyyyMMddHHmmss string in device local
     * time.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);

    /**
     * LOCAPAY 온라인 결제요청 - 카드결제
     * 결과는 listener 로 JSON 문자열 형태로 전달된다.
     *
     * @param payAmount  결제정보:결제금액
     * @param serviceFee 결제정보:봉사료
     * @param memo       메모
     */
    public void requestPlateLocapayPayment(String driveDate, int payAmount, int serviceFee, String orderNo, String onOffBidNo, String mainBidNo, String mainBidOrd, String bidNm, String bidderNm, String custTel, String payFrcsId, String returl, String betaFrchs, String sbjsNm, String memo, String salePrice, String shopId, String gubun, String shopName, ZalbeNixListener listener) {

        // When the manager is not ready the method returns silently and the listener is never
        // called.
        if (isReady() == false)
            return;


        JSONObject onlinePayinfo = null;
        try {
            onlinePayinfo = this.mTransactor.requestLocaOnlinePayment(driveDate, payAmount, serviceFee, orderNo, onOffBidNo, mainBidNo, mainBidOrd, bidNm, bidderNm, custTel, payFrcsId, returl, betaFrchs, sbjsNm, memo, salePrice, shopId, gubun, shopName);
            listener.onResult(4023, 0, onlinePayinfo.toString());

        } catch (NetworkException e) {
            // Network failures use the shared result code 1300 rather than the operation's own
            // code, which is used for both success and other failures.
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(4023, -1, e.getJson());
        } catch (Exception e) {
            String exCode = Constant.ERROR_CBAPP_02025;
            String exMessage = Constant.ERROR_CBAPP_02025_MSG;
            String stx = Constant.ERROR_API;
            ZalbenixException zalbeNixException = new ZalbenixException(stx, exCode, exMessage);
            listener.onResult(4023, -1, zalbeNixException.getJson());
        }
    }

    /**
     * LOCAPAY 온라인 결제요청 - 오픈뱅킹 충전
     *
     * @param affiliatesKey 가맹점구분키 (미지정 시 "33")
     * @param entrance_chk  비어있지 않으면 플레이트 카드번호와 일치해야 한다
     */
    public void requestPlateLocapayChargeOpenBanking(int amount, int bankCode, String acntNo, String acntHoldrNm, String salePrice, String entrance_chk) {
        // Overloads without affiliatesKey pass "33". Those without entrance_chk pass null, which
        // skips the card-number match.
        requestPlateLocapayChargeOpenBanking(amount, bankCode, acntNo, acntHoldrNm, salePrice, "33", entrance_chk, mZalbenixListener);
    }

    public void requestPlateLocapayChargeOpenBanking(int amount, int bankCode, String acntNo, String acntHoldrNm, String salePrice, String entrance_chk, ZalbeNixListener listener) {
        requestPlateLocapayChargeOpenBanking(amount, bankCode, acntNo, acntHoldrNm, salePrice, "33", entrance_chk, listener);
    }

    public void requestPlateLocapayChargeOpenBanking(int amount, int bankCode, String acntNo, String acntHoldrNm, String salePrice) {
        requestPlateLocapayChargeOpenBanking(amount, bankCode, acntNo, acntHoldrNm, salePrice, "33", null, mZalbenixListener);
    }

    public void requestPlateLocapayChargeOpenBanking(int amount, int bankCode, String acntNo, String acntHoldrNm, String salePrice, ZalbeNixListener listener) {
        requestPlateLocapayChargeOpenBanking(amount, bankCode, acntNo, acntHoldrNm, salePrice, "33", null, listener);
    }

    public void requestPlateLocapayChargeOpenBanking(int amount, int bankCode, String acntNo, String acntHoldrNm, String salePrice, String affiliatesKey, String entrance_chk) {

        requestPlateLocapayChargeOpenBanking(amount, bankCode, acntNo, acntHoldrNm, salePrice, affiliatesKey, entrance_chk, mZalbenixListener);
    }

    public void requestPlateLocapayChargeOpenBanking(int amount, int bankCode, String acntNo, String acntHoldrNm, String salePrice, String affiliatesKey, String entrance_chk, ZalbeNixListener listener) {

        if (isReady() == false)
            return;

        JSONObject onlinePayinfo;
        try {

            // A null or empty entrance_chk skips the card-number match. A mismatch aborts before
            // any charge call and is reported under 3077 with ERROR_CBAPP_99034.
            if (!StringUtil.isEmpty(entrance_chk) && !entrance_chk.equals(this.mTransactor.getPlateCardNumber()))
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99034, Constant.ERROR_CBAPP_99034_MSG);

            onlinePayinfo = this.mTransactor.requestPlateLocapayChargeOpenBanking(amount, bankCode, acntNo, acntHoldrNm, salePrice, affiliatesKey, this.mTransactor.getNtSam());
            listener.onResult(3077, 0, onlinePayinfo.toString());

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3077, -1, e.getJson());
        } catch (Exception e) {
            String exCode = Constant.ERROR_CBAPP_010232;
            String exMessage = Constant.ERROR_CBAPP_010232_MSG;
            String stx = Constant.ERROR_API;
            ZalbenixException zalbeNixException = new ZalbenixException(stx, exCode, exMessage);
            listener.onResult(3077, -1, zalbeNixException.getJson());
        }

    }

    /**
     * 플레이트 카드 충전 결제 처리
     *
     * @param payAmount  충전금액
     * @param fee        수수료
     * @param autoCharge "Y" 이면 자동충전
     * @param mcpFlag    결제 연동방식 (1 또는 3)
     */
    public void setPlateCardPaymentOtc(int payAmount, int fee, String vatn, String aff, String terminalId, String autoCharge, int mcpFlag, String certData) {
        // A null entrance value means no card-number match is done before payment.
        setPlateCardPaymentOtc(payAmount, fee, vatn, aff, terminalId, autoCharge, mcpFlag, certData, null, mZalbenixListener);
    }

    public void setPlateCardPaymentOtc(int payAmount, int fee, String vatn, String aff, String terminalId, String autoCharge, int mcpFlag, String certData, ZalbeNixListener listener) {
        setPlateCardPaymentOtc(payAmount, fee, vatn, aff, terminalId, autoCharge, mcpFlag, certData, null, listener);
    }

    public void setPlateCardPaymentOtc(int payAmount, int fee, String vatn, String aff, String terminalId, String autoCharge, int mcpFlag, String certData, String entrance_chk) {
        setPlateCardPaymentOtc(payAmount, fee, vatn, aff, terminalId, autoCharge, mcpFlag, certData, entrance_chk, mZalbenixListener);
    }

    public void setPlateCardPaymentOtc(int payAmount, int fee, String vatn, String aff, String terminalId, String autoCharge, int mcpFlag, String certData, String entrancK, ZalbeNixListener listener) {

        if (isReady() == false)
            return;

        JSONObject onlinePayinfo;
        try {

            // A null or empty value skips the check. A mismatch aborts before either payment route
            // runs and is reported under 3005.
            if (!StringUtil.isEmpty(entrancK) && !entrancK.equals(this.mTransactor.getPlateCardNumber()))
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99034, Constant.ERROR_CBAPP_99034_MSG);

            // The flag is inverted: "Y" sends "0", and any other value, null included, sends "1".
            // "Y".equals is used so that a null autoCharge does not throw.
            String automatedCharge = "1";
            if ("Y".equals(autoCharge)) {
                automatedCharge = "0";
            }

            // Only mcpFlag 1 and 3 are accepted. Any other value throws ERROR_CBAPP_01015, which
            // is reported under 3005.
            switch (mcpFlag) {

                case 1: // 신용카드 파트너 결제
                    // The total sent is payAmount + fee; for example, 10000 + 500 = 10500. The
                    // NiceVAN route below uses the same total.
                    onlinePayinfo = this.mTransactor.setPlateChargePaymentCreditCardPartners(payAmount, fee, payAmount + fee, terminalId, Common.MOB_CHARG_TR_KND_CD.CHARGE_NFC, certData, 0, 0, automatedCharge, "", "", "", "", "", "", "", vatn, aff, "N", "", "0", this.mTransactor.getNtSam());
                    break;
                case 3: // NiceVAN 결제
                    onlinePayinfo = this.mTransactor.setPlateChargePaymentNiceVAN(payAmount, fee, payAmount + fee, terminalId, Common.MOB_CHARG_TR_KND_CD.CHARGE_NFC, "N", 0, 0, "", "", "", "", "", "", "", vatn, aff, "", "0", certData, "", automatedCharge, this.mTransactor.getNtSam());
                    break;
                default:
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, "결제 연동방식을 확인해 주세요.");
            }

            listener.onResult(3005, 0, onlinePayinfo.toString());

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3005, -1, e.getJson());
        } catch (Exception e) {
            String exCode = Constant.ERROR_CBAPP_01015;
            String exMessage = Constant.ERROR_CBAPP_01015_MSG;
            String stx = Constant.ERROR_API;
            ZalbenixException zalbeNixException = new ZalbenixException(stx, exCode, exMessage);
            listener.onResult(3005, -1, zalbeNixException.getJson());
        }
    }

    public void getMyCardList(String userKey) {
        getMyCardList(userKey, mZalbenixListener);
    }

    public void getMyCardList(String userKey, ZalbeNixListener listener) {
        String multiplecardNumberInfo = "";
        try {
            multiplecardNumberInfo = this.mTransactor.getMyCardList(userKey).toString();
            // This method skips the isReady check. Typed exceptions are passed as toString() text
            // rather than getJson(), so listeners must not assume the failure payload is JSON
            // here.
            listener.onResult(1418, 0, multiplecardNumberInfo);
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.toString());
        } catch (ZalbenixException e) {
            listener.onResult(1418, -1, e.toString());
        } catch (Exception e) {
            String exCode = Constant.ERROR_CBAPP_00036;
            String exMessage = Constant.ERROR_CBAPP_00036_MSG;
            String stx = Constant.ERROR_API;
            ZalbenixException zalbeNixException = new ZalbenixException(stx, exCode, exMessage);
            listener.onResult(1418, -1, zalbeNixException.getJson());
        }

    }

    public void getMobileCardInfoList() {
        this.getMobileCardInfoList(this.mZalbenixListener);
    }

    /**
     * This method also skips the isReady check, and its typed exceptions are sent as toString()
     * text.
     */
    public void getMobileCardInfoList(ZalbeNixListener listener) {
        try {
            JSONObject cardInfoList = this.mTransactor.getMobileCardInfoList();
            listener.onResult(1419, 0, cardInfoList.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.toString());
        } catch (ZalbenixException e) {
            listener.onResult(1419, -1, e.toString());
        } catch (Exception e) {
            ZalbenixException zalbeNixException = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00036, Constant.ERROR_CBAPP_00036_MSG);
            listener.onResult(1419, -1, zalbeNixException.getJson());
        }

    }

    /**
     * 예치금 충전 처리
     * 충전 전후 잔액이 500000 원을 넘으면 오류로 처리한다.
     *
     * @param chargeAmount 충전금액
     */
    public void setDepositBalanceCharge(int chargeAmount, String vatn, String aff) {
        setDepositBalanceCharge(chargeAmount, vatn, aff, mZalbenixListener);

    }

    public void setDepositBalanceCharge(int chargeAmount, String vatn, String aff, ZalbeNixListener listener) {

        // These purse reads sit outside the try, so an exception here reaches the caller instead
        // of the listener.
        this.initPurseInfoAndPurseData();
        DataPurse purse = EFPurse.INSTANCE.read(0);
        String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
        String affiliatesKey = Common.AFFILIATES_KEY;
        String payMethodCode = Common.PAY_METHOD_CODE;
        String tradeDate = this.mFormatter.format(new Date());

        try {
            int balance = purse.getBalEpInt();

            // Both the current balance and the balance after charging must be at most 500000. For
            // example, 480000 + 30000 = 510000 is rejected with ERROR_CBAPP_98006 before any
            // server call, while 480000 + 20000 = 500000 passes.
            if (balance <= 500000 && balance + chargeAmount <= 500000) {

                JSONObject result = this.mTransactor.setDepositBalanceCharge(idEpString, tradeDate, chargeAmount, balance, payMethodCode, affiliatesKey, vatn, aff);
                // The server result is stored locally and the session key step runs before the
                // listener is told of success. From here on, any exception is reported as
                // ERROR_CBAPP_010235.
                SQLiteHandler.INSTANCE.insertPurseData(this.mContext, result);
                this.optimizeSessionKey();
                JSONObject balanceObject = new JSONObject();
                String zalbenixBalance = getZalbenixBalance();
                balanceObject.put("잔액", zalbenixBalance);
                listener.onResult(3081, 0, result.toString());

                return;
            }

            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
        } catch (NetworkException e) {
            // Typed exceptions here are passed as toString() text, unlike the getJson() used by
            // the payment methods.
            listener.onResult(1300, -1, e.toString());
        } catch (ZalbenixException e) {
            listener.onResult(3081, -1, e.toString());
        } catch (Exception e) {
            listener.onResult(3081, -1, (new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010235, Constant.ERROR_CBAPP_010235_MSG)).getJson());
        }
    }

    public void gnPaymentCancel(int amount, int fee, int cancelAmount, String orderNo, String approvalNo) {
        this.gnPaymentCancel(amount, fee, cancelAmount, orderNo, approvalNo, this.mZalbenixListener);
    }

    public void gnPaymentCancel(int amount, int fee, int cancelAmount, String orderNo, String approvalNo, ZalbeNixListener listener) {

        this.initPurseInfoAndPurseData();
        DataPurse purse = EFPurse.INSTANCE.read(0);
        String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
        String affiliatesKey = Common.AFFILIATES_KEY;
        // The balance is read before the try, so a failure here is never reported through the
        // listener.
        int balance = purse.getBalEpInt();
        String tradeDate = this.mFormatter.format(new Date());

        try {

            JSONObject result = this.mTransactor.gnPaymentCancel(idEpString, tradeDate, amount, fee, cancelAmount, orderNo, approvalNo, affiliatesKey, balance);
            // The local purse record is written before success is reported. If this write or the
            // session key step fails, the listener gets ERROR_CBAPP_02027.
            SQLiteHandler.INSTANCE.insertPurseData(this.mContext, result);
            this.optimizeSessionKey();
            listener.onResult(4025, 0, result.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(4025, -1, e.getJson());
        } catch (Exception e) {
            String exCode = Constant.ERROR_CBAPP_02027;
            String exMessage = Constant.ERROR_CBAPP_02027_MSG;
            String stx = Constant.ERROR_API;
            // Only this handler appends the exception log to the stx part of the error.
            ZalbenixException zalbeNixException = new ZalbenixException(stx + Utility.addExcetionLog(e), exCode, exMessage);
            listener.onResult(4025, -1, zalbeNixException.getJson());
        }
    }

    /**
     * 포인트를 사용한 플레이트 카드 충전 결제
     *
     * @param entrance_chk 비어있지 않으면 플레이트 카드번호와 일치해야 한다
     */
    public void setPlateChargeWithPoint(int amount, int chargeType, String vatn, String aff, String payReqId, String payReqDate, String guideFee, String guideRatio) {

        setPlateChargeWithPoint(amount, chargeType, vatn, aff, payReqId, payReqDate, guideFee, guideRatio, mZalbenixListener);
    }

    public void setPlateChargeWithPoint(int amount, int chargeType, String vatn, String aff, String payReqId, String payReqDate, String guideFee, String guideRatio, String entrance_chk) {
        setPlateChargeWithPoint(amount, chargeType, vatn, aff, payReqId, payReqDate, guideFee, guideRatio, entrance_chk, mZalbenixListener);
    }

    public void setPlateChargeWithPoint(int amount, int chargeType, String vatn, String aff, String payReqId, String payReqDate, String guideFee, String guideRatio, ZalbeNixListener listener) {
        // An empty entrance_chk makes the full overload skip the card-number match.
        setPlateChargeWithPoint(amount, chargeType, vatn, aff, payReqId, payReqDate, guideFee, guideRatio, "", listener);
    }

    public void setPlateChargeWithPoint(int amount, int chargeType, String vatn, String aff, String payReqId, String payReqDate, String guideFee, String guideRatio, String entrance_chk, ZalbeNixListener listener) {

        if (isReady() == false)
            return;

        JSONObject onlinePayinfo;
        try {

            // The same match rule applies here, but a mismatch reports ERROR_CBAPP_98001 with a
            // literal message instead of the 99034 code used elsewhere.
            if (!TextUtils.isEmpty(entrance_chk) && !entrance_chk.equals(this.mTransactor.getPlateCardNumber()))
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98001, "카드번호가 일치하지 않습니다.");

            onlinePayinfo = this.mTransactor.setPlateChargePaymentWithPoint(amount, chargeType, amount + chargeType, Common.PAY_METHOD_CODE, Common.AFFILIATES_KEY, vatn, Common.MOB_CHARG_TR_KND_CD.CHARGE_STEP_BY_STEP, aff, payReqId, payReqDate, guideFee, guideRatio, this.mTransactor.getNtSam());

            listener.onResult(7041, 0, onlinePayinfo.toString());

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(7041, -1, e.getJson());
        } catch (Exception e) {
            String exCode = Constant.ERROR_CBAPP_01081;
            String exMessage = Constant.ERROR_CBAPP_01081_MSG;
            String stx = Constant.ERROR_API;
            ZalbenixException zalbeNixException = new ZalbenixException(stx, exCode, exMessage);
            listener.onResult(7041, -1, zalbeNixException.getJson());
        }
    }

    public void isPlateRefundable2(String vatn) {
        isPlateRefundable2(vatn, mZalbenixListener);
    }

    public void isPlateRefundable2(String vatn, ZalbeNixListener listener) {

        if (isReady() == false)
            return;

        JSONObject onlinePayinfo;
        try {

            onlinePayinfo = this.mTransactor.requestRefundFee2("", 0, vatn);
            listener.onResult(2002, 0, onlinePayinfo.toString());

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(2002, -1, e.getJson());
        } catch (Exception e) {
            String exCode = Constant.ERROR_CBAPP_00020;
            String exMessage = Constant.ERROR_CBAPP_00020_MSG;
            String stx = Constant.ERROR_API;
            ZalbenixException zalbeNixException = new ZalbenixException(stx, exCode, exMessage);
            listener.onResult(2002, -1, zalbeNixException.getJson());
        }

    }


    /**
     * 플레이트 캐시비 카드 환불 조회
     * 환불 수수료 조회에 실패하면 수수료 500 원으로 계산한다.
     */
    public void isPlateRefundable(String element) {
        isPlateRefundable(element, mZalbenixListener);
    }

    public void isPlateRefundable(String element, ZalbeNixListener listener) {
        if (isReady() == false)
            return;

        ZalbenixException zalbeNixException = null;

        try {
            JSONObject zalbenixInfoJSONObject = this.mTransactor.getPlateZalbenixCardData(false);
            String cardNumber = zalbenixInfoJSONObject.optString("카드번호");
            // optString returns "" when 카드잔액 is absent, and parseInt rejects that, so the request
            // ends in the outer catch as ERROR_CBAPP_00020.
            int cardBalance = Integer.parseInt(zalbenixInfoJSONObject.optString("카드잔액"));

            String isRefundable = "Y"; //환불가능여부
            String refundDisEnableStatusCode = ""; //환불불가상태코드
            String refundApplicationDate = "";  //환불신청일
            int refundApplicationAmount = 0; //환불신청금액
            JSONObject historyJsonObject = mTransactor.requestRefundableHistory(cardNumber);
            int rcdNo = historyJsonObject.getInt("rcdNo");
            // When rcdNo is 0 or less the list is never read, and the result keeps "Y" with empty
            // status and date and an amount of 0.
            if (rcdNo > 0) {
                JSONArray jsonArray = historyJsonObject.getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // Only statuses 03, 08, 10, 11, 20 and 21 make the card non-refundable; any
                    // other status leaves the "Y" default and scanning continues.
                    switch (jsonObject.getString("rpmStsCd")) {
                        case "03":
                        case "08":
                        case "10":
                        case "11":
                        case "20":
                        case "21":
                            refundDisEnableStatusCode = jsonObject.getString("rpmStsCd");
                            refundApplicationDate = jsonObject.getString("trStrtDt");
                            refundApplicationAmount = jsonObject.getInt("rpmRqstAmt");
                            isRefundable = "N";
                            break;
                    }
                    // The break inside the switch only leaves the switch, so this check is what
                    // stops the loop at the first blocking entry and keeps its status, date and
                    // amount from being overwritten by later entries.
                    if ("N".equals(isRefundable)) {
                        break;
                    }
                }
            }
            int fee;
            try {
                // Any failure of the fee lookup, including a network error, falls back to a fee of
                // 500, so the inquiry still answers with a result. For example, a balance of 12000
                // gives 11500 as 환불받을금액.
                fee = mTransactor.requestRefundFee(cardNumber, String.valueOf(cardBalance), "N", element).getInt("rpmFeeAmt");
            } catch (Exception e) {
                fee = 500;
            }

            try {

                JSONObject onlinePayinfo = new JSONObject();

                onlinePayinfo.put("환불가능여부", isRefundable);
                onlinePayinfo.put("환불가능금액", String.valueOf(cardBalance));
                onlinePayinfo.put("환불수수료", String.valueOf(fee));
                // The amount to refund is the balance minus the fee, with no lower bound applied.
                onlinePayinfo.put("환불받을금액", String.valueOf(cardBalance - fee));
                onlinePayinfo.put("환불불가상태코드", refundDisEnableStatusCode);
                onlinePayinfo.put("환불신청일", refundApplicationDate);
                // This is the only field put as a number; all the others are strings.
                onlinePayinfo.put("환불신청금액", refundApplicationAmount);
                listener.onResult(2002, 0, onlinePayinfo.toString());

            } catch (Exception e) {
                String exCode = Constant.ERROR_CBAPP_00020;
                String exMessage = Constant.ERROR_CBAPP_00020_MSG;
                String stx = Constant.ERROR_API;

                zalbeNixException = new ZalbenixException(stx, exCode, exMessage);
                listener.onResult(2002, -1, zalbeNixException.getJson());
            }

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(2002, -1, e.getJson());
        } catch (Exception e) {
            String exCode = Constant.ERROR_CBAPP_00020;
            String exMessage = Constant.ERROR_CBAPP_00020_MSG;
            String stx = Constant.ERROR_API;

            zalbeNixException = new ZalbenixException(stx, exCode, exMessage);
            listener.onResult(2002, -1, zalbeNixException.getJson());
        }

    }

    /**
     * 플레이트 캐시비 카드 환불 요청
     */
    public void setPlateRefund(String refundAcntProviderCode, String refundAcntNo, String refundAcntHolder, String customerNo, String customerWTelNo, String customerPTelNo, String emialAdress, int total, int fee) {
        setPlateRefund(refundAcntProviderCode, refundAcntNo, refundAcntHolder, customerNo, customerWTelNo, customerPTelNo, emialAdress, total, fee, mZalbenixListener);
    }

    public void setPlateRefund(String refundAcntProviderCode, String refundAcntNo, String refundAcntHolder, String customerNo, String customerWTelNo, String customerPTelNo, String emialAdress, int total, int fee, String entrance_chk) {

        setPlateRefund(refundAcntProviderCode, refundAcntNo, refundAcntHolder, customerNo, customerWTelNo, customerPTelNo, emialAdress, total, fee, entrance_chk, mZalbenixListener);
    }

    public void setPlateRefund(String refundAcntProviderCode, String refundAcntNo, String refundAcntHolder, String customerNo, String customerWTelNo, String customerPTelNo, String emialAdress, int total, int fee, ZalbeNixListener listener) {
        // An empty entrance_chk is passed on, so the card-number match is not applied.
        setPlateRefund(refundAcntProviderCode, refundAcntNo, refundAcntHolder, customerNo, customerWTelNo, customerPTelNo, emialAdress, total, fee, "", listener);
    }

}
