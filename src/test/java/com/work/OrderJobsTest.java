/*
 * Tests the orders tab of the app under Robolectric against the test server. Each test seeds
 * users, recruitments, sign-ups and call orders, either through the server helpers or through
 * IDataApiService callbacks. It then signs a user in by writing that user's server record into
 * preferences, launches the screens, and polls their lists and views with TestServer.await until
 * the expected data shows. Every activity is started through launch, which records its controller
 * in started so close can tear them all down and wipe the signed-in user. The open, next and
 * fragment helpers find screens started by intents and pages nested in view pagers.
 */
package com.work;

import static com.work.Rows.row;
import static com.work.Taps.click;
import static com.work.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.work.common.SharedPreferencesUtils;
import com.work.model.BaseResp;
import com.work.model.bean.CallWorkBean;
import com.work.model.bean.InvoiceBean;
import com.work.model.bean.RecruiBean;
import com.work.model.bean.WorkOutBean;
import com.work.network.IDataApiService;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.MainActivity;
import com.work.ui.order.activity.OrderHireDetailActivity;
import com.work.ui.order.activity.OrderWorkDetailActivity;
import com.work.ui.order.activity.PdfViewActivity;
import com.work.ui.order.fragment.OrderCompanyCallWorkFragment;
import com.work.ui.order.fragment.OrderHireFragement;
import com.work.ui.order.fragment.OrderWorkFragement;
import io.reactivex.plugins.RxJavaPlugins;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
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
import standin.server.OrderApi;
import standin.server.StandInServer;

