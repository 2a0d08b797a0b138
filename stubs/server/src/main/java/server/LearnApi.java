// Part of the app's replacement backend: the learner's elective courses and the course search (getCourseList,
// getCourseLearningList), the course market search (client/resource/course/list, client/resource/company-course/list),
// job competency exams (getJobExamList) and course feedback (submitCourseFeedback).
// Tables: the electives are the learner's learning records marked "elective" in course_learns (with their learning
// window), listed as Records computes them; market_courses (the courses on offer with their lecturer, the company's
// own ones being self-made courses), job_exams (as ExamListBean, status 1 to join, 2 in marking, 3 passed,
// 4 failed), course_feedbacks.
package server;

import com.google.gson.JsonElement;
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
                rows.add(e);
            }
            return c.page(rows);
        });
        r.add("getCourseLearningList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : electives(c)) if (PlanApi.i(e, "status") == 1 && PlanApi.i(e, "progress") < 100) rows.add(e);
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
            int relationId = Integer.parseInt(c.need("relation_id"));
            JsonObject given = feedback(c, relationId);   // an edit replaces the learner's earlier rating
            if (given != null) c.data().table("course_feedbacks").remove(given);
            f.addProperty("id", given != null ? PlanApi.i(given, "id") : c.data().nextId("course_feedbacks"));
            f.addProperty("relation_id", relationId);
            f.addProperty("student_id", c.student().get("id").getAsInt());
            f.addProperty("feedback_message", message == null ? "" : message);
            f.addProperty("platform", c.integer("platform", 0));
            c.data().table("course_feedbacks").add(f);
            return new JsonObject();
        });
    }

    /** The caller's rating of the course learnt under [relationId], or null. */
    static JsonObject feedback(Call c, int relationId) {
        for (JsonObject f : c.data().where("course_feedbacks", "relation_id", relationId)) {
            if (PlanApi.i(f, "student_id") == c.student().get("id").getAsInt()) return f;
        }
        return null;
    }

    /** The caller's elective courses as rows of the course lists. */
    static List<JsonObject> electives(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject learn : c.data().where("course_learns", "student_id", c.student().get("id").getAsInt())) {
            if (learn.has("elective")) rows.add(Records.course(c, c.data().find("courses", "id", PlanApi.i(learn, "course_id")), learn));
        }
        return rows;
    }

    /**
     * The market's or the company's own courses, by keyword in the title or the lecturer's name; learning_status is
     * the caller's, as on the course page.
     */
    private static Object market(Call c, int selfMade) {
        String keyword = c.str("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : c.data().table("market_courses")) {
            JsonObject m = e.getAsJsonObject(), course = c.data().find("courses", "id", PlanApi.i(m, "course_id"));
            JsonObject row = Records.course(c, course, Records.learn(c, PlanApi.i(course, "id"), c.student().get("id").getAsInt()));
            if (PlanApi.i(row, "resource_type") != (selfMade == 1 ? 1 : 2)) continue;
            if (keyword != null && !keyword.isEmpty() && !PlanApi.s(row, "course_title").contains(keyword)
                    && !PlanApi.s(m, "teacher_name").contains(keyword)) continue;
            row.addProperty("teacher_name", PlanApi.s(m, "teacher_name"));
            row.addProperty("learning_status", CourseApi.status(c, course));
            rows.add(row);
        }
        return c.page(rows);
    }
}
