package com.mideren.zalbenix.cardservice.hce;

import android.content.Context;
import android.text.TextUtils;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.data.DataPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFMembersInfo;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.util.NumberUtil;
import com.mideren.zalbenix.cardservice.util.Utility;

import java.net.URLDecoder;
import java.util.Locale;
import org.json.JSONObject;

/**
 * Runs the charge, point and gift requests for the card. Each public call loads the card data it
 * needs, sends one request through mTransactor and reports through a ZalbeNixListener rather than
 * returning or throwing. Network failures always come back as 1300 with status -1. Every other
 * outcome uses the method's own result code, with 0 on success and -1 on failure carrying the
 * error JSON.
 */
public class ZalbenixHceManager {

    /**
     * Used to store purse data and to read the device phone number and telecom code.
     */
    protected Context mContext;

    /**
     * Listener for the overloads that take none.
     */
    protected ZalbeNixListener mZalbenixListener;
    /**
     * Sends every server request made in this class.
     */
    protected ZalbenixHceTransactor mTransactor;

    public void setChargePhoneWithSettle1(int des, int fee, String phoneNo, String cellCode, String telCode,
                                          ZalbeNixListener zalbeNixListener) {
        // Runs outside the try, so anything thrown while loading purse data reaches the caller,
        // not the listener.
        initPurseInfoAndPurseData();

        String aparCardId = EFPurseInfo.INSTANCE.getIdEpString();

        DataPurse oldPurse = EFPurse.INSTANCE.read(0);

        String balEp = String.valueOf(oldPurse.getBalEpInt());
        try {
            int newBalance = oldPurse.getBalEpInt() + des;

            // Refuses the charge when the stored balance is already above 500,000 or would go
            // above it. For example, a balance of 480,000 with des 30,000 gives 510,000 and is
            // rejected, while landing on exactly 500,000 is allowed. Only des counts here, not
            // fee.
            if (oldPurse.getBalEpInt() > 500000 || newBalance > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            // The total is charge plus fee, e.g. des 10,000 and fee 500 give "10500".
            String stotEpVl = String.valueOf((des + fee));

            // The balance goes out unpadded here, e.g. "12345".
            JSONObject response = mTransactor.setChargePhoneWithSettle1(aparCardId, String.valueOf(des), String.valueOf(fee), stotEpVl, balEp,
                    phoneNo, telCode, cellCode);

            // The caller gets the server response extended with a page address and a query string.
            // The address depends only on CB_API_IS_REAL_SERVER.
            if (Common.CB_API_IS_REAL_SERVER) {
                response.put("url", "https://mob.zalbenix.co.kr:60009/charg/hectoPhoneBillReq.do");
            } else {
                response.put("url", "https://dev-mob.zalbenix.co.kr:60009/charg/hectoPhoneBillReq.do");
            }

            // All four card and transaction fields must be in the response. If one is missing,
            // getString throws and the call ends as a generic failure under 3082. celno and
            // tccMobDvCd are read from the device, not from the phoneNo or cellCode arguments.
            response.put("params", "cshbCrdno=" + response.getString("cshbCrdno") + "&" +
                    "mchtNo=" + response.getString("mchtNo") + "&" +
                    "chargMobTrNo=" + response.getString("chargMobTrNo") + "&" +
                    "chargSttAmt=" + response.getString("chargSttAmt") + "&" +
                    "mobChargTrKndCd=" + telCode + "&" +
                    "celno=" + Utility.getPhoneNumber(mContext) + "&" +
                    "tccMobDvCd=" + Utility.getTelecomCode(mContext));

            zalbeNixListener.onResult(3082, 0, response.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(3082, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException zalbenixException = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CBAPP_010229,
                    Constant.ERROR_CBAPP_010229_MSG);

            zalbeNixListener.onResult(3082, -1, zalbenixException.getJson());
        }
    }

    public void setChargePhoneWithSettle2(String aparCardId, int des, int fee, String stlmId, String kind) {

        // Same as the overload below, reporting to mZalbenixListener.
        setChargePhoneWithSettle2(aparCardId, des, fee, stlmId, kind, mZalbenixListener);
    }

    public void setChargePhoneWithSettle2(String aparCardId, int des, int fee, String stlmId, String kind, ZalbeNixListener zalbeNixListener) {
        try {

            String mchtTrNo = "";

            // strip the "hectophonebillsttrst://" prefix, the rest is the JSON result
            if (aparCardId.startsWith("hectophonebillsttrst://")) {
                mchtTrNo = aparCardId.substring(23, aparCardId.length());
            }

            // Covers both a missing prefix and a prefix with nothing after it, before any JSON
            // parsing.
            if (TextUtils.isEmpty(mchtTrNo)) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010299, "결제 데이터가 누락되었습니다.");
            }

            JSONObject mchtTrObj = new JSONObject(mchtTrNo);

            String rspCd = mchtTrObj.getString("rspCd");

            // Both the ten-digit and the single-digit zero code count as success. Any other code
            // fails, with the server's rspMsg, URL-decoded as UTF-8, as the message. A missing
            // rspCd or rspMsg makes getString throw, which ends in the generic branch with 010299.
            if (!rspCd.equals("0000000000") && !rspCd.equals("0")) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010299, URLDecoder.decode(mchtTrObj.getString("rspMsg"), "UTF-8"));
            }

