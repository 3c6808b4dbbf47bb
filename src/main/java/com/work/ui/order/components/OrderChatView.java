/*
 * Renders a work-order card. setData fills the poster and job text, the badges and two rows of
 * small icons. setStatus chooses the status tag and the end-time colour from a status string, a
 * full flag and the end date. setStatus also rewrites the tv_end_time visibility that setData set,
 * so the call made last decides it. Flag inputs are strings compared with "1", and the icon counts
 * are strings parsed as integers. setWorkId only stores the id and ownership flag without changing
 * the display.
 */
package com.work.ui.order.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.work.R;
import com.work.common.DeviceUtil;
import com.work.common.TimeUtil;
import com.work.common.Tools;

import java.util.Date;

public class OrderChatView extends LinearLayout {

   private ImageView img_pic,img_cap;
   TextView tv_id,tv_auth_status,tv_company,tv_user_level,tv_work_title;
    TextView tv_treatment,tv_address,tv_work_type,tv_time,tv_end_time,tv_ing;
    LinearLayout ll_diamond_number,partner_level;
    String workId;
    boolean isMy;

    private Context mContext;
    private ColorStateList ingTextColors;

    public OrderChatView(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context){
        mContext = context;
        View root = LayoutInflater.from(context).inflate(R.layout.layout_order_chat_view,this,true);
        root.findViewById(R.id.ll_root);
        tv_id = root.findViewById(R.id.tv_id);
        img_pic = root.findViewById(R.id.img_pic);
        img_cap = root.findViewById(R.id.img_cap);
        tv_auth_status = root.findViewById(R.id.tv_auth_status);
        tv_company = root.findViewById(R.id.tv_company);
        tv_user_level = root.findViewById(R.id.tv_user_level);
        tv_work_title = root.findViewById(R.id.tv_work_title);
        tv_treatment = root.findViewById(R.id.tv_treatment);
        tv_address = root.findViewById(R.id.tv_address);
        tv_work_type = root.findViewById(R.id.tv_work_type);
        ll_diamond_number = root.findViewById(R.id.ll_diamond_number);
        partner_level = root.findViewById(R.id.partner_level);
        tv_time = root.findViewById(R.id.tv_time);
        tv_end_time = root.findViewById(R.id.tv_end_time);
        tv_ing = root.findViewById(R.id.tv_ing);
        // Keeps the layout's original text colours so setStatus can restore them on every call and
        // undo the red it applies for a full job.
        ingTextColors = tv_ing.getTextColors();
    }

