// Stand-in for the backend's card, message, customer-service, credit-rule and sign-in list paths
// (bsmcg/rest/<name>.do, see StandInServer): cards sent and collected, messages made by events,
// messages left to customer service and the sign list, all computed from what the app sent.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static standin.server.RestApi.fail;
import static standin.server.RestApi.ok;

/**
 * Tests read and seed what happens outside the app through the static methods:
 * {@link #systemMessage}, {@link #addCoins}, {@link #coins}, {@link #leftMessages}.
 */
public final class SocialApi {

    /** A card's fields that CollectBean and CardMessageDetailBean read from its owner. */
    private static final String[] CARD = {"user_id", "user_name", "mobile", "avatar", "address", "detail_address",
            "work_type", "industry", "partner_level", "card_template", "user_sex", "wechart", "id_type", "auth_status",
            "member_score", "diamond_number", "register_status", "invite_code", "apple_level", "is_partner"};

    private final StandInServer server;
    private final Store store;

    private SocialApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StandInServer server) {
        new SocialApi(server).routes();
    }

    private void rest(String name, StandInServer.Handler h) {
        server.route("bsmcg/rest/" + name + ".do", h);
    }

    private void routes() {
        // ---- cards ----
        rest("sendCard", r -> {
            // type 3: work_id is the receiving user; otherwise it is a published work whose owner receives.
            Store.User from = store.users.get(r.str("user_id", ""));
            String workId = r.str("work_id", "");
            String to = "3".equals(r.str("type")) ? (store.users.containsKey(workId) ? workId : null) : owner(workId);
            if (from == null || to == null) {
                return fail("1", "信息不存在");
            }
            if (to.equals(from.get("user_id"))) {
                return fail("1", "不能给自己发送名片");
            }
            for (JsonObject s : store.cardSends) {
                if (s.get("sender").getAsString().equals(from.get("user_id")) && s.get("work_id").getAsString().equals(workId)) {
                    return fail("2", "已发送过名片");
                }
            }
            JsonObject s = new JsonObject();
            s.addProperty("sender", from.get("user_id"));
            s.addProperty("receiver", to);
            s.addProperty("work_id", workId);
            s.addProperty("time", RestApi.now());
            store.cardSends.add(s);
            String name = from.get("user_name").isEmpty() ? from.get("mobile") : from.get("user_name");
            message(to, "card", "2", "1", name + "向您投递了名片", name + "向您投递了名片，点击查看", "", workId);
            return ok(null);
        });
        rest("getAcceptCard", r -> {
            String user = r.str("user_id", "");
            if (!store.users.containsKey(user)) {
                return fail("1", "用户不存在");
            }
            List<JsonObject> out = new ArrayList<>();
            for (int i = store.cardSends.size() - 1; i >= 0; i--) {
                JsonObject s = store.cardSends.get(i);
                if (user.equals(s.get("receiver").getAsString())) {
                    JsonObject c = card(user, s.get("sender").getAsString());
                    c.add("work_id", s.get("work_id"));
                    c.add("time", s.get("time"));
                    out.add(c);
                }
            }
            return ok(Store.page(out, r.str("page"), r.str("limit")));
        });
        rest("delCard", r -> {
            // Received cards by their senders and works, in pairs: user_id "3,4" with work_id "7,8".
            List<String> senders = Arrays.asList(r.str("user_id", "").split(","));
            List<String> works = Arrays.asList(r.str("work_id", "").split(","));
            List<JsonObject> gone = new ArrayList<>();
            for (int i = 0; i < senders.size() && senders.size() == works.size(); i++) {
                for (JsonObject s : store.cardSends) {
                    if (s.get("sender").getAsString().equals(senders.get(i)) && s.get("work_id").getAsString().equals(works.get(i))) {
                        gone.add(s);
                    }
                }
            }
            if (gone.isEmpty() || gone.size() != senders.size()) {
                return fail("1", "名片不存在");
            }
            store.cardSends.removeAll(gone);
            return ok(null);
        });
        rest("collectCard", r -> {
            String user = r.str("user_id", "");
            String owner = r.str("collect_user_id", "");
            if (!store.users.containsKey(user) || !store.users.containsKey(owner)) {
                return fail("1", "用户不存在");
            }
            if (user.equals(owner)) {
                return fail("1", "不能收藏自己的名片");
            }
            if (!store.collectId(user, owner).isEmpty()) {
                return fail("2", "已收藏");
            }
            JsonObject c = new JsonObject();
            c.addProperty("collect_id", store.newId(9));
            c.addProperty("user_id", user);
            c.addProperty("collect_user_id", owner);
            c.addProperty("work_id", r.str("work_id", ""));
            c.addProperty("time", RestApi.now());
            store.collects.add(c);
            JsonObject o = new JsonObject();
            o.add("collect_id", c.get("collect_id"));
            return ok(o);
        });
        rest("cancelCollectCard", r -> {
            // One collect_id or several joined by commas (the card manager's delete).
            Set<String> ids = new HashSet<>(Arrays.asList(r.str("collect_id", "").split(",")));
            List<JsonObject> gone = new ArrayList<>();
            for (JsonObject c : store.collects) {
                if (ids.contains(c.get("collect_id").getAsString())) {
                    gone.add(c);
                }
            }
            if (gone.size() != ids.size()) {
                return fail("1", "收藏不存在");
            }
            store.collects.removeAll(gone);
            return ok(null);
        });
        rest("getMyCollectList", r -> {
            String user = r.str("user_id", "");
            if (!store.users.containsKey(user)) {
                return fail("1", "用户不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonObject c : store.collects) {
                if (user.equals(c.get("user_id").getAsString())) {
                    JsonObject card = card(user, c.get("collect_user_id").getAsString());
                    card.add("work_id", c.get("work_id"));
                    card.add("time", c.get("time"));
                    out.add(card);
                }
            }
            return ok(out);
        });
        rest("getCardUseNum", r -> {
            JsonArray out = new JsonArray();
            for (int t = 0; t <= 49; t++) {
                int n = 0;
                for (Store.User u : store.users.values()) {
                    n += String.valueOf(t).equals(u.get("card_template")) ? 1 : 0;
                }
                JsonObject o = new JsonObject();
                o.addProperty("card_template", String.valueOf(t));
                o.addProperty("num", String.valueOf(n));
                out.add(o);
            }
            return ok(out);
        });
        rest("updateCard", r -> {
            // Changing the card's template costs one coin.
            Store.User u = store.users.get(r.str("user_id", ""));
            int template = Store.parse(r.str("template_id", ""), -1);
            if (u == null || template < 0 || template > 49) {
                return fail("1", u == null ? "用户不存在" : "模板不存在");
            }
            int coins = store.coins.getOrDefault(u.get("user_id"), 0);
            if (coins < 1) {
                return fail("2", "自在币不足");
            }
            store.addCoins(u.get("user_id"), -1, "更换名片模板");
            u.info.addProperty("card_template", String.valueOf(template));
            return ok(null);
        });
        rest("getCardMessageDetail", r -> {
            // The message names the card: its sender and work. (The app sends the work under user_id.)
            JsonObject m = byId(store.messages, "message_id", r.str("message_id", ""));
            JsonObject send = null;
            for (JsonObject s : store.cardSends) {
                if (m != null && "card".equals(m.get("kind").getAsString())
                        && s.get("receiver").getAsString().equals(m.get("user_id").getAsString())
                        && s.get("work_id").getAsString().equals(m.get("work_id").getAsString())) {
                    send = s;
                }
            }
            if (send == null) {
                return fail("1", "名片不存在");
            }
            JsonObject c = card(send.get("receiver").getAsString(), send.get("sender").getAsString());
            c.add("work_id", send.get("work_id"));
            return ok(c);
        });

        // ---- messages ----
        rest("getMessageList", r -> {
            String user = r.str("user_id", "");
            if (!store.users.containsKey(user)) {
                return fail("1", "用户不存在");
            }
            List<JsonObject> mine = new ArrayList<>();
            for (int i = store.messages.size() - 1; i >= 0; i--) {
                JsonObject m = store.messages.get(i);
                if (user.equals(m.get("user_id").getAsString())) {
                    JsonObject o = m.deepCopy();
                    o.addProperty("is_read", m.get("read").getAsBoolean() ? "1" : "0");
                    mine.add(o);
                }
            }
            return ok(Store.page(mine, r.str("page"), r.str("limit")));
        });
        rest("readMessage", r -> {
            JsonObject m = byId(store.messages, "message_id", r.str("message_id", ""));
            if (m == null) {
                return fail("1", "消息不存在");
            }
            m.addProperty("read", true);
            return ok(null);
        });
        rest("delMessage", r -> {
            String user = r.str("user_id", "");
            List<JsonObject> gone = new ArrayList<>();
            for (String id : r.str("message_id", "").split(",")) {
                JsonObject m = byId(store.messages, "message_id", id);
                if (m == null || !user.equals(m.get("user_id").getAsString())) {
                    return fail("1", "消息不存在");
                }
                gone.add(m);
            }
            store.messages.removeAll(gone);
            return ok(null);
        });

        // ---- customer service ----
        rest("leaveMessage", r -> {
            if (!store.users.containsKey(r.str("user_id", ""))) {
                return fail("1", "用户不存在");
            }
            JsonObject m = new JsonObject();
            for (String k : new String[]{"user_id", "title", "content", "contact", "pic"}) {
                String v = r.str(k, "").trim();
                if (v.isEmpty() && !"pic".equals(k)) {
                    return fail("1", "请填写完整");
                }
                m.addProperty(k, v);
            }
            m.addProperty("time", RestApi.now());
            store.leftMessages.add(m);
            return ok(null);
        });

        // ---- credit rules and sign list ----
        rest("getCreditRule", r -> {
            JsonObject rules = store.data.getAsJsonObject("creditRules");
            String type = r.str("type", "");
            return rules.has(type) ? ok(rules.get(type).deepCopy()) : fail("1", "规则不存在");
        });
        rest("getSignList", r -> {
            // The first sign-in of each day of the user and of the members of the user's team.
            String user = r.str("user_id", "");
            if (!store.users.containsKey(user)) {
                return fail("1", "用户不存在");
            }
            JsonArray out = new JsonArray();
            Set<String> days = new HashSet<>();
            for (String[] s : store.signins) {
                Store.User u = store.users.get(s[0]);
                if (u != null && (user.equals(s[0]) || user.equals(u.get("team_id"))) && days.add(s[0] + s[1].substring(0, 10))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("user_name", u.get("nick_name").isEmpty() ? u.get("user_name") : u.get("nick_name"));
                    o.addProperty("avatar", u.get("avatar"));
                    o.addProperty("login_time", s[1]);
                    out.add(o);
                }
            }
            JsonArray newest = new JsonArray();
            for (int i = out.size() - 1; i >= 0; i--) {
                newest.add(out.get(i));
            }
            return ok(newest);
        });
    }

    /** The user who published this work, null when there is none. */
    private String owner(String workId) {
        JsonObject w = byId(store.recruits, "work_id", workId);
        if (w == null) {
            w = byId(store.callOrders, "work_id", workId);
        }
        if (w == null) {
            return null;
        }
        for (String k : new String[]{"employer_id", "user_id", "company_id"}) {
            if (w.has(k) && store.users.containsKey(w.get(k).getAsString())) {
                return w.get(k).getAsString();
            }
        }
        return null;
    }

    /** The owner's card as the viewer sees it: with the viewer's collect_id when collected. */
    private JsonObject card(String viewer, String owner) {
        Store.User u = store.users.get(owner);
        JsonObject c = new JsonObject();
        for (String k : CARD) {
            c.addProperty(k, u.get(k));
        }
        c.addProperty("collect_id", store.collectId(viewer, owner));
        c.addProperty("is_company", "2".equals(u.get("id_type")) ? "1" : "0");
        return c;
    }

    static JsonObject byId(List<JsonObject> all, String key, String id) {
        for (JsonObject o : all) {
            if (o.has(key) && o.get(key).getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** A new unread message to a user; kind is what getUnreadMessageeNum counts it under. */
    private JsonObject message(String user, String kind, String type, String publishType, String name, String content,
                               String link, String workId) {
        JsonObject m = new JsonObject();
        m.addProperty("message_id", store.newId(9));
        m.addProperty("user_id", user);
        m.addProperty("kind", kind);
        m.addProperty("read", false);
        m.addProperty("message_type", type);
        m.addProperty("publish_type", publishType);
        m.addProperty("message_name", name);
        m.addProperty("message_content", content);
        m.addProperty("message_link", link);
        m.addProperty("work_id", workId);
        m.addProperty("employ_type", "");
        m.addProperty("is_video", "0");
        m.addProperty("time", RestApi.now());
        store.messages.add(m);
        return m;
    }

    /** A message MapApi sends (a call to a worker). */
    static JsonObject message(StandInServer server, String user, String kind, String type, String publishType, String name,
                              String content, String link, String workId) {
        return new SocialApi(server).message(user, kind, type, publishType, name, content, link, workId);
    }

    // ---- what happens outside the app; tests call these ----

    /** A system notice the backend sends to a user (message_type 1); returns its message_id. */
    public static String systemMessage(StandInServer server, String userId, String title, String content, String link) {
        synchronized (server.store) {
            return new SocialApi(server).message(userId, "system", "1", "", title, content, link, "")
                    .get("message_id").getAsString();
        }
    }

    /** Credits coins (自在币) the user bought. */
    public static void addCoins(StandInServer server, String userId, int n) {
        synchronized (server.store) {
            server.store.addCoins(userId, n, "购买自在币");
        }
    }

    public static int coins(StandInServer server, String userId) {
        synchronized (server.store) {
            return server.store.coins.getOrDefault(userId, 0);
        }
    }

    /** The messages this user left to customer service, as the service desk reads them. */
    public static List<JsonObject> leftMessages(StandInServer server, String userId) {
        synchronized (server.store) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : server.store.leftMessages) {
                if (userId.equals(m.get("user_id").getAsString())) {
                    out.add(m.deepCopy());
                }
            }
            return out;
        }
    }
}
