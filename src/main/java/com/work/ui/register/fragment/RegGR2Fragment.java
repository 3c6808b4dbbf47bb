/*
 * Registration form screen that collects up to six images and three videos alongside text fields
 * supplied by its caller, and sends them all in one recruitWorker request. onCreateView finds the
 * nine media slots, onViewCreated sizes them, and onActivityResult hands every result to all nine.
 * doSubmit validates the fields, joins the non-empty paths and sets isDouble, which blocks further
 * submits until apiListener hears back. On success the listener fetches the user info, stores it
 * in Constants and SharedPreferences, posts a RegisterEvent and pops the current panel.
 */
package com.work.ui.register.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseFragment;
import com.work.common.DeviceUtil;
import com.work.common.SharedPreferencesUtils;
import com.work.common.ToastUtil;
import com.work.event.RegisterEvent;
import com.work.model.BaseResp;
import com.work.model.bean.UserInfoBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.register.components.PicView;
import com.work.ui.register.components.VideoView;

import org.greenrobot.eventbus.EventBus;

public class RegGR2Fragment extends BaseFragment {
    private View rootView;
    /**
     * Six image slots; their non-empty paths are joined in order 1 to 6 when submitting.
     */
    PicView pView1;
    PicView pView2;
    PicView pView3;
    PicView pView4;
    PicView pView5;
    PicView pView6;

    /**
     * Three video slots, read through their path field rather than a getter.
     */
    VideoView vView1;
    VideoView vView2;
    VideoView vView3;
    private LayoutInflater inflater;
    private boolean onCreate = false;


    /**
     * Gives all nine slots the same size: three per row across the window width less 30 dp, with a
     * 157:89 width-to-height ratio.
     */
    private void initView() {
        // Integer math: a 1080 px window with 30 dp = 90 px gives (1080 - 90) / 3 = 330 px.
        int width = (DeviceUtil.getWindowWidth(getContext()) - DeviceUtil.dp2px(getContext(), 30)) / 3;
        // Multiplying before dividing keeps precision: 330 * 89 / 157 = 187 px after truncation.
        int height = width * 89 / 157;
        setPicSize(pView1, width, height);
        setPicSize(pView2, width, height);
        setPicSize(pView3, width, height);
        setPicSize(pView4, width, height);
        setPicSize(pView5, width, height);
        setPicSize(pView6, width, height);

        setPicSize(vView1, width, height);
        setPicSize(vView2, width, height);
        setPicSize(vView3, width, height);


    }

    /**
     * Builds the fragment with an empty argument Bundle.
     */
    public static RegGR2Fragment newInstance() {
        Bundle args = new Bundle();
        RegGR2Fragment fragment = new RegGR2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Calls the slot's own init before resizing; a view of neither slot type is only resized.
     */
    private void setPicSize(View v, int width, int height) {
        if (v instanceof PicView) {
            ((PicView) v).init();
        } else if (v instanceof VideoView) {
            ((VideoView) v).init();
        }
        // The cast requires the view's parent in the layout to be a LinearLayout; otherwise a
        // ClassCastException is thrown.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        v.setLayoutParams(layoutParams);
    }

    /**
     * Set once a request is sent and cleared only in the recruitWorker callback, so submits in
     * between are ignored.
     */
    private boolean isDouble = false;

    /**
     * Checks run in order and the first failure shows a toast and returns; idCard, companyName and
     * jingli are passed through unchecked. Media is optional: with no slot filled, pic and media
     * are sent as empty strings.
     */
    public void doSubmit(String idCard, String name, String mobile, String mail, String companyName, String jingli) {
        if (isDouble) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.toast("请输入姓名");
            return;
        }
        if (name.length() > 12) {
            ToastUtil.toast("姓名字数过长");
            return;
        }
        if (TextUtils.isEmpty(mail)) {
            ToastUtil.toast("请输入工作地址");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.toast("请输入手机号");
            return;
        }
        // A comma goes in only once pic already holds a path, so empty slots leave no gaps: slots
        // 2 and 5 holding a and b give "a,b".
        String pic = "";
        if (!TextUtils.isEmpty(pView1.getPath())) {
            if (!TextUtils.isEmpty(pic)) {
                pic = pic + ",";
            }
            pic = pic + pView1.getPath();
        }
        if (!TextUtils.isEmpty(pView2.getPath())) {
            if (!TextUtils.isEmpty(pic)) {
                pic = pic + ",";
            }
            pic = pic + pView2.getPath();
        }
        if (!TextUtils.isEmpty(pView3.getPath())) {
            if (!TextUtils.isEmpty(pic)) {
                pic = pic + ",";
            }
            pic = pic + pView3.getPath();
        }
        if (!TextUtils.isEmpty(pView4.getPath())) {
            if (!TextUtils.isEmpty(pic)) {
                pic = pic + ",";
            }
            pic = pic + pView4.getPath();
        }
        if (!TextUtils.isEmpty(pView5.getPath())) {
            if (!TextUtils.isEmpty(pic)) {
                pic = pic + ",";
            }
            pic = pic + pView5.getPath();
        }
        if (!TextUtils.isEmpty(pView6.getPath())) {
            if (!TextUtils.isEmpty(pic)) {
                pic = pic + ",";
            }
            pic = pic + pView6.getPath();
        }
        String media = "";
        if (!TextUtils.isEmpty(vView1.path)) {
            if (!TextUtils.isEmpty(media)) {
                media = media + ",";
            }
            media = media + vView1.path;
        }
        if (!TextUtils.isEmpty(vView2.path)) {
            if (!TextUtils.isEmpty(media)) {
                media = media + ",";
            }
            media = media + vView2.path;
        }
        if (!TextUtils.isEmpty(vView3.path)) {
            if (!TextUtils.isEmpty(media)) {
                media = media + ",";
            }
            media = media + vView3.path;
        }
        // Set only after every check has passed, so a rejected form does not lock further submits.
        isDouble = true;
        // The fixed "0" and the empty strings fill the parameters this form leaves unset; pic and
        // media go last before the listener.
        mApiService.recruitWorker(Constants.getUserInfoBean().user_id, "0", idCard, "", name, mobile, "", mail, companyName, "", "", "", "",
                "", jingli, "", pic, media, apiListener);

    }

