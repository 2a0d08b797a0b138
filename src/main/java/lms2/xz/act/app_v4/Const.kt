/*
 * Collects the app's fixed values as nested objects of one class: durations in milliseconds,
 * preference keys, route strings, media type codes, storage paths, setting keys and web page
 * addresses. Nothing here holds per-instance state, so callers read members through the nested
 * objects, such as Const.PATH.ACTIVITY_MAIN. Most members are compile-time constants. The storage
 * paths, the web addresses and loginPath are computed from the device, from a Context passed in,
 * or from the top-level values BUILD_COMPANY_ID and H5_HOST. The fields in Download and URL are
 * computed once, when their object is first used, so later changes to the values they were built
 * from do not reach them.
 */
package lms2.xz.act.app_v4

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.File

/**
 * 常量所有
 */
open class Const {

    /**
     * Durations in milliseconds, each built from the one above it: hour is 60,000 × 60 = 3,600,000
     * and day is 3,600,000 × 24 = 86,400,000, which still fits in an Int.
     */
    object TIME {
        //秒
        const val second = 1000
        //分
        const val min = 1000 * 60
        //时
        const val hour = min * 60
        //天
        const val day = hour * 24
    }

    /**
     * Keys for key-value preference storage.
     */
    object  SP{
        const val AUTH = "auth"
        const val HOT_LINE= "hot_line"
        const val QQ= "qq"
        const val FIRST_TIME= "first_time"

        const val APPS_CACHE="apps_cache" // sp keys
        /**
         * Unlike the plain keys above, this key, the next three and REQUEST_COST end in an
         * underscore, so any suffix appended to them stays separated from the prefix.
         */
        const val HAS_USE_EVALUATE = "has_use_evaluate_" //当前用户是否提交过课程评价
        const val HOMEMADE_COURSES_LAST_TIME = "homemade_courses_last_time_" //最近一次自制课程评价时间戳
        const val HOMEMADE_COURSES_EVALUATE = "homemade_courses_evaluate_" //当前用户是否提交过自制课程评价
        const val EVALUATE_ALERT_LAST_TIME = "evaluate_alert_last_time_" //最近评价提示时间
        const val DIALOG_TIMES ="dialog_show_time"
        const val DIALOG_HAS_ENTER  ="dialog_has_enter"
        const val DIALOG_TOTAL_TIMES ="dialog_show_total_time"
        const val REQUEST_COST = "request_cost_"

        const val LAST_APPLY_VERSION = "last_apply_version"
    }

    /**
     * Route strings for app screens, kept apart from the larger PATH table; none of them carries a
     * query part.
     */
    object  AppsPath {
        const val ACTIVITY_ACTIVITY_MANAGE = "/app/activity/manage"
        const val ACTIVITY_ENTRY_LIST = "/activity/apply/list"
        const val ACTIVITY_ACTIVITY_LIST = "/activity/list"
        const val ACTIVITY_COURSE_MARKET = "/app/chrome"
        const val ACTIVITY_COURSE_MARKET_NEWEST = "/app/market/newest"
        const val ACTIVITY_LIBRARY = "/app/library"
        const val ACTIVITY_PLAN_MANAGE = "/app/plan/manage"
        const val ACTIVITY_PROJECT_LIST = "/app/project/list"
        const val ACTIVITY_PLAN_LIST = "/app/plan/list"
        const val ACTIVITY_POINTSMALL = "/app/pointsmall"
        const val ACTIVITY_GROWN_MAP = "/app/growthmap"
        const val ACTIVITY_LEARN_REPORT = "/app/learn/report"
        const val ACTIVITY_GAME = "/app/game"
        const val ACTIVITY_RANK = "/app/rank"
        const val ACTIVITY_EXAM_LIST = "/exam/list"
        const val ACTIVITY_ELECTIVE_LIST = "/app/elective/list"
        const val ACTIVITY_LIVE = "/app/live"
    }

