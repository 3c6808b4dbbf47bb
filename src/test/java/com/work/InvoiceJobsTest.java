/*
 * Exercises the invoice screens under Robolectric against the server that TestServer.get()
 * returns. It covers the hub's navigation, invoice titles, the my-invoices list with revoking and
 * returned applications, and the company, person and difference forms. signedIn() registers a
 * company user and a worker, signs the company up with InvoiceApi and puts its bean straight into
 * Constants, so most tests open screens directly with open(). Only the hub test goes through
 * MainActivity with signIn(). Finished orders come from order(), and results are checked on screen
 * and on the server through InvoiceApi, myOrders() and wallet(). close() destroys every controller
 * in started and resets the static state the tests touch.
 */
package com.work;

import static com.work.Taps.click;
import static com.work.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import androidx.viewpager.widget.ViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.work.common.SharedPreferencesUtils;
import com.work.model.bean.InvoiceBean;
import com.work.model.bean.RecruiBean;
import com.work.model.bean.UserInfoBean;
import com.work.model.invoiceBean.InvoiceHeadBean;
import com.work.model.invoiceBean.req.InvoiceReq;
import com.work.network.IDataApiService;
import com.work.network.IDataListener;
import com.work.ui.MainActivity;
import com.work.ui.invoice.activity.InvoiceActivity;
import com.work.ui.invoice.activity.InvoiceAddActivity;
import com.work.ui.invoice.activity.InvoiceDifferenceActivity;
import com.work.ui.invoice.activity.InvoiceGoodFromIdActivity;
import com.work.ui.invoice.activity.InvoiceHeadListActivvity;
import com.work.ui.invoice.activity.InvoiceMagActivity;
import com.work.ui.invoice.activity.InvoicePersonActivity;
import com.work.ui.invoice.activity.InvoiceProjectActivity;
import com.work.ui.invoice.activity.InvoiceTypeActivity;
import com.work.ui.invoice.activity.MyInvoiceActivity;
import com.work.ui.invoice.fragment.MyInvoiceFragment;
import com.work.ui.order.OrderFragment;
import com.work.ui.order.fragment.OrderHireFragement;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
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
import standin.server.InvoiceApi;
import standin.server.MarketApi;
import standin.server.MoneyApi;
import standin.server.StandInServer;

