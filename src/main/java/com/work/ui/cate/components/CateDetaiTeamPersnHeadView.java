/*
 * Shows a team's members in a five-column grid, with an optional "more" link and an extra entry
 * appended after the members. setData does all the work: it wires the more link to push panel 91
 * with the user id, trims and extends the caller's list, and builds a new adapter. It then routes
 * adapter clicks either to Tools.goCompanyDetail or, for add clicks, to the listener from
 * setLstener. That listener is read only when the click happens, so it may be set before or after
 * setData.
 */
package com.work.ui.cate.components;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.work.R;
import com.work.common.Tools;
import com.work.model.bean.MyTeamBean;
import com.work.panel.PanelManage;
import com.work.ui.cate.adapter.ListTeamPersonAdater;

import java.util.List;

public class CateDetaiTeamPersnHeadView extends LinearLayout {

    Context mContext;
    //查看更多
    TextView tv_more;
    //团队
    RecyclerView team_recycler;
    boolean isJoin;


    public CateDetaiTeamPersnHeadView(Context context) {
        this(context, null);
    }

    public CateDetaiTeamPersnHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CateDetaiTeamPersnHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);

    }

    private void init(Context mContext) {

        this.mContext = mContext;
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_cate_detail_team_person_head_view, this, true);

        tv_more = rootView.findViewById(R.id.tv_more);
        team_recycler = rootView.findViewById(R.id.team_recycler);

    }

    /**
     * mTeamList is changed in place. A list of exactly ten loses its tenth item and then gains the
     * extra entry, so ten members become nine plus the entry, while four become four plus the
     * entry. Each call appends one more entry, so passing the same list twice adds two.
     */
    public void setData(boolean showMore, boolean isJoin, String user_id, String teamId, List<MyTeamBean> mTeamList) {

        tv_more.setVisibility(showMore ? View.VISIBLE : View.GONE);
        tv_more.setOnClickListener(v -> {

            Bundle mBundle = new Bundle();
            mBundle.putString("user_id", user_id);
            PanelManage.getInstance().PushView(91, mBundle);
        });

        this.isJoin = isJoin;

        if (mTeamList.size() == 10) {
            mTeamList.remove(9);
        }

        MyTeamBean mTeamBean = new MyTeamBean();
        // The appended entry has itemTypes 0 and only a name set; its other fields keep
        // MyTeamBean's defaults, so it has no member_id.
        mTeamBean.itemTypes = 0;
        mTeamBean.user_name = "加入团队";
        mTeamList.add(mTeamBean);

        team_recycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        ListTeamPersonAdater mTeamAdapter = new ListTeamPersonAdater(mContext, mTeamList);
        team_recycler.setAdapter(mTeamAdapter);
        mTeamAdapter.setListener(new ListTeamPersonAdater.IListAdapterListener() {
            @Override
            public void onItemClick(MyTeamBean bean) {
                Tools.goCompanyDetail(bean.member_id);
            }

            @Override
            public void onAddClick(MyTeamBean bean) {
                // Add clicks are ignored while no listener is set, and the team id sent is the one
                // captured from this setData call.
                if (lstener != null) {
                    lstener.onAddClick(teamId);
                }
            }
        });

    }

    private ICateDetailLstener lstener;

    public void setLstener(ICateDetailLstener lstener) {
        this.lstener = lstener;
    }

    public interface ICateDetailLstener {
        void onAddClick(String team_id);
    }

}
