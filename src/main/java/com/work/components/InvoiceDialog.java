/*
 * Bottom-sheet picker that lists invoice entries by company name, lets the user tick one and hands
 * it to a listener when OK is tapped. A Builder gathers the context, list, listener and an
 * optional decor view, and the constructor copies them before building the views. The dialog and
 * its adapter share one list. The current pick is kept both as the chosen InvoiceBean and as the
 * company name the adapter compares against when drawing each row.
 */
package com.work.components;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.DeviceUtil;
import com.work.model.bean.InvoiceBean;

import java.util.ArrayList;
import java.util.List;

public class InvoiceDialog extends BasePickerView implements View.OnClickListener {
    Context context;
    private OnSelectListener selectListener;
    private List<InvoiceBean> mInvoiceList = new ArrayList<>();
    private RecyclerView invite_recyclerView;
    private InvoiceBean bean;


    public InvoiceDialog(Builder builder) {
        super(builder.context);
        this.selectListener = builder.selectListener;
        this.mInvoiceList = builder.mInvoiceList;
        // Builder.decorView is public and null unless the caller sets it before build(); it is
        // copied before initView runs the base-class setup calls.
        this.decorView = builder.decorView;
        initView(builder.context);
    }

    private void initView(final Context context) {
        this.context = context;
        setDialogOutSideCancelable(true);
        initViews(0);
        init();
        initEvents();
        LayoutInflater.from(context).inflate(R.layout.dialog_invoice, contentContainer);
        View tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        tvOk.setMinimumWidth(DeviceUtil.getWindowWidth(context) - DeviceUtil.dp2px(context, 100));
        invite_recyclerView = (RecyclerView) findViewById(R.id.invite_recyclerView);
        LinearLayoutManager manager1 = new LinearLayoutManager(context);
        invite_recyclerView.setLayoutManager(manager1);

        final InvoiceAdapter mAdapter = new InvoiceAdapter(context, mInvoiceList);
        invite_recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog's list is the same object the adapter was given, so the position maps
                // straight to the tapped row.
                bean = mInvoiceList.get(position);
                // Selection is keyed by company name, so two entries with the same name would both
                // show the tick while only the last tapped bean is returned.
                mAdapter.setCurSelect(bean.company_name);
                mAdapter.notifyDataSetChanged();
            }
        });

        setOutSideCancelable(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // bean stays null until a row has been tapped, so tapping OK first passes null;
                // the remove flag is always false from this dialog.
                selectListener.onItemClick(bean, false);
                dismiss();
                break;
        }
    }

    @Override
    public boolean isDialog() {
        return true;
    }


    public static class Builder {
        private Context context;
        private OnSelectListener selectListener;
        private List<InvoiceBean> mInvoiceList = new ArrayList<>();
        public ViewGroup decorView;

        /**
         * The given list replaces the empty default and is later shared by the dialog and its
         * adapter, not copied.
         */
        public Builder(Context context, List<InvoiceBean> mInvoiceList, OnSelectListener selectListener) {
            this.context = context;
            this.mInvoiceList = mInvoiceList;
            this.selectListener = selectListener;
        }

        public InvoiceDialog build() {
            return new InvoiceDialog(this);
        }
    }

    //发票选择监听
    public interface OnSelectListener {
        void onItemClick(InvoiceBean date, boolean remove);
    }


    class InvoiceAdapter extends BaseQuickAdapter<InvoiceBean, BaseViewHolder> {
        private Context context;
        private String cur;


        public InvoiceAdapter(Context context, @Nullable List<InvoiceBean> data) {
            super(R.layout.item_address_list, data);
            this.context = context;

        }

        /**
         * Rows redraw with the new tick only after notifyDataSetChanged is called, as the item
         * click does.
         */
        public void setCurSelect(String cur) {
            this.cur = cur;
        }

        @Override
        protected void convert(BaseViewHolder holder, InvoiceBean bean) {
            ImageView check = (ImageView) holder.getView(R.id.img_check);
            TextView tv_age = (TextView) holder.getView(R.id.tv_age);
            tv_age.setText(bean.company_name);
            // The tick shows only when a name has been selected and it equals this row's
            // company_name; with an empty or no selection every row stays unticked.
            if (!TextUtils.isEmpty(cur)) {
                if (cur.equals(bean.company_name)) {
                    check.setVisibility(View.VISIBLE);
                } else {
                    check.setVisibility(View.GONE);
                }
            } else {
                check.setVisibility(View.GONE);
            }
        }
    }
}
