package com.galberia.lightdelight.dataBase;

/**
 * Settings record. Every field is a boxed type, so any value is null until its setter is called.
 */
public class AppSettings {

    public String getName() {
        return name;
    }

    public Integer getSelectedPosition() {
        return selectedPosition;
    }

    public Integer getSelectedColor() {
        return selectedColor;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    /**
     * Returns the boxed flag. Unboxing a null result into a plain boolean throws
     * NullPointerException.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    public Integer getKey() {
        return key;
    }

    public Boolean isLightTheme() {
        return lightTheme;
    }

    /**
     * Returns null when no brightness has been set.
     */
    public Float getBrightness() {
        return brightness;
    }

    public Integer getFontSize() {
        return fontSize;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedColor(Integer selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public void setLightTheme(Boolean n_mode) {
        this.lightTheme = n_mode;
    }

    public void setBrightness(Float brightness) {
        this.brightness = brightness;
    }

    public void setFontSize(Integer fontSize) {
        this.fontSize = fontSize;
    }

    private String name;
    private Integer selectedPosition;
    private Integer selectedColor;
    private Integer sortOrder;
    private Boolean enabled;
    private Integer key;

    private Boolean lightTheme;
    private Float brightness;
    private Integer fontSize;
}
