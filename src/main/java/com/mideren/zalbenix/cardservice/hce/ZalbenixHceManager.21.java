package com.mideren.zalbenix.cardservice.hce;

import android.text.TextUtils;

import com.zalbenix.chipmanager2.entity.PurseInfoData;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixResponse;
import com.mideren.zalbenix.cardservice.util.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every public operation reports through ZalbeNixListener.onResult(code, status, payload). A status
 * of 0 means success and -1 means failure. A NetworkException is always reported under 1300,
 * whatever the operation. Other failures use the operation's own code with a ZalbenixException JSON
 * payload. The specific catch clauses must stay ahead of the catch for Exception, or Java rejects
 * them as unreachable.
 */
public class ZalbenixHceManager {

    /**
     * Each call blocks until the transactor returns. The listener is invoked synchronously on the
     * calling thread.
     */
    protected ZalbenixHceTransactor mTransactor;
    /**
     * Overloads without a listener parameter report to this default listener. If it is null, the
     * onResult call itself throws out of the method.
     */
    protected ZalbeNixListener mZalbenixListener;

    /**
     * This runs without the isReady() check. Any unexpected exception is reported under 10006 as
     * 00046.
     */
    public void getPlateProvisionCheck(String plateCipNo, String plateCipNoForKeph, String plateCipNoForCardinfo, ZalbeNixListener zalbeNixListener) {
        try {
            String result = mTransactor.transPlateProvisionCheck(plateCipNo, plateCipNoForKeph, plateCipNoForCardinfo);
            zalbeNixListener.onResult(10006, 0, result);
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(10006, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException exception = new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00046, Constant.ERROR_CBAPP_00046_MSG);
            zalbeNixListener.onResult(10006, -1, exception.getJson());
        }
    }

