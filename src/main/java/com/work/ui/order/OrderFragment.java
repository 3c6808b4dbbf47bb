package com.work.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseFragment;
import com.work.common.ToastUtil;
import com.work.components.indicator.TabPageIndicator;
import com.work.components.pop.HomePopupWin;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.order.adapter.OrderTabLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class OrderFragment extends BaseFragment implements View.OnClickListener {
    TabPageIndicator indicator;
    ViewPager viewPager;
    ImageView img_more;
    TextView tv_new_count;
    private OrderTabLayoutAdapter orderTabLayoutAdapter;
    private LayoutInflater inflater;
    private View rootView;
    private boolean onCreate =false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate only when no view is kept. onDestroyView clears rootView, so a fresh view is
        // inflated after every destroy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order, container, false);
        }
        this.inflater = inflater;
        indicator = (TabPageIndicator) rootView.findViewById(R.id.indicator1);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager1);

        img_more = (ImageView) rootView.findViewById(R.id.img_more);
        tv_new_count = (TextView) rootView.findViewById(R.id.tv_new_count);

        rootView.findViewById(R.id.layout_search).setOnClickListener(this);
        rootView.findViewById(R.id.img_position).setOnClickListener(this);
        rootView.findViewById(R.id.img_more).setOnClickListener(this);


        // This flag lets onHiddenChanged refresh only after the views exist. It is never reset to
        // false.
        onCreate =true;

        return rootView;
    }

    /**
     * Builds the same three tabs whichever id_type the user has. When isInvoice is set, index 0
     * selects 招工订单, the tab whose list enters invoice mode.
     */
    private void initView() {
        List<String> list = new ArrayList<>();
        if ("3".equals(Constants.getUserInfoBean().id_type)) {
            list.add("招工订单");
            list.add("出工订单");
            list.add("叫人订单");
            orderTabLayoutAdapter = new OrderTabLayoutAdapter(getChildFragmentManager(), list, 0, viewPager);
            viewPager.setAdapter(orderTabLayoutAdapter);
            indicator.setViewPager(viewPager);
            if (isInvoice) {
                indicator.setCurrentItem(0);
            } else {

                indicator.setCurrentItem(0);
            }


        } else {

            list.add("招工订单");
            list.add("出工订单");
            list.add("叫人订单");
            orderTabLayoutAdapter = new OrderTabLayoutAdapter(getChildFragmentManager(), list, 0, viewPager);
            viewPager.setAdapter(orderTabLayoutAdapter);
            indicator.setViewPager(viewPager);
            if (isInvoice) {
                indicator.setCurrentItem(0);
            } else {

                indicator.setCurrentItem(0);
            }
        }
    }

    public static OrderFragment newInstance() {
        Bundle bundle = new Bundle();
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(bundle);
        return fragment;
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs here rather than in onCreateView's caller chain, so viewPager and indicator
        // are already bound when the adapter is attached.
        initView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (rootView != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                // getParent can return null once the view is detached. The resulting exception is
                // swallowed by the empty catch.
                parent.removeView(rootView);
            }
        } catch (Exception e) {

        }

        rootView = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not run the lifecycle onResume, so it is called directly
        // to refresh the badge.
        if (!hidden&&onCreate) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setNewView();
    }

    @Override
    public void onClick(View view) {
        // ignore repeated taps in quick succession
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_search:
                PanelManage.getInstance().PushView(4, null);
                break;
            case R.id.img_position:
                ToastUtil.toast(Constants.curLocationDetail);
                break;
            case R.id.img_more:
                mApiService.getUnreadMessageeNum(Constants.getUserInfoBean().user_id, apiListener);
                break;
        }
    }

    IDataListener apiListener = new IDataListener() {
        @Override
        public void getUnreadMessageeNum(int CardNewCount, int OrderCount, int MyOrderCount, int OtherOrderCount) {
            // The counts are stored in statics that setNewView reads. The popup is anchored to the
            // "more" icon.
            Constants.NewCount = MyOrderCount + OtherOrderCount;
            Constants.CardNewCount = CardNewCount;
            Constants.OrderCount = OrderCount;
            if (!isAdded()) {
                return;
            }
            HomePopupWin homePopupWin = new HomePopupWin(getActivity());
            homePopupWin.showPopupWindow(img_more);
        }

    };

    /**
     * Static, so the value is shared by all instances and outlives this fragment. initView reads
     * it on the next view creation.
     */
    public static boolean isInvoice;

    public void setCurrentItemInvoice(boolean isInvoice) {
        this.isInvoice = isInvoice;
        // A null adapter means initView has not run yet. In that case only the flag is stored, and
        // initView applies it.
        if (orderTabLayoutAdapter != null) {
            indicator.setCurrentItem(0);
        }
    }

    public void setNewView() {
        // tv_new_count is null until onCreateView runs, and onResume can come before that.
        if (tv_new_count != null) {
            if (Constants.NewCount > 0 || Constants.CardNewCount > 0 || Constants.ComplaintNum > 0) {
                // The badge is capped at "99": for example, 60 + 30 + 20 = 110 shows "99". If all
                // three counts are zero or below, the badge is hidden.
                int newCount = Constants.NewCount + Constants.CardNewCount + Constants.ComplaintNum;
                tv_new_count.setText(newCount > 99 ? "99" : "" + newCount);
                tv_new_count.setVisibility(View.VISIBLE);
            } else {
                tv_new_count.setVisibility(View.GONE);
            }
        }
    }
}
