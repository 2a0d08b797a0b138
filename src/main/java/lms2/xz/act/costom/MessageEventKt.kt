/*
 * Private key strings, one each for string, int, boolean, serializable and parcelable values.
 */
@file:JvmName("MessageEventKt")

package lms2.xz.act.costom

private const val KEY_STRING = "key_string"

private const val KEY_INT = "key_int"

private const val KEY_BOOL = "key_bool"

private const val KEY_SERIALIZABLE = "key_serializable"

private const val KEY_PARCELABLE = "key_parcelable"
