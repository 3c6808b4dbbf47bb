/*
 * Binds RecruitBean job postings into a two-layout list chosen by each bean's item type: type 1
 * uses item_work_out_recruit and type 0 the richer item_work_out_recruit_new, with a fallback
 * branch for any other type. Both card branches compare today's date with end_time to pick the
 * status badge, the deadline colour and the is_over flag written back onto the bean, then let
 * is_full override the badge. The type 0 branch also builds rows of diamond and heart icons from
 * numeric strings and styles the card by user level, crown, company and verification fields.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.DeviceUtil;
import com.work.common.TimeUtil;
import com.work.common.Tools;
import com.work.model.bean.RecruitBean;

import java.util.Date;
import java.util.List;

public class WorkOutAdater extends BaseMultiItemQuickAdapter<RecruitBean, BaseViewHolder> {

    private Context context;


    /**
     * Type 0 maps to the new recruit layout and type 1 to the older one; the base multi-item
     * adapter takes each row's type from the bean's own item type.
     */
    public WorkOutAdater(Context context, @Nullable List<RecruitBean> data) {
        super(data);
        //添加多种类型布局
        addItemType(0, R.layout.item_work_out_recruit_new);
        addItemType(1, R.layout.item_work_out_recruit);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, RecruitBean item) {

        Drawable bg;
        // On the type 1 card the fields go in unchecked, unlike the type 0 branch, which blanks
        // empty ones.
        if(helper.getItemViewType()==1){

            helper.setText(R.id.tv_work_title, item.work_title)
                    .setText(R.id.tv_com_name, item.user_name)
                    .setText(R.id.tv_address, item.address)
                    .setText(R.id.tv_work_typet, item.work_type)
                    .setText(R.id.tv_job_type, item.job_type)
                    .setText(R.id.tv_count, item.views)
                    .setText(R.id.tv_time, "发布时间："+item.time)
                    .setText(R.id.tv_end_time, "截止时间："+item.end_time);

            RelativeLayout relativeLayout = helper.getView(R.id.ll_root);
            TextView tv_end_time = helper.getView(R.id.tv_end_time);
            TextView tv_ing = helper.getView(R.id.tv_ing);
            ImageView imageView = helper.getView(R.id.img_pic);

            // A non-null bg drawable on the bean replaces the root background. When it is null,
            // the root keeps whatever background it already has, which for a recycled holder is
            // the previous row's.
            bg = item.bg;
            if (bg != null) {
                relativeLayout.setBackground(bg);
            }

            if ("1".equals(item.is_company)) {
                imageView.setImageResource(R.mipmap.qi);
            } else {
                imageView.setImageResource(R.mipmap.ge);
            }

            try {

                // TimeUtil.isDate2Bigger compares today's date, formatted as yyyy-MM-dd, with
                // end_time. A positive result keeps the row "正在招工" with is_over false, and values
                // of 3 or less colour the deadline with tv_fd0101 instead of tv_666666. For
                // example, a result of 2 gives the tv_fd0101 deadline, 5 gives tv_666666, and 0 or
                // below marks the row "已经完成" with is_over true.
                long dateLess = TimeUtil.isDate2Bigger(TimeUtil.DateToStr(new Date(), "yyyy-MM-dd"), item.end_time);
                if (dateLess>0) {

                    if(dateLess>3){
                        tv_end_time.setTextColor(context.getResources().getColor(R.color.tv_666666));
                    }else {
                        tv_end_time.setTextColor(context.getResources().getColor(R.color.tv_fd0101));
                    }
                    tv_ing.setBackground(context.getResources().getDrawable(R.mipmap.ing));
                    tv_ing.setText("正在招工");
                    item.is_over = false;
                } else {
                    tv_end_time.setTextColor(context.getResources().getColor(R.color.tv_666666));
                    tv_ing.setBackground(context.getResources().getDrawable(R.mipmap.done));
                    tv_ing.setText("已经完成");
                    item.is_over = true;
                }

            } catch (Exception e) {
                // Any exception from the date formatting or comparison falls back to the
                // recruiting state, with the deadline in tv_fd0101 and is_over false.
                tv_end_time.setTextColor(context.getResources().getColor(R.color.tv_fd0101));
                tv_ing.setBackground(context.getResources().getDrawable(R.mipmap.ing));
                tv_ing.setText("正在招工");
                item.is_over = false;
            }

            // The badge text is reset to white after either branch, because a recycled holder may
            // still carry the tv_fd0101 colour that is_full set on an earlier row.
            tv_ing.setTextColor(context.getResources().getColor(R.color.white));


            // is_full equal to "1" overrides the date result for display only: the badge and
            // deadline switch to tv_fd0101, the badge gets the flayorange background and "已招满",
            // and is_over keeps the value set above.
            if ("1".equals(item.is_full)) {
                tv_end_time.setTextColor(context.getResources().getColor(R.color.tv_fd0101));
                tv_ing.setTextColor(context.getResources().getColor(R.color.tv_fd0101));
                tv_ing.setBackground(context.getResources().getDrawable(R.mipmap.flayorange));
                tv_ing.setText("已招满");

            }


        }
        else if(helper.getItemViewType() == 0){

            // Each type 0 field falls back to an empty string when empty. The distance, views,
            // time and end_time labels add their prefix or unit only when a value exists, so
            // distance "3.5" becomes "距离：3.5km".
            helper.setText(R.id.tv_work_title, !TextUtils.isEmpty(item.work_title) ? item.work_title : "")
                    .setText(R.id.tv_com_name, !TextUtils.isEmpty(item.user_name) ? item.user_name : "")
                    .setText(R.id.tv_treatment, !TextUtils.isEmpty(item.treatment) ? item.treatment : "")
                    .setText(R.id.tv_address, !TextUtils.isEmpty(item.address) ? item.address : "")
                    .setText(R.id.tv_work_typet, !TextUtils.isEmpty(item.work_type) ? item.work_type : "")
                    .setText(R.id.tv_job_type, !TextUtils.isEmpty(item.job_type) ? item.job_type : "")
                    .setText(R.id.tv_distance, !TextUtils.isEmpty(item.distance) ? "距离："+item.distance+"km" : "")
                    .setText(R.id.tv_count, !TextUtils.isEmpty(item.views) ? "浏览量："+item.views+"次" : "")
                    .setText(R.id.tv_time, !TextUtils.isEmpty(item.time) ? "发布时间："+item.time : "")
                    .setText(R.id.tv_end_time, !TextUtils.isEmpty(item.end_time) ? "截止时间："+item.end_time : "");

           TextView textView_itme =  helper.getView(R.id.tv_user_video);
            if("1".equals(item.is_video)){
                textView_itme.setVisibility(View.VISIBLE);
            }else {
                textView_itme.setVisibility(View.GONE);
            }

            TextView tv_auth_status = helper.getView(R.id.tv_auth_status);
            tv_auth_status.setText(item.auth_status);

            if("已认证".equals(item.auth_status)){
                tv_auth_status.setBackground(context.getResources().getDrawable(R.mipmap.sign01));
            }else {
                tv_auth_status.setBackground(context.getResources().getDrawable(R.mipmap.sign02));
            }
            LinearLayout llLayout = helper.getView(R.id.ll_diamond_number);
            // Clearing first is needed because the holder is reused; without it, each bind would
            // append more icons to those left by earlier rows.
            llLayout.removeAllViews();
            try{
                // diamond_number is parsed as a whole number, and that many 10 dp diamond icons
                // are added, sized with DeviceUtil.dp2px and the base adapter's mContext. A null
                // or non-numeric value throws and is swallowed, leaving the row empty, and zero or
                // a negative number adds none.
                int number = Integer.valueOf(item.diamond_number);
                for(int i=0;i<number;i++){
                    ImageView imageView = new ImageView(mContext);
                    imageView.setImageResource(R.mipmap.diamond);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceUtil.dp2px(mContext,10), DeviceUtil.dp2px(mContext,10));

                    imageView.setLayoutParams(layoutParams);
                    llLayout.addView(imageView,layoutParams);

                }


            }catch (Exception e){

            }

            LinearLayout layout_level = helper.getView(R.id.partner_level);
            layout_level.removeAllViews();
            try{
                // partner_level builds heart icons the same way, with the same empty result on
                // unparsable input.
                int number = Integer.valueOf(item.partner_level);
                for(int i=0;i<number;i++){
                    ImageView imageView = new ImageView(mContext);
                    imageView.setImageResource(R.mipmap.heart);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceUtil.dp2px(mContext,10), DeviceUtil.dp2px(mContext,10));
                    imageView.setLayoutParams(layoutParams);

                    layout_level.addView(imageView,layoutParams);


                }


            }catch (Exception e){

            }

            RelativeLayout relativeLayout = helper.getView(R.id.ll_root);
            TextView textView = helper.getView(R.id.tv_user_level);
            TextView textView1 = helper.getView(R.id.tv_is_company);
            TextView tv_end_time = helper.getView(R.id.tv_end_time);
            TextView tv_ing = helper.getView(R.id.tv_ing);
            ImageView imageView = helper.getView(R.id.img_pic);
            ImageView img_cap = helper.getView(R.id.img_cap);

            // An empty user_level hides the level label; otherwise the label shows that text, and
            // the same value also picks the card background below.
            if(TextUtils.isEmpty(item.user_level)){
                helper.getView(R.id.tv_user_level).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.tv_user_level).setVisibility(View.VISIBLE);
                textView.setText(item.user_level);
            }


            if("1".equals(item.is_crown)){
                img_cap.setVisibility(View.VISIBLE);
            }else {
                img_cap.setVisibility(View.GONE);
            }


            // "合伙人" selects shape_bg_grad77, "股东" selects shape_bg_grad76, and any other level,
            // including none, selects shape_bg_grad27, so every bind resets the background.
            if("合伙人".equals(item.user_level)){
                relativeLayout.setBackgroundResource(R.drawable.shape_bg_grad77);
            }else if("股东".equals(item.user_level)){
                relativeLayout.setBackgroundResource(R.drawable.shape_bg_grad76);
            }
            else {
                relativeLayout.setBackgroundResource(R.drawable.shape_bg_grad27);
            }

            if(TextUtils.isEmpty(item.employ_type)){
                helper.getView(R.id.tv_user_employ).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.tv_user_employ).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_user_employ,item.employ_type);
            }


            Tools.setCircleImage(imageView,item.avatar);
            if ("1".equals(item.is_company)) {
                textView1.setText("企业");
            } else {
                textView1.setText("个人");
            }

            try {

                // Same deadline rule as the type 1 card, but here the deadline label is shown on
                // success and hidden when the comparison throws.
                long dateLess = TimeUtil.isDate2Bigger(TimeUtil.DateToStr(new Date(), "yyyy-MM-dd"), item.end_time);

                if (dateLess>0) {
                    if(dateLess>3){
                        tv_end_time.setTextColor(context.getResources().getColor(R.color.tv_666666));
                    }else {
                        tv_end_time.setTextColor(context.getResources().getColor(R.color.tv_fd0101));
                    }

                    tv_ing.setBackground(context.getResources().getDrawable(R.mipmap.ing));
                    tv_ing.setText("正在招工");
                    item.is_over = false;
                } else {
                    tv_end_time.setTextColor(context.getResources().getColor(R.color.tv_666666));
                    tv_ing.setBackground(context.getResources().getDrawable(R.mipmap.done));
                    tv_ing.setText("已经完成");
                    item.is_over = true;
                }

                tv_end_time.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                tv_end_time.setTextColor(context.getResources().getColor(R.color.tv_fd0101));
                tv_ing.setBackground(context.getResources().getDrawable(R.mipmap.ing));
                tv_ing.setText("正在招工");
                item.is_over = false;
                tv_end_time.setVisibility(View.GONE);
            }

            tv_ing.setTextColor(context.getResources().getColor(R.color.white));

            if ("1".equals(item.is_full)) {
                tv_end_time.setTextColor(context.getResources().getColor(R.color.tv_fd0101));
                tv_ing.setTextColor(context.getResources().getColor(R.color.tv_fd0101));
                tv_ing.setBackground(context.getResources().getDrawable(R.mipmap.flayorange));
                tv_ing.setText("已招满");

            }

        }else {
            // Types other than 0 and 1 only set tv_new1 to work_title.
            helper.setText(R.id.tv_new1, item.work_title);
        }

    }


}
