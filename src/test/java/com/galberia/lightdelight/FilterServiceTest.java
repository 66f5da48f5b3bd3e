/*
 * Checks FilterService's life cycle. start() queues a service intent, and the service built from
 * it runs in the foreground with notification 315 on a channel it registers. It also adds a
 * full-screen ScreenFilterView overlay that lets touches through. Stop requests are checked by
 * source: a local broadcast for the accessibility service leaves it running, FilterService.stop()
 * makes it stop itself, and destroy removes the window, clears AppState.overlayShown and drops its
 * ColorChangedEvent subscription. Without the overlay permission, creating the service adds no
 * window and shows a toast instead.
 */
package com.galberia.lightdelight;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galberia.lightdelight.events.ColorChangedEvent;
import com.galberia.lightdelight.service.FilterService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FilterService's start and stop, and the overlay window it adds. */
public class FilterServiceTest extends AppTest {
    /**
     * The Robolectric application the code under test also uses, so started intents and system
     * services can be read back from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startAddsATouchThroughOverlayInTheForegroundOnlyStopEndsIt() {
        ShadowSettings.setCanDrawOverlays(true);
        FilterService.start(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FilterService.class.getName(), started.getComponent().getClassName());
        // Building from the started intent hands the service the same intent start() sent.
        // create() alone does not call onStartCommand, so the next line calls it directly.
        ServiceController<FilterService> service = Robolectric.buildService(FilterService.class, started).create();
        // Flags 0 and start id 1 mimic a first start. START_STICKY asks the system to restart the
        // service after it is killed.
        assertEquals(Service.START_STICKY, service.get().onStartCommand(started, 0, 1));

        assertEquals(315, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals("DEFAULT_CHANNEL_ID", shadowOf(service.get()).getLastForegroundNotification().getChannelId());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("DEFAULT_CHANNEL_ID"));

        // A square as large as the screen's longer side, letting touches through.
        LayoutParams params = (LayoutParams) OverlayTest.overlay().getLayoutParams();
        assertEquals(LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        int touchThrough = LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_NOT_FOCUSABLE;
        // Masking keeps only the two touch-through bits, so the check passes whatever other flags
        // are set.
        assertEquals(touchThrough, params.flags & touchThrough);
        assertEquals(PixelFormat.TRANSLUCENT, params.format);
        DisplayMetrics metrics = new DisplayMetrics();
        app.getSystemService(WindowManager.class).getDefaultDisplay().getRealMetrics(metrics);
        // The longer side is used for both dimensions, so the square covers the screen in either
        // orientation; for example, 1080x1920 gives a 1920x1920 window.
        int side = Math.max(metrics.widthPixels, metrics.heightPixels);
        assertEquals(side, params.width);
        assertEquals(side, params.height);
        assertTrue(AppState.overlayShown);

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("MyAccessibilityService_ACTION_STOP"));
        shadowOf(getMainLooper()).idle();
        // This action is meant for the accessibility service, so FilterService keeps running.
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        FilterService.stop(app);
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        service.destroy();
        assertNull(OverlayTest.overlay());
        assertFalse(AppState.overlayShown);
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(ColorChangedEvent.class));
    }

    @Test
    public void withoutThePermissionNoWindowIsAddedAndTheUserIsTold() {
        // Built without an intent and without setCanDrawOverlays(true), so the overlay permission
        // is not granted.
        ServiceController<FilterService> service = Robolectric.buildService(FilterService.class).create();
        assertNull(OverlayTest.overlay());
        assertEquals(app.getString(R.string.drawoverOtherSummery), ShadowToast.getTextOfLatestToast());
        service.destroy();
        assertFalse(AppState.overlayShown);
    }
}
