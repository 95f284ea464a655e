package com.melnelor.dasc.health.api;

/**
 * The copy of the collector properties handed out to collectors.
 */
public class HealthCollectorPropertiesDTO extends HealthCollectorProperties {
    private static final long serialVersionUID = 1L;
}
