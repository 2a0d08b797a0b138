// Part of the app's replacement backend: plan management (the manager's plan list, the four-step plan creation and
// its pickers). Plans, their learners and items are PlanApi's tables: a draft is a row of "plans" with plan_status 2
// until finishPlanEdit publishes it (plan_status 1), learners are rows of "plan_students", courses (module_type 1) and offline
// activities (module_type 2: EventApi's events of the plan) rows of "plan_resources". Courses to add are CourseApi's "courses" listed in
// "manage_courses" (resource_type "2" market, "1" the company's own; teacher and filter ids), certificates
// CertApi's "certs" (getCerts lists them). The organisation trees come from "departments",
// "posts", "labels" (type "person" for people, "plan" for plan tags) and "accounts" (id = the learner's student id).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public final class PlanManageApi implements Area {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(Router r) {
        r.add("getPlanManageList", this::manageList);
        r.add("getPlanTypes", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : own(c, "plan_types")) if (text(t, "class_type").equals(String.valueOf(c.integer("class_type", 1)))) rows.add(t);
            return c.page(rows);
        });
        r.add("getPlanEditInfo", c -> editInfo(c, plan(c, c.need("id"))));
        r.add("checkTitle", c -> {
            // The form checks on each focus loss, also before a title is typed: no plan has an empty title.
            checkTitle(c, Objects.toString(c.str("plan_title"), ""), c.integer("plan_id", 0));
            return new JsonObject();
        });
        r.add("createPlan", c -> {
            JsonObject p = new JsonObject();
            int id = c.data().nextId("plans");
            JsonObject student = c.student();
            p.addProperty("id", id);
            p.addProperty("plan_id", id);
            p.addProperty("company_id", company(c));
            p.addProperty("plan_status", 2);
            p.addProperty("create_user_id", c.user().get("id").getAsInt());
            p.addProperty("create_user_name", text(student, "name"));
            p.addProperty("create_user_avatar", text(c.user(), "avatar"));
            p.addProperty("create_time", LocalDateTime.now().format(TIME));
            p.addProperty("completion_type", 0);
            p.addProperty("completion_type_power", 2);
            p.addProperty("certification_id", 0);
            p.add("label", new JsonArray());
            basics(c, p, 0);
            c.data().table("plans").add(p);
            return planId(id);
        });
        r.add("editPlan", c -> {
            JsonObject p = plan(c, c.need("id"));
            basics(c, p, p.get("id").getAsInt());
            return planId(p.get("id").getAsInt());
        });
        r.add("setPlan", c -> {
            JsonObject p = plan(c, c.need("id"));
            boolean cert = "1".equals(c.str("is_set_certification"));
            JsonObject template = cert ? c.data().find("certs", "id", c.need("certification_id")) : null;
            if (cert && template == null) throw new ApiError("证书不存在");
            p.addProperty("certification_id", cert ? template.get("id").getAsInt() : 0);
            p.addProperty("completion_type", c.integer("completion_type", 0));
            JsonArray labels = new JsonArray();
            for (String id : list(c, "label_id")) {
                JsonObject l = c.data().find("labels", "id", id);
                if (l != null) labels.add(label(l));
            }
            p.add("label", labels);
            return new JsonObject();
        });
        r.add("finishPlanEdit", c -> {
            plan(c, c.need("id")).addProperty("plan_status", 1);
            return new JsonObject();
        });
        r.add("copyPlan", c -> {
            JsonObject from = plan(c, c.need("id")), p = from.deepCopy();
            int id = c.data().nextId("plans");
            String title = text(from, "plan_title") + "（副本）";
            for (int n = 2; sameTitle(c, title, 0) != null; n++) title = text(from, "plan_title") + "（副本" + n + "）";
            p.addProperty("id", id);
            p.addProperty("plan_id", id);
            p.addProperty("plan_title", title);
            p.addProperty("plan_status", 2);
            p.addProperty("create_user_id", c.user().get("id").getAsInt());
            p.addProperty("create_user_name", text(c.student(), "name"));
            p.addProperty("create_time", LocalDateTime.now().format(TIME));
            c.data().table("plans").add(p);
            for (JsonObject res : c.data().where("plan_resources", "plan_id", from.get("id").getAsInt())) {
                JsonObject copy = res.deepCopy();
                copy.addProperty("id", c.data().nextId("plan_resources"));
                copy.addProperty("plan_id", id);
                c.data().table("plan_resources").add(copy);
            }
            return planId(id);
        });
        r.add("deletePlan", c -> {
            JsonObject p = plan(c, c.need("id"));
            c.data().table("plans").remove(p);
            for (String table : List.of("plan_students", "plan_resources")) {
                for (JsonObject row : c.data().where(table, "plan_id", p.get("id").getAsInt())) c.data().table(table).remove(row);
            }
            return new JsonObject();
        });

        // learners of a plan (step 2)
        r.add("editStudent", c -> {
            JsonObject p = plan(c, c.need("id"));
            int planId = p.get("id").getAsInt();
            for (String relation : list(c, "remove_ids")) {
                JsonObject row = relation(c, "plan_students", planId, relation);
                if (row != null) c.data().table("plan_students").remove(row);
            }
            for (String student : list(c, "add_ids")) {
                boolean there = c.data().where("plan_students", "plan_id", planId).stream().anyMatch(s -> text(s, "student_id").equals(student));
                if (!there && account(c, student) != null) PlanApi.join(c, p, Integer.parseInt(student));
            }
            return new JsonObject();
        });
        // plan/student/list (the learners of a plan, also read by the selected-people screen) is PlanApi's

        // content of a plan (step 3)
        r.add("getResourceNum", c -> {
            int planId = plan(c, c.need("id")).get("id").getAsInt();
            JsonObject o = new JsonObject();
            o.addProperty("course_num", resources(c, planId, 1).size());
            o.addProperty("activity_num", resources(c, planId, 2).size());
            o.addProperty("exam_num", resources(c, planId, 3).size());
            o.addProperty("document_num", resources(c, planId, 5).size());
            return o;
        });
        r.add("getManagerCourseList", c -> {
            String keyword = c.str("keyword"), type = c.str("resource_type"), order = c.str("order");
            List<String> inPlan = new ArrayList<>();
            for (JsonObject res : resources(c, c.integer("filter_plan_id", 0), 1)) inPlan.add(text(res, "resource_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject course : c.data().table("manage_courses").asList().stream().map(JsonElement::getAsJsonObject).toList()) {
                if (type != null && !type.equals(text(course, "resource_type")) || inPlan.contains(text(course, "course_id"))) continue;
                JsonObject row = course(c, course);
                if (keyword != null && !keyword.isEmpty() && !(text(row, "course_title") + text(row, "teacher_name")).contains(keyword)) continue;
                if (!matches(c, course, "knowledge_class_id", "knowledge_ids") || !matches(c, course, "class_id", "class_id")
                        || !matches(c, course, "diy_course_cate_id", "diy_course_cate_id")) continue;
                rows.add(row);
            }
            if ("learn_count_desc".equals(order)) rows.sort(Comparator.comparingInt((JsonObject o) -> o.get("learning_count").getAsInt()).reversed());
            if ("create_time_desc".equals(order)) rows.sort(Comparator.comparing((JsonObject o) -> text(o, "create_time")).reversed());
            return c.page(rows);
        });
        r.add("editPlanResource", c -> {
            int planId = plan(c, c.need("id")).get("id").getAsInt();
            // resource_type of the request: 1 courses, 2 offline activities
            int module = c.integer("resource_type", 1);
            for (String relation : list(c, "remove_ids")) {
                JsonObject row = relation(c, "plan_resources", planId, relation);
                if (row == null || row.get("module_type").getAsInt() != module) continue;
                c.data().table("plan_resources").remove(row);
                // an event taken off the plan is the plan's no more
                JsonObject event = PlanApi.event(c, row);
                if (event != null) event.addProperty("plan_id", 0);
            }
            for (String courseId : list(c, "add_ids")) {
                JsonObject course = c.data().find("manage_courses", "course_id", courseId);
                if (course == null || resources(c, planId, 1).stream().anyMatch(res -> text(res, "resource_id").equals(courseId))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", c.data().nextId("plan_resources"));
                row.addProperty("plan_id", planId);
                row.addProperty("module_type", 1);
                row.addProperty("resource_type", course.get("resource_type").getAsInt());
                row.addProperty("resource_id", course.get("course_id").getAsInt());
                JsonObject info = c.data().find("courses", "id", courseId);
                row.addProperty("title", text(info, "course_title"));
                row.addProperty("sub_course_title", text(info, "sub_course_title"));
                row.addProperty("picture", text(info, "course_picture"));
                row.addProperty("credit", PlanApi.i(info, "course_credit"));
                row.addProperty("is_compulsory", 1);
                row.addProperty("course_length", "");
                c.data().table("plan_resources").add(row);
            }
            return new JsonObject();
        });
        r.add("getCoursesJson", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject res : resources(c, c.integer("plan_id", 0), 1)) {
                JsonObject course = c.data().find("manage_courses", "course_id", res.get("resource_id").getAsInt());
                JsonObject o = course == null ? new JsonObject() : course(c, course);
                o.addProperty("relation_id", res.get("id").getAsInt());
                o.addProperty("course_id", res.get("resource_id").getAsInt());
                o.addProperty("course_title", text(res, "title"));
                o.addProperty("course_picture", c.url(text(res, "picture")));
                o.addProperty("course_credit", PlanApi.i(res, "credit"));
                rows.add(o);
            }
            return c.page(rows);
        });
        r.add("planResourceActivity", c -> {
            JsonObject p = plan(c, c.need("plan_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject res : resources(c, p.get("id").getAsInt(), 2)) {
                JsonObject o = new JsonObject(), e = PlanApi.event(c, res);
                o.addProperty("relation_id", res.get("id").getAsInt());
                o.addProperty("activity_id", res.get("resource_id").getAsInt());
                o.addProperty("activity_title", PlanApi.title(c, res));
                o.addProperty("start_time", text(e, "start_time"));
                o.addProperty("end_time", text(e, "end_time"));
                o.addProperty("department_name", text(p, "department_name"));
                o.addProperty("status", String.valueOf(e == null ? 4 : EventApi.status(e)));
                o.addProperty("credit", PlanApi.credit(c, res));
                o.addProperty("student_num", e == null ? 0 : EventApi.participants(c, e).size());
                o.addProperty("plan_id", p.get("id").getAsInt());
                o.addProperty("plan_title", text(p, "plan_title"));
                rows.add(o);
            }
            return c.page(rows);
        });
        r.add("getClassify", c -> {
            String kind = c.str("level") != null ? "self" : "market";
            return c.page(c.data().where("course_classify", "kind", kind));
        });
        r.add("getKnowledgeTree", c -> c.page(c.data().table("knowledge").asList().stream().map(JsonElement::getAsJsonObject).toList()));

        // settings (step 4); the event settings pick from the same templates
        r.add("getCerts", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : own(c, "certs")) {
                JsonObject o = t.deepCopy();
                o.addProperty("certification_id", t.get("id").getAsInt());
                o.addProperty("picture", c.url(text(t, "picture")));
                if (t.has("back_picture")) o.addProperty("back_picture", c.url(text(t, "back_picture")));
                rows.add(o);
            }
            return c.page(rows);
        });
        r.add("getTagTreeList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : own(c, "labels")) if (text(l, "type").equals("plan")) rows.add(label(l));
            return c.page(rows);
        });

        // organisation trees: Department beans (TreeFragment) and JSON nodes (JsonTreeFragment)
        r.add("getDepartmentRoot", c -> c.page(departments(c, 0, false)));
        r.add("getDepartmentTier", c -> {
            int id = c.integer("department_id", 0);
            List<JsonObject> list = departments(c, id, false);
            if (c.integer("is_include_user", 0) == 1) for (JsonObject a : accounts(c, "department_id", id, false)) list.add(person(c, a, false));
            JsonObject o = new JsonObject();
            o.add("list", array(list));
            o.addProperty("account_num", accounts(c, "department_id", id, true).size());
            return o;
        });
        r.add("getAccount", c -> {
            String keyword = c.str("keyword");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : accounts(c, "department_id", c.integer("department_id", 0), true)) {
                if (keyword == null || text(a, "name").contains(keyword)) rows.add(person(c, a, false));
            }
            return c.page(rows);
        });
        r.add("getDepartmentRootJson2", c -> c.page(departments(c, 0, true)));
        r.add("getDepartmentTierJson", c -> c.page(tier(c, "departments", "department_id", c.integer("department_id", 0))));
        r.add("getPostRootJson", c -> c.page(nodes(c, "posts", 0)));
        r.add("getPostTierJson", c -> c.page(tier(c, "posts", "post_id", c.integer("post_id", 0))));
        r.add("getTagRootJson", c -> c.page(nodes(c, "labels", 0)));
        r.add("getPostTagJson", c -> c.page(tier(c, "labels", "label_id", c.integer("label_id", 0))));
        r.add("getAccountJson", c -> {
            for (String key : List.of("department_id", "post_id", "label_id")) {
                if (c.str(key) == null) continue;
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject a : accounts(c, key, c.integer(key, 0), true)) rows.add(person(c, a, true));
                return c.page(rows);
            }
            return c.page(List.of());
        });
    }

    private Object manageList(Call c) {
        String status = c.str("plan_status"), title = c.str("plan_title"), time = c.str("time_type");
        String classId = c.str("class_id"), department = c.str("department_id"), from = c.str("start_time"), to = c.str("end_time");
        int me = c.user().get("id").getAsInt(), low = c.integer("start_progress", 0), high = c.integer("end_progress", 100);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : own(c, "plans")) {
            // plan_status of the request and of the rows: 1 published, 2 draft
            int planStatus = PlanApi.i(p, "plan_status") == 2 ? 2 : 1;
            if (!String.valueOf(planStatus).equals(status == null ? "1" : status)) continue;
            if ("1".equals(c.str("is_own")) && !text(p, "create_user_id").equals(String.valueOf(me))) continue;
            if (title != null && !text(p, "plan_title").contains(title)) continue;
            // filter time_type: 1 in progress, 2 not started, 3 ended; time_status: 1 not started, 2 in progress, 3 ended
            if (time != null && !time.isEmpty() && !time.equals("0") && timeStatus(p) != new int[]{0, 2, 1, 3}[Integer.parseInt(time)]) continue;
            if (classId != null && !classId.isEmpty() && !classId.equals(text(p, "class_id"))) continue;
            if (department != null && !department.isEmpty() && !department.equals(text(p, "department_id"))) continue;
            if (from != null && !from.isEmpty() && text(p, "start_time").compareTo(from) < 0) continue;
            if (to != null && !to.isEmpty() && text(p, "end_time").compareTo(to + " 23:59:59") > 0) continue;
            List<JsonObject> members = c.data().where("plan_students", "plan_id", p.get("id").getAsInt());
            int progress = 0;
            for (JsonObject m : members) progress += PlanApi.progress(c, p, m);
            if (!members.isEmpty()) progress /= members.size();
            if (progress < low || progress > high) continue;
            JsonObject o = p.deepCopy();
            o.addProperty("plan_id", p.get("id").getAsInt());
            o.addProperty("plan_status", planStatus);
            o.addProperty("student_num", members.size());
            o.addProperty("time_status", timeStatus(p));
            o.addProperty("progress", progress);
            o.addProperty("create_user_avatar", c.url(text(p, "create_user_avatar")));
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> text(o, "create_time")).reversed());
        return c.page(rows);
    }

    /** The fields of step 1 (a Plan4Edit body) into the plan; the title must be set and no other plan's. */
    private void basics(Call c, JsonObject p, int id) {
        String title = c.str("plan_title");
        if (title == null || title.trim().isEmpty()) throw new ApiError("请填写计划名称");
        checkTitle(c, title, id);
        p.addProperty("plan_title", title);
        for (String key : List.of("department_id", "department_name", "class_id", "apply_type", "apply_sub_department", "is_public", "description")) {
            if (c.params.has(key)) p.add(key, c.params.get(key));
        }
        JsonObject type = c.data().find("plan_types", "class_id", text(p, "class_id"));
        if (type != null) p.addProperty("class_title", text(type, "class_title"));
        for (String key : List.of("start_time", "end_time", "apply_start_time", "apply_end_time")) {
            String v = c.str(key);
            p.addProperty(key, v == null || v.isEmpty() ? "" : v.length() == 16 ? v + ":00" : v);
        }
        JsonArray ids = new JsonArray();
        for (String d : list(c, "apply_department_id")) ids.add(Integer.parseInt(d));
        p.add("apply_department_id", ids);
    }

    private void checkTitle(Call c, String title, int id) {
        if (sameTitle(c, title, id) != null) throw new ApiError("计划名称已存在，请更换");
    }

    private JsonObject sameTitle(Call c, String title, int id) {
        for (JsonObject p : own(c, "plans")) {
            if (text(p, "plan_title").equals(title.trim()) && p.get("id").getAsInt() != id) return p;
        }
        return null;
    }

    /** The plan as Plan4Edit: its signup departments, a time_status, and "" for the plan's times it has not. */
    private JsonObject editInfo(Call c, JsonObject p) {
        JsonObject o = p.deepCopy();
        o.addProperty("plan_id", p.get("id").getAsInt());
        o.addProperty("plan_status", PlanApi.i(p, "plan_status") == 2 ? 2 : 1);
        o.addProperty("time_status", timeStatus(p));
        // a plan without a sign-up window offers its own times there (step 1 reads every time as yyyy-MM-dd HH:mm:ss)
        for (String key : List.of("start_time", "end_time", "apply_start_time", "apply_end_time")) {
            o.addProperty(key, text(p, key).isEmpty() ? text(p, key.replace("apply_", "")) : text(p, key));
        }
        JsonArray departments = new JsonArray();
        if (p.has("apply_department_id")) {
            for (JsonElement id : p.getAsJsonArray("apply_department_id")) {
                JsonObject d = c.data().find("departments", "id", id.getAsInt());
                if (d != null) departments.add(department(c, d, false));
            }
        }
        o.add("apply_department", departments);
        for (String key : List.of("completion_type", "certification_id")) {
            if (!o.has(key)) o.addProperty(key, 0);
        }
        JsonObject cert = c.data().find("certs", "id", PlanApi.i(p, "certification_id"));
        o.addProperty("is_set_certification", cert == null ? 0 : 1);
        o.addProperty("certification_title", cert == null ? "" : text(cert, "certification_title"));
        o.addProperty("student_num", c.data().where("plan_students", "plan_id", p.get("id").getAsInt()).size());
        if (!o.has("completion_type_power")) o.addProperty("completion_type_power", 2);
        return o;
    }

    /** 1 not started, 2 in progress, 3 ended. */
    private static int timeStatus(JsonObject p) {
        return PlanApi.timeStatus(p);
    }

    private static JsonObject planId(int id) {
        JsonObject o = new JsonObject();
        o.addProperty("plan_id", id);
        return o;
    }

    private static int company(Call c) {
        JsonObject student = c.student();
        if (student == null) throw ApiError.login();
        return student.get("company_id").getAsInt();
    }

    /** The rows of a table that belong to the caller's company. */
    private static List<JsonObject> own(Call c, String table) {
        return c.data().where(table, "company_id", company(c));
    }

    private static JsonObject plan(Call c, String id) {
        JsonObject p = c.data().find("plans", "id", id);
        if (p == null || !text(p, "company_id").equals(String.valueOf(company(c)))) throw new ApiError("该计划不存在");
        return p;
    }

    private static JsonObject relation(Call c, String table, int planId, String id) {
        JsonObject row = c.data().find(table, "id", id);
        return row != null && row.get("plan_id").getAsInt() == planId ? row : null;
    }

    /** A plan's items of one module (1 courses, 2 offline activities, 3 exams, 5 documents). */
    private static List<JsonObject> resources(Call c, int planId, int module) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject res : c.data().where("plan_resources", "plan_id", planId)) if (PlanApi.i(res, "module_type") == module) rows.add(res);
        return rows;
    }

    /**
     * A course to pick: its title, picture and credit from CourseApi's "courses", its learners from their learning
     * records, the rest from "manage_courses".
     */
    private static JsonObject course(Call c, JsonObject course) {
        JsonObject o = new JsonObject(), info = c.data().find("courses", "id", course.get("course_id").getAsInt());
        for (String key : List.of("course_id", "teacher_name", "create_time")) o.add(key, course.get(key));
        o.addProperty("learning_count", c.data().where("course_learns", "course_id", course.get("course_id").getAsInt()).size());
        o.addProperty("course_title", text(info, "course_title"));
        o.addProperty("sub_course_title", text(info, "sub_course_title"));
        o.addProperty("course_credit", PlanApi.i(info, "course_credit"));
        o.addProperty("course_picture", c.url(text(info, "course_picture")));
        return o;
    }

    /** Whether the course has one of the ids the request filters by (no filter: true). */
    private static boolean matches(Call c, JsonObject course, String param, String field) {
        List<String> wanted = list(c, param);
        if (wanted.isEmpty()) return true;
        if (!course.has(field)) return false;
        for (JsonElement id : course.getAsJsonArray(field)) if (wanted.contains(id.getAsString())) return true;
        return false;
    }

    private static JsonObject label(JsonObject l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.get("id").getAsInt());
        o.addProperty("name", text(l, "name"));
        return o;
    }

    private static JsonObject account(Call c, String id) {
        JsonObject a = c.data().find("accounts", "id", id);
        return a != null && text(a, "company_id").equals(String.valueOf(company(c))) ? a : null;
    }

    /** Child departments of a department (0: the top ones), as Department beans or JSON nodes. */
    private static List<JsonObject> departments(Call c, int parent, boolean node) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : own(c, "departments")) if (d.get("parent_id").getAsInt() == parent) rows.add(department(c, d, node));
        return rows;
    }

    private static JsonObject department(Call c, JsonObject d, boolean node) {
        int id = d.get("id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty(node ? "key" : "id", id);
        o.addProperty("title", text(d, "title"));
        o.addProperty("parent_id", d.get("parent_id").getAsInt());
        o.addProperty("isAccount", false);
        o.addProperty("isLeaf", c.data().where("departments", "parent_id", id).isEmpty());
        o.addProperty("isHaveAccount", !accounts(c, "department_id", id, true).isEmpty());
        return o;
    }

    /** The root nodes of a tree table ("posts", "labels" of people). */
    private static List<JsonObject> nodes(Call c, String table, int parent) {
        List<JsonObject> rows = new ArrayList<>();
        String key = table.equals("posts") ? "post_id" : "label_id";
        for (JsonObject n : own(c, table)) {
            if (n.get("parent_id").getAsInt() != parent || table.equals("labels") && !text(n, "type").equals("person")) continue;
            int id = n.get("id").getAsInt();
            JsonObject o = new JsonObject();
            o.addProperty("key", id);
            o.addProperty("title", n.has("title") ? text(n, "title") : text(n, "name"));
            o.addProperty("parent_id", parent);
            o.addProperty("isAccount", false);
            o.addProperty("isLeaf", c.data().where(table, "parent_id", id).isEmpty());
            o.addProperty("isHaveAccount", !accounts(c, key, id, true).isEmpty());
            rows.add(o);
        }
        return rows;
    }

    /** One level of a tree with people: its child nodes, then the people directly in it. */
    private static List<JsonObject> tier(Call c, String table, String key, int id) {
        List<JsonObject> rows = table.equals("departments") ? departments(c, id, true) : nodes(c, table, id);
        for (JsonObject a : accounts(c, key, id, false)) rows.add(person(c, a, true));
        return rows;
    }

    /** The company's people in a department / post / label (0: all), with those of the levels below when deep. */
    private static List<JsonObject> accounts(Call c, String key, int id, boolean deep) {
        String table = key.equals("department_id") ? "departments" : key.equals("post_id") ? "posts" : "labels";
        List<Integer> ids = new ArrayList<>(List.of(id));
        for (int i = 0; deep && i < ids.size(); i++) {
            for (JsonObject child : c.data().where(table, "parent_id", ids.get(i))) ids.add(child.get("id").getAsInt());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : own(c, "accounts")) {
            boolean in = id == 0 && deep;
            if (key.equals("label_id")) {
                for (JsonElement l : a.getAsJsonArray("label_ids")) in |= ids.contains(l.getAsInt());
            } else {
                in |= ids.contains(a.get(key).getAsInt());
            }
            if (in) rows.add(a);
        }
        return rows;
    }

    /** A person as a Department bean (id) or a JSON node (key). */
    private static JsonObject person(Call c, JsonObject a, boolean node) {
        JsonObject o = new JsonObject();
        o.addProperty(node ? "key" : "id", a.get("id").getAsInt());
        o.addProperty("title", text(a, "name"));
        o.addProperty("parent_id", a.get("department_id").getAsInt());
        o.addProperty("isAccount", true);
        o.addProperty("avatar", c.url(text(a, "avatar")));
        o.addProperty("department_all_path", path(c, a.get("department_id").getAsInt()));
        return o;
    }

    /** "Company/Department/Team" of a department. */
    private static String path(Call c, int department) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject d = c.data().find("departments", "id", department); d != null; d = c.data().find("departments", "id", d.get("parent_id").getAsInt())) {
            sb.insert(0, sb.length() == 0 ? text(d, "title") : text(d, "title") + "/");
        }
        return sb.toString();
    }

    /** The values of a parameter given as an array, a repeated name or one value. */
    private static List<String> list(Call c, String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = c.params.get(name);
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) out.add(v.getAsString().replaceAll("\\.0$", ""));
        } else if (!e.getAsString().isEmpty()) out.add(e.getAsString().replaceAll("\\.0$", ""));
        return out;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static String text(JsonObject o, String key) {
        return PlanApi.s(o, key);
    }
}
