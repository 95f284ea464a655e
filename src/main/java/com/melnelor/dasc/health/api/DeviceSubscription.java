package com.melnelor.dasc.health.api;

/**
 * What a collector watches on one device: the thresholds are percentages and the duration is the
 * repeat interval, in durationUnit.
 */
public interface DeviceSubscription {
    String getName();

    DeviceType getType();

    int getDuration();

    String getDurationUnit();

    double getThreshold1();

    double getThreshold2();

    double getThreshold3();

    Double getMaxValue();
}
