/*
 * Drives a company registration form that mixes typed fields, toggled optional sections, chip
 * selections, photo and video slots, and pickers that return their choices by EventBus.
 * onCreateView binds every field from a cached root view, then onViewCreated calls initView, which
 * builds the chips and restores selection state from the fragment's fields. Industry and work-type
 * pickers are opened through PanelManage, and their results come back in the two onPostEventBus
 * handlers, which accept only events whose from matches this class name. doSubmit validates the
 * inputs, joins each selection into a comma-separated string and calls companyRegister.
 * apiListener then fetches the user info, persists it as JSON, posts RegisterEvent and pops the
 * panel.
 */
package com.work.ui.register.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.work.model.bean.WagesUnitBean;
import com.work.model.bean.WorkOutTypeBean;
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

public class RegisterQYFragment extends BaseFragment implements View.OnClickListener {
    EditText et_product;

    TextView tv_hangye;
    EditText et_zhiwei;

    ImageView img_zhaogong;

    ImageView img_photo;

    TextView tv_longworktype;


    RelativeLayout ll_changqi;


    PicView pView1;

    PicView pView2;

    PicView pView3;

    PicView pView4;

    PicView pView5;
    PicView pView6;
    VideoView vView1;
    VideoView vView2;

    VideoView vView3;

    ImageView img_chugong;
    LinearLayout layout_chugong;
    LinearLayout layout_workouttype;

    TextView tv_worktype;
    EditText et_major;

    LinearLayout layout_unit;
    EditText et_unit;
    TextView tv_nan;
    TextView tv_nv;
    EditText et_age;
    EditText et_introduce;
    private IndustryAndWorkBean industryAndWorkBean;

    private LayoutInflater inflater;

    boolean is_longtime = false;//是否需要长期招工
    /**
     * Starts on and is sent as "1" or "0"; the img_photo click flips it and swaps the switch icon.
     */
    private boolean isPhoto = true;
    /**
     * Replaced wholesale by the picker's list in onPostEventBus, and cleared when the long-term
     * switch is turned off, so its ids only reach doSubmit while that switch is on.
     */
    private List<IndustryAndWorkBean.Worktype> longWorkTypeBean = new ArrayList();

    private boolean onCreate = false;
    /**
     * Kept between onCreateView calls so the layout is inflated once; onDestroyView nulls it,
     * which forces a fresh inflate next time.
     */
    private View rootView;

    /**
     * Gates the whole work-out block in doSubmit; while false, those fields are sent as empty
     * strings whatever is selected.
     */
    private boolean isChuGong = false;
    /**
     * 1 matches tv_nan and 2 matches tv_nv; it is sent as its decimal string.
     */
    private int sex = 1;
    /**
     * Records which of the two work-type entries opened picker 61 last, so the returning
     * WorktypeEvrnt fills the right list and label.
     */
    private boolean isLongWork = false;
    /**
     * Multi-select set of chips, matched by code_value rather than by reference.
     */
    private List<WorkOutTypeBean> workOutTypeBean = new ArrayList<>();
    private List<IndustryAndWorkBean.Worktype> workTypeBean = new ArrayList<>();

