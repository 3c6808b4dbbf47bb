/*
 * Shows a team's detail screen: a recruit list in a RecyclerView whose header, a TeamInfoHeadView,
 * shows team info, members, products and a certificate action. onCreate binds clicks, resolves
 * team_id from the intent, and builds the adapter and header. Each onResume reloads team info,
 * members, page 1 of recruits and the merchant list. The two listener objects then write the
 * replies into the header and the adapter. team_id, page, hasMore, isJoin and teamInfoBean are
 * shared by the callbacks, the load-more listener and the click handler, and navigation goes
 * through PanelManage push and pop calls keyed by panel numbers.
 */
package com.work.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.BaseResp;
import com.work.model.bean.MyTeamBean;
import com.work.model.bean.RecruiBean;
import com.work.model.bean.TeamInfoBean;
import com.work.model.shopBean.MerchantBean;
import com.work.network.IDataListener;
import com.work.networkshop.IDataApiService;
import com.work.panel.PanelManage;
import com.work.ui.mine.components.TeamInfoHeadView;
import com.work.ui.order.adapter.OrderHireAdater;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

import com.zyq.easypermission.EasyPermission;

import com.zyq.easypermission.EasyPermissionResult;

import com.zyq.easypermission.bean.PermissionAlertInfo;

/**
 * 我的--团队详情
 */
