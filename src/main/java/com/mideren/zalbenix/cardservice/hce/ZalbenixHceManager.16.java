package com.mideren.zalbenix.cardservice.hce;

import android.content.Context;
import android.os.Build;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.util.RSAUtil;
import java.security.PublicKey;
import org.json.JSONObject;

/**
 * Entry point for card, app card and bank charges and for post-paid lookups. Each call reports
 * back through ZalbeNixListener.onResult with an operation code and 0 for success or -1 for
 * failure.
 */
public class ZalbenixHceManager {

    //서비스 연동을 위한 ZalbenixListener를 설정해 주세요.
    protected ZalbeNixListener mZalbenixListener;

    //애플리케이션에서 전달받은 Context
    protected Context mContext;

    //네트워크 전문 전송을 위한 객체
    protected ZalbenixHceTransactor mTransactor;

    /**
     * Charges the card with a card payment.<br>
     * Fails when the balance, or the balance after charging, exceeds 500,000 won.
     *
     * @param paymentType payment channel (0: partners, 1: PG, 2: NICE VAN)
     * @param listener    callback function to deliver results
     */
    public void setCardPayment(int chargeAmount, int bonusAmount, String transactionRef, String cardNumber, String expiredDate, String pwd, String pinBlock, String ecno, String cardHolder, String cardPayType, int paymentType, String billpageInfomacion, String cbCardVal, String ebcUserYn, final ZalbeNixListener listener) {
        //Load the purse info and purse data
        initPurseInfoAndPurseData();
        String moblApliSvcMgntNo = EFPurseInfo.INSTANCE.getIdEpString();

        try {
            int balance = EFPurse.INSTANCE.read(0).getBalEpInt();
            int max = 500000;
            // The 500,000 won cap covers the balance plus chargeAmount only; bonusAmount is not
            // counted. With balance 450,000, a charge of 50,000 passes (total 500,000), while
            // 50,001 fails with 98006 even if the bonus is 0.
            if (balance > max || (balance + chargeAmount) > max)
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);

            String autoYn = "";
            // Only "Y" maps to "0". Any other value, including "N" or "", maps to "1". A null
            // value throws and ends in the generic error.
            if(cardPayType.equals("Y")) autoYn = "0";
            else autoYn = "1";

            String chargAmo = String.valueOf(chargeAmount);//입금금액
            String chargBfratAmo = String.valueOf(bonusAmount);//보너스금액
            // The applied amount is charge plus bonus, so 10,000 with a 500 bonus sends "10500".
            String chargAplcAmo = String.valueOf(chargeAmount + bonusAmount);//입급신청액
            String bfacntBalaAmo = getZalbenixBalance();
            String affiliatesKey = Common.AFFILIATES_KEY;
            String chargeKindCode = Common.MOB_CHARG_TR_KND_CD.CHARGE_STEP_BY_STEP;

            String payMethodCode = Common.PAY_METHOD_CODE;

            JSONObject jsonObject;

            switch (paymentType) { //결제 연동방식
                case 0:
                    // The two "0" arguments fill the slots that auto charge setup fills with the
                    // limit amount and limit count. A one-off charge sends zero for both.
                    jsonObject = mTransactor.setChargePaymentCreditCardPartners(moblApliSvcMgntNo, chargAmo, chargBfratAmo, chargAplcAmo, bfacntBalaAmo, payMethodCode, affiliatesKey, ecno, chargeKindCode, cbCardVal, "0", "0", autoYn, transactionRef, cardNumber, expiredDate, pwd, "", "", pinBlock, "", billpageInfomacion, cardHolder, "", ebcUserYn);
                    break;

                case 1:
                    jsonObject = mTransactor.setChargePaymentCreditCardPG(moblApliSvcMgntNo, chargAmo, chargBfratAmo, chargAplcAmo, bfacntBalaAmo, payMethodCode, affiliatesKey, ecno, cbCardVal, chargeKindCode, "0", "0", autoYn, transactionRef, pwd, cardNumber, expiredDate, cardHolder, "", billpageInfomacion, ebcUserYn);
                    break;

                case 2:
                    jsonObject = mTransactor.setChargePaymentETCNiceVAN(moblApliSvcMgntNo, chargAmo, chargBfratAmo, chargAplcAmo, bfacntBalaAmo, payMethodCode, affiliatesKey, ecno, chargeKindCode, "0", "0", transactionRef, cardNumber, expiredDate, pwd, "", "", pinBlock, "", billpageInfomacion, "");
                    break;

                // Any paymentType other than 0, 1 or 2 is rejected before anything is sent.
                default:
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, "결제 연동방식을 확인해 주세요.");
            }