    /**
     * Route strings for screens; a few of them share a path and differ only in a query parameter.
     */
    object  PATH {
        const val ACTIVITY_BASE_WEB ="/app/web"
        const val ACTIVITY_BASE_BUSINESS_WEB ="/app/business/web"
        const val ACTIVITY_SPLASH = "/init/splash"
        const val ACTIVITY_INTRODUCE = "/init/introduce"
        const val ACTIVITY_BX_LOGIN = "/init/bx_login"
        const val ACTIVITY_LOGIN = "/init/login"
        const val ACTIVITY_FORGET_PASS = "/app/forget_pass" // 忘记密码
        const val ACTIVITY_PDF_READER = "/app/pdf/reader"  //加载pdf文档
        const val ACTIVITY_MEDIA_PLAYER = "/app/media_player" //视频 音频播放器
        const val ACTIVITY_PDF_VIEW = "/app/pdf/view"    //pdf文档加载
        const val ACTIVITY_WEB_LOGIN_ENSURE = "/app/web/login"
        const val ACTIVITY_EVALUATE_COMMENT = "/app/evaluate/comment"
        const val ACTIVITY_MAIN = "/app/main"
        const val ACTIVITY_OLD_MAIN = "/app/old_main"
        const val ACTIVITY_LOGIN_SELECT_GROUP = "/login/group_list" //用户集团列表
        const val ACTIVITY_LOGIN_GROUP_DETAIL = "/login/group_list/detail" //检查用户集团详情
        const val ACTIVITY_LOGIN_BIND_PHONE = "/login/bind_phone" //账号申领
        const val ACTIVITY_VERIFICATION_CODE="/login/verifice" //验证码页
        const val ACTIVITY_LOGIN_SET_PASS="/login/set_pass" //初始密码页
        const val ACTIVITY_LOGIN_FORMER_PASS="/login/former_pass" //原密码页
        const val ACTIVITY_LOGIN_SET_AVATAR="/login/set_avatar" //头像页
        const val ACTIVITY_CHANGE_PHONE = "/account/change_phone" //修改账号手机号
        const val ACTIVITY_SETTING="/app/setting"
        const val ACTIVITY_TRAIN = "/app/train"
        const val ACTIVITY_USER_INFO = "/mine/user_info" //我的模块  用户信息页面
        const val ACTIVITY_DOCUMENT_LEARN = "/document/detail" //文档学习页面
        const val ACTIVITY_DOCUMENT_INFO = "/document/info" //文档详情页面(评论 )
        const val ACTIVITY_BDOC_VIEW = "/app/bdoc"
        const val ACTIVITY_CERT_TEMPLATE = "/cert/template"
        const val ACTIVITY_CERT_MORE = "/cert/detail2/more"  //检测证书管理
        const val ACTIVITY_CERT_MORE_DETAIL = "/cert/detail2/more/detail" //证书详情页面 证书预览、分享、下载
        const val ACTIVITY_CERT_DETAIL = "/cert/detail"
        const val ACTIVITY_JOB_LIST = "/app/grow_up_map/job_list"
        const val ACTIVITY_JOB_PLAN = "/app/grownmap/jobplan"
        const val ACTIVITY_DOWNLOAD = "/app/download"
        const val ACTIVITY_DOWNLOADING="/download/downloading"
        const val  ACTIVITY_DOWNLOAD_DETAIL="/download/detail"
        const val ACTIVITY_POINTS = "/app/points"
        const val ACTIVITY_POINTS_MALL = "/app/points/mall"
        const val ACTIVITY_POINTS_MALL_SEARCH = "/app/points/mall/search"
        const val ACTIVITY_POINTS_GOODS_DETAIL = "/app/points/goods"
        const val ACTIVITY_POINTS_ORDERS = "/order/list"
        const val ACTIVITY_EXAM = "/app/exam" //考试专用
        const val ACTIVITY_EXAM_DETAIL = "/exam/detail" //考试详情
        const val ACTIVITY_EXAM_PROGRESS_LIST = "/exam/detail/learn_list" //考试进度列表
        const val ACTIVITY_EXAM_RESULT = "/exam/result" //考试结果页面
        const val ACTIVITY_EXAM_RESULT_AFTER_LEARN = "/exam/result/learned" //考试学习后，考试结果页面
        const val ACTIVITY_EXAM_RECORD = "/exam/record" //考试记录
        const val ACTIVITY_EXAM_AFTER_LEARN_LIST = "/exam/after_learn/list" //学后考试列表
        const val ACTIVITY_EXAM_SUBMIT_CARD = "/exam/submitcard" //提交考试
        const val ACTIVITY_POINTS_CREATE_ORDER = "/app/points/buy"
        const val ACTIVITY_MESSAGE = "/app/message"
        const val ACTIVITY_MESSAGE_DETAIL = "/app/message/detail"
        const val ACTIVITY_WX_BIND_ACCOUNT = "/app/wx_bind_account"
        const val ACTIVITY_QRCODE = "/app/qrcode"
        const val ACTIVITY_REC_INTRO = "/app/rec/intro"
        const val ACTIVITY_REC_CODE = "/app/rec/code"
        const val ACTIVITY_REC_MEDIA = "/app/rec/media"
        const val ACTIVITY_REC_IDCARD = "/app/rec/idcard"
        const val ACTIVITY_REC_RELEARN = "/app/rec/relearn"
        const val ACTIVITY_LEARN_COURSE = "/app/learn_course"
        const val ACTIVITY_LEARN_PROGRESS_LIST = "/plan/learn_progress"
        const val ACTIVITY_PLAN_SEARCH = "/plan/search"//(说明 : 计划列表搜索页面")
        const val ACTIVITY_PLAN_DETAIL = "/plan/detail"//(说明 : 计划详情")
        const val ACTIVITY_SUPPLY_PLAN = "/plan/supply"//(说明 : 补录计划")
        /**
         * The four plan-creation routes share the path /plan/create and differ only in the step
         * query value 1 to 4, so the query part is what makes them distinct strings.
         */
        const val ACTIVITY_CREATE_PLAN_1 = "/plan/create?step=1"  //创建计划步骤1
        const val ACTIVITY_CREATE_PLAN_2 = "/plan/create?step=2"  //创建计划步骤2
        const val ACTIVITY_CREATE_PLAN_3 = "/plan/create?step=3"  //创建计划步骤3
        const val ACTIVITY_CREATE_PLAN_4 = "/plan/create?step=4"  //创建计划步骤4
        const val ACTIVITY_OFFINE_EVENT = "/plan/offine/event"
        const val ACTIVITY_SELECTED_PERSON = "/plan/create/selected"
        const val ACTIVITY_SELECTED_COURSE = "/plan/create/selected_course"
        const val ACTIVITY_CREATE_ADD_COURSE = "/plan/create/add/course"
        const val ACTIVITY_PLAN_PREVIEW = "/plan/preview"
        const val ACTIVITY_PLAN_PREVIEW_MODULE_COURSES = "/plan/preview/module/courses"
        const val ACTIVITY_PLAN_MANAGE_INTRODUCE = "/app/plan/introduce"
        const val ACTIVITY_PLAN_LIST_FOR_APPLY = "/plan/applys"
        const val ACTIVITY_PLAN_MANAGE_FILTER = "/plan/manage/filter"
        const val ACTIVITY_COURSE_EVALUTE = "/app/course/evalute"
        const val ACTIVITY_SELF_MADE_COURSE_EVALUTE = "/app/selfMadeCourse/evalute"
        const val ACTIVITY_PROJECT_INTRODUCE = "/app/project/introduce"
        const val ACTIVITY_SEARCH_PLAN_COURSE = "/search/plan/course"
        const val ACTIVITY_SEARCH_MARKET_COURSE = "/search/market/course"
        const val ACTIVITY_SEARCH_MANAGER_COURSE = "/search/manager/course"
        const val ACTIVITY_QR_CODE="/event/qr_code" //事件的二维码页面
        /**
         * Same pattern as the plan steps: one event-creation path, with step 1 to 3 in the query.
         */
        const val ACTIVITY_CREATE_EVENT_1="/event/create?step=1" //创建活动第一步
        const val ACTIVITY_CREATE_EVENT_2="/event/create?step=2" //创建活动第二步
        const val ACTIVITY_CREATE_EVENT_3="/event/create?step=3" //创建活动第三步
        const val ACTIVITY_APPLIED="/event/applied" //已报列表
        const val ACTIVITY_EVENT_DETAILS = "/event/details"
        const val ACTIVITY_DEPARTMENT = "/event/department"
        const val ACTIVITY_ACTIVITY_DETAIL="/activity/detail"  //活动详情
        const val ACTIVITY_SIGN_IN_OUT="/event/sign_in_out" //二维码扫描页面
        const val ACTIVITY_SEARCH_RESULT = "/app/search/result"  //搜索结果页
        const val ACTIVITY_LIVE_MINE = "/app/live/mine"
        const val ACTIVITY_LIVE_WATCH = "/app/live/watch"
        const val ACTIVITY_SEARCH = "/app/search"
        const val SELECT_TEACHER = "/select/teacher"//选择教师
        const val ACTIVITY_CREATE_LIVE = "/app/live/create"//说明 : 直播创建 主讲方式")

