/*
 * Builds the home screen strip of new recruitment items over a banner view. initView sizes the
 * banner to a fixed aspect ratio based on the window width. The item list is kept along with a
 * rotation index pos. setRunable steps pos through the list and shows each title, greyed out when
 * its id appears in the read list stored in SharedPreferences.
 */
package com.work.ui.home.components;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.R;
import com.work.common.DeviceUtil;
import com.work.common.SharedPreferencesUtils;
import com.work.components.banner.RecruitBannerView;
import com.work.model.bean.RecruitNew;

import java.util.List;

public class RecruitNewView extends LinearLayout {

    private TextView tv_new;

    private Activity mContext;

    private ViewGroup mParentView;

    private List<RecruitNew> mList;

    /**
     * The index of the title currently shown. setRunable moves it forward one step per run.
     */
    private int pos = 0;

    private Runnable setRunable = new Runnable() {
        @Override
        public void run() {
            // The index wraps back to zero at the end of the list. With three items, pos 2 becomes
            // 3 and is then reset to 0.
            pos++;
            if (pos >= mList.size()){
                pos = 0;
            }
            tv_new.setText(mList.get(pos).work_title);
            // A read item gets the grey color and an unread one the dark color. The color is set
            // on every step because the same TextView is reused for each title.
            if (isRead(mList.get(pos).work_id)){
                tv_new.setTextColor(getResources().getColor(R.color.tv_7c7c7c));
            }else {
                 tv_new.setTextColor(getResources().getColor(R.color.tv_222222));
            }
        }
    };


    public RecruitNewView(Activity context, List<RecruitNew> list, ViewGroup parentView) {
        super(context);
        this.mContext = context;
        this.mParentView = parentView;
        this.mList = list;
        initView();
    }

    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.layout_recruit_new, this, true);
        RecruitBannerView messageBanner = view.findViewById(R.id.message_banner);

        RelativeLayout.LayoutParams animParams = (RelativeLayout.LayoutParams)messageBanner.getLayoutParams();
        // The banner width is the window width minus 26dp of margin. On a 1080px window at density
        // 3 that is 1080 - 78 = 1002.
        int width = DeviceUtil.getWindowWidth(mContext) - DeviceUtil.dp2px(mContext, 26.0F);
        // The height keeps a 334:43 ratio, using integer math: 1002 * 43 / 334 = 129. The
        // multiplication comes before the division so the ratio is not truncated to zero.
        animParams.height = width *43/334;

        messageBanner.setLayoutParams(animParams);


    }

    private boolean isRead(String id){
        boolean isread = false;
        // The "RecruitNew" preference holds a comma-separated list of ids. A null or empty value
        // means no item has been read.
        String str = SharedPreferencesUtils.getInstance().get("RecruitNew");
        if (TextUtils.isEmpty(str)){
            return isread;
        }
        String[] array = str.split(",");
        for(String str2:array){
            // Matches need the exact same id, not a substring: with stored "12,34", id "3" gives
            // false and "34" gives true.
            if (str2.equals(id)){
                return true;
            }
        }
        return isread;
    }

    public void Delayed(long delayMillis){
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
