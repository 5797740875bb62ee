// Replacement for the app's server (which cannot be had): the news area (channels, contents, comments, coins).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Store collections: "channels" {id, name, cate, fixed, top, _hidden}; "channel_prefs" {id = uid
 * or "dev:"+devID, chan_ids, hide_chan_ids}; "contents" {id, type (1 special, 2 news, 3 gallery,
 * 4 video, 5 strategy), card_type, chan_id, title, desc, image, images, src, views, share_url, create_uid,
 * comment_tourist, focus, swift, score{id,img,status,score,give_score}, extend, _items (special)};
 * "comments" {cid, type, pid, p_uid, create_uid, create_time, content, loves, user};
 * "favs" {uid, cid, type, title, image}; "score_picks" {uid, cid, sid, coin}; "rewards" {uid, cid, to_uid, coin,
 * type}; "follows" {uid, f_uid}.
 */
public final class NewsApi implements Api {

    @Override
    public void register(Router r) {
        r.on("channelList", NewsApi::channelList)
         .on("channelUpdateCustom", NewsApi::channelUpdateCustom)
         .on("channelContentList", NewsApi::channelContentList)
         .on("NEWS_DETAIL", c -> detail(c, 2))
         .on("specialGet", c -> detail(c, 1))
         .on("imageGet", c -> detail(c, 3))
         .on("videoGet", c -> detail(c, 4))
         .on("search", NewsApi::search)
         .on("commentList", NewsApi::commentList)
         .on("commentAdd", NewsApi::commentAdd)
         .on("favAdd", NewsApi::favAdd)
         .on("favDelete", NewsApi::favDelete)
         .on("scoreAddScore", NewsApi::scoreAddScore)
         .on("scoreReward", NewsApi::scoreReward)
         .on("pickedScoreUsers", c -> scoreUsers(c, "score_picks", "cid"))
         .on("scoreUsers", c -> scoreUsers(c, "rewards", "cid"))
         .on("groupScoreUsers", NewsApi::groupScoreUsers)
         .on("userAddFollow", NewsApi::userAddFollow)
         .on("userDelFollow", NewsApi::userDelFollow);
    }

    // ---- channels ----

    private static String owner(Call c) {
        return c.user != null ? c.myId() : "dev:" + c.param("devID");
    }

    /** Parsed whole: all, custom, show, hide beside code/message. Show follows the caller's saved order. */
    static JsonObject channelList(Call c) {
        String cate = c.param("cate");
        List<JsonObject> all = c.store.find("channels", o -> cate.isEmpty() || cate.equals(Store.str(o, "cate")));
        JsonObject pref = c.store.get("channel_prefs", owner(c));
        List<JsonObject> show = new ArrayList<>(), hide = new ArrayList<>();
        if (pref != null) {
            for (String id : Store.str(pref, "chan_ids").split(","))
                for (JsonObject ch : all) if (Store.str(ch, "id").equals(id)) show.add(ch);
        }
        if (show.isEmpty()) for (JsonObject ch : all) if (Store.num(ch, "_hidden") == 0) show.add(ch);
        for (JsonObject ch : all) if (!show.contains(ch)) hide.add(ch);
        Map<String, Object> extras = new LinkedHashMap<>();
        extras.put("all", Store.array(all));
        extras.put("custom", Store.array(show));
        extras.put("show", Store.array(show));
        extras.put("hide", Store.array(hide));
        return c.ok(null, extras);
    }

    /** chan_ids (shown, in order) and hide_chan_ids, kept for the caller (user, else device). */
    static JsonObject channelUpdateCustom(Call c) {
        if (c.param("chan_ids").isEmpty()) return c.fail(400, "请至少保留一个频道");
        String id = owner(c);
        JsonObject pref = c.store.get("channel_prefs", id);
        if (pref == null) {
            pref = new JsonObject();
            pref.addProperty("id", id);
            c.store.insert("channel_prefs", pref);
        }
        pref.addProperty("chan_ids", c.param("chan_ids"));
        pref.addProperty("hide_chan_ids", c.param("hide_chan_ids"));
        return c.ok(null);
    }

    /** Parsed whole: focus and swift (first page only) and data (the channel's cards, newest first). */
    static JsonObject channelContentList(Call c) {
        String chan = c.param("chan_id");
        List<JsonObject> mine = newestFirst(c.store.find("contents", o -> chan.equals(Store.str(o, "chan_id"))));
        JsonArray cards = new JsonArray(), focus = new JsonArray(), swift = new JsonArray();
        for (JsonObject o : c.pageOf(mine)) cards.add(card(c, o));
        if (c.page() == 1) for (JsonObject o : mine) {
            if (Store.num(o, "focus") == 1) focus.add(focusImage(o));
            if (Store.num(o, "swift") == 1) {
                JsonObject k = card(c, o); // SwiftCard reads comment_tourist as a boolean
                k.addProperty("comment_tourist", Store.num(o, "comment_tourist") == 1);
                swift.add(k);
            }
        }
        Map<String, Object> extras = new LinkedHashMap<>();
        extras.put("focus", focus);
        extras.put("swift", swift);
        JsonObject r = c.ok(cards, extras);
        r.addProperty("total", mine.size());
        return r;
    }

