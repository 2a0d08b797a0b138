package lms2.xz.act.app_v4.module.exam

import com.luck.picture.lib.entity.LocalMedia

import edu.melvora.swant.common.bean.FileInfo

/**
 * Matches only by exact string equality with absPath.
 */
fun contains(files: ArrayList<FileInfo>, uri: String): Boolean {
    for (info in files) {
        if (info.absPath.equals(uri)) {
            return true
        }
    }
    return false
}

/**
 * Prefers the compressed path, then the cropped path, then the original path; requires the
 * original path to be non-null when the other two are null.
 */
fun getUir(i: LocalMedia?): String{
   return i?.compressPath?:i?.cutPath?:i?.path!!
}

const val INTERVAL_TIME = 15
const val EXAM = 0//考试
const val PRE_CLASS_TEST = 1 //课前测试
const val HOMEWORK = 2//作业
const val COMMIT = -1//提交试卷
const val DO_NOTHING = -2//无事发生
const val FLAG_TIME_OVER = 0//考试时间结束
