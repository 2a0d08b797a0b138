/*
 * Drives an exam screen by turning each view request into one network call through
 * Net.instance.apiService, run with RxUtil.applySchedulers and observed by an NESubscriber tied to
 * the view, whose result goes to the matching ExamConstract.View callback. Requests come in three
 * families, main exam, pre-exam and re-exam, each with a question fetch, a fetch with results and
 * a submit. The three submit methods share submitLock: a result that grants credit sets it, and
 * while it is set any submit with initiative 2 returns before a request is made. Every request
 * except getExamInfo goes through addSubscription and attaches its own map of response codes
 * through withInterceptor.
 */
package lms2.xz.act.app_v4.module.exam

import androidx.fragment.app.FragmentActivity
import com.xianzhiapp.exam.ExamConstract
import edu.melvora.swant.baselib.util.StrUtil
import lms2.xz.act.app_v4.bean.UserExamInfo
import lms2.xz.act.app_v4.bean.struct.ExamEntity
import lms2.xz.act.app_v4.bean.struct.ExamSubmitEntity
import lms2.xz.act.app_v4.bean.struct.ReExamResultBean
import lms2.xz.act.app_v4.module.fragments.showResultDialog
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import lms2.xz.act.app_v4.net.base.DIALOG_CLEAN_MAIN_EXAM_LIST
import lms2.xz.act.app_v4.net.base.DIALOG_CLOSE
import lms2.xz.act.app_v4.net.base.NESubscriber
import lms2.xz.act.app_v4.net.base.RxUtil
import lms2.xz.act.app_v4.net.base.TOAST_CLOSE
import lms2.xz.act.libs.R
import org.json.JSONObject

/**
 * The view is passed to the base Presenter and also called directly. The credit paths cast it to
 * FragmentActivity, so a view of any other type fails with ClassCastException when a credited
 * result arrives.
 */
class ExamPresenter(var mView: ExamConstract.View) : ExamConstract.Presenter(mView) {

    // Set after a passing result; blocks automatic submissions (initiative == 2)
    var submitLock = false

