/*
 * Part of the backend replacement (see BackendServer): the server's state, in memory. Tables of JSON
 * rows, seeded from every stubs/seed/*.json file (an object of table name -> array of rows; a
 * system property backend.seed may name another folder), plus files it serves (uploaded pictures).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    private final Map<String, List<JsonObject>> mTables = new HashMap<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();

    /** Forgets everything and loads the seed again. */
    public synchronized void reset() {
        mTables.clear();
        mFiles.clear();
        File dir = new File(System.getProperty("backend.seed", "stubs/seed"));
        File[] seeds = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (seeds == null) {
            throw new IllegalStateException("backend: no seed folder " + dir.getAbsolutePath());
        }
        Arrays.sort(seeds);
        for (File seed : seeds) {
            try {
                JsonObject tables = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> table : tables.entrySet()) {
                    for (JsonElement row : table.getValue().getAsJsonArray()) {
                        table(table.getKey()).add(row.getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("backend: can't read " + seed, e);
            }
        }
    }

    /** The rows of a table (created empty when new); callers change them in place. */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = mTables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            mTables.put(name, rows);
        }
        return rows;
    }

    /** Adds a row, giving it the next integer "id" when it has none. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            int max = 0;
            for (JsonObject other : table(table)) {
                max = Math.max(max, other.has("id") ? other.get("id").getAsInt() : 0);
            }
            row.addProperty("id", max + 1);
        }
        table(table).add(row);
        return row;
    }

    /** Rows whose field equals the value, compared as text. */
    public synchronized List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull()
                    && row.get(field).getAsString().equals(String.valueOf(value))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row whose field equals the value, or null. */
    public synchronized JsonObject find(String table, String field, Object value) {
        List<JsonObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The user with this id, refused when there is none (the app sends "" when logged out). */
    public synchronized JsonObject user(String uid) {
        JsonObject user = uid == null ? null : find("users", "id", uid);
        if (user == null) {
            throw new Refusal(401, "请先登录");
        }
        return user;
    }

    /** One page (from 1) of rows. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    public static int pages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public synchronized void putFile(String path, byte[] bytes) {
        mFiles.put(path, bytes);
    }

    public synchronized byte[] file(String path) {
        byte[] bytes = mFiles.get(path);
        if (bytes == null) {
            File seeded = new File(System.getProperty("backend.seed", "stubs/seed"), path);
            try {
                bytes = seeded.isFile() ? Files.readAllBytes(seeded.toPath()) : null;
            } catch (IOException e) {
                bytes = null;
            }
        }
        return bytes;
    }

    /** The server's log (login codes are written here: no SMS). */
    public void log(String line) {
        System.out.println("[backend] " + line);
    }
}
