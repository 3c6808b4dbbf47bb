/*
 * Bottom-anchored text input dialog: the constructor inflates the layout and wires the send
 * button, show focuses the field, and the listener set by setmOnTextSendListener receives each
 * non-empty message.
 */
package com.work.components;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.work.R;
import com.work.common.ToastUtil;

/**
 * Comment bar at the bottom of the screen with the keyboard up. Send hands the trimmed text to the
 * OnTextSendListener, clears the field and closes.
 */
public class InputTextMsgDialog extends Dialog {

    private final EditText et_input_message;
    /**
     * May stay null; sending then only clears the field and closes.
     */
    private OnTextSendListener mOnTextSendListener;

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_text_msg, null);
        et_input_message = (EditText) view.findViewById(R.id.et_input_message);
        view.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text made only of spaces counts as empty and is refused with a toast, and the
                // dialog stays open.
                String msg = et_input_message.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil.toast("请输入文字");
                    return;
                }
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onTextSend(msg);
                }
                // Cleared before dismiss so the next show starts with an empty field.
                et_input_message.setText("");
                dismiss();
            }
        });
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Asks for the keyboard whenever the window takes focus, and resizes the window above
            // it so the bar stays visible.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested after showing so the cursor lands in the message field.
        et_input_message.requestFocus();
    }
}
