/*
 * Flat, serializable view of one device in which every field is a plain property with no derived
 * logic; only maxDefault is numeric, and the reading values are held as display text.
 */
package com.melnelor.dasc.health.api;

import java.io.Serializable;

/**
 * A device as the management side shows it: max, used, usedPercent, available and
 * availablePercent are display strings, empty before the first report.
 */
public class SimpleDeviceDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String guid;

    private String name;

    private String desc;

    private String alias;

    /**
     * Boxed, so it can be null as well as true or false; a caller that unboxes it must handle
     * null.
     */
    private Boolean enabled;

    /**
     * A numeric Double, unlike the display string max, and it may be null.
     */
    private Double maxDefault;

    /**
     * Through DeviceType it gives the unit name shown after the display values, for example GB for
     * MEMORY, whose unit base is 1 << 30.
     */
    private DeviceType type;

    /**
     * This class does not keep the five display fields in step: each is set on its own, so
     * available need not equal max minus used.
     */
    private String max;

    private String used;

    private String usedPercent;

    private String available;

    private String availablePercent;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Double getMaxDefault() {
        return maxDefault;
    }

    public void setMaxDefault(Double maxDefault) {
        this.maxDefault = maxDefault;
    }

    public DeviceType getType() {
        return type;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public String getUsedPercent() {
        return usedPercent;
    }

    public void setUsedPercent(String usedPercent) {
        this.usedPercent = usedPercent;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getAvailablePercent() {
        return availablePercent;
    }

    public void setAvailablePercent(String availablePercent) {
        this.availablePercent = availablePercent;
    }
}
