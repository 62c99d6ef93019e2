/*
 * Keeps one ongoing, silent tagless-transit notification in step with app state. refreshNotiBar
 * loads a balance into the static fields, then show builds the notification and posts it under one
 * fixed id, replacing any earlier copy. show and getNoti share the same channel and builder steps,
 * and both call getDefaultView. getDefaultView picks one of several RemoteViews layouts by
 * TLManager's use option and fills it from TLPreference, TLTrans and the static fields, writing
 * manualIn, manualOut and bellOn to match the icons it draws. hide turns the notibar-on preference
 * off before cancelling, so later refreshes, including the delayed postpaid callback, stop
 * reposting the bar.
 */
package com.mideren.zalbenix.tagless.tlnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.mideren.zalbenix.cardservice.hce.ZalbenixHceInterface;
import com.mideren.zalbenix.cardservice.hce.IZalbenixApplication;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.util.DateUtil;
import com.mideren.zalbenix.cardservice.util.JsonUtil;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.tagless.R;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLPreference;
import com.mideren.zalbenix.tagless.tlcommon.TLUtility;
import com.mideren.zalbenix.tagless.tlmanager.TLManager;
import com.mideren.zalbenix.tagless.tlprocessor.TLProcessorCommon;
import com.mideren.zalbenix.tagless.tlprocessor.trans.TLTrans;
import com.mideren.zalbenix.tagless.tlreceiver.TLReceiver;

import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ClassName  : TLNotiBar
 * Description: 태그리스를 담당하는 클래스
 */
public enum TLNotiBar {
	/**
	 * The single enum constant; mTitle and notiBarClass live on it, so every caller shares one
	 * title and one tap target.
	 */
	INSTANCE;

	public static final String CHANNEL_PROCESSOR_ID = "TaglessNotiBarId";
	public static final String CHANNEL_PROCESSOR_NAME = "TaglessNotiBarName";

	/**
	 * Set by getDefaultView to true only when the manual boarding icon is drawn in its on state,
	 * in the digiloca and default layouts; the option 3 and ticket layouts leave it as it was.
	 */
	public static boolean manualIn = false;
	/**
	 * Set by getDefaultView to match the manual alighting icon in the option 3, digiloca and
	 * default layouts; the ticket layouts leave it as it was.
	 */
	public static boolean manualOut = false;
	/**
	 * Set by getDefaultView to match the bell icon; true needs tagless on, a tagged-in state and a
	 * use option of at least 2.
	 */
	public static boolean bellOn = false;
	/**
	 * While true, getDefaultView hides iv_update and shows progressBar in its place, in every
	 * layout except the ticket ones.
	 */
	public static boolean showLoading = false;
	/**
	 * Balance text shared by every layout that shows money; it passes through
	 * TLUtility.makeStringComma before display and is overwritten by both refreshNotiBar
	 * overloads.
	 */
	public static String balance = "0";
	/**
	 * Bus text for the option 3 layout only; when it is empty or null (TextUtils.isEmpty), the
	 * placeholder "\n-\n" is drawn instead.
	 */
	public static String busInfo = "";

	/**
	 * Activity class opened by tapping the icon area; when it is null, or the tagless service is
	 * not running, getDefaultView attaches no tap action there.
	 */
	public Class<?> notiBarClass = null;

	/**
	 * Overwritten at the start of every show and getNoti call from the notibar option, so the
	 * builder always gets a title chosen on that same call.
	 */
	private String mTitle = "Tagless";
    /**
     * Builds and posts the ongoing notification. Posting under NOTI_LEGACY_NOTIFICATION_ID
     * replaces any earlier one, so calling show again is how the bar is redrawn after state
     * changes.
     */
    public void show(final Context context) {

        int hceOptionIcon, option;

		// Icon and title come from this TLPreference option, where 5, 7 and 10 pick the digiloca
		// icon and title; the layout is chosen later from a separate value read through TLManager.
		option = TLPreference.getNotibarOnOption(context);

        // 아이콘
        hceOptionIcon = R.drawable.tl_notification_small;

        // 디지로카인 경우
        if (option == 5 || option == 7 || option == 10) {
            // 신규아이콘 적용
            hceOptionIcon = R.drawable.tl_notification_logo_digiloca;
			mTitle = "태그리스";
        }else{
			mTitle = "Tagless";
		}

        // Channels exist only from Android 8. The channel is created once and reused; the system
        // keeps a channel's sound, vibration and importance after creation, so editing these
        // settings does not reach devices where the channel already exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel taglessBar = mNotificationManager.getNotificationChannel("TaglessNotiBar");
            if (taglessBar == null) {
                taglessBar = new NotificationChannel("TaglessNotiBar", "태그리스 노티바", NotificationManager.IMPORTANCE_DEFAULT);
				// A single zero-length vibration step together with a null sound keeps this
				// default-importance channel from buzzing or ringing on each update.
				taglessBar.setVibrationPattern(new long[] { 0L });
				taglessBar.enableVibration(true);
				taglessBar.setShowBadge(false);
				taglessBar.setSound(null, null);
                mNotificationManager.createNotificationChannel(taglessBar);
            }
        }

        // The builder uses the application context and the channel id created above;
        // NotificationCompat ignores the channel id on versions before Android 8.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), "TaglessNotiBar")
                .setSmallIcon(hceOptionIcon)
                .setContentTitle(mTitle)
                .setContentText("알림서비스");

