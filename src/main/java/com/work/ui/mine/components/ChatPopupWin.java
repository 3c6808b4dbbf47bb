/*
 * Popup with two actions, like and comment, for one chat item. The constructor builds the window
 * around an inflated layout. setData stores the ChatBean and picks the like icon by checking
 * whether the signed-in user already appears in the item's praise list. showPopupWindow toggles
 * the popup beside an anchor view, and each action passes the stored bean to the listener and
 * closes the popup, so setData and setListener are expected before a tap.
 */
package com.work.ui.mine.components;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.work.Constants;
import com.work.R;
import com.work.common.DeviceUtil;
import com.work.model.bean.ChatBean;
import com.work.model.bean.PraiseBean;

import java.util.List;

public class ChatPopupWin extends PopupWindow {


    private View conentView;
    ImageView imgZan;
    Context context;

    public ChatPopupWin(Context mContext) {
        this.context = mContext;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        conentView = inflater.inflate(R.layout.popup_chat, null);


        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, with the background drawable set below, lets a tap
        // outside the popup or the back key dismiss it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // A fully transparent color, so only the layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(0x0);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimationPreview);

        imgZan = conentView.findViewById(R.id.imgZan);
        // mData is read at tap time, so the listener gets the bean from the last setData call.
        conentView.findViewById(R.id.layout_zan).setOnClickListener(view -> {
            listener.onZanClick(mData);
            dismiss();
        });
        conentView.findViewById(R.id.layout_pinglun).setOnClickListener(view -> {
            listener.onPinglunClick(mData);
            dismiss();
        });
    }

    private ChatBean mData;

    public void setData(ChatBean data) {
        this.mData = data;
        if (imgZan != null) {
            // Resets to the unliked icon first, because the popup is reused across items.
            imgZan.setImageResource(R.mipmap.ico_zan_n);

            List<PraiseBean> praise_list = data.praise_list;
            if (praise_list != null) {
                for (PraiseBean bean : praise_list) {
                    // The first praise whose create_user equals the current user's id marks the
                    // item as liked. E.g. praises from users 5 and 9, with current user 9, give
                    // the liked icon.
                    if (Constants.userInfoBean.user_id.equals(bean.create_user)) {
                        imgZan.setImageResource(R.mipmap.ico_zan_p);
                        break;
                    }
                }
            } else {
                imgZan.setImageResource(R.mipmap.ico_zan_n);
            }
        }
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {

        // Placed from the anchor's bottom-left corner, shifted 160 dp left and 34 dp up. A second
        // call while the popup is showing closes it instead.
        if (!this.isShowing()) {
            this.showAsDropDown(parent,
                    -DeviceUtil.dp2px(context, 160),
                    -DeviceUtil.dp2px(context, 34));
        } else {
            this.dismiss();
        }
    }

    private IChatPopupWinListener listener;

    public void setListener(IChatPopupWinListener listener) {
        this.listener = listener;
    }

    public interface IChatPopupWinListener {
        void onZanClick(ChatBean item);

        void onPinglunClick(ChatBean item);
    }
}
