/*
 * Lists a team's products in a horizontal row and opens web pages from them. setData wires the
 * more link and a new ProductAdater over the given list. Both click handlers read that list and
 * Constants.userInfoBean, whose user_id is appended as the account parameter of every URL they
 * build. The more link pushes panel 103 with the first item's list_more URL, and a product tap
 * pushes panel 76 with a product-detail URL built from that item's product_id.
 */
package com.work.ui.cate.components;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.Constants;
import com.work.R;
import com.work.model.shopBean.MerchantBean;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.ProductAdater;

import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class CateDetaiTeamShopHeadView extends LinearLayout {

    Context mContext;
    //查看更多
    TextView tv_more;
    RecyclerView shop_recycler;
    boolean isJoin;
    private ProductAdater mProductAdapter;


    public CateDetaiTeamShopHeadView(Context context) {
        this(context, null);
    }

    public CateDetaiTeamShopHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CateDetaiTeamShopHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);

    }

    private void init(Context mContext) {

        this.mContext = mContext;
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_cate_detail_team_shop_head_view, this, true);
        tv_more = rootView.findViewById(R.id.tv_shop_more);
        shop_recycler = rootView.findViewById(R.id.shop_recycler);

    }

    /**
     * Both click handlers capture shopList and read it when tapped, so they see the list as it is
     * at click time, not as it was when setData ran.
     */
    public void setData(List<MerchantBean> shopList) {

        tv_more.setOnClickListener(v -> {

            // A null or empty list makes the more link do nothing. Otherwise only the first item's
            // list_more is used, taken as-is, with "&account=" and the user id appended to it.
            if (shopList != null && !shopList.isEmpty()) {
                Bundle mBundle = new Bundle();
                mBundle.putString("url", shopList.get(0).list_more + "&account=" + Constants.userInfoBean.user_id);
                mBundle.putString("title", "");
                PanelManage.getInstance().PushView(103, mBundle);
            }

        });

        shop_recycler.setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
        mProductAdapter = new ProductAdater(getContext(), shopList);
        shop_recycler.setAdapter(mProductAdapter);
        mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early when DoubleUtils reports a fast click, so quick repeat taps don't
                // push the detail page twice.
                if (DoubleUtils.isFastDoubleClick()) return;
                Bundle mBundle = new Bundle();
                // The URL is PRODUCT_DETAIL, then "id=", the product id and "&account=" with the
                // user id. position indexes shopList directly, so it relies on the adapter showing
                // items in list order.
                mBundle.putString("url", Constants.PRODUCT_DETAIL + "id=" + shopList.get(position).product_id + "&account=" + Constants.userInfoBean.user_id);
                mBundle.putString("title", "");
                PanelManage.getInstance().PushView(76, mBundle);
            }
        });

    }

}
