/*
 * Declares the app's Retrofit endpoints, grouped by feature: account, home, courses and learning,
 * learning checks, exams, plans, plan management, pickers, offline events, certificates, the
 * points mall, messages and uploads. Most calls return an RxJava Observable of a BR wrapper whose
 * data holds the typed answer. A few return Call<ResponseBody>, so the caller runs the request and
 * reads the raw bytes itself. Nothing is sent until an Observable is subscribed or a Call is
 * executed or enqueued, and each subscription sends its own request. Several paths are declared
 * twice, with different parameters or answer types, so callers pick the shape they need.
 */
package lms2.xz.act.app_v4.net;

import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lms2.xz.act.app_v4.account.bean.Group;
import lms2.xz.act.app_v4.account.bean.LoginInfo;
import lms2.xz.act.app_v4.bean.ActionResult;
import lms2.xz.act.app_v4.bean.Cert;
import lms2.xz.act.app_v4.bean.ClassifyListItem;
import lms2.xz.act.app_v4.bean.Department;
import lms2.xz.act.app_v4.bean.GZVerify;
import lms2.xz.act.app_v4.bean.LearnProgress;
import lms2.xz.act.app_v4.bean.MessageDetail;
import lms2.xz.act.app_v4.bean.MessageRead;
import lms2.xz.act.app_v4.bean.NoteBean;
import lms2.xz.act.app_v4.bean.OssAccessKeyEntity;
import lms2.xz.act.app_v4.bean.QRBean;
import lms2.xz.act.app_v4.bean.RemoteConfig;
import lms2.xz.act.app_v4.bean.Setting;
import lms2.xz.act.app_v4.bean.Type;
import lms2.xz.act.app_v4.bean.UserExamInfo;
import lms2.xz.act.app_v4.bean.UserScore;
import lms2.xz.act.app_v4.bean.struct.ActivityDetail;
import lms2.xz.act.app_v4.bean.struct.AfterLearnExamHistoryBean;
import lms2.xz.act.app_v4.bean.struct.CertBean;
import lms2.xz.act.app_v4.bean.struct.CertBean2;
import lms2.xz.act.app_v4.bean.struct.CertInfo;
import lms2.xz.act.app_v4.bean.struct.CompanyInfo;
import lms2.xz.act.app_v4.bean.struct.DepartmentList;
import lms2.xz.act.app_v4.bean.struct.DocumentDetail;
import lms2.xz.act.app_v4.bean.struct.ExamDetial;
import lms2.xz.act.app_v4.bean.struct.ExamEntity;
import lms2.xz.act.app_v4.bean.struct.ExamListBean;
import lms2.xz.act.app_v4.bean.struct.ExamSubmitEntity;
import lms2.xz.act.app_v4.bean.struct.GroupGroup;
import lms2.xz.act.app_v4.bean.struct.Groups;
import lms2.xz.act.app_v4.bean.struct.HomeBean;
import lms2.xz.act.app_v4.bean.struct.LearnRecord;
import lms2.xz.act.app_v4.bean.struct.ListPlanEntity;
import lms2.xz.act.app_v4.bean.struct.PageBean;
import lms2.xz.act.app_v4.bean.struct.PlanDetail;
import lms2.xz.act.app_v4.bean.struct.ReExamResultBean;
import lms2.xz.act.app_v4.bean.struct.Resource;
import lms2.xz.act.app_v4.bean.struct.UserHomePageInfo;
import lms2.xz.act.app_v4.module.learn.bean.ActivityBean;
import lms2.xz.act.app_v4.module.learn.bean.ActivityDetailBean;
import lms2.xz.act.app_v4.module.learn.bean.ActivityEdit;
import lms2.xz.act.app_v4.module.learn.bean.DocumentInfo;
import lms2.xz.act.app_v4.module.learn.bean.Label;
import lms2.xz.act.app_v4.module.learn.bean.Plan4Edit;
import lms2.xz.act.app_v4.module.learn.bean.PlanBean;
import lms2.xz.act.app_v4.module.learn.bean.QrCodeBean;
import lms2.xz.act.app_v4.module.learn.bean.RatingConfig;
import lms2.xz.act.app_v4.module.learn.bean.ResourceNumBean;
import lms2.xz.act.app_v4.module.learn.bean.ScoreRecored;
import lms2.xz.act.app_v4.module.learn.bean.TeacherBean;
import lms2.xz.act.app_v4.module.learn.project.bean.ProjectInfo;
import lms2.xz.act.app_v4.module.points.bean.CashInfo;
import lms2.xz.act.app_v4.module.points.bean.PointGoodOrder;
import lms2.xz.act.app_v4.module.points.bean.PointsGoods;
import lms2.xz.act.app_v4.module.points.bean.PointsGoodsDetail;
import lms2.xz.act.app_v4.net.base.BR;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The backend (Net.apiService). Each call has the path api/&lt;its name&gt;, except where the caller
 * gives the path itself (@Url, or the "url" path part). Ids and page numbers go in the query,
 * JsonObject and bean arguments as a JSON body, Map arguments as query parameters. Written in Java so
 * that Kotlin callers may use property form (config, setting, userInfo, certs...) and either
 * nullability of the answer types.
 */