/** Order lists, my recruitment, work-order detail, contract PDF, from the orders tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class OrderJobsTest {
    /**
     * Controllers of every activity started through launch, in start order. The rotation test
     * reads index 0 as the home screen that signIn launched. The more-menu test removes that entry
     * so close does not destroy the same activity a second time.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private StandInServer server;
    /**
     * Id of the company user, registered fresh before every test. The contract extras use it as
     * recruit_user.
     */
    private String me;
    private String worker;

    /**
     * Registers a new company user and a new worker before each test, each under a random phone
     * number, so every test starts from users with no orders.
     */
    @Before
    public void users() throws Exception {
        server = TestServer.get();
        me = MarketApi.register(server, phone(), fields("company_name", "滨江建工", "address", "浙江省杭州市滨江区"));
        worker = MarketApi.register(server, phone(), fields("name", "周师傅", "work_type", "101", "address", "浙江省杭州市"));
    }

    @After
    public void close() {
        // Goes from last to first, so screens opened on top of the home screen are destroyed
        // before it.
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        started.clear();
        // Empties the stored user and the cached bean, so nothing of this test's sign-in reaches
        // the next test.
        SharedPreferencesUtils.getInstance().put("UserInfo", "");
        Constants.userInfoBean = null;
    }

    @Test
    public void ordersTabListsMyRecruitmentsSignUpsAndCallOrders() throws Exception {
        String mine = publish(me, "滨江工地");
        signUp(worker, mine);
        String other = publish(worker, "周家装修");
        signUp(me, other);
        String call = MarketApi.callWork(server, me, "102", "杭州市", "浙江省杭州市滨江区江南大道3号");
        MainActivity main = signIn(me);
        click(main.findViewById(R.id.ll_tab3));

        // Only the recruitment me published may appear here, not the worker's, so the size must be
        // 1. card_number is "1" because exactly one worker signed up.
        RecyclerView hires = list(main, OrderHireFragement.class, R.id.hire_recyclerView);
        await(() -> data(hires).size() == 1);
        RecruiBean hire = (RecruiBean) data(hires).get(0);
        assertEquals(mine, hire.work_id);
        assertEquals("1", hire.card_number);
        assertEquals(worker, hire.workout_user);
        // The work page lists recruitments me signed up to, so it holds the worker's recruitment
        // and its title.
        RecyclerView works = list(main, OrderWorkFragement.class, R.id.recyclerView);
        await(() -> data(works).size() == 1);
        assertEquals(other, ((WorkOutBean) data(works).get(0)).work_id);
        assertEquals("周家装修", ((WorkOutBean) data(works).get(0)).work_title);
        ((ViewPager) main.findViewById(R.id.viewPager1)).setCurrentItem(2);
        // The call-order page uses the same view id as the hire page. That is why list finds the
        // fragment by class first, after the pager is moved to page 2.
        RecyclerView calls = list(main, OrderCompanyCallWorkFragment.class, R.id.hire_recyclerView);
        await(() -> data(calls).size() == 1);
        assertEquals(call, ((CallWorkBean) data(calls).get(0)).work_id);
        assertEquals("瓦工", ((CallWorkBean) data(calls).get(0)).work_type);
    }

    @Test
    public void teamOrdersListTheMembersRecruitmentsOnly() throws Exception {
        String member = MarketApi.register(server, phone(), fields("name", "吴师傅", "address", "浙江省杭州市"));
        joinTeam(member, me);
        String theirs = publish(member, "成员工地");
        publish(worker, "外人工地");
        signIn(me);
        Bundle team = new Bundle();
        team.putString("user_id", me);
        FragmentActivity orders = open(92, team);
        RecyclerView hires = list(orders, OrderHireFragement.class, R.id.hire_recyclerView);
        await(() -> data(hires).size() == 1);
        assertEquals(theirs, ((RecruiBean) data(hires).get(0)).work_id);
    }

    @Test
    public void myRecruitmentIsPausedRefreshedContactedSharedAndDeleted() throws Exception {
        String mine = publish(me, "滨江工地");
        signUp(worker, mine);
        MainActivity main = signIn(me);
        click(main.findViewById(R.id.ll_tab3));
        RecyclerView hires = list(main, OrderHireFragement.class, R.id.hire_recyclerView);
        await(() -> data(hires).size() == 1 && row(hires, 1) != null);
        click(row(hires, 1).findViewById(R.id.ll_root));
        OrderHireDetailActivity detail = next(OrderHireDetailActivity.class);
        RecyclerView cards = detail.findViewById(R.id.recyclerView);
        await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
        TextView pause = detail.findViewById(R.id.tv_man);
        assertEquals("暂停招工", pause.getText().toString());
        // The refresh count starts at 3, and each refresh tapped on llre takes one off, as the
        // await below shows.
        assertEquals("剩余3次", ((TextView) detail.findViewById(R.id.tv_re_num)).getText().toString());

        click(pause);
        await(() -> "继续招工".equals(pause.getText().toString()));
        click(detail.findViewById(R.id.llre));
        await(() -> "剩余2次".equals(((TextView) detail.findViewById(R.id.tv_re_num)).getText().toString()));

        // The first contact opens a dialog. A second contact on the same card is refused with a
        // toast, so a card can be contacted once.
        click(row(cards, 0).findViewById(R.id.tv_contact));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(row(cards, 0).findViewById(R.id.tv_contact));
        await(() -> "已经联系过，不能重复联系".equals(ShadowToast.getTextOfLatestToast()));

        // Sharing to the ll_WEIXIN option is confirmed on the server side: that recruitment's
        // share count becomes 1.
        click(detail.findViewById(R.id.img_share));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_WEIXIN).performClick();
        await(() -> OrderApi.shares(server, mine) == 1);

        click(detail.findViewById(R.id.lldele));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        await(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The list is not reloaded while the detail screen finishes, so onResume is called by hand
        // to make the fragment fetch again and show the list empty.
        fragment(main, OrderHireFragement.class).onResume();
        await(() -> data(hires).isEmpty());
    }

    @Test
    public void workOrderDetailShowsTheRecruitmentAndIsDeleted() throws Exception {
        String theirs = publish(me, "滨江工地");
        signUp(worker, theirs);
        MainActivity main = signIn(worker);
        click(main.findViewById(R.id.ll_tab3));
        RecyclerView works = list(main, OrderWorkFragement.class, R.id.recyclerView);
        await(() -> data(works).size() == 1 && row(works, 0) != null);
        click(row(works, 0).findViewById(R.id.ll_root));
        OrderWorkDetailActivity detail = next(OrderWorkDetailActivity.class);
        await(() -> theirs.equals(text(detail, R.id.tv_work_id)));
        assertEquals("未完成", text(detail, R.id.tv_order_status));
        assertEquals("日结", text(detail, R.id.tv_settle_period));
        assertEquals("浙江省杭州市滨江区", text(detail, R.id.tv_work_address));
        assertEquals("木工", text(detail, R.id.tv_worktype));

        click(detail.findViewById(R.id.lldele));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        await(detail::isFinishing);
        fragment(main, OrderWorkFragement.class).onResume();
        await(() -> data(works).isEmpty());
    }

    @Test
    public void completedOrdersAreNotDeletedAndOnlyThePublisherDeletesARecruitment() throws Exception {
        String done = MarketApi.publishRecruit(server, me, fields("work_title", "完工工地", "work_type", "101",
                "end_time", "2099-12-31", "order_status", "已完成"));
        signUp(worker, done);
        signIn(me);
        assertEquals("已完成的订单不能删除", delOrder(me, done, "3").getMsg());
        assertEquals("已完成的订单不能删除", delOrder(worker, done, "1").getMsg());
        String open = publish(me, "滨江工地");
        assertEquals("1", delOrder(worker, open, "3").getStatus());
    }

    @Test
    public void contractPdfNamesTheOrderAndItsWorkers() throws Exception {
        String mine = publish(me, "滨江工地");
        signUp(worker, mine);
        signIn(me);
        // Contract extras for a worker who did sign up, so the downloaded PDF must name the order,
        // that worker with the server's phone number, and the price.
        PdfViewActivity pdf = open(78, contract(mine, worker, "900"));
        ViewPager pages = pdf.findViewById(R.id.pdfViewPager);
        await(() -> pages.getAdapter() != null);
        click(pdf.findViewById(R.id.tv_down));
        // The success toast is a fixed prefix followed by the saved file's path. Stripping the
        // prefix leaves the path to read back.
        String path = ShadowToast.getTextOfLatestToast().replace("下载成功：", "");
        // ISO-8859-1 maps each byte to one char, so string offsets equal byte offsets in the file.
        // assertXref relies on this when it checks the xref offsets.
        String body = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.ISO_8859_1);
        assertTrue(body.startsWith("%PDF-1.4"));
        assertTrue(body.contains("(Labour contract for order " + mine + ")"));
        assertTrue(body.contains("(Worker: user " + worker + ", phone " + server.user(worker).get("mobile").getAsString() + ")"));
        assertTrue(body.contains("(Price: 900)"));
        assertXref(body);

        // a worker who never signed up gets no contract: nothing is downloaded
        String stranger = MarketApi.register(server, phone(), fields("name", "郑师傅"));
        PdfViewActivity none = open(78, contract(mine, stranger, "900"));
        // Gives the contract request for the stranger time to come back empty before download is
        // tapped, so the failure toast comes from a load that has finished.
        Thread.sleep(1000);
        click(none.findViewById(R.id.tv_down));
        assertEquals("下载失败，请检查文件地址是否有误", ShadowToast.getTextOfLatestToast());
        assertNull(((ViewPager) none.findViewById(R.id.pdfViewPager)).getAdapter());
    }

    @Test
    public void callOrdersToInvoiceAreSentOnWithTheExactSumOfTheirPrices() throws Exception {
        List<String> ids = new ArrayList<>();
        for (String price : new String[]{"100.10", "200.20"}) {
            String call = MarketApi.callWork(server, me, "102", "杭州市", "浙江省杭州市滨江区江南大道3号");
            BaseResp[] resp = new BaseResp[2];
            IDataApiService.getInstance().contactWorkout(call, me, worker, "2", new IDataListener() {
                @Override
                public void contactWorkout(BaseResp r) {
                    resp[0] = r;
                }
            });
            await(() -> resp[0] != null);
            ids.add(call);
            IDataApiService.getInstance().completeCallOrder(call, worker, price, price, me, "0", "2", "2", new IDataListener() {
                @Override
                public void completeCallOrder(BaseResp r) {
                    resp[1] = r;
                }
            });
            await(() -> resp[1] != null);
            assertEquals("0", resp[1].getStatus());
        }
        MainActivity main = signIn(me);
        click(main.findViewById(R.id.ll_tab3));
        ((ViewPager) main.findViewById(R.id.viewPager1)).setCurrentItem(2);
        OrderCompanyCallWorkFragment calls = fragment(main, OrderCompanyCallWorkFragment.class);
        RecyclerView list = calls.getView().findViewById(R.id.hire_recyclerView);
        // the first page came and the next one, empty, ended the list
        await(() -> data(list).size() == 2 && row(list, 0) != null
                && list.getAdapter().getItemViewType(3) == BaseQuickAdapter.FOOTER_VIEW);
        Object shown = data(list).get(0);
        // Tapping the receipt on the first row reloads the list. The wait ends when row 0 holds a
        // new object while the size stays 2.
        click(row(list, 0).findViewById(R.id.tv_receipt));
        await(() -> data(list).size() == 2 && data(list).get(0) != shown);
        click(calls.getView().findViewById(R.id.rl_all_check));
        // Drops the intents already queued, so the next one read is the screen tv_next starts, not
        // anything from the home screen.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the home screen started on its own
        }
        click(calls.getView().findViewById(R.id.tv_next));
        Intent invoice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        List<InvoiceBean> sent = (List<InvoiceBean>) invoice.getSerializableExtra("data");
        // The invoice screen receives the orders in reverse creation order: the second one created
        // comes first.
        assertEquals(ids, List.of(sent.get(1).orderId, sent.get(0).orderId));
        // BigDecimal adds the price strings without binary rounding, and its toString keeps the
        // larger scale of the two. For example, 100.1 + 200.2 gives "300.3", so the text compared
        // also pins the scale.
        assertEquals("300.3", new BigDecimal(sent.get(0).pirce).add(new BigDecimal(sent.get(1).pirce)).toString());
    }

    @Test
    public void afterARotationTheOrdersTabHoldsOneRecruitmentPage() throws Exception {
        MainActivity main = signIn(me);
        click(main.findViewById(R.id.ll_tab3));
        // The recreate goes through the home controller signIn stored at index 0. get() returns
        // the new activity, which must be tapped again.
        MainActivity again = (MainActivity) started.get(0).recreate().get();
        click(again.findViewById(R.id.ll_tab3));
        await(() -> ((ViewPager) again.findViewById(R.id.viewPager1)).getChildCount() > 0);
        assertEquals(1, all(again).stream().filter(OrderHireFragement.class::isInstance).count());
    }

    @Test
    public void theMoreMenuReplyThatComesAfterTheScreenClosedIsDropped() throws Exception {
        MainActivity main = signIn(me);
        click(main.findViewById(R.id.ll_tab3));
        Constants.CardNewCount = -1;
        Throwable[] crash = new Throwable[1];
        RxJavaPlugins.setErrorHandler(e -> crash[0] = e);
        try {
            Taps.clearGuard();
            main.getSupportFragmentManager().findFragmentByTag("orderFragment").getView().findViewById(R.id.img_more).performClick();
            // The controller is removed from started, so close does not destroy it a second time.
            started.remove(0).pause().stop().destroy();
            await(() -> Constants.CardNewCount != -1);
        } finally {
            // The default error handling is restored even when the wait fails, so later tests do
            // not inherit the capturing handler.
            RxJavaPlugins.reset();
        }
        assertNull(crash[0]);
    }

    // ---- helpers ----

    private String publish(String user, String title) {
        // Publishes through the server helper with a fixed set of form fields, so only the
        // publisher and the title differ between recruitments.
        return MarketApi.publishRecruit(server, user, fields("work_title", title, "work_type", "101", "industry", "1",
                "work_address", "浙江省杭州市滨江区", "recruit_type", "1", "employ_type", "1", "settle_period", "3",
                "people_count", "3", "treatment", "300元/天", "end_time", "2099-12-31"));
    }

    /** The worker sends their card to the recruitment, as its detail screen's sign-up does. */
    private void signUp(String user, String workId) throws Exception {
        // The one-slot array lets the anonymous listener hand its reply back to the awaiting test
        // thread. The wait ends once any reply has come, and status "0" is then required.
        BaseResp[] resp = new BaseResp[1];
        IDataApiService.getInstance().sendCard(workId, user, "", "1", new IDataListener() {
            @Override
            public void sendCard(BaseResp r) {
                resp[0] = r;
            }
        });
        await(() -> resp[0] != null);
        assertEquals("0", resp[0].getStatus());
    }

    private BaseResp delOrder(String user, String workId, String type) throws Exception {
        // Returns the raw reply instead of asserting on it, so callers can check both refusals and
        // successes.
        BaseResp[] resp = new BaseResp[1];
        IDataApiService.getInstance().delOrder(user, workId, type, new IDataListener() {
            @Override
            public void delOrder(BaseResp r) {
                resp[0] = r;
            }
        });
        await(() -> resp[0] != null);
        return resp[0];
    }

    /** Each cross-reference entry points at its object, and startxref at the table. */
    private static void assertXref(String pdf) {
        // The file must end with the EOF marker, and the number after the last "startxref" must be
        // the offset where the "xref" keyword starts.
        assertTrue(pdf.trim().endsWith("%%EOF"));
        // The 9 skips the letters of "startxref". Whitespace is trimmed and the first token
        // parsed, e.g. "startxref\n512\n%%EOF" gives 512.
        int start = Integer.parseInt(pdf.substring(pdf.lastIndexOf("startxref") + 9).trim().split("\\s+")[0]);
        assertTrue(pdf.startsWith("xref", start));
        // rows[0] is "xref" and rows[1] the subsection header "0 n", so n is the number of
        // entries. Entry i sits at rows[2 + i], and its first 10 chars are the object's
        // zero-padded byte offset.
        String[] rows = pdf.substring(start).split("\n");
        int n = Integer.parseInt(rows[1].split(" ")[1]);
        // The loop starts at 1 because entry 0 is the free-list head, with no object behind it.
        for (int i = 1; i < n; i++) {
            assertTrue(pdf.startsWith(i + " 0 obj", Integer.parseInt(rows[2 + i].substring(0, 10))));
        }
    }

    /** The extras the order lists and details pass to the contract screen. */
    private Bundle contract(String workId, String workoutUser, String price) {
        // recruit_user is always me, so each contract the test opens belongs to a recruitment that
        // me published.
        Bundle b = new Bundle();
        b.putString("work_id", workId);
        b.putString("workout_user", workoutUser);
        b.putString("recruit_user", me);
        b.putString("industry", "1");
        b.putString("work_type", "101");
        b.putString("price", price);
        return b;
    }

    /** The member joins the owner's team with the owner's invite code, as the team screen does. */
    private void joinTeam(String member, String owner) throws Exception {
        BaseResp[] resp = new BaseResp[1];
        // The owner's invite code is read from the server's record of the owner and sent as the
        // member's binding.
        IDataApiService.getInstance().bindInvitation(member, server.user(owner).get("invite_code").getAsString(), new IDataListener() {
            @Override
            public void bindInvitation(BaseResp r) {
                resp[0] = r;
            }
        });
        await(() -> resp[0] != null);
        assertEquals("0", resp[0].getStatus());
    }

    private MainActivity signIn(String user) throws Exception {
        // Writes the user's server record as the stored sign-in and sets privacy to "1". The
        // cached bean is then cleared and read again through Constants.getUserInfoBean() before
        // the home screen starts.
        SharedPreferencesUtils.getInstance().put("UserInfo", server.user(user).toString());
        SharedPreferencesUtils.getInstance().put("privacy", "1");
        Constants.userInfoBean = null;
        Constants.getUserInfoBean();
        MainActivity main = launch(MainActivity.class, new Intent());
        // Runs the main looper's queued tasks, so the home screen's start-up work is done before
        // the caller taps anything.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) throws Exception {
        List<T> found = new ArrayList<>();
        // Polls until at least one fragment of the type has a view, because every caller reads
        // views from it. The list is rebuilt each round so stale matches do not pile up, and the
        // first match is returned.
        await(() -> {
            found.clear();
            for (Fragment f : all(a)) {
                if (type.isInstance(f) && f.getView() != null) {
                    found.add(type.cast(f));
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /** The activity's fragments and the pages nested in them. */
    private static List<Fragment> all(FragmentActivity a) {
        // Top-level fragments plus one level of their children. That depth is enough to reach the
        // pages inside the orders tab's pager.
        List<Fragment> all = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        return all;
    }

    private static RecyclerView list(FragmentActivity a, Class<? extends Fragment> type, int id) throws Exception {
        return fragment(a, type).getView().findViewById(id);
    }

    private static List<?> data(RecyclerView rv) {
        // An empty list while no adapter is set, so await conditions can run before the fragment's
        // adapter is attached.
        return rv.getAdapter() == null ? List.of() : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens a panel as the app does and starts the activity from the Intent it makes. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(int panel, Bundle extras) throws Exception {
        // Empties the queue of started intents, so the intent read after PushView is the one the
        // panel made.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the home screen started on its own
        }
        PanelManage.getInstance().PushView(panel, extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Launches whatever activity class the intent names. The caller's T is cast unchecked to
        // that class.
        return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The activity the last tap started. */
    private <T extends Activity> T next(Class<T> type) {
        // Skips queued intents of other screens until one names the type. If none matches, the
        // loop ends on null and the test fails there.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume. The controller is stored
        // first, so close destroys it even when a later step fails.
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        return c.setup().get();
    }


    private static String phone() {
        // Adds a random number from 10000000 to 99999998 to the 3-digit prefix, so the number
        // always has 11 digits.
        return "136" + (10000000 + (int) (Math.random() * 89999999));
    }

    private static JsonObject fields(String... kv) {
        // Reads the arguments as key, value pairs. An odd count throws on the missing value.
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

}
