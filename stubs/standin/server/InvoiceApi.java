// Stand-in for the invoice platform (invoice/*, answers {"error_code": "0" for success, "error_msg",
// "res_data"}): a user's invoice titles (buyers), the company dictionary, goods, the seller and the
// invoices made, which the platform reviews; and for the backend's invoice endpoints
// (bsmcg/rest/<name>.do, see RestApi): applying for an invoice on finished orders, paid from the
// wallet with the service fee, the person and difference invoice lists and revoking. The goods are
// the invoice projects (with the industries whose orders they invoice); they, the companies and the
// seller come from data.json (invoiceProjects, invoiceOrgs, invoiceSale).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static standin.server.MarketApi.ids;
import static standin.server.MarketApi.str;
import static standin.server.RestApi.fail;
import static standin.server.RestApi.ok;
import static standin.server.SocialApi.byId;

/**
 * Tests sign a user up on the platform with {@link #signUp}, review an invoice with {@link #review},
 * and read the platform's invoices with {@link #invoices} and the back office's with {@link #applications}.
 */
public final class InvoiceApi {

    private static final String[] BUYER = {"is_org", "org_id", "buyer_org_name", "buyer_org_tax_id", "buyer_org_address",
            "buyer_org_phone", "buyer_org_bank", "buyer_org_bank_account"};

    private final StandInServer server;
    private final Store store;

