package com.melnelor.dasc.config.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.config.impl.jpa.ConfigValueEntity;

public interface ConfigValueDmn extends GenericDmn<ConfigValueEntity,Integer> {
    /**
     * Null when the setting has no value stored.
     */
    ConfigValueEntity findByDefinitionGuid(String definitionGuid);
}
