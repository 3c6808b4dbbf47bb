/*
 * Drives the person and company certification screens end to end under Robolectric, against the
 * server from TestServer.get(). Each test registers a user, seeds the server with an ID card
 * record, writes a face picture, and signs in by putting the user into preferences. It then walks
 * the screens by tapping and hands camera results back by hand, checking both what the screens
 * show and what the server stored. Every activity built is kept in started so teardown can destroy
 * it. The face file's path travels through a system property, which teardown clears along with the
 * signed-in user.
 */
package com.work;

import static com.work.Taps.click;
import static com.work.TestServer.await;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.baidu.idl.face.api.manager.FaceServiceManager;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.JsonObject;
import com.work.common.SharedPreferencesUtils;
import com.work.ui.MainActivity;
import com.work.ui.home.activity.CertificationActivity;
import com.work.ui.home.activity.CertificationEnterActivity;
import com.work.ui.home.activity.CertificationPersonActivity;
import com.work.ui.home.activity.CertificationTreatyActivity;
import com.work.ui.home.activity.VerifyFailureActivity;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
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
import standin.server.MarketApi;
import standin.server.StandInServer;

/** A person's real-name certification and a company's: ID card by OCR, face check, agreement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CertificationJobsTest {
    /**
     * Every controller the helpers build, in build order, so close() can tear them down newest
     * first.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private StandInServer server;
    /**
     * Temporary JPEG whose path is published under FaceServiceManager.IMAGE_PROPERTY; each test
     * writes its face picture into it before the face check runs.
     */
    private File face;

    @Before
    public void start() throws Exception {
        server = TestServer.get();
        Taps.clearGuard();
        // Granted up front, so the camera and storage permissions are already held when the card
        // buttons are tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        face = File.createTempFile("face", ".jpg");
        face.deleteOnExit();
        System.setProperty(FaceServiceManager.IMAGE_PROPERTY, face.getPath());
    }

    @After
    public void close() {
        // Walks backwards so screens opened later are destroyed first; the isDestroyed check skips
        // screens the app already finished and destroyed itself.
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).get().isDestroyed()) {
                started.get(i).pause().stop().destroy();
            }
        }
        System.clearProperty(FaceServiceManager.IMAGE_PROPERTY);
        // Clears both the stored user and the cached bean, so the next test starts signed out and
        // signIn reloads from fresh preferences.
        SharedPreferencesUtils.getInstance().put("UserInfo", "");
        Constants.userInfoBean = null;
    }

    @Test
    public void aPersonCertifiesFromHomeAndMineShowsTheCertification() throws Exception {
        String me = register(fields("name", "陈师傅", "work_type", "101", "address", "江苏省苏州市姑苏区"));
        String number = idNumber();
        // The server's record of the card carries a grey-180 photo; the face file below gets the
        // same grey so the face check matches.
        server.registerIdCard("陈建国", number, picture(180, ""));
        Files.write(face.toPath(), picture(180, ""));
        MainActivity main = signIn(me);
        // The home fragment is found by its tag and its ll_public entry is tapped, which must
        // start the person form.
        click(main.getSupportFragmentManager().findFragmentByTag("homeFragment").getView().findViewById(R.id.ll_public));
        CertificationPersonActivity form = next(CertificationPersonActivity.class);
        // The OCR reads the text carried in the JPEG comment, so these key=value lines become the
        // name and number the form fills in.
        take(form, R.id.img_id_card, "front.jpg", picture(90, "姓名=陈建国\n公民身份号码=" + number));
        take(form, R.id.img_id_card_converse, "back.jpg", picture(120, "签发机关=苏州市公安局姑苏分局"));
        assertEquals("陈建国", ((TextView) form.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(number, ((TextView) form.findViewById(R.id.tv_card)).getText().toString());
        // agree needs the user id to find the cached PDF and the number to look for inside it.
        agree(form, me, number);
        // Both fields are read back from the server, so they check what was saved rather than only
        // what the screen showed.
        assertEquals("已认证", server.user(me).get("auth_status").getAsString());
        assertEquals(number, server.user(me).get("id_card").getAsString());

        CertificationActivity shown = mine(main, CertificationActivity.class);
        // Awaited because the certification screen fills its fields after loading the user from
        // the server.
        await(() -> "姓名：陈建国".equals(text(shown, R.id.tv_name)));
        assertEquals("陈建国先生，您已完成认证！", text(shown, R.id.tv_title));
        assertEquals(4, ((RecyclerView) shown.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aCompanyCertifiesFromMineWithItsLicenceAndMineShowsIt() throws Exception {
        String me = register(fields("company_name", "吴中精工", "name", "沈经理", "address", "江苏省苏州市吴中区"));
        String number = idNumber();
        // Photo grey 200, matched by the face file on the next line.
        server.registerIdCard("沈明", number, picture(200, ""));
        Files.write(face.toPath(), picture(200, ""));
        MainActivity main = signIn(me);
        CertificationEnterActivity form = mine(main, CertificationEnterActivity.class);
        take(form, R.id.img_id_card, "front.jpg", picture(90, "姓名=沈明\n公民身份号码=" + number));
        take(form, R.id.img_id_card_converse, "back.jpg", picture(120, "签发机关=苏州市公安局吴中分局"));
        // The third picture is the business licence; its 证件编号 becomes company_license_num on the
        // server.
        take(form, R.id.img_zhizhao, "license.jpg", picture(60, "单位名称=吴中精工\n证件编号=91320506MA1W2X3Y4Z"));
        agree(form, me, number);
        assertEquals("91320506MA1W2X3Y4Z", server.user(me).get("company_license_num").getAsString());

        CertificationActivity shown = mine(main, CertificationActivity.class);
        // The licence number is awaited first because it is the last thing the loaded screen
        // shows; the other two fields are then read directly.
        await(() -> "企业执照号码：91320506MA1W2X3Y4Z".equals(text(shown, R.id.tv_license_num)));
        assertEquals("企业名称：吴中精工", text(shown, R.id.tv_company_name));
        assertEquals("姓名：沈明", text(shown, R.id.tv_name));
    }

    @Test
    public void aFaceUnlikeTheCardsPhotoIsRefusedAndNothingIsCertified() throws Exception {
        String me = register(fields("name", "顾师傅", "work_type", "101", "address", "江苏省苏州市相城区"));
        String number = idNumber();
        server.registerIdCard("顾小军", number, picture(230, ""));
        // Grey 20 against the card photo's 230, so the face check fails.
        Files.write(face.toPath(), picture(20, ""));
        MainActivity main = signIn(me);
        CertificationPersonActivity form = mine(main, CertificationPersonActivity.class);
        take(form, R.id.img_id_card, "front.jpg", picture(90, "姓名=顾小军\n公民身份号码=" + number));
        take(form, R.id.img_id_card_converse, "back.jpg", picture(120, "签发机关=苏州市公安局相城分局"));
        // tv_creater starts the face check directly; agree() is not used because the agreement
        // never opens.
        click(form.findViewById(R.id.tv_creater));
        await(() -> "身份核验失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failure screen is read from the application's queue of started activities without
        // being built.
        assertEquals(VerifyFailureActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Still 未认证 on the server, so a failed check stored nothing.
        assertEquals("未认证", server.user(me).get("auth_status").getAsString());
    }

    // ---- the screens ----

    /**
     * Takes a picture of the card with the app's camera (the stand-in keeps what is at the path it
     * is given) and waits for its upload.
     */
    private void take(Activity form, int button, String file, byte[] picture) throws Exception {
        // Written under the form's files directory before the tap, so the file is already in place
        // when the camera screen runs.
        Files.write(new File(form.getFilesDir(), file).toPath(), picture);
        click(form.findViewById(button));
        // The form starts the camera for a result; that Intent is replayed into a CameraActivity
        // built here.
        Intent shot = shadowOf(form).getNextStartedActivityForResult().intent;
        // Also pops this start from the application-level queue, so later next() and agree() calls
        // read only activities started after it.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, shot).setup();
        started.add(camera);
        // Hands the camera's own result code and Intent back to the form as its activity result.
        shadowOf(form).receiveResult(shot, shadowOf(camera.get()).getResultCode(), shadowOf(camera.get()).getResultIntent());
        // Captured right after the result is delivered; the wait ends once this progress dialog is
        // dismissed.
        Dialog uploading = ShadowDialog.getLatestDialog();
        await(() -> !uploading.isShowing());
    }

    /** Starts the face check; once it passed, reads the agreement and agrees to it. */
    private void agree(Activity form, String me, String number) throws Exception {
        // Starts the face check; when it passes, the form starts the agreement screen.
        click(form.findViewById(R.id.tv_creater));
        // One-element array lets the lambda keep the first non-null Intent across polls, and the
        // short-circuit stops it from popping the queue again once one is found.
        Intent[] opened = new Intent[1];
        await(() -> opened[0] != null || (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(CertificationTreatyActivity.class.getName(), opened[0].getComponent().getClassName());
        CertificationTreatyActivity treaty = open(CertificationTreatyActivity.class, opened[0]);
        await(() -> ((ViewPager) treaty.findViewById(R.id.pdfViewPager)).getAdapter() != null);
        // The agreement PDF is cached as <user id>.pdf; decoding as ISO-8859-1 maps each byte to
        // one char, so the %PDF header and the ASCII ID number can be matched as text.
        String pdf = new String(Files.readAllBytes(new File(treaty.getCacheDir(), me + ".pdf").toPath()), ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF") && pdf.contains(number));
        click(treaty.findViewById(R.id.tv_ok));
        // The toast is the only sign on the app side that the server accepted the agreement.
        await(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Back on the home screen, Mine "我的认证": the screen it opens for the user as the server now has them. */
    private <T extends Activity> T mine(MainActivity main, Class<T> type) throws Exception {
        // Pause then resume replays a return to MainActivity, so its onResume work runs again for
        // the updated user.
        started.stream().filter(c -> c.get() == main).findFirst().get().pause().resume();
        click(main.findViewById(R.id.ll_tab4));
        await(() -> main.findViewById(R.id.layout_circle) != null && main.findViewById(R.id.layout_circle).isShown());
        TextView status = main.findViewById(R.id.tv_circle);
        // Waits until the Mine tab's badge shows the server's current auth_status, so the tap
        // below opens the screen for that status and not for a stale one.
        String expected = server.user(Constants.getUserInfoBean().user_id).get("auth_status").getAsString();
        await(() -> expected.equals(status.getText().toString()));
        click(main.findViewById(R.id.layout_circle));
        return next(type);
    }

    /**
     * Pops the next started Intent, fails unless it targets type, and builds that activity.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /**
     * setup() drives the activity through create, start and resume until it is visible; the
     * controller is recorded for teardown.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        return c.setup().get();
    }

    private MainActivity signIn(String user) {
        // The server's user JSON is stored under UserInfo, together with privacy set to "1",
        // before MainActivity starts.
        SharedPreferencesUtils.getInstance().put("UserInfo", server.user(user).toString());
        SharedPreferencesUtils.getInstance().put("privacy", "1");
        // The cache is nulled and refilled, so the bean comes from the preferences just written
        // before MainActivity reads it.
        Constants.userInfoBean = null;
        Constants.getUserInfoBean();
        return open(MainActivity.class, new Intent());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ---- data ----

    private String register(JsonObject fields) {
        // Phone is 136 followed by a number from 10000000 to 99999998 (nextInt gives 0 to
        // 89999998), so runs rarely reuse a phone on the server.
        return MarketApi.register(server, "136" + (10000000 + new Random().nextInt(89999999)), fields);
    }

    /**
     * Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key.
     */
    private static JsonObject fields(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    /** A Suzhou resident identity number with its check character (GB 11643). */
    private static String idNumber() {
        // Seventeen digits: six region digits, birth year 19 followed by 70 to 99, month and day
        // 0612, then a sequence from 100 to 999.
        String n = "32050819" + (70 + new Random().nextInt(30)) + "0612" + (100 + new Random().nextInt(900));
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (n.charAt(i) - '0') * w[i];
        }
        // The weighted digit sum mod 11 indexes the check characters; for example
        // 32050819750612123 sums to 260, 260 % 11 = 7, and index 7 is '5'.
        return n + "10X98765432".charAt(sum % 11);
    }

    /** A plain grey JPEG; what is printed on it goes into its comment, where the OCR stand-in reads it. */
    private static byte[] picture(int grey, String printed) throws Exception {
        // A 64x40 fill of one grey; the grey level alone tells faces and card photos apart in
        // these tests.
        BufferedImage image = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(grey, grey, grey));
        g.fillRect(0, 0, 64, 40);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        byte[] b = jpeg.toByteArray();
        byte[] text = printed.getBytes(UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Keeps the 2-byte start marker first, then inserts a COM segment (FF FE) whose big-endian
        // length counts its two length bytes plus the text, e.g. "姓名=陈建国" is 16 UTF-8 bytes,
        // giving 0x00 0x12; the rest of the JPEG follows unchanged.
        out.write(b, 0, 2);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xFE, (byte) ((text.length + 2) >> 8), (byte) (text.length + 2)});
        out.write(text);
        out.write(b, 2, b.length - 2);
        return out.toByteArray();
    }
}