    private InvoiceApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StandInServer server) {
        new InvoiceApi(server).routes();
    }

    // ---- what happens outside the app; tests call these ----

    /** The user on the invoice platform, as the sign-in screens leave them (addUser, updateInvoiceUserID); returns the platform id. */
    public static String signUp(StandInServer server, String userId) {
        synchronized (server.store) {
            Store.User u = server.store.users.get(userId);
            String[] iu = server.store.invoiceUsers.computeIfAbsent(u.get("mobile"),
                    k -> new String[]{server.store.newInvoiceUserId(), u.get("user_name")});
            u.info.addProperty("bill_user_id", iu[0]);
            return iu[0];
        }
    }

    /** The platform reviewed the invoice: its invoice_oper becomes this (2 issued, 5 failed, 7 returned, ...). */
    public static void review(StandInServer server, String bizId, String oper) {
        synchronized (server.store) {
            byId(server.store.invoices, "invoice_biz_id", bizId).addProperty("invoice_oper", oper);
        }
    }

    /** The invoices the platform holds for this user. */
    public static List<JsonObject> invoices(StandInServer server, String userId) {
        synchronized (server.store) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : server.store.invoices) {
                if (str(n, "user_id").equals(server.store.users.get(userId).get("bill_user_id"))) {
                    out.add(n.deepCopy());
                }
            }
            return out;
        }
    }

    /** The back office's invoice applications of this user, each with the platform's invoice (if any) as "note". */
    public static List<JsonObject> applications(StandInServer server, String userId) {
        synchronized (server.store) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : server.store.invoiceApplications) {
                if (userId.equals(str(a, "user_id"))) {
                    JsonObject c = a.deepCopy();
                    JsonObject n = byId(server.store.invoices, "invoice_biz_id", str(a, "invoice_id"));
                    if (n != null) {
                        c.add("note", n.deepCopy());
                    }
                    out.add(c);
                }
            }
            return out;
        }
    }

    private void rest(String name, StandInServer.Handler h) {
        server.route("bsmcg/rest/" + name + ".do", h);
    }

    private void routes() {
        // ---- platform: titles, dictionary, goods, seller; unknown users are refused ----
        server.route("invoice/buyer", r -> {
            List<JsonObject> mine = known(r.str("user_id", "")) ? store.buyers.computeIfAbsent(r.str("user_id"), k -> new ArrayList<>()) : null;
            String name = r.str("buyer_org_name", "").trim();
            JsonObject b = mine == null ? null : byId(mine, "buyer_id", r.str("buyer_id", ""));
            if (mine == null) {
                return unknown();
            } else if ("GET".equals(r.method)) {
                return page(matching(mine, "buyer_org_name", r.str("keywords", "")), r);
            } else if (name.isEmpty() || r.str("buyer_org_tax_id", "").trim().isEmpty()) {
                return invFail("31401", "购买方名称和税号不能为空");
            } else if ("POST".equals(r.method)) {
                if (byId(mine, "buyer_org_name", name) != null) {
                    return invFail("31402", "当前公司下已有购买方");
                }
                b = new JsonObject();
                b.addProperty("buyer_id", store.newId(8));
                mine.add(b);
            } else if (b == null) {
                return invFail("31404", "购买方不存在");
            }
            for (String k : BUYER) {
                b.addProperty(k, r.str(k, "").trim());
            }
            JsonObject d = new JsonObject();
            d.addProperty("buyer_id", str(b, "buyer_id"));
            return inv(d);
        });
        server.route("invoice/helper", r -> known(r.str("user_id", ""))
                ? page(matching(json(store.list("invoiceOrgs")), "org_name", r.str("keywords", "")), r) : unknown());
        server.route("invoice/goods", r -> known(r.str("user_id", "")) ? page(json(store.list("invoiceProjects")), r) : unknown());
        server.route("invoice/sale", r -> known(r.str("user_id", "")) ? inv(store.data.get("invoiceSale").deepCopy()) : unknown());

        // ---- platform: invoices (POST makes one, GET lists, DELETE revokes one under review) ----
        server.route("invoice", r -> {
            if ("POST".equals(r.method)) {
                return make(r.fields.deepCopy());
            }
            String user = r.str("user_id", "");
            if (!known(user)) {
                return unknown();
            }
            if ("DELETE".equals(r.method)) {
                JsonObject n = byId(store.invoices, "invoice_biz_id", r.str("biz_id", ""));
                if (n == null || !user.equals(str(n, "user_id"))) {
                    return invFail("32404", "发票不存在");
                }
                if (!List.of("1", "5", "7", "8").contains(str(n, "invoice_oper"))) {
                    return invFail("32409", "发票已开具，不能撤销");
                }
                store.invoices.remove(n);
                return inv(null);
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject n : store.invoices) {
                if (user.equals(str(n, "user_id")) && is(r, n, "invoice_oper") && is(r, n, "invoice_type") && is(r, n, "invoice_status")
                        && within(str(n, "create_time"), r.str("start_date", ""), r.str("end_date", ""))) {
                    found.add(0, n);
                }
            }
            return page(found, r);
        });

        // ---- backend: applications on orders or on their own, the lists, revoking ----
        rest("applyInvoice", r -> {
            Store.User u = store.users.get(r.str("user_id", ""));
            JsonObject n = byId(store.invoices, "invoice_biz_id", r.str("invoice_id", ""));
            if (u == null || n == null || !str(n, "user_id").equals(u.get("bill_user_id"))) {
                return fail("1", "发票不存在");
            }
            return apply(r, u, "1", money(str(n.getAsJsonObject("origin_json").getAsJsonObject("invoice_info"), "total_fee")), str(n, "invoice_biz_id"));
        });
        rest("personApplyInvoice", r -> apply(r, store.users.get(r.str("user_id", "")), "2", money(r.str("invoice_price", "")), "P" + store.newId(10)));
        rest("differenceApplyInvoice", r -> apply(r, store.users.get(r.str("user_id", "")), "3", money(r.str("invoice_price", "")), "D" + store.newId(10)));
        for (String[] k : new String[][]{{"getPersonInvoiceList", "2"}, {"getDifferenceInvoiceList", "3"}}) {
            rest(k[0], r -> {
                String[] range = (r.str("start_end_date", "") + ",").split(",", -1);
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject a : store.invoiceApplications) {
                    if (r.str("user_id", "").equals(str(a, "user_id")) && k[1].equals(str(a, "kind")) && within(str(a, "time"), range[0], range[1])
                            && (str(a, "company_title") + str(a, "invoice_project")).contains(r.str("keyword", ""))) {
                        found.add(0, a);
                    }
                }
                JsonObject o = ok(Store.page(found, r.str("page"), r.str("limit")));
                o.addProperty("count", found.size());
                return o;
            });
        }
        rest("delInvoice", r -> {
            // invoice_type 1: the platform's invoices (biz ids), 2: person and difference invoices.
            int n = 0;
            for (String id : ids(r.str("invoice_id", ""))) {
                JsonObject a = byId(store.invoiceApplications, "invoice_id", id);
                if (a != null && "1".equals(r.str("invoice_type")) == "1".equals(str(a, "kind"))) {
                    for (JsonObject o : orders(a)) {
                        o.addProperty("invoice_status", "");
                    }
                    store.wallet.get(str(a, "user_id")).add(0, MoneyApi.entry("refund", new BigDecimal(str(a, "fee")), "发票服务费退回", str(a, "work_id")));
                    store.invoiceApplications.remove(a);
                    n++;
                }
            }
            return n == 0 ? fail("1", "发票不存在") : ok(null);
        });
        rest("getInvoiceProject", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : json(store.list("invoiceProjects"))) {
                if (r.str("type", "").equals(str(g, "type"))) {
                    out.add(g);
                }
            }
            return ok(out);
        });
    }

    /** A new invoice from an InvoiceReq, under review; the amounts, the buyer and the delivery must fit its type. */
    private JsonObject make(JsonObject req) {
        JsonObject buyer = part(req, "buyer_info");
        JsonObject sale = part(req, "sale_info");
        JsonObject info = part(req, "invoice_info");
        JsonObject delivery = part(req, "delivery_info");
        if (!known(str(sale, "sale_user_id"))) {
            return unknown();
        }
        JsonObject type = byId(json(store.list("invoiceTypes")), "id", str(info, "invoice_type_id"));
        if (type == null) {
            return invFail("32001", "发票类型不存在");
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : req.has("goods_info") ? req.getAsJsonArray("goods_info") : new JsonArray()) {
            BigDecimal fee = money(str(e.getAsJsonObject(), "fee"));
            if (byId(json(store.list("invoiceProjects")), "goods_id", str(e.getAsJsonObject(), "goods_id")) == null || fee == null) {
                return invFail("32002", "商品不存在");
            }
            sum = sum.add(fee);
        }
        BigDecimal total = money(str(info, "total_fee"));
        if (total == null || total.compareTo(sum) != 0) {
            return invFail("32003", "发票金额与商品金额不符");
        }
        String kind = str(type, "type");
        boolean org = "1".equals(str(buyer, "is_org"));
        if (missing(buyer, org ? new String[]{"buyer_org_name", "buyer_org_tax_id"} : new String[]{"buyer_user_name", "buyer_user_idcard"})
                || kind.contains("专用") && missing(buyer, "buyer_org_address", "buyer_org_phone", "buyer_org_bank", "buyer_org_bank_account")) {
            return invFail("32004", "购买方信息不完整");
        }
        if (kind.contains("纸质") ? missing(delivery, "receiver_name", "receiver_phone", "receiver_address") : missing(delivery, "receiver_mail")) {
            return invFail("32005", "收件信息不完整");
        }
        JsonObject n = buyer.deepCopy();
        n.addProperty("invoice_biz_id", "I" + store.newId(10));
        n.addProperty("buyer_id", str(buyer, "buyer_org_id"));
        n.addProperty("user_id", str(sale, "sale_user_id"));
        n.addProperty("user_name", str(sale, "sale_user_name"));
        n.addProperty("invoice_type", str(type, "id"));
        n.addProperty("invoice_oper", "1");
        n.addProperty("invoice_status", "1");
        n.addProperty("memo", str(info, "memo"));
        n.addProperty("create_time", RestApi.now());
        n.add("origin_json", req);
        store.invoices.add(n);
        JsonObject d = new JsonObject();
        d.addProperty("biz_id", str(n, "invoice_biz_id"));
        return inv(d);
    }

    /**
     * An application (kind 1 company, 2 person, 3 difference) for the invoice of this amount: its
     * orders, if any, must be the user's, finished, not yet invoiced, with the project among theirs
     * and adding up to the amount; the service fee is paid from the wallet.
     */
    private JsonObject apply(StandInServer.Req r, Store.User u, String kind, BigDecimal amount, String invoiceId) {
        JsonObject g = byId(json(store.list("invoiceProjects")), "goods_id", r.str("invoice_project", ""));
        BigDecimal fee = money(r.str("service_price", ""));
        if (u == null) {
            return fail("1", "用户不存在");
        }
        JsonObject a = new JsonObject();
        a.addProperty("order_type", r.str("order_type", "1"));
        a.addProperty("work_id", r.str("work_id", ""));
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : orders(a)) {
            if (o == null || !u.get("user_id").equals(str(o, "user_id")) || !"已完成".equals(str(o, "order_status"))
                    || "已开票".equals(str(o, "invoice_status")) || !ids(projects(store, o)).contains(r.str("invoice_project", ""))) {
                return fail("1", "订单不能开票");
            }
            BigDecimal price = money(str(o, "total_price"));
            sum = sum.add(price == null ? BigDecimal.ZERO : price);
        }
        if (amount == null || amount.signum() <= 0 || !orders(a).isEmpty() && sum.compareTo(amount) != 0) {
            return fail("1", "发票金额与订单不符");
        }
        if (g == null || fee == null) {
            return fail("1", g == null ? "发票项目不存在" : "服务费不正确");
        }
        List<JsonObject> wallet = store.wallet.computeIfAbsent(u.get("user_id"), k -> new ArrayList<>());
        BigDecimal balance = BigDecimal.ZERO;
        for (JsonObject e : wallet) {
            balance = balance.add(new BigDecimal(str(e, "amount")));
        }
        if (balance.compareTo(fee) < 0) {
            return fail("1", "余额不足");
        }
        wallet.add(0, MoneyApi.entry("fee", fee.negate(), "发票服务费", a.get("work_id").getAsString()));
        for (JsonObject o : orders(a)) {
            o.addProperty("invoice_status", "已开票");
        }
        a.addProperty("invoice_id", invoiceId);
        a.addProperty("kind", kind);
        a.addProperty("user_id", u.get("user_id"));
        a.addProperty("fee", fee.toPlainString());
        a.addProperty("invoice_price", amount.toPlainString());
        a.addProperty("invoice_project", str(g, "goods_name"));
        a.addProperty("company_title", u.get("user_name"));
        a.addProperty("invoice_status", "审核中");
        a.addProperty("courier_number", "");
        a.addProperty("pic_url", r.str("pic_url", ""));
        a.addProperty("time", RestApi.now());
        store.invoiceApplications.add(a);
        return ok(null);
    }

    // ---- helpers ----

    /** The invoice projects (goods ids) of an order: those it was given, else those of its industry. */
    static String projects(Store store, JsonObject order) {
        List<String> out = new ArrayList<>();
        for (JsonObject g : json(store.list("invoiceProjects"))) {
            if (ids(str(g, "industry_id")).contains(str(order, "industry"))) {
                out.add(str(g, "goods_id"));
            }
        }
        return str(order, "invoice_project").isEmpty() ? String.join(",", out) : str(order, "invoice_project");
    }

    /** The orders an application names (null for an unknown one): recruitments, or call orders for order_type 2. */
    private List<JsonObject> orders(JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids(str(a, "work_id"))) {
            out.add(byId("2".equals(str(a, "order_type")) ? store.callOrders : store.recruits, "work_id", id));
        }
        return out;
    }

    private boolean known(String invoiceUser) {
        return store.invoiceUsers.values().stream().anyMatch(u -> u[0].equals(invoiceUser));
    }

    /** A filter of the invoice list: 0 (or none) is all. */
    private static boolean is(StandInServer.Req r, JsonObject n, String key) {
        String want = r.str(key, "0");
        return want.equals("0") || want.equals(str(n, key));
    }

    /** The day of a time on or after from and before to (either may be empty). */
    private static boolean within(String time, String from, String to) {
        String day = time.length() < 10 ? time : time.substring(0, 10);
        return day.compareTo(from) >= 0 && (to.isEmpty() || day.compareTo(to) < 0);
    }

    private static boolean missing(JsonObject o, String... keys) {
        for (String k : keys) {
            if (str(o, k).trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject part(JsonObject req, String key) {
        return req.has(key) && req.get(key).isJsonObject() ? req.getAsJsonObject(key) : new JsonObject();
    }

    private static List<JsonObject> json(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static List<JsonObject> matching(List<JsonObject> all, String key, String keywords) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            if (str(o, key).contains(keywords.trim())) {
                out.add(o);
            }
        }
        return out;
    }

    private static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject page(List<JsonObject> all, StandInServer.Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("data_count", all.size());
        d.add("data_set", Store.page(all, r.str("page"), r.str("page_size")));
        return inv(d);
    }

    private static JsonObject unknown() {
        return invFail("10001", "用户不存在");
    }

    private static JsonObject inv(JsonElement data) {
        JsonObject o = invFail("0", "");
        if (data != null) {
            o.add("res_data", data);
        }
        return o;
    }

    private static JsonObject invFail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        return o;
    }
}
