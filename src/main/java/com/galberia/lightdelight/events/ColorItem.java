/*
 * Holds one palette entry: a packed color int fixed at construction, and a selection flag that
 * callers may change later through setSelected.
 */
package com.galberia.lightdelight.events;

public class ColorItem {
    private int color;
    private boolean selected;

    public ColorItem(int color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }

    public int getColor() {
        return color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
