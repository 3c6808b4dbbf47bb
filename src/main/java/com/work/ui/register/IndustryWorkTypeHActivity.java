/*
 * Two-column picker: industries on the left, the selected industry's worktypes on the right, and
 * the picked worktypes gathered in worktypeList and shown in three fixed slots above. In single
 * mode (the "is_single" extra), a worktype tap replaces the list with that one item, posts a
 * WorktypeEvrnt and closes the panel. Otherwise taps toggle entries, capped at three, and tv_ok
 * posts the list. worktypeList is shared state: the worktype adapter reads it to draw check marks,
 * setllView reads it to fill the slots, and the slot remove buttons edit it, so each change is
 * followed by setllView and a worktype adapter refresh.
 */
package com.work.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.event.WorktypeEvrnt;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.panel.PanelManage;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;

public class IndustryWorkTypeHActivity extends BaseActivity implements View.OnClickListener{
    LinearLayout ll_work;
    LinearLayout ll_work1;
    LinearLayout ll_work2;
    LinearLayout ll_work3;
    TextView tv_work1;
    TextView tv_work2;
    TextView tv_work3;
    RecyclerView recycler1;
    RecyclerView recycler2;
    TextView tv_tip;
    TextView tv_ok;
    private IndustryListAdapter industryAdapter;
    private WorktypeAdapter worktypeAdapter;
    /**
     * Picked worktypes in pick order, where indexes 0 to 2 map to slots 1 to 3; entries are
     * compared by worktype_id throughout.
     */
    private List<IndustryAndWorkBean.Worktype> worktypeList = new ArrayList<>();
    /**
     * Tag copied into every posted WorktypeEvrnt; it stays an empty string when the "from" extra
     * is missing.
     */
    private String from="";
    private boolean is_single = false;
    @Override
    public int getPanelID() {
        return 60;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("from")) {
            from = intent.getStringExtra("from");
        }
        if (intent.hasExtra("is_single")) {
            is_single = intent.getBooleanExtra("is_single",false);
            // tv_ok must already be bound at this point, which is why onCreate finds it before
            // calling getBundle.
            if (is_single)tv_ok.setVisibility(View.GONE);
        }
        if (intent.hasExtra("cur")) {
            String cur = intent.getStringExtra("cur");
            if (!TextUtils.isEmpty(cur)) {
                // "cur" holds comma-separated worktype ids to preselect
                String[] work_ids = cur.split(",");
                // Each id is searched across every industry's worktypes, so ids from different
                // industries can be preselected together and unknown ids are skipped; for example,
                // "3,7" adds the worktype with id 3 and then the one with id 7, in that order.
                for (String id : work_ids) {
                    for (int i =0;i<Constants.industryAndWorkList.size();i++) {
                        for (int j=0;j<Constants.industryAndWorkList.get(i).worktype_list.size();j++) {
                            if (id.equals(Constants.industryAndWorkList.get(i).worktype_list.get(j).worktype_id)) {
                                worktypeList.add(Constants.industryAndWorkList.get(i).worktype_list.get(j));
                            }
                        }
                    }
                    
                }
            }
        }
    }

    private void initView() {
        setllView();
        if (!is_single) {
            tv_tip.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler1.setLayoutManager(linearLayoutManager);
        industryAdapter = new IndustryListAdapter();

        // Both columns start on the first industry, so the shared list must hold at least one
        // entry when this panel opens.
        industryAdapter.selectedIndustry = Constants.industryAndWorkList.get(0);
        recycler1.setAdapter(industryAdapter);
        industryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ignore rapid repeated clicks
                if (DoubleUtils.isFastDoubleClick()) return;
                IndustryAndWorkBean bean = Constants.industryAndWorkList.get(position);
                industryAdapter.selectedIndustry = bean;
                industryAdapter.notifyDataSetChanged();
                // Swaps the right column's data for this industry's worktypes and leaves
                // worktypeList untouched, so picks from other industries survive and reappear
                // checked when their industry is shown again.
                worktypeAdapter.setNewData(bean.worktype_list);
            }
        });

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        recycler2.setLayoutManager(linearLayoutManager2);
        worktypeAdapter = new WorktypeAdapter(Constants.industryAndWorkList.get(0).worktype_list);
        recycler2.setAdapter(worktypeAdapter);
        worktypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) return;
                // Reads from the adapter's current data, not the shared list, because the right
                // column shows only the selected industry's worktypes.
                IndustryAndWorkBean.Worktype worktype = worktypeAdapter.getData().get(position);
                if (!is_single) {
                    // toggle the worktype; at most three may be selected
                    boolean be_exisis = false;
                    // A match by id is removed and the scan stops. Example: with [A,B,C], tapping
                    // B gives [A,C]; tapping D instead finds no match, and because the size is 3
                    // the toast shows and the list stays as it is.
                    for (int i = 0; i < worktypeList.size(); i++) {
                        if (worktypeList.get(i).worktype_id.equals(worktype.worktype_id)) {
                            worktypeList.remove(i);
                            be_exisis = true;
                            setllView();
                            break;
                        }
                    }
                    if (!be_exisis) {
                        if (worktypeList.size()>=3) {
                            ToastUtil.toast("最多选择三个工种");
                        } else {
                            worktypeList.add(worktype);
                            setllView();
                        }
                    }
                    // Redraws the check marks after both the add path and the remove path.
                    worktypeAdapter.notifyDataSetChanged();
                }else {
                    // Single mode keeps exactly one entry and drops any worktypes preselected from
                    // "cur".
                    worktypeList.clear();
                    worktypeList.add(worktype);
                    EventBus.getDefault().post(new WorktypeEvrnt(from, worktypeList));
                    PanelManage.getInstance().PopView(null);
                }
            }
        });


    }
    /**
     * Fills the three slots from the first three entries. An empty list hides the whole ll_work
     * row. Otherwise each slot is reset to INVISIBLE, which keeps its space, and only slots with
     * an entry are shown; for example, two picks show slots 1 and 2 and leave slot 3 blank.
     */
    private void setllView() {
        if (worktypeList.size()==0) {
            ll_work.setVisibility(View.GONE);
        }else {
            ll_work.setVisibility(View.VISIBLE);
            ll_work1.setVisibility(View.INVISIBLE);
            ll_work2.setVisibility(View.INVISIBLE);
            ll_work3.setVisibility(View.INVISIBLE);

            for (int i = 0; i < worktypeList.size(); i++) {
                if (i==0) {
                    tv_work1.setText(worktypeList.get(i).worktype_name);
                    ll_work1.setVisibility(View.VISIBLE);
                }
                if (i == 1) {
                    tv_work2.setText(worktypeList.get(i).worktype_name);
                    ll_work2.setVisibility(View.VISIBLE);
                }
                if (i == 2) {
                    tv_work3.setText(worktypeList.get(i).worktype_name);
                    ll_work3.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_ok:
                if (!is_single) {
                    // Multi mode posts the current list even when it is empty.
                    EventBus.getDefault().post(new WorktypeEvrnt(from, worktypeList));
                    PanelManage.getInstance().PopView(null);
                }else {
                    ToastUtil.toast("请选择工种");
                }
                
                break;
            case R.id.img_work1:
                // Removing slot 1 shifts later entries down: [A,B,C] becomes [B,C], and setllView
                // then shows B in slot 1 and C in slot 2. The size check covers a slot whose entry
                // is already gone, and the redraw runs either way.
                if (worktypeList.size()>0) 
                worktypeList.remove(0);
                setllView();
                worktypeAdapter.notifyDataSetChanged();
                break;
            case R.id.img_work2:
                if (worktypeList.size()>1) 
                worktypeList.remove(1);
                setllView();
                worktypeAdapter.notifyDataSetChanged();
                break;
            case R.id.img_work3:
                if (worktypeList.size()>2) 
                worktypeList.remove(2);
                setllView();
                worktypeAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry_worktype_h);
        ll_work = findViewById(R.id.ll_work);
        ll_work1 = findViewById(R.id.ll_work1);
        ll_work2 = findViewById(R.id.ll_work2);
        ll_work3 = findViewById(R.id.ll_work3);

        tv_work1 = findViewById(R.id.tv_work1);
        tv_work2 = findViewById(R.id.tv_work2);
        tv_work3 = findViewById(R.id.tv_work3);
        tv_tip = findViewById(R.id.tv_tip);
        tv_ok = findViewById(R.id.tv_ok);

        recycler1 = findViewById(R.id.recycler1);
        recycler2 = findViewById(R.id.recycler2);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.img_work1).setOnClickListener(this);
        findViewById(R.id.img_work2).setOnClickListener(this);
        findViewById(R.id.img_work3).setOnClickListener(this);
        // Views are bound first because getBundle touches tv_ok, and initView then reads the
        // worktypeList that getBundle built.
        getBundle(getIntent());
        initView();
    }

    private class IndustryListAdapter extends BaseQuickAdapter<IndustryAndWorkBean, BaseViewHolder> {

        /**
         * Highlighted industry, set by the activity and compared by industry_id; it starts as the
         * first industry.
         */
        public IndustryAndWorkBean selectedIndustry;
        public IndustryListAdapter() {
            super(R.layout.item_industry_list, Constants.industryAndWorkList);
        }

        @Override
        protected void convert(BaseViewHolder helper, IndustryAndWorkBean item) {
            TextView tv_name = helper.getView(R.id.tv_name);
            tv_name.setText(item.industry_name);
            // The selected row gets a white background and other rows the page color; both
            // branches set a color because rows are recycled.
            if (selectedIndustry != null && selectedIndustry.industry_id.equals(item.industry_id)) {
                tv_name.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                tv_name.setBackgroundColor(getResources().getColor(R.color.page));
            }
        }
    }

    private class WorktypeAdapter extends BaseQuickAdapter<IndustryAndWorkBean.Worktype, BaseViewHolder> {

        public WorktypeAdapter(List<IndustryAndWorkBean.Worktype> data) {
            super(R.layout.item_worktype_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IndustryAndWorkBean.Worktype item) {
            TextView tv_name = helper.getView(R.id.tv_name);
            tv_name.setText(item.worktype_name);
            // The mark and text color are reset before the check so a recycled row never keeps
            // another item's selected look.
            ImageView btn_duihao = helper.getView(R.id.btn_duihao);
            btn_duihao.setVisibility(View.GONE);
            tv_name.setTextColor(getResources().getColor(R.color.black));
            // highlight the worktype if it is already selected
            for (IndustryAndWorkBean.Worktype worktype : worktypeList) {
                // Matching by worktype_id checks a worktype no matter which industry's list
                // supplied the picked entry.
                if (worktype.worktype_id.equals(item.worktype_id)) {
                    btn_duihao.setVisibility(View.VISIBLE);
                    tv_name.setTextColor(getResources().getColor(R.color.f8c81c));
                    break;
                }
            }
        }
    }
}
