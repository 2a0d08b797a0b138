// Stand-in for io.flutter.embedding.engine.dart.DartExecutor (Flutter engine, not served by any registry):
// the messenger the app's channels are opened on. No Dart code runs in this host.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }
}
