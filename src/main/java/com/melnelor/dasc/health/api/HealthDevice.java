/*
 * Serializable description of one device that a collector lists in ServerInfo.getDevices; its name
 * is the key each HealthKPI reading is matched on, and its type stays null until set.
 */
package com.melnelor.dasc.health.api;

import java.io.Serializable;

public class HealthDevice implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    private String desc;

    private DeviceType type;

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

    public DeviceType getType() {
        return type;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }
}
