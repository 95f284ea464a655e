/*
 * Spring service giving generic domain access to setting definitions plus a lookup by full mark,
 * which ConfigSvcImpl uses as the first step of reading a setting.
 */
package com.melnelor.dasc.config.impl;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.dasc.config.api.ConfigDefinitionDmn;
import com.melnelor.dasc.config.impl.jpa.ConfigDefinitionEntity;
import com.melnelor.dasc.config.impl.jpa.ConfigDefinitionRepo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ConfigDefinitionDmnImpl extends GenericDmnImpl<ConfigDefinitionEntity,Integer> implements ConfigDefinitionDmn {

    @Autowired
    ConfigDefinitionRepo configDefinitionRepo;

    @Override
    public String getEntityName() {
        return "配置项";
    }

    @Override
    public GuidCrudRepository<ConfigDefinitionEntity, Integer> getRepository() {
        return configDefinitionRepo;
    }

    @Override
    public ConfigDefinitionEntity findByFullMark(String fullMark) {
        // Delegates to the Spring Data query derived from the method name, an exact match on
        // fullMark that gives null when no row matches.
        return configDefinitionRepo.findByFullMark(fullMark);
    }
}
