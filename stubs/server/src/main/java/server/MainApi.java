// Part of the app's replacement backend: the main screen. The home feed (getHomeData: banners, the app grid,
// announcements, the ordered modules, student news), likes, the apps grid (getAppsListData), messages (counts, detail,
// all read), the main screen's part of the user's own page (userHome, for AccountApi's getUserInfo) and the
// questionnaire access of a deep link (auth).
// Seed keys: home_feeds (per company: the module order, the courses recommended and new by id, surveys, evaluations,
// assessments, a dialog), banners, app_groups, messages, user_news, user_home (a user's permissions). The feed's course
// rows, the learner's electives, plans, exams, activities, unfinished exam and after-tests, the lecture learned last
// and the user's figures come from the records.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.List;

public final class MainApi implements Area {
    private static final String[] MESSAGE_KINDS = {"announcement", "certification", "study", "system"};

    @Override
    public void register(Router r) {
        r.add("getHomeData", this::home);
        r.add("like", c -> {
            JsonObject news = inCompany(c, c.data().find("user_news", "id", c.need("news_id")));
            if (news == null) throw new ApiError("该动态不存在");
            JsonArray liked = news.getAsJsonArray("liked_by");
            if (liked.contains(c.user().get("id"))) throw new ApiError("您已经点过赞了");
            liked.add(c.user().get("id"));
            news.addProperty("like_num", news.get("like_num").getAsInt() + 1);
            return new JsonObject();
        });
        r.add("getAppsListData", c -> {
            JsonArray groups = new JsonArray();
            for (JsonObject g : company(c, "app_groups")) {
                JsonObject group = g.deepCopy();
                group.add("option", apps(c, g, false));
                groups.add(group);
            }
            return groups;
        });
        r.add("getMessageRead", c -> {
            JsonObject read = new JsonObject();
            int total = 0;
            for (int kind = 1; kind <= MESSAGE_KINDS.length; kind++) {
                int num = 0;
                String time = "";
                for (JsonObject m : company(c, "messages")) {
                    if (m.get("type").getAsInt() != kind) continue;
                    if (!m.getAsJsonArray("read_by").contains(c.user().get("id"))) num++;
                    if (AccountApi.text(m, "create_time").compareTo(time) > 0) time = AccountApi.text(m, "create_time");
                }
                JsonObject n = new JsonObject();
                n.addProperty("num", num);
                n.addProperty("time", time);
                read.add(MESSAGE_KINDS[kind - 1], n);
                total += num;
            }
            read.addProperty("total_num", total);
            return read;
        });
        r.add("getMessageDetail", c -> {
            JsonObject m = inCompany(c, c.data().find("messages", "id", c.need("id")));
            if (m == null) throw new ApiError("该消息不存在");
            read(c, m);
            JsonObject detail = new JsonObject();
            for (String key : new String[]{"title", "create_time", "message"}) detail.add(key, m.get(key));
            return detail;
        });
        r.add("readAllMessage", c -> {
            for (JsonObject m : company(c, "messages")) read(c, m);
            return new JsonObject();
        });
        r.add("auth", c -> {
            c.need("survey_id");
            return new JsonObject();
        });
    }

