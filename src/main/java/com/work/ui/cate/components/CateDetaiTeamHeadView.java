/*
 * Inflates a header layout into this LinearLayout and shows two text values, points and ranking,
 * that are passed in through setData. Every constructor chains to the three-argument one, which
 * calls init once, so both text views exist before setData runs.
 */
package com.work.ui.cate.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.R;

public class CateDetaiTeamHeadView extends LinearLayout {

    Context mContext;
    //积分和排名
    TextView tv_jifen, tv_paiming;


    public CateDetaiTeamHeadView(Context context) {
        this(context, null);
    }

    public CateDetaiTeamHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CateDetaiTeamHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);

    }

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this view and
     * the returned rootView is this view itself.
     */
    private void init(Context mContext) {

        this.mContext = mContext;
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_cate_detail_team_head_view, this, true);

        tv_jifen = rootView.findViewById(R.id.tv_jifen);
        tv_paiming = rootView.findViewById(R.id.tv_paiming);

    }

    public void setData(String point, String ranking) {

        tv_jifen.setText(point);
        tv_paiming.setText(ranking);


    }

}
