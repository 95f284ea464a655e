package com.melnelor.dasc.health.api;

import java.io.Serializable;

/**
 * One reading of a device, matched to the device by name.
 */
public class HealthKPI implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    private DeviceType type;

    private Double max;

    private Double used;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DeviceType getType() {
        return type;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }

    public Double getMax() {
        return max;
    }

    public void setMax(Double max) {
        this.max = max;
    }

    public Double getUsed() {
        return used;
    }

    public void setUsed(Double used) {
        this.used = used;
    }

    /**
     * Used as a percentage of max, compared with the thresholds.
     */
    public double getUsedPercent() {
        return used / max * 100;
    }
}
