/*
 * Exercises MainActivity's home screen against the real Room settings and the shadowed system. It
 * covers seeding and the theme on start, the on/off switch starting or stopping FilterService or
 * signalling the accessibility service, the permission dialog and its result, the two seek bars,
 * and the colour swatches with reset and the hex picker. Each test launches through launch(),
 * which waits for Room's background answer to reach the views. It then acts with tap(), drag() and
 * tapSwatch() and checks the DAO and what overlayPaints() records. cleanUp() tears down any
 * service and activity a test left, so they do not carry into later tests.
 */
package com.galberia.lightdelight;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galberia.lightdelight.activity.MainActivity;
import com.galberia.lightdelight.application.MyApplication;
import com.galberia.lightdelight.dataBase.RoomDb;
import com.galberia.lightdelight.dataBase.SettingsDao;
import com.galberia.lightdelight.preferences.AppPreferences;
import com.galberia.lightdelight.service.FilterService;
import com.galberia.lightdelight.service.MyAccessibilityService;
import com.galberia.lightdelight.settings.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 4: the start, the filter switch, the intensity and darkness bars, the colour list. */
public class HomeScreenTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same DAO the app uses, so values written here before launch are what the app
     * reads, and what the app saves can be checked here.
     */
    private final SettingsDao dao = RoomDb.getInstance(app).settingsDao();
    private ActivityController<MainActivity> controller;
    /**
     * Kept in a field so cleanUp() can destroy a service a test leaves running. Tests that destroy
     * it themselves set it back to null.
     */
    private ServiceController<FilterService> service;
    private final List<String> broadcasts = new ArrayList<>();
    /**
     * Records the action of each local broadcast it is registered for, in arrival order; only the
     * accessibility test registers it.
     */
    private final BroadcastReceiver recorder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcasts.add(intent.getAction());
        }
    };

    @After
    public void cleanUp() {
        // Runs after every test, including those that never register the receiver.
        LocalBroadcastManager.getInstance(app).unregisterReceiver(recorder);
        if (service != null) service.destroy();
        // AppCompat keeps live activities and would recreate them when a later test changes the theme.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Starts the app and waits until home shows what is stored: Room answers from its own thread. */
    private void launch() throws InterruptedException {
        // setup() runs the activity up to resumed. The stored values arrive later from Room's
        // thread, hence the wait.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Both the percent label and the switch must match the store, so a half-applied load is
        // not taken for a finished one.
        waitFor(() -> ((TextView) view(R.id.tv_progress_intensity)).getText().toString().equals(dao.getSeekBarVal() + "%")
                && ((SwitchCompat) view(R.id.aswitch)).isChecked() == dao.isOnOff());
    }

    private <T extends View> T view(int id) {
        // The result is cast to whatever view type the caller assigns it to; a wrong type fails
        // with ClassCastException at the call site.
        return controller.get().findViewById(id);
    }

    private void tap(int id) {
        view(id).performClick();
        // Idling runs what the click posted to the main thread before the test checks the outcome.
        shadowOf(getMainLooper()).idle();
    }

    private void waitForSwitch(boolean on) throws InterruptedException {
        waitFor(() -> ((SwitchCompat) view(R.id.aswitch)).isChecked() == on);
    }

    /** What the shown overlay paints: its tint, then its dimming layer; null when none is shown. */
    static int[] overlayPaints() {
        // overlay() is looked up on each call, so this returns null as soon as the window is
        // removed.
        if (OverlayTest.overlay() == null) return null;
        final List<Integer> colours = new ArrayList<>();
        // This Canvas has no bitmap and overrides only drawRect, recording each rectangle's paint
        // colour in call order. Other draw calls are not recorded.
        OverlayTest.overlay().draw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                colours.add(paint.getColor());
            }
        });
        // Assumes at least two drawRect calls. Fewer would throw IndexOutOfBoundsException.
        return new int[]{colours.get(0), colours.get(1)};
    }

    /** The colour list, once loaded. */
    private RecyclerView colours() throws InterruptedException {
        RecyclerView list = view(R.id.recyclerView);
        // The adapter is set once the colours arrive, so callers wait for it before laying out.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Lays the list out wide enough for every swatch; returns the positions whose tick shows. */
    private static List<Integer> marked(RecyclerView list) {
        // The list is measured and laid out directly at an exact size, with no window or frame
        // pass, so its children exist as soon as this returns.
        list.measure(makeMeasureSpec(3000, EXACTLY), makeMeasureSpec(200, EXACTLY));
        list.layout(0, 0, 3000, 200);
        List<Integer> marked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Children are mapped back to adapter positions, since a child's index and its
            // position need not agree.
            if (item.findViewById(R.id.tick).getVisibility() == View.VISIBLE)
                marked.add(list.getChildAdapterPosition(item));
        }
        return marked;
    }

    private static void tapSwatch(RecyclerView list, int position) {
        // Works only after a layout, such as the one marked() does, because
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.color).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void drag(SeekBar bar, int progress) {
        // Starting a touch first tells the listener a drag is under way. The programmatic
        // setProgress that follows then reaches onProgressChanged with fromUser false.
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        bar.setProgress(progress);
    }

    private static void endDrag(SeekBar bar) {
        // The tests expect this call, not the progress change, to save the value to the store.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void startSeedsOnceAppliesThemeAndShowsStoredValues() throws Exception {
        // Seeded on first start: intensity 50, darkness 30, black at position 0, filter off, not
        // pro, light theme.
        assertEquals(50, dao.getSeekBarVal());
        assertEquals(30, dao.getSeekBarBrightnessVal());
        assertEquals(Color.BLACK, dao.getColorInteger());
        assertEquals(0, dao.getDefaultSelectedColorPos());
        assertFalse(dao.isOnOff());
        assertFalse(dao.isPro());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        // The next start of the process: no second seed over the stored values, the saved theme.
        dao.setSeekBarVal(70);
        dao.setSeekBarBrightnessVal(20);
        dao.setDefaultSelectedColorPos(3);
        // Calling onCreate on the next line acts as the next process start. It must reapply the
        // stored theme and leave the values written above alone.
        AppPreferences.getInstance(app).setTheme(3);
        ((MyApplication) app).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        // The value is still 70, so the seed ran only once.
        assertEquals(70, dao.getSeekBarVal());

        launch();
        // The intensity bar is filled from Room asynchronously, so it is awaited before the other
        // views are read.
        waitFor(() -> ((SeekBar) view(R.id.seek_bar_intensity)).getProgress() == 70);
        assertEquals(20, ((SeekBar) view(R.id.seek_bar_darkness)).getProgress());
        assertEquals("70%", ((TextView) view(R.id.tv_progress_intensity)).getText().toString());
        assertEquals("20%", ((TextView) view(R.id.tv_progress_darkness)).getText().toString());
        assertFalse(((SwitchCompat) view(R.id.aswitch)).isChecked());
        // The stored position 3 is the only ticked swatch.
        assertEquals(Arrays.asList(3), marked(colours()));

        // Recreated, the activity finds its home screen instead of adding a second one.
        controller.recreate();
        // After recreate(), counting HomeFragment instances in the manager shows whether a second
        // one was added over the restored one.
        int homes = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments())
            if (fragment instanceof HomeFragment) homes++;
        assertEquals(1, homes);
        // The recreated activity loads the values from the store again.
        waitFor(() -> ((SeekBar) view(R.id.seek_bar_intensity)).getProgress() == 70);
    }

    @Test
    public void filterOnShowsOverlayAndNotificationOffStopsAndRemovesIt() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        launch();
        // The whole row is tapped rather than the switch itself.
        tap(R.id.on_off_layout);
        assertTrue(dao.isOnOff());
        waitForSwitch(true);
        // runStartedFilter() returns the controller of the service the tap started.
        service = runStartedFilter();
        assertTrue(AppState.overlayShown);
        // Seeded black at intensity 50: a black tint at 50 / 125, no dimming.
        assertEquals(Color.argb((int) (50 / 125f * 255), 0, 0, 0), overlayPaints()[0]);
        // The tint above has alpha (int) (0.4 * 255) = 102. Black ignores darkness, so the dimming
        // layer's alpha is 0.
        assertEquals(0, Color.alpha(overlayPaints()[1]));
        assertEquals(315, shadowOf(service.get()).getLastForegroundNotificationId());

        tap(R.id.on_off_layout);
        assertFalse(dao.isOnOff());
        waitForSwitch(false);
        // Turning off makes the service stop itself. Robolectric does not destroy it on its own,
        // so destroy is run by hand.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // Cleared so cleanUp() does not destroy the service a second time.
        service = null;
        assertNull(overlayPaints());
        assertFalse(AppState.overlayShown);
    }

    @Test
    public void accessibilityEnabledRunsTheFilterThereAndOffStopsBoth() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // The component name, flattened as the system lists it, as package/class.
        String ours = new ComponentName(app, MyAccessibilityService.class).flattenToString();
        // The system's list: flattened names, ':'-separated; only an exact match counts.
        for (String list : new String[]{null, "a.b/.Other", ours + "X", "x" + ours, ours.replace('/', ':')}) {
            // The cases are no setting, another service, ours with a suffix, ours with a prefix,
            // and ours with ':' in place of '/', which splits into two non-matching parts. Each
            // list is passed as the assertion message.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, list);
            assertFalse(list, PermissionChecker.isAccessibilityEnabled(app));
        }
        // An exact entry that follows another one in the list is found.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "a.b/.Other:com.galberia.lightdelight/.service.MyAccessibilityService");
        assertTrue(PermissionChecker.isAccessibilityEnabled(app));

        IntentFilter filter = new IntentFilter("MyAccessibilityService_ACTION_START");
        filter.addAction("MyAccessibilityService_ACTION_STOP");
        filter.addAction("FilterService_ACTION_STOP");
        // Registered before launch, so no broadcast the app sends is missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(recorder, filter);
        launch();
        // The accessibility card's checkbox reflects the enabled setting.
        assertTrue(((CheckBox) view(R.id.cb_card_accessibility)).isChecked());
        tap(R.id.on_off_layout);
        assertTrue(dao.isOnOff());
        // With the accessibility service enabled, turning on sends one start broadcast and starts
        // no FilterService.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(Arrays.asList("MyAccessibilityService_ACTION_START"), broadcasts);

        waitForSwitch(true);
        // Cleared so that only the broadcasts from turning off are checked. containsAll checks
        // both are present, in any order.
        broadcasts.clear();
        tap(R.id.on_off_layout);
        assertFalse(dao.isOnOff());
        assertTrue(broadcasts.containsAll(Arrays.asList("FilterService_ACTION_STOP", "MyAccessibilityService_ACTION_STOP")));
    }

    @Test
    public void withoutPermissionTheDialogAsksTheSystemAndOnlyAGrantStarts() throws Exception {
        // The filter was left on, but the permission has since been taken away.
        dao.setOnOff(true);
        // A stored on state without the permission is turned off at launch.
        launch();
        assertFalse(dao.isOnOff());

        tap(R.id.on_off_layout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.drawoverOtherSummery), shadowOf(dialog).getMessage().toString());
        // The negative button dismisses without asking the system, so no activity or service
        // starts and the filter stays off.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        ShadowActivity activity = shadowOf(controller.get());
        assertNull(activity.getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(dao.isOnOff());

        // First a denial, then a grant, each reached through the positive button.
        for (boolean granted : new boolean[]{false, true}) {
            tap(R.id.on_off_layout);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            ShadowActivity.IntentForResult asked = activity.getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
            assertEquals("package:" + app.getPackageName(), asked.intent.getDataString());
            // Only the low 16 bits are compared, so any bits the framework sets above them to
            // route the result do not matter.
            assertEquals(5376, asked.requestCode & 0xffff);
            ShadowSettings.setCanDrawOverlays(granted);
            // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. The permission state is set
            // before the result arrives, as after a real visit to settings.
            activity.receiveResult(asked.intent, granted ? -1 : 0, null);
            // Only the grant turns the filter on.
            assertEquals(granted, dao.isOnOff());
        }
        service = runStartedFilter();
        assertTrue(AppState.overlayShown);
    }

    @Test
    public void barsChangeTheOverlayAtOnceAndAreSavedWhenADragEnds() throws Exception {
        // A non-black colour, so the darkness bar has a visible effect.
        dao.setColorInteger(Color.RED);
        ShadowSettings.setCanDrawOverlays(true);
        launch();
        tap(R.id.on_off_layout);
        waitForSwitch(true);
        service = runStartedFilter();

        SeekBar intensity = view(R.id.seek_bar_intensity);
        drag(intensity, 80);
        // The tint updates during the drag: alpha (int) (80 / 125f * 255) = 163 over red.
        assertEquals(Color.argb((int) (80 / 125f * 255), 255, 0, 0), overlayPaints()[0]);
        assertEquals("80%", ((TextView) view(R.id.tv_progress_intensity)).getText().toString());
        // Nothing is saved mid-drag.
        assertEquals(50, dao.getSeekBarVal());
        endDrag(intensity);
        assertEquals(80, dao.getSeekBarVal());

        SeekBar darkness = view(R.id.seek_bar_darkness);
        drag(darkness, 60);
        // During the drag, the dimming alpha is (int) (60 / 125f * 255) = 122.
        assertEquals((int) (60 / 125f * 255), Color.alpha(overlayPaints()[1]));
        assertEquals(30, dao.getSeekBarBrightnessVal());
        endDrag(darkness);
        assertEquals(60, dao.getSeekBarBrightnessVal());
        // Saving darkness leaves the intensity saved earlier untouched.
        assertEquals(80, dao.getSeekBarVal());
    }

    @Test
    public void aSwatchTapMarksSavesAndRecoloursResetReturnsToBlackAt50() throws Exception {
        // A stored intensity of 80 lets the reset's return to 50 show.
        dao.setSeekBarVal(80);
        ShadowSettings.setCanDrawOverlays(true);
        launch();
        tap(R.id.on_off_layout);
        waitForSwitch(true);
        service = runStartedFilter();
        RecyclerView list = colours();
        assertEquals(Arrays.asList(0), marked(list));

        tapSwatch(list, 2);
        assertEquals(Arrays.asList(2), marked(list));
        // The colour the app stores for swatch 2.
        int olive = Color.rgb(77, 77, 0);
        assertEquals(2, dao.getDefaultSelectedColorPos());
        assertEquals(olive, dao.getColorInteger());
        // The new colour keeps the current intensity (alpha 163). Not being black, it brings in
        // dimming at (int) (30 / 125f * 255) = 61.
        assertEquals(Color.argb((int) (80 / 125f * 255), 77, 77, 0), overlayPaints()[0]);
        assertEquals((int) (30 / 125f * 255), Color.alpha(overlayPaints()[1]));
        tapSwatch(list, 5);
        assertEquals(Arrays.asList(5), marked(list));
        assertEquals(5, dao.getDefaultSelectedColorPos());

        // Reset restores the seeded colour, position and intensity, and updates the running
        // overlay at once.
        tap(R.id.reset_button);
        assertEquals(Arrays.asList(0), marked(list));
        assertEquals(0, dao.getDefaultSelectedColorPos());
        assertEquals(Color.BLACK, dao.getColorInteger());
        assertEquals(50, dao.getSeekBarVal());
        assertEquals(Color.argb((int) (50 / 125f * 255), 0, 0, 0), overlayPaints()[0]);
        assertEquals(0, Color.alpha(overlayPaints()[1]));
        // The bar catches up later, through Room.
        waitFor(() -> ((SeekBar) view(R.id.seek_bar_intensity)).getProgress() == 50);

        // A colour saved from the dialog leaves black ticked; a tap on black brings it back.
        tap(R.id.pick_color_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_hex)).setText("3366cc");
        // Six hex digits with no alpha are stored as the opaque 0xFF3366CC.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(0xFF3366CC, dao.getColorInteger());
        // The picked colour has no swatch, so the tick stays on black.
        assertEquals(Arrays.asList(0), marked(list));
        // Tapping the swatch that is already ticked still applies its colour.
        tapSwatch(list, 0);
        assertEquals(Color.BLACK, dao.getColorInteger());
        assertEquals(Color.argb((int) (50 / 125f * 255), 0, 0, 0), overlayPaints()[0]);
    }
}
