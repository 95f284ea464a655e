/*
 * Declares the data operations for application node rows, each pairing an application guid with a
 * node URL prefix, on top of the generic entity operations.
 */
package com.melnelor.dasc.health.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.health.impl.jpa.AppHealthConfigEntity;

import java.util.List;

public interface AppHealthConfigDmn extends GenericDmn<AppHealthConfigEntity,Integer> {
    /**
     * Matched against appGuid on each node row.
     */
    List<AppHealthConfigEntity> getAppNodes(String appGuid);

    void addAppNode(String appGuid, String accessUrl);

    /**
     * Removes one node row by its own guid, not by the application guid.
     */
    void deleteAppNode(String guid);
}
