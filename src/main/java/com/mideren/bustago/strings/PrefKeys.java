/*
 * Names the SharedPreferences keys used across the app. All but one are fixed literals; the
 * main-page first-flag key is built once during class initialization by appending a suffix from
 * ReqFinish.i to its literal.
 */
package com.mideren.bustago.strings;

import com.mideren.bustago.browser.vo.ReqFinish;

public class PrefKeys {
    /**
     * Not final, because the static block below reassigns it.
     */
    public static String PREF_MAIN_PAGE_FIRST_FLAG = "PREF_MAIN_PAGE_FIRST_FLAG";
    public static final String PREF_PUSH_TOKEN = "PREF_PUSH_TOKEN";

    public static final String PREF_SECURE_KEY = "PREF_SECURE_KEY";
    public static final String PREF_OPEN_SETTING_APP_FLAG = "PREF_OPEN_SETTING_APP_FLAG";

    public static final String PREF_TAGLESS_PERMISSIONS_AGREED = "TAGLESS_PERMISSIONS_AGREED";
    // 브라우저 로드 URL
    public static final String PREF_LOAD_URL = "PREF_LOAD_URL";
    // 언어 설정.
    public static final String PREF_LANGUAGE = "PREF_LANGUAGE";
    //알람
    public static final String PREF_ALARM = "PREF_ALARM";
    //알람 시간
    public static final String PREF_ALARM_TIME = "PREF_ALARM_TIME";
    // tagless 좌석 위치
    public static final String PREF_SIDE = "PREF_SIDE";
    // 메인 페이지 최초 플래그 키에 접미사를 붙인다.
    static {
        // The field's initializer runs before this block in textual order, so the block sees the
        // literal and appends the suffix exactly once.
        PREF_MAIN_PAGE_FIRST_FLAG = new StringBuilder().insert(0, PREF_MAIN_PAGE_FIRST_FLAG).append(ReqFinish.i("")).toString();
    }

    public static final String PREF_TAG = "Bustago";
}
