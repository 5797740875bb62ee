// Replacement for the app's server (which cannot be had): the Messages tab (notice lists, notice settings).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * "notices" {id, to_uid, from_uid?, cat, is_read, create_time, item:{...}} (see StartApi.CATS) feed
 * the lists: a list answers the caller's notices of one category, newest first, each item with
 * id/date/create_time/is_read and "user" (the sender from "users", when the item has none); opening
 * a list reads it (its notices become is_read 1), except the system list, read one by one
 * (noticeList). "follows" {uid follows f_uid} (as NewsApi's userAddFollow keeps them) give fans and
 * follows. "notice_settings" {uid, type, is_open} keep the on/off choice per notice type (1..7 =
 * the categories in CATS order; default on).
 */
public final class MessageApi implements Api {
    /** The settings' titles and texts, by type 1..7. */
    static final String[][] TYPES = {
            {"城市头条", "接收本地城市头条推送"}, {"我的粉丝", "有人关注你时通知你"},
            {"钱包通知", "积分增减时通知你"}, {"点赞通知", "有人点赞你的内容时通知你"},
            {"评论通知", "有人评论或回复你时通知你"}, {"我关注的小编", "关注的小编发布新内容时通知你"},
            {"系统消息", "接收系统通知"}};

    @Override
    public void register(Router r) {
        r.on("noticeDelete", MessageApi::noticeDelete)
         .on("NOTICE_CITY_HEAD", c -> list(c, "city", true))
         .on("NOTICE_MONEY", c -> list(c, "money", true))
         .on("NOTICE_LOVE", c -> list(c, "love", true))
         .on("NOTICE_COMMENT", c -> list(c, "comment", true))
         .on("noticeUser", c -> list(c, "user", true))
         .on("noticeNotice", c -> list(c, "notice", false))
         .on("noticeList", MessageApi::noticeList)
         .on("noticeMyFans", MessageApi::myFans)
         .on("noticeMyFollow", MessageApi::myFollow)
         .on("noticeSet", MessageApi::noticeSet)
         .on("noticeEnabled", MessageApi::noticeEnabled);
    }

    /** id = the row type 1..7: the caller's notices of that category become read. */
    static JsonObject noticeDelete(Call c) {
        String me = Store.str(c.me(), "id");
        int type = c.intParam("id", 0);
        if (type < 1 || type > StartApi.CATS.length) return c.fail(400, "消息类型错误");
        String cat = StartApi.CATS[type - 1];
        for (JsonObject n : mine(c, me, cat)) n.addProperty("is_read", 1);
        return c.ok(null);
    }

    static List<JsonObject> mine(Call c, String me, String cat) {
        List<JsonObject> l = c.store.find("notices",
                n -> me.equals(Store.str(n, "to_uid")) && cat.equals(Store.str(n, "cat")));
        Collections.sort(l, (a, b) -> Long.compare(Store.num(b, "id"), Store.num(a, "id")));
        return l;
    }

    /** One page of the caller's notices of cat, as the app's models; markRead: the whole category is read. */
    static JsonObject list(Call c, String cat, boolean markRead) {
        String me = Store.str(c.me(), "id");
        List<JsonObject> all = mine(c, me, cat);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : c.pageOf(all)) out.add(view(c, n));
        if (markRead) for (JsonObject n : all) n.addProperty("is_read", 1);
        return c.ok(Store.array(out));
    }

    static JsonObject view(Call c, JsonObject n) {
        JsonObject o = n.has("item") ? n.getAsJsonObject("item").deepCopy() : new JsonObject();
        o.addProperty("id", Store.num(n, "id"));
        o.addProperty("create_time", Store.str(n, "create_time"));
        if (!o.has("date")) o.addProperty("date", Store.str(n, "create_time"));
        o.addProperty("is_read", Store.num(n, "is_read"));
        if (!o.has("user")) {
            JsonObject from = c.store.get("users", Store.str(n, "from_uid"));
            o.add("user", from != null ? person(from) : person(null));
            if (from == null) o.getAsJsonObject("user").addProperty("name", Store.str(o, "name"));
        }
        return o;
    }

    /** A user as the message models show one: {id, name, image, gender, level} (no id when unknown). */
    static JsonObject person(JsonObject u) {
        JsonObject p = new JsonObject();
        if (u != null) p.addProperty("id", Store.num(u, "id"));
        p.addProperty("name", Store.str(u, "nickname"));
        p.addProperty("image", Store.str(u, "image"));
        p.addProperty("gender", Store.str(u, "gender"));
        p.addProperty("level", Store.str(u, "level").isEmpty() ? "1" : Store.str(u, "level"));
        return p;
    }

    /** id: one system notice of the caller, now read. */
    static JsonObject noticeList(Call c) {
        String me = Store.str(c.me(), "id");
        JsonObject n = c.store.get("notices", c.param("id"));
        if (n == null || !me.equals(Store.str(n, "to_uid")) || !"notice".equals(Store.str(n, "cat")))
            return c.fail(400, "通知不存在");
        n.addProperty("is_read", 1);
        return c.ok(view(c, n));
    }

    static boolean follows(Call c, String uid, String to) {
        return c.store.first("follows", f -> uid.equals(Store.str(f, "uid")) && to.equals(Store.str(f, "f_uid"))) != null;
    }

    /** The caller's fans (newest first): person + date + both (1 when the caller follows them back). */
    static JsonObject myFans(Call c) {
        String me = Store.str(c.me(), "id");
        List<JsonObject> fans = c.store.find("follows", f -> me.equals(Store.str(f, "f_uid")));
        Collections.reverse(fans);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : c.pageOf(fans)) {
            JsonObject u = c.store.get("users", Store.str(f, "uid"));
            if (u == null) continue;
            JsonObject p = person(u);
            p.addProperty("date", Store.str(f, "create_time"));
            p.addProperty("both", follows(c, me, Store.str(u, "id")) ? 1 : 0);
            out.add(p);
        }
        for (JsonObject n : mine(c, me, "my_fans")) n.addProperty("is_read", 1);
        return c.ok(Store.array(out));
    }

    /** Whom the caller follows; parsed whole: data = the page, count = all of them. */
    static JsonObject myFollow(Call c) {
        String me = Store.str(c.me(), "id");
        List<JsonObject> to = c.store.find("follows", f -> me.equals(Store.str(f, "uid")));
        Collections.reverse(to);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : c.pageOf(to)) {
            JsonObject u = c.store.get("users", Store.str(f, "f_uid"));
            if (u == null) continue;
            JsonObject p = person(u);
            p.addProperty("both", follows(c, Store.str(u, "id"), me) ? 1 : 0);
            out.add(p);
        }
        return c.ok(Store.array(out), Collections.singletonMap("count", to.size()));
    }

    static boolean isOpen(Call c, String me, int type) {
        JsonObject s = c.store.first("notice_settings",
                o -> me.equals(Store.str(o, "uid")) && type == Store.num(o, "type"));
        return s == null || Store.num(s, "is_open") == 1;
    }

    /** MsgSet: start = the types switched on, end = those switched off. */
    static JsonObject noticeSet(Call c) {
        String me = Store.str(c.me(), "id");
        JsonArray start = new JsonArray(), end = new JsonArray();
        for (int t = 1; t <= TYPES.length; t++) {
            boolean open = isOpen(c, me, t);
            JsonObject item = new JsonObject();
            item.addProperty("id", t);
            item.addProperty("title", TYPES[t - 1][0]);
            item.addProperty("desc", TYPES[t - 1][1]);
            item.addProperty("icon", "");
            item.addProperty("is_open", open ? 1 : 0);
            (open ? start : end).add(item);
        }
        JsonObject data = new JsonObject();
        data.add("start", start);
        data.add("end", end);
        return c.ok(data);
    }

    /** id = type 1..7, isEnabled 1/0: kept for the caller. */
    static JsonObject noticeEnabled(Call c) {
        String me = Store.str(c.me(), "id");
        int type = c.intParam("id", 0);
        String on = c.param("isEnabled");
        if (type < 1 || type > TYPES.length || !("0".equals(on) || "1".equals(on))) return c.fail(400, "参数错误");
        JsonObject s = c.store.first("notice_settings",
                o -> me.equals(Store.str(o, "uid")) && type == Store.num(o, "type"));
        if (s == null) {
            s = new JsonObject();
            s.addProperty("uid", me);
            s.addProperty("type", type);
            c.store.insert("notice_settings", s);
        }
        s.addProperty("is_open", Integer.parseInt(on));
        return c.ok(null);
    }
}