public interface ApiService {

    // login and account

    @POST("api/login")
    Observable<BR<LoginInfo>> login(@Body JsonObject body);

    @POST("api/sendVerifyCode")
    Observable<BR<JsonObject>> sendVerifyCode(@Body JsonObject body);

    /** body: a JsonObject {token} after a phone login, or the scanned QRBean of a web login. */
    @POST("api/selectToken")
    Observable<BR<LoginInfo>> selectToken(@Query("student_id") Integer student_id, @Body Object body);

    @POST("api/getMyGroupList")
    Observable<BR<ArrayList<Group>>> getMyGroupList(@Body JsonObject body);

    /**
     * Each map entry becomes a query parameter; a null key or value makes Retrofit throw while
     * building the request.
     */
    @GET("api/hasGetQRCode")
    Observable<BR<QRBean>> hasGetQRCode(@QueryMap Map<String, String> qrcode);

    @POST("api/unbindWx")
    Observable<BR<JsonObject>> unbindWx(@Body JsonObject body);

    /** body: AccountAndSafeActivity.BindInfo {unionid, meta}. */
    @POST("api/bindWx")
    Observable<BR<JsonObject>> bindWx(@Body Object body);

    @POST("api/exit")
    Observable<BR<JsonObject>> exit(@Query("user_id") Integer user_id);

    @POST("api/setPass")
    Observable<BR<JsonObject>> setPass(@Body JsonObject body);

    @POST("api/setOldPass")
    Observable<BR<JsonObject>> setOldPass(@Body JsonObject body);

    @POST("api/setVerifyPass")
    Observable<BR<JsonObject>> setVerifyPass(@Body JsonObject body);

    @POST("api/setUser")
    Observable<BR<JsonObject>> setUser(@Body JsonObject body);

    /**
     * MineFragment calls this as the userInfo property; the answer's user_info map, permission and
     * rating_config feed App_v4's shared user fields.
     */
    @GET("api/getUserInfo")
    Observable<BR<UserHomePageInfo>> getUserInfo();

    @POST("api/quitCompany")
    Observable<BR<JsonObject>> quitCompany(@Body JsonObject body);

    @POST("api/getGroupList")
    Observable<BR<ArrayList<GroupGroup>>> getGroupList(@Body JsonObject body);

    @POST("api/getFiltterGroup")
    Observable<BR<Groups>> getFiltterGroup(@Body JsonObject body);

    /** VerificationCodeActivity.bindMobile/changeMobile: body {scenario, code, area_num, mobile[, old_mobile]}. */
    @POST("api/bindMobile")
    Observable<BR<JsonObject>> bindMobile(@Body JsonObject body);

    // home and settings

    @GET("api/getConfig")
    Observable<BR<RemoteConfig>> getConfig();

    @GET("api/getSetting")
    Observable<BR<Setting>> getSetting();

    /** The converter hands over BR.data alone (or throws ApiException). */
    @GET("api/getHomeData")
    Observable<HomeBean> getHomeData();

