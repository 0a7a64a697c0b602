/*
 * Part of the backend replacement (see BackendServer): exam booking (约考) and the learning
 * progress records (yuekaoindex, yuekaoindex/kemu, yuyueindex, yuyueadd, jindu). Sessions are the
 * seed's exam_sessions; a booking is a row of exam_bookings.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ExamBookingApi {

    private static final int PAGE_SIZE = 10;

    static void register(BackendServer server) {
        final Store store = server.store;

        // the user's latest booking, for the tab's badge; refused when there is none
        server.route("yuekaoindex", request -> {
            JsonObject user = store.user(request.get("uid"));
            List<JsonObject> bookings = store.where("exam_bookings", "uid", user.get("id").getAsInt());
            if (bookings.isEmpty()) {
                throw new Refusal(404, "暂无约考");
            }
            JsonObject session = store.find("exam_sessions", "id", bookings.get(bookings.size() - 1).get("pid").getAsInt());
            JsonObject yuekao = new JsonObject();
            yuekao.add("id", session.get("id"));
            yuekao.add("title", session.get("title"));
            yuekao.add("kaotime", session.get("kaotime"));
            JsonObject data = new JsonObject();
            data.add("yuekao", yuekao);
            return data;
        });

        // the sessions of a subject ("0" all), soonest first, ten a page with the page count, status 1
        // where this user has booked
        server.route("yuekaoindex/kemu", request -> {
            String type = request.get("type", "0");
            List<JsonObject> sessions = new ArrayList<>();
            for (JsonObject session : store.table("exam_sessions")) {
                if (type.equals("0") || session.get("subject").getAsString().equals(type)) {
                    JsonObject row = session.deepCopy();
                    row.addProperty("status", booking(store, request.get("uid"), session) == null ? 0 : 1);
                    sessions.add(row);
                }
            }
            sessions.sort((a, b) -> a.get("kaotime").getAsString().compareTo(b.get("kaotime").getAsString()));
            JsonObject data = new JsonObject();
            data.add("data", Store.array(Store.page(sessions, request.getInt("pages", 1), PAGE_SIZE)));
            data.addProperty("page", Store.pages(sessions.size(), PAGE_SIZE));
            return data;
        });

        // one session; no user is sent, so the form starts empty
        server.route("yuyueindex", request -> {
            JsonObject session = session(store, request.get("id"));
            JsonObject data = new JsonObject();
            data.addProperty("name", "");
            data.addProperty("idcard", "");
            data.addProperty("tel", "");
            data.addProperty("stop", closed(session) ? "1" : "0");
            data.add("data", session);
            return data;
        });

        server.route("yuyueadd", request -> {
            JsonObject user = store.user(request.get("uid"));
            JsonObject session = session(store, request.get("pid"));
            String name = request.require("name", "请填写您的姓名");
            String tel = request.require("tel", "请填写您的手机号");
            if (!tel.matches("1\\d{10}")) {
                throw new Refusal("请填写正确的手机号");
            }
            String idcard = request.require("idcard", "请填写您的身份证号");
            if (booking(store, user.get("id").getAsString(), session) != null) {
                throw new Refusal("您已预约该场次");
            }
            if (closed(session)) {
                throw new Refusal(ended(session) ? "预约已结束" : "名额已满");
            }
            JsonObject booking = new JsonObject();
            booking.add("uid", user.get("id"));
            booking.add("pid", session.get("id"));
            booking.addProperty("name", name);
            booking.addProperty("tel", tel);
            booking.addProperty("idcard", idcard);
            booking.addProperty("time", Store.now());
            store.insert("exam_bookings", booking);
            session.addProperty("shijinum", session.get("shijinum").getAsInt() + 1);
            JsonObject message = new JsonObject();
            message.add("uid", user.get("id"));
            message.addProperty("title", "约考成功");
            message.addProperty("content", "您已预约" + session.get("sid").getAsString() + "考试：" + session.get("title").getAsString() + "，" + session.get("kaotime").getAsString());
            message.addProperty("time", Store.now());
            store.insert("messages", message);
            return Reply.ok(null, new Gson()).with("msg", "预约成功");
        });

        // the user's bookings with their sessions, newest first, with the page count; type 0 all, 1 booked, 2 ended
        server.route("jindu", request -> {
            JsonObject user = store.user(request.get("uid"));
            int type = request.getInt("type", 0);
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject booking : store.where("exam_bookings", "uid", user.get("id").getAsInt())) {
                JsonObject record = store.find("exam_sessions", "id", booking.get("pid").getAsInt()).deepCopy();
                boolean ended = ended(record);
                record.add("id", booking.get("id"));
                record.add("name", booking.get("name"));
                record.add("tel", booking.get("tel"));
                record.add("idcard", booking.get("idcard"));
                record.addProperty("status", ended ? "已结束" : "已预约");
                if (type == 0 || type == (ended ? 2 : 1)) {
                    records.add(record);
                }
            }
            Collections.reverse(records);
            return Reply.ok(Store.array(Store.page(records, request.getInt("pages", 1), PAGE_SIZE)), new Gson())
                    .with("page", Store.pages(records.size(), PAGE_SIZE));
        });
    }

    private static JsonObject session(Store store, String id) {
        JsonObject session = store.find("exam_sessions", "id", id);
        if (session == null) {
            throw new Refusal(404, "该场次不存在");
        }
        return session;
    }

    /** Full, or its exam time has passed. */
    private static boolean closed(JsonObject session) {
        return session.get("shijinum").getAsInt() >= session.get("jihuanum").getAsInt() || ended(session);
    }

    private static boolean ended(JsonObject session) {
        return Store.now().compareTo(session.get("kaotime").getAsString()) > 0;
    }

    private static JsonObject booking(Store store, String uid, JsonObject session) {
        for (JsonObject booking : store.where("exam_bookings", "pid", session.get("id").getAsInt())) {
            if (booking.get("uid").getAsString().equals(uid)) {
                return booking;
            }
        }
        return null;
    }
}
