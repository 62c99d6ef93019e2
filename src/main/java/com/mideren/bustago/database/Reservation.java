/*
 * Realm-persisted reservation record with more fields than Alarm: an arrival terminal plus an
 * alarm message and alarm set value. Reservation time, departure time and alarm time are indexed,
 * so Realm queries filtering on them can use an index. Values are strings stored as given; only
 * the carrier-abbreviation getter alters what it returns.
 */
package com.mideren.bustago.database;

import com.mideren.bustago.browser.vo.ReqOpenMail;
import com.mideren.bustago.browser.vo.ReqSetTaglessUse;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class Reservation extends RealmObject {

    /**
     * Primary key, so no two stored Reservations share a reservation number.
     */
    @PrimaryKey
    private String Reserve_no;
    @Index
    private String Reserve_time;
    @Index
    private String Dep_time;
    private String Dep_ter;
    private String Arr_ter;
    private String Transp_bizr_abbr_nm;
    private String Tagless_cd;
    @Index
    private String alarm_time;
    private String alarm_msg;
    private String alarm_set;

    /**
     * Public no-argument constructor Realm needs; all ten fields start null, so every getter
     * except getTranspBizrAbbrNm returns null until its setter runs.
     */
    public Reservation(){
        super();
        this.Reserve_no = null;
        this.Reserve_time = null;
        this.Dep_time = null;
        this.Dep_ter = null;
        this.Arr_ter = null;
        this.Transp_bizr_abbr_nm = null;
        this.Tagless_cd = null;
        this.alarm_time = null;
        this.alarm_msg = null;
        this.alarm_set = null;
    }

    public void setReserveNo(String reserve_no){
        this.Reserve_no = reserve_no;
    }

    public void setReserveTime(String reserve_time){
        this.Reserve_time = reserve_time;
    }

    public void setDepTime(String dep_time){
        this.Dep_time = dep_time;
    }

    public void setDepTer(String dep_ter){
        this.Dep_ter = dep_ter;
    }

    public void setArrTer(String arr_ter){ this.Arr_ter = arr_ter; }

    public void setTranspBizrAbbrNm(String transp_bizr_abbr_nm){
        this.Transp_bizr_abbr_nm = transp_bizr_abbr_nm;
    }

    public void setTaglessCd(String tagless_cd){
        this.Tagless_cd = tagless_cd;
    }

    public void setAlarmTime(String alarm_time) { this.alarm_time = alarm_time; }

    public void setAlarmMsg(String alarm_msg) { this.alarm_msg = alarm_msg; }
    public void setAlarmSet(String alarm_set) { this.alarm_set = alarm_set; }


    public String getReserveNo(){
        return this.Reserve_no;
    }

    public String getReserveTime(){
        return this.Reserve_time;
    }

    public String getDepTime(){
        return this.Dep_time;
    }

    public String getDepTer(){
        return this.Dep_ter;
    }

    public String getArrTer(){
        return this.Arr_ter;
    }

    /**
     * Returns a fallback text in place of the stored carrier abbreviation when it is null, blank
     * after trim (e.g. "  "), or equal, ignoring case, to the text ReqOpenMail.decodeString
     * yields; otherwise it returns the stored value. The null test comes first so trim never runs
     * on null. Both decoded texts are keyed on this class and method name, so renaming or moving
     * getTranspBizrAbbrNm changes them.
     */
    public String getTranspBizrAbbrNm(){
        if( this.Transp_bizr_abbr_nm==null || this.Transp_bizr_abbr_nm.trim().length()==0 || this.Transp_bizr_abbr_nm.equalsIgnoreCase(ReqOpenMail.decodeString("")) )
            return ReqSetTaglessUse.decodeString("");
        else
            return this.Transp_bizr_abbr_nm;
    }

    public String getTaglessCd(){
        return this.Tagless_cd;
    }

    public String getAlarmTime() { return this.alarm_time; }

    public String getAlarmMsg() { return this.alarm_msg; }
    public String getAlarmSet() { return this.alarm_set; }

}
