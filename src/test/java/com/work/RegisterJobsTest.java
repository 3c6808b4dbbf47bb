/*
 * Drives the app's registration and profile screens under Robolectric against the server from
 * TestServer.get(), then reads the stored user record back from that server to check what was
 * saved. Each test seeds a signed-in user into Constants.userInfoBean and shared preferences
 * through signInAs, walks the screens with open, next and click, and uses await to wait for
 * network replies that post to the main looper. Every activity built is kept in started, so
 * closeScreens can tear it down. setUp and close set and then clear the static location and user
 * state that the forms read. Screens are reached only by following the Intent the previous screen
 * started, so helper calls must follow the app's own navigation order.
 */
package com.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.tools.DoubleUtils;
import com.work.common.Config;
import com.work.common.SharedPreferencesUtils;
import com.work.event.WXEvent;
import com.work.model.bean.UserInfoBean;
import com.work.ui.MainActivity;
import com.work.ui.mine.activity.UpdataInfoActivity;
import com.work.ui.register.IndustryActivity;
import com.work.ui.register.IndustryWorkTypeVActivity;
import com.work.ui.register.RegisterActivity;
import com.work.ui.register.RegisterUserTypeActivity;
import com.work.ui.register.components.PicView;
import com.work.ui.register.fragment.RegisterGRFragment;
import com.work.ui.register.fragment.RegisterQYFragment;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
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
import standin.server.MarketApi;
import standin.server.StandInServer;

