package com.galberia.lightdelight.overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;

import com.galberia.lightdelight.AppState;

public class CustomOverlay extends BaseOverlay 
{
    public CustomOverlay(Context context) {
        super(context);
    }

    @Override
    public WindowManager.LayoutParams createLayoutParams() 
    {
        // The window type comes from AppState at construction; getContext is already set by then.
        return new WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            AppState.getOverlayWindowType(getContext()),
            201590552,
            PixelFormat.TRANSLUCENT);
    }
}
