/*
 * Binds chat-feed entries to list rows and picks a layout from each entry's item type: text, a
 * picture grid, a work-order card, a product card, or one video shown in the picture layout. Every
 * row also gets an author header, a praise strip and one comment view. Taps on praises or comments
 * arm a single per-row delete button (tv_dele), tagged with the item to remove. The same taps move
 * one adapter-wide highlight (fouseView). All actions go out through the listener passed to
 * setListener, and the leader flag widens who may delete.
 */
package com.work.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.Constants;
import com.work.R;
import com.work.common.ContextHolder;
import com.work.common.DeviceUtil;
import com.work.common.TimeUtil;
import com.work.common.Tools;
import com.work.model.bean.ChatBean;
import com.work.model.bean.CommentBean;
import com.work.model.bean.PraiseBean;
import com.work.ui.mine.components.ChatCommentView;
import com.work.ui.mine.components.ChatPopupWin;
import com.work.ui.mine.components.ChatPraiseView;
import com.work.ui.order.components.OrderChatView;
import com.work.ui.register.components.PicView;
import com.work.ui.register.components.VideoView;

import java.util.List;

public class ChatListAdapter  extends BaseMultiItemQuickAdapter<ChatBean, BaseViewHolder> {
    private IChatListAdapterListener listener;
    private Context context;
    /**
     * Tile sizes are computed once in the constructor. w1/h1 size a single picture or a video,
     * w2/h2 size two tiles per row, and w3/h3 size three tiles per row. margin is the gap between
     * tiles.
     */
    private int w1, h1, w2, h2, w3, h3, margin;
    private boolean isJoin;
    private boolean isLeader = false;
    /**
     * This one field is shared by every row, so at most one praise or comment view in the whole
     * list is highlighted. The old view is cleared before the field is replaced.
     */
    private View fouseView;//当前选中高亮的点赞/评论视图

