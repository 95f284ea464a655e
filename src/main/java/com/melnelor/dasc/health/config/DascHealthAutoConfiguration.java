package com.melnelor.dasc.health.config;

import com.melnelor.dasc.health.impl.HealthManagerSvcImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Active only when dasc.health.enabled is "true"; an absent or different value leaves it off.
 * While active, it runs the server liveness and application node checks every
 * dasc.health.check.delay milliseconds.
 */
@Configuration
@EnableScheduling
@EnableConfigurationProperties(DascHealthProperties.class)
@ConditionalOnProperty(prefix = DascHealthProperties.PREFIX, name = "enabled", havingValue = "true")
public class DascHealthAutoConfiguration {

    @Autowired
    HealthManagerSvcImpl healthManagerSvc;

    @Scheduled(fixedDelayString = "${dasc.health.check.delay:60000}")
    public void checkServerAlive() {
        healthManagerSvc.checkServerAlive();
    }

    @Scheduled(fixedDelayString = "${dasc.health.check.delay:60000}")
    public void checkAppHealth() {
        healthManagerSvc.checkAppHealth();
    }
}
