/*
 * Shows a full-screen popup with the details of one call-work order and the workman cards attached
 * to it, and sends each button tap to the ILookOrderListener set by the caller. The constructor
 * inflates the layout, fills the order header through setOrderInfo, picks the visible action
 * buttons through setBtns, then binds workman_list into CallWorkBeanAdater, whose per-card
 * callbacks go to the same listener. Which buttons appear depends on two checks, made by both the
 * window and the adapter: whether the logged-in user (Constants.userInfoBean.user_id) posted the
 * order, and whether order_status equals the completed text "已完成". Call setLstener before any tap,
 * because the popup's own handlers call the listener directly.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.Constants;
import com.work.R;
import com.work.common.DeviceUtil;
import com.work.common.Tools;
import com.work.components.template.CardTemplateView;
import com.work.model.bean.CallWorkDetailBean;
import com.work.panel.PanelManage;

import java.util.List;

public class OrderDetailPopWindow extends PopupWindow {

    private Activity context;
    private RecyclerView recycler;
    private CallWorkBeanAdater mAdapter;
    private ILookOrderListener listener;
    private TextView tv_man;
    private TextView tv_dele;
    private TextView tv_complete;
    private TextView tv_card_status;
    private TextView tv_card;
    private TextView tv_share;

    /**
     * The order shown by this popup. Its fields drive the header text and the button choices, and
     * it is the argument of every order-level listener call. The same object is handed to the
     * adapter.
     */
    private CallWorkDetailBean data;


    public OrderDetailPopWindow(Activity context, CallWorkDetailBean data) {
        this.context = context;
        this.data = data;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null root, so the size is not taken from the layout file;
        // width and height are set explicitly just below.
        View view = inflater.inflate(R.layout.layout_order_data_pop, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // A zero colour is a fully transparent background. It is set alongside setOutsideTouchable
        // so that touches outside the window can dismiss it on platform versions that need a
        // background for this.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // These button fields must be bound before setBtns runs, because setBtns changes the
        // visibility of all of them.
        tv_man = view.findViewById(R.id.tv_man);
        tv_dele = view.findViewById(R.id.tv_dele);
        tv_complete = view.findViewById(R.id.tv_complete);
        tv_card_status = view.findViewById(R.id.tv_card_status);
        tv_card = view.findViewById(R.id.tv_card);
        tv_share = view.findViewById(R.id.tv_share);
        setOrderInfo(view);
        setBtns();


        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the whole order so it can compare the poster's user_id, and
        // workman_list as its rows. The status goes in through setOrderStatus before setAdapter,
        // so the first bind already sees it.
        mAdapter = new CallWorkBeanAdater(context, data, data.workman_list);
        mAdapter.setOrderStatus(data.order_status);
        recycler.setAdapter(mAdapter);
        // Each card callback calls the Workman overload of the popup listener and then closes the
        // popup, so the host handles the tap after the window is gone.
        mAdapter.setListener(new CallWorkBeanAdater.IDetailCardAdapterListener() {
            @Override
            public void onCollectClick(CallWorkDetailBean.Workman workman) {
                listener.onCollectClick(workman);
                dismiss();
            }

            @Override
            public void onContactClick(CallWorkDetailBean.Workman workman) {
                listener.onConnectClick(workman);
                dismiss();
            }

            @Override
            public void onComplaintClick(CallWorkDetailBean.Workman workman) {
                listener.onComplaintClick(workman);
                dismiss();
            }

            @Override
            public void onEvaluateClick(CallWorkDetailBean.Workman workman) {
                listener.onEvaluateClick(workman);
                dismiss();
            }
        });
    }

    /**
     * All five action buttons are hidden first; each branch then shows only its own set. The
     * poster of an open order gets delete, complete and the recruit toggle, and the poster of a
     * completed order only gets a changed status label. Any other user gets tv_card on an open
     * order, and tv_card plus tv_share on a completed one.
     */
    private void setBtns() {
        tv_card.setVisibility(View.GONE);
        tv_share.setVisibility(View.GONE);
        tv_dele.setVisibility(View.GONE);
        tv_complete.setVisibility(View.GONE);
        tv_man.setVisibility(View.GONE);
        // This expects Constants.userInfoBean and its user_id to be non-null whenever the popup is
        // built.
        if (Constants.userInfoBean.user_id.equals(data.user_id)) {
            if (!"已完成".equals(data.order_status)) {
                tv_card_status.setText("收到名片");
                tv_dele.setVisibility(View.VISIBLE);
                tv_complete.setVisibility(View.VISIBLE);
                tv_man.setVisibility(View.VISIBLE);
                // is_full "1" means recruiting is full, so the toggle offers to resume. Any other
                // value, including null, offers to pause; for example, "0" shows "暂停招工". Both
                // cases call onFullClick with the same order, and the host decides which way to
                // switch.
                if ("1".equals(data.is_full)) {
                    tv_man.setText("继续招工");
                } else {
                    tv_man.setText("暂停招工");
                }
                tv_man.setOnClickListener(view -> {
                    listener.onFullClick(data);
                    dismiss();
                });

                tv_dele.setOnClickListener(view -> {
                    listener.onDeleClick(data);
                    dismiss();
                });

                tv_complete.setOnClickListener(view -> {
                            listener.onCompleteClick(data);
                            dismiss();
                        }
                );
            } else {
                tv_card_status.setText("已结算名片");
            }
        } else {
            // For a viewer who did not post the order, both buttons start visible; the open-order
            // branch below hides tv_share again.
            tv_card.setVisibility(View.VISIBLE);
            tv_share.setVisibility(View.VISIBLE);
            if (!"已完成".equals(data.order_status)) {
                tv_card.setText("投递名片");
                // Once this runs, only tv_card is visible for an open order. The text and click
                // handler set on tv_share below are still attached to it.
                tv_share.setVisibility(View.GONE);
                tv_share.setText("分享到团队");
                tv_share.setOnClickListener(view -> PanelManage.getInstance().PushView(39, null));
                tv_card.setOnClickListener(
                        view -> {
                            // The tap does something only while card_id is empty. After a card has
                            // been delivered, tapping does nothing and the popup stays open.
                            if (TextUtils.isEmpty(data.card_id)) {
                                listener.onSendCardClick(data);
                                dismiss();
                            }
                        });
                // A non-empty card_id gets the delivered look, white text on shape_bg_grad54. An
                // empty one gets black text on shape_bg_grad3. complaint_id and eval_id below use
                // the same pair of looks.
                if (!TextUtils.isEmpty(data.card_id)) {
                    tv_card.setText("已投递");
                    tv_card.setTextColor(context.getResources().getColor(R.color.white));
                    tv_card.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_grad54));

                } else {
                    tv_card.setText("投递名片");
                    tv_card.setTextColor(context.getResources().getColor(R.color.black));
                    tv_card.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_grad3));

                }
            } else {
                tv_card.setText("投诉");
                tv_share.setText("评价");
                tv_share.setOnClickListener(view -> {
                    listener.onEvaluateClick(data);
                    dismiss();
                });
                // Unlike the send-card tap, the complaint and evaluate taps fire even when
                // complaint_id or eval_id is already set; only the label and colours change.
                tv_card.setOnClickListener(view -> {
                    listener.onComplaintClick(data);
                    dismiss();
                });
                if (!TextUtils.isEmpty(data.complaint_id)) {
                    tv_card.setText("已投诉");
                    tv_card.setTextColor(context.getResources().getColor(R.color.white));
                    tv_card.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_grad54));

                } else {
                    tv_card.setText("投诉");
                    tv_card.setTextColor(context.getResources().getColor(R.color.black));
                    tv_card.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_grad3));

                }

                if (!TextUtils.isEmpty(data.eval_id)) {
                    tv_share.setText("已评价");
                    tv_share.setTextColor(context.getResources().getColor(R.color.white));
                    tv_share.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_grad54));

                } else {
                    tv_share.setText("评价");
                    tv_share.setTextColor(context.getResources().getColor(R.color.black));
                    tv_share.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_grad3));

                }
            }
        }
    }

    /**
     * Copies the order fields into the header views. The state label is "已招满" only when is_full is
     * "1" and "未招满" for anything else. The crown icon is shown only when is_crown is exactly "1".
     */
    private void setOrderInfo(View view) {
        ((TextView) view.findViewById(R.id.tv_id)).setText(data.work_id);
        ((TextView) view.findViewById(R.id.tv_work_title)).setText(data.work_title);
        ((TextView) view.findViewById(R.id.tv_state)).setText("1".equals(data.is_full) ? "已招满" : "未招满");
        ((TextView) view.findViewById(R.id.tv_views)).setText(data.views);
        ((TextView) view.findViewById(R.id.tv_name)).setText(data.user_name);
        ((TextView) view.findViewById(R.id.tv_work_type)).setText("发布工种：" + data.work_type);
        ((TextView) view.findViewById(R.id.tv_time)).setText("发布时间：" + data.time);
        ((TextView) view.findViewById(R.id.tv_pos)).setText("发布位置：" + data.address);
        Tools.setCircleImage(view.findViewById(R.id.img_pic_p), data.avatar);
        ImageView img_cap = view.findViewById(R.id.img_cap);
        if ("1".equals(data.is_crown)) {
            img_cap.setVisibility(View.VISIBLE);
        } else {
            img_cap.setVisibility(View.GONE);
        }
    }


    /**
     * Works as a toggle: a call while the popup is showing dismisses it. On open, the height is
     * the screen height minus the bottom of the anchor's visible rect, plus 30dp. For example,
     * with heightPixels 2000, rect.bottom 400 and 30dp equal to 90px, the height is 1690. The
     * second plus is a unary plus and adds nothing.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            this.setHeight(parent.getResources().getDisplayMetrics().heightPixels - rect.bottom + + DeviceUtil.dp2px(context,30f));
            showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    /**
     * Stores the single listener used by every handler in the popup; a later call replaces it.
     */
    public void setLstener(ILookOrderListener lstener) {
        this.listener = lstener;
    }

    /**
     * The Workman overloads come from the card rows and the CallWorkDetailBean overloads from the
     * order-level buttons. onEvaluateClick and onComplaintClick exist in both forms, and the host
     * tells them apart by argument type.
     */
    public interface ILookOrderListener {
        void onConnectClick(CallWorkDetailBean.Workman workman);

        void onCollectClick(CallWorkDetailBean.Workman workman);

        void onEvaluateClick(CallWorkDetailBean.Workman workman);

        void onComplaintClick(CallWorkDetailBean.Workman workman);

        void onSendCardClick(CallWorkDetailBean data);

        void onCompleteClick(CallWorkDetailBean data);

        void onDeleClick(CallWorkDetailBean data);

        void onFullClick(CallWorkDetailBean data);

        void onEvaluateClick(CallWorkDetailBean data);

        void onComplaintClick(CallWorkDetailBean data);
    }

    /**
     * Binds one Workman per row into item_hire_detail_card. It keeps the whole order for the
     * poster check and takes the order status from outside.
     */
    public static class CallWorkBeanAdater extends BaseQuickAdapter<CallWorkDetailBean.Workman, BaseViewHolder> {
        Context context;
        private CallWorkDetailBean callWorkDetailBean;
        private IDetailCardAdapterListener listener;

        public CallWorkBeanAdater(Context context, CallWorkDetailBean callWorkDetailBean, @Nullable List<CallWorkDetailBean.Workman> data) {
            super(R.layout.item_hire_detail_card, data);
            this.context = context;
            this.callWorkDetailBean = callWorkDetailBean;
        }

        public void setListener(IDetailCardAdapterListener listener) {
            this.listener = listener;
        }

        public interface IDetailCardAdapterListener {
            void onCollectClick(CallWorkDetailBean.Workman workman);

            void onContactClick(CallWorkDetailBean.Workman workman);

            void onEvaluateClick(CallWorkDetailBean.Workman workman);

            void onComplaintClick(CallWorkDetailBean.Workman workman);
        }

        /**
         * Null until setOrderStatus is called. Null never equals the completed text, so rows bound
         * before then use the open-order layout.
         */
        private String order_status;

        @Override
        protected void convert(BaseViewHolder helper, CallWorkDetailBean.Workman item) {
            LinearLayout layout_card = helper.getView(R.id.layout_card);
            LinearLayout layout_complete = helper.getView(R.id.layout_complete);
            LinearLayout layout_doing = helper.getView(R.id.layout_doing);
            // Rows are recycled, so the previous card is removed first; without this a reused row
            // would hold two card views.
            layout_card.removeAllViews();
            // The card view is built fresh on every bind from the item's card_template and then
            // filled with the workman's fields.
            CardTemplateView cardTemplateView = Tools.getCardTemplateView(context, item.card_template);
            cardTemplateView.is_partner = "1".equals(item.is_partner);
            cardTemplateView.setData(item.workman_id, item.avatar, item.user_name, item.work_type, item.industry, item.member_score, item.mobile, item.address, item.partner_level, item.diamond_number, item.apple_level);
            layout_card.addView(cardTemplateView);

            // For the poster, an open order shows collect and contact, and a completed order shows
            // complaint and evaluate. For anyone else, an open order shows the same collect and
            // contact row, and a completed order hides both action layouts.
            if (Constants.userInfoBean.user_id.equals(callWorkDetailBean.user_id)) {


                if (!"已完成".equals(order_status)) {
                    layout_complete.setVisibility(View.GONE);
                    layout_doing.setVisibility(View.VISIBLE);
                    TextView tv_collect = helper.getView(R.id.tv_collect);
                    // An empty collect_id gets the not-yet-collected label and style. The collect
                    // tap fires in both states.
                    if (TextUtils.isEmpty(item.collect_id)) {
                        tv_collect.setText("收藏名片");
                        tv_collect.setTextColor(context.getResources().getColor(R.color.f8c81c));
                        tv_collect.setBackgroundResource(R.drawable.shape_bg_grad12);
                    } else {
                        tv_collect.setText("已收藏");
                        tv_collect.setTextColor(context.getResources().getColor(R.color.white));
                        tv_collect.setBackgroundResource(R.drawable.shape_bg_grad22);
                    }

                    // Click handlers are set again on every bind, which replaces those left by the
                    // row's previous item. The null check lets rows bind before setListener is
                    // called.
                    tv_collect.setOnClickListener(v -> {
                        if (listener != null)
                            listener.onCollectClick(item);
                    });
                    helper.getView(R.id.tv_contact).setOnClickListener(v -> {
                        if (listener != null)
                            listener.onContactClick(item);
                    });
                } else {
                    layout_complete.setVisibility(View.VISIBLE);
                    layout_doing.setVisibility(View.GONE);
                    TextView tv_complaint = helper.getView(R.id.tv_complaint);
                    if (TextUtils.isEmpty(item.complaint_id)) {
                        tv_complaint.setText("投诉");
                        tv_complaint.setEnabled(true);
                        tv_complaint.setTextColor(context.getResources().getColor(R.color.f8c81c));
                        tv_complaint.setBackgroundResource(R.drawable.shape_bg_grad12);
                    } else {
                        tv_complaint.setText("已投诉");
                        // A disabled view does not deliver clicks, so the complaint callback fires
                        // only while complaint_id is empty; evaluate below follows the same rule
                        // with eval_id.
                        tv_complaint.setEnabled(false);
                        tv_complaint.setTextColor(context.getResources().getColor(R.color.white));
                        tv_complaint.setBackgroundResource(R.drawable.shape_bg_grad22);
                    }
                    tv_complaint.setOnClickListener(v -> {
                        if (listener != null)
                            listener.onComplaintClick(item);
                    });
                    TextView tv_evaluate = helper.getView(R.id.tv_evaluate);
                    if (TextUtils.isEmpty(item.eval_id)) {
                        tv_evaluate.setText("评价");
                        tv_evaluate.setEnabled(true);
                        tv_evaluate.setTextColor(context.getResources().getColor(R.color.f8c81c));
                        tv_evaluate.setBackgroundResource(R.drawable.shape_bg_grad12);
                    } else {
                        tv_evaluate.setText("已评价");
                        tv_evaluate.setEnabled(false);
                        tv_evaluate.setTextColor(context.getResources().getColor(R.color.white));
                        tv_evaluate.setBackgroundResource(R.drawable.shape_bg_grad22);
                    }
                    tv_evaluate.setOnClickListener(v -> {
                        if (listener != null)
                            listener.onEvaluateClick(item);
                    });
                }

            } else {
                if (!"已完成".equals(order_status)) {
                    layout_complete.setVisibility(View.GONE);
                    layout_doing.setVisibility(View.VISIBLE);
                    TextView tv_collect = helper.getView(R.id.tv_collect);
                    if (TextUtils.isEmpty(item.collect_id)) {
                        tv_collect.setText("收藏名片");
                        tv_collect.setTextColor(context.getResources().getColor(R.color.f8c81c));
                        tv_collect.setBackgroundResource(R.drawable.shape_bg_grad12);
                    } else {
                        tv_collect.setText("已收藏");
                        tv_collect.setTextColor(context.getResources().getColor(R.color.white));
                        tv_collect.setBackgroundResource(R.drawable.shape_bg_grad22);
                    }
                    tv_collect.setOnClickListener(v -> {
                        if (listener != null)
                            listener.onCollectClick(item);
                    });

                    helper.getView(R.id.tv_contact).setOnClickListener(v -> {
                        if (listener != null)
                            listener.onContactClick(item);
                    });
                } else {
                    // A viewer who is not the poster gets no actions on a completed order; only
                    // the card stays visible.
                    layout_complete.setVisibility(View.GONE);
                    layout_doing.setVisibility(View.GONE);
                }
            }

        }

        /**
         * The popup calls this before setAdapter. A later change affects only rows bound after it.
         */
        public void setOrderStatus(String order_status) {
            this.order_status = order_status;
        }
    }
}
