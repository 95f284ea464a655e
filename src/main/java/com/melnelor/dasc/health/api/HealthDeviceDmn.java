/*
 * Declares lookups, edits and deletions of health device rows keyed by their owning server guid,
 * layered on the generic entity operations for HealthDeviceEntity.
 */
package com.melnelor.dasc.health.api;

import com.melnelor.bdf.springboot.domain.springdata.GenericDmn;
import com.melnelor.dasc.health.impl.jpa.HealthDeviceEntity;

import java.util.Collection;
import java.util.List;

public interface HealthDeviceDmn extends GenericDmn<HealthDeviceEntity,Integer> {
    List<HealthDeviceEntity> findByServerGuid(String serverGuid);
    void modify(SimpleDeviceDTO dto);

    void deleteByServerGuid(String serverGuid);

    void deleteByServerGuids(Collection<String> serverGuids);

    /**
     * The shown implementation returns the first matching row, or null when none matches.
     */
    HealthDeviceEntity findByServerGuidAndName(String serverGuid, String name);
}
