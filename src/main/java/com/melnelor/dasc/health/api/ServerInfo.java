package com.melnelor.dasc.health.api;

import java.util.Collection;

/**
 * A monitored server: its identity is the server's guid.
 */
public interface ServerInfo {
    String getIdentity();

    Collection<HealthDevice> getDevices();
}
