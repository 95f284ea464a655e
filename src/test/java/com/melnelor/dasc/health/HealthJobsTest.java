/*
 * Exercises the health module end to end against a test database. Collector calls on
 * HealthReportPubSvc create servers and devices and feed readings. The management services and
 * domain objects are then used to change records and read them back. Alive checks are triggered by
 * calling checkServerAlive directly. Results are checked through returned DTOs and through the
 * audit rows that the shared support class reads back.
 */
package com.melnelor.dasc.health;

import static com.melnelor.dasc.health.api.DeviceType.CPU;
import static com.melnelor.dasc.health.api.DeviceType.MEMORY;
import static com.melnelor.dasc.health.api.DeviceType.STORE;
import static java.util.stream.Collectors.toList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.dasc.health.api.AppHealthConfigDmn;
import com.melnelor.dasc.health.api.DeviceSubscription;
import com.melnelor.dasc.health.api.DeviceType;
import com.melnelor.dasc.health.api.HealthCollectorPropertiesDTO;
import com.melnelor.dasc.health.api.HealthDevice;
import com.melnelor.dasc.health.api.HealthDeviceDmn;
import com.melnelor.dasc.health.api.HealthKPI;
import com.melnelor.dasc.health.api.HealthManagerSvc;
import com.melnelor.dasc.health.api.ServerInfoDTO;
import com.melnelor.dasc.health.api.SimpleDeviceDTO;
import com.melnelor.dasc.health.api.SimpleServerDTO;
import com.melnelor.dasc.health.config.DascHealthAutoConfiguration;
import com.melnelor.dasc.health.impl.HealthManagerSvcImpl;
import com.melnelor.dasc.health.impl.jpa.AppHealthConfigEntity;
import com.melnelor.dasc.health.impl.jpa.HealthDeviceEntity;
import com.melnelor.dasc.health.impl.jpa.HealthServerEntity;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

/**
 * The module is switched off here, so no check runs by itself; the tests call them.
 */
@SpringBootTest(properties = "dasc.health.enabled=false")
@AutoConfigureTestDatabase
class HealthJobsTest extends HealthTestSupport {
    @Autowired
    HealthManagerSvc healthManagerSvc;

    /**
     * The implementation class is injected so the tests can call checkServerAlive directly.
     */
    @Autowired
    HealthManagerSvcImpl healthManagerSvcImpl;

    @Autowired
    HealthDeviceDmn healthDeviceDmn;

    @Autowired
    AppHealthConfigDmn appHealthConfigDmn;

    @Autowired
    ApplicationContext context;

    static HealthDevice device(String name, DeviceType type, String desc) {
        HealthDevice device = device(name, type);
        device.setDesc(desc);
        return device;
    }

    static HealthKPI kpi(String name, DeviceType type, double max, double used) {
        HealthKPI kpi = new HealthKPI();
        kpi.setName(name);
        kpi.setType(type);
        kpi.setMax(max);
        kpi.setUsed(used);
        return kpi;
    }

    /**
     * Matches on the raw device name; get() throws NoSuchElementException if the server has no
     * device with that name.
     */
    SimpleDeviceDTO findDevice(String serverGuid, String name) {
        return healthManagerSvc.listDevicesOfServer(serverGuid).stream().filter(d -> d.getName().equals(name)).findFirst().get();
    }

    @Test
    void firstReportCreatesServerAndDevicesLaterReportsKeepTheAlias() {
        // On the first report each device's desc becomes its alias.
        report("srv-info", device("cpu0", CPU, "处理器"), device("disk0", STORE, "系统盘"));
        SimpleDeviceDTO disk = findDevice("srv-info", "disk0");
        assertEquals("系统盘", disk.getAlias());
        disk.setAlias("数据盘");
        healthManagerSvc.modifyDevice(disk);
        // The second report changes desc but must leave the edited alias alone, and it must not
        // add a duplicate disk0, so the server still has two devices.
        report("srv-info", device("disk0", STORE, "新盘"));
        SimpleDeviceDTO reloaded = healthManagerSvc.loadDevice(disk.getGuid());
        // Devices come back disabled unless modifyDevice enables them.
        assertEquals(List.of("数据盘", "新盘", false), List.of(reloaded.getAlias(), reloaded.getDesc(), reloaded.getEnabled()));
        assertEquals(2, healthManagerSvc.listDevicesOfServer("srv-info").size());
    }

    @Test
    void reportAliveRefreshesAKnownServerAndIgnoresAnUnknownOne() {
        // The server starts an hour stale; reportAlive must bring its last report time into the
        // last minute, while an unknown guid must not create a server.
        silentServer("srv-alive", 3600);
        healthReportPubSvc.reportAlive("srv-alive");
        healthReportPubSvc.reportAlive("srv-unknown");
        assertTrue(healthManagerSvc.loadServer("srv-alive").getLastReportTime().getTime() > System.currentTimeMillis() - 60_000);
        assertNull(healthServerDmn.getByGuid("srv-unknown"));
    }

