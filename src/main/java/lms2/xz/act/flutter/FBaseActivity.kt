/*
 * Base class for Flutter screens that keeps each instance in the application's activity list for
 * as long as it is alive.
 */
package lms2.xz.act.flutter

import android.os.Bundle

import edu.melvora.swant.baselib.common.base.BaseApplication

import io.flutter.embedding.android.FlutterActivity

/**
 * Flutter 页面的父类
 */
open class FBaseActivity : FlutterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.instance.addActivity(this)
    }

    override fun onDestroy() {
        // This mirrors the add in onCreate, and runs before super.onDestroy.
        BaseApplication.instance.removeActivity(this)
        super.onDestroy()
    }

}
