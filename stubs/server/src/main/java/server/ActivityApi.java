// Part of the app's replacement backend: offline activities for the learner, who sees the manager's events (EventApi's
// "events" and their participants "event_students"). Detail with the learner's state (getActivityDetail), sign-up
// (applyActivity: a participant in review, apply_status 5; one the manager names is accepted) and sign-in / sign-out
// from the event's QR code (signActivity: only inside the sign-in or sign-out window, and only while the code's
// effective_time lasts).
package server;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;

public final class ActivityApi implements Area {
    @Override
    public void register(Router r) {
        r.add("getActivityDetail", c -> detail(c, EventApi.event(c, c.need("id"))));
        r.add("applyActivity", c -> {
            JsonObject a = EventApi.event(c, c.need("activity_id")), student = c.student();
            if (entry(c, PlanApi.i(a, "id"), student.get("id").getAsInt()) != null) throw new ApiError("您已报名该活动");
            if (EventApi.status(a) == 3) throw new ApiError("活动已结束");
            JsonObject e = new JsonObject();
            e.addProperty("id", c.data().nextId("event_students"));
            e.addProperty("activity_id", PlanApi.i(a, "id"));
            e.addProperty("student_id", student.get("id").getAsInt());
            e.addProperty("student_name", PlanApi.s(student, "name"));
            e.addProperty("department_name", PlanApi.s(student, "department_name"));
            e.addProperty("add_type", "报名");
            e.addProperty("apply_status", 5);
            e.addProperty("login_time", "");
            e.addProperty("logout_time", "");
            c.data().table("event_students").add(e);
            return new JsonObject();
        });
        r.add("signActivity", this::sign);
    }

    private Object sign(Call c) {
        JsonObject a = EventApi.event(c, c.need("activity_id"));
        JsonObject e = entry(c, PlanApi.i(a, "id"), c.student().get("id").getAsInt());
        if (e == null) throw new ApiError("您还未报名该活动");
        if (apply(e) != 3) throw new ApiError("您的报名还在审核中");
        String effective = c.str("effective_time");
        if (effective != null && effective.matches("\\d+") && Long.parseLong(effective) < System.currentTimeMillis() / 1000) {
            throw new ApiError("二维码已失效，请重新扫码");
        }
        JsonObject out = new JsonObject();
        String time = LocalDateTime.now().format(PlanApi.TIME);
        if (inside(a, "login")) {
            if (!PlanApi.s(e, "login_time").isEmpty()) throw new ApiError("您已签到，无需重复签到");
            int order = 1;
            for (JsonObject other : c.data().where("event_students", "activity_id", PlanApi.i(a, "id"))) {
                if (!PlanApi.s(other, "login_time").isEmpty()) order++;
            }
            e.addProperty("login_time", time);
            out.addProperty("order", order);
            out.addProperty("login_time", time);
        } else if (inside(a, "logout")) {
            if (PlanApi.s(e, "login_time").isEmpty()) throw new ApiError("您还未签到，不能签退");
            if (!PlanApi.s(e, "logout_time").isEmpty()) throw new ApiError("您已签退，无需重复签退");
            int order = 1;
            for (JsonObject other : c.data().where("event_students", "activity_id", PlanApi.i(a, "id"))) {
                if (!PlanApi.s(other, "logout_time").isEmpty()) order++;
            }
            e.addProperty("logout_time", time);
            out.addProperty("order", order);
            out.addProperty("logout_time", time);
            if (EventApi.complete(a, e)) out.addProperty("acquire_credit", PlanApi.i(a, "activity_credit"));
        } else {
            throw new ApiError("当前不在签到/签退时间内");
        }
        return out;
    }

    /** A learner's participant row of an event, or null. */
    static JsonObject entry(Call c, int activity, int student) {
        for (JsonObject e : c.data().where("event_students", "activity_id", activity)) {
            if (PlanApi.i(e, "student_id") == student) return e;
        }
        return null;
    }

    /** A participant's sign-up: 5 in review, 3 accepted (a participant the manager named). */
    private static int apply(JsonObject e) {
        return e.has("apply_status") ? PlanApi.i(e, "apply_status") : 3;
    }

