/*
 * Shows a category home grid that reloads on every resume and every time the fragment is shown
 * again. It requests the category home page for the current district. It then flattens each
 * returned group into a full-width header item followed by at most eight one-cell entries, all
 * held in mData, and refreshes the adapter. Tapping an entry or a header's more control pushes
 * another panel, with the chosen ids in a Bundle. The inflated root view is reused while it
 * exists, and onDestroyView detaches it and drops it.
 */
package com.work.ui.cate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseFragment;
import com.work.model.bean.CateBean;
import com.work.model.bean.CateHomeBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.cate.adapter.ListCateAdapter;

import java.util.ArrayList;
import java.util.List;

public class CateFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    /**
     * The adapter and the span lookup both read this list, so the response handler clears and
     * refills it in place instead of replacing it.
     */
    private List<CateBean> mData = new ArrayList<>();
    private ListCateAdapter mAdapter;
    /**
     * Set once a view exists and never reset, so onHiddenChanged only triggers a reload after
     * onCreateView has run.
     */
    private boolean onCreate = false;
    private View rootView;
    private LayoutInflater inflater;

    private void addEmptyView() {
        // The empty view is added at most once, and it is skipped while the fragment has no
        // context.
        if (getContext() != null && mAdapter.getEmptyView() == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_search_view, null);
            View textView = view.findViewById(R.id.tv_empty_title);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the empty-state title repeats the request.
                    getData();
                }
            });
            mAdapter.setEmptyView(view);
        }
    }

    private void initView() {
        // Four columns: headers span 4 and fill a row, entries span 1, so eight entries fill two
        // rows under their header.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mAdapter = new ListCateAdapter(getContext(), mData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return mData.get(i).spanSize;
            }
        });
        mAdapter.setListener(new ListCateAdapter.IListAdapterListener() {
            @Override
            public void onItemClick(CateBean item) {
                Bundle bundle = new Bundle();
                bundle.putString("class_id", item.class_id);
                bundle.putString("class_name", item.class_name);
                // 98 is passed as given, with the tapped entry's class_id and class_name.
                PanelManage.getInstance().PushView(98, bundle);
            }

            @Override
            public void onMoreClick(CateBean item) {
                Bundle bundle = new Bundle();
                bundle.putString("class_type", item.class_type);
                bundle.putString("class_type_name", item.class_type_name);
                // The bundle keys match the extras CateListActivity reads in getBundle, and 99
                // equals the id that CateListActivity.getPanelID returns.
                PanelManage.getInstance().PushView(99, bundle);
            }
        });

    }

    public static CateFragment newInstance() {
        Bundle args = new Bundle();
        CateFragment fragment = new CateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A root view kept from an earlier call is returned again rather than inflated anew.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cate, container, false);
        }
        this.inflater = inflater;
        mRecyclerView = rootView.findViewById(R.id.recycler);
        onCreate = true;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // removeView on a null parent throws, and the catch block absorbs that, so rootView is
        // cleared either way.
        try {
            if (rootView != null) {
                ViewGroup viewGroup = ((ViewGroup) rootView.getParent());
                viewGroup.removeView(rootView);
            }
        } catch (Exception e) {
            // the view may already be detached
        }
        rootView = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && onCreate) {
            // Calls onResume directly so that showing a hidden fragment reloads its data the same
            // way a real resume does.
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void getData() {
        // The result arrives asynchronously in apiListener.getClassHomePage.
        mApiService.getClassHomePage(Constants.getDistrict(), apiListener);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    IDataListener apiListener = new IDataListener() {
        @Override
        public void getClassHomePage(List<CateHomeBean> list) {
            // A null list shows the empty view; a non-null empty list just clears the grid without
            // adding one.
            if (list != null) {
                mData.clear();
                for (CateHomeBean tmp : list) {
                    CateBean cateBean = new CateBean();
                    cateBean.class_type = tmp.class_type;
                    cateBean.class_type_name = tmp.class_type_name;
                    // Example: a group with 10 classes adds 1 header (span 4) plus entries 0 to 7
                    // (span 1 each), 9 items in all, laid out as one header row and two rows of
                    // four.
                    cateBean.spanSize = 4;
                    cateBean.itemTypes = 0;
                    mData.add(cateBean);
                    for (int i = 0; i < tmp.class_list.size(); i++) {
                        // Entries from index 8 on are dropped; the kept beans are tagged in place
                        // before being added.
                        if (i < 8) {
                            tmp.class_list.get(i).itemTypes = 1;
                            tmp.class_list.get(i).spanSize = 1;
                            mData.add(tmp.class_list.get(i));
                        }
                    }

                }
                mAdapter.notifyDataSetChanged();
            } else {
                addEmptyView();
            }
        }


    };
}
