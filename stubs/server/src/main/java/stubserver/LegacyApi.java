package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.StubServer.flat;

/**
 * The older API the first generation of screens calls, with flat replies {status, msg, fields...}:
 * class lists by type, the old home "square", the category tree and lives. Classes come from
 * "classes", categories, goods and banners from home.json, lives from "lives". The favourites
 * (seed key "favorites") are CourseApi's.
 * <p>
 * The old category tree: the intentions (iid) are the roots, their leaves the goods categories whose
 * myid / 100 is the iid. A class belongs to the categories of the goods that list it.
 */
class LegacyApi {
    static final int NOT_LOGGED_IN = 2;
    static final int BAD_PARAMS = 51;
    /** Module ids of the square: the course blocks take their intention's iid. */
    static final int CAROUSEL_MODULE = 0;
    static final int BANNERS_MODULE = -1;

    private final Data data;

    LegacyApi(Data data) {
        this.data = data;
    }

    void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("GetClassList", this::classList);
        routes.put("GetSquare", req -> square());
        routes.put("GetRootCategory", req -> {
            JsonObject o = flat(0, "成功");
            o.add("module", module(BANNERS_MODULE, 2, "banners", banners()));
            o.add("categorys", roots());
            return o;
        });
        routes.put("GetAllCategory", req -> {
            JsonObject o = flat(0, "成功");
            o.add("categorys", roots());
            return o;
        });
        routes.put("GetCategory", this::category);
        routes.put("GetLives", req -> {
            JsonObject o = flat(0, "成功");
            o.add("lives", data.array("lives"));
            return o;
        });
    }

    /** type 1 the banners' classes, 2 the recommended goods' classes, 3 the user's, 4 a category's, 5 a search. */
    private Object classList(StubServer.Req req) {
        JsonArray classes = new JsonArray();
        switch ((int) req.num("type", 0)) {
            case 1:
                classes = adClasses();
                break;
            case 2:
                for (JsonElement e : data.array("goods")) {
                    JsonObject g = e.getAsJsonObject();
                    if (g.has("recommend") && g.get("recommend").getAsBoolean()) {
                        addClassesOf(g, classes);
                    }
                }
                break;
            case 3:
                long uid = req.num("userid", 0);
                if (data.first("users", "uid", uid) == null) {
                    return flat(NOT_LOGGED_IN, "请先登录");
                }
                for (JsonElement e : data.boughtClasses(uid)) {
                    JsonObject item = listItem(data.first("classes", "id", e.getAsJsonObject().get("id").getAsInt()));
                    item.add("endtime", e.getAsJsonObject().get("endtime"));
                    classes.add(item);
                }
                break;
            case 4:
                classes = classesOf(req.num("classifyid", -1));
                break;
            case 5:
                String text = req.str("seachtxt");
                for (JsonElement e : data.array("classes")) {
                    if (text != null && e.getAsJsonObject().get("name").getAsString().contains(text.trim())) {
                        classes.add(listItem(e.getAsJsonObject()));
                    }
                }
                break;
            default:
                return flat(BAD_PARAMS, "参数错误");
        }
        return classList(classes);
    }

    static JsonObject classList(JsonArray classes) {
        JsonObject o = flat(0, "成功");
        o.add("classes", classes);
        return o;
    }

    /** A class as the lists show it (no chapters). */
    static JsonObject listItem(JsonObject c) {
        return Data.pick(c, "id", "name", "imageurl", "descr", "admageurl", "rating", "price", "studentnum", "lessonnum", "goodid");
    }

    /** The classes the home banners name: a class (type 2) or a goods' classes (type 1). */
    private JsonArray adClasses() {
        JsonArray classes = new JsonArray();
        for (JsonElement e : data.array("banners")) {
            JsonObject b = e.getAsJsonObject();
            int type = b.get("type").getAsInt();
            if (type == 2) {
                addClass(b.get("url").getAsInt(), classes);
            } else if (type == 1) {
                addClassesOf(data.first("goods", "id", b.get("url").getAsInt()), classes);
            }
        }
        return classes;
    }

    /** The classes of the goods in a category: a leaf (myid) or all leaves of a root (iid). */
    private JsonArray classesOf(long categoryId) {
        JsonArray classes = new JsonArray();
        for (JsonElement e : data.array("goods")) {
            long leaf = e.getAsJsonObject().get("category").getAsLong();
            if (leaf == categoryId || leaf / 100 == categoryId) {
                addClassesOf(e.getAsJsonObject(), classes);
            }
        }
        return classes;
    }

    private void addClassesOf(JsonObject goods, JsonArray into) {
        for (JsonElement id : goods.getAsJsonArray("classes")) {
            addClass(id.getAsInt(), into);
        }
    }

    private void addClass(int id, JsonArray into) {
        for (JsonElement e : into) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return;
            }
        }
        into.add(listItem(data.first("classes", "id", id)));
    }

    /**
     * The old home: a carousel of the banners' classes, a row of banners, then a course block per
     * intention; "layout" gives the order of the module ids.
     */
    private Object square() {
        JsonArray classModules = new JsonArray();
        JsonArray layout = new JsonArray();
        JsonObject carousel = module(CAROUSEL_MODULE, 1, "classes", adClasses());
        carousel.addProperty("name", "精选");
        classModules.add(carousel);
        layout.add(CAROUSEL_MODULE);
        layout.add(BANNERS_MODULE);
        for (JsonElement e : data.array("intentions")) {
            JsonObject intention = e.getAsJsonObject();
            int iid = intention.get("iid").getAsInt();
            JsonObject block = module(iid, 3, "classes", classesOf(iid));
            block.add("name", intention.get("name"));
            classModules.add(block);
            layout.add(iid);
        }
        JsonArray bannerModules = new JsonArray();
        bannerModules.add(module(BANNERS_MODULE, 2, "banners", banners()));
        JsonObject o = flat(0, "成功");
        o.add("classmodule", classModules);
        o.add("bannersmodule", bannerModules);
        o.add("layout", layout);
        o.add("categorys", roots());
        return o;
    }

    static JsonObject module(int myid, int type, String listName, JsonArray list) {
        JsonObject m = new JsonObject();
        m.addProperty("myid", myid);
        m.addProperty("type", type);
        m.add(listName, list);
        return m;
    }

    /** The banner row: all categories (type 1), the lives (type 3), then each root category (type 2). */
    private JsonArray banners() {
        JsonArray banners = new JsonArray();
        banners.add(banner(0, 1, "全部分类"));
        banners.add(banner(0, 3, "直播课"));
        for (JsonElement e : data.array("intentions")) {
            JsonObject intention = e.getAsJsonObject();
            banners.add(banner(intention.get("iid").getAsInt(), 2, intention.get("name").getAsString()));
        }
        return banners;
    }

    private JsonObject banner(int myid, int type, String name) {
        JsonObject b = new JsonObject();
        b.addProperty("myid", myid);
        b.addProperty("type", type);
        b.addProperty("name", name);
        b.addProperty("icon", data.base + "files/img/category" + myid + "-" + type + ".png");
        return b;
    }

    /** The root categories (the intentions), each with its leaves. */
    private JsonArray roots() {
        JsonArray roots = new JsonArray();
        for (JsonElement e : data.array("intentions")) {
            JsonObject intention = e.getAsJsonObject();
            int iid = intention.get("iid").getAsInt();
            JsonObject root = banner(iid, 2, intention.get("name").getAsString());
            root.add("categorys", leaves(iid));
            roots.add(root);
        }
        return roots;
    }

    private JsonArray leaves(int iid) {
        JsonArray leaves = new JsonArray();
        for (JsonElement top : data.array("goodsCategories")) {
            for (JsonElement mid : top.getAsJsonObject().getAsJsonArray("categorys")) {
                for (JsonElement leaf : mid.getAsJsonObject().getAsJsonArray("categorys")) {
                    if (leaf.getAsJsonObject().get("myid").getAsInt() / 100 == iid) {
                        JsonObject c = banner(leaf.getAsJsonObject().get("myid").getAsInt(), 2,
                                leaf.getAsJsonObject().get("name").getAsString());
                        c.add("categorys", new JsonArray());
                        leaves.add(c);
                    }
                }
            }
        }
        return leaves;
    }

    /** One category {name, myid, categorys (its leaves)} by myid: a root or a leaf. */
    private Object category(StubServer.Req req) {
        long myid = req.num("myid", 0);
        for (JsonElement root : roots()) {
            JsonArray candidates = new JsonArray();
            candidates.add(root);
            candidates.addAll(root.getAsJsonObject().getAsJsonArray("categorys"));
            for (JsonElement c : candidates) {
                if (c.getAsJsonObject().get("myid").getAsLong() == myid) {
                    JsonObject o = flat(0, "成功");
                    o.add("category", Data.pick(c.getAsJsonObject(), "myid", "name", "categorys"));
                    return o;
                }
            }
        }
        return flat(BAD_PARAMS, "参数错误");
    }
}
