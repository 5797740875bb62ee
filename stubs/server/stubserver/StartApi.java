// Replacement for the app's server (which cannot be had): the start path (splash, version, unread dot).
package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * startupGet: the splash ad (SplashAD) from "ads". versionGet: the latest of "versions".
 * noticeIndex: per message category, the newest notice of the caller from "notices"
 * {id, to_uid, cat, is_read, create_time, item:{...category fields}}; cat is one of CATS.
 */
public final class StartApi implements Api {
    /** The categories of MessageContent, as its members are named. */
    static final String[] CATS = {"city", "my_fans", "money", "love", "comment", "user", "notice"};

    @Override
    public void register(Router r) {
        r.on("startupGet", StartApi::startupGet)
         .on("versionGet", StartApi::versionGet)
         .on("noticeIndex", StartApi::noticeIndex);
    }

    /** The running ad (stat 1, now within start_time..end_time; blank = open) with the lowest order. */
    static JsonObject startupGet(Call c) {
        String now = Store.now();
        JsonObject best = null;
        for (JsonObject ad : c.store.find("ads", a -> Store.num(a, "stat") == 1
                && (Store.str(a, "start_time").isEmpty() || Store.str(a, "start_time").compareTo(now) <= 0)
                && (Store.str(a, "end_time").isEmpty() || Store.str(a, "end_time").compareTo(now) >= 0))) {
            if (best == null || Store.num(ad, "order") < Store.num(best, "order")) best = ad;
        }
        if (best == null) {
            JsonObject r = c.ok(null);
            r.addProperty("message", "no ad");
            return r;
        }
        best.addProperty("views", Store.num(best, "views") + 1);
        return c.ok(best);
    }

    /** The newest release (highest id) of "versions"; seeded as the installed "1.0", so no dialog. */
    static JsonObject versionGet(Call c) {
        JsonObject latest = null;
        for (JsonObject v : c.store.list("versions"))
            if (latest == null || Store.num(v, "id") > Store.num(latest, "id")) latest = v;
        if (latest == null) return c.fail(400, "暂无版本信息");
        JsonObject data = new JsonObject();
        for (String k : new String[]{"version", "force", "msg", "url"}) data.add(k, latest.get(k));
        return c.ok(data);
    }

    /**
     * Parsed whole (data key ""): each category is a top-level member holding its newest notice,
     * with is_read 0 while any notice of that category is unread. data = unread counts.
     */
    static JsonObject noticeIndex(Call c) {
        String me = Store.str(c.me(), "id");
        Map<String, Object> extras = new LinkedHashMap<>();
        JsonObject counts = new JsonObject();
        int total = 0;
        for (String cat : CATS) {
            List<JsonObject> mine = c.store.find("notices",
                    n -> me.equals(Store.str(n, "to_uid")) && cat.equals(Store.str(n, "cat")));
            if (mine.isEmpty()) continue;
            JsonObject newest = mine.get(0);
            int unread = 0;
            for (JsonObject n : mine) {
                if (Store.num(n, "is_read") == 0) unread++;
                if (Store.num(n, "id") > Store.num(newest, "id")) newest = n;
            }
            JsonObject item = newest.has("item") ? newest.getAsJsonObject("item").deepCopy() : new JsonObject();
            item.addProperty("create_time", Store.str(newest, "create_time"));
            item.addProperty("is_read", unread > 0 ? 0 : 1);
            extras.put(cat, item);
            counts.addProperty(cat, unread);
            total += unread;
        }
        counts.addProperty("total", total);
        return c.ok(counts, extras);
    }
}
