/*
 * Drives the map screen and call orders under Robolectric against the test server, with a fixed
 * location that setUp writes into Constants and close resets. Accounts, worker status and orders
 * are made straight through MarketApi and IDataApiService, while the user under test is signed in
 * by writing the account into preferences and launching MainActivity. Tests switch user mid-test
 * by calling signIn again. Every screen goes through launch, which records its controller so close
 * can destroy them newest first. Results are read from AMap markers, the adapter data of lists,
 * and the latest popup window, dialog and toast.
 */
package com.work;

import static com.work.Rows.row;
import static com.work.Taps.click;
import static com.work.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.work.common.SharedPreferencesUtils;
import com.work.components.PhotoDialog;
import com.work.model.BaseResp;
import com.work.model.bean.CallWorkBean;
import com.work.model.bean.CallWorkDetailBean;
import com.work.model.bean.NearbyWorkBean;
import com.work.network.IDataApiService;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.MainActivity;
import com.work.ui.home.activity.WorkOutMapActivity;
import com.work.ui.look.LookProFragment;
import com.work.ui.look.activity.LookActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.server.MarketApi;
import standin.server.StandInServer;

/** The map: nearby workers and calling them; a call order's detail and its actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MapOrderJobsTest {
    /** The caller's place in 合肥, as the AMap location fix leaves it. */
    private static final double LAT = 31.8206;
    /**
     * Paired with LAT: setUp copies both into Constants, and shown moves the camera there before
     * reading markers.
     */
    private static final double LNG = 117.2272;
    /**
     * Every controller launch built, in order; close destroys them from last to first.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private StandInServer server;
    /**
     * The calling company's user id, registered fresh in each setUp.
     */
    private String boss;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        Taps.clearGuard();
        // A random phone gives each test its own company account.
        boss = MarketApi.register(server, phone(), fields("company_name", "蜀山建工", "address", "安徽省合肥市蜀山区"));
        // Place and address the app would otherwise take from its location fix; these are shared
        // statics, so close resets them.
        Constants.Latitude = LAT;
        Constants.Longitude = LNG;
        Constants.curProvince = "安徽省";
        Constants.curCity = "合肥市";
        Constants.curDistrict = "蜀山区";
        Constants.curLocationDetail = "安徽省合肥市蜀山区长江西路100号";
    }

    @After
    public void close() {
        // Newest first, so screens opened on top go before the ones beneath them.
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        started.clear();
        Constants.Latitude = 0;
        Constants.Longitude = 0;
        Constants.curProvince = Constants.curCity = Constants.curDistrict = null;
        Constants.curLocationDetail = "";
        // Clearing the stored and the in-memory user keeps the next test from starting signed in.
        SharedPreferencesUtils.getInstance().put("UserInfo", "");
        Constants.userInfoBean = null;
    }

    @Test
    public void theMapShowsNearbyWorkersAndCallsThem() throws Exception {
        // 0.01 degrees is about 1 km and 0.5 degrees of latitude about 55 km, so near stands close
        // by and far well away; off stands on the caller's own spot but has its switch off.
        String near = worker("钱师傅", "101", LAT + 0.01, LNG + 0.01, "1");
        String far = worker("孙师傅", "101", LAT + 0.5, LNG, "1");
        String off = worker("李师傅", "101", LAT, LNG, "0");
        MainActivity main = signIn(boss);
        LookProFragment map = openMap(main);
        await(() -> shown(map).contains(near));
        // Checked only after near has shown, so the markers have loaded.
        assertFalse(shown(map).contains(far));
        assertFalse(shown(map).contains(off));

        // The first work type of the first industry; the order checked below must carry the title
        // 木工.
        callWorkType(map, 0);
        // the 叫人 pop-up's industries stand side by side: the second is laid out within the list's width
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(row(types.getContentView().findViewById(R.id.recycler_industry), 1));
        // The confirm dialog's second line names the invoiceable item for that work type.
        assertEquals("该工种可开票的项目:建筑服务*劳务费", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message2)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("您的叫人订单已经发布"));
        RecyclerView orders = map.getView().findViewById(R.id.recycler);
        // The new order appears in the map's own order list.
        await(() -> data(orders).size() == 1);
        CallWorkBean order = (CallWorkBean) data(orders).get(0);
        assertEquals("木工", order.work_title);
        // The order's address is the curLocationDetail set in setUp.
        assertEquals("安徽省合肥市蜀山区长江西路100号", order.address);
    }

    @Test
    public void aCalledWorkerSendsTheirCardFromTheMessageAndTheCallerContactsAndPausesTheOrder() throws Exception {
        String worker = worker("周师傅", "102", LAT - 0.01, LNG, "1");
        // The caller's order is made through the API, so only the worker's side goes through
        // screens at first.
        String order = call(boss, "102");
        signIn(worker);
        // Panel 19 with no extras; its recyclerView must list exactly one message.
        Activity messages = open(19, null);
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        await(() -> data(list).size() == 1 && row(list, 0) != null);
        click(row(list, 0));
        // The row tap starts WorkOutMapActivity, and its controller is fetched so the wait below
        // can pause and resume it.
        ActivityController<WorkOutMapActivity> called = controller(next(WorkOutMapActivity.class));
        TextView card = called.get().findViewById(R.id.tv_card);
        // the card goes out with the tap; the order is shown again when it was read before the card arrived
        await(() -> {
            if ("投递名片".equals(card.getText().toString())) {
                called.pause().resume();
            }
            return "已投递".equals(card.getText().toString());
        });

        // Same test, now as the caller; signIn drops the in-memory user before loading the new
        // one.
        signIn(boss);
        Bundle extras = new Bundle();
        extras.putString("work_id", order);
        // Panel 88 with the order's work_id; the assignment requires the screen it starts to be a
        // WorkOutMapActivity.
        WorkOutMapActivity detail = open(88, extras);
        RecyclerView cards = detail.findViewById(R.id.recyclerView);
        await(() -> data(cards).size() == 1 && row(cards, 0) != null);
        // The order's only card is the one the worker sent.
        assertEquals(worker, ((CallWorkDetailBean.Workman) data(cards).get(0)).workman_id);
        click(row(cards, 0).findViewById(R.id.tv_contact));
        // Contacting shows a PhotoDialog, which is closed before the pause control is used.
        await(() -> ShadowDialog.getLatestDialog() instanceof PhotoDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        TextView pause = detail.findViewById(R.id.tv_man);
        assertEquals("暂停招工", pause.getText().toString());
        click(detail.findViewById(R.id.llman));
        // The label flips only after the server has taken the change.
        await(() -> "继续招工".equals(pause.getText().toString()));
    }

    @Test
    public void afterACallTheMapShowsOnlyThatWorkTypeAndTheSameCallIsRefusedTheSameDay() throws Exception {
        String carpenter = worker("吴师傅", "101", LAT, LNG + 0.01, "1");
        String mason = worker("郑师傅", "102", LAT, LNG - 0.01, "1");
        LookProFragment map = openMap(signIn(boss));
        // Both workers show before any call.
        await(() -> shown(map).containsAll(List.of(carpenter, mason)));

        callWorkType(map, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // After calling the first work type, only the worker with that type (101) stays on the
        // map.
        await(() -> shown(map).contains(carpenter) && !shown(map).contains(mason));
        callWorkType(map, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // The same work type called twice on one day is refused with a toast.
        await(() -> "您今天发布过该叫人订单".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal adds no second order.
        assertEquals(1, data(map.getView().findViewById(R.id.recycler)).size());
    }

    @Test
    public void theCalledWorkerSendsACardFromTheMapOnceAndTheCallerDeletesTheOrder() throws Exception {
        String worker = worker("冯师傅", "103", LAT + 0.02, LNG, "1");
        call(boss, "103");
        LookProFragment theirs = openMap(signIn(worker));
        // The worker opens the order's detail from their own map list.
        PopupWindow popup = openOrder(theirs);
        click(popup.getContentView().findViewById(R.id.tv_card));
        await(() -> "名片发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second openOrder shows a new popup, and its card label already reads as sent.
        assertEquals("已投递", ((TextView) openOrder(theirs).getContentView().findViewById(R.id.tv_card)).getText().toString());

        LookProFragment mine = openMap(signIn(boss));
        popup = openOrder(mine);
        RecyclerView cards = popup.getContentView().findViewById(R.id.recycler);
        // The caller's detail popup lists the worker's card first.
        assertEquals(worker, ((CallWorkDetailBean.Workman) data(cards).get(0)).workman_id);
        click(popup.getContentView().findViewById(R.id.tv_dele));
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After deletion the map's order list empties.
        await(() -> data(mine.getView().findViewById(R.id.recycler)).isEmpty());
    }

    // ---- helpers ----

    /** The ids of the workers the map shows, once the camera stands where the location fix put it. */
    private static List<String> shown(LookProFragment map) {
        AMap amap = ((MapView) map.getView().findViewById(R.id.map)).getMap();
        // the geocoder that moves the camera needs AMap's own host; a person would pan there
        amap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(LAT, LNG)));
        // Only markers carrying a NearbyWorkBean count; any other marker on the map is skipped.
        List<String> out = new ArrayList<>();
        for (Marker m : amap.getMapScreenMarkers()) {
            if (m.getObject() instanceof NearbyWorkBean) {
                out.add(((NearbyWorkBean) m.getObject()).user_id);
            }
        }
        return out;
    }

    /** Taps 叫人, then the work type at this place of the first industry: the dialog asks to confirm. */
    private static void callWorkType(LookProFragment map, int at) throws Exception {
        // tv_ok is the 叫人 button; the work-type list appears in the newest popup window.
        click(map.getView().findViewById(R.id.tv_ok));
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rv = types.getContentView().findViewById(R.id.recycler_worktype);
        click(row(rv, at));
        // Only a showing dialog whose tv_message starts with 您是否叫 counts, so other dialogs do not
        // end the wait.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString().startsWith("您是否叫"));
    }

    /** Taps the only call order on the map's list; its detail opens over the map. */
    private static PopupWindow openOrder(LookProFragment map) throws Exception {
        RecyclerView rv = map.getView().findViewById(R.id.recycler);
        // Exactly one order must be listed, with its row laid out, before the tap.
        await(() -> data(rv).size() == 1 && row(rv, 0) != null);
        // Kept so the wait below passes only when a different popup is showing; the old one
        // showing again does not count.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(row(rv, 0));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static List<?> data(RecyclerView rv) {
        // Empty until an adapter is set, so waits on the size just keep polling.
        return rv.getAdapter() == null ? List.of() : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** A registered worker whose app last signed in here, with the 出工 switch on ("1") or off. */
    private String worker(String name, String type, double lat, double lng, String workout) throws Exception {
        String id = MarketApi.register(server, phone(), fields("name", name, "work_type", type, "address", "安徽省合肥市蜀山区",
                "avatar", server.baseUrl() + "v1/mediatmp/sorcePic/goods.png"));
        // One slot per request; the callbacks fill them, and await waits for both.
        BaseResp[] resp = new BaseResp[2];
        IDataApiService.getInstance().updateWorkoutStatus(id, workout, new IDataListener() {
            @Override
            public void updateWorkoutStatus(BaseResp r) {
                resp[0] = r;
            }
        });
        // signin takes the longitude before the latitude.
        IDataApiService.getInstance().signin(id, lng, lat, "安徽省合肥市蜀山区", new IDataListener() {
            @Override
            public void signin(BaseResp r) {
                resp[1] = r;
            }
        });
        await(() -> resp[0] != null && resp[1] != null);
        return id;
    }

    private LookProFragment openMap(MainActivity main) throws Exception {
        click(main.findViewById(R.id.ll_map));
        LookActivity look = next(LookActivity.class);
        return (LookProFragment) look.getSupportFragmentManager().findFragmentByTag("lookProFragment");
    }

    /** The caller's map looks around their place and calls this work type there, as LookProFragment does. */
    private String call(String user, String type) throws Exception {
        BaseResp[] resp = new BaseResp[1];
        // callWork is sent only from inside the nearby-worker callback, so the look-up reaches the
        // server first.
        IDataApiService.getInstance().getNearbyWorkman(user, LNG, LAT, "", new IDataListener() {
            @Override
            public void getNearbyWorkman(List<NearbyWorkBean> list) {
                IDataApiService.getInstance().callWork(user, type, "安徽省合肥市蜀山区", "安徽省合肥市蜀山区长江西路100号", new IDataListener() {
                    @Override
                    public void callWork(BaseResp r) {
                        resp[0] = r;
                    }
                });
            }
        });
        await(() -> resp[0] != null);
        // Status "0" is the success the rest of this method needs.
        assertEquals("0", resp[0].getStatus());
        List<CallWorkBean> orders = new ArrayList<>();
        IDataApiService.getInstance().getOrderList(user, new IDataListener() {
            @Override
            public void getLookOrderList(List<CallWorkBean> list) {
                orders.addAll(list);
            }
        });
        await(() -> !orders.isEmpty());
        // Each test calls this once for its fresh caller, so the first order is the one just made.
        return orders.get(0).work_id;
    }

    /** Opens a panel as the app does and starts the activity from the Intent it makes. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(int panel, Bundle extras) throws Exception {
        // Each call takes one Intent off the queue, so the empty loop discards every queued
        // Intent.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the home screen started on its own
        }
        // PushView must start an Intent, which is read back and launched as a real screen.
        PanelManage.getInstance().PushView(panel, extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> ActivityController<T> controller(T activity) {
        // Matched by identity; an activity not started through launch fails with an
        // AssertionError.
        for (ActivityController<?> c : started) {
            if (c.get() == activity) {
                return (ActivityController<T>) c;
            }
        }
        throw new AssertionError();
    }

    private MainActivity signIn(String user) throws Exception {
        // The server's JSON for the user becomes the app's saved user, with privacy set to 1; the
        // in-memory user is cleared first, so getUserInfoBean builds it again from preferences.
        SharedPreferencesUtils.getInstance().put("UserInfo", server.user(user).toString());
        SharedPreferencesUtils.getInstance().put("privacy", "1");
        Constants.userInfoBean = null;
        Constants.getUserInfoBean();
        MainActivity main = launch(MainActivity.class, new Intent());
        // Waits until the home screen has loaded the industry and work-type lists that the 叫人
        // pop-up reads.
        await(() -> !Constants.industryAndWorkList.isEmpty());
        return main;
    }

    /** The activity the last tap started. */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Intents for other classes are taken off the queue and dropped until one for type turns
        // up.
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        // Recorded before setup, so close still destroys the screen if setup throws.
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        T a = c.setup().get();
        // Runs everything setup posted to the main looper before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String phone() {
        // Math.random() * 89999999 truncates to 0..89999998, so the number always has 11 digits,
        // e.g. "155" + 10000000 = 15510000000.
        return "155" + (10000000 + (int) (Math.random() * 89999999));
    }

    private static JsonObject fields(String... kv) {
        JsonObject o = new JsonObject();
        // Reads kv as key, value pairs, so it needs an even count of arguments.
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }
}