    private static JsonObject card(Call c, JsonObject o) {
        JsonObject k = o.deepCopy();
        k.addProperty("comments", comments(c, Store.str(o, "id")));
        return k;
    }

    private static JsonObject focusImage(JsonObject o) {
        JsonObject f = new JsonObject();
        f.add("cid", o.get("id"));
        for (String k : new String[]{"title", "image", "type", "share_url", "chan_id"}) f.add(k, o.get(k));
        f.addProperty("url", Store.str(o, "share_url"));
        f.addProperty("comment_tourist", Store.num(o, "comment_tourist") == 1);
        return f;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        l.sort((a, b) -> Long.compare(Store.num(b, "id"), Store.num(a, "id")));
        return l;
    }

    // ---- details ----

    /** A content of that type with the caller's flags (is_faved, is_follow, is_score, is_reward). */
    static JsonObject detail(Call c, int type) {
        String cid = c.param("cid", c.param("id"));
        JsonObject o = c.store.get("contents", cid);
        if (o == null || Store.num(o, "type") != type && !(type == 2 && (Store.num(o, "type") >= 7 || Store.num(o, "type") == 5)))
            return c.fail(400, "内容不存在或已删除");
        o.addProperty("views", Store.num(o, "views") + 1);
        JsonObject d = card(c, o);
        String me = c.myId(), author = Store.str(o, "create_uid");
        d.add("user", author(c.store, author));
        d.addProperty("is_faved", has(c, "favs", me, cid) ? 1 : 0);
        d.addProperty("is_follow", c.store.first("follows",
                f -> me.equals(Store.str(f, "uid")) && author.equals(Store.str(f, "f_uid"))) != null ? 1 : 0);
        d.addProperty("is_score", has(c, "score_picks", me, cid) ? 1 : 0);
        d.addProperty("is_reward", has(c, "rewards", me, cid) ? 1 : 0);
        d.addProperty("create_time", Store.str(o, "create_time"));
        if (type == 1) {
            JsonArray news = new JsonArray();
            for (JsonElement id : o.has("_items") ? o.getAsJsonArray("_items") : new JsonArray()) {
                JsonObject item = c.store.get("contents", id.getAsString());
                if (item != null) news.add(item.deepCopy());
            }
            d.add("news", news);
        } else if (type == 3) {
            d.add("recom", others(c, o, 3));
            d.add("reward_socre", faces(c, "rewards", cid));
            d.add("user_socre", faces(c, "score_picks", cid));
        } else if (type == 4) {
            d.add("video", others(c, o, 4));
        }
        return c.ok(d);
    }

    private static boolean has(Call c, String col, String uid, String cid) {
        return !uid.isEmpty() && c.store.first(col,
                f -> uid.equals(Store.str(f, "uid")) && cid.equals(Store.str(f, "cid"))) != null;
    }

    static JsonObject author(Store s, String uid) {
        JsonObject u = s.get("users", uid), a = new JsonObject();
        a.addProperty("id", uid);
        a.addProperty("nickname", u == null ? "本地编辑" : Store.str(u, "nickname"));
        a.addProperty("image", u == null ? "" : Store.str(u, "image"));
        a.addProperty("gender", u == null ? "" : Store.str(u, "gender"));
        a.addProperty("level", u == null ? "1" : Store.str(u, "level"));
        return a;
    }

    private static JsonArray others(Call c, JsonObject o, int type) {
        JsonArray a = new JsonArray();
        for (JsonObject x : c.store.find("contents", x -> Store.num(x, "type") == type && x != o)) {
            JsonObject r = new JsonObject();
            for (String k : new String[]{"id", "title", "image", "views"}) r.add(k, x.get(k));
            a.add(r);
        }
        return a;
    }

    private static JsonArray faces(Call c, String col, String cid) {
        JsonArray a = new JsonArray();
        for (JsonObject p : c.store.find(col, p -> cid.equals(Store.str(p, "cid")))) a.add(author(c.store, Store.str(p, "uid")));
        return a;
    }

    // ---- search ----

