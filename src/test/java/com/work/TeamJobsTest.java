/*
 * Drives the team features from a signed-in home screen against the local test server: the team
 * summary, members, dynamics and income, joining by invite code, inviting a phone contact, and the
 * category tab down to a work type's teams and their trends. signedIn() registers the current
 * user, stores it and starts MainActivity. Each test then sets up server data through the server
 * helpers or the app's API clients, and walks the screens. Screens are entered either by the panel
 * numbers the app uses (open) or by tapping and starting the Intent the tap produced (next). Every
 * started controller is kept in a list for teardown in reverse order.
 */
package com.work;

import static com.work.Taps.click;
import static com.work.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.work.common.SharedPreferencesUtils;
import com.work.model.BaseResp;
import com.work.model.bean.UserInfoBean;
import com.work.network.IDataApiService;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.MainActivity;
import com.work.ui.cate.activity.CateDetailActivity;
import com.work.ui.cate.activity.CateListActivity;
import com.work.ui.mine.activity.AddTeamActivity;
import com.work.ui.mine.activity.ContactsActivity;
import com.work.ui.mine.activity.MyTeamInfoProActivity;
import com.work.ui.mine.activity.TeamDynamicActivity;
import com.work.ui.mine.activity.TeamIncomeDetailActivity;
import com.work.ui.mine.activity.TeamMangerActivity;
import com.work.ui.mine.fragment.TeamDynamicFragement;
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
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import standin.server.MarketApi;
import standin.server.MediaApi;
import standin.server.StandInServer;
import standin.server.TeamApi;

