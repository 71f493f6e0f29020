package com.garrenex.thethreeclassic.appcommon.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrenex.thethreeclassic.appcommon.CommonApi;
import com.garrenex.thethreeclassic.common.support.EventBus;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testsupport.Backend;

/** A local server answers each "case" with a canned status and body. */
@RunWith(RobolectricTestRunner.class)
public class HttpResultSubscriberTest {
    private static final Map<String, Object[]> REPLIES = new HashMap<>();

    static {
        REPLIES.put("ok", new Object[]{200, "{\"code\":0,\"message\":\"\",\"data\":{\"n\":7}}"});
        REPLIES.put("unknown", new Object[]{200, "{\"code\":10001,\"message\":\"用户不存在\"}"});
        REPLIES.put("other", new Object[]{200, "{\"code\":10002,\"message\":\"余额不足\"}"});
        REPLIES.put("relogin", new Object[]{200, "{\"code\":-1,\"message\":\"登录已失效\"}"});
        REPLIES.put("404", new Object[]{404, "{}"});
        REPLIES.put("504", new Object[]{504, "{}"});
        REPLIES.put("bad", new Object[]{200, "{\"code\":\"zero\"}"});
    }

    private HttpServer server;
    private String base;
    private final String savedBase = System.getProperty("api.base.url");

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            Object[] reply = REPLIES.get(ex.getRequestURI().getQuery().replace("case=", ""));
            byte[] body = ((String) reply[1]).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders((Integer) reply[0], body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
        if (savedBase == null) System.clearProperty("api.base.url");
        else System.setProperty("api.base.url", savedBase);
    }

    /** Runs markRead as the screens run their requests; returns {code, data or message}, or nulls. */
    private Object[] request(String baseUrl, String replyCase, boolean expectCallback) {
        System.setProperty("api.base.url", baseUrl);
        Map<String, Object> params = new HashMap<>();
        params.put("case", replyCase);
        Object[] out = new Object[2];
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(CommonApi.class).markRead(params),
                new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        out[0] = 0;
                        out[1] = result;
                    }

                    @Override
                    public void onFailure(int code, Throwable throwable) {
                        out[0] = code;
                        out[1] = throwable.getMessage();
                    }
                });
        if (expectCallback) Backend.waitFor(() -> out[0] != null);
        return out;
    }

    @Test
    public void serverCodesReachTheirCallbacks() {
        Object[] ok = request(base, "ok", true);
        assertEquals(0, ok[0]);
        assertEquals(7, ((JsonObject) ok[1]).get("n").getAsInt());
        assertEquals(10001, request(base, "unknown", true)[0]);
        Object[] other = request(base, "other", true);
        assertEquals(10002, other[0]);
        assertEquals("余额不足", other[1]);

        List<String> posted = new ArrayList<>();
        EventBus.getInstance().subscribe(this, String.class, posted::add);
        Object[] relogin = request(base, "relogin", false);
        Backend.waitFor(() -> !posted.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        EventBus.getInstance().unsubscribe(this);
        assertEquals("needReLogin", posted.get(0));
        assertNull(relogin[0]);
    }

    @Test
    public void transportErrorsMapToNegativeCodes() throws Exception {
        assertEquals(-2, request(base, "404", true)[0]);
        assertEquals(-3, request(base, "504", true)[0]);
        assertEquals(-5, request(base, "bad", true)[0]);
        assertEquals(-4, request("http://no-such-host.invalid/", "ok", true)[0]);
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals(-6, request("http://127.0.0.1:" + closedPort + "/", "ok", true)[0]);
    }
}
