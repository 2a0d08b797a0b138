// Part of the app's replacement backend: the in-memory store, a Gson tree loaded from data.json at start.
// Top-level objects (e.g. "config") and tables (arrays of objects with an "id", e.g. "users"); endpoints read and
// change it in place, so later reads show the change.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class Data {
    public final JsonObject root;

    private Data(JsonObject root) {
        this.root = root;
    }

    static Data load() {
        try (Reader in = new InputStreamReader(Objects.requireNonNull(Data.class.getResourceAsStream("/data.json")), StandardCharsets.UTF_8)) {
            return new Data(JsonParser.parseReader(in).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A top-level object (created empty when missing). */
    public JsonObject object(String name) {
        if (!root.has(name)) root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    /** A table (created empty when missing). */
    public JsonArray table(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    /** The rows of a table whose key equals value (compared as text, so 3 matches "3"). */
    public List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** The first row whose key equals value, or null. */
    public JsonObject find(String table, String key, Object value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** One more than the largest id of the table. */
    public int nextId(String table) {
        int max = 0;
        for (JsonElement e : table(table)) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }
}
