// Part of the app's replacement backend: documents. The document library (client/plan/document/{id}: the document
// and its attachments with the student's progress) and the pages of a document file (getDocumentInfo: page images
// for the Tencent-style reader, host/docId/token for the Baidu-style reader). The readers report progress through
// updateProgress/updateStudyLastLearn (CourseApi's routes): for a document relation those hand over to saveProgress.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

public final class DocApi implements Area {
    @Override
    public void register(Router r) {
        r.add("client/plan/document", c -> {
            JsonObject doc = c.data().find("documents", "id", c.rest.isEmpty() ? "" : c.rest.get(0));
            if (doc == null) throw new ApiError("该文档不存在或已下架");
            if (!String.valueOf(c.session().companyId).equals(AccountApi.text(doc, "company_id"))) {
                throw new ApiError("你暂无权限查看该文档");
            }
            JsonObject document = doc.deepCopy();
            JsonArray attachments = document.remove("attachment").getAsJsonArray();
            for (JsonElement e : attachments) {
                JsonObject a = e.getAsJsonObject();
                JsonObject p = progress(c, doc.get("relation_id").getAsInt(), a.get("attachment_id").getAsInt());
                a.addProperty("progress", p == null ? 0 : p.get("progress").getAsInt());
                a.addProperty("last_learn", p == null ? 0 : p.get("last_learn").getAsInt());
                a.addProperty("attachment_icon", c.url(AccountApi.text(a, "attachment_icon")));
                if (a.has("attachment_url")) a.addProperty("attachment_url", c.url(AccountApi.text(a, "attachment_url")));
            }
            document.addProperty("document_picture", c.url(AccountApi.text(doc, "document_picture")));
            JsonObject out = new JsonObject();
            out.add("document", document);
            out.add("attachment", attachments);
            return out;
        });
        r.add("getDocumentInfo", c -> {
            JsonObject file = c.data().find("doc_files", "id", c.need("document_id"));
            if (file == null) throw new ApiError("文档不存在");
            int pages = file.get("pages").getAsInt();
            int size = Math.max(1, c.integer("pageSize", pages)), page = Math.max(1, c.integer("page", 1));
            JsonArray list = new JsonArray();
            for (int n = (page - 1) * size + 1; n <= Math.min(pages, page * size); n++) {
                list.add(c.url(AccountApi.text(file, "page_image")) + "?doc=" + file.get("id").getAsString() + "&page=" + n);
            }
            JsonObject out = new JsonObject();
            out.addProperty("host", c.url("/bdoc"));
            out.addProperty("docId", file.get("id").getAsString());
            out.addProperty("token", AccountApi.text(file, "token"));
            out.addProperty("pageCount", pages);
            out.add("list", list);
            return out;
        });
    }

    /** The document of the request's relation_id (a progress report of a document reader), or null. */
    static JsonObject document(Call c) {
        return c.data().find("documents", "relation_id", relationId(c));
    }

    /** The relation_id of the query (the Tencent reader sends it in the body as well). */
    private static int relationId(Call c) {
        JsonElement id = c.params.get("relation_id");
        return id == null || id.isJsonNull() ? 0 : (id.isJsonArray() ? id.getAsJsonArray().get(0) : id).getAsInt();
    }

    /** The stored progress of the student on one attachment of a document relation, or null. */
    private static JsonObject progress(Call c, int relationId, int learnId) {
        for (JsonObject p : c.data().where("document_records", "student_id", c.session().studentId)) {
            if (p.get("relation_id").getAsInt() == relationId && p.get("learn_id").getAsInt() == learnId) return p;
        }
        return null;
    }

    /** Keeps an attachment's last page and its highest progress (0..100), for a document relation. */
    static Object saveProgress(Call c) {
        int relationId = relationId(c), learnId = c.integer("learn_id", 0);
        boolean known = false;
        for (JsonElement a : document(c).getAsJsonArray("attachment")) known |= a.getAsJsonObject().get("attachment_id").getAsInt() == learnId;
        if (!known) throw new ApiError("该文档不存在");
        JsonObject p = progress(c, relationId, learnId);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("id", c.data().nextId("document_records"));
            p.addProperty("student_id", c.session().studentId);
            p.addProperty("relation_id", relationId);
            p.addProperty("learn_id", learnId);
            p.addProperty("progress", 0);
            p.addProperty("last_learn", 0);
            c.data().table("document_records").add(p);
        }
        int progress = Math.min(100, c.integer("progress", 0));
        if (progress > p.get("progress").getAsInt()) {
            p.addProperty("progress", progress);
            p.addProperty("update_time", LocalDateTime.now().format(PlanApi.TIME));
        }
        if (c.str("last_learn") != null) p.addProperty("last_learn", c.integer("last_learn", 0));
        return new JsonObject();
    }
}
