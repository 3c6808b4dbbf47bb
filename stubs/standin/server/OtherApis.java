// Stand-ins for the other servers behind StandInServer: the invoice platform's user API
// (invoice/user/*), WeChat's OAuth (sns/*), Baidu object storage (v1/<bucket>/<key>, path style),
// the face check (face/verify) and the shop (shop/*).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

final class OtherApis {

    private final StandInServer server;
    private final Store store;

    private OtherApis(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StandInServer server) {
        new OtherApis(server).routes();
    }

    private void routes() {
        // ---- invoice platform users: {"error_code": "0", "res_data": {...}} ----
        server.route("invoice/user/getUser", r -> {
            String[] u = store.invoiceUsers.get(r.str("phone", ""));
            return u == null ? invoiceFail("10001", "用户不存在") : invoiceUser(u[0]);
        });
        server.route("invoice/user/addUser", r -> {
            String phone = r.str("phone", "");
            if (!Store.PHONE.matcher(phone).matches()) {
                return invoiceFail("10002", "手机号格式不正确");
            }
            if (r.str("password", "").isEmpty()) {
                return invoiceFail("10003", "密码不能为空");
            }
            if (store.invoiceUsers.containsKey(phone)) {
                return invoiceFail("10004", "该手机号已注册");
            }
            String id = store.newInvoiceUserId();
            store.invoiceUsers.put(phone, new String[]{id, r.str("user_name", phone)});
            return invoiceUser(id);
        });

        // ---- invoice platform: the invoice types open to a known invoice user ----
        server.route("invoice/type", r -> {
            String userId = r.str("user_id", "");
            boolean known = store.invoiceUsers.values().stream().anyMatch(u -> u[0].equals(userId));
            if (!known) {
                return invoiceFail("10001", "用户不存在");
            }
            JsonObject o = invoiceFail("0", "");
            o.add("res_data", store.data.getAsJsonArray("invoiceTypes"));
            return o;
        });

        // ---- WeChat OAuth: a code from StandInServer.wechatCode is good once ----
        server.route("sns/oauth2/access_token", r -> {
            // The code is dropped on first use, as WeChat treats OAuth codes as single-use, but
            // nothing here records when it was issued, so unlike WeChat it does not run out five
            // minutes after it is given.
            String[] who = store.wxCodes.remove(r.str("code", ""));
            if (who == null) {
                return wxError(40029, "invalid code");
            }
            String token = store.token("wxt");
            // The token is kept with no time attached, so nothing in this store enforces the 7200
            // seconds reported below; the refresh_token is made fresh here and is not stored
            // anywhere.
            store.wxTokens.put(token, who);
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            o.addProperty("expires_in", 7200);
            o.addProperty("refresh_token", store.token("wxr"));
            o.addProperty("openid", who[0]);
            o.addProperty("scope", "snsapi_userinfo");
            o.addProperty("unionid", Store.unionid(who[0]));
            return o;
        });
        server.route("sns/userinfo", r -> {
            String[] who = store.wxTokens.get(r.str("access_token", ""));
            if (who == null) {
                return wxError(40001, "invalid credential, access_token is invalid or not latest");
            }
            if (!who[0].equals(r.str("openid", ""))) {
                return wxError(40003, "invalid openid");
            }
            JsonObject o = new JsonObject();
            o.addProperty("openid", who[0]);
            o.addProperty("nickname", who[1]);
            o.addProperty("sex", 0);
            o.addProperty("province", "");
            o.addProperty("city", "");
            o.addProperty("country", "");
            o.addProperty("headimgurl", "");
            o.add("privilege", new JsonArray());
            o.addProperty("unionid", Store.unionid(who[0]));
            return o;
        });

        // ---- object storage: PUT stores, GET/HEAD serve, DELETE removes ----
        server.route("v1/", r -> {
            String key = r.path.substring(3);
            switch (r.method) {
                case "PUT":
                    // No Authorization header or request signature is checked on any method, so
                    // every PUT, GET, HEAD and DELETE goes through, unlike Baidu object storage,
                    // which requires signed requests for a private bucket.
                    String type = r.header("Content-Type");
                    store.objects.put(key, new Store.Obj(r.body, type == null ? "application/octet-stream" : type));
                    StandInServer.Reply put = new StandInServer.Reply(200, "application/json", new byte[0]);
                    put.headers.put("ETag", "\"" + md5(r.body) + "\"");
                    return put;
                case "GET":
                case "HEAD":
                    Store.Obj o = store.objects.get(key);
                    if (o == null) {
                        JsonObject e = new JsonObject();
                        e.addProperty("code", "NoSuchKey");
                        e.addProperty("message", "The specified key does not exist.");
                        return StandInServer.Reply.json(404, e);
                    }
                    StandInServer.Reply get = new StandInServer.Reply(200, o.type, o.body);
                    get.headers.put("ETag", "\"" + md5(o.body) + "\"");
                    return get;
                case "DELETE":
                    store.objects.remove(key);
                    return new StandInServer.Reply(204, "application/json", new byte[0]);
                default:
                    return StandInServer.Reply.json(405, RestApi.fail("405", "method not allowed"));
            }
        });

        // ---- face check: the live picture against the photo of the identity card on record ----
        server.route("face/verify", r -> {
            String name = r.str("name", "");
            String number = r.str("id_card_number", "").toUpperCase();
            if (!validIdCard(number)) {
                return faceError(222351, "id number and name not match or id number not exist");
            }
            // The name and number are matched only against this store's own identity cards, not an
            // official record, and the picture compared below is the photo kept on that card.
            Store.IdCard card = store.idCards.get(number);
            if (card == null || !card.name.equals(name)) {
                return faceError(222351, "id number and name not match or id number not exist");
            }
            byte[] face;
            try {
                face = Base64.getMimeDecoder().decode(r.str("image", ""));
            } catch (IllegalArgumentException e) {
                face = new byte[0];
            }
            BufferedImage live = face.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(face));
            BufferedImage kept = ImageIO.read(new ByteArrayInputStream(card.photo));
            if (live == null || kept == null) {
                return faceError(222203, "image check fail");
            }
            JsonObject result = new JsonObject();
            // The score is a plain grey-level difference of the two pictures, each sampled at
            // 32x32, not a face comparison. Identical pictures give 100.0. An all-black picture
            // against an all-white one gives diff 1024*255 and so 0.0. risk_level and
            // verify_status are fixed at 0 whatever the pictures show.
            result.addProperty("score", similarity(live, kept));
            result.addProperty("risk_level", 0);
            result.addProperty("verify_status", 0);
            result.addProperty("dec_image", r.str("image", ""));
            JsonObject o = faceError(0, "SUCCESS");
            o.add("result", result);
            return o;
        });

