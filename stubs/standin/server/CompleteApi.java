// Stand-in for the backend's endpoints that finish an order (bsmcg/rest/<name>.do, see StandInServer):
// the publisher completes a recruitment or call order by paying its workers, from the wallet
// (MoneyApi's, Store.wallet), by a WeChat Pay order that was paid (only a test marks one paid) or
// offline; payments without an invoice have a monthly quota (judgeIsExcess); the publisher uploads
// the results (pictures, a video in the object store) of a finished order for its invoice; and
// either side of a finished order evaluates the other once (Store.evaluations).
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static standin.server.MarketApi.ids;
import static standin.server.MarketApi.str;
import static standin.server.RestApi.fail;
import static standin.server.RestApi.ok;

final class CompleteApi {

    /** Share of a payment with an invoice (type 1) that reaches the workers, before the service fee. */
    private static final BigDecimal NET = new BigDecimal("0.94");

    private final StandInServer server;
    private final Store store;

    private CompleteApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StandInServer server) {
        new CompleteApi(server).routes();
    }

    /** The id of the evaluation this user made of evalUser on this order, or "" when none. */
    static String evalId(Store store, String user, String workId, String evalUser) {
        for (JsonObject e : store.evaluations) {
            if (user.equals(str(e, "user_id")) && workId.equals(str(e, "work_id")) && evalUser.equals(str(e, "eval_user"))) {
                return str(e, "eval_id");
            }
        }
        return "";
    }

    private void rest(String name, StandInServer.Handler h) {
        server.route("bsmcg/rest/" + name + ".do", h);
    }

    private void routes() {
        rest("judgeIsExcess", r -> {
            BigDecimal amount = money(r.str("amount", ""));
            if (!store.users.containsKey(r.str("user_id", "")) || amount == null) {
                return fail("1", "金额不正确");
            }
            String over = overQuota(r.str("user_id"), amount);
            return over == null ? ok(null) : fail("1", over);
        });
        rest("completeRecruit", r -> complete(r, store.recruits));
        rest("completeCallOrder", r -> complete(r, store.callOrders));

        rest("uploadResult", r -> {
            // order_type 2: a call order, else a recruitment; its publisher sends the whole list each time.
            JsonObject w = SocialApi.byId("2".equals(r.str("order_type")) ? store.callOrders : store.recruits,
                    "work_id", r.str("work_id", ""));
            if (w == null || !str(w, "user_id").equals(r.str("user_id"))) {
                return fail("1", "订单不存在");
            }
            if (!done(w)) {
                return fail("1", "订单未完成");
            }
            if ("已开票".equals(str(w, "invoice_status"))) {
                return fail("1", "订单已开票，成果不能修改");
            }
            List<String> files = ids(r.str("pic_url", ""));
            files.addAll(ids(r.str("url", "")));
            for (String url : files) {
                // a URL of the object store, signed or not: <base>v1/<bucket>/<key>[?authorization=...]
                String key = url.startsWith(server.baseUrl() + "v1/") ? url.substring(server.baseUrl().length() + 3) : "";
                if (!store.objects.containsKey(URLDecoder.decode(key.replaceFirst("\\?.*", ""), StandardCharsets.UTF_8))) {
                    return fail("1", "成果文件不存在");
                }
            }
            w.addProperty("result_pic_url", r.str("pic_url", ""));
            w.addProperty("result_video_url", r.str("url", ""));
            return ok(null);
        });

        rest("evaluate", r -> {
            // order_type 1: a worker rates the publisher, 2 and 3: the publisher rates a worker of
            // a call order or a recruitment; the reasons are the names getEvaluateInfo offers.
            String user = r.str("user_id", "");
            String other = r.str("eval_user", "");
            String workId = r.str("work_id", "");
            JsonObject w = SocialApi.byId(store.recruits, "work_id", workId);
            if (w == null) {
                w = SocialApi.byId(store.callOrders, "work_id", workId);
            }
            if (w == null || user.equals(other) || !(party(w, user) && party(w, other))
                    || !str(w, "user_id").equals(user) && !str(w, "user_id").equals(other)) {
                return fail("1", "订单不存在");
            }
            if (!done(w)) {
                return fail("1", "订单未完成，不能评价");
            }
            int level = Store.parse(r.str("eval_level", ""), 0);
            JsonObject choices = store.data.getAsJsonObject("evaluate");
            List<String> names = new ArrayList<>();
            if (choices.has(r.str("order_type", ""))) {
                for (JsonElement e : choices.getAsJsonArray(r.str("order_type"))) {
                    names.add(str(e.getAsJsonObject(), "code_name"));
                }
            }
            List<String> reasons = ids(r.str("eval_content", ""));
            if (level < 1 || level > 5 || reasons.isEmpty() || !names.containsAll(reasons)) {
                return fail("1", "评价内容不正确");
            }
            if (!evalId(store, user, workId, other).isEmpty()) {
                return fail("1", "已经评价过了");
            }
            JsonObject e = new JsonObject();
            e.addProperty("eval_id", String.valueOf(store.evaluations.size() + 1));
            for (String k : new String[]{"work_id", "order_type", "user_id", "eval_user", "eval_content"}) {
                e.addProperty(k, r.str(k, ""));
            }
            e.addProperty("eval_level", level);
            e.addProperty("time", RestApi.now());
            store.evaluations.add(e);
            return ok(null);
        });
    }

    // ---- completing an order ----

    /**
     * workman_id and pay_amount are matching comma lists; total_amount is their sum, with invoice
     * type 1 grossed up by the payer's service fee (invoice_service_fee, a percentage) so that the
     * workers keep their pay. is_balance 1 takes the total from the payer's wallet; pay_type 2 is
     * offline (no money moves); else a paid WeChat Pay order of the total is used up.
     */
    private JsonObject complete(StandInServer.Req r, List<JsonObject> orders) {
        String payer = r.str("user_id", "");
        JsonObject w = SocialApi.byId(orders, "work_id", r.str("work_id", ""));
        if (w == null || !str(w, "user_id").equals(payer)) {
            return fail("1", "订单不存在");
        }
        if (done(w)) {
            return fail("1", "订单已完成");
        }
        List<String> workers = ids(r.str("workman_id", ""));
        List<String> amounts = ids(r.str("pay_amount", ""));
        if (workers.isEmpty() || workers.size() != amounts.size()) {
            return fail("1", "请选择出工方");
        }
        BigDecimal sum = BigDecimal.ZERO;
        List<BigDecimal> pay = new ArrayList<>();
        for (int i = 0; i < workers.size(); i++) {
            BigDecimal a = money(amounts.get(i));
            if (a == null) {
                return fail("1", "金额不正确");
            }
            if (!party(w, workers.get(i)) || workers.get(i).equals(payer)) {
                return fail("1", "出工人不属于此订单");
            }
            pay.add(a);
            sum = sum.add(a);
        }
        String invoice = r.str("invoice_type", "");
        BigDecimal total = money(r.str("total_amount", ""));
        BigDecimal due = sum;
        if ("1".equals(invoice)) {
            BigDecimal fee = new BigDecimal(store.users.get(payer).get("invoice_service_fee")).movePointLeft(2);
            due = sum.add(sum.divide(NET.subtract(fee), 10, RoundingMode.HALF_UP).subtract(sum).setScale(2, RoundingMode.HALF_UP));
        } else if (!"2".equals(invoice) && !"4".equals(invoice)) {
            return fail("1", "开票类型不正确");
        }
        if (total == null || total.subtract(due).abs().compareTo(new BigDecimal("0.01")) > 0) {
            return fail("1", "金额与工资不符");
        }
        String over = "4".equals(invoice) ? overQuota(payer, total) : null;
        if (over != null) {
            return fail("1", over);
        }
        boolean offline = "2".equals(r.str("pay_type"));
        if (!offline && "1".equals(r.str("is_balance"))) {
            BigDecimal balance = BigDecimal.ZERO;
            for (JsonObject e : store.wallet.getOrDefault(payer, new ArrayList<>())) {
                balance = balance.add(new BigDecimal(str(e, "amount")));
            }
            if (balance.compareTo(total) < 0) {
                return fail("1", "余额不足");
            }
            store.wallet.computeIfAbsent(payer, k -> new ArrayList<>()).add(0, MoneyApi.entry("pay", total.negate(), "订单支付", str(w, "work_id")));
        } else if (!offline) {
            JsonObject paid = paidOrder(total);
            if (paid == null) {
                return fail("1", "订单未支付");
            }
            paid.addProperty("credited", payer);
        }
        for (int i = 0; i < workers.size() && !offline; i++) {
            store.wallet.computeIfAbsent(workers.get(i), k -> new ArrayList<>())
                    .add(0, MoneyApi.entry("income", pay.get(i), "出工收入", str(w, "work_id")));
        }
        w.addProperty("order_status", "已完成");
        w.addProperty("pay_status", offline ? "线下支付" : "已支付");
        w.addProperty("is_offline", offline ? "1" : "0");
        w.addProperty("invoice_type", invoice);
        w.addProperty("total_price", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        w.addProperty("pay_time", RestApi.now());
        return ok(null);
    }

    /** A paid WeChat Pay order not yet used up whose amount is the total (the app rounds it up to the fen). */
    private JsonObject paidOrder(BigDecimal total) {
        BigDecimal fen = total.movePointRight(2).setScale(0, RoundingMode.HALF_UP);
        for (JsonObject o : store.payOrders.values()) {
            BigDecimal fee = new BigDecimal(str(o, "total_fee"));
            if (o.get("paid").getAsBoolean() && !o.has("credited")
                    && fee.subtract(fen).signum() >= 0 && fee.subtract(fen).compareTo(BigDecimal.ONE) <= 0) {
                return o;
            }
        }
        return null;
    }

    /** Why this payment without an invoice goes over the payer's quota for this month, null when it does not. */
    private String overQuota(String payer, BigDecimal amount) {
        BigDecimal used = BigDecimal.ZERO;
        String month = RestApi.now().substring(0, 7);
        for (List<JsonObject> orders : List.of(store.recruits, store.callOrders)) {
            for (JsonObject w : orders) {
                if (payer.equals(str(w, "user_id")) && "4".equals(str(w, "invoice_type")) && done(w)
                        && str(w, "pay_time").startsWith(month)) {
                    used = used.add(new BigDecimal(str(w, "total_price")));
                }
            }
        }
        BigDecimal left = new BigDecimal(store.data.get("noInvoiceLimit").getAsString()).subtract(used);
        return amount.compareTo(left) > 0 ? "超出本月不开票额度，剩余" + left.max(BigDecimal.ZERO).toPlainString() + "元" : null;
    }

    /** The publisher, a worker who signed up for it, or one contacted about it (a call order). */
    private boolean party(JsonObject w, String user) {
        String id = str(w, "work_id");
        if (user.equals(str(w, "user_id"))) {
            return true;
        }
        for (JsonObject s : store.cardSends) {
            if (user.equals(str(s, "sender")) && id.equals(str(s, "work_id"))) {
                return true;
            }
        }
        for (JsonObject c : store.contacts) {
            if (user.equals(str(c, "workman_id")) && id.equals(str(c, "work_id")) && "2".equals(str(c, "order_type"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean done(JsonObject w) {
        return "已完成".equals(str(w, "order_status"));
    }

    /** A positive amount of at most two decimals, else null. */
    private static BigDecimal money(String text) {
        try {
            BigDecimal v = new BigDecimal(text.trim());
            return v.signum() <= 0 || v.stripTrailingZeros().scale() > 2 ? null : v;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