            String chargMobTrNo = mchtTrObj.getString("chargMobTrNo");

            // Purse data is loaded only after the result passes, so a rejected result never
            // touches the card data.
            initPurseInfoAndPurseData();

            DataPurse oldPurse = EFPurse.INSTANCE.read(0);

            // The card id sent to the server comes from the purse info, not from the aparCardId
            // argument, which holds the callback string.
            String aparCardId2 = EFPurseInfo.INSTANCE.getIdEpString();

            // The old balance goes out zero-padded to ten digits, e.g. 12,345 becomes
            // "0000012345".
            String oldBalance = String.format(Locale.KOREAN, "%010d", oldPurse.getBalEpInt());
            String stmuCd = Common.PAY_METHOD_CODE;

            int newBalance = oldPurse.getBalEpInt() + des;

            // Same 500,000 ceiling as the first step, counting des but not fee.
            if (oldPurse.getBalEpInt() > 500000 || newBalance > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            String stotEpVl = String.valueOf((des + fee));

            JSONObject response = mTransactor.setChargePhoneWithSettle2(aparCardId2, des, fee, stotEpVl, oldBalance, stmuCd, stlmId, chargMobTrNo);

            // The response is stored and the session key step runs before the listener hears of
            // success. If either throws, the listener gets a failure instead.
            SQLiteHandler.INSTANCE.insertPurseData(mContext, response);

            optimizeSessionKey();

            zalbeNixListener.onResult(3083, 0, response.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(3083, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            ZalbenixException zalbenixException = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CBAPP_010299,
                    Constant.ERROR_CBAPP_010299_MSG);
            zalbeNixListener.onResult(3083, -1, zalbenixException.getJson());
        }
    }

    public void setChargeWithCheongju(int chargHopeAmt,
                                      int mchtCd,
                                      int stotEpVl,
                                      String stcoNo,
                                      String ppsnNm,
                                      String tlphNo,
                                      String bnkCd,
                                      String bnkAcno,
                                      String dtbrInfo,
                                      String mobChargTrKndCd) {

        // Same as the overload below, reporting to mZalbenixListener.
        this.setChargeWithCheongju(
                chargHopeAmt,
                mchtCd,
                stotEpVl,
                stcoNo,
                ppsnNm,
                tlphNo,
                bnkCd,
                bnkAcno,
                dtbrInfo,
                mobChargTrKndCd,
                mZalbenixListener);
    }

    public void setChargeWithCheongju(int chargHopeAmt,
                                      int mchtCd,
                                      int stotEpVl,
                                      String stcoNo,
                                      String ppsnNm,
                                      String tlphNo,
                                      String bnkCd,
                                      String bnkAcno,
                                      String dtbrInfo,
                                      String mobChargTrKndCd,
                                      ZalbeNixListener zalbeNixListener) {

        // Passes null for both won amounts and both phone numbers, and they are forwarded to the
        // server as they are.
        this.setChargeWithCheongju(
                chargHopeAmt,
                mchtCd,
                stotEpVl,
                stcoNo,
                ppsnNm,
                tlphNo,
                bnkCd,
                bnkAcno,
                dtbrInfo,
                mobChargTrKndCd,
                null,
                null,
                null,
                null,
                zalbeNixListener);

    }

