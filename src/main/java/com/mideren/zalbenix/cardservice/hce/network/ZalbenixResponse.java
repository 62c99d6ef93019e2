/*
 * Wraps a server reply parsed as a JSON object and reads its standard fields by key. Each getter
 * returns the field's text, or null when the key is missing, and the has-methods test whether a
 * key is present. If the constructor's string does not parse, the object stays null. Every
 * accessor except getJsonObject then throws NullPointerException, so a null from getJsonObject
 * marks an unparseable reply.
 */
package com.mideren.zalbenix.cardservice.hce.network;

import org.json.JSONException;
import org.json.JSONObject;

public class ZalbenixResponse {

    private JSONObject jsonObject;

    public ZalbenixResponse(String str){

        try{
            jsonObject = new JSONObject(str);
        }catch(JSONException e){

        }
    }

    public JSONObject getJsonObject(){
        return jsonObject;
    }

    public String getResponseCode(){
        String jsonResult = null;
        try{
            jsonResult = jsonObject.getString("rspCd");
        }catch(JSONException e){

        }
        return jsonResult;
    }

    public String getResponseMsg(){
        String jsonResult = null;
        try{
            jsonResult = jsonObject.getString("rspMsg");
        }catch(JSONException e){

        }
        return jsonResult;
    }

    public String getResponseDate(){
        String jsonResult = null;
        try{
            jsonResult = jsonObject.getString("rspDtti");
        }catch(JSONException e){

        }
        return jsonResult;
    }

    public String getResponseData(){
        String jsonResult = null;
        try{
            // getString also returns non-string values as text, so a nested data object comes back
            // as its JSON text.
            jsonResult = jsonObject.getString("data");
        }catch(JSONException e){

        }
        return jsonResult;
    }    

    public boolean hasRspDtlMsg(){
        return jsonObject.has("rspDtlMsg");

    }

    public String getRspDtlMsg(){
        String jsonResult = null;
        try{
            jsonResult = jsonObject.getString("rspDtlMsg");
        }catch(JSONException e){

        }
        return jsonResult;
    }

    public boolean hasFailCode(){
        return jsonObject.has("failData");
    }
}
