/*
 * Shows a six-entry menu in a ScalpeView and turns each tap into a panel navigation through the
 * PanelManage singleton. onCreate fills mItems in a fixed order and hands the list to the view.
 * The click listener receives the tapped position as id, so the list order and the id branches
 * must stay in step. Two entries only show a not-yet-available toast, and an InvoiceEvent posted
 * on the event bus pops this panel.
 */
package com.work.ui.mine.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.event.InvoiceEvent;
import com.work.networkshop.DataHttpUtils;
import com.work.panel.PanelManage;
import com.work.ui.mine.components.scalpe.ScalpeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.Subscribe;

public class ScalpelActivity extends BaseActivity implements View.OnClickListener {

    ScalpeView scalpeView;
    ImageView imgScalpel;
    /**
     * Labels handed to ScalpeView; an entry's index in this list is the id the click listener
     * later receives.
     */
    private List<String> mItems=new ArrayList<>();

    @Override
    public void onClick(View v) {
        // Ignores a tap that arrives too soon after the previous one, so back is not handled
        // twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scalpel);
        imgScalpel=(ImageView) findViewById(R.id.imgScalpel);
        scalpeView=(ScalpeView) findViewById(R.id.scalpeView);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.go).setOnClickListener(this);
        mItems.add("企业服务");
        mItems.add("精彩视频");
        mItems.add("合伙人商城");
        mItems.add("技能教育");
        mItems.add("电商平台");
        mItems.add("代开发票");
        scalpeView.setData(mItems);
        // Positions 0, 2 and 4 push a panel with a url and an empty title; 1 and 3 only toast; 5
        // pushes a panel with no bundle; any other id does nothing.
        scalpeView.setClickListener(new ScalpeView.ClickListener() {
            @Override
            public void onClick(int id) {
                if (id==0){//企业服务
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://a8.rabbitpre.com/m2/FxL11V01yQ2");
                    bundle.putString("title", "");
                    PanelManage.getInstance().PushView(76, bundle);
                }else if (id==1){//精彩视频
                    ToastUtil.toast("功能暂未开通");
                }else if (id==2){//合伙人商城
                    Bundle bundle = new Bundle();
                    // The url carries the current user's id as the account query parameter, so
                    // Constants.userInfoBean must be set before this item is tapped.
                    bundle.putString("url", DataHttpUtils.BASEURL + "?account=" + Constants.userInfoBean.user_id);
                    bundle.putString("title", "");
                    PanelManage.getInstance().PushView(103, bundle);
                }else if (id==3){//技能教育
                    ToastUtil.toast("功能暂未开通");
                }else if (id==4){//电商平台
                    Bundle bundle = new Bundle();
                    bundle.putString("url",DataHttpUtils.BASEURL + "?account=" + Constants.userInfoBean.user_id);
                    bundle.putString("title", "");
                    // Same target panel and same url as position 2.
                    PanelManage.getInstance().PushView(103, bundle);
                }else if (id==5){//代开发票
                    PanelManage.getInstance().PushView(96, null);
                }
            }
        });
    }

    @Override
    public int getPanelID() {
        return 94;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Runs on the main thread at priority 100 and closes this panel for any InvoiceEvent, whatever
     * its content.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(InvoiceEvent event) {
        PanelManage.getInstance().PopView(null);
    }
}
