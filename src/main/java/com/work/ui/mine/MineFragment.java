/*
 * Shows the signed-in user's profile page and routes each tap to another panel through
 * PanelManage, picking the panel from fields on the shared user record in Constants. The same
 * record fills the avatar, name, certification label and two switches in initData. Each onResume
 * asks mApiService for fresh user info. The reply arrives in apiListener, which replaces
 * Constants.userInfoBean, saves it as JSON under "UserInfo" in SharedPreferencesUtils and
 * repaints. The work and partner switches flip on screen first, then send the new value to the
 * server through the same listener.
 */
package com.work.ui.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseFragment;
import com.work.common.SharedPreferencesUtils;
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.components.CertificationDialog;
import com.work.model.BaseResp;
import com.work.model.bean.UserInfoBean;
import com.work.network.IDataListener;
import com.work.networkshop.DataHttpUtils;
import com.work.panel.PanelManage;

import com.luck.picture.lib.tools.DoubleUtils;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    ImageView img_avatar;
    TextView tv_user_name;
    TextView tv_upload;
    ImageView img_chugong;
    ImageView img_partner;
    TextView tv_circle;
    private LayoutInflater inflater;

    /**
     * Set only at the end of onCreateView, so onHiddenChanged does not start a refresh before the
     * views are bound.
     */
    private boolean onCreate = false;
    /**
     * These two flags mirror the switch images; initData rewrites them from the server values, and
     * onClick flips them before sending the update.
     */
    private boolean isChugong = false;
    private boolean isPartner = false;

    /**
     * Does nothing while Constants.userInfoBean is null, so the views keep whatever they showed
     * before. It reads only the record, so it is safe to call again after every fetch.
     */
    private void initData() {
        if (Constants.userInfoBean != null) {
            Tools.setCircleImage(img_avatar, Constants.userInfoBean.avatar);

            if (!TextUtils.isEmpty(Constants.userInfoBean.user_name)) {
                tv_user_name.setText(Constants.userInfoBean.user_name);
            }

            // auth_status is shown as sent; an empty or null value is replaced with the "未认证"
            // label right after.
            tv_circle.setText(Constants.getUserInfoBean().auth_status);
            if (TextUtils.isEmpty(Constants.getUserInfoBean().auth_status)) {
                tv_circle.setText("未认证");
            }

            //是否出工
            isChugong = "1".equals(Constants.userInfoBean.workout_status);
            // Only the exact string "1" counts as on; any other value, including null, shows the
            // closed switch image.
            if (isChugong) {
                img_chugong.setImageResource(R.mipmap.swich_open);
            } else {
                img_chugong.setImageResource(R.mipmap.swich_close);
            }

            //是否合伙人
            isPartner = "1".equals(Constants.userInfoBean.is_partner);
            if (isPartner) {
                img_partner.setImageResource(R.mipmap.swich_open);
            } else {
                img_partner.setImageResource(R.mipmap.swich_close);
            }
        }
    }

    /**
     * Always passes an empty Bundle as arguments; nothing in this class reads them.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Taps that DoubleUtils flags as fast clicks are dropped, so a double tap cannot push the
        // same panel twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        // Most branches first check register_status. When it is not exactly "1", they push panel
        // 81 instead of the requested page.
        switch (v.getId()) {
            case R.id.tv_info:
                //个人资料
                if ("1".equals(Constants.userInfoBean.register_status)) {
                    PanelManage.getInstance().PushView(36, null);
                } else {
                    PanelManage.getInstance().PushView(81, null);
                }
                break;
            case R.id.layout_money:
                //余额
                if ("1".equals(Constants.userInfoBean.register_status)) {
                    // An empty auth_status or the literal "未认证" opens a CertificationDialog that
                    // cannot be dismissed by back or by an outside touch; any other value opens
                    // panel 37.
                    if ("未认证".equals(Constants.userInfoBean.auth_status)
                            || TextUtils.isEmpty(Constants.userInfoBean.auth_status)) {
                        Dialog dialog = new CertificationDialog(context);
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        PanelManage.getInstance().PushView(37, null);
                    }
                } else {
                    PanelManage.getInstance().PushView(81, null);
                }
                break;
            case R.id.layout_team:
                //我的团队
                if ("1".equals(Constants.userInfoBean.register_status)) {
                    PanelManage.getInstance().PushView(39, null);
                } else {
                    PanelManage.getInstance().PushView(81, null);
                }
                break;
            case R.id.layout_circle:
                //我的认证
                if ("1".equals(Constants.getUserInfoBean().register_status)) {
                    // This branch reads the record through getUserInfoBean(). For an uncertified
                    // user, id_type "2" picks panel 12 and any other id_type picks panel 13.
                    if ("未认证".equals(Constants.getUserInfoBean().auth_status)
                            || TextUtils.isEmpty(Constants.getUserInfoBean().auth_status)) {
                        if ("2".equals(Constants.getUserInfoBean().id_type)) {
                            PanelManage.getInstance().PushView(12, null);
                        } else {
                            PanelManage.getInstance().PushView(13, null);
                        }
                    } else {
                        PanelManage.getInstance().PushView(114, null);
                    }
                } else {
                    PanelManage.getInstance().PushView(81, null);
                }
                break;
            case R.id.layout_edit:
                //编辑
                PanelManage.getInstance().PushView(66, null);
                break;
            case R.id.layout_mine_shop:
                //我的优选
                Bundle shopBundle = new Bundle();
                // The user id is appended as a query value, e.g. with user_id "42" the url becomes
                // BASEURL + "?account=42". The title is sent empty.
                shopBundle.putString("url", DataHttpUtils.BASEURL + "?account=" + Constants.userInfoBean.user_id);
                shopBundle.putString("title", "");
                PanelManage.getInstance().PushView(103, shopBundle);
                break;
            case R.id.img_chugong:
                //是否出工
                if ("1".equals(Constants.userInfoBean.register_status)) {
                    // The image is swapped and the flag flipped before the request, so the value
                    // sent is the new state. For example, with isChugong false the switch shows
                    // open, the flag becomes true and "1" is sent.
                    if (isChugong) {
                        img_chugong.setImageResource(R.mipmap.swich_close);
                    } else {
                        img_chugong.setImageResource(R.mipmap.swich_open);
                    }
                    isChugong = !isChugong;

                    mApiService.updateWorkoutStatus(Constants.userInfoBean.user_id, isChugong ? "1" : "0", apiListener);
                } else {
                    PanelManage.getInstance().PushView(81, null);
                }
                break;
            case R.id.img_chugong_question:
                //出工问号
                ToastUtil.toast("打开按钮，即可被招工方通过地图叫人呼叫。关闭按钮，表示暂不需要找活找工作。");
                break;
            case R.id.img_partner:
                //是否合伙人
                if ("1".equals(Constants.userInfoBean.register_status)) {
                    // Same order as the work switch. The toast shows only when switching on, and
                    // the updatePartner reply triggers onResume, which refetches the user record.
                    if (isPartner) {
                        img_partner.setImageResource(R.mipmap.swich_close);
                    } else {
                        img_partner.setImageResource(R.mipmap.swich_open);
                        ToastUtil.toast("打开后名片上显示苹果");
                    }
                    isPartner = !isPartner;

                    mApiService.updatePartner(Constants.userInfoBean.user_id, isPartner ? "1" : "0", apiListener);
                } else {
                    PanelManage.getInstance().PushView(81, null);
                }
                break;
            case R.id.layout_mine_upload:
                //上传作品
                if ("2".equals(Constants.userInfoBean.apple_level)) {
                    PanelManage.getInstance().PushView(34, null);
                } else {
                    ToastUtil.toast("当成为合伙人才可以上传图片");
                }
                break;
            case R.id.layout_mine_set:
                //设置
                PanelManage.getInstance().PushView(16, null);
                break;
            case R.id.layout_zs:
                //荣誉证书
                Bundle zsBundle = new Bundle();
                // The level picks which certificate URLs are built from ZS_URL and the user id.
                // With user_id "42", a "合伙人" user gets "42_10.jpg" and "42_11.jpg", and a "股东"
                // user gets only "42_11.jpg". Any other level shows the server's tips text
                // instead.
                if ("合伙人".equals(Constants.userInfoBean.user_level)) {
                    zsBundle.putString("partner", Constants.ZS_URL + Constants.getUserInfoBean().user_id + "_10.jpg");
                    zsBundle.putString("shareholder", Constants.ZS_URL + Constants.getUserInfoBean().user_id + "_11.jpg");

                    PanelManage.getInstance().PushView(110, zsBundle);
                } else if ("股东".equals(Constants.userInfoBean.user_level)) {
                    zsBundle.putString("shareholder", Constants.ZS_URL + Constants.getUserInfoBean().user_id + "_11.jpg");

                    PanelManage.getInstance().PushView(110, zsBundle);
                } else {
                    ToastUtil.toast(Constants.userInfoBean.tips);
                }
                break;
            case R.id.layout_card:
                //名片
                PanelManage.getInstance().PushView(64, null);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates only when no view is cached; onDestroyView sets rootView to null, so a new view
        // is built after each destroy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        }
        this.inflater = inflater;
        img_avatar = rootView.findViewById(R.id.img_avatar);
        tv_user_name = rootView.findViewById(R.id.tv_user_name);
        img_chugong = rootView.findViewById(R.id.img_chugong);
        img_partner = rootView.findViewById(R.id.img_partner);
        tv_upload = rootView.findViewById(R.id.tv_upload);
        tv_circle = rootView.findViewById(R.id.tv_circle);

        //个人资料
        rootView.findViewById(R.id.tv_info).setOnClickListener(this);

        //资金账户
        rootView.findViewById(R.id.layout_money).setOnClickListener(this);

        //我的团队
        rootView.findViewById(R.id.layout_team).setOnClickListener(this);

        //我的认证
        rootView.findViewById(R.id.layout_circle).setOnClickListener(this);

        //编辑
        rootView.findViewById(R.id.layout_edit).setOnClickListener(this);

        //我的优选
        rootView.findViewById(R.id.layout_mine_shop).setOnClickListener(this);

        //是否出工
        rootView.findViewById(R.id.img_chugong).setOnClickListener(this);

        //是否合伙人
        rootView.findViewById(R.id.img_partner).setOnClickListener(this);

        //合伙人升级
        rootView.findViewById(R.id.layout_mine_pattner).setOnClickListener(this);

        //上传作品
        rootView.findViewById(R.id.layout_mine_upload).setOnClickListener(this);

        //设置
        rootView.findViewById(R.id.layout_mine_set).setOnClickListener(this);

        //荣誉证书
        rootView.findViewById(R.id.layout_zs).setOnClickListener(this);

        //电子名片
        rootView.findViewById(R.id.layout_card).setOnClickListener(this);

        //出工问号
        rootView.findViewById(R.id.img_chugong_question).setOnClickListener(this);
        // Marks that the views exist, so later calls to onHiddenChanged may refresh.
        onCreate = true;
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view is detached from its old parent so it can be attached to a new
        // container. Any exception here, such as a null parent, is ignored.
        try {
            if (rootView != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception ex) {
        }
        // Clearing the cache makes the next onCreateView inflate a fresh layout.
        rootView = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden, onResume is called by hand, which
        // fetches the user info again.
        if (!hidden && onCreate) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This is the single refresh path. It runs on lifecycle resume, when the fragment is shown
        // again, and after a partner update reply. It dereferences getUserInfoBean() with no null
        // check.
        mApiService.getUserInfo(Constants.getUserInfoBean().user_id, apiListener);
    }

    /**
     * One listener serves every request from this fragment; only the getUserInfo and updatePartner
     * callbacks are overridden here.
     */
    IDataListener apiListener = new IDataListener() {

        @Override
        public void getUserInfo(UserInfoBean data) {
            if (data != null) {
                // A null reply leaves the old record, the stored JSON and the views unchanged.
                Constants.userInfoBean = data;
                Gson gson = new Gson();
                String user_json = gson.toJson(Constants.userInfoBean);
                SharedPreferencesUtils.getInstance().put("UserInfo", user_json);
                initData();
            }
        }

        @Override
        public void updatePartner(BaseResp data) {
            // The partner reply is not checked; a refetch is started either way, so the switch is
            // redrawn from the server's is_partner value.
            onResume();
        }
    };
}
