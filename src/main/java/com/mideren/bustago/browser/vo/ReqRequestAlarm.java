package com.mideren.bustago.browser.vo;

// requestAlarm
// param : count (알람 설정 개수)
public class ReqRequestAlarm {
    private long count = 0;

    public long getCount() {
        return this.count;
    }
}
