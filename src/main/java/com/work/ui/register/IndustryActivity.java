/*
 * Lets the user pick one industry from the shared Constants.industryAndWorkList and reports the
 * choice over EventBus. onCreate binds the views, reads the caller's extras, and then builds the
 * list, so a previously chosen industry from the "cur" extra shows its check mark from the start.
 * Row taps only change the pending choice held in industryAndWorkBean. tv_ok posts an
 * IndustryWorkTypeEvent tagged with the "form" extra and closes the panel, while btn_back closes
 * it without posting.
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

import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;

public class IndustryActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView mRecyclerView;
    /**
     * Tag from the "form" extra, passed back unchanged in the event; it stays null when the extra
     * is absent.
     */
    private String form;
    /**
     * Current choice: seeded from the "cur" extra, replaced on each row tap, and required to be
     * non-null before tv_ok posts.
     */
    private IndustryAndWorkBean industryAndWorkBean;
    private IndustryAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;

    private void getBundle(Intent intent) {
        if (intent.hasExtra("form")) {
            form = intent.getStringExtra("form");
        }
        if (intent.hasExtra("cur")) {
            industryAndWorkBean = (IndustryAndWorkBean) intent.getSerializableExtra("cur");
        }
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter shows Constants.industryAndWorkList itself, so a click position in the
        // listener below indexes this same list.
        mAdapter = new IndustryAdapter(this, Constants.industryAndWorkList);

        mRecyclerView.setAdapter(mAdapter);
        // Selection is matched by industry_name rather than by object, so a passed-in bean that is
        // a different instance with the same name still gets its check mark.
        if (industryAndWorkBean != null) mAdapter.setSelectedName(industryAndWorkBean.industry_name);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ignore rapid repeated clicks
                if (DoubleUtils.isFastDoubleClick()) return;
                industryAndWorkBean = Constants.industryAndWorkList.get(position);
                mAdapter.setSelectedName(industryAndWorkBean.industry_name);
                // A full refresh is needed because the previously checked row, whose position is
                // not tracked, must also hide its mark.
                mAdapter.notifyDataSetChanged();
            }
        });



    }

    @Override
    public void onClick(View v) {
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_ok:
                // Nothing has been chosen yet (no "cur" extra and no tap), so a toast asks for an
                // industry and the panel stays open.
                if (industryAndWorkBean == null) {
                    ToastUtil.toast("请选择行业");
                    return;
                }
                // publish the chosen industry, then close this panel
                EventBus.getDefault().post(new IndustryWorkTypeEvent(form, industryAndWorkBean));
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    @Override
    public int getPanelID() {
        return 10;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry);
        mRecyclerView = findViewById(R.id.recycler);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        // getBundle runs before initView so the preselected name is already set when the adapter
        // first binds.
        getBundle(getIntent());
        initView();
    }

    /**
     * Single-choice adapter that keeps only the selected name; the activity triggers redraws after
     * changing it.
     */
    class IndustryAdapter extends BaseQuickAdapter<IndustryAndWorkBean, BaseViewHolder> {
        private String selectedName;
        private Context context;

        public IndustryAdapter(Context context, @Nullable List<IndustryAndWorkBean> data) {
            super(R.layout.item_address_list, data);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, IndustryAndWorkBean item) {
            ImageView img_check = helper.getView(R.id.img_check);
            TextView tv_age = helper.getView(R.id.tv_age);
            tv_age.setText(item.industry_name);
            // Every path sets the check visibility because recycled rows may still carry a VISIBLE
            // mark from another item; an empty or null selection hides every mark.
            if (!TextUtils.isEmpty(selectedName)) {
                if (selectedName.equals(item.industry_name)) {
                    img_check.setVisibility(View.VISIBLE);
                } else {
                    img_check.setVisibility(View.GONE);
                }
            } else {
                img_check.setVisibility(View.GONE);
            }

        }

        public void setSelectedName(String selectedName) {
            this.selectedName = selectedName;
        }
    }
}
