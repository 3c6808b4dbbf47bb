/*
 * Signs a user in through WeChat, then links the account to an invoice-user record before opening
 * the main screen. A WeChat tap, once both consent flags are set, starts the SDK login; the
 * WXEvent code that comes back is exchanged over HTTP for a token and openid, the profile is
 * fetched, and an OpenIdSuccessEvent is posted, which the subscriber here handles. That event
 * drives a chain of callbacks: IP lookup, server login with a device key, fetching or creating the
 * invoice user, saving the profile, and finally starting the main panel. State flows through the
 * fields here, the global Constants.userInfoBean and the static isLoging flag.
 */
package com.work.ui.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.work.Constants;
import com.work.R;
import com.work.baidupcs.BosUtils;
import com.work.base.BaseActivity;
import com.work.common.MD5;
import com.work.common.OkHttpUtils;
import com.work.common.SharedPreferencesUtils;
import com.work.common.ToastUtil;
import com.work.common.WXAPIUtil;
import com.work.event.OpenIdSuccessEvent;
import com.work.event.WXEvent;
import com.work.model.BaseResp;
import com.work.model.bean.UserInfoBean;
import com.work.network.IDataListener;
import com.work.networkInvoice.IDataUserApiService;
import com.work.networkInvoice.IDataUserListener;
import com.work.panel.PanelManage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.luck.picture.lib.tools.DoubleUtils;

import com.bumptech.glide.request.target.CustomTarget;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.bumptech.glide.request.transition.Transition;

