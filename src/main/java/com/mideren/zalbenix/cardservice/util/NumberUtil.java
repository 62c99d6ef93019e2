package com.mideren.zalbenix.cardservice.util;

public class NumberUtil {
	/**
	 * Lenient parse: null, empty or unparsable text gives 0. Read as a long first, so that eight hex
	 * digits such as "FFFFFFFF" keep their bits instead of overflowing.
	 */
	public static int parseInt(String str, int radix) {
		try {
			return (int) Long.parseLong(str.trim(), radix);
		} catch (Exception e) {
			return 0;
		}
	}

	public static int parseInt(String str) {
		return parseInt(str, 10);
	}

	public static int hexToInt(String str) {
		return parseInt(str, 16);
	}
}
