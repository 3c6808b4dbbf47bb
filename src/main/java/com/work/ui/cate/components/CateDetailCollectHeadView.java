/*
 * Shows a single collect button whose label reflects the collected state and whose taps go to a
 * listener. The click handler is attached in init but reads lstener only when tapped, so
 * setLstener must be called before the first tap. setData only changes the label.
 */
package com.work.ui.cate.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.R;

public class CateDetailCollectHeadView extends LinearLayout {

    Context mContext;
    //收藏
    TextView tv_coll;


    public CateDetailCollectHeadView(Context context) {
        this(context, null);
    }

    public CateDetailCollectHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CateDetailCollectHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);

    }

    private void init(Context mContext) {

        this.mContext = mContext;
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_cate_detail_collect_head_view, this, true);

        tv_coll = rootView.findViewById(R.id.tv_coll);
        tv_coll.setOnClickListener(v -> lstener.onCollectClick());

    }

    /**
     * True shows the cancel-collect label and false the collect-card label. The click handler does
     * not read this state, so the listener decides what each tap means.
     */
    public void setData(boolean isCollected) {
        if (isCollected) {//取消收藏
            tv_coll.setText("取消收藏");
        } else {//收藏
            tv_coll.setText("收藏名片");
        }
    }

    private ICollectLstener lstener;

    public void setLstener(ICollectLstener lstener) {
        this.lstener = lstener;
    }

    public interface ICollectLstener {
        void onCollectClick();
    }

}
