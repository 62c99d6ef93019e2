/*
 * Hosts the web page and answers it from native code. BridgeClient catches navigations to the
 * bridge scheme and hands them to runCommand, and each handled command ends in one sendResult call
 * into the page. The tagless-use command is the exception: it returns early and sends no answer.
 * Reservations from the page are stored in Realm and turned into alarms whose PendingIntents carry
 * the reservation. onCreate must run Realm.init before any of this, and it also starts the tagless
 * manager and the security library and registers the receiver that onDestroy removes.
 */
package com.mideren.bustago;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.mideren.bustago.browser.Bridge;
import com.mideren.bustago.browser.Settings;
import com.mideren.bustago.browser.vo.ReqFinish;
import com.mideren.bustago.browser.vo.ReqOpenCall;
import com.mideren.bustago.browser.vo.ReqOpenMail;
import com.mideren.bustago.browser.vo.ReqOpenURL;
import com.mideren.bustago.browser.vo.ReqRemoveReservation;
import com.mideren.bustago.browser.vo.ReqRequestAlarm;
import com.mideren.bustago.browser.vo.ReqRequestReservation;
import com.mideren.bustago.browser.vo.ReqSetSide;
import com.mideren.bustago.browser.vo.ReqSetTaglessUse;
import com.mideren.bustago.database.Reservation;
import com.mideren.bustago.strings.AppConstants;
import com.mideren.bustago.strings.PrefKeys;
import com.mideren.bustago.tagless.PushRegistrar;
import com.mideren.bustago.util.AppLog;
import com.mideren.bustago.util.PermissionManager;
import com.mideren.bustago.util.PreferenceHelper;
import com.mideren.bustago.view.BaseDialog;
import com.mideren.bustago.view.CommonDialog;
import com.mideren.bustago.vo.ReservationData;
import com.mideren.zalbenix.tagless.tlcommon.TLCommon;
import com.mideren.zalbenix.tagless.tlinterface.TLCallbackListener;
import com.mideren.zalbenix.tagless.tlmanager.TLManager;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import io.realm.Realm;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

/**
 * The main screen: the web page in a WebView and the native side of its bridge. The page calls
 * bustago://command?param=... (a JSON object for the commands with a browser.vo class, else plain
 * text); each answer is javascript:OnNativeEvent(command, result code, data).
 */
public class MainActivity extends AppCompatActivity implements TLCallbackListener {

    //region 1. Variables /////////////////////////////////////////////////////////////////////
    final String TAG = "MainActivity";
    /**
     * Set in onCreate. Every answer to the page and the back key go through it as javascript: URL
     * loads.
     */
    WebView webview;
    /**
     * Shown when a page starts loading and dismissed when it finishes. It is dismissed again in
     * onDestroy so the dialog's window does not outlive the activity.
     */
    Dialog progressDialog;
    public PermissionManager mPermissionManager;
    private ReservationReceiver reservationReceiver;
    private PreferenceHelper preference;
    private final Gson gson = new Gson();
    /**
     * Time of the last finish request that only showed the toast. A second request within
     * FINISH_APP_DURATION of it finishes the app.
     */
    private long finishRequestTime;
    //endregion ////////////////////////////////////////////////////////////////////////////////

    //region 2. Activity LifeCycle ////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main);
        preference = PreferenceHelper.getInstance(getApplicationContext());
        // Must come before any Realm.getDefaultInstance call in the reservation methods.
        Realm.init(getApplicationContext());

        progressDialog = new BaseDialog(this, R.layout.dialog_progress);
        progressDialog.setOnCancelListener(new ProgressCancelListener(this));
        // Holds the permissions the tagless feature needs. onRequestPermissionsResult asks it what
        // is still missing.
        mPermissionManager = new PermissionManager(this, TLCommon.PERMISSION_LIST_APP_MANDATORY);

        TLManager manager = TLManager.getInstance(this);
        manager.setTLContext(getApplicationContext());
        // This activity gets the tagless callbacks, but only onTaglessServiceStop acts on one.
        manager.setTLCallbackListener(this);

