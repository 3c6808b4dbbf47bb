/*
 * Shows the people of one category and a detail page for whichever person is selected. getBundle
 * asks for the category's people, and the answer fills a horizontal picker and selects the first
 * person. Each selection goes through doPersonClick, which asks for that person's full info. That
 * answer fans out into team, membership, collect and recruit requests, whose answers fill header
 * views stacked above the recruit list. A single listener takes every answer, counts the answers
 * in one round and closes the loading dialog when the count is complete. The same listener also
 * applies trend, praise, comment and collect changes to the state held locally.
 */
package com.work.ui.cate.activity;

import android.content.DialogInterface;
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
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.components.CustomProgressDialog;
import com.work.components.InputTextMsgDialog;
import com.work.model.BaseResp;
import com.work.model.bean.ChatBean;
import com.work.model.bean.CommentBean;
import com.work.model.bean.HireDetailBean;
import com.work.model.bean.MyTeamBean;
import com.work.model.bean.PraiseBean;
import com.work.model.bean.RecruiBean;
import com.work.model.bean.TeamInfoBean;
import com.work.model.bean.UserInfoBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.cate.adapter.ListCatePersonAdapter;
import com.work.ui.cate.components.CateDetaiTeamHeadView;
import com.work.ui.cate.components.CateDetaiTeamPersnHeadView;
import com.work.ui.cate.components.CateDetaiTeamShopHeadView;
import com.work.ui.cate.components.CateDetaiTeamTrendHeadView;
import com.work.ui.cate.components.CateDetailCardHeadView;
import com.work.ui.cate.components.CateDetailCollectHeadView;
import com.work.ui.mine.adapter.ChatListAdapter;
import com.work.ui.order.adapter.OrderHireAdater;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * Serves as the click listener for the back, share, circle and join buttons wired in onCreate.
 */
