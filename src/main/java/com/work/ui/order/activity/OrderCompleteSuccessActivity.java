/*
 * Shows a confirmation screen after an order is placed. onCreate binds the trade number, trade
 * time and payment-mode text views. getBundle copies whichever of five string extras the launching
 * intent carries over the field defaults, and initView writes three of them to the screen. The
 * down button pushes panel 63 with work_id and order_type, while the ok and back buttons pop the
 * current panel through PanelManage. A LoadResultEvent delivered on the main thread disables the
 * down button and swaps its background.
 */
package com.work.ui.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.event.LoadResultEvent;
import com.work.panel.PanelManage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * 下单成功
 */
public class OrderCompleteSuccessActivity extends BaseActivity implements View.OnClickListener {

    private String work_id = "";
    private String out_trade_no = "";
    private String out_trade_mode = "";
    private String out_trade_time = "";
    /**
     * Defaults to "1" and reaches panel 63 unchanged unless the intent supplies another value.
     */
    private String order_type = "1";
    TextView tv_trade_no;
    TextView tv_pay_fasnhi;
    TextView tv_trade_time;
    TextView tv_down;
    /**
     * A key that is absent leaves its field at the default, so initView never meets a field that a
     * missing extra left unset.
     */
    private void getBundle(Intent intent){
        if(intent.hasExtra("work_id")){
            work_id = intent.getStringExtra("work_id");
        }
        if(intent.hasExtra("out_trade_no")){
            out_trade_no = intent.getStringExtra("out_trade_no");
        }
        if(intent.hasExtra("out_trade_mode")){
            out_trade_mode = intent.getStringExtra("out_trade_mode");
        }
        if(intent.hasExtra("out_trade_time")){
            out_trade_time = intent.getStringExtra("out_trade_time");
        }
        if(intent.hasExtra("order_type")){
            order_type = intent.getStringExtra("order_type");
        }
    }

    private void initView() {
        // Needs getBundle to have run first, or the views show only the empty defaults.
        tv_trade_no.setText(out_trade_no);
        tv_trade_time.setText(out_trade_time);
        tv_pay_fasnhi.setText(out_trade_mode);
    }

    @Override
    public void onClick(View v) {
        // A tap that DoubleUtils flags as too quick after the last one is dropped, so one press
        // cannot push the next panel twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_down:
                // Only work_id and order_type go to panel 63; the trade number, mode and time stay
                // on this screen.
                Bundle bundle = new Bundle();
                bundle.putString("work_id", work_id);
                bundle.putString("order_type", order_type);
                PanelManage.getInstance().PushView(63, bundle);
                break;
            // The ok and back buttons behave the same, each popping the current panel with a null
            // argument.
            case R.id.tv_ok:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_complete_success);
        tv_trade_no = (TextView) findViewById(R.id.tv_trade_no);
        tv_pay_fasnhi = (TextView) findViewById(R.id.tv_pay_fasnhi);
        tv_trade_time = (TextView) findViewById(R.id.tv_trade_time);
        // Kept in a field because the event handler disables it later, after onCreate has
        // returned.
        tv_down = findViewById(R.id.tv_down);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.tv_down).setOnClickListener(this);
        // getBundle runs before initView so the fields are filled before they are shown.
        getBundle(getIntent());
        initView();

    }

    /**
     * Any LoadResultEvent disables the button, whatever it carries. Priority 100 puts this
     * subscriber ahead of lower-priority subscribers of the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onPostEventBus(LoadResultEvent loadResultEvent) {
        tv_down.setEnabled(false);
        tv_down.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad42));
    }

    @Override
    public int getPanelID() {
        return 53;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
