/*
 * Drives the home screen and the screens it opens, under Robolectric, against the server from
 * TestServer.get(). Each test registers users and publishes records through MarketApi, launches or
 * reaches an activity, clicks views, and uses await until the adapters show the expected data.
 * signIn registers a worker and stores it as the signed-in user before every test. close destroys
 * every activity started through launch and clears the area and user state kept in Constants and
 * preferences. The helpers at the end find fragments, adapter rows and feed rows, start the
 * activity a click requested, and idle the main looper so posted work and server answers can land.
 */
package com.work;

import static com.work.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.work.common.SharedPreferencesUtils;
import com.work.model.bean.CallInfoBean;
import com.work.model.bean.CollectBean;
import com.work.model.bean.CompanyBrandBeean;
import com.work.model.bean.EmployNew;
import com.work.model.bean.HomeBean;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.model.bean.LongCompanyBean;
import com.work.model.bean.RankBean;
import com.work.model.bean.RecruitBean;
import com.work.model.bean.SearchResultBean;
import com.work.network.IDataApiService;
import com.work.network.IDataListener;
import com.work.panel.PanelInfo;
import com.work.panel.PanelManage;
import com.work.ui.MainActivity;
import com.work.ui.home.HomeFragment;
import com.work.ui.home.activity.RankActivity;
import com.work.ui.home.activity.RecommendListActivity;
import com.work.ui.home.activity.SearchProActivity;
import com.work.ui.home.activity.WorkOutActivity;
import com.work.ui.home.fragment.RankFragement;
import com.work.ui.home.fragment.SearchAllFragment;
import com.work.ui.home.fragment.SearchRecruitFragment;
import com.work.ui.home.fragment.WorkOutCompanyFragement;
import com.work.ui.home.fragment.WorkOutFragement;
import com.work.ui.home.fragment.WorkOutMapFragement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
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

