/*
 * Plain mutable holder of nine strings: entry number, session key, write date, use and sync flags,
 * GPS latitude and longitude, purse data and tag. Each has a matching getter and setter with no
 * conversion, defaults or validation. The full constructor sets all nine, while the short one
 * leaves wdate and both GPS fields null until their setters run.
 */
package com.mideren.zalbenix.cardservice.hce.data;

public class DataToServer {
	private static final String TAG="DataToServer(HCE)";

	private String ntep;
	private String session_key;

	private String wdate;
	private String use_yn;
	private String sync_yn;
	private String gps_lati;
	private String gps_logi;

	private String purse_data;
	private String tag;

	/**
	 * Stores each argument exactly as given, with no trimming, null handling or format checks, so
	 * getters return the same references.
	 */
	public DataToServer(String ntep, String session_key, String wdate, String use_yn, String sync_yn, String gps_lati, String gps_logi, String purse_data, String tag) {
		this.ntep = ntep;
		this.session_key = session_key;
		this.wdate = wdate;
		this.use_yn = use_yn;
		this.sync_yn = sync_yn;
		this.gps_lati = gps_lati;
		this.gps_logi = gps_logi;
		this.purse_data = purse_data;
		this.tag = tag;
	}

	/**
	 * wdate, gps_lati and gps_logi are not assigned here and stay null until set.
	 */
	public DataToServer(String ntep, String session_key, String use_yn, String sync_yn, String purse_data, String tag) {
		this.ntep = ntep;
		this.session_key = session_key;
		this.use_yn = use_yn;
		this.sync_yn = sync_yn;
		this.purse_data = purse_data;
		this.tag = tag;
	}

	public String getNtep() {
		return ntep;
	}

	public void setNtep(String ntep) {
		this.ntep = ntep;
	}

	public String getSession_key() {
		return session_key;
	}

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}

	public String getWdate() {
		return wdate;
	}

	public void setWdate(String wdate) {
		this.wdate = wdate;
	}

	public String getUse_yn() {
		return use_yn;
	}

	public void setUse_yn(String use_yn) {
		this.use_yn = use_yn;
	}

	public String getSync_yn() {
		return sync_yn;
	}

	public void setSync_yn(String sync_yn) {
		this.sync_yn = sync_yn;
	}

	public String getGps_lati() {
		return gps_lati;
	}

	public void setGps_lati(String gps_lati) {
		this.gps_lati = gps_lati;
	}

	public String getGps_logi() {
		return gps_logi;
	}

	public void setGps_logi(String gps_logi) {
		this.gps_logi = gps_logi;
	}

	public String getPurse_data() {
		return purse_data;
	}

	public void setPurse_data(String purse_data) {
		this.purse_data = purse_data;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
