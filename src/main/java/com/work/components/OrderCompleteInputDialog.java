package com.work.components;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.work.R;
import com.work.common.ToastUtil;

/**
 * Asks for a worker's pay when an order is completed. The amount must be a number of 0 or more;
 * a valid amount is handed to send and the dialog closes. The rate given at construction is the
 * service rate of the invoice type then chosen; the caller shows the taxed amount (setTaxTitle).
 */
public class OrderCompleteInputDialog extends Dialog implements View.OnClickListener {

    private final OnCommendListener listener;
    private final TextView tv_title;
    private final TextView tv_tax_title;
    private final EditText et_amount;

    public OrderCompleteInputDialog(Activity context, double rate, OnCommendListener listener) {
        super(context, R.style.extraDialog);
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_complete_input, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_tax_title = (TextView) view.findViewById(R.id.tv_tax_title);
        et_amount = (EditText) view.findViewById(R.id.et_amount);
        et_amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        setContentView(view);
    }

    public interface OnCommendListener {
        void send(String content);
    }

    /**
     * The worker's name; an empty value keeps the previous title.
     */
    public void setTitle(String value) {
        if (!TextUtils.isEmpty(value)) {
            tv_title.setText(value);
        }
    }

    public void setTaxTitle(String value) {
        tv_tax_title.setText(value);
        tv_tax_title.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    public void setValue(String value) {
        et_amount.setText(value);
        et_amount.setSelection(et_amount.getText().length());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
            return;
        }
        String content = et_amount.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.toast("请输入金额");
            return;
        }
        double value;
        try {
            value = Double.parseDouble(content);
        } catch (NumberFormatException e) {
            ToastUtil.toast("请输入正确的金额");
            return;
        }
        if (value < 0) {
            ToastUtil.toast("请输入正确的金额");
            return;
        }
        dismiss();
        if (listener != null) {
            listener.send(content);
        }
    }
}
