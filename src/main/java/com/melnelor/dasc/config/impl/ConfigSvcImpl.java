/*
 * Reads a setting in two lookups, full mark to definition and then definition guid to value, and
 * converts the trimmed text to Integer or Double. A missing definition, a missing value or blank
 * text each give null.
 */
package com.melnelor.dasc.config.impl;

import com.melnelor.dasc.config.api.ConfigDefinitionDmn;
import com.melnelor.dasc.config.api.ConfigSvc;
import com.melnelor.dasc.config.api.ConfigValueDmn;
import com.melnelor.dasc.config.impl.jpa.ConfigDefinitionEntity;
import com.melnelor.dasc.config.impl.jpa.ConfigValueEntity;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ConfigSvcImpl implements ConfigSvc {

    @Autowired
    ConfigDefinitionDmn configDefinitionDmn;

    @Autowired
    ConfigValueDmn configValueDmn;

    @Override
    public Integer getIntegerValueByFullMark(String fullMark) {
        String value = getValueByFullMark(fullMark);
        // Integer.valueOf throws NumberFormatException on text such as 1.5, which the Double
        // getter would read as 1.5.
        return value == null ? null : Integer.valueOf(value);
    }

    @Override
    public Double getDoubleValueByFullMark(String fullMark) {
        String value = getValueByFullMark(fullMark);
        return value == null ? null : Double.valueOf(value);
    }

    /**
     * The stored value of the setting with this full mark; a blank value counts as none.
     */
    String getValueByFullMark(String fullMark) {
        ConfigDefinitionEntity definition = configDefinitionDmn.findByFullMark(fullMark);
        if (definition == null) {
            return null;
        }
        ConfigValueEntity value = configValueDmn.findByDefinitionGuid(definition.getGuid());
        // Trimming lets a stored " 60 " parse as 60, while an all-space value is caught by isBlank
        // first and gives null.
        return value == null || StringUtils.isBlank(value.getValue()) ? null : value.getValue().trim();
    }
}
