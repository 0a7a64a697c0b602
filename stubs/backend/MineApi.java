/*
 * Part of the backend replacement (see BackendServer): the my tab and the profile (vip,
 * editusername, identity, editusertx), the user's messages (xiaoxilist; other areas insert them
 * into table messages) and the learning course (licheng, lichengedit; kept in the user's row as
 * the object licheng).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class MineApi {

    /** The steps of the learning course, as licheng answers them and lichengedit's state names them. */
    private static final List<String> STEPS = Arrays.asList("pic", "tijian", "liushui", "zhiwen",
            "kemu1", "kemu2", "kemu3", "kemu4");

    static void register(BackendServer server) {
        final Store store = server.store;
        server.route("vip", r -> {
            // logged out, the app asks with an empty uid and shows empty figures
            String uid = r.get("uid", "");
            JsonObject user = uid.isEmpty() ? new JsonObject() : store.user(uid);
            int quans = 0;
            for (JsonObject coupon : store.where("user_coupons", "uid", uid)) {
                if (coupon.get("type").getAsInt() == BookingApi.PRACTICE && BookingApi.couponState(coupon) == 0) {
                    quans++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("usertx", text(user, "headimg"));
            data.addProperty("idcard", text(user, "idcard"));
            data.addProperty("name", text(user, "name"));
            data.addProperty("quans", quans);
            data.addProperty("money", user.has("money")
                    ? user.get("money").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP).toString() : "");
            return data;
        });
        server.route("editusername", r -> {
            JsonObject user = store.user(r.get("uid"));
            user.addProperty("name", r.require("name", "请输入昵称"));
            return done("修改成功");
        });
        server.route("identity", r -> {
            JsonObject user = store.user(r.get("uid"));
            String idcard = r.require("idcard", "请输入身份证号").toUpperCase();
            if (!idcard.matches("\\d{17}[\\dX]")) {
                throw new Refusal("请输入正确的身份证号");
            }
            user.addProperty("idcard", idcard);
            return done("保存成功");
        });
        server.route("editusertx", r -> {
            JsonObject user = store.user(r.get("uid"));
            byte[] img = r.files.get("img");
            if (img == null || img.length == 0) {
                throw new Refusal("请选择图片");
            }
            String path = "uploads/" + user.get("id").getAsString() + "_" + System.currentTimeMillis() + ".jpg";
            store.putFile(path, img);
            String url = "http://127.0.0.1:" + BackendServer.PORT + "/" + path;
            user.addProperty("headimg", url);
            JsonObject data = new JsonObject();
            data.addProperty("usertx", url);
            return new Reply().with("code", 200).with("msg", "上传成功").with("data", data);
        });
        server.route("xiaoxilist", r -> {
            List<JsonObject> mine = store.where("messages", "uid", store.user(r.get("uid")).get("id").getAsString());
            Collections.reverse(mine);
            JsonArray message = new JsonArray();
            for (JsonObject row : Store.page(mine, r.getInt("pages", 1), 10)) {
                JsonObject item = new JsonObject();
                item.add("id", row.get("id"));
                item.add("title", row.get("title"));
                item.add("addtime", row.get("time"));
                message.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("message", message);
            data.addProperty("page", Store.pages(mine.size(), 10));
            return data;
        });
        server.route("licheng", r -> {
            JsonObject user = store.user(r.get("uid"));
            JsonObject course = user.has("licheng") ? user.getAsJsonObject("licheng") : new JsonObject();
            JsonObject data = new JsonObject();
            for (String step : STEPS) {
                data.addProperty(step, text(course, step));
            }
            return data;
        });
        server.route("lichengedit", r -> {
            JsonObject user = store.user(r.get("uid"));
            String state = r.get("state", "");
            if (!STEPS.contains(state)) {
                throw new Refusal("参数错误");
            }
            if (!user.has("licheng")) {
                user.add("licheng", new JsonObject());
            }
            user.getAsJsonObject("licheng").addProperty(state, r.require("value", "请输入内容"));
            return done("保存成功");
        });
    }

    private static Reply done(String msg) {
        return new Reply().with("code", 200).with("msg", msg);
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
