/*
 * JPA entity holding one audit record, filled only through the AuditLog setters and persisted with
 * default column mapping for every field. Nothing here checks or relates the values: startTime,
 * finishTime and elapsedTime are each stored as given, so elapsedTime need not equal the gap
 * between the two dates.
 */
package com.melnelor.dasc.audit.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;
import com.melnelor.dcc.security.api.audit.AuditLog;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table
public class AuditLogEntity extends GUIDBaseEntity implements AuditLog {
    private static final long serialVersionUID = 1L;

    private String uri;

    private String url;

    private String appGuid;

    private String appName;

    private String eventName;

    /**
     * Like elapsedTime, serverPort, serverity and success, a primitive that stays 0 or false when
     * its setter is never called, so a stored zero cannot be told apart from an unset value.
     */
    private int eventType;

    private String eventGuid;

    /**
     * The Date fields and every String field stay null when their setter is not called.
     */
    private Date finishTime;

    private Date startTime;

    private String remark;

    private long elapsedTime;

    private String result;

    private String serverName;

    private int serverPort;

    private String params;

    /**
     * Set separately from serverityName, so the code and its name are whatever each caller passed
     * and can disagree.
     */
    private int serverity;

    private String serverityName;

    private boolean success;

    @Override
    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void setAppGuid(String appGuid) {
        this.appGuid = appGuid;
    }

    @Override
    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    @Override
    public void setEventGuid(String eventGuid) {
        this.eventGuid = eventGuid;
    }

    @Override
    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    @Override
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    @Override
    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    @Override
    public void setParams(String params) {
        this.params = params;
    }

    @Override
    public void setServerity(int serverity) {
        this.serverity = serverity;
    }

    @Override
    public void setServerityName(String serverityName) {
        this.serverityName = serverityName;
    }

    @Override
    public void setSuccess(boolean success) {
        this.success = success;
    }
}
