/*
 * Runs the coin, retail income, video, uploaded-work, certificate and push screens under
 * Robolectric, against the server from TestServer.get(). Data is placed on the server through
 * MarketApi, SocialApi and MediaApi before a screen is opened. A test signs a user in by writing
 * the stored UserInfo and choosing the province, city and district beans. It then opens
 * MainActivity or a screen directly with open, and follows each tap with next, which builds the
 * activity the tap started from that intent. Lists are read through rows, row and page, which
 * tolerate adapters or pages that are not ready, so await can retry; close destroys every started
 * screen and clears the static state that signIn sets.
 */
package com.work;

import static com.work.Taps.click;
import static com.work.TestServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garroren.exoplayer.WorkShortVideoPlayer;
import com.google.gson.JsonObject;
import com.work.common.SharedPreferencesUtils;
import com.work.common.Tools;
import com.work.model.bean.HomeBean;
import com.work.model.bean.ShortVideoBean;
import com.work.model.bean.StoreIncomeDetailBean;
import com.work.model.bean.UploadImageBean;
import com.work.model.bean.VideoBean;
import com.work.model.bean.VirtualBalanceBean;
import com.work.network.appUpdate.DownloadApplicationService;
import com.work.ui.MainActivity;
import com.work.ui.SplashActivity;
import com.work.ui.home.HomeFragment;
import com.work.ui.home.activity.CompanyVideo;
import com.work.ui.home.activity.MessageListActivity;
import com.work.ui.home.activity.ShortVideoDetailActivity;
import com.work.ui.home.activity.ShortVideoListActivity;
import com.work.ui.home.activity.VideoListActivity;
import com.work.ui.mine.activity.MyCertificateActivity;
import com.work.ui.mine.activity.MyWalletActivity;
import com.work.ui.mine.activity.RetaiDetaillActivity;
import com.work.ui.mine.activity.RetailActivity;
import com.work.ui.mine.activity.UploadImageActivity;
import com.work.ui.mine.activity.VirtualBalanceListActivity;
import com.work.ui.mine.adapter.VirtualBalanceAdapter;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import cn.jpush.android.api.JPushInterface;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.server.MarketApi;
import standin.server.MediaApi;
import standin.server.SocialApi;
import standin.server.StandInServer;

