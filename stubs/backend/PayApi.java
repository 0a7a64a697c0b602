/*
 * Part of the backend replacement (see BackendServer): paying for an order (pay, ordersypay), the
 * user's orders (Baolist, orderxq), and the confirm step. The payment providers are never reached:
 * pay records a pending payment and answers the provider's payload, the order stays unpaid; only
 * confirm (what the provider's notification would trigger, called by tests alone) makes it paid.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers four handlers that read the Store from BackendServer.get() and answer a JsonObject, a
 * Reply or, for Alipay, a plain string, with a Refusal thrown for bad input. An order goes from
 * status 0 to 1 after a deposit and to 2 once the price is covered, in confirmPending. That method
 * marks the newest pending payments row paid, adds its amount to the order's paid total and hands
 * the amount to PromotionApi.credit, while confirm holds the Store's lock.
 */
public final class PayApi {

    private static final int PAGE_SIZE = 10;

    static void register(BackendServer server) {
        server.route("pay", PayApi::pay);
        server.route("ordersypay", PayApi::remainder);
        server.route("Baolist", PayApi::list);
        server.route("orderxq", PayApi::details);
    }

    /** paytype 2 Alipay (answers the signed order string), 1 WeChat (answers the PayReq fields). */
    private static Object pay(Request request) {
        Store store = BackendServer.get().store;
        JsonObject user = store.user(request.get("uid"));
        JsonObject order = store.find("orders", "ordernum", request.require("ordernum", "订单号不能为空"));
        if (order == null || !text(order, "uid").equals(text(user, "id"))) {
            throw new Refusal("订单不存在");
        }
        int status = order.get("status").getAsInt();
        if (status >= 2) {
            throw new Refusal("订单已支付");
        }
        int paytype = request.getInt("paytype", 0);
        if (paytype != 1 && paytype != 2) {
            throw new Refusal("请选择支付方式");
        }
        double amount = status == 0 ? number(order, "pay_price") : number(order, "price") - number(order, "paid");
        JsonObject payment = new JsonObject();
        payment.addProperty("ordernum", order.get("ordernum").getAsString());
        payment.addProperty("uid", user.get("id").getAsInt());
        payment.addProperty("channel", paytype == 2 ? "alipay" : "wxpay");
        payment.addProperty("amount", amount);
        payment.addProperty("status", 0);
        payment.addProperty("time", Store.now());
        store.insert("payments", payment);
        String tradeNo = order.get("ordernum").getAsString() + "-" + payment.get("id").getAsInt();
        payment.addProperty("tradeno", tradeNo);
        String total = money(amount);
        if (paytype == 2) {
            String content = "app_id=learndriver&biz_content={\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\""
                    + total + "\",\"subject\":\"" + order.get("title").getAsString() + "\"}&charset=utf-8"
                    + "&method=alipay.trade.app.pay&timestamp=" + Store.now();
            // The sign here is the hex MD5 of the content, with no sign_type, unlike Alipay's app
            // payment, which expects an RSA or RSA2 signature of the sorted parameters and names
            // it in sign_type.
            return content + "&sign=" + md5(content);
        }
        JsonObject data = new JsonObject();
        data.addProperty("appid", "WX_APP_ID_PLACEHOLDER");
        data.addProperty("partnerid", "learndriver");
        data.addProperty("prepayid", "wx" + tradeNo);
        data.addProperty("noncestr", md5(tradeNo).substring(0, 16));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign here is an MD5 of the JSON text plus the total, with no package field, unlike
        // WeChat Pay's app payment, which expects a sign over the sorted key=value fields with the
        // merchant key and a package of Sign=WXPay.
        data.addProperty("sign", md5(data.toString() + total));
        return data;
    }

    /** The remainder of a deposit-paid order, to pay through pay with the same order number. */
    private static Object remainder(Request request) {
        JsonObject order = BackendServer.get().store.find("orders", "ordernum", request.get("ordernum"));
        if (order == null || order.get("status").getAsInt() != 1) {
            throw new Refusal("该订单无需支付");
        }
        JsonObject data = new JsonObject();
        data.addProperty("ordernum", order.get("ordernum").getAsString());
        data.addProperty("fanprice", money(number(order, "price") - number(order, "paid")));
        data.addProperty("product_title", order.get("title").getAsString());
        return Reply.ok(data, new Gson()).with("price_type", "2");
    }

