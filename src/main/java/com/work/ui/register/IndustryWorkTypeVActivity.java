/*
 * Lets the user pick up to three work types from the industry catalogue in
 * Constants.industryAndWorkList and returns the choice over EventBus. The horizontal list at the
 * top picks an industry, and that swaps the work types shown in the four-column grid below.
 * Tapping a grid item toggles it in worktypeList, the one selection list that the grid
 * highlighting, the three chip slots drawn by setllView and the result event all read. A
 * preselection arrives as comma-separated ids in the "cur" extra and is resolved before initView
 * first draws. tv_ok posts the list with the "from" extra and closes the panel.
 */
package com.work.ui.register;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.DeviceUtil;
import com.work.common.ToastUtil;
import com.work.event.WorktypeEvrnt;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.panel.PanelManage;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;

public class IndustryWorkTypeVActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView recycler1, recycler2;
    TextView          tv_tip, tv_ok;
    LinearLayout      ll_work1, ll_work2, ll_work3, ll_work;
    TextView          tv_work1, tv_work2, tv_work3;
    private IndustryAdapter industryAdapter;
    private WorktypeAdapter worktypeAdapter;
    /**
     * Selected work types in tap order; indexes 0 to 2 map to chip slots 1 to 3, and both adapters
     * and the posted event use this same instance.
     */
    private List<IndustryAndWorkBean.Worktype> worktypeList = new ArrayList<>();
    /**
     * Caller tag copied from the "from" extra and echoed back in WorktypeEvrnt; it stays empty
     * when the extra is absent.
     */
    private String                             from         = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry_worktype_v);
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
        // Must run before initView so that setllView and the first grid bind already see the
        // preselected types.
        getBundle(getIntent());
        initView();
    }

    /**
     * Resolves each id of "cur" by scanning every industry's worktype_list and appending each
     * match, so entries follow the order of the ids; an id found in two industries is added twice,
     * and an unknown id adds nothing.
     */
    private void getBundle(Intent intent){
        if(intent.hasExtra("from")){
            from = intent.getStringExtra("from");
        }
        if (intent.hasExtra("cur")) {
            String cur = intent.getStringExtra("cur");
            if(!TextUtils.isEmpty(cur)){
                String[] worktypes = cur.split(",");
                for (String id : worktypes) {
                    for (IndustryAndWorkBean industryAndWorkBean : Constants.industryAndWorkList) {
                        for (IndustryAndWorkBean.Worktype worktype : industryAndWorkBean.worktype_list) {
                            if(id.equals(worktype.worktype_id)){
                                worktypeList.add(worktype);
                            }
                        }
                    }
                }
            }

        }
    }

    private void initView() {
        // Draws the preselected chips, or hides ll_work when nothing was passed in.
        setllView();
        tv_tip.setVisibility(View.VISIBLE);
        recycler1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        industryAdapter = new IndustryAdapter();
        // Assumes a non-empty catalogue; the first industry starts highlighted, matching the
        // grid's initial data given to worktypeAdapter below.
        industryAdapter.selectedIndustry = Constants.industryAndWorkList.get(0);
        recycler1.setAdapter(industryAdapter);
        industryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) return;
                // position indexes the catalogue directly because IndustryAdapter was built on
                // that same list.
                IndustryAndWorkBean industryAndWorkBean = Constants.industryAndWorkList.get(position);
                industryAdapter.selectedIndustry = industryAndWorkBean;
                industryAdapter.notifyDataSetChanged();
                // Swaps the grid contents only; selections made under other industries stay in
                // worktypeList even though the grid no longer shows them.
                worktypeAdapter.setNewData(industryAndWorkBean.worktype_list);
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recycler2.setLayoutManager(gridLayoutManager);
        int leftOffset = DeviceUtil.dp2px(context, 7f);
        int topOffset = DeviceUtil.dp2px(context, 10f);
        recycler2.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // Gives items in columns 2 to 4 a left gap and the first column none: position 5
                // gives 5 % 4 = 1 and gets 7dp, position 8 gives 0 and gets none; every item gets
                // a 10dp top gap.
                if (pos > 0 && pos % 4 != 0) {
                    outRect.left = leftOffset;
                }
                outRect.top = topOffset;
            }
        });
        worktypeAdapter = new WorktypeAdapter(Constants.industryAndWorkList.get(0).worktype_list);

        recycler2.setAdapter(worktypeAdapter);
        worktypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) return;
                IndustryAndWorkBean.Worktype worktype = worktypeAdapter.getData().get(position);
                boolean isHave = false;
                // Matching is by worktype_id rather than identity; a tap on an already selected
                // type removes it and stops the loop.
                for (int i = 0; i < worktypeList.size(); i++) {
                    if (worktypeList.get(i).worktype_id.equals(worktype.worktype_id)) {
                        worktypeList.remove(i);
                        isHave = true;
                        setllView();
                        break;
                    }
                }
                if (!isHave) {
                    // A new type is added only while fewer than three are chosen; otherwise the
                    // toast says at most three work types may be selected.
                    if (worktypeList.size() >= 3) {
                        ToastUtil.toast("最多选择三个工种");
                    } else {
                        worktypeList.add(worktype);
                        setllView();
                    }
                }
                // Redraws the grid so the tapped cell's background follows the new selection state
                // in either branch.
                worktypeAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Shows the first three entries of worktypeList in slots 1 to 3. All slots are first reset to
     * INVISIBLE, so a slot emptied by a removal disappears but keeps its space. An empty list
     * hides the whole ll_work row instead, and entries past index 2 are not drawn.
     */
    private void setllView() {
        if(worktypeList.size() == 0){
            ll_work.setVisibility(View.GONE);
            return;
        }else{
            ll_work.setVisibility(View.VISIBLE);
        }
        ll_work1.setVisibility(View.INVISIBLE);
        ll_work2.setVisibility(View.INVISIBLE);
        ll_work3.setVisibility(View.INVISIBLE);
        for (int i = 0; i < worktypeList.size(); i++) {
            if(i==0){
                tv_work1.setText(worktypeList.get(i).worktype_name);
                ll_work1.setVisibility(View.VISIBLE);
            }
            if(i==1){
                tv_work2.setText(worktypeList.get(i).worktype_name);
                ll_work2.setVisibility(View.VISIBLE);
            }
            if(i==2){
                tv_work3.setText(worktypeList.get(i).worktype_name);
                ll_work3.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void onClick(View v) {
        if(DoubleUtils.isFastDoubleClick())return;
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_ok:
                // Posts the live worktypeList rather than a copy, with the caller tag so the
                // receiver can tell which screen asked.
                EventBus.getDefault().post(new WorktypeEvrnt(from,worktypeList));
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.img_work1:
                if (worktypeList.size() > 0) {
                    // Each close icon removes by slot index, so later entries shift left and
                    // setllView redraws them one slot earlier; the size checks make a tap on an
                    // empty slot do nothing.
                    worktypeList.remove(0);
                }
                setllView();
                break;
            case R.id.img_work2:
                if (worktypeList.size() > 1) {
                    worktypeList.remove(1);
                }
                setllView();
                break;
            case R.id.img_work3:
                if (worktypeList.size() > 2) {
                    worktypeList.remove(2);
                }
                setllView();
                break;

        }
    }

    private class IndustryAdapter extends BaseQuickAdapter<IndustryAndWorkBean, BaseViewHolder> {
        /**
         * Set by the industry click listener; convert compares it by industry_id to colour the
         * chosen industry.
         */
        public IndustryAndWorkBean selectedIndustry;

        public IndustryAdapter() {
            super(R.layout.item_look_industry, Constants.industryAndWorkList);
        }

        @Override
        protected void convert(BaseViewHolder helper, IndustryAndWorkBean item) {
            TextView textView = helper.getView(R.id.tvName);
            textView.setText(item.industry_name);
            // Every branch sets a colour because recycled rows keep whatever colour they had
            // before.
            if (selectedIndustry != null) {
                if (selectedIndustry.industry_id.equals(item.industry_id)) {
                    textView.setTextColor(context.getResources().getColor(R.color.tv_1071ea));
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.black));
                }
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.black));
            }
        }
    }

    private class WorktypeAdapter extends BaseQuickAdapter<IndustryAndWorkBean.Worktype, BaseViewHolder> {
        public WorktypeAdapter(List<IndustryAndWorkBean.Worktype> worktypes) {
            super(R.layout.item_look_popup, worktypes);
        }

        @Override
        protected void convert(BaseViewHolder helper, IndustryAndWorkBean.Worktype item) {
            TextView textView = helper.getView(R.id.name);
            textView.setText(item.worktype_name.trim());
            // Resets to the unselected look first because views are recycled, then switches to
            // shape_bg_grad3 when the item's id is found in worktypeList.
            textView.setBackgroundResource(R.drawable.shape_bg_grad47);
            textView.setTextColor(context.getResources().getColor(R.color.black));
            for (IndustryAndWorkBean.Worktype worktype : worktypeList) {
                if (worktype.worktype_id.equals(item.worktype_id)) {
                    textView.setBackgroundResource(R.drawable.shape_bg_grad3);
                    textView.setTextColor(context.getResources().getColor(R.color.black));
                    break;
                }
            }
        }
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getPanelID() {
        return 61;
    }
}
