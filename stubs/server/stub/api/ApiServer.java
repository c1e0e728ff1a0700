// Stand-in for the job platform's HTTP API: state in memory, seeded from stubs/server/data/*.json.
package stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST /api/{route} with a JSON body and header "token"; answers {code,msg,data}. GET /files/{id} serves uploads,
 * /files/NAME_WxH.png the seed data's pictures, /agreement.html and /privacy.html the site's two pages.
 */
public final class ApiServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    interface Route {
        Object handle(Call c);
    }

    /** A failure answer: any code but 200, optionally with data. */
    static final class ApiError extends RuntimeException {
        final int code;
        final Object data;

        ApiError(int code, String msg) { this(code, msg, null); }

        ApiError(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    final JsonObject db = new JsonObject();
    final Map<String, Integer> tokens = new HashMap<>();
    private HttpServer http;

    private ApiServer(Path dataDir) throws IOException {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dataDir, "*.json")) {
            for (Path f : files) {
                try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) db.add(e.getKey(), e.getValue());
                }
            }
        }
        UserRoutes.register(routes);
        HomeRoutes.register(routes);
        JobRoutes.register(routes);
        CompanyRoutes.register(routes);
        ResumeRoutes.register(routes);
        ChatRoutes.register(routes);
        MineRoutes.register(routes);
        AccountRoutes.register(routes);
        ReportRoutes.register(routes);
        ReleaseRoutes.register(routes);
        MsgRoutes.register(routes);
        CompanyResumeRoutes.register(routes);
        Im.start(this);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the data of stubs/server/data (or -Dstub.api.data). */
    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(dataDir());
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::exchange);
        s.http.setExecutor(Executors.newFixedThreadPool(4));
        s.http.start();
        return s;
    }

    private static Path dataDir() {
        String dir = System.getProperty("stub.api.data");
        if (dir != null) return Paths.get(dir);
        Path p = Paths.get("stubs/server/data");
        return Files.isDirectory(p) ? p : Paths.get("../stubs/server/data");
    }

    public int port() { return http.getAddress().getPort(); }

    /** Base URL as the app's api_base_url setting wants it, with a trailing slash. */
    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        Im.off = true;
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("API stand-in on " + s.url());
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/") && !path.matches("/files/\\d+")) {
                send(ex, 200, "image/png", placeholder(path.substring(7)));
                return;
            }
            if (path.matches("/(agreement|privacy)\\.html")) {
                send(ex, 200, "text/html; charset=utf-8", page(path.substring(1, path.indexOf('.'))));
                return;
            }
            if (path.startsWith("/files/")) {
                JsonObject file;
                synchronized (this) {
                    file = Call.find(Call.list(db, "files"), Integer.parseInt(path.substring(7)));
                }
                if (file == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, "application/octet-stream", Base64.getDecoder().decode(file.get("data").getAsString()));
                }
                return;
            }
            JsonObject reply = new JsonObject();
            Route route = path.startsWith("/api/") ? routes.get(path.substring(5)) : null;
            if (route == null || !"POST".equals(ex.getRequestMethod())) {
                reply.addProperty("code", 404);
                reply.addProperty("msg", "接口不存在");
                reply.add("data", null);
            } else {
                JsonElement body;
                try (Reader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
                    body = JsonParser.parseReader(r);
                }
                String host = ex.getRequestHeaders().getFirst("Host");
                answer(reply, route, new Call(this, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(),
                        ex.getRequestHeaders().getFirst("token"), "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/"));
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized void answer(JsonObject reply, Route route, Call c) {
        try {
            Object data = route.handle(c);
            reply.addProperty("code", 200);
            reply.addProperty("msg", c.msg);
            reply.add("data", c.urls(GSON.toJsonTree(data)));
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
            reply.add("data", GSON.toJsonTree(e.data));
        } catch (RuntimeException e) {
            reply.addProperty("code", 500);
            reply.addProperty("msg", "服务器错误：" + e);
            reply.add("data", null);
        }
    }

    /** A placeholder picture for the seed data's address /files/NAME_WxH.png: one solid circle, its colour from the name. */
    private static byte[] placeholder(String name) throws IOException {
        Matcher m = Pattern.compile("_(\\d+)x(\\d+)\\.png$").matcher(name);
        boolean sized = m.find();
        int w = sized ? Integer.parseInt(m.group(1)) : 200, h = sized ? Integer.parseInt(m.group(2)) : 200;
        Color color = Color.getHSBColor((name.hashCode() & 0xFFFF) / 65536f, 0.6f, 0.85f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF0F0F0));
        g.fillRect(0, 0, w, h);
        g.setColor(color);
        g.fillOval((w - Math.min(w, h)) / 2, (h - Math.min(w, h)) / 2, Math.min(w, h), Math.min(w, h));
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The site's agreement or privacy page as plain HTML, from the site name and the page's paragraphs in the data. */
    private synchronized byte[] page(String name) {
        JsonObject page = db.getAsJsonObject("pages").getAsJsonObject(name);
        String title = db.getAsJsonObject("config").get("name").getAsString() + page.get("title").getAsString();
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>");
        for (JsonElement p : page.getAsJsonArray("paragraphs")) html.append("<p>").append(p.getAsString()).append("</p>");
        return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
