/*
 * Holds a set of string fields that Gson fills from the JSON keys given in the @SerializedName
 * annotations, and that Java serialization can write because the class is Serializable. Every
 * field starts null, and each getter returns the stored value as it is, except
 * getTranspBizrAbbrNm, which substitutes a fallback. Setters overwrite without checks, so null or
 * blank values pass straight through.
 */
package com.mideren.bustago.vo;

import com.mideren.bustago.browser.vo.ReqOpenCall;
import com.mideren.bustago.strings.AppConstants;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReservationData implements Serializable{
    
    @SerializedName("Reserve_no")
    private String Reserve_no = null;
    
    @SerializedName("Reserve_time")
    private String Reserve_time = null;
    
    @SerializedName("Dep_time")
    private String Dep_time = null;
    
    @SerializedName("Dep_ter")
    private String Dep_ter = null;
    
    @SerializedName("Arr_ter")
    private String Arr_ter = null;
    
    @SerializedName("Transp_bizr_abbr_nm")
    private String Transp_bizr_abbr_nm = null;
    
    @SerializedName("Tagless_cd")
    private String Tagless_cd = null;
    
    /**
     * The three alarm keys are lower-case, unlike the capitalised keys above, and Gson matches key
     * names exactly, so the JSON must use this spelling.
     */
    @SerializedName("alarm_time")
    private String alarm_time = null;
    
    @SerializedName("alarm_msg")
    private String alarm_msg = null;
    
    @SerializedName("alarm_set")
    private String alarm_set = null;
    
    public String getReserveNo() {
        return Reserve_no;
    }
    
    public void setReserveNo(String reserveNo) {
        Reserve_no = reserveNo;
    }
    
    public String getReserveTime() {
        return Reserve_time;
    }
    
    public void setReserveTime(String reserveTime) {
        Reserve_time = reserveTime;
    }
    
    public String getDepTime() {
        return Dep_time;
    }
    
    public void setDepTime(String depTime) {
        Dep_time = depTime;
    }
    
    public String getDepTer() {
        return Dep_ter;
    }
    
    public void setDepTer(String depTer) {
        Dep_ter = depTer;
    }
    
    public String getArrTer() {
        return Arr_ter;
    }
    
    public void setArrTer(String arrTer) {
        Arr_ter = arrTer;
    }
    
    /**
     * Returns the stored value only when it is non-null, still non-empty after trimming, and not
     * equal, ignoring case, to ReqOpenCall.i's result. A null value, a value such as "   ", or a
     * match all return AppConstants.decodeString's result instead.
     */
    public String getTranspBizrAbbrNm() {
        if (Transp_bizr_abbr_nm != null && Transp_bizr_abbr_nm.trim().length() != 0 && !Transp_bizr_abbr_nm.equalsIgnoreCase(ReqOpenCall.i
                ("")))
            return Transp_bizr_abbr_nm;
        else
            return AppConstants.decodeString("");
    }
    
    public void setTranspBizrAbbrNm(String transpBizrAbbrNm) {
        Transp_bizr_abbr_nm = transpBizrAbbrNm;
    }
    
    public String getTaglessCd() {
        return Tagless_cd;
    }
    
    public void setTaglessCd(String taglessCd) {
        Tagless_cd = taglessCd;
    }
    
    public String getAlarmTime() {
        return alarm_time;
    }
    
    public void setAlarmTime(String alarm_time) {
        this.alarm_time = alarm_time;
    }
    
    public String getAlarmMsg() {
        return alarm_msg;
    }
    
    public void setAlarmMsg(String alarm_msg) {
        this.alarm_msg = alarm_msg;
    }
    
    public String getAlarmSet() {
        return alarm_set;
    }
    
    public void setAlarmSet(String alarm_set) {
        this.alarm_set = alarm_set;
    }
}
