package com.mideren.zalbenix.cardservice.hce.network;
import com.mideren.zalbenix.cardservice.hce.ZalbenixException;
import com.mideren.zalbenix.cardservice.hce.NetworkException;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.data.TLTransHce;
import com.mideren.zalbenix.cardservice.util.AES256Cipher;
import com.mideren.zalbenix.cardservice.util.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import org.json.JSONObject;

/**
 * Sends HCE card requests to the server through ZalbenixNetwork. Each method stamps the request
 * time, builds a form map and posts it to one interface ID. It returns the response data as JSON
 * only when the server accepts the request, and throws ZalbenixException otherwise.
 */
public class ZalbenixHceTransactor {

    /**
     * Produces a 14-digit, 24-hour request timestamp, year first and seconds last. One formatter
     * is shared by every call on this instance, and SimpleDateFormat keeps mutable state, so calls
     * on one instance should not run concurrently.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);

    /**
     * 간편결제 카드 삭제
     * @param cardNo - 칩번호
     * @param etrChnlMchtNo - 업체키
     * @param mchtNo - 가맹점번호
     * @param stcoKeyVl - 가맹점 CI
     * @param allDeleteYn - 마스터발급 삭제시(전체 삭제하지 않음)
     * @param tcrdBam - 잔액(all_delete_yn =  N)
     * @return JSONObject
     */
    public JSONObject getEasyPaymentCardRemove(String cardNo, String etrChnlMchtNo, String mchtNo, String stcoKeyVl, String allDeleteYn, String tcrdBam) {
        // Everything thrown below, including the rethrown NetworkException and ZalbenixException,
        // ends in rethrow$. This is why the method declares no checked exceptions.
        try {
            String trdt = mFormatter.format(new Date());

            try {
                if (false) {
                    throw (NetworkException) null;
                }
                // LinkedHashMap iterates in insertion order, so the fields come out in the order
                // they are put here.
                Map<String, String> params = new LinkedHashMap<>();
                params.put("cshbCrdno",cardNo);             	// 칩번호
                params.put("trRqstDtti",trdt);             	    // 거래일자시간
                params.put("etrChnlMchtNo",etrChnlMchtNo);    	// 업체키
                params.put("mchtNo",mchtNo);	                // 가맹점번호
                params.put("stcoKeyVl",stcoKeyVl);	            // 가맹점 CI
                params.put("allDeleteYn",allDeleteYn);	        // 마스터발급 삭제시(전체 삭제하지 않음)
                params.put("tcrdBam",tcrdBam);	                // 잔액(all_delete_yn =  N)
                // The chip number goes out twice, once as given in cshbCrdno and once encoded by
                // AES256Cipher in encVl.
                params.put("encVl", AES256Cipher.AES_Encode(cardNo));

                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0110", params);
                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(response);

                String rspCd = zalbenixResponse.getResponseCode();
                // The constant is written first, so a null response code does not throw here. A
                // null code falls to the else branch and is reported as a server error with a null
                // code.
                if ("CBMBB32004".equals(rspCd) || "0000000000".equals(rspCd)) {
                    // "CBMBB32004" 응답도 정상으로 처리
                    JSONObject result = new JSONObject(zalbenixResponse.getResponseData());
                    // CBMBB32004 is rewritten to the all-zero success code, so callers cannot tell
                    // it apart from a plain success.
                    result.put("rspCd", "0000000000");
                    return result;
                } else {
                    // Carries the server's own code and message, so the caller sees the server's
                    // reason unchanged.
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                }
            } catch (NetworkException e) {
                // Network and server errors pass through unwrapped. They must stay ahead of the
                // Exception catch, or they would be rewrapped with a generic code.
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // Any other failure gets this method's own code, 01062. A malformed response body
                // makes the JSONObject constructor throw JSONException, which ends up here.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01062, Constant.ERROR_CBAPP_01062_MSG);
            }
        } catch (Throwable undeclared$) {
            // rethrow$ receives every throwable that leaves the block, whether it was wrapped or
            // not.
            throw rethrow$(undeclared$);
        }
    }

