/*
 * Shows search results as one outer row per SearchResultBean, each holding a nested RecyclerView
 * for a single result category. convert picks the first non-empty list in the order recruits,
 * company brands and work types. It puts a heading bean with item type 0 in front and builds a new
 * child adapter with the current keyword for highlighting. Taps in the child lists open detail
 * screens through Tools, and collect taps from the company and work lists are passed up through
 * IAdapterLstener. The keyword is copied into each child adapter at bind time, so setKeyWord must
 * come before the rows are bound.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.Tools;
import com.work.model.bean.CompanyBrandBeean;
import com.work.model.bean.RecruitBean;
import com.work.model.bean.SearchResultBean;
import com.work.model.bean.SearchWorkBeean;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class SearchAllAdapter extends BaseQuickAdapter<SearchResultBean, BaseViewHolder> {
    Context mContext;
    private String keyword;

    public SearchAllAdapter(Context context, @Nullable List<SearchResultBean> data) {
        // Each outer row is a layout holding only the nested RecyclerView that convert fills.
        super(R.layout.layout_recyclerview_wrap, data);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, SearchResultBean bean) {
        final RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        // Only one category per bean is shown: a non-empty recruitList wins even when the other
        // lists are also filled. When all three lists are null or empty, nothing is set on the
        // nested list.
        if (bean.recruitList != null && !bean.recruitList.isEmpty()) {

            // A new layout manager and child adapter are made on every bind, so the nested list is
            // rebuilt each time the outer row is bound.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                //招工信息
                final List<RecruitBean> list = new ArrayList<>();
                // The heading bean has itemTypes 0, so the recruit adapter binds it with the title
                // layout and shows work_title as the heading text.
                RecruitBean recruitBean = new RecruitBean();
                recruitBean.itemTypes = 0;
                recruitBean.work_title = "招工信息";
                list.add(recruitBean);
                list.addAll(bean.recruitList);
            final SearchRecruitAdapter recruitAdapter = new SearchRecruitAdapter(mContext, list);
            // The keyword is copied now; changing it later affects only rows bound after the
            // change.
            recruitAdapter.setKeyWord(keyword);
                recyclerView.setAdapter(recruitAdapter);
            recruitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Position i indexes the child list with the heading included. Only items with
                    // a non-empty work_id open a detail screen.
                    RecruitBean item = recruitAdapter.getData().get(i);
                    if (!TextUtils.isEmpty(item.work_id)){
                        Tools.goNewestRecommendDetail(item.work_id, false, "1");
                    }
                }

            });
        } else if (bean.companyBrandList != null && !bean.companyBrandList.isEmpty()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                //企业品牌
                List<CompanyBrandBeean> companyBrandList = new ArrayList<>();
                // The company heading carries its text in company_name, which the company adapter
                // shows for type 0 rows.
                CompanyBrandBeean company_name = new CompanyBrandBeean();
                company_name.itemTypes = 0;
                company_name.company_name = "企业品牌";
                companyBrandList.add(company_name);
                companyBrandList.addAll(bean.companyBrandList);

            final SearchCompanyBrandAdapter adapter = new SearchCompanyBrandAdapter(mContext, companyBrandList);
            adapter.setKeyWord(keyword);
                recyclerView.setAdapter(adapter);
            adapter.setListener(new SearchCompanyBrandAdapter.ICompanyAdapterLstener() {
                @Override
                public void onCollectClick(CompanyBrandBeean companyBrandBeean) {
                    // A collect tap is passed up only when DoubleUtils reports no fast repeat and a
                    // listener is set.
                    if (!DoubleUtils.isFastDoubleClick()) {
                        if (listener != null) {
                            listener.onCollectClick(companyBrandBeean);
                        }
                    }
                }

                @Override
                public void onItemClick(final CompanyBrandBeean bean) {
                    // DoubleUtils drops fast repeat taps. A non-empty company_id opens the company
                    // detail, and any exception thrown on the way is caught and ignored.
                    if (!DoubleUtils.isFastDoubleClick()) {
                        try {
                            if (!TextUtils.isEmpty(bean.company_id)) {
                                Tools.goCompanyDetail(bean.company_id);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            });

        } else if (bean.workList != null && !bean.workList.isEmpty()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                //出工工种
                List<SearchWorkBeean> workList = new ArrayList<>();
                // For work results the heading text goes in the title field of SearchWorkBeean.
                SearchWorkBeean workBeean = new SearchWorkBeean();
                workBeean.itemTypes = 0;
                workBeean.title = "出工工种";
                workList.add(workBeean);

                workList.addAll(bean.workList);

            final SearchWorkAdapter adapter = new SearchWorkAdapter(mContext, workList);
            adapter.setKeyWord(keyword);
                recyclerView.setAdapter(adapter);
            adapter.setListener(new SearchWorkAdapter.ICompanyAdapterLstener() {
                @Override
                public void onCollectClick(SearchWorkBeean companyBrandBeean) {
                    // Work collects reach the same Object-typed callback as company collects, so
                    // the receiver gets either a CompanyBrandBeean or a SearchWorkBeean and has to
                    // check which.
                    if (!DoubleUtils.isFastDoubleClick()) {
                        if (listener != null) {
                            listener.onCollectClick(companyBrandBeean);
                        }
                    }
                }

                @Override
                public void onItemClick(final SearchWorkBeean bean) {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        try {
                            // Work entries open the same company detail screen, keyed by user_id
                            // instead of company_id.
                            if (!TextUtils.isEmpty(bean.user_id)) {
                                Tools.goCompanyDetail(bean.user_id);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            });

        }

    }

    private IAdapterLstener listener;

    public void setIAdapterLstener(IAdapterLstener listener) {
        this.listener = listener;
    }


    public void setKeyWord(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The callback takes Object because collect taps from two different bean types come through
     * it.
     */
    public interface  IAdapterLstener{
        void onCollectClick(Object object);
    }
}
