package com.work;

import static com.work.Taps.click;
import static com.work.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.google.gson.Gson;
import com.work.common.SharedPreferencesUtils;
import com.work.model.bean.UserInfoBean;
import com.work.networkshop.DataHttpUtils;
import com.work.ui.MainActivity;
import com.work.ui.home.activity.RecruitDetailActivity;
import com.work.ui.home.activity.ShareActivity;
import com.work.ui.home.activity.WebActivity;
import com.work.ui.home.activity.WebShopActivity;
import com.work.ui.mine.activity.ScalpelActivity;
import com.work.ui.mine.components.scalpe.ScalpeView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;

/** Sharing my card, deep links and the centre wheel, from the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class NavigationJobsTest {
    private static final Gson GSON = new Gson();
    /**
     * Every controller launched in this test, destroyed in reverse order by close.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private Application app;
    private StandInServer server;
    private String me;

    @Before
    public void signedIn() throws Exception {
        server = TestServer.get();
        Taps.clearGuard();
        app = RuntimeEnvironment.getApplication();
        // (int) (Math.random() * 89999999) runs from 0 to 89999998, so the number has 11 digits
        // and each run gets a new user.
        me = server.createUser("136" + (10000000 + (int) (Math.random() * 89999999))).get("user_id").getAsString();
        server.markRegistered(me);
        // Parsing into UserInfoBean and writing it back stores the record in the bean's own JSON
        // form.
        prefs().put("UserInfo", GSON.toJson(GSON.fromJson(server.user(me), UserInfoBean.class)));
        prefs().put("privacy", "1");
        Constants.userInfoBean = null;
    }

    @After
    public void close() {
        for (int i = started.size() - 1; i >= 0; i--) {
            // Later screens go first. Unlike MoneyJobsTest, every controller is destroyed without
            // checking whether it already is.
            started.get(i).pause().stop().destroy();
        }
        started.clear();
        Constants.userInfoBean = null;
        prefs().put("UserInfo", "");
    }

    @Test
    public void myCardShowsMyInviteCodeQqAnswersItIsNotHereAndTheCardIsSaved() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        // MainActivity may start screens of its own on launch; those intents are dropped so the
        // next lookup sees only what the test causes.
        drain();
        View share = main.findViewById(R.id.imgFloatShare);
        long t = SystemClock.uptimeMillis();
        // The share button is driven by a raw down-up pair at the same point, 50 ms apart, as a
        // finger tap.
        share.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        share.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShareActivity card = launchNext(ShareActivity.class);
        String code = server.user(me).get("invite_code").getAsString();
        // The card shows the invite code the server holds for this user.
        assertEquals(code, ((TextView) card.findViewById(R.id.tv_code)).getText().toString());

        click(card.findViewById(R.id.ll_share));
        // QQ is not installed here, so the share must end in the failure toast.
        click(sheet(card, R.id.ll_qq));
        await(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));

        click(card.findViewById(R.id.ll_save));
        // Saving the card shows its toast at once, with no wait.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCardWithNoDiamondCountStillShowsMyPhone() {
        UserInfoBean mine = GSON.fromJson(server.user(me), UserInfoBean.class);
        // An empty diamond count must not stop the card from showing the phone.
        mine.diamond_number = "";
        prefs().put("UserInfo", GSON.toJson(mine));
        ShareActivity card = launch(ShareActivity.class, new Intent());
        assertEquals(mine.mobile, ((TextView) card.findViewById(R.id.tv_photo)).getText().toString());
    }

    @Test
    public void deepLinksOpenTheRecruitmentAndTheShopWithMyAccount() throws Exception {
        launch(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("rest://recruit?id=R77")));
        Intent detail = nextOf(RecruitDetailActivity.class);
        // The recruit link's id becomes the work_id extra, and type is "1".
        assertEquals("R77", detail.getStringExtra("work_id"));
        assertEquals("1", detail.getStringExtra("type"));

        launch(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("rest://shop?url=" + DataHttpUtils.BASEURL + "index")));
        Intent shop = nextOf(WebShopActivity.class);
        // A link to a page of the app's own shop gets ?account=<this user's id> added before the
        // shop screen gets it.
        assertEquals(DataHttpUtils.BASEURL + "index?account=" + me, shop.getStringExtra("url"));
        launch(WebShopActivity.class, shop);

        // a page off the shop is not opened with my account
        launch(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("rest://shop?url=http://elsewhere.test/page")));
        // nextOf throws when no such screen was started; that is caught and turned into a false
        // flag.
        boolean opened = true;
        try {
            nextOf(WebShopActivity.class);
        } catch (AssertionError none) {
            opened = false;
        }
        assertFalse(opened);
    }

    @Test
    public void theWheelOpensWebShopAndInvoicesAndTellsWhatIsNotOpenYet() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        drain();
        click(main.findViewById(R.id.ll_tab5));
        ScalpelActivity wheel = launchNext(ScalpelActivity.class);
        View v = wheel.findViewById(R.id.scalpeView);
        Set<String> opened = new HashSet<>();
        int toasts = 0;
        // Taps 24 points around the wheel, 15 degrees apart and offset by 7 degrees so none lands
        // on a boundary. The points lie on an ellipse at a third of the view's width and height
        // from its centre.
        for (int i = 0; i < 24; i++) {
            double a = Math.toRadians(i * 15 + 7);
            float x = (float) (v.getWidth() / 2.0 + v.getWidth() / 3.0 * Math.cos(a));
            float y = (float) (v.getHeight() / 2.0 + v.getHeight() / 3.0 * Math.sin(a));
            // Resets toasts so any toast read after this tap comes from this tap.
            ShadowToast.reset();
            long t = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                String cls = next.getComponent().getClassName();
                opened.add(cls);
                if (cls.equals(WebShopActivity.class.getName())) {
                    // The shop opened from the wheel is the shop's base address with this user's
                    // account.
                    assertEquals(DataHttpUtils.BASEURL + "?account=" + me, next.getStringExtra("url"));
                } else if (cls.equals(WebActivity.class.getName())) {
                    assertTrue(next.getStringExtra("url").startsWith("https://"));
                }
            } else if ("功能暂未开通".equals(ShadowToast.getTextOfLatestToast())) {
                // Counts taps on entries that only report the feature is not open yet.
                toasts++;
            }
        }
        // Printed so a run shows which screens the wheel reached.
        System.out.println("centre wheel opened " + opened + " toasts " + toasts);
        assertTrue(opened.contains(WebShopActivity.class.getName()));
        assertTrue(opened.contains(WebActivity.class.getName()));
        // Exactly three different screens are reached from the wheel, two of them the shop and the
        // web page.
        assertEquals(3, opened.size());
        assertTrue(toasts > 0);

        // seven entries (51 degree sectors): redrawing leaves the same spot on the same entry
        Set<Integer> picked = new HashSet<>();
        ScalpeView seven = (ScalpeView) v;
        seven.setData(List.of("1", "2", "3", "4", "5", "6", "7"));
        seven.setClickListener(picked::add);
        for (int i = 0; i < 10; i++) {
            // Draws onto a new bitmap before each tap so any state changed by drawing is in place
            // when the touch is handled.
            v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
            long t = SystemClock.uptimeMillis();
            // The same point, 80% across and 70% down, each time.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() * 0.8f, v.getHeight() * 0.7f, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, v.getWidth() * 0.8f, v.getHeight() * 0.7f, 0));
        }
        assertEquals(1, picked.size());
    }

    // ---- helpers ----

    /** A choice of the share sheet, which the app lays over the screen's own views. */
    private static View sheet(Activity a, int id) {
        // Runs pending work so the sheet is attached to the window before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return a.getWindow().getDecorView().findViewById(id);
    }

    private void drain() {
        // The loop body is empty because each call already removes one intent; it stops when the
        // queue is empty.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home screen started on its own
        }
    }

    /** The first started activity of this type among those started since the last look. */
    private Intent nextOf(Class<?> type) {
        Intent i;
        // Intents of other types are consumed and dropped on the way to the first match.
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    private <T extends Activity> T launchNext(Class<T> type) {
        return launch(type, nextOf(type));
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        // The controller is recorded before setup, then setup runs the activity up to resumed.
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        return c.setup().get();
    }


    private static SharedPreferencesUtils prefs() {
        return SharedPreferencesUtils.getInstance();
    }
}
