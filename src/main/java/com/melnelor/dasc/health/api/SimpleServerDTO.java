/*
 * Serializable server summary that holds only a guid and an alias, the server-level counterpart of
 * SimpleDeviceDTO.
 */
package com.melnelor.dasc.health.api;

import java.io.Serializable;

public class SimpleServerDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String guid;

    private String alias;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
