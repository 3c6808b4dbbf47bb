/*
 * Shows the fields of one company brand detail in a block that can be folded away. The constructor
 * inflates the layout and looks up every label once, so setData can be called any number of times
 * afterwards. Tapping the arrow row switches the detail block between shown and hidden and swaps
 * the arrow icon to match.
 */
package com.work.ui.home.components;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.R;
import com.work.model.bean.CompanyBrandDetailBean;

public class CompanyView extends LinearLayout {

    private TextView tv_work_type;

    private TextView tv_industry;

    private TextView tv_major;

    private TextView tv_person_count;

    private TextView tv_pay_count;

    private TextView tv_comment;

    private LinearLayout layout_root;

    private ImageView img_arrow;

    private Activity mContext;


    /**
     * The Activity is kept so initView can inflate the layout from it, and it also serves as the
     * view's context.
     */
    public CompanyView(Activity context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Passing this with attachToRoot true puts the layout's children straight into this
        // LinearLayout.
        View view = mInflater.inflate(R.layout.layout_company_view, this, true);
        tv_work_type = view.findViewById(R.id.tv_work_type);
        tv_industry = view.findViewById(R.id.tv_industry);
        tv_major = view.findViewById(R.id.tv_major);
        tv_person_count = view.findViewById(R.id.tv_person_count);
        tv_pay_count = view.findViewById(R.id.tv_pay_count);
        tv_comment = view.findViewById(R.id.tv_comment);
        layout_root = view.findViewById(R.id.layout_root);
        img_arrow = view.findViewById(R.id.img_arrow);
        view.findViewById(R.id.layout_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A block that starts GONE is shown by the first tap and shows the down arrow. Any
                // other state, VISIBLE or INVISIBLE, is hidden and shows the up arrow.
                if (layout_root.getVisibility() == GONE){
                    layout_root.setVisibility(VISIBLE);
                    img_arrow.setImageResource(R.mipmap.white_down_arrow);
                }else {
                    layout_root.setVisibility(GONE);
                    img_arrow.setImageResource(R.mipmap.white_up_arrow);
                }
            }
        });
    }


    /**
     * Each field is copied as it is, with no null check on the fields, and mInfo itself must not
     * be null.
     */
    public void setData(CompanyBrandDetailBean.CompanyBrandDetail mInfo){
        tv_work_type.setText(mInfo.work_type);
        tv_industry.setText(mInfo.industry);
        tv_major.setText(mInfo.major);
        tv_person_count.setText(mInfo.person_count);
        // A null or empty pay_count shows a fixed placeholder literal in its place, so the pay
        // label is never blank.
        tv_pay_count.setText(TextUtils.isEmpty(mInfo.pay_count)?"面谈":mInfo.pay_count);
        tv_comment.setText(mInfo.comment);
    }
}
