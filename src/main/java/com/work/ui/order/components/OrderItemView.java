/*
 * A list card for one job order that shows the posting's id, title, owner avatar, verification and
 * company flags, optional details, counters and rows of diamond and heart icons. The host fills it
 * with setData, then setStatus chooses the status label, end-time colour, price line and the
 * visibility of two action buttons from the order state, today's date, the end date and a full
 * flag. setSelect and setCheckVisibility drive the check icon, and setBtn, setEmployBtn,
 * setVideoBtn and setCardBackground adjust individual parts. Taps on the card, the check icon and
 * both buttons go to an IOrderItemListener, which must be set before the user can tap.
 */
package com.work.ui.order.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Html;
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

public class OrderItemView extends LinearLayout {

    private Context mContext;
    private ImageView img_check;
    private ImageView img_pic;
    private ImageView img_cap;
    private ImageView tv_user_video;
    TextView tv_id;
    TextView tv_auth_status;
    TextView tv_company;
    TextView tv_user_level;
    TextView tv_work_title;
    TextView tv_treatment;
    TextView tv_address;
    TextView tv_work_type;
    TextView tv_time;
    TextView tv_pirce;
    TextView tv_end_time;
    TextView tv_ing;
    /**
     * Text colours of the status label as inflated, kept so setStatus can restore them before the
     * full branch paints it red on a reused card.
     */
    private ColorStateList tv_ing_colors;
    TextView tv_views;
    TextView btn1;
    TextView btn2;
    LinearLayout ll_diamond_number, partner_level;
    TextView tv_card_number,tv_mobile_number;
    View ll_root;
    TextView tv_user_employ;

    public void setCheckVisibility(int visibility) {
        img_check.setVisibility(visibility);
    }

    public OrderItemView(Context context) {
        super(context);
        init(context);
    }

