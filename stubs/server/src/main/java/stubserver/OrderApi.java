package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static stubserver.HomeApi.map;
import static stubserver.StubServer.envelope;
import static stubserver.StubServer.ok;

/**
 * Orders: the confirm page's defaults, creating an order from goods, coupon and address with the
 * total computed here, the lists by state, detail, cancel, the check before paying again, and the
 * prepay data the WeChat and Alipay apps are started with. Order status: 0 unpaid, 1 refunded,
 * 2 closed (cancelled), 3 paid. Nothing here marks an order paid: that is the payment services' word, and
 * their stand-ins never give it.
 */
class OrderApi {
    static final String[] STATUS_NOTES = {"待付款", "已退款", "已取消", "已付款"};
    private final Data data;
    private final ShopApi shop;

    OrderApi(Data data) {
        this.data = data;
        this.shop = new ShopApi(data);
    }

    void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("order/ConfirmOrder", this::confirm);
        routes.put("order/CreateOrder", this::create);
        routes.put("order/GetOrderList", this::list);
        routes.put("order/GetOrderDetail", this::detail);
        routes.put("order/CancelOrder", this::cancel);
        routes.put("order/CheckOrder", this::check);
        routes.put("thirdPay/unifiedOrder", this::wxPrepay);
        routes.put("thirdPay/alipayUnifiedOrder", this::aliPrepay);
    }

    /** The user's paid order for the goods whose course time has not run out, or null. */
    static JsonObject paidOrder(Data data, long uid, long goodsId) {
        for (JsonObject o : data.where("orders", "uid", uid)) {
            if (o.get("goodsId").getAsLong() == goodsId && o.get("status").getAsInt() == 3
                    && o.get("endtime").getAsLong() > ShopApi.now()) {
                return o;
            }
        }
        return null;
    }

    private JsonObject order(StubServer.Req req) {
        for (JsonObject o : data.where("orders", "uid", req.uid())) {
            if (o.get("orderId").getAsLong() == req.num("orderId", -1)) {
                return o;
            }
        }
        return null;
    }

    /** The coupon of the user that gives most off this price, or null. */
    private JsonObject bestCoupon(long uid, double price) {
        JsonObject best = null;
        for (JsonObject c : data.where("coupons", "uid", uid)) {
            if (ShopApi.usable(c) && price >= c.get("minAmount").getAsDouble()
                    && (best == null || c.get("money").getAsDouble() > best.get("money").getAsDouble())) {
                best = c;
            }
        }
        return best;
    }

    /** The confirm page: default address ("" when none), best coupon and the purchase agreement. */
    private Object confirm(StubServer.Req req) {
        long uid = req.uid();
        JsonObject goods = data.first("goods", "id", req.num("goodsId", 0));
        if (uid == 0) {
            return envelope(2, "请先登录", null);
        }
        if (goods == null) {
            return envelope(1, "商品不存在", null);
        }
        JsonObject out = new JsonObject();
        JsonObject address = shop.defaultAddress(uid);
        if (address == null) {
            out.addProperty("address", "");
        } else {
            JsonObject view = Data.pick(shop.addressView(address), "userName", "phone", "province", "city", "district", "address");
            view.addProperty("addressId", address.get("addressId").getAsInt());
            out.add("address", view);
        }
        JsonObject coupon = bestCoupon(uid, goods.get("price").getAsDouble());
        out.add("coupon", coupon == null ? JsonNull.INSTANCE : Data.pick(coupon, "id", "money"));
        out.add("agreement", data.seed.get("orderAgreement"));
        return ok(out);
    }

    /** A new unpaid order; the total is the goods price less the coupon, never below 0. */
    private Object create(StubServer.Req req) {
        long uid = req.uid();
        JsonObject goods = data.first("goods", "id", req.num("goodsId", 0));
        if (uid == 0) {
            return envelope(2, "请先登录", null);
        }
        if (goods == null) {
            return envelope(1, "商品不存在", null);
        }
        double price = goods.get("price").getAsDouble();
        synchronized (data) {
            JsonObject address = null;
            for (JsonObject a : data.where("addresses", "uid", uid)) {
                if (a.get("addressId").getAsLong() == req.num("addressId", -1)) {
                    address = a;
                }
            }
            if (address == null) {
                return envelope(1, "请选择收货地址", null);
            }
            JsonObject coupon = null;
            if (req.num("couponId", -1) != -1) {
                for (JsonObject c : data.where("coupons", "uid", uid)) {
                    if (c.get("id").getAsLong() == req.num("couponId", -1) && ShopApi.usable(c)
                            && price >= c.get("minAmount").getAsDouble()) {
                        coupon = c;
                    }
                }
                if (coupon == null) {
                    return envelope(1, "优惠券不可用", null);
                }
            }
            double couponMoney = coupon == null ? 0 : coupon.get("money").getAsDouble();
            long orderId = 90000;
            for (JsonElement e : data.array("orders")) {
                orderId = Math.max(orderId, e.getAsJsonObject().get("orderId").getAsLong());
            }
            orderId++;
            long now = ShopApi.now();
            JsonObject o = new JsonObject();
            o.addProperty("orderId", orderId);
            o.addProperty("orderNo", "CY" + new SimpleDateFormat("yyyyMMdd").format(new Date(now * 1000)) + orderId);
            o.addProperty("uid", uid);
            o.add("goodsId", goods.get("id"));
            o.add("couponId", coupon == null ? JsonNull.INSTANCE : coupon.get("id"));
            o.addProperty("couponMoney", couponMoney);
            JsonObject shipTo = shop.addressView(address);
            o.add("address", Data.pick(shipTo, "userName", "phone", "province", "city", "district", "address"));
            o.addProperty("payType", req.num("payType", 0));
            o.addProperty("note", req.str("note") == null ? "" : req.str("note"));
            o.addProperty("status", 0);
            o.addProperty("addTime", String.valueOf(now));
            o.addProperty("payTime", "");
            o.addProperty("goodsAmount", price);
            o.addProperty("orderAmount", Math.max(0, Math.round((price - couponMoney) * 100) / 100.0));
            o.addProperty("moneyPaid", 0.0);
            o.addProperty("endtime", 0);
            data.array("orders").add(o);
            return ok(map("orderId", orderId));
        }
    }

    private JsonObject goodsView(long goodsId) {
        return Data.pick(data.first("goods", "id", goodsId), "id", "name", "price", "courseNum", "lessonNum", "expire");
    }

    /** type 0 all, 1 unpaid, 2 paid; newest first. */
    private Object list(StubServer.Req req) {
        long type = req.num("type", 0);
        List<JsonObject> mine = data.where("orders", "uid", req.uid());
        JsonArray list = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject o = mine.get(i);
            int status = o.get("status").getAsInt();
            if (type == 0 || type == 1 && status == 0 || type == 2 && status == 3) {
                JsonObject item = Data.pick(o, "orderId", "status", "addTime", "goodsAmount", "orderAmount", "moneyPaid");
                item.addProperty("statusNote", STATUS_NOTES[status]);
                item.add("goods", goodsView(o.get("goodsId").getAsLong()));
                list.add(item);
            }
        }
        return ok(map("orderList", list));
    }

    private Object detail(StubServer.Req req) {
        JsonObject o = order(req);
        if (o == null) {
            return envelope(1, "订单不存在", null);
        }
        JsonObject d = Data.pick(o, "orderId", "orderNo", "status", "addTime", "payTime", "moneyPaid", "note", "address");
        d.addProperty("statusNote", STATUS_NOTES[o.get("status").getAsInt()]);
        d.add("payId", o.get("payType"));
        d.addProperty("shippingName", "");
        d.addProperty("shippingId", "");
        d.add("goods", goodsView(o.get("goodsId").getAsLong()));
        d.add("coupon", o.get("couponId").isJsonNull() ? JsonNull.INSTANCE : Data.pick(o, "couponMoney"));
        if (d.get("coupon").isJsonObject()) {
            d.getAsJsonObject("coupon").add("money", d.getAsJsonObject("coupon").remove("couponMoney"));
        }
        JsonObject out = new JsonObject();
        out.add("agreement", data.seed.get("orderAgreement"));
        out.add("orderDetail", d);
        return ok(out);
    }

    /** Only an unpaid order can be cancelled; it becomes closed (2). */
    private Object cancel(StubServer.Req req) {
        synchronized (data) {
            JsonObject o = order(req);
            if (o == null) {
                return envelope(1, "订单不存在", null);
            }
            if (o.get("status").getAsInt() != 0) {
                return envelope(1, "订单状态已改变", null);
            }
            o.addProperty("status", 2);
            return envelope(0, "订单已取消", null);
        }
    }

    /** Before paying again: 102 when the goods is already bought, 1 when the order is no longer unpaid. */
    private Object check(StubServer.Req req) {
        JsonObject o = order(req);
        if (o == null) {
            return envelope(1, "订单不存在", null);
        }
        if (paidOrder(data, req.uid(), o.get("goodsId").getAsLong()) != null) {
            return envelope(102, "您已购买过该课程", null);
        }
        if (o.get("status").getAsInt() != 0) {
            return envelope(1, "订单状态已改变", null);
        }
        return envelope(0, "可以支付", null);
    }

    /** Why the order the pay request names can't be paid, or null when it can. */
    private static String unpayable(JsonObject order) {
        if (order == null) {
            return "订单不存在";
        }
        return order.get("status").getAsInt() != 0 ? "订单状态已改变" : null;
    }

    /** WeChat unified order: the fields the WeChat app is started with. */
    private Object wxPrepay(StubServer.Req req) throws Exception {
        JsonObject order = order(req);
        if (unpayable(order) != null) {
            return envelope(1, unpayable(order), null);
        }
        JsonObject pay = data.object("payConfig");
        JsonObject m = new JsonObject();
        m.add("appid", pay.get("wxAppId"));
        m.add("mch_id", pay.get("wxMchId"));
        // The prepay_id here is built from the order number on the spot, whereas in WeChat Pay the
        // prepay_id is issued by WeChat's unified order call, and the WeChat app only pays against
        // one it issued.
        m.addProperty("prepay_id", "wx" + order.get("orderNo").getAsString());
        m.addProperty("nonce_str", md5(order.get("orderNo").getAsString() + System.nanoTime()).substring(0, 16));
        m.addProperty("timestamp", String.valueOf(ShopApi.now()));
        // The sign here is the upper-case MD5 of this object's JSON text. WeChat Pay signs
        // differently: it sorts the parameters by name, joins them as key=value pairs with &, and
        // appends the merchant API key before hashing. The WeChat app therefore does not accept
        // this sign.
        m.addProperty("sign", md5(m.toString()).toUpperCase());
        return ok(map("map", m));
    }

    /** Alipay unified order: the signed order string the Alipay app is started with. */
    private Object aliPrepay(StubServer.Req req) throws Exception {
        JsonObject order = order(req);
        if (unpayable(order) != null) {
            return envelope(1, unpayable(order), null);
        }
        JsonObject content = new JsonObject();
        content.add("out_trade_no", order.get("orderNo"));
        content.addProperty("total_amount", String.format("%.2f", order.get("orderAmount").getAsDouble()));
        content.addProperty("subject", data.first("goods", "id", order.get("goodsId").getAsLong()).get("name").getAsString());
        // The timestamp here is in epoch seconds, whereas Alipay expects the form yyyy-MM-dd
        // HH:mm:ss. The string also has no charset, sign_type or version fields, which Alipay's
        // app payment order string carries.
        String info = "app_id=" + data.object("payConfig").get("aliAppId").getAsString() + "&biz_content=" + content
                + "&method=alipay.trade.app.pay&timestamp=" + ShopApi.now();
        // The sign here is a bare hex MD5 of the string, whereas Alipay's app payment signs the
        // order string with the merchant's RSA or RSA2 private key. The Alipay app therefore would
        // not start a payment from this string.
        return ok(info + "&sign=" + md5(info));
    }

    static String md5(String s) throws Exception {
        StringBuilder out = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }
}
