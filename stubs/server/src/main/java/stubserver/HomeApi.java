package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.flat;
import static stubserver.StubServer.ok;

/** Home, category tree, goods lists, news, version and the app's global settings. */
class HomeApi {
    private final Data data;

    HomeApi(Data data) {
        this.data = data;
    }

    void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("homepage/GetBanners", req -> ok(map("banners", data.array("banners"))));
        routes.put("homepage/GetCategory", this::homeTabs);
        // The three names the home feed may ask by: the recommend list (classId 0) and a category's list.
        routes.put("homepage/GetRecommendList", req -> feed(0));
        routes.put("homepage/GetGoodsList", req -> feed(req.num("myId", 0)));
        routes.put("homepage/GetIntentionGoodsList", req -> feed(req.num("myId", 0)));
        routes.put("goods/GetGoodsCategory", req -> ok(map("categorys", data.array("goodsCategories"))));
        routes.put("homepage/GetGoodsCategory", req -> ok(map("categorys", data.array("goodsCategories"))));
        routes.put("homepage/GetGoodsListByCat", req -> ok(map("goodsList", goodsOf(req.num("myId", 0)))));
        routes.put("information/GetInformationList", this::news);
        routes.put("information/GetInformationInfo", this::article);
        routes.put("GetGlobalInfo", req -> {
            JsonObject o = flat(0, "成功");
            o.addProperty("chatpath", data.object("global").get("chatpath").getAsString());
            o.addProperty("feedback", data.object("global").get("feedback").getAsString());
            return o;
        });
        routes.put("GetVersion", req -> {
            JsonObject o = flat(0, "成功");
            for (Map.Entry<String, JsonElement> e : data.object("version").entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
            return o;
        });
    }

    static JsonObject map(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, StubServer.GSON.toJsonTree(value));
        return o;
    }

    /** The home tabs: "recommend" (myid 0), then the user's intentions, or the guest's, or all. */
    private Object homeTabs(StubServer.Req req) {
        JsonArray chosen = null;
        JsonObject user = data.first("users", "uid", req.uid());
        if (user != null && user.has("intentions")) {
            chosen = user.getAsJsonArray("intentions");
        } else if (req.param.has("intentions")) {
            chosen = req.param.getAsJsonArray("intentions");
        }
        JsonArray tabs = new JsonArray();
        JsonObject recommend = new JsonObject();
        recommend.addProperty("myid", 0);
        recommend.addProperty("name", "推荐");
        tabs.add(recommend);
        for (JsonElement e : data.array("intentions")) {
            JsonObject intention = e.getAsJsonObject();
            if (chosen == null || contains(chosen, intention.get("iid").getAsInt())) {
                JsonObject tab = new JsonObject();
                tab.add("myid", intention.get("iid"));
                tab.add("name", intention.get("name"));
                tabs.add(tab);
            }
        }
        return ok(map("categorys", tabs));
    }

    static boolean contains(JsonArray intentions, int iid) {
        for (JsonElement e : intentions) {
            if (e.getAsJsonObject().get("iid").getAsInt() == iid) {
                return true;
            }
        }
        return false;
    }

    /**
     * The feed of a home tab: classId 0 is the recommend tab (ads, lives, the recommended goods of
     * every category); any other id is an intention: its lives and goods.
     */
    private Object feed(long classId) {
        JsonArray sections = new JsonArray();
        if (classId == 0) {
            sections.add(section("精选", "ad", data.array("ads")));
        }
        JsonArray lives = new JsonArray();
        for (JsonElement e : data.array("lives")) {
            if (classId == 0 || e.getAsJsonObject().get("intention").getAsLong() == classId) {
                lives.add(e);
            }
        }
        if (lives.size() > 0) {
            sections.add(section("直播课", "live", lives));
        }
        for (JsonElement e : data.array("intentions")) {
            JsonObject intention = e.getAsJsonObject();
            long iid = intention.get("iid").getAsLong();
            if (classId != 0 && iid != classId) {
                continue;
            }
            JsonArray goods = new JsonArray();
            for (JsonObject g : goodsOf(iid)) {
                if (classId != 0 || g.has("recommend") && g.get("recommend").getAsBoolean()) {
                    goods.add(g);
                }
            }
            if (goods.size() > 0) {
                sections.add(section(intention.get("name").getAsString(), "goods", goods));
            }
        }
        return ok(map("list", sections));
    }

    static JsonObject section(String name, String type, JsonArray items) {
        JsonObject s = new JsonObject();
        s.addProperty("name", name);
        s.addProperty("type", type);
        s.add("list", items);
        return s;
    }

    /** The goods of a leaf category (myid), or of all leaves under an intention (iid). */
    List<JsonObject> goodsOf(long categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.array("goods")) {
            JsonObject g = e.getAsJsonObject();
            long leaf = g.get("category").getAsLong();
            if (leaf == categoryId || leaf / 100 == categoryId) {
                out.add(g);
            }
        }
        return out;
    }

    /** One page of news, newest first as seeded. */
    private Object news(StubServer.Req req) {
        int page = (int) Math.max(1, req.num("page", 1));
        int size = (int) Math.max(1, req.num("pageSize", 15));
        JsonArray all = data.array("information");
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), (long) page * size); i++) {
            items.add(Data.pick(all.get(i).getAsJsonObject(), "id", "title", "category", "addTime", "view", "image"));
        }
        return ok(map("information", items));
    }

    /** One news article with its body; each read counts one more view. */
    private Object article(StubServer.Req req) {
        JsonObject item = data.first("information", "id", req.num("id", 0));
        if (item == null) {
            return StubServer.envelope(1, "资讯不存在", null);
        }
        synchronized (item) {
            item.addProperty("view", item.get("view").getAsInt() + 1);
            return ok(map("information", Data.pick(item, "id", "title", "category", "addTime", "view", "image", "content")));
        }
    }
}
