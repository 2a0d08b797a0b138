// Part of the app's replacement backend: offline activities for the learner. Detail with the learner's state
// (getActivityDetail), sign-up (applyActivity, then in review) and sign-in / sign-out from the activity's QR code
// (signActivity: only inside the sign-in or sign-out window, and only while the code's effective_time lasts).
// Tables: activities (times are minutes from when the data was loaded: start, end, login [from, to],
// logout [from, to]), activity_students (a learner's sign-up: apply_status 3 accepted / 5 in review, sign times).
package server;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.WeakHashMap;

public final class ActivityApi implements Area {
    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** The moment each loaded store was first used: activity times count from it. */
    private static final Map<Data, LocalDateTime> BASE = new WeakHashMap<>();

    @Override
    public void register(Router r) {
        r.add("getActivityDetail", c -> detail(c, activity(c, c.need("id"))));
        r.add("applyActivity", c -> {
            JsonObject a = activity(c, c.need("activity_id"));
            int student = c.student().get("id").getAsInt();
            if (entry(c, PlanApi.i(a, "id"), student) != null) throw new ApiError("您已报名该活动");
            if (LocalDateTime.now().isAfter(at(c, a, "end", 0))) throw new ApiError("活动已结束");
            JsonObject e = new JsonObject();
            e.addProperty("id", c.data().nextId("activity_students"));
            e.addProperty("activity_id", PlanApi.i(a, "id"));
            e.addProperty("student_id", student);
            e.addProperty("apply_status", 5);
            c.data().table("activity_students").add(e);
            return new JsonObject();
        });
        r.add("signActivity", this::sign);
    }

    private Object sign(Call c) {
        JsonObject a = activity(c, c.need("activity_id"));
        JsonObject e = entry(c, PlanApi.i(a, "id"), c.student().get("id").getAsInt());
        if (e == null) throw new ApiError("您还未报名该活动");
        if (PlanApi.i(e, "apply_status") != 3) throw new ApiError("您的报名还在审核中");
        String effective = c.str("effective_time");
        if (effective != null && effective.matches("\\d+") && Long.parseLong(effective) < System.currentTimeMillis() / 1000) {
            throw new ApiError("二维码已失效，请重新扫码");
        }
        LocalDateTime now = LocalDateTime.now();
        JsonObject out = new JsonObject();
        String time = now.format(PlanApi.TIME);
        if (inside(c, a, "login", now)) {
            if (!PlanApi.s(e, "login_time").isEmpty()) throw new ApiError("您已签到，无需重复签到");
            int order = 1;
            for (JsonObject other : c.data().where("activity_students", "activity_id", PlanApi.i(a, "id"))) {
                if (!PlanApi.s(other, "login_time").isEmpty()) order++;
            }
            e.addProperty("login_time", time);
            out.addProperty("order", order);
            out.addProperty("login_time", time);
        } else if (inside(c, a, "logout", now)) {
            if (PlanApi.s(e, "login_time").isEmpty()) throw new ApiError("您还未签到，不能签退");
            if (!PlanApi.s(e, "logout_time").isEmpty()) throw new ApiError("您已签退，无需重复签退");
            int order = 1;
            for (JsonObject other : c.data().where("activity_students", "activity_id", PlanApi.i(a, "id"))) {
                if (!PlanApi.s(other, "logout_time").isEmpty()) order++;
            }
            e.addProperty("logout_time", time);
            e.addProperty("get_credit", PlanApi.i(a, "activity_credit"));
            PlanApi.finishInPlans(c, 2, PlanApi.i(a, "id"));
            out.addProperty("order", order);
            out.addProperty("logout_time", time);
            out.addProperty("acquire_credit", PlanApi.i(a, "activity_credit"));
        } else {
            throw new ApiError("当前不在签到/签退时间内");
        }
        return out;
    }

