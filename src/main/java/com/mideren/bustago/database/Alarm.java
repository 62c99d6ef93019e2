/*
 * Realm-persisted alarm record for one reservation: the reservation number, reservation and
 * departure times, departure terminal, carrier abbreviation, tagless code and alarm time, all kept
 * as strings. Setters store values as given with no checks and getters return them unchanged, so
 * any format rules lie with the callers.
 */
package com.mideren.bustago.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Alarm extends RealmObject{

    /**
     * As the Realm primary key, Reserve_no identifies one stored Alarm, so no two stored Alarms
     * can share a reservation number.
     */
    @PrimaryKey
    private String Reserve_no;
    private String Reserve_time;
    private String Dep_time;
    private String Dep_ter;
    private String Transp_bizr_abbr_nm;
    private String Tagless_cd;
    private String alarmTime;

    /**
     * Realm needs this public no-argument constructor to create instances; every field starts null
     * until a setter runs.
     */
    public Alarm(){
        super();
        this.Reserve_no = null;
        this.Reserve_time = null;
        this.Dep_time = null;
        this.Dep_ter = null;
        this.Transp_bizr_abbr_nm = null;
        this.Tagless_cd = null;
        this.alarmTime = null;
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

    public void setTranspBizrAbbrNm(String transp_bizr_abbr_nm){
        this.Transp_bizr_abbr_nm = transp_bizr_abbr_nm;
    }

    public void setTaglessCd(String tagless_cd){
        this.Tagless_cd = tagless_cd;
    }

    public void setAlarmTime(String alarm_time){
        this.alarmTime = alarm_time;
    }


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

    public String getTranspBizrAbbrNm(){
        return this.Transp_bizr_abbr_nm;
    }

    public String getTaglessCd(){
        return this.Tagless_cd;
    }

    public String getAlarmTime(){
        return this.alarmTime;
    }

}
