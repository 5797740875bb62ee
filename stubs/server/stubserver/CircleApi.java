// Replacement for the app's server (which cannot be had): the Discover circle (posts, plates, topics, nearby).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Store collections: "posts" {id, create_uid, content, create_time, plate_id, topic_id:[ids],
 * image:[urls], lat, lon, address, reject, reason, _likes:[{uid,create_time}]}, "plates" {id, title,
 * icon, image, owner_uid}, "topics" {id, title, image, plate_id, owner_uid}, "circle_focus" (banners,
 * FocusImage), "topic_follows" {uid, topic_id}, "blocks" {uid, block_uid}, "pois" {title, snippet,
 * lat, lng}. Users' positions are kept on the user as _lat/_lon. Reads "comments" {cid, type=1, ...}
 * and "follows" {uid, f_uid}, which NewsApi writes.
 * A rejected post (reject 1) and posts of users I shielded are left out of every feed but my own.
 */
public final class CircleApi implements Api {

    @Override
    public void register(Router r) {
        r.on("circleList", CircleApi::circleList)
         .on("postListUrl", c -> posts(c, "posts", feed(c, p -> true)))
         .on("circleFollowList", c -> {
             Set<String> f = follows(c.store, Store.str(c.me(), "id"));
             return posts(c, "data", feed(c, p -> f.contains(Store.str(p, "create_uid"))));
         })
         .on("circleFollowPosts", c -> {
             Set<String> t = myTopics(c.store, Store.str(c.me(), "id"));
             return posts(c, "posts", feed(c, p -> { for (JsonElement e : ids(p, "topic_id")) if (t.contains(e.getAsString())) return true; return false; }));
         })
         .on("circlePushList", c -> posts(c, "data", hot(feed(c, p -> true))))
         .on("circlePlateList", CircleApi::plateList)
         .on("TOPIC_POSTS", CircleApi::topicPosts)
         .on("circleDynamic", CircleApi::nearbyPosts)
         .on("POSTER_DETAIL", CircleApi::posterDetail)
         .on("COMMENT_LIST", CircleApi::commentList)
         .on("DELETE_POSTER", CircleApi::deletePost)
         .on("circlePostsDel", CircleApi::deletePost)
         .on("circleAddLove", CircleApi::addLove)
         .on("PRAISE_LIST", CircleApi::praiseList)
         .on("circleParticipant", CircleApi::participants)
         .on("circleAdd", CircleApi::addPost)
         .on("commonUpload", CircleApi::upload)
         .on("circlePlate", c -> {
             JsonObject t = c.store.get("topics", c.param("topic_id"));
             JsonObject p = t == null ? null : c.store.get("plates", Store.str(t, "plate_id"));
             if (p == null) return c.fail(400, "话题不存在");
             JsonObject info = new JsonObject();
             info.add("id", p.get("id"));
             info.add("title", p.get("title"));
             return with(c, "plate", info);
         })
         .on("circlePlateTopicList", c -> {
             JsonArray a = new JsonArray();
             for (JsonObject p : c.store.list("plates")) a.add(plate(c.store, p));
             return with(c, "plate", a);
         })
         .on("circleRocmTopicList", CircleApi::topicsOfPlate)
         .on("PLATE_TOPICS", CircleApi::topicsOfPlate)
         .on("circleTopicsApi", c -> with(c, "data", c.slice(topicList(c.store, c.store.list("topics")))))
         .on("circleInterested", c -> {
             String plate = c.param("plate_id");
             JsonArray a = new JsonArray();
             for (JsonObject t : c.store.find("topics", t -> plate.isEmpty() || plate.equals(Store.str(t, "plate_id"))))
                 a.add(topic(c.store, t, c.myId()));
             return with(c, "topic", a);
         })
         .on("topicFavorite", CircleApi::topicFavorite)
         .on("topicUnfavorite", CircleApi::topicUnfavorite)
         .on("circleTopicsFocus", c -> {
             String me = Store.str(c.me(), "id");
             JsonArray a = new JsonArray();
             for (String id : myTopics(c.store, me)) {
                 JsonObject t = c.store.get("topics", id);
                 if (t != null) a.add(topic(c.store, t, me));
             }
             return with(c, "topicfollow", a);
         })
         .on("circleExpertList", CircleApi::experts)
         .on("circleWealthList", CircleApi::riches)
         .on("userDistance", CircleApi::nearbyUsers)
         .on("userClearPosition", c -> {
             JsonObject me = c.me();
             me.remove("_lat");
             me.remove("_lon");
             return msg(c.ok(null), "已清除位置信息");
         })
         .on("circleBlock", CircleApi::block)
         .on("poiSearch", CircleApi::poiSearch);
    }

