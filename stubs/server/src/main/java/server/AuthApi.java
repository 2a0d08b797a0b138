// Part of the app's replacement backend: the learning checks and the file storage they upload to. getOssKey (a
// storage key whose host is this server), the storage PUT itself (kept, served under /files/oss/...), the
// real-name checks decided from the stored people (rec_people: name, ID card number, face photo) and captchas
// (rec_captchas): getRecParams/faceRec, videoRec, getVerifyCode/verify, IDCardRecognition; and the relearn list.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AuthApi implements Area {
    /** The storage bucket: the first label of the key's host, and the first path segment of an upload. */
    static final String BUCKET = "lms-oss";

    @Override
    public void register(Router r) {
        r.add("getOssKey", c -> {
            String host = c.exchange.getRequestHeaders().getFirst("Host");
            JsonObject key = new JsonObject();
            key.addProperty("accessKeyId", "lms-" + c.session().userId);
            key.addProperty("accessKeySecret", c.token());
            key.addProperty("securityToken", c.token());
            key.addProperty("expiration", Instant.now().plusSeconds(3600).truncatedTo(ChronoUnit.SECONDS).toString());
            key.addProperty("expire", System.currentTimeMillis() + 3_600_000L);
            key.addProperty("dir", "upload/" + c.integer("sourceId", 0) + "/" + c.integer("detailId", 0) + "/");
            // the app takes the bucket from the host's first label and the SDK's endpoint from the rest; a bare
            // endpoint gets https:// from the SDK (refused for an IP), so the rest carries http://
            key.addProperty("host", "http://" + BUCKET + ".http://" + host);
            key.addProperty("fileUrl", c.url("/files/oss/"));
            return key;
        });
        r.open(BUCKET, c -> {
            if (c.rest.isEmpty() || c.raw.length == 0) throw new ApiError("上传内容为空");
            String name = String.join("/", c.rest);
            c.keep("oss/" + name, new Call.Upload("file", c.rest.get(c.rest.size() - 1),
                    c.exchange.getRequestHeaders().getFirst("Content-Type"), c.raw));
            return new JsonObject();
        });

        r.add("getRecParams", c -> issue(c, "face", null));
        r.add("faceRec", c -> {
            JsonObject person = person(c), issued = issued(c, "face");
            Call.Upload picture = c.kept(c.str("picture_url"));
            if (picture == null) throw new ApiError("未找到上传的照片，请重新拍摄");
            if (!Arrays.equals(picture.bytes(), file(AccountApi.text(person, "face")))) throw new ApiError("人脸比对未通过");
            issued.addProperty("used", 1);
            return new JsonObject();
        });
        r.add("videoRec", c -> {
            person(c);
            Call.Upload video = c.kept(c.str("record_video_url"));
            if (video == null || video.bytes().length == 0) throw new ApiError("未找到上传的视频，请重新录制");
            return new JsonObject();
        });
        r.add("getVerifyCode", c -> {
            JsonArray captchas = c.data().table("rec_captchas");
            if (captchas.isEmpty()) throw new ApiError("暂无可用的验证码");
            int n = c.data().where("rec_issued", "kind", "code").size();
            return issue(c, "code", captchas.get(n % captchas.size()).getAsJsonObject());
        });
        r.add("verify", c -> {
            JsonObject issued = issued(c, "code");
            issued.addProperty("used", 1);
            JsonObject captcha = c.data().find("rec_captchas", "id", issued.get("captcha_id").getAsInt());
            if (!AccountApi.text(captcha, "code").equalsIgnoreCase(c.need("code"))) throw new ApiError("验证码错误");
            return new JsonObject();
        });
        r.add("IDCardRecognition", c -> {
            JsonObject person = person(c);
            if (person.get("id_verified").getAsInt() == 1) throw new ApiError("1099", "您已完成实名认证");
            if (!AccountApi.text(person, "name").equals(c.need("name").trim())
                    || !AccountApi.text(person, "card_no").equalsIgnoreCase(c.need("card_no").trim())) {
                throw new ApiError("姓名与身份证号不一致，请核对后重试");
            }
            person.addProperty("id_verified", 1);
            return new JsonObject();
        });

        r.add("getReLearnList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : c.data().where("relearn_records", "student_id", c.session().studentId)) {
                JsonObject out = row.deepCopy();
                out.addProperty("course_picture", c.url(AccountApi.text(row, "course_picture")));
                rows.add(out);
            }
            return c.page(rows);
        });
    }

    /** The stored identity of the signed-in student. */
    private static JsonObject person(Call c) {
        JsonObject person = c.data().find("rec_people", "student_id", c.session().studentId);
        if (person == null) throw new ApiError("未找到您的实名信息，请联系管理员");
        return person;
    }

    /** A new biz code for a check (face or code), valid ten minutes; with a captcha, its image. */
    private static JsonObject issue(Call c, String kind, JsonObject captcha) {
        JsonObject row = new JsonObject();
        row.addProperty("id", c.data().nextId("rec_issued"));
        row.addProperty("biz_code", kind + "-" + row.get("id").getAsInt());
        row.addProperty("kind", kind);
        row.addProperty("student_id", c.session().studentId);
        row.addProperty("expires", System.currentTimeMillis() + 600_000L);
        if (captcha != null) row.addProperty("captcha_id", captcha.get("id").getAsInt());
        c.data().table("rec_issued").add(row);
        JsonObject out = new JsonObject();
        out.addProperty("bizCode", row.get("biz_code").getAsString());
        out.addProperty("expiresTime", 10);
        if (captcha != null) out.addProperty("verificationImagePath", c.url(AccountApi.text(captcha, "image")));
        return out;
    }

    /** The unused, unexpired biz code of the request, issued to this student for this kind of check. */
    private static JsonObject issued(Call c, String kind) {
        JsonObject issued = c.data().find("rec_issued", "biz_code", c.need("biz_code"));
        if (issued == null || issued.has("used") || !AccountApi.text(issued, "kind").equals(kind)
                || !String.valueOf(c.session().studentId).equals(AccountApi.text(issued, "student_id"))
                || issued.get("expires").getAsLong() < System.currentTimeMillis()) {
            throw new ApiError("认证信息已失效，请重试");
        }
        return issued;
    }

    /** A file of resources/files by its stored path ("/files/x.jpg"). */
    private static byte[] file(String path) {
        try (InputStream in = AuthApi.class.getResourceAsStream(path)) {
            return in == null ? new byte[0] : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
