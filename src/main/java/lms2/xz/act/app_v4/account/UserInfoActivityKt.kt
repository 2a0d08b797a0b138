/*
 * Holds top-level integer constants, which Java reaches as static members of UserInfoActivityKt.
 */
@file:JvmName("UserInfoActivityKt")

package lms2.xz.act.app_v4.account

const val SELECT_PICTURE = 1;

const val TAKE_PHOTO = 2;

const val CUT = 3;
