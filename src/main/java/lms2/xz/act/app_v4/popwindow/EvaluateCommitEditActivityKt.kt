/*
 * Declares the log tag used by EvaluateCommitEditActivity's log calls.
 */
@file:JvmName("EvaluateCommitEditActivityKt")

package lms2.xz.act.app_v4.popwindow

const val TAG = "EvaluateCommitEditActivity";
