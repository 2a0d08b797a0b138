// Stand-in for io.flutter.embedding.android.FlutterActivity (Flutter embedding, not served by any
// registry): an Activity that creates a FlutterEngine in onCreate. No Flutter UI is drawn; the
// Dart side's method calls are handed in by the host through MethodChannel.deliver.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine();
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }
}
