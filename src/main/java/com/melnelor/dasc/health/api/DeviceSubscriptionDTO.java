/*
 * Mutable, serializable holder of one DeviceSubscription, filled through setters and handed to
 * collectors by getServerSubscribeInfo.
 */
package com.melnelor.dasc.health.api;

import java.io.Serializable;

public class DeviceSubscriptionDTO implements DeviceSubscription, Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    private DeviceType type;

    /**
     * Primitive, so an unset duration reads as 0, while durationUnit stays null.
     */
    private int duration;

    private String durationUnit;

    /**
     * The three thresholds are primitive doubles that default to 0.0, so an unset threshold reads
     * as a 0 percent limit rather than as absent.
     */
    private double threshold1;

    private double threshold2;

    private double threshold3;

    /**
     * Boxed, unlike the thresholds, so null can mean no max value was given; any caller that
     * unboxes it must check for null first or it throws NullPointerException.
     */
    private Double maxValue;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public DeviceType getType() {
        return type;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String getDurationUnit() {
        return durationUnit;
    }

    public void setDurationUnit(String durationUnit) {
        this.durationUnit = durationUnit;
    }

    @Override
    public double getThreshold1() {
        return threshold1;
    }

    public void setThreshold1(double threshold1) {
        this.threshold1 = threshold1;
    }

    @Override
    public double getThreshold2() {
        return threshold2;
    }

    public void setThreshold2(double threshold2) {
        this.threshold2 = threshold2;
    }

    @Override
    public double getThreshold3() {
        return threshold3;
    }

    public void setThreshold3(double threshold3) {
        this.threshold3 = threshold3;
    }

    @Override
    public Double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }
}
