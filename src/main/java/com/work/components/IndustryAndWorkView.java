/*
 * Shows a scrollable list of industries, each of which can expand into a grid of its work types,
 * and reports the chosen work type to a listener when the confirm button is pressed. init builds
 * the list from a leading "all work types" placeholder row followed by
 * Constants.industryAndWorkList. It must run before anything else, because no constructor inflates
 * the layout or creates mAdapter. Tapping an industry row makes it the only expanded one, and
 * tapping a grid cell stores that work type in the outer view's curItem. The confirm button reads
 * the shared allChecked flag and curItem to choose between sending null (all work types) and
 * sending the picked work type.
 */
package com.work.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.Constants;
import com.work.R;
import com.work.components.cityView.widget.WrapHeightGridView;
import com.work.model.bean.IndustryAndWorkBean;

import java.util.ArrayList;
import java.util.List;

public class IndustryAndWorkView extends RelativeLayout {

    private RecyclerView mRecyclerView;

    private Context mContext;
    private IIndustryAndWorkLstener lstener;
    private IndustryAndWorkAdapter mAdapter;
    /**
     * Last work type tapped in any grid. It is cleared when a real industry row is tapped, but
     * kept when the placeholder row is tapped.
     */
    private IndustryAndWorkBean.Worktype curItem;

    public IndustryAndWorkView(Context context) {
        super(context);
    }

    /**
     * Must be called once after construction: the confirm button, layout manager and adapter are
     * all set up only here.
     */
    public void init(Context context) {
        mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_industry_work_view, this, true);
        mRecyclerView = rootView.findViewById(R.id.recycler);
        rootView.findViewById(R.id.tv_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // allChecked takes priority over curItem. After the placeholder row is tapped the
                // listener gets null, even if a work type was tapped earlier. Otherwise it gets
                // curItem, which is null if no cell has been tapped since the last industry row
                // tap.
                if (mAdapter.allChecked){
                    if (lstener != null){
                        lstener.onIndustryAndWorkClick(null);
                    }
                }else {
                    if (lstener != null){
                        lstener.onIndustryAndWorkClick(curItem);
                    }
                }

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);

        List<IndustryAndWorkBean> list = new ArrayList<>();

        // The placeholder has only a name, and its industry_id stays unset; convert and the row
        // click use that empty id to tell it apart from real industries.
        IndustryAndWorkBean bean = new IndustryAndWorkBean();
        bean.industry_name = "全部工种";
        list.add(bean);
        list.addAll(Constants.industryAndWorkList);

