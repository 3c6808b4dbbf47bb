// Stand-in for the backend's team chat paths (bsmcg/rest/<name>.do, see StandInServer): a team's
// chat is the messages its members sent (PublishApi's sendMessage, Store.teamChat), each a trend
// that members like and comment on; a comment may answer another (parent_id). The list is read
// newest first, and reading its first page marks the team's messages seen (getIsNewMessage).
// A user's page (getUserInfo, the company page) shows the newest trends of the team the user leads
// and the goods the user's shop recommends.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.MarketApi.str;
import static standin.server.RestApi.fail;
import static standin.server.RestApi.ok;

final class ChatApi {

    private final StandInServer server;
    private final Store store;

    private ChatApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StandInServer server) {
        new ChatApi(server).routes();
    }

    private void rest(String name, StandInServer.Handler h) {
        server.route("bsmcg/rest/" + name + ".do", h);
    }

    private void routes() {
        rest("getMessageContentList", r -> {
            String team = r.str("team_id", "");
            List<JsonObject> all = store.teamChat.getOrDefault(team, new ArrayList<>());
            if (Store.parse(r.str("page"), 1) == 1) {
                store.teamChatSeen.put(team, all.size());
            }
            return ok(trends(Store.page(MarketApi.newestFirst(all), r.str("page"), r.str("limit"))));
        });
        rest("praise", r -> {
            // Once per user and trend.
            Store.User u = store.users.get(r.str("user_id", ""));
            JsonObject t = trend(r.str("trends_id", ""));
            if (u == null || t == null) {
                return fail("1", u == null ? "用户不存在" : "动态不存在");
            }
            for (JsonElement p : t.getAsJsonArray("praises")) {
                if (u.get("user_id").equals(str(p.getAsJsonObject(), "create_user"))) {
                    return fail("2", "已点赞");
                }
            }
            JsonObject p = new JsonObject();
            p.addProperty("praise_id", store.newId(9));
            p.addProperty("create_user", u.get("user_id"));
            t.getAsJsonArray("praises").add(p);
            return ok(idOf(p, "praise_id"));
        });
        rest("comment", r -> {
            // parent_id: the comment of the same trend this one answers; none or empty for a comment on the trend.
            Store.User u = store.users.get(r.str("user_id", ""));
            JsonObject t = trend(r.str("trends_id", ""));
            String parent = r.str("parent_id", "");
            String text = r.str("content", "").trim();
            if (u == null || t == null) {
                return fail("1", u == null ? "用户不存在" : "动态不存在");
            }
            if (!parent.isEmpty() && SocialApi.byId(list(t.getAsJsonArray("comments")), "comment_id", parent) == null) {
                return fail("1", "评论不存在");
            }
            if (text.isEmpty()) {
                return fail("1", "请输入评论内容");
            }
            JsonObject c = new JsonObject();
            c.addProperty("comment_id", store.newId(9));
            c.addProperty("parent_id", parent);
            c.addProperty("create_user", u.get("user_id"));
            c.addProperty("eval_content", text);
            c.addProperty("time", RestApi.now());
            t.getAsJsonArray("comments").add(c);
            return ok(idOf(c, "comment_id"));
        });
        rest("delComment", r -> {
            // The comment goes with the answers to it.
            String id = r.str("comment_id", "");
            for (JsonObject t : allTrends()) {
                List<JsonObject> comments = list(t.getAsJsonArray("comments"));
                if (SocialApi.byId(comments, "comment_id", id) != null) {
                    List<String> gone = new ArrayList<>(List.of(id));
                    JsonArray kept = new JsonArray();
                    for (JsonObject c : comments) {
                        if (gone.contains(str(c, "parent_id"))) {
                            gone.add(str(c, "comment_id"));
                        }
                        if (!gone.contains(str(c, "comment_id"))) {
                            kept.add(c);
                        }
                    }
                    t.add("comments", kept);
                    return ok(null);
                }
            }
            return fail("1", "评论不存在");
        });
        rest("delPraise", r -> {
            for (JsonObject t : allTrends()) {
                JsonObject p = SocialApi.byId(list(t.getAsJsonArray("praises")), "praise_id", r.str("praise_id", ""));
                if (p != null) {
                    t.getAsJsonArray("praises").remove(p);
                    return ok(null);
                }
            }
            return fail("1", "点赞不存在");
        });
        rest("delTrends", r -> {
            for (List<JsonObject> chat : store.teamChat.values()) {
                JsonObject t = SocialApi.byId(chat, "trends_id", r.str("trends_id", ""));
                if (t != null) {
                    int i = chat.indexOf(t);
                    chat.remove(i);
                    store.teamChatSeen.computeIfPresent(str(t, "team_id"), (k, n) -> i < n ? n - 1 : n);
                    return ok(null);
                }
            }
            return fail("1", "动态不存在");
        });
    }

    /**
     * A user's page: message_list, the newest trends of the team the user leads (ChatBean), and
     * store_list, the goods the shop of the user's phone recommends (MerchantBean) with the shop's
     * page as list_more.
     */
    static JsonObject teamPage(StandInServer server, Store.User u, JsonObject page) {
        List<JsonObject> all = server.store.teamChat.getOrDefault(u.get("user_id"), new ArrayList<>());
        page.add("message_list", new ChatApi(server).trends(Store.page(MarketApi.newestFirst(all), "1", "3")));
        JsonArray goods = new JsonArray();
        for (JsonElement m : server.store.list("merchants")) {
            String merId = str(m.getAsJsonObject(), "mer_id");
            if (!u.get("mobile").isEmpty() && u.get("mobile").equals(str(m.getAsJsonObject(), "phone"))) {
                for (JsonObject g : server.store.goods(merId, "")) {
                    if (g.get("is_already_apprecommend").getAsInt() == 1) {
                        g.addProperty("list_more", server.store.abs("shop/?mer_id=" + merId));
                        goods.add(g);
                    }
                }
            }
        }
        page.add("store_list", goods);
        return page;
    }

    // ---- the shapes ChatBean, CommentBean and PraiseBean read ----

    private JsonArray trends(JsonArray stored) {
        JsonArray out = new JsonArray();
        for (JsonElement e : stored) {
            JsonObject t = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"trends_id", "user_id", "type", "content", "text_content", "time"}) {
                o.addProperty(k, str(t, k));
            }
            Store.User u = user(str(t, "user_id"));
            for (String k : new String[]{"avatar", "is_crown", "work_type", "work_type_id"}) {
                o.addProperty(k, u.get(k));
            }
            o.addProperty("user_name", name(u));
            JsonObject work = SocialApi.byId(store.recruits, "work_id", str(t, "content"));
            if ("3".equals(str(t, "type")) && work != null) {
                o.add("card", new OrderApi(server).hire(work));
            }
            for (JsonObject g : store.goods(null, "")) {
                if ("4".equals(str(t, "type")) && str(g, "product_id").equals(str(t, "content"))) {
                    o.add("store", g);
                }
            }
            JsonArray praises = new JsonArray();
            for (JsonObject p : list(t.getAsJsonArray("praises"))) {
                JsonObject v = p.deepCopy();
                v.addProperty("user_name", name(user(str(p, "create_user"))));
                praises.add(v);
            }
            o.add("praise_list", praises);
            o.add("comment_list", comments(list(t.getAsJsonArray("comments")), ""));
            out.add(o);
        }
        return out;
    }

    /** The comments answering parent ("": the trend), each with its answers as reply. */
    private JsonArray comments(List<JsonObject> all, String parent) {
        JsonArray out = new JsonArray();
        for (JsonObject c : all) {
            if (parent.equals(str(c, "parent_id"))) {
                JsonObject v = c.deepCopy();
                Store.User u = user(str(c, "create_user"));
                v.addProperty("user_name", name(u));
                v.addProperty("avatar", u.get("avatar"));
                JsonArray reply = comments(all, str(c, "comment_id"));
                if (reply.size() > 0) {
                    v.add("reply", reply);
                }
                out.add(v);
            }
        }
        return out;
    }

    /** A trend of any team, null when there is none. */
    private JsonObject trend(String id) {
        for (JsonObject t : allTrends()) {
            if (id.equals(str(t, "trends_id"))) {
                return t;
            }
        }
        return null;
    }

    private List<JsonObject> allTrends() {
        List<JsonObject> out = new ArrayList<>();
        for (List<JsonObject> chat : store.teamChat.values()) {
            out.addAll(chat);
        }
        return out;
    }

    private Store.User user(String id) {
        Store.User u = store.users.get(id);
        return u == null ? new Store.User() : u;
    }

    private static String name(Store.User u) {
        return u.get("user_name").isEmpty() ? u.get("mobile") : u.get("user_name");
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static JsonObject idOf(JsonObject o, String key) {
        JsonObject id = new JsonObject();
        id.add(key, o.get(key));
        return id;
    }
}
