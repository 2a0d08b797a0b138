/*
 * Pairs a pricing option name with its price, both nullable strings.
 */
package lms2.xz.act.app_v4.module.learn.project.bean

data class TrainingPattern(

    /**
     * 所选价格方式
     */
    val name: String?,
    /**
     * 价格
     */
    val price: String?
)
