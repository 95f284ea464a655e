/*
 * Declares the generic entity operations for health server rows, plus an update taken from a
 * SimpleServerDTO.
 */
package com.melnelor.dasc.health.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.health.impl.jpa.HealthServerEntity;

public interface HealthServerDmn extends GenericDmn<HealthServerEntity,Integer> {
    void modify(SimpleServerDTO server);
}
