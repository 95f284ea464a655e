package com.melnelor.dasc.audit.api;

import com.melnelor.dcc.security.api.audit.AuditLog;

public interface AuditLogDmn {
    /**
     * Stores the log, which must be an AuditLogEntity.
     */
    void add(AuditLog auditLog);
}
