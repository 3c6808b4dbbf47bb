/*
 * Builds the home screen header: the user's card template, a verification label, and buttons that
 * open panels through PanelManage. Every decision reads the current Constants.getUserInfoBean(),
 * so a tap uses the newest user state, not a copy. The card and label are filled once during
 * construction. They are filled again on an AuthEvent or CardTemplateEvent, and each time the view
 * becomes visible. The view listens on EventBus only while it is attached to a window.
 */
package com.work.ui.home.components;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.work.Constants;
import com.work.R;
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.components.template.CardTemplateView;
import com.work.event.AuthEvent;
import com.work.event.CardTemplateEvent;
import com.work.panel.PanelManage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadView extends LinearLayout {

    private RelativeLayout layout_card;

    private TextView tv_circle;

    private CardView cardview_chugong;

    private RelativeLayout layout_chugong;

    private RelativeLayout layout_zhaogong;

    private Activity mContext;

    /**
     * Stored by the constructor, but no method here reads it.
     */
    private ViewGroup mParentView;


    public HeadView(Activity context, ViewGroup parentView) {
        super(context);
        this.mContext = context;
        this.mParentView = parentView;
        initView();
    }

    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.layout_home_head, this, true);
        layout_card = view.findViewById(R.id.layout_card);
        tv_circle = view.findViewById(R.id.tv_circle);
        cardview_chugong = view.findViewById(R.id.cardview_chugong);
        layout_chugong = view.findViewById(R.id.layout_chugong);
        layout_zhaogong = view.findViewById(R.id.layout_zhaogong);

        // This runs after the findViewById calls because setCardData does nothing while
        // layout_card is null.
        setCardData();
        setAuthData();

        view.findViewById(R.id.layout_circle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only register_status "1" counts as registered. Any other value, null included,
                // opens panel 5. The other buttons use the same check.
                if ("1".equals(Constants.getUserInfoBean().register_status)){
                    // Tapping the label opens a panel only when auth_status equals the unverified
                    // literal that setAuthData displays. id_type "2" opens panel 12 and any other
                    // id_type opens 13. Every other status just shows a toast.
                    if ("未认证".equals(Constants.getUserInfoBean().auth_status)){
                        if ("2".equals(Constants.getUserInfoBean().id_type)){
                            PanelManage.getInstance().PushView(12, null);
                        }else {
                            PanelManage.getInstance().PushView(13, null);
                        }
                    }else {
                        ToastUtil.toast("当前用户已经认证");
                    }
                }else {
                    PanelManage.getInstance().PushView(5,null);
                }

            }
        });

        view.findViewById(R.id.layout_edit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(Constants.getUserInfoBean().register_status)){
                    PanelManage.getInstance().PushView(42, null);
                }else{
                    PanelManage.getInstance().PushView(5,null);
                }

            }
        });

        view.findViewById(R.id.layout_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(Constants.getUserInfoBean().register_status)) {
                    // A registered user whose card_template is null or empty gets no response from
                    // this tap.
                    if (!TextUtils.isEmpty(Constants.getUserInfoBean().card_template)){
                        doShareClick();
                    }
                }else {
                    PanelManage.getInstance().PushView(5,null);
                }

            }
        });


        layout_chugong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(Constants.getUserInfoBean().register_status)){
                    // operate_authority "1" or "3" unlocks this button, while the next button
                    // needs "1" or "2". So "1" unlocks both, and a value such as "0" only shows a
                    // toast on either.
                    if ("1".equals(Constants.getUserInfoBean().operate_authority) || "3".equals(Constants.getUserInfoBean().operate_authority)){
                        PanelManage.getInstance().PushView(25, null);
                    }else {
                        ToastUtil.toast("您分享3人才可以出工");
                    }
                }else{
                    // A user who is not registered goes to panel 24 instead. The bundle's "title"
                    // holds the button's own caption, so one panel serves both buttons.
                    Bundle bundle = new Bundle();
                    bundle.putString("title","出工");
                    PanelManage.getInstance().PushView(24, bundle);
                }
            }
        });

        layout_zhaogong.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(Constants.getUserInfoBean().register_status)){
                    if ("1".equals(Constants.getUserInfoBean().operate_authority) || "2".equals(Constants.getUserInfoBean().operate_authority)){
                        PanelManage.getInstance().PushView(33, null);
                    }else {
                        ToastUtil.toast("您必须分享3人才可以招工");
                    }
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title","招工");
                    PanelManage.getInstance().PushView(24, bundle);
                }
            }
        });
    }

    /**
     * 设置卡片模板数据
     */
    private void setCardData() {
        // This guard matters because the method is also called from events and visibility changes.
        if (layout_card == null) {
            return;
        }
        if ("1".equals(Constants.getUserInfoBean().register_status)) {
            // Old children are cleared before adding, so repeated refreshes leave exactly one card
            // in the container.
            layout_card.removeAllViews();
            CardTemplateView templateView = Tools.getCardTemplateView(mContext, Constants.getUserInfoBean().card_template);
            templateView.is_partner = "1".equals(Constants.getUserInfoBean().is_partner);
            // setData takes the same positions in both branches. For id_type "2" the fourth and
            // fifth arguments are company_position and company_name; for any other type they are
            // work_type and industry.
            if ("2".equals(Constants.getUserInfoBean().id_type)) {
                templateView.setData(Constants.getUserInfoBean().user_id, Constants.getUserInfoBean().avatar, Constants.getUserInfoBean().user_name, Constants.getUserInfoBean().company_position,
                        Constants.getUserInfoBean().company_name, Constants.getUserInfoBean().member_score, Constants.getUserInfoBean().mobile,
                        Constants.getUserInfoBean().address,Constants.getUserInfoBean().partner_level,Constants.getUserInfoBean().diamond_number,
                        Constants.getUserInfoBean().apple_level);
            } else {
                templateView.setData(Constants.getUserInfoBean().user_id, Constants.getUserInfoBean().avatar, Constants.getUserInfoBean().user_name, Constants.getUserInfoBean().work_type,
                        Constants.getUserInfoBean().industry, Constants.getUserInfoBean().member_score, Constants.getUserInfoBean().mobile,
                        Constants.getUserInfoBean().address,Constants.getUserInfoBean().partner_level,Constants.getUserInfoBean().diamond_number
                        ,Constants.getUserInfoBean().apple_level);
            }
            layout_card.addView(templateView);
        } else {
            layout_card.removeAllViews();
            // A user who is not registered gets template "0" with no personal data set on it.
            CardTemplateView templateView = Tools.getCardTemplateView(mContext, "0");
            layout_card.addView(templateView);
        }
    }

     private void setAuthData(){
        if (tv_circle != null){
            // Only that exact literal gives the first label. Any other auth_status, null included,
            // gets the second label.
            if ("未认证".equals(Constants.getUserInfoBean().auth_status)){
                tv_circle.setText("未认证");
            }else{
                tv_circle.setText("已认证");
            }
        }
     }

    /**
     * 分享点击事件
     */
    private void doShareClick(){
        PanelManage.getInstance().PushView(54, null);
    }

    /**
     * Runs on the main thread because it touches views. Priority 100 puts it ahead of subscribers
     * with a lower priority for the same event.
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void onPostEventBus(AuthEvent event){
        setAuthData();
    }

    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void onPostEventBus(CardTemplateEvent event){
        setCardData();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Events posted while the view is detached are not delivered, so becoming visible
        // refreshes the card and label from the current user info.
        if (visibility == VISIBLE){
            setCardData();
            setAuthData();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if the same subscriber is registered twice, so the check keeps repeated
        // attaches safe.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach means the bus keeps no reference to a view that is off screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
