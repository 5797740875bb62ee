// Replacement for the app's server (which cannot be had): city life (strategies, shops) and the services tab.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collections: "city_focus" (banner FocusImages), "city_channels" {id,name,image,type,types,m_name,
 * s_name,area}, "strategies" {id,title,image,name_image,nickname,desc,tag,chan_id,chan_name,love,
 * share_url,create_uid,merchant_id,merchant_title}, "merchants" {id,title,image,desc,tag,chan_id,
 * chan_name,uid,images:[{image}],extend:{address,business_hours,label,lat,lon,price,tel},share_url},
 * "weather" (first = this city), "service_cates" {id,title}, "services" {id,title,icon,address,cate,hot},
 * "service_favs" {uid,sid}. Lists are newest (highest id) first; lon/lat give a distance to shops.
 */
public final class CityApi implements Api {

    @Override
    public void register(Router r) {
        r.on("strategyContentList", CityApi::strategyContentList)
         .on("strategyCategoryList", CityApi::strategyCategoryList)
         .on("merchantCategoryList", CityApi::merchantCategoryList)
         .on("merchantGetAlt", CityApi::merchantGetAlt)
         .on("weatherIndex", CityApi::weatherIndex)
         .on("serviceIndex", CityApi::serviceIndex)
         .on("serviceList", CityApi::serviceList)
         .on("sectionFavorite", CityApi::sectionFavorite)
         .on("sectionUnfavorite", CityApi::sectionUnfavorite);
    }

    static List<JsonObject> newest(List<JsonObject> l) {
        l.sort((a, b) -> Long.compare(Store.num(b, "id"), Store.num(a, "id")));
        return l;
    }

