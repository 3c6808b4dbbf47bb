package com.work.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.panel.PanelManage;

/**
 * Tells the user why the face check against the ID card failed. The certification screens start
 * it with "risk_level" (1 or 2: the check saw a risk), or with "err_code" -1 and "verify_status"
 * when the similarity score was too low. Retry closes it and returns to the certification form.
 */
public class VerifyFailureActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_reason;

    @Override
    public int getPanelID() {
        // Started with an Intent, not through the panel table.
        return 0;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_failure);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        tv_reason.setText(reason(getIntent()));
    }

    static String reason(Intent intent) {
        int riskLevel = intent.getIntExtra("risk_level", 0);
        int errCode = intent.getIntExtra("err_code", 0);
        if (riskLevel == 1 || riskLevel == 2) {
            return "检测到风险，身份核验未通过，请本人在光线充足处正脸重新采集";
        }
        if (errCode == -1) {
            return "人脸与身份证照片比对不一致（核验状态：" + intent.getIntExtra("verify_status", 0)
                    + "），请确认姓名、身份证号为本人信息后重试";
        }
        return "身份核验未通过，请重试";
    }

    @Override
    public void onClick(View v) {
        PanelManage.getInstance().PopView(null);
    }
}
