/*
 * Persists one application node: the guid of the application it belongs to and the URL prefix
 * given when the node was added, with identity inherited from GUIDBaseEntity.
 */
package com.melnelor.dasc.health.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table
public class AppHealthConfigEntity extends GUIDBaseEntity implements Serializable{
    private static final long serialVersionUID = -4395809735128812453L;

    /**
     * Matched by findByAppGuid, and together with nodeUrlPrefix by the duplicate count.
     */
    String appGuid;

    String nodeUrlPrefix;

    public String getAppGuid() {
        return appGuid;
    }

    public void setAppGuid(String appGuid) {
        this.appGuid = appGuid;
    }

    public String getNodeUrlPrefix() {
        return nodeUrlPrefix;
    }

    public void setNodeUrlPrefix(String nodeUrlPrefix) {
        this.nodeUrlPrefix = nodeUrlPrefix;
    }
}
