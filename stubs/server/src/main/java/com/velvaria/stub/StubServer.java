/*
 * The app's server stand-in: a small working replacement of the app's own server, for runs and
 * tests on this machine. The real server can't be had, so this one answers the paths that the
 * app's code calls (Routes.TABLE) from records kept in memory, loaded at start from
 * stub-data.json; posts change those records, so a later read shows them. It listens on the
 * loopback address only. The app is pointed at it by its API root setting (system property
 * velvaria.api.root = http://127.0.0.1:<port>).
 *
 *   java -jar stubs/server/target/velvaria-stub-server-1.0.jar [port]     (default port 8089)
 *   StubServer s = StubServer.start(0); ... s.port() ... s.stop();        (in tests)
 */
package com.velvaria.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    public static final int DEFAULT_PORT = 8089;
    public static final String DATA_FILE = "stub-data.json";

    private static final java.util.Set<String> ENVELOPE_KEYS = new java.util.HashSet<>(
            java.util.Arrays.asList("error", "message", "msg", "ret_message", "flag", "success", "data"));

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Actions actions;

    private StubServer(HttpServer http, ExecutorService pool, Actions actions) {
        this.http = http;
        this.pool = pool;
        this.actions = actions;
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the records of stub-data.json. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Actions actions = new Actions(Store.fromResource(DATA_FILE, "http://127.0.0.1:" + http.getAddress().getPort()));
        ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        StubServer server = new StubServer(http, pool, actions);
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>": the value for the app's velvaria.api.root setting. */
    public String root() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The records, for tests that look behind the answers. */
    public Store store() {
        return actions.store();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Request r = Request.read(ex);
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            if (path.startsWith("/xitie/view/")) {
                // an invitation's preview_link: its page, from its records
                String page;
                synchronized (actions.store()) {
                    page = actions.viewPage(path.substring("/xitie/view/".length()));
                }
                if (page != null) {
                    send(ex, 200, page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                    return;
                }
            }
            Route route = Routes.TABLE.get(r.key);
            Actions.Reply reply;
            byte[] body;
            // one request at a time against the records: answers hold the stored records themselves
            synchronized (actions.store()) {
                if (route == null) {
                    reply = new Actions.Reply(404, "unknown path: " + path, new JsonObject(), 404);
                } else {
                    r.user = actions.userOf(r);
                    reply = actions.run(route, r);
                }
                body = envelope(reply).getBytes(StandardCharsets.UTF_8);
            }
            log(r, reply);
            send(ex, reply.httpStatus, body, "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            Actions.Reply reply = new Actions.Reply(500, "server error: " + e, new JsonObject(), 500);
            send(ex, 500, envelope(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    /** The envelope described at the top of Routes. */
    static String envelope(Actions.Reply reply) {
        JsonObject out = new JsonObject();
        out.addProperty("error", reply.error);
        out.addProperty("message", reply.message);
        out.addProperty("msg", reply.message);
        // the live-show posting screen toasts "ret_message" (LiveShowSendMessage)
        out.addProperty("ret_message", reply.message);
        out.addProperty("flag", reply.error != 0 ? "0" : reply.flag != null ? reply.flag : "1");
        out.addProperty("success", reply.error == 0);
        out.add("data", reply.payload);
        out.add("result", reply.payload);
        if (reply.payload != null && reply.payload.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : reply.payload.getAsJsonObject().entrySet()) {
                String k = e.getKey();
                if (!ENVELOPE_KEYS.contains(k)) {
                    out.add(k, e.getValue());
                }
            }
        }
        return GSON.toJson(out);
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Request.Upload u = actions.uploads.get(path);
        if (u == null && path.startsWith("sample/") && path.endsWith(".png")) {
            JsonObject page;
            synchronized (actions.store()) {
                page = actions.listItem("templates", "pages", "background_img", root() + "/files/" + path);
            }
            send(ex, 200, samplePicture(path, page), "image/png");
        } else if (u == null && path.startsWith("sample/") && path.endsWith(".mp3")) {
            // the sample songs (WeddingToolsMusicActivity downloads them): 4 KB of silence
            send(ex, 200, new byte[4096], "audio/mpeg");
        } else if (u == null && path.startsWith("sample/") && path.endsWith(".html")) {
            // the sample web pages (article_link, ads' links) that the web screens open: a plain page named after the file
            send(ex, 200, ("<html><body><h1>" + path.substring(7, path.length() - 5) + "</h1></body></html>")
                    .getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        } else if (u == null) {
            send(ex, 404, envelope(new Actions.Reply(404, "no such file: " + path, new JsonObject(), 404))
                    .getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } else {
            send(ex, 200, u.bytes, u.contentType);
        }
    }

    /**
     * The sample records' pictures: a plain tile in a colour of its own per name, so pictures tell apart, dark enough that
     * the white words the app lays over pictures read on it (4.5:1 at least, whatever the hue). A template page's
     * picture (page: the template item whose background_img it is) is clear where its photo slots (elements) are: the app
     * lays the page's photos under it.
     */
    private static byte[] samplePicture(String name, JsonObject page) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(120, 80, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Color c = java.awt.Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.5f, 0.47f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, (x < 4 || y < 4 || x >= 116 || y >= 76) ? c.darker().getRGB() : c.getRGB());
            }
        }
        for (JsonElement e : page == null ? new com.google.gson.JsonArray() : page.getAsJsonArray("elements")) {
            JsonObject slot = e.getAsJsonObject();
            int x = Math.round(Float.parseFloat(Store.str(slot, "point_x")) * img.getWidth());
            int y = Math.round(Float.parseFloat(Store.str(slot, "point_y")) * img.getHeight());
            int w = Math.round(Float.parseFloat(Store.str(slot, "width")) * img.getWidth());
            int h = Math.round(Float.parseFloat(Store.str(slot, "height")) * img.getHeight());
            img.setRGB(x, y, w, h, new int[w * h], 0, w); // transparent
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void log(Request r, Actions.Reply reply) {
        if (!Boolean.getBoolean("stub.quiet")) {
            System.out.println("[stub-server] " + r.method + " " + r.rawPath + " -> " + r.key
                    + " error=" + reply.error + (reply.error != 0 ? " (" + reply.message + ")" : ""));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = start(port);
        System.out.println("[stub-server] listening on " + server.root() + " ("
                + Routes.TABLE.size() + " routes, data " + DATA_FILE + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    }
}
