/*
 * Spring Data repository that AuditLogDmnImpl saves audit entities through.
 */
package com.melnelor.dasc.audit.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

public interface AuditLogRepo extends GuidCrudRepository<AuditLogEntity,Integer> {
}
