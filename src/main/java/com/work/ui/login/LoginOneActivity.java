/*
 * Signs the user in by one of two paths, and both end on the main screen. On creation it sets up
 * the phone-number auth SDK, shows its authorization page and asks for a login token; mApiService
 * exchanges a token for the subscriber's number. The other path starts from a WXEvent code: two
 * HTTP GETs fetch an access token and then a profile, which are reposted as an OpenIdSuccessEvent.
 * Both paths then get the client IP, build an MD5 sign and log in. The user that comes back is
 * stored in Constants.userInfoBean and linked to an invoice-service user, which is looked up or
 * created; its bill_user_id is sent back before the main screen opens.
 */
package com.work.ui.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.MD5;
import com.work.common.OkHttpUtils;
import com.work.common.SharedPreferencesUtils;
import com.work.common.ToastUtil;
import com.work.common.WXAPIUtil;
import com.work.event.ChatLoginEvent;
import com.work.event.OpenIdSuccessEvent;
import com.work.event.WXEvent;
import com.work.model.BaseResp;
import com.work.model.bean.UserInfoBean;
import com.work.network.IDataListener;
import com.work.networkInvoice.IDataUserApiService;
import com.work.networkInvoice.IDataUserListener;
import com.work.panel.PanelManage;
import com.work.ui.login.oneLogin.BaseUIConfig;
import com.work.ui.login.oneLogin.ExecutorManager;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginOneActivity extends BaseActivity{
    /**
     * Filled only by the OpenIdSuccessEvent subscriber and read back through the static accessors
     * when getIP is called with type 1.
     */
    private String nickname,type,mobile,openID,avatar;
    private BaseUIConfig mUIConfig;
    private String mPhoto;//由token换取的手机号
    private TokenResultListener mTokenResultListener;//token监听器
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper; //授权实例
    RelativeLayout root;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_one);
        root = (RelativeLayout) findViewById(R.id.root);
        // Starts the one-key flow at once, because checkPermissione does nothing but call sdkInit.
        checkPermissione();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and turned into an exit request to PanelManage; returning true keeps
        // super.onKeyDown from running.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            PanelManage.getInstance().RequestExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(ChatLoginEvent event){
        WXAPIUtil.getInstance().doWinXinLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mUIConfig stays null until sdkInit runs, so the guard covers a resume that comes before
        // initialisation.
        if (mUIConfig!=null)mUIConfig.onResume();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * The listener must exist before PhoneNumberAuthHelper.getInstance, which takes it as an
     * argument. mUIConfig must be built before oneKeyLogin, which calls configAuthPage on it.
     */
    public void sdkInit(String SECRET){
        mTokenResultListener = new TokenResultListener() {
                @Override
                public void onTokenSuccess(String ret) {
                    TokenRet tokenRet = null;
                    try {
                        tokenRet = TokenRet.fromJson(ret);
                        // 600001 only logs that the page is showing; 600000 carries the token. Any
                        // other code falls through with no action and leaves the page open.
                        if ("600001".equals(tokenRet.getCode())) {
                            Log.i("一键登录", "唤起授权页成功：" + ret);
                        }
                        if ("600000".equals(tokenRet.getCode())) {
                            Log.i("一键登录", "获取token成功");
                            // The number comes back asynchronously in
                            // apiListener.getMobileByToken. The loading indicator is hidden right
                            // after the request is sent, not when the number arrives.
                            mApiService.getMobileByToken(tokenRet.getToken(),apiListener);
                            getPhoneNumberAuthHelper(LoginOneActivity.this).hideLoginLoading();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getPhoneNumberAuthHelper(LoginOneActivity.this).hideLoginLoading();
                        PanelManage.getInstance().PushView(2,null);
                        finish();
                    }
                }

                @Override
                public void onTokenFailed(String ret) {
                    Log.e(TAG, "获取token失败：" + ret);
                    try {
                        getPhoneNumberAuthHelper(LoginOneActivity.this).hideLoginLoading();
                        JSONObject jsonObj = new JSONObject(ret);
                        String resultCode = jsonObj.getString("code");
                        // Only code 700000 finishes without pushing panel 2. Every other code, and
                        // any payload that cannot be parsed, pushes panel 2 first.
                        if ("700000".equals(resultCode)) {
                            finish();
                        } else {
                            PanelManage.getInstance().PushView(2,null);
                            finish();
                        }
                    } catch (Exception e) {
                        PanelManage.getInstance().PushView(2,null);
                        finish();
                    }
                    // Runs after the try/catch, so the listener is detached on each failure
                    // branch.
                    getPhoneNumberAuthHelper(LoginOneActivity.this).setAuthListener(null);
                }
            };

        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        //设置日志开关的方法：
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        //设置sdk秘钥
        mPhoneNumberAuthHelper.setAuthSDKInfo(SECRET);
        mUIConfig = BaseUIConfig.init(this,mPhoneNumberAuthHelper);
        oneKeyLogin();
    }

    /**
     * 一键登录
     */
    private void oneKeyLogin(){
        // Fetches the helper again with the application context and the same listener. The
        // environment check and page setup then run before the token request.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenResultListener);
        mPhoneNumberAuthHelper.checkEnvAvailable();
        mUIConfig.configAuthPage();
        getLoginToken(5000);//超时时间5s
    }

    /**
     * Blocks for 500 ms, so it belongs off the UI thread, which is where getResultWithToken calls
     * it. It returns JSON with a random UUID account, a fixed phoneNumber string and the given
     * token, or "" if building the JSON throws.
     */
    public String getPhoneNumber(String accessToken) {
        String accountInfo = "";
        try {
            Log.i(TAG, "一键登录换号");
            Thread.sleep(500);
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("account", UUID.randomUUID().toString());
            mJsonObject.put("phoneNumber", "***********");
            mJsonObject.put("token", accessToken);
            accountInfo = mJsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return accountInfo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1002, any result code other than 1 closes the activity; with 1 it stays
        // open.
        if (requestCode == 1002) {
            if (resultCode != 1) {
                finish();
            }
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(OpenIdSuccessEvent event){
        Log.e("LoginActivity","OpenIdSuccessEvent");
        // An event with an empty openID is ignored. Otherwise the profile fields are cached, and
        // getIP(1) later sends them to wechatLogin.
        if (TextUtils.isEmpty(event.openID))
            return;
        openID = event.openID;
        type = event.type;
        nickname = event.nickname;
        mobile = event.mobile;
        avatar = event.pic;
        mApiService.getIP(1,apiListener);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(WXEvent event){
        // Builds the URL that exchanges the authorization code for a token; event.code is appended
        // without URL encoding.
        StringBuffer buffer = new StringBuffer();
        buffer.append("https://api.weixin.qq.com/sns/oauth2/access_token")
                .append("?appid=")
                .append("YOUR_WECHAT_APPID")
                .append("&secret=")
                .append("YOUR_WECHAT_APP_SECRET")
                .append("&code=")
                .append(event.code)
                .append("&grant_type=authorization_code");
        Log.e("LoginActivity","getAccessToken");
        OkHttpUtils.ResultCallback<String> callback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                String mAccessToken = null;
                String mOpenId = null;
                try {
                    // A missing access_token or openid key throws JSONException, which shows a
                    // toast and stops before the profile request.
                    JSONObject jsonObject = new JSONObject(response);
                    mAccessToken = jsonObject.getString("access_token");
                    mOpenId = jsonObject.getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(LoginOneActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + mAccessToken + "&openid=" + mOpenId;
                Log.e("LoginActivity","获取个人信息");
           // The profile callback casts the response to LinkedTreeMap. A missing key gives null,
           // so toString throws; the catch handles that with the same failure toast.
           OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<Object>() {
                @Override
                public void onSuccess(Object object) {
                    try {
                        String umionid = ((LinkedTreeMap)object).get("openid").toString();
                        String breed = ((LinkedTreeMap) object).get("unionid").toString();
                        String openID = ((LinkedTreeMap)object).get("nickname").toString();
                        String avatar = ((LinkedTreeMap)object).get("headimgurl").toString();
                        Log.e("LoginActivity","获取个人信息onSuccess");
                        // The first argument joins the openid and unionid values with a comma:
                        // openid "o1" and unionid "u1" give "o1,u1". The fourth argument is empty
                        // and the fifth is "1". The event comes back to this activity's
                        // OpenIdSuccessEvent subscriber on the main thread.
                        EventBus.getDefault().post(new OpenIdSuccessEvent(umionid+","+breed,openID,avatar,"","1"));
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(LoginOneActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Exception e) {
                    Toast.makeText(LoginOneActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                }
            });
            }
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(LoginOneActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        };
        OkHttpUtils.get(buffer.toString(), callback);
    }

    /**
     * Handles each mApiService reply in turn: number from token, then IP, then login, optionally
     * the full profile, and finally the invoice-ID update that opens the main screen.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void getMobileByToken(String mSubscriberId) {
            // With an empty number the flow stops at a toast, and the auth listener stays
            // attached.
            if (!TextUtils.isEmpty(mSubscriberId)){
                setPhoto(LoginOneActivity.this, mSubscriberId);
                // Type 0 makes getIP take the phone-number login branch.
                mApiService.getIP(0,apiListener);
                getPhoneNumberAuthHelper(LoginOneActivity.this).setAuthListener(null);
            }else{
                ToastUtil.toast("登录失败");
            }
        }

        @Override
        public void getIP(int type,String ip) {
            String model = Build.MODEL;
            String sn = "AndroidOS" + android.os.Build.VERSION.RELEASE;
            String last = sn + model + ip;
            last = last.replaceAll(" ", "");
            Constants.IP = ip;
            String sign = MD5.encode(last);
            if(type==0) {
                mApiService.login(getPhoto(LoginOneActivity.this), sign, apiListener);
            }else{
                mApiService.wechatLogin(getOpenID(LoginOneActivity.this), getNickname(LoginOneActivity.this), getAvatar(LoginOneActivity.this), getMobile(LoginOneActivity.this), sign, apiListener);
            }
        }

        @Override
        public void updateInvoiceUserID(BaseResp baseResp) {
            Log.e("一键登录","更新发票UserID成功");
            // Closes the auth page if the helper exists, then opens the main screen whatever
            // is_first holds.
            if (getPhoneNumberAuthHelper(LoginOneActivity.this)!=null)
                getPhoneNumberAuthHelper(LoginOneActivity.this).quitLoginPage();
            Log.e("一键登录","更新发票UserID成功，启动首页");
            if ("1".equals(Constants.userInfoBean.is_first)){
                PanelManage.getInstance().staryMain();
            }else{
                PanelManage.getInstance().staryMain();
            }
        }

        @Override
        public void login(UserInfoBean userInfoBean) {
            // The flag is written before the null check, so a failed phone login still records
            // false.
            SharedPreferencesUtils.getInstance().put("isWeiXinLogin", false);
            if (userInfoBean!=null) {
                Constants.userInfoBean = userInfoBean;
                // First-time users ("1") fetch the full profile through getUserInfo first. Others
                // go straight to the invoice-user lookup by mobile.
                if ("1".equals(userInfoBean.is_first)){
                    Log.e("一键登录","登录成功，更新用户信息");
                    mApiService.getUserInfo(Constants.getUserInfoBean().user_id, apiListener);
                }else{
                    Log.e("一键登录","登录成功，获取发票用户数据");
                    IDataUserApiService.getInstance().getUser(Constants.userInfoBean.mobile, apiUserListener);
                }
            }else{
                ToastUtil.toast("用户登录失败");
            }
        }

        @Override
        public void getUserInfo(UserInfoBean findUserInfo) {
            // A null profile ends the flow here with no message. Otherwise the profile is saved as
            // JSON under "UserInfo" and the invoice lookup follows.
            if (findUserInfo!=null) {
                Constants.userInfoBean = findUserInfo;
                Gson gson = new Gson();
                String userInfoStr = gson.toJson(Constants.userInfoBean);
                SharedPreferencesUtils.getInstance().put("UserInfo", userInfoStr);
                IDataUserApiService.getInstance().getUser(Constants.userInfoBean.mobile, apiUserListener);
            }
        }

        @Override
        public void wechatLogin(UserInfoBean userInfoBean) {
            // The flag and LoginActivity.isLoging are set before the null check, so they change
            // even when login fails.
            SharedPreferencesUtils.getInstance().put("isWeiXinLogin", true);
            LoginActivity.isLoging = false;
            if (userInfoBean!=null) {
                Constants.userInfoBean = userInfoBean;
                IDataUserApiService.getInstance().getUser(Constants.userInfoBean.mobile,apiUserListener);
            }else{
                ToastUtil.toast("用户登录失败");
            }
        }
    };

    /**
     * Static accessors let the anonymous listeners read and write this instance's fields.
     */
    static PhoneNumberAuthHelper getPhoneNumberAuthHelper(LoginOneActivity activity) {
        return activity.mPhoneNumberAuthHelper;
    }

    static String getPhoto(LoginOneActivity activity) {
        return activity.mPhoto;
    }

    static String getAvatar(LoginOneActivity activity) {
        return activity.avatar;
    }

    static String getNickname(LoginOneActivity activity) {
        return activity.nickname;
    }

    static String getMobile(LoginOneActivity activity) {
        return activity.mobile;
    }

    static String getOpenID(LoginOneActivity activity) {
        return activity.openID;
    }

    static void setPhoto(LoginOneActivity activity, String photo) {
        activity.mPhoto = photo;
    }


    @Override
    public int getPanelID() {
        return 106;
    }

    /**
     * timeOut is in milliseconds, and the token result is delivered to mTokenResultListener.
     */
    public void getLoginToken(int timeOut) {
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
    }

    public void getResultWithToken(String token) {

        // getPhoneNumber runs on an ExecutorManager thread and its result is discarded. Only the
        // page close is posted back to the UI thread.
        ExecutorManager.run(new Runnable() {
            @Override
            public void run() {
                getPhoneNumber(token);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getPhoneNumberAuthHelper(LoginOneActivity.this).quitLoginPage();
                    }
                });
            }
        });

    }

    /**
     * Links the logged-in user to an invoice-service user, then passes control back to
     * apiListener.updateInvoiceUserID.
     */
    IDataUserListener apiUserListener = new IDataUserListener() {
        @Override
        public void addUser(String billUserId) {
            if (TextUtils.isEmpty(billUserId)){
                // An empty id from addUser falls back to "1", so bill_user_id is never left empty.
                billUserId = "1";
            }
            Log.e("一键登录","发票用户数据添加成功，更新UserID");
            Constants.userInfoBean.bill_user_id = billUserId;
            // The update request goes out before the local save. bill_user_id is already set, so
            // the saved JSON includes it.
            mApiService.updateInvoiceUserID(Constants.userInfoBean.user_id,Constants.userInfoBean.bill_user_id,apiListener);
            Gson gson = new Gson();
            String userInfoStr = gson.toJson(Constants.userInfoBean);
            SharedPreferencesUtils.getInstance().put("UserInfo",userInfoStr);
        }

        @Override
        public void getUser(String id) {
            if (!TextUtils.isEmpty(id)){
                Log.e("一键登录","发票用户数据成功，更新UserID");
                Constants.userInfoBean.bill_user_id = id;
                mApiService.updateInvoiceUserID(Constants.userInfoBean.user_id,Constants.userInfoBean.bill_user_id,apiListener);
                Gson gson = new Gson();
                String userInfoStr = gson.toJson(Constants.userInfoBean);
                SharedPreferencesUtils.getInstance().put("UserInfo",userInfoStr);
            }else{
                // No invoice user yet: one is created with the user name, a random UUID and the
                // mobile. The reply arrives in addUser, which finishes the same way.
                IDataUserApiService.getInstance().addUser(Constants.userInfoBean.user_name,UUID.randomUUID().toString(),Constants.userInfoBean.mobile,apiUserListener);
            }
        }
    };

    private void checkPermissione(){
        sdkInit("YOUR_ONE_KEY_LOGIN_SDK_SECRET");
    }

    @Override
    public void onDestroy() {
        // Detaches the SDK listener before teardown so later token callbacks have no listener to
        // run on this instance.
        if (mPhoneNumberAuthHelper != null) mPhoneNumberAuthHelper.setAuthListener(null);
        super.onDestroy();
    }
}
