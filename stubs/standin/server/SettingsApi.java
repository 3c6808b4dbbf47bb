// Stand-in for the backend's settings endpoints (see StandInServer and RestApi): a user's delivery
// addresses (getAddressList, addAddress, updateAddress, deleteAddress), the "mine" switches
// (updateWorkoutStatus, updatePartner) and the release of a new app version (publishVersion).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class SettingsApi {

    private final StandInServer server;
    private final Store store;
    /** Addresses of all users, each with its user_id; ids count up from 1. */
    private final List<JsonObject> addresses = new ArrayList<>();
    private int nextAddress = 1;

    private SettingsApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StandInServer server) {
        new SettingsApi(server).routes();
    }

    private void rest(String name, StandInServer.Handler h) {
        server.route("bsmcg/rest/" + name + ".do", h);
    }

    private void routes() {
        rest("getAddressList", r -> {
            String user = r.str("user_id", "");
            if (!store.users.containsKey(user)) {
                return RestApi.fail("1", "用户不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonObject a : addresses) {
                if (user.equals(a.get("user_id").getAsString())) {
                    out.add(a.deepCopy());
                }
            }
            return RestApi.ok(out);
        });
        rest("addAddress", r -> {
            String refused = refuse(r);
            if (refused != null) {
                return RestApi.fail("1", refused);
            }
            JsonObject a = new JsonObject();
            a.addProperty("address_id", String.valueOf(nextAddress++));
            a.addProperty("user_id", r.str("user_id"));
            fill(a, r);
            addresses.add(a);
            JsonObject o = new JsonObject();
            o.addProperty("address_id", a.get("address_id").getAsString());
            return RestApi.ok(o);
        });
        rest("updateAddress", r -> {
            String refused = refuse(r);
            JsonObject a = address(r.str("address_id", ""));
            if (refused == null && (a == null || !a.get("user_id").getAsString().equals(r.str("user_id")))) {
                refused = "地址不存在";
            }
            if (refused != null) {
                return RestApi.fail("1", refused);
            }
            fill(a, r);
            return RestApi.ok(null);
        });
        rest("deleteAddress", r -> {
            JsonObject a = address(r.str("address_id", ""));
            if (a == null) {
                return RestApi.fail("1", "地址不存在");
            }
            addresses.remove(a);
            return RestApi.ok(null);
        });

        rest("updateWorkoutStatus", r -> flag(r, "workout_status"));
        rest("updatePartner", r -> flag(r, "is_partner"));
    }

    /** Why an address may not be saved: an unknown user, a missing field or a bad phone; null if it may. */
    private String refuse(StandInServer.Req r) {
        if (!store.users.containsKey(r.str("user_id", ""))) {
            return "用户不存在";
        }
        for (String k : new String[]{"consignee", "mobile", "area", "address"}) {
            if (r.str(k, "").trim().isEmpty()) {
                return "请填写完整的收货信息: " + k;
            }
        }
        if (!Store.PHONE.matcher(r.str("mobile").trim()).matches()) {
            return "手机号格式不正确";
        }
        return null;
    }

    /** Copies the fields of the request; a new default address makes the user's others not default. */
    private void fill(JsonObject a, StandInServer.Req r) {
        for (String k : new String[]{"consignee", "mobile", "area", "address"}) {
            a.addProperty(k, r.str(k).trim());
        }
        boolean isDefault = "1".equals(r.str("is_default"));
        if (isDefault) {
            for (JsonObject other : addresses) {
                if (other.get("user_id").equals(a.get("user_id"))) {
                    other.addProperty("is_default", "0");
                }
            }
        }
        a.addProperty("is_default", isDefault ? "1" : "0");
    }

    private JsonObject address(String id) {
        for (JsonObject a : addresses) {
            if (id.equals(a.get("address_id").getAsString())) {
                return a;
            }
        }
        return null;
    }

    /** Sets a user's on/off field from "status", which must be "0" or "1". */
    private JsonObject flag(StandInServer.Req r, String field) {
        Store.User u = store.users.get(r.str("user_id", ""));
        if (u == null) {
            return RestApi.fail("1", "用户不存在");
        }
        String status = r.str("status", "");
        if (!"0".equals(status) && !"1".equals(status)) {
            return RestApi.fail("1", "状态不正确");
        }
        u.info.addProperty(field, status);
        return RestApi.ok(null);
    }

    /** Puts the apk in the object store and makes it the version getAPPVersion answers. */
    static void publishVersion(Store store, String versionNo, String desc, boolean force, byte[] apk) {
        String key = "mediatmp/app/work_" + versionNo + ".apk";
        store.objects.put(key, new Store.Obj(apk, "application/vnd.android.package-archive"));
        JsonObject v = store.data.getAsJsonObject("version");
        v.addProperty("version_no", versionNo);
        v.addProperty("update_time", RestApi.now().substring(0, 10));
        v.addProperty("app_url", "v1/" + key);
        v.addProperty("update_desc", desc);
        v.addProperty("is_force", force ? "1" : "0");
    }
}
