package com.melnelor.dasc.config.impl.jpa;

import com.melnelor.bdf.framework.core.entity.GUIDBaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * One setting, named by its full mark; its value, if any, is a ConfigValueEntity.
 */
@Entity
@Table
public class ConfigDefinitionEntity extends GUIDBaseEntity {
    private static final long serialVersionUID = 1L;

    @Column(nullable = false)
    private String fullMark;
}