    /**
     * Sends a charge request, then, for kinds "0" and "2", adds the page address and query string
     * the caller needs to continue payment.
     */
    public void setChargeWithCheongju(int chargHopeAmt,
                                      int mchtCd,
                                      int stotEpVl,
                                      String stcoNo,
                                      String ppsnNm,
                                      String tlphNo,
                                      String bnkCd,
                                      String bnkAcno,
                                      String dtbrInfo,
                                      String mobChargTrKndCd,
                                      String chargKrwAmt1,
                                      String chargKrwAmt2,
                                      String tlphNo1,
                                      String tlphNo2,
                                      ZalbeNixListener zalbeNixListener) {
        // Outside the try, so a failure while loading purse data reaches the caller, not the
        // listener.
        initPurseInfoAndPurseData();

        String aparCardId = EFPurseInfo.INSTANCE.getIdEpString();

        DataPurse oldPurse = EFPurse.INSTANCE.read(0);

        String balEp = String.valueOf(oldPurse.getBalEpInt());

        String chagAffcCd = Common.PAY_METHOD_CODE;
        String chnlId = Common.AFFILIATES_KEY;
        try {
            // The ceiling counts chargHopeAmt only. stotEpVl is sent but not checked. For example,
            // a balance of 495,000 with 10,000 requested is refused.
            int newBalance = oldPurse.getBalEpInt() + chargHopeAmt;

            if (oldPurse.getBalEpInt() > 500000 || newBalance > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            // Fields this charge kind does not use go out as "0" or empty strings. Their positions
            // must match the transactor's parameter order.
            JSONObject response = mTransactor.setChargePaymentSavingCard(
                    aparCardId,
                    "0",
                    String.valueOf(mchtCd),
                    stcoNo,
                    ppsnNm,
                    String.valueOf(stotEpVl),
                    "0",
                    "0",
                    "0",
                    balEp,
                    chagAffcCd,
                    chnlId,
                    tlphNo,
                    bnkAcno,
                    bnkCd,
                    "0",
                    "0",
                    dtbrInfo,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    chargKrwAmt1,
                    chargKrwAmt2,
                    tlphNo1,
                    tlphNo2);

            // Only kinds "0" and "2" add an address and a query string. Any other kind returns the
            // plain response. A null kind makes the switch throw, which ends as a generic failure
            // under 3071.
            switch (mobChargTrKndCd) {
                case "0": {
                    if (Common.CB_API_IS_REAL_SERVER) {
                        response.put("url", "https://mob.zalbenix.co.kr:60009/charg/settleBankPgPayReq.do");
                    } else {
                        response.put("url", "https://dev-mob.zalbenix.co.kr:60009/charg/settleBankPgPayReq.do");
                    }
                    // As in the phone charge, a missing response field makes getString throw and
                    // the listener gets a generic failure.
                    response.put("params", "cshbCrdno=" + response.getString("cshbCrdno") + "&" +
                            "mchtNo=" + response.getString("mchtNo") + "&" +
                            "chargMobTrNo=" + response.getString("chargMobTrNo") + "&" +
                            "chargSttAmt=" + response.getString("chargSttAmt") + "&" +
                            "stcoKeyVl=" + bnkCd);

                    break;
                }
                case "2": {
                    if (Common.CB_API_IS_REAL_SERVER) {
                        response.put("url", "https://mob.zalbenix.co.kr:60009/charg/settleBankMyAccCtfct.do");
                    } else {
                        response.put("url", "https://dev-mob.zalbenix.co.kr:60009/charg/settleBankMyAccCtfct.do");
                    }
                    response.put("params", "cshbCrdno=" + response.getString("cshbCrdno") + "&" +
                            "mchtNo=" + response.getString("mchtNo") + "&" +
                            "chargMobTrNo=" + response.getString("chargMobTrNo") + "&" +
                            "chargSttAmt=" + response.getString("chargSttAmt") + "&" +
                            "mobChargTrKndCd=" + bnkAcno);
                    break;
                }
            }

            zalbeNixListener.onResult(3071, 0, response.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(3071, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException zalbenixException = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CBAPP_010229,
                    Constant.ERROR_CBAPP_010229_MSG);

            zalbeNixListener.onResult(3071, -1, zalbenixException.getJson());
        }
    }

    /**
     *
     * @param giftNo    선물번호
     */
    public void checkSeasonTicketGiftPossible(String giftNo, ZalbeNixListener zalbeNixListener){

        try {
            // No purse data is loaded; the gift number goes to the server as given.
            JSONObject response = mTransactor.checkSeasonTicketGiftPossible(giftNo);

            zalbeNixListener.onResult(9412,
                    0, response.toString());

        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(9412, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CE_000508,
                    Constant.ERROR_CE_000508_MSG);

            zalbeNixListener.onResult(9412, -1, ce.getJson());
        }


    }


    /**
     * 무료시즌권 선물 리스트 조회. 
     * @param zalbeNixListener
     */
    public void checkSeasonTicketGiftList (ZalbeNixListener zalbeNixListener) {

        try {

            String aparCardId = EFPurseInfo.INSTANCE.getIdEpString();

            JSONObject response = mTransactor.checkSeasonTicketGiftList(aparCardId);

            zalbeNixListener.onResult(9413,
                    0, response.toString());

        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(9413, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CE_000509,
                    Constant.ERROR_CE_000509_MSG);

            zalbeNixListener.onResult(9413, -1, ce.getJson());
        }

    }

    /**
     * 시즌권 선물 취소 요청
     * @param giftNo
     * @param zalbeNixListener
     */
    public void reqSeasonTicketGiftCancel (String giftNo, String deviceId, ZalbeNixListener zalbeNixListener) {
        try {

            // The pay method code is what goes out as the mobDvIdnfVl field.
            String mobDvIdnfVl = Common.PAY_METHOD_CODE;
            String chnlId = Common.AFFILIATES_KEY;           //채널아이디

            JSONObject response = mTransactor.reqSeasonTicketGiftCancel(giftNo, mobDvIdnfVl, chnlId, deviceId);

            zalbeNixListener.onResult(9414,
                    0, response.toString());

        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(9414, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CE_000510,
                    Constant.ERROR_CE_000510_MSG);

            zalbeNixListener.onResult(9414, -1, ce.getJson());
        }
    }

    /**
     * 시즌권 선물 수락 요청
     * @param giftNo
     * @param zalbeNixListener
     */
    public void getSeasonTicketGiftAccept (String giftNo, String deviceId, ZalbeNixListener zalbeNixListener) {

        try {

            JSONObject response = mTransactor.getSeasonTicketGiftAccept(giftNo, deviceId);

            zalbeNixListener.onResult(9415,
                    0, response.toString());

        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(9415, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CE_000511,
                    Constant.ERROR_CE_000511_MSG);

            zalbeNixListener.onResult(9415, -1, ce.getJson());
        }

    }

    /**
     * 무료시즌권 선물 등록 내역 조회
     * @param name
     * @param identityId
     * @param zalbeNixListener
     */
    public void getSeasonTicketGiftDetail (String name, String identityId, ZalbeNixListener zalbeNixListener) {

        try {

            JSONObject response = mTransactor.getSeasonTicketGiftDetail(name, identityId);

            zalbeNixListener.onResult(9416,
                    0, response.toString());

        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(9416, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CE_000512,
                    Constant.ERROR_CE_000512_MSG);

            zalbeNixListener.onResult(9416, -1, ce.getJson());
        }

    }
    

    /**
     * 충전 상태 업데이트
     *
     * @param mchtTrNo
     * @param mobChargKaCd
     * @param chargHopeAmt
     * @param mchtCd
     * @param stotEpVl
     * @param rechKndCd
     * @param rstlDvCd
     * @param pmmtDt
     * @param pmmtTm
     * @param pconNo
     * @param chargKrwAmt1
     * @param chargKrwAmt2
     * @param chgAlStcoEpVl
     * @param tlphVl1
     */
    public void requestUpdateChargeState(
            String mchtTrNo,
            String mobChargKaCd,
            String chargHopeAmt,
            String mchtCd,
            String stotEpVl,
            String pconNo,
            String rechKndCd,
            String rstlDvCd,
            String pmmtDt,
            String pmmtTm,
            String chargKrwAmt1,
            String chargKrwAmt2,
            String chgAlStcoEpVl,
            String tlphVl1) {

        // Same as the overload below, reporting to mZalbenixListener.
        this.requestUpdateChargeState(
                mchtTrNo,
                mobChargKaCd,
                chargHopeAmt,
                mchtCd,
                stotEpVl,
                pconNo,
                rechKndCd,
                rstlDvCd,
                pmmtDt,
                pmmtTm,
                chargKrwAmt1,
                chargKrwAmt2,
                chgAlStcoEpVl,
                tlphVl1,
                mZalbenixListener);

    }

    /**
     * @param zalbeNixListener
     */
    public void requestUpdateChargeState(
            String mchtTrNo,
            String mobChargKaCd,
            String chargHopeAmt,
            String mchtCd,
            String stotEpVl,
            String pconNo,
            String rechKndCd,
            String rstlDvCd,
            String pmmtDt,
            String pmmtTm,
            String chargKrwAmt1,
            String chargKrwAmt2,
            String chgAlStcoEpVl,
            String tlphVl1,
            ZalbeNixListener zalbeNixListener
    ) {

        // Outside the try, so a failure while loading purse data reaches the caller, not the
        // listener.
        initPurseInfoAndPurseData();

        DataPurse oldPurse = EFPurse.INSTANCE.read(0);

        String aparCardId = EFPurseInfo.INSTANCE.getIdEpString();
        // Zero-padded to ten digits, e.g. 7,000 becomes "0000007000".
        String balEp = String.format(Locale.KOREAN, "%010d", oldPurse.getBalEpInt());

        try {
            // The requested amount arrives as a string and is parsed before the 500,000 ceiling is
            // applied.
            int newBalance = NumberUtil.parseInt(chargHopeAmt) + oldPurse.getBalEpInt();

            if (oldPurse.getBalEpInt() > 500000 || newBalance > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            JSONObject response = mTransactor.requestUpdateChargeState(
                    aparCardId,
                    mchtTrNo,
                    mobChargKaCd,
                    chargHopeAmt,
                    mchtCd,
                    stotEpVl,
                    pconNo,
                    rechKndCd,
                    rstlDvCd,
                    balEp,
                    pmmtDt,
                    pmmtTm,
                    chargKrwAmt1,
                    chargKrwAmt2,
                    chgAlStcoEpVl,
                    tlphVl1);

            // The result is stored before the session key step, and the listener is told only
            // after both succeed.
            SQLiteHandler.INSTANCE.insertPurseData(mContext, response);

            optimizeSessionKey();

            zalbeNixListener.onResult(3054, 0, response.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(3054, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException zalbenixException = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CBAPP_01060,
                    Constant.ERROR_CBAPP_01060_MSG);
            zalbeNixListener.onResult(3054, -1, zalbenixException.getJson());
        }
    }

    /**
     * 카드에 금액 충전.
     *
     * @param chargHopeAmt 충전희망금액
     * @param stcoKeyVl    쿠폰번호
     * @param mchtCd       가맹점코드
     * @param chnlId       채널ID
     */
    public void setChargePaymentCoupon(String chargHopeAmt, String stcoKeyVl, String mchtCd, String chnlId, String mobChargTrKndCd) {

        // Same as the overload below, reporting to mZalbenixListener.
        this.setChargePaymentCoupon(chargHopeAmt, stcoKeyVl, mchtCd, chnlId, mobChargTrKndCd, mZalbenixListener);
    }

    /**
     * 카드에 금액 충전.
     *
     * @param chargHopeAmt 충전희망금액
     * @param stcoKeyVl    쿠폰번호
     * @param mchtCd       가맹점코드
     * @param chnlId       채널ID
     * @param mobChargTrKndCd
     * @param zalbeNixListener
     */
    public void setChargePaymentCoupon(String chargHopeAmt, String stcoKeyVl, String mchtCd, String chnlId, String mobChargTrKndCd, ZalbeNixListener zalbeNixListener) {
        initPurseInfoAndPurseData();

        EFPurse efPurse = EFPurse.INSTANCE;
        DataPurse oldPurse = efPurse.read(0);

        String aparCardId = EFPurseInfo.INSTANCE.getIdEpString();

        String oldBalEp = String.format(Locale.KOREAN, "%010d", oldPurse.getBalEpInt());

        try {

            // Only the stored balance is checked here, and a balance of exactly 500,000 is already
            // refused. The coupon amount is not added.
            if (oldPurse.getBalEpInt() >= 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            // The payment method is always the coupon code, whatever the caller passes.
            String chargPayMethodCd = Common.MOB_CHARG_TR_KND_CD.CHARGE_COUPON;

            JSONObject response = mTransactor.setChargePaymentCoupon(aparCardId, chargHopeAmt, stcoKeyVl, mchtCd, chargPayMethodCd, oldBalEp, chnlId, mobChargTrKndCd);

            // Must run before the second read below, or the reported amount would not reflect the
            // stored result.
            SQLiteHandler.INSTANCE.insertPurseData(mContext, response);

            optimizeSessionKey();

            DataPurse newPurse = efPurse.read(0);

            // Reports the change between the two reads as the charged amount. For example, 20,000
            // before and 25,000 after gives "5000".
            response.put("chargRqstAmt", String.valueOf(newPurse.getBalEpInt() - oldPurse.getBalEpInt()));

            zalbeNixListener.onResult(3025, 0, response.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(3025, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException zalbenixException = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CBAPP_01037,
                    Constant.ERROR_CBAPP_01037_MSG);

            zalbeNixListener.onResult(3025, -1, zalbenixException.getJson());
        }
    }


    /**
     * OCB 적립금 조회
     *
     * @param recverCdNo
     * @param crdno
     * @param affcCd
     * @param chnlId
     */
    public void getOCBPointInZalbenix(String recverCdNo, String crdno, String affcCd, String chnlId) {

        // Same as the overload below, reporting to mZalbenixListener.
        this.getOCBPointInZalbenix(recverCdNo, crdno, affcCd, chnlId, mZalbenixListener);
    }

    /**
     * OCB 적립금 조회
     *
     * @param recverCdNo      결제수단인식자
     * @param crdno           OCB카드번호
     * @param chnlId          채널id
     * @param affcCd          제휴코드(가맹점등록키)
     * @param zalbeNixListener
     */
    public void getOCBPointInZalbenix(String recverCdNo,
                                     String crdno,
                                     String affcCd,
                                     String chnlId,
                                     ZalbeNixListener zalbeNixListener) {

        // Only purse info is loaded, since this lookup reads no balance. It is outside the try, so
        // a failure here reaches the caller.
        initPurseInfo();

        String aparCardId = EFPurseInfo.INSTANCE.getIdEpString();

        try {

            JSONObject response = mTransactor.getOCBPointInZalbenix(aparCardId, recverCdNo, crdno, affcCd, chnlId);

            zalbeNixListener.onResult(3045, 0, response.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(3045, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException zalbenixException = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CBAPP_01061,
                    Constant.ERROR_CBAPP_01061_MSG);

            zalbeNixListener.onResult(3045, -1, zalbenixException.getJson());
        }
    }

    public void setChargePointPaymentOCBToCBInZalbenix(String rdmnUseRqstMnyVl,
                                                      String recverCdNo,
                                                      String crdno,
                                                      String affcCd,
                                                      String b2mPushPmsnYn,
                                                      String recvCellno,
                                                      String pmmtDt,
                                                      String pmmtTm,
                                                      String mcntKeyVl,
                                                      String mcntTrNo,
                                                      String ltmsSlipNo,
                                                      String chnlId,
                                                      String ltmsUserTrNo) {

        // Same as the overload below, reporting to mZalbenixListener.
        this.setChargePointPaymentOCBToCBInZalbenix(rdmnUseRqstMnyVl, recverCdNo, crdno, affcCd, b2mPushPmsnYn, recvCellno,
                pmmtDt, pmmtTm, mcntKeyVl, mcntTrNo, ltmsSlipNo, chnlId, ltmsUserTrNo, mZalbenixListener);
    }

    /**
     * OCB to CB 적립금 충전
     *
     * @param rdmnUseRqstMnyVl 지급요청금액
     * @param recverCdNo       결제수단인식자
     * @param crdno            카드번호
     * @param affcCd           가맹점등록키
     * @param b2mPushPmsnYn    구매고객 푸시메시지 발송여부
     * @param recvCellno       수신휴대폰번호
     * @param pmmtDt           결제일자
     * @param pmmtTm           결제시각
     * @param mcntKeyVl        가맹점key값
     * @param mcntTrNo         가맹점거래번호
     * @param ltmsSlipNo       포인트거래일련번호
     * @param chnlId           채널ID
     * @param ltmsUserTrNo     제휴사번호
     */
    public void setChargePointPaymentOCBToCBInZalbenix(String rdmnUseRqstMnyVl,
                                                      String recverCdNo,
                                                      String crdno,
                                                      String affcCd,
                                                      String b2mPushPmsnYn,
                                                      String recvCellno,
                                                      String pmmtDt,
                                                      String pmmtTm,
                                                      String mcntKeyVl,
                                                      String mcntTrNo,
                                                      String ltmsSlipNo,
                                                      String chnlId,
                                                      String ltmsUserTrNo,
                                                      ZalbeNixListener zalbeNixListener) {
        initPurseInfoAndPurseData();

        String aparCardId = EFPurseInfo.INSTANCE.getIdEpString();

        DataPurse oldPurse = EFPurse.INSTANCE.read(0);

        // Sent unpadded, e.g. "12345".
        String balEp = String.valueOf(oldPurse.getBalEpInt());

        try {

            // The ceiling uses the requested payout amount. For example, a balance of 499,000 with
            // "2000" requested gives 501,000 and is refused.
            int newBalance = NumberUtil.parseInt(rdmnUseRqstMnyVl) + oldPurse.getBalEpInt();

            if (oldPurse.getBalEpInt() > 500000 || newBalance > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            JSONObject response = mTransactor.setChargePointPaymentOCBToCBInZalbenix(aparCardId, rdmnUseRqstMnyVl, recverCdNo, crdno, balEp,
                    affcCd, b2mPushPmsnYn, recvCellno, pmmtDt, pmmtTm, mcntKeyVl, mcntTrNo, ltmsSlipNo, chnlId, ltmsUserTrNo);

            // The result is stored and the session key step runs before the listener hears of
            // success.
            SQLiteHandler.INSTANCE.insertPurseData(mContext, response);

            optimizeSessionKey();

            zalbeNixListener.onResult(3039, 0, response.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(3039, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException zalbenixException = new ZalbenixException(
                    Constant.ERROR_API,
                    Constant.ERROR_CBAPP_01020,
                    Constant.ERROR_CBAPP_01020_MSG);

            zalbeNixListener.onResult(3039, -1, zalbenixException.getJson());
        }
    }



    /**
     * 롯데멤버스 포인트 조회
     *
     */
    public void getLotteMembersPointInZalbenix() {

        // Same as the overload below, reporting to mZalbenixListener.
        this.getLotteMembersPointInZalbenix(mZalbenixListener);
    }

    /**
     * @param zalbeNixListener
     */
    public void getLotteMembersPointInZalbenix(ZalbeNixListener zalbeNixListener) {
        // Loads purse info and membership info, since the request needs both the card id and the
        // membership card number.
        initPurseInfoAndMembersInfo();

        String aparCardId = EFPurseInfo.INSTANCE.getIdEpString();

        String mbshNo = EFMembersInfo.INSTANCE.getCardNumberString();

        try {

            JSONObject response = mTransactor.getLotteMembersPointInZalbenix(aparCardId, mbshNo);

            zalbeNixListener.onResult(7007, 0, response.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(7007, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException zalbenixException = new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CBAPP_99006,
                    Constant.ERROR_CBAPP_99006_MSG);
            zalbeNixListener.onResult(7007, -1, zalbenixException.getJson());
        }
    }

    public void getRegisterLTMSInZalbenix() {
        // Reports to mZalbenixListener.
        this.getRegisterLTMSInZalbenix(mZalbenixListener);
    }

}
