/*
 * Shows a fixed-height text input popup over an Activity, dims the Activity window while it is
 * open, and hands the trimmed text to an OnCommendListener when the send button is tapped.
 * showAtLocation acts as a toggle: it dims and shows the popup when hidden, and dismisses it when
 * already showing. Every dismiss hides the soft keyboard and restores full window alpha.
 * popupInputMethodWindow is a separate call that raises the keyboard on the field.
 */
package com.work.components;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.work.R;
import com.work.common.DeviceUtil;
import com.work.common.ToastUtil;

public class InpouPopupWindow extends PopupWindow implements View.OnClickListener {

    TextView mTitleView;

    /**
     * 视图根节点
     */
    private View mRootView;

    /**
     * 上下文
     */
    private Activity mContext;

    /**
     * 点击事件监听
     */
    private OnCommendListener listener;
    EditText editText;

    /**
     * Builds the content from input_popup_layout. The width fills the parent, and the height is 90
     * dp converted to pixels through DeviceUtil.
     */
    @SuppressLint("WrongConstant")
    public InpouPopupWindow(Activity context, OnCommendListener listener) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.input_popup_layout, null);
        TextView btSend = mRootView.findViewById(R.id.tv_send);
        mTitleView = mRootView.findViewById(R.id.tv_title);
        editText = mRootView.findViewById(R.id.et_common_search);

        btSend.setOnClickListener(this);
        setContentView(mRootView);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        // 软键盘不会挡着popupwindow
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setHeight(DeviceUtil.dp2px(mContext,90));
        //设置弹出窗口的宽
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        //设置获取焦点
        setFocusable(true);
        // The transparent background means the popup draws only its own content.
        setBackgroundDrawable(new ColorDrawable(0));
        this.listener = listener;

        // Undoes the dimming from showAtLocation by setting the Activity window alpha back to 1.0.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1.0f;
                mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mContext.getWindow().setAttributes(lp);
            }
        });
    }

    public interface OnCommendListener {
        void send(String content);
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void dismiss() {
        // This runs on every dismiss, including the one in onClick before the listener is
        // called.
        hideSoftInput();
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send) {
            // Empty input keeps the popup open and shows a toast asking for an amount.
            if (TextUtils.isEmpty(editText.getText())) {
                ToastUtil.toast("请输入金额");
                return;
            }
            dismiss();
            if (listener != null) {
                listener.send(editText.getText().toString().trim());
                // The field is cleared only after a listener has received the text; with no
                // listener, the text stays for the next show.
                editText.setText("");
            }
        }
    }

    /**
     * 主动显示输入法
     */
    public void popupInputMethodWindow() {
        // Focus is requested right away, and the keyboard is requested 100 ms later, so the field
        // already holds focus when showSoftInput runs.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 100);
        editText.setFocusable(true);
        editText.requestFocus();
    }

    public void setTitle(String value) {
        // An empty value is ignored and the previous title stays; otherwise the value is appended
        // to a fixed prompt.
        if (!TextUtils.isEmpty(value)) {
            if (mTitleView != null) {
                mTitleView.setText("输入税后到手金额:" + value);
            }

        }
    }

    public void setValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            if (editText != null) {
                editText.setText(value);
            }

        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Example: the first call dims the Activity to alpha 0.4 and shows the popup. A second
        // call while it is open dismisses it instead, and the dismiss listener restores alpha 1.0.
        if (!isShowing()) {
            if (mContext != null) {
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 0.4f;
                mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mContext.getWindow().setAttributes(lp);
            }

            // The height is reset to 90 dp before each show.
            setHeight(DeviceUtil.dp2px(mContext,90));
            super.showAtLocation(parent, gravity, x, y);
        } else {
            dismiss();
        }
    }
}