            // The success callback fires only after the response is stored and optimizeSessionKey
            // returns. If either throws, the caller gets -1 even though the transactor call
            // already went through.
            SQLiteHandler.INSTANCE.insertPurseData(mContext, jsonObject);
            optimizeSessionKey();

            listener.onResult(3070, 0, jsonObject.toString());
        } catch (NetworkException e) {
            // Network failures always report 1300, whichever operation was requested. Callers must
            // not expect the operation's own code here.
            listener.onResult(1300, -1, e.getJson());
        } catch(ZalbenixException e) {
            listener.onResult(3070, -1, e.getJson());
       } catch (Exception e) { //기타 오류 처리
            listener.onResult(3070, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG).getJson());
        }
    }

    /**
     * Pays with the supplied app card data, delivering the result to the registered listener.
     *
     * @param appCardEnc data obtained by the app card app ("S=" followed by JSON)
     * @param cbCardVal  "Y" to encrypt the card number and eci with the server's RSA key
     */
    public void setAppCardPayment(String appCardEnc, int chargeAmount, int bonusAmount, String transactionRef, String cardCode, String autChargYn, String cbCardVal) {
        // This overload uses mZalbenixListener, which the callbacks call directly, so it must be
        // set first.
        setAppCardPayment(appCardEnc, chargeAmount, bonusAmount, transactionRef, cardCode, autChargYn, cbCardVal, mZalbenixListener);
    }

    /**
     * Pays with the supplied app card data.
     *
     * @param appCardEnc data obtained by the app card app ("S=" followed by JSON)
     * @param cbCardVal  "Y" to encrypt the card number and eci with the server's RSA key
     * @param listener   callback function to deliver results
     */
    public void setAppCardPayment(String appCardEnc, int chargeAmount, int bonusAmount, String transactionRef, String cardCode, String autChargYn, String cbCardVal, final ZalbeNixListener listener) {

        try {

            if (appCardEnc.indexOf("S=") <= -1)
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG);
            JSONObject resultJson;

            // Everything up to and including the first "S=" is dropped. For example, "xS={...}"
            // parses as "{...}", and anything that is not a JSON object after the marker throws
            // and ends in the generic error.
            resultJson = new JSONObject(appCardEnc.substring(appCardEnc.indexOf("S=") + 2, appCardEnc.length()));
            //fails when the "resp" field is missing
            resultJson.getString("resp");
            String xid = resultJson.getString("xid");
            String eci = resultJson.getString("eci");
            String cavv = resultJson.getString("cavv");
            String appCardNumber = resultJson.getString("cardno");
            // When "cardnoId" is present it replaces "cardno", and that replaced value is what
            // gets encrypted and sent below.
            if (resultJson.has("cardnoId")) {
                appCardNumber = resultJson.getString("cardnoId");
            }

            //Load the purse info and purse data
            initPurseInfoAndPurseData();
            String moblApliSvcMgntNo = EFPurseInfo.INSTANCE.getIdEpString();

            int balance = EFPurse.INSTANCE.read(0).getBalEpInt();
            final int max = 500000;
            if (balance > max || (balance + chargeAmount) > max)
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);

            String autoYn = "";
            if(autChargYn.equals("Y")) autoYn = "0";
            else autoYn = "1";

            String chargAmo = String.valueOf(chargeAmount);//입금금액
            String chargBfratAmo = String.valueOf(bonusAmount);//보너스금액
            String chargAplcAmo = String.valueOf(chargeAmount + bonusAmount);//입급신청액
            // The app card path sends the purse balance it just read, while the other charge paths
            // ask getZalbenixBalance() again.
            String bfacntBalaAmo = String.valueOf(balance);
            String affiliatesKey = Common.AFFILIATES_KEY;
            String chargeKindCode = Common.MOB_CHARG_TR_KND_CD.CHARGE_STEP_BY_STEP;

            String payMethodCode = Common.PAY_METHOD_CODE;

            String rsa_id;

            // Only the exact string "Y" turns on encryption. The card number and eci are then
            // replaced by their RSA ciphertext, and the server's "pubNum" goes out as rsa_id so
            // the matching key can be found. Otherwise both travel as read and rsa_id is "".
            if ("Y".equals(cbCardVal)) {
                JSONObject jObject = mTransactor.getRsaKey("02", affiliatesKey);
                rsa_id = jObject.getString("pubNum");
                PublicKey key = RSAUtil.getPublicKey(jObject.getString("modulus"), jObject.getString("exponent"));
                appCardNumber = RSAUtil.encrypt(appCardNumber, key);
                eci = RSAUtil.encrypt(eci, key);
            } else {
                rsa_id = "";
            }

            JSONObject jsonObject = mTransactor.setChargePaymentCreditCardPartners(moblApliSvcMgntNo, chargAmo, chargBfratAmo, chargAplcAmo, bfacntBalaAmo, payMethodCode, affiliatesKey, transactionRef, chargeKindCode, cardCode, "0", "0", autoYn, "", eci, "", appCardNumber, cavv, xid, "", "", rsa_id, "N", "", cbCardVal);

            SQLiteHandler.INSTANCE.insertPurseData(mContext, jsonObject);
            optimizeSessionKey();

            listener.onResult(3070, 0, jsonObject.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch(ZalbenixException e) {
            listener.onResult(3070, -1, e.getJson());
        }  catch (Exception e) { //기타 오류 처리
            // Unlike the card-number path, this branch appends the exception message in
            // parentheses, for example "...(No value for xid)".
            listener.onResult(3070, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG + "(" + e.getMessage() + ")").getJson());
        }
    }

    /**
     * Card payment with a member ID and password, delivering the result to the registered listener.
     *
     * @param cardType payment channel (0: partners, 1: NICE VAN)
     */
    public void setCardPaymentOtc(int chargeAmount, int bonusAmount, String userId, String pwd, String transactionRef, String billpageInfomacion, String saveFlag, String zalbenixJoinCd, String cbCardVal, String mca, int cardType) {
        setCardPaymentOtc(chargeAmount, bonusAmount, userId, pwd, transactionRef, billpageInfomacion, saveFlag, zalbenixJoinCd, cbCardVal, mca, cardType, mZalbenixListener);
    }

    /**
     * Card payment with a member ID and password.
     *
     * @param cardType payment channel (0: partners, 1: NICE VAN)
     * @param listener callback function to deliver results
     */
    public void setCardPaymentOtc(int chargeAmount, int bonusAmount, String userId, String pwd, String transactionRef, String billpageInfomacion, String saveFlag, String zalbenixJoinCd, String cbCardVal, String mca, int cardType, final ZalbeNixListener listener) {

        //Load the purse info and purse data
        initPurseInfoAndPurseData();
        String moblApliSvcMgntNo = EFPurseInfo.INSTANCE.getIdEpString();

        try {
            int balance = EFPurse.INSTANCE.read(0).getBalEpInt();
            int max = 500000;
            if (balance > max || (balance + chargeAmount) > max)
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);

            String chargYn = "";
            // saveFlag "Y" maps to "0" and every other value maps to "1", using the same mapping
            // as autoYn in the card paths.
            if(saveFlag.equals("Y")) chargYn = "0";
            else chargYn = "1";

            String chargAmo = String.valueOf(chargeAmount);//입금금액
            String chargBfratAmo = String.valueOf(bonusAmount);//보너스금액
            String chargAplcAmo = String.valueOf(chargeAmount + bonusAmount);//입급신청액
            String bfacntBalaAmo = getZalbenixBalance();
            String affiliatesKey = Common.AFFILIATES_KEY;

            String payMethodCode = Common.PAY_METHOD_CODE;

            JSONObject jsonObject;

            switch (cardType) {
                case 0:
                    jsonObject = mTransactor.setChargePaymentCreditCardPartners(moblApliSvcMgntNo, chargAmo, chargBfratAmo, chargAplcAmo, bfacntBalaAmo, payMethodCode, affiliatesKey, transactionRef, zalbenixJoinCd, billpageInfomacion, cbCardVal, mca, chargYn, "", "", "", "", "", "", "", userId, pwd, "N", "", "");
                    break;
                case 1:
                    jsonObject = mTransactor.setChargePaymentETCNiceVAN(moblApliSvcMgntNo, chargAmo, chargBfratAmo, chargAplcAmo, bfacntBalaAmo, payMethodCode, affiliatesKey, transactionRef, zalbenixJoinCd, cbCardVal, mca, "", "", "", "", "", "", "", userId, pwd, "");
                    break;
                default:
                    jsonObject = null;
            }

            SQLiteHandler.INSTANCE.insertPurseData(mContext, jsonObject);
            optimizeSessionKey();

            listener.onResult(3070, 0, jsonObject.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch(ZalbenixException e) {
            listener.onResult(3070, -1, e.getJson());
       } catch (Exception e) { //기타 오류 처리
            listener.onResult(3070, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG).getJson());
        }
    }

    /**
     * Card payment that sets up auto charging, delivering the result to the registered listener.<br>
     * An existing auto charge setting is released first.
     *
     * @param paymentType payment channel (0: partners, 1: PG)
     */
    public void setCardPaymentAutoChargeSet(int chargeAmount, int bonusAmount, int chargeLimitCount, String transactionRef, String cardNumber, String expiredDate, String pwd, String pinBlock, String ecno, String cardHolder, String cardPayType, int paymentType, String billpageInfomacion, String cbCardVal, String ebcUserYn) {
        setCardPaymentAutoChargeSet(chargeAmount, bonusAmount, chargeLimitCount, transactionRef, cardNumber, expiredDate, pwd, pinBlock, ecno, cardHolder, cardPayType, paymentType, billpageInfomacion, cbCardVal, ebcUserYn, mZalbenixListener);
    }

    /**
     * Card payment that sets up auto charging.<br>
     * An existing auto charge setting is released first.
     *
     * @param paymentType payment channel (0: partners, 1: PG)
     * @param listener    callback function to deliver results
     */
    public void setCardPaymentAutoChargeSet(int chargeAmount, int bonusAmount, int chargeLimitCount, String transactionRef, String cardNumber, String expiredDate, String pwd, String pinBlock, String ecno, String cardHolder, String cardPayType, int paymentType, String billpageInfomacion, String cbCardVal, String ebcUserYn, final ZalbeNixListener listener) {
        //Load the purse info and purse data
        initPurseInfoAndPurseData();
        String moblApliSvcMgntNo = EFPurseInfo.INSTANCE.getIdEpString();

        try {

            int balance = EFPurse.INSTANCE.read(0).getBalEpInt();
            int max = 500000;

            if (balance > max || (balance + chargeAmount) > max)
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);

            //Release the existing auto charge setting first
            JSONObject userInfo = mTransactor.sendUserInfo(moblApliSvcMgntNo, Common.AFFILIATES_KEY, "Y", Build.MODEL);
            // Only a "Y" flag triggers a release. A missing key makes getString throw, which ends
            // in the generic 3070 error before any new charge is sent.
            if ("Y".equals(userInfo.getString("자동충전설정여부"))) {
                String chargMerchantNo = userInfo.getString("자동충전가맹점번호");
                String chargUserKeyVal = userInfo.getString("자동충전카드사키값");
                mTransactor.setAutoChargeRelease(moblApliSvcMgntNo, Common.AFFILIATES_KEY, Common.MOB_CHARG_TR_KND_CD.CHARGE_AUTO, chargMerchantNo, chargUserKeyVal, "Y");
            }

            String autoYn = "";
            if (cardPayType.equals("Y"))
                autoYn = "0";
            else
                autoYn = "1";

            String chargAmo = String.valueOf(chargeAmount);//입금금액
            String chargBfratAmo = String.valueOf(bonusAmount);//보너스금액
            String chargAplcAmo = String.valueOf(chargeAmount + bonusAmount);//입급신청액
            String bfacntBalaAmo = getZalbenixBalance();
            // The auto charge limit amount equals chargeAmount, so the bonus never counts toward
            // it. chargLmtNo is sent unchanged, for example 3 becomes "3".
            String chargLmtAmo = String.valueOf(chargeAmount);
            String chargLmtNo = String.valueOf(chargeLimitCount);
            String affiliatesKey = Common.AFFILIATES_KEY;
            String chargeKindCode = Common.MOB_CHARG_TR_KND_CD.CHARGE_AUTO_CHARGE_SET_TRY;

            String payMethodCode = Common.PAY_METHOD_CODE;

            JSONObject jsonObject;
            switch (paymentType) { //결제 연동방식
                case 0:
                    jsonObject = mTransactor.setChargePaymentCreditCardPartners(moblApliSvcMgntNo, chargAmo, chargBfratAmo, chargAplcAmo, bfacntBalaAmo, payMethodCode, affiliatesKey, ecno, chargeKindCode, cbCardVal, chargLmtAmo, chargLmtNo, autoYn, transactionRef, cardNumber, expiredDate, pwd, "", "", pinBlock, "", billpageInfomacion, cardHolder, "", ebcUserYn);
                    break;

                case 1:
                    jsonObject = mTransactor.setChargePaymentCreditCardPG(moblApliSvcMgntNo, chargAmo, chargBfratAmo, chargAplcAmo, bfacntBalaAmo, payMethodCode, affiliatesKey, ecno, cbCardVal, chargeKindCode, chargLmtAmo, chargLmtNo, autoYn, transactionRef, pwd, cardNumber, expiredDate, cardHolder, "", billpageInfomacion, ebcUserYn);
                    break;

                // Only 0 and 1 are accepted here. NICE VAN (2) is not a channel for auto charge
                // setup.
                default:
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, "결제 연동방식을 확인해 주세요.");
            }

            SQLiteHandler.INSTANCE.insertPurseData(mContext, jsonObject);
            optimizeSessionKey();

            listener.onResult(3070, 0, jsonObject.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch(ZalbenixException e) {
            listener.onResult(3070, -1, e.getJson());
       }  catch (Exception e) { //기타 오류 처리
            listener.onResult(3070, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG).getJson());
        }
    }

    /**
     * App card payment that sets up auto charging, delivering the result to the registered listener.<br>
     * An existing auto charge setting is released first.
     *
     * @param appCardEnc data obtained by the app card app ("S=" followed by JSON)
     * @param cbCardVal  "Y" to encrypt the card number and eci with the server's RSA key
     */
    public void setAppCardPaymentAutoChargeSet(String appCardEnc, int chargeAmount, int bonusAmount, int chargeLimitCount, String transactionRef, String cardCode, String autChargYn, String cbCardVal) {
        setAppCardPaymentAutoChargeSet(appCardEnc, chargeAmount, bonusAmount, chargeLimitCount, transactionRef, cardCode, autChargYn, cbCardVal, mZalbenixListener);
    }

    /**
     * App card payment that sets up auto charging.<br>
     * An existing auto charge setting is released first.
     *
     * @param appCardEnc data obtained by the app card app ("S=" followed by JSON)
     * @param cbCardVal  "Y" to encrypt the card number and eci with the server's RSA key
     * @param listener   callback function to deliver results
     */
    public void setAppCardPaymentAutoChargeSet(String appCardEnc, int chargeAmount, int bonusAmount, int chargeLimitCount, String transactionRef, String cardCode, String autChargYn, String cbCardVal, final ZalbeNixListener listener) {

        //Load the purse info and purse data
        initPurseInfoAndPurseData();
        String moblApliSvcMgntNo = EFPurseInfo.INSTANCE.getIdEpString();

        try {

            int balance = EFPurse.INSTANCE.read(0).getBalEpInt();
            final int max = 500000;
            if (balance > max || (balance + chargeAmount) > max)
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);

            //Release the existing auto charge setting first
            JSONObject userInfo = mTransactor.sendUserInfo(moblApliSvcMgntNo, Common.AFFILIATES_KEY, "Y", Build.MODEL);
            // Releasing the old auto charge setting comes before appCardEnc is even checked, so a
            // later failure in this method (bad app card data, RSA or payment error) still leaves
            // the previous setting released with no new one in its place.
            if ("Y".equals(userInfo.getString("자동충전설정여부"))) {
                String chargMerchantNo = userInfo.getString("자동충전가맹점번호");
                String chargUserKeyVal = userInfo.getString("자동충전카드사키값");
                mTransactor.setAutoChargeRelease(moblApliSvcMgntNo, Common.AFFILIATES_KEY, Common.MOB_CHARG_TR_KND_CD.CHARGE_AUTO, chargMerchantNo, chargUserKeyVal, "Y");
            }

            if (appCardEnc.indexOf("S=") <= -1)
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG);

            JSONObject resultJson = new JSONObject(appCardEnc.substring(appCardEnc.indexOf("S=") + 2, appCardEnc.length()));
            //fails when the "resp" field is missing
            resultJson.getString("resp");
            String xid = resultJson.getString("xid");
            String eci = resultJson.getString("eci");
            String cavv = resultJson.getString("cavv");
            String appCardNumber = resultJson.getString("cardno");
            if (resultJson.has("cardnoId")) {
                appCardNumber = resultJson.getString("cardnoId");
            }

            String autoYn = "";
            if (autChargYn.equals("Y"))
                autoYn = "0";
            else
                autoYn = "1";

            String chargAmo = String.valueOf(chargeAmount);//입금금액
            String chargBfratAmo = String.valueOf(bonusAmount);//보너스금액
            String chargAplcAmo = String.valueOf(chargeAmount + bonusAmount);//입급신청액
            String bfacntBalaAmo = getZalbenixBalance();
            String chargLmtAmo = String.valueOf(chargeAmount);
            String chargLmtNo = String.valueOf(chargeLimitCount);
            String affiliatesKey = Common.AFFILIATES_KEY;
            String chargeKindCode = Common.MOB_CHARG_TR_KND_CD.CHARGE_AUTO_CHARGE_SET_TRY;
            String payMethodCode = Common.PAY_METHOD_CODE;
            String rsa_id;

            if ("Y".equals(cbCardVal)) {
                JSONObject jObject = mTransactor.getRsaKey("02", affiliatesKey);
                rsa_id = jObject.getString("pubNum");
                PublicKey key = RSAUtil.getPublicKey(jObject.getString("modulus"), jObject.getString("exponent"));
                appCardNumber = RSAUtil.encrypt(appCardNumber, key);
                eci = RSAUtil.encrypt(eci, key);
            } else {
                rsa_id = "";
            }

            JSONObject jsonObject = mTransactor.setChargePaymentCreditCardPartners(moblApliSvcMgntNo, chargAmo, chargBfratAmo, chargAplcAmo, bfacntBalaAmo, payMethodCode, affiliatesKey, transactionRef, chargeKindCode, cardCode, chargLmtAmo, chargLmtNo, autoYn, "", eci, "", appCardNumber, cavv, xid, "", "", rsa_id, "N", "", cbCardVal);

            SQLiteHandler.INSTANCE.insertPurseData(mContext, jsonObject);
            optimizeSessionKey();

            listener.onResult(3070, 0, jsonObject.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch(ZalbenixException e) {
            listener.onResult(3070, -1, e.getJson());
        } catch (Exception e) { //기타 오류 처리
            listener.onResult(3070, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG + "(" + e.getMessage() + ")").getJson());
        }
    }

    /**
     * Looks up the post-paid total amount, delivering the result to the registered listener.
     *
     * @param userId Zalbenix Member ID
     */
    public void getPostPaidTotalAmount(String userId) {
        getPostPaidTotalAmount(userId, mZalbenixListener);
    }

    /**
     * Looks up the post-paid total amount.
     *
     * @param userId   Zalbenix Member ID
     * @param listener callback function to deliver results
     */
    public void getPostPaidTotalAmount(String userId, final ZalbeNixListener listener) {
        //Load the purse info
        initPurseInfo();
        String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

        try {
            JSONObject jsonObject = mTransactor.getPostPaidTotalAmountInZalbeNix(idEpString, userId);

            listener.onResult(8101, 0, jsonObject.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch(ZalbenixException e) {
            listener.onResult(8101, -1, e.getJson());
        } catch (Exception e) { //기타 오류 처리
            // Unexpected errors report 99031, not the 01015 code the charge paths use.
            listener.onResult(8101, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99031, Constant.ERROR_CBAPP_99031_MSG).getJson());
        }
    }

    /**
     * Charges using a bank account, delivering the result to the registered listener.
     *
     * @param chargeAmount amount to charge
     * @param bonusAmount  amount to charge the bonus
     */
    public void setChargeWithBanking(int chargeAmount, int bonusAmount, String saveFlag, String bankCode, String chargKind, String billTransYn, String transactionRef, String billpageInfomacion, String zalbenixJoinCd) {
        // The result goes to mZalbenixListener, so that field must be set before this is called.
        setChargeWithBanking(chargeAmount, bonusAmount, saveFlag, bankCode, chargKind, billTransYn, transactionRef, billpageInfomacion, zalbenixJoinCd, mZalbenixListener);
    }
}
