/*
 * Shows a share prompt sized to 80% of the window width with three share targets. onCreate
 * inflates dialog_share_order and fills the tips text with a default. Taps on ll_QQ, ll_WEIXIN and
 * ll_quan go to the listener as codes 1, 2 and 3, and tv_close only dismisses. setData replaces
 * the tips text once the dialog has been created.
 */
package com.work.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.R;
import com.work.common.DeviceUtil;

public class ShareOrderDialog extends Dialog {
    private Context context;
    ShareOrderListener mListener;
    TextView tv_tips;

    public ShareOrderDialog(Context context, ShareOrderListener listener) {
        super(context, R.style.extraDialog);
        this.context = context;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_share_order, null);
        tv_tips = root.findViewById(R.id.tv_tips);
        tv_tips.setText("分享到微信工友群/朋友圈/QQ群,工友点击您分享的连接来到示例应用,每成功注册一个新用户，您可获得0.1-3示例币。多邀多得，注意每天分享上限是1-30示例币。");
        // Share taps do not dismiss the dialog; only tv_close does.
        root.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());

        // The listener is called without a null check, so a listener must be passed to the
        // constructor.
        root.findViewById(R.id.ll_QQ).setOnClickListener(v -> mListener.onShare(1));
        root.findViewById(R.id.ll_WEIXIN).setOnClickListener(v -> mListener.onShare(2));
        root.findViewById(R.id.ll_quan).setOnClickListener(v -> mListener.onShare(3));

        View view_ll_share=root.findViewById(R.id.ll_share);
        // The cast requires ll_share's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) view_ll_share.getLayoutParams();
        // On a 1080 px wide window, both the share block and the content are 864 px wide, and the
        // content height is fixed at 367 dp.
        layoutParams2.width = (int) (DeviceUtil.getWindowWidth(context) * 0.8);
        view_ll_share.setLayoutParams(layoutParams2);

        addContentView(root, new ViewGroup.LayoutParams((int) (DeviceUtil.getWindowWidth(context) * 0.8), DeviceUtil.dp2px(context, 367)));
    }

    public void setData(String content){
        // tv_tips is assigned only in onCreate, so a setData call made before the dialog is first
        // created is ignored.
        if (tv_tips !=null){
            tv_tips.setText(content);
        }
    }

    public interface ShareOrderListener {
        void onShare(int type);
    }
}
