package com.work.components;

import android.content.Context;

/**
 * The progress dialog with its message and cancelability fixed at construction.
 */
public class LoadingDialog extends CustomProgressDialog {

    public LoadingDialog(Context context, String message, boolean cancelable) {
        super(context);
        setMessage(message);
        setCancelable(cancelable);
    }
}
