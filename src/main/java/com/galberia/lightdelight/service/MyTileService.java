/*
 * Drives a quick settings tile that turns the screen filter on and off. The tile's shown state
 * follows the shared AppState.overlayShown flag whenever the tile is added or starts listening. A
 * tap saves the new on flag in the database. It then either stops both overlay hosts or starts the
 * one that fits: the accessibility service when it is enabled, otherwise FilterService.
 */
package com.galberia.lightdelight.service;

import android.annotation.TargetApi;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.util.Log;
import android.widget.Toast;

import com.galberia.lightdelight.AppState;
import com.galberia.lightdelight.PermissionChecker;
import com.galberia.lightdelight.R;
import com.galberia.lightdelight.dataBase.RoomDb;

@TargetApi(24)
public class MyTileService extends TileService {

    @Override
    public void onClick() {
        super.onClick();
        Log.d("MyTileService", "onClick");
        RoomDb db = RoomDb.getInstance(getApplicationContext());
        if (AppState.overlayShown) {
            setTileState(Tile.STATE_INACTIVE);
            db.settingsDao().setOnOff(false);
            // Both hosts are told to stop because either may be showing the overlay; a broadcast
            // to a host that is not running has no effect.
            MyAccessibilityService.stop(getApplicationContext());
            FilterService.stop(getApplicationContext());
        } else {
            Log.d("MyTileService", "starting: 1");
            if (PermissionChecker.canDrawOverlays(getApplicationContext())) {
                Log.d("MyTileService", "starting: 2");
                // The tile turns active before any host starts, so it shows as on before the
                // overlay appears.
                setTileState(Tile.STATE_ACTIVE);
                db.settingsDao().setOnOff(true);
                if (PermissionChecker.isAccessibilityServiceEnabled(getApplicationContext())) {
                    // The connected accessibility service shows the overlay itself, after reading
                    // the on flag just saved.
                    MyAccessibilityService.start(getApplicationContext());
                    Log.d("MyTileService", "starting: 3");
                } else {
                    FilterService.start(getApplicationContext());
                    Log.d("MyTileService", "starting: 4");
                }
            } else {
                // Without overlay permission, nothing is saved and the tile state stays as it was.
                Toast.makeText(this, getString(R.string.drawoverOtherSummery), Toast.LENGTH_SHORT).show();
                Log.d("MyTileService", "starting: 5");
            }
        }
    }

    private void refreshTile() {
        setTileState(AppState.overlayShown ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
    }

    private void setTileState(int state) {
        Tile tile = getQsTile();
        // getQsTile may return null, and in that case the update is skipped.
        if (tile == null) {
            return;
        }

        tile.setState(state);
        tile.updateTile();
    }

    @Override
    public void onTileAdded() {
        super.onTileAdded();
        Log.d("MyTileService", "onTileAdded");
        refreshTile();
    }

    @Override
    public void onTileRemoved() {
        super.onTileRemoved();
        Log.d("MyTileService", "onTileRemoved");
    }

    @Override
    public void onStartListening() {
        super.onStartListening();
        Log.d("MyTileService", "onStartListening");
        refreshTile();
    }

    @Override
    public void onStopListening() {
        super.onStopListening();
        Log.d("MyTileService", "onStopListening");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("MyTileService", "onDestroy");

    }
}
