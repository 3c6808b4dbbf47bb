/*
 * Asks the user to confirm the privacy terms with an enter and an exit button, in a dialog 80% of
 * the window wide. Enter calls the listener's `onAgree`, then stores "privacy" = "1" in shared
 * preferences and dismisses. Exit calls `onExit` and dismisses without storing anything. Both
 * handlers call the listener unchecked, so a null listener fails on the first tap.
 */
package com.work.components.privacy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.work.R;
import com.work.common.DeviceUtil;
import com.work.common.SharedPreferencesUtils;

public class PrivacyConfirmDialog extends Dialog {
    private Context context;
    PrivacyListener mListener;
    public PrivacyConfirmDialog(Context context, PrivacyListener listener) {
        super(context, R.style.extraDialog);
        this.context = context;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; its size comes from the layout params passed to
        // `addContentView` below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_confirm, null);
        view.findViewById(R.id.btn_enter).setOnClickListener((v)->{
            onEnter();
        });
        view.findViewById(R.id.btn_exit).setOnClickListener((v)->{
            onExit();
        });

        View layoutToDo = view.findViewById(R.id.layout_to_do);
        // The cast requires the parent of `layout_to_do` in this layout to be a ConstraintLayout.
        ViewGroup.MarginLayoutParams mlp = (ConstraintLayout.LayoutParams)layoutToDo.getLayoutParams();
        // E.g. a 1080 px window gives 864 px.
        mlp.width = (int)(DeviceUtil.getWindowWidth(context) * 0.8);
        layoutToDo.setLayoutParams(mlp);
        this.addContentView(view, new ViewGroup.LayoutParams((int)(DeviceUtil.getWindowWidth(context) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    void onEnter() {
        mListener.onAgree();
        // Written after `onAgree` returns, so the listener runs before the flag is stored.
        SharedPreferencesUtils.getInstance().put("privacy", "1");
        dismiss();
    }

    void onExit() {
        mListener.onExit();
        dismiss();
    }
}
