/*
 * Shows the user's messages in a paged, pull-to-refresh list. It has an edit mode for selecting
 * and deleting messages, and it routes a tapped message to a screen chosen by its type. getData
 * asks for page number page, 50 messages at a time. apiListener.getMessageList either replaces the
 * list, for page 1, or appends to it, and records in hasMore whether another page may be
 * requested. A refresh, a tap on the empty view, stopping at the top of the list and a successful
 * delete all reset page to 1 and reload. isEdit and isAll hold the edit and select-all states that
 * onClick toggles.
 */
package com.work.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.components.ptrFrameLayout.MyLoadMoreView;
import com.work.model.BaseResp;
import com.work.model.bean.MessageBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.home.adapter.MessageListAdater;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class MessageListActivity extends BaseActivity implements View.OnClickListener {

    CommonPtrFrameLayout mPtrClassicFrame;
    RecyclerView mRecyclerView;
    LinearLayout ll_btns;
    ImageView img_all;

    private MessageListAdater mAdapter;

    /**
     * The end-of-list footer. addFooterView creates it only while it is null, and it is removed
     * and nulled before a new one is made.
     */
    private View footView;
    private LinearLayoutManager linearLayoutManager;
    private LayoutInflater inflater;
    private List<MessageBean> itemBeans = new ArrayList<MessageBean>();

    /**
     * One-based page number sent by getData. It is set back to 1 before every full reload and
     * incremented only by the load-more listener.
     */
    private int page = 1;
    /**
     * Set to true after any non-empty page, even one shorter than 50. The end of the list is
     * detected only when a later request returns nothing.
     */
    private boolean hasMore;

    /**
     * isEdit shows the check boxes and the delete bar. isAll is the select-all state, reset to
     * false by every first-page load.
     */
    private boolean isEdit = false, isAll = false;


    IDataListener apiListener = new IDataListener() {

        @Override
        public void getMessageList(List<MessageBean> data) {
            try {

                // A null or empty page, or a missing activity, marks the end: load-more is closed
                // and any old footer is replaced by a fresh one. For example, if page 3 returns
                // nothing after two pages of 50, the 100 rows stay and the footer appears under
                // them.
                if (data == null || data.size() <= 0 || getActivity() == null) {
                    itemBeans = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();
                } else {
                    itemBeans = data;
                    hasMore = true;
                }

                // Page 1 replaces the adapter's data and, through setAllBtn, clears every check
                // mark; later pages append. A non-empty first page also drops the footer left from
                // an earlier end of list.
                if (page == 1) {
                    if (hasMore && footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    mAdapter.setNewData(itemBeans);
                    isAll = false;
                    setAllBtn();
                } else {
                    mAdapter.addData(itemBeans);
                }
                mAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                itemBeans = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);
                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();
            } finally {
                // Runs after success and after failure. It makes sure the empty view exists, stops
                // the load-more spinner and closes a running refresh.
                addEmptyView();

                mAdapter.loadMoreComplete();

                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }

            }
        }

        @Override
        public void delMessage(BaseResp data) {


            // A non-null reply counts as success. The list is then reloaded from page 1, so the
            // deleted rows disappear and the selection is cleared.
            if (data != null) {
                ToastUtil.toast("删除成功");
                page = 1;
                getData();
            } else {
                ToastUtil.toast("删除失败");
            }
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);

        mPtrClassicFrame = (CommonPtrFrameLayout) findViewById(R.id.ptr_classic_frame);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        img_all = (ImageView) findViewById(R.id.img_all);

        ll_btns = (LinearLayout) findViewById(R.id.ll_btns);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_edit).setOnClickListener(this);
        findViewById(R.id.img_all).setOnClickListener(this);
        findViewById(R.id.tv_dele).setOnClickListener(this);


        inflater = LayoutInflater.from(this);

        initView();

        getData();
    }

    private void initView() {
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the list cannot scroll any further up, so ordinary
                // upward scrolls inside the list do not open the header.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView != null ? mRecyclerView : content, header);
            }

        });
        // A resistance of 1.7 makes the header move less than the finger. A refresh triggers once
        // the pull passes 1.2 times the header height. The closing animations take 200 ms and 1000
        // ms.
        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);// 解决横向滑动冲突
        // With pull-to-refresh off, the refresh starts on release rather than at the threshold,
        // and the header stays visible while the page loads.
        mPtrClassicFrame.setPullToRefresh(false);
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);


        mRecyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MessageListAdater(this, itemBeans);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After an empty response, asking for more only closes load-more and ensures the
                // footer exists. Otherwise the next page is fetched, for example page 2 after the
                // first 50 rows.
                if (hasMore == false) {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                } else {
                    page++;
                    getData();
                }
            }

        }, mRecyclerView);

        mAdapter.setListener(new MessageListAdater.IListAdapterListener() {
            @Override
            public void onCheckClick(MessageBean bean) {
                // Toggles one row's selection in place. The delete button later collects the ids
                // of rows with this flag set.
                bean.isCheck = !bean.isCheck;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(MessageBean bean) {
                // In edit mode a tap only selects the row, so navigation is skipped.
                if (isEdit) return;
                try {
                    // The position is looked up first so the same row can be redrawn as read once
                    // navigation has been started.
                    int position = mAdapter.getData().indexOf(bean);
                    Bundle bundle = new Bundle();
                    // Type "1" opens panel 75 with the whole message, and type "2" branches on
                    // publish_type. Any other type opens nothing and only marks the row read.
                    if ("1".equals(bean.message_type)) {
                        bundle.putSerializable("data", bean);
                        PanelManage.getInstance().PushView(75, bundle);
                    } else if ("2".equals(bean.message_type)) {
                        // 不同的publish_type 跳不同的界面
                        if ("1".equals(bean.publish_type)) {
                            // publish_type "1" passes both ids to panel 20 and makes no
                            // readMessage call here.
                            bundle.putString("message_id", bean.message_id);
                            bundle.putString("work_id", bean.work_id);
                            PanelManage.getInstance().PushView(20, bundle);
                        } else if ("2".equals(bean.publish_type)) {
                            // 发送卡
                            mApiService.readMessage(bean.message_id, apiListener);
                            // Sends a card for the work with the current user's id, an empty
                            // string and "2", then opens panel 88 for the same work. Both requests
                            // report to apiListener.
                            mApiService.sendCard(bean.work_id, Constants.getUserInfoBean().user_id, "", "2", apiListener);

                            Bundle bundle2 = new Bundle();
                            bundle2.putString("work_id", bean.work_id);
                            PanelManage.getInstance().PushView(88, bundle2);
                        } else if ("3".equals(bean.publish_type)) {
                            // 跳帖子
                            mApiService.readMessage(bean.message_id, apiListener);
                            // publish_type "3" and "12" mark the message read and open the hire or
                            // order detail for work_id.
                            Tools.goHireWorkDetail(bean.work_id);
                        } else if ("12".equals(bean.publish_type)) {
                            // 跳订单
                            mApiService.readMessage(bean.message_id, apiListener);
                            Tools.goOrderWorkDetail(bean.work_id);
                        } else if ("13".equals(bean.publish_type)) {
                            mApiService.readMessage(bean.message_id, apiListener);
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("work_id", bean.work_id);
                            PanelManage.getInstance().PushView(88, bundle2);
                        } else {
                            // Any other publish_type falls back to panel 75 with the whole
                            // message, as type "1" does.
                            bundle.putSerializable("data", bean);
                            PanelManage.getInstance().PushView(75, bundle);
                        }

                    }
                    // Marked read locally without waiting for any readMessage reply, so the row
                    // changes at once.
                    bean.is_read = "1";
                    mAdapter.notifyItemChanged(position);


                } catch (Exception e) {
                }
            }
        });
    }

    private void addEmptyView() {

        // Inflated and attached only once. Tapping its title starts a refresh, which reloads page
        // 1.
        if (mAdapter.getEmptyView() == null) {
            View view = inflater.inflate(R.layout.empty_search_view, null);
            view.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPtrClassicFrame.autoRefresh(true);
                }
            });
            mAdapter.setEmptyView(view);
        }
    }

    private void addFooterView() {
        // The null check keeps repeated end-of-list responses from stacking footers. Tapping the
        // footer scrolls back to the top, and stopping there can trigger a refresh through
        // onScrollListener.
        if (footView == null) {
            footView = inflater.inflate(R.layout.item_foot, mRecyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mRecyclerView.smoothScrollToPosition(0);
                }
            });
            mAdapter.addFooterView(footView);
        }
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // 如果滑到顶部则刷新
            if (newState == RecyclerView.SCROLL_STATE_IDLE && linearLayoutManager != null &&
                    linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                // Whenever scrolling stops with the first row fully visible, a refresh of page 1
                // starts, so returning to the top reloads the list.
                if (mPtrClassicFrame != null) {
                    mPtrClassicFrame.autoRefresh(true);
                }
            }

        }
    };


    private void getData() {
        // The page size is fixed at 50, and the user id comes from Constants.getUserInfoBean().
        mApiService.getMessageList(Constants.getUserInfoBean().user_id, String.valueOf(page), "50", apiListener);
    }

    /**
     * 全选
     */
    private void setAllBtn() {
        // Applies isAll to every loaded row and shows the matching select icon.
        for (MessageBean data : mAdapter.getData()) {
            data.isCheck = isAll;
        }
        mAdapter.notifyDataSetChanged();
        if (isAll) {
            img_all.setImageResource(R.mipmap.ico_select_p);
        } else {
            img_all.setImageResource(R.mipmap.ico_select_n);
        }
    }


    @Override
    public void onClick(View view) {
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.btn_edit:
                // Leaving edit mode clears every selection, so hidden check marks do not carry
                // over to the next edit or delete.
                isEdit = !isEdit;
                mAdapter.setIsEdit(isEdit);
                if (!isEdit) {
                    for (MessageBean data : mAdapter.getData()) {
                        data.isCheck = false;

                    }
                }
                mAdapter.notifyDataSetChanged();

                ll_btns.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                break;
            case R.id.img_all:
                isAll = !isAll;
                setAllBtn();
                break;
            case R.id.tv_dele:
                // Joins the message ids of the checked rows with commas; for example, checked ids
                // 7 and 9 give "7,9". If nothing is checked, a prompt is shown and no request is
                // sent.
                StringBuilder builder = new StringBuilder();
                for (MessageBean data : mAdapter.getData()) {
                    String titleID = data.message_id;
                    if (data.isCheck) {
                        if (!TextUtils.isEmpty(builder.toString())) {
                            builder.append(",");
                        }
                        builder.append(titleID);

                    }
                }

                if (TextUtils.isEmpty(builder.toString())) {
                    ToastUtil.toast("请选择要删除的消息");
                    return;
                }
                mApiService.delMessage(Constants.getUserInfoBean().user_id, builder.toString(), apiListener);

                break;
        }


    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getPanelID() {
        return 19;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
