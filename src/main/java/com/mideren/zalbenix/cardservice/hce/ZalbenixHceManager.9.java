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
import com.mideren.zalbenix.cardservice.util.Utility;

import java.net.URLDecoder;
import java.util.Locale;
import org.json.JSONObject;

/**
 * Runs two-step charge flows. Step 1 asks the server to open a payment and adds the web page url
 * and params for it. Step 2 parses the scheme-prefixed JSON result, re-reads the purse, confirms
 * with the server and saves the response in SQLite. Results go to listener.onResult(operation
 * code, 0 on success or -1 on failure, JSON string).
 */
public class ZalbenixHceManager {
    protected Context mContext;
    protected ZalbeNixListener mZalbenixListener;
    protected ZalbenixHceTransactor mTransactor;

    /**
     * 계좌이체 충전1
     *
     * @param chargeSttAmount        충전금
     * @param chargeSttAmountBackUp1 추가 충전금
     * @param mobChargTrKndCd        계좌거래종류코드
     */
    public void setChargeBankWithSettle1(int chargeSttAmount, int chargeSttAmountBackUp1, String chgMobTrRsvnCd, String mobChargTrKndCd, ZalbeNixListener listener) {

        // Epurse 청약 정보 초기화
        initPurseInfoAndPurseData();
        // The purse is initialised and read before the try. An exception here reaches the caller
        // and the listener is not called.
        String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

        // 청약 정보가 먼저 있어야함.
        DataPurse purseData = EFPurse.INSTANCE.read(0);
        String purseBalance = String.valueOf(purseData.getBalEpInt());

        try {

            // 충전 최고금액 제한 50만원
            if (purseData.getBalEpInt() <= 500000 && (purseData.getBalEpInt() + chargeSttAmount) <= 500000) {
                String chargeSttTotPrice = String.valueOf(chargeSttAmount + chargeSttAmountBackUp1);

                JSONObject paymentObject = mTransactor.setChargeBankWithSettle1(idEpString, String.valueOf(chargeSttAmount), String.valueOf(chargeSttAmountBackUp1), chargeSttTotPrice, purseBalance, chgMobTrRsvnCd, mobChargTrKndCd);
                if (Common.CB_API_IS_REAL_SERVER)
                    paymentObject.put("url", "https://mob.prepaid-card.example:60009/" + "/charg/settleBankMyAccCtfct.do");
                else
                    paymentObject.put("url", "https://dev-mob.prepaid-card.example:60009/" + "/charg/settleBankMyAccCtfct.do");

                // Each getString throws if the server response lacks the key, and that ends in the
                // generic 010228 failure. The params string reuses response values, with
                // mobChargTrKndCd taken from the argument.
                paymentObject.put("params", "cshbCrdno=" + paymentObject.getString("cshbCrdno") + "&mchtNo=" + paymentObject.getString("mchtNo") + "&chargMobTrNo=" + paymentObject.getString("chargMobTrNo") + "&chargSttAmt=" + paymentObject.getString("chargSttAmt") + "&mobChargTrKndCd=" + mobChargTrKndCd);
                // 3073 is this flow's operation code; step 2 reports under 3074.
                listener.onResult(3073, 0, paymentObject.toString());

            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3073, -1, e.getJson());
        } catch (Exception e) {
            listener.onResult(3073, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010228, Constant.ERROR_CBAPP_010228_MSG).getJson());
        }
    }

    /**
     * 계좌이체 충전2
     *
     * @param data                CB앱에서 받은 계좌이체 결과 (settlebankpgsttrst:// 또는 settlebankauthrst:// 로 시작하는 JSON)
     * @param chargeSttAmount     충전금
     * @param chargeSttAmountBackUp1 추가 충전금
     * @param dscnChargAmount     충전 할인금액
     * @param PayMethodKind       결제수단종류
     * @param sessionKey          session key
     */
    public void setChargeBankWithSettle2(String data, int chargeSttAmount, int chargeSttAmountBackUp1, int dscnChargAmount, String PayMethodKind, String sessionKey) {
        // Uses the listener held in mZalbenixListener.
        setChargeBankWithSettle2(data, chargeSttAmount, chargeSttAmountBackUp1, dscnChargAmount, PayMethodKind, sessionKey, this.mZalbenixListener);
    }

    public void setChargeBankWithSettle2(String data, int chargeSttAmount, int chargeSttAmountBackUp1, int dscnChargAmount, String PayMethodKind, String sessionKey, ZalbeNixListener listener) {
        // The device and location fields are passed as null when the caller gives none.
        setChargeBankWithSettle2(data, chargeSttAmount, chargeSttAmountBackUp1, dscnChargAmount, PayMethodKind, sessionKey, null, null, null, null, listener);
    }

    public void setChargeBankWithSettle2(String data, int chargeSttAmount, int chargeSttAmountBackUp1, int dscnChargAmount, String PayMethodKind, String sessionKey, String carAppversion, String deviceOSversion, String deviceModelName, String userLocationInfo, ZalbeNixListener listener) {
        try {
            JSONObject settJsonInfo;

            // Only these two scheme prefixes are accepted. Any other input becomes empty and fails
            // with 010212. A null data throws inside the try and is reported through the generic
            // handler.
            if (data.startsWith("settlebankpgsttrst://")) {
                data = data.substring("settlebankpgsttrst://".length(), data.length());
            } else if (data.startsWith("settlebankauthrst://")) {
                data = data.substring("settlebankauthrst://".length(), data.length());
            } else {
                data = "";
            }
            if (TextUtils.isEmpty(data))
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010212, "결제 데이터가 누락되었습니다.");

            settJsonInfo = new JSONObject(data);

            String cmprgRspCd = settJsonInfo.getString("cmprgRspCd");//"0"또는 "0000000000"

            // Only "0" and "0000000000" count as success. Otherwise the message is taken from
            // cmprgRspMsg, else from rspMsg, else it stays empty. It is then URL-decoded as UTF-8,
            // so '+' becomes a space.
            if (!cmprgRspCd.equals("0000000000") && !cmprgRspCd.equals("0")) {
                String rspMsg = "";
                if (!settJsonInfo.has("cmprgRspMsg")) {
                    if (settJsonInfo.has("rspMsg"))
                        rspMsg = settJsonInfo.getString("rspMsg");
                } else {
                    rspMsg = settJsonInfo.getString("cmprgRspMsg");
                }

                // data is reused to hold the decoded error message.
                data = URLDecoder.decode(rspMsg, "UTF-8");
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010212, data);
            }

            String cmprgTrAprno = settJsonInfo.getString("cmprgTrAprno");
            String mobChargTrNo = settJsonInfo.getString("chargMobTrNo");
            String unKnown001 = "0";

            // "Y" only when PayMethodKind is exactly "03". A null PayMethodKind gives "N".
            String autoSttAthntYn = "03".equals(PayMethodKind) ? "Y" : "N";
            String autoSttYn = "N";

            // Epurse 청약 정보 초기화
            initPurseInfoAndPurseData();

            // The purse is re-read only after the returned data has passed validation, so a
            // rejected payment does not touch it.
            DataPurse purseData = EFPurse.INSTANCE.read(0);
            String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
            // The balance is zero-padded to 10 digits here: 12345 becomes "0000012345". The step-1
            // methods send it unpadded with String.valueOf.
            String purseBalance = String.format(Locale.KOREAN, "%010d", purseData.getBalEpInt());

            // 충전 최고금액 제한 50만원
            if (purseData.getBalEpInt() <= 500000 && (purseData.getBalEpInt() + chargeSttAmount) <= 500000) {
                String chargeSttTotPrice = String.valueOf(chargeSttAmount + chargeSttAmountBackUp1);
                int chargeAmount = chargeSttAmount;

                // When Common.AFFILIATES_KEY equals this value, the amount sent to the server is
                // 0. chargeSttTotPrice was already computed from the original chargeSttAmount, so
                // it still includes it. For example, 10000 and 500 give a total of "10500" and a
                // chargeAmount of 0.
                if ("1022360455".equals(Common.AFFILIATES_KEY)) {
                    chargeAmount = 0;
                }

                JSONObject paymentObject = mTransactor.setChargeBankWithSettle2(idEpString, chargeAmount, chargeSttAmountBackUp1, chargeSttTotPrice, purseBalance, Common.PAY_METHOD_CODE, sessionKey, PayMethodKind, cmprgTrAprno, mobChargTrNo, cmprgRspCd, unKnown001, autoSttAthntYn, autoSttYn, String.valueOf(chargeAmount), String.valueOf(dscnChargAmount), carAppversion, deviceOSversion, deviceModelName, userLocationInfo);
                // The server result is stored before optimizeSessionKey and onResult. If the
                // insert throws, the listener gets a 3074 failure even though the server call
                // returned.
                SQLiteHandler.INSTANCE.insertPurseData(mContext, paymentObject);

                optimizeSessionKey();

                listener.onResult(3074, 0, paymentObject.toString());
            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3074, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(3074, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010212, Constant.ERROR_CBAPP_010212_MSG).getJson());
        }
    }

    //--------------------------------------------------------------------------------------
    // 외부페이 > 무통장 (페이레터) 충전
    //--------------------------------------------------------------------------------------
    public void setChargeWithPayLetter1(int chargeSttAmount, int chargeSttAmountBackUp1, String chgMobTrRsvnCd, String stcoKeyVl, String mobChargTrKndCd) {
        setChargeWithPayLetter1(chargeSttAmount, chargeSttAmountBackUp1, chgMobTrRsvnCd, stcoKeyVl, mobChargTrKndCd, mZalbenixListener);
    }

    public void setChargeWithPayLetter1(int chargeSttAmount, int chargeSttAmountBackUp1, String chgMobTrRsvnCd, String stcoKeyVl, String mobChargTrKndCd, ZalbeNixListener listener) {

        initPurseInfoAndPurseData();    //Epurse 청약 정보 초기화
        String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

        DataPurse purseData = EFPurse.INSTANCE.read(0);    // 청약 정보가 먼저 있어야함.
        String purseBalance = String.valueOf(purseData.getBalEpInt());

        try {
            if (purseData.getBalEpInt() <= 500000 && (purseData.getBalEpInt() + chargeSttAmount) <= 500000) {          // 충전 최고금액 제한 50만원

                String chargeSttTotPrice = String.valueOf(chargeSttAmount + chargeSttAmountBackUp1);

                JSONObject paymentObject = mTransactor.setChargeWithPayLetter1(idEpString, String.valueOf(chargeSttAmount), String.valueOf(chargeSttAmountBackUp1), chargeSttTotPrice, purseBalance, chgMobTrRsvnCd, mobChargTrKndCd, stcoKeyVl);
                // The branches have no braces, so each else pairs with the nearest if. The inner
                // ifs have their own else, so the outer else belongs to the server check. A
                // chgMobTrRsvnCd equal to "1022473573" selects the nw/payLetterGlobal page. A null
                // chgMobTrRsvnCd throws inside the try and is reported as 3075 with 010230.
                if (Common.CB_API_IS_REAL_SERVER)
                    if (chgMobTrRsvnCd.equals("1022473573"))
                        paymentObject.put("url", "https://mob.prepaid-card.example:60009/nw/charg/payLetterGlobal.do");
                    else
                        paymentObject.put("url", "https://mob.prepaid-card.example:60009/charg/payLetter.do");
                else
                    if (chgMobTrRsvnCd.equals("1022473573"))
                        paymentObject.put("url", "https://dev-mob.prepaid-card.example:60009/nw/charg/payLetterGlobal.do");
                    else
                        paymentObject.put("url", "https://dev-mob.prepaid-card.example:60009/charg/payLetter.do");

                // Same as bank transfer, plus stcoKeyVl from the argument.
                paymentObject.put("params", "cshbCrdno=" + paymentObject.getString("cshbCrdno") + "&mchtNo=" + paymentObject.getString("mchtNo") + "&chargMobTrNo=" + paymentObject.getString("chargMobTrNo") + "&chargSttAmt=" + paymentObject.getString("chargSttAmt") + "&stcoKeyVl=" + stcoKeyVl + "&mobChargTrKndCd=" + mobChargTrKndCd);

                listener.onResult(3075, 0, paymentObject.toString());
            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3075, -1, e.getJson());
        } catch (Exception e) {
            listener.onResult(3075, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010230, Constant.ERROR_CBAPP_010230_MSG).getJson());
        }
    }

    /**
     * 페이레터 결제 완료
     * @param data                CB앱에서 받은 페이레터 결과 (payletterresult:// 로 시작하는 JSON)
     * @param chargeSttAmount     충전금
     * @param chargeSttAmountBackUp1 추가 충전금
     * @param dscnChargAmount     충전 할인금액
     * @param PayMethodKind       결제수단종류
     * @param sessionKey          session key
     */
    public void setChargeWithPayLetter2(String data, int chargeSttAmount, int chargeSttAmountBackUp1, int dscnChargAmount, String PayMethodKind, String sessionKey, String discountCardListRvl) {
        setChargeWithPayLetter2(data, chargeSttAmount, chargeSttAmountBackUp1, dscnChargAmount, PayMethodKind, sessionKey, discountCardListRvl, this.mZalbenixListener);
    }

    public void setChargeWithPayLetter2(String data, int chargeSttAmount, int chargeSttAmountBackUp1, int dscnChargAmount, String PayMethodKind, String sessionKey, String discountCardListRvl, ZalbeNixListener listener) {
        JSONObject settJsonInfo;

        try {
            if (data.startsWith("payletterresult://")) {
                data = data.substring("payletterresult://".length(), data.length());
            } else {
                data = "";
            }

            if (TextUtils.isEmpty(data))
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010231, "결제 데이터가 누락되었습니다.");

            settJsonInfo = new JSONObject(data);
            // Unlike bank-transfer step 2, success here is judged by rspCd, not cmprgRspCd.
            String rspCd = settJsonInfo.getString("rspCd");//"0"또는 "0000000000"
            if (rspCd.equals("0000000000") || rspCd.equals("0")) { //성공
                // All six keys are required. A missing one throws a JSONException, which is
                // reported as 3076 with 010231.
                String mobChargTrNo = settJsonInfo.getString("chargMobTrNo");
                String cmprgRspCd = settJsonInfo.getString("cmprgRspCd");
                String cmprgRspMsg = settJsonInfo.getString("cmprgRspMsg");
                String cmprgOrdrNo = settJsonInfo.getString("cmprgOrdrNo");
                String cmprgTrAprno = settJsonInfo.getString("cmprgTrAprno");
                String autoSttCtfctKeyVl = settJsonInfo.getString("autoSttCtfctKeyVl");

                // Epurse 청약 정보 초기화
                initPurseInfoAndPurseData();

                // 청약 정보가 먼저 있어야함.
                DataPurse purseData = EFPurse.INSTANCE.read(0);
                String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
                String purseBalance = String.valueOf(purseData.getBalEpInt());

                // 충전 최고금액 제한 50만원
                if (purseData.getBalEpInt() <= 500000 && (purseData.getBalEpInt() + chargeSttAmount) <= 500000) {
                    // Kept as an int here, where the other flows pass it as a String.
                    int chargeSttTotPrice = chargeSttAmount + chargeSttAmountBackUp1;

                    // Merchant number and affiliate key come from Common rather than from the
                    // returned JSON.
                    String mchtNo = Common.PAY_METHOD_CODE;
                    String cpvdIdCpin = Common.AFFILIATES_KEY;

                    JSONObject paymentObject = mTransactor.setChargeWithPayLetter2(idEpString, mobChargTrNo, chargeSttAmount, chargeSttAmountBackUp1, chargeSttTotPrice, purseBalance, "", "", cmprgRspCd, cmprgRspMsg, cmprgOrdrNo, cmprgTrAprno, autoSttCtfctKeyVl, sessionKey, discountCardListRvl, PayMethodKind, String.valueOf(chargeSttAmount), String.valueOf(dscnChargAmount), "N", mchtNo, cpvdIdCpin, "0", "N", "");
                    SQLiteHandler.INSTANCE.insertPurseData(mContext, paymentObject);

                    optimizeSessionKey();

                    listener.onResult(3076, 0, paymentObject.toString());
                } else {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
                }
            } else {
                String cmprgRspMsg = "";
                if (!settJsonInfo.has("cmprgRspMsg")) {
                    if (settJsonInfo.has("rspMsg"))
                        cmprgRspMsg = settJsonInfo.getString("rspMsg");
                } else {
                    cmprgRspMsg = settJsonInfo.getString("cmprgRspMsg");
                }

                cmprgRspMsg = URLDecoder.decode(cmprgRspMsg, "UTF-8");
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010231, cmprgRspMsg);
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3076, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(3076, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010231, Constant.ERROR_CBAPP_010231_MSG).getJson());
        }
    }

    //--------------------------------------------------------------------------------------
    // 신용카드/체크카드 충전
    //--------------------------------------------------------------------------------------

    /**
     * 신용카드/체크카드 충전
     *
     * @param chargeSttAmount        충전금
     * @param chargeSttAmountBackUp1 추가 충전금
     * @param stcoKeyVl              params 의 stcoKeyVl 값
     * @param mobChargTrKndCd        거래종류코드
     * @param userYn                 "Y" 이면 "0", 그 외 "1" 로 전달
     */
    public void setChargeCardWithSettle1(int chargeSttAmount, int chargeSttAmountBackUp1, String chgMobTrRsvnCd, String stcoKeyVl, String mobChargTrKndCd, String userYn) {
        setChargeCardWithSettle1(chargeSttAmount, chargeSttAmountBackUp1, chgMobTrRsvnCd, stcoKeyVl, mobChargTrKndCd, userYn, mZalbenixListener);
    }

    public void setChargeCardWithSettle1(int chargeSttAmount, int chargeSttAmountBackUp1, String chgMobTrRsvnCd, String stcoKeyVl, String mobChargTrKndCd, String userYn, ZalbeNixListener listener) {

        // Epurse 청약 정보 초기화
        initPurseInfoAndPurseData();
        String idEpString = EFPurseInfo.INSTANCE.getIdEpString();

        // 청약 정보가 먼저 있어야함.
        DataPurse purseData = EFPurse.INSTANCE.read(0);
        String purseBalance = String.valueOf(purseData.getBalEpInt());

        try {
            // 충전 최고금액 제한 50만원
            if (purseData.getBalEpInt() <= 500000 && (purseData.getBalEpInt() + chargeSttAmount) <= 500000) {
                // Only an exact "Y" maps to "0"; every other value, including "y", maps to "1". A
                // null userYn throws inside the try and is reported as 3071 with 010229.
                String autoSttRegYn = userYn.equals("Y") ? "0" : "1";
                String chargeSttTotPrice = String.valueOf(chargeSttAmount + chargeSttAmountBackUp1);

                JSONObject paymentObject = mTransactor.setChargeCardWithSettle1(idEpString, String.valueOf(chargeSttAmount), String.valueOf(chargeSttAmountBackUp1), chargeSttTotPrice, purseBalance, chgMobTrRsvnCd, mobChargTrKndCd, stcoKeyVl, autoSttRegYn);
                if (Common.CB_API_IS_REAL_SERVER)
                    paymentObject.put("url", "https://mob.prepaid-card.example:60009" + "/charg/settleBankPgPayReq.do");
                else
                    paymentObject.put("url", "https://dev-mob.prepaid-card.example:60009" + "/charg/settleBankPgPayReq.do");

                // Unlike bank transfer, mobChargTrKndCd is not appended; stcoKeyVl is.
                paymentObject.put("params", "cshbCrdno=" + paymentObject.getString("cshbCrdno") + "&mchtNo=" + paymentObject.getString("mchtNo") + "&chargMobTrNo=" + paymentObject.getString("chargMobTrNo") + "&chargSttAmt=" + paymentObject.getString("chargSttAmt") + "&stcoKeyVl=" + stcoKeyVl);

                // 3071 is card step 1; step 2 reports under 3072.
                listener.onResult(3071, 0, paymentObject.toString());

            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3071, -1, e.getJson());
        } catch (Exception e) {
            listener.onResult(3071, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010229, Constant.ERROR_CBAPP_010229_MSG).getJson());
        }
    }


    /**
     * 신용카드/체크카드 충전2
     *
     * @param data                CB앱에서 받은 결제 결과 (settlebankpgsttrst:// 또는 settlebankauthrst:// 로 시작하는 JSON)
     * @param chargeSttAmount     충전금
     * @param chargeSttAmountBackUp1 추가 충전금
     * @param PayMethodKind       결제수단종류
     * @param sessionKey          session key
     */
    public void setChargeCardWithSettle2(String data, int chargeSttAmount, int chargeSttAmountBackUp1, String PayMethodKind, String sessionKey) {
        setChargeCardWithSettle2(data, chargeSttAmount, chargeSttAmountBackUp1, PayMethodKind, sessionKey, this.mZalbenixListener);
    }

    public void setChargeCardWithSettle2(String data, int chargeSttAmount, int chargeSttAmountBackUp1, String PayMethodKind, String sessionKey, ZalbeNixListener listener) {
        // The device and location fields are passed as null when the caller gives none.
        setChargeCardWithSettle2(data, chargeSttAmount, chargeSttAmountBackUp1, PayMethodKind, sessionKey, null, null, null, null, listener);
    }

    public void setChargeCardWithSettle2(String data, int chargeSttAmount, int chargeSttAmountBackUp1, String PayMethodKind, String sessionKey, String carAppversion, String deviceOSversion, String deviceModelName, String userLocationInfo, ZalbeNixListener listener) {
        try {
            // Same prefix rule as bank transfer, failing with 010299.
            if (data.startsWith("settlebankpgsttrst://")) {
                data = data.substring("settlebankpgsttrst://".length(), data.length());
            } else if (data.startsWith("settlebankauthrst://")) {
                data = data.substring("settlebankauthrst://".length(), data.length());
            } else {
                data = "";
            }

            if (TextUtils.isEmpty(data))
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010299, "결제 데이터가 누락되었습니다.");

            JSONObject settJsonInfo = new JSONObject(data);

            String rspCd = settJsonInfo.getString("rspCd"); //"0"또는 "0000000000"
            if (rspCd.equals("0000000000") || rspCd.equals("0")) { //성공
                String mobChargTrNo = settJsonInfo.getString("chargMobTrNo");

                // Epurse 청약 정보 초기화
                initPurseInfoAndPurseData();

                // 청약 정보가 먼저 있어야함.
                DataPurse purseData = EFPurse.INSTANCE.read(0);
                String idEpString = EFPurseInfo.INSTANCE.getIdEpString();
                String purseBalance = String.format(Locale.KOREAN, "%010d", purseData.getBalEpInt());

                // 충전 최고금액 제한 50만원
                if (purseData.getBalEpInt() <= 500000 && (purseData.getBalEpInt() + chargeSttAmount) <= 500000) {
                    String chargeSttTotPrice = String.valueOf(chargeSttAmount + chargeSttAmountBackUp1);

                    // Same rule as the bank-transfer step 2. The reassignment comes after both the
                    // 500,000 check and chargeSttTotPrice, so those still use the caller's amount.
                    chargeSttAmount = "1022360455".equals(Common.AFFILIATES_KEY) ? 0 : chargeSttAmount;

                    JSONObject paymentObject = mTransactor.setChargeCardWithSettle2(idEpString, chargeSttAmount, chargeSttAmountBackUp1, chargeSttTotPrice, purseBalance, Common.PAY_METHOD_CODE, sessionKey, mobChargTrNo, carAppversion, deviceOSversion, deviceModelName, userLocationInfo);
                    SQLiteHandler.INSTANCE.insertPurseData(mContext, paymentObject);

                    optimizeSessionKey();

                    listener.onResult(3072, 0, paymentObject.toString());
                } else {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
                }
            } else {
                // An error message is chosen as in the other flows: cmprgRspMsg first, then
                // rspMsg.
                String rspMsg = "";
                if (!settJsonInfo.has("cmprgRspMsg")) {
                    if (settJsonInfo.has("rspMsg"))
                        rspMsg = settJsonInfo.getString("rspMsg");
                } else {
                    rspMsg = settJsonInfo.getString("cmprgRspMsg");
                }

                rspMsg = URLDecoder.decode(rspMsg, "UTF-8");
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010299, rspMsg);
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3072, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult(3072, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010299, Constant.ERROR_CBAPP_010299_MSG).getJson());
        }
    }

    /**
     * Delegates with the listener held in mZalbenixListener.
     */
    public void setChargePhoneWithSettle1(int chargeSttAmount, int chargeSttAmountBackUp1, String chgMobTrRsvnCd, String resvYmd, String resvHms) {
        setChargePhoneWithSettle1(chargeSttAmount, chargeSttAmountBackUp1, chgMobTrRsvnCd, resvYmd, resvHms, mZalbenixListener);
    }

}