    @POST("api/like")
    Observable<Object> like(@Body JsonObject body);

    /**
     * Returns the unparsed body; the caller runs the Call and must close the ResponseBody when
     * done.
     */
    @GET("api/getAppsListData")
    Call<ResponseBody> getAppsListData();

    @GET("api/getCompanyConfig")
    Observable<BR<CompanyInfo>> getCompanyConfig(@Query("key") String key);

    /**
     * The caller supplies the whole url: a relative one is resolved against the base url, and an
     * absolute one replaces it.
     */
    @GET
    Call<ResponseBody> getScoreConfug(@Url String url);

    @POST("api/auth")
    Observable<BR<JsonObject>> auth(@Body JsonObject body);

    // courses and learning

    @GET("api/getCourseList")
    Observable<BR<PageBean<HomeBean.Course>>> getCourseList(@Query("type") Integer type, @Query("status") Integer status, @Query("keyword") String keyword, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    /**
     * Same path as the five-argument form plus course_flag. Retrofit leaves null query arguments
     * out, so passing null for course_flag sends the same request as the shorter overload.
     */
    @GET("api/getCourseList")
    Observable<BR<PageBean<HomeBean.Course>>> getCourseList(@Query("type") Integer type, @Query("status") Integer status, @Query("keyword") String keyword, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize, @Query("course_flag") Integer course_flag);

    @GET("api/getCourseLearningList")
    Observable<BR<PageBean<HomeBean.Course>>> getCourseLearningList();

    @GET("api/getClassify")
    Observable<BR<PageBean<ClassifyListItem>>> getClassify(@Query("type") Integer type);

    /**
     * Adds parent_id and level to the same path; passing null for both sends the same query as the
     * one-argument form.
     */
    @GET("api/getClassify")
    Observable<BR<PageBean<ClassifyListItem>>> getClassify(@Query("parent_id") Integer parent_id, @Query("level") Integer level, @Query("type") Integer type);

    /**
     * Posts to a caller-given url with the page in the query, so the same JSON body can be sent
     * again for each page.
     */
    @POST
    Observable<BR<PageBean<JsonObject>>> getMarketCourseListJson(@Url String url, @Query("currentPage") Integer currentPage, @Body JsonObject body);

    /** path: url + course_id, e.g. client/resource/course/12 */
    @GET("{url}{id}")
    Call<ResponseBody> getCourseInfoJson(@Path(value = "url", encoded = true) String url, @Path("id") Integer course_id);

    /** path: url + relation_id, e.g. client/plan/course/34 */
    @GET("{url}{id}")
    Call<ResponseBody> getLearnInfoJson(@Path(value = "url", encoded = true) String url, @Path("id") Integer relation_id);

    @POST("api/startStudy")
    Observable<BR<JsonObject>> startStudy(@Body JsonObject body);

    @POST("api/endStudy")
    Observable<BR<JsonObject>> endStudy(@Body JsonObject body);

    /**
     * The answer's data is read as a flat map of strings.
     */
    @POST("api/updateProgress")
    Observable<BR<HashMap<String, String>>> updateProgress(@Query("relation_id") Integer relation_id, @Body JsonObject body);

    /**
     * Same request shape as updateProgress, to its own path, returned as a Call: it is sent only
     * when executed or enqueued, and its body is not parsed.
     */
    @POST("api/updateProgressNoCallback")
    Call<ResponseBody> updateProgressNoCallback(@Query("relation_id") Integer relation_id, @Body JsonObject body);

    /**
     * The answer's data map has untyped values, so callers cast each one they read.
     */
    @POST("api/updateStudyLastLearn")
    Observable<BR<HashMap<String, Object>>> updateStudyLastLearn(@Query("relation_id") Integer relation_id, @Body JsonObject body);

    /**
     * The Call form of updateStudyLastLearn, to its own path; nothing is sent until it is executed
     * or enqueued.
     */
    @POST("api/updateStudyLastLearnNoCallback")
    Call<ResponseBody> updateStudyLastLearnNoCallback(@Query("relation_id") Integer relation_id, @Body JsonObject body);

    @GET("api/hasReTest")
    Observable<BR<HashMap<String, String>>> hasReTest(@Query("relation_id") Integer relation_id);

    /**
     * apply and applyCourse post to the same path and differ only in how the answer is parsed:
     * here as BR of JsonObject.
     */
    @POST("api/apply")
    Observable<BR<JsonObject>> apply(@Body JsonObject body);

    /** apply, answered with BR.data = {status, msg} (CourseIntroduceFragment). */
    @POST("api/apply")
    Observable<ActionResult> applyCourse(@Body JsonObject body);

    /**
     * addToLearn and addCourseToLearn share this path; this form reads the answer as BR of
     * JsonObject.
     */
    @POST("api/addToLearn")
    Observable<BR<JsonObject>> addToLearn(@Body JsonObject body);

    /** addToLearn, answered with BR.data = {status, msg} (CourseIntroduceFragment). */
    @POST("api/addToLearn")
    Observable<ActionResult> addCourseToLearn(@Body JsonObject body);

    @POST("api/rating")
    Observable<BR<RatingConfig>> rating(@Body JsonObject body);

    @POST("api/submitCourseFeedback")
    Observable<BR<JsonObject>> submitCourseFeedback(@Body JsonObject body);

    @POST("api/addNote")
    Observable<BR<JsonObject>> addNote(@Body JsonObject body);

    /**
     * Empty-body POST; the note id goes in the query.
     */
    @POST("api/likeNote")
    Observable<BR<JsonObject>> likeNote(@Query("note_id") Integer note_id);

    @GET("api/getNoteData")
    Observable<BR<PageBean<NoteBean>>> getNoteData(@Query("course_id") Integer course_id, @Query("lecture_id") Integer lecture_id, @Query("is_self") Integer is_self, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    @GET("api/getDocumentInfo")
    Observable<BR<DocumentInfo>> getDocumentInfo(@QueryMap Map<String, String> params);

    /** url: client/plan/document/{id} */
    @GET
    Observable<BR<DocumentDetail>> getDocumentDetail(@Url String url);

    /**
     * document_id is sent as text, and the answer's data is a flat string map.
     */
    @GET("api/getDocDownloadInfo")
    Observable<BR<HashMap<String, String>>> getDocDownloadInfo(@Query("document_id") String document_id);

    // learning checks

    @POST("api/getRecParams")
    Observable<BR<GZVerify>> getRecParams(@Body JsonObject body);

    @POST("api/videoRec")
    Observable<BR<JsonObject>> videoRec(@Body JsonObject body);

    @POST("api/faceRec")
    Observable<BR<JsonObject>> faceRec(@Body JsonObject body);

    @POST("api/getVerifyCode")
    Observable<BR<GZVerify>> getVerifyCode(@Body JsonObject body);

    @POST("api/verify")
    Observable<BR<JsonObject>> verify(@Body JsonObject body);

    @POST("api/IDCardRecognition")
    Observable<BR<JsonObject>> IDCardRecognition(@Body JsonObject body);

    @GET("api/getReLearnList")
    Observable<BR<PageBean<LearnRecord>>> getReLearnList();

    // exams

    @GET("api/getExamInfo")
    Observable<BR<UserExamInfo>> getExamInfo(@Query("id") Integer id);

    /**
     * The exam id is a String here and an Integer in getExamInfo; Retrofit writes both as text, so
     * 42 and "42" send the same query.
     */
    @GET("api/getExamQuestions")
    Observable<BR<ExamEntity>> getExamQuestions(@Query("id") String id);

    @GET("api/getExamQuestionsWithResult")
    Observable<BR<ExamEntity>> getExamQuestionsWithResult(@Query("id") String id);

    /**
     * The answer sheet is serialized from ExamSubmitEntity as the body, with no id in the query,
     * unlike the pre-exam and re-exam posts.
     */
    @POST("api/postExamAnswer")
    Observable<BR<ReExamResultBean.ResultInfo>> postExamAnswer(@Body ExamSubmitEntity answers);

    @GET("api/getPreExamQuestions")
    Observable<BR<ExamEntity>> getPreExamQuestions(@Query("id") String id);

    @GET("api/getPreExamQuestionsWithResult")
    Observable<BR<ExamEntity>> getPreExamQuestionsWithResult(@Query("id") String id);

    @POST("api/postPreExamAnswer")
    Observable<BR<JSONObject>> postPreExamAnswer(@Query("id") String id, @Body ExamSubmitEntity answers);

    @GET("api/getReExamQuestions")
    Observable<BR<ExamEntity>> getReExamQuestions(@Query("id") String id);

    /**
     * Sends the exam id in the query and the answers in the body, and answers with the same result
     * type as postExamAnswer.
     */
    @POST("api/postReExamAnswer")
    Observable<BR<ReExamResultBean.ResultInfo>> postReExamAnswer(@Query("id") String id, @Body ExamSubmitEntity answers);

    /**
     * Takes an Integer id, while getReExamQuestions takes a String one.
     */
    @GET("api/getReExamQuestionsWithResult")
    Observable<BR<ReExamResultBean>> getReExamQuestionsWithResult(@Query("id") Integer id);

    @GET("api/getReExamHistory")
    Observable<BR<AfterLearnExamHistoryBean>> getReExamHistory(@Query("id") Integer id);

    @GET("api/getExamDetial")
    Observable<BR<ExamDetial>> getExamDetial(@Query("id") Integer id);

    /**
     * Filters and paging all come from the map; null keys or values are rejected before sending.
     */
    @GET("api/getExamStudentList")
    Observable<BR<PageBean<UserExamInfo>>> getExamStudentList(@QueryMap Map<String, String> params);

    /**
     * Sends no pageSize, only status, exam_type and currentPage; any of them passed as null is
     * left out.
     */
    @GET("api/getJobExamList")
    Observable<BR<PageBean<ExamListBean>>> getJobExamList(@Query("status") Integer status, @Query("exam_type") Integer exam_type, @Query("currentPage") Integer currentPage);

    // plans and projects

    @GET("api/getPlanList")
    Observable<BR<ListPlanEntity>> getPlanList(@QueryMap Map<String, String> params);

    @GET("api/getJobPlanList")
    Observable<BR<ListPlanEntity>> getJobPlanList(@QueryMap Map<String, String> params);

    @GET("api/getPlanDetial")
    Observable<BR<PlanDetail>> getPlanDetial(@Query("id") Integer id);

    @GET("api/getApplyPlanDetial")
    Observable<BR<PlanDetail>> getApplyPlanDetial(@Query("id") Integer id);

    @GET("api/getJobPlanDetial")
    Observable<BR<PlanDetail>> getJobPlanDetial(@Query("id") Integer id);

    /**
     * Sends no query parameters at all, paging included.
     */
    @GET("api/getApplyablePlanList")
    Observable<BR<PageBean<PlanBean>>> getApplyablePlanList();

    @GET("api/getProjectList")
    Observable<BR<PageBean<ProjectInfo>>> getProjectList(@QueryMap Map<String, String> params);

    @GET("api/getProjectIntroduce")
    Observable<BR<ProjectInfo>> getProjectIntroduce(@Query("project_id") Integer project_id);

    @POST("api/projectApply")
    Observable<BR<Object>> projectApply(@Body JsonObject body);

    // plan management

    @GET("api/getPlanManageList")
    Observable<BR<PageBean<PlanBean>>> getPlanManageList(@QueryMap Map<String, String> params);

    @GET("api/getPlanTypes")
    Observable<BR<PageBean<Type>>> getPlanTypes(@Query("class_type") Integer class_type);

    /**
     * getPlanEditInfo, createPlan and editPlan share Plan4Edit, so a plan can be loaded, changed
     * and posted back as the same object.
     */
    @GET("api/getPlanEditInfo")
    Observable<BR<Plan4Edit>> getPlanEditInfo(@Query("id") Integer id);

    @POST("api/createPlan")
    Observable<BR<JsonObject>> createPlan(@Body Plan4Edit data);

    /**
     * Unlike createPlan, this names the plan to change in the id query parameter.
     */
    @POST("api/editPlan")
    Observable<BR<JsonObject>> editPlan(@Query("id") Integer id, @Body Plan4Edit data);

    @POST("api/checkTitle")
    Observable<BR<JsonObject>> checkTitle(@Body JsonObject body);

    @POST("api/setPlan")
    Observable<BR<JsonObject>> setPlan(@Query("id") Integer id, @Body JsonObject body);

    /**
     * Empty-body POST with only the plan id in the query.
     */
    @POST("api/finishPlanEdit")
    Observable<BR<JsonObject>> finishPlanEdit(@Query("id") Integer id);

    /** the plan-management list's row menu (PlanManageActivity): a draft copy of plan id, answers {plan_id} */
    @POST("api/copyPlan")
    Observable<BR<JsonObject>> copyPlan(@Query("id") Integer id);

    /**
     * Empty-body POST; PlanManageActivity drops the row from its local list when this succeeds.
     */
    @POST("api/deletePlan")
    Observable<BR<JsonObject>> deletePlan(@Query("id") Integer id);

    /**
     * The answer is parsed as PlanDetail, the same type as the plan detail calls.
     */
    @GET("api/getPlanReview")
    Observable<BR<PlanDetail>> getPlanReview(@Query("id") Integer id);

    /** type: course, activity, exam, questions or document */
    @GET("api/getPlanResource")
    Observable<BR<PageBean<JsonObject>>> getPlanResource(@Query("type") String type, @QueryMap Map<String, String> params);

    @POST("api/editPlanResource")
    Observable<BR<JsonObject>> editPlanResource(@Query("id") Integer id, @Body JsonObject body);

    /**
     * Paging goes in the query and the body as JSON; pageSize comes before currentPage here, the
     * reverse of the other paged calls.
     */
    @POST("api/getManagerCourseList")
    Observable<BR<PageBean<JsonObject>>> getManagerCourseList(@Query("pageSize") Integer pageSize, @Query("currentPage") Integer currentPage, @Body JsonObject body);

    @GET("api/getCoursesJson")
    Observable<BR<PageBean<JsonObject>>> getCoursesJson(@QueryMap Map<String, String> params);

    /** url: plan/student/list or plan/record */
    @GET
    Observable<BR<PageBean<LearnProgress>>> getStudentList(@Url String url, @QueryMap Map<String, String> params);

    /** url: plan/student/list */
    @GET
    Observable<BR<PageBean<JsonObject>>> getStudentListJson(@Url String url, @QueryMap Map<String, String> params);

    @POST("api/editStudent")
    Observable<BR<JsonObject>> editStudent(@Query("id") Integer id, @Body JsonObject body);

    @POST("api/pressLeaning")
    Observable<BR<JsonObject>> pressLeaning(@Body JsonObject body);

    @GET("api/getFailedStudentList")
    Observable<BR<PageBean<LearnProgress>>> getFailedStudentList(@QueryMap Map<String, String> params);

    /**
     * The plan id goes in the query and the release settings in the JSON body.
     */
    @POST("api/releasePlan")
    Observable<BR<JsonObject>> releasePlan(@Query("id") Integer id, @Body JsonObject body);

    @GET("api/getResourceNum")
    Observable<BR<ResourceNumBean>> getResourceNum(@Query("id") Integer id);

    @GET("api/getTagTreeList")
    Observable<BR<PageBean<Label>>> getTagTreeList();

    // departments, posts, tags and accounts (pickers)

    @GET("api/getDepartmentRoot")
    Observable<BR<PageBean<Department>>> getDepartmentRoot(@Query("is_include_user") Integer is_include_user);

    @GET("api/getDepartmentTier")
    Observable<BR<DepartmentList>> getDepartmentTier(@QueryMap Map<String, String> params);

    @GET("api/getAccount")
    Observable<BR<PageBean<Department>>> getAccount(@QueryMap Map<String, String> params);

    /**
     * Four query filters; any passed as null is left out of the request.
     */
    @GET("api/getDepartmentRootJson2")
    Observable<BR<PageBean<JsonObject>>> getDepartmentRootJson2(@Query("user_type") Integer user_type, @Query("is_include_user") Integer is_include_user, @Query("filter_type") Integer filter_type, @Query("filter_type_id") Integer filter_type_id);

    @GET("api/getDepartmentTierJson")
    Observable<BR<PageBean<JsonObject>>> getDepartmentTierJson(@QueryMap Map<String, String> params);

    /**
     * Takes the same four parameters as getDepartmentRootJson2, for the post tree.
     */
    @GET("api/getPostRootJson")
    Observable<BR<PageBean<JsonObject>>> getPostRootJson(@Query("user_type") Integer user_type, @Query("is_include_user") Integer is_include_user, @Query("filter_type") Integer filter_type, @Query("filter_type_id") Integer filter_type_id);

    @GET("api/getPostTierJson")
    Observable<BR<PageBean<JsonObject>>> getPostTierJson(@QueryMap Map<String, String> params);

    @GET("api/getPostTagJson")
    Observable<BR<PageBean<JsonObject>>> getPostTagJson(@QueryMap Map<String, String> params);

    @GET("api/getTagRootJson")
    Observable<BR<PageBean<JsonObject>>> getTagRootJson(@QueryMap Map<String, String> params);

    /**
     * Takes the same parent_id, level and type parameters as the three-argument getClassify, each
     * left out when null.
     */
    @GET("api/getKnowledgeTree")
    Observable<BR<PageBean<JsonObject>>> getKnowledgeTree(@Query("parent_id") Integer parent_id, @Query("level") Integer level, @Query("type") Integer type);

    @GET("api/getAccountJson")
    Observable<BR<PageBean<JsonObject>>> getAccountJson(@QueryMap Map<String, String> params);

    // offline events

    @GET("api/activityMain")
    Observable<BR<PageBean<ActivityBean>>> activityMain(@Query("status") Integer status, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    @POST("api/activityMainLog")
    Observable<BR<JsonObject>> activityMainLog(@Body JsonObject body);

    /**
     * Paging here uses page rather than currentPage, and the search term is named keywords; null
     * arguments are left out.
     */
    @GET("api/activityStudent")
    Observable<BR<ActivityDetailBean>> activityStudent(@Query("activity_id") Integer activity_id, @Query("keywords") String keywords, @Query("get") Integer get, @Query("page") Integer page, @Query("pageSize") Integer pageSize, @Query("loginStatus") Integer loginStatus, @Query("logoutStatus") Integer logoutStatus);

    @POST("api/AddEvent")
    Observable<BR<JsonObject>> AddEvent(@Body JsonObject body);

    @POST("api/EditEvent")
    Observable<BR<JsonObject>> EditEvent(@Query("activity_id") Integer activity_id, @Body JsonObject body);

    @POST("api/EventCacheInfo")
    Observable<BR<JsonObject>> EventCacheInfo(@Body JsonObject body);

    /**
     * getEventCacheInfo looks up by plan_id and getEventDetail by activity_id; both answer an
     * ActivityEdit.
     */
    @GET("api/getEventCacheInfo")
    Observable<BR<ActivityEdit>> getEventCacheInfo(@Query("plan_id") Integer plan_id);

    @GET("api/getEventDetail")
    Observable<BR<ActivityEdit>> getEventDetail(@Query("activity_id") Integer activity_id);

    /**
     * is_complete goes in the query beside the JSON body.
     */
    @POST("api/deteleEvent")
    Observable<BR<JsonObject>> deteleEvent(@Query("is_complete") Integer is_complete, @Body JsonObject body);

    @GET("api/planResourceActivity")
    Observable<BR<PageBean<ActivityBean>>> planResourceActivity(@Query("plan_id") Integer plan_id, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    @GET("api/getQrCode")
    Observable<BR<QrCodeBean>> getQrCode(@Query("activity_id") Integer activity_id);

    @GET("api/getTeacherInfo")
    Observable<BR<PageBean<TeacherBean>>> getTeacherInfo(@Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    /**
     * Empty-body POST; effective_time is sent as text exactly as the caller formats it.
     */
    @POST("api/signActivity")
    Observable<BR<JsonObject>> signActivity(@Query("activity_id") Integer activity_id, @Query("effective_time") String effective_time);

    @GET("api/getActivityDetail")
    Observable<BR<ActivityDetail>> getActivityDetail(@Query("id") Integer id);

    @POST("api/applyActivity")
    Observable<BR<JsonObject>> applyActivity(@Body JsonObject body);

    // certificates

    @GET("api/getCerts")
    Observable<BR<PageBean<Cert>>> getCerts();

    @GET("api/certInfo")
    Observable<BR<CertInfo>> certInfo(@Query("id") Integer id);

    /**
     * certCourse, certActivity, certExam and certDocument take the same plan_id and answer the
     * same Resource pages, one call per resource kind.
     */
    @GET("api/certCourse")
    Observable<BR<PageBean<Resource>>> certCourse(@Query("plan_id") Integer plan_id);

    @GET("api/certActivity")
    Observable<BR<PageBean<Resource>>> certActivity(@Query("plan_id") Integer plan_id);

    @GET("api/certExam")
    Observable<BR<PageBean<Resource>>> certExam(@Query("plan_id") Integer plan_id);

    @GET("api/certDocument")
    Observable<BR<PageBean<Resource>>> certDocument(@Query("plan_id") Integer plan_id);

    @GET("api/getCertDetial")
    Observable<BR<CertBean>> getCertDetial(@Query("id") Integer id);

    /**
     * Answers CertBean2, whose learning_info holds the LearnInfo rows.
     */
    @GET("api/getCertDetial2")
    Observable<BR<CertBean2>> getCertDetial2(@Query("id") Integer id);

    @GET("api/getCertTemplateDetial")
    Observable<BR<Cert>> getCertTemplateDetial(@Query("id") Integer id);

    // points mall

    @GET("api/getUserScore")
    Observable<BR<UserScore>> getUserScore();

    @GET("api/getPointRecord")
    Observable<BR<PageBean<ScoreRecored>>> getPointRecord(@Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    /**
     * keyword and sort are left out when null; no pageSize is sent.
     */
    @GET("api/getPointsGoods")
    Observable<BR<PageBean<PointsGoods>>> getPointsGoods(@Query("keyword") String keyword, @Query("sort") String sort, @Query("currentPage") Integer currentPage);

    @GET("api/getPointsGoodsDetail")
    Observable<BR<PointsGoodsDetail>> getPointsGoodsDetail(@Query("goods_id") Integer goods_id);

    @GET("api/getCashInfo")
    Observable<BR<CashInfo>> getCashInfo(@Query("goods_id") Integer goods_id);

    @POST("api/createOrder")
    Observable<BR<JsonObject>> createOrder(@Body JsonObject body);

    /**
     * Sends only the status filter, with no paging parameters.
     */
    @GET("api/getPointsOrders")
    Observable<BR<PageBean<PointGoodOrder>>> getPointsOrders(@Query("status") Integer status);

    /**
     * The order id goes in the query and the new status fields in the JSON body.
     */
    @POST("api/updateOrderStatus")
    Observable<BR<JsonObject>> updateOrderStatus(@Query("id") Integer id, @Body JsonObject body);

    // messages and uploads

    @GET("api/getMessageDetail")
    Observable<BR<MessageDetail>> getMessageDetail(@Query("id") Integer id);

    /** unread counts and last times of the four message kinds (the message tab) */
    @GET("api/getMessageRead")
    Observable<BR<MessageRead>> getMessageRead();

    /**
     * Empty-body POST; MessageFragment reloads its counts when this succeeds.
     */
    @POST("api/readAllMessage")
    Observable<BR<JsonObject>> readAllMessage();

    /** part: the form field "imageFiles[]" */
    @Multipart
    @POST("api/uploadsFiles")
    Observable<BR<ArrayList<String>>> uploadsFiles(@Part MultipartBody.Part part);

    /**
     * The caller gives the url, and sourceId and detailId are dropped from the query when null.
     */
    @GET
    Observable<BR<OssAccessKeyEntity>> getOssKey(@Url String url, @Query("sourceId") Integer sourceId, @Query("detailId") Integer detailId);
}
