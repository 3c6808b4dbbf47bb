/*
 * Shows one user's business card. getBundle reads the id and name extras, shows the name as the
 * title at once and requests that user's profile. The response in apiListener is stored in
 * userInfoBean, and initView then builds a card view from the profile's card_template and adds it
 * to layout_card.
 */
package com.work.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.Tools;
import com.work.components.template.CardTemplateView;
import com.work.model.bean.UserInfoBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;

import com.luck.picture.lib.tools.DoubleUtils;

public class TeamInfoDetailActivity extends BaseActivity implements
        View.OnClickListener {

    TextView tv_title;
    RelativeLayout layout_card;

    private UserInfoBean userInfoBean;

    @Override
    public int getPanelID() {
        return 48;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_team_info_detail);

            tv_title = (TextView) findViewById(R.id.tv_title);
            layout_card = (RelativeLayout) findViewById(R.id.layout_card);

            findViewById(R.id.btn_back).setOnClickListener(this);


        getBundle(getIntent());
    }

    private void getBundle(Intent intent) {
        // Without an id extra nothing is requested, so the screen keeps only its static layout;
        // the name extra is read only when an id is present and may be null.
        if (intent.hasExtra("id")) {
            String id=intent.getStringExtra("id");
            String name=intent.getStringExtra("name");
            tv_title.setText(name);

            mApiService.getUserInfo(id, apiListener);
        }

    }

    IDataListener apiListener = new IDataListener() {

        @Override
        public void getUserInfo(UserInfoBean mUserInfoBean) {
            // A null profile is ignored, leaving the card area empty.
            if(mUserInfoBean!=null){
                userInfoBean=mUserInfoBean;

                initView();
            }
        }
    };

    private void initView() {
        if(userInfoBean!=null){
            CardTemplateView cardView= Tools.getCardTemplateView(this, userInfoBean.card_template);
            // 合伙人标记取自当前登录用户
            if ("1".equals(Constants.userInfoBean.is_partner)) {
                cardView.is_partner = true;
            } else {
                cardView.is_partner = false;
            }
            // Both calls pass the same arguments except the fourth and fifth: the position and
            // company name for id_type "2", the work type and industry otherwise. The address
            // shown is address followed directly by detail_address.
            if (("2").equals(userInfoBean.id_type)) { //企业
                cardView.setData(userInfoBean.user_id, userInfoBean.avatar, userInfoBean.user_name,
                        userInfoBean.company_position, userInfoBean.company_name, userInfoBean.member_score,
                        userInfoBean.mobile, userInfoBean.address + userInfoBean.detail_address, userInfoBean.partner_level, userInfoBean.diamond_number,
                        userInfoBean.apple_level);
            } else {
                cardView.setData(userInfoBean.user_id, userInfoBean.avatar, userInfoBean.user_name,
                        userInfoBean.work_type, userInfoBean.industry, userInfoBean.member_score,
                        userInfoBean.mobile, userInfoBean.address + userInfoBean.detail_address, userInfoBean.partner_level, userInfoBean.diamond_number,
                        userInfoBean.apple_level);
            }
            // Each call appends one more card view, because layout_card is not cleared first.
            layout_card.addView(cardView);
        }
    }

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
}
