/*
 * Binds recruit search results in which type 0 rows show a heading taken from work_title and type
 * 1 rows show a recruit entry. Four text fields go through setText for keyword highlighting, and
 * the view count and time are set as plain text. The keyword from setKeyWord is read while
 * binding, so it must be set before rows are shown, as SearchAllAdapter does right after building
 * this adapter.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.StringDesignUtil;
import com.work.model.bean.RecruitBean;

import java.util.List;

public class SearchRecruitAdapter extends BaseMultiItemQuickAdapter<RecruitBean, BaseViewHolder> {
    private Context context;
    private String keyword;

    public SearchRecruitAdapter(Context context, @Nullable List<RecruitBean> data) {
        super(data);
        addItemType(0, R.layout.item_search_title);
        addItemType(1, R.layout.item_search_recruit_list);
        this.context = context;
    }

    /**
     * Uses the blue tv_1071ea base color and shows the value with the keyword spanned in "#ff4444"
     * only when the keyword is non-empty and occurs in the value; the match is case-sensitive. A
     * null or empty value clears the text.
     */
    private void setText(TextView textView, String value) {
        textView.setTextColor(context.getResources().getColor(R.color.tv_1071ea));
        if (TextUtils.isEmpty(value)) {
            textView.setText("");
        } else {
            if (TextUtils.isEmpty(keyword) || !value.contains(keyword)) {
                textView.setText(value);
            } else {
                textView.setText(StringDesignUtil.getSpanned(value, keyword, "#ff4444"));
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, final RecruitBean bean) {
        if (holder.getItemViewType() == 0) {
            holder.setText(R.id.tv_title, bean.work_title);
        } else {
            // The title slot shows user_name; work_title is used here only as the heading text of
            // type 0 rows.
            setText((TextView) holder.getView(R.id.tv_work_title), bean.user_name);
            setText((TextView) holder.getView(R.id.tv_address), bean.address);
            setText((TextView) holder.getView(R.id.tv_work_typet), bean.work_type);
            setText((TextView) holder.getView(R.id.tv_job_type), bean.job_type);
            holder.setText(R.id.tv_count, bean.views)
                    .setText(R.id.tv_time, bean.time);
        }
    }

    public void setKeyWord(String keyword) {
        this.keyword = keyword;
    }
}
