/*
 * Immutable value holder: all three fields are final and set once in the constructor, with getters
 * only.
 */
package com.mideren.zalbenix.tagless.tlprocessor.tlpremium;

/**
 * One premium-bus booking: line name, date (yyyyMMdd) and departure time (HHmm).
 */
public class TLPremiumBooks {

    private final String lineName;
    private final String date;
    private final String time;

    /**
     * Values are stored as given, with no check of the date or time format.
     */
    public TLPremiumBooks(String lineName, String date, String time) {
        this.lineName = lineName;
        this.date = date;
        this.time = time;
    }

    public String getLineName() {
        return lineName;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
