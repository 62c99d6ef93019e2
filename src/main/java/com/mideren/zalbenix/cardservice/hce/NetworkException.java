/*
 * Runtime exception that carries a response code and a message, which getJson renders as a small
 * JSON string.
 */
package com.mideren.zalbenix.cardservice.hce;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkException extends RuntimeException {

    private String mResCode, mMessage;
    /**
     * The message is not passed to super(), so getMessage() returns null; read it through
     * getmMessage instead.
     */
    public NetworkException(String code, String message) {
        mResCode = code;
        mMessage = message;
    }

    public String getmResCode() {
        return mResCode;
    }

    public void setmResCode(String mResCode) {
        this.mResCode = mResCode;
    }

    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    /**
     * A null field is left out, because Android's JSONObject.put removes the key when the value is
     * null. On a JSONException the method returns a fixed plain-text string, not JSON.
     */
    public String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", mResCode);
            jsonObject.put("msg", mMessage);

        } catch (JSONException e) {
            return "API Error JSON parser Exception";
        }
        return jsonObject.toString();

    }




}
