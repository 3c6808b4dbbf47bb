package com.work.ui.invoice.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.event.InvoiceHeadeListEvent;
import com.work.model.invoiceBean.InvoiceHeadBean;
import com.work.networkInvoice.IDataApiService;
import com.work.networkInvoice.IDataListener;
import com.work.panel.PanelManage;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;
import org.greenrobot.eventbus.EventBus;

public class InvoiceHeadListActivvity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getPanelID() {
        return 69;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;

    private HeadAdapter mAdapter;
    /**
     * Shared with the adapter as its backing list, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<InvoiceHeadBean> itemBeans = new ArrayList<>();

    /**
     * Null until the first accepted tap; the ok handler refuses to continue while it is null.
     */
    private InvoiceHeadBean invoiceHeadBean;

    private IDataListener apiInvoiceListener = new IDataListener() {

        @Override
        public void buyerList(List<InvoiceHeadBean> invoiceProjectBeans) {
            try {
                // Clearing first makes a repeated callback replace the rows; a null or empty
                // result leaves the list empty.
                itemBeans.clear();
                if (null != invoiceProjectBeans && !invoiceProjectBeans.isEmpty()) {
                    itemBeans.addAll(invoiceProjectBeans);
                }
            } catch (Exception e) {
                // the list is refreshed below either way
            } finally {
                // Running in finally refreshes the adapter even if copying throws. An empty list
                // also turns on the header-and-empty display.
                if (itemBeans.isEmpty()) {
                    mAdapter.setHeaderAndEmpty(true);
                }
                mAdapter.notifyDataSetChanged();
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_head_list);

        mRecyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);

        initView();
    }

    private void initView() {
        // The request is sent before mAdapter is assigned a few lines below. The listener uses
        // mAdapter, so the result has to arrive after initView returns.
        IDataApiService.getInstance().buyerList(Constants.userInfoBean.bill_user_id, "", "1", 100, apiInvoiceListener);

        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new HeadAdapter(this, itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    // A full refresh is needed so the previously checked row loses its mark and
                    // the new one gains it.
                    invoiceHeadBean = mAdapter.getData().get(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    class HeadAdapter extends BaseQuickAdapter<InvoiceHeadBean, BaseViewHolder> {

        public HeadAdapter(Context context, @Nullable List<InvoiceHeadBean> projectBeans) {
            super(R.layout.item_invoice_head, projectBeans);
        }

        @Override
        protected void convert(BaseViewHolder helper, InvoiceHeadBean invoiceHeadBean) {
            // The tax id is shown after a fixed "税号：" prefix.
            helper.setText(R.id.tv_company_name, invoiceHeadBean.buyer_org_name)
                    .setText(R.id.tv_company_no, "税号：" + invoiceHeadBean.buyer_org_tax_id);

            View img_check = helper.getView(R.id.img_check);
            InvoiceHeadBean selected = InvoiceHeadListActivvity.this.invoiceHeadBean;
            // Buyers are matched by buyer_id rather than by reference.
            if (null == selected || !selected.buyer_id.equals(invoiceHeadBean.buyer_id)) {
                img_check.setVisibility(View.GONE);
            } else {
                img_check.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!DoubleUtils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.btn_back:
                    PanelManage.getInstance().PopView(null);
                    break;
                case R.id.tv_ok:
                    // Without a selection it shows a toast and returns without posting or popping,
                    // so the user stays on the list.
                    if (null == invoiceHeadBean) {
                        ToastUtil.toast("请选择发票抬头");
                        return;
                    }
                    EventBus.getDefault().post(new InvoiceHeadeListEvent(invoiceHeadBean));
                    PanelManage.getInstance().PopView(null);
                    break;
            }
        }
    }
}