        mAdapter = new IndustryAndWorkAdapter(mContext, list);
        mRecyclerView.setAdapter(mAdapter);
    }

    public IndustryAndWorkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IndustryAndWorkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIIndustryAndWorkLstener(IIndustryAndWorkLstener lstener) {
        this.lstener = lstener;
    }

    public interface IIndustryAndWorkLstener {

        void onIndustryAndWorkClick(IndustryAndWorkBean.Worktype item);
    }

    class IndustryAndWorkAdapter extends BaseQuickAdapter<IndustryAndWorkBean, BaseViewHolder> {

        /**
         * Set to true by tapping the placeholder row and to false by tapping a real industry; the
         * confirm button in the outer view reads it.
         */
        public boolean allChecked;
        /**
         * The single expanded industry, matched to rows by industry_id; null means every grid is
         * collapsed.
         */
        private IndustryAndWorkBean selectedIndustry;

        public IndustryAndWorkAdapter(Context mContext, @Nullable List<IndustryAndWorkBean> data) {
            super(R.layout.item_industry_work, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, IndustryAndWorkBean bean) {
            ImageView mCheck = helper.getView(R.id.img_check);
            GridView gridView = (WrapHeightGridView) helper.getView(R.id.wrapHeightGridView);
            TextView mName = helper.getView(R.id.tv_age);
            mName.setText(bean.industry_name);

            // A fresh grid adapter is made on every bind. The grid highlight is lost whenever the
            // outer list refreshes, while curItem keeps the last tapped work type until an industry
            // row is tapped.
            WorktypeGridAdapter adapter = new WorktypeGridAdapter(mContext);
            gridView.setAdapter(adapter);
            adapter.setWorktypes(bean.worktype_list);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (bean.worktype_list != null) {
                        // The grid adapter shows this same list, so the position maps straight to
                        // the tapped work type.
                        curItem = bean.worktype_list.get(position);
                        adapter.setSelectedWorktype(curItem);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (lstener != null) {
                            lstener.onIndustryAndWorkClick(null);
                        }
                    }

                }
            });

            // Tapping the placeholder selects "all" and collapses every industry. Tapping a real
            // industry expands it alone and drops any work type picked in another grid. Tapping an
            // already expanded industry keeps it expanded. notifyDataSetChanged rebinds every row,
            // so the arrow and grid visibility below are recomputed for all of them.
            helper.getView(R.id.rl_age).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(bean.industry_id)) {
                        allChecked = true;
                        selectedIndustry = null;
                    }else {
                        allChecked = false;
                        selectedIndustry = bean;
                        curItem = null;
                    }
                    notifyDataSetChanged();
                }
            });

            // Example: with industry id 5 selected, only the row whose industry_id equals 5 gets
            // the up arrow and a visible grid. Every other row shows the down arrow with its grid
            // hidden, as do all rows when nothing is selected.
            if (selectedIndustry != null) {
                if (selectedIndustry.industry_id.equals(bean.industry_id)) {
                    mCheck.setImageResource(R.mipmap.arrow_up);
                    gridView.setVisibility(VISIBLE);
                } else {
                    mCheck.setImageResource(R.mipmap.arrow_down);
                    gridView.setVisibility(GONE);
                }
            } else {
                mCheck.setImageResource(R.mipmap.arrow_down);
                gridView.setVisibility(GONE);
            }

            // The placeholder row reuses img_check as a tick. When allChecked is set the tick
            // replaces the arrow image; otherwise the icon is hidden.
            if (TextUtils.isEmpty(bean.industry_id)) {
                if (allChecked) {
                    mCheck.setVisibility(VISIBLE);
                    mCheck.setImageResource(R.mipmap.ico_duihao);
                } else {
                    mCheck.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Plain grid adapter for one industry's work types. It highlights the cell whose worktype_id
     * equals selectedWorktype.
     */
    class WorktypeGridAdapter extends BaseAdapter {
        private Context context;
        private List<IndustryAndWorkBean.Worktype> worktypes;
        private IndustryAndWorkBean.Worktype selectedWorktype;

        public WorktypeGridAdapter(Context context) {
            this.context = context;
        }

        public void setSelectedWorktype(IndustryAndWorkBean.Worktype selectedWorktype) {
            this.selectedWorktype = selectedWorktype;
            notifyDataSetChanged();
        }

        public void setWorktypes(List<IndustryAndWorkBean.Worktype> worktypes) {
            this.worktypes = worktypes;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list gives an empty grid instead of throwing.
            return worktypes == null ? 0 : worktypes.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public IndustryAndWorkBean.Worktype getItem(int position) {
            return worktypes == null ? null : worktypes.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WorktypeViewHolder viewHolder;
            // A cell is inflated only when the grid offers no recycled view; a recycled cell
            // reuses the holder stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.cp_item_hot_city_gridview, parent, false);
                viewHolder = new WorktypeViewHolder();
                viewHolder.name = (TextView) convertView.findViewById(R.id.tv_hot_city_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (WorktypeViewHolder) convertView.getTag();
            }

            viewHolder.name.setText(worktypes.get(position).worktype_name);
            // Every bind sets a background, so a recycled cell never keeps a stale highlight.
            // Matching is by worktype_id, not by object identity.
            if (selectedWorktype != null) {
                if (worktypes.get(position).worktype_id.equals(selectedWorktype.worktype_id)) {
                    viewHolder.name.setBackgroundResource(R.drawable.shape_bg_grad10);
                } else {
                    viewHolder.name.setBackgroundResource(R.drawable.shape_bg_grad9);
                }
            } else {
                viewHolder.name.setBackgroundResource(R.drawable.shape_bg_grad9);
            }

            return convertView;
        }

        public class WorktypeViewHolder {
            TextView name;
        }
    }
}
