// Stand-in for the backend's wallet endpoints (bsmcg/rest/<name>.do, see StandInServer and RestApi):
// balance and its history, recharge (WeChat Pay or corporate transfer), withdrawal and bank cards.
// A user's balance is the sum of the entries of their wallet (Store.wallet); only income from
// orders may be withdrawn, recharges may not.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static standin.server.RestApi.fail;
import static standin.server.RestApi.ok;

/** Tests reach the wallet through {@link #earn} and certify a user with {@link #certify}. */
public final class MoneyApi {

    private final StandInServer server;
    private final Store store;
    /** user id -> recharges (mode, amount, time, reason, status), newest first. */
    private final Map<String, List<JsonObject>> recharges = new HashMap<>();
    /** user id -> withdrawals (amount, time, status, card_id), newest first. */
    private final Map<String, List<JsonObject>> cashes = new HashMap<>();
    /** user id -> bank cards (card_id, card_number, bank code, name). */
    private final Map<String, List<JsonObject>> cards = new HashMap<>();
    private int nextCard = 1;

    private MoneyApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StandInServer server) {
        new MoneyApi(server).routes();
    }

    // ---- what happens outside this user's app; tests call these ----

    /** Pays the user for an order (the other side settled it): income that may be withdrawn. */
    public static void earn(StandInServer server, String userId, String amount, String reason, String workId) {
        synchronized (server.store) {
            server.store.wallet.computeIfAbsent(userId, k -> new ArrayList<>())
                    .add(0, entry("income", new BigDecimal(amount), reason, workId));
        }
    }

    /** The platform approved the user's real-name certification with this name and ID number. */
    public static void certify(StandInServer server, String userId, String name, String idNumber) {
        synchronized (server.store) {
            Store.User u = server.store.users.get(userId);
            u.info.addProperty("auth_status", "已认证");
            u.info.addProperty("user_name", name);
            u.info.addProperty("auth_date", RestApi.now());
            u.info.addProperty("id_card", idNumber);
        }
    }

    // ---- the wallet ----

    static JsonObject entry(String kind, BigDecimal amount, String reason, String workId) {
        JsonObject e = new JsonObject();
        e.addProperty("kind", kind);
        e.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        e.addProperty("oper_reason", reason);
        e.addProperty("work_id", workId == null ? "" : workId);
        e.addProperty("time", RestApi.now());
        return e;
    }

    private List<JsonObject> wallet(String userId) {
        return store.wallet.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private BigDecimal sum(String userId, String kind) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject e : wallet(userId)) {
            if (kind == null || kind.equals(e.get("kind").getAsString())) {
                total = total.add(new BigDecimal(e.get("amount").getAsString()));
            }
        }
        return total;
    }

    private BigDecimal balance(String userId) {
        return sum(userId, null);
    }

    /** Income not yet withdrawn, never more than the balance. */
    private BigDecimal mayCash(String userId) {
        BigDecimal cash = sum(userId, "income").add(sum(userId, "cash")).min(balance(userId));
        return cash.max(BigDecimal.ZERO);
    }

    private static BigDecimal money(String text) {
        try {
            BigDecimal v = new BigDecimal(text.trim());
            return v.scale() > 2 || v.signum() <= 0 ? null : v;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void rest(String name, StandInServer.Handler h) {
        server.route("bsmcg/rest/" + name + ".do", h);
    }

    private Store.User user(StandInServer.Req r) {
        return store.users.get(r.str("user_id", ""));
    }

    private void routes() {
        rest("getMyWallet", r -> {
            Store.User u = user(r);
            if (u == null) {
                return fail("1", "用户不存在");
            }
            String id = u.get("user_id");
            JsonObject o = new JsonObject();
            o.addProperty("balance", balance(id));
            o.addProperty("cgb", store.coins.getOrDefault(id, 0));
            o.addProperty("bank_count", cards.getOrDefault(id, new ArrayList<>()).size());
            o.addProperty("cash", mayCash(id));
            return ok(o);
        });
        rest("getBalanceList", r -> {
            // type 1: all, 2: income only, 3: expenses only
            Store.User u = user(r);
            if (u == null) {
                return fail("1", "用户不存在");
            }
            String type = r.str("type", "1");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : wallet(u.get("user_id"))) {
                BigDecimal a = new BigDecimal(e.get("amount").getAsString());
                if ("1".equals(type) || ("2".equals(type) && a.signum() > 0) || ("3".equals(type) && a.signum() < 0)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("amount", a.abs().toPlainString());
                    row.addProperty("balance_type", a.signum() < 0 ? "-" : "+");
                    row.addProperty("time", e.get("time").getAsString());
                    row.addProperty("name", e.get("oper_reason").getAsString());
                    row.addProperty("oper_reason", e.get("oper_reason").getAsString());
                    row.addProperty("work_id", e.get("work_id").getAsString());
                    row.addProperty("order_type", "income".equals(e.get("kind").getAsString()) ? "1" : "");
                    rows.add(row);
                }
            }
            return ok(Store.page(rows, r.str("page"), r.str("limit")));
        });

        // ---- recharge ----
        rest("recharge", r -> {
            // A WeChat Pay order (type 2) is credited once, when paid, with the amount it was made for.
            Store.User u = user(r);
            JsonObject order = store.payOrders.get(r.str("out_trade_no", ""));
            BigDecimal price = money(r.str("price", ""));
            if (u == null) {
                return fail("1", "用户不存在");
            }
            if (!"2".equals(r.str("type")) || order == null) {
                return fail("1", "订单不存在");
            }
            if (!order.get("paid").getAsBoolean()) {
                return fail("1", "订单未支付");
            }
            if (order.has("credited")) {
                return fail("1", "订单已入账");
            }
            BigDecimal paid = new BigDecimal(order.get("total_fee").getAsString()).movePointLeft(2);
            if (price == null || price.compareTo(paid) != 0) {
                return fail("1", "金额与订单不符");
            }
            order.addProperty("credited", u.get("user_id"));
            String id = u.get("user_id");
            wallet(id).add(0, entry("recharge", paid, "微信充值", ""));
            recharges.computeIfAbsent(id, k -> new ArrayList<>()).add(0, recharge("微信支付", paid, "", "成功"));
            return ok(null);
        });
        rest("getBankAccount", r -> ok(store.data.getAsJsonObject("bankAccount").deepCopy()));
        rest("payCorporate", r -> {
            // A corporate transfer waits for the platform to find it on its account: it is
            // recorded for review and credits nothing yet.
            Store.User u = user(r);
            BigDecimal amount = money(r.str("recharge_amount", ""));
            if (u == null) {
                return fail("1", "用户不存在");
            }
            for (String k : new String[]{"contact_name", "contact_mobile", "company_name", "receipt_pic"}) {
                if (r.str(k, "").trim().isEmpty()) {
                    return fail("1", "资料不完整");
                }
            }
            if (amount == null) {
                return fail("1", "金额不正确");
            }
            recharges.computeIfAbsent(u.get("user_id"), k -> new ArrayList<>())
                    .add(0, recharge("对公转账", amount, r.str("company_name"), "审核中"));
            return ok(null);
        });
        rest("getRechargeList", r -> {
            Store.User u = user(r);
            if (u == null) {
                return fail("1", "用户不存在");
            }
            JsonArray out = new JsonArray();
            recharges.getOrDefault(u.get("user_id"), new ArrayList<>()).forEach(e -> out.add(e.deepCopy()));
            return ok(out);
        });

        // ---- withdrawal ----
        rest("getMayCash", r -> {
            Store.User u = user(r);
            if (u == null) {
                return fail("1", "用户不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("cash", mayCash(u.get("user_id")));
            return ok(o);
        });
        rest("takeCash", r -> {
            Store.User u = user(r);
            BigDecimal amount = money(r.str("amount", ""));
            if (u == null) {
                return fail("1", "用户不存在");
            }
            String id = u.get("user_id");
            if (card(id, r.str("card_id", "")) == null) {
                return fail("1", "银行卡不存在");
            }
            if (amount == null) {
                return fail("1", "金额不正确");
            }
            if (amount.compareTo(mayCash(id)) > 0) {
                return fail("1", "可提现余额不足");
            }
            wallet(id).add(0, entry("cash", amount.negate(), "提现", ""));
            JsonObject c = new JsonObject();
            c.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
            c.addProperty("time", RestApi.now());
            c.addProperty("status", "提現中");
            c.addProperty("card_id", r.str("card_id"));
            cashes.computeIfAbsent(id, k -> new ArrayList<>()).add(0, c);
            return ok(null);
        });
        rest("getCashList", r -> {
            Store.User u = user(r);
            if (u == null) {
                return fail("1", "用户不存在");
            }
            return ok(Store.page(cashes.getOrDefault(u.get("user_id"), new ArrayList<>()), r.str("page"), r.str("limit")));
        });

        // ---- bank cards ----
        rest("getAuthInfo", r -> {
            Store.User u = user(r);
            if (u == null || !"已认证".equals(u.get("auth_status"))) {
                return fail("1", "未认证");
            }
            JsonObject o = new JsonObject();
            o.addProperty("user_name", u.get("user_name"));
            o.addProperty("card_id", u.get("id_card"));
            o.addProperty("mobile", u.get("mobile"));
            o.addProperty("company_name", u.get("company_name"));
            o.addProperty("detail_address", u.get("detail_address"));
            o.addProperty("auth_status", u.get("auth_status"));
            o.addProperty("is_company", "2".equals(u.get("id_type")) ? "1" : "0");
            for (String k : new String[]{"company_license_num", "card_front", "card_back", "company_license", "person_certificate"}) {
                o.addProperty(k, u.get(k));
            }
            return ok(o);
        });
        rest("getMyBankCard", r -> {
            Store.User u = user(r);
            if (u == null) {
                return fail("1", "用户不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonObject c : cards.getOrDefault(u.get("user_id"), new ArrayList<>())) {
                JsonObject o = new JsonObject();
                o.add("card_id", c.get("card_id"));
                o.add("card_number", c.get("card_number"));
                o.addProperty("bank", bankName(c.get("bank").getAsString()));
                out.add(o);
            }
            return ok(out);
        });
        rest("addBankCard", r -> {
            // The holder must be the user, by their certified name once certified.
            Store.User u = user(r);
            String number = r.str("card_number", "").replaceAll("\\s", "");
            String name = r.str("name", "").trim();
            if (u == null) {
                return fail("1", "用户不存在");
            }
            if (bankName(r.str("bank", "")) == null) {
                return fail("1", "银行不存在");
            }
            if (!number.matches("\\d{16,19}")) {
                return fail("1", "卡号不正确");
            }
            if (name.isEmpty() || ("已认证".equals(u.get("auth_status")) && !name.equals(u.get("user_name")))) {
                return fail("1", "持卡人须为本人");
            }
            String id = u.get("user_id");
            for (JsonObject c : cards.getOrDefault(id, new ArrayList<>())) {
                if (number.equals(c.get("card_number").getAsString())) {
                    return fail("1", "银行卡已添加");
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("card_id", String.valueOf(nextCard++));
            c.addProperty("card_number", number);
            c.addProperty("bank", r.str("bank"));
            c.addProperty("name", name);
            cards.computeIfAbsent(id, k -> new ArrayList<>()).add(c);
            return ok(null);
        });
        rest("delBankCard", r -> {
            Store.User u = user(r);
            JsonObject c = u == null ? null : card(u.get("user_id"), r.str("card_id", ""));
            if (c == null) {
                return fail("1", "银行卡不存在");
            }
            cards.get(u.get("user_id")).remove(c);
            return ok(null);
        });
    }

    private static JsonObject recharge(String mode, BigDecimal amount, String reason, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("mode", mode);
        o.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        o.addProperty("time", RestApi.now());
        o.addProperty("reason", reason);
        o.addProperty("status", status);
        return o;
    }

    private JsonObject card(String userId, String cardId) {
        for (JsonObject c : cards.getOrDefault(userId, new ArrayList<>())) {
            if (cardId.equals(c.get("card_id").getAsString())) {
                return c;
            }
        }
        return null;
    }

    private String bankName(String code) {
        for (JsonElement b : store.list("banks")) {
            if (code.equals(b.getAsJsonObject().get("code_value").getAsString())) {
                return b.getAsJsonObject().get("code_name").getAsString();
            }
        }
        return null;
    }
}
