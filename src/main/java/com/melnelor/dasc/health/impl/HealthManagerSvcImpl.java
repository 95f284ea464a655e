/*
 * Tracks reporting servers and their devices, and raises health events when device usage crosses a
 * threshold or a server stops reporting; it also polls the health URLs of application nodes.
 * Collectors register through reportServerInfo, then call reportNormal, reportAbnormal,
 * reportAlive or getServerSubscribeInfo, and each of these stamps the server's last report time
 * first. Usage figures pass through handleDeviceAbnormal and needNotify, which publish a
 * HealthEvent; recordServerExceed in this same class turns that event into an audit log.
 * checkServerAlive compares each server's last report time with three inactivity levels. The state
 * shared between calls is persisted on the entities: lastReportTime and handleDate on the server,
 * and notifyDate and notifyLevel on each device.
 */
package com.melnelor.dasc.health.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnelor.bdf.base.common.message.MessageSender;
import com.melnelor.bdf.framework.core.helper.SpringBeanHelper;
import com.melnelor.bdf.util.base.CollectionUtil;
import com.melnelor.bdf.util.base.StringUtil;
import com.melnelor.dasc.account.api.UserDmn;
import com.melnelor.dasc.audit.api.AuditLogDmn;
import com.melnelor.dasc.audit.impl.jpa.AuditLogEntity;
import com.melnelor.dasc.authorization.api.App;
import com.melnelor.dasc.authorization.api.AppDmn;
import com.melnelor.dasc.config.api.ConfigDefinitionDmn;
import com.melnelor.dasc.config.api.ConfigSvc;
import com.melnelor.dasc.config.api.ConfigValueDmn;
import com.melnelor.dasc.health.api.DeviceSubscription;
import com.melnelor.dasc.health.api.DeviceSubscriptionDTO;
import com.melnelor.dasc.health.api.DeviceType;
import com.melnelor.dasc.health.api.HealthCollectorProperties;
import com.melnelor.dasc.health.api.HealthDevice;
import com.melnelor.dasc.health.api.HealthDeviceDmn;
import com.melnelor.dasc.health.api.HealthEvent;
import com.melnelor.dasc.health.api.HealthEventName;
import com.melnelor.dasc.health.api.HealthKPI;
import com.melnelor.dasc.health.api.HealthManagerSvc;
import com.melnelor.dasc.health.api.HealthServerDmn;
import com.melnelor.dasc.health.api.ServerInfo;
import com.melnelor.dasc.health.api.ServerInfoDTO;
import com.melnelor.dasc.health.api.SimpleDeviceDTO;
import com.melnelor.dasc.health.api.SimpleServerDTO;
import com.melnelor.dasc.health.config.DascHealthProperties;
import com.melnelor.dasc.health.impl.jpa.AppHealthConfigEntity;
import com.melnelor.dasc.health.impl.jpa.AppHealthConfigRepo;
import com.melnelor.dasc.health.impl.jpa.HealthDeviceEntity;
import com.melnelor.dasc.health.impl.jpa.HealthServerEntity;
import com.melnelor.dasc.util.BeanUtil;
import com.melnelor.dcc.security.api.account.User;
import com.melnelor.dcc.security.api.audit.AuditLog;
import com.melnelor.dcc.security.auditLog.AuditLogServerity;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.transaction.Transactional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;

@Service
public class HealthManagerSvcImpl implements HealthManagerSvc {

    /**
     * Used only to log I/O failures of application health checks.
     */
    Logger     logger   = LoggerFactory.getLogger(getClass());
    // 自定义日志应用名称
    private static final String         SERVER_EXCEED_APP_NAME = "HEALTH_COLLECTOR";
    // 自定义日志应用GUID
    private static final String         SERVER_EXCEED_APP_GUID = "74A5DC7F-F639-1FA1-E050-E05011AC0200";
    // 设备指标格式化输出(保留一位小数，单位)
    private static final String         DISPLAY_FORMAT         = "%.1f%s";
    // 应用的健康检查后缀
    private static final String         HEALTH_SUFFIX          = "/h/health";
    // 告警逻辑使用：发送一次通知
    private static final int            NOTIFICATION_DURATION_ONCE = 0;
    // 告警逻辑使用：不重复告警的处理
    private static final int            HANDLE_INTERVAL_NEVER      = -1;
    // 告警逻辑使用：从不认为服务器失去连接
    private static final int            SERVER_INACTIVE_NEVER      = 0;
	// 超时时间单位：秒
	private static final TimeUnit       TIMEOUT_UNIT   = TimeUnit.SECONDS;

	private static final String FULLMARK_CPU_THRESHOLD_1 = "dasc.health.cpu.topThreshold1";
	private static final String FULLMARK_CPU_THRESHOLD_2 = "dasc.health.cpu.topThreshold2";
	private static final String FULLMARK_CPU_THRESHOLD_3 = "dasc.health.cpu.topThreshold3";
	private static final String FULLMARK_CPU_DURATION = "dasc.health.cpu.duration";

	/**
	 * Store (disk) counterparts of the CPU keys above, read the same way.
	 */
	private static final String FULLMARK_STORE_THRESHOLD_1 = "dasc.health.store.topThreshold1";
	private static final String FULLMARK_STORE_THRESHOLD_2 = "dasc.health.store.topThreshold2";
	private static final String FULLMARK_STORE_THRESHOLD_3 = "dasc.health.store.topThreshold3";
	private static final String FULLMARK_STORE_DURATION = "dasc.health.store.duration";

	/**
	 * Memory counterparts of the CPU keys, read the same way.
	 */
	private static final String FULLMARK_MEMORY_THRESHOLD_1 = "dasc.health.memory.topThreshold1";
	private static final String FULLMARK_MEMORY_THRESHOLD_2 = "dasc.health.memory.topThreshold2";
	private static final String FULLMARK_MEMORY_THRESHOLD_3 = "dasc.health.memory.topThreshold3";
	private static final String FULLMARK_MEMORY_DURATION = "dasc.health.memory.duration";

	/**
	 * Network card counterparts of the CPU keys, read the same way.
	 */
	private static final String FULLMARK_NETWORK_THRESHOLD_1 = "dasc.health.netcard.topThreshold1";
	private static final String FULLMARK_NETWORK_THRESHOLD_2 = "dasc.health.netcard.topThreshold2";
	private static final String FULLMARK_NETWORK_THRESHOLD_3 = "dasc.health.netcard.topThreshold3";
	private static final String FULLMARK_NETWORK_DURATION = "dasc.health.netcard.duration";

