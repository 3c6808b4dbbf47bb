// Stand-in for the backend's market endpoints (bsmcg/rest/<name>.do, see StandInServer and RestApi):
// the home feed's recruitment rows and company brands, the recruitment lists (newest, call orders,
// long-term companies, the newest recommended), search with its hot words, and the rankings. Every
// list is worked out from what is stored: recruitments as publishRecruitWorker sends them
// (Store.recruits), call orders as callWork sends them (Store.callOrders) and the registered users
// (Store.users).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import static standin.server.RestApi.ok;

/**
 * Tests store what the app's other screens would: {@link #register} (registration of a worker or a
 * company), {@link #publishRecruit}, {@link #callWork} and {@link #addScore} (points earned).
 */
public final class MarketApi {

    private final StandInServer server;
    private final Store store;

    MarketApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StandInServer server) {
        new MarketApi(server).routes();
    }

    // ---- what the app's other jobs store; tests call these ----

    /**
     * Registers the account of this phone as workOut (a worker: name, work_type ids, address,
     * introduce, ...) or, when the fields hold company_name, as companyRegister (company_name,
     * product_name, belong_industry, address, ...) would; long_work_type_id marks a company that
     * recruits long-term. Returns the user id.
     */
    public static String register(StandInServer server, String phone, JsonObject fields) {
        synchronized (server.store) {
            Store store = server.store;
            Store.User u = store.byPhone(phone);
            if (u == null) {
                u = store.newUser(phone);
            }
            JsonObject o = u.info;
            String[][] names = {{"name", "user_name"}, {"avatar", "avatar"}, {"address", "address"},
                    {"detail_address", "detail_address"}, {"workout_type", "work_out_type"}, {"major", "work_major"},
                    {"wages", "work_price"}, {"sex", "user_sex"}, {"age", "age"}, {"introduce", "person_intro"},
                    {"comment", "comment"}, {"company_name", "company_name"}, {"product_name", "product_name"},
                    {"belong_industry", "industry"}, {"long_work_type_id", "long_work_type_id"}};
            for (String[] n : names) {
                if (fields.has(n[0])) {
                    o.addProperty(n[1], fields.get(n[0]).getAsString());
                }
            }
            if (fields.has("work_type")) {
                o.addProperty("work_type_id", fields.get("work_type").getAsString());
                o.addProperty("work_type", new MarketApi(server).workTypeNames(fields.get("work_type").getAsString()));
            }
            if (fields.has("long_work_type_id")) {
                o.addProperty("is_longtime", "1");
                o.addProperty("long_work_type", new MarketApi(server).workTypeNames(o.get("long_work_type_id").getAsString()));
            }
            o.addProperty("id_type", fields.has("company_name") ? "2" : "3");
            // a person works and may hire, a company hires
            o.addProperty("operate_authority", fields.has("company_name") ? "2" : "1");
            o.addProperty("register_status", "1");
            o.addProperty("register_time", RestApi.now());
            return o.get("user_id").getAsString();
        }
    }

    /** Stores a recruitment with the fields publishRecruitWorker sends; returns its work_id. */
    public static String publishRecruit(StandInServer server, String userId, JsonObject fields) {
        synchronized (server.store) {
            JsonObject w = fields.deepCopy();
            String id = String.valueOf(server.store.recruits.size() + server.store.callOrders.size() + 1001);
            w.addProperty("work_id", id);
            w.addProperty("user_id", userId);
            w.addProperty("time", RestApi.now());
            w.addProperty("views", "0");
            server.store.recruits.add(w);
            return id;
        }
    }

    /** Stores a call order as callWork sends it (work_type ids, city, address); returns its work_id. */
    public static String callWork(StandInServer server, String userId, String workType, String city, String address) {
        synchronized (server.store) {
            JsonObject w = new JsonObject();
            String id = String.valueOf(server.store.recruits.size() + server.store.callOrders.size() + 1001);
            w.addProperty("work_id", id);
            w.addProperty("user_id", userId);
            w.addProperty("work_type", workType);
            w.addProperty("city", city);
            w.addProperty("work_address", address);
            w.addProperty("time", RestApi.now());
            server.store.callOrders.add(w);
            return id;
        }
    }

    /** Points the user earned (sign-in, orders): their member_score grows by this much. */
    public static void addScore(StandInServer server, String userId, int points) {
        synchronized (server.store) {
            Store.User u = server.store.users.get(userId);
            u.info.addProperty("member_score", String.valueOf(num(u.get("member_score")) + points));
        }
    }

    // ---- routes ----

    private void rest(String name, StandInServer.Handler h) {
        server.route("bsmcg/rest/" + name + ".do", h);
    }

    private void routes() {
        // home feed
        rest("getEmployNews", r -> ok(view(Store.page(newestFirst(RestApi.inArea(store.recruits, r.str("area", ""))),
                r.str("page"), r.str("limit")), this::employNew)));
        rest("getCompanyBrand", r -> ok(view(Store.page(newestFirst(users(u -> isCompany(u))), "1", "10"), seen(r, this::brand))));

        // recruitment lists
        rest("getNewestInfoList", r -> ok(view(Store.page(newestFirst(filter(store.recruits, r)), r.str("page"), r.str("limit")),
                this::recruit)));
        rest("getNewestRecommend", r -> ok(view(Store.page(newestFirst(store.recruits), "1", "10"), this::recruit)));
        rest("getCallInfoList", r -> ok(view(Store.page(newestFirst(filter(store.callOrders, r)), r.str("page"), r.str("limit")),
                this::callInfo)));
        rest("getLongCompanyList", r -> {
            String area = r.str("area", "");
            String type = r.str("work_type", "");
            String industry = r.str("industry", "");
            List<JsonObject> companies = users(u -> isCompany(u) && "1".equals(str(u, "is_longtime"))
                    && str(u, "address").contains(area) && (type.isEmpty() || ids(str(u, "long_work_type_id")).contains(type))
                    && (industry.isEmpty() || industry.equals(str(u, "industry"))));
            return ok(view(Store.page("1".equals(r.str("order")) ? newestFirst(companies) : companies,
                    r.str("page"), r.str("limit")), seen(r, this::longCompany)));
        });

        // search
        rest("getSearchHotWord", r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject w : RestApi.inArea(store.recruits, r.str("area", ""))) {
                for (String name : ids(workTypeNames(str(w, "work_type")))) {
                    counts.merge(name, 1, Integer::sum);
                }
            }
            JsonArray out = new JsonArray();
            counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(10)
                    .forEach(e -> {
                        JsonObject word = new JsonObject();
                        word.addProperty("word_name", e.getKey());
                        out.add(word);
                    });
            return ok(out);
        });
        rest("getSearchResult", r -> {
            String type = r.str("type", "");
            String page = r.str("page");
            String limit = r.str("limit");
            if ("4".equals(type)) {
                JsonArray groups = new JsonArray();
                group(groups, "招工信息", "1", Store.page(searchRecruits(r), page, limit), this::recruit);
                group(groups, "企业品牌", "2", Store.page(searchUsers(r, true), page, limit), seen(r, this::brand));
                group(groups, "出工工种", "5", Store.page(searchUsers(r, false), page, limit), seen(r, this::worker));
                return ok(groups);
            }
            switch (type) {
                case "1":
                    return ok(view(Store.page(searchRecruits(r), page, limit), this::recruit));
                case "2":
                    return ok(view(Store.page(searchUsers(r, true), page, limit), seen(r, this::brand)));
                case "5":
                    return ok(view(Store.page(searchUsers(r, false), page, limit), seen(r, this::worker)));
                default:
                    return RestApi.fail("1", "搜索类型不存在");
            }
        });

        // rankings: the most points first, or the newest registered first
        rest("getPersonStar", r -> ok(view(Store.page(byScore(users(u -> !isCompany(u))), r.str("page"), r.str("limit")),
                seen(r, this::rank))));
        rest("getNewPerson", r -> ok(view(Store.page(newestFirst(users(u -> !isCompany(u))), r.str("page"), r.str("limit")),
                seen(r, this::rank))));
        rest("getCompanyStar", r -> ok(view(Store.page(byScore(users(MarketApi::isCompany)), r.str("page"), r.str("limit")),
                seen(r, this::rank))));
        rest("getNewCompany", r -> ok(view(Store.page(newestFirst(users(MarketApi::isCompany)), r.str("page"), r.str("limit")),
                seen(r, this::rank))));
    }

    // ---- selection ----

    /** Items in the request's area (a city name), of its work_type and recruit_type when given. */
    private List<JsonObject> filter(List<JsonObject> all, StandInServer.Req r) {
        String type = r.str("work_type", "");
        String recruitType = r.str("recruit_type", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : RestApi.inArea(all, r.str("area", ""))) {
            if ((type.isEmpty() || ids(str(w, "work_type")).contains(type))
                    && (recruitType.isEmpty() || recruitType.equals(str(w, "recruit_type")))) {
                out.add(w);
            }
        }
        return out;
    }

    private List<JsonObject> searchRecruits(StandInServer.Req r) {
        String key = r.str("keyword", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : store.recruits) {
            if ((str(w, "work_title") + workTypeNames(str(w, "work_type")) + str(w, "comment")).contains(key)) {
                out.add(w);
            }
        }
        return newestFirst(out);
    }

    /** Companies (or workers) whose names, trades or words hold the keyword, in the area and industry. */
    private List<JsonObject> searchUsers(StandInServer.Req r, boolean companies) {
        String key = r.str("keyword", "");
        String area = r.str("area", "");
        String industry = r.str("industry", "");
        List<JsonObject> found = users(u -> isCompany(u) == companies && str(u, "address").contains(area)
                && (industry.isEmpty() || industry.equals(str(u, "industry")))
                && (companies ? str(u, "company_name") + str(u, "product_name") + str(u, "long_work_type")
                : str(u, "user_name") + str(u, "work_type") + str(u, "person_intro")).contains(key));
        return "2".equals(r.str("order")) ? newestFirst(found) : byScore(found);
    }

    /** Registered users that pass the test, in the order they registered. */
    private List<JsonObject> users(Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if ("1".equals(u.get("register_status")) && test.test(u.info)) {
                out.add(u.info);
            }
        }
        return out;
    }

    static boolean isCompany(JsonObject user) {
        return "2".equals(str(user, "id_type"));
    }

    /** Stored lists grow at the end: the newest first is the list reversed. */
    static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        java.util.Collections.reverse(out);
        return out;
    }

    static List<JsonObject> byScore(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(Comparator.comparingInt((JsonObject u) -> num(str(u, "member_score"))).reversed());
        return out;
    }

    // ---- the shapes the app's beans read ----

    private JsonObject publisher(JsonObject item) {
        Store.User u = store.users.get(str(item, "user_id"));
        return u == null ? new JsonObject() : u.info;
    }

    /** EmployNew */
    private JsonObject employNew(JsonObject w) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"work_id", "work_title", "work_address", "time", "treatment", "comment"}) {
            o.addProperty(k, str(w, k));
        }
        o.addProperty("work_type", workTypeNames(str(w, "work_type")));
        o.addProperty("job_type", code("recruitTypes", str(w, "recruit_type")));
        o.addProperty("employ_type", code("employTypes", str(w, "employ_type")));
        o.addProperty("settlement_type", code("settlePeriods", str(w, "settle_period")));
        o.addProperty("person_count", str(w, "people_count"));
        return o;
    }

    /** RecruitBean */
    private JsonObject recruit(JsonObject w) {
        JsonObject u = publisher(w);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"work_id", "work_title", "end_time", "time", "treatment", "views"}) {
            o.addProperty(k, str(w, k));
        }
        o.addProperty("address", str(w, "work_address") + str(w, "detail_address"));
        o.addProperty("work_type", workTypeNames(str(w, "work_type")));
        o.addProperty("job_type", code("recruitTypes", str(w, "recruit_type")));
        o.addProperty("employ_type", code("employTypes", str(w, "employ_type")));
        o.addProperty("is_full", "0");
        o.addProperty("is_video", str(w, "video").isEmpty() ? "0" : "1");
        who(o, u);
        return o;
    }

    /** CallInfoBean */
    private JsonObject callInfo(JsonObject w) {
        JsonObject o = new JsonObject();
        o.addProperty("work_id", str(w, "work_id"));
        o.addProperty("work_title", workTypeNames(str(w, "work_type")));
        o.addProperty("work_type", workTypeNames(str(w, "work_type")));
        o.addProperty("address", str(w, "work_address"));
        o.addProperty("time", str(w, "time"));
        o.addProperty("is_full", "1".equals(str(w, "is_full")) ? "1" : "0");
        who(o, publisher(w));
        return o;
    }

    /** The publisher's part of a list row: name, avatar, level, badges. */
    private static void who(JsonObject o, JsonObject u) {
        o.addProperty("user_name", isCompany(u) ? str(u, "company_name") : str(u, "user_name"));
        for (String k : new String[]{"avatar", "user_level", "auth_status", "partner_level", "is_crown", "diamond_number"}) {
            o.addProperty(k, str(u, k));
        }
        o.addProperty("is_company", isCompany(u) ? "1" : "0");
    }

    /** CompanyBrandBeean of a company */
    JsonObject brand(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("company_id", str(u, "user_id"));
        o.addProperty("company_name", str(u, "company_name"));
        o.addProperty("company_product", str(u, "product_name"));
        o.addProperty("company_industry", industryName(str(u, "industry")));
        o.addProperty("long_work_type", str(u, "long_work_type"));
        o.addProperty("avatar", str(u, "avatar"));
        o.addProperty("address", str(u, "address"));
        o.addProperty("collect_id", "");
        return o;
    }

    /** LongCompanyBean */
    private JsonObject longCompany(JsonObject u) {
        JsonObject o = brand(u);
        o.addProperty("long_work_type_id", str(u, "long_work_type_id"));
        for (String k : new String[]{"user_level", "auth_status", "is_crown"}) {
            o.addProperty(k, str(u, k));
        }
        o.addProperty("is_company", "1");
        return o;
    }

    /** SearchWorkBeean of a worker */
    private JsonObject worker(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"user_id", "user_name", "avatar", "work_type", "work_type_id", "person_intro"}) {
            o.addProperty(k, str(u, k));
        }
        o.addProperty("collect_id", "");
        return o;
    }

    /** RankBean of a worker or a company */
    private JsonObject rank(JsonObject u) {
        JsonObject o = isCompany(u) ? longCompany(u) : worker(u);
        for (String k : new String[]{"user_id", "user_level", "is_crown", "auth_status", "member_score"}) {
            o.addProperty(k, str(u, k));
        }
        o.addProperty("user_name", str(u, "user_name"));
        o.addProperty("is_company", isCompany(u) ? "1" : "0");
        return o;
    }

    /** The rows of a shape with collect_id: the viewer's (the request's user_id) collection of each card. */
    private Function<JsonObject, JsonObject> seen(StandInServer.Req r, Function<JsonObject, JsonObject> shape) {
        String viewer = r.str("user_id", "");
        return u -> {
            JsonObject o = shape.apply(u);
            o.addProperty("collect_id", store.collectId(viewer, str(u, "user_id")));
            return o;
        };
    }

    private static JsonArray view(JsonArray items, Function<JsonObject, JsonObject> shape) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            out.add(shape.apply(e.getAsJsonObject()));
        }
        return out;
    }

    private static void group(JsonArray groups, String name, String type, JsonArray items, Function<JsonObject, JsonObject> shape) {
        if (items.size() > 0) {
            JsonObject g = new JsonObject();
            g.addProperty("name", name);
            g.addProperty("type", type);
            g.add("list", view(items, shape));
            groups.add(g);
        }
    }

    // ---- reference data ----

    /** The names of comma-separated work type ids, joined with commas. */
    String workTypeNames(String idList) {
        List<String> ids = ids(idList);
        List<String> names = new ArrayList<>();
        for (JsonElement i : store.data.getAsJsonArray("industries")) {
            for (JsonElement t : i.getAsJsonObject().getAsJsonArray("worktype_list")) {
                if (ids.contains(t.getAsJsonObject().get("worktype_id").getAsString())) {
                    names.add(t.getAsJsonObject().get("worktype_name").getAsString());
                }
            }
        }
        return String.join(",", names);
    }

    String industryName(String id) {
        for (JsonElement i : store.data.getAsJsonArray("industries")) {
            if (id.equals(i.getAsJsonObject().get("industry_id").getAsString())) {
                return i.getAsJsonObject().get("industry_name").getAsString();
            }
        }
        return "";
    }

    /** The code_name of a code_value in one of data.json's code lists. */
    String code(String list, String value) {
        for (JsonElement e : store.data.getAsJsonArray(list)) {
            if (value.equals(e.getAsJsonObject().get("code_value").getAsString())) {
                return e.getAsJsonObject().get("code_name").getAsString();
            }
        }
        return "";
    }

    static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        for (String s : list.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(String s) {
        return Store.parse(s, 0);
    }
}
