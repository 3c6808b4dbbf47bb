package com.work.components;

import android.content.Context;

/**
 * The confirm dialog asking whether to go on over a mobile network. The ok button reports
 * onOkClick and the close button onNegativeClick; both then close the dialog.
 */
public class NetDialog extends DeleDialog {

    public NetDialog(Context context, String title, String mesg, final INetDialogListener listener) {
        super(context, title, mesg, null, "继续", "取消", new IDeleDialogListener() {
            @Override
            public void onCloseClick() {
                if (listener != null) {
                    listener.onNegativeClick();
                }
            }

            @Override
            public void onDeleClick() {
                if (listener != null) {
                    listener.onOkClick();
                }
            }
        });
    }

    public interface INetDialogListener {
        void onOkClick();

        void onNegativeClick();
    }
}
