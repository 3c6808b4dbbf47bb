package com.work.ui.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.event.InvoiceGoodEvent;
import com.work.model.bean.InvoiceBean;
import com.work.model.invoiceBean.InvoiceGoodBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;
import org.greenrobot.eventbus.EventBus;

public class InvoiceGoodFromIdActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getPanelID() {
        return 118;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Set only when the intent has "data"; checkCount and the filtering in getBundle need it.
     */
    private List<InvoiceBean> mData;

    private GoodFromIdAdapter mAdapter;
    private List<InvoiceGoodBean> itemBeans = new ArrayList<>();

    private InvoiceGoodBean invoiceGoodBean;

    /**
     * Replaced by the "type" extra whenever "data" is present; getStringExtra yields null if
     * "type" was not sent.
     */
    String type = "1";

    // true when every passed invoice lists the given project id
    private boolean checkCount(String no) {
        // invoice_project is a comma-joined string, so it is split and each id compared whole.
        for (int i = 0; i < mData.size(); i++) {
            // Example: with invoices "a,b" and "b,c", "b" passes and "a" fails at the second
            // invoice. Whole tokens are compared, so "1" does not match "12".
            if (!Arrays.asList(mData.get(i).invoice_project.split(",")).contains(no)) {
                return false;
            }
        }
        return true;
    }

    private IDataListener apiInvoiceListener = new IDataListener() {

        @Override
        public void getInvoiceProject(List<InvoiceGoodBean> invoiceProjectBeans) {
            try {
                itemBeans.clear();
                if (null != invoiceProjectBeans && !invoiceProjectBeans.isEmpty()) {
                    List<InvoiceGoodBean> invoiceGoodBeans = new ArrayList<>();
                    // The outer loop runs over ids, so the rows follow the order of ids, which
                    // comes from a HashSet and has no set order. The break keeps only the first
                    // bean for each id.
                    for (String item : ids) {
                        for (InvoiceGoodBean bean : invoiceProjectBeans) {
                            if (bean.goods_id.equals(item)) {
                                invoiceGoodBeans.add(bean);
                                break;
                            }
                        }
                    }
                    itemBeans.addAll(invoiceGoodBeans);
                }
            } catch (Exception e) {
                // the list is refreshed below either way
            } finally {
                // Running in finally refreshes the adapter even if filtering throws. An empty
                // result, including one where no ids match, turns on the header-and-empty display.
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
        setContentView(R.layout.activity_invoice_good);

        mRecyclerView = findViewById(R.id.recycler);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);

        // getBundle sends the request before initView creates mAdapter. The listener uses
        // mAdapter, so the result has to be delivered after onCreate finishes.
        getBundle(getIntent());
        initView();
    }

    /**
     * This field is initialized when the object is constructed, before onCreate, so getBundle can
     * add to it.
     */
    List<String> ids = new ArrayList<>();
    private void getBundle(Intent intent) {
        if (intent.hasExtra("data")) {
            type = intent.getStringExtra("type");
            mData = (ArrayList<InvoiceBean>) intent.getSerializableExtra("data");
            // Every invoice's ids are scanned, so a common id is added once per invoice. For
            // example, two invoices both holding "b" give [b, b], which is why duplicates are
            // removed below.
            for (int i = 0; i < mData.size(); i++) {
                String[] typeList = mData.get(i).invoice_project.split(",");
                for (String item : typeList) {
                    if (checkCount(item)) {
                        ids.add(item);
                    }
                }
            }

            // The HashSet removes repeated ids but loses their order.
            HashSet h = new HashSet(ids);
            ids = new ArrayList<>(h);
            // The project list is requested only when "data" was passed. Otherwise no request is
            // made and the list stays empty.
            mApiService.getInvoiceProject(type, apiInvoiceListener);
        }
        if (intent.hasExtra("cur")) {
            // The preselected good; only its goods_id matters for the check mark.
            invoiceGoodBean = (InvoiceGoodBean) intent.getSerializableExtra("cur");
        }
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new GoodFromIdAdapter(this, itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    // A full refresh redraws both the old and the new checked rows.
                    invoiceGoodBean = mAdapter.getData().get(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    class GoodFromIdAdapter extends BaseQuickAdapter<InvoiceGoodBean, BaseViewHolder> {

        public GoodFromIdAdapter(Context context, @Nullable List<InvoiceGoodBean> projectBeans) {
            super(R.layout.item_invoice_good, projectBeans);
        }

        @Override
        protected void convert(BaseViewHolder helper, InvoiceGoodBean invoiceGoodBean) {
            if (TextUtils.isEmpty(invoiceGoodBean.goods_tax_rate)) {
                helper.setText(R.id.tv_good_name, invoiceGoodBean.goods_code_name + invoiceGoodBean.goods_name)
                        .setText(R.id.tv_good_tex, "");
            } else {
                // The fractional rate is shown as a percent: "0.06" gives "6.0%". Non-numeric text
                // makes Double.valueOf throw.
                double tax_rate = Double.valueOf(invoiceGoodBean.goods_tax_rate) * 100;
                helper.setText(R.id.tv_good_name, invoiceGoodBean.goods_code_name + invoiceGoodBean.goods_name)
                        .setText(R.id.tv_good_tex, tax_rate + "%");
            }

            View img_check = helper.getView(R.id.img_check);
            InvoiceGoodBean selected = InvoiceGoodFromIdActivity.this.invoiceGoodBean;
            // Rows are matched by goods_id, so the deserialized "cur" bean checks its row even
            // though it is a different object.
            if (null == selected || !selected.goods_id.equals(invoiceGoodBean.goods_id)) {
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
                    EventBus.getDefault().post(new InvoiceGoodEvent(invoiceGoodBean));
                    PanelManage.getInstance().PopView(null);
                    break;
            }
        }
    }
}
