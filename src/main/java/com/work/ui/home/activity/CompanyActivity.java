/*
 * Shows the profile page of the user whose id arrives as the "company_id" extra, which can be a
 * company or a person, with that user's job posts and trends. getBundle asks for the user's info
 * and for the viewer's collect state. getUserInfo then takes one of two paths: for id_type "2" it
 * also fetches the brand detail, and otherwise it uses the user info itself. Either path builds
 * the CompanyHeadView header once, fills it, and requests the first page of job posts for the list
 * below it. Header actions on trends go out through chatListener as API requests. Their responses
 * return to the shared apiListener, which edits message_list in place and asks the header to
 * redraw.
 */
package com.work.ui.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.QQAPIUtil;
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.common.WXAPIUtil;
import com.work.components.DeleDialog;
import com.work.components.InputTextMsgDialog;
import com.work.components.ShareDialog;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.BaseResp;
import com.work.model.bean.ChatBean;
import com.work.model.bean.CommentBean;
import com.work.model.bean.CompanyBrandDetailBean;
import com.work.model.bean.HireDetailBean;
import com.work.model.bean.PraiseBean;
import com.work.model.bean.UserInfoBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.rong.RongUtil;
import com.work.ui.home.adapter.CompanyBrandAdater;
import com.work.ui.home.components.CompanyHeadView;
import com.work.ui.mine.adapter.ChatListAdapter;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * Every API response for this screen comes back to the one apiListener. Fields such as company_id,
 * page, workId and message_list carry state between a request and its callback.
 */
