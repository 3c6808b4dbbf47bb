// Stand-in for the backend's recruitment and profile paths (bsmcg/rest/<name>.do, see StandInServer):
// publishing and re-publishing a recruitment (stored as MarketApi.publishRecruit stores it, so the
// market lists find it; OrderApi answers its owner's detail), its detail as others see it, sharing
// it to a team's chat, and the company / person pages: brand list, brand detail, a user's
// recruitments and whether they are collected.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static standin.server.MarketApi.ids;
import static standin.server.MarketApi.isCompany;
import static standin.server.MarketApi.str;
import static standin.server.RestApi.fail;
import static standin.server.RestApi.ok;

/** Tests set what the certification screens would leave with {@link #markCertified}. */
public final class PublishApi {

    /** The fields publishRecruitWorker and againPublish send that a recruitment keeps. */
    private static final String[] FIELDS = {"work_address", "detail_address", "recruit_type", "work_title", "industry",
            "work_type", "major", "people_count", "treatment", "other_require", "name", "mobile", "settle_period",
            "end_time", "is_contact", "comment", "video", "pic", "employ_type", "push_type", "city"};
    /** Needed to publish, with the app's words for each. */
    private static final String[][] REQUIRED = {{"work_title", "请输入招工标题"}, {"work_address", "请输入招工地址"},
            {"recruit_type", "请选择招工类型"}, {"work_type", "请选择行业工种"}, {"people_count", "请输入人数"},
            {"end_time", "请输入招工截止日期"}};

    private final StandInServer server;
    private final Store store;
    private final MarketApi market;

