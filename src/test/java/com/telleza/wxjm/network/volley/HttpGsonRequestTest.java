/*
 * Checks the Volley request classes against the replacement server. The envelope key chooses which
 * part of the JSON is parsed, the code and message reach HttpResult, and a failed connection
 * reaches onErrorResponse instead of onResponse. Each request stores its callback result in an
 * AtomicReference. TestServer.waitFor then idles the main looper, where the answers are delivered,
 * until that reference is set.
 */
package com.telleza.wxjm.network.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.telleza.wxjm.TestServer;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.SplashAD;
import com.telleza.wxjm.manager.VolleyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The request layer every screen rests on, against the replacement server: the envelope's code
 * and message, the payload under its data key or the whole envelope, and the error path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpGsonRequestTest {

    @Before
    public void setUp() {
        // The server address must be set and VolleyManager must hold a queue before any execute;
        // TestServer.start sets the address only once per JVM.
        TestServer.start();
        VolleyManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void payloadUnderItsKeyIsParsedIntoTheSubclassType() throws Exception {
        final AtomicReference<HttpResult<SplashAD>> answer = new AtomicReference<>();
        // The test expects the type argument of the anonymous subclass to decide what the value
        // under "data" becomes, here a SplashAD with its image URL.
        new HttpGsonRequest<SplashAD>(1, ApiUrls.startupGet, "data") {
            @Override
            protected void onResponse(HttpResult<SplashAD> result) {
                answer.set(result);
            }
        }.execute();
        TestServer.waitFor(() -> answer.get() != null);
        assertEquals(ResultCode.SUCCESS, ResultCode.fromCode(null, answer.get().code));
        assertTrue(answer.get().data.image.endsWith("/files/splash.png"));
    }

    @Test
    public void emptyKeyParsesTheWholeEnvelopeAndFailuresCarryTheMessage() throws Exception {
        final AtomicReference<HttpResult<JsonObject>> answer = new AtomicReference<>();
        // An empty key asks for the whole envelope, so data is a JsonObject that holds the same
        // code field as the result, which the last assertion checks.
        new HttpGsonRequest<JsonObject>(1, ApiUrls.userLogin, "") {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("phone", "13800000001");
                params.put("pwd", "wrong");
                // A null value is included to check that the request still goes out and gets an
                // answer.
                params.put("nickname", null);
                return params;
            }

            @Override
            protected void onResponse(HttpResult<JsonObject> result) {
                answer.set(result);
            }
        }.execute();
        TestServer.waitFor(() -> answer.get() != null);
        assertEquals(ResultCode.FAILURE, ResultCode.fromCode(null, answer.get().code));
        // The failure message reaches the result exactly as the server sent it.
        assertEquals("密码错误", answer.get().message);
        assertEquals(answer.get().code, answer.get().data.get("code").getAsInt());
    }

    @Test
    public void simpleAndStringRequestsKeepTheAnswerAsText() throws Exception {
        final AtomicReference<HttpResult<String>> simple = new AtomicReference<>();
        final AtomicReference<HttpResult<String>> whole = new AtomicReference<>();
        // Both requests hit the same endpoint. With the key "data", SimpleHttpRequest keeps that
        // value as raw JSON text, while HttpStringRequest keeps the whole body, which carries the
        // code 200.
        new SimpleHttpRequest(1, ApiUrls.versionGet, "data") {
            @Override
            protected void onResponse(HttpResult<String> result) {
                simple.set(result);
            }
        }.execute();
        new HttpStringRequest(1, ApiUrls.versionGet) {
            @Override
            protected void onResponse(HttpResult<String> result) {
                whole.set(result);
            }
        }.execute();
        // Waits for both answers, since they may arrive in either order.
        TestServer.waitFor(() -> simple.get() != null && whole.get() != null);
        assertTrue(simple.get().data, simple.get().data.startsWith("{"));
        assertTrue(whole.get().data, whole.get().data.contains("\"code\":200"));
    }

    @Test
    public void unreachableServerReachesTheErrorCallback() throws Exception {
        final AtomicReference<Exception> error = new AtomicReference<>();
        final AtomicReference<HttpResult<String>> answer = new AtomicReference<>();
        // Port 1 on the loopback address, where no server is expected to be listening, so the
        // connection fails.
        new SimpleHttpRequest(1, "http://127.0.0.1:1/api/versionGet", "") {
            @Override
            protected void onResponse(HttpResult<String> result) {
                answer.set(result);
            }

            @Override
            protected void onErrorResponse(Exception e) {
                error.set(e);
            }
        }.execute();
        TestServer.waitFor(() -> error.get() != null);
        // onResponse must not be called in addition to the error callback.
        assertNull(answer.get());
    }
}