    public ChatListAdapter(Context context, @Nullable List<ChatBean> data) {
        super(data);
        // These type numbers must match the item types the ChatBean entries report, because
        // BaseMultiItemQuickAdapter picks the row layout by type.
        addItemType(0, R.layout.item_chat_text_message);
        addItemType(1, R.layout.item_chat_pic_message);
        addItemType(2, R.layout.item_chat_order_message);
        addItemType(3, R.layout.item_chat_product_message);
        // Type 4 reuses the picture layout, so video rows have the same layout_content and
        // tv_content ids that convert uses.
        addItemType(4, R.layout.item_chat_pic_message); //视频也用图片的布局
        this.context = context;
        // w1 is 202dp, and h1 keeps the 202:128 shape. At 3px per dp, w1 = 606 and h1 =
        // 606*128/202 = 384.
        w1 = DeviceUtil.dp2px(context, 202);
        h1 = w1 * 128 / 202;
        // Two tiles split the window width less 94dp. With a 1080px window at 3px per dp, w2 =
        // (1080-282)/2 = 399 and h2 = 399*76/101 = 300 after integer division.
        w2 = (DeviceUtil.getWindowWidth(context) - DeviceUtil.dp2px(context, 94)) / 2;
        h2 = w2 * 76 / 101;
        // Three tiles split the width less 95dp. With the same screen, w3 = (1080-285)/3 = 265 and
        // h3 = 265*61/83 = 194.
        w3 = (DeviceUtil.getWindowWidth(context) - DeviceUtil.dp2px(context, 95)) / 3;
        h3 = w3 * 61 / 83;
        margin = DeviceUtil.dp2px(context, 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBean t) {

        final ImageView img = helper.getView(R.id.img_pic);
        Tools.setCircleImage(img, t.avatar);
        img.setOnClickListener(v -> {
            Tools.goCompanyDetail(t.user_id);
        });
        // The crown shows only when is_crown is exactly "1".
        helper.setVisible(R.id.img_cap, "1".equals(t.is_crown));
        helper.setText(R.id.tv_name, t.user_name);
        ImageView img_dele = helper.getView(R.id.img_dele);
        // A leader sees the delete icon on every entry. Other users see it only on entries whose
        // user_id equals the logged-in user's id.
        if (isLeader)
            img_dele.setVisibility(View.VISIBLE);
        else {
            if (t.user_id.equals(Constants.userInfoBean.user_id))
                img_dele.setVisibility(View.VISIBLE);
            else
                img_dele.setVisibility(View.GONE);
        }
        img_dele.setOnClickListener(v -> {
            // The listener is read when the tap happens, so one set after binding still gets the
            // event.
            if (listener != null)
                listener.onDeleViewClick(t);
        });
        ((TextView) helper.getView(R.id.tv_time)).setText(TimeUtil.getFriendlyTimeSpanByNow(t.time));
        //更多
        final ImageView img_more = helper.getView(R.id.img_more);
        img_more.setOnClickListener(v -> {
            // A new popup is built on each tap. Its callbacks report the row's own entry t, and a
            // comment from here carries an empty comment id.
            ChatPopupWin win = new ChatPopupWin(context);
            win.setData(t);
            win.showPopupWindow(img_more);

            win.setListener(new ChatPopupWin.IChatPopupWinListener() {
                @Override
                public void onPinglunClick(ChatBean item) {
                    if (listener != null)
                        listener.onPinglunClick(t, "");
                }

                @Override
                public void onZanClick(ChatBean item) {
                    if (listener != null)
                        listener.onZanClick(t);
                }
            });

        });
        //删除点赞评论
        final TextView tvDele = helper.getView(R.id.tv_dele);
        // Recycled rows may still show the button or hold a tag from an earlier entry, so both are
        // reset on every bind.
        tvDele.setVisibility(View.GONE);
        tvDele.setTag(null);
        tvDele.setOnClickListener(v -> {
            if (listener == null)
                return;
            // The tag picks the action: a CommentBean deletes a comment and a PraiseBean deletes a
            // praise. A null tag, left after a reply tap, makes the button do nothing. The button
            // hides after it reports, but the highlight stays.
            if (tvDele.getTag() == null)
                return;
            if (tvDele.getTag() instanceof CommentBean) {
                //删除评论
                CommentBean commentBean = (CommentBean) tvDele.getTag();
                listener.onDelePinglunClick(t, commentBean);
                tvDele.setVisibility(View.GONE);
            } else if (tvDele.getTag() instanceof PraiseBean) {
                //删除点赞
                PraiseBean bean = (PraiseBean) tvDele.getTag();
                listener.onnDeleZanClick(t, bean);
                tvDele.setVisibility(View.GONE);
            }
        });

        //点赞区域
        final LinearLayout ll_zan = helper.getView(R.id.ll_zan);
        //评论区域
        final LinearLayout ll_pinglun = helper.getView(R.id.ll_pinglun);
        // Both containers are emptied before they are refilled, so recycled rows don't pile up
        // views from earlier entries.
        ll_zan.removeAllViews();
        ll_pinglun.removeAllViews();

        //点赞
        if (t.praise_list != null && !t.praise_list.isEmpty()) {
            // hs_zan is the strip that holds ll_zan. It hides when there are no praises.
            helper.getView(R.id.hs_zan).setVisibility(View.VISIBLE);
            for (PraiseBean bean : t.praise_list) {
                ChatPraiseView view = new ChatPraiseView(context);
                view.setData(bean);
                ll_zan.addView(view);
                //触发删除赞
                view.setOnClickListener(v -> {
                    // Only a leader can arm deletion of a praise; other users' taps do nothing.
                    // isLeader is read at tap time here.
                    if (isLeader) {
                        tvDele.setVisibility(View.VISIBLE);
                        tvDele.setTag(bean);
                        setFouseView(false);
                        fouseView = view;
                        setFouseView(true);
                    }
                });
            }
        } else {
            helper.getView(R.id.hs_zan).setVisibility(View.GONE);
        }
        //评论
        if (t.comment_list != null && !t.comment_list.isEmpty()) {
            helper.getView(R.id.ll_pinglun).setVisibility(View.VISIBLE);
            ChatCommentView view = new ChatCommentView(context);
            // One ChatCommentView holds the whole comment list and also gets the leader flag as it
            // stands at bind time.
            view.setData(t.comment_list, isLeader);
            ll_pinglun.addView(view);
            //触发删除评论或回复评论
            view.setListener((v, bean, isDele) -> {
                // isDele true arms the delete button with the comment as its tag.
                if (isDele) {
                    tvDele.setVisibility(View.VISIBLE);
                    tvDele.setTag(bean);
                    setFouseView(false);
                    fouseView = v;
                    setFouseView(true);
                } else {
                    // isDele false means a reply. A leader still sees the highlight and the
                    // button, but the tag is nulled so the button stays inert. The listener then
                    // gets the comment's id as the reply target.
                    if (!isLeader)
                        tvDele.setVisibility(View.GONE);
                    else {
                        tvDele.setVisibility(View.VISIBLE);
                        setFouseView(false);
                        fouseView = v;
                        setFouseView(true);
                    }
                    tvDele.setTag(null);
                    if (listener != null)
                        listener.onPinglunClick(t, bean.comment_id);
                }

            });
        } else {
            helper.getView(R.id.ll_pinglun).setVisibility(View.GONE);
        }

        // Only types 0 to 4 get a body. Any other type shows just the shared parts.
        if (helper.getItemViewType() == 0) {
            //文本
            helper.setText(R.id.tv_content, t.text_content);
        } else if (helper.getItemViewType() == 1) {
            //图片
            final RelativeLayout picLayout = helper.getView(R.id.layout_content);
            helper.setText(R.id.tv_content, t.text_content);
            picLayout.removeAllViews();
            // Null or empty content hides the picture area.
            if (TextUtils.isEmpty(t.content)) {
                picLayout.setVisibility(View.GONE);
            } else {
                picLayout.setVisibility(View.VISIBLE);
                // content is a comma-separated list of paths. One path uses w1×h1, two use w2×h2,
                // and three or more use w3×h3.
                String[] path = t.content.split(",");
                for (int i = 0; i < path.length; i++) {
                    PicView picView = new PicView(context);
                    picView.init();
                    picView.setPath(path[i], false);
                    LinearLayout.LayoutParams layoutParams;
                    int mw, mh;
                    if (path.length == 1) {
                        mw = w1;
                        mh = h1;
                    } else if (path.length <= 2) {
                        mw = w2;
                        mh = h2;
                    } else {
                        mw = w3;
                        mh = h3;
                    }
                    layoutParams = new LinearLayout.LayoutParams(mw, mh);
                    // Tiles are placed by margins, three per row. leftMargin is the column times
                    // (tile width + gap); with w3 = 265 and margin = 3, index 4 sits in column 1
                    // at 268.
                    layoutParams.leftMargin = (i % 3) * (mw + margin);
                    // Indices 0–2 sit at the top, and indices 3–5 sit one tile height plus gap
                    // lower. Every index from 6 on gets the offset of two rows.
                    if (i <= 2) {
                        //第一行
                        layoutParams.topMargin = 0;
                    } else if (i > 2 && i <= 5) {
                        //第二行
                        layoutParams.topMargin = mh + margin;
                    } else {
                        //第三行
                        layoutParams.topMargin = (mh + margin) * 2;
                    }
                    layoutParams.bottomMargin = margin;
                    layoutParams.rightMargin = 0;
                    picView.setLayoutParams(layoutParams);
                    picLayout.addView(picView, layoutParams);
                }
            }

        } else if (helper.getItemViewType() == 4) {
            //视频
            helper.setText(R.id.tv_content, t.text_content);
            RelativeLayout picLayout = helper.getView(R.id.layout_content);
            picLayout.removeAllViews();
            if (TextUtils.isEmpty(t.content)) {
                picLayout.setVisibility(View.GONE);
            } else {
                picLayout.setVisibility(View.VISIBLE);
                // The whole content string is one video path, shown at the single-picture size
                // w1×h1.
                VideoView videoView = new VideoView(context);
                videoView.init();
                videoView.setPath(t.content, false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w1, h1);
                videoView.setLayoutParams(layoutParams);
                picLayout.addView(videoView, layoutParams);
            }

        } else if (helper.getItemViewType() == 2) {
            //工单卡片
            helper.setGone(R.id.tv_content, false);
            OrderChatView orderView = helper.getView(R.id.order_card);

            // The card text comes from t.card, but the crown flag is the entry's own is_crown.
            orderView.setWorkId(t.card.work_id, false);
            orderView.setData("订单编号" + t.card.work_id, t.card.work_title, t.card.avatar, t.is_crown, t.card.auth_status, t.card.is_company, t.card.user_level, t.card.treatment,
                    t.card.work_address, t.card.work_type, t.card.time, t.card.end_time, t.card.diamond_number, t.card.partner_level);
            orderView.setStatus(t.card.order_status, t.card.is_full, t.card.end_time);
            // This click handler is attached only if a listener was already set at bind time. So
            // setListener must come before binding for cards to respond, and the same holds for
            // product rows below.
            if (listener != null)
                orderView.setOnClickListener(v -> listener.onOrderChatViewClick(t));
        } else if (helper.getItemViewType() == 3) {
            //商品卡片
            helper.setText(R.id.tv_content, t.store.store_name);
            ImageView img2 = (ImageView) helper.getView(R.id.picView);
            // Glide is given the context from ContextHolder, not the adapter's context.
            Glide.with(ContextHolder.getContext())
                    .asBitmap()
                    .load(t.store.image)
                    .into(img2);
            if (listener != null)
                helper.getView(R.id.layout_root).setOnClickListener(v -> listener.onProductViewClick(t));
        }

    }


    /**
     * false paints the current view transparent and true paints it tv_aaaaaa. Nothing happens when
     * no view is recorded. Any exception from the resource lookup is swallowed.
     */
    private void setFouseView(boolean blean) {
        try {
            if (fouseView == null)
                return;
            if (!blean)
                fouseView.setBackground(context.getResources().getDrawable(R.color.transparent));
            else
                fouseView.setBackground(context.getResources().getDrawable(R.color.tv_aaaaaa));
        } catch (Exception ignored) {
        }
    }

    /**
     * Each callback gets the ChatBean of the row where the action started.
     */
    public interface IChatListAdapterListener {

        void onDeleViewClick(ChatBean item);

        void onProductViewClick(ChatBean item);

        void onOrderChatViewClick(ChatBean item);

        /**
         * commentId is empty when the comment comes from the more menu. It is a comment's id when
         * it comes from tapping that comment.
         */
        void onPinglunClick(ChatBean item, String commentId);

        void onZanClick(ChatBean item);

        void onDelePinglunClick(ChatBean item, CommentBean bean);

        void onnDeleZanClick(ChatBean item, PraiseBean bean);
    }

    public void setListener(IChatListAdapterListener l) {
        listener = l;
    }

    public void setIsJoin(boolean blean) {
        isJoin = blean;
    }

    /**
     * Bind-time uses such as icon visibility and the comment view change only on rows bound after
     * this call. Praise-tap checks read the current value.
     */
    public void setIsLeader(boolean blean) {
        isLeader = blean;
    }

}
