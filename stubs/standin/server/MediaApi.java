// Stand-in for the backend's media and store endpoints (bsmcg/rest/<name>.do, see StandInServer and
// RestApi): a video's page (getVideoInfo), the pictures of a user's works (getPicList, uploadPic),
// the coin logs of a user and of their shop (getVirtualBalanceList, getShopVirtualBalanceList), the
// income of their retail store (getStoreIncome, getStoreIncomeDetail), and the honour certificates
// at bsmcg/upload/zs/<user_id>_10.jpg (partner) and _11.jpg (shareholder), drawn for the users whose
// level holds them. Videos play from the media files the object store holds (data.json "objects").
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static standin.server.RestApi.fail;
import static standin.server.RestApi.ok;

/**
 * Tests do what the platform does outside the app through the static methods: {@link #publishVideo},
 * {@link #promote} (a partner or shareholder), {@link #mallSale} (coins a shop earned in the coin
 * mall) and {@link #storeIncome} (an order paid to a retail store), and read {@link #works}.
 */
public final class MediaApi {

    /** The retail store's kinds of income: the field of the month's summary and the name of a detail line. */
    private static final String[][] KINDS = {{"ztsr", "招投标收入"}, {"yjsr", "服务费收入"}, {"tdsr", "收授权收入"}, {"dlsr", "代理收入"}};
    private static final String VIDEO = "v1/mediatmp/video/clip.mp4";
    private static final String COVER = "v1/mediatmp/video/cover.png";

    private final StandInServer server;
    private final Store store;

