package com.melnelor.dasc.config.api;

/**
 * Reads stored settings by full mark, such as dasc.health.alarm.level1.notAlive; each getter gives
 * null when no value is stored.
 */
public interface ConfigSvc {
    Integer getIntegerValueByFullMark(String fullMark);

    Double getDoubleValueByFullMark(String fullMark);
}
