/*
 * Logs the milliseconds between start and end through DebugLog.d, using one static timestamp that
 * each start overwrites, so end needs a preceding start.
 */
package com.mideren.zalbenix.cardservice.util;

public class TimeLine {
	private static long mTime;
	
	public static void start(String title) {
		DebugLog.d(title);
		mTime = System.currentTimeMillis();
	}
	
	public static void start() {
		start("timeline start");
	}
	
	public static void end(String title) {
		long time  = System.currentTimeMillis() - mTime;
		DebugLog.d(title + " (" + time + "msc)");
	}
	
	public static void end() {
		end("timeline end");
	}
}
