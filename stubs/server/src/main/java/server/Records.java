// Part of the app's replacement backend: what the learning records say, in one place for every area that shows it.
// A learner's progress in a course (the lecture_records of the learning record, course_learns), a course as a row of
// the learner's lists, a learner's progress and state in a plan item (a course learned through, an event done by its
// credit rule, an exam passed in the exam's learner list "exam_learners", a document read through), when the learner
// finished it, and the credits the learner has earned.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;

final class Records {
    private Records() {
    }

    /** A student's learning record of a course, or null. */
    static JsonObject learn(Call c, int courseId, int student) {
        for (JsonObject learn : c.data().where("course_learns", "course_id", courseId)) {
            if (PlanApi.i(learn, "student_id") == student) return learn;
        }
        return null;
    }

    /** The progress of a learning record (0 to 100): the average of the recorded progress of the course's lectures. */
    static int progress(Call c, JsonObject learn) {
        if (learn == null) return 0;
        JsonObject course = c.data().find("courses", "id", PlanApi.i(learn, "course_id"));
        List<JsonObject> records = c.data().where("lecture_records", "relation_id", PlanApi.i(learn, "id"));
        int sum = 0, count = 0;
        for (JsonElement chapter : course.getAsJsonArray("lecture")) {
            for (JsonElement lecture : chapter.getAsJsonObject().getAsJsonArray("children")) {
                for (JsonObject record : records) {
                    if (PlanApi.i(record, "lecture_id") == PlanApi.i(lecture.getAsJsonObject(), "lecture_id")) sum += PlanApi.i(record, "progress");
                }
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    /**
     * A course as a row of the learner's course lists (HomeBean.Course), with the learner's record when there is one:
     * its progress, the credit earned, and its learning window (status 1 running, 2 ended; course_flag 1 not started,
     * 2 learning, 3 finished, 4 expired).
     */
    static JsonObject course(Call c, JsonObject course, JsonObject learn) {
        JsonObject row = new JsonObject();
        int progress = progress(c, learn), credit = PlanApi.i(course, "course_credit");
        row.addProperty("course_id", PlanApi.i(course, "id"));
        row.addProperty("resource_type", course.has("self_made") && course.get("self_made").getAsBoolean() ? 1 : 2);
        row.addProperty("course_title", PlanApi.s(course, "course_title"));
        row.addProperty("sub_course_title", PlanApi.s(course, "sub_course_title"));
        row.addProperty("course_picture", c.url(PlanApi.s(course, "course_picture")));
        row.addProperty("course_credit", credit);
        row.addProperty("learning_count", c.data().where("course_learns", "course_id", PlanApi.i(course, "id")).size());
        row.addProperty("progress", progress);
        row.addProperty("acquire_credit", progress == 100 ? credit : 0);
        if (learn == null) return row;
        row.addProperty("relation_id", PlanApi.i(learn, "id"));
        String now = LocalDateTime.now().format(PlanApi.TIME), start = PlanApi.s(learn, "start_time"), end = PlanApi.s(learn, "end_time");
        boolean ended = !end.isEmpty() && now.compareTo(end) > 0, early = now.compareTo(start) < 0;
        row.addProperty("start_time", start);
        row.addProperty("end_time", end);
        row.addProperty("status", ended ? 2 : 1);
        row.addProperty("course_flag", progress == 100 ? 3 : ended ? 4 : early ? 1 : 2);
        row.addProperty("can_learn", ended || early ? 0 : 1);
        row.addProperty("remaining_days", end.isEmpty() || ended ? 0 : ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(end.substring(0, 10))));
        return row;
    }

    /**
     * A student's progress in a plan item (0 to 100): a course's, a document's files read on average (a deleted one
     * can't be opened and counts for none); an event done by its credit rule or an exam passed counts 100. A
     * questionnaire is answered on its web page, which leaves no record here.
     */
    static int progress(Call c, JsonObject res, int student) {
        int id = PlanApi.i(res, "resource_id");
        switch (PlanApi.module(res)) {
            case 1:
                return progress(c, learn(c, id, student));
            case 2: {
                JsonObject e = c.data().find("events", "id", id), p = ActivityApi.entry(c, id, student);
                return e != null && p != null && EventApi.complete(e, p) ? 100 : 0;
            }
            case 3:
                return PlanApi.i(ExamApi.learner(c, id, student), "is_pass") == 1 ? 100 : 0;
            case 5: {
                JsonObject doc = c.data().find("documents", "document_id", id);
                if (doc == null) return 0;
                int sum = 0, count = 0;
                for (JsonElement a : doc.getAsJsonArray("attachment")) {
                    if (PlanApi.i(a.getAsJsonObject(), "is_file_deleted") == 1) continue;
                    count++;
                    for (JsonObject read : c.data().where("document_records", "student_id", student)) {
                        if (PlanApi.i(read, "relation_id") == PlanApi.i(doc, "relation_id")
                                && PlanApi.i(read, "learn_id") == PlanApi.i(a.getAsJsonObject(), "attachment_id")) sum += PlanApi.i(read, "progress");
                    }
                }
                return count == 0 ? 0 : sum / count;
            }
            default:
                return 0;
        }
    }

    /** Whether a student finished a plan item. */
    static boolean done(Call c, JsonObject res, int student) {
        return progress(c, res, student) == 100;
    }

    /**
     * When a student finished a plan item ("" while not done): the last write of a course's lecture records or of a
     * document's reading records (each keeps the time its progress last grew), an event's by its rule, an exam's
     * passing hand-in.
     */
    static String doneTime(Call c, JsonObject res, int student) {
        if (!done(c, res, student)) return "";
        int id = PlanApi.i(res, "resource_id");
        List<JsonObject> records = List.of();
        switch (PlanApi.module(res)) {
            case 1:
                records = c.data().where("lecture_records", "relation_id", PlanApi.i(learn(c, id, student), "id"));
                break;
            case 2:
                return EventApi.completeTime(c.data().find("events", "id", id), ActivityApi.entry(c, id, student));
            case 3:
                return PlanApi.s(ExamApi.learner(c, id, student), "update_time");
            case 5: {
                int relation = PlanApi.i(c.data().find("documents", "document_id", id), "relation_id");
                records = c.data().where("document_records", "student_id", student);
                records.removeIf(r -> PlanApi.i(r, "relation_id") != relation);
                break;
            }
        }
        String last = "";
        for (JsonObject r : records) if (PlanApi.s(r, "update_time").compareTo(last) > 0) last = PlanApi.s(r, "update_time");
        return last;
    }

    /**
     * A learner's state in an exam as the lists show it (new_exam_status): 1 not started, 2 to take, 3 to make up,
     * 4 being marked, 5 passed, 6 failed, 7 missed; from the learner's row of the exam's learner list, if any.
     */
    static int exam(JsonObject paper, JsonObject learner) {
        String now = LocalDateTime.now().format(PlanApi.TIME);
        boolean ended = now.compareTo(PlanApi.s(paper, "exam_end_time")) > 0;
        if (PlanApi.i(learner, "is_pass") == 1) return 5;
        if (PlanApi.i(learner, "unify_status") == 5) return 4;
        if (PlanApi.i(learner, "unify_status") == 6) return PlanApi.i(paper, "make_up_num") > 0 && !ended ? 3 : 6;
        return now.compareTo(PlanApi.s(paper, "exam_start_time")) < 0 ? 1 : ended ? 7 : 2;
    }

    /** The credits a student has earned: courses learned through, exams passed, events done. */
    static int credit(Call c, int student) {
        int credit = 0;
        for (JsonObject learn : c.data().where("course_learns", "student_id", student)) {
            if (progress(c, learn) == 100) credit += PlanApi.i(c.data().find("courses", "id", PlanApi.i(learn, "course_id")), "course_credit");
        }
        for (JsonObject l : c.data().where("exam_learners", "student_id", student)) credit += PlanApi.i(l, "acquire_credit");
        for (JsonObject p : c.data().where("event_students", "student_id", student)) {
            JsonObject e = c.data().find("events", "id", PlanApi.i(p, "activity_id"));
            if (e != null && EventApi.complete(e, p)) credit += PlanApi.i(e, "activity_credit");
        }
        return credit;
    }
}
