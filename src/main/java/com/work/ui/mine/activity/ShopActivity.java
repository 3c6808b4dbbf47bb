/*
 * Shows an auto-advancing banner of slides fetched for the current district and opens a
 * destination when a slide is tapped. onCreate requests the slide list; apiListener stores it and
 * builds the BannerView only if it is non-empty. Auto-advance is a self-rescheduling Handler
 * message with what 1: each delivery moves the pager one page forward and posts the next one 5000
 * ms later. Page-select callbacks, onResume and onStop restart or cancel that message, and isStop
 * stops a late delivery after onStop from moving the pager.
 */
package com.work.ui.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.Tools;
import com.work.model.bean.SlideBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.mine.components.banner.BannerView;
import com.work.ui.mine.components.banner.IBannerSlecctedListener;

import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class ShopActivity extends BaseActivity implements View.OnClickListener{
    LinearLayout llshop;
    /**
     * Slides from the last getSlideList reply; it may be null or empty, and then no banner is
     * added.
     */
    private List<SlideBean> mData;
    private boolean isStop;
    private BannerView mBannerView;

    private void initView(){
        // Each call adds a new BannerView to llshop.
        mBannerView = new BannerView(getActivity(), mData, null);
        llshop.addView(mBannerView);
        mBannerView.setOnPageSelectListener(myIBannerSlecctedListener);
        mBannerView.setBannerListener(myIBannerListener);
        // Removing first leaves exactly one pending advance message.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 5000);

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                if (!isStop) {
                    updataBanner();
                }
            }
        }
    };
    /**
     * Moves one item forward from the current one. Any exception is swallowed and then no new
     * message is posted, so auto-advance stops until onResume, initView or onBannerSelect posts
     * again; for example, a message posted by onResume before the slides arrive finds mBannerView
     * still null.
     */
    private void updataBanner(){
        try {
            mBannerView.mViewPager.getViewPager().setCurrentItem(mBannerView.mViewPager.getViewPager().getCurrentItem()+1);
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 5000);
        }catch (Exception e){

        }
    }

    BannerView.IBannerListener myIBannerListener = new BannerView.IBannerListener() {

        @Override
        public void onItemClick(SlideBean info) {
            // bind_type "1" pushes panel 76 with bind_content as the url; "2", "3" and "4" pass
            // bind_content to Tools helpers; any other type does nothing.
            if("1".equals(info.bind_type)){
                Bundle bundle = new Bundle();
                bundle.putString("url", info.bind_content);
                bundle.putString("title", "");
                PanelManage.getInstance().PushView(76, bundle);
            }else if("2".equals(info.bind_type)){
                Tools.goCompanyDetail(info.bind_content);
            }else if("3".equals(info.bind_type)){
                Tools.goNewestRecommendDetail(info.bind_content, true, "1");
            }else if("4".equals(info.bind_type)){
                Tools.goCompanyVideoDetail(info.bind_content);
            }
        }
    };
    IBannerSlecctedListener myIBannerSlecctedListener = new IBannerSlecctedListener() {

        @Override
        public void onBannerSelect(int view, SlideBean info) {
            // Restarts the 5000 ms countdown, so the next advance is timed from this selection.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 5000);
        }

        @Override
        public void onBannerScroll(int i, float v, int i1) {

        }

        @Override
        public void onBannerSelected(int i, SlideBean info) {
            // Cancels the pending advance without posting a new one; the timer resumes from
            // onBannerSelect, onResume or initView.
            handler.removeMessages(1);
        }
    };

    @Override
    public void onClick(View v) {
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
        setContentView(R.layout.activity_shop);
        llshop=(LinearLayout) findViewById(R.id.llshop);
        findViewById(R.id.btn_back).setOnClickListener(this);
        // Requests slides for Constants.getDistrict() with type "2"; the banner is built in the
        // reply.
        mApiService.getSlideList( Constants.getDistrict(), "2", apiListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every pending message so none is delivered after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        isStop = false;
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 5000);
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeMessages(1);
        isStop = true;
    }

    @Override
    public int getPanelID() {
        return 89;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


    IDataListener apiListener = new IDataListener() {
        @Override
        public void getSlideList(List<SlideBean> list) {
            mData = list;
            if (mData != null && !mData.isEmpty()) {//有轮播图就轮播
                initView();
            }
        }
    };

}
