/*
 * Lets the user pick one industry from the shared Constants.industryAndWorkList, then reports it
 * and closes. onCreate binds the views, reads the intent and then builds the list, because
 * initView depends on the preselection from getBundle. The choice is kept in industryAndWorkBean
 * and mirrored by name in the adapter's cur. OK posts an IndustryWorkTypeEvent pairing the chosen
 * industry with the form string taken from the intent, then pops the panel. Back pops it without
 * posting.
 */
package com.work.ui.register;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.event.IndustryWorkTypeEvent;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.panel.PanelManage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndustryWorkTypeActivity extends BaseActivity {


    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    private ListWorkTypAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;

    private IndustryAndWorkBean industryAndWorkBean;

    private String form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry_worktype);
        ButterKnife.bind(this);
        getBundle(getIntent());
        initView();
    }

    private void getBundle(Intent intent) {
        // form is returned unchanged in the event so that the receiver can tell who asked. It
        // stays null when absent.
        if (intent.hasExtra("form"))
            form = intent.getStringExtra("form");

        // An optional industry that starts as the selection.
        if (intent.hasExtra("cur"))
            industryAndWorkBean = (IndustryAndWorkBean) intent.getSerializableExtra("cur");
    }


    @OnClick({R.id.btn_back, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_ok:
                if (industryAndWorkBean == null) {
                    // Without a chosen industry, only a toast is shown and the panel stays open.
                    ToastUtil.toast("请选择行业");
                    return;
                }
                // Posted before the pop. The event carries both the form tag and the selected
                // industry object.
                EventBus.getDefault().post(new IndustryWorkTypeEvent(form, industryAndWorkBean));
                PanelManage.getInstance().PopView(null);
                break;
        }
    }


    private void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The list comes from the shared constant, not the intent, so tapped positions index it
        // directly. Until a row is tapped, OK posts the object that came from the intent.
        mAdapter = new ListWorkTypAdapter(this, Constants.industryAndWorkList);
        mRecyclerView.setAdapter(mAdapter);

        // Preselection compares industry_name, so it marks every row with that name.
        if (industryAndWorkBean != null)
            mAdapter.setCurSelect(industryAndWorkBean.industry_name);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switches the selection to the list entry, which replaces the object passed in.
                industryAndWorkBean = Constants.industryAndWorkList.get(position);
                mAdapter.setCurSelect(industryAndWorkBean.industry_name);
                // Refreshes all rows so that only the newly selected name shows the mark.
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getPanelID() {
        // Panel identifier for this screen.
        return 10;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


    /**
     * Shows each industry's name and marks the rows whose industry_name equals cur.
     */
    class ListWorkTypAdapter extends BaseQuickAdapter<IndustryAndWorkBean, BaseViewHolder> {
        private Context context;
        private String cur;

        public ListWorkTypAdapter(Context context, @Nullable List<IndustryAndWorkBean> data) {
            super(R.layout.item_address_list, data);
            this.context = context;
        }

        public void setCurSelect(String cur) {
            this.cur = cur;
        }

        @Override
        protected void convert(BaseViewHolder helper, final IndustryAndWorkBean item) {
            ImageView img_check = helper.getView(R.id.img_check);
            TextView tv_age = helper.getView(R.id.tv_age);
            tv_age.setText(item.industry_name);

            // An empty or null cur hides every mark. Visibility is set in every branch because
            // recycled rows may keep stale state.
            if (!TextUtils.isEmpty(cur)) {
                if (cur.equals(item.industry_name))
                    img_check.setVisibility(View.VISIBLE);
                else
                    img_check.setVisibility(View.GONE);
            } else
                img_check.setVisibility(View.GONE);
        }
    }


}
