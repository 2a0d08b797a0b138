/*
 * Holds a home-screen payload that Gson fills from JSON: nullable lists of courses, plans,
 * surveys, exams, activities, announcements and news items, plus a few flags and single records.
 * Several nested types implement MultiItemEntity with a default itemType: Exam 1, Activity 2,
 * OptionalGroup 3, Recommend 4, Dynamic 5, Plan 6 and Survey 7. This lets one multi-type list
 * adapter tell mixed entries apart. Course is the shared base for Optional and Recommend, and it
 * compares entries by course_id alone. Every list field starts as null and stays null when the
 * JSON lacks that key, so readers must check before iterating.
 */
package lms2.xz.act.app_v4.bean.struct

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

import edu.melvora.swant.common.bean.IDAble

import java.io.Serializable

import lms2.xz.act.app_v4.bean.Advertisement
import lms2.xz.act.app_v4.bean.Apps

class HomeBean {

    var dialog:DialogInfo?=null
    class DialogInfo{
        var image_url:String?=null
        var name:String?=null
        var jump_url:String?=null
    }

    internal var new_course_num:Int? = 0
    var regulatory_reset_study:Boolean? = false
    var student_dynamic:Boolean? = false
    var banner: ArrayList<BannerData>? = null
    /**
     * Fulfils the Advertisement contract by mapping image to banner_picture and link to url.
     * toString returns the picture string, so printing a banner shows its image address.
     */
    class BannerData : Advertisement {
        var banner_id = 0
        var banner_picture: String = ""
        var banner_title: String? = null
        var banner_type = 0
        var source_id = 0
        var permission: String? = ""
        var url: String? = ""
        var course_type: String = ""
        override val image: String
            get() = banner_picture
        override val link: String?
            get() = url

        override fun toString(): String {
            return banner_picture
        }
    }

    internal var module_order: ArrayList<String>? = null

    //推荐课程
    internal var recommend_course: ArrayList<Recommend>? = null


    //最新课程
    internal var new_course: ArrayList<Recommend>? = null

    //选修课程
    internal var optional_course: ArrayList<Optional>? = null

    //活动
    internal var activity: ArrayList<Activity>? = null


    internal var plan: ArrayList<Plan>? = null

    /**
     * itemType defaults to 6. The alternate names let the same class read payloads keyed
     * "id"/"name" as well as "plan_id"/"plan_title". Unmatched keys leave the defaults, such as 0
     * or an empty string.
     */
    class Plan( override val itemType: Int = 6): MultiItemEntity {

        @SerializedName(value = "plan_id", alternate = ["id"])
        var plan_id = 0

        //总学分
        var total_credit = 0

        //已获得学分
        var acquire_credit = 0

        @SerializedName(value = "plan_title", alternate = ["name"])
        var plan_title = ""

        var progress = 0
        var task_num = 0
        var time_status = 0
        var expiration_day = 0
        var start_time = ""
        var end_time = ""
        var plan_picture = ""
    }

    internal var survey: ArrayList<Survey>? = null

    /**
     * itemType defaults to 7. All three fields are nullable strings because Gson can write null
     * over the empty-string defaults.
     */
    class Survey( override val itemType: Int = 7) :MultiItemEntity{
        var survey_id: String? = ""
        var survey_title: String? = ""
        var survey_end_time: String? = ""
    }

    //评估相关
    internal var assess: ArrayList<Assess>? = null

    //考试相关
    internal var exam: ArrayList<Exam>? = null

    //问卷相关
    internal var evaluate: ArrayList<Evalute>? = null

    //公告相关
    internal var announcement: ArrayList<Announcement>? = null


    //动态相关
    internal var user_news: ArrayList<Dynamic>? = null

    //个人应用
    internal var application: ArrayList<Apps>? = null

    //单位名
    internal var company_name: String? = null

    var test_review: Review? = null

    class Review {
        var test_num: Int? = 0//复训考核人数
        var relation_id: Int? = 0
    }

    //上次学习
    internal var last_learning: Record? = null

    //上次考试
    internal var last_doing_exam: Exam? = null

    /**
     * Marked Serializable so a course can be written with Java serialization. Subclasses Optional
     * and Recommend carry these fields unchanged.
     */
    open class Course : Serializable {
        var is_label: Int? = 0
        var course_id: Int? = 0

        var relation_id: Int? = 0

        var selected: Boolean?=false

        var progress: Int? = 0

        var resource_type: Int? = 0//资源类型