        const val ACTIVITY_CREATE_LIVE_VISIABLE = "/app/live/create/visibility"//说明 : 直播创建 可见性设置")

        const val ACTIVITY_CLASSIFY = "/app/classify"//说明 : 分类")
        const val ACTIVITY_CLASSROOM_ANSWERS = "/app/classroom_answers"
        const val SIGN = "v2/activity/sign"

        /**
         * Computed on every read rather than stored, so it follows BUILD_COMPANY_ID at the time of
         * the call: a non-empty value selects the bx login route, and null or an empty string
         * selects the ordinary login route.
         */
        val loginPath:String get(){
            if (!BUILD_COMPANY_ID.isNullOrEmpty()) {
                return PATH.ACTIVITY_BX_LOGIN
            }
            return PATH.ACTIVITY_LOGIN
        }

        const val SIGN_MAKE_SURE = "/activity/sign"

        const val ACTIVITY_ACCOUNT_SELECT_GROUP = "/account_login/select_group"//在此页面可以切换登入账号

        const val ACTIVITY_ACCOUNT_LOGIN = "/app/account_login"//账号关联
        const val ACTIVITY_ACCOUNT_SAFE = "/app/account&safe"//账号安全

    }
    /**
     * Integer codes for media kinds: 0 for images, 1 for video and 2 for RES_TYPE_VERIFY.
     */
    object  MediaType{

