/*
 * Stand-in for the maker's security API, which can't be had here: the setters the health module
 * calls.
 */
package com.melnelor.dcc.security.api.audit;

import java.util.Date;

public interface AuditLog {
    void setUri(String uri);

    void setUrl(String url);

    void setAppGuid(String appGuid);

    void setAppName(String appName);

    void setEventName(String eventName);

    void setEventType(int eventType);

    void setEventGuid(String eventGuid);

    void setFinishTime(Date finishTime);

    void setStartTime(Date startTime);

    void setRemark(String remark);

    void setElapsedTime(long elapsedTime);

    void setResult(String result);

    void setServerName(String serverName);

    void setServerPort(int serverPort);

    void setParams(String params);

    void setServerity(int serverity);

    void setServerityName(String serverityName);

    void setSuccess(boolean success);
}
