package com.work.components;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Modal spinner with an optional message, shown while a request or an upload runs. A back press
 * cancels it, which reaches the caller's OnCancelListener; outside taps do not.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setProgressStyle(STYLE_SPINNER);
        setCanceledOnTouchOutside(false);
    }
}