	/**
	 * Inactivity keys for the three levels: notAlive is the number of seconds without a report
	 * before a level applies, and reportInterval is the number of seconds between repeat notices,
	 * in TIMEOUT_UNIT.
	 */
	private static final String FULLMARK_ALARM_ALIVE_THRESHOLD_1_TIMEOUT = "dasc.health.alarm.level1.notAlive";
	private static final String FULLMARK_ALARM_ALIVE_THRESHOLD_1_HANDLE_INTERVAL = "dasc.health.alarm.level1.reportInterval";
	private static final String FULLMARK_ALARM_ALIVE_THRESHOLD_2_TIMEOUT = "dasc.health.alarm.level2.notAlive";
	private static final String FULLMARK_ALARM_ALIVE_THRESHOLD_2_HANDLE_INTERVAL = "dasc.health.alarm.level2.reportInterval";
	private static final String FULLMARK_ALARM_ALIVE_THRESHOLD_3_TIMEOUT = "dasc.health.alarm.level3.notAlive";
	private static final String FULLMARK_ALARM_ALIVE_THRESHOLD_3_HANDLE_INTERVAL = "dasc.health.alarm.level3.reportInterval";
	// 告警逻辑使用：无指标异常
	private static final int ABNORMAL_TYPE_NONE = 0;
    @Autowired
    ConfigSvc configSvc;

    @Autowired
    HealthServerDmn healthServerDmn;

    @Autowired
    HealthDeviceDmn healthDeviceDmn;

    @Autowired
    ConfigDefinitionDmn configDefinitionDmn;

    @Autowired
    ConfigValueDmn configValueDmn;

    @Autowired
    HealthManagerSvc healthManagerSvc;

    @Autowired
    ApplicationEventPublisher applicationEventPublisher;

    @Autowired
    AppHealthConfigRepo appHealthConfigRepo;

    @Autowired
    UserDmn userDmn;

    @Autowired
    AppDmn appDmn;

    @Autowired
    AuditLogDmn auditLogDmn;

    @Autowired
    DascHealthProperties dascHealthProperties;

    /**
     * Upper bound on the decimal places shown for usage percentages in event text;
     * getMaximumFractionDigit clamps it.
     */
    @Value("${dasc.health.max.fraction.digits:2}")
    Integer reportMaximumFractionDigits;

    //各指标的超时使用率阈值，超出所规定的百分比即对该指标状态进行事件通知
    @Value("${dasc.health.cpu.topThreshold1:60}")
    Double cpuThreshold1 = 60.0;
    
    @Value("${dasc.health.cpu.topThreshold2:70}")
    Double cpuThreshold2 = 70.0;
    
    @Value("${dasc.health.cpu.topThreshold3:80}")
    Double cpuThreshold3 = 80.0;
    
    /**
     * Repeat-notification interval in seconds, read by needNotify. Spring injects the property
     * value, which is 3 when the property is absent, in place of the initializer.
     */
    @Value("${dasc.health.cpu.duration:3}")
    Integer cpuDuration = 3600;
    
    @Value("${dasc.health.store.topThreshold1:60}")
    Double storeThreshold1 = 60.0;
    
    @Value("${dasc.health.store.topThreshold2:70}")
    Double storeThreshold2 = 70.0;
    
    @Value("${dasc.health.store.topThreshold3:80}")
    Double storeThreshold3 = 80.0;

    @Value("${dasc.health.store.duration:3}")
    Integer storeDuration = 3600;
    
    @Value("${dasc.health.memory.topThreshold1:60}")
    Double memoryThreshold1 = 60.0;

    @Value("${dasc.health.memory.topThreshold2:70}")
    Double memoryThreshold2 = 70.0;
    
    @Value("${dasc.health.memory.topThreshold3:80}")
    Double memoryThreshold3 = 80.0;

    @Value("${dasc.health.memory.duration:3}")
    Integer memoryDuration = 3600;
    
    @Value("${dasc.health.netcard.topThreshold1:60}")
    Double networkThreshold1 = 60.0;

    @Value("${dasc.health.netcard.topThreshold2:70}")
    Double networkThreshold2 = 70.0;
    
    @Value("${dasc.health.netcard.topThreshold3:80}")
    Double networkThreshold3 = 80.0;

    @Value("${dasc.health.netcard.duration:3}")
    Integer networkDuration = 3600;
    
    /**
     * Kept as a string and parsed with Boolean.parseBoolean, so any value except a
     * case-insensitive "true" disables checkServerAlive; the other checks ignore it.
     */
    @Value("${dasc.health.enable:false}")
    String healthEnable;
    
    // A node that does not connect, or does not answer, within 5 seconds counts as an I/O failure.
    private CloseableHttpClient httpClient = HttpClients.custom().setDefaultRequestConfig(
            RequestConfig.custom().setConnectTimeout(5000).setSocketTimeout(5000).build()).build();

    /**
     * 记录服务器指标异常
     *
     * @param exceedEvent 事件
     */
    @EventListener(classes = HealthEvent.class)
    void recordServerExceed(HealthEvent exceedEvent) {
        // Every health event is written as a successful audit entry under the fixed collector app
        // name and GUID. The event's URI fills both uri and url, and port is fixed at 0.
        AuditLog auditLog = new AuditLogEntity();
        auditLog.setUri(exceedEvent.getUri());
        auditLog.setUrl(exceedEvent.getUri());
        auditLog.setAppGuid(SERVER_EXCEED_APP_GUID);

        auditLog.setAppName(SERVER_EXCEED_APP_NAME);
        //事件名称：存活检查或具体设备的使用率检查
        if(exceedEvent.getEventName() ==  HealthEventName.INACTIVE){
            auditLog.setEventName("服务器存活检查") ;
        }
        else {
            // The device type's display name forms the event name; any name containing "硬盘" is
            // shown as "磁盘" instead.
            String equipmentName = DeviceType.getInstance(exceedEvent.getType().getValue()).getName();
            auditLog.setEventName(String.format("服务器%s使用率检查", equipmentName.contains("硬盘") ? "磁盘" : equipmentName)) ;
        }
        // The enum ordinal and name of the event kind are stored as its type and GUID. Elapsed
        // time is end minus begin, in milliseconds.
        auditLog.setEventType(exceedEvent.getEventName().ordinal());
        auditLog.setEventGuid(exceedEvent.getEventName().toString());
        auditLog.setFinishTime(new Date(exceedEvent.getEndTime()));
        auditLog.setStartTime(new Date(exceedEvent.getBeginTime()));
        auditLog.setRemark(exceedEvent.getRemark());
        auditLog.setElapsedTime(exceedEvent.getEndTime() - exceedEvent.getBeginTime());
        auditLog.setResult(exceedEvent.getResult());
        auditLog.setServerName(exceedEvent.getServerName());
        auditLog.setServerPort(0);
        auditLog.setParams(exceedEvent.getDeviceName());
        auditLog.setServerity(exceedEvent.getServerity().getType());
        auditLog.setServerityName(exceedEvent.getServerity().getName());
        auditLog.setSuccess(true);
        auditLogDmn.add(auditLog);
    }

