/*
 * Wraps the app's default SharedPreferences in package-private typed reads and writes, which
 * subclasses use to build named settings.
 */
package com.galberia.lightdelight.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public abstract class BasePreferences {

    private SharedPreferences preferences;

    BasePreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    final boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    final int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    final void putBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read that follows sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    final void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

}
