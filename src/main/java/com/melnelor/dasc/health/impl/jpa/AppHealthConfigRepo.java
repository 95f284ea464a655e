/*
 * Derived queries for application node rows: list by application guid, and count rows matching
 * both guid and URL prefix.
 */
package com.melnelor.dasc.health.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

import java.util.List;

public interface AppHealthConfigRepo extends GuidCrudRepository<AppHealthConfigEntity,Integer>{
    List<AppHealthConfigEntity> findByAppGuid(String appGuid);

    Long countByAppGuidAndNodeUrlPrefix(String appGuid,String nodeUrlPrefix);
}
