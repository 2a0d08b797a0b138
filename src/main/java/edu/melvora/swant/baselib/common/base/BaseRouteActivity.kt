/*
 * Requires two back presses less than 1000 ms apart to leave; a slower second press only restarts
 * the timer and repeats the hint.
 */
package edu.melvora.swant.baselib.common.base

open  class BaseRouteActivity : BaseActivity() {
  internal var lastBackTime: Long = 0
  override fun onBackPressed() {
    if (System.currentTimeMillis() - lastBackTime < 1000) {
      super.onBackPressed()

    } else {
      lastBackTime = System.currentTimeMillis()// 记录本次按下返回键的时间，1秒内再次按下则退出
      showToast("双击返回按钮退出应用")
    }
  }
}
