/*
 * Fills ExamActivity's launch fields from intent extras when ARouter injects it. params and
 * questionList are read directly and become null when absent, while the id, flags, page index and
 * exam type keep their current values as defaults. The keys match those
 * AfterLearnExamResultActivity sends: is_result, canLookAnswer, mExamType, mCurrentPager,
 * questionList and exam_id.
 */
package lms2.xz.act.app_v4.module.exam

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import lms2.xz.act.app_v4.module.exam.bean.Question

class `ExamActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ExamActivity
    substitute.params = substitute.intent.getStringExtra("params")
    // The extra must be a serialized ArrayList of Question; a value of another type fails this
    // cast.
    substitute.questionList =
        substitute.intent.getSerializableExtra("questionList") as ArrayList<Question>?
    substitute.exam_id = substitute.intent.getIntExtra("exam_id", substitute.exam_id)
    substitute.is_result = substitute.intent.getBooleanExtra("is_result", substitute.is_result)
    substitute.canLookAnswer = substitute.intent.getBooleanExtra("canLookAnswer",
        substitute.canLookAnswer)
    substitute.mCurrentPager = substitute.intent.getIntExtra("mCurrentPager", substitute.mCurrentPager)
    substitute.mExamType = substitute.intent.getIntExtra("mExamType", substitute.mExamType)
    substitute.is_last_time = substitute.intent.getBooleanExtra("is_last_time",
        substitute.is_last_time)
  }
}
