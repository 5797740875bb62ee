// Replacement for the app's server (which cannot be had): users, sessions and login.
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * Store collections: "users" {id, phone, nickname, create_time, sign_time, comment_num, gender,
 * image, intro, _pwd, _openid} and "sessions" {id = the sessionid, uid, create_time}.
 * Every area's login gate is Call.me(), which resolves the "sessionid" field through these.
 */
public final class AccountCore implements Api {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Router r) {
        r.on("userLogin", AccountCore::login);
    }

    /**
     * LoginActivity: phone + pwd. LoginDialog (third party) sends platform + openid + access_token
     * to the same endpoint: that user is found by platform:openid, or created.
     * data = the app's User model (data.model.User) with its sessionid.
     */
    static JsonObject login(Call c) {
        Store s = c.store;
        JsonObject u;
        if (c.param("phone").isEmpty() && !c.param("openid").isEmpty()) {
            String key = c.param("platform") + ":" + c.param("openid");
            u = s.first("users", o -> key.equals(Store.str(o, "_openid")));
            if (u == null) {
                u = new JsonObject();
                u.addProperty("_openid", key);
                u.addProperty("phone", "");
                u.addProperty("gender", "");
                u.addProperty("image", "");
                u.addProperty("intro", "");
                u.addProperty("comment_num", "0");
                u.addProperty("create_time", Store.now());
                s.insert("users", u);
                u.addProperty("nickname", "用户" + Store.str(u, "id"));
            }
        } else {
            String phone = c.param("phone"), pwd = c.param("pwd");
            if (phone.isEmpty() || pwd.isEmpty()) return c.fail(400, "请输入手机号和密码");
            u = s.first("users", o -> phone.equals(Store.str(o, "phone")));
            if (u == null) return c.fail(400, "该手机号尚未注册");
            if (!pwd.equals(Store.str(u, "_pwd"))) return c.fail(400, "密码错误");
        }
        u.addProperty("sign_time", Store.now());
        JsonObject data = u.deepCopy();
        data.addProperty("sessionid", openSession(s, u));
        JsonObject r = c.ok(data);
        r.addProperty("message", "登录成功");
        return r;
    }

    /** Starts a session for the user and returns its sessionid (for register/third-party modules too). */
    public static String openSession(Store s, JsonObject user) {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sid = new StringBuilder();
        for (byte x : b) sid.append(String.format("%02x", x));
        JsonObject session = new JsonObject();
        session.addProperty("id", sid.toString());
        session.addProperty("uid", Store.str(user, "id"));
        session.addProperty("create_time", Store.now());
        s.insert("sessions", session);
        return sid.toString();
    }
}
