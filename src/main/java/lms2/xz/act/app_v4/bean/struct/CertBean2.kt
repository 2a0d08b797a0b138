/*
 * Holds a certificate's award source, name, picture and the learning entries tied to it.
 */
package lms2.xz.act.app_v4.bean.struct

import java.util.ArrayList

class CertBean2 {
    var award_from:Int = 0
    var award_from_id:Int? = 0
    var name:String? = null
    var picture_url:String? = null
    var learning_info:ArrayList<LearnInfo>? = null

}
