/*
 * Drives the wallet screens under Robolectric against the shared test server from TestServer, with
 * a fresh user for each test. The user is copied into Constants.userInfoBean, and screens are
 * opened through ActivityControllers that are kept in `opened` so tearDown can destroy them. A
 * test taps views and fills fields, then polls the main looper with until or untilToast until the
 * server's answer shows on screen. For a screen started by another, the test takes the started
 * intent with next and opens it. Some steps skip the screens and call IDataApiService directly
 * through answer and listener.
 */
package com.work;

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
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.work.event.WinXinPaySuccessEvent;
import com.work.model.BaseResp;
import com.work.model.bean.BankBean;
import com.work.model.bean.UserInfoBean;
import com.work.model.bean.WxPayResult;
import com.work.network.IDataApiService;
import com.work.network.IDataListener;
import com.work.ui.mine.activity.BalanceActivity;
import com.work.ui.mine.activity.BankActivity;
import com.work.ui.mine.activity.BankAddActivity;
import com.work.ui.mine.activity.BankListActivity;
import com.work.ui.mine.activity.MyWalletActivity;
import com.work.ui.mine.activity.PayActivity;
import com.work.ui.mine.activity.PayPublicActivity;
import com.work.ui.mine.activity.PayRecordActivity;
import com.work.ui.mine.activity.TakeCashActivity;
import com.work.ui.mine.activity.TakeRecordActivity;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.server.MoneyApi;
import standin.server.StandInServer;

