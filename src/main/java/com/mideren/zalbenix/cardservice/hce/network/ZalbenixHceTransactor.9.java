package com.mideren.zalbenix.cardservice.hce.network;
import com.mideren.zalbenix.cardservice.hce.ZalbenixException;
import com.mideren.zalbenix.cardservice.hce.NetworkException;
import com.mideren.zalbenix.cardservice.hce.common.Common;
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
 * Builds and posts the HCE charge, point and coupon messages. Every public method follows the same
 * steps. It stamps the request time, fills an ordered field map, posts it under a fixed
 * transaction number, requires response code "0000000000", then parses the response data as a JSON
 * object.
 */
public class ZalbenixHceTransactor {

    /**
     * SimpleDateFormat keeps mutable state while formatting, and this one instance serves every
     * call, so one transactor should not be driven from several threads at once. The pattern
     * always gives 14 digits: four for the year, then two each for month, day, hour (00–23),
     * minute and second.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);


    /**
     * @함수 설명 : 충전 시작 처리
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param chargeRqstAmt           충전요청금액
     * @param chargeFeeAmt            충전수수료
     * @param chargeSttAmt            충전결제금액
     * @param trBfBam                 거래전금액
     * @param mchtNo                  제휴사 가맹점번호
     * @param mobChargTrKndCd         충전전문구분코드
     * @param stcoKeyVl               저장토큰키값
     */
    public JSONObject setChargeWithPayLetter1(String cardNo,
                                              String chargeRqstAmt,
                                              String chargeFeeAmt,
                                              String chargeSttAmt,
                                              String trBfBam,
                                              String mchtNo,
                                              String mobChargTrKndCd,
                                              String stcoKeyVl) {
        try {
            // Each method posts under its own fixed transaction number, which must stay paired
            // with exactly the field set built below.
            String transactNumber = "inf-hce-01-0230";

            //전문 공통부분 만들기
            String transactDatetime = mFormatter.format(new Date());

            //전문
            Map<String, String> params = new LinkedHashMap<String, String>();
            //공통부분
            params.put("cshbCrdno"      , cardNo);
            params.put("trRqstDtti"     , transactDatetime);
            params.put("chargRqstAmt"   , chargeRqstAmt);
            params.put("chargFeeAmt"    , chargeFeeAmt);
            params.put("chargSttAmt"    , chargeSttAmt);
            params.put("trBfBam"        , trBfBam);
            // Payment method code and affiliate number come from Common here, not from the caller.
            // setChargePaymentWithBanking takes both as arguments instead.
            params.put("mobSttMeanCd"   , Common.PAY_METHOD_CODE);
            params.put("etrChnlMchtNo"  , Common.AFFILIATES_KEY);
            params.put("mchtNo"         , mchtNo);
            params.put("mobChargTrKndCd", mobChargTrKndCd);
            // Card kind is always "0" for this message. setChargeCardWithSettle1 posts the same
            // field list under another transaction number but lets the caller choose crdKnd.
            params.put("crdKnd"         , "0");
            params.put("stcoKeyVl"      , stcoKeyVl);

            String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
            ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

            // Only the exact ten-zero code counts as success. Any other code throws
            // ZalbenixException carrying the server's code and message, and no data is parsed. If
            // getResponseCode() returns null, the equals call throws a NullPointerException here
            // instead.
            if(!responseZalbenix.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
            }

            // The response data must be the text of a JSON object. An array, plain text or null
            // makes the JSONObject constructor throw. This method has no inner catch, so that
            // exception goes straight to rethrow$ without being mapped to an ERROR_CBAPP code.
            return new JSONObject(responseZalbenix.getResponseData());
        } catch (Throwable thrown) {
            // The method declares no throws clause. Every Throwable from the body, including the
            // ZalbenixException for a bad response code, passes through rethrow$.
            throw rethrow$(thrown);
        }
    }


