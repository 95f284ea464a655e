/*
 * Serializable ServerInfo that a collector sends, adding an alias that the ServerInfo interface
 * does not expose.
 */
package com.melnelor.dasc.health.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class ServerInfoDTO implements ServerInfo, Serializable {
    private static final long serialVersionUID = 1L;

    private String identity;

    private String alias;

    /**
     * Starts as an empty list, so getDevices is never null unless setDevices is given null;
     * setDevices keeps the caller's own collection.
     */
    private Collection<HealthDevice> devices = new ArrayList<>();

    @Override
    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public Collection<HealthDevice> getDevices() {
        return devices;
    }

    public void setDevices(Collection<HealthDevice> devices) {
        this.devices = devices;
    }
}
