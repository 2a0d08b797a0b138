// Stand-in for io.flutter.plugin.common.StandardMessageCodec (Flutter engine, not served by any registry).
// Its decode turns the JSON the host hands in (MethodChannel.deliver) into the values the Dart side's
// standard codec delivers: HashMap, ArrayList, Integer (or Long when it does not fit), Double,
// String, Boolean, null.
package io.flutter.plugin.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    static Object decodeJson(String json) throws JSONException {
        return json == null || json.trim().isEmpty() ? null : toValue(new JSONTokener(json).nextValue());
    }

    private static Object toValue(Object json) throws JSONException {
        if (json == JSONObject.NULL) return null;
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toValue(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(toValue(array.get(i)));
            return list;
        }
        if (json instanceof Long && (Long) json == ((Long) json).intValue()) return ((Long) json).intValue();
        return json;
    }
}
