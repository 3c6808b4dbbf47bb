/*
 * Shows a list of credit rule rows for a type taken from the arguments. onCreateView inflates the
 * layout and binds the RecyclerView, then onActivityCreated reads the type, builds the adapter
 * with it and requests the rules once. apiListener refills the list the adapter was built with and
 * notifies it; showing or resuming the fragment sends no new request.
 */
package com.work.ui.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.work.R;
import com.work.base.BaseFragment;
import com.work.model.bean.CreditRuleBean;
import com.work.network.IDataListener;
import com.work.ui.mine.adapter.CreditRuleAdater;

import java.util.ArrayList;
import java.util.List;

public class CreditRuleFragement extends BaseFragment {

    RecyclerView mRecyclerView;

    /**
     * Refilled in place and never reassigned, so it stays the same list object that was passed to
     * the adapter in initView.
     */
    private List<CreditRuleBean> itemBeans = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private CreditRuleAdater mAdapter;
    private LayoutInflater inflater;//填充器，从外面获取到填充器
    private boolean onCreate = false;
    /**
     * Defaults to 1 when the argument is absent; it is passed to the adapter and sent with the
     * request.
     */
    private int type = 1;

    private View rootView;

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new CreditRuleAdater(getContext(), itemBeans, type);
        mRecyclerView.setAdapter(mAdapter);
    }


    public static CreditRuleFragement newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        CreditRuleFragement creditRuleFragement = new CreditRuleFragement();
        creditRuleFragement.setArguments(bundle);
        return creditRuleFragement;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("type")) {
                type = getArguments().getInt("type");
            }
        }
        // The type is read before this point, so the adapter and the request both use the argument
        // value.
        initView();
        getData();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only when no cached root exists; onDestroyView clears the cache, so a recreated
        // view inflates fresh.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        }
        this.inflater = inflater;
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        onCreate = true;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (rootView != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception e) {
        }
        rootView = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // onResume here only calls super, so showing the fragment again does not reload the
            // rules.
            if (onCreate) {
                onResume();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * net
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void getCreditRule(List<CreditRuleBean> creditRuleBeans) {
            // Rows replace the existing list; a null reply leaves it
            // unchanged.
            if (creditRuleBeans!= null){
                itemBeans.clear();
                itemBeans.addAll(creditRuleBeans);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * function
     */
    private void getData() {

        // The type is sent as a decimal string; for example, 2 becomes "2".
        mApiService.getCreditRule(type + "", apiListener);
    }

}
