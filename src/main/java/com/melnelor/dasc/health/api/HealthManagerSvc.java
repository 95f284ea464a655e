/*
 * Declares the health management service: threshold and duration settings for CPU, storage, memory
 * and network; server and device administration; the calls through which collectors report server
 * info, liveness and normal or abnormal KPI sets; and the application check.
 */
package com.melnelor.dasc.health.api;

import com.melnelor.dasc.health.impl.jpa.HealthServerEntity;

import java.util.Collection;
import java.util.List;

public interface HealthManagerSvc {
    /**
     * Each of the four resources has three threshold getters and one duration getter, in the same
     * order.
     */
    double getCpuThreshold1();
    double getCpuThreshold2();
    double getCpuThreshold3();
    int getCpuDuration();
    double getStoreThreshold1();
    double getStoreThreshold2();
    double getStoreThreshold3();
    int getStoreDuration();
    double getMemoryThreshold1();
    double getMemoryThreshold2();
    double getMemoryThreshold3();
    int getMemoryDuration();
    double getNetworkThreshold1();
    double getNetworkThreshold2();
    double getNetworkThreshold3();
    int getNetworkDuration();
    List<ServerInfo> listServers();
    HealthServerEntity loadServer(String serverGuid);
    void modifyServer(SimpleServerDTO server);
    void deleteServers(List<String> guids);
    Collection<SimpleDeviceDTO> listDevicesOfServer(String serverGuid);
    SimpleDeviceDTO loadDevice(String deviceGuid);
    void modifyDevice(SimpleDeviceDTO device);
    String prepare();
    void reportServerInfo(ServerInfo serverInfo);
    void reportAlive(String serverGuid);
    List<DeviceSubscription> getServerSubscribeInfo(String serverGuid);
    void reportAbnormal(String serverGuid, Collection<HealthKPI> healthKpis);
    void reportNormal(String serverGuid, Collection<HealthKPI> healthKpis);
    /**
     * Called on a fixed delay by DascHealthAutoConfiguration when health checking is enabled.
     */
    void checkAppHealth();
    HealthCollectorProperties getConfig();
}
