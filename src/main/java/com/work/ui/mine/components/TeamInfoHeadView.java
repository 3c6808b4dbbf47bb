/*
 * Builds a header panel from a layout and fills it with a member's level, invite progress, rank,
 * sign-in and points figures, plus a five-column grid of team members and a horizontal product
 * strip. Callers feed it through the two setData overloads, setProductData, setUserID and
 * setProductMore. The click handlers read those stored values when they push other screens through
 * PanelManage with a Bundle. The two lists are held here and handed to their adapters, so
 * refreshing means changing the list in place and then notifying the adapter. Claiming a
 * certificate is handed to a TeamInfoHeadListener.
 */
package com.work.ui.mine.components;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.Constants;
import com.work.R;
import com.work.common.DeviceUtil;
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.model.bean.MyTeamBean;
import com.work.model.bean.TeamInfoBean;
import com.work.model.shopBean.MerchantBean;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.ProductAdater;
import com.work.ui.mine.adapter.TeamInfoListAdater;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class TeamInfoHeadView extends LinearLayout {

    TextView tv_user_type;
    TextView tv_user_type1;
    TextView tv_user_type2;
    TextView tv_sb;
    TextView tv_paiming1;
    TextView tv_qiandao1;
    TextView tv_jifen;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    RecyclerView product_recyclerView;
    RelativeLayout team_more_view;
    LinearLayout llproduct;

    /**
     * Base URL for the full product list, set by setProductMore; the tv_product_all handler
     * appends the account to it, so it must be set before that button is tapped.
     */
    private String mListMore;
    /**
     * Id sent by the btn2, "all" and "more" handlers and built into certificate image URLs; set it
     * with setUserID before those taps.
     */
    private String user_id;

    /**
     * The same list instance is given to TeamInfoListAdater, so setData(List, boolean) and the
     * check handler change it in place rather than replacing it.
     */
    private List<MyTeamBean> myTeamList = new ArrayList<>();
    private TeamInfoListAdater mAdapter;
    private Activity mContext;
    private ProductAdater mProductAdapter;
    private List<MerchantBean> mMerchantList = new ArrayList<>();
    /**
     * Stays null until setData(TeamInfoBean) runs; btn2 checks for this and the certificate branch
     * reads its user_level.
     */
    TeamInfoBean teamInfoBean;

    private TeamInfoHeadListener listener;

    public TeamInfoHeadView(Activity context) {
        super(context);
        mContext = context;
        initView();
    }


    /**
     * Sets up both lists: a five-column grid of members with spacing and single-choice checking,
     * and a horizontal product row whose taps open a detail page.
     */
    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5);
        recyclerView.setLayoutManager(manager);

        //设置分割线
        int itemSpace = DeviceUtil.dp2px(getContext(), 5.0F);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Adds a left gap to every cell except the first in each row. Position 5 starts
                // row two and gets none; position 7 gets a 5dp gap. Every cell, the first row
                // included, gets a top gap.
                if (position > 0 && position % 5 != 0) {
                    outRect.left = itemSpace;
                }
                outRect.top = itemSpace;
            }
        });

        mAdapter = new TeamInfoListAdater(getContext(), myTeamList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setITeamInfoAdapterLstener(new TeamInfoListAdater.ITeamInfoAdapterLstener() {
            @Override
            public void onCheckClick(MyTeamBean teamBean) {
                // Acts as single selection: tapping a checked member unchecks it, while tapping
                // another clears every flag before checking that one, so at most one is checked.
                if (teamBean.isCheck) {
                    teamBean.isCheck = false;
                } else {
                    for (MyTeamBean bean : myTeamList) {
                        bean.isCheck = false;
                    }
                    teamBean.isCheck = true;
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(MyTeamBean teamBean) {
                if (!TextUtils.isEmpty(teamBean.member_id)) {
                    Tools.goCompanyDetail(teamBean.member_id);
                }
            }
        });

        product_recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mProductAdapter = new ProductAdater(getContext(), mMerchantList);
        product_recyclerView.setAdapter(mProductAdapter);
        //商品点击
        mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // DoubleUtils drops repeated taps so the detail page is not pushed twice.
                if (!DoubleUtils.isFastDoubleClick()) {
                    Bundle data = new Bundle();
                    // Builds the detail URL from the tapped item's product_id and the signed-in
                    // user's id from Constants, not the user_id field of this view.
                    String url = Constants.PRODUCT_DETAIL + "id=" + mMerchantList.get(position).product_id + "&account=" + Constants.userInfoBean.user_id;
                    data.putString("url", url);
                    data.putString("title", "");
                    PanelManage.getInstance().PushView(76, data);
                }
            }
        });

    }


    private void initView() {
        // Passing this with attachToRoot true adds the inflated layout as a child of this
        // LinearLayout, so root is this view itself.
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_team_info_head_view, this, true);
        tv_user_type = (TextView) root.findViewById(R.id.tv_user_type);
        tv_user_type1 = (TextView) root.findViewById(R.id.tv_user_type1);
        tv_user_type2 = (TextView) root.findViewById(R.id.tv_user_type2);
        progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
        tv_sb = (TextView) root.findViewById(R.id.tv_sb);
        tv_paiming1 = (TextView) root.findViewById(R.id.tv_paiming1);
        tv_qiandao1 = (TextView) root.findViewById(R.id.tv_qiandao1);
        tv_jifen = (TextView) root.findViewById(R.id.tv_jifen);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        llproduct = (LinearLayout) root.findViewById(R.id.llproduct);
        team_more_view = (RelativeLayout) root.findViewById(R.id.team_more_view);
        product_recyclerView = (RecyclerView) root.findViewById(R.id.product_recyclerView);
        root.findViewById(R.id.btn2).setOnClickListener(v -> {
            // Ignores taps until setData(TeamInfoBean) has stored a bean.
            if (null != teamInfoBean) {
                Bundle data = new Bundle();
                data.putString("user_id", user_id);
                PanelManage.getInstance().PushView(111, data);
            }
        });
        root.findViewById(R.id.btn3).setOnClickListener(v -> {
            Bundle data = new Bundle();
            data.putString("type", "12");
            PanelManage.getInstance().PushView(17, data);

        });
        //全部
        root.findViewById(R.id.tv_all).setOnClickListener(v -> {
            Bundle data = new Bundle();
            data.putString("user_id", user_id);
            PanelManage.getInstance().PushView(91, data);
        });

        root.findViewById(R.id.team_more_view).setOnClickListener(v -> {
            Bundle data = new Bundle();
            data.putString("user_id", user_id);
            PanelManage.getInstance().PushView(91, data);
        });

        //领取合伙人或者股东证书，查看合伙人或者股东证书
        root.findViewById(R.id.tv_sb).setOnClickListener(v -> {

            // Picks the action from the label that setData wrote: a label with "领取" (claim) asks
            // to claim a certificate, and any other label opens the existing ones.
            if (tv_sb.getText().toString().contains("领取")) {
                //调接口
                if ("1".equals(Constants.getUserInfoBean().auth_status)) {
                    if (null != listener) {
                        listener.getCertificate(user_id);
                    }
                } else {

                    ToastUtil.toast(Constants.getUserInfoBean().tips);
                }
            } else {
                //查看证书
                if ("合伙人".equals(teamInfoBean.user_level)) {
                    //合伙人
                    showZS(1);
                } else {
                    //股东
                    showZS(2);
                }
            }
        });

        root.findViewById(R.id.tv_product_all).setOnClickListener(v -> {
            Bundle data = new Bundle();
            data.putString("url", mListMore + "&account=" + Constants.userInfoBean.user_id);
            data.putString("title", "");
            PanelManage.getInstance().PushView(103, data);
        });

        initRecyclerView();

    }

    //查看证书
    private void showZS(int type) {
        Bundle data = new Bundle();
        // A partner (type 1) gets both the "_10" and "_11" images; type 2 gets only "_11". With
        // user_id "42", the partner URL is ZS_URL + "42_10.jpg".
        if (type == 1) {
            data.putString("partner", Constants.ZS_URL + user_id + "_10.jpg");
            data.putString("shareholder", Constants.ZS_URL + user_id + "_11.jpg");
        } else {
            data.putString("shareholder", Constants.ZS_URL + user_id + "_11.jpg");
        }
        PanelManage.getInstance().PushView(110, data);
    }

    /**
     * Returns the first member in the list, not the checked one, or null when the list is empty.
     */
    public MyTeamBean getTeam() {
        if (myTeamList != null && !myTeamList.isEmpty()) {
            return myTeamList.get(0);
        }
        return null;
    }

    //设置头部数据
    @SuppressLint("SetTextI18n")
    public void setData(TeamInfoBean bean) {
        teamInfoBean = bean;
        tv_user_type.setText(bean.user_level);
        // When ratio is missing, clears the "beats N% of users in the same city" line instead of
        // leaving old text.
        if (null != bean.ratio) {
            tv_user_type1.setText("打败同城" + bean.ratio.ratio + "%用户");
        } else {
            tv_user_type1.setText("");
        }


        // The "invite N more to reach the next level" part is added only when both differ and
        // next_level are present.
        if (!TextUtils.isEmpty(bean.differ) && !TextUtils.isEmpty(bean.next_level)) {
            tv_user_type2.setText("邀请人数：" + bean.share_count + "人(注册后计算团队人数) 再邀请" + bean.differ + "人可成为" + bean.next_level);
        } else {
            tv_user_type2.setText("邀请人数：" + bean.share_count + "人(注册后计算团队人数)");
        }

        // share_count is a string parsed here; setData expects it to be numeric.
        int share_count = Integer.valueOf(bean.share_count);
        if (share_count == 0) {
            progressBar.setProgress(0);
            progressBar.setMax(2000);
        } else if (share_count > 0 && share_count <= 100) {
            // The first 100 invites fill the first third of the 2000-step bar: 50 invites give 50
            // × 666.67 / 100 = 333.
            progressBar.setProgress((int) (share_count * (2000.0 / 3) / 100.0));
            progressBar.setMax(2000);
        } else if (share_count > 100 && share_count < 2000) {
            // Above 100, progress is one third of the count plus a third of the bar, using integer
            // division for the first term: 101 gives 33 + 666.67 → 699, and 1999 gives 666 +
            // 666.67 → 1332.
            progressBar.setProgress((int) (share_count / 3 + (2000.0 / 3)));
            progressBar.setMax(2000);
        } else {
            // Reached for 2000 or more, and also for a negative count; either fills the bar.
            progressBar.setProgress(2000);
            progressBar.setMax(2000);
        }
        tv_paiming1.setText(bean.rank);
        tv_qiandao1.setText(bean.sign);
        tv_jifen.setText(bean.team_integral);

        //显示 设置 合伙人或股东 按钮
        if ("合伙人".equals(bean.user_level) || "股东".equals(bean.user_level)) {
            tv_sb.setVisibility(VISIBLE);
            if ("合伙人".equals(bean.user_level)) {
                if ("0".equals(bean.is_get)) {
                    tv_sb.setText("领取合伙人证书");
                } else {
                    tv_sb.setText("我的证书");
                }
            }

            if ("股东".equals(bean.user_level)) {
                if ("0".equals(bean.is_get)) {
                    tv_sb.setText("领取股东证书");
                } else {
                    tv_sb.setText("我的证书");
                }
            }
        } else {
            tv_sb.setVisibility(GONE);
        }

    }


    public void setProductData(List<MerchantBean> iDataList) {
        // Clears the list first, so null or empty input leaves no products and hides the whole
        // product section.
        mMerchantList.clear();
        if (iDataList != null && !iDataList.isEmpty()) {
            llproduct.setVisibility(VISIBLE);
            mMerchantList.addAll(iDataList);
            mProductAdapter.notifyDataSetChanged();
        } else {
            llproduct.setVisibility(GONE);
        }
    }


    public void setData(List<MyTeamBean> iDataList, boolean hasMore) {
        // Replaces the member list in place and always notifies the adapter, so null or empty
        // input empties the grid. hasMore only controls the "more" row.
        myTeamList.clear();

        if (hasMore) {
            team_more_view.setVisibility(VISIBLE);
        } else {
            team_more_view.setVisibility(GONE);
        }

        if (iDataList != null && !iDataList.isEmpty()) {
            myTeamList.addAll(iDataList);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setListener(TeamInfoHeadListener listener) {
        this.listener = listener;
    }

    //远程列表更多
    public void setProductMore(String productMore) {
        mListMore = productMore;
    }

    public void setUserID(String userid) {
        this.user_id = userid;
    }

    /**
     * Implemented by the host to claim a partner or shareholder certificate for the given user id.
     * It is called only when the user is authenticated.
     */
    public interface TeamInfoHeadListener {
        //领取合伙人 / 股东
        void getCertificate(String user_id);
    }
}
