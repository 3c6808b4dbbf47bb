// Stand-in for the backend's registration and profile endpoints (bsmcg/rest/<name>.do, see
// StandInServer): registering as a worker (workOut) or a company (companyRegister), editing that
// profile (updateWorkOut, updateCompanyRegister) and binding WeChat. The fields are stored through
// MarketApi.register, the way the market lists read them.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static standin.server.RestApi.fail;
import static standin.server.RestApi.ok;

final class RegisterApi {

    private final StandInServer server;
    private final Store store;

    private RegisterApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StandInServer server) {
        new RegisterApi(server).routes();
    }

    private void rest(String name, StandInServer.Handler h) {
        server.route("bsmcg/rest/" + name + ".do", h);
    }

    private void routes() {
        rest("workOut", r -> save(r, false, false));
        rest("companyRegister", r -> save(r, true, false));
        rest("updateWorkOut", r -> save(r, false, true));
        rest("updateCompanyRegister", r -> save(r, true, true));
        rest("bindWechat", r -> {
            Store.User u = store.users.get(r.str("user_id", ""));
            String wechat = r.str("wechat", "");
            if (u == null || wechat.isEmpty()) {
                return fail("1", u == null ? "用户不存在" : "微信账号为空");
            }
            Store.User other = store.byWechat(wechat);
            if (other != null && other != u) {
                return fail("2", "该微信已绑定其他账号");
            }
            u.wechatAccount = wechat;
            u.info.addProperty("wechart", wechat);
            u.info.addProperty("nick_name", r.str("nick_name", ""));
            return ok(null);
        });
        rest("unbindWechat", r -> {
            Store.User u = store.users.get(r.str("user_id", ""));
            if (u == null || u.get("wechart").isEmpty()) {
                return fail("1", u == null ? "用户不存在" : "未绑定微信");
            }
            u.wechatAccount = null;
            u.info.addProperty("wechart", "");
            return ok(null);
        });
    }

    /**
     * Registers (or, for an update, edits) the user of user_id: "2" when the phone is another
     * user's, "3" when the company name is; a phone other than the account's must have been verified. An update keeps the kind and time of registration.
     */
    private JsonObject save(StandInServer.Req r, boolean company, boolean update) {
        Store.User u = store.users.get(r.str("user_id", ""));
        if (u == null) {
            return fail("1", "用户不存在");
        }
        if (update != "1".equals(u.get("register_status"))) {
            return fail("1", update ? "请先注册" : "已注册");
        }
        String mobile = r.str("mobile", "");
        Store.User owner = store.byPhone(mobile);
        if (!Store.PHONE.matcher(mobile).matches() || owner != null && owner != u) {
            return fail(owner != null ? "2" : "1", owner != null ? "该手机号已存在" : "手机号格式不正确");
        }
        if (!mobile.equals(u.get("mobile")) && !store.takeVerified(mobile)) {
            // a new phone is taken only after its SMS code was checked (smsVerify)
            return fail("1", "请先验证手机号");
        }
        String companyName = r.str("company_name", "");
        for (Store.User other : store.users.values()) {
            if (company && other != u && !companyName.isEmpty() && companyName.equals(other.get("company_name"))) {
                return fail("3", "该企业名称已存在");
            }
        }
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, JsonElement> e : r.fields.entrySet()) {
            if (!e.getValue().isJsonNull()) {
                fields.add(e.getKey(), e.getValue());
            }
        }
        boolean longtime = company && "1".equals(r.str("is_longtime")) && !r.str("long_work_type", "").isEmpty();
        if (fields.has("workout_type")) {
            // the profile shows the kinds of work by name
            List<String> names = new ArrayList<>();
            for (JsonElement t : store.list("workOutTypes")) {
                if (Arrays.asList(r.str("workout_type").split(",")).contains(t.getAsJsonObject().get("code_value").getAsString())) {
                    names.add(t.getAsJsonObject().get("code_name").getAsString());
                }
            }
            fields.addProperty("workout_type", String.join(",", names));
        }
        if (longtime) {
            fields.addProperty("long_work_type_id", r.str("long_work_type"));
        }
        String idType = u.get("id_type");
        String time = u.get("register_time");
        u.info.addProperty("mobile", mobile);
        MarketApi.register(server, mobile, fields);
        for (String k : new String[]{"unit", "email", "position", "is_public", "achievement_pic", "achievement_video"}) {
            u.info.addProperty(k, r.str(k, u.get(k)));
        }
        if (company && !longtime) {
            u.info.addProperty("is_longtime", "2");
            u.info.addProperty("long_work_type_id", "");
            u.info.addProperty("long_work_type", "");
        }
        if (update) {
            u.info.addProperty("id_type", idType);
            u.info.addProperty("register_time", time);
        }
        return ok(null);
    }
}