/** Registering as a person or a company, editing the profile and binding WeChat. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-mdpi")
public class RegisterJobsTest {
    /**
     * Shared converter between the server's JsonObject user records and UserInfoBean, used by
     * signInAs.
     */
    private static final Gson GSON = new Gson();
    /**
     * Bytes written as both the avatar crop and the album pick; the first test downloads the
     * uploaded avatar and compares it byte for byte with this array.
     */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    /**
     * Controllers of the activities built by open, in build order; open prunes finished ones and
     * closeScreens destroys the rest.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private StandInServer server;
    /**
     * Phone number of this test's user, random on each run so repeated runs against the same
     * server do not collide; tests derive further numbers by swapping only the first three digits.
     */
    private String phone;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        // nextInt(89999999) yields 0 to 89999998, so the suffix runs from 10000000 to 99999998 and
        // is always eight digits, e.g. 10000000 + 5 gives "13610000005".
        phone = "136" + (10000000 + new Random().nextInt(89999999));
        // the device's location fix, which the register form starts from
        Constants.Latitude = 30.27;
        Constants.curProvince = "广东省";
        Constants.curCity = "深圳市";
        Constants.curDistrict = "南山区";
        // The worker test expects the server to store address "广东省深圳市南山区" and detail_address
        // "科技园1号", i.e. this full string split after the province, city and district set above.
        Constants.curLocationDetail = "广东省深圳市南山区科技园1号";
    }

    @After
    public void close() {
        // Screens are destroyed first, while the user and location statics they were built with
        // are still set.
        closeScreens();
        // no location fix again, as for the other tests
        Constants.Latitude = 0;
        Constants.curProvince = Constants.curCity = Constants.curDistrict = null;
        Constants.curLocationDetail = "";
        // Both the in-memory user and the stored "UserInfo" are emptied, so the next test starts
        // signed out until it calls signInAs.
        Constants.userInfoBean = null;
        SharedPreferencesUtils.getInstance().put("UserInfo", "");
    }

    // ---- registering ----

    @Test
    public void anUnregisteredUserRegistersAsAWorkerWithAvatarAndShowcasePhoto() throws Exception {
        // createUser gives an account that has not yet registered; the returned user_id is used to
        // read its record back after submitting.
        String id = signInAs(server.createUser(phone));
        RegisterActivity form = registerForm(R.id.layout_gr);
        RegisterGRFragment gr = fragment(form, RegisterGRFragment.class);

        // the camera took the avatar and the crop wrote it where the screen reads it
        Files.write(new File(Config.getPicPath(form) + "head_camera_cut.jpg").toPath(), PNG);
        // The reply carries no Intent, so the file written just above is what the screen uploads;
        // the avatar in Constants.userInfoBean becomes an http URL once the upload reply lands.
        result(form, 102, null);
        await(() -> String.valueOf(Constants.userInfoBean.avatar).startsWith("http"));
        // the album handed back a picture for the first showcase slot
        File pick = new File(form.getCacheDir(), "pick.png");
        Files.write(pick.toPath(), PNG);
        // The picked file goes in as the reply's data Uri, built with Uri.fromFile.
        result(form, 201 + 1, new Intent().setData(Uri.fromFile(pick)));
        PicView slot = gr.getView().findViewById(R.id.pView1);
        // The slot's path switches from the local file to an http URL after upload, and that URL
        // must later equal achievement_pic.
        await(() -> slot.getPath().startsWith("http"));

        ((EditText) form.findViewById(R.id.et_name)).setText("张木工");
        // After img_chugong, the first child of layout_workouttype is tapped; the record later
        // holds 短期工 as work_out_type.
        click(gr.getView().findViewById(R.id.img_chugong));
        click(((ViewGroup) gr.getView().findViewById(R.id.layout_workouttype)).getChildAt(0));
        // Position 0 of the first industry's types is saved as name 木工 with work_type_id 101.
        pickWorkTypes(form, gr.getView().findViewById(R.id.layout_worktype), 0);
        assertEquals("木工", ((TextView) gr.getView().findViewById(R.id.tv_worktype)).getText().toString());
        click(form.findViewById(R.id.tv_submit));

        // register_status turning "1" in the in-memory bean shows the submit reply has been
        // handled.
        await(() -> "1".equals(Constants.userInfoBean.register_status));
        JsonObject u = server.user(id);
        assertEquals("张木工", u.get("user_name").getAsString());
        // id_type is "3" on the person path, whereas the company test expects "2".
        assertEquals("3", u.get("id_type").getAsString());
        assertEquals("101", u.get("work_type_id").getAsString());
        assertEquals("木工", u.get("work_type").getAsString());
        assertEquals("短期工", u.get("work_out_type").getAsString());
        assertEquals("广东省深圳市南山区", u.get("address").getAsString());
        assertEquals("科技园1号", u.get("detail_address").getAsString());
        assertEquals(slot.getPath(), u.get("achievement_pic").getAsString());
        assertEquals(Constants.userInfoBean.avatar, u.get("avatar").getAsString());
        // Fetching the URL checks that the server kept the exact uploaded bytes, not just a link.
        try (InputStream in = new URL(u.get("avatar").getAsString()).openStream()) {
            assertTrue(Arrays.equals(PNG, in.readAllBytes()));
        }
        assertTrue(form.isFinishing());
    }

    @Test
    public void aCompanyRegistersForLongTermHiringAndASecondCompanyOfThatNameIsRefused() throws Exception {
        String id = signInAs(server.createUser(phone));
        RegisterActivity form = registerForm(R.id.layout_qy);
        fillCompany(form, "杭州西湖建设有限公司");
        RegisterQYFragment qy = fragment(form, RegisterQYFragment.class);
        click(qy.getView().findViewById(R.id.img_zhaogong));
        // Positions 0 and 1 are stored comma-joined in pick order, giving "木工,瓦工".
        pickWorkTypes(form, qy.getView().findViewById(R.id.ll_changqi), 0, 1);
        click(form.findViewById(R.id.tv_submit));

        await(() -> "1".equals(Constants.userInfoBean.register_status));
        JsonObject u = server.user(id);
        assertEquals("2", u.get("id_type").getAsString());
        assertEquals("杭州西湖建设有限公司", u.get("company_name").getAsString());
        // "1" is what the first industry row, picked in fillCompany, is stored as.
        assertEquals("1", u.get("industry").getAsString());
        assertEquals("1", u.get("is_longtime").getAsString());
        assertEquals("木工,瓦工", u.get("long_work_type").getAsString());
        // Closed before the second sign-in, so registerForm for the next user builds a fresh
        // MainActivity.
        closeScreens();

        // Only the prefix changes, so the second user differs from the first yet keeps the same
        // eight-digit suffix.
        phone = "135" + phone.substring(3);
        String other = signInAs(server.createUser(phone));
        RegisterActivity again = registerForm(R.id.layout_qy);
        fillCompany(again, "杭州西湖建设有限公司");
        click(again.findViewById(R.id.tv_submit));
        // The refusal is proven by the toast text and by the second user's register_status staying
        // "0".
        await(() -> "该企业名称已存在，您不能完成注册!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", server.user(other).get("register_status").getAsString());
    }

    @Test
    public void aPhoneThatIsAnotherUsersIsRefused() throws Exception {
        // Registers another user who already owns phone; the signed-in user gets the 137 number
        // and then types phone into et_photo.
        MarketApi.register(server, phone, fields("name", "老用户"));
        String id = signInAs(server.createUser("137" + phone.substring(3)));
        RegisterActivity form = registerForm(R.id.layout_gr);
        fragment(form, RegisterGRFragment.class);
        ((TextView) form.findViewById(R.id.et_photo)).setText(phone);
        ((EditText) form.findViewById(R.id.et_name)).setText("新用户");
        click(form.findViewById(R.id.tv_submit));
        await(() -> "该手机号已存在，请重新填写手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", server.user(id).get("register_status").getAsString());
    }

    // ---- editing the profile ----

    @Test
    public void aWorkerEditsTheProfileAndBindsAndUnbindsWeChat() throws Exception {
        // Stored with work type ids "201,202", which the form shows as names "油漆工,水电工", looked up
        // in the dictionaries main() waits for.
        String id = MarketApi.register(server, phone, fields("name", "李工", "work_type", "201,202", "workout_type", "长期工",
                "address", "广东省深圳市南山区"));
        signInAs(server.user(id));
        MainActivity main = main();
        click(main.findViewById(R.id.tv_info));
        UpdataInfoActivity info = open(next(main, UpdataInfoActivity.class));

        EditText name = info.findViewById(R.id.et_name);
        assertEquals("李工", name.getText().toString());
        assertEquals("油漆工,水电工", ((TextView) info.findViewById(R.id.tv_worktype)).getText().toString());
        name.setText("李木工");
        click(info.findViewById(R.id.tv_submit));
        // Waits for both the saved name on the server and the screen finishing.
        await(() -> "李木工".equals(server.user(id).get("user_name").getAsString()) && info.isFinishing());
        assertEquals("201,202", server.user(id).get("work_type_id").getAsString());
        assertEquals("长期工", server.user(id).get("work_out_type").getAsString());
        // The in-memory bean is updated too, not only the server record.
        assertEquals("李木工", Constants.userInfoBean.user_name);

        // A second visit builds a fresh UpdataInfoActivity from the newest started Intent.
        click(main.findViewById(R.id.tv_info));
        UpdataInfoActivity again = open(next(main, UpdataInfoActivity.class));
        // WeChat hands the app the sign-in code of the account to bind
        EventBus.getDefault().post(new WXEvent(server.wechatCode("wx-" + phone, "木工李")));
        TextView bind = again.findViewById(R.id.btn_bing);
        await(() -> "解绑微信".equals(bind.getText().toString()));
        assertEquals("木工李", server.user(id).get("nick_name").getAsString());
        // wechart is non-empty after binding and "" after unbinding.
        assertTrue(server.user(id).get("wechart").getAsString().length() > 0);

        click(bind);
        // Unbinding first shows a dialog; tapping btn_ok in the latest one confirms it.
        Dialog ask = ShadowDialog.getLatestDialog();
        click(ask.findViewById(R.id.btn_ok));
        await(() -> "绑定微信".equals(bind.getText().toString()));
        assertEquals("", server.user(id).get("wechart").getAsString());
    }

    @Test
    public void aNewPhoneIsTakenOnlyAfterItsSmsCodeIsChecked() throws Exception {
        String id = MarketApi.register(server, phone, fields("name", "李工", "work_type", "201", "address", "浙江省杭州市西湖区"));
        signInAs(server.user(id));
        MainActivity main = main();
        click(main.findViewById(R.id.tv_info));
        UpdataInfoActivity info = open(next(main, UpdataInfoActivity.class));
        // Picks the first work-out type, which the fields used to register this user left unset.
        click(((ViewGroup) info.findViewById(R.id.layout_workouttype)).getChildAt(0));
        String newPhone = "139" + phone.substring(3);
        // typed straight into the field, unchecked: refused
        ((TextView) info.findViewById(R.id.et_photo)).setText(newPhone);
        click(info.findViewById(R.id.tv_submit));
        // The 提交失败 toast and the unchanged mobile show that a number only typed in is not
        // accepted.
        await(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(phone, server.user(id).get("mobile").getAsString());

        // btn_photo_add opens PhotoActivity, where the SMS code is requested and entered.
        click(info.findViewById(R.id.btn_photo_add));
        Activity change = open(next(info, com.work.ui.register.PhotoActivity.class));
        click(change.findViewById(R.id.btn_code));
        // The server records the code sent to newPhone, so the test polls until it exists and then
        // types it in.
        await(() -> server.smsCode(newPhone) != null);
        ((EditText) change.findViewById(R.id.et_code)).setText(server.smsCode(newPhone));
        click(change.findViewById(R.id.tv_ok));
        await(change::isFinishing);
        // PhotoActivity hands the checked number back to the profile screen's et_photo.
        assertEquals(newPhone, ((TextView) info.findViewById(R.id.et_photo)).getText().toString());
        click(info.findViewById(R.id.tv_submit));
        // done once the screen has the account back from the server and closes
        await(() -> newPhone.equals(server.user(id).get("mobile").getAsString()) && info.isFinishing());
    }

    // ---- helpers ----

    private void closeScreens() {
        // Each controller is moved through pause, stop and destroy in lifecycle order.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        started.clear();
    }

    /**
     * Arguments are key, value pairs, e.g. fields("name", "李工") gives {"name":"李工"}; an odd count
     * throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static JsonObject fields(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    /**
     * Writes the same user to the static bean and to the stored "UserInfo", stores "privacy" as
     * "1", and returns user_id for later server lookups.
     */
    private static String signInAs(JsonObject user) {
        Constants.userInfoBean = GSON.fromJson(user, UserInfoBean.class);
        SharedPreferencesUtils.getInstance().put("UserInfo", GSON.toJson(Constants.userInfoBean));
        SharedPreferencesUtils.getInstance().put("privacy", "1");
        return Constants.userInfoBean.user_id;
    }

    /** MainActivity on the Mine tab, once it has loaded the dictionaries the forms show. */
    private MainActivity main() throws Exception {
        MainActivity main = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class));
        // The industry and work-out dictionaries load asynchronously, and the forms read them from
        // these static lists.
        await(() -> !Constants.industryAndWorkList.isEmpty() && !Constants.workOutTypeList.isEmpty());
        click(main.findViewById(R.id.ll_tab4));
        // Returns only once tv_info exists and is shown, so callers can click it at once.
        await(() -> main.findViewById(R.id.tv_info) != null && main.findViewById(R.id.tv_info).isShown());
        return main;
    }

    /** Mine "个人资料" of an unregistered user, then the person (layout_gr) or company (layout_qy) choice. */
    private RegisterActivity registerForm(int kind) throws Exception {
        MainActivity main = main();
        click(main.findViewById(R.id.tv_info));
        // Each step reads the Intent the previous screen started, so the caller cannot skip a
        // screen.
        Activity type = open(next(main, RegisterUserTypeActivity.class));
        click(type.findViewById(kind));
        return open(next(type, RegisterActivity.class));
    }

    private void fillCompany(RegisterActivity form, String company) throws Exception {
        // Waits for the fragment's view before any of its fields is touched.
        RegisterQYFragment qy = fragment(form, RegisterQYFragment.class);
        ((EditText) form.findViewById(R.id.et_name_qy)).setText(company);
        ((EditText) form.findViewById(R.id.et_name)).setText("王经理");
        ((EditText) qy.getView().findViewById(R.id.et_zhiwei)).setText("经理");
        click(qy.getView().findViewById(R.id.layout_hangye));
        IndustryActivity industry = open(next(form, IndustryActivity.class));
        // Row 0 shows as 建筑 and is stored on the server as industry "1".
        click(row(industry.findViewById(R.id.recycler), 0));
        click(industry.findViewById(R.id.tv_ok));
        assertEquals("建筑", ((TextView) qy.getView().findViewById(R.id.tv_hangye)).getText().toString());
    }

    /** Opens the work-type picker from this row and picks the first industry's types at these places. */
    private void pickWorkTypes(Activity form, View opener, int... places) throws Exception {
        click(opener);
        IndustryWorkTypeVActivity picker = open(next(form, IndustryWorkTypeVActivity.class));
        for (int at : places) {
            click(row(picker.findViewById(R.id.recycler2), at));
        }
        click(picker.findViewById(R.id.tv_ok));
        // Runs what tv_ok posted, so the chosen types are written back to the form before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the screen a result the way the camera, crop or album app would. */
    private static void result(Activity a, int requestCode, Intent data) throws Exception {
        // onActivityResult is protected, so it is reached by reflection and always called with
        // RESULT_OK.
        Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        m.setAccessible(true);
        m.invoke(a, requestCode, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Intent intent) throws Exception {
        // The activity class is taken from the Intent's component name, so the caller's type
        // parameter follows whatever screen was started.
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // screens that PopView finished are gone, as the system would destroy them
        started.removeIf(old -> old.get().isFinishing() && old.pause().stop().destroy() != null);
        // Added before setup, so a screen whose setup throws is still destroyed in close.
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        // setup drives the activity through create, start, resume and visible before returning it.
        T a = c.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The screen the last PushView started, which must be of this class. */
    private static Intent next(Activity from, Class<?> type) {
        // getNextStartedActivity consumes the Intent, so each started screen is read only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) throws Exception {
        List<T> found = new ArrayList<>();
        // The lambda cannot assign a local, so the match is passed out through found, which await
        // guarantees is non-empty at 348.
        await(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found.add(type.cast(f));
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    private static View row(RecyclerView rv, int position) throws Exception {
        // Rows are bound only after measure and layout; 360 by 640 matches the w360dp-h640dp-mdpi
        // qualifier, where one dp is one pixel.
        rv.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 360, 640);
        // Returns null for a position outside the laid-out rows, which the assert reports by
        // number.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    /** A single tap: the app drops a tap that comes within 800 ms of the last one, as a double tap. */
    private static void click(View v) throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Long.MIN_VALUE / 2 keeps "now minus last" from overflowing: with now positive the
        // difference is about now + 2^62, far past 800 ms.
        last.setLong(null, Long.MIN_VALUE / 2);
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns false when the view has no click listener, so a dead control fails
        // the test here.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the OkHttp and Rx threads answer and runs what they post to the main looper, up to 10 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, i.e. 10 s, idling the main looper after each sleep.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failure message carries the latest toast, which is often the app's error text.
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }
}
