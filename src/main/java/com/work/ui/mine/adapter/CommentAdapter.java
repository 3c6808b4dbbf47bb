/*
 * Shows comments and, for each comment with a reply list, a nested CommentAdapter on an inner
 * RecyclerView, so reply chains nest to any depth. Replies are named "author 回复 parent author". A
 * tap sends one or two callbacks, with isDele marking a delete request or a reply request. Who is
 * asked for what depends on the tapping user and the leader flag.
 */
package com.work.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.Constants;
import com.work.R;
import com.work.model.bean.CommentBean;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    private ICommentAdapterListener listener;
    Context context;
    /**
     * Defaults to false until setIsLeader is called. A nested adapter copies the value its parent
     * holds at bind time.
     */
    boolean isLeader;

    public CommentAdapter(Context context, @Nullable List<CommentBean> data) {
        super(R.layout.item_comment_view, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentBean t) {
        // An empty or null pName marks a top-level comment and shows only the author. Otherwise
        // the row reads "author 回复 pName".
        if (TextUtils.isEmpty(t.pName))
            helper.setText(R.id.tv_name, t.user_name);
        else
            helper.setText(R.id.tv_name, t.user_name + " 回复 " + t.pName);

        helper.setText(R.id.tv_eval_content, t.eval_content);

        RecyclerView recyclerView = helper.getView(R.id.reply_recyclerView);
        // Each bind installs a fresh LinearLayoutManager on the inner list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The replies are changed in place: each one's pName is set to this comment's author
        // before the nested adapter is built. The nested adapter forwards clicks to this adapter's
        // listener so they reach the top. It takes this adapter's isLeader.
        if (t.reply != null) {
            recyclerView.setVisibility(View.VISIBLE);
            for (CommentBean bean : t.reply) {
                bean.pName = t.user_name;
            }
            CommentAdapter adapter = new CommentAdapter(context, t.reply);
            adapter.setIsLeader(isLeader);
            recyclerView.setAdapter(adapter);
            adapter.setListener(new ICommentAdapterListener() {
                @Override
                public void onItemClick(View v, CommentBean item, boolean isDele) {
                    if (listener != null)
                        listener.onItemClick(v, item, isDele);
                }
            });
        } else
            recyclerView.setVisibility(View.GONE);

        helper.getView(R.id.layout_content).setOnClickListener(new View.OnClickListener() {
            // The poster of a comment gets one delete request. For anyone else, a top-level
            // comment gives a reply request. A leader also gets a delete request, so a leader
            // tapping another user's top-level comment fires false then true, in that order. A
            // non-leader tapping another user's reply fires nothing.
            @Override
            public void onClick(View v) {
                if (t.create_user.equals(Constants.userInfoBean.user_id)) {
                    if (listener != null)
                        listener.onItemClick(v, t, true);
                } else {
                    if (TextUtils.isEmpty(t.pName)) {
                        if (listener != null)
                            listener.onItemClick(v, t, false);
                    }
                    if (isLeader) {
                        if (listener != null)
                            listener.onItemClick(v, t, true);
                    }
                }
            }
        });
    }


    public interface ICommentAdapterListener {
        void onItemClick(View v, CommentBean item, boolean isDele);
    }

    public void setListener(ICommentAdapterListener l) {
        listener = l;
    }

    public void setIsLeader(boolean blean) {
        isLeader = blean;
    }
}