    /** The event's sign-in ("login") or sign-out ("logout") window, if it asks for signing in. */
    private static boolean has(JsonObject a, String window) {
        return PlanApi.i(a, "is_need_check_in") == 1 && !PlanApi.s(a, window + "_start_time").isEmpty();
    }

    private static boolean inside(JsonObject a, String window) {
        long now = System.currentTimeMillis();
        return has(a, window) && now >= EventApi.time(PlanApi.s(a, window + "_start_time")) && now < EventApi.time(PlanApi.s(a, window + "_end_time"));
    }

    private static boolean before(JsonObject a, String window) {
        return System.currentTimeMillis() < EventApi.time(PlanApi.s(a, window + "_start_time"));
    }

    /** The event as the app's ActivityDetail, with the caller's sign-up and sign state. */
    private static JsonObject detail(Call c, JsonObject a) {
        JsonObject d = new JsonObject();
        int id = PlanApi.i(a, "id");
        d.addProperty("id", id);
        d.addProperty("activity_id", id);
        for (String key : new String[]{"activity_title", "address", "description", "start_time", "end_time"}) d.addProperty(key, PlanApi.s(a, key));
        d.addProperty("class_name", EventApi.className(c, a));
        d.addProperty("teacher_name", EventApi.teacherName(c, a));
        d.addProperty("activity_picture", c.url(PlanApi.s(a, "activity_picture")));
        d.addProperty("activity_credit", PlanApi.i(a, "activity_credit"));
        for (String window : new String[]{"login", "logout"}) {
            d.addProperty(window + "_start_time", has(a, window) ? PlanApi.s(a, window + "_start_time") : "");
            d.addProperty(window + "_end_time", has(a, window) ? PlanApi.s(a, window + "_end_time") : "");
        }
        if (PlanApi.i(a, "certification_id") > 0) {
            JsonObject cert = new JsonObject();
            cert.addProperty("id", PlanApi.i(a, "certification_id"));
            cert.addProperty("name", PlanApi.s(c.data().find("certs", "id", PlanApi.i(a, "certification_id")), "certification_title"));
            d.add("certification", cert);
        }
        JsonObject plan = c.data().find("plans", "id", PlanApi.i(a, "plan_id"));
        if (plan != null) {
            JsonObject p = new JsonObject();
            p.addProperty("relation_id", PlanApi.i(plan, "id"));
            p.addProperty("name", PlanApi.s(plan, "plan_title"));
            d.add("plan", p);
        }
        JsonObject e = entry(c, id, c.student().get("id").getAsInt());
        boolean in = e != null && !PlanApi.s(e, "login_time").isEmpty(), out = e != null && !PlanApi.s(e, "logout_time").isEmpty();
        boolean done = e != null && EventApi.complete(a, e);
        d.addProperty("login_time", e == null ? "" : PlanApi.s(e, "login_time"));
        d.addProperty("logout_time", e == null ? "" : PlanApi.s(e, "logout_time"));
        d.addProperty("get_credit", done ? PlanApi.i(a, "activity_credit") : 0);
        d.addProperty("is_get_certification", done && PlanApi.i(a, "certification_id") > 0 ? 1 : 0);
        // apply_status: 2 may sign up, 4 ended, 5 in review, 3 accepted (then submit_status tells the sign state)
        int apply = EventApi.status(a) == 3 ? 4 : e == null ? 2 : apply(e);
        d.addProperty("apply_status", apply);
        int submit = 1;
        if (apply == 3 && has(a, "login")) {
            if (inside(a, "login")) submit = in ? 3 : 2;
            else if (before(a, "login")) submit = 1;
            else if (!in) submit = 4;
            else if (!has(a, "logout")) submit = 5;
            else if (before(a, "logout")) submit = 6;
            else if (inside(a, "logout")) submit = out ? 8 : 7;
            else submit = out ? 10 : 9;
        }
        d.addProperty("submit_status", submit);
        return d;
    }
}
