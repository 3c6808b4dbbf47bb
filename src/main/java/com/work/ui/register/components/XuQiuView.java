/*
 * Shows one requirement entry (industry, work type, major and head count) inside a registration
 * form and lets the user reopen it for editing. The layout is built only when setTag runs, so
 * callers must set a numeric tag before calling setData or any method that touches the text views.
 * The edit link packs the stored fields plus the tag-derived index into a Bundle and asks
 * PanelManage to push panel 31. Getters return whatever setData last stored.
 */
package com.work.ui.register.components;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.R;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.panel.PanelManage;

public class XuQiuView extends LinearLayout {
    private Activity mContext;
    /**
     * When true, the edit panel is opened as soon as the layout is built; it is cleared after that
     * first click so it fires once.
     */
    private boolean isAutoEdit = false;

    public XuQiuView(Activity context, boolean is) {
        super(context);
        this.mContext = context;
        isAutoEdit = is;
    }

    private TextView tv_hangye, tv_gongzhong, tv_zhuanye, tv_renshu, tv_edit;
    private IndustryAndWorkBean industryAndWorkBean;
    private IndustryAndWorkBean.Worktype worktype;
    private String major, people_count, treatment, other_require;
    private int index;

    private void initView() {
        View mRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_xuqiu_view, this, true);
        tv_hangye = mRootView.findViewById(R.id.tv_hangye);
        tv_gongzhong = mRootView.findViewById(R.id.tv_gongzhong);
        tv_zhuanye = mRootView.findViewById(R.id.tv_zhuanye);
        tv_renshu = mRootView.findViewById(R.id.tv_renshu);
        tv_edit = mRootView.findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", index);
                bundle.putSerializable("industry", industryAndWorkBean);
                bundle.putSerializable("work_type", worktype);
                bundle.putString("major", major);
                bundle.putString("people_count", people_count);
                bundle.putString("treatment", treatment);
                bundle.putString("other_require", other_require);
                PanelManage.getInstance().PushView(31, bundle);
            }
        });
        // Runs right after the listener is attached, so the pushed Bundle holds whatever fields
        // are set at this point, which are still null if setData has not yet run.
        if(isAutoEdit) {
            tv_edit.performClick();
            isAutoEdit = false;
        }
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // The tag must parse as an int: a tag such as "2" gives index 2, while a non-numeric tag
        // throws NumberFormatException.
        index = Integer.valueOf(tag.toString());
        initView();
    }

    /**
     * Null industry or work type shows an empty label. The treatment and other_require values are
     * stored for the edit Bundle and getters but are never displayed.
     */
    public void setData(IndustryAndWorkBean industry, IndustryAndWorkBean.Worktype work_type, String major, String people_count, String treatment, String other_require) {
        if (industry != null) {
            tv_hangye.setText(industry.industry_name);
        } else {
            tv_hangye.setText("");
        }

        if (work_type != null) {
            tv_gongzhong.setText(work_type.worktype_name);
        } else {
            tv_gongzhong.setText("");
        }
        tv_zhuanye.setText(major);
        tv_renshu.setText(people_count);

        this.industryAndWorkBean = industry;
        this.worktype = work_type;
        this.major = major;
        this.people_count = people_count;
        this.treatment = treatment;
        this.other_require = other_require;
    }

    /**
     * Never returns null: with no industry set, a new empty bean is built on each call and is not
     * kept.
     */
    public IndustryAndWorkBean getIndustry() {
        if(industryAndWorkBean == null) {
            return new IndustryAndWorkBean();
        }
        return industryAndWorkBean;
    }

    public IndustryAndWorkBean.Worktype getWorkType() {
        if(worktype == null) {
            return new IndustryAndWorkBean.Worktype();
        }
        return worktype;
    }

    public String getMajor() {
        return major;
    }

    public String getPeopleCount() {
        return people_count;
    }

    public String getTreatment() {
        return treatment;
    }

    public String getOtherRequire() {
        return other_require;
    }
}