    /**
     * A null server is ignored; otherwise the last report time is set to now, the handle date of
     * the last inactive notice is cleared, and the server is saved.
     */
    private void reportAlive(HealthServerEntity server) {
        if (server != null) {
            server.setLastReportTime(new Date());
            // Clearing handleDate means the next time checkServerAlive finds this server silent,
            // it notifies at once instead of waiting out a repeat interval.
            server.setHandleDate(null);
            healthServerDmn.save(server);
        }
    }


    /**
     * Marks the server alive, then checks each KPI against one threshold snapshot. All events in
     * the batch share the same begin time, and each has its own end time.
     */
    private void handleServerExceed(HealthServerEntity server, Collection<HealthKPI> healthKpis) {
        reportAlive(server);
        ServerAbnormalConfig serverConf = getAbnormalConfig();
        long beginTime = System.currentTimeMillis();
        if (CollectionUtil.isNotEmpty(healthKpis) && server != null) {
            healthKpis.forEach(kpi -> handleDeviceAbnormal(serverConf, server, kpi, beginTime, System.currentTimeMillis()));
        }
    }

    /**
     * Builds display strings from the raw figures. With used 30, max 120 and unit "GB", the DTO
     * gets "30.0GB" used, "25.0%" used, "90.0GB" available and "75.0%" available. When max or used
     * is null, every derived field becomes an empty string.
     */
    SimpleDeviceDTO convertHealthDevice2DTO(HealthDeviceEntity entity) {
        if (entity == null) {
            return null;
        }
        SimpleDeviceDTO dto = new SimpleDeviceDTO();
        dto.setGuid(entity.getGuid());
        dto.setEnabled(entity.getEnabled());
        dto.setAlias(entity.getAlias());
        dto.setDesc(entity.getDesc());
        dto.setName(entity.getName());
        if(Objects.nonNull(entity.getMaxDefault())){
            dto.setMaxDefault(entity.getMaxDefault());
        }
        dto.setType(DeviceType.getInstance(entity.getType()));
        dto.setMax(getDisplayData(entity.getMax(), entity.getDisplayUnitName()));
        dto.setUsed(getDisplayData(entity.getUsed(), entity.getDisplayUnitName()));
        dto.setUsedPercent(getDisplayData(multiply(divide(entity.getUsed(), entity.getMax()), 100d), "%"));
        Double available = minus(entity.getMax(), entity.getUsed());
        dto.setAvailable(getDisplayData(available, entity.getDisplayUnitName()));
        dto.setAvailablePercent(getDisplayData(multiply(divide(available, entity.getMax()), 100d), "%"));
        return dto;
    }

    /**
     * Formats with the caller's NumberFormat, so that formatter decides the separators and decimal
     * places.
     */
    String getStatusValueString(double value, NumberFormat format) {
        return String.format("%s", format.format(value));
    }

    /**
     * Null-propagating arithmetic: if either operand is null the result is null, and
     * getDisplayData then renders it as an empty string.
     */
    private Double multiply(Double data1, Double data2) {
        return data1 != null && data2 != null ? data1 * data2 : null;
    }

    private Double divide(Double data1, Double data2) {
        return data1 != null && data2 != null ? data1 / data2 : null;
    }

    /**
     * Decides whether a device at currentLevel should raise an event, given the level and date of
     * its last notice. A normal level (0 or below) never notifies. A first notice, or a rise in
     * level, notifies at once. An equal or lower level notifies only when duration is positive and
     * more than duration seconds have passed. Example: level 2 was notified 30 minutes ago with
     * duration 3600; level 2 again gives false, and level 3 gives true.
     */
    private boolean needNotify(Date lastHandleDate, Integer lastLevel, Integer currentLevel, int duration) {
        if (currentLevel <= ABNORMAL_TYPE_NONE) {
            return false;
        }
        // 当级别比上次级别高，同级别的时候，需要判断是否超过重复通知间隔，要不然告警就没完没了了。
        if (lastHandleDate == null) {
            return true;
        }
        if (lastLevel == null || currentLevel > lastLevel) {
            return true;
        }
        //只有在本次级别不高于上次级别的时候才会去判断报警重复间隔时间。
        long now = System.currentTimeMillis();
        // 周期<=0,不重复发送，其他的数值则判断时间间隔，超过了就需要发送通知，没有超过不发
        if (duration > NOTIFICATION_DURATION_ONCE && (now - lastHandleDate.getTime()) > TIMEOUT_UNIT.toMillis(duration)) {
            return true;
        }
        return false;
    }

    /**
     *
     * @param serverConf    服务器各个指标配置
     * @param server        服务器
     * @param kpi           某一个指标
     */
    public void handleDeviceAbnormal(ServerAbnormalConfig serverConf, HealthServerEntity server, HealthKPI kpi, long beginTime, long endTime) {
        if (kpi != null) {
            // KPIs that name no device of this server, and device types other than CPU, memory,
            // store and network, have no thresholds and are skipped without any event.
            HealthDeviceEntity device = healthDeviceDmn.findByServerGuidAndName(server.getGuid(), kpi.getName());
            DeviceAbnormalConfig deviceConf = device == null ? null : getDeviceAbnormalConfig(serverConf, device.getType());
            // KPIs naming no device of the server, and device types other than CPU, memory, store
            // and network, have no thresholds and are skipped silently.
            if (deviceConf == null) {
                return;
            }
            // A new formatter per call, limited to getMaximumFractionDigit decimals, so 87.456
            // with the default of 2 appears as 87.46 in the result text.
            NumberFormat formatter = NumberFormat.getInstance();
            formatter.setMaximumFractionDigits(getMaximumFractionDigit());
            // 根据上报的使用率计算告警级别：0 为正常，1~3 为超出的阈值级别
            int currentLevel = getAbnormalLevel(deviceConf, kpi.getUsedPercent());
            if (needNotify(device.getNotifyDate(), device.getNotifyLevel(), currentLevel, deviceConf.duration)) {
                HealthEvent healthEvent = new HealthEvent(HealthEventName.ABNORMAL);
                healthEvent.setServerGuid(server.getGuid());
                healthEvent.setServerName(server.getAlias());
                // Falls back to the server GUID when the alias is empty, and to the KPI name when
                // the device alias is blank, so the event and audit log always carry a name.
                if (StringUtils.isEmpty(healthEvent.getServerName())) {
                    healthEvent.setServerName(server.getGuid());
                }
                healthEvent.setEndTime(endTime);
                healthEvent.setBeginTime(beginTime);

                healthEvent.setType(kpi.getType());
                healthEvent.setDeviceName(device.getAlias());
                if (StringUtils.isBlank(healthEvent.getDeviceName())) {
                    healthEvent.setDeviceName(kpi.getName());
                }
                healthEvent.setUri("reportDeviceAbnormal");
                // The threshold shown in the message is the one for the level that was reached.
                // For example, 82 against the defaults reads as level 3 with threshold 80.
                healthEvent.setResult(String.format("设备【%s】的使用率【%s】超出【%s级】阈值【%s】", healthEvent.getDeviceName(), formatter.format(kpi.getUsedPercent()), currentLevel, getAbnormalThreshold(deviceConf, currentLevel)));
                healthEvent.setServerity(getServerityByExceedLevel(currentLevel));
                applicationEventPublisher.publishEvent(healthEvent);
                // The notice date and level are saved only after the event is published.
                device.setNotifyDate(new Date());
                device.setNotifyLevel(currentLevel);
                healthDeviceDmn.save(device);
            }
        }
    }