        reservationReceiver = new ReservationReceiver(this);
        // One receiver handles both connectivity changes and the app's own alarm broadcasts.
        // alarmIntent limits those broadcasts to this package with setPackage.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(AppConstants.ACTION_ALARM);
        ApiModelOutline.registerReceiver(this, reservationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        webview = findViewById(R.id.webview);
        new Settings(this, webview.getSettings()).setDefaultSettings();
        webview.setWebViewClient(new BridgeClient());
        // The service-type header goes only with this first load. Navigations made later inside
        // the page do not send it.
        webview.loadUrl(AppConfig.DEFAULT_LOAD_URL,
                Collections.singletonMap(AppConstants.URL_HEADER_SERVICE_TYPE_KEY, AppConstants.URL_HEADER_SERVICE_TYPE_VALUE));

        DroidXLibraryManager security = DroidXLibraryManager.getInstance(getApplicationContext(),
                net.melvivio.droidx3.library.com.mideren.bustago.DroidXLibraryService.class);
        security.setDXCallbackListener(new SecurityCallbackListener(this));
        security.startService();

        // null means nothing is stored under the agreement key, so the permission dialog appears
        // on start. Passing false marks it as not opened by a click on the switch.
        if (preference.get(PrefKeys.PREF_TAGLESS_PERMISSIONS_AGREED) == null) {
            showTaglessPermissionDialog(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(reservationReceiver);
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back does not leave the activity. It calls the page's key-event function instead,
            // and the page may then send a finish request.
            webview.loadUrl(Bridge.CMD_KEYEVENT_TAG + "()");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the tagless permission request is handled here. If any permission is still missing,
        // the page's switch is set to off; if all are granted, tagless is turned on.
        if (requestCode == PermissionManager.REQUEST_CODE) {
            mPermissionManager.onRequestPermissionsResult(permissions, grantResults);
            if (mPermissionManager.hasPermissionsToRequest()) {
                chanageTaglessUseButton(false);
            } else {
                PushRegistrar.changeTaglessServiceStatus(this, true);
            }
        }
    }
    //endregion ////////////////////////////////////////////////////////////////////////////////

    //region 3. Bridge ////////////////////////////////////////////////////////////////////////
    private class BridgeClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            if (!Bridge.CMD_TAG.equals(uri.getScheme())) {
                return false;
            }
            runCommand(uri.getHost(), uri.getQueryParameter("param"));
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
            // A finishing activity can no longer show a dialog, so the spinner is skipped then.
            if (!isFinishing()) {
                progressDialog.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressDialog.dismiss();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Failed images or scripts are ignored. Only a failed main page load brings up the
            // retry dialog.
            if (request.isForMainFrame()) {
                showNetworkErrorDialog();
            }
        }
    }

    /** The answer to the page. */
    void sendResult(String command, String code, String data) {
        // Each argument goes through JSONObject.quote, so quotes, backslashes or line breaks
        // cannot end the JavaScript string early. For example, data a"b is sent as "a\"b".
        webview.loadUrl(Bridge.CMD_RESPONSE_TAG + "(" + JSONObject.quote(command) + "," + JSONObject.quote(code) + ","
                + JSONObject.quote(data) + ")");
    }

    /** The parameter as the command's class, or null when it is missing or no JSON. */
    private <T> T read(String param, Class<T> type) {
        // Gson throws JsonSyntaxException, a RuntimeException, on malformed JSON, and that becomes
        // null. A null or empty param also gives null, without throwing.
        try {
            return gson.fromJson(param, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Runs one page command, chosen by its name. code starts as OK and data as empty. Each branch
     * may set a parameter error or fill data, an unknown name gets a command error, and any
     * exception gets a native error. One answer is then sent under the command name, which the
     * reservation branch renames. Each valid tagless-use request returns before that, so it gets
     * no answer here.
     */
    void runCommand(String command, String param) {
        AppLog.d(TAG, "runCommand", command + " " + param);
        String code = Bridge.CMD_RESULT_OK;
        String data = "";
        try {
            if (Bridge.CMD_GET_APP_VERSION.equals(command)) {
                data = BuildConfig.VERSION_NAME;
            } else if (Bridge.CMD_GET_TAGLESS_USE.equals(command)) {
                data = TLManager.getInstance(this).getTaglessOn() ? Bridge.CMD_PARAM_ON : Bridge.CMD_PARAM_OFF;
            } else if (Bridge.CMD_GET_ALARM.equals(command)) {
                // With no stored value, the alarm setting counts as on.
                data = preference.getString(PrefKeys.PREF_ALARM, Bridge.CMD_PARAM_ON);
            } else if (Bridge.CMD_GET_SIDE.equals(command)) {
                // Empty when no side was ever set.
                data = preference.getString(PrefKeys.PREF_SIDE, "");
            } else if (Bridge.CMD_SET_LANGUAGE.equals(command) || Bridge.CMD_SET_ALARM.equals(command)) {
                // For these two commands param is the plain text value, not JSON. It is stored
                // under the language or alarm key and sent back as the data.
                if (param == null) {
                    code = Bridge.CMD_RESULT_NG_PARAMETER_ERROR;
                } else {
                    preference.putString(Bridge.CMD_SET_LANGUAGE.equals(command) ? PrefKeys.PREF_LANGUAGE : PrefKeys.PREF_ALARM, param);
                    data = param;
                }
            } else if (Bridge.CMD_SET_TAGLESS_USE.equals(command)) {
                // Off needs no checks. Any other value, including a missing taglessUse, counts as
                // on. On opens the permission dialog until the user has agreed, and after that
                // starts the service. Only a null request is answered from this branch.
                ReqSetTaglessUse req = read(param, ReqSetTaglessUse.class);
                if (req == null) {
                    code = Bridge.CMD_RESULT_NG_PARAMETER_ERROR;
                } else if (Bridge.CMD_PARAM_OFF.equalsIgnoreCase(req.getTaglessUse())) {
                    PushRegistrar.changeTaglessServiceStatus(this, false);
                    return;
                } else if (!preference.getBoolean(PrefKeys.PREF_TAGLESS_PERMISSIONS_AGREED, false)) {
                    showTaglessPermissionDialog(true);
                    return;
                } else {
                    PushRegistrar.changeTaglessServiceStatus(this, true);
                    return;
                }
            } else if (Bridge.CMD_SET_SIDE.equals(command)) {
                ReqSetSide req = read(param, ReqSetSide.class);
                if (req == null) {
                    code = Bridge.CMD_RESULT_NG_PARAMETER_ERROR;
                } else {
                    preference.putString(PrefKeys.PREF_SIDE, req.getSide());
                    data = req.getSide();
                }
            } else if (Bridge.CMD_OPEN_URL.equals(command) || Bridge.CMD_OPEN_CALL.equals(command) || Bridge.CMD_OPEN_MAIL.equals(command)) {
                Intent intent = openIntent(command, param);
                if (intent == null) {
                    code = Bridge.CMD_RESULT_NG_PARAMETER_ERROR;
                } else {
                    startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } else if (Bridge.CMD_REQUEST_RESERVATION.equals(command)) {
                ReqRequestReservation req = read(param, ReqRequestReservation.class);
                // The list is turned into JSON and read back as ReservationData[], so its elements
                // become typed objects whatever type Gson first gave them. The answer goes out as
                // the update command, with the count stored as data: three reservations give 3.
                if (req == null || req.getReservationList() == null) {
                    code = Bridge.CMD_RESULT_NG_PARAMETER_ERROR;
                } else {
                    command = Bridge.CMD_UPDATE_RESERVATION;
                    data = String.valueOf(storeReservations(gson.fromJson(gson.toJsonTree(req.getReservationList()), ReservationData[].class)));
                }
            } else if (Bridge.CMD_REMOVE_RESERVATION.equals(command)) {
                ReqRemoveReservation req = read(param, ReqRemoveReservation.class);
                // An empty reserve_no is a parameter error. A missing one throws in isEmpty and is
                // answered as a native error.
                if (req == null || req.getReserve_no().isEmpty()) {
                    code = Bridge.CMD_RESULT_NG_PARAMETER_ERROR;
                } else {
                    removeReservation(req.getReserve_no());
                    data = req.getReserve_no();
                }
            } else if (Bridge.CMD_REQUEST_ALARM.equals(command)) {
                ReqRequestAlarm req = read(param, ReqRequestAlarm.class);
                if (req == null) {
                    code = Bridge.CMD_RESULT_NG_PARAMETER_ERROR;
                } else {
                    // data is the number of alarms setAlarms actually set, which is never more
                    // than count.
                    data = String.valueOf(setAlarms(req.getCount()));
                }
            } else if (Bridge.CMD_REQUEST_FINISH.equals(command)) {
                // The app finishes at once when withoutQuestion is true, or when this is the
                // second request within FINISH_APP_DURATION. Otherwise the time is kept and a
                // toast asks again. A bad param only means there is no withoutQuestion. With a
                // duration of 2000 ms, requests at t and t+1500 finish the app. Requests at t and
                // t+2500 only show the toast again.
                ReqFinish req = read(param, ReqFinish.class);
                long now = System.currentTimeMillis();
                if ((req != null && req.getWithoutQuestion()) || now - finishRequestTime < AppConstants.FINISH_APP_DURATION) {
                    finishApp();
                } else {
                    finishRequestTime = now;
                    Toast.makeText(this, R.string.toast_app_finish, Toast.LENGTH_SHORT).show();
                }
            } else {
                code = Bridge.CMD_RESULT_NG_COMMAND_ERROR;
            }
        } catch (Exception e) {
            // Any failure, such as a null field, still ends in an answer, with the native error
            // code.
            AppLog.e(TAG, "runCommand", "" + e);
            code = Bridge.CMD_RESULT_NG_NATIVE_ERROR;
        }
        sendResult(command, code, data);
    }

    /**
     * Builds the view, dial or mail intent for the three open commands. Anything that is not the
     * URL or call command is read as mail, so runCommand only calls this for those three. A null
     * request or an empty field gives null, which becomes a parameter error. For example, mdn
     * 0212345678 opens the dialer at tel:0212345678 without placing a call.
     */
    private Intent openIntent(String command, String param) {
        if (Bridge.CMD_OPEN_URL.equals(command)) {
            ReqOpenURL req = read(param, ReqOpenURL.class);
            return req == null || req.getUrl().isEmpty() ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(req.getUrl()));
        } else if (Bridge.CMD_OPEN_CALL.equals(command)) {
            ReqOpenCall req = read(param, ReqOpenCall.class);
            return req == null || req.getMdn().isEmpty() ? null : new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + req.getMdn()));
        }
        ReqOpenMail req = read(param, ReqOpenMail.class);
        return req == null || req.getMail().isEmpty() ? null : new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + req.getMail()));
    }
    //endregion ////////////////////////////////////////////////////////////////////////////////

