// Replacement for the app's server (which cannot be had): one request and the reply helpers.
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One POST to /api/&lt;name&gt;: its form or multipart text fields, its file parts, and the caller,
 * found by the "sessionid" field (never by "uid"). Handlers answer with ok(..) or fail(..), or
 * throw fail(..)'s result wrapped by error(..)/me() to stop early.
 */
public final class Call {
    /** Snake_case, like the app's Gson (commentNum travels as comment_num). */
    public static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).serializeNulls().create();

    /** An uploaded file part. */
    public static final class Upload {
        public final String field, filename, contentType;
        public final byte[] data;

        Upload(String field, String filename, String contentType, byte[] data) {
            this.field = field; this.filename = filename; this.contentType = contentType; this.data = data;
        }
    }

    /** Thrown to end a handler early with this reply. */
    public static final class Stop extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final JsonObject reply;

        Stop(JsonObject reply) {
            super(reply.toString(), null, false, false);
            this.reply = reply;
        }
    }

    public final String endpoint;
    public final Map<String, String> params;
    public final List<Upload> files;
    public final Store store;
    /** The session's user (a live store object), or null when not logged in. */
    public final JsonObject user;
    public final String sessionid;

    Call(String endpoint, Map<String, String> params, List<Upload> files, Store store) {
        this.endpoint = endpoint; this.params = params; this.files = files; this.store = store;
        String sid = params.get("sessionid");
        JsonObject s = sid == null || sid.isEmpty() || "null".equals(sid) ? null : store.get("sessions", sid);
        this.user = s == null ? null : store.get("users", Store.str(s, "uid"));
        this.sessionid = user == null ? null : sid;
    }

    // ---- request ----

    /** A text field, or "" when absent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    public String param(String name, String dflt) {
        String v = param(name);
        return v.isEmpty() ? dflt : v;
    }

    public int intParam(String name, int dflt) {
        try { return Integer.parseInt(param(name)); } catch (NumberFormatException e) { return dflt; }
    }

    /** The first file part of that field (or any file when field is null), or null. */
    public Upload file(String field) {
        for (Upload u : files) if (field == null || field.equals(u.field)) return u;
        return null;
    }

    /** The logged-in user, or a 401 reply thrown. */
    public JsonObject me() {
        if (user == null) throw new Stop(fail(401, "请先登录 (not logged in)"));
        return user;
    }

    /** The user's id as text ("" when not logged in). */
    public String myId() {
        return user == null ? "" : Store.str(user, "id");
    }

    // ---- paging: page or p (1-based, default 1; PagedListFragment sends it under ""), pcount (default 20) ----

    public int page() {
        int p = intParam("page", intParam("p", intParam("", 1)));
        return Math.max(p, 1);
    }

    public int pcount() {
        int n = intParam("pcount", 20);
        return n > 0 ? n : 20;
    }

    /** The requested page of items. */
    public <T> List<T> pageOf(List<T> all) {
        int from = (page() - 1) * pcount();
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pcount())));
    }

    /** The requested page as a JSON array (items turned to JSON with the snake_case Gson). */
    public JsonArray slice(List<?> all) {
        JsonArray a = new JsonArray();
        for (Object o : pageOf(all)) a.add(json(o));
        return a;
    }

    // ---- reply ----

    public static JsonElement json(Object o) {
        return o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o);
    }

    public JsonObject ok(Object data) {
        return ok(data, null);
    }

    /** code 200; extras become top-level members beside code/message/data (e.g. "total"). */
    public JsonObject ok(Object data, Map<String, ?> extras) {
        JsonObject r = envelope(200, "ok");
        r.add("data", json(data));
        if (extras != null) for (Map.Entry<String, ?> e : extras.entrySet()) r.add(e.getKey(), json(e.getValue()));
        return r;
    }

    /** 201: already done (already followed / liked ...). */
    public JsonObject already(String message) {
        return envelope(201, message);
    }

    /** 400 failure with a readable message, 401 not logged in, 404 unknown. */
    public JsonObject fail(int code, String message) {
        JsonObject r = envelope(code, message);
        r.add("data", null);
        return r;
    }

    /** To throw: throw c.error(400, "..."). */
    public Stop error(int code, String message) {
        return new Stop(fail(code, message));
    }

    static JsonObject envelope(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        return r;
    }
}
