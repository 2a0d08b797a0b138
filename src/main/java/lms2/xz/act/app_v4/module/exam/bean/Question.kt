/*
 * Holds one exam question with its options, scores, explanation and the student's answers, and is
 * Serializable so it can travel whole. The student_answer getter creates an empty list on first
 * read, so reads never return null. student_image drops empty strings each time it is read.
 * uploadFiles is built from student_image once and then cached, so later image changes do not
 * reach it.
 */
package lms2.xz.act.app_v4.module.exam.bean

import android.text.TextUtils
import edu.melvora.swant.common.bean.FileInfo
import java.io.Serializable

class Question: Serializable {

    fun isRight(): Boolean {
        return is_right == 1
    }

    /**
     * Short-answer and case questions count as subjective.
     */
    fun isSubjective(): Boolean {
        return question_type == QUESTION_TYPE_SHORT_ANSWER || question_type == QUESTION_TYPE_WORD_PROBLEM
    }

    var question_id:Int? = 0
    var question_title : String?=null
    var question_type : Int?=0
    var item: ArrayList<Options>? = null
    var score :Float?=0f
    var student_score :Float?=0f
    var explain:String? = null
    var is_right : Int? = 0

    /** 答案 **/
    var student_answer: ArrayList<String>? = null
        get() {
            if (field == null)
                field = ArrayList()
            return field
        }

    var student_image:ArrayList<String>? = null
        get() {
            field?.removeAll {
                TextUtils.isEmpty(it)
            }
            return field
        }
    var uploadFiles:ArrayList<FileInfo>? = null
        get(){
            if (field == null) {
                if (student_image != null) {
                    field = ArrayList()
                    student_image!!.forEach {
                        field?.add(FileInfo(it))
                    }
                }
            }
            return field
        }

    fun editAnswer(index: Int, answer: String) {
        if (student_answer == null)
            student_answer = ArrayList()
        // Pads with empty strings up to index. For example, size 1 and index 3 adds three entries,
        // then sets index 3; an index below size just overwrites. A negative index makes set
        // throw.
        for (i in student_answer!!.size until index + 1) {
            student_answer?.add("")
        }
        student_answer?.set(index, answer)
    }
    fun getUserScore(mExamType:Int): String {
        // Exam type 0 with a non-null student_score shows the student's score. Otherwise it shows
        // the question's full score. Fill-in questions keep the fraction ("  2.5分"); other types
        // are truncated, so 3.8 gives "  3分".
        return if (mExamType == 0 && student_score != null) {
            "  ${if (question_type != QUESTION_TYPE_FILL) student_score?.toInt() else student_score}分"
        } else {
            "  ${if (question_type != QUESTION_TYPE_FILL) score?.toInt() else score}分"
        }
    }

    fun showUploadInput(): Boolean = true
}
