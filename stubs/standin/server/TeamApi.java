// Stand-in for the backend's team and category paths (bsmcg/rest/<name>.do, see StandInServer):
// a team is its leader's account (team_id = the leader's user id), joined with the leader's
// invitation code; members, crowns, rank, dynamics and income are computed from the stored users,
// their sign-ins and the incomes credited to the team. Categories are the industries of data.json
// and their work types; a category's people are the registered users of that work type.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static standin.server.MarketApi.ids;
import static standin.server.MarketApi.num;
import static standin.server.MarketApi.str;
import static standin.server.RestApi.fail;
import static standin.server.RestApi.ok;

/**
 * Tests credit what a team earns outside the app (a member's paid service, a shop sale) through
 * {@link #addIncome}, and read the invitation texts a phone received with {@link #invitesTo}.
 */
public final class TeamApi {

    /** Invitations one inviter may send a day. */
    private static final int INVITES_A_DAY = 50;

    private final StandInServer server;
    private final Store store;

    private TeamApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StandInServer server) {
        new TeamApi(server).routes();
    }

    /**
     * Credits the team that this member belongs to: income_type 2 is a member's service tax
     * commission, 3 a shop sale. Returns false when the member has no team.
     */
    public static boolean addIncome(StandInServer server, String memberId, String workTitle, double income, String incomeType) {
        synchronized (server.store) {
            Store.User m = server.store.users.get(memberId);
            if (m == null || m.get("team_id").isEmpty()) {
                return false;
            }
            JsonObject o = new JsonObject();
            o.addProperty("team_id", m.get("team_id"));
            o.addProperty("user_name", m.get("user_name"));
            o.addProperty("work_title", workTitle);
            o.addProperty("income", income);
            o.addProperty("income_type", incomeType);
            o.addProperty("time", RestApi.now());
            server.store.teamIncomes.add(o);
            return true;
        }
    }

    /** The invitation texts sent to this phone. */
    public static List<String> invitesTo(StandInServer server, String phone) {
        synchronized (server.store) {
            List<String> out = new ArrayList<>();
            for (JsonObject i : server.store.invites) {
                if (phone.equals(str(i, "mobile"))) {
                    out.add(str(i, "text"));
                }
            }
            return out;
        }
    }

    private void rest(String name, StandInServer.Handler h) {
        server.route("bsmcg/rest/" + name + ".do", h);
    }

    private void routes() {
        // ---- joining and inviting ----
        rest("bindInvitation", r -> {
            Store.User u = store.users.get(r.str("user_id", ""));
            Store.User leader = byInviteCode(r.str("invite_code", "").trim());
            if (u == null) {
                return fail("1", "用户不存在");
            }
            if (leader == null) {
                return fail("1", "邀请码不存在");
            }
            if (leader == u) {
                return fail("1", "不能加入自己的团队");
            }
            if (!u.get("team_id").isEmpty()) {
                return fail("1", "您已经加入其它团队");
            }
            u.info.addProperty("team_id", leader.get("user_id"));
            u.info.addProperty("from_invite_code", leader.get("invite_code"));
            u.info.addProperty("join_time", RestApi.now());
            return ok(null);
        });
        rest("isJoin", r -> {
            // status "1": the user is already in a team (and may join no other).
            Store.User u = store.users.get(r.str("user_id", ""));
            if (u == null) {
                return fail("2", "用户不存在");
            }
            return u.get("team_id").isEmpty() ? ok(null) : fail("1", "已加入团队");
        });
        rest("invite", r -> {
            Store.User leader = byInviteCode(r.str("invite_code", ""));
            List<String> phones = ids(r.str("mobile", ""));
            if (leader == null) {
                return fail("1", "邀请码不存在");
            }
            if (phones.isEmpty() || phones.size() > 10) {
                return fail("1", "最多同时邀请10人");
            }
            String today = RestApi.now().substring(0, 10);
            int sent = 0;
            for (JsonObject i : store.invites) {
                sent += str(i, "invite_code").equals(leader.get("invite_code")) && str(i, "time").startsWith(today) ? 1 : 0;
            }
            if (sent + phones.size() > INVITES_A_DAY) {
                return fail("1", "每日最多发布" + INVITES_A_DAY + "条");
            }
            for (String p : phones) {
                if (!Store.PHONE.matcher(p).matches()) {
                    return fail("1", "手机号不正确：" + p);
                }
            }
            for (String p : phones) {
                JsonObject i = new JsonObject();
                i.addProperty("mobile", p);
                i.addProperty("invite_code", leader.get("invite_code"));
                i.addProperty("text", r.str("user_name", "") + "邀请您加入团队，邀请码" + leader.get("invite_code"));
                i.addProperty("time", RestApi.now());
                store.invites.add(i);
            }
            return ok(null);
        });

        // ---- my team ----
        rest("getMyTeamInfo", r -> {
            Store.User u = store.users.get(r.str("user_id", ""));
            if (u == null) {
                return fail("1", "用户不存在");
            }
            String id = u.get("user_id");
            List<Store.User> members = members(id);
            int registered = 0;
            int working = 0;
            for (Store.User m : members) {
                registered += "1".equals(m.get("register_status")) ? 1 : 0;
                working += "1".equals(m.get("workout_status")) ? 1 : 0;
            }
            int integral = integral(u);
            int rank = 1;
            int beaten = 0;
            int sameCity = 0;
            for (Store.User o : store.users.values()) {
                int other = integral(o);
                rank += other > integral ? 1 : 0;
                if (o != u && o.get("address").equals(u.get("address"))) {
                    sameCity++;
                    beaten += other < integral ? 1 : 0;
                }
            }
            String today = RestApi.now().substring(0, 10);
            JsonObject o = new JsonObject();
            o.addProperty("team_id", id);
            o.addProperty("invite_code", u.get("invite_code"));
            o.addProperty("is_team", u.get("team_id").isEmpty() ? "0" : "1");
            o.addProperty("join_team_id", u.get("team_id"));
            o.addProperty("share_count", String.valueOf(members.size()));
            o.addProperty("total_people", String.valueOf(registered));
            o.addProperty("workout_people", String.valueOf(working));
            o.addProperty("user_level", u.get("user_level"));
            o.addProperty("team_integral", String.valueOf(integral));
            o.addProperty("rank", String.valueOf(rank));
            o.addProperty("sign", u.get("signin_time").startsWith(today) ? "1" : "0");
            o.addProperty("is_get", u.get("is_get"));
            o.addProperty("pic_lock", "0");
            JsonObject ratio = new JsonObject();
            ratio.addProperty("ratio", String.valueOf(sameCity == 0 ? 0 : beaten * 100 / sameCity));
            o.add("ratio", ratio);
            return ok(o);
        });
        rest("getMyTeamList", r -> {
            Store.User u = store.users.get(r.str("user_id", ""));
            if (u == null) {
                return fail("1", "用户不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            rows.add(member(u, true));
            for (Store.User m : members(u.get("user_id"))) {
                rows.add(member(m, false));
            }
            return ok(Store.page(rows, r.str("page"), r.str("limit")));
        });
        rest("searchMember", r -> {
            // The team's members (not its leader) whose name or phone holds the keyword.
            Store.User u = store.users.get(r.str("user_id", ""));
            if (u == null) {
                return fail("1", "用户不存在");
            }
            String key = r.str("keyword", "");
            JsonArray out = new JsonArray();
            for (Store.User m : members(u.get("user_id"))) {
                if (m.get("user_name").contains(key) || m.get("mobile").contains(key)) {
                    out.add(member(m, false));
                }
            }
            return ok(out);
        });
        rest("addCrown", r -> crown(r, true));
        rest("cancelCrown", r -> crown(r, false));
        rest("getCertificate", r -> {
            Store.User u = store.users.get(r.str("user_id", ""));
            if (u == null || !("合伙人".equals(u.get("user_level")) || "股东".equals(u.get("user_level")))) {
                return fail("1", "没有可领取的证书");
            }
            if ("1".equals(u.get("is_get"))) {
                return fail("2", "证书已领取");
            }
            u.info.addProperty("is_get", "1");
            return ok(null);
        });
        rest("getTeamDynamic", r -> {
            // Newest first: members joining (type 0, a notice) and the team's sign-ins (type 1).
            Store.User u = store.users.get(r.str("user_id", ""));
            if (u == null) {
                return fail("1", "用户不存在");
            }
            String id = u.get("user_id");
            List<JsonObject> events = new ArrayList<>();
            for (Store.User m : members(id)) {
                events.add(dynamic("0", name(m) + "加入了团队", m.get("join_time")));
            }
            for (String[] s : store.signins) {
                Store.User m = store.users.get(s[0]);
                if (m != null && (id.equals(s[0]) || id.equals(m.get("team_id")))) {
                    events.add(dynamic("1", name(m) + "签到了", s[1]));
                }
            }
            Collections.reverse(events);
            events.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
            return ok(Store.page(events, r.str("page"), r.str("limit")));
        });
        rest("getTeamIncome", r -> {
            if (!store.users.containsKey(r.str("user_id", ""))) {
                return fail("1", "用户不存在");
            }
            double service = 0;
            double shop = 0;
            for (JsonObject i : incomes(r.str("user_id", ""), "1", r.str("type", ""))) {
                service += "2".equals(str(i, "income_type")) ? i.get("income").getAsDouble() : 0;
                shop += "3".equals(str(i, "income_type")) ? i.get("income").getAsDouble() : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("all_income", service + shop);
            o.addProperty("service_income", service);
            o.addProperty("shop_income", shop);
            return ok(o);
        });
        rest("getTeamIncomeDetail", r -> {
            if (!store.users.containsKey(r.str("user_id", ""))) {
                return fail("1", "用户不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonObject i : incomes(r.str("user_id", ""), r.str("income_type", "1"), r.str("type", ""))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"work_title", "user_name", "time", "income"}) {
                    o.addProperty(k, str(i, k));
                }
                out.add(o);
            }
            return ok(out);
        });

        // ---- categories ----
        rest("getClassHomePage", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.data.getAsJsonArray("industries")) {
                JsonObject i = e.getAsJsonObject();
                JsonObject g = new JsonObject();
                g.addProperty("class_type", str(i, "industry_id"));
                g.addProperty("class_type_name", str(i, "industry_name"));
                g.add("class_list", classes(i));
                out.add(g);
            }
            return ok(out);
        });
        rest("getMoreClass", r -> {
            for (JsonElement e : store.data.getAsJsonArray("industries")) {
                if (str(e.getAsJsonObject(), "industry_id").equals(r.str("class_type", ""))) {
                    return ok(classes(e.getAsJsonObject()));
                }
            }
            return fail("1", "分类不存在");
        });
        rest("getClassPerson", r -> {
            // Registered users of this work type, the biggest team first.
            String cls = r.str("class_id", "");
            List<Store.User> people = new ArrayList<>();
            for (Store.User u : store.users.values()) {
                if ("1".equals(u.get("register_status")) && ids(u.get("work_type_id")).contains(cls)) {
                    people.add(u);
                }
            }
            people.sort((a, b) -> members(b.get("user_id")).size() - members(a.get("user_id")).size());
            JsonArray out = new JsonArray();
            for (Store.User u : people) {
                out.add(u.info.deepCopy());
            }
            return ok(out);
        });
    }

    private JsonObject crown(StandInServer.Req r, boolean add) {
        // Only the team's leader crowns or uncrowns the members of the team.
        Store.User leader = store.users.get(r.str("user_id", ""));
        Store.User m = store.users.get(r.str("member_id", ""));
        if (leader == null || m == null || !leader.get("user_id").equals(m.get("team_id"))) {
            return fail("1", "不是团队成员");
        }
        if ("1".equals(m.get("is_crown")) == add) {
            return fail("2", add ? "该成员已是金冠" : "该成员不是金冠");
        }
        m.info.addProperty("is_crown", add ? "1" : "0");
        return ok(null);
    }

    private Store.User byInviteCode(String code) {
        for (Store.User u : store.users.values()) {
            if (!code.isEmpty() && code.equalsIgnoreCase(u.get("invite_code"))) {
                return u;
            }
        }
        return null;
    }

    /** The users who joined this leader's team, in the order they joined. */
    private List<Store.User> members(String leaderId) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (leaderId.equals(u.get("team_id"))) {
                out.add(u);
            }
        }
        out.sort((a, b) -> a.get("join_time").compareTo(b.get("join_time")));
        return out;
    }

    /** The member_score of a leader and the members of the team. */
    private int integral(Store.User leader) {
        int sum = num(leader.get("member_score"));
        for (Store.User m : members(leader.get("user_id"))) {
            sum += num(m.get("member_score"));
        }
        return sum;
    }

    /** MyTeamBean */
    private JsonObject member(Store.User u, boolean captain) {
        JsonObject o = new JsonObject();
        o.addProperty("member_id", u.get("user_id"));
        o.addProperty("user_name", name(u));
        o.addProperty("avatar", u.get("avatar"));
        o.addProperty("is_captain", captain ? "1" : "0");
        o.addProperty("is_crown", u.get("is_crown"));
        String today = RestApi.now().substring(0, 10);
        o.addProperty("is_active", u.get("signin_time").startsWith(today) ? "1" : "0");
        o.addProperty("login_time", u.get("signin_time"));
        o.addProperty("integral", u.get("member_score"));
        return o;
    }

    private static String name(Store.User u) {
        return u.get("user_name").isEmpty() ? u.get("mobile") : u.get("user_name");
    }

    private static JsonObject dynamic(String type, String content, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("content", content);
        o.addProperty("time", time);
        return o;
    }

    /**
     * The incomes credited to this leader's team of one kind (1: all, 2: service, 3: shop) in the
     * current period (type 1: today, 2: this month, 3: this year; anything else: all time).
     */
    private List<JsonObject> incomes(String leaderId, String incomeType, String type) {
        String today = LocalDate.now().toString();
        String since = "1".equals(type) ? today : "2".equals(type) ? today.substring(0, 7) : "3".equals(type) ? today.substring(0, 4) : "";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : store.teamIncomes) {
            if (leaderId.equals(str(i, "team_id")) && str(i, "time").startsWith(since)
                    && ("1".equals(incomeType) || incomeType.equals(str(i, "income_type")))) {
                out.add(i);
            }
        }
        return out;
    }

    /** CateBean items: the work types of an industry. */
    private static JsonArray classes(JsonObject industry) {
        JsonArray out = new JsonArray();
        for (JsonElement t : industry.getAsJsonArray("worktype_list")) {
            JsonObject c = new JsonObject();
            c.addProperty("class_id", str(t.getAsJsonObject(), "worktype_id"));
            c.addProperty("class_name", str(t.getAsJsonObject(), "worktype_name"));
            c.addProperty("class_pic", "");
            c.addProperty("class_type", str(industry, "industry_id"));
            c.addProperty("class_type_name", str(industry, "industry_name"));
            out.add(c);
        }
        return out;
    }
}
