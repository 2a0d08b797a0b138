/*
 * Connects a Flutter engine's Dart executor to one process-wide handler object. init opens a
 * method channel and a basic message channel on the engine, and sets the singleton as the handler
 * for both. Method channels stay in a shared list until their engine reports it will be destroyed.
 * The message channel sits in a single field that each init call replaces, so send goes to the
 * engine passed to the most recent init. init must run before send.
 */
package lms2.xz.act.flutter

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec

class FlutterBridge private constructor() : MethodChannel.MethodCallHandler,
    BasicMessageChannel.MessageHandler<Any> {

    companion object {
        private const val FLUTTER_MESSAGE_CHANNEL = "message_channel"
        private const val FLUTTER_SEARCH_DATA_CHANNEL =
            "searchflutterfragment/searchscandata"
        private val mMethodChannels: MutableList<MethodChannel> = mutableListOf()
        /**
         * Volatile together with the second null check under the class lock means the singleton is
         * created at most once across threads.
         */
        @Volatile
        private var mInstance: FlutterBridge? = null
        var mChannel: BasicMessageChannel<Any>? = null

        fun getInstance(): FlutterBridge? {
            if (mInstance == null) {
                synchronized(FlutterBridge::class.java) {
                    if (mInstance == null) {
                        mInstance =
                            FlutterBridge()
                    }
                }
            }
            return mInstance
        }


        @JvmStatic
        fun init(flutterEngine: FlutterEngine): FlutterBridge? {
            val channel = MethodChannel(
                flutterEngine.getDartExecutor(), FLUTTER_MESSAGE_CHANNEL
            )
            channel.setMethodCallHandler(getInstance())
            mChannel = BasicMessageChannel(
                flutterEngine.getDartExecutor().getBinaryMessenger(),
                FLUTTER_SEARCH_DATA_CHANNEL, StandardMessageCodec.INSTANCE
            )
            mChannel!!.setMessageHandler(getInstance())
            mMethodChannels.add(channel)
            // Removing the channel when its engine is destroyed stops the list from keeping
            // channels of dead engines.
            flutterEngine.addEngineLifecycleListener(object : FlutterEngine.EngineLifecycleListener {
                override fun onPreEngineRestart() {}

                override fun onEngineWillDestroy() {
                    mMethodChannels.remove(channel)
                }
            })
            return getInstance()
        }

        /**
         * The message is encoded with StandardMessageCodec, so it must be a type that codec
         * supports; callback receives the reply from the Dart side.
         */
        fun <T> send(message: T, callback: BasicMessageChannel.Reply<Any>?) {
            mChannel!!.send(message, callback)
        }
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any>) {

    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

    }
}
