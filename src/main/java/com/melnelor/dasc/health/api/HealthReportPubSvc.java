package com.melnelor.dasc.health.api;

import java.util.Collection;
import java.util.List;

/**
 * What the health collectors on the monitored servers call; each server is named by its identity.
 */
public interface HealthReportPubSvc {
    void reportServerInfo(ServerInfo serverInfo);

    HealthCollectorPropertiesDTO getConfig() throws InstantiationException, IllegalAccessException;

    void reportAlive(String serverGuid);

    List<DeviceSubscription> getServerSubscribeInfo(String serverGuid);

    void reportNormal(String serverGuid, Collection<HealthKPI> healthKpis);

    void reportAbnormal(String serverGuid, Collection<HealthKPI> healthKpis);
}
