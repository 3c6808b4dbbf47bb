/*
 * Binds company search results in which type 0 rows show a section heading held in company_name
 * and type 1 rows show a company with avatar, collect label and three keyword-highlighted fields.
 * Row and collect taps go to the optional ICompanyAdapterLstener. Avatar taps push panel 56
 * through PanelManage with the avatar URL. The keyword set through setKeyWord is read while
 * binding, so it must be set before rows are shown.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.StringDesignUtil;
import com.work.common.Tools;
import com.work.model.bean.CompanyBrandBeean;
import com.work.panel.PanelManage;

import java.util.List;

public class SearchCompanyBrandAdapter extends BaseMultiItemQuickAdapter<CompanyBrandBeean, BaseViewHolder> {

    private Context context;
    private String keyword;

    public SearchCompanyBrandAdapter(Context context, @Nullable List<CompanyBrandBeean> data) {
        super(data);
        addItemType(0, R.layout.item_search_title);
        addItemType(1, R.layout.item_search_company_list);
        this.context = context;
    }

    /**
     * Always sets the tv_1071ea color, then shows the value as is. When the keyword is non-empty
     * and found in the value, it shows a spanned copy from StringDesignUtil.getSpanned with the
     * keyword in "#ff4444" instead. contains is case-sensitive, so keyword "steel" does not
     * highlight "Steel works". A null or empty value clears the text so a recycled view drops the
     * old one.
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
    protected void convert(BaseViewHolder holder, final CompanyBrandBeean bean) {
        if (holder.getItemViewType() == 0) {
            holder.setText(R.id.tv_title, bean.company_name);
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(bean);
                    }
                }
            });

            ImageView img_pic = (ImageView) holder.getView(R.id.img_pic);
            img_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no avatar, nothing is pushed; otherwise the bundle carries an empty
                    // title and the avatar as url.
                    if (!TextUtils.isEmpty(bean.avatar)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "");
                        bundle.putString("url", bean.avatar);
                        PanelManage.getInstance().PushView(56, bundle);
                    }
                }
            });
            Tools.setCircleImage(img_pic, bean.avatar);
            TextView tv_collect = (TextView) holder.getView(R.id.tv_collect);
            // The label depends only on whether collect_id is set, and both branches write it so a
            // recycled row is always updated.
            if (TextUtils.isEmpty(bean.collect_id)) {
                tv_collect.setText("收藏");
            } else {
                tv_collect.setText("已收藏");
            }

            tv_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCollectClick(bean);
                    }
                }
            });
            // The title slot shows company_name, tv_zhuying shows company_industry and tv_long
            // shows long_work_type, each highlighted through setText.
            setText((TextView) holder.getView(R.id.tv_work_title), bean.company_name);
            setText((TextView) holder.getView(R.id.tv_zhuying), bean.company_industry);
            setText((TextView) holder.getView(R.id.tv_long), bean.long_work_type);
        }
    }

    private ICompanyAdapterLstener listener;

    public void setKeyWord(String keyword) {
        this.keyword = keyword;
    }

    public void setListener(ICompanyAdapterLstener listener) {
        this.listener = listener;
    }

    public interface ICompanyAdapterLstener {
        void onItemClick(CompanyBrandBeean bean);

        void onCollectClick(CompanyBrandBeean bean);
    }
}