public class LoginActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

    /**
     * Profile values copied from the latest OpenIdSuccessEvent and read later by getIP when the
     * server login is sent.
     */
    private String mobile;
    private String openID;
    private String nickname;
    private String type;
    private String avatar;

    /**
     * Consent flags for the two checkboxes; the first starts unset and the second set, so by
     * default only the first must be tapped before either login route proceeds.
     */
    private boolean isAgree1 = false;
    private boolean isAgree2 = true;

    /**
     * Blocks a second WeChat login while one is pending. It is set on a tap that passes the
     * consent checks and cleared on resume, on an activity result and when the server login
     * answers. Being static, it is shared by every instance.
     */
    public static boolean isLoging = false;

    ImageView img_select1;
    ImageView img_select2;

    /**
     * One listener serves three server calls in sequence: getIP, then wechatLogin, then
     * updateInvoiceUserID.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void getIP(int status, String msg) {

            String android_MODEL = android.os.Build.MODEL;
            String android_VERSION = "AndroidOS" + android.os.Build.VERSION.RELEASE;
            String registId = android_VERSION + android_MODEL + msg;
            registId = registId.replaceAll(" ", "");

            Constants.IP = msg;
            String md5KeyCode = MD5.encode(registId);
            mApiService.wechatLogin(openID, nickname, avatar
                    , mobile, md5KeyCode, apiListener);

        }

        @Override
        public void updateInvoiceUserID(BaseResp response) {
            // Both outcomes of the is_first check start the main panel, so the flow ends here
            // whatever that field holds.
            if ("1".equals(Constants.userInfoBean.is_first)) {
                PanelManage.getInstance().staryMain();
            } else {
                PanelManage.getInstance().staryMain();
            }
        }

        @Override
        public void wechatLogin(UserInfoBean userInfoBean) {

            // The pending flag is cleared as soon as the server answers, success or not, so the
            // button works again.
            isLoging = false;
            // The preference is written before the result is checked, so it is true even when
            // userInfoBean is null.
            SharedPreferencesUtils.getInstance().put("isWeiXinLogin", true);

            if (userInfoBean != null) {
                // The global profile must be set first, since the invoice-user callbacks read and
                // modify Constants.userInfoBean.
                Constants.userInfoBean = userInfoBean;

                IDataUserApiService.getInstance().getUser(Constants.userInfoBean.mobile, apiUserListener);

            } else {
                ToastUtil.toast("用户登录失败");
            }

        }
    };

    /**
     * Resolves the invoice-user id: getUser is tried first, and addUser is the fallback when no id
     * comes back.
     */
    IDataUserListener apiUserListener = new IDataUserListener() {
        @Override
        public void addUser(String bill_user_id) {

            String token = bill_user_id;

            // An empty id from addUser is replaced with "1", so the update call and the stored
            // profile always carry a non-empty value.
            if (TextUtils.isEmpty(token)) {
                token = "1";
            }
            Constants.userInfoBean.bill_user_id = token;
            // Its answer arrives in apiListener.updateInvoiceUserID, which opens the main panel.
            mApiService.updateInvoiceUserID(Constants.userInfoBean.user_id, Constants.userInfoBean.bill_user_id, apiListener);

            // The whole profile, including the new id, is stored as JSON under "UserInfo".
            Gson gson = new Gson();
            String result = gson.toJson(Constants.userInfoBean);
            SharedPreferencesUtils.getInstance().put("UserInfo", result);
        }

        @Override
        public void getUser(String bill_user_id) {
            if (!TextUtils.isEmpty(bill_user_id)) {
                Constants.userInfoBean.bill_user_id = bill_user_id;
                mApiService.updateInvoiceUserID(Constants.userInfoBean.user_id, Constants.userInfoBean.bill_user_id, apiListener);

                Gson gson = new Gson();
                String result = gson.toJson(Constants.userInfoBean);
                SharedPreferencesUtils.getInstance().put("UserInfo", result);
            } else {
                // With no existing id, one is created from the user name, a random UUID and the
                // mobile number; the result comes back through addUser above.
                IDataUserApiService.getInstance().addUser(Constants.userInfoBean.user_name, UUID.randomUUID().toString(), Constants.userInfoBean.mobile, apiUserListener);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        img_select1 = findViewById(R.id.img_select1);
        img_select2 = findViewById(R.id.img_select2);
        findViewById(R.id.tv_login_weixin).setOnClickListener(this);
        findViewById(R.id.tv_login_photo).setOnClickListener(this);
        findViewById(R.id.tv_about1).setOnClickListener(this);
        findViewById(R.id.tv_about2).setOnClickListener(this);
        findViewById(R.id.img_select1).setOnClickListener(this);
        findViewById(R.id.img_select2).setOnClickListener(this);
        // Created on the main thread with this activity as callback, so upload results sent from
        // upload callbacks are handled there by handleMessage.
        mainThreadHandler = new Handler(this);
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onDestroy() {
        // Pending delayed messages are dropped before teardown so handleMessage does not run after
        // the activity is destroyed.
        mainThreadHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread at high priority; an event with an empty openID is ignored and
     * leaves the stored profile fields unchanged.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(OpenIdSuccessEvent event) {
        Log.e("LoginActivity", "OpenIdSuccessEvent");

        if (TextUtils.isEmpty(event.openID)) {
            return;
        }

        openID = event.openID;
        type = event.type;
        nickname = event.nickname;
        mobile = event.mobile;
        avatar = event.pic;
        // Starts the server chain; the IP arrives in apiListener.getIP, which reads the fields
        // just set.
        mApiService.getIP(1, apiListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed here: the panel manager's exit request runs instead of the
                // default handling.
                PanelManage.getInstance().RequestExit();
                return true;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from another activity clears the pending flag so the button can be tapped
        // again.
        isLoging = false;
    }

    @Override
    public void onResume() {
        // Resuming also clears it, so a login that never reported back does not leave the button
        // blocked.
        isLoging = false;
        super.onResume();
    }

    /**
     * Receives the authorization code, exchanges it for an access token and openid at the OAuth
     * access_token endpoint, then calls the userinfo endpoint with both.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(WXEvent event) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("https://api.weixin.qq.com/sns/oauth2/access_token")
                .append("?appid=")
                .append("YOUR_WECHAT_APP_ID")
                .append("&secret=")
                .append("YOUR_WECHAT_APP_SECRET")
                .append("&code=")
                .append(event.code)
                .append("&grant_type=authorization_code");

        String url = stringBuffer.toString();
        Log.e("LoginActivity", "getAccessToken");
        OkHttpUtils.ResultCallback resultCallback = new OkHttpUtils.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                String access_token = null;
                String openid = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws if either key is absent, as in an error reply; that lands
                    // in the catch, which shows the failure toast and stops.
                    access_token = jsonObject.getString("access_token");
                    openid = jsonObject.getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                //获取个人信息
                Log.e("LoginActivity", "获取个人信息");
                String getInfoUrl = "https://api.weixin.qq.com/sns/userinfo?" +
                        "access_token=" + access_token +
                        "&" +
                        "openid=" + openid;
                OkHttpUtils.get(getInfoUrl, new OkHttpUtils.ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        try {
                            // The profile reply arrives as a Gson map; a missing key makes get
                            // return null and toString throw, which the catch below reports as a
                            // failed login.
                            String openid = ((LinkedTreeMap) response).get("openid").toString();
                            String Unionid = ((LinkedTreeMap) response).get("unionid").toString();
                            String nickname = ((LinkedTreeMap) response).get("nickname").toString();
                            String headimgurl = ((LinkedTreeMap) response).get("headimgurl").toString();
                            Log.e("LoginActivity", "获取个人信息onSuccess");
                            // The openid and unionid are joined with a comma into one first
                            // argument; the subscriber above receives this event and starts the
                            // server chain.
                            EventBus.getDefault().post(new OpenIdSuccessEvent(openid + "," + Unionid, nickname, headimgurl, "", "1"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        };
        OkHttpUtils.get(url, resultCallback);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps on any of the views are dropped before the switch.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        Bundle bundle;
        switch (v.getId()) {
            case R.id.tv_login_weixin:
                if (!isLoging) {
                    // Both consent flags must be set; on refusal the pending flag stays false so a
                    // later tap can retry.
                    if (!isAgree1) {
                        ToastUtil.toast("请同意签署《服务协议》与《隐私政策》");
                        isLoging = false;
                        return;
                    }

                    if (!isAgree2) {
                        ToastUtil.toast("请同意签署《隐私政策》");
                        isLoging = false;
                        return;
                    }
                    // Set before launching, so further taps are ignored until a server reply, a
                    // resume or an activity result clears it.
                    isLoging = true;
                    dotoWeixin();
                }
                break;
            case R.id.tv_login_photo:

                // This route checks the same consent flags but not isLoging.
                if (!isAgree1) {
                    ToastUtil.toast("请同意签署《服务协议》与《隐私政策》");
                    return;
                }

                if (!isAgree2) {
                    ToastUtil.toast("请同意签署《隐私政策》");
                    return;
                }

                PanelManage.getInstance().PushView(3, null);

                break;
            case R.id.img_select1:
                // The icon is swapped to match the value the flag takes after the toggle below.
                if (isAgree1) {
                    img_select1.setImageResource(R.mipmap.ico_select_n);
                } else {
                    img_select1.setImageResource(R.mipmap.ico_select_p);
                }
                isAgree1 = !isAgree1;
                break;
            case R.id.img_select2:
                if (isAgree2) {
                    img_select2.setImageResource(R.mipmap.ico_select_n);
                } else {
                    img_select2.setImageResource(R.mipmap.ico_select_p);
                }
                isAgree2 = !isAgree2;
                break;
            case R.id.tv_about1:
                // Both links push the same panel, differing only in the "type" value in the
                // bundle.
                bundle = new Bundle();
                bundle.putString("type", "1");
                PanelManage.getInstance().PushView(17, bundle);
                break;
            case R.id.tv_about2:
                bundle = new Bundle();
                bundle.putString("type", "2");
                PanelManage.getInstance().PushView(17, bundle);
                break;
            default:
                break;
        }
    }

    private void dotoWeixin() {
        //获取code
        WXAPIUtil.getInstance().doWinXinLogin();
    }

    /**
     * Message codes read by handleMessage.
     */
    private static final int Msg_ID_SaveAvatar = 0;
    private static final int Msg_ID_GetIP = 1;

    private Handler mainThreadHandler;
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case Msg_ID_SaveAvatar:
                // An uploaded avatar URL replaces the WeChat avatar, and the server chain restarts
                // from the IP lookup.
                avatar = msg.obj.toString();
                mApiService.getIP(1, apiListener);
                break;
            case Msg_ID_GetIP:
                ToastUtil.toast("获取Ip地址失败");
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    private void saveImg(String url) {

        // Glide's memory cache is cleared before the load, so no bitmap held in memory for this
        // URL is reused.
        Glide.get(this).clearMemory();
        Glide.with(this).asBitmap().load(url)
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The loaded bitmap is written to disk and then uploaded.
                        saveToSystemGallery(resource);
                    }
                });
    }

    public void saveToSystemGallery(Bitmap bmp) {
        // The name joins the openID and the current time in milliseconds; for example openID abc
        // at time 123 gives Avatarabc123.jpg.
        String filename = "Avatar" + openID + System.currentTimeMillis() + ".jpg";

        try {
            // Files go in an Avatar subfolder of the app-specific Pictures directory, created if
            // absent.
            File appDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + "Avatar");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }

            File file = new File(appDir, filename);
            // Any file with the same name is replaced.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            // Written as JPEG at quality 100; the stream is flushed and closed before the file is
            // uploaded.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            uploadPic(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void uploadPic(File file) {
        try {
            String name = BosUtils.getFileName(file.getPath());
            // The object key joins the openID, the name from BosUtils and a fresh timestamp.
            String key = "Avatar"+ openID + name + System.currentTimeMillis() + ".jpg";
            InputStream inputStream=new FileInputStream(file.getPath());
            BosUtils.uploadFile(inputStream, key, new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        // The stream is closed first on every callback, including one with a null
                        // URL.
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (url == null) {
                        return;
                    }

                    // Earlier pending messages are removed, so only the newest URL is delivered,
                    // on the main thread after a one-second delay.
                    mainThreadHandler.removeCallbacksAndMessages(null);
                    Message mess = new Message();
                    mess.what = Msg_ID_SaveAvatar;
                    mess.obj = url.toString();
                    mainThreadHandler.sendMessageDelayed(mess, 1000);
                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    public int getPanelID() {
        return 2;
    }

}
