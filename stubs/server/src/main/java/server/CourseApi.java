// Part of the app's replacement backend: courses. The course page (detail by course id, learning mode by the learner's
// relation id, the company-course paths of self-made courses), the learner's lecture records (progress, last position,
// study time), apply/add to learn (request_type 4, through PlanApi's routes), study start/end, the after-test check,
// lecture notes and course comments/ratings.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class CourseApi implements Area {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(Router r) {
        r.add("client/resource/course", c -> detail(c, c.rest.get(0)));
        r.add("client/resource/company-course", c -> detail(c, c.rest.get(0)));
        r.add("client/plan/course", c -> learning(c, learn(c, c.rest.get(0))));
        r.add("client/plan/company-course", c -> learning(c, learn(c, c.rest.get(0))));
        r.add("updateProgress", this::updateProgress);
        r.add("updateProgressNoCallback", this::updateProgress);
        r.add("updateStudyLastLearn", this::updateLastLearn);
        r.add("updateStudyLastLearnNoCallback", this::updateLastLearn);
        r.add("startStudy", c -> new JsonObject());
        r.add("endStudy", c -> new JsonObject());
        r.add("hasReTest", c -> {
            JsonObject config = config(c, learn(c, relationId(c)));
            JsonObject answer = new JsonObject();
            boolean allow = config.get("re_test").getAsInt() == 1 && !config.get("is_complete_re_test").getAsBoolean();
            answer.addProperty("is_allow", String.valueOf(allow));
            return answer;
        });
        r.add("getNoteData", this::notes);
        r.add("addNote", c -> {
            String content = c.need("content").trim();
            if (content.isEmpty()) throw new ApiError("请输入笔记");
            JsonObject note = new JsonObject();
            note.addProperty("id", c.data().nextId("course_notes"));
            note.addProperty("course_id", c.integer("course_id", 0));
            note.addProperty("lecture_id", c.integer("lecture_id", 0));
            note.addProperty("student_id", c.student().get("id").getAsInt());
            note.addProperty("content", content);
            note.addProperty("is_public", c.integer("is_public", 0));
            note.addProperty("create_time", LocalDateTime.now().format(TIME));
            note.add("likes", new JsonArray());
            c.data().table("course_notes").add(note);
            return new JsonObject();
        });
        r.add("likeNote", c -> {
            JsonObject note = c.data().find("course_notes", "id", c.need("note_id"));
            if (note == null) throw new ApiError("该笔记已被删除");
            JsonArray likes = note.getAsJsonArray("likes");
            JsonElement me = c.student().get("id");
            if (!likes.remove(me)) likes.add(me);
            return new JsonObject();
        });
        r.add("rating", c -> {
            JsonObject course = course(c, c.need("resource_id"));
            String comment = c.str("comment");
            JsonObject rating = new JsonObject();
            rating.addProperty("id", c.data().nextId("course_ratings"));
            rating.addProperty("course_id", course.get("id").getAsInt());
            rating.addProperty("student_id", c.student().get("id").getAsInt());
            rating.addProperty("comment", comment == null ? "" : comment);
            if (c.params.has("rating")) rating.add("rating", c.params.get("rating"));
            c.data().table("course_ratings").add(rating);
            return new JsonObject();
        });
    }

    /** apply with request_type 4 (from PlanApi's route): asks to study a course that needs approval. */
    static Object apply(Call c) {
        JsonObject course = course(c, c.need("resource_id"));
        if (status(c, course) != 1) throw new ApiError("该课程无需申请");
        JsonObject apply = new JsonObject();
        apply.addProperty("id", c.data().nextId("course_applies"));
        apply.addProperty("course_id", course.get("id").getAsInt());
        apply.addProperty("student_id", c.student().get("id").getAsInt());
        c.data().table("course_applies").add(apply);
        return result("申请已提交，请等待管理员审核");
    }

    /** addToLearn with request_type 4 (from PlanApi's route): joins a course open to everyone. */
    static Object addToLearn(Call c) {
        JsonObject course = course(c, c.need("resource_id"));
        if (status(c, course) != 3) throw new ApiError("该课程需要申请后学习");
        JsonObject learn = new JsonObject();
        learn.addProperty("id", c.data().nextId("course_learns"));
        learn.addProperty("course_id", course.get("id").getAsInt());
        learn.addProperty("student_id", c.student().get("id").getAsInt());
        c.data().table("course_learns").add(learn);
        return result("加入成功");
    }

    /** A course the caller's company may see (the detail page answers "errCode":"2000" for others). */
    private static JsonObject course(Call c, String id) {
        JsonObject course = c.data().find("courses", "id", id);
        if (course == null) throw new ApiError("该课程不存在");
        return course;
    }

    private static boolean permitted(Call c, JsonObject course) {
        JsonObject student = c.student();
        return student != null && student.get("company_id").getAsInt() == course.get("company_id").getAsInt();
    }

    /** The relation_id of the query (a reader may send it in the body as well, then it comes twice). */
    private static String relationId(Call c) {
        JsonElement id = c.params.get("relation_id");
        if (id == null || id.isJsonNull()) throw new ApiError("缺少参数：relation_id");
        return (id.isJsonArray() ? id.getAsJsonArray().get(0) : id).getAsString();
    }

    /** The caller's learning record of a course (relation_id), refused when it is someone else's. */
    private static JsonObject learn(Call c, String relationId) {
        JsonObject learn = c.data().find("course_learns", "id", relationId);
        if (learn == null || c.student() == null || learn.get("student_id").getAsInt() != c.student().get("id").getAsInt()) {
            throw new ApiError("很抱歉，您没有该课程学习权限");
        }
        return learn;
    }

    private static JsonObject learnOf(Call c, JsonObject course) {
        JsonObject student = c.student();
        if (student == null) return null;
        for (JsonObject learn : c.data().where("course_learns", "course_id", course.get("id").getAsInt())) {
            if (learn.get("student_id").getAsInt() == student.get("id").getAsInt()) return learn;
        }
        return null;
    }

    /** learning_status of the caller: 4 learning, 2 applied and waiting, 1 must apply, 3 may join directly. */
    static int status(Call c, JsonObject course) {
        if (learnOf(c, course) != null) return 4;
        for (JsonObject apply : c.data().where("course_applies", "course_id", course.get("id").getAsInt())) {
            if (apply.get("student_id").getAsInt() == c.student().get("id").getAsInt()) return 2;
        }
        return AccountApi.text(course, "apply_mode").equals("apply") ? 1 : 3;
    }

    private static JsonObject result(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        answer.addProperty("msg", msg);
        return answer;
    }

    /** The course as the app's CourseInfo, with the learner's lecture records when a learning record is given. */
    private static JsonObject info(Call c, JsonObject course, JsonObject learn) {
        JsonObject info = course.deepCopy();
        for (String internal : new String[]{"id", "company_id", "apply_mode", "trial_lecture_id", "study_config"}) info.remove(internal);
        info.addProperty("course_id", course.get("id").getAsInt());
        info.addProperty("course_picture", c.url(AccountApi.text(course, "course_picture")));
        int length = 0;
        for (JsonElement chapter : info.getAsJsonArray("lecture")) {
            for (JsonElement e : chapter.getAsJsonObject().getAsJsonArray("children")) {
                JsonObject lecture = e.getAsJsonObject();
                length += PlanApi.i(lecture, "lecture_length");
                lecture.addProperty("parent_id", chapter.getAsJsonObject().get("lecture_id").getAsInt());
                for (String key : new String[]{"mp4_url", "mp4_url_st", "mp3_url", "link", "attachment_url"}) {
                    if (lecture.has(key)) lecture.addProperty(key, c.url(lecture.get(key).getAsString()));
                    else if (key.startsWith("mp")) lecture.addProperty(key, "");   // media addresses always sent, "" = none
                }
                JsonObject record = learn == null ? null : record(c, learn, lecture.get("lecture_id").getAsInt(), false);
                for (String key : new String[]{"progress", "last_learn", "max_learn"}) {
                    lecture.addProperty(key, record == null ? 0 : record.get(key).getAsInt());
                }
                if (lecture.get("lecture_id").equals(course.get("trial_lecture_id"))) {
                    JsonObject trial = lecture.deepCopy();
                    trial.addProperty("is_trial", 1);
                    info.add("trial_lecture", trial);
                }
            }
        }
        if (!info.has("course_length")) info.addProperty("course_length", length);   // unset: its lectures' lengths
        info.addProperty("progress", Records.progress(c, learn));
        return info;
    }

    private static Object detail(Call c, String courseId) {
        JsonObject course = course(c, courseId);
        if (!permitted(c, course)) {
            JsonObject refused = new JsonObject();
            refused.addProperty("errCode", "2000");
            refused.addProperty("errMsg", "没有该课程的学习权限");
            return refused;
        }
        JsonObject learn = learnOf(c, course);
        JsonObject info = info(c, course, learn);
        info.addProperty("learning_status", status(c, course));
        if (learn != null) info.addProperty("relation_id", learn.get("id").getAsInt());
        return info;
    }

    private static Object learning(Call c, JsonObject learn) {
        JsonObject course = course(c, learn.get("course_id").getAsString());
        JsonObject info = info(c, course, learn);
        info.addProperty("relation_id", learn.get("id").getAsInt());
        info.addProperty("learning_status", 4);
        info.add("study_config", config(c, learn));
        JsonObject given = LearnApi.feedback(c, learn.get("id").getAsInt());
        if (given != null) {   // the course page shows the learner's rating, as the mean of its three parts
            JsonObject feedback = given.deepCopy();
            feedback.addProperty("feedback_id", PlanApi.i(given, "id"));
            feedback.addProperty("rating", String.format(java.util.Locale.ROOT, "%.1f", (given.get("content_rating").getAsDouble()
                    + given.get("lecturer_rating").getAsDouble() + given.get("production_rating").getAsDouble()) / 3));
            info.add("feedback", feedback);
        }
        for (String key : new String[]{"is_comment", "is_rating"}) info.addProperty(key, 0);
        for (JsonObject rating : c.data().where("course_ratings", "course_id", course.get("id").getAsInt())) {
            if (rating.get("student_id").equals(learn.get("student_id"))) {
                info.addProperty("is_comment", AccountApi.text(rating, "comment").isEmpty() ? info.get("is_comment").getAsInt() : 1);
                info.addProperty("is_rating", rating.has("rating") ? 1 : info.get("is_rating").getAsInt());
            }
        }
        return info;
    }

    /**
     * The learner's study config: the course's settings with the learner's own (plan) settings over them, and the
     * gates decided from them: time_status "1" before the learning window, "2" in it, "3" after it; the lectures may
     * be learned (can_learn_lecture 1) in the window once any pre-test is done (or may be skipped).
     */
    private static JsonObject config(Call c, JsonObject learn) {
        JsonObject course = c.data().find("courses", "id", learn.get("course_id").getAsInt());
        JsonObject config = course.has("study_config") ? course.getAsJsonObject("study_config").deepCopy() : new JsonObject();
        if (learn.has("study_config")) learn.getAsJsonObject("study_config").entrySet().forEach(e -> config.add(e.getKey(), e.getValue()));
        // the learner's own attempts at the course's tests (ExamApi; the papers are keyed by the relation id)
        JsonObject pre = c.data().find("pre_tests", "id", learn.get("id").getAsInt());
        if (pre != null && !ExamApi.ended(c, "pre", pre).isEmpty()) config.addProperty("pre_test_num", ExamApi.ended(c, "pre", pre).size());
        JsonObject after = c.data().find("after_tests", "id", learn.get("id").getAsInt());
        if (after != null && ExamApi.passed(c, after)) config.addProperty("is_complete_re_test", true);
        String now = LocalDateTime.now().format(TIME);
        String start = AccountApi.text(learn, "start_time"), end = AccountApi.text(learn, "end_time");
        String time = !start.isEmpty() && now.compareTo(start) < 0 ? "1" : !end.isEmpty() && now.compareTo(end) > 0 ? "3" : "2";
        config.addProperty("time_status", time);
        for (String key : new String[]{"pre_test", "pre_start", "pre_test_num", "pre_skip", "re_test", "can_learn", "plan_id", "platform"}) {
            // a course without a pre-test has none to take first (pre_skip 1)
            boolean one = key.equals("can_learn") || key.equals("pre_skip") && config.get("pre_test").getAsInt() == 0;
            if (!config.has(key)) config.addProperty(key, one ? 1 : 0);
        }
        if (!config.has("is_complete_re_test")) config.addProperty("is_complete_re_test", false);
        boolean preDone = config.get("pre_test").getAsInt() == 0 || config.get("pre_test_num").getAsInt() > 0
                || config.get("pre_skip").getAsInt() == 1;
        boolean may = time.equals("2") && preDone && config.get("can_learn").getAsInt() == 1;
        config.addProperty("can_learn_lecture", may ? 1 : 0);
        return config;
    }

    /** The learner's record of one lecture (created empty when asked to). */
    private static JsonObject record(Call c, JsonObject learn, int lectureId, boolean create) {
        for (JsonObject record : c.data().where("lecture_records", "relation_id", learn.get("id").getAsInt())) {
            if (record.get("lecture_id").getAsInt() == lectureId) return record;
        }
        if (!create) return null;
        JsonObject record = new JsonObject();
        record.addProperty("id", c.data().nextId("lecture_records"));
        record.addProperty("relation_id", learn.get("id").getAsInt());
        record.addProperty("lecture_id", lectureId);
        for (String key : new String[]{"progress", "last_learn", "max_learn", "learn_time"}) record.addProperty(key, 0);
        c.data().table("lecture_records").add(record);
        return record;
    }

    private static JsonObject lecture(JsonObject course, int lectureId) {
        for (JsonElement chapter : course.getAsJsonArray("lecture")) {
            for (JsonElement e : chapter.getAsJsonObject().getAsJsonArray("children")) {
                if (e.getAsJsonObject().get("lecture_id").getAsInt() == lectureId) return e.getAsJsonObject();
            }
        }
        throw new ApiError("该章节不存在");
    }

    /**
     * Stores a lecture's progress (it only grows) and last position; answers the stored progress, and the course
     * credit ("acquire_credit") the first time every lecture of the course is complete.
     */
    private Object updateProgress(Call c) {
        if (DocApi.document(c) != null) return DocApi.saveProgress(c);
        JsonObject learn = learn(c, relationId(c));
        JsonObject course = course(c, learn.get("course_id").getAsString());
        JsonObject lecture = lecture(course, c.integer("learn_id", 0));
        JsonObject record = record(c, learn, lecture.get("lecture_id").getAsInt(), true);
        int progress = Math.min(100, Math.max(record.get("progress").getAsInt(), c.integer("progress", 0)));
        if (progress > record.get("progress").getAsInt()) record.addProperty("update_time", LocalDateTime.now().format(PlanApi.TIME));
        record.addProperty("progress", progress);
        if (c.str("last_learn") != null) record.addProperty("last_learn", c.integer("last_learn", 0));
        record.addProperty("last_learn_time", LocalDateTime.now().format(PlanApi.TIME));
        int length = lecture.has("lecture_length") ? lecture.get("lecture_length").getAsInt() : 0;
        record.addProperty("max_learn", Math.max(record.get("max_learn").getAsInt(), length * progress / 100));
        JsonObject answer = new JsonObject();
        answer.addProperty("progress", String.valueOf(progress));
        JsonObject info = info(c, course, learn);
        if (info.get("progress").getAsInt() == 100 && !learn.has("credit")) {
            learn.addProperty("credit", course.get("course_credit").getAsInt());
            answer.addProperty("acquire_credit", String.valueOf(course.get("course_credit").getAsInt()));
        }
        return answer;
    }

    /** Stores a lecture's last position and adds the seconds learned since the last report. */
    private Object updateLastLearn(Call c) {
        if (DocApi.document(c) != null) return DocApi.saveProgress(c);
        JsonObject learn = learn(c, relationId(c));
        JsonObject course = course(c, learn.get("course_id").getAsString());
        JsonObject record = record(c, learn, lecture(course, c.integer("learn_id", 0)).get("lecture_id").getAsInt(), true);
        record.addProperty("last_learn", c.integer("last_learn", 0));
        record.addProperty("last_learn_time", LocalDateTime.now().format(PlanApi.TIME));
        record.addProperty("learn_time", record.get("learn_time").getAsInt() + Math.max(0, c.integer("learn_time", 0)));
        if (c.str("rate") != null) record.addProperty("rate", c.str("rate"));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        return answer;
    }

    /** A page of a lecture's notes: the caller's own (is_self 1), or everyone's public ones and the caller's. */
    private Object notes(Call c) {
        int me = c.student().get("id").getAsInt(), self = c.integer("is_self", 1);
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject note : c.data().where("course_notes", "lecture_id", c.need("lecture_id"))) {
            boolean mine = note.get("student_id").getAsInt() == me;
            if (mine || (self == 0 && note.get("is_public").getAsInt() == 1)) rows.add(0, note(c, note, me));
        }
        return c.page(rows);
    }

    private static JsonObject note(Call c, JsonObject note, int me) {
        JsonObject student = c.data().find("students", "id", note.get("student_id").getAsInt());
        JsonObject user = student == null ? null : c.data().find("users", "id", student.get("user_id").getAsInt());
        JsonArray likes = note.getAsJsonArray("likes");
        JsonObject bean = new JsonObject();
        bean.addProperty("note_id", note.get("id").getAsInt());
        bean.addProperty("content", note.get("content").getAsString());
        bean.addProperty("create_time", note.get("create_time").getAsString());
        bean.addProperty("create_user_name", student == null ? "" : AccountApi.text(student, "name"));
        bean.addProperty("create_user_avatar", user == null ? "" : c.url(AccountApi.text(user, "avatar")));
        bean.addProperty("is_like", likes.contains(new com.google.gson.JsonPrimitive(me)) ? 1 : 0);
        bean.addProperty("like_num", likes.size());
        return bean;
    }
}
