package com.galberia.lightdelight;

import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

public class AppState {
    /**
     * Set by BaseOverlay when an overlay is added, cleared when the one added last is removed.
     */
    public static boolean overlayShown = false;

    /**
     * The overlay window type a service with the overlay permission may add on this Android
     * version.
     */
    public static int getOverlayWindowType(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        return WindowManager.LayoutParams.TYPE_PHONE;
    }
}
