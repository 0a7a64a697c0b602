/*
 * Part of the backend replacement (see BackendServer): a whole answer, for endpoints whose callers
 * read more than code, msg and data.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class Reply {

    public final JsonObject body = new JsonObject();

    public static Reply ok(Object data, Gson gson) {
        Reply reply = new Reply();
        reply.body.addProperty("code", 200);
        reply.body.addProperty("msg", "成功");
        reply.body.add("data", gson.toJsonTree(data));
        return reply;
    }

    public static Reply refuse(int code, String msg) {
        Reply reply = new Reply();
        reply.body.addProperty("code", code);
        reply.body.addProperty("msg", msg);
        return reply;
    }

    /** Sets or replaces a top-level field, e.g. the msg or a page count. */
    public Reply with(String name, Object value) {
        body.add(name, new Gson().toJsonTree(value));
        return this;
    }
}
