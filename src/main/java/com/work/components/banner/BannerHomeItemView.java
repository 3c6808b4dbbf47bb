/*
 * Shows up to four job titles on one banner page, one per row, and colours each title by whether
 * its work_id appears in a read list kept in SharedPreferences under "RecruitNew". initData stores
 * the list and redraws the rows through toDealPic, which asks isRead about each item. When a user
 * whose register_status is "1" taps a title, that item's work_id is put at the front of the stored
 * list, the rows are redrawn so the title takes the read colour, and the detail for that id opens;
 * other users are sent to panel 81. The click handlers read mData, so initData must run before a
 * title is tapped.
 */
package com.work.components.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.work.Constants;
import com.work.R;
import com.work.common.SharedPreferencesUtils;
import com.work.common.Tools;
import com.work.model.bean.RecruitNew;
import com.work.panel.PanelManage;

import java.util.List;

public class BannerHomeItemView extends LinearLayout {
        Context mContext;
        LinearLayout llnew1, llnew2, llnew3, llnew4;
        TextView message_title1, message_title2, message_title3, message_title4;


        /**
         * Page items in display order, where index 0 to 3 feed title rows 1 to 4; set only by
         * initData.
         */
        List<RecruitNew> mData;

        int mIndex = 0;
        private String channelName;

