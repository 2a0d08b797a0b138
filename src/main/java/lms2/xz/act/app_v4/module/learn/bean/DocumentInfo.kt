package lms2.xz.act.app_v4.module.learn.bean

import java.util.ArrayList

/**
 * A document to read: host, docId and token open it in the Baidu reader; list holds the image urls
 * of the requested pages, pageCount the number of pages.
 */
class DocumentInfo {
    var host: String? = null
    var docId: String? = null
    var token: String? = null
    var pageCount: Int? = null
    var list: ArrayList<String>? = null
}