public class CompanyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The response callbacks set the visibility and text of these header-bar views. The text of
     * tv_share also decides what a tap on it does.
     */
    TextView tv_title, tv_creater, tv_call, tv_collect, tv_share;
    RecyclerView recyclerView;
    private CompanyHeadView companyHeadView;
    private CompanyBrandAdater mAdapter;
    /**
     * Starts as true and is set only by getUserInfo. It chooses between mData and mUserInfoBean
     * when calling or sharing.
     */
    private boolean isCompanyUser = true;
    /**
     * Set only on the company path, by getCompanyBrandDetail. It stays null for personal profiles.
     */
    private CompanyBrandDetailBean mData;
    /**
     * Set only on the personal path, by getUserInfo. It stays null for company profiles.
     */
    private UserInfoBean mUserInfoBean;
    /**
     * An empty value means the card is not collected. A non-empty value is the server's collect
     * id, which is needed to cancel the collect.
     */
    private String collect_id = "";
    /**
     * Set before a collect or cancel request and cleared by its response. It stops a second toggle
     * from going out while one is pending.
     */
    private boolean reqCollect = false;
    /**
     * Holds only the most recent page returned by getRecruitInfo. The adapter keeps the full list
     * that has been shown.
     */
    private List<CompanyBrandDetailBean.CompanyBrandDetail> itemBeans = new ArrayList<>();
    private String company_id;
    private LinearLayoutManager linearLayoutManager;
    //分页
    private int page = 1;
    /**
     * Set to true whenever a page comes back non-empty, so one more request is made after the last
     * real page. Example: with 30 posts, page 1 returns 20 and page 2 returns 10, both leaving
     * hasMore true. Page 3 returns nothing, which sets hasMore false and ends loading.
     */
    private boolean hasMore = false;
    /**
     * Points at the message_list of the bean handed to the header. The comment, praise and delete
     * callbacks change this list directly.
     */
    private List<ChatBean> message_list;
    /**
     * Kept here because the getRecruiDetail callback gets only the detail bean, not the work id
     * that was requested.
     */
    private String workId;

    @Override
    public int getPanelID() {
        return 7;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * The views are looked up before getBundle runs, because the response callbacks write to
     * tv_title, tv_call, tv_share and tv_collect.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        tv_title = findViewById(R.id.tv_title);
        tv_creater = findViewById(R.id.tv_creater);
        tv_call = findViewById(R.id.tv_call);
        tv_collect = findViewById(R.id.tv_collect);
        tv_share = findViewById(R.id.tv_share);
        recyclerView = findViewById(R.id.recyclerView);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_creater).setOnClickListener(this);
        findViewById(R.id.tv_call).setOnClickListener(this);
        findViewById(R.id.tv_collect).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);

        getBundle(getIntent());

        initView();
    }

    /**
     * Without a "company_id" extra, no request is sent and company_id stays null. initView then
     * treats the page as someone else's profile.
     */
    private void getBundle(Intent intent) {
        if (intent.hasExtra("company_id")) {
            company_id = intent.getStringExtra("company_id");
            mApiService.getUserInfo(company_id, apiListener);
            // Asks whether the logged-in user has already collected this profile's card. Only a
            // non-empty answer changes the label.
            mApiService.getIsCollect(company_id, Constants.userInfoBean.user_id, apiListener);
        }
    }

    /**
     * On the viewer's own profile, the collect and call buttons are hidden. The user-info
     * callbacks later set the call button again for other profiles.
     */
    private void initView() {
        if (Constants.userInfoBean.user_id.equals(company_id)) {
            tv_collect.setVisibility(View.GONE);
            tv_call.setVisibility(View.GONE);
        } else {
            tv_collect.setVisibility(View.VISIBLE);
            tv_call.setVisibility(View.VISIBLE);
        }
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with the empty itemBeans list. The first getRecruitInfo response
        // replaces its data.
        mAdapter = new CompanyBrandAdater(this, itemBeans);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Once a page has come back empty, the footer shows the end of the list and no
                // more requests are sent.
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                } else {
                    // The page number goes up before the request. getRecruitInfo then appends the
                    // result because page is no longer 1.
                    page = page + 1;
                    mApiService.getRecruitInfo(company_id,
                            String.valueOf(page), "20", apiListener);
                }
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a second tap that comes quickly after the first.
                if (DoubleUtils.isFastDoubleClick())
                    return;
                CompanyBrandDetailBean.CompanyBrandDetail bean = (CompanyBrandDetailBean.CompanyBrandDetail) mAdapter
                        .getData().get(position);
                // Posts that have ended only show a toast and do not open the detail.
                if (bean.is_over) {
                    ToastUtil.toast("当前招工已结束");
                    return;
                }
                Tools.goNewestRecommendDetail(bean.work_id, true, "1");
            }
        });
        // The header is added later, in the user-info or brand-detail callback, once profile data
        // is available.
        mAdapter.removeAllHeaderView();
    }

    /**
     * The header's own pause, resume and destroy handling is driven by this activity's lifecycle,
     * once the header exists.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (companyHeadView != null)
            companyHeadView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (companyHeadView != null)
            companyHeadView.onResume();
    }

    @Override
    public void onDestroy() {
        // The header is torn down before super.onDestroy runs.
        if (companyHeadView != null)
            companyHeadView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (DoubleUtils.isFastDoubleClick())
            return;

        switch (view.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_creater:
                PanelManage.getInstance().PushView(81, null);
                break;
            case R.id.tv_call:
                // A company mobile number is used first. A personal mobile number is used only
                // when the profile is not a company.
                if (mData != null && !TextUtils.isEmpty(mData.company_mobile)) {
                    doCall(mData.company_mobile);
                } else if (!isCompanyUser && mUserInfoBean != null
                        && !TextUtils.isEmpty(mUserInfoBean.mobile)) {
                    doCall(mUserInfoBean.mobile);
                }
                break;
            case R.id.tv_collect:
                // A tap while a collect or cancel request is pending does nothing.
                if (!reqCollect) {
                    reqCollect = true;
                    // With no collect id, the tap collects the card. With a collect id, the tap
                    // cancels it using that id.
                    if (TextUtils.isEmpty(collect_id)) {
                        if (Constants.getUserInfoBean() != null) {
                            mApiService.collectCard(
                                    Constants.getUserInfoBean().user_id,
                                    company_id, "", apiListener);
                        }
                    } else {
                        mApiService.cancelCollectCard(collect_id, apiListener);
                    }
                }
                break;
            case R.id.tv_share:
                // Only the exact label "推送名片", which the callbacks set for other users' profiles,
                // sends the card. Any other label opens the share dialog.
                if("推送名片".equals(tv_share.getText().toString())) {
                    mApiService.sendCard(company_id, Constants.userInfoBean.user_id, "", "3", apiListener);
                }else{
                    new ShareDialog.Builder(context, new ShareDialog.IShareDialogListener() {
                        @Override
                        public void onShareClick(int flag) {
                            // doShareClick reads the card bitmap from the header, so sharing does
                            // nothing until the header has been built.
                            if (companyHeadView == null)
                                return;
                            doShareClick(flag);
                        }
                    }).build().show();
                }
                break;
        }
    }

    /**
     * Flags 0 and 1 share to WeChat and pass the flag on as the scene argument. Flag 2 shares to
     * QQ. The invite code comes from mData for a company and from mUserInfoBean otherwise. For
     * example, code "X" and company_id "9" give SHARE_URL + "X&userId=9".
     */
    private void doShareClick(int flag) {
        String user_invite_code = "";
        if (isCompanyUser)
            user_invite_code = mData.invite_code;
        else
            user_invite_code = mUserInfoBean.invite_code;
        String url = Constants.SHARE_URL + user_invite_code + "&userId=" + company_id;
        if (flag == 0) {
            // For WeChat, the header's card image is shared when one exists. Otherwise a link
            // built from url is shared. QQ always gets the link.
            if (companyHeadView.getCardBitmap() != null) {
                WXAPIUtil.getInstance().shareUrlToWx(companyHeadView.getCardBitmap(), 0);
            } else {
                WXAPIUtil.getInstance().shareUrlToWx(url, "自在一点APP",
                        "免费招工、就业、创业平台，分享自在一点，获得幸福生活", 0);
            }
        } else if (flag == 1) {
            if (companyHeadView.getCardBitmap() != null) {
                WXAPIUtil.getInstance().shareUrlToWx(companyHeadView.getCardBitmap(), 1);
            } else {
                WXAPIUtil.getInstance().shareUrlToWx(url, "自在一点APP",
                        "免费招工、就业、创业平台，分享自在一点，获得幸福生活", 1);
            }
        } else if (flag == 2) {
            QQAPIUtil.getInstance().doShare(this, url, "自在一点APP",
                    "免费招工、就业、创业平台，分享自在一点，获得幸福生活");
        }
    }

    /**
     * Sets the collect button's label from collect_id: an empty id shows the collect label and a
     * non-empty id shows the cancel label.
     */
    private void setCollect() {
        if (TextUtils.isEmpty(collect_id))
            tv_collect.setText("收藏名片");
        else
            tv_collect.setText("取消收藏");
    }

    IDataListener apiListener = new IDataListener() {

        @Override
        public void getUserInfo(UserInfoBean data) {
            if (data != null) {
                if ("2".equals(data.id_type)) {//企业
                    isCompanyUser = true;
                    mApiService.getCompanyBrandDetail(company_id, apiListener);
                } else {
                    isCompanyUser = false;
                    mUserInfoBean = data;

                    // The call button is shown only when a mobile number exists, is_public is "1",
                    // and the profile is not the viewer's own.
                    if (!TextUtils.isEmpty(mUserInfoBean.mobile)
                            && "1".equals(mUserInfoBean.is_public) && !Constants.userInfoBean.user_id.equals(company_id)) {//判断是否公开电话
                        tv_call.setVisibility(View.VISIBLE);
                    } else {
                        tv_call.setVisibility(View.GONE);
                    }

                    // With a long_work_type_id, other users' profiles get the "push card" label,
                    // which sends the card on tap. The viewer's own profile gets a share label,
                    // which opens the dialog. Without a long_work_type_id, the share button is
                    // hidden.
                    if (!TextUtils.isEmpty(data.long_work_type_id) && !Constants.userInfoBean.user_id.equals(company_id)) {
                        tv_share.setText("推送名片");
                        tv_share.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(data.long_work_type_id) && Constants.userInfoBean.user_id.equals(company_id)) {
                        tv_share.setText("分享名片");
                        tv_share.setVisibility(View.VISIBLE);
                    } else {
                        tv_share.setVisibility(View.GONE);
                    }

                    tv_title.setText(mUserInfoBean.user_name);

                    // The header is created only once. Clearing the existing headers first means
                    // the list never holds two of them.
                    if (companyHeadView == null) {
                        mAdapter.removeAllHeaderView();
                        companyHeadView = new CompanyHeadView(CompanyActivity.this);
                        mAdapter.addHeaderView(companyHeadView);
                    }
                    companyHeadView.setData(mUserInfoBean, company_id);
                    companyHeadView.setChatListener(chatListener);
                    message_list = mUserInfoBean.message_list;
                    // Requests the current page of job posts, page 1 unless more pages were loaded
                    // earlier.
                    mApiService.getRecruitInfo(company_id,
                            String.valueOf(page), "20", apiListener);
                }
            }
        }

        @Override
        public void getRecruitInfo(List<CompanyBrandDetailBean.CompanyBrandDetail> data) {
            try {
                if (data != null && data.size() > 0 && getActivity() != null) {
                    itemBeans = data;
                    hasMore = true;
                } else {
                    itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                }
                if (page == 1) {
                    mAdapter.setIs_company(isCompanyUser);
                    companyHeadView.setRecruitEmpty(itemBeans.isEmpty());
                    mAdapter.setNewData(itemBeans);
                } else {
                    mAdapter.addData(itemBeans);
                    mAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                itemBeans = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
            } finally {
                // The load-more state is always completed, even after an exception, so the footer
                // does not stay in its loading state.
                mAdapter.loadMoreComplete();
                // itemBeans holds only the latest page at this point, so the check is about that
                // page, not the whole list.
                if (itemBeans.isEmpty())
                    mAdapter.setHeaderAndEmpty(true);
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void getIsCollect(String collectId) {
            // An empty id leaves collect_id and the label unchanged.
            if (!TextUtils.isEmpty(collectId)) {
                collect_id = collectId;
                setCollect();
            }
        }

        @Override
        public void getCompanyBrandDetail(CompanyBrandDetailBean data) {
            if (data != null) {
                mData = data;
                tv_title.setText(mData.company_industry);

                if ("1".equals(Constants.getUserInfoBean().register_status)) {
                    tv_creater.setVisibility(View.GONE);
                } else {
                    tv_creater.setVisibility(View.VISIBLE);
                }

                // The same rule as the personal path, but using company_mobile and
                // is_public_mobile.
                if (!TextUtils.isEmpty(mData.company_mobile)
                        && "1".equals(mData.is_public_mobile) && !Constants.userInfoBean.user_id.equals(company_id)) {//判断是否公开电话
                    tv_call.setVisibility(View.VISIBLE);
                } else {
                    tv_call.setVisibility(View.GONE);
                }
                // The header is created once, as in getUserInfo, and then filled with the brand
                // detail bean.
                if (companyHeadView == null) {
                    mAdapter.removeAllHeaderView();
                    companyHeadView = new CompanyHeadView(CompanyActivity.this);
                    mAdapter.addHeaderView(companyHeadView);
                }
                companyHeadView.setData(data,company_id);
                companyHeadView.setChatListener(chatListener);
                message_list = data.message_list;
                if (!TextUtils.isEmpty(mData.long_work_type_id) && !Constants.userInfoBean.user_id.equals(company_id)) {
                    tv_share.setText("推送名片");
                    tv_share.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(mData.long_work_type_id) && Constants.userInfoBean.user_id.equals(company_id)) {
                    // The own-profile label here differs from the personal path. Both differ from
                    // the push label, so a tap on either opens the share dialog.
                    tv_share.setText("分享企业名片");
                    tv_share.setVisibility(View.VISIBLE);
                } else {
                    tv_share.setVisibility(View.GONE);
                }

                // For companies, the job posts are requested only after the brand detail has
                // arrived.
                mApiService.getRecruitInfo(company_id,
                        String.valueOf(page), "20", apiListener);
            }
        }

        @Override
        public void collectCard(String collectId) {
            reqCollect = false;
            if (!TextUtils.isEmpty(collectId)) {
                collect_id = collectId;
                ToastUtil.toast("收藏成功");
                setCollect();
            } else {
                ToastUtil.toast("收藏失败");
            }
        }

        @Override
        public void cancelCollectCard(BaseResp data) {
            reqCollect = false;
            if (data != null && "0".equals(data.getStatus())) {
                collect_id = "";
                ToastUtil.toast("取消收藏成功");
                setCollect();
            } else {
                ToastUtil.toast("取消收藏失败");
            }
        }

        @Override
        public void comment(String data, String create_user, String trends_id, String reply_create_user) {
            if (!TextUtils.isEmpty(data)) {
                // Only the first trend whose id matches gets the comment. The header is redrawn
                // even if no trend matched.
                for (ChatBean tModel : message_list) {
                    if (trends_id.equals(tModel.trends_id)) {
                        if (tModel.comment_list == null)
                            tModel.comment_list = new ArrayList<>();
                        CommentBean bean = new CommentBean();
                        bean.create_user = Constants.userInfoBean.user_id;
                        bean.comment_id = data;
                        bean.user_name = Constants.userInfoBean.user_name;
                        bean.eval_content = create_user;
                        if (!TextUtils.isEmpty(reply_create_user)) {
                            for (CommentBean m : tModel.comment_list) {
                                if (m.comment_id.equals(reply_create_user)) {
                                    if (m.reply == null)
                                        m.reply = new ArrayList<>();
                                    m.reply.add(bean);
                                    break;
                                }
                            }
                        } else {
                            tModel.comment_list.add(bean);
                        }
                        break;
                    }
                }
                companyHeadView.notifyTrendsList();
            }
        }

        @Override
        public void praise(String data, String create_user) {
            if (!TextUtils.isEmpty(data)) {
                for (ChatBean tModel : message_list) {
                    if (create_user.equals(tModel.trends_id)) {
                        if (tModel.praise_list == null)
                            tModel.praise_list = new ArrayList<>();
                        PraiseBean bean = new PraiseBean();
                        bean.create_user = Constants.userInfoBean.user_id;
                        bean.praise_id = data;
                        bean.user_name = Constants.userInfoBean.user_name;
                        tModel.praise_list.add(bean);
                        break;
                    }
                }
                companyHeadView.notifyTrendsList();
            }
        }

        @Override
        public void delTrends(BaseResp data, String create_user) {
            if (data != null && "0".equals(data.getStatus())) {
                for (int i = 0; i < message_list.size(); i++) {
                    ChatBean tModel = message_list.get(i);
                    if (create_user.equals(tModel.trends_id)) {
                        message_list.remove(i);
                        companyHeadView.notifyTrendsList();
                        break;
                    }
                }
            }
        }

        @Override
        public void delComment(BaseResp data, String create_user, String trends_id) {
            if (data != null && "0".equals(data.getStatus())) {
                for (ChatBean tModel : message_list) {
                    if (trends_id.equals(tModel.trends_id)) {
                        for (int i = 0; i < tModel.comment_list.size(); i++) {
                            CommentBean commentBean = tModel.comment_list.get(i);
                            if (commentBean.comment_id.equals(create_user)) {
                                tModel.comment_list.remove(i);
                                companyHeadView.notifyTrendsList();
                                return;
                            } else {
                                if (commentBean.reply != null) {
                                    for (int j = 0; j < tModel.comment_list.get(i).reply.size(); j++) {
                                        if (tModel.comment_list.get(i).reply.get(j).comment_id.equals(create_user)) {
                                            tModel.comment_list.get(i).reply.remove(j);
                                            companyHeadView.notifyTrendsList();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void delPraise(BaseResp data, String create_user, String trends_id) {
            if (data != null && "0".equals(data.getStatus())) {
                for (ChatBean tModel : message_list) {
                    if (trends_id.equals(tModel.trends_id)) {
                        for (int i = 0; i < tModel.praise_list.size(); i++) {
                            PraiseBean bean = tModel.praise_list.get(i);
                            if (bean.praise_id.equals(create_user)) {
                                tModel.praise_list.remove(i);
                                companyHeadView.notifyTrendsList();
                                return;
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void sendCard(BaseResp data) {
            if (data != null) {
                // Status "0" means sent and "2" that the card was already sent to this user. Any
                // other status counts as a failure.
                if ("2".equals(data.getStatus())) {
                    ToastUtil.toast("您已发送过名片，不能重复发送");
                }else if ("0".equals(data.getStatus())) {
                    ToastUtil.toast("名片发送成功");
                }else {
                    ToastUtil.toast("名片发送失败");
                }
            } else {
                // A null response gets the same failure toast as an unknown status.
                ToastUtil.toast("名片发送失败");
            }
        }

        @Override
        public void getRecruiDetail(HireDetailBean data) {
            try {
                if (!data.employer_id.equals(Constants.userInfoBean.user_id)) {
                    boolean isWork = false;
                    for (HireDetailBean.HireDetailCardBean cardBean : data.workman_list
                    ) {
                        if (cardBean.workman_id.equals(Constants.userInfoBean.user_id)) {
                            isWork = true;
                            break;
                        }
                    }
                    if (isWork) {
                        //跳招工订单
                        Tools.goOrderWorkDetail(workId);
                    } else {
                        Tools.goNewestRecommendDetail(workId, false, "1");
                    }
                } else {
                    //招工发布页
                    Tools.goHireWorkDetail(workId);
                }
            } catch (Exception e) {
                Tools.goNewestRecommendDetail(workId, false, "1");
            }

        }
    };
    /**
     * Given to the header through setChatListener. Each action here only sends a request, and the
     * matching apiListener callback updates message_list.
     */
    ChatListAdapter.IChatListAdapterListener chatListener = new ChatListAdapter.IChatListAdapterListener() {
        @Override
        public void onPinglunClick(ChatBean data, String trends_id) {
            // The typed text is sent with the clicked trend's id and with the trends_id argument.
            // The result arrives in apiListener.comment.
            InputTextMsgDialog inputTextMsgDialog = new InputTextMsgDialog(CompanyActivity.this,
                    R.style.extraDialog);
            inputTextMsgDialog
                    .setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {

                        @Override
                        public void onTextSend(String msg) {
                            mApiService.comment(
                                    Constants.userInfoBean.user_id,
                                    data.trends_id, trends_id, msg,
                                    apiListener);
                        }

                    });
            inputTextMsgDialog.show();
        }

        @Override
        public void onZanClick(ChatBean data) {
            // Acts as a toggle. If the current user already has a praise on this trend, that
            // praise is deleted. Otherwise a new praise is sent.
            if (data.praise_list != null) {
                for (PraiseBean praiseBean : data.praise_list) {
                    if (Constants.userInfoBean.user_id.equals(praiseBean.create_user)) {
                        mApiService.delPraise(praiseBean.praise_id, data.trends_id, apiListener);
                        return;
                    }
                }
            }
            mApiService.praise(Constants.userInfoBean.user_id, data.trends_id, apiListener);
        }

        @Override
        public void onDelePinglunClick(ChatBean data, CommentBean commentBean) {
            mApiService.delComment(commentBean.comment_id, data.trends_id, apiListener);
        }

        @Override
        public void onnDeleZanClick(ChatBean data, PraiseBean praiseBean) {
            mApiService.delPraise(praiseBean.praise_id, data.trends_id, apiListener);
        }

        @Override
        public void onDeleViewClick(ChatBean data) {
            // The dialog cannot be dismissed by back or by tapping outside it. Only its delete
            // button sends delTrends, and close does nothing.
            Dialog dialog = new DeleDialog(context, "提示信息",
                    "是否删除本条动态？", new DeleDialog.IDeleDialogListener() {
                @Override
                public void onCloseClick() {

                }

                @Override
                public void onDeleClick() {
                    mApiService.delTrends(data.trends_id, apiListener);
                }
            });
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        public void onOrderChatViewClick(ChatBean data) {
            // workId is saved before the request, because the getRecruiDetail callback routes with
            // it.
            workId = data.card.work_id;
            mApiService.getRecruiDetail(data.card.work_id, apiListener);
        }

        @Override
        public void onProductViewClick(ChatBean data) {
            // An empty store url does nothing. Otherwise the current user id is appended as
            // "&account=" and the page is opened with an empty title.
            if (!TextUtils.isEmpty(data.store.url)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", data.store.url + "&account=" + Constants.userInfoBean.user_id);
                bundle.putString("title", "");
                PanelManage.getInstance().PushView(103, bundle);
            }
        }
    };

    /**
     * Dialing is passed on to RongUtil.callPhoto, using the activity context.
     */
    private void doCall(String phone) {
        RongUtil.callPhoto(context, phone);
    }
}
