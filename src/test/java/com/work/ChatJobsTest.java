/*
 * Exercises team chat, trends and shop product screens under Robolectric, against the server from
 * TestServer.get(). Other users' actions (joining the team, posting, answering) are made straight
 * through IDataApiService with callback listeners. chatOf and userInfo read back what the server
 * stored the same way, so each test checks both screens and server. Screens are reached as the app
 * reaches them: PanelManage.PushView makes the Intent that open launches, and next launches
 * whatever the last tap started. Every controller goes into started and is destroyed after each
 * test, which also signs the user out.
 */
package com.work;

import static com.work.Taps.click;
import static com.work.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.work.common.SharedPreferencesUtils;
import com.work.model.BaseResp;
import com.work.model.bean.ChatBean;
import com.work.model.bean.UserInfoBean;
import com.work.model.shopBean.MerchantBean;
import com.work.network.IDataApiService;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.MainActivity;
import com.work.ui.mine.activity.ChatActivity;
import com.work.ui.mine.activity.ChatTrendActivity;
import com.work.ui.mine.activity.MessageOrderActivity;
import com.work.ui.mine.activity.MyTeamInfoProActivity;
import com.work.ui.mine.activity.ProductManageActivity;
import com.work.ui.mine.adapter.ChatListAdapter;
import com.work.ui.mine.adapter.ProductAdater;
import com.work.ui.mine.adapter.ProductManageAdapter;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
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

