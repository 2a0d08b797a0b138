package lms2.xz.act.app_v4.module.exam.html

/** What ClickableMovementMethod sends to ExamHandler: obj is the array of tapped spans. */
class MessageSpan(var obj: Any? = null)
