/*
 * Spring Data repository for setting values; the query for findByDefinitionGuid is derived from
 * its name.
 */
package com.melnelor.dasc.config.impl.jpa;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;

public interface ConfigValueRepo extends GuidCrudRepository<ConfigValueEntity,Integer> {
    ConfigValueEntity findByDefinitionGuid(String definitionGuid);
}
