package lms2.xz.act.app_v4.module.learn.course

/**
 * An abstract ProgressListener carrying a request code and mutable current and total counts, plus
 * a result handler and a message.
 */
abstract class ResponseProgressListener(var requestCode: Int = 0) : ProgressListener {
    var current: Int = 0
    var total: Int = 0
    abstract fun handleResult(requestCode: Int, iterator: MutableIterator<ProgressListener>);
    abstract fun msg(): String;
}
