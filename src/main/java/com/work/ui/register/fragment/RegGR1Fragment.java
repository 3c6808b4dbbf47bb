/*
 * Collects a worker's registration form and submits it through mApiService.workOut: work-out
 * types, wage unit and amount, sex, age, skills, up to six photos and three videos. The choices
 * live in fields. workOutTypeBean and wagesUnitBean are set by chip views built in initView, and
 * sex by the two gender buttons. workTypeBean is set by a WorktypeEvrnt that answers the panel
 * opened from onClick. doSubmit takes the contact fields from its caller, validates everything,
 * joins lists into comma-separated strings and blocks repeat submits until apiListener receives
 * the workOut reply. On success the listener reloads the user info, saves it, posts a
 * RegisterEvent and pops the panel.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseFragment;
import com.work.common.DeviceUtil;
import com.work.common.SharedPreferencesUtils;
import com.work.common.ToastUtil;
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

import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for the two gender buttons and the work-type row, which are wired up
 * in onCreateView; the chips use their own anonymous listeners.
 */
public class RegGR1Fragment extends BaseFragment implements View.OnClickListener
{
    private LayoutInflater inflater;
    private View rootView;
    LinearLayout layout_workouttype, layout_unit;
    TextView tv_worktype, tv_nan, tv_nv;
    EditText et_major, et_unit, et_age, et_introduce;
    PicView pView1, pView2, pView3, pView4, pView5, pView6;
    VideoView vView1, vView2, vView3;

    /**
     * Selected work-out types in the order they were tapped; the list outlives the view, so
     * initView can restore chip selection through isWorkOutSelected.
     */
    private List<WorkOutTypeBean> workOutTypeBean = new ArrayList<>();
    /**
     * Chosen work types, replaced as a whole by onPostEventBus; doSubmit sends their worktype_id
     * values.
     */
    private List<IndustryAndWorkBean.Worktype> workTypeBean = new ArrayList<>();
    /**
     * A value of 1 matches tv_nan and 2 matches tv_nv; doSubmit sends the number as a string.
     */
    private int sex = 1;
    private boolean onCreate = false;
    // set while a submit request is pending, to block duplicate submits
    private boolean isDouble = false;

    /**
     * The single chosen wage unit, or null until a unit chip is tapped; doSubmit refuses to submit
     * while it is null.
     */
    private WagesUnitBean wagesUnitBean;

