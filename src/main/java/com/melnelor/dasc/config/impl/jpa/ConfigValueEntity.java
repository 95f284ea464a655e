package com.melnelor.dasc.config.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The stored value of one setting, as text.
 */
@Entity
@Table
public class ConfigValueEntity extends GUIDBaseEntity {
    private static final long serialVersionUID = 1L;

    @Column(nullable = false)
    private String definitionGuid;

    // value is a reserved word in SQL, so the column name is quoted.
    @Column(name = "`value`")
    private String value;

    public String getValue() {
        return value;
    }
}
