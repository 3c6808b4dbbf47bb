/*
 * Binds home recommendation rows of two kinds: type 0 is a section title, and every other type is
 * a job row. Read state is kept as a comma-separated list of work ids in SharedPreferences under
 * the key "HomeRecommendAdapter". isRead consults that list at bind time to colour job titles. A
 * click on the company area adds the id to the list, greys the title and notifies the listener.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.SharedPreferencesUtils;
import com.work.interfaces.IHomeAdapterLstener;
import com.work.model.bean.NewestRecommendBean;

import java.util.List;

public class HomeRecommendAdapter extends BaseMultiItemQuickAdapter<NewestRecommendBean, BaseViewHolder> {

    /**
     * Without a listener, clicks on the company area do nothing, and no read state is recorded.
     */
    public void setIHomeAdapterLstener(IHomeAdapterLstener mListener) {
        this.mListener = mListener;
    }

    private IHomeAdapterLstener mListener;
    private Context context;

    public HomeRecommendAdapter(Context context, @Nullable List<NewestRecommendBean> data) {
        super(data);
        // The bean's item type selects between these two layouts.
        addItemType(0, R.layout.item_home_title);
        addItemType(1, R.layout.item_home_recommend_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewestRecommendBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_title, item.title);
                // Title rows always hide the "more" area.
                helper.setGone(R.id.layout_more, false);
                break;
            default:
                final TextView tv_work_title = helper.getView(R.id.tv_work_title);
                // Both branches set a colour because recycled views keep the colour of the
                // previous item.
                if (isRead(item.work_id)) {
                    tv_work_title.setTextColor(context.getResources().getColor(R.color.tv_7c7c7c));
                } else {
                    tv_work_title.setTextColor(context.getResources().getColor(R.color.tv_222222));
                }

                helper.setText(R.id.tv_work_title, item.work_title)
                        .setText(R.id.tv_address, item.address)
                        .setText(R.id.tv_work_typet, item.work_type)
                        .setText(R.id.tv_job_type, item.job_type)
                        .setText(R.id.tv_time, item.time);
                final NewestRecommendBean finalItem = item;
                helper.getView(R.id.layout_company).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // The clicked id goes first, followed by the stored ids; for example,
                            // a stored value of "a,b" and a click on c store "c,a,b".
                            String readIds = SharedPreferencesUtils.getInstance().get("HomeRecommendAdapter");
                            String id = finalItem.work_id;
                            if (!TextUtils.isEmpty(readIds)) {
                                String[] split = readIds.split(",");
                                for (String s : split) {
                                    id = id + "," + s;
                                }
                            }
                            SharedPreferencesUtils.getInstance().put("HomeRecommendAdapter", id);
                            // Greys the title at once, without rebinding the row.
                            tv_work_title.setTextColor(HomeRecommendAdapter.this.context.getResources().getColor(R.color.tv_7c7c7c));

                            mListener.onRecommendClick(finalItem);
                        }
                    }
                });
                break;
        }

    }

    /**
     * A missing or empty stored value means unread; otherwise the ids must match exactly, so
     * "c,a,b" marks "a" as read but not "ab".
     */
    private boolean isRead(String id) {
        String recommendReadWorkIds = SharedPreferencesUtils.getInstance().get("HomeRecommendAdapter");
        if (TextUtils.isEmpty(recommendReadWorkIds)) {
            return false;
        }
        String[] split = recommendReadWorkIds.split(",");
        for (String s : split) {
            if (s.equals(id)) {
                return true;
            }
        }
        return false;
    }

}