        const val  IMAGE=0
        const val  VIDEO=1
        const val  RES_TYPE_VERIFY=2

    }

    /**
     * Storage locations. The string fields are set once, when the object is first used, from the
     * shared external storage root; the functions ask the given Context each time they are called.
     */
    object  Download{
        /**
         * Ends in a slash, so a file name can be appended directly. GSON_CACHE_PATH copies this
         * value at initialization, so reassigning this field later leaves GSON_CACHE_PATH pointing
         * at the old folder.
         */
        var EXTERNAL_CACHE_PATH=Environment.getExternalStorageDirectory().path + "/Android/data/lms2.xz.act/cache/";
        var GSON_CACHE_PATH=EXTERNAL_CACHE_PATH + "temp/"

        /**
         * Camera folder under the shared storage root, with a trailing slash, unlike the value
         * that getDCIMCAMERA returns.
         */
        var DCIM_CAMERA = Environment.getExternalStorageDirectory().path + "/DCIM/Camera/"

        /**
         * Logs the absolute path of the internal cache directory at error level, then returns the
         * app's external cache directory, which is null when external storage is not available.
         */
        fun getProvidDocumentPath(context: Context):File? {
            Log.e("getProvidDocumentPath", context.getCacheDir().getAbsolutePath());
            return context.externalCacheDir
        }

        /**
         * Returns the app's own Pictures directory with a trailing separator, creating it first;
         * for example, a directory at .../files/Pictures gives ".../files/Pictures/".
         */
        fun getPicturesPath(context: Context):String{

            val path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // exists() runs only when the directory is non-null; if getExternalFilesDir returns
            // null, isexist is null and the !! on the next line throws NullPointerException.
            val isexist=path?.exists()
            if(isexist!!) {
                // A plain file at this path would stop mkdirs from making the directory, so it is
                // deleted first.
                if (path!!.isFile())
                    path.delete()
            }
            // Runs whether or not the directory already existed, and the result of mkdirs is not
            // checked.
            path!!.mkdirs()
            return path.path+ File.separator

        }

        /**
         * Builds the app's DCIM/Camera path without creating it. When external files are
         * unavailable it falls back to a DCIM folder inside internal files storage, so the result
         * is never null.
         */
        fun getDCIMCAMERA(context: Context):String{

            val path = context.getExternalFilesDir(Environment.DIRECTORY_DCIM)
                ?: File(context.filesDir, Environment.DIRECTORY_DCIM)
            // No trailing separator is added, so a file name needs a separator placed before it.
            return "${path.path}/Camera"
        }

        /**
         * Returns the same directory as getProvidDocumentPath but logs that external path instead;
         * the "" + turns a missing directory into the text "null" in the log.
         */
        fun getCachePath (context: Context) : File? {
            Log.e("getCachePath", "" + context.getExternalCacheDir()?.getAbsolutePath());
            return context.externalCacheDir
        }

        /**
         * Same Pictures directory that getPicturesPath uses, but this returns it nullable, without
         * checking or creating it.
         */
        fun getImageCachePath (context: Context) : File? {
            return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        }


    }

    /**
     * Preference keys under which the user's playback, download and exam reminder choices are
     * stored.
     */
    object Setting {
        // 仅在WIFI下播放
        const val ALLOW_FLOW_PLAYING = "allow_flow_playing"

        // 自动播放下一课
        const val ALLOW_AUTO_PLAY= "allow_auto_play"

        // 断点续播
        const val ALLOW_AUTO_CONTINUE = "allow_auto_continue"


        //设置是否允许下载内容
        const val ALLOW_DOWNLOAD = "allow_download"

        //是否允许开启移动网络 wifi自动下载
        const val ALLOW_WIW = "allow_wiw"

