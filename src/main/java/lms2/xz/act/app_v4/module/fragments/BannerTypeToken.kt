/*
 * Gives Gson the full generic type of a BR holding BannerData2, so that nested type survives type
 * erasure.
 */
package lms2.xz.act.app_v4.module.fragments

import com.google.gson.reflect.TypeToken

import lms2.xz.act.app_v4.bean.BannerData2
import lms2.xz.act.app_v4.net.base.BR

class BannerTypeToken : TypeToken<BR<BannerData2>>() {
}
