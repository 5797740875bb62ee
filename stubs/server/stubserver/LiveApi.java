// Replacement for the app's server (which cannot be had): live TV and radio, on-demand albums, live events.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Store collections:
 * "live_channels" {id = chan_id, category (1 TV, 2 FM), name, image, url};
 * "live_programs" {id, chan_id, day (0 today, 1 tomorrow...), show_time "HH:mm", title};
 * "live_focus" {FocusImage fields} (the banner of the live page);
 * "albums" {id = album_id, title, desc, image, share_url, comment_tourist, user{id, nickname, front_uid}};
 * "album_episodes" {id = cid, album_id, title, desc, image, url, duration};
 * "zhibo" {id, title, desc, image, share_url, status (1 not started, 2 live, 3 ended), live, review,
 * comment_tourist, create_uid, user}; "zhibo_hosts" {id, zhibo_id, content, imgs, like, quote, time, user}.
 * A channel's programme on air is the last one of today whose show_time has come.
 */
public final class LiveApi implements Api {

    @Override
    public void register(Router r) {
        r.on("liveList", LiveApi::liveList)
         .on("albumList", LiveApi::albumList)
         .on("liveGet", c -> liveGet(c, 1))
         .on("liveGetAlt", c -> liveGet(c, 2))
         .on("liveProgram", LiveApi::liveProgram)
         .on("albumGet", LiveApi::albumGet)
         .on("broadcastInternetLive", LiveApi::broadcastInternetLive);
    }

    /** Parsed whole: focus, live_data (TV) and fm_data (FM) beside code/message. */
    static JsonObject liveList(Call c) {
        Map<String, Object> extras = new LinkedHashMap<>();
        extras.put("focus", Store.array(c.store.list("live_focus")));
        extras.put("live_data", lives(c, 1));
        extras.put("fm_data", lives(c, 2));
        return c.ok(null, extras);
    }

    private static JsonArray lives(Call c, int category) {
        JsonArray a = new JsonArray();
        for (JsonObject ch : c.store.find("live_channels", o -> Store.num(o, "category") == category)) {
            JsonObject l = new JsonObject();
            l.addProperty("chan_id", Store.num(ch, "id"));
            l.addProperty("image", Store.str(ch, "image"));
            l.addProperty("name", Store.str(ch, "name"));
            JsonObject on = onAir(c, Store.str(ch, "id"));
            l.addProperty("title", on == null ? "暂无节目" : Store.str(on, "title"));
            l.addProperty("show_time", on == null ? "" : Store.str(on, "show_time"));
            a.add(l);
        }
        return a;
    }

    /** Today's programmes of the channel, by show_time. */
    private static List<JsonObject> programmes(Call c, String chan, long day) {
        List<JsonObject> l = c.store.find("live_programs",
                p -> chan.equals(Store.str(p, "chan_id")) && Store.num(p, "day") == day);
        l.sort((a, b) -> Store.str(a, "show_time").compareTo(Store.str(b, "show_time")));
        return l;
    }

    private static JsonObject onAir(Call c, String chan) {
        String now = new SimpleDateFormat("HH:mm").format(new java.util.Date());
        JsonObject on = null;
        for (JsonObject p : programmes(c, chan, 0)) if (Store.str(p, "show_time").compareTo(now) <= 0) on = p;
        return on;
    }

    /** Albums, newest first, as ProgramLive{cid (first episode), album_id, image, video_title}. */
    static JsonObject albumList(Call c) {
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> albums = c.store.list("albums");
        Collections.reverse(albums);
        for (JsonObject al : albums) {
            List<JsonObject> eps = episodes(c, Store.str(al, "id"));
            if (eps.isEmpty()) continue;
            JsonObject p = new JsonObject();
            p.addProperty("cid", Store.num(eps.get(0), "id"));
            p.addProperty("album_id", Store.num(al, "id"));
            p.addProperty("image", Store.str(al, "image"));
            p.addProperty("video_title", Store.str(al, "title"));
            all.add(p);
        }
        return c.ok(c.slice(all));
    }

    private static List<JsonObject> episodes(Call c, String album) {
        return c.store.find("album_episodes", e -> album.equals(Store.str(e, "album_id")));
    }

