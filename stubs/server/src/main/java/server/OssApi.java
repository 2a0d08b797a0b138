// Part of the app's replacement backend: the file storage the app uploads to through the Alibaba OSS SDK
// (costom/OSSUploadPresenter). getOssKey hands out the upload key, with this server as the OSS endpoint
// (host "http://oss.<this host>": bucket "oss"); the SDK then sends PutObject as PUT /oss/<object key>, and the
// file is kept and served under /files/oss/<object key> (the key's fileUrl + object key).
package server;

import com.google.gson.JsonObject;

import java.time.Instant;

public final class OssApi implements Area {
    static final String BUCKET = "oss";

    @Override
    public void register(Router r) {
        r.add("getOssKey", c -> {
            long expire = System.currentTimeMillis() + 3600_000L;
            String host = c.exchange.getRequestHeaders().getFirst("Host");
            JsonObject key = new JsonObject();
            key.addProperty("accessKeyId", "STS.lms");
            key.addProperty("accessKeySecret", "lms-secret");
            key.addProperty("securityToken", c.token());
            key.addProperty("expiration", Instant.ofEpochMilli(expire).toString());
            key.addProperty("expire", expire);
            key.addProperty("dir", "answers/" + c.session().userId + "/");
            key.addProperty("host", "http://" + BUCKET + "." + host);
            key.addProperty("fileUrl", c.url("/files/" + BUCKET + "/"));
            return key;
        });
        // PutObject: path /oss/<object key>, the file as the body.
        r.open(BUCKET, c -> {
            String objectKey = String.join("/", c.rest);
            if (objectKey.isEmpty() || c.body.length == 0) throw new ApiError("缺少文件");
            String type = c.exchange.getRequestHeaders().getFirst("Content-Type");
            return c.keep(BUCKET + "/" + objectKey, new Call.Upload("file", objectKey, type, c.body));
        });
    }
}
