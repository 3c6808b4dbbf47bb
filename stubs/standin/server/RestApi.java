// Stand-in for the app's backend, bsmcg/rest/<name>.do (see StandInServer): JSON bodies in,
// answers {"status": "0" for success, "msg", "result"} as com.work.model.BaseResp and the beans read.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class RestApi {

    private final StandInServer server;
    private final Store store;

    private RestApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    static JsonObject ok(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("msg", "成功");
        if (result != null) {
            o.add("result", result);
        }
        return o;
    }

    static JsonObject fail(String status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    private void rest(String name, StandInServer.Handler h) {
        server.route("bsmcg/rest/" + name + ".do", h);
    }

    static void register(StandInServer server) {
        new RestApi(server).routes();
    }

    private void routes() {
        // ---- start: version, dictionaries, splash ad ----
        rest("getAPPVersion", r -> {
            JsonObject v = store.data.getAsJsonObject("version").deepCopy();
            v.addProperty("app_url", store.abs(v.get("app_url").getAsString()));
            return ok(v);
        });
        rest("getIP", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("ip", r.ip);
            return ok(o);
        });
        rest("getAdverList", r -> {
            JsonArray ads = store.list("adverts");
            for (JsonElement e : ads) {
                JsonObject a = e.getAsJsonObject();
                a.addProperty("pic_url", store.abs(a.get("pic_url").getAsString()));
                if (a.has("open_url")) {
                    a.addProperty("open_url", store.abs(a.get("open_url").getAsString()));
                }
            }
            return ok(ads);
        });
        rest("clickAdver", r -> {
            String id = r.str("adver_id", "");
            if (!exists(store.list("adverts"), "adver_id", id)) {
                return fail("1", "广告不存在");
            }
            String user = r.str("user_id", "");
            if (!user.isEmpty() && !store.users.containsKey(user)) {
                return fail("1", "用户不存在");
            }
            store.adClicks.merge(id, 1, Integer::sum);
            return ok(null);
        });
        rest("getWorkOutType", r -> ok(store.list("workOutTypes")));
        rest("getIndustryAndWorkType", r -> ok(store.list("industries")));
        rest("getWorkType", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement i : store.list("industries")) {
                all.addAll(i.getAsJsonObject().getAsJsonArray("worktype_list"));
            }
            return ok(all);
        });
        rest("getWagesUnit", r -> ok(store.list("wagesUnits")));
        rest("getSettlePeriod", r -> ok(store.list("settlePeriods")));
        rest("getRecruitType", r -> ok(store.list("recruitTypes")));
        rest("getEmployType", r -> ok(store.list("employTypes")));
        rest("getBankList", r -> ok(store.list("banks")));
        rest("getTaxRate", r -> ok(store.list("taxRates")));
        rest("getEvaluateInfo", r -> {
            JsonObject all = store.data.getAsJsonObject("evaluate");
            String type = r.str("order_type", "");
            return all.has(type) ? ok(all.get(type).deepCopy()) : fail("1", "订单类型不存在");
        });
        rest("getBaiduToken", r -> {
            String token = store.token("bd.");
            store.baiduTokens.add(token);
            JsonObject o = new JsonObject();
            o.addProperty("token", token);
            return ok(o);
        });

        rest("getConfigInfo", r -> {
            JsonObject texts = store.data.getAsJsonObject("configTexts");
            String type = r.str("type", "");
            if (!texts.has(type)) {
                return fail("1", "内容不存在");
            }
            JsonObject o = new JsonObject();
            o.add("content", texts.get(type));
            return ok(o);
        });
        rest("getHelpInfoList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.list("helpTexts")) {
                JsonObject h = new JsonObject();
                h.add("id", e.getAsJsonObject().get("id"));
                h.add("title", e.getAsJsonObject().get("title"));
                out.add(h);
            }
            return ok(out);
        });
        rest("getHelpInfoByID", r -> {
            JsonObject h = help(r.str("id", ""));
            if (h == null) {
                return fail("1", "内容不存在");
            }
            JsonObject o = new JsonObject();
            o.add("content", h.get("content"));
            return ok(o);
        });

        // ---- sign-in ----
        rest("sendSMS", r -> {
            String mobile = r.str("mobile", "");
            if (!Store.PHONE.matcher(mobile).matches()) {
                return fail("1", "手机号格式不正确");
            }
            String verifyNo = store.sendSms(mobile);
            JsonObject o = fail("0", "发送成功");
            o.addProperty("verify_no", verifyNo);
            return o;
        });
        rest("smsVerify", r -> {
            Store.Sms s = store.sms.get(r.str("verify_no", ""));
            String mobile = r.str("mobile", "");
            if (s == null || !s.phone.equals(mobile) || System.currentTimeMillis() - s.at > Store.VALID_MS
                    || !s.code.equals(r.str("code", "").trim())) {
                return fail("2", "验证码无效");
            }
            store.sms.remove(r.str("verify_no"));
            store.markVerified(mobile);
            return ok(null);
        });
        rest("getMobileByToken", r -> {
            // The one-click login's carrier token: "pnvs." + Base64url(the device's number).
            String token = r.str("token", "");
            String mobile = null;
            if (token.startsWith("pnvs.")) {
                try {
                    // A carrier's one-click token is normally opaque and checked with the
                    // carrier's service. Here the token only carries the number itself, so any
                    // well-formed token for any valid number is accepted and marks that number
                    // verified.
                    mobile = new String(Base64.getUrlDecoder().decode(token.substring(5)), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException ignored) {
                    // not a token of ours
                }
            }
            if (mobile == null || !Store.PHONE.matcher(mobile).matches()) {
                return fail("1", "token无效");
            }
            store.markVerified(mobile);
            JsonObject o = new JsonObject();
            o.addProperty("mobile", mobile);
            return ok(o);
        });
        rest("login", r -> {
            // A phone signs in after its owner showed it is theirs (SMS code or carrier token), or
            // again from the device it last signed in from.
            String mobile = r.str("mobile", "");
            String uuid = r.str("uuid", "");
            if (!Store.PHONE.matcher(mobile).matches()) {
                return fail("1", "手机号格式不正确");
            }
            Store.User u = store.byPhone(mobile);
            boolean shown = store.takeVerified(mobile);
            if (!shown && (u == null || uuid.isEmpty() || !uuid.equals(u.uuid))) {
                return fail("1", "请先验证手机号");
            }
            boolean first = u == null;
            if (first) {
                u = store.newUser(mobile);
            } else if (!"0".equals(u.get("is_frozen"))) {
                return fail("1", "账号已冻结");
            }
            u.uuid = uuid;
            u.info.addProperty("is_first", first ? "1" : "0");
            return ok(u.info.deepCopy());
        });
        rest("wechatLogin", r -> {
            String account = r.str("account", "");
            if (account.replace(",", "").isEmpty()) {
                return fail("1", "微信账号为空");
            }
            Store.User u = store.byWechat(account);
            boolean first = u == null;
            if (first) {
                u = store.newUser(r.str("mobile", ""));
                u.wechatAccount = account;
                u.info.addProperty("user_name", r.str("user_name", ""));
                u.info.addProperty("nick_name", r.str("nick_name", r.str("user_name", "")));
                u.info.addProperty("avatar", r.str("avatar", ""));
                u.info.addProperty("wechart", r.str("nick_name", r.str("user_name", "")));
            } else if (!"0".equals(u.get("is_frozen"))) {
                return fail("1", "账号已冻结");
            }
            u.uuid = r.str("uuid", "");
            u.info.addProperty("is_first", first ? "1" : "0");
            return ok(u.info.deepCopy());
        });
        rest("getUserInfo", r -> {
            Store.User u = store.users.get(r.str("user_id", ""));
            return u == null ? fail("1", "用户不存在") : ok(ChatApi.teamPage(server, u, u.info.deepCopy()));
        });
        rest("updateInvoiceUserID", r -> {
            Store.User u = store.users.get(r.str("user_id", ""));
            String bill = r.str("bill_user_id", "");
            if (u == null) {
                return fail("1", "用户不存在");
            }
            boolean known = false;
            for (String[] iu : store.invoiceUsers.values()) {
                known |= iu[0].equals(bill);
            }
            if (!known) {
                return fail("1", "发票用户不存在");
            }
            u.info.addProperty("bill_user_id", bill);
            return ok(null);
        });
        rest("updateRegistrationID", r -> {
            Store.User u = store.users.get(r.str("user_id", ""));
            if (u == null) {
                return fail("1", "用户不存在");
            }
            u.info.addProperty("android_registration_id", r.str("registration_id", ""));
            return ok(null);
        });

        // ---- session timer ----
        rest("signin", r -> {
            Store.User u = store.users.get(r.str("user_id", ""));
            if (u == null) {
                return fail("1", "用户不存在");
            }
            u.info.addProperty("longitude", r.str("longitude", ""));
            u.info.addProperty("latitude", r.str("latitude", ""));
            u.info.addProperty("signin_address", r.str("address", ""));
            u.info.addProperty("signin_time", now());
            store.signins.add(new String[]{u.get("user_id"), u.get("signin_time")});
            return ok(null);
        });
        rest("getIsNewMessage", r -> {
            String team = r.str("team_id", "");
            int all = store.teamChat.getOrDefault(team, new ArrayList<>()).size();
            return all > store.teamChatSeen.getOrDefault(team, 0) ? ok(null) : fail("1", "没有新消息");
        });
        rest("getUnreadMessageeNum", r -> {
            String user = r.str("user_id", "");
            if (!store.users.containsKey(user)) {
                return fail("1", "用户不存在");
            }
            JsonObject o = new JsonObject();
            for (String kind : new String[]{"card", "callwork", "system", "reply"}) {
                int n = 0;
                for (JsonObject m : store.messages) {
                    if (user.equals(m.get("user_id").getAsString()) && kind.equals(m.get("kind").getAsString())
                            && !m.get("read").getAsBoolean()) {
                        n++;
                    }
                }
                o.addProperty(("system".equals(kind) ? "" : kind + "_") + "message_count", n);
            }
            return ok(o);
        });
        rest("getComplaintNum", r -> {
            String user = r.str("user_id", "");
            int n = 0;
            for (JsonObject c : store.complaints) {
                n += user.equals(c.get("workman_id").getAsString()) ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", n);
            return ok(o);
        });

        // ---- WeChat Pay: an order stays unpaid until a test calls StandInServer.markPaid ----
        rest("getwxpaymsg", r -> {
            double fee;
            try {
                fee = Double.parseDouble(r.str("total_fee", ""));
            } catch (NumberFormatException e) {
                fee = 0;
            }
            if (!(fee > 0)) {
                return fail("1", "金额不正确");
            }
            JsonObject o = new JsonObject();
            // The app id and merchant id are fixed strings here, whereas WeChat Pay expects the
            // ids registered for the app and the merchant.
            o.addProperty("appid", "wxstandin");
            o.addProperty("partnerid", "1900000109");
            // The prepay id is a local token here; with WeChat Pay it is issued by WeChat's
            // unified order call.
            o.addProperty("prepayid", store.token("wx"));
            o.addProperty("package", "Sign=WXPay");
            o.addProperty("noncestr", store.token(""));
            o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder signed = new StringBuilder();
            for (String k : new java.util.TreeSet<>(o.keySet())) {
                signed.append(k).append('=').append(o.get(k).getAsString()).append('&');
            }
            // The answer is signed as WeChat Pay signs one, by sorting the key=value pairs,
            // appending key=, then taking an upper-case MD5. The key is a fixed word here, though,
            // not the merchant's API key.
            o.addProperty("sign", OtherApis.md5(signed.append("key=standin").toString()
                    .getBytes(StandardCharsets.UTF_8)).toUpperCase());
            String no = "W" + System.currentTimeMillis() + store.newId(4);
            o.addProperty("out_trade_no", no);
            JsonObject order = new JsonObject();
            order.addProperty("out_trade_no", no);
            order.addProperty("total_fee", r.str("total_fee"));
            order.addProperty("paid", false);
            store.payOrders.put(no, order);
            return ok(o);
        });
        rest("getwxpayResult", r -> {
            JsonObject order = store.payOrders.get(r.str("out_trade_no", ""));
            if (order == null) {
                JsonObject o = fail("1", "订单不存在");
                o.addProperty("result", false);
                return o;
            }
            JsonObject o = fail("0", order.get("paid").getAsBoolean() ? "已支付" : "未支付");
            o.addProperty("result", order.get("paid").getAsBoolean());
            return o;
        });

        // ---- home screen ----
        rest("getSlideList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.list("slides")) {
                JsonObject s = e.getAsJsonObject();
                if (r.str("type", "1").equals(s.get("type").getAsString())) {
                    s.addProperty("slide_pic", store.abs(s.get("slide_pic").getAsString()));
                    out.add(s);
                }
            }
            return ok(out);
        });
        server.route("help/", r -> {
            JsonObject h = help(r.path.substring(5));
            if (h == null) {
                return StandInServer.Reply.json(404, fail("404", "内容不存在"));
            }
            String html = "<html><head><meta charset=\"utf-8\"><title>" + h.get("title").getAsString()
                    + "</title></head><body><h1>" + h.get("title").getAsString() + "</h1>" + h.get("content").getAsString()
                    + "</body></html>";
            return new StandInServer.Reply(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        });
        rest("getNotice", r -> {
            JsonObject n = store.data.getAsJsonObject("notice").deepCopy();
            n.addProperty("url", store.abs(n.get("url").getAsString()));
            return ok(n);
        });
        rest("judgeIsRecruit", r -> inArea(store.recruits, r.str("area", "")).isEmpty()
                ? fail("1", "该区域暂无招工信息") : fail("0", "该区域有招工信息"));
        rest("getVideoList", r -> ok(Store.page(inArea(store.videos, r.str("area", "")), "1", "10")));
        rest("getShortVideoList", r -> ok(Store.page(inArea(store.shortVideos, r.str("area", "")),
                r.str("page"), r.str("limit"))));
        rest("getRecommendProduct", r -> {
            JsonObject d = new JsonObject();
            List<JsonObject> picked = new ArrayList<>();
            for (JsonObject g : store.goods(null, "")) {
                if (g.get("is_already_apprecommend").getAsInt() == 1) {
                    picked.add(g);
                }
            }
            d.add("rt", Store.page(picked, "1", r.str("limit")));
            d.addProperty("list_more", store.abs("shop/"));
            JsonObject o = ok(null);
            o.add("data", d);
            return o;
        });
    }

    JsonObject help(String id) {
        for (JsonElement e : store.list("helpTexts")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The items published for the area (its name in their area or address); all for no area. */
    static List<JsonObject> inArea(List<JsonObject> all, String area) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            String where = (o.has("area") ? o.get("area").getAsString() : "")
                    + (o.has("work_address") ? o.get("work_address").getAsString() : "");
            if (area.isEmpty() || "全国".equals(area) || where.contains(area) || (!where.isEmpty() && area.contains(where))) {
                out.add(o);
            }
        }
        return out;
    }

    static boolean exists(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return true;
            }
        }
        return false;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