    /** "1.2km" from the caller's lon/lat to the merchant's, or "" when either is unknown. */
    static String distance(Call c, JsonObject merchant) {
        if (merchant == null || !merchant.has("extend") || c.param("lat").isEmpty()) return "";
        JsonObject e = merchant.getAsJsonObject("extend");
        try {
            double la1 = Math.toRadians(Double.parseDouble(c.param("lat"))), lo1 = Math.toRadians(Double.parseDouble(c.param("lon")));
            double la2 = Math.toRadians(Double.parseDouble(Store.str(e, "lat"))), lo2 = Math.toRadians(Double.parseDouble(Store.str(e, "lon")));
            double d = 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(lo1 - lo2)));
            return String.format("%.1fkm", d);
        } catch (NumberFormatException ex) {
            return "";
        }
    }

    /** A strategy as CityLifeShop, with its shop's distance. */
    static JsonObject shopItem(Call c, JsonObject s) {
        JsonObject o = s.deepCopy();
        o.addProperty("distance", distance(c, c.store.get("merchants", Store.str(s, "merchant_id"))));
        return o;
    }

    static JsonArray strategiesOf(Call c, String chanId) {
        JsonArray a = new JsonArray();
        for (JsonObject s : c.pageOf(newest(c.store.find("strategies",
                s -> chanId == null || chanId.equals(Store.str(s, "chan_id")))))) a.add(shopItem(c, s));
        return a;
    }

    /** Whole body: data = a page of strategies; focus, chan_list and area_list beside it. */
    static JsonObject strategyContentList(Call c) {
        Map<String, Object> extras = new LinkedHashMap<>();
        extras.put("focus", Store.array(c.store.list("city_focus")));
        extras.put("chan_list", Store.array(c.store.find("city_channels", o -> Store.num(o, "area") == 0)));
        extras.put("area_list", Store.array(c.store.find("city_channels", o -> Store.num(o, "area") == 1)));
        return c.ok(strategiesOf(c, null), extras);
    }

    /** A channel's strategies (chan_id). */
    static JsonObject strategyCategoryList(Call c) {
        return c.ok(strategiesOf(c, c.param("chan_id")));
    }

    /** A channel's shops as StrategyContent {id,title,image,address,distance,price,tag}. */
    static JsonObject merchantCategoryList(Call c) {
        String chan = c.param("chan_id");
        JsonArray a = new JsonArray();
        for (JsonObject m : c.pageOf(newest(c.store.find("merchants", m -> chan.equals(Store.str(m, "chan_id")))))) {
            JsonObject o = new JsonObject();
            JsonObject e = m.has("extend") ? m.getAsJsonObject("extend") : new JsonObject();
            for (String k : new String[]{"id", "title", "image", "tag"}) o.add(k, m.get(k));
            o.addProperty("address", Store.str(e, "address"));
            o.addProperty("price", Store.str(e, "price"));
            o.addProperty("distance", distance(c, m));
            a.add(o);
        }
        return c.ok(a);
    }

    /** StoreDetail of shop cid: its fields, recom = its strategies, comment = its three newest comments. */
    static JsonObject merchantGetAlt(Call c) {
        JsonObject m = c.store.get("merchants", c.param("cid"));
        if (m == null) return c.fail(400, "店铺不存在");
        JsonObject o = m.deepCopy();
        JsonArray recom = new JsonArray();
        for (JsonObject s : newest(c.store.find("strategies", s -> Store.str(m, "id").equals(Store.str(s, "merchant_id"))))) {
            JsonObject r = shopItem(c, s);
            r.addProperty("cid", Store.num(s, "id"));
            JsonObject u = new JsonObject();
            u.addProperty("image", Store.str(s, "name_image"));
            u.addProperty("realname", Store.str(s, "nickname"));
            r.add("user", u);
            recom.add(r);
        }
        o.add("recom", recom);
        List<JsonObject> comments = newest(c.store.find("comments", x -> Store.str(m, "id").equals(Store.str(x, "cid"))));
        o.add("comment", Store.array(comments.subList(0, Math.min(3, comments.size()))));
        o.addProperty("comments", comments.size());
        return c.ok(o);
    }

    /** Parsed whole: image (the city's name) and city (its Weather) at the top level. */
    static JsonObject weatherIndex(Call c) {
        List<JsonObject> w = c.store.list("weather");
        if (w.isEmpty()) return c.fail(400, "暂无天气");
        Map<String, Object> extras = new LinkedHashMap<>();
        extras.put("image", w.get(0).get("image"));
        extras.put("city", w.get(0).get("city"));
        return c.ok(null, extras);
    }

    static boolean faved(Call c, JsonObject service) {
        String me = c.myId(), sid = Store.str(service, "id");
        return !me.isEmpty() && c.store.first("service_favs",
                f -> me.equals(Store.str(f, "uid")) && sid.equals(Store.str(f, "sid"))) != null;
    }

    static JsonObject utilItem(JsonObject s) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "icon", "address"}) o.addProperty(k, Store.str(s, k));
        return o;
    }

    /** UtilContent: focus (the city banner), hot = services marked hot, collect = the caller's apps. */
    static JsonObject serviceIndex(Call c) {
        JsonArray hot = new JsonArray(), mine = new JsonArray();
        for (JsonObject s : c.store.list("services")) {
            if (Store.num(s, "hot") == 1) hot.add(utilItem(s));
            if (faved(c, s)) mine.add(utilItem(s));
        }
        JsonObject d = new JsonObject();
        d.add("focus", new JsonArray());
        d.add("hot", hot);
        d.add("collect", mine);
        return c.ok(d);
    }

    /** "cate": the categories, each with its services and whether the caller has them. */
    static JsonObject serviceList(Call c) {
        JsonArray cates = new JsonArray();
        for (JsonObject cat : c.store.list("service_cates")) {
            JsonArray items = new JsonArray();
            for (JsonObject s : c.store.find("services", s -> Store.str(cat, "id").equals(Store.str(s, "cate")))) {
                JsonObject o = utilItem(s);
                o.addProperty("cate", Store.str(s, "cate"));
                o.addProperty("collect", faved(c, s));
                o.addProperty("fav_users", c.store.find("service_favs", f -> Store.str(s, "id").equals(Store.str(f, "sid"))).size());
                items.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("id", cat.get("id"));
            o.add("title", cat.get("title"));
            o.add("data", items);
            cates.add(o);
        }
        Map<String, Object> extras = Collections.singletonMap("cate", cates);
        return c.ok(new JsonArray(), extras);
    }

    static JsonObject service(Call c) {
        JsonObject s = c.store.get("services", c.param("sid"));
        if (s == null) throw c.error(400, "应用不存在");
        return s;
    }

    static JsonObject sectionFavorite(Call c) {
        String me = Store.str(c.me(), "id");
        JsonObject s = service(c);
        if (faved(c, s)) return c.already("已添加");
        JsonObject f = new JsonObject();
        f.addProperty("uid", me);
        f.addProperty("sid", Store.str(s, "id"));
        c.store.insert("service_favs", f);
        return c.ok(null);
    }

    static JsonObject sectionUnfavorite(Call c) {
        String me = Store.str(c.me(), "id"), sid = Store.str(service(c), "id");
        List<JsonObject> mine = new ArrayList<>(c.store.find("service_favs",
                f -> me.equals(Store.str(f, "uid")) && sid.equals(Store.str(f, "sid"))));
        if (mine.isEmpty()) return c.fail(400, "尚未添加");
        for (JsonObject f : mine) c.store.delete("service_favs", Store.str(f, "id"));
        return c.ok(null);
    }
}
