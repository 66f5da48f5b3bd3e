/*
 * Drives the quick-settings tile and WidgetActivity through the same switch: each tap flips the
 * filter, and the settings row's on/off flag, the tile state and FilterService follow. Without
 * overlay permission both only show a toast and change nothing. With the accessibility service
 * enabled, they send its start broadcast instead of starting FilterService. enableAccessibility
 * sets the system setting and collects those broadcasts so they can be counted.
 */
package com.galberia.lightdelight;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.service.quicksettings.Tile;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galberia.lightdelight.activity.WidgetActivity;
import com.galberia.lightdelight.dataBase.RoomDb;
import com.galberia.lightdelight.dataBase.SettingsDao;
import com.galberia.lightdelight.service.FilterService;
import com.galberia.lightdelight.service.MyAccessibilityService;
import com.galberia.lightdelight.service.MyTileService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 and 9: the quick-settings tile and the home shortcut's WidgetActivity. */
public class TileAndWidgetTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same DAO the tile and widget write, read to see the switch.
     */
    private final SettingsDao dao = RoomDb.getInstance(app).settingsDao();

    /** Turns the accessibility service on in the system and records its start broadcasts. */
    private List<Intent> enableAccessibility() {
        // The flattened component string is what marks this service as enabled in the secure
        // setting.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, MyAccessibilityService.class).flattenToString());
        final List<Intent> starts = new ArrayList<>();
        // LocalBroadcastManager delivers on the main looper, so callers idle it before counting
        // starts.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                starts.add(intent);
            }
        }, new IntentFilter("MyAccessibilityService_ACTION_START"));
        return starts;
    }

    @Test
    public void tileSwitchesFilterAndShowsState() {
        ShadowSettings.setCanDrawOverlays(true);
        MyTileService tile = Robolectric.buildService(MyTileService.class).create().get();

        // The first tap switches on: tile active, row on.
        tile.onClick();
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
        assertTrue(dao.isOnOff());
        ServiceController<FilterService> filter = runStartedFilter();
        assertTrue(AppState.overlayShown);

        // The second tap switches off; idling lets the stop reach the running service, which stops
        // itself.
        tile.onClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
        assertFalse(dao.isOnOff());
        assertTrue(shadowOf(filter.get()).isStoppedBySelf());
    }

    @Test
    public void tileNeedsPermissionPrefersAccessibilityAndResyncs() {
        MyTileService tile = Robolectric.buildService(MyTileService.class).create().get();
        int before = tile.getQsTile().getState();
        // Without overlay permission the tap only shows the permission toast, leaving the tile
        // state, the row and the services untouched.
        tile.onClick();
        assertEquals(app.getString(R.string.drawoverOtherSummery), ShadowToast.getTextOfLatestToast());
        assertEquals(before, tile.getQsTile().getState());
        assertFalse(dao.isOnOff());
        assertNull(shadowOf(app).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        List<Intent> starts = enableAccessibility();
        // With accessibility enabled, the tap sends one start broadcast and starts no
        // FilterService, yet the tile and row show on.
        tile.onClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, starts.size());
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
        assertTrue(dao.isOnOff());

        // No overlay came up, so opening the panel shows the tile off again.
        tile.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
    }

    @Test
    public void widgetSwitchesFilterAndCloses() {
        ShadowSettings.setCanDrawOverlays(true);
        // The widget acts during setup and finishes at once, so one launch is one toggle.
        Activity widget = Robolectric.buildActivity(WidgetActivity.class).setup().get();
        assertTrue(widget.isFinishing());
        assertTrue(dao.isOnOff());
        ServiceController<FilterService> filter = runStartedFilter();
        assertTrue(AppState.overlayShown);

        // A second launch switches off and stops the running service.
        widget = Robolectric.buildActivity(WidgetActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(widget.isFinishing());
        assertFalse(dao.isOnOff());
        assertTrue(shadowOf(filter.get()).isStoppedBySelf());
    }

    @Test
    public void widgetWithoutPermissionOnlySaysSoAndPrefersAccessibility() {
        // Without permission the widget still finishes, shows the toast and changes nothing.
        Activity widget = Robolectric.buildActivity(WidgetActivity.class).setup().get();
        assertTrue(widget.isFinishing());
        assertEquals(app.getString(R.string.drawoverOtherSummery), ShadowToast.getTextOfLatestToast());
        assertFalse(dao.isOnOff());
        assertNull(shadowOf(app).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        List<Intent> starts = enableAccessibility();
        // With permission and accessibility enabled, the launch goes through the broadcast, not
        // FilterService.
        widget = Robolectric.buildActivity(WidgetActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(widget.isFinishing());
        assertEquals(1, starts.size());
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(dao.isOnOff());
    }
}
