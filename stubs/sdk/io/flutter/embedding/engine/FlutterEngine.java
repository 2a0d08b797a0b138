// Stand-in for io.flutter.embedding.engine.FlutterEngine (Flutter engine, not served by any registry):
// holds the dart executor that the app opens its channels on; no Dart code runs, and the engine never
// restarts or is destroyed, so a lifecycle listener is never called.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public void addEngineLifecycleListener(EngineLifecycleListener listener) {
    }

    public interface EngineLifecycleListener {
        void onPreEngineRestart();

        void onEngineWillDestroy();
    }
}
