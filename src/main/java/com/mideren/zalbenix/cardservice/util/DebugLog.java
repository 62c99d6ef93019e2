/*
 * Wraps android.util.Log behind global switches. Each string-message method takes a message and an
 * optional tag (TAG_LOG when none is given), prefixes the message through buildLogMsg, and sends
 * it to Logcat when LOG_VIEW is set and to writeTextToFile when LOG_VIEW_SAVE is set. The switches
 * are public static fields, so changing them affects every caller in the process.
 */
package com.mideren.zalbenix.cardservice.util;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * log 클래스
 */

public class DebugLog {

	public static boolean LOG_VIEW = false;
	/**
	 * Only a direct assignment changes this flag; setDebugLogEnable changes LOG_VIEW alone.
	 */
	public static boolean LOG_VIEW_SAVE = false;
	
	public static String TAG_LOG = "HCE_CHJ";
	
	public static void setDebugLogEnable( boolean LOG_ENABLE ) {
		LOG_VIEW = LOG_ENABLE;
	}

	public static void v( String msg )
    {
    	v(TAG_LOG, msg);
    }
	
	public static void v( String tag , String msg )
    {
        if ( LOG_VIEW )
        	Log.v(tag, buildLogMsg(msg));
        
        if ( LOG_VIEW_SAVE )
        	writeTextToFile( null, "Save Log : " + buildLogMsg(msg) );
    }
	
    public static void d( String msg )
    {
    	d(TAG_LOG, msg);
    }
    
    public static void d( String tag , String msg )
    {
        if ( LOG_VIEW )
        	Log.d(tag, buildLogMsg(msg));
        
        if ( LOG_VIEW_SAVE )
        	writeTextToFile( null, "Save Log : " + buildLogMsg(msg) );
    }
	
    public static void i( String msg )
    {
    	i(TAG_LOG, msg);
    }
    
    public static void i( String tag , String msg )
    {
        if ( LOG_VIEW )
        	Log.i(tag, buildLogMsg(msg));
        
        if ( LOG_VIEW_SAVE )
        	writeTextToFile( null, "Save Log : " + buildLogMsg(msg) );
    }
    
    public static void w( String msg )
    {
    	w(TAG_LOG, msg);
    }
    
    public static void w( String tag , String msg )
    {
        if ( LOG_VIEW )
        	Log.w(tag, buildLogMsg(msg));
        
        if ( LOG_VIEW_SAVE )
        	writeTextToFile( null, "Save Log : " + buildLogMsg(msg) );
    }
    
	public static void e( String msg )
    {
    	e(TAG_LOG, msg);
    }
    
    public static void e( String tag , String msg )
    {
        if ( LOG_VIEW )
        	Log.e(tag, buildLogMsg( msg));
        
        if ( LOG_VIEW_SAVE )
        	writeTextToFile( null, "Save Log : " + buildLogMsg(msg) );
    }
	
	/**
	 * Checks only LOG_VIEW and skips buildLogMsg. The exception reaches Logcat with its stack
	 * trace but without the time and method prefix, and it is never passed to writeTextToFile.
	 */
	public static void e( Exception e )
	{
		if ( LOG_VIEW )
			Log.e ( TAG_LOG, e.getMessage(), e );
	}
	
	/**
	 * 시각과 호출한 메소드 이름을 붙인 로그 메시지를 만든다.
	 * @param msg
	 * @return
	 */
	private static String buildLogMsg( String msg )
	{
		String CLASS_NAME = "";
		// Depth 4 assumes a fixed call chain from the logging call site down to this line. Adding
		// a method between a level method and buildLogMsg changes which method name is shown.
		String METHOD_NAME = Thread.currentThread().getStackTrace()[4].getMethodName();
		
		String datetime = new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss", Locale.KOREA ).format ( System.currentTimeMillis () );
		datetime += " ";
		
		// Because CLASS_NAME is empty, the result reads "[ yyyy-MM-dd HH:mm:ss method() ]msg",
		// with no space before msg.
		return "[ "+datetime+CLASS_NAME + METHOD_NAME+"() ]" + msg;
	}
	
	/**
	 * 로그 파일 저장 (동작하지 않음)
	 * @param text
	 */
	public static void writeTextToFile(Context context, String text){
	}
	
}
