/*
 * Part of the backend replacement (see BackendServer): inviting friends, the invitation poster, the
 * wallet and its records, withdrawals, the team of invited members, recharging, and the commission
 * that inviters earn when a member's order is paid (credit). Commission: 10 % of the paid amount to
 * the member's inviter (直推), 5 % to the inviter's inviter (间推).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Registers the handlers as lambdas over the server's Store and keeps each user's wallet balance
 * in the money field of the users row. In this file that balance is lowered by moneytxadd for a
 * withdrawal and raised by credit for commission. Each change also inserts a ledger row, with
 * shouzhi 1 for a withdrawal and 0 for income, and a messages row. income totals the 0 rows by
 * dropping the sign from their price text, and Mytuiguang totals withdrawals from xiaofei,
 * skipping rows of status 2. credit climbs parentid links at most two levels and stops at the
 * first user without an inviter.
 */
final class PromotionApi {

    private static final int PAGE_SIZE = 10;
    private static final String BASE = "http://127.0.0.1:" + BackendServer.PORT + "/";

    static void register(BackendServer server) {
        final Store store = server.store;
        server.route("share", request -> {
            JsonObject user = store.user(request.get("uid"));
            JsonObject data = new JsonObject();
            data.addProperty("yiyao", members(store, user, 1).size());
            data.addProperty("yiyaomoney", yuan(income(store, user, "")));
            return data;
        });
        server.route("Invitation", request -> {
            JsonObject user = store.user(request.get("uid"));
            JsonArray posters = new JsonArray();
            for (JsonObject poster : store.table("promotion_posters")) {
                posters.add(BASE + poster.get("pic").getAsString());
            }
            JsonObject gift = store.table("promotion_gift").get(0);
            JsonObject quan = new JsonObject();
            quan.addProperty("title", gift.get("title").getAsString());
            quan.addProperty("price", gift.get("price").getAsString());
            quan.addProperty("stoptime", day(gift.get("days").getAsInt()));
            JsonObject data = new JsonObject();
            data.add("imglist", posters);
            data.add("quan", quan);
            data.addProperty("ewm", BASE + qrCode(store, user.get("id").getAsString()));
            return data;
        });
        server.route("Mytuiguang", request -> {
            JsonObject user = store.user(request.get("uid"));
            BigDecimal withdrawn = BigDecimal.ZERO;
            for (JsonObject row : store.where("ledger", "uid", user.get("id").getAsString())) {
                if (row.get("shouzhi").getAsString().equals("1") && !row.get("status").getAsString().equals("2")) {
                    withdrawn = withdrawn.add(row.get("xiaofei").getAsBigDecimal());
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("ketimoney", yuan(money(user)));
            data.addProperty("zuoshou", yuan(income(store, user, day(-1))));
            data.addProperty("leijimoney", yuan(income(store, user, "")));
            data.addProperty("yitimoney", yuan(withdrawn));
            data.addProperty("mytuannum", members(store, user, 1).size() + members(store, user, 2).size());
            return data;
        });
        server.route("moneymx", request -> {
            JsonObject user = store.user(request.get("uid"));
            List<JsonObject> rows = new ArrayList<>(store.where("ledger", "uid", user.get("id").getAsString()));
            Collections.reverse(rows);
            JsonObject data = new JsonObject();
            data.add("data", Store.array(Store.page(rows, request.getInt("pages", 1), PAGE_SIZE)));
            data.addProperty("page", Store.pages(rows.size(), PAGE_SIZE));
            return data;
        });
        server.route("moneytxindex", request -> {
            JsonObject user = store.user(request.get("uid"));
            JsonObject data = new JsonObject();
            data.addProperty("money", yuan(money(user)));
            data.add("zfbzh", user.get("zfbzh"));
            data.add("zfbmc", user.get("zfbmc"));
            return data;
        });
        server.route("moneytxadd", request -> {
            JsonObject user = store.user(request.get("uid"));
            String account = request.require("number", "请输入您的支付宝账号");
            String name = request.require("name", "请输入您的支付宝名称");
            BigDecimal price;
            try {
                price = new BigDecimal(request.require("price", "提现金额不能为空"));
            } catch (NumberFormatException e) {
                throw new Refusal("提现金额不正确");
            }
            if (price.signum() <= 0) {
                throw new Refusal("提现金额不正确");
            }
            if (price.compareTo(money(user)) > 0) {
                throw new Refusal("提现金额不能大于可用余额");
            }
            user.addProperty("money", money(user).subtract(price));
            user.addProperty("zfbzh", account);
            user.addProperty("zfbmc", name);
            JsonObject row = ledger(user, "1", "提现", "支付宝", "TX" + System.currentTimeMillis(), "-" + yuan(price), price);
            row.addProperty("status", "0");
            store.insert("ledger", row);
            message(store, user, "提现申请", "您申请提现" + yuan(price) + "元到支付宝" + account + "，正在审核中");
            return Reply.ok(null, new Gson()).with("msg", "提现申请已提交");
        });
        server.route("zhitui", request -> {
            JsonObject user = store.user(request.get("uid"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject member : members(store, user, request.getInt("state", 1))) {
                JsonObject row = new JsonObject();
                row.add("usertx", member.get("headimg"));
                row.addProperty("name", name(member));
                row.addProperty("tuinum", members(store, member, 1).size());
                row.add("addtime", member.get("time"));
                row.addProperty("tuijianuser", name(store.find("users", "id", member.get("parentid").getAsString())));
                rows.add(0, row);
            }
            JsonObject data = new JsonObject();
            data.add("data", Store.array(Store.page(rows, request.getInt("pages", 1), PAGE_SIZE)));
            data.addProperty("page", Store.pages(rows.size(), PAGE_SIZE));
            return data;
        });
        server.route("Chong", request -> Store.array(store.table("recharge_options")));
        server.route("Chong/cpay", request -> {
            JsonObject user = store.user(request.get("uid"));
            JsonObject option = store.find("recharge_options", "id", request.get("id"));
            if (option == null) {
                throw new Refusal("请选择充值金额");
            }
            String channel = request.get("type", "");
            if (!channel.equals("1") && !channel.equals("2")) {
                throw new Refusal("请选择支付方式");
            }
            // A pending recharge: the provider (Alipay or WeChat) is never reached here, so it stays unpaid.
            JsonObject recharge = new JsonObject();
            recharge.add("uid", user.get("id"));
            recharge.addProperty("ordernum", "CZ" + System.currentTimeMillis());
            recharge.add("amount", option.get("title"));
            recharge.add("coupon", option.get("price"));
            recharge.addProperty("paytype", channel);
            recharge.addProperty("status", 0);
            recharge.addProperty("time", Store.now());
            store.insert("recharges", recharge);
            String ordernum = recharge.get("ordernum").getAsString();
            if (channel.equals("2")) {
                // This Alipay answer carries no sign at all, unlike Alipay's app payment, which
                // needs a signed order string with app_id, method and sign_type.
                return "out_trade_no=" + ordernum + "&total_amount=" + option.get("title").getAsString() + "&subject=充值";
            }
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "WX_APP_ID_PLACEHOLDER");
            wx.addProperty("partnerid", "0000000000");
            wx.addProperty("prepayid", ordernum);
            wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is a fixed text here, unlike WeChat Pay's app payment, which expects a sign
            // computed from the sorted fields and the merchant key.
            wx.addProperty("sign", "UNSIGNED");
            return wx;
        });
    }

    /**
     * Credits the commission on an amount paid for an order (an "orders" row): 10 % to the buyer's
     * inviter, 5 % to that inviter's inviter, each into their wallet with a record and a message.
     */
    static void credit(Store store, JsonObject order, double amount) {
        JsonObject member = store.find("users", "id", order.get("uid").getAsString());
        BigDecimal paid = BigDecimal.valueOf(amount);
        String[] kinds = {"直推返利", "间推返利"};
        BigDecimal[] rates = {new BigDecimal("0.10"), new BigDecimal("0.05")};
        JsonObject inviter = member;
        for (int level = 0; level < 2 && inviter != null; level++) {
            inviter = parent(store, inviter);
            if (inviter == null) {
                break;
            }
            BigDecimal commission = paid.multiply(rates[level]).setScale(2, RoundingMode.HALF_UP);
            inviter.addProperty("money", money(inviter).add(commission));
            JsonObject row = ledger(member, "0", name(member), kinds[level], order.get("ordernum").getAsString(),
                    "+" + yuan(commission), paid);
            row.add("uid", inviter.get("id"));
            row.addProperty("status", "1");
            store.insert("ledger", row);
            message(store, inviter, "佣金到账", name(member) + "的订单" + order.get("ordernum").getAsString()
                    + "已支付，您获得" + kinds[level] + yuan(commission) + "元");
        }
    }

    /** Draws the QR code of the user's invitation link (the one the app shares) and serves it; answers its path. */
    private static String qrCode(Store store, String uid) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode("http://share.example/lingquan?uid=" + uid, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            store.putFile("ewm/" + uid + ".png", png.toByteArray());
            return "ewm/" + uid + ".png";
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Direct members (level 1) or the members of the direct members (level 2), oldest first. */
    private static List<JsonObject> members(Store store, JsonObject user, int level) {
        List<JsonObject> direct = store.where("users", "parentid", user.get("id").getAsString());
        if (level == 1) {
            return direct;
        }
        List<JsonObject> indirect = new ArrayList<>();
        for (JsonObject member : direct) {
            indirect.addAll(store.where("users", "parentid", member.get("id").getAsString()));
        }
        return indirect;
    }

    private static JsonObject parent(Store store, JsonObject user) {
        return user.has("parentid") ? store.find("users", "id", user.get("parentid").getAsString()) : null;
    }

    /** Commission income of the user, of all time or of the day (yyyy-MM-dd) given. */
    private static BigDecimal income(Store store, JsonObject user, String day) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject row : store.where("ledger", "shouzhi", "0")) {
            if (row.get("uid").getAsString().equals(user.get("id").getAsString())
                    && row.get("addtime").getAsString().startsWith(day)) {
                sum = sum.add(new BigDecimal(row.get("price").getAsString().substring(1)));
            }
        }
        return sum;
    }

    private static JsonObject ledger(JsonObject user, String shouzhi, String title, String leix, String ordernumber,
                                     String price, BigDecimal xiaofei) {
        JsonObject row = new JsonObject();
        row.add("uid", user.get("id"));
        row.add("usertx", user.get("headimg"));
        row.addProperty("shouzhi", shouzhi);
        row.addProperty("title", title);
        row.addProperty("leix", leix);
        row.addProperty("ordernumber", ordernumber);
        row.addProperty("price", price);
        row.addProperty("xiaofei", yuan(xiaofei));
        row.addProperty("addtime", Store.now());
        return row;
    }

    private static void message(Store store, JsonObject user, String title, String content) {
        JsonObject message = new JsonObject();
        message.add("uid", user.get("id"));
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("time", Store.now());
        store.insert("messages", message);
    }

    private static BigDecimal money(JsonObject user) {
        return user.has("money") ? user.get("money").getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** The nickname, or the phone number with its middle hidden. */
    private static String name(JsonObject user) {
        if (user == null) {
            return "";
        }
        String name = user.has("name") && !user.get("name").isJsonNull() ? user.get("name").getAsString() : "";
        String tel = user.has("tel") ? user.get("tel").getAsString() : "";
        return !name.isEmpty() ? name : tel.length() == 11 ? tel.substring(0, 3) + "****" + tel.substring(7) : tel;
    }

    private static String yuan(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Today plus days, as yyyy-MM-dd. */
    private static String day(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }
}
