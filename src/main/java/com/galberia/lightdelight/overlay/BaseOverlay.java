/*
 * Draws a full-screen color filter as a window over other apps and keeps it in step with the
 * stored settings. The constructor builds a ScreenFilterView, gets window parameters from the
 * subclass and makes them a square of the larger screen side. It then applies color, alpha and
 * brightness from the Room settings and registers on the EventBus. addOverlay and removeOverlay
 * attach and detach the view and keep AppState.overlayShown current. handleIntent maps the
 * brightness and close actions onto the stored values, and onServiceEvents applies change events
 * posted elsewhere.
 */
package com.galberia.lightdelight.overlay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.galberia.lightdelight.AppState;
import com.galberia.lightdelight.PermissionChecker;
import com.galberia.lightdelight.R;
import com.galberia.lightdelight.dataBase.RoomDb;
import com.galberia.lightdelight.events.ColorChangedEvent;
import com.galberia.lightdelight.overlay2.ScreenFilterView;
import com.galberia.lightdelight.preferences.AppPreferences;
import com.galberia.lightdelight.service.FilterService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses supply only createLayoutParams, which runs inside this constructor before any
 * subclass field is initialised.
 */
public abstract class BaseOverlay 
{
    // Context reference
    private Context context;
    
    // System services
    private WindowManager windowManager;
    /**
     * Settings are read and written synchronously through settingsDao; stored alpha and brightness
     * use a 0–100 scale, as the clamps in the adjust methods show.
     */
    private RoomDb database;
    private AppPreferences preferences;
    
    // UI components
    private ScreenFilterView overlayView;
    private WindowManager.LayoutParams layoutParams;
    
    // State variables
    private boolean exitPending = false;
    // The overlay added last, until it is removed: only its removal means that no overlay is shown.
    private static BaseOverlay shown;
    /**
     * Cached filter color; when it equals Color.BLACK, brightness stays 0 and the brightness
     * actions change alpha instead.
     */
    private int color;
     /**
      * Amount added or removed per brightness action, read from preferences at construction and
      * replaced by the step-size event.
      */
     private int step;

    /**
     * Constructor
     * 
     * @param context Context
     */
    public BaseOverlay(Context context) 
    {
        // Assigned first because createLayoutParams, called further down, may use getContext, as
        // CustomOverlay does.
        this.context = context;
        
        // Initialize services
        database = RoomDb.getInstance(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Preferences must be set before step is read below, and EventBus registration comes last
        // so no event reaches the handler before view, color and step are set.
        preferences = AppPreferences.getInstance(context);
        
        // Initialize view
        overlayView = new ScreenFilterView(context);
        
        // Load settings
        this.step = preferences.getBrightnessStep();
        
        // Initialize layout parameters
        initLayoutParams();
        
        // Load saved settings
        loadSettings();
        
        // Register for events
        registerEventBus();
    }

    /**
     * Initialize window layout parameters
     */
    private void initLayoutParams() 
    {
        // The subclass result sets window type and flags; gravity pins the window to the top-left
        // corner.
        layoutParams = createLayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.START;

        // Use the larger screen dimension for both sides
        if (Build.VERSION.SDK_INT >= 17) 
        {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // getRealMetrics includes the system bars, so on a 1080×2400 screen both sides become
            // 2400 and the window covers either orientation; below API 17 the subclass size is
            // kept.
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);

            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            if (height < width) {
                height = width;
            }

            layoutParams.height = height;
            layoutParams.width = height;
        }
    }

    /**
     * Subclass implementation of layout parameters
     */
    public abstract WindowManager.LayoutParams createLayoutParams();

