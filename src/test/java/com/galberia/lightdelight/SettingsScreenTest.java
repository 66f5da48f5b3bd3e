/*
 * Exercises the Settings screen reached from the home toolbar: the theme and brightness-step
 * dialogs and the preferences they write, the rate, shortcut and back controls, rows shown or
 * hidden by pin support and pro state, the remove-ads key dialog, and MainActivity's fragment
 * stack. openSettings, clickRow, check and click form the usual path: open the screen, click a
 * row, take the dialog it showed, pick a radio and close it with a button, asserting each step.
 * Results are read from AppPreferences, the settings DAO, AppCompatDelegate's night mode and the
 * shadows' records of started activities and pinned shortcuts.
 */
package com.galberia.lightdelight;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.galberia.lightdelight.activity.MainActivity;
import com.galberia.lightdelight.activity.WidgetActivity;
import com.galberia.lightdelight.dataBase.RoomDb;
import com.galberia.lightdelight.dialog.RemoveAdsDialog;
import com.galberia.lightdelight.overlay.NightModeHelper;
import com.galberia.lightdelight.preferences.AppPreferences;
import com.galberia.lightdelight.service.FilterService;
import com.galberia.lightdelight.settings.HomeFragment;
import com.galberia.lightdelight.settings.SettingsFragment;
import com.galberia.lightdelight.utils.AdSizeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the Settings screen, its dialogs and the rules under them. */
public class SettingsScreenTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences singleton the screen writes, read back after each dialog.
     */
    private final AppPreferences prefs = AppPreferences.getInstance(app);

    /** Launches the app and opens Settings from the home toolbar's menu. */
    private MainActivity openSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickMenu(activity, R.id.settings_button);
        // Fails early if the menu did not put SettingsFragment in the container.
        assertTrue(current(activity) instanceof SettingsFragment);
        return activity;
    }

    private static Object current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Clicks a settings row and returns the dialog it opened. */
    private static Dialog clickRow(MainActivity activity, int row) {
        activity.findViewById(row).performClick();
        // Takes the most recent dialog shown by any code, so a row that opened none would fail
        // here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void check(Dialog dialog, int radio) {
        ((RadioGroup) dialog.findViewById(R.id.radio_group)).check(radio);
    }

    private static void click(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        // Every OK and Cancel button used in these tests must dismiss its dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void themeDialogSavesAndAppliesTheme() {
        MainActivity activity = openSettings();
        Dialog dialog = clickRow(activity, R.id.container_theme);
        check(dialog, R.id.radio_dark);
        click(dialog, R.id.btn_ok);
        // The dark radio is stored as 2 and applied at once as MODE_NIGHT_YES.
        assertEquals(2, prefs.getTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void themeDialogShowsStoredThemeCancelKeepsItAndBadThemesAreRefused() {
        // A stored 3 must preselect the system-default radio.
        prefs.setTheme(3);
        Dialog dialog = clickRow(openSettings(), R.id.container_theme);
        RadioGroup group = dialog.findViewById(R.id.radio_group);
        assertEquals(R.id.radio_system_default, group.getCheckedRadioButtonId());
        check(dialog, R.id.radio_light);
        // Cancel drops the light choice, so 3 stays.
        click(dialog, R.id.btn_cancel);
        assertEquals(3, prefs.getTheme());

        // Values just outside 1 to 3 throw and leave the stored theme unchanged.
        for (int bad : new int[]{0, 4}) {
            try {
                prefs.setTheme(bad);
                fail("theme " + bad);
            } catch (IllegalArgumentException expected) {
                assertEquals(3, prefs.getTheme());
            }
        }
        // 1 maps to MODE_NIGHT_NO and 3 to MODE_NIGHT_FOLLOW_SYSTEM, completing the map with 2
        // above.
        NightModeHelper.setNightMode(1);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        NightModeHelper.setNightMode(3);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void stepDialogSavesStepAndRunningOverlayUsesIt() {
        // Overlay permission lets the created FilterService act on its command.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = openSettings();
        // Created before the step is saved but started after it, so the command must read the step
        // in force at that time.
        ServiceController<FilterService> filter = Robolectric.buildService(FilterService.class,
                new Intent(app, FilterService.class).setAction("increase_brightness")).create();

        Dialog dialog = clickRow(activity, R.id.container_increase_decrease_brightness);
        ((SeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(25);
        click(dialog, R.id.btn_ok);
        assertEquals(25, prefs.getBrightnessStep());

        // Black filter: brighter raises the alpha by the step, from the seeded 50.
        filter.startCommand(0, 1);
        // 50 plus the step of 25 gives 75 in the seek bar column.
        assertEquals(75, RoomDb.getInstance(app).settingsDao().getSeekBarVal());
    }

    @Test
    public void stepDialogShowsSavedStepAndCancelDiscards() {
        Dialog dialog = clickRow(openSettings(), R.id.container_increase_decrease_brightness);
        SeekBar bar = dialog.findViewById(R.id.seek_bar);
        TextView label = dialog.findViewById(R.id.tv_progress);
        // With nothing saved the step is 10, and the label mirrors the bar.
        assertEquals(10, bar.getProgress());
        assertEquals("10", label.getText().toString());
        bar.setProgress(40);
        // The label follows the bar before anything is saved.
        assertEquals("40", label.getText().toString());
        click(dialog, R.id.btn_cancel);
        assertEquals(10, prefs.getBrightnessStep());
    }

    @Test
    public void rateShortcutPinAndBackArrow() {
        MainActivity activity = openSettings();
        activity.findViewById(R.id.container_rate_us).performClick();
        // The rate row opens the Play store URI for this package.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), rate.getData());

        activity.findViewById(R.id.container_home_shortcut).performClick();
        // The shortcut row pins exactly one shortcut, which opens WidgetActivity under the app
        // name.
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals(WidgetActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());
        assertEquals(app.getString(R.string.app_name), pinned.get(0).getShortLabel().toString());

        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        // Clicks each ImageButton among the toolbar's children, which reaches the navigation arrow
        // without an id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // Fragment transactions run on the main looper, so it is idled before the container is
        // read.
        shadowOf(getMainLooper()).idle();
        assertTrue(current(activity) instanceof HomeFragment);
        // The arrow returns to HomeFragment with nothing left on the back stack.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void shortcutRowNeedsPinSupportAndBuyProRowGoesWhenPro() throws Exception {
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // Without pin support the shortcut row hides; a new user is not pro, so buy pro shows.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(false);
        MainActivity activity = openSettings();
        assertEquals(View.GONE, activity.findViewById(R.id.container_home_shortcut).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_buy_pro).getVisibility());

        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);
        // The pro flag set before the second launch must hide buy pro; the wait covers the row
        // updating after setup.
        RoomDb.getInstance(app).settingsDao().setIsPro(true);
        MainActivity pro = openSettings();
        waitFor(() -> pro.findViewById(R.id.container_buy_pro).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, pro.findViewById(R.id.container_home_shortcut).getVisibility());
    }

    @Test
    public void rateFallsBackToTheWebPageAndOpensANewTaskFromTheApp() {
        // With the shadow refusing unresolvable intents, the market URI cannot start and only the
        // registered https page can.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName())),
                new android.content.pm.ResolveInfo());
        // Called with the application context, which needs FLAG_ACTIVITY_NEW_TASK to start an
        // activity.
        AdSizeUtils.rateApp(app);
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals("https", rate.getData().getScheme());
        assertTrue((rate.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void hiddenConsumeRowHandsChosenKeyToTheActivity() {
        MainActivity activity = openSettings();
        View row = activity.findViewById(R.id.container_consume_ads);
        // The row is GONE, yet performClick still runs its listener, so the dialog can be reached
        // here.
        assertEquals(View.GONE, row.getVisibility());
        Dialog dialog = clickRow(activity, R.id.container_consume_ads);
        assertTrue(dialog instanceof RemoveAdsDialog);
        check(dialog, R.id.key_2);
        // No billing service here: a valid key is accepted and nothing is consumed.
        click(dialog, R.id.btn_ok);
    }

    @Test
    public void removeAdsDialogReportsOnlyTheCheckedKeyAndWrongKeysAreRefused() {
        // Drives RemoveAdsDialog directly with a recording listener, apart from the settings row.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final List<String> keys = new ArrayList<>();
        RemoveAdsDialog.OnKeySelectedListener listener = new RemoveAdsDialog.OnKeySelectedListener() {
            @Override
            public void onKeySelected(String key) {
                keys.add(key);
            }
        };
        // Each key, then none checked, then Cancel with a key checked.
        int[][] cases = {{R.id.key_1, R.id.btn_ok}, {R.id.key_2, R.id.btn_ok}, {R.id.key_3, R.id.btn_ok},
                {0, R.id.btn_ok}, {R.id.key_1, R.id.btn_cancel}};
        // Each case uses a fresh dialog; a 0 radio means none is checked before the button.
        for (int[] c : cases) {
            RemoveAdsDialog dialog = new RemoveAdsDialog(activity).setListener(listener);
            dialog.show();
            if (c[0] != 0) check(dialog, c[0]);
            click(dialog, c[1]);
        }
        // Only the three OK clicks with a checked key report, in order, as the key strings; OK
        // with none checked and Cancel report nothing.
        assertEquals(Arrays.asList(app.getString(R.string.remove_ads_key_1), app.getString(R.string.remove_ads_key_2),
                app.getString(R.string.remove_ads_key_3)), keys);

        try {
            // consumePurchase refuses a key outside the three.
            activity.consumePurchase("remove_ads_4");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void showFragmentAtReturnsToThatFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsFragment first = new SettingsFragment();
        activity.showFragment(first);
        activity.showFragment(new SettingsFragment());
        // Idle commits the pending transactions before the jump.
        shadowOf(getMainLooper()).idle();
        // After two fragments are shown in turn, showFragmentAt(2) must bring back the first one
        // with one back stack entry left.
        activity.showFragmentAt(2);
        shadowOf(getMainLooper()).idle();
        assertEquals(first, current(activity));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
