// Part of the app's replacement backend: certificates. A template (getCertTemplateDetial; the list getCerts is
// PlanManageApi's), a learner's issued certificates (getCertDetial, getCertDetial2) and what earned them: the
// finished items of the plan the certificate came from (certInfo, certCourse, certActivity, certExam, certDocument).
// Tables: certs (templates; certification_id = id), cert_records (issued: student_id, certification_id,
// award_from 1 = a plan, award_from_id = that plan, title = what it was for, name, create_time, picture_url).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class CertApi implements Area {
    /** certInfo's sections: key, module type, heading of CertBean2.learning_info, unit. */
    private static final String[][] SECTIONS = {{"course", "1", "学习课程", "门"}, {"activity", "2", "参加活动", "次"},
            {"exam", "3", "参加考试", "次"}, {"document", "5", "学习文档", "个"}};

    @Override
    public void register(Router r) {
        r.add("getCertTemplateDetial", c -> {
            JsonObject t = c.data().find("certs", "id", c.need("id"));
            if (t == null) throw new ApiError("该证书不存在");
            return cert(c, t, null);
        });
        r.add("getCertDetial", c -> {
            JsonObject rec = record(c, c.need("id"));
            JsonObject out = new JsonObject();
            out.addProperty("relation_id", PlanApi.i(rec, "id"));
            out.addProperty("title", PlanApi.s(rec, "title"));
            out.addProperty("create_time", PlanApi.s(rec, "create_time"));
            out.addProperty("picture_url", c.url(PlanApi.s(rec, "picture_url")));
            out.add("certification", cert(c, c.data().find("certs", "id", PlanApi.i(rec, "certification_id")), c.student()));
            return out;
        });
        r.add("getCertDetial2", c -> {
            JsonObject rec = record(c, c.need("id"));
            JsonObject out = new JsonObject();
            out.addProperty("award_from", PlanApi.i(rec, "award_from"));
            out.addProperty("award_from_id", PlanApi.i(rec, "award_from_id"));
            out.addProperty("name", PlanApi.s(rec, "name"));
            out.addProperty("picture_url", c.url(PlanApi.s(rec, "picture_url")));
            JsonArray info = new JsonArray();
            for (String[] section : SECTIONS) {
                List<JsonObject> items = finished(c, PlanApi.i(rec, "award_from_id"), Integer.parseInt(section[1]));
                if (items.isEmpty()) continue;
                JsonObject row = new JsonObject();
                row.addProperty("name", section[2]);
                row.addProperty("icon", c.url("/files/logo1.png"));
                row.addProperty("has_length", section[0].equals("course"));
                row.addProperty("format_length", length(items));
                row.addProperty("num", items.size());
                row.addProperty("unit", section[3]);
                info.add(row);
            }
            out.add("learning_info", info);
            return out;
        });
        r.add("certInfo", c -> {
            JsonObject rec = record(c, c.need("id"));
            JsonObject out = new JsonObject();
            out.addProperty("award_from", PlanApi.i(rec, "award_from"));
            out.addProperty("award_from_id", PlanApi.i(rec, "award_from_id"));
            for (String[] section : SECTIONS) {
                List<JsonObject> items = finished(c, PlanApi.i(rec, "award_from_id"), Integer.parseInt(section[1]));
                JsonObject list = new JsonObject();
                JsonArray first = new JsonArray();
                items.stream().limit(3).forEach(first::add);
                list.add("list", first);
                list.addProperty("total", items.size());
                out.add(section[0], list);
            }
            return out;
        });
        for (String[] section : SECTIONS) {
            String name = "cert" + Character.toUpperCase(section[0].charAt(0)) + section[0].substring(1);
            r.add(name, c -> c.page(finished(c, Integer.parseInt(c.need("plan_id")), Integer.parseInt(section[1]))));
        }
    }

    /** An issued certificate of the caller. */
    private static JsonObject record(Call c, String id) {
        JsonObject rec = c.data().find("cert_records", "id", id);
        if (rec == null || PlanApi.i(rec, "student_id") != c.student().get("id").getAsInt()) throw new ApiError("该证书不存在");
        return rec;
    }

    /** A template as the app's Cert; with a learner, filled with the learner's name, avatar and department. */
    private static JsonObject cert(Call c, JsonObject t, JsonObject student) {
        JsonObject out = new JsonObject();
        out.addProperty("certification_id", PlanApi.i(t, "id"));
        out.addProperty("certification_title", PlanApi.s(t, "certification_title"));
        for (String key : new String[]{"version_type", "is_company_logo", "is_xz_logo", "is_user_avatar", "is_user_department", "is_present_time"}) {
            out.addProperty(key, PlanApi.i(t, key));
        }
        out.addProperty("picture", c.url(PlanApi.s(t, "picture")));
        out.addProperty("back_picture", c.url(PlanApi.s(t, "back_picture")));
        out.addProperty("xz_logo", c.url(PlanApi.s(t, "xz_logo")));
        if (t.has("certification_color")) out.add("certification_color", t.get("certification_color"));
        JsonObject company = c.data().find("companies", "id", PlanApi.i(t, "company_id"));
        out.addProperty("company_name", PlanApi.s(company, "name"));
        out.addProperty("company_logo", c.url(PlanApi.s(company, "logo")));
        if (student != null) {
            out.addProperty("student_name", PlanApi.s(student, "name"));
            out.addProperty("department_name", PlanApi.s(student, "department_name"));
            out.addProperty("avatar", PlanApi.avatar(c, student));
        }
        return out;
    }

    /** The caller's finished items of one module of a plan, as the app's Resource. */
    private static List<JsonObject> finished(Call c, int planId, int module) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject m = null;
        for (JsonObject x : c.data().where("plan_students", "plan_id", planId)) {
            if (PlanApi.i(x, "student_id") == c.student().get("id").getAsInt()) m = x;
        }
        for (JsonObject res : c.data().where("plan_resources", "plan_id", planId)) {
            if (PlanApi.module(res) != module || !PlanApi.done(c, res, m)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", PlanApi.i(res, "resource_id"));
            row.addProperty("title", PlanApi.title(c, res));
            row.addProperty("length", PlanApi.s(res, "course_length"));
            row.addProperty("format_length", PlanApi.s(res, "course_length").isEmpty() ? "--" : PlanApi.s(res, "course_length"));
            row.addProperty("complete_time", Records.doneTime(c, res, PlanApi.i(m, "student_id")));
            rows.add(row);
        }
        return rows;
    }

    /** The summed "HH:mm:ss" lengths of courses as "N小时M分钟". */
    private static String length(List<JsonObject> items) {
        int minutes = 0;
        for (JsonObject item : items) {
            String[] parts = PlanApi.s(item, "length").split(":");
            if (parts.length == 3) minutes += Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        }
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }
}