    /**
     * Fills every field in one call. id, name and userLevel are shown as given, imgs is loaded as
     * a circular image through Tools, and the last two strings are icon counts.
     */
    public void setData(String id,String name ,String imgs, String showCap, String authStatus, String isCompany, String userLevel,
                        String treatment, String address, String workType, String publishTime, String endTime, String diamondNumber, String partnerLevel) {

        tv_id.setText(id);
        tv_work_title.setText(name);
        Tools.setCircleImage(img_pic, imgs);
        // Only the exact string "1" counts as true here and for authStatus and isCompany; null,
        // "0" or "true" all take the other branch.
        img_cap.setVisibility("1".equals(showCap)?VISIBLE:GONE);
        if("1".equals(authStatus)){
            tv_auth_status.setText("已认证");
            tv_auth_status.setBackground(mContext.getResources().getDrawable(R.mipmap.sign01));
        }else {
            tv_auth_status.setText("未认证");
            tv_auth_status.setBackground(mContext.getResources().getDrawable(R.mipmap.sign02));
        }

        tv_company.setText("1".equals(isCompany)?"企业":"个人");

        tv_user_level.setText(userLevel);

        // An empty or null optional field hides its row with GONE instead of leaving a blank line.
        tv_treatment.setVisibility(!TextUtils.isEmpty(treatment)?VISIBLE:GONE);
        tv_treatment.setText(treatment);
        tv_address.setVisibility(!TextUtils.isEmpty(address)?VISIBLE:GONE);
        tv_address.setText(address);
        tv_work_type.setVisibility(!TextUtils.isEmpty(workType)?VISIBLE:GONE);
        tv_work_type.setText(workType);

        tv_time.setText("发布时间："+publishTime);
        tv_end_time.setVisibility(!TextUtils.isEmpty(endTime)?VISIBLE:GONE);
        // The label is set even when endTime is empty and the row is hidden, so a later setStatus
        // that shows the row has text ready.
        tv_end_time.setText("截止时间："+endTime);

        // Old icons are cleared first, so calling setData again replaces the icons instead of
        // adding more.
        ll_diamond_number.removeAllViews();
        try {
            // Adds one 5dp diamond per unit: "3" gives three icons, and "0" or a negative number
            // gives none. A null or non-numeric string throws NumberFormatException, which the
            // empty catch absorbs, leaving the row empty. Integer.valueOf is evaluated again on
            // each pass of the loop.
            for (int i = 0; i < Integer.valueOf(diamondNumber); i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.mipmap.diamond);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceUtil.dp2px(mContext, 5), DeviceUtil.dp2px(mContext, 5));
                imageView.setLayoutParams(layoutParams);
                ll_diamond_number.addView(imageView, layoutParams);
            }
        }catch (Exception e){}
        partner_level.removeAllViews();
        try {
        // Same scheme for hearts from partnerLevel: "2" adds two 5dp icons, and input that doesn't
        // parse leaves the row empty.
        for (int i=0;i< Integer.valueOf(partnerLevel);i++){
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(R.mipmap.heart);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceUtil.dp2px(mContext,5),DeviceUtil.dp2px(mContext,5));
            imageView.setLayoutParams(layoutParams);
            partner_level.addView(imageView,layoutParams);
        }
        }catch (Exception e){}
    }
    public void setStatus(String bean,String showFull,String endTime){
        // Reset first, since only the showFull branch changes tv_ing's text colour and it would
        // otherwise stay red after a later call.
        tv_ing.setTextColor(ingTextColors);
        // A completed status skips the date check and the full flag, and leaves tv_end_time
        // visibility as setData set it.
        if("已完成".equals(bean)){
            tv_end_time.setTextColor(mContext.getResources().getColor(R.color.tv_666666));
            tv_ing.setBackground(mContext.getResources().getDrawable(R.mipmap.done));
            tv_ing.setText("已经完成");
        }else {
            try {
                String nowStr = TimeUtil.DateToStr(new Date(), "yyyy-MM-dd");
                // dayNum is used as days left until endTime. For example, 5 gives a grey end time
                // with the recruiting tag, 2 gives red with the recruiting tag, and 0 or less
                // gives the done tag.
                long dayNum = TimeUtil.isDate2Bigger(nowStr, endTime);
                if(dayNum>0) {
                    if(dayNum>3){
                        tv_end_time.setTextColor(mContext.getResources().getColor(R.color.tv_666666));
                    }else {
                        tv_end_time.setTextColor(mContext.getResources().getColor(R.color.tv_fd0101));
                    }
                    tv_ing.setBackground(mContext.getResources().getDrawable(R.mipmap.ing));
                    tv_ing.setText("正在招工");
                }else {
                    tv_end_time.setTextColor(mContext.getResources().getColor(R.color.tv_666666));
                    tv_ing.setBackground(mContext.getResources().getDrawable(R.mipmap.done));
                    tv_ing.setText("已经完成");
                }
                // Shown after any successful comparison, even if setData hid the row.
                tv_end_time.setVisibility(VISIBLE);
            }catch (Exception e){
                tv_end_time.setTextColor(mContext.getResources().getColor(R.color.tv_fd0101));
                tv_ing.setBackground(mContext.getResources().getDrawable(R.mipmap.ing));
                tv_ing.setText("正在招工");
                tv_end_time.setVisibility(GONE);
            }
            // Overrides the date result for every status other than 已完成. It sets a red end time
            // and red tag text on the flayorange background, and shows the end time only when
            // endTime is non-empty.
            if("1".equals(showFull)){
                tv_end_time.setVisibility(TextUtils.isEmpty(endTime)?GONE:VISIBLE);
                tv_end_time.setTextColor(mContext.getResources().getColor(R.color.tv_fd0101));
                tv_ing.setTextColor(mContext.getResources().getColor(R.color.tv_fd0101));
                tv_ing.setBackground(mContext.getResources().getDrawable(R.mipmap.flayorange));
                tv_ing.setText("已招满");
            }
        }
    }

    public void setWorkId(String workId,boolean my){
        this.workId = workId;
        this.isMy = my;
    }


    public OrderChatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderChatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
