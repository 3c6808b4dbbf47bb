/*
 * Lets the user pick one work type from the list of the industry passed in as the cur extra. It
 * then sends the type's name and id and closes. onCreate binds the views, reads the intent and
 * builds the list in that order, because initView reads the industry from getBundle. curItem holds
 * the chosen entry and is set only by a row tap, which also updates the adapter's cur name. OK
 * wraps the choice in a WorkTypeEvent on the default EventBus and pops the panel. Back pops it
 * without posting.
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
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.event.WorkTypeEvent;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.model.bean.WorkTypeBean;
import com.work.panel.PanelManage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorkTypeActivity extends BaseActivity {


    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    private ListWorkTypAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;

    private IndustryAndWorkBean curIndustryAndWorkBean;
    private IndustryAndWorkBean.Worktype curItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worktype);
        ButterKnife.bind(this);
        getBundle(getIntent());
        initView();
    }

    private void getBundle(Intent intent) {
        // Only the industry is read here. No extra supplies a preselected work type.
        if (intent.hasExtra("cur")) {
            curIndustryAndWorkBean = (IndustryAndWorkBean) intent.getSerializableExtra("cur");
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Closes with no event, so nothing is reported.
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_ok:
                // Until a row is tapped, OK only shows a toast and keeps the panel open.
                if (curItem == null) {
                    ToastUtil.toast("请选择工种");
                    return;
                }
                // Copies only the name and id into a new WorkTypeBean, so subscribers get a
                // separate object rather than the list entry.
                WorkTypeBean workTypeBean = new WorkTypeBean();
                workTypeBean.worktype_name = curItem.worktype_name;
                workTypeBean.worktype_id = curItem.worktype_id;
                // Posted before the panel is popped.
                EventBus.getDefault().post(new WorkTypeEvent(workTypeBean));
                PanelManage.getInstance().PopView(null);
                break;
        }
    }


    private void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The list shown is the passed industry's worktype_list. initView reads
        // curIndustryAndWorkBean directly, so the cur extra is required.
        mAdapter = new ListWorkTypAdapter(this, curIndustryAndWorkBean.worktype_list);
        mRecyclerView.setAdapter(mAdapter);

        if (curItem != null)
            mAdapter.setCurSelect(curItem.worktype_name);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same worktype_list the adapter shows.
                curItem = curIndustryAndWorkBean.worktype_list.get(position);
                mAdapter.setCurSelect(curItem.worktype_name);
                // A full refresh moves the check mark to the newly chosen name.
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getPanelID() {
        // Panel identifier for this screen.
        return 9;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


    /**
     * Shows each work type's name and marks the rows whose worktype_name equals cur.
     */
    class ListWorkTypAdapter extends BaseQuickAdapter<IndustryAndWorkBean.Worktype, BaseViewHolder> {
        private Context context;
        private String cur;

        public ListWorkTypAdapter(Context context, @Nullable List<IndustryAndWorkBean.Worktype> data) {
            super(R.layout.item_address_list, data);
            this.context = context;
        }

        public void setCurSelect(String cur) {
            this.cur = cur;
        }

        @Override
        protected void convert(BaseViewHolder helper, final IndustryAndWorkBean.Worktype item) {
            ImageView img_check = helper.getView(R.id.img_check);
            TextView tv_age = helper.getView(R.id.tv_age);
            tv_age.setText(item.worktype_name);

            // A null or empty cur leaves every row unmarked. For example, with cur "B" over rows
            // "A" and "B", only row B is marked. Every branch sets visibility because recycled
            // rows can keep old state.
            if (!TextUtils.isEmpty(cur)) {
                if (cur.equals(item.worktype_name))
                    img_check.setVisibility(View.VISIBLE);
                else
                    img_check.setVisibility(View.GONE);
            } else
                img_check.setVisibility(View.GONE);
        }
    }


}
