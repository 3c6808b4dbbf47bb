package com.work.components;

import android.content.Context;

import com.work.Constants;
import com.work.panel.PanelManage;

/**
 * Tells an uncertified user to certify first. "去认证" opens the company certification (panel 12)
 * when id_type is "2" and the personal one (panel 13) otherwise; "取消" only closes.
 */
public class CertificationDialog extends DeleDialog {

    public CertificationDialog(Context context) {
        super(context, "提示信息", "您还未实名认证，请先完成认证", null, "去认证", "取消", new IDeleDialogListener() {
            @Override
            public void onCloseClick() {
            }

            @Override
            public void onDeleClick() {
                if ("2".equals(Constants.getUserInfoBean().id_type)) {
                    PanelManage.getInstance().PushView(12, null);
                } else {
                    PanelManage.getInstance().PushView(13, null);
                }
            }
        });
    }
}
