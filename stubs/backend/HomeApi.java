/*
 * Part of the backend replacement (see BackendServer): the home tab (/), training packages and shop
 * items (taocanlist, taocanxq; table products, type 1 package, 2 shop item), signing up for one
 * (orderadd, into table orders, unpaid; paying it spends its coupon), the user's package coupons
 * (mycard, table user_coupons of type 1) and the learning guide (xczn). Seed: stubs/seed/home.json
 * and the pictures and pages in stubs/seed/home/.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

final class HomeApi {

    private static final int PAGE_SIZE = 6;

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("", request -> {
            String city = request.get("city", "");
            boolean served = store.find("cities", "name", city) != null;
            JsonObject data = new JsonObject();
            data.add("banner", Store.array(store.table("banners")));
            JsonObject tiles = store.table("home_tiles").get(0);
            data.add("img1", tiles.get("img1"));
            data.add("img2", tiles.get("img2"));
            JsonArray packages = new JsonArray();
            for (JsonObject row : store.where("products", "type", 1)) {
                if (served && packages.size() < 3 && city.equals(row.get("city").getAsString())) {
                    packages.add(listed(row));
                }
            }
            data.add("taocan", packages);
            data.addProperty("citys", served ? 1 : 0);
            return data;
        });

        server.route("taocanlist", request -> {
            List<JsonObject> rows = store.where("products", "type", request.getInt("type", 1));
            JsonArray list = new JsonArray();
            for (JsonObject row : Store.page(rows, request.getInt("pages", 1), PAGE_SIZE)) {
                list.add(listed(row));
            }
            return Reply.ok(list, new Gson()).with("page", Store.pages(rows.size(), PAGE_SIZE));
        });

        server.route("taocanxq", request -> {
            JsonObject row = product(store, request.get("id"));
            JsonObject taocan = listed(row);
            for (String field : new String[]{"dingprice", "yuanprice", "zhaotype", "cartype", "classtese", "content_url"}) {
                taocan.add(field, row.get(field));
            }
            JsonObject info = new JsonObject();
            String uid = request.get("uid", "");
            JsonObject person = uid.isEmpty() ? null : lastSignUp(store, store.user(uid));
            for (String field : new String[]{"name", "tel", "idcard"}) {
                info.addProperty(field, person == null ? "" : text(person, field));
            }
            JsonObject data = new JsonObject();
            data.add("taocan", taocan);
            data.add("info", info);
            data.addProperty("carxian", row.get("carxian").getAsString());
            data.addProperty("xy_url", "http://127.0.0.1:" + BackendServer.PORT + "/home/agreement.html");
            return data;
        });

        server.route("orderadd", request -> {
            JsonObject user = store.user(request.get("uid"));
            JsonObject row = product(store, request.get("pid"));
            int priceType = request.getInt("pricetype", 2);
            BigDecimal total = row.get("price").getAsBigDecimal();
            if (new BigDecimal(request.get("carxian", "0")).signum() > 0) {
                total = total.add(row.get("carxian").getAsBigDecimal());
            }
            String couponId = request.get("yhqid", "");
            if (!couponId.isEmpty()) {
                JsonObject coupon = store.find("user_coupons", "id", couponId);
                if (priceType == 1) {
                    throw new Refusal("定金支付无法使用优惠券");
                }
                if (coupon == null || !coupon.get("uid").getAsString().equals(user.get("id").getAsString())
                        || coupon.get("type").getAsInt() != 1 || !"0".equals(couponState(coupon))
                        || total.compareTo(coupon.get("mprice").getAsBigDecimal()) < 0) {
                    throw new Refusal("该优惠券不可用");
                }
                total = total.subtract(coupon.get("facevalue").getAsBigDecimal()).max(new BigDecimal("0.01"));
            }
            BigDecimal first = priceType == 1 ? row.get("dingprice").getAsBigDecimal() : total;
            JsonObject order = new JsonObject();
            order.addProperty("uid", user.get("id").getAsInt());
            order.addProperty("type", row.get("type").getAsInt());
            order.addProperty("pid", row.get("id").getAsInt());
            order.addProperty("title", row.get("title").getAsString());
            order.addProperty("price", total);
            order.addProperty("pay_price", first);
            order.addProperty("pricetype", priceType);
            order.addProperty("status", 0);
            order.addProperty("yhqid", couponId);
            // a shop item's order sends no name, phone or ID number: the user's own stand in
            for (String field : new String[]{"name", "tel", "idcard"}) {
                order.addProperty(field, request.get(field, text(user, field)));
            }
            order.addProperty("addres", request.get("addres", ""));
            order.addProperty("time", Store.now());
            store.insert("orders", order);
            String ordernum = "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                    + String.format("%03d", order.get("id").getAsInt());
            order.addProperty("ordernum", ordernum);
            JsonObject message = new JsonObject();
            message.addProperty("uid", user.get("id").getAsInt());
            message.addProperty("title", "报名订单已提交");
            message.addProperty("content", row.get("title").getAsString() + "，订单号" + ordernum + "，待支付" + first.toPlainString() + "元");
            message.addProperty("time", Store.now());
            store.insert("messages", message);
            JsonObject data = new JsonObject();
            data.addProperty("ordernum", ordernum);
            data.addProperty("fanprice", first.setScale(2).toPlainString());
            data.addProperty("product_title", row.get("title").getAsString());
            return Reply.ok(data, new Gson()).with("msg", "下单成功").with("price_type", String.valueOf(priceType));
        });

        server.route("mycard", request -> {
            JsonObject user = store.user(request.get("uid"));
            String state = String.valueOf(request.getInt("type", 0));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject coupon : store.where("user_coupons", "uid", user.get("id").getAsString())) {
                if (coupon.get("type").getAsInt() == 1 && state.equals(couponState(coupon))) {
                    JsonObject shown = new JsonObject();
                    shown.addProperty("quanid", coupon.get("id").getAsString());
                    shown.addProperty("title", coupon.get("title").getAsString());
                    shown.addProperty("price", coupon.get("facevalue").getAsString());
                    shown.addProperty("status", state);
                    shown.addProperty("number", coupon.get("number").getAsString());
                    BigDecimal least = coupon.get("mprice").getAsBigDecimal();
                    shown.addProperty("yongtype", least.signum() > 0 ? "报名满" + least.toPlainString() + "元可用" : "报名学车套餐可用");
                    shown.addProperty("stoptime", coupon.get("endtime").getAsString());
                    rows.add(shown);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject shown : Store.page(rows, request.getInt("pages", 1), PAGE_SIZE)) {
                list.add(shown);
            }
            return Reply.ok(list, new Gson()).with("page", Store.pages(rows.size(), PAGE_SIZE));
        });

        server.route("xczn", request -> Store.array(store.table("guides")));
    }

    /** A package or shop item as the lists show it. */
    private static JsonObject listed(JsonObject row) {
        JsonObject shown = new JsonObject();
        shown.addProperty("id", row.get("id").getAsString());
        shown.addProperty("title", row.get("title").getAsString());
        shown.addProperty("remark", row.get("remark").getAsString());
        shown.addProperty("pic", row.get("pic").getAsString());
        shown.addProperty("price", row.get("price").getAsString());
        return shown;
    }

    private static JsonObject product(Store store, String id) {
        JsonObject row = store.find("products", "id", id);
        if (row == null) {
            throw new Refusal(404, "套餐不存在");
        }
        return row;
    }

    /** The name, phone and ID number of the user's last sign-up, else the user's own. */
    private static JsonObject lastSignUp(Store store, JsonObject user) {
        List<JsonObject> orders = store.where("orders", "uid", user.get("id").getAsString());
        Collections.reverse(orders);
        for (JsonObject order : orders) {
            if (order.get("type").getAsInt() == 1) {
                return order;
            }
        }
        return user;
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    /** "0" usable, "1" used, "2" expired (unused past its end date). */
    private static String couponState(JsonObject coupon) {
        if (coupon.get("status").getAsInt() == 1) {
            return "1";
        }
        return coupon.get("endtime").getAsString().compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0 ? "2" : "0";
    }
}
