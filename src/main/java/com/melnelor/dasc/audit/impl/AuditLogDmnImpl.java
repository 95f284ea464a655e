/*
 * Stores audit logs by casting each one to AuditLogEntity and saving it through AuditLogRepo.
 */
package com.melnelor.dasc.audit.impl;

import com.melnelor.dasc.audit.api.AuditLogDmn;
import com.melnelor.dasc.audit.impl.jpa.AuditLogEntity;
import com.melnelor.dasc.audit.impl.jpa.AuditLogRepo;
import com.melnelor.dcc.security.api.audit.AuditLog;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AuditLogDmnImpl implements AuditLogDmn {

    @Autowired
    AuditLogRepo auditLogRepo;

    @Override
    public void add(AuditLog auditLog) {
        // A log of any other AuditLog class fails here with ClassCastException, before anything is
        // saved.
        auditLogRepo.save((AuditLogEntity) auditLog);
    }
}
