/*
 * Captures BR<CourseInfo> as a Gson type, so the generic argument survives erasure when parsing.
 */
package lms2.xz.act.app_v4.module.learn.course

import com.google.gson.reflect.TypeToken
import lms2.xz.act.app_v4.bean.struct.CourseInfo
import lms2.xz.act.app_v4.net.base.BR

class CourseInfoTypeToken : TypeToken<BR<CourseInfo>>()
