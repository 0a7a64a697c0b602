/*
 * Part of the backend replacement (see BackendServer): logging in. There is no SMS here, so
 * logincode writes the code it makes to the server's log; login checks it and creates the user on
 * first login (table users, with the inviter as parentid).
 */
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

public final class LoginApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer server) {
        final Store store = server.store;
        server.route("logincode", request -> {
            String tel = phone(request);
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            JsonObject row = store.find("login_codes", "tel", tel);
            if (row == null) {
                row = store.insert("login_codes", new JsonObject());
                row.addProperty("tel", tel);
            }
            row.addProperty("code", code);
            store.log("login code for " + tel + ": " + code);
            return new Reply().with("code", 200).with("msg", "验证码已发送");
        });
        server.route("login", request -> {
            String tel = phone(request);
            String code = request.require("code", "请输入验证码");
            JsonObject sent = store.find("login_codes", "tel", tel);
            if (sent == null || !sent.get("code").getAsString().equals(code)) {
                throw new Refusal("验证码错误");
            }
            store.table("login_codes").remove(sent);
            JsonObject user = user(store, tel, request.get("parentid", "0"));
            JsonObject data = new JsonObject();
            data.addProperty("uid", user.get("id").getAsString());
            data.addProperty("tel", tel);
            return data;
        });
    }

    /** The user with this phone, created on first login with the inviter (an existing user's id) as parentid. */
    public static JsonObject user(Store store, String tel, String parentId) {
        JsonObject user = store.find("users", "tel", tel);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("tel", tel);
            user.addProperty("name", "");
            user.addProperty("idcard", "");
            user.addProperty("headimg", "");
            user.addProperty("money", 0);
            JsonObject parent = store.find("users", "id", parentId);
            user.addProperty("parentid", parent == null ? 0 : parent.get("id").getAsInt());
            user.addProperty("time", Store.now());
            store.insert("users", user);
        }
        return user;
    }

    private static String phone(Request request) {
        String tel = request.require("tel", "请输入手机号");
        if (!tel.matches("1\\d{10}")) {
            throw new Refusal("请输入正确的手机号");
        }
        return tel;
    }
}
