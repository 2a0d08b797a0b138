// Stand-in for io.flutter.plugin.common.BasicMessageChannel (Flutter engine, not served by any registry):
// messages the app sends to Dart are printed to standard output; no Dart side answers them.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {
    private final String name;

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }

    public BasicMessageChannel(BinaryMessenger messenger, String name, StandardMessageCodec codec) {
        this.name = name;
    }

    public void setMessageHandler(MessageHandler<T> handler) {
    }

    public void send(T message, Reply<T> callback) {
        System.out.println("[flutter] " + name + " -> dart: " + message);
        if (callback != null) callback.reply(null);
    }
}
