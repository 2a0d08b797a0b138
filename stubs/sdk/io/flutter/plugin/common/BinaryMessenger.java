// Stand-in for io.flutter.plugin.common.BinaryMessenger (Flutter engine, not served by any registry):
// what channels are opened on; here only a type, as no Dart side runs.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
