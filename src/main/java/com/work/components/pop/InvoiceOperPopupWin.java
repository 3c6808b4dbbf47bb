/*
 * Shows a full-width, single-choice list of strings with a check mark on the current value.
 * Tapping a row moves the check, reports the string to the listener and closes the popup. The
 * height is one 51dp row per item plus one extra row, so three items give 4 × dp2px(51); data must
 * not be null because its size is read here.
 */
package com.work.components.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.DeviceUtil;

import java.util.List;

/**
 * 功能：发票
 */
public class InvoiceOperPopupWin extends PopupWindow {
    private View conentView;
    private RecyclerView mRecyclerView;
    /**
     * Kept as a field, but the click handler below calls the constructor parameter, which refers
     * to the same object.
     */
    private IInvoiceOperLstener listener;
    /**
     * Stored references; the adapter receives the same list and reads rows from it.
     */
    private List<String> data;
    private String cur;

    public InvoiceOperPopupWin(final Activity context, String cur, List<String> data, IInvoiceOperLstener lstener) {
        this.data = data;
        this.cur = cur;
        listener = lstener;
        conentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_invoice, null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        // w sets the full screen width. The height is derived from the item count rather than from
        // the content.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        // 设置弹窗的View
        this.setContentView(conentView);
        // 设置弹窗的宽
        this.setWidth(w);
        // 设置弹窗的高
        this.setHeight(DeviceUtil.dp2px(context, 51) * (data.size() + 1));
        //会获取事件
        this.setFocusable(true);
        // 点击弹窗外部可关闭
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹窗的背景
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimationFade);

        mRecyclerView = conentView.findViewById(R.id.recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        final InvoiceAdapter invoiceAdapter = new InvoiceAdapter(context, data);
        // Preselects cur; a null or empty cur leaves every row unchecked.
        invoiceAdapter.setSelectedItem(cur);
        mRecyclerView.setAdapter(invoiceAdapter);
        invoiceAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped string from the adapter's data, the list passed in.
                String result = invoiceAdapter.getData().get(position);
                invoiceAdapter.setSelectedItem(result);
                // Redraws so the check moves before the popup closes.
                invoiceAdapter.notifyDataSetChanged();
                // A null listener is allowed; the popup still closes.
                if (lstener != null) {
                    lstener.onClick(result);
                }
                dismiss();
            }
        });

    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            int w = view.getLayoutParams().width;
            this.showAsDropDown(view, w / 2, 5);
        } else {
            this.dismiss();
        }
    }

    /**
     * Receives the chosen string.
     */
    public interface IInvoiceOperLstener {
        void onClick(String data);
    }


    /**
     * 适配器
     */
    class InvoiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Compared with equals, so if the list holds duplicate strings, every copy of the selected
         * one shows the check.
         */
        private String selectedItem;
        private Context context;


        public InvoiceAdapter(Context context, @Nullable List<String> data) {
            super(R.layout.item_invoice_popup, data);
            this.context = context;
        }

        /**
         * Shows the check image only when selectedItem is non-empty and equal to this row's
         * string; otherwise it is GONE.
         */
        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            TextView tv_age = helper.getView(R.id.tv_age);
            ImageView img_check = helper.getView(R.id.img_check);
            tv_age.setText(item);
            if (!TextUtils.isEmpty(selectedItem)) {
                if (selectedItem.equals(item)) {
                    img_check.setVisibility(View.VISIBLE);
                } else {
                    img_check.setVisibility(View.GONE);
                }
            } else {
                img_check.setVisibility(View.GONE);
            }
        }

        /**
         * Takes effect only after the adapter is notified of a change.
         */
        public void setSelectedItem(String item) {
            selectedItem = item;
        }
    }
}
