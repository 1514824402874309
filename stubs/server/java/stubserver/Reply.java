// Stand-in for the app's backend: one answer of a route. JSON answers use the app's envelope
// (api_code "0" success, "2" not logged in, "1" refused with a message; api_data; api_page on
// paged lists); images and pages are sent as raw bytes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

final class Reply {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Reply ok() {
        return envelope(200, "0", "成功", null, null);
    }

    static Reply ok(JsonElement data) {
        return envelope(200, "0", "成功", data, null);
    }

    static Reply ok(String message, JsonElement data) {
        return envelope(200, "0", message, data, null);
    }

    /**
     * The refusal of a points payment whose pay password (the six digits the user typed) doesn't
     * match the user's stored MD5, or null when it matches.
     */
    static Reply payPasswordRefusal(JsonObject user, String typed) {
        String stored = Json.str(user, "payPassword", "");
        if (stored.isEmpty()) {
            return fail("请先设置支付密码");
        }
        if (!Store.md5(typed).equalsIgnoreCase(stored)) {
            return fail("支付密码错误");
        }
        return null;
    }

    /** Api code "1": the request was understood and refused; the app shows the message. */
    static Reply fail(String message) {
        return envelope(200, "1", message, null, null);
    }

    static Reply notLoggedIn() {
        return envelope(200, "2", "登录已失效，请重新登录", null, null);
    }

    static Reply notFound(String message) {
        return envelope(404, "1", message, null, null);
    }

    static Reply error(String message) {
        return envelope(500, "1", message, null, null);
    }

    /**
     * One page of a list, chosen by the request's curPage (from 1) and pageSize (default 10),
     * with api_page {curPage, pageSize, totalPages, totalRows}.
     */
    static Reply page(Request req, List<? extends JsonElement> all) {
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        int curPage = Math.max(1, req.intParam("curPage", 1));
        int totalRows = all.size();
        int totalPages = (totalRows + pageSize - 1) / pageSize;
        int from = Math.min(totalRows, (curPage - 1) * pageSize);
        int to = Math.min(totalRows, from + pageSize);
        JsonObject page = Json.obj("curPage", curPage, "pageSize", pageSize,
                "totalPages", totalPages, "totalRows", totalRows);
        return envelope(200, "0", "成功", Json.arr(all.subList(from, to)), page);
    }

    static Reply raw(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body);
    }

    private static Reply envelope(int status, String code, String message, JsonElement data, JsonObject page) {
        JsonObject o = new JsonObject();
        o.addProperty("api_code", code);
        o.addProperty("api_message", message);
        if (data != null) {
            o.add("api_data", data);
        }
        if (page != null) {
            o.add("api_page", page);
        }
        return new Reply(status, "application/json;charset=UTF-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }
}
