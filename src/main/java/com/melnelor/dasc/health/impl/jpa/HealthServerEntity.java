/*
 * Persists one storage server record: the required networkInfo, an optional alias edited through
 * HealthServerDmnImpl, and two nullable timestamps, with identity inherited from GUIDBaseEntity.
 */
package com.melnelor.dasc.health.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table
public class HealthServerEntity extends GUIDBaseEntity {
    private static final long serialVersionUID = -2290993254132608845L;

    //networkInfo用来标识DASC存储的属性
    @Column(nullable = false)
    private String networkInfo;

    /**
     * The only column that HealthServerDmnImpl.modify changes.
     */
    private String alias;

    /**
     * lastReportTime and handleDate may be null, and modify leaves both as stored.
     */
    private Date lastReportTime;

    private Date handleDate;

    public String getNetworkInfo() {
        return networkInfo;
    }

    public void setNetworkInfo(String networkInfo) {
        this.networkInfo = networkInfo;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Date getLastReportTime() {
        return lastReportTime;
    }

    public void setLastReportTime(Date lastReportTime) {
        this.lastReportTime = lastReportTime;
    }

    public Date getHandleDate() {
        return handleDate;
    }

    public void setHandleDate(Date handleDate) {
        this.handleDate = handleDate;
    }
}
