package com.mideren.zalbenix.cardservice.hce.network;

import android.content.Context;
import android.text.TextUtils;
import com.mideren.zalbenix.cardservice.hce.ZalbenixException;
import com.mideren.zalbenix.cardservice.hce.NetworkException;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.mideren.zalbenix.cardservice.util.HceUtility;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Server request methods of the HCE card service: each one builds a request, posts it
 * through the network layer, and checks the response code.
 */
public class ZalbenixHceTransactor {
    /**
     * Context passed to the preference and database calls in sendUserInfo and requestOTA.
     */
    private Context mContext;
    /**
     * Produces a 14-digit timestamp with no separators: 4 digits of year, then 2 each for month,
     * day, hour (24-hour), minute and second. requestOTA and both setUserChangeInfo overloads send
     * it as rqstDtti.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);

    /**
     * 캐시비 앱 기본정보 요청
     *
     * @param cardNo          단말카드번호
     * @param affiliatesKey   제휴채널가맹점번호
     * @param paymentNum      정보확인여부
     * @param hceTerminalName 단말모델명
     * @throws NetworkException 네트워크 에러
     * @throws ZalbenixException 캐시비 앱 에러
     */
    public JSONObject sendUserInfo(String cardNo, String affiliatesKey, String paymentNum, String hceTerminalName) {
        // The outer try hands every Throwable to rethrow$ and throws what it returns. That result
        // must be unchecked, because the method has no throws clause. NetworkException and
        // ZalbenixException therefore leave the method even though the signature does not declare
        // them.
        try {
            // The inner catches run in order. NetworkException and ZalbenixException pass through
            // unchanged. Anything else, such as a JSON parse error or a required key missing from
            // the response, is wrapped as ZalbenixException with code ERROR_CBAPP_99009. The
            // Exception catch must stay last, or it would absorb the two specific types.
            try {
                // keeps the NetworkException catch below reachable for the compiler
                if (false) {
                    throw (NetworkException) null;
                }
                // LinkedHashMap keeps insertion order, so the fields reach postMessage in the
                // order they are put here.
                Map<String, String> requestMap = new LinkedHashMap<>();
                requestMap.put("cshbCrdno", cardNo);
                requestMap.put("etrChnlMchtNo", affiliatesKey);
                requestMap.put("infChkYn", paymentNum);
                requestMap.put("trmlMdlNm", hceTerminalName);

                // The request uses the same endpoint id and fields as sendUserInfoInapp. Only the
                // handling of the response differs.
                String requestMessage = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0101", requestMap);

                ZalbenixResponse reponseData = new ZalbenixResponse(requestMessage);
                // Only this exact response code counts as success. Any other code is rethrown as a
                // server error that carries the server's own code and message.
                if (reponseData.getResponseCode().equals("0000000000")) {
                    JSONObject userInfo = new JSONObject(reponseData.getResponseData());
                    // The pay type is saved before the result is built. It therefore stays saved
                    // even if a later getString fails or the guardian-consent check below throws.
                    LocalPreference.setPayType(mContext, userInfo.getString("pdpmDvCd"));

                    JSONObject jsonData = new JSONObject();
                    // Keys read with getString are required: if one is absent, a JSONException is
                    // thrown and ends up as ERROR_CBAPP_99009. Keys guarded by has() are optional
                    // and become an empty string when absent.
                    jsonData.put("\uc120\ud6c4\ubd88\uad6c\ubd84\ucf54\ub4dc", userInfo.getString("pdpmDvCd")); // 선후불구분
                    jsonData.put("\uc624\ub108\uc27d", userInfo.getString("ospYn")); // 오너쉽

                    jsonData.put("\uc624\ub108\uc27d\uac00\ub9f9\uc810\uc0c1\ud638\uba85", userInfo.getString("ospMchtFrnmNm")); // 오너쉽 가맹점명
                    jsonData.put("\uc790\ub3d9\ucda9\uc804\uc124\uc815\uc5ec\ubd80", userInfo.getString("autoChargStgupYn")); // 자동충전설정
                    jsonData.put("\ud6c4\ubd88\uce74\ub4dc\ub4f1\ub85d\uc5ec\ubd80", userInfo.getString("dpmCrdRegYn")); // 후불카드등록여부
                    jsonData.put("\uac04\ud3b8\uacb0\uc81c\uc0ac\uc6a9\uc5ec\ubd80", userInfo.getString("smpSttUseYn")); // 간편결제
                    jsonData.put("\ud560\uc778\uc720\ud615\ucf54\ub4dc", userInfo.getString("dscTypCd")); // 할인유형
                    // Optional key: when the response lacks it, the output gets an empty string
                    // rather than losing the key.
                    jsonData.put(
                        "\uc790\ub3d9\ucda9\uc804\uac00\ub9f9\uc810\uc0c1\ud638\uba85",
                        userInfo.has("autoChargMchtFrnmNm") ? userInfo.getString("autoChargMchtFrnmNm")
                        : ""
                    ); // 자동충전가맹점명
                    jsonData.put(
                        "\uc790\ub3d9\ucda9\uc804\uac00\ub9f9\uc810\ubc88\ud638",
                        userInfo.has("autoChargMchtNo") ? userInfo.getString("autoChargMchtNo") : ""
                    ); // 자동충전가맹점번호
                    jsonData.put(
                        "\uc790\ub3d9\ucda9\uc804\uce74\ub4dc\uc0ac\ud0a4\uac12",
                        userInfo.has("autoChargCdcoKeyVl") ? userInfo.getString("autoChargCdcoKeyVl")
                        : ""
                    ); // 자동충전 카드사 키값
                    jsonData.put(
                        "\uc790\ub3d9\ucda9\uc804\uae08\uc561",
                        userInfo.has("autoChargAmt") ? userInfo.getString("autoChargAmt") : ""
                    ); // 자동충전금액
                    jsonData.put(
                        "\uc790\ub3d9\ucda9\uc804\ud558\ud55c\uae08\uc561",
                        userInfo.has("autoChargDlmAmt") ? userInfo.getString("autoChargDlmAmt") : ""
                    ); // 자동충전하한금액
                    jsonData.put(
                        "\uc790\ub3d9\ucda9\uc804\uc218\uc218\ub8cc\uad6c\ubd84\ucf54\ub4dc",
                        userInfo.has("autoChargFeeCalTypCd") ? userInfo.getString("autoChargFeeCalTypCd")
                        : ""
                    ); // 자동충전수수료 구분코드
                    jsonData.put(
                        "\uc790\ub3d9\ucda9\uc804\uce74\ub4dc\uc0ac\uc218\uc218\ub8cc\uc728",
                        userInfo.has("autoChargFeeInf") ? userInfo.getString("autoChargFeeInf") : ""
                    ); // 자동충전 카드사수수료율
                    jsonData.put(
                        "\ud6c4\ubd88\ub4f1\ub85d\uac00\ub9f9\uc810\uc0c1\ud638\uba85",
                        userInfo.has("dpmMchtFrnmNm") ? userInfo.getString("dpmMchtFrnmNm")
                        : ""
                    ); // 후불등록가맹점명
                    jsonData.put(
                        "\ud6c4\ubd88\ub4f1\ub85d\uac00\ub9f9\uc810\ucf54\ub4dc",
                        userInfo.has("dpmMchtNo") ? userInfo.getString("dpmMchtNo") : ""
                    ); // 후불등록가맹점코드
                    jsonData.put(
                        "\ud6c4\ubd88\ub4f1\ub85d\uac00\ub9f9\uc810\ud0a4\uac12",
                        userInfo.has("dpmCdcoKeyVl") ? userInfo.getString("dpmCdcoKeyVl") : ""
                    ); // 후불등록가맹점키값

                    // Required again: a missing key here fails the whole call, even though the
                    // optional fields above were already filled.
                    jsonData.put("\ud658\ubd88\ucc98\ub9ac\uc5ec\ubd80", userInfo.getString("rpmProssYn")); //환불처리여부
                    jsonData.put("\ud560\uc778\uc720\ud615\ubcc0\uacbd\uc2e0\uccad\uac00\ub2a5\uc5ec\ubd80", userInfo.getString("dscTypUptReqPsbYn")); //할인유형변경신청가능여부
                    jsonData.put("\ub86f\ub370\uba64\ubc84\uc2a4\ub4f1\ub85d\uc5ec\ubd80", userInfo.getString("ltmbsRegYn")); // 롯데멤버스등록여부

                    jsonData.put(
                        "\uc790\ub3d9\ucda9\uc804\uc218\ub2e8",
                        userInfo.has("autoChargMean") ? userInfo.getString("autoChargMean") : ""
                    ); // 자동충전수단

                    jsonData.put("\uc18c\ub4dd\uacf5\uc81c\uc2e0\uccad\uc0c1\ud0dc\ucf54\ub4dc", userInfo.getString("indctReqStsCd")); // 소득공제신청상태코드
                    jsonData.put("\ubaa8\ubc14\uc77c\ub2e8\ub9d0\uae30\uc18c\uc720\uad6c\ubd84\ucf54\ub4dc", userInfo.getString("mobTrmlOwnDvCd")); // 모바일단말기소유구분코드

                    jsonData.put(
                        "\uc218\ub3d9\ud55c\ub3c4\ubcf5\uc6d0\uac00\ub2a5\uc5ec\ubd80",
                        userInfo.has("mnlLimitRstnPsbYn") ? userInfo.getString("mnlLimitRstnPsbYn")
                        : ""
                    ); // 수동한도복원가능여부
                    jsonData.put(
                        "\uc790\ub3d9\ud55c\ub3c4\ubcf5\uc6d0\uac00\ub2a5\uc5ec\ubd80",
                        userInfo.has("autoLimitRstnPsbYn") ? userInfo.getString("autoLimitRstnPsbYn")
                        : ""
                    ); // 자동한도복원가능여부
                    jsonData.put("\uc120\ubb3c\uc218\uc2e0\uc5ec\ubd80", userInfo.getString("giftRcvYn")); // 선물수신여부
                    jsonData.put("\uc120\ubb3c\uc694\uccad\uc218\uc2e0\uc5ec\ubd80", userInfo.getString("giftRqstRcvYn")); // 선물요청수신여부
                    jsonData.put("\uc57d\uad00\ub3d9\uc758\uc5ec\ubd80", userInfo.getString("stplAgYn")); // 약관동의여부
                    jsonData.put("\ubd84\uc2e4\ub3c4\ub09c\uc11c\ube44\uc2a4\uc2e0\uccad\uc5ec\ubd80", userInfo.getString("lsRobSrvcYn")); // 분실도난서비스신청여부
                    jsonData.put("\ubd84\uc2e4\ub3c4\ub09c\uac00\uc785\uac00\ub2a5\uc5ec\ubd80", userInfo.getString("lsRobSrvcNtryPsbYn")); // 분실도난가입가능여부
                    jsonData.put("\ubd84\uc2e4\ub3c4\ub09c\uc2e0\uace0\uc5ec\ubd80", userInfo.getString("lsRobRprtYn")); // 분실(도난)신고여부
                    // Optional completion date: when absent, the output holds an empty string, not
                    // null.
                    jsonData.put(
                        "\ubd84\uc2e4\ub3c4\ub09c\uc11c\ube44\uc2a4\uac00\uc785\uc2e0\uccad\uc644\ub8cc\ub0a0\uc9dc",
                        userInfo.has("lsRobSrvcNtryReqCmptDt") ? userInfo.getString(
                            "lsRobSrvcNtryReqCmptDt"
                        )
                        : ""
                    ); // 분실도난서비스가입신청완료날짜
                    jsonData.put("\ubbf8\uc644\ub8cc\uac70\ub798\uc874\uc7ac\uc5ec\ubd80", userInfo.getString("ncmptTrExscYn")); // 미완료거래존재여부

                    // This value comes from the cardNo argument, not from the response.
                    jsonData.put("\uce90\uc2dc\ube44\uce74\ub4dc\ubc88\ud638", cardNo); // 캐시비카드번호

                    // Required key; its absence fails the call after all the fields above were
                    // copied.
                    jsonData.put("\ud55c\ub3c4\ubcf5\uc6d0\uae30\uc900\uae08\uc561", userInfo.getString("dpmLimitStdAmt")); // 한도복원기준금액

                    // This key is copied under its server name rather than a Korean label.
                    jsonData.put("fciInfo", userInfo.getString("fciInfo"));
                    // From here on, optString is used. An absent key yields an empty string, so
                    // none of these can fail the call.
                    jsonData.put("\uc9c0\ubd88\uc2dc\ud55c\ub3c4\ubcf5\uc6d0\uc9c4\ud589\uc5ec\ubd80", userInfo.optString("autoLimitRstnPrgstYn"));
                    // 지불시 한도복원 진행 여부
                    jsonData.put("\uc0c8\ubcbd\ud55c\ub3c4\ubcf5\uc6d0\uc9c4\ud589\uc5ec\ubd80", userInfo.optString("mornLimitRstnPrgstYn"));
                    // 새벽 한도복원 진행 여부
                    jsonData.put("ci\uc218\uc9d1\uc644\ub8cc\uc5ec\ubd80", userInfo.optString("ciCltYn"));
                    // CI수집완료여부
                    jsonData.put("\uc54c\ub730\uad50\ud1b5\uce74\ub4dc\uac00\uc785\uc5ec\ubd80", userInfo.optString("frgNtryYn"));
                    // 알뜰교통카드가입여부
                    jsonData.put("\ubc95\uc815\ub300\ub9ac\uc778\ub3d9\uc758\ud544\uc694\uc5ec\ubd80", userInfo.optString("legRepAgYn"));
                    // 법정대리인동의필요여부
                    jsonData.put("\ubc95\uc815\ub300\ub9ac\uc778\ub3d9\uc758\ud544\uc694\uc5ec\ubd80", userInfo.optString("legRepAgYn"));
                    // 법정대리인동의필요여부
                    jsonData.put("\ud6c4\ubd88\ud55c\ub3c4\uae08\uc561", userInfo.optString("dpmLimitAmt"));
                    // 후불한도금액

                    if ("Y".equals(userInfo.optString("legRepAgYn"))) {
                        // When guardian consent is flagged "Y", the call fails with
                        // ERROR_CBAPP_99060 even though the server reported success. The built
                        // object is discarded, but the pay type saved above remains.
                        throw new ZalbenixException(
                            Constant.ERROR_API, Constant.ERROR_CBAPP_99060,
                            Constant.ERROR_CBAPP_99060_MSG
                        );
                    }

                    return jsonData;
                } else
                    throw new ZalbenixException(
                        Constant.ERROR_SERVER, reponseData.getResponseCode(),
                        reponseData.getResponseMsg()
                    );
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // Code ERROR_CBAPP_99009 covers local failures. The log text from
                // Utility.addExcetionLog is appended to the ERROR_API category.
                throw new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CBAPP_99009, Constant.ERROR_CBAPP_99009_MSG
                );
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 캐시비 앱(인앱결제) 기본정보 요청
     *
     * @param cardNo          단말카드번호
     * @param affiliatesKey   제휴채널가맹점번호
     * @param paymentNum      정보확인여부
     * @param hceTerminalName 단말모델명
     */
    public JSONObject sendUserInfoInapp(
        String cardNo,
        String affiliatesKey,
        String paymentNum,
        String hceTerminalName
    ) {
        // Same exception routing as sendUserInfo: network and app exceptions pass through, and
        // everything else becomes ERROR_CBAPP_99009.
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                Map<String, String> requestMap = new LinkedHashMap<>();
                requestMap.put("cshbCrdno", cardNo);
                requestMap.put("etrChnlMchtNo", affiliatesKey);
                requestMap.put("infChkYn", paymentNum);
                requestMap.put("trmlMdlNm", hceTerminalName);

                // Same endpoint and request as sendUserInfo. Unlike it, this method saves no pay
                // type, does no key mapping and does no guardian-consent check.
                String requestMessage = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0101", requestMap);

                ZalbenixResponse reponseData = new ZalbenixResponse(requestMessage);
                if (reponseData.getResponseCode().equals("0000000000")) {
                    // Returns the server's data object as parsed, with the server's key names.
                    // Unparseable data raises a JSONException, which becomes ERROR_CBAPP_99009.
                    JSONObject userInfo = new JSONObject(reponseData.getResponseData());
                    return userInfo;
                } else
                    throw new ZalbenixException(
                        Constant.ERROR_SERVER, reponseData.getResponseCode(),
                        reponseData.getResponseMsg()
                    );
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CBAPP_99009, Constant.ERROR_CBAPP_99009_MSG
                );
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 메인 공지사항 등록정보 단건 조회
     *
     * @param cardNo 단말카드번호
     * @param merchantNo 제휴채널가맹점번호
     * @throws NetworkException 네트워크 에러
     * @throws ZalbenixException 캐시비 앱 에러
     */
    public JSONObject getMainNotice(
        String cardNo,
        String merchantNo
    ) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }

                Map<String, String> requestMap = new LinkedHashMap<>();
                requestMap.put("cshbCrdno", cardNo);
                requestMap.put("etrChnlMchtNo", merchantNo);

                // Single notice lookup. The only inputs are the card number and merchant number.
                String requestMessage = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0104", requestMap);

                ZalbenixResponse reponseData = new ZalbenixResponse(requestMessage);
                if (reponseData.getResponseCode().equals("0000000000")) {
                    // The response data is returned as parsed, without picking fields.
                    JSONObject info = new JSONObject(reponseData.getResponseData());
                    return info;
                } else
                    throw new ZalbenixException(
                        Constant.ERROR_SERVER,
                        reponseData.getResponseCode(),
                        reponseData.getResponseMsg()
                    );
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e)
                    , Constant.ERROR_CBAPP_99009, Constant.ERROR_CBAPP_99009_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 이벤트 목록 정보 조회
     *
     * @param merchantNo      제휴채널가맹점번호
     * @param mobilePdpmCode  모바일상품분류코드
     * @param cardNo          단말카드번호
     * @param pageSize        페이지 크기
     * @param inquiryPage     조회 페이지 번호
     * @param sortGubun       이벤트 정렬 구분
     * @param mainDivEventSeq 이벤트 메인 구분 정보
     * @throws NetworkException 네트워크 에러
     * @throws ZalbenixException 캐시비 앱 에러
     */
    public JSONObject getEventList(
        String merchantNo,
        String mobilePdpmCode,
        String cardNo,
        String pageSize,
        String inquiryPage,
        String sortGubun,
        JSONArray mainDivEventSeq
    ) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                // A JSONObject is used here instead of a string map because evntMainDivInf is a
                // JSONArray. With the Android JSONObject, putting a null value removes the key, so
                // null arguments are left out of the request.
                JSONObject requestMap = new JSONObject();
                requestMap.put("etrChnlMchtNo", merchantNo);
                requestMap.put("mobPdpmCd", mobilePdpmCode);
                requestMap.put("cshbCrdno", cardNo);
                requestMap.put("pagSz", pageSize);
                requestMap.put("inqPag", inquiryPage);
                requestMap.put("srtDvCd", sortGubun);
                requestMap.put("evntMainDivInf", mainDivEventSeq);
                String requestMessage = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0210", requestMap);
                ZalbenixResponse reponseData = new ZalbenixResponse(requestMessage);
                if (reponseData.getResponseCode().equals("0000000000")) {
                    // On success the caller receives the whole parsed data object, with paging
                    // taken from pagSz and inqPag as sent.
                    return new JSONObject(reponseData.getResponseData());
                } else throw new ZalbenixException(
                    Constant.ERROR_SERVER,
                    reponseData.getResponseCode(),
                    reponseData.getResponseMsg()
                );
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e)
                    , Constant.ERROR_CBAPP_99009, Constant.ERROR_CBAPP_99009_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * APDU Error Log 서버로 전송
     *
     * @param cardNo      단말카드번호
     * @param mErrLogList 에러 로그 목록
     * @throws NetworkException 네트워크 에러
     * @throws ZalbenixException 캐시비 앱 에러
     */
    public void sendApduLog(String cardNo, JSONArray mErrLogList) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                // The log list is sent as a nested JSON array under mobErrLogList.
                JSONObject requestMap = new JSONObject();
                requestMap.put("cshbCrdno", cardNo);
                requestMap.put("mobErrLogList", mErrLogList);

                String requestMessage = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0202", requestMap);

                ZalbenixResponse reponseData = new ZalbenixResponse(requestMessage);
                // Success produces no return value; only a non-success code throws.
                if (!reponseData.getResponseCode().equals("0000000000"))
                    throw new ZalbenixException(
                        Constant.ERROR_SERVER, reponseData.getResponseCode(),
                        reponseData.getResponseMsg()
                    );
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // Local failures here use ERROR_CBAPP_000201 rather than the ERROR_CBAPP_99009
                // used by the lookup methods.
                throw new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CBAPP_000201, Constant.ERROR_CBAPP_000201_MSG
                );
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * OTA 발행 요청 및 결과 조회
     *
     * @param cardType   가상카드 정보
     * @return 0
     * @throws NetworkException 네트워크 에러
     * @throws ZalbenixException 캐시비 앱 에러
     */
    public int requestOTA(String memMmbrsDvCD, String ltmbsVtCard, String cardType) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                // A fresh timestamp is taken on every call. The shared formatter is formatted
                // twice when two requests build timestamps in sequence.
                String requestDatetime = mFormatter.format(new Date());
                Map<String, String> requestMap = new LinkedHashMap<>();

                requestMap.put("rqstDtti", requestDatetime);
                // The card serial number comes from local preferences, not from an argument.
                requestMap.put("crdSrlNo", LocalPreference.getCrdSrlNo(mContext));

                // A new value from getRandom(8) is generated for each request and sent as
                // chprndNo.
                String mRandom = HceUtility.getRandom(8);
                requestMap.put("chprndNo", mRandom);

                requestMap.put("mobMmbrsDvCd", memMmbrsDvCD);
                requestMap.put("ltmbsVtCrd", ltmbsVtCard);
                requestMap.put("vtCrd", cardType);

                // The merchant number is the fixed Common.AFFILIATES_KEY, not a caller argument.
                requestMap.put("etrChnlMchtNo", Common.AFFILIATES_KEY);

                String requestMessage = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-04-0110", requestMap);

                ZalbenixResponse reponseData = new ZalbenixResponse(requestMessage);
                // A success code alone is not enough; endSts must also not be "N".
                if (reponseData.getResponseCode().equals("0000000000")) {
                    JSONObject info = new JSONObject(reponseData.getResponseData());

                    String endSts = info.optString("endSts");
                    // The comparison ignores case. When endSts is "N", the thrown exception
                    // carries the success code and message from the response.
                    if ("N".equalsIgnoreCase(endSts)) {
                        DebugLog.e("\ubc1c\uae09\uc624\ub958 endSts [" + endSts + "]");
                        throw new ZalbenixException(
                            Constant.ERROR_SERVER, reponseData.getResponseCode(),
                            reponseData.getResponseMsg());

                    } else {
                        // Any endSts other than "N", including an absent or empty one, counts as
                        // issued. The purse info is then written to the database before returning.
                        SQLiteHandler.INSTANCE.updatePurseInfo(mContext, info);
                        // This method only ever returns 0; every failure path throws.
                        return 0;
                    }

                } else {
                    throw new ZalbenixException(
                        Constant.ERROR_SERVER, reponseData.getResponseCode(),
                        reponseData.getResponseMsg()
                    );
                }
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99009, Constant.ERROR_CBAPP_99009_MSG
                );
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 사용자 정보 변경 등록
     */
    public void userInfoUpdate(String mbrid, String ntryChnlDvCd, String cardNo) {
        // Same exception routing, but local failures map to ERROR_CBAPP_04014.
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                Map<String, String> requestMap = new LinkedHashMap<>();
                requestMap.put("mbrId", mbrid);
                requestMap.put("ntryChnlDvCd", ntryChnlDvCd);
                requestMap.put("cshbCrdno", cardNo);
                String requestMessage = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0230", requestMap);
                ZalbenixResponse reponseData = new ZalbenixResponse(requestMessage);
                // Success needs no further work. The caller learns of failure only through the
                // exception thrown below.
                if (reponseData.getResponseCode().equals("0000000000")) {

                } else {
                    throw new ZalbenixException(Constant.ERROR_SERVER, reponseData.getResponseCode(), reponseData.getResponseMsg());
                }
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_04014, Constant.ERROR_CBAPP_04014_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 사용자 정보 변경 요청
     */
    public JSONObject setUserChangeInfo(String cardNo, String ciNo, String celno, String waTelno, String uptRqstCd) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                // The request carries the card number, and the merchant number is fixed to
                // Common.AFFILIATES_KEY.
                String requestDatetime = mFormatter.format(new Date());
                Map<String, String> requestMap = new LinkedHashMap<>();
                requestMap.put("rqstDtti", requestDatetime);
                requestMap.put("cshbCrdno", cardNo);
                requestMap.put("ciNo", ciNo);
                requestMap.put("uptCelno", celno);
                requestMap.put("uptWaTelno", waTelno);
                requestMap.put("uptRqstCd", uptRqstCd);
                requestMap.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
                // Same endpoint id as the personal-data overload below. This variant sends
                // cshbCrdno and no personal fields.
                String requestMessage = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0120", requestMap);
                ZalbenixResponse reponseData = new ZalbenixResponse(requestMessage);
                if (reponseData.getResponseCode().equals("0000000000")) {
                    // The response data is not read. On success, callers always get a new empty
                    // object.
                    JSONObject info = new JSONObject();
                    return info;
                } else
                    throw new ZalbenixException(
                        Constant.ERROR_SERVER,
                        reponseData.getResponseCode(),
                        reponseData.getResponseMsg()
                    );
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e)
                    , Constant.ERROR_CBAPP_04014, Constant.ERROR_CBAPP_04014_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 사용자 개인정보 변경
     */
    public JSONObject setUserChangeInfo(
        String ciNo, String celno, String waTelno, String uptRqstCd,
        String usrNm, String birthDay, String gndrCd, String rsaEncYn, String comSeq,
        String natyCd, String nvrMbrId, String encType
    ) {
        try {
            try {
                if (false) {
                    throw (NetworkException) null;
                }
                // Unlike the other overload, this variant sends no card number. It always marks
                // the request as a personal-data change with psnlUptRqstCd "0".
                String requestDatetime = mFormatter.format(new Date());
                Map<String, String> requestMap = new LinkedHashMap<>();
                requestMap.put("rqstDtti", requestDatetime);
                requestMap.put("ciNo", ciNo);
                requestMap.put("uptCelno", celno);
                requestMap.put("uptWaTelno", waTelno);
                requestMap.put("uptRqstCd", uptRqstCd);
                requestMap.put("psnlUpdYn", "Y");               // 개인정보 변경 신청 여부
                requestMap.put("psnlUptRqstCd", "0");           // 변경 신청 코드
                requestMap.put("usrNm", usrNm);                 // 사용자명
                requestMap.put("birthDay", birthDay);           // 생년월일
                requestMap.put("gndrCd", gndrCd);               // 성별 코드
                // Merchant number is the fixed Common.AFFILIATES_KEY.
                requestMap.put("etrChnlMchtNo", Common.AFFILIATES_KEY);
                // rsaEncYn is passed through as given. It is independent of the encTypVl choice
                // below.
                requestMap.put("rsaEncYn", rsaEncYn);           // RSA암호화여부
                requestMap.put("comSeq", comSeq);
                requestMap.put("natyCd", natyCd);               // 국적 코드
                requestMap.put("nvrMbrId", nvrMbrId);
                // TextUtils.isEmpty is true for both null and "". Any non-empty comSeq forces
                // encTypVl to "RSA", and encType is then ignored. encType is sent only when comSeq
                // is null or empty.
                if (!TextUtils.isEmpty(comSeq)) {
                    requestMap.put("encTypVl", "RSA");
                } else {
                    requestMap.put("encTypVl", encType);
                }

                String requestMessage = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-05-0120", requestMap);

                ZalbenixResponse reponseData = new ZalbenixResponse(requestMessage);
                if (reponseData.getResponseCode().equals("0000000000")) {
                    // As in the other overload, the response data is ignored and an empty object
                    // is returned on success.
                    JSONObject info = new JSONObject();
                    return info;
                } else
                    throw new ZalbenixException(
                        Constant.ERROR_SERVER,
                        reponseData.getResponseCode(),
                        reponseData.getResponseMsg()
                    );
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(
                    Constant.ERROR_API + Utility.addExcetionLog(e)
                    , Constant.ERROR_CBAPP_04014, Constant.ERROR_CBAPP_04014_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
