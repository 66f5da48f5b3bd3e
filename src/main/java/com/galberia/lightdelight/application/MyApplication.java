/*
 * Sets up the process at startup: it initializes the mobile ads SDK, applies the stored theme as
 * the night mode, and opens the settings database. On first run it inserts the single settings row
 * with key 0, which every SettingsDao query and update targets. On Android O and later it then
 * creates the notification channels. The database opens before the seed insert because the insert
 * goes through its DAO.
 */
package com.galberia.lightdelight.application;

import android.graphics.Color;
import android.os.Build;

import androidx.multidex.MultiDexApplication;

import com.galberia.lightdelight.dataBase.AppSettings;
import com.galberia.lightdelight.dataBase.RoomDb;
import com.galberia.lightdelight.overlay.NightModeHelper;
import com.galberia.lightdelight.preferences.AppPreferences;
import com.galberia.lightdelight.utils.NotificationChannelHelper;
import com.google.android.gms.ads.MobileAds;

public class MyApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);
        AppPreferences appPrefs = AppPreferences.getInstance(getApplicationContext());
        NightModeHelper.setNightMode(AppPreferences.getInstance(this).getTheme());
        RoomDb db = RoomDb.getInstance(getApplicationContext());
        // Seed the single settings row on first launch.
        if (appPrefs.isFirstRun()) {
            AppSettings appSettings = new AppSettings();
            // Key 0 matches the WHERE KEY_ID=0 in every SettingsDao statement. Without this row,
            // the per-column updates change nothing and the scalar getters return 0 or false.
            appSettings.setKey(0);
            appSettings.setColorInteger(Color.BLACK);
            appSettings.setName("");
            appSettings.setOnOff(false);
            appSettings.setBrightness(0.5f);
            appSettings.setSeekBarBrightnessVal(30);
            appSettings.setSeekBarVal(50);
            appSettings.setDefaultSelectedColorPos(0);
            appSettings.setPro(false);
            // This runs on the main thread, which allowMainThreadQueries in RoomDb permits. If the
            // insert throws, setFirstRun(false) is never reached, so the seed is tried again on
            // the next launch.
            db.settingsDao().insert(appSettings);
            appPrefs.setFirstRun(false);
        }
        // Any exception from channel creation is printed and swallowed, so startup still
        // completes.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannelHelper.createNotificationChannels(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
