/*
 * Shows the current user's invoice goods as a single-choice list and hands the chosen good back to
 * the previous screen. onCreate reads a preselected good and an isPerson flag from the intent,
 * builds the adapter over the itemBeans list, then requests the goods; the listener refills that
 * same list and refreshes the adapter. Tapping a row makes it the selection and redraws, so the
 * check mark follows goods_id. The ok button posts an InvoiceGoodEvent carrying the selection over
 * EventBus and pops the panel; the back button only pops it.
 */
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
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.event.InvoiceGoodEvent;
import com.work.model.invoiceBean.InvoiceGoodBean;
import com.work.networkInvoice.IDataApiService;
import com.work.networkInvoice.IDataListener;
import com.work.panel.PanelManage;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;
import org.greenrobot.eventbus.EventBus;

public class InvoiceGoodActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getPanelID() {
        return 70;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;

    private GoodAdapter mAdapter;
    /**
     * The adapter is built on this exact list object, so it is changed in place and never
     * reassigned; giving it a new list would detach it from the adapter.
     */
    private List<InvoiceGoodBean> itemBeans = new ArrayList<>();

    /**
     * Current selection: it starts as the intent's "data" extra and is replaced on each accepted
     * tap. It can still be null when ok is pressed, and the event then carries null.
     */
    private InvoiceGoodBean invoiceGoodBean;
    /**
     * Read from the intent before initView, because the adapter copies it once at construction.
     */
    private boolean isPerson = false;

    private IDataListener apiInvoiceListener = new IDataListener() {

        @Override
        public void goodsList(List<InvoiceGoodBean> invoiceProjectBeans) {
            try {
                // Clearing first means a repeated callback replaces the rows instead of appending
                // to them; a null or empty result leaves the list empty.
                itemBeans.clear();
                if (null != invoiceProjectBeans && !invoiceProjectBeans.isEmpty()) {
                    itemBeans.addAll(invoiceProjectBeans);
                }
            } catch (Exception e) {
                // the list is refreshed below either way
            } finally {
                // Running in finally means the adapter is refreshed even if copying throws. An
                // empty list also turns on the adapter's header-and-empty display.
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

        // getBundle must come before initView, since the adapter takes isPerson when it is
        // constructed. The request is sent last because its listener uses mAdapter.
        getBundle(getIntent());
        initView();
        IDataApiService.getInstance().goodsList(Constants.userInfoBean.bill_user_id, "1", "100", apiInvoiceListener);
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("data")) {
            invoiceGoodBean = (InvoiceGoodBean) intent.getSerializableExtra("data");
        }
        if (intent.hasExtra("isPerson")) {
            isPerson = intent.getBooleanExtra("isPerson", false);
        }
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new GoodAdapter(this, itemBeans, isPerson);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // DoubleUtils drops a tap that follows the previous one too quickly, so a double
                // tap selects once.
                if (!DoubleUtils.isFastDoubleClick()) {
                    invoiceGoodBean = mAdapter.getData().get(position);
                    // A full refresh is needed because both the previously checked row and the new
                    // row have to redraw.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    class GoodAdapter extends BaseQuickAdapter<InvoiceGoodBean, BaseViewHolder> {

        private boolean isPerson;

        public GoodAdapter(Context context, @Nullable List<InvoiceGoodBean> projectBeans, boolean isperson) {
            super(R.layout.item_invoice_good, projectBeans);
            this.isPerson = isperson;
        }

        @Override
        protected void convert(BaseViewHolder helper, InvoiceGoodBean invoiceGoodBean) {
            // An empty rate leaves the tax label blank rather than parsing it.
            if (TextUtils.isEmpty(invoiceGoodBean.goods_tax_rate)) {
                helper.setText(R.id.tv_good_name, invoiceGoodBean.goods_code_name + invoiceGoodBean.goods_name)
                        .setText(R.id.tv_good_tex, "");
            } else {
                // The rate is stored as a fraction and shown as a percent: "0.13" gives 13.0,
                // shown as "13.0%". A non-numeric string makes Double.valueOf throw.
                double tax_rate = Double.valueOf(invoiceGoodBean.goods_tax_rate) * 100;
                // For a person the rate is forced to 2 and the label is hidden, so "2.0%" is
                // written to an invisible view.
                if (isPerson) {
                    tax_rate = 2;
                    helper.setVisible(R.id.tv_good_tex, false);
                }
                helper.setText(R.id.tv_good_name, invoiceGoodBean.goods_code_name + invoiceGoodBean.goods_name)
                        .setText(R.id.tv_good_tex, tax_rate + "%");
            }

            View img_check = helper.getView(R.id.img_check);
            InvoiceGoodBean selected = InvoiceGoodActivity.this.invoiceGoodBean;
            // Rows are matched by goods_id rather than by reference, so a selection deserialized
            // from the intent still checks its row.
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
