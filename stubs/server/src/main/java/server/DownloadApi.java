// Part of the app's replacement backend: downloads. The download address of a document attachment (getDocDownloadInfo,
// by its document_id, in a course or in the document library): the file is saved under the attachment's name, which is
// how the app finds it again (Attachment.hadDownloaded).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class DownloadApi implements Area {
    @Override
    public void register(Router r) {
        r.add("getDocDownloadInfo", c -> {
            String id = c.need("document_id");
            for (String table : new String[]{"courses", "documents"}) {
                for (JsonElement row : c.data().table(table)) {
                    JsonElement list = row.getAsJsonObject().get("attachment");
                    if (list == null) continue;
                    for (JsonElement e : list.getAsJsonArray()) {
                        JsonObject a = e.getAsJsonObject();
                        if (!id.equals(AccountApi.text(a, "document_id"))) continue;
                        if (a.get("allow_download").getAsInt() != 1 || !a.has("attachment_url")) throw new ApiError("该文档不允许下载");
                        JsonObject out = new JsonObject();
                        out.addProperty("name", AccountApi.text(a, "attachment_name"));
                        out.addProperty("download_url", c.url(AccountApi.text(a, "attachment_url")));
                        return out;
                    }
                }
            }
            throw new ApiError("该文档不存在");
        });
    }
}
