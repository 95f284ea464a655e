/*
 * Adds nothing to the generic guid-based repository for server rows.
 */
package com.melnelor.dasc.health.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

public interface HealthServerRepo extends GuidCrudRepository<HealthServerEntity,Integer> {
}
