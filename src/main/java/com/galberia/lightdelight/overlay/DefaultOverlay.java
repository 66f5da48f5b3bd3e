/*
 * Supplies full-screen translucent window parameters whose window type depends on the platform
 * version; BaseOverlay calls createLayoutParams during its own construction.
 */
package com.galberia.lightdelight.overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.WindowManager;

public class DefaultOverlay extends BaseOverlay 
{
    public DefaultOverlay(Context context) {
        super(context);
    }

    @Override
    public WindowManager.LayoutParams createLayoutParams()
    {
        int windowType;
        // From API 26 the accessibility overlay type is used; older releases get the system
        // overlay type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) 
        {
            windowType = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        } 
        else 
        {
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        }
        
        return new WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            windowType,
            201590552,
            PixelFormat.TRANSLUCENT);
    }
}
