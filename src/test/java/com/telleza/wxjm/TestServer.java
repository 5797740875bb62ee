package com.telleza.wxjm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telleza.wxjm.manager.VolleyManager;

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

    /** Screens of earlier tests are never destroyed: takes them off the app's event bus. */
    public static void freshBus() throws Exception {
        java.lang.reflect.Field f = de.greenrobot.event.EventBus.class.getDeclaredField("typesBySubscriber");
        f.setAccessible(true);
        for (Object o : new java.util.ArrayList<>(((java.util.Map<?, ?>) f.get(de.greenrobot.event.EventBus.getDefault())).keySet()))
            de.greenrobot.event.EventBus.getDefault().unregister(o);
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

    /**
     * Lets app time pass on the main looper, running what falls due; the app's requests in flight
     * are answered first and after, so a slow machine sees the same screens.
     */
    public static void advance(long millis) {
        settle();
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        settle();
    }

    /** Runs the main looper until the app's request queue has delivered every answer. */
    static void settle() {
        try {
            java.lang.reflect.Field current = com.android.volley.RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            waitFor(() -> {
                try {
                    return ((java.util.Set<?>) current.get(VolleyManager.getRequestQueue())).isEmpty();
                } catch (IllegalStateException notStarted) {
                    return true;
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
