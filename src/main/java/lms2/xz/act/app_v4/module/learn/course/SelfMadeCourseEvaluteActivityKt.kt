/*
 * Holds the log tag string as a top-level constant, exposed to Java under the given class name.
 */
@file:JvmName("SelfMadeCourseEvaluteActivityKt")

package lms2.xz.act.app_v4.module.learn.course

const val TAG: String = "SelfMadeCourseEvaluteActivity"