/** My team, joining a team by code and inviting contacts, the category tab and team page, from the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class TeamJobsTest {
    private static final Gson GSON = new Gson();
    /**
     * The controllers in start order. close() destroys them from last to first, so that screens on
     * top end before the screens beneath them.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private StandInServer server;
    /**
     * The home screen that signedIn() started. Tests that tap its tabs use this.
     */
    private MainActivity main;
    /**
     * The server id of the signed-in user.
     */
    private String me;

    @Before
    public void signedIn() throws Exception {
        server = TestServer.get();
        // The current user is registered under work type "101".
        me = registered("我自己", "101");
        prefs().put("UserInfo", GSON.toJson(GSON.fromJson(server.user(me), UserInfoBean.class)));
        prefs().put("privacy", "1");
        // With no user in memory, MainActivity restores the stored user from preferences.
        Constants.userInfoBean = null;
        main = launch(MainActivity.class, null);
        // A sign-in time on the server shows that MainActivity's start-up requests have gone
        // through.
        await(() -> server.user(me).has("signin_time"));
    }

    @After
    public void close() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        started.clear();
        // The in-memory and stored user are cleared so the next test signs in afresh.
        Constants.userInfoBean = null;
        prefs().put("UserInfo", "");
    }

    @Test
    public void myTeamShowsItsMembersTheirDynamicsAndTheIncomeTheyEarned() throws Exception {
        String first = registered("张一", "101");
        String second = registered("李二", "102");
        // A status of "0" is what the bind call returns when it succeeds. Both members join the
        // current user's team.
        assertEquals("0", bind(first, code(me)).getStatus());
        assertEquals("0", bind(second, code(me)).getStatus());
        // The 12.5 income belongs to the first member and appears both in the team total and in
        // the income detail row.
        assertTrue(TeamApi.addIncome(server, first, "木工招聘", 12.5, "2"));

        // Panel 39 opens the team summary screen.
        MyTeamInfoProActivity team = open(39, null);
        TextView invited = team.findViewById(R.id.tv_user_type2);
        await(() -> invited.getText().toString().startsWith("邀请人数：2人"));

        // Taps.click waits out the double-tap guard before tapping, which every tap here needs.
        click(team.findViewById(R.id.ll_chengyuan));
        TeamMangerActivity members = next(TeamMangerActivity.class);
        TextView title = members.findViewById(R.id.tv_title);
        await(() -> "团队管理(2)".equals(title.getText().toString()));

        click(team.findViewById(R.id.ll_dongtai));
        TeamDynamicActivity dynamics = next(TeamDynamicActivity.class);
        assertEquals("我的团队", ((TextView) dynamics.findViewById(R.id.tv_title)).getText().toString());
        TeamDynamicFragement today = page(dynamics);
        TextView all = today.getView().findViewById(R.id.tv_all_income);
        await(() -> "团队收益12.5元，其中".equals(all.getText().toString()) && row(today.getView(), 2) != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The greedy pattern drops everything up to the last double space, leaving only the
            // event text, whatever comes before it.
            rows.add(rowText(today.getView(), i).replaceFirst("^.*  ", ""));
        }
        // The order of the rows is not fixed, so only their presence is checked. The rows list is
        // shown in the message if the check fails.
        assertTrue(rows.toString(), rows.containsAll(List.of("张一加入了团队", "李二加入了团队", "我自己签到了")));

        click(today.getView().findViewById(R.id.tv_service_detail));
        TeamIncomeDetailActivity detail = next(TeamIncomeDetailActivity.class);
        await(() -> row(detail.getWindow().getDecorView(), 0) != null);
        assertTrue(rowText(detail.getWindow().getDecorView(), 0).endsWith("张一完成了木工招聘代开发票，赚取了12.5"));
    }

    @Test
    public void aPartnerIsOfferedItsCertificateOnMyTeam() throws Exception {
        // After the user is promoted to partner, the team screen offers the certificate.
        MediaApi.promote(server, me, "合伙人", "2");
        MyTeamInfoProActivity team = open(39, null);
        TextView certificate = team.findViewById(R.id.tv_sb);
        await(() -> "领取合伙人证书".equals(certificate.getText().toString()));
        assertTrue(certificate.isShown());
    }

    @Test
    public void joiningATeamByItsCodeFromMyTeam() throws Exception {
        String leader = registered("王队长", "101");
        MyTeamInfoProActivity team = open(39, null);
        TextView add = team.findViewById(R.id.btn_add);
        // The label on btn_add shows that the user has no team yet.
        await(() -> "加入团队".equals(add.getText().toString()));

        click(add);
        AddTeamActivity join = next(AddTeamActivity.class);
        ((EditText) join.findViewById(R.id.et_search)).setText(code(leader));
        click(join.findViewById(R.id.tv_ok));
        // The screen finishes once the join succeeds. The team id is then checked both on the
        // server and in the app's copy of the user.
        await(join::isFinishing);
        assertEquals(leader, server.user(me).get("team_id").getAsString());
        assertEquals(leader, Constants.getUserInfoBean().team_id);
    }

    @Test
    public void aSecondTeamOrOnesOwnCodeIsRefused() throws Exception {
        String leader = registered("赵队长", "101");
        // Panel 85 opens the join screen directly, without going through the team screen.
        AddTeamActivity join = open(85, null);
        EditText code = join.findViewById(R.id.et_search);
        // The user's own code is the first case that must be refused.
        code.setText(code(me));
        click(join.findViewById(R.id.tv_ok));
        await(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));

        // The second case: once the user is in a team through the API, a different leader's code
        // is refused and the first team remains.
        assertEquals("0", bind(me, code(leader)).getStatus());
        code.setText(code(registered("钱队长", "101")));
        // The previous failure toast has the same text, so it is cleared first; otherwise the
        // await would pass on the old toast.
        ShadowToast.reset();
        click(join.findViewById(R.id.tv_ok));
        await(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(leader, server.user(me).get("team_id").getAsString());
    }

    @Test
    public void invitingAPhoneContactSendsItMyCode() throws Exception {
        String friend = phone();
        MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER});
        // The number is stored with a space after its first three digits, yet the invite is looked
        // up under the plain number.
        contacts.addRow(new Object[]{"孙朋友", friend.substring(0, 3) + " " + friend.substring(3)});
        // A contact with no number is expected to be left out, which the check that row 1 is
        // missing confirms.
        contacts.addRow(new Object[]{"没号码", null});
        // The app's contacts queries are answered by the provider defined below.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts(contacts));
        // Permissions are granted up front, so that no prompt stops reading the contacts or
        // sending the invite.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.SEND_SMS, Manifest.permission.CALL_PHONE);

        MyTeamInfoProActivity team = open(39, null);
        click(team.findViewById(R.id.tv_yaoqing));
        ContactsActivity list = next(ContactsActivity.class);
        await(() -> row(list.getWindow().getDecorView(), 0) != null);
        assertTrue(row(list.getWindow().getDecorView(), 1) == null);
        // A plain performClick selects the row; only the confirm tap needs the guard wait.
        row(list.getWindow().getDecorView(), 0).performClick();
        click(list.findViewById(R.id.tv_ok));
        await(() -> "发布成功，每日最多发布50条".equals(ShadowToast.getTextOfLatestToast()));
        List<String> sms = TeamApi.invitesTo(server, friend);
        assertEquals(1, sms.size());
        // Exactly one invite reached the number, carrying the inviter's name and invite code.
        assertEquals("我自己邀请您加入团队，邀请码" + code(me), sms.get(0));
    }

    @Test
    public void categoryTabLeadsToTheTeamsOfAWorkTypeAndJoiningOne() throws Exception {
        // The leader and one bound member share work type "403", which gives the detail screen
        // below two people. The score of 7 is the points value shown there.
        String leader = registered("周分拣", "403");
        assertEquals("0", bind(registered("吴分拣", "403"), code(leader)).getStatus());
        MarketApi.addScore(server, leader, 7);

        click(main.findViewById(R.id.ll_tab2));
        View tab = main.getSupportFragmentManager().findFragmentByTag("cateFragment").getView();
        await(() -> row(tab, 0) != null);
        assertEquals("建筑", ((TextView) row(tab, 0).findViewById(R.id.tv_title)).getText().toString());
        ((RecyclerView) tab.findViewById(R.id.recycler)).scrollToPosition(14);
        await(() -> row(tab, 14) != null);
        assertEquals("物流", ((TextView) row(tab, 14).findViewById(R.id.tv_title)).getText().toString());

        click(row(tab, 14).findViewById(R.id.tv_more));
        CateListActivity types = next(CateListActivity.class);
        await(() -> row(types.getWindow().getDecorView(), 2) != null);
        assertEquals("分拣员", ((TextView) row(types.getWindow().getDecorView(), 2).findViewById(R.id.tv_name)).getText().toString());
        click(row(types.getWindow().getDecorView(), 2).findViewById(R.id.img_avatar));
        CateDetailActivity detail = next(CateDetailActivity.class);
        TextView points = detail.findViewById(R.id.tv_jifen);
        await(() -> "7".equals(points.getText().toString()));
        RecyclerView people = detail.findViewById(R.id.recycler);
        // The work type's two people are the leader and its member.
        assertEquals(2, people.getAdapter().getItemCount());

        click(detail.findViewById(R.id.tv_join));
        AddTeamActivity join = next(AddTeamActivity.class);
        // Tapping join on the detail screen opens the join screen with the leader's code already
        // filled in.
        assertEquals(code(leader), ((EditText) join.findViewById(R.id.et_search)).getText().toString());
    }

    @Test
    public void theTrendsOfAPersonPickedAfterOneWithoutTrendsAreShown() throws Exception {
        String first = registered("郑架子", "104");
        assertEquals("0", bind(registered("王帮手", "101"), code(first)).getStatus());
        String second = registered("冯架子", "104");
        BaseResp[] sent = new BaseResp[1];
        IDataApiService.getInstance().sendMessage(second, second, "", "1", "今天收工早", new IDataListener() {
            @Override
            public void sendMessage(BaseResp r) {
                // A null reply becomes an empty response, so the await ends and the status check
                // fails instead of waiting forever.
                sent[0] = r == null ? new BaseResp() : r;
            }
        });
        await(() -> sent[0] != null);
        assertEquals("0", sent[0].getStatus());

        Bundle extras = new Bundle();
        extras.putString("class_id", "104");
        extras.putString("class_name", "架子工");
        // Panel 98 with a class id and class name opens the work type's detail screen directly.
        CateDetailActivity detail = open(98, extras);
        View root = detail.getWindow().getDecorView();
        RecyclerView people = detail.findViewById(R.id.recycler);
        // The first person is picked on open and has no trends, so the trend list is missing. This
        // is the state the test starts from.
        await(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 2 && detail.findViewById(R.id.team_trend_recycler) == null);
        people.scrollToPosition(1);
        await(() -> row(root, 1) != null);
        click(row(root, 1));
        await(() -> detail.findViewById(R.id.team_trend_recycler) != null);
        // Picking the second person shows its single posted message.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.team_trend_recycler)).getAdapter().getItemCount());
    }

    // ---- helpers ----

    /** A device contacts provider holding these rows. */
    private static final class Contacts extends ContentProvider {
        /**
         * The same cursor is returned to every query, whatever the URI, projection, selection or
         * order.
         */
        private final Cursor rows;

        Contacts(Cursor rows) {
            this.rows = rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A new account registered as a worker of this work type; returns its id. */
    private String registered(String name, String workType) {
        JsonObject fields = new JsonObject();
        fields.addProperty("name", name);
        fields.addProperty("work_type", workType);
        // Each account gets a new random phone number from phone(), so registrations do not
        // collide.
        return MarketApi.register(server, phone(), fields);
    }

    private String code(String user) {
        return server.user(user).get("invite_code").getAsString();
    }

    /** This user joins a team with its code, as AddTeamActivity sends it. */
    private BaseResp bind(String user, String code) throws Exception {
        BaseResp[] resp = new BaseResp[1];
        // The bind goes through the app's own API client, which sends the same request the join
        // screen would.
        IDataApiService.getInstance().bindInvitation(user, code, new IDataListener() {
            @Override
            public void bindInvitation(BaseResp r) {
                resp[0] = r;
            }
        });
        // The reply comes on a callback, so the method waits for it before returning.
        await(() -> resp[0] != null);
        return resp[0];
    }

    private static TeamDynamicFragement page(FragmentActivity a) throws Exception {
        TeamDynamicFragement[] f = new TeamDynamicFragement[1];
        // The fragment is polled until a resumed TeamDynamicFragement with a view exists. If there
        // are several, the last one in the manager's list is taken.
        await(() -> {
            for (Fragment x : a.getSupportFragmentManager().getFragments()) {
                if (x instanceof TeamDynamicFragement && x.isResumed() && x.getView() != null) {
                    f[0] = (TeamDynamicFragement) x;
                }
            }
            return f[0] != null;
        });
        return f[0];
    }

    /** The item view at this adapter position of the first RecyclerView under root, null when not shown. */
    private static View row(View root, int position) {
        // findViewById returns the first view with the recycler id in the tree, so screens that
        // nest several lists answer for the first one.
        RecyclerView rv = root.findViewById(R.id.recycler);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        // Only view types 0 and 1 count as items; any other type, or a position not laid out,
        // gives null.
        return h == null || h.getItemViewType() < 0 || h.getItemViewType() > 1 ? null : h.itemView;
    }

    private static String rowText(View root, int position) {
        // Throws if the row is missing, so callers await row() first.
        return ((TextView) row(root, position).findViewById(R.id.tv_title)).getText().toString();
    }

    /** Opens a panel as the app does and starts the activity from the Intent it makes. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(int panel, Bundle extras) throws Exception {
        // getNextStartedActivity removes each Intent it returns, so this loop empties the queue
        // and the next call sees only what PushView starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the home screen started on its own
        }
        // The panel number and extras go to the app's own navigation, which starts the activity.
        PanelManage.getInstance().PushView(panel, extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The activity class is taken from the Intent, which makes the caller's type unchecked.
        return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The activity the last tap started. */
    private <T extends Activity> T next(Class<T> type) {
        // This takes the oldest Intent started and not yet consumed, and fails if it targets any
        // class other than the expected one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        return c.setup().get();
    }


    private static String phone() {
        // The random part runs from 10000000 to 99999998, so the result always has 11 digits; for
        // example a random value of 0.5 gives 44999999 + 10000000 = 54999999, and the number
        // "13654999999".
        return "136" + (10000000 + (int) (Math.random() * 89999999));
    }

    private static SharedPreferencesUtils prefs() {
        return SharedPreferencesUtils.getInstance();
    }

}
