/*
 * Home-page block that shows recruit entries in groups of four on an endlessly scrolling
 * horizontal strip, with header links that open other panels. init splits the list into groups,
 * then initView inflates the layout and binds the adapter, then start begins automatic scrolling
 * when there is more than one group. The header handlers pick a panel from the user's
 * register_status: panel 25, with an optional index bundle, when it equals "1", and panel 81
 * otherwise. stop and start can be called later to pause and resume the scrolling.
 */
package com.work.ui.home.components;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.work.Constants;
import com.work.R;
import com.work.components.banner.BannerHomeItemView;
import com.work.model.bean.RecruitNew;
import com.work.panel.PanelManage;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class RecruitView extends LinearLayout {

    Context mContext;

    private AutoPollRecyclerView mRecyclerView;

    /**
     * Groups of exactly four entries, each a subList view over the list passed to init.
     */
    public List<List<RecruitNew>> mMessageBeans;
    private ViewGroup mParentView;
    private TextView tv_new_card;

    public RecruitView(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_recruit, RecruitView.this,true);
        mRecyclerView = view.findViewById(R.id.bannerviewPager);
        // Only this handler ignores rapid repeat taps; the title handlers open a panel on every
        // tap.
        view.findViewById(R.id.layout_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if ("1".equals(Constants.getUserInfoBean().register_status)) {
                    PanelManage.getInstance().PushView(25, null);
                } else {
                    PanelManage.getInstance().PushView(81, null);
                }
            }
        });
        view.findViewById(R.id.tv_title).setOnClickListener(view1 -> {
            if ("1".equals(Constants.getUserInfoBean().register_status)) {
                PanelManage.getInstance().PushView(25, null);
            } else {
                PanelManage.getInstance().PushView(81, null);
            }
        });
        // Same check as the title handler, but it passes index 1 in the bundle; the next handler
        // passes index 2.
        view.findViewById(R.id.tv_title1).setOnClickListener(view1 -> {
            if ("1".equals(Constants.getUserInfoBean().register_status)) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 1);
                PanelManage.getInstance().PushView(25, bundle);
            } else {
                PanelManage.getInstance().PushView(81, null);
            }
        });
        view.findViewById(R.id.tv_title2).setOnClickListener(view1 -> {
            if ("1".equals(Constants.getUserInfoBean().register_status)) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 2);
                PanelManage.getInstance().PushView(25, bundle);
            } else {
                PanelManage.getInstance().PushView(81, null);
            }
        });

        // The adapter holds this same group list object, so it must be built after init has filled
        // mMessageBeans.
        RecruitPagerAdapter mPagerAdapter = new RecruitPagerAdapter(mContext, mMessageBeans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mPagerAdapter);
    }

    public void init(ViewGroup parentView, List<RecruitNew> recruitNews) {
            mParentView = parentView;

        mMessageBeans=new ArrayList<>();
        // A final group shorter than four makes subList throw, and the empty catch drops it.
        // Example: 10 entries give subList(0,4) and subList(4,8), then subList(8,12) fails, so two
        // groups are kept and the last two entries are not shown.
        for (int i = 0; i < recruitNews.size(); i += 4) {
            try {
                List<RecruitNew> temp = recruitNews.subList(i, i + 4);
                mMessageBeans.add(temp);
            } catch (Exception e) {
            }
        }

            initView();
            start();
    }

    public void start() {
        // A single group needs no scrolling, and before init there is nothing to scroll.
        if (mRecyclerView != null && mMessageBeans != null && mMessageBeans.size() > 1) {
            mRecyclerView.start();
        }
    }

    public void stop() {
        if (mRecyclerView != null) {
            mRecyclerView.stop();
        }
    }

    public RecruitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public RecruitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    class RecruitPagerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        private final List<List<RecruitNew>> groups;
        private final Context context;

        public RecruitPagerAdapter(Context context, List<List<RecruitNew>> groups) {
            this.context = context;
            this.groups = groups;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_recruit_item, parent, false);
            BaseViewHolder viewHolder = new BaseViewHolder(inflate);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            BannerHomeItemView itemView = (BannerHomeItemView) holder.getView(R.id.itemView);
            // The position is taken modulo the group count, so with 3 groups position 7 shows
            // group 1. This lets the very large item count repeat the groups.
            itemView.initData(groups.get(position % (groups.size())));
        }

        @Override
        public int getItemCount() {
            // endless scrolling, but nothing to show without a full group
            return groups == null || groups.isEmpty() ? 0 : Integer.MAX_VALUE;
        }
    }
}