        // ---- shop: {"code": 0, "msg", "data"}; merchants and goods from data.json ----
        server.route("shop/", r -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>商城</title></head><body><h1>商城</h1><ul>");
            for (JsonObject o : store.goods(null, "")) {
                if (!o.get("mer_id").getAsString().equals(r.str("mer_id", o.get("mer_id").getAsString()))
                        || !o.get("product_id").getAsString().equals(r.str("product_id", o.get("product_id").getAsString()))) {
                    continue;
                }
                html.append("<li>").append(o.get("store_name").getAsString()).append(" ￥")
                        .append(o.get("price").getAsString()).append("</li>");
            }
            html.append("</ul></body></html>");
            return new StandInServer.Reply(200, "text/html; charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.route("shop/recommend", r -> {
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject m : merchants()) {
                if (!recommended(m).isEmpty()) {
                    JsonObject s = new JsonObject();
                    s.addProperty("mer_id", m.get("mer_id").getAsString());
                    s.addProperty("mer_name", m.get("mer_name").getAsString());
                    s.addProperty("img", store.abs(m.get("img").getAsString()));
                    s.addProperty("url", store.abs("shop/?mer_id=" + m.get("mer_id").getAsString()));
                    shops.add(s);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("total", String.valueOf(shops.size()));
            d.add("list", Store.page(shops, "1", r.str("limit")));
            return shop(d);
        });
        server.route("shop/merchantlist", r -> {
            JsonObject m = merchantOf(r.str("user_id", ""));
            JsonObject d = new JsonObject();
            List<JsonObject> mine = m == null ? new ArrayList<>() : recommended(m);
            d.addProperty("service_state", m == null ? 0 : 1);
            d.addProperty("service_name", m == null ? "" : m.get("mer_name").getAsString());
            d.addProperty("more", m == null ? "" : store.abs("shop/?mer_id=" + m.get("mer_id").getAsString()));
            d.addProperty("total", mine.size());
            d.add("list", Store.page(mine, "1", String.valueOf(Math.max(1, mine.size()))));
            return shop(d);
        });
        server.route("shop/merchantKeywordlist", r -> {
            JsonObject m = merchantOf(r.str("user_id", ""));
            List<JsonObject> found = m == null ? new ArrayList<>() : store.goods(m.get("mer_id").getAsString(), r.str("keyword", ""));
            JsonObject d = new JsonObject();
            d.addProperty("service_state", m == null ? 0 : 1);
            d.addProperty("mer_id", m == null ? "" : m.get("mer_id").getAsString());
            d.addProperty("total", found.size());
            d.add("list", Store.page(found, r.str("page"), r.str("limit")));
            return shop(d);
        });
        server.route("shop/allgoods", r -> {
            List<JsonObject> found = store.goods(null, r.str("keyword", ""));
            JsonObject d = new JsonObject();
            d.addProperty("total", found.size());
            d.add("list", Store.page(found, r.str("page"), r.str("limit")));
            return shop(d);
        });
        server.route("shop/merchantSave", r -> {
            String merId = r.str("mer_id", "");
            JsonObject m = null;
            for (JsonObject x : merchants()) {
                m = merId.equals(x.get("mer_id").getAsString()) ? x : m;
            }
            if (m == null) {
                return shopFail(1, "商户不存在");
            }
            List<String> ids = new ArrayList<>();
            for (String id : r.str("product_ids", "").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                if (store.goods(merId, "").stream().noneMatch(g -> g.get("product_id").getAsString().equals(id.trim()))) {
                    return shopFail(1, "商品不属于该商户: " + id);
                }
                ids.add(id.trim());
            }
            store.shopRecommended.put(merId, ids);
            return shop(new JsonObject());
        });
    }

