/*
 * Exposes typed getters and setters for a few app settings in the default shared preferences, each
 * under a fixed key with its own default, through one process-wide instance.
 */
package com.galberia.lightdelight.preferences;

import android.content.Context;

import com.galberia.lightdelight.overlay.NightModeHelper;

public class AppPreferences extends BasePreferences {

    private static AppPreferences instance;

    private AppPreferences(Context context) {

        super(context);
    }

    /**
     * The first call builds the instance from the application context, so no activity is held;
     * later calls return that instance and ignore their argument.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public int getBrightnessStep() {
        return this.getInt("increase_decrease_brightness_by", 10);
    }

    public boolean isAccessibilityRewardGranted() {
        return this.getBoolean("is_accessibility_reward_granted", false);
    }

    /**
     * Defaults to true, so it reads as a first run until setFirstRun(false) has been saved.
     */
    public boolean isFirstRun() {
        return this.getBoolean("is_app_running_first_time", true);
    }

    public boolean isWidgetOn() {
        return this.getBoolean("widget_on_off", false);
    }

    public int getTheme() {
        return this.getInt("theme", 1);
    }

    public void setTheme(int theme) {
        // The value is checked before it is written, so an invalid theme throws and the stored
        // theme stays unchanged.
        if (!NightModeHelper.isValidNightMode(theme))
            throw new IllegalArgumentException("Trying to save Wrong theme " + theme);
        this.putInt("theme", theme);
    }

    public void setBrightnessStep(int brightness) {
        this.putInt("increase_decrease_brightness_by", brightness);
    }

    public void setAccessibilityRewardGranted(boolean isGranted) {
        this.putBoolean("is_accessibility_reward_granted", isGranted);
    }

    public void setFirstRun(boolean isRunningFirstTime) {
        this.putBoolean("is_app_running_first_time", isRunningFirstTime);
    }

    public void setWidgetOn(boolean isEnabled) {
        this.putBoolean("widget_on_off", isEnabled);
    }
}
