/*
 * Company registration form: text fields passed in by the caller plus fields read here, an
 * industry choice, a long-term worktype list, two switches, six image slots and three video slots,
 * all sent in one recruitWorker request with type "1". Taps on the industry and worktype rows push
 * selection panels that report back through EventBus events, which the two onPostEventBus handlers
 * accept only when the event names this class. onClick keeps isPhoto and is_longtime in step with
 * their switch images, and turning is_longtime off clears the chosen worktypes. doSubmit
 * validates, joins ids and media paths, and sets isDouble until apiListener gets a reply; on
 * success it refreshes and stores the user info, posts a RegisterEvent and pops the panel.
 */
package com.work.ui.register.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseFragment;
import com.work.common.DeviceUtil;
import com.work.common.SharedPreferencesUtils;
import com.work.common.ToastUtil;
import com.work.event.IndustryWorkTypeEvent;
import com.work.event.RegisterEvent;
import com.work.event.WorktypeEvrnt;
import com.work.model.BaseResp;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.model.bean.UserInfoBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.register.components.PicView;
import com.work.ui.register.components.VideoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.tools.DoubleUtils;

public class RegQYFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    /**
     * Views found in onCreateView; et_product and et_zhiwei are read directly by doSubmit rather
     * than passed in.
     */
    EditText et_product;
    TextView tv_hangye;
    EditText et_zhiwei;
    ImageView img_zhaogong;
    ImageView img_photo;
    TextView tv_worktype;
    RelativeLayout ll_changqi;
    PicView pView1;
    PicView pView2;
    PicView pView3;
    PicView pView4;
    PicView pView5;
    PicView pView6;
    /**
     * When true, ll_changqi is shown and at least one worktype must be chosen before submitting.
     */
    boolean is_longtime = false;
    VideoView vView1;
    VideoView vView2;
    VideoView vView3;
    private LayoutInflater inflater;
    /**
     * Null until an IndustryWorkTypeEvent arrives; doSubmit refuses to send while it is null.
     */
    private IndustryAndWorkBean industryAndWorkBean;
    /**
     * Starts on; sent as "1" or "0".
     */
    private boolean isPhoto = true;
    /**
     * Holds the chosen worktypes; replaced by the list from each WorktypeEvrnt and emptied when
     * the long-term switch is turned off.
     */
    private List<IndustryAndWorkBean.Worktype> workTypeBean = new ArrayList<IndustryAndWorkBean.Worktype>();

    /**
     * Same three-per-row 157:89 sizing as the slots elsewhere, then redraws both switches and the
     * worktype row from the current fields.
     */
    private void initView() {
        // A 720 px window with 30 dp = 60 px at density 2 gives (720 - 60) / 3 = 220 px wide and
        // 220 * 89 / 157 = 124 px high.
        int width = (DeviceUtil.getWindowWidth(getContext()) - DeviceUtil.dp2px(getContext(), 30)) / 3;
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


        // Matches the current flags, which keep their values when the view is recreated.
        img_photo.setImageResource(isPhoto ? R.mipmap.swich_open : R.mipmap.swich_close);
        img_zhaogong.setImageResource(is_longtime ? R.mipmap.swich_open : R.mipmap.swich_close);
        ll_changqi.setVisibility(is_longtime ? View.VISIBLE : View.GONE);

    }

    /**
     * Builds the fragment with an empty argument Bundle.
     */
    public static RegQYFragment newInstance() {
        Bundle args = new Bundle();
        RegQYFragment fragment = new RegQYFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inits the slot, then resizes it; the cast below needs a LinearLayout parent.
     */
    private void setPicSize(View v, int width, int height) {
        if (v instanceof PicView) {
            ((PicView) v).init();
        } else if (v instanceof VideoView) {
            ((VideoView) v).init();
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        v.setLayoutParams(layoutParams);
    }

    private boolean onCreate = false;


    /**
     * Checks run in the order shown and the first failure toasts and returns. A six-character
     * company name stops at the length check even if every later field is empty.
     */
    public void doSubmit(String idCard, String company, String name, String mobile, String address, String daima, String jingli) {
        if (isDouble) {
            return;
        }
        if (TextUtils.isEmpty(company)) {
            ToastUtil.toast("请输入企业全称");
            return;
        }
        // Fewer than 7 characters is rejected; exactly 7 passes.
        if (company.length() < 7) {
            ToastUtil.toast("请输入企业名称，不少于七个字");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.toast("请输入个人名称");
            return;
        }
        // Up to 12 characters pass; 13 or more are rejected.
        if (name.length() > 12) {
            ToastUtil.toast("姓名字数过长");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.toast("请输入工作地址");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.toast("请输入手机号");
            return;
        }
        // product is sent as typed, even when empty.
        String product = et_product.getText().toString();
        String zhiwei = et_zhiwei.getText().toString();
        if (industryAndWorkBean == null) {
            ToastUtil.toast("请选择行业");
            return;
        }
        if (TextUtils.isEmpty(zhiwei)) {
            ToastUtil.toast("请输入职位");
            return;
        }
        // Worktypes are required only while is_longtime is on; otherwise the list may be empty and
        // worktype below stays empty.
        if (is_longtime) {
            if (workTypeBean == null || workTypeBean.isEmpty()) {
                ToastUtil.toast("必须选择长期招工工种");
                return;
            }
        }
        String worktype = "";
        // Joins worktype ids with commas and no leading comma: ids 3 and 8 give "3,8".
        for (IndustryAndWorkBean.Worktype typeBean : workTypeBean) {
            if (!TextUtils.isEmpty(worktype)) {
                worktype = worktype + ",";
            }
            worktype = worktype + typeBean.worktype_id;

        }

        // Image and video paths are joined the same way, skipping empty slots.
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
        // Set only after all checks pass; cleared in apiListener.recruitWorker.
        isDouble = true;
        // Type "1", and the two flags become "1"/"0" strings; industry_id comes from the bean
        // checked non-null above.
        mApiService.recruitWorker(Constants.getUserInfoBean().user_id, "1", idCard, company, name, mobile, "", address, daima, product, industryAndWorkBean.industry_id, zhiwei,
                is_longtime ? "1" : "0", isPhoto ? "1" : "0", jingli, worktype, pic, media, apiListener);
    }

    /**
     * Every result goes to all nine slots, unfiltered by requestCode.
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
        // rootView is nulled in onDestroyView, so a fresh layout is inflated after each destroy;
        // fields and click listeners are rebound on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_fragmenr_qy, container, false);
        }
        this.inflater = inflater;
        et_product = rootView.findViewById(R.id.et_product);
        tv_hangye = rootView.findViewById(R.id.tv_hangye);
        et_zhiwei = rootView.findViewById(R.id.et_zhiwei);
        img_zhaogong = rootView.findViewById(R.id.img_zhaogong);
        img_photo = rootView.findViewById(R.id.img_photo);
        tv_worktype = rootView.findViewById(R.id.tv_worktype);
        ll_changqi = rootView.findViewById(R.id.ll_changqi);
        pView1 = rootView.findViewById(R.id.pView1);
        pView2 = rootView.findViewById(R.id.pView2);
        pView3 = rootView.findViewById(R.id.pView3);
        pView4 = rootView.findViewById(R.id.pView4);
        pView5 = rootView.findViewById(R.id.pView5);
        pView6 = rootView.findViewById(R.id.pView6);
        vView1 = rootView.findViewById(R.id.vView1);
        vView2 = rootView.findViewById(R.id.vView2);
        vView3 = rootView.findViewById(R.id.vView3);

        // All four clickable rows route to onClick, which dispatches on view id.
        rootView.findViewById(R.id.layout_hangye).setOnClickListener(this);
        rootView.findViewById(R.id.img_zhaogong).setOnClickListener(this);
        rootView.findViewById(R.id.img_photo).setOnClickListener(this);
        rootView.findViewById(R.id.ll_changqi).setOnClickListener(this);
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

        // The empty catch absorbs the throw when rootView has no parent, so rootView is still
        // cleared.
        try {
            if (rootView != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        } catch (Exception e) {
        }
        rootView = null;
    }

    /**
     * Runs on the main thread with priority 100; the event's from must equal this class's name, so
     * selections meant for other screens are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onPostEventBus(IndustryWorkTypeEvent event) {
        if (!getClass().getName().equals(event.from)) {
            return;
        }
        // Keeps the whole bean so its industry_id is sent on submit and it is passed back as cur
        // when the industry panel reopens.
        industryAndWorkBean = event.cityBean;
        tv_hangye.setText(industryAndWorkBean.industry_name);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView has bound the views that initView reads and updates.
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onPostEventBus(WorktypeEvrnt event) {
        // Same sender check as the industry handler.
        if (!getClass().getName().equals(event.from)) {
            return;
        }
        // The event's list replaces the current one; names are shown here, while doSubmit and
        // onClick use the ids.
        workTypeBean = event.list;
        String worktype="";
        for (IndustryAndWorkBean.Worktype typeBean : workTypeBean) {
            if (!TextUtils.isEmpty(worktype)) {
                worktype = worktype + ",";
            }
            worktype = worktype + typeBean.worktype_name;

        }
        tv_worktype.setText(worktype);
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
     * Status "0" triggers a user-info fetch with this same listener, "2" means the mobile number
     * already exists, and any other status or a null reply is a failure.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void recruitWorker(BaseResp baseResp) {
            // Cleared first so any reply re-enables submitting.
            isDouble = false;
            if (baseResp != null) {
                if ("0".equals(baseResp.getStatus())) {
                    mApiService.getUserInfo(Constants.getUserInfoBean().user_id, apiListener);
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
            // Only a non-null reply updates Constants and the saved JSON, posts RegisterEvent and
            // pops the panel.
            if (userInfoBean != null) {
                Constants.userInfoBean = userInfoBean;
                String rets = new Gson().toJson(Constants.userInfoBean);
                SharedPreferencesUtils.getInstance().put("UserInfo", rets);
                EventBus.getDefault().post(new RegisterEvent());
                PanelManage.getInstance().PopView(null);
            }
        }
    };
    /**
     * Blocks doSubmit between sending a request and receiving its reply.
     */
    private boolean isDouble = false;


    @Override
    public void onClick(View view) {
        // Taps that DoubleUtils.isFastDoubleClick reports as too fast are dropped before any toggle runs.
        if (DoubleUtils.isFastDoubleClick()) return;
        // Each switch sets its image from the old flag value and then flips the flag, so the image
        // shows the new state.
        switch (view.getId()) {
            case R.id.img_photo:
                if (isPhoto) {
                    img_photo.setImageResource(R.mipmap.swich_close);
                } else {
                    img_photo.setImageResource(R.mipmap.swich_open);
                }
                isPhoto = !isPhoto;
                break;
            case R.id.img_zhaogong:
                // Turning off hides the row and empties both the list and its label, so earlier
                // worktypes are neither submitted nor shown.
                if (is_longtime) {
                    img_zhaogong.setImageResource(R.mipmap.swich_close);
                    ll_changqi.setVisibility(View.GONE);


                    workTypeBean.clear();
                    tv_worktype.setText("");

                } else {
                    img_zhaogong.setImageResource(R.mipmap.swich_open);
                    ll_changqi.setVisibility(View.VISIBLE);
                }
                is_longtime = !is_longtime;
                break;
            case R.id.ll_changqi:
                // Passes the current ids, joined as in doSubmit, under cur, and this class's name
                // under from, the same name onPostEventBus compares against event.from.
                String worktype = "";
                for (IndustryAndWorkBean.Worktype typeBean : workTypeBean) {
                    if (!TextUtils.isEmpty(worktype)) {
                        worktype = worktype + ",";
                    }
                    worktype = worktype + typeBean.worktype_id;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("cur", worktype);
                bundle1.putString("from", getClass().getName());
                PanelManage.getInstance().PushView(61, bundle1);
                break;
            case R.id.layout_hangye:
                // Passes the current industry bean, which is null until one is chosen, under cur;
                // the class name goes under the key form.
                Bundle kk = new Bundle();
                kk.putString("form", getClass().getName());
                kk.putSerializable("cur", industryAndWorkBean);
                PanelManage.getInstance().PushView(10, kk);
                break;
        }
    }

}
