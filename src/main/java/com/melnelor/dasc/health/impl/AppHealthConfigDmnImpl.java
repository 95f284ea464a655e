/*
 * Stores and queries application node rows through AppHealthConfigRepo, and rejects a second row
 * with the same application guid and URL prefix. Lookups and deletions go straight to the
 * repository. The generic base class gets its repository and entity name from the two overrides.
 */
package com.melnelor.dasc.health.impl;

import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.dasc.health.api.AppHealthConfigDmn;
import com.melnelor.dasc.health.impl.jpa.AppHealthConfigEntity;
import com.melnelor.dasc.health.impl.jpa.AppHealthConfigRepo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AppHealthConfigDmnImpl extends GenericDmnImpl<AppHealthConfigEntity,Integer> implements AppHealthConfigDmn {

    @Autowired
    AppHealthConfigRepo appHealthConfigRepo;
    @Override
    public String getEntityName() {
        // Returned to the generic base class as this entity's name.
        return "应用节点";
    }

    @Override
    public GuidCrudRepository<AppHealthConfigEntity, Integer> getRepository() {
        return appHealthConfigRepo;
    }

    @Override
    public List<AppHealthConfigEntity> getAppNodes(String appGuid) {
        return appHealthConfigRepo.findByAppGuid(appGuid);
    }

    @Override
    public void addAppNode(String appGuid, String accessUrl) {
        // Adding the same appGuid and accessUrl pair a second time throws BusinessException
        // instead of creating another row; a different URL for the same application is accepted.
        if(exist(appGuid,accessUrl)){
            throw new BusinessException("应用已经存在该访问url");
        }
        AppHealthConfigEntity appHealthConfigEntity = new AppHealthConfigEntity();
        // The access URL is stored as the node URL prefix; no other fields are set before the
        // save.
        appHealthConfigEntity.setNodeUrlPrefix(accessUrl);
        appHealthConfigEntity.setAppGuid(appGuid);
        appHealthConfigRepo.save(appHealthConfigEntity);
    }

    @Override
    public void deleteAppNode(String guid) {
        appHealthConfigRepo.deleteByGuid(guid);
    }

    /**
     * True when the repository counts at least one row with both this application guid and this
     * URL prefix.
     */
    boolean exist(String appGuid,String accessUrl){
        if(appHealthConfigRepo.countByAppGuidAndNodeUrlPrefix(appGuid,accessUrl)>0){
            return true;
        }
        return false;
    }
}
