/*
 * Form for creating or editing an invoice buyer title: company name, tax number, address, phone,
 * bank, account and an is_org flag. When the intent carries an InvoiceHeadBean under "data", the
 * form is prefilled and saving calls buyerEdit with its buyer_id; otherwise saving calls buyerAdd.
 * Typing in the name field queries the helper service with the trimmed text, and the matches fill
 * a RecyclerView. Picking a match fills the name and tax number. All three service calls report
 * back through the single apiInvoiceListener.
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
import android.widget.ImageView;
import android.widget.TextView;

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
import com.work.model.BaseInvoiceResp;
import com.work.model.invoiceBean.HelperBean;
import com.work.model.invoiceBean.InvoiceHeadBean;
import com.work.networkInvoice.IDataApiService;
import com.work.networkInvoice.IDataListener;
import com.work.panel.PanelManage;

import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * 抬头新增 编辑
 */
public class InvoiceAddActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_title;
    ImageView img_type1, img_type2;
    EditText et_company_name, et_company_no, et_address, et_mobile, et_bank, et_account;
    RecyclerView recycler;
    /**
     * Null in add mode. In edit mode it is set from the intent, and its presence selects buyerEdit
     * in the save handler.
     */
    InvoiceHeadBean bean;
    /**
     * Sent as "1" when true and "0" when false. It defaults to true for a new title and is
     * overwritten from bean.is_org when editing.
     */
    boolean is_org = true;

    /**
     * Must run after tv_title is bound, since edit mode changes the title text.
     */
    private void getBundle(Intent intent) {
        if (intent.hasExtra("data")) {
            bean = (InvoiceHeadBean) intent.getSerializableExtra("data");
            tv_title.setText("编辑抬头");
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks that arrive too soon after the previous one, which also keeps a double
        // tap on save from sending two requests.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            // The two type icons act as a radio pair: each click sets is_org and swaps which icon
            // shows the selected image.
            case R.id.img_type1:
                is_org = true;
                img_type1.setImageResource(R.mipmap.ico_select_p);
                img_type2.setImageResource(R.mipmap.ico_select_n);
                break;
            case R.id.img_type2:
                is_org = false;
                img_type1.setImageResource(R.mipmap.ico_select_n);
                img_type2.setImageResource(R.mipmap.ico_select_p);
                break;
            case R.id.tv_save:
                // Only the name and tax number are required; empty optional fields are sent as
                // empty strings. The last two arguments of both calls are always empty strings.
                if (TextUtils.isEmpty(et_company_name.getText())) {
                    ToastUtil.toast("请填写公司抬头");
                    return;
                }
                if (TextUtils.isEmpty(et_company_no.getText())) {
                    ToastUtil.toast("请填写公司税号");
                    return;
                }

                // With a bean the existing buyer_id is edited; without one, a new buyer is added.
                // Either way the reply arrives in apiInvoiceListener.
                if (bean != null) {
                    IDataApiService.getInstance().buyerEdit(Constants.userInfoBean.bill_user_id, bean.buyer_id, is_org ? "1" : "0",
                            et_company_name.getText().toString(), et_company_no.getText().toString(), et_address.getText().toString(), et_bank.getText().toString(),
                            et_account.getText().toString(), et_mobile.getText().toString(), "", "", apiInvoiceListener);
                } else {
                    IDataApiService.getInstance().buyerAdd(Constants.userInfoBean.bill_user_id, is_org ? "1" : "0",
                            et_company_name.getText().toString(), et_company_no.getText().toString(), et_address.getText().toString(), et_bank.getText().toString(),
                            et_account.getText().toString(), et_mobile.getText().toString(), "", "", apiInvoiceListener);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_add);
        tv_title = findViewById(R.id.tv_title);
        img_type1 = findViewById(R.id.img_type1);
        img_type2 = findViewById(R.id.img_type2);
        et_company_name = findViewById(R.id.et_company_name);
        et_company_no = findViewById(R.id.et_company_no);
        et_address = findViewById(R.id.et_address);
        et_mobile = findViewById(R.id.et_mobile);
        et_bank = findViewById(R.id.et_bank);
        et_account = findViewById(R.id.et_account);
        recycler = findViewById(R.id.recycler);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.img_type1).setOnClickListener(this);
        findViewById(R.id.img_type2).setOnClickListener(this);
        // getBundle must follow the view lookups, since it writes tv_title, and precede initView,
        // which reads bean.
        getBundle(getIntent());
        initView();
    }

    private void initView() {
        if (bean != null) {
            // Only "1" counts as true; any other value, including null, selects the second option.
            is_org = "1".equals(bean.is_org);
            if (is_org) {
                img_type1.setImageResource(R.mipmap.ico_select_p);
                img_type2.setImageResource(R.mipmap.ico_select_n);
            } else {
                img_type1.setImageResource(R.mipmap.ico_select_n);
                img_type2.setImageResource(R.mipmap.ico_select_p);
            }
            et_company_name.setText(bean.buyer_org_name);
            et_company_no.setText(bean.buyer_org_tax_id);
            et_address.setText(bean.buyer_org_address);
            et_mobile.setText(bean.buyer_org_phone);
            et_bank.setText(bean.buyer_org_bank);
            et_account.setText(bean.buyer_org_bank_account);
        }

        // Focus on any field other than the name hides the suggestion list.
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

        // Focus on the name field reveals the list again, still holding the results of the last
        // query.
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
                // The trimmed text is compared with the last query, so edits that change only
                // surrounding spaces send no request. For example, "abc" followed by "abc " is
                // skipped.
                String keywords = s.toString().trim();
                if (!keywords.equals(oldKeywords)) {
                    getHelpData(keywords);
                }
            }
        });


        // When the keyboard appears with the name field focused, suggestions are refreshed for the
        // untrimmed name text, bypassing the oldKeywords check. Focus elsewhere hides the list,
        // and the keyboard state is recorded in isSoftKeyBoard.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                isSoftKeyBoard = true;
                if (getWindow().getDecorView().findFocus().getId() == R.id.et_company_name) {
                    recycler.setVisibility(View.VISIBLE);
                    getHelpData(et_company_name.getText().toString());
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


    /**
     * Last keyword sent to the helper service. It starts empty, so an empty name field sends no
     * query until some text is typed.
     */
    private String oldKeywords = "";
    private boolean isSoftKeyBoard = false;

    private void getHelpData(String keywords) {
        // The keyword is recorded before the request, so the text watcher skips it even if the
        // reply has not arrived yet.
        oldKeywords = keywords;
        IDataApiService.getInstance().helper(Constants.userInfoBean.bill_user_id, keywords, "1", "100", apiInvoiceListener);
    }

    /**
     * One listener handles the helper, buyerAdd and buyerEdit replies.
     */
    private IDataListener apiInvoiceListener = new IDataListener() {

        @Override
        public void helper(List<HelperBean> list) {
            showHelperPopWindow(list);
        }

        @Override
        public void buyerAdd(String error_code, String buyerId) {
            // A non-empty buyerId alone means success and closes the screen. error_code is checked
            // only when buyerId is empty; "31402" gets a message that the current company already
            // has this buyer.
            if (!TextUtils.isEmpty(buyerId)) {
                ToastUtil.toast("添加成功");
                PanelManage.getInstance().PopView(null);
            } else {
                if ("31402".equals(error_code)) {
                    ToastUtil.toast("当前公司下已有购买方");
                } else {
                    ToastUtil.toast("添加失败");
                }
            }
        }

        @Override
        public void buyerEdit(BaseInvoiceResp resp) {
            // An edit succeeds only when a response exists and its error_code is "0". Anything
            // else, including null, shows failure and keeps the form open.
            if (resp != null && "0".equals(resp.getError_code())) {
                ToastUtil.toast("编辑成功");
                PanelManage.getInstance().PopView(null);
            } else {
                ToastUtil.toast("编辑失败");
            }
        }
    };

    /**
     * 联想帮助列表
     */
    private void showHelperPopWindow(final List<HelperBean> list) {
        // A null or empty result clears the list and hides it. Each non-empty result builds a new
        // layout manager and adapter.
        if (list != null && list.size() > 0) {
            recycler.setVisibility(View.VISIBLE);
            recycler.setLayoutManager(new LinearLayoutManager(context));
            BaseQuickAdapter<HelperBean, BaseViewHolder> adapter = new Helperdater(context, list);
            recycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }
                    // Reads from the list captured when the adapter was built, so the positions
                    // match the rows.
                    HelperBean item = list.get(position);
                    // oldKeywords is set before setText, so the text watcher sees an unchanged
                    // keyword and sends no query for the picked name.
                    oldKeywords = item.org_name;
                    et_company_name.setText(item.org_name);
                    et_company_no.setText(item.org_tax_id);
                    // Moves focus off the name field so its focus listener does not reopen the
                    // list, which is then hidden explicitly.
                    et_address.requestFocus();
                    recycler.setVisibility(View.GONE);
                }
            });
        } else {
            recycler.setAdapter(null);
            recycler.setVisibility(View.GONE);
        }
    }

    /**
     * Binds each HelperBean's org_name and org_tax_id into an item_helper_view row.
     */
    public static class Helperdater extends BaseQuickAdapter<HelperBean, BaseViewHolder> {
        Context context;

        public Helperdater(Context context, @Nullable List<HelperBean> list) {
            super(R.layout.item_helper_view, list);
            this.context = context;

        }

        @Override
        protected void convert(BaseViewHolder helper, HelperBean item) {
            helper.setText(R.id.tv_name, item.org_name)
                    .setText(R.id.tv_id, item.org_tax_id);
        }
    }

    @Override
    public int getPanelID() {
        return 29;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Returning false reports panel keys as not handled here.
        return false;
    }

}
