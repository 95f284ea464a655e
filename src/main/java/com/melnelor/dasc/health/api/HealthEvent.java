/*
 * Carries one health incident as plain mutable state: the kind is fixed by the constructor, and
 * every other field is filled through setters before the event is published.
 */
package com.melnelor.dasc.health.api;

import com.melnelor.dcc.security.auditLog.AuditLogServerity;

/**
 * Published through the application context; HealthManagerSvcImpl.recordServerExceed turns each
 * one into an audit log. Times are epoch milliseconds.
 */
public class HealthEvent {
    /**
     * Final and set only in the constructor, so an event cannot change kind after it is built.
     */
    private final HealthEventName eventName;

    /**
     * Has a setter but no getter, so code reading the event sees the server only through
     * serverName.
     */
    private String serverGuid;

    private String serverName;

    private String deviceName;

    private DeviceType type;

    /**
     * The uri, result and remark strings are free text, stored as given and null when never set.
     */
    private String uri;

    private String result;

    private String remark;

    private AuditLogServerity serverity;

    /**
     * Primitive epoch milliseconds that default to 0, so an unset time reads as the start of the
     * epoch rather than as missing.
     */
    private long beginTime;

    private long endTime;

    public HealthEvent(HealthEventName eventName) {
        this.eventName = eventName;
    }

    public HealthEventName getEventName() {
        return eventName;
    }

    public void setServerGuid(String serverGuid) {
        this.serverGuid = serverGuid;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public DeviceType getType() {
        return type;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public AuditLogServerity getServerity() {
        return serverity;
    }

    public void setServerity(AuditLogServerity serverity) {
        this.serverity = serverity;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
