// Part of the app's replacement backend: the manager's offline events. Events by status with paging
// (activityMain), the creation draft (EventCacheInfo / getEventCacheInfo), create, edit and delete (AddEvent, EditEvent,
// getEventDetail, deteleEvent: a permanent delete only from 已删除), participants with their sign-in/out state
// (activityStudent), the dynamic QR code (getQrCode), batch sign-in/out (activityMainLog), lecturers (getTeacherInfo)
// and the company config (getCompanyConfig). Seed: "events", "event_students", "lecturers", "study_config"; drafts go to
// "event_drafts". Names of the ids come from the plan helpers' "plan_types", "certs", "departments" and "accounts".
// The same events and participants are the learner's offline activities (ActivityApi); an event of a plan (plan_id)
// is one of the plan's items (a "plan_resources" row of module 2).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public final class EventApi implements Area {
    @Override
    public void register(Router r) {
        r.add("activityMain", c -> {
            int status = c.integer("status", 2);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : events(c)) if (status(e) == status) rows.add(row(c, e));
            return c.page(rows);
        });
        r.add("getEventDetail", c -> edit(c, event(c, c.need("activity_id"))));
        r.add("getEventCacheInfo", c -> {
            JsonObject draft = draft(c, c.integer("plan_id", 0));
            return draft == null ? null : edit(c, draft.getAsJsonObject("body"));
        });
        r.add("EventCacheInfo", c -> {
            JsonObject body = body(c);
            int planId = (int) num(body, "plan_id");
            JsonObject draft = draft(c, planId);
            if (draft == null) {
                draft = new JsonObject();
                draft.addProperty("id", c.data().nextId("event_drafts"));
                draft.addProperty("student_id", c.student().get("id").getAsInt());
                draft.addProperty("plan_id", planId);
                c.data().table("event_drafts").add(draft);
            }
            draft.add("body", body);
            return new JsonObject();
        });
        r.add("AddEvent", c -> {
            JsonObject body = body(c);
            if (text(body, "activity_title").isEmpty()) throw new ApiError("请输入活动名称");
            body.addProperty("id", c.data().nextId("events"));
            body.addProperty("company_id", c.student().get("company_id").getAsInt());
            body.addProperty("create_user_name", text(c.student(), "name"));
            body.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            body.addProperty("deleted", 0);
            c.data().table("events").add(body);
            people(c, body);
            inPlan(c, body);
            JsonObject draft = draft(c, (int) num(body, "plan_id"));
            if (draft != null) c.data().table("event_drafts").remove(draft);
            return new JsonObject();
        });
        r.add("EditEvent", c -> {
            JsonObject e = event(c, c.need("activity_id"));
            for (var entry : body(c).entrySet()) e.add(entry.getKey(), entry.getValue());
            people(c, e);
            inPlan(c, e);
            return new JsonObject();
        });
        r.add("deteleEvent", c -> {
            boolean complete = c.integer("is_complete", 0) == 1;
            JsonElement ids = c.params.get("delete_activity_id");
            for (JsonElement id : ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray()) {
                JsonObject e = event(c, id.getAsString());
                if (complete) {
                    if (status(e) != 4) throw new ApiError("只能彻底删除已删除的活动");
                    c.data().table("events").remove(e);
                } else {
                    e.addProperty("deleted", 1);
                }
            }
            return new JsonObject();
        });
        r.add("activityStudent", c -> {
            JsonObject e = event(c, c.need("activity_id"));
            String keywords = c.str("keywords") == null ? "" : c.str("keywords").trim();
            int get = c.integer("get", 1), login = c.integer("loginStatus", 0), logout = c.integer("logoutStatus", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : participants(c, e)) {
                if ((complete(e, p) ? 1 : 0) != get || !text(p, "student_name").contains(keywords)) continue;
                if (login != 0 && text(p, "login_time").isEmpty() != (login == 2)) continue;
                if (logout != 0 && text(p, "logout_time").isEmpty() != (logout == 2)) continue;
                rows.add(student(e, p));
            }
            JsonObject detail = c.page(rows);
            List<JsonObject> all = participants(c, e);
            detail.addProperty("activity_title", text(e, "activity_title"));
            detail.addProperty("activity_status", status(e));
            detail.addProperty("activity_is_deleted", (int) num(e, "deleted"));
            detail.addProperty("is_need_check_in", (int) num(e, "is_need_check_in"));
            detail.addProperty("is_show_qrcode", (int) num(e, "is_need_check_in"));
            detail.addProperty("show_qrcode_alert", !windowEnd(e).isEmpty() && time(windowEnd(e)) < System.currentTimeMillis() ? 1 : 0);
            for (String k : new String[]{"login_start_time", "login_end_time", "logout_start_time", "logout_end_time"}) detail.addProperty(k, text(e, k));
            detail.addProperty("final_time", windowEnd(e));
            detail.addProperty("complete_type", (int) num(e, "complete_type"));
            detail.addProperty("plan_id", (int) num(e, "plan_id"));
            detail.addProperty("qr_code", qrCode(e, ""));
            detail.addProperty("total_num", all.size());
            detail.addProperty("log_num", all.stream().filter(p -> !text(p, signing(e) + "_time").isEmpty()).count());
            detail.addProperty("log_type", signing(e));
            return detail;
        });
        r.add("getQrCode", c -> {
            JsonObject e = event(c, c.need("activity_id"));
            List<JsonObject> all = participants(c, e);
            JsonObject qr = new JsonObject();
            // A new code every 10 seconds: it is valid until the end of its 10-second slot.
            qr.addProperty("qrcode", qrCode(e, String.valueOf((System.currentTimeMillis() / 10_000 + 1) * 10)));
            qr.addProperty("log_num", all.stream().filter(p -> !text(p, signing(e) + "_time").isEmpty()).count());
            qr.addProperty("log_type", signing(e));
            qr.addProperty("total_num", all.size());
            return qr;
        });
        r.add("activityMainLog", c -> {
            JsonElement ids = c.params.get("relation_id");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) throw new ApiError("请选择人员");
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject p = c.data().find("event_students", "id", id.getAsString());
                if (p == null) throw new ApiError("人员不存在");
                if (c.str("login_time") != null) p.addProperty("login_time", c.str("login_time"));
                if (c.str("logout_time") != null) p.addProperty("logout_time", c.str("logout_time"));
            }
            return new JsonObject();
        });
        r.add("getTeacherInfo", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement t : c.data().table("lecturers")) {
                JsonObject row = t.getAsJsonObject().deepCopy();
                row.addProperty("teacher_picture", c.url(text(row, "teacher_picture")));
                rows.add(row);
            }
            return c.page(rows);
        });
        r.add("getCompanyConfig", c -> {
            JsonObject config = new JsonObject();
            config.add(c.need("key"), c.data().object(c.need("key")));
            return config;
        });
    }

    // ---- events ---------------------------------------------------------------------------------

    /** The events of the caller's company, newest first. */
    private static List<JsonObject> events(Call c) {
        List<JsonObject> rows = c.data().where("events", "company_id", company(c));
        rows.sort(Comparator.comparingInt((JsonObject e) -> e.get("id").getAsInt()).reversed());
        return rows;
    }

    static JsonObject event(Call c, String id) {
        JsonObject e = c.data().find("events", "id", id);
        if (e == null || (int) num(e, "company_id") != company(c)) throw new ApiError("活动不存在");
        return e;
    }

    private static int company(Call c) {
        if (c.student() == null) throw ApiError.login();
        return c.student().get("company_id").getAsInt();
    }

    /** 1 not started, 2 in progress, 3 ended (by the current time), 4 deleted. */
    static int status(JsonObject e) {
        if (num(e, "deleted") == 1) return 4;
        long now = System.currentTimeMillis();
        if (now < time(text(e, "start_time"))) return 1;
        return now > time(text(e, "end_time")) ? 3 : 2;
    }

    /** The request body (the app's JSON body, merged into the parameters) without the query's activity_id. */
    private static JsonObject body(Call c) {
        JsonObject body = c.params.deepCopy();
        body.remove("activity_id");
        return body;
    }

    private static JsonObject draft(Call c, int planId) {
        for (JsonObject d : c.data().where("event_drafts", "student_id", c.student().get("id").getAsInt())) {
            if ((int) num(d, "plan_id") == planId) return d;
        }
        return null;
    }

    /** The event's participants (a sign-up still in review, apply_status 5, is none yet). */
    static List<JsonObject> participants(Call c, JsonObject e) {
        List<JsonObject> rows = c.data().where("event_students", "activity_id", e.get("id").getAsInt());
        rows.removeIf(p -> num(p, "apply_status") == 5);
        return rows;
    }

    /** What the event's code signs now: "logout" once its sign-out window has begun, else "login". */
    private static String signing(JsonObject e) {
        String from = text(e, "logout_start_time");
        return !from.isEmpty() && time(from) <= System.currentTimeMillis() ? "logout" : "login";
    }

    /** An event of a plan is one of the plan's items (module 2): the item is made when the plan has none for it. */
    private static void inPlan(Call c, JsonObject e) {
        int plan = (int) num(e, "plan_id");
        if (plan == 0 || c.data().where("plan_resources", "plan_id", plan).stream()
                .anyMatch(r -> PlanApi.module(r) == 2 && PlanApi.i(r, "resource_id") == e.get("id").getAsInt())) return;
        JsonObject res = new JsonObject();
        res.addProperty("id", c.data().nextId("plan_resources"));
        res.addProperty("plan_id", plan);
        res.addProperty("module_type", 2);
        res.addProperty("resource_type", 3);
        res.addProperty("resource_id", e.get("id").getAsInt());
        res.addProperty("is_compulsory", 1);
        c.data().table("plan_resources").add(res);
    }

    /** A row of the manager's list (ActivityBean). */
    private static JsonObject row(Call c, JsonObject e) {
        List<JsonObject> people = participants(c, e);
        JsonObject row = new JsonObject();
        row.addProperty("activity_id", e.get("id").getAsInt());
        row.addProperty("relation_id", e.get("id").getAsInt());
        row.addProperty("activity_title", text(e, "activity_title"));
        row.addProperty("activity_picture", c.url(text(e, "activity_picture")));
        row.addProperty("activity_credit", text(e, "activity_credit"));
        row.addProperty("credit", (int) num(e, "activity_credit"));
        row.addProperty("acquire_credit", String.valueOf(people.stream().filter(p -> complete(e, p)).count() * (int) num(e, "activity_credit")));
        row.addProperty("total_credit", text(e, "activity_credit"));
        row.addProperty("class_name", className(c, e));
        row.addProperty("department_name", departmentName(c, (int) num(e, "department_id")));
        row.addProperty("start_time", text(e, "start_time"));
        row.addProperty("end_time", text(e, "end_time"));
        row.addProperty("create_time", text(e, "create_time"));
        row.addProperty("create_user_name", text(e, "create_user_name"));
        row.addProperty("status", String.valueOf(status(e)));
        row.addProperty("plan_id", (int) num(e, "plan_id"));
        row.addProperty("plan_title", planTitle(c, e));
        row.addProperty("is_show_qrcode", String.valueOf((int) num(e, "is_need_check_in")));
        row.addProperty("qr_code", qrCode(e, ""));
        row.addProperty("student_num", people.size());
        row.addProperty("apply_num", people.size());
        long done = people.stream().filter(p -> complete(e, p)).count();
        row.addProperty("complete_num", String.valueOf(done));
        row.addProperty("finish_num", done);
        return row;
    }

    /** An event or a draft body in the form of the app's ActivityEdit (every field present). */
    private static JsonObject edit(Call c, JsonObject e) {
        JsonObject a = new JsonObject();
        a.addProperty("activity_id", e.has("id") ? e.get("id").getAsInt() : 0);
        for (String k : new String[]{"activity_title", "address", "length", "class_id", "teacher_id", "start_time", "end_time",
                "plan_title", "login_start_time", "login_end_time", "logout_start_time", "logout_end_time", "apply_start_time",
                "apply_end_time", "student_num", "certification_id", "activity_picture", "description"}) {
            a.addProperty(k, text(e, k));
        }
        // A body without title and start time reads as "no draft" in the app (fields left out, not null).
        if (!e.has("activity_title")) a.remove("activity_title");
        if (!e.has("start_time")) a.remove("start_time");
        for (String k : new String[]{"department_id", "plan_id", "is_need_check_in", "prevent_cheating", "is_set_apply_scope",
                "is_set_study", "step", "activity_credit"}) {
            a.addProperty(k, (int) num(e, k));
        }
        a.addProperty("complete_type", e.has("complete_type") ? (int) num(e, "complete_type") : 1);
        a.addProperty("apply_all", e.has("apply_all") ? (int) num(e, "apply_all") : 1);
        a.addProperty("sub_department", e.has("sub_department") ? (int) num(e, "sub_department") : 1);
        a.addProperty("status", e.has("id") ? status(e) : 0);
        a.addProperty("is_plan_activity", num(e, "plan_id") > 0 ? 1 : 0);
        a.addProperty("is_set_login_time", (int) num(e, "is_need_check_in"));
        a.addProperty("allow_edit_length", e.has("allow_edit_length") ? (int) num(e, "allow_edit_length") : 1);
        a.addProperty("in_manage_department", !e.has("in_manage_department") || e.get("in_manage_department").getAsBoolean());
        a.addProperty("plan_title", planTitle(c, e));
        a.addProperty("department_name", departmentName(c, (int) num(e, "department_id")));
        a.addProperty("class_name", className(c, e));
        a.addProperty("teacher_name", teacherName(c, e));
        JsonObject cert = c.data().find("certs", "certification_id", text(e, "certification_id"));
        a.addProperty("certification_name", cert == null ? "" : text(cert, "certification_title"));
        a.add("apply_allow_department", ids(e, "apply_allow_department"));
        a.add("allow_department_list", ids(e, "apply_allow_department"));
        a.add("allow_department_list_h5", departments(c, ids(e, "apply_allow_department")));
        a.add("apply_allow_student", ids(e, "apply_allow_student"));
        a.add("allow_student_list", students(c, ids(e, "apply_allow_student")));
        a.add("apply_student_id", ids(e, "apply_student_id"));
        a.add("apply_student_list", students(c, ids(e, "apply_student_id")));
        a.add("student_id", ids(e, "student_id"));
        a.add("student_list", students(c, ids(e, "student_id")));
        JsonObject given = e.has("manager_permission") ? e.getAsJsonObject("manager_permission") : new JsonObject();
        JsonObject permission = new JsonObject();
        permission.addProperty("all", (int) num(given, "all"));
        permission.add("department", departments(c, ids(given, "department")));
        JsonArray users = new JsonArray();
        for (JsonElement s : students(c, ids(given, "user"))) {
            JsonObject u = new JsonObject();
            u.addProperty("value", s.getAsJsonObject().get("student_id").getAsInt());
            u.addProperty("title", text(s.getAsJsonObject(), "student_name"));
            users.add(u);
        }
        permission.add("user", users);
        permission.addProperty("sub_department", (int) num(given, "sub_department"));
        a.add("manager_permission", permission);
        return a;
    }

    /** Makes a participant row for each assigned or registered person the event names and has none yet. */
    private static void people(Call c, JsonObject e) {
        int id = e.get("id").getAsInt();
        for (String key : new String[]{"student_id", "apply_student_id"}) {
            for (JsonElement s : students(c, ids(e, key))) {
                JsonObject person = s.getAsJsonObject();
                boolean known = c.data().where("event_students", "activity_id", id).stream()
                        .anyMatch(p -> p.get("student_id").getAsInt() == person.get("student_id").getAsInt());
                if (known) continue;
                JsonObject p = new JsonObject();
                p.addProperty("id", c.data().nextId("event_students"));
                p.addProperty("activity_id", id);
                p.addProperty("student_id", person.get("student_id").getAsInt());
                p.addProperty("student_name", text(person, "student_name"));
                p.addProperty("department_name", text(person, "department_all_path"));
                p.addProperty("add_type", key.equals("student_id") ? "指定" : "报名");
                c.data().table("event_students").add(p);
            }
        }
    }

    // ---- participants ---------------------------------------------------------------------------

    /**
     * Done by the event's credit rule: 1 automatic (signed in or the event ended), 2 signed in, 3 signed in and out;
     * never while the sign-up is in review.
     */
    static boolean complete(JsonObject e, JsonObject p) {
        boolean in = !text(p, "login_time").isEmpty(), out = !text(p, "logout_time").isEmpty();
        if (num(p, "apply_status") == 5) return false;
        return switch ((int) num(e, "complete_type")) {
            case 2 -> in;
            case 3 -> in && out;
            default -> in || status(e) == 3;
        };
    }

    /** A participant as the app's StudentBean. */
    private static JsonObject student(JsonObject e, JsonObject p) {
        JsonObject s = new JsonObject();
        boolean done = complete(e, p);
        s.addProperty("relation_id", p.get("id").getAsInt());
        s.addProperty("student_name", text(p, "student_name"));
        s.addProperty("department_name", text(p, "department_name"));
        s.addProperty("avatar", "");
        s.addProperty("add_type", text(p, "add_type"));
        s.addProperty("activity_credit", text(e, "activity_credit"));
        s.addProperty("acquire_credit", done ? (int) num(e, "activity_credit") : 0);
        s.addProperty("login_time", text(p, "login_time"));
        s.addProperty("login_type", text(p, "login_time").isEmpty() ? 0 : 1);
        s.addProperty("logout_time", text(p, "logout_time"));
        s.addProperty("logout_type", text(p, "logout_time").isEmpty() ? 0 : 1);
        String log = text(p, "logout_time").isEmpty() ? "login" : "logout";
        s.addProperty("log_time", text(p, log + "_time"));
        s.addProperty("log_type", text(p, log + "_time").isEmpty() ? "" : log);
        s.addProperty("complete_time", done ? completeTime(e, p) : "");
        return s;
    }

    /** When a participant who is done finished: the sign-out, else the sign-in, else the event's end. */
    static String completeTime(JsonObject e, JsonObject p) {
        String end = text(p, "logout_time").isEmpty() ? text(p, "login_time") : text(p, "logout_time");
        return end.isEmpty() ? text(e, "end_time") : end;
    }

    /**
     * The text of the event's QR code, as the learner's scanner reads it (QRcodeActivityV2, type "activity_login"):
     * the sign-in and sign-out windows in seconds, and for the dynamic code the time it is valid until.
     */
    private static String qrCode(JsonObject e, String effectiveTime) {
        JsonObject q = new JsonObject();
        q.addProperty("type", "activity_login");
        q.addProperty("activity_id", String.valueOf(e.get("id").getAsInt()));
        q.addProperty("activity_title", text(e, "activity_title"));
        for (String k : new String[]{"login_start_time", "login_end_time", "logout_start_time", "logout_end_time"}) {
            q.addProperty(k, text(e, k).isEmpty() ? "" : String.valueOf(time(text(e, k)) / 1000));
        }
        q.addProperty("effective_time", effectiveTime);
        return q.toString();
    }

    /** The end of the last sign window ("" without sign-in). */
    private static String windowEnd(JsonObject e) {
        if (num(e, "is_need_check_in") != 1) return "";
        return text(e, "logout_end_time").isEmpty() ? text(e, "login_end_time") : text(e, "logout_end_time");
    }

    // ---- names of the ids the app sends -----------------------------------------------------------

    private static String departmentName(Call c, int id) {
        JsonObject d = c.data().find("departments", "id", id);
        return d == null ? "" : text(d, "title");
    }

    /** The title of the event's plan ("" for none). */
    private static String planTitle(Call c, JsonObject e) {
        JsonObject p = num(e, "plan_id") > 0 ? c.data().find("plans", "id", (int) num(e, "plan_id")) : null;
        return p == null ? text(e, "plan_title") : text(p, "plan_title");
    }

    static String teacherName(Call c, JsonObject e) {
        JsonObject teacher = c.data().find("lecturers", "teacher_id", text(e, "teacher_id"));
        return teacher == null ? "" : text(teacher, "teacher_name");
    }

    static String className(Call c, JsonObject e) {
        for (JsonObject t : c.data().where("plan_types", "class_id", text(e, "class_id"))) {
            if ((int) num(t, "class_type") == 2) return text(t, "class_title");
        }
        return "";
    }

    private static JsonArray departments(Call c, JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject d = new JsonObject();
            d.addProperty("id", id.getAsInt());
            d.addProperty("title", departmentName(c, id.getAsInt()));
            list.add(d);
        }
        return list;
    }

    /** People by id as the app's Student: a participant, else a student, else an account of the organisation tree. */
    private static JsonArray students(Call c, JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject s = new JsonObject(), p = c.data().find("event_students", "student_id", id.getAsString());
            JsonObject st = c.data().find("students", "id", id.getAsString()), acc = c.data().find("accounts", "id", id.getAsString());
            s.addProperty("student_id", id.getAsInt());
            s.addProperty("student_name", p != null ? text(p, "student_name") : st != null ? text(st, "name") : acc != null ? text(acc, "name") : "");
            s.addProperty("department_all_path", p != null ? text(p, "department_name") : st != null ? text(st, "department_name") : "");
            s.addProperty("avatar", "");
            list.add(s);
        }
        return list;
    }

    // ---- values -----------------------------------------------------------------------------------

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /** A number stored as a number or as text ("2", "2.0"); 0 when missing or empty. */
    private static double num(JsonObject o, String key) {
        String t = text(o, key);
        try {
            return t.isEmpty() ? 0 : Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray ids(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** "yyyy-MM-dd HH:mm[:ss]" in milliseconds (0 when empty or unreadable). */
    static long time(String t) {
        try {
            return t.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(t).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
