/*
 * Helpers for the health tests: send collector reports, age a server's last report, store settings
 * that override properties, and read back audit rows. Stored settings live in shared tables, so
 * clearConfig removes them after each test. Values are deleted before their definitions because
 * each value points to a definition by guid.
 */
package com.melnelor.dasc.health;

import static org.springframework.test.util.ReflectionTestUtils.setField;

import com.melnelor.dasc.config.api.ConfigDefinitionDmn;
import com.melnelor.dasc.config.api.ConfigValueDmn;
import com.melnelor.dasc.config.impl.jpa.ConfigDefinitionEntity;
import com.melnelor.dasc.config.impl.jpa.ConfigValueEntity;
import com.melnelor.dasc.health.api.DeviceType;
import com.melnelor.dasc.health.api.HealthDevice;
import com.melnelor.dasc.health.api.HealthReportPubSvc;
import com.melnelor.dasc.health.api.HealthServerDmn;
import com.melnelor.dasc.health.api.ServerInfoDTO;
import com.melnelor.dasc.health.impl.jpa.HealthServerEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.junit.jupiter.api.AfterEach;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * What both test classes share: collector reports, stored settings and the audit rows written.
 */
abstract class HealthTestSupport {
    @Autowired
    HealthReportPubSvc healthReportPubSvc;

    @Autowired
    HealthServerDmn healthServerDmn;

    @Autowired
    ConfigDefinitionDmn configDefinitionDmn;

    @Autowired
    ConfigValueDmn configValueDmn;

    @PersistenceContext
    EntityManager entityManager;

    @AfterEach
    void clearConfig() {
        configValueDmn.getRepository().deleteAll();
        configDefinitionDmn.getRepository().deleteAll();
    }

    /**
     * With no devices passed, this only registers or refreshes the server.
     */
    void report(String identity, HealthDevice... devices) {
        ServerInfoDTO serverInfo = new ServerInfoDTO();
        serverInfo.setIdentity(identity);
        serverInfo.setDevices(List.of(devices));
        healthReportPubSvc.reportServerInfo(serverInfo);
    }

    static HealthDevice device(String name, DeviceType type) {
        HealthDevice device = new HealthDevice();
        device.setName(name);
        device.setType(type);
        return device;
    }

    /**
     * A server that reported once, the given number of seconds ago.
     */
    void silentServer(String identity, long seconds) {
        // The report creates the server row, so loadByGuid finds it; the report time is then set
        // back.
        report(identity);
        HealthServerEntity server = healthServerDmn.loadByGuid(identity);
        server.setLastReportTime(new Date(System.currentTimeMillis() - seconds * 1000));
        healthServerDmn.save(server);
    }

    void storeConfig(String fullMark, String value) {
        ConfigDefinitionEntity definition = new ConfigDefinitionEntity();
        // The definition is saved first so that GUIDBaseEntity's PrePersist assigns the guid the
        // value needs.
        setField(definition, "fullMark", fullMark);
        configDefinitionDmn.save(definition);
        ConfigValueEntity configValue = new ConfigValueEntity();
        setField(configValue, "definitionGuid", definition.getGuid());
        setField(configValue, "value", value);
        configValueDmn.save(configValue);
    }

    /**
     * Event name, severity name and result of each audit row of the server, oldest first.
     */
    List<String> audits(String serverName) {
        // Ordering by id gives insertion order, and the '|' joins match the strings the tests
        // expect.
        return entityManager.createQuery("select concat(a.eventName, '|', a.serverityName, '|', a.result) from AuditLogEntity a"
                + " where a.serverName = :serverName order by a.id", String.class).setParameter("serverName", serverName).getResultList();
    }
}
