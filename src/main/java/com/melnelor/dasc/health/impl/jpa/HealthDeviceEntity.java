/*
 * Persists one device belonging to a server, identified by serverGuid and name. It holds
 * descriptive and display settings, the user-editable alias, default maximum and enabled flag,
 * plus the latest report and notification state. HealthDeviceDmnImpl looks rows up, deletes them
 * by server, and in modify changes only alias, maxDefault and enabled.
 */
package com.melnelor.dasc.health.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table
public class HealthDeviceEntity extends GUIDBaseEntity {
    private static final long serialVersionUID = 7289351800137792589L;

    /**
     * Required link to the owning server; device lists and bulk deletes by server go through this
     * column.
     */
    @Column(nullable = false)
    private String serverGuid;

    /**
     * Required; together with serverGuid it is the key for findByServerGuidAndName, and no unique
     * constraint is declared on the pair here.
     */
    @Column(nullable = false)
    private String name;

    // desc is a reserved word in SQL, so the column name is quoted.
    @Column(name = "`desc`")
    private String desc;

    @Column(nullable = false)
    private int type;

    private String alias;

    /**
     * Required and limited to 10 characters at the column level.
     */
    @Column(nullable = false,length = 10)
    private String displayUnitName;

    /**
     * Boxed, so it can stay null when no unit base is set.
     */
    private Long displayUnitBase;

    /**
     * A new device starts disabled unless enabled is set explicitly.
     */
    private Boolean enabled = false;

    /**
     * Set from the DTO in modify, separately from max, which modify leaves alone.
     */
    private Double maxDefault;

    /**
     * notifyDate and notifyLevel are nullable and are not touched by modify.
     */
    private Date notifyDate;

    private Integer notifyLevel;

    /**
     * reportDate, max and used are boxed and nullable, so they can stay empty until they are first
     * set.
     */
    private Date reportDate;

    private Double max;

    private Double used;

    public Integer getNotifyLevel() {
        return notifyLevel;
    }

    public void setNotifyLevel(Integer notifyLevel) {
        this.notifyLevel = notifyLevel;
    }

    public Date getNotifyDate() {
        return notifyDate;
    }

    public void setNotifyDate(Date notifyDate) {
        this.notifyDate = notifyDate;
    }

    public String getServerGuid() {
        return serverGuid;
    }

    public void setServerGuid(String serverGuid) {
        this.serverGuid = serverGuid;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDisplayUnitName() {
        return displayUnitName;
    }

    public void setDisplayUnitName(String displayUnitName) {
        this.displayUnitName = displayUnitName;
    }

    public Long getDisplayUnitBase() {
        return displayUnitBase;
    }

    public void setDisplayUnitBase(Long displayUnitBase) {
        this.displayUnitBase = displayUnitBase;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Double getMaxDefault() {
        return maxDefault;
    }

    public void setMaxDefault(Double maxDefault) {
        this.maxDefault = maxDefault;
    }

    public Date getReportDate() {
        return reportDate;
    }

    public void setReportDate(Date reportDate) {
        this.reportDate = reportDate;
    }

    public Double getMax() {
        return max;
    }

    public void setMax(Double max) {
        this.max = max;
    }

    public Double getUsed() {
        return used;
    }

    public void setUsed(Double used) {
        this.used = used;
    }
}
