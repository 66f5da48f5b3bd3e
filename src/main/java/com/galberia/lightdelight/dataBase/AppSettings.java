/*
 * Holds a set of application settings in boxed fields: a name, a colour integer, two seek-bar
 * values, a pro flag, a key, an on/off flag, a brightness float and a selected colour position.
 * The class only stores and returns these values and does no checking. Every field starts as null
 * until its setter is called, so a getter can return null, and unboxing that result into int,
 * boolean or float throws NullPointerException.
 */
package com.galberia.lightdelight.dataBase;

public class AppSettings {

    public String getName() {
        return name;
    }

    public Integer getColorInteger() {
        return colorInteger;
    }

    public Integer getSeekBarBrightnessVal() {
        return seekBarBrightnessVal;
    }

    public Integer getSeekBarVal() {
        return seekBarVal;
    }

    /**
     * This returns a Boolean, not a boolean, so a null result must be checked before it is used in
     * a condition.
     */
    public Boolean isPro() {
        return pro;
    }

    public Integer getKey() {
        return key;
    }

    public Boolean isOnOff() {
        return onOff;
    }

    /**
     * The brightness is stored as a Float exactly as given; no range is enforced here.
     */
    public Float getBrightness() {
        return brightness;
    }

    /**
     * The stored value is returned unchecked, so it may be negative or past the end of any list it
     * indexes.
     */
    public Integer getDefaultSelectedColorPos() {
        return defaultSelectedColorPos;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColorInteger(Integer colorInteger) {
        this.colorInteger = colorInteger;
    }

    public void setSeekBarBrightnessVal(Integer seekBarBrightnessVal) {
        this.seekBarBrightnessVal = seekBarBrightnessVal;
    }

    public void setSeekBarVal(Integer seekBarVal) {
        this.seekBarVal = seekBarVal;
    }

    public void setPro(Boolean pro) {
        this.pro = pro;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public void setOnOff(Boolean onOff) {
        this.onOff = onOff;
    }

    public void setBrightness(Float brightness) {
        this.brightness = brightness;
    }

    public void setDefaultSelectedColorPos(Integer defaultSelectedColorPos) {
        this.defaultSelectedColorPos = defaultSelectedColorPos;
    }

    private String name;
    private Integer colorInteger;
    private Integer seekBarBrightnessVal;
    private Integer seekBarVal;
    private Boolean pro;
    private Integer key;

    private Boolean onOff;
    private Float brightness;
    private Integer defaultSelectedColorPos;
}
