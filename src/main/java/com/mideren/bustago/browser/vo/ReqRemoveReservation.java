/*
 * Carries a reservation number, defaulting to an empty string rather than null.
 */
package com.mideren.bustago.browser.vo;

// removeReservation
// param : reserve_no
public class ReqRemoveReservation {
    private String Reserve_no = "";

    public String getReserve_no() {
        return this.Reserve_no;
    }
}
