package com.work.components;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.work.R;

/**
 * Modal spinner with an optional message, shown while a request or an upload runs. A back press
 * cancels it, which reaches the caller's OnCancelListener.
 */
public class CustomProgressDialog extends Dialog {

    private TextView tv_message;

    public CustomProgressDialog(Context context) {
        super(context, R.style.extraDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_progress, null);
        tv_message = (TextView) view.findViewById(R.id.tv_message);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    /**
     * An empty message hides the text row and leaves only the spinner.
     */
    public void setMessage(String message) {
        tv_message.setText(message);
        tv_message.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
