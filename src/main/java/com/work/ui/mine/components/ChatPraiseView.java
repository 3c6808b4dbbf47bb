/*
 * Custom LinearLayout that shows one PraiseBean as a single name line. Each constructor runs init,
 * which attaches the inflated layout to this view and keeps its name TextView. setData then stores
 * the bean and displays its user_name.
 */
package com.work.ui.mine.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.work.R;
import com.work.model.bean.PraiseBean;

public class ChatPraiseView extends LinearLayout {

    TextView tv_name;
    PraiseBean mData;

    public ChatPraiseView(Context context) {
        super(context);
        init(context);
    }

    public ChatPraiseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatPraiseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the layout becomes this view's child, so tv_name is found under
        // it.
        View convertView = inflater.inflate(R.layout.layout_chat_praise_view, this, true);

        tv_name = convertView.findViewById(R.id.tv_name);

    }


    /**
     * Reads user_name directly, so the bean must be non-null; it is also kept in mData.
     */
    public void setData(PraiseBean data) {
        this.mData = data;
        tv_name.setText(data.user_name);
    }


}