    private void initView()
    {

        // One LayoutParams instance is shared by every chip in both rows: 36dp high, centred, with
        // a 5dp left margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, DeviceUtil.dp2px(getContext(), 36f));
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.leftMargin = DeviceUtil.dp2px(getContext(), 5);
        // Builds one selectable chip per entry of Constants.workOutTypeList and stores the bean as
        // the chip's tag, so the click handler can read it back.
        for (WorkOutTypeBean bean : Constants.workOutTypeList)
        {
            TextView textView = new TextView(getContext());
            textView.setText(bean.code_name);
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setMinWidth(DeviceUtil.dp2px(getContext(), 50));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtil.dp2px(getContext(), 14));
            textView.setLayoutParams(layoutParams);
            textView.setPadding(DeviceUtil.dp2px(getContext(), 5), 0, DeviceUtil.dp2px(getContext(), 5), 0);
            textView.setTag(bean);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.sel_btn_1);
            layout_workouttype.addView(textView);
            // Selection is restored by comparing code_value, so a bean kept from an earlier view
            // still matches a newly built chip.
            textView.setSelected(isWorkOutSelected(bean));
            textView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (!DoubleUtils.isFastDoubleClick())
                    {
                        WorkOutTypeBean bean1 = (WorkOutTypeBean) v.getTag();
                        // Toggle step. If a bean with the same code_value is already in the list,
                        // the chip is deselected, that entry is removed and the method returns
                        // before the add below. Otherwise the bean is appended and the chip
                        // selected. Tapping a then b gives [a, b]; tapping a again leaves [b].
                        for (int i = 0; i < workOutTypeBean.size(); i++)
                        {
                            if (workOutTypeBean.get(i).code_value.equals(bean1.code_value))
                            {
                                for (int j = 0; j < layout_workouttype.getChildCount(); j++)
                                {

                                    if (((WorkOutTypeBean) (layout_workouttype.getChildAt(j).getTag())).code_value.equals(bean1.code_value))
                                    {
                                        v.setSelected(false);
                                        break;
                                    }
                                }
                                workOutTypeBean.remove(i);
                                return;
                            }
                        }
                        workOutTypeBean.add(bean1);
                        v.setSelected(true);
                    }
                }
            });
        }

        // Wage unit chips act as a single choice: a tap clears every chip in layout_unit, then
        // stores and selects the tapped one.
        for (WagesUnitBean bean : Constants.wagesUnitList)
        {
            TextView textView = new TextView(getContext());
            textView.setText(bean.name);
            textView.setTextColor(getResources().getColor(R.color.black));
            textView.setMinWidth(DeviceUtil.dp2px(getContext(), 50));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtil.dp2px(getContext(), 14));
            textView.setLayoutParams(layoutParams);
            textView.setPadding(DeviceUtil.dp2px(getContext(), 5), 0, DeviceUtil.dp2px(getContext(), 5), 0);
            textView.setTag(bean);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.sel_btn_1);
            layout_unit.addView(textView);
            // Compared by reference, so a restored selection only shows if wagesUnitBean is the
            // same object held in Constants.wagesUnitList.
            textView.setSelected(bean == wagesUnitBean);
            textView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (!DoubleUtils.isFastDoubleClick())
                    {
                        for (int i = 0; i < layout_unit.getChildCount(); i++)
                        {
                            layout_unit.getChildAt(i).setSelected(false);
                        }
                        wagesUnitBean = (WagesUnitBean) v.getTag();
                        v.setSelected(true);
                    }
                }
            });
        }

        // Mirrors the current sex field, so a recreated view keeps the earlier gender choice.
        tv_nan.setSelected(sex == 1);
        tv_nv.setSelected(sex == 2);

        // three thumbnails per row, 157:89 aspect ratio
        int w = (DeviceUtil.getWindowWidth(getContext()) - DeviceUtil.dp2px(getContext(), 30)) / 3;
        // Example: a 1080px-wide screen at 3x density gives w = (1080 - 90) / 3 = 330, and h = 330
        // * 89 / 157 = 187 after integer division.
        int h = w * 89 / 157;

        // All six photo slots and all three video slots get the same size.
        setPicSize(pView1, w, h);
        setPicSize(pView2, w, h);
        setPicSize(pView3, w, h);
        setPicSize(pView4, w, h);
        setPicSize(pView5, w, h);
        setPicSize(pView6, w, h);
        setPicSize(vView1, w, h);
        setPicSize(vView2, w, h);
        setPicSize(vView3, w, h);
    }

    /**
     * Matches by code_value rather than by object identity; returns false when nothing is
     * selected.
     */
    private boolean isWorkOutSelected(WorkOutTypeBean bean)
    {
        for (WorkOutTypeBean b : workOutTypeBean)
        {
            if (b.code_value.equals(bean.code_value))
            {
                return true;
            }
        }
        return false;
    }

    public static RegGR1Fragment newInstance()
    {

        // An empty arguments bundle; nothing in this class reads arguments back.
        Bundle args = new Bundle();

        RegGR1Fragment fragment = new RegGR1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Calls the slot's own init before resizing it. The cast means every slot must sit inside a
     * LinearLayout, otherwise a ClassCastException is thrown.
     */
    private void setPicSize(View view, int w, int h)
    {
        if (view instanceof PicView)
        {
            ((PicView) view).init();
        } else if (view instanceof VideoView)
        {
            ((VideoView) view).init();
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = w;
        params.height = h;
        view.setLayoutParams(params);
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: name present and at
     * most 12 characters, then address, phone, at least one work-out type, at least one work type,
     * a wage unit, and finally a wage value. Specialty, age, profile, photos and videos may be
     * empty.
     */
    public void doSubmit(String type, String name, String phone, String address, String proNumber, String remark)
    {
        // A request is already in flight; isDouble is cleared only in apiListener.workOut.
        if (isDouble)
        {
            return;
        }

        if (TextUtils.isEmpty(name))
        {
            ToastUtil.toast("请输入姓名");
            return;
        }
        if (name.length() > 12)
        {
            ToastUtil.toast("姓名字数过长");
            return;
        }
        if (TextUtils.isEmpty(address))
        {
            ToastUtil.toast("请输入工作地址");
            return;
        }
        if (TextUtils.isEmpty(phone))
        {
            ToastUtil.toast("请输入手机号");
            return;
        }
        // Joins code_value with commas and no trailing comma, so codes 3 and 7 give "3,7". An
        // empty result means no work-out type was selected.
        String workout_code = "";

        for (WorkOutTypeBean bean : workOutTypeBean)
        {
            if (!TextUtils.isEmpty(workout_code))
            {
                workout_code += ",";
            }
            workout_code += bean.code_value;
        }
        if (TextUtils.isEmpty(workout_code))
        {
            ToastUtil.toast("请选择出工类型");
            return;
        }

        // The same join for worktype_id. The tv_worktype label shows names instead, so the value
        // sent differs from the text the user sees.
        String work_code = "";

        for (IndustryAndWorkBean.Worktype bean : workTypeBean)
        {
            if (!TextUtils.isEmpty(work_code))
            {
                work_code += ",";
            }
            work_code += bean.worktype_id;
        }
        if (TextUtils.isEmpty(work_code))
        {
            ToastUtil.toast("请选择工种");
            return;
        }

        String specialty = et_major.getText().toString();
        String wages = et_unit.getText().toString();
        String age = et_age.getText().toString();

        if (wagesUnitBean == null)
        {
            ToastUtil.toast("请选择工价单位");
            return;
        }

        if (TextUtils.isEmpty(wages))
        {
            ToastUtil.toast("请输入工价");
            return;
        }

        String profile = et_introduce.getText().toString();

        // Photo and video paths are joined in slot order and empty slots are skipped: if only
        // pView2 and pView5 hold paths p and q, photo becomes "p,q".
        String photo = "";
        String video = "";

        if (!TextUtils.isEmpty(pView1.getPath()))
        {
            if (!TextUtils.isEmpty(photo))
            {
                photo += ",";
            }
            photo += pView1.getPath();
        }
        if (!TextUtils.isEmpty(pView2.getPath()))
        {
            if (!TextUtils.isEmpty(photo))
            {
                photo += ",";
            }
            photo += pView2.getPath();
        }
        if (!TextUtils.isEmpty(pView3.getPath()))
        {
            if (!TextUtils.isEmpty(photo))
            {
                photo += ",";
            }
            photo += pView3.getPath();
        }
        if (!TextUtils.isEmpty(pView4.getPath()))
        {
            if (!TextUtils.isEmpty(photo))
            {
                photo += ",";
            }
            photo += pView4.getPath();
        }
        if (!TextUtils.isEmpty(pView5.getPath()))
        {
            if (!TextUtils.isEmpty(photo))
            {
                photo += ",";
            }
            photo += pView5.getPath();
        }
        if (!TextUtils.isEmpty(pView6.getPath()))
        {
            if (!TextUtils.isEmpty(photo))
            {
                photo += ",";
            }
            photo += pView6.getPath();
        }

        // Video slots expose a path field, where photo slots use getPath().
        if (!TextUtils.isEmpty(vView1.path))
        {
            if (!TextUtils.isEmpty(video))
            {
                video += ",";
            }
            video += vView1.path;
        }
        if (!TextUtils.isEmpty(vView2.path))
        {
            if (!TextUtils.isEmpty(video))
            {
                video += ",";
            }
            video += vView2.path;
        }
        if (!TextUtils.isEmpty(vView3.path))
        {
            if (!TextUtils.isEmpty(video))
            {
                video += ",";
            }
            video += vView3.path;
        }

        // Set just before the request, so a second call returns early until the reply arrives.
        isDouble = true;
        // The fifth argument is passed as an empty string; user_id comes from the user held in
        // Constants.
        mApiService.workOut(Constants.getUserInfoBean().user_id, type, name, phone, "", address, proNumber, workout_code, work_code, specialty, wages, wagesUnitBean.id, String.valueOf(sex), age, profile, remark, photo, video, apiListener);
    }

    /**
     * Every result is forwarded to all nine media slots with no filtering by request code here;
     * any handling or ignoring is left to each slot.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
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
    public void onClick(View v)
    {
        // Fast repeat taps are dropped before any branch runs.
        if (!DoubleUtils.isFastDoubleClick())
        {
            switch (v.getId())
            {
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
                // Opens panel 61, passing the current worktype_id list as "cur" and this class
                // name as "from". onPostEventBus uses that name to accept only replies meant for
                // this fragment.
                case R.id.layout_worktype:
                    String work_code = "";

                    for (IndustryAndWorkBean.Worktype bean : workTypeBean)
                    {
                        if (!TextUtils.isEmpty(work_code))
                        {
                            work_code += ",";
                        }
                        work_code += bean.worktype_id;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("cur", work_code);
                    bundle.putString("from", getClass().getName());
                    PanelManage.getInstance().PushView(61, bundle);
                    break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The inflated view is reused while rootView is set. onDestroyView clears it, so a fresh
        // view is inflated after each teardown.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.layout_fragmenr_gr, container, false);
        }
        this.inflater = inflater;
        // Child references are looked up again on every call, so they always point into the
        // current rootView.
        layout_workouttype = (LinearLayout) rootView.findViewById(R.id.layout_workouttype);
        tv_worktype = (TextView) rootView.findViewById(R.id.tv_worktype);
        et_major = (EditText) rootView.findViewById(R.id.et_major);
        layout_unit = (LinearLayout) rootView.findViewById(R.id.layout_unit);
        et_unit = (EditText) rootView.findViewById(R.id.et_unit);
        tv_nan = (TextView) rootView.findViewById(R.id.tv_nan);
        tv_nv = (TextView) rootView.findViewById(R.id.tv_nv);
        et_age = (EditText) rootView.findViewById(R.id.et_age);
        et_introduce = (EditText) rootView.findViewById(R.id.et_introduce);
        pView1 = (PicView) rootView.findViewById(R.id.pView1);
        pView2 = (PicView) rootView.findViewById(R.id.pView2);
        pView3 = (PicView) rootView.findViewById(R.id.pView3);
        pView4 = (PicView) rootView.findViewById(R.id.pView4);
        pView5 = (PicView) rootView.findViewById(R.id.pView5);
        pView6 = (PicView) rootView.findViewById(R.id.pView6);

        vView1 = (VideoView) rootView.findViewById(R.id.vView1);
        vView2 = (VideoView) rootView.findViewById(R.id.vView2);
        vView3 = (VideoView) rootView.findViewById(R.id.vView3);
        // tv_nan, tv_nv and the work-type row all route to this fragment's onClick.
        rootView.findViewById(R.id.layout_worktype).setOnClickListener(this);
        rootView.findViewById(R.id.tv_nan).setOnClickListener(this);
        rootView.findViewById(R.id.tv_nv).setOnClickListener(this);
        onCreate = true;
        return rootView;
    }

    /**
     * Handles both replies: workOut finishes a submit and, on success, chains into a getUserInfo
     * request that reuses this same listener.
     */
    IDataListener apiListener = new IDataListener()
    {

        @Override
        public void workOut(BaseResp baseResp)
        {
            // Cleared before the reply is checked, so the form can be submitted again after any
            // outcome, including a null response.
            isDouble = false;

            if (baseResp != null)
            {
                // Status "0" is success and triggers a user info reload. Status "2" gets its own
                // toast. Any other status, or a null reply, gets the generic failure toast.
                if ("0".equals(baseResp.getStatus()))
                {
                    mApiService.getUserInfo(Constants.getUserInfoBean().user_id, apiListener);
                    ToastUtil.toast("提交成功");
                } else if ("2".equals(baseResp.getStatus()))
                {
                    ToastUtil.toast("该手机号已存在，请重新填写手机号");
                } else
                {
                    ToastUtil.toast("提交失败");
                }
            } else
            {
                ToastUtil.toast("提交失败");
            }
        }

        @Override
        public void getUserInfo(UserInfoBean userInfoBean)
        {
            // A null reply does nothing, leaving the panel open and the previous user info in
            // place.
            if (userInfoBean != null)
            {
                Constants.userInfoBean = userInfoBean;
                // The new user info is stored in memory and as JSON under the "UserInfo" key
                // before the RegisterEvent is posted and the panel is popped.
                SharedPreferencesUtils.getInstance().put("UserInfo", new Gson().toJson(Constants.userInfoBean));
                EventBus.getDefault().post(new RegisterEvent());
                PanelManage.getInstance().PopView(null);
            }
        }

    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Chips and slot sizes are built only here, after onCreateView has bound every child view.
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroyView()
    {
        // Removes rootView from its parent before dropping the reference. If the view has no
        // parent, removeView is called on null and the empty catch swallows the exception, so
        // teardown still reaches the null assignment.
        super.onDestroyView();
        try
        {
            if (rootView != null)
            {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        } catch (Exception e)
        {
        }
        rootView = null;
    }

    /**
     * Runs on the main thread at priority 100 and ignores any event whose from field differs from
     * this class name, the same value onClick sent.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(WorktypeEvrnt WorktypeEvrnt)
    {
        if (getClass().getName().equals(WorktypeEvrnt.from))
        {
            String work_code = "";
            // The event's list replaces the selection outright; the label then shows each
            // worktype_name joined with commas, such as "a,b" for two entries.
            workTypeBean = WorktypeEvrnt.list;
            for (IndustryAndWorkBean.Worktype bean : workTypeBean)
            {
                if (!TextUtils.isEmpty(work_code))
                {
                    work_code += ",";
                }
                work_code += bean.worktype_name;
            }
            tv_worktype.setText(work_code);
        }
    }

}
