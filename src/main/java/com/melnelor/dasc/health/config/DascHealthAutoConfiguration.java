package com.melnelor.dasc.health.config;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * Active only when dasc.health.enabled is "true"; an absent or different value leaves it off.
 */
@Configuration
@EnableConfigurationProperties(DascHealthProperties.class)
@ConditionalOnProperty(prefix = DascHealthProperties.PREFIX, name = "enabled", havingValue = "true")
public class DascHealthAutoConfiguration {

}
