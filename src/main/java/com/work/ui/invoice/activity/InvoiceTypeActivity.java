/*
 * Lists invoice types for the current billing user, grouped under title rows, and in select mode
 * lets the user pick one and send it back. onCreate binds the views, reads the intent extras and
 * builds the adapter, then requests the types. The callback appends the records, optionally adds a
 * natural-person paper invoice entry, and refreshes. The shared field cur holds the selection: it
 * can arrive as the "data" extra, is replaced by taps on content rows, drives the check marks, and
 * is posted in an InvoiceTpeEvent on confirm. Unless isSelect is passed as true, taps change
 * nothing.
 */
package com.work.ui.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.event.InvoiceTpeEvent;
import com.work.model.invoiceBean.InvoiceTypeBean;
import com.work.networkInvoice.IDataApiService;
import com.work.networkInvoice.IDataListener;
import com.work.panel.PanelManage;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;

//发票类型
public class InvoiceTypeActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView mRecyclerView;
    TextView tv_ok;
    private InvoiceTypeListAdater mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Turns on picking and also decides whether the confirm button is shown.
     */
    private boolean isSelect = false;
    private List<InvoiceTypeBean> itemBeans = new ArrayList<>();
    private InvoiceTypeBean cur;
    /**
     * When true, the loaded list gets one locally built entry appended at the end.
     */
    private boolean isGeren = false;


    private void getBundle(Intent intent) {
        if (intent.hasExtra("isSelect")) {
            isSelect = intent.getBooleanExtra("isSelect", false);
            // tv_ok must already be bound when this runs, which is why onCreate looks it up before
            // calling getBundle; without the extra, the button keeps its layout visibility.
            tv_ok.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        }
        if (intent.hasExtra("data")) {
            cur = (InvoiceTypeBean) intent.getSerializableExtra("data");
        }
        if (intent.hasExtra("isGeren")) {
            isGeren = intent.getBooleanExtra("isGeren", false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_type);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);

        getBundle(getIntent());

        // The adapter has to exist before the request is sent, because the callback only appends
        // to itemBeans and calls mAdapter.notifyDataSetChanged.
        initView();


        // Constants.userInfoBean must be set before this panel opens, because its bill_user_id is
        // read here.
        IDataApiService.getInstance().invoiceType(Constants.userInfoBean.bill_user_id, apiInvoiceListener);


    }


    private void initView() {

        linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置adapter
        mAdapter = new InvoiceTypeListAdater(this, itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                InvoiceTypeBean bean = mAdapter.getData().get(position);

                // Group title rows never become the selection, and outside select mode no row
                // does.
                if (isSelect && bean.itemTypes == InvoiceTypeListAdater.TYPE_ITEM_CONT) {
                    cur = bean;
                    mAdapter.notifyDataSetChanged();
                }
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
                if (cur == null) {
                    // Confirming with nothing chosen shows a toast asking the user to choose an
                    // invoice type and keeps the panel open.
                    ToastUtil.toast("请选择发票类型");
                    return;
                }
                EventBus.getDefault().post(new InvoiceTpeEvent(cur));
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    /**
     * 发票类型adapter
     */
    public class InvoiceTypeListAdater extends BaseMultiItemQuickAdapter<InvoiceTypeBean, BaseViewHolder> {
        public static final int TYPE_ITEM_TITLE = 0;        //分组标题
        public static final int TYPE_ITEM_CONT = 1;            //类型条目
        private Context context;

        public InvoiceTypeListAdater(Context context, @Nullable List<InvoiceTypeBean> data) {
            super(data);
            // Each view type gets its own layout; the row's type decides which one is inflated and
            // what convert reads back from getItemViewType.
            addItemType(TYPE_ITEM_TITLE, R.layout.item_invoice_type_title);
            addItemType(TYPE_ITEM_CONT, R.layout.item_invoice_type_list);
            this.context = context;
        }

        @Override
        protected void convert(final BaseViewHolder helper, InvoiceTypeBean item) {
            //针对不同类型执行不同操作
            switch (helper.getItemViewType()) {
                case TYPE_ITEM_TITLE:
                    helper.setText(R.id.tv_title, item.type);
                    break;
                default:
                    helper.setText(R.id.tv_title, item.type);

                    View img_check = helper.getView(R.id.img_check);
                    if (cur != null) {
                        // Rows are matched by their type text, not by reference, so a cur passed
                        // in through the intent still marks its row.
                        if (cur.type.equals(item.type)) {
                            img_check.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE rather than GONE keeps the check mark's space, so row
                            // layout does not shift when the selection moves.
                            img_check.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        img_check.setVisibility(View.INVISIBLE);
                    }

                    break;

            }
        }

    }

    private IDataListener apiInvoiceListener = new IDataListener() {

        @Override
        public void invoiceType(List<InvoiceTypeBean> records) {
            // A null response skips both the append and the refresh.
            if (records != null) {
                itemBeans.addAll(records);

                if (isGeren) {
                    InvoiceTypeBean bean = new InvoiceTypeBean();
                    // The extra entry sets only its type text, which is what rows display and what
                    // the check mark comparison uses.
                    bean.type = "自然人代开纸质发票";
                    itemBeans.add(bean);
                }

                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public int getPanelID() {
        return 65;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