    // ---- overview and feeds ----

    static JsonObject circleList(Call c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("focus", Store.array(c.store.list("circle_focus")));
        JsonArray plates = new JsonArray();
        for (JsonObject p : c.store.list("plates")) plates.add(plate(c.store, p));
        m.put("plate", plates);
        m.put("topic", topicList(c.store, c.store.list("topics")));
        List<JsonObject> feed = feed(c, p -> true);
        JsonArray push = new JsonArray();
        List<JsonObject> hot = hot(feed);
        for (JsonObject p : hot.subList(0, Math.min(5, hot.size()))) {
            JsonObject r = new JsonObject();
            r.add("id", p.get("id"));
            r.addProperty("content", Store.str(p, "content"));
            JsonArray img = ids(p, "image");
            r.addProperty("image", img.size() > 0 ? img.get(0).getAsString() : "");
            r.add("user", userInfo(c.store, Store.str(p, "create_uid")));
            push.add(r);
        }
        m.put("push", push);
        m.put("posts", postArray(c, feed.subList(0, Math.min(10, feed.size()))));
        m.put("fanleg", c.user != null && !follows(c.store, c.myId()).isEmpty());
        return c.ok(null, m);
    }

    static JsonObject plateList(Call c) {
        JsonObject p = c.store.get("plates", c.param("plate_id"));
        if (p == null) return c.fail(400, "版块不存在");
        String id = Store.str(p, "id");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("plate", plate(c.store, p));
        JsonArray users = new JsonArray();
        for (String uid : joined(c.store, id).keySet()) users.add(userInfo(c.store, uid));
        m.put("user", users);
        m.put("topic", topicList(c.store, c.store.find("topics", t -> id.equals(Store.str(t, "plate_id")))));
        m.put("posts", postArray(c, c.pageOf(feed(c, x -> id.equals(Store.str(x, "plate_id"))))));
        return c.ok(null, m);
    }

    static JsonObject topicPosts(Call c) {
        JsonObject t = c.store.get("topics", c.param("topic_id"));
        if (t == null) return c.fail(400, "话题不存在");
        String id = Store.str(t, "id");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("topic", topic(c.store, t, c.myId()));
        m.put("posts", postArray(c, c.pageOf(feed(c, p -> inTopic(p, id)))));
        return c.ok(null, m);
    }

    static JsonObject nearbyPosts(Call c) {
        double lat = dbl(c.param("lat")), lon = dbl(c.param("lon"));
        List<JsonObject> l = feed(c, p -> !Store.str(p, "lat").isEmpty() && !Store.str(p, "lon").isEmpty());
        l.sort(Comparator.comparingDouble(p -> meters(lat, lon, dbl(Store.str(p, "lat")), dbl(Store.str(p, "lon")))));
        return posts(c, "posts", l);
    }

    // ---- one post ----

    static JsonObject posterDetail(Call c) {
        JsonObject p = visiblePost(c, c.param("id"));
        JsonObject d = postDetail(c, p);
        d.addProperty("type", Store.num(p, "type"));
        d.addProperty("cid", Store.num(p, "id"));
        d.addProperty("reject", Store.num(p, "reject"));
        d.addProperty("reason", Store.str(p, "reason"));
        d.addProperty("button", "");
        d.addProperty("url", "");
        d.addProperty("content_url", "");
        d.addProperty("follow", follows(c.store, c.myId()).contains(Store.str(p, "create_uid")));
        d.addProperty("is_tip", false);
        d.add("tip", new JsonArray());
        JsonArray topics = new JsonArray();
        for (JsonElement e : ids(p, "topic_id")) {
            JsonObject t = c.store.get("topics", e.getAsString());
            if (t != null) topics.add(topic(c.store, t, c.myId()));
        }
        d.add("topic", topics);
        return c.ok(d);
    }

