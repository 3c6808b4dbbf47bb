/*
 * A full-width, bottom-anchored share chooser built on a platform Dialog. It reuses the
 * dialog_share layout and ShareDialog's listener type, sending 0, 1 or 2 for ll_weixin, ll_fend
 * and ll_qq and then dismissing. onCreate sets the content first and then adjusts the window so
 * the sheet spans the screen width at the bottom.
 */
package com.work.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.work.R;

public class ShareShopDialog extends Dialog implements View.OnClickListener {

    private Context context;
    ShareDialog.IShareDialogListener listener;

    public ShareShopDialog(Context context, ShareDialog.IShareDialogListener listener) {
        super(context, R.style.extraDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // A null listener is allowed; the dialog still closes.
        switch (view.getId()) {
            case R.id.ll_weixin:
                if (listener != null) {
                    listener.onShareClick(0);
                }
                dismiss();
                break;
            case R.id.ll_fend:
                if (listener != null) {
                    listener.onShareClick(1);
                }
                dismiss();
                break;
            case R.id.ll_qq:
                if (listener != null) {
                    listener.onShareClick(2);
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = View.inflate(context, R.layout.dialog_share, null);

        setContentView(root);
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        // Removes the decor view's padding so that the MATCH_PARENT width set below reaches the
        // screen edges.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height follows the content, so the sheet is only as tall as the inflated layout.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);
        root.findViewById(R.id.ll_weixin).setOnClickListener(this);
        root.findViewById(R.id.ll_fend).setOnClickListener(this);
        root.findViewById(R.id.ll_qq).setOnClickListener(this);
    }
}
