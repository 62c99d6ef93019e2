/*
 * Builds and posts the app's transit notifications: plain text alerts, boarding receipts in a bus
 * and a metro form, an alighting notice and a ticket-check card. It also returns a persistent,
 * ongoing notification for the caller to post. Each posting method first checks
 * TLPreference.isTaglessTransNotiUse, reads the notibar option to pick the title and small icon,
 * creates the shared channel on Android 8.0+ if it is absent, and posts under the single id
 * 800522, so a new notice replaces the one before it. If the custom-layout path throws,
 * showReceipt, showReceiptMetro, showTransOut and showTicket fall back to a plain show() call. One
 * process-wide instance is used, and its title fields are rewritten on every call.
 */
package com.mideren.zalbenix.tagless.tlnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.mideren.zalbenix.cardservice.hce.CardService;
import com.mideren.zalbenix.cardservice.hce.data.TLTransHce;
import com.mideren.zalbenix.tagless.R;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLUtility;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;
import com.mideren.zalbenix.tagless.tlreceiver.TLReceiver;

/**
 * Singleton holding the notification builders. The posting methods take a Context per call, and
 * notiClass is the only state that callers configure.
 */
public class TLNotificationService {
    public final static String CHANNEL_PROCESSOR_ID = "TaglessProcessorId";
    public final static String CHANNEL_PROCESSOR_NAME = "TaglessProcessorName";
    /**
     * Channel id used by show, showReceipt, showReceiptMetro, showTransOut and showTicket. A
     * channel is only created when getNotificationChannel returns null, so the settings of
     * whichever call creates it first stay in place.
     */
    public final static String CHANNEL_ID_SHOW = "Tagless";
    public final static String CHANNEL_NAME_SHOW = "태그리스 알림";
    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * constructed object to other threads.
     */
    private static volatile TLNotificationService mInstance = null;
    /**
     * Set only when getInstance(Context) creates the instance. Every posting method uses the
     * Context passed to that call instead.
     */
    private Context mContext;

    /**
     * Public and assigned from outside. When it is non-null, the receipt and alighting
     * notifications get a tap intent that opens this activity class. When it is null, they have no
     * tap action.
     */
    public Class<?> notiClass = null;

    /**
     * Shared title, overwritten from the notibar option at the start of every posting method. Its
     * current value is also what the catch fallbacks pass on to show().
     */
    private String mTitle = "Tagless 알림";
    /**
     * Ticket title, rewritten in showTicket from the same option check that picks the icon.
     */
    private String mTitleTicket = "Tagless 검표";

    private TLNotificationService() {
    }

    private TLNotificationService(Context context) {
        mContext = context;
    }

    /**
     * Double-checked lazy creation without a context. Whichever getInstance overload runs first
     * decides whether mContext is ever set. A later call with a Context returns the existing
     * instance and does not store its argument.
     */
    public static TLNotificationService getInstance() {
        if (mInstance == null) {
            synchronized (TLNotificationService.class) {
                if (mInstance == null) {
                    mInstance = new TLNotificationService();
                }
            }
        }
        return mInstance;
    }

