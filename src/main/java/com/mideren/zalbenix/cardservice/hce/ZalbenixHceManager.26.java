package com.mideren.zalbenix.cardservice.hce;
import android.content.Context;
import android.text.TextUtils;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.data.DataPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.data.EFTrans;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.Utility;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each public operation reports through ZalbeNixListener.onResult(code, status, payload): status 0
 * means success and -1 means failure. Failures are passed to the listener as JSON instead of being
 * thrown. A NetworkException always reports code 1300, whatever the operation.
 */
public class ZalbenixHceManager {
    protected ZalbeNixListener mZalbenixListener = null;
    protected Context mContext;
    protected ZalbenixHceTransactor mTransactor;


    /**
     * The charge is recorded locally only after the server call returns. A failure at any step
     * before that leaves the local purse data untouched.
     */
    public void setChargeWithNPay2(String svrMsg, ZalbeNixListener zalbenixListener) {
        try {
            String json = "";
            // Only these two scheme prefixes are accepted. Any other message leaves json empty and
            // is rejected just below with ERROR_CBAPP_010299.
            if (svrMsg.startsWith("nvrpaysttrst://")) {
                json = svrMsg.substring("nvrpaysttrst://".length());
            } else if (svrMsg.startsWith("nvrpayautosttregrst://")) {
                json = svrMsg.substring("nvrpayautosttregrst://".length());
            }

            if (TextUtils.isEmpty(json)) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010299, "결제 데이터가 누락되었습니다.");
            }

            JSONObject nPayJson = new JSONObject(json);
            String rspCd = nPayJson.getString("rspCd");