    private Object home(Call c) {
        JsonObject feed = feed(c), company = c.company(), home = feed == null ? new JsonObject() : feed.deepCopy();
        home.remove("company_id");
        home.addProperty("company_name", company == null ? "" : AccountApi.text(company, "name"));
        // the learner has lectures to study again (AuthApi's relearn list): the home opens that list
        if (!home.has("regulatory_reset_study")) home.addProperty("regulatory_reset_study", c.student() != null
                && !c.data().where("relearn_records", "student_id", c.student().get("id").getAsInt()).isEmpty());
        // an evaluation not yet open (toast_status 1) only tells so when tapped
        if (home.has("evaluate")) for (JsonElement e : home.getAsJsonArray("evaluate")) {
            e.getAsJsonObject().addProperty("toast_status", LocalDateTime.now().format(PlanApi.TIME).compareTo(PlanApi.s(e.getAsJsonObject(), "plan_start_time")) < 0 ? "1" : "2");
        }
        if (home.has("dialog")) {
            JsonObject dialog = home.getAsJsonObject("dialog");
            for (String key : new String[]{"image_url", "jump_url"}) dialog.addProperty(key, c.url(AccountApi.text(dialog, key)));
        }
        if (c.student() != null) learner(c, home);
        JsonArray banners = new JsonArray();
        for (JsonObject b : company(c, "banners")) {
            JsonObject banner = b.deepCopy();
            banner.addProperty("banner_id", b.get("id").getAsInt());
            banner.addProperty("banner_picture", c.url(AccountApi.text(b, "banner_picture")));
            banners.add(banner);
        }
        home.add("banner", banners);
        JsonArray grid = new JsonArray();
        for (JsonObject g : company(c, "app_groups")) grid.addAll(apps(c, g, true));
        home.add("application", grid);
        JsonArray announcements = new JsonArray();
        for (JsonObject m : company(c, "messages")) {
            if (m.get("type").getAsInt() != 1) continue;
            JsonObject a = new JsonObject();
            a.add("message_id", m.get("id"));
            a.add("title", m.get("title"));
            a.add("create_time", m.get("create_time"));
            announcements.add(a);
        }
        home.add("announcement", announcements);
        JsonArray news = new JsonArray();
        for (JsonObject n : company(c, "user_news")) {
            JsonObject item = n.deepCopy();
            item.addProperty("news_id", n.get("id").getAsInt());
            item.addProperty("is_like", n.getAsJsonArray("liked_by").contains(c.user().get("id")) ? 1 : 0);
            item.remove("liked_by");
            item.addProperty("avator", c.url(AccountApi.text(n, "avator")));
            news.add(item);
        }
        home.add("user_news", news);
        return home;
    }

