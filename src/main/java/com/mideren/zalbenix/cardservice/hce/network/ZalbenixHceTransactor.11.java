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
 * Client for the card server's HCE messages. Each public method builds one ordered field map,
 * posts it under a fixed interface ID through ZalbenixNetwork.INSTANCE, and treats only the
 * response code "0000000000" as success. A failure leaves in one of three forms: a
 * NetworkException passed on unchanged, a ZalbenixException with ERROR_SERVER and the server's own
 * code and message, or a ZalbenixException with ERROR_API and a code specific to the method.
 */
public class ZalbenixHceTransactor {

    /**
     * One formatter is shared by every call on this instance. SimpleDateFormat keeps mutable
     * state, so one instance must not be used from several threads at once. The pattern always
     * yields 14 zero-padded digits: year first, then a 24-hour clock. For example, a time of
     * 09:05:03 ends in "090503".
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);

    /**
     * 포인트 전환 결제를 요청하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-02-0202}
     *
     * @param cardNumber                캐시비 카드번호
     * @param paymentPrice              결제 요청 금액
     * @param feePrice                  결제 수수료 금액
     * @param settlePrice               결제 금액
     * @param mobSettleMeanCode         결제수단코드
     * @param electricChannelMerchantNo 전자결제채널 가맹점 번호
     * @param merchantNo                가맹점 번호
     * @param settleRefValue1           결제 참조 값 1
     * @param settleRefValue2           결제 참조 값 2
     * @param settleRefValue3           결제 참조 값 3
     * @param settleRefValue4           결제 참조 값 4
     * @param settleRefValue5           결제 참조 값 5
     * @param settleRefValue6           결제 참조 값 6
     * @param payMobileTrNo             결제 모바일 거래 번호
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject requestTranslatePoint(String cardNumber, String paymentPrice, String feePrice, String settlePrice,
                                             String mobSettleMeanCode, String electricChannelMerchantNo, String merchantNo,
                                             String settleRefValue1, String settleRefValue2, String settleRefValue3,
                                             String settleRefValue4, String settleRefValue5, String settleRefValue6,
                                             String payMobileTrNo) {
        // None of the amounts or codes are parsed or range-checked in this method; each is
        // forwarded as the caller gave it.
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    // This branch never runs. Its only effect is that the compiler sees
                    // NetworkException as possibly thrown in this block, so the catch clause for
                    // it below is accepted. If NetworkException is a checked exception, deleting
                    // this makes that catch a compile error. The same holds for every copy of this
                    // branch in the class.
                    throw (NetworkException) null;
                }
                // 요청 시간
                String timeStamp = mFormatter.format(new Date());
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();
                // The map keeps insertion order, so fields reach postMessage in the order they are
                // put here, and moving a put changes that order. The timestamp is taken once,
                // before any field is added.
                data.put("trStrtDtti", timeStamp);
                data.put("cshbCrdno", cardNumber);
                // The argument is already a String, so this call resolves to
                // String.valueOf(Object). A null amount therefore becomes the four-character text
                // "null". This applies to all three amounts, unlike the other fields, which pass
                // null on as it is.
                data.put("payRqstAmt", String.valueOf(paymentPrice));
                data.put("payFeeAmt", String.valueOf(feePrice));
                data.put("paySttAmt", String.valueOf(settlePrice));
                data.put("mobSttMeanCd", mobSettleMeanCode);
                data.put("etrChnlMchtNo", electricChannelMerchantNo);
                data.put("mchtNo", merchantNo);
                data.put("sttRfrVl1", settleRefValue1);
                data.put("sttRfrVl2", settleRefValue2);
                data.put("sttRfrVl3", settleRefValue3);
                data.put("sttRfrVl4", settleRefValue4);
                data.put("sttRfrVl5", settleRefValue5);
                data.put("sttRfrVl6", settleRefValue6);
                data.put("payMobTrNo", payMobileTrNo);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0202", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());
                // 잔액 부족 상태 초기화
                TLTransHce.INSTANCE.setNotEnoughBalance(false);
                // Reaching this line means the response code was exactly "0000000000"; any other
                // string was thrown above, including a padded or shorter one. The
                // not-enough-balance flag is cleared only on this path, so a failed call leaves it
                // as it was. The response data must be JSON object text, or the parse fails and is
                // wrapped below.
                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                // NetworkException and ZalbenixException are caught ahead of Exception and rethrown
                // as they are. A server error therefore keeps its server code and message instead
                // of being rewrapped with ERROR_CBAPP_02024 below.
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // Everything else thrown in the block lands here and is wrapped with this method's
                // own code. That includes a null response code, a null field and response data
                // that is not JSON object text. The exception text is appended to ERROR_API
                // through Utility.addExcetionLog.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02024, Constant.ERROR_CBAPP_02024_MSG);
            }
        } catch (Throwable undeclared$) {
            // Every Throwable that leaves the inner block passes through rethrow$, including the
            // NetworkException and ZalbenixException rethrown unchanged above. Throwing its result
            // lets the method end with no return value on this path, so a failed call never
            // returns null.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 웹 결제 정보를 요청하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-02-0101}
     *
     * @param cardNumber    캐시비 카드번호
     * @param payMobileTrNo 결제 모바일 거래 번호
     * @param beforeAmount  거래 전 금액
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject getWebPaymentInfo(String cardNumber, String payMobileTrNo, String beforeAmount) {
        // beforeAmount is put in as given, so a null stays null here. The amounts in
        // requestTranslatePoint go through String.valueOf instead.
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 시간
                String timeStamp = mFormatter.format(new Date());
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();

                // Here the card number is put before the timestamp, the reverse of
                // requestTranslatePoint. The ordered map sends them in this order.
                data.put("cshbCrdno", cardNumber);
                data.put("trStrtDtti", timeStamp);
                data.put("trBfAmt", beforeAmount);
                data.put("payMobTrNo", payMobileTrNo);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-02-0101", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());
                // 잔액 부족 상태 초기화
                TLTransHce.INSTANCE.setNotEnoughBalance(false);
                // Same flag reset as in requestTranslatePoint: it happens only after the success
                // check and before the response data is parsed.
                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02006, Constant.ERROR_CBAPP_02006_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 푸시 서비스를 신청한다.<br>
     * {@code inf-hce-99-0240}
     *
     * @param cardNumber    캐시비 카드번호
     * @param dvcId         단말 ID
     * @param advertisingId 광고 식별자 ID
     * @return 빈 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject setPushServiceRequest(String cardNumber, String dvcId, String advertisingId) {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 시간
                String timeStamp = mFormatter.format(new Date());
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();

                data.put("cshbCrdno", cardNumber);
                data.put("trStrtDtti", timeStamp);
                // dvcId must not be null. Otherwise length() throws, and the call ends as
                // ERROR_CBAPP_99023 before anything is posted. The length is sent as decimal text:
                // a 16-character ID gives "16". It counts UTF-16 chars, not bytes.
                data.put("dvcIdLen", String.valueOf(dvcId.length()));
                data.put("dvcId", dvcId);
                data.put("advId", advertisingId);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0240", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                // The server's response data is never read. Success returns a new empty
                // JSONObject, and the not-enough-balance flag is left unchanged.
                return new JSONObject();
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99023, Constant.ERROR_CBAPP_99023_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 롯데멤버스 로그인을 요청하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-05-0460}
     *
     * @param onlineId 온라인 ID
     * @param passwd1  암호 1
     * @param passwd2  암호 2
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject getLotteMembersLogin(String onlineId, String passwd1, String passwd2) {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();

                // No timestamp is sent with this message, unlike most requests in this class. Both
                // password fields are forwarded exactly as given.
                data.put("onlId", onlineId);
                data.put("cstPswd1", passwd1);
                data.put("cstPswd2", passwd2);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0460", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04015, Constant.ERROR_CBAPP_04015_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 롯데멤버스 사용자 정보를 요청하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-05-0461}
     *
     * @param accessToken 접근 토큰
     * @param ssoToken    SSO 토큰
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject getLotteMembersInfo(String accessToken, String ssoToken) {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();

                // Only the two tokens are sent, with no timestamp. Null tokens are put in as null.
                data.put("acesTkn", accessToken);
                data.put("ssoTkn", ssoToken);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0461", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99001, Constant.ERROR_CBAPP_99001_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 롯데멤버스 서버 상태를 조회하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-05-0462}
     *
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject getLotteMembersServerStatus() {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();
                // The formatted time is the only field of this request.
                data.put("trStrtDtti", mFormatter.format(new Date()));

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0462", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_050462, Constant.ERROR_CE_050462_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 적립 카드 만기일 설정을 요청하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-04-0260}
     *
     * @param cardNumber               캐시비 카드번호
     * @param mobileSettleMeanCode     모바일 결제 수단 코드
     * @param merchantNo               가맹점 번호
     * @param electricRegChannelMchtNo 전자결제채널 가맹점 번호
     * @param requestDistinction       요청 구분
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject setSavingCardExpireDate(String cardNumber, String mobileSettleMeanCode, String merchantNo, String electricRegChannelMchtNo, String requestDistinction) {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();
                String currentTimeStamp = mFormatter.format(new Date());

                data.put("cshbCrdno", cardNumber);
                data.put("rqstDtti", currentTimeStamp);
                data.put("mobSttMeanCd", mobileSettleMeanCode);
                data.put("mchtNo", merchantNo);
                data.put("etrChnlMchtNo", electricRegChannelMchtNo);
                data.put("reqDstr", requestDistinction);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0260", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_040260, Constant.ERROR_CE_040260_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 적립 카드 만기일 설정 상태를 조회하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-04-0270}
     *
     * @param cardNumber 캐시비 카드번호
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject getSavingCardExpireDate(String cardNumber) {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();
                String currentTimeStamp = mFormatter.format(new Date());

                data.put("cshbCrdno", cardNumber);
                // The same timestamp string goes under both trRqstDtti and rqstDtti, so the two
                // values always match.
                data.put("trRqstDtti", currentTimeStamp);
                data.put("rqstDtti", currentTimeStamp);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0270", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_040270, Constant.ERROR_CE_040270_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 적립 카드 차감 결과를 전송한다.<br>
     * {@code inf-hce-04-0280}
     *
     * @param cardNumber    캐시비 카드번호
     * @param cellPhone     휴대폰 번호
     * @param deviceIdLen   Device ID 길이
     * @param deviceId      Device ID
     * @param autoChargeAmt 차감금액
     * @return 빈 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject setSavingCardDeductionResult(String cardNumber, String cellPhone, String deviceIdLen, String deviceId, String autoChargeAmt) {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();
                String currentTimeStamp = mFormatter.format(new Date());

                data.put("cshbCrdno", cardNumber);
                data.put("rqstDtti", currentTimeStamp);
                data.put("celno", cellPhone);
                // deviceIdLen is forwarded as given and is not derived from deviceId here.
                // setPushServiceRequest, by contrast, computes the length itself.
                data.put("dvcIdLen", deviceIdLen);
                data.put("dvcId", deviceId);
                data.put("cplsSubtAmt", autoChargeAmt);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0280", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                // Success returns an empty JSONObject, and the response data is ignored.
                return new JSONObject();
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_040280, Constant.ERROR_CE_040280_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 코드에 해당하는 지역의 캐시비 충전소 정보를 요청하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-04-0290}
     *
     * @param cardNumber 캐시비 카드번호
     * @param areaCode   충전소 지역 코드
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject getSavingCardLocationChargeInfoList(String cardNumber, String areaCode) {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();
                String currentTimeStamp = mFormatter.format(new Date());

                data.put("cshbCrdno", cardNumber);
                data.put("rqstDtti", currentTimeStamp);
                data.put("zoneCd", areaCode);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0290", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_040290, Constant.ERROR_CE_040290_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 코드에 해당하는 지역의 캐시비 충전소 통합정보를 요청하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-04-0291}
     *
     * @param cardNumber          캐시비 카드번호
     * @param areaCode            충전소 지역 코드
     * @param areaName            충전소 지역 명
     * @param stationOperatorCode 충전소 운영사 코드
     * @param foreignEpridType    {@code frgEpridType} 값
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject setSavingCardLocationChargeInfoList(String cardNumber, String areaCode, String areaName, String stationOperatorCode, String foreignEpridType) {
        // This request carries the fields of inf-hce-04-0290 plus area name, operator code and
        // frgEpridType. It returns the server's response data like the other queries.
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();
                String currentTimeStamp = mFormatter.format(new Date());

                data.put("cshbCrdno", cardNumber);
                data.put("rqstDtti", currentTimeStamp);
                data.put("zoneCd", areaCode);
                data.put("zoneNm", areaName);
                // stationOperatorCode is sent under mobOprsGprtpCd. That is the same key the
                // charge payment request uses for the mobile operator code.
                data.put("mobOprsGprtpCd", stationOperatorCode);
                data.put("frgEpridType", foreignEpridType);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0291", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_040291, Constant.ERROR_CE_040291_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 캐시비 충전소 전체 정보를 요청하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-04-0292}
     *
     * @param cardNumber 캐시비 카드번호
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject getSavingCardCardLocationInfoList(String cardNumber) {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();
                String currentTimeStamp = mFormatter.format(new Date());

                data.put("cshbCrdno", cardNumber);
                data.put("rqstDtti", currentTimeStamp);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0292", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_040292, Constant.ERROR_CE_040292_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 적립카드 충전 결제를 요청하고 응답을 JSONObject 로 반환한다.<br>
     * 선물 관련 값 없이 요청한다.<br>
     * {@code inf-hce-01-0210}
     *
     * @param cardNumber                캐시비 카드번호
     * @param requestPaymentAmount      충전요청금액
     * @param translatePriceAmount      수수료금액
     * @param foreignerGprtpNo          외국인 구분 코드
     * @param mobileOperatorGprtpNo     모바일 운영사 구분 코드
     * @param paidPriceAmount           결제 금액
     * @param beforeMileagePrice        결제전 마일리지 가격
     * @param usedMileagePrice          사용 마일리지 가격
     * @param afterMileagePrice         결제후 마일리지 가격
     * @param beforeTransactionBalance  거래 전 잔액
     * @param settleMeanCode            결제수단코드
     * @param merchantRegNo             전자결제채널 가맹점 번호
     * @param merchantNo                가맹점 번호
     * @param chargeTransactionTypeCode 충전거래종류
     * @param stcoKeyValue              {@code stcoKeyVl} 값
     * @param autoChargeAmount          자동 충전 금액
     * @param autoChargeSetupAmount     자동 충전 설정 금액
     * @param cardDistinction           카드 종류
     * @param registNumber              등록번호
     * @param settleCardPassword        결제 카드 비밀번호
     * @param settleCardValidPeriod     결제 카드 유효기간
     * @param creditCardNumber          신용카드 번호
     * @param cavvRsltVl                CAVV 결과 값
     * @param xidVl                     XID 값
     * @param cvcVl                     CVC 값
     * @param otcNo                     OTC 번호
     * @param comSeq                    {@code comSeq} 값
     * @param pwEncryptYn               키패드 암호화 여부 (Y/N)
     * @param stcoName                  {@code stcoNm} 값
     * @param birthMonthDay             생년월일
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject setChargePaymentSavingCard(String cardNumber, String requestPaymentAmount, String translatePriceAmount, String foreignerGprtpNo, String mobileOperatorGprtpNo,
                                                 String paidPriceAmount, String beforeMileagePrice, String usedMileagePrice, String afterMileagePrice, String beforeTransactionBalance,
                                                 String settleMeanCode, String merchantRegNo, String merchantNo, String chargeTransactionTypeCode, String stcoKeyValue, String autoChargeAmount, String autoChargeSetupAmount,
                                                 String cardDistinction, String registNumber, String settleCardPassword, String settleCardValidPeriod, String creditCardNumber, String cavvRsltVl, String xidVl, String cvcVl,
                                                 String otcNo, String comSeq, String pwEncryptYn, String stcoName, String birthMonthDay) {
        // Delegates with null for giftYN, receiverMobile, receiverName and giftMessage. Those four
        // keys are then added with null values only when the affiliate check in the full overload
        // passes; otherwise they are absent from the message.
        return setChargePaymentSavingCard(cardNumber, requestPaymentAmount, translatePriceAmount, foreignerGprtpNo, mobileOperatorGprtpNo,
                paidPriceAmount, beforeMileagePrice, usedMileagePrice, afterMileagePrice, beforeTransactionBalance,
                settleMeanCode, merchantRegNo, merchantNo, chargeTransactionTypeCode, stcoKeyValue, autoChargeAmount, autoChargeSetupAmount,
                cardDistinction, registNumber, settleCardPassword, settleCardValidPeriod, creditCardNumber, cavvRsltVl, xidVl, cvcVl,
                otcNo, comSeq, pwEncryptYn, stcoName, birthMonthDay, null, null, null, null);
    }

    /**
     * 적립카드 충전 결제를 요청하고 응답을 JSONObject 로 반환한다.<br>
     * 선물 관련 값은 특정 제휴사일 때만 전송한다.<br>
     * {@code inf-hce-01-0210}
     *
     * @param cardNumber                캐시비 카드번호
     * @param requestPaymentAmount      충전요청금액
     * @param translatePriceAmount      수수료금액
     * @param foreignerGprtpNo          외국인 구분 코드
     * @param mobileOperatorGprtpNo     모바일 운영사 구분 코드
     * @param paidPriceAmount           결제 금액
     * @param beforeMileagePrice        결제전 마일리지 가격
     * @param usedMileagePrice          사용 마일리지 가격
     * @param afterMileagePrice         결제후 마일리지 가격
     * @param beforeTransactionBalance  거래 전 잔액
     * @param settleMeanCode            결제수단코드
     * @param merchantRegNo             전자결제채널 가맹점 번호
     * @param merchantNo                가맹점 번호
     * @param chargeTransactionTypeCode 충전거래종류
     * @param stcoKeyValue              {@code stcoKeyVl} 값
     * @param autoChargeAmount          자동 충전 금액
     * @param autoChargeSetupAmount     자동 충전 설정 금액
     * @param cardDistinction           카드 종류
     * @param registNumber              등록번호
     * @param settleCardPassword        결제 카드 비밀번호
     * @param settleCardValidPeriod     결제 카드 유효기간
     * @param creditCardNumber          신용카드 번호
     * @param cavvRsltVl                CAVV 결과 값
     * @param xidVl                     XID 값
     * @param cvcVl                     CVC 값
     * @param otcNo                     OTC 번호
     * @param comSeq                    {@code comSeq} 값
     * @param pwEncryptYn               키패드 암호화 여부 (Y/N)
     * @param stcoName                  {@code stcoNm} 값
     * @param birthMonthDay             생년월일
     * @param giftYN                    선물 여부
     * @param receiverMobile            수신자 휴대폰 번호
     * @param receiverName              수신자명
     * @param giftMessage               선물메시지
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject setChargePaymentSavingCard(String cardNumber, String requestPaymentAmount, String translatePriceAmount, String foreignerGprtpNo, String mobileOperatorGprtpNo,
                                                 String paidPriceAmount, String beforeMileagePrice, String usedMileagePrice, String afterMileagePrice, String beforeTransactionBalance,
                                                 String settleMeanCode, String merchantRegNo, String merchantNo, String chargeTransactionTypeCode, String stcoKeyValue, String autoChargeAmount, String autoChargeSetupAmount,
                                                 String cardDistinction, String registNumber, String settleCardPassword, String settleCardValidPeriod, String creditCardNumber, String cavvRsltVl, String xidVl, String cvcVl,
                                                 String otcNo, String comSeq, String pwEncryptYn, String stcoName, String birthMonthDay,
                                                 String giftYN, String receiverMobile, String receiverName, String giftMessage) {
        // The timestamp and map are created outside the inner try. An exception thrown there skips
        // the ERROR_CE_010210 wrapping and goes straight to rethrow$.
        try {
            // 요청 시간
            String currentTimeStamp = mFormatter.format(new Date());
            // 요청 메시지 생성
            Map<String, String> data = new LinkedHashMap<>();
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // Card number, password, validity period, CVC and birth date are forwarded exactly
                // as given. This method neither formats nor checks them.
                data.put("cshbCrdno", cardNumber);
                data.put("trRqstDtti", currentTimeStamp);
                data.put("chargRqstAmt", requestPaymentAmount);
                data.put("chargFeeAmt", translatePriceAmount);
                data.put("frgGprtpCd", foreignerGprtpNo);
                data.put("mobOprsGprtpCd", mobileOperatorGprtpNo);
                data.put("chargSttAmt", paidPriceAmount);
                data.put("mileageBfAmt", beforeMileagePrice);
                data.put("mileageAmt", usedMileagePrice);
                data.put("mileageAfAmt", afterMileagePrice);
                data.put("trBfBam", beforeTransactionBalance);
                data.put("mobSttMeanCd", settleMeanCode);
                data.put("etrChnlMchtNo", merchantRegNo);
                data.put("mchtNo", merchantNo);
                data.put("mobChargTrKndCd", chargeTransactionTypeCode);
                data.put("stcoKeyVl", stcoKeyValue);
                data.put("autoChargAmt", autoChargeAmount);
                data.put("autoChargStgupAmt", autoChargeSetupAmount);
                data.put("crdKnd", cardDistinction);
                data.put("rgsno", registNumber);
                data.put("sttCrdPswd", settleCardPassword);
                data.put("sttCrdVldPrid", settleCardValidPeriod);
                data.put("crdtCrdno", creditCardNumber);
                data.put("cavvRsltVl", cavvRsltVl);
                data.put("xidVl", xidVl);
                data.put("cvc2Vl", cvcVl);
                data.put("otcNo", otcNo);
                data.put("comSeq", comSeq);
                data.put("kypdEncYn", pwEncryptYn);
                data.put("stcoNm", stcoName);
                data.put("brthMd", birthMonthDay);

                // The four gift fields are sent only when Common.AFFILIATES_KEY equals this exact
                // literal. Otherwise the keys are left out entirely rather than sent as null.
                // equals is called on the literal, so a null AFFILIATES_KEY just fails the check
                // without throwing.
                if ("AFFILIATES_KEY_PLACEHOLDER".equals(Common.AFFILIATES_KEY)) {
                    data.put("giftYn", giftYN);
                    data.put("rcvCelno", receiverMobile);
                    data.put("rcvNm", receiverName);
                    data.put("giftMsg", giftMessage);
                }

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0210", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_010210, Constant.ERROR_CE_010210_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 적립카드 마일리지 적용을 요청하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-00-0030}
     *
     * @param cardNumber       캐시비 카드번호
     * @param applyDistinction 적용구분
     * @param applyExpiry      적용만기
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    public JSONObject getSavingCardMileage(String cardNumber, String applyDistinction, String applyExpiry) {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();
                String currentTimeStamp = mFormatter.format(new Date());

                data.put("cshbCrdno", cardNumber);
                data.put("rqstDtti", currentTimeStamp);
                data.put("apyresDstr", applyDistinction);
                data.put("apyresDexp", applyExpiry);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0030", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // Failures here report ERROR_CE_010220, the same code getKotsaMileage uses. That
                // code alone therefore does not tell the two requests apart.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_010220, Constant.ERROR_CE_010220_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * KOTSA 마일리지를 조회하고 응답을 JSONObject 로 반환한다.<br>
     * {@code inf-hce-01-0220}
     *
     * @param cardNumber 캐시비 카드번호
     * @return 응답 데이터 JSON
     * @throws NetworkException 네트워크 오류
     * @throws ZalbenixException 처리 오류
     */
    @Deprecated
    public JSONObject getKotsaMileage(String cardNumber) {
        try {
            try {
                // 선언되지 않고 전달되는 NetworkException 을 아래에서 catch 하기 위한 구문
                if (false) {
                    throw (NetworkException) null;
                }
                // 요청 메시지 생성
                Map<String, String> data = new LinkedHashMap<>();
                String currentTimeStamp = mFormatter.format(new Date());

                data.put("cshbCrdno", cardNumber);
                data.put("rqstDtti", currentTimeStamp);

                // 서버 메시지 요청
                String response = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-01-0220", data);
                // 응답 메시지 파싱
                ZalbenixResponse res = new ZalbenixResponse(response);
                // 서버 응답 오류
                if (!res.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(Constant.ERROR_SERVER, res.getResponseCode(), res.getResponseMsg());

                return new JSONObject(res.getResponseData());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CE_010220, Constant.ERROR_CE_010220_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