            // Both the ten-digit form and the single "0" count as success.
            if (!(rspCd.equals("0000000000") || rspCd.equals("0"))) {
                String rspMsg = "";
                if (nPayJson.has("rspMsg")) {
                    // A missing rspMsg gives an empty, URL-decoded message instead of a JSON
                    // error.
                    rspMsg = nPayJson.getString("rspMsg");
                }

                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_010299, URLDecoder.decode(rspMsg, "UTF-8"));
            }

            // The purse reads below come after this call.
            initPurseInfoAndPurseData();
            DataPurse purseData = EFPurse.INSTANCE.read(0);
            String idEPString = EFPurseInfo.INSTANCE.getIdEpString();
            // The balance is zero-padded to ten digits, e.g. 12345 becomes "0000012345".
            String balEPString = String.format(Locale.KOREAN, "%010d", purseData.getBalEpInt());

            // "00" carries the charge request amounts, other kinds the auto-charge amounts
            String mobChargTrKndCd = nPayJson.getString("mobChargTrKndCd");
            int chargeAmount = 0;
            int feeAmount = 0;
            if ("00".equals(mobChargTrKndCd)) {
                // parseInt on a non-numeric amount throws NumberFormatException. The generic catch
                // then reports it as ERROR_CBAPP_010236.
                chargeAmount = Integer.parseInt(nPayJson.getString("chargRqstAmt"));
                feeAmount = Integer.parseInt(nPayJson.getString("chargFeeAmt"));
            } else {
                chargeAmount = Integer.parseInt(nPayJson.getString("autoChargRqstAmt"));
                feeAmount = Integer.parseInt(nPayJson.getString("autoChargFeeAmt"));
            }
            String mchtNo = nPayJson.getString("mchtNo");
            String stcoKeyVl = nPayJson.getString("stcoKeyVl");

            // The limit is inclusive. For example, 480000 + 20000 = 500000 passes, but 480000 +
            // 30000 = 510000 is rejected before any server call.
            int totalbl = purseData.getBalEpInt() + chargeAmount;
            if (purseData.getBalEpInt() > 500000 || totalbl > 500000) {  //잔액 또는 충전 후 금액이 50만원을 넘을 시, 에러처리
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98006, Constant.ERROR_CBAPP_98006_MSG);
            }

            // The fee is sent on top of the charge, e.g. 10000 + 500 gives "10500".
            String totalAmt = String.valueOf(chargeAmount + feeAmount);
            JSONObject chargeResult;
            // The "00" path needs chargMobTrNo and does not use stcoKeyVl. The other path sends
            // stcoKeyVl and the kind code instead.
            if ("00".equals(mobChargTrKndCd)) {
                String chargMobTrNo = nPayJson.getString("chargMobTrNo");
                chargeResult = mTransactor.setChargeCardWithSettle2(idEPString, chargeAmount, feeAmount, totalAmt, balEPString, Common.PAY_METHOD_CODE, mchtNo, chargMobTrNo);
            } else {
                chargeResult = mTransactor.setChargeWithNPay(idEPString, String.valueOf(chargeAmount), String.valueOf(feeAmount), totalAmt, balEPString, mchtNo, stcoKeyVl, Common.PAY_METHOD_CODE, mobChargTrKndCd);
            }

            // The server result is stored before the session key step and before success is
            // reported. A failure here is reported as an error even though the server charge
            // already went through.
            SQLiteHandler.INSTANCE.insertPurseData(mContext, chargeResult);

            optimizeSessionKey();

            zalbenixListener.onResult(3088, 0, chargeResult.toString());


        } catch (NetworkException e) {
            // A network failure uses code 1300, not 3088, so callers must handle both codes for
            // this request.
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(3088, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            // Errors that are not Zalbenix errors are wrapped with the exception log appended to
            // ERROR_API.
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010236, Constant.ERROR_CBAPP_010236_MSG);
            zalbenixListener.onResult(3088, -1, ce.getJson());
        }
    }


    //안심귀가

    public void requestIssuedInit() {
        // The overloads without a listener argument delegate using mZalbenixListener.
        requestIssuedInit(mZalbenixListener);
    }

    public void requestIssuedInit(ZalbeNixListener zalbenixListener) {
        try {

            // This request is refused with a 99999 failure when SERVER_IP equals this address.
            if (Common.SERVER_IP.equals("https://hce.payment.example")) {
                zalbenixListener.onResult(99999, -1, "테스트서버만 사용가능");
                return;
            }

            // The server is reset first. If it throws, the local database and preferences are
            // kept.
            mTransactor.requestIssuedInit();

            // Both local stores are cleared together, so the database and preferences do not drift
            // apart.
            SQLiteHandler.INSTANCE.clearAll(mContext);
            LocalPreference.clearAll(mContext);

            zalbenixListener.onResult(99999, 0, "사용자 정보 초기화 완료");


        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(99999, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_00001, Constant.ERROR_CBAPP_00001_MSG);
            zalbenixListener.onResult(99999, -1, ce.getJson());
        }
    }

    public void getStationInfo(String stinCd) {
        getStationInfo(stinCd, mZalbenixListener);
    }

    public void getStationInfo(String stinCd, ZalbeNixListener zalbenixListener) {
        try {
            JSONObject json = mTransactor.getStationInfo(stinCd);
            zalbenixListener.onResult(9501, 0, json.toString());
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(9501, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000307, Constant.ERROR_CBAPP_000307_MSG);
            zalbenixListener.onResult(9501, -1, ce.getJson());
        }
    }

    public void isRegSafeRtnSvc() {
        isRegSafeRtnSvc(mZalbenixListener);
    }

    public void isRegSafeRtnSvc(ZalbeNixListener zalbenixListener) {
        try {
            // The device's own number identifies the user for this lookup.
            String UserTelno = Utility.getPhoneNumber(mContext);
            JSONObject json = mTransactor.isRegSafeRtnSvc(UserTelno);
            zalbenixListener.onResult(9502, 0, json.toString());
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(9502, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000314, Constant.ERROR_CBAPP_000314_MSG);
            zalbenixListener.onResult(9502, -1, ce.getJson());
        }
    }

    public void unRegSafeRtnSvc(String rtnSvcKey) {
        unRegSafeRtnSvc(rtnSvcKey, mZalbenixListener);
    }

    public void unRegSafeRtnSvc(String rtnSvcKey, ZalbeNixListener zalbenixListener) {
        try {
            mTransactor.unRegSafeRtnSvc(rtnSvcKey);
            zalbenixListener.onResult(9503, 0, "안심귀가 서비스 해지 완료");
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(9503, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000315, Constant.ERROR_CBAPP_000315_MSG);
            zalbenixListener.onResult(9503, -1, ce.getJson());
        }
    }

    public void regSafeRtnSvc(String ctm, String UserTelno, String svcCd, String senderName, String stinNm, String stinCd, String premitYn, String stopYn) {
        regSafeRtnSvc(ctm, UserTelno, svcCd, senderName, stinNm, stinCd, premitYn, stopYn, mZalbenixListener);
    }

    public void regSafeRtnSvc(String ctm, String UserTelno, String svcCd, String senderName, String stinNm, String stinCd, String premitYn, String stopYn, ZalbeNixListener zalbenixListener) {
        try {
            // This runs before idEPString is read, so the purse id comes from the current purse
            // info.
            initPurseInfo();
            String idEPString = EFPurseInfo.INSTANCE.getIdEpString();

            // Two numbers are sent: the caller-supplied UserTelno and the device number from
            // Utility.getPhoneNumber.
            mTransactor.regSafeRtnSvc(ctm, UserTelno, Utility.getPhoneNumber(mContext), idEPString, svcCd, senderName, stinNm, stinCd, premitYn, stopYn);
            zalbenixListener.onResult(9504, 0, "안심귀가 서비스 가입완료");
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(9504, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000306, Constant.ERROR_CBAPP_000306_MSG);
            zalbenixListener.onResult(9504, -1, ce.getJson());
        }
    }

    public void regSafeRtnSvc2(JSONArray jsonarray) {
        regSafeRtnSvc2(jsonarray, mZalbenixListener);
    }

    public void regSafeRtnSvc2(JSONArray jsonarray, ZalbeNixListener zalbenixListener) {
        try {
            mTransactor.regSafeRtnSvc2(jsonarray);
            zalbenixListener.onResult(9504, 0, "안심귀가 서비스 가입완료");
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(9504, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000306, Constant.ERROR_CBAPP_000306_MSG);
            zalbenixListener.onResult(9504, -1, ce.getJson());
        }
    }

    public void reqSafeRtnPush() {
        reqSafeRtnPush(mZalbenixListener);
    }

    public void reqSafeRtnPush(ZalbeNixListener zalbenixListener) {
        try {
            // This runs before the purse id and transaction record are read.
            initPurseInfo();
            SQLiteHandler sqlite = SQLiteHandler.INSTANCE;
            sqlite.getTrans();

            String idEp = EFPurseInfo.INSTANCE.getIdEpString();
            // The current local hour and minute, e.g. 14:05 gives "1405".
            String trNm = new SimpleDateFormat("HHmm", Locale.KOREAN).format(System.currentTimeMillis());
            EFTrans eftrans = EFTrans.INSTANCE;

            // Only the first transaction record, index 0, is sent.
            mTransactor.reqSafeRtnPush(idEp, trNm, eftrans.read(0).getData());

            // Success carries an empty payload. Only the code and status tell the caller the
            // result.
            zalbenixListener.onResult(9505, 0, "");
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException ce) {
            zalbenixListener.onResult(9505, -1, ce.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000308, Constant.ERROR_CBAPP_000308_MSG);
            zalbenixListener.onResult(9505, -1, ce.getJson());
        }
    }

    public void getHistorySafeRtnSvc(String svcKey, String expnType, String sttgYear, String sttgMnth) {
        getHistorySafeRtnSvc(svcKey, expnType, sttgYear, sttgMnth, mZalbenixListener);
    }

    public void getHistorySafeRtnSvc(String svcKey, String expnType, String sttgYear, String sttgMnth, ZalbeNixListener zalbenixListener) {
        try {
            JSONObject json = mTransactor.getHistorySafeRtnSvc(svcKey, expnType, sttgYear, sttgMnth);
            zalbenixListener.onResult(9506, 0, json.toString());
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(9506, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000313, Constant.ERROR_CBAPP_000313_MSG);
            zalbenixListener.onResult(9506, -1, ce.getJson());
        }
    }

    public void delHistorySafeRtnSvc(String svcKey, String dataCart, String dataCnt, String specialCmmnBax) {
        delHistorySafeRtnSvc(svcKey, dataCart, dataCnt, specialCmmnBax, mZalbenixListener);
    }

    public void delHistorySafeRtnSvc(String svcKey, String dataCart, String dataCnt, String specialCmmnBax, ZalbeNixListener zalbenixListener) {
        try {
            mTransactor.delHistorySafeRtnSvc(svcKey, dataCart, dataCnt, specialCmmnBax);
            zalbenixListener.onResult(9507, 0, "알림 삭제 완료");
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(9507, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000316, Constant.ERROR_CBAPP_000316_MSG);
            zalbenixListener.onResult(9507, -1, ce.getJson());
        }
    }

    public void delHistorySafeRtnSvc2(JSONArray jsonarray) {
        delHistorySafeRtnSvc2(jsonarray, mZalbenixListener);
    }

    public void delHistorySafeRtnSvc2(JSONArray jsonarray, ZalbeNixListener zalbenixListener) {
        try {
            mTransactor.delHistorySafeRtnSvc2(jsonarray);
            zalbenixListener.onResult(9507, 0, "알림 삭제 완료");
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(9507, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000306, Constant.ERROR_CBAPP_000306_MSG);
            zalbenixListener.onResult(9507, -1, ce.getJson());
        }
    }

    public void getReceiverSafeRtnSvc() {
        getReceiverSafeRtnSvc(mZalbenixListener);
    }

    public void getReceiverSafeRtnSvc(ZalbeNixListener zalbenixListener) {
        try {
            String UserTelno = Utility.getPhoneNumber(mContext);
            JSONObject json = mTransactor.getReceiverSafeRtnSvc(UserTelno);
            zalbenixListener.onResult(9508, 0, json.toString());
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(9508, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000317, Constant.ERROR_CBAPP_000317_MSG);
            zalbenixListener.onResult(9508, -1, ce.getJson());
        }
    }

    public void getMyPlaceSafeRtnSvc(String searchWord) {
        getMyPlaceSafeRtnSvc(searchWord, mZalbenixListener);
    }

    public void getMyPlaceSafeRtnSvc(String searchWord, ZalbeNixListener zalbenixListener) {
        try {
            JSONObject json = mTransactor.getMyPlaceSafeRtnSvc(searchWord);
            zalbenixListener.onResult(9509, 0, json.toString());
        } catch (NetworkException e) {
            zalbenixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbenixListener.onResult(9509, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException ce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_000318, Constant.ERROR_CBAPP_000318_MSG);
            zalbenixListener.onResult(9509, -1, ce.getJson());
        }
    }

    private int convertAge(int age) {
        // Maps an age to a bracket code by decade: under 20 gives 1, then 2 to 7 for the twenties
        // to seventies, and 80 or more gives 9 (code 8 is never produced). For example, 35 gives 3
        // and 79 gives 7. Negative ages fall into 1.
        return age < 20 ? 1 : age < 30 ? 2 : age < 40 ? 3 : age < 50 ? 4 : age < 60 ? 5 : age < 70 ? 6 : age < 80 ? 7 : 9;
    }
}
