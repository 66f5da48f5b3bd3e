/*
 * Hosts the overlay from inside an accessibility service and takes it over from FilterService
 * while connected. On connection it configures events, stops FilterService and builds a
 * DefaultOverlay. It shows the overlay if the database's on flag is set and overlay permission is
 * granted, then listens for local start and stop broadcasts. Notification buttons arrive as start
 * commands and go to the overlay, and a close first asks confirmClose. On unbind or destroy it
 * tears everything down and, if the filter should still be on, hands it back to FilterService.
 */
package com.galberia.lightdelight.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galberia.lightdelight.PermissionChecker;
import com.galberia.lightdelight.R;
import com.galberia.lightdelight.activity.MainActivity;
import com.galberia.lightdelight.dataBase.RoomDb;
import com.galberia.lightdelight.overlay.DefaultOverlay;

public class MyAccessibilityService extends AccessibilityService {

    /**
     * Only reaches a connected instance, because the receiver is registered in onServiceConnected
     * and removed in stopFilter; with no instance connected, the broadcast is dropped.
     */
    public static void start(Context context) {
        if (context == null) return;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Intent_New));
    }

    public static void stop(Context context) {
        if (context == null) return;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Intent_Stop));
    }

    private NotificationManager notificationManager;
    private static final String Intent_Stop = "MyAccessibilityService_ACTION_STOP";
    private static final String Intent_New = "MyAccessibilityService_ACTION_START";
    private DefaultOverlay filterController;

    /**
     * A stop turns the filter off and saves that choice; a start shows the overlay again only if
     * startFilter's conditions hold.
     */
    private BroadcastReceiver toggleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals(Intent_Stop)) {
                    disableFilter();
                } else if (intent.getAction().equals(Intent_New)) {
                    startFilter();
                }
            }
        }
    };

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();

        final AccessibilityServiceInfo info = new AccessibilityServiceInfo();

        // Events are requested, but onAccessibilityEvent does nothing with them.
        info.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;

        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            info.flags = AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS;
        }

        this.setServiceInfo(info);

        // The accessibility service takes over the overlay from the plain service.
        FilterService.stop(this);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Built before startFilter runs and before the receiver is registered, so neither
        // startFilter nor a toggle broadcast can reach a null controller.
        filterController = new DefaultOverlay(this);
        startFilter();

        registerToggleReceiver();


    }

    private void startFilter() {
        // Both conditions must hold: the on flag read from the database, and permission to draw
        // overlays; otherwise nothing is shown and no notification is posted.
        if (RoomDb.getInstance(getApplicationContext()).settingsDao().isOnOff() && PermissionChecker.canDrawOverlays(getApplicationContext())) {
            filterController.addOverlay();
            showNotification();
        }
    }


    private void registerToggleReceiver() {
        IntentFilter filter = new IntentFilter(Intent_Stop);
        filter.addAction(Intent_New);
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(toggleReceiver, filter);
    }

    /**
     * Unlike FilterService, this posts an ongoing notification with notify instead of
     * startForeground, under ID 456, which disableFilter and stopFilter cancel.
     */
    private void showNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel("DEFAULT_CHANNEL_ID", this.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        RemoteViews view = new RemoteViews(getPackageName(), R.layout.notification);

        Intent increaseIntent = new Intent(this, MyAccessibilityService.class);
        Intent decreaseIntent = new Intent(this, MyAccessibilityService.class);
        Intent closeIntent = new Intent(this, MyAccessibilityService.class);

        increaseIntent.setAction("increase_brightness");
        decreaseIntent.setAction("decrease_brightness");
        closeIntent.setAction("close_filter");


        PendingIntent increasePending = PendingIntent.getService(this, 0, increaseIntent, 0);
        PendingIntent decreasePending = PendingIntent.getService(this, 0, decreaseIntent, 0);
        PendingIntent closePending = PendingIntent.getService(this, 0, closeIntent, 0);
        PendingIntent settingsPending = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);

        view.setOnClickPendingIntent(R.id.close_lay, closePending);
        view.setOnClickPendingIntent(R.id.low_lay, decreasePending);
        view.setOnClickPendingIntent(R.id.high_lay, increasePending);
        view.setOnClickPendingIntent(R.id.settings_lay, settingsPending);
        NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(this, "DEFAULT_CHANNEL_ID");
        nBuilder.setContent(view);
        nBuilder.setSmallIcon(R.drawable.notification_icon);
        nBuilder.setOngoing(true);
        nBuilder.setContentTitle(getString(R.string.notificationTitle));
        nBuilder.setContentText(getString(R.string.notificationSummery));

        notificationManager.notify(456, nBuilder.build());

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // filterController is null before connection and after stopFilter, so commands that arrive
        // then are ignored.
        if (filterController != null && intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("close_filter")) {
                // Closing happens only when confirmClose returns true; every other action goes to
                // handleIntent unchanged.
                if (filterController.confirmClose())
                    disableFilter();
            } else
                filterController.handleIntent(intent);
        }

        // The return value comes from the superclass, which leaves the restart mode to the Service
        // default.
        return super.onStartCommand(intent, flags, startId);
    }


    private void disableFilter() {

        // The receiver stays registered, so a later start broadcast can show the overlay again.
        // Saving false means stopFilter will not hand the overlay to FilterService on a later
        // unbind.
        filterController.removeOverlay();

        notificationManager.cancel(456);

        RoomDb.getInstance(getApplicationContext()).settingsDao().setOnOff(false);
    }

    private void unregisterToggleReceiver() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(toggleReceiver);
    }

    /**
     * May run twice, from onUnbind and from onDestroy; the null checks make the second call skip
     * the notification and overlay steps.
     */
    private void stopFilter() {
        unregisterToggleReceiver();
        if (notificationManager != null) {
            notificationManager.cancel(456);
            notificationManager = null;
        }
        if (filterController != null) {
            filterController.destroy();
            filterController = null;

            // Hand the overlay back to the plain service if the filter should stay on.
            if (RoomDb.getInstance(getApplicationContext()).settingsDao().isOnOff() && PermissionChecker.canDrawOverlays(getApplicationContext())) {
                FilterService.start(getApplicationContext());
            }
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {

        stopFilter();

        return super.onUnbind(intent);
    }

    @Override
    public void onInterrupt() {

    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        stopFilter();
    }
}