    @Test
    void subscriptionsHoldOnlyEnabledDevicesWithTheirThresholds() {
        // Only cpu0 is enabled below, so mem0 must be left out of the subscriptions.
        report("srv-sub", device("cpu0", CPU), device("mem0", MEMORY));
        SimpleDeviceDTO cpu = findDevice("srv-sub", "cpu0");
        cpu.setEnabled(true);
        cpu.setMaxDefault(100d);
        healthManagerSvc.modifyDevice(cpu);
        List<DeviceSubscription> subscriptions = healthReportPubSvc.getServerSubscribeInfo("srv-sub");
        assertEquals(1, subscriptions.size());
        DeviceSubscription s = subscriptions.get(0);
        // The thresholds 60/70/80 and the three-second duration are the defaults; maxValue echoes
        // the maxDefault of 100 set above.
        assertEquals(List.of("cpu0", CPU, 60.0, 70.0, 80.0, 3, "SECONDS", 100.0),
                List.of(s.getName(), s.getType(), s.getThreshold1(), s.getThreshold2(), s.getThreshold3(), s.getDuration(), s.getDurationUnit(), s.getMaxValue()));
    }

    @Test
    void reportNormalStoresReadingsListedSortedWithDisplayStrings() {
        report("srv-normal", device("disk1", STORE), device("cpu0", CPU), device("disk0", STORE), device("mem0", MEMORY));
        // A device with no reading yet shows an empty used string.
        assertEquals("", findDevice("srv-normal", "mem0").getUsed());
        healthReportPubSvc.reportNormal("srv-normal", List.of(kpi("mem0", MEMORY, 120, 30)));
        SimpleDeviceDTO mem = findDevice("srv-normal", "mem0");
        // Worked case: 30 used of 120 gives 25%, leaving 90 available, which is 75%.
        assertEquals(List.of("30.0GB", "120.0GB", "25.0%", "90.0GB", "75.0%"),
                List.of(mem.getUsed(), mem.getMax(), mem.getUsedPercent(), mem.getAvailable(), mem.getAvailablePercent()));
        // The expected order is by type (CPU, MEMORY, STORE), then by name, so disk0 precedes
        // disk1 although it was reported after it.
        assertEquals(List.of("cpu0", "mem0", "disk0", "disk1"),
                healthManagerSvc.listDevicesOfServer("srv-normal").stream().map(SimpleDeviceDTO::getName).collect(toList()));
        // Normal readings write no audit rows.
        assertTrue(audits("srv-normal").isEmpty());
    }

    @Test
    void abnormalReadingsAreLoggedOncePerLevelUntilTheRepeatInterval() {
        report("srv-abn", device("disk0", STORE));
        // 299 of 500 is 59.8%, below the 60 threshold, so no row is written.
        healthReportPubSvc.reportAbnormal("srv-abn", List.of(kpi("disk0", STORE, 500, 299)));
        // disk9 is not a known device and writes nothing; 300 of 500 is exactly 60% and logs level
        // 1.
        healthReportPubSvc.reportAbnormal("srv-abn", List.of(kpi("disk9", STORE, 500, 450), kpi("disk0", STORE, 500, 300)));
        // 68% is still level 1 and was already logged, so nothing new is written; 350 is 70% and
        // logs level 2.
        healthReportPubSvc.reportAbnormal("srv-abn", List.of(kpi("disk0", STORE, 500, 340)));
        healthReportPubSvc.reportAbnormal("srv-abn", List.of(kpi("disk0", STORE, 500, 350)));
        assertEquals(List.of("服务器磁盘使用率检查|通知|设备【disk0】的使用率【60】超出【1级】阈值【60.0】",
                "服务器磁盘使用率检查|警告|设备【disk0】的使用率【70】超出【2级】阈值【70.0】"), audits("srv-abn"));
        HealthDeviceEntity disk = healthDeviceDmn.findByServerGuidAndName("srv-abn", "disk0");
        assertEquals(2, disk.getNotifyLevel());
        // Moving the last notice 4000 ms back takes it past the repeat interval, so the same
        // level-2 reading logs a third row.
        disk.setNotifyDate(new Date(System.currentTimeMillis() - 4000));
        healthDeviceDmn.save(disk);
        healthReportPubSvc.reportAbnormal("srv-abn", List.of(kpi("disk0", STORE, 500, 350)));
        assertEquals(3, audits("srv-abn").size());
    }

    @Test
    void getConfigCopiesTheCollectorSettings() throws Exception {
        HealthCollectorPropertiesDTO config = healthReportPubSvc.getConfig();
        // These expected values are the collector's alive and report intervals, in that order.
        assertEquals(List.of(60, 300), List.of(config.getAliveInterval(), config.getReportInterval()));
    }