/** The wallet jobs from their screens against the stand-in server, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    private StandInServer server;
    private String userId;
    /**
     * Every controller opened by this test, in opening order; tearDown walks it backwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The app's shared API client, used to set up cards and recharges without going through the
     * screens.
     */
    private final IDataApiService api = IDataApiService.getInstance();

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        Taps.clearGuard();
        // Gives an 11-digit number: nextInt(89999999) yields 0 to 89999998, so the suffix runs
        // from 10000000 to 99999998. This keeps a new server user per run from clashing with an
        // existing phone.
        String phone = "137" + (10000000 + new Random().nextInt(89999999));
        userId = server.createUser(phone).get("user_id").getAsString();
        // Must follow createUser, since signIn reads that user's record back from the server.
        signIn();
    }

    @After
    public void tearDown() {
        // Goes from last to first so screens started from another are torn down before the screen
        // that started them.
        for (int i = opened.size() - 1; i >= 0; i--) {
            // A screen may already be destroyed, for example one that finished itself; destroying
            // it again through the controller is skipped.
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
        // Clears the signed-in user so the next test starts from its own setUp and not this one's
        // account.
        Constants.userInfoBean = null;
    }

    /** The signed-in user as the app holds it, from the server's record. */
    private void signIn() {
        // Converts the server's JSON record field by field into the app's bean with Gson. Calling
        // it again after a server-side change, such as certification, refreshes what the app sees.
        Constants.userInfoBean = new Gson().fromJson(server.user(userId).toString(), UserInfoBean.class);
    }

    // ---- driving the screens ----

    /** Opens the screen the intent names, as startActivity would. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so the views exist and
        // first loads have begun when it returns.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the screen that the last PushView started, checking it is the expected one. */
    private <T extends Activity> T next(Class<T> type) {
        // Robolectric queues started intents, and this takes the oldest pending one. An intent
        // left unconsumed earlier would be returned here and fail the class check.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static android.app.Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** Opens a screen as PanelManage.PushView(id, null) does. */
    private <T extends Activity> T start(Class<T> type) {
        return open(type, new Intent(app(), type));
    }

    /**
     * Pausing and resuming runs the screen's onResume again, as when the user comes back to it,
     * which is where these screens reload their figures.
     */
    private void resume(Activity a) {
        for (ActivityController<?> c : opened) {
            if (c.get() == a) {
                c.pause().resume();
            }
        }
    }

    /**
     * Wall-clock time of the last tap. It is static, so the spacing also holds between tests of
     * this class.
     */
    private static long lastTap;

    /** A tap, once the app's guard against double taps (800 ms of the real clock) lets it through. */
    private static void click(View v) throws InterruptedException {
        // Waits until 850 ms have passed since the last tap, keeping a margin over the 800 ms
        // guard. For example, a tap 300 ms after the previous one sleeps 550 ms first.
        Thread.sleep(Math.max(0, lastTap + 850 - System.currentTimeMillis()));
        // Runs pending main-thread work first so the view's listeners and state are up to date.
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns true only when a click listener is attached, so a view that does
        // nothing on a tap fails the test here.
        assertTrue(v.performClick());
        lastTap = System.currentTimeMillis();
    }

    private static void click(Activity a, int id) throws InterruptedException {
        click(a.findViewById(id));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds (answers come from the server's threads). */
    private static void until(String what, BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds, each advancing the looper by 50 ms and sleeping 25 ms of real time.
        // That gives the server about 10 seconds before the timeout.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private static void untilToast(String toast) throws InterruptedException {
        try {
            until("toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // Adds the toast actually shown last, which usually tells why the expected one never
            // came.
            throw new AssertionError(e.getMessage() + ", last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The texts of the view with this id in each row the list shows. */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // getChildCount covers only the rows laid out on screen, not every adapter item. Rows
        // without a view of this id, such as an add entry, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** Makes a client call and runs the main looper until its listener answers. */
    @SuppressWarnings("unchecked")
    private static <T> T answer(Consumer<Consumer<Object>> call) throws InterruptedException {
        // Thread-safe because the listener may be called from a thread other than the one running
        // the looper and reading the list.
        List<Object> got = new CopyOnWriteArrayList<>();
        call.accept(got::add);
        until("an answer", () -> !got.isEmpty());
        // Only the first answer is returned, cast to whatever type the caller assigns it to; a
        // wrong type fails there with a ClassCastException.
        return (T) got.get(0);
    }

    private static IDataListener listener(Consumer<Object> done) {
        // Each of the four callbacks hands its one argument to done, so one listener serves every
        // call made through answer.
        return new IDataListener() {
            @Override public void getwxpaymsg(WxPayResult bean) { done.accept(bean); }
            @Override public void recharge(BaseResp resp) { done.accept(resp); }
            @Override public void addBankCard(BaseResp resp) { done.accept(resp); }
            @Override public void getBankList(List<BankBean> list) { done.accept(list); }
        };
    }

    // ---- wallet overview and balance history ----

    @Test
    public void walletShowsTheBalanceAndItsHistory() throws Exception {
        // The server stores the earning as 120.50; the wallet shows it as a number, 120.5, while
        // the history row keeps two decimals with a sign.
        MoneyApi.earn(server, userId, "120.50", "出工收入", "");
        MyWalletActivity wallet = start(MyWalletActivity.class);
        until("the balance", () -> "120.5".equals(text(wallet, R.id.tv_balance)));
        // No card has been added for this new user, so the card count is zero.
        assertEquals("0", text(wallet, R.id.tv_bank_count));
        click(wallet, R.id.layout_balance);
        BalanceActivity balance = next(BalanceActivity.class);
        RecyclerView list = balance.findViewById(R.id.recyclerView);
        until("the history", () -> rows(list, R.id.tv_amount).contains("+120.50"));
        assertEquals("120.5元", text(balance, R.id.tv_balance));
        assertTrue(rows(list, R.id.tv_name).contains("出工收入"));
    }

    // ---- recharge ----

    @Test
    public void weChatRechargeIsCreditedOnceTheOrderIsPaid() throws Exception {
        MyWalletActivity wallet = start(MyWalletActivity.class);
        click(wallet, R.id.tv_ok);
        PayActivity pay = next(PayActivity.class);
        type(pay, R.id.et_amount, "1.05");
        click(pay, R.id.tv_chognzhi);
        // no WeChat app here: the order is made and WeChat's answer is posted as its callback screen does
        until("the pay order", () -> orderNo(pay) != null);
        EventBus.getDefault().post(new WinXinPaySuccessEvent());
        // The order is not yet paid on the server, so the app's check after the posted result must
        // report failure.
        untilToast("充值失败");
        // Only after the server marks the order paid does the same posted result end in a credit
        // of 1.05.
        server.markPaid(orderNo(pay));
        EventBus.getDefault().post(new WinXinPaySuccessEvent());
        untilToast("充值成功");
        resume(wallet);
        until("the new balance", () -> "1.05".equals(text(wallet, R.id.tv_balance)));
        click(wallet, R.id.tv_ok);
        click(next(PayActivity.class), R.id.tv_record);
        RecyclerView list = next(PayRecordActivity.class).findViewById(R.id.recyclerView);
        until("the record", () -> rows(list, R.id.tv_amount).contains("充值金额：1.05"));
        // Exactly one recharge record exists and it succeeded; the failed check above left no row
        // of its own.
        assertEquals(List.of("成功"), rows(list, R.id.tv_status));
    }

    @Test
    public void corporateTransferWaitsForReviewAndCreditsNothing() throws Exception {
        MyWalletActivity wallet = start(MyWalletActivity.class);
        click(wallet, R.id.tv_ok);
        PayActivity pay = next(PayActivity.class);
        type(pay, R.id.et_amount, "800");
        // With img_weixin tapped, the recharge button leads to PayPublicActivity, the transfer
        // form, instead of making a WeChat order.
        click(pay, R.id.img_weixin);
        click(pay, R.id.tv_chognzhi);
        PayPublicActivity transfer = next(PayPublicActivity.class);
        // The form fills in the platform's receiving account from the server before the test types
        // its fields.
        until("the platform's account", () -> text(transfer, R.id.tv_name).equals("单位名称：北京示例劳务服务有限公司"));
        type(transfer, R.id.et_amount, "800");
        type(transfer, R.id.et_contact_name, "张三");
        type(transfer, R.id.et_contact_mobile, "13800000000");
        type(transfer, R.id.ev_company_name, "某公司");
        // the receipt: a photo picked from the album, uploaded to the object store
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opens the picture choice; the permissions granted just before let it go on to the album
        // picker.
        click(transfer, R.id.img_receipt_pic);
        // The album choice is added to the window and not to the screen's layout, so it is looked
        // up from the decor view.
        click(transfer.getWindow().getDecorView().findViewById(R.id.tv_picture));
        // Captures the picker intent so its result can be delivered back as if a photo had been
        // chosen.
        Intent pick = shadowOf(transfer).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("receipt", ".jpg");
        photo.deleteOnExit();
        // The file has only a few bytes; the test needs a file that uploads, not an image that
        // decodes.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(transfer).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The uploading dialog appears as soon as the result arrives and goes away once the upload
        // ends.
        Dialog uploading = ShadowDialog.getLatestDialog();
        assertTrue(uploading.isShowing());
        until("the receipt", () -> !uploading.isShowing());
        click(transfer, R.id.tv_ok);
        untilToast("提交成功");
        resume(wallet);
        click(wallet, R.id.tv_ok);
        click(next(PayActivity.class), R.id.tv_record);
        RecyclerView list = next(PayRecordActivity.class).findViewById(R.id.recyclerView);
        until("the record", () -> rows(list, R.id.tv_amount).contains("充值金额：800.00"));
        // The transfer waits for review and shows as pending.
        assertEquals(List.of("审核中"), rows(list, R.id.tv_status));
        // The wallet balance stays at zero because a transfer under review credits nothing.
        assertEquals("0.0", text(wallet, R.id.tv_balance));
    }

    @Test
    public void aReceiptThatFailsToUploadTakesDownTheUploadingDialog() throws Exception {
        PayPublicActivity transfer = start(PayPublicActivity.class);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(transfer, R.id.img_receipt_pic);
        click(transfer.getWindow().getDecorView().findViewById(R.id.tv_picture));
        Intent pick = shadowOf(transfer).getNextStartedActivityForResult().intent;
        // a picture that opens but cannot be read, as on a failing card: every read of /proc/self/mem
        // at its start fails
        shadowOf(transfer).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/proc/self/mem"))));
        Dialog uploading = ShadowDialog.getLatestDialog();
        assertTrue(uploading.isShowing());
        // Passing here means the dialog is dismissed on the failure path as well, not only after a
        // successful upload.
        until("the failed upload", () -> !uploading.isShowing());
    }

    @Test
    public void aRechargeAmountThatIsNoNumberIsAskedForAgain() throws Exception {
        PayActivity pay = start(PayActivity.class);
        // A lone "." passes as text but is not a number, so the screen asks for the amount again.
        type(pay, R.id.et_amount, ".");
        click(pay, R.id.tv_chognzhi);
        // No wait is needed: the toast is shown on the tap itself, before any request.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
    }

    private static String orderNo(PayActivity pay) {
        try {
            // The order number is private in PayActivity, so it is read by reflection.
            java.lang.reflect.Field f = PayActivity.class.getDeclaredField("out_trade_no");
            f.setAccessible(true);
            return (String) f.get(pay);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test instead of looking like an order that
            // never came.
            throw new AssertionError(e);
        }
    }

    // ---- withdraw ----

    @Test
    public void withdrawalGoesToTheChosenCardAndIsListed() throws Exception {
        MoneyApi.earn(server, userId, "100", "出工收入", "");
        // The card is added through the client directly; status "0" is the server's success.
        assertEquals("0", ((BaseResp) answer(d -> api.addBankCard(userId, "张三", "1", "6222021234567890123", listener(d)))).getStatus());
        MyWalletActivity wallet = start(MyWalletActivity.class);
        until("the balance", () -> "100.0".equals(text(wallet, R.id.tv_balance)));
        click(wallet, R.id.layout_balance);
        click(next(BalanceActivity.class), R.id.tv_tixian);
        TakeCashActivity take = next(TakeCashActivity.class);
        click(take, R.id.layout);
        BankActivity banks = next(BankActivity.class);
        RecyclerView cards = banks.findViewById(R.id.recycler);
        until("the card", () -> rows(cards, R.id.tv_name).contains("中国工商银行"));
        click(cards.getChildAt(0).findViewById(R.id.layout));
        // The chosen card shows its bank and the last four digits of 6222021234567890123.
        assertEquals("中国工商银行(0123)", text(take, R.id.tv_bank));
        type(take, R.id.et_amount, "30");
        click(take, R.id.tv_ok);
        untilToast("提现申请成功，下发金额将在1-2工作日到账");
        resume(wallet);
        // 100 minus the 30 withdrawn leaves 70.0 once the wallet reloads.
        until("the new balance", () -> "70.0".equals(text(wallet, R.id.tv_balance)));
        // take is still open under the record screens, so its record button is tapped there.
        click(take, R.id.tv_take);
        TakeRecordActivity record = next(TakeRecordActivity.class);
        RecyclerView list = record.findViewById(R.id.hire_recyclerView);
        until("the record", () -> rows(list, R.id.tv_amount).contains("30.00元"));
        assertTrue(rows(list, R.id.tv_status).contains("提現中"));
    }

    @Test
    public void rechargedMoneyIsNotWithdrawn() throws Exception {
        MoneyApi.earn(server, userId, "20", "出工收入", "");
        // Makes a WeChat order through the client; its out_trade_no ties the recharge below to a
        // paid order.
        WxPayResult order = answer(d -> api.getwxpaymsg("5000", listener(d)));
        server.markPaid(order.getOut_trade_no());
        // Credits 50 against the paid order, so the balance is 20 earned plus 50 recharged.
        answer(d -> api.recharge(userId, "50", "2", order.getOut_trade_no(), listener(d)));
        MyWalletActivity wallet = start(MyWalletActivity.class);
        until("the balance", () -> "70.0".equals(text(wallet, R.id.tv_balance)));
        click(wallet, R.id.layout_balance);
        click(next(BalanceActivity.class), R.id.tv_tixian);
        TakeCashActivity take = next(TakeCashActivity.class);
        // Only the 20 earned is withdrawable out of the 70 total.
        assertEquals("总金额：70.0，可提现金额20.0.(只可提现交易金额，不能提现充值金额)", text(take, R.id.tv_amount));
        type(take, R.id.et_amount, "30");
        // An amount over the withdrawable 20 is removed from the field as it is typed.
        assertEquals("", text(take, R.id.et_amount));
        type(take, R.id.et_amount, "20");
        // An amount equal to the withdrawable limit stays.
        assertEquals("20", text(take, R.id.et_amount));
    }

    // ---- bank cards ----

    @Test
    public void certifiedUserAddsAndRemovesACard() throws Exception {
        MoneyApi.certify(server, userId, "李四", "110101199001011234");
        // Reloads the user after certification so the app holds the certified name.
        signIn();
        // Puts the list of banks into Constants.bankBList before any screen opens.
        Constants.bankBList = answer(d -> api.getBankList(listener(d)));
        MyWalletActivity wallet = start(MyWalletActivity.class);
        click(wallet, R.id.layout_bank_count);
        BankActivity banks = next(BankActivity.class);
        RecyclerView cards = banks.findViewById(R.id.recycler);
        // A single row before any card is added: the entry that opens the add form.
        until("the add entry", () -> cards.getChildCount() == 1);
        click(cards.getChildAt(0).findViewById(R.id.layout));
        BankAddActivity add = next(BankAddActivity.class);
        until("the certified name", () -> "李四".equals(text(add, R.id.et_name)));
        // The name comes from certification and the field is disabled, so it cannot be edited.
        assertFalse(add.findViewById(R.id.et_name).isEnabled());
        click(add, R.id.layout_bank);
        BankListActivity list = next(BankListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler);
        until("the banks", () -> rows.getChildCount() > 1);
        // Picks the second bank in the list; the OK button then hands it back to the add form.
        click(rows.getChildAt(1));
        click(list, R.id.tv_ok);
        assertEquals("中国农业银行", text(add, R.id.tv_bank));
        type(add, R.id.et_card_number, "6228481234567890");
        click(add, R.id.tv_ok);
        untilToast("添加成功");
        resume(banks);
        // The card number is shown masked, with only its last four digits, 7890.
        until("the card", () -> rows(cards, R.id.tv_card_number).contains("****  ****  ****  7890"));
        assertEquals("中国农业银行", rows(cards, R.id.tv_name).get(0));
        click(cards.getChildAt(0).findViewById(R.id.img_dele));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Removal goes through a confirm dialog; btn_ok is looked up in that dialog.
        click(confirm.findViewById(R.id.btn_ok));
        untilToast("移除成功");
        // Once the card is removed, only the add entry is left.
        until("the card gone", () -> rows(cards, R.id.tv_card_number).isEmpty() && cards.getChildCount() == 1);
    }

}