        public BannerHomeItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
            if(mData != null) {
                initData(mData);
            }
        }
        public BannerHomeItemView(Context context, String channelName) {
            super(context);
            this.channelName = channelName;
            initView(context);
            if(mData != null) {
                initData(mData);
            }
        }


        public BannerHomeItemView(Context context) {
            super(context);
            initView(context);
            if(mData != null) {
                initData(mData);
            }
        }

        private void initView(Context context) {
            mContext = context;
            // With a null context the method returns before inflating, so every row and title
            // field stays null.
            if(null == context) return ;

            LayoutInflater inflater = LayoutInflater.from(context);
           // Inflated with attachToRoot true, so the rows become children of this LinearLayout and
           // the returned view is this view itself.
           View view =  inflater.inflate(R.layout.layout_recruit_new_item, this, true);

            llnew1 = (LinearLayout) view.findViewById(R.id.layout_new1);
            llnew2 = (LinearLayout) view.findViewById(R.id.layout_new2);
            llnew3 = (LinearLayout) view.findViewById(R.id.layout_new3);
            llnew4 = (LinearLayout) view.findViewById(R.id.layout_new4);
            message_title1 = (TextView) view.findViewById(R.id.tv_new1);
            message_title1.setSelected(true);
            message_title2 = (TextView) view.findViewById(R.id.tv_new2);
            message_title2.setSelected(true);
            message_title3 = (TextView) view.findViewById(R.id.tv_new3);
            message_title3.setSelected(true);
            message_title4 = (TextView) view.findViewById(R.id.tv_new4);
            message_title4.setSelected(true);


            // The four handlers are the same except for the mData index they read, 0 to 3,
            // matching title rows 1 to 4.
            message_title1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(Constants.getUserInfoBean().register_status)) {
                        String strJilu = SharedPreferencesUtils.getInstance().get("RecruitNew");
                        // The clicked id goes first and the old entries follow, so the stored
                        // string runs newest first: stored "7,3" plus clicked "9" gives "9,7,3".
                        // Existing entries are not checked, so tapping "9" again stores "9,9,7,3".
                        String strJiluNew = mData.get(0).work_id;
                        if(!TextUtils.isEmpty(strJilu)) {
                            String[] arrayJilu = strJilu.split(",");
                            for (String s : arrayJilu) {
                                strJiluNew +=  "," + s;
                            }
                        }
                        SharedPreferencesUtils.getInstance().put("RecruitNew",strJiluNew);

                        // Redrawing before navigating lets toDealPic see the updated record and
                        // recolour this title as read.
                        initData(mData);
                        Tools.goNewestRecommendDetail(mData.get(0).work_id, true, "1");
                    } else {
                        // 未注册
                        PanelManage.getInstance().PushView(81, null);
                    }
                }
            });
            message_title2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(Constants.getUserInfoBean().register_status)) {
                        String strJilu = SharedPreferencesUtils.getInstance().get("RecruitNew");
                        String strJiluNew = mData.get(1).work_id;
                        if(!TextUtils.isEmpty(strJilu)) {
                            String[] arrayJilu = strJilu.split(",");
                            for (String s : arrayJilu) {
                                strJiluNew +=  "," + s;
                            }
                        }
                        SharedPreferencesUtils.getInstance().put("RecruitNew",strJiluNew);

                        initData(mData);

                        Tools.goNewestRecommendDetail(mData.get(1).work_id, true, "1");
                    } else {
                        // 未注册
                        PanelManage.getInstance().PushView(81, null);
                    }
                }
            });
            message_title3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(Constants.getUserInfoBean().register_status)) {
                        String strJilu = SharedPreferencesUtils.getInstance().get("RecruitNew");
                        String strJiluNew = mData.get(2).work_id;
                        if(!TextUtils.isEmpty(strJilu)) {
                            String[] arrayJilu = strJilu.split(",");
                            for (String s : arrayJilu) {
                                strJiluNew +=  "," + s;
                            }
                        }
                        SharedPreferencesUtils.getInstance().put("RecruitNew",strJiluNew);

                        initData(mData);

                        Tools.goNewestRecommendDetail(mData.get(2).work_id, true, "1");
                    } else {
                        // 未注册
                        PanelManage.getInstance().PushView(81, null);
                    }
                }
            });
            message_title4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(Constants.getUserInfoBean().register_status)) {
                        String strJilu = SharedPreferencesUtils.getInstance().get("RecruitNew");
                        String strJiluNew = mData.get(3).work_id;
                        if(!TextUtils.isEmpty(strJilu)) {
                            String[] arrayJilu = strJilu.split(",");
                            for (String s : arrayJilu) {
                                strJiluNew +=  "," + s;
                            }
                        }
                        SharedPreferencesUtils.getInstance().put("RecruitNew",strJiluNew);

                        initData(mData);

                        Tools.goNewestRecommendDetail(mData.get(3).work_id, true, "1");
                    } else {
                        // 未注册
                        PanelManage.getInstance().PushView(81, null);
                    }
                }
            });



        }

        /**
         * Splits the stored comma list and looks for an exact string match with id; a missing or
         * empty record means nothing counts as read, so the result is false.
         */
        private boolean isRead(String id){
            String strJilu = SharedPreferencesUtils.getInstance().get("RecruitNew");
            if (TextUtils.isEmpty(strJilu)) {
                return false;
            }
            String[] arrayJilu = strJilu.split(",");
            for (String s : arrayJilu) {
                if (s.equals(id)) {
                    return true;
                }
            }
            return false;
        }

        private void toDealPic(List<RecruitNew> list){

            // All four rows are hidden first, so a list shorter than four leaves its unused rows
            // hidden; entries past index 3 match no branch and are never shown.
            llnew1.setVisibility(GONE);
            llnew2.setVisibility(GONE);
            llnew3.setVisibility(GONE);
            llnew4.setVisibility(GONE);
            for (int i = 0; i < list.size(); i++) {

                if(i == 0){
                    llnew1.setVisibility(VISIBLE);
                    message_title1.setText(list.get(i).work_title);
                    // Each visible row reads the stored record again through isRead, so one redraw
                    // can read SharedPreferences up to four times; read items get tv_7c7c7c and
                    // unread ones tv_0825ff.
                    if(isRead(list.get(i).work_id)){
                        message_title1.setTextColor(getResources().getColor(R.color.tv_7c7c7c));
                    }else {
                        message_title1.setTextColor(getResources().getColor(R.color.tv_0825ff));
                    }
                }
                if(i == 1){
                    llnew2.setVisibility(VISIBLE);
                    message_title2.setText(list.get(i).work_title);
                    if(isRead(list.get(i).work_id)){
                        message_title2.setTextColor(getResources().getColor(R.color.tv_7c7c7c));
                    }else {
                        message_title2.setTextColor(getResources().getColor(R.color.tv_0825ff));
                    }
                }
                if(i == 2){
                    llnew3.setVisibility(VISIBLE);
                    message_title3.setText(list.get(i).work_title);
                    if(isRead(list.get(i).work_id)){
                        message_title3.setTextColor(getResources().getColor(R.color.tv_7c7c7c));
                    }else {
                        message_title3.setTextColor(getResources().getColor(R.color.tv_0825ff));
                    }
                }
                if(i == 3){
                    llnew4.setVisibility(VISIBLE);
                    message_title4.setText(list.get(i).work_title);
                    if(isRead(list.get(i).work_id)){
                        message_title4.setTextColor(getResources().getColor(R.color.tv_7c7c7c));
                    }else {
                        message_title4.setTextColor(getResources().getColor(R.color.tv_0825ff));
                    }
                }
            }

        }





        /**
         * Keeps the caller's list by reference for the click handlers and redraws right away.
         */
        public void initData(List<RecruitNew> list) {
            mData = list;
            toDealPic(list);

        }

        public int getIndex() {
            return mIndex;
        }
    }
