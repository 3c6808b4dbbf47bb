/*
 * Drives the app's order-completion, result-upload and evaluation screens under Robolectric
 * against the server that TestServer.get() returns. The tests check what the screens show and also
 * the balances and records the server keeps. Each test gets a fresh boss and worker from users()
 * and seeds data through MarketApi, MoneyApi or IDataApiService. It signs a user in by storing
 * UserInfo and launching MainActivity, then opens screens with open() or follows taps with next().
 * Every launched controller is kept in started so that close() can tear it down. Asynchronous
 * answers are waited for with await(), which polls a condition.
 */
package com.work;

import static com.work.Taps.click;
import static com.work.TestServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.work.common.SharedPreferencesUtils;
import com.work.event.WinXinPaySuccessEvent;
import com.work.model.BaseResp;
import com.work.model.bean.HireDetailBean;
import com.work.network.IDataApiService;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.MainActivity;
import com.work.ui.invoice.activity.InvoiceActivity;
import com.work.ui.order.activity.OrderCompleteActivity;
import com.work.ui.order.activity.OrderHireDetailActivity;
import com.work.ui.order.activity.OrderWorkDetailActivity;
import com.work.ui.order.activity.ResultuploadActivity;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import org.greenrobot.eventbus.EventBus;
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
import standin.server.MoneyApi;
import standin.server.StandInServer;

