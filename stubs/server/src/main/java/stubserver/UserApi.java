package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.HomeApi.map;
import static stubserver.StubServer.envelope;
import static stubserver.StubServer.flat;
import static stubserver.StubServer.ok;

/**
 * A user's intentions (interests) and the picker's categories, the personal info, and the city
 * list. Changes are kept on the user's object in memory.
 */
class UserApi {
    static final int NOT_LOGINED = 2;
    static final int BAD_PARAMS = 51;

    private final Data data;

    UserApi(Data data) {
        this.data = data;
    }

    void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("GetIntentions", req -> {
            JsonObject o = flat(0, "成功");
            o.add("intentions", data.array("intentions"));
            return o;
        });
        routes.put("SetIntention", this::setIntention);
        // The two names the interest picker may ask by.
        routes.put("goods/GetIntentionCategory", req -> ok(map("categorys", intentionCategories())));
        routes.put("homepage/GetIntentionCategory", req -> ok(map("categorys", intentionCategories())));
        routes.put("mine/GetUserInfo", this::userInfo);
        routes.put("mine/EditUserInfo", this::editUserInfo);
        routes.put("GetCity", req -> {
            JsonObject o = flat(0, "成功");
            o.add("cities", data.array("cities"));
            return o;
        });
    }

    /** The groups of the picker, each with its intentions as {myid: iid, name}. */
    private JsonArray intentionCategories() {
        JsonArray groups = new JsonArray();
        for (JsonElement e : data.array("intentionGroups")) {
            JsonObject group = new JsonObject();
            group.add("name", e.getAsJsonObject().get("name"));
            JsonArray items = new JsonArray();
            for (JsonElement iid : e.getAsJsonObject().getAsJsonArray("iids")) {
                JsonObject intention = data.first("intentions", "iid", iid.getAsInt());
                JsonObject item = new JsonObject();
                item.add("myid", iid);
                item.add("name", intention.get("name"));
                items.add(item);
            }
            group.add("categorys", items);
            groups.add(group);
        }
        return groups;
    }

    /** Replaces the user's intentions with those sent; a guest (no uid) keeps them on the phone. */
    private Object setIntention(StubServer.Req req) {
        JsonObject user = data.first("users", "uid", req.uid());
        if (user == null) {
            return flat(NOT_LOGINED, "未登录");
        }
        JsonArray intentions = new JsonArray();
        if (req.param.has("intentions")) {
            for (JsonElement e : req.param.getAsJsonArray("intentions")) {
                intentions.add(Data.pick(e.getAsJsonObject(), "iid", "name"));
            }
        }
        user.add("intentions", intentions);
        return flat(0, "保存成功");
    }

    private Object userInfo(StubServer.Req req) {
        JsonObject user = data.first("users", "uid", req.uid());
        if (user == null) {
            return envelope(NOT_LOGINED, "未登录", null);
        }
        JsonObject info = Data.pick(user, "realname", "nickName", "sex", "age", "occ", "joined", "identityId", "intentions");
        JsonObject province = user.has("province") ? data.first("cities", "cityid", user.get("province").getAsLong()) : null;
        JsonObject city = province == null ? null : city(province, user.get("city").getAsLong());
        if (city != null) {
            info.add("pname", province.get("name"));
            info.add("cityname", city.get("name"));
        }
        return ok(map("info", info));
    }

    /** Saves the form; province and city 0 (the wheel not used again) keep the old ones. */
    private Object editUserInfo(StubServer.Req req) {
        JsonObject user = data.first("users", "uid", req.uid());
        if (user == null) {
            return envelope(NOT_LOGINED, "未登录", null);
        }
        long provinceId = req.num("province", 0);
        long cityId = req.num("city", 0);
        if (provinceId != 0) {
            JsonObject province = data.first("cities", "cityid", provinceId);
            if (province == null || city(province, cityId) == null) {
                return envelope(BAD_PARAMS, "所在省市不存在", null);
            }
            user.addProperty("province", provinceId);
            user.addProperty("city", cityId);
        }
        for (String field : new String[]{"realname", "nickName", "identityId", "age", "occ", "joined", "sex"}) {
            if (req.param.has(field) && !req.param.get(field).isJsonNull()) {
                user.add(field, req.param.get(field));
            }
        }
        return ok(null);
    }

    private static JsonObject city(JsonObject province, long cityId) {
        for (JsonElement city : province.getAsJsonArray("cities")) {
            if (city.getAsJsonObject().get("cityid").getAsLong() == cityId) {
                return city.getAsJsonObject();
            }
        }
        return null;
    }
}