    /** LiveDetail{title, image, url} of a channel of that category (liveGet TV, liveGetAlt FM). */
    static JsonObject liveGet(Call c, int category) {
        JsonObject ch = c.store.get("live_channels", c.param("chan_id"));
        if (ch == null || Store.num(ch, "category") != category) return c.fail(400, "频道不存在");
        JsonObject d = new JsonObject();
        JsonObject on = onAir(c, Store.str(ch, "id"));
        d.addProperty("title", Store.str(ch, "name") + (on == null ? "" : " " + Store.str(on, "title")));
        d.addProperty("image", Store.str(ch, "image"));
        d.addProperty("url", Store.str(ch, "url"));
        return c.ok(d);
    }

    /** The schedule: [ProgramData{date, program:[Program{title, show_time, playing}]}] from today on. */
    static JsonObject liveProgram(Call c) {
        String chan = c.param("chan_id");
        if (c.store.get("live_channels", chan) == null) return c.fail(400, "频道不存在");
        JsonObject on = onAir(c, chan);
        JsonArray days = new JsonArray();
        for (long day = 0; day < 7; day++) {
            List<JsonObject> ps = programmes(c, chan, day);
            if (ps.isEmpty()) continue;
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_MONTH, (int) day);
            JsonObject d = new JsonObject();
            d.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()));
            JsonArray list = new JsonArray();
            for (JsonObject p : ps) {
                JsonObject o = new JsonObject();
                o.addProperty("title", Store.str(p, "title"));
                o.addProperty("show_time", Store.str(p, "show_time"));
                o.addProperty("playing", p == on);
                list.add(o);
            }
            d.add("program", list);
            days.add(d);
        }
        return c.ok(days);
    }

    /** DemandDetail of episode cid of album album_id, with list = the album's episodes (playing = this one). */
    static JsonObject albumGet(Call c) {
        JsonObject ep = c.store.get("album_episodes", c.param("cid"));
        JsonObject al = c.store.get("albums", c.param("album_id"));
        if (ep == null || al == null || !Store.str(al, "id").equals(Store.str(ep, "album_id")))
            return c.fail(400, "节目不存在");
        JsonObject d = episode(c, ep, al);
        JsonArray list = new JsonArray();
        for (JsonObject e : episodes(c, Store.str(al, "id"))) {
            JsonObject o = episode(c, e, al);
            o.addProperty("playing", e == ep);
            list.add(o);
        }
        d.addProperty("playing", true);
        d.add("list", list);
        return c.ok(d);
    }

    private static JsonObject episode(Call c, JsonObject e, JsonObject al) {
        String cid = Store.str(e, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(e, "id"));
        o.addProperty("cid", cid);
        o.addProperty("title", Store.str(e, "title"));
        o.addProperty("desc", Store.str(e, "desc"));
        o.addProperty("image", Store.str(e, "image").isEmpty() ? Store.str(al, "image") : Store.str(e, "image"));
        o.addProperty("share_url", Store.str(al, "share_url"));
        o.addProperty("url", Store.str(e, "url"));
        o.addProperty("duration", Store.str(e, "duration"));
        o.addProperty("ablum_id", Store.str(al, "id"));
        // comments of an album are kept under the album id (DemandDetail's comment screen uses ablum_id)
        o.addProperty("comments", c.store.find("comments", m -> Store.str(al, "id").equals(Store.str(m, "cid"))).size());
        o.addProperty("comment_tourist", Store.num(al, "comment_tourist"));
        o.add("user", al.has("user") ? al.get("user") : new JsonObject());
        return o;
    }

    /** ZhiboDetail of event cid, with host = the requested page of the host's posts, newest first. */
    static JsonObject broadcastInternetLive(Call c) {
        JsonObject z = c.store.get("zhibo", c.param("cid"));
        if (z == null) return c.fail(400, "直播不存在");
        String id = Store.str(z, "id");
        JsonObject d = z.deepCopy();
        d.addProperty("comments", c.store.find("comments", m -> id.equals(Store.str(m, "cid"))).size());
        List<JsonObject> hosts = c.store.find("zhibo_hosts", h -> id.equals(Store.str(h, "zhibo_id")));
        Collections.reverse(hosts);
        d.add("host", c.slice(hosts));
        return c.ok(d);
    }
}
