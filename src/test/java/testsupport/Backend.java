package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrenex.thethreeclassic.appcommon.db.UserHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The backend replacement, started once per test JVM; the app's address settings point at it. */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // Set on every call: a test class with its own Robolectric config runs in another sandbox, with its own server.
        String base = server.baseUrl();
        String host = base.substring("http://".length(), base.length() - 1);
        System.setProperty("api.base.url", base);
        System.setProperty("oss.endpoint", "http://" + host);
        System.setProperty("log.endpoint", host);
        System.setProperty("animation.url", base + "files/anim/bird1.json");
        return server;
    }

    /** Signs the phone in on the server and stores its session as the app does after a login. */
    public static void login(String phone) {
        String[] tokens = server().signIn(phone);
        UserHelper.init().setToken(tokens[0], tokens[1]);
        UserHelper.init().changeLoginState(true);
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
