/*
 * Defines the local SQLite schema of sixteen tables, whose names are public constants for the rest
 * of the code. SQLiteOpenHelper calls onCreate when the database file is first created, and it
 * runs one create-table statement per table. It calls onUpgrade when the stored version is lower
 * than the one passed to the constructor. onUpgrade drops every table and rebuilds the schema
 * through onCreate, so an upgrade discards all stored rows. Every column other than the keys is
 * text, including the wdate and udate columns.
 */
package com.mideren.zalbenix.cardservice.hce.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHelper extends SQLiteOpenHelper {
	
	/**
	 * Each name is concatenated straight into the SQL below, so it must stay a plain identifier. A
	 * table added here needs both a create statement in onCreate and a drop in onUpgrade, or an
	 * upgrade would either leave its old table behind or fail to create it.
	 */
	public static final String TABLE_CONFIG_INFO = "CONFIG_INFO";
	public static final String TABLE_PURSE_INFO = "PURSE_INFO";
	public static final String TABLE_PURSE = "PURSE";
	public static final String TABLE_TRANS = "TRANS";				
	public static final String TABLE_PARKING = "PARKING";			
	public static final String TABLE_TOLLWAY = "TOLLWAY"; 			
	public static final String TABLE_TICKET_INFO = "TICKET_INFO";
	public static final String TABLE_MEMBERSHIP = "MEMBERSHIP";
	public static final String TABLE_ZALBENIX_SESSION = "ZALBENIX_SESSION";
	public static final String TABLE_ZALBENIX_SETTING = "ZALBENIX_SETTING";
	public static final String TABLE_ZALBENIX_CARD_STATUS = "ZALBENIX_CARD_STATUS";
	public static final String TABLE_RFU_COMMON = "RFU_COMMON"; 
	public static final String TABLE_LOGUPDATE = "LOGUPDATE"; 	
	public static final String TABLE_TRANS2 = "TRANS2";
	public static final String TABLE_TRANS4 = "TRANS4";
	public static final String TABLE_TERMINAL_LOG = "TERMINAL_LOG";
	
	/**
	 * Passes its arguments unchanged to SQLiteOpenHelper; the version number given here decides
	 * whether onUpgrade runs when the database is opened.
	 */
	public SQLiteHelper(Context context, String name,
							SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// These statements carry no 'if not exists', so onCreate must only run on a database
		// without these tables; running it again would make execSQL throw on the first table.
		db.execSQL( "create table "+TABLE_CONFIG_INFO+" (id integer primary key autoincrement," +
		  		"config_info text, " +
		  		"df_header text, " +
		  		"ef_header text, " +
		  		"wdate text,udate text) ");
		
		db.execSQL( "create table "+TABLE_PURSE_INFO+" (id integer primary key autoincrement,"	+
			    	"fci_info text,"	+
			    	"wdate text,"	+
			    	"udate text)");
		
		db.execSQL( "create table "+TABLE_PURSE+" (id integer primary key autoincrement,"	+
					"ntep text,"	+
					"tag text, purse_data text, mobPdpmCd text, bal_evt text , bal_pre text , bal_post text , gps_lati text,gps_logi text," +
					"wdate text, udate text )");
		
		// TRANS, TRANS2 and TRANS4 share one shape and differ only in the name of their
		// autoincrement key column.
		db.execSQL("create table "+TABLE_TRANS+" (trans_seq integer primary key autoincrement,"	+
						"ntep text,"	+
						"trans_data text,"	+
						"wdate text)");
		
		db.execSQL("create table "+TABLE_PARKING+" (parking_seq integer primary key autoincrement,"	+
					"ntep text,parking_data text,"	+
					"wdate text)");
		
		db.execSQL("create table "+TABLE_TOLLWAY+" (tollway_seq integer primary key autoincrement,"	+
					"ntep text,"	+
					"tollway_data text,"	+
					"wdate text)");
		
		db.execSQL("create table "+TABLE_MEMBERSHIP+" (member_seq integer primary key autoincrement,"	+
					"membership_info text,"	+
					"wdate text)");
		
		db.execSQL("create table "+TABLE_ZALBENIX_SESSION+" (id integer primary key autoincrement,"	+
					"ntep text,tag text,session_key text,use_yn text,sync_yn text,crdnoCrtRnnoVl text,"	+
					"wdate text,"	+
					"udate text)");
		
		// The key column of this table is named trans_seq, like the one in TRANS, so queries must
		// use that name here rather than id.
		db.execSQL("create table "+TABLE_ZALBENIX_SETTING+" (trans_seq integer primary key autoincrement,"	+
					"sts_cd text, csn text, uiccid text, pay_type text, sync_ver text, key_trans text, key_update text, ef_pin0 text, ef_pin1 text, wdate text, udate text)");
	
		// Each flag column has a default, so a row inserted without naming these columns gets '00'
		// in blRegDvCd and 'N' in each of the other ten flags.
		db.execSQL("create table "+TABLE_ZALBENIX_CARD_STATUS +" (  id integer primary key autoincrement,"	+
					
					"  blRegDvCd text       default '00' " +														// 정지등록구분코드
					"  ,  isuBlokYn text       default 'N' " +														// 발급차단여부
					"  ,  payTrBlokYn text     default 'N' " +														// 결제거래차단여부
					"  ,  chargTrBlokYn text   default 'N' " +														// 충전거래차단여부
					"  ,  otsdgTrBlokYn text   default 'N' " +														// 대외거래차단여부
					"  ,  loadBlockYn text     default 'N' " +														// 충전차단여부
					"  ,  unloadBlockYn text   default 'N' " +														// 비적재차단여부
					"  ,  ppmPayBlockYn text   default 'N' " +														// 선불결제차단여부
					"  ,  dpmPayBlockYn text   default 'N' " +														// 후불결제차단여부
					"  ,  appCtrBlockYn text   default 'N' " +														// 앱카드제어차단여부
					"  ,  distTxyBlockYn text  default 'N' " +														// 경감차단여부
					" ) ");
		
		db.execSQL("create table "+TABLE_RFU_COMMON+" (id integer primary key autoincrement,"	+
					"ef_sfi text,planedata text,"	+
					"wdate text )");
		
		db.execSQL("create table "+TABLE_LOGUPDATE+" (log_seq integer primary key autoincrement,"	+
				"planedata text,"	+
				"wdate text)");						//LOG_UPDATE
		
		db.execSQL("create table "+TABLE_TRANS2+" (trans2_seq integer primary key autoincrement,"	+
				"ntep text,"	+
				"trans_data text,"	+
				"wdate text )");
		
		db.execSQL("create table "+TABLE_TRANS4+" (trans4_seq integer primary key autoincrement,"	+
				"ntep text,"	+
				"trans_data text,"	+
				"wdate text )");
		
		db.execSQL("create table "+TABLE_TERMINAL_LOG+" (log_seq integer primary key autoincrement,"	+
				"ntep text,"	+
				"planedata text," +
				"wdate text)");
		
		db.execSQL("create table "+TABLE_TICKET_INFO+" (id integer primary key autoincrement,"	+
				    	"ticket_info text,"	+
				    	"wdate text,"	+
				    	"udate text)");
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// The 'if exists' clause lets each drop succeed even when the old version never created
		// that table. All sixteen drops must come before onCreate, because its statements fail on
		// a table that still exists.
		db.execSQL("drop table if exists "+TABLE_CONFIG_INFO);
		db.execSQL("drop table if exists "+TABLE_PURSE_INFO);
		db.execSQL("drop table if exists "+TABLE_PURSE);
		db.execSQL("drop table if exists "+TABLE_TRANS);
		db.execSQL("drop table if exists "+TABLE_PARKING);
		db.execSQL("drop table if exists "+TABLE_TOLLWAY);
		db.execSQL("drop table if exists "+TABLE_MEMBERSHIP);
		db.execSQL("drop table if exists "+TABLE_ZALBENIX_SESSION);
		db.execSQL("drop table if exists "+TABLE_ZALBENIX_SETTING);
		db.execSQL("drop table if exists "+TABLE_ZALBENIX_CARD_STATUS);
		db.execSQL("drop table if exists "+TABLE_RFU_COMMON);
		db.execSQL("drop table if exists "+TABLE_LOGUPDATE);
		db.execSQL("drop table if exists "+TABLE_TRANS2);
		db.execSQL("drop table if exists "+TABLE_TRANS4);
		db.execSQL("drop table if exists "+TABLE_TERMINAL_LOG);
		db.execSQL("drop table if exists "+TABLE_TICKET_INFO);
		onCreate(db);
	}
	
	
	
}
