// Part of the app's replacement backend: signing in. sendVerifyCode (an SMS code per mobile, logged to stdout),
// login (the encrypted bodies of LoginPresenter and AccountLoginPresenter), getMyGroupList and selectToken (these
// two take the login token in the body and answer the user's companies / a token for one of them).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountApi implements Area {
    /** The last SMS code sent to each mobile. */
    static final Map<String, String> SMS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new SecureRandom();

    @Override
    public void register(Router r) {
        r.open("sendVerifyCode", this::sendVerifyCode);
        r.open("login", this::login);
        r.open("getMyGroupList", c -> {
            JsonArray groups = new JsonArray();
            for (JsonObject student : c.data().where("students", "user_id", c.session(c.str("token")).userId)) groups.add(group(c, student));
            return groups;
        });
        r.open("selectToken", c -> {
            LmsServer.Session s = c.session(c.str("token"));
            JsonObject student = c.data().find("students", "id", c.need("student_id"));
            if (student == null || student.get("user_id").getAsInt() != s.userId) throw new ApiError("未找到您在该企业的学员身份");
            return loginInfo(c, c.data().find("users", "id", s.userId), student);
        });
    }

    /** A stored field as text ("" when missing). */
    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The user with this mobile in this area ("86" when none is given, "+" ignored). */
    static JsonObject findUser(Call c, String area, String mobile) {
        for (JsonObject u : c.data().where("users", "mobile", mobile)) {
            if (text(u, "area_num").equals(area == null || area.isEmpty() ? "86" : area.replace("+", ""))) return u;
        }
        return null;
    }

    /** Checks (and uses up) the last SMS code sent to the mobile. */
    static void checkCode(String mobile, String code) {
        if (code == null || !code.equals(SMS.get(mobile))) throw new ApiError("验证码错误，请重新输入");
        SMS.remove(mobile);
    }

    private Object sendVerifyCode(Call c) {
        String scenario = c.need("scenario"), mobile = c.need("mobile"), area = c.str("area_num");
        JsonObject user = findUser(c, area, mobile);
        if (scenario.equals("bind_mobile")) {
            if (user != null) throw new ApiError("该手机号已绑定其他账号");
        } else if (user == null) {
            throw new ApiError("该手机号尚未注册，请联系企业管理员");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        SMS.put(mobile, code);
        System.out.println("[sms] +" + area + " " + mobile + " (" + scenario + "): " + code);
        return new JsonObject();
    }

    private Object login(Call c) {
        JsonObject b = Crypto.body(c);
        switch (text(b, "scenario")) {
            case "mobile": {
                checkCode(text(b, "mobile"), text(b, "code"));
                JsonObject user = findUser(c, text(b, "area_num"), text(b, "mobile"));
                if (user == null) throw new ApiError("该手机号尚未注册，请联系企业管理员");
                return loginInfo(c, user, null);
            }
            case "client": {
                for (JsonObject student : c.data().where("students", "company_id", text(b, "company_id"))) {
                    JsonObject user = c.data().find("users", "id", student.get("user_id").getAsInt());
                    if (text(student, "account").equals(text(b, "user_name")) && !text(user, "password").isEmpty()
                            && text(user, "password").equals(text(b, "password"))) return loginInfo(c, user, student);
                }
                throw new ApiError("账号或密码错误");
            }
            case "weixin": {
                JsonObject user = text(b, "unionid").isEmpty() ? null : c.data().find("users", "unionid", text(b, "unionid"));
                if (user != null) {
                    JsonObject student = c.data().find("students", "user_id", user.get("id").getAsInt());
                    return loginInfo(c, user, student);
                }
                JsonObject unbound = new JsonObject();
                unbound.addProperty("is_bind", 0);
                return unbound;
            }
            case "mobileLogin":
                throw new ApiError("一键登录暂不可用，请使用验证码登录");
            default:
                throw new ApiError("不支持的登录方式");
        }
    }

    /** The app's LoginInfo with a new token for the user (in the student's company when one is given). */
    static JsonObject loginInfo(Call c, JsonObject user, JsonObject student) {
        JsonObject info = new JsonObject();
        info.addProperty("token", c.issueToken(user.get("id").getAsInt(), student));
        info.addProperty("id", user.get("id").getAsInt());
        info.addProperty("company_id", student == null ? 0 : student.get("company_id").getAsInt());
        info.addProperty("type", student == null ? 0 : student.get("type").getAsInt());
        info.addProperty("area_num", text(user, "area_num"));
        info.addProperty("mobile", text(user, "mobile"));
        info.addProperty("is_bind", text(user, "unionid").isEmpty() ? 0 : 1);
        info.addProperty("is_default_avatar", text(user, "avatar").isEmpty() ? 1 : 0);
        info.addProperty("is_set", text(user, "password").isEmpty() || text(user, "mobile").isEmpty() ? 0 : 1);
        return info;
    }

    /** The app's Group: a company the user belongs to, with the user's student identity there. */
    static JsonObject group(Call c, JsonObject student) {
        JsonObject company = c.data().find("companies", "id", student.get("company_id").getAsInt()), g = new JsonObject();
        g.addProperty("id", company.get("id").getAsInt());
        g.addProperty("company_name", text(company, "name"));
        g.addProperty("logo", c.url(text(company, "logo")));
        g.addProperty("student_id", student.get("id").getAsInt());
        for (String key : new String[]{"type", "account", "name", "department_name", "post_name"}) g.add(key, student.get(key));
        return g;
    }
}
