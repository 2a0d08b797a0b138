/*
 * Holds the channel name and the engine-type labels as compile-time string constants for the
 * Flutter code.
 */
package lms2.xz.act.flutter

import io.flutter.plugin.common.MethodChannel

/**
 * flutter channel 名
 */
class FConst {

    companion object {
        const val FLUTTER_CHANNEL_NAME = "flutter_channel"

        //flutter engine
        const val FLUTTER_ENGINE_TYPE_ACTIVITY = "Single Activity"
        const val FLUTTER_ENGINE_TYPE_INSTANCE = "Single Instance"
        const val FLUTTER_ENGINE_TYPE_VIEW = "Single View"
        const val FLUTTER_ENGINE_TYPE_EMB = "EMB"


        @JvmStatic
        fun flutterCustomerPush(channel: MethodChannel?, extras: String) {
        }
    }
}