/** Home feed and region, recruitment lists, search, rankings, from the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MarketJobsTest {
    /**
     * Static because JUnit builds a new instance for each test, so an instance field would restart
     * at 0 and register would reuse phone numbers within a run.
     */
    private static int phones = 0;
    /**
     * Each controller built by launch, so close can take every activity down after the test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        // Registers a fresh worker and writes that user's server record under UserInfo, so the app
        // treats the worker as signed in.
        server = TestServer.get();
        Taps.clearGuard();
        String me = register(fields("name", "李工", "work_type", "101", "address", "浙江省杭州市西湖区"));
        SharedPreferencesUtils.getInstance().put("UserInfo", server.user(me).toString());
        SharedPreferencesUtils.getInstance().put("privacy", "1");
        // Cleared and then fetched again right after the preference is written, so the cached bean
        // is built from this test's user.
        Constants.userInfoBean = null;
        Constants.getUserInfoBean();
    }

    @After
    public void close() {
        // Pause, stop and destroy, in the order Android ends an activity, for each screen the test
        // started.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        // the area a test chose, as the app keeps it for the next home screen
        Constants.selecterPBean = null;
        Constants.selecterCBean = null;
        Constants.selecterDBean = null;
        Constants.userInfoBean = null;
        // Empties the stored user, so nothing after this test reads its account.
        SharedPreferencesUtils.getInstance().put("UserInfo", "");
    }

    @Test
    public void homeFeedShowsTheChosenDistrictsRecruitmentsNewestFirst() throws Exception {
        String boss = register(fields("company_name", "西湖建工", "address", "浙江省杭州市西湖区"));
        List<String> titles = new ArrayList<>();
        // Inserting each title at the front keeps the list newest first: after the loop it runs 5,
        // 4, 3, 2, 1, the order the feed should show.
        for (int i = 1; i <= 5; i++) {
            titles.add(0, "西湖工地" + i);
            publish(boss, "西湖工地" + i, "101", "浙江省杭州市西湖区");
        }
        // Published in another city, so it must not appear once the district is chosen.
        publish(boss, "宁波工地", "101", "浙江省宁波市海曙区");
        HomeFragment home = home();

        chooseDistrict(home, "浙江省", "杭州市", "西湖区");
        assertEquals("西湖区", ((TextView) home.getView().findViewById(R.id.tv_city)).getText().toString());
        // four in the first news row, the fifth in the second
        await(() -> feedRow(home, 0) != null && titles.subList(0, 4).equals(titlesOf(feedRow(home, 0).recruit1List)));
        // The newest recruitment heads the first row; its work type comes back as a name, not the
        // id it was published with.
        EmployNew first = feedRow(home, 0).recruit1List.get(0);
        assertEquals("木工", first.work_type);
        assertEquals("浙江省杭州市西湖区", first.work_address);
        // The row of type 2 holds what did not fit in the first: only the fifth title in the list,
        // the oldest record.
        assertEquals(titles.subList(4, 5), titlesOf(feedRow(home, 2).recruit2List));
    }

    @Test
    public void aDistrictWithoutRecruitmentsOffersTheWholeCountry() throws Exception {
        String boss = register(fields("company_name", "余杭建工", "address", "浙江省杭州市余杭区"));
        publish(boss, "余杭工地", "102", "浙江省杭州市余杭区");
        HomeFragment home = home();

        // No record was published in this district, so the app should answer with a dialog rather
        // than an empty feed.
        chooseDistrict(home, "浙江省", "杭州市", "临安区");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString().contains("没有招工信息"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the dialog clears the chosen province, sets the label to the whole country,
        // and reloads a feed that includes the record from the other district.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertNull(Constants.selecterPBean);
        assertEquals("全国", ((TextView) home.getView().findViewById(R.id.tv_city)).getText().toString());
        await(() -> feedRow(home, 0) != null && titlesOf(feedRow(home, 0).recruit1List).contains("余杭工地"));
    }

    @Test
    public void recruitmentListsOpenFromTheHomeFeedWithTheirFilters() throws Exception {
        String boss = register(fields("company_name", "滨江物流", "address", "浙江省杭州市滨江区",
                "belong_industry", "4", "long_work_type_id", "401"));
        publish(boss, "搬运装车", "401", "浙江省杭州市滨江区");
        publish(boss, "夜班司机", "402", "浙江省杭州市滨江区");
        // Two call records with different work types and addresses, for the map tab to list and
        // filter.
        MarketApi.callWork(server, boss, "401", "杭州市", "浙江省杭州市滨江区江南大道1号");
        MarketApi.callWork(server, boss, "402", "杭州市", "浙江省杭州市滨江区江南大道2号");
        HomeFragment home = home();
        // The feed must have loaded before its first row can be clicked.
        await(() -> feedRow(home, 0) != null);

        // The first feed row's title opens WorkOutActivity; next checks that this is the activity
        // requested and launches it.
        row(recycler(home), 0).findViewById(R.id.tv_title).performClick();
        WorkOutActivity list = next(home.getActivity(), WorkOutActivity.class);
        WorkOutFragement newest = fragment(list, WorkOutFragement.class);
        // Unfiltered, the record published later comes first.
        await(() -> List.of("夜班司机", "搬运装车").equals(firstTitles(newest, 2, b -> ((RecruitBean) b).work_title)));
        // Filtering by the first work type drops the other record on the next load.
        newest.setWorktype(worktype("401", "搬运工"));
        await(() -> List.of("搬运装车").equals(firstTitles(newest, 2, b -> ((RecruitBean) b).work_title)));

        ((ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(1);
        WorkOutMapFragement calls = fragment(list, WorkOutMapFragement.class);
        await(() -> List.of("浙江省杭州市滨江区江南大道2号", "浙江省杭州市滨江区江南大道1号")
                .equals(firstTitles(calls, 2, b -> ((CallInfoBean) b).address)));
        calls.setWorktype(worktype("401", "搬运工"));
        await(() -> List.of("浙江省杭州市滨江区江南大道1号").equals(firstTitles(calls, 2, b -> ((CallInfoBean) b).address)));
        // A call record carries the company name its publisher registered with.
        assertEquals("滨江物流", ((CallInfoBean) adapter(calls).getData().get(0)).user_name);

        ((ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(2);
        WorkOutCompanyFragement companies = fragment(list, WorkOutCompanyFragement.class);
        // the whole country's long-term companies, in the order they registered (other classes register some too)
        await(() -> adapter(companies).getData().stream().anyMatch(b -> "滨江物流".equals(((LongCompanyBean) b).company_name)));
        // The position depends on other registrations, so the loop checks this company wherever it
        // sits; its long-term work type is given by name.
        for (Object b : adapter(companies).getData()) {
            if ("滨江物流".equals(((LongCompanyBean) b).company_name)) {
                assertEquals("搬运工", ((LongCompanyBean) b).long_work_type);
            }
        }
    }

    @Test
    public void aListPagesByTwentyUntilAnEmptyPageAndAFilterMatchingNothingShowsTheEmptyView() throws Exception {
        String boss = register(fields("company_name", "四季物流", "address", "浙江省温州市鹿城区"));
        // 21 matching records: one more than a page of 20, so the second page holds exactly one.
        for (int i = 1; i <= 21; i++) {
            publish(boss, "分拣" + i, "403", "浙江省温州市鹿城区");
        }
        // A record of another type, published last, so it heads the unfiltered list.
        publish(boss, "焊接", "105", "浙江省温州市鹿城区");
        WorkOutActivity list = launch(WorkOutActivity.class, new Intent());
        WorkOutFragement newest = fragment(list, WorkOutFragement.class);
        // the unfiltered first page answers before the filter asks again, so no late page 1 lands on page 2
        await(() -> !adapter(newest).getData().isEmpty() && "焊接".equals(((RecruitBean) adapter(newest).getData().get(0)).work_title));
        newest.setWorktype(worktype("403", "分拣员"));
        // The first filtered page is full at 20, newest first, so the 21st record leads.
        await(() -> adapter(newest).getData().size() == 20 && "分拣21".equals(((RecruitBean) adapter(newest).getData().get(0)).work_title));
        RecyclerView rv = newest.getView().findViewById(R.id.recyclerView);
        // scrolling to the end asks for page 2 (one more), then page 3 (none): the list ends with its footer;
        // it scrolls again until then, however slowly the server answers
        await(() -> {
            // Done once the 21 data rows and the footer, 22 items in all, are present; checking
            // first avoids another scroll once the list is complete.
            if (adapter(newest).getData().size() == 21 && rv.getAdapter().getItemCount() == 22) {
                return true;
            }
            // Scrolling to the last item triggers load-more; idling the looper lets the request
            // and its answer run before the next check.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return false;
        });
        // Position 20 is the only row of page 2, the oldest record.
        assertEquals("分拣1", ((RecruitBean) adapter(newest).getData().get(20)).work_title);

        // No record has this work type, so the data empties and position 0 holds the empty view
        // instead of a data row.
        newest.setWorktype(worktype("303", "质检员"));
        await(() -> adapter(newest).getData().isEmpty());
        assertNotNull(row(rv, 0).findViewById(R.id.tv_empty_title));
    }

    @Test
    public void theNewestRecommendationsComeOnceAndLoadingMoreEndsTheList() throws Exception {
        String boss = register(fields("company_name", "远航建设", "address", "浙江省宁波市鄞州区"));
        publish(boss, "推荐木工", "101", "浙江省宁波市鄞州区");
        MainActivity main = launch(MainActivity.class, new Intent());
        // Pushing the recommend-list panel from MainActivity requests RecommendListActivity, which
        // next then launches.
        PanelManage.getInstance().PushView(PanelInfo.ID_Recommend_List, null);
        RecyclerView rv = next(main, RecommendListActivity.class).findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // scrolled to the end, load-more ends the list with its footer
        await(() -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return list.getItemViewType(list.getItemCount() - 1) == BaseQuickAdapter.FOOTER_VIEW;
        });
        // Counted across every page loaded, this title appears once, so loading more did not bring
        // it again.
        assertEquals(1, list.getData().stream().filter(b -> "推荐木工".equals(((CompanyBrandBeean) b).work_title)).count());
    }

    @Test
    public void searchOpensFromHomeWithTheAreasHotWordsAndFindsRecruitments() throws Exception {
        String boss = register(fields("company_name", "西宁建工", "address", "青海省西宁市城中区"));
        publish(boss, "城中钢筋活", "103", "青海省西宁市城中区");
        publish(boss, "城中绑钢筋", "103", "青海省西宁市城中区");
        publish(boss, "城中架子", "104", "青海省西宁市城中区");
        // The chosen area is set directly in Constants, as the region sheet would set it, before
        // the home screen is built.
        Constants.selecterPBean = Constants.getProvinceFromName("青海省");
        Constants.selecterCBean = Constants.getCityFromName(Constants.selecterPBean, "西宁市");
        Constants.selecterDBean = Constants.getDistrictFromName(Constants.selecterCBean, "城中区");
        HomeFragment home = home();

        home.getView().findViewById(R.id.layout_search).performClick();
        SearchProActivity search = next(home.getActivity(), SearchProActivity.class);
        RecyclerView hot = search.findViewById(R.id.recycler_hot);
        // the area's work types, the most published first
        await(() -> hot.getAdapter() != null && List.of("钢筋工", "架子工").equals(((BaseQuickAdapter<?, ?>) hot.getAdapter()).getData()));
        // Tapping the first hot word fills the input with it and runs a search for it.
        row(hot, 0).performClick();
        assertEquals("钢筋工", ((EditText) search.findViewById(R.id.searchInputEditxt)).getText().toString());
        SearchRecruitFragment recruits = fragment(search, SearchRecruitFragment.class);
        // Both matching records, newest first; the record of the other work type is left out.
        await(() -> List.of("城中绑钢筋", "城中钢筋活").equals(firstTitles(recruits, 2, b -> ((RecruitBean) b).work_title)));
        SearchAllFragment all = fragment(search, SearchAllFragment.class);
        await(() -> !adapter(all).getData().isEmpty());
        // The all tab groups its results; the first group has type "1" and holds recruitments,
        // newest first.
        SearchResultBean group = (SearchResultBean) adapter(all).getData().get(0);
        assertEquals("1", group.type);
        assertEquals("城中绑钢筋", group.recruitList.get(0).work_title);
    }

    @Test
    public void aSearchThatMatchesNothingEmptiesEveryTab() throws Exception {
        SearchProActivity search = launch(SearchProActivity.class, new Intent());
        SearchRecruitFragment recruits = fragment(search, SearchRecruitFragment.class);
        SearchAllFragment all = fragment(search, SearchAllFragment.class);
        EditText input = search.findViewById(R.id.searchInputEditxt);
        input.setText("无此工种");
        // Enter submits the query; each tab should set its empty view once its answer arrives.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(() -> adapter(recruits).getEmptyView() != null && adapter(all).getEmptyView() != null);
        assertTrue(adapter(recruits).getData().isEmpty());
        assertTrue(adapter(all).getData().isEmpty());
        // The query goes to the front of the saved search history, followed by the ~~ separator.
        assertTrue(SharedPreferencesUtils.getInstance().get("s_history").startsWith("无此工种~~"));
    }

    @Test
    public void rankingsOpenFromTheHomeBrandRowByPointsAndByRegistration() throws Exception {
        String top = register(fields("name", "王师傅", "work_type", "105", "address", "浙江省杭州市上城区"));
        String second = register(fields("name", "赵师傅", "work_type", "102", "address", "浙江省杭州市上城区"));
        // Points set the order: 900000 ranks above 800000 among workers, and only one company is
        // given any.
        MarketApi.addScore(server, top, 900000);
        MarketApi.addScore(server, second, 800000);
        String bigCompany = register(fields("company_name", "上城建设", "address", "浙江省杭州市上城区", "product_name", "住宅"));
        MarketApi.addScore(server, bigCompany, 900000);
        String newCompany = register(fields("company_name", "新开装饰", "address", "浙江省杭州市上城区"));
        HomeFragment home = home();
        RecyclerView feed = recycler(home);
        // Waits for the feed row of type 3, whose tv_title1 opens the rankings.
        await(() -> rowOfType(home, 3) >= 0);

        row(feed, rowOfType(home, 3)).findViewById(R.id.tv_title1).performClick();
        RankActivity rank = next(home.getActivity(), RankActivity.class);
        List<RankFragement> tabs = fragments(rank, RankFragement.class, 3);
        // Fragments come back in manager order; sorting by the type argument puts the workers by
        // points, the companies by points and the companies by registration at indexes 0, 1 and 2.
        tabs.sort(java.util.Comparator.comparingInt(f -> f.getArguments().getInt("type")));
        await(() -> List.of("王师傅", "赵师傅").equals(firstTitles(tabs.get(0), 2, b -> ((RankBean) b).user_name))
                && List.of("上城建设").equals(firstTitles(tabs.get(1), 1, b -> ((RankBean) b).company_name))
                && List.of("新开装饰").equals(firstTitles(tabs.get(2), 1, b -> ((RankBean) b).company_name)));
        assertEquals(top, ((RankBean) adapter(tabs.get(0)).getData().get(0)).user_id);
        // The second worker's work type is given by name.
        assertEquals("瓦工", ((RankBean) adapter(tabs.get(0)).getData().get(1)).work_type);
        // The company registered last heads the registration tab.
        assertEquals(newCompany, ((RankBean) adapter(tabs.get(2)).getData().get(0)).company_id);
    }

    @Test
    public void aCardCollectedInTheRankingShowsCollectedAndIsCancelledThere() throws Exception {
        String company = register(fields("company_name", "收藏装饰", "address", "浙江省杭州市上城区"));
        HomeFragment home = home();
        await(() -> rowOfType(home, 3) >= 0);
        row(recycler(home), rowOfType(home, 3)).findViewById(R.id.tv_title1).performClick();
        // Picks the tab whose type argument is 3, the one that lists companies by registration.
        RankFragement newest = fragments(next(home.getActivity(), RankActivity.class), RankFragement.class, 3).stream()
                .filter(f -> f.getArguments().getInt("type") == 3).findFirst().get();
        await(() -> List.of(company).equals(firstTitles(newest, 1, b -> ((RankBean) b).company_id)));

        // Collecting the first card should bring a success toast.
        row(recycler(newest), 0).findViewById(R.id.tv_coll).performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // the list reloads with the viewer's collect_id
        await(() -> !((RankBean) adapter(newest).getData().get(0)).collect_id.isEmpty());
        // The row is looked up again after the reload, so the label read is the one bound to the
        // new data.
        TextView button = row(recycler(newest), 0).findViewById(R.id.tv_coll);
        assertEquals("已收藏", button.getText().toString());
        button.performClick();
        await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        List<List<CollectBean>> held = new ArrayList<>();
        // Asks the API directly for the user's collections; an empty list shows the cancel reached
        // the server and not just the button label.
        IDataApiService.getInstance().getMyCollectList(Constants.getUserInfoBean().user_id, new IDataListener() {
            @Override
            public void getMyCollectList(List<CollectBean> list) {
                held.add(list);
            }
        });
        await(() -> !held.isEmpty());
        assertEquals(List.of(), held.get(0));
    }

    // ---- the server's records, as the app's other jobs would store them ----

    private String register(JsonObject fields) {
        // The static counter gives each call its own number: counter 0 formats to 7000, 1 to 7001,
        // appended to the same fixed prefix.
        return MarketApi.register(server, "1390000" + String.format("%04d", 7000 + phones++), fields);
    }

    private void publish(String user, String title, String workType, String address) {
        // The address doubles as the city field; the other fields are the fixed values every
        // recruitment here is published with.
        MarketApi.publishRecruit(server, user, fields("work_title", title, "work_type", workType, "work_address", address,
                "city", address, "recruit_type", "1", "employ_type", "1", "settle_period", "3", "people_count", "3",
                "treatment", "300元/天", "end_time", "2099-12-31"));
    }

    /**
     * Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException when
     * the last key has no value.
     */
    private static JsonObject fields(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    /**
     * Builds only the id and name that the fragments' setWorktype filters read.
     */
    private static IndustryAndWorkBean.Worktype worktype(String id, String name) {
        IndustryAndWorkBean.Worktype t = new IndustryAndWorkBean.Worktype();
        t.worktype_id = id;
        t.worktype_name = name;
        return t;
    }

    // ---- screens ----

    private HomeFragment home() throws Exception {
        // The home fragment is looked up by tag once the looper has settled; the result is null if
        // it is not attached by then.
        MainActivity main = launch(MainActivity.class, new Intent());
        settle();
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("homeFragment");
    }

    /** Picks province, city and district in the region sheet the city label opens. */
    private void chooseDistrict(HomeFragment home, String... names) throws Exception {
        // Clicking the city label opens the region sheet as a popup window; settle lets it show
        // before it is read.
        home.getView().findViewById(R.id.tv_city).performClick();
        settle();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // The province, city and district lists, matched in order to the three names given.
        int[] lists = {R.id.p_recyclerView, R.id.c_recyclerView, R.id.d_recyclerView};
        for (int level = 0; level < 3; level++) {
            RecyclerView rv = sheet.getContentView().findViewById(lists[level]);
            BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
            int at = -1;
            // Each level holds a different bean class, so the name is read by reflection through
            // getName; the loop stops at the first match, and if none matches, at stays -1 and row
            // fails to find a holder.
            for (int i = 0; i < a.getData().size() && at < 0; i++) {
                at = names[level].equals(String.valueOf(a.getData().get(i).getClass().getMethod("getName").invoke(a.getData().get(i)))) ? i : -1;
            }
            row(rv, at).performClick();
            // Settling after each choice lets the next level's list fill before it is searched.
            settle();
        }
    }

    /**
     * Returns null until a row of that type exists, so an await can test it before the feed has
     * loaded.
     */
    private static HomeBean feedRow(HomeFragment home, int type) {
        int at = rowOfType(home, type);
        return at < 0 ? null : (HomeBean) adapter(home.getView()).getData().get(at);
    }

    /**
     * Index of the first feed row of the given type, or -1 if there is none.
     */
    private static int rowOfType(HomeFragment home, int type) {
        List<?> rows = adapter(home.getView()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (((HomeBean) rows.get(i)).itemTypes == type) {
                return i;
            }
        }
        return -1;
    }

    private static RecyclerView recycler(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    private static BaseQuickAdapter<?, ?> adapter(Fragment f) {
        return adapter(f.getView());
    }

    /**
     * Assumes the list is the view with id recyclerView and that its adapter is a
     * BaseQuickAdapter.
     */
    private static BaseQuickAdapter<?, ?> adapter(View root) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter();
    }

    /**
     * At most n titles, fewer if the data is shorter: with one loaded row and n = 2 it returns one
     * title, so an equality with a two-item list fails until the second row arrives.
     */
    private static List<String> firstTitles(Fragment f, int n, Function<Object, String> title) {
        List<String> out = new ArrayList<>();
        List<?> data = adapter(f).getData();
        for (int i = 0; i < Math.min(n, data.size()); i++) {
            out.add(title.apply(data.get(i)));
        }
        return out;
    }

    /**
     * A null list counts as empty, so a feed row without that list compares as no titles.
     */
    private static List<String> titlesOf(List<EmployNew> rows) {
        List<String> out = new ArrayList<>();
        for (EmployNew e : rows == null ? List.<EmployNew>of() : rows) {
            out.add(e.work_title);
        }
        return out;
    }

    /** The view of an adapter position, scrolled into view and laid out. */
    private static View row(RecyclerView rv, int position) throws Exception {
        rv.scrollToPosition(position);
        settle();
        // Null when the position is out of range or was not laid out, which fails the assertion
        // with the position in its message.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) throws Exception {
        return fragments(a, type, 1).get(0);
    }

    /**
     * Rebuilds the list on each pass, so it holds no duplicates. It counts only fragments that
     * already have views, and retries until at least n are found.
     */
    private static <T extends Fragment> List<T> fragments(FragmentActivity a, Class<T> type, int n) throws Exception {
        List<T> out = new ArrayList<>();
        await(() -> {
            out.clear();
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    out.add(type.cast(f));
                }
            }
            return out.size() >= n;
        });
        return out;
    }

    /** Starts the screen the last click asked for, with the Intent that PanelManage made. */
    private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Robolectric hands back the next Intent started from that activity and removes it, so
        // each click's Intent is read only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) throws Exception {
        // setup moves the new activity through create, start, resume and visible before settle
        // runs its posted work.
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        T a = c.setup().get();
        settle();
        return a;
    }

    /**
     * Three rounds of 200 ms main-looper time, with short real sleeps between them, so answers
     * produced on other threads can post back and be run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
    }

}
