/*
 * Declares access to the one settings row keyed 0: insert it whole, read it whole either directly
 * or as LiveData, and get or set single columns of it.
 */
package com.galberia.lightdelight.dataBase;

import androidx.lifecycle.LiveData;

public interface SettingsDao {
    void insert(AppSettings appSettings);

    AppSettings getSettings();

    LiveData<AppSettings> getSettingsLive();

    void setDefaultSelectedColorPos(int val);

    int getDefaultSelectedColorPos();

    void setSeekBarVal(int val);

    int getSeekBarVal();

    void setIsPro(boolean val);

    boolean isPro();

    void setOnOff(boolean val);

    boolean isOnOff();

    void setColorInteger(int val);

    int getColorInteger();

    void setSeekBarBrightnessVal(int val);

    int getSeekBarBrightnessVal();
}