public class CateDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the launch intent and used only to ask for the category's people.
     */
    private String class_id;
    private String class_name;

    TextView tv_title;
    RecyclerView mRecyclerView;
    RecyclerView order_recycler;

    OrderHireAdater cateDetailAdapter;
    CateDetailCardHeadView cateDetailCardHeadView;
    CateDetailCollectHeadView cateDetailCollectHeadView;
    CateDetaiTeamHeadView cateDetaiTeamHeadView;
    CateDetaiTeamPersnHeadView cateDetaiTeamPersnHeadView;
    CateDetaiTeamShopHeadView cateDetaiTeamShopHeadView;
    CateDetaiTeamTrendHeadView cateDetaiTeamTrendHeadView;
    /**
     * An empty value means the selected person is not collected by the logged-in user, and a
     * non-empty one holds the id that cancelCollectCard needs; doPersonClick empties it on every
     * switch.
     */
    private String collect_id = "";
    /**
     * The selected person, first taken from the picker list and then replaced by the full
     * getUserInfo answer; the trend handlers below edit its message_list in place.
     */
    private UserInfoBean mCurUserBean;
    private ListCatePersonAdapter mAdapter;
    /**
     * Whether the logged-in user is already in a team, as answered by isJoin; it gates doAddTeam
     * and goes to the member and trend headers.
     */
    private boolean isJoin=false;

    private CustomProgressDialog mProcessingDialog;
    TextView tv_join;

    /**
     * Holds the work id of the last tapped order card, because the getRecruiDetail answer only
     * carries the detail bean and routing still needs this id.
     */
    private String workId;

    /**
     * The list given to cateDetailAdapter; it is refilled in place so that the adapter keeps the
     * same instance.
     */
    List<RecruiBean> data = new ArrayList<>();
    // the loading dialog closes once all requests of one round have answered
    int request = 0;
    /**
     * Five answers per round: getUserInfo, isJoin, getMyTeamList, getMyTeamInfo and
     * getTeamRecruitList; getUserInfo raises it to six when the viewed person is someone else,
     * which adds getIsCollect.
     */
    int requestCount = 5;

    /**
     * One listener serves every request made by this screen. Answers that belong to a loading
     * round increment request, while collect and trend edits leave the counter alone.
     */
    IDataListener apiListener = new IDataListener() {

        @Override
        public void getMyTeamInfo(TeamInfoBean team_integral) {
            request++;
            if (team_integral != null) {
                cateDetaiTeamHeadView.setData(team_integral.team_integral, team_integral.rank);
            }
            if (request == requestCount) {
                mProcessingDialog.dismiss();
            }
        }

        @Override
        public void getMyTeamList(List<MyTeamBean> team_integral) {
            request++;
            if (team_integral != null) {
                // The member page is asked for as page "1" of size "10", so the first flag is true
                // only when a full page of 10 came back.
                cateDetaiTeamPersnHeadView.setData(team_integral.size() == 10, isJoin, mCurUserBean.user_id, mCurUserBean.invite_code, team_integral);
            }
            if (request == requestCount) {
                mProcessingDialog.dismiss();
            }
        }

        @Override
        public void isJoin(boolean join) {
            // Membership is counted, and only then is the member list requested, so that the
            // member header gets the isJoin value from this answer.
            request++;
            isJoin = join;
            mApiService.getMyTeamList(mCurUserBean.user_id, "1", "10", apiListener);
        }

        @Override
        public void getIsCollect(String id) {
            // An empty id means not collected, so the collect header shows the unset state and
            // collect_id stays empty.
            request++;
            if (!TextUtils.isEmpty(id)) {
                collect_id = id;
                if (cateDetailCollectHeadView != null) {
                    cateDetailCollectHeadView.setData(true);
                }
            } else {
                if (cateDetailCollectHeadView != null) {
                    cateDetailCollectHeadView.setData(false);
                }
            }
            if (request == requestCount) {
                mProcessingDialog.dismiss();
            }
        }

        @Override
        public void collectCard(String collID) {
            // A non-empty id from the server becomes collect_id, which turns the next collect
            // click into a cancel.
            if (!TextUtils.isEmpty(collID)) {
                collect_id = collID;
                ToastUtil.toast("收藏成功");
                if (cateDetailCollectHeadView != null) {
                    cateDetailCollectHeadView.setData(true);
                }
            } else {
                ToastUtil.toast("收藏失败");
            }
        }

        @Override
        public void cancelCollectCard(BaseResp baseResp) {
            // A status of "0" is treated as success; only then is collect_id cleared, so a failed
            // cancel keeps the id for a retry.
            if (baseResp != null && "0".equals(baseResp.getStatus())) {
                collect_id = "";
                ToastUtil.toast("取消收藏成功");
                if (cateDetailCollectHeadView != null) {
                    cateDetailCollectHeadView.setData(false);
                }
            } else {
                ToastUtil.toast("取消收藏失败");
            }
        }

        @Override
        public void getTeamRecruitList(List<RecruiBean> userInfoBean) {
            request++;
            // Clears and refills the shared list rather than replacing it, since the adapter was
            // built on this exact instance.
            data.clear();
            data.addAll(userInfoBean);
            cateDetailAdapter.notifyDataSetChanged();

            if (request == requestCount) {
                mProcessingDialog.dismiss();
            }
        }

        @Override
        public void getUserInfo(UserInfoBean userInfoBean) {
            request++;
            if (userInfoBean != null) {
                mCurUserBean = userInfoBean;
                // Membership of the logged-in user is checked against the selected person's invite
                // code; its answer chains to getMyTeamList, so this round makes two counted
                // requests.
                mApiService.isJoin(Constants.userInfoBean.user_id, mCurUserBean.invite_code, apiListener);
                // Viewing yourself hides the collect header and skips getIsCollect. For example,
                // six answers are awaited for someone else and five for yourself, and requestCount
                // must be set before that request can answer.
                if (!mCurUserBean.user_id.equals(Constants.userInfoBean.user_id)) {
                    requestCount = 6;
                    mApiService.getIsCollect(mCurUserBean.user_id, Constants.userInfoBean.user_id, apiListener);
                    cateDetailCollectHeadView.setVisibility(View.VISIBLE);
                } else {
                    requestCount = 5;
                    cateDetailCollectHeadView.setVisibility(View.GONE);
                }
                mApiService.getMyTeamInfo(mCurUserBean.user_id,  apiListener);
                mApiService.getTeamRecruitList(mCurUserBean.user_id, "", "", "1", "50", apiListener);
                if (cateDetailCardHeadView != null) {
                    cateDetailCardHeadView.setData(userInfoBean);
                }
                if (cateDetaiTeamTrendHeadView != null && userInfoBean.message_list != null && !userInfoBean.message_list.isEmpty()) {
                    cateDetaiTeamTrendHeadView.setData(isJoin, mCurUserBean.user_id, userInfoBean.message_list);
                    // A header that is still attached has a parent, and adding it again would
                    // place the same view in the list twice.
                    if (cateDetaiTeamTrendHeadView.getParent() == null) {
                        cateDetailAdapter.addHeaderView(cateDetaiTeamTrendHeadView);
                    }
                } else {
                    cateDetailAdapter.removeHeaderView(cateDetaiTeamTrendHeadView);
                }
                if (cateDetaiTeamShopHeadView != null && userInfoBean.store_list != null && !userInfoBean.store_list.isEmpty()) {
                    cateDetaiTeamShopHeadView.setData(userInfoBean.store_list);
                    if (cateDetaiTeamShopHeadView.getParent() == null) {
                        // Inserted at index 4, after the card, collect, team and member headers (0
                        // to 3), so the shop header stays above the trend header, which was
                        // appended just before.
                        cateDetailAdapter.addHeaderView(cateDetaiTeamShopHeadView, 4);
                    }
                } else {
                    cateDetailAdapter.removeHeaderView(cateDetaiTeamShopHeadView);
                }
            } else {
                // With no user info no follow-up requests are made, so the round can never reach
                // requestCount and the dialog is closed here instead.
                mProcessingDialog.dismiss();
            }
        }

        @Override
        public void getClassPerson(List<UserInfoBean> userInfoBean) {
            if (userInfoBean != null && !userInfoBean.isEmpty()) {
                // The first person in the category is selected by default; an empty or null list
                // leaves the screen with no selection and no loading.
                mCurUserBean = userInfoBean.get(0);
                initData(userInfoBean);
                doPersonClick();
            }
        }

        @Override
        public void getRecruiDetail(HireDetailBean hireDetailBean) {
            try {
                // Routes by role: the employer sees the hire view, a listed workman sees the order
                // view, and anyone else sees the recommend view.
                if (!hireDetailBean.employer_id.equals(Constants.userInfoBean.user_id)) {
                    boolean isMy = false;
                    for (HireDetailBean.HireDetailCardBean cardBean : hireDetailBean.workman_list) {
                        if (cardBean.workman_id.equals(Constants.userInfoBean.user_id)) {
                            isMy = true;
                            break;
                        }
                    }
                    if (isMy) {
                        Tools.goOrderWorkDetail(workId);
                    } else {//未报名其他人发布的
                        Tools.goNewestRecommendDetail(workId, false,"1");
                    }
                } else {//我的
                    Tools.goHireWorkDetail(workId);
                }

            } catch (Exception e) {
                Tools.goNewestRecommendDetail(workId, false,"1");
            }
        }

        @Override
        public void praise(String id, String trendID) {
            if (!TextUtils.isEmpty(id)) {
                // The new praise is appended to the matching trend so the list updates without
                // reloading; the local entry uses the returned id so that it can later be deleted.
                for (ChatBean bean : mCurUserBean.message_list) {
                    if (trendID.equals(bean.trends_id)) {
                        if (bean.praise_list == null) {
                            bean.praise_list = new ArrayList<>();
                        }
                        PraiseBean praiseBean = new PraiseBean();
                        praiseBean.create_user = Constants.userInfoBean.user_id;
                        praiseBean.praise_id = id;
                        praiseBean.user_name = Constants.userInfoBean.user_name;
                        bean.praise_list.add(praiseBean);
                        break;
                    }
                }
                cateDetaiTeamTrendHeadView.notifyTrendsList();
            }
        }

        @Override
        public void comment(String id, String content, String trendID, String replyId) {
            if (!TextUtils.isEmpty(id)) {
                for (ChatBean bean : mCurUserBean.message_list) {
                    if (trendID.equals(bean.trends_id)) {
                        if (bean.comment_list == null) {
                            bean.comment_list = new ArrayList<>();
                        }
                        CommentBean commentBean = new CommentBean();
                        commentBean.create_user = Constants.userInfoBean.user_id;
                        commentBean.comment_id = id;
                        commentBean.user_name = Constants.userInfoBean.user_name;
                        commentBean.eval_content = content;
                        // An empty replyId adds a top-level comment; otherwise the comment is
                        // nested under the top-level comment with that id, and if none matches it
                        // is not added locally.
                        if (TextUtils.isEmpty(replyId)) {
                            bean.comment_list.add(commentBean);
                        } else {
                            for (CommentBean cBean : bean.comment_list) {
                                if (cBean.comment_id.equals(replyId)) {
                                    if (cBean.reply == null) {
                                        cBean.reply = new ArrayList<>();
                                    }
                                    cBean.reply.add(commentBean);
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
                cateDetaiTeamTrendHeadView.notifyTrendsList();
            }
        }

        @Override
        public void delPraise(BaseResp baseResp, String praiseId, String trendID) {
            if (baseResp != null && "0".equals(baseResp.getStatus())) {
                for (ChatBean bean : mCurUserBean.message_list) {
                    if (trendID.equals(bean.trends_id)) {
                        // Removes only the praise with the matching id from the matching trend,
                        // then returns at once after refreshing.
                        for (int i = 0; i < bean.praise_list.size(); i++) {
                            if (bean.praise_list.get(i).praise_id.equals(praiseId)) {
                                bean.praise_list.remove(i);
                                cateDetaiTeamTrendHeadView.notifyTrendsList();
                                return;
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void delComment(BaseResp baseResp, String commentId, String trendID) {
            if (baseResp != null && "0".equals(baseResp.getStatus())) {
                for (ChatBean bean : mCurUserBean.message_list) {
                    if (trendID.equals(bean.trends_id)) {
                        // Top-level comments are checked first, then the replies of each top-level
                        // comment in turn, so a reply id is found one level deep.
                        for (int i = 0; i < bean.comment_list.size(); i++) {
                            if (bean.comment_list.get(i).comment_id.equals(commentId)) {
                                bean.comment_list.remove(i);
                                cateDetaiTeamTrendHeadView.notifyTrendsList();
                                return;
                            } else {
                                if (bean.comment_list.get(i).reply != null) {
                                    for (int j = 0; j < bean.comment_list.get(i).reply.size(); j++) {
                                        if (bean.comment_list.get(i).reply.get(j).comment_id.equals(commentId)) {
                                            bean.comment_list.get(i).reply.remove(j);
                                            cateDetaiTeamTrendHeadView.notifyTrendsList();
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
        public void delTrends(BaseResp baseResp, String trendID) {
            if (baseResp != null && "0".equals(baseResp.getStatus())) {
                // Removes the trend by index from the selected person's list, which the trend
                // header displays.
                for (int i = 0; i < mCurUserBean.message_list.size(); i++) {
                    if (trendID.equals(mCurUserBean.message_list.get(i).trends_id)) {
                        mCurUserBean.message_list.remove(i);
                        cateDetaiTeamTrendHeadView.notifyTrendsList();
                        return;
                    }
                }
            }
        }
    };

    private void initView() {
        order_recycler.setLayoutManager(new LinearLayoutManager(this));

        // Of the card callbacks, only item click does anything here: it opens the hire detail,
        // guarded against double taps.
        cateDetailAdapter = new OrderHireAdater(this, data, new OrderHireAdater.IOrderHireLstener() {
            @Override
            public void onUploadClick(RecruiBean bean) {

            }

            @Override
            public void onContractClick(RecruiBean bean) {

            }

            @Override
            public void onCheckClick(boolean b) {

            }

            @Override
            public void onItemClick(RecruiBean bean) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Tools.goHireWorkDetail(bean.work_id);
                }
            }

            @Override
            public void onInvoiceClick(RecruiBean bean) {

            }
        });
        order_recycler.setAdapter(cateDetailAdapter);

        cateDetailCardHeadView = new CateDetailCardHeadView(this);
        cateDetailCollectHeadView = new CateDetailCollectHeadView(this);
        cateDetaiTeamHeadView = new CateDetaiTeamHeadView(this);
        cateDetaiTeamPersnHeadView = new CateDetaiTeamPersnHeadView(this);
        // The member header's add button goes through the same isJoin check as the join button.
        cateDetaiTeamPersnHeadView.setLstener(new CateDetaiTeamPersnHeadView.ICateDetailLstener() {
            @Override
            public void onAddClick(String invite_code) {
                doAddTeam(invite_code);
            }
        });
        cateDetailCollectHeadView.setLstener(new CateDetailCollectHeadView.ICollectLstener() {
            @Override
            public void onCollectClick() {
                // Toggles the collect state: no collect_id means collect the selected person,
                // otherwise cancel by that id.
                if (TextUtils.isEmpty(collect_id)) {
                    mApiService.collectCard(Constants.getUserInfoBean().user_id,
                            mCurUserBean.user_id, "",
                            apiListener);
                } else {
                    mApiService.cancelCollectCard(collect_id, apiListener);
                }
            }
        });
        cateDetaiTeamShopHeadView = new CateDetaiTeamShopHeadView(this);
        cateDetaiTeamTrendHeadView = new CateDetaiTeamTrendHeadView(this);
        cateDetaiTeamTrendHeadView.setChatListener(new ChatListAdapter.IChatListAdapterListener() {
            @Override
            public void onOrderChatViewClick(ChatBean bean) {
                // Stores the id before asking for the detail, since the answer handler routes with
                // workId.
                workId = bean.card.work_id;
                mApiService.getRecruiDetail(bean.card.work_id, apiListener);
            }

            @Override
            public void onProductViewClick(ChatBean bean) {
                if (!TextUtils.isEmpty(bean.store.url)) {
                    Bundle b = new Bundle();
                    // The logged-in user id is appended as an account parameter to the store url
                    // before pushing panel 103 with an empty title.
                    b.putString("url", bean.store.url + "&account=" + Constants.userInfoBean.user_id);
                    b.putString("title", "");
                    PanelManage.getInstance().PushView(103, b);
                }
            }

            @Override
            public void onZanClick(ChatBean bean) {
                // Toggles praise: if the logged-in user already praised this trend, that praise is
                // deleted, else a new one is posted.
                if (bean.praise_list != null) {
                    for (PraiseBean bean1 : bean.praise_list) {
                        if (Constants.userInfoBean.user_id.equals(bean1.create_user)) {
                            mApiService.delPraise(bean1.praise_id, bean.trends_id, apiListener);
                            return;
                        }
                    }
                }
                mApiService.praise(Constants.userInfoBean.user_id, bean.trends_id, apiListener);
            }

            @Override
            public void onPinglunClick(ChatBean bean, String replyId) {

                // Opens an input dialog; the sent text is posted as a comment, or as a reply when
                // replyId is given.
                InputTextMsgDialog dialog = new InputTextMsgDialog(CateDetailActivity.this, R.style.extraDialog);
                dialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String s) {
                        mApiService.comment(Constants.userInfoBean.user_id, bean.trends_id, replyId, s, apiListener);
                    }
                });
                dialog.show();
            }

            @Override
            public void onnDeleZanClick(ChatBean bean, PraiseBean praisBean) {
                mApiService.delPraise(praisBean.praise_id, bean.trends_id, apiListener);
            }

            @Override
            public void onDeleViewClick(ChatBean bean) {
                mApiService.delTrends(bean.trends_id, apiListener);
            }

            @Override
            public void onDelePinglunClick(ChatBean bean, CommentBean commentBean) {
                mApiService.delComment(commentBean.comment_id, bean.trends_id, apiListener);
            }
        });

        // Fixed header order: card, collect, team, members, shop, trends. getUserInfo later
        // removes or re-adds the shop and trend headers by content.
        cateDetailAdapter.addHeaderView(cateDetailCardHeadView);
        cateDetailAdapter.addHeaderView(cateDetailCollectHeadView);
        cateDetailAdapter.addHeaderView(cateDetaiTeamHeadView);
        cateDetailAdapter.addHeaderView(cateDetaiTeamPersnHeadView);
        cateDetailAdapter.addHeaderView(cateDetaiTeamShopHeadView);
        cateDetailAdapter.addHeaderView(cateDetaiTeamTrendHeadView);


    }

    @Override
    public void onClick(View view) {
        // Every button is guarded against fast double taps.
        if (!DoubleUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.btn_back:
                    PanelManage.getInstance().PopView(null);
                    break;
                case R.id.tv_share:
                    Bundle b = new Bundle();
                    b.putString("user_id", mCurUserBean.user_id);
                    PanelManage.getInstance().PushView(54, b);
                    break;
                case R.id.tv_quan:
                    b = new Bundle();
                    // The selected person's user id is passed as the team id, together with the
                    // membership flag.
                    b.putString("team_id", mCurUserBean.user_id);
                    b.putBoolean("isJoin",isJoin);
                    PanelManage.getInstance().PushView(90, b);
                    break;
                case R.id.tv_join:
                    doAddTeam(mCurUserBean.invite_code);
                    break;
            }
        }
    }

    /**
     * Refuses to open panel 85 when the logged-in user already belongs to a team.
     */
    private void doAddTeam(String invite_code) {
        if(isJoin){
            ToastUtil.toast("您已经加入其它团队");
            return;
        }
        Bundle b = new Bundle();
        b.putString("invite_code", invite_code);
        PanelManage.getInstance().PushView(85, b);
    }

    private void getBundle(Intent intent) {
        // Nothing is loaded unless the intent carries class_id; the title then shows the category
        // name.
        if (intent.hasExtra("class_id")) {
            class_id = intent.getStringExtra("class_id");
            class_name = intent.getStringExtra("class_name");
            tv_title.setText(class_name);
            mApiService.getClassPerson(class_id, apiListener);
        }
    }

    @Override
    public int getPanelID() {
        return 98;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cate_detail);
        tv_title = (TextView) findViewById(R.id.tv_title1);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        order_recycler = (RecyclerView) findViewById(R.id.order_recycler);
        tv_join = findViewById(R.id.tv_join);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_quan).setOnClickListener(this);
        findViewById(R.id.tv_join).setOnClickListener(this);
        // getBundle only issues the request; the handlers for its answer use mProcessingDialog and
        // the header views, which are created right after.
        getBundle(getIntent());
        initProcessingDialog();
        initView();
    }

    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(this);
        mProcessingDialog.setMessage("数据加载中");
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    private void initData(List<UserInfoBean> userInfoBeans) {
        // The person picker scrolls horizontally; its adapter gets the same list that the click
        // handler indexes.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new ListCatePersonAdapter(this, userInfoBeans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setCurSelecter(mCurUserBean);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Compared by reference, so tapping the already selected person does not reload.
                if (mCurUserBean != userInfoBeans.get(position)) {
                    mCurUserBean = userInfoBeans.get(position);
                    mAdapter.setCurSelecter(mCurUserBean);
                    doPersonClick();
                }
            }
        });
    }

    private void doPersonClick() {
        // Starts a new round: the counter, collect id and membership flag are reset before the
        // first request, so answers are counted from zero.
        request = 0;
        mProcessingDialog.show();
        collect_id = "";
        isJoin=false;
        mApiService.getUserInfo(mCurUserBean.user_id,  apiListener);
    }

    @Override
    public void onDestroy() {
        // Closes the loading dialog before the activity goes away.
        mProcessingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the selected person when the screen returns; before the people list has answered
        // there is no selection, so nothing is requested.
        if (mCurUserBean != null) {
            doPersonClick();
        }
    }
}
