/*
 * Pairs a menu label with a value that is handed back through the checked listener.
 */
package lms2.xz.act.app_v4.module.fragments

class PopMenuSelectorItem(val show: String, val value: Any)
