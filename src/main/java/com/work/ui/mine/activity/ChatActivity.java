/*
 * Runs a team chat screen: it loads pages of team messages from the server, shows them
 * oldest-first in a RecyclerView, and lets the user post text, pictures, videos, order cards and
 * products. Pulling down at the top, or scrolling so the first item is fully visible, asks for the
 * next older page, which is put in front of what is already shown. Each outgoing message is added
 * to the list right away and only then sent, and the send response changes nothing on screen.
 * Every server reply, for team info, messages, praises, comments, deletions and order details,
 * arrives through the one apiListener, which edits the adapter's data in place and refreshes it.
 * Posts that other screens create come in as EventBus events on the main thread.
 */
package com.work.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.Tools;
import com.work.components.ChatDialog;
import com.work.components.DeleDialog;
import com.work.components.InputTextMsgDialog;
import com.work.components.LoadingDialog;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.event.ProductSelectEvent;
import com.work.event.RecruiEvent;
import com.work.event.TrendEvent;
import com.work.model.BaseResp;
import com.work.model.bean.CardBean;
import com.work.model.bean.ChatBean;
import com.work.model.bean.CommentBean;
import com.work.model.bean.HireDetailBean;
import com.work.model.bean.PraiseBean;
import com.work.model.bean.RecruiBean;
import com.work.model.bean.TeamInfoBean;
import com.work.model.shopBean.MerchantBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.ChatListAdapter;
import com.work.ui.mine.components.MessageInput;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * Screen shown as panel 90; it handles its own back, add and join buttons, so one click handler
 * covers all three.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    CommonPtrFrameLayout ptr_classic_frame_hire;
    RecyclerView recyclerView;
    MessageInput messageInput;
    TextView btn_join;

    /**
     * Team whose messages are loaded and sent; it is read from the "team_id" extra and must be set
     * before initAdapter runs.
     */
    private String team_id;
    /**
     * Team id taken from the team-info reply; the join button opens this team.
     */
    private String join_team_id;
    /**
     * Taken from the "isJoin" extra and passed to the adapter; it stays false when the extra is
     * absent.
     */
    private boolean isJoin;
    private ChatListAdapter mAdapter;
    /**
     * Messages in display order, oldest first; page 1 replaces the contents and later pages are
     * inserted at index 0.
     */
    private List<ChatBean> mData = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private LoadingDialog mLoadingDialog;
    /**
     * Server page to request next, 1-based; pull-down raises it by one, and load-more sets it back
     * to 1.
     */
    private int page = 1;
    /**
     * True once the last page reply held at least one usable message; while false, pull-down ends
     * at once without asking the server.
     */
    private boolean hasMore = false;
    /**
     * Work id of the order card the user last tapped; the getRecruiDetail reply carries no id, so
     * routing reads it from here, and the last tap wins.
     */
    private String workId;

    /**
     * When scrolling comes to rest with item 0 fully visible, starts the same refresh as a manual
     * pull-down, so older messages load as the user reaches the top.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (linearLayoutManager == null) {
                    return;
                }
                int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstVisibleItemPosition == 0) {
                    if (ptr_classic_frame_hire != null) {
                        ptr_classic_frame_hire.autoRefresh(true);
                    }
                }
            }
        }
    };

    @Override
    public int getPanelID() {
        // Same panel id that the join button pushes, so joining reopens this screen for another
        // team.
        return 90;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the input bar gets the results of pickers it started, such as a chosen
        // picture.
        messageInput.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        ptr_classic_frame_hire = (CommonPtrFrameLayout) findViewById(R.id.ptr_classic_frame_hire);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        messageInput = (MessageInput) findViewById(R.id.input);
        btn_join = (TextView) findViewById(R.id.btn_join);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_add).setOnClickListener(this);
        findViewById(R.id.btn_join).setOnClickListener(this);

        // getBundle must run before initAdapter, because initAdapter reads team_id and isJoin when
        // it sets up the adapter.
        Intent intent = this.getIntent();
        getBundle(intent);
        initView();
        initAdapter();
    }

    private void addEmptyView() {
        // Builds the empty view only on the first call, since the finally block of every message
        // reply calls this method; tapping its title starts a refresh.
        if (mAdapter.getEmptyView() == null) {
            View mEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_search_view, null);
            mEmptyView.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ptr_classic_frame_hire.autoRefresh(true);
                }
            });
            mAdapter.setEmptyView(mEmptyView);
        }
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("team_id")) {
            team_id = intent.getStringExtra("team_id");
            // Asks for team info, which decides whether the join button shows, and then for the
            // first page of messages.
            mApiService.getMyTeamInfo(team_id, apiListener);
            getData();
        }

        if (intent.hasExtra("isJoin")) {
            isJoin = intent.getBooleanExtra("isJoin", false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void getData() {
        Log.e("getMessageContentList","getMessageContentList");
        // The blocking loading dialog appears only for the first page; older pages use the pull
        // header as their progress sign.
        if (page == 1) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this, "数据加载中", false);
            }
            mLoadingDialog.show();
        }
        // Asks for 10 messages per page; the reply comes back in getMessageContentList.
        mApiService.getMessageContentList(team_id, String.valueOf(page), "10", apiListener);
    }

    private void initAdapter() {
        ptr_classic_frame_hire.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The pull header loads older history rather than reloading: it asks for page + 1
                // only while the last reply still had messages, and otherwise closes the header at
                // once.
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    ptr_classic_frame_hire.refreshComplete();
                } else {
                    page = page + 1;
                    getData();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list cannot scroll up any further, so the pull
                // works only at the top of the history.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView != null ? recyclerView : content, header);
            }
        });
        ptr_classic_frame_hire.setResistance(1.7f);
        ptr_classic_frame_hire.setRatioOfHeaderHeightToRefresh(1.2f);
        ptr_classic_frame_hire.setDurationToClose(200);
        ptr_classic_frame_hire.setDurationToCloseHeader(1000);
        ptr_classic_frame_hire.disableWhenHorizontalMove(true);
        // With pull-to-refresh off, the refresh starts when the user lets go past the trigger
        // point, not while still pulling; the header stays visible until refreshComplete is
        // called.
        ptr_classic_frame_hire.setPullToRefresh(false);
        ptr_classic_frame_hire.setKeepHeaderWhenRefresh(true);

        recyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ChatListAdapter(ChatActivity.this, mData);
        // The user counts as leader when the team id equals the current user's id.
        mAdapter.setIsLeader(team_id.equals(Constants.userInfoBean.user_id));
        mAdapter.setIsJoin(isJoin);
        mAdapter.setListener(new ChatListAdapter.IChatListAdapterListener() {
            @Override
            public void onDeleViewClick(ChatBean bean) {
                // Asks for confirmation first; delTrends runs only on the delete button, and the
                // reply removes the post in delTrends below.
                DeleDialog dialog = new DeleDialog(context, "提示信息", "是否删除本条动态？", new DeleDialog.IDeleDialogListener() {
                    @Override
                    public void onCloseClick() {

                    }

                    @Override
                    public void onDeleClick() {
                        mApiService.delTrends(bean.trends_id, apiListener);
                    }
                });
                // The dialog cannot be closed by back or by an outside tap, so the user has to
                // pick one of its two buttons.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            @Override
            public void onPinglunClick(ChatBean bean, String comment_id) {
                InputTextMsgDialog dialog = new InputTextMsgDialog(ChatActivity.this, R.style.extraDialog);
                dialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        // comment_id is the parent comment when answering a comment; the comment
                        // callback uses it to choose between a reply and a top-level comment.
                        mApiService.comment(Constants.userInfoBean.user_id, bean.trends_id, comment_id, msg, apiListener);
                    }
                });
                dialog.show();
            }

            @Override
            public void onProductViewClick(ChatBean bean) {
                if (!TextUtils.isEmpty(bean.store.url)) {
                    Bundle bundle = new Bundle();
                    // Appends the account with "&", so the store url is expected to already carry
                    // a query string; a blank url opens nothing.
                    bundle.putString("url", bean.store.url + "&account=" + Constants.userInfoBean.user_id);
                    bundle.putString("title", "");
                    PanelManage.getInstance().PushView(103, bundle);
                }
            }

            @Override
            public void onnDeleZanClick(ChatBean bean, PraiseBean praise) {
                mApiService.delPraise(praise.praise_id, bean.trends_id, apiListener);
            }

            @Override
            public void onDelePinglunClick(ChatBean bean, CommentBean comment) {
                mApiService.delComment(comment.comment_id, bean.trends_id, apiListener);
            }

            @Override
            public void onZanClick(ChatBean bean) {
                // Works as a toggle: if the current user's praise is already in the list, that
                // praise is deleted and nothing new is sent; otherwise a new praise is sent.
                if (bean.praise_list != null) {
                    for (PraiseBean praise : bean.praise_list) {
                        if (Constants.userInfoBean.user_id.equals(praise.create_user)) {
                            mApiService.delPraise(praise.praise_id, bean.trends_id, apiListener);
                            return;
                        }
                    }
                }
                mApiService.praise(Constants.userInfoBean.user_id, bean.trends_id, apiListener);
            }

            @Override
            public void onOrderChatViewClick(ChatBean bean) {
                // Stored first because the detail reply only carries the bean, and routing needs
                // this id.
                workId = bean.card.work_id;
                mApiService.getRecruiDetail(bean.card.work_id, apiListener);
            }
        });
        recyclerView.setAdapter(mAdapter);
        //加载更多
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // Load-more at the bottom: on page 1 it just ends load-more and closes the header;
                // on any later page it resets to page 1 and reloads the newest messages, which
                // then replace the list.
                if (page == 1) {
                    mAdapter.loadMoreEnd(true);
                    ptr_classic_frame_hire.refreshComplete();
                    return;
                }
                page = 1;
                getData();
            }
        }, recyclerView);
    }

    private void publicMessage(int selectType) {
        // Maps the add-dialog choice to a panel: choices 1 to 3 open panel 112 with that type, 4
        // opens panel 104 in single-select mode with "isAll" set, 5 opens panel 93, and any other
        // value does nothing.
        switch (selectType) {
            case 1:
            case 2:
            case 3:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", selectType);
                PanelManage.getInstance().PushView(112, bundle1);
                break;
            case 4:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSelect", true);
                bundle.putBoolean("isSingle", true);
                bundle.putBoolean("isAll", true);
                PanelManage.getInstance().PushView(104, bundle);
                break;
            case 5:
                PanelManage.getInstance().PushView(93, null);
                break;
        }
    }

    /**
     * Single callback object for every request this screen makes; each override changes mAdapter's
     * data in place and then calls notifyDataSetChanged.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void getRecruiDetail(HireDetailBean bean) {
            try {
                // Routes by the user's role in the order: the employer gets the hire detail, a
                // worker in workman_list gets the order detail, anyone else gets the public
                // recommend detail.
                if (bean.employer_id.equals(Constants.userInfoBean.user_id)) {
                    Tools.goHireWorkDetail(workId);
                } else {
                    boolean isGone = false;
                    for (HireDetailBean.HireDetailCardBean card : bean.workman_list) {
                        if (card.workman_id.equals(Constants.userInfoBean.user_id)) {
                            isGone = true;
                            break;
                        }
                    }

                    if (isGone) {
                        Tools.goOrderWorkDetail(workId);
                    } else {
                        Tools.goNewestRecommendDetail(workId, false, "1");
                    }
                }
            } catch (Exception e) {
                // Any failure while checking roles, such as a null list or id, falls back to the
                // public recommend detail.
                Tools.goNewestRecommendDetail(workId, false, "1");
            }
        }

        @Override
        public void delTrends(BaseResp baseResp, String id) {
            // Only status "0" counts as success; on success the first post with the matching
            // trends_id is removed.
            if (baseResp != null && "0".equals(baseResp.getStatus())) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (id.equals(mAdapter.getData().get(i).trends_id)) {
                        mAdapter.getData().remove(i);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }

        @Override
        public void delComment(BaseResp baseResp, String id, String trends) {
            if (baseResp != null && "0".equals(baseResp.getStatus())) {
                // Finds the post, then checks each top-level comment and then that comment's
                // replies, before moving on to the next top-level comment; it stops at the first
                // id that matches.
                for (ChatBean bean : mAdapter.getData()) {
                    if (trends.equals(bean.trends_id)) {
                        for (int i = 0; i < bean.comment_list.size(); i++) {
                            if (bean.comment_list.get(i).comment_id.equals(id)) {
                                bean.comment_list.remove(i);
                                mAdapter.notifyDataSetChanged();
                                return;
                            }

                            // Replies are searched too, so deleting a reply needs no separate
                            // callback; a comment with no reply list is skipped.
                            if (bean.comment_list.get(i).reply != null) {
                                for (int j = 0; j < bean.comment_list.get(i).reply.size(); j++) {
                                    if (bean.comment_list.get(i).reply.get(j).comment_id.equals(id)) {
                                        bean.comment_list.get(i).reply.remove(j);
                                        mAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }

        @Override
        public void delPraise(BaseResp baseResp, String id, String trends) {
            // On status "0", removes the praise with that id from the matching post; other posts
            // and failed replies are ignored.
            if (baseResp != null && "0".equals(baseResp.getStatus())) {
                for (ChatBean bean : mAdapter.getData()) {
                    if (trends.equals(bean.trends_id)) {
                        for (int i = 0; i < bean.praise_list.size(); i++) {
                            if (bean.praise_list.get(i).praise_id.equals(id)) {
                                bean.praise_list.remove(i);
                                mAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void praise(String praise_id, String track_id) {
            // A non-empty praise_id means the server accepted the praise; the current user is
            // added locally with that id so the screen updates without reloading.
            if (!TextUtils.isEmpty(praise_id)) {
                for (ChatBean bean : mAdapter.getData()) {
                    if (track_id.equals(bean.trends_id)) {
                        if (bean.praise_list == null) {
                            bean.praise_list = new ArrayList<>();
                        }

                        PraiseBean praiseBean = new PraiseBean();
                        praiseBean.create_user = Constants.userInfoBean.user_id;
                        praiseBean.praise_id = praise_id;
                        praiseBean.user_name = Constants.userInfoBean.user_name;

                        bean.praise_list.add(praiseBean);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void comment(String praise_id, String msg, String track_id, String comment_id) {
            // praise_id here holds the new comment's id; an empty value means the send failed, and
            // then nothing changes.
            if (!TextUtils.isEmpty(praise_id)) {
                for (ChatBean bean : mAdapter.getData()) {
                    if (track_id.equals(bean.trends_id)) {
                        if (bean.comment_list == null) {
                            bean.comment_list = new ArrayList<>();
                        }
                        CommentBean commentBean = new CommentBean();
                        commentBean.create_user = Constants.userInfoBean.user_id;
                        commentBean.comment_id = praise_id;
                        commentBean.user_name = Constants.userInfoBean.user_name;
                        commentBean.eval_content = msg;
                        // With a parent id the new comment goes into that parent's reply list; for
                        // example, answering comment "7" adds to the reply list of "7". If no
                        // parent matches, nothing is added, but the list is still refreshed.
                        if (!TextUtils.isEmpty(comment_id)) {
                            boolean isGone = false;
                            for (CommentBean bean1 : bean.comment_list) {
                                if (bean1.comment_id.equals(comment_id)) {
                                    isGone = true;

                                    if (bean1.reply == null) {
                                        bean1.reply = new ArrayList<>();
                                    }
                                    bean1.reply.add(commentBean);
                                    break;
                                }
                            }

                            // Returns here only after a reply was added; the outer break, which
                            // follows a top-level add or a failed parent search, stops the search
                            // for the post.
                            if (isGone) {
                                mAdapter.notifyDataSetChanged();
                                return;
                            }
                        } else {
                            bean.comment_list.add(commentBean);
                        }
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void getMessageContentList(List<ChatBean> data) {
            // Removes the finished request from pagination flow: runs for every page reply, for
            // page 1 and older pages alike.
            Log.e("getMessageContentList","getMessageContentList1");
            try {
                if (data != null) {
                    // The reversal puts the oldest message first, so the newest ends at the bottom
                    // of the list.
                    Collections.reverse(data);
                    for (int i = 0; i < data.size(); i++) {
                        // Drops messages that have no user id; i-- keeps the next item from being
                        // skipped after a removal.
                        if(TextUtils.isEmpty(data.get(i).user_id)){
                            data.remove(i);
                            i--;
                            continue;
                        }
                        // Sets the view type as type minus one, so "1" becomes 0 and "5" becomes
                        // 4; order cards ("3") without a card and products ("4") without a store
                        // are dropped, and an unknown type keeps its default item type.
                        if (data.get(i).type.equals("1")) {
                            data.get(i).itemTypes = 0;
                        } else if (data.get(i).type.equals("2")) {
                            data.get(i).itemTypes = 1;
                        } else if (data.get(i).type.equals("3")) {
                            data.get(i).itemTypes = 2;
                            if (data.get(i).card == null) {
                                data.remove(i);
                                i--;
                            }
                        } else if (data.get(i).type.equals("4")) {
                            data.get(i).itemTypes = 3;
                            if (data.get(i).store == null) {
                                data.remove(i);
                                i--;
                            }
                        }else if (data.get(i).type.equals("5")) {
                            data.get(i).itemTypes = 4;
                        }
                    }

                    // Any surviving message means more history may exist; it also needs
                    // getActivity() to be non-null, and an empty page ends loading for good.
                    if (data.size() > 0 && getActivity() != null) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                        mAdapter.loadMoreEnd(true);
                    }

                    // Page 1 replaces everything and jumps to the newest message at the bottom;
                    // older pages are inserted at the top so the order stays oldest first.
                    if (page == 1) {
                        mData.clear();
                        mData.addAll(data);
                        mAdapter.setNewData(mData);
                        recyclerView.scrollToPosition(mData.size() - 1);
                    } else {
                        mData.addAll(0, data);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // A failure while parsing clears the list and stops paging; the finally block then
                // shows the empty view.
                mData.clear();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
            } finally {
                // Runs on success, failure and a null reply, so the load-more footer, the pull
                // header and the loading dialog always close.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (ptr_classic_frame_hire != null && ptr_classic_frame_hire.isRefreshing()) {
                    ptr_classic_frame_hire.refreshComplete();
                }

                if (mData.isEmpty()) {
                    mAdapter.setHeaderAndEmpty(true);
                }
                mAdapter.notifyDataSetChanged();
                if (mLoadingDialog != null) {
                    mLoadingDialog.hide();
                }
            }
        }

        @Override
        public void sendMessage(BaseResp baseResp) {
            // Success is not acted on, because every sent message was already added to the list
            // before the request.
            if (baseResp != null && "0".equals(baseResp.getStatus())) {

            }
        }

        @Override
        public void getMyTeamInfo(TeamInfoBean teamInfoBean) {
            if (teamInfoBean != null) {
                try {
                    join_team_id = teamInfoBean.join_team_id;
                    // The join button stays hidden when the join team is the current user's own
                    // id, and also when the reply or its id is null, since the exception path
                    // falls through to hide it.
                    if (teamInfoBean.join_team_id.equals(Constants.userInfoBean.user_id)) {
                        btn_join.setVisibility(View.GONE);
                        return;
                    }
                    btn_join.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e) {

                }
            }
            btn_join.setVisibility(View.GONE);
        }
    };

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, so this screen handles no keys here.
        return false;
    }


    @Override
    public void onClick(View v) {
        // Quick repeated taps are ignored, so one tap cannot open two dialogs or push a panel
        // twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.btn_add:
                new ChatDialog.Builder(context, new ChatDialog.OnSelectListener() {
                    @Override
                    public void onItemClick(int selectType) {
                        publicMessage(selectType);
                    }
                }).build().show();
                break;
            case R.id.btn_join:
                Bundle bundle = new Bundle();
                // Opens the joined team's chat as a new panel 90 and then pops this one, which
                // swaps this chat for that one.
                bundle.putString("team_id", join_team_id);
                bundle.putBoolean("isJoin", true);
                PanelManage.getInstance().PushView(90, bundle);
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Closes the input bar and the loading dialog before teardown, so no dialog is left
        // attached to the finished screen.
        messageInput.hindInput();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Priority 100 puts this handler ahead of lower-priority subscribers; the event type selects
     * picture, text or video, and any other type is ignored.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(TrendEvent event) {
        if (event.type == 1) {//图片
            sendPic(event.content, event.path);
        }
        if (event.type == 2) {//文字
            sendText(event.content);
        }
        if (event.type == 3) {//视频
            sendVideo(event.content, event.path);
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(RecruiEvent event) {
        sendRecrui(event.bean);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(ProductSelectEvent event) {
        sendProduct(event.bean);
    }

    private void sendProduct(MerchantBean bean) {
        // Adds the product at once with item type 3 and then sends it; only the product id goes to
        // the server.
        ChatBean chatBean = new ChatBean();
        chatBean.type = "4";
        chatBean.user_id = Constants.getUserInfoBean().user_id;
        chatBean.avatar = Constants.getUserInfoBean().avatar;
        chatBean.user_name = Constants.getUserInfoBean().user_name;
        MerchantBean merchantBean = new MerchantBean();
        merchantBean.image = bean.image;
        merchantBean.mer_type = bean.mer_type;
        merchantBean.price = bean.price;
        merchantBean.product_id = bean.product_id;
        merchantBean.store_name = bean.store_name;
        // type_name comes from the nested merchant when there is one, and otherwise from the bean
        // itself.
        if (bean.merchant == null) {
            merchantBean.type_name = bean.type_name;
        } else {
            merchantBean.type_name = bean.merchant.type_name;
        }

        chatBean.store = merchantBean;
        chatBean.itemTypes = 3;

        // Appends at the bottom and scrolls to the last index of mData, which is the newest
        // message.
        mAdapter.addData(chatBean);
        mAdapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(mData.size() - 1);
        mApiService.sendMessage(Constants.getUserInfoBean().user_id, team_id, bean.product_id, "4", "", apiListener);
    }

    private void sendPic(String content, String path) {
/// type  1文本，2图集，3订单，4商品，5视频
        ChatBean chatBean = new ChatBean();
        chatBean.type = "2";
        chatBean.user_id = Constants.getUserInfoBean().user_id;
        chatBean.avatar = Constants.getUserInfoBean().avatar;
        chatBean.user_name = Constants.getUserInfoBean().user_name;
        chatBean.text_content = content;
        chatBean.content = path;
        chatBean.itemTypes = 1;

        mAdapter.addData(chatBean);
        mAdapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(mData.size() - 1);
        // The server takes the media path as the message content and the caption as its text.
        mApiService.sendMessage(Constants.getUserInfoBean().user_id, team_id, path, "2", content, apiListener);
    }

    private void sendVideo(String content, String path) {
/// type  1文本，2图集，3订单，4商品，5视频
        ChatBean chatBean = new ChatBean();
        chatBean.type = "5";
        chatBean.user_id = Constants.getUserInfoBean().user_id;
        chatBean.avatar = Constants.getUserInfoBean().avatar;
        chatBean.user_name = Constants.getUserInfoBean().user_name;
        chatBean.text_content = content;
        chatBean.content = path;
        chatBean.itemTypes = 4;

        mAdapter.addData(chatBean);
        mAdapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(mData.size() - 1);
        mApiService.sendMessage(Constants.getUserInfoBean().user_id, team_id, path, "5", content, apiListener);
    }

    private void sendRecrui(RecruiBean bean) {
/// type  1文本，2图集，3订单，4商品，5视频
        ChatBean chatBean = new ChatBean();
        chatBean.type = "3";
        chatBean.user_id = Constants.getUserInfoBean().user_id;
        chatBean.avatar = Constants.getUserInfoBean().avatar;
        chatBean.user_name = Constants.getUserInfoBean().user_name;
        CardBean card = new CardBean();
        card.avatar = bean.avatar;
        card.is_company = bean.is_company;
        card.user_level = bean.user_level;
        card.diamond_number = bean.diamond_number;
        card.partner_level = bean.partner_level;
        card.work_id = bean.work_id;
        card.treatment = bean.treatment;
        card.industry = bean.industry;
        card.order_status = bean.order_status;
        card.is_full = bean.is_full;
        card.pay_status = bean.pay_status;
        card.is_upload = bean.is_upload;
        card.auth_status = bean.auth_status;
        card.views = bean.views;
        card.card_number = bean.card_number;
        card.total_price = bean.total_price;
        // Both address fields get the work address, because the input bean has just that one
        // address.
        card.detail_address = card.work_address = bean.work_address;
        card.end_time = bean.end_time;
        card.work_type = bean.work_type;
        card.work_title = bean.work_title;
        card.time = bean.time;
        card.mobile_number = bean.mobile_number;

        chatBean.card = card;
        chatBean.itemTypes = 2;

        mAdapter.addData(chatBean);
        mAdapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(mData.size() - 1);
        // Only the work id is sent; the card built above exists just for the local preview.
        mApiService.sendMessage(Constants.getUserInfoBean().user_id, team_id, bean.work_id, "3", "", apiListener);
    }

    private void sendText(String content) {
/// type  1文本，2图集，3订单，4商品，5视频
        ChatBean chatBean = new ChatBean();
        chatBean.type = "1";
        chatBean.user_id = Constants.getUserInfoBean().user_id;
        chatBean.avatar = Constants.getUserInfoBean().avatar;
        chatBean.user_name = Constants.getUserInfoBean().user_name;
        chatBean.text_content = content;
        chatBean.itemTypes = 0;

        mAdapter.addData(chatBean);
        mAdapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(mData.size() - 1);
        mApiService.sendMessage(Constants.getUserInfoBean().user_id, team_id, "", "1", content, apiListener);
    }

    private void initView() {
        // The input bar's callbacks send the same way as the event handlers: add the message
        // locally, scroll to the bottom, then send it.
        messageInput.setListener(new MessageInput.IInputListener() {
            @Override
            public void onSend(String message) {
/// type  1文本，2图集，3订单，4商品，5视频
                ChatBean chatBean = new ChatBean();
                chatBean.type = "1";
                chatBean.user_id = Constants.getUserInfoBean().user_id;
                chatBean.avatar = Constants.getUserInfoBean().avatar;
                chatBean.user_name = Constants.getUserInfoBean().user_name;
                chatBean.text_content = message;
                chatBean.itemTypes = 0;

                mAdapter.addData(chatBean);
                mAdapter.notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(mData.size() - 1);
                mApiService.sendMessage(Constants.getUserInfoBean().user_id, team_id, "", "1", message, apiListener);
            }

            @Override
            public void onAddPic(String content) {
/// type  1文本，2图集，3订单，4商品，5视频
                ChatBean chatBean = new ChatBean();
                chatBean.type = "2";
                chatBean.user_id = Constants.getUserInfoBean().user_id;
                chatBean.avatar = Constants.getUserInfoBean().avatar;
                chatBean.user_name = Constants.getUserInfoBean().user_name;
                // A picture from the input bar has no caption, so text_content stays unset and an
                // empty text goes to the server.
                chatBean.content = content;
                chatBean.itemTypes = 1;

                mAdapter.addData(chatBean);
                mAdapter.notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(mData.size() - 1);
                mApiService.sendMessage(Constants.getUserInfoBean().user_id, team_id, content, "2", "", apiListener);
            }

            @Override
            public void onAddPproduct(MerchantBean bean) {
                ChatBean chatBean = new ChatBean();
                chatBean.type = "4";
                chatBean.user_id = Constants.getUserInfoBean().user_id;
                chatBean.avatar = Constants.getUserInfoBean().avatar;
                chatBean.user_name = Constants.getUserInfoBean().user_name;
                MerchantBean merchantBean = new MerchantBean();
                merchantBean.image = bean.image;
                merchantBean.mer_type = bean.mer_type;
                merchantBean.price = bean.price;
                merchantBean.product_id = bean.product_id;
                merchantBean.store_name = bean.store_name;
                if (bean.merchant == null) {
                    merchantBean.type_name = bean.type_name;
                } else {
                    merchantBean.type_name = bean.merchant.type_name;
                }
                chatBean.store = merchantBean;
                chatBean.itemTypes = 3;

                mAdapter.addData(chatBean);
                mAdapter.notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(mData.size() - 1);
                mApiService.sendMessage(Constants.getUserInfoBean().user_id, team_id, bean.product_id, "4", "", apiListener);
            }

            @Override
            public void onAddOrder(RecruiBean bean) {
/// type  1文本，2图集，3订单，4商品，5视频
                ChatBean chatBean = new ChatBean();
                chatBean.type = "3";
                chatBean.user_id = Constants.getUserInfoBean().user_id;
                chatBean.avatar = Constants.getUserInfoBean().avatar;
                chatBean.user_name = Constants.getUserInfoBean().user_name;
                CardBean card = new CardBean();
                card.avatar = bean.avatar;
                card.is_company = bean.is_company;
                card.user_level = bean.user_level;
                card.diamond_number = bean.diamond_number;
                card.partner_level = bean.partner_level;
                card.work_id = bean.work_id;
                card.treatment = bean.treatment;
                card.industry = bean.industry;
                card.order_status = bean.order_status;
                card.is_full = bean.is_full;
                card.pay_status = bean.pay_status;
                card.is_upload = bean.is_upload;
                card.auth_status = bean.auth_status;
                card.views = bean.views;
                card.card_number = bean.card_number;
                card.total_price = bean.total_price;
                card.detail_address = card.work_address = bean.work_address;
                card.end_time = bean.end_time;
                card.work_type = bean.work_type;
                card.work_title = bean.work_title;
                card.time = bean.time;
                card.mobile_number = bean.mobile_number;

                chatBean.card = card;
                chatBean.itemTypes = 2;

                mAdapter.addData(chatBean);
                mAdapter.notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(mData.size() - 1);
                // Sends the card's work_id, which was copied from the bean above.
                mApiService.sendMessage(Constants.getUserInfoBean().user_id, team_id, card.work_id, "3", "", apiListener);
            }
        });
    }
}
