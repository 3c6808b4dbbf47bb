/*
 * Builds the header of a profile page, showing either a person (`UserInfoBean`) or a company
 * (`CompanyBrandDetailBean`) with a business card, an auto-scrolling photo banner with indicator
 * dots, up to six video thumbnails, skill tags and up to three team trend messages. The
 * constructor inflates the layout and binds every child view once. Each `setData` overload picks
 * the person or company section, rebuilds the card, calls `setPicVideo` for media, fills the text
 * and tag rows and finishes with `setTeamTrends`. The host must call `setChatListener` before the
 * user taps a trend item and must forward `onPause`, `onResume` and `onDestroy` so the banner's
 * auto-scroll stops and restarts and the card and its bitmap are released.
 */
package com.work.ui.home.components;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.ContextHolder;
import com.work.common.DeviceUtil;
import com.work.components.template.CardCodeTemplateView;
import com.work.model.bean.ChatBean;
import com.work.model.bean.CommentBean;
import com.work.model.bean.CompanyBrandDetailBean;
import com.work.model.bean.PraiseBean;
import com.work.model.bean.UserInfoBean;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.ChatListAdapter;
import com.work.ui.register.components.PicView;
import com.work.ui.register.components.VideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompanyHeadView extends LinearLayout {

    /**
     * Container for the banner indicator dots, holding one `ImageView` per picture in picture
     * order.
     */
    LinearLayout bannerviewPos;
    FrameLayout llbannerviewPager;
    RecyclerView trends_recyclerView;
    LinearLayout llcrad, llPartnerVod;
    LinearLayout layout_company_workouttype, ll_company;
    LinearLayout layout_person_workouttype;
    TextView tv_company_jiesao;
    FrameLayout tv_empty1;
    LinearLayout ll_company_jiesao;
    LinearLayout ll_company_work_type;
    LinearLayout ll_person;
    LinearLayout ll_person_industry;
    TextView tv_person_industry;
    LinearLayout ll_person_type;
    TextView tv_person_type;
    LinearLayout ll_person_work;
    LinearLayout ll_person_piece;
    TextView tv_person_piece;
    LinearLayout ll_person_jiesao;
    TextView tv_person_jiesao;
    TextView tv_list_team, tv_list_team_more, tv_list_title;
    TextView tv_jiesao_pic, tv_jiesao_video;
    LinearLayout ll_jiesao_video;
    /**
     * Six fixed video slots; videos past the sixth path are never shown.
     */
    VideoView vView1, vView2, vView3, vView4, vView5, vView6;
    CardCodeTemplateView cardCodeTemplateView;
    /**
     * Bound to `R.id.bannerviewPager`, not to the `llbannerviewPager` wrapper; its `start`/`stop`
     * drive the banner's auto-scroll.
     */
    AutoPollRecyclerView pic_recyclerView;
    /**
     * Parallel to the children of `bannerviewPos`: index i is the dot for picture i. `setPicVideo`
     * clears both together so the indices stay aligned.
     */
    List<ImageView> mTipImageViews = new ArrayList<ImageView>();

    private ImagePagerAdapter adapter;
    private Activity mContext;
    /**
     * Both states use the same drawable, so the active dot differs from the others only by width
     * (20dp against 8dp).
     */
    private int selected = R.drawable.shape_banner_corner;
    private int notSeleted = R.drawable.shape_banner_corner;
    private ChatListAdapter chatListAdapter;
    /**
     * Lazily captured snapshot of the card, set by `getCardBitmap` and recycled in `onDestroy`.
     */
    private Bitmap bmpView;

    /**
     * Needs an `Activity` because it is kept for inflating, for the dynamically created views and
     * for `ChatListAdapter`.
     */
    public CompanyHeadView(Activity context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * Adds the dot for picture x. Index 0 starts wide (20x8dp) as the active dot and the rest are
     * 8x8dp, each with a 3dp left margin. These sizes must match `setTipImage` or the dots jump
     * when the banner first moves.
     */
    private void addImageView(int x) {
        ImageView iv = new ImageView(mContext);
        iv.setBackgroundResource(notSeleted);
        mTipImageViews.add(iv);
        if (x == 0) {
            LayoutParams pm = new LayoutParams(DeviceUtil.dp2px(mContext, 20), DeviceUtil.dp2px(mContext, 8));
            pm.leftMargin = DeviceUtil.dp2px(mContext, 3);
            iv.setLayoutParams(pm);
            iv.setBackgroundResource(selected);
        } else {
            LayoutParams pm = new LayoutParams(DeviceUtil.dp2px(mContext, 8), DeviceUtil.dp2px(mContext, 8));
            pm.leftMargin = DeviceUtil.dp2px(mContext, 3);
            iv.setLayoutParams(pm);
            iv.setBackgroundResource(notSeleted);
        }
        bannerviewPos.addView(iv);
    }

    private void initView() {
        // With attachToRoot true the layout is added to this view, and the returned view is this
        // container, so every `findViewById` below searches the inflated children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_company_head_view, this, true);
        llcrad = view.findViewById(R.id.llcrad);

        ll_company = view.findViewById(R.id.ll_company);
        ll_person = view.findViewById(R.id.ll_person);

        tv_jiesao_pic = view.findViewById(R.id.tv_jiesao_pic);
        tv_jiesao_video = view.findViewById(R.id.tv_jiesao_video);
        pic_recyclerView = view.findViewById(R.id.bannerviewPager);
        bannerviewPos = view.findViewById(R.id.bannerviewPos);

        ll_jiesao_video = view.findViewById(R.id.ll_jiesao_video);
        llbannerviewPager = view.findViewById(R.id.llbannerviewPager);
        tv_list_team = view.findViewById(R.id.tv_list_team);
        tv_list_team_more = view.findViewById(R.id.tv_list_team_more);
        trends_recyclerView = view.findViewById(R.id.trends_recyclerView);
        vView1 = view.findViewById(R.id.vView1);
        vView2 = view.findViewById(R.id.vView2);
        vView3 = view.findViewById(R.id.vView3);
        llPartnerVod = view.findViewById(R.id.llPartnerVod);
        vView4 = view.findViewById(R.id.vView4);
        vView5 = view.findViewById(R.id.vView5);
        vView6 = view.findViewById(R.id.vView6);
        tv_list_title = view.findViewById(R.id.tv_list_title);
        tv_empty1 = view.findViewById(R.id.tv_empty1);


        ll_company_jiesao = view.findViewById(R.id.ll_company_jiesao);
        tv_company_jiesao = view.findViewById(R.id.tv_company_jiesao);

        ll_company_work_type = view.findViewById(R.id.ll_company_work_type);
        layout_company_workouttype = view.findViewById(R.id.layout_company_workouttype);

        ll_person_industry = view.findViewById(R.id.ll_person_industry);
        tv_person_industry = view.findViewById(R.id.tv_person_industry);

        ll_person_type = view.findViewById(R.id.ll_person_type);
        tv_person_type = view.findViewById(R.id.tv_person_type);

        ll_person_work = view.findViewById(R.id.ll_person_work);
        layout_person_workouttype = view.findViewById(R.id.layout_person_workouttype);

        ll_person_piece = view.findViewById(R.id.ll_person_piece);
        tv_person_piece = view.findViewById(R.id.tv_person_piece);

        ll_person_jiesao = view.findViewById(R.id.ll_person_jiesao);
        tv_person_jiesao = view.findViewById(R.id.tv_person_jiesao);

    }


    /**
     * Replaces any previous card, so repeated `setData` calls do not stack cards. `is_partner` is
     * set before `setData`, and only the string "1" counts as a partner.
     */
    private void setCardData(String card_template, final String team_id, String avatar, String user_name, String work_type, String industry, String member_score, String mobile, String address, String partner_level, String diamond_number, String apple_level, String is_crown, String invite_code, String is_partner) {
        llcrad.removeAllViews();
        cardCodeTemplateView = new CardCodeTemplateView(mContext);
        cardCodeTemplateView.is_partner = "1".equals(is_partner);
        cardCodeTemplateView.setData(card_template, team_id, avatar, user_name, work_type, industry, member_score, mobile, address, partner_level, diamond_number, apple_level, is_crown, invite_code);
        llcrad.addView(cardCodeTemplateView);

    }

    /**
     * Calls `init` on `PicView`/`VideoView` before resizing. The cast resolves to
     * `LinearLayout.LayoutParams` because this class extends `LinearLayout`, so the view's parent
     * must be a `LinearLayout`.
     */
    private void setPicSize(View piv, int width, int height) {

        if (piv instanceof PicView) {
            ((PicView) piv).init();
        } else if (piv instanceof VideoView) {
            ((VideoView) piv).init();
        }
        LayoutParams pm = (LayoutParams) piv.getLayoutParams();
        pm.width = width;
        pm.height = height;
        piv.setLayoutParams(pm);
    }

    private void setPicVideo(String achievement_pic, String achievement_video) {

        // Clears the old dots and the list and stops scrolling before rebuilding, so the previous
        // scroll listener cannot index dots that are being replaced.
        bannerviewPos.removeAllViews();
        mTipImageViews.clear();
        pic_recyclerView.stop();
        final String[] temps;
        if (!TextUtils.isEmpty(achievement_pic)) {
            tv_jiesao_pic.setVisibility(View.VISIBLE);
            llbannerviewPager.setVisibility(View.VISIBLE);

            // Comma-separated URLs give one dot each. For example "a.jpg,b.jpg" gives two dots and
            // auto-scroll starts, while a single URL gives one dot and a still banner.
            temps = achievement_pic.split(",");
            for (int i = 0; i < temps.length; i++) {
                addImageView(i);
            }

            adapter = new ImagePagerAdapter(mContext, temps);
            pic_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            pic_recyclerView.setAdapter(adapter);
            // The adapter reports raw positions from its endless list, so they are reduced modulo
            // the picture count. With 3 pictures, position 7 highlights dot 1.
            pic_recyclerView.setIAutoListListener(new IAutoListListener() {
                @Override
                public void onAutoItem(int pos) {
                    setTipImage(pos % temps.length);
                }
            });
            // Scrolling starts only for two or more pictures; `onResume` checks the same condition
            // before restarting.
            if (temps.length > 1) {
                pic_recyclerView.start();
            }

        } else {
            tv_jiesao_pic.setVisibility(View.GONE);
            llbannerviewPager.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(achievement_video)) {
            tv_jiesao_video.setVisibility(View.VISIBLE);
            ll_jiesao_video.setVisibility(View.VISIBLE);

            // Three thumbnails per row share the screen width minus 30dp, with height at 89/157 of
            // width, in integer arithmetic. For example, a 1080px screen at density 3 gives
            // 1080-90=990, 990/3=330 wide and 330*89/157=187 high.
            int num = 3;
            int rate = 89;
            int rate2 = 157;
            int piclen = DeviceUtil.getWindowWidth(mContext) - DeviceUtil.dp2px(mContext, 10 * 3);
            int picw = piclen / num;
            int pich = picw * rate / rate2;
            setPicSize(vView1, picw, pich);
            setPicSize(vView2, picw, pich);
            setPicSize(vView3, picw, pich);
            setPicSize(vView4, picw, pich);
            setPicSize(vView5, picw, pich);
            setPicSize(vView6, picw, pich);
            final String[] temps2 = achievement_video.split(",");
            setVodView(temps2);

        } else {
            tv_jiesao_video.setVisibility(View.GONE);
            ll_jiesao_video.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the trends block for a null list. Otherwise it filters and classifies the entries in
     * place and shows at most the first three.
     */
    private void setTeamTrends(List<ChatBean> message_list) {
        if (message_list == null) {
            tv_list_team.setVisibility(View.GONE);
            tv_list_team_more.setVisibility(View.GONE);
            trends_recyclerView.setVisibility(View.GONE);

        } else {

            // Reverses the caller's list itself, so the bean's `message_list` is changed. Passing
            // the same bean again reverses it back.
            Collections.reverse(message_list);
            for (int i = 0; i < message_list.size(); i++) {
                // Entries without a `user_id` are dropped. The `i--` re-examines the same index,
                // because removal shifts the next entry into it.
                if (TextUtils.isEmpty(message_list.get(i).user_id)) {
                    message_list.remove(i);
                    i--;
                    continue;
                }
                // Maps `type` "1" to "5" onto `itemTypes` 0 to 4, and `type` must be non-null
                // here. Type "3" without a card and type "4" without a store are dropped, and
                // other type values keep their existing `itemTypes`.
                if (message_list.get(i).type.equals("1")) {
                    message_list.get(i).itemTypes = 0;
                } else if (message_list.get(i).type.equals("2")) {
                    message_list.get(i).itemTypes = 1;
                } else if (message_list.get(i).type.equals("3")) {
                    message_list.get(i).itemTypes = 2;
                    if (message_list.get(i).card == null) {
                        message_list.remove(i);
                        i--;
                        continue;
                    }
                } else if (message_list.get(i).type.equals("4")) {
                    message_list.get(i).itemTypes = 3;
                    if (message_list.get(i).store == null) {
                        message_list.remove(i);
                        i--;
                        continue;
                    }
                } else if (message_list.get(i).type.equals("5")) {
                    message_list.get(i).itemTypes = 4;
                }
            }

            // The list can become empty after filtering, in which case the block is hidden just as
            // for a null list.
            if (!message_list.isEmpty()) {

                tv_list_team.setVisibility(View.VISIBLE);
                tv_list_team_more.setVisibility(View.VISIBLE);
                trends_recyclerView.setVisibility(View.VISIBLE);
                trends_recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // Shows at most three entries through a `subList` view backed by the filtered
                // list. A list of 5 shows its first 3, and changes to those beans show after
                // `notifyTrendsList`.
                chatListAdapter = new ChatListAdapter(mContext, message_list.size() > 3 ? message_list.subList(0, 3) : message_list);
                trends_recyclerView.setAdapter(chatListAdapter);
                // Every callback forwards to `chatListener` with no null check, so
                // `setChatListener` must have been called before the user interacts.
                chatListAdapter.setListener(new ChatListAdapter.IChatListAdapterListener() {
                    @Override
                    public void onProductViewClick(ChatBean chatBean) {
                        chatListener.onProductViewClick(chatBean);
                    }

                    @Override
                    public void onDeleViewClick(ChatBean chatBean) {
                        chatListener.onDeleViewClick(chatBean);
                    }

                    @Override
                    public void onZanClick(ChatBean chatBean) {
                        chatListener.onZanClick(chatBean);
                    }

                    @Override
                    public void onPinglunClick(ChatBean chatBean, String comment) {
                        chatListener.onPinglunClick(chatBean, comment);
                    }

                    @Override
                    public void onOrderChatViewClick(ChatBean chatBean) {
                        chatListener.onOrderChatViewClick(chatBean);
                    }

                    @Override
                    public void onnDeleZanClick(ChatBean chatBean, PraiseBean praiseBean) {
                        chatListener.onnDeleZanClick(chatBean, praiseBean);
                    }

                    @Override
                    public void onDelePinglunClick(ChatBean chatBean, CommentBean commentBean) {
                        chatListener.onDelePinglunClick(chatBean, commentBean);
                    }

                });
            } else {
                tv_list_team.setVisibility(View.GONE);
                tv_list_team_more.setVisibility(View.GONE);
                trends_recyclerView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Re-applies the sizes from `addImageView`: the dot at `pos` gets 20x8dp and every other dot
     * 8x8dp. A fresh `LayoutParams` is created for each dot.
     */
    private void setTipImage(int pos) {

        for (int i = 0; i < mTipImageViews.size(); i++) {
            if (i == pos) {
                if (mTipImageViews.get(i) != null) {
                    //  设置高亮的数字背景
                    LayoutParams pm = new LayoutParams(DeviceUtil.dp2px(mContext, 20), DeviceUtil.dp2px(mContext, 8));
                    pm.leftMargin = DeviceUtil.dp2px(mContext, 3);
                    mTipImageViews.get(i).setLayoutParams(pm);
                    mTipImageViews.get(i).setBackgroundResource(selected);
                }
            } else {
                if (mTipImageViews.get(i) != null) {
                    //  设置  未高亮的数字背景
                    LayoutParams pm = new LayoutParams(DeviceUtil.dp2px(mContext, 8), DeviceUtil.dp2px(mContext, 8));
                    pm.leftMargin = DeviceUtil.dp2px(mContext, 3);
                    mTipImageViews.get(i).setLayoutParams(pm);
                    mTipImageViews.get(i).setBackgroundResource(notSeleted);
                }
            }
        }

    }

    /**
     * `llPartnerVod` is shown only for more than three paths. All six slots are reset to
     * INVISIBLE, which hides leftovers from an earlier call while keeping their space. Slots are
     * then filled in order, so 4 paths show vView1-4 and leave vView5-6 invisible.
     */
    private void setVodView(String[] temps2) {
        if (temps2.length > 3) {
            llPartnerVod.setVisibility(View.VISIBLE);
        } else {
            llPartnerVod.setVisibility(View.GONE);
        }
        vView1.setVisibility(View.INVISIBLE);
        vView2.setVisibility(View.INVISIBLE);
        vView3.setVisibility(View.INVISIBLE);
        vView4.setVisibility(View.INVISIBLE);
        vView5.setVisibility(View.INVISIBLE);
        vView6.setVisibility(View.INVISIBLE);
        for (int i = 0; i < temps2.length; i++) {
            if (i == 0) {
                vView1.setVisibility(View.VISIBLE);
                vView1.setPath(temps2[i], false);
            } else if (i == 1) {
                vView2.setVisibility(View.VISIBLE);
                vView2.setPath(temps2[i], false);
            } else if (i == 2) {
                vView3.setVisibility(View.VISIBLE);
                vView3.setPath(temps2[i], false);
            } else if (i == 3) {
                vView4.setVisibility(View.VISIBLE);
                vView4.setPath(temps2[i], false);
            } else if (i == 4) {
                vView5.setVisibility(View.VISIBLE);
                vView5.setPath(temps2[i], false);
            } else if (i == 5) {
                vView6.setVisibility(View.VISIBLE);
                vView6.setPath(temps2[i], false);
            }
        }
    }

    /**
     * Returns null if no card has been built. The first successful call caches the card's drawing
     * cache, and later calls return that same bitmap even after a new `setData` replaces the card,
     * until `onDestroy` clears it.
     */
    public Bitmap getCardBitmap() {
        if (bmpView == null) {
            if (cardCodeTemplateView != null) {
                cardCodeTemplateView.setDrawingCacheEnabled(true);
                cardCodeTemplateView.buildDrawingCache();
                bmpView = cardCodeTemplateView.getDrawingCache();
            }
        }

        return bmpView;
    }

    /**
     * Redraws the visible trend items after the host changes the `ChatBean` objects they show; it
     * does nothing before the first non-empty trend list.
     */
    public void notifyTrendsList() {
        if (chatListAdapter != null) {
            chatListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops auto-scroll, releases the card and recycles the snapshot. Nulling `bmpView` makes
     * `getCardBitmap` capture a new one instead of returning a recycled bitmap.
     */
    public void onDestroy() {
        if (pic_recyclerView != null) {
            pic_recyclerView.stop();
        }
        if (cardCodeTemplateView != null) {
            cardCodeTemplateView.release();
        }
        if (bmpView != null) {
            bmpView.recycle();
            bmpView = null;
        }
    }

    public void onPause() {
        if (pic_recyclerView != null) {
            pic_recyclerView.stop();
        }
    }

    /**
     * Restarts scrolling only when a banner was built with more than one URL, matching the start
     * condition in `setPicVideo`.
     */
    public void onResume() {
        if (pic_recyclerView != null && adapter != null && adapter.urls != null && adapter.urls.length > 1) {
            pic_recyclerView.start();
        }
    }

    /**
     * Person mode shows `ll_person` and hides `ll_company`. The card address is `address` followed
     * directly by `detail_address`, with no separator.
     */
    public void setData(UserInfoBean userInfoBean, String team_id) {
        ll_company.setVisibility(View.GONE);
        ll_person.setVisibility(View.VISIBLE);
        setCardData(userInfoBean.card_template, team_id, userInfoBean.avatar, userInfoBean.user_name, userInfoBean.work_type, userInfoBean.industry, userInfoBean.member_score, userInfoBean.mobile, userInfoBean.address + userInfoBean.detail_address, userInfoBean.partner_level, userInfoBean.diamond_number, userInfoBean.apple_level, userInfoBean.is_crown,userInfoBean.invite_code,userInfoBean.is_partner);

        tv_jiesao_video.setText("-展示视频-");
        tv_jiesao_pic.setText("-展示照片-");
        tv_list_title.setText("-招工项目列表-");

        setPicVideo(userInfoBean.achievement_pic, userInfoBean.achievement_video);

        //个人信息

        if (!TextUtils.isEmpty(userInfoBean.industry)) {
            ll_person_industry.setVisibility(View.VISIBLE);
            tv_person_industry.setText(userInfoBean.industry);
        } else {
            ll_person_industry.setVisibility(View.GONE);
        }

        // Each optional person row is shown only when its field is non-empty and is hidden
        // otherwise, so earlier data never lingers.
        if (!TextUtils.isEmpty(userInfoBean.work_out_type)) {
            ll_person_type.setVisibility(View.VISIBLE);
            tv_person_type.setText(userInfoBean.work_out_type);
        } else {
            ll_person_type.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(userInfoBean.work_price)) {
            ll_person_piece.setVisibility(View.VISIBLE);
            tv_person_piece.setText(userInfoBean.work_price);
        } else {
            ll_person_piece.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(userInfoBean.person_intro)) {
            ll_person_jiesao.setVisibility(View.VISIBLE);
            tv_person_jiesao.setText(userInfoBean.person_intro);
        } else {
            ll_person_jiesao.setVisibility(View.GONE);
        }

        // Rebuilds the tag row from the comma-separated `work_type`, for example "a,b" gives two
        // centred tags. All tags share one `LayoutParams` instance and carry their own text as the
        // view tag.
        if (!TextUtils.isEmpty(userInfoBean.work_type)) {
            ll_person_work.setVisibility(View.VISIBLE);

            layout_person_workouttype.removeAllViews();
            LayoutParams pm = new LayoutParams(LayoutParams.WRAP_CONTENT, DeviceUtil.dp2px(mContext, 36));
            pm.gravity = Gravity.CENTER;
            pm.leftMargin = DeviceUtil.dp2px(mContext, 5);
            for (String tempStr : userInfoBean.work_type.split(",")) {
                TextView tv = new TextView(mContext);
                tv.setText(tempStr);
                tv.setTextColor(getResources().getColor(R.color.black));
                tv.setMinWidth(DeviceUtil.dp2px(mContext, 50));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtil.dp2px(mContext, 14));
                tv.setLayoutParams(pm);
                tv.setPadding(DeviceUtil.dp2px(mContext, 5), 0, DeviceUtil.dp2px(mContext, 5), 0);
                tv.setTag(tempStr);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.sel_btn_1);
                layout_person_workouttype.addView(tv);

            }

        } else {
            ll_person_work.setVisibility(View.GONE);
        }

        // Replaced on each `setData` so the click uses the current `team_id`; it pushes panel 90
        // with that id and `isJoin` set to true.
        tv_list_team_more.setOnClickListener(v -> {
            Bundle bun = new Bundle();
            bun.putString("team_id", team_id);
            bun.putBoolean("isJoin", true);
            PanelManage.getInstance().PushView(90, bun);
        });
        // Runs last, after card and media, and mutates `userInfoBean.message_list` (see
        // `setTeamTrends`).
        setTeamTrends(userInfoBean.message_list);//团队动态
    }

    /**
     * Company mode mirrors the person overload but maps company fields onto the card, using `name`
     * as the user name and `company_position` as the work type.
     */
    public void setData(CompanyBrandDetailBean data, String team_id) {
        ll_company.setVisibility(View.VISIBLE);
        ll_person.setVisibility(View.GONE);

        setCardData(data.card_template, team_id, data.avatar, data.name, data.company_position, data.company_industry, data.member_score, data.company_mobile, data.company_adress, data.partner_level, data.diamond_number, data.apple_level, data.is_crown, data.invite_code, data.is_partner);

        tv_list_title.setText("-招工项目列表-");
        tv_jiesao_video.setText("-企业展示视频-");
        tv_jiesao_pic.setText("-企业展示照片-");
        setPicVideo(data.achievement_pic, data.achievement_video);

        // The intro is hidden only when both product and address are empty. Otherwise it shows the
        // product, or an empty string when it is null, then a new line with the address label and
        // `company_adress` appended as it is.
        if (TextUtils.isEmpty(data.company_product) && TextUtils.isEmpty(data.company_adress)) {
            ll_company_jiesao.setVisibility(View.GONE);
        } else {
            ll_company_jiesao.setVisibility(View.VISIBLE);
            tv_company_jiesao.setText((data.company_product == null ? "" : data.company_product) + "\n地址:" + data.company_adress);
        }

        //擅长工种
        if (!TextUtils.isEmpty(data.long_work_type)) {
            // Built like the person tags, but from `long_work_type` into
            // `layout_company_workouttype`.
            ll_company_work_type.setVisibility(View.VISIBLE);

            layout_company_workouttype.removeAllViews();
            LayoutParams pm = new LayoutParams(LayoutParams.WRAP_CONTENT, DeviceUtil.dp2px(mContext, 36));
            pm.gravity = Gravity.CENTER;
            pm.leftMargin = DeviceUtil.dp2px(mContext, 5);
            for (String tempStr : data.long_work_type.split(",")) {
                TextView tv = new TextView(mContext);
                tv.setText(tempStr);
                tv.setTextColor(getResources().getColor(R.color.black));
                tv.setMinWidth(DeviceUtil.dp2px(mContext, 50));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtil.dp2px(mContext, 14));
                tv.setLayoutParams(pm);
                tv.setPadding(DeviceUtil.dp2px(mContext, 5), 0, DeviceUtil.dp2px(mContext, 5), 0);
                tv.setTag(tempStr);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.sel_btn_1);
                layout_company_workouttype.addView(tv);

            }
        } else {
            ll_company_work_type.setVisibility(View.GONE);
        }

        tv_list_team_more.setOnClickListener(v -> {
            Bundle bun = new Bundle();
            bun.putString("team_id", team_id);
            bun.putBoolean("isJoin", true);
            PanelManage.getInstance().PushView(90, bun);
        });
        // Like the person branch, trends come last and reorder `data.message_list` in place.
        setTeamTrends(data.message_list);//团队动态
    }

    /**
     * Banner adapter that reports `Integer.MAX_VALUE` items and maps each position onto `urls`
     * modulo its length, so the auto-scrolling list loops without end. For example, with 3 URLs
     * position 4 shows `urls[1]`.
     */
    class ImagePagerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        private final Context context;
        public final String[] urls;

        public ImagePagerAdapter(Context context, String[] urls) {
            this.context = context;
            this.urls = urls;
        }

        @Override
        @SuppressLint("RecyclerView")
        public void onBindViewHolder(BaseViewHolder holder, final int position) {
            ImageView imageView = (ImageView) holder.getView(R.id.img_c);

            // Loads the picture as a bitmap with the same placeholder and error image.
            RequestBuilder<Bitmap> request = (RequestBuilder) Glide.with(ContextHolder.getContext()).asBitmap().placeholder(R.mipmap.define_590_320);
            ((RequestBuilder) ((RequestBuilder) request.load(urls[position % urls.length]).placeholder(R.mipmap.define_590_320)).error(R.mipmap.define_590_320)).into(imageView);

            imageView.setOnClickListener(v -> {
                // Tapping a picture with a non-empty URL pushes panel 56 with that URL and an
                // empty title.
                if (!TextUtils.isEmpty(urls[position % urls.length])) {
                    Bundle bun = new Bundle();
                    bun.putString("title", "");
                    bun.putString("url", urls[position % urls.length]);
                    PanelManage.getInstance().PushView(56, bun);
                }
            });

        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_company_pic_item, container, false);
            BaseViewHolder vh = new BaseViewHolder(view);
            return vh;
        }

        @Override
        public int getItemCount() {
            // Huge count so scrolling never reaches an end; it relies on the modulo in
            // `onBindViewHolder` and on `urls` being non-empty.
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Receives the trend item callbacks forwarded in `setTeamTrends`; it stays null until
     * `setChatListener` is called.
     */
    private ChatListAdapter.IChatListAdapterListener chatListener;


    public void setChatListener(ChatListAdapter.IChatListAdapterListener chatListener) {
        this.chatListener = chatListener;
    }

    /**
     * Shows or hides the empty-state view for the recruitment list.
     */
    public void setRecruitEmpty(boolean show) {
        tv_empty1.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
