/*
 * Stand-in for the maker's security API, which can't be had here: severities from least to most
 * severe.
 */
package com.melnelor.dcc.security.auditLog;

public enum AuditLogServerity {
    NORMAL(0, "正常"),
    NOTIFICATION(1, "通知"),
    WARNING(2, "警告"),
    FATAL(3, "严重");

    private final int type;

    private final String name;

    AuditLogServerity(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
