/*
 * Tests publishing and editing recruitments, a worker viewing one and acting on it, and the
 * company pages, with Robolectric against the test server. Users are registered under sequential
 * phone numbers and signed in by writing their server record to preferences, and the phone's
 * location is set straight into Constants. Screens are reached by tapping through tap and then
 * launching the intent the tap queued, with next or open. Each controller is recorded in started
 * so close destroys it. Timing rests on three helpers: tap's 850 ms spacing, settle's fixed idling
 * of the main looper, and await's polling of up to 200 rounds.
 */
package com.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.work.common.SharedPreferencesUtils;
import com.work.common.Tools;
import com.work.model.bean.CompanyBrandBeean;
import com.work.model.bean.CompanyBrandDetailBean;
import com.work.model.bean.RecruitBean;
import com.work.ui.MainActivity;
import com.work.ui.home.HomeFragment;
import com.work.ui.home.activity.CompanyActivity;
import com.work.ui.home.activity.CompanyListActivity;
import com.work.ui.home.activity.PublishRecruitWorkerActivity;
import com.work.ui.home.activity.RecruitDetailActivity;
import com.work.ui.home.activity.RecruitWorkerAddressActivity;
import com.work.ui.home.activity.WorkOutActivity;
import com.work.ui.home.fragment.WorkOutCompanyFragement;
import com.work.ui.home.fragment.WorkOutFragement;
import com.work.ui.register.IndustryWorkTypeHActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.server.MarketApi;
import standin.server.PublishApi;
import standin.server.StandInServer;

