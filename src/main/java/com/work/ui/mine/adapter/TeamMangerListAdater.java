/*
 * Binds team-member rows for a list, showing avatar, name, last-login time and contribution
 * points, plus a crown toggle button and a detail icon. convert reads each MyTeamBean and picks
 * the button's background and label from is_crown. The button is shown only when the stored queue
 * flag is set and the signed-in user's level in Constants.userInfoBean is one of two fixed values.
 * Taps go to the single listener set through setITeamMangerAdapterLstener, and getLetterPosition
 * lets a caller jump to the first row with a given first letter.
 */
package com.work.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.Constants;
import com.work.R;
import com.work.common.Tools;
import com.work.model.bean.MyTeamBean;

import java.util.List;

public class TeamMangerListAdater extends BaseQuickAdapter<MyTeamBean, BaseViewHolder> {

    /**
     * When false, the crown button stays invisible for every user level.
     */
    private boolean isQueue;
    private Context context;

    public TeamMangerListAdater(Context context, boolean isQueue, @Nullable List<MyTeamBean> data) {
        super(R.layout.item_team_manger, data);
        this.context = context;
        this.isQueue = isQueue;
    }

    /**
     * Scans the current data in order for the first bean whose first_letter equals letter; e.g.
     * rows with letters A, B, B give 1 for "B". Returns -1 when nothing matches, and also when the
     * scan throws, such as for a null letter.
     */
    public int getLetterPosition(String letter) {
        try {
            for (int i = 0; i < getData().size(); i++) {
                String first_letter = getData().get(i).first_letter;
                if (letter.equals(first_letter)) return i;
            }
        } catch (Exception ignored) {

        }
        return -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamBean item) {

        TextView textView = helper.getView(R.id.img_crown);
        ImageView img_cap = helper.getView(R.id.img_cap);
        // A crown value of "1" shows the cap icon and the remove label; any other value, including
        // null, hides the cap and shows the add label.
        if ("1".equals(item.is_crown)) {
            img_cap.setVisibility(View.VISIBLE);
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_grad23));
            textView.setText("摘皇冠");

        } else {
            img_cap.setVisibility(View.GONE);
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_grad24));
            textView.setText("加皇冠");
        }

        // INVISIBLE rather than GONE keeps the button's space in the row layout.
        if ("合伙人".equals(Constants.userInfoBean.user_level) || "股东".equals(Constants.userInfoBean.user_level)) {
            textView.setVisibility(isQueue ? View.VISIBLE : View.INVISIBLE);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_crown is read again at tap time, so the callback follows the bean's value
                // when tapped, not its value at binding.
                if ("1".equals(item.is_crown)) {
                    if (listener != null) {
                        listener.onDeleClick(item);
                    }
                } else {
                    if (listener != null) {
                        listener.onAddClick(item);
                    }
                }
            }
        });
        helper.getView(R.id.img_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });

        ImageView imgAvatar = helper.getView(R.id.img_avatar);
        Tools.setCircleImage(imgAvatar, item.avatar);

        // The login-time view is hidden when login_time is null or empty, even though its text was
        // set just before.
        helper.setText(R.id.tv_name, item.user_name)
                .setText(R.id.tv_login_time, "上次登录：" + item.login_time)
                .setText(R.id.tv_integral, "积分贡献：" + item.integral)
                .setVisible(R.id.tv_login_time, !TextUtils.isEmpty(item.login_time));

    }

    private ITeamMangerAdapterLstener listener;

    public void setITeamMangerAdapterLstener(ITeamMangerAdapterLstener listener) {
        this.listener = listener;
    }

    public interface ITeamMangerAdapterLstener {
        void onAddClick(MyTeamBean item);

        void onDeleClick(MyTeamBean item);

        void onItemClick(MyTeamBean item);
    }
}
