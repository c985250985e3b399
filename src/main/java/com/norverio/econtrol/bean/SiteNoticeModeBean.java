/*
 * Mutable value holder for one mode entry: an int type plus two hour/minute pairs, with the hours
 * as floats and the minutes as ints. Neither the constructor nor any setter checks ranges, so any
 * values are stored as given.
 */
package com.norverio.econtrol.bean;

public class SiteNoticeModeBean {
    private int type;
    private float hour;
    private int min;
    private float showHour;
    private int showMin;

    /**
     * Arguments follow field order: type, hour, min, showHour, showMin.
     */
    public SiteNoticeModeBean(int type, float hour, int min, float showHour, int showMin) {
        this.type = type;
        this.hour = hour;
        this.min = min;
        this.showHour = showHour;
        this.showMin = showMin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getHour() {
        return hour;
    }

    public void setHour(float hour) {
        this.hour = hour;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public float getShowHour() {
        return showHour;
    }

    public void setShowHour(float showHour) {
        this.showHour = showHour;
    }

    public int getShowMin() {
        return showMin;
    }

    public void setShowMin(int showMin) {
        this.showMin = showMin;
    }

    @Override
    public String toString() {
        // Float fields print with a decimal point, e.g. an hour of 8 appears as hour=8.0.
        return "SiteNoticeModeBean{" +
                "type=" + type +
                ", hour=" + hour +
                ", min=" + min +
                ", showHour=" + showHour +
                ", showMin=" + showMin +
                '}';
    }
}
