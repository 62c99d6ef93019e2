package com.mideren.zalbenix.cardservice.hce.network;

import android.text.TextUtils;
import com.mideren.zalbenix.cardservice.hce.ZalbenixException;
import com.mideren.zalbenix.cardservice.hce.NetworkException;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.util.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client for the card server's HCE endpoints. Each method fills one request, posts it through
 * ZalbenixNetwork.INSTANCE and returns the parsed response data. Any response code other than
 * "0000000000" is raised as a ZalbenixException that carries the server's own code and message.
 */
public class ZalbenixHceTransactor {
    /**
     * Gives a 14-digit local timestamp, year first, for the request time fields. SimpleDateFormat
     * is not thread-safe, so this shared instance must not be used by several threads at once.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);

    /**
     * Looks up the card number for a phone number. Any failure other than a network or server
     * error ends as ERROR_CBAPP_02017.
     */
    public JSONObject getZalbenixCardNumber(String tel) {
        try {
            try {
                // This branch never runs. It only lets the block throw NetworkException, so the
                // catch for it below compiles whatever postMessage declares.
                if (false) {
                    throw (NetworkException) null;
                }

                // LinkedHashMap keeps the keys in the order they are put.
                Map<String, String> params = new LinkedHashMap<String, String>();
                String data;

                params.put("celno", tel);

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0311", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                // A null response code fails here with a NullPointerException, which the generic
                // catch turns into this method's fallback code.
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(),
                                                response.getResponseMsg());

                // A reply body that is not valid JSON throws here and also ends in the generic
                // catch.
                JSONObject jsonObject = new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                // NetworkException and ZalbenixException are rethrown unchanged before the generic
                // catch. This keeps the server's code from being replaced by the fallback code.
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // The cause e is not attached here.
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API,
                                                            Constant.ERROR_CBAPP_02017, Constant.ERROR_CBAPP_02017_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            // Everything thrown in the block leaves through rethrow$, including the exceptions
            // built above.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Lists gift box entries one page at a time. With isInbox "A" the search is by count and the
     * date range is not sent. Any other value sends the useDate1 to useDate2 range and leaves out
     * maxData.
     */
    public JSONObject requestGiftBoxByTypeInZalbenix(String cashbeecardno, String isInbox , String useDate1, String useDate2, String maxData ,String statusCode, String pageNo, String maxCount) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                String currentDateTimeString = mFormatter.format(new Date());

                params.put("cshbCrdno", cashbeecardno);
                params.put("trRqstDtti", currentDateTimeString);
                params.put("giftBoxDvCd", isInbox);
                params.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
                params.put("giftTrStsCd", statusCode);
                params.put("pageNo", pageNo);
                params.put("pageDataCnt", maxCount);
                // A null isInbox throws here, before any request is posted, and ends as
                // ERROR_CBAPP_98004.
                if(isInbox.equals("A"))
                    params.put("seaCnt", maxData); //최근 데이터 갯수
                else {
                    params.put("seaStrtDt", useDate1);
                    params.put("seaEndDt", useDate2);
                }

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0306", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject jsonObject = new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // Unlike getZalbenixCardNumber, this appends the text from
                // Utility.addExcetionLog(e) to the first argument.
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e),Constant.ERROR_CBAPP_98004, Constant.ERROR_CBAPP_98004_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Sends a gift of amount from the sender's card. Both phone numbers and the receiving card
     * number go out as given, and null values are put too.
     */
    public JSONObject requestGift(String sendZalbenixCardno, String amount,String receiveTel, String sendTel, String message, String receiveZalbenixCardno) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                String currentDateTimeString = mFormatter.format(new Date());

                params.put("cshbCrdno", sendZalbenixCardno);
                params.put("giftRqstDtti", currentDateTimeString);
                params.put("giftRqstAmt", amount);
                params.put("rcvCelno", receiveTel); //선물공유할 사용자 폰번호
                params.put("trsmCelno", sendTel); //선물보낼 사용자 폰번호
                params.put("giftRqstMsg", message); //선물 메세지
                params.put("rcvCshbCrdno", receiveZalbenixCardno);

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0303", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject jsonObject = new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e),Constant.ERROR_CBAPP_02010, Constant.ERROR_CBAPP_02010_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Posts a JSON body instead of a form map, with detail nested as an array. The counts go out
     * as strings: 3 and 12000 become "3" and "12000".
     */
    public JSONObject requestGiftPossibleAmt(String sendZalbenixCardno, int count, int totalAmount , JSONArray detail) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                JSONObject jsonObject = new JSONObject();

                String data;

                jsonObject.put("cshbCrdno", sendZalbenixCardno);
                jsonObject.put("rcdCnt", String.valueOf(count)); //리스트 건수
                jsonObject.put("rcntTrIzDtl", detail); //최근 이용 상세 내역
                jsonObject.put("tcrdBam", String.valueOf(totalAmount));

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-03-0205", jsonObject);

                ZalbenixResponse response = new ZalbenixResponse(data);

                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject responseDataobject = new JSONObject(response.getResponseData());

                return responseDataobject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {

                // The cause e is dropped; only the constant code and message are kept.
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_03009,Constant.ERROR_CBAPP_03009_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Cancels a gift request identified by messageNo. The request time is taken at call time.
     */
    public JSONObject requestGiftCancel(String cashbeecardno, String statusCode, String messageNo) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                String currentDateTimeString = mFormatter.format(new Date());

                params.put("cshbCrdno", cashbeecardno);
                params.put("giftRqstDtti", currentDateTimeString);
                params.put("giftRqstTrStsCd", statusCode);
                params.put("giftRqstMngNo", messageNo);

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0304", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject jsonObject = new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e),Constant.ERROR_CBAPP_02016, Constant.ERROR_CBAPP_02016_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Answers a received gift. statusCode selects accept or reject, as the existing comment on
     * prossDvCd says.
     */
    public JSONObject requestRejectGiftInZalbenix(String cashbeecardno, String messageNo, String statusCode) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                String currentDateTimeString = mFormatter.format(new Date());

                params.put("cshbCrdno", cashbeecardno);
                params.put("trsmRqstDtti", currentDateTimeString);
                params.put("giftMobTrNo", messageNo);
                params.put("prossDvCd", statusCode);// 수락/거절 구분

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0305", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject jsonObject = new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // This is the same fallback code as requestGiftCancel and
                // setRegisterSupplementary, so a caller can't tell these failures apart by code
                // alone.
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02016,Constant.ERROR_CBAPP_02016_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Registers supplementary account details for the card. dpmLimitStdAmt is sent as the
     * before-amount trBfAmt.
     */
    public JSONObject setRegisterSupplementary(String zalbenixCardNo, String userCi, String userDi, String dpmLimitStdAmt, String ctfctTrDvCd, String usrEml, String lsPswd, String bnkCd, String acno, String dpow, String kypdEncYn) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                String currentDateTimeString = mFormatter.format(new Date());

                params.put("cshbCrdno", zalbenixCardNo);
                params.put("trStrtDtti", currentDateTimeString);
                params.put("ctfctTrDvCd", ctfctTrDvCd);
                params.put("usrCi", userCi);
                params.put("usrDi", userDi);
                // String.valueOf leaves a String unchanged, but a null amount goes out as the text
                // "null" rather than being left out.
                params.put("trBfAmt", String.valueOf(dpmLimitStdAmt));
                params.put("usrEml", usrEml);
                params.put("lsPswd", lsPswd);
                params.put("bnkCd", bnkCd);
                params.put("acno", acno);
                params.put("dpow", dpow);
                params.put("kypdEncYn", kypdEncYn);

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-03-0401", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject jsonObject = new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02016,Constant.ERROR_CBAPP_02016_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Confirms the supplementary registration. It sends the same identity fields as
     * setRegisterSupplementary without the account data.
     */
    public JSONObject getConfirmSupplementary(String zalbenixCardNo, String userCi, String userDi, String ctfctTrDvCd, String dpmLimitStdAmt) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                String currentDateTimeString = mFormatter.format(new Date());

                params.put("cshbCrdno", zalbenixCardNo);
                params.put("usrCi", userCi);
                params.put("usrDi", userDi);
                params.put("ctfctTrDvCd", ctfctTrDvCd);
                params.put("trStrtDtti", currentDateTimeString);
                // As in setRegisterSupplementary, a null dpmLimitStdAmt is sent as "null".
                params.put("trBfAmt", String.valueOf(dpmLimitStdAmt));

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-03-0402", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject jsonObject = new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_03004,Constant.ERROR_CBAPP_03004_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * First step of releasing the postpaid service. The channel merchant number normally comes
     * from Common.AFFILIATES_KEY.
     */
    public JSONObject requestPostpaidServiceReleaseStep1(String cardno, String cnctrQueDvCd, String mobSttMeanCd, String amount, String mchtNo, String stcoKeyVl, String ctfctKeyVl, String crdTrseq, String pchsTypCd) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                String currentDateTimeString = mFormatter.format(new Date());

                String mChannelis = Common.AFFILIATES_KEY;
                // 지정된 가맹점 키일 경우 결제수단 코드와 채널 가맹점 번호를 대체
                if("1022374862".equals(Common.AFFILIATES_KEY) ||
                   "1022478005".equals(Common.AFFILIATES_KEY) ||
                   "1022523018".equals(Common.AFFILIATES_KEY) ||
                   "1022547901".equals(Common.AFFILIATES_KEY)) {

                    // For these four affiliate keys, the caller's mobSttMeanCd is replaced for
                    // this request only. Both overrides must stay before the params are filled, or
                    // the original values would be sent.
                    mobSttMeanCd = "59";
                    mChannelis = "1022242713";

                }

                params.put("cshbCrdno", cardno);
                params.put("trRqstDtti", currentDateTimeString);
                params.put("cnctrQueDvCd", cnctrQueDvCd);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("tcrdBam", amount);
                params.put("mchtNo", mchtNo);
                params.put("stcoKeyVl", stcoKeyVl);
                params.put("ctfctKeyVl", ctfctKeyVl);
                params.put("crdTrseq", crdTrseq);
                params.put("pchsTypCd", pchsTypCd);

                params.put("etrChnlMchtNo", mChannelis);

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0223", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject jsonObject = new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e),Constant.ERROR_CBAPP_02005, Constant.ERROR_CBAPP_02005_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * This method has no inner catch. Network, server and JSON errors all go straight to rethrow$
     * with no fallback CBAPP code. No request time is sent.
     */
    public JSONObject requestRefundFee(String zalbenixCardNo, String totlaPaymentBalance, String pdpmRpmYn, String mchtNo) {
        try {
            Map<String, String> params = new LinkedHashMap<String, String>();

            String data;

            params.put("cshbCrdno", zalbenixCardNo);
            params.put("tcrdBam", totlaPaymentBalance);
            params.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
            params.put("pdpmRpmYn", pdpmRpmYn);
            params.put("mchtNo", mchtNo);

            data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-03-0206", params);

            ZalbenixResponse response = new ZalbenixResponse(data);
            if (!response.getResponseCode().equals("0000000000"))
                throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

            JSONObject jsonObject = new JSONObject(response.getResponseData());
            return jsonObject;

        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Error handling is the same as in requestRefundFee. The amount is taken as an int and sent as
     * text.
     */
    public JSONObject requestRefundFee2(String zalbenixCardNo, int totlaPaymentBalance, String rpmAmtSctnDvCd) {
        try {
            Map<String, String> params = new LinkedHashMap<String, String>();

            String data;

            params.put("cshbCrdno", zalbenixCardNo);
            params.put("rpmAmt", String.valueOf(totlaPaymentBalance));
            params.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
            params.put("rpmAmtSctnDvCd", rpmAmtSctnDvCd);

            data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-03-0208", params);

            ZalbenixResponse response = new ZalbenixResponse(data);
            if (!response.getResponseCode().equals("0000000000"))
                throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

            JSONObject jsonObject =  new JSONObject(response.getResponseData());

            // Adds the requested amount to the reply as a number under rpmPsbAmt, replacing any
            // value the server sent under that key. A call with 5000 sends rpmAmt "5000" and
            // returns rpmPsbAmt 5000.
            jsonObject.put("rpmPsbAmt", totlaPaymentBalance);
            return jsonObject;

        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    //미소진 가능 조회
    public JSONObject requestRefundableHistory (String cashbeecardno) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                params.put("cshbCrdno", cashbeecardno);

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-03-0203", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject jsonObject = new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // Failures other than network or server errors end as ERROR_CBAPP_03007.
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_03007, Constant.ERROR_CBAPP_03007_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // 소진 가능 조회
    public JSONObject requestNonRefundableHistory (String cashbeecardno) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                params.put("cshbCrdno", cashbeecardno);

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-03-0204", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject jsonObject = new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // The fallback here is ERROR_CBAPP_03008, distinct from the refundable lookup
                // above.
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e),Constant.ERROR_CBAPP_03008, Constant.ERROR_CBAPP_03008_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Requests a balance refund. totlaPaymentBalance is sent as the before-amount, and the
     * after-amount trAfAmt is always "0". mobSttMeanCd and etrChnlMchtNo come from Common, not
     * from the caller.
     */
    public JSONObject requestRefundBalanceStep1(String cashbeecardno, String totlaPaymentBalance, String remainingAmount,
                                                String tcrdUserDvCd, String bnkCd, String acno, String dpow,
                                                String mobRqstAmt, String mobRpmFeeAmt, String mobGnmnAmt, String mobRpmRsonCd,
                                                String ctfctMngNo, String kypdEncYn, String comSeq, String mchtNo) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                String currentDateTimeString = mFormatter.format(new Date());

                params.put("cshbCrdno", cashbeecardno);
                params.put("trStrtDtti", currentDateTimeString);
                params.put("bnkCd", bnkCd);
                params.put("acno", acno);
                params.put("dpow", dpow);
                params.put("rpmRqstAmt", mobRqstAmt);
                // A null fee or actual refund amount is sent as the text "null".
                params.put("rpmFeeAmt", String.valueOf(mobRpmFeeAmt)); //수수료
                params.put("actlRpmAmt", String.valueOf(mobGnmnAmt)); //실 반환금액
                params.put("trBfAmt", totlaPaymentBalance);
                params.put("trAfAmt", "0");
                params.put("tcrdUsrDvCd", tcrdUserDvCd); //소지자 구분 코드
                params.put("mobRpmRsonCd", mobRpmRsonCd);
                params.put("ctfctMngNo", ctfctMngNo);
                params.put("kypdEncYn", kypdEncYn);
                params.put("comSeq", comSeq);
                params.put("mobSttMeanCd", Common.PAY_METHOD_CODE);
                params.put("mchtNo", mchtNo); //가맹점 번호
                params.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
                // plstCrdYn is always "N" here.
                params.put("plstCrdYn", "N");
                // TextUtils.isEmpty treats null and "" alike. encTypVl "RSA" is added only for a
                // non-empty comSeq, while comSeq itself is always put, even when null.
                if(!TextUtils.isEmpty(comSeq))
                    params.put("encTypVl", "RSA");

                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-03-0201", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                JSONObject jsonObject =new JSONObject(response.getResponseData());
                return jsonObject;

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e),Constant.ERROR_CBAPP_03005, Constant.ERROR_CBAPP_03005_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Registers a card for auto fill. The reply data is never parsed, so success returns an empty
     * JSONObject.
     */
    public JSONObject setAutoFillCardRegister(String zalbenixCardNo, String sttCardPswd, String sttCardVldPrid, String crdtCrdno,
                                              String usrCiNo, String cvc2Vl , String mobSttMeanCd, String mchtNo, String stcoKeyVl,
                                              String otcNo, String comSeq, String etrChnlMchtNo, String kypdEncYn, String ctfctKeyVl,
                                              String rgsno, String rsaEncYn, String dpmLimitStdAmt, String autoLimitRstnPrgstYn,
                                              String mornLimitRstnPrgstYn) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> params = new LinkedHashMap<String, String>();

                String data;

                String currentDateTimeString = mFormatter.format(new Date());

                String mChannelis = "";

                String mTmpEtrcode = "";

                // The channel starts as the caller's etrChnlMchtNo; the "" set above is never
                // sent.
                mChannelis = etrChnlMchtNo;

                // 지정된 가맹점 키와 가맹점 번호일 경우 채널 가맹점 번호와 결제수단 코드를 대체
                if("1022242713".equals(Common.AFFILIATES_KEY) &&
                   "1022141580".equals(mchtNo)) {

                    // This override needs AFFILIATES_KEY "1022242713" together with that merchant
                    // number. The next block needs one of four other keys, so at most one of the
                    // two blocks applies.
                    mTmpEtrcode = "1000103935";
                    mobSttMeanCd = "02";

                    mChannelis = mTmpEtrcode;
                }

                // 지정된 가맹점 키일 경우 결제수단 코드와 채널 가맹점 번호를 대체
                if("1022374862".equals(Common.AFFILIATES_KEY) ||
                   "1022478005".equals(Common.AFFILIATES_KEY) ||
                   "1022523018".equals(Common.AFFILIATES_KEY) ||
                   "1022547901".equals(Common.AFFILIATES_KEY)) {

                    // As in requestPostpaidServiceReleaseStep1, these keys force mobSttMeanCd "59"
                    // and channel "1022242713".
                    mobSttMeanCd = "59";
                    mChannelis = "1022242713";

                }

                params.put("cshbCrdno", zalbenixCardNo);
                params.put("trRqstDtti", currentDateTimeString);
                params.put("sttCrdPswd", sttCardPswd);
                params.put("sttCrdVldPrid", sttCardVldPrid);
                params.put("crdtCrdno", crdtCrdno);
                params.put("usrCiNo", usrCiNo);
                params.put("cvc2Vl", cvc2Vl);
                params.put("mobSttMeanCd", mobSttMeanCd);
                params.put("mchtNo", mchtNo);
                params.put("stcoKeyVl", stcoKeyVl);
                params.put("otcNo", otcNo);
                params.put("comSeq", comSeq);
                params.put("etrChnlMchtNo", mChannelis);
                params.put("kypdEncYn", kypdEncYn);
                params.put("ctfctKeyVl", ctfctKeyVl);
                params.put("rgsno", rgsno);
                params.put("rsaEncYn", rsaEncYn); // RSA 값 암호화 유무
                params.put("dpmLimitStdAmt", dpmLimitStdAmt);
                params.put("autoLimitRstnPrgstYn", autoLimitRstnPrgstYn);
                params.put("mornLimitRstnPrgstYn", mornLimitRstnPrgstYn);
                // The limit always comes from Constant.AF_CHARGE_MAX_BALANCE; no caller value can
                // change it.
                params.put("dpmtpLimitAmt", String.valueOf(Constant.AF_CHARGE_MAX_BALANCE));  // 자동충전 최대 한도액


                data = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0106", params);

                ZalbenixResponse response = new ZalbenixResponse(data);
                if (!response.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());

                // Only the response code is checked; any response data is dropped.
                return new JSONObject();

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                ZalbenixException hce = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e),Constant.ERROR_CBAPP_01028, Constant.ERROR_CBAPP_01028_MSG);
                throw hce;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

}
