/*
 * Shows a selectable list of banks taken from Constants.bankBList and reports the chosen one to
 * the rest of the app. onCreate wires up the back and confirm buttons, reads an optional
 * preselected BankBean from the "cur" extra, and then builds the list. Tapping a row stores it as
 * curItem, and the inner adapter marks the row whose code_name matches. Confirming posts a
 * BankEvent carrying curItem on the default EventBus and pops the panel; confirming with nothing
 * chosen only shows a toast.
 */
package com.work.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.work.common.ToastUtil;
import com.work.event.BankEvent;
import com.work.model.bean.BankBean;
import com.work.panel.PanelManage;

import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: BankListActivity
 * @Description: 银行列表
 */
public class BankListActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView mRecyclerView;
    private BankListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;

    private BankBean curItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);

        // getBundle must run before initView so the incoming selection is handed to the adapter
        // before the first bind.
        getBundle(getIntent());

        initView();
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("cur")) {
            curItem = (BankBean) intent.getSerializableExtra("cur");
        }
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new BankListAdapter(this, Constants.bankBList);
        if (curItem != null) {
            // Selection is tracked by code_name rather than by position, so every row whose
            // code_name equals the preselected one shows the check mark.
            mAdapter.setSelectedName(curItem.code_name);
        }
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes Constants.bankBList directly because the adapter was built on
            // that same list.
            curItem = Constants.bankBList.get(position);
            mAdapter.setSelectedName(curItem.code_name);
            // A full refresh is needed because the previously checked row must also hide its mark,
            // not just the tapped row.
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive as a fast repeat are ignored, so a double tap on confirm cannot post
        // the event twice.
        if (!DoubleUtils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.btn_back:
                    PanelManage.getInstance().PopView(null);
                    break;
                case R.id.tv_ok:
                    if (curItem == null) {
                        ToastUtil.toast("请选择银行");
                    } else {
                        EventBus.getDefault().post(new BankEvent(curItem));
                        PanelManage.getInstance().PopView(null);
                    }
                    break;
            }
        }
    }

    @Override
    public int getPanelID() {
        return 47;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    class BankListAdapter extends BaseQuickAdapter<BankBean, BaseViewHolder> {
        private Context context;
        private String selectedName;

        public BankListAdapter(Context context, @Nullable List<BankBean> data) {
            super(R.layout.item_address_list, data);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder h, BankBean item) {
            ImageView img_check = h.getView(R.id.img_check);
            TextView tv_age = h.getView(R.id.tv_age);
            tv_age.setText(item.code_name);
            // A null or empty selectedName hides the mark on every row, so nothing looks checked
            // until a row is tapped or a preselection is passed in.
            if (!TextUtils.isEmpty(selectedName)) {
                if (selectedName.equals(item.code_name)) {
                    img_check.setVisibility(View.VISIBLE);
                } else {
                    img_check.setVisibility(View.GONE);
                }
            } else {
                img_check.setVisibility(View.GONE);
            }
        }

        public void setSelectedName(String name) {
            selectedName = name;
        }
    }

}
