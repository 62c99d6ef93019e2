/*
 * Converts between compact digit-only timestamps (yyyyMMddHHmmss, yyyyMMdd) and display forms, and
 * builds month ranges counted from the current time. Every method makes new SimpleDateFormat
 * instances on each call, so no state is shared between calls or threads. Parsing uses the lenient
 * SimpleDateFormat default and the device's default time zone. When parsing fails with a
 * ParseException, the method returns either its input or an empty string and does not throw.
 */
package com.mideren.zalbenix.cardservice.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/**
	 * 현재 시스템 시간을 yyyyMMddHHmmss 형식으로 반환한다.
	 * @return yyyyMMddHHmmss 형식 문자열
	 */
	public static String getNow() {
		return getNow("yyyyMMddHHmmss");
	}
	
	/**
	 * 현재 시스템 시간을 yyyyMMddHHmmssSSS 형식으로 반환한다.
	 * @return yyyyMMddHHmmssSSS 형식 문자열
	 */
	public static String getNow2() {
		// Seventeen digits: the fourteen of getNow plus three for milliseconds.
		return getNow("yyyyMMddHHmmssSSS");
	}
	
	/**
	 * 현재 시스템 시간을 지정한 형식으로 반환한다.
	 * @param fmt 날짜 형식
	 * @return 형식화된 문자열
	 */
	public static String getNow( String fmt ) {
		Date currentTime = Calendar.getInstance().getTime();
		// The locale only affects locale-sensitive fields, and the time zone is the device
		// default, so the digits show local time.
		SimpleDateFormat formatter = new SimpleDateFormat(fmt, Locale.KOREAN);
		String datetime = formatter.format ( currentTime );
		return datetime;
	}
	
	/**
	 * yyyyMMddHHmmss 문자열을 "yyyy.MM.dd aaa hh:mm" 형식으로 바꾼다. 실패하면 입력을 그대로 반환한다.
	 */
	public static String getTransDateFormat( String date ) {
		
        // A null date throws NullPointerException from length(), since only ParseException is
        // caught. When parsing fails, the result is date as it stands after the substring step.
        try {
        	// yyyyMMddHHmmss
        	if(date.length()>12) date = date.substring(0,13);
            SimpleDateFormat transFormat = new SimpleDateFormat("yyyyMMddHHmmss",Locale.US);
            Date to = transFormat.parse(date);
            // Reuses the parser with the display pattern. With Locale.US, aaa gives the AM/PM
            // marker in English, and hh is the hour from 1 to 12.
            transFormat.applyPattern("yyyy.MM.dd aaa hh:mm");
            date = transFormat.format(to);
        } catch (ParseException ex) {

        }
        return date;
    }
	
	public static String convertString2DateFormat(String date){

		// Stays empty when parsing fails, so callers get an empty string rather than the raw
		// input, unlike getFormatDate.
		String format = "";
		SimpleDateFormat formatter =

		new SimpleDateFormat("yyyyMMddHHmmss");

		try

		{

			Date transDate = formatter.parse(date);

			// No locale is passed, so the default locale applies. The Korean unit characters are
			// not pattern letters, so they are copied as literal text.
			formatter = new SimpleDateFormat("yyyy년MM월dd일 HH시mm분ss초"); 

			format = formatter.format(transDate);

		}

		catch(ParseException e){

		}

		 

		return format;

	}
	
	public static String convertString3DateFormat(String date){

		String format = "";
		SimpleDateFormat formatter =

		new SimpleDateFormat("yyyyMMdd");

		try

		{

			Date transDate = formatter.parse(date);

			// Date-only form of convertString2DateFormat, with the same empty-string result when
			// parsing fails.
			formatter = new SimpleDateFormat("yyyy년MM월dd일"); 

			format = formatter.format(transDate);

		}

		catch(ParseException e){

		}

		 

		return format;

	}
	
	public static String getFormatDate( String datetime ) {

		DateFormat formatter =

		new SimpleDateFormat("yyyyMMddHHmmss");

		try

		{

			// When parsing fails, datetime is returned unchanged, so malformed input passes
			// straight through to the display.
			Date dateTime = formatter.parse(datetime);
			formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
			datetime = formatter.format(dateTime);

		}

		catch(ParseException e){

		}

		 

		return datetime;

	}
	
	public static String getFormatDate( String datetime, String fmt ) {

		DateFormat formatter =

		new SimpleDateFormat("yyyyMMddHHmmss");

		try

		{

			Date dateTime = formatter.parse(datetime);
			// fmt must be a valid SimpleDateFormat pattern. An invalid one throws
			// IllegalArgumentException, which the ParseException catch does not handle.
			formatter = new SimpleDateFormat(fmt); 
			datetime = formatter.format(dateTime);

		}

		catch(ParseException e){

		}

		 

		return datetime;

	}
	
	public static String[] getDateTime( int num, String mode ) 
	{
		String aDate="";
		String nDate="";
		
		Calendar t_cal_a = Calendar.getInstance();		//시작일
    	Calendar t_cal_n= Calendar.getInstance();		//종료일
		
    	// << 조회월 정보 >>
    	t_cal_a.setTime(new Date());
    	// num is a month offset from today; for example, -1 moves to the previous month, and the
    	// next line then sets the day to 1.
    	t_cal_a.add(Calendar.MONTH, num);
    	t_cal_a.set(Calendar.DATE, t_cal_a.getActualMinimum(Calendar.DATE)); 
    	
    	{
        	// << 조회월 정보 >>
        	t_cal_n.setTime(new Date());
        	t_cal_n.add(Calendar.MONTH, num);	//해당월
        	// The last day is taken from t_cal_a. This holds because both calendars were moved by
        	// the same num months, so they are in the same month.
        	t_cal_n.set(Calendar.DATE, t_cal_a.getActualMaximum(Calendar.DATE));
    	}
    	
    	DateFormat df = new SimpleDateFormat("yyyyMMdd");
    	
    	String datetime[] = new String[2];
    	
    	// Any mode other than "Another_Month" ends the range at today instead of at month end. For
    	// example, num 0 gives the first of this month through today. A null mode throws
    	// NullPointerException.
    	if( mode.equals("Another_Month") )
    	{
			aDate = df.format(t_cal_a.getTime());
			nDate = df.format(t_cal_n.getTime());

			datetime[0] = aDate;		//시작일
			datetime[1] = nDate;		//종료일
    	}
    	else 
    	{
			aDate = df.format(t_cal_a.getTime());
			nDate = df.format(new Date());

			datetime[0] = aDate;		//시작일
			datetime[1] = nDate;		//종료일
    	}
		
		return datetime;
	}

	public static String getDateTime( boolean dateview, int num, String mode ) 
	{
		Calendar t_cal_a = Calendar.getInstance();		//시작일
    	Calendar t_cal_n= Calendar.getInstance();		//종료일
    	
    	String aDate="";
		String nDate="";
		
		String getDATE = "";
		
		// When true, the result is "start ~ end" in dotted form, using the same start and end
		// rules as the array overload. When false, it is only the year and month of the offset
		// month, and mode is never read.
		if( dateview ) 
		{
			// << 조회월 정보 >>
	    	t_cal_a.setTime(new Date());
	    	t_cal_a.add(Calendar.MONTH, num);
	    	t_cal_a.set(Calendar.DATE, t_cal_a.getActualMinimum(Calendar.DATE)); 
	    	
	    	// << 조회월 정보 >>
	    	t_cal_n.setTime(new Date());
	    	t_cal_n.add(Calendar.MONTH, num);	//해당월
	    	t_cal_n.set(Calendar.DATE, t_cal_a.getActualMaximum(Calendar.DATE));
	    	
	    	DateFormat df = new SimpleDateFormat("yyyy.MM.dd");
	    	
	    	if( mode.equals("Another_Month") )
	    	{
				aDate = df.format(t_cal_a.getTime());
				nDate = df.format(t_cal_n.getTime());

				getDATE = aDate + " ~ " + nDate;
	    	}
	    	else 
	    	{
				aDate = df.format(t_cal_a.getTime());
				nDate = df.format(new Date());

				getDATE = aDate + " ~ " + nDate;
	    	}
		}
		else 
		{
			DateFormat df = new SimpleDateFormat("yyyy년 MM월");
			t_cal_a.setTime(new Date());
		    t_cal_a.add(Calendar.MONTH, num);	
		    
		    getDATE = df.format(t_cal_a.getTime());
		}

		return getDATE;
	}
	
	/**
	 * yyyyMMdd 날짜에 일 수를 더한다.
	 * @param time yyyyMMdd 형식 날짜
	 * @param day 더할 일 수
	 * @return yyyyMMdd 형식 문자열, 실패 시 빈 문자열
	 */
	public static String getPlusDate(String time, int day) {
        String outFormat = "";
        try {
            Calendar calDate = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
            // Lenient parsing lets out-of-range parts roll over, so a month of 13 becomes the next
            // year's first month rather than failing.
            Date inDate = df.parse(time);
            
            calDate.setTime(inDate);
            // Calendar.add carries across month and year ends, so adding 1 to a month's last day
            // gives the next month's first day. A negative day counts backwards.
            calDate.add(Calendar.DATE, day);
            outFormat = new SimpleDateFormat("yyyyMMdd").format(calDate.getTime());
        } catch (ParseException ex) {

        }
        return outFormat;
    }
	
}
