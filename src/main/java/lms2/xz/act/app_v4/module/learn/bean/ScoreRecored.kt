/*
 * A plain holder for one score entry, whose score starts as the text "0".
 */
package lms2.xz.act.app_v4.module.learn.bean

class ScoreRecored {
    var score="0"
    var action_name=""
    var create_time=""
}
