/*
 * Offers three share targets in a pickerview panel. The Builder supplies the context, the listener
 * and an optional decorView. The constructor runs the base setup and then inflates dialog_share
 * into the content container. Each of the ll_weixin, ll_fend and ll_qq rows sends its code to the
 * listener and closes the panel.
 */
package com.work.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.view.BasePickerView;
import com.work.R;

public class ShareDialog extends BasePickerView implements View.OnClickListener {

    private Context context;
    private ShareDialog.IShareDialogListener listener;

    public ShareDialog(Builder builder) {
        super(builder.context);
        this.listener = builder.listener;
        // Copied before initView, so the base setup called from there sees the builder's
        // decorView.
        this.decorView =  builder.decorView;
        initView(builder.context);
    }

    private void initView(Context context) {
        this.context = context;
        setDialogOutSideCancelable(true);
        initViews(0);
        init();
        initEvents();
        LayoutInflater.from(context).inflate(R.layout.dialog_share, contentContainer);
        findViewById(R.id.ll_weixin).setOnClickListener(this);
        findViewById(R.id.ll_fend).setOnClickListener(this);
        findViewById(R.id.ll_qq).setOnClickListener(this);

        setOutSideCancelable(true);
    }
    @Override
    public void onClick(View view) {
        // The codes are 0 for ll_weixin, 1 for ll_fend and 2 for ll_qq. ShareShopDialog sends the
        // same codes through the same listener type, so one handler can serve both.
        switch (view.getId()) {
            case R.id.ll_weixin:
                if (listener != null) {
                    listener.onShareClick(0);
                }
                dismiss();
                break;
            case R.id.ll_fend:
                if (listener != null) {
                    listener.onShareClick(1);
                }
                dismiss();
                break;
            case R.id.ll_qq:
                if (listener != null) {
                    listener.onShareClick(2);
                }
                dismiss();
                break;
        }
    }

    @Override
    public boolean isDialog() {
        // Returning false keeps the panel inside the decor view instead of in a separate dialog
        // window.
        return false;
    }


    /**
     * decorView is a public field that is set directly before build(); a null listener is
     * tolerated by onClick.
     */
    public static class Builder {

        public ViewGroup decorView;


        private Context context;

        private IShareDialogListener listener;

        public Builder(Context context,  IShareDialogListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public ShareDialog build() {
            return new ShareDialog(this);
        }
    }

    public interface IShareDialogListener {
        void onShareClick(int type);
    }
}
