/*
 * Shows a list of invoice goods fetched for a given type and lets the user pick one, returning the
 * pick through the event bus. onCreate reads the intent extras, then starts the request. The
 * adapter is built only in the response callback, which copies the records, drops any whose
 * goods_id is not in the comma-separated invoice_project list, and binds the list. Tapping a row
 * replaces the shared invoiceGoodBean selection and redraws every row so the check mark follows
 * it. Confirming posts an InvoiceProjectEvent with that selection and closes the panel; back
 * closes it without posting.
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
import com.work.R;
import com.work.base.BaseActivity;
import com.work.event.InvoiceProjectEvent;
import com.work.model.invoiceBean.InvoiceGoodBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.luck.picture.lib.tools.DoubleUtils;

//发票项目
public class InvoiceProjectActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView mRecyclerView;
    private InvoiceGoodAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private List<InvoiceGoodBean> itemBeans = new ArrayList<>();
    /**
     * Request type sent to getInvoiceProject; it stays "1" unless the intent carries a "type"
     * extra.
     */
    private String type = "1";
    /**
     * Current selection, shared by the row click listener, the row binder and the confirm button;
     * it starts as the "data" extra, so an earlier choice shows checked when the panel opens.
     */
    private InvoiceGoodBean invoiceGoodBean;
    /**
     * Comma-separated goods_id whitelist; when it is null or empty, every fetched item is kept.
     */
    private String invoice_project;

    private void getBundle(Intent intent) {
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        }
        if (intent.hasExtra("data")) {
            invoiceGoodBean = (InvoiceGoodBean) intent.getSerializableExtra("data");
        }
        if (intent.hasExtra("invoice_project")) {
            invoice_project = intent.getStringExtra("invoice_project");

            // getStringExtra can return null here; turning that into "" leaves the later
            // TextUtils.isEmpty check as the only switch for filtering.
            if (TextUtils.isEmpty(invoice_project)) {
                invoice_project = "";
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_good);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);

        getBundle(getIntent());

        // The list is built only when this request answers; until then the RecyclerView has no
        // adapter.
        mApiService.getInvoiceProject(type, apiListener);

    }


    private void initView() {

        linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置adapter
        mAdapter = new InvoiceGoodAdapter(this, itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Selection is replaced, not toggled, so tapping the checked row keeps it
                // selected; every row is then rebound so the old check mark hides and the new one
                // shows.
                invoiceGoodBean = mAdapter.getData().get(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_ok:
                // If nothing came in as "data" and no row was tapped, the event carries null.
                EventBus.getDefault().post(new InvoiceProjectEvent(invoiceGoodBean));
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    class InvoiceGoodAdapter extends BaseQuickAdapter<InvoiceGoodBean, BaseViewHolder> {
        public InvoiceGoodAdapter(Context context, @Nullable List<InvoiceGoodBean> data) {
            super(R.layout.item_invoice_good, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, InvoiceGoodBean itemBean) {
            helper.setText(R.id.tv_good_name, itemBean.goods_name)
                    .setText(R.id.tv_good_tex, "");

            View img_check = helper.getView(R.id.img_check);

            // Matching on goods_id rather than on the reference lets the deserialized "data" bean,
            // a separate instance, still mark its row.
            if (invoiceGoodBean != null && invoiceGoodBean.goods_id.equals(itemBean.goods_id)) {
                img_check.setVisibility(View.VISIBLE);
            } else {
                img_check.setVisibility(View.GONE);
            }
        }
    }



    private IDataListener apiListener = new IDataListener() {
        @Override
        public void getInvoiceProject(List<InvoiceGoodBean> records) {

            try {
                itemBeans.clear();
                if (records != null && !records.isEmpty()) {
                    itemBeans.addAll(records);
                }

                //只保留invoice_project中列出的项目
                if (!TextUtils.isEmpty(invoice_project)) {
                    // The split does not trim, so "3, 7" yields " 7", which matches no id.
                    List<String> ids = Arrays.asList(invoice_project.split(","));
                    for (int i = 0; i < itemBeans.size(); i++) {
                        if (!ids.contains(itemBeans.get(i).goods_id)) {
                            // Stepping i back after a removal rechecks the item that shifted into
                            // this slot; for ids "3,7" and goods 3, 5, 7, goods 5 at index 1 is
                            // removed, i returns to 0, and the loop resumes at 1 with goods 7,
                            // leaving 3 and 7.
                            itemBeans.remove(i);
                            i--;
                        }
                    }
                }
            } catch (Exception e) {

            } finally {
                // This runs whether or not the filtering threw, so the adapter is always created
                // and bound to whatever itemBeans holds at that point.
                initView();
                if (!itemBeans.isEmpty()) {
                    mAdapter.notifyDataSetChanged();

                } else {
                    // With no rows left, the adapter is told to show its empty view together with
                    // any header.
                    mAdapter.setHeaderAndEmpty(true);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    };


    @Override
    public int getPanelID() {
        return 95;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
