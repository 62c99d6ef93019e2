package com.mideren.zalbenix.cardservice.hce;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.controller.SessionController;
import com.mideren.zalbenix.cardservice.hce.data.DataPurse;
import com.mideren.zalbenix.cardservice.hce.data.EBSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixNetwork;
import com.mideren.zalbenix.cardservice.util.AES256Cipher;
import com.mideren.zalbenix.cardservice.util.DateUtil;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZalbenixHceManager {
    protected ZalbeNixListener mZalbenixListener;
    protected Context mContext;
    protected ZalbenixHceTransactor mTransactor;
    /**
     * The 14-digit pattern matches DateUtil.getNow("yyyyMMddHHmmss") used for purse info updates.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);

    /**
     * 모빌리언스 휴대폰 결제 URL을 조회한다.
     */
    public void getMobiliansPaymentUrl(final int chargeAmount, final int feeAmount, final String isSafeEnc,
                                       final int installments, final String partner_cd, final String payCoupon, final ZalbeNixListener listener) {
        try {
            initPurseInfoAndPurseData();
            DataPurse dp = EFPurse.INSTANCE.read(0);
            String idEp = EFPurseInfo.INSTANCE.getIdEpString();
            String balEp = String.valueOf(dp.getBalEpInt());

            String chargeEp = String.valueOf(chargeAmount);
            String feeEp = String.valueOf(feeAmount);
            String payEp = String.valueOf((chargeAmount + feeAmount));

            // Only balance plus charge is checked, not the fee. Balance 490000, charge 10000 and
            // fee 500 gives 500000, which still passes.
            if (chargeAmount + dp.getBalEpInt() <= 500000) {

                String phone = com.mideren.zalbenix.cardservice.util.Utility.getPhoneNumber(mContext);

                // A stored number that does not match reports -40006 through the listener without
                // throwing. A null device number throws and ends up as 01006.
                if (phone.equals(ZalbenixNetwork.INSTANCE.getPhoneNumber())) {

                    // 모빌리언스를 이용한 충전결제
                    String tradeId;

                    // "Y" selects the "03" variant, which passes the charge amount and
                    // installments. Any other value, including null, sends "00" with zeros.
                    if ("Y".equals(isSafeEnc)) {
                        tradeId = mTransactor.setChargePaymentPhonebill(idEp, chargeEp, feeEp, payEp, balEp,
                                Common.PAY_METHOD_CODE, Common.AFFILIATES_KEY, partner_cd, "03", chargeEp, String.valueOf(installments), "N", "0",
                                "N", "", "Y", payCoupon, "");
                    } else {
                        tradeId = mTransactor.setChargePaymentPhonebill(idEp, chargeEp, feeEp, payEp, balEp,
                                Common.PAY_METHOD_CODE, Common.AFFILIATES_KEY, partner_cd, "00", "0", "0", "N", "0",
                                "N", "", "N", payCoupon, "");
                    }
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("url", tradeId);
                    // The trade ID returned by the server is handed back under the key "url".
                    listener.onResult(3001, 0, jsonObj.toString());
                } else {
                    //전화번호가 맞지 않음, 모빌리언스 계약시 전화번호로 db update필요
                    listener.onResult(3001,
                            -40006, "전화번호 업데이트 필요");
                }
            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }
        } catch (NetworkException ne) {
            // Network failures are always reported under 1300, whatever operation failed.
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(3001, -1, ce.getJson());
        } catch (Exception e) {
            // Any other failure, such as a null listener argument or a JSON error, is reported as
            // 01006.
            listener.onResult(3001, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01006, Constant.ERROR_CBAPP_01006_MSG).getJson());
        }
    }

    public void setMobiliansPaymentCharge(final String urlString, final int chargeAmount, final int feeAmount,
                                          final int installments, String partner_cd, String payCoupon) {
        // Overloads without a listener report through mZalbenixListener.
        setMobiliansPaymentCharge(urlString, chargeAmount, feeAmount, installments, partner_cd, payCoupon, mZalbenixListener);
    }

    /**
     * 모빌리언스를 이용한 충전결제
     */
    public void setMobiliansPaymentCharge(final String urlString, final int chargeAmount, final int feeAmount,
                                          final int installments, String partner_cd, String payCoupon, final ZalbeNixListener listener) {

        try {
            // The first 14 characters are skipped and the rest is read as URL-encoded EUC-KR JSON.
            // A string shorter than 14 characters throws here and is reported as
            // ERROR_CBAPP_01005.
            String textEUCKR = urlString.substring(14, urlString.length());
            String jsonData = URLDecoder.decode(textEUCKR, "EUC-KR");

            JSONObject result = new JSONObject(jsonData);
            String Resultcd = result.getString("Resultcd");

            if (Resultcd.equals("0000")) {
                String Mrchid = result.getString("Mrchid");
                String Svcid = result.getString("Svcid");
                String Resultmsg = result.getString("Resultmsg");
                String Tradeid = result.getString("Tradeid");
                String Mobilid = result.getString("Mobilid");
                String Userkey = "";

                if (result.has("USERKEY")) {
                    Userkey = result.getString("USERKEY");
                }

                String chargeEp = String.valueOf(chargeAmount);
                String feeEp = String.valueOf(feeAmount);
                String payEp = String.valueOf((chargeAmount + feeAmount));

                // 최대 잔액 확인
                initPurseInfoAndPurseData();
                DataPurse dp = EFPurse.INSTANCE.read(0);
                int balanceEp = dp.getBalEpInt() + chargeAmount;
                // Both the current balance and the balance after charging must be at most 500000.
                // For example, balance 480000 plus charge 30000 gives 510000, which is rejected
                // with 98006. The fee is not counted.
                if (dp.getBalEpInt() <= 500000 && balanceEp <= 500000) {
                    String idEp = EFPurseInfo.INSTANCE.getIdEpString();
                    // The balance is zero-padded to 10 digits, so 12345 becomes "0000012345". The
                    // URL request sends it unpadded.
                    String balEp = String.format(Locale.KOREAN, "%010d", dp.getBalEpInt());

                    JSONObject response;

                    // With no USERKEY in the result, the "00" variant is sent with "0000" and zero
                    // amounts. With a USERKEY, the "03" variant is sent with the charge amount and
                    // installments.
                    if (TextUtils.isEmpty(Userkey)) {
                        response = mTransactor.setMobiliancePhoneBillDbUpdate(Tradeid, idEp, chargeEp, feeEp, payEp, balEp, Mrchid, Svcid,
                                Resultcd, Resultmsg, Tradeid, Mobilid, "0000", partner_cd, payCoupon, "00", "0", "0", "N",
                                Common.PAY_METHOD_CODE, Common.AFFILIATES_KEY, "");
                    } else {
                        response = mTransactor.setMobiliancePhoneBillDbUpdate(Tradeid, idEp, chargeEp, feeEp, payEp, balEp, Mrchid, Svcid,
                                Resultcd, Resultmsg, Tradeid, Mobilid, Userkey, partner_cd, payCoupon, "03", chargeEp, String.valueOf(installments), "N",
                                Common.PAY_METHOD_CODE, Common.AFFILIATES_KEY, "");
                    }

                    // The server update has already returned at this point. If this insert or the
                    // session key step throws, the listener still gets a 3002 error.
                    SQLiteHandler.INSTANCE.insertPurseData(mContext, response);

                    optimizeSessionKey();
                    listener.onResult(3002, 0, response.toString());
                } else {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
                }
            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01005, Constant.ERROR_CBAPP_01005_MSG);
            }
        } catch (NetworkException ne) {
            listener.onResult(1300, -1, ne.getJson());
        } catch (ZalbenixException ce) {
            listener.onResult(3002, -1, ce.getJson());
        } catch (Exception e) {
            // The exception message is appended in parentheses to the 01005 message.
            e.printStackTrace();
            listener.onResult(3002, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01005,
                            Constant.ERROR_CBAPP_01005_MSG + "(" + e.getMessage() + ")").getJson());
        }
    }

    /**
     * 할인구분(대중교통)을 변경 한다.
     */
    public void changeWelfareType(final String bkSttsRegMbFn,
                                  final String bkSttsRegId,
                                  final String bkSttsRegSrvcId,
                                  final String bkSttsRegSrvgCnt,
                                  final String discountType,
                                  final String bkSttsRegSttsDt,
                                  final String bkSttsRegEdDt,
                                  final String bkSttsRegMbNm,
                                  final String bkSttsRegMbBe,
                                  final String bkSttsRegMbCrpr,
                                  final String bkSttsRegMbKmb,
                                  final String bkSttsRegMbZcd,
                                  final String bkSttsRegMbAdrsBe01,
                                  final String bkSttsRegMbAdrsBe02,
                                  final String bkSttsRegMbMphn,
                                  final String bkSttsRegRegTlctNo) {

        changeWelfareType(bkSttsRegMbFn, bkSttsRegId, bkSttsRegSrvcId, bkSttsRegSrvgCnt, discountType, bkSttsRegSttsDt,
                bkSttsRegEdDt, bkSttsRegMbNm, bkSttsRegMbBe, bkSttsRegMbCrpr, bkSttsRegMbKmb, bkSttsRegMbZcd,
                bkSttsRegMbAdrsBe01, bkSttsRegMbAdrsBe02, bkSttsRegMbMphn, bkSttsRegRegTlctNo, mZalbenixListener);
    }

    public void changeWelfareType(final String bkSttsRegMbFn,
                                  final String bkSttsRegId,
                                  final String bkSttsRegSrvcId,
                                  final String bkSttsRegSrvgCnt,
                                  final String discountType,
                                  final String bkSttsRegSttsDt,
                                  final String bkSttsRegEdDt,
                                  final String bkSttsRegMbNm,
                                  final String bkSttsRegMbBe,
                                  final String bkSttsRegMbCrpr,
                                  final String bkSttsRegMbKmb,
                                  final String bkSttsRegMbZcd,
                                  final String bkSttsRegMbAdrsBe01,
                                  final String bkSttsRegMbAdrsBe02,
                                  final String bkSttsRegMbMphn,
                                  final String bkSttsRegRegTlctNo, final ZalbeNixListener listener) {
        // This runs outside the try, so a failure while loading purse info reaches the caller
        // instead of the listener.
        initPurseInfo();

        try {
            // Discount type "1" is accepted only for user code "01". Other users get 4108 and no
            // server call is made.
            if ("1".equals(discountType) && !"01".equals(EFPurseInfo.INSTANCE.getUserCodeString())) {
                listener.onResult(6023,
                        4108, "일반(성인) 권종만 등록 가능합니다.");
            } else {
                String idEp = EFPurseInfo.INSTANCE.getIdEpString();
                JSONObject response = mTransactor.changeWelfareType(idEp,
                        bkSttsRegMbFn, bkSttsRegId, AES256Cipher.AES_Encode(bkSttsRegSrvcId), bkSttsRegSrvgCnt, discountType,
                        bkSttsRegSttsDt, bkSttsRegEdDt, bkSttsRegMbNm, bkSttsRegMbBe, bkSttsRegMbCrpr,
                        bkSttsRegMbKmb, bkSttsRegMbZcd, bkSttsRegMbAdrsBe01,
                        bkSttsRegMbAdrsBe02, bkSttsRegMbMphn, bkSttsRegRegTlctNo);

                String mobilInfo = response.getString("mobCrdFciInfo");
                String regDate = DateUtil.getNow("yyyyMMddHHmmss");
                // The local purse info is replaced with the server's mobCrdFciInfo and stamped
                // with the current time.
                SQLiteHandler.INSTANCE.updatePurseInfo(mobilInfo, regDate);

                listener.onResult(6023, 0, response.toString());
            }
        } catch (NetworkException excep) {
            listener.onResult(1300, -1, excep.getJson());
        } catch (ZalbenixException cpe) {
            listener.onResult(6023, -1, cpe.getJson());
        } catch (Exception e) {
            // The exception log from addExcetionLog is appended to ERROR_API rather than to the
            // message.
            listener.onResult(6023, -1,
                    new ZalbenixException(Constant.ERROR_API + com.mideren.zalbenix.cardservice.util.Utility.addExcetionLog(e),
                            Constant.ERROR_CBAPP_040231, Constant.ERROR_CBAPP_040231_MSG).getJson());
        }
    }

    /**
     * 할인구분(대중교통)을 조회 한다.
     */
    public void getWelfareStatus() {
        getWelfareStatus(mZalbenixListener);
    }

    /**
     * 할인구분(대중교통)을 조회 한다.
     */
    public void getWelfareStatus(final ZalbeNixListener listener) {

        try {
            initPurseInfo();

            String idEp = EFPurseInfo.INSTANCE.getIdEpString();
            JSONObject response = mTransactor.getWelfareStatus(idEp);

            listener.onResult(6024, 0, response.toString());

        } catch (NetworkException excep) {
            listener.onResult(1300, -1, excep.getJson());
        } catch (ZalbenixException cpe) {
            listener.onResult(6024, -1, cpe.getJson());
        } catch (Exception e) {
            listener.onResult(6024, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_040232, Constant.ERROR_CBAPP_040232_MSG).getJson());
        }
    }

    private void initSessionKey() {
        SQLiteHandler sqh = SQLiteHandler.INSTANCE;
        sqh.openSQLite(mContext);
        sqh.getSession();
    }

    private void initPurseInfo() {
        SQLiteHandler sqh = SQLiteHandler.INSTANCE;
        sqh.openSQLite(mContext);
        sqh.getPurseInfo();
    }

    private void initPurseInfoAndMembersInfo() {
        SQLiteHandler sqh = SQLiteHandler.INSTANCE;
        sqh.openSQLite(mContext);
        sqh.getPurseInfo();
        sqh.getMembership();
    }

    private void initPurseData() {
        SQLiteHandler sqh = SQLiteHandler.INSTANCE;
        sqh.openSQLite(mContext);
        sqh.getPurse();
    }

    /**
     * Opens the database before the getters run. Callers read EFPurseInfo and EFPurse right after,
     * so this must come first.
     */
    private void initPurseInfoAndPurseData() {
        SQLiteHandler sqh = SQLiteHandler.INSTANCE;
        sqh.openSQLite(mContext);
        sqh.getPurseInfo();
        sqh.getPurse();
    }

    /**
     * Also loads the session table, which optimizeSessionKey needs for EBSessionKey.
     */
    private void initPurseInfoAndPurseDataSession() {
        SQLiteHandler sqh = SQLiteHandler.INSTANCE;
        sqh.openSQLite(mContext);
        sqh.getSession();
        sqh.getPurseInfo();
        sqh.getPurse();
    }

    private void initSessionAndPurseData() {
        SQLiteHandler sqh = SQLiteHandler.INSTANCE;
        sqh.openSQLite(mContext);
        sqh.getSession();
        sqh.getPurse();
    }

    /**
     * 충전 or 결제 후 세션키 확인 후 삭제
     */
    private void optimizeSessionKey() {
        // Session keys, purse info and purse data are loaded before reading purse 0 and the last
        // session counter.
        initPurseInfoAndPurseDataSession();
        DataPurse dp = EFPurse.INSTANCE.read(0);

        int ntSessionKey = EBSessionKey.INSTANCE.getLastNTep();
        // When the purse counter has reached or passed the last counter of the stored session
        // keys, all keys are deleted and new purchase keys are requested. A purse tag of "FF"
        // forces the same full refresh. Otherwise only deleteSessionLow is called with the current
        // counter.
        if (dp.getNtEpInt() >= ntSessionKey) {
            SQLiteHandler.INSTANCE.deleteSession();
            SessionController.getPurchaseSessionKey(mContext);
        } else {
            if ("FF".equals(dp.getTagString())) {
                SQLiteHandler.INSTANCE.deleteSession();
                SessionController.getPurchaseSessionKey(mContext);
            } else {
                SQLiteHandler.INSTANCE.deleteSessionLow(dp.getNtEpString());
            }
        }
        onUpdate();
    }

    @Deprecated
    public void getTradeStatus(final String tradeId, final String svcId) {
        getTradeStatus(tradeId, svcId, mZalbenixListener);
    }

    @Deprecated
    public void getTradeStatus(final String tradeId, final String svcId, final ZalbeNixListener listener) {
        // Outside the try, as in changeWelfareType, so load failures are not reported through the
        // listener.
        initPurseInfo();
        String idEp = EFPurseInfo.INSTANCE.getIdEpString();

        try {
            JSONObject response = mTransactor.getTradeStatus(idEp, tradeId, svcId);
            listener.onResult(3028, 0, response.toString());
        } catch (NetworkException excep) {
            listener.onResult(1300, -1, excep.getJson());
        } catch (ZalbenixException cpe) {
            listener.onResult(3028, -1, cpe.getJson());
        } catch (Exception e) {
            listener.onResult(3028, -1,
                    new ZalbenixException(Constant.ERROR_API + com.mideren.zalbenix.cardservice.util.Utility.addExcetionLog(e),
                            Constant.ERROR_CBAPP_01047, Constant.ERROR_CBAPP_01047_MSG).getJson());
        }
    }

    @Deprecated
    public void getRecoveryDetail(String trdnNo) {
        getRecoveryDetail(trdnNo, mZalbenixListener);
    }

    /**
     * 복구 후 상세 조회 : 결제/충전 복구 후 결제 정보를 확인
     */
    @Deprecated
    public void getRecoveryDetail(String trdnNo, final ZalbeNixListener mListener) {
        // Outside the try, so load failures are not reported through the listener.
        initPurseInfo();
        String idEp = EFPurseInfo.INSTANCE.getIdEpString();

        try {
            JSONObject response = mTransactor.getRecoveryDetail(idEp, trdnNo);
            mListener.onResult(3042, 0, response.toString());
        } catch (NetworkException excep) {
            mListener.onResult(1300, -1, excep.getJson());
        } catch (ZalbenixException cpe) {
            mListener.onResult(3042, -1, cpe.getJson());
        } catch (Exception e) {
            mListener.onResult(3042, -1,
                    new ZalbenixException(Constant.ERROR_API + com.mideren.zalbenix.cardservice.util.Utility.addExcetionLog(e),
                            Constant.ERROR_CBAPP_01053, Constant.ERROR_CBAPP_01053_MSG).getJson());
        }
    }

    /**
     * usStplAgYnVl is a comma-separated list of colon-separated entries. The first four fields are
     * copied unchanged and the fifth becomes Y for IDs in chargeStpl or N for IDs in autoStpl;
     * otherwise it is kept. An ID in both lists gets Y. For example, "S1:d:t:v:N" with chargeStpl
     * {"S1"} becomes "S1:d:t:v:Y".
     */
    private String makeStpl(String[] chargeStpl, String[] autoStpl) {
        String usStplData = mTransactor.getStpl().optString("usStplAgYnVl");

        String[] store = usStplData.split(",");
        String[][] vars = new String[store.length][];
        for (int i = 0; i < store.length; i++) {
            vars[i] = store[i].split(":");
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < vars.length; i++) {
            // Entries with fewer than four fields throw here, and kept entries need five.
            if (chargeStpl != null && Arrays.asList(chargeStpl).contains(vars[i][0])) {
                //자동충전처리
                sb.append(vars[i][0]).append(":").append(vars[i][1]).append(":").append(vars[i][2]).append(":").append(vars[i][3]).append(":Y,");
            } else if (autoStpl != null && Arrays.asList(autoStpl).contains(vars[i][0])) {
                //자동충전해제처리
                sb.append(vars[i][0]).append(":").append(vars[i][1]).append(":").append(vars[i][2]).append(":").append(vars[i][3]).append(":N,");
            } else {
                //기존값유지
                sb.append(vars[i][0]).append(":").append(vars[i][1]).append(":").append(vars[i][2]).append(":").append(vars[i][3]).append(":").append(vars[i][4]).append(",");
            }
        }
        // Drops the comma appended after the last entry.
        sb.delete(sb.length() - 1, sb.length());

        return sb.toString();
    }

    /**
     * Rebuilds the list from newStpl. IDs listed in existList get Y. Other IDs get N when
     * isAllRemove is set, or else keep their current value from usStplAgYnVl. A missing stpl
     * object fails with 99043.
     */
    private String makeStlp(String existList, boolean isAllRemove) {
        try {
            if (mTransactor.getStpl() == null) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99043, Constant.ERROR_CBAPP_99043_MSG);
            } else {
                StringBuffer sb = new StringBuffer();

                ArrayList<String> arr = new ArrayList<String>();
                // existList is split on commas, so IDs must match newStpl IDs exactly, including
                // spaces.
                String[] token = existList.split(",");
                for (String imsi : token) {
                    arr.add(imsi);
                }

                String putData = mTransactor.getStpl().optString("newStpl");

                String[] store = putData.split(",");
                String[][] vars = new String[store.length][];
                for (int i = 0; i < store.length; i++) {
                    vars[i] = store[i].split(":");
                }

                for (int i = 0; i < vars.length; i++) {
                    if (arr.contains(vars[i][0])) {
                        sb.append(vars[i][0]).append(":")       //ID
                                .append(vars[i][1]).append(":") //DATE
                                .append(vars[i][2]).append(":") //TYPE
                                .append(vars[i][3]).append(":") //VALUE
                                .append("Y").append(",");       // 자동충전 여부
                    } else {
                        if (isAllRemove) {
                            sb.append(vars[i][0]).append(":")       //ID
                                    .append(vars[i][1]).append(":") //DATE
                                    .append(vars[i][2]).append(":") //TYPE
                                    .append(vars[i][3]).append(":") //VALUE
                                    .append("N").append(",");       //자동충전 여부
                        } else {
                            sb.append(vars[i][0]).append(":")       //ID
                                    .append(vars[i][1]).append(":") //DATE
                                    .append(vars[i][2]).append(":") //TYPE
                                    .append(vars[i][3]).append(":") //VALUE
                                    .append(getUsStplYn(vars[i][0])).append(",");   //자동충전 여부
                        }
                    }
                }
                sb.delete(sb.length() - 1, sb.length());
                return sb.toString();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the fifth field of the first entry whose ID matches, or "N" when no entry matches.
     */
    private String getUsStplYn(String id) {
        String usStplData = mTransactor.getStpl().optString("usStplAgYnVl");

        String[] store = usStplData.split(",");

        for (int i = 0; i < store.length; i++) {
            String[] imsi = store[i].split(":");
            if (id.equals(imsi[0])) {
                return imsi[4];
            }
        }

        return "N";
    }

    // usUserCode
    public String convertUserCodeToDiscountType(String userCode) {
        // Maps 01 to 0, 02 to 4, 03 to 1 and 04 to 2. Unknown codes map to "0", and a null code
        // throws in the switch.
        String discType = "0";

        switch (userCode) {
            case "01":
                discType = "0";
                break;
            case "02":
                discType = "4";
                break;
            case "03":
                discType = "1";
                break;
            case "04":
                discType = "2";
                break;
            default:
                discType = "0";
                break;
        }

        return discType;
    }

    /**
     * Codes 03 and 04 share one name, and unknown codes fall back to the 01 name. A null code
     * throws.
     */
    public static String convertUserCodeToName(String userCode) {
        String userName = "일반";

        switch (userCode) {
            case "01":
                userName = "일반";
                break;
            case "02":
                userName = "어린이";
                break;
            case "03":
            case "04":
                userName = "청소년";
                break;
            default:
                userName = "일반";
                break;
        }

        return userName;
    }

    /**
     * 로그전송
     */
    public void sendApduLog() {
        sendApduLog(mZalbenixListener);
    }

    /**
     * 로그전송
     */
    public void sendApduLog(ZalbeNixListener listener) {
        try {
            initPurseInfo();
            String idEp = EFPurseInfo.INSTANCE.getIdEpString();
            SQLiteHandler sqlh = SQLiteHandler.INSTANCE;
            // The log is deleted only after sendApduLog returns without throwing. On any failure
            // the entries stay stored for the next attempt.
            JSONArray log = sqlh.getTerminalLog();
            mTransactor.sendApduLog(idEp, log);
            // The same array that was sent is passed back for deletion.
            sqlh.deleteTerminalLog(log);
            listener.onResult(7042, 0, "로그전송성공");
        } catch (NetworkException excep) {
            listener.onResult(1300, -1, excep.getJson());
        } catch (ZalbenixException cpe) {
            listener.onResult(7042, -1,
                    cpe.getJson());
        } catch (Exception e) {
            listener.onResult(7042, -1,
                    new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99009, Constant.ERROR_CBAPP_99009_MSG).getJson());
        }
    }

    public void checkSpayTransExist(){
        checkSpayTransExist(mZalbenixListener);
    }

    /**
     * 삼성페이 고도화 사업
     */

    private BroadcastReceiver mSPayBR;
    private ZalbeNixListener mSpayListener;

    public void checkSpayTransExist(ZalbeNixListener mListener){
        try{
            // Kept in a field because the answer may come later, outside this call.
            mSpayListener = mListener;

            // If Samsung Pay is not installed, this throws and the listener gets "N" with result
            // 0, not an error code.
            PackageInfo info = mContext.getPackageManager().getPackageInfo("com.samsung.android.spay", 0);
            String packageVersion = info.versionName;

            // Only versions strictly above 3.7.93 pass: "3.7.94" and "3.8.0" return true, while
            // "3.7.93" returns false. A version with fewer than three numeric parts throws, and
            // the catch below reports "N".
            if(checkSpayVersion(packageVersion, "3.7.93")) {
                IntentFilter filter = new IntentFilter("com.samsung.android.spay.action.TRANSPORTCARD_EXIST");
                // The receiver is registered before Samsung Pay is launched, so its reply
                // broadcast cannot arrive unheard.
                mContext.registerReceiver(mSPayBR, filter);

                String reqData = "samsungpay://launch?action=transitexist&package=" + mContext.getPackageName();
                Intent spayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(reqData));
                // Starting an activity from a Context that is not an Activity requires a new task.
                spayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(spayIntent);
            }else{
                mSpayListener.onResult(7043, 0, "N");
            }
        }catch (Exception e){
            e.printStackTrace();
            mSpayListener.onResult(7043, 0, "N");
        }
    }

    /**
     * Compares the first three dot-separated parts as integers, most significant first. The first
     * differing part decides the result, and equal versions return false.
     */
    private boolean checkSpayVersion(String curVersion, String comVersion){
        boolean isOver = false;

        for(int i=0; i<3; i++){
            int current = Integer.parseInt(curVersion.split("\\.")[i]);
            int compare = Integer.parseInt(comVersion.split("\\.")[i]);

            if(current > compare){
                isOver = true;
                break;
            }
            // 상위 자리가 낮으면 하위 자리와 무관하게 낮은 버전
            if(current < compare){
                break;
            }
        }

        return isOver;
    }

    public void moveSpayApp(){
        String reqData = "samsungpay://launch?action=selectcard&type=transit";
        Intent spayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(reqData));
        spayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(spayIntent);
    }

    /**
     * 안심귀가 서비스
     */
    public void setSaveHomeDataSetting(String[] inIds,                                          // arr
                                       String[] inDays,                                         // arr
                                       String inDest,
                                       String inDistance,
                                       String inMapX,
                                       String inMapY,
                                       String inMyinfo,
                                       String inErrCallYn,
                                       String inErrCallTel,
                                       final ZalbeNixListener listener) {

        try{
            // idEp comes from EFPurseInfo as currently loaded; this method does not call
            // initPurseInfo.
            String idEp = EFPurseInfo.INSTANCE.getIdEpString();

            // The shared formatter yields a 14-digit yyyyMMddHHmmss timestamp.
            String date = mFormatter.format(new Date());
            mTransactor.setSaveHomeDataSetting(idEp,
                    date,
                    inIds,
                    inDays,
                    inDest,
                    inDistance,
                    inMapX,
                    inMapY,
                    inMyinfo,
                    inErrCallYn,
                    inErrCallTel);

            listener.onResult(9100, 0, "안심귀가 서비스를 위한 데이터");
        }catch (NetworkException ne){
            listener.onResult(1300, -1, ne.getJson());
        }catch (ZalbenixException ce){
            listener.onResult(9100, -1, ce.getJson());
        }catch (Exception e){
            listener.onResult(9100, -1, new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CBAPP_99009, Constant.ERROR_CBAPP_99009_MSG ).getJson());
        }
    }

}
