package com.mideren.zalbenix.cardservice.hce.network;

import com.mideren.zalbenix.cardservice.hce.ZalbenixException;
import com.mideren.zalbenix.cardservice.hce.NetworkException;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.util.Utility;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// Sends requests to the Zalbenix server and turns the replies into results.
public class ZalbenixHceTransactor {

    public JSONArray requestTransportation(final JSONArray phoneInfo) {
        try {
            try {
                String rawString = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0130", phoneInfo);
                ZalbenixResponse response = new ZalbenixResponse(rawString);

                // Success is only the exact ten-zero response code; any other code becomes a
                // ZalbenixException carrying the server's own code and message.
                if (!response.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());
                } else {
                    return new JSONArray(response.getResponseData());
                }

            } catch (NetworkException e) {
                // NetworkException and ZalbenixException must be caught ahead of Exception, or the
                // server error above would be rewrapped under the generic API code.
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // Anything else, such as unparseable response data, is reported under the 990130
                // code with the exception's log text appended.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_990130, Constant.ERROR_CBAPP_990130_MSG);
            }
        } catch (Throwable undeclared$) {
            // passes checked exceptions on without declaring them
            throw rethrow$(undeclared$);
        }
    }

    public String getMonthlyUseListInZalbenix(String cardNo, String startDate, String endDate, String selectPos
            , String showCount, boolean debugMode) {
        try {
            try {
                // LinkedHashMap keeps the fields in the order they are put.
                Map<String, String> sendMsg = new LinkedHashMap<>();
                sendMsg.put("cshbCrdno", cardNo);        // 카드번호
                sendMsg.put("trStrtDt", startDate);                // 조회시작일
                sendMsg.put("trEndDt", endDate);                    // 조회종료일
                sendMsg.put("inqPag", selectPos);                // 조회페이지
                sendMsg.put("pagSz", showCount);                // 페이지당 건수
                // "2" is sent when debugMode is true, "1" otherwise.
                sendMsg.put("inqDvCd", debugMode ? "2" : "1");    // 조회구분

                String rawString = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0137", sendMsg);
                ZalbenixResponse response = new ZalbenixResponse(rawString);
                if (!response.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());
                } else {
                    JSONObject jsonData = new JSONObject(response.getResponseData());

                    JSONObject resultData = new JSONObject();
                    JSONObject bodyData = new JSONObject();
                    // Each server field is copied as a string under a Korean key; a missing field
                    // makes getString throw, which ends in the 99002 exception.
                    bodyData.put("전체건수", jsonData.getString("tcnt"));
                    bodyData.put("전체페이지", jsonData.getString("allPag"));
                    bodyData.put("총사용금액", jsonData.getString("tAmt"));
                    bodyData.put("현재건수", jsonData.getString("psntCnt"));
                    bodyData.put("현재페이지", jsonData.getString("psntPag"));
                    resultData.put("정보", bodyData);

                    // The list key "목록" is only present when psntCnt is above zero, so callers
                    // must handle a result holding just "정보". A non-numeric psntCnt fails here and
                    // is reported as 99002.
                    if (Integer.parseInt(jsonData.getString("psntCnt")) > 0) {
                        JSONArray infoList = new JSONArray();
                        // trInf arrives as a JSON string and is parsed a second time.
                        JSONArray jsonList = new JSONArray(jsonData.getString("trInf"));
                        int psnCount = Integer.parseInt(jsonData.getString("psntCnt"));
                        // Exactly psntCnt entries are read. If trInf holds fewer, get(i) throws
                        // and the call fails with 99002. Extra entries are left out.
                        for (int i = 0; i < psnCount; i++) {
                            JSONObject element = new JSONObject();
                            JSONObject infoData = new JSONObject(jsonList.get(i).toString());
                            element.put("사용금액", infoData.getString("trAmt"));            // 거래금액
                            element.put("사용일시", infoData.getString("trDtti"));            // 거래일시
                            element.put("구분", infoData.getString("useTrDvCd"));            // 사용거래구분코드
                            element.put("사용처1", infoData.getString("useTrInfNm1"));        // 사용처명1
                            // Only the second place name is optional and becomes "" when absent.
                            // All other entry fields are required.
                            element.put("사용처2", infoData.has("useTrInfNm2") ? infoData.getString("useTrInfNm2") : "");        // 사용처명2
                            infoList.put(element);
                        }
                        resultData.put("목록", infoList);
                    }

                    return resultData.toString();
                }

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99002, Constant.ERROR_CBAPP_99002_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public JSONObject sendErrorLogReport(String cardNo, String trNumber, String trType, String sValue) {
        try {
            try {
                Map<String, String> sendMsg = new LinkedHashMap<>();
                sendMsg.put("cshbCrdno", cardNo);        // 카드번호
                sendMsg.put("mobTrNo", trNumber);                // 모바일거래번호
                sendMsg.put("mobTrDvCd", trType);                // 모바일거래코드
                sendMsg.put("mobLogApduErr", sValue);                // APDU 오류 로그

                String rawString = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-00-0201", sendMsg);
                ZalbenixResponse response = new ZalbenixResponse(rawString);
                if (!response.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());
                } else {
                    // On success the response data is not read, and an empty object is returned.
                    return new JSONObject();
                }

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                // Local failures here share the 990130 code and message with
                // requestTransportation.
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_990130, Constant.ERROR_CBAPP_990130_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public JSONObject getChargeMethodList(String cardNo, String prodCode) {
        try {
            try {
                Map<String, String> sendMsg = new LinkedHashMap<>();
                sendMsg.put("cshbCrdno", cardNo);        // 카드번호
                sendMsg.put("mobPdpmCd", prodCode);                // 모바일상품코드

                String rawString = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0140", sendMsg);
                ZalbenixResponse response = new ZalbenixResponse(rawString);
                if (!response.getResponseCode().equals("0000000000")) {
                    throw new ZalbenixException(Constant.ERROR_SERVER, response.getResponseCode(), response.getResponseMsg());
                } else {
                    return new JSONObject(response.getResponseData());
                }

            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99011, Constant.ERROR_CBAPP_99011_MSG);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

}