    /** The user's paid orders of a type (1 registrations, 2 shop), newest first, with the page count. */
    private static Object list(Request request) {
        Store store = BackendServer.get().store;
        JsonObject user = store.user(request.get("uid"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : store.where("orders", "uid", user.get("id").getAsInt())) {
            if (order.get("type").getAsString().equals(request.get("type", "1")) && order.get("status").getAsInt() >= 1) {
                rows.add(0, row(store, order));
            }
        }
        List<JsonObject> page = Store.page(rows, request.getInt("pages", 1), PAGE_SIZE);
        return Reply.ok(Store.array(page), new Gson()).with("page", Store.pages(rows.size(), PAGE_SIZE));
    }

    private static JsonObject row(Store store, JsonObject order) {
        JsonObject product = product(store, order);
        JsonObject row = new JsonObject();
        row.addProperty("ordernum", order.get("ordernum").getAsString());
        row.addProperty("status", order.get("status").getAsString());
        row.addProperty("title", order.get("title").getAsString());
        row.addProperty("remark", text(product, "remark"));
        row.addProperty("price", text(product, "price"));
        row.addProperty("yuanprice", text(product, "yuanprice"));
        row.addProperty("dingprice", money(number(order, "paid")));
        row.addProperty("orderprice", money(number(order, "price") - number(order, "paid")));
        row.addProperty("name", text(order, "name"));
        row.addProperty("idcard", text(order, "idcard"));
        row.addProperty("addtime", text(order, "time"));
        return row;
    }

    private static Object details(Request request) {
        Store store = BackendServer.get().store;
        JsonObject order = store.find("orders", "ordernum", request.get("ordernum"));
        if (order == null) {
            throw new Refusal("订单不存在");
        }
        JsonObject product = product(store, order);
        JsonObject pro = new JsonObject();
        pro.addProperty("ordernum", order.get("ordernum").getAsString());
        pro.addProperty("title", order.get("title").getAsString());
        for (String field : new String[]{"price", "yuanprice", "remark", "zhaotype", "cartype", "classtese"}) {
            pro.addProperty(field, text(product, field));
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("status", order.get("status").getAsString());
        for (String field : new String[]{"name", "idcard", "liushui", "quannum", "orderewm"}) {
            detail.addProperty(field, text(order, field));
        }
        detail.addProperty("addtime", text(order, "time"));
        detail.addProperty("payprice", money(number(order, "paid")));
        JsonObject data = new JsonObject();
        data.add("pro", pro);
        data.add("order", detail);
        return data;
    }

    /**
     * The confirm step: the provider's notification that the order's latest pending payment went
     * through. The amount is added to what the order has paid; a deposit leaves it status 1, the
     * whole price status 2, with its serial number and voucher; the coupon it used is spent and the
     * user gets a message.
     */
    public static void confirm(Store store, String ordernum) {
        synchronized (store) {
            confirmPending(store, ordernum);
        }
    }

    private static void confirmPending(Store store, String ordernum) {
        JsonObject order = store.find("orders", "ordernum", ordernum);
        JsonObject payment = null;
        for (JsonObject row : store.where("payments", "ordernum", ordernum)) {
            if (row.get("status").getAsInt() == 0) {
                payment = row;
            }
        }
        if (order == null || payment == null) {
            throw new Refusal("没有待支付的订单");
        }
        payment.addProperty("status", 1);
        double paid = number(order, "paid") + number(payment, "amount");
        order.addProperty("paid", paid);
        order.addProperty("status", paid + 0.005 >= number(order, "price") ? 2 : 1);
        order.addProperty("paytime", Store.now());
        order.addProperty("liushui", payment.get("tradeno").getAsString());
        order.addProperty("quannum", md5(ordernum).substring(0, 8).toUpperCase());
        order.addProperty("orderewm", "http://127.0.0.1:" + BackendServer.PORT + "/pay/qr.png");
        JsonObject coupon = store.find("user_coupons", "id", text(order, "yhqid"));
        if (coupon != null) {
            coupon.addProperty("status", 1);
        }
        JsonObject message = new JsonObject();
        message.addProperty("uid", order.get("uid").getAsInt());
        message.addProperty("title", "订单支付成功");
        message.addProperty("content", "您的订单" + ordernum + "（" + order.get("title").getAsString() + "）已支付¥" + money(number(payment, "amount")));
        message.addProperty("time", Store.now());
        store.insert("messages", message);
        PromotionApi.credit(store, order, number(payment, "amount"));
    }

    private static JsonObject product(Store store, JsonObject order) {
        JsonObject product = store.find("products", "id", text(order, "pid"));
        return product == null ? new JsonObject() : product;
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static double number(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsDouble() : 0;
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
