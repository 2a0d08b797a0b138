// Stand-in for io.flutter.plugin.common.MethodChannel (Flutter engine, not served by any registry).
// No Dart code runs: calls the app makes to Dart (invokeMethod) are printed to standard output, and
// the host hands in the Dart side's calls through the one static entry point
//   MethodChannel.deliver(channelName, method, argumentsJson, result)
// which runs the handler the app registered under that channel name.
package io.flutter.plugin.common;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

public class MethodChannel {
    private static final Map<String, MethodCallHandler> handlers = new HashMap<>();
    private final String name;

    public interface Result {
        void success(Object result);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) handlers.remove(name);
        else handlers.put(name, handler);
    }

    /** A call to the Dart side: printed; with no Dart side to answer, the result is "not implemented". */
    public void invokeMethod(String method, Object arguments, Result callback) {
        System.out.println("[flutter] " + name + " -> dart: " + method + " " + arguments);
        if (callback != null) callback.notImplemented();
    }

    /**
     * The Dart side calls {@code method} on channel {@code channelName}; {@code argumentsJson} (JSON text,
     * or null) is decoded as the standard codec would deliver it. The handler's answer goes to
     * {@code result} (printed when null). Call it on the main thread.
     */
    public static void deliver(String channelName, String method, String argumentsJson, Result result) throws JSONException {
        Result answer = result != null ? result : new Result() {
            @Override
            public void success(Object value) {
                System.out.println("[flutter] " + channelName + " <- " + method + ": " + value);
            }

            @Override
            public void notImplemented() {
                System.out.println("[flutter] " + channelName + " <- " + method + ": not implemented");
            }
        };
        MethodCallHandler handler = handlers.get(channelName);
        if (handler == null) answer.notImplemented();
        else handler.onMethodCall(new MethodCall(method, StandardMessageCodec.decodeJson(argumentsJson)), answer);
    }
}
