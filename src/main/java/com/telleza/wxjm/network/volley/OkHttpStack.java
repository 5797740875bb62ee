/*
 * performRequest turns one Volley request into an OkHttp call. It clones the client with the
 * request's time-out, copies the headers, and builds a body for every method except GET. It then
 * runs the call synchronously on Volley's network thread and copies the status, body and headers
 * into an Apache HttpResponse that Volley reads.
 */
package com.telleza.wxjm.network.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Volley's HTTP stack over OkHttp. The request's headers are read before its body, as the app's
 * requests add the device and login fields to their parameters while building the headers.
 */
public class OkHttpStack implements HttpStack {
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // The clone carries the per-request time-outs, so the shared client's settings stay
        // unchanged.
        OkHttpClient call = client.clone();
        // One value, e.g. 2500 ms, bounds the connect, read and write steps separately.
        int timeout = request.getTimeoutMs();
        call.setConnectTimeout(timeout, TimeUnit.MILLISECONDS);
        call.setReadTimeout(timeout, TimeUnit.MILLISECONDS);
        call.setWriteTimeout(timeout, TimeUnit.MILLISECONDS);

        Map<String, String> headers = new HashMap<>(request.getHeaders());
        // On a name clash, Volley's additional headers replace the request's own.
        headers.putAll(additionalHeaders);
        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Headers with a null part or any character outside printable ASCII are dropped, e.g.
            // a value with Chinese text or a line break, since OkHttp rejects such headers with an
            // exception.
            if (header.getKey() != null && header.getValue() != null && isAscii(header.getKey() + header.getValue())) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        byte[] body = request.getBody();
        if (request.getMethod() == Request.Method.GET) {
            // GET sends no body; the getBody result is not used.
            builder.get();
        } else {
            // Every other method gets a body, empty when getBody returns null, because OkHttp
            // refuses a POST without one.
            builder.method(methodName(request.getMethod()),
                    RequestBody.create(MediaType.parse(request.getBodyContentType()), body == null ? new byte[0] : body));
        }

        Response response = call.newCall(builder.build()).execute();
        BasicHttpResponse result = new BasicHttpResponse(new BasicStatusLine(
                new ProtocolVersion("HTTP", 1, 1), response.code(), response.message()));
        // Reads the whole response into memory; bytes() also closes OkHttp's response body.
        ByteArrayEntity entity = new ByteArrayEntity(response.body().bytes());
        String type = response.header("Content-Type");
        if (type != null) {
            entity.setContentType(type);
        }
        result.setEntity(entity);
        Headers responseHeaders = response.headers();
        for (int i = 0; i < responseHeaders.size(); i++) {
            // Repeated header names are added once for each value.
            result.addHeader(responseHeaders.name(i), responseHeaders.value(i));
        }
        return result;
    }

    private static String methodName(int method) {
        switch (method) {
            case Request.Method.PUT:
                return "PUT";
            case Request.Method.DELETE:
                return "DELETE";
            case Request.Method.PATCH:
                return "PATCH";
            default:
                // Only PUT, DELETE and PATCH are named; every other code that reaches here, e.g.
                // Method.POST or Method.HEAD, is sent as POST.
                return "POST";
        }
    }

    private static boolean isAscii(String text) {
        for (int i = 0; i < text.length(); i++) {
            // Control characters and anything above '~' fail the check, e.g. a tab or an accented
            // letter.
            if (text.charAt(i) < 0x20 || text.charAt(i) > 0x7e) {
                return false;
            }
        }
        return true;
    }
}
