/*
 * Spring Data repository for setting definitions; the query for findByFullMark is derived from its
 * name.
 */
package com.melnelor.dasc.config.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

public interface ConfigDefinitionRepo extends GuidCrudRepository<ConfigDefinitionEntity,Integer> {
    ConfigDefinitionEntity findByFullMark(String fullMark);
}
