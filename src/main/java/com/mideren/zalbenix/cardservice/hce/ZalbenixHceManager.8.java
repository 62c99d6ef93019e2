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
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.NumberUtil;
import com.mideren.zalbenix.cardservice.util.Utility;
import java.util.Calendar;
import java.util.Locale;
import org.json.JSONObject;

/**
 * Each public operation reads the local purse state, calls the transactor and reports through a
 * ZalbeNixListener as (request code, 0 or -1, JSON text). NetworkException is always reported with
 * request code 1300, whatever the operation. The overloads without a listener use the
 * mZalbenixListener field.
 */
public class ZalbenixHceManager {
	protected Context mContext;
	protected ZalbenixHceTransactor mTransactor;
	protected ZalbeNixListener mZalbenixListener;

    public void setChargeByAutoManaulFill(String purse_seq, String limit_amt,
                                          String ntft, String nft_no, String crct_substns_code, String cd_auth_prcst_code,
                                          String dpm_cd_in, ZalbeNixListener listener) {
        setChargeByAutoManaulFill(purse_seq, limit_amt, ntft, nft_no, crct_substns_code, cd_auth_prcst_code, dpm_cd_in, "", "", listener);
    }

    /**
     * 금액이 부족할 경우, 자동충전 요청을 진행함
     */
    public void setChargeByAutoManaulFill(String purse_seq, String limit_amt,
                                          String ntft, String nft_no, String crct_substns_code, String cd_auth_prcst_code,
                                          String dpm_cd_in, String dpmCode_in, String limitAmount_in, ZalbeNixListener listener) {

        int execution_code = 0;
        // Code 3012 is used when crct_substns_code is "20", otherwise 3053. Every result of this
        // call, including failures other than network ones, carries this code.
        if ("20".equals(crct_substns_code)) {
            execution_code = 3012;
        } else {
            execution_code = 3053;
        }

        // The purse info and data must be initialised before the id and balance are read. All
        // methods read purse record 0.
        initPurseInfoAndPurseData();

        String idEp = EFPurseInfo.INSTANCE.getIdEpString();
        int balance = EFPurse.INSTANCE.read(0).getBalEpInt(); // 현재 해당 지갑 잔액

        String AffiliatesKey = Common.AFFILIATES_KEY;

        String limitAmount = "";
        String dpmCode = dpmCode_in;
        try {

            // With no limit from the caller, both the payment code and the limit come from the
            // server's charge settings. Otherwise both come from the caller. The resolved dpmCode
            // is used only by the post-paid release below.
            if (TextUtils.isEmpty(limitAmount_in)) {
                JSONObject object = mTransactor.getChargeSettingInfo(idEp, "1");
                dpmCode = object.getString("dpmCdcoKeyVl");
                limitAmount = object.getString("dpmtpLimitAmt");
            }
            else {
                dpmCode = dpmCode_in;
                limitAmount = limitAmount_in;
            }


            if (!TextUtils.isEmpty(limitAmount)) {
                // This writes a shared static, so the limit stays in force for later calls in the
                // process. An empty limit leaves the previous value in place. A non-numeric limit
                // throws NumberFormatException, which the generic catch reports as
                // ERROR_CBAPP_01014.
                Constant.AF_CHARGE_MAX_BALANCE = Integer.parseInt(limitAmount);
            }

            // A negative balance or a purse without FCI is rejected before any charge request is
            // sent.
            if (balance < 0 || !EFPurseInfo.INSTANCE.hasFCI()) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98004, Constant.ERROR_CBAPP_98004_MSG);
            }
            // This tops the purse up to the limit. With a limit of 50000 and a balance of 12000,
            // the charge is 38000. A balance at or above the limit is rejected with
            // ERROR_CE_10077.
            if (balance < Constant.AF_CHARGE_MAX_BALANCE) {
                String chargeAmount = String.valueOf(Constant.AF_CHARGE_MAX_BALANCE - balance);
                String AvailBalanceAmt = String.valueOf(balance);

                JSONObject object = mTransactor.setChargeByAutoManaulFill(idEp, chargeAmount, "0", chargeAmount, AvailBalanceAmt, AffiliatesKey, purse_seq, limit_amt, ntft, nft_no, crct_substns_code, cd_auth_prcst_code, dpm_cd_in);

                // 응답 데이터 저장
                SQLiteHandler.INSTANCE.insertPurseData(mContext, object);
                // The session key is handled only after the response has been stored in the purse
                // database.
                optimizeSessionKey();

                //자동충전 상태 변경
                Calendar cal = Calendar.getInstance();
                int iYear = cal.get(Calendar.YEAR);
                int iMonth = cal.get(Calendar.MONTH) + 1;
                int iDate = cal.get(Calendar.DAY_OF_MONTH);
                // This gives an 8-digit date: a four-digit year, then zero-padded month and day.
                // Calendar.MONTH is zero-based, hence the +1 above.
                String date = String.format("%04d%02d%02d", iYear, iMonth, iDate);

                // The date of the last successful auto charge is recorded only on the success
                // path.
                LocalPreference.setAutoFillState(mContext, date);

                listener.onResult(execution_code, 0, object.toString());
                return;

            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10077, Constant.ERROR_CE_10077_MSG);
            }
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
            return;
        } catch (ZalbenixException e) {
            // The post-paid path applies only when limit_amt equals this exact literal.
            boolean isPostPaid = "1022141636".equals(limit_amt);
            String response_code = e.getResponseCode();
            // execution_code is assigned more than once, so the anonymous listener cannot capture
            // it. It is copied into a local that is never reassigned, and the caught exception is
            // kept for the callback.
            if (checkReleasePostPaid(isPostPaid, response_code)) {
                int executionCode = execution_code;
                ZalbenixException ce = e;

                requestPostpaidServiceReleaseStep1("8", purse_seq, limit_amt, dpmCode, "", "00", new ZalbeNixListener() {
                    @Override
                    public void onResult(int request_code, int responseCode, String object) {
                        // Even a successful post-paid release still reports failure (-1) for the
                        // charge, with ERROR_CBAPP_010226. If the release fails, the original
                        // charge error is passed on instead.
                        if (responseCode == 0) {
                            listener.onResult(executionCode, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010226, Constant.ERROR_CBAPP_010226_MSG).getJson());
                        } else {
                            listener.onResult(executionCode, -1, ce.getJson());
                        }
                    }
                });
                
            } else {
                listener.onResult(execution_code, -1, e.getJson());
            }
        } catch (Exception e) {
            // Any other failure, including JSON fields missing from a response, is reported as
            // ERROR_CBAPP_01014.
            listener.onResult(execution_code, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01014, Constant.ERROR_CBAPP_01014_MSG).getJson());
        }
    }

    public void setChangeMainCard(String NonTrafficCardID, String NonTrafficCardName, String chargeRequestID, String settlementAmount, String type, String CharType) {
        setChangeMainCard(NonTrafficCardID, NonTrafficCardName, chargeRequestID, settlementAmount, type, CharType, mZalbenixListener);
    }
    
    public void setChangeMainCard(String NonTrafficCardID, String NonTrafficCardName, String chargeRequestID, String settlementAmount, String type, String CharType, ZalbeNixListener listener) {
        initPurseInfoAndPurseData();
        String idEp = EFPurseInfo.INSTANCE.getIdEpString();
        int balance = EFPurse.INSTANCE.read(0).getBalEpInt(); // 현재 해당 지갑 잔액
        String balance_s = String.valueOf(balance);

        try {
            JSONObject object = mTransactor.setChangeMainCard(idEp, NonTrafficCardID, NonTrafficCardName, chargeRequestID, settlementAmount, balance_s, type, CharType);
            // A null response is thrown here and caught by the ZalbenixException handler below, so
            // it reaches the listener as 3061 with ERROR_CBAPP_01063.
            if (object != null) {
                listener.onResult(3061, 0, object.toString());
            } else {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01063, Constant.ERROR_CBAPP_01063_MSG);
            }

        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
            return;
        } catch (ZalbenixException e) {
            listener.onResult(3061, -1, e.getJson());
            return;
        } catch (Exception e) {
            listener.onResult(3061, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01063, Constant.ERROR_CBAPP_01063_MSG).getJson());
            return;
        }
    }

    /**
     * ETC NICE VAN CHANNEL
     */
    public void setChargePaymentETCNiceVAN(String chargeAmount, String approvalNo, String approvalDate, String approvalTime, String cardCompanyCode, String branchCode, String cardNo, String cardNumber, String fanchiseNo, String fanchisePhoneNo, String fanchiseSautdn, String cardInquiryAmount, String cardApprovalAmount, String terminalNo, String maskingCardInquiryData, String terminalID, String cbAggregateOrderNo, String cbTransactionKey, String maskingCardItem) {
        setChargePaymentETCNiceVAN(chargeAmount, approvalNo, approvalDate, approvalTime, cardCompanyCode, branchCode, cardNo, cardNumber, fanchiseNo, fanchisePhoneNo, fanchiseSautdn, cardInquiryAmount, cardApprovalAmount, terminalNo, maskingCardInquiryData, terminalID, cbAggregateOrderNo, cbTransactionKey, maskingCardItem, mZalbenixListener);
    }

    /**
     * ETC NICE VAN CHANNEL
     */
    public void setChargePaymentETCNiceVAN(String chargeAmount, String approvalNo, String approvalDate, String approvalTime, String cardCompanyCode, String branchCode, String cardNo, String cardNumber, String fanchiseNo, String fanchisePhoneNo, String fanchiseSautdn, String cardInquiryAmount, String cardApprovalAmount, String terminalNo, String maskingCardInquiryData, String terminalID, String cbAggregateOrderNo, String cbTransactionKey, String maskingCardItem, ZalbeNixListener listener) {
        initPurseInfoAndPurseData();
        String idEp = EFPurseInfo.INSTANCE.getIdEpString();
        DataPurse purseData = EFPurse.INSTANCE.read(0);
        int balance = purseData.getBalEpInt(); // 현재 해당 지갑 잔액
        String balance_s = String.valueOf(balance);

        try {

            int chargeTotalAmount = NumberUtil.parseInt(chargeAmount) + purseData.getBalEpInt();
            // Both the current balance and balance plus charge must not exceed 500000. A balance
            // of 480000 with a charge of 30000 gives 510000 and is rejected with
            // ERROR_CBAPP_98006. The same cap is repeated in every charge method below.
            if (purseData.getBalEpInt() > 500000 || chargeTotalAmount > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            JSONObject object = mTransactor.setChargePaymentETCNiceVAN(idEp, chargeAmount, approvalNo, approvalDate, balance_s, approvalTime, cardCompanyCode, branchCode, cardNo, cardNumber, fanchiseNo, fanchisePhoneNo, fanchiseSautdn, cardInquiryAmount, cardApprovalAmount, terminalNo, maskingCardInquiryData, terminalID, cbAggregateOrderNo, cbTransactionKey, maskingCardItem);
            // Unlike the PG, Mobilians and L.POINT charges, this channel stores nothing in the
            // purse database and leaves the session key alone.
            listener.onResult(3020, 0, object.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
            return;
        } catch (ZalbenixException e) {
            listener.onResult(3020, -1, e.getJson());
            return;
        } catch (Exception e) {
            // The exception log is appended to the error text, so the JSON shows what failed.
            String msg = Constant.ERROR_API + Utility.addExcetionLog(e);
            listener.onResult(3020, -1, new ZalbenixException(msg, Constant.ERROR_CBAPP_01032, Constant.ERROR_CBAPP_01032_MSG).getJson());
            return;
        }
    }

    /**
     * 신용카드 결제 승인으로 카드충전 수행
     *
     * @param chargeAmount          충전금액
     * @param approvalNo            승인번호
     * @param approvalDate          승인일자
     * @param cardNo                카드번호
     * @param maskingCardNo         마스크 카드번호
     * @param fanchiseNo            결제가맹점번호
     * @param terminalNo            단말기번호
     */
    public void setChargePaymentCreditCardPG(String chargeAmount, String approvalNo, String approvalDate, String approvalTime, String cardCompanyCode, String categoryCode, String cardNo, String maskingCardNo, String fanchiseNo, String fanchisePhoneNo, String terminalNo, String maskingCardData, String transactionKey, String cbTransactionKey, String showPassword, String term_id, String cb_ag_ord_no) {
        setChargePaymentCreditCardPG(chargeAmount, approvalNo, approvalDate, approvalTime, cardCompanyCode, categoryCode, cardNo, maskingCardNo, fanchiseNo, fanchisePhoneNo, terminalNo, maskingCardData, transactionKey, cbTransactionKey, showPassword, term_id, cb_ag_ord_no, mZalbenixListener);
    }

    /**
     * 신용카드 결제 승인으로 카드충전 수행
     *
     * @param chargeAmount          충전금액
     * @param approvalNo            승인번호
     * @param approvalDate          승인일자
     * @param cardNo                카드번호
     * @param maskingCardNo         마스크 카드번호
     * @param fanchiseNo            결제가맹점번호
     * @param terminalNo            단말기번호
     */
    public void setChargePaymentCreditCardPG(String chargeAmount, String approvalNo, String approvalDate, String approvalTime, String cardCompanyCode, String categoryCode, String cardNo, String maskingCardNo, String fanchiseNo, String fanchisePhoneNo, String terminalNo, String maskingCardData, String transactionKey, String cbTransactionKey, String showPassword, String term_id, String cb_ag_ord_no, ZalbeNixListener listener) {
        initPurseInfoAndPurseData();
        String idEp = EFPurseInfo.INSTANCE.getIdEpString();
        DataPurse purseData = EFPurse.INSTANCE.read(0);
        int balance = purseData.getBalEpInt(); // 현재 해당 지갑 잔액
        // The balance is zero-padded to 10 digits, so 12000 becomes "0000012000". The ETC NICE
        // VAN, Mobilians and bank transfer calls send it unpadded. A fixed locale keeps the digits
        // independent of the device default.
        String balance_s = String.format(Locale.KOREAN, "%010d", balance);

        try {

            int chargeTotalAmount = NumberUtil.parseInt(chargeAmount) + purseData.getBalEpInt();
            if (purseData.getBalEpInt() > 500000 || chargeTotalAmount > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            JSONObject object = mTransactor.setChargePaymentCreditCardPG(idEp, chargeAmount, approvalNo, approvalDate, balance_s, approvalTime, cardCompanyCode, categoryCode, cardNo, maskingCardNo, fanchiseNo, fanchisePhoneNo, terminalNo, maskingCardData, transactionKey, cbTransactionKey, showPassword, term_id, cb_ag_ord_no, "", "");

            // 응답 데이터 저장
            SQLiteHandler.INSTANCE.insertPurseData(mContext, object);
            // The session key is refreshed only after the charged purse data has been stored.
            optimizeSessionKey();

            listener.onResult(3019, 0, object.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
            return;
        } catch (ZalbenixException e) {
            listener.onResult(3019, -1, e.getJson());
            return;
        } catch (Exception e) {
            listener.onResult(3019, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01031, Constant.ERROR_CBAPP_01031_MSG).getJson());
            return;
        }
    }

    /**
     * MOBILIANS와의 연동을 통해 카드충전 요청
     *
     * @param chargeAmount      충전금액
     * @param approvalNo        승인번호
     * @param approvalDate      승인일시
     * @param fanchiseNo        가맹점번호
     * @param terminalID        단말기고유번호
     * @param chrg_func_mngm_no 충전기능별식별번호
     */
    public void setChargePaymentMobiliansETC(String chargeAmount, String approvalNo, String approvalDate, String approvalTime, String fanchiseNo, String terminalID, String chrg_func_mngm_no) {
        setChargePaymentMobiliansETC(chargeAmount, approvalNo, approvalDate, approvalTime, fanchiseNo, terminalID, chrg_func_mngm_no, mZalbenixListener);
    }

    /**
     * MOBILIANS와의 연동을 통해 카드충전 요청
     *
     * @param chargeAmount  충전금액
     * @param approvalNo    승인번호
     * @param approvalDate  승인일시
     * @param fanchiseNo    가맹점번호
     * @param terminalID    단말기고유번호
     * @param chrg_func_mngm_no 충전기능별식별번호
     */
    public void setChargePaymentMobiliansETC(String chargeAmount, String approvalNo, String approvalDate, String approvalTime, String fanchiseNo, String terminalID, String chrg_func_mngm_no, ZalbeNixListener listener) {
        initPurseInfoAndPurseData();
        String idEp = EFPurseInfo.INSTANCE.getIdEpString();
        DataPurse purseData = EFPurse.INSTANCE.read(0);

        int balance = purseData.getBalEpInt(); // 현재 해당 지갑 잔액
        String balance_s = String.valueOf(balance);

        try {

            int chargeTotalAmount = NumberUtil.parseInt(chargeAmount) + purseData.getBalEpInt();
            if (purseData.getBalEpInt() > 500000 || chargeTotalAmount > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            JSONObject object = mTransactor.setChargePaymentMobiliansETC(idEp, chargeAmount, approvalNo, approvalDate, balance_s, approvalTime, fanchiseNo, terminalID, chrg_func_mngm_no);

            // 응답 데이터 저장
            SQLiteHandler.INSTANCE.insertPurseData(mContext, object);
            optimizeSessionKey();

            listener.onResult(3004, 0, object.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
            return;
        } catch (ZalbenixException e) {
            listener.onResult(3004, -1, e.getJson());
            return;
        } catch (Exception e) {
            listener.onResult(3004, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01008, Constant.ERROR_CBAPP_01008_MSG).getJson());
            return;
        }
    }

    /**
     * @param Chrg_req_amt : 충전요청금액
     */
    public void setChargePointPaymentLpointToCB(String Chrg_req_amt, String mrch_vhcr_wneg_no, String l_pnt_aprv_no, String  resi_no, String d_pnt_accl_prsrv_amt, String auth_trd_dtm, String mrch_ty_crrp_annv_do_cd, String ctz_vhcr_no, String ticn_cd, String card_id) {
        setChargePointPaymentLpointToCB(Chrg_req_amt, mrch_vhcr_wneg_no, l_pnt_aprv_no, resi_no, d_pnt_accl_prsrv_amt, auth_trd_dtm, mrch_ty_crrp_annv_do_cd, ctz_vhcr_no, ticn_cd, card_id, mZalbenixListener);
    }

    /**
     * @param Chrg_req_amt : 충전요청금액
     */
    public void setChargePointPaymentLpointToCB(String Chrg_req_amt, String mrch_vhcr_wneg_no, String l_pnt_aprv_no, String resi_no, String d_pnt_accl_prsrv_amt, String auth_trd_dtm, String mrch_ty_crrp_annv_do_cd, String ctz_vhcr_no, String ticn_cd, String card_id, ZalbeNixListener listener) {
        initPurseInfoAndPurseData();
        String idEp = EFPurseInfo.INSTANCE.getIdEpString();
        DataPurse purseData = EFPurse.INSTANCE.read(0);

        int balance = purseData.getBalEpInt(); // 현재 해당 지갑 잔액
        // The balance is padded to 10 digits here, as in the PG charge.
        String balance_s = String.format(Locale.KOREAN, "%010d", balance);

        try {
            int chargeTotalAmount = NumberUtil.parseInt(Chrg_req_amt) + purseData.getBalEpInt();

            if (purseData.getBalEpInt() > 500000 || chargeTotalAmount > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            JSONObject object = mTransactor.setChargePointPaymentLpointToCB(idEp, Chrg_req_amt, mrch_vhcr_wneg_no, l_pnt_aprv_no, balance_s, resi_no, d_pnt_accl_prsrv_amt, auth_trd_dtm, mrch_ty_crrp_annv_do_cd, ctz_vhcr_no, ticn_cd, card_id);

            SQLiteHandler.INSTANCE.insertPurseData(mContext, object);
            optimizeSessionKey();

            listener.onResult(3023, 0, object.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
            return;
        } catch (ZalbenixException e) {
            listener.onResult(3023, -1, e.getJson());
            return;
        } catch (Exception e) {
            // The exception log is appended to the error text.
            listener.onResult(3023, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01035, Constant.ERROR_CBAPP_01035_MSG).getJson());
            return;
        }
    }

    /**
     * @param ChrgAmt : 충전요청금액
     * @param bank : 은행코드
     */
    public void setChargePaymentBankTransfer(int ChrgAmt, int ChrgFee, String bank) {
        setChargePaymentBankTransfer(ChrgAmt, ChrgFee, bank, mZalbenixListener);
    }

    /**
     * @param ChrgAmt : 충전요청금액
     * @param bank : 은행코드
     */
    public void setChargePaymentBankTransfer(int ChrgAmt, int ChrgFee, String bank, ZalbeNixListener listener) {
        initPurseInfoAndPurseData();
        String idEp = EFPurseInfo.INSTANCE.getIdEpString();
        DataPurse purseData = EFPurse.INSTANCE.read(0);

        int balance = purseData.getBalEpInt(); // 현재 해당 지갑 잔액
        String balance_s = String.valueOf(balance);

        try {

            // The cap covers only the charge amount. The fee is not counted toward the 500000
            // limit.
            int chargeTotalAmount = ChrgAmt + purseData.getBalEpInt();

            if (purseData.getBalEpInt() > 500000 || chargeTotalAmount > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            String TransModeIDE = Common.PAY_METHOD_CODE;
            String AffiliatesKey = Common.AFFILIATES_KEY;
            String strChrgAmt = String.valueOf(ChrgAmt);
            String strChrgFee = String.valueOf(ChrgFee);
            // The amount sent for payment is charge plus fee. For example, 10000 plus 500 gives
            // "10500".
            String strChrgtAmt = String.valueOf(ChrgAmt + ChrgFee);
            String chrg_func_mngm_no = "00";

            // No purse data is stored here. In this class, only requestUpdateChargeState stores
            // the result of a bank transfer charge.
            JSONObject object = mTransactor.setChargePaymentBankTransfer(idEp, strChrgAmt, strChrgFee, strChrgtAmt, balance_s, TransModeIDE, AffiliatesKey, bank, chrg_func_mngm_no);

            // The payment URL carries the total with fee and the chargMobTrNo from the response.
            // If that field is missing, a JSONException is reported as ERROR_CBAPP_01033.
            String bankPayUrl = "https://mob.payservice.example:60010/charge/bankpayRqst.do?tx_amount=" + strChrgtAmt + "&tx_user_key=" + object.getString("chargMobTrNo");
            object.put("url", bankPayUrl);
            listener.onResult(3021, 0, object.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
            return;
        } catch (ZalbenixException e) {
            listener.onResult(3021, -1, e.getJson());
            return;
        } catch (Exception e) {
            listener.onResult(3021, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01033, Constant.ERROR_CBAPP_01033_MSG).getJson());
            return;
        }
    }
    public void requestUpdateChargeState(String reserved, String authCode, int ChrgAmt, int ChrgFee) {
        requestUpdateChargeState(reserved, authCode, ChrgAmt, ChrgFee, mZalbenixListener);
    }
    public void requestUpdateChargeState(String reserved, String authCode, int ChrgAmt, int ChrgFee, ZalbeNixListener listener) {
        try {
            // 앞 16글자를 제외한 나머지를 JSON 으로 파싱
            String cutReserved = reserved.substring(16, reserved.length());
            // A reserved string that is null or shorter than 16 characters fails here. It is
            // reported as ERROR_CBAPP_01060 before the purse is read.
            JSONObject reservedObj = new JSONObject(cutReserved);

            String MobTrResult = "";
            // Only bank code "000" maps to result "100". Every other code, including an unknown
            // one, maps to "101".
            if (reservedObj.getString("bankpay_code").equals("000")) {
                MobTrResult = "100";
            } else {
                MobTrResult = "101";
            }

            String IdEpChanCD = reservedObj.getString("hd_ep_type");
            String IDEpTRTp = reservedObj.getString("hd_pi");

            // The purse is read only after reserved has parsed, so a bad callback never touches
            // purse state.
            initPurseInfoAndPurseData();
            DataPurse purseData = EFPurse.INSTANCE.read(0);
            String idEp = EFPurseInfo.INSTANCE.getIdEpString();
            int balance = purseData.getBalEpInt(); // 현재 해당 지갑 잔액
            String balance_s = String.format(Locale.KOREAN, "%010d", balance);

            String strChrgAmt = String.valueOf(ChrgAmt);
            String strChrgFee = String.valueOf(ChrgFee);
            String strChrgtAmt = String.valueOf(ChrgAmt + ChrgFee);
            String strAddPoint = "0";
            String strBlueCoupon = "0";
            String strDataPoint = "0";
            String strReSetIdPinO = "";

            String PayMethodCode = Common.PAY_METHOD_CODE;
            String AffiliatesKey = Common.AFFILIATES_KEY;

            // The cap is checked again with the balance as it is now, since it may have changed
            // after the transfer request.
            int chargeTotalAmount = ChrgAmt + purseData.getBalEpInt();
            if (purseData.getBalEpInt() > 500000 || chargeTotalAmount > 500000) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            JSONObject object = mTransactor.requestUpdateChargeState(idEp, authCode, MobTrResult, strChrgAmt, strChrgFee, strChrgtAmt, strAddPoint, strBlueCoupon, strDataPoint, balance_s, PayMethodCode, IdEpChanCD, IDEpTRTp, strReSetIdPinO, AffiliatesKey, "");

            // Purse data is stored and the session key handled only after a successful state
            // update.
            SQLiteHandler.INSTANCE.insertPurseData(mContext, object);
            optimizeSessionKey();

            listener.onResult(3054, 0, object.toString());
        } catch (NetworkException e) {
            listener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            listener.onResult(3054, -1, e.getJson());
        } catch (Exception e) {
            // The stack trace is printed in addition to being folded into the error JSON.
            e.printStackTrace();
            listener.onResult(3054, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01060, Constant.ERROR_CBAPP_01060_MSG).getJson());
        }
    }

    /**
     * This delegates with the mZalbenixListener field as the listener.
     */
    public void setChargeBankWithSettle1(int chargeAmount, int fee, String bankNumber, String holder) {
        setChargeBankWithSettle1(chargeAmount, fee, bankNumber, holder, mZalbenixListener);
    }

}
