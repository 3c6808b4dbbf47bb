/*
 * A selectable row for one hire-detail card: the check box decides whether the card's amount
 * counts, and the amount, whether typed, set by the host or entered in the pop-up dialog, is
 * parsed into data.price. Every toggle and every amount change reports the new value through the
 * listener's onPirceChangeClick. The handlers share isCheck, pendingPrice and data, so setData
 * must be called before the user can touch the row. A parse failure in any handler resets the
 * amount text to "0".
 */
package com.work.ui.order.components;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.work.R;
import com.work.components.OrderCompleteInputDialog;
import com.work.model.bean.HireDetailBean;

public class OrderCompleteView extends RelativeLayout {

    private Context mContext;
    private View view_check;
    private ImageView img_check;
    private TextView tv_name;
    /**
     * Public flag read by getPrice and by every handler to decide whether the typed amount counts
     * or is forced to 0.
     */
    public boolean isCheck = false;

    private TextView et_amount;
    private TextView et_tax_amount;
    private HireDetailBean.HireDetailCardBean data;

    private OrderCompleteInputDialog mInpouPopupWindow;

    /**
     * Last value the handlers derived from the amount text: 0 when unchecked or empty, otherwise
     * the parsed number.
     */
    private double pendingPrice = 0;

    /**
     * Reports data.price only while checked; if data has not been set yet the NullPointerException
     * is caught and 0 is returned.
     */
    public double getPrice() {
        try {
            return isCheck ? data.price : 0;
        } catch (Exception e) {
        }
        return 0;
    }

    public OrderCompleteView(Context context) {
        super(context);
        init(context);
    }

    public OrderCompleteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderCompleteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_complete_view, this, true);
        view_check = view.findViewById(R.id.view_check);
        img_check = view.findViewById(R.id.img_check);
        // Toggle example: unchecked with amount "12.5" gives pendingPrice 12.5, the selected icon,
        // isCheck true, data.price 12.5 and a listener call with 12.5; toggling again gives 0 and
        // the empty icon.
        view_check.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isCheck) {
                        img_check.setImageResource(R.mipmap.checkbox_none);
                        pendingPrice = 0;
                    } else {
                        if (TextUtils.isEmpty(et_amount.getText().toString())) {
                            pendingPrice = 0;
                        } else {
                            pendingPrice = Double.valueOf(et_amount.getText().toString());
                        }
                        img_check.setImageResource(R.mipmap.check_select);
                    }
                    // The flip comes after the branch so the branch tests the old state; if
                    // data.price then throws, isCheck has still flipped.
                    isCheck = !isCheck;
                    data.price = pendingPrice;
                    if(lstener != null) {
                        lstener.onPirceChangeClick(pendingPrice, data);
                    }
                } catch (Exception e) {
                    et_amount.setText("0");
                }

            }
        });
        tv_name = view.findViewById(R.id.tv_name);
        et_amount = view.findViewById(R.id.et_amount);
        et_tax_amount = view.findViewById(R.id.et_tax_amount);
        // Taps on the amount and tax fields are only forwarded; the host decides what to open,
        // such as showPopup.
        et_amount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lstener != null) {
                    lstener.onClick(v);
                }
            }
        });
        et_tax_amount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lstener != null) {
                    lstener.onClick(v);
                }
            }
        });
        et_tax_amount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lstener != null) {
                    lstener.onClick(v);
                }
            }
        });

        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every change to the amount text, including setPrice, the dialog and the
            // "0" reset, so the listener hears about each edit; unchecked rows always report 0.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if(isCheck) {
                        if(TextUtils.isEmpty(et_amount.getText().toString())) {
                            pendingPrice = 0;
                        } else {
                            pendingPrice = Double.valueOf(et_amount.getText().toString());
                        }
                        data.price = pendingPrice;
                        if (lstener != null) {
                            lstener.onPirceChangeClick(pendingPrice, data);
                        }
                    } else {
                        pendingPrice = 0;
                        data.price = pendingPrice;
                        if(lstener != null) {
                            lstener.onPirceChangeClick(pendingPrice, data);
                        }
                    }
                } catch (Exception e) {
                    et_amount.setText("0");
                }
            }
        });

    }

    /**
     * Must come before any interaction, because every handler writes data.price.
     */
    public void setData(HireDetailBean.HireDetailCardBean data) {
        this.data = data;
        tv_name.setText(data.user_name);
    }

    /**
     * setText fires the watcher first, so for an unchecked row setPrice("30") reports 0 and stores
     * 0, then this line stores 30 anyway; getPrice still returns 0 while unchecked. Empty or
     * non-numeric text throws NumberFormatException to the caller.
     */
    public void setPrice(String price) {
        et_amount.setText(price);
        this.data.price = Double.valueOf(price);
    }

    public void setTaxPrice(String price) {
        et_tax_amount.setText(price);
        // The tax title reaches the dialog only once showPopup has created it.
        if(mInpouPopupWindow != null) {
            mInpouPopupWindow.setTaxTitle(et_tax_amount.getText().toString());
        }
    }

    /**
     * The dialog is built once, so maxPrice from the first call is kept and later values are
     * ignored; mContext must be an Activity or the cast throws.
     */
    public void showPopup(double maxPrice) {
        if(mInpouPopupWindow == null) {
            mInpouPopupWindow =new OrderCompleteInputDialog((Activity) mContext, maxPrice, new OrderCompleteInputDialog.OnCommendListener() {
                @Override
                public void send(String smscontent) {
                    try {
                        // The dialog's text is written to the field, which also triggers the
                        // watcher; the lines below repeat the same calculation and notify again.
                        et_amount.setText(smscontent);
                        if(isCheck) {
                            if(TextUtils.isEmpty(et_amount.getText().toString())) {
                                pendingPrice = 0;
                            } else {
                                pendingPrice = Double.valueOf(et_amount.getText().toString());
                            }
                            data.price = pendingPrice;
                            if (lstener != null) {
                                lstener.onPirceChangeClick(pendingPrice, data);
                            }
                        } else {
                            pendingPrice = 0;
                            data.price = pendingPrice;
                            if(lstener != null) {
                                lstener.onPirceChangeClick(pendingPrice, data);
                            }
                        }
                    } catch (Exception e) {
                        et_amount.setText("0");
                    }
                        }
            });
        }
        // Opening the editor checks the box first, so the entered amount counts; performClick also
        // reports the current amount to the listener.
        if(!isCheck) {
            view_check.performClick();
        }
        // The dialog is preloaded with the current amount and the card's name on every open.
        mInpouPopupWindow.setValue(et_amount.getText().toString());
        mInpouPopupWindow.setTitle(tv_name.getText().toString());
        mInpouPopupWindow.show();
    }

    private IOrderCompleteLstener lstener;

    public void setLstener(IOrderCompleteLstener lstener) {
        this.lstener = lstener;
    }

    public HireDetailBean.HireDetailCardBean getData() {
        return data;
    }

    /**
     * onClick carries taps on the amount or tax field; onPirceChangeClick carries every new price
     * with its card.
     */
    public interface IOrderCompleteLstener {
        void onClick(View v);
        void onPirceChangeClick(double pendingPrice,HireDetailBean.HireDetailCardBean data);
    }

}
