package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.HomeApi.map;
import static stubserver.StubServer.envelope;
import static stubserver.StubServer.ok;

/**
 * Goods detail, the user's collection, coupons (price threshold, validity, exchange codes) and
 * delivery addresses with the three-level city list they are picked from.
 */
class ShopApi {
    private final Data data;

    ShopApi(Data data) {
        this.data = data;
    }

    void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("GetGoodsDetail", this::goodsDetail);
        routes.put("CheckGoodsCollection", req -> ok(collection(req.uid(), req.num("goodsId", 0)) == null ? 0 : 1));
        routes.put("GoodsCollection", this::collect);
        routes.put("mine/GetCollectionList", this::collectionList);
        routes.put("coupon/GetCouponList", this::couponList);
        routes.put("coupon/ExchangeCoupon", this::exchangeCoupon);
        routes.put("address/GetCityList", req -> ok(map("cityList", data.array("addressCities"))));
        routes.put("address/GetAddressList", this::addressList);
        routes.put("address/EditAddress", this::editAddress);
        routes.put("address/DelAddress", this::delAddress);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The goods with its banner, whether the user holds a paid, unexpired order for it, and its classes. */
    private Object goodsDetail(StubServer.Req req) {
        JsonObject goods = data.first("goods", "id", req.num("goodsId", 0));
        if (goods == null) {
            return envelope(1, "商品不存在", null);
        }
        JsonObject detail = Data.pick(goods, "id", "name", "price", "courseNum", "lessonNum", "teacherNum",
                "expire", "describe", "introduce");
        detail.addProperty("hasPaid", OrderApi.paidOrder(data, req.uid(), goods.get("id").getAsLong()) != null);
        JsonObject banner = new JsonObject();
        banner.add("icon", goods.get("image"));
        banner.addProperty("url", "");
        JsonArray bannerList = new JsonArray();
        bannerList.add(banner);
        detail.add("bannerList", bannerList);
        JsonArray classList = new JsonArray();
        for (JsonElement id : goods.getAsJsonArray("classes")) {
            classList.add(Data.pick(data.first("classes", "id", id.getAsLong()), "id", "name", "imageurl", "descr", "lessonnum"));
        }
        JsonObject out = new JsonObject();
        out.add("goodsDetail", detail);
        out.add("classList", classList);
        return ok(out);
    }

    private JsonObject collection(long uid, long goodsId) {
        for (JsonObject c : data.where("collections", "uid", uid)) {
            if (c.get("goodsId").getAsLong() == goodsId) {
                return c;
            }
        }
        return null;
    }

    /** type "1" collects the goods, "0" removes it from the user's collection. */
    private Object collect(StubServer.Req req) {
        long uid = req.uid();
        long goodsId = req.num("goodsId", 0);
        if (uid == 0) {
            return envelope(2, "请先登录", null);
        }
        if (data.first("goods", "id", goodsId) == null) {
            return envelope(1, "商品不存在", null);
        }
        synchronized (data) {
            JsonObject existing = collection(uid, goodsId);
            if ("1".equals(req.str("type"))) {
                if (existing == null) {
                    JsonObject c = new JsonObject();
                    c.addProperty("uid", uid);
                    c.addProperty("goodsId", goodsId);
                    data.array("collections").add(c);
                }
                return envelope(0, "收藏成功", null);
            }
            if (existing != null) {
                data.array("collections").remove(existing);
            }
            return envelope(0, "已取消收藏", null);
        }
    }

