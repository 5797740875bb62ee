// Replacement for the app's server (which cannot be had): its in-memory data store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Collections of JSON objects ("users", "sessions", "ads", ...), loaded from seed.json at start.
 * Every object has an "id" (number or string, compared as text). Members whose names start with
 * "_" (e.g. "_pwd") are kept private: the server strips them from every reply.
 * The text "${HOST}" in seed.json becomes this server's address (http://127.0.0.1:port), so seeded
 * image urls load, and "${ADDRESS}" becomes it without the scheme (127.0.0.1:port), as the app's
 * server sends order page urls; files in the "files" folder next to seed.json are served at /files/&lt;name&gt;.
 */
public final class Store {
    private final Map<String, List<JsonObject>> cols = new HashMap<>();
    private final Map<String, Long> counters = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    public final String host;

    Store(String host) throws Exception {
        this.host = host;
        File seed = seedFile();
        List<String> texts = new ArrayList<>();
        if (seed != null) {
            // seed.json, then each area's seed-*.json beside it
            File[] seeds = seed.getParentFile().listFiles((dir, name) -> name.matches("seed-.*\\.json"));
            texts.add(new String(Files.readAllBytes(seed.toPath()), "UTF-8"));
            if (seeds != null) {
                java.util.Arrays.sort(seeds);
                for (File f : seeds) texts.add(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
            }
            File dir = new File(seed.getParentFile(), "files");
            File[] list = dir.listFiles();
            if (list != null) for (File f : list) if (f.isFile()) files.put(f.getName(), Files.readAllBytes(f.toPath()));
        } else {
            InputStream in = Store.class.getResourceAsStream("/seed.json");
            texts.add(in == null ? "{}" : new String(readAll(in), "UTF-8"));
        }
        for (String text : texts) {
            JsonObject root = JsonParser.parseString(text.replace("${HOST}", host).replace("${ADDRESS}", host.replaceFirst("^http://", ""))).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (!e.getValue().isJsonArray()) continue; // e.g. a "_comment" string
                for (JsonElement o : e.getValue().getAsJsonArray()) insert(e.getKey(), o.getAsJsonObject());
            }
        }
    }

    /** System property wxjm.seed, else stubs/server/seed.json under the working or project folder. */
    private static File seedFile() {
        String[] tries = {System.getProperty("wxjm.seed"), "stubs/server/seed.json", "seed.json"};
        for (String t : tries) if (t != null && new File(t).isFile()) return new File(t);
        return null;
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    // ---- objects ----

    /** The live objects of a collection, in insertion order (a copy of the list, not the objects). */
    public synchronized List<JsonObject> list(String col) {
        return new ArrayList<>(coll(col));
    }

    public synchronized List<JsonObject> find(String col, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : coll(col)) if (p.test(o)) out.add(o);
        return out;
    }

    public synchronized JsonObject first(String col, Predicate<JsonObject> p) {
        for (JsonObject o : coll(col)) if (p.test(o)) return o;
        return null;
    }

    public JsonObject get(String col, Object id) {
        if (id == null) return null;
        final String s = id.toString();
        return first(col, o -> s.equals(str(o, "id")));
    }

    /** Adds o; gives it the next numeric id when it has none. Returns o. */
    public synchronized JsonObject insert(String col, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", nextId(col));
        else try {
            long n = Long.parseLong(str(o, "id"));
            if (n > counters.getOrDefault(col, 0L)) counters.put(col, n);
        } catch (NumberFormatException ignored) { }
        coll(col).add(o);
        return o;
    }

    /** Copies the members of changes into the object with that id; returns it, or null. */
    public synchronized JsonObject update(String col, Object id, JsonObject changes) {
        JsonObject o = get(col, id);
        if (o != null) for (Map.Entry<String, JsonElement> e : changes.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    public synchronized boolean delete(String col, Object id) {
        JsonObject o = get(col, id);
        return o != null && coll(col).remove(o);
    }

    public synchronized long nextId(String col) {
        long n = counters.getOrDefault(col, 0L) + 1;
        counters.put(col, n);
        return n;
    }

    private List<JsonObject> coll(String col) {
        return cols.computeIfAbsent(col, k -> new ArrayList<>());
    }

    // ---- files ----

    /** Keeps the bytes and returns the url that serves them. */
    public synchronized String putFile(String name, byte[] data) {
        String n = name.replaceAll("[^A-Za-z0-9._-]", "_");
        if (files.containsKey(n)) n = nextId("_files") + "_" + n;
        files.put(n, data);
        return host + "/files/" + n;
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    // ---- small helpers ----

    /** A member as text ("" when absent or null). */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static long num(JsonObject o, String key) {
        try { return Long.parseLong(str(o, key)); } catch (NumberFormatException e) { return 0; }
    }

    /** Now as the app shows times: yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonArray array(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }
}
