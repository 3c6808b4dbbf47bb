/*
 * Drives the complaint flow through the app's screens under Robolectric, against the server that
 * TestServer.get() returns. Users are registered over MarketApi, a finished recruitment is
 * published, and workers send their cards to it through IDataApiService. A user is signed in by
 * writing the stored UserInfo before screens are opened through PanelManage. Each test taps a 投诉
 * button, fills the form with a fixed title and content, and reads the result back from the
 * button, a toast, a direct API call or the complaint lists. Every started ActivityController goes
 * into started, so close can tear the screens down and sign the user out before the next test.
 */
package com.work;

import static com.work.Rows.row;
import static com.work.Taps.click;
import static com.work.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.work.common.SharedPreferencesUtils;
import com.work.model.BaseResp;
import com.work.model.bean.ComplaintBean;
import com.work.network.IDataApiService;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.MainActivity;
import com.work.ui.home.fragment.BeComplaintFragement;
import com.work.ui.home.fragment.ComplaintFragement;
import com.work.ui.order.activity.OrderHireDetailActivity;
import com.work.ui.order.activity.OrderWorkDetailActivity;
import java.util.ArrayList;
import java.util.List;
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
import standin.server.MarketApi;
import standin.server.StandInServer;

/** Complaints from a finished work order, about each worker of a finished recruitment, and the complaint lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MediaComplaintJobsTest {
    /**
     * Controllers in the order they were started; close destroys them newest first.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private StandInServer server;
    private String boss;
    private String worker;

    @Before
    public void users() throws Exception {
        server = TestServer.get();
        Taps.clearGuard();
        // Each test gets a fresh employer and worker, registered with random phone numbers from
        // phone().
        boss = MarketApi.register(server, phone(), fields("company_name", "南湖建工", "address", "浙江省嘉兴市南湖区"));
        worker = MarketApi.register(server, phone(), fields("name", "钱师傅", "work_type", "101", "address", "浙江省嘉兴市"));
    }

    @After
    public void close() {
        // Walks backwards, so screens opened later, such as the lists after a second sign-in, are
        // destroyed before the ones under them.
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        started.clear();
        // Clearing both the stored user and the static bean leaves the next test signed out, since
        // signIn sets both.
        SharedPreferencesUtils.getInstance().put("UserInfo", "");
        Constants.userInfoBean = null;
    }

    @Test
    public void workerComplainsAboutAFinishedOrderAndBothSeeIt() throws Exception {
        String done = MarketApi.publishRecruit(server, boss, fields("work_title", "南湖工地", "work_type", "101",
                "end_time", "2099-12-31", "order_status", "已完成"));
        // The worker joins the finished order through the API, as the detail screen's sign-up
        // would, before signing in to view it.
        send(worker, done);
        signIn(worker);
        Bundle b = new Bundle();
        b.putString("order_id", done);
        // The panel must start an OrderWorkDetailActivity, or the generic cast throws; the order
        // id reaches it as the order_id extra.
        OrderWorkDetailActivity detail = open(15, b);
        TextView complain = detail.findViewById(R.id.tv_complaint);
        // The button is tapped only once it reads 投诉 and is shown, so the tap lands after the
        // order has loaded.
        await(() -> "投诉".equals(complain.getText().toString()) && complain.isShown());
        complain(detail, complain);
        await(() -> "已投诉".equals(complain.getText().toString()));
        // After a complaint the button reads 已投诉 and is disabled, and the server refuses a second
        // complaint on the same order with the message 已经投诉过了.
        assertFalse(complain.isEnabled());
        assertEquals("已经投诉过了", complaint(worker, boss, done).getMsg());

        // The worker's own complaint list must hold exactly one complaint, with the title and
        // content the form was filled with.
        FragmentActivity mine = open(23, null);
        RecyclerView made = list(mine, ComplaintFragement.class);
        await(() -> data(made).size() == 1);
        ComplaintBean c = (ComplaintBean) data(made).get(0);
        assertEquals("拖欠工资", c.title);
        assertEquals("完工一周未结算", c.content);
        // As the employer, the same panel's BeComplaintFragement list shows that complaint from
        // the other side.
        signIn(boss);
        FragmentActivity theirs = open(23, null);
        RecyclerView received = list(theirs, BeComplaintFragement.class);
        await(() -> data(received).size() == 1);
        assertEquals("拖欠工资", ((ComplaintBean) data(received).get(0)).title);
    }

    @Test
    public void employerComplainsAboutEachWorkerOfAFinishedOrder() throws Exception {
        // A second worker, so the employer's order has two worker cards to complain about.
        String other = MarketApi.register(server, phone(), fields("name", "孙师傅", "work_type", "101", "address", "浙江省嘉兴市"));
        String done = MarketApi.publishRecruit(server, boss, fields("work_title", "南湖工地", "work_type", "101",
                "end_time", "2099-12-31", "order_status", "已完成"));
        send(worker, done);
        send(other, done);
        signIn(boss);
        Bundle b = new Bundle();
        b.putString("order_id", done);
        OrderHireDetailActivity detail = open(28, b);
        RecyclerView cards = detail.findViewById(R.id.recyclerView);
        // Each card is complained about in turn; at is copied because the lambda needs an
        // effectively final value.
        for (int i = 0; i < 2; i++) {
            int at = i;
            await(() -> "投诉".equals(button(cards, at)));
            // Resetting first means the toast checked below can only come from this card's
            // complaint.
            ShadowToast.reset();
            complain(detail, row(cards, at).findViewById(R.id.tv_complaint));
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
        }
        // Both buttons are checked at the end, so the first card's state must survive the second
        // complaint.
        await(() -> "已投诉".equals(button(cards, 0)) && "已投诉".equals(button(cards, 1)));
    }

    /** Taps a 投诉 button and sends the form that opens over the screen. */
    private static void complain(Activity a, View button) throws Exception {
        click(button);
        // The form is looked up in the activity's own decor view, so it must open inside the
        // activity window; a separate dialog window would not be found here.
        View dialog = a.getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_complaint_title)).setText("拖欠工资");
        ((EditText) dialog.findViewById(R.id.et_complaint_content)).setText("完工一周未结算");
        click(dialog.findViewById(R.id.img_ok));
    }

    /** The 投诉 button's text on the worker card at this position, "" while it is not laid out. */
    private static String button(RecyclerView cards, int at) {
        View row = row(cards, at);
        return row == null ? "" : ((TextView) row.findViewById(R.id.tv_complaint)).getText().toString();
    }

    private BaseResp complaint(String user, String workman, String workId) throws Exception {
        // A one-element array lets the anonymous listener hand the response back; await then polls
        // until the callback has run.
        BaseResp[] resp = new BaseResp[1];
        // Arguments go in the API's order: order id, a fixed "1", the worker complained about,
        // then the complaining user, with an empty last value.
        IDataApiService.getInstance().complaint(workId, "1", workman, user, "拖欠工资", "完工一周未结算", "", new IDataListener() {
            @Override
            public void complaint(BaseResp r) {
                resp[0] = r;
            }
        });
        await(() -> resp[0] != null);
        return resp[0];
    }

    /** The worker sends their card to the recruitment, as its detail screen's sign-up does. */
    private void send(String user, String workId) throws Exception {
        BaseResp[] resp = new BaseResp[1];
        IDataApiService.getInstance().sendCard(workId, user, "", "1", new IDataListener() {
            @Override
            public void sendCard(BaseResp r) {
                resp[0] = r;
            }
        });
        await(() -> resp[0] != null);
        // Status "0" is required, so a refused card stops the test here rather than at a later
        // wait.
        assertEquals("0", resp[0].getStatus());
    }

    private void signIn(String user) {
        // The user is stored as the app keeps a signed-in one, with privacy set to "1"; the static
        // bean is cleared and fetched again so it is built after this write.
        SharedPreferencesUtils.getInstance().put("UserInfo", server.user(user).toString());
        SharedPreferencesUtils.getInstance().put("privacy", "1");
        Constants.userInfoBean = null;
        Constants.getUserInfoBean();
        // MainActivity is started and the main looper idled, so work it posts on start finishes
        // before a panel is opened.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent());
        started.add(c);
        c.setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(FragmentActivity a, Class<? extends Fragment> type) throws Exception {
        List<Fragment> found = new ArrayList<>();
        // Retried until a fragment of the wanted type has a view; matching fragments still without
        // one are skipped.
        await(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found.add(f);
                }
            }
            return !found.isEmpty();
        });
        return found.get(0).getView().findViewById(R.id.recyclerView);
    }

    private static List<?> data(RecyclerView rv) {
        // Empty while no adapter is set, so a size check keeps waiting instead of throwing.
        return rv.getAdapter() == null ? List.of() : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** Opens a panel as the app does and starts the activity from the Intent it makes. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(int panel, Bundle extras) throws Exception {
        // Drains intents left by earlier starts, so the intent read after PushView is the one it
        // made; if PushView starts nothing, that intent is null and getComponent throws.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what was started before
        }
        PanelManage.getInstance().PushView(panel, extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class is taken from the intent's component and built with that same intent, so
        // extras such as order_id reach the activity.
        ActivityController<T> c = Robolectric.buildActivity(
                (Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        started.add(c);
        return c.setup().get();
    }


    private static String phone() {
        // Gives 139 followed by 8 digits from 10000000 to 99999998, since Math.random() stays
        // below 1; for example, 0.5 gives 44999999 + 10000000, so 13954999999.
        return "139" + (10000000 + (int) (Math.random() * 89999999));
    }

    private static JsonObject fields(String... kv) {
        JsonObject o = new JsonObject();
        // Reads pairs of key then value; an odd count throws ArrayIndexOutOfBoundsException on the
        // last key.
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }
}