/** Publish / edit a recruitment, view one and sign up or contact, company pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class PublishJobsTest {
    /**
     * Static, so the count keeps rising across tests in one run and each register call gets a new
     * phone number.
     */
    private static int phones = 0;
    /**
     * Static, so the spacing between taps holds across the end of one test and the start of the
     * next.
     */
    private static long lastTap;
    private final List<ActivityController<?>> started = new ArrayList<>();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = TestServer.get();
        Taps.clearGuard();
        // Set once here because this file's signIn does not set privacy.
        SharedPreferencesUtils.getInstance().put("privacy", "1");
        // Reset before each test, so no selection left by an earlier test reaches the forms.
        Constants.selecterPBean = null;
        Constants.selecterCBean = null;
        Constants.selecterDBean = null;
    }

    @After
    public void close() {
        // Destroys in start order, unlike the reverse order in OrderJobsTest.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        SharedPreferencesUtils.getInstance().put("UserInfo", "");
        Constants.userInfoBean = null;
        // Clears the location set by located, so a test that never calls it starts with none.
        Constants.curProvince = null;
        Constants.curCity = null;
        Constants.curDistrict = null;
        Constants.curLocationDetail = "";
    }

    @Test
    public void aRecruitmentPublishedFromHomeIsListedAndItsEditIsRepublished() throws Exception {
        String me = register(fields("company_name", "钱塘装饰", "name", "钱老板", "address", "浙江省杭州市钱塘区"));
        PublishApi.markCertified(server, me);
        signIn(me);
        MainActivity main = main();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("homeFragment");
        // Set before the form opens, because the form starts its address from this location.
        located("浙江省", "杭州市", "钱塘区", "白杨街道");
        tap(home.getView().findViewById(R.id.ll_public));
        PublishRecruitWorkerActivity form = next(main, PublishRecruitWorkerActivity.class);

        ((EditText) form.findViewById(R.id.et_work_title)).setText("钱塘油漆活");
        tap(((LinearLayout) form.findViewById(R.id.layout_recruit_type)).getChildAt(0));
        // Picks the third settle-period option. The edit screen later has to show child 2 selected
        // again.
        tap(((LinearLayout) form.findViewById(R.id.layout_settle_period)).getChildAt(2));
        tap(form.findViewById(R.id.ll_worktype));
        IndustryWorkTypeHActivity types = next(form, IndustryWorkTypeHActivity.class);
        tap(row(types.findViewById(R.id.recycler1), 1));
        tap(row(types.findViewById(R.id.recycler2), 0));
        assertEquals("油漆工", ((TextView) form.findViewById(R.id.tv_worktype)).getText().toString());
        assertEquals("装修", ((TextView) form.findViewById(R.id.tv_industry)).getText().toString());
        tap(form.findViewById(R.id.layout_address));
        RecruitWorkerAddressActivity where = next(form, RecruitWorkerAddressActivity.class);
        ((EditText) where.findViewById(R.id.et_address)).setText("义蓬街道1号");
        tap(where.findViewById(R.id.tv_ok));
        assertEquals("浙江省杭州市钱塘区义蓬街道1号", ((TextView) form.findViewById(R.id.et_work_address)).getText().toString());
        ((EditText) form.findViewById(R.id.et_people_count)).setText("4");
        ((EditText) form.findViewById(R.id.et_treatment)).setText("300元/天");
        tap(form.findViewById(R.id.layout_end_time));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 11 shows as 12 in the form's end-time text.
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(2029, 11, 31);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("2029-12-31", ((TextView) form.findViewById(R.id.tv_end_time)).getText().toString());
        // The first submit is made without ticking img_check, so the agreement toast must appear
        // before the real submit.
        tap(form.findViewById(R.id.tv_ok));
        assertEquals("请同意签署《出工合约》", ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.img_check));
        tap(form.findViewById(R.id.tv_ok));
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("发布成功"));

        // the market's newest list finds it; the edit screen opens it filled in
        RecruitBean listed = newest("201", b -> "钱塘油漆活".equals(b.work_title));
        assertEquals("钱塘油漆活", listed.work_title);
        assertEquals("浙江省杭州市钱塘区义蓬街道1号", listed.address);
        PublishRecruitWorkerActivity again = open(main, () -> Tools.goHireWorkEdit(listed.work_id), PublishRecruitWorkerActivity.class);
        await(() -> "钱塘油漆活".equals(((EditText) again.findViewById(R.id.et_work_title)).getText().toString()));
        assertEquals("油漆工", ((TextView) again.findViewById(R.id.tv_worktype)).getText().toString());
        assertTrue(((LinearLayout) again.findViewById(R.id.layout_settle_period)).getChildAt(2).isSelected());

        // edited: a better wage, no calls; re-published under the same work_id
        ((EditText) again.findViewById(R.id.et_treatment)).setText("350元/天");
        tap(again.findViewById(R.id.img_photo));
        tap(again.findViewById(R.id.img_check));
        tap(again.findViewById(R.id.tv_ok));
        await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // Waits for a first row with the new wage, so the check does not read the list before the
        // edit has reached it.
        RecruitBean edited = newest("201", b -> "350元/天".equals(b.treatment));
        assertEquals(listed.work_id, edited.work_id);
        assertEquals("350元/天", edited.treatment);
        signIn(register(fields("name", "周师傅", "work_type", "201", "address", "浙江省杭州市钱塘区")));
        RecruitDetailActivity seen = open(main, () -> Tools.goNewestRecommendDetail(listed.work_id, true, "1"), RecruitDetailActivity.class);
        await(() -> "350元/天".equals(((TextView) seen.findViewById(R.id.tv_treatment)).getText().toString()));
        assertEquals(View.GONE, seen.findViewById(R.id.tv_ok).getVisibility());
    }

    @Test
    public void anEditTakingTheTitleOfAnotherRecruitmentOfTheDayIsRefused() throws Exception {
        String me = register(fields("company_name", "萧山物流", "name", "孙老板", "address", "浙江省杭州市萧山区"));
        PublishApi.markCertified(server, me);
        signIn(me);
        publish(me, "萧山泥瓦", "203");
        publish(me, "萧山操作工", "302");
        MainActivity main = main();
        located("浙江省", "杭州市", "萧山区", "");
        RecruitBean second = newest("302", b -> "萧山操作工".equals(b.work_title));
        PublishRecruitWorkerActivity form = open(main, () -> Tools.goHireWorkEdit(second.work_id), PublishRecruitWorkerActivity.class);
        await(() -> "萧山操作工".equals(((EditText) form.findViewById(R.id.et_work_title)).getText().toString()));
        ((EditText) form.findViewById(R.id.et_work_title)).setText("萧山泥瓦");
        tap(form.findViewById(R.id.img_check));
        tap(form.findViewById(R.id.tv_ok));
        await(() -> "24小时内同样标题只能发一次".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("萧山操作工", newest("302", b -> true).work_title);
    }

    @Test
    public void aWorkerOpensARecruitmentFromTheHomeFeedSendsACardOnceSharesItToTheTeamAndContactsTheEmployerOnce() throws Exception {
        String boss = register(fields("company_name", "拱墅建工", "address", "浙江省杭州市拱墅区"));
        publish(boss, "拱墅水电活", "202");
        signIn(register(fields("name", "吴师傅", "work_type", "202", "address", "浙江省杭州市拱墅区")));
        MainActivity main = main();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("homeFragment");
        // The home feed row of item type 0 holds a nested recycler. Its first row is the
        // recruitment just published for this worker's work type.
        await(() -> rowOfType(home, 0) >= 0);
        RecyclerView news = row(recycler(home), rowOfType(home, 0)).findViewById(R.id.recycler);
        tap(row(news, 0).findViewById(R.id.ll_root));
        RecruitDetailActivity detail = next(main, RecruitDetailActivity.class);
        await(() -> "拱墅水电活".equals(text(detail, R.id.tv_work_title)));
        assertEquals("水电工", text(detail, R.id.tv_work_type));
        assertEquals("拱墅建工", text(detail, R.id.tv_company_title));
        assertEquals("日结", text(detail, R.id.tv_settle_period));
        assertEquals("招人中", text(detail, R.id.tv_static));

        // The first push is made without the agreement ticked and must be refused. After ticking,
        // one card is sent, and a second push is refused.
        tap(detail.findViewById(R.id.tv_push));
        assertEquals("请同意签署《出工合约》", ShadowToast.getTextOfLatestToast());
        tap(detail.findViewById(R.id.img_select));
        tap(detail.findViewById(R.id.tv_push));
        await(() -> "名片发送成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(detail.findViewById(R.id.tv_push));
        await(() -> "您已发送过名片，不能重复发送".equals(ShadowToast.getTextOfLatestToast()));

        // The first tap on llshare only shows ll_tuandui. The second tap does the share.
        tap(detail.findViewById(R.id.llshare));
        await(() -> detail.findViewById(R.id.ll_tuandui).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(R.id.llshare));
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // Contacting works once, through the dialog. A second try is refused with a toast.
        tap(detail.findViewById(R.id.tv_ok));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        tap(detail.findViewById(R.id.tv_ok));
        await(() -> "已经联系过，不能重复联系".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theBrandListOpensACompanysPageWithItsRecruitmentsAndItsCardStaysCollected() throws Exception {
        String boss = register(fields("company_name", "临平纺织", "address", "浙江省杭州市临平区", "product_name", "面料",
                "belong_industry", "3"));
        publish(boss, "临平挡车工", "301");
        signIn(register(fields("name", "郑师傅", "work_type", "301", "address", "浙江省杭州市临平区")));
        MainActivity main = main();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("homeFragment");
        await(() -> rowOfType(home, 3) >= 0);
        tap(row(recycler(home), rowOfType(home, 3)).findViewById(R.id.layout_more));
        CompanyListActivity list = next(main, CompanyListActivity.class);
        RecyclerView brands = list.findViewById(R.id.recyclerView);
        await(() -> !((BaseQuickAdapter<?, ?>) brands.getAdapter()).getData().isEmpty());
        assertEquals("临平纺织", ((CompanyBrandBeean) ((BaseQuickAdapter<?, ?>) brands.getAdapter()).getData().get(0)).company_name);
        tap(row(brands, 0));
        CompanyActivity page = next(list, CompanyActivity.class);
        RecyclerView works = page.findViewById(R.id.recyclerView);
        await(() -> ((BaseQuickAdapter<?, ?>) works.getAdapter()).getData().size() == 1);
        assertEquals("临平挡车工", ((CompanyBrandDetailBean.CompanyBrandDetail) ((BaseQuickAdapter<?, ?>) works.getAdapter()).getData().get(0)).work_title);
        assertEquals("制造", text(page, R.id.tv_title));

        tap(page.findViewById(R.id.tv_collect));
        await(() -> "取消收藏".equals(text(page, R.id.tv_collect)));
        CompanyActivity again = open(list, () -> Tools.goCompanyDetail(boss), CompanyActivity.class);
        await(() -> "取消收藏".equals(text(again, R.id.tv_collect)));
    }

    @Test
    public void aWorkTypePickedUnderOneIndustryIsDroppedWhenAnotherIndustryIsOpenedBeforeOk() throws Exception {
        signIn(register(fields("name", "冯师傅", "address", "浙江省杭州市余杭区")));
        main();
        // The "index" extra 2 selects the page with WorkOutCompanyFragement. The loop keeps the
        // last fragment of that class.
        WorkOutActivity list = launch(WorkOutActivity.class, new Intent().putExtra("index", 2));
        Fragment f = null;
        for (Fragment x : list.getSupportFragmentManager().getFragments()) {
            f = x instanceof WorkOutCompanyFragement ? x : f;
        }
        tap(f.getView().findViewById(R.id.layout_worktype));
        View picker = f.getView().findViewById(R.id.industryAndWorkView);
        RecyclerView industries = picker.findViewById(R.id.recycler);
        // Opens industry 1 and picks the first work type in its grid, then opens industry 2 before
        // pressing OK. The label must fall back to the all-work-types text.
        tap(row(industries, 1).findViewById(R.id.rl_age));
        GridView grid = row(industries, 1).findViewById(R.id.wrapHeightGridView);
        grid.performItemClick(null, 0, 0);
        tap(row(industries, 2).findViewById(R.id.rl_age));
        tap(picker.findViewById(R.id.tv_ok));
        assertEquals("全部工种", ((TextView) f.getView().findViewById(R.id.tv_worktype)).getText().toString());
    }

    // ---- the server's records and the signed-in user ----

    private String register(JsonObject fields) {
        // The counter is padded to four digits from 3000, e.g. phones 0 gives the suffix 3000, so
        // the number has 11 digits.
        return MarketApi.register(server, "1370000" + String.format("%04d", 3000 + phones++), fields);
    }

    /** A recruitment as the publish screen sends it, open to calls, in the publisher's district. */
    private void publish(String user, String title, String workType) {
        // The address is taken from the publisher's own record, so each recruitment is in its
        // publisher's district.
        String address = server.user(user).get("address").getAsString();
        MarketApi.publishRecruit(server, user, fields("work_title", title, "work_type", workType, "work_address", address,
                "detail_address", "1号", "city", address, "recruit_type", "1", "employ_type", "1", "settle_period", "3",
                "people_count", "3", "treatment", "300元/天", "end_time", "2099-12-31", "is_contact", "1",
                "name", "联系人", "mobile", server.user(user).get("mobile").getAsString(), "industry", workType.substring(0, 1)));
    }

    private String signIn(String userId) {
        // Writes the user's record as the stored sign-in, clears the cached bean, and reads it
        // again through Constants.getUserInfoBean(). It returns the id so it can wrap register.
        SharedPreferencesUtils.getInstance().put("UserInfo", server.user(userId).toString());
        Constants.userInfoBean = null;
        Constants.getUserInfoBean();
        return userId;
    }

    /** Where the phone's location fix puts the user (the publish form starts from it). */
    private static void located(String province, String city, String district, String street) {
        Constants.curProvince = province;
        Constants.curCity = city;
        Constants.curDistrict = district;
        // The detail text joins all four parts with nothing between them. An empty street leaves
        // province, city and district.
        Constants.curLocationDetail = province + city + district + street;
    }

    private static JsonObject fields(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    // ---- screens ----

    /** The home screen, once the dictionaries the publish form builds its choices from are in. */
    private MainActivity main() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent());
        // Waits until all four Constants lists are non-empty, because the publish form builds its
        // choices from them.
        await(() -> !Constants.recruitTypeList.isEmpty() && !Constants.wettlePeriodList.isEmpty()
                && !Constants.employTypeBList.isEmpty() && !Constants.industryAndWorkList.isEmpty());
        return main;
    }

    /** The first of the newest recruitments of one work type, as the market screen shows it, once it passes the test. */
    private RecruitBean newest(String workType, java.util.function.Predicate<RecruitBean> test) throws Exception {
        // Launches a fresh market screen on each call. It settles up to 100 times until a
        // WorkOutFragement has its view.
        WorkOutActivity list = launch(WorkOutActivity.class, new Intent());
        WorkOutFragement f = null;
        for (int i = 0; i < 100 && f == null; i++) {
            settle();
            for (Fragment x : list.getSupportFragmentManager().getFragments()) {
                f = x instanceof WorkOutFragement && x.getView() != null ? (WorkOutFragement) x : f;
            }
        }
        // A Worktype with only its id set is enough for setWorktype to filter the newest list by
        // that work type.
        com.work.model.bean.IndustryAndWorkBean.Worktype t = new com.work.model.bean.IndustryAndWorkBean.Worktype();
        t.worktype_id = workType;
        WorkOutFragement newest = f;
        newest.setWorktype(t);
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) recycler(newest).getAdapter();
        // Returns only once the first row passes the test. A row from before a publish or edit
        // cannot satisfy it.
        await(() -> !a.getData().isEmpty() && test.test((RecruitBean) a.getData().get(0)));
        return (RecruitBean) a.getData().get(0);
    }

    private static int rowOfType(HomeFragment home, int type) {
        // Index of the first home row whose itemTypes equals type, or -1 while there is none. That
        // lets callers await it.
        List<?> rows = ((BaseQuickAdapter<?, ?>) recycler(home).getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (((com.work.model.bean.HomeBean) rows.get(i)).itemTypes == type) {
                return i;
            }
        }
        return -1;
    }

    private static RecyclerView recycler(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first search that checks the root itself first. It returns the first view of the
        // type, or null when there is none.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View row(RecyclerView rv, int position) throws Exception {
        // Scrolls first, so the row is laid out and bound before its holder is looked up. A
        // missing holder fails, and the message names the position.
        rv.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    /** A tap, 850 ms after the last one at least: the screens ignore taps closer than 800 ms. */
    private static void tap(View v) throws InterruptedException {
        // Sleeps only the part of 850 ms not yet past, e.g. 300 ms after the last tap it sleeps
        // 550 ms, and after 1000 ms it sleeps 0.
        Thread.sleep(Math.max(0, lastTap + 850 - System.currentTimeMillis()));
        v.performClick();
        lastTap = System.currentTimeMillis();
        settle();
    }

    /** Runs what the app calls to open a screen, then starts that screen as PanelManage asked. */
    private <T extends Activity> T open(Activity from, Runnable call, Class<T> type) throws Exception {
        // The Tools call queues an intent, and next reads that intent from the from activity.
        call.run();
        return next(from, type);
    }

    private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Reads the intent queued on the given activity. Intents started through another activity
        // are not seen here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        T a = c.setup().get();
        // Settles after setup, so the new screen's first posted work has run before the caller
        // reads its views.
        settle();
        return a;
    }

    private static void settle() throws InterruptedException {
        // Each round moves the looper clock on 200 ms and then sleeps 30 ms of real time, so
        // background replies can post to the main thread. Three rounds add 600 ms.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart, for about 10 s of real time in all, idling the main
        // looper after each sleep. The condition is then asserted once more, so a timeout fails
        // the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
