// Part of the app's replacement backend: the learner's elective courses and the course search (getCourseList,
// getCourseLearningList), the course market search (client/resource/course/list, client/resource/company-course/list),
// job competency exams (getJobExamList) and course feedback (submitCourseFeedback).
// Tables: electives (a learner's chosen courses as the app's HomeBean.Course; status 1 running, 2 ended),
// market_courses (self_made 1 = the company's own courses), job_exams (as ExamListBean, status 1 to join,
// 2 in marking, 3 passed, 4 failed), course_feedbacks.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class LearnApi implements Area {
    @Override
    public void register(Router r) {
        r.add("getCourseList", c -> {
            int type = c.integer("type", 0), status = c.integer("status", 0), flag = c.integer("course_flag", 0);
            String keyword = c.str("keyword");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : electives(c)) {
                if (type == 3 && status != 0 && PlanApi.i(e, "status") != status) continue;
                if (flag == 2 && PlanApi.i(e, "progress") >= 100 || flag == 3 && PlanApi.i(e, "progress") < 100) continue;
                if (keyword != null && !keyword.isEmpty() && !PlanApi.s(e, "course_title").contains(keyword)) continue;
                rows.add(course(c, e));
            }
            return c.page(rows);
        });
        r.add("getCourseLearningList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : electives(c)) if (PlanApi.i(e, "status") == 1 && PlanApi.i(e, "progress") < 100) rows.add(course(c, e));
            return c.page(rows);
        });
        r.add("client/resource/course/list", c -> market(c, 0));
        r.add("client/resource/company-course/list", c -> market(c, 1));
        r.add("getJobExamList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : c.data().where("job_exams", "student_id", c.student().get("id").getAsInt())) {
                if (PlanApi.i(e, "status") == c.integer("status", 1)) rows.add(e);
            }
            return c.page(rows);
        });
        r.add("submitCourseFeedback", c -> {
            JsonObject f = new JsonObject();
            for (String key : new String[]{"content_rating", "lecturer_rating", "production_rating"}) {
                double rating = Double.parseDouble(c.need(key));
                if (rating < 1 || rating > 5) throw new ApiError("请为每一项评分");
                f.addProperty(key, rating);
            }
            String message = c.str("feedback_message");
            if (message != null && message.length() > 300) throw new ApiError("评价内容不能超过300字");
            f.addProperty("id", c.data().nextId("course_feedbacks"));
            f.addProperty("relation_id", Integer.parseInt(c.need("relation_id")));
            f.addProperty("student_id", c.student().get("id").getAsInt());
            f.addProperty("feedback_message", message == null ? "" : message);
            f.addProperty("platform", c.integer("platform", 0));
            c.data().table("course_feedbacks").add(f);
            return new JsonObject();
        });
    }

    private static List<JsonObject> electives(Call c) {
        return c.data().where("electives", "student_id", c.student().get("id").getAsInt());
    }

    private static JsonObject course(Call c, JsonObject e) {
        JsonObject out = e.deepCopy();
        out.addProperty("course_picture", c.url(PlanApi.s(e, "course_picture")));
        return out;
    }

    /** The market's or the company's own courses, by keyword in the title or the lecturer's name. */
    private static Object market(Call c, int selfMade) {
        String keyword = c.str("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : c.data().where("market_courses", "self_made", selfMade)) {
            if (keyword != null && !keyword.isEmpty() && !PlanApi.s(m, "course_title").contains(keyword)
                    && !PlanApi.s(m, "teacher_name").contains(keyword)) continue;
            JsonObject out = m.deepCopy();
            out.addProperty("course_picture", c.url(PlanApi.s(m, "course_picture")));
            rows.add(out);
        }
        return c.page(rows);
    }
}
