// Stand-in for io.flutter.plugin.common.MethodCall (Flutter engine, not served by any registry):
// one method call from the Dart side: its name and arguments.
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