		// Not auto-cancelled, ongoing and silent, so repeated notify calls update the bar in place
		// without alerting the user each time.
		builder.setAutoCancel(false);
		builder.setOngoing(true);
		builder.setSilent(true);
        // If the notification is dismissed anyway, its delete intent sends this action to
        // TLReceiver. Request code 1222 differs from the 0 and 1 codes used by the layout's
        // buttons.
        Intent cancelIntent = new Intent(context.getApplicationContext(), TLReceiver.class);
        cancelIntent.setAction("action.tagless.service.notibar");
        PendingIntent pendingCancelIntent;

        // Android 12 이상의 경우
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingCancelIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 1222, cancelIntent, PendingIntent.FLAG_IMMUTABLE);
		} else {
            pendingCancelIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 1222, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
		builder.setDeleteIntent(pendingCancelIntent);
		// The custom view is rebuilt on every call, so the bar always reflects the current static
		// fields, preferences and TLTrans state.
		builder.setCustomContentView(getDefaultView(context.getApplicationContext()));

		Notification finalNotification = builder.build();
		// FLAG_NO_CLEAR keeps the bar when the user clears all notifications.
		finalNotification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
		// A failure while posting is only printed; the caller is not told, and the earlier
		// notification, if any, stays as it was.
		try {
			NotificationManager notificationManager = ((NotificationManager)context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE));
			notificationManager.notify(NOTI_LEGACY_NOTIFICATION_ID, finalNotification);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * Chooses and fills the custom layout by TLManager's use option: 4 and 5 give the ticket
	 * layouts, 3 the bus layout, 7 and 10 the digiloca layout, and every other value the default
	 * trans layout. Each non-ticket branch reads tagless state from TLPreference, TLTrans and
	 * TLManager, draws on/off icons, writes the matching static flags and wires click areas to
	 * TLNotificationEventReceiver broadcasts. Both show and getNoti call it with the application
	 * context.
	 */
	private RemoteViews getDefaultView(Context context){
		RemoteViews contentView;

		TLManager tlManager = TLManager.getInstance(context.getApplicationContext());
        // Stores the application context on the shared manager before the option and the service
        // state are read from it below.
        tlManager.setTLContext(context.getApplicationContext());
		// Every branch below is chosen by this value alone.
		int taglessNotiBarUseOption = tlManager.getTaglessNotiBarUseOption(context.getApplicationContext());
		if(taglessNotiBarUseOption == 4 || taglessNotiBarUseOption == 5){
			if(taglessNotiBarUseOption == 4){
				contentView = new RemoteViews(context.getPackageName(), R.layout.layout_tl_noti_bar_ticket);
			}else{
				contentView = new RemoteViews(context.getPackageName(), R.layout.layout_tl_noti_bar_ticket_loca);
			}
			// The current time is taken in yyyyMMddHHmm form, and the minutes come from
			// TLUtility.getAvailableMinute with the stored reservation time. When no reservation
			// is stored, the value stays -1.
			String currentDateTime = DateUtil.getNow("yyyyMMddHHmm");
			String reservationDateTime = TLPreference.getTaglessTicketReservationTime(context.getApplicationContext());
			long availableMinute = -1;
			if(!"".equals(reservationDateTime)) {
				availableMinute = TLUtility.getAvailableMinute(reservationDateTime, currentDateTime);
			}
			// The ticket is shown only for a result from 1 to 60. Example: 45 fills the four
			// fields from preferences, while 0, -1 or 61 takes the else path.
			if(availableMinute > 0 && availableMinute <= 60) {
				String departName = TLPreference.getTaglessTicketDepartName(context.getApplicationContext());
				String arriveName = TLPreference.getTaglessTicketArrivetName(context.getApplicationContext());
				String departTime = TLPreference.getTaglessTicketDepartTime(context.getApplicationContext());
				String seatNo = TLPreference.getTaglessTicketSeatNo(context.getApplicationContext());
				contentView.setTextViewText(R.id.tv_DepartInfo, departName);
				contentView.setTextViewText(R.id.tv_ArriveInfo, arriveName);
				contentView.setTextViewText(R.id.tv_DepartTimeInfo, departTime);
				contentView.setTextViewText(R.id.tv_SeatNoInfo, seatNo);
			} else {
				// Outside the window, the stored ticket fields are reset to "-" in preferences,
				// not only on screen, so a later call inside the window shows dashes until new
				// ticket data is saved.
				TLPreference.setTaglessTicketDepartName(context.getApplicationContext(), "-");
				TLPreference.setTaglessTicketArriveName(context.getApplicationContext(), "-");
				TLPreference.setTaglessTicketDepartTime(context.getApplicationContext(), "-");
				TLPreference.setTaglessTicketSeatNo(context.getApplicationContext(), "-");

				contentView.setTextViewText(R.id.tv_DepartInfo, "-");
				contentView.setTextViewText(R.id.tv_ArriveInfo, "-");
				contentView.setTextViewText(R.id.tv_DepartTimeInfo, "-");
				contentView.setTextViewText(R.id.tv_SeatNoInfo, "-");
			}
			String taglessTicketTutorialInfo = TLPreference.getTaglessTicketTutorialInfo(context.getApplicationContext());
			// The tutorial link is attached only for the option 4 layout and only when a URL is
			// stored; it opens through ACTION_VIEW in a new task.
			if(!"".equals(taglessTicketTutorialInfo) && taglessNotiBarUseOption == 4){
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(taglessTicketTutorialInfo));
				browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent pendingTutorialIntent;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					pendingTutorialIntent = PendingIntent.getActivity(context.getApplicationContext(), 1, browserIntent, PendingIntent.FLAG_IMMUTABLE);
				}else{
					pendingTutorialIntent = PendingIntent.getActivity(context.getApplicationContext(), 1, browserIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				}
				contentView.setOnClickPendingIntent(R.id.iv_TicketInfo, pendingTutorialIntent);
			}
		}else{
			// On Android 12 and later, the _new variant of the bus layout is used.
			if (taglessNotiBarUseOption == 3) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					contentView = new RemoteViews(context.getPackageName(), R.layout.layout_tl_noti_bar_new);
				}else{
					contentView = new RemoteViews(context.getPackageName(), R.layout.layout_tl_noti_bar);
				}
				boolean isSubwayOn = TLPreference.isNotibarSubwayOn(context.getApplicationContext());//서브웨이 설정
				String balanceName = TLPreference.getNotibarBalanceName(context.getApplicationContext());
				String manual = TLPreference.getNotibarTransoutManualName(context.getApplicationContext());
				boolean taglessInState = TLTrans.INSTANCE.getTaglessIn();//태그 상태
				TLTrans.INSTANCE.getTaglessOn();
				Context packageManager = context.getApplicationContext();
				boolean isTaglessOn = TLPreference.isTaglessOn(packageManager);//태그 설정
				// The on text needs both the running tagless service reported by TLManager and the
				// tagless-on preference; if either is missing, the off text is shown.
				boolean isTaglessServiceRenning = tlManager.getTaglessService();

				if(isTaglessServiceRenning && isTaglessOn) {
					contentView.setViewVisibility(R.id.tvTaglessOn, View.VISIBLE);
					contentView.setViewVisibility(R.id.tvTaglessOff, View.GONE);
				} else {
					contentView.setViewVisibility(R.id.tvTaglessOn, View.GONE);
					contentView.setViewVisibility(R.id.tvTaglessOff, View.VISIBLE);
				}

				// 금액
				contentView.setTextViewText(R.id.tvBalName, balanceName + TLUtility.makeStringComma(balance) + " 원");

				// The stored manual label replaces the fixed label only when the rider is not
				// tagged in, subway mode is on and the label is non-empty. Being tagged in always
				// shows the fixed label.
				if ((taglessInState == false && isSubwayOn && !"".equalsIgnoreCase(manual))) {
					contentView.setTextViewText(R.id.tvInOut, manual);
				} else {
					contentView.setTextViewText(R.id.tvInOut, "하차");
				}

				// tvBalName carries the stored balance name as a prefix, while tvBal shows the
				// formatted amount alone.
				contentView.setTextViewText(R.id.tvBal, TLUtility.makeStringComma(balance) + "원");

				contentView.setViewVisibility(R.id.llBusInfo, View.VISIBLE);
				contentView.setViewVisibility(R.id.iv_line, View.VISIBLE);
				contentView.setViewVisibility(R.id.tvInfo, View.VISIBLE);
				String TL_busInfo = TextUtils.isEmpty(busInfo) ? "\n-\n" : busInfo;
				contentView.setTextViewText(R.id.tvInfo, TL_busInfo);

				if(showLoading) {
					contentView.setViewVisibility(R.id.iv_update, View.GONE);
					contentView.setViewVisibility(R.id.progressBar, View.VISIBLE);
				}else{
					contentView.setViewVisibility(R.id.iv_update, View.VISIBLE);
					contentView.setViewVisibility(R.id.progressBar, View.GONE);
				}

				contentView.setViewVisibility(R.id.ivInOut, View.VISIBLE);
				// Because && binds tighter than ||, the on icon needs option >= 1 and either
				// tagless on with a tagged-in state, or subway mode with a non-empty label.
				// Example: tagless off, subway on and a label set gives the on icon and manualOut
				// true. In this branch the option is 3, so the >= 1 test always passes.
				if ((taglessNotiBarUseOption >= 1 && (isTaglessOn && taglessInState || (isSubwayOn) && !"".equals(manual)))) {
					int TLmanualInOutIcon = R.drawable.notibar_automeual_on;
					contentView.setImageViewResource(R.id.ivInOut, TLmanualInOutIcon);
					manualOut = true;
				} else {
					int TLmanualInOutIcon = R.drawable.notibar_automeual_off;
					contentView.setImageViewResource(R.id.ivInOut, TLmanualInOutIcon);
					manualOut = false;
				}
				contentView.setViewVisibility(R.id.ivBell, View.VISIBLE);
				// The option is 3 here, so the bell depends only on tagless being on and the rider
				// being tagged in.
				if (isTaglessOn && taglessInState && taglessNotiBarUseOption >= 2) {
					int bellOnIcon = R.drawable.notibar_tagless_stop_on;
					contentView.setImageViewResource(R.id.ivBell, bellOnIcon);
					bellOn = true;
				} else {
					int bellOffIcon = R.drawable.notibar_tagless_stop_off;
					contentView.setImageViewResource(R.id.ivBell, bellOffIcon);
					bellOn = false;
				}
				// The balance, in/out, bell and bus-info areas each get a broadcast with request
				// code 0. Their actions differ, so the system keeps them as four separate
				// PendingIntents.
				Intent balanceIntent = new Intent(context.getApplicationContext(), TLNotificationEventReceiver.class);
				balanceIntent.setAction("action.tagless.notification.refresh");
				PendingIntent pendingBalanceIntent;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					pendingBalanceIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, balanceIntent, PendingIntent.FLAG_IMMUTABLE);
				}else{
					pendingBalanceIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, balanceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				}
				contentView.setOnClickPendingIntent(R.id.llBal, pendingBalanceIntent);

				Intent manualIntent = new Intent(context.getApplicationContext(), TLNotificationEventReceiver.class);
				manualIntent.setAction("action.tagless.notification.trans.out");
				PendingIntent pendingManualIntent;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					pendingManualIntent = PendingIntent.getBroadcast(context, 0, manualIntent, PendingIntent.FLAG_IMMUTABLE);
				}else{
					pendingManualIntent = PendingIntent.getBroadcast(context, 0, manualIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				}
				contentView.setOnClickPendingIntent(R.id.llInOut, pendingManualIntent);

				Intent refreshIntent = new Intent(context.getApplicationContext(), TLNotificationEventReceiver.class);
				// The llBell area sends the bell action to TLNotificationEventReceiver.
				refreshIntent.setAction("action.tagless.notification.bell");
				PendingIntent pendingRefreshIntent;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					pendingRefreshIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, refreshIntent, PendingIntent.FLAG_IMMUTABLE);
				}else{
					pendingRefreshIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				}
				contentView.setOnClickPendingIntent(R.id.llBell, pendingRefreshIntent);

				Intent busInfoIntent = new Intent(context.getApplicationContext(), TLNotificationEventReceiver.class);
				busInfoIntent.setAction("action.tagless.notification.bus.info");
				PendingIntent pendingBusInfoIntent;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					pendingBusInfoIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, busInfoIntent, PendingIntent.FLAG_IMMUTABLE);
				}else{
					pendingBusInfoIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, busInfoIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				}
				contentView.setOnClickPendingIntent(R.id.llBusInfo, pendingBusInfoIntent);

				TLLog.d("notiBarClass:"+notiBarClass);
				// The icon tap opens notiBarClass in a new task only while the tagless service
				// runs and a class is set; otherwise llIcon gets no activity intent.
				if(isTaglessServiceRenning) {
					if(notiBarClass != null) {
						Intent processorIntent = new Intent(context.getApplicationContext(), notiBarClass);
						processorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						processorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						PendingIntent pendingProcessorIntent;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
							pendingProcessorIntent = PendingIntent.getActivity(context.getApplicationContext(), 1, processorIntent, PendingIntent.FLAG_IMMUTABLE);
						}else{
							pendingProcessorIntent = PendingIntent.getActivity(context.getApplicationContext(), 1, processorIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						}
						contentView.setOnClickPendingIntent(R.id.llIcon, pendingProcessorIntent);
					}
				}
			}else if (taglessNotiBarUseOption == 7 || taglessNotiBarUseOption == 10) {
				// Digiloca layout for options 7 and 10, with separate boarding and alighting
				// buttons instead of the single in/out button of option 3.
				contentView = new RemoteViews(context.getPackageName(), R.layout.layout_tl_noti_bar_digiloca);
				boolean isSubwayOn = TLPreference.isNotibarSubwayOn(context.getApplicationContext());//서브웨이 설정
				String manual = TLPreference.getNotibarTransoutManualName(context.getApplicationContext());
				boolean taglessInState = TLTrans.INSTANCE.getTaglessIn();//태그 상태
				boolean isTaglessInManual = TLTrans.INSTANCE.getTaglessInManual();//태그 상태
				TLTrans.INSTANCE.getTaglessOn();
				Context packageManager = context.getApplicationContext();
				boolean isTaglessOn = TLPreference.isTaglessOn(packageManager);//태그 설정
				boolean isTaglessServiceRenning = tlManager.getTaglessService();

				int taglessOnIcon;

				if(isTaglessServiceRenning && isTaglessOn) {
					taglessOnIcon = R.drawable.tagless_on_icon_loca;
				} else {
					taglessOnIcon = R.drawable.tagless_off_icon_loca;
				}
				contentView.setViewVisibility(R.id.ivIcon, View.VISIBLE);
				contentView.setImageViewResource(R.id.ivIcon, taglessOnIcon);

				// Same label rule as the option 3 layout, with a different fixed fallback text.
				if ((taglessInState == false && isSubwayOn && !"".equalsIgnoreCase(manual))) {
					contentView.setTextViewText(R.id.tvTransOut, manual);
				} else {
					contentView.setTextViewText(R.id.tvTransOut, "수동하차");
				}

				if(showLoading) {
					contentView.setViewVisibility(R.id.iv_update, View.GONE);
					contentView.setViewVisibility(R.id.progressBar, View.VISIBLE);
				}else{
					contentView.setViewVisibility(R.id.iv_update, View.VISIBLE);
					contentView.setViewVisibility(R.id.progressBar, View.GONE);
				}

				contentView.setViewVisibility(R.id.ivTransIn, View.VISIBLE);
				// Manual boarding is lit only when tagless is on, the rider is not tagged in and
				// TLTrans reports the manual tag-in flag. Once the tagged-in state is reached, the
				// icon and manualIn switch off.
				if ((taglessNotiBarUseOption >= 1 && isTaglessOn && !taglessInState && isTaglessInManual)) {
					int manualInIcon = R.drawable.bar_manual_ride_on_icon_loca;
					contentView.setImageViewResource(R.id.ivTransIn, manualInIcon);
					manualIn = true;
				} else {
					int manualInIcon = R.drawable.bar_manual_ride_off_icon_loca;
					contentView.setImageViewResource(R.id.ivTransIn, manualInIcon);
					manualIn = false;
				}
				contentView.setViewVisibility(R.id.ivBell, View.VISIBLE);
				if (isTaglessOn && taglessInState && taglessNotiBarUseOption >= 2) {
					int bellOnIcon = R.drawable.bar_bell_on_icon_loca;
					contentView.setImageViewResource(R.id.ivBell, bellOnIcon);
					bellOn = true;
				} else {
					int bellOffIcon = R.drawable.bar_bell_off_icon_loca;
					contentView.setImageViewResource(R.id.ivBell, bellOffIcon);
					bellOn = false;
				}
				contentView.setViewVisibility(R.id.ivTransOut, View.VISIBLE);
				// Same precedence as the option 3 rule: option >= 1 and either tagless on with a
				// tagged-in state, or subway mode with a non-empty label.
				if ((taglessNotiBarUseOption >= 1 && (isTaglessOn && taglessInState || (isSubwayOn) && !"".equals(manual)))) {
					int TLmanualInOutIcon = R.drawable.bar_manual_alight_on_icon_loca;
					contentView.setImageViewResource(R.id.ivTransOut, TLmanualInOutIcon);
					manualOut = true;
				} else {
					int TLmanualInOutIcon = R.drawable.bar_manual_alight_off_icon_loca;
					contentView.setImageViewResource(R.id.ivTransOut, TLmanualInOutIcon);
					manualOut = false;
				}
				// The balance tap is wired for both options in this branch, whatever the
				// thresholds below.
				Intent balanceIntent = new Intent(context.getApplicationContext(), TLNotificationEventReceiver.class);
				balanceIntent.setAction("action.tagless.notification.refresh");
				PendingIntent pendingBalanceIntent;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					pendingBalanceIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, balanceIntent, PendingIntent.FLAG_IMMUTABLE);
				}else{
					pendingBalanceIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, balanceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				}
				contentView.setOnClickPendingIntent(R.id.llBal, pendingBalanceIntent);

				// For options 7 and 10 both thresholds hold, so the boarding, alighting and bell
				// taps are always wired in this branch.
				if(taglessNotiBarUseOption >= 1) {
					{
						Intent transUpIntent = new Intent(context.getApplicationContext(), TLNotificationEventReceiver.class);
						transUpIntent.setAction("action.tagless.notification.trans.in");
						PendingIntent pendingTransUpIntent;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
							pendingTransUpIntent = PendingIntent.getBroadcast(context, 0, transUpIntent, PendingIntent.FLAG_IMMUTABLE);
						}else{
							pendingTransUpIntent = PendingIntent.getBroadcast(context, 0, transUpIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						}
						contentView.setOnClickPendingIntent(R.id.llTransIn, pendingTransUpIntent);
					}
					{
						Intent transOutIntent = new Intent(context.getApplicationContext(), TLNotificationEventReceiver.class);
						transOutIntent.setAction("action.tagless.notification.trans.out");
						PendingIntent pendingTransOutIntent;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
							pendingTransOutIntent = PendingIntent.getBroadcast(context, 0, transOutIntent, PendingIntent.FLAG_IMMUTABLE);
						}else{
							pendingTransOutIntent = PendingIntent.getBroadcast(context, 0, transOutIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						}
						contentView.setOnClickPendingIntent(R.id.llTransOut, pendingTransOutIntent);
					}

				}
				if(taglessNotiBarUseOption >= 2) {
					Intent refreshIntent = new Intent(context.getApplicationContext(), TLNotificationEventReceiver.class);
					refreshIntent.setAction("action.tagless.notification.bell");
					PendingIntent pendingRefreshIntent;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
						pendingRefreshIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, refreshIntent, PendingIntent.FLAG_IMMUTABLE);
					}else{
						pendingRefreshIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					}
					contentView.setOnClickPendingIntent(R.id.llBell, pendingRefreshIntent);
				}
				if(isTaglessServiceRenning) {
					if(notiBarClass != null) {
						Intent processorIntent = new Intent(context.getApplicationContext(), notiBarClass);
						processorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						processorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						PendingIntent pendingProcessorIntent;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
							pendingProcessorIntent = PendingIntent.getActivity(context.getApplicationContext(), 1, processorIntent, PendingIntent.FLAG_IMMUTABLE);
						}else{
							pendingProcessorIntent = PendingIntent.getActivity(context.getApplicationContext(), 1, processorIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						}
							contentView.setOnClickPendingIntent(R.id.llIcon, pendingProcessorIntent);
					}
				}

			} else {
				// Default layout for every option not handled above, such as 0, 1, 2 or 9. Here
				// the >= 1 and >= 2 tests really change the result.
				contentView = new RemoteViews(context.getPackageName(), R.layout.layout_tl_noti_bar_trans_new);
				boolean isSubwayOn = TLPreference.isNotibarSubwayOn(context.getApplicationContext());//서브웨이 설정
				TLPreference.getNotibarBalanceName(context.getApplicationContext());
				String manual = TLPreference.getNotibarTransoutManualName(context.getApplicationContext());
				boolean taglessInState = TLTrans.INSTANCE.getTaglessIn();//태그 상태
				boolean isTaglessInManual = TLTrans.INSTANCE.getTaglessInManual();//태그 상태
				TLTrans.INSTANCE.getTaglessOn();
				Context packageManager = context.getApplicationContext();
				boolean isTaglessOn = TLPreference.isTaglessOn(packageManager);//태그 설정
				boolean isTaglessServiceRenning = tlManager.getTaglessService();

				int taglessOnIcon;

				if(isTaglessServiceRenning && isTaglessOn) {
					taglessOnIcon = R.drawable.tagless_on_icon_new;
				} else {
					taglessOnIcon = R.drawable.tagless_off_icon_new;
				}
				contentView.setViewVisibility(R.id.ivIcon, View.VISIBLE);
				contentView.setImageViewResource(R.id.ivIcon, taglessOnIcon);

				// 금액
				{
					// Both balance views get the same text; unlike the option 3 layout, no
					// balance-name prefix is added.
					contentView.setTextViewText(R.id.tvBalName, TLUtility.makeStringComma(balance) + "원");
				}

				if ((taglessInState == false && isSubwayOn && !"".equalsIgnoreCase(manual))) {
					contentView.setTextViewText(R.id.tvTransOut, manual);
				} else {
					contentView.setTextViewText(R.id.tvTransOut, "수동하차");
				}


				{
					contentView.setTextViewText(R.id.tvBal, TLUtility.makeStringComma(balance) + "원");
				}

				if(showLoading) {
					contentView.setViewVisibility(R.id.iv_update, View.GONE);
					contentView.setViewVisibility(R.id.progressBar, View.VISIBLE);
				}else{
					contentView.setViewVisibility(R.id.iv_update, View.VISIBLE);
					contentView.setViewVisibility(R.id.progressBar, View.GONE);
				}

				contentView.setViewVisibility(R.id.ivTransIn, View.VISIBLE);
				// Same manual boarding rule as the digiloca layout; with option 0 or below it
				// stays off even when the other conditions hold.
				if ((taglessNotiBarUseOption >= 1 && isTaglessOn && !taglessInState && isTaglessInManual)) {
					int manualInIcon = R.drawable.bar_manual_ride_on_icon_new;
					contentView.setImageViewResource(R.id.ivTransIn, manualInIcon);
					manualIn = true;
				} else {
					int manualInIcon = R.drawable.bar_manual_ride_off_icon_new;
					contentView.setImageViewResource(R.id.ivTransIn, manualInIcon);
					manualIn = false;
				}
				contentView.setViewVisibility(R.id.ivBell, View.VISIBLE);
				// Option 1 never lights the bell, because the bell needs option >= 2 along with
				// tagless on and a tagged-in state.
				if (isTaglessOn && taglessInState && taglessNotiBarUseOption >= 2) {
					int bellOnIcon = R.drawable.bar_bell_on_icon_new;
					contentView.setImageViewResource(R.id.ivBell, bellOnIcon);
					bellOn = true;
				} else {
					int bellOffIcon = R.drawable.bar_bell_off_icon_new;
					contentView.setImageViewResource(R.id.ivBell, bellOffIcon);
					bellOn = false;
				}
				contentView.setViewVisibility(R.id.ivTransOut, View.VISIBLE);
				if ((taglessNotiBarUseOption >= 1 && (isTaglessOn && taglessInState || (isSubwayOn) && !"".equals(manual)))) {
					int TLmanualInOutIcon = R.drawable.bar_manual_alight_on_icon_new;
					contentView.setImageViewResource(R.id.ivTransOut, TLmanualInOutIcon);
					manualOut = true;
				} else {
					int TLmanualInOutIcon = R.drawable.bar_manual_alight_off_icon_new;
					contentView.setImageViewResource(R.id.ivTransOut, TLmanualInOutIcon);
					manualOut = false;
				}
				// The balance tap is wired for every option; the boarding, alighting and bell taps
				// below depend on the option.
				Intent balanceIntent = new Intent(context.getApplicationContext(), TLNotificationEventReceiver.class);
				balanceIntent.setAction("action.tagless.notification.refresh");
				PendingIntent pendingBalanceIntent;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					pendingBalanceIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, balanceIntent, PendingIntent.FLAG_IMMUTABLE);
				}else{
					pendingBalanceIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, balanceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				}
					contentView.setOnClickPendingIntent(R.id.llBal, pendingBalanceIntent);

				// Example: option 0 leaves the boarding and alighting areas without tap actions,
				// option 1 wires them but not the bell, and option 2 and above wire all three.
				if(taglessNotiBarUseOption >= 1) {
					{
						Intent transUpIntent = new Intent(context.getApplicationContext(), TLNotificationEventReceiver.class);
						transUpIntent.setAction("action.tagless.notification.trans.in");
						PendingIntent pendingTransUpIntent;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
							pendingTransUpIntent = PendingIntent.getBroadcast(context, 0, transUpIntent, PendingIntent.FLAG_IMMUTABLE);
						} else {
							pendingTransUpIntent = PendingIntent.getBroadcast(context, 0, transUpIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						}
						contentView.setOnClickPendingIntent(R.id.llTransIn, pendingTransUpIntent);
					}
					{
						Intent transOutIntent = new Intent(context.getApplicationContext(), TLNotificationEventReceiver.class);
						transOutIntent.setAction("action.tagless.notification.trans.out");
						PendingIntent pendingTransOutIntent;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
							pendingTransOutIntent = PendingIntent.getBroadcast(context, 0, transOutIntent, PendingIntent.FLAG_IMMUTABLE);
						} else {
							pendingTransOutIntent = PendingIntent.getBroadcast(context, 0, transOutIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						}
						contentView.setOnClickPendingIntent(R.id.llTransOut, pendingTransOutIntent);
					}
				}
				if(taglessNotiBarUseOption >= 2) {
					Intent refreshIntent = new Intent(context.getApplicationContext(), TLNotificationEventReceiver.class);
					refreshIntent.setAction("action.tagless.notification.bell");
					PendingIntent pendingRefreshIntent;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
						pendingRefreshIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, refreshIntent, PendingIntent.FLAG_IMMUTABLE);
					}else{
						pendingRefreshIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					}
					contentView.setOnClickPendingIntent(R.id.llBell, pendingRefreshIntent);
				}
				// In this layout the activity opens from ll_info rather than llIcon, under the
				// same service-running and class-set conditions.
				if(isTaglessServiceRenning) {
					if(notiBarClass != null) {
						Intent processorIntent = new Intent(context.getApplicationContext(), notiBarClass);
						processorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						processorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						PendingIntent pendingProcessorIntent;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
							pendingProcessorIntent = PendingIntent.getActivity(context.getApplicationContext(), 1, processorIntent, PendingIntent.FLAG_IMMUTABLE);
						}else{
							pendingProcessorIntent = PendingIntent.getActivity(context.getApplicationContext(), 1, processorIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						}
							contentView.setOnClickPendingIntent(R.id.ll_info, pendingProcessorIntent);
					}
				}

			}
		}
		// Every branch assigns contentView, so a filled layout is always returned.
		return contentView;
	}

	/**
	 * Turns the preference off before cancelling, so refreshNotiBar and a postpaid callback still
	 * in flight see the bar as off and do not repost it. Any exception, including one from the
	 * preference write, is printed and swallowed.
	 */
	public void hide(Context context){
    	try{
			TLPreference.setNotibarOn(context.getApplicationContext(), false);
			((NotificationManager)context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTI_LEGACY_NOTIFICATION_ID);
		}catch (Exception e){
    		e.printStackTrace();
		}
    }

	/**
	 * Hides the bar, then starts TLProcessorCommon if TLTrans still reports tagless on. From
	 * Android 8 this must be a foreground start, and the service then has to call startForeground
	 * within the system's time limit.
	 */
	public void logout(Context context) {
		TLLog.d("NotiBarTagless logout");
		hide(context);
		boolean taglessState = TLTrans.INSTANCE.getTaglessOn();
		if(taglessState) {
			Intent processorIntent = new Intent(context, TLProcessorCommon.class);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				context.startForegroundService(processorIntent);
			} else {
				context.startService(processorIntent);
			}
		}
	}

	/**
	 * 알림바를 표시한다.
	 *
	 * @param context : Context
	 */
	public void refreshNotiBar(final Context context){

		// Nothing happens while the notibar preference is off. Option 9 reads the pay type:
		// postpaid fetches this month's usage in the background, while prepaid reads the balance
		// at once. Every other option reads the balance at once. show then runs with whatever
		// balance is set at that moment.
		if(TLPreference.isNotibarOn(context.getApplicationContext())){

			if(TLPreference.getNotibarOnOption(context.getApplicationContext()) == 9) {

				// With option 9 and an application that is not an IZalbenixApplication, no balance
				// is read and the previous value is shown.
				if (context.getApplicationContext() instanceof IZalbenixApplication) {
					IZalbenixApplication application = (IZalbenixApplication) context.getApplicationContext();
					final ZalbenixHceInterface zalbenixHCE = application.getZalbenixManager();

					String isPayAfter = LocalPreference.getPayType(context.getApplicationContext());

					// Pay type "Y" takes the postpaid path; any other value takes the prepaid one.
					if (isPayAfter.equals("Y")) {
						Calendar now = Calendar.getInstance();

						int yearDt = now.get(Calendar.YEAR);
						int monthDt = now.get(Calendar.MONTH);

						// Calendar.MONTH counts from zero, hence the + 1, and the day is fixed at
						// 01, so the query runs from the first of the current month to today.
						// Example: month index 0 is written as 01.
						final String trStrDt = String.format("%04d%02d%02d", yearDt, monthDt + 1, 1);
						final String trEndDt = DateUtil.getNow("yyyyMMdd");

						// This request runs on the network executor, so show() at the end of this
						// method runs at once with the old balance. The callback calls show()
						// again once the result arrives, while the bar is still switched on.
						application.getNetworkIO().execute(new Runnable() {
							@Override
							public void run() {
								zalbenixHCE.getHceUseList("00", trStrDt, trEndDt, "1", "20", new ZalbeNixListener() {
									@Override
									public void onResult(int wip, int resultCode, String resultData) {
										try {
											// A non-zero result code keeps the previous balance;
											// the bar is still redrawn below if it is on.
											if (resultCode == 0) {
												JSONObject jsonRes = new JSONObject(resultData);

												//list get
												JSONArray arrayListArray = jsonRes.optJSONArray("purseInfoUseList");
												List<JSONObject> purseInfoUseList = JsonUtil.convertJsonArrayToList(arrayListArray);
												int nowCount = purseInfoUseList.size();
												TLLog.d("nowCount:"+nowCount);
												// An empty usage list sets the balance to 0.
												if (nowCount == 0) {
													balance = Integer.toString(0);
													TLLog.d("후불 TLNotiBar.balance1 : "+balance);
												} else {
													int balanceTemp = 0;
													for (JSONObject jsonUseInfo : purseInfoUseList) {

														String trDvCd = jsonUseInfo.optString("trDvCd");
														String trt = jsonUseInfo.optString("trt");
														String pdpmCd = jsonUseInfo.optString("pdpmCd");
														String trAmt = jsonUseInfo.optString("trAfAmt");
														TLLog.d("trDvCd:"+trDvCd+", trt:"+trt+", pdpmCd:"+pdpmCd+", trAmt:"+trAmt);

														// Only entries with trDvCd "01", trt "01" and pdpmCd
														// "Y" add their trAfAmt, and an empty amount counts
														// as 0. Example: matching amounts 1250 and 3000 plus
														// one entry with pdpmCd "N" give "4250".
														if (trDvCd.equals("01")) {
															if (trt.equals("01")) {
																if (pdpmCd.equals("Y")) {
																	// A non-numeric amount makes parseInt throw; the
																	// catch below then logs the error and leaves balance
																	// untouched.
																	int originAmt = !"".equals(trAmt) ?  Integer.parseInt(trAmt):0;
																	balanceTemp += originAmt;
																}
															}
														}
													}
													// balance is written only after the whole list is
													// summed, so a failure partway through never shows a
													// partial total.
													balance = Integer.toString(balanceTemp);
													TLLog.d("후불 TLNotiBar.balance2 : "+balance);
												}

											} else {
												TLLog.d("후불 TLNotiBar.balance3 : "+balance);
											}
										} catch (Exception e) {
											e.printStackTrace();
											TLLog.e("후불 TLNotiBar.balance4 : "+balance);
										}
										// Checked again because hide may have run while the
										// request was in flight; only a bar that is still on is
										// reposted.
										if (TLPreference.isNotibarOn(context.getApplicationContext())) {
											show(context.getApplicationContext());
										}
									}
								});
							}
						});
					} else {
						// The prepaid balance is read synchronously and drawn by the show call at
						// the end of the method.
						balance = zalbenixHCE.getZalbenixBalance();
						TLLog.d("선불 TLNotiBar.balance : "+balance);
					}
				}
			}else{
				// If the application is not an IZalbenixApplication, balance keeps its previous
				// value and the notification is still shown.
				if (context.getApplicationContext() instanceof IZalbenixApplication) {
					IZalbenixApplication application = (IZalbenixApplication) context.getApplicationContext();
					ZalbenixHceInterface zalbenixHCE = application.getZalbenixManager();
					balance = zalbenixHCE.getZalbenixBalance();
				}
			}
			show(context.getApplicationContext());
		}
	}

	/**
	 * 알림바 (금액) 를 갱신한다.
	 *
	 * @param context : Context
	 * @param balance : 잔액
	 */
	public void refreshNotiBar(final Context context, final String balance){
		// Unlike the one-argument overload, this skips the notibar-on check and the balance
		// lookup: it stores the given text as the shared balance and posts the bar right away.
		TLNotiBar.balance = balance;
		show(context.getApplicationContext());
	}

	/**
	 * One id shared by show and hide, so each show replaces the same notification and hide removes
	 * it.
	 */
	private static final int NOTI_LEGACY_NOTIFICATION_ID = 760719;

	/**
	 * Builds the same notification as show, with the same channel, title, delete intent and
	 * layout, but returns it without posting it and without adding FLAG_NO_CLEAR; the caller
	 * decides how it is used.
	 */
	public  Notification getNoti(Context context){
		Notification notification;
		int hceOptionIcon, option;

		option = TLPreference.getNotibarOnOption(context);

		// 아이콘
		hceOptionIcon = R.drawable.tl_notification_small;

		// 디지로카인 경우
		if (option == 5 || option == 7 || option == 10) {
			// 신규아이콘 적용
			hceOptionIcon = R.drawable.tl_notification_logo_digiloca;
			mTitle = "태그리스";
		}else{
			mTitle = "Tagless";
		}

		// The channel is created here as well, so the returned notification has a valid channel
		// even if show never ran.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager mNotificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationChannel taglessBar = mNotificationManager.getNotificationChannel("TaglessNotiBar");
			if (taglessBar == null) {
				taglessBar = new NotificationChannel("TaglessNotiBar", "태그리스 노티바", NotificationManager.IMPORTANCE_DEFAULT);
				taglessBar.setVibrationPattern(new long[] { 0L });
				taglessBar.enableVibration(true);
				taglessBar.setShowBadge(false);
				taglessBar.setSound(null, null);
				mNotificationManager.createNotificationChannel(taglessBar);
			}
		}

		final NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), "TaglessNotiBar")
				.setSmallIcon(hceOptionIcon)
				.setContentTitle(mTitle)
				.setContentText("알림서비스");

		builder.setAutoCancel(false);
		builder.setOngoing(true);
		builder.setSilent(true);
		Intent cancelIntent = new Intent(context.getApplicationContext(), TLReceiver.class);
		cancelIntent.setAction("action.tagless.service.notibar");
		PendingIntent pendingCancelIntent;

		// Android 12 이상의 경우
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pendingCancelIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 1222, cancelIntent, PendingIntent.FLAG_IMMUTABLE);
		} else {
			pendingCancelIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 1222, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		}
		builder.setDeleteIntent(pendingCancelIntent);
		builder.setCustomContentView(getDefaultView(context.getApplicationContext()));

		notification = builder.build();
		return notification;
	}

	/**
	 * Fills four text views of a layout the caller supplies. trans_bus_id needs at least four
	 * characters and trans_time at least twelve, or substring throws
	 * StringIndexOutOfBoundsException. A null bus id or time throws NullPointerException.
	 */
	public void viewNotificationLayoutExpandedBar(RemoteViews contentViewExpanded, String trans_bus_name, String trans_bus_id, String trans_time, String trans_balance) {
		// Only the last four characters of the bus id are kept. Example: "AB1234567" becomes "차량번호
		// 4567".
		int startIndex = trans_bus_id.length() - 4;
		int endIndex = trans_bus_id.length();

		trans_bus_id     = "차량번호 " + trans_bus_id.substring(startIndex, endIndex);
		// Characters 0-3, 4-5, 6-7, 8-9 and 10-11 are read as year, month, day, hour and minute
		// and joined with Korean unit labels; anything past the twelfth character is ignored.
		trans_time       = trans_time.substring(0, 4) + "년 " + trans_time.substring(4, 6) + "월 " + trans_time.substring(6, 8) + "일 " + trans_time.substring(8, 10) + ":" + trans_time.substring(10, 12);
		// Joining with an empty string turns a null route name into the text "null" instead of
		// throwing.
		trans_bus_name   = "" + trans_bus_name;
		// The balance goes through TLUtility.makeStringComma and gets a space and the won suffix,
		// as in the layouts above.
		trans_balance    = TLUtility.makeStringComma(trans_balance) + " 원";

		TLLog.d("trans_time:"+trans_time+", route_name:"+trans_bus_name+", bus_num:"+trans_bus_id+", trans_balance:"+trans_balance);
		contentViewExpanded.setTextViewText(R.id.tv_trans_time, trans_time);
		contentViewExpanded.setTextViewText(R.id.tv_route_name, trans_bus_name);
		contentViewExpanded.setTextViewText(R.id.tv_bus_id, trans_bus_id);
		contentViewExpanded.setTextViewText(R.id.tv_trans_balance, trans_balance);
	}

}
