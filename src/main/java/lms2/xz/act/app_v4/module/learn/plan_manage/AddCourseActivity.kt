package lms2.xz.act.app_v4.module.learn.plan_manage

/**
 * Action codes start at 1; each value must stay distinct from the others.
 */
val ACTION_SELECT_KNOWLEDGE = 1
val ACTION_SELECT_CLASS = 2
val ACTION_SEARCH_COURSE = 3