/**
 * Coins and retail income, videos, uploaded works, honour certificates and push
 * notifications, from their screens against the stand-in server. Area: 长沙.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MediaJobsTest {
    /**
     * Used both as the area videos are published to and as the start of every registered user's
     * address.
     */
    private static final String AREA = "湖南省长沙市";
    private final List<ActivityController<?>> started = new ArrayList<>();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        Taps.clearGuard();
    }

    @After
    public void close() {
        for (int i = started.size() - 1; i >= 0; i--) {
            // Screens that already finished themselves are skipped, so only live controllers are
            // paused, stopped and destroyed.
            if (!started.get(i).get().isDestroyed()) {
                started.get(i).pause().stop().destroy();
            }
        }
        started.clear();
        // signIn sets these static beans and the user bean, so they are cleared along with the
        // stored user for the next test.
        Constants.selecterPBean = null;
        Constants.selecterCBean = null;
        Constants.selecterDBean = null;
        Constants.userInfoBean = null;
        SharedPreferencesUtils.getInstance().put("UserInfo", "");
    }

    // ---- coins and retail income ----

    @Test
    public void walletShowsTheCoinLogsAndTheStoresIncomeOfTheMonth() throws Exception {
        String me = signIn(user("周店主"));
        // The 10 coins and the 30 shop sale go on the two pages of the coin list; the retail
        // entries are one last month and one on the first day of this month.
        SocialApi.addCoins(server, me, 10);
        MediaApi.mallSale(server, me, 30, "安全帽", "手套");
        LocalDate today = LocalDate.now();
        MediaApi.storeIncome(server, me, today.minusMonths(1).toString(), "上月代理", "王五", "代理收入:20");
        MediaApi.storeIncome(server, me, today.withDayOfMonth(1).toString(), "岳麓工地招标", "湘江建工",
                "招投标收入:100", "服务费收入:12.50");
        MyWalletActivity wallet = open(MyWalletActivity.class, null);
        // The balance label shows the 10 coins as 10.0.
        await(() -> "10.0".equals(text(wallet, R.id.tv_cgb)));

        click(wallet.findViewById(R.id.layout_cgb));
        VirtualBalanceListActivity coins = next(VirtualBalanceListActivity.class);
        ViewPager pager = coins.findViewById(R.id.viewPager1);
        // page is null until the pager's current fragment is resumed, so the first page's rows are
        // read only once it is ready.
        await(() -> rows(page(pager)).size() == 1);
        VirtualBalanceBean bought = (VirtualBalanceBean) rows(page(pager)).get(0);
        assertEquals("购买自在币", bought.name);
        assertEquals("+10", bought.account);
        // After switching to the second page, the wait also covers the new fragment coming up.
        pager.setCurrentItem(1);
        await(() -> page(pager) != null && rows(page(pager)).size() == 1);
        RecyclerView shop = page(pager);
        assertEquals("+30", ((VirtualBalanceBean) rows(shop).get(0)).account);
        click(row(shop, 0));
        Dialog goods = ShadowDialog.getLatestDialog();
        // The sale's goods appear one per line in the dialog that tapping the row opens.
        assertEquals("安全帽\n手套", ((TextView) goods.findViewById(R.id.tv_message)).getText().toString());

        click(wallet.findViewById(R.id.layout_retail));
        RetailActivity retail = next(RetailActivity.class);
        // The retail screen opens on the current month.
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(retail, R.id.tvtime));
        // This month's entry gives 100 + 12.50 = 112.50, split as 100.00, 12.50 and 0.00 because
        // its lines have no agency income; last month's 20 is absent from these figures, but
        // 132.50 = 112.50 + 20 shows it counted in the last one.
        await(() -> "112.50".equals(text(retail, R.id.tvzsr)));
        assertEquals("100.00", text(retail, R.id.tvztsr));
        assertEquals("12.50", text(retail, R.id.tvyjsr));
        assertEquals("0.00", text(retail, R.id.tvdlsr));
        assertEquals("132.50", text(retail, R.id.tvktx));
        click(retail.findViewById(R.id.lldetail));
        RetaiDetaillActivity detail = next(RetaiDetaillActivity.class);
        RecyclerView orders = detail.findViewById(R.id.recyclerView);
        await(() -> rows(orders).size() == 1);
        StoreIncomeDetailBean order = (StoreIncomeDetailBean) rows(orders).get(0);
        assertEquals("岳麓工地招标", order.order_title);
        // The order's total is the sum of its two lines, and each line is listed as its raw text
        // in the row's inner list.
        assertEquals("112.50", order.total);
        RecyclerView lines = row(orders, 0).findViewById(R.id.recyclerView);
        assertEquals(List.of("招投标收入:100", "服务费收入:12.50"), rows(lines));
    }

    // ---- videos ----

    @Test
    public void courseVideoFromTheHomeRowPlaysAndIsDownloaded() throws Exception {
        // A random title picks out this test's video among others published to the same area.
        String title = "长沙课" + new Random().nextInt(100000);
        MediaApi.publishVideo(server, false, title, "<p>脚手架搭设要点</p>", AREA);
        signIn(user("陈师傅"));
        HomeFragment home = home();
        RecyclerView feed = home.getView().findViewById(R.id.recyclerView);
        // The feed loads asynchronously, so the row with itemTypes 6 is waited for before its
        // inner list is read.
        await(() -> rowOfType(feed, 6) >= 0);
        View courses = row(feed, rowOfType(feed, 6));
        assertEquals(title, text(row(courses.findViewById(R.id.recycler), 0), R.id.tv_name));
        // all of the area's course videos, newest first
        click(courses.findViewById(R.id.layout_more));
        RecyclerView all = next(VideoListActivity.class).findViewById(R.id.recyclerView);
        await(() -> !rows(all).isEmpty());
        assertEquals(title, ((VideoBean) rows(all).get(0)).video_title);
        click(row(all, 0));
        CompanyVideo video = next(CompanyVideo.class);
        assertEquals(title, text(video, R.id.tv_title));
        // The description was published as an HTML paragraph and is compared without surrounding
        // whitespace.
        assertEquals("脚手架搭设要点", text(video, R.id.tv_video_info).trim());
        WorkShortVideoPlayer player = video.findViewById(R.id.video_item_player);
        // Waiting on the reported duration keeps the download step from starting before the player
        // has loaded.
        await(() -> player.getDuration() == 15000);

        // shared storage as on a phone: Downloads lies under it
        Path storage = RuntimeEnvironment.getTempDirectory().create("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        // The permission is granted before the tap, so the download starts instead of asking for
        // it.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(video.findViewById(R.id.download));
        assertEquals("启动视频下载", ShadowToast.getTextOfLatestToast());
        // Robolectric only records a started service, so it is built and started by hand from the
        // recorded intent.
        Intent download = shadowOf(app()).getNextStartedService();
        assertEquals(DownloadApplicationService.class.getName(), download.getComponent().getClassName());
        ServiceController<DownloadApplicationService> service = Robolectric.buildService(DownloadApplicationService.class, download);
        service.create().startCommand(0, 1);
        // The static mService returning to null is taken as the end of the download, after which
        // the completion toast names the saved path.
        await(() -> DownloadApplicationService.mService == null);
        File saved = storage.resolve(Environment.DIRECTORY_DOWNLOADS + "/clip.mp4").toFile();
        assertEquals("下载完成，保存路径：" + saved.getPath(), ShadowToast.getTextOfLatestToast());
        // The saved bytes must match the clip file that the server serves from the stubs folder.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/standin/server/clip.mp4")), Files.readAllBytes(saved.toPath()));

        // a download that fails is not told as complete
        download.putExtra("download_url", download.getStringExtra("download_url").replace("clip.mp4", "gone.mp4"));
        // The same intent, with its download_url pointed at a missing file, is started again with
        // a new start id.
        Robolectric.buildService(DownloadApplicationService.class, download).create().startCommand(0, 2);
        await(() -> DownloadApplicationService.mService == null);
        // The failure shows in the notification with id 0, whose text is 下载失败.
        Notification told = shadowOf(app().getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("下载失败", told.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aVideoOpenedByItsIdIsFetched() throws Exception {
        String id = MediaApi.publishVideo(server, false, "塔吊安全", "<p>吊装前检查</p>", AREA);
        signIn(user("陈师傅"));
        open(MainActivity.class, new Intent());
        // Drains whatever MainActivity started, so next reads the activity that
        // goCompanyVideoDetail starts.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // what the start opened before
        }
        Tools.goCompanyVideoDetail(id);
        CompanyVideo video = next(CompanyVideo.class);
        // Only the id is passed, so the title appears only after the video is fetched.
        await(() -> "塔吊安全".equals(text(video, R.id.tv_title)));
        WorkShortVideoPlayer player = video.findViewById(R.id.video_item_player);
        await(() -> player.getDuration() == 15000);
        // the picture goes to the player view's texture view
        TextureView picture = (TextureView) ((ViewGroup) player.findViewById(R.id.player_view)).getChildAt(0);
        // The first child of player_view is cast to TextureView; a set listener shows that
        // something receives its surface.
        assertNotNull(picture.getSurfaceTextureListener());
    }

    @Test
    public void shortVideosOpenFromTheHomeListAtTheOneTapped() throws Exception {
        // A random tag picks out this test's three short videos among others in the area.
        String tag = "长沙" + new Random().nextInt(100000);
        for (int i = 1; i <= 3; i++) {
            // Published oldest first, so the newest-first list starts with 短片3 and its second row
            // is 短片2.
            MediaApi.publishVideo(server, true, tag + "短片" + i, "", AREA);
        }
        signIn(user("陈师傅"));
        HomeFragment home = home();
        RecyclerView feed = home.getView().findViewById(R.id.recyclerView);
        await(() -> rowOfType(feed, 7) >= 0);
        click(row(feed, rowOfType(feed, 7)).findViewById(R.id.layout_more));
        ShortVideoListActivity list = next(ShortVideoListActivity.class);
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        // Waits for at least 3 rows, since other short videos in the area may also be listed after
        // the newest ones.
        await(() -> rows(grid).size() >= 3);
        assertEquals(tag + "短片3", ((ShortVideoBean) rows(grid).get(0)).video_title);
        click(row(grid, 1));
        ShortVideoDetailActivity detail = next(ShortVideoDetailActivity.class);
        RecyclerView pages = detail.findViewById(R.id.recyclerView);
        await(() -> {
            // Each check advances the main looper by 500 ms, so the detail list can show the
            // tapped video and its player can move on; the page at position 1 must show 短片2 with a
            // play position above 0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            View shown = pages.getLayoutManager().findViewByPosition(1);
            return shown != null && (tag + "短片2").equals(text(shown, R.id.tv_name))
                    && ((WorkShortVideoPlayer) shown.findViewById(R.id.video_item_player)).getCurrentPositionWhenPlaying() > 0;
        });
    }

    // ---- uploaded works ----

    @Test
    public void partnerUploadsAWorkPictureThatStaysListed() throws Exception {
        String me = user("刘木匠");
        signIn(me);
        MainActivity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.ll_tab4));
        // Before promotion the upload entry only shows a toast and starts nothing.
        click(main.findViewById(R.id.layout_mine_upload));
        assertEquals("当成为合伙人才可以上传图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // made a partner: the Mine tab shown again has it from the server
        MediaApi.promote(server, me, "合伙人", "2");
        // Leaving and returning to the Mine tab makes it fetch the user again, which the wait on
        // apple_level "2" confirms.
        click(main.findViewById(R.id.ll_tab1));
        click(main.findViewById(R.id.ll_tab4));
        await(() -> "2".equals(Constants.userInfoBean.apple_level));
        click(main.findViewById(R.id.layout_mine_upload));
        UploadImageActivity works = next(UploadImageActivity.class);
        RecyclerView grid = works.findViewById(R.id.recyclerView);
        // One row exists before any upload; after the upload that row stays last, with itemTypes
        // 0.
        await(() -> rows(grid).size() == 1);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tapping the row opens a chooser in the activity's window, whose tv_picture starts a pick
        // for result.
        click(row(grid, 0));
        click(works.getWindow().getDecorView().findViewById(R.id.tv_picture));
        Intent pick = shadowOf(works).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A temporary file of seven bytes is handed back as the picked image.
        File photo = File.createTempFile("desk", ".jpg");
        photo.deleteOnExit();
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), jpeg);
        shadowOf(works).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload is done when the new first row has a pic_path; its name is the picked file's
        // name, and its URL serves the same bytes.
        await(() -> rows(grid).size() == 2 && ((UploadImageBean) rows(grid).get(0)).pic_path != null);
        UploadImageBean shown = (UploadImageBean) rows(grid).get(0);
        assertEquals(photo.getName(), shown.pic_name);
        assertEquals(0, ((UploadImageBean) rows(grid).get(1)).itemTypes);
        try (InputStream in = new URL(shown.pic_path).openStream()) {
            assertArrayEquals(jpeg, in.readAllBytes());
        }

        // the server keeps it: the screen opened again lists it
        await(() -> MediaApi.works(server, me).equals(List.of(photo.getName())));
        UploadImageActivity again = open(UploadImageActivity.class, null);
        RecyclerView kept = again.findViewById(R.id.recyclerView);
        await(() -> rows(kept).size() == 2);
        assertEquals(photo.getName(), ((UploadImageBean) rows(kept).get(0)).pic_name);
    }

    // ---- honour certificates ----

    @Test
    public void partnerSeesBothCertificatesAndSavesTheChosenOne() throws Exception {
        String me = user("赵合伙");
        // Promoted before signIn, so the user written to storage already carries the promotion.
        MediaApi.promote(server, me, "合伙人", "2");
        signIn(me);
        MainActivity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.ll_tab4));
        click(main.findViewById(R.id.layout_zs));
        MyCertificateActivity certificates = next(MyCertificateActivity.class);
        // A partner is offered both certificates; the shareholder one is picked before saving.
        assertTrue(certificates.findViewById(R.id.btn_partner).isShown());
        click(certificates.findViewById(R.id.btn_shareholder));
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(certificates.findViewById(R.id.tv_ok));
        // The file lands under the app's external pictures folder at ysb/video/<user id>_11.jpg,
        // and its bytes must equal the image at Constants.ZS_URL with the same name.
        File saved = new File(certificates.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ysb/video/" + me + "_11.jpg");
        await(() -> ("下载成功：" + saved.getAbsolutePath()).equals(ShadowToast.getTextOfLatestToast()));
        try (InputStream in = new URL(Constants.ZS_URL + me + "_11.jpg").openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
    }

    @Test
    public void aShareholderHasOnlyTheShareholderCertificate() throws Exception {
        String me = user("钱股东");
        MediaApi.promote(server, me, "股东", "1");
        signIn(me);
        MainActivity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.ll_tab4));
        click(main.findViewById(R.id.layout_zs));
        MyCertificateActivity certificate = next(MyCertificateActivity.class);
        // A shareholder gets no choice buttons, yet saving still writes the same _11.jpg file.
        assertFalse(certificate.findViewById(R.id.btn_partner).isShown() || certificate.findViewById(R.id.btn_shareholder).isShown());
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(certificate.findViewById(R.id.tv_ok));
        File saved = new File(certificate.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ysb/video/" + me + "_11.jpg");
        await(() -> ("下载成功：" + saved.getAbsolutePath()).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anOrdinaryUserIsToldWhoGetsCertificates() throws Exception {
        signIn(user("李师傅"));
        MainActivity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.ll_tab4));
        click(main.findViewById(R.id.layout_zs));
        // Without a promotion the certificate entry only shows this toast.
        assertEquals("荣誉证书仅发给合伙人和股东", ShadowToast.getTextOfLatestToast());
    }

    // ---- push ----

    @Test
    public void pushRegistrationReachesTheServerAndAnOpenedNotificationShowsTheMessages() throws Exception {
        String me = user("孙师傅");
        // Stored directly rather than through signIn, which leaves the area beans unset and lets
        // SplashActivity start MainActivity itself.
        SharedPreferencesUtils.getInstance().put("UserInfo", server.user(me).toString());
        SharedPreferencesUtils.getInstance().put("privacy", "1");
        // no splash ad (a previous start may have fetched one)
        SharedPreferencesUtils.getInstance().put("addata", null);
        SplashActivity splash = open(SplashActivity.class, null);
        // JPush must have a non-empty registration id by the time the splash is set up, and
        // Constants.RegistrationId must hold the same value.
        String id = JPushInterface.getRegistrationID(app());
        assertFalse(id.isEmpty());
        assertEquals(id, Constants.RegistrationId);
        // One second of looper time lets the splash move on to MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is started from the splash's own intent, and the server's record of the
        // user gains the id afterwards.
        open(MainActivity.class, main);
        await(() -> id.equals(server.user(me).get("android_registration_id").getAsString()));

        // A broadcast in the form JPush sends when a notification is opened must start
        // MessageListActivity.
        Intent opened = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app().getPackageName());
        opened.putExtra("cn.jpush.android.EVENT", "opened");
        opened.putExtra("cn.jpush.android.ALERT", "您有新的订单");
        app().sendBroadcast(opened);
        shadowOf(Looper.getMainLooper()).idle();
        Intent list = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing opened", list);
        assertEquals(MessageListActivity.class.getName(), list.getComponent().getClassName());

        // a notification the push service has shown is not posted a second time
        int shown = shadowOf(app().getSystemService(NotificationManager.class)).size();
        // A received-notification broadcast for the same alert must leave the count of posted
        // notifications unchanged.
        Intent received = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setPackage(app().getPackageName());
        received.putExtra("cn.jpush.android.ALERT", "您有新的订单");
        app().sendBroadcast(received);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, shadowOf(app().getSystemService(NotificationManager.class)).size());
    }

    // ---- helpers ----

    private String user(String name) {
        // Registers with 131 followed by 8 digits from 10000000 to 99999998; for example, nextInt
        // returning 0 gives 13110000000.
        return MarketApi.register(server, "131" + (10000000 + new Random().nextInt(89999999)),
                fields("name", name, "work_type", "101", "address", AREA + "岳麓区"));
    }

    /** The user as the app keeps a signed-in one, in the area 长沙 岳麓区. */
    private String signIn(String userId) {
        SharedPreferencesUtils.getInstance().put("UserInfo", server.user(userId).toString());
        SharedPreferencesUtils.getInstance().put("privacy", "1");
        Constants.userInfoBean = null;
        Constants.getUserInfoBean();
        // Province, city and district are looked up by name in that order, each from the one
        // before it.
        Constants.selecterPBean = Constants.getProvinceFromName("湖南省");
        Constants.selecterCBean = Constants.getCityFromName(Constants.selecterPBean, "长沙市");
        Constants.selecterDBean = Constants.getDistrictFromName(Constants.selecterCBean, "岳麓区");
        return userId;
    }

    private HomeFragment home() {
        MainActivity main = open(MainActivity.class, new Intent());
        // The home fragment is found by the tag homeFragment right after setup, so MainActivity
        // must have added it by then.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("homeFragment");
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity up to resumed; the controller is kept for close.
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        return c.setup().get();
    }

    /** Opens the screen the last PushView started, which must be of this class. */
    private <T extends Activity> T next(Class<T> type) {
        // Fails at once when nothing was started or when a different screen was.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The list of the page the pager shows. */
    private static RecyclerView page(ViewPager pager) {
        // Reads the pager's current fragment from VirtualBalanceAdapter; returns null while it has
        // no view or is not resumed, so callers retry.
        androidx.fragment.app.Fragment f = ((VirtualBalanceAdapter) pager.getAdapter()).getCurfragment();
        return f == null || f.getView() == null || !f.isResumed() ? null : f.getView().findViewById(R.id.recyclerView);
    }

    private static List<?> rows(RecyclerView rv) {
        // A null list or adapter gives an empty list, so waits on sizes keep polling.
        return rv == null || rv.getAdapter() == null ? List.of() : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    private static int rowOfType(RecyclerView feed, int type) {
        List<?> rows = rows(feed);
        for (int i = 0; i < rows.size(); i++) {
            // Each feed row must be a HomeBean; -1 is returned when no row has the type.
            if (((HomeBean) rows.get(i)).itemTypes == type) {
                return i;
            }
        }
        return -1;
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolling and idling the looper lays the row out so its holder can be found; a missing
        // holder fails with the position in the message.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static JsonObject fields(String... kv) {
        JsonObject o = new JsonObject();
        // Reads pairs of key then value; an odd count throws ArrayIndexOutOfBoundsException on the
        // last key.
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }
}
