package com.galberia.lightdelight.overlay;

import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

public class NightModeHelper 
{
    /**
     * Set night mode based on the specified mode
     * @param nightMode The requested night mode
     */
    public static void setNightMode(int nightMode) 
    {
        if (nightMode == 1) 
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } 
        else if (nightMode == 2) 
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } 
        else 
        {
            // Default night mode based on SDK version
            int defaultNightMode;
            // API 29+ follows the system setting; older versions go dark with battery saver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 
            {
                defaultNightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
            } 
            else 
            {
                defaultNightMode = AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
            }
            
            AppCompatDelegate.setDefaultNightMode(defaultNightMode);
        }
    }
    
    /**
     * Determine if nightMode is a valid value
     * @param nightMode The night mode to check
     * @return True if valid, false otherwise
     */
    public static boolean isValidNightMode(int nightMode) 
    {
        return nightMode == 1 
            || nightMode == 2 
            || nightMode == 3;
    }
}