    //region 4. Reservations and alarms ////////////////////////////////////////////////////////
    private int storeReservations(ReservationData[] reservations) {
        // All records are written in one transaction, each converted through JSON into the Realm
        // Reservation. insertOrUpdate replaces a stored object that has the same primary key. If
        // any conversion throws, executeTransaction cancels the whole write.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                for (ReservationData data : reservations) {
                    r.insertOrUpdate(gson.fromJson(gson.toJsonTree(data), Reservation.class));
                }
            });
        }
        // Alarms are set only after the commit. A reservation whose alarm has passed, is OFF or
        // fails still counts in the returned length.
        for (ReservationData data : reservations) {
            setAlarm(data);
        }
        return reservations.length;
    }

    private void removeReservation(String reserveNo) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Deletes every record whose Reserve_no matches, then cancels its alarm. cancel
            // matches a PendingIntent by request code and intent, not by extras, so the rebuilt
            // one with null data is enough.
            realm.executeTransaction(r -> r.where(Reservation.class).equalTo("Reserve_no", reserveNo).findAll().deleteAllFromRealm());
        }
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(alarmIntent(reserveNo, null));
    }

    /** Sets the alarms of the stored reservations, the soonest first, up to count. */
    private int setAlarms(long count) {
        // The records are copied out of Realm before the instance closes, because managed objects
        // cannot be used after close.
        List<Reservation> reservations;
        try (Realm realm = Realm.getDefaultInstance()) {
            reservations = realm.copyFromRealm(realm.where(Reservation.class).findAll());
        }
        // Soonest first, with null times last. The yyyyMMddHHmm text sorts in the same order as
        // the times it stands for.
        reservations.sort(Comparator.comparing(Reservation::getAlarmTime, Comparator.nullsLast(Comparator.naturalOrder())));
        int set = 0;
        for (Reservation reservation : reservations) {
            // Alarms that have passed or are OFF do not count toward count. With count 2 and times
            // A (passed), B, C and D, only B and C are set and 2 is returned. A count of 0 or less
            // sets none.
            if (set < count && setAlarm(gson.fromJson(gson.toJsonTree(reservation), ReservationData.class))) {
                set++;
            }
        }
        return set;
    }

    /** An alarm at the reservation's alarm_time (yyyyMMddHHmm) unless it has passed or alarm_set is OFF. */
    private boolean setAlarm(ReservationData data) {
        try {
            // The time is read in the device's default time zone. A null or malformed alarm_time
            // throws, and the reservation is skipped with false.
            long at = new SimpleDateFormat("yyyyMMddHHmm", Locale.KOREA).parse(data.getAlarmTime()).getTime();
            if (at < System.currentTimeMillis() || Bridge.CMD_PARAM_OFF.equalsIgnoreCase(data.getAlarmSet())) {
                return false;
            }
            ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, at, alarmIntent(data.getReserveNo(), data));
            return true;
        } catch (Exception e) {
            AppLog.e(TAG, "setAlarm", "" + e);
            return false;
        }
    }

    private PendingIntent alarmIntent(String reserveNo, ReservationData data) {
        // setPackage keeps the broadcast inside this app. The data is wrapped in a Bundle stored
        // under the same key as the extra itself. The request code reserveNo.hashCode() gives each
        // reservation its own PendingIntent, and FLAG_UPDATE_CURRENT puts the new extras on an
        // existing one. FLAG_IMMUTABLE meets the rule that Android 12 and later require a
        // mutability flag.
        Intent intent = new Intent(AppConstants.ACTION_ALARM).setPackage(getPackageName());
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstants.EXTRA_RESERVE_DATA, data);
        intent.putExtra(AppConstants.EXTRA_RESERVE_DATA, bundle);
        return PendingIntent.getBroadcast(this, reserveNo.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Fills the alarm layout: the reservation's own message, or the default alarm title when the
     * message is null, then the departure terminal, the departure and reservation times, and the
     * operator, each after its label.
     */
    void showAlarmDialog(Context context, ReservationData data) {
        Dialog dialog = new BaseDialog(this, R.layout.dialog_alarm);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(data.getAlarmMsg() == null ? getString(R.string.dialog_title_alarm) : data.getAlarmMsg());
        ((TextView) dialog.findViewById(R.id.tv_dep_ter)).setText(getString(R.string.str_dep_ter) + " " + data.getDepTer());
        ((TextView) dialog.findViewById(R.id.tv_dep_time)).setText(getString(R.string.str_dep_time) + " " + data.getDepTime());
        ((TextView) dialog.findViewById(R.id.tv_reserve_time)).setText(getString(R.string.str_reserve_time) + " " + data.getReserveTime());
        ((TextView) dialog.findViewById(R.id.tv_transp_bizr_abbr_nm)).setText(getString(R.string.str_transp_bizr_abbr_nm) + " " + data.getTranspBizrAbbrNm());
        dialog.findViewById(R.id.btn).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
    //endregion ////////////////////////////////////////////////////////////////////////////////

    //region 5. Network, dialogs and the tagless switch ///////////////////////////////////////
    boolean checkNetwork() {
        // getActiveNetworkInfo gives null when no network is active, so both null and a network
        // that is not connected count as offline.
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    void showNetworkErrorDialog() {
        new CommonDialog(this, getString(R.string.dialog_title_network_error), getString(R.string.dialog_body_network_error),
                getString(R.string.dialog_btn_retry), getString(R.string.dialog_btn_finish), new RetryClickListener(this)).show();
    }

    /**
     * requestByClick tells the listener whether the switch was pressed (true) or the dialog came
     * up on first start (false).
     */
    private void showTaglessPermissionDialog(boolean requestByClick) {
        new CommonDialog(this, getString(R.string.dialog_tagless_permission_title), getString(R.string.dialog_tagless_permissions_message),
                getString(R.string.dialog_btn_not_use), getString(R.string.dialog_btn_use),
                new TaglessPermissionClickListener(this, requestByClick)).show();
    }

    public void openSettingApp() {
        startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void finishApp() {
        // The task goes to the back first, then the activity is finished and its task removed from
        // recents.
        moveTaskToBack(true);
        finishAndRemoveTask();
    }

    /** Tells the page the tagless switch's state. */
    public void chanageTaglessUseButton(boolean on) {
        sendResult(Bridge.CMD_SET_TAGLESS_USE, Bridge.CMD_RESULT_OK, on ? Bridge.CMD_PARAM_ON : Bridge.CMD_PARAM_OFF);
    }

    /**
     * Reports the manager's real state, whatever the page last showed.
     */
    public void syncTaglessUseButton() {
        chanageTaglessUseButton(TLManager.getInstance(this).getTaglessOn());
    }
    //endregion ////////////////////////////////////////////////////////////////////////////////

    //region 6. Tagless callbacks /////////////////////////////////////////////////////////////
    @Override
    public void onTaglessServiceStop() {
        // The WebView must be used from the UI thread, so the update is posted there whatever
        // thread made this call.
        runOnUiThread(this::syncTaglessUseButton);
    }

    /**
     * The remaining callbacks are empty. Scan results, bus info and ticket and transfer results
     * are not used by this screen.
     */
    @Override
    public void onTaglessBleScanResult(byte[] scanRecord, int rssi) { }

    @Override
    public void onTaglessMBeaconScanResult(byte[] scanRecord, int rssi) { }

    @Override
    public void onTaglessLocaScanResult(String name) { }

    @Override
    public void onTaglessBusInfo(String routId, String routNm, String sttnId, String sttnNm, String rqstDtti) { }

    @Override
    public void onTaglessTicketResult(String result) { }

    @Override
    public void onTaglessTransInOutResult(String code, String amt) { }

    @Override
    public void onTaglessTransOutBell(String result) { }

    @Override
    public void onTaglessTransOutManualClick() { }
    //endregion ////////////////////////////////////////////////////////////////////////////////
}