    /** The feed's lists from the learner's records: courses, electives, plans, exams, activities, unfinished tests. */
    private static void learner(Call c, JsonObject home) {
        int me = c.student().get("id").getAsInt();
        for (String list : new String[]{"recommend_course", "new_course"}) {
            JsonArray rows = new JsonArray();
            if (home.has(list)) for (JsonElement id : home.getAsJsonArray(list)) {
                rows.add(Records.course(c, c.data().find("courses", "id", id.getAsInt()), Records.learn(c, id.getAsInt(), me)));
            }
            home.add(list, rows);
        }
        String week = LocalDateTime.now().minusDays(7).format(PlanApi.TIME);
        home.addProperty("new_course_num", c.data().where("courses", "company_id", c.student().get("company_id").getAsInt()).stream()
                .filter(course -> PlanApi.s(course, "update_time").compareTo(week) >= 0).count());
        JsonArray electives = new JsonArray(), plans = new JsonArray(), exams = new JsonArray(), activities = new JsonArray();
        for (JsonObject e : LearnApi.electives(c)) if (PlanApi.i(e, "status") == 1 && PlanApi.i(e, "progress") < 100) electives.add(e);
        home.add("optional_course", electives);
        for (JsonObject p : PlanApi.plans(c)) if (PlanApi.member(c, p) != null && PlanApi.timeStatus(p) == 2) plans.add(PlanApi.bean(c, p));
        home.add("plan", plans);
        for (JsonObject l : c.data().where("exam_learners", "student_id", me)) {
            JsonObject paper = c.data().find("exams", "id", PlanApi.i(l, "exam_group_id"));
            if (paper != null && Records.exam(paper, l) <= 3) exams.add(exam(paper, l));
        }
        home.add("exam", exams);
        for (JsonObject p : c.data().where("event_students", "student_id", me)) {
            JsonObject e = c.data().find("events", "id", PlanApi.i(p, "activity_id"));
            if (e == null || EventApi.status(e) > 2 || PlanApi.i(p, "apply_status") == 5) continue;
            JsonObject a = new JsonObject();
            a.addProperty("activity_id", PlanApi.i(e, "id"));
            a.addProperty("relation_id", PlanApi.i(e, "id"));
            for (String key : new String[]{"activity_title", "address", "start_time", "end_time"}) a.addProperty(key, PlanApi.s(e, key));
            a.addProperty("activity_picture", c.url(PlanApi.s(e, "activity_picture")));
            a.addProperty("activity_status", EventApi.complete(e, p) ? 3 : EventApi.status(e));
            activities.add(a);
        }
        home.add("activity", activities);
        // attempts the learner left open: an exam (the first), after-tests (how many, and the first one's paper)
        int open = 0;
        for (JsonObject r : c.data().where("exam_results", "student_id", me)) {
            if (PlanApi.i(r, "is_end") == 1) continue;
            if (PlanApi.s(r, "kind").equals("exam") && !home.has("last_doing_exam")) {
                home.add("last_doing_exam", exam(c.data().find("exams", "id", PlanApi.i(r, "paper_id")), null));
            }
            if (PlanApi.s(r, "kind").equals("after") && open++ == 0) {
                JsonObject review = new JsonObject();
                review.addProperty("relation_id", PlanApi.i(r, "paper_id"));
                home.add("test_review", review);
            }
        }
        if (open > 0) home.getAsJsonObject("test_review").addProperty("test_num", open);
        // the lecture learned last (the 继续学习 float): the learner's lecture record reported latest
        JsonObject last = null, lastLearn = null;
        for (JsonObject learn : c.data().where("course_learns", "student_id", me)) {
            for (JsonObject r : c.data().where("lecture_records", "relation_id", PlanApi.i(learn, "id"))) {
                if (!PlanApi.s(r, "last_learn_time").isEmpty() && (last == null || PlanApi.s(r, "last_learn_time").compareTo(PlanApi.s(last, "last_learn_time")) > 0)) {
                    last = r;
                    lastLearn = learn;
                }
            }
        }
        if (last == null) return;
        JsonObject course = c.data().find("courses", "id", PlanApi.i(lastLearn, "course_id")), row = Records.course(c, course, lastLearn), record = new JsonObject();
        for (String key : new String[]{"course_id", "course_title", "course_picture", "relation_id", "resource_type"}) record.add(key, row.get(key));
        record.addProperty("last_learn_id", PlanApi.i(last, "lecture_id"));
        for (JsonElement chapter : course.getAsJsonArray("lecture")) {
            for (JsonElement lecture : chapter.getAsJsonObject().getAsJsonArray("children")) {
                if (PlanApi.i(lecture.getAsJsonObject(), "lecture_id") != PlanApi.i(last, "lecture_id")) continue;
                record.addProperty("last_learn", PlanApi.s(chapter.getAsJsonObject(), "lecture_title"));
                record.addProperty("last_learn_title", PlanApi.s(lecture.getAsJsonObject(), "lecture_title"));
            }
        }
        home.add("last_learning", record);
    }

    /** An exam as the home feed's HomeBean.Exam, with the learner's state in it (Records.exam). */
    private static JsonObject exam(JsonObject paper, JsonObject learner) {
        JsonObject x = new JsonObject();
        x.addProperty("exam_group_id", PlanApi.i(paper, "id"));
        x.addProperty("relation_id", PlanApi.i(paper, "id"));
        for (String key : new String[]{"exam_group_title", "description", "pass_score", "credit", "exam_start_time", "exam_end_time"}) x.addProperty(key, PlanApi.s(paper, key));
        x.addProperty("start_time", PlanApi.s(paper, "exam_start_time"));
        x.addProperty("end_time", PlanApi.s(paper, "exam_end_time"));
        x.addProperty("duration", PlanApi.i(paper, "duration"));
        x.addProperty("make_up_num", PlanApi.i(paper, "make_up_num"));
        x.addProperty("question_num", String.valueOf(paper.getAsJsonArray("questions").size()));
        int score = 0;
        for (JsonElement q : paper.getAsJsonArray("questions")) score += PlanApi.i(q.getAsJsonObject(), "score");
        x.addProperty("paper_score", score);
        x.addProperty("new_exam_status", Records.exam(paper, learner));
        return x;
    }