/** Team chat and trends, and team shop products, in 武汉. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ChatJobsTest {
    private static final Gson GSON = new Gson();
    /** The shop of data.json whose owner has this phone (劳保用品店: 201 安全帽, 202 劳保手套). */
    private static final String SHOP_PHONE = "13800000002";
    /**
     * Controllers in build order; close() walks them newest first, and index size-2 reaches the
     * screen under the latest one.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private StandInServer server;
    /**
     * Id of the signed-in user, set by signIn; the tests also pass it as that user's team id and
     * company id.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        Taps.clearGuard();
    }

    @After
    public void close() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        // Emptied so the next test's index arithmetic on started starts from its own screens.
        started.clear();
        Constants.userInfoBean = null;
        prefs().put("UserInfo", "");
    }

    @Test
    public void aMembersPostLightsTheChatButtonAndMyTrendJoinsTheChat() throws Exception {
        MainActivity main = signIn(registered(phone(), "武汉队长"));
        String member = member("武汉队员");
        // Status "0" means the server accepted the member's post.
        assertEquals("0", send(member, "", "1", "今天开工").getStatus());
        // Moves the main looper's clock forward 20 seconds, so delayed work posted on it runs
        // before the red dot is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        await(() -> main.findViewById(R.id.barRedChat).getVisibility() == View.VISIBLE);

        View chatButton = main.findViewById(R.id.imgFloatChat);
        // A down and an up 50 ms apart at the same point make a tap for the button's own touch
        // handling.
        long t = SystemClock.uptimeMillis();
        chatButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        chatButton.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ChatActivity chat = next(ChatActivity.class);
        await(() -> row(chat, 0) != null);
        assertEquals("武汉队员", text(row(chat, 0), R.id.tv_name));
        assertEquals("今天开工", text(row(chat, 0), R.id.tv_content));

        ((EditText) chat.findViewById(R.id.inputEditxt)).setText("收到，明早七点集合");
        click(chat.findViewById(R.id.tv_send));
        // The new row is checked at once, right after the send tap, with no wait on the server.
        assertEquals("收到，明早七点集合", text(row(chat, 1), R.id.tv_content));
        // The server lists newest first, so my reply is at index 0 and the member's post at 1.
        await(() -> chatOf(me).size() == 2);
        assertEquals(me, chatOf(me).get(0).user_id);
        assertEquals("收到，明早七点集合", chatOf(me).get(0).text_content);
    }

    @Test
    public void aSecondLikeTakesMineBackAndDeletingMyCommentTakesItsRepliesAlong() throws Exception {
        signIn(registered(phone(), "武汉班长"));
        String member = member("武汉木工");
        send(member, "", "1", "求个电钻");
        ChatActivity chat = openChat();
        like(row(chat, 0));
        // One child in ll_zan means exactly one like is shown, and the server records it as mine.
        await(() -> ((ViewGroup) row(chat, 0).findViewById(R.id.ll_zan)).getChildCount() == 1);
        assertEquals(me, chatOf(me).get(0).praise_list.get(0).create_user);
        // The same menu entry again takes the like back, hiding the whole hs_zan strip.
        like(row(chat, 0));
        await(() -> row(chat, 0).findViewById(R.id.hs_zan).getVisibility() == View.GONE);
        assertTrue(chatOf(me).get(0).praise_list.isEmpty());

        click(row(chat, 0).findViewById(R.id.img_more));
        // The post's menu opens as a popup window; layout_pinglun opens the comment dialog used
        // below.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_pinglun));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input_message)).setText("我有一把");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        await(() -> chatOf(me).get(0).comment_list.size() == 1);
        ChatBean withComment = chatOf(me).get(0);
        assertEquals("我有一把", withComment.comment_list.get(0).eval_content);
        // The member answers my comment by passing its comment_id as the parent.
        answer(member, withComment.trends_id, withComment.comment_list.get(0).comment_id, "谢谢");

        // A fresh chat screen, so the member's reply is loaded from the server.
        ChatActivity again = openChat();
        View comment = firstRow((RecyclerView) row(again, 0).findViewById(R.id.comment_recyclerView));
        View reply = firstRow(comment.findViewById(R.id.reply_recyclerView));
        // Reply rows name the replier, then 回复, then the person answered.
        assertEquals("武汉木工 回复 武汉班长", text(reply, R.id.tv_name));
        // Tapping my own comment shows tv_dele on the post.
        click(comment.findViewById(R.id.layout_content));
        TextView delete = row(again, 0).findViewById(R.id.tv_dele);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        await(() -> row(again, 0).findViewById(R.id.ll_pinglun).getVisibility() == View.GONE);
        // The comment list is empty afterwards, so the member's reply went with the comment.
        assertTrue(chatOf(me).get(0).comment_list.isEmpty());

        // as the team's leader I delete the member's post
        click(row(again, 0).findViewById(R.id.img_dele));
        // btn_ok confirms the dialog the post's delete button opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        await(() -> chatOf(me).isEmpty());
    }

    @Test
    public void aCommentOnATrendOnTheLeadersPageIsSavedAsAComment() throws Exception {
        signIn(registered(phone(), "武汉领班"));
        send(member("武汉瓦工"), "", "1", "明天下雨");
        Bundle extras = new Bundle();
        // company_id is set to me, so the page shown belongs to the signed-in leader.
        extras.putString("company_id", me);
        Activity page = open(7, extras);
        // Waits both for the list to exist and for its first row to be bound, since position 0 can
        // be asked for only after both.
        await(() -> page.findViewById(R.id.trends_recyclerView) != null
                && ((RecyclerView) page.findViewById(R.id.trends_recyclerView)).findViewHolderForAdapterPosition(0) != null);
        RecyclerView trends = page.findViewById(R.id.trends_recyclerView);
        click(trends.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_more));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_pinglun));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input_message)).setText("带伞");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        await(() -> chatOf(me).get(0).comment_list.size() == 1);
        // The comment must not also turn up as a like.
        assertTrue(chatOf(me).get(0).praise_list.isEmpty());
    }

    @Test
    public void aPictureMyRecruitmentAndAShopProductArePostedAndShownAsSuch() throws Exception {
        signIn(registered(phone(), "武汉工头"));
        // The returned order id is what the order card must show later.
        String work = MarketApi.publishRecruit(server, me, fields("work_title", "光谷厂房木工", "work_type", "101",
                "industry", "1", "work_address", "湖北省武汉市洪山区", "recruit_type", "1", "people_count", "5",
                "treatment", "350元/天", "end_time", "2099-12-31"));
        ChatActivity chat = openChat();

        click(chat.findViewById(R.id.btn_add));
        // btn_add opens a menu in the chat window; its items are found through the decor view
        // rather than the content layout.
        click(chat.getWindow().getDecorView().findViewById(R.id.tv_item1));
        ChatTrendActivity trend = next(ChatTrendActivity.class);
        // Granted only once the trend screen is open, just before a picture is picked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ViewGroup pictures = trend.findViewById(R.id.act_wrap);
        // The first child of act_wrap starts the picker; a picked picture adds a second child.
        click(pictures.getChildAt(0));
        Intent pick = shadowOf(trend).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("site", ".jpg");
        photo.deleteOnExit();
        // Only the JPEG start and end markers; the picker result needs only a file Uri to point
        // at.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(trend).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        await(() -> pictures.getChildCount() == 2);
        ((EditText) trend.findViewById(R.id.et_content)).setText("工地进度");
        click(trend.findViewById(R.id.tv_ok));
        // The post row shows with one child in its content layout.
        assertEquals(1, ((ViewGroup) row(chat, 0).findViewById(R.id.layout_content)).getChildCount());

        click(chat.findViewById(R.id.btn_add));
        click(chat.getWindow().getDecorView().findViewById(R.id.tv_item5));
        MessageOrderActivity orders = next(MessageOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.hire_recyclerView);
        await(() -> firstRow(list) != null);
        click(orders.findViewById(R.id.tv_ok));
        // Saving with nothing checked only toasts 请选择订单 and does not send.
        assertEquals("请选择订单", ShadowToast.getTextOfLatestToast());
        click(firstRow(list).findViewById(R.id.orderItemView).findViewById(R.id.img_check));
        click(orders.findViewById(R.id.tv_ok));

        click(chat.findViewById(R.id.btn_add));
        click(chat.getWindow().getDecorView().findViewById(R.id.tv_item4));
        ProductManageActivity goods = next(ProductManageActivity.class);
        ((EditText) goods.findViewById(R.id.et_search)).setText("安全帽");
        RecyclerView found = goods.findViewById(R.id.recycler);
        // The search must narrow the shop's products to the single 安全帽 row before it is checked.
        await(() -> firstRow(found) != null && ((ProductManageAdapter) found.getAdapter()).getData().size() == 1);
        click(firstRow(found).findViewById(R.id.img_check));
        click(goods.findViewById(R.id.tv_save));
        // Three posts now; newest first, index 2 is the picture trend (type "2") whose content is
        // an upload URL under the server's v1/mediatmp/.
        await(() -> chatOf(me).size() == 3);
        assertEquals("2", chatOf(me).get(2).type);
        assertEquals("工地进度", chatOf(me).get(2).text_content);
        assertTrue(chatOf(me).get(2).content.startsWith(server.baseUrl() + "v1/mediatmp/"));

        ChatActivity again = openChat();
        RecyclerView posts = again.findViewById(R.id.recyclerView);
        // The screen lists oldest first, the reverse of chatOf: row 0 the picture, row 1 the order
        // card, row 2 the product.
        assertEquals(3, ((ChatListAdapter) posts.getAdapter()).getData().size());
        assertEquals("安全帽", text(row(again, 2), R.id.tv_content));
        // Scrolled so the holder at row 1 is bound; row() returns null until then.
        posts.scrollToPosition(1);
        await(() -> row(again, 1) != null);
        View card = row(again, 1).findViewById(R.id.order_card);
        assertEquals("订单编号" + work, text(card, R.id.tv_id));
        assertEquals("光谷厂房木工", text(card, R.id.tv_work_title));
        assertEquals("湖北省武汉市洪山区", text(card, R.id.tv_address));
        click(card);
        // peek waits without consuming, so the next line can still pop the Intent.
        await(() -> peek() != null);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(detail.getComponent().getClassName().endsWith("OrderHireDetailActivity"));
        assertEquals(work, detail.getStringExtra("order_id"));
    }

    @Test
    public void myShopRecommendsTheGoodsICheckInProductManagement() throws Exception {
        JsonObject owner = server.userByPhone(SHOP_PHONE);
        // The owner may already exist on the server; otherwise that phone is registered now.
        signIn(owner == null ? registered(SHOP_PHONE, "武汉劳保") : owner.get("user_id").getAsString());
        MyTeamInfoProActivity team = open(39, null);
        click(team.findViewById(R.id.ll_productmanage));
        ProductManageActivity manage = next(ProductManageActivity.class);
        RecyclerView list = manage.findViewById(R.id.recycler);
        ProductManageAdapter adapter = (ProductManageAdapter) list.getAdapter();
        // Waits for both products and a bound first row before any check box is tapped.
        await(() -> adapter.getData().size() == 2 && firstRow(list) != null);
        List<MerchantBean> goods = adapter.getData();
        for (int i = 0; i < 2; i++) {
            // Taps only rows in the wrong state: 202 must end checked and 201 unchecked; e.g. 202
            // with is_already_apprecommend 0 gets one tap, 201 with 0 gets none.
            if ("202".equals(goods.get(i).product_id) != (goods.get(i).is_already_apprecommend == 1)) {
                click(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.img_check));
            }
        }
        // Reset so a 保存成功 toast left over from an earlier test cannot satisfy the wait.
        ShadowToast.reset();
        click(manage.findViewById(R.id.tv_save));
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        click(manage.findViewById(R.id.btn_back));
        // With manage built last, size-2 is the team screen; its resume work must refresh the
        // product list awaited next.
        started.get(started.size() - 2).pause().resume();
        List<MerchantBean> shown = ((ProductAdater) ((RecyclerView) team.findViewById(R.id.product_recyclerView)).getAdapter()).getData();
        await(() -> shown.size() == 1);
        assertEquals("202", shown.get(0).product_id);
        // The server's user info also lists 202 first in store_list.
        assertEquals("202", GSON.fromJson(userInfo(me), UserInfoBean.class).store_list.get(0).product_id);
    }

    // ---- helpers ----

    /** Likes (or takes back my like of) a post through its menu. */
    private static void like(View post) throws Exception {
        click(post.findViewById(R.id.img_more));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_zan));
    }

    private MainActivity signIn(String user) throws Exception {
        me = user;
        // Round-tripping through UserInfoBean stores only the fields the bean declares, in the
        // JSON form Gson writes for it.
        prefs().put("UserInfo", GSON.toJson(GSON.fromJson(server.user(me), UserInfoBean.class)));
        prefs().put("privacy", "1");
        Constants.userInfoBean = null;
        MainActivity main = launch(MainActivity.class, null);
        // signin_time appears on the server once MainActivity's start-up requests reach it, so it
        // is the sign that sign-in finished.
        await(() -> server.user(me).has("signin_time"));
        return main;
    }

    /** My team's chat, as My team's "社交" opens it, once its first page is shown. */
    private ChatActivity openChat() throws Exception {
        Bundle b = new Bundle();
        b.putString("team_id", me);
        b.putBoolean("isJoin", true);
        ChatActivity chat = open(90, b);
        // Polls until the chat list adapter has an empty view, since the screen's first page
        // arrives asynchronously.
        await(() -> ((ChatListAdapter) ((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter()).getEmptyView() != null);
        return chat;
    }

    private String registered(String phone, String name) {
        JsonObject f = fields("name", name, "work_type", "101", "address", "湖北省武汉市洪山区");
        return MarketApi.register(server, phone, f);
    }

    /** A new worker who joined my team with my code. */
    private String member(String name) throws Exception {
        String id = registered(phone(), name);
        BaseResp[] resp = new BaseResp[1];
        // Binding with my invite_code puts the new user in my team; the one-element array carries
        // the callback's response out to the polling await.
        IDataApiService.getInstance().bindInvitation(id, server.user(me).get("invite_code").getAsString(), new IDataListener() {
            @Override
            public void bindInvitation(BaseResp r) {
                resp[0] = r;
            }
        });
        await(() -> resp[0] != null);
        assertEquals("0", resp[0].getStatus());
        return id;
    }

    /** A message the user's app sends to my team's chat. */
    private BaseResp send(String user, String content, String type, String text) throws Exception {
        BaseResp[] resp = new BaseResp[1];
        IDataApiService.getInstance().sendMessage(user, me, content, type, text, new IDataListener() {
            @Override
            public void sendMessage(BaseResp r) {
                // A null response becomes an empty BaseResp, so the await still ends rather than
                // waiting on null.
                resp[0] = r == null ? new BaseResp() : r;
            }
        });
        await(() -> resp[0] != null);
        return resp[0];
    }

    /** The user's app answers a comment. */
    private void answer(String user, String trend, String parent, String text) throws Exception {
        String[] id = new String[1];
        IDataApiService.getInstance().comment(user, trend, parent, text, new IDataListener() {
            @Override
            public void comment(String commentId, String msg, String trendsId, String parentId) {
                id[0] = commentId;
            }
        });
        await(() -> id[0] != null);
        // A non-empty id shows the server stored the reply.
        assertTrue(!id[0].isEmpty());
    }

    /** The first page of a team's chat as the app reads it, newest first. */
    private static List<ChatBean> chatOf(String team) {
        List<List<ChatBean>> page = new ArrayList<>();
        // Page "1" with size "10", so at most ten posts are read back.
        IDataApiService.getInstance().getMessageContentList(team, "1", "10", new IDataListener() {
            @Override
            public void getMessageContentList(List<ChatBean> data) {
                page.add(data);
            }
        });
        // await throws the checked InterruptedException; wrapping it lets chatOf be called inside
        // the lambdas passed to await.
        try {
            await(() -> !page.isEmpty());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // Only the first delivered list is used if the listener is called more than once.
        return page.get(0);
    }

    private static String userInfo(String user) throws Exception {
        String[] json = new String[1];
        IDataApiService.getInstance().getUserInfo(user, new IDataListener() {
            @Override
            public void getUserInfo(UserInfoBean bean) {
                // Serialized so the caller can parse it back into a UserInfoBean.
                json[0] = GSON.toJson(bean);
            }
        });
        await(() -> json[0] != null);
        return json[0];
    }

    private static JsonObject fields(String... kv) {
        JsonObject o = new JsonObject();
        // Arguments alternate key and value; an odd count throws on the last key.
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    private static View row(Activity chat, int position) {
        RecyclerView.ViewHolder h = ((RecyclerView) chat.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position);
        // Null until the holder at position is bound, and for view types outside 0 to 4, so
        // positions held by other view types read as not yet shown.
        return h == null || h.getItemViewType() < 0 || h.getItemViewType() > 4 ? null : h.itemView;
    }

    private static View firstRow(RecyclerView list) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(0);
        // Only view type 0 counts, so any other type in slot 0 reads as no row yet.
        return h == null || h.getItemViewType() != 0 ? null : h.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent peek() {
        // Looks at the next started Intent without removing it from the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Opens a panel as the app does and starts the activity from the Intent it makes. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(int panel, Bundle extras) throws Exception {
        // Empties the application's queue of started Intents, so the Intent read after PushView is
        // the one this panel started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the screens started on their own
        }
        PanelManage.getInstance().PushView(panel, extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class comes from the Intent's component, so callers get whichever screen the panel
        // chose; the cast is unchecked and fails only at the caller's assignment.
        return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The activity the last tap started. */
    private <T extends Activity> T next(Class<T> type) {
        // Fails unless the next started activity is of type, then builds it from that Intent.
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
        // 158 followed by a number from 10000000 to 99999998, since the random factor yields 0 to
        // 89999998.
        return "158" + (10000000 + (int) (Math.random() * 89999999));
    }

    private static SharedPreferencesUtils prefs() {
        return SharedPreferencesUtils.getInstance();
    }
}
