/*
 * Shows a selectable list of recruit types with a confirm button. init must be called after
 * construction. It inflates the layout into this view and builds the list from a synthetic "全部类型"
 * entry followed by Constants.recruitTypeList. Tapping a row stores it as curItem and marks it by
 * name. tv_ok then reports curItem to the listener, or null for the all-types entry.
 * setCurRecruitType preselects an item from outside.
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
import com.work.model.bean.RecruitTypeBean;

import java.util.ArrayList;
import java.util.List;

public class RecruitTypeView extends RelativeLayout {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private RecruitTypeAdapter mAdapter;

    private IRecruitTypeLstener lstener;

    private RecruitTypeBean curItem;

    public RecruitTypeView(Context context) {
        super(context);
    }

    public RecruitTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The constructors do not call this method. It must run before setCurRecruitType, which uses
     * mAdapter, and mAdapter is null until this point.
     */
    public void init(Context context) {
        this.mContext = context;
        View root = LayoutInflater.from(context).inflate(R.layout.layout_recruit_type_view, this, true);
        mRecyclerView = root.findViewById(R.id.recycler);
        root.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is reported until a row has been tapped or setCurRecruitType has given a
                // non-null item. The all-types entry is matched by name, and the listener receives
                // null for it.
                if(lstener!=null&&curItem!=null){
                    if("全部类型".equals(curItem.code_name)){
                        lstener.onRecruitTypeClick(null);
                    }else {
                        lstener.onRecruitTypeClick(curItem);
                    }

                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);

        // The list is copied from Constants.recruitTypeList once, at init time, so later changes
        // to that list do not appear here.
        List<RecruitTypeBean> types = new ArrayList<>();
        RecruitTypeBean typeBean1 = new RecruitTypeBean();
        typeBean1.code_name ="全部类型" ;
        types.add(typeBean1);
        types.addAll(Constants.recruitTypeList);
        mAdapter = new RecruitTypeAdapter(mContext, types);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same types list that was given to the adapter, so
                // position 0 is always the all-types entry.
                curItem = types.get(position);
                mAdapter.setSelectedName(curItem.code_name);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    class RecruitTypeAdapter extends BaseQuickAdapter<RecruitTypeBean, BaseViewHolder> {

        /**
         * Selection is tracked by code_name, not by position or object, so every row whose
         * code_name matches shows the check mark.
         */
        private String selectedName;

        public RecruitTypeAdapter(Context context, @Nullable List<RecruitTypeBean> data) {
            super(R.layout.item_address_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecruitTypeBean item) {
            ImageView img = helper.getView(R.id.img_check);
            TextView tv_age = helper.getView(R.id.tv_age);
            tv_age.setText(item.code_name);

            // A null or empty selectedName hides every check mark.
            if (!TextUtils.isEmpty(selectedName)) {
                if (selectedName.equals(item.code_name)) {
                    img.setVisibility(VISIBLE);
                } else {
                    img.setVisibility(GONE);
                }
            } else {
                img.setVisibility(GONE);
            }
        }

        public void setSelectedName(String selectedName) {
            this.selectedName = selectedName;
        }
    }

    /**
     * Preselects an item. Passing null clears the check marks and curItem, so tv_ok reports
     * nothing until a row is tapped.
     */
    public void setCurRecruitType(RecruitTypeBean recruitTypeBean) {
this.curItem=recruitTypeBean;
if(recruitTypeBean==null){
    mAdapter.setSelectedName("");
}else {
    mAdapter.setSelectedName(recruitTypeBean.code_name);
}
       mAdapter.notifyDataSetChanged();
    }

    public void setIRecruitTypeLstener(IRecruitTypeLstener lstener) {
        this.lstener = lstener;
    }

    public interface IRecruitTypeLstener {
        void onRecruitTypeClick(RecruitTypeBean typeBean);
    }

}
