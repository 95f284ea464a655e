/*
 * Spring service that plugs AppEntity into the generic domain base, handing it the fixed entity
 * name and the injected AppRepo; the schedule test saves apps through it.
 */
package com.melnelor.dasc.authorization.impl;

import com.melnelor.bdf.springboot.dao.springdata.GuidCrudRepository;
import com.melnelor.bdf.springboot.domain.springdata.GenericDmnImpl;
import com.melnelor.dasc.authorization.api.AppDmn;
import com.melnelor.dasc.authorization.impl.jpa.AppEntity;
import com.melnelor.dasc.authorization.impl.jpa.AppRepo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AppDmnImpl extends GenericDmnImpl<AppEntity,Integer> implements AppDmn {

    /**
     * Field-injected by Spring, so it is null until the bean is wired.
     */
    @Autowired
    AppRepo appRepo;

    @Override
    public String getEntityName() {
        return "应用";
    }

    @Override
    public GuidCrudRepository<AppEntity, Integer> getRepository() {
        return appRepo;
    }
}