    private Object collectionList(StubServer.Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject c : data.where("collections", "uid", req.uid())) {
            JsonObject goods = data.first("goods", "id", c.get("goodsId").getAsLong());
            list.add(Data.pick(goods, "id", "name", "price", "courseNum", "lessonNum", "sales", "teachers"));
        }
        return ok(map("collectionList", list));
    }

    /** A coupon as the app reads it; isValid 0 when the price (if given) is below its threshold. */
    static JsonObject couponView(JsonObject coupon, Double price) {
        JsonObject o = Data.pick(coupon, "id", "money", "minAmount", "validDateStart", "validDateEnd");
        o.addProperty("isValid", price == null || price >= coupon.get("minAmount").getAsDouble() ? 1 : 0);
        return o;
    }

    /** Not used, and now inside its validity dates. */
    static boolean usable(JsonObject coupon) {
        long now = now();
        return !coupon.get("used").getAsBoolean()
                && coupon.get("validDateStart").getAsLong() <= now && now < coupon.get("validDateEnd").getAsLong();
    }

    static Double price(StubServer.Req req) {
        return req.str("price") == null ? null : Double.valueOf(req.str("price"));
    }

    /** The user's usable coupons; with a price, each says whether it applies to that price. */
    private Object couponList(StubServer.Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject c : data.where("coupons", "uid", req.uid())) {
            if (req.uid() != 0 && usable(c)) {
                list.add(couponView(c, price(req)));
            }
        }
        return ok(map("couponList", list));
    }

    /** An exchange code gives its (unclaimed, unexpired) coupon to the user. */
    private Object exchangeCoupon(StubServer.Req req) {
        long uid = req.uid();
        String code = req.str("code");
        if (uid == 0) {
            return envelope(2, "请先登录", null);
        }
        synchronized (data) {
            JsonObject coupon = null;
            for (JsonElement e : data.array("coupons")) {
                String c = e.getAsJsonObject().get("code").getAsString();
                if (!c.isEmpty() && c.equalsIgnoreCase(code)) {
                    coupon = e.getAsJsonObject();
                }
            }
            if (coupon == null) {
                return envelope(1, "兑换码无效", null);
            }
            if (coupon.get("uid").getAsLong() != 0) {
                return envelope(1, "兑换码已被使用", null);
            }
            if (!usable(coupon)) {
                return envelope(1, "优惠券已过期", null);
            }
            coupon.addProperty("uid", uid);
            return ok(map("coupon", couponView(coupon, price(req))));
        }
    }

    /** The names of a province, city and district id, or null when they are not one chain. */
    String[] areaNames(long provinceId, long cityId, long districtId) {
        for (JsonElement p : data.array("addressCities")) {
            if (p.getAsJsonObject().get("cityid").getAsLong() != provinceId) {
                continue;
            }
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                if (c.getAsJsonObject().get("cityid").getAsLong() != cityId) {
                    continue;
                }
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("cities")) {
                    if (d.getAsJsonObject().get("cityid").getAsLong() == districtId) {
                        return new String[]{name(p), name(c), name(d)};
                    }
                }
            }
        }
        return null;
    }

    private static String name(JsonElement e) {
        return e.getAsJsonObject().get("name").getAsString();
    }

    /** A stored address as the app reads it, with the area names. */
    JsonObject addressView(JsonObject a) {
        JsonObject o = Data.pick(a, "addressId", "userName", "phone", "provinceId", "cityId", "districtId", "address", "isDefault");
        String[] names = areaNames(a.get("provinceId").getAsLong(), a.get("cityId").getAsLong(), a.get("districtId").getAsLong());
        o.addProperty("province", names[0]);
        o.addProperty("city", names[1]);
        o.addProperty("district", names[2]);
        return o;
    }

    /** The user's default address, else the first, else null. */
    JsonObject defaultAddress(long uid) {
        JsonObject first = null;
        for (JsonObject a : data.where("addresses", "uid", uid)) {
            if (a.get("isDefault").getAsBoolean()) {
                return a;
            }
            first = first == null ? a : first;
        }
        return first;
    }

    private Object addressList(StubServer.Req req) {
        boolean onlyDefault = req.param.has("address") && req.param.getAsJsonObject("address").has("isDefault")
                && req.param.getAsJsonObject("address").get("isDefault").getAsBoolean();
        JsonArray list = new JsonArray();
        for (JsonObject a : data.where("addresses", "uid", req.uid())) {
            if (!onlyDefault || a == defaultAddress(req.uid())) {
                list.add(addressView(a));
            }
        }
        return ok(map("addressList", list));
    }

    /** Adds (empty addressId) or changes one of the user's addresses; a default one clears the others' flag. */
    private Object editAddress(StubServer.Req req) {
        long uid = req.uid();
        JsonObject in = req.param.has("address") ? req.param.getAsJsonObject("address") : new JsonObject();
        if (uid == 0) {
            return envelope(2, "请先登录", null);
        }
        for (String field : new String[]{"userName", "phone", "address"}) {
            if (!in.has(field) || in.get(field).getAsString().trim().isEmpty()) {
                return envelope(1, "请填写完整的收货信息", null);
            }
        }
        long provinceId = num(in, "provinceId");
        long cityId = num(in, "cityId");
        long districtId = num(in, "districtId");
        if (areaNames(provinceId, cityId, districtId) == null) {
            return envelope(1, "请选择所在地区", null);
        }
        synchronized (data) {
            String id = in.has("addressId") && !in.get("addressId").isJsonNull() ? in.get("addressId").getAsString() : "";
            JsonObject a;
            if (id.isEmpty()) {
                long next = 500;
                for (JsonElement e : data.array("addresses")) {
                    next = Math.max(next, e.getAsJsonObject().get("addressId").getAsLong());
                }
                a = new JsonObject();
                a.addProperty("addressId", String.valueOf(next + 1));
                a.addProperty("uid", uid);
                a.addProperty("isDefault", false);
                data.array("addresses").add(a);
            } else {
                a = null;
                for (JsonObject mine : data.where("addresses", "uid", uid)) {
                    if (mine.get("addressId").getAsString().equals(id)) {
                        a = mine;
                    }
                }
                if (a == null) {
                    return envelope(1, "地址不存在", null);
                }
            }
            a.addProperty("userName", in.get("userName").getAsString().trim());
            a.addProperty("phone", in.get("phone").getAsString().trim());
            a.addProperty("address", in.get("address").getAsString().trim());
            a.addProperty("provinceId", provinceId);
            a.addProperty("cityId", cityId);
            a.addProperty("districtId", districtId);
            boolean isDefault = in.has("isDefault") && in.get("isDefault").getAsBoolean();
            if (isDefault || data.where("addresses", "uid", uid).size() == 1) {
                for (JsonObject mine : data.where("addresses", "uid", uid)) {
                    mine.addProperty("isDefault", mine == a);
                }
            }
            return envelope(0, "保存成功", null);
        }
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsLong();
    }

    private Object delAddress(StubServer.Req req) {
        long uid = req.uid();
        JsonElement id = req.param.has("address") ? req.param.getAsJsonObject("address").get("addressId") : JsonNull.INSTANCE;
        synchronized (data) {
            for (JsonObject a : data.where("addresses", "uid", uid)) {
                if (!id.isJsonNull() && a.get("addressId").getAsString().equals(id.getAsString())) {
                    data.array("addresses").remove(a);
                    if (a.get("isDefault").getAsBoolean() && defaultAddress(uid) != null) {
                        defaultAddress(uid).addProperty("isDefault", true);
                    }
                    return envelope(0, "删除成功", null);
                }
            }
            return envelope(1, "地址不存在", null);
        }
    }
}
