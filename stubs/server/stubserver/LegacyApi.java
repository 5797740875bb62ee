// Replacement for the app's server (which cannot be had): the old screens' urls (live, news, personInfo, personal).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain GET/POST urls under the host (util.Constant.IP / URL = host + "/service?method=..."),
 * answered in the old envelope {"errorCode":"0"|"1","errorMessage":..,"errorMsg":..,"data":..};
 * names as the old models read them. The caller is the "uid"/"userId" parameter (Constant.userId).
 * Collections: old_channels {id, channel_id, title}; old_news {id, channel_id, title, digest, date,
 * imgurl, link, sharelink, content}; old_ads {id, channel_id, title, img_url, link}; old_comments
 * {id, kind "news:<type>"|"focus", target, uid, uname, content, date}; old_collects {uid, news_id,
 * news_type}; old_focus {id, title, intro, big_img, video_url[]}; old_columns {id, name, intro};
 * old_notices {id, uid, title, content, time, status "0" unread}; old_orders {id, uid, appid, ordersn,
 * state, ordertitle, dateline, orderamount, res_code, customer_code, coach{...}}.
 */
public final class LegacyApi implements Api {
    static final String NEWS = "serviceapi/opennews/";

    @Override
    public void register(Router r) {
        r.on(NEWS + "channellist", c -> ok(one("list", list(c.store.list("old_channels"), "channel_id:channelId", "title"))))
         .on(NEWS + "newslist", LegacyApi::newsList)
         .on("news/Clientview/", LegacyApi::newsPage)
         .on(NEWS + "commentnum", c -> count(c, "news:" + c.param("newstype"), c.param("newsid")))
         .on(NEWS + "commentlist", c -> comments(c, "news:" + c.param("newstype"), c.param("newsid")))
         .on(NEWS + "comment", c -> comment(c, "news:" + c.param("newstype"), c.param("newsid"), c.param("message")))
         .on(NEWS + "iscollect", c -> collect(c, null))
         .on(NEWS + "collect", c -> collect(c, true))
         .on(NEWS + "uncollect", c -> collect(c, false))
         .on(NEWS + "clickstat", LegacyApi::clickStat)
         .on("video/activity/detail", LegacyApi::focusDetail)
         .on("video/activity/commentlist", c -> comments(c, "focus", c.param("aid")))
         .on("video/activity/comment", c -> comment(c, "focus", c.param("aid"), c.param("content")))
         .on("column/detail/", LegacyApi::columnPage)
         .on("service", LegacyApi::service)
         .on("ucenter/order/list", c -> ok(Store.array(orders(c))))
         .on("ucenter/order/statement", LegacyApi::statement)
         .on("coach/order/detail", c -> order(c, "coach"))
         .on("cabletv/main/orderDetail", c -> order(c, null));
    }

    // ---- envelope ----

    static JsonObject ok(JsonElement data) {
        JsonObject r = fail("0", "");
        r.add("data", data);
        return r;
    }

    static JsonObject fail(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("errorCode", code);
        r.addProperty("errorMessage", message);
        r.addProperty("errorMsg", message);
        return r;
    }

    static Call.Stop stop(String message) {
        return new Call.Stop(fail("1", message));
    }

    /** The caller named by uid/userId, or a stop "请先登录". */
    static JsonObject user(Call c) {
        JsonObject u = c.store.get("users", c.param("uid", c.param("userId")));
        if (u == null) throw stop("请先登录");
        return u;
    }

    /** Copies of the objects with only the keys named ("store:out" renames). */
    static JsonArray list(List<JsonObject> all, String... keys) {
        JsonArray a = new JsonArray();
        for (JsonObject o : all) {
            JsonObject x = new JsonObject();
            for (String k : keys) {
                String[] kk = k.split(":");
                x.addProperty(kk[kk.length - 1], Store.str(o, kk[0]));
            }
            a.add(x);
        }
        return a;
    }

