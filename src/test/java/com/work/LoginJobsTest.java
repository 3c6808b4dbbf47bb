/*
 * Drives the app's three sign-in screens under Robolectric against the shared test server. Each
 * test opens a screen, taps through it and waits on the main looper for the server's answer. It
 * then checks the started Intent, the in-memory user in Constants and the account the server
 * holds. Screens opened through open are recorded so tearDown can pause, stop and destroy them,
 * and tearDown also clears the phone property and the stored user, since Constants and the
 * preferences singleton outlive each test. Every tap goes through tap, which spaces taps by wall
 * clock so the screens' close-tap guard does not drop them.
 */
package com.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.work.common.SharedPreferencesUtils;
import com.work.ui.MainActivity;
import com.work.ui.login.LoginActivity;
import com.work.ui.login.LoginOneActivity;
import com.work.ui.login.LoginPhotoActivity;
import com.work.wxapi.WXEntryActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;

/** The three ways to sign in (one tap, phone + SMS code, WeChat), from their screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Fetched in setUp; tests read the SMS and WeChat codes they need from it and look up the
     * accounts the app created.
     */
    private StandInServer server;
    private Application app;
    /**
     * nextInt(89999999) gives 0 to 89999998, so the suffix runs from 10000000 to 99999998 and the
     * number always has 11 digits, e.g. "137" + 10000000 = 13710000000; a random number makes a
     * match with an account left by earlier tests unlikely.
     */
    private final String phone = "137" + (10000000 + new Random().nextInt(89999999));
    /**
     * Every controller open built, in opening order; tearDown closes each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Static, so the spacing also holds from one test to the next in the same JVM; it starts at
     * zero, so the first tap never waits.
     */
    private static long lastTap;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        Taps.clearGuard();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Closes every screen this test opened, so none stays resumed into the next test.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // oneTapWithoutANumberFallsBackToTheLoginScreen relies on this property being absent.
        System.clearProperty("work.phone");
        // signed out as staryLogin leaves it (the preferences object outlives the test)
        Constants.userInfoBean = null;
        SharedPreferencesUtils.getInstance().put("UserInfo", "");
    }

    /**
     * setup drives the activity through create, start and resume before the controller is recorded
     * for tearDown.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The screen the app started last, opened as the system would open it. */
    private Activity openStarted() throws Exception {
        // getNextStartedActivity also takes the Intent off the shadow's queue, so a second call
        // returns the one started after it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", next);
        // The class comes from the Intent's component, so whichever screen the app chose is opened
        // with the very Intent it built, extras included.
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it). */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of about 25 ms, roughly 10 seconds of sleep in all; each round first
        // runs what the main looper has queued, then sleeps so background work can post its reply.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // Checked once more after the loop, so a timeout fails with the given message.
        assertTrue(what, done.getAsBoolean());
    }

    /** A tap, 850 ms after the last one at least: the screens ignore taps closer than 800 ms (wall clock). */
    private static void tap(View v) throws InterruptedException {
        // Example: last tap at 10000 ms and now at 10300 ms gives a sleep of 10000 + 850 - 10300 =
        // 550 ms; once 850 ms have passed, the max keeps the sleep at zero.
        Thread.sleep(Math.max(0, lastTap + 850 - System.currentTimeMillis()));
        // performClick returns false for a view with no click listener, so tapping a view that
        // does nothing fails the test.
        assertTrue(v.performClick());
        // Taken after the click, so the spacing counts from when the tap happened.
        lastTap = System.currentTimeMillis();
    }

    private static void tap(Activity a, int id) throws InterruptedException {
        tap(a.findViewById(id));
    }

    private boolean started(Class<?> type) {
        // peek leaves the Intent queued, so await can poll this repeatedly and openStarted can
        // still take it afterwards.
        Intent next = shadowOf(app).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(type.getName());
    }

    /**
     * Depth-first in child order: root itself if it matches, else the first match among its
     * descendants, else null.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void assertSignedIn(JsonObject user) {
        // Compares the app's in-memory user with the server's account: the same user_id, and a
        // non-empty bill_user_id equal to the one the server stores for that id.
        assertNotNull("no account on the server", user);
        assertEquals(user.get("user_id").getAsString(), Constants.userInfoBean.user_id);
        assertFalse(Constants.userInfoBean.bill_user_id.isEmpty());
        assertEquals(Constants.userInfoBean.bill_user_id, server.user(user.get("user_id").getAsString()).get("bill_user_id").getAsString());
    }

    @Test
    public void oneTapSignsInWithTheDevicesNumber() throws Exception {
        // Hands the one-tap screen a device number through a system property; tearDown clears it.
        System.setProperty("work.phone", phone);
        Activity one = open(LoginOneActivity.class, new Intent());
        // The one-tap authorization page shows as a dialog, so the wait is for the latest dialog
        // to be showing rather than for a new activity.
        await("auth page", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View page = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // find returns the first match in child order, so this ticks the page's first checkbox and
        // taps its first button.
        find(page, CheckBox.class).setChecked(true);
        tap(find(page, Button.class));
        await("home screen", () -> started(MainActivity.class));
        assertEquals(phone, Constants.userInfoBean.mobile);
        assertSignedIn(server.userByPhone(phone));
        // The one-tap screen finishes itself once it has handed over to the home screen.
        assertTrue(one.isFinishing());
    }

    @Test
    public void oneTapWithoutANumberFallsBackToTheLoginScreen() throws Exception {
        // No work.phone property is set, so the screen has no number and must start the login
        // screen instead.
        Activity one = open(LoginOneActivity.class, new Intent());
        await("login screen", () -> started(LoginActivity.class));
        assertTrue(one.isFinishing());
    }

    /** Opens the phone screen from the login screen's button and asks for a code. */
    private Activity phoneScreenWithCode() throws Exception {
        Activity login = open(LoginActivity.class, new Intent());
        tap(login, R.id.img_select1);
        tap(login, R.id.tv_login_photo);
        // The phone screen, opened from the Intent that the login button started.
        Activity a = openStarted();
        ((EditText) a.findViewById(R.id.et_photo)).setText(phone);
        tap(a, R.id.tv_code);
        // Waits for the toast saying the code was sent.
        await("code sent", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(a, R.id.img_select1);
        return a;
    }

    @Test
    public void smsCodeSignsThePhoneIn() throws Exception {
        Activity a = phoneScreenWithCode();
        ((EditText) a.findViewById(R.id.et_code)).setText(server.smsCode(phone));
        tap(a, R.id.tv_login);
        await("home screen", () -> started(MainActivity.class));
        assertEquals(phone, Constants.userInfoBean.mobile);
        assertSignedIn(server.userByPhone(phone));
    }

    @Test
    public void wrongSmsCodeIsRefusedAndTheUserStays() throws Exception {
        Activity a = phoneScreenWithCode();
        ((EditText) a.findViewById(R.id.et_code)).setText("0" + server.smsCode(phone));
        tap(a, R.id.tv_login);
        await("refusal", () -> "验证码无效，请重新获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // Nothing started, no user in memory and no account on the server for the number: a
        // refused code must leave no trace.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(Constants.userInfoBean);
        assertNull(server.userByPhone(phone));
    }

    /**
     * Taps the WeChat button with WeChat on the device, and returns the sign-in request it sent to
     * WeChat.
     */
    private SendAuth.Req askWeChat() throws Exception {
        // WeChat is installed with the value of the SDK's private WX_APP_SIGNATURE field, read by
        // reflection, as its signature, so the app sees a WeChat package whose signature matches
        // that field.
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) sig.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        Activity login = open(LoginActivity.class, new Intent());
        tap(login, R.id.img_select1);
        tap(login, R.id.tv_login_weixin);
        // The request goes out as an Intent to the WeChat package; its extras hold the SendAuth
        // request, which fromBundle reads back.
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req();
        req.fromBundle(toWeChat.getExtras());
        return req;
    }

    /** What WeChat does when the user agrees: hands the app's WXEntryActivity the code. */
    private void weChatAnswers(SendAuth.Req req, String code) throws Exception {
        // errCode 0 is the agreeing answer; state and transaction are copied from the request so
        // the reply pairs with it.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = req.state;
        resp.transaction = req.transaction;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp?appid=" + app.getPackageName();
        args.bundle = bundle;
        // send must succeed, and the screen it started in the app must be the app's
        // WXEntryActivity.
        assertTrue(MMessageActV2.send(app, args));
        assertTrue(openStarted() instanceof WXEntryActivity);
    }

    @Test
    public void weChatSignsIn() throws Exception {
        // Built from the random phone, so each run asks for a WeChat user the server has not seen.
        String openid = "wx-" + phone;
        SendAuth.Req req = askWeChat();
        assertEquals("snsapi_userinfo", req.scope);
        // The server's code for this openid and nickname; the nickname is checked on the new
        // account below.
        weChatAnswers(req, server.wechatCode(openid, "小李"));
        await("home screen", () -> started(MainActivity.class));
        // the account the server made from the WeChat profile
        assertEquals("小李", server.user(Constants.userInfoBean.user_id).get("nick_name").getAsString());
    }

    @Test
    public void unknownWeChatCodeSignsNobodyIn() throws Exception {
        weChatAnswers(askWeChat(), "no-such-code");
        // A refusal starts nothing that could be awaited, so the looper runs a fixed 120 rounds,
        // about 3 seconds, before the checks.
        for (int i = 0; i < 120; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(Constants.userInfoBean);
    }
}
