// Stand-in for the backend's certification endpoints (bsmcg/rest/<name>.do, see StandInServer): a
// person's real-name certification (personalAuth) and a company's (companyAuth), sent once the face
// check (face/verify) passed with the pictures already in the object store, and the service
// agreement (getFwxy), a PDF made from the user's details and kept in the object store. What was
// certified is kept on the user, where getAuthInfo (MoneyApi) reads it.
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.RestApi.fail;
import static standin.server.RestApi.ok;

final class CertApi {

    /** What a certification anew (the user is certified already) costs in coins. */
    private static final int RENEW_COINS = 5;

    private final StandInServer server;
    private final Store store;

    private CertApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StandInServer server) {
        new CertApi(server).routes();
    }

    private void rest(String name, StandInServer.Handler h) {
        server.route("bsmcg/rest/" + name + ".do", h);
    }

    private void routes() {
        rest("personalAuth", r -> certify(r, false));
        rest("companyAuth", r -> certify(r, true));
        rest("getFwxy", r -> {
            Store.User u = store.users.get(r.str("user_id", ""));
            if (u == null) {
                return fail("1", "用户不存在");
            }
            List<String> lines = new ArrayList<>();
            lines.add("Service agreement of user " + u.get("user_id"));
            lines.add("Name: " + r.str("name", "") + ", ID card " + r.str("card_id", ""));
            lines.add("Company: " + r.str("company_name", ""));
            lines.add("Mobile: " + r.str("mobile", "") + ", address: " + r.str("address", ""));
            lines.add("Date: " + RestApi.now());
            String key = "agreements/" + u.get("user_id") + ".pdf";
            store.objects.put(key, new Store.Obj(OrderApi.pdf(lines), "application/pdf"));
            JsonObject o = new JsonObject();
            o.addProperty("fwxy_pdf", store.abs("v1/" + key));
            return ok(o);
        });
    }

    /** Status "3" refusals carry the words the app shows; "2": too few coins to certify anew. */
    private JsonObject certify(StandInServer.Req r, boolean company) {
        Store.User u = store.users.get(r.str("user_id", ""));
        if (u == null) {
            return fail("1", "用户不存在");
        }
        String name = r.str("name", "").trim();
        String card = r.str("card_id", "").trim().toUpperCase();
        if (name.isEmpty() || !OtherApis.validIdCard(card)) {
            return fail("3", "身份证信息不正确");
        }
        String[] pictures = company ? new String[]{"card_front", "card_back", "license_pic", "face_pic"}
                : new String[]{"card_front", "card_back", "face_pic"};
        for (String k : pictures) {
            if (!stored(r.str(k, ""))) {
                return fail("3", "请上传证件照片和人脸照片");
            }
        }
        if (company && r.str("company_license_num", "").trim().isEmpty()) {
            return fail("3", "营业执照识别失败");
        }
        for (Store.User other : store.users.values()) {
            if (other != u && "已认证".equals(other.get("auth_status")) && card.equals(other.get("id_card"))) {
                return fail("3", "该身份证已认证其他账号");
            }
        }
        String id = u.get("user_id");
        if ("已认证".equals(u.get("auth_status"))) {
            if (store.coins.getOrDefault(id, 0) < RENEW_COINS) {
                return fail("2", "自在币不足");
            }
            store.addCoins(id, -RENEW_COINS, "重新认证");
        }
        u.info.addProperty("auth_status", "已认证");
        u.info.addProperty("auth_date", RestApi.now());
        u.info.addProperty("user_name", name);
        u.info.addProperty("id_card", card);
        u.info.addProperty("card_front", r.str("card_front"));
        u.info.addProperty("card_back", r.str("card_back"));
        u.info.addProperty("face_pic", r.str("face_pic"));
        u.info.addProperty("person_certificate", r.str("person_certificate", ""));
        u.info.addProperty("company_license", company ? r.str("license_pic") : "");
        u.info.addProperty("company_license_num", company ? r.str("company_license_num").trim() : "");
        return ok(null);
    }

    /** Whether the URL names an object in the object store (v1/<bucket>/<key>). */
    private boolean stored(String url) {
        int at = url.indexOf("/v1/");
        return at >= 0 && store.objects.containsKey(url.substring(at + 4).replaceFirst("[?#].*", ""));
    }
}
