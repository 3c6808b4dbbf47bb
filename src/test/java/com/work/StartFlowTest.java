/*
 * Tests for the app's start: the privacy consent on a fresh install, the splash ad, and
 * MainActivity loading its session and reference data from the local test server. Each test begins
 * from cleared preferences and no user in memory, then sets only what it needs, such as the
 * privacy flag or a stored user. Activities are built through launch(), which records each
 * controller so that close() can tear them down. Asynchronous server effects are checked with
 * TestServer.await. The order is app state first, then launching the screen.
 */
package com.work;

import static com.work.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import cn.jiguang.api.utils.JCollectionAuth;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.work.common.SharedPreferencesUtils;
import com.work.components.privacy.PrivacyDialog;
import com.work.model.bean.AdverBean;
import com.work.model.bean.UserInfoBean;
import com.work.networkInvoice.IDataUserApiService;
import com.work.networkInvoice.IDataUserListener;
import com.work.ui.MainActivity;
import com.work.ui.SplashActivity;
import com.work.ui.home.activity.WebShopActivity;
import com.work.ui.login.LoginOneActivity;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import standin.server.MarketApi;
import standin.server.StandInServer;

/** Privacy consent and the splash ad, and MainActivity's session and reference data, from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartFlowTest {
    private static final Gson GSON = new Gson();
    /**
     * Every controller that launch() built, in start order, so that close() can pause, stop and
     * destroy each one.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private StandInServer server;

    @Before
    public void freshInstall() throws Exception {
        // The server is taken from TestServer before the preferences are cleared.
        server = TestServer.get();
        // The tap guard is a static that outlives the previous test, so a tap here could otherwise
        // be dropped.
        Taps.clearGuard();
        for (String key : new String[]{"privacy", "UserInfo", "addata"}) {
            prefs().put(key, null);
        }
        // With no user in memory, the app has to read the stored user from preferences, which were
        // just cleared.
        Constants.userInfoBean = null;
    }

    @After
    public void close() {
        // Also called in the middle of a test to end MainActivity before the splash starts.
        // Because the list is then cleared, the @After run finds nothing left to destroy.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        started.clear();
    }

    @After
    public void signOut() {
        // This resets the globals that a test sets, so that a signed-in user and its location do
        // not carry over to the next test.
        Constants.userInfoBean = null;
        Constants.curLocationDetail = "";
        prefs().put("UserInfo", "");
    }

    @Test
    public void consentGatesTheStartAndRefusingExits() {
        SplashActivity refused = launch(SplashActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        // Refusing finishes the splash, leaves the push SDK's collection switched off and keeps
        // the privacy flag empty.
        dialog.findViewById(R.id.btn_exit).performClick();
        assertTrue(refused.isFinishing());
        assertFalse(JCollectionAuth.isAuth());
        assertEquals("", prefs().get("privacy"));

        // A second launch shows the dialog again, because refusing stored no consent.
        SplashActivity splash = launch(SplashActivity.class, null);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(JCollectionAuth.isAuth());
        assertEquals("1", prefs().get("privacy"));
        // Consent alone does not navigate. The splash moves on after a delay, and one second of
        // main-looper time lets it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // no stored user: the login screen (panel 106)
        assertEquals(LoginOneActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedUserReachesMainWithItsDataFromTheServer() throws Exception {
        // The registration address is checked at the end, to show that signing in does not
        // overwrite it with the location fix.
        JsonObject registered = new JsonObject();
        registered.addProperty("address", "北京市海淀区");
        String id = MarketApi.register(server, "13911190002", registered);
        JsonObject user = server.user(id);
        // the device's location fix, which each sign-in sends
        Constants.curLocationDetail = "北京市朝阳区建国路1号";
        // the invoice account that the first login made
        String[] bill = new String[1];
        // This creates the invoice account through the app's own client, so that the bill id the
        // app later holds can be compared with it.
        IDataUserApiService.getInstance().addUser("u", "123456", "13911190002", new IDataUserListener() {
            @Override
            public void addUser(String billUserId) {
                bill[0] = billUserId;
            }
        });
        // The callback comes asynchronously, so the user is stored only once the bill id is known.
        await(() -> bill[0] != null);
        storeUser(user);
        // With privacy already set to "1", the splash skips the dialog, which the null check after
        // the launch asserts.
        prefs().put("privacy", "1");

        SplashActivity splash = launch(SplashActivity.class, null);
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // These are fresh empty lists, so the await below sees MainActivity filling them and not
        // data left by another test.
        Constants.bankBList = new ArrayList<>();
        Constants.workTypeList = new ArrayList<>();
        // MainActivity is started from the splash's own Intent, so it receives whatever extras the
        // splash passed.
        launch(MainActivity.class, next);

        // The expected reference data is read from the same JSON file the server serves, so the
        // counts and names are not hard-coded.
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/standin/server/data.json"))).getAsJsonObject();
        // All of MainActivity's start-up requests have landed: every bank, the work types, the
        // user refresh carrying the bill id, the sign-in and the prefetched ad.
        await(() -> Constants.bankBList.size() == data.getAsJsonArray("banks").size() && !Constants.workTypeList.isEmpty()
                && bill[0].equals(Constants.userInfoBean.bill_user_id) && server.user(id).has("signin_time")
                && !prefs().get("addata").isEmpty());
        assertEquals(data.getAsJsonArray("industries").get(0).getAsJsonObject().getAsJsonArray("worktype_list").get(0)
                .getAsJsonObject().get("worktype_name").getAsString(), Constants.workTypeList.get(0).worktype_name);
        assertTrue(prefs().get("UserInfo").contains("\"bill_user_id\":\"" + bill[0] + "\""));
        // Uploading the bill id to the server can finish after the local copy is saved, so it gets
        // an await of its own.
        await(() -> bill[0].equals(server.user(id).get("bill_user_id").getAsString()));
        assertEquals("北京市海淀区", server.user(id).get("address").getAsString());
        assertEquals("北京市朝阳区建国路1号", server.user(id).get("signin_address").getAsString());
        // version 1 against the server's version 1: no update dialog
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void mainRefreshesTheUserAndPrefetchesTheAdThatTheNextLaunchShows() throws Exception {
        JsonObject user = server.createUser("13911190003");
        String id = user.get("user_id").getAsString();
        // The local nickname is made to differ from the server's, so that the refresh is visible.
        user.addProperty("nick_name", "旧昵称");
        storeUser(user);
        prefs().put("privacy", "1");

        // MainActivity with no user in memory restores it and refreshes it from getUserInfo
        launch(MainActivity.class, null);
        String serverNick = server.user(id).get("nick_name").getAsString();
        await(() -> Constants.userInfoBean != null && serverNick.equals(Constants.userInfoBean.nick_name)
                && !prefs().get("addata").isEmpty());
        // Main is closed before the splash is launched, so only the splash can start the next
        // activity below.
        close();
        // The ad that Main prefetched into "addata" is the one the splash is expected to show. Its
        // click count is taken as a baseline.
        String adId = GSON.fromJson(prefs().get("addata"), AdverBean.class).adver_id;
        int clicks = server.adClicks(adId);

        SplashActivity splash = launch(SplashActivity.class, null);
        View ad = splash.findViewById(R.id.img_Advertise);
        // After two seconds the ad is still counting down, shows its skip label and has not yet
        // moved on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView skip = splash.findViewById(R.id.btn_ad_skip);
        assertTrue(skip.getText().toString().startsWith("跳过"));
        assertNull(shadowOf(splash).getNextStartedActivity());
        ad.performClick();
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebShopActivity.class.getName(), web.getComponent().getClassName());
        // The shop URL is the server's base URL plus the stored user's id as the account
        // parameter.
        assertEquals(server.baseUrl() + "shop/?account=" + id, web.getStringExtra("url"));
        // Each ad tap is reported to the server once, so the count rises by exactly one.
        await(() -> server.adClicks(adId) == clicks + 1);
        // skipping ends the ad at once: the stored user goes on to the home screen
        skip.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        // A null Intent gives the default launch Intent. setup() drives the activity through
        // create, start and resume and makes it visible.
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        return c.setup().get();
    }

    private static void storeUser(JsonObject user) {
        // The server's JSON is passed through UserInfoBean, so only the fields the bean knows are
        // stored, in the form the app itself writes.
        prefs().put("UserInfo", GSON.toJson(GSON.fromJson(user, UserInfoBean.class)));
    }

    private static SharedPreferencesUtils prefs() {
        return SharedPreferencesUtils.getInstance();
    }

}