    /**
     * @함수 설명 : 충전 승인 처리
     * @param cardNo                     현재 발송하고자 하는 단말기의 가상번호
     * @param chargMobTrNo               충전모바일거래번호
     * @param chargRqstAmt               충전요청금액
     * @param chargFeeAmt                충전수수료
     * @param chargSttAmt                충전결제금액
     * @param trBfBam                    거래전금액
     * @param cmprgMchtId                복합S/S가맹점ID
     * @param cmprgSrvcId                복합S/S서비스ID
     * @param cmprgRspCd                 복합S/S응답코드
     * @param cmprgRspMsg                복합S/S응답메시지
     * @param cmprgOrdrNo                복합S/S주문번호
     * @param cmprgTrAprno               복합S/S거래승인번호
     * @param autoSttCtfctKeyVl          자동결제인증키값
     * @param mchtNo                     가맹점번호
     * @param stcoKeyVl                  저장토큰키값
     * @param mobChargTrKndCd            충전전문구분코드
     * @param autoChargAmt               자동충전금액
     * @param autoChargStgupAmt          자동충전설정금액
     * @param smpSttUseYn                간편결제사용여부
     * @param mobSttMeanCd               모바일결제수단코드
     * @param etrChnlMchtNo              대외채널가맹점번호
     * @param kypdEncYn                  키패드암호화여부
     * @param chargPswd                  충전비밀번호
     */
    public JSONObject setChargeWithPayLetter2(String cardNo,
                                              String chargMobTrNo,
                                              int chargRqstAmt,
                                              int chargFeeAmt,
                                              int chargSttAmt,
                                              String trBfBam,
                                              String cmprgMchtId,
                                              String cmprgSrvcId,
                                              String cmprgRspCd,
                                              String cmprgRspMsg,
                                              String cmprgOrdrNo,
                                              String cmprgTrAprno,
                                              String autoSttCtfctKeyVl,
                                              String mchtNo,
                                              String stcoKeyVl,
                                              String mobChargTrKndCd,
                                              String autoChargAmt,
                                              String autoChargStgupAmt,
                                              String smpSttUseYn,
                                              String mobSttMeanCd,
                                              String etrChnlMchtNo,
                                              String cdata,
                                              String kypdEncYn,
                                              String chargPswd) {
        try {
            String transactNumber = "inf-hce-01-0231";

            try {
                //NetworkException catch 절 컴파일용
                if (false) {
                    // This branch never executes. If NetworkException is a checked exception,
                    // deleting these lines also means deleting the NetworkException catch below,
                    // or the file no longer compiles.
                    throw (NetworkException) null;
                }
                //전문 공통부분 만들기
                String transactDatetime = mFormatter.format(new Date());

                //전문
                Map<String, String> params = new LinkedHashMap<String, String>();
                //공통부분
                params.put("cshbCrdno"     , cardNo);
                params.put("trRqstDtti"    , transactDatetime);
                //전문
                params.put("chargMobTrNo"  , chargMobTrNo);
                // The int amounts become plain decimal text with no padding or grouping: 10000
                // becomes "10000". In the first pay-letter step the same three amounts arrive as
                // strings and go out as given.
                params.put("chargRqstAmt"  , String.valueOf(chargRqstAmt));
                params.put("chargFeeAmt"   , String.valueOf(chargFeeAmt));
                params.put("chargSttAmt"   , String.valueOf(chargSttAmt));
                params.put("trBfBam"       , trBfBam);
                params.put("cmprgMchtId"   , cmprgMchtId);
                params.put("cmprgSrvcId"   , cmprgSrvcId);
                params.put("cmprgRspCd"    , cmprgRspCd);
                params.put("cmprgRspMsg"   , cmprgRspMsg);
                params.put("cmprgOrdrNo"   , cmprgOrdrNo);
                params.put("cmprgTrAprno"  , cmprgTrAprno);
                params.put("autoSttCtfctKeyVl"  , autoSttCtfctKeyVl);
                params.put("mchtNo"        , mchtNo);
                params.put("stcoKeyVl"     , stcoKeyVl);
                params.put("mobChargTrKndCd", mobChargTrKndCd);
                params.put("autoChargAmt"  , autoChargAmt);             //자동충전금액
                params.put("autoChargStgupAmt"  , autoChargStgupAmt);   //자동충전설정금액
                params.put("smpSttUseYn"   , smpSttUseYn);
                params.put("mobSttMeanCd"  , mobSttMeanCd);
                params.put("etrChnlMchtNo" , etrChnlMchtNo);
                params.put("kypdEncYn"     , kypdEncYn);
                // The keypad-encryption flag and the charge password are put into the map exactly
                // as received. Nothing here encodes them.
                params.put("chargPswd"     , chargPswd);

                String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
                ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

                if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
                }

                return new JSONObject(responseZalbenix.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                // Any other Exception is wrapped here, such as a parse failure or a
                // NullPointerException from a null response code. The wrapper is a
                // ZalbenixException built from ERROR_API joined with what Utility.addExcetionLog
                // returns for e, plus ERROR_CBAPP_01060. Throwables that are not Exceptions skip
                // this and reach the outer catch.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01060, Constant.ERROR_CBAPP_01060_MSG);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * @함수 설명 : 체크카드 충전 신규승인 처리
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param chargeRqstAmt           충전요청금액
     * @param chargeFeeAmt            충전수수료
     * @param chargeSttAmt            충전결제금액
     * @param trBfBam                 거래전금액
     * @param mchtNo                  제휴사 가맹점번호
     * @param mobChargTrKndCd         충전전문구분코드
     * @param stcoKeyVl               저장토큰키값
     * @param crdKnd                  카드종류
     */
    public JSONObject setChargeCardWithSettle1(String cardNo,
                                              String chargeRqstAmt,
                                              String chargeFeeAmt,
                                              String chargeSttAmt,
                                              String trBfBam,
                                              String mchtNo,
                                              String mobChargTrKndCd,
                                              String stcoKeyVl,
                                              String crdKnd) {
        try {
            // Same field list as setChargeWithPayLetter1, except that crdKnd comes from the caller
            // instead of being fixed at "0".
            String transactNumber ="inf-hce-01-0229";

            //전문 공통부분 만들기
            String transactDatetime = mFormatter.format(new Date());

            //전문
            Map<String, String> params = new LinkedHashMap<String, String>();
            //공통부분
            params.put("cshbCrdno", cardNo);
            params.put("trRqstDtti", transactDatetime);
            params.put("chargRqstAmt", chargeRqstAmt);
            params.put("chargFeeAmt", chargeFeeAmt);
            params.put("chargSttAmt", chargeSttAmt);
            params.put("trBfBam", trBfBam);
            params.put("mobSttMeanCd", Common.PAY_METHOD_CODE);
            params.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
            params.put("mchtNo", mchtNo);
            params.put("mobChargTrKndCd", mobChargTrKndCd);
            params.put("crdKnd", crdKnd);
            params.put("stcoKeyVl", stcoKeyVl);

            //전문 전송
            String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
            ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

            if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
            }

            return new JSONObject(responseZalbenix.getResponseData());
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * @함수 설명 : 체크카드 충전 승인 처리
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param chargeRqstAmt           충전요청금액
     * @param chargFeeAmt             충전수수료
     * @param chargeSttAmt            충전결제금액
     * @param trBfBam                 거래전금액
     * @param mobSttMeanCd            모바일결제수단코드
     * @param mchtNo                  가맹점번호
     * @param chargMobTrNo            충전모바일거래번호
     */
    public JSONObject setChargeCardWithSettle2(String cardNo,
                                               int chargeRqstAmt,
                                               int chargFeeAmt,
                                               String chargeSttAmt,
                                               String trBfBam,
                                               String mobSttMeanCd,
                                               String mchtNo,
                                               String chargMobTrNo) {
        // Short form for callers with no gift data: it passes null for giftYn, rcvCelno, rcvNm and
        // giftMsg. Those nulls reach the map only when the affiliate key matches the gift
        // condition below.
        return  setChargeCardWithSettle2(cardNo, chargeRqstAmt, chargFeeAmt, chargeSttAmt, trBfBam, mobSttMeanCd, mchtNo, chargMobTrNo, null, null, null, null);
    }

    /**
     * @함수 설명 : 체크카드 충전 승인 처리
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param chargeRqstAmt           충전요청금액
     * @param chargFeeAmt             충전수수료
     * @param chargeSttAmt            충전결제금액
     * @param trBfBam                 거래전금액
     * @param mobSttMeanCd            모바일결제수단코드
     * @param mchtNo                  가맹점번호
     * @param chargMobTrNo            충전모바일거래번호
     * @param giftYn                  선물여부
     * @param rcvCelno                받는분전화번호
     * @param rcvNm                   받는분성명
     * @param giftMsg                 선물메시지
     */
    public JSONObject setChargeCardWithSettle2(String cardNo,
                                               int chargeRqstAmt,
                                               int chargFeeAmt,
                                               String chargeSttAmt,
                                               String trBfBam,
                                               String mobSttMeanCd,
                                               String mchtNo,
                                               String chargMobTrNo,
                                               String giftYn,
                                               String rcvCelno,
                                               String rcvNm,
                                               String giftMsg) {
        try {
            // Same transaction number and core fields as setChargePhoneWithSettle2. This one can
            // add the gift fields and has no inner catch, so unexpected exceptions are not mapped
            // to ERROR_CBAPP_01060.
            String transactNumber = "inf-hce-01-0299";

            //전문 공통부분 만들기
            String transactDatetime = mFormatter.format(new Date());

            //전문
            Map<String, String> params = new LinkedHashMap<String, String>();
            //공통부분
            params.put("cshbCrdno", cardNo);
            params.put("trRqstDtti", transactDatetime);
            // chargRqstAmt and chargFeeAmt arrive as int and go out as decimal text. chargSttAmt
            // arrives as a string and is sent in whatever form the caller formatted it.
            params.put("chargRqstAmt", String.valueOf(chargeRqstAmt));
            params.put("chargFeeAmt", String.valueOf(chargFeeAmt));
            params.put("chargSttAmt", chargeSttAmt);
            params.put("trBfBam", trBfBam);
            params.put("mobSttMeanCd", mobSttMeanCd);
            params.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
            params.put("mchtNo", mchtNo);
            params.put("chargMobTrNo", chargMobTrNo);
            // The kind code is fixed at "00" for this approval message. Here the caller cannot
            // choose it, unlike the first-step methods.
            params.put("mobChargTrKndCd", "00");

            //선물 정보는 이 제휴사 키일 때만 전송
            if ("1022360455".equals(Common.AFFILIATES_KEY)) {

                // When the key does not match, these four fields are left out of the map entirely
                // rather than sent empty. The message then ends at mobChargTrKndCd.
                params.put("giftYn", giftYn);
                params.put("rcvCelno", rcvCelno);
                params.put("rcvNm", rcvNm);
                params.put("giftMsg", giftMsg);
            }

            String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
            ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

            if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
            }

            return new JSONObject(responseZalbenix.getResponseData());
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * @함수 설명 : 휴대폰 충전 신규승인 처리
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param chargeRqstAmt           충전요청금액
     * @param chargeFeeAmt            충전수수료
     * @param chargeSttAmt            충전결제금액
     * @param trBfBam                 거래전금액
     * @param mchtNo                  제휴사 가맹점번호
     * @param mobChargTrKndCd         충전전문구분코드
     * @param stcoKeyVl               저장토큰키값
     */
    public JSONObject setChargePhoneWithSettle1(String cardNo,
                                               String chargeRqstAmt,
                                               String chargeFeeAmt,
                                               String chargeSttAmt,
                                               String trBfBam,
                                               String mchtNo,
                                               String mobChargTrKndCd,
                                               String stcoKeyVl) {
        try {
            // Phone charge first step. Unlike the pay-letter and card first steps, it sends no
            // crdKnd field at all.
            String transactNumber ="inf-hce-01-0234";

            //전문 공통부분 만들기
            String transactDatetime = mFormatter.format(new Date());

            //전문
            Map<String, String> params = new LinkedHashMap<String, String>();
            //공통부분
            params.put("cshbCrdno"      , cardNo);
            params.put("trRqstDtti"     , transactDatetime);
            //휴대폰 충전 용
            params.put("chargRqstAmt"   , chargeRqstAmt);
            params.put("chargFeeAmt"    , chargeFeeAmt);
            params.put("chargSttAmt"    , chargeSttAmt);
            params.put("trBfBam"        , trBfBam);
            params.put("mobSttMeanCd"   , Common.PAY_METHOD_CODE);
            params.put("etrChnlMchtNo"  , Common.AFFILIATES_KEY);
            params.put("mchtNo"         , mchtNo);
            params.put("mobChargTrKndCd", mobChargTrKndCd);
            params.put("stcoKeyVl"      , stcoKeyVl);

            String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
            ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

            if(!responseZalbenix.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
            }

            return new JSONObject(responseZalbenix.getResponseData());
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * @함수 설명 : 휴대폰 충전 승인 처리
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param chargeRqstAmt           충전요청금액
     * @param chargFeeAmt             충전수수료
     * @param chargeSttAmt            충전결제금액
     * @param trBfBam                 거래전금액
     * @param mobSttMeanCd            모바일결제수단코드
     * @param mchtNo                  제휴사 가맹점번호
     * @param chargMobTrNo            충전모바일거래번호
     */
    public JSONObject setChargePhoneWithSettle2(String cardNo,
                                                int chargeRqstAmt,
                                                int chargFeeAmt,
                                                String chargeSttAmt,
                                                String trBfBam,
                                                String mobSttMeanCd,
                                                String mchtNo,
                                                String chargMobTrNo) {
        try {
            // Same number, fields and fixed "00" kind code as the card approval without gift data.
            // The difference is that here any exception other than a network or server one becomes
            // ERROR_CBAPP_01060.
            String transactNumber ="inf-hce-01-0299";

            try {
                //NetworkException catch 절 컴파일용
                if (false) {
                    throw (NetworkException) null;
                }

                //전문 공통부분 만들기
                String transactDatetime = mFormatter.format(new Date());

                //전문
                Map<String, String> params = new LinkedHashMap<String, String>();
                //공통부분
                params.put("cshbCrdno", cardNo);
                params.put("trRqstDtti", transactDatetime);
                params.put("chargRqstAmt", String.valueOf(chargeRqstAmt));
                params.put("chargFeeAmt", String.valueOf(chargFeeAmt));
                params.put("chargSttAmt", chargeSttAmt);
                params.put("trBfBam", trBfBam);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
                params.put("mchtNo", mchtNo);
                params.put("chargMobTrNo", chargMobTrNo);
                params.put("mobChargTrKndCd", "00");

                String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
                ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

                if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
                }

                return new JSONObject(responseZalbenix.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01060, Constant.ERROR_CBAPP_01060_MSG);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * @함수 설명 : 충전 미수신 거래 상태값 처리
     * @param cardNo                     현재 발송하고자 하는 단말기의 가상번호
     * @param chargeRqstAmt              충전요청금액
     * @param chargFeeAmt                충전수수료
     * @param chargeSttAmt               충전결제금액
     * @param mileageBfAmt               마일리지전금액
     * @param mileageAmt                 마일리지금액
     * @param mileageAfAmt               마일리지후금액
     * @param trBfBam                    거래전금액
     * @param mobSttMeanCd               모바일결제수단코드
     * @param chargMobTrNo               충전모바일거래번호
     * @param mobTrStsCd                 모바일거래상태코드
     * @param ctfctTyp                   인증서종류
     * @param ctfctNoEnc                 인증서번호암호화문자열
     * @param ortrId                     원거래ID
     * @param etrChnlMchtNo              대외채널가맹점번호
     * @param frgGprtpCd                 외국인여권구분코드
     */
    public JSONObject requestUpdateChargeState(String cardNo,
                                               String chargMobTrNo,
                                               String mobTrStsCd,
                                               String chargeRqstAmt,
                                               String chargFeeAmt,
                                               String chargeSttAmt,
                                               String mileageBfAmt,
                                               String mileageAmt,
                                               String mileageAfAmt,
                                               String trBfBam,
                                               String mobSttMeanCd,
                                               String ctfctTyp,
                                               String ctfctNoEnc,
                                               String ortrId,
                                               String etrChnlMchtNo,
                                               String frgGprtpCd) {
        try {
            String transactNumber ="inf-hce-01-0221";

            try {
                //NetworkException catch 절 컴파일용
                if (false) {
                    throw (NetworkException) null;
                }
                //전문 공통부분 만들기
                String transactDatetime = mFormatter.format(new Date());

                //전문
                Map<String, String> params = new LinkedHashMap<String, String>();
                //공통부분
                params.put("cshbCrdno", cardNo);
                // Here chargMobTrNo is put before trRqstDtti. So this message starts with the card
                // number, the mobile transaction number, then the request time, an order the other
                // messages do not share.
                params.put("chargMobTrNo", chargMobTrNo);
                params.put("trRqstDtti", transactDatetime);
                //충전 미수신 상태 처리 데이터들
                params.put("mobTrStsCd", mobTrStsCd);
                // All amounts go through as strings, including mileage before, amount and after.
                // Nothing here computes them or checks them against one another.
                params.put("chargRqstAmt", chargeRqstAmt);
                params.put("chargFeeAmt", chargFeeAmt);
                params.put("chargSttAmt", chargeSttAmt);
                params.put("mileageBfAmt", mileageBfAmt);
                params.put("mileageAmt", mileageAmt);
                params.put("mileageAfAmt", mileageAfAmt);
                params.put("trBfBam", trBfBam);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("ctfctTyp", ctfctTyp);
                params.put("ctfctNoEnc", ctfctNoEnc);
                params.put("ortrId", ortrId);
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("frgGprtpCd", frgGprtpCd);

                String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
                ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

                if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
                }

                return new JSONObject(responseZalbenix.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01060, Constant.ERROR_CBAPP_01060_MSG);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * @함수 설명 : 결제 충전 처리
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param chargeRqstAmt           충전요청금액
     * @param chargeFeeAmt            충전수수료
     * @param chargeSttAmt            충전결제금액
     * @param trBfBam                 거래전금액
     * @param mobSttMeanCd            모바일결제수단코드
     * @param etrChnlMchtNo           대외채널가맹점번호
     * @param mchtNo                  가맹점번호
     * @param mobChargTrKndCd         모바일충전거래종류코드
     * @param sttRfrVl1               결제참조값1
     * @param sttRfrVl2               결제참조값2
     * @param sttRfrVl3               결제참조값3
     * @param sttRfrVl4               결제참조값4
     * @param sttRfrVl5               결제참조값5
     */
    public JSONObject setChargePaymentWithBanking(String cardNo,
                                               String chargeRqstAmt,
                                               String chargeFeeAmt,
                                               String chargeSttAmt,
                                               String trBfBam,
                                               String mobSttMeanCd,
                                               String etrChnlMchtNo,
                                               String mchtNo,
                                               String mobChargTrKndCd,
                                               String sttRfrVl1,
                                               String sttRfrVl2,
                                               String sttRfrVl3,
                                               String sttRfrVl4,
                                               String sttRfrVl5) {
        try {
            // Payment method code and affiliate number come from the caller here, not from Common.
            String transactNumber ="inf-hce-01-0212";

            try {
                //NetworkException catch 절 컴파일용
                if (false) {
                    throw (NetworkException) null;
                }
                //전문 공통부분 만들기
                String transactDatetime = mFormatter.format(new Date());

                //전문
                Map<String, String> params = new LinkedHashMap<String, String>();
                //공통부분
                params.put("cshbCrdno", cardNo);
                params.put("trRqstDtti", transactDatetime);
                //충전 데이터
                params.put("chargRqstAmt", chargeRqstAmt);
                params.put("chargFeeAmt", chargeFeeAmt);
                params.put("chargSttAmt", chargeSttAmt);
                params.put("trBfBam", trBfBam);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("mchtNo", mchtNo);
                params.put("mobChargTrKndCd", mobChargTrKndCd);
                params.put("sttRfrVl1", sttRfrVl1);
                params.put("sttRfrVl2", sttRfrVl2);
                params.put("sttRfrVl3", sttRfrVl3);
                params.put("sttRfrVl4", sttRfrVl4);
                params.put("sttRfrVl5", sttRfrVl5);

                //전송 후 결과값 받기
                String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
                ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

                if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
                }

                // The not-enough-balance flag is cleared only after the server reports success,
                // but before the data is parsed. A success response whose data fails to parse
                // therefore leaves the flag cleared while the call still throws.
                TLTransHce.INSTANCE.setNotEnoughBalance(false);

                //데이터 반환
                return new JSONObject(responseZalbenix.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                // Unexpected failures for this message, parse errors included, map to
                // ERROR_CBAPP_01076.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01076, Constant.ERROR_CBAPP_01076_MSG);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * @함수 설명 : 쿠폰사용 충전 처리
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param mobSttMeanCd            모바일결제수단코드
     * @param etrChnlMchtNo           대외채널가맹점번호
     * @param mchtNo                  가맹점번호
     * @param mobChargTrKndCd         모바일충전거래종류코드
     * @param trBfBam                 거래전금액
     * @param chargCponId             충전쿠폰ID
     * @param cponTrseq               쿠폰거래일련번호
     */
    public JSONObject setChargePaymentCoupon(String cardNo,
                                                  String mobSttMeanCd,
                                                  String etrChnlMchtNo,
                                                  String mchtNo,
                                                  String mobChargTrKndCd,
                                                  String trBfBam,
                                                  String chargCponId,
                                                  String cponTrseq) {
        try {
            // This message carries no request, fee or payment amounts. The coupon ID and coupon
            // sequence number are sent along with the balance before the transaction.
            String transactNumber ="inf-hce-01-0211";

            try {
                //NetworkException catch 절 컴파일용
                if (false) {
                    throw (NetworkException) null;
                }
                //전문 공통부분 만들기
                String transactDatetime = mFormatter.format(new Date());

                //전문
                Map<String, String> params = new LinkedHashMap<String, String>();
                //공통부분
                params.put("cshbCrdno", cardNo);
                params.put("trRqstDtti", transactDatetime);
                //충전 데이터
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("mchtNo", mchtNo);
                params.put("mobChargTrKndCd", mobChargTrKndCd);
                params.put("trBfBam", trBfBam);
                params.put("chargCponId", chargCponId);
                params.put("cponTrseq", cponTrseq);

                //전송 후 결과값 받기
                String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
                ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

                if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
                }

                TLTransHce.INSTANCE.setNotEnoughBalance(false);

                //데이터 반환
                return new JSONObject(responseZalbenix.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                // Unexpected failures for the coupon charge map to ERROR_CBAPP_01037.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01037, Constant.ERROR_CBAPP_01037_MSG);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * @함수 설명 : OCB포인트 조회
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param mobSttMeanCd            모바일결제수단코드
     * @param mchtNo                  가맹점번호
     * @param trCtfctId               거래인증ID
     * @param ctfctPswd               인증비밀번호
     */
    public JSONObject getOCBPointInZalbenix(String cardNo,
                                           String mobSttMeanCd,
                                           String mchtNo,
                                           String trCtfctId,
                                           String ctfctPswd) {
        try {
            // A lookup, yet on success it clears the not-enough-balance flag exactly as the charge
            // messages do. trCtfctId and ctfctPswd go out as received.
            String transactNumber ="inf-hce-01-0216";

            try {
                //NetworkException catch 절 컴파일용
                if (false) {
                    throw (NetworkException) null;
                }
                //전문 공통부분 만들기
                String transactDatetime = mFormatter.format(new Date());

                //전문
                Map<String, String> params = new LinkedHashMap<String, String>();
                //공통부분
                params.put("cshbCrdno", cardNo);
                params.put("trRqstDtti", transactDatetime);
                //충전 데이터
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("mchtNo", mchtNo);
                params.put("trCtfctId", trCtfctId);
                params.put("ctfctPswd", ctfctPswd);

                //전송 후 결과값 받기
                String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
                ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

                if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
                }

                TLTransHce.INSTANCE.setNotEnoughBalance(false);

                //데이터 반환
                return new JSONObject(responseZalbenix.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                // Unexpected failures for the point lookup map to ERROR_CBAPP_01061.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01061, Constant.ERROR_CBAPP_01061_MSG);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * @함수 설명 : OCB포인트 차감결제. 캐시비 충전을 통해 결제
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param chargeRqstAmt           충전요청금액
     * @param chargFeeAmt             충전수수료
     * @param chargeSttAmt            충전결제금액
     * @param trBfBam                 거래전금액
     * @param mobSttMeanCd            모바일결제수단코드
     * @param etrChnlMchtNo           대외채널가맹점번호
     * @param mchtNo                  가맹점번호
     * @param mobChargTrKndCd         모바일충전거래종류코드
     * @param trCtfctId               거래인증ID
     * @param ctfctKeyVl              인증키값
     * @param mchtOrdrNo              가맹점주문번호
     * @param trDtti                  거래일시
     * @param ordrNo                  주문번호
     * @param cdata                   임의데이터
     */
    public JSONObject setChargePointPaymentOCBToCBInZalbenix(String cardNo,
                                           String chargeRqstAmt,
                                           String chargFeeAmt,
                                           String chargeSttAmt,
                                           String trBfBam,
                                           String mobSttMeanCd,
                                           String etrChnlMchtNo,
                                           String mchtNo,
                                           String mobChargTrKndCd,
                                           String trCtfctId,
                                           String ctfctKeyVl,
                                           String mchtOrdrNo,
                                           String trDtti,
                                           String ordrNo,
                                           String cdata) {
        try {
            // Shares its transaction number with setChargePaymentWithPoint. This variant adds
            // trDtti and ordrNo and has no sttRfrVl1 or auto-charge fields.
            String transactNumber ="inf-hce-01-0207";

            try {
                //NetworkException catch 절 컴파일용
                if (false) {
                    throw (NetworkException) null;
                }
                //전문 공통부분 만들기
                String transactDatetime = mFormatter.format(new Date());

                //전문
                Map<String, String> params = new LinkedHashMap<String, String>();
                //공통부분
                params.put("cshbCrdno", cardNo);
                params.put("trRqstDtti", transactDatetime);
                //충전 데이터
                params.put("chargRqstAmt", chargeRqstAmt);
                params.put("chargFeeAmt", chargFeeAmt);
                params.put("chargSttAmt", chargeSttAmt);
                params.put("trBfBam", trBfBam);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("mchtNo", mchtNo);
                params.put("mobChargTrKndCd", mobChargTrKndCd);
                params.put("trCtfctId", trCtfctId);
                params.put("ctfctKeyVl", ctfctKeyVl);
                params.put("mchtOrdrNo", mchtOrdrNo);
                params.put("trDtti", trDtti);
                params.put("ordrNo", ordrNo);
                params.put("cdata", cdata);

                //전송 후 결과값 받기
                String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
                ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

                if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
                }

                TLTransHce.INSTANCE.setNotEnoughBalance(false);

                //데이터 반환
                return new JSONObject(responseZalbenix.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                // Unexpected failures for this point payment map to ERROR_CBAPP_01020, not the
                // ERROR_CBAPP_01081 used by the other method on the same number.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01020, Constant.ERROR_CBAPP_01020_MSG);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * @함수 설명 : 포인트 결제
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param chargeRqstAmt           충전요청금액
     * @param chargFeeAmt             충전수수료
     * @param chargeSttAmt            충전결제금액
     * @param trBfBam                 거래전금액
     * @param mobSttMeanCd            모바일결제수단코드
     * @param etrChnlMchtNo           대외채널가맹점번호
     * @param mchtNo                  가맹점번호
     * @param mobChargTrKndCd         모바일충전거래종류코드
     * @param autoChargStgupYn        자동충전설정여부
     * @param autoChargAmt            자동충전금액
     * @param autoChargDlmAmt         자동충전건단위금액
     * @param autoChargFeeInf         자동충전수수료정보
     * @param ctfctKeyVl              인증키값
     * @param trCtfctId               거래인증ID
     * @param mchtOrdrNo              가맹점주문번호
     * @param cdata                   임의데이터
     * @param sttRfrVl1               결제참조값1
     */
    public JSONObject setChargePaymentWithPoint(String cardNo,
                                                String chargeRqstAmt,
                                                String chargFeeAmt,
                                                String chargeSttAmt,
                                                String trBfBam,
                                                String mobSttMeanCd,
                                                String etrChnlMchtNo,
                                                String mchtNo,
                                                String mobChargTrKndCd,
                                                String autoChargStgupYn,
                                                String autoChargAmt,
                                                String autoChargDlmAmt,
                                                String autoChargFeeInf,
                                                String ctfctKeyVl,
                                                String trCtfctId,
                                                String mchtOrdrNo,
                                                String cdata,
                                                String sttRfrVl1) {
        try {
            // Same transaction number as setChargePointPaymentOCBToCBInZalbenix. Here sttRfrVl1 and
            // the four auto-charge fields are appended last, after cdata.
            String transactNumber ="inf-hce-01-0207";

            try {
                //NetworkException catch 절 컴파일용
                if (false) {
                    throw (NetworkException) null;
                }
                //전문 공통부분 만들기
                String transactDatetime = mFormatter.format(new Date());

                //전문
                Map<String, String> params = new LinkedHashMap<String, String>();
                //공통부분
                params.put("cshbCrdno", cardNo);
                params.put("trRqstDtti", transactDatetime);
                //충전 데이터
                params.put("chargRqstAmt", chargeRqstAmt);
                params.put("chargFeeAmt", chargFeeAmt);
                params.put("chargSttAmt", chargeSttAmt);
                params.put("trBfBam", trBfBam);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("mchtNo", mchtNo);
                params.put("mobChargTrKndCd", mobChargTrKndCd);
                params.put("ctfctKeyVl", ctfctKeyVl);
                params.put("trCtfctId", trCtfctId);
                params.put("mchtOrdrNo", mchtOrdrNo);
                params.put("cdata", cdata);
                params.put("sttRfrVl1", sttRfrVl1);
                params.put("autoChargStgupYn", autoChargStgupYn);
                params.put("autoChargAmt", autoChargAmt);
                params.put("autoChargDlmAmt", autoChargDlmAmt);
                params.put("autoChargFeeInf", autoChargFeeInf);

                //전송 후 결과값 받기
                String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
                ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

                if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                    // Only this method prefers the response data over the response message for the
                    // exception text. When getResponseData() is non-null it becomes the message;
                    // otherwise getResponseMsg() is used.
                    throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseData() == null ? responseZalbenix.getResponseMsg() : responseZalbenix.getResponseData());
                }

                TLTransHce.INSTANCE.setNotEnoughBalance(false);

                //데이터 반환
                return new JSONObject(responseZalbenix.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01081, Constant.ERROR_CBAPP_01081_MSG);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * @함수 설명 : 롯데멤버스 포인트 조회
     * @param cardNo                  현재 발송하고자 하는 단말기의 가상번호
     * @param ltmbsCrdno              롯데멤버스카드번호
     */
    public JSONObject getLotteMembersPointInZalbenix(String cardNo, String ltmbsCrdno) {
        try {
            // The message holds only the card number and the membership card number. It has no
            // request time, so mFormatter is not used here.
            String transactNumber ="inf-hce-05-0450";

            try {
                //NetworkException catch 절 컴파일용
                if (false) {
                    throw (NetworkException) null;
                }
                //전문
                Map<String, String> params = new LinkedHashMap<String, String>();
                //공통부분
                params.put("cshbCrdno", cardNo);
                params.put("ltmbsCrdno", ltmbsCrdno);

                //전송 후 결과값 받기
                String responseMsg = ZalbenixNetwork.INSTANCE.postMessage(transactNumber, params);
                ZalbenixResponse responseZalbenix = new ZalbenixResponse(responseMsg);

                if (!responseZalbenix.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, responseZalbenix.getResponseCode(), responseZalbenix.getResponseMsg());
                }

                //데이터 반환
                return new JSONObject(responseZalbenix.getResponseData());
            }catch (NetworkException e){
                throw e;
            }catch (ZalbenixException e){
                throw e;
            }catch (Exception e){
                // Unexpected failures for this lookup map to ERROR_CBAPP_99006.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99006, Constant.ERROR_CBAPP_99006_MSG);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
}
