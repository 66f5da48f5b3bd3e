/*
 * Turns the screen filter on or off from a launcher entry point and finishes immediately. Stopping
 * clears the stored on/off flag and stops both services. Starting needs overlay permission and
 * prefers the accessibility service over FilterService.
 */
package com.galberia.lightdelight.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.galberia.lightdelight.AppState;
import com.galberia.lightdelight.PermissionChecker;
import com.galberia.lightdelight.R;
import com.galberia.lightdelight.dataBase.RoomDb;
import com.galberia.lightdelight.service.FilterService;
import com.galberia.lightdelight.service.MyAccessibilityService;

/**
 * A toggle with no UI: it flips the filter based on AppState.overlayShown and finishes inside
 * onCreate.
 */
public class WidgetActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("WidgetActivity", "created");
        RoomDb db = RoomDb.getInstance(this);
        // The current state comes from AppState.overlayShown, not from the database flag.
        if (AppState.overlayShown) {
            Log.d("WidgetActivity", "stopping");
            db.settingsDao().setOnOff(false);
            MyAccessibilityService.stop(this);
            FilterService.stop(this);
        } else {
            Log.d("WidgetActivity", "starting: 1");
            // Without overlay permission, the stored flag stays unchanged and only a toast is
            // shown.
            if (PermissionChecker.canDrawOverlays(getApplicationContext())) {
                Log.d("WidgetActivity", "starting: 2");
                db.settingsDao().setOnOff(true);
                // Only one service is started: the accessibility service if it is enabled,
                // otherwise FilterService.
                if (PermissionChecker.isAccessibilityEnabled(getApplicationContext())) {
                    MyAccessibilityService.start(getApplicationContext());
                    Log.d("WidgetActivity", "starting: 3");
                } else {
                    FilterService.start(getApplicationContext());
                    Log.d("WidgetActivity", "starting: 4");
                }
            } else {
                Toast.makeText(this, getString(R.string.drawoverOtherSummery), Toast.LENGTH_SHORT).show();
                Log.d("WidgetActivity", "starting: 5");
            }
        }
        // Reached on every path, so the activity never stays on screen.
        finish();
    }
}
