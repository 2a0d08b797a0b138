// Part of the app's replacement backend: signing in and the account. sendVerifyCode (an SMS code per mobile, logged to
// stdout), login (the encrypted bodies of LoginPresenter and AccountLoginPresenter), getMyGroupList, selectToken and
// quitCompany (these take the login token in the body and answer the user's companies / a token for one of them; a
// web page's login QR code is read back by hasGetQRCode and confirmed by a selectToken with scenario qrCodeLogin), the company picker (getGroupList, getFiltterGroup),
// passwords (setPass, setOldPass, setVerifyPass), phone and WeChat binding (bindMobile, bindWx, unbindWx), the profile
// (getUserInfo, setUser, uploadsFiles) and exit. Also WeChat's OAuth service (sns/oauth2/access_token, sns/userinfo),
// which the app asks in place of api.weixin.qq.com: the code the WeChat app hands over names the WeChat account
// (its unionid).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountApi implements Area {
    /** The last SMS code sent to each mobile. */
    static final Map<String, String> SMS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new SecureRandom();
    /** WeChat access tokens handed out by sns/oauth2/access_token, with the unionid of their account. */
    static final Map<String, String> WX_TOKENS = new ConcurrentHashMap<>();

    @Override
    public void register(Router r) {
        r.open("sendVerifyCode", this::sendVerifyCode);
        r.open("login", this::login);
        // The token is read from the request's "token" field. Each students row of that user
        // becomes one Group through group(), so a user with no company gets an empty array.
        r.open("getMyGroupList", c -> {
            JsonArray groups = new JsonArray();
            for (JsonObject student : c.data().where("students", "user_id", c.session(c.str("token")).userId)) groups.add(group(c, student));
            return groups;
        });
        // Nothing is stored here. The web login is recorded only when the app then calls
        // selectToken with scenario qrCodeLogin and the same login_token.
        r.add("hasGetQRCode", c -> {
            // a web page's login QR code, scanned by a signed-in user: the login it asks to confirm
            JsonObject qr = new JsonObject();
            qr.addProperty("type", c.need("type"));
            qr.addProperty("login_token", c.need("login_token"));
            return qr;
        });
        r.open("selectToken", c -> {
            // The QR branch takes the user from c.session() with no argument, not from a token in
            // the body. It adds a web_logins row with a fresh id and answers an empty object, so
            // no new token is issued.
            if ("qrCodeLogin".equals(c.str("scenario"))) {
                JsonObject login = new JsonObject();
                login.addProperty("id", c.data().nextId("web_logins"));
                login.addProperty("login_token", c.str("login_token"));
                login.addProperty("user_id", c.session().userId);
                c.data().table("web_logins").add(login);
                return new JsonObject();
            }
            LmsServer.Session s = c.session(c.str("token"));
            JsonObject student = c.data().find("students", "id", c.need("student_id"));
            // The student must exist and belong to the caller. For example, student 7 with user_id
            // 3, asked for by a session of user 4, is refused with the same message as a missing
            // student.
            if (student == null || student.get("user_id").getAsInt() != s.userId) throw new ApiError("未找到您在该企业的学员身份");
            // The answer carries a newly issued token scoped to this student's company (see
            // loginInfo).
            return loginInfo(c, c.data().find("users", "id", s.userId), student);
        });
        r.open("quitCompany", c -> {
            // The token comes from the body when it has one, else from c.token(). Removing the
            // students row means getMyGroupList no longer lists that company.
            LmsServer.Session s = c.session(c.str("token") != null ? c.str("token") : c.token());
            JsonObject student = c.data().find("students", "id", c.need("student_id"));
            if (student == null || student.get("user_id").getAsInt() != s.userId) throw new ApiError("未找到您在该企业的学员身份");
            c.data().table("students").remove(student);
            return new JsonObject();
        });
        r.open("getGroupList", c -> {
            // Companies are grouped by the initial stored for their id in company_initials. A
            // company with no initial goes under "#". The TreeMap sorts the groups by initial, and
            // "#" sorts before letters: initials "B", "", "A" give the groups "#", "A", "B".
            Map<String, JsonArray> byInitial = new TreeMap<>();
            for (JsonElement company : c.data().table("companies")) {
                String initial = text(c.data().object("company_initials"), text(company.getAsJsonObject(), "id"));
                byInitial.computeIfAbsent(initial.isEmpty() ? "#" : initial, k -> new JsonArray()).add(groupBean(company.getAsJsonObject()));
            }
            JsonArray groups = new JsonArray();
            byInitial.forEach((initial, companies) -> {
                JsonObject g = new JsonObject();
                g.addProperty("title", initial);
                g.add("company", companies);
                groups.add(g);
            });
            return groups;
        });
        r.open("getFiltterGroup", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement company : c.data().table("companies")) {
                // This is a plain, case-sensitive substring match on the name. An empty keyword,
                // if c.need lets it through, matches every company.
                if (text(company.getAsJsonObject(), "name").contains(c.need("keyword"))) list.add(groupBean(company.getAsJsonObject()));
            }
            JsonObject groups = new JsonObject();
            groups.add("list", list);
            return groups;
        });
        r.open("setPass", c -> {
            // The body is decrypted with Crypto.body. resetPassword proves the phone with an SMS
            // code and then finds the user by area and mobile. Any other scenario changes the
            // signed-in user's password. checkCode runs first, so a correct code is used up even
            // when no user has that number.
            JsonObject b = Crypto.body(c), user;
            if (text(b, "scenario").equals("resetPassword")) {
                checkCode(text(b, "mobile"), text(b, "code"));
                user = findUser(c, text(b, "area_num"), text(b, "mobile"));
                if (user == null) throw new ApiError("该手机号尚未注册，请联系企业管理员");
            } else {
                user = c.user();
            }
            // The password is kept exactly as the body sends it. Every later check compares it
            // with plain string equality.
            user.addProperty("password", text(b, "password"));
            return new JsonObject();
        });
        r.add("setVerifyPass", c -> {
            // The password is only checked here, never changed. A match answers an empty object; a
            // mismatch raises "原密码错误".
            if (!text(c.user(), "password").equals(text(Crypto.body(c), "password"))) throw new ApiError("原密码错误");
            return new JsonObject();
        });
        r.add("setOldPass", c -> {
            JsonObject b = Crypto.body(c), user = c.user();
            if (!text(user, "password").equals(text(b, "password"))) throw new ApiError("原密码错误");
            user.addProperty("password", text(b, "new_password"));
            return new JsonObject();
        });
        r.add("bindMobile", c -> {
            // "+86" becomes "86". The SMS code is checked, and so used up, before the number is
            // tested for another account.
            String mobile = c.need("mobile"), area = c.need("area_num").replace("+", "");
            checkCode(mobile, c.need("code"));
            if (findUser(c, area, mobile) != null) throw new ApiError("该手机号已绑定其他账号");
            JsonObject user = c.user();
            user.addProperty("mobile", mobile);
            user.addProperty("area_num", area);
            return new JsonObject();
        });
        r.add("bindWx", c -> {
            JsonObject user = c.user(), other = c.data().find("users", "unionid", c.need("unionid"));
            // A unionid already on another user row is refused. Binding it again to the same user
            // passes.
            if (other != null && other != user) throw new ApiError("该微信已绑定其他账号");
            JsonElement meta = c.params.get("meta");
            user.addProperty("unionid", c.need("unionid"));
            // The nickname comes from meta.nickname only when meta is a JSON object. Otherwise it
            // is set to "", which getUserInfo later shows as 微信用户.
            user.addProperty("nickname", meta != null && meta.isJsonObject() ? text(meta.getAsJsonObject(), "nickname") : "");
            return new JsonObject();
        });
        r.open("unbindWx", c -> {
            // The account is chosen by the id parameter, not by a session. Clearing unionid to ""
            // makes loginInfo report is_bind 0 and getUserInfo report is_bind_weixin 0.
            JsonObject user = c.data().find("users", "id", c.need("id"));
            if (user == null) throw new ApiError("用户不存在");
            user.addProperty("unionid", "");
            user.addProperty("nickname", "");
            return new JsonObject();
        });
        r.open("exit", c -> {
            c.endSession();
            return new JsonObject();
        });
        r.add("getUserInfo", c -> {
            JsonObject user = c.user(), student = c.student(), company = c.company(), info = new JsonObject(), page = new JsonObject();
            info.addProperty("user_id", user.get("id").getAsInt());
            info.addProperty("mobile", text(user, "mobile"));
            info.addProperty("area_num", text(user, "area_num"));
            // Each flag is 1 when the field is non-empty. The nickname is "" with no WeChat bound,
            // and 微信用户 when bound but blank: unionid "u1" with nickname "" gives 微信用户.
            info.addProperty("is_confirm_mobile", text(user, "mobile").isEmpty() ? 0 : 1);
            info.addProperty("is_bind_weixin", text(user, "unionid").isEmpty() ? 0 : 1);
            info.addProperty("nickname", text(user, "unionid").isEmpty() ? "" : text(user, "nickname").isEmpty() ? "微信用户" : text(user, "nickname"));
            info.addProperty("avatar", c.url(text(user, "avatar")));
            info.addProperty("company_name", company == null ? "" : text(company, "name"));
            // With no student, such as a session without a company, every student field is "".
            // author_name repeats the name just written.
            for (String key : new String[]{"name", "gender", "store_name", "department_name", "post_name", "entry_time"}) {
                info.addProperty(key, student == null ? "" : text(student, key));
            }
            info.addProperty("author_name", text(info, "name"));
            page.add("user_info", info);
            MainApi.userHome(c, page);
            return page;
        });
        r.add("setUser", c -> {
            c.user().addProperty("avatar", c.need("avatar"));
            return new JsonObject();
        });
        r.add("uploadsFiles", c -> {
            JsonArray urls = new JsonArray();
            // Each upload is stored through c.keep and its URL collected. An empty file list gives
            // an error only after the loop, so nothing is kept.
            for (Call.Upload file : c.files) urls.add(c.keep(file));
            if (urls.isEmpty()) throw new ApiError("请选择要上传的文件");
            return urls;
        });
        r.open("sns/oauth2/access_token", c -> {
            // The code handed over is used directly as the unionid. The token is a random UUID
            // without dashes, 32 hex characters, and is also sent as the refresh_token. The answer
            // is wrapped in Call.Raw, unlike the other handlers' values.
            String unionid = c.need("code"), token = UUID.randomUUID().toString().replace("-", "");
            WX_TOKENS.put(token, unionid);
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            o.addProperty("expires_in", 7200);
            o.addProperty("refresh_token", token);
            o.addProperty("openid", "o-" + unionid);
            o.addProperty("scope", "snsapi_userinfo");
            o.addProperty("unionid", unionid);
            return new Call.Raw(o);
        });
        r.open("sns/userinfo", c -> {
            // String.valueOf turns a missing access_token into the key "null" instead of passing
            // null to ConcurrentHashMap.get, which would throw. No issued token is "null", so the
            // caller gets errcode 40001.
            String unionid = WX_TOKENS.get(String.valueOf(c.str("access_token")));
            JsonObject o = new JsonObject();
            if (unionid == null) {
                o.addProperty("errcode", 40001);
                o.addProperty("errmsg", "invalid credential");
                return new Call.Raw(o);
            }
            JsonObject user = c.data().find("users", "unionid", unionid);
            o.addProperty("openid", "o-" + unionid);
            o.addProperty("nickname", user == null || text(user, "nickname").isEmpty() ? "微信用户" : text(user, "nickname"));
            o.addProperty("sex", 0);
            o.addProperty("headimgurl", "");
            o.addProperty("unionid", unionid);
            return new Call.Raw(o);
        });
    }

    /** A stored field as text ("" when missing). */
    static String text(JsonObject o, String key) {
        // A number is returned as its text, so 86 gives "86". Gson's getAsString throws for a JSON
        // object.
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The user with this mobile in this area ("86" when none is given, "+" ignored). */
    static JsonObject findUser(Call c, String area, String mobile) {
        // The area is normalised the same way for each candidate: null or "" gives "86", and "+44"
        // gives "44". It is compared as text with the stored area_num, and the first matching user
        // is returned.
        for (JsonObject u : c.data().where("users", "mobile", mobile)) {
            if (text(u, "area_num").equals(area == null || area.isEmpty() ? "86" : area.replace("+", ""))) return u;
        }
        return null;
    }

    /** Checks (and uses up) the last SMS code sent to the mobile. */
    static void checkCode(String mobile, String code) {
        // A null code, or a mobile with no code on record, fails the equals test. Only a match
        // removes the code, so it works once. A wrong guess leaves it in place until a new code
        // replaces it. Codes are keyed by mobile alone, not by area.
        if (code == null || !code.equals(SMS.get(mobile))) throw new ApiError("验证码错误，请重新输入");
        SMS.remove(mobile);
    }

    private Object sendVerifyCode(Call c) {
        String scenario = c.need("scenario"), mobile = c.need("mobile"), area = c.str("area_num");
        JsonObject user = findUser(c, area, mobile);
        // bind_mobile needs an unregistered number. Every other scenario needs a registered one.
        if (scenario.equals("bind_mobile")) {
            if (user != null) throw new ApiError("该手机号已绑定其他账号");
        } else if (user == null) {
            throw new ApiError("该手机号尚未注册，请联系企业管理员");
        }
        // The code lies in 0..999999, zero-padded to six digits (4271 gives "004271"), and
        // overwrites any earlier code for the mobile. When area_num is absent, the log line shows
        // "+null".
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        SMS.put(mobile, code);
        System.out.println("[sms] +" + area + " " + mobile + " (" + scenario + "): " + code);
        return new JsonObject();
    }

    private Object login(Call c) {
        JsonObject b = Crypto.body(c);
        // A missing scenario reads as "" and falls to the default error.
        switch (text(b, "scenario")) {
            case "mobile": {
                checkCode(text(b, "mobile"), text(b, "code"));
                JsonObject user = findUser(c, text(b, "area_num"), text(b, "mobile"));
                if (user == null) throw new ApiError("该手机号尚未注册，请联系企业管理员");
                return loginInfo(c, user, null);
            }
            case "client": {
                // Students of the given company are scanned for a matching account. A user whose
                // stored password is empty never matches, so a blank password cannot sign in.
                for (JsonObject student : c.data().where("students", "company_id", text(b, "company_id"))) {
                    JsonObject user = c.data().find("users", "id", student.get("user_id").getAsInt());
                    if (text(student, "account").equals(text(b, "user_name")) && !text(user, "password").isEmpty()
                            && text(user, "password").equals(text(b, "password"))) return loginInfo(c, user, student);
                }
                throw new ApiError("账号或密码错误");
            }
            case "weixin": {
                // An empty unionid skips the lookup and gives the unbound answer, is_bind 0. A
                // frozen key of any value stops the login and answers only the id with is_untying
                // 1, with no token. Otherwise the user's first students row is used, and it may be
                // null.
                JsonObject user = text(b, "unionid").isEmpty() ? null : c.data().find("users", "unionid", text(b, "unionid"));
                if (user != null && user.has("frozen")) {
                    JsonObject frozen = new JsonObject();
                    frozen.addProperty("id", user.get("id").getAsInt());
                    frozen.addProperty("is_untying", 1);
                    return frozen;
                }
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
        // Every call issues a new token. Without a student, company_id and type are 0. is_set is 1
        // only when both password and mobile are set.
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

    /** The app's GroupBean: a company of the picker (type 2: its members log in with account and password). */
    static JsonObject groupBean(JsonObject company) {
        JsonObject g = new JsonObject();
        g.addProperty("id", company.get("id").getAsInt());
        g.addProperty("name", text(company, "name"));
        // Every company is offered with type 2.
        g.addProperty("type", 2);
        return g;
    }

    /** The app's Group: a company the user belongs to, with the user's student identity there. */
    static JsonObject group(Call c, JsonObject student) {
        // Student fields are copied as JsonElements, so numbers stay numbers. A missing key is
        // added as null, which Gson stores as JsonNull.
        JsonObject company = c.data().find("companies", "id", student.get("company_id").getAsInt()), g = new JsonObject();
        g.addProperty("id", company.get("id").getAsInt());
        g.addProperty("company_name", text(company, "name"));
        g.addProperty("logo", c.url(text(company, "logo")));
        g.addProperty("student_id", student.get("id").getAsInt());
        for (String key : new String[]{"type", "account", "name", "department_name", "post_name"}) g.add(key, student.get(key));
        return g;
    }
}
