/*
 * Static helpers for the tagless feature, with no fields and no shared state between calls. They
 * read device state (widgets, Bluetooth, GPS, network, notification channels), check runtime
 * permissions against version-specific lists and return a numeric code, and format amounts, card
 * numbers, seat lists and addresses. The transaction checks open SQLite through SQLiteHandler,
 * call getTrans, then read EFTrans record 0. They pass its time to getAvailableMinute and its
 * in/out value to transInOutParse, and compare the elapsed minutes against a 120-minute window.
 */
package com.mideren.zalbenix.tagless.tlcommon;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.mideren.zalbenix.cardservice.hce.data.DataSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.DataTrans;
import com.mideren.zalbenix.cardservice.hce.data.EBSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EFTrans;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.util.BinaryUtil;
import com.mideren.zalbenix.cardservice.util.DateUtil;
import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.NumberUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TLUtility {
    /**
     * Returns true when at least one of the three widget-size preferences is set, and false only
     * when all three are off.
     */
    public static boolean getWidgetEnable(Context context) {
        if(TLPreference.isWidget2x2(context)
                || TLPreference.isWidget3x1(context)
                || TLPreference.isWidget4x2(context))
            return true;
        else
            return false;
    }

    public static boolean getBluetoothStatus(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // The result is true only when the system Bluetooth manager reports an adapter and the
        // default adapter is switched on. A device without Bluetooth hardware yields false.
        if(bluetoothManager.getAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Only the GPS provider is consulted, so network-based location being on does not make this
     * return true.
     */
    public static boolean getGpsStatus(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        boolean status = gpsEnabled;
        TLLog.d("status:"+status);

        return status;
    }
    /**
     * Maps the active network to one of the TLConstant connection types; the caller compares the
     * result against those constants.
     */
    public static int getNetworWifikStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager)

                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network (no connection at all) and any type other than Wi-Fi or mobile,
        // such as Ethernet or VPN, both fall through to TYPE_NOT_CONNECTED.
        NetworkInfo netinfo = cm.getActiveNetworkInfo();

        if (netinfo != null) {

            if (netinfo.getType() == ConnectivityManager.TYPE_WIFI) {

                return TLConstant.TYPE_WIFI;

            } else if (netinfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                return TLConstant.TYPE_MOBILE;

            }
        }
        return TLConstant.TYPE_NOT_CONNECTED;
    }

    /**
     * Walks the mandatory permission list and returns 0 when nothing relevant is denied; otherwise
     * it returns a code for a denied permission. Because each denied match overwrites result, the
     * code of the last denied permission in list order wins. For example, on API 33 with
     * BLUETOOTH_SCAN and then POST_NOTIFICATIONS both denied, the result is 11.
     */
    public static int checkTaglessPermission(Context context) {
        int result = 0;

        for(int i = 0 ; i < TLCommon.PERMISSION_LIST_APP_MANDATORY.length; i++) {
            // The nested ternary picks which list entries are skipped for the running API level.
            // From 33, phone-state and all location permissions are skipped. On 31–32,
            // notifications are also skipped. On 29–30, phone state, Bluetooth and notifications
            // are skipped. Below 29, phone numbers, background location, activity recognition,
            // Bluetooth and notifications are skipped.
            if(Build.VERSION.SDK_INT >= 33
                    ? !TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.READ_PHONE_STATE)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    : Build.VERSION.SDK_INT >= 31 ? !TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.READ_PHONE_STATE)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.POST_NOTIFICATIONS)
                    : Build.VERSION.SDK_INT >= 29 ? !TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.READ_PHONE_STATE)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.BLUETOOTH_SCAN)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.BLUETOOTH_CONNECT)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.POST_NOTIFICATIONS)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.BLUETOOTH_ADVERTISE)
                    : !TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.READ_PHONE_NUMBERS)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.ACTIVITY_RECOGNITION)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.BLUETOOTH_SCAN)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.BLUETOOTH_CONNECT)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.POST_NOTIFICATIONS)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.BLUETOOTH_ADVERTISE)) {

                int status = ContextCompat.checkSelfPermission(context, TLCommon.PERMISSION_LIST_APP_MANDATORY[i]);

                // A denied permission that passes the filter but has no code in its version branch
                // leaves result unchanged. BLUETOOTH_ADVERTISE on API 31–32 is one such case.
                if(PackageManager.PERMISSION_GRANTED != status) {
                    // The branches give codes per API level: 4 for the phone permission
                    // (READ_PHONE_NUMBERS from 29, READ_PHONE_STATE below), 5 for fine or coarse
                    // location, 6 for background location, 7 for activity recognition, 9 and 10
                    // for Bluetooth scan and connect, 11 for notifications, and 12 for advertise.
                    if(Build.VERSION.SDK_INT >= 33) {

                        if(TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.READ_PHONE_NUMBERS)) {
                            result = 4;
                        } else if(TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.ACTIVITY_RECOGNITION)) {
                            result = 7;
                        } else if(TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.BLUETOOTH_SCAN)) {
                            result = 9;
                        } else if(TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.BLUETOOTH_CONNECT)) {
                            result = 10;
                        } else if(TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.POST_NOTIFICATIONS)) {
                            result = 11;
                        } else if(TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.BLUETOOTH_ADVERTISE)) {
                            result = 12;
                        }
                    } else if(Build.VERSION.SDK_INT >= 31) {

                        if(TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.READ_PHONE_NUMBERS)) {
                            result = 4;
                        } else if(TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.ACTIVITY_RECOGNITION)) {
                            result = 7;
                        } else if(TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.BLUETOOTH_SCAN)) {
                            result = 9;
                        } else if(TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.BLUETOOTH_CONNECT)) {
                            result = 10;
                        }
                    } else if(Build.VERSION.SDK_INT >= 29) {

                        if(TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.READ_PHONE_NUMBERS)) {
                            result = 4;
                        } else if(TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.ACCESS_FINE_LOCATION)
                                || TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            result = 5;
                        } else if(TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                            result = 6;
                        } else if(TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.ACTIVITY_RECOGNITION)) {
                            result = 7;
                        }
                    } else {
                        if(TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.READ_PHONE_STATE)) {
                            result = 4;
                        } else if(TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.ACCESS_FINE_LOCATION)
                                || TLCommon.PERMISSION_LIST_APP_MANDATORY[i].equals(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            result = 5;
                        }
                    }
                }
            }
        }

        TLLog.d("result:"+result);
        return result;
    }

    /**
     * Same scheme as checkTaglessPermission, applied to the ticket permission list with narrower
     * filters. Activity recognition and advertise are never mapped here, and the last denied match
     * in list order still decides the code.
     */
    public static int checkTaglessPermissionTicket(Context context) {
        int result = 0;

        for(int i = 0 ; i < TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET.length; i++) {
            // From 33 only the location permissions are skipped. On 31–32 notifications are
            // skipped too. On 29–30 Bluetooth scan, connect and notifications are skipped. Below
            // 29 background location, Bluetooth and notifications are skipped.
            if(Build.VERSION.SDK_INT >= 33
                    ? !TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    : Build.VERSION.SDK_INT >= 31 ? !TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.POST_NOTIFICATIONS)
                    : Build.VERSION.SDK_INT >= 29 ? !TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.BLUETOOTH_SCAN)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.BLUETOOTH_CONNECT)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.POST_NOTIFICATIONS)
                    : !TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.BLUETOOTH_SCAN)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.BLUETOOTH_CONNECT)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.POST_NOTIFICATIONS)) {

                int status = ContextCompat.checkSelfPermission(context, TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i]);

                // Codes match the other permission check: 4 phone, 5 fine or coarse location, 6
                // background location (29–30 only), 9 scan, 10 connect, and 11 notifications (33
                // and up only).
                if(PackageManager.PERMISSION_GRANTED != status) {
                    if(Build.VERSION.SDK_INT >= 33) {

                        if(TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.READ_PHONE_NUMBERS)) {
                            result = 4;
                        } else if(TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.BLUETOOTH_SCAN)) {
                            result = 9;
                        } else if(TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.BLUETOOTH_CONNECT)) {
                            result = 10;
                        } else if(TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.POST_NOTIFICATIONS)) {
                            result = 11;
                        }
                    } else if(Build.VERSION.SDK_INT >= 31) {

                        if(TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.READ_PHONE_NUMBERS)) {
                            result = 4;
                        } else if(TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.BLUETOOTH_SCAN)) {
                            result = 9;
                        } else if(TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.BLUETOOTH_CONNECT)) {
                            result = 10;
                        }
                    } else if(Build.VERSION.SDK_INT >= 29) {

                        if(TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.READ_PHONE_NUMBERS)) {
                            result = 4;
                        } else if(TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.ACCESS_FINE_LOCATION)
                                || TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            result = 5;
                        } else if(TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                            result = 6;
                        }
                    } else {
                        if(TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.READ_PHONE_STATE)) {
                            result = 4;
                        } else if(TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.ACCESS_FINE_LOCATION)
                                || TLCommon.PERMISSION_LIST_APP_MANDATORY_TICKET[i].equals(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            result = 5;
                        }
                    }
                }
            }
        }

        TLLog.d("result:"+result);
        return result;
    }

    /**
     * Bluetooth-scan permission check with a two-way split at API 31: from 31 only the Bluetooth
     * scan and connect permissions count, and below 31 only fine or coarse location counts.
     */
    public static int checkTaglessPermissionScan(Context context) {
        int result = 0;

        for(int i = 0 ; i < TLCommon.PERMISSION_LIST_APP_MANDATORY_SCAN.length; i++) {
            if(Build.VERSION.SDK_INT >= 31
                    ? !TLCommon.PERMISSION_LIST_APP_MANDATORY_SCAN[i].equals(android.Manifest.permission.ACCESS_FINE_LOCATION)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY_SCAN[i].equals(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    : !TLCommon.PERMISSION_LIST_APP_MANDATORY_SCAN[i].equals(android.Manifest.permission.BLUETOOTH_SCAN)
                    && !TLCommon.PERMISSION_LIST_APP_MANDATORY_SCAN[i].equals(android.Manifest.permission.BLUETOOTH_CONNECT)) {

                int status = ContextCompat.checkSelfPermission(context, TLCommon.PERMISSION_LIST_APP_MANDATORY_SCAN[i]);

                // From 31 a denied scan gives 9 and a denied connect gives 10; below 31 denied
                // location gives 5. The last denied entry in list order decides the result.
                if(PackageManager.PERMISSION_GRANTED != status) {
                    if(Build.VERSION.SDK_INT >= 31) {

                        if(TLCommon.PERMISSION_LIST_APP_MANDATORY_SCAN[i].equals(android.Manifest.permission.BLUETOOTH_SCAN)) {
                            result = 9;
                        } else if(TLCommon.PERMISSION_LIST_APP_MANDATORY_SCAN[i].equals(android.Manifest.permission.BLUETOOTH_CONNECT)) {
                            result = 10;
                        }
                    } else {
                        if(TLCommon.PERMISSION_LIST_APP_MANDATORY_SCAN[i].equals(android.Manifest.permission.ACCESS_FINE_LOCATION)
                                || TLCommon.PERMISSION_LIST_APP_MANDATORY_SCAN[i].equals(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            result = 5;
                        }
                    }
                }
            }
        }

        TLLog.d("result:"+result);
        return result;
    }

    /**
     * Formats a whole-number string with thousands grouping, for example "1234567" to "1,234,567"
     * and "-1000" to "-1,000". The grouping symbol comes from the default locale's DecimalFormat
     * symbols.
     */
    public static String makeStringComma(String amt){
        if (amt == null || amt.length() == 0) {
            return "";
        }

        long value = 0;
        // Null, empty, non-numeric or out-of-long-range input all return an empty string instead
        // of throwing.
        try{
            value = Long.parseLong(amt);
        }catch (Exception e) {
            return "";
        }
        DecimalFormat format = new DecimalFormat("###,###");
        return format.format(value);
    }

    /**
     * Both arguments must be minute-precision strings in the yyyyMMddHHmm form. The result is
     * nowDateTime minus rqstDttiSub in whole minutes, or -1 when either string fails to parse.
     */
    public static long getAvailableMinute(String nowDateTime, String rqstDttiSub) {
        long diffMinute = -1;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");

            Date date1 = format.parse(nowDateTime);
            Date date2 = format.parse(rqstDttiSub);

            long time1 = (date1.getTime());
            long time2 = (date2.getTime());
            // Integer division truncates toward zero. For two times on the same day whose HHmm
            // parts are 1230 and 1015, the difference is 8,100,000 ms, so the result is 135. An
            // earlier nowDateTime gives a negative result.
            diffMinute = (time1 - time2) / (60*1000);

            TLLog.d("time1:" + time1 + ", time2:" + time2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TLLog.d("diffMinute:" + diffMinute);
        return diffMinute;
    }

    /**
     * Shortens a comma-separated seat list of three or more entries to the first seat plus a
     * count, so "A1,A2,A3" becomes "A1 외 2석". One or two seats, and the empty string, come back
     * unchanged.
     */
    public static String splitSeatNoInfo(String seatNo) {
        try{
            if(!"".equals(seatNo)) {
                // String.split drops trailing empty pieces, so "A1,A2," counts as two seats and is
                // returned as is. A null argument throws inside the try, is caught, and null is
                // returned.
                String[] array_seatNo = seatNo.split(",");
                int cnt = array_seatNo.length;

                TLLog.d("seatNo:"+seatNo+", seatCnt:"+cnt);

                for (int i = 0; i < cnt; i++) {
                    TLLog.d("seatNo["+i+"]="+array_seatNo[i]);

                    // The assignment repeats on every pass but reads from the array split earlier,
                    // so reassigning seatNo does not change the outcome.
                    if(cnt >= 3)
                        seatNo = array_seatNo[0] + " 외 " + Integer.toString(cnt - 1) + "석";
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        TLLog.d("seatNo:"+seatNo);
        return seatNo;
    }

    /**
     * Returns true only when all three named notification channels pass and app-level
     * notifications are enabled. A channel passes unless it exists with importance NONE, so a
     * channel that has not been created yet counts as enabled.
     */
    public static boolean checkTaglessNotificationEnabled(Context context) {
        boolean berrorRgst = false;
        boolean berrorAcq = false;
        boolean berrorNoti = false;
        boolean bEnabled = false;

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mNotificationChannel = mNotificationManager.getNotificationChannel("Tagless");
            NotificationChannel mNotificationChannelTransInTmp = mNotificationManager.getNotificationChannel("TaglessNotiBar");
            NotificationChannel mNotificationChannelControl = mNotificationManager.getNotificationChannel("TaglessService");

            if(mNotificationChannel != null && mNotificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE)
                berrorRgst = false;
            else
                berrorRgst = true;

            if(mNotificationChannelTransInTmp != null && mNotificationChannelTransInTmp.getImportance() == NotificationManager.IMPORTANCE_NONE)
                berrorAcq = false;
            else
                berrorAcq = true;

            if(mNotificationChannelControl != null && mNotificationChannelControl.getImportance() == NotificationManager.IMPORTANCE_NONE)
                berrorNoti = false;
            else
                berrorNoti = true;
        } else {
            // Below API 26 channels do not exist, so the result rests only on
            // areNotificationsEnabled.
            berrorRgst = true;
            berrorAcq = true;
            berrorNoti = true;
        }

        // This app-wide switch is checked on every API level and can turn the result false even
        // when every channel passes.
        bEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();

        if(berrorRgst && berrorAcq && berrorNoti && bEnabled) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when Build.MODEL contains any of the listed codes. The match is by substring,
     * so model strings with extra prefixes or suffixes also match.
     */
    public static boolean checkExceptionHandling() {
        String model = android.os.Build.MODEL;

        if(model.contains("F926") || model.contains("F916") || model.contains("G998") || model.contains("G996") || model.contains("G991")) {
            return true;
        }

        return false;
    }

    /**
     * Same substring test on Build.MODEL, but against a single code.
     */
    public static boolean checkExceptionHandlingCity() {
        String model = android.os.Build.MODEL;

        if(model.contains("G950")) {
            return true;
        }

        return false;
    }

    /**
     * Builds the intent that opens this app's notification settings, using the form each API level
     * supports, and starts it at once. No FLAG_ACTIVITY_NEW_TASK is added, so the context passed
     * in should be one that can start activities directly, such as an Activity.
     */
    public static void moveSettingNotification(Context context) {
        Intent intent = new Intent();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            // Below API 23 there is no per-app notification screen, so the app details screen is
            // opened for this package instead.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        }

        context.startActivity(intent);
    }

    /**
     * Converts the hex string to a binary string with BinaryUtil and returns its last character as
     * "0" or "1". For example, if "01" renders as "00000001", the result is "1". Unparseable or
     * empty input throws inside the try and yields "".
     */
    public static String transInOutParse(String transInOut) {
        String inOut = "";

        try {
            String inOutBinary = BinaryUtil.toBinaryString(BinaryUtil.parseHexString(transInOut));
            int len = inOutBinary.length();

            // For empty input len is 0, substring(-1, 0) throws, and the catch leaves inOut as "".
            inOut = inOutBinary.substring(len-1, len);

            DebugLog.d("inOut:"+transInOut+", inOutBinary:"+inOutBinary + ", len:"+len+", transInOut:"+inOut);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return inOut;
    }

    /**
     * Reports whether the latest stored transaction has in/out value "0" and is at most 120
     * minutes old. Any exception leaves the result false.
     */
    public static boolean checkTransIn(Context context) {
        boolean beZalbeNixOn = false;
        try {

            TLLog.d("checkTransIn()");

            // The order matters for every transaction check here: open the database, call
            // getTrans, then read EFTrans record 0. The same sequence appears in
            // checkPreviousTransIn and checkPreviousTransType.
            SQLiteHandler.INSTANCE.openSQLite(context);

            SQLiteHandler.INSTANCE.getTrans();

            long diffTime = -1;

            DataTrans dataTrans = EFTrans.INSTANCE.read(0);

            if(dataTrans != null) {
                String transInOut = TLUtility.transInOutParse(dataTrans.getInOutString());
                String nowDateTime = DateUtil.getNow("yyyyMMddHHmm");
                String rqstDttiSub = "";

                if(!(transInOut.equals("6A83")))
                    rqstDttiSub = dataTrans.getDateTime3();

                // With no request time, diffTime stays -1, and the check below then fails.
                if(!"".equals(rqstDttiSub)) {
                    diffTime = TLUtility.getAvailableMinute(nowDateTime, rqstDttiSub);
                }

                // Both conditions are needed: the parsed value must be "0", and the elapsed
                // minutes must be a real value (not -1) no greater than 120.
                if(transInOut.equals("0")
                        && diffTime != -1 && diffTime <= 120)
                    beZalbeNixOn = true;
                else
                    beZalbeNixOn = false;
            }

        }catch (Exception e) {
            e.printStackTrace();
        }

        return beZalbeNixOn;
    }

    /** 단말 세션키 컨드롤러 **/
    public static void checkSessionKeyUsed(String rsltEp) {

        // Parses rsltEp as a base-10 integer and renders it through BinaryUtil.intToHexString with
        // width 8; that string is the key used to look up the session in EBSessionKey.
        String ntEp = BinaryUtil.intToHexString(NumberUtil.parseInt(rsltEp, 10), 8);

        DataSessionKey res = EBSessionKey.INSTANCE.read(ntEp);

        if(res != null) {
            String useYn = res.getUseYn();

            TLLog.d("ntEp:" + ntEp + ", key:" + res);

            // Only an entry whose use flag is "N" is changed. It is flagged "Y" in memory and then
            // written through insertSession as a new DataSessionKey carrying "Y". Entries already
            // "Y", and missing entries, are left alone.
            if ("N".equals(useYn)) {
                res.setUseYN("Y");

                SQLiteHandler.INSTANCE.insertSession(new DataSessionKey(res, "Y"));
            }
        }
    }

    /**
     * True when either the preference-stored in/out time or the time of EFTrans record 0 is within
     * 120 minutes of now. Any exception, including a stored time shorter than 12 characters,
     * returns false.
     */
    public static boolean checkPreviousTransIn(Context context) {
        boolean checkPreviousTransIn = false;
        try {

            String nowDateTime = DateUtil.getNow("yyyyMMddHHmm");

            long diffTime = -1;
            long diffTimeMap = -1;

            String rqstDttiSub = LocalPreference.getTaglessTransInOutTime(context);

            if(!"".equals(rqstDttiSub)) {
                // Cuts the stored time to the length of nowDateTime (12 characters) so both
                // strings fit the yyyyMMddHHmm parse used by getAvailableMinute.
                rqstDttiSub = rqstDttiSub.substring(0, nowDateTime.length());
                TLLog.d("nowDateTime:" + nowDateTime + ", rqstDttiSub:" + rqstDttiSub);
                diffTime = TLUtility.getAvailableMinute(nowDateTime, rqstDttiSub);
            }

            SQLiteHandler.INSTANCE.openSQLite(context);

            SQLiteHandler.INSTANCE.getTrans();

            DataTrans dataTrans = EFTrans.INSTANCE.read(0);

            // A missing record leaves diffTimeMap at -1, so only the preference time can make the
            // result true.
            if(dataTrans != null) {
                String dataTime = dataTrans.getDateTime3();
                diffTimeMap = TLUtility.getAvailableMinute(nowDateTime, dataTime);
            }

            TLLog.d("diffTime:"+diffTime+", diffTimeMap:"+diffTimeMap);

            // Either source alone is enough. For example, a preference time 30 minutes old with a
            // record from the previous day still gives true.
            if((diffTime != -1 && diffTime <= 120) || (diffTimeMap != -1 && diffTimeMap <= 120))
                checkPreviousTransIn = true;
            else
                checkPreviousTransIn = false;

        }catch (Exception e) {
            return false;
        }

        return checkPreviousTransIn;
    }

    /**
     * Returns 0 for a recent previous transaction whose in/out value is "0", 1 for a recent one
     * with any other value, and 2 when neither time is within 120 minutes, when there is no
     * record, or when anything throws.
     */
    public static int checkPreviousTransType(Context context) {
        int checkPreviousTransType = 2;
        try {

            String nowDateTime = DateUtil.getNow("yyyyMMddHHmm");

            long diffTime = -1;
            long diffTimeMap = -1;

            String rqstDttiSub = LocalPreference.getTaglessTransInOutTime(context);

            if(!"".equals(rqstDttiSub)) {
                rqstDttiSub = rqstDttiSub.substring(0, nowDateTime.length());
                TLLog.d("nowDateTime:" + nowDateTime + ", rqstDttiSub:" + rqstDttiSub);
                diffTime = TLUtility.getAvailableMinute(nowDateTime, rqstDttiSub);
            }

            SQLiteHandler.INSTANCE.openSQLite(context);

            SQLiteHandler.INSTANCE.getTrans();

            DataTrans dataTrans = EFTrans.INSTANCE.read(0);

            // With no EFTrans record the result stays 2 even if the preference time is recent,
            // because the type decision sits inside this block.
            if(dataTrans != null) {
                String dataTime = dataTrans.getDateTime3();
                diffTimeMap = TLUtility.getAvailableMinute(nowDateTime, dataTime);
                String inOut = TLUtility.transInOutParse(dataTrans.getInOutString());

                TLLog.d("inOut:"+inOut+", diffTime:"+diffTime+", diffTimeMap:"+diffTimeMap);

                // The 120-minute window uses the same either-source rule as checkPreviousTransIn.
                // Only the in/out value of the stored record picks between 0 and 1.
                if((diffTime != -1 && diffTime <= 120) || (diffTimeMap != -1 && diffTimeMap <= 120)) {
                    if("0".equals(inOut)) {
                        checkPreviousTransType = 0;
                    } else {
                        checkPreviousTransType = 1;
                    }
                }
                else
                    checkPreviousTransType = 2;
            }

        }catch (Exception e) {
            return 2;
        }

        return checkPreviousTransType;
    }

    /**
     * Groups the digits in fours and replaces each comma with three spaces, so "1234567890123456"
     * becomes "1234   5678   9012   3456". Grouping counts from the right end, so a 15-digit
     * number starts with a group of three.
     */
    public static String makeCardNoForm(String amt){
        if (amt == null || amt.length() == 0) {
            return "";
        }

        // Unlike makeStringComma there is no catch: non-numeric input, or more digits than a long
        // holds, throws NumberFormatException to the caller. Leading zeros are lost in the long
        // conversion.
        long value = Long.parseLong(amt);
        DecimalFormat format = new DecimalFormat("####,####");

        return format.format(value).replaceAll(",", "   ");
    }

    /**
     * Same grouping as makeCardNoForm but with a single space per separator, for example
     * "12345678" becomes "1234 5678"; the same parsing rules and exceptions apply.
     */
    public static String makeCardNoForm1(String amt){
        if (amt == null || amt.length() == 0) {
            return "";
        }

        long value = Long.parseLong(amt);
        DecimalFormat format = new DecimalFormat("####,####");

        return format.format(value).replaceAll(",", " ");
    }

    public static String getTimeMilliSecond() {
        String time;

        // Formats the current time in the default time zone as hours, minutes, seconds and
        // milliseconds, for example "09:05:07.042". The Korean locale only affects formatting
        // symbols.
        SimpleDateFormat s = new SimpleDateFormat("HH:mm:ss.SSS", Locale.KOREAN);

        time = s.format(new Date());

        TLLog.d("getTimeMilliSecond:"+time);

        return time;
    }

    /**
     * True for null or a zero-length string; whitespace-only strings count as non-empty.
     */
    public static boolean isEmpty(String value) {
        if(value == null || value.length() == 0 || value.equals(null))
            return true;
        else
            return false;
    }

    /**
     * Removes every colon, so "AA:BB:CC" becomes "AABBCC"; null or empty input returns "". The ":"
     * pattern has no regex meaning, so replaceAll acts as a literal replace here.
     */
    public static String getReplaceAdderess(String address) {
        if(isEmpty(address))
            return "";

        String replaceAddress = address.replaceAll(":", "");

        TLLog.d("address:"+address+", replaceAddress:"+replaceAddress);

        return replaceAddress;

    }
}
