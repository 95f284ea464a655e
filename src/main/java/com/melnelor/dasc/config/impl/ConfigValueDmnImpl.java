/*
 * Spring service giving generic domain access to stored setting values plus a lookup by definition
 * guid, the second step ConfigSvcImpl takes after finding the definition.
 */
package com.melnelor.dasc.config.impl;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.dasc.config.api.ConfigValueDmn;
import com.melnelor.dasc.config.impl.jpa.ConfigValueEntity;
import com.melnelor.dasc.config.impl.jpa.ConfigValueRepo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ConfigValueDmnImpl extends GenericDmnImpl<ConfigValueEntity,Integer> implements ConfigValueDmn {

    @Autowired
    ConfigValueRepo configValueRepo;

    @Override
    public String getEntityName() {
        return "配置值";
    }

    @Override
    public GuidCrudRepository<ConfigValueEntity, Integer> getRepository() {
        return configValueRepo;
    }

    @Override
    public ConfigValueEntity findByDefinitionGuid(String definitionGuid) {
        // A Spring Data query derived from the method name, matching definitionGuid exactly; it
        // gives null when the setting has no stored value.
        return configValueRepo.findByDefinitionGuid(definitionGuid);
    }
}
