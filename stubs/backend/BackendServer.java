/*
 * Replacement of the app's HTTP server, which can't be had here: a small working server on 127.0.0.1
 * (the JDK's com.sun.net.httpserver) that answers the paths of http/HttpInterface.java with
 * {"code":200,"msg":…,"data":…}, or another code with a msg on refusal. Its state is in memory
 * (Store), seeded from the JSON files in stubs/seed/. Each area registers its endpoints from a class
 * of its own (XxxApi.register). The app reaches it through the string resource base_url.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** The port that res/values/strings.xml base_url names. */
    public static final int PORT = 18080;

    /** An endpoint: answers the request's data (wrapped as code 200), a Reply, or throws a Refusal. */
    public interface Handler {
        Object handle(Request request);
    }

    private static BackendServer sRunning;

    public final Store store = new Store();
    private final Map<String, Handler> mRoutes = new HashMap<>();
    private final Gson mGson = new GsonBuilder().serializeNulls().create();
    private final HttpServer mHttp;

    private BackendServer(int port) throws IOException {
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mHttp.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        mHttp.createContext("/", this::serve);
        // each area's endpoints
        LoginApi.register(this);
        HomeApi.register(this);
        PayApi.register(this);
        BookingApi.register(this);
        ExamBookingApi.register(this);
        TheoryApi.register(this);
        PromotionApi.register(this);
        MineApi.register(this);
        BookingBApi.register(this);
    }

    /** Starts the server on PORT once; later calls return the running one. */
    public static synchronized BackendServer start() {
        if (sRunning == null) {
            // another run on this machine may hold the port: wait for it (up to ten minutes)
            for (int tries = 0; sRunning == null; tries++) {
                try {
                    sRunning = new BackendServer(PORT);
                } catch (IOException e) {
                    if (tries == 1200) {
                        throw new IllegalStateException("backend: can't listen on 127.0.0.1:" + PORT, e);
                    }
                    if (tries == 0) {
                        System.out.println("[backend] 127.0.0.1:" + PORT + " is in use; waiting for it");
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException stop) {
                        throw new IllegalStateException(stop);
                    }
                }
            }
            sRunning.store.reset();
            sRunning.mHttp.start();
            sRunning.store.log("listening on http://127.0.0.1:" + PORT + "/");
        }
        return sRunning;
    }

    public static synchronized BackendServer get() {
        return sRunning;
    }

    /** path as HttpInterface names it, without the leading slash ("" for "/"). */
    public void route(String path, Handler handler) {
        mRoutes.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        byte[] answer;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Handler handler = mRoutes.get(path);
            Request request = new Request(path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()));
            if (handler == null) {
                byte[] file = store.file(path);
                if (file == null) {
                    status = 404;
                    answer = json(Reply.refuse(404, "没有这个接口: /" + path).body);
                } else {
                    answer = file;
                    type = path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html; charset=utf-8" : "image/jpeg";
                }
            } else {
                Object data;
                synchronized (store) {
                    try {
                        data = handler.handle(request);
                    } catch (Refusal refusal) {
                        data = Reply.refuse(refusal.code, refusal.getMessage());
                    }
                }
                answer = json(data instanceof Reply ? ((Reply) data).body : Reply.ok(data, mGson).body);
                store.log("/" + path + " " + request + " -> " + new String(answer, StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = json(Reply.refuse(500, String.valueOf(e)).body);
            store.log("/" + path + " failed: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private byte[] json(JsonObject body) {
        return mGson.toJson(body).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server alone: java -cp target/classes:… backend.BackendServer */
    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }
}
