/*
 * Defines the numeric question-type codes that Question compares against, and maps type codes and
 * option indices to display labels.
 */
@file:JvmName("QuestionKt")

package lms2.xz.act.app_v4.module.exam.bean

const val QUESTION_TYPE_SINGLE_CHOSE = 1
const val QUESTION_TYPE_MULTI_CHOSE = 2
const val QUESTION_TYPE_JUDGMENT = 3
const val QUESTION_TYPE_SHORT_ANSWER = 4
const val QUESTION_TYPE_WORD_PROBLEM = 5 // 案例题
const val QUESTION_TYPE_FILL =6 //填空题
/**
 * Any code outside 1 to 6 gives 未知 (unknown).
 */
fun getQuestionType(type:Int):String{
    return  when(type){
        QUESTION_TYPE_SINGLE_CHOSE-> "单选题"
        QUESTION_TYPE_MULTI_CHOSE-> "多选题"
        QUESTION_TYPE_JUDGMENT-> "判断题"
        QUESTION_TYPE_SHORT_ANSWER-> "简答题"
        QUESTION_TYPE_WORD_PROBLEM-> "案例分析题"
        QUESTION_TYPE_FILL->"填空题"
        else->"未知"
    }
}

/**
 * Turns a zero-based option index into a letter prefix with a dot and a space, so 2 gives "C. ".
 * Indices from 7 up, and negative ones, all give "H. ".
 */
fun getLetter(index:Int):String{
    return  when(index){
        0-> "A. "
        1-> "B. "
        2-> "C. "
        3-> "D. "
        4-> "E. "
        5-> "F. "
        6-> "G. "
        else-> "H. "
    }
}