    /**
     * Forwards every result, unfiltered by requestCode, to all nine slots, so any matching is left
     * to the slot classes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        pView1.onActivityResult(requestCode, resultCode, data);
        pView2.onActivityResult(requestCode, resultCode, data);
        pView3.onActivityResult(requestCode, resultCode, data);
        pView4.onActivityResult(requestCode, resultCode, data);
        pView5.onActivityResult(requestCode, resultCode, data);
        pView6.onActivityResult(requestCode, resultCode, data);
        vView1.onActivityResult(requestCode, resultCode, data);
        vView2.onActivityResult(requestCode, resultCode, data);
        vView3.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onDestroyView nulls rootView, so a fresh layout is inflated after each destroy; the
        // lookups below run on every call to bind the fields to the current view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_fragmenr_gr2, container, false);
        }
        this.inflater = inflater;
        pView1 = rootView.findViewById(R.id.pView1);
        pView2 = rootView.findViewById(R.id.pView2);
        pView3 = rootView.findViewById(R.id.pView3);
        pView4 = rootView.findViewById(R.id.pView4);
        pView5 = rootView.findViewById(R.id.pView5);
        pView6 = rootView.findViewById(R.id.pView6);
        vView1 = rootView.findViewById(R.id.vView1);
        vView2 = rootView.findViewById(R.id.vView2);
        vView3 = rootView.findViewById(R.id.vView3);

        onCreate = true;
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // If rootView has no parent, the cast gives null and removeView throws; the empty catch
        // absorbs that so rootView is still cleared below.
        try {
            if (rootView != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        } catch (Exception e) {
        }
        rootView = null;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sizing runs here, after onCreateView has assigned the slot fields that initView reads.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Handles both the submit reply and the follow-up user-info fetch, which is sent with this
     * same listener.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void recruitWorker(BaseResp baseResp) {
            // Cleared before any status check, so a failed or rejected submit can be retried.
            isDouble = false;
            if (baseResp != null) {
                // Status "0" is success, "2" means the mobile number already exists, and any other
                // status or a null response counts as failure.
                if ("0".equals(baseResp.getStatus())) {
                    mApiService.getUserInfo(Constants.getUserInfoBean().user_id, apiListener);
                    // The success toast shows as soon as the user-info request is sent, before its
                    // reply arrives.
                    ToastUtil.toast("提交成功");
                } else if ("2".equals(baseResp.getStatus())) {
                    ToastUtil.toast("该手机号已存在，请重新填写手机号");
                } else {
                    ToastUtil.toast("提交失败");
                }
            } else {
                ToastUtil.toast("提交失败");
            }
        }

        @Override
        public void getUserInfo(UserInfoBean userInfoBean) {
            // A null reply is ignored: nothing is stored and the panel stays open.
            if (userInfoBean != null) {
                Constants.userInfoBean = userInfoBean;
                String rets = new Gson().toJson(Constants.userInfoBean);
                // The bean is serialized with Gson and saved under the key UserInfo.
                SharedPreferencesUtils.getInstance().put("UserInfo", rets);
                EventBus.getDefault().post(new RegisterEvent());
                PanelManage.getInstance().PopView(null);
            }
        }
    };
}