public class MyTeamInfoProActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in initRecyclerView during onCreate; the recruit callback uses it without a null
     * check, which holds because requests start only from onResume and the load-more listener.
     */
    private OrderHireAdater mOrderAdapter;
    private InputMethodManager imm = null;

    TextView btn_add;
    RecyclerView order_recyclerView;
    RelativeLayout ll_productmanage;
    /**
     * Set in initRecyclerView; the callbacks still null-check it before writing data.
     */
    private TeamInfoHeadView mTeamInfoHeadView;

    /**
     * Replaced, not appended to, by each recruit reply, so it holds only the latest page while the
     * adapter accumulates pages.
     */
    private List<RecruiBean> mRecruiList = new ArrayList<>();
    /**
     * 1-based page sent to getTeamRecruitList; reset to 1 in initData and incremented by the
     * load-more listener before each further request.
     */
    private int page = 1;
    /**
     * True after any non-empty recruit page, full or not. A short last page still allows one more
     * request, whose empty reply then ends paging.
     */
    private boolean hasMore = false;
    /**
     * Team whose details are shown; taken from the intent's user_id extra or the current user,
     * sent with every team request and forwarded in click bundles.
     */
    private String team_id;
    /**
     * Latest team info reply; stays null until getMyTeamInfo gets a non-null result.
     */
    private TeamInfoBean teamInfoBean;
    /**
     * True when the reply's is_team is "1"; it picks both the add button's label and what a click
     * on it opens.
     */
    private boolean isJoin;

    IDataListener apiListener = new IDataListener() {

        @Override
        public void getCertificate(BaseResp resp) {
            // Status "0" counts as success; team info is then requested again so the header is
            // redrawn with the fresh reply.
            if (resp != null && "0".equals(resp.getStatus())) {
                ToastUtil.toast("证书领取成功");
                mApiService.getMyTeamInfo(team_id, apiListener);
            } else {
                ToastUtil.toast("证书领取失败");
            }
        }

        @Override
        public void getMyTeamInfo(TeamInfoBean teamInfoBeanDto) {
            if (teamInfoBeanDto != null) {
                teamInfoBean = teamInfoBeanDto;
                isJoin = "1".equals(teamInfoBean.is_team);
                // The add button appears only when the logged-in user's id equals the reply's
                // team_id; for any other team it is hidden.
                if (Constants.userInfoBean.user_id.equals(teamInfoBean.team_id)) {
                    btn_add.setVisibility(View.VISIBLE);
                    if (isJoin) {
                        btn_add.setText("加入的团队");
                    } else {
                        btn_add.setText("加入团队");
                    }
                } else {
                    btn_add.setVisibility(View.GONE);
                }
                if (mTeamInfoHeadView != null) {
                    mTeamInfoHeadView.setData(teamInfoBean);
                }
            }
        }

        @Override
        public void getMyTeamList(List<MyTeamBean> userList) {
            // Exceptions are swallowed, so a null list (the for loop throws) leaves the header
            // unchanged.
            try {
                for (MyTeamBean myTeamBean : userList) {
                    // Clears any selection flag before the members reach the header.
                    myTeamBean.isCheck = false;
                }
                if (mTeamInfoHeadView != null) {
                    // More than 20 rows means extra members exist. For example, 21 rows gives the
                    // header the first 20 with true, while 15 rows gives all 15 with false.
                    if (userList.size() > 20) {
                        mTeamInfoHeadView.setData(userList.subList(0, 20), true);
                    } else {
                        mTeamInfoHeadView.setData(userList, false);
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void getTeamRecruitList(List<RecruiBean> itemList) {
            try {
                // Only a non-empty list with a non-null getActivity() counts as data and allows
                // another page; anything else is handled as an empty page and ends load-more.
                if (itemList != null && itemList.size() > 0 && getActivity() != null) {
                    mRecruiList = itemList;
                    hasMore = true;
                } else {
                    mRecruiList = new ArrayList<>();
                    hasMore = false;
                    mOrderAdapter.loadMoreEnd(true);
                }
                // Page 1 replaces the adapter's data and later pages append, so the reload in
                // onResume starts the list over.
                if (page == 1) {
                    mOrderAdapter.setNewData(mRecruiList);
                } else {
                    mOrderAdapter.addData(mRecruiList);
                    mOrderAdapter.notifyDataSetChanged();
                }
                mOrderAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any exception while applying the reply is treated like an empty page: paging
                // ends.
                mRecruiList = new ArrayList<>();
                hasMore = false;
                mOrderAdapter.loadMoreEnd(true);
            } finally {
                // Runs in every case to clear the loading footer; when the latest page is empty
                // the adapter shows its empty view together with the header.
                mOrderAdapter.loadMoreComplete();
                if (mRecruiList.isEmpty()) {
                    mOrderAdapter.setHeaderAndEmpty(true);
                }
                mOrderAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 接口回调
     */
    com.work.networkshop.IDataListener apiShopListener = new com.work.networkshop.IDataListener() {
        @Override
        public void merchantlist(int status, String msg, String more, int num, List<MerchantBean> datas) {
            // Only more and datas are read; status, msg and num are not used here.
            if (mTeamInfoHeadView != null) {
                mTeamInfoHeadView.setProductMore(more);
                mTeamInfoHeadView.setProductData(datas);
            }
        }
    };


    @Override
    public void onClick(View v) {
        // Drops a click that comes too soon after the previous one, so one tap cannot push a panel
        // twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_yaoqing:
                // Contacts open only once all three permissions are granted.
                checkPermissione();
                break;
            case R.id.tv_fenxiang:
            // Both share controls push the same panel with the team id under the user_id key.
            case R.id.ll_share_card:
                Bundle bShare = new Bundle();
                bShare.putString("user_id", team_id);
                PanelManage.getInstance().PushView(54, bShare);
                break;
            case R.id.btn_add:
                // When joined, the joined team's id goes to panel 39, then PopView is called;
                // otherwise panel 85 is pushed with no arguments.
                if (isJoin) {
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", teamInfoBean.join_team_id);
                    PanelManage.getInstance().PushView(39, bundle);
                    PanelManage.getInstance().PopView(null);
                } else {
                    PanelManage.getInstance().PushView(85, null);
                }
                break;
            case R.id.ll_query:
                Bundle bundleQuery = new Bundle();
                bundleQuery.putString("user_id", team_id);
                PanelManage.getInstance().PushView(92, bundleQuery);
                break;
            case R.id.ll_social: // 社交
            {
                Bundle b = new Bundle();
                b.putString("team_id", team_id);
                b.putBoolean("isJoin", isJoin);
                PanelManage.getInstance().PushView(90, b);
            }
            break;
            case R.id.ll_chengyuan: {
                Bundle b = new Bundle();
                b.putString("user_id", team_id);
                PanelManage.getInstance().PushView(91, b);
            }
            break;
            case R.id.ll_productmanage: {
                PanelManage.getInstance().PushView(104, null);
            }
            break;
            case R.id.ll_dongtai: {
                Bundle b = new Bundle();
                b.putString("user_id", team_id);
                // isGroup is added only once the header has a team, and is true when the current
                // user is that team's member_id; otherwise the bundle has no isGroup key.
                if (mTeamInfoHeadView != null && mTeamInfoHeadView.getTeam() != null) {
                    b.putBoolean("isGroup", Constants.userInfoBean.user_id.equals(mTeamInfoHeadView.getTeam().member_id));
                }
                PanelManage.getInstance().PushView(101, b);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_info_pro);
        // Views are bound first because initView and initRecyclerView use them.
        btn_add = (TextView) findViewById(R.id.btn_add);
        order_recyclerView = (RecyclerView) findViewById(R.id.order_recyclerView);
        ll_productmanage = (RelativeLayout) findViewById(R.id.ll_productmanage);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_yaoqing).setOnClickListener(this);
        findViewById(R.id.tv_fenxiang).setOnClickListener(this);
        findViewById(R.id.btn_add).setOnClickListener(this);
        findViewById(R.id.ll_query).setOnClickListener(this);
        findViewById(R.id.ll_share_card).setOnClickListener(this);
        findViewById(R.id.ll_social).setOnClickListener(this);
        findViewById(R.id.ll_chengyuan).setOnClickListener(this);
        findViewById(R.id.ll_dongtai).setOnClickListener(this);
        findViewById(R.id.ll_productmanage).setOnClickListener(this);

        // team_id must be set before initRecyclerView, which hands it to the header through
        // setUserID.
        getBundle(getIntent());
        initView();
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        hindInput();
        super.onDestroy();
    }

    private void getBundle(Intent mIntent) {
        // Without a user_id extra, the logged-in user's own team is shown.
        if (mIntent.hasExtra("user_id")) {
            team_id = mIntent.getStringExtra("user_id");
        } else {
            team_id = Constants.getUserInfoBean().user_id;
        }
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getPanelID() {
        return 39;
    }

    public void hindInput() {
    }

    private void initView() {
        // The product management row shows only for these two user_level strings; any other level,
        // including null, hides it.
        if ("合伙人".equals(Constants.userInfoBean.user_level) || "股东".equals(Constants.userInfoBean.user_level)) {
            ll_productmanage.setVisibility(View.VISIBLE);
        } else {
            ll_productmanage.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        // A vertical list; the header and each recruit item scroll together.
        order_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrderAdapter = new OrderHireAdater(this, mRecruiList, new OrderHireAdater.IOrderHireLstener() {
            @Override
            public void onItemClick(RecruiBean bean) {
                // Uses the same fast-click guard as onClick before opening a recruit's work
                // detail.
                if (!DoubleUtils.isFastDoubleClick()) {
                    Tools.goHireWorkDetail(bean.work_id);
                }
            }

            @Override
            public void onContractClick(RecruiBean bean) {
            }

            @Override
            public void onUploadClick(RecruiBean bean) {
            }

            @Override
            public void onInvoiceClick(RecruiBean bean) {
            }

            @Override
            public void onCheckClick(boolean isCheck) {

            }
        });
        order_recyclerView.setAdapter(mOrderAdapter);
        // A custom footer is shown while a further page loads.
        mOrderAdapter.setLoadMoreView(new MyLoadMoreView());
        // 设置监听事件
        mOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With no more data, no request is made and the end footer is hidden.
                if (!hasMore) {
                    mOrderAdapter.loadMoreEnd(true);
                    return;
                }
                // page moves forward before the request and is not moved back if the request
                // fails.
                page++;
                mApiService.getTeamRecruitList(team_id, "", "", String.valueOf(page), "10", apiListener);

            }
        }, order_recyclerView);

        // The header is added to the adapter so it scrolls above the recruits, and receives the
        // team id for its own use.
        mTeamInfoHeadView = new TeamInfoHeadView(this);
        mOrderAdapter.addHeaderView(mTeamInfoHeadView);
        mTeamInfoHeadView.setUserID(team_id);
        mTeamInfoHeadView.setListener(new TeamInfoHeadView.TeamInfoHeadListener() {
            @Override
            public void getCertificate(String id) {
                // The reply goes to getCertificate above, which on success refetches team info.
                mApiService.getCertificate(id, apiListener);
            }
        });
    }

    private void initData() {
        mApiService.getMyTeamInfo(team_id, apiListener);
        // page is reset before the recruit request so its reply replaces the list instead of
        // appending.
        page = 1;
        // Sends "1" and "21"; the reply handler treats more than 20 rows as a sign of extra
        // members.
        mApiService.getMyTeamList(team_id, "1", "21", apiListener);
        mApiService.getTeamRecruitList(team_id, "", "", String.valueOf(page), "10", apiListener);
        // The merchant list uses the logged-in user's id, not team_id.
        IDataApiService.getInstance().merchantlist(Constants.userInfoBean.user_id, apiShopListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a pushed panel refreshes all four sections.
        initData();
    }

    @Override
    public void showOnLineTip(String msg) {
        super.showOnLineTip(msg);
        // Refetches the member list after the online tip is shown.
        mApiService.getMyTeamList(team_id, "1", "21", apiListener);
    }

    private void gotoContacts() {
        PanelManage.getInstance().PushView(46, null);
    }

    private void checkPermissione() {
        // A missing permission among the three is enough to start the request flow; only when all
        // are granted do contacts open directly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            applyForPermission();
        } else {
            gotoContacts();
        }
    }

    /**
     * 申请权限
     */
    private void applyForPermission() {
        // Contacts open only from onPermissionsAccess. Denial falls through to the default
        // handling and opens nothing.
        mEasyPermission = EasyPermission
                .build().mPerms(Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS
                        , Manifest.permission.CALL_PHONE)
                .mAlertInfo(new PermissionAlertInfo("读取联系人，发短信，打电话权限使用说明", "读取手机联系人数据,与家人朋友一同体验新功能"))
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        gotoContacts();
                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> permissions) {
                        return super.onDismissAsk(requestCode, permissions);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> permissions) {
                        super.onPermissionsDismiss(requestCode, permissions);
                    }
                });
        mEasyPermission.requestPermission();

    }

}
