// Stand-in for the backend's complaint endpoints (bsmcg/rest/<name>.do, see StandInServer): a user
// files a complaint against a counterpart of an order (its employer or one of its workers), once per
// order and workman, and lists the complaints made and received. Complaints are what is stored
// (Store.complaints; getComplaintNum is in RestApi).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static standin.server.MarketApi.str;
import static standin.server.RestApi.fail;
import static standin.server.RestApi.ok;

final class ComplaintApi {

    private final StandInServer server;
    private final Store store;

    private ComplaintApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StandInServer server) {
        new ComplaintApi(server).routes();
    }

    /** The id of the complaint this user filed on this order about this workman, or "" when none. */
    static String complaintId(Store store, String user, String workId, String workman) {
        for (JsonObject c : store.complaints) {
            if (user.equals(str(c, "user_id")) && workId.equals(str(c, "work_id")) && workman.equals(str(c, "workman_id"))) {
                return str(c, "id");
            }
        }
        return "";
    }

    private void routes() {
        server.route("bsmcg/rest/complaint.do", r -> {
            String user = r.str("user_id", "");
            String workman = r.str("workman_id", "");
            String workId = r.str("work_id", "");
            if (server.user(user) == null || server.user(workman) == null) {
                return fail("1", "用户不存在");
            }
            if (user.equals(workman)) {
                return fail("1", "不能投诉自己");
            }
            if (r.str("complaint_title", "").isEmpty() || r.str("complaint_content", "").isEmpty()) {
                return fail("1", "请填写投诉内容");
            }
            if (!complaintId(store, user, workId, workman).isEmpty()) {
                return fail("1", "已经投诉过了");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(store.complaints.size() + 1));
            c.addProperty("work_id", workId);
            c.addProperty("order_type", r.str("order_type", ""));
            c.addProperty("user_id", user);
            c.addProperty("workman_id", workman);
            c.addProperty("title", r.str("complaint_title", ""));
            c.addProperty("content", r.str("complaint_content", ""));
            c.addProperty("pic", r.str("pic", ""));
            c.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            store.complaints.add(c);
            return ok(null);
        });
        server.route("bsmcg/rest/getComplaint.do", r -> ok(list(r, "user_id", "workman_id")));
        server.route("bsmcg/rest/getBeComplaint.do", r -> ok(list(r, "workman_id", "user_id")));
    }

    /** One page, newest first, of the complaints whose mine-field is the user; name is the other party's. */
    private JsonArray list(StandInServer.Req r, String mine, String other) {
        String user = r.str("user_id", "");
        int page = Math.max(1, parse(r.str("page", "1")));
        int limit = Math.max(1, parse(r.str("limit", "20")));
        JsonArray all = new JsonArray();
        for (int i = store.complaints.size() - 1; i >= 0; i--) {
            JsonObject c = store.complaints.get(i);
            if (user.equals(str(c, mine))) {
                JsonObject o = c.deepCopy();
                JsonObject u = server.user(str(c, other));
                String name = u == null ? "" : str(u, "user_name");
                o.addProperty("name", name.isEmpty() && u != null ? str(u, "company_name") : name);
                all.add(o);
            }
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
