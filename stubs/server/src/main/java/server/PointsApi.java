// Part of the app's replacement backend: points and the points mall. The learner's points and level (getUserScore)
// with their records (getPointRecord), the goods of the company (getPointsGoods with keyword or sort,
// getPointsGoodsDetail, getCashInfo), exchanging them (createOrder: checks the time window, the stock, the per-person
// limit and the balance, takes the points and the stock) and the learner's orders by tab (getPointsOrders) with their
// status changes (updateOrderStatus: picked up, or cancelled with the points and the stock given back).
// Tables: points_levels (level, name, score = the points it starts at), points_users (student_id, user_score = points
// earned, surplus_score = points left to spend, days, is_store), points_records (student_id, action_name, score as
// text, create_time), points_goods (company_id, image_list, online_time, stock and limits as the app's
// PointsGoodsDetail), points_orders (student_id, product_id, order_status 0 new / 1 cancelled / 2 picked up /
// 3 received / 4 cancelled by the company / 5 in review, delivery_option 1 pick-up / 2 mail).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class PointsApi implements Area {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** getPointsOrders' tabs: all, to ship, to pick up, done, cancelled. */
    private static final String[] TABS = {"all", "ship", "pick", "done", "cancelled"};

    @Override
    public void register(Router r) {
        r.add("getUserScore", c -> score(c));
        r.add("getPointRecord", c -> {
            List<JsonObject> rows = c.data().where("points_records", "student_id", student(c));
            rows.sort(Comparator.comparing((JsonObject o) -> PlanApi.s(o, "create_time")).thenComparing(o -> PlanApi.i(o, "id")).reversed());
            return c.page(rows);
        });
        r.add("getPointsGoods", c -> {
            String keyword = c.str("keyword"), sort = c.str("sort");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : c.data().where("points_goods", "company_id", c.student().get("company_id").getAsInt())) {
                if (keyword != null && !PlanApi.s(g, "product_name").contains(keyword)) continue;
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "product_name", "score_price", "price", "sell_num"}) item.add(key, g.get(key));
                item.addProperty("image", c.url(g.getAsJsonArray("image_list").get(0).getAsString()));
                item.addProperty("online_time", PlanApi.s(g, "online_time"));
                rows.add(item);
            }
            Comparator<JsonObject> newest = Comparator.comparing((JsonObject o) -> PlanApi.s(o, "online_time")).reversed();
            Comparator<JsonObject> cheapest = Comparator.comparingInt(o -> PlanApi.i(o, "score_price"));
            rows.sort("score_price_asc".equals(sort) ? cheapest.thenComparing(newest)
                    : "score_price_desc".equals(sort) ? cheapest.reversed().thenComparing(newest) : newest);
            return c.page(rows);
        });
        r.add("getPointsGoodsDetail", c -> {
            JsonObject g = goods(c, c.need("goods_id")).deepCopy();
            JsonArray images = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("image_list")) images.add(c.url(e.getAsString()));
            g.add("image_list", images);
            g.addProperty("is_store_empty", PlanApi.i(g, "store_num") <= 0 ? 1 : 0);
            g.addProperty("limit_single_sel_num", PlanApi.i(g, "limit_single_sell_num"));
            g.addProperty("current_score", PlanApi.i(points(c), "surplus_score"));
            return g;
        });
        r.add("getCashInfo", c -> cashInfo(c, goods(c, c.need("goods_id"))));
        r.add("createOrder", this::createOrder);
        r.add("getPointsOrders", c -> {
            String tab = TABS[Math.max(0, Math.min(TABS.length - 1, c.integer("status", 0)))];
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : c.data().where("points_orders", "student_id", student(c))) {
                if (tab.equals("all") || tab.equals(tab(o))) rows.add(order(c, o));
            }
            rows.sort(Comparator.comparingInt((JsonObject o) -> PlanApi.i(o, "id")).reversed());
            return c.page(rows);
        });
        r.add("updateOrderStatus", c -> {
            JsonObject o = c.data().find("points_orders", "id", c.need("id"));
            if (o == null || PlanApi.i(o, "student_id") != student(c)) throw new ApiError("该订单不存在");
            int to = c.integer("order_status", -1), now = PlanApi.i(o, "order_status");
            if (to != 1 && !(to == 2 && PlanApi.i(o, "delivery_option") == 1)) throw new ApiError("参数错误：order_status");
            if (now != 0 && now != 5) throw new ApiError("订单状态已变更，请刷新后重试");
            if (to == 1) {
                int n = PlanApi.i(o, "buy_num");
                JsonObject points = points(c);
                points.addProperty("surplus_score", PlanApi.i(points, "surplus_score") + PlanApi.i(o, "score_price") * n);
                JsonObject g = c.data().find("points_goods", "id", PlanApi.i(o, "product_id"));
                if (g != null) {
                    g.addProperty("store_num", PlanApi.i(g, "store_num") + n);
                    g.addProperty("sell_num", PlanApi.i(g, "sell_num") - n);
                }
                record(c, "取消兑换" + PlanApi.s(o, "product_name"), "+" + PlanApi.i(o, "score_price") * n);
            }
            o.addProperty("order_status", to);
            return new JsonObject();
        });
    }

    private static int student(Call c) {
        return c.student().get("id").getAsInt();
    }

    /** The caller's points row (created with no points when missing). */
    private static JsonObject points(Call c) {
        JsonObject p = c.data().find("points_users", "student_id", student(c));
        if (p == null) {
            p = new JsonObject();
            p.addProperty("id", c.data().nextId("points_users"));
            p.addProperty("student_id", student(c));
            c.data().table("points_users").add(p);
        }
        return p;
    }

    /** UserScore: level from points_levels, beat_rate = share of the company's other learners with fewer points. */
    private static JsonObject score(Call c) {
        JsonObject p = points(c);
        int score = PlanApi.i(p, "user_score");
        List<JsonObject> levels = new ArrayList<>();
        c.data().table("points_levels").forEach(e -> levels.add(e.getAsJsonObject()));
        levels.sort(Comparator.comparingInt(l -> PlanApi.i(l, "score")));
        JsonObject cur = levels.get(0), next = null;
        for (JsonObject l : levels) {
            if (PlanApi.i(l, "score") <= score) cur = l;
            else if (next == null) next = l;
        }
        List<JsonObject> others = c.data().where("students", "company_id", c.student().get("company_id").getAsInt());
        int below = 0;
        for (JsonObject s : others) {
            JsonObject sp = c.data().find("points_users", "student_id", PlanApi.i(s, "id"));
            if (PlanApi.i(s, "id") != student(c) && PlanApi.i(sp, "user_score") < score) below++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("cur_level", PlanApi.s(cur, "level"));
        out.addProperty("cur_level_name", PlanApi.s(cur, "name"));
        out.addProperty("cur_level_score", PlanApi.i(cur, "score"));
        out.addProperty("next_level_name", next == null ? "" : PlanApi.s(next, "name"));
        out.addProperty("next_level_score", next == null ? 0 : PlanApi.i(next, "score"));
        out.addProperty("level_percent", next == null ? 100
                : (score - PlanApi.i(cur, "score")) * 100 / (PlanApi.i(next, "score") - PlanApi.i(cur, "score")));
        out.addProperty("beat_rate", others.size() > 1 ? below * 100 / (others.size() - 1) : 0);
        out.addProperty("user_score", score);
        out.addProperty("days", PlanApi.i(p, "days"));
        out.addProperty("is_store", PlanApi.i(p, "is_store"));
        out.addProperty("surplus_score", PlanApi.i(p, "surplus_score"));
        return out;
    }

    /** A goods row of the caller's company; gone or of another company answers 4001 (the app closes the screen). */
    private static JsonObject goods(Call c, String id) {
        JsonObject g = c.data().find("points_goods", "id", id);
        if (g == null || PlanApi.i(g, "company_id") != c.student().get("company_id").getAsInt()) throw new ApiError("4001", "该商品已下架");
        return g;
    }

    /** How many of the goods the caller has exchanged (cancelled orders not counted). */
    private static int bought(Call c, int goodsId) {
        int n = 0;
        for (JsonObject o : c.data().where("points_orders", "student_id", student(c))) {
            if (PlanApi.i(o, "product_id") == goodsId && !tab(o).equals("cancelled")) n += PlanApi.i(o, "buy_num");
        }
        return n;
    }

    /** CashInfo: the goods, the caller's balance, what is left to exchange and the consignee of the last mailed order. */
    private static JsonObject cashInfo(Call c, JsonObject g) {
        int id = PlanApi.i(g, "id"), buy = bought(c, id);
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "product_name", "score_price", "store_num", "is_limit_store_num",
                "is_limit_single_sell_num", "limit_single_sell_num", "delivery_itself", "delivery_express"}) out.add(key, g.get(key));
        out.addProperty("image", c.url(g.getAsJsonArray("image_list").get(0).getAsString()));
        out.addProperty("buy_num", buy);
        int left = Integer.MAX_VALUE;
        if (PlanApi.i(g, "is_limit_single_sell_num") == 1) left = PlanApi.i(g, "limit_single_sell_num") - buy;
        if (PlanApi.i(g, "is_limit_store_num") == 1) left = Math.min(left, PlanApi.i(g, "store_num"));
        out.addProperty("surplus_num", left == Integer.MAX_VALUE ? 0 : Math.max(0, left));
        out.addProperty("surplus_score", PlanApi.i(points(c), "surplus_score"));
        JsonObject last = null;
        for (JsonObject o : c.data().where("points_orders", "student_id", student(c))) {
            if (PlanApi.i(o, "delivery_option") == 2) last = o;
        }
        for (String key : new String[]{"consignee_name", "consignee_phone", "consignee_address"}) out.addProperty(key, PlanApi.s(last, key));
        return out;
    }

    private Object createOrder(Call c) {
        JsonObject g = goods(c, c.need("product_id"));
        int n = c.integer("buy_num", 1), delivery = c.integer("delivery_option", 1), cost = PlanApi.i(g, "score_price") * n;
        if (n < 1) throw new ApiError("参数错误：buy_num");
        if (PlanApi.i(g, "is_limit_time") == 1) {
            String now = LocalDateTime.now().format(TIME);
            if (now.compareTo(PlanApi.s(g, "limit_start_time")) <= 0 || now.compareTo(PlanApi.s(g, "limit_end_time")) >= 0) {
                throw new ApiError("不在兑换时间内");
            }
        }
        if ((delivery == 1 ? PlanApi.i(g, "delivery_itself") : delivery == 2 ? PlanApi.i(g, "delivery_express") : 0) != 1) {
            throw new ApiError("该商品不支持此收货方式");
        }
        if (delivery == 2 && (isBlank(c.str("consignee_name")) || isBlank(c.str("consignee_phone")) || isBlank(c.str("consignee_address")))) {
            throw new ApiError("请填写收货人、电话和地址");
        }
        if (PlanApi.i(g, "is_limit_store_num") == 1 && PlanApi.i(g, "store_num") < n) throw new ApiError("库存不足");
        if (PlanApi.i(g, "is_limit_single_sell_num") == 1 && bought(c, PlanApi.i(g, "id")) + n > PlanApi.i(g, "limit_single_sell_num")) {
            throw new ApiError("超出单人兑换上限");
        }
        JsonObject points = points(c);
        if (PlanApi.i(points, "surplus_score") < cost) throw new ApiError("积分不足，无法兑换");

        points.addProperty("surplus_score", PlanApi.i(points, "surplus_score") - cost);
        g.addProperty("store_num", PlanApi.i(g, "store_num") - n);
        g.addProperty("sell_num", PlanApi.i(g, "sell_num") + n);
        JsonObject o = new JsonObject();
        int id = c.data().nextId("points_orders");
        o.addProperty("id", id);
        o.addProperty("student_id", student(c));
        o.addProperty("product_id", PlanApi.i(g, "id"));
        o.addProperty("product_name", PlanApi.s(g, "product_name"));
        o.addProperty("image", g.getAsJsonArray("image_list").get(0).getAsString());
        o.addProperty("score_price", PlanApi.i(g, "score_price"));
        o.addProperty("buy_num", n);
        o.addProperty("order_status", 0);
        o.addProperty("delivery_option", delivery);
        o.addProperty("order_code", String.format("%06d", (id * 7919 + 100003) % 1000000));
        o.addProperty("create_time", LocalDateTime.now().format(TIME));
        for (String key : new String[]{"consignee_name", "consignee_phone", "consignee_address"}) {
            o.addProperty(key, delivery == 2 ? c.str(key) : "");
        }
        c.data().table("points_orders").add(o);
        record(c, "兑换" + PlanApi.s(g, "product_name"), "-" + cost);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        return out;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static void record(Call c, String action, String score) {
        JsonObject rec = new JsonObject();
        rec.addProperty("id", c.data().nextId("points_records"));
        rec.addProperty("student_id", student(c));
        rec.addProperty("action_name", action);
        rec.addProperty("score", score);
        rec.addProperty("create_time", LocalDateTime.now().format(TIME));
        c.data().table("points_records").add(rec);
    }

    /** The tab an order is listed under besides "all" (OrderAdapter's reading of the status). */
    private static String tab(JsonObject o) {
        int status = PlanApi.i(o, "order_status");
        if (status == 1 || status == 4) return "cancelled";
        if (status == 2 || status == 3) return "done";
        return PlanApi.i(o, "delivery_option") == 1 ? "pick" : "ship";
    }

    private static JsonObject order(Call c, JsonObject o) {
        JsonObject out = o.deepCopy();
        out.addProperty("image", c.url(PlanApi.s(o, "image")));
        return out;
    }
}
