/*
 * Shows up to three of a team's trend entries with a more link. setData reverses the caller's list
 * in place and drops entries that lack a user id, or lack the card or store object their type
 * needs. It maps each type string to an itemTypes value for ChatListAdapter and shows the first
 * three entries left. Every adapter callback is forwarded unchanged to the listener from
 * setChatListener, read when the callback fires, and notifyTrendsList refreshes that adapter after
 * its items change.
 */
package com.work.ui.cate.components;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.work.R;
import com.work.model.bean.ChatBean;
import com.work.model.bean.CommentBean;
import com.work.model.bean.PraiseBean;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.ChatListAdapter;

import java.util.Collections;
import java.util.List;

public class CateDetaiTeamTrendHeadView extends LinearLayout {

    Context mContext;
    //查看更多
    TextView tv_more;
    //团队
    RecyclerView team_recycler;
    boolean isJoin;

    private ChatListAdapter chatListAdapter;

    public CateDetaiTeamTrendHeadView(Context context) {
        this(context, null);
    }

    public CateDetaiTeamTrendHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CateDetaiTeamTrendHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);

    }

    private void init(Context mContext) {

        this.mContext = mContext;
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_cate_detail_team_trend_head_view, this, true);

        tv_more = rootView.findViewById(R.id.tv_trend_more);
        team_recycler = rootView.findViewById(R.id.team_trend_recycler);

    }

    /**
     * Does nothing before the first setData, because the adapter is only created there.
     */
    public void notifyTrendsList() {

        if (chatListAdapter != null)
            chatListAdapter.notifyDataSetChanged();

    }

    public void setData(boolean isJoin, String team_id, List<ChatBean> trendsList) {

        // The more link pushes panel 90 with the team id and join flag captured from this call.
        tv_more.setOnClickListener(v -> {
            Bundle mBundle = new Bundle();
            mBundle.putString("team_id", team_id);
            mBundle.putBoolean("isJoin", isJoin);
            PanelManage.getInstance().PushView(90, mBundle);
        });

        this.isJoin = isJoin;


        // Reversing changes the caller's list, so calling setData twice with the same list flips
        // its order back.
        Collections.reverse(trendsList);
        // Removing at i and then decrementing i makes the next pass check the element that slid
        // into slot i. For entries A, B, C where B has no user id, B is removed at i=1, i drops to
        // 0, and the loop raises it back to 1 to check C.
        for (int i = 0; i < trendsList.size(); i++) {
            if (TextUtils.isEmpty(trendsList.get(i).user_id)) {
                //解决极个别数据出现空白跟无name的问题
                trendsList.remove(i);
                i--;
                continue;
            }
            // Types "1" to "5" map to itemTypes 0 to 4, and any other type keeps its current
            // itemTypes. type must not be null here, since equals is called on it.
            if (trendsList.get(i).type.equals("1")) {
                trendsList.get(i).itemTypes = 0;
            } else if (trendsList.get(i).type.equals("2")) {
                trendsList.get(i).itemTypes = 1;
            } else if (trendsList.get(i).type.equals("3")) {//名片
                //名片布局
                trendsList.get(i).itemTypes = 2;
                if (trendsList.get(i).card == null) {
                    //解决极个别名片数据丢失报错的问题
                    trendsList.remove(i);
                    i--;
                    continue;
                }
            } else if (trendsList.get(i).type.equals("4")) {
                trendsList.get(i).itemTypes = 3;
                // Type "4" entries without a store are dropped, the same way type "3" entries
                // without a card are dropped above.
                if (trendsList.get(i).store == null) {
                    trendsList.remove(i);
                    i--;
                    continue;
                }
            } else if (trendsList.get(i).type.equals("5")) {
                trendsList.get(i).itemTypes = 4;
            }
        }
        team_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // subList is a view over trendsList, not a copy. Five remaining entries show the first
        // three, and two remaining entries show both.
        chatListAdapter = new ChatListAdapter(mContext, trendsList.size() > 3 ? trendsList.subList(0, 3) : trendsList);
        team_recycler.setAdapter(chatListAdapter);
        // Each callback passes its arguments straight through, so chatListener must be set before
        // any of them fires.
        chatListAdapter.setListener(new ChatListAdapter.IChatListAdapterListener() {
            @Override
            public void onProductViewClick(ChatBean beanSpec) {
                chatListener.onProductViewClick(beanSpec);
            }

            @Override
            public void onOrderChatViewClick(ChatBean beanSpec) {
                chatListener.onOrderChatViewClick(beanSpec);
            }

            @Override
            public void onDelePinglunClick(ChatBean bean, CommentBean beanSpec) {
                chatListener.onDelePinglunClick(bean, beanSpec);

            }

            @Override
            public void onPinglunClick(ChatBean bean, String comment_conten) {
                chatListener.onPinglunClick(bean, comment_conten);
            }

            @Override
            public void onZanClick(ChatBean bean) {
                chatListener.onZanClick(bean);
            }

            @Override
            public void onnDeleZanClick(ChatBean bean, PraiseBean praiseBean) {
                chatListener.onnDeleZanClick(bean, praiseBean);
            }

            @Override
            public void onDeleViewClick(ChatBean bean) {
                chatListener.onDeleViewClick(bean);
            }
        });
    }

    private ChatListAdapter.IChatListAdapterListener chatListener;

    public void setChatListener(ChatListAdapter.IChatListAdapterListener chatListener) {
        this.chatListener = chatListener;
    }
}