    /**
     * The main screen's part of the user's own page (getUserInfo, AccountApi): learning figures from the records
     * (credits earned, courses learned, hours of study, rank by credits in the company), the user's permissions
     * (App_v4.permission), rank shown, rating state.
     */
    static void userHome(Call c, JsonObject page) {
        JsonObject student = c.student(), info = page.getAsJsonObject("user_info");
        JsonObject home = student == null ? null : c.data().find("user_home", "student_id", student.get("id").getAsInt());
        if (home == null) home = new JsonObject();
        info.addProperty("is_authentication", home.has("is_authentication") ? home.get("is_authentication").getAsInt() : 0);
        info.addProperty("is_course_class", false);
        JsonObject stat = new JsonObject();
        int courses = 0, seconds = 0, credit = student == null ? 0 : Records.credit(c, student.get("id").getAsInt()), rank = 1;
        for (JsonObject learn : student == null ? List.<JsonObject>of() : c.data().where("course_learns", "student_id", student.get("id").getAsInt())) {
            if (Records.progress(c, learn) > 0) courses++;
            for (JsonObject r : c.data().where("lecture_records", "relation_id", PlanApi.i(learn, "id"))) seconds += PlanApi.i(r, "learn_time");
        }
        for (JsonObject other : student == null ? List.<JsonObject>of() : c.data().where("students", "company_id", student.get("company_id").getAsInt())) {
            if (Records.credit(c, PlanApi.i(other, "id")) > credit) rank++;
        }
        stat.addProperty("learn_duration", Math.round(seconds / 360.0) / 10.0);
        stat.addProperty("learn_course", courses);
        stat.addProperty("credit", credit);
        stat.addProperty("rank", rank);
        page.add("stat_data", stat);
        page.add("permission", home.has("permission") ? home.get("permission") : new JsonArray());
        page.add("module_permission", new JsonArray());
        page.addProperty("is_show_rank", 1);
        JsonObject rating = new JsonObject();
        rating.addProperty("status", 0);
        page.add("rating_config", rating);
    }

    /** The rows of a table that belong to the selected company. */
    private static List<JsonObject> company(Call c, String table) {
        JsonObject company = c.company();
        return c.data().where(table, "company_id", company == null ? -1 : company.get("id").getAsInt());
    }

    /** The row when it belongs to the selected company, else null. */
    private static JsonObject inCompany(Call c, JsonObject row) {
        JsonObject company = c.company();
        return row == null || company == null || row.get("company_id").getAsInt() != company.get("id").getAsInt() ? null : row;
    }

    private static JsonObject feed(Call c) {
        List<JsonObject> feeds = company(c, "home_feeds");
        return feeds.isEmpty() ? null : feeds.get(0);
    }

    /** The apps of a group (only those shown on the home grid when [home]), logos as URLs. */
    private static JsonArray apps(Call c, JsonObject group, boolean home) {
        JsonArray list = new JsonArray();
        for (JsonElement e : group.getAsJsonArray("option")) {
            JsonObject app = e.getAsJsonObject().deepCopy();
            if (home && !(app.has("home") && app.get("home").getAsBoolean())) continue;
            app.remove("home");
            app.addProperty("logo", c.url(AccountApi.text(app, "logo")));
            list.add(app);
        }
        return list;
    }

    private static void read(Call c, JsonObject message) {
        JsonArray by = message.getAsJsonArray("read_by");
        if (!by.contains(c.user().get("id"))) by.add(c.user().get("id"));
    }
}