    /**
     * Meant to be called on a schedule by the caller. The inactivity levels are read once per
     * pass, and all servers are compared against the same currentTime.
     */
    public void checkServerAlive() {
        if(healthEnable==null) return ;
        if(!Boolean.parseBoolean(healthEnable)) return ;
        long currentTime = System.currentTimeMillis();
        List<HealthServerEntity> servers = healthServerDmn.findAll();
        ServerInactiveConfig serverInactiveConfig = getServerInactiveConfig();
        if (CollectionUtils.isNotEmpty(servers)) {
            for (HealthServerEntity server : servers) {
                Date reportDate = server.getLastReportTime();
                // Servers that have never reported have no baseline, so they are never flagged as
                // inactive.
                if (reportDate == null) {
                	continue;
                }
                long reportTime = reportDate.getTime();
                // 距离上次上报健康数据已经经过的毫秒数
                long reportDuration = currentTime - reportTime;
                // Chooses the highest level whose threshold is exceeded. For example, with
                // thresholds of 60, 300 and 900 seconds, a silence of 400 seconds selects level 2.
                InactiveLevelConfig conf = getServerInactiveLevelConfig(serverInactiveConfig, reportDuration);
                // A level with threshold 0 means never inactive, and a level with interval -1
                // means never handle, so both suppress the notice.
                if (conf != null && conf.threshold != SERVER_INACTIVE_NEVER && conf.duration != HANDLE_INTERVAL_NEVER) {
                    Date handleDate = server.getHandleDate();
                    // 超过本次处理时间设置，进行下一次处理
                    if (handleDate == null || (conf.duration != NOTIFICATION_DURATION_ONCE && currentTime - handleDate.getTime() > TIMEOUT_UNIT.toMillis(conf.duration))) {
                        handleInactiveStatus(server, formatDuration(reportDuration), currentTime, conf.severity);
                    }
                }
            }
        }
    }

    /**
     * Reports the elapsed time in its largest unit, truncated, with strict comparisons. 90,000 ms
     * gives "1分钟", exactly 3,600,000 ms gives "60分钟", and 3,600,001 ms gives "1小时".
     */
    String formatDuration(long duration) {
        if (duration > TimeUnit.HOURS.toMillis(1)) {
            return new StringBuilder().append(TimeUnit.MILLISECONDS.toHours(duration)).append("小时").toString();
        } else if (duration > TimeUnit.MINUTES.toMillis(1)) {
            return new StringBuilder().append(TimeUnit.MILLISECONDS.toMinutes(duration)).append("分钟").toString();
        } else {
            return new StringBuilder().append(TimeUnit.MILLISECONDS.toSeconds(duration)).append("秒").toString();
        }
    }

    /**
     * The event's begin time is the time of the check, and its end time is the moment of
     * publication. A null severity is raised to FATAL.
     */
    public void handleInactiveStatus(HealthServerEntity healthServerEntity, String duration,  long checkTime, AuditLogServerity serverity) {
        HealthEvent healthEvent = new HealthEvent(HealthEventName.INACTIVE);
        healthEvent.setServerGuid(healthServerEntity.getGuid());
        healthEvent.setServerName(healthServerEntity.getAlias());
        if (StringUtils.isBlank(healthEvent.getServerName())) {
            healthEvent.setServerName(healthServerEntity.getGuid());
        }
        healthEvent.setServerity(serverity == null ? AuditLogServerity.FATAL : serverity);
        healthEvent.setRemark(String.format("超过%s未收到服务器[%s]的存活报告", duration, healthEvent.getServerName()));
        healthEvent.setResult(healthEvent.getRemark());
        healthEvent.setUri("reportAlive");
        healthEvent.setBeginTime(checkTime);
        healthEvent.setEndTime(System.currentTimeMillis());
        // handleDate is saved before the event is published, and checkServerAlive uses it to space
        // out repeat notices.
        healthServerEntity.setHandleDate(new Date());
        healthServerDmn.save(healthServerEntity);
        applicationEventPublisher.publishEvent(healthEvent);
    }

    /**
     * Checks from level 3 down, using strict greater-than, so it relies on the ascending order
     * that sort() puts in place. It returns null when even level 1 has not been exceeded.
     */
    InactiveLevelConfig getServerInactiveLevelConfig(ServerInactiveConfig timeoutThresholds, long duration) {
        if (duration > TIMEOUT_UNIT.toMillis(timeoutThresholds.level3.threshold)) {
            return timeoutThresholds.level3;
        }
        if (duration > TIMEOUT_UNIT.toMillis(timeoutThresholds.level2.threshold)) {
            return timeoutThresholds.level2;
        }
        if (duration > TIMEOUT_UNIT.toMillis(timeoutThresholds.level1.threshold)) {
            return timeoutThresholds.level1;
        }
        return null;
    }

    private Double minus(Double data1, Double data2) {
        return data1 != null && data2 != null ? data1 - data2 : null;
    }

    /**
     * Maps a device type to its thresholds. Any other type returns null, and handleDeviceAbnormal
     * treats that as having nothing to check.
     */
    private DeviceAbnormalConfig getDeviceAbnormalConfig(ServerAbnormalConfig conf, DeviceType type) {
        switch (type) {
            case CPU:
                return conf.cpu;
            case MEMORY:
                return conf.memory;
            case STORE:
                return conf.store;
            case NETWORK:
                return conf.network;
            default:
                return null;
        }
    }

    private DeviceAbnormalConfig getDeviceAbnormalConfig(ServerAbnormalConfig conf, int type) {
        return getDeviceAbnormalConfig(conf, DeviceType.getInstance(type));
    }


