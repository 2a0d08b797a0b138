// Part of the app's replacement backend: exams, pre-tests and after-tests (papers with single, multiple, true/false,
// short-answer, case and fill-in questions), the learner's attempts and their scores, after-test make-ups and
// history, and exam details with their learners. Papers are seeded in data.json: "exams" (keyed by the exam's
// relation id, the plans' exam resource_id), "pre_tests" and "after_tests" (keyed by the course's relation id);
// "exam_learners" is an exam's learner list, a learner's result of it (written when an attempt is handed in);
// attempts are kept in "exam_results" and scored against the papers' stored right answers. Durations are in minutes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ExamApi implements Area {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    @Override
    public void register(Router r) {
        // ---- exams (mExamType 0) ----
        r.add("getExamInfo", c -> {
            JsonObject paper = paper(c, "exams", c.need("id"), "2001", "该考试不存在");
            JsonObject info = new JsonObject(), open = open(c, "exam", paper), last = last(c, "exam", paper);
            info.addProperty("id", paper.get("id").getAsInt());
            info.addProperty("relation_id", paper.get("id").getAsInt());
            info.addProperty("total_score", (int) total(paper));
            info.addProperty("pass_score", paper.get("pass_score").getAsFloat());
            info.addProperty("credit", paper.get("credit").getAsInt());
            if (open != null) {
                info.addProperty("status", 3);
                info.addProperty("unify_status", 4);
                info.addProperty("remaining_time", remaining(paper, open));
            } else if (last != null) {
                info.addProperty("status", 1);
                info.addProperty("unify_status", last.get("pending").getAsInt() == 1 ? 5 : last.get("is_pass").getAsInt() == 1 ? 7 : 6);
                info.addProperty("score", last.get("score").getAsInt());
                info.addProperty("is_pass", last.get("is_pass").getAsInt());
            } else {
                info.addProperty("status", -1);
                info.addProperty("unify_status", 2);
            }
            return info;
        });
        r.add("getExamQuestions", c -> {
            JsonObject paper = paper(c, "exams", c.need("id"), "2001", "该考试不存在");
            LocalDateTime now = LocalDateTime.now();
            if (now.isBefore(LocalDateTime.parse(paper.get("exam_start_time").getAsString(), PlanApi.TIME))) throw new ApiError("2002", "考试尚未开始");
            if (now.isAfter(LocalDateTime.parse(paper.get("exam_end_time").getAsString(), PlanApi.TIME))) throw new ApiError("2002", "考试已结束");
            if (open(c, "exam", paper) == null && last(c, "exam", paper) != null) throw new ApiError("2003", "您已交卷，不能重复作答");
            return questions(paper, attempt(c, "exam", paper), false);
        });
        r.add("postExamAnswer", c -> {
            JsonObject paper = paper(c, "exams", c.need("relation_id"), "2001", "该考试不存在");
            JsonObject result = open(c, "exam", paper);
            if (result == null && last(c, "exam", paper) != null) throw new ApiError("2003", "您已交卷，不能重复提交");
            if (result == null) result = attempt(c, "exam", paper);
            save(c, paper, result);
            JsonObject info = new JsonObject();
            info.addProperty("exam_id", result.get("id").getAsString());
            info.addProperty("result_id", result.get("id").getAsInt());
            info.addProperty("acquire_credit", result.get("acquire_credit").getAsString());
            return info;
        });
        r.add("getExamQuestionsWithResult", c -> {
            JsonObject paper = paper(c, "exams", c.need("id"), "2001", "该考试不存在");
            JsonObject last = last(c, "exam", paper);
            if (last == null) throw new ApiError("2001", "暂无考试成绩");
            return questions(paper, last, true);
        });

        // ---- pre-tests (mExamType 1) ----
        r.add("getPreExamQuestions", c -> {
            JsonObject paper = paper(c, "pre_tests", c.need("id"), "3001", "该课程没有课前测试");
            if (last(c, "pre", paper) != null) throw new ApiError("3002", "您已完成课前测试");
            return questions(paper, attempt(c, "pre", paper), false);
        });
        r.add("postPreExamAnswer", c -> {
            JsonObject paper = paper(c, "pre_tests", c.need("id"), "3001", "该课程没有课前测试");
            if (last(c, "pre", paper) != null) throw new ApiError("3002", "您已完成课前测试");
            save(c, paper, attempt(c, "pre", paper));
            return new JsonObject();
        });
        r.add("getPreExamQuestionsWithResult", c -> {
            JsonObject paper = paper(c, "pre_tests", c.need("id"), "1002", "该课程没有课前测试");
            JsonObject last = last(c, "pre", paper);
            if (last == null) throw new ApiError("1002", "暂无测试结果");
            return questions(paper, last, true);
        });

        // ---- after-tests (mExamType 2): allow_test_num attempts, until one passes ----
        r.add("getReExamQuestions", c -> {
            JsonObject paper = paper(c, "after_tests", c.need("id"), "3001", "该课程没有课后测试");
            int used = ended(c, "after", paper).size(), allowed = paper.get("allow_test_num").getAsInt();
            if (passed(c, paper)) throw new ApiError("3002", "您已通过课后测试");
            if (used >= allowed) throw new ApiError("3002", "测试次数已用完");
            JsonObject result = attempt(c, "after", paper), entity = questions(paper, result, false), test = new JsonObject();
            test.addProperty("test_num", result.get("test_num").getAsInt());
            test.addProperty("remain_num", allowed - result.get("test_num").getAsInt());
            entity.add("test", test);
            return entity;
        });
        r.add("postReExamAnswer", c -> {
            JsonObject paper = paper(c, "after_tests", c.need("id"), "3001", "该课程没有课后测试");
            if (passed(c, paper)) throw new ApiError("3002", "您已通过课后测试");
            if (ended(c, "after", paper).size() >= paper.get("allow_test_num").getAsInt()) throw new ApiError("3003", "测试次数已用完");
            JsonObject result = attempt(c, "after", paper);
            save(c, paper, result);
            JsonObject info = new JsonObject();
            info.addProperty("result_id", result.get("id").getAsInt());
            info.addProperty("relation_id", paper.get("id").getAsInt());
            info.addProperty("acquire_credit", result.get("acquire_credit").getAsString());
            return info;
        });
        r.add("getReExamQuestionsWithResult", c -> {
            JsonObject result = c.data().find("exam_results", "id", c.need("id"));
            if (result == null || !result.get("kind").getAsString().equals("after") || result.get("student_id").getAsInt() != student(c))
                throw new ApiError("1002", "测试结果不存在");
            JsonObject paper = c.data().find("after_tests", "id", result.get("paper_id").getAsInt());
            int used = ended(c, "after", paper).size(), allowed = paper.get("allow_test_num").getAsInt();
            JsonObject test = summary(paper, result);
            test.addProperty("relation_id", paper.get("id").getAsInt());
            test.addProperty("test_type", 2);
            test.addProperty("answer_show", paper.get("answer_show").getAsInt());
            test.addProperty("make_up_start", !passed(c, paper) && used < allowed ? 1 : 0);
            test.addProperty("re_test_num", used);
            test.addProperty("allow_test_num", allowed);
            int others = 0, below = 0;
            for (JsonElement e : c.data().table("exam_results")) {
                JsonObject o = e.getAsJsonObject();
                if (o != result && o.get("kind").getAsString().equals("after") && o.get("paper_id").getAsInt() == paper.get("id").getAsInt()
                        && o.get("is_end").getAsInt() == 1 && o.get("student_id").getAsInt() != student(c)) {
                    others++;
                    if (o.get("score").getAsInt() < result.get("score").getAsInt()) below++;
                }
            }
            test.addProperty("beat_rate", others == 0 ? 100 : below * 100 / others);
            JsonObject bean = new JsonObject();
            bean.add("test", test);
            bean.add("list", questions(paper, result, true).get("list"));
            return bean;
        });
        r.add("getReExamHistory", c -> {
            JsonObject paper = paper(c, "after_tests", c.need("id"), "400", "该课程没有课后测试");
            JsonArray list = new JsonArray();
            List<JsonObject> rows = ended(c, "after", paper);
            for (int i = rows.size() - 1; i >= 0; i--) list.add(summary(paper, rows.get(i)));
            JsonObject history = new JsonObject();
            history.add("list", list);
            return history;
        });

        // ---- exam details and their learners ----
        r.add("getExamDetial", c -> {
            JsonObject paper = paper(c, "exams", c.need("id"), "400", "该考试不存在");
            JsonObject group = new JsonObject(), count = new JsonObject(), detail = new JsonObject();
            group.addProperty("exam_group_id", paper.get("id").getAsInt());
            group.addProperty("relation_id", paper.get("id").getAsInt());
            for (String key : List.of("exam_group_title", "description", "plan_title", "exam_start_time", "exam_end_time"))
                group.add(key, paper.get(key));
            group.addProperty("duration", paper.get("duration").getAsInt());
            group.addProperty("make_up_num", paper.get("make_up_num").getAsInt());
            group.addProperty("question_num", String.valueOf(paper.getAsJsonArray("questions").size()));
            group.addProperty("paper_score", (int) total(paper));
            group.addProperty("pass_score", paper.get("pass_score").getAsString());
            group.addProperty("credit", paper.get("credit").getAsString());
            List<JsonObject> learners = c.data().where("exam_learners", "exam_group_id", paper.get("id").getAsInt());
            int pass = (int) learners.stream().filter(l -> l.get("is_pass").getAsInt() == 1).count();
            count.addProperty("total_num", learners.size());
            count.addProperty("pass_num", pass);
            count.addProperty("not_pass_num", learners.size() - pass);
            detail.add("exam_group", group);
            detail.add("student_count", count);
            return detail;
        });
        // the learner list of the detail's pass button: is_pass 1 the passed tab, 2 the others; keyword in the name
        r.add("getExamStudentList", c -> {
            int pass = c.integer("is_pass", 1) == 1 ? 1 : 0;
            String keyword = c.str("keyword");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : c.data().where("exam_learners", "exam_group_id", c.need("exam_group_id"))) {
                JsonObject student = c.data().find("students", "id", l.get("student_id").getAsInt());
                if (l.get("is_pass").getAsInt() != pass || student == null) continue;
                if (keyword != null && !student.get("name").getAsString().contains(keyword)) continue;
                JsonObject row = l.deepCopy();
                row.add("author_name", student.get("name"));
                row.add("department_name", student.get("department_name"));
                row.add("post_name", student.get("post_name"));
                JsonObject user = c.data().find("users", "id", student.get("user_id").getAsInt());
                row.addProperty("avatar", user == null ? "" : c.url(user.get("avatar").getAsString()));
                rows.add(row);
            }
            return c.page(rows);
        });
    }

    /** A student's row of an exam's learner list, or null. */
    static JsonObject learner(Call c, int paperId, int student) {
        for (JsonObject l : c.data().where("exam_learners", "exam_group_id", paperId)) if (l.get("student_id").getAsInt() == student) return l;
        return null;
    }

    private static JsonObject paper(Call c, String table, String id, String code, String message) {
        JsonObject paper = c.data().find(table, "id", id);
        if (paper == null) throw new ApiError(code, message);
        return paper;
    }

    private static int student(Call c) {
        JsonObject s = c.student();
        if (s == null) throw new ApiError("请先选择企业");
        return s.get("id").getAsInt();
    }

    /** The learner's attempts at the paper, oldest first. */
    private static List<JsonObject> attempts(Call c, String kind, JsonObject paper) {
        List<JsonObject> rows = new ArrayList<>();
        int me = student(c);
        for (JsonObject o : c.data().where("exam_results", "paper_id", paper.get("id").getAsInt()))
            if (o.get("kind").getAsString().equals(kind) && o.get("student_id").getAsInt() == me) rows.add(o);
        return rows;
    }

    static List<JsonObject> ended(Call c, String kind, JsonObject paper) {
        return attempts(c, kind, paper).stream().filter(o -> o.get("is_end").getAsInt() == 1).toList();
    }

    private static JsonObject open(Call c, String kind, JsonObject paper) {
        return attempts(c, kind, paper).stream().filter(o -> o.get("is_end").getAsInt() == 0).findFirst().orElse(null);
    }

    private static JsonObject last(Call c, String kind, JsonObject paper) {
        List<JsonObject> rows = ended(c, kind, paper);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    static boolean passed(Call c, JsonObject paper) {
        return ended(c, "after", paper).stream().anyMatch(o -> o.get("is_pass").getAsInt() == 1);
    }

    /** The learner's unfinished attempt, or a new one started now. */
    private static JsonObject attempt(Call c, String kind, JsonObject paper) {
        JsonObject result = open(c, kind, paper);
        if (result != null) return result;
        result = new JsonObject();
        result.addProperty("id", c.data().nextId("exam_results"));
        result.addProperty("kind", kind);
        result.addProperty("paper_id", paper.get("id").getAsInt());
        result.addProperty("student_id", student(c));
        result.addProperty("is_end", 0);
        result.addProperty("started", System.currentTimeMillis());
        result.addProperty("test_num", ended(c, kind, paper).size() + 1);
        result.add("answers", new JsonObject());
        result.addProperty("score", 0);
        result.addProperty("right_num", 0);
        result.addProperty("is_pass", 0);
        result.addProperty("pending", 0);
        result.addProperty("acquire_credit", "0");
        c.data().table("exam_results").add(result);
        return result;
    }

    /** Seconds left of the attempt; a seeded attempt with no start time (0) starts its clock when first asked. */
    private static int remaining(JsonObject paper, JsonObject result) {
        if (result.get("started").getAsLong() == 0) result.addProperty("started", System.currentTimeMillis());
        long used = (System.currentTimeMillis() - result.get("started").getAsLong()) / 1000;
        return (int) Math.max(0, paper.get("duration").getAsInt() * 60L - used);
    }

    /** Keeps the submitted answers (ExamSubmitEntity); a final submission (is_end 1) is scored and closes the attempt. */
    private static void save(Call c, JsonObject paper, JsonObject result) {
        JsonElement answers = c.params.get("answer");
        if (answers != null && answers.isJsonArray()) {
            for (JsonElement e : answers.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                JsonObject kept = new JsonObject();
                kept.add("answer", a.has("answer") && a.get("answer").isJsonArray() ? a.get("answer") : new JsonArray());
                kept.add("image", a.has("image") && a.get("image").isJsonArray() ? a.get("image") : new JsonArray());
                result.getAsJsonObject("answers").add(a.get("id").getAsString(), kept);
            }
        }
        if (c.integer("is_end", 0) != 1) return;
        double score = 0;
        int right = 0;
        boolean pending = false;
        for (JsonElement e : paper.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            double got = mark(q, answer(result, q));
            if (Double.isNaN(got)) pending = true;
            else {
                score += got;
                if (got == q.get("score").getAsDouble()) right++;
            }
        }
        boolean pass = !pending && score >= paper.get("pass_score").getAsDouble();
        result.addProperty("is_end", 1);
        result.addProperty("create_time", LocalDateTime.now().format(TIME));
        result.addProperty("score", (int) Math.round(score));
        result.addProperty("right_num", right);
        result.addProperty("pending", pending ? 1 : 0);
        result.addProperty("is_pass", pass ? 1 : 0);
        result.addProperty("acquire_credit", pass ? paper.get("credit").getAsString() : "0");
        if (result.get("kind").getAsString().equals("exam")) {
            JsonObject row = learner(c, paper.get("id").getAsInt(), student(c));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", c.data().nextId("exam_learners"));
                row.addProperty("exam_group_id", paper.get("id").getAsInt());
                row.addProperty("student_id", student(c));
                row.addProperty("relation_id", paper.get("id").getAsInt());
                c.data().table("exam_learners").add(row);
            }
            row.addProperty("score", (int) Math.round(score));
            row.addProperty("pass_score", paper.get("pass_score").getAsInt());
            row.addProperty("total_score", (int) total(paper));
            row.addProperty("is_pass", pass ? 1 : 0);
            row.addProperty("unify_status", pending ? 5 : pass ? 7 : 6);
            row.addProperty("credit", paper.get("credit").getAsInt());
            row.addProperty("acquire_credit", pass ? paper.get("credit").getAsInt() : 0);
            row.addProperty("update_time", LocalDateTime.now().format(PlanApi.TIME));
        }
        if (c.params.has("test_num") && !c.params.get("test_num").isJsonNull()) result.addProperty("test_num", c.integer("test_num", 1));
    }

    private static List<String> answer(JsonObject result, JsonObject q) {
        List<String> list = new ArrayList<>();
        JsonObject a = result.getAsJsonObject("answers").getAsJsonObject(q.get("question_id").getAsString());
        if (a != null) for (JsonElement e : a.getAsJsonArray("answer")) list.add(e.isJsonNull() ? "" : e.getAsString());
        return list;
    }

    /**
     * The points an answer earns: choices and true/false need exactly the right options (their ids); a fill-in earns
     * its share per blank whose text equals the blank's item; short answers and cases wait for a marker (NaN).
     */
    static double mark(JsonObject q, List<String> answer) {
        int type = q.get("question_type").getAsInt();
        double score = q.get("score").getAsDouble();
        JsonArray items = q.getAsJsonArray("item");
        if (type == 4 || type == 5) return Double.NaN;
        if (type == 6) {
            int right = 0;
            for (int i = 0; i < items.size(); i++)
                if (i < answer.size() && answer.get(i).trim().equals(items.get(i).getAsJsonObject().get("item_title").getAsString())) right++;
            return items.size() == 0 ? 0 : score * right / items.size();
        }
        Set<String> rightIds = new HashSet<>(), given = new HashSet<>();
        for (JsonElement e : items)
            if (e.getAsJsonObject().get("is_right").getAsInt() == 1) rightIds.add(e.getAsJsonObject().get("id").getAsString());
        for (String a : answer) if (!a.isEmpty()) given.add(a);
        return rightIds.equals(given) ? score : 0;
    }

    private static double total(JsonObject paper) {
        double total = 0;
        for (JsonElement e : paper.getAsJsonArray("questions")) total += e.getAsJsonObject().get("score").getAsDouble();
        return total;
    }

    /**
     * The paper as ExamEntity for the attempt: while answering, the learner's saved answers and no right answers
     * (nor fill-in or short-answer items); with the result, the right answers, the learner's choices (is_check),
     * the points and the explanations.
     */
    private static JsonObject questions(JsonObject paper, JsonObject result, boolean withResult) {
        JsonArray list = new JsonArray();
        for (JsonElement e : paper.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject(), out = new JsonObject();
            int type = q.get("question_type").getAsInt();
            List<String> answer = answer(result, q);
            out.add("question_id", q.get("question_id"));
            out.add("question_type", q.get("question_type"));
            out.add("question_title", q.get("question_title"));
            out.add("score", q.get("score"));
            JsonArray items = new JsonArray();
            if (withResult || type <= 3 || type == 6) {
                for (JsonElement i : q.getAsJsonArray("item")) {
                    JsonObject item = i.getAsJsonObject().deepCopy();
                    if (!withResult) {
                        item.addProperty("is_right", 0);
                        if (type == 6) item.addProperty("item_title", "");
                    }
                    item.addProperty("is_check", answer.contains(item.get("id").getAsString()) ? 1 : 0);
                    items.add(item);
                }
            }
            out.add("item", items);
            JsonArray given = new JsonArray();
            answer.forEach(given::add);
            out.add("student_answer", given);
            JsonObject a = result.getAsJsonObject("answers").getAsJsonObject(q.get("question_id").getAsString());
            out.add("student_image", a != null ? a.get("image") : new JsonArray());
            if (withResult) {
                double got = mark(q, answer);
                out.addProperty("student_score", Double.isNaN(got) ? 0 : got);
                out.addProperty("is_right", !Double.isNaN(got) && got == q.get("score").getAsDouble() ? 1 : 0);
                out.add("explain", q.get("explain"));
            } else {
                out.addProperty("explain", "");
            }
            list.add(out);
        }
        JsonObject entity = new JsonObject();
        entity.add("list", list);
        entity.addProperty("duration", withResult ? 0 : remaining(paper, result));
        entity.add("answer_show", paper.get("answer_show"));
        return entity;
    }

    /** An ended attempt as the after-test result (ResultInfo) and history item. */
    private static JsonObject summary(JsonObject paper, JsonObject result) {
        JsonObject s = new JsonObject();
        s.addProperty("result_id", result.get("id").getAsInt());
        s.add("course_title", paper.get("course_title"));
        s.add("create_time", result.get("create_time"));
        s.addProperty("score", result.get("score").getAsInt());
        s.addProperty("is_pass", result.get("is_pass").getAsInt());
        s.addProperty("question_num", paper.getAsJsonArray("questions").size());
        s.addProperty("right_num", result.get("right_num").getAsInt());
        s.addProperty("acquire_credit", result.get("acquire_credit").getAsString());
        return s;
    }
}
