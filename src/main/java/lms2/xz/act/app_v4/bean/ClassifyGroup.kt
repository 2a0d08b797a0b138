/*
 * Base for categories that expose their child entries as a covariant list.
 */
package lms2.xz.act.app_v4.bean

abstract class ClassifyGroup : Category {
    abstract fun children(): MutableList<out Category>
}
