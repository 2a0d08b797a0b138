/*
 * Builds an exam submission from a relation id, an end marker and a list of answers, each carrying
 * a question id, answer strings and image paths. submit_type starts at 1, and test_num stays null
 * unless it is set.
 */
package lms2.xz.act.app_v4.bean.struct

import java.util.ArrayList

class ExamSubmitEntity {
    /**
     * relation_id : 40975
     * answer : [{"id":"1","answer":"123"}]
     */
    var relation_id: Int=0
    var is_end: Int=0
    var answer: ArrayList<Answer> = ArrayList()

    var test_num:Int? = null
    var submit_type:Int ?= 1


    override fun toString(): String {
        return "ExamSubmitEntity(relation_id=$relation_id, is_end=$is_end, answer=$answer)"
    }


    class Answer {
        /**
         * id : 1
         * answer : 123
         */
        var id:String = ""
        var answer:List<String>? = null
        var image:ArrayList<String>? = null

        override fun toString(): String {
            return "Answer(id='$id', answer='$answer')"
        }
    }
}