    /**
     * Register for event bus
     */
    private void registerEventBus() 
    {
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when already done.
        if (!EventBus.getDefault().isRegistered(this)) 
        {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Load settings from database
     */
    private void loadSettings() 
    {
        color = database.settingsDao().getColorInteger();
        int alpha = database.settingsDao().getSeekBarVal();
        int brightness = database.settingsDao().getSeekBarBrightnessVal();

        overlayView.setColor(color);
        // Dividing the 0–100 stored values by 125 gives 0–0.8, e.g. 50 becomes 0.4.
        overlayView.setColorAlpha(alpha / 125f);
        overlayView.setBrightness(brightness / 125f);

        // Black overrides the stored brightness in the view only; the stored value is kept for
        // when a non-black color returns.
        if (isBlackColor(color)) {
            overlayView.setBrightness(0);
        }
    }

    /**
     * Show overlay
     */
    public void addOverlay() 
    {
        // The flag and shown are set before the permission check, so they stay set even when only
        // the toast appears or addView throws.
        AppState.overlayShown = true;
        shown = this;

        if (PermissionChecker.canDrawOverlays(context)) {
            try {
                windowManager.addView(overlayView, layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, context.getString(R.string.drawoverOtherSummery), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cleanup resources
     */
    public void destroy() 
    {
        if (EventBus.getDefault().isRegistered(this)) 
        {
            EventBus.getDefault().unregister(this);
        }
        removeOverlay();
        context = null;
    }

    /**
     * Remove overlay from window
     */
    public void removeOverlay() 
    {
        // If overlay A is added and then B, removing A leaves the flag true because shown now
        // points to B.
        if (shown == this) {
            AppState.overlayShown = false;
            shown = null;
        }
        try {
            // removeView throws when the view isn't attached, e.g. after a failed add or a second
            // removal; the exception is printed and ignored.
            windowManager.removeView(overlayView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle intent commands
     */
    public void handleIntent(Intent intent) 
    {
        // A null intent or action is ignored.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        if (intent.getAction().equals("increase_brightness")) 
        {
            // With a black filter, brightness is held at 0, so the action changes alpha instead.
            if (isBlackColor(color)) {
                adjustAlpha(true);
            } else {
                adjustBrightness(true);
            }

        } 
        else if (intent.getAction().equals("decrease_brightness")) 
        {
            if (isBlackColor(color)) {
                adjustAlpha(false);
            } else {
                adjustBrightness(false);
            }
        } 
        else if (intent.getAction().equals("close_filter")) 
        {
            // The filter closes only on a confirmed second request; the off state is stored before
            // the service is stopped.
            if (confirmClose()) 
            {
                database.settingsDao().setOnOff(false);
                FilterService.stop(getContext());
            }
        }
    }


    /**
     * Adjust brightness value
     */
    private void adjustBrightness(boolean increase) 
    {
        // Works from the stored value, not the view: with step 10, 95 becomes 105, so 100 is
        // stored and the view gets 0.8; 5 goes to 0 on decrease; 60 is stored and shown as 0.48.
        int brightness = database.settingsDao().getSeekBarBrightnessVal();
        if (increase) 
        {
            brightness = brightness + step;
            if (brightness > 100) 
            {
                overlayView.setBrightness(0.8f);
                database.settingsDao().setSeekBarBrightnessVal(100);
                return;
            }
        } 
        else 
        {
            brightness = brightness - step;
            if (brightness < 0) 
            {
                overlayView.setBrightness(0);
                database.settingsDao().setSeekBarBrightnessVal(0);
                return;
            }
        }
        database.settingsDao().setSeekBarBrightnessVal(brightness);
        overlayView.setBrightness(brightness / 125f);
    }

    /**
     * Adjust alpha value
     */
    private void adjustAlpha(boolean increase) 
    {
        // Same steps and clamps as adjustBrightness, applied to the stored alpha value.
        int alpha = database.settingsDao().getSeekBarVal();
        if (increase) 
        {
            alpha = alpha + step;
            if (alpha > 100) 
            {
                overlayView.setColorAlpha(0.8f);
                database.settingsDao().setSeekBarVal(100);
                return;
            }
        } 
        else 
        {
            alpha = alpha - step;
            if (alpha < 0) 
            {
                overlayView.setColorAlpha(0);
                database.settingsDao().setSeekBarVal(0);
                return;
            }
        }
        database.settingsDao().setSeekBarVal(alpha);
        overlayView.setColorAlpha(alpha / 125f);
    }

    /**
     * Check if color is black
     */
    private boolean isBlackColor(int color) {
        // Exact ARGB match only, so a near-black or translucent black counts as not black.
        return color == Color.BLACK;
    }

    /**
     * Get context
     */
    Context getContext() {
        return context;
    }

    /**
     * Set exit pending state
     */
    private void setExitPending(boolean pending) {
        exitPending = pending;
    }

    /**
     * Requires a second close request within two seconds
     */
    public boolean confirmClose() 
    {
        // The second request clears the flag, so the next close needs two requests again.
        if (exitPending) {
            setExitPending(false);
            return true;
        }

        // The first request shows a hint, arms the flag and posts a reset on the main looper after
        // 2000 ms: requests at 0 s and 1.5 s close the filter, while at 0 s and 2.5 s the second
        // only re-arms it.
        Toast.makeText(context, context.getString(R.string.press_again_to_close), Toast.LENGTH_SHORT).show();
        setExitPending(true);

        // Reset exit pending after delay
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                setExitPending(false);
            }
        }, 2000);

        return false;
    }

    /**
     * Handle service events
     */
    @Subscribe
    public void onServiceEvents(ColorChangedEvent event) 
    {
        boolean isBlack = false;
        float brightness;
        // Event types not listed below are ignored.
        switch (event.getType()) 
        {
            // Color alpha changed
            case 4576:
                // Alpha values use the same 0–100 to 0–0.8 scaling as the stored settings.
                brightness = event.getValue() / 125f;
                overlayView.setColorAlpha(brightness);
                break;

            // Step size changed
            case 3278:
                this.step = event.getValue();
                break;

            // Brightness changed
            case 8757:
                // While the filter is black, brightness events are dropped so the view brightness
                // stays 0.
                if (!isBlackColor(color)) 
                {
                    brightness = event.getValue() / 125f;
                    overlayView.setBrightness(brightness);
                }
                break;

            // Color changed
            case 5674:
                // The cached color is replaced, so later handleIntent calls choose alpha or
                // brightness by the new color.
                isBlack = isBlackColor(event.getValue());
                color = event.getValue();
                if (isBlack) {
                    overlayView.setBrightness(0);
                } else {
                    // The view brightness may still be 0 from a black filter, so leaving black
                    // restores the stored brightness.
                    brightness = database.settingsDao().getSeekBarBrightnessVal() / 125f;
                    overlayView.setBrightness(brightness);
                }

                overlayView.setColor(color);
                break;
        }
    }
}
