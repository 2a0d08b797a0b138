package com.xianzhiapp.exam

import lms2.xz.act.app_v4.bean.UserExamInfo
import lms2.xz.act.app_v4.bean.struct.ExamEntity
import lms2.xz.act.app_v4.bean.struct.ExamSubmitEntity
import lms2.xz.act.costom.OSSUploadPresenter
import lms2.xz.act.costom.OSSUploadView

interface ExamConstract {
    interface View : OSSUploadView {
        fun onGetQuestionsSuccess(data: ExamEntity)
        fun onGetQuestionsFailed(error: String)
        fun onGetQuestionsWithResultSuccess(data: ExamEntity)
        fun onGetQuestionsWithResultFailed(error: String)
        fun onGetPreQuestionsSuccess(data: ExamEntity)
        fun onGetPreQuestionsFailed(error: String)
        fun onGetPreQuestionsWithResultSuccess(data: ExamEntity)
        fun onGetPreQuestionsWithResultFailed(error: String)
        fun onGetReQuestionsSuccess(data: ExamEntity)
        fun onGetReQuestionsFailed(error: String)
        fun onGetExamInfoSuccess(data: UserExamInfo)
        fun onGetExamInfoFailed(error: String)
        fun onSubmitAnswersSuccess(resultId: String?, end: Int)
        fun onSubmitAnswersFailed(error: String, end: Int, initiative: Int)
        fun onSubmitPreAnswersSuccess(end: Int)
        fun onSubmitPreAnswersFailed(end: Int, initiative: Int)
        fun onSubmitReAnswersSuccess(resultId: String?, end: Int)
        fun onSubmitReAnswersFailed(end: Int, initiative: Int)
    }

    abstract class Presenter(view: View) : OSSUploadPresenter(view = view) {
        abstract fun getExamInfo(examId: Int)
        abstract fun getExamQuestions(examId: String)
        abstract fun getExamQuestionsWithResult(id: String)
        abstract fun getPreExamQuestions(id: String)
        abstract fun getPreExamQuestionsWithResult(id: String)
        abstract fun getReExamQuestions(id: String)
        abstract fun submitAnswers(answers: ExamSubmitEntity, end: Int, initiative: Int)
        abstract fun submitPreAnswers(id: String, answers: ExamSubmitEntity, end: Int, initiative: Int)
        abstract fun submitReAnswers(id: String, answers: ExamSubmitEntity, end: Int, initiative: Int)
    }
}
