package com.melnelor.dasc.health.api;

import java.io.Serializable;

/**
 * How often the collectors call this server, in seconds: the alive report and the KPI report.
 */
public class HealthCollectorProperties implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer aliveInterval;

    private Integer reportInterval;

    public Integer getAliveInterval() {
        return aliveInterval;
    }

    public void setAliveInterval(Integer aliveInterval) {
        this.aliveInterval = aliveInterval;
    }

    public Integer getReportInterval() {
        return reportInterval;
    }

    public void setReportInterval(Integer reportInterval) {
        this.reportInterval = reportInterval;
    }
}
