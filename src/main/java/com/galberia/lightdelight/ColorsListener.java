/*
 * Callback that receives the list of colour items once they are loaded.
 */
package com.galberia.lightdelight;

import com.galberia.lightdelight.events.ColorItem;

import java.util.ArrayList;

public interface ColorsListener {
    void onColorsLoaded(ArrayList<ColorItem> colorItems);
}
