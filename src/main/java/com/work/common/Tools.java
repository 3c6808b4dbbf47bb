package com.work.common;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.work.components.template.CardTemplate0View;
import com.work.components.template.CardTemplateView;
import com.work.model.bean.VideoBean;
import com.work.panel.PanelInfo;
import com.work.panel.PanelManage;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Navigation to the detail screens (with the extras each screen reads), image loading into
 * round and rounded views, money rounding and the card template by id.
 */
public class Tools {

    /** value rounded half up to scale decimals: decimal(81.0811, 2) gives 81.08, decimal(0.125, 2) gives 0.13. */
    public static double decimal(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * A new, empty card view of template card_template ("0", "1", "2", "10" to "30"); any other id
     * gives template 0. setData fills and lays it out.
     */
    public static CardTemplateView getCardTemplateView(Context context, String card_template) {
        try {
            Class<?> cls = Class.forName("com.work.components.template.CardTemplate" + card_template + "View");
            if (CardTemplateView.class.isAssignableFrom(cls)) {
                return (CardTemplateView) cls.getConstructor(Context.class).newInstance(context);
            }
        } catch (Exception e) {
            // unknown template id: the default card
        }
        return new CardTemplate0View(context);
    }

    /** Company / person page (CompanyActivity reads "company_id"). */
    public static void goCompanyDetail(String company_id) {
        Bundle bundle = new Bundle();
        bundle.putString("company_id", company_id);
        PanelManage.getInstance().PushView(PanelInfo.ID_Company, bundle);
    }

    /** Video page for a video id; CompanyVideo loads it ("id"). */
    public static void goCompanyVideoDetail(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        PanelManage.getInstance().PushView(PanelInfo.ID_CompanyVideo, bundle);
    }

    /** Video page for a video already loaded ("VideoBean"). */
    public static void goCompanyVideoDetail(VideoBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("VideoBean", bean);
        PanelManage.getInstance().PushView(PanelInfo.ID_CompanyVideo, bundle);
    }

    /** My recruitment (hire order) detail. */
    public static void goHireWorkDetail(String order_id) {
        goHireWorkDetail(order_id, false);
    }

    /** My recruitment detail; isPre opens it as a preview. */
    public static void goHireWorkDetail(String order_id, boolean isPre) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", order_id);
        bundle.putBoolean("isPre", isPre);
        PanelManage.getInstance().PushView(PanelInfo.ID_OrderHireDetail, bundle);
    }

    /** The publish screen, filled with recruitment order_id and editable. */
    public static void goHireWorkEdit(String order_id) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", order_id);
        bundle.putBoolean("isEdit", true);
        PanelManage.getInstance().PushView(PanelInfo.ID_PublishRecruitWorker, bundle);
    }

    /** Recruitment detail. */
    public static void goNewestRecommendDetail(String work_id, boolean isNew) {
        Bundle bundle = new Bundle();
        bundle.putString("work_id", work_id);
        bundle.putBoolean("isNew", isNew);
        PanelManage.getInstance().PushView(PanelInfo.ID_RecruitDetail, bundle);
    }

    /** Recruitment detail with its type. */
    public static void goNewestRecommendDetail(String work_id, boolean isNew, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("work_id", work_id);
        bundle.putBoolean("isNew", isNew);
        bundle.putString("type", type);
        PanelManage.getInstance().PushView(PanelInfo.ID_RecruitDetail, bundle);
    }

    /** Work order (出工) detail. */
    public static void goOrderWorkDetail(String order_id) {
        goOrderWorkDetail(order_id, false);
    }

    public static void goOrderWorkDetail(String order_id, boolean isPre) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", order_id);
        bundle.putBoolean("isPre", isPre);
        PanelManage.getInstance().PushView(PanelInfo.ID_OrderWorkDetail, bundle);
    }

    /** Short video pager at item pos of list page page (10 items a page). */
    public static void goShortVideoDetail(int pos, int page) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putInt("page", page);
        PanelManage.getInstance().PushView(PanelInfo.ID_ShortVideoDetail, bundle);
    }

    public static void setCircleImage(ImageView view, String url) {
        if (view == null) {
            return;
        }
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    /** url into view, centre-cropped with corners of radiusDp. */
    public static void setItemImage(ImageView view, String url, int radiusDp) {
        if (view == null) {
            return;
        }
        int radius = Math.max(1, DeviceUtil.dp2px(view.getContext(), radiusDp));
        Glide.with(view).load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius))))
                .into(view);
    }

    /** url into view, centre-cropped with 5 dp corners. */
    public static void setRoundedCornersImage(ImageView view, String url) {
        setItemImage(view, url, 5);
    }
}
