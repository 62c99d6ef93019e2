package com.mideren.zalbenix.cardservice.hce;

import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Zalbenix 에서 Exception 발생시키는 경우
 */
@SuppressWarnings("serial")
public class ZalbenixException extends RuntimeException {
    /**
     * Fields that a constructor does not set stay null. For example, the card-number constructor
     * leaves mResCode null.
     */
    private String mode;
    private String mResCode;
    private String mMessage;
    private String mSendMessage = null;
    private ZalbenixResponse mCbRsp = null;
    private String cshbCrdno;
    public ZalbenixException(String mode, String mResCode, String mMessage) {
        this.mode = mode;
        this.mMessage = mMessage;
        this.mResCode = mResCode;
    }

    public ZalbenixException(String mode, String mResCode, String mMessage, String mSendMessage) {
        this(mode, mResCode, mMessage);
        this.mSendMessage = mSendMessage;
    }

    /**
     * Sets the fields directly instead of chaining to the three-argument constructor, so any field
     * added later must be set in both places.
     */
    public ZalbenixException(String mode, String mResCode, String mMessage, ZalbenixResponse mCbRsp) {
        this.mode = mode;
        this.mMessage = mMessage;
        this.mResCode = mResCode;
        this.mCbRsp = mCbRsp;
    }

    /**
     * Fixes mode to Constant.ERROR_API and leaves mResCode null, so getJson omits the code key.
     * The stored card number is read only by getFailJson.
     */
    public ZalbenixException(String cshbCrdno, String mMessage) {
        this.mode = Constant.ERROR_API;
        this.cshbCrdno = cshbCrdno;
        this.mMessage = mMessage;
    }

    /**
     * Returns the stored message, because the constructors never hand it to RuntimeException.
     */
    @Override
    public String getMessage() {
        return mMessage;
    }

    public String getResponseCode(){
        return mResCode;
    }

    public String getSendMessage() {
        return mSendMessage;
    }

    public String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mode", mode);
            jsonObject.put("code", mResCode);
            jsonObject.put("msg", mMessage);
            // The response detail is added only when a ZalbenixResponse was supplied and reports
            // that it has one. Exceptions built by the other constructors render only mode, code
            // and msg.
            if (mCbRsp != null && mCbRsp.hasRspDtlMsg())
                jsonObject.put("", mCbRsp.getRspDtlMsg());
        } catch (JSONException e) {
            return "API Error JSON parser Exception";
        }
        return jsonObject.toString();

    }

    /**
     * Any exception thrown while building is caught and ignored, so the returned string may hold
     * only the entries that were added before the failure. The nested data object is added last.
     */
    public String getFailJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mode", mode);
            jsonObject.put("", "0000000000");
            jsonObject.put("failData", true);
            jsonObject.put("", mMessage);


            JSONObject failDataObj = new JSONObject();
            failDataObj.put("", cshbCrdno);
            failDataObj.put("", Constant.ERROR_CBAPP_01070);
            failDataObj.put("", Constant.ERROR_CBAPP_01070_MSG);

            jsonObject.put("data", failDataObj);
        } catch (Exception e) {

        }

        return jsonObject.toString();
    }

    public String getMode() {
        return mode;
    }

}
