package com.mideren.zalbenix.cardservice.hce;
import android.content.Context;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.Utility;
import java.util.ArrayList;
import lombok.SneakyThrows;
import org.json.JSONObject;

/**
 * Entry points report through ZalbeNixListener.onResult(apiCode, status, payload): status 0 is
 * success and -1 is failure. A NetworkException is always reported with code 1300 instead of the
 * method's own code. Any other exception becomes a ZalbenixException JSON carrying that method's
 * code.
 */
public class ZalbenixHceManager {

    //region 멤버 변수

    protected Context mContext;

    /**
     * When this is null, methods that call isReady return early. The others hit a
     * NullPointerException inside their try, which is reported through the callback as a generic
     * failure.
     */
    protected ZalbenixHceTransactor mTransactor;
    /**
     * This listener is used by the overloads without a callback parameter and by isReady.
     */
    protected ZalbeNixListener mZalbenixListener;

    //endregion

    //region HCE API 초기 등록 관련 API

    /**
     * 플레이트 앱카드 카드정보 조회
     *
     * @param kisUid      대조할 카드번호 (null 이면 대조하지 않음)
     * @param myCompClick 카드 데이터 조회 시 전달되는 플래그
     * @param callback    콜백
     */
    public void getPlateCardInfo(String kisUid, Boolean myCompClick, ZalbeNixListener callback) {

        JSONObject resultBody;
        JSONObject walletBody;
        // These are declared outside the loop so the fallback after it can read the captured
        // error.
        Exception error;
        // The do/while(false) runs once. Success and the two typed catches return directly. Only
        // the generic Exception catch breaks out, so the fallback callback after the loop runs
        // only for that case.
        do {
            try {

                resultBody = new JSONObject();
                walletBody = mTransactor.getPlateZalbenixCardData(myCompClick);
                // A missing "카드번호" key throws here and ends in the 98001 fallback, not in the
                // mismatch error below.
                String cardNum = walletBody.getString("카드번호");

                // 카드번호 대조
                if (kisUid != null && !kisUid.equals(walletBody.getString("카드번호"))) {
                    // The card number is compared before the incomplete-transaction cleanup, so a
                    // mismatch skips that cleanup entirely. The throw is caught by the
                    // ZalbenixException branch and reported as 10021/-1.
                    throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98001, "카드번호가 일치하지 않습니다.");
                }

                // 카드 정보 조회 전 미완료 거래를 정리한다.
                // 가맹점 1022352907 일 경우에만 처리.
                if ("1022352907".equals(Common.AFFILIATES_KEY)) {
                    // This runs outside the inner try, so if reading the NT SAM fails, the whole
                    // lookup fails. Only failures after this point are ignored.
                    String preTrNtSam = mTransactor.getNtSam();

                    // This catches every exception, including NetworkException, so a failed
                    // cleanup never changes the card info result.
                    try {
                        JSONObject preTrData = mTransactor.getInCompleteTransation(cardNum);

                        // 미완료(220) 상태이고 직전 거래 NT SAM 이 일치하는 건만 처리한다.
                        if (preTrData.getString("mobTrStsCd").equals("220")
                                && preTrNtSam.equals(preTrData.getString("preTrNtSam"))) {
                            // S: 충전 취소, G: 선물 실패 처리
                            switch (preTrData.getString("recsRqstDvCd")) {
                                // The pending charge is cancelled using the amount, payment means,
                                // merchant and charge transaction number stored with the
                                // incomplete record.
                                case "S":
                                    mTransactor.setPlateChargePrepaidCancel(preTrData.getInt("chargSttAmt"), preTrData.getString("mobSttMeanCd"), preTrData.getString("mchtNo"), preTrData.getString("chargMobTrNo"));
                                    break;
                                case "G":
                                    // Any other request type is left untouched.
                                    mTransactor.requestPlateSendGiftFail(cardNum, "2", preTrData.getString("giftMobTrNo"), preTrData.getString("chargMobTrNo"));
                                    break;
                                default:
                            }
                        }
                    } catch (Exception ex) {
                        // 해당 로직에서 에러가 날 경우 플레이트 기본 카드 정보 조회는 필요하므로 무시함.
                    }
                }

                // All three parts are required. If fetching purse or transport data fails, no
                // partial result is sent and the call ends in the 98001 fallback.
                resultBody.put("info", walletBody);
                resultBody.put("purse", mTransactor.getPurseData(false));
                resultBody.put("trans", mTransactor.requestTransportationJson());

                callback.onResult(10021, 0, resultBody.toString());
                return;
            } catch (NetworkException e) {
                callback.onResult(1300, -1, e.getJson());
                return;
            } catch (ZalbenixException e) {
                callback.onResult(10021, -1, e.getJson());
                return;
            } catch (Exception e) {
                // 작업 에러
                error = e;
                break;
            }
        } while (false);

