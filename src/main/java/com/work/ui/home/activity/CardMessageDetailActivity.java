/*
 * Shows a card received in a message and lets the user collect it, uncollect it or call the card's
 * owner. onCreate binds the views and, when the intent carries a message id, sends a mark-read
 * request and a detail request through the shared apiListener. The detail callback stores the bean
 * in mData and redraws through initView. The collect button's state depends on whether
 * mData.collect_id is empty, and reqCollect allows only one collect or cancel request at a time;
 * either callback clears it.
 */
package com.work.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.TimeUtil;
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.components.template.CardTemplateView;
import com.work.model.BaseResp;
import com.work.model.bean.CardMessageDetailBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.rong.RongUtil;

import java.util.Date;

import com.luck.picture.lib.tools.DoubleUtils;

public class CardMessageDetailActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Both ids come only from the launching intent and are sent unchanged to the server.
     */
    private String            message_id;
    private String work_id;
    private CardMessageDetailBean         mData;                  // 数据信息

    /**
     * True while a collect or cancel request is pending; taps on the collect button are ignored
     * until a callback resets it.
     */
    private boolean reqCollect = false;

    RelativeLayout               layout_card;
    TextView               tv_coll;

    /**
     * Without a "message_id" extra no request is sent, mData stays null and the card area stays
     * empty.
     */
    private void getBundle(Intent intent) {
        if(intent.hasExtra("message_id")) {
            message_id = intent.getStringExtra("message_id");
            work_id = intent.getStringExtra("work_id");

            // Marking read and fetching the detail run independently; only the detail result
            // reaches a callback that updates the screen.
            mApiService.readMessage(message_id,apiListener);
            mApiService.getCardMessageDetail(work_id,message_id, apiListener);              // 初始

        }
    }
    private void initView() {
        // onCreate calls this before the detail arrives, so the first call usually returns here;
        // the getCardMessageDetail callback calls it again with data.
        if(mData==null){
            return;
        }
        // Clearing first keeps repeated calls from stacking template views.
        layout_card.removeAllViews();
        // An empty template falls back to template "0", which is added without setData or the
        // partner flag.
        if(TextUtils.isEmpty(mData.card_template)){
            CardTemplateView templateView = Tools.getCardTemplateView(this,"0");
            layout_card.addView(templateView);
        }else {
            CardTemplateView templateView = Tools.getCardTemplateView(this,mData.card_template);
            if("1".equals(mData.is_partner)){
                templateView.is_partner=true;
            }else {
                templateView.is_partner=false;
            }
            // The address is the two address parts joined with no separator, e.g. "A" + "12" gives
            // "A12".
            templateView.setData(mData.user_id,mData.avatar,mData.user_name,mData.work_type,mData.industry,mData.member_score,mData.mobile,
                    mData.address+mData.detail_address,mData.partner_level,mData.diamond_number,mData.apple_level);
            layout_card.addView(templateView);
        }
        setColl();
    }

    /**
     * An empty collect_id means not collected; the callbacks set collect_id after each successful
     * request, so this label follows the last success.
     */
    private void setColl() {
        if(TextUtils.isEmpty(mData.collect_id)){
            tv_coll.setText("收藏");
            tv_coll.setTextColor(getResources().getColor(R.color.f8c81c));
            tv_coll.setBackgroundResource(R.drawable.shape_bg_grad12);
        }else {
            tv_coll.setText("已收藏");
            tv_coll.setTextColor(getResources().getColor(R.color.white));
            tv_coll.setBackgroundResource(R.drawable.shape_bg_grad22);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps in quick succession are dropped by DoubleUtils before any branch runs.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:                     // 返回
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_coll:
                if(reqCollect){
                    return;
                }
                if(mData!=null){
                    // Set before sending, so a second tap during the request is dropped by the
                    // check above.
                    reqCollect = true ;
                    if(TextUtils.isEmpty(mData.collect_id)){
                        // Collecting needs the logged-in user's id; without a user no request goes
                        // out, so the flag is cleared here to keep the button usable.
                        if(Constants.getUserInfoBean()!=null){
                            mApiService.collectCard(Constants.getUserInfoBean().user_id,mData.user_id,mData.work_id,apiListener);
                        }else {
                            reqCollect = false;
                        }
                    }else {
                        mApiService.cancelCollectCard(mData.collect_id,apiListener);
                    }
                }
                break;
            case R.id.tv_contact:
                TimeUtil.DateToStr(new Date(),
                        "yyyy-MM-dd HH:mm:ss");
                if(mData==null){
                    break;
                }
                RongUtil.callPhoto(getActivity(),mData.mobile);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_message_detail);
        layout_card = (RelativeLayout)findViewById(R.id.layout_card);
        tv_coll = (TextView)findViewById(R.id.tv_coll);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_coll).setOnClickListener(this);
        findViewById(R.id.tv_contact).setOnClickListener(this);
        // 获取参数
        getBundle(getIntent());

        initView();
    }

    /**
     * Called from contactWorkout only after a status "0" reply, which expects mData to be loaded
     * by then.
     */
    private void showRongDialog(){
        RongUtil.callPhoto(getActivity(),mData.mobile);
    }

    @Override
    public int getPanelID() {
        return 20;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
    IDataListener apiListener = new IDataListener() {

        @Override
        public void collectCard(String collect_id) {
            // Cleared first so that a failed request still lets the user tap again.
            reqCollect = false;
            if(!TextUtils.isEmpty(collect_id)){
                ToastUtil.toast("收藏成功");
                // Storing the returned id flips the button to the collected state and supplies the
                // id that a later cancel request sends.
                mData.collect_id=collect_id;
                setColl();
            }else {
                ToastUtil.toast("收藏失败");
            }
        }

        @Override
        public void cancelCollectCard(BaseResp resp) {
            reqCollect = false;
            // Only status "0" counts as success; any other status or a null reply keeps collect_id
            // and shows the failure toast.
            if(resp!=null&&"0".equals(resp.getStatus())){
                mData.collect_id="";
                ToastUtil.toast("取消收藏成功");
                setColl();
            }else {
                ToastUtil.toast("取消收藏失败");
            }
        }

        @Override
        public void getCardMessageDetail(CardMessageDetailBean data) {
            mData = data;
            initView();
        }
        @Override
        public void contactWorkout(BaseResp resp) {
            if(resp!=null&&"0".equals(resp.getStatus())){
                showRongDialog();
            }else if(resp!=null&&"2".equals(resp.getStatus())){
                ToastUtil.toast("已经联系过，不能重复联系");
            }else {
                ToastUtil.toast("发送失败");
            }
        }

    };

}