    private MediaApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StandInServer server) {
        new MediaApi(server).routes();
    }

    // ---- what the platform does outside the app; tests call these ----

    /** Publishes a course video (or a short one) for the area, playing the held clip; returns its video_id. */
    public static String publishVideo(StandInServer server, boolean isShort, String title, String info, String area) {
        synchronized (server.store) {
            JsonObject v = new JsonObject();
            v.addProperty("video_id", server.store.newId(8));
            v.addProperty("video_title", title);
            v.addProperty("video_info", info);
            v.addProperty("video_url", VIDEO);
            v.addProperty("video_pic", COVER);
            v.addProperty("video_length", "15");
            v.addProperty("area", area);
            (isShort ? server.store.shortVideos : server.store.videos).add(0, video(server.store, v));
            return v.get("video_id").getAsString();
        }
    }

    /** Makes the user a 合伙人 (partner) or 股东 (shareholder), with the apple level that goes with it. */
    public static void promote(StandInServer server, String userId, String userLevel, String appleLevel) {
        synchronized (server.store) {
            Store.User u = server.store.users.get(userId);
            u.info.addProperty("user_level", userLevel);
            u.info.addProperty("apple_level", appleLevel);
        }
    }

    /** The user's shop sold these goods in the coin mall: the coins go to the shop's coin log. */
    public static void mallSale(StandInServer server, String userId, int coins, String... goods) {
        synchronized (server.store) {
            server.store.logCoins(userId, true, coins, "商城销售", String.join(",", goods));
        }
    }

    /**
     * An order paid to the user's retail store on this date (yyyy-MM-dd), as lines "kind:amount"
     * whose kinds are those of KINDS (招投标收入, 服务费收入, 收授权收入, 代理收入).
     */
    public static void storeIncome(StandInServer server, String userId, String date, String orderTitle, String consumer,
                                   String... lines) {
        synchronized (server.store) {
            JsonObject o = new JsonObject();
            o.addProperty("user_id", userId);
            o.addProperty("order_id", server.store.newId(10));
            o.addProperty("order_title", orderTitle);
            o.addProperty("consumer", consumer);
            o.addProperty("date", date);
            o.addProperty("lines", String.join(",", lines));
            server.store.storeIncomes.add(o);
        }
    }

    /** The names of the pictures of works the user uploaded, as the platform sees them. */
    public static List<String> works(StandInServer server, String userId) {
        synchronized (server.store) {
            List<String> out = new ArrayList<>();
            for (JsonObject p : server.store.pics) {
                if (userId.equals(p.get("user_id").getAsString())) {
                    out.add(p.get("pic_name").getAsString());
                }
            }
            return out;
        }
    }

    /** A video of the catalogue with its media at this server. */
    static JsonObject video(Store store, JsonObject v) {
        v.addProperty("video_url", store.abs(v.get("video_url").getAsString()));
        v.addProperty("video_pic", store.abs(v.get("video_pic").getAsString()));
        return v;
    }

    // ---- routes ----

    private void rest(String name, StandInServer.Handler h) {
        server.route("bsmcg/rest/" + name + ".do", h);
    }

    private void routes() {
        rest("getVideoInfo", r -> {
            String id = r.str("video_id", "");
            for (List<JsonObject> list : List.of(store.videos, store.shortVideos)) {
                for (JsonObject v : list) {
                    if (id.equals(v.get("video_id").getAsString())) {
                        return ok(v.deepCopy());
                    }
                }
            }
            return fail("1", "视频不存在");
        });

        // ---- works ----
        rest("getPicList", r -> {
            String user = r.str("user_id", "");
            if (!store.users.containsKey(user)) {
                return fail("1", "用户不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonObject p : store.pics) {
                if (user.equals(p.get("user_id").getAsString())) {
                    out.add(p.deepCopy());
                }
            }
            return ok(out);
        });
        rest("uploadPic", r -> {
            // The picture must be one the object store holds.
            String pic = r.str("pic", "");
            int at = pic.indexOf("/v1/");
            String key = at < 0 ? "" : pic.substring(at + 4).replaceFirst("\\?.*", "");
            if (!store.users.containsKey(r.str("user_id", ""))) {
                return fail("1", "用户不存在");
            }
            if (!store.objects.containsKey(key)) {
                return fail("1", "图片不存在");
            }
            JsonObject p = new JsonObject();
            p.addProperty("user_id", r.str("user_id"));
            p.addProperty("pic_name", r.str("name", ""));
            p.addProperty("pic_path", pic);
            p.addProperty("time", RestApi.now().substring(0, 10));
            store.pics.add(p);
            return ok(null);
        });

        // ---- coins and the retail store ----
        rest("getVirtualBalanceList", r -> coinLog(r, false));
        rest("getShopVirtualBalanceList", r -> coinLog(r, true));
        rest("getStoreIncome", r -> {
            String user = r.str("user_id", "");
            if (!store.users.containsKey(user)) {
                return fail("1", "用户不存在");
            }
            List<JsonObject> month = incomes(user, r.str("month", ""));
            JsonObject s = new JsonObject();
            for (String[] kind : KINDS) {
                s.addProperty(kind[0], sum(month, kind[1]));
            }
            s.addProperty("zsr", sum(month, null));
            // Nothing is withdrawn from a store here: all it ever earned may be withdrawn.
            s.addProperty("ktx", sum(incomes(user, ""), null));
            return ok(s);
        });
        rest("getStoreIncomeDetail", r -> {
            if (!store.users.containsKey(r.str("user_id", ""))) {
                return fail("1", "用户不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : incomes(r.str("user_id"), r.str("month", ""))) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"order_id", "order_title", "consumer", "date"}) {
                    row.add(k, o.get(k));
                }
                row.add("income", o.get("lines"));
                row.addProperty("total", sum(List.of(o), null));
                rows.add(row);
            }
            return ok(Store.page(rows, r.str("page"), r.str("limit")));
        });

        // ---- honour certificates: <user_id>_10.jpg for a partner, _11.jpg for a partner or shareholder ----
        server.route("bsmcg/upload/zs/", r -> {
            String[] name = r.path.substring("bsmcg/upload/zs/".length()).replace(".jpg", "").split("_");
            Store.User u = name.length == 2 ? store.users.get(name[0]) : null;
            String level = u == null ? "" : u.get("user_level");
            boolean partner = "10".equals(name[name.length - 1]);
            boolean shareholder = "11".equals(name[name.length - 1]);
            if (!("合伙人".equals(level) && (partner || shareholder)) && !("股东".equals(level) && shareholder)) {
                return StandInServer.Reply.json(404, fail("404", "证书不存在"));
            }
            return new StandInServer.Reply(200, "image/jpeg", certificate(u, partner));
        });
    }

    /** The user's (or their shop's) coin log, newest first, a page of it. */
    private JsonObject coinLog(StandInServer.Req r, boolean shop) {
        String user = r.str("user_id", "");
        if (!store.users.containsKey(user)) {
            return fail("1", "用户不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : store.coinLog) {
            if (user.equals(e.get("user_id").getAsString()) && e.get("shop").getAsBoolean() == shop) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"name", "account", "time", "order_name"}) {
                    row.add(k, e.get(k));
                }
                rows.add(row);
            }
        }
        return ok(Store.page(rows, r.str("page"), r.str("limit")));
    }

    /** The user's store income of the month (yyyyMM; "" for all), newest first. */
    private List<JsonObject> incomes(String userId, String month) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.storeIncomes) {
            if (userId.equals(o.get("user_id").getAsString()) && monthOf(o).startsWith(month)) {
                out.add(o);
            }
        }
        out.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        return out;
    }

    /** The amounts of the lines of this kind (null: of every kind) in these incomes, e.g. "12.50". */
    private static String sum(List<JsonObject> incomes, String kind) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : incomes) {
            for (String line : o.get("lines").getAsString().split(",")) {
                String[] kv = line.split(":");
                total = kind == null || kind.equals(kv[0]) ? total.add(new BigDecimal(kv[1])) : total;
            }
        }
        return total.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String monthOf(JsonObject income) {
        return income.get("date").getAsString().replace("-", "").substring(0, 6);
    }

    /** A certificate: red for a partner, gold for a shareholder, with the holder's name where fonts allow. */
    private static byte[] certificate(Store.User u, boolean partner) throws IOException {
        BufferedImage img = new BufferedImage(400, 280, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(partner ? new Color(0xB22222) : new Color(0xC9A227));
        g.fillRect(0, 0, 400, 280);
        g.setColor(Color.WHITE);
        g.fillRect(12, 12, 376, 256);
        try {
            g.setColor(Color.BLACK);
            g.drawString(u.get("user_name") + " " + u.get("user_id"), 40, 140);
        } catch (Throwable noFonts) {
            // a machine without fonts: the certificate without its text
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }
}
