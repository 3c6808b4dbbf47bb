/*
 * Shows the privacy notice as HTML whose two links point at the PrivacyConstant names rather than
 * web addresses. After the text is set, every link span is swapped for a `URLSpanNoUnderline` that
 * hands its href to `mLineClickListener`. That listener passes it to `goPrivacy`, which pushes a
 * panel with a "type" of "1" for the terms or "2" for the privacy policy. The enter and exit
 * buttons behave as in PrivacyConfirmDialog: enter notifies the listener, stores "privacy" = "1"
 * and dismisses; exit only notifies and dismisses.
 */
package com.work.components.privacy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.work.R;
import com.work.common.DeviceUtil;
import com.work.common.SharedPreferencesUtils;
import com.work.panel.PanelManage;

public class PrivacyDialog extends Dialog {
    private Context context;
    PrivacyListener mListener;

    public PrivacyDialog(Context context, PrivacyListener listener) {
        super(context, R.style.extraDialog);
        this.context = context;
        mListener = listener;
    }


    /**
     * Maps a link target to a panel type; any href other than the two constants does nothing.
     */
    void goPrivacy(String url) {
        Bundle bundle = new Bundle();
        // The privacy policy link gives type "2"; the terms link below gives type "1". Both push
        // the same panel id.
        if (PrivacyConstant.PRIVACY_NAME.equals(url)) {
            Bundle b = new Bundle();
            b.putString("type","2");
            PanelManage.getInstance().PushView(17, b);
        } else if(PrivacyConstant.TERMS_NAME.equals(url)) {
            Bundle b = new Bundle();
            b.putString("type","1");
            PanelManage.getInstance().PushView(17, b);
        }
    }

    TextView tvPrivacyTips;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);
        tvPrivacyTips = (TextView) view.findViewById(R.id.tv_privacy_tips);
        // The href values are the constant names, so a click yields e.g. "ZZYD_AGREEMENT", which
        // `goPrivacy` matches.
        String strPrivacy = "欢迎使用自在一点!我们将通过 <u><a href='" + PrivacyConstant.TERMS_NAME + "'"
                + "> 《用户服务协议》</a></u>和"
                + "<a href='" + PrivacyConstant.PRIVACY_NAME + "'"
                + ">《隐私政策》</a>，帮助你了解我们为你提供的服务，及收集、处理个人信息的方式点击“同意”按钮代表你已同意前述协议及以下约定。"

         + "\n1.在仅浏览时，我们可能会申请系统设备权限收集国际移动设备识别码，以及收集其他设备信息如网络设备硬件地址、日志信息，用于识别设备，进行信息推送和安全风控，并申请存储权限，用于下载及缓存相关文件。"
         + "\n2.我们可能会申请位置权限，来实现APP的叫人功能，帮助你在发布的信息中展示位置或丰富信息推荐维度。城市\\区县位置无需使用具体位置权限，仅通过ip地址确定“城市”和相关功能中所展示的城市\\区县等信息，不会收集精确位置信息。"
        + "\n3.经授权，我们会收集您的位置信息，以便为您推荐周边的招工服务等。部分场景下，地理位置是必要信息，拒绝授权可能影响正常使用。"
        + "\n4.为了帮你发现更多朋友，我们可能会申请通讯录权限。"
        + "\n5.上述权限以及摄像头、麦克风、相册、存储空间、GPS、日历等敏感权限均不会默认或强制开启收集信息。"
        + "\n6.为实现信息分享、第三方登录、参加相关活动、综合统计分析等目的所必需。我们可能会调用剪切板并使用与功能相关的最小必要信息(口令、链接、统计参数等)。"
        + "\n7.我们会收集您的手机ID？ 这个叫啥确认下（MEID），以实现平台招工、收入等消息的定向推送。"
                ;
        // `Html.fromHtml` treats raw newlines as whitespace, so each "\n" becomes `<br>` to keep
        // the numbered items on separate lines.
        tvPrivacyTips.setText(Html.fromHtml(strPrivacy.replace("\n", "<br>"), null, null));
        view.findViewById(R.id.btn_enter).setOnClickListener((v)->{
            onEnter();
        });
        view.findViewById(R.id.btn_exit).setOnClickListener((v)->{
            onExit();
        });
         tvPrivacyTips.setLinkTextColor(Color.BLUE);
        // Needed for the link spans to get clicks; setting a movement method also makes the
        // TextView hold its text as Spannable, which `stripUnderlines` requires.
        tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        // Runs after the HTML is set so the spans exist; the stock URLSpan would try to open the
        // href as a URI instead.
        URLSpanNoUnderline.stripUnderlines(tvPrivacyTips, mLineClickListener);

        // Sizes the exit button, not a container, to 80% of the window width; the cast requires
        // its parent to be a ConstraintLayout.
        View layoutToDo = view.findViewById(R.id.btn_exit);
        ViewGroup.MarginLayoutParams mlp = (ConstraintLayout.LayoutParams)layoutToDo.getLayoutParams();
        mlp.width = (int)(DeviceUtil.getWindowWidth(context) * 0.8);
        layoutToDo.setLayoutParams(mlp);
        // The dialog content is 80% of the window width, e.g. 864 px on a 1080 px window, and as
        // tall as its contents.
        this.addContentView(view, new ViewGroup.LayoutParams((int)(DeviceUtil.getWindowWidth(context) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    void onEnter() {
        mListener.onAgree();
        // Stored after `onAgree` returns.
        SharedPreferencesUtils.getInstance().put("privacy", "1");
        dismiss();
    }

    void onExit() {
        mListener.onExit();
        dismiss();
    }

    /**
     * Empty hrefs are ignored; others go to `goPrivacy`.
     */
    URLSpanNoUnderline.ClickListener mLineClickListener = new URLSpanNoUnderline.ClickListener() {
        @Override
        public void onClick(String url) {
            if(!TextUtils.isEmpty(url)){
                goPrivacy(url);
            }
        }
    };
}
