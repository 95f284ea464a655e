/*
 * Gives device rows their data access on top of HealthDeviceRepo: finding by server guid, deleting
 * for one server or many, and applying the user-editable fields from a SimpleDeviceDTO. modify
 * loads the existing row by guid, copies three fields and saves it, so every other column keeps
 * its stored value.
 */
package com.melnelor.dasc.health.impl;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.dasc.health.api.HealthDeviceDmn;
import com.melnelor.dasc.health.api.SimpleDeviceDTO;
import com.melnelor.dasc.health.impl.jpa.HealthDeviceEntity;
import com.melnelor.dasc.health.impl.jpa.HealthDeviceRepo;

import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HealthDeviceDmnImpl extends GenericDmnImpl<HealthDeviceEntity,Integer> implements HealthDeviceDmn {

    @Autowired
    HealthDeviceRepo healthDeviceRepo;

    @Override
    public String getEntityName() {
        return "健康设备";
    }

    @Override
    public GuidCrudRepository getRepository() {
        return healthDeviceRepo;
    }

    public List<HealthDeviceEntity> findByServerGuid(String serverGuid){
        return healthDeviceRepo.findByServerGuid(serverGuid);
    }

    /**
     * Only alias, maxDefault and enabled come from the DTO; name, type, display settings, readings
     * and notification fields stay as loaded.
     */
    public void modify(SimpleDeviceDTO dto){
        HealthDeviceEntity entity = loadByGuid(dto.getGuid());
        entity.setAlias(dto.getAlias());
        entity.setMaxDefault(dto.getMaxDefault());
        entity.setEnabled(dto.getEnabled());
        save(entity);
    }

    @Override
    public void deleteByServerGuid(String serverGuid) {
        healthDeviceRepo.deleteByServerGuid(serverGuid);
    }

    @Override
    public void deleteByServerGuids(Collection<String> serverGuids) {
        healthDeviceRepo.deleteByServerGuidIn(serverGuids);
    }

    /**
     * Returns the first row the repository gives for the pair, or null when the list is empty; if
     * several rows share the pair, which one comes back depends on the repository's order.
     */
    @Override
    public HealthDeviceEntity findByServerGuidAndName(String serverGuid, String name) {
        HealthDeviceEntity entity = null;
        List<HealthDeviceEntity> list = healthDeviceRepo.findByServerGuidAndName(serverGuid,name);
        if(CollectionUtils.isNotEmpty(list)){
            entity = list.iterator().next();
        }
        return entity;
    }
}
