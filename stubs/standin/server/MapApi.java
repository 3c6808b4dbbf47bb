// Stand-in for the backend's map endpoints (bsmcg/rest/<name>.do, see StandInServer): the workers
// near a point of the map, calling workers (a call order, stored as MarketApi.callWork stores it,
// and a message to each worker the caller's map shows), the caller's call orders and a call order's
// detail with the cards workers sent to it, and the invoice projects of a work type. A worker is on
// the map while their 出工 switch is on (workout_status 1), where their app last signed in.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.server.MarketApi.ids;
import static standin.server.MarketApi.str;
import static standin.server.RestApi.fail;
import static standin.server.RestApi.ok;

final class MapApi {

    /** How far from the map's centre a worker counts as nearby, in km. */
    static final double NEARBY_KM = 10;

    private final StandInServer server;
    private final Store store;
    private final MarketApi market;
    /** user id -> {longitude, latitude} of the centre of the map they last looked at. */
    private final Map<String, double[]> centres = new HashMap<>();

    private MapApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.market = new MarketApi(server);
    }

    static void register(StandInServer server) {
        new MapApi(server).routes();
    }

    private void rest(String name, StandInServer.Handler h) {
        server.route("bsmcg/rest/" + name + ".do", h);
    }

    private void routes() {
        rest("getNearbyWorkman", r -> {
            String user = r.str("user_id", "");
            double[] centre = {deg(r.str("longitude")), deg(r.str("latitude"))};
            centres.put(user, centre);
            JsonArray out = new JsonArray();
            for (Store.User u : nearby(user, centre, r.str("work_type", ""))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"user_id", "user_name", "work_type", "avatar", "mobile", "is_crown", "longitude", "latitude"}) {
                    o.addProperty(k, u.get(k));
                }
                o.addProperty("distance", String.format(Locale.ROOT, "%.1f", km(centre, u)));
                out.add(o);
            }
            return ok(out);
        });
        rest("callWork", r -> {
            // One call a day for a work type at an address; the workers the caller's map shows get it.
            Store.User caller = store.users.get(r.str("user_id", ""));
            String type = r.str("work_type", "");
            String address = r.str("address", "");
            if (caller == null || market.workTypeNames(type).isEmpty() || address.isEmpty()) {
                return fail("1", "叫人失败");
            }
            String today = RestApi.now().substring(0, 10);
            for (JsonObject w : store.callOrders) {
                if (caller.get("user_id").equals(str(w, "user_id")) && type.equals(str(w, "work_type"))
                        && address.equals(str(w, "work_address")) && str(w, "time").startsWith(today)) {
                    return fail("2", "您今天发布过该叫人订单");
                }
            }
            String id = MarketApi.callWork(server, caller.get("user_id"), type, r.str("city", ""), address);
            double[] centre = centres.get(caller.get("user_id"));
            String name = MarketApi.isCompany(caller.info) ? caller.get("company_name") : caller.get("user_name");
            for (Store.User u : centre == null ? List.<Store.User>of() : nearby(caller.get("user_id"), centre, type)) {
                SocialApi.message(server, u.get("user_id"), "callwork", "2", "2", name + "叫您出工",
                        name + "在" + address + "叫" + market.workTypeNames(type) + "，点击投递名片", "", id);
            }
            return ok(null);
        });
        rest("getOrderList", r -> {
            // The call orders the user made or was called to, newest first, less those they deleted.
            String user = r.str("user_id", "");
            JsonArray out = new JsonArray();
            for (JsonObject w : MarketApi.newestFirst(store.callOrders)) {
                String id = str(w, "work_id");
                if ((user.equals(str(w, "user_id")) || calledTo(user, id)) && !hidden(user, id)) {
                    JsonObject o = OrderApi.callOrder(server, w);
                    o.addProperty("position", str(w, "work_address"));
                    out.add(o);
                }
            }
            return ok(out);
        });
        rest("getOrderDetail", r -> {
            String user = r.str("user_id", "");
            JsonObject w = SocialApi.byId(store.callOrders, "work_id", r.str("work_id", ""));
            return w == null ? fail("1", "订单不存在") : ok(detail(w, user));
        });
        rest("getInvoiceProjectByWorkType", r -> {
            // The projects of the work type's industry.
            String industry = "";
            for (JsonElement i : store.data.getAsJsonArray("industries")) {
                for (JsonElement t : i.getAsJsonObject().getAsJsonArray("worktype_list")) {
                    if (r.str("id", "").equals(str(t.getAsJsonObject(), "worktype_id"))) {
                        industry = str(i.getAsJsonObject(), "industry_id");
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (JsonElement p : store.list("invoiceProjects")) {
                if (ids(str(p.getAsJsonObject(), "industry_id")).contains(industry)) {
                    out.add(p);
                }
            }
            return ok(out);
        });
    }

    /** Registered workers other than the user, 出工 on, of the work type when given, nearest first. */
    private List<Store.User> nearby(String user, double[] centre, String type) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (!u.get("user_id").equals(user) && "1".equals(u.get("register_status")) && !MarketApi.isCompany(u.info)
                    && "1".equals(u.get("workout_status")) && !u.get("latitude").isEmpty()
                    && (type.isEmpty() || ids(u.get("work_type_id")).contains(type)) && km(centre, u) <= NEARBY_KM) {
                out.add(u);
            }
        }
        out.sort(Comparator.comparingDouble(u -> km(centre, u)));
        return out;
    }

    /** Great-circle distance from {longitude, latitude} to where the user last signed in. */
    private static double km(double[] centre, Store.User u) {
        double lat1 = Math.toRadians(centre[1]);
        double lat2 = Math.toRadians(deg(u.get("latitude")));
        double dLon = Math.toRadians(deg(u.get("longitude")) - centre[0]);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    private static double deg(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private boolean calledTo(String user, String workId) {
        for (JsonObject m : store.messages) {
            if (user.equals(str(m, "user_id")) && "callwork".equals(str(m, "kind")) && workId.equals(str(m, "work_id"))) {
                return true;
            }
        }
        return false;
    }

    private boolean hidden(String user, String workId) {
        for (JsonObject h : store.hiddenOrders) {
            if (user.equals(str(h, "user_id")) && workId.equals(str(h, "work_id")) && "2".equals(str(h, "order_type"))) {
                return true;
            }
        }
        return false;
    }

    /** CallWorkDetailBean as the viewer sees it, with the cards workers sent to the order. */
    private JsonObject detail(JsonObject w, String viewer) {
        JsonObject o = OrderApi.callOrder(server, w);
        Store.User owner = store.users.get(str(w, "user_id"));
        for (String k : new String[]{"mobile", "company_name", "card_template", "member_score", "apple_level", "is_partner"}) {
            o.addProperty(k, owner == null ? "" : owner.get(k));
        }
        o.addProperty("complaint_id", ComplaintApi.complaintId(store, viewer, str(w, "work_id"), str(w, "user_id")));
        o.addProperty("eval_id", CompleteApi.evalId(store, viewer, str(w, "work_id"), str(w, "user_id")));
        o.addProperty("card_id", "");
        JsonArray workmen = new JsonArray();
        for (JsonObject s : store.cardSends) {
            if (!str(w, "work_id").equals(str(s, "work_id"))) {
                continue;
            }
            Store.User m = store.users.get(str(s, "sender"));
            if (viewer.equals(m.get("user_id"))) {
                o.addProperty("card_id", m.get("user_id"));
            }
            JsonObject card = new JsonObject();
            card.addProperty("workman_id", m.get("user_id"));
            for (String k : new String[]{"user_name", "mobile", "work_type", "avatar", "card_template", "partner_level",
                    "member_score", "address", "apple_level", "is_partner", "diamond_number", "industry", "id_type"}) {
                card.addProperty(k, m.get(k));
            }
            card.addProperty("send_time", str(s, "time"));
            card.addProperty("eval_id", CompleteApi.evalId(store, viewer, str(w, "work_id"), m.get("user_id")));
            card.addProperty("complaint_id", ComplaintApi.complaintId(store, viewer, str(w, "work_id"), m.get("user_id")));
            card.addProperty("collect_id", store.collectId(viewer, m.get("user_id")));
            workmen.add(card);
        }
        o.addProperty("card_number", String.valueOf(workmen.size()));
        o.add("workman_list", workmen);
        return o;
    }
}
