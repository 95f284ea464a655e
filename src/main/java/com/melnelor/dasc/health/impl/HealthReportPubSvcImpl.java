/*
 * Exposes the collector-facing report interface under the bean name healthReportPubSvc and
 * forwards each call to HealthManagerSvc. Collectors send server info, liveness, and normal or
 * abnormal KPI sets, and read back their device subscriptions and the collector configuration.
 * Only getConfig transforms its result, copying it into a DTO; every other method passes its
 * arguments and return value through unchanged.
 */
package com.melnelor.dasc.health.impl;

import com.melnelor.dasc.health.api.DeviceSubscription;
import com.melnelor.dasc.health.api.HealthCollectorPropertiesDTO;
import com.melnelor.dasc.health.api.HealthKPI;
import com.melnelor.dasc.health.api.HealthManagerSvc;
import com.melnelor.dasc.health.api.HealthReportPubSvc;
import com.melnelor.dasc.health.api.ServerInfo;
import com.melnelor.dasc.util.BeanUtil;

import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "healthReportPubSvc")
public class HealthReportPubSvcImpl implements HealthReportPubSvc {

    @Autowired
    HealthManagerSvc healthManagerSvc;

    @Override
    public void reportServerInfo(ServerInfo serverInfo) {
        healthManagerSvc.reportServerInfo(serverInfo);
    }

    @Override
    public HealthCollectorPropertiesDTO getConfig() throws InstantiationException, IllegalAccessException {
        // Copies the collector properties into a new HealthCollectorPropertiesDTO. Instantiation
        // and access exceptions are passed on to the caller.
        return BeanUtil.copyProperties(healthManagerSvc.getConfig(),HealthCollectorPropertiesDTO.class);
    }

    @Override
    public void reportAlive(String serverGuid) {
        healthManagerSvc.reportAlive(serverGuid);
    }

    /**
     * Returns the manager's list as it is, with no copy or filtering here.
     */
    @Override
    public List<DeviceSubscription> getServerSubscribeInfo(String serverGuid) {
        return healthManagerSvc.getServerSubscribeInfo(serverGuid);
    }

    /**
     * Normal and abnormal reports go to separate manager methods with the same server guid and KPI
     * collection.
     */
    @Override
    public void reportNormal(String serverGuid, Collection<HealthKPI> healthKpis) {
        healthManagerSvc.reportNormal(serverGuid,healthKpis);
    }

    @Override
    public void reportAbnormal(String serverGuid, Collection<HealthKPI> healthKpis) {
        healthManagerSvc.reportAbnormal(serverGuid,healthKpis);
    }
}