    override fun getExamInfo(examId: Int) {
        Net.instance.apiService.
                getExamInfo(examId).
                compose(RxUtil.applySchedulers()).
                subscribe(object : NESubscriber<BR<UserExamInfo>>(mView) {
                    override fun onSuccess(t: BR<UserExamInfo>?) {
                        // This is the only success handler that calls super.onSuccess before
                        // forwarding. Every handler below skips it.
                        super.onSuccess(t)
                        // A null response or null data triggers no view callback at all, so in
                        // that case the view hears of neither success nor failure.
                        t ?.data ?.let {
                            mView.onGetExamInfoSuccess(it)
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // e?.message.toString() gives the text "null" when the throwable or its
                        // message is null, so the view never receives a null string.
                        mView.onGetExamInfoFailed(e ?.message.toString())
                    }
                })
    }

    override fun getPreExamQuestionsWithResult(id: String) {
        addSubscription(
                Net.instance.apiService.
                        getPreExamQuestionsWithResult(id).
                        compose(RxUtil.applySchedulers()).
                        subscribe(object : NESubscriber<BR<ExamEntity>>(mView) {
                            override fun onSuccess(t: BR<ExamEntity>?) {
                                t ?.data ?.let {
                                    // Data is forwarded only when both t and t.data are non-null.
                                    // The same rule holds for every fetch below.
                                    mView.onGetPreQuestionsWithResultSuccess(it)
                                }
                            }

                            override fun onError(e: Throwable?) {
                                super.onError(e)
                                // The base error handling runs first, then the view is told of the
                                // failure through its own callback.
                                mView.onGetPreQuestionsWithResultFailed(e ?.message.toString())
                            }
                        }.withInterceptor(hashMapOf("1002" to TOAST_CLOSE)))
        )
    }

    /**
     * end is not read here. It is handed back unchanged to onSubmitPreAnswersSuccess once the post
     * succeeds.
     */
    override fun submitPreAnswers(id: String, answers: ExamSubmitEntity, end: Int, initiative: Int) {
        // Only initiative 2 is blocked. With the lock set, a call with any other initiative value
        // still posts the answers.
        if (submitLock && (initiative == 2)) {
            return
        }
        addSubscription(
                Net.instance.apiService.
                        postPreExamAnswer(id, answers).
                        compose(RxUtil.applySchedulers()).
                        subscribe(object : NESubscriber<BR<JSONObject>>(mView) {
                            override fun onSuccess(t: BR<JSONObject>?) {
                                // The response body is ignored, so success is reported even when t
                                // or its data is null.
                                mView.onSubmitPreAnswersSuccess(end)
                            }

                            override fun onError(e: Throwable?) {
                                // Only the base handling runs, and no failure callback reaches the
                                // view for this submit.
                                super.onError(e)
                            }
                        }.withInterceptor(hashMapOf("3001" to DIALOG_CLOSE, "3002" to DIALOG_CLOSE)))
        )
    }

    override fun getReExamQuestions(id: String) {
        addSubscription(
                Net.instance.apiService.
                        getReExamQuestions(id).
                        compose(RxUtil.applySchedulers()).
                        subscribe(object : NESubscriber<BR<ExamEntity>>(mView) {
                            override fun onSuccess(t: BR<ExamEntity>?) {
                                t ?.data ?.let {
                                    mView.onGetReQuestionsSuccess(it)
                                }
                            }

                            override fun onError(e: Throwable?) {
                                super.onError(e)
                                // The re-exam fetch reports failures exactly as the pre-exam fetch
                                // does and maps the same codes, "3001" and "3002", to TOAST_CLOSE.
                                mView.onGetReQuestionsFailed(e ?.message.toString())
                            }
                        }.withInterceptor(hashMapOf("3001" to TOAST_CLOSE, "3002" to TOAST_CLOSE)))
        )
    }

    override fun submitReAnswers(id: String, answers: ExamSubmitEntity, end: Int, initiative: Int) {
        // This is the same guard as in submitPreAnswers. The lock it checks is set both here and
        // in submitAnswers.
        if (submitLock && (initiative == 2)) {
            return
        }
        addSubscription(
                Net.instance.apiService.
                        postReExamAnswer(id, answers).
                        compose(RxUtil.applySchedulers()).
                        subscribe(object : NESubscriber<BR<ReExamResultBean.ResultInfo>>(mView) {
                            override fun onSuccess(t: BR<ReExamResultBean.ResultInfo>?) {
                                t ?.data ?.let {
                                    // The null check runs first, so the !! cannot throw.
                                    // acquire_credit then goes through StrUtil.safeInt: for
                                    // example "2" gives 2 > 0 and takes the dialog path, while "0"
                                    // goes straight to the else branch.
                                    if ((it.acquire_credit != null) && StrUtil.safeInt(it.acquire_credit !!) > 0) {
                                        // The lock is set before the dialog is shown, so an
                                        // automatic submit that arrives while the dialog is open
                                        // is dropped.
                                        submitLock = true
                                        // The success callback is deferred into this lambda, so
                                        // the view is told only when showResultDialog invokes it.
                                        showResultDialog(mView as FragmentActivity, R.drawable.img_tongguo, "恭喜你!", 0xFF00D4BB.toInt(), "课后测试通过,获得${it.acquire_credit}学分") {
                                            // The lock is cleared before the view is notified. In
                                            // this path it therefore lasts only until the lambda
                                            // runs.
                                            submitLock = false
                                            // A null result_id reaches the view as the text "null"
                                            // because of toString on a nullable value.
                                            mView.onSubmitReAnswersSuccess(t.data ?.result_id.toString(), end)
                                        }
                                    } else {
                                        // When no credit is granted, the lock is left as it was
                                        // and the view is notified at once.
                                        mView.onSubmitReAnswersSuccess(t.data ?.result_id.toString(), end)
                                    }
                                }
                            }

                            override fun onError(e: Throwable?) {
                                // Only base handling applies. The eight codes "3001" to "3008" are
                                // all mapped to DIALOG_CLOSE below.
                                super.onError(e)
                            }
                        }.withInterceptor(hashMapOf("3001" to DIALOG_CLOSE,
                                "3002" to DIALOG_CLOSE,
                                "3003" to DIALOG_CLOSE,
                                "3004" to DIALOG_CLOSE,
                                "3005" to DIALOG_CLOSE,
                                "3006" to DIALOG_CLOSE,
                                "3007" to DIALOG_CLOSE,
                                "3008" to DIALOG_CLOSE)))
        )
    }

    /**
     * This fetch uses the same interceptor codes as getReExamQuestions, "3001" and "3002" to
     * TOAST_CLOSE.
     */
    override fun getPreExamQuestions(id: String) {
        addSubscription(
                Net.instance.apiService.
                        getPreExamQuestions(id).
                        compose(RxUtil.applySchedulers()).
                        subscribe(object : NESubscriber<BR<ExamEntity>>(mView) {
                            override fun onSuccess(t: BR<ExamEntity>?) {
                                t ?.data ?.let {
                                    mView.onGetPreQuestionsSuccess(it)
                                }
                            }

                            override fun onError(e: Throwable?) {
                                super.onError(e)
                                mView.onGetPreQuestionsFailed(e ?.message.toString())
                            }
                        }.withInterceptor(hashMapOf("3001" to TOAST_CLOSE, "3002" to TOAST_CLOSE)))
        )
    }

    /**
     * This fetch shares code "2001" with getExamQuestions, but here it is the only mapped code.
     */
    override fun getExamQuestionsWithResult(id: String) {
        addSubscription(
                Net.instance.apiService.
                        getExamQuestionsWithResult(id).
                        compose(RxUtil.applySchedulers()).
                        subscribe(object : NESubscriber<BR<ExamEntity>>(mView) {
                            override fun onSuccess(t: BR<ExamEntity>?) {
                                t ?.data ?.let {
                                    mView.onGetQuestionsWithResultSuccess(it)
                                }
                            }

                            override fun onError(e: Throwable?) {
                                super.onError(e)
                                mView.onGetQuestionsWithResultFailed(e ?.message.toString())
                            }
                        }.withInterceptor(hashMapOf("2001" to TOAST_CLOSE)))
        )
    }

    /**
     * Unlike the pre-exam and re-exam submits, no id is passed. postExamAnswer receives only the
     * answers entity, and end is handed back to the view.
     */
    override fun submitAnswers(answers: ExamSubmitEntity, end: Int, initiative: Int) {
        if (submitLock && (initiative == 2)) {
            return
        }
        // No onError is overridden here, so errors get only NESubscriber's own handling. This map
        // is the only one that uses DIALOG_CLEAN_MAIN_EXAM_LIST, for code "2000".
        addSubscription(
                Net.instance.apiService.
                        postExamAnswer(answers).
                        compose(RxUtil.applySchedulers()).
                        subscribe(
                                object : NESubscriber<BR<ReExamResultBean.ResultInfo>>(mView) {
                                    override fun onSuccess(t: BR<ReExamResultBean.ResultInfo>?) {
                                        // sid falls back to "0" when the response, its data or
                                        // exam_id is null. This exam_id, not a result_id, is what
                                        // the view receives.
                                        val sid = t ?.data ?.exam_id ?: "0"
                                        // This is the same credit test as in submitReAnswers,
                                        // written with safe calls because t itself may be null
                                        // here.
                                        if (((t ?.data ?.acquire_credit) != null) && StrUtil.safeInt(t.data ?.acquire_credit !!) > 0) {
                                            // This path never clears the lock, since only the
                                            // lambda in submitReAnswers resets it. Later
                                            // initiative 2 submits on this presenter therefore
                                            // return early.
                                            submitLock = true
                                            showResultDialog(mView as FragmentActivity, R.drawable.img_tongguo, "恭喜你!", 0xFF00D4BB.toInt(), "考试通过,获得${t.data ?.acquire_credit}学分") {
                                                // The view is notified only from the dialog lambda,
                                                // with the sid captured before the dialog was shown.
                                                mView.onSubmitAnswersSuccess(sid, end)
                                            }
                                        } else {
                                            // With no credit, the lock stays as it was and the
                                            // view is notified immediately.
                                            mView.onSubmitAnswersSuccess(sid, end)
                                        }
                                    }
                                }.withInterceptor(hashMapOf("1000" to DIALOG_CLOSE,
                                        "2000" to DIALOG_CLEAN_MAIN_EXAM_LIST,
                                        "2001" to DIALOG_CLOSE,
                                        "2003" to DIALOG_CLOSE,
                                        "2004" to DIALOG_CLOSE,
                                        "2005" to DIALOG_CLOSE)))
        )
    }

    /**
     * This is the main exam question fetch. Codes "2001" to "2003" are mapped to TOAST_CLOSE.
     */
    override fun getExamQuestions(examId: String) {
        addSubscription(
                Net.instance.apiService.
                        getExamQuestions(examId).
                        compose(RxUtil.applySchedulers()).
                        subscribe(object : NESubscriber<BR<ExamEntity>>(mView) {
                            override fun onSuccess(t: BR<ExamEntity>?) {
                                t ?.data ?.let {
                                    mView.onGetQuestionsSuccess(it)
                                }
                            }
                            override fun onError(e: Throwable?) {
                                super.onError(e)
                                // The failure text follows the same toString rule as the other
                                // fetches, so a missing message arrives as "null".
                                mView.onGetQuestionsFailed(e ?.message.toString())
                            }
                        }.withInterceptor(hashMapOf("2001" to TOAST_CLOSE,
                                "2002" to TOAST_CLOSE,
                                "2003" to TOAST_CLOSE)))
        )
    }


}