    /** Contents whose title or desc holds the keyword, newest first. */
    static JsonObject search(Call c) {
        String kw = c.param("keyword");
        if (kw.isEmpty()) return c.fail(400, "请输入关键词");
        List<JsonObject> hits = newestFirst(c.store.find("contents",
                o -> Store.str(o, "title").contains(kw) || Store.str(o, "desc").contains(kw)));
        return c.ok(c.slice(hits));
    }

    // ---- comments ----

    private static int comments(Call c, String cid) {
        return c.store.find("comments", o -> cid.equals(Store.str(o, "cid"))).size();
    }

    /** cid (+ type when given), newest first; data = the page, total = all of them. */
    static JsonObject commentList(Call c) {
        String cid = c.param("cid"), type = c.param("type");
        List<JsonObject> all = newestFirst(c.store.find("comments", o -> cid.equals(Store.str(o, "cid"))
                && (type.isEmpty() || type.equals(Store.str(o, "type")))));
        return c.ok(c.slice(all), Collections.singletonMap("total", all.size()));
    }

    /** A comment (or a reply: replyId) by the session's user, or by a guest where the content allows. */
    static JsonObject commentAdd(Call c) {
        String cid = c.param("cid"), text = c.param("content");
        JsonObject content = c.store.get("contents", cid);
        if (c.user == null && (content == null || Store.num(content, "comment_tourist") != 1)) c.me();
        if (text.isEmpty()) return c.fail(400, "评论内容不能为空");
        JsonObject o = new JsonObject(), user = new JsonObject();
        o.addProperty("cid", Long.parseLong(cid));
        o.addProperty("type", c.intParam("type", 1));
        JsonObject parent = c.param("replyId").isEmpty() ? null : c.store.get("comments", c.param("replyId"));
        o.addProperty("pid", parent == null ? 0 : Store.num(parent, "id"));
        o.addProperty("p_uid", parent == null ? 0 : Store.num(parent, "create_uid"));
        o.addProperty("create_uid", c.user == null ? 0 : Store.num(c.user, "id"));
        o.addProperty("create_time", Store.now());
        o.addProperty("create_devid", c.param("devID"));
        o.addProperty("loves", 0);
        o.addProperty("content", parent == null ? text
                : text + "//@" + Store.str(parent.getAsJsonObject("user"), "nickname") + ":" + Store.str(parent, "content"));
        user.addProperty("id", c.user == null ? 0 : Store.num(c.user, "id"));
        user.addProperty("nickname", c.user == null ? c.param("userName", "匿名网友") : Store.str(c.user, "nickname"));
        user.addProperty("name", Store.str(user, "nickname"));
        user.addProperty("image", c.user == null ? "" : Store.str(c.user, "image"));
        user.addProperty("gender", c.user == null ? "" : Store.str(c.user, "gender"));
        o.add("user", user);
        c.store.insert("comments", o);
        if (c.user != null) c.user.addProperty("comment_num", Store.num(c.user, "comment_num") + 1);
        JsonObject data = new JsonObject();
        data.addProperty("content", Store.str(o, "content"));
        data.addProperty("msg", "评论成功");
        return c.ok(data);
    }

    // ---- collect ----

    static JsonObject favAdd(Call c) {
        String me = Store.str(c.me(), "id"), cid = c.param("cid");
        if (cid.isEmpty()) return c.fail(400, "缺少内容");
        if (has(c, "favs", me, cid)) return c.already("已收藏");
        JsonObject content = c.store.get("contents", cid), f = new JsonObject();
        f.addProperty("uid", me);
        f.addProperty("cid", cid);
        f.addProperty("type", content == null ? 0 : Store.num(content, "type"));
        f.addProperty("title", Store.str(content, "title"));
        f.addProperty("image", Store.str(content, "image"));
        f.addProperty("share_url", Store.str(content, "share_url"));
        f.addProperty("create_time", Store.now());
        c.store.insert("favs", f);
        return message(c.ok(null), "收藏成功");
    }

    static JsonObject favDelete(Call c) {
        String me = Store.str(c.me(), "id"), cid = c.param("cid");
        JsonObject f = c.store.first("favs", o -> me.equals(Store.str(o, "uid")) && cid.equals(Store.str(o, "cid")));
        if (f == null) return c.fail(400, "尚未收藏");
        c.store.delete("favs", Store.str(f, "id"));
        return message(c.ok(null), "已取消收藏");
    }

    private static JsonObject message(JsonObject r, String m) {
        r.addProperty("message", m);
        return r;
    }

    // ---- coins ----

