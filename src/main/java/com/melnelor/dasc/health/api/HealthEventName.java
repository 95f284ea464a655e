/*
 * The kind of a HealthEvent, passed to its constructor.
 */
package com.melnelor.dasc.health.api;

public enum HealthEventName {
    INACTIVE,
    ABNORMAL
}
