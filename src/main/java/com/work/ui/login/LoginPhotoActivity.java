/*
 * Runs a phone-number and SMS-code login screen, then a chain of network callbacks that ends by
 * opening the main panel. Tapping the code button starts a 60-second countdown and requests an
 * SMS; the verify_no that comes back must be stored before login, because gotoLogin sends it along
 * with the typed code. A successful smsVerify triggers getIP, and getIP hashes the OS release,
 * device model and IP into the string passed to login. The login, getUserInfo, getUser, addUser
 * and updateInvoiceUserID callbacks then fill and save Constants.userInfoBean in turn. The
 * isDouble flag blocks a second login tap until a callback clears it.
 */
package com.work.ui.login;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.CountDownTimer;
import com.work.common.MD5;
import com.work.common.SharedPreferencesUtils;
import com.work.common.ToastUtil;
import com.work.model.BaseResp;
import com.work.model.bean.UserInfoBean;
import com.work.network.IDataListener;
import com.work.networkInvoice.IDataUserApiService;
import com.work.networkInvoice.IDataUserListener;
import com.work.panel.PanelManage;

import com.luck.picture.lib.tools.DoubleUtils;

import java.util.UUID;

public class LoginPhotoActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
    TextView tv_code;
    EditText et_photo;
    EditText et_code;
    ImageView img_select1;
    /**
     * verify_no starts empty and is replaced only by a non-empty sendSMS reply, so a login with no
     * successful SMS request before it sends an empty verify_no.
     */
    private String photo, verify_no = "";
    private Handler mainThreadHandler;

    /**
     * Set by a login tap, and cleared by each validation failure and by the sendSMS, smsVerify and
     * login callbacks.
     */
    private boolean isDouble=false; //防止重复提交
    private boolean isAgree1=false; //是否同意协议


    /**
     * Ticks once per second for 60 seconds, and the code button stays disabled until onFinish. For
     * example, with 42,300 ms left the label shows 42, because integer division drops the
     * remainder.
     */
    CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        @SuppressLint("SetTextI18n")
        public void onTick(long millisUntilFinished) {
            tv_code.setText(millisUntilFinished / 1000 + "秒后重新获取");
            tv_code.setTextColor(getResources().getColor(R.color.tv_eeeeee));
            tv_code.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tv_code.setEnabled(true);
            tv_code.setText("获取验证码");
            tv_code.setTextColor(getResources().getColor(R.color.tv_666666));
        }
    };

    IDataListener apiListener = new IDataListener() {
        @Override
        public void sendSMS(String sms_info) {
            if (!TextUtils.isEmpty(sms_info)) {
                // Kept for the later smsVerify call; a failed send leaves any earlier value in
                // place.
                verify_no = sms_info;
                ToastUtil.toast("验证码发送成功");
            } else {
                ToastUtil.toast("验证码发送失败");
            }
            isDouble=false;
        }

        @Override
        public void smsVerify(BaseResp resp) {
            // Status "0" goes on to the IP lookup and login, while "2", any other status and a
            // null response all stop here with a toast.
            if (resp != null && "0".equals(resp.getStatus())) {
                doLogin();
            }else if (resp != null && "2".equals(resp.getStatus())) {
                ToastUtil.toast("验证码无效，请重新获取验证码");
            }else{
                ToastUtil.toast("短信验证失败");
            }
            isDouble=false;
        }

        @Override
        public void getIP(int type, String ip) {
            String model = Build.MODEL;
            String Android = "AndroidOS" + Build.VERSION.RELEASE;
            String str_true = Android + model + ip;
            str_true = str_true.replaceAll(" ", "");
            Constants.IP = ip;
            String str_md5 = MD5.encode(str_true);
            // getPhone returns photo, which was set by the most recent login tap.
            mApiService.login(getPhone(), str_md5, apiListener);
        }

        @Override
        public void login(UserInfoBean userInfoBean) {
            // The flag is written before the null check, so it is false even when login returns
            // nothing.
            SharedPreferencesUtils.getInstance().put("isWeiXinLogin", false);
            if (userInfoBean != null) {
                Constants.userInfoBean = userInfoBean;
                // When is_first is "1", the full user info is fetched first; that callback saves
                // it and then makes the same getUser lookup. Any other value goes straight to
                // getUser.
                if ("1".equals(userInfoBean.is_first)) {
                    mApiService.getUserInfo(
                            Constants.getUserInfoBean().user_id, apiListener);
                } else {
                    IDataUserApiService.getInstance().getUser(Constants.userInfoBean.mobile, apiUserListener);
                }
            } else {
                ToastUtil.toast("用户登录失败");
            }
            isDouble=false;
        }

        @Override
        public void getUserInfo(UserInfoBean userInfoBean) {
            // A null result ends the chain here without a toast; isDouble was already cleared in
            // login.
            if (userInfoBean != null) {
                Constants.userInfoBean = userInfoBean;
                Gson gson = new Gson();
                String json = gson.toJson(Constants.userInfoBean);
                SharedPreferencesUtils.getInstance().put("UserInfo", json);

                //获取发票系统用户ID
                IDataUserApiService.getInstance().getUser(Constants.userInfoBean.mobile, apiUserListener);
            }
        }

        @Override
        public void updateInvoiceUserID(BaseResp baseResp) {
            // The response is not read, and every is_first value opens the main panel as soon as
            // this callback arrives.
            if("1".equals(Constants.userInfoBean.is_first)){
                PanelManage.getInstance().staryMain();
            }else if("0".equals(Constants.userInfoBean.is_first)){
                PanelManage.getInstance().staryMain();
            }else{
                PanelManage.getInstance().staryMain();
            }
        }
    };
    IDataUserListener apiUserListener=new IDataUserListener(){
        @Override
        public void getUser(String bill_user_id) {
            // A non-empty ID links the invoice user at once. An empty one creates a new invoice
            // user with a random UUID as the second addUser argument, and the reply comes back
            // through addUser below.
            if(!TextUtils.isEmpty(bill_user_id)){
                Constants.userInfoBean.bill_user_id=bill_user_id;
                // The update request and the saved JSON both use the bean after bill_user_id has
                // been set on it.
                mApiService.updateInvoiceUserID(Constants.userInfoBean.user_id,Constants.userInfoBean.bill_user_id,apiListener);
                Gson gson = new Gson();
                String json = gson.toJson(Constants.userInfoBean);
                SharedPreferencesUtils.getInstance().put("UserInfo", json);
            }else{  //进行新增
                IDataUserApiService.getInstance().addUser(Constants.userInfoBean.user_name,UUID.randomUUID().toString(),Constants.userInfoBean
                                .mobile,apiUserListener);
            }
        }

        @Override
        public void addUser(String bill_user_id) {
            // An empty reply falls back to the ID "1", so the flow still reaches
            // updateInvoiceUserID and the main panel.
            if(TextUtils.isEmpty(bill_user_id)){
                bill_user_id="1";
            }
            Constants.userInfoBean.bill_user_id=bill_user_id;
            mApiService.updateInvoiceUserID(Constants.userInfoBean.user_id,Constants.userInfoBean.bill_user_id,apiListener);
            Gson gson = new Gson();
            String json = gson.toJson(Constants.userInfoBean);
            SharedPreferencesUtils.getInstance().put("UserInfo", json);
        }
    };

    /**
     * Called only after onClick has checked the agreement, the phone and the code. It re-reads the
     * phone into photo, so the later login in getIP uses this value.
     */
    private void gotoLogin() {
        photo = et_photo.getText().toString().trim();

        if (TextUtils.isEmpty(et_photo.getText().toString().trim())) {
            ToastUtil.toast("请输入手机号");
            return;
        }
        mApiService.smsVerify(verify_no, et_code.getText().toString().trim(), photo, apiListener);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A message with what 0 shows an IP-failure toast. Every message returns false, so none is
        // marked as handled.
        switch (msg.what) {
            case 0:
                ToastUtil.toast("获取Ip地址失败");
                break;
            default:
                break;
        }

        return false;
    }


    @Override
    public void onClick(View view) {
        // Fast repeat clicks on any view are dropped before the switch.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back: //返回
                PanelManage.getInstance().staryLogin(null);
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_code: //获取验证码
                // An empty phone does nothing and shows no toast. Otherwise the countdown starts
                // before the request is sent, whatever the request's result.
                if (!TextUtils.isEmpty(et_photo.getText().toString().trim())) {
                    photo = et_photo.getText().toString().trim();
                    mTimer.start();
                    mApiService.sendSMS(photo, "1", apiListener);
                }
                break;
            case R.id.tv_login: //登录
                // The checks run in this order: agreement, then the in-flight flag, then phone and
                // code. Each early exit after isDouble is set clears it again.
                if (!isAgree1) {
                    ToastUtil.toast("请同意签署《服务协议》与《隐私政策》");
                    return;
                }
                if (isDouble)
                    return;
                isDouble=true;

                photo = et_photo.getText().toString().trim();

                if (TextUtils.isEmpty(et_photo.getText().toString().trim())) {
                    ToastUtil.toast("请输入手机号");
                    isDouble=false;
                    return;
                }

                if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                    ToastUtil.toast("请输入验证码");
                    isDouble=false;
                    return;
                }
                gotoLogin();
                break;
            case R.id.tv_about1:    //服务协议
                Bundle b2 = new Bundle();
                b2.putString("type", "1");
                // Both agreement links push panel 17 and differ only in the "type" extra, "1" or
                // "2".
                PanelManage.getInstance().PushView(17, b2);
                break;
            case R.id.tv_about2:    //隐私政策
                Bundle b3 = new Bundle();
                b3.putString("type", "2");
                PanelManage.getInstance().PushView(17, b3);
                break;
            case R.id.img_select1:  //是否选择了协议
                // The icon is chosen from the old state, before the state is flipped.
                if (isAgree1) {
                    img_select1.setImageResource(R.mipmap.ico_select_n);
                } else {
                    img_select1.setImageResource(R.mipmap.ico_select_p);
                }
                isAgree1 = !isAgree1;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_photo);
        et_photo = (EditText) findViewById(R.id.et_photo);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_code = (TextView) findViewById(R.id.tv_code);
        img_select1 = (ImageView) findViewById(R.id.img_select1);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_code).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_about1).setOnClickListener(this); //服务协议
        findViewById(R.id.tv_about2).setOnClickListener(this); //隐私政策

        findViewById(R.id.img_select1).setOnClickListener(this);

        // The handler belongs to the thread running onCreate and sends its messages to
        // handleMessage in this activity.
        mainThreadHandler = new Handler(this);
    }

    @Override
    public int getPanelID() {
        // FullPortConfig pushes this same ID, 3, to open this screen.
        return 3;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {

        // Returns false for every key; back is handled in onKeyDown below.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick or finish callback updates tv_code after the activity is
        // destroyed.
        mTimer.cancel();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back works like btn_back: it shows the login panel, pops this one, and consumes the
        // event so the default back action is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PanelManage.getInstance().staryLogin(null);
            PanelManage.getInstance().PopView(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The login itself waits for the IP reply in getIP, because the device hash needs the IP.
     */
    private void doLogin() {
        //获取IP地址
        mApiService.getIP(0, apiListener);
    }

    String getPhone(){
        return photo;
    }
}
