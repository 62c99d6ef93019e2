/*
 * Handles broadcasts from the tagless notification bar by turning the intent action into a numeric
 * type and running the matching step only when the stored noti-bar option and the TLNotiBar flags
 * allow it. Those steps are manual trans-in/out and bell requests on TLManager, a balance refresh,
 * a premium bus booking lookup and opening a tutorial link. The refresh and booking paths write
 * TLNotiBar's static balance or busInfo and then call TLNotiBar.INSTANCE.show to redraw the bar.
 * onReceive sets mContext and application, and the two private helpers read both, so they can only
 * run after onReceive has passed its IZalbenixApplication check.
 */
package com.mideren.zalbenix.tagless.tlnotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.mideren.zalbenix.cardservice.hce.ZalbenixHceInterface;
import com.mideren.zalbenix.cardservice.hce.IZalbenixApplication;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.util.DateUtil;
import com.mideren.zalbenix.cardservice.util.JsonUtil;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLConstant;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLWebParam;
import com.mideren.zalbenix.tagless.tlinterface.TLCallbackListener;
import com.mideren.zalbenix.tagless.tlinterface.TLNetworkListener;
import com.mideren.zalbenix.tagless.tlmanager.TLManager;
import com.mideren.zalbenix.tagless.tlprocessor.tlpremium.TLPremiumBooks;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TLNotificationEventReceiver extends BroadcastReceiver {

    /**
     * Set only in onReceive after the instanceof check; requestBalance calls getZalbenixManager
     * and getNetworkIO on it.
     */
    private IZalbenixApplication application = null;
    /**
     * Kept as a field so the delayed runnable and the network callbacks can reach a context after
     * onReceive has returned.
     */
    private Context mContext;

    /**
     * Any exception thrown on this thread, including the one a null action causes in the string
     * switch, is caught and printed, so the receiver never rethrows.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            TLLog.d("onReceive()");
            mContext = context;
            // The application context is used rather than the receiver's context because TLManager
            // is a singleton that outlives this broadcast.
            TLManager tlManager = TLManager.getInstance(mContext.getApplicationContext());
            tlManager.setTLContext(mContext.getApplicationContext());
            TLCallbackListener tlCallbackListener = tlManager.getTLCallbackListener();

            // TLManager has already been given the context at this point, so an app without
            // IZalbenixApplication still gets that setup but nothing else.
            if (!(mContext.getApplicationContext() instanceof IZalbenixApplication)) {
                return;
            }

            application = (IZalbenixApplication) mContext.getApplicationContext();

            String action = intent.getAction();
            int notiBarOnOption = TLPreference.getNotibarOnOption(context);
            TLLog.d("NotificationEventReceiver - notiBarOnOption:" + notiBarOnOption + ", action:" + action);
            int type = -1;
            // An action outside these six leaves type at -1, so the second switch matches no case
            // and nothing happens.
            switch (action) {
                case "action.tagless.notification.bell": type = 3; break;
                case "action.tagless.notification.trans.in": type = 1; break;
                case "action.tagless.notification.trans.out": type = 2; break;
                case "action.tagless.notification.bus.info": type = 4; break;
                case "action.tagless.ticket.tutorial": type = 5; break;
                case "action.tagless.notification.refresh": type = 0; break;
            }
            switch (type) {
                case 0:
                    // The bar is first redrawn in its loading state. Half a second later on the
                    // main thread the flag is cleared and requestBalance draws it again with the
                    // new balance.
                    TLNotiBar.showLoading = true;
                    TLNotiBar.INSTANCE.show(mContext.getApplicationContext());
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TLNotiBar.showLoading = false;
                            requestBalance();
                        }
                    }, 500);
                    break;

                case 1:
                    // Needs the manualIn flag and an option of at least 1. An option of 0 ignores
                    // the tap.
                    if (TLNotiBar.manualIn && notiBarOnOption >= 1) tlManager.reqTaglessTransInManual();
                    break;

                case 2:
                    boolean subwayOn = TLPreference.isNotibarSubwayOn(mContext.getApplicationContext());
                    TLLog.d("subwayOn:" + subwayOn);
                    // With the subway setting on, the host app's callback handles the tap and no
                    // trans-out request is sent; otherwise TLManager sends it.
                    if (TLNotiBar.manualOut && notiBarOnOption >= 1) {
                        if (subwayOn) {
                            tlCallbackListener.onTaglessTransOutManualClick();
                        } else {
                            tlManager.reqTaglessTransOutManual();
                        }
                    }
                    break;

                case 3:
                    // The bell needs an option of 2 or more, a stricter threshold than manual
                    // in/out.
                    if (TLNotiBar.bellOn && notiBarOnOption >= 2) tlManager.reqTaglessTransOutBell();
                    break;

                case 4:
                    // Only an option of exactly 3 looks up bookings.
                    if (notiBarOnOption == 3) requestBooks();
                    break;

                case 5:
                    String tutorialInfo = TLPreference.getTaglessTicketTutorialInfo(context);
                    TLLog.d("tutorialInfo:" + tutorialInfo);
                    // An empty stored value means no tutorial link, so nothing opens.
                    if (!"".equals(tutorialInfo)) {
                        Intent intentLink = new Intent(Intent.ACTION_VIEW, Uri.parse(tutorialInfo));
                        intentLink.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // NEW_TASK is needed because startActivity is called from a receiver's
                        // context, which is not an Activity.
                        intentLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentLink);
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 잔액조회 (후불은 이번 달 이용내역 합산) 후 노티바 갱신
     */
    private void requestBalance() {
        int notiBarOnOption = TLPreference.getNotibarOnOption(mContext);
        ZalbenixHceInterface zalbenixHCE = application.getZalbenixManager();
        // Option 9 with pay type "Y" takes the asynchronous usage-list path. Every other case
        // reads the balance synchronously from the HCE manager.
        if (notiBarOnOption == 9) {
            if (LocalPreference.getPayType(mContext).equals("Y")) {
                Calendar calendar = Calendar.getInstance();
                int nYear = calendar.get(Calendar.YEAR);
                int nMonth = calendar.get(Calendar.MONTH);
                // Calendar.MONTH is zero-based, hence the +1. The range runs from day 01 of the
                // current month to today, so month index 2 gives "03" and day "01".
                final String trStrDt = String.format("%04d%02d%02d", nYear, nMonth+1, 1);
                final String trEndDt = DateUtil.getNow("yyyyMMdd");

                // The usage-list request runs on the app's network executor. Its callback sets
                // TLNotiBar.balance and then redraws the bar.
                application.getNetworkIO().execute(new Runnable() {
                    @Override
                    public void run() {

                        zalbenixHCE.getHceUseList("00", trStrDt, trEndDt, "1", "20", new ZalbeNixListener() {
                            @Override
                            public void onResult(int op, int resultCode, String response) {
                                try {
                                    if (resultCode == 0) {
                                        JSONObject jsonResult = new JSONObject(response);

                                        JSONArray jsonArray = jsonResult.optJSONArray("purseInfoUseList");
                                        // When the array is missing or empty the list has no
                                        // entries, and the balance is set to "0".
                                        List<org.json.JSONObject> list = JsonUtil.convertJsonArrayToList(jsonArray);
                                        int nowCount = list.size();

                                        TLLog.d("nowCount:" + nowCount);
                                        if (nowCount == 0) {
                                            TLNotiBar.balance = Integer.toString(0);
                                            TLLog.d("후불 TLNotiBar.balance1 : " + TLNotiBar.balance);
                                        } else {
                                            int nAmount = 0;
                                            for (org.json.JSONObject object : list) {
                                                String trDvCd = object.optString("trDvCd");
                                                String trt = object.optString("trt");
                                                String pdpmCd = object.optString("pdpmCd");
                                                String trAfAmt = object.optString("trAfAmt");

                                                TLLog.d("trDvCd:" + trDvCd + ", trt:" + trt + ", pdpmCd:" + pdpmCd + ", trAmt:" + trAfAmt);
                                                // Only entries whose trDvCd, trt and pdpmCd all
                                                // match are summed. Two matching entries with
                                                // trAfAmt 1250 and 800 plus one non-matching entry
                                                // give "2050".
                                                if (trDvCd.equals("01") && trt.equals("01") && pdpmCd.equals("Y")) {
                                                    // An empty trAfAmt adds 0. A non-numeric value
                                                    // throws, the catch below logs it, and the previous
                                                    // balance is left unchanged.
                                                    nAmount += "".equals(trAfAmt) ? 0 : Integer.parseInt(trAfAmt);
                                                }
                                            }

                                            TLNotiBar.balance = Integer.toString(nAmount);
                                            TLLog.d("후불 TLNotiBar.balance2 : " + TLNotiBar.balance);
                                        }

                                    } else {
                                        // A non-zero resultCode leaves the previous
                                        // TLNotiBar.balance as it was.
                                        TLLog.d("후불 TLNotiBar.balance3 : " + TLNotiBar.balance);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    TLLog.e("후불 TLNotiBar.balance4 : " + TLNotiBar.balance);
                                }
                                // Runs after both success and failure, so the bar is redrawn with
                                // whatever balance is now stored.
                                TLNotiBar.INSTANCE.show(mContext.getApplicationContext());
                            }
                        });
                    }
                });

            } else {
                TLNotiBar.balance = zalbenixHCE.getZalbenixBalance();
                TLLog.d("선불 TLNotiBar.balance : " + TLNotiBar.balance);
            }
        } else {
            TLNotiBar.balance = zalbenixHCE.getZalbenixBalance();
        }

        // In the usage-list case this runs straight away, before the callback has updated the
        // balance, and the callback redraws the bar again later.
        TLNotiBar.INSTANCE.show(mContext.getApplicationContext());
    }

    /**
     * 프리미엄버스 예약정보 조회
     */
    private void requestBooks() {
        // The setting bustago.premiumBusServer points the bookings page at another server.
        String url = System.getProperty("bustago.premiumBusServer", "https://premium-bus.example") + "/getPremiumBooks.json?user_seq="
                + TLPreference.getString(mContext.getApplicationContext(), TLConstant.PREF_MBRID);

        // The request sends an empty parameter map because the member id goes in the URL query
        // string.
        HashMap<String, Object> param = new HashMap<>();

        TLWebParam webParam = new TLWebParam(url, param, new TLNetworkListener() {
            @Override
            public void onResult(int netCode, String result) {
                TLLog.d("netCode : " + netCode);
                // Any HTTP code other than 200 only redraws the bar, leaving busInfo as it was.
                if (netCode == 200) {
                    try {
                        TLLog.d("MiRi PremiumBooks Info:" + result);
                        JSONObject resJsonObj = new JSONObject(result);
                        String statusCode = resJsonObj.getString("statusCode");

                        // A statusCode other than "0" also redraws with the old busInfo. A missing
                        // statusCode or field throws and ends in the catch below.
                        if("0".equals(statusCode)) {
                            List<TLPremiumBooks> books = new ArrayList<>();

                            JSONArray statusInfoArray = resJsonObj.getJSONArray("statusInfo");
                            for (int i = 0; i < statusInfoArray.length(); i++) {
                                JSONObject statusInfoObject = statusInfoArray.getJSONObject(i);
                                String lineName = statusInfoObject.getString("line_name");
                                String date = statusInfoObject.getString("boarding_day");
                                String time = statusInfoObject.getString("dep_time");
                                TLLog.d("lineName => " + lineName + " , date => " + date + " , time => " + time);
                                books.add(new TLPremiumBooks(lineName, date, time));
                            }

                            String now = DateUtil.getNow("yyyyMMddHHmm");

                            TLPremiumBooks tlPremiumBooks = null;
                            for (TLPremiumBooks book : books) {
                                // Joining yyyyMMdd and HHmm gives a 12-digit number in the same
                                // layout as now, so comparing the numbers compares the times.
                                long lBook = Long.parseLong(book.getDate() + book.getTime());
                                long lNow = Long.parseLong(now);
                                // The first booking in server order whose time is strictly after
                                // now is taken. A booking in the current minute does not count.
                                if (lBook - lNow > 0) {
                                    tlPremiumBooks = book;
                                    break;
                                }
                            }

                            // With no future booking busInfo is cleared, so the bar shows no bus
                            // text.
                            if (tlPremiumBooks == null) {
                                TLNotiBar.busInfo = "";
                            } else {
                                String date = tlPremiumBooks.getDate();
                                // Keeps the month and day digits of the yyyyMMdd date, joined by a
                                // slash.
                                String dateStr = date.substring(4, 6) + "/" + date.substring(6, 8);
                                String time = tlPremiumBooks.getTime();
                                // A time of "0930" becomes "(09:30)". The bar text is date, time
                                // and line name on three lines.
                                String timeStr = "(" + time.substring(0, 2) + ":" + time.substring(2, 4) + ")";
                                TLNotiBar.busInfo = dateStr + "\n" + timeStr + "\n" + tlPremiumBooks.getLineName();
                            }

                            TLNotiBar.INSTANCE.show(mContext.getApplicationContext());
                        } else {
                            TLNotiBar.INSTANCE.show(mContext.getApplicationContext());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse errors still redraw the bar, so busInfo keeps its previous value
                        // on screen.
                        TLNotiBar.INSTANCE.show(mContext.getApplicationContext());
                    }

                } else {
                    TLNotiBar.INSTANCE.show(mContext.getApplicationContext());
                }
            }
        });
    }
}
