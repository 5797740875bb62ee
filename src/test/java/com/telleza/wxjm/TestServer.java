package com.telleza.wxjm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.ReplacementServer;

/**
 * Starts the replacement server once per test JVM, on a free port of this machine, and points the
 * app's server setting at it. Also waits for the app's answers, running the main looper meanwhile.
 */
public final class TestServer {

    private TestServer() {
    }

    public static void start() {
        if (System.getProperty("wxjm.api") == null) {
            ReplacementServer server = ReplacementServer.start(0);
            System.setProperty("wxjm.api", "http://127.0.0.1:" + server.boundPort());
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Lets app time pass on the main looper, running what falls due. */
    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