/** Completing an order and paying its workers, uploading its results, evaluating the other side. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CompleteJobsTest {
    /**
     * Controllers of every activity launch() builds, in launch order; close() walks this list
     * backwards.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private StandInServer server;
    /**
     * Server-side ids of the two users registered for the current test; signIn, signUp and balance
     * take them.
     */
    private String boss;
    private String worker;

    @Before
    public void users() throws Exception {
        // Each test registers two new users with fresh random phone numbers, so tests do not
        // depend on each other's accounts.
        server = TestServer.get();
        Taps.clearGuard();
        boss = MarketApi.register(server, phone(), fields("company_name", "秦淮建工", "address", "江苏省南京市秦淮区"));
        worker = MarketApi.register(server, phone(), fields("name", "孙师傅", "work_type", "101", "address", "江苏省南京市"));
    }

    @After
    public void close() {
        // Tears down from the newest activity to the oldest, so screens opened on top of others
        // are destroyed first.
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        started.clear();
        // Both the stored UserInfo and the cached bean are cleared, so the next test starts signed
        // out.
        SharedPreferencesUtils.getInstance().put("UserInfo", "");
        Constants.userInfoBean = null;
    }

    // ---- completing an order and paying its workers ----

    @Test
    public void employerPaysTheWorkerFromTheWalletAndTheOrderIsSettled() throws Exception {
        // Seeds the boss's wallet with 1000, which is the balance the completion screen is then
        // expected to show.
        MoneyApi.earn(server, boss, "1000", "出工收入", "");
        String work = publish("秦淮工地");
        signUp(worker, work);
        signIn(boss);
        OrderHireDetailActivity detail = open(28, extras("order_id", work));
        OrderCompleteActivity pay = completeFrom(detail);
        await(() -> "（账户余额：1000.0）".equals(text(pay, R.id.tv_yuer)));
        enter(pay, "300");
        // 300 reaches the worker after the 6% tax and the 1.5% service fee come off the gross
        assertEquals("共324.32元,含税24.32元,税后收入300.0元", text(pay, R.id.tv_all_pirce));
        // Chooses paying from the wallet balance before confirming, then confirms the dialog that
        // the OK tap opens.
        click(pay.findViewById(R.id.img_check_yuer));
        click(pay.findViewById(R.id.tv_ok));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // The completion screen finishing is the sign that the server accepted the payment.
        await(pay::isFinishing);
        // 1000 − 324.32 = 675.68 is left with the boss, and the worker receives exactly the 300
        // that was entered.
        assertEquals(675.68, balance(boss), 0.001);
        assertEquals(300.0, balance(worker), 0.001);
        // The detail was left paused behind the completion screen; resuming it lets it show the
        // settled card status.
        resume(detail);
        await(() -> "已结算名片".equals(text(detail, R.id.tv_card_status)));
        assertEquals("去开票", text(detail, R.id.btn_invoice));
    }

    @Test
    public void callOrderIsPaidByWeChatOnlyOnceThePaymentIsMade() throws Exception {
        // A call order made directly by the boss; contact() must succeed ("0") before the
        // completion screen is used for it.
        String call = MarketApi.callWork(server, boss, "102", "南京市", "江苏省南京市鼓楼区中山北路1号");
        assertEquals("0", contact(call).getStatus());
        signIn(boss);
        // what the call order's detail (WorkOutMapActivity.toHireDetailBean) hands the completion screen
        HireDetailBean order = new HireDetailBean();
        order.work_id = call;
        HireDetailBean.HireDetailCardBean card = new HireDetailBean.HireDetailCardBean();
        card.workman_id = worker;
        card.user_name = "孙师傅";
        order.workman_list = new ArrayList<>(List.of(card));
        Bundle b = extras("type", "completeCallOrder", "order_type", "2");
        b.putSerializable("data", order);
        OrderCompleteActivity pay = open(52, b);
        // The boss has no money, so this order can only be paid by WeChat.
        await(() -> "（账户余额：0.0）".equals(text(pay, R.id.tv_yuer)));
        enter(pay, "200");
        click(pay.findViewById(R.id.tv_ok));
        // A non-empty out_trade_no shows the screen has created the WeChat payment order that the
        // server will later be told is paid.
        await(() -> !outTradeNo(pay).isEmpty());
        // no WeChat app here: its answer is posted as the WeChat callback screen posts it
        EventBus.getDefault().post(new WinXinPaySuccessEvent());
        // The success event alone is not enough: the screen checks with the server, and while the
        // trade is unpaid it shows a failure and stays open.
        await(() -> "微信支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // Once the server marks the trade paid, the same event completes the order and the screen
        // finishes.
        server.markPaid(outTradeNo(pay));
        EventBus.getDefault().post(new WinXinPaySuccessEvent());
        await(pay::isFinishing);
        assertEquals(200.0, balance(worker), 0.001);
        // The boss's wallet stays at 0, so the 200 reached the worker from the WeChat payment and
        // not from the balance.
        assertEquals(0.0, balance(boss), 0.001);
        // the payment is used up: it cannot be credited again as a recharge
        BaseResp[] resp = new BaseResp[1];
        // Worked number: 216.22 is 200 / 0.925 rounded, the gross of the WeChat payment; reusing
        // its trade number as a recharge is refused.
        IDataApiService.getInstance().recharge(boss, "216.22", "2", outTradeNo(pay), new IDataListener() {
            @Override
            public void recharge(BaseResp r) {
                resp[0] = r;
            }
        });
        await(() -> resp[0] != null);
        assertEquals("订单已入账", resp[0].getMsg());
    }

    @Test
    public void completionPaysNothingUncoveredAndOfflineMovesNoMoney() throws Exception {
        MoneyApi.earn(server, boss, "100", "出工收入", "");
        String work = publish("鼓楼工地");
        signUp(worker, work);
        signIn(boss);
        OrderHireDetailActivity detail = open(28, extras("order_id", work));
        OrderCompleteActivity pay = completeFrom(detail);
        await(() -> "（账户余额：100.0）".equals(text(pay, R.id.tv_yuer)));
        // Tapping OK before any amount is entered only shows a toast and starts no payment.
        click(pay.findViewById(R.id.tv_ok));
        assertEquals("请选择出工方和输入支付金额", ShadowToast.getTextOfLatestToast());

        enter(pay, "300");
        click(pay.findViewById(R.id.img_check_yuer));
        click(pay.findViewById(R.id.tv_ok));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // 300 needs a gross of about 324.32, more than the 100 in the wallet, so payment from the
        // balance is refused.
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());

        // without an invoice (the second choice) the month's quota is asked first
        switchInvoiceType(pay, R.id.img_invoice_type2);
        enter(pay, "6000");
        // With the second invoice type no tax is added, so the total equals the 6000 that was
        // entered.
        assertEquals("共6000.0元,含税0元,税后收入6000.0元", text(pay, R.id.tv_all_pirce));
        click(pay.findViewById(R.id.tv_ok));
        await(() -> "超出本月不开票额度，剩余5000元".equals(ShadowToast.getTextOfLatestToast()));
        // The out_trade_no field is still empty, so exceeding the quota stopped the screen before
        // any payment order was made.
        assertEquals("", outTradeNo(pay));

        // offline (the third choice): completed at once, no money goes through the platform
        switchInvoiceType(pay, R.id.img_invoice_type3);
        enter(pay, "300");
        click(pay.findViewById(R.id.tv_ok));
        await(pay::isFinishing);
        // Both balances are unchanged by the offline completion: 100 for the boss and 0 for the
        // worker.
        assertEquals(100.0, balance(boss), 0.001);
        assertEquals(0.0, balance(worker), 0.001);
        resume(detail);
        await(() -> "已结算名片".equals(text(detail, R.id.tv_card_status)));
        // After an offline settlement the detail offers no invoice button.
        assertFalse(detail.findViewById(R.id.btn_invoice).isShown());
    }

    // ---- uploading its results ----

    @Test
    public void resultPictureAndVideoAreUploadedForTheInvoice() throws Exception {
        // finished() makes an order that is already completed and has the worker signed up, so the
        // detail offers the invoice button.
        String work = finished("秦淮完工");
        signIn(boss);
        OrderHireDetailActivity detail = open(28, extras("order_id", work));
        TextView invoice = detail.findViewById(R.id.orderItemView).findViewById(R.id.btn2);
        // Waits for both the label and the visibility, because the button can be present before
        // the order detail has arrived.
        await(() -> "去开发票".equals(invoice.getText().toString()) && invoice.isShown());
        click(invoice);
        ResultuploadActivity upload = next(ResultuploadActivity.class);
        assertEquals("请上传" + work + "订单的项目成果", text(upload, R.id.tv_work_id));
        // OK stays disabled until a result picture has been given.
        assertFalse(upload.findViewById(R.id.tv_ok).isEnabled());
        // The picture and video buttons need these permissions before they start the picker or the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        click(upload.findViewById(R.id.ll_p));
        // The choice sheet is shown over the window, so its picture option is looked up in the
        // decor view.
        click(upload.getWindow().getDecorView().findViewById(R.id.tv_picture));
        answer(upload, file("result", ".jpg", new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9}));
        await(() -> upload.findViewById(R.id.tv_ok).isEnabled());
        byte[] video = "\0\0\0\u0018ftypmp42 施工现场".getBytes(StandardCharsets.UTF_8);
        click(upload.findViewById(R.id.ll_v));
        answer(upload, file("clip", ".mp4", video));
        // Polls the server's copy of the recruitment until the video URL is filled in, since the
        // video upload finishes after the screen returns.
        HireDetailBean saved = detail(work, d -> !d.result_video_url.isEmpty());
        assertTrue(fetch(saved.result_pic_url).length > 0);
        // the recorded video, through the watermark step (its ffmpeg stand-in copies it), is what was stored
        assertArrayEquals(video, fetch(saved.result_video_url));
        click(upload.findViewById(R.id.tv_ok));
        // After the results are uploaded, OK moves on to the invoice screen and closes the upload
        // screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InvoiceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(upload.isFinishing());
    }

    // ---- evaluating the other side ----

    @Test
    public void bothSidesEvaluateAFinishedOrder() throws Exception {
        String work = finished("秦淮完工");
        // The worker evaluates first, from their own order detail (panel 15); the boss then
        // evaluates from the hire detail (panel 28).
        signIn(worker);
        OrderWorkDetailActivity mine = open(15, extras("order_id", work));
        TextView evaluate = mine.findViewById(R.id.tv_evaluate);
        await(() -> "评价".equals(evaluate.getText().toString()) && evaluate.isShown());
        click(evaluate);
        rate(mine);
        await(() -> "已评价".equals(evaluate.getText().toString()));
        // Once evaluated, the button is disabled, so a second evaluation cannot be sent.
        assertFalse(evaluate.isEnabled());

        signIn(boss);
        OrderHireDetailActivity detail = open(28, extras("order_id", work));
        RecyclerView cards = detail.findViewById(R.id.recyclerView);
        // The row is fetched again on every poll, because the adapter may rebind or replace the
        // first card view while data arrives.
        await(() -> row(cards) != null && "评价".equals(((TextView) row(cards).findViewById(R.id.tv_evaluate)).getText().toString()));
        click(row(cards).findViewById(R.id.tv_evaluate));
        rate(detail);
        await(() -> row(cards) != null && "已评价".equals(((TextView) row(cards).findViewById(R.id.tv_evaluate)).getText().toString()));
    }

    // ---- helpers ----

    private String publish(String title) {
        // A recruitment of the boss with an end time far ahead and two places, so the worker can
        // sign up to it.
        return MarketApi.publishRecruit(server, boss, fields("work_title", title, "work_type", "101", "industry", "1",
                "work_address", "江苏省南京市秦淮区", "recruit_type", "1", "employ_type", "1", "settle_period", "3",
                "people_count", "2", "treatment", "300元/天", "end_time", "2099-12-31"));
    }

    /** A recruitment of the boss the worker signed up for, already completed. */
    private String finished(String title) throws Exception {
        // Published with order_status already 已完成, so the result-upload and evaluation paths can
        // start at once.
        String work = MarketApi.publishRecruit(server, boss, fields("work_title", title, "work_type", "101",
                "work_address", "江苏省南京市秦淮区", "end_time", "2099-12-31", "order_status", "已完成"));
        signUp(worker, work);
        return work;
    }

    /** The worker sends their card to the recruitment, as its detail screen's sign-up does. */
    private void signUp(String user, String workId) throws Exception {
        // A one-element array lets the anonymous listener hand its answer back; await then polls
        // until it is set.
        BaseResp[] resp = new BaseResp[1];
        IDataApiService.getInstance().sendCard(workId, user, "", "1", new IDataListener() {
            @Override
            public void sendCard(BaseResp r) {
                resp[0] = r;
            }
        });
        await(() -> resp[0] != null);
        // Status "0" is what the test takes as success here, and the same value is checked for the
        // call order's contact.
        assertEquals("0", resp[0].getStatus());
    }

    /** The boss contacts the worker about the call order, as its detail screen does. */
    private BaseResp contact(String callId) throws Exception {
        BaseResp[] resp = new BaseResp[1];
        IDataApiService.getInstance().contactWorkout(callId, boss, worker, "2", new IDataListener() {
            @Override
            public void contactWorkout(BaseResp r) {
                resp[0] = r;
            }
        });
        await(() -> resp[0] != null);
        return resp[0];
    }

    private double balance(String user) throws Exception {
        // NaN marks "no answer yet", because 0.0 is a real balance and could not tell the two
        // cases apart.
        double[] got = {Double.NaN};
        IDataApiService.getInstance().getMyWallet(user, new IDataListener() {
            @Override
            public void getMyWallet(double balance, double cgb, int banks, double cash) {
                got[0] = balance;
            }
        });
        await(() -> !Double.isNaN(got[0]));
        return got[0];
    }

    /** The recruitment as the server answers it, asked again until it is as expected. */
    private HireDetailBean detail(String work, Predicate<HireDetailBean> expected) throws Exception {
        // The same listener serves every request; got[0] holds the latest answer.
        HireDetailBean[] got = new HireDetailBean[1];
        IDataListener listener = new IDataListener() {
            @Override
            public void getRecruiDetail(HireDetailBean bean) {
                got[0] = bean;
            }
        };
        IDataApiService.getInstance().getRecruiDetail(work, listener);
        await(() -> {
            // An answer that fails the predicate is dropped and asked for again, so await keeps
            // waiting until the server state has changed.
            if (got[0] != null && !expected.test(got[0])) {
                got[0] = null;
                IDataApiService.getInstance().getRecruiDetail(work, listener);
            }
            return got[0] != null;
        });
        return got[0];
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole resource behind the URL that the server stored for an upload.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Taps the detail's complete button and opens the completion screen it asks for. */
    private OrderCompleteActivity completeFrom(OrderHireDetailActivity detail) throws Exception {
        TextView complete = detail.findViewById(R.id.tv_complete);
        RecyclerView cards = detail.findViewById(R.id.recyclerView);
        // the button shows before the detail (with its workers) has come in
        await(() -> complete.isShown() && cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        click(complete);
        return next(OrderCompleteActivity.class);
    }

    /** Types the worker's pay into the amount dialog of the (only) worker's row. */
    private static void enter(OrderCompleteActivity pay, String amount) throws Exception {
        // The first child of R.id.layout is the only worker's row; tapping its amount field opens
        // the input dialog.
        click(((ViewGroup) pay.findViewById(R.id.layout)).getChildAt(0).findViewById(R.id.et_amount));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_amount)).setText(amount);
        // The dialog's OK writes the amount back to the row, and the screen then recomputes the
        // total shown in tv_all_pirce.
        click(input.findViewById(R.id.tv_ok));
    }

    /** Picks another invoice type; the amounts entered are cleared once the change is confirmed. */
    private static void switchInvoiceType(OrderCompleteActivity pay, int id) throws Exception {
        click(pay.findViewById(id));
        // Confirms the change dialog that a type tap opens; without this the type would stay as it
        // was.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
    }

    private static String outTradeNo(OrderCompleteActivity pay) {
        try {
            // out_trade_no is a private field of the screen, read by reflection; any reflection
            // failure becomes a test failure.
            java.lang.reflect.Field f = OrderCompleteActivity.class.getDeclaredField("out_trade_no");
            f.setAccessible(true);
            return (String) f.get(pay);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks the first reason of the evaluation sheet over the activity and sends five stars. */
    private static void rate(Activity a) throws Exception {
        // The evaluation sheet is shown over the activity's window, so its views are found from
        // the decor view.
        View sheet = a.getWindow().getDecorView();
        RecyclerView reasons = sheet.findViewById(R.id.recycler1);
        // The reasons arrive asynchronously; the first one can be tapped only once its row is
        // bound.
        await(() -> row(reasons) != null);
        click(row(reasons).findViewById(R.id.tv_content));
        click(sheet.findViewById(R.id.img_ok));
    }

    private static File file(String name, String suffix, byte[] body) throws Exception {
        // A temporary file with the given body, deleted when the JVM exits, handed to the screen
        // as a picked or recorded file.
        File f = File.createTempFile(name, suffix);
        f.deleteOnExit();
        Files.write(f.toPath(), body);
        return f;
    }

    /** Answers the picker or camera the screen started with this file. */
    private static void answer(Activity a, File f) {
        // Takes the request the screen started for a result and answers it with RESULT_OK and the
        // file's URI as data.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertNotNull(asked);
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    private void signIn(String user) {
        // Stores the server's view of the user as UserInfo and marks the privacy prompt as
        // answered, so MainActivity starts signed in.
        SharedPreferencesUtils.getInstance().put("UserInfo", server.user(user).toString());
        SharedPreferencesUtils.getInstance().put("privacy", "1");
        // Clearing the cached bean first means a second signIn in the same test, as in
        // bothSidesEvaluate, does not keep the earlier user's bean.
        Constants.userInfoBean = null;
        Constants.getUserInfoBean();
        launch(MainActivity.class, new Intent());
        // Runs the work MainActivity posted on the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first item view of the list, laid out on a tall list so that it is shown. */
    private static View row(RecyclerView rv) {
        // Forces a 360 by 4000 layout so that the first item gets a view holder; it returns null
        // until the adapter has data.
        rv.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 360, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(0);
        return h == null ? null : h.itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void resume(Activity a) {
        for (ActivityController<?> c : started) {
            if (c.get() == a) {
                // Runs the activity's pause and resume callbacks again, as returning to it from
                // another screen would.
                c.pause().resume();
            }
        }
    }

    /** Opens a panel as the app does and starts the activity from the Intent it makes. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(int panel, Bundle extras) throws Exception {
        // Drains the intents started so far, so the next intent read is the one this PushView
        // starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what was started before
        }
        PanelManage.getInstance().PushView(panel, extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Launches whichever activity the panel's intent names, with that intent and its extras.
        return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The activity the last tap started. */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips intents for other screens until one for the wanted type is found, failing if there
        // is none.
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(type.getName() + " was not started", intent);
        return launch(type, intent);
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; the controller is kept so
        // close() can destroy it.
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        return c.setup().get();
    }

    private static Bundle extras(String... kv) {
        Bundle b = new Bundle();
        // Arguments are key/value pairs, so an odd count runs past the end of the array.
        for (int i = 0; i < kv.length; i += 2) {
            b.putString(kv[i], kv[i + 1]);
        }
        return b;
    }

    private static String phone() {
        // Worked range: 10000000 + [0, 89999998] gives 8 digits, so "135" plus them makes an
        // 11-digit number.
        return "135" + (10000000 + (int) (Math.random() * 89999999));
    }

    private static JsonObject fields(String... kv) {
        JsonObject o = new JsonObject();
        // Same key/value pairing as extras(), building the JSON fields that the MarketApi calls
        // send.
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }
}