    /** Picks up the coins (sid = the content's score id) once per user; adds them to the user's score. */
    static JsonObject scoreAddScore(Call c) {
        JsonObject me = c.me();
        String cid = c.param("cid");
        JsonObject content = c.store.get("contents", cid);
        JsonObject score = content == null || !content.has("score") ? null : content.getAsJsonObject("score");
        if (score == null || !Store.str(score, "id").equals(c.param("sid"))) return c.fail(400, "没有可拾取的金币");
        if (has(c, "score_picks", c.myId(), cid)) return c.already("您已经拾取过了");
        long coin = Store.num(score, "score");
        JsonObject p = new JsonObject();
        p.addProperty("uid", c.myId());
        p.addProperty("cid", cid);
        p.addProperty("sid", c.param("sid"));
        p.addProperty("coin", coin);
        p.addProperty("create_time", Store.now());
        c.store.insert("score_picks", p);
        me.addProperty("score", Store.num(me, "score") + coin);
        return message(c.ok(null), "拾取成功，获得" + coin + "金币");
    }

    /** AwardDialog: cid, to_uid, coin (1..50), type (8 article, 9 post); once per user and content. */
    static JsonObject scoreReward(Call c) {
        JsonObject me = c.me();
        String cid = c.param("cid"), to = c.param("to_uid");
        int coin = c.intParam("coin", 0);
        if (coin < 1 || coin > 50) return c.fail(400, "打赏金币需在1到50之间");
        if (to.equals(c.myId())) return c.fail(400, "不能打赏自己");
        if (has(c, "rewards", c.myId(), cid)) return c.already("您已经打赏过了");
        JsonObject p = new JsonObject();
        p.addProperty("uid", c.myId());
        p.addProperty("cid", cid);
        p.addProperty("to_uid", to);
        p.addProperty("coin", coin);
        p.addProperty("type", c.intParam("type", 8));
        p.addProperty("create_time", Store.now());
        c.store.insert("rewards", p);
        me.addProperty("score", Store.num(me, "score") - coin);
        JsonObject author = c.store.get("users", to);
        if (author != null) author.addProperty("score", Store.num(author, "score") + coin);
        return c.ok(null);
    }

    private static JsonObject scoreUser(Call c, JsonObject row) {
        JsonObject u = c.store.get("users", Store.str(row, "uid")), s = new JsonObject();
        s.addProperty("id", Store.num(row, "uid"));
        s.addProperty("date", Store.str(row, "create_time"));
        s.addProperty("nickname", Store.str(u, "nickname"));
        s.addProperty("gender", Store.str(u, "gender"));
        s.addProperty("image", Store.str(u, "image"));
        s.addProperty("level", Store.str(u, "level"));
        s.addProperty("score", Store.num(row, "coin"));
        return s;
    }

    /** The pickers or rewarders of a content, newest first. */
    static JsonObject scoreUsers(Call c, String col, String key) {
        String cid = c.param(key);
        JsonArray a = new JsonArray();
        for (JsonObject row : c.pageOf(newestFirst(c.store.find(col, o -> cid.equals(Store.str(o, "cid"))))))
            a.add(scoreUser(c, row));
        return c.ok(a);
    }

    /** A post's rewarders: id = the post id. */
    static JsonObject groupScoreUsers(Call c) {
        String pid = c.param("id");
        JsonArray a = new JsonArray();
        for (JsonObject row : c.pageOf(newestFirst(c.store.find("rewards", o -> pid.equals(Store.str(o, "cid")))))) {
            JsonObject g = new JsonObject();
            g.add("id", row.get("id"));
            g.addProperty("uid", Store.num(row, "uid"));
            g.addProperty("pid", Store.num(row, "cid"));
            g.add("coin", row.get("coin"));
            g.add("type", row.get("type"));
            g.add("create_time", row.get("create_time"));
            g.add("user", scoreUser(c, row));
            a.add(g);
        }
        return c.ok(a);
    }

    // ---- follow ----

    static JsonObject userAddFollow(Call c) {
        String me = Store.str(c.me(), "id"), to = c.param("f_uid");
        if (c.store.get("users", to) == null) return c.fail(400, "用户不存在");
        if (to.equals(me)) return c.fail(400, "不能关注自己");
        if (c.store.first("follows", f -> me.equals(Store.str(f, "uid")) && to.equals(Store.str(f, "f_uid"))) != null)
            return c.already("您已关注该用户");
        JsonObject f = new JsonObject();
        f.addProperty("uid", me);
        f.addProperty("f_uid", to);
        f.addProperty("create_time", Store.now());
        c.store.insert("follows", f);
        return message(c.ok(null), "关注成功");
    }

    static JsonObject userDelFollow(Call c) {
        String me = Store.str(c.me(), "id"), to = c.param("f_uid");
        JsonObject f = c.store.first("follows", o -> me.equals(Store.str(o, "uid")) && to.equals(Store.str(o, "f_uid")));
        if (f == null) return c.fail(400, "尚未关注该用户");
        c.store.delete("follows", Store.str(f, "id"));
        return message(c.ok(null), "已取消关注");
    }
}