    /**
     * Builds a fresh snapshot on each call through the getters, so a change in configSvc applies
     * to the next report without a restart.
     */
    private ServerAbnormalConfig getAbnormalConfig() {
        ServerAbnormalConfig conf = new ServerAbnormalConfig();
        conf.cpu.threshold1 = getCpuThreshold1();
        conf.cpu.duration = getCpuDuration();
        conf.cpu.threshold2 = getCpuThreshold2();
        conf.cpu.threshold3 = getCpuThreshold3();

        conf.store.duration = getStoreDuration();
        conf.store.threshold1 = getStoreThreshold1();
        conf.store.threshold2 = getStoreThreshold2();
        conf.store.threshold3 = getStoreThreshold3();

        conf.memory.threshold3 = getMemoryThreshold3();
        conf.memory.threshold1 = getMemoryThreshold1();
        conf.memory.threshold2 = getMemoryThreshold2();
        conf.memory.duration = getMemoryDuration();

        conf.network.duration = getNetworkDuration();
        conf.network.threshold1 = getNetworkThreshold1();
        conf.network.threshold2 = getNetworkThreshold2();
        conf.network.threshold3 = getNetworkThreshold3();
        return conf;
    }

    /**
     * Formats to one decimal place in the JVM default locale, so 12.345 with "GB" gives "12.3GB".
     * A null value gives an empty string.
     */
    private String getDisplayData(Double value, String unitName) {
        return value == null ? "" : String.format(DISPLAY_FORMAT, value, unitName);
    }

    /**
     * Comparisons are inclusive and start from the highest threshold, so the thresholds are
     * assumed to be ascending. With 60/70/80, a usage of 59.9 gives 0, 70 gives 2 and 80 gives 3.
     */
    private int getAbnormalLevel(DeviceAbnormalConfig deviceConf, double value) {
        if (value >= deviceConf.threshold3) {
            return 3;
        }
        if (value >= deviceConf.threshold2) {
            return 2;
        }
        if (value >= deviceConf.threshold1) {
            return 1;
        }
        return ABNORMAL_TYPE_NONE;
    }

    /**
     * Returns the threshold that matches a level from getAbnormalLevel, and 0.0 for level 0 or any
     * unknown level.
     */
    private double getAbnormalThreshold(DeviceAbnormalConfig deviceConf, int level) {
        switch (level) {
            case 1:
                return deviceConf.threshold1;
            case 2:
                return deviceConf.threshold2;
            case 3:
                return deviceConf.threshold3;
            default:
                return 0.0;
        }
    }

    /**
     * Maps levels 1 to 3 to their configs; any other value gives null.
     */
    InactiveLevelConfig getInactiveLevelConfig(ServerInactiveConfig conf, int level) {
        switch (level){
            case 1:
                return conf.level1;
            case 2:
                return conf.level2;
            case 3:
                return conf.level3;

            default:
                return null;
        }
    }

    /**
     * Uses the absolute value, so -2 maps to WARNING just as 2 does. Zero and values above 3 map
     * to NORMAL.
     */
    AuditLogServerity getServerityByExceedLevel(int exceedLevel) {
        exceedLevel = Math.abs(exceedLevel);
        switch (exceedLevel) {
            case 1:
                return AuditLogServerity.NOTIFICATION;
            case 2:
                return AuditLogServerity.WARNING;
            case 3:
                return AuditLogServerity.FATAL;
            default:
                return AuditLogServerity.NORMAL;
        }
    }

    @Override
    public void modifyServer(SimpleServerDTO dto){
        healthServerDmn.modify(dto);
    }

    @Override
    public void deleteServers(List<String> serverGuids) {
        // Devices are removed before the servers they belong to.
        healthDeviceDmn.deleteByServerGuids(serverGuids);
        healthServerDmn.deleteByGuids(serverGuids);
    }

