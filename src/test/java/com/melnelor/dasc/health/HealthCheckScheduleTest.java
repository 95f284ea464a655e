/*
 * Spring Boot test that lets the health checks run on their own schedule (check delay 100) against
 * the test database and waits for their effects. A replacement MessageSender records each
 * notification as loginName:message in a static list, which the scheduler thread writes while the
 * test thread polls it.
 */
package com.melnelor.dasc.health;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.util.ReflectionTestUtils.setField;

import com.melnelor.bdf.base.common.message.MessageSender;
import com.melnelor.dasc.account.api.UserDmn;
import com.melnelor.dasc.account.impl.jpa.UserEntity;
import com.melnelor.dasc.authorization.api.AppDmn;
import com.melnelor.dasc.authorization.impl.jpa.AppEntity;
import com.melnelor.dasc.health.api.AppHealthConfigDmn;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;

/**
 * The module is switched on with a short delay, so both checks run by themselves.
 */
@SpringBootTest(properties = "dasc.health.check.delay=100")
@AutoConfigureTestDatabase
class HealthCheckScheduleTest extends HealthTestSupport {
    /**
     * Copy-on-write, so the scheduler's appends and the test's reads need no locking; the list is
     * static and shared by both tests.
     */
    static final List<String> MESSAGES = new CopyOnWriteArrayList<>();

    @TestConfiguration
    static class CapturingSender {
        @Bean
        MessageSender capturingSender() {
            return (loginName, message) -> MESSAGES.add(loginName + ":" + message);
        }
    }

    @Autowired
    UserDmn userDmn;

    @Autowired
    AppDmn appDmn;

    @Autowired
    AppHealthConfigDmn appHealthConfigDmn;

    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 polls 100 ms apart, about 20 seconds; on timeout it returns without failing
        // and leaves the following assertEquals to report the result.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
    }

    @Test
    void aSilentServerIsLogged() throws Exception {
        storeConfig("dasc.health.alarm.level1.notAlive", "60");
        silentServer("srv-silent", 3600);
        await(() -> !audits("srv-silent").isEmpty());
        assertEquals(List.of("服务器存活检查|严重|超过1小时未收到服务器[srv-silent]的存活报告"), audits("srv-silent"));
    }

    @Test
    void aNodeNotAnswering200IsSentToTheAppsNotifiedUserAfterANodeThatNeverAnswers() throws Exception {
        // Bound to a free port but never accepted from, so a request to this node gets no HTTP
        // response.
        ServerSocket neverAnswers = new ServerSocket(0);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the path /up/h/health answers 200, and every other path, including the /down
            // node, gets 500.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/up/h/health") ? 200 : 500, -1);
            exchange.close();
        });
        server.start();
        try {
            UserEntity user = new UserEntity();
            setField(user, "loginName", "ops");
            userDmn.save(user);
            AppEntity app = new AppEntity();
            setField(app, "name", "订单");
            setField(app, "notifiedUserGuid", user.getGuid());
            appDmn.save(app);
            appHealthConfigDmn.addAppNode(app.getGuid(), "http://127.0.0.1:" + neverAnswers.getLocalPort());
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            appHealthConfigDmn.addAppNode(app.getGuid(), base + "/up/");
            appHealthConfigDmn.addAppNode(app.getGuid(), base + "/down");
            await(() -> !MESSAGES.isEmpty());
            // Compared as a set, so the same message sent on several check runs still matches;
            // only the /down node may appear, sent to ops, the app's notified user.
            assertEquals(Set.of("ops:应用【订单】的节点【" + base + "/down】无法访问！"), new HashSet<>(MESSAGES));
        } finally {
            // Removes the app nodes so that later check runs stop calling ports that are about to
            // close.
            appHealthConfigDmn.getRepository().deleteAll();
            server.stop(0);
            neverAnswers.close();
        }
    }
}
