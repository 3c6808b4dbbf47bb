// State of the stand-in servers (see StandInServer), all in memory: users, SMS codes, sign-in
// codes, invoice-platform users, stored objects, pay orders and the reference data of data.json.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class Store {

    static final Pattern PHONE = Pattern.compile("1\\d{10}");
    /** How long an SMS code, or a phone shown to be one's own, stays good. */
    static final long VALID_MS = 10 * 60 * 1000L;

    static final class User {
        final JsonObject info = new JsonObject();
        /** The device signature sent at the last login; a later login from it needs no code. */
        String uuid;
        /** "openid,unionid" of the WeChat account that signs in as this user. */
        String wechatAccount;

        String get(String key) {
            JsonElement e = info.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    static final class Sms {
        final String phone;
        final String code;
        final long at;

        Sms(String phone, String code, long at) {
            this.phone = phone;
            this.code = code;
            this.at = at;
        }
    }

    static final class IdCard {
        final String name;
        final byte[] photo;

        IdCard(String name, byte[] photo) {
            this.name = name;
            this.photo = photo;
        }
    }

    static final class Obj {
        final byte[] body;
        final String type;

        Obj(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    final JsonObject data;
    private final StandInServer server;
    final SecureRandom random = new SecureRandom();

    final Map<String, User> users = new LinkedHashMap<>();
    private int nextUser = 10001;
    /** verify_no -> the code sent. */
    final Map<String, Sms> sms = new HashMap<>();
    /** phone -> when its owner last showed it is theirs (SMS code or carrier token). */
    final Map<String, Long> verified = new HashMap<>();
    /** WeChat: code -> {openid, nickname}, access_token -> {openid, nickname}. */
    final Map<String, String[]> wxCodes = new HashMap<>();
    final Map<String, String[]> wxTokens = new HashMap<>();
    /** Invoice platform users: phone -> {user_id, user_name}. */
    final Map<String, String[]> invoiceUsers = new LinkedHashMap<>();
    private int nextInvoiceUser = 50001;
    /** Shop: merchant id -> ids of the goods it recommends in the app. */
    final Map<String, List<String>> shopRecommended = new HashMap<>();
    /** Object storage: "bucket/key" -> object. */
    final Map<String, Obj> objects = new HashMap<>();
    /** WeChat Pay orders: order number -> order (its "paid" flag only a test sets). */
    final Map<String, JsonObject> payOrders = new LinkedHashMap<>();
    /** Wallets: user id -> entries (kind, signed amount, oper_reason, work_id, time), newest first. */
    final Map<String, List<JsonObject>> wallet = new HashMap<>();
    final Map<String, IdCard> idCards = new HashMap<>();
    final Map<String, Integer> adClicks = new HashMap<>();
    final List<String> baiduTokens = new ArrayList<>();
    /** Messages to users; each has user_id, kind (card, callwork, system, reply) and read. */
    final List<JsonObject> messages = new ArrayList<>();
    /** Complaints; each has the complained-about user in "workman_id". */
    final List<JsonObject> complaints = new ArrayList<>();
    /** Evaluations of the other side of a finished order (CompleteApi): user_id rated eval_user. */
    final List<JsonObject> evaluations = new ArrayList<>();
    /** Team chat: team_id -> messages, and how many of them the team's owner has seen. */
    final Map<String, List<JsonObject>> teamChat = new HashMap<>();
    final Map<String, Integer> teamChatSeen = new HashMap<>();
    /** Recruitments and videos, as published. */
    final List<JsonObject> recruits = new ArrayList<>();
    /** Call orders (callWork): work_type ids, city and address of the caller. */
    final List<JsonObject> callOrders = new ArrayList<>();
    final List<JsonObject> videos = new ArrayList<>();
    final List<JsonObject> shortVideos = new ArrayList<>();
    /** Cards sent (sender, receiver, work_id, time), collected cards (collect_id, user_id, collect_user_id) and messages left to customer service. */
    final List<JsonObject> cardSends = new ArrayList<>();
    final List<JsonObject> collects = new ArrayList<>();
    final List<JsonObject> leftMessages = new ArrayList<>();
    /** Contacts made about a work (contactWorkout): work_id, user_id, workman_id, order_type. */
    final List<JsonObject> contacts = new ArrayList<>();
    /** Every sign-in: {user_id, time}. */
    final List<String[]> signins = new ArrayList<>();
    /** Coin (自在币) balance per user, and every change of a user's or their shop's coins (addCoins, MediaApi.mallSale). */
    final Map<String, Integer> coins = new HashMap<>();
    final List<JsonObject> coinLog = new ArrayList<>();
    /** Income of users' retail stores (MediaApi.storeIncome): user_id, order_id, order_title, consumer, date, lines. */
    final List<JsonObject> storeIncomes = new ArrayList<>();
    /** Pictures of users' works (uploadPic): user_id, pic_name, pic_path, time, in the order they came. */
    final List<JsonObject> pics = new ArrayList<>();
    /** Invitations sent by SMS (mobile, invite_code, text, time) and incomes credited to teams (TeamApi.addIncome). */
    final List<JsonObject> invites = new ArrayList<>();
    final List<JsonObject> teamIncomes = new ArrayList<>();
    /** Orders a user took off their lists (delOrder): user_id, work_id, order_type. */
    final List<JsonObject> hiddenOrders = new ArrayList<>();
    /** Invoice platform: titles (buyers) per invoice user and the invoices made; the backend's invoice applications. */
    final Map<String, List<JsonObject>> buyers = new HashMap<>();
    final List<JsonObject> invoices = new ArrayList<>();
    final List<JsonObject> invoiceApplications = new ArrayList<>();

    Store(JsonObject data, StandInServer server) {
        this.data = data;
        this.server = server;
    }

    /** Puts the files named in data.json's "objects" into the object store, and its videos in the catalogue. */
    void loadObjects() throws IOException {
        for (JsonElement e : list("videos")) {
            videos.add(MediaApi.video(this, e.getAsJsonObject()));
        }
        for (JsonElement e : list("shortVideos")) {
            shortVideos.add(MediaApi.video(this, e.getAsJsonObject()));
        }
        Path dir = StandInServer.dataFile().toAbsolutePath().getParent();
        JsonObject files = data.has("objects") ? data.getAsJsonObject("objects") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : files.entrySet()) {
            Path file = dir.resolve(e.getValue().getAsString());
            if (Files.exists(file)) {
                objects.put(e.getKey(), new Obj(Files.readAllBytes(file), URLConnection.guessContentTypeFromName(file.toString())));
            }
        }
    }

    /** The id under which user collected owner's card, or "" when they have not. */
    String collectId(String user, String owner) {
        for (JsonObject c : collects) {
            if (user.equals(c.get("user_id").getAsString()) && owner.equals(c.get("collect_user_id").getAsString())) {
                return c.get("collect_id").getAsString();
            }
        }
        return "";
    }

    /** A relative URL of the data resolved against the server's base URL. */
    String abs(String url) {
        if (url == null || url.isEmpty() || url.contains("://")) {
            return url;
        }
        return server.baseUrl() + url;
    }

    JsonArray list(String key) {
        return data.has(key) ? data.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    String newId(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String token(String prefix) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return prefix + Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** Goods of a merchant (null: all) whose name holds the keyword, as MerchantBean reads them. */
    List<JsonObject> goods(String merId, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("goods")) {
            JsonObject g = e.getAsJsonObject();
            String mer = g.get("mer_id").getAsString();
            if ((merId == null || merId.equals(mer)) && g.get("store_name").getAsString().contains(keyword)) {
                g.addProperty("image", abs(g.get("image").getAsString()));
                g.addProperty("url", abs("shop/?product_id=" + g.get("product_id").getAsString()));
                g.addProperty("is_already_apprecommend",
                        shopRecommended.getOrDefault(mer, new ArrayList<>()).contains(g.get("product_id").getAsString()) ? 1 : 0);
                out.add(g);
            }
        }
        return out;
    }

    /** Adds n (less than 0: takes) to the user's coins, and notes why in their coin log. */
    void addCoins(String userId, int n, String reason) {
        coins.merge(userId, n, Integer::sum);
        logCoins(userId, false, n, reason, "");
    }

    /** Notes a change of n coins of the user (or of their shop) in the coin log, with the orders it came from. */
    void logCoins(String userId, boolean shop, int n, String reason, String orderNames) {
        JsonObject e = new JsonObject();
        e.addProperty("user_id", userId);
        e.addProperty("shop", shop);
        e.addProperty("name", reason);
        e.addProperty("account", (n > 0 ? "+" : "") + n);
        e.addProperty("order_name", orderNames);
        e.addProperty("time", RestApi.now());
        coinLog.add(0, e);
    }

    // ---- users ----

    User byPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (phone.equals(u.get("mobile"))) {
                return u;
            }
        }
        return null;
    }

    User byWechat(String account) {
        for (User u : users.values()) {
            if (account.equals(u.wechatAccount)) {
                return u;
            }
        }
        return null;
    }

    /** A new account, not yet registered (register_status "0"): only its phone is known. */
    User newUser(String mobile) {
        User u = new User();
        String id = String.valueOf(nextUser++);
        JsonObject o = u.info;
        o.addProperty("user_id", id);
        o.addProperty("mobile", mobile == null ? "" : mobile);
        for (String k : new String[]{"user_name", "nick_name", "avatar", "user_sex", "age", "unit_type",
                "industry", "auth_date", "wechart", "work_type", "work_type_id", "work_out_type", "work_price",
                "bill_user_id", "android_registration_id", "address", "detail_address", "company_name",
                "company_position", "position", "id_type", "team_id", "from_invite_code", "work_major",
                "person_intro", "achievement_pic", "achievement_video"}) {
            o.addProperty(k, "");
        }
        o.addProperty("register_status", "0");
        o.addProperty("tips", "荣誉证书仅发给合伙人和股东");
        o.addProperty("auth_status", "未认证");
        o.addProperty("user_level", "普通用户");
        o.addProperty("apple_level", "1");
        o.addProperty("is_first", "1");
        o.addProperty("is_frozen", "0");
        o.addProperty("is_partner", "1");
        o.addProperty("partner_level", "0");
        o.addProperty("is_crown", "0");
        o.addProperty("is_get", "0");
        o.addProperty("is_public", "1");
        o.addProperty("is_longtime", "2");
        o.addProperty("workout_status", "0");
        o.addProperty("card_template", "0");
        o.addProperty("member_score", "0");
        o.addProperty("invoice_service_fee", "1.5");
        o.addProperty("diamond_number", "0");
        o.addProperty("operate_authority", "0");
        o.addProperty("invite_code", Long.toString(Long.parseLong(id) * 7919L + 100000L, 36).toUpperCase());
        users.put(id, u);
        return u;
    }

    String newInvoiceUserId() {
        return String.valueOf(nextInvoiceUser++);
    }

    // ---- SMS and phone ownership ----

    String sendSms(String phone) {
        String verifyNo = token("v");
        sms.put(verifyNo, new Sms(phone, newId(6), System.currentTimeMillis()));
        return verifyNo;
    }

    String smsCode(String phone) {
        Sms last = null;
        for (Sms s : sms.values()) {
            if (s.phone.equals(phone) && (last == null || s.at >= last.at)) {
                last = s;
            }
        }
        return last == null ? null : last.code;
    }

    void markVerified(String phone) {
        verified.put(phone, System.currentTimeMillis());
    }

    /** True once after the phone was shown to be the caller's within VALID_MS. */
    boolean takeVerified(String phone) {
        Long at = verified.remove(phone);
        return at != null && System.currentTimeMillis() - at < VALID_MS;
    }

    // ---- WeChat ----

    String wechatCode(String openid, String nickname) {
        String code = token("wxc");
        wxCodes.put(code, new String[]{openid, nickname});
        return code;
    }

    static String unionid(String openid) {
        return "u" + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(openid.getBytes(StandardCharsets.UTF_8));
    }

    // ---- billing ----

    boolean markPaid(String orderNo) {
        JsonObject order = payOrders.get(orderNo);
        if (order == null) {
            return false;
        }
        order.addProperty("paid", true);
        return true;
    }

    /** Items from..from+limit of a list, for page (1 is the first) and limit as the app sends them. */
    static JsonArray page(List<JsonObject> all, String page, String limit) {
        int p = parse(page, 1);
        int l = parse(limit, 10);
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (p - 1) * l); i < all.size() && i < p * l; i++) {
            out.add(all.get(i).deepCopy());
        }
        return out;
    }

    static int parse(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }
}