    /**
     * Single selection that stays null until a unit chip is tapped. initView compares it by
     * reference, so a chip shows as selected only if this field holds the very instance from
     * Constants.wagesUnitList.
     */
    private WagesUnitBean wagesUnitBean;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    private void initView() {
        // One LayoutParams instance is shared by every chip in both rows: 36dp high, wrap width,
        // with a 5dp left margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtil.dp2px(getContext(), 36));
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.leftMargin = DeviceUtil.dp2px(getContext(), 5);
        for (WorkOutTypeBean bean : Constants.workOutTypeList) {
            TextView view = new TextView(getContext());
            view.setText(bean.code_name);
            view.setTextColor(getResources().getColor(R.color.black));
            view.setMinWidth(DeviceUtil.dp2px(getContext(), 50));
            // The size is converted with dp2px and applied as pixels, so the text scales with
            // screen density the way a dp size would.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtil.dp2px(getContext(), 14));
            view.setLayoutParams(layoutParams);
            view.setPadding(DeviceUtil.dp2px(getContext(), 5), 0, DeviceUtil.dp2px(getContext(), 5), 0);
            // The bean rides on the view's tag so that the shared click handler can tell which
            // chip was tapped.
            view.setTag(bean);
            view.setGravity(Gravity.CENTER);
            view.setBackgroundResource(R.drawable.sel_btn_1);
            // Marks chips already held in workOutTypeBean, which restores the selection when the
            // view is rebuilt.
            for (WorkOutTypeBean sel : workOutTypeBean) {
                if (sel.code_value.equals(bean.code_value)) view.setSelected(true);
            }
            layout_workouttype.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleUtils.isFastDoubleClick()) return;

                    WorkOutTypeBean o = (WorkOutTypeBean) v.getTag();
                    // Toggles membership. If o is already listed, v is deselected, the entry is
                    // removed by index and the handler returns; otherwise o is appended and v
                    // selected. Example: with [A], tapping A gives [] and tapping B gives [A, B].
                    for (int i = 0; i < workOutTypeBean.size(); i++) {
                        if (workOutTypeBean.get(i).code_value.equals(o.code_value)) {
                            // This scan always finds v itself, because v is a child carrying o as
                            // its tag, so only the tapped chip is deselected.
                            for (int j = 0; j < layout_workouttype.getChildCount(); j++) {
                                WorkOutTypeBean bean1 = (WorkOutTypeBean) layout_workouttype.getChildAt(j).getTag();
                                if (bean1.code_value.equals(o.code_value)) {
                                    v.setSelected(false);
                                    break;
                                }
                            }

                            workOutTypeBean.remove(i);
                            return;
                        }
                    }

                    workOutTypeBean.add(o);
                    v.setSelected(true);
                }
            });
        }

        for (WagesUnitBean bean : Constants.wagesUnitList) {
            TextView view = new TextView(getContext());
            view.setText(bean.name);
            view.setTextColor(getResources().getColor(R.color.black));
            view.setMinWidth(DeviceUtil.dp2px(getContext(), 50));
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtil.dp2px(getContext(), 14));
            view.setLayoutParams(layoutParams);
            view.setPadding(DeviceUtil.dp2px(getContext(), 5), 0, DeviceUtil.dp2px(getContext(), 5), 0);
            view.setTag(bean);
            view.setGravity(Gravity.CENTER);
            view.setBackgroundResource(R.drawable.sel_btn_1);
            view.setSelected(bean == wagesUnitBean);
            layout_unit.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleUtils.isFastDoubleClick()) return;
                    // Single select: every unit chip is cleared before the tapped one is selected
                    // and stored.
                    for (int i = 0; i < layout_unit.getChildCount(); i++) {
                        layout_unit.getChildAt(i).setSelected(false);
                    }
                    wagesUnitBean = (WagesUnitBean) v.getTag();
                    v.setSelected(true);
                }
            });
        }

        tv_nan.setSelected(sex == 1);
        tv_nv.setSelected(sex == 2);


        // Three tiles per row across the screen width minus 30dp, at an aspect of 157:89. Example:
        // on a 1080px screen where 30dp is 90px, w = (1080 - 90) / 3 = 330 and h = 330 * 89 / 157
        // = 187 after integer division.
        int w = (DeviceUtil.getWindowWidth(getContext()) - DeviceUtil.dp2px(getContext(), 30)) / 3;

        int h = w * 89 / 157;
        setPicSize(pView1, w, h);
        setPicSize(pView2, w, h);
        setPicSize(pView3, w, h);
        setPicSize(pView4, w, h);
        setPicSize(pView5, w, h);
        setPicSize(pView6, w, h);
        setPicSize(vView1, w, h);
        setPicSize(vView2, w, h);
        setPicSize(vView3, w, h);
        // Icons and section visibility are drawn from the flags, so a rebuilt view matches the
        // state that was kept.
        img_photo.setImageResource(isPhoto ? R.mipmap.swich_open : R.mipmap.swich_close);
        img_zhaogong.setImageResource(is_longtime ? R.mipmap.swich_open : R.mipmap.swich_close);
        ll_changqi.setVisibility(is_longtime ? View.VISIBLE : View.GONE);
        img_chugong.setImageResource(isChuGong ? R.mipmap.swich_open : R.mipmap.swich_close);
        layout_chugong.setVisibility(isChuGong ? View.VISIBLE : View.GONE);
    }


    /**
     * Creates the fragment with an empty arguments bundle; no arguments are read in this class.
     */
    public static RegisterQYFragment newInstance() {
        Bundle args = new Bundle();
        RegisterQYFragment fragment = new RegisterQYFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Calls init on the custom view, then overwrites its size. The cast needs the view's parent to
     * be a LinearLayout, otherwise it throws ClassCastException.
     */
    private void setPicSize(View v, int w, int h) {
        if (v instanceof PicView) {
            ((PicView) v).init();
        } else if (v instanceof VideoView) {
            ((VideoView) v).init();
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        params.width = w;
        params.height = h;
        v.setLayoutParams(params);
    }


    /**
     * The caller supplies the account fields. Checks run in the order written, and the first
     * failure shows a toast and returns before any network call, so later fields are never checked
     * in that case.
     */
    public void doSubmit(String authenticationType, String person, String companyName, String phone, String companyAddress, String username, String businessCode) {

        if (TextUtils.isEmpty(person)) {
            ToastUtil.toast("请输入企业全称");
            return;
        }

        // person needs at least 7 chars, counted as UTF-16 units by length(); a 6-char value is
        // rejected.
        if (person.length() < 7) {
            ToastUtil.toast("请输入企业名称，不少于七个字");
            return;
        }


        if (TextUtils.isEmpty(companyName)) {
            ToastUtil.toast("请输入个人名称");
            return;
        }

        // companyName is rejected above 12 chars; exactly 12 passes.
        if (companyName.length() > 12) {
            ToastUtil.toast("姓名字数过长");
            return;
        }

        if (TextUtils.isEmpty(companyAddress)) {
            ToastUtil.toast("请输入工作地址");
            return;
        }


        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toast("请输入手机号");
            return;
        }


        // companyIntro is optional and sent as typed; companyScale, read from et_zhiwei, is
        // required below.
        String companyIntro = et_product.getText().toString();
        String companyScale = et_zhiwei.getText().toString();


        if (industryAndWorkBean == null) {
            ToastUtil.toast("请选择行业");
            return;
        }

        if (TextUtils.isEmpty(companyScale)) {
            ToastUtil.toast("请输入职位");
            return;
        }


        // Only checked while the long-term switch is on; when it is off the list has been cleared,
        // so the ids below come out as "".
        if (is_longtime) {
            if (longWorkTypeBean == null || longWorkTypeBean.isEmpty()) {
                ToastUtil.toast("必须选择长期招工工种");
                return;
            }

        }

        // Joins the ids with commas and no trailing separator. Example: ids 3 and 7 give "3,7",
        // and an empty list gives "".
        String longWorkTypeIds = "";
        for (IndustryAndWorkBean.Worktype bean : longWorkTypeBean) {
            if (!TextUtils.isEmpty(longWorkTypeIds)) {
                longWorkTypeIds += ",";
            }
            longWorkTypeIds += bean.worktype_id;
        }


        String workOutType = "";
        String workType = "";
        String zhuanye = "";
        String unit = "";
        String age = "";
        String commint = "";
        if (isChuGong) {
            for (WorkOutTypeBean bean : workOutTypeBean) {
                if (!TextUtils.isEmpty(workOutType)) {
                    workOutType += ",";
                }
                workOutType += bean.code_value;
            }

            if (TextUtils.isEmpty(workOutType)) {
                ToastUtil.toast("请选择出工类型");
                return;
            }


            for (IndustryAndWorkBean.Worktype bean : workTypeBean) {
                if (!TextUtils.isEmpty(workType)) {
                    workType += ",";
                }
                workType += bean.worktype_id;
            }


            if (TextUtils.isEmpty(workType)) {
                ToastUtil.toast("请选择工种");
                return;
            }


            // zhuanye and age may be empty; unit, the wage amount from et_unit, may not be.
            zhuanye = et_major.getText().toString();
            unit = et_unit.getText().toString();
            age = et_age.getText().toString();

            if (wagesUnitBean == null) {
                ToastUtil.toast("请选择工价单位");
                return;
            }

            if (TextUtils.isEmpty(unit)) {
                ToastUtil.toast("请输入工价");
                return;
            }


            commint = et_introduce.getText().toString();

        }


        // Filled photo slots are joined in slot order and empty ones are skipped. Example: only
        // pView1 and pView3 set gives "path1,path3".
        String zhaogong_photo = "";

        if (!TextUtils.isEmpty(pView1.getPath())) {
            if (!TextUtils.isEmpty(zhaogong_photo)) {
                zhaogong_photo += ",";
            }
            zhaogong_photo += pView1.getPath();
        }
        if (!TextUtils.isEmpty(pView2.getPath())) {
            if (!TextUtils.isEmpty(zhaogong_photo)) {
                zhaogong_photo += ",";
            }
            zhaogong_photo += pView2.getPath();
        }
        if (!TextUtils.isEmpty(pView3.getPath())) {
            if (!TextUtils.isEmpty(zhaogong_photo)) {
                zhaogong_photo += ",";
            }
            zhaogong_photo += pView3.getPath();
        }
        if (!TextUtils.isEmpty(pView4.getPath())) {
            if (!TextUtils.isEmpty(zhaogong_photo)) {
                zhaogong_photo += ",";
            }
            zhaogong_photo += pView4.getPath();
        }
        if (!TextUtils.isEmpty(pView5.getPath())) {
            if (!TextUtils.isEmpty(zhaogong_photo)) {
                zhaogong_photo += ",";
            }
            zhaogong_photo += pView5.getPath();
        }
        if (!TextUtils.isEmpty(pView6.getPath())) {
            if (!TextUtils.isEmpty(zhaogong_photo)) {
                zhaogong_photo += ",";
            }
            zhaogong_photo += pView6.getPath();
        }


        // The video slots are read through their public path field, but joined the same way as the
        // photos.
        String zhaogong_video = "";
        if (!TextUtils.isEmpty(vView1.path)) {
            if (!TextUtils.isEmpty(zhaogong_video)) {
                zhaogong_video += ",";
            }
            zhaogong_video += vView1.path;
        }

        if (!TextUtils.isEmpty(vView2.path)) {
            if (!TextUtils.isEmpty(zhaogong_video)) {
                zhaogong_video += ",";
            }
            zhaogong_video += vView2.path;
        }

        if (!TextUtils.isEmpty(vView3.path)) {
            if (!TextUtils.isEmpty(zhaogong_video)) {
                zhaogong_video += ",";
            }
            zhaogong_video += vView3.path;
        }


        // Needs Constants.getUserInfoBean() to be non-null. The sixth argument is always "". The
        // unit id is sent whenever a unit was picked, even with the work-out section off, and the
        // flags go out as "1" or "0".
        mApiService.companyRegister(Constants.getUserInfoBean().user_id, authenticationType, person, companyName, phone, "", companyAddress, username, companyIntro,
                industryAndWorkBean.industry_id, companyScale, is_longtime ? "1" : "0", isPhoto ? "1" : "0",
                businessCode, longWorkTypeIds, workOutType, workType, zhuanye, unit, wagesUnitBean != null ? wagesUnitBean.id : "", String.valueOf(sex), age, commint
                , zhaogong_photo, zhaogong_video, apiListener);
    }


    /**
     * The same result is handed to all nine media views in turn; each view's own handling decides
     * whether it uses it.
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

    @Override
    public void onClick(View v) {
        // Drops taps that DoubleUtils counts as a fast double click, and this applies to every
        // case below.
        if (DoubleUtils.isFastDoubleClick()) return;

        Bundle bundle;
        switch (v.getId()) {
            // Opens panel 10 with this class name and the current industry; the reply arrives in
            // the IndustryWorkTypeEvent handler.
            case R.id.layout_hangye:
                bundle = new Bundle();
                bundle.putString("form", getClass().getName());
                bundle.putSerializable("cur", industryAndWorkBean);
                PanelManage.getInstance().PushView(10, bundle);
                break;
            case R.id.img_zhaogong:
                // Turning the switch off also clears the list and its label, so stale ids cannot
                // be submitted; turning it on leaves them empty.
                if (is_longtime) {
                    img_zhaogong.setImageResource(R.mipmap.swich_close);
                    ll_changqi.setVisibility(View.GONE);
                    longWorkTypeBean.clear();
                    tv_longworktype.setText("");
                } else {
                    img_zhaogong.setImageResource(R.mipmap.swich_open);
                    ll_changqi.setVisibility(View.VISIBLE);
                }
                is_longtime = !is_longtime;
                break;
            case R.id.img_photo:
                if (isPhoto) {
                    img_photo.setImageResource(R.mipmap.swich_close);
                } else {
                    img_photo.setImageResource(R.mipmap.swich_open);
                }
                isPhoto = !isPhoto;
                break;
            case R.id.ll_changqi:
                // isLongWork must be set before the picker opens, because it decides which list
                // the returning event fills. The current ids are passed as "cur" in the same
                // comma-joined form.
                isLongWork = true;
                String str = "";
                for (IndustryAndWorkBean.Worktype bean : longWorkTypeBean) {
                    if (!TextUtils.isEmpty(str)) {
                        str += ",";
                    }
                    str += bean.worktype_id;
                }

                bundle = new Bundle();
                bundle.putString("cur", str);
                bundle.putString("from", getClass().getName());
                PanelManage.getInstance().PushView(61, bundle);
                break;
            case R.id.img_chugong:
                // Hiding the section keeps its selections; doSubmit ignores them while isChuGong
                // is false, and they reappear if it is switched back on.
                if (isChuGong) {
                    img_chugong.setImageResource(R.mipmap.swich_close);
                    layout_chugong.setVisibility(View.GONE);
                } else {
                    img_chugong.setImageResource(R.mipmap.swich_open);
                    layout_chugong.setVisibility(View.VISIBLE);
                }

                isChuGong = !isChuGong;
                break;

            case R.id.tv_nan:
                sex = 1;
                tv_nan.setSelected(true);
                tv_nv.setSelected(false);
                break;

            case R.id.tv_nv:
                sex = 2;
                tv_nan.setSelected(false);
                tv_nv.setSelected(true);
                break;

            case R.id.layout_worktype:
                // The same picker 61 as the long-term entry, but flagged false so its result goes
                // to workTypeBean and tv_worktype.
                isLongWork = false;
                str = "";
                for (IndustryAndWorkBean.Worktype bean : workTypeBean) {
                    if (!TextUtils.isEmpty(str)) {
                        str += ",";
                    }
                    str += bean.worktype_id;
                }

                bundle = new Bundle();
                bundle.putString("cur", str);
                bundle.putString("from", getClass().getName());
                PanelManage.getInstance().PushView(61, bundle);
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only when no cached root exists; the findViewById calls below run every time,
        // which rebinds the fields to the same views.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.layout_fragmenr_qy, container, false);
        this.inflater = inflater;
        et_product = rootView.findViewById(R.id.et_product);

        tv_hangye = rootView.findViewById(R.id.tv_hangye);
        et_zhiwei = rootView.findViewById(R.id.et_zhiwei);

        img_zhaogong = rootView.findViewById(R.id.img_zhaogong);

        img_photo = rootView.findViewById(R.id.img_photo);

        tv_longworktype = rootView.findViewById(R.id.tv_longworktype);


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


        img_chugong = rootView.findViewById(R.id.img_chugong);
        layout_chugong = rootView.findViewById(R.id.layout_chugong);
        layout_workouttype = rootView.findViewById(R.id.layout_workouttype);

        tv_worktype = rootView.findViewById(R.id.tv_worktype);
        et_major = rootView.findViewById(R.id.et_major);

        layout_unit = rootView.findViewById(R.id.layout_unit);
        et_unit = rootView.findViewById(R.id.et_unit);
        tv_nan = rootView.findViewById(R.id.tv_nan);
        tv_nv = rootView.findViewById(R.id.tv_nv);
        et_age = rootView.findViewById(R.id.et_age);
        et_introduce = rootView.findViewById(R.id.et_introduce);

        // Only these eight views use this fragment as their listener; the work-out and unit chips
        // get their own listeners in initView.
        rootView.findViewById(R.id.layout_hangye).setOnClickListener(this);
        rootView.findViewById(R.id.img_zhaogong).setOnClickListener(this);
        rootView.findViewById(R.id.img_photo).setOnClickListener(this);
        rootView.findViewById(R.id.ll_changqi).setOnClickListener(this);
        rootView.findViewById(R.id.layout_worktype).setOnClickListener(this);
        rootView.findViewById(R.id.tv_nan).setOnClickListener(this);
        rootView.findViewById(R.id.tv_nv).setOnClickListener(this);
        rootView.findViewById(R.id.img_chugong).setOnClickListener(this);

        onCreate = true;
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root from its parent so it can be attached again later. Any
        // exception, such as a null parent, is swallowed, and rootView is cleared regardless.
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

        // initView runs here, after onCreateView has bound every field it touches.
        initView();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Runs on the main thread at priority 100. Events whose from differs from this class name are
     * ignored, so another screen's picker result leaves this form unchanged.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(IndustryWorkTypeEvent event) {
        if (!getClass().getName().equals(event.from)) {
            return;
        }

        // Stores the picked industry, whose industry_id doSubmit later sends, and shows its name.
        this.industryAndWorkBean = event.cityBean;
        tv_hangye.setText(industryAndWorkBean.industry_name);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(WorktypeEvrnt event) {
        if (!getClass().getName().equals(event.from)) {
            return;
        }

        // The label shows the comma-joined worktype_name values, while doSubmit and the picker's
        // "cur" use the worktype_id values of the same list.
        if (isLongWork) {
            longWorkTypeBean = event.list;
            String str = "";
            for (IndustryAndWorkBean.Worktype bean : longWorkTypeBean) {
                if (!TextUtils.isEmpty(str)) {
                    str += ",";
                }
                str += bean.worktype_name;
            }
            tv_longworktype.setText(str);
        } else {
            workTypeBean = event.list;
            String str = "";
            for (IndustryAndWorkBean.Worktype bean : workTypeBean) {
                if (!TextUtils.isEmpty(str)) {
                    str += ",";
                }
                str += bean.worktype_name;
            }
            tv_worktype.setText(str);
        }
    }

    /**
     * One listener serves both calls: a successful companyRegister triggers getUserInfo with this
     * same listener, so the two callbacks run in that order.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void companyRegister(BaseResp resp) {
            if (resp != null) {
                // Status "0" means success and starts the user-info refresh; "2" and "3" get their
                // own toasts; any other status, or a null response, shows the generic failure
                // toast.
                if ("0".equals(resp.getStatus())) {
                    mApiService.getUserInfo(Constants.getUserInfoBean().user_id, apiListener);
                    ToastUtil.toast("提交成功");
                } else if ("2".equals(resp.getStatus())) {
                    ToastUtil.toast("该手机号已存在，请重新填写手机号");
                } else if ("3".equals(resp.getStatus())) {
                    ToastUtil.toast("该企业名称已存在，您不能完成注册!");
                } else {
                    ToastUtil.toast("提交失败");
                }
            } else {
                ToastUtil.toast("提交失败");
            }
        }

        @Override
        public void getUserInfo(UserInfoBean data) {
            // With null data nothing happens, and the panel stays open. Otherwise the user is
            // stored in Constants and saved as Gson JSON under the "UserInfo" key; RegisterEvent
            // is posted before the panel is popped.
            if (data != null) {
                Constants.userInfoBean = data;

                Gson gson = new Gson();
                String json = gson.toJson(Constants.userInfoBean);


                SharedPreferencesUtils.getInstance().put("UserInfo", json);

                EventBus.getDefault().post(new RegisterEvent());
                PanelManage.getInstance().PopView(null);
            }
        }
    };


}