    @Override
    public List<ServerInfo> listServers() {
        // Returns an empty mutable list when there are no servers. The server GUID is exposed as
        // the identity.
        List<HealthServerEntity> list = healthServerDmn.findAll();
        List<ServerInfo> dtos = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(list)) {
            dtos = list.stream().filter(Objects::nonNull).map(this::convertHealthServer2DTO).collect(Collectors.toList());
        }
        return dtos;
    }

    ServerInfo convertHealthServer2DTO(HealthServerEntity entity) {
        ServerInfoDTO dto = null;
        if (Objects.nonNull(entity)) {
            dto = new ServerInfoDTO();
            dto.setAlias(entity.getAlias());
            dto.setIdentity(entity.getGuid());
        }
        return dto;
    }

    @Override
    public HealthServerEntity loadServer(String guid) {
        return healthServerDmn.loadByGuid(guid);
    }

    @Override
    public Collection<SimpleDeviceDTO> listDevicesOfServer(String serverGuid) {
        // When a server has no devices, the returned list is empty and immutable. Otherwise
        // devices are ordered by DeviceType's natural order, then by name.
        List<HealthDeviceEntity> devices = healthDeviceDmn.findByServerGuid(serverGuid);
        if (CollectionUtils.isEmpty(devices)) {
            return Collections.emptyList();
        }
        return devices.stream().filter(Objects::nonNull).map(this::convertHealthDevice2DTO)
                        .sorted(Comparator.comparing(SimpleDeviceDTO::getType).thenComparing(SimpleDeviceDTO::getName)).collect(Collectors.toList());
    }

    @Override
    public SimpleDeviceDTO loadDevice(String guid) {
        return convertHealthDevice2DTO(healthDeviceDmn.loadByGuid(guid));
    }


    @Override
    public void modifyDevice(SimpleDeviceDTO dto){
        healthDeviceDmn.modify(dto);
    }

    /**
     * Gives one entry of the type list built by prepare, as {"type": enum name, "name": display
     * name}.
     */
    JSONObject getTypeMeta(String type, String name) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        jsonObject.put("name", name);
        return jsonObject;
    }

    @Override
    @Transactional
    public void reportServerInfo(ServerInfo serverInfo) {
        // A blank identity is ignored without saving anything. An unknown identity creates a
        // server whose GUID and network info are both that identity.
        String guid = serverInfo.getIdentity();
        if (StringUtils.isNotBlank(guid)) {
            HealthServerEntity healthServerEntity = healthServerDmn.getByGuid(guid);
            if (healthServerEntity == null) {
                healthServerEntity = new HealthServerEntity();
                healthServerEntity.setGuid(guid);
                healthServerEntity.setNetworkInfo(guid);
            }

            // Saves the server (new or existing) with a fresh report time before any devices are
            // attached to its GUID.
            reportAlive(healthServerEntity);
            Collection<HealthDevice> devices = serverInfo.getDevices();
            for (HealthDevice healthDevice : devices) {
                HealthDeviceEntity healthDeviceEntity = healthDeviceDmn.findByServerGuidAndName(guid, healthDevice.getName());
                if (healthDeviceEntity == null) {
                    healthDeviceEntity = new HealthDeviceEntity();
                    healthDeviceEntity.setServerGuid(healthServerEntity.getGuid());
                }
                healthDeviceEntity.setName(healthDevice.getName());
                healthDeviceEntity.setDesc(healthDevice.getDesc());
                // An alias that is already set is kept, so edits made through modifyDevice survive
                // later registrations. Only a blank alias takes the reported description. Type and
                // unit fields are overwritten each time, and devices left out of this report are
                // not changed.
                healthDeviceEntity.setAlias(StringUtil.isBlank(healthDeviceEntity.getAlias()) ? healthDevice.getDesc() : healthDeviceEntity.getAlias());
                healthDeviceEntity.setType(healthDevice.getType().getValue());
                healthDeviceEntity.setDisplayUnitName(healthDevice.getType().getUnitName());
                healthDeviceEntity.setDisplayUnitBase(healthDevice.getType().getUnitBase());
                healthDeviceDmn.save(healthDeviceEntity);
            }
        }
    }

    @Override
    @Transactional
    public void reportAlive(String serverGuid) {
        // An unknown GUID yields null, which reportAlive ignores.
        reportAlive(healthServerDmn.getByGuid(serverGuid));
    }

    /**
     * Each level starts at threshold 0 (never inactive) and interval 0 (notify once), and
     * configured values override those defaults. sort() then orders the levels by threshold and
     * gives severity by position. For example, if level 1 is set to 900 and level 3 to 60, the
     * 60-second level becomes level 1 with NOTIFICATION, and its interval moves with it.
     */
    ServerInactiveConfig getServerInactiveConfig() {
        ServerInactiveConfig inactiveConfig = new ServerInactiveConfig(new InactiveLevelConfig(), new InactiveLevelConfig(), new InactiveLevelConfig());
        //一级
        Integer timeout = configSvc.getIntegerValueByFullMark(FULLMARK_ALARM_ALIVE_THRESHOLD_1_TIMEOUT);
        if (Objects.nonNull(timeout)) {
            inactiveConfig.level1.threshold = timeout;
        }
        Integer interval = configSvc.getIntegerValueByFullMark(FULLMARK_ALARM_ALIVE_THRESHOLD_1_HANDLE_INTERVAL);
        if (Objects.nonNull(interval)) {
            inactiveConfig.level1.duration = interval;
        }

        //二级
        timeout = configSvc.getIntegerValueByFullMark(FULLMARK_ALARM_ALIVE_THRESHOLD_2_TIMEOUT);
        if (Objects.nonNull(timeout)) {
            inactiveConfig.level2.threshold = timeout;
        }
        interval = configSvc.getIntegerValueByFullMark(FULLMARK_ALARM_ALIVE_THRESHOLD_2_HANDLE_INTERVAL);
        if (Objects.nonNull(interval)) {
            inactiveConfig.level2.duration = interval;
        }

        //三级
        timeout = configSvc.getIntegerValueByFullMark(FULLMARK_ALARM_ALIVE_THRESHOLD_3_TIMEOUT);
        if (Objects.nonNull(timeout)) {
            inactiveConfig.level3.threshold = timeout;
        }
        interval = configSvc.getIntegerValueByFullMark(FULLMARK_ALARM_ALIVE_THRESHOLD_3_HANDLE_INTERVAL);
        if (Objects.nonNull(interval)) {
            inactiveConfig.level3.duration = interval;
        }
        return inactiveConfig.sort();
    }

    @Override
    public double getCpuThreshold1() {
    	// Each threshold and duration getter below follows this pattern: the configSvc value for
    	// its key if one exists, otherwise the injected field.
    	if(configSvc!=null) {
    		Double configValue = configSvc.getDoubleValueByFullMark(FULLMARK_CPU_THRESHOLD_1);
	        return Objects.nonNull(configValue)?configValue:cpuThreshold1;
    	}
    	return cpuThreshold1;
    }

    @Override
    public double getCpuThreshold2() {
    	if(configSvc!=null) {
    		Double configValue = configSvc.getDoubleValueByFullMark(FULLMARK_CPU_THRESHOLD_2);
	        return Objects.nonNull(configValue)?configValue:cpuThreshold2;
    	}
    	return cpuThreshold2;
    	
    }

    @Override
    public double getCpuThreshold3() {
    	if(configSvc!=null) {
    		Double configValue = configSvc.getDoubleValueByFullMark(FULLMARK_CPU_THRESHOLD_3);
	        return Objects.nonNull(configValue)?configValue:cpuThreshold3;
    	}
    	return cpuThreshold3;
    }

	@Override
	public int getCpuDuration() {
		if(configSvc!=null) {
    		Integer configValue = configSvc.getIntegerValueByFullMark(FULLMARK_CPU_DURATION);
	        return Objects.nonNull(configValue)?configValue:cpuDuration;
    	}
    	return cpuDuration;
	}

	@Override
    public double getStoreThreshold1() {
    	if(configSvc!=null) {
    		Double configValue = configSvc.getDoubleValueByFullMark(FULLMARK_STORE_THRESHOLD_1);
	        return Objects.nonNull(configValue)?configValue:storeThreshold1;
    	}
    	return storeThreshold1;
    }

    @Override
    public double getStoreThreshold2() {
    	if(configSvc!=null) {
    		Double configValue = configSvc.getDoubleValueByFullMark(FULLMARK_STORE_THRESHOLD_2);
	        return Objects.nonNull(configValue)?configValue:storeThreshold2;
    	}
    	return storeThreshold2;
    }

    @Override
    public double getStoreThreshold3() {
    	if(configSvc!=null) {
    		Double configValue = configSvc.getDoubleValueByFullMark(FULLMARK_STORE_THRESHOLD_3);
	        return Objects.nonNull(configValue)?configValue:storeThreshold3;
    	}
    	return storeThreshold3;
    }

	@Override
	public int getStoreDuration() {
		if(configSvc!=null) {
    		Integer configValue = configSvc.getIntegerValueByFullMark(FULLMARK_STORE_DURATION);
	        return Objects.nonNull(configValue)?configValue:storeDuration;
    	}
    	return storeDuration;
	}
	
	@Override
    public double getMemoryThreshold1() {
    	if(configSvc!=null) {
    		Double configValue = configSvc.getDoubleValueByFullMark(FULLMARK_MEMORY_THRESHOLD_1);
	        return Objects.nonNull(configValue)?configValue:memoryThreshold1;
    	}
    	return memoryThreshold1;
    }

    @Override
    public double getMemoryThreshold2() {
    	if(configSvc!=null) {
    		Double configValue = configSvc.getDoubleValueByFullMark(FULLMARK_MEMORY_THRESHOLD_2);
	        return Objects.nonNull(configValue)?configValue:memoryThreshold2;
    	}
    	return memoryThreshold2;
    }

    @Override
    public double getMemoryThreshold3() {
    	if(configSvc!=null) {
    		Double configValue = configSvc.getDoubleValueByFullMark(FULLMARK_MEMORY_THRESHOLD_3);
	        return Objects.nonNull(configValue)?configValue:memoryThreshold3;
    	}
    	return memoryThreshold3;
    }

	@Override
	public int getMemoryDuration() {
		if(configSvc!=null) {
    		Integer configValue = configSvc.getIntegerValueByFullMark(FULLMARK_MEMORY_DURATION);
	        return Objects.nonNull(configValue)?configValue:memoryDuration;
    	}
    	return memoryDuration;
	}

    @Override
    public double getNetworkThreshold1() {
    	if(configSvc!=null) {
    		Double configValue = configSvc.getDoubleValueByFullMark(FULLMARK_NETWORK_THRESHOLD_1);
	        return Objects.nonNull(configValue)?configValue:networkThreshold1;
    	}
    	return networkThreshold1;
    }

    @Override
    public double getNetworkThreshold2() {
    	if(configSvc!=null) {
    		Double configValue = configSvc.getDoubleValueByFullMark(FULLMARK_NETWORK_THRESHOLD_2);
	        return Objects.nonNull(configValue)?configValue:networkThreshold2;
    	}
    	return networkThreshold2;
    }

    @Override
    public double getNetworkThreshold3() {
    	if(configSvc!=null) {
    		Double configValue = configSvc.getDoubleValueByFullMark(FULLMARK_NETWORK_THRESHOLD_3);
	        return Objects.nonNull(configValue)?configValue:networkThreshold3;
    	}
    	return networkThreshold3;
    }

	@Override
	public int getNetworkDuration() {
		if(configSvc!=null) {
    		Integer configValue = configSvc.getIntegerValueByFullMark(FULLMARK_NETWORK_DURATION);
	        return Objects.nonNull(configValue)?configValue:networkDuration;
    	}
    	return networkDuration;
	}

    @Override
    public String prepare() {
        // Produces {"types":[...]} with the four checked device types in the order CPU, memory,
        // store, network.
        JSONObject prepareData = new JSONObject();
        JSONArray typeList = new JSONArray();
        typeList.add(getTypeMeta(DeviceType.CPU.toString(), DeviceType.CPU.getName()));
        typeList.add(getTypeMeta(DeviceType.MEMORY.toString(), DeviceType.MEMORY.getName()));
        typeList.add(getTypeMeta(DeviceType.STORE.toString(), DeviceType.STORE.getName()));
        typeList.add(getTypeMeta(DeviceType.NETWORK.toString(), DeviceType.NETWORK.getName()));
        prepareData.put("types", typeList);
        return JSON.toJSONString(prepareData);
    }

    @Override
    public List<DeviceSubscription> getServerSubscribeInfo(String serverGuid) {
    	// Asking for subscriptions counts as a sign of life.
    	reportAlive(serverGuid);
        List<DeviceSubscription> dsi = new ArrayList<>();
        List<HealthDeviceEntity> configuredDevices = healthDeviceDmn.findByServerGuid(serverGuid);
        if (Objects.nonNull(configuredDevices)) {
            // 当前各类设备的阈值配置
            ServerAbnormalConfig config = getAbnormalConfig();
            for (HealthDeviceEntity device : configuredDevices) {
                // 只订阅启用状态的设备
                if (device.getEnabled()) {
                    DeviceSubscriptionDTO subscribeInfo = new DeviceSubscriptionDTO();
                    subscribeInfo.setDurationUnit(TimeUnit.SECONDS.name());
                    DeviceType devType = DeviceType.getInstance(device.getType());
                    subscribeInfo.setType(devType);
                    subscribeInfo.setName(device.getName());
                    DeviceAbnormalConfig conf = getDeviceAbnormalConfig(config, devType);
                    subscribeInfo.setDuration(conf.duration);
                    subscribeInfo.setThreshold1(conf.threshold1);
                    subscribeInfo.setThreshold2(conf.threshold2);
                    subscribeInfo.setThreshold3(conf.threshold3);
                    subscribeInfo.setMaxValue(device.getMaxDefault());
                    dsi.add(subscribeInfo);
                }
            }
            return dsi;
        }
        return dsi;
    }

    @Override
    public void reportAbnormal(String serverGuid, Collection<HealthKPI> healthKpis) {
        // The server is marked alive even when it sent no KPIs. KPIs for an unknown server GUID
        // are dropped.
        reportAlive(serverGuid);
        ServerAbnormalConfig serverConf = getAbnormalConfig();
        long beginTime = System.currentTimeMillis();
        if (CollectionUtil.isNotEmpty(healthKpis)) {
            HealthServerEntity server = healthServerDmn.getByGuid(serverGuid);
            if (server != null) {
                healthKpis.forEach(kpi -> handleDeviceAbnormal(serverConf, server, kpi, beginTime, System.currentTimeMillis()));
            }
        }
    }

    @Override
    @Transactional
    public void reportNormal(String serverGuid, Collection<HealthKPI> healthKpis) {
    	// reportAbnormal stamps the report time again and publishes any threshold events before
    	// the figures are stored. The thresholds are therefore checked against the incoming KPIs,
    	// not against the saved values.
    	reportAlive(serverGuid);
        // 汇报异常
        reportAbnormal(serverGuid, healthKpis);
        if (CollectionUtils.isEmpty(healthKpis)) {
            return;
        }
        List<HealthDeviceEntity> devices = healthDeviceDmn.findByServerGuid(serverGuid);
        List<HealthDeviceEntity> updatedDevices = new ArrayList<>();
        Date reportDate = new Date();
        healthKpis.stream().filter(Objects::nonNull).forEach(kpi -> {
            // Each KPI updates the device of this server whose name equals its own. KPIs that
            // match no device are ignored, and every updated device is saved in a single batch
            // with the same report date.
            Optional<HealthDeviceEntity> deviceOptional = BeanUtil.filter(devices, entity -> StringUtils.equals(entity.getName(), kpi.getName()));
            if (deviceOptional.isPresent()) {
                HealthDeviceEntity device = deviceOptional.get();
                device.setMax(kpi.getMax());
                device.setUsed(kpi.getUsed());
                device.setReportDate(reportDate);
                updatedDevices.add(device);
            }
        });
        if (CollectionUtils.isNotEmpty(updatedDevices)) {
            healthDeviceDmn.save(updatedDevices);
        }
    }

    /**
     * Falls back to 2 when the property is null or outside 0 to 9. For example, 12 gives 2 and 0
     * gives 0.
     */
    int getMaximumFractionDigit() {
        if (reportMaximumFractionDigits == null) {
            return 2;
        }
        return reportMaximumFractionDigits > -1 && reportMaximumFractionDigits < 10 ? reportMaximumFractionDigits : 2;
    }

    @Override
    public void checkAppHealth() {
        // Checks each configured application node in turn; a node that fails one check does not
        // stop the others.
        List<AppHealthConfigEntity> appHealthConfs = appHealthConfigRepo.findAll();
        for (AppHealthConfigEntity appHealthConfigEntity : appHealthConfs) {
            checkAppHealth(appHealthConfigEntity);
        }
    }


    /**
     * Configs with a blank prefix are skipped. A prefix ending in "/" loses that one slash before
     * "/h/health" is appended, so both forms produce the same URL.
     */
    public void checkAppHealth(AppHealthConfigEntity appHealthConfigEntity ) {
        if (StringUtils.isNotBlank(appHealthConfigEntity.getNodeUrlPrefix())) {
            String prefix = appHealthConfigEntity.getNodeUrlPrefix();
            if(prefix.endsWith("/")) {
            	prefix = prefix.substring(0,prefix.length()-1);
            }
            String url = prefix +HEALTH_SUFFIX  ;
            try (CloseableHttpResponse resp = httpClient.execute(new HttpGet(url))) {
                StatusLine status = resp.getStatusLine();
                // Only a non-200 status sends a notice. An I/O error, such as the 5-second connect
                // or read timeout, is only logged, and the response is closed either way.
                if (HttpStatus.SC_OK != status.getStatusCode()) {
                    // 发送统一通知
                    sendAppInvalidNotification(appHealthConfigEntity);
                }
            } catch (IOException e) {
                logger.error(String.format("访问%s出错", url), e);
            }
        }
    }

    @Override
    public HealthCollectorProperties getConfig() {
        return dascHealthProperties.getCollector();
    }

    private void sendAppInvalidNotification(AppHealthConfigEntity appHealthConfigEntity){
        // Every MessageSender bean in the context receives the notice. Nothing is sent when no
        // sender exists, when the app GUID is blank or matches no app, or when the app has no
        // notified user. The message goes to that user's login name.
        Map<String, MessageSender> messageSenderMaps = SpringBeanHelper.getApplicationContext().getBeansOfType(MessageSender.class);
        Collection<MessageSender> messageSenders = messageSenderMaps.values();
        if(CollectionUtil.isNotEmpty(messageSenders)){
            String appGuid = appHealthConfigEntity.getAppGuid();
            if(StringUtils.isNotBlank(appGuid)){
               List<? extends App> apps = appDmn.findByGuids(Arrays.asList(appGuid));
               if(CollectionUtil.isNotEmpty(apps)){
                   App app = apps.get(0);
                   if(StringUtils.isNotBlank(app.getNotifiedUserGuid())){
                       User user = userDmn.loadByGuid(app.getNotifiedUserGuid());
                       String message = String.format("应用【%s】的节点【%s】无法访问！", app.getName(), appHealthConfigEntity.getNodeUrlPrefix());
                       for(MessageSender sender : messageSenders){
                           sender.send(user.getLoginName(), message);
                       }
                   }
               }
            }
        }
    }

    /**
     * Thresholds are usage percentages, and duration is the number of seconds between repeat
     * notices at the same level or a lower one, as used by needNotify.
     */
    private class DeviceAbnormalConfig {
        double threshold1;
        double threshold2;
        double threshold3;
        int duration;
    }
    /**
     * 错误判断的配置
     */
    private class InactiveLevelConfig {
        int threshold = SERVER_INACTIVE_NEVER;
        int duration = NOTIFICATION_DURATION_ONCE;
        AuditLogServerity severity = AuditLogServerity.NORMAL;

        public int getThreshold() {
            return threshold;
        }

        public void setThreshold(int threshold) {
            this.threshold = threshold;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }

    /**
     * 服务器错误判断逻辑
     */
    private class ServerAbnormalConfig {
        DeviceAbnormalConfig cpu;
        DeviceAbnormalConfig memory;
        DeviceAbnormalConfig store;
        DeviceAbnormalConfig network;
        private ServerAbnormalConfig() {
            this.cpu = new DeviceAbnormalConfig();
            this.memory = new DeviceAbnormalConfig();
            this.store = new DeviceAbnormalConfig();
            this.network = new DeviceAbnormalConfig();
        }
    }

    /**
     * 服务器错误判断逻辑
     */
    private class ServerInactiveConfig {

        static final int SIZE_TWO = 2;
        static final int SIZE_SINGLE = 1;

        InactiveLevelConfig level1;
        InactiveLevelConfig level2;
        InactiveLevelConfig level3;

        ServerInactiveConfig(InactiveLevelConfig... levelConfigs) {
            // 设置级别
            setArrayValues(levelConfigs);
        }

        /**
         * Fills the levels from the array in order, and leaves a level unchanged when the array is
         * too short. Severities are then fixed by position, so all three levels must already be
         * set.
         */
        void setArrayValues(InactiveLevelConfig[] levelConfigs) {
            if (ArrayUtils.isNotEmpty(levelConfigs)) {
                int length = levelConfigs.length;
                if (length > SIZE_TWO) {
                    level1 = levelConfigs[0];
                    level2 = levelConfigs[1];
                    level3 = levelConfigs[2];
                } else if (length == SIZE_TWO) {
                    level1 = levelConfigs[0];
                    level2 = levelConfigs[1];
                } else if (length == SIZE_SINGLE) {
                    level1 = levelConfigs[0];
                }
            }
            level1.severity = AuditLogServerity.NOTIFICATION;
            level2.severity = AuditLogServerity.WARNING;
            level3.severity = AuditLogServerity.FATAL;
        }

        ServerInactiveConfig sort() {
            // Orders the levels by threshold, smallest first; Stream.sorted keeps equal thresholds
            // in their current order. Reapplying the array moves each level's interval with its
            // threshold and reassigns severity by the new position.
            InactiveLevelConfig[] newArray = Stream.of(level1, level2, level3).sorted(Comparator.comparing(  InactiveLevelConfig::getThreshold)).toArray(InactiveLevelConfig[]::new);
            setArrayValues(newArray);
            return this;
        }
    }
}