    // ---- shop helpers ----

    private List<JsonObject> merchants() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("merchants")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The merchant whose owner has this user's phone, null for none. */
    private JsonObject merchantOf(String userId) {
        Store.User u = store.users.get(userId);
        for (JsonObject m : merchants()) {
            if (u != null && !u.get("mobile").isEmpty() && u.get("mobile").equals(m.get("phone").getAsString())) {
                return m;
            }
        }
        return null;
    }

    private List<JsonObject> recommended(JsonObject merchant) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : store.goods(merchant.get("mer_id").getAsString(), "")) {
            if (g.get("is_already_apprecommend").getAsInt() == 1) {
                out.add(g);
            }
        }
        return out;
    }

    private static JsonObject shop(JsonObject data) {
        JsonObject o = shopFail(0, "ok");
        o.add("data", data);
        return o;
    }

    private static JsonObject shopFail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    // ---- invoice, WeChat, face helpers ----

    private static JsonObject invoiceUser(String id) {
        JsonObject o = invoiceFail("0", "");
        JsonObject d = new JsonObject();
        d.addProperty("user_id", id);
        o.add("res_data", d);
        return o;
    }

    private static JsonObject invoiceFail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        return o;
    }

    private static JsonObject wxError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    private static JsonObject faceError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        return o;
    }

    /** An 18-character resident identity number with a right check character (GB 11643). */
    static boolean validIdCard(String n) {
        if (!n.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (n.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == n.charAt(17);
    }

    /** 0-100: how alike two pictures are, both seen as 32x32 grey levels. */
    static double similarity(BufferedImage a, BufferedImage b) {
        double diff = 0;
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                diff += Math.abs(grey(a, x, y) - grey(b, x, y));
            }
        }
        return Math.round(10000 * (1 - diff / (32 * 32 * 255))) / 100.0;
    }

    private static double grey(BufferedImage img, int x, int y) {
        int rgb = img.getRGB(x * img.getWidth() / 32, y * img.getHeight() / 32);
        return 0.299 * (rgb >> 16 & 255) + 0.587 * (rgb >> 8 & 255) + 0.114 * (rgb & 255);
    }

    static String md5(byte[] b) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
