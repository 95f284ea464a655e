/*
 * Binds settings under the dasc.health prefix; the nested collector block is mapped onto a
 * HealthCollectorProperties object.
 */
package com.melnelor.dasc.health.config;

import com.melnelor.dasc.health.api.HealthCollectorProperties;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(DascHealthProperties.PREFIX)
public class DascHealthProperties {

    /**
     * DascHealthAutoConfiguration uses this prefix in its activation condition, which reads the
     * enabled flag under it.
     */
    public static final String PREFIX = "dasc.health";

    HealthCollectorProperties collector;

    public HealthCollectorProperties getCollector() {
        return collector;
    }

    public void setCollector(HealthCollectorProperties collector) {
        this.collector = collector;
    }

}
