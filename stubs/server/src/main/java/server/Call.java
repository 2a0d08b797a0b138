// Part of the app's replacement backend: one API request. Its parameters merged from the query string, a form body,
// a JSON body and multipart fields (uploaded files in `files`), the caller's token and session, and helpers for
// answers (absolute URLs, paging).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Call {
    /** A file of a multipart body: its form field, file name, content type and bytes. */
    public record Upload(String field, String filename, String contentType, byte[] bytes) {
    }

    /** An answer sent as it is, without the envelope (the replies of WeChat's OAuth service, sns/...). */
    public record Raw(JsonObject json) {
    }

    public final JsonObject params = new JsonObject();
    public final List<Upload> files = new ArrayList<>();
    /** The request body as sent (a binary PUT, such as the storage uploads, is not parsed into params). */
    public final byte[] raw;
    /** The path segments after the route's name, for routes registered by a path prefix. */
    public List<String> rest = List.of();
    public final HttpExchange exchange;
    private final LmsServer server;

    Call(LmsServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.exchange = ex;
        form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        raw = body;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        else if (type.contains("x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8));
        else if (body.length > 0 && !type.matches("(image|video|audio)/.*|application/octet-stream.*")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) json.getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
            else params.add("body", json);
        }
    }

    /** Adds a parameter; a name given twice becomes an array. */
    private void add(String name, JsonElement value) {
        JsonElement old = params.get(name);
        if (old == null) params.add(name, value);
        else if (old.isJsonArray()) old.getAsJsonArray().add(value);
        else {
            JsonArray a = new JsonArray();
            a.add(old);
            a.add(value);
            params.add(name, a);
        }
    }

    private void form(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            add(name, new JsonPrimitive(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8)));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2, next = indexOf(body, sep, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) files.add(new Upload(name, filename, attr(head, "Content-Type"), content));
            else add(name, new JsonPrimitive(new String(content, StandardCharsets.UTF_8)));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "(?:=\"([^\"]*)\"|:\\s*(\\S+))").matcher(head);
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    public Data data() {
        return server.data;
    }

    /** A parameter as text, or null. */
    public String str(String name) {
        JsonElement e = params.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A parameter that must be given. */
    public String need(String name) {
        String v = str(name);
        if (v == null || v.isEmpty()) throw new ApiError("缺少参数：" + name);
        return v;
    }

    public int integer(String name, int def) {
        String v = str(name);
        try {
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError("参数错误：" + name);
        }
    }

    /** The token of header "token". */
    public String token() {
        return exchange.getRequestHeaders().getFirst("token");
    }

    /** The session of a token; a missing or unknown token answers 401. */
    public LmsServer.Session session(String token) {
        LmsServer.Session s = token == null ? null : server.sessions.get(token);
        if (s == null) throw ApiError.login();
        return s;
    }

    /** The session of header "token". */
    public LmsServer.Session session() {
        return session(token());
    }

    /** Ends the session of header "token" (logout). */
    public void endSession() {
        if (token() != null) server.sessions.remove(token());
    }

    /** The logged-in user (row of "users"). */
    public JsonObject user() {
        JsonObject u = data().find("users", "id", session().userId);
        if (u == null) throw ApiError.login();
        return u;
    }

    /** The user's identity in the selected company (row of "students"), or null before selectToken. */
    public JsonObject student() {
        Integer id = session().studentId;
        return id == null ? null : data().find("students", "id", id);
    }

    /** The selected company (row of "companies"), or null before selectToken. */
    public JsonObject company() {
        Integer id = session().companyId;
        return id == null ? null : data().find("companies", "id", id);
    }

    /** Issues a new token for the user, in the company of the student when one is given. */
    public String issueToken(int userId, JsonObject student) {
        String token = UUID.randomUUID().toString().replace("-", "");
        server.sessions.put(token, new LmsServer.Session(userId,
                student == null ? null : student.get("company_id").getAsInt(), student == null ? null : student.get("id").getAsInt()));
        return token;
    }

    /** A stored "/files/..." path as an absolute URL of this server; other text unchanged. */
    public String url(String path) {
        return path != null && path.startsWith("/") ? "http://" + exchange.getRequestHeaders().getFirst("Host") + path : path;
    }

    /** Keeps an uploaded file; it is served under the URL returned. */
    public String keep(Upload file) {
        String name = "uploads/" + (server.uploads.size() + 1) + file.filename().replaceFirst(".*?(\\.\\w+)?$", "$1");
        server.uploads.put(name, file);
        return url("/files/" + name);
    }

    /** Keeps a file under a name of the caller's choosing; it is served under the URL returned (/files/<name>). */
    public String keep(String name, Upload file) {
        server.uploads.put(name, file);
        return url("/files/" + name);
    }

    /** A file kept by keep(...), by its URL or its name under /files/; null when there is none. */
    public Upload kept(String url) {
        return url == null ? null : server.uploads.get(url.replaceFirst("^.*?/files/", ""));
    }

    /**
     * One page of rows as the app's PageBean: {"pagination": {"total", "current", "pageSize"}, "list": [...]}.
     * Page numbers start at 1 (0 counts as 1); parameters currentPage/pageSize, or page with size/limit.
     */
    public JsonObject page(List<? extends JsonElement> rows) {
        int current = Math.max(1, integer("currentPage", integer("page", 1)));
        int size = Math.max(1, integer("pageSize", integer("size", integer("limit", 20))));
        JsonArray list = new JsonArray();
        rows.stream().skip((long) (current - 1) * size).limit(size).forEach(list::add);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total", rows.size());
        pagination.addProperty("current", current);
        pagination.addProperty("pageSize", size);
        JsonObject page = new JsonObject();
        page.add("pagination", pagination);
        page.add("list", list);
        return page;
    }
}
