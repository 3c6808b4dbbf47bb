/*
 * Shows a single-choice list of industries, a leading "all industries" row followed by
 * Constants.industryAndWorkList, and reports the choice to a listener when the confirm button is
 * pressed. init must run first, because it inflates the layout and creates the adapter that
 * setCurIndustry and the click handlers use. A row tap stores the row in curItem and passes its
 * name to the adapter, which shows a check mark on each row with that name. On confirm, the
 * placeholder row is turned into null and any other row is passed as is.
 */
package com.work.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import com.work.model.bean.IndustryAndWorkBean;

import java.util.ArrayList;
import java.util.List;

public class IndustryView extends RelativeLayout {

    private RecyclerView mRecyclerView;

    private Context mContext;
    private IIndustryLstener lstener;
    private IndustryAdapter mAdapter;
    /**
     * Current choice, set by a row tap or by setCurIndustry; it is null until either happens.
     */
    private IndustryAndWorkBean curItem;

    public IndustryView(Context context) {
        super(context);
    }

    public void init(Context context) {
        mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_recruit_type_view, this, true);
        mRecyclerView = rootView.findViewById(R.id.recycler);
        rootView.findViewById(R.id.tv_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lstener != null) {
                    // With nothing chosen the button does nothing and the listener is not called.
                    // The placeholder is recognised by its name, and null is sent for it.
                    if (curItem != null) {
                        if ("全部行业".equals(curItem.industry_name)) {
                            lstener.onIndustryClick(null);
                        }else {
                            lstener.onIndustryClick(curItem);
                        }
                    }

                }

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);

        List<IndustryAndWorkBean> list = new ArrayList<>();

        IndustryAndWorkBean bean = new IndustryAndWorkBean();
        bean.industry_name = "全部行业";
        list.add(bean);
        list.addAll(Constants.industryAndWorkList);

        mAdapter = new IndustryAdapter(mContext, list);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter was given this same list, so the position maps directly to the
                // tapped row.
                curItem = list.get(position);
                mAdapter.setSelectedName(curItem.industry_name);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets the choice from outside; null clears every check mark. It uses mAdapter, so init must
     * already have run.
     */
    public void setCurIndustry(IndustryAndWorkBean industry) {
        curItem = industry;
        if (curItem == null) {
            mAdapter.setSelectedName("");
        }else {
            mAdapter.setSelectedName(curItem.industry_name);
        }
        mAdapter.notifyDataSetChanged();
    }

    public IndustryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IndustryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIIndustryLstener(IIndustryLstener lstener) {
        this.lstener = lstener;
    }

    public interface IIndustryLstener {

        void onIndustryClick(IndustryAndWorkBean industry);
    }

    class IndustryAdapter extends BaseQuickAdapter<IndustryAndWorkBean, BaseViewHolder> {

        /**
         * Rows are matched by industry_name, so two industries that share a name would both show
         * the check.
         */
        private String selectedName;

        public IndustryAdapter(Context mContext, @Nullable List<IndustryAndWorkBean> data) {
            super(R.layout.item_address_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IndustryAndWorkBean bean) {
            ImageView mCheck = helper.getView(R.id.img_check);
            TextView mName = helper.getView(R.id.tv_age);
            mName.setText(bean.industry_name);

            // An empty or null selectedName hides the check on every row.
            if (!TextUtils.isEmpty(selectedName)) {
                if (selectedName.equals(bean.industry_name)) {
                    mCheck.setVisibility(VISIBLE);
                } else {
                    mCheck.setVisibility(GONE);
                }
            } else {
                mCheck.setVisibility(GONE);
            }
        }

        /**
         * Only stores the name; callers call notifyDataSetChanged themselves to redraw.
         */
        public void setSelectedName(String industry_name) {
            this.selectedName = industry_name;
        }
    }
}
