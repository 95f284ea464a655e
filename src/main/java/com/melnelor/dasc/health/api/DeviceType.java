package com.melnelor.dasc.health.api;

/**
 * The stored value is what HealthDeviceEntity keeps in its type column; 0 is left for "unset".
 * The unit name is shown after each display value and is at most 10 characters; the unit base
 * is the raw size of one such unit.
 */
public enum DeviceType {
    CPU(1, "CPU", "%", 1L),
    MEMORY(2, "内存", "GB", 1L << 30),
    STORE(3, "硬盘", "GB", 1L << 30),
    NETWORK(4, "网卡", "MB/s", 1L << 20);

    private final int value;

    private final String name;

    private final String unitName;

    private final Long unitBase;

    DeviceType(int value, String name, String unitName, Long unitBase) {
        this.value = value;
        this.name = name;
        this.unitName = unitName;
        this.unitBase = unitBase;
    }

    /**
     * Returns null for a value that no type has.
     */
    public static DeviceType getInstance(int value) {
        for (DeviceType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getUnitName() {
        return unitName;
    }

    public Long getUnitBase() {
        return unitBase;
    }
}
