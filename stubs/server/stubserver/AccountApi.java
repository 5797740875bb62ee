// Replacement for the app's server (which cannot be had): the account area (Me tab, register, profile...).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;

/**
 * Collections: "sms" {id = the sms sessionid, phone, code, purpose}; "follows" {uid, f_uid} (uid
 * follows f_uid); "signs" {uid, day}; "user_votes"/"user_cats" {uid, + Detial fields}; "orders"
 * {uid, name, count, url}; "blocks" {uid, block_uid}; "feedbacks" {uid, phone, advise};
 * "favs" {uid, cid, type, title, image, create_time} (written by NewsApi's favAdd). Reads NewsApi's
 * "contents" (articles: type 2 by create_uid), CircleApi's "posts" and CityApi's "strategies"/"merchants".
 * Users gain "score" and "_invite" (the inviter).
 */
public final class AccountApi implements Api {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Router r) {
        r.on("userLoginV1", AccountCore::login)
         .on("userPersonal", AccountApi::personal)
         .on("userSignIn", AccountApi::signIn)
         .on("SEND_CONFIRM_CODE", c -> sendCode(c, true))
         .on("userSendSms", c -> sendCode(c, false))
         .on("CHECK_NICKNAME", AccountApi::checkNickname)
         .on("userNameCheck", AccountApi::checkNickname)
         .on("REGISTER", AccountApi::register)
         .on("userPwdUpdate", AccountApi::resetPassword)
         .on("userUpdateV1", AccountApi::updateInfo)
         .on("userPortrait", AccountApi::portrait)
         .on("userOthers", AccountApi::others)
         .on("userArticle", AccountApi::articles)
         .on("userMyPost", AccountApi::posts)
         .on("userMyPhoto", AccountApi::photos)
         .on("userMyVote", c -> mine(c, "user_votes", Store.str(c.me(), "id"), "vote"))
         .on("userMyCat", c -> mine(c, "user_cats", Store.str(c.me(), "id"), "act"))
         .on("userVoteDel", c -> deleteMine(c, "user_votes"))
         .on("userCatDel", c -> deleteMine(c, "user_cats"))
         .on("pointShopOrderList", c -> mine(c, "orders", Store.str(c.me(), "id"), "data"))
         .on("favList", AccountApi::favList)
         .on("userInvite", AccountApi::invite)
         .on("userUpdateInvitation", AccountApi::updateInvitation)
         .on("userBlockList", AccountApi::blockList)
         .on("circleDelBlock", AccountApi::unblock)
         .on("userFeedbackDefault", c -> {
             JsonObject hint = c.ok(null);
             hint.addProperty("content", "请写下您的意见或建议，我们会尽快处理");
             return hint;
         })
         .on("userFeedbackAdd", AccountApi::feedback);
    }

    // ---- sms, register, password ----

    /** Sends (writes to the log) a 6-digit code; register wants a new phone, reset a known one. */
    static JsonObject sendCode(Call c, boolean forRegister) {
        String phone = c.param("phone");
        if (!phone.matches("1\\d{10}")) return c.fail(400, "请输入正确的手机号");
        boolean known = byPhone(c.store, phone) != null;
        if (forRegister && known) return c.fail(400, "该手机号已注册");
        if (!forRegister && !known) return c.fail(400, "该手机号尚未注册");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject sms = new JsonObject();
        sms.addProperty("id", Long.toHexString(RANDOM.nextLong()));
        sms.addProperty("phone", phone);
        sms.addProperty("code", code);
        c.store.insert("sms", sms);
        System.out.println("[sms] to " + phone + ": code " + code);
        JsonObject data = new JsonObject();
        data.addProperty("sessionid", Store.str(sms, "id"));
        return c.ok(data);
    }

    /** The code sent to that phone (under that sms session when given), used up; or a 400 thrown. */
    private static void useCode(Call c, String phone) {
        String sid = c.params.getOrDefault("sessionid", ""), code = c.param("code");
        JsonObject sms = c.store.first("sms", o -> phone.equals(Store.str(o, "phone"))
                && code.equals(Store.str(o, "code")) && (sid.isEmpty() || sid.equals(Store.str(o, "id"))));
        if (sms == null) throw c.error(400, "验证码错误");
        c.store.delete("sms", Store.str(sms, "id"));
    }

    static JsonObject checkNickname(Call c) {
        String name = c.param("nickname");
        if (name.isEmpty()) return c.fail(400, "请输入昵称");
        String me = c.myId();
        if (c.store.first("users", u -> name.equals(Store.str(u, "nickname")) && !me.equals(Store.str(u, "id"))) != null)
            return c.fail(400, "该昵称已被使用");
        return c.ok(null);
    }

    static JsonObject register(Call c) {
        String phone = c.param("phone"), pwd = c.param("pwd");
        if (byPhone(c.store, phone) != null) return c.fail(400, "该手机号已注册");
        if (pwd.length() < 6) return c.fail(400, "密码至少6位");
        JsonObject check = checkNickname(c);
        if (Store.num(check, "code") != 200) return check;
        useCode(c, phone);
        JsonObject u = new JsonObject();
        u.addProperty("phone", phone);
        u.addProperty("_pwd", pwd);
        u.addProperty("nickname", c.param("nickname"));
        u.addProperty("gender", c.param("gender"));
        u.addProperty("image", c.store.host + "/files/avatar1.png");
        u.addProperty("intro", "");
        u.addProperty("comment_num", "0");
        u.addProperty("sign_time", "");
        u.addProperty("create_time", Store.now());
        return c.ok(c.store.insert("users", u));
    }

    static JsonObject resetPassword(Call c) {
        String phone = c.param("phone"), pwd = c.param("pwd");
        JsonObject u = byPhone(c.store, phone);
        if (u == null) return c.fail(400, "该手机号尚未注册");
        if (pwd.length() < 6) return c.fail(400, "密码至少6位");
        useCode(c, phone);
        u.addProperty("_pwd", pwd);
        return c.ok(u);
    }

    static JsonObject byPhone(Store s, String phone) {
        return phone.isEmpty() ? null : s.first("users", o -> phone.equals(Store.str(o, "phone")));
    }

    // ---- profile ----

    /** The personal.User shape: counts, level, today's sign-in. */
    static JsonObject profile(Call c, JsonObject u) {
        String id = Store.str(u, "id"), me = c.myId(), today = Store.now().substring(0, 10);
        JsonObject p = u.deepCopy();
        long score = Store.num(u, "score");
        p.addProperty("score", score);
        p.addProperty("fens", c.store.find("follows", f -> id.equals(Store.str(f, "f_uid"))).size());
        p.addProperty("focus", c.store.find("follows", f -> id.equals(Store.str(f, "uid"))).size());
        p.addProperty("follow", !me.isEmpty() && following(c.store, me, id) != null);
        p.addProperty("level", "Lv" + (score / 100 + 1));
        p.addProperty("scorelevel", "Lv" + (score / 100 + 1));
        List<JsonObject> signs = c.store.find("signs", s -> id.equals(Store.str(s, "uid")));
        p.addProperty("sign", signs.size() + "天");
        p.addProperty("isagin", signs.stream().anyMatch(s -> today.equals(Store.str(s, "day"))));
        p.addProperty("tips", articlesOf(c.store, id).isEmpty() ? 0 : 1);
        return p;
    }

    static JsonObject personal(Call c) {
        return withMember(c.ok(null), "user", profile(c, c.me()));
    }

    static JsonObject others(Call c) {
        JsonObject u = c.store.get("users", c.param("uid"));
        if (u == null) return c.fail(400, "用户不存在");
        return withMember(c.ok(null), "user", profile(c, u));
    }

    /** Once a day: +5 points. */
    static JsonObject signIn(Call c) {
        JsonObject u = c.me();
        String id = Store.str(u, "id"), today = Store.now().substring(0, 10);
        if (c.store.first("signs", s -> id.equals(Store.str(s, "uid")) && today.equals(Store.str(s, "day"))) != null)
            return c.already("今天已经签到过了");
        JsonObject s = new JsonObject();
        s.addProperty("uid", id);
        s.addProperty("day", today);
        c.store.insert("signs", s);
        u.addProperty("score", Store.num(u, "score") + 5);
        JsonObject r = c.ok(null);
        r.addProperty("message", "签到成功，积分+5");
        return r;
    }

    static JsonObject updateInfo(Call c) {
        JsonObject u = c.me();
        JsonObject check = checkNickname(c);
        if (Store.num(check, "code") != 200) return check;
        String g = c.param("gender");
        if (!g.equals("m") && !g.equals("f")) return c.fail(400, "请选择性别");
        u.addProperty("nickname", c.param("nickname"));
        u.addProperty("gender", g);
        JsonObject data = u.deepCopy();
        data.addProperty("sessionid", c.sessionid);
        return c.ok(data);
    }

    static JsonObject portrait(Call c) {
        JsonObject u = c.me();
        Call.Upload f = c.file(null);
        if (f == null || f.data.length == 0) return c.fail(400, "请选择图片");
        u.addProperty("image", c.store.putFile("avatar_" + Store.str(u, "id") + ".png", f.data));
        JsonObject r = c.ok(Store.str(u, "image"));
        r.addProperty("image", Store.str(u, "image"));
        return r;
    }

    // ---- follows ----

    static JsonObject following(Store s, String uid, String fuid) {
        return s.first("follows", f -> uid.equals(Store.str(f, "uid")) && fuid.equals(Store.str(f, "f_uid")));
    }

    // ---- lists ----

    /** The owner's items of a collection, newest first, paged, under the member key (data: the envelope's data). */
    static JsonObject mine(Call c, String col, String uid, String key) {
        List<JsonObject> all = c.store.find(col, o -> uid.equals(Store.str(o, "uid")));
        Collections.reverse(all);
        JsonArray page = c.slice(all);
        return "data".equals(key) ? c.ok(page) : withMember(c.ok(null), key, page);
    }

    static JsonObject deleteMine(Call c, String col) {
        String me = Store.str(c.me(), "id"), cid = c.param("cid");
        JsonObject o = c.store.first(col, x -> cid.equals(Store.str(x, "id")) && me.equals(Store.str(x, "uid")));
        if (o == null) return c.fail(400, "记录不存在");
        c.store.delete(col, cid);
        return c.ok(null);
    }

    static List<JsonObject> articlesOf(Store s, String uid) {
        return s.find("contents", o -> uid.equals(Store.str(o, "create_uid")) && Store.num(o, "type") == 2);
    }

    /** The Detial/Article shape of a content (image as a list). */
    static JsonObject detail(JsonObject content, JsonObject fav) {
        JsonObject d = new JsonObject();
        JsonObject src = content != null ? content : fav;
        d.add("id", fav != null ? fav.get("cid") : content.get("id"));
        for (String k : new String[]{"title", "desc", "src", "share_url", "views", "type", "cate"})
            if (src.has(k)) d.add(k, src.get(k));
        if (fav != null) d.add("type", fav.get("type"));
        JsonElement img = content != null && content.has("images") ? content.get("images") : src.get("image");
        JsonArray images = new JsonArray();
        if (img != null && img.isJsonArray()) images = img.getAsJsonArray();
        else if (img != null && !img.isJsonNull()) images.add(img);
        d.add("image", images);
        d.addProperty("pub_time", Store.str(fav != null ? fav : content, "create_time"));
        return d;
    }

    static JsonObject articles(Call c) {
        List<JsonObject> all = articlesOf(c.store, c.param("uid"));
        Collections.reverse(all);
        JsonArray out = new JsonArray();
        for (JsonObject a : c.pageOf(all)) out.add(detail(a, null));
        return c.ok(out);
    }

    static List<JsonObject> postsOf(Call c) {
        String uid = c.param("uid"), me = c.myId();
        List<JsonObject> all = c.store.find("posts", p -> uid.equals(Store.str(p, "create_uid"))
                && (uid.equals(me) || Store.num(p, "reject") == 0));
        Collections.reverse(all);
        return all;
    }

    static JsonObject posts(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject p : c.pageOf(postsOf(c))) out.add(CircleApi.postDetail(c, p));
        return withMember(c.ok(null), "posts", out);
    }

    /** The images of the user's posts, one Photo {create_time: day, image: [...]} per day. */
    static JsonObject photos(Call c) {
        java.util.Map<String, JsonObject> days = new java.util.LinkedHashMap<>();
        for (JsonObject p : postsOf(c)) {
            JsonElement img = p.get("image");
            if (img == null || !img.isJsonArray() || img.getAsJsonArray().size() == 0) continue;
            String day = Store.str(p, "create_time");
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            JsonObject d = days.computeIfAbsent(day, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("create_time", k);
                o.add("image", new JsonArray());
                return o;
            });
            d.getAsJsonArray("image").addAll(img.getAsJsonArray());
        }
        return withMember(c.ok(null), "photo", c.slice(new java.util.ArrayList<>(days.values())));
    }

    /** My favourites of one type (favAdd's "favs" store), newest first; a shop channel's shops when type is its id. */
    static JsonObject favList(Call c) {
        String me = c.myId(), type = c.param("type");
        if (c.store.get("city_channels", type) != null) return channelShops(c, type);
        List<JsonObject> all = me.isEmpty() ? new java.util.ArrayList<>() : c.store.find("favs", f -> me.equals(Store.str(f, "uid"))
                && (type.isEmpty() || type.equals("" + favType(c.store, f))));
        Collections.reverse(all);
        JsonArray out = new JsonArray();
        for (JsonObject f : c.pageOf(all)) {
            long t = favType(c.store, f);
            if (t < 5) {
                out.add(detail(c.store.get("contents", Store.str(f, "cid")), f));
                continue;
            }
            JsonObject src = c.store.get(t == 5 ? "strategies" : "merchants", Store.str(f, "cid"));
            JsonObject o = src == null ? new JsonObject() : src.deepCopy();
            o.add("cid", f.get("cid"));
            o.add("type", f.get("type"));
            if (!o.has("title")) o.add("title", f.get("title"));
            if (!o.has("image") || !o.get("image").isJsonPrimitive()) o.add("image", f.get("image"));
            if (t == 6) o.add("merchant_title", o.get("title"));
            if (t == 6 && o.has("tag")) o.add("merchant_tag", o.get("tag"));
            JsonObject m = c.store.get("merchants", t == 5 ? Store.str(o, "merchant_id") : Store.str(f, "cid"));
            JsonObject ext = m != null && m.has("extend") ? m.getAsJsonObject("extend") : new JsonObject();
            o.addProperty(t == 5 ? "merchant_address" : "address", Store.str(ext, "address"));
            if (ext.has("price")) o.add("price", ext.get("price"));
            o.addProperty("distance", CityApi.distance(c, m));
            if (t == 5) o.add("user_image", o.get("name_image"));
            out.add(o);
        }
        return c.ok(out);
    }

    /** StrategyListActivity's shop tab (ShopListFragment): the channel's shops as ShopDetail, newest first. */
    static JsonObject channelShops(Call c, String chan) {
        JsonArray out = new JsonArray();
        for (JsonObject m : c.pageOf(CityApi.newest(c.store.find("merchants", m -> chan.equals(Store.str(m, "chan_id")))))) {
            JsonObject e = m.has("extend") ? m.getAsJsonObject("extend") : new JsonObject(), o = new JsonObject();
            o.add("cid", m.get("id"));
            o.addProperty("type", 6);
            o.add("image", m.get("image"));
            o.add("merchant_title", m.get("title"));
            o.add("merchant_tag", m.get("tag"));
            o.addProperty("address", Store.str(e, "address"));
            o.addProperty("price", Store.num(e, "price"));
            o.addProperty("distance", CityApi.distance(c, m));
            out.add(o);
        }
        return c.ok(out);
    }

    /** favAdd keeps the content's type (0 when none); a strategy or a shop of CityApi's stores is 5 or 6. */
    static long favType(Store s, JsonObject f) {
        String cid = Store.str(f, "cid");
        return s.get("strategies", cid) != null ? 5 : s.get("merchants", cid) != null ? 6 : Store.num(f, "type");
    }

    static JsonObject blockList(Call c) {
        String me = Store.str(c.me(), "id");
        JsonArray out = new JsonArray();
        for (JsonObject b : c.pageOf(c.store.find("blocks", x -> me.equals(Store.str(x, "uid"))))) {
            JsonObject u = c.store.get("users", Store.str(b, "block_uid"));
            if (u != null) out.add(withMember(profile(c, u), "filter", new com.google.gson.JsonPrimitive(true)));
        }
        return withMember(c.ok(null), "block", out);
    }

    /** Undoes CircleApi's circleBlock ("blocks" {uid, block_uid}). */
    static JsonObject unblock(Call c) {
        String me = Store.str(c.me(), "id"), who = c.param("UidBlock");
        JsonObject b = c.store.first("blocks", x -> me.equals(Store.str(x, "uid")) && who.equals(Store.str(x, "block_uid")));
        if (b == null) return c.already("未屏蔽该用户");
        c.store.delete("blocks", Store.str(b, "id"));
        return c.ok(null);
    }

    // ---- invite, feedback ----

    static String inviteCode(JsonObject u) {
        return "YQ" + (100000 + Store.num(u, "id"));
    }

    static JsonObject invite(Call c) {
        JsonObject u = c.me();
        JsonObject d = new JsonObject();
        d.addProperty("title", "邀请好友，一起赚积分");
        d.addProperty("image", c.store.host + "/files/avatar1.png");
        d.addProperty("invitation_code", inviteCode(u));
        d.addProperty("content", "好友填写你的邀请码，双方各得50积分");
        d.addProperty("is_pid", Store.str(u, "_invite").isEmpty() ? 0 : 1);
        d.addProperty("url", c.store.host + "/files/invite.html?code=" + inviteCode(u));
        return c.ok(d);
    }

    static JsonObject updateInvitation(Call c) {
        JsonObject u = c.me();
        String code = c.param("invitation_code");
        if (!Store.str(u, "_invite").isEmpty()) return c.already("您已填写过邀请码");
        JsonObject from = c.store.first("users", o -> code.equals(inviteCode(o)));
        if (from == null) return c.fail(400, "邀请码不存在");
        if (from == u) return c.fail(400, "不能填写自己的邀请码");
        u.addProperty("_invite", Store.str(from, "id"));
        u.addProperty("score", Store.num(u, "score") + 50);
        from.addProperty("score", Store.num(from, "score") + 50);
        return c.ok(null);
    }

    static JsonObject feedback(Call c) {
        String advise = c.param("advise");
        if (advise.isEmpty()) return c.fail(400, "请填写反馈内容");
        JsonObject f = new JsonObject();
        f.addProperty("uid", c.myId());
        f.addProperty("phone", c.param("phone"));
        f.addProperty("advise", advise);
        f.addProperty("create_time", Store.now());
        c.store.insert("feedbacks", f);
        return c.ok(null);
    }

    static JsonObject withMember(JsonObject r, String key, JsonElement value) {
        r.add(key, value);
        return r;
    }
}
