// The app's replacement backend: a small JDK HTTP server with Gson. API calls go to /api/<methodName> (any verb,
// routed by the last path segment, or by a path the app builds itself); plain H5 pages under /h5/...; media files
// under /files/... Data is seeded from data.json and kept in memory. Endpoints live in the classes of this package
// that implement Area (AccountApi, ConfigApi, ...), found at start.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LmsServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Map<String, String> TYPES = Map.of("mp4", "video/mp4", "mp3", "audio/mpeg", "m4a", "audio/mp4",
            "pdf", "application/pdf", "png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif",
            "html", "text/html; charset=utf-8", "json", "application/json; charset=utf-8");

    /** A logged-in token: the user, and after selectToken (or a company login) the company and student id. */
    public static final class Session {
        public final int userId;
        public final Integer companyId, studentId;

        Session(int userId, Integer companyId, Integer studentId) {
            this.userId = userId;
            this.companyId = companyId;
            this.studentId = studentId;
        }
    }

    Data data = Data.load();
    final Router router = new Router();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Map<String, Call.Upload> uploads = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    public static LmsServer start(int port) throws IOException {
        LmsServer s = new LmsServer();
        for (Area area : areas()) area.register(s.router);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "lms-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The store (for tests to read what the app changed). */
    public Data data() {
        return data;
    }

    /** Back to the seed data, with no one logged in (for tests). */
    public synchronized void reset() {
        data = Data.load();
        sessions.clear();
        uploads.clear();
    }

    /** The last SMS code sent to this mobile (for tests). */
    public static String lastSmsCode(String mobile) {
        return AccountApi.SMS.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        LmsServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("LMS replacement server on http://127.0.0.1:" + s.port() + "/");
    }

    /** The areas, each registering its endpoints. */
    private static List<Area> areas() {
        return List.of(new AccountApi(), new ActivityApi(), new AuthApi(), new CertApi(), new ConfigApi(), new CourseApi(),
                new DocApi(), new DownloadApi(), new EventApi(), new ExamApi(), new LearnApi(),
                new MainApi(), new PlanApi(), new PlanManageApi(), new PointsApi(), new ProjectApi());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/h5") || path.startsWith("/h5/")) h5(ex, path);
            else if (path.startsWith("/files/")) file(ex, path.substring("/files/".length()));
            else api(ex, path);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    static JsonObject envelope(String code, String message, Object data, int status) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", GSON.toJsonTree(data));
        o.addProperty("status", status);
        return o;
    }

    private void api(HttpExchange ex, String path) throws IOException {
        int status = 200;
        JsonObject out;
        try {
            Call c = new Call(this, ex);
            Router.Route route = router.find(c, path);
            if (route == null) {
                status = 404;
                out = envelope("404", "接口不存在：" + path, null, 0);
            } else {
                synchronized (data) {
                    if (!route.open()) c.session();
                    Object answer = route.handler().handle(c);
                    out = answer instanceof Call.Raw raw ? raw.json() : envelope("0", "", answer, 1);
                }
            }
        } catch (ApiError e) {
            out = envelope(e.code, e.getMessage(), null, 0);
        } catch (JsonParseException e) {
            out = envelope("400", "请求格式错误", null, 0);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = envelope("500", "服务器错误：" + e, null, 0);
        }
        System.out.println(ex.getRequestMethod() + " " + path + " -> " + (out.has("message") ? out.get("code").getAsString() + " " + out.get("message").getAsString() : "raw"));
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** A plain page for any H5 address: its title is the path. */
    private void h5(HttpExchange ex, String path) throws IOException {
        String title = esc(path), query = ex.getRequestURI().getRawQuery();
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + (query == null ? "" : "<p>" + esc(URLDecoder.decode(query, StandardCharsets.UTF_8)) + "</p>")
                + "<p><a href=\"/h5/\">首页</a> <a href=\"" + title + "?page=2\">下一页</a></p>"
                + "<button onclick=\"history.back()\">返回</button>" + bridge(ex, query) + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The app's native screens a page opens through the JS bridge (BaseInterface.nativeView), by type. */
    private static final String[] NATIVE_VIEWS = {"exam", "activityDetail", "libraryDetail", "certificateDetail",
            "planDetail", "jobList", "jobPlan", "courseDetail", "openPage", "mallOrderList"};

    /** Buttons that call the app's JS bridge: nativeView of each type (with the page's id), and goBack. */
    private static String bridge(HttpExchange ex, String query) {
        Matcher m = Pattern.compile("(?:^|&)id=([^&]*)").matcher(query == null ? "" : query);
        String id = m.find() ? URLDecoder.decode(m.group(1), StandardCharsets.UTF_8) : "1";
        StringBuilder html = new StringBuilder("<p>");
        for (String type : NATIVE_VIEWS) {
            JsonObject arg = new JsonObject();
            arg.addProperty("type", type);
            arg.addProperty("id", id);
            if (type.equals("openPage")) arg.addProperty("url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/h5/pages/open");
            html.append("<button onclick=\"WebViewJavascriptBridge.nativeView('").append(esc(arg.toString()))
                    .append("')\">").append(type).append("</button> ");
        }
        return html.append("<button onclick=\"WebViewJavascriptBridge.goBack('{}')\">goBack</button></p>").toString();
    }

    /** A file kept from an upload, or one of resources/files, with a byte range where the request asks for one. */
    private void file(HttpExchange ex, String name) throws IOException {
        Call.Upload up = uploads.get(name);
        byte[] bytes = up != null ? up.bytes() : null;
        if (bytes == null && !name.contains("..")) {
            try (InputStream in = LmsServer.class.getResourceAsStream("/files/" + name)) {
                if (in != null) bytes = in.readAllBytes();
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = TYPES.getOrDefault(ext, URLConnection.guessContentTypeFromName(name));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (m.matches() && bytes.length > 0) {
            int len = bytes.length;
            int from = m.group(1).isEmpty() ? Math.max(0, len - Integer.parseInt(m.group(2))) : Integer.parseInt(m.group(1));
            int to = m.group(1).isEmpty() || m.group(2).isEmpty() ? len - 1 : Math.min(len - 1, Integer.parseInt(m.group(2)));
            if (from >= len || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                send(ex, 416, type, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
            send(ex, 206, type, Arrays.copyOfRange(bytes, from, to + 1));
        } else {
            send(ex, 200, type, bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
