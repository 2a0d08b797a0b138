/*
 * Holds the detail of one learning plan as parsed data: the plan itself, its students, and its
 * modules, where each module carries its own list of task rows. ModuleBean and ListBean both
 * implement MultiItemEntity, so module headers and their task rows can sit in one multi-type list,
 * told apart by itemType. The top-level constants are the numeric codes that the module_type and
 * resource_type fields carry.
 */
package lms2.xz.act.app_v4.bean.struct

import com.chad.library.adapter.base.entity.MultiItemEntity
import lms2.xz.act.app_v4.module.learn.bean.PlanBean

/**
 * Codes for the module_type fields; for example, an exam module carries 3.
 */
const val MODULE_TYPE_COURSE = 1
const val MODULE_TYPE_ACTIVITY = 2
const val MODULE_TYPE_EXAM = 3
const val MODULE_TYPE_QUESTIONNAIRE = 4
const val MODULE_TYPE_LIBRARY = 5
const val MODULE_TYPE_EVALUATE = 6

/**
 * Codes for ListBean.resource_type, which are numbered differently from the module codes: an exam
 * is module type 3 but resource type 4.
 */
const val RESOURCE_TYPE_COURSE_SELF = 1
const val RESOURCE_TYPE_COURSE = 2
const val RESOURCE_TYPE_ACTIVITY = 3
const val RESOURCE_TYPE_EXAM = 4
const val RESOURCE_TYPE_QUESTIONNAIRE = 5
const val RESOURCE_TYPE_LIBRARY = 6

class PlanDetail {
    var plan: PlanBean? = null
    var student: List<StudentBean>? = null
    /**
     * All three lists stay null when absent, so callers must check them before iterating.
     */
    var module: List<ModuleBean>? = null

    /**
     * Module header entry; itemType defaults to 0, which separates it from its ListBean rows at 1
     * when both share one adapter.
     */
    class ModuleBean(itemType: Int = 0) : MultiItemEntity {
        override val itemType: Int = itemType
        var module_id: String? = null
        var module_title: String? = null
        var module_type: Int = 0
        var task_num: Int = 0
        var finish_task_num: Int = 0
        /**
         * The times default to empty strings rather than null, unlike the nullable title and id
         * beside them.
         */
        var start_time: String = ""
        var end_time: String = ""
        var list: List<ListBean>? = null
        /**
         * True only when the list holds exactly 10 items; a null list, or one of 9 or 11 items,
         * gives false.
         */
        fun hasMore(): Boolean {
            return list != null && list!!.size == 10
        }

        /**
         * Task row inside a module; itemType defaults to 1 so that it differs from the module
         * header at 0.
         */
        class ListBean(itemType: Int = 1) : MultiItemEntity {
            override val itemType: Int = itemType
            var id: Int = 0
            var resource_id: Int = 0
            var title: String? = null
            var acquire_credit: Int = 0
            var credit: Int = 0
            var relation_id: Int = 0
            var module_type: Int = 0
            /**
             * Defaults to 1, the value of RESOURCE_TYPE_COURSE_SELF, when the data leaves it
             * unset.
             */
            var resource_type: Int = 1
            var can_learn: Int = 0

            var start_time: String? = null
            var end_time: String? = null
            var duration: Int = 0
            var course_length: String? = null
            var is_completed: Int = 0
            var progress: Int = 0
            var is_compulsory: Int = 1 // 1 必修 2 选修
            /**
             * resource_type = 3/ module_type = 2 activity_status [0：未知 1：未开始 2：进行中 3：已结束]
             */
            var activity_status: Int = 0

            /**
             * resource_type = 4/module_type = 3 time_status [1未开始 2进行中 3已结束]
             */
            var time_status: Int = 0
            /** resource_type = 4/module_type = 3 考试是否开启补考 1 开启 0 关闭 */
            var rator_status: Int = 0

            /**
             * resource_type = 4 new_exam_status 新考试状态 枚举0未知，1考试中（未交卷，未到考试结束时间），2待批阅（已交卷，老师未阅卷），3已批阅（老师已阅卷）
             * 如果本场考试要快速的体现考试进度/状态，就用这个字段
             */
            var new_exam_status: Int = 0

            /** resource_type = 5/ module_type = 4 问卷答卷状态，1未提交，2已提交 */
            var survey_status: Int = 0

            /** resource_type = 4/ module_type = 3 及格分数 */
            var pass_score: Float = 0.toFloat()

            /** resource_type = 4/ module_type = 3 考试卷面分 */
            var paper_score: Float = 0.toFloat()

            /**
             * resource_type = 4/ module_type = 3 考试总的目标分
             * 1-取得更好成绩 / 提升考试成绩
             * 0-一次考过
             */
            var target_num: Int = 0

            /** resource_type = 4/ module_type = 3 考试是否已完成目标分目标 */
            var complate_target_num: Int = 0

            /** resource_type = 1/ module_type = 11 录播课是否参加考试 */
            var exam_num: Int = 0

            /** resource_type = 1/ module_type = 11 录播课参加考试是否完成 */
            var finish_num: Int? = 0

            /** resource_type = 2/ module_type = 12 直播课课程封面 */
            var picture: String? = null

            /** resource_type = 2/ module_type = 12 直播课课程名字 */
            var main_title: String? = null

            /** resource_type = 2/ module_type = 12 直播课资源名字 */
            var sub_course_title: String? = null

            /** resource_type = 2/ module_type = 12 直播课地址 */
            var address: String? = null

            /** module_type = 5 图书馆资源类型 1文档2思维导图 */
            var document_num: Int = 0

            /** 可选值0、1，1说明被删除了 */
            var resource_is_deleted: Int = 0
        }
    }

    /**
     * Plan participant holder; its id stays 0 and its name and avatar stay null when the data
     * omits them.
     */
    class StudentBean {
        var student_id: Int = 0
        var author_name: String? = null
        var avatar: String? = null
    }
}
