package com.melnelor.dasc.config.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.config.impl.jpa.ConfigDefinitionEntity;

public interface ConfigDefinitionDmn extends GenericDmn<ConfigDefinitionEntity,Integer> {
    /**
     * Null when no setting has the full mark.
     */
    ConfigDefinitionEntity findByFullMark(String fullMark);
}