    public void getPlateTransList(ZalbeNixListener zalbeNixListener) {
        try {
            String result = mTransactor.transPlateRequestTransportationJsonInZalbenix();
            zalbeNixListener.onResult(7000, 0, result);
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(7000, -1, e.getJson());
        } catch (Exception e) {
            // The exception log text is appended to the error type. The code sent is always 99004,
            // whatever the cause.
            zalbeNixListener.onResult(7000, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99004,
                    Constant.ERROR_CBAPP_99004_MSG).getJson());
        }
    }

    public void getPlateCardExInfo(ZalbeNixListener zalbeNixListener) {
        // Overloads default to an empty card number and newFile false.
        getPlateCardExInfo("", zalbeNixListener);
    }

    public void getPlateCardExInfo(Boolean newFile, ZalbeNixListener zalbeNixListener) {
        getPlateCardExInfo("", newFile, zalbeNixListener);
    }

    public void getPlateCardExInfo(Boolean newFile) {
        getPlateCardExInfo("", newFile, mZalbenixListener);
    }

    public void getPlateCardExInfo(String plateCipNoForCardinfo) {
        getPlateCardExInfo(plateCipNoForCardinfo, mZalbenixListener);
    }

    public void getPlateCardExInfo(String plateCipNoForCardinfo, ZalbeNixListener zalbeNixListener) {
        getPlateCardExInfo(plateCipNoForCardinfo, false, zalbeNixListener);
    }

    public void getPlateCardExInfo(String plateCipNoForCardinfo, Boolean newFile, ZalbeNixListener zalbeNixListener) {
        try {
            JSONObject jsonObject = mTransactor.transPlateCardExInfo(plateCipNoForCardinfo, newFile);
            zalbeNixListener.onResult(10016, 0, jsonObject.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(10016, -1, e.getJson());
        } catch (Exception e) {
            zalbeNixListener.onResult(10016, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99004,
                    Constant.ERROR_CBAPP_99004_MSG).getJson());
        }
    }

    public void getPlateChargeHistList() {
        getPlateChargeHistList(mZalbenixListener);
    }

    public void getPlateChargeHistList(ZalbeNixListener zalbeNixListener) {
        try {
            JSONObject jsonObject = mTransactor.getZalbenixCardData();
            String cardNo = new JSONObject(jsonObject.toString()).optString("카드번호");


            String monthlyUseList =
                    mTransactor.getPlateMonthlyUseList("", "20210928", "20211027", "3", "3", "P", Common.AFFILIATES_KEY, false);

            zalbeNixListener.onResult(10017, 0, monthlyUseList);

        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(10017, -1, e.getJson());
        } catch (Exception e) {
            zalbeNixListener.onResult(10017, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99004,
                    Constant.ERROR_CBAPP_99004_MSG).getJson());
        }
    }

    /**
     * 카드 유형 변경
     *
     * @param birthday 생년월일
     */
    public void setPlateCardTypeChangeBirthDay(String birthday) {
        // A null card number means the downstream signup skips the purse card-number match.
        setPlateCardTypeChangeBirthDay(null, birthday, mZalbenixListener);
    }

    /**
     * 카드 유형 변경
     *
     * @param birthday 생년월일
     */
    public void setPlateCardTypeChangeBirthDay(String plateCipNoForKeph, String birthday) {
        setPlateCardTypeChangeBirthDay(plateCipNoForKeph, birthday, mZalbenixListener);
    }

    /**
     * 카드 유형 변경
     *
     * @param birthday 생년월일
     */
    public void setPlateCardTypeChangeBirthDay(String birthday, ZalbeNixListener zalbeNixListener) {
        setPlateCardTypeChangeBirthDay(null, birthday, zalbeNixListener);
    }

    /**
     * 카드 유형 변경
     *
     * @param birthday 생년월일
     */
    public void setPlateCardTypeChangeBirthDay(String plateCipNoForKeph, String birthday, ZalbeNixListener zalbeNixListener) {
        // When isReady() is false, this returns without calling the listener, so the caller
        // receives no result at all.
        if (!isReady()) {
            return;
        }


        try {

            // The birthday must be exactly 8 characters. Null and empty values are rejected here
            // as 99033 before any age is computed.
            if(TextUtils.isEmpty(birthday) || birthday.length() != 8) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99033,Constant.ERROR_CBAPP_99033_MSG);
            }
            else {
                int age = Utility.getCurrentAge(birthday);

                // Age bands are 0 to 12 giving dsc "3", 13 to 18 giving dsc "2", and 19 or above
                // rejected with 99034. For example, age 15 gives "2", age 12 gives "3", and age 19
                // fails.
                if(age > 18) {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99034,Constant.ERROR_CBAPP_99034_MSG);
                }
                else if (age > 12) {
                    // requestPlateSignupInZalbenix reports success or failure itself. It catches
                    // its own exceptions, so this method adds no second callback on that path.
                    requestPlateSignupInZalbenix(plateCipNoForKeph,"2", birthday, "", zalbeNixListener);
                }
                else {
                    requestPlateSignupInZalbenix(plateCipNoForKeph,"3", birthday, "", zalbeNixListener);
                }
            }

        } catch (ZalbenixException e) {
            // This catch only sees the validation failures raised above.
            zalbeNixListener.onResult(6001, -1, e.getJson());
        } catch (Exception e) {
            zalbeNixListener.onResult(6001, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04002, Constant.ERROR_CBAPP_04002_MSG).getJson());
        }
    }

    /**
     * 카드 유형 변경
     *
     * @param grade 멤버십 등급
     */
    public void setPlateCardTypeChangeGrade(String grade) {
        setPlateCardTypeChangeGrade(null, grade, mZalbenixListener);
    }

    /**
     * 카드 유형 변경
     *
     * @param grade 멤버십 등급
     */
    public void setPlateCardTypeChangeGrade(String plateCipNoForKeph, String grade) {
        setPlateCardTypeChangeGrade(plateCipNoForKeph, grade, mZalbenixListener);
    }

    /**
     * 카드 유형 변경
     *
     * @param grade 멤버십 등급
     */
    public void setPlateCardTypeChangeGrade(String grade, ZalbeNixListener zalbeNixListener) {
        setPlateCardTypeChangeGrade(null, grade, zalbeNixListener);
    }

    /**
     * 카드 유형 변경
     *
     * @param grade 멤버십 등급
     */
    public void setPlateCardTypeChangeGrade(String plateCipNoForKeph, String grade, ZalbeNixListener zalbeNixListener) {
        if (!isReady()) {
            return;
        }


        try {
            String dsc = "1";
            // A grade starting with "3" maps to dsc "4", and any other grade to "1". For example,
            // "31" gives "4" and "21" gives "1". A null or empty grade throws here and is reported
            // as 04002.
            if("3".equals(grade.substring(0, 1))) {
                dsc = "4";
            }
            // The birthday is sent empty because this overload changes the type by grade alone.
            requestPlateSignupInZalbenix(plateCipNoForKeph,dsc, "", grade, zalbeNixListener);

        } catch (Exception e) {
            zalbeNixListener.onResult(6001, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04002, Constant.ERROR_CBAPP_04002_MSG).getJson());
        }
    }

    /**
     * 카드 유형 변경
     *
     * @param birthday 생년월일
     * @param grade 멤버십 등급
     */
    public void setPlateCardTypeChange(String birthday, String grade) {
        setPlateCardTypeChange(null, birthday, grade, mZalbenixListener);
    }

    /**
     * 카드 유형 변경
     *
     * @param birthday 생년월일
     * @param grade 멤버십 등급
     */
    public void setPlateCardTypeChange(String plateCipNoForKeph, String birthday, String grade) {
        setPlateCardTypeChange(plateCipNoForKeph, birthday, grade, mZalbenixListener);
    }

    /**
     * 카드 유형 변경
     *
     * @param birthday 생년월일
     * @param grade 멤버십 등급
     */
    public void setPlateCardTypeChange(String birthday, String grade, ZalbeNixListener zalbeNixListener) {
        setPlateCardTypeChange(null, birthday, grade, zalbeNixListener);
    }

    /**
     * 카드 유형 변경
     *
     * @param birthday 생년월일
     * @param grade 멤버십 등급
     */
    public void setPlateCardTypeChange(String plateCipNoForKeph, String birthday, String grade, ZalbeNixListener zalbeNixListener) {
        if (!isReady()) {
            return;
        }


        try {
            if(TextUtils.isEmpty(birthday) || birthday.length() != 8) {
                throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99033,Constant.ERROR_CBAPP_99033_MSG);
            }
            else {
                int age = Utility.getCurrentAge(birthday);

                // Only ages 19 to 24 inclusive are accepted. Age 25 is rejected with 99034, as is
                // anything under 19.
                if(!(age >= 19 && age <= 24)) {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99034,"입력한 생년월일은 특별 할인 대상이 아닙니다.");
                }
            }

            String dsc = "1";
            if("3".equals(grade.substring(0, 1))) {
                dsc = "4";
            }
            // Unlike the grade-only change, the validated birthday is sent together with the
            // grade.
            requestPlateSignupInZalbenix(plateCipNoForKeph, dsc, birthday, grade, zalbeNixListener);

        } catch(ZalbenixException e) {
            zalbeNixListener.onResult(6001, -1, e.getJson());
        } catch (Exception e) {
            zalbeNixListener.onResult(6001, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04002, Constant.ERROR_CBAPP_04002_MSG).getJson());
        }
    }

    /**
     * 카드 유형 변경 - 성인용 카드
     *
     */
    public void setPlateCardTypeAdult() {
        setPlateCardTypeAdult(null, mZalbenixListener);
    }

    /**
     * 카드 유형 변경 - 성인용 카드
     *
     */
    public void setPlateCardTypeAdult(ZalbeNixListener zalbeNixListener) {
        setPlateCardTypeAdult(null, zalbeNixListener);
    }

    /**
     * 카드 유형 변경 - 성인용 카드
     *
     */
    public void setPlateCardTypeAdult(String plateCipNoForKeph) {
        setPlateCardTypeAdult(plateCipNoForKeph, mZalbenixListener);
    }

    /**
     * 카드 유형 변경 - 성인용 카드
     *
     */
    public void setPlateCardTypeAdult(String plateCipNoForKeph, ZalbeNixListener zalbeNixListener) {
        if (!isReady()) {
            return;
        }


        try {
            // The adult type is dsc "0" with empty birthday and grade. That dsc never matches the
            // skip rules in requestPlateSignupInZalbenix.
            requestPlateSignupInZalbenix(plateCipNoForKeph, "0", "", "", zalbeNixListener);

        } catch (Exception e) {
            zalbeNixListener.onResult(6001, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04002, Constant.ERROR_CBAPP_04002_MSG).getJson());
        }
    }

    /**
     * 회원가입 요청
     *
     * @param dsc       구분
     * @param birthDate 생년월일
     * @param grade     등급
     */
    public void requestPlateSignupInZalbenix(String dsc, String birthDate, String grade) {
        requestPlateSignupInZalbenix(dsc, birthDate, grade, mZalbenixListener);
    }

    /**
     * 회원가입 요청
     *
     * @param dsc       구분
     * @param birthDate 생년월일
     * @param grade     등급
     */
    public void requestPlateSignupInZalbenix(String dsc, String birthDate, String grade, ZalbeNixListener zalbeNixListener) {
        requestPlateSignupInZalbenix(null, dsc, birthDate, grade, zalbeNixListener);
    }

    /**
     * 회원가입 요청
     *
     * @param plateCipNoForKeph 카드번호
     * @param dsc               구분
     * @param birthDate         생년월일
     * @param grade             등급
     */
    public void requestPlateSignupInZalbenix(String plateCipNoForKeph, String dsc, String birthDate, String grade, ZalbeNixListener zalbeNixListener) {
        if (!isReady()) {
            return;
        }

        try {
            // A null card number skips the card match and always signs up with "Y". Every overload
            // that takes no card number passes null, so it takes this path.
            if (plateCipNoForKeph != null) {
                PurseInfoData purseInfoData = mTransactor.getPlatePurseInfo();
                // The given card number must equal the purse's getIdEp() exactly. Otherwise the
                // call fails with 98001 and nothing is sent.
                if (!plateCipNoForKeph.equals(purseInfoData.getIdEp())) {
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98001, "카드번호가 일치하지 않습니다.");
                }

                // when the purse's user code does not fit the requested type, only re-sign if the type differs
                boolean isSkipSignup = false;
                // A dsc outside "1" to "4", such as the adult "0", never sets the skip flag. A
                // null dsc makes the String switch throw NullPointerException, which is reported
                // as 04002.
                switch (dsc) {
                    case "1":
                    case "2":
                        if ("03".equals(purseInfoData.getUserCode()) || "04".equals(purseInfoData.getUserCode())) {
                            isSkipSignup = true;
                        }
                        break;
                    case "3":
                    case "4":
                        if ("02".equals(purseInfoData.getUserCode())) {
                            isSkipSignup = true;
                        }
                        break;
                }


                if (!isSkipSignup) {
                    mTransactor.requestPlateSignup2(dsc, birthDate, grade, "Y");
                }
                else {
                    // On the skip path the current dscTyp is read from the server first. The
                    // signup is sent with "N", and only when the type really changes.
                    String existDsc = mTransactor.transPlateCardExInfo(plateCipNoForKeph, false).getString("dscTyp");

                    // When the requested type already matches, no signup request is made, yet
                    // success is still reported below.
                    if (!dsc.equals(existDsc)) {
                        mTransactor.requestPlateSignup2(dsc, birthDate, grade, "N");
                    }
                }
                // Both branches report the same success text, whether or not a request was
                // actually sent.
                zalbeNixListener.onResult(6001, 0, "권종 변경 성공");
            }
            else {

                mTransactor.requestPlateSignup2(dsc, birthDate, grade, "Y");
                zalbeNixListener.onResult(6001, 0, "권종 변경 성공");
            }


        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(6001, -1, e.getJson());
        } catch (Exception e) {
            zalbeNixListener.onResult(6001, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04002, Constant.ERROR_CBAPP_04002_MSG).getJson());
        }
    }

    /**
     * RSA키 취득
     */
    public void getPlateRsaKey() {
        getPlateRsaKey(mZalbenixListener);
    }

    /**
     * RSA키 취득
     */
    public void getPlateRsaKey(ZalbeNixListener zalbeNixListener) {
        if (!isReady()) {
            return;
        }


        try {
            // The returned key object is passed through as JSON under 7009. The NFILTER variant
            // below returns a plain string under 1411.
            JSONObject jsonObject = mTransactor.getRsaKeyInZalbenix2("02", Common.AFFILIATES_KEY);
            zalbeNixListener.onResult(7009, 0, jsonObject.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(7009, -1, e.getJson());
        } catch (Exception e) {
            zalbeNixListener.onResult(7009, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00005, Constant.ERROR_CBAPP_00005_MSG).getJson());
        }
    }

    /**
     * NFILTER 키 취득
     *
     */
    public void getPlateNfilterKey() {
        getPlateNfilterKey(mZalbenixListener);
    }

    /**
     * NFILTER 키 취득
     *
     */
    public void getPlateNfilterKey(ZalbeNixListener zalbeNixListener) {
        if (!isReady()) {
            return;
        }


        try {
            String rsaKey = mTransactor.getRsaKeyInZalbenix("01", "NFILTER");
            zalbeNixListener.onResult(1411, 0, rsaKey);
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(1411, -1, e.getJson());
        } catch (Exception e) {
            zalbeNixListener.onResult(1411, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00005, Constant.ERROR_CBAPP_00005_MSG).getJson());
        }
    }

    /**
     * 요금정보 조회 기본키인 AffiliatesKey를 매개변수로 하는 {@link #getPlateFeeInfo(String, String, String, String, String, ZalbeNixListener)}
     */
    public void getPlateFeeInfo() {
        getPlateFeeInfo("", mZalbenixListener);
    }

    /**
     * 요금정보 조회 기본키인 AffiliatesKey를 매개변수로 하는 {@link #getPlateFeeInfo(String, String, String, String, String, ZalbeNixListener)}
     */
    public void getPlateFeeInfo(ZalbeNixListener zalbeNixListener) {
        getPlateFeeInfo("", zalbeNixListener);
    }

    /**
     * 요금정보 조회 기본키인 AffiliatesKey를 매개변수로 하는 {@link #getPlateFeeInfo(String, String, String, String, String, ZalbeNixListener)}
     */
    public void getPlateFeeInfo(String plateCipNoForKeph) {
        getPlateFeeInfo(plateCipNoForKeph, mZalbenixListener);
    }

    /**
     * 요금정보 조회 기본키인 AffiliatesKey를 매개변수로 하는 {@link #getPlateFeeInfo(String, String, String, String, String, ZalbeNixListener)}
     */
    public void getPlateFeeInfo(String plateCipNoForKeph, ZalbeNixListener zalbeNixListener) {
        // Defaults are Common.AFFILIATES_KEY, Common.PAY_METHOD_CODE, an empty uKeyData and
        // connKey "2".
        getPlateFeeInfo(plateCipNoForKeph, Common.AFFILIATES_KEY, Common.PAY_METHOD_CODE, "", "2", zalbeNixListener);
    }

    /**
     * 요금정보 조회 기본키인 AffiliatesKey를 매개변수로 하는 {@link #getPlateFeeInfo(String, String, String, String, String, ZalbeNixListener)}
     */
    public void getPlateFeeInfo(String plateCipNoForKeph, String connKey) {
        getPlateFeeInfo(plateCipNoForKeph, Common.AFFILIATES_KEY, Common.PAY_METHOD_CODE, "", "2", mZalbenixListener);
    }

    /**
     * 요금정보 조회 기본키인 AffiliatesKey를 매개변수로 하는 {@link #getPlateFeeInfo(String, String, String, String, String, ZalbeNixListener)}
     */
    public void getPlateFeeInfo(String plateCipNoForKeph, String connKey, ZalbeNixListener zalbeNixListener) {
        // This overload passes the caller's connKey through instead of the default "2".
        getPlateFeeInfo(plateCipNoForKeph, Common.AFFILIATES_KEY, Common.PAY_METHOD_CODE, "", connKey, zalbeNixListener);
    }

    /**
     * 요금정보 조회
     */
    public void getPlateFeeInfo(String plateCipNoForKeph, String affiliatesKey, String payMethodCode, String uKeyData, String connKey, ZalbeNixListener zalbeNixListener) {
        if (!isReady()) {
            return;
        }

        try {
            String result = mTransactor.transPlateFeeInfo(plateCipNoForKeph, affiliatesKey, payMethodCode, uKeyData, connKey);
            ZalbenixResponse zalbenixResponse = new ZalbenixResponse(result);
            // Only the exact code "0000000000" counts as success. Any other code is rethrown with
            // the server's own code and message and reported under 7025.
            if (!zalbenixResponse.getResponseCode().equals("0000000000")) {
                throw new ZalbenixException(Constant.ERROR_SERVER, zalbenixResponse.getResponseCode(), zalbenixResponse.getResponseMsg());
            }
            // The response data must parse as a JSON array. Otherwise the JSONException is
            // reported as 99026.
            JSONArray jsonArray = new JSONArray(zalbenixResponse.getResponseData());
            zalbeNixListener.onResult(7025, 0, jsonArray.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(7025, -1, e.getJson());
        } catch (Exception e) {
            ZalbenixException zalbenixException = new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_99026, Constant.ERROR_CBAPP_99026_MSG);
            zalbeNixListener.onResult(7025, -1, zalbenixException.getJson());
        }
    }

    /**
     * 공제 등록 여부를 조회한다.
     */
    public void getPlateCheckDeductionIsReg(String plateCipNoForKeph) {
        getPlateCheckDeductionIsReg(plateCipNoForKeph, mZalbenixListener);
    }

    /**
     * 공제 등록 여부를 조회한다.
     */
    public void getPlateCheckDeductionIsReg(String plateCipNoForKeph, ZalbeNixListener zalbeNixListener) {
        if (!isReady()) {
            return;
        }

        try {
            JSONObject jsonObject = mTransactor.getPlateDeductionIsReg(plateCipNoForKeph);
            zalbeNixListener.onResult(6005, 0, jsonObject.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(6005, -1, e.getJson());
        } catch (Exception e) {
            zalbeNixListener.onResult(6005, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04005, Constant.ERROR_CBAPP_04005_MSG).getJson());
        }
    }

    /**
     * * 기능 : 선불카드 연말정산 서비스 가입 * Parameter : ipAddress(IP주소) - 가입자 IP주소
     * serviceCode(서비스코드) - 가입할 서비스 코드 userFlag(가입자구분) - 가입자 구분(개인/사업자) userCode(가입자구분코드) -
     * 사업자번호/주민번호, 없는 경우 빈칸 authumberFlag(인증번호전송유무) - 승인번호 전송에 대한 여부 cipNo(CIPNO암호화카드번호) - 카드번호(CIPNO
     * 암호화한값)
     *
     * @param ipAddress      IP주소
     * @param serviceCode    서비스코드
     * @param userFlag       가입자구분
     * @param userCode       가입자구분코드
     * @param authumberFlag  인증번호전송유무
     * @param plateCipNoForKeph cip카드번호
     */
    public void setPlateRegisterTaxSave(String ipAddress, String serviceCode, String userFlag,
                         String userCode, String authumberFlag, String plateCipNoForKeph) {
        // Overloads without a device number and auth key send both as empty strings.
        setPlateRegisterTaxSave(ipAddress, serviceCode, userFlag, userCode, authumberFlag, plateCipNoForKeph, "", "", mZalbenixListener);
    }

    /**
     * * 기능 : 선불카드 연말정산 서비스 가입 * Parameter : ipAddress(IP주소) - 가입자 IP주소
     * serviceCode(서비스코드) - 가입할 서비스 코드 userFlag(가입자구분) - 가입자 구분(개인/사업자) userCode(가입자구분코드) -
     * 사업자번호/주민번호, 없는 경우 빈칸 authumberFlag(인증번호전송유무) - 승인번호 전송에 대한 여부 cipNo(CIPNO암호화카드번호) - 카드번호(CIPNO
     * 암호화한값)
     *
     * @param ipAddress      IP주소
     * @param serviceCode    서비스코드
     * @param userFlag       가입자구분
     * @param userCode       가입자구분코드
     * @param authumberFlag  인증번호전송유무
     * @param plateCipNoForKeph cip카드번호
     */
    public void setPlateRegisterTaxSave(String ipAddress, String serviceCode, String userFlag,
                         String userCode, String authumberFlag, String plateCipNoForKeph, ZalbeNixListener zalbeNixListener) {
        setPlateRegisterTaxSave(ipAddress, serviceCode, userFlag, userCode, authumberFlag, plateCipNoForKeph, "", "", zalbeNixListener);
    }

    /**
     * * 기능 : 선불카드 연말정산 서비스 가입 * Parameter : ipAddress(IP주소) - 가입자 IP주소
     * serviceCode(서비스코드) - 가입할 서비스 코드 userFlag(가입자구분) - 가입자 구분(개인/사업자) userCode(가입자구분코드) -
     * 사업자번호/주민번호, 없는 경우 빈칸 authumberFlag(인증번호전송유무) - 승인번호 전송에 대한 여부 cipNo(CIPNO암호화카드번호) - 카드번호(CIPNO
     * 암호화한값)
     *
     * @param ipAddress      IP주소
     * @param serviceCode    서비스코드
     * @param userFlag       가입자구분
     * @param userCode       가입자구분코드
     * @param authumberFlag  인증번호전송유무
     * @param plateCipNoForKeph cip카드번호
     */
    public void setPlateRegisterTaxSave(String ipAddress, String serviceCode, String userFlag,
                         String userCode, String authumberFlag, String plateCipNoForKeph, String deviceNo, String authKey) {
        setPlateRegisterTaxSave(ipAddress, serviceCode, userFlag, userCode, authumberFlag, plateCipNoForKeph, deviceNo, authKey, mZalbenixListener);
    }

    /**
     * * 기능 : 선불카드 연말정산 서비스 가입 * Parameter : ipAddress(IP주소) - 가입자 IP주소
     * serviceCode(서비스코드) - 가입할 서비스 코드 userFlag(가입자구분) - 가입자 구분(개인/사업자) userCode(가입자구분코드) -
     * 사업자번호/주민번호, 없는 경우 빈칸 authumberFlag(인증번호전송유무) - 승인번호 전송에 대한 여부 cipNo(CIPNO암호화카드번호) - 카드번호(CIPNO
     * 암호화한값)
     *
     * @param ipAddress         IP주소
     * @param serviceCode       서비스코드
     * @param userFlag          가입자구분
     * @param userCode          가입자구분코드
     * @param authumberFlag     인증번호전송유무
     * @param plateCipNoForKeph cip카드번호
     */
    public void setPlateRegisterTaxSave(String ipAddress, String serviceCode, String userFlag,
                         String userCode, String authumberFlag, String plateCipNoForKeph, String deviceNo, String authKey, ZalbeNixListener zalbeNixListener) {

        try {
            JSONObject jsonObject = mTransactor.setPlateRegisterTaxSave(plateCipNoForKeph, ipAddress, serviceCode, userFlag, userCode, authumberFlag, deviceNo, authKey);
            zalbeNixListener.onResult(6017, 0, jsonObject.toString());
        } catch (NetworkException e) {
            e.printStackTrace();
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            e.printStackTrace();
            zalbeNixListener.onResult(6017, -1, e.getJson());
        } catch (Exception e) {
            e.printStackTrace();
            zalbeNixListener.onResult(6017, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_04006, Constant.ERROR_CBAPP_04006_MSG).getJson());
        }
    }

    /**
     * 온라인 충전(1단계) (충전수수료가 있는 경우사용) 신용카드 및 PG 결제 충전신청식별코드를 포함한 충전식별코드 등을 받는다
     *
     * @param mobileClientCardNo       가맹점거래번호(id) (카드 ID(CIPNO))
     * @param merchantNo               가맹점번호
     * @param chargeAmount             충전금액
     * @param chargeFee                충전수수료
     * @param totalAmount              결재금액
     * @param receiptClass             원교통결제에 대한 영수증구분
     * @param payInformCryptogramValue 결제관련정보
     * @param autoChargeFlag           자동충전여부
     */
    public void setPlateChargeCardWithSettle1(String mobileClientCardNo,
                               String merchantNo, int chargeAmount,
                               int chargeFee, String receiptClass,
                               String payInformCryptogramValue,
                               String totalAmount,
                               String autoChargeFlag) {
        setPlateChargeCardWithSettle1(mobileClientCardNo, merchantNo, chargeAmount, chargeFee, receiptClass, payInformCryptogramValue, totalAmount, autoChargeFlag, mZalbenixListener);
    }

    /**
     * 온라인 충전(1단계) (충전수수료가 있는 경우사용) 신용카드 및 PG 결제 충전신청식별코드를 포함한 충전식별코드 등을 받는다
     *
     * @param mobileClientCardNo       가맹점거래번호(id) (카드 ID(CIPNO))
     * @param merchantNo               가맹점번호
     * @param chargeAmount             충전금액
     * @param chargeFee                충전수수료
     * @param totalAmount              결재금액
     * @param receiptClass             원교통결제에 대한 영수증구분
     * @param payInformCryptogramValue 결제관련정보
     * @param autoChargeFlag           자동충전여부
     */
    public void setPlateChargeCardWithSettle1(String mobileClientCardNo,
                               String merchantNo, int chargeAmount,
                               int chargeFee, String receiptClass,
                               String payInformCryptogramValue,
                               String totalAmount,
                               String autoChargeFlag, ZalbeNixListener zalbeNixListener) {
        if (!isReady()) {
            return;
        }


        try {
            String autoFlag;
            // Only the exact, case-sensitive "Y" maps to "0", and anything else maps to "1". A
            // null flag throws and is reported as 01015.
            if (autoChargeFlag.equals("Y")) {
                autoFlag = "0";
            } else {
                autoFlag = "1";
            }

            JSONObject jsonObject = mTransactor.setPlateChargeCardWithSettle1(
                    mobileClientCardNo, merchantNo,
                    String.valueOf(chargeAmount),
                    String.valueOf(chargeFee),
                    String.valueOf(chargeAmount + chargeFee),
                    receiptClass,
                    totalAmount,
                    autoFlag,
                    payInformCryptogramValue);
            String postUrl;
            // The flag only selects between the two endpoints. The posted fields are the same for
            // both.
            if (Common.CB_API_IS_REAL_SERVER) {
                postUrl = "https://mob.cardpay.example:60009/charg/settleBankPgPayReq.do";
            } else {
                postUrl = "https://dev-mob.cardpay.example:60009/charg/settleBankPgPayReq.do";
            }

            // Each field is read with getString, so a response missing any of them throws
            // JSONException and is reported as 01015. The values are joined as they arrive,
            // without further encoding.
            String postData = "cshbCrdno=" + jsonObject.getString("cshbCrdno") +
                    "&mchtNo=" + jsonObject.getString("mchtNo") +
                    "&chargMobTrNo=" + jsonObject.getString("chargMobTrNo") +
                    "&chargSttAmt=" + jsonObject.getString("chargSttAmt") +
                    "&stcoKeyVl=" + payInformCryptogramValue;
            // This method sends nothing to the URL. It only adds "url" and "params" to the server
            // response returned under 3071.
            jsonObject.put("url", postUrl);
            jsonObject.put("params", postData);

            zalbeNixListener.onResult(3071, 0, jsonObject.toString());
        } catch (NetworkException e) {
            zalbeNixListener.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            zalbeNixListener.onResult(3071, -1, e.getJson());
        } catch (Exception e) {
            zalbeNixListener.onResult(3071, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_01015, Constant.ERROR_CBAPP_01015_MSG).getJson());
        }
    }

    /**
     * 온라인 충전(2단계) (충전수수료가 있는 경우사용)
     */
    public void setPlateChargeCardWithSettle2(String mobileClientCardNo,
                               int balanceAmount,
                               int autoChargeAmount,
                               String autoChargeFlag,
                               String sign) {
        setPlateChargeCardWithSettle2(mobileClientCardNo, balanceAmount, autoChargeAmount, autoChargeFlag, sign, mZalbenixListener);
    }

    /**
     * 온라인 충전(2단계) (충전수수료가 있는 경우사용)
     */
    public void setPlateChargeCardWithSettle2(String plateCipNoForKeph,
                               String mobileClientCardNo,
                               int balanceAmount,
                               int autoChargeAmount,
                               String autoChargeFlag,
                               String sign) {
        setPlateChargeCardWithSettle2(plateCipNoForKeph, mobileClientCardNo, balanceAmount, autoChargeAmount, autoChargeFlag, sign, mZalbenixListener);
    }

    /**
     * 온라인 충전(2단계) (충전수수료가 있는 경우사용)
     */
    public void setPlateChargeCardWithSettle2(String mobileClientCardNo,
                               int balanceAmount,
                               int autoChargeAmount,
                               String autoChargeFlag,
                               String sign, ZalbeNixListener zalbeNixListener) {
        // The overload without a card number passes null, so no purse card check applies to it.
        setPlateChargeCardWithSettle2(null, mobileClientCardNo, balanceAmount, autoChargeAmount, autoChargeFlag, sign, zalbeNixListener);
    }

}
