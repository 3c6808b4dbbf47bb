/*
 * Edits one invoice header (a buyer organisation) and returns it to the rest of the app. The
 * fields are filled from the "data" intent extra or from an InvoiceHeadeListEvent. Typing in the
 * company-name field requests name suggestions, which show in the recycler, and tapping one fills
 * the name and tax id. Save checks the fields, then asks for the buyer list under that name, and
 * the shared listener either edits the entry with the same name or adds a new one. On success it
 * posts an InvoiceHeadeEvent with the current field values and pops the panel.
 */
package com.work.ui.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.SoftKeyBoardListener;
import com.work.common.ToastUtil;
import com.work.event.InvoiceHeadeEvent;
import com.work.event.InvoiceHeadeListEvent;
import com.work.model.BaseInvoiceResp;
import com.work.model.invoiceBean.HelperBean;
import com.work.model.invoiceBean.InvoiceHeadBean;
import com.work.networkInvoice.IDataApiService;
import com.work.networkInvoice.IDataListener;
import com.work.panel.PanelManage;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InvoiceHeadSelectActivity extends BaseActivity implements View.OnClickListener {
    EditText et_company_name;
    EditText et_company_no;
    EditText et_address;
    EditText et_mobile;
    EditText et_bank;
    EditText et_account;
    RecyclerView recycler;

    /**
     * Holds the header id sent with buyerEdit and put in the result bean. It is set from the
     * incoming bean or event, and replaced by the id of a same-name entry found in buyerList.
     */
    private String buyer_org_id;               // 主键id 发票抬头
    private InvoiceHeadBean invoiceHeadBean;
    /**
     * Holds the last keyword sent to the helper search, so a change that leaves the trimmed text
     * equal to it sends no new request. It is also set before the name field is filled from a
     * suggestion, so that programmatic setText does not start a search.
     */
    private String oldKeywords = "";
    private boolean isSoftKeyBoard = false;

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_head_select);
        et_company_name = (EditText) findViewById(R.id.et_company_name);
        et_company_no = (EditText) findViewById(R.id.et_company_no);
        et_address = (EditText) findViewById(R.id.et_address);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_bank = (EditText) findViewById(R.id.et_bank);
        et_account = (EditText) findViewById(R.id.et_account);
        recycler = (RecyclerView) findViewById(R.id.recycler);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.ll_type).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);

        // 获取Bundle中的数据
        getBundle(getIntent());
        // The fields were filled in getBundle before the TextWatcher exists. Because of this
        // order, the prefilled company name does not trigger a suggestion search.
        initView();
    }

    // 接收数据
    private void getBundle(Intent intent) {
        // Without this extra all fields stay empty and buyer_org_id stays null, so save can only
        // end in buyerAdd unless the name matches an existing entry.
        if (intent.hasExtra("data")) {
            InvoiceHeadBean bean = (InvoiceHeadBean) intent.getSerializableExtra("data");
            invoiceHeadBean = bean;
            buyer_org_id = bean.buyer_id;
            initData(bean);
        }
    }

    //数据初始化
    private void initData(InvoiceHeadBean bean) {
        if (bean != null) {
            et_company_name.setText(bean.buyer_org_name);
            et_company_no.setText(bean.buyer_org_tax_id);
            et_address.setText(bean.buyer_org_address);
            et_mobile.setText(bean.buyer_org_phone);
            et_bank.setText(bean.buyer_org_bank);
            et_account.setText(bean.buyer_org_bank_account);
        }
    }

    private void initView() {
        // Focus on any field other than the company name hides the suggestion list. Only the name
        // field's listener below shows it.
        et_company_no.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    recycler.setVisibility(View.GONE);
                }
            }
        });

        et_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    recycler.setVisibility(View.GONE);
                }
            }
        });

        et_mobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    recycler.setVisibility(View.GONE);
                }
            }
        });

        et_bank.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    recycler.setVisibility(View.GONE);
                }
            }
        });
        et_account.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    recycler.setVisibility(View.GONE);
                }
            }
        });

        et_company_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    recycler.setVisibility(View.VISIBLE);
                }
            }
        });

        et_company_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means an added trailing space changes nothing. For example, after "abc"
                // was searched, the text "abc " still compares equal and no request is sent.
                String keywords = s.toString().trim();
                if (!keywords.equals(oldKeywords)) {
                    getHelpData(keywords); // 当文本变化后立即进行搜索
                }
            }
        });

        // When the keyboard opens on the name field, the list is shown and the current untrimmed
        // text is searched again, even if it equals oldKeywords. When the keyboard closes, the
        // list is hidden whatever has focus.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                isSoftKeyBoard = true;
                if ((getWindow().getDecorView().findFocus().getId() == R.id.et_company_name)) {
                    recycler.setVisibility(View.VISIBLE);
                    getHelpData(et_company_name.getText().toString()); // 键盘显示时立即进行搜索
                } else {
                    recycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                isSoftKeyBoard = false;
                recycler.setVisibility(View.GONE);
            }
        });
    }

    private void getHelpData(String keywords) {
        // This is updated before the request goes out, so the same text typed again is skipped
        // even while the first response is still pending. Results arrive through
        // apiInvoiceListener.helper.
        oldKeywords = keywords;
        IDataApiService.getInstance().helper(Constants.userInfoBean.bill_user_id, keywords, "1", "100", apiInvoiceListener);
    }

    /**
     * A null or empty result clears the previous adapter and hides the recycler. A
     * new layout manager and adapter are built on every non-empty result.
     */
    private void showHelperPopWindow(List<HelperBean> list) {
        if (list != null && list.size() > 0) {
            recycler.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context); // 布局
            recycler.setLayoutManager(layoutManager);
            // 自定义适配器
            BaseQuickAdapter helperdater = new InvoiceAddActivity.Helperdater(context, list);
            recycler.setAdapter(helperdater);
            // 列表点击事件
            helperdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        // The position indexes the list captured by this call. oldKeywords is set
                        // before setText, so the watcher sees equal text and does not search.
                        // Moving focus to the address field also hides the list through its focus
                        // listener.
                        HelperBean bean = list.get(position);
                        oldKeywords = bean.org_name;
                        et_company_name.setText(bean.org_name);
                        et_company_no.setText(bean.org_tax_id);
                        et_address.requestFocus();
                        recycler.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            recycler.setAdapter(null);
            recycler.setVisibility(View.GONE);
        }
    }

    /**
     * Binds each suggestion's org_name and org_tax_id into the item_helper_view row.
     */
    public static class Helperdater extends BaseQuickAdapter<HelperBean, BaseViewHolder> {
        Context context;

        public Helperdater(Context context, @Nullable List<HelperBean> list) {
            super(R.layout.item_helper_view, list);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, final HelperBean item) {
            helper.setText(R.id.tv_name, item.org_name)
                    .setText(R.id.tv_id, item.org_tax_id);
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped for all three buttons before any branch runs.
        if (DoubleUtils.isFastDoubleClick()) return;

        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.ll_type:
                PanelManage.getInstance().PushView(69, null);
                break;
            case R.id.tv_save:
                String org_name = et_company_name.getText().toString();
                String org_tax_id = et_company_no.getText().toString();
                String org_address = et_address.getText().toString();
                String org_phone = et_mobile.getText().toString();
                String org_bank = et_bank.getText().toString();
                String org_bank_account = et_account.getText().toString();

                // Only the company name and tax id are required. The other four fields may be left
                // empty.
                if (TextUtils.isEmpty(org_name)) {
                    ToastUtil.toast("请填写公司抬头");
                    return;
                }
                if (TextUtils.isEmpty(org_tax_id)) {
                    ToastUtil.toast("请填写公司税号");
                    return;
                }
                // Saving does not write anything directly. It looks up existing headers filtered
                // by the typed name, and the buyerList callback chooses between edit and add.
                IDataApiService.getInstance().buyerList(Constants.userInfoBean.bill_user_id, et_company_name.getText().toString(), "1", 100, apiInvoiceListener);
                break;
        }
    }

    /**
     * One listener serves the suggestion, lookup, add and edit requests. Each callback continues
     * the flow started by the matching IDataApiService call.
     */
    private IDataListener apiInvoiceListener = new IDataListener() {

        @Override
        public void buyerList(List<InvoiceHeadBean> data) {
            // The fields are read again when the response arrives, so edits made while the lookup
            // was pending are the ones saved.
            String org_name = et_company_name.getText().toString();
            String org_tax_id = et_company_no.getText().toString();
            String org_address = et_address.getText().toString();
            String org_phone = et_mobile.getText().toString();
            String org_bank = et_bank.getText().toString();
            String org_bank_account = et_account.getText().toString();


            if (TextUtils.isEmpty(org_address)) {
                org_address = "";
            }
            if (TextUtils.isEmpty(org_phone)) {
                org_phone = "";
            }
            if (TextUtils.isEmpty(org_bank)) {
                org_bank = "";
            }
            if (TextUtils.isEmpty(org_bank_account)) {
                org_bank_account = "";
            }
            // Matching uses exact, case-sensitive equality with the current name, and the first
            // match wins. For example, with entries named "A" and "B" and the field holding "B",
            // B's id replaces buyer_org_id and B is edited. The return stops the add below from
            // running.
            if (data != null) {
                for (InvoiceHeadBean bean : data) {
                    if (bean.buyer_org_name.equals(et_company_name.getText().toString())) {
                        buyer_org_id = bean.buyer_id;
                        IDataApiService.getInstance().buyerEdit(Constants.userInfoBean.bill_user_id,
                                buyer_org_id, "1", org_name, org_tax_id, org_address, org_bank,
                                org_bank_account, org_phone, "", "", apiInvoiceListener);
                        return;
                    }
                }
            }
            // 未找到同名抬头时新增
            IDataApiService.getInstance().buyerAdd(Constants.userInfoBean.bill_user_id,
                    "1", org_name, org_tax_id, org_address, org_bank,
                    org_bank_account, org_phone, "", "", apiInvoiceListener);
        }

        @Override
        public void buyerAdd(String message, String buyer_id) {
            // An empty id counts as failure. The user stays on this panel with the fields
            // unchanged.
            if (!TextUtils.isEmpty(buyer_id)) {
                // The result bean is built from the field contents, not from server data, and then
                // posted before the panel is popped.
                invoiceHeadBean = new InvoiceHeadBean();
                invoiceHeadBean.buyer_id = buyer_id;
                invoiceHeadBean.buyer_org_name = et_company_name.getText().toString();
                invoiceHeadBean.buyer_org_tax_id = et_company_no.getText().toString();
                invoiceHeadBean.buyer_org_address = et_address.getText().toString();
                invoiceHeadBean.buyer_org_phone = et_mobile.getText().toString();
                invoiceHeadBean.buyer_org_bank = et_bank.getText().toString();
                invoiceHeadBean.buyer_org_bank_account = et_account.getText().toString();

                EventBus.getDefault().post(new InvoiceHeadeEvent(invoiceHeadBean));
                PanelManage.getInstance().PopView(null);
            } else {
                ToastUtil.toast("发票抬头选择失败");
            }
        }

        @Override
        public void buyerEdit(BaseInvoiceResp result) {
            // The response is not inspected. Any call here posts the edited bean with the id
            // chosen in buyerList.
            invoiceHeadBean = new InvoiceHeadBean();
            invoiceHeadBean.buyer_id = buyer_org_id;
            invoiceHeadBean.buyer_org_name = et_company_name.getText().toString();
            invoiceHeadBean.buyer_org_tax_id = et_company_no.getText().toString();
            invoiceHeadBean.buyer_org_address = et_address.getText().toString();
            invoiceHeadBean.buyer_org_phone = et_mobile.getText().toString();
            invoiceHeadBean.buyer_org_bank = et_bank.getText().toString();
            invoiceHeadBean.buyer_org_bank_account = et_account.getText().toString();

            EventBus.getDefault().post(new InvoiceHeadeEvent(invoiceHeadBean));
            PanelManage.getInstance().PopView(null);
        }

        // 提示
        @Override
        public void helper(List<HelperBean> data) {
            showHelperPopWindow(data);
        }
    };

    @Override
    public int getPanelID() {
        return 68;
    }

    /**
     * Runs on the main thread, so it can write the EditTexts directly. The event's bean replaces
     * both the id and the stored bean, then refills every field.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(InvoiceHeadeListEvent event) {
        InvoiceHeadBean bean = event.bean;
        buyer_org_id = bean.buyer_id;
        invoiceHeadBean = bean;
        initData(bean);
    }
}
