// Part of the app's replacement backend: training projects (getProjectList, getProjectIntroduce with the caller's
// sign-up, projectApply once per learner). Tables: projects (as the app's ProjectInfo, apply_num = sign-ups before
// the seed), project_applies (project_id, student_id).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class ProjectApi implements Area {
    @Override
    public void register(Router r) {
        r.add("getProjectList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : c.data().where("projects", "company_id", c.student().get("company_id").getAsInt())) rows.add(project(c, p));
            return c.page(rows);
        });
        r.add("getProjectIntroduce", c -> project(c, find(c, c.need("project_id"))));
        r.add("projectApply", c -> {
            JsonObject p = find(c, c.need("project_id"));
            if (applied(c, p)) throw new ApiError("您已报名该项目");
            JsonObject a = new JsonObject();
            a.addProperty("id", c.data().nextId("project_applies"));
            a.addProperty("project_id", PlanApi.i(p, "id"));
            a.addProperty("student_id", c.student().get("id").getAsInt());
            c.data().table("project_applies").add(a);
            return new JsonObject();
        });
    }

    private static JsonObject find(Call c, String id) {
        JsonObject p = c.data().find("projects", "id", id);
        if (p == null || PlanApi.i(p, "company_id") != c.student().get("company_id").getAsInt()) throw new ApiError("该项目不存在");
        return p;
    }

    private static boolean applied(Call c, JsonObject p) {
        for (JsonObject a : c.data().where("project_applies", "project_id", PlanApi.i(p, "id"))) {
            if (PlanApi.i(a, "student_id") == c.student().get("id").getAsInt()) return true;
        }
        return false;
    }

    /** A project with absolute media URLs, its sign-up count and whether the caller signed up. */
    private static JsonObject project(Call c, JsonObject p) {
        JsonObject out = p.deepCopy();
        out.addProperty("image_url", c.url(PlanApi.s(p, "image_url")));
        out.addProperty("mp4_url", c.url(PlanApi.s(p, "mp4_url")));
        out.addProperty("apply_num", PlanApi.i(p, "apply_num") + c.data().where("project_applies", "project_id", PlanApi.i(p, "id")).size());
        out.addProperty("is_apply", applied(c, p) ? 1 : 0);
        return out;
    }
}
