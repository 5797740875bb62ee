/*
 * A subclass fixes T, and the caller runs execute to add the request to the shared Volley queue.
 * Volley calls parseNetworkResponse on a worker thread, then deliverResponse or deliverError,
 * which forward to the onResponse and onErrorResponse hooks that subclasses override. Parsing
 * reads the code and message from the envelope and hands the payload to parseData, which finds T
 * by walking the subclass chain. getBody form-encodes getParams for requests that send a body.
 */
package com.telleza.wxjm.network.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telleza.wxjm.log.JsonUtils;
import com.telleza.wxjm.manager.VolleyManager;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * A request to the app's server whose answer is the envelope {code, message, data, ...}. The data
 * key names the member parsed as T; an empty or null key parses the whole envelope as T. T is the
 * type argument the subclass gives.
 */
public class HttpGsonRequest<T> extends Request<HttpResult<T>> {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    protected final String dataKey;

    public HttpGsonRequest(int method, String url, String dataKey) {
        // No Volley error listener is passed, because deliverError is overridden and does not use
        // one.
        super(method, url, null);
        this.dataKey = dataKey;
    }

    public void execute() {
        VolleyManager.getRequestQueue().add(this);
    }

    /**
     * Empty by default; a subclass overrides only the hooks it needs.
     */
    protected void onResponse(HttpResult<T> result) {
    }

    protected void onErrorResponse(Exception error) {
    }

    @Override
    protected void deliverResponse(HttpResult<T> result) {
        onResponse(result);
    }

    @Override
    public void deliverError(VolleyError error) {
        onErrorResponse(error);
    }

    /** The form body, leaving out entries whose key or value is null. */
    @Override
    public byte[] getBody() {
        try {
            Map<String, String> params = getParams();
            if (params == null || params.isEmpty()) {
                // Null means no body; OkHttpStack then sends an empty array for methods other than
                // GET.
                return null;
            }
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            return body.toString().getBytes(UTF8);
        } catch (Exception e) {
            // Any failure, including AuthFailureError from getParams or an encoding error, is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected Response<HttpResult<T>> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset from Content-Type, or UTF-8 when the header names none.
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // A body that is not a JSON object throws here, and the catch below turns that into a
            // ParseError.
            JsonObject root = new JsonParser().parse(body).getAsJsonObject();
            HttpResult<T> result = new HttpResult<>();
            // -1 marks an envelope with no code; a code that is not a number throws and becomes a
            // ParseError.
            result.code = root.has("code") ? root.get("code").getAsInt() : -1;
            // "message" wins when both are present; "msg" is read only when "message" is absent.
            JsonElement message = root.has("message") ? root.get("message") : root.get("msg");
            // A JSON null message becomes a Java null instead of the text "null".
            result.message = message == null || message.isJsonNull() ? null : message.getAsString();
            result.data = parseData(root, body);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | RuntimeException e) {
            // The error reaches deliverError and then onErrorResponse, so a parse failure looks to
            // callers like a network failure.
            return Response.error(new ParseError(e));
        }
    }

    /** Parses the payload: the member named by the data key, or the whole envelope. */
    protected T parseData(JsonObject root, String body) {
        // E.g. with the data key "list" and the body {"code":0,"list":[...]}, only the array is
        // parsed as T.
        JsonElement element = dataKey == null || dataKey.isEmpty() ? root : root.get(dataKey);
        // An absent or null member gives null data, not an error; the code and message are still
        // delivered.
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return JsonUtils.fromJson(element.toString(), dataType());
    }

    /** The first concrete type argument given to this class by a subclass. */
    private Type dataType() {
        // Walks from the runtime class upward and stops at HttpGsonRequest, e.g. class A extends
        // HttpGsonRequest<Foo> yields Foo on the first step, and HttpMultiRequestUpdata yields
        // Object from HttpMultiRequest<Object>.
        for (Class<?> c = getClass(); c != HttpGsonRequest.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A type variable, as in a generic subclass that leaves T open, is skipped, and
                // the walk goes up to the next superclass.
                if (argument instanceof Class || argument instanceof ParameterizedType) {
                    return argument;
                }
            }
        }
        // Reached when nothing in the chain fixes T, e.g. a plain new HttpGsonRequest<Foo>(...),
        // since erasure leaves no argument to read.
        return Object.class;
    }
}
