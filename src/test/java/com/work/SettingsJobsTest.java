package com.work;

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
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.work.common.SharedPreferencesUtils;
import com.work.model.BaseResp;
import com.work.model.bean.UserInfoBean;
import com.work.network.IDataApiService;
import com.work.network.IDataListener;
import com.work.network.appUpdate.DownloadApplicationService;
import com.work.ui.MainActivity;
import com.work.ui.home.activity.HelpActivity;
import com.work.ui.home.activity.HelpDetilActivity;
import com.work.ui.login.LoginOneActivity;
import com.work.ui.mine.activity.AddressActivity;
import com.work.ui.mine.activity.AddressAddActivity;
import com.work.ui.mine.activity.ConfigInfoActivity;
import com.work.ui.mine.activity.SetActivity;
import com.work.ui.register.RegisterUserTypeActivity;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import org.jsoup.Jsoup;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;

/** Help centre, settings (addresses, agreements, log out), update check, Mine switches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SettingsJobsTest {
    /**
     * One Gson turns server user JSON into a UserInfoBean and turns the bean back into the JSON
     * string stored under "UserInfo".
     */
    private static final Gson GSON = new Gson();
    /**
     * Each controller that open() builds, so close() can pause, stop and destroy them after the
     * test; screens that were only recorded as Intents are not in it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private StandInServer server;
    /**
     * Server id of the user signed in for the current test; addresses are saved under it, and one
     * test swaps the bean's id away and back to this value.
     */
    private String userId;

    @Before
    public void signIn() throws Exception {
        server = TestServer.get();
        // The phone is "137" plus eight digits: 10000000 + nextInt(89999999) falls in
        // 10000000..99999998, so nextInt returning 5 gives 13710000005. A random number keeps
        // repeated runs on the shared server from reusing one user.
        JsonObject user = server.createUser("137" + (10000000 + new Random().nextInt(89999999)));
        userId = user.get("user_id").getAsString();
        // The user is marked registered, unlike the fresh user in the unregistered test, whom the
        // app sends to registration.
        server.markRegistered(userId);
        // The user is re-read after marking, so the signed-in bean carries the registered state.
        signInAs(server.user(userId));
    }

    @After
    public void close() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        started.clear();
        // Both the static bean and the stored JSON are cleared, so the next test's setup or app
        // start cannot see this user.
        Constants.userInfoBean = null;
        SharedPreferencesUtils.getInstance().put("UserInfo", "");
    }

    // ---- help centre ----

    @Test
    public void helpTopicOpensWithItsText() throws Exception {
        JsonArray topics = data().getAsJsonArray("helpTexts");
        HelpActivity help = open(HelpActivity.class, null).get();
        RecyclerView list = help.findViewById(R.id.recyclerView);
        // Waits until the adapter holds every topic and at least two rows are laid out, because
        // row 1 is read next.
        await(() -> list.getAdapter().getItemCount() == topics.size() && list.getChildCount() > 1);
        JsonObject second = topics.get(1).getAsJsonObject();
        assertEquals(second.get("title").getAsString(), ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        click(list.getChildAt(1));
        // The tap only records an Intent; that Intent is checked and then used to build the detail
        // screen.
        Intent intent = next(help, HelpDetilActivity.class);
        HelpDetilActivity detail = open(HelpDetilActivity.class, intent).get();
        assertEquals(second.get("title").getAsString(), ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        WebView page = detail.findViewById(R.id.webView);
        // The shadow records the HTML passed to loadDataWithBaseURL; it stays null until the topic
        // content has been loaded into the page.
        await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // Jsoup reduces both sides to their visible text, so only the words have to match, not the
        // markup around them.
        assertEquals(Jsoup.parse(second.get("content").getAsString()).text(),
                Jsoup.parse(shadowOf(page).getLastLoadDataWithBaseURL().data).text());
    }

    // ---- settings ----

    @Test
    public void addressAddedFromSettingsIsListed() throws Exception {
        SetActivity set = open(SetActivity.class, null).get();
        click(set.findViewById(R.id.layout_address));
        ActivityController<AddressActivity> listScreen = open(AddressActivity.class, next(set, AddressActivity.class));
        AddressActivity list = listScreen.get();
        click(list.findViewById(R.id.tv_ok));
        Intent add = next(list, AddressAddActivity.class);
        // The list is paused while the form is in front of it; the later resume() is when the new
        // row is expected to appear.
        listScreen.pause();

        AddressAddActivity form = open(AddressAddActivity.class, add).get();
        fill(form, "王五", "13900001111", "广东省深圳市", "南山区科技园1号");
        click(form.findViewById(R.id.tv_ok));
        // The form finishing is the sign that the save went through; the toast is checked after
        // it.
        await(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        listScreen.resume();
        RecyclerView rows = list.findViewById(R.id.recycler);
        // The user is new, so the added address must be the only row.
        await(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("王五", text(row, R.id.tv_consignee));
        assertEquals("13900001111", text(row, R.id.tv_mobile));
        assertEquals("南山区科技园1号", text(row, R.id.tv_address));
    }

    @Test
    public void addressIsEditedInPlaceAndOnlyTheCheckedOneIsDeleted() throws Exception {
        // two addresses, each saved as the default: the second took the default from the first
        for (String name : new String[]{"张三", "李四"}) {
            List<BaseResp> saved = new ArrayList<>();
            // Addresses are saved straight through the API with the default flag "1", not through
            // the form. The loop waits for each reply before sending the next, so the second is
            // stored after the first.
            IDataApiService.getInstance().addAddress(userId, name, "13900002222", "北京市朝阳区", "建国路" + name, "1",
                    new IDataListener() {
                        @Override
                        public void addAddress(BaseResp resp) {
                            saved.add(resp);
                        }
                    });
            await(() -> !saved.isEmpty());
        }
        // A null Intent opens the list of the signed-in user's addresses.
        ActivityController<AddressActivity> listScreen = open(AddressActivity.class, null);
        AddressActivity list = listScreen.get();
        RecyclerView rows = list.findViewById(R.id.recycler);
        await(() -> rows.getChildCount() == 2);
        // nothing checked: nothing is deleted
        click(list.findViewById(R.id.tv_dele));
        assertEquals("请选择需要删除地址", ShadowToast.getTextOfLatestToast());

        // the first opens as an edit of that address, its default switch as stored
        listScreen.pause();
        // Row 0 holds the first address, whose default was taken by the second, so its switch must
        // show closed.
        click(rows.getChildAt(0).findViewById(R.id.img_edit));
        AddressAddActivity edit = open(AddressAddActivity.class, next(list, AddressAddActivity.class)).get();
        // text() takes a View, so the window's decor view stands in for the whole screen.
        assertEquals("修改地址", text(edit.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("张三", ((EditText) edit.findViewById(R.id.et_consignee)).getText().toString());
        // getCreatedFromResId names the drawable resource the switch was set from.
        assertEquals(R.mipmap.swich_close, shadowOf(((ImageView) edit.findViewById(R.id.img_default)).getDrawable()).getCreatedFromResId());
        ((EditText) edit.findViewById(R.id.et_address)).setText("长安街1号");
        click(edit.findViewById(R.id.tv_ok));
        await(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        listScreen.resume();
        // The count stays at 2 while the street changes, which shows the edit replaced the address
        // instead of adding one.
        await(() -> rows.getChildCount() == 2 && "长安街1号".equals(text(rows.getChildAt(0), R.id.tv_address)));

        // checking one then the other leaves only the second checked: it alone is deleted
        click(rows.getChildAt(0).findViewById(R.id.img_check));
        click(rows.getChildAt(1).findViewById(R.id.img_check));
        click(list.findViewById(R.id.tv_dele));
        // Both conditions must hold, because the toast alone does not show that the list was
        // reloaded.
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && rows.getChildCount() == 1);
        // The row left is the first address, so only the second one, checked last, was deleted.
        assertEquals("张三", text(rows.getChildAt(0), R.id.tv_consignee));
    }

    @Test
    public void refusedAddressStaysOnTheForm() throws Exception {
        // A null Intent opens the form for a new address.
        AddressAddActivity form = open(AddressAddActivity.class, null).get();
        // a consignee takes letters only; a bad phone is refused before anything is sent
        fill(form, "赵6六", "1234", "上海市", "淮海路");
        // The digit was dropped as it was typed, because fill() appends one character at a time.
        assertEquals("赵六", ((EditText) form.findViewById(R.id.et_consignee)).getText().toString());
        click(form.findViewById(R.id.tv_ok));
        // No wait is needed, because the phone check refuses synchronously before any request.
        assertEquals("请输入合法电话", ShadowToast.getTextOfLatestToast());

        // a user the server does not know is refused by it, and the form can be sent again
        Constants.userInfoBean.user_id = "no-such-user";
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13900003333");
        // The form sends the bean's user_id, so the server rejects this attempt.
        click(form.findViewById(R.id.tv_ok));
        await(() -> "添加失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a failure the form stays open and can be sent again.
        assertFalse(form.isFinishing());
        // Restoring the real id makes the same form's resend succeed.
        Constants.userInfoBean.user_id = userId;
        click(form.findViewById(R.id.tv_ok));
        await(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementsShowTheServersTextAndLogOutForgetsTheUser() throws Exception {
        SetActivity set = open(SetActivity.class, null).get();
        // The privacy row opens the agreement screen, whose title and page are checked.
        click(set.findViewById(R.id.layout_ys));
        ConfigInfoActivity privacy = open(ConfigInfoActivity.class, next(set, ConfigInfoActivity.class)).get();
        assertEquals("隐私政策", text(privacy.getWindow().getDecorView(), R.id.tv_title));
        WebView page = privacy.findViewById(R.id.webView);
        await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // The expected text is the entry keyed "2" in the data file's configTexts.
        assertEquals(Jsoup.parse(data().getAsJsonObject("configTexts").get("2").getAsString()).text(),
                Jsoup.parse(shadowOf(page).getLastLoadDataWithBaseURL().data).text());

        // tv_login on the settings screen logs out and starts the login screen.
        click(set.findViewById(R.id.tv_login));
        assertEquals(LoginOneActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        // Logging out closes both the settings screen and the agreement screen opened from it.
        assertTrue(set.isFinishing() && privacy.isFinishing());
        assertNull(Constants.userInfoBean);
        assertEquals("", SharedPreferencesUtils.getInstance().get("UserInfo"));
    }

    // ---- update check ----

    @Test
    public void newerVersionIsDownloadedFromSettingsAndHandedToTheInstaller() throws Exception {
        // The APK bytes include the user id, so each run's file differs, and the downloaded file
        // is compared byte for byte.
        byte[] apk = ("apk of version 2 " + userId).getBytes(StandardCharsets.UTF_8);
        // The third argument is false, making this update optional; the other update test passes
        // true for one that cannot be declined.
        server.publishVersion("2", "修复问题", false, apk);
        try {
            // shared storage as on a phone: Downloads lies under it
            Path storage = RuntimeEnvironment.getTempDirectory().create("sdcard");
            ShadowEnvironment.setExternalStorageDirectory(storage);
            ShadowEnvironment.setExternalStoragePublicDirectory(storage);
            Application app = RuntimeEnvironment.getApplication();
            // Storage permissions are granted up front, so no permission request stands between
            // the tap and the download.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            SetActivity set = open(SetActivity.class, null).get();
            click(set.findViewById(R.id.layout_updata));
            // The dialog appears only after the version reply arrives.
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("修复问题", shadowOf(dialog).getMessage().toString());
            click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            // Idling runs the work the positive button posted, so the service start is recorded
            // before it is read.
            shadowOf(Looper.getMainLooper()).idle();

            Intent download = shadowOf(app).getNextStartedService();
            assertEquals(DownloadApplicationService.class.getName(), download.getComponent().getClassName());
            // Robolectric only records a started service, so the test builds the service from the
            // recorded Intent and drives it itself.
            ServiceController<DownloadApplicationService> service = Robolectric.buildService(DownloadApplicationService.class, download);
            service.create().startCommand(0, 1);
            // the service ends itself once the download is handed on
            await(() -> DownloadApplicationService.mService == null);
            // The install Intent is read from the application, because the service, not an
            // activity, started it.
            Intent install = shadowOf(app).getNextStartedActivity();
            assertNotNull("not handed to the installer", install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The file name carries the published version, here work_2.apk under Download.
            assertTrue(install.getData().toString().endsWith("/Download/work_2.apk"));
            assertArrayEquals(apk, Files.readAllBytes(storage.resolve("Download/work_2.apk")));
        } finally {
            // Version "1" is republished even on failure, so other tests on the shared server see
            // no update; the next test relies on that.
            server.publishVersion("1", "当前版本", false, new byte[0]);
        }
    }

    @Test
    public void onlyANewerVersionIsOfferedAndAForcedOneCannotBeDeclined() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SetActivity set = open(SetActivity.class, null).get();
        click(set.findViewById(R.id.layout_updata));
        // With version "1" published, the check only shows the already-latest toast, and no dialog
        // is expected.
        await(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        server.publishVersion("3", "必须升级", true, new byte[]{1});
        try {
            // MainActivity checks for an update when it starts, with no tap.
            open(MainActivity.class, null);
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("必须升级", shadowOf(dialog).getMessage().toString());
            // A forced update dialog cannot be cancelled, and its negative button is not shown.
            assertFalse(shadowOf(dialog).isCancelable());
            assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        } finally {
            server.publishVersion("1", "当前版本", false, new byte[0]);
        }
    }

    // ---- Mine switches ----

    @Test
    public void mineSwitchesSetTheUsersStatusOnTheServer() throws Exception {
        // The partner flag is read first, because the switch flips whatever the server starts
        // with.
        String partner = server.user(userId).get("is_partner").getAsString();
        MainActivity main = open(MainActivity.class, null).get();
        // mineTab() waits until the work switch is drawn closed, so the first tap turns it on.
        ImageView work = mineTab(main);
        ImageView partnerSwitch = main.findViewById(R.id.img_partner);

        click(work);
        await(() -> "1".equals(server.user(userId).get("workout_status").getAsString()));
        assertEquals(R.mipmap.swich_open, shadowOf(work.getDrawable()).getCreatedFromResId());

        click(partnerSwitch);
        // The expected value is the opposite: "1" becomes "0", and anything else becomes "1".
        String flipped = "1".equals(partner) ? "0" : "1";
        // Both the server record and the app's bean must show the flipped value.
        await(() -> flipped.equals(server.user(userId).get("is_partner").getAsString())
                && flipped.equals(Constants.userInfoBean.is_partner));
        assertEquals("1".equals(flipped) ? R.mipmap.swich_open : R.mipmap.swich_close,
                shadowOf(partnerSwitch.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void unregisteredUserIsSentToRegisterAndNothingIsSaved() throws Exception {
        // This user is never marked registered.
        JsonObject fresh = server.createUser("136" + (10000000 + new Random().nextInt(89999999)));
        String id = fresh.get("user_id").getAsString();
        // This replaces the registered user from setup with the unregistered one.
        signInAs(fresh);
        MainActivity main = open(MainActivity.class, null).get();
        ImageView work = mineTab(main);
        // Drains the Intents the home screen started on its own, so the next one read is the
        // tap's.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start opened before the tap
        }
        click(work);
        assertEquals(RegisterUserTypeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Gives any request the tap might have sent time to reach the server before checking that
        // the status is still "0".
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", server.user(id).get("workout_status").getAsString());
    }

    // ---- helpers ----

    /** Opens the Mine tab and waits until its switches are drawn from the server's user; returns the work switch. */
    private static ImageView mineTab(MainActivity main) throws Exception {
        // ll_tab4 is the Mine tab; its switches fill in only after the user is fetched, hence the
        // wait.
        click(main.findViewById(R.id.ll_tab4));
        await(() -> {
            ImageView work = main.findViewById(R.id.img_chugong);
            return work != null && work.isShown() && work.getDrawable() != null
                    && shadowOf(work.getDrawable()).getCreatedFromResId() == R.mipmap.swich_close;
        });
        // The switch is looked up again, because the lambda's local variable is not visible here.
        return main.findViewById(R.id.img_chugong);
    }

    private static void signInAs(JsonObject user) {
        // The bean is set as the app's signed-in user, and the same JSON is saved as the stored
        // login.
        Constants.userInfoBean = GSON.fromJson(user, UserInfoBean.class);
        SharedPreferencesUtils.getInstance().put("UserInfo", GSON.toJson(Constants.userInfoBean));
    }

    private static JsonObject data() throws Exception {
        // The path is relative to the test's working directory.
        return JsonParser.parseString(Files.readString(Paths.get("stubs/standin/server/data.json"))).getAsJsonObject();
    }

    /**
     * The controller is recorded before setup(), so close() still destroys an activity whose setup
     * threw.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        c.setup();
        return c;
    }

    /** The screen the last PushView started, which must be of this class. */
    private static Intent next(Activity from, Class<?> type) {
        // Reading the next started Intent consumes it, so each Intent is checked only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Types the address into the form, a character at a time. */
    private static void fill(Activity form, String consignee, String mobile, String area, String address) {
        int[] ids = {R.id.et_consignee, R.id.et_mobile, R.id.et_area, R.id.et_address};
        String[] values = {consignee, mobile, area, address};
        for (int i = 0; i < ids.length; i++) {
            EditText field = form.findViewById(ids[i]);
            // The field is cleared first, so a value from an earlier fill or edit does not remain.
            field.setText("");
            // Appending code points rather than chars keeps a character outside the BMP whole, and
            // each append is seen by the field's filters as a separate keystroke.
            values[i].codePoints().forEach(c -> field.append(new String(Character.toChars(c))));
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A single tap: the app drops a tap that comes within 800 ms of the last one, as a double tap. */
    private static void click(View v) throws Exception {
        Taps.clearGuard();
        // Pending main-looper work runs before the tap, so the view is up to date.
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns true only when a click listener ran, so a tap on a view without one
        // fails the test.
        assertTrue(v.performClick());
    }

}