    static JsonObject commentList(Call c) {
        List<JsonObject> l = comments(c.store, c.param("cid"), c.param("type", "1"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", l.size());
        return c.ok(c.slice(l), m);
    }

    /** DELETE_POSTER and circlePostsDel: my own post only. */
    static JsonObject deletePost(Call c) {
        String me = Store.str(c.me(), "id");
        JsonObject p = c.store.get("posts", c.param("id"));
        if (p == null) return c.fail(400, "帖子不存在");
        if (!me.equals(Store.str(p, "create_uid"))) return c.fail(400, "只能删除自己的帖子");
        c.store.delete("posts", c.param("id"));
        return msg(c.ok(null), "删除成功");
    }

    static JsonObject addLove(Call c) {
        String me = Store.str(c.me(), "id");
        JsonObject p = visiblePost(c, c.param("id"));
        JsonArray l = likes(p);
        for (JsonElement e : l) if (me.equals(Store.str(e.getAsJsonObject(), "uid"))) return c.already("您已经赞过了");
        JsonObject like = new JsonObject();
        like.addProperty("uid", me);
        like.addProperty("create_time", Store.now());
        l.add(like);
        p.add("_likes", l);
        return msg(c.ok(null), "点赞成功");
    }

    static JsonObject praiseList(Call c) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : likes(visiblePost(c, c.param("id")))) l.add(0, praiseUser(c.store, e.getAsJsonObject()));
        return c.ok(c.slice(l));
    }

    static JsonObject participants(Call c) {
        List<JsonObject> l = new ArrayList<>();
        for (Map.Entry<String, Integer> e : joined(c.store, c.param("plate_id")).entrySet()) {
            JsonObject u = c.store.get("users", e.getKey()), j = new JsonObject(), b = new JsonObject();
            j.addProperty("postsum", String.valueOf(e.getValue()));
            j.addProperty("create_uid", e.getKey());
            b.addProperty("id", e.getKey());
            b.addProperty("nickname", Store.str(u, "nickname"));
            b.addProperty("image", Store.str(u, "image"));
            b.addProperty("level", level(u));
            j.add("user", b);
            l.add(j);
        }
        return c.ok(c.slice(l));
    }

    /** New post, or an edit of my own (id): content, plate_id, topic_id "[1,2]", image "[url,...]", lon/lat/address. */
    static JsonObject addPost(Call c) {
        String me = Store.str(c.me(), "id");
        String content = c.param("content");
        if (content.isEmpty()) return c.fail(400, "请输入内容");
        if (content.length() > 140) return c.fail(400, "内容不能超过140字");
        JsonObject p = new JsonObject();
        if (!c.param("id").isEmpty()) {
            p = c.store.get("posts", c.param("id"));
            if (p == null || !me.equals(Store.str(p, "create_uid"))) return c.fail(400, "帖子不存在");
        }
        p.addProperty("create_uid", me);
        p.addProperty("content", content);
        if (!c.param("plate_id").isEmpty() && !"-1".equals(c.param("plate_id"))) p.addProperty("plate_id", c.param("plate_id"));
        p.add("topic_id", list(c.param("topic_id")));
        p.add("image", list(c.param("image")));
        for (String k : new String[]{"lat", "lon", "address"}) p.addProperty(k, c.param(k));
        p.addProperty("reject", 0);
        p.addProperty("reason", "");
        if (!p.has("id")) {
            p.addProperty("create_time", Store.now());
            p.add("_likes", new JsonArray());
            c.store.insert("posts", p);
        }
        return msg(c.ok(null), "发布成功");
    }

    static JsonObject upload(Call c) {
        c.me();
        Call.Upload f = c.file("Filedata");
        if (f == null) f = c.file(null);
        if (f == null || f.data.length == 0) return c.fail(400, "请选择图片");
        JsonObject r = new JsonObject();
        r.addProperty("url", c.store.putFile(f.filename == null ? "upload.jpg" : f.filename, f.data));
        r.addProperty("real_name", f.filename);
        r.addProperty("width", 0);
        r.addProperty("height", 0);
        return c.ok(r);
    }

