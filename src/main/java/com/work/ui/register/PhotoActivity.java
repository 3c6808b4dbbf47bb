/*
 * Verifies a phone number by SMS code and reports it back over EventBus. The number typed in
 * et_photo, prefilled from the "photo" extra, is sent with sendSMS, which also starts a 60 second
 * resend countdown on btn_code. The returned verify_no is then submitted with the typed code
 * through smsVerify, and status "0" posts PhotoEvent and closes the panel. The photo field carries
 * the number between these steps, and apiListener receives both server replies.
 */
package com.work.ui.register;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.CountDownTimer;
import com.work.common.ToastUtil;
import com.work.event.PhotoEvent;
import com.work.model.BaseResp;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;

import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;

public class PhotoActivity extends BaseActivity implements View.OnClickListener {

    TextView btn_code;
    EditText et_photo, et_code;
    private String verify_no;
    String photo = "";

    /**
     * Runs for 60000 ms and ticks every 1000 ms; with 42300 ms left, onTick shows 42 seconds, and
     * the button stays disabled until onFinish restores it.
     */
    CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onFinish() {
            btn_code.setEnabled(true);
            btn_code.setText("获取验证码");
            btn_code.setSelected(false);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            btn_code.setText((millisUntilFinished / 1000) + "秒后重新获取");
            btn_code.setSelected(true);
            btn_code.setEnabled(false);
        }
    };

    IDataListener apiListener = new IDataListener() {

        @Override
        public void sendSMS(String s) {
            if (!TextUtils.isEmpty(s)) {
                // Keeps the id returned by the send request for smsVerify; it stays null until a
                // send has succeeded.
                verify_no = s;
                ToastUtil.toast("验证码发送成功");
            } else {
                ToastUtil.toast("验证码发送失败");
            }
        }

        @Override
        public void smsVerify(BaseResp s) {
            // Only status "0" completes the flow; "2" means the code is invalid and must be
            // requested again, and any other status or a null response is reported as a failed
            // verification.
            if (s != null && "0".equals(s.getStatus())) {
                EventBus.getDefault().post(new PhotoEvent(photo));
                PanelManage.getInstance().PopView(null);
            } else if (s != null && "2".equals(s.getStatus())) {
                ToastUtil.toast("验证码无效，请重新获取验证码");
            } else {
                ToastUtil.toast("短信验证失败");
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        btn_code = findViewById(R.id.btn_code);
        et_code = findViewById(R.id.et_code);
        et_photo = findViewById(R.id.et_photo);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_code).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);

        // Runs after the views are looked up because it writes into et_photo.
        getBundle(getIntent());
        initView();
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("photo")) {
            photo = intent.getStringExtra("photo");
            et_photo.setText(photo);
        }
    }

    private void initView() {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that no tick touches btn_code after the panel is destroyed.
        mTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if(DoubleUtils.isFastDoubleClick())return;
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.btn_code:
                if (TextUtils.isEmpty(et_photo.getText().toString().trim())) {
                    ToastUtil.toast("请输入手机号");
                } else {
                    photo = et_photo.getText().toString().trim();
                    // The countdown starts when the request is sent, before its reply arrives, so
                    // the button is locked even if sending fails.
                    mTimer.start();
                    mApiService.sendSMS(photo, "1", apiListener);
                }
                break;
            case R.id.tv_ok:
                if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                    ToastUtil.toast("请输入验证码");
                } else if (TextUtils.isEmpty(et_photo.getText().toString().trim())) {
                    ToastUtil.toast("请输入手机号");

                } else {
                    // Re-reads the field, so the event carries the number as it stands at
                    // confirmation, and that is also the number sent for verification.
                    photo = et_photo.getText().toString().trim();

                    mApiService.smsVerify(verify_no, et_code.getText().toString().trim(), photo, apiListener);
                }
                break;
        }
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getPanelID() {
        return 105;
    }
}
