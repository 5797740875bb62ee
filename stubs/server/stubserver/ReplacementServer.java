// Replacement for the app's server (which cannot be had): serves the ApiUrls endpoints on 127.0.0.1.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * POST /api/&lt;name&gt; (form or multipart body) → JSON envelope {"code","message","data",...};
 * GET /files/&lt;name&gt; → an uploaded or seeded file. All state lives in a Store loaded from
 * seed.json at each start. Areas register their endpoints through MODULES below.
 */
public final class ReplacementServer {
    /** One line per app area. */
    static Api[] modules() {
        return new Api[]{
                new AccountCore(),
                new StartApi(),
                new CircleApi(),
                new NewsApi(),
                new LegacyApi(),
                new AccountApi(),
                new MessageApi(),
                new LiveApi(),
                new CityApi(),
        };
    }

    private final HttpServer http;
    private final Router router = new Router();
    public final Store store;

    private ReplacementServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        int bound = http.getAddress().getPort();
        store = new Store("http://127.0.0.1:" + bound);
        for (Api m : modules()) m.register(router);
        http.createContext("/", this::serve); // one thread: requests run one at a time
    }

    public static ReplacementServer start(int port) {
        try {
            ReplacementServer s = new ReplacementServer(port);
            s.http.start();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("replacement server cannot start on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** The bound port (useful when started on port 0). */
    public int boundPort() {
        return http.getAddress().getPort();
    }

    public static int port() {
        return Integer.getInteger("wxjm.port", 18080);
    }

    public static void main(String[] args) {
        ReplacementServer s = start(port());
        System.out.println("replacement server at " + s.store.host + "/api/<name> ("
                + s.router.handlers.size() + " endpoints)");
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] f = store.file(path.substring(7));
                if (f == null) send(ex, 404, "text/plain", "no such file".getBytes("UTF-8"));
                else send(ex, 200, guessType(path), f);
                return;
            }
            // other paths: the old screens' GET/POST urls (LegacyApi), "dir/" serves "dir/<id>"
            boolean api = path.startsWith("/api/");
            String name = path.substring(api ? 5 : 1);
            Map<String, String> params = new HashMap<>();
            List<Call.Upload> files = new ArrayList<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = Store.readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.toLowerCase().startsWith("multipart/")) parseMultipart(body, type, params, files);
            else parseForm(new String(body, "UTF-8"), params);

            Call call = new Call(name, params, files, store);
            Router.Handler h = router.get(name);
            if (h == null && !api) h = router.get(name.substring(0, name.lastIndexOf('/') + 1));
            JsonObject reply;
            if (h == null) {
                reply = call.fail(404, "unknown endpoint " + name);
            } else {
                try {
                    reply = h.handle(call);
                } catch (Call.Stop stop) {
                    reply = stop.reply;
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = call.fail(500, "server error: " + e);
                }
            }
            if (reply.has("_html")) {
                send(ex, 200, "text/html; charset=UTF-8", Store.str(reply, "_html").getBytes("UTF-8"));
                return;
            }
            // Always HTTP 200: the app reads the outcome from "code".
            send(ex, 200, "application/json; charset=UTF-8", Call.GSON.toJson(strip(reply)).getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8")); } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".html")) return "text/html; charset=UTF-8";
        return n.endsWith(".jpg") || n.endsWith(".jpeg") || !n.contains(".") ? "image/jpeg" : "application/octet-stream";
    }

    /** A deep copy without members named "_…" (private store fields such as "_pwd"). */
    static JsonElement strip(JsonElement e) {
        if (e == null || e.isJsonNull() || e.isJsonPrimitive()) return e;
        if (e.isJsonArray()) {
            com.google.gson.JsonArray a = new com.google.gson.JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(strip(x));
            return a;
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet())
            if (!m.getKey().startsWith("_")) o.add(m.getKey(), strip(m.getValue()));
        return o;
    }

    static void parseForm(String s, Map<String, String> into) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** multipart/form-data: text parts go to params, parts with a filename to files. */
    static void parseMultipart(byte[] b, String type, Map<String, String> params, List<Call.Upload> files)
            throws Exception {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = type.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes("ISO-8859-1");
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break; // closing delimiter
            int headEnd = indexOf(b, "\r\n\r\n".getBytes("ISO-8859-1"), start);
            if (headEnd < 0) break;
            String head = new String(b, start, headEnd - start, "UTF-8");
            int next = indexOf(b, delim, headEnd + 4);
            if (next < 0) break;
            int end = next - 2; // the CRLF before the delimiter
            byte[] data = java.util.Arrays.copyOfRange(b, headEnd + 4, Math.max(end, headEnd + 4));
            String name = headerAttr(head, "name"), filename = headerAttr(head, "filename"), ctype = null;
            for (String line : head.split("\r\n"))
                if (line.toLowerCase().startsWith("content-type:")) ctype = line.substring(13).trim();
            if (name != null) {
                if (filename != null) files.add(new Call.Upload(name, filename, ctype, data));
                else params.put(name, new String(data, "UTF-8"));
            }
            pos = next;
        }
    }

    private static String headerAttr(String head, String attr) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("[; ]" + attr + "=\"([^\"]*)\"", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