    // ---- topics ----

    static JsonObject topicsOfPlate(Call c) {
        String plate = c.param("plate_id");
        List<JsonObject> l = c.store.find("topics", t -> plate.isEmpty() || "-1".equals(plate)
                || plate.equals(Store.str(t, "plate_id")));
        return with(c, "topic", c.slice(topicList(c.store, l)));
    }

    static JsonObject topicFavorite(Call c) {
        String me = Store.str(c.me(), "id"), id = c.param("topic_id");
        if (c.store.get("topics", id) == null) return c.fail(400, "话题不存在");
        if (myTopics(c.store, me).contains(id)) return c.already("已关注该话题");
        JsonObject f = new JsonObject();
        f.addProperty("uid", me);
        f.addProperty("topic_id", id);
        c.store.insert("topic_follows", f);
        return msg(c.ok(null), "关注成功");
    }

    static JsonObject topicUnfavorite(Call c) {
        String me = Store.str(c.me(), "id"), id = c.param("topic_id");
        JsonObject f = c.store.first("topic_follows", o -> me.equals(Store.str(o, "uid")) && id.equals(Store.str(o, "topic_id")));
        if (f == null) return c.fail(400, "未关注该话题");
        c.store.delete("topic_follows", Store.str(f, "id"));
        return msg(c.ok(null), "已取消关注");
    }

    // ---- people ----

    /** Users with passed posts, as sum the likes their posts got today, most first. */
    static JsonObject experts(Call c) {
        Set<String> mine = follows(c.store, c.myId());
        List<JsonObject> l = new ArrayList<>();
        String today = Store.now().substring(0, 10);
        for (JsonObject u : c.store.list("users")) {
            String id = Store.str(u, "id");
            List<JsonObject> ps = c.store.find("posts", p -> id.equals(Store.str(p, "create_uid")) && Store.num(p, "reject") == 0);
            if (ps.isEmpty()) continue;
            JsonObject e = person(u);
            int liked = 0;
            for (JsonObject p : ps) for (JsonElement like : likes(p)) if (Store.str(like.getAsJsonObject(), "create_time").startsWith(today)) liked++;
            e.addProperty("sum", liked);
            JsonArray imgs = new JsonArray();
            for (JsonObject p : ps) for (JsonElement i : ids(p, "image")) {
                JsonObject o = new JsonObject();
                o.add("image", i);
                imgs.add(o);
            }
            e.addProperty("imagesum", imgs.size());
            e.add("postimage", imgs);
            e.addProperty("follow", mine.contains(id));
            e.addProperty("tips", "发帖" + ps.size() + "篇");
            l.add(e);
        }
        l.sort(Comparator.comparingLong(e -> -Store.num(e, "sum")));
        return c.ok(c.slice(l));
    }