    @Test
    void serversAreListedRenamedAndDeletedWithTheirDevices() {
        report("srv-mgmt", device("cpu0", CPU));
        SimpleServerDTO dto = new SimpleServerDTO();
        dto.setGuid("srv-mgmt");
        dto.setAlias("主库");
        healthManagerSvc.modifyServer(dto);
        assertTrue(healthManagerSvc.listServers().stream()
                .anyMatch(s -> s.getIdentity().equals("srv-mgmt") && "主库".equals(((ServerInfoDTO) s).getAlias())));
        healthManagerSvc.deleteServers(List.of("srv-mgmt"));
        assertTrue(healthManagerSvc.listDevicesOfServer("srv-mgmt").isEmpty());
        // Deleting the server must also drop its devices; a later load throws, and the message
        // names the entity.
        BusinessException e = assertThrows(BusinessException.class, () -> healthManagerSvc.loadServer("srv-mgmt"));
        assertTrue(e.getMessage().contains("DASC存储"));
    }

    @Test
    void prepareListsTheFourDeviceTypes() {
        JSONArray types = JSON.parseObject(healthManagerSvc.prepare()).getJSONArray("types");
        // The type order here matches the order in which device lists are sorted.
        assertEquals(List.of("CPU", "MEMORY", "STORE", "NETWORK"), types.stream().map(t -> ((JSONObject) t).getString("type")).collect(toList()));
        assertEquals("硬盘", types.getJSONObject(2).getString("name"));
    }

    @Test
    void aStoredSettingWinsOverTheProperty() {
        // clearConfig runs after every test, so these stored values last only for this test.
        storeConfig("dasc.health.cpu.topThreshold1", "50");
        storeConfig("dasc.health.netcard.duration", "30");
        // Only the stored keys change: threshold2 keeps its 70.0 default and memory keeps its
        // duration of 3.
        assertEquals(List.of(50.0, 70.0, 30, 3), List.of(healthManagerSvc.getCpuThreshold1(), healthManagerSvc.getCpuThreshold2(),
                healthManagerSvc.getNetworkDuration(), healthManagerSvc.getMemoryDuration()));
    }

    @Test
    void appNodesAreAddedOnceListedAndDeletedByTheirOwnGuid() {
        appHealthConfigDmn.addAppNode("app-nodes", "http://localhost/a");
        // Adding the same URL to the same app a second time is rejected.
        assertThrows(BusinessException.class, () -> appHealthConfigDmn.addAppNode("app-nodes", "http://localhost/a"));
        appHealthConfigDmn.addAppNode("app-nodes", "http://localhost/b");
        List<AppHealthConfigEntity> nodes = appHealthConfigDmn.getAppNodes("app-nodes");
        // nodes.get(0) is the "a" node, as the next assertion proves, so the list comes back in
        // insertion order.
        appHealthConfigDmn.deleteAppNode(nodes.get(0).getGuid());
        assertEquals(List.of("http://localhost/b"),
                appHealthConfigDmn.getAppNodes("app-nodes").stream().map(AppHealthConfigEntity::getNodeUrlPrefix).collect(toList()));
        // Removes the last node so no app node is left for later tests that share the database.
        appHealthConfigDmn.deleteAppNode(nodes.get(1).getGuid());
    }

    @Test
    void silentServersAreLoggedAtTheirLevelOncePerIntervalAndAgainAfterReporting() {
        // Stored levels: 60 s, 300 s with a 60 s repeat, and 900 s.
        storeConfig("dasc.health.alarm.level1.notAlive", "60");
        storeConfig("dasc.health.alarm.level2.notAlive", "300");
        storeConfig("dasc.health.alarm.level2.reportInterval", "60");
        storeConfig("dasc.health.alarm.level3.notAlive", "900");
        // 400 s is past the level-2 limit but short of 900 s, so the row is 警告 and the message
        // reads 6 minutes; 7200 s is past level 3, giving 严重 and 2 hours.
        silentServer("srv-quiet", 400);
        silentServer("srv-gone", 7200);
        healthManagerSvcImpl.checkServerAlive();
        // The second check writes nothing new, since each server is logged once per interval.
        healthManagerSvcImpl.checkServerAlive();
        assertEquals(List.of("服务器存活检查|警告|超过6分钟未收到服务器[srv-quiet]的存活报告"), audits("srv-quiet"));
        assertEquals(List.of("服务器存活检查|严重|超过2小时未收到服务器[srv-gone]的存活报告"), audits("srv-gone"));
        for (String guid : List.of("srv-quiet", "srv-gone")) {
            HealthServerEntity server = healthManagerSvc.loadServer(guid);
            // A handle date 120 s back passes srv-quiet's stored 60 s repeat interval, so it logs
            // again; srv-gone does not.
            server.setHandleDate(new Date(System.currentTimeMillis() - 120_000));
            healthServerDmn.save(server);
        }
        healthManagerSvcImpl.checkServerAlive();
        assertEquals(List.of(2, 1), List.of(audits("srv-quiet").size(), audits("srv-gone").size()));
        // Reporting again and going silent again lets srv-gone log a second row.
        silentServer("srv-gone", 7200);
        healthManagerSvcImpl.checkServerAlive();
        assertEquals(2, audits("srv-gone").size());
    }

    @Test
    void nothingRunsByItselfWhileTheModuleIsOff() {
        // With dasc.health.enabled=false the auto-configuration bean is never created.
        assertTrue(context.getBeansOfType(DascHealthAutoConfiguration.class).isEmpty());
    }
}
