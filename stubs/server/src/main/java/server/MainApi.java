// Part of the app's replacement backend: the main screen. The home feed (getHomeData: banners, the app grid,
// announcements, the ordered modules, student news), likes, the apps grid (getAppsListData), messages (counts, detail,
// all read), the main screen's part of the user's own page (userHome, for AccountApi's getUserInfo) and the
// questionnaire access of a deep link (auth).
// Seed keys: home_feeds, banners, app_groups, messages, user_news, user_home.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
        if (!home.has("regulatory_reset_study")) home.addProperty("regulatory_reset_study", false);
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

    /**
     * The main screen's part of the user's own page (getUserInfo, AccountApi): learning figures, the user's
     * permissions (App_v4.permission), rank shown, rating state.
     */
    static void userHome(Call c, JsonObject page) {
        JsonObject student = c.student(), info = page.getAsJsonObject("user_info");
        JsonObject home = student == null ? null : c.data().find("user_home", "student_id", student.get("id").getAsInt());
        if (home == null) home = new JsonObject();
        info.addProperty("is_authentication", home.has("is_authentication") ? home.get("is_authentication").getAsInt() : 0);
        info.addProperty("is_course_class", false);
        JsonObject stat = new JsonObject();
        for (String key : new String[]{"learn_duration", "learn_course", "credit", "rank"}) {
            stat.addProperty(key, home.has(key) ? home.get(key).getAsNumber() : 0);
        }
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
