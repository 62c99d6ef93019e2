package com.mideren.zalbenix.cardservice.hce.network;
import com.mideren.zalbenix.cardservice.hce.ZalbenixException;
import com.mideren.zalbenix.cardservice.hce.NetworkException;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.data.TLTransHce;
import com.mideren.zalbenix.cardservice.util.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import org.json.JSONObject;

/**
 * This class is the client for the HCE server interfaces. Every method follows one pattern: build
 * a LinkedHashMap of request fields and post it with postMessage under an interface ID. The reply
 * is accepted only when its response code is exactly ten zeros, and its data is returned parsed as
 * a JSONObject. NetworkException and ZalbenixException leave unchanged; any other Exception is
 * wrapped in a ZalbenixException with a code fixed per method.
 */
public class ZalbenixHceTransactor {
    /**
     * Produces a 14-digit local timestamp: four-digit year, then two digits each for month, day,
     * hour (24-hour clock), minute and second. SimpleDateFormat is not synchronized and every
     * method shares this one instance, so one ZalbenixHceTransactor must not be used from several
     * threads at once.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);

    /**
     * L.POINT 연동 등록정보
     * 
     * @param zalbenixCardNo
     *            캐시비 카드번호
     * @param ltmbsCardNo
     *            L.POINT 카드번호
     * @param vcbNo
     *            L.POINT CVC 값
     * @return JSONObject
     */
    public JSONObject getRegisterLTMSInZalbenix(String zalbenixCardNo, String ltmbsCardNo, String vcbNo) {
        try {
            try {
                String responseStr = null;
                // LinkedHashMap keeps insertion order, so the fields reach postMessage in the
                // order they are put. It also accepts null values, so a null argument is passed on
                // in the map rather than rejected here.
                Map<String, String> map = new LinkedHashMap();
                map.put("cshbCrdno", zalbenixCardNo);
                map.put("ltmbsCrdno", ltmbsCardNo);
                map.put("ltmbsCvcVl", vcbNo);

                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0420", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                // Only the exact ten-character code counts as success. Any other value, a six-zero
                // code included, becomes a server-side ZalbenixException carrying the server's code
                // and message. A null code throws NullPointerException here, and the generic
                // branch below wraps it instead.
                if (!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }

                // The reply data must be JSON object text. If parsing fails, the exception lands
                // in the generic branch and is reported with this method's code,
                // ERROR_CBAPP_99008.
                JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

                return obj;
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // The message is ERROR_API followed by whatever Utility.addExcetionLog returns for
                // e. setRegisterLTMS reports the same 99008 code from its generic branch.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99008, Constant.ERROR_CBAPP_99008_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }

    /**
     * 결제 등록
     * 
     * @param zalbenixCardNo
     *            캐시비 카드번호
     * @param PayRqstAmt
     *            지불거래 금액
     * @param PayFeeAmt
     *            지불거래 수수료
     * @param PaySttAmt
     *            지불거래 결제금액
     * @param mobSttMeanCd
     *            모바일결제수단코드
     * @param etrChnlMchtNo
     *            전자채널가맹점번호
     * @param mchtNo
     *            가맹점번호
     * @param TrBfAmt
     *            거래전금액
     * @param TrAfAmt
     *            거래후금액
     * @param CrdTrSeq
     *            카드거래순번
     * @param tcrdUsrDvCd
     *            터치카드사용자구분코드
     * @param mobGdsCd
     *            제휴상품 코드
     * @param mobGdsNm
     *            제휴상품명
     * @param mobPayTrKndCd
     *            모바일결제거래종류코드
     * @return JSONObject
     */
    public JSONObject getPaymentRegist(String zalbenixCardNo, String PayRqstAmt, String PayFeeAmt, String PaySttAmt,
            String mobSttMeanCd, String etrChnlMchtNo, String mchtNo, String TrBfAmt, String TrAfAmt, String CrdTrSeq,
            String tcrdUsrDvCd, String mobGdsCd, String mobGdsNm, String mobPayTrKndCd) {

        try {
            try {
                String responseStr = null;
                // The start time is stamped from the device clock when the request is built, not
                // supplied by the caller.
                String trStrtDttiStr = mFormatter.format(new Date());

                Map<String, String> map = new LinkedHashMap();
                map.put("cshbCrdno", zalbenixCardNo);
                map.put("trStrtDtti", trStrtDttiStr);
                map.put("payRqstAmt", PayRqstAmt);
                map.put("payFeeAmt", PayFeeAmt);
                map.put("paySttAmt", PaySttAmt);
                map.put("mobSttMeanCd", mobSttMeanCd);
                map.put("etrChnlMchtNo", etrChnlMchtNo);
                map.put("mchtNo", mchtNo);
                map.put("trBfAmt", TrBfAmt);
                map.put("trAfAmt", TrAfAmt);
                // The key is spelled crdTrseq here, while locapayPaymentStep1 sends crdTrSeq. Each
                // key goes to the server exactly as written, so copy keys per interface rather
                // than between methods.
                map.put("crdTrseq", CrdTrSeq);
                map.put("tcrdUsrDvCd", tcrdUsrDvCd);
                // The mobGdsCd and mobGdsNm parameters are sent under the keys cmprgGdsCd and
                // cmprgGdsNm.
                map.put("cmprgGdsCd", mobGdsCd);
                map.put("cmprgGdsNm", mobGdsNm);
                map.put("mobPayTrKndCd", mobPayTrKndCd);
                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0100", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                if (!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }

                JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

                return obj;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02024, Constant.ERROR_CBAPP_02024_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }

    /**
     * 결제 step1
     * 
     * @param CshbCrdno
     *            캐시비 카드번호
     * @param CshbCrdDvCd
     *            캐시비 카드 구분코드
     * @param PayRqstAmt
     *            지불거래 금액
     * @param PayFeeAmt
     *            지불 거래 수수료
     * @param PaySttAmt
     *            지불거래 결제금액
     * @param TrBfAmt
     *            거래전 금액
     * @param TrAfAmt
     *            거래후 금액
     * @param MchtNo
     *            가맹점번호
     * @param mobPayTrKndCd
     *            모바일결제거래종류 코드
     * @param mobSttMeanCd
     *            모바일 결제수단 코드
     * @param etrChnlMchtNo
     *            전자채널가맹 번호
     * @param CrdTrSeq
     *            카드거래순번
     * @param tcrdUsrDvCd
     *            터치카드 사용자 구분 코드
     * @param cmprgGdsCd
     *            제휴상품 코드
     * @param cmprgGdsNm
     *            제휴상품명
     * @param sttRfrVl1
     *            결제 참조 값 01
     * @param sttRfrVl2
     *            결제 참조 값 02
     * @param sttRfrVl3
     *            결제 참조 값03
     * @param sttRfrVl4
     *            결제 참조 값04
     * @param sttRfrVl5
     *            결제 참조 값 05
     * @param sttRfrVl6
     *            결제 참조 값 06
     * @param sttRfrVl7
     *            결제 참조 값 07
     * @param LcpDeMdc
     *            LCP복호화 매체코드
     * @param Tcno
     *            TCNO
     * @param CsbeCdno
     *            캐시비카드번호
     * @param VldtKeyVl
     *            캐시비 키 값
     * @param akDtti
     *            요청 일시
     * @return JSONObject
     */
    public JSONObject locapayPaymentStep1(String CshbCrdno, String CshbCrdDvCd, String PayRqstAmt, String PayFeeAmt,
            String PaySttAmt, String TrBfAmt, String TrAfAmt, String MchtNo, String mobPayTrKndCd, String mobSttMeanCd,
            String etrChnlMchtNo, String CrdTrSeq, String tcrdUsrDvCd, String cmprgGdsCd, String cmprgGdsNm,
            String sttRfrVl1, String sttRfrVl2, String sttRfrVl3, String sttRfrVl4, String sttRfrVl5, String sttRfrVl6,
            String sttRfrVl7, String LcpDeMdc, String Tcno, String CsbeCdno, String VldtKeyVl, String akDtti) {
        try {
            try {
                String responseStr = null;

                String trStrtDtti = mFormatter.format(new Date());
                Map<String, String> map = new LinkedHashMap();
                map.put("cshbCrdno", CshbCrdno);
                map.put("cshbCrdDvCd", CshbCrdDvCd);
                map.put("trStrtDtti", trStrtDtti);
                map.put("payRqstAmt", PayRqstAmt);
                map.put("payFeeAmt", PayFeeAmt);
                map.put("paySttAmt", PaySttAmt);
                map.put("trBfAmt", TrBfAmt);
                map.put("trAfAmt", TrAfAmt);
                map.put("mchtNo", MchtNo);
                map.put("mobPayTrKndCd", mobPayTrKndCd);
                map.put("mobSttMeanCd", mobSttMeanCd);
                map.put("etrChnlMchtNo", etrChnlMchtNo);
                map.put("crdTrSeq", CrdTrSeq);
                map.put("tcrdUsrDvCd", tcrdUsrDvCd);
                map.put("cmprgGdsCd", cmprgGdsCd);
                map.put("cmprgGdsNm", cmprgGdsNm);
                map.put("sttRfrVl1", sttRfrVl1);
                map.put("sttRfrVl2", sttRfrVl2);
                map.put("sttRfrVl3", sttRfrVl3);
                map.put("sttRfrVl4", sttRfrVl4);
                map.put("sttRfrVl5", sttRfrVl5);
                map.put("sttRfrVl6", sttRfrVl6);
                map.put("sttRfrVl7", sttRfrVl7);
                map.put("lcpDeMdc", LcpDeMdc);
                map.put("tcno", Tcno);
                map.put("csbeCdno", CsbeCdno);
                // The VldtKeyVl parameter is sent under the key vdtKeyV.
                map.put("vdtKeyV", VldtKeyVl);
                map.put("akDtti", akDtti);
                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0105", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                if (!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }

                JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

                return obj;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // Step1, step2 and the cancel call all report ERROR_CBAPP_02007 from this branch,
                // so the code alone does not tell which of them failed.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02007, Constant.ERROR_CBAPP_02007_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }

    /**
     * 결제 step2
     * 
     * @param cshbCrdno
     *            캐시비카드번호
     * @param cshbCrdDvCd
     *            캐시비카드 구분코드
     * @param trStrtDtti
     *            거래시작 일시
     * @param payRqstAmt
     *            지불거래 금액
     * @param payFeeAmt
     *            지불거래 수수료
     * @param paySttAmt
     *            지불거래 결제 금액
     * @param trBfAmt
     *            거래전금액
     * @param trAfAmt
     *            거래후 금액
     * @param mchtNo
     *            가맹점번호
     * @param mobSttMeanCd
     *            모바일 결제방법 코드
     * @param etrChnlMchtNo
     *            전자채널가맹점 번호
     * @param algId
     *            algCode
     * @param crdVerCd
     *            카드최신버전코드
     * @param crdTrseq
     *            카드거래 순번
     * @param tcrdUsrDvCd
     *            터치카드사용자구분코드
     * @param trApvlStgCd1
     *            거래승인 단계 코드 01
     * @param samId2
     *            PSAM ID
     * @param cntrPsamCrdSeq2
     *            센터 PSAM카드 일련 번호
     * @param psamStsCd2
     *            PSAM상태코드
     * @param trApvlStgCd2
     *            거래 승인 단계 코드 02
     * @param trApvlStgCd3
     *            거래승인 단계코드 03
     * @param payMobTrNo
     *            결제모바일거래번호
     * @return JSONObject
     */
    public JSONObject locapayPaymentStep2(String cshbCrdno, String cshbCrdDvCd, String trStrtDtti, String payRqstAmt,
            String payFeeAmt, String paySttAmt, String trBfAmt, String trAfAmt, String mchtNo, String mobSttMeanCd,
            String etrChnlMchtNo, String algId, String crdVerCd, String crdTrseq, String tcrdUsrDvCd,
            String trApvlStgCd1, String samId2, String cntrPsamCrdSeq2, String psamStsCd2, String trApvlStgCd2,
            String trApvlStgCd3, String payMobTrNo) {
        try {
            try {
                String responseStr = null;

                String trStrtDttiStr = mFormatter.format(new Date());

                Map<String, String> map = new LinkedHashMap();
                map.put("cshbCrdno", cshbCrdno);
                map.put("cshbCrdDvCd", cshbCrdDvCd);
                // The start time is the caller's value, sent as given. Step1 and getPaymentRegist
                // stamp the current time themselves instead.
                map.put("trStrtDtti", trStrtDtti);
                map.put("payRqstAmt", payRqstAmt);
                map.put("payFeeAmt", payFeeAmt);
                map.put("paySttAmt", paySttAmt);
                map.put("trBfAmt", trBfAmt);
                map.put("trAfAmt", trAfAmt);
                map.put("mchtNo", mchtNo);
                map.put("mobSttMeanCd", mobSttMeanCd);
                map.put("etrChnlMchtNo", etrChnlMchtNo);
                map.put("algId", algId);
                map.put("crdVerCd", crdVerCd);
                map.put("crdTrseq", crdTrseq);
                map.put("tcrdUsrDvCd", tcrdUsrDvCd);
                map.put("trApvlStgCd1", trApvlStgCd1);
                map.put("samId2", samId2);
                map.put("cntrPsamCrdSeq2", cntrPsamCrdSeq2);
                map.put("psamStsCd2", psamStsCd2);
                map.put("trApvlStgCd2", trApvlStgCd2);
                map.put("trApvlStgCd3", trApvlStgCd3);
                map.put("payMobTrNo", payMobTrNo);

                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0106", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                if (!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }

                JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

                return obj;
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02007, Constant.ERROR_CBAPP_02007_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }

    /**
     * 결제취소
     * 
     * @param cshbCrdno
     *            캐시비카드번호
     * @param trStrtDtti
     *            거래시작 일시
     * @param paySttAmt
     *            지불거래 결제 금액
     * @param mobSttMeanCd
     *            모바일 결제방법 코드
     * @param etrChnlMchtNo
     *            전자채널가맹점 번호
     * @param mchtNo
     *            가맹점번호
     * @param payMobTrNo
     *            결제모바일거래번호
     * @return JSONObject
     */
    public JSONObject locapayPaymentCancel(String cshbCrdno, String trStrtDtti, String paySttAmt, String mobSttMeanCd,
            String etrChnlMchtNo, String mchtNo, String payMobTrNo) {
        try {
            try {
                String responseStr = null;

                Map<String, String> map = new LinkedHashMap();
                map.put("cshbCrdno", cshbCrdno);
                // The cancel request stamps no time of its own. trStrtDtti and payMobTrNo come
                // from the caller and are sent unchanged.
                map.put("trStrtDtti", trStrtDtti);
                map.put("paySttAmt", paySttAmt);
                map.put("mobSttMeanCd", mobSttMeanCd);
                map.put("etrChnlMchtNo", etrChnlMchtNo);
                map.put("mchtNo", mchtNo);
                map.put("payMobTrNo", payMobTrNo);
                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0107", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                if (!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }

                JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

                return obj;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02007, Constant.ERROR_CBAPP_02007_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }

    /**
     * 오픈뱅킹 충전 요청
     * 
     * @param cshbCrdno
     *            캐시비카드번호
     * @param chargRqstAmt
     *            충전요청 금액
     * @param otcNo
     *            OTC번호
     * @param comSeq
     *            과금제순번
     * @param chargFeeAmt
     *            충전수수료 금액
     * @param chargSttAmt
     *            충전결제 금액
     * @param trBfBam
     *            거래전잔액
     * @param mobSttMeanCd
     *            모바일 결제방법 코드
     * @param etrChnlMchtNo
     *            전자채널가맹 번호
     * @param mchtNo
     *            가맹점번호
     * @param mobChargTrKndCd
     *            모바일 충전 거래 종류코드
     * @return JSONObject
     */
    public JSONObject requestLocapayChargeOpenBanking(String cshbCrdno, String chargRqstAmt, String otcNo,
            String comSeq, String chargFeeAmt, String chargSttAmt, String trBfBam, String mobSttMeanCd,
            String etrChnlMchtNo, String mchtNo, String mobChargTrKndCd) {
        try {
            try {
                String responseStr = null;

                String trRqstDtti = mFormatter.format(new Date());

                Map<String, String> map = new LinkedHashMap();
                map.put("cshbCrdno", cshbCrdno);
                // This interface takes the request time under trRqstDtti rather than trStrtDtti.
                map.put("trRqstDtti", trRqstDtti);
                map.put("otcNo", otcNo);
                map.put("comSeq", comSeq);
                map.put("chargRqstAmt", chargRqstAmt);
                map.put("chargFeeAmt", chargFeeAmt);
                map.put("chargSttAmt", chargSttAmt);
                map.put("trBfBam", trBfBam);
                map.put("mobSttMeanCd", mobSttMeanCd);
                map.put("etrChnlMchtNo", etrChnlMchtNo);
                map.put("mchtNo", mchtNo);
                map.put("mobChargTrKndCd", mobChargTrKndCd);

                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0233", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                if (!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }

                JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

                return obj;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_010232, Constant.ERROR_CBAPP_01029_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }

    /**
     * 통합인증 캐시비 회원 전화번호 조회
     * 
     * @param cshbCrdno
     *            캐시비카드번호
     * @param mchtNo
     *            가맹점번호
     * @param mchtOrdrNo
     *            가맹점주문번호
     * @param trDtti
     * 			  거래일시
     * @param ordrNo
     *            주문번호
     * @return JSONObject
     */
    public JSONObject getOcbCertPhoneNumber(String cshbCrdno, String mchtNo, String mchtOrdrNo, String trDtti, String ordrNo) {
        try {
            try {
                String responseStr = null;

                String trRqstDtti = mFormatter.format(new Date());

                Map<String, String> map = new LinkedHashMap<String, String>();
                map.put("cshbCrdno", cshbCrdno);
                map.put("trRqstDtti", trRqstDtti);
                map.put("mchtNo", mchtNo);
                map.put("mchtOrdrNo", mchtOrdrNo);
                // Two times are sent: trRqstDtti, stamped now, and trDtti, passed through from the
                // caller.
                map.put("trDtti", trDtti);
                map.put("ordrNo", ordrNo);

                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0222", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                // Only this interface also accepts a six-zero code as success. Every other method
                // requires the ten-zero code.
                if (!zalbenixResponse.getResponseCode().equals("0000000000") && !zalbenixResponse.getResponseCode().equals("000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }

                JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

                return obj;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01061, Constant.ERROR_CBAPP_01061_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }

    /**
     * 회원 이름 조회
     * 
     * @param cshbCrdno
     *            캐시비카드번호
     * @param mchtNo
     *            가맹점번호
     * @return JSONObject
     */
    public JSONObject getUserNameByOCBMember(String cshbCrdno, String mchtNo) {
        try {
            try {
                String responseStr = null;

                String trStrtDttiStr = mFormatter.format(new Date());

                Map<String, String> map = new LinkedHashMap();
                // Here the timestamp is put before the card number, unlike the other requests, and
                // the map keeps that order.
                map.put("trStrtDtti", trStrtDttiStr);
                map.put("cshbCrdno", cshbCrdno);
                map.put("mchtNo", mchtNo);

                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0201", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                if (!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }

                JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

                return obj;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02009, Constant.ERROR_CBAPP_02009_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }

    /**
     * L point 정산관련 정보
     * @param cshbCrdno
     * 		캐시비 카드 번호
     * @return  JSONOjbect
     */
    public JSONObject getLPointStipulation(String cshbCrdno) {
    	try {
    		try {
    			String responseStr = null;

    			Map<String, String> map = new LinkedHashMap();
    			// Only the card number is sent, and no timestamp is added.
    			map.put("cshbCrdno", cshbCrdno);
    			responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0700", map);

    			ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

    			if(!zalbenixResponse.getResponseCode().equals("0000000000")) {
    				throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
    			}

    			JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

    			return obj;
    		} catch (NetworkException e) {
    			throw e;
    		} catch (ZalbenixException e) {
    			throw e;
    		} catch (Exception e) {
    			throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_00034, Constant.ERROR_CBAPP_00034_MSG);
    		}
    	} catch (Throwable thrown) {
    		// checked exceptions pass through without being declared
    		throw rethrow$(thrown);
    	}
    }

    /**
     * 패스워드 변경
     * @param cshbCrdno
     * 		캐시비 카드번호
     * @param etrChnlMchtNo
     * 		전자 채널 가맹점번호
     * @param bfChargPswd
     * 		이전 충전 패스워드
     * @param afChargPswd
     * 		이후 충전 패스워드
     * @param chargPswdInitYn
     * 		충전 패스워드 초기화 여부
     * @param kypdEncYn
     * 		키패드암호화여부
     * @return  JSONOjbect
     */
    public JSONObject setPasswordChange(String cshbCrdno, String etrChnlMchtNo, String bfChargPswd, String afChargPswd, String chargPswdInitYn, String kypdEncYn) {
    	try {
    		try {
    			String responseStr = null;
    			String trRqstDttiStr = mFormatter.format(new Date());

    			final Map<String, String> map = new LinkedHashMap<>();
    			map.put("cshbCrdno", cshbCrdno);
    			map.put("trRqstDtti", trRqstDttiStr);
    			map.put("etrChnlMchtNo", etrChnlMchtNo);
    			// The old and new charge passwords are put into the map exactly as received, with
    			// kypdEncYn sent alongside. This method does not transform either value.
    			map.put("bfChargPswd", bfChargPswd);
    			map.put("afChargPswd", afChargPswd);
    			map.put("chargPswdInitYn", chargPswdInitYn);
    			map.put("kypdEncYn", kypdEncYn);
    			responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0112", map);

    			ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

    			if(!zalbenixResponse.getResponseCode().equals("0000000000")) {
    				throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
    			}

    			JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

    			return obj;
    		} catch (NetworkException e) {
    			throw e;
    		} catch (ZalbenixException e) {
    			throw e;
    		} catch (Exception e) {
    			throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01065, Constant.ERROR_CBAPP_01065_MSG);
    		}
    	} catch (Throwable thrown) {
    		// checked exceptions pass through without being declared
    		throw rethrow$(thrown);
    	}
    }

    /**
     * 신용카드 간편충전
     * @param zalbenixCardNo
     * 			캐시비 카드 번호
     * @param chargRqstAmt
     * 			충전요청 금액
     * @param chargFeeAmt
     * 			충전수수료 금액
     * @param chargSttAmt
     * 			충전결제 금액
     * @param trBfBam
     * 			거래전 잔액
     * @param mobChargTrKndCd
     * 			모바일 충전 거래 종류 코드
     * @param mobSttMeanCd
     * 			모바일 결제방법 코드
     * @param mchtNo
     * 			가맹점 번호
     * @param stcoKeyVl
     * 			저장카드 키 값
     * @param chargPswd
     * 			충전 패스워드
     * @param mobCtfctMeanDvCd
     * 			모바일 인증수단 구분코드
     * @param etrChnlMchtNo
     * 			전자 채널 가맹점 번호
     * @param kypdEncYn
     * 			키패드 암호화 여부
     * @param stcoNm
     *  		저장 카드명
     * @return  JSONOjbect
     */
    public JSONObject setChargeEasyPaymentCreditCard(String zalbenixCardNo, String chargRqstAmt, String chargFeeAmt, String chargSttAmt, String trBfBam, String mobChargTrKndCd, String mobSttMeanCd, String mchtNo, String stcoKeyVl, String chargPswd, String mobCtfctMeanDvCd, String etrChnlMchtNo, String kypdEncYn, String stcoNm) {
        try {
            try {
                String responseStr = null;
                String trRequestDttiStr = mFormatter.format(new Date());

                final Map<String, String> map = new LinkedHashMap<>();
                map.put("cshbCrdno", zalbenixCardNo);
                map.put("trRqstDtti", trRequestDttiStr);
                map.put("chargRqstAmt", chargRqstAmt);
                map.put("chargFeeAmt", chargFeeAmt);
                map.put("chargSttAmt", chargSttAmt);
                map.put("trBfBam", trBfBam);
                map.put("mobChargTrKndCd", mobChargTrKndCd);
                map.put("mobSttMeanCd", mobSttMeanCd);
                map.put("mchtNo", mchtNo);
                map.put("stcoKeyVl", stcoKeyVl);
                map.put("chargPswd", chargPswd);
                map.put("mobCtfctMeanDvCd", mobCtfctMeanDvCd);
                map.put("etrChnlMchtNo", etrChnlMchtNo);
                map.put("kypdEncYn", kypdEncYn);
                map.put("stcoNm", stcoNm);

                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0201", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                if (!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    // Unlike the other methods, the failure exception here also carries the whole
                    // ZalbenixResponse, so a caller can read more than the code and message.
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg(), zalbenixResponse);
                }
                // This runs only after a success code, so a rejected charge leaves the balance
                // flag as it was. It is cleared before the data is parsed, so a parse failure
                // after a successful charge still leaves it false.
                TLTransHce.INSTANCE.setNotEnoughBalance(false);

                JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

                return obj;
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01030, Constant.ERROR_CBAPP_01030_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }

    /**
     * 엘포인트 가입
     * @param zalbenixCardNo
     * 		캐시비 카드번호
     * @param emcoId
     * 		사용자 Id
     * @param memberName
     * 		회원이름
     * @param memberCi
     * 		회원 CI
     * @param memberBirthDate
     * 		사용자 생년 월일
     * @param memberGender
     * 		사용자구분(M/F)
     * @param custNatforDvCd
     * 		고객 내외국인 구분코드
     * @param ltmbsCardNo
     * 		Point 카드번호
     * @param ltmbsCvcValue
     * 		Point 카드 CVC 값
     * @param ltmbsValidPeriod
     * 		Point 카드 유효기간
     * @param cltUseAgEsYn
     * 		필수 동의여부(나이) "Y" or "N"
     * @param cltUseDtEsYn
     * 		필수 동의여부(생년월일) "Y" or "N"
     * @param cltUseAgOpYn
     * 		선택 동의여부(나이) "Y" or "N"
     * @param cltUseDtOpYn
     * 		선택 동의여부(생년월일) "Y" or "N"
     * @param offrAgEsYn
     *      필수 광고 수신동의 여부(나이) "Y" or "N"
     * @param offrDtEsYn
     * 		필수 광고 수신동의 여부 (생년월일) "Y" or "N"
     * @param offrAgOpYn
     * 		선택 광고 수신동 의 여부 (나이) "Y" or "N"
     * @param offrDtOpYn
     * 		선택 광고 수신동 의 여부 (생년월일) "Y" or "N"
     * @param tmRcvYn
     * 		텔레마케팅 수신 동의 여부
     * @param smsRcvYn
     * 		문자 수신 여부
     * @param lgrpCustName
     * 		고객 성명
     * @param lgrpCustCi
     * 		고객 CI
     * @param pubSeq
     * 		오픈뱅크 순번
     * @param enUserCi
     * 		고객 CI
     *
     *  @return  빈 JSONOjbect
     */
    public JSONObject setLpointJoinInZalbenix(String zalbenixCardNo, String emcoId, String memberName, String memberCi, String memberBirthDate, String memberGender, String custNatforDvCd, String ltmbsCardNo, String ltmbsCvcValue, String ltmbsValidPeriod, String cltUseAgEsYn, String cltUseDtEsYn, String cltUseAgOpYn, String cltUseDtOpYn, String offrAgEsYn, String offrDtEsYn, String offrAgOpYn, String offrDtOpYn, String tmRcvYn, String smsRcvYn, String lgrpCustName, String lgrpCustCi, String pubSeq,	String enUserCi) {
        try {
            try {
                String responseStr = null;


                final Map<String, String> map = new LinkedHashMap <String, String>();

                // No timestamp is added here. Three CI values (mbrCi, lgrpCstCi and enUserCi) are
                // sent as separate keys, each from its own parameter.
                map.put("cshbCrdno", zalbenixCardNo);           // 캐시비카드 번호
                map.put("emcoId", emcoId);                     // 사용자 Id
                map.put("mbrNm",  memberName);                 // 회원이름
                map.put("mbrCi", memberCi);                    // 회원 CI
                map.put("mbrBrthMd", memberBirthDate);         // 사용자 생년 월일
                map.put("mbrGndr", memberGender);              // 사용자구분(M/F)
                map.put("custNatforDvCd", custNatforDvCd);     // 고객 내외국인 구분코드

                map.put("ltmbsCrdno", ltmbsCardNo);            // Point 카드번호
                map.put("ltmbsCvcVl", ltmbsCvcValue);          // Point 카드 CVC 값
                map.put("ltmbsVldPrid", ltmbsValidPeriod);     // Point 카드 유효기간

                map.put("cltUseAgEsYn", cltUseAgEsYn);         // 필수 동의여부(나이) "Y" or "N"
                map.put("cltUseDtEsYn", cltUseDtEsYn);         // 필수 동의여부(생년월일) "Y" or "N"
                map.put("cltUseAgOpYn", cltUseAgOpYn);         // 선택 동의여부(나이) "Y" or "N"
                map.put("cltUseDtOpYn", cltUseDtOpYn);         // 선택 동의여부(생년월일) "Y" or "N"

                map.put("offrAgEsYn", offrAgEsYn);             // 필수 광고 수신동의 여부(나이) "Y" or "N"
                map.put("offrDtEsYn", offrDtEsYn);             // 필수 광고 수신동의 여부 (생년월일) "Y" or "N"
                map.put("offrAgOpYn", offrAgOpYn);             // 선택 광고 수신동 의 여부 (나이) "Y" or "N"
                map.put("offrDtOpYn", offrDtOpYn);             // 선택 광고 수신동 의 여부 (생년월일) "Y" or "N"

                map.put("tmRcvYn", tmRcvYn);                   // 텔레마케팅 수신 동의 여부
                map.put("smsRcvYn", smsRcvYn);                 // 문자 수신 여부

                map.put("lgrpCstNm", lgrpCustName);            // 고객 성명
                map.put("lgrpCstCi", lgrpCustCi);              // 고객 CI

                map.put("pubSeq", pubSeq);                     // 오픈뱅크 순번
                map.put("enUserCi", enUserCi);                 // 고객 CI

                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0440", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                if(!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }

                // The reply data is never read here. On success the caller always gets a new,
                // empty JSONObject.
                JSONObject obj = new JSONObject();

                return obj;
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99007, Constant.ERROR_CBAPP_99007_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }

    /**
     * This follows the same flow as getRegisterLTMSInZalbenix but uses inf-hce-05-0430 and adds an
     * ltmbsExpy field. Both methods report ERROR_CBAPP_99008 from the generic branch.
     */
    @Deprecated
    public JSONObject setRegisterLTMS(String zalbenixCardNo, String ltmbsCardNo, String ltmbsCvcValue, String ltmbsExpiry) {
        try {
            try {
                String responseStr = null;

                final Map<String, String> map = new LinkedHashMap <String, String>();
                map.put("cshbCrdno", zalbenixCardNo);
                map.put("ltmbsCrdno", ltmbsCardNo);
                map.put("ltmbsCvcVl", ltmbsCvcValue);
                map.put("ltmbsExpy", ltmbsExpiry);

                responseStr = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0430", map);

                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(responseStr);

                if(!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }

                JSONObject obj = new JSONObject(zalbenixResponse.getResponseData());

                return obj;
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99008, Constant.ERROR_CBAPP_99008_MSG);
            }
        } catch (Throwable thrown) {
            // checked exceptions pass through without being declared
            throw rethrow$(thrown);
        }
    }

}