/** The invoices: the hub, titles, my invoices, company, person and difference invoices, in 成都. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class InvoiceJobsTest {
    /**
     * Prefix of every address used here; users, orders and delivery addresses are all in this
     * area.
     */
    private static final String AREA = "四川省成都市";
    /**
     * Exact toast text the company form shows after its fee is paid; the company test waits for
     * it.
     */
    private static final String PAID = "支付成功,请在首页+页面中查看发票信息\n开票时间是2-3工作日";
    private final List<ActivityController<?>> started = new ArrayList<>();
    private StandInServer server;
    private String me;
    private String worker;
    /**
     * Id returned by InvoiceApi.signUp for the company; applyFor passes it as the seller's
     * sale_user_id.
     */
    private String bill;

    @Before
    public void signedIn() throws Exception {
        server = TestServer.get();
        Taps.clearGuard();
        me = MarketApi.register(server, phone(), fields("company_name", "成都天府建设工程有限公司", "name", "刘洋", "address", AREA + "高新区"));
        worker = MarketApi.register(server, phone(), fields("name", "杨师傅", "work_type", "101", "address", AREA + "锦江区"));
        bill = InvoiceApi.signUp(server, me);
        // The bean is set directly from the server's user record, so screens opened without signIn
        // still see a signed-in user.
        Constants.userInfoBean = new Gson().fromJson(server.user(me).toString(), UserInfoBean.class);
        // The ID card camera and the picture picker need these two permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void close() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        started.clear();
        // isInvoice is static and the hub's ll_go can leave it set, so it is reset or it would
        // carry into the next test.
        OrderFragment.isInvoice = false;
        SharedPreferencesUtils.getInstance().put("UserInfo", "");
        Constants.userInfoBean = null;
    }

    // ---- the hub ----

    @Test
    public void theHubOpensEachInvoiceScreenAndGoToInvoiceLandsOnRecruitmentOrdersListingMyFinishedOnesToInvoice() throws Exception {
        // done is finished and invoiceable, while the recruitment below has no finished status and
        // must not appear in the list.
        String done = order("天府大道工地", "1", "1", "300");
        MarketApi.publishRecruit(server, me, fields("work_title", "未完工地", "work_type", "101", "total_price", "300", "invoice_type", "1"));
        MainActivity main = signIn();
        Activity hub = open(InvoiceMagActivity.class, null);
        Object[][] buttons = {{R.id.ll_goz, InvoicePersonActivity.class}, {R.id.ll_goc, InvoiceDifferenceActivity.class},
                {R.id.ll_my, MyInvoiceActivity.class}, {R.id.tv_type, InvoiceTypeActivity.class}, {R.id.tv_add, InvoiceAddActivity.class}};
        // Each tap starts one screen; reading the next started intent pops it, so each check sees
        // only its own tap.
        for (Object[] b : buttons) {
            click(hub.findViewById((Integer) b[0]));
            assertEquals(((Class<?>) b[1]).getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }

        // ll_go closes the hub and leaves MainActivity on the recruitment-order tab in invoice
        // mode.
        click(hub.findViewById(R.id.ll_go));
        assertTrue(hub.isFinishing());
        ViewPager tabs = main.findViewById(R.id.viewPager1);
        assertEquals("招工订单", tabs.getAdapter().getPageTitle(tabs.getCurrentItem()));
        OrderHireFragement hires = fragment(main, OrderHireFragement.class);
        RecyclerView list = hires.getView().findViewById(R.id.hire_recyclerView);
        // Exactly one row is expected, the finished order; the unfinished recruitment stays out.
        await(() -> data(list).size() == 1 && done.equals(((RecruiBean) data(list).get(0)).work_id));
        // The bottom bar that carries the invoice mode's next step is visible.
        assertEquals(View.VISIBLE, hires.getView().findViewById(R.id.layout_bottom_hire).getVisibility());
    }

    // ---- titles ----

    @Test
    public void aTitleIsFilledFromTheCompanyDictionarySavedListedAndNotSavedTwice() throws Exception {
        Activity add = open(InvoiceAddActivity.class, null);
        // Typing part of a company name asks the company dictionary for hints; "锦江" gives exactly
        // one match.
        type(add, R.id.et_company_name, "锦江");
        RecyclerView hints = add.findViewById(R.id.recycler);
        await(() -> data(hints).size() == 1);
        click(row(hints, 0));
        // Picking the hint fills both the full company name and its tax number.
        assertEquals("成都锦江装饰工程有限公司", text(add, R.id.et_company_name));
        assertEquals("91510104MA6CJ3LW7P", text(add, R.id.et_company_no));
        type(add, R.id.et_mobile, "028-86660000");
        click(add.findViewById(R.id.tv_save));
        await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

        // The saved title is read back from the title list, with the phone number entered before
        // saving.
        RecyclerView heads = open(InvoiceHeadListActivvity.class, null).findViewById(R.id.recyclerView);
        await(() -> data(heads).size() == 1);
        InvoiceHeadBean head = (InvoiceHeadBean) data(heads).get(0);
        assertEquals("成都锦江装饰工程有限公司", head.buyer_org_name);
        assertEquals("028-86660000", head.buyer_org_phone);

        Activity again = open(InvoiceAddActivity.class, null);
        // Entering the same name and tax number again is refused by the server instead of creating
        // a second title.
        type(again, R.id.et_company_name, "成都锦江装饰工程有限公司");
        type(again, R.id.et_company_no, "91510104MA6CJ3LW7P");
        click(again.findViewById(R.id.tv_save));
        await(() -> "当前公司下已有购买方".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- my invoices ----

    @Test
    public void myInvoicesShowTheOneUnderReviewAndRevokingItFreesTheOrderAndRefundsTheFee() throws Exception {
        String work = order("天府大道工地", "1", "1", "200");
        // Seeds 10 in the wallet, so the fee refund can be checked against that starting balance.
        MoneyApi.earn(server, me, "10", "工程款", "");
        applyFor(work, "200");
        // Once an invoice has been applied for, the order is no longer among the orders waiting to
        // be invoiced.
        assertFalse(toInvoice().contains(work));

        RecyclerView rows = fragment(open(MyInvoiceActivity.class, null), MyInvoiceFragment.class).getView().findViewById(R.id.recyclerView);
        await(() -> data(rows).size() == 1);
        View row = row(rows, 0);
        assertEquals("审核中", ((TextView) row.findViewById(R.id.tv_invoice_oper)).getText().toString());
        assertEquals("成都锦江装饰工程有限公司91510104MA6CJ3LW7P", ((TextView) row.findViewById(R.id.tv_buyer_org_name)).getText().toString());
        // Revoking asks for confirmation; only after the dialog's OK is the application removed
        // and the row dropped.
        click(row.findViewById(R.id.tv_dele));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        await(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()) && data(rows).isEmpty());
        // The revocation is seen on the server: no application remains, the order can be invoiced
        // again and the wallet is back to 10.
        await(() -> InvoiceApi.applications(server, me).isEmpty());
        assertTrue(toInvoice().contains(work));
        assertEquals(10.0, wallet(), 0.001);
    }

    @Test
    public void aReturnedInvoiceFreesItsOrderWhenMyInvoicesAreShown() throws Exception {
        String returned = order("退回工地", "1", "1", "100");
        String issued = order("开具工地", "1", "1", "100");
        MoneyApi.earn(server, me, "10", "工程款", "");
        // The same two applications get different review codes; only the one reviewed with "7" is
        // expected to free its order.
        InvoiceApi.review(server, applyFor(returned, "100"), "7");
        InvoiceApi.review(server, applyFor(issued, "100"), "2");

        RecyclerView rows = fragment(open(MyInvoiceActivity.class, null), MyInvoiceFragment.class).getView().findViewById(R.id.recyclerView);
        // The list shows both reviewed invoices, and only showing it frees the returned one on the
        // server.
        await(() -> data(rows).size() == 2);
        // One application is left, the one reviewed with "2"; its order stays out of the list
        // waiting for invoices.
        await(() -> InvoiceApi.applications(server, me).size() == 1);
        assertTrue(toInvoice().contains(returned));
        assertFalse(toInvoice().contains(issued));
    }

    // ---- company invoice ----

    @Test
    public void aCompanyInvoiceForTwoFinishedOrdersIsMadeOnThePlatformAndItsFeePaidFromTheWallet() throws Exception {
        // Order a carries projects "1,3" and b carries "1", and both use invoice type "1" with
        // prices 300 and 200.
        String a = order("天府大道工地", "1", "1,3", "300");
        String b = order("锦江工地", "1", "1", "200");
        MoneyApi.earn(server, me, "10", "工程款", "");
        Activity form = companyForm(a, b);
        // The tax shown is computed by the form from both orders together.
        assertEquals("14.56元", text(form, R.id.tv_shui));
        click(form.findViewById(R.id.tv_ok));
        await(() -> PAID.equals(ShadowToast.getTextOfLatestToast()));

        List<JsonObject> applied = InvoiceApi.applications(server, me);
        assertEquals(1, applied.size());
        // One application covers both orders, with their ids joined by a comma.
        assertEquals(a + "," + b, applied.get(0).get("work_id").getAsString());
        // Worked number: the fee 7.5 is 1.5% of the 500.0 total, and the wallet goes from 10 to 10
        // − 7.5 = 2.5.
        assertEquals("7.5", applied.get(0).get("fee").getAsString());
        JsonObject note = applied.get(0).getAsJsonObject("note");
        assertEquals("成都锦江装饰工程有限公司", note.get("buyer_org_name").getAsString());
        // The platform invoice's total_fee is 300 + 200 = 500.0, stored in the note's origin_json.
        assertEquals("500.0", note.getAsJsonObject("origin_json").getAsJsonObject("invoice_info").get("total_fee").getAsString());
        assertFalse(toInvoice().contains(a) || toInvoice().contains(b));
        assertEquals(2.5, wallet(), 0.001);
    }

    @Test
    public void withoutTheFeeInTheWalletTheCompanyInvoiceFailsAndIsTakenBackFromThePlatform() throws Exception {
        String a = order("天府大道工地", "1", "1", "300");
        // Nothing is put in the wallet, so the fee cannot be paid.
        Activity form = companyForm(a);
        click(form.findViewById(R.id.tv_ok));
        await(() -> "发票开失败".equals(ShadowToast.getTextOfLatestToast()));
        // When the fee fails, the invoice already made on the platform is withdrawn and the order
        // stays invoiceable.
        await(() -> InvoiceApi.invoices(server, me).isEmpty());
        assertTrue(toInvoice().contains(a));
    }

    // ---- person invoice, difference invoice ----

    @Test
    public void aPersonInvoiceForAFinishedOrderIsAppliedForWithTheIdCardAndPaidFromTheWallet() throws Exception {
        // Invoice type "2" with no projects, so the project list comes from the order's industry
        // (InvoiceGoodFromIdActivity).
        String a = order("天府大道工地", "2", "", "300");
        MoneyApi.earn(server, me, "10", "工程款", "");
        Activity form = open(InvoiceActivity.class, invoiceExtras(a));
        // The ID card fills the name and number; a receipt picture is not needed on this path.
        idCard(form, "刘洋", "510104199001011238");
        pickProject(form, InvoiceGoodFromIdActivity.class, 0);
        type(form, R.id.et_delivery_name, "刘洋");
        type(form, R.id.et_delivery_phone, "13800000000");
        type(form, R.id.et_delivery_address, AREA + "高新区天府大道北段1700号");
        click(form.findViewById(R.id.tv_ok));
        await(() -> "开发票成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject applied = InvoiceApi.applications(server, me).get(0);
        assertEquals("2", applied.get("kind").getAsString());
        assertEquals("300.0", applied.get("invoice_price").getAsString());
        // Worked number: the fee 9.0 is 3% of the 300.0 invoice price.
        assertEquals("9.0", applied.get("fee").getAsString());
        assertFalse(toInvoice().contains(a));
    }

    @Test
    public void aDifferenceInvoiceForAFinishedOrderAsksForItsTypeAndIsAppliedForWithTheIdCardAndAPicture() throws Exception {
        // Invoice type "3" with projects "3,5"; the type must still be chosen on the form before
        // it can be sent.
        String a = order("劳务派遣", "3", "3,5", "400");
        MoneyApi.earn(server, me, "20", "工程款", "");
        Activity form = open(InvoiceActivity.class, invoiceExtras(a));
        idCard(form, "刘洋", "510104199001011238");
        click(form.findViewById(R.id.tv_ok));
        // Sending before a type is chosen only shows a toast.
        assertEquals("请选择发票类型", ShadowToast.getTextOfLatestToast());
        pickType(form, 2);
        pickProject(form, InvoiceGoodFromIdActivity.class, 0);
        type(form, R.id.et_mail, "liuyang@example.com");
        // This form also needs a picture besides the ID card; picture() adds it through the
        // picker.
        picture(form);
        click(form.findViewById(R.id.tv_ok));
        await(() -> "开发票成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject applied = InvoiceApi.applications(server, me).get(0);
        assertEquals("3", applied.get("kind").getAsString());
        // The project at position 0 for these projects is the difference-taxed labour-dispatch
        // item.
        assertEquals("现代服务*劳务派遣（差额征税）", applied.get("invoice_project").getAsString());
        assertFalse(toInvoice().contains(a));
    }

    @Test
    public void theHubsPersonAndDifferenceFormsNeedAnIdCardAndAPersonInvoiceIsAppliedForWithTheCardRead() throws Exception {
        MoneyApi.earn(server, me, "10", "工程款", "");
        Activity hub = open(InvoiceMagActivity.class, null);
        // The hub stays open, so both forms are started from it one after the other.
        click(hub.findViewById(R.id.ll_goc));
        Activity difference = next(InvoiceDifferenceActivity.class);
        click(hub.findViewById(R.id.ll_goz));
        Activity form = next(InvoicePersonActivity.class);
        for (Activity f : List.of(difference, form)) {
            // The toast is reset for each form, so each assertion reads the toast that form
            // produced.
            ShadowToast.reset();
            // With a price but no ID card picture, both forms refuse to send.
            type(f, R.id.tv_invoice_pirce1, "300");
            click(f.findViewById(R.id.tv_ok));
            assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        }

        // The hub's person form takes its project from InvoiceProjectActivity, not from the
        // order's industry.
        pickProject(form, InvoiceProjectActivity.class, 0);
        type(form, R.id.et_delivery_name, "刘洋");
        type(form, R.id.et_delivery_phone, "13800000000");
        type(form, R.id.et_delivery_address, AREA + "高新区天府大道北段1700号");
        picture(form);
        idCard(form, "刘洋", "510104199001011238");
        click(form.findViewById(R.id.tv_ok));
        await(() -> "开发票成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject applied = InvoiceApi.applications(server, me).get(0);
        assertEquals("2", applied.get("kind").getAsString());
        // Two URLs are expected: the ID card picture and the receipt picture.
        assertEquals("the card and the receipt, no empty add-button entry", 2, applied.get("pic_url").getAsString().split(",").length);
        try (InputStream card = new URL(applied.get("pic_url").getAsString().split(",")[0]).openStream()) {
            // The first URL returns the bytes of the card picture that idCard wrote, text lines
            // included.
            assertTrue(new String(card.readAllBytes(), StandardCharsets.UTF_8).contains("姓名=刘洋\n公民身份号码=510104199001011238"));
        }
    }

    // ---- helpers ----

    /** A finished recruitment of mine with a worker, as completion leaves it; no projects: its industry's. */
    private String order(String title, String invoiceType, String projects, String price) throws Exception {
        // result_pic_url is already set, so the invoice forms see an order whose results were
        // uploaded.
        String id = MarketApi.publishRecruit(server, me, fields("work_title", title, "work_type", "101", "industry", "1",
                "work_address", AREA + "高新区", "end_time", "2099-12-31", "order_status", "已完成", "total_price", price,
                "invoice_type", invoiceType, "invoice_project", projects, "result_pic_url", "v1/mediatmp/result.jpg"));
        // A worker is signed up, so the order has a worker as a completed order would.
        signUp(id);
        return id;
    }

    /** The company form for these orders, filled in: e-invoice, common project, title, agent's ID card, mail. */
    private Activity companyForm(String... orders) throws Exception {
        Activity form = open(InvoiceActivity.class, invoiceExtras(orders));
        // Type position 2 of the four is the electronic ordinary invoice, as the next line checks.
        pickType(form, 2);
        assertEquals("增值税电子普通发票", text(form, R.id.tv_invoice_type));
        pickProject(form, InvoiceGoodFromIdActivity.class, 0);
        assertEquals("建筑服务*劳务费", text(form, R.id.tv_invoice_good));
        // The title is filled from the dictionary hint, the same way the title test does it.
        type(form, R.id.et_company_name, "锦江");
        RecyclerView hints = form.findViewById(R.id.recycler);
        await(() -> data(hints).size() == 1);
        click(row(hints, 0));
        idCard(form, "刘洋", "510104199001011238");
        type(form, R.id.et_photo, "13800000000");
        type(form, R.id.et_mail, "liuyang@example.com");
        return form;
    }

    private void pickType(Activity form, int position) throws Exception {
        // The type list is a separate screen; its OK returns the chosen type to the form.
        click(form.findViewById(R.id.layout_invoice_type));
        Activity types = next(InvoiceTypeActivity.class);
        RecyclerView list = types.findViewById(R.id.recyclerView);
        // The type screen offers exactly four types; the tap waits until all of them are listed.
        await(() -> data(list).size() == 4);
        click(row(list, position));
        click(types.findViewById(R.id.tv_ok));
    }

    private void pickProject(Activity form, Class<? extends Activity> screen, int position) throws Exception {
        click(form.findViewById(R.id.layout_invoice_good));
        Activity goods = next(screen);
        RecyclerView list = goods.findViewById(R.id.recycler);
        // Waits until the list holds an item at the wanted position before tapping it.
        await(() -> data(list).size() > position);
        click(row(list, position));
        click(goods.findViewById(R.id.tv_ok));
    }

    /** Takes the ID card's front with the camera; the stand-in OCR reads the fields the picture carries. */
    private void idCard(Activity form, String name, String number) throws Exception {
        // The card's front is written where the form reads it, as a JPEG whose comment carries the
        // name and number lines.
        Files.write(new File(form.getFilesDir(), "front.jpg").toPath(), jpeg("姓名=" + name + "\n公民身份号码=" + number));
        click(form.findViewById(R.id.img_id_card));
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        // The camera is answered with the contentType extra marking the card's front side, which
        // makes the form read that picture.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("contentType", "IDCardFront"));
        // Waits until the number is shown and the form's dialog has closed, so the read has
        // finished.
        await(() -> number.equals(text(form, R.id.tv_card_number)) && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Adds a picture (a receipt) to the form's pictures through the picker. */
    private void picture(Activity form) throws Exception {
        // The receipt is written into the app's files directory so that the form can read it by
        // path.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "receipt.jpg");
        Files.write(picture.toPath(), jpeg("回单"));
        // Row 0 of pic_recycler is the add button, which opens the picker.
        click(row(form.findViewById(R.id.pic_recycler), 0));
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // The picker is answered in the intent form that PictureSelector.putIntentResult builds,
        // with one LocalMedia.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // Two items means the add button plus the one receipt picture.
        await(() -> ((RecyclerView) form.findViewById(R.id.pic_recycler)).getAdapter().getItemCount() == 2);
    }

    /** A small JPEG picture whose comment segment holds these lines. */
    private static byte[] jpeg(String comment) throws Exception {
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // A plain 16 by 10 RGB image is encoded first, and the comment segment is then placed
        // right after its first two bytes.
        ImageIO.write(new BufferedImage(16, 10, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        byte[] image = picture.toByteArray();
        byte[] text = comment.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(image, 0, 2);
        // The two length bytes are text.length + 2 high byte first, because the length counts
        // itself; "回单" is 6 UTF-8 bytes, so they are 0 and 8.
        out.write(new byte[]{(byte) 0xFF, (byte) 0xFE, (byte) ((text.length + 2) >> 8), (byte) (text.length + 2)});
        out.write(text);
        out.write(image, 2, image.length - 2);
        return out.toByteArray();
    }

    /** The extras the order list's invoice mode hands to the invoice form (OrderHireFragement's 下一步). */
    private Bundle invoiceExtras(String... orders) throws Exception {
        // Beans are built only for the requested orders that the server lists as waiting for
        // invoices.
        ArrayList<InvoiceBean> beans = new ArrayList<>();
        for (RecruiBean r : myOrders()) {
            if (List.of(orders).contains(r.work_id)) {
                InvoiceBean b = new InvoiceBean();
                // Parsing and printing the price turns "300" into "300.0", the form the invoice
                // screens take.
                b.pirce = "" + Double.valueOf(r.total_price);
                b.orderId = r.work_id;
                b.orderName = r.work_title;
                b.work_id = r.work_id;
                b.order_type = "1";
                b.workout_user = r.workout_user;
                b.recruit_user = r.recruit_user;
                b.industry = r.industry;
                b.work_type = r.work_type;
                b.invoice_project = r.invoice_project;
                b.invoice_type = r.invoice_type;
                b.result_pic_url = r.result_pic_url;
                // Each bean is inserted at the front, so the beans come out in the reverse of the
                // server's order.
                beans.add(0, b);
            }
        }
        Bundle extras = new Bundle();
        extras.putSerializable("data", beans);
        return extras;
    }

    /** My finished orders not yet invoiced, as the order list's invoice mode asks for them. */
    private List<RecruiBean> myOrders() throws Exception {
        // The answer is collected in a list, so await can poll until the listener has been called.
        List<List<RecruiBean>> got = new ArrayList<>();
        IDataApiService.getInstance().getRecruiList(me, "2", "1", "1", "20", new IDataListener() {
            @Override
            public void getRecruiList(List<RecruiBean> list) {
                got.add(list);
            }
        });
        await(() -> !got.isEmpty());
        return got.get(0);
    }

    /**
     * Ids of my orders still waiting for an invoice; the tests check whether an order has left
     * this list or come back to it.
     */
    private List<String> toInvoice() throws Exception {
        List<String> ids = new ArrayList<>();
        myOrders().forEach(r -> ids.add(r.work_id));
        return ids;
    }

    private double wallet() throws Exception {
        // NaN marks "not yet answered", since the balance can really be 0.0.
        double[] got = {Double.NaN};
        IDataApiService.getInstance().getMyWallet(me, new IDataListener() {
            @Override
            public void getMyWallet(double balance, double cgb, int banks, double cash) {
                got[0] = balance;
            }
        });
        await(() -> !Double.isNaN(got[0]));
        return got[0];
    }

    /** An invoice made on the platform for the order and applied for, as the company form does; returns its biz id. */
    private String applyFor(String work, String price) throws Exception {
        // The request is built from JSON in Gson's lenient form, with the buyer, the seller
        // (bill), the mail delivery and one goods line for the price.
        InvoiceReq req = new Gson().fromJson("{buyer_info: {is_org: '1', buyer_org_name: '成都锦江装饰工程有限公司',"
                + " buyer_org_tax_id: '91510104MA6CJ3LW7P', buyer_amount: '" + price + "'}, sale_info: {sale_user_id: '" + bill + "'},"
                + " delivery_info: {receiver_mail: 'liuyang@example.com'}, invoice_info: {invoice_type_id: '3', invoice_type_name: '增值税电子普通发票',"
                + " total_fee: '" + price + "'}, goods_info: [{goods_id: '1', goods_name: '建筑服务*劳务费', fee: '" + price + "'}]}", InvoiceReq.class);
        List<String> biz = new ArrayList<>();
        // The invoice is first made on the platform through the separate networkInvoice service,
        // which returns its biz id.
        com.work.networkInvoice.IDataApiService.getInstance().invoice(req, new com.work.networkInvoice.IDataListener() {
            @Override
            public void invoice(String id) {
                biz.add(id);
            }
        });
        await(() -> !biz.isEmpty());
        List<String> status = new ArrayList<>();
        // The biz id is then applied for against the order with a fee rate of "1.5"; status "0" is
        // required.
        IDataApiService.getInstance().applyProInvoice(biz.get(0), work, "1", me, "1.5", "1", "", "", "", "liuyang@example.com", new IDataListener() {
            @Override
            public void applyInvoice(com.work.model.BaseResp resp) {
                status.add(resp.getStatus());
            }
        });
        await(() -> !status.isEmpty());
        assertEquals("0", status.get(0));
        return biz.get(0);
    }

    /** The worker signs up to the recruitment, as its detail screen does. */
    private void signUp(String workId) throws Exception {
        List<String> status = new ArrayList<>();
        // Only the fact of an answer is waited for; its status is recorded but not checked here.
        IDataApiService.getInstance().sendCard(workId, worker, "", "1", new IDataListener() {
            @Override
            public void sendCard(com.work.model.BaseResp r) {
                status.add(r.getStatus());
            }
        });
        await(() -> !status.isEmpty());
    }

    private MainActivity signIn() {
        // Stores the user and the privacy answer so MainActivity starts signed in; the cached bean
        // is cleared so it is rebuilt from them.
        SharedPreferencesUtils.getInstance().put("UserInfo", server.user(me).toString());
        SharedPreferencesUtils.getInstance().put("privacy", "1");
        Constants.userInfoBean = null;
        MainActivity main = launch(MainActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static <T extends Fragment> T fragment(Activity a, Class<T> type) throws Exception {
        List<T> found = new ArrayList<>();
        await(() -> {
            // Searches the activity's fragments and one level of their child fragments, where the
            // order tabs live.
            List<Fragment> all = new ArrayList<>(((FragmentActivity) a).getSupportFragmentManager().getFragments());
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                all.addAll(f.getChildFragmentManager().getFragments());
            }
            for (Fragment f : all) {
                // Takes the first match that already has a view, since its views are read right
                // after.
                if (type.isInstance(f) && f.getView() != null && found.isEmpty()) {
                    found.add(type.cast(f));
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    private static List<?> data(RecyclerView rv) {
        // An empty list stands for "no data yet" while the list has no adapter.
        return rv.getAdapter() == null ? List.of() : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** The item view at this adapter position, laid out on a tall list so that it is shown. */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 360, 4000);
        // BaseQuickAdapter puts header views before the data, so the header count is added to get
        // the holder's position.
        return rv.findViewHolderForAdapterPosition(position + ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount()).itemView;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // Runs the text watchers' posted work, such as the company hint request, before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens a screen with the extras its callers hand to PanelManage.PushView. */
    private <T extends Activity> T open(Class<T> type, Bundle extras) {
        // An empty Bundle is used when no extras are given.
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras == null ? new Bundle() : extras));
    }

    /** The activity the last tap started. */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips intents for other screens until one for the wanted type is found.
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        // The controller is kept so close() can destroy it; setup() brings the activity to the
        // resumed state.
        started.add(c);
        return c.setup().get();
    }

    private static String phone() {
        // Worked range: 10000000 + [0, 89999998] gives 8 digits, so each number has 11 digits and
        // starts with "135".
        return "135" + (10000000 + (int) (Math.random() * 89999999));
    }

    private static JsonObject fields(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }
}