    static JsonObject one(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, Call.json(value));
        return o;
    }

    static JsonObject html(String title, String body) {
        JsonObject r = new JsonObject();
        r.addProperty("_html", "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<div id=\"contid\" class=\"news16\"><h3>" + title + "</h3>" + body + "</div></body></html>");
        return r;
    }

    // ---- news ----

    /** channelid, page (20 a page), newest first. */
    static JsonObject newsList(Call c) {
        List<JsonObject> mine = c.store.find("old_news", n -> c.param("channelid").equals(Store.str(n, "channel_id")));
        Collections.reverse(mine);
        JsonObject data = one("list", list(c.pageOf(mine), "id:nid", "title", "digest", "date", "imgurl", "link", "sharelink"));
        return ok(data);
    }

    static JsonObject newsPage(Call c) {
        JsonObject n = c.store.get("old_news", c.endpoint.substring(c.endpoint.lastIndexOf('/') + 1));
        if (n == null) return html("新闻不存在", "");
        return html(Store.str(n, "title"), "<p>" + Store.str(n, "date") + "</p>" + Store.str(n, "content"));
    }

    static JsonObject clickStat(Call c) {
        String key = c.param("newstype") + ":" + c.param("newsid");
        JsonObject s = c.store.get("old_clicks", key);
        if (s == null) s = c.store.insert("old_clicks", one("id", key));
        s.addProperty("clicks", Store.num(s, "clicks") + 1);
        return ok(one("clicks", Store.num(s, "clicks")));
    }

    /** news_type/news_id of the call; yes null: only asks. data {collected 0|1}. */
    static JsonObject collect(Call c, Boolean yes) {
        String uid = Store.str(user(c), "id"), id = c.param("newsid"), type = c.param("newstype");
        JsonObject have = c.store.first("old_collects", o -> uid.equals(Store.str(o, "uid"))
                && id.equals(Store.str(o, "news_id")) && type.equals(Store.str(o, "news_type")));
        if (yes != null && yes && have == null) {
            have = one("uid", uid);
            have.addProperty("news_id", id);
            have.addProperty("news_type", type);
            c.store.insert("old_collects", have);
        } else if (yes != null && !yes && have != null) {
            c.store.delete("old_collects", Store.str(have, "id"));
            have = null;
        }
        return ok(one("collected", have == null ? 0 : 1));
    }

    // ---- comments (news and live focus programmes) ----

    static List<JsonObject> commentsOf(Call c, String kind, String target) {
        return c.store.find("old_comments", o -> kind.equals(Store.str(o, "kind")) && target.equals(Store.str(o, "target")));
    }

    static JsonObject count(Call c, String kind, String target) {
        return ok(one("ct", commentsOf(c, kind, target).size()));
    }

    /** page from 1, 20 a page, newest first; isend 1 on the last page. */
    static JsonObject comments(Call c, String kind, String target) {
        List<JsonObject> all = commentsOf(c, kind, target);
        Collections.reverse(all);
        JsonObject data = one("isend", c.page() * c.pcount() >= all.size() ? 1 : 0);
        data.add("list", list(c.pageOf(all), "id:fid", "uname", "content", "date"));
        return ok(data);
    }

    /** fid 0 a new comment, else a reply to that floor (kept as "reply_to"). data {ct}. */
    static JsonObject comment(Call c, String kind, String target, String text) throws Exception {
        JsonObject u = user(c);
        if (c.params.containsKey("sign") && !c.param("sign").equals(md5(Store.str(u, "id")))) throw stop("签名错误");
        if (text.isEmpty()) throw stop("请输入评论内容");
        if (target.isEmpty()) throw stop("评论对象不存在");
        JsonObject o = one("kind", kind);
        o.addProperty("target", target);
        o.addProperty("reply_to", c.param("fid", "0"));
        o.addProperty("uid", Store.str(u, "id"));
        o.addProperty("uname", c.param("uname", Store.str(u, "nickname")));
        o.addProperty("content", text);
        o.addProperty("date", Store.now());
        c.store.insert("old_comments", o);
        return count(c, kind, target);
    }

    static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }

    // ---- live ----

    /** FocusDetailActivity's "link": a focus programme with its comment count and videos. */
    static JsonObject focusDetail(Call c) {
        JsonObject f = c.store.get("old_focus", c.param("id"));
        if (f == null) return fail("1", "节目不存在");
        JsonObject d = f.deepCopy();
        d.addProperty("commment_num", String.valueOf(commentsOf(c, "focus", Store.str(f, "id")).size()));
        return ok(d);
    }

    static JsonObject columnPage(Call c) {
        JsonObject col = c.store.get("old_columns", c.endpoint.replaceAll(".*/|\\.html$", ""));
        return col == null ? html("栏目不存在", "") : html(Store.str(col, "name"), "<p>" + Store.str(col, "intro") + "</p>");
    }

    // ---- mailbox: service?method=... ----

    static JsonObject service(Call c) {
        String m = c.param("method");
        if (m.equals("getchannelads")) {
            JsonObject ad = c.store.first("old_ads", a -> c.param("channelId").equals(Store.str(a, "channel_id")));
            return ad == null ? fail("1", "暂无广告") : ok(list(Collections.singletonList(ad), "title", "img_url", "link").get(0));
        }
        String uid = Store.str(user(c), "id");
        List<JsonObject> mine = c.store.find("old_notices", n -> uid.equals(Store.str(n, "uid")));
        Collections.reverse(mine);
        if (m.equals("GetMyNotice")) {
            int per = c.intParam("numPerPage", 20), page = Math.max(1, c.intParam("requiredPage", 1));
            List<JsonObject> part = mine.subList(Math.min(mine.size(), (page - 1) * per), Math.min(mine.size(), page * per));
            JsonObject r = ok(null);
            r.add("list", list(part, "id:noticeId", "title", "status", "id:baseId"));
            JsonObject counts = one("totalCount", mine.size());
            counts.addProperty("noreadCount", c.store.find("old_notices", n -> uid.equals(Store.str(n, "uid"))
                    && "0".equals(Store.str(n, "status"))).size());
            r.add("list2", counts);
            return r;
        }
        JsonObject n = null;
        for (JsonObject x : mine) if (Store.str(x, "id").equals(c.param("noticeId"))) n = x;
        if (n == null || !(m.equals("GetMessageById") || m.equals("DeleteMessageById"))) return fail("1", "私信不存在");
        if (m.equals("DeleteMessageById")) {
            c.store.delete("old_notices", Store.str(n, "id"));
            return ok(null);
        }
        n.addProperty("status", "1");
        JsonObject r = ok(null);
        for (String k : new String[]{"title", "time", "content"}) r.addProperty(k, Store.str(n, k));
        return r;
    }

    // ---- orders and the monthly bill ----

    /** The caller's orders, newest first. */
    static List<JsonObject> orders(Call c) {
        String uid = Store.str(user(c), "id");
        List<JsonObject> mine = c.store.find("old_orders", o -> uid.equals(Store.str(o, "uid")));
        mine.sort((a, b) -> Store.str(b, "dateline").compareTo(Store.str(a, "dateline")));
        return mine;
    }

    /** Per month (newest first) the paid money per kind of order (appid 1 客运购票, 2 有线电视缴费). */
    static JsonObject statement(Call c) {
        Map<String, Map<String, Float>> months = new LinkedHashMap<>();
        for (JsonObject o : orders(c)) {
            if (Store.num(o, "state") == 0) continue; // unpaid
            String month = Store.str(o, "dateline").length() < 7 ? "" : Store.str(o, "dateline").substring(0, 7);
            String name = Store.num(o, "appid") == 1 ? "客运购票" : "有线电视缴费";
            months.computeIfAbsent(month, k -> new LinkedHashMap<>()).merge(name,
                    Float.parseFloat(Store.str(o, "orderamount")), Float::sum);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Map<String, Float>> m : months.entrySet()) {
            JsonArray items = new JsonArray();
            for (Map.Entry<String, Float> i : m.getValue().entrySet()) {
                JsonObject item = one("name", i.getKey());
                item.addProperty("money", i.getValue());
                items.add(item);
            }
            JsonObject month = one("month", m.getKey());
            month.add("list", items);
            data.add(month);
        }
        return ok(data);
    }

    /** An order by ordersn: its "coach" detail, or the cable TV payment. */
    static JsonObject order(Call c, String part) {
        List<JsonObject> all = new ArrayList<>(c.store.find("old_orders", o -> c.param("ordersn").equals(Store.str(o, "ordersn"))));
        if (all.isEmpty()) return fail("1", "订单不存在");
        JsonObject o = all.get(0);
        if (part != null) return o.has(part) ? ok(o.get(part)) : fail("1", "订单不存在");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"res_code", "customer_code", "state:status", "dateline", "orderamount:money"}) {
            String[] kk = k.split(":");
            d.addProperty(kk[kk.length - 1], Store.str(o, kk[0]));
        }
        return ok(d);
    }
}
