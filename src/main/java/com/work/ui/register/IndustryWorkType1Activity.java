/*
 * Lets the user pick one work type from the list of an industry passed in through the intent, then
 * reports the choice and closes. onCreate binds the views, reads the extras and then builds the
 * list, in that order, because initView reads what getBundle stores. The current choice is held
 * both in worktype and, by name, in the adapter's cur; each row tap updates both. OK posts an
 * IndustryWorkType1Event carrying the chosen Worktype on the default EventBus and pops the panel.
 * Back pops the panel without posting.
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
import com.work.event.IndustryWorkType1Event;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.panel.PanelManage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndustryWorkType1Activity extends BaseActivity {


    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    private ListWorkTypAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;

    private IndustryAndWorkBean industryAndWorkBean;
    private IndustryAndWorkBean.Worktype worktype;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry_worktype1);
        // Must run before initView, which uses mRecyclerView.
        ButterKnife.bind(this);
        getBundle(getIntent());
        initView();
    }

    /**
     * Both extras are optional, and a missing one leaves its field null. curWorktype supplies the
     * preselected entry.
     */
    private void getBundle(Intent intent) {
        if (intent.hasExtra("curIndustry"))
            industryAndWorkBean = (IndustryAndWorkBean) intent.getSerializableExtra("curIndustry");


        if (intent.hasExtra("curWorktype"))
            worktype = (IndustryAndWorkBean.Worktype) intent.getSerializableExtra("curWorktype");
    }


    @OnClick({R.id.btn_back, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Closes with no event, so the caller keeps whatever choice it had.
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_ok:
                // Without a chosen type, only a toast appears and the panel stays open.
                if (worktype == null) {
                    ToastUtil.toast("请选择工种");
                    return;
                }
                // The event is posted before the panel is popped. Subscribers receive the Worktype
                // object itself.
                EventBus.getDefault().post(new IndustryWorkType1Event(worktype));
                PanelManage.getInstance().PopView(null);
                break;
        }
    }


    private void initView() {
        // With no industry or no list, no adapter is set and the list stays empty. OK then posts
        // only a worktype that came in through the intent.
        if (industryAndWorkBean != null && industryAndWorkBean.worktype_list != null) {
            linearLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mAdapter = new ListWorkTypAdapter(this, industryAndWorkBean.worktype_list);
            mRecyclerView.setAdapter(mAdapter);

            // Preselection matches by name, so every row whose worktype_name equals the passed
            // name gets the check mark.
            if (worktype != null)
                mAdapter.setCurSelect(worktype.worktype_name);

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the same list the adapter was built from, so it maps
                    // directly to an entry.
                    worktype = industryAndWorkBean.worktype_list.get(position);
                    mAdapter.setCurSelect(worktype.worktype_name);
                    // A full refresh hides the old row's check mark and shows the new one.
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }


    @Override
    public int getPanelID() {
        // Fixed panel identifier for this screen. The three screens here return 32, 10 and 9.
        return 32;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


    /**
     * Row adapter that shows each work type's name and marks the row or rows whose name equals
     * cur.
     */
    class ListWorkTypAdapter extends BaseQuickAdapter<IndustryAndWorkBean.Worktype, BaseViewHolder> {
        private Context context;
        /**
         * Name of the selected entry, compared with each worktype_name in convert.
         */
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

            // A null or empty cur means no selection, so every row hides its mark. For example,
            // with cur "A" over rows "A" and "B", only row A shows the mark. Both branches set
            // visibility because recycled rows may still carry the previous row's state.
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