    private PublishApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.market = new MarketApi(server);
    }

    static void register(StandInServer server) {
        new PublishApi(server).routes();
    }

    /** Marks an account certified (auth_status "已认证"), as the certification screens leave it. */
    public static void markCertified(StandInServer server, String userId) {
        synchronized (server.store) {
            server.store.users.get(userId).info.addProperty("auth_status", "已认证");
        }
    }

    private void rest(String name, StandInServer.Handler h) {
        server.route("bsmcg/rest/" + name + ".do", h);
    }

    private void routes() {
        // ---- publish, re-publish ----
        rest("publishRecruitWorker", r -> {
            JsonObject refused = refuse(r, null);
            if (refused != null) {
                return refused;
            }
            MarketApi.publishRecruit(server, r.str("user_id"), fields(r));
            return ok(null);
        });
        rest("againPublish", r -> {
            JsonObject w = SocialApi.byId(store.recruits, "work_id", r.str("work_id", ""));
            if (w == null || !r.str("user_id", "").equals(str(w, "user_id"))) {
                return fail("1", "招工信息不存在");
            }
            JsonObject refused = refuse(r, w);
            if (refused != null) {
                return refused;
            }
            // Published anew: its fields replaced, its time now, first in the newest-first lists.
            for (String k : FIELDS) {
                w.remove(k);
            }
            fields(r).entrySet().forEach(e -> w.add(e.getKey(), e.getValue()));
            w.addProperty("time", RestApi.now());
            store.recruits.remove(w);
            store.recruits.add(w);
            return ok(null);
        });
        // ---- a recruitment as others see it ----
        rest("getRecruitDetail", r -> {
            JsonObject w = SocialApi.byId(store.recruits, "work_id", r.str("work_id", ""));
            if (w == null) {
                return fail("1", "招工信息不存在");
            }
            if (!r.str("user_id", "").equals(str(w, "user_id"))) {
                w.addProperty("views", String.valueOf(MarketApi.num(str(w, "views")) + 1));
            }
            return ok(recruitDetail(w));
        });
        rest("sendMessage", r -> {
            // To the chat of a team the sender leads (team_id is the leader's id) or belongs to;
            // type 3 shares a recruitment, its work_id the content.
            Store.User u = store.users.get(r.str("user_id", ""));
            String team = r.str("team_id", "");
            if (u == null || team.isEmpty() || !team.equals(u.get("user_id")) && !team.equals(u.get("team_id"))) {
                return fail("1", "不是该团队成员");
            }
            if ("3".equals(r.str("type")) && SocialApi.byId(store.recruits, "work_id", r.str("content", "")) == null) {
                return fail("1", "招工信息不存在");
            }
            JsonObject m = new JsonObject();
            for (String k : new String[]{"user_id", "team_id", "content", "type", "text_content"}) {
                m.addProperty(k, r.str(k, ""));
            }
            m.addProperty("time", RestApi.now());
            m.addProperty("trends_id", store.newId(9));
            m.add("praises", new JsonArray());
            m.add("comments", new JsonArray());
            store.teamChat.computeIfAbsent(team, k -> new ArrayList<>()).add(m);
            return ok(null);
        });

        // ---- company / person pages ----
        rest("getCompanyBrandList", r -> {
            String viewer = r.str("user_id", "");
            List<JsonObject> companies = new ArrayList<>();
            for (Store.User u : store.users.values()) {
                if ("1".equals(u.get("register_status")) && isCompany(u.info)) {
                    JsonObject b = market.brand(u.info);
                    b.addProperty("collect_id", store.collectId(viewer, u.get("user_id")));
                    companies.add(b);
                }
            }
            return ok(Store.page(MarketApi.newestFirst(companies), r.str("page"), r.str("limit")));
        });
        rest("getCompanyBrandDetail", r -> {
            Store.User u = store.users.get(r.str("company_id", ""));
            return u == null || !isCompany(u.info) ? fail("1", "企业不存在") : ok(brandDetail(u));
        });
        rest("getRecruitInfo", r -> {
            String user = r.str("user_id", "");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject w : store.recruits) {
                if (user.equals(str(w, "user_id"))) {
                    mine.add(w);
                }
            }
            JsonArray out = new JsonArray();
            Store.page(MarketApi.newestFirst(mine), r.str("page"), r.str("limit")).forEach(w -> out.add(recruitRow(w.getAsJsonObject())));
            return ok(out);
        });
        rest("getIsCollect", r -> {
            // Whether login_user collected the card of user_id.
            JsonObject o = new JsonObject();
            o.addProperty("collect_id", store.collectId(r.str("login_user", ""), r.str("user_id", "")));
            return ok(o);
        });
    }

    // ---- rules ----

    /** Why a (re-)publish is refused, null when it may go: the account, the form, a repeated title. */
    private JsonObject refuse(StandInServer.Req r, JsonObject self) {
        Store.User u = store.users.get(r.str("user_id", ""));
        if (u == null || !"1".equals(u.get("register_status"))) {
            return fail("1", "请先注册");
        }
        if ("未认证".equals(u.get("auth_status"))) {
            return fail("1", "请先认证");
        }
        for (String[] f : REQUIRED) {
            if (r.str(f[0], "").trim().isEmpty()) {
                return fail("1", f[1]);
            }
        }
        if (market.workTypeNames(r.str("work_type")).isEmpty()) {
            return fail("1", "工种不存在");
        }
        LocalDateTime dayAgo = LocalDateTime.now().minusDays(1);
        for (JsonObject w : store.recruits) {
            if (w != self && str(w, "user_id").equals(u.get("user_id")) && str(w, "work_title").equals(r.str("work_title"))
                    && LocalDateTime.parse(str(w, "time"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).isAfter(dayAgo)) {
                return fail("2", "24小时内同样标题只能发一次");
            }
        }
        return null;
    }

    private static JsonObject fields(StandInServer.Req r) {
        JsonObject o = new JsonObject();
        for (String k : FIELDS) {
            if (r.str(k) != null) {
                o.addProperty(k, r.str(k));
            }
        }
        return o;
    }

    static boolean isOver(JsonObject w) {
        String end = str(w, "end_time");
        return !end.isEmpty() && LocalDate.parse(end.substring(0, 10)).isBefore(LocalDate.now());
    }

    // ---- the shapes the app's beans read ----

    private Store.User owner(JsonObject w) {
        Store.User u = store.users.get(str(w, "user_id"));
        return u == null ? new Store.User() : u;
    }

    /** The form's coded fields by their names, as RecruitDetailBean reads them. */
    private void names(JsonObject o, JsonObject w) {
        o.addProperty("recruit_type", market.code("recruitTypes", str(w, "recruit_type")));
        o.addProperty("employ_type", market.code("employTypes", str(w, "employ_type")));
        o.addProperty("settle_period", market.code("settlePeriods", str(w, "settle_period")));
        o.addProperty("industry", market.industryName(str(w, "industry")));
        o.addProperty("work_type", market.workTypeNames(str(w, "work_type")));
    }

    private JsonArray worktypes(JsonObject w) {
        JsonArray list = new JsonArray();
        for (String id : ids(str(w, "work_type"))) {
            JsonObject t = new JsonObject();
            t.addProperty("worktype_id", id);
            t.addProperty("work_type", market.workTypeNames(id));
            t.addProperty("industry", market.industryName(str(w, "industry")));
            t.addProperty("person_count", str(w, "people_count"));
            for (String k : new String[]{"major", "treatment", "other_require"}) {
                t.addProperty(k, str(w, k));
            }
            list.add(t);
        }
        return list;
    }

    /** RecruitDetailBean: the recruitment as a visitor sees it. */
    private JsonObject recruitDetail(JsonObject w) {
        Store.User u = owner(w);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"work_id", "work_title", "time", "end_time", "work_address", "comment", "is_contact",
                "mobile", "treatment", "pic", "video"}) {
            o.addProperty(k, str(w, k));
        }
        names(o, w);
        o.addProperty("detail_address", str(w, "work_address") + str(w, "detail_address"));
        o.addProperty("description", str(w, "comment"));
        o.addProperty("contact", str(w, "name"));
        o.addProperty("employer_id", str(w, "user_id"));
        o.addProperty("company_title", isCompany(u.info) ? u.get("company_name") : u.get("user_name"));
        o.addProperty("is_full", str(w, "is_full").isEmpty() ? "0" : str(w, "is_full"));
        o.addProperty("is_push_workman", isOver(w) ? "0" : "1");
        o.addProperty("is_video", str(w, "video").isEmpty() ? "0" : "1");
        o.addProperty("distance", "");
        for (String k : new String[]{"avatar", "auth_status", "user_level", "is_crown", "diamond_number"}) {
            o.addProperty(k, u.get(k));
        }
        o.add("worktype_list", worktypes(w));
        return o;
    }

    /** CompanyBrandDetailBean.CompanyBrandDetail: one row of a user's recruitments. */
    private JsonObject recruitRow(JsonObject w) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"work_id", "work_title", "major", "end_time", "comment", "views", "time"}) {
            o.addProperty(k, str(w, k));
        }
        o.addProperty("industry", market.industryName(str(w, "industry")));
        o.addProperty("work_type", market.workTypeNames(str(w, "work_type")));
        o.addProperty("address", str(w, "work_address") + str(w, "detail_address"));
        o.addProperty("user_name", owner(w).get("user_name"));
        o.addProperty("person_count", str(w, "people_count"));
        o.addProperty("is_full", str(w, "is_full").isEmpty() ? "0" : str(w, "is_full"));
        o.addProperty("job_type", market.code("recruitTypes", str(w, "recruit_type")));
        o.addProperty("pay_count", "0");
        o.addProperty("is_over", isOver(w));
        return o;
    }

    /** CompanyBrandDetailBean: a company's card and page. */
    private JsonObject brandDetail(Store.User u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"mobile", "card_template", "avatar", "long_work_type", "long_work_type_id", "member_score",
                "is_partner", "is_crown", "partner_level", "diamond_number", "invite_code", "apple_level", "company_position",
                "achievement_pic", "achievement_video"}) {
            o.addProperty(k, u.get(k));
        }
        o.addProperty("name", u.get("company_name"));
        o.addProperty("company_adress", u.get("address") + u.get("detail_address"));
        o.addProperty("company_contact", u.get("user_name"));
        o.addProperty("company_industry", market.brand(u.info).get("company_industry").getAsString());
        o.addProperty("company_product", u.get("product_name"));
        o.addProperty("company_mobile", u.get("mobile"));
        o.addProperty("is_public_mobile", u.get("is_public"));
        return ChatApi.teamPage(server, u, o);
    }
}