    static JsonObject activity(Call c, Object id) {
        JsonObject a = c.data().find("activities", "id", id);
        if (a == null || PlanApi.i(a, "company_id") != c.student().get("company_id").getAsInt()) throw new ApiError("该活动不存在");
        return a;
    }

    /** A learner's sign-up row of an activity, or null. */
    static JsonObject entry(Call c, int activity, int student) {
        for (JsonObject e : c.data().where("activity_students", "activity_id", activity)) {
            if (PlanApi.i(e, "student_id") == student) return e;
        }
        return null;
    }

    /** The time of an activity's field (minutes from the load; index picks [from, to] of a window). */
    private static LocalDateTime at(Call c, JsonObject a, String key, int index) {
        LocalDateTime base;
        synchronized (BASE) {
            base = BASE.computeIfAbsent(c.data(), d -> LocalDateTime.now().withSecond(0).withNano(0));
        }
        long minutes = a.get(key).isJsonArray() ? a.getAsJsonArray(key).get(index).getAsLong() : a.get(key).getAsLong();
        return base.plusMinutes(minutes);
    }

    private static boolean inside(Call c, JsonObject a, String window, LocalDateTime now) {
        return a.has(window) && !now.isBefore(at(c, a, window, 0)) && now.isBefore(at(c, a, window, 1));
    }

    /** The activity as the app's ActivityDetail, with the caller's sign-up and sign state. */
    private static JsonObject detail(Call c, JsonObject a) {
        JsonObject d = new JsonObject();
        int id = PlanApi.i(a, "id");
        d.addProperty("id", id);
        d.addProperty("activity_id", id);
        for (String key : new String[]{"activity_title", "class_name", "address", "teacher_name", "description"}) d.addProperty(key, PlanApi.s(a, key));
        d.addProperty("activity_picture", c.url(PlanApi.s(a, "activity_picture")));
        d.addProperty("activity_credit", PlanApi.i(a, "activity_credit"));
        d.addProperty("start_time", at(c, a, "start", 0).format(MINUTES));
        d.addProperty("end_time", at(c, a, "end", 0).format(MINUTES));
        for (String window : new String[]{"login", "logout"}) {
            d.addProperty(window + "_start_time", a.has(window) ? at(c, a, window, 0).format(MINUTES) : "");
            d.addProperty(window + "_end_time", a.has(window) ? at(c, a, window, 1).format(MINUTES) : "");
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
        LocalDateTime now = LocalDateTime.now();
        boolean in = e != null && !PlanApi.s(e, "login_time").isEmpty(), out = e != null && !PlanApi.s(e, "logout_time").isEmpty();
        d.addProperty("login_time", e == null ? "" : PlanApi.s(e, "login_time"));
        d.addProperty("logout_time", e == null ? "" : PlanApi.s(e, "logout_time"));
        d.addProperty("get_credit", e == null ? 0 : PlanApi.i(e, "get_credit"));
        d.addProperty("is_get_certification", out && PlanApi.i(a, "certification_id") > 0 ? 1 : 0);
        // apply_status: 2 may sign up, 4 ended, 5 in review, 3 accepted (then submit_status tells the sign state)
        int apply = now.isAfter(at(c, a, "end", 0)) ? 4 : e == null ? 2 : PlanApi.i(e, "apply_status");
        d.addProperty("apply_status", apply);
        int submit = 1;
        if (apply == 3 && a.has("login")) {
            if (inside(c, a, "login", now)) submit = in ? 3 : 2;
            else if (now.isBefore(at(c, a, "login", 0))) submit = 1;
            else if (!in) submit = 4;
            else if (!a.has("logout")) submit = 5;
            else if (now.isBefore(at(c, a, "logout", 0))) submit = 6;
            else if (inside(c, a, "logout", now)) submit = out ? 8 : 7;
            else submit = out ? 10 : 9;
        }
        d.addProperty("submit_status", submit);
        return d;
    }
}
