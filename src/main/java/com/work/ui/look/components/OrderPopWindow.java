/*
 * Shows a full-screen popup that lists call-work orders, one row per CallWorkBean, and reports a
 * row tap to ILookOrderListener.onOrderClick without closing the popup. The close icon only
 * dismisses. The tv_all button posts an InvoiceEvent on the default EventBus and then dismisses,
 * so its effect depends on that event's subscribers. showPopupWindow toggles the window and sizes
 * it against the anchor view each time it opens. A listener must be set through setLstener before
 * rows are tapped.
 */
package com.work.ui.look.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.DeviceUtil;
import com.work.common.Tools;
import com.work.event.InvoiceEvent;
import com.work.model.bean.CallWorkBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderPopWindow extends PopupWindow {

    private Activity context;
    private RecyclerView recycler;
    private CallWorkBeanAdater mAdapter;
    private com.work.ui.look.components.OrderPopWindow.ILookOrderListener listener;
    /**
     * The constructor replaces this list with its data argument, so the initial empty ArrayList is
     * never used once the popup is built.
     */
    private List<CallWorkBean> list = new ArrayList<>();

    public OrderPopWindow(Activity context, List<CallWorkBean> data) {
        this.context = context;
        this.list = data;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_order_pop, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new InvoiceEvent());
                dismiss();
            }
        });

        recycler = view.findViewById(R.id.recycler);

        recycler.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new CallWorkBeanAdater(context, data);
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same data list handed to the adapter, so it returns the
                // bean of the tapped row. Unlike close and tv_all, a row tap leaves the popup
                // open.
                CallWorkBean callWorkBean = data.get(position);
                listener.onOrderClick(callWorkBean);
            }
        });

    }


    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            // The height is the screen height minus the anchor's visible bottom plus 30dp, the
            // same formula as the detail popup.
            this.setHeight(parent.getResources().getDisplayMetrics().heightPixels - rect.bottom + + DeviceUtil.dp2px(context,30f));
            showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    public void setLstener(com.work.ui.look.components.OrderPopWindow.ILookOrderListener lstener) {
        this.listener = lstener;
    }

    public interface ILookOrderListener {
        void onOrderClick(CallWorkBean callWorkBean);
    }

    /**
     * A non-static inner adapter that binds each order into item_look_order2.
     */
    public class CallWorkBeanAdater extends BaseQuickAdapter<CallWorkBean, BaseViewHolder> {
        public CallWorkBeanAdater(Context context, @Nullable List<CallWorkBean> data) {
            super(R.layout.item_look_order2, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, CallWorkBean item) {

            // The title falls back to work_title when name is null or empty; for example, name ""
            // and work_title "Mason" shows "Mason". Location comes from position, and the state
            // label is "已招满" only for is_full "1".
            helper.setText(R.id.tv_id, item.work_id).
                    setText(R.id.tv_work_title, !TextUtils.isEmpty(item.name) ? item.name : item.work_title).
                    setText(R.id.tv_state, "1".equals(item.is_full) ? "已招满" : "未招满").
                    setText(R.id.tv_views, item.views).
                    setText(R.id.tv_name, item.user_name).
                    setText(R.id.tv_work_type, "发布工种：" + item.work_type).
                    setText(R.id.tv_time, "发布时间：" + item.time).
                    setText(R.id.tv_pos, "发布位置：" + item.position);
            Tools.setCircleImage(helper.getView(R.id.img_pic_p), item.avatar);
            ImageView img_cap = helper.getView(R.id.img_cap);

            // The crown icon is shown only when is_crown is exactly "1". It is hidden otherwise,
            // which also clears it on recycled rows.
            if ("1".equals(item.is_crown)) {
                img_cap.setVisibility(View.VISIBLE);
            } else {
                img_cap.setVisibility(View.GONE);
            }
        }
    }
}
