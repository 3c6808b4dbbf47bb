package com.work;

import static com.work.Taps.click;
import static com.work.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.work.common.SharedPreferencesUtils;
import com.work.model.BaseResp;
import com.work.model.bean.MessageBean;
import com.work.model.bean.UserInfoBean;
import com.work.network.IDataApiService;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.MainActivity;
import com.work.ui.home.activity.CardMessageDetailActivity;
import com.work.ui.home.activity.CardTemplateEditActivity;
import com.work.ui.home.activity.MessageListActivity;
import com.work.ui.home.activity.SystemMessageDetailActivity;
import com.work.ui.home.activity.leaveMessageActivity;
import com.work.ui.mine.activity.CardManageActivity;
import com.work.ui.mine.activity.CreditRuleActivity;
import com.work.ui.mine.activity.SignListActivity;
import com.work.ui.mine.fragment.CardFragement;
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
import standin.server.SocialApi;
import standin.server.StandInServer;

/** Cards, the message inbox, leaving a message, credit rules and the sign list, from the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SocialJobsTest {
    private static final Gson GSON = new Gson();
    /**
     * Controllers are torn down in reverse order in close(), so a screen opened later goes before
     * the screens under it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private StandInServer server;
    /**
     * The home screen launched in setup; its floating button is used by one test.
     */
    private MainActivity main;
    private String me;

    @Before
    public void signedIn() throws Exception {
        server = TestServer.get();
        Taps.clearGuard();
        JsonObject user = server.createUser(phone());
        me = user.get("user_id").getAsString();
        // With the bean null, only the stored JSON tells the launched app who is signed in.
        prefs().put("UserInfo", GSON.toJson(GSON.fromJson(user, UserInfoBean.class)));
        // The "privacy" preference is set to "1" before launch so that the start sees it.
        prefs().put("privacy", "1");
        Constants.userInfoBean = null;
        main = launch(MainActivity.class, null);
        // The server recording signin_time for this user shows that the home screen's start
        // reached the server.
        await(() -> server.user(me).has("signin_time"));
    }

    @After
    public void close() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        started.clear();
        Constants.userInfoBean = null;
        prefs().put("UserInfo", "");
    }

    @Test
    public void receivedCardIsCollectedAndListedAmongCollected() throws Exception {
        String sender = sendCardToMe();
        // Panel 64 opens the card manager; page 0 is the received cards.
        CardManageActivity cards = open(64, null);
        CardFragement received = cardPage(cards, 0);
        await(() -> row(received.getView(), 0) != null);
        assertEquals(sender, received.getAdapterData().get(0).user_id);

        // Rows inside the list are tapped with performClick directly rather than through click().
        row(received.getView(), 0).findViewById(R.id.tv_collect).performClick();
        // A card counts as collected once its collect_id is non-empty.
        await(() -> !received.getAdapterData().isEmpty() && !received.getAdapterData().get(0).collect_id.isEmpty());
        assertEquals("已收藏", ((TextView) row(received.getView(), 0).findViewById(R.id.tv_collect)).getText().toString());

        ((ViewPager) cards.findViewById(R.id.viewPager)).setCurrentItem(1);
        CardFragement collected = cardPage(cards, 1);
        await(() -> collected.getAdapterData().size() == 1);
        assertEquals(sender, collected.getAdapterData().get(0).user_id);
        // Both pages must show the same collect id, so they refer to one collection.
        assertEquals(received.getAdapterData().get(0).collect_id, collected.getAdapterData().get(0).collect_id);
    }

    @Test
    public void deletingCheckedReceivedCardsInEditModeAndNothingCheckedSendsNothing() throws Exception {
        sendCardToMe();
        sendCardToMe();
        CardManageActivity cards = open(64, null);
        CardFragement received = cardPage(cards, 0);
        await(() -> received.getAdapterData().size() == 2 && row(received.getView(), 0) != null);
        // The second card is the one that should remain after row 0 is deleted.
        String kept = received.getAdapterData().get(1).user_id;

        click(cards.findViewById(R.id.btn_edit));
        click(cards.findViewById(R.id.tv_dele));
        // With nothing checked, the delete only shows this toast.
        assertEquals("请选择要删除的名片", ShadowToast.getTextOfLatestToast());
        row(received.getView(), 0).findViewById(R.id.tv_check).performClick();
        click(cards.findViewById(R.id.tv_dele));
        await(() -> received.getAdapterData().size() == 1 && "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(kept, received.getAdapterData().get(0).user_id);
    }

    @Test
    public void changingTheCardTemplateCostsOneCoin() throws Exception {
        // Panel 42 opens the template editor; the confirm dialog's OK button sends the change.
        CardTemplateEditActivity edit = open(42, null);
        click(edit.findViewById(R.id.cardTemplate5View));
        click(edit.findViewById(R.id.tv_go));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // A new user has no coins, so the change is refused and the server keeps template "0".
        await(() -> "您的自在币不足，无法编辑名片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", server.user(me).get("card_template").getAsString());

        SocialApi.addCoins(server, me, 1);
        click(edit.findViewById(R.id.tv_go));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        await(edit::isFinishing);
        assertEquals("5", server.user(me).get("card_template").getAsString());
        // The single coin was spent: the balance went from 1 to 0.
        assertEquals(0, SocialApi.coins(server, me));
        // The stored login JSON is updated too, not only the server record.
        assertEquals("5", GSON.fromJson(prefs().get("UserInfo"), UserInfoBean.class).card_template);
        // the template's use count now holds this card
        CardTemplateEditActivity again = open(42, null);
        // The use-count label is found by its tag, the template number "5".
        TextView uses = again.findViewById(R.id.llTemplate).findViewWithTag("5");
        await(() -> "使用1次".equals(uses.getText().toString()));
    }

    @Test
    public void systemMessageIsReadFromTheInboxAndTheUnreadCountDrops() throws Exception {
        String id = SocialApi.systemMessage(server, me, "系统通知", "您的认证已通过", "");
        // Index 2 of unread() is the system count.
        assertEquals(1, unread()[2]);
        // Panel 19 opens the message list.
        MessageListActivity list = open(19, null);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter().getItemCount() > 0 && row(list.getWindow().getDecorView(), 0) != null);
        assertEquals("系统通知", ((TextView) row(list.getWindow().getDecorView(), 0).findViewById(R.id.tv_title)).getText().toString());

        row(list.getWindow().getDecorView(), 0).performClick();
        SystemMessageDetailActivity detail = next(SystemMessageDetailActivity.class);
        assertEquals("您的认证已通过", ((TextView) detail.findViewById(R.id.tv_message_content)).getText().toString());
        // The detail screen receives the MessageBean as the Serializable extra "data".
        assertEquals(id, ((MessageBean) detail.getIntent().getSerializableExtra("data")).message_id);
        await(() -> unread()[2] == 0);
    }

    @Test
    public void aSentCardMakesACardMessageWhoseDetailCollectsTheSenderAndCannotBeSentTwice() throws Exception {
        String sender = sendCardToMe();
        // Index 0 is the card count; one card message has arrived.
        assertEquals(1, unread()[0]);
        // A second send from the same sender returns status "2", whereas a first send returns "0".
        assertEquals("2", sendCard(me, sender).getStatus());

        MessageListActivity list = open(19, null);
        await(() -> row(list.getWindow().getDecorView(), 0) != null);
        row(list.getWindow().getDecorView(), 0).performClick();
        CardMessageDetailActivity detail = next(CardMessageDetailActivity.class);
        TextView coll = detail.findViewById(R.id.tv_coll);
        // Opening the detail shows the uncollected label and clears the card unread count.
        await(() -> "收藏".equals(coll.getText().toString()) && unread()[0] == 0);
        click(coll);
        await(() -> "已收藏".equals(coll.getText().toString()));
        click(coll);
        await(() -> "收藏".equals(coll.getText().toString()));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingCheckedMessagesRemovesOnlyThose() throws Exception {
        SocialApi.systemMessage(server, me, "一", "1", "");
        SocialApi.systemMessage(server, me, "二", "2", "");
        MessageListActivity list = open(19, null);
        // Waiting for row 1 makes sure both messages are listed before editing.
        await(() -> row(list.getWindow().getDecorView(), 1) != null);
        click(list.findViewById(R.id.btn_edit));
        row(list.getWindow().getDecorView(), 0).findViewById(R.id.tv_check).performClick();
        click(list.findViewById(R.id.tv_dele));
        // Row 1 disappearing shows that the list now holds one message.
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && row(list.getWindow().getDecorView(), 1) == null);
        await(() -> row(list.getWindow().getDecorView(), 0) != null);
        // The remaining row is the first message sent, so the row at position 0 before the delete
        // held the second.
        assertEquals("一", ((TextView) row(list.getWindow().getDecorView(), 0).findViewById(R.id.tv_title)).getText().toString());
        // The undeleted message is still unread.
        assertEquals(1, unread()[2]);
    }

    @Test
    public void customerServiceGetsTheMessageLeftFromTheHomeScreen() throws Exception {
        View kf = main.findViewById(R.id.imgFloatKf);
        // The floating button is driven by raw touch events, a press and a release 50 ms later at
        // the same point, rather than by performClick.
        long t = SystemClock.uptimeMillis();
        kf.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        kf.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        leaveMessageActivity leave = next(leaveMessageActivity.class);
        ((EditText) leave.findViewById(R.id.et_title)).setText("提现问题");
        ((EditText) leave.findViewById(R.id.et_content)).setText("提现三天未到账");
        click(leave.findViewById(R.id.tv_ok));
        // A missing contact is refused before anything is sent.
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) leave.findViewById(R.id.et_contact)).setText("13900000000");
        click(leave.findViewById(R.id.tv_ok));
        await(leave::isFinishing);
        // The server stores messages left by this user, which are read back here.
        List<JsonObject> left = SocialApi.leftMessages(server, me);
        assertEquals(1, left.size());
        assertEquals("提现三天未到账", left.get(0).get("content").getAsString());
        assertEquals("13900000000", left.get(0).get("contact").getAsString());
    }

    @Test
    public void creditRulesAndTheSignListComeFromTheServer() throws Exception {
        Bundle heart = new Bundle();
        heart.putInt("type", 0);
        CreditRuleActivity rules = open(50, heart);
        // Rule row 4 must be laid out before its text is read.
        await(() -> row(rules.getWindow().getDecorView(), 4) != null);
        assertEquals("累计完成100单且无投诉", ((TextView) row(rules.getWindow().getDecorView(), 4).findViewById(R.id.tv)).getText().toString());

        Bundle team = new Bundle();
        team.putString("user_id", me);
        // Panel 111 opens the sign list for the user id given in the Bundle.
        SignListActivity signs = open(111, team);
        await(() -> row(signs.getWindow().getDecorView(), 0) != null);
        // The only sign is the one setup's start recorded, shown as just now; row 1 must not
        // exist.
        assertEquals("刚刚", ((TextView) row(signs.getWindow().getDecorView(), 0).findViewById(R.id.tv_time)).getText().toString());
        assertTrue(row(signs.getWindow().getDecorView(), 1) == null);
    }

    // ---- helpers ----

    /** Another user sends me their card from my page (CompanyActivity's "推送名片", type 3). */
    private String sendCardToMe() throws Exception {
        // Each call makes a new sender, so two calls give two different cards.
        String sender = server.createUser(phone()).get("user_id").getAsString();
        // Status "0" is what a first send returns.
        assertEquals("0", sendCard(me, sender).getStatus());
        return sender;
    }

    private BaseResp sendCard(String to, String from) throws Exception {
        BaseResp[] resp = new BaseResp[1];
        // Type "3" is passed as the send type; the reply arrives through the listener's callback.
        IDataApiService.getInstance().sendCard(to, from, "", "3", new IDataListener() {
            @Override
            public void sendCard(BaseResp r) {
                resp[0] = r;
            }
        });
        await(() -> resp[0] != null);
        return resp[0];
    }

    /** Unread counts as the app reads them: card, callwork, system, reply. */
    private int[] unread() {
        // A one-slot array holds the reply, because the anonymous listener can only write to an
        // effectively final local.
        int[][] n = new int[1][];
        IDataApiService.getInstance().getUnreadMessageeNum(me, new IDataListener() {
            @Override
            public void getUnreadMessageeNum(int card, int callwork, int system, int reply) {
                n[0] = new int[]{card, callwork, system, reply};
            }
        });
        try {
            await(() -> n[0] != null);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return n[0];
    }

    private static CardFragement cardPage(FragmentActivity a, int type) throws Exception {
        CardFragement[] f = new CardFragement[1];
        await(() -> {
            // Each poll scans all fragments for a CardFragement of this type whose view exists,
            // because ViewPager pages are created lazily.
            for (Fragment x : a.getSupportFragmentManager().getFragments()) {
                if (x instanceof CardFragement && ((CardFragement) x).type == type && x.getView() != null) {
                    f[0] = (CardFragement) x;
                }
            }
            return f[0] != null;
        });
        return f[0];
    }

    /** The item view at this adapter position of the first RecyclerView under root, null when not shown. */
    private static View row(View root, int position) {
        // Screens name their list recyclerView or recycler; the first id found is used.
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        if (rv == null) {
            rv = root.findViewById(R.id.recycler);
        }
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        // A holder whose view type is below 0 or above 1 is treated as no row, just like a
        // position with no holder.
        return h == null || h.getItemViewType() < 0 || h.getItemViewType() > 1 ? null : h.itemView;
    }

    /** Opens a panel as the app does and starts the activity from the Intent it makes. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(int panel, Bundle extras) throws Exception {
        // Drains the Intents started earlier, so the Intent read after PushView is the panel's
        // own.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the home screen started on its own
        }
        PanelManage.getInstance().PushView(panel, extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The activity class is taken from the Intent's component, so the caller's T must match
        // what the panel starts.
        return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The activity the last tap started. */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails when the tap started a different screen; the Intent is consumed either way.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        // setup() runs create, start and resume.
        return c.setup().get();
    }


    private static String phone() {
        // Math.random() times 89999999, cast to int, gives 0..89999998, so numbers run from
        // 13710000000 to 13799999998.
        return "137" + (10000000 + (int) (Math.random() * 89999999));
    }

    private static SharedPreferencesUtils prefs() {
        return SharedPreferencesUtils.getInstance();
    }

}
