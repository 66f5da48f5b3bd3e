/*
 * Drives MainActivity under Robolectric and reads the newest dialogs through the shadows. idle()
 * is run so that queued ad loads and dialog results finish. The service tests call
 * onServiceConnected by reflection, then judge the filter by three things: OverlayTest.overlay(),
 * notification 456, and the on/off flag stored in SettingsDao. AppTest drops the singletons after
 * each test, so state set here does not leak into the next test.
 */
package com.galberia.lightdelight;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.service.quicksettings.Tile;
import android.view.WindowManager;

import com.galberia.lightdelight.activity.MainActivity;
import com.galberia.lightdelight.adsHelper.RewardedAdHelper;
import com.galberia.lightdelight.dataBase.RoomDb;
import com.galberia.lightdelight.dataBase.SettingsDao;
import com.galberia.lightdelight.dialog.ConfirmDialog;
import com.galberia.lightdelight.preferences.AppPreferences;
import com.galberia.lightdelight.service.FilterService;
import com.galberia.lightdelight.service.MyAccessibilityService;
import com.galberia.lightdelight.service.MyTileService;
import com.galberia.lightdelight.settings.HomeFragment;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the accessibility card with its rewarded ad, and MyAccessibilityService's handover. */
public class AccessibilityTest extends AppTest {
    /**
     * JUnit builds a new instance for each test, so these fields point at that test's application,
     * database and notification manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SettingsDao dao = RoomDb.getInstance(app).settingsDao();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /**
     * Runs every task queued on the main looper. Ad loads and posted service work only finish
     * after this runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses the positive button of the newest AlertDialog. It then expects the activity's next
     * started intent to be the accessibility settings action, as
     * PermissionChecker.openAccessibilitySettings builds it.
     */
    private void assertOpensAccessibilitySettings(MainActivity activity) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void cardShowsRewardedAdThenSendsToSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.card_accessibility).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog && confirm.isShowing());
        // No AlertDialog exists yet, so the settings prompt checked later can only come from the
        // second tap.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        confirm.findViewById(R.id.btn_ok).performClick();
        assertFalse(confirm.isShowing());
        // The reward flag is written only once the looper has run the ad's callbacks.
        idle();
        assertTrue(AppPreferences.getInstance(app).isAccessibilityRewardGranted());

        activity.findViewById(R.id.card_accessibility).performClick();
        assertOpensAccessibilitySettings(activity);
    }

    @Test
    public void cardWithoutAdSendsToSettings() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen's helper before its ad has loaded.
        Field helper = HomeFragment.class.getDeclaredField("rewardedAdHelper");
        helper.setAccessible(true);
        // Assumes the home fragment is the first fragment in the manager. The helper put into it
        // has no loaded ad, so the tap goes straight to the settings prompt.
        helper.set(activity.getSupportFragmentManager().getFragments().get(0), new RewardedAdHelper(activity));
        activity.findViewById(R.id.card_accessibility).performClick();
        assertOpensAccessibilitySettings(activity);
        assertFalse(AppPreferences.getInstance(app).isAccessibilityRewardGranted());
    }

    @Test
    public void rewardedAdBranches() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StringBuilder events = new StringBuilder();
        // Appends each callback in call order, so one string can check the three show paths: no
        // ad, Cancel, and OK.
        RewardedAdCallback callback = new RewardedAdCallback() {
            public void onRewardedAdOpened() { events.append("opened "); }
            public void onRewardedAdClosed() { events.append("closed "); }
            public void onUserEarnedReward(RewardItem reward) { events.append("reward "); }
            public void onRewardedAdFailedToShow(int errorCode) { events.append(errorCode).append(' '); }
        };
        RewardedAdHelper helper = new RewardedAdHelper(activity);
        Dialog before = ShadowDialog.getLatestDialog();
        // No ad yet: 67, no dialog, and a load that a later attempt finds.
        helper.show(activity, callback);
        assertEquals(before, ShadowDialog.getLatestDialog());
        idle();
        assertTrue(helper.isAdReady());
        // The ad is loaded now, so show asks first with a confirm dialog.
        helper.show(activity, callback);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog without calling any callback and keeps the ad, as the next
        // check and the event string show.
        confirm.findViewById(R.id.btn_cancel).performClick();
        assertFalse(confirm.isShowing());
        idle();
        assertTrue(helper.isAdReady());
        helper.show(activity, callback);
        // OK uses up the ad at once, so isAdReady is false before the looper runs.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(helper.isAdReady());
        idle();
        // Shows the order of events: 67 from the first show, then opened, reward and closed from
        // the third show. Cancel added nothing.
        assertEquals("67 opened reward closed ", events.toString());
        assertTrue("loads the next ad", helper.isAdReady());
    }

    /**
     * Creates the service and calls its protected onServiceConnected by reflection, as the system
     * does on binding. The idle lets the work it posts finish before the test checks anything.
     */
    private MyAccessibilityService connect() throws Exception {
        MyAccessibilityService service = Robolectric.buildService(MyAccessibilityService.class).create().get();
        Method connected = MyAccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service);
        idle();
        return service;
    }

    @Test
    public void serviceTakesOverlayFollowsBroadcastsAndHandsItBack() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // The value uses the short class form. ComponentName.unflattenFromString expands the
        // leading dot with the package, so isAccessibilityEnabled matches it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.galberia.lightdelight/.service.MyAccessibilityService");
        assertTrue(PermissionChecker.isAccessibilityEnabled(app));
        dao.setOnOff(true);
        ServiceController<FilterService> filterService = Robolectric.buildService(FilterService.class).create();

        MyAccessibilityService service = connect();
        // Connecting makes FilterService stop itself. destroy then runs its teardown as Android
        // would.
        assertTrue(shadowOf(filterService.get()).isStoppedBySelf());
        filterService.destroy();
        // The accessibility overlay window type shows that the service, not FilterService, now
        // holds the overlay.
        assertEquals(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                ((WindowManager.LayoutParams) OverlayTest.overlay().getLayoutParams()).type);
        assertNotNull(shadowOf(notifications).getNotification(456));

        // FilterService's end left the filter shown: the tile says on, and one tap turns it off.
        MyTileService tile = Robolectric.buildService(MyTileService.class).create().get();
        tile.onStartListening();
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
        tile.onClick();
        idle();
        assertNull(OverlayTest.overlay());
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
        assertNull(shadowOf(notifications).getNotification(456));
        assertFalse(dao.isOnOff());
        dao.setOnOff(true);
        // With the flag on again, start(app) shows the overlay through the connected service,
        // along with its notification.
        MyAccessibilityService.start(app);
        idle();
        assertNotNull(OverlayTest.overlay());
        assertNotNull(shadowOf(notifications).getNotification(456));

        // The notification's close button needs its second press too.
        Intent close = new Intent(app, MyAccessibilityService.class).setAction("close_filter");
        service.onStartCommand(close, 0, 0);
        assertNotNull(OverlayTest.overlay());
        // The second press removes the overlay and stores the filter as off.
        service.onStartCommand(close, 0, 0);
        assertNull(OverlayTest.overlay());
        assertFalse(dao.isOnOff());
        dao.setOnOff(true);
        MyAccessibilityService.start(app);
        idle();
        service.onStartCommand(close, 0, 0);
        assertNotNull("closing again needs two presses", OverlayTest.overlay());

        // The permission taken away: home turns the filter off wherever it runs.
        ShadowSettings.setCanDrawOverlays(false);
        // A new MainActivity finds the permission missing and turns the filter off, even though
        // the accessibility service is the one showing it.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertNull(OverlayTest.overlay());
        assertFalse(dao.isOnOff());
        ShadowSettings.setCanDrawOverlays(true);
        dao.setOnOff(true);
        MyAccessibilityService.start(app);
        idle();

        // Earlier starts are cleared, so the next check sees only the start caused by unbinding.
        shadowOf(app).clearStartedServices();
        service.onUnbind(new Intent());
        assertNull(OverlayTest.overlay());
        assertNull(shadowOf(notifications).getNotification(456));
        // Unbinding hands the filter back by starting FilterService, and removes the overlay and
        // its notification first.
        assertEquals(FilterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        service.onDestroy();
        assertNull("hands over only once", shadowOf(app).getNextStartedService());
        // Once unbound, the service no longer shows the overlay on start.
        MyAccessibilityService.start(app);
        idle();
        assertNull(OverlayTest.overlay());
    }

    @Test
    public void startsOnlyWhenOnWithPermissionAndHandsBackOnlyThen() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        MyAccessibilityService service = connect();
        assertNull("filter off", OverlayTest.overlay());
        assertNull(shadowOf(notifications).getNotification(456));
        service.onUnbind(new Intent());
        assertNull(shadowOf(app).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(false);
        // On is stored, but without the permission the service still adds no overlay.
        dao.setOnOff(true);
        service = connect();
        assertNull("no permission", OverlayTest.overlay());
        assertNull(shadowOf(notifications).getNotification(456));
        service.onUnbind(new Intent());
        assertNull(shadowOf(app).getNextStartedService());

        // Buttons before connecting are dropped.
        Robolectric.buildService(MyAccessibilityService.class).create().get()
                .onStartCommand(new Intent("close_filter"), 0, 0);
        // The on flag stored for the no-permission case is still there.
        assertTrue(dao.isOnOff());
    }
}
