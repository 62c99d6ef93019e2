package com.mideren.zalbenix.cardservice.hce.network;

import android.content.Context;
import android.text.TextUtils;
import com.mideren.zalbenix.cardservice.hce.ZalbenixException;
import com.mideren.zalbenix.cardservice.hce.NetworkException;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.mideren.zalbenix.cardservice.util.LocalPreference;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Requests card fee information from the card server and shapes it for the app.
 */
public class ZalbenixHceTransactor {
    private Context mContext;

    /**
     * Request timestamps use this pattern, 14 digits with no separators.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN);


    /**
     * Returns either the raw genlFeeInf of the row whose mchtNo equals aprsMchtNo, or a JSON array
     * string of every other matching row. aprsMchtNo must not be null. A null value fails at the
     * mchtNo comparison and surfaces as ERROR_CBAPP_99026. NetworkException and ZalbenixException
     * pass through unchanged. Any other failure, such as a missing required key, unparsable JSON
     * or a non-numeric rate, becomes ERROR_CBAPP_99026.
     */
    public String getFeeInfoInApp(String keyVl, String incMchtNo, String mobSttMeanCd, String feeInfVer, int amount, String cshbCrdDvCd, String aprsMchtNo) {
        try {
        JSONArray aFeeList    = new JSONArray();

        try{
            String requestDate = mFormatter.format(new Date());

            Map<String, String> reqMap = new LinkedHashMap<>();
            reqMap.put("cshbCrdno", keyVl);
            reqMap.put("rqstDtti", requestDate);
            reqMap.put("etrChnlMchtNo", incMchtNo);
            reqMap.put("mobSttMeanCd", mobSttMeanCd);
            reqMap.put("feeInfVer", feeInfVer);
            // The vrfcTestYn flag is "Y" only when the stored server type is "S". getFeeInfo sends
            // no such flag.
            if("S".equals(LocalPreference.getServerType(mContext))) {
                reqMap.put("vrfcTestYn", "Y");
            }else{
                reqMap.put("vrfcTestYn", "N");
            }
            reqMap.put("cshbCrdDvCd", cshbCrdDvCd);

            // LinkedHashMap keeps the fields in the order they were put.
            String responseData = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0300", reqMap);

            ZalbenixResponse cardResponse = new ZalbenixResponse(responseData);
            // Only "0000000000" counts as success. Any other code is rethrown with the server's
            // own code and message.
            if(!cardResponse.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, cardResponse.getResponseCode(), cardResponse.getResponseMsg());
            }

            JSONArray feeInfoArr = new JSONArray(cardResponse.getResponseData());

            for(int i = 0; i < feeInfoArr.length(); i++) {
                JSONObject feeJData = new JSONObject();

                JSONObject feeJson = new JSONObject(String.valueOf(feeInfoArr.get(i)));

                // Only rows with feeOcDvCd "4102" are kept. When aprsMchtNo is "BC", only rows
                // with the one merchant number checked below are kept.
                if (!"4102".equals(feeJson.getString("feeOcDvCd"))) continue;

            // BC 카드 결제시 ..
                if ("BC".equals(aprsMchtNo) && !"1022109387".equals(feeJson.getString("mchtNo"))) continue;


                // This test runs before any of the row is built. A match returns at once and drops
                // the rows already collected. optString gives "" when genlFeeInf is absent.
                if (aprsMchtNo.equals(feeJson.getString("mchtNo"))){
                    String jsonData = feeJson.optString("genlFeeInf");
                    return jsonData;
                }

                feeJData.put("가맹점명", feeJson.getString("mchtNm"));
                feeJData.put("가맹점코드", feeJson.getString("mchtNo"));
                feeJData.put("체크가맹점코드", (feeJson.has("chcrdMchtNo")) ? feeJson.getString("chcrdMchtNo") : "");
                feeJData.put("후불형가맹점코드", (feeJson.has("dpmMchtNo")) ? feeJson.getString("dpmMchtNo") : "");
                feeJData.put("카드사키값", feeJson.getString("cdcoKeyVl"));
                feeJData.put("결제수단코드", feeJson.getString("mobSttMeanCd"));
                feeJData.put("선불지원여부", feeJson.getString("genlSttUseYn"));
                feeJData.put("선불형수수료", (feeJson.has("genlFeeInf")) ? feeJson.getString("genlFeeInf") : "");


                if(feeJson.has("genlFeeInf")){
                    String feeInfo = feeJson.getString("genlFeeInf");
                    //선불 수수료 - 결제금액
                    if("A".equals(feeJson.getString("genlFeeCalTypCd")) || "C".equals(feeJson.getString("genlFeeCalTypCd"))){
                        feeJData.put("선불형수수료타입", "1"); //0:고정 1:정률
                        if (!TextUtils.isEmpty(feeInfo)){
                            // A type of "A" or "C" means the fee is a percentage of amount, cut to
                            // an int. For example, 1234 at "1.5" gives 18.51, which becomes 18,
                            // and the total is "1252". An empty fee string sets only the type,
                            // with no amount keys.
                            int itemFee = (int)(amount * (Double.valueOf(feeInfo)/100.0));
                            feeJData.put("선불형수수료금액", String.valueOf(itemFee));
                            feeJData.put("선불형결제금액", itemFee + amount + "");

                        }
                    }else{
                        feeJData.put("선불형수수료타입", "0");

                        //선불 수수료 - 단건 수수료
                        if (!TextUtils.isEmpty(feeInfo)) {
                            feeJData.put("선불형수수료금액", feeInfo);
                            feeJData.put("선불형결제금액", amount + feeInfo);
                        }
                    }
                }
                feeJData.put("선불형체크수수료", (feeJson.has("chcrdFeeInf")) ? feeJson.getString("chcrdFeeInf") : "");


                if(feeJson.has("chcrdFeeInf")){
                    String feeInfo = feeJson.getString("chcrdFeeInf");
                    //체크 수수료 - 결제금액
                    if("A".equals(feeJson.getString("chcrdFeeCalTypCd")) || "C".equals(feeJson.getString("chcrdFeeCalTypCd"))){
                        feeJData.put("선불형체크수수료타입", "1");
                        if(!TextUtils.isEmpty(feeInfo)) {
                            int itemFee = (int)(amount * (Double.valueOf(feeInfo)/100.0));
                            feeJData.put("선불형체크수수료금액", String.valueOf(itemFee));
                            feeJData.put("선불형체크결제금액", itemFee + amount + "");
                        }
                    }else{
                        feeJData.put("선불형체크수수료타입", "0");

                        //체크 수수료 - 단건 수수료
                        if(!TextUtils.isEmpty(feeInfo)){
                            feeJData.put("선불형체크수수료금액", feeInfo);
                            feeJData.put("선불형체크결제금액", amount + feeInfo);
                        }
                    }
                }


                feeJData.put("자동충전지원여부", (feeJson.has("autoSttUseYn")) ? feeJson.getString("autoSttUseYn") : "");
                feeJData.put("자동충전가맹점코드", (feeJson.has("autoMchtNo")) ? feeJson.getString("autoMchtNo") : "");
                feeJData.put("자동충전수수료", (feeJson.has("autoFeeInf")) ? feeJson.getString("autoFeeInf") : "");

                if(feeJson.has("autoFeeInf")){
                    String feeInfo = feeJson.getString("autoFeeInf");
                    //자동충전 수수료 - 결제금액
                    if("A".equals(feeJson.getString("autoFeeCalTypCd")) || "C".equals(feeJson.getString("autoFeeCalTypCd"))){
                        feeJData.put("자동충전수수료타입", "1"); //0:고정 1:정률
                        if(!TextUtils.isEmpty(feeInfo)) {
                            int itemFee = (int)(amount * (Double.valueOf(feeInfo)/100.0));
                            feeJData.put("자동충전수수료금액", String.valueOf(itemFee));
                            feeJData.put("자동충전결제금액",itemFee + amount + "");
                        }
                    }else{
                        feeJData.put("자동충전수수료타입", "0");

                        //자동충전 수수료 - 단건 수수료
                        if(!TextUtils.isEmpty(feeInfo)){
                            feeJData.put("자동충전수수료금액", feeInfo);
                            feeJData.put("자동충전결제금액",amount + feeInfo);
                        }
                    }
                }

                feeJData.put("후불형지원여부", feeJson.getString("dpmSttUseYn"));
                feeJData.put("후불형수수료", (feeJson.has("dpmFeeInf")) ? feeJson.getString("dpmFeeInf") : "");
                if(feeJson.has("dpmFeeInf")){
                    String feeInfo = feeJson.getString("dpmFeeInf");
                    if("A".equals(feeJson.getString("dpmFeeCalTypCd")) || "C".equals(feeJson.getString("dpmFeeCalTypCd"))){
                        feeJData.put("후불형수수료타입", "1");
                        if(!TextUtils.isEmpty(feeInfo)) {
                            // Unlike the other fee kinds, the post-paid rate branch stores only
                            // the fee and no total.
                            int itemFee = (int)(amount * (Double.valueOf(feeInfo)/100.0));
                            feeJData.put("후불수수료금액", String.valueOf(itemFee));
                        }
                    }else{
                        feeJData.put("후불형수수료타입", "0");
                        if(!TextUtils.isEmpty(feeInfo)){
                            feeJData.put("후불수수료금액", feeInfo);
                        }
                    }
                }
                feeJData.put("후불형한도금액", (feeJson.has("dpmLimitAmt")) ? feeJson.getString("dpmLimitAmt") : "");
                feeJData.put("이미지", "https://mob.transit-card.example:60010/evntDownloadFile.do?requestedFile="+(feeJson.has("imgApnFileMngNo") ? feeJson.getString("imgApnFileMngNo") : ""));
                if(feeJson.has("ppmSttTypCd")) {
                    // A missing or empty ppmSttTypCd becomes "1".
                    feeJData.put("선불결제유형코드", "".equals(feeJson.getString("ppmSttTypCd")) ? "1" :feeJson.getString("ppmSttTypCd"));

				} else {
					feeJData.put("선불결제유형코드", "1");
				}

                if(feeJson.has("adnMchtIncsYn")){
                    if("Y".equals(feeJson.getString("adnMchtIncsYn"))){
                        // A failure in this list is caught here and does not fail the row. The row
                        // is still added with "부가가맹점리스트" left out, and any entries parsed so far
                        // are dropped.
                        try {
                            JSONArray adnMchtList = new JSONArray();
                            JSONArray arrAdnMcht = new JSONArray(feeJson.getString("adnPpmMchtList"));
                            for(int x = 0 ; x < arrAdnMcht.length() ; x++){
                                JSONObject objAdnMcht = arrAdnMcht.getJSONObject(x);
                                JSONObject objFee = new JSONObject();

                                objFee.put("가맹점명", objAdnMcht.getString("mchtNm"));
                                objFee.put("가맹점코드", objAdnMcht.getString("mchtNo"));
                                objFee.put("카드사키값", objAdnMcht.getString("cdcoKeyVl"));
                                objFee.put("선불결제유형코드", objAdnMcht.optString("ppmSttTypCd"));
                                objFee.put("선불형수수료", objAdnMcht.getString("feeInf"));

                                if ("A".equals(objAdnMcht.getString("feeCalTypCd")) || "C".equals(objAdnMcht.getString("feeCalTypCd"))) {
                                    objFee.put("선불형수수료타입", "1");
                                } else {
                                    objFee.put("선불형수수료타입", "0");
                                }

                                objFee.put("체크가맹점코드", objAdnMcht.getString("chcrdMchtNo"));
                                objFee.put("선불형체크수수료", objAdnMcht.getString("chcrdFeeInf"));

                                if ("A".equals(objAdnMcht.getString("chcrdFeeCalTypCd")) || "C".equals(objAdnMcht.getString("chcrdFeeCalTypCd"))) {
                                    objFee.put("선불형체크수수료타입", "1");
                                } else {
                                    objFee.put("선불형체크수수료타입", "0");
                                }

                                adnMchtList.put(objFee);
                            }
                            feeJData.put("부가가맹점리스트", adnMchtList);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    // The flag is copied as received even when the list above failed. A missing
                    // key gives "N".
                    feeJData.put("부가가맹점포함여부", feeJson.getString("adnMchtIncsYn"));
                }else{
                    feeJData.put("부가가맹점포함여부", "N");
                }
                // There is no default case, so "BC회원사코드" is set only for the listed cdcoKeyVl
                // values.
                switch (feeJson.getString("cdcoKeyVl")){
                    case "10221093871" :
                        feeJData.put("BC회원사코드", "03");
                        break;
                    case "10221093876" :
                        feeJData.put("BC회원사코드", "50");
                        break;
                    case "10221093872" :
                        feeJData.put("BC회원사코드", "23");
                        break;
                    case "10221093873" :
                        feeJData.put("BC회원사코드", "31");
                        break;
                    case "10221093874" :
                        feeJData.put("BC회원사코드", "39");
                        break;
                    case "10221093875" :
                        feeJData.put("BC회원사코드", "32");
                        break;
                    case "10221093877" :
                        feeJData.put("BC회원사코드", "20");
                        break;
                    case "10221093878" :
                        feeJData.put("BC회원사코드", "25");
                        break;
                    case "10221093879" :
                        feeJData.put("BC회원사코드", "11");
                        break;
                }

                DebugLog.d("FeeInfo", feeJData.toString());
                // A row reaches the list only after every required getString succeeds. These keys
                // are mchtNm, mchtNo, cdcoKeyVl, mobSttMeanCd, genlSttUseYn, dpmSttUseYn, and each
                // fee type code whose fee key is present.
                aFeeList.put(feeJData);
            }
        } catch (NetworkException ex) {
            throw ex;
        } catch (ZalbenixException ex) {
            throw ex;
        } catch (Exception ex){
            ex.printStackTrace();
            // The cause is only printed. Callers see the fixed 99026 code and message.
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99026, Constant.ERROR_CBAPP_99026_MSG);
        }

        return aFeeList.toString();
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Sends the same request as getFeeInfoInApp, without vrfcTestYn, and returns the server's rows
     * unfiltered. Errors are mapped the same way, except that other exceptions are not printed.
     */
    public JSONArray getFeeInfo(String keyVl, String incMchtNo, String mobSttMeanCd, String feeInfVer, String cshbCrdDvCd) {
        try {
        try{
            String requestDate = mFormatter.format(new Date());

            Map<String, String> reqMap = new LinkedHashMap<>();
            reqMap.put("cshbCrdno", keyVl);
            reqMap.put("rqstDtti", requestDate);
            reqMap.put("etrChnlMchtNo", incMchtNo);
            reqMap.put("mobSttMeanCd", mobSttMeanCd);
            reqMap.put("feeInfVer", feeInfVer);
            reqMap.put("cshbCrdDvCd", cshbCrdDvCd);

            String responseData = ZalbenixNetwork.INSTANCE.postMessage("inf-hce-99-0300", reqMap);

            ZalbenixResponse cardResponse = new ZalbenixResponse(responseData);
            if(!cardResponse.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, cardResponse.getResponseCode(), cardResponse.getResponseMsg());
            }

            // A response body that is not a JSON array is reported as ERROR_CBAPP_99026.
            return new JSONArray(cardResponse.getResponseData());
        } catch (NetworkException ex) {
            throw ex;
        } catch (ZalbenixException ex) {
            throw ex;
        } catch (Exception ex){
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99026, Constant.ERROR_CBAPP_99026_MSG);
        }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

}
