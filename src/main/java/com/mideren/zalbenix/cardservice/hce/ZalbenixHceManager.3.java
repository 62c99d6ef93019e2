package com.mideren.zalbenix.cardservice.hce;

import android.content.Context;
import android.text.TextUtils;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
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
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.NumberUtil;
import com.mideren.zalbenix.cardservice.util.Utility;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Zalbenix HCE 서비스를 사용하기 위해서 사용되는 메인 클래스 입니다.
 */
public class ZalbenixHceManager {

    protected Context mContext;

    protected ZalbenixHceTransactor mTransactor;
    protected ZalbeNixListener mZalbenixListener;

    /**
     * Every request reports network failures under 1300 and all other failures under its own code.
     * The middle argument is 0 on success and -1 on failure.
     */
    public void getHceZalbenixCardNumber(String cbCardNo, ZalbeNixListener listener) {
        try {
            JSONObject result = mTransactor.getHceZalbenixCardNumber(cbCardNo);
            listener.onResult(4016, 0, result.toString());
        } catch (NetworkException e) {
            // Network errors use the shared code 1300, not 4016, so listeners must handle 1300
            // apart from this call.
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(4016, -1, e.getJson());
        } catch (Exception e) {
            listener.onResult(4016, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_000010, Constant.ERROR_CBAPP_000010_MSG).getJson());
        }
    }

    public void getHceSavingCardSubject(String balanceCheckNo) {
        this.getHceSavingCardSubject(balanceCheckNo, this.mZalbenixListener);
    }

    public void getHceSavingCardSubject(String balanceCheckNo, ZalbeNixListener listener) {
        try {
            JSONObject result = mTransactor.getHceSavingCardSubject(balanceCheckNo);
            listener.onResult(4018, 0, result.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(4018, -1, e.getJson());
        } catch (Exception e) {
            listener.onResult(4018, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_000020, Constant.ERROR_CBAPP_000020_MSG).getJson());
        }
    }

    public void registerTaxSave(String certnocd, String memberCertno, String salePrice, String saleNumber, String saleWeek, String mode, String saleUUID, String salePattern) {
        this.registerTaxSave(certnocd, memberCertno, salePrice, saleNumber, saleWeek, mode, saleUUID, salePattern, this.mZalbenixListener);
    }

    public void registerTaxSave(String certnocd, String memberCertno, String salePrice, String saleNumber, String saleWeek) {
        // This short form uses Common.AFFILIATES_KEY as the mode and sends an empty UUID and
        // pattern.
        this.registerTaxSave(certnocd, memberCertno, salePrice, saleNumber, saleWeek, Common.AFFILIATES_KEY, "", "", this.mZalbenixListener);
    }

    public void registerTaxSave(String certnocd, String memberCertno, String salePrice, String saleNumber, String saleWeek, String mode, String saleUUID, String salePattern, ZalbeNixListener listener) {
        try {
            // Runs before the idep is read from EFPurseInfo.INSTANCE on the next line.
            initPurseInfo();
            String idep = EFPurseInfo.INSTANCE.getIdEpString();
            JSONObject result = mTransactor.registerTaxSave(idep, certnocd, memberCertno, salePrice, saleNumber, saleWeek, mode, saleUUID, salePattern);
            listener.onResult(6017, 0, result.toString());
        } catch (NetworkException e) {
            e.printStackTrace();
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            e.printStackTrace();
            listener.onResult(6017, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(6017, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04006, Constant.ERROR_CBAPP_04006_MSG).getJson());
        }
    }

    public void getDeductionUrl(String url) {
        this.getDeductionUrl(url, this.mZalbenixListener);
    }

    public void getDeductionUrl(String url, ZalbeNixListener listener) {
        try {
            JSONObject object = new JSONObject();

            // Only an exact match of Common.SERVER_IP picks the production host; any other value
            // falls through to the dev host.
            if (Common.SERVER_IP.equals("https://hce.transitcard.example")) {
                // Server type "2" adds trrvType=3 to the URL. Any other stored value leaves it
                // out.
                if (LocalPreference.getTrrvServerType(mContext).equals("2")) {
                    object.put("url", "https://mob.transitcard.example:60009/indct/initialIndct.do?cshbCrdno=" + url + "&mchtNo=" + Common.AFFILIATES_KEY + "&trrvType=3");
                } else {
                    object.put("url", "https://mob.transitcard.example:60009/indct/initialIndct.do?cshbCrdno=" + url + "&mchtNo=" + Common.AFFILIATES_KEY);
                }

            } else {
                if (LocalPreference.getTrrvServerType(mContext).equals("2")) {
                    object.put("url", "https://dev-mob.transitcard.example:60009/indct/initialIndct.do?cshbCrdno=" + url + "&mchtNo=" + Common.AFFILIATES_KEY + "&trrvType=3");
                } else {
                    object.put("url", "https://dev-mob.transitcard.example:60009/indct/initialIndct.do?cshbCrdno=" + url + "&mchtNo=" + Common.AFFILIATES_KEY);
                }
            }

            listener.onResult(6003, 0, object.toString());
        } catch (Exception e) {
            // This builds a URL locally and makes no network call, so the only failure path is
            // this generic error.
            listener.onResult(6003, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04001, Constant.ERROR_CBAPP_04001_MSG).getJson());
        }
    }

    public void getCheckDeductionIsReg() {
        getCheckDeductionIsReg(this.mZalbenixListener);
    }

    public void getCheckDeductionIsReg(ZalbeNixListener listener) {
        try {
            initPurseInfo();
            String idep = EFPurseInfo.INSTANCE.getIdEpString();
            JSONObject result = mTransactor.getDeductionIsReg(idep);
            listener.onResult(6005, 0, result.toString());
        } catch (NetworkException e) {
            e.printStackTrace();
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            e.printStackTrace();
            listener.onResult(6005, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(6005, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04005, Constant.ERROR_CBAPP_04005_MSG).getJson());
        }
    }

    public void setTermsAgreeRegSelect(String updateCode) {
        setTermsAgreeRegSelect(updateCode, this.mZalbenixListener);
    }

    public void setTermsAgreeRegSelect(String updateCode, ZalbeNixListener listener) {
        try {
            String result = mTransactor.setTermsAgreeRegSelection(updateCode);
            listener.onResult(9500, 0, result);
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(9500, -1, e.getJson());
        } catch (Exception e) {
            // Unlike the other generic errors, this one appends the exception log to the error
            // type.
            listener.onResult(9500, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04010, Constant.ERROR_CBAPP_04010_MSG).getJson());
        }
    }

    public void getCheckUserCode(String userCode) {
        getCheckUserCode(userCode, this.mZalbenixListener);
    }

    public void getCheckUserCode(String userCode, ZalbeNixListener listener) {
        try {
            initPurseInfo();
            String idep = EFPurseInfo.INSTANCE.getIdEpString();
            // The server is sent the discount-type form of the code, not the raw user code.
            userCode = HceUtility.convertUserCodeToDiscountType(userCode);
            JSONObject result = mTransactor.getCheckUserCode(idep, userCode);
            listener.onResult(6016, 0, result.toString());
        } catch (NetworkException e) {
            e.printStackTrace();
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            e.printStackTrace();
            listener.onResult(6016, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(6016, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04004, Constant.ERROR_CBAPP_04004_MSG).getJson());
        }
    }

    /**
     * 캐시비 카드 회원 가입을 한다. <br />
     * 회원가입 후 ZalbeNixCard가 재발급 되면 card데이터 업데이트
     * @param signUpType
     * @param parentName
     * @param parentPhone
     * @param marketingAgreeYN
     * @param birthday
     */
    public void requestSignupInZalbenix(String signUpType, String parentName, String parentPhone, String marketingAgreeYN, String birthday) {
        this.requestSignupInZalbenix(signUpType, parentName, parentPhone, marketingAgreeYN, birthday, this.mZalbenixListener);
    }

    public void requestSignupInZalbenix(String signUpType, String parentName, String parentPhone, String marketingAgreeYN, String birthday, ZalbeNixListener listener) {
        boolean isUpdated = false; // 카드 정보 업데이트 처리

        // The stored tag "01" key is preferred. If both lookups give null, the getNtEpInt call
        // below throws and the listener gets the generic 6015 error.
        DataSessionKey sessionKey = EBSessionKey.INSTANCE.readForTag("01");
        if (sessionKey == null) {
            sessionKey = SessionController.getPurchaseSessionKey(mContext);
        }

        try {

            initPurseInfoAndPurseData();

            // Only the purse record at index 0 is used for the balance.
            DataPurse purse = EFPurse.INSTANCE.read(0);
            final EFPurseInfo purseInfo = EFPurseInfo.INSTANCE;

            String userCode = purseInfo.getUserCodeString();
            String idep = purseInfo.getIdEpString();

            // Type "0" never sends a birthday. Clearing it here also skips the age checks below.
            if ("0".equals(signUpType)) {
                birthday = "";
            }

            /** 법정대리인 정보가 없을 시 생일 데이터 체크 **/
            if (TextUtils.isEmpty(parentName) && TextUtils.isEmpty(parentPhone) && !"0".equals(signUpType)) {
                if (TextUtils.isEmpty(birthday) || birthday.length() != 8) {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04020, Constant.ERROR_CBAPP_04020_MSG);
                }
                int age = HceUtility.getCurrentAge(birthday);
                if ("2".equals(signUpType) && (age > 18 || age < 13)) {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04021, Constant.ERROR_CBAPP_04021_MSG);
                }
                if ("3".equals(signUpType) && age > 12) {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04022, Constant.ERROR_CBAPP_04022_MSG);
                }
            }
            /** 법정대리인 정보가 있을시 생일 데이터 없을 시 체크 **/
            if (TextUtils.isEmpty(birthday) && TextUtils.isEmpty(parentName) == false && TextUtils.isEmpty(parentPhone) == false && "1".equals(signUpType) == false && "4".equals(signUpType) == false) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04023, Constant.ERROR_CBAPP_04023_MSG);

            }

            /** 생일데이터가 있고 법정대리인 정보가 있을 시 체크 19 ~ 24 **/
            if (TextUtils.isEmpty(birthday) == false && TextUtils.isEmpty(parentName) == false && TextUtils.isEmpty(parentPhone) == false) {
                int age = HceUtility.getCurrentAge(birthday);
                if (!(age <= 24 && age >= 19)) {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04024, Constant.ERROR_CBAPP_04024_MSG);
                }
            }

            // 데이터 구성
            userCode = HceUtility.convertUserCodeToDiscountType(userCode);

            // Counter and balance are zero-padded to ten digits, so 1234 becomes "0000001234".
            String nt_ep = String.format(Locale.KOREAN, "%010d", sessionKey.getNtEpInt());
            String bal_ep = String.format(Locale.KOREAN, "%010d", purse.getBalEpInt());
            String device_id = "03";
            String signUpType2 = HceUtility.convertDiscountTypeToUserCode(signUpType);
            String addSvcCd = "00";
            JSONObject data = mTransactor.requestSignupInZalbenixStep1(idep, signUpType, userCode, parentName, parentPhone, marketingAgreeYN, birthday, nt_ep, bal_ep, device_id, signUpType2, addSvcCd);

            data.optString("samMac");
            data.optString("updateParameterData");
            String parString = data.optString("par");
            String parVarString = data.optString("par_var");


            // A failed local card update does not stop the sign-up. Step 2 is then told "N"
            // instead of "Y".
            try {
                SQLiteHandler.INSTANCE.openSQLite(mContext);
                isUpdated = SQLiteHandler.INSTANCE.updateCard(parString, parVarString);
            } catch (Exception e) {
                e.printStackTrace();
                isUpdated = false;
            }

            // The key is marked used and synced before it is stored, so the saved row carries both
            // flags.
            sessionKey.setUseYN("Y");
            sessionKey.setSyncYn("Y");

            SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;
            sqLiteHandler.insertSession(sessionKey);
            sqLiteHandler.deleteSycSession();

            String info = "1";
            // The server's purse-list reply is written locally before onUpdate, so the refresh
            // sees the new session and purse data.
            JSONObject sendPurseListSyncData = mTransactor.sendPurseListSync(idep, null, null, null, null, null, "01", info, "");
            sqLiteHandler.syncSessionKeyAndPurseData(mContext, sendPurseListSyncData);

            onUpdate();

            String isCardUpdate = isUpdated ? "Y" : "N";
            // Step 2 is reached only if step 1, the session store and the sync all completed. Any
            // earlier exception skips it.
            JSONObject result = mTransactor.requestSignupInZalbenixStep2(idep, signUpType, userCode, birthday, isCardUpdate, parentName, parentPhone);
            listener.onResult(6015, 0, result.toString());
        } catch (NetworkException e) {
            e.printStackTrace();
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            e.printStackTrace();
            listener.onResult(6015, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(6015, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04004, Constant.ERROR_CBAPP_04004_MSG).getJson());
        }
    }

    /**
     * 캐시비 충전결제를 진행한다. <br />
     * 현재 잔액 또는 충전 후 잔액이 한도를 넘으면 실패처리 한다.
     * @param chargeAmount
     */
    public void setChargePaymentCreditCardPartners(String chargeAmount, String SETTLE, String RETURNURL, String TRANNO, String AMOUNT, String DEVICEKEY, String PAYSAVE_SEQ, String DEVICE_DATA, String CERTCODE, String MACHINEID, String DEVICEID, String IMEI, String CUSTTERMINALIP, String ACT_AMOUNT, String ADD_AMOUNT, String CTMFIXED, String ESCROWFLAG, String showCard, String USETYPE, String DAMO_DISCOUNT, String DAMO_POINT, String bizType) {
        this.setChargePaymentCreditCardPartners(chargeAmount, SETTLE, RETURNURL, TRANNO, AMOUNT, DEVICEKEY, PAYSAVE_SEQ, DEVICE_DATA, CERTCODE, MACHINEID, DEVICEID, IMEI, CUSTTERMINALIP, ACT_AMOUNT, ADD_AMOUNT, CTMFIXED, ESCROWFLAG, showCard, USETYPE, DAMO_DISCOUNT, DAMO_POINT, bizType, this.mZalbenixListener);
    }

    public void setChargePaymentCreditCardPartners(String chargeAmount, String SETTLE, String RETURNURL, String TRANNO, String AMOUNT, String DEVICEKEY, String PAYSAVE_SEQ, String DEVICE_DATA, String CERTCODE, String MACHINEID, String DEVICEID, String IMEI, String CUSTTERMINALIP, String ACT_AMOUNT, String ADD_AMOUNT, String CTMFIXED, String ESCROWFLAG, String showCard, String USETYPE, String DAMO_DISCOUNT, String DAMO_POINT, String bizType, ZalbeNixListener listener) {
        // This runs before the try block, so anything it throws reaches the caller instead of the
        // listener.
        initPurseInfoAndPurseData();

        try {
            DataPurse purse = EFPurse.INSTANCE.read(0);
            String idep = EFPurseInfo.INSTANCE.getIdEpString();
            // Unpadded here, unlike the ten-digit form used in sign-up.
            String bal_ep = String.valueOf(purse.getBalEpInt());

            // 잔액 한도(500,000) 초과 여부 확인
            int afterBal = NumberUtil.parseInt(chargeAmount) + purse.getBalEpInt();
            // Rejects the charge if the stored balance already exceeds 500,000 or the balance
            // after charging would. For example, 480,000 plus a 30,000 charge gives 510,000 and
            // fails, while 480,000 plus 20,000 gives exactly 500,000 and passes.
            if (purse.getBalEpInt() > 500000 || afterBal > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            JSONObject data = mTransactor.setChargePaymentCreditCardPartners(idep, chargeAmount, SETTLE, RETURNURL, bal_ep, TRANNO, AMOUNT, DEVICEKEY, PAYSAVE_SEQ, DEVICE_DATA, CERTCODE, MACHINEID, DEVICEID, IMEI, CUSTTERMINALIP, ACT_AMOUNT, ADD_AMOUNT, CTMFIXED, ESCROWFLAG, showCard, USETYPE, DAMO_DISCOUNT, DAMO_POINT, bizType, "");
            final SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;

            // 지갑 데이터 저장
            sqLiteHandler.insertPurseData(mContext, data);

            // Runs only after the purse data returned by the charge has been stored.
            optimizeSessionKey();

            listener.onResult(3017, 0, data.toString());
        } catch (NetworkException e) {
            e.printStackTrace();
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            e.printStackTrace();
            listener.onResult(3017, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(3017, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01029, Constant.ERROR_CBAPP_01029_MSG).getJson());
        }
    }

    public void sendPurseListSyncOnlyFamilyCard() {
        sendPurseListSyncOnlyFamilyCard(this.mZalbenixListener);
    }

    public void sendPurseListSyncOnlyFamilyCard(ZalbeNixListener listener) {
        // This runs outside the try block, so anything it throws reaches the caller instead of the
        // listener.
        initPurseInfoAndPurseDataSession();

        try {
            final SQLiteHandler sqLiteHandler = SQLiteHandler.INSTANCE;
            // The local session update happens before the sync request, so the sync result below
            // lands on updated session rows.
            sqLiteHandler.updateSession();

            String idep = EFPurseInfo.INSTANCE.getIdEpString();
            String cardOnlyNFC = "1";
            JSONObject data = mTransactor.sendPurseListSync(idep, null, null, null, null, null, "01", cardOnlyNFC, "");

            // 세션키와 지갑 데이터 동기화
            sqLiteHandler.syncSessionKeyAndPurseData(mContext, data);
            // Only the first key's mobTrNo decides which sessions are deleted. A null or empty
            // list skips deletion, and a missing mobTrNo is passed on as an empty string.
            JSONArray sesKeyList = data.optJSONArray("sesKeyList");

            // 첫 번째 세션키의 거래번호 기준으로 세션 삭제
            if (null != sesKeyList && sesKeyList.length() > 0) {
                JSONObject sesKeyObj = sesKeyList.optJSONObject(0);

                if (null != sesKeyObj) {
                    String mobTrNo = sesKeyObj.optString("mobTrNo");
                    sqLiteHandler.deleteSessionLow(mobTrNo);
                }
            }
            onUpdate();

            // Success carries an empty payload; callers read the refreshed data locally.
            listener.onResult(6201, 0, "");
        } catch (NetworkException e) {
            e.printStackTrace();
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            e.printStackTrace();
            listener.onResult(6201, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(6201, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_000101, Constant.ERROR_CBAPP_000101_MSG).getJson());
        }
    }

    public void sendPurseListSync() {
        this.sendPurseListSync(this.mZalbenixListener);
    }

    public void sendPurseListSync(ZalbeNixListener listener) {
        // The empty strings are defaults for the transaction type and affiliate number.
        this.sendPurseListSync("", "", listener);
    }

    public void sendPurseListSync(String cshbTrrvTrTycd, String cshbTrrvAffltNo, ZalbeNixListener listener) {
        // The trailing empty string is the default for the extra argument of the full overload.
        this.sendPurseListSync(cshbTrrvTrTycd, cshbTrrvAffltNo, "", listener);
    }
}
