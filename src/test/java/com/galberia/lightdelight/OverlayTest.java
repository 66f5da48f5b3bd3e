/*
 * Runs FilterService with the permission granted and the filter stored on, then drives it as the
 * notification and the event bus would and reads the overlay's private fields. create() inflates
 * the notification's RemoteViews, so press() can click a button and pass any service intent it
 * starts to the running service. post() sends a ColorChangedEvent straight to the bus. The asserts
 * cover steps of 10 clamped to 0..100, alpha and brightness as value / 125, black ignoring
 * darkness, and the two-press close. overlay() is also used by the other tests in this package.
 */
package com.galberia.lightdelight;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galberia.lightdelight.activity.MainActivity;
import com.galberia.lightdelight.dataBase.RoomDb;
import com.galberia.lightdelight.dataBase.SettingsDao;
import com.galberia.lightdelight.events.ColorChangedEvent;
import com.galberia.lightdelight.overlay2.ScreenFilterView;
import com.galberia.lightdelight.service.FilterService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the notification's buttons on a running FilterService, and BaseOverlay's rules. */
public class OverlayTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SettingsDao dao = RoomDb.getInstance(app).settingsDao();
    private ServiceController<FilterService> service;
    private View buttons;

    /** The overlay view in the window manager, or null. */
    static ScreenFilterView overlay() {
        // Robolectric's shadow of the window manager lists the views added to it; the first
        // ScreenFilterView found is returned.
        ShadowWindowManagerImpl wm = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(WindowManager.class));
        for (View view : wm.getViews()) if (view instanceof ScreenFilterView) return (ScreenFilterView) view;
        return null;
    }

    /** A private field of the shown overlay view: brightness, colorAlpha or color. */
    static Object state(String name) throws Exception {
        Field field = ScreenFilterView.class.getDeclaredField(name);
        // The fields are private, so access checks are turned off before reading.
        field.setAccessible(true);
        // With no overlay shown, get(null) on an instance field throws NullPointerException.
        return field.get(overlay());
    }

    static void post(int type, int value) {
        EventBus.getDefault().post(new ColorChangedEvent(type, value));
    }

    @Before
    public void filterOn() {
        ShadowSettings.setCanDrawOverlays(true);
        // Stored on, so the close button's effect on this flag can be seen.
        dao.setOnOff(true);
    }

    private void create() {
        service = Robolectric.buildService(FilterService.class).create();
        // contentView is the notification's RemoteViews. Applying it inflates real views whose
        // clicks fire their pending intents.
        buttons = shadowOf(service.get()).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
    }

    /** Taps a button of the notification; a service button's intent reaches the service. */
    private void press(int id) {
        buttons.findViewById(id).performClick();
        // A service button's pending intent shows up as a started service. A button that opens an
        // activity leaves none, and nothing is delivered.
        Intent intent = shadowOf(app).getNextStartedService();
        // Delivered through startCommand, as the system would hand it to the running service.
        if (intent != null) service.withIntent(intent).startCommand(0, 0);
    }

    @Test
    public void notificationButtons() throws Exception {
        create();
        assertEquals(315, shadowOf(service.get()).getLastForegroundNotificationId());
        // Seeded black at intensity 50: the buttons move the alpha by the step of 10.
        press(R.id.high_lay);
        // High raises intensity from 50 to 60 and colorAlpha to 60 / 125 = 0.48.
        assertEquals(60, dao.getSeekBarVal());
        assertEquals(60 / 125f, state("colorAlpha"));
        press(R.id.low_lay);
        press(R.id.low_lay);
        assertEquals(40, dao.getSeekBarVal());
        assertEquals(40 / 125f, state("colorAlpha"));
        // Darkness is untouched, and brightness stays 0 while the colour is black.
        assertEquals(30, dao.getSeekBarBrightnessVal());
        assertEquals(0f, state("brightness"));
        // Not black: they move the darkness.
        post(5674, Color.RED);
        // Red is not black, so brightness returns to the stored 30 / 125.
        assertEquals(30 / 125f, state("brightness"));
        press(R.id.high_lay);
        assertEquals(40, dao.getSeekBarBrightnessVal());
        assertEquals(40 / 125f, state("brightness"));
        press(R.id.low_lay);
        assertEquals(30 / 125f, state("brightness"));
        // Intensity stays 40 while darkness moves.
        assertEquals(40, dao.getSeekBarVal());

        press(R.id.close_lay);
        // The first close press only warns.
        assertEquals(app.getString(R.string.press_again_to_close), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dao.isOnOff());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        press(R.id.close_lay);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dao.isOnOff());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertNull(overlay());

        // The settings button still opens MainActivity after the service is gone.
        press(R.id.settings_lay);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closeNeedsSecondPressWithinTwoSeconds() {
        create();
        press(R.id.close_lay);
        // Exactly 2000 ms later, the second press is too late and counts as a new first press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        press(R.id.close_lay);
        assertTrue(dao.isOnOff());
        // 1999 ms after that press, the third press falls within the window and closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        press(R.id.close_lay);
        assertFalse(dao.isOnOff());
    }

    @Test
    public void stepsClampAt0And100() throws Exception {
        dao.setColorInteger(Color.RED);
        dao.setSeekBarBrightnessVal(95);
        create();
        // 95 / 125 = 0.76.
        assertEquals(95 / 125f, state("brightness"));
        press(R.id.high_lay);
        // 95 + 10 clamps to 100, giving brightness 100 / 125 = 0.8.
        assertEquals(100, dao.getSeekBarBrightnessVal());
        assertEquals(0.8f, state("brightness"));
        // The store is changed behind the service. The step below lands on 0, not 90, so each step
        // starts from the stored value.
        dao.setSeekBarBrightnessVal(5);
        press(R.id.low_lay);
        // 5 - 10 clamps to 0.
        assertEquals(0, dao.getSeekBarBrightnessVal());
        assertEquals(0f, state("brightness"));
        // Intensity stays 50 while the colour is not black.
        assertEquals(50, dao.getSeekBarVal());

        // Back on black, the same buttons move intensity, with the same clamps.
        post(5674, Color.BLACK);
        dao.setSeekBarVal(95);
        press(R.id.high_lay);
        assertEquals(100, dao.getSeekBarVal());
        assertEquals(0.8f, state("colorAlpha"));
        dao.setSeekBarVal(5);
        press(R.id.low_lay);
        assertEquals(0, dao.getSeekBarVal());
        assertEquals(0f, state("colorAlpha"));
        // Darkness keeps its 0.
        assertEquals(0, dao.getSeekBarBrightnessVal());
    }

    @Test
    public void serviceEventsAndIgnoredIntents() throws Exception {
        create();
        // Event type 4576 sets colorAlpha to value / 125.
        post(4576, 75);
        assertEquals(75 / 125f, state("colorAlpha"));
        post(8757, 50);
        assertEquals("black ignores darkness", 0f, state("brightness"));
        // Only opaque black counts as black.
        post(5674, Color.TRANSPARENT);
        // Transparent has black channels but alpha 0, so it counts as a colour and brightness
        // returns to the stored 30 / 125.
        assertEquals(30 / 125f, state("brightness"));
        post(8757, 50);
        // Type 8757 sets brightness once the colour is not black.
        assertEquals(50 / 125f, state("brightness"));
        post(5674, Color.BLUE);
        assertEquals(Color.BLUE, state("color"));
        // A colour event resets brightness to the stored 30 / 125 rather than keeping the 50 just
        // posted.
        assertEquals(30 / 125f, state("brightness"));
        post(1234, 99);
        // Type 1234 changes neither value.
        assertEquals(75 / 125f, state("colorAlpha"));
        assertEquals(30 / 125f, state("brightness"));
        post(3278, 25);
        press(R.id.high_lay);
        // The colour is not black, so high moves darkness, and the darkness stored afterwards is
        // 55.
        assertEquals(55, dao.getSeekBarBrightnessVal());
        post(5674, Color.BLACK);
        // Switching to black drops brightness to 0.
        assertEquals(0f, state("brightness"));

        // A sticky restart's null intent, no action or an unknown action change nothing.
        service.get().onStartCommand(null, 0, 0);
        // Each of these calls reaches onStartCommand with nothing to act on.
        service.withIntent(new Intent()).startCommand(0, 0);
        service.withIntent(new Intent("other")).startCommand(0, 0);
        // The values and the on flag are as they were before the three calls.
        assertEquals(50, dao.getSeekBarVal());
        assertEquals(55, dao.getSeekBarBrightnessVal());
        assertTrue(dao.isOnOff());
    }
}
