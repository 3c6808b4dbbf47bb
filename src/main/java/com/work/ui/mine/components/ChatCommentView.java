/*
 * Custom LinearLayout that inflates a comment list and fills it through setData. Each constructor
 * runs init, which attaches the layout to this view, sets up a vertical RecyclerView with an empty
 * CommentAdapter, and forwards the adapter's item clicks to the listener set through setListener.
 * The listener can be set before or after init, because the forwarder reads the field at click
 * time.
 */
package com.work.ui.mine.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.work.R;
import com.work.model.bean.CommentBean;
import com.work.ui.mine.adapter.CommentAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatCommentView extends LinearLayout {

    RecyclerView recyclerView;
    CommentAdapter adapter;

    public ChatCommentView(Context context) {
        super(context);
        init(context);
    }

    public ChatCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this with attachToRoot true adds the inflated layout as this view's child and
        // returns this view, so the lookup below searches inside it.
        View convertView = inflater.inflate(R.layout.layout_chat_comment_view, this, true);

        recyclerView = convertView.findViewById(R.id.comment_recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with an empty list so the view can render before any data arrives.
        adapter = new CommentAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setListener(new CommentAdapter.ICommentAdapterListener() {
            @Override
            public void onItemClick(View view, CommentBean item, boolean isCanel) {
                if (listener != null) {
                    listener.onItemClick(view,item,isCanel);
                }
            }
        });

    }


    /**
     * The leader flag is set before the new data, so the rows bound by setNewData already see it.
     */
    public void setData(List<CommentBean> praiseBeans, boolean isLeader) {
        if (adapter != null) {
            adapter.setIsLeader(isLeader);
            adapter.setNewData(praiseBeans);
        }
    }

    /**
     * While null, forwarded clicks are dropped.
     */
    private CommentAdapter.ICommentAdapterListener listener;

    public void setListener(CommentAdapter.ICommentAdapterListener listener) {
        this.listener = listener;
    }

}