        // This is reached only through the break in the generic catch, so error is never null
        // here.
        callback.onResult(10021, -1,
                new ZalbenixException(
                        Constant.ERROR_API + Utility.addExcetionLog(error),
                        Constant.ERROR_CBAPP_98001,
                        Constant.ERROR_CBAPP_98001_MSG
                ).getJson());
    }

    /**
     * 플레이트 - 메인카드 등록/해제 요청 (key 없이)
     *
     * @param userId 유저고유값
     */
    public void setPlateMainCardRegDel(String userId, String mchtNo) {
        // An empty key is passed when none is given.
        setPlateMainCardRegDel(userId, mchtNo, "", mZalbenixListener);
    }

    /**
     * 플레이트 - 메인카드 등록/해제 요청 (key 없이)
     *
     * @param userId   유저고유값
     * @param callback 콜백
     */
    public void setPlateMainCardRegDel(String userId, String mchtNo, ZalbeNixListener callback) {
        setPlateMainCardRegDel(userId, mchtNo, "", callback);
    }

    /**
     * 플레이트 - 메인카드 등록/해제 요청
     *
     * @param userId 유저고유값
     * @param key    key
     */
    public void setPlateMainCardRegDel(String userId, String mchtNo, String key) {
        setPlateMainCardRegDel(userId, mchtNo, key, mZalbenixListener);
    }

    /**
     * 플레이트 - 메인카드 등록/해제 요청
     *
     * @param userId   유저고유값
     * @param key      key
     * @param callback 콜백
     */
    public void setPlateMainCardRegDel(String userId, String mchtNo, String key, ZalbeNixListener callback) {
        try {

            JSONObject transResult = mTransactor.transPlateMainCardReg(userId, mchtNo, key);
            callback.onResult(10013, 0, transResult.toString());
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            // 오류
            callback.onResult(10013, -1, e.getJson());
        } catch (Exception e) {
            // 작업 에러
            callback.onResult(10013, -1,
                    new ZalbenixException(
                            Constant.ERROR_API + Utility.addExcetionLog(e),
                            Constant.ERROR_CBAPP_99004,
                            Constant.ERROR_CBAPP_99004_MSG
                    ).getJson());
        }
    }

    /**
     * 플레이트 - 메인카드 리스트 조회
     */
    public void getPlateMainCardList() {
        getPlateMainCardList(mZalbenixListener);
    }

    /**
     * 플레이트 - 메인카드 리스트 조회
     *
     * @param callback 콜백
     */
    public void getPlateMainCardList(ZalbeNixListener callback) {
        try {

            JSONObject transResult = mTransactor.transPlateMainCardList();
            callback.onResult(10014, 0, transResult.toString());
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            // 오류
            callback.onResult(10014, -1, e.getJson());
        } catch (Exception e) {
            // 작업 에러
            callback.onResult(10014, -1,
                    new ZalbenixException(
                            Constant.ERROR_API + Utility.addExcetionLog(e),
                            Constant.ERROR_CBAPP_98001,
                            Constant.ERROR_CBAPP_98001_MSG
                    ).getJson());
        }
    }

    /**
     * 플레이트 - 사용자 카드정보 조회요청
     *
     * @param key 사용자 key
     */
    public void getPlateUserInfoLookup(String key) {
        getPlateUserInfoLookup(key, mZalbenixListener);
    }

    /**
     * 플레이트 - 사용자 카드정보 조회요청
     *
     * @param key      사용자 key
     * @param callback 콜백
     */
    public void getPlateUserInfoLookup(String key, ZalbeNixListener callback) {
        getPlateUserInfoLookup(key, "", callback);
    }

    /**
     * 플레이트 - 사용자 카드정보 조회요청
     *
     * @param key 사용자 key
     */
    public void getPlateUserInfoLookup(String key, String cardNo) {
        getPlateUserInfoLookup(key, cardNo, mZalbenixListener);
    }

    /**
     * 플레이트 - 사용자 카드정보 조회요청
     *
     * @param userId   사용자 key
     * @param callback 콜백
     */
    public void getPlateUserInfoLookup(String userId, String cardNo, ZalbeNixListener callback) {

        // isReady runs before the try block. When it fails, the callback passed here is never
        // called.
        if (!isReady()) return;

        try {

            String result = mTransactor.sendUserInfo(userId, "", "", cardNo, Common.AFFILIATES_KEY);
            callback.onResult(7001, 0, result);

        } catch (NetworkException e) {

            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {

            // On CBMAA10019 the phone number is refreshed once and the request is sent again. A
            // second failure is reported as is, without another retry.
            if ("CBMAA10019".equals(e.getResponseCode())) {
                // CBMAA10019 응답이면 휴대폰 번호를 갱신한 뒤 다시 요청한다.
                try {
                    mTransactor.setPlateUserChangeInfo(userId, "", Utility.getPhoneNumber(mContext), "", "1");
                    String result = mTransactor.sendUserInfo(userId, "", "", "", Common.AFFILIATES_KEY);
                    callback.onResult(7001, 0, result);
                } catch (ZalbenixException zalbenixException) {
                    callback.onResult(7001, -1, zalbenixException.getJson());
                } catch (Exception ex) {
                    callback.onResult(7001, -1,
                            new ZalbenixException(Constant.ERROR_API,
                                    Constant.ERROR_CBAPP_99001,
                                    Constant.ERROR_CBAPP_99001_MSG
                            ).getJson());
                }
            } else {
                callback.onResult(7001, -1, e.getJson());
            }

        } catch (Exception e) {

            // 작업 에러

            callback.onResult(7001, -1,
                    new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CBAPP_99001,
                            Constant.ERROR_CBAPP_99001_MSG
                    ).getJson());
        }
    }

    /**
     * 로컬에 저장된 VtlsuCmptYn 값이 Y 인지 반환
     *
     * @return  boolean 카드 발급 완료 여부
     */
    public boolean isPlateIssuedStatus() {

        // A null or any non-"Y" stored value counts as not issued.
        if ("Y".equals(LocalPreference.getVtlsuCmptYn(mContext))) {

            return true;
        } else {

            return false;
        }
    }

    /**
     * 휴대폰 번호를 포함한 인증 URL 을 반환
     */
    public void getPlateAuthorizationUrl() {
        getPlateAuthorizationUrl(mZalbenixListener);
    }

    /**
     * 휴대폰 번호를 포함한 인증 URL 을 반환
     *
     * @param callback 콜백
     */
    public void getPlateAuthorizationUrl(ZalbeNixListener callback) {

        if (!isReady()) return;

        try {
            JSONObject result = new JSONObject();
            result.put("url", "https://mob.transitpay.example:60010/01/0/01/1/1/2/1/initialComSefCtfctRqst.do?ctfctDv=2&celno=" + Utility.getPhoneNumber(mContext) + "&celnoCmprTgt=1");
            // The only failures are building the JSON or reading the phone number; both are
            // reported as 99045.
            callback.onResult(8020, 0, result.toString());
        } catch (Exception e) {
            callback.onResult(8020, -1,
                    new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CBAPP_99045,
                            Constant.ERROR_CBAPP_99045_MSG
                    ).getJson());
        }
    }

    public void getPlateMemberRegCheck(String kisUid, ZalbeNixListener callback) {
        try {
            JSONObject resultBody = mTransactor.transPlateMemberRegCheck(kisUid);

            // optString returns "" for a missing key, so an absent flag simply skips the sync.
            // Both flags must be exactly "Y".
            if ("Y".equals(resultBody.optString("vtlsuCmptYn"))
                    && "Y".equals(resultBody.optString("etrChnlMchtNoUptPsbYn"))) {
                // If the sync fails, the whole check fails and the check result is not delivered.
                mTransactor.syncEtrChnlMchtNo();
            }
            callback.onResult(10002, 0, resultBody.toString());
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            // 오류
            callback.onResult(10002, -1, e.getJson());
        } catch (Exception e) {
            // 작업 에러
            callback.onResult(10002, -1,
                    new ZalbenixException(
                            Constant.ERROR_API,
                            Constant.ERROR_CBAPP_99001,
                            Constant.ERROR_CBAPP_99001_MSG
                    ).getJson());
        }

    }

    public void getPlateCiProvisionCheck(String ci, ZalbeNixListener callback) {
        try {

            String transResult = mTransactor.transPlateCiProvisionCheck(ci, Common.AFFILIATES_KEY);
            callback.onResult(10003, 0, transResult);

        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            // 오류
            callback.onResult(10003, -1, e.getJson());
        } catch (Exception e) {
            // 작업 에러
            callback.onResult(10003, -1,
                    new ZalbenixException(
                            Constant.ERROR_API,
                            Constant.ERROR_CBAPP_00046,
                            Constant.ERROR_CBAPP_00046_MSG
                    ).getJson());
        }
    }

    public void getPlateZalbenixTermsUrl() {
        getPlateZalbenixTermsUrl(mZalbenixListener);
    }

    public void getPlateZalbenixTermsUrl(ZalbeNixListener callback) {

        if (!isReady()) return;

        try {
            JSONObject result = new JSONObject();
            // These five merchant keys get the sPay agreement page; every other key gets the
            // generic one.
            if (Common.MCHT_NUM.S_PAY.equals(Common.AFFILIATES_KEY) || Common.MCHT_NUM.S_PAY_MINI.equals(Common.AFFILIATES_KEY)
                    || Common.MCHT_NUM.PAYCO.equals(Common.AFFILIATES_KEY) || Common.MCHT_NUM.PLATE_APP.equals(Common.AFFILIATES_KEY)
                    || Common.MCHT_NUM.CHUNGNAM_APP.equals(Common.AFFILIATES_KEY)) {
                result.put("url", Common.SERVER_IP_PLATE + ":60010/1/configuration/1/sPayZalbenixAgreeJson.do?mchtNo=" + Common.AFFILIATES_KEY);
            } else {
                result.put("url", Common.SERVER_IP_PLATE + ":60010/1/configuration/1/zalbenixAgreeJson.do?mchtNo=" + Common.AFFILIATES_KEY);
            }

            callback.onResult(6002, 0, result.toString());
        } catch (Exception e) {
            callback.onResult(6002, -1,
                    new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CBAPP_00008,
                            Constant.ERROR_CBAPP_00008_MSG
                    ).getJson());
        }
    }

    //endregion

    //region 추가 약관 동의 관련 API

    public void setPlatePersonalProvision(String name, String ci, ZalbeNixListener callback) {

        try {
            // isAll is true here, so terms missing from the requested list are sent as "N".
            // makeStlp throws if any such term has "Y" in its fourth field; that ends up in the
            // ZalbenixException branch.
            String transResult = mTransactor.transPlateCiProvisionReg(name, makeStlp(ci, true, "Y"), Common.AFFILIATES_KEY);
            callback.onResult(10004, 0, transResult);
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            callback.onResult(10004, -1, e.getJson());
        } catch (Exception e) {
            // 작업 에러
            callback.onResult(10004, -1,
                    new ZalbenixException(
                            Constant.ERROR_CBAPP_04009,
                            Constant.ERROR_CBAPP_99001,
                            Constant.ERROR_CBAPP_04009_MSG
                    ).getJson());
        }
    }

    public void setPlatePersonalProvisionSelection(String stlp, ZalbeNixListener callback) {
        // The default flag is "Y", marking every requested term as agreed.
        setPlatePersonalProvisionSelection(stlp, "Y", callback);
    }

    public void setPlatePersonalProvisionSelection(String stlp, String flag, ZalbeNixListener callback) {
        if (!isReady()) return;

        try {
            mTransactor.setPlateTermsAgreeRegEssentialInZalbenix("", "", "", "", makeStlp(stlp, false, flag), "", Common.AFFILIATES_KEY, "00", "2", "");

            // The success payload is a plain message, not JSON.
            callback.onResult(6007, 0, "약관 동의상태 변경 성공");
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            callback.onResult(6007, -1, e.getJson());
        } catch (Exception e) {
            callback.onResult(6007, -1,
                    new ZalbenixException(
                            Constant.ERROR_API,
                            Constant.ERROR_CBAPP_04010,
                            Constant.ERROR_CBAPP_04010_MSG
                    ).getJson());
        }
    }

    public void getPlateCiProvisionReg(String name, String ci, ZalbeNixListener callback) {
        try {

            // ci is passed through unchanged, unlike setPlatePersonalProvision, which builds the
            // term string first.
            String transResult = mTransactor.transPlateCiProvisionReg(name, ci, Common.AFFILIATES_KEY);
            callback.onResult(10004, 0, transResult);

        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            // 오류
            callback.onResult(10004, -1, e.getJson());
        } catch (Exception e) {
            // 작업 에러
            callback.onResult(10004, -1,
                    new ZalbenixException(
                            Constant.ERROR_CBAPP_04009,
                            Constant.ERROR_CBAPP_99001,
                            Constant.ERROR_CBAPP_04009_MSG
                    ).getJson());
        }

    }

    //endregion

    //region Bind Card 등록 관련 API

    public void getPlateIOSMemberReg(String name, ZalbeNixListener callback) {
        try {

            String transResult = mTransactor.transPlateIOSMemberReg(name, Common.AFFILIATES_KEY, Common.PAY_METHOD_CODE);

            callback.onResult(10005, 0, transResult);

        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            // 오류
            callback.onResult(10005, -1, e.getJson());
        } catch (Exception e) {
            // 작업 에러
            callback.onResult(10005, -1,
                    new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CBAPP_00019,
                            Constant.ERROR_CBAPP_00019_MSG
                    ).getJson());
        }
    }

    public void setPlateUserChangeInfo(String secureKey, String name, String ci, String agrmtSeqNo, ZalbeNixListener callback) {
        // The device phone number is used when none is given.
        setPlateUserChangeInfo(secureKey, name, ci, agrmtSeqNo, Utility.getPhoneNumber(mContext), callback);
    }

    public void setPlateUserChangeInfo(String secureKey, String name, String ci, String agrmtSeqNo, String phoneNumber, ZalbeNixListener callback) {
        try {

            mTransactor.setPlateUserChangeInfo(secureKey, phoneNumber, "", "1", name, agrmtSeqNo, ci);
            // The success payload is an empty string.
            callback.onResult(10008, 0, "");
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            // 오류
            callback.onResult(10008, -1, e.getJson());
        } catch (Exception e) {
            // 작업 에러
            callback.onResult(10008, -1,
                    new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CBAPP_04009,
                            Constant.ERROR_CBAPP_04009_MSG
                    ).getJson());
        }
    }

    public void isPlateProvision(ZalbeNixListener callback) {

        if (!isReady()) return;

        try {

            JSONObject transResult = mTransactor.isPlateProvision(Common.AFFILIATES_KEY);
            callback.onResult(6021, 0, transResult.toString());
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            callback.onResult(6021, -1, e.getJson());
        } catch (Exception e) {
            callback.onResult(6021, -1,
                    new ZalbenixException(Constant.ERROR_API,
                            Constant.ERROR_CBAPP_99001,
                            Constant.ERROR_CBAPP_99001_MSG
                    ).getJson());
        }
    }

    //endregion

    //region 유틸리티 함수

    private boolean isReady() {

        if (mTransactor == null) {
            // Failure is reported through mZalbenixListener with code 1000 and status -2, not
            // through the caller's callback.
            mZalbenixListener.onResult(1000, -2, "transactor null");
            return false;
        }

        return true;
    }

    @SneakyThrows
    public String makeStlp(String stlp, boolean isAll, String usStplYn) {

        // Without term data from the transactor, 99043 is thrown before anything is built.
        if (mTransactor.getStpl() == null) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99043, Constant.ERROR_CBAPP_99043_MSG);
        }

        StringBuffer sb = new StringBuffer();

        ArrayList<String> stplcodeList = new ArrayList<String>();

        String[] stplcode = stpl.split(",");

        for (String code : stplcode) {
            // Matching is exact string equality, so a code with surrounding spaces will not match
            // any newStpl entry.
            stplcodeList.add(code);
        }

        // newStpl 의 각 약관은 ':' 로 구분된 항목이며, 앞의 4개 항목 뒤에 동의 여부를 붙여 다시 만든다.
        String[] newStplcode = mTransactor.getStpl().optString("newStpl").split(",");
        // An empty newStpl still splits into one empty entry. Reading its missing fields throws
        // ArrayIndexOutOfBoundsException.
        String[][] stplParmcode = new String[newStplcode.length][];


        for (int i = 0; i < newStplcode.length; i++)
            stplParmcode[i] = newStplcode[i].split(":");

        for (int i = 0; i < stplParmcode.length; i++) {

            if (stplcodeList.contains(stplParmcode[i][0])) {
                sb.append(stplParmcode[i][0]).append(":").
                        append(stplParmcode[i][1]).append(":").
                        append(stplParmcode[i][2]).append(":").
                        append(stplParmcode[i][3]).append(":").
                        append(usStplYn).append(",");
            } else {

                // 파라미터에 없는 약관: isAll 이면 미동의(N), 아니면 기존 동의 여부를 사용
                if (isAll) {

                    if ("Y".equals(stplParmcode[i][3])) {

                        // 네 번째 항목이 Y 인 약관은 미동의로 둘 수 없음
                        throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_99050, Constant.ERROR_CBAPP_99050_MSG);
                    } else {
                        sb.append(stplParmcode[i][0]).append(":").
                                append(stplParmcode[i][1]).append(":").
                                append(stplParmcode[i][2]).append(":").
                                append(stplParmcode[i][3]).append(":").
                                append("N").append(",");
                    }
                } else {
                    sb.append(stplParmcode[i][0]).append(":").
                            append(stplParmcode[i][1]).append(":").
                            append(stplParmcode[i][2]).append(":").
                            append(stplParmcode[i][3]).append(":").
                            append(getUsStplYn(stplParmcode[i][0])).append(",");
                }
            }

        }

        // This removes the trailing comma. It assumes at least one entry was appended; on an empty
        // buffer, delete(-1, 0) throws.
        sb.delete(sb.length() - 1, sb.length());

        return sb.toString();
    }

    public void getPlateProvisionReg(String cardName, String agreeFlag, String agreeChange) {
        getPlateProvisionReg(cardName, agreeFlag, agreeChange, mZalbenixListener);
    }

    public void getPlateProvisionReg(String cardName, String agreeFlag, String agreeChange, ZalbeNixListener callback) {
        try {

            String transResult = mTransactor.transPlateProvisionReg(cardName, Common.AFFILIATES_KEY, agreeFlag, agreeChange);

            callback.onResult(10007, 0, transResult);
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            // 오류
            callback.onResult(10007, -1, e.getJson());
        } catch (Exception e) {
            // 작업 에러
            callback.onResult(10007, -1,
                    new ZalbenixException(
                            Constant.ERROR_API,
                            Constant.ERROR_CBAPP_04009,
                            Constant.ERROR_CBAPP_04009_MSG
                    ).getJson());
        }
    }

    public void getPlateEventInfoCheck(String mainCardSeq, String marketingType, ZalbeNixListener callback) {
        try {

            String transResult = mTransactor.transPlateEventInfoCheck(mainCardSeq, marketingType);

            callback.onResult(10011, 0, transResult);
        } catch (NetworkException e) {
            callback.onResult(1300, -1, e.getJson());
        } catch (ZalbenixException e) {
            // 오류
            callback.onResult(10011, -1, e.getJson());
        } catch (Exception e) {
            // 작업 에러
            callback.onResult(10011, -1,
                    new ZalbenixException(
                            Constant.ERROR_API,
                            Constant.ERROR_CBAPP_99001,
                            Constant.ERROR_CBAPP_99001_MSG
                    ).getJson());
        }
    }

    public void getPlateProvisionCheck(String cardName, String agreeFlag, String agreeChange) {
        getPlateProvisionCheck(cardName, agreeFlag, agreeChange, mZalbenixListener);
    }

    //endregion

}