        // Derived from resource_type: null type -> false, 1 -> true, 2 -> false, otherwise null
        var is_company: Boolean? = false
            get() = if (resource_type == null) {
                false
            } else if (resource_type == 1) {
                true
            } else if (resource_type == 2) {
                false
            } else {
                // Any other type value, e.g. 3, yields null, so callers get three states. Whatever
                // is assigned to is_company is ignored on read, because the getter always derives
                // it from resource_type.
                null
            }

        var course_title: String? = ""
        var sub_course_title: String? = ""

        var course_picture: String? = ""
        var course_credit: Int? = 0
        var resource_is_deleted: Int? = 0
        var start_time: String? = ""
        var end_time: String? = ""
        var acquire_credit: Int? = 0
        var course_type: Int? = 0
        var time_status: Int? = 0
        var course_length: Int? = 0
        var learning_count: Int? = 0

        var learning_status:Int? = 1
        var can_learn: Int? = 0
        var remaining_days: Int? = 0
        var course_flag: Int? = 0

        /**
         * Two Course objects are equal when their course_id values match, even if one is Optional
         * and the other Recommend, and two null ids also count as equal. For non-Course arguments
         * it falls back to Any.equals, which is identity.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Course) {
                course_id == other.course_id
            } else {
                super.equals(other)
            }
        }
    }

    class Optional : Course()

    /**
     * Wraps a whole list of Optional courses as one adapter entry of type 3. The secondary
     * constructor first runs the primary one, so itemType keeps its default.
     */
    class OptionalGroup(override val itemType: Int = 3) : MultiItemEntity {
        var childs: ArrayList<Optional>? = null

        constructor(childs: ArrayList<Optional>?) : this() {
            this.childs = childs
        }
    }

    /**
     * A Course that is also adapter entry type 4. It inherits the course_id-based equality.
     */
    class Recommend(override val itemType: Int = 4) : Course(), MultiItemEntity

    /**
     * Adapter entry type 2, with times kept as raw strings from the payload.
     */
    class Activity(override val itemType: Int = 2) : MultiItemEntity {
        var relation_id: Int? = 0
        var address: String? = null
        var end_time: String? = null
        var activity_title: String? = ""
        var activity_picture: String? = ""
        var start_time: String? = null
        var activity_id: Int? = 0
        var activity_status: Int? = 0
    }

    class Exam(override val itemType: Int = 1): MultiItemEntity,IDAble {

        /**
         * Uses !!, so this throws NullPointerException when the JSON set exam_group_id to null.
         * The default 0 is returned when the key is absent.
         */
        override fun getID(): Int = exam_group_id!!

        //考试id
        var exam_group_id:Int? = 0//考试id

        //考试标题
        var exam_group_title:String = ""//考试标题

        //考试描述
        var description:String? = ""//考试描述

        var relation_id:Int? = 0

        /**
         * Reads either "status" or "exam_status" from the JSON into one field.
         */
        @SerializedName(value = "status", alternate = ["exam_status"])
        var status:Int = 0//考试状态
        var new_exam_status:Int = 0//考试状态

        //考试时长
        var duration = 0//考试时长

        //考试题目数量
        var exam_num = 0//考试题目数量
        var question_num:String? = "0"
        var paper_score = 0//总分

        //考试开始时间
        var start_time: String = ""//考试开始时间

        //考试结束时间
        var end_time: String = ""//考试结束时间

        var exam_start_time:String = ""//考试开始时间
        var exam_end_time:String = ""//考试结束时间

        var pass_score:String = ""//合格分数
        var credit:String? = "0"//学分数

        /**
         * Nested Plan object, while plan_title below carries only its title.
         */
        var plan:Plan? = null//所属计划
        var plan_title:String? = ""//所属计划 简易型参数

        var make_up_num:Int? = 0//补考次数
    }

    class Announcement {
        var title: String? = null

        override fun toString(): String {
            // Throws NullPointerException when title is null, which happens when the JSON omits
            // it, so only call it on announcements that have a title.
            return title!!
        }

        var message_id = 0
        var create_time = ""
    }

    /**
     * Adapter entry type 5. The flags like is_like are Int values taken as they come from the
     * payload.
     */
    class Dynamic(override val itemType: Int = 5) : MultiItemEntity {
        var news_id: Int? = 0
        var resource_id: Int? = 0
        var resource_type: Int? = 0
        var avator: String? = null
        var create_time: String? = null
        var student_name: String? = null
        var description: String? = null
        var resource_image: String? = null
        var resource_title: String? = null
        var like_num: Int? = 0
        var is_like: Int? = 0
        var is_permission: Int? = 0
        var text: String? = null
    }
}
