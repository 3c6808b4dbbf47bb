/*
 * Calls each of the app's network clients directly and waits for the listener, with no screen
 * involved. Covered are SMS sign-in, the invoice user service and invoice types, the shop service,
 * OkHttpUtils against the WeChat OAuth addresses, and BosUtils uploads, all answered by the test
 * server from TestServer. JUnit makes a new instance for each test, so each test gets its own
 * random phone. The answer helper keeps the main looper running so callbacks posted there can
 * arrive, then returns the first value that any listener passed on.
 */
package com.work;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.internal.LinkedTreeMap;
import com.work.baidupcs.BosUtils;
import com.work.common.OkHttpUtils;
import com.work.model.BaseResp;
import com.work.model.bean.UserInfoBean;
import com.work.model.invoiceBean.InvoiceTypeBean;
import com.work.model.shopBean.MerchantBean;
import com.work.model.shopBean.StoreBean;
import com.work.network.IDataApiService;
import com.work.network.IDataListener;
import com.work.networkInvoice.IDataUserApiService;
import com.work.networkInvoice.IDataUserListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import standin.server.StandInServer;

/** One request of each of the app's clients against the stand-in server, as the screens make it. */
@RunWith(RobolectricTestRunner.class)
public class NetworkClientsTest {
    private StandInServer server;
    /**
     * An 11-digit number, with the suffix from 10000000 to 99999998, so tests do not share a
     * phone.
     */
    private final String phone = "139" + (10000000 + new Random().nextInt(89999999));

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    /** Makes the call, runs the main looper until the listener answers, and returns the answer. */
    @SuppressWarnings("unchecked")
    private static <T> T answer(Consumer<Consumer<Object>> call) throws InterruptedException {
        List<Object> got = new CopyOnWriteArrayList<>();
        call.accept(got::add);
        // Up to 400 rounds of running the main looper and sleeping 25 ms, about 10 seconds in all.
        for (int i = 0; i < 400 && got.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // A call that never answers fails here instead of returning null, so null can mean a
        // refused call.
        assertFalse("no answer", got.isEmpty());
        return (T) got.get(0);
    }

    private static IDataListener sms(Consumer<Object> done) {
        return new IDataListener() {
            @Override
            public void sendSMS(String verifyNo) {
                done.accept(verifyNo);
            }

            @Override
            public void smsVerify(BaseResp resp) {
                done.accept(resp);
            }

            @Override
            public void login(UserInfoBean user) {
                done.accept(user);
            }
        };
    }

    @Test
    public void smsCodeSignsThePhoneIn() throws Exception {
        IDataApiService api = IDataApiService.getInstance();
        // sendSMS answers with a verifyNo that identifies this code request in smsVerify.
        String verifyNo = answer(d -> api.sendSMS(phone, "1", sms(d)));
        // server.smsCode gives the code the server sent to this phone.
        BaseResp verified = answer(d -> api.smsVerify(verifyNo, server.smsCode(phone), phone, sms(d)));
        assertEquals("0", verified.getStatus());
        UserInfoBean user = answer(d -> api.login(phone, "device-1", sms(d)));
        assertEquals(phone, user.mobile);
        // The signed-in user is the same record the server created for the phone.
        assertEquals(server.userByPhone(phone).get("user_id").getAsString(), user.user_id);
    }

    @Test
    public void refusedSignInReachesTheListener() throws Exception {
        IDataApiService api = IDataApiService.getInstance();
        // A five-digit number is refused: the listener gets null instead of a verifyNo.
        assertNull(answer(d -> api.sendSMS("12345", "1", sms(d))));
        String verifyNo = answer(d -> api.sendSMS(phone, "1", sms(d)));
        // A "0" in front makes a code that cannot match the one sent.
        BaseResp wrong = answer(d -> api.smsVerify(verifyNo, "0" + server.smsCode(phone), phone, sms(d)));
        assertNotEquals("0", wrong.getStatus());
        // Without a verified code, login gives the listener null.
        assertNull(answer(d -> api.login(phone, "device-1", sms(d))));
    }

    @Test
    public void invoiceUserIsAddedOnceAndFoundByPhone() throws Exception {
        IDataUserApiService api = IDataUserApiService.getInstance();
        // An unknown phone gets an empty id.
        assertEquals("", answer(d -> api.getUser(phone, user(d))));
        String id = answer(d -> api.addUser("张三", "pw", phone, user(d)));
        assertFalse(id.isEmpty());
        assertEquals(id, answer(d -> api.getUser(phone, user(d))));
        // Adding the same phone a second time is refused with an empty id.
        assertEquals("", answer(d -> api.addUser("张三", "pw", phone, user(d))));
    }

    private static IDataUserListener user(Consumer<Object> done) {
        return new IDataUserListener() {
            @Override
            public void getUser(String id) {
                done.accept(id);
            }

            @Override
            public void addUser(String id) {
                done.accept(id);
            }
        };
    }

    @Test
    public void invoiceTypesAreOpenToAKnownInvoiceUserOnly() throws Exception {
        // Puts a signed-in user with this phone in place for the invoice calls; the finally block
        // clears it for later tests.
        Constants.userInfoBean = new UserInfoBean();
        Constants.userInfoBean.mobile = phone;
        try {
            // an unknown invoice user is refused: the listener gets null
            assertNull(answer(d -> invoiceType("no-such-user", d)));
            String id = answer(d -> IDataUserApiService.getInstance().addUser("张三", "pw", phone, user(d)));
            // The id the invoice service just issued is accepted.
            List<InvoiceTypeBean> types = answer(d -> invoiceType(id, d));
            assertFalse(types.isEmpty());
            // Each type carries a non-empty type field.
            assertFalse(types.get(0).type.isEmpty());
        } finally {
            Constants.userInfoBean = null;
        }
    }

    private static void invoiceType(String userId, Consumer<Object> done) {
        com.work.networkInvoice.IDataApiService.getInstance().invoiceType(userId, new com.work.networkInvoice.IDataListener() {
            @Override
            public void invoiceType(List<InvoiceTypeBean> list) {
                done.accept(list);
            }
        });
    }

    private static com.work.networkshop.IDataListener shop(Consumer<Object> done) {
        return new com.work.networkshop.IDataListener() {
            @Override
            public void merchant(String total, List<StoreBean> list) {
                done.accept(list);
            }

            @Override
            public void allgoods(int total, List<MerchantBean> list) {
                done.accept(list);
            }

            @Override
            public void merchantSave(boolean result) {
                done.accept(result);
            }
        };
    }

    @Test
    public void shopRecommendsTheGoodsAMerchantSaved() throws Exception {
        com.work.networkshop.IDataApiService api = com.work.networkshop.IDataApiService.getInstance();
        List<MerchantBean> goods = answer(d -> api.allgoods("瓷砖", "1", "30", shop(d)));
        // The search matches exactly one item.
        assertEquals(1, goods.size());
        MerchantBean tile = goods.get(0);
        // Saving the merchant's own product answers true.
        assertTrue(answer(d -> api.merchantSave(tile.mer_id, tile.product_id, shop(d))));
        List<StoreBean> shops = answer(d -> api.recommend("6", shop(d)));
        // After the save, that merchant is among the recommended shops.
        assertTrue(shops.stream().anyMatch(s -> s.mer_id.equals(tile.mer_id)));
        // another merchant's goods are refused
        assertFalse(answer(d -> api.merchantSave(tile.mer_id, "201", shop(d))));
    }

    @Test
    public void wechatOAuthGivesTheUsersProfile() throws Exception {
        // The server issues an OAuth code tied to this openid and nickname.
        String code = server.wechatCode("openid-" + phone, "小王");
        String token = answer(d -> OkHttpUtils.get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=a&secret=s&code="
                + code + "&grant_type=authorization_code", callback(d)));
        // The token answer is a JSON string holding the access_token and openid for the profile
        // call.
        JSONObject t = new JSONObject(token);
        String info = "https://api.weixin.qq.com/sns/userinfo?access_token=" + t.getString("access_token")
                + "&openid=" + t.getString("openid");
        // With an Object callback, the profile is given as parsed JSON, a Gson LinkedTreeMap, not
        // as a string.
        LinkedTreeMap<?, ?> me = answer(d -> OkHttpUtils.get(info, new OkHttpUtils.ResultCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                d.accept(response);
            }

            @Override
            public void onFailure(Exception e) {
                d.accept(e);
            }
        }));
        assertEquals("小王", me.get("nickname"));
        // an answer that is not 2xx reaches onFailure
        Object refused = answer(d -> OkHttpUtils.get("https://api.weixin.qq.com/sns/nothing", callback(d)));
        // The failure answer is the Exception passed to onFailure.
        assertTrue(refused instanceof Exception);
    }

    private static OkHttpUtils.ResultCallback<String> callback(Consumer<Object> done) {
        return new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                done.accept(response);
            }

            @Override
            public void onFailure(Exception e) {
                done.accept(e);
            }
        };
    }

    @Test
    public void uploadedPictureIsServedBackByItsUrl() throws Exception {
        File pic = File.createTempFile("photo", ".jpg");
        pic.deleteOnExit();
        byte[] bytes = ("picture of " + phone).getBytes("UTF-8");
        Files.write(pic.toPath(), bytes);
        // as PicView names and uploads a picture
        String fileName = Constants.getUserInfoBean().user_id + BosUtils.getFileName(pic.getPath()) + System.currentTimeMillis() + ".jpg";
        InputStream in = new FileInputStream(pic);
        // BosUtils answers with the URL of the stored object.
        URL url = answer(d -> BosUtils.uploadFile(in, fileName, d::accept));
        in.close();
        // The object is stored under the sorcePic folder of the mediatmp bucket.
        assertTrue(url.getPath(), url.getPath().startsWith("/v1/mediatmp/sorcePic/"));
        try (InputStream back = url.openStream()) {
            // The bytes served back at that URL are exactly those uploaded.
            assertArrayEquals(bytes, back.readAllBytes());
        }
    }
}