        // 设置是否允许考试准备提醒
        const val ALLOW_EXAM_ADD_CALENDAR_NOTICE = "exam_add_calendar"



    }

    /**
     * Addresses of web pages. SPECIAL_HOST starts equal to H5_HOST, and the fields built from it
     * take its value when the object is initialized.
     */
    object  URL{
        /**
         * Reassigning this later does not change HELP_CENTER_URL or the agreement addresses,
         * because their strings were already built.
         */
        var SPECIAL_HOST = H5_HOST
        /**
         * The only val in this object, so unlike the other addresses it cannot be replaced at run
         * time.
         */
        val HELP_CENTER_URL ="$SPECIAL_HOST/html/879.html"
        var AGREEMENT_REGISTER = "$SPECIAL_HOST/html/877.html"
        var AGREEMENT_PRIVACY= "$SPECIAL_HOST/html/878.html"
        var BX_AGREEMENT_PRIVACY= "$SPECIAL_HOST/html/13485.html"

        /**
         * Holds only a path fragment, with no host prefix, unlike the other addresses.
         */
        var YEAR_REPORT = "report"
        /**
         * The addresses from here on are built from H5_HOST directly, so they do not follow
         * SPECIAL_HOST.
         */
        var COURSE_LIST = H5_HOST + "/pages/course/master"
        var COURSE_TAGS = H5_HOST + "/pages/course/tags"
        var COURSE_MARKET = H5_HOST + "/pages/course/list"
        /**
         * Same page as COURSE_LIST, with a sort query of 2 added.
         */
        var COURSE_MARKET_NEWEST = H5_HOST + "/pages/course/master?sort=2"
        var EXAM_LIST = H5_HOST + "/pages/exam/list"
        var EXAM_DETAIL = H5_HOST + "/pages/exam/details"
        var EXAM_RESULT = H5_HOST + "/pages/exam/results"
        var EXAM_RECORD = H5_HOST + "/pages/exam/record"
        var SCORE_RULE = H5_HOST + "/pages/integral/rules"

        var LEARN_COURSES = H5_HOST + "/pages/user/study/course/index"
        var LEARN_RECORD = H5_HOST + "/pages/user/study/record/index"
        var LEARN_TIME = H5_HOST + "/pages/user/study/time/index"
        var CERT_LIST = H5_HOST + "/pages/user/certificate/index"
        var GAME = H5_HOST + "/pages/answer/index"
        var ASSESSMENT_LIST = H5_HOST + "/pages/assessment/list"
        var ASSESSMENT_DETAIL = H5_HOST + "/pages/assessment/detail"
        var RANK = H5_HOST + "/pages/user/ranking/index"
        var PLAN_RANK = H5_HOST + "/pages/user/ranking/plan"
        var SCORE = H5_HOST + "/pages/user/statistics/index"
        var FEEDBACK = H5_HOST + "/pages/user/feedback/index"
        var FEEDBACK_LIST = H5_HOST + "/pages/user/feedback/list"

        var MESSAGE = H5_HOST + "/pages/user/message/index"

        /**
         * Four addresses for the same message list page, differing only in the type query value 1
         * to 4.
         */
        var MESSAGE_1= H5_HOST + "/pages/user/message/list?type=1"
        var MESSAGE_2= H5_HOST + "/pages/user/message/list?type=2"
        var MESSAGE_3= H5_HOST + "/pages/user/message/list?type=3"
        var MESSAGE_4= H5_HOST + "/pages/user/message/list?type=4"

        var ACTIVITY_LIST = H5_HOST + "/pages/activity/list"
        var ENTRY_LIST = H5_HOST + "/pages/activity/entry"
        var GROWN_MAP = H5_HOST + "/pages/career/map"
        var LIBRARY =  H5_HOST  + "/pages/library/list"
        var LIBRARY_INTRODUCE = H5_HOST + "/pages/library/introduce"
        var QUESTIONNAIRE_LIST=H5_HOST   + "/pages/questionnaire/list"
        var QUESTIONNAIRE_DETAIL=H5_HOST + "/pages/questionnaire/details"

        var EVALUATE_LIST=H5_HOST + "/pages/evaluation/list"
        var EVALUATE_DETIL=H5_HOST + "/pages/evaluation/details"

        /**
         * Built from SPECIAL_HOST, like the agreement addresses at the top of this object, so it
         * keeps the host that SPECIAL_HOST had at initialization.
         */
        var AGREEMENT_INFO_LIST = "$SPECIAL_HOST/html/13483.html" //个人信息收集清单
        var AGREEMENT_SHARE_INFO = "$SPECIAL_HOST/html/13484.html" //自己信息收集清单-第三方

    }
}
