/*
 * Part of the backend replacement (see BackendServer): coach booking and the practice coupons.
 * One booking store and one coach id space serve both booking flows: flow A (考场练车: contact,
 * Make/*, makepay*) is registered here; flow B (基地约车: contacts, Makes/*, makepays*) registers
 * its paths beside these and calls the same methods with its base set "contacts" and its flow
 * "Makes". Follow, coach details, timetable (Make/times), booking details, cancel and rating serve
 * both flows.
 *
 * Tables: bases {id, set ("contact" | "contacts"), name, address, lat, lng}; coaches {id (unique
 * across both sets), base, name, pic, vehicle, plate, phone, price (per lesson-hour), grade, online,
 * days (weekdays worked, 1 Monday .. 7 Sunday), sums (students), leiji (hours), score, rates
 * (ratings counted in score)}; follows {uid, jid}; bookings {id, teain_number, flow, uid, jid,
 * price, zprice, status (0 unpaid, 1 paid, 2 cancelled), made (ms), ttime, paytime, mode,
 * pay_price, yhqid, evaluate, stars, slots [{xoid, date, time, state (0 booked, 1 cancelled),
 * paid}]}. A booking counts as trained (zt 1) once its last booked slot has ended.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

final class BookingApi {

    static final List<String> SLOTS = Arrays.asList("08:00-09:00", "09:00-10:00", "10:00-11:00",
            "11:00-12:00", "13:00-14:00", "14:00-15:00", "15:00-16:00", "16:00-17:00");
    /** How long an unpaid booking holds its slots. */
    static final long HOLD_MS = 15 * 60 * 1000;
    /** The type of the practice coupons (练车卡券) in user_coupons; type 1 are the package coupons (mycard). */
    static final int PRACTICE = 2;
    private static final Gson GSON = new Gson();

    static void register(BackendServer server) {
        final Store store = server.store;
        server.route("contact", r -> bases(store, "contact"));
        server.route("contact/details", r -> coaches(store, r));
        server.route("contact/jdetails", r -> coachDetails(store, r));
        server.route("contact/follow", r -> follow(store, r, true));
        server.route("contact/cancel", r -> follow(store, r, false));
        server.route("Make/times", r -> times(store, r));
        server.route("Make/order", r -> order(store, r, "Make"));
        server.route("makepay", r -> pay(store, r, "Make"));
        server.route("makepay/lists", r -> records(store, r, "Make"));
        server.route("makepay/details", r -> details(store, r));
        server.route("makepay/returned", r -> cancel(store, r));
        server.route("evaluate", r -> evaluate(store, r));
        server.route("Lcyhq", r -> coupons(store, r));
    }

    /** The bases of a set, with their number of coaches. */
    static JsonArray bases(Store store, String set) {
        JsonArray list = new JsonArray();
        for (JsonObject base : store.where("bases", "set", set)) {
            JsonObject row = base.deepCopy();
            row.addProperty("sum", store.where("coaches", "base", base.get("id").getAsString()).size());
            list.add(row);
        }
        return list;
    }

    /** A base's coaches with whether the user follows each; type 1 only the followed, 3 by hours, else by score. */
    static JsonArray coaches(Store store, Request r) {
        String uid = r.get("uid", "");
        int type = r.getInt("type", 2);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject coach : store.where("coaches", "base", r.require("id", "基地不存在"))) {
            boolean followed = isFollowed(store, uid, coach);
            if (type == 1 && !followed) {
                continue;
            }
            JsonObject row = coachRow(store, coach);
            row.addProperty("zt", followed ? "1" : "0");
            row.addProperty("xian", coach.get("online").getAsBoolean() ? 1 : 0);
            rows.add(row);
        }
        String key = type == 3 ? "leiji" : "score";
        rows.sort((a, b) -> Double.compare(b.get(key).getAsDouble(), a.get(key).getAsDouble()));
        return Store.array(rows);
    }

    static JsonObject coachDetails(Store store, Request r) {
        JsonObject coach = coach(store, r.get("id"));
        JsonObject base = store.find("bases", "id", coach.get("base").getAsString());
        JsonObject row = coachRow(store, coach);
        row.addProperty("address", base.get("name").getAsString() + " " + base.get("address").getAsString());
        return row;
    }

    static Reply follow(Store store, Request r, boolean follow) {
        String uid = store.user(r.get("userid")).get("id").getAsString();
        JsonObject coach = coach(store, r.get("id"));
        if (follow && !isFollowed(store, uid, coach)) {
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("jid", coach.get("id").getAsString());
            store.insert("follows", row);
        } else if (!follow) {
            store.table("follows").removeIf(f -> f.get("uid").getAsString().equals(uid)
                    && f.get("jid").getAsString().equals(coach.get("id").getAsString()));
        }
        return Reply.ok(null, GSON).with("msg", follow ? "关注成功" : "已取消关注");
    }

    /** A coach's day: zt 2 when the coach doesn't work it, zt1 the slots taken by either flow. */
    static JsonObject times(Store store, Request r) {
        JsonObject coach = coach(store, r.get("jid"));
        String date = r.require("time", "请选择日期");
        JsonObject day = new JsonObject();
        JsonArray taken = new JsonArray();
        for (String time : taken(store, coach, date, null)) {
            taken.add(time);
        }
        day.addProperty("zt", works(coach, date) ? 1 : 2);
        day.add("zt1", taken);
        day.addProperty("sum", taken.size());
        return day;
    }

    /** Makes an unpaid booking of the slots: year "d1/d2", ytime "t1,t2/t3" (one group a day). */
    static Reply order(Store store, Request r, String flow) {
        JsonObject user = store.user(r.get("uid"));
        JsonObject coach = coach(store, r.get("jid"));
        if (!coach.get("online").getAsBoolean()) {
            throw new Refusal("该教练暂未上线");
        }
        // a new order replaces the caller's own unpaid booking of this coach (left by going Back)
        for (JsonObject held : store.where("bookings", "uid", user.get("id").getAsString())) {
            if (held.get("status").getAsInt() == 0 && held.get("jid").getAsString().equals(coach.get("id").getAsString())) {
                held.addProperty("status", 2);
            }
        }
        String[] dates = r.require("year", "请选择训练课时").split("/");
        String[] groups = r.require("ytime", "请选择训练课时").split("/");
        if (dates.length != groups.length) {
            throw new Refusal("课时数据有误");
        }
        JsonArray slots = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < dates.length; i++) {
            LocalDate date = LocalDate.parse(dates[i]);
            List<String> taken = taken(store, coach, dates[i], null);
            for (String time : groups[i].split(",")) {
                if (!SLOTS.contains(time) || date.isAfter(today.plusDays(7)) || !works(coach, dates[i])
                        || start(dates[i], time).isBefore(LocalDateTime.now())) {
                    throw new Refusal("所选时段不可预约");
                }
                if (taken.contains(time)) {
                    throw new Refusal("所选时段已被预约");
                }
                JsonObject slot = new JsonObject();
                slot.addProperty("date", dates[i]);
                slot.addProperty("time", time);
                slot.addProperty("state", 0);
                slots.add(slot);
            }
        }
        if (slots.size() != r.getInt("sums", -1)) {
            throw new Refusal("课时数量不符");
        }
        JsonObject booking = new JsonObject();
        booking.addProperty("flow", flow);
        booking.addProperty("uid", user.get("id").getAsString());
        booking.addProperty("jid", coach.get("id").getAsString());
        booking.addProperty("price", coach.get("price").getAsBigDecimal());
        booking.addProperty("zprice", money(coach.get("price").getAsBigDecimal().multiply(new BigDecimal(slots.size()))));
        booking.addProperty("status", 0);
        booking.addProperty("made", System.currentTimeMillis());
        booking.addProperty("ttime", Store.now());
        booking.addProperty("evaluate", 0);
        store.insert("bookings", booking);
        String number = (flow.equals("Make") ? "M" : "S") + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + booking.get("id").getAsString();
        booking.addProperty("teain_number", number);
        for (int i = 0; i < slots.size(); i++) {
            slots.get(i).getAsJsonObject().addProperty("xoid", number + "-" + (i + 1));
        }
        booking.add("slots", slots);
        message(store, booking, "预约下单", "已为您预约" + coach.get("name").getAsString() + slots.size() + "课时，请尽快支付");
        JsonObject base = store.find("bases", "id", coach.get("base").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("teain_number", number);
        data.addProperty("name", text(user, "name"));
        data.addProperty("idcard", text(user, "idcard"));
        data.addProperty("phone", text(user, "tel"));
        data.addProperty("year", String.join("/", dates));
        data.addProperty("sums", String.valueOf(slots.size()));
        data.addProperty("ytime", String.join("/", groups));
        data.addProperty("base", base.get("name").getAsString());
        data.addProperty("jname", coach.get("name").getAsString());
        data.addProperty("jid", coach.get("id").getAsString());
        data.addProperty("jphone", coach.get("phone").getAsString());
        data.addProperty("price", booking.get("price").getAsString());
        data.addProperty("zprice", booking.get("zprice").getAsString());
        return Reply.ok(data, GSON).with("msg", "下单成功");
    }

    /**
     * Pays an unpaid booking of the flow, less the practice coupon yhid. Type 1 (wallet) debits the balance,
     * refused when short; 2 (WeChat) and 3 (Alipay) answer the provider's payload and leave the
     * booking unpaid, as no provider is reached here.
     */
    static Reply pay(Store store, Request r, String flow) {
        JsonObject user = store.user(r.get("uid"));
        JsonObject booking = store.find("bookings", "teain_number", r.get("teain_number"));
        if (booking == null || !booking.get("uid").getAsString().equals(user.get("id").getAsString())
                || !booking.get("flow").getAsString().equals(flow)) {
            throw new Refusal("订单不存在");
        }
        if (booking.get("status").getAsInt() != 0) {
            throw new Refusal("订单已支付或已取消");
        }
        BigDecimal amount = booking.get("zprice").getAsBigDecimal();
        JsonObject coupon = null;
        if (!r.get("yhid", "").isEmpty()) {
            coupon = store.find("user_coupons", "id", r.get("yhid"));
            if (coupon == null || !coupon.get("uid").getAsString().equals(user.get("id").getAsString())
                    || coupon.get("type").getAsInt() != PRACTICE || couponState(coupon) != 0 || coupon.get("mprice").getAsBigDecimal().compareTo(amount) > 0
                    || coupon.get("facevalue").getAsBigDecimal().compareTo(amount) >= 0) {
                throw new Refusal("该卡券不可用");
            }
            amount = amount.subtract(coupon.get("facevalue").getAsBigDecimal());
        }
        JsonObject coach = coach(store, booking.get("jid").getAsString());
        for (JsonElement slot : booking.getAsJsonArray("slots")) {
            JsonObject s = slot.getAsJsonObject();
            if (taken(store, coach, s.get("date").getAsString(), booking).contains(s.get("time").getAsString())) {
                throw new Refusal("所选时段已被预约");
            }
        }
        int type = r.getInt("type", 2);
        if (type != 1) {
            // Here the Alipay payload is only the trade number and amount, built locally and
            // unsigned. Alipay's app payment instead takes an order string that the merchant
            // signs, carrying the app id, the business content and a signature.
            String payload = "out_trade_no=" + booking.get("teain_number").getAsString() + "&total_amount=" + money(amount);
            booking.addProperty("paying", type);
            if (type == 3) {
                return Reply.ok(payload, GSON);
            }
            // The appid and partnerid are fixed strings, and the prepayid is just the order number
            // behind "wx". The noncestr and sign are hex String hash codes of the payload. With
            // WeChat Pay, the prepayid comes from the provider's order call and the sign is
            // computed with the merchant's key.
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx_app");
            wx.addProperty("partnerid", "1900000000");
            wx.addProperty("prepayid", "wx" + booking.get("teain_number").getAsString());
            wx.addProperty("noncestr", Integer.toHexString(payload.hashCode()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", Integer.toHexString((payload + "wx").hashCode()));
            return Reply.ok(wx, GSON);
        }
        BigDecimal balance = user.has("money") ? user.get("money").getAsBigDecimal() : BigDecimal.ZERO;
        if (balance.compareTo(amount) < 0) {
            throw new Refusal("余额不足");
        }
        user.addProperty("money", balance.subtract(amount));
        if (coupon != null) {
            coupon.addProperty("status", 1);
            booking.addProperty("yhqid", coupon.get("id").getAsString());
        }
        JsonArray slots = booking.getAsJsonArray("slots");
        BigDecimal each = amount.divide(new BigDecimal(slots.size()), 2, RoundingMode.DOWN);
        for (int i = 0; i < slots.size(); i++) {
            BigDecimal part = i < slots.size() - 1 ? each : amount.subtract(each.multiply(new BigDecimal(slots.size() - 1)));
            slots.get(i).getAsJsonObject().addProperty("paid", part);
        }
        booking.addProperty("status", 1);
        booking.addProperty("mode", "余额支付");
        booking.addProperty("pay_price", money(amount));
        booking.addProperty("paytime", Store.now());
        message(store, booking, "约车支付成功", "订单" + booking.get("teain_number").getAsString() + "已支付" + money(amount) + "元");
        return Reply.ok(null, GSON).with("msg", "支付成功");
    }

    /** The user's paid bookings of the flow still holding a slot; type 0 not trained, 1 trained, 2 all. */
    static JsonArray records(Store store, Request r, String flow) {
        String uid = store.user(r.get("uid")).get("id").getAsString();
        int type = r.getInt("type", 2);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject booking : store.where("bookings", "uid", uid)) {
            List<JsonObject> slots = booked(booking);
            if (!booking.get("flow").getAsString().equals(flow) || booking.get("status").getAsInt() != 1
                    || slots.isEmpty() || (type != 2 && trained(booking) != type)) {
                continue;
            }
            JsonObject coach = coach(store, booking.get("jid").getAsString());
            JsonObject base = store.find("bases", "id", coach.get("base").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("id", booking.get("id").getAsString());
            row.addProperty("teain_number", booking.get("teain_number").getAsString());
            row.addProperty("zt", trained(booking));
            row.addProperty("evaluate", booking.get("evaluate").getAsInt());
            row.addProperty("base", base.get("name").getAsString());
            row.addProperty("jname", coach.get("name").getAsString());
            row.addProperty("lat", base.get("lat").getAsString());
            row.addProperty("lng", base.get("lng").getAsString());
            JsonObject days = days(slots);
            row.add("year", days.get("year"));
            row.add("ytime", days.get("yitme"));
            rows.add(0, row);
        }
        return Store.array(rows);
    }

    /** One booking of either flow, by its number (or id), with its booked slots. */
    static JsonObject details(Store store, Request r) {
        JsonObject booking = store.find("bookings", "teain_number", r.get("teain_number"));
        if (booking == null && r.get("id") != null) {
            booking = store.find("bookings", "id", r.get("id"));
        }
        if (booking == null) {
            throw new Refusal(404, "暂无相关约车订单");
        }
        JsonObject user = store.user(booking.get("uid").getAsString());
        JsonObject coach = coach(store, booking.get("jid").getAsString());
        JsonObject base = store.find("bases", "id", coach.get("base").getAsString());
        List<JsonObject> slots = booked(booking);
        JsonObject data = new JsonObject();
        data.addProperty("teain_number", booking.get("teain_number").getAsString());
        data.addProperty("ttime", booking.get("ttime").getAsString());
        data.addProperty("name", text(user, "name"));
        data.addProperty("phone", text(user, "tel"));
        data.addProperty("address", base.get("name").getAsString() + " " + base.get("address").getAsString());
        data.addProperty("lat", base.get("lat").getAsString());
        data.addProperty("lng", base.get("lng").getAsString());
        data.addProperty("jname", coach.get("name").getAsString());
        data.addProperty("jphone", coach.get("phone").getAsString());
        data.addProperty("sums", String.valueOf(slots.size()));
        data.addProperty("price", booking.get("price").getAsString());
        data.addProperty("zprice", booking.has("pay_price") ? booking.get("pay_price").getAsString() : booking.get("zprice").getAsString());
        data.addProperty("paytime", text(booking, "paytime"));
        data.addProperty("mode", text(booking, "mode"));
        data.add("ytime", days(slots));
        return data;
    }

    /** Cancels one slot (xoid) or the whole untrained booking, refunding what was paid for it to the wallet. */
    static Reply cancel(Store store, Request r) {
        JsonObject user = store.user(r.get("uid"));
        JsonObject booking = store.find("bookings", "teain_number", r.get("teain_number"));
        if (booking == null || !booking.get("uid").getAsString().equals(user.get("id").getAsString())
                || booking.get("status").getAsInt() != 1) {
            throw new Refusal("订单不存在");
        }
        if (trained(booking) == 1) {
            throw new Refusal("已训练的订单不能退订");
        }
        BigDecimal refund = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject slot : booked(booking)) {
            if (r.get("xoid", "").isEmpty() || slot.get("xoid").getAsString().equals(r.get("xoid"))) {
                if (start(slot.get("date").getAsString(), slot.get("time").getAsString()).isBefore(LocalDateTime.now())) {
                    throw new Refusal("已开始的课时不能退订");
                }
                slot.addProperty("state", 1);
                refund = refund.add(slot.get("paid").getAsBigDecimal());
                count++;
            }
        }
        if (count == 0) {
            throw new Refusal("该课时不存在");
        }
        if (booked(booking).isEmpty()) {
            booking.addProperty("status", 2);
            JsonObject coupon = booking.has("yhqid") ? store.find("user_coupons", "id", booking.get("yhqid").getAsString()) : null;
            if (coupon != null) {
                coupon.addProperty("status", 0);
            }
        }
        user.addProperty("money", (user.has("money") ? user.get("money").getAsBigDecimal() : BigDecimal.ZERO).add(refund));
        message(store, booking, "约车退订", "订单" + booking.get("teain_number").getAsString() + "退订" + count + "课时，退款" + money(refund) + "元已到余额");
        return Reply.ok(null, GSON).with("msg", "退订成功，退款" + money(refund) + "元已到余额");
    }

    /** Rates a trained booking once, 1 to 5 stars, into its coach's score. */
    static Reply evaluate(Store store, Request r) {
        JsonObject booking = store.find("bookings", "teain_number", r.get("teain_number"));
        if (booking == null || booking.get("status").getAsInt() != 1 || trained(booking) != 1
                || booking.get("evaluate").getAsInt() != 0) {
            throw new Refusal("该订单不可评价");
        }
        int stars = r.getInt("evaluate", 0);
        if (stars < 1 || stars > 5) {
            throw new Refusal("请选择评分");
        }
        JsonObject coach = coach(store, booking.get("jid").getAsString());
        int rates = coach.get("rates").getAsInt();
        coach.addProperty("score", (coach.get("score").getAsDouble() * rates + stars) / (rates + 1));
        coach.addProperty("rates", rates + 1);
        booking.addProperty("evaluate", 1);
        booking.addProperty("stars", stars);
        message(store, booking, "评价成功", "感谢您对" + coach.get("name").getAsString() + "的" + stars + "星评价");
        return Reply.ok(null, GSON).with("msg", "评价成功");
    }

    /** The user's practice coupons by state (0 usable, 1 used, 4 expired, 3 all), ten a page. */
    static JsonObject coupons(Store store, Request r) {
        String uid = store.user(r.get("uid")).get("id").getAsString();
        int status = r.getInt("status", 3);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject coupon : store.where("user_coupons", "uid", uid)) {
            int state = couponState(coupon);
            if (coupon.get("type").getAsInt() != PRACTICE || (status != 3 && state != (status == 4 ? 2 : status))) {
                continue;
            }
            BigDecimal least = coupon.get("mprice").getAsBigDecimal();
            JsonObject row = new JsonObject();
            row.addProperty("id", coupon.get("id").getAsString());
            row.addProperty("title", coupon.get("title").getAsString());
            row.addProperty("price", money(coupon.get("facevalue").getAsBigDecimal()));
            row.addProperty("status", String.valueOf(state));
            row.addProperty("number", String.format("YHQ%06d", coupon.get("id").getAsInt()));
            row.addProperty("yongtype", least.signum() > 0 ? "满" + money(least) + "元可用" : "无门槛");
            row.addProperty("stime", coupon.get("endtime").getAsString());
            row.addProperty("stoptime", coupon.get("endtime").getAsString());
            rows.add(row);
        }
        JsonObject pages = new JsonObject();
        pages.addProperty("zsnum", Store.pages(rows.size(), 10));
        JsonObject data = new JsonObject();
        data.add("list", Store.array(Store.page(rows, r.getInt("pages", 1), 10)));
        data.add("pages", pages);
        return data;
    }

    /** 0 usable, 1 used, 2 expired. */
    static int couponState(JsonObject coupon) {
        if (coupon.get("status").getAsInt() == 1) {
            return 1;
        }
        return coupon.get("endtime").getAsString().compareTo(LocalDate.now().toString()) < 0 ? 2 : 0;
    }

    static JsonObject coach(Store store, String id) {
        JsonObject coach = store.find("coaches", "id", id);
        if (coach == null) {
            throw new Refusal("教练不存在");
        }
        return coach;
    }

    private static JsonObject coachRow(Store store, JsonObject coach) {
        int sums = coach.get("sums").getAsInt();
        int hours = coach.get("leiji").getAsInt();
        List<String> students = new ArrayList<>();
        for (JsonObject booking : store.where("bookings", "jid", coach.get("id").getAsString())) {
            if (booking.get("status").getAsInt() == 1 && trained(booking) == 1) {
                hours += booked(booking).size();
                if (!students.contains(booking.get("uid").getAsString())) {
                    students.add(booking.get("uid").getAsString());
                }
            }
        }
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "pic", "name", "vehicle", "plate", "phone"}) {
            row.addProperty(field, coach.get(field).getAsString());
        }
        row.addProperty("price", coach.get("price").getAsString());
        row.addProperty("grade", coach.get("grade").getAsInt());
        row.addProperty("sums", sums + students.size());
        row.addProperty("leiji", String.valueOf(hours));
        row.addProperty("score", new BigDecimal(coach.get("score").getAsString()).setScale(1, RoundingMode.HALF_UP).toString());
        return row;
    }

    private static boolean isFollowed(Store store, String uid, JsonObject coach) {
        for (JsonObject follow : store.where("follows", "uid", uid)) {
            if (follow.get("jid").getAsString().equals(coach.get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean works(JsonObject coach, String date) {
        int weekday = LocalDate.parse(date).getDayOfWeek().getValue();
        for (JsonElement day : coach.getAsJsonArray("days")) {
            if (day.getAsInt() == weekday && coach.get("online").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** Slots of the coach on the date held by paid bookings, or unpaid ones within the hold time, of either flow. */
    private static List<String> taken(Store store, JsonObject coach, String date, JsonObject except) {
        List<String> taken = new ArrayList<>();
        for (JsonObject booking : store.where("bookings", "jid", coach.get("id").getAsString())) {
            int status = booking.get("status").getAsInt();
            if (booking == except || status == 2
                    || (status == 0 && System.currentTimeMillis() - booking.get("made").getAsLong() > HOLD_MS)) {
                continue;
            }
            for (JsonObject slot : booked(booking)) {
                if (slot.get("date").getAsString().equals(date)) {
                    taken.add(slot.get("time").getAsString());
                }
            }
        }
        return taken;
    }

    private static List<JsonObject> booked(JsonObject booking) {
        List<JsonObject> slots = new ArrayList<>();
        for (JsonElement slot : booking.getAsJsonArray("slots")) {
            if (slot.getAsJsonObject().get("state").getAsInt() == 0) {
                slots.add(slot.getAsJsonObject());
            }
        }
        return slots;
    }

    /** 1 once the last booked slot has ended. */
    static int trained(JsonObject booking) {
        for (JsonObject slot : booked(booking)) {
            String time = slot.get("time").getAsString();
            if (!LocalDateTime.parse(slot.get("date").getAsString() + "T" + time.substring(6)).isBefore(LocalDateTime.now())) {
                return 0;
            }
        }
        return 1;
    }

    private static LocalDateTime start(String date, String time) {
        return LocalDateTime.parse(date + "T" + time.substring(0, 5));
    }

    /** year (the days) and yitme (each day's slots joined by ",") in step, and xoid one a slot. */
    private static JsonObject days(List<JsonObject> slots) {
        JsonArray year = new JsonArray();
        JsonArray yitme = new JsonArray();
        JsonArray xoid = new JsonArray();
        for (JsonObject slot : slots) {
            String date = slot.get("date").getAsString();
            int last = year.size() - 1;
            if (last >= 0 && year.get(last).getAsString().equals(date)) {
                yitme.set(last, new JsonPrimitive(yitme.get(last).getAsString() + "," + slot.get("time").getAsString()));
            } else {
                year.add(date);
                yitme.add(slot.get("time").getAsString());
            }
            xoid.add(slot.get("xoid").getAsString());
        }
        JsonObject days = new JsonObject();
        days.add("year", year);
        days.add("yitme", yitme);
        days.add("xoid", xoid);
        return days;
    }

    private static void message(Store store, JsonObject booking, String title, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("uid", booking.get("uid").getAsString());
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("time", Store.now());
        store.insert("messages", message);
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toString();
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
