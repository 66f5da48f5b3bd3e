/*
 * Logs a Firebase Analytics "filter_enabled" event for the given context, with a boolean "value"
 * parameter always set to true.
 */
package com.galberia.lightdelight.overlay;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper 
{
    public static void logFilterEnabled(Context context) 
    {
        Bundle bundle = new Bundle();
        bundle.putBoolean("value", true);
        FirebaseAnalytics.getInstance(context).logEvent("filter_enabled", bundle);
    }
}
