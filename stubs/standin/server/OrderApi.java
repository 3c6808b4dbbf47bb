// Stand-in for the backend's order endpoints (bsmcg/rest/<name>.do, see StandInServer): my hire,
// work and call orders and my team's, a recruitment's detail with the workers who signed up, the
// work-order detail, pausing, refreshing, sharing, contacting and deleting orders, and the labour
// contract as a PDF made from the order. Orders are what is stored: recruitments (Store.recruits),
// sign-ups (Store.cardSends), call orders (Store.callOrders) and contacts (Store.contacts).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import static standin.server.MarketApi.ids;
import static standin.server.MarketApi.str;
import static standin.server.RestApi.fail;
import static standin.server.RestApi.ok;

/** Tests read what the publisher's back office shows through {@link #shares}. */
public final class OrderApi {

    /** How often a recruitment may be brought to the top of the lists. */
    static final int REFRESHES = 3;

    private final StandInServer server;
    private final Store store;
    private final MarketApi market;

    OrderApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.market = new MarketApi(server);
    }

    static void register(StandInServer server) {
        new OrderApi(server).routes();
    }

    private void rest(String name, StandInServer.Handler h) {
        server.route("bsmcg/rest/" + name + ".do", h);
    }

    private void routes() {
        // ---- lists: mine, or the team's whose id is the owner's user_id ----
        rest("getRecruitList", r -> ok(page(hires(List.of(r.str("user_id", "")), r), r, this::hire)));
        rest("getTeamRecruitList", r -> ok(page(hires(team(r.str("user_id", "")), r), r, this::hire)));
        rest("getWorkOutList", r -> ok(page(works(List.of(r.str("user_id", ""))), r, this::work)));
        rest("getTeamWorkOutList", r -> ok(page(works(team(r.str("user_id", ""))), r, this::work)));
        for (String name : new String[]{"getCallWorkList", "getCompanyCallWorkList"}) {
            rest(name, r -> ok(page(calls(List.of(r.str("user_id", "")), r), r, this::call)));
        }
        for (String name : new String[]{"getTeamCallWorkList", "getTeamCompanyCallWorkList"}) {
            rest(name, r -> ok(page(calls(team(r.str("user_id", "")), r), r, this::call)));
        }

        // ---- my recruitment ----
        rest("getRecruiDetail", r -> {
            JsonObject w = SocialApi.byId(store.recruits, "work_id", r.str("work_id", ""));
            return w == null ? fail("1", "订单不存在") : ok(hireDetail(w));
        });
        rest("isFull", r -> {
            // type 1: a recruitment, 2: a call order; only its publisher pauses or resumes it.
            JsonObject w = order(r.str("type", ""), r.str("work_id", ""));
            String full = r.str("is_full", "");
            if (w == null || !str(w, "user_id").equals(r.str("user_id"))) {
                return fail("1", "订单不存在");
            }
            if (!full.equals("0") && !full.equals("1") || done(w)) {
                return fail("1", "订单不能修改");
            }
            w.addProperty("is_full", full);
            return ok(null);
        });
        rest("refreshRecruitOrder", r -> {
            // Brings the recruitment to the top of the lists, while refreshes are left.
            JsonObject w = SocialApi.byId(store.recruits, "work_id", r.str("work_id", ""));
            if (w == null || done(w)) {
                return fail("1", "订单不存在");
            }
            int left = refreshesLeft(w);
            if (left <= 0) {
                return fail("1", "刷新次数已用完");
            }
            w.addProperty("refresh_times", String.valueOf(left - 1));
            w.addProperty("refresh_time", RestApi.now());
            store.recruits.remove(w);
            store.recruits.add(w);
            return ok(null);
        });
        rest("shareOrder", r -> {
            JsonObject w = SocialApi.byId(store.recruits, "work_id", r.str("work_id", ""));
            if (w == null || !store.users.containsKey(r.str("user_id", ""))) {
                return fail("1", "订单不存在");
            }
            w.addProperty("shares", String.valueOf(MarketApi.num(str(w, "shares")) + 1));
            return ok(null);
        });
        rest("contactWorkout", r -> {
            // user_id contacts workman_id about the order, once: its publisher a worker who signed
            // up (or, for a call order, any worker), or anyone its publisher.
            String type = r.str("order_type", "");
            String workId = r.str("work_id", "");
            String user = r.str("user_id", "");
            String other = r.str("workman_id", "");
            JsonObject w = order(type, workId);
            if (w == null || user.equals(other) || !store.users.containsKey(user) || !store.users.containsKey(other)) {
                return fail("1", "订单不存在");
            }
            if (user.equals(str(w, "user_id")) && "1".equals(type) && !signedUp(other, workId)
                    || !user.equals(str(w, "user_id")) && !other.equals(str(w, "user_id"))) {
                return fail("1", "不能联系此人");
            }
            for (JsonObject c : store.contacts) {
                if (workId.equals(str(c, "work_id")) && user.equals(str(c, "user_id")) && other.equals(str(c, "workman_id"))
                        && type.equals(str(c, "order_type"))) {
                    return fail("2", "已经联系过");
                }
            }
            JsonObject c = new JsonObject();
            for (String k : new String[]{"work_id", "user_id", "workman_id", "order_type", "begin_time"}) {
                c.addProperty(k, r.str(k, ""));
            }
            store.contacts.add(c);
            return ok(null);
        });
        rest("delOrder", r -> {
            // order_type 1: a work order (my sign-up), 2: a call order, 3: my recruitment.
            String user = r.str("user_id", "");
            String workId = r.str("work_id", "");
            String type = r.str("order_type", "");
            JsonObject w = order("3".equals(type) ? "1" : type, workId);
            boolean mine = w != null && ("1".equals(type) ? signedUp(user, workId)
                    : str(w, "user_id").equals(user) || "2".equals(type) && contact(workId, user, "2") != null);
            if (!mine || hidden(user, workId, type)) {
                return fail("1", "订单不存在");
            }
            if (done(w)) {
                return fail("1", "已完成的订单不能删除");
            }
            JsonObject h = new JsonObject();
            h.addProperty("user_id", user);
            h.addProperty("work_id", workId);
            h.addProperty("order_type", type);
            store.hiddenOrders.add(h);
            return ok(null);
        });

        // ---- work order: a recruitment I signed up for ----
        rest("getWorkOutDetail", r -> {
            String user = r.str("user_id", "");
            JsonObject w = SocialApi.byId(store.recruits, "work_id", r.str("work_id", ""));
            if (w == null || !signedUp(user, str(w, "work_id"))) {
                return fail("1", "订单不存在");
            }
            JsonObject d = workDetail(w);
            d.addProperty("complaint_id", ComplaintApi.complaintId(store, user, str(w, "work_id"), str(w, "user_id")));
            d.addProperty("eval_id", CompleteApi.evalId(store, user, str(w, "work_id"), str(w, "user_id")));
            return ok(d);
        });

        // ---- contract: a PDF made from the order, kept in the object store ----
        rest("getContract", r -> {
            String workId = r.str("work_id", "");
            JsonObject w = SocialApi.byId(store.recruits, "work_id", workId);
            if (w == null) {
                w = SocialApi.byId(store.callOrders, "work_id", workId);
            }
            if (w == null || !str(w, "user_id").equals(r.str("recruit_user"))) {
                return fail("1", "订单不存在");
            }
            List<String> workers = ids(r.str("workout_user", ""));
            if (workers.isEmpty()) {
                return fail("1", "订单没有出工人");
            }
            for (String worker : workers) {
                if (!store.users.containsKey(worker) || !signedUp(worker, workId) && contact(workId, worker, "2") == null) {
                    return fail("1", "出工人不属于此订单");
                }
            }
            String key = "contracts/" + workId + ".pdf";
            store.objects.put(key, new Store.Obj(contract(w, workers, r.str("price", "")), "application/pdf"));
            JsonObject o = new JsonObject();
            o.addProperty("contract_pdf", store.abs("v1/" + key));
            return ok(o);
        });
    }

    /** How often the recruitment was shared from the app. */
    public static int shares(StandInServer server, String workId) {
        synchronized (server.store) {
            JsonObject w = SocialApi.byId(server.store.recruits, "work_id", workId);
            return w == null ? 0 : MarketApi.num(str(w, "shares"));
        }
    }

    /** A call order as the order lists show it (CallWorkBean); MapApi starts its list and detail from it. */
    static JsonObject callOrder(StandInServer server, JsonObject w) {
        return new OrderApi(server).call(w);
    }

    // ---- selection ----

    /** The user and the members of the team whose id (its owner's user_id) this is. */
    private List<String> team(String id) {
        List<String> out = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (id.equals(u.get("user_id")) || id.equals(u.get("team_id"))) {
                out.add(u.get("user_id"));
            }
        }
        return out;
    }

    private List<JsonObject> hires(List<String> users, StandInServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : MarketApi.newestFirst(store.recruits)) {
            String owner = str(w, "user_id");
            if (users.contains(owner) && !hidden(owner, str(w, "work_id"), "3") && filtered(w, r)) {
                out.add(w);
            }
        }
        return out;
    }

    /** The recruitments these users signed up for, the latest sign-up first. */
    private List<JsonObject> works(List<String> users) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : MarketApi.newestFirst(store.cardSends)) {
            String user = str(s, "sender");
            JsonObject w = SocialApi.byId(store.recruits, "work_id", str(s, "work_id"));
            if (w != null && users.contains(user) && !hidden(user, str(w, "work_id"), "1") && !out.contains(w)) {
                out.add(w);
            }
        }
        return out;
    }

    /** order_type 1: the call orders these users made; 2: those in which they were contacted. */
    private List<JsonObject> calls(List<String> users, StandInServer.Req r) {
        boolean called = "2".equals(r.str("order_type"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : MarketApi.newestFirst(store.callOrders)) {
            String id = str(w, "work_id");
            for (String user : users) {
                boolean in = called ? contact(id, user, "2") != null : user.equals(str(w, "user_id"));
                if (in && !hidden(user, id, "2") && filtered(w, r) && !out.contains(w)) {
                    out.add(w);
                }
            }
        }
        return out;
    }

    /** order_status 1: not completed, 2: completed; invoice_status 1: to invoice, 2: invoiced. */
    private static boolean filtered(JsonObject w, StandInServer.Req r) {
        String status = r.str("order_status", "");
        String invoice = r.str("invoice_status", "");
        return (status.isEmpty() || status.equals(done(w) ? "2" : "1"))
                && (invoice.isEmpty() || invoice.equals("已开票".equals(invoiceStatus(w)) ? "2" : "1"));
    }

    private JsonObject order(String type, String workId) {
        return SocialApi.byId("2".equals(type) ? store.callOrders : store.recruits, "work_id", workId);
    }

    private boolean signedUp(String user, String workId) {
        for (JsonObject s : store.cardSends) {
            if (user.equals(str(s, "sender")) && workId.equals(str(s, "work_id"))) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> signUps(String workId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.cardSends) {
            if (workId.equals(str(s, "work_id"))) {
                out.add(s);
            }
        }
        return out;
    }

    private JsonObject contact(String workId, String worker, String type) {
        for (JsonObject c : store.contacts) {
            if (workId.equals(str(c, "work_id")) && worker.equals(str(c, "workman_id")) && type.equals(str(c, "order_type"))) {
                return c;
            }
        }
        return null;
    }

    private int contacts(String workId, String type) {
        int n = 0;
        for (JsonObject c : store.contacts) {
            n += workId.equals(str(c, "work_id")) && type.equals(str(c, "order_type")) ? 1 : 0;
        }
        return n;
    }

    private boolean hidden(String user, String workId, String type) {
        for (JsonObject h : store.hiddenOrders) {
            if (user.equals(str(h, "user_id")) && workId.equals(str(h, "work_id")) && type.equals(str(h, "order_type"))) {
                return true;
            }
        }
        return false;
    }

    /** Completed: the order's status as completion leaves it. */
    private static boolean done(JsonObject w) {
        return "已完成".equals(str(w, "order_status"));
    }

    private static String status(JsonObject w) {
        return done(w) ? "已完成" : "未完成";
    }

    private static String invoiceStatus(JsonObject w) {
        return str(w, "invoice_status").isEmpty() ? "待开票" : str(w, "invoice_status");
    }

    private static int refreshesLeft(JsonObject w) {
        return w.has("refresh_times") ? MarketApi.num(str(w, "refresh_times")) : REFRESHES;
    }

    private static JsonArray page(List<JsonObject> all, StandInServer.Req r, Function<JsonObject, JsonObject> shape) {
        JsonArray out = new JsonArray();
        Store.page(all, r.str("page"), r.str("limit")).forEach(e -> out.add(shape.apply(e.getAsJsonObject())));
        return out;
    }

    // ---- the shapes the app's beans read ----

    private JsonObject user(String id) {
        Store.User u = store.users.get(id);
        return u == null ? new JsonObject() : u.info;
    }

    /** The publisher's badges, the order's state and its counts, shared by every order shape. */
    private JsonObject common(JsonObject w, String type) {
        JsonObject u = user(str(w, "user_id"));
        String id = str(w, "work_id");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"work_id", "time", "end_time", "treatment", "pic", "video", "total_price",
                "result_pic_url", "result_video_url", "invoice_project", "invoice_type", "is_offline"}) {
            o.addProperty(k, str(w, k));
        }
        o.addProperty("invoice_project", InvoiceApi.projects(store, w));
        for (String k : new String[]{"avatar", "is_crown", "auth_status", "user_level", "diamond_number", "partner_level"}) {
            o.addProperty(k, str(u, k));
        }
        o.addProperty("is_company", MarketApi.isCompany(u) ? "1" : "0");
        o.addProperty("order_status", status(w));
        o.addProperty("invoice_status", invoiceStatus(w));
        o.addProperty("pay_status", str(w, "pay_status").isEmpty() ? "未支付" : str(w, "pay_status"));
        o.addProperty("is_upload", str(w, "result_pic_url").isEmpty() && str(w, "result_video_url").isEmpty() ? "0" : "1");
        o.addProperty("is_full", str(w, "is_full").isEmpty() ? "0" : str(w, "is_full"));
        o.addProperty("is_video", str(w, "video").isEmpty() ? "0" : "1");
        o.addProperty("views", str(w, "views").isEmpty() ? "0" : str(w, "views"));
        o.addProperty("work_title", str(w, "work_title").isEmpty() ? market.workTypeNames(str(w, "work_type")) : str(w, "work_title"));
        o.addProperty("work_type", market.workTypeNames(str(w, "work_type")));
        o.addProperty("industry", market.industryName(str(w, "industry")));
        o.addProperty("employ_type", market.code("employTypes", str(w, "employ_type")));
        o.addProperty("recruit_user", str(w, "user_id"));
        List<String> workers = new ArrayList<>();
        if ("1".equals(type)) {
            signUps(id).forEach(s -> workers.add(str(s, "sender")));
        } else {
            store.contacts.stream().filter(c -> id.equals(str(c, "work_id")) && "2".equals(str(c, "order_type"))
                            && !str(c, "workman_id").equals(str(w, "user_id")))
                    .forEach(c -> workers.add(str(c, "workman_id")));
        }
        o.addProperty("workout_user", String.join(",", workers));
        o.addProperty("card_number", String.valueOf("1".equals(type) ? workers.size() : 0));
        o.addProperty("mobile_number", String.valueOf(contacts(id, type)));
        return o;
    }

    /** RecruiBean */
    JsonObject hire(JsonObject w) {
        JsonObject o = common(w, "1");
        o.addProperty("work_address", str(w, "work_address") + str(w, "detail_address"));
        return o;
    }

    /** WorkOutBean */
    private JsonObject work(JsonObject w) {
        JsonObject o = common(w, "1");
        o.addProperty("address", str(w, "work_address") + str(w, "detail_address"));
        o.addProperty("job_type", market.code("recruitTypes", str(w, "recruit_type")));
        return o;
    }

    /** CallWorkBean */
    private JsonObject call(JsonObject w) {
        JsonObject o = common(w, "2");
        JsonObject u = user(str(w, "user_id"));
        o.addProperty("user_id", str(w, "user_id"));
        o.addProperty("user_name", MarketApi.isCompany(u) ? str(u, "company_name") : str(u, "user_name"));
        o.addProperty("address", str(w, "work_address"));
        o.addProperty("order_type", "2");
        return o;
    }

    /** HireDetailBean, with the workers who signed up as its workman_list. */
    private JsonObject hireDetail(JsonObject w) {
        JsonObject o = hire(w);
        JsonObject u = user(str(w, "user_id"));
        String id = str(w, "work_id");
        for (String k : new String[]{"work_address", "detail_address", "comment", "major", "is_contact", "push_type"}) {
            o.addProperty(k, str(w, k));
        }
        o.addProperty("recruit_type", market.code("recruitTypes", str(w, "recruit_type")));
        o.addProperty("settle_period", market.code("settlePeriods", str(w, "settle_period")));
        // the detail names a running recruitment 进行中 (HireDetailCardAdater), the lists 未完成
        o.addProperty("order_status", done(w) ? "已完成" : "进行中");
        o.addProperty("person_count", str(w, "people_count"));
        o.addProperty("description", str(w, "comment"));
        o.addProperty("employer_id", str(w, "user_id"));
        o.addProperty("user_name", str(u, "user_name"));
        o.addProperty("company_title", str(u, "company_name"));
        o.addProperty("contact", str(w, "name").isEmpty() ? str(u, "user_name") : str(w, "name"));
        o.addProperty("mobile", str(w, "mobile").isEmpty() ? str(u, "mobile") : str(w, "mobile"));
        o.addProperty("is_invoice", "已开票".equals(invoiceStatus(w)) ? "1" : "0");
        o.addProperty("refresh_times", String.valueOf(refreshesLeft(w)));
        JsonArray types = new JsonArray();
        for (String t : ids(str(w, "work_type"))) {
            JsonObject type = new JsonObject();
            type.addProperty("worktype_id", t);
            type.addProperty("work_type", market.workTypeNames(t));
            type.addProperty("person_count", str(w, "people_count"));
            type.addProperty("industry", market.industryName(str(w, "industry")));
            type.addProperty("treatment", str(w, "treatment"));
            type.addProperty("major", str(w, "major"));
            type.addProperty("other_require", str(w, "other_require"));
            types.add(type);
        }
        o.add("worktype_list", types);
        JsonArray workmen = new JsonArray();
        for (JsonObject s : signUps(id)) {
            JsonObject m = user(str(s, "sender"));
            JsonObject card = new JsonObject();
            card.addProperty("workman_id", str(m, "user_id"));
            for (String k : new String[]{"user_name", "mobile", "work_type", "avatar", "card_template", "partner_level",
                    "member_score", "address", "apple_level", "is_partner", "diamond_number", "industry"}) {
                card.addProperty(k, str(m, k));
            }
            card.addProperty("price", MarketApi.num(str(m, "work_price")));
            card.addProperty("send_time", str(s, "time"));
            card.addProperty("collect_id", store.collectId(str(w, "user_id"), str(m, "user_id")));
            card.addProperty("eval_id", CompleteApi.evalId(store, str(w, "user_id"), id, str(m, "user_id")));
            card.addProperty("complaint_id", ComplaintApi.complaintId(store, str(w, "user_id"), id, str(m, "user_id")));
            workmen.add(card);
        }
        o.add("workman_list", workmen);
        return o;
    }

    /** WorkOutDetailBean */
    private JsonObject workDetail(JsonObject w) {
        JsonObject d = hireDetail(w);
        JsonObject u = user(str(w, "user_id"));
        JsonObject o = new JsonObject();
        o.addProperty("order_status", status(w));
        for (String k : new String[]{"work_id", "pay_status", "work_title", "comment", "work_type",
                "person_count", "treatment", "time", "major", "end_time", "detail_address", "mobile", "contact", "pic", "video"}) {
            o.add(k, d.get(k));
        }
        o.addProperty("user_id", str(w, "user_id"));
        o.addProperty("user_name", str(u, "user_name"));
        o.addProperty("company_name", str(u, "company_name"));
        o.addProperty("price", str(w, "total_price"));
        o.addProperty("address", str(w, "work_address"));
        o.addProperty("industry", d.get("industry").getAsString());
        o.addProperty("job_type", d.get("recruit_type").getAsString());
        o.addProperty("settlement_type", d.get("settle_period").getAsString());
        return o;
    }

    // ---- the contract ----

    /** A one-page PDF naming the order, the parties by id and phone, the work's dates and the price. */
    private byte[] contract(JsonObject w, List<String> workers, String price) {
        List<String> lines = new ArrayList<>();
        lines.add("Labour contract for order " + str(w, "work_id"));
        JsonObject employer = user(str(w, "user_id"));
        lines.add("Employer: user " + str(employer, "user_id") + ", phone " + str(employer, "mobile"));
        for (String id : workers) {
            lines.add("Worker: user " + id + ", phone " + str(user(id), "mobile"));
        }
        lines.add("Work types: " + str(w, "work_type") + ", industry: " + str(w, "industry"));
        lines.add("From " + str(w, "time") + " to " + str(w, "end_time"));
        lines.add("Price: " + (price.isEmpty() ? "to be settled" : price));
        return pdf(lines);
    }

    /** A one-page PDF of these lines (Helvetica; characters outside ASCII print as "?"). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^ -~]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
