/*
 * Runs the overlay as a foreground service whenever the accessibility service is not hosting it.
 * Creation posts the foreground notification, builds a CustomOverlay and shows it, then listens
 * for a local stop broadcast. Every start command, including taps on the notification's buttons,
 * is passed to the overlay's handleIntent. start and stop are the static entry points; stop
 * reaches only a running instance, through its registered receiver.
 */
package com.galberia.lightdelight.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galberia.lightdelight.R;
import com.galberia.lightdelight.activity.MainActivity;
import com.galberia.lightdelight.overlay.AnalyticsHelper;
import com.galberia.lightdelight.overlay.CustomOverlay;

public class FilterService extends Service {
    /**
     * Registered in onCreate and removed in onDestroy, so a stop broadcast sent while no instance
     * is running has no effect.
     */
    private BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                Log.d("FilterService", "onReceive: " + intent.getAction());
                if (intent.getAction().equals(STOP)) {
                    stopSelf();
                }

            }
        }
    };
    private CustomOverlay filterManager;
    /**
     * A local broadcast action; LocalBroadcastManager delivers it only within this app's process.
     */
    private static final String STOP = "FilterService_ACTION_STOP";

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("FilterService", "onCreate: ");

        // Called first because a service launched with startForegroundService must call
        // startForeground soon after starting, or the system treats it as a failure.
        showNotification();
        filterManager = new CustomOverlay(this);
        filterManager.addOverlay();

        registerStopReceiver();

    }

    private void registerStopReceiver() {
        IntentFilter filter = new IntentFilter(STOP);
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(stopReceiver, filter);
    }

    private void showNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager == null) return;
            NotificationChannel channel = new NotificationChannel("DEFAULT_CHANNEL_ID", this.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        RemoteViews view = new RemoteViews(getPackageName(), R.layout.notification);

        // The three intents to this same service differ only by action, so the three
        // PendingIntents stay distinct even though they share request code 0.
        Intent increaseIntent = new Intent(this, FilterService.class);
        Intent decreaseIntent = new Intent(this, FilterService.class);
        Intent closeIntent = new Intent(this, FilterService.class);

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

        nBuilder.setContentTitle(getString(R.string.notificationTitle));
        nBuilder.setContentText(getString(R.string.notificationSummery));

        // Promotes the service to the foreground with this notification; 315 is the ID the
        // notification is shown under while the service runs.
        startForeground(315, nBuilder.build());

        Log.d("FilterService", "showNotification: ");

    }

    public static void start(Context context) {

        if (context == null) return;

        // On Android O and later this uses startForegroundService, and otherwise a plain
        // startService; the analytics event is logged once the request is made, whether or not the
        // service was already running.
        androidx.core.content.ContextCompat.startForegroundService(context, new Intent(context, FilterService.class));
        AnalyticsHelper.logFilterEnabled(context);
    }

    public static void stop(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(STOP));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("FilterService", "onDestroy: ");
        unregisterStopReceiver();
        if (filterManager != null)
            filterManager.destroy();
    }

    private void unregisterStopReceiver() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(stopReceiver);
    }

    /**
     * With START_STICKY the system may recreate a killed service and call this with a null intent,
     * and that null intent also reaches handleIntent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        filterManager.handleIntent(intent);
        return START_STICKY;
    }

}
