/*
 * Part of the backend replacement (see BackendServer): theory-exam practice (科目一 / 科目四). A mode's
 * questions form a list per user and subject; the app addresses them by 1-based position in it.
 * Modes: 1 sequential, 2 random (shuffled once per user until reset), 3 mock exam (a new paper on
 * every question_count), 4 my wrong questions, 5 my collected questions, 6 one chapter (chapter_id
 * is the chapter's sort). Seed tables: exam_chapters, exam_questions, exam_articles; state:
 * exam_answers, exam_wrong, exam_collect, exam_orders, exam_results.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class TheoryApi {

    private static final int TIPS_PAGE_SIZE = 10;
    private static final Gson GSON = new Gson();

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("Simulation/chapter_cat", request -> {
            String subject = request.require("subject", "请选择科目");
            List<JsonObject> chapters = new ArrayList<>(store.where("exam_chapters", "subject", subject));
            chapters.sort(Comparator.comparingInt(row -> row.get("sort").getAsInt()));
            JsonArray data = new JsonArray();
            for (JsonObject chapter : chapters) {
                JsonObject row = chapter.deepCopy();
                row.addProperty("count", questions(store, subject, chapter.get("sort").getAsString()).size());
                data.add(row);
            }
            return data;
        });
        server.route("Simulation/question_count", request -> {
            Practice practice = new Practice(store, request);
            if (practice.mode.equals("3")) {
                // each visit of the mock exam is a new paper: drop the old one and its answers
                store.table("exam_orders").removeAll(practice.rows("exam_orders"));
                store.table("exam_answers").removeAll(practice.rows("exam_answers"));
            }
            int count = practice.ids().size();
            Reply reply = Reply.ok(count, GSON);
            if (count == 0 && practice.mode.equals("4")) {
                reply.with("msg", "暂无错题");
            } else if (count == 0 && practice.mode.equals("5")) {
                reply.with("msg", "暂无收藏");
            }
            return reply;
        });
        server.route("Simulation/question_num", request -> {
            Practice practice = new Practice(store, request);
            JsonArray data = new JsonArray();
            for (String id : practice.ids()) {
                JsonObject answer = practice.answer(id);
                JsonObject card = new JsonObject();
                card.addProperty("state", answer == null ? 0 : answer.get("correct").getAsBoolean() ? 1 : 2);
                data.add(card);
            }
            return data;
        });
        server.route("Simulation", request -> {
            Practice practice = new Practice(store, request);
            List<String> ids = practice.ids();
            int position = request.getInt("question_id", 0);
            if (position < 1 || position > ids.size()) {
                throw new Refusal("没有这道题");
            }
            String id = ids.get(position - 1);
            JsonObject question = store.find("exam_questions", "id", id);
            JsonObject data = new JsonObject();
            data.addProperty("question_id", id);
            for (String field : new String[]{"question", "type", "question_type", "answer", "explain"}) {
                data.add(field, question.get(field));
            }
            data.add("option", question.get("option"));
            String pic = question.has("pic") ? question.get("pic").getAsString() : "";
            data.addProperty("pic", pic.isEmpty() ? "" : "http://127.0.0.1:" + BackendServer.PORT + "/" + pic);
            data.addProperty("question_issc", practice.collected(id) == null ? 0 : 1);
            // the wrong and collected lists are practised afresh each time
            JsonObject answer = practice.mode.equals("4") || practice.mode.equals("5") ? null : practice.answer(id);
            data.addProperty("answer_user", answer == null ? "" : answer.get("answer").getAsString());
            return data;
        });
        server.route("Exercisesfalse", request -> {
            Practice practice = new Practice(store, request);
            String id = question(store, request.get("question_id"));
            JsonObject answer = practice.answer(id);
            if (answer == null) {
                answer = practice.row(id);
                store.insert("exam_answers", answer);
            }
            boolean correct = "1".equals(request.get("istrue"));
            answer.addProperty("answer", request.get("answer_false", ""));
            answer.addProperty("correct", correct);
            if (!correct && practice.wrong(id) == null) {
                store.insert("exam_wrong", practice.listRow(id));
            }
            return null;
        });
        server.route("Questionsc", request -> {
            Practice practice = new Practice(store, request);
            String id = question(store, request.get("questionid"));
            JsonObject collected = practice.collected(id);
            if (collected != null) {
                store.table("exam_collect").remove(collected);
                return said("已取消收藏");
            }
            store.insert("exam_collect", practice.listRow(id));
            return said("已收藏");
        });
        server.route("Simulation/question_del", request -> {
            Practice practice = new Practice(store, request);
            if (!practice.mode.equals("4") && !practice.mode.equals("5")) {
                throw new Refusal("不支持删除");
            }
            String id = request.get("question_id", "");
            JsonObject row = practice.mode.equals("4") ? practice.wrong(id) : practice.collected(id);
            if (row == null) {
                throw new Refusal("没有这道题");
            }
            store.table(practice.mode.equals("4") ? "exam_wrong" : "exam_collect").remove(row);
            return said("删除成功");
        });
        server.route("Simulation/rest", request -> {
            Practice practice = new Practice(store, request);
            store.table("exam_answers").removeAll(practice.rows("exam_answers"));
            store.table("exam_orders").removeAll(practice.rows("exam_orders"));
            return said("重置成功");
        });
        server.route("Result", request -> {
            String uid = store.user(request.get("uid")).get("id").getAsString();
            JsonObject result = new JsonObject();
            result.addProperty("uid", uid);
            result.addProperty("subject", request.require("subject", "请选择科目"));
            result.addProperty("achievement", request.getInt("achievement", 0));
            result.addProperty("time", request.get("time", ""));
            result.addProperty("name", request.get("name", ""));
            result.addProperty("times", Store.now().substring(0, 16));
            store.insert("exam_results", result);
            return said("提交成功");
        });
        server.route("index.php/Result/news", request -> {
            String uid = store.user(request.get("uid")).get("id").getAsString();
            List<JsonObject> results = new ArrayList<>();
            for (JsonObject row : store.where("exam_results", "uid", uid)) {
                if (row.get("subject").getAsString().equals(request.get("type"))) {
                    results.add(0, row);
                }
            }
            // best first; among equal scores the newest first
            results.sort(Comparator.comparingInt((JsonObject row) -> -row.get("achievement").getAsInt()));
            return Store.array(results);
        });
        server.route("changshi/index", request -> {
            JsonObject data = new JsonObject();
            data.add("list", titles(store.where("exam_articles", "subject", request.get("subject", "1")), "changshi"));
            return data;
        });
        server.route("jiqiao/index", request -> {
            List<JsonObject> tips = new ArrayList<>();
            for (JsonObject row : store.where("exam_articles", "kind", "jiqiao")) {
                tips.add(row);
            }
            JsonObject pages = new JsonObject();
            pages.addProperty("pagenum", Store.pages(tips.size(), TIPS_PAGE_SIZE));
            JsonObject data = new JsonObject();
            data.add("list", titles(Store.page(tips, request.getInt("pages", 1), TIPS_PAGE_SIZE), "jiqiao"));
            data.add("pages", pages);
            return data;
        });
    }

    private static Reply said(String msg) {
        return Reply.ok(null, GSON).with("msg", msg);
    }

    private static JsonArray titles(List<JsonObject> articles, String kind) {
        JsonArray list = new JsonArray();
        for (JsonObject article : articles) {
            if (article.get("kind").getAsString().equals(kind)) {
                JsonObject row = new JsonObject();
                row.add("id", article.get("id"));
                row.add("title", article.get("title"));
                list.add(row);
            }
        }
        return list;
    }

    /** The id of a question there is, refused otherwise. */
    private static String question(Store store, String id) {
        if (store.find("exam_questions", "id", id) == null) {
            throw new Refusal("没有这道题");
        }
        return id;
    }

    /** The ids of a subject's questions (of one chapter, when given), in seed order. */
    private static List<String> questions(Store store, String subject, String chapter) {
        List<String> ids = new ArrayList<>();
        for (JsonObject question : store.where("exam_questions", "subject", subject)) {
            if (chapter == null || question.get("chapter").getAsString().equals(chapter)) {
                ids.add(question.get("id").getAsString());
            }
        }
        return ids;
    }

    /** One request's user, subject and mode, and the rows of the state that belong to them. */
    private static final class Practice {
        final Store store;
        final String uid;
        final String subject;
        final String mode;
        final String chapter;

        Practice(Store store, Request request) {
            this.store = store;
            uid = store.user(request.get("uid")).get("id").getAsString();
            subject = request.require("subject", "请选择科目");
            mode = request.get("type", "1");
            chapter = request.get("chapter_id", "");
        }

        /** The question ids of this mode's list, in the order the positions count. */
        List<String> ids() {
            switch (mode) {
                case "2":
                case "3":
                    return order();
                case "4":
                    return listed("exam_wrong");
                case "5":
                    return listed("exam_collect");
                case "6":
                    return questions(store, subject, chapter);
                default:
                    return questions(store, subject, null);
            }
        }

        /** The shuffled order of mode 2 or the paper of mode 3, made when there is none. */
        private List<String> order() {
            List<JsonObject> rows = rows("exam_orders");
            if (rows.isEmpty()) {
                List<String> ids = questions(store, subject, null);
                Collections.shuffle(ids);
                int size = mode.equals("3") ? (subject.equals("1") ? 100 : 50) : ids.size();
                JsonArray array = new JsonArray();
                for (String id : ids.subList(0, Math.min(size, ids.size()))) {
                    array.add(id);
                }
                JsonObject row = row(null);
                row.add("ids", array);
                rows.add(store.insert("exam_orders", row));
            }
            List<String> ids = new ArrayList<>();
            for (JsonElement id : rows.get(0).getAsJsonArray("ids")) {
                ids.add(id.getAsString());
            }
            return ids;
        }

        private List<String> listed(String table) {
            List<String> ids = new ArrayList<>();
            for (JsonObject row : store.where(table, "uid", uid)) {
                if (row.get("subject").getAsString().equals(subject)) {
                    ids.add(row.get("qid").getAsString());
                }
            }
            return ids;
        }

        /** This user's rows of a table for the subject and mode (and the question, when given). */
        List<JsonObject> rows(String table) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : store.where(table, "uid", uid)) {
                if (row.get("subject").getAsString().equals(subject) && row.get("mode").getAsString().equals(mode)) {
                    found.add(row);
                }
            }
            return found;
        }

        JsonObject answer(String id) {
            for (JsonObject row : rows("exam_answers")) {
                if (row.get("qid").getAsString().equals(id)) {
                    return row;
                }
            }
            return null;
        }

        JsonObject wrong(String id) {
            return find("exam_wrong", id);
        }

        JsonObject collected(String id) {
            return find("exam_collect", id);
        }

        private JsonObject find(String table, String id) {
            for (JsonObject row : store.where(table, "uid", uid)) {
                if (row.get("subject").getAsString().equals(subject) && row.get("qid").getAsString().equals(id)) {
                    return row;
                }
            }
            return null;
        }

        JsonObject row(String id) {
            JsonObject row = listRow(id);
            row.addProperty("mode", mode);
            return row;
        }

        JsonObject listRow(String id) {
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty("subject", subject);
            if (id != null) {
                row.addProperty("qid", id);
            }
            return row;
        }
    }
}
