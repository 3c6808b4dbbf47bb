/*
 * Presents a payment choice as a pickerview panel rather than a platform Dialog. The Builder
 * collects the context, the balance and the listener. The constructor runs the base setup
 * (initViews, init, initEvents) and then inflates dialog_pay into the base content container.
 * Tapping either check icon sends a type code to the listener and closes the panel; tapping the
 * balance text opens panel 51 through PanelManage and closes.
 */
package com.work.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.work.R;
import com.work.panel.PanelManage;

public class PaySelectDialog extends BasePickerView implements View.OnClickListener {

    private Context context;

    private double pirce;
    private OnSelectListener selectListener;
    private TextView tv_yuer,tv_camera;
    public PaySelectDialog(Builder builder) {
        super(builder.context);
        this.selectListener = builder.selectListener;
        this.pirce = builder.pirce;
            // Copied before initView, so the base setup called from there already sees the
            // builder's decorView, which may be null.
            this.decorView =  builder.decorView;
        initView(builder.context);
    }

    private void initView(Context context) {
        this.context = context;
        setDialogOutSideCancelable(true);
        initViews(0);
        init();
        initEvents();

        LayoutInflater.from(context).inflate(R.layout.dialog_pay, contentContainer);
         tv_yuer = (TextView) findViewById(R.id.tv_yuer);
        // The balance uses Java's default double formatting, so 12.5 shows as （账户余额：12.5） and 10
        // shows as （账户余额：10.0）.
        tv_yuer.setText("（账户余额："+pirce+"）");
       findViewById(R.id.img_check_weixin).setOnClickListener(this);
        findViewById(R.id.img_check_yuer).setOnClickListener(this);
        findViewById(R.id.tv_yuer).setOnClickListener(this);
        setOutSideCancelable(true);
    }
    @Override
    public void onClick(View view) {
        // img_check_yuer sends 3 and img_check_weixin sends 2; the caller gives these codes their
        // meaning.
        switch (view.getId()) {
            case R.id.img_check_yuer:
                if (selectListener != null) {
                    selectListener.onItemClick(3);
                }
                dismiss();
                break;
            case R.id.img_check_weixin:
                if (selectListener != null) {
                    selectListener.onItemClick(2);
                }
                dismiss();
                break;
            case R.id.tv_yuer:
                // This path skips the listener entirely; it switches the app to view 51 through
                // the PanelManage singleton and closes.
                PanelManage.getInstance().PushView(51, null);
                dismiss();
                break;
        }
    }

    @Override
    public boolean isDialog() {
        // Returning false makes BasePickerView show the panel inside its decor view instead of in
        // a separate dialog window.
        return false;
    }


    /**
     * decorView is a public field that is set directly before build(); the other inputs come
     * through the constructor.
     */
    public static class Builder {

        public ViewGroup decorView;

        private Context context;
        private double pirce;
        private PaySelectDialog.OnSelectListener selectListener;

        public Builder(Context context, double pirce,   OnSelectListener selectListener) {
            this.context = context;
            this.pirce = pirce;
            this.selectListener = selectListener;
        }

        public PaySelectDialog build() {
            return new PaySelectDialog(this);
        }
    }

    public interface OnSelectListener {
        void onItemClick(int type);
    }
}
