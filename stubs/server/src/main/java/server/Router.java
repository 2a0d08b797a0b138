// Part of the app's replacement backend: the endpoints by name. A request goes to the route registered under its
// longest path prefix (for paths the app builds itself, e.g. "client/plan/course"; the segments after it are in
// Call.rest), else under its last path segment (the convention /api/<methodName>).
package server;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Router {
    public interface Handler {
        /** Returns the envelope's data (a JsonElement or any object Gson writes); throws ApiError to refuse. */
        Object handle(Call c);
    }

    record Route(Handler handler, boolean open) {
    }

    private final Map<String, Route> routes = new HashMap<>();

    /** An endpoint that needs a valid token (header "token"). */
    public void add(String name, Handler handler) {
        put(name, new Route(handler, false));
    }

    /** An endpoint that anyone may call (it checks any token itself). */
    public void open(String name, Handler handler) {
        put(name, new Route(handler, true));
    }

    private void put(String name, Route route) {
        if (routes.putIfAbsent(name, route) != null) throw new IllegalStateException("route registered twice: " + name);
    }

    Route find(Call c, String path) {
        List<String> segs = Arrays.stream(path.split("/")).map(String::trim).filter(s -> !s.isEmpty()).toList();
        for (int i = segs.size(); i > 0; i--) {
            Route r = routes.get(String.join("/", segs.subList(0, i)));
            if (r != null) {
                c.rest = segs.subList(i, segs.size());
                return r;
            }
        }
        return segs.isEmpty() ? null : routes.get(segs.get(segs.size() - 1));
    }
}
