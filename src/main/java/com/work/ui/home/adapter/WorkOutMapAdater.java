/*
 * Fills one item_work_out_map row per CallInfoBean. Text fields get their label prefix only when
 * the value is non-empty. Badges, the company tag and the level tag are switched by "1" flags or
 * by empty checks. Rows of diamond and heart icons are built from numeric strings. The recruiting
 * status comes from comparing today's date with end_time. convert also writes is_over back into
 * the bound item, so that flag reflects the last bind of that item and not a value from the data
 * source.
 */
package com.work.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.DeviceUtil;
import com.work.common.TimeUtil;
import com.work.common.Tools;
import com.work.model.bean.CallInfoBean;

import java.util.Date;
import java.util.List;

public class WorkOutMapAdater extends BaseQuickAdapter<CallInfoBean, BaseViewHolder> {
    /**
     * Used for resource lookups; the dynamically created icons use the adapter's inherited
     * mContext instead.
     */
    private Context context;
    public WorkOutMapAdater(Context mContext,@Nullable List<CallInfoBean> dataBeans) {
        super(R.layout.item_work_out_map, dataBeans);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CallInfoBean item) {
        // An empty or null value sets the whole text to "", so a row never shows a bare label such
        // as the order-number prefix followed by nothing.
        helper.setText(R.id.tv_id, TextUtils.isEmpty(item.work_id) ? "" : "订单编号：" + item.work_id)
                .setText(R.id.tv_work_title, TextUtils.isEmpty(item.work_title) ? "" : item.work_title)
                .setText(R.id.tv_name, TextUtils.isEmpty(item.user_name) ? "" : item.user_name)
                .setText(R.id.tv_address, TextUtils.isEmpty(item.address) ? "" : item.address)
                .setText(R.id.tv_distance, TextUtils.isEmpty(item.distance) ? "" : "距离：" + item.distance + "km")
                .setText(R.id.tv_time, TextUtils.isEmpty(item.time) ? "" : "发布时间：" + item.time)
                .setText(R.id.tv_end_time, TextUtils.isEmpty(item.end_time) ? "" : "截止时间：" + item.end_time);

        ImageView avatar = helper.getView(R.id.img_avatar);
        ImageView img_cap = helper.getView(R.id.img_cap);
        // Only the exact string "1" shows the cap icon; null or any other value hides it.
        if("1".equals(item.is_crown)){
            img_cap.setVisibility(View.VISIBLE);
        }else {
            img_cap.setVisibility(View.GONE);
        }
        TextView auth_status = helper.getView(R.id.tv_auth_status);
        auth_status.setText(item.auth_status);
        // The background is chosen by matching the displayed status text against the literal
        // verified label; null or any other text gets the second sign image.
        if("已认证".equals(item.auth_status)){
            auth_status.setBackground(context.getResources().getDrawable(R.mipmap.sign01));
        }else {
            auth_status.setBackground(context.getResources().getDrawable(R.mipmap.sign02));
        }
        ImageView img_pic = helper.getView(R.id.img_pic);
        TextView is_company = helper.getView(R.id.tv_is_company);
        // Anything other than "1", including null, is shown as an individual rather than a
        // company.
        if(!"1".equals(item.is_company)){
            is_company.setText("个人");
        } else {
            is_company.setText("企业");
        }
        Tools.setCircleImage(img_pic, item.avatar);
        TextView user_level = helper.getView(R.id.tv_user_level);
        if(TextUtils.isEmpty(item.user_level)){
            user_level.setVisibility(View.GONE);
        } else {
            user_level.setVisibility(View.VISIBLE);
            user_level.setText(item.user_level);
        }
        LinearLayout ll_diamond_number = helper.getView(R.id.ll_diamond_number);
        // Rows are recycled, so icons from a previously bound item must be cleared before adding
        // new ones, or they would pile up.
        ll_diamond_number.removeAllViews();
        try{
            // For example, "3" adds three 10dp diamond icons. A null or non-numeric value throws,
            // and the catch leaves the row empty. A zero or negative count adds nothing.
            int count = Integer.valueOf(item.diamond_number);
            for (int j = 0; j < count; j ++){
                ImageView img = new ImageView(mContext);
                img.setImageResource(R.mipmap.diamond);
                LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(DeviceUtil.dp2px(mContext,10), DeviceUtil.dp2px(mContext,10));
                img.setLayoutParams(cp);
                ll_diamond_number.addView(img,cp);
            }
        }catch (Exception e){

        }
        LinearLayout partner_level = helper.getView(R.id.partner_level);
        // Same clearing and parsing as the diamonds, but for heart icons driven by partner_level.
        partner_level.removeAllViews();
        try{
            int count = Integer.valueOf(item.partner_level);
            for (int j = 0; j < count; j ++){
                ImageView img = new ImageView(mContext);
                img.setImageResource(R.mipmap.heart);
                LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(DeviceUtil.dp2px(mContext,10), DeviceUtil.dp2px(mContext,10));
                img.setLayoutParams(cp);
                partner_level.addView(img,cp);
            }
        }catch (Exception e){

        }


        RelativeLayout ll_root = helper.getView(R.id.ll_root);

        TextView tv_end_time = helper.getView(R.id.tv_end_time);
        TextView tv_ing = helper.getView(R.id.tv_ing);
        if("1".equals(item.is_crown)){
            img_cap.setVisibility(View.VISIBLE);
        }else {
            img_cap.setVisibility(View.GONE);
        }
        try{
            // The threshold is compared against isDate2Bigger's result: 1 to 3 colours the end
            // time red, above 3 keeps it grey, and 0 or below marks the job done.
            long MINUTE = 3;
            // Today is formatted as yyyy-MM-dd before comparing with end_time. Any exception, such
            // as an unparsable or empty end_time, drops into the catch below.
            long date1 = TimeUtil.isDate2Bigger(TimeUtil.DateToStr(new Date(), "yyyy-MM-dd"), item.end_time);
            if(date1 > 0){
                if(date1 > MINUTE){
                    tv_end_time.setTextColor(context.getResources().getColor(R.color.tv_666666));
                } else {
                    tv_end_time.setTextColor(context.getResources().getColor(R.color.tv_fd0101));
                }
                tv_ing.setBackground(context.getResources().getDrawable(R.mipmap.ing));
                tv_ing.setText("正在招工");
                // Stored on the bean so later code reading the item can see whether recruiting is
                // over.
                item.is_over=false;
            }else{
                tv_end_time.setTextColor(context.getResources().getColor(R.color.tv_666666));
                tv_ing.setBackground(context.getResources().getDrawable(R.mipmap.done));
                tv_ing.setText("已经完成");
                item.is_over=true;
            }
            tv_end_time.setVisibility(View.VISIBLE);
        } catch (Exception e){
            // On failure the item is treated as still recruiting, and the end-time line is hidden.
            tv_end_time.setTextColor(context.getResources().getColor(R.color.tv_fd0101));
            tv_ing.setBackground(context.getResources().getDrawable(R.mipmap.ing));
            tv_ing.setText("正在招工");
            item.is_over=false;
            tv_end_time.setVisibility(View.GONE);
        }
        // Reset to white on every bind, because a recycled view may still carry the red colour set
        // by the is_full branch below.
        tv_ing.setTextColor(context.getResources().getColor(R.color.white));
        // A full job overrides the status text and background set by the date logic, but is_over
        // keeps the value computed above.
        if("1".equals(item.is_full)){
            tv_end_time.setTextColor(context.getResources().getColor(R.color.tv_fd0101));
            tv_ing.setTextColor(context.getResources().getColor(R.color.tv_fd0101));
            tv_ing.setBackground(context.getResources().getDrawable(R.mipmap.flayorange));
            tv_ing.setText("已招满");
        }
    }
}