    /**
     * Same double-checked pattern as the no-argument overload. The context is stored only if this
     * call is the one that creates the instance.
     */
    public static TLNotificationService getInstance(Context context) {
        if (mInstance == null) {
            synchronized (TLNotificationService.class) {
                if (mInstance == null) {
                    mInstance = new TLNotificationService(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Posts a plain big-text notification. The title argument is only logged: the displayed title
     * comes from the notibar option. importance=true raises the builder priority, and the channel
     * importance only if this call creates the channel. isShowing=true removes the current notice
     * under 800522 first. Example: message "A" with errMsg "(Exe)" shows "A(Exe)" under option 1,
     * but only "A" under option 5, 7 or 10.
     */
    public void show(Context context, String title, String message, String errMsg, boolean importance, boolean isShowing) {
        TLLog.d("title - " + title + " message - " + message + " errMsg - " + errMsg);
        // Read outside the try, so an exception from the preference lookup reaches the caller
        // instead of being printed here.
        int notibarOnOption = TLPreference.getNotibarOnOption(context);

        try {
            // When this preference is off, the method neither cancels nor posts anything.
            if (TLPreference.isTaglessTransNotiUse(context.getApplicationContext())) {
                if (isShowing) {
                    // Removes the notice currently shown under the shared id before a new one is
                    // posted under that same id.
                    cancel(context.getApplicationContext(), 800522);
                }
                int mImportance = NotificationManager.IMPORTANCE_DEFAULT;
                int mPriority = NotificationCompat.PRIORITY_DEFAULT;

                Uri mSound =  RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                if (importance) {
                    mImportance = NotificationManager.IMPORTANCE_HIGH;
                    mPriority = NotificationCompat.PRIORITY_HIGH;
                }

                // Options 5, 7 and 10 select one title string, and every other value selects the
                // other. The same three values select the icon below.
                if(notibarOnOption == 5 || notibarOnOption == 7 || notibarOnOption == 10){
                    mTitle = "태그리스 알림";
                }else{
                    mTitle = "Tagless 알림";
                }


                // Channels exist from API 26. Because the channel is only built when absent, the
                // importance picked by the creating call stays; later calls with another
                // importance flag change only the builder priority, which Android 8.0+ takes from
                // the channel instead.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel mChannel = mManager.getNotificationChannel(CHANNEL_ID_SHOW);
                    if (mChannel == null) {
                        // This path names the channel with mTitle, while the other methods use a
                        // fixed name. Whichever method creates the channel first decides the name
                        // shown in system settings.
                        mChannel = new NotificationChannel(CHANNEL_ID_SHOW, mTitle, mImportance);
                        mChannel.setDescription(mTitle);
                        mChannel.setShowBadge(false);
                        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                        mChannel.enableVibration(true);
                        mChannel.setVibrationPattern(new long[]{1000L, 1000L});

                        mManager.createNotificationChannel(mChannel);
                    }
                }

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), CHANNEL_ID_SHOW);

                // Outside options 5, 7 and 10, errMsg is appended directly to message with no
                // separator. Under those options errMsg is dropped.
                if(notibarOnOption == 5 || notibarOnOption == 7 || notibarOnOption == 10) {
                    builder.setSmallIcon(R.drawable.tl_notification_logo_digiloca);
                }else{
                    builder.setSmallIcon(R.drawable.tl_notification_small);

                    //errMsg 포함 - 실패이유
                    message += errMsg;
            }
                builder.setContentTitle(mTitle);
                // BigTextStyle lets the expanded notification show the whole message, while
                // setContentText gives the one-line collapsed text.
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
                builder.setContentText(message);
                builder.setPriority(mPriority);

                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                builder.setSound(mSound);
                builder.setVibrate(new long[]{1000L, 1000L});
                // Dismissed on tap. No content intent is set here, so tapping only removes it.
                builder.setAutoCancel(true);

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                // All posting methods share id 800522, so only one notice from this class is
                // visible at a time.
                notificationManager.notify(800522, builder.build());
            }

        } catch (Exception e) {
            // Exceptions are printed and swallowed, so the caller gets no sign that nothing was
            // posted.
            e.printStackTrace();
        }

    }

    /**
     * Posts a boarding receipt using custom collapsed and expanded layouts, with the expanded one
     * filled by viewNotificationLayoutExpanded. It always uses high priority. Both receipt
     * preference flags are set before the build, so they stay true even if posting later fails. On
     * any exception it falls back to show() with a fixed boarding message, errMsg "(Exe)", high
     * importance and replacement of the current notice.
     */
    public void showReceipt(Context context, String routNm, String vhclId, String rqstDtti, String amt, boolean isShowing) {

        try {
            if (TLPreference.isTaglessTransNotiUse(context.getApplicationContext())) {
                int notibarOnOption = TLPreference.getNotibarOnOption(context);

                // Stays null when notiClass is null. The builder only receives it after the same
                // null check.
                PendingIntent pi = null;
                TLLog.d("notiClass : " + notiClass);
                if (notiClass != null) {
                    Intent intent = new Intent(context.getApplicationContext(), notiClass);
                    // NEW_TASK is needed to start an activity from a non-activity context such as
                    // the application context. CLEAR_TOP reuses an existing instance of the target
                    // activity and clears the activities above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("routNm", routNm);
                    intent.putExtra("vhclId", vhclId);
                    intent.putExtra("rqstDtti", rqstDtti);
                    intent.putExtra("amt", amt);
                    // Android 12 (API 31) requires an explicit mutability flag, hence
                    // FLAG_IMMUTABLE there. Request code 0 with FLAG_UPDATE_CURRENT means every
                    // call targeting the same class reuses one PendingIntent and replaces its
                    // extras with the latest receipt.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pi = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pi = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                }

                // Both flags are written before any layout work, so they are true even when the
                // method ends in the fallback path.
                TLPreference.setTaglessReceiptIn(context.getApplicationContext(), true);
                TLPreference.setTaglessReceiptSave(context.getApplicationContext(), true);

                if (isShowing) {
                    cancel(context, 800522);
                }


                int mImportance = NotificationManager.IMPORTANCE_HIGH;
                int mPriority = NotificationCompat.PRIORITY_HIGH;

                if(notibarOnOption == 5 || notibarOnOption == 7 || notibarOnOption == 10) {
                    mTitle = "태그리스 알림";
                }else{
                    mTitle = "Tagless 알림";
                }

                Uri mSound =  RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel mChannel = mManager.getNotificationChannel(CHANNEL_ID_SHOW);
                    if (mChannel == null) {
                        // Same lazy channel creation as show(), but with a fixed channel name and
                        // high importance. These take effect only if this is the first method to
                        // create the channel.
                        mChannel = new NotificationChannel(CHANNEL_ID_SHOW, "태그리스 알림", mImportance);
                        mChannel.setDescription(mTitle);
                        mChannel.setShowBadge(false);
                        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                        mChannel.enableVibration(true);
                        mChannel.setVibrationPattern(new long[]{1000L, 1000L});

                        mManager.createNotificationChannel(mChannel);
                    }
                }

                // Using RemoteViews to bind custom layouts into Notification
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_tl_noti_custom_new);

                // Create a custom big notification content view
                RemoteViews remoteViews2 = new RemoteViews(context.getPackageName(),R.layout.layout_tl_noti_custom_expand_new);

                // Fills only the expanded view; the collapsed view shows the layout's own content.
                // If vhclId is shorter than 4 characters or rqstDtti shorter than 12, the
                // substring calls throw and the catch posts the plain fallback instead.
                viewNotificationLayoutExpanded(remoteViews2, routNm, vhclId, rqstDtti, amt);


                NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), CHANNEL_ID_SHOW);

                if(notibarOnOption == 5 || notibarOnOption == 7 || notibarOnOption == 10) {
                    builder.setSmallIcon(R.drawable.tl_notification_logo_digiloca);
                }else{
                    builder.setSmallIcon(R.drawable.tl_notification_small);
                }
                // pi is non-null exactly when notiClass was non-null above, so this guard matches
                // the one that built it.
                if (notiClass != null)
                    builder.setContentIntent(pi);

                // DecoratedCustomViewStyle keeps the system header, icon and app name around the
                // custom collapsed and expanded views.
                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                builder.setCustomContentView(remoteViews);
                builder.setCustomBigContentView(remoteViews2);
                builder.setPriority(mPriority);
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                builder.setSound(mSound);
                builder.setVibrate(new long[]{1000L, 1000L});
                builder.setAutoCancel(true);

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                // Replaces whatever is shown under the shared id, even when isShowing was false.
                notificationManager.notify(800522, builder.build());
            }

        } catch (Exception e) {
            e.printStackTrace();

            // Fallback is re-gated on the preference. The show() it calls recomputes its own
            // title, so the mTitle passed here only appears in the log.
            if (TLPreference.isTaglessTransNotiUse(context.getApplicationContext())) {
                show(context, mTitle
                        , "승차처리 되었습니다. 승차 후 15초 이후에 하차 가능합니다."
                        , "(Exe)"
                        , true
                        , true);
            }
        }
    }

    /**
     * Same flow as showReceipt, but fills the expanded view with the metro formatter, which shows
     * routNm and vhclId unchanged. After the try/catch it always clears five processing flags.
     * This happens whether the preference is off, the post succeeds or the fallback runs.
     */
    public void showReceiptMetro(Context context, String routNm, String vhclId, String rqstDtti, String amt, boolean isShowing) {
        try {
            if (TLPreference.isTaglessTransNotiUse(context.getApplicationContext())) {
                int notibarOnOption = TLPreference.getNotibarOnOption(context);

                PendingIntent pi = null;
                TLLog.d("notiClass : " + notiClass);
                if (notiClass != null) {
                    Intent intent = new Intent(context.getApplicationContext(), notiClass);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("routNm", routNm);
                    intent.putExtra("vhclId", vhclId);
                    intent.putExtra("rqstDtti", rqstDtti);
                    // Same four extras as the bus receipt. Because the request code and target
                    // class match, this replaces the extras of the PendingIntent shared with
                    // showReceipt.
                    intent.putExtra("amt", amt);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pi = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pi = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                }

                TLPreference.setTaglessReceiptIn(context.getApplicationContext(), true);
                TLPreference.setTaglessReceiptSave(context.getApplicationContext(), true);

                if (isShowing) {
                    cancel(context, 800522);
                }


                int mImportance = NotificationManager.IMPORTANCE_HIGH;
                int mPriority = NotificationCompat.PRIORITY_HIGH;

                if(notibarOnOption == 5 || notibarOnOption == 7 || notibarOnOption == 10) {
                    mTitle = "태그리스 알림";
                }else{
                    mTitle = "Tagless 알림";
                }
                Uri mSound =  RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel mChannel = mManager.getNotificationChannel(CHANNEL_ID_SHOW);
                    if (mChannel == null) {
                        mChannel = new NotificationChannel(CHANNEL_ID_SHOW, "태그리스 알림", mImportance);
                        mChannel.setDescription(mTitle);
                        mChannel.setShowBadge(false);
                        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                        mChannel.enableVibration(true);
                        mChannel.setVibrationPattern(new long[]{1000L, 1000L});

                        mManager.createNotificationChannel(mChannel);
                    }
                }


                // Using RemoteViews to bind custom layouts into Notification
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_tl_noti_custom_new);

                // Create a custom big notification content view
                RemoteViews remoteViews2 = new RemoteViews(context.getPackageName(),R.layout.layout_tl_noti_custom_expand_new);

                // Only rqstDtti needs at least 12 characters here. vhclId is shown whole, so it
                // has no length requirement.
                viewNotificationLayoutExpandedMetro(remoteViews2, routNm, vhclId, rqstDtti, amt);


                NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), CHANNEL_ID_SHOW);

                if(notibarOnOption == 5 || notibarOnOption == 7 || notibarOnOption == 10) {
                    builder.setSmallIcon(R.drawable.tl_notification_logo_digiloca);
                }else{
                    builder.setSmallIcon(R.drawable.tl_notification_small);
                }
                if (notiClass != null)
                    builder.setContentIntent(pi);

                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                builder.setCustomContentView(remoteViews);
                builder.setCustomBigContentView(remoteViews2);
                builder.setPriority(mPriority);
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                builder.setSound(mSound);
                builder.setVibrate(new long[]{1000L, 1000L});
                builder.setAutoCancel(true);

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                notificationManager.notify(800522, builder.build());
            }

        } catch (Exception e) {
            e.printStackTrace();

            if (TLPreference.isTaglessTransNotiUse(context.getApplicationContext())) {
                show(context, mTitle
                        , "승차처리 되었습니다. 승차 후 15초 이후에 하차 가능합니다."
                        , "(Exe)"
                        , true
                        , true);
            }
        }
        // Placed after the try/catch so the BLE, no-penalty, in/out-check, HCE and tagless
        // processing flags are released even when posting throws.
        CardService.NOW_PROCESSING_BLE = false;
        CardService.NOW_PROCESSING_NOPENALTY = false;
        TLTrans.INSTANCE.setTransInOutCheck(false);
        TLTransHce.INSTANCE.setHceTlTransProcessing(false);
        TLTrans.INSTANCE.setTaglessTransProcessing(false);

    }

    /**
     * Posts the alighting notice from two static layouts with no per-trip text, and sets the
     * receipt-out flag. Unlike the other methods, its catch does not print the exception. Its
     * fallback uses a fixed title and alighting message with an empty errMsg.
     */
    public void showTransOut(Context context, boolean isShowing) {

        try {
            if (TLPreference.isTaglessTransNotiUse(context.getApplicationContext())) {
                int notibarOnOption = TLPreference.getNotibarOnOption(context);
                PendingIntent pi = null;
                TLLog.d("notiClass : " + notiClass);
                if (notiClass != null) {
                    // No extras are added. With request code 0 and FLAG_UPDATE_CURRENT, this
                    // replaces the receipt extras held by the PendingIntent shared with the
                    // receipt methods.
                    Intent intent = new Intent(context.getApplicationContext(), notiClass);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pi = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pi = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                }

                // Written before the channel and layout work, so it stays true even if the method
                // ends in the fallback.
                TLPreference.setTaglessReceiptOut(context.getApplicationContext(), true);

                if (isShowing) {
                    cancel(context.getApplicationContext(),800522);
                }

                int mImportance = NotificationManager.IMPORTANCE_HIGH;
                int mPriority = NotificationCompat.PRIORITY_HIGH;

                if(notibarOnOption == 5 || notibarOnOption == 7 || notibarOnOption == 10) {
                    mTitle = "태그리스 알림";
                }else{
                    mTitle = "Tagless 알림";
                }

                Uri mSound =  RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel mChannel = mManager.getNotificationChannel(CHANNEL_ID_SHOW);
                    if (mChannel == null) {
                        mChannel = new NotificationChannel(CHANNEL_ID_SHOW, "태그리스 알림", mImportance);
                        mChannel.setDescription(mTitle);
                        mChannel.setShowBadge(false);
                        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                        mChannel.enableVibration(true);
                        mChannel.setVibrationPattern(new long[]{1000L, 1000L});

                        mManager.createNotificationChannel(mChannel);
                    }
                }

                // Using RemoteViews to bind custom layouts into Notification
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_tl_noti_custom_out_new);

                // Create a custom big notification content view
                RemoteViews remoteViews2 = new RemoteViews(context.getPackageName(), R.layout.layout_tl_noti_custom_expand_out_new);


                // Both layouts are used as is. Unlike the receipt methods, no text is set on them.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), CHANNEL_ID_SHOW);
                if(notibarOnOption == 5 || notibarOnOption == 7 || notibarOnOption == 10) {
                    builder.setSmallIcon(R.drawable.tl_notification_logo_digiloca);
                }else{
                    builder.setSmallIcon(R.drawable.tl_notification_small);
                }
                if (notiClass != null)
                    builder.setContentIntent(pi);

                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                builder.setCustomContentView(remoteViews);
                builder.setCustomBigContentView(remoteViews2);
                builder.setPriority(mPriority);
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                builder.setSound(mSound);
                builder.setVibrate(new long[]{1000L, 1000L});
                builder.setAutoCancel(true);

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                notificationManager.notify(800522, builder.build());
            }

        } catch (Exception e) {
            // This check uses the passed context directly rather than getApplicationContext(),
            // unlike the check at the top.
            if (TLPreference.isTaglessTransNotiUse(context)) {
                show(context, "Tagless 알림"
                        , "하차처리 되었습니다. Tagless 미지원 차량은 화면을 켜고 단말기에 접촉해 주세요."
                        , ""
                        , true
                        , true);
            }
        }

    }

    /**
     * Posts a ticket-check card. The layout is chosen by whether the notibar option equals 4,
     * separately from the 5/7/10 check that picks the title and icon. message appears only in the
     * fallback, which also runs if seatNo is null and the split throws.
     */
    public void showTicket(Context context, String message, String departInfo, String arriveInfo, String departTime, String seatNo, boolean isShowing) {
        try {
            if (TLPreference.isTaglessTransNotiUse(context.getApplicationContext())) {
                TLLog.d("notiClass : " + notiClass);
                RemoteViews views = null;

                int notibarOnOption = TLPreference.getNotibarOnOption(context);

                if(notibarOnOption == 4) {
                    views = new RemoteViews(context.getPackageName(), R.layout.layout_tl_noti_ticket_expand);
                }else{
                    views = new RemoteViews(context.getPackageName(), R.layout.layout_tl_noti_ticket_expand_loca);
                }

                // The split pieces are only logged. The view receives the original comma-separated
                // seatNo string.
                String[] seatNoList = seatNo.split(",");
                for(int i = 0; i < seatNoList.length; ++i){
                    TLLog.d("seatNoList[" + i + "]=" + seatNoList[i]);
                }

                TLLog.d("depart:" + departInfo + ", arrive:" + arriveInfo + ", departTime:" + departTime + ", seatNo:" + seatNo);

                // The four text fields are set before any cancel or channel work, so a bad view id
                // fails before the current notice is removed.
                views.setTextViewText(R.id.tvDepartInfo, departInfo);
                views.setTextViewText(R.id.tvArriveInfo, arriveInfo);
                views.setTextViewText(R.id.tvDepartTimeInfo, departTime);
                views.setTextViewText(R.id.tvSeatNoInfo, seatNo);

                if (isShowing) {
                    cancel(context.getApplicationContext(), 800522);
                }

                int mImportance = NotificationManager.IMPORTANCE_HIGH;
                int mPriority = NotificationCompat.PRIORITY_HIGH;

                if(notibarOnOption == 5 || notibarOnOption == 7 || notibarOnOption == 10) {
                    mTitle = "태그리스 알림";
                }else{
                    mTitle = "Tagless 알림";
                }

                Uri mSound =  RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel mChannel = mManager.getNotificationChannel(CHANNEL_ID_SHOW);
                    if (mChannel == null) {
                        mChannel = new NotificationChannel(CHANNEL_ID_SHOW, "태그리스 알림", mImportance);
                        mChannel.setDescription(mTitle);
                        mChannel.setShowBadge(false);
                        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                        mChannel.enableVibration(true);
                        mChannel.setVibrationPattern(new long[]{1000L, 1000L});

                        mManager.createNotificationChannel(mChannel);
                    }
                }

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), CHANNEL_ID_SHOW);

                // Same 5/7/10 split as the other methods, also choosing which ticket title string
                // is set below.
                if(notibarOnOption == 5 || notibarOnOption == 7 || notibarOnOption == 10) {
                    builder.setSmallIcon(R.drawable.tl_notification_logo_digiloca);
                    mTitleTicket = "태그리스 검표";
                }else{
                    builder.setSmallIcon(R.drawable.tl_notification_small);
                    mTitleTicket = "Tagless 검표";
                }
                // When notiClass is set, the content intent is explicitly set to null, so tapping
                // this card only dismisses it.
                if (notiClass != null)
                    builder.setContentIntent(null);

                builder.setContentTitle(mTitleTicket);

                // setContent supplies the filled ticket view as the notification's content view.
                // No style or big view is set here.
                builder.setContent(views);

                builder.setPriority(mPriority);
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                builder.setSound(mSound);
                builder.setVibrate(new long[]{1000L, 1000L});
                builder.setAutoCancel(true);

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                notificationManager.notify(800522, builder.build());
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (TLPreference.isTaglessTransNotiUse(context.getApplicationContext())) {
                // Falls back to a plain notice carrying the caller's message, with an empty
                // errMsg.
                show(context, mTitle
                        , message
                        , ""
                        , true
                        , true);
            }
        }
    }

    /**
     * Removes the notice with the given id. Every caller in this class passes the shared id
     * 800522.
     */
    public void cancel(Context context, int notiId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notiId);
    }


    /**
     * Builds a persistent notice and returns it without posting it; the caller decides how to use
     * it. It uses its own "TaglessService" channel at default importance and a fixed content text,
     * is silent, ongoing and not auto-cancelled. When the user removes it, its delete intent
     * broadcasts "action.tagless.service.notibar" to TLReceiver.
     */
    public Notification getNoti(Context context){
        int notibarOnOption = TLPreference.getNotibarOnOption(context);

        if(notibarOnOption == 5 || notibarOnOption == 7 || notibarOnOption == 10) {
            mTitle = "태그리스 알림";
        }else{
            mTitle = "Tagless 알림";
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // This separate channel keeps the persistent notice apart from the transit alerts,
            // with its own importance and name.
            NotificationChannel mChannel = mManager.getNotificationChannel("TaglessService");
            if (mChannel == null) {
                mChannel = new NotificationChannel("TaglessService", "태그리스 서비스", NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.setDescription(mTitle);
                mChannel.setShowBadge(false);

                mManager.createNotificationChannel(mChannel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "TaglessService");

        if(notibarOnOption == 5 || notibarOnOption == 7 || notibarOnOption == 10) {
            builder.setSmallIcon(R.drawable.tl_notification_logo_digiloca);
        }else{
            builder.setSmallIcon(R.drawable.tl_notification_small);
        }
        builder.setContentText("Tagless 사용 중");
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        // Silent, so reposting it for an update plays no sound or vibration, unlike the transit
        // alerts.
        builder.setSilent(true);

        Intent deleteIntent = new Intent(context.getApplicationContext(), TLReceiver.class);
        deleteIntent.setAction("action.tagless.service.notibar");
        PendingIntent victimPendingIntent;
        // On API 31+ the PendingIntent is created immutable. Older versions use
        // FLAG_UPDATE_CURRENT. Request code 1222 distinguishes this broadcast PendingIntent from
        // the activity ones that use code 0.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            victimPendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 1222, deleteIntent, PendingIntent.FLAG_IMMUTABLE);

        }else{
            victimPendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 1222, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        }
        // The delete intent fires when the notification is removed by the user, which tells
        // TLReceiver through the custom action.
        builder.setDeleteIntent(victimPendingIntent);

        return builder.build();
    }

    /**
     * Formats bus receipt text into the expanded view. The vehicle shows only the last four
     * characters of vhclId, and rqstDtti is read as fixed-width digits. Example: vhclId "AB123456"
     * (length 8) gives substring(4, 8) = "3456". rqstDtti "111122334455" gives "1111년 22월 33일
     * 44:55". amt goes through TLUtility.makeStringComma and is suffixed with " 원".
     */
    private void viewNotificationLayoutExpanded(RemoteViews remoteViews, String routNm, String vhclId, String rqstDtti, String amt) {

        int idx = vhclId.length();
        // Requires vhclId to be at least 4 characters long. A shorter value throws
        // StringIndexOutOfBoundsException, which the calling method's catch turns into the
        // fallback notice.
        String idSub = vhclId.substring(idx-4, idx);

        // Characters 0–3, 4–5, 6–7, 8–9 and 10–11 are taken as year, month, day, hour and minute,
        // so rqstDtti must be at least 12 characters long. Any seconds after that are ignored.
        String year = rqstDtti.substring(0, 4);
        String month = rqstDtti.substring(4, 6);
        String day = rqstDtti.substring(6, 8);
        String hour = rqstDtti.substring(8, 10);
        String min = rqstDtti.substring(10, 12);

        String time = year + "년 " + month + "월 " + day + "일 " + hour + ":" + min;
        String route = "No. " + routNm;
        String bus = "차량번호 " + idSub;
        String trans = TLUtility.makeStringComma(amt) + " 원";

        TLLog.d("trans_time:" + time + ", route_name:" + route + ", bus_num:" + bus + ", trans_balance:" + trans);

        remoteViews.setTextViewText(R.id.tv_trans_time, time);
        remoteViews.setTextViewText(R.id.tv_route_name, route);
        remoteViews.setTextViewText(R.id.tv_bus_id, bus);
        remoteViews.setTextViewText(R.id.tv_trans_balance, trans);
    }

    /**
     * Metro variant of the receipt formatter. It shares the fixed-width timestamp parsing and
     * amount formatting, but sets routNm and vhclId unchanged, with no "No. " prefix and no
     * four-character cut.
     */
    private void viewNotificationLayoutExpandedMetro(RemoteViews remoteViews, String routNm, String vhclId, String rqstDtti, String amt) {

        String year = rqstDtti.substring(0, 4);
        String month = rqstDtti.substring(4, 6);
        String day = rqstDtti.substring(6, 8);
        String hour = rqstDtti.substring(8, 10);
        String min = rqstDtti.substring(10, 12);

        String time = year + "년 " + month + "월 " + day + "일 " + hour + ":" + min;
        String route = routNm;
        String bus = vhclId;
        String trans = TLUtility.makeStringComma(amt) + " 원";

        TLLog.d("trans_time:" + time + ", route_name:" + route + ", bus_num:" + bus + ", trans_balance:" + trans);

        remoteViews.setTextViewText(R.id.tv_trans_time, time);
        remoteViews.setTextViewText(R.id.tv_route_name, route);
        remoteViews.setTextViewText(R.id.tv_bus_id, bus);
        remoteViews.setTextViewText(R.id.tv_trans_balance, trans);
    }

    /**
     * Fills the same four ticket text ids that showTicket sets inline, using the given view.
     * seatNo is split on commas only to log each seat; the view gets the original string.
     */
    private void viewNotificationLayoutExpandedTicket(RemoteViews remoteViews, String departInfo, String arriveInfo, String departTime, String seatNo) {

        String[] seatNoList = seatNo.split(",");
        for(int i = 0; i < seatNoList.length; ++i){
            TLLog.d("seatNoList[" + i + "]=" + seatNoList[i]);
        }

        TLLog.d("depart:" + departInfo + ", arrive:" + arriveInfo + ", departTime:" + departTime + ", seatNo:" + seatNo);

        remoteViews.setTextViewText(R.id.tvDepartInfo, departInfo);
        remoteViews.setTextViewText(R.id.tvArriveInfo, arriveInfo);
        remoteViews.setTextViewText(R.id.tvDepartTimeInfo, departTime);
        remoteViews.setTextViewText(R.id.tvSeatNoInfo, seatNo);
    }
}
