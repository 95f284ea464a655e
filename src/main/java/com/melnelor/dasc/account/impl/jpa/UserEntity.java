/*
 * JPA entity for a user account, exposed to the security API as a User; loginName is a non-null
 * column with no setter, so only JPA or reflection fills it.
 */
package com.melnelor.dasc.account.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;
import com.melnelor.dcc.security.api.account.User;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table
public class UserEntity extends GUIDBaseEntity implements User {
    private static final long serialVersionUID = 1L;

    @Column(nullable = false)
    private String loginName;

    @Override
    public String getLoginName() {
        return loginName;
    }
}
