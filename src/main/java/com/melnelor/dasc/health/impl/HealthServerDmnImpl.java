/*
 * Gives the generic base class its repository and entity name for health server rows, and applies
 * alias edits from a SimpleServerDTO.
 */
package com.melnelor.dasc.health.impl;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.dasc.health.api.HealthServerDmn;
import com.melnelor.dasc.health.api.SimpleServerDTO;
import com.melnelor.dasc.health.impl.jpa.HealthServerEntity;
import com.melnelor.dasc.health.impl.jpa.HealthServerRepo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HealthServerDmnImpl extends GenericDmnImpl<HealthServerEntity,Integer> implements HealthServerDmn {

    @Autowired
    HealthServerRepo healthServerRepo;

    @Override
    public String getEntityName() {
        return "DASC存储";
    }

    @Override
    public GuidCrudRepository getRepository() {
        return healthServerRepo;
    }

    @Override
    public void modify(SimpleServerDTO dto) {
        // Loads the stored row by guid and changes only its alias; networkInfo, lastReportTime and
        // handleDate keep their stored values through the save.
        HealthServerEntity entity = loadByGuid(dto.getGuid());
        entity.setAlias(dto.getAlias());
        save(entity);
    }
}