    /** Users by coins held, most first. */
    static JsonObject riches(Call c) {
        Set<String> mine = follows(c.store, c.myId());
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : c.store.list("users")) {
            JsonObject e = person(u);
            e.addProperty("score", Store.num(u, "score"));
            e.addProperty("cost", Store.num(u, "cost"));
            e.addProperty("follow", mine.contains(Store.str(u, "id")));
            l.add(e);
        }
        l.sort(Comparator.comparingLong(e -> -Store.num(e, "score")));
        return c.ok(c.slice(l));
    }

    /** Stores my position (lat/lon), then lists the others who have one, nearest first, of the gender asked. */
    static JsonObject nearbyUsers(Call c) {
        JsonObject me = c.me();
        double lat = dbl(c.param("lat")), lon = dbl(c.param("lon"));
        me.addProperty("_lat", lat);
        me.addProperty("_lon", lon);
        String gender = c.param("gender");
        List<JsonObject> users = c.store.find("users", u -> u != me && u.has("_lat")
                && (gender.isEmpty() || gender.equals(Store.str(u, "gender"))) && !blocked(c.store, c.myId(), Store.str(u, "id")));
        users.sort(Comparator.comparingDouble(u -> meters(lat, lon, dbl(Store.str(u, "_lat")), dbl(Store.str(u, "_lon")))));
        JsonArray a = new JsonArray();
        for (JsonObject u : c.pageOf(users)) {
            JsonObject n = person(u);
            n.addProperty("fans", c.store.find("follows", f -> Store.str(u, "id").equals(Store.str(f, "f_uid"))).size());
            n.addProperty("score", Store.num(u, "score"));
            double m = meters(lat, lon, dbl(Store.str(u, "_lat")), dbl(Store.str(u, "_lon")));
            n.addProperty("distance", m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000));
            a.add(n);
        }
        return with(c, "nearpeople", a);
    }

    static JsonObject block(Call c) {
        String me = Store.str(c.me(), "id"), who = c.param("UidBlock");
        if (c.store.get("users", who) == null) return c.fail(400, "用户不存在");
        if (who.equals(me)) return c.fail(400, "不能屏蔽自己");
        if (blocked(c.store, me, who)) return c.already("已屏蔽该用户");
        JsonObject b = new JsonObject();
        b.addProperty("uid", me);
        b.addProperty("block_uid", who);
        b.addProperty("create_time", Store.now());
        c.store.insert("blocks", b);
        return msg(c.ok(null), "屏蔽成功");
    }

    /** AMap POI stand-in: places whose title or snippet holds the keyword, within radius metres, nearest first; page from 0. */
    static JsonObject poiSearch(Call c) {
        String kw = c.param("keyword");
        double lat = dbl(c.param("lat")), lng = dbl(c.param("lng"));
        int radius = c.intParam("radius", 0);
        boolean here = !c.param("lat").isEmpty() && !c.param("lng").isEmpty();
        // Matches only by substring of title or snippet within the store's "pois" collection,
        // unlike the AMap POI search service, which searches AMap's own place data.
        List<JsonObject> l = c.store.find("pois", p -> (Store.str(p, "title").contains(kw) || Store.str(p, "snippet").contains(kw))
                && (!here || radius <= 0 || meters(lat, lng, dbl(Store.str(p, "lat")), dbl(Store.str(p, "lng"))) <= radius));
        if (here) l.sort(Comparator.comparingDouble(p -> meters(lat, lng, dbl(Store.str(p, "lat")), dbl(Store.str(p, "lng")))));
        int n = c.pcount(), from = Math.max(c.intParam("page", 0), 0) * n;
        return c.ok(Store.array(from >= l.size() ? new ArrayList<JsonObject>() : l.subList(from, Math.min(l.size(), from + n))));
    }

    // ---- building replies ----

    /** The posts I may see, newest first, that pass the test. */
    static List<JsonObject> feed(Call c, Predicate<JsonObject> test) {
        String me = c.myId();
        List<JsonObject> l = c.store.find("posts", p -> (me.equals(Store.str(p, "create_uid"))
                || Store.num(p, "reject") == 0 && !blocked(c.store, me, Store.str(p, "create_uid"))) && test.test(p));
        l.sort(Comparator.comparingLong(p -> -Store.num(p, "id")));
        return l;
    }

    /** Most liked first. */
    static List<JsonObject> hot(List<JsonObject> l) {
        List<JsonObject> h = new ArrayList<>(l);
        h.sort(Comparator.comparingInt((JsonObject p) -> -likes(p).size()));
        return h;
    }

    static boolean inTopic(JsonObject p, String topicId) {
        for (JsonElement e : ids(p, "topic_id")) if (topicId.equals(e.getAsString())) return true;
        return false;
    }

    static JsonObject posts(Call c, String key, List<JsonObject> l) {
        return with(c, key, postArray(c, c.pageOf(l)));
    }

    static JsonArray postArray(Call c, List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject p : l) a.add(postDetail(c, p));
        return a;
    }

    static JsonObject visiblePost(Call c, String id) {
        JsonObject p = c.store.get("posts", id);
        if (p == null || Store.num(p, "reject") == 1 && !c.myId().equals(Store.str(p, "create_uid")))
            throw c.error(400, "帖子不存在或已删除");
        return p;
    }

    /** PostDetail. */
    static JsonObject postDetail(Call c, JsonObject p) {
        String id = Store.str(p, "id"), uid = Store.str(p, "create_uid");
        JsonObject d = new JsonObject();
        d.addProperty("id", Store.num(p, "id"));
        d.addProperty("create_uid", Store.num(p, "create_uid"));
        d.addProperty("ops", true);
        JsonObject u = c.store.get("users", uid), lv = person(u);
        lv.addProperty("name", Store.str(u, "nickname"));
        lv.addProperty("score", Store.num(u, "score"));
        lv.addProperty("filter", !c.myId().equals(uid));
        d.add("user", lv);
        d.addProperty("create_time", Store.str(p, "create_time"));
        d.addProperty("content", Store.str(p, "content"));
        JsonArray imgs = new JsonArray();
        int n = 0;
        for (JsonElement e : ids(p, "image")) {
            JsonObject m = new JsonObject();
            m.addProperty("id", ++n);
            m.addProperty("pid", Store.num(p, "id"));
            m.addProperty("create_uid", Store.num(p, "create_uid"));
            m.add("image", e);
            m.addProperty("create_time", Store.str(p, "create_time"));
            imgs.add(m);
        }
        d.add("image", imgs);
        JsonObject plate = c.store.get("plates", Store.str(p, "plate_id"));
        if (plate != null) d.add("plate", plate(c.store, plate));
        d.addProperty("plate_id", Store.num(p, "plate_id"));
        JsonArray topics = new JsonArray();
        for (JsonElement e : ids(p, "topic_id")) {
            JsonObject t = c.store.get("topics", e.getAsString());
            if (t != null) topics.add(cityTopic(c.store, t));
        }
        d.add("topic", topics);
        JsonArray praise = new JsonArray();
        boolean liked = false;
        for (JsonElement e : likes(p)) {
            praise.add(praiseUser(c.store, e.getAsJsonObject()));
            liked |= c.myId().equals(Store.str(e.getAsJsonObject(), "uid"));
        }
        d.add("praise", praise);
        d.addProperty("is_like", liked);
        d.addProperty("like", praise.size());
        List<JsonObject> cs = comments(c.store, id, "1");
        d.add("comment", Store.array(cs.subList(0, Math.min(3, cs.size()))));
        d.addProperty("comment_num", cs.size());
        for (String k : new String[]{"lat", "lon", "address"}) d.addProperty(k, Store.str(p, k));
        d.addProperty("share_url", c.store.host + "/files/post" + id + ".html");
        return d;
    }

    /** id, nickname, gender, image, level of a user. */
    static JsonObject person(JsonObject u) {
        JsonObject e = new JsonObject();
        e.addProperty("id", Store.num(u, "id"));
        for (String k : new String[]{"nickname", "gender", "image"}) e.addProperty(k, Store.str(u, k));
        e.addProperty("level", level(u));
        return e;
    }

    static JsonObject plate(Store s, JsonObject p) {
        String id = Store.str(p, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(p, "id"));
        for (String k : new String[]{"title", "icon", "image"}) o.addProperty(k, Store.str(p, k));
        o.addProperty("join_num", joined(s, id).size());
        o.addProperty("post_num", s.find("posts", x -> id.equals(Store.str(x, "plate_id"))).size());
        o.add("owner", userInfo(s, Store.str(p, "owner_uid")));
        return o;
    }

    static List<JsonObject> topicList(Store s, List<JsonObject> l) {
        List<JsonObject> a = new ArrayList<>();
        for (JsonObject t : l) a.add(cityTopic(s, t));
        return a;
    }

    /** CityTopic: join_num = people who posted in it, post_num = its posts. */
    static JsonObject cityTopic(Store s, JsonObject t) {
        String id = Store.str(t, "id");
        List<JsonObject> ps = s.find("posts", p -> inTopic(p, id));
        Set<String> people = new HashSet<>();
        for (JsonObject p : ps) people.add(Store.str(p, "create_uid"));
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(t, "id"));
        o.addProperty("title", Store.str(t, "title"));
        o.addProperty("image", Store.str(t, "image"));
        o.addProperty("join_num", String.valueOf(people.size()));
        o.addProperty("post_num", String.valueOf(ps.size()));
        return o;
    }

    /** Topic, with follow for the caller. */
    static JsonObject topic(Store s, JsonObject t, String me) {
        JsonObject o = cityTopic(s, t);
        o.add("owner", userInfo(s, Store.str(t, "owner_uid")));
        o.addProperty("follow", myTopics(s, me).contains(Store.str(t, "id")));
        return o;
    }

    static JsonObject userInfo(Store s, String uid) {
        JsonObject u = s.get("users", uid), o = new JsonObject();
        o.addProperty("id", Store.num(u, "id"));
        o.addProperty("nickname", Store.str(u, "nickname"));
        o.addProperty("image", Store.str(u, "image"));
        return o;
    }

    static JsonObject praiseUser(Store s, JsonObject like) {
        JsonObject u = s.get("users", Store.str(like, "uid")), o = new JsonObject();
        o.addProperty("uid", Store.num(like, "uid"));
        o.addProperty("username", Store.str(u, "nickname"));
        o.addProperty("image", Store.str(u, "image"));
        o.addProperty("level", level(u));
        o.addProperty("create_time", Store.str(like, "create_time"));
        return o;
    }

    /** A post's comments (NewsApi's commentAdd stores them), newest first. */
    static List<JsonObject> comments(Store s, String cid, String type) {
        List<JsonObject> l = s.find("comments", o -> cid.equals(Store.str(o, "cid")) && type.equals(Store.str(o, "type")));
        l.sort(Comparator.comparingLong(o -> -Store.num(o, "id")));
        return l;
    }

    /** Who posted in a plate, with their number of posts there, in order of first post. */
    static Map<String, Integer> joined(Store s, String plateId) {
        Map<String, Integer> m = new LinkedHashMap<>();
        for (JsonObject p : s.find("posts", x -> plateId.equals(Store.str(x, "plate_id"))))
            m.merge(Store.str(p, "create_uid"), 1, Integer::sum);
        return m;
    }

    static Set<String> follows(Store s, String uid) {
        Set<String> out = new HashSet<>();
        for (JsonObject f : s.find("follows", o -> uid.equals(Store.str(o, "uid")))) out.add(Store.str(f, "f_uid"));
        return out;
    }

    static Set<String> myTopics(Store s, String uid) {
        Set<String> out = new java.util.LinkedHashSet<>();
        for (JsonObject f : s.find("topic_follows", o -> uid.equals(Store.str(o, "uid")))) out.add(Store.str(f, "topic_id"));
        return out;
    }

    static boolean blocked(Store s, String me, String other) {
        return !me.isEmpty() && s.first("blocks", b -> me.equals(Store.str(b, "uid")) && other.equals(Store.str(b, "block_uid"))) != null;
    }

    static JsonArray likes(JsonObject p) {
        return p.has("_likes") && p.get("_likes").isJsonArray() ? p.getAsJsonArray("_likes") : new JsonArray();
    }

    static JsonArray ids(JsonObject p, String key) {
        return p.has(key) && p.get(key).isJsonArray() ? p.getAsJsonArray(key) : new JsonArray();
    }

    /** "[5,9]" or "[url1,url2]" (quoted or not) as a JSON array of texts. */
    static JsonArray list(String s) {
        JsonArray a = new JsonArray();
        String t = s.trim();
        if (t.startsWith("[")) t = t.substring(1);
        if (t.endsWith("]")) t = t.substring(0, t.length() - 1);
        for (String x : t.split(",")) {
            x = x.trim().replace("\"", "");
            if (!x.isEmpty()) a.add(x);
        }
        return a;
    }

    static String level(JsonObject u) {
        return String.valueOf(1 + Store.num(u, "score") / 100);
    }

    static double dbl(String s) {
        try { return Double.parseDouble(s); } catch (NumberFormatException e) { return 0; }
    }

    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double r = Math.toRadians(lat2 - lat1), q = Math.toRadians(lon2 - lon1);
        double h = Math.sin(r / 2) * Math.sin(r / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(q / 2) * Math.sin(q / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** A reply with the value under key ("data", or a top-level member beside it). */
    static JsonObject with(Call c, String key, JsonElement value) {
        if (key.equals("data")) return c.ok(value);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return c.ok(null, m);
    }

    static JsonObject msg(JsonObject r, String message) {
        r.addProperty("message", message);
        return r;
    }
}
