// Part of the app's replacement backend: learning plans. The learner's side (my plans, plans open for sign-up, job
// plans, a plan's detail with its modules, sign-up and joining) and the manager's preview (learner progress, records
// per item, reminders, failed learners and the supplementary plan).
// Tables: plans (time_status follows start/end time), plan_resources (a plan's items; id = relation_id, module_type
// 1 course 2 activity 3 exam 4 questionnaire 5 document 6 assessment, resource_id = the item's own id),
// plan_students (members of a plan), plan_applies (sign-ups and requests waiting for review). A member's progress in
// an item comes from the item's own records (Records: a course learned through, an event done, an exam passed, a
// document read through); an activity item is an event of EventApi, whose title and credit it shows. A
// plan_resources row without module_type has resource_type 1 for a course, 2 for an offline activity.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public final class PlanApi implements Area {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] MODULES = {"", "在线课程", "线下活动", "考试", "调查问卷", "学习文档", "能力评估"};
    /** getPlanResource's type for module types 1 to 5. */
    static final String[] TYPES = {"", "course", "activity", "exam", "questions", "document"};
    /** The key of a resource's id in a PageBean row, by resource_type (AddCourseListAdapterKt.getResourceId). */
    static final String[] ID_KEYS = {"", "course_id", "course_id", "activity_id", "exam_group_id", "survey_id", "document_id"};

    @Override
    public void register(Router r) {
        r.add("getPlanList", this::planList);
        r.add("getJobPlanList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : plans(c)) {
                if (i(p, "plan_type") != 4 || c.integer("post_id", 0) != 0 && i(p, "post_id") != c.integer("post_id", 0)) continue;
                // a job plan's time_status is the caller's state: 1 not joined, 2 learning, 3 finished, 4 expired
                JsonObject bean = bean(c, p), m = member(c, p);
                bean.addProperty("time_status", m == null ? 1 : complete(c, p, m) ? 3 : timeStatus(p) == 3 ? 4 : 2);
                rows.add(bean);
            }
            return listEntity(c, rows);
        });
        r.add("getApplyablePlanList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : plans(c)) if (i(p, "is_apply") == 1 && member(c, p) == null) rows.add(bean(c, p));
            return c.page(rows);
        });
        r.add("getPlanDetial", c -> {
            JsonObject p = plan(c, c.need("id"));
            if (member(c, p) == null) throw new ApiError("你不在该学习计划中");
            return detail(c, p);
        });
        r.add("getApplyPlanDetial", c -> detail(c, plan(c, c.need("id"))));
        r.add("getJobPlanDetial", c -> detail(c, plan(c, c.need("id"))));
        r.add("apply", this::apply);
        r.add("addToLearn", c -> {
            if (c.integer("request_type", 0) == 4) return CourseApi.addToLearn(c);
            JsonObject p = plan(c, c.need("resource_id"));
            if (c.integer("request_type", 0) != 7 || i(p, "plan_type") != 4) throw new ApiError("该内容不能直接加入学习");
            if (i(p, "need_apply") == 1) throw new ApiError("请先申请学习该计划");
            if (member(c, p) == null) join(c, p, c.student().get("id").getAsInt());
            return new JsonObject();
        });
        r.add("getPlanReview", c -> {
            JsonObject p = plan(c, c.need("id"));
            JsonObject d = detail(c, p);
            // the preview lists a module's first 10 items: PlanDetail.ModuleBean.hasMore() then offers all through getPlanResource
            for (JsonElement m : d.getAsJsonArray("module")) {
                JsonArray list = m.getAsJsonObject().getAsJsonArray("list");
                while (list.size() > 10) list.remove(10);
            }
            JsonObject bean = d.getAsJsonObject("plan");
            List<JsonObject> members = c.data().where("plan_students", "plan_id", i(p, "id"));
            int sum = 0;
            for (JsonObject m : members) sum += progress(c, p, m);
            bean.addProperty("progress", members.isEmpty() ? 0 : sum / members.size());
            bean.addProperty("is_allow_remind", LocalDate.now().toString().equals(s(p, "remind_date")) ? 0 : 1);
            bean.addProperty("is_release", i(p, "is_release"));
            return d;
        });
        r.add("getPlanResource", c -> {
            JsonObject p = plan(c, c.need("plan_id"));
            int module = List.of(TYPES).indexOf(c.str("type"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject res : resources(c, p)) if (module(res) == module) rows.add(resourceRow(c, p, res));
            return c.page(rows);
        });
        r.add("plan/student/list", c -> {
            JsonObject p = plan(c, c.need("plan_id"));
            int complete = c.integer("complete", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : c.data().where("plan_students", "plan_id", i(p, "id"))) {
                JsonObject row = learner(c, p, m);
                if ((complete == 0 || i(row, "complete") == complete) && named(c, row)) rows.add(row);
            }
            return c.page(rows);
        });
        r.add("plan/record", c -> {
            JsonObject p = plan(c, c.need("plan_id"));
            JsonObject res = null;
            for (JsonObject x : resources(c, p)) {
                if (module(x) == c.integer("module_type", 0) && i(x, "resource_id") == c.integer("resource_id", 0)) res = x;
            }
            if (res == null) throw new ApiError("该内容不在计划中");
            int complete = c.integer("complete", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : c.data().where("plan_students", "plan_id", i(p, "id"))) {
                JsonObject row = learner(c, p, m);
                int progress = Records.progress(c, res, i(m, "student_id"));
                boolean done = progress == 100;
                row.addProperty("complete", done ? 1 : 2);
                row.addProperty("progress", progress);
                row.addProperty("acquire_credit", done ? credit(c, res) : 0);
                row.addProperty("total_credit", credit(c, res));
                row.addProperty("complete_time", Records.doneTime(c, res, i(m, "student_id")));
                JsonObject sign = module(res) == 2 ? ActivityApi.entry(c, i(res, "resource_id"), i(m, "student_id")) : null;
                row.addProperty("activity_login_time", sign == null ? "" : s(sign, "login_time"));
                row.addProperty("activity_logout_time", sign == null ? "" : s(sign, "logout_time"));
                if ((complete == 0 || i(row, "complete") == complete) && named(c, row)) rows.add(row);
            }
            return c.page(rows);
        });
        r.add("pressLeaning", c -> {
            JsonObject p = plan(c, c.need("plan_id"));
            String today = LocalDate.now().toString();
            if (today.equals(s(p, "remind_date"))) throw new ApiError("今日已催促（每日仅可催一次）");
            p.addProperty("remind_date", today);
            return new JsonObject();
        });
        r.add("getFailedStudentList", c -> {
            JsonObject p = plan(c, c.need("plan_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : c.data().where("plan_students", "plan_id", i(p, "id"))) {
                JsonObject row = learner(c, p, m);
                if (i(row, "complete") != 1 && named(c, row)) rows.add(row);
            }
            return c.page(rows);
        });
        r.add("releasePlan", this::releasePlan);
    }

    // ---- learner ----------------------------------------------------------------------------------------------

    /** getPlanList: the learner's plans; plan_status 1 running, 2 ended, 0 all; keyword, plan_type, post_id filter. */
    private Object planList(Call c) {
        int status = c.integer("plan_status", 0), type = c.integer("plan_type", 0);
        String keyword = c.str("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : plans(c)) {
            if (member(c, p) == null) continue;
            int time = timeStatus(p);
            if (status == 1 && time == 3 || status == 2 && time != 3) continue;
            if (type != 0 && i(p, "plan_type") != type) continue;
            if (keyword != null && !keyword.isEmpty() && !s(p, "plan_title").contains(keyword)) continue;
            rows.add(bean(c, p));
        }
        return listEntity(c, rows);
    }

    /**
     * apply: request_type 3 signs up for a plan open for sign-up, 7 asks to study a job plan; both wait for review.
     * request_type 4 (a course) is CourseApi's.
     */
    private Object apply(Call c) {
        int type = c.integer("request_type", 0);
        if (type == 4) return CourseApi.apply(c);
        JsonObject p = plan(c, c.need("resource_id"));
        int student = c.student().get("id").getAsInt();
        if (type == 3) {
            if (i(p, "is_apply") != 1) throw new ApiError("该计划未开放报名");
            if (applyStatus(c, p) != 2 && applyStatus(c, p) != 5) throw new ApiError("当前不可报名");
        } else if (type == 7) {
            if (i(p, "plan_type") != 4 || learningStatus(c, p) != 1) throw new ApiError("当前不可申请学习");
        } else throw new ApiError("不支持的申请类型");
        JsonObject a = new JsonObject();
        a.addProperty("id", c.data().nextId("plan_applies"));
        a.addProperty("plan_id", i(p, "id"));
        a.addProperty("student_id", student);
        a.addProperty("request_type", type);
        a.addProperty("status", 1);
        a.addProperty("create_time", LocalDateTime.now().format(TIME));
        c.data().table("plan_applies").add(a);
        return new JsonObject();
    }

    // ---- manager ----------------------------------------------------------------------------------------------

    /** releasePlan: a supplementary plan for the learners who did not finish an ended plan (student_id: some of them). */
    private Object releasePlan(Call c) {
        JsonObject p = plan(c, c.need("id"));
        if (timeStatus(p) != 3 || i(p, "is_release") != 1) throw new ApiError("该计划不能发布补充计划");
        String start = c.need("start_time"), end = c.need("end_time");
        if (start.compareTo(end) >= 0) throw new ApiError("结束时间须晚于开始时间");
        List<Integer> ids = new ArrayList<>();
        JsonElement chosen = c.params.get("student_id");
        for (JsonObject m : c.data().where("plan_students", "plan_id", i(p, "id"))) {
            if (i(learner(c, p, m), "complete") == 1) continue;
            int id = i(m, "student_id");
            if (chosen == null || chosen.toString().matches(".*\\b" + id + "\\b.*")) ids.add(id);
        }
        if (ids.isEmpty()) throw new ApiError("请选择人员");
        JsonObject supply = p.deepCopy();
        int id = c.data().nextId("plans");
        supply.addProperty("id", id);
        supply.addProperty("plan_title", s(p, "plan_title") + "（补充计划）");
        supply.addProperty("start_time", start.length() == 16 ? start + ":00" : start);
        supply.addProperty("end_time", end.length() == 16 ? end + ":00" : end);
        supply.addProperty("parent_id", i(p, "id"));
        supply.addProperty("is_release", 0);
        supply.remove("remind_date");
        c.data().table("plans").add(supply);
        for (JsonObject res : resources(c, p)) {
            if (i(res, "is_compulsory") != 1) continue;
            JsonObject copy = res.deepCopy();
            copy.addProperty("id", c.data().nextId("plan_resources"));
            copy.addProperty("plan_id", id);
            c.data().table("plan_resources").add(copy);
        }
        for (int student : ids) join(c, supply, student);
        p.addProperty("is_release", 0);
        JsonObject out = new JsonObject();
        out.addProperty("plan_id", id);
        return out;
    }

    // ---- rows -------------------------------------------------------------------------------------------------

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() || e.getAsString().isEmpty() ? 0 : (int) e.getAsDouble();
    }

    /** The published plans of the caller's company (a draft has plan_status 2 until PlanManageApi publishes it). */
    static List<JsonObject> plans(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : c.data().where("plans", "company_id", c.student().get("company_id").getAsInt())) {
            if (i(p, "plan_status") != 2) rows.add(p);
        }
        return rows;
    }

    /** An item's module type (1 course ... 6 assessment). */
    static int module(JsonObject res) {
        return res.has("module_type") ? i(res, "module_type") : i(res, "resource_type");
    }

    /** An item's resource type as the app's PlanDetail codes (1 own course, 2 market course, 3 activity ...). */
    static int type(JsonObject res) {
        return res.has("module_type") ? i(res, "resource_type") : i(res, "resource_type") == 2 ? 3 : 1;
    }

    static JsonObject plan(Call c, Object id) {
        JsonObject p = c.data().find("plans", "id", id);
        if (p == null || i(p, "company_id") != c.student().get("company_id").getAsInt()) throw new ApiError("该学习计划不存在");
        return p;
    }

    /** 1 not started, 2 running, 3 ended, by the plan's start and end time. */
    static int timeStatus(JsonObject p) {
        String now = LocalDateTime.now().format(TIME);
        return now.compareTo(s(p, "start_time")) < 0 ? 1 : now.compareTo(s(p, "end_time")) > 0 ? 3 : 2;
    }

    static List<JsonObject> resources(Call c, JsonObject p) {
        return c.data().where("plan_resources", "plan_id", i(p, "id"));
    }

    /** The caller's membership row of a plan, or null. */
    static JsonObject member(Call c, JsonObject p) {
        int student = c.student().get("id").getAsInt();
        for (JsonObject m : c.data().where("plan_students", "plan_id", i(p, "id"))) if (i(m, "student_id") == student) return m;
        return null;
    }

    /** Whether a member (null: none) finished an item. */
    static boolean done(Call c, JsonObject res, JsonObject m) {
        return m != null && Records.done(c, res, i(m, "student_id"));
    }

    /** The event of an activity item (module 2), else null. */
    static JsonObject event(Call c, JsonObject res) {
        return module(res) == 2 ? c.data().find("events", "id", i(res, "resource_id")) : null;
    }

    static String title(Call c, JsonObject res) {
        JsonObject e = event(c, res);
        return e != null ? s(e, "activity_title") : s(res, "title");
    }

    static int credit(Call c, JsonObject res) {
        JsonObject e = event(c, res);
        return e != null ? i(e, "activity_credit") : i(res, "credit");
    }

    static void join(Call c, JsonObject p, int student) {
        JsonObject m = new JsonObject();
        m.addProperty("id", c.data().nextId("plan_students"));
        m.addProperty("plan_id", i(p, "id"));
        m.addProperty("student_id", student);
        m.addProperty("update_time", "");
        c.data().table("plan_students").add(m);
    }

    /** The percentage of a member's finished items. */
    static int progress(Call c, JsonObject p, JsonObject m) {
        List<JsonObject> all = resources(c, p);
        if (all.isEmpty()) return 0;
        int n = 0;
        for (JsonObject res : all) if (done(c, res, m)) n++;
        return n * 100 / all.size();
    }

    /** A member finished the plan when every compulsory item is done. */
    static boolean complete(Call c, JsonObject p, JsonObject m) {
        for (JsonObject res : resources(c, p)) if (i(res, "is_compulsory") == 1 && !done(c, res, m)) return false;
        return true;
    }

    /** When a member finished the plan: the time its last compulsory item was done. */
    static String completeTime(Call c, JsonObject p, JsonObject m) {
        String last = "";
        for (JsonObject res : resources(c, p)) {
            String time = i(res, "is_compulsory") == 1 ? Records.doneTime(c, res, i(m, "student_id")) : "";
            if (time.compareTo(last) > 0) last = time;
        }
        return last;
    }

    /** Sign-up state of a plan open for sign-up: 1 not yet, 2 open, 3 in review, 4 signed up, 5 refused (or closed). */
    static int applyStatus(Call c, JsonObject p) {
        if (member(c, p) != null) return 4;
        for (JsonObject a : c.data().where("plan_applies", "plan_id", i(p, "id"))) {
            if (i(a, "student_id") == c.student().get("id").getAsInt() && i(a, "request_type") == 3) return i(a, "status") == 1 ? 3 : 5;
        }
        String now = LocalDateTime.now().format(TIME);
        if (now.compareTo(s(p, "apply_start_time")) < 0) return 1;
        return now.compareTo(s(p, "apply_end_time")) > 0 ? 5 : 2;
    }

    /** A job plan for the caller: 1 may ask to study, 2 asked, 3 may join, 4 joined. */
    static int learningStatus(Call c, JsonObject p) {
        if (member(c, p) != null) return 4;
        for (JsonObject a : c.data().where("plan_applies", "plan_id", i(p, "id"))) {
            if (i(a, "student_id") == c.student().get("id").getAsInt() && i(a, "request_type") == 7) return 2;
        }
        return i(p, "need_apply") == 1 ? 1 : 3;
    }

    /** A plan as the app's PlanBean, with the caller's own progress. */
    static JsonObject bean(Call c, JsonObject p) {
        JsonObject b = new JsonObject();
        for (String key : new String[]{"plan_title", "class_title", "department_name", "create_user_name", "start_time", "end_time",
                "apply_start_time", "apply_end_time", "description"}) b.addProperty(key, s(p, key));
        for (String key : new String[]{"plan_type", "department_id", "certification_id", "create_user_id", "is_release"}) b.addProperty(key, i(p, key));
        b.addProperty("id", i(p, "id"));
        b.addProperty("plan_id", i(p, "id"));
        b.addProperty("plan_picture", c.url(s(p, "plan_picture")));
        b.add("plan_post", p.has("plan_post") ? p.get("plan_post") : new JsonArray());
        int time = timeStatus(p);
        b.addProperty("time_status", time);
        b.addProperty("plan_status", time);
        List<JsonObject> all = resources(c, p);
        int credit = 0;
        for (JsonObject res : all) credit += credit(c, res);
        b.addProperty("task_num", all.size());
        b.addProperty("total_credit", credit);
        List<JsonObject> members = c.data().where("plan_students", "plan_id", i(p, "id"));
        int finished = 0;
        for (JsonObject m : members) if (complete(c, p, m)) finished++;
        b.addProperty("student_num", members.size());
        b.addProperty("finish_num", finished);
        JsonObject me = member(c, p);
        int doneNum = 0, acquired = 0;
        for (JsonObject res : all) {
            if (done(c, res, me)) {
                doneNum++;
                acquired += credit(c, res);
            }
        }
        b.addProperty("finish_task_num", doneNum);
        b.addProperty("acquire_credit", acquired);
        b.addProperty("progress", me == null ? 0 : progress(c, p, me));
        b.addProperty("get_certification", me != null && complete(c, p, me) && i(p, "certification_id") > 0 ? 1 : 0);
        if (time == 2 && s(p, "end_time").length() >= 10) {
            long days = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(s(p, "end_time").substring(0, 10)));
            b.addProperty("expiration_day", days);
        }
        if (i(p, "is_apply") == 1 || me != null) b.addProperty("apply_status", applyStatus(c, p));
        if (i(p, "plan_type") == 4) {
            b.addProperty("learning_status", learningStatus(c, p));
            b.addProperty("study_plan_id", i(p, "id"));
        }
        return b;
    }

    static JsonObject listEntity(Call c, List<JsonObject> rows) {
        JsonObject page = c.page(rows);
        JsonObject join = new JsonObject();
        int plans = 0, joined = 0;
        for (JsonObject p : plans(c)) {
            if (i(p, "is_apply") != 1 || applyStatus(c, p) != 2) continue;
            plans++;
            joined += c.data().where("plan_students", "plan_id", i(p, "id")).size() + c.data().where("plan_applies", "plan_id", i(p, "id")).size();
        }
        join.addProperty("plan_num", plans);
        join.addProperty("join_num", joined);
        page.add("plan_join", join);
        return page;
    }

    /** A plan's detail: the plan, its members' avatars and its modules with the caller's state of each item. */
    static JsonObject detail(Call c, JsonObject p) {
        JsonObject d = new JsonObject();
        d.add("plan", bean(c, p));
        JsonArray students = new JsonArray();
        for (JsonObject m : c.data().where("plan_students", "plan_id", i(p, "id"))) {
            JsonObject student = c.data().find("students", "id", i(m, "student_id"));
            JsonObject row = new JsonObject();
            row.addProperty("student_id", i(m, "student_id"));
            row.addProperty("author_name", s(student, "name"));
            row.addProperty("avatar", avatar(c, student));
            students.add(row);
        }
        d.add("student", students);
        JsonObject me = member(c, p);
        JsonArray modules = new JsonArray();
        for (int type = 1; type < MODULES.length; type++) {
            JsonArray list = new JsonArray();
            int doneNum = 0;
            for (JsonObject res : resources(c, p)) {
                if (module(res) != type) continue;
                JsonObject item = item(c, p, res, me);
                if (i(item, "is_completed") == 1) doneNum++;
                list.add(item);
            }
            if (list.isEmpty()) continue;
            JsonObject module = new JsonObject();
            module.addProperty("module_id", String.valueOf(type));
            module.addProperty("module_title", MODULES[type]);
            module.addProperty("module_type", type);
            module.addProperty("task_num", list.size());
            module.addProperty("finish_task_num", doneNum);
            module.addProperty("start_time", s(p, "start_time"));
            module.addProperty("end_time", s(p, "end_time"));
            module.add("list", list);
            modules.add(module);
        }
        d.add("module", modules);
        return d;
    }

    /**
     * One item of a plan as the app's PlanDetail.ModuleBean.ListBean, with the states its list shows: activity_status
     * 1 not started, 2 in progress, 3 done, 4 not done; survey_status 1 not started, 2 to answer, 3 answered, 4 ended;
     * new_exam_status as Records.exam.
     */
    static JsonObject item(Call c, JsonObject p, JsonObject res, JsonObject me) {
        JsonObject item = new JsonObject(), e = event(c, res), times = e != null ? e : res.has("start_time") ? res : p;
        JsonObject paper = module(res) == 3 ? c.data().find("exams", "id", i(res, "resource_id")) : null;
        int progress = me == null ? 0 : Records.progress(c, res, i(me, "student_id")), time = timeStatus(times);
        boolean done = progress == 100;
        item.addProperty("id", i(res, "resource_id"));
        item.addProperty("resource_id", i(res, "resource_id"));
        item.addProperty("relation_id", i(res, "id"));
        for (String key : new String[]{"course_length", "main_title", "sub_course_title"}) item.addProperty(key, s(res, key));
        item.addProperty("title", title(c, res));
        item.addProperty("module_type", module(res));
        item.addProperty("resource_type", type(res));
        for (String key : new String[]{"is_compulsory", "pass_score", "paper_score", "document_num"}) item.addProperty(key, i(res, key));
        item.addProperty("credit", credit(c, res));
        item.addProperty("picture", c.url(s(res, "picture")));
        item.addProperty("start_time", s(times, "start_time"));
        item.addProperty("end_time", s(times, "end_time"));
        item.addProperty("time_status", time);
        if (e != null) item.addProperty("address", s(e, "address"));
        if (paper != null) item.addProperty("duration", i(paper, "duration"));
        item.addProperty("can_learn", timeStatus(p) == 2 ? 1 : 0);
        item.addProperty("is_completed", done ? 1 : 0);
        item.addProperty("progress", progress);
        item.addProperty("acquire_credit", done ? credit(c, res) : 0);
        item.addProperty("survey_status", done ? 3 : time == 1 ? 1 : time == 3 ? 4 : 2);
        item.addProperty("activity_status", done ? 3 : time == 3 ? 4 : time);
        item.addProperty("new_exam_status", paper == null ? 0 : Records.exam(paper, me == null ? null : ExamApi.learner(c, i(paper, "id"), i(me, "student_id"))));
        int finished = 0;
        for (JsonObject m : c.data().where("plan_students", "plan_id", i(p, "id"))) if (done(c, res, m)) finished++;
        item.addProperty("finish_num", finished);
        return item;
    }

    /** One item of a plan as a row of getPlanResource (keys as AddCourseListAdapterKt / PlanResourceListAdapterKt read). */
    static JsonObject resourceRow(Call c, JsonObject p, JsonObject res) {
        JsonObject row = new JsonObject();
        int type = type(res);
        row.addProperty(ID_KEYS[type], i(res, "resource_id"));
        row.addProperty("relation_id", i(res, "id"));
        row.addProperty("resource_type", type);
        JsonObject e = event(c, res), times = e != null ? e : res.has("start_time") ? res : p;
        row.addProperty("title", title(c, res));
        row.addProperty("picture", c.url(s(res, "picture")));
        row.addProperty("credit", credit(c, res));
        row.addProperty("is_compulsory", i(res, "is_compulsory"));
        row.addProperty("time_status", timeStatus(times));
        if (type == 3 || type == 4) {
            row.addProperty("start_time", s(times, "start_time"));
            row.addProperty("end_time", s(times, "end_time"));
        }
        List<JsonObject> members = c.data().where("plan_students", "plan_id", i(p, "id"));
        int finished = 0;
        for (JsonObject m : members) if (done(c, res, m)) finished++;
        row.addProperty("finish_num", finished);
        row.addProperty("total_num", members.size());
        return row;
    }

    /** A member as the app's LearnProgress (id = student id, relation_id = membership row). */
    static JsonObject learner(Call c, JsonObject p, JsonObject m) {
        JsonObject student = c.data().find("students", "id", i(m, "student_id"));
        JsonObject row = new JsonObject();
        row.addProperty("id", i(m, "student_id"));
        row.addProperty("student_id", i(m, "student_id"));
        row.addProperty("relation_id", i(m, "id"));
        row.addProperty("title", s(student, "name"));
        row.addProperty("author_name", s(student, "name"));
        row.addProperty("avatar", avatar(c, student));
        row.addProperty("department_name", s(student, "department_name"));
        row.addProperty("department_all_path", s(student, "department_name"));
        row.addProperty("post_name", s(student, "post_name"));
        boolean complete = complete(c, p, m);
        row.addProperty("complete", complete ? 1 : 2);
        row.addProperty("complete_time", complete ? completeTime(c, p, m) : "");
        row.addProperty("update_time", s(m, "update_time"));
        row.addProperty("progress", progress(c, p, m));
        int credit = 0, acquired = 0, courses = 0, coursesDone = 0;
        for (JsonObject res : resources(c, p)) {
            boolean done = done(c, res, m);
            credit += credit(c, res);
            if (done) acquired += credit(c, res);
            if (module(res) == 1) {
                courses++;
                if (done) coursesDone++;
            }
        }
        row.addProperty("total_credit", credit);
        row.addProperty("acquire_credit", acquired);
        row.addProperty("course_num", courses);
        row.addProperty("course_complete_num", coursesDone);
        return row;
    }

    /** The search box of the progress lists (author_name) matches the learner's name. */
    private static boolean named(Call c, JsonObject row) {
        String name = c.str("author_name");
        return name == null || name.isEmpty() || s(row, "title").contains(name);
    }

    static String avatar(Call c, JsonObject student) {
        JsonObject user = student == null ? null : c.data().find("users", "id", i(student, "user_id"));
        return c.url(s(user, "avatar"));
    }
}