    public OrderItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_item_view, this, true);
        ll_root = view.findViewById(R.id.ll_root);
        img_check = view.findViewById(R.id.img_check);
        tv_id = view.findViewById(R.id.tv_id);
        img_pic = view.findViewById(R.id.img_pic);
        img_cap = view.findViewById(R.id.img_cap);
        tv_auth_status = view.findViewById(R.id.tv_auth_status);
        tv_company = view.findViewById(R.id.tv_company);
        tv_user_level = view.findViewById(R.id.tv_user_level);
        tv_work_title = view.findViewById(R.id.tv_work_title);
        tv_treatment = view.findViewById(R.id.tv_treatment);
        tv_address = view.findViewById(R.id.tv_address);
        tv_work_type = view.findViewById(R.id.tv_work_type);
        ll_diamond_number = view.findViewById(R.id.ll_diamond_number);
        partner_level = view.findViewById(R.id.partner_level);
        tv_time = view.findViewById(R.id.tv_time);
        tv_end_time = view.findViewById(R.id.tv_end_time);
        tv_views = view.findViewById(R.id.tv_views);
        tv_card_number = view.findViewById(R.id.tv_card_number);
        tv_mobile_number = view.findViewById(R.id.tv_mobile_number);
        btn1 = view.findViewById(R.id.btn1);
        btn2 = view.findViewById(R.id.btn2);
        tv_ing = view.findViewById(R.id.tv_ing);
        tv_ing_colors = tv_ing.getTextColors();
        tv_pirce = view.findViewById(R.id.tv_pirce);
        tv_user_video = view.findViewById(R.id.tv_user_video);
        tv_user_employ = view.findViewById(R.id.tv_user_employ);

        // These lambdas call listener without a null check, so setListener must run before any of
        // these views can be tapped.
        ll_root.setOnClickListener(v -> listener.onItemClick());
        img_check.setOnClickListener(v -> listener.onCheckClick());
        btn1.setOnClickListener(v -> listener.onBtn1Click());
        btn2.setOnClickListener(v -> listener.onBtn2Click());

    }

    /**
     * status1 and status2 are View visibility constants; a null drawable leaves that button's
     * current background unchanged.
     */
    public void setBtn(String btn11, int status1, Drawable bg1,
                       String btn22, int status2, Drawable bg2) {

            btn1.setText(btn11);
            btn1.setVisibility(status1);
            if(bg1 != null) {
                btn1.setBackground(bg1);
            }
            btn2.setText(btn22);
            btn2.setVisibility(status2);
        if(bg2 != null) {
            btn2.setBackground(bg2);
        }
    }

    public void setVideoBtn(boolean isVideo) {
        tv_user_video.setVisibility(isVideo ? VISIBLE : GONE);
    }

    public void setCardBackground(int res) {
        // Any positive resource id is used as given; 0 or a negative value falls back to the
        // default card drawable.
        if(res > 0) {
            ll_root.setBackgroundResource(res);
        } else {
            ll_root.setBackgroundResource(R.drawable.shape_bg_grad27);
        }

    }

    /**
     * All values arrive as strings; the vip and company flags count only when equal to "1", and
     * the counters are shown with the "次" suffix.
     */
    public void setData(String jobId, String jobNm, String userLogo, String vip, String authStatus, String companyStatus, String level, String treatment,
                        String manageName, String worktypename, String publicTime, String endTime, String diamond, String label, String browsecount,
                        String followCount, String phoneCount) {
        tv_id.setText(jobId);
        tv_work_title.setText(jobNm);
        Tools.setCircleImage(img_pic, userLogo);
        img_cap.setVisibility("1".equals(vip) ? VISIBLE : GONE);

        // Verification accepts either the code "1" or the verified label text itself, so both
        // forms of data show the same badge.
        if ("1".equals(authStatus) || "已认证".equals(authStatus)) {
            tv_auth_status.setText("已认证");
            tv_auth_status.setBackground(mContext.getResources().getDrawable(R.mipmap.sign01));
        } else {
            tv_auth_status.setText("未认证");
            tv_auth_status.setBackground(mContext.getResources().getDrawable(R.mipmap.sign02));
        }

        tv_company.setText("1".equals(companyStatus) ? "企业" : "个人");
        tv_user_level.setText(level);

        // Optional fields are hidden when empty, but their text is still set, so a reused card
        // never keeps stale text.
        tv_treatment.setVisibility(!TextUtils.isEmpty(treatment) ? VISIBLE : GONE);
        tv_treatment.setText(treatment);

        tv_address.setVisibility(!TextUtils.isEmpty(manageName) ? VISIBLE : GONE);
        tv_address.setText(manageName);

        tv_work_type.setVisibility(!TextUtils.isEmpty(worktypename) ? VISIBLE : GONE);
        tv_work_type.setText(worktypename);

        tv_time.setText("发布时间：" + publicTime);

        // The end-time row shows only for a non-empty date; setStatus may later change its
        // visibility and colour.
        tv_end_time.setVisibility(!TextUtils.isEmpty(endTime) ? VISIBLE : GONE);
        tv_end_time.setText("截止时间：" + endTime);
        tv_views.setText(browsecount + "次");
        tv_card_number.setText(followCount + "次");
        tv_mobile_number.setText(phoneCount + "次");

        // Icon rows are cleared first so a reused card does not stack icons. Example: diamond "3"
        // adds three 10 dp icons; "0" or a negative number adds none, and null or non-numeric text
        // throws inside the loop test and is swallowed, leaving the row empty.
        ll_diamond_number.removeAllViews();
        try {
            for (int i = 0; i < Integer.valueOf(diamond); i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.mipmap.diamond);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceUtil.dp2px(mContext, 10), DeviceUtil.dp2px(mContext, 10));
                imageView.setLayoutParams(layoutParams);
                ll_diamond_number.addView(imageView, layoutParams);
            }
        } catch (Exception E){}

        // Same rule as the diamond row, driven by label and using the heart icon.
        partner_level.removeAllViews();
        try {
            for (int i = 0; i < Integer.valueOf(label); i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.mipmap.heart);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceUtil.dp2px(mContext, 10), DeviceUtil.dp2px(mContext, 10));
                imageView.setLayoutParams(layoutParams);
                partner_level.addView(imageView, layoutParams);
            }
        } catch (Exception E){}
    }

    public void setEmployBtn(String btnText) {
        // An empty or null text hides the employ button; any other text shows it with that text.
        if(TextUtils.isEmpty(btnText)) {
            tv_user_employ.setVisibility(GONE);
        } else {
            tv_user_employ.setText(btnText);
            tv_user_employ.setVisibility(VISIBLE);
        }
    }

    public void setSelect(boolean isSelect) {
        if (isSelect) {
            img_check.setImageResource(R.mipmap.ico_select_p);
        } else {
            img_check.setImageResource(R.mipmap.ico_select_n);
        }
    }

    /**
     * When isBtnOp is false the third icon is shown whatever isSelect says; only when it is true
     * does the choice fall to isSelect.
     */
    public void setSelect(boolean isSelect, boolean isBtnOp) {
        if (isBtnOp) {
            if (isSelect) {
                img_check.setImageResource(R.mipmap.ico_select_p);
            } else {
                img_check.setImageResource(R.mipmap.ico_select_n);
            }
        } else {
            img_check.setImageResource(R.mipmap.ico_select_no);
        }


    }

    /**
     * Resolves the card's status in a fixed order: the completed state wins, otherwise the
     * end-date comparison decides, and the full flag is applied last so it overrides the label and
     * colours but not the buttons.
     */
    public void setStatus(String orderStatus, String price, String isFull,
                          String endTime) {
        // Restores the inflated colours because the full branch below may have painted this label
        // red on an earlier bind.
        tv_ing.setTextColor(tv_ing_colors);
        if ("已完成".equals(orderStatus)) {
            tv_end_time.setTextColor(mContext.getResources().getColor(R.color.tv_666666));
            tv_ing.setBackground(mContext.getResources().getDrawable(R.mipmap.done));
            tv_ing.setText("已经完成");

            btn2.setVisibility(VISIBLE);
            btn1.setVisibility(VISIBLE);
            // The price line appears only for a completed order with a non-empty price, the amount
            // coloured by the font tag.
            if (!TextUtils.isEmpty(price)) {
                tv_pirce.setVisibility(VISIBLE);
                String text = "订单结算金额 ：<font color=\"#fd0101\">" + price;
                tv_pirce.setText(Html.fromHtml(text));
            } else {
                tv_pirce.setVisibility(GONE);
            }

        } else {
            btn1.setVisibility(GONE);
            btn2.setVisibility(GONE);
            tv_pirce.setVisibility(GONE);

            try {
                long timeCount = 0;
                String now = TimeUtil.DateToStr(new Date(), "yyyy-MM-dd");
                // Today is formatted as yyyy-MM-dd and compared with endTime by
                // TimeUtil.isDate2Bigger; a positive result keeps the order recruiting.
                timeCount = TimeUtil.isDate2Bigger(now, endTime);
                if (timeCount > 0) {
                    // Above 3 the end time stays grey; 1 to 3 turns it red. A result of 0 or less
                    // is shown as finished, with both buttons visible.
                    if(timeCount > 3) {
                        tv_end_time.setTextColor(mContext.getResources().getColor(R.color.tv_666666));
                    } else {
                        tv_end_time.setTextColor(mContext.getResources().getColor(R.color.tv_fd0101));
                    }
                    tv_ing.setBackground(mContext.getResources().getDrawable(R.mipmap.ing));
                    tv_ing.setText("正在招工");
                } else {
                    tv_end_time.setTextColor(mContext.getResources().getColor(R.color.tv_666666));
                    tv_ing.setBackground(mContext.getResources().getDrawable(R.mipmap.done));
                    tv_ing.setText("已经完成");

                    btn2.setVisibility(VISIBLE);
                    btn1.setVisibility(VISIBLE);
                }
                tv_end_time.setVisibility(VISIBLE);
            } catch (Exception e) {
                // Any exception from the date comparison falls back to the recruiting label with a
                // red colour and hides the end-time row.
                tv_end_time.setTextColor(mContext.getResources().getColor(R.color.tv_fd0101));
                tv_ing.setBackground(mContext.getResources().getDrawable(R.mipmap.ing));
                tv_ing.setText("正在招工");
                tv_end_time.setVisibility(GONE);
            }

            //是否满了
            if ("1".equals(isFull)) {
                // Visibility is recomputed from endTime alone here, so a full order shows its end
                // date again even after the catch above hid it.
                tv_end_time.setVisibility(!TextUtils.isEmpty(endTime) ? VISIBLE : GONE);
                tv_end_time.setTextColor(mContext.getResources().getColor(R.color.tv_fd0101));

                tv_ing.setTextColor(mContext.getResources().getColor(R.color.tv_fd0101));
                tv_ing.setBackground(mContext.getResources().getDrawable(R.mipmap.flayorange));
                tv_ing.setText("已招满");
            }
        }
    }

    private IOrderItemListener listener;

    public void setListener(IOrderItemListener listener) {
        this.listener = listener;
    }

    /**
     * Each method matches one tap target wired in init: the first button, the second button, the
     * check icon and the whole card.
     */
    public interface IOrderItemListener {
        void onBtn1Click();

        void onBtn2Click();

        void onCheckClick();

        void onItemClick();
    }
}
