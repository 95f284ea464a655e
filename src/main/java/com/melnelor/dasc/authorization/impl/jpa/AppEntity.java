/*
 * JPA entity for an application, with a required name and an optional guid of the user to notify.
 */
package com.melnelor.dasc.authorization.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;
import com.melnelor.dasc.authorization.api.App;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table
public class AppEntity extends GUIDBaseEntity implements App {
    private static final long serialVersionUID = 1L;

    @Column(nullable = false)
    private String name;

    /**
     * Nullable and not mapped as a relation, so nothing here checks that a user with this guid
     * exists.
     */
    private String notifiedUserGuid;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getNotifiedUserGuid() {
        return notifiedUserGuid;
    }
}