    /* 자동충전 및 릴리즈 설정 */
    public JSONObject setAutoChargeRelease(String cardNo, String etrChnlMchtNo, String mobChargTrKndCd, String mchtNo, String stcoKeyVl, String cnctrYn) {
        // Sets or cancels auto-charge and release. cnctrYn is Y to cancel and N to set.
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                String trRqstDtti = mFormatter.format(new Date());

                Map<String, String> params = new LinkedHashMap<>();
                params.put("trRqstDtti",trRqstDtti);         		    // 거래일자시간
                params.put("cshbCrdno",cardNo);             		    // 카드번호
                params.put("mobChargTrKndCd",mobChargTrKndCd);          // 모바일결제종류코드
                params.put("etrChnlMchtNo",etrChnlMchtNo);              // 가맹점(제휴업체)
                params.put("mchtNo",mchtNo);                            // 가맹점번호
                params.put("stcoKeyVl",stcoKeyVl);                      // 업체 가맹점번호
                params.put("cnctrYn",cnctrYn);                          // 해지여부(Y: 해지시, N - 설정시)

                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0107", params);
                ZalbenixResponse result = new ZalbenixResponse(response);

                // Unlike the removal call, this compares on the returned code. A null code raises
                // NullPointerException, which becomes error 01001 instead of a server error.
                if (!result.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
                } else {
                    JSONObject jsonObject = new JSONObject(result.getResponseData());
                    return jsonObject;
                }

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01001, Constant.ERROR_CBAPP_01001_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 따로충전
     * @throws ZalbenixException
     * @throws NetworkException
     */
    public JSONObject setChargeByAutoManaulFill(String cardNo, String chargeAmount, String feeAmount, String settlementAmount,
                                                String beforeChargeAmount, String affiliateKey, String payCode, String merchantCode,
                                                String payPassward, String criteriaCodeWay, String transactionCode, String criteriaKey, String giftNumber) {

        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                String trdt = mFormatter.format(new Date());


                /* 특정 제휴업체의 1022141580 가맹점 결제 시 업체키와 결제수단코드 대체 */
                if ("1022242713".equals(Common.AFFILIATES_KEY) && "1022141580".equals(merchantCode)) {
                    // The argument values are swapped before the map is built, so the substitutes
                    // are what get sent. This applies only when the configured affiliate and this
                    // merchant both match.
                    affiliateKey = "1000103935";
                    payCode = "02";
                }

                // 아래 제휴업체는 고정 업체키와 결제수단코드 59 사용
                if ("1022374862".equals(Common.AFFILIATES_KEY) || "1022478005".equals(Common.AFFILIATES_KEY)
                        || "1022523018".equals(Common.AFFILIATES_KEY) || "1022547901".equals(Common.AFFILIATES_KEY)) {
                    // This block and the one above test different values of Common.AFFILIATES_KEY,
                    // so at most one of them applies. When one does, it overrides whatever the
                    // caller passed.
                    affiliateKey = "1022242713";
                    payCode = "59";
                }


                Map<String, String> params = new LinkedHashMap<>();
                params.put("cshbCrdno",cardNo);                         // 카드번호
                params.put("trRqstDtti",trdt);         		            // 거래일자시간
                params.put("chargRqstAmt",chargeAmount);             	// 요청금액
                params.put("chargFeeAmt",feeAmount);    	            // 수수료금액
                params.put("chargSttAmt",settlementAmount);	            // 결제금액
                params.put("tcrdBam",beforeChargeAmount);	            // 거래전잔액
                params.put("etrChnlMchtNo",affiliateKey);	            // 가맹점(제휴업체)
                params.put("mobSttMeanCd",payCode);	                    // 결제수단코드
                params.put("mchtNo",merchantCode);	                    // 가맹점번호
                params.put("chargPswd",payPassward);		 	        // 충전 암호
                params.put("mobCtfctMeanDvCd",criteriaCodeWay);         // 인증수단구분코드
                params.put("mobChargTrKndCd",transactionCode);	        // 거래 종류 코드
                params.put("ctfctKeyVl",criteriaKey);	                // 인증키값
                params.put("pchsTypCd",giftNumber);	                    // 구매유형 코드
                // The deposit limit is always the constant, never a caller value.
                params.put("dpmtpLimitAmt",String.valueOf(Constant.AF_CHARGE_MAX_BALANCE));	    // 예치금 한도금액

                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0214", params);
                ZalbenixResponse result = new ZalbenixResponse(response);

                // On success the not-enough-balance flag in TLTransHce is cleared. On any failure
                // it is left as it was.
                if (!result.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
                } else {
                    /** 잔액부족 - 사용 처리  **/
                    TLTransHce.INSTANCE.setNotEnoughBalance(false);
                    JSONObject jsonObject = new JSONObject(result.getResponseData());
                    return jsonObject;
                }

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01014, Constant.ERROR_CBAPP_01014_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 대표카드 변경
     * @param cardNo - 칩번호
     * @param etrChnlMchtNo - 업체키
     * @param mobPdpmCd - 대표카드 설정 코드
     * @param mchtNo - 가맹점번호
     * @param stcoKeyVl - 가맹점 CI
     * @param tcrdBam - 잔액
     * @param autoChargAmt - 자동충전설정 금액
     * @param autoChargStgupAmt - 자동충전기준금액
     * @return JSONObject
     */
    public JSONObject setChangeMainCard(String cardNo, String etrChnlMchtNo, String mobPdpmCd, String mchtNo, String stcoKeyVl, String tcrdBam, String autoChargAmt, String autoChargStgupAmt) {
        try {
            // The timestamp is taken outside the inner try. A formatting failure here skips the
            // 01063 wrapping and goes straight to rethrow$.
            String trdt = mFormatter.format(new Date());

            try {
                if (false) {
                    throw (NetworkException) null;
                }
                Map<String, String> params = new LinkedHashMap<>();
                params.put("cshbCrdno",cardNo);          // 카드번호
                params.put("trRqstDtti",trdt);         		    // 거래일자시간
                params.put("etrChnlMchtNo",etrChnlMchtNo);          // 업체키
                params.put("mobPdpmCd",mobPdpmCd );             	// 대표카드 설정 코드
                params.put("mchtNo",mchtNo );             	        // 가맹점번호
                params.put("stcoKeyVl",stcoKeyVl);             	    // 가맹점 CI
                params.put("tcrdBam",tcrdBam);                 	    // 잔액
                params.put("autoChargAmt",autoChargAmt);           // 자동충전설정 금액
                params.put("autoChargStgupAmt",autoChargStgupAmt);  // 자동충전기준금액

                // Changes the main card. The balance and both auto-charge amounts go out as the
                // caller's strings, unchecked.
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0111", params);
                ZalbenixResponse zalbenixResponse = new ZalbenixResponse(response);
                if (!zalbenixResponse.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
                } else {
                    JSONObject result = new JSONObject(zalbenixResponse.getResponseData());
                    return result;
                }
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01063, Constant.ERROR_CBAPP_01063_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Charges through the VAN with a card number and authentication values. All arguments are sent
     * as given, with no defaults or substitution. The method throws with code 01032 on an
     * unexpected failure.
     */
    public JSONObject setChargePaymentETCNiceVAN(String cshbCrdno, String chargRqstAmt, String chargFeeAmt,
                                                 String chargSttAmt, String trBfBam, String mobSttMeanCd,
                                                 String etrChnlMchtNo, String mchtNo, String mobChargTrKndCd,
                                                 final String autoChargAmt, final String autoChargStgupAmt,
                                                 String rgsno, String sttCrdPswd, String sttCrdVldPrid,
                                                 String crdtCrdno, String cavvRsltVl, String xidVl, String cvc2Vl, String otcNo, String comSeq, String crdtCrdnoEnc) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                String trRqstDtti = mFormatter.format(new Date());

                Map<String, String> params = new LinkedHashMap<>();
                params.put("cshbCrdno", cshbCrdno);
                params.put("trRqstDtti",trRqstDtti);
                params.put("chargRqstAmt",chargRqstAmt);
                params.put("chargFeeAmt",chargFeeAmt);
                params.put("chargSttAmt",chargSttAmt);
                params.put("trBfBam",trBfBam);
                params.put("mobSttMeanCd",mobSttMeanCd);
                params.put("etrChnlMchtNo",etrChnlMchtNo);
                params.put("mchtNo",mchtNo);
                params.put("mobChargTrKndCd",mobChargTrKndCd);
                params.put("autoChargAmt", autoChargAmt);
                params.put("autoChargStgupAmt", autoChargStgupAmt);
                params.put("rgsno", rgsno);
                params.put("sttCrdPswd", sttCrdPswd);
                params.put("sttCrdVldPrid", sttCrdVldPrid);

                params.put("crdtCrdno", crdtCrdno);
                params.put("cavvRsltVl", cavvRsltVl);
                params.put("xidVl", xidVl);
                params.put("cvc2Vl", cvc2Vl);
                params.put("otcNo", otcNo);
                params.put("comSeq", comSeq);

                // The card number can arrive both plain in crdtCrdno and encoded in crdtCrdnoEnc.
                // Whatever the caller supplies for each is sent.
                params.put("crdtCrdnoEnc", crdtCrdnoEnc);

                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0203", params);
                ZalbenixResponse result = new ZalbenixResponse(response);
                // A success here also clears the not-enough-balance flag, as in the other charge
                // calls.
                if (!result.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
                } else {
                    /** 잔액부족 - 사용 처리  **/
                    TLTransHce.INSTANCE.setNotEnoughBalance(false);
                    JSONObject jsonObject = new JSONObject(result.getResponseData());
                    return jsonObject;
                }

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01032, Constant.ERROR_CBAPP_01032_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 신용카드 충전
     * @throws ZalbenixException
     * @throws NetworkException
     */
    public JSONObject setChargePaymentCreditCardPG(String cshbCrdno, String chargRqstAmt, String chargFeeAmt,
                                                   String chargSttAmt, String trBfBam, String mobSttMeanCd,
                                                   String etrChnlMchtNo, String mchtNo, String stcoKeyVl, String mobChargTrKndCd,
                                                   final String autoChargAmt, final String autoChargStgupAmt,
                                                   String crdKnd, String brthMd, String crdtCrdno,
                                                   String sttCrdPswd, String sttCrdVldPrid,
                                                   String kypdEncYn, String stcoNm, String comSeq, String rsaEncYn) {
        // Credit card charge through the PG. kypdEncYn and rsaEncYn are flags sent alongside the
        // card values. This method passes them on and does not act on them itself.
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                String trRqstDtti = mFormatter.format(new Date());

                Map<String, String> params = new LinkedHashMap<>();

                params.put("cshbCrdno", cshbCrdno);
                params.put("trRqstDtti",trRqstDtti);
                params.put("chargRqstAmt", chargRqstAmt);
                params.put("chargFeeAmt", chargFeeAmt);
                params.put("chargSttAmt", chargSttAmt);
                params.put("trBfBam", trBfBam);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("mchtNo", mchtNo);
                params.put("stcoKeyVl", stcoKeyVl);
                params.put("mobChargTrKndCd", mobChargTrKndCd);
                params.put("autoChargAmt", autoChargAmt);
                params.put("autoChargStgupAmt", autoChargStgupAmt);
                params.put("crdKnd", crdKnd);
                params.put("brthMd", brthMd);
                params.put("crdtCrdno", crdtCrdno);
                params.put("sttCrdPswd", sttCrdPswd);
                params.put("sttCrdVldPrid", sttCrdVldPrid);

                params.put("kypdEncYn", kypdEncYn);
                params.put("stcoNm", stcoNm);
                params.put("comSeq", comSeq);
                params.put("rsaEncYn", rsaEncYn);

                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0217", params);
                ZalbenixResponse result = new ZalbenixResponse(response);
                if (!result.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
                } else {
                    /** 잔액부족 - 사용 처리  **/
                    TLTransHce.INSTANCE.setNotEnoughBalance(false);
                    JSONObject jsonObject = new JSONObject(result.getResponseData());
                    return jsonObject;
                }

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01031, Constant.ERROR_CBAPP_01031_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * 충전 요청 후 결제 URL을 응답에 추가
     * @throws ZalbenixException
     * @throws NetworkException
     */
    public JSONObject setChargePaymentMobiliansETC(String cshbCrdno, String chargRqstAmt, String chargFeeAmt,
                                                   String chargSttAmt, String trBfBam, String mobSttMeanCd,
                                                   String etrChnlMchtNo, String mchtNo, String mobChargTrKndCd) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                String trRqstDtti = mFormatter.format(new Date());

                Map<String, String> params = new LinkedHashMap<>();
                params.put("cshbCrdno", cshbCrdno);
                params.put("trRqstDtti",trRqstDtti);
                params.put("chargRqstAmt", chargRqstAmt);
                params.put("chargFeeAmt", chargFeeAmt);
                params.put("chargSttAmt", chargSttAmt);
                params.put("trBfBam", trBfBam);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("mchtNo", mchtNo);
                params.put("mobChargTrKndCd", mobChargTrKndCd);

                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0218", params);
                ZalbenixResponse result = new ZalbenixResponse(response);
                if (!result.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
                } else {
                    /** 잔액부족 - 사용 처리  **/
                    TLTransHce.INSTANCE.setNotEnoughBalance(false);

                    JSONObject jsonObject = new JSONObject(result.getResponseData());
                    // The URL date is the server's response date, not the request timestamp sent
                    // above.
                    String trdt = result.getResponseDate();
                    // optString yields an empty string for an absent field, so a missing value
                    // becomes an empty URL parameter instead of an error.
                    String cshbCrdNo = jsonObject.optString("cshbCrdno");
                    String chargSttAmt_ = jsonObject.optString("chargSttAmt");
                    String chargTrMngNo = jsonObject.optString("chargTrMngNo");
                    // The amount is read back from the response, not taken from the chargSttAmt
                    // argument. The values are joined as they arrive, with no encoding.
                    String url = Common.URL_CHARGE_ETC_CREDIT + "?CBM_IDEP=" + cshbCrdNo
                            + "&MxIssueNO=" + chargTrMngNo
                            + "&MxIssueDate=" + trdt
                            + "&Amount=" + chargSttAmt_;

                    // The URL is added to the server's data, so callers get the charge fields and
                    // the URL in one object.
                    jsonObject.put("url", url);
                    return jsonObject;
                }
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01008, Constant.ERROR_CBAPP_01008_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * L.Point to C-Money충전결제
     * @throws ZalbenixException
     * @throws NetworkException
     */
    public JSONObject setChargePointPaymentLpointToCB(String cshbCrdno, String chargRqstAmt, String chargFeeAmt,
                                                      String chargSttAmt, String trBfBam, String mobSttMeanCd,
                                                      String  etrChnlMchtNo, String mchtNo, String mobChargTrKndCd,
                                                      String lpontCrdno, String chargePassword, String stcoKeyVl) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                String trRqstDtti = mFormatter.format(new Date());

                Map<String, String> params = new LinkedHashMap<>();
                params.put("cshbCrdno", cshbCrdno);
                params.put("trRqstDtti",trRqstDtti);
                params.put("chargRqstAmt", chargRqstAmt);
                params.put("chargFeeAmt", chargFeeAmt);
                params.put("chargSttAmt", chargSttAmt);
                params.put("trBfBam", trBfBam);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("mchtNo", mchtNo);
                params.put("mobChargTrKndCd", mobChargTrKndCd);
                params.put("lpontCrdno", lpontCrdno);
                params.put("chargPswd", chargePassword);
                params.put("stcoKeyVl", stcoKeyVl);

                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0206", params);
                ZalbenixResponse result = new ZalbenixResponse(response);
                if (!result.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
                } else {
                    /** 잔액부족 - 사용 처리  **/
                    TLTransHce.INSTANCE.setNotEnoughBalance(false);
                    JSONObject jsonObject = new JSONObject(result.getResponseData());
                    return jsonObject;
                }
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01035, Constant.ERROR_CBAPP_01035_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 계좌이체 충전
     * @throws ZalbenixException
     * @throws NetworkException
     */
    public JSONObject setChargePaymentBankTransfer(String cshbCrdno, String chargRqstAmt, String chargFeeAmt,
                                                   String chargSttAmt, String trBfBam, String mobSttMeanCd,
                                                   String etrChnlMchtNo, String mchtNo, String mobChargTrKndCd) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                String trRqstDtti = mFormatter.format(new Date());

                Map<String, String> params = new LinkedHashMap<>();
                params.put("cshbCrdno", cshbCrdno);
                params.put("trRqstDtti",trRqstDtti);
                params.put("chargRqstAmt", chargRqstAmt);
                params.put("chargFeeAmt", chargFeeAmt);
                params.put("chargSttAmt", chargSttAmt);
                params.put("trBfBam", trBfBam);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("mchtNo", mchtNo);
                params.put("mobChargTrKndCd", mobChargTrKndCd);

                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0204", params);
                ZalbenixResponse result = new ZalbenixResponse(response);
                // Unlike the other charge calls, a successful bank transfer does not clear the
                // not-enough-balance flag.
                if (!result.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
                } else {

                    JSONObject jsonObject = new JSONObject(result.getResponseData());
                    return jsonObject;
                }
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01033, Constant.ERROR_CBAPP_01033_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 현재 제휴업체의 결제수단코드와 업체키로 충전 요청
     * @throws ZalbenixException
     */
    public JSONObject setChargeBankWithSettle1(String cshbCrdno, String chargRqstAmt, String chargFeeAmt,
                                                String chargSttAmt, String trBfBam,
                                                String mchtNo, String mobChargTrKndCd) {
        // There is no inner catch here. Parse errors and the ZalbenixException below reach rethrow$
        // directly and are never wrapped with an error code of their own.
        try {
            String trRqstDtti = mFormatter.format(new Date());

            Map<String, String> params = new LinkedHashMap<>();

            params.put("cshbCrdno", cshbCrdno);
            params.put("trRqstDtti",trRqstDtti);
            params.put("chargRqstAmt", chargRqstAmt);
            params.put("chargFeeAmt", chargFeeAmt);
            params.put("chargSttAmt", chargSttAmt);
            params.put("trBfBam", trBfBam);
            // The payment method and affiliate key always come from Common, so this method has no
            // parameters for them.
            params.put("mobSttMeanCd", Common.PAY_METHOD_CODE);
            params.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
            params.put("mchtNo", mchtNo);
            params.put("mobChargTrKndCd", mobChargTrKndCd);

            String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0228", params);
            ZalbenixResponse result = new ZalbenixResponse(response);
            // A null response code raises NullPointerException, which is not converted to a
            // ZalbenixException before rethrow$.
            if (!result.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
            } else {
                JSONObject jsonObject = new JSONObject(result.getResponseData());

                return jsonObject;
            }
        } catch (Throwable undeclared$) {
            // Every failure of this method, server errors included, leaves through this path.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 참조값(sttRfrVl1~3)을 포함한 충전 요청
     * @throws ZalbenixException
     * @throws NetworkException
     */
    public JSONObject setChargeBankWithSettle2(String cshbCrdno, int chargRqstAmt, int chargFeeAmt,
                                               String chargSttAmt, String trBfBam,
                                               String mobSttMeanCd, String mchtNo, String mobChargTrKndCd,
                                               String ref1, String ref2, String ref3, String aftr_yn, String autoChargUpdTry, String kypdEncYn,
                                               String autoChargAmt, String autoChargStgupAmt) {
        // The short form passes null for all four gift fields. For the affiliate that sends gift
        // fields, the keys are still put, with null values.
        return setChargeBankWithSettle2(cshbCrdno, chargRqstAmt, chargFeeAmt, chargSttAmt, trBfBam, mobSttMeanCd, mchtNo, mobChargTrKndCd, ref1,
                ref2, ref3, aftr_yn, autoChargUpdTry, kypdEncYn, autoChargAmt, autoChargStgupAmt, null, null, null, null);
    }
    public JSONObject setChargeBankWithSettle2(String cshbCrdno, int chargRqstAmt, int chargFeeAmt,
                                               String chargSttAmt, String trBfBam,
                                               String mobSttMeanCd, String mchtNo, String mobChargTrKndCd,
                                               String ref1, String ref2, String ref3,
                                               String aftr_yn, String autoChargUpdTry, String kypdEncYn,
                                               String autoChargAmt, String autoChargStgupAmt, String giftYn,
                                               String rcvCelno, String rcvNm, String giftMsg) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                String trRqstDtti = mFormatter.format(new Date());

                Map<String, String> params = new LinkedHashMap<>();

                params.put("cshbCrdno", cshbCrdno);
                params.put("trRqstDtti",trRqstDtti);
                // The amounts are ints, turned into plain decimal strings. For example, 10000 is
                // sent as "10000".
                params.put("chargRqstAmt", String.valueOf(chargRqstAmt));
                params.put("chargFeeAmt", String.valueOf(chargFeeAmt));
                params.put("chargSttAmt", chargSttAmt);
                params.put("trBfBam", trBfBam);

                params.put("mobSttMeanCd", mobSttMeanCd);
                // The affiliate key always comes from Common.AFFILIATES_KEY, so no caller value
                // can change it.
                params.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
                params.put("mchtNo", mchtNo);
                params.put("mobChargTrKndCd", mobChargTrKndCd);
                params.put("sttRfrVl1", ref1);

                params.put("sttRfrVl2", ref2);
                params.put("sttRfrVl3", ref3);

                params.put("autoChargUpdTry", autoChargUpdTry);
                params.put("kypdEncYn", kypdEncYn);
                params.put("autoChargAmt", autoChargAmt);
                params.put("autoChargStgupAmt", autoChargStgupAmt);
                // 선물 정보는 특정 제휴업체에서만 전송
                if ("1022360455".equals(Common.AFFILIATES_KEY)) {
                    params.put("giftYn", giftYn);     // 선물여부(Y/N)
                    params.put("rcvCelno", rcvCelno); // 수신번호
                    params.put("rcvNm", rcvNm);       // 수신인명
                    params.put("giftMsg", giftMsg);   // 선물메시지
                }

                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0212", params);
                ZalbenixResponse result = new ZalbenixResponse(response);
                if (!result.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, result.getResponseCode(), result.getResponseMsg());
                } else {

                    JSONObject jsonObject = new JSONObject(result.getResponseData());

                    return jsonObject;
                }

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_01060, Constant.ERROR_CBAPP_01060_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

}
