package lms2.xz.act.app_v4.module.learn.plan_manage

/**
 * Key strings for plan filter values; every reader must use the same key.
 */
const val DEPARTMENT_ID = "department_id"


const val DEPARTMENT_NAME = "department_name"

const val CLASS_ID = "class_id"

const val PROGRESS_START = "start_progress"

const val PROGRESS_END = "end_progress"

const val START_TIME = "start_time"

const val END_TIME = "end_time"

const val PLAN_TYPE = "plan_type"

const val TIME_TYPE = "time_type"
