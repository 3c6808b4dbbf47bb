// Stand-in for Android-PickerView 3.x's BasePickerView (not served): a bottom sheet laid over the
// activity's content (or, when isDialog() says so, shown in a Dialog). A subclass calls
// initViews, init and initEvents, inflates its layout into contentContainer, then show()s it.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

public class BasePickerView {

    protected Context context;
    /** Where the sheet is laid; the activity's content view when left null. */
    protected ViewGroup decorView;
    /** The subclass's layout goes in here. */
    protected ViewGroup contentContainer;
    /** The full-screen, dimmed layer that holds contentContainer (overlay mode). */
    protected ViewGroup rootView;

    private Dialog mDialog;
    private boolean dialogOutSideCancelable;
    private Animation inAnim;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /** Builds the layers; {@code backgroundId}, when not 0, is a drawable for the dimmed layer. */
    protected void initViews(int backgroundId) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        if (isDialog()) {
            FrameLayout dialogView = new FrameLayout(context);
            params.gravity = Gravity.CENTER;
            dialogView.addView(contentContainer, params);
            mDialog = new Dialog(context);
            mDialog.setContentView(dialogView);
            mDialog.setCanceledOnTouchOutside(dialogOutSideCancelable);
            return;
        }
        if (decorView == null) {
            decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (backgroundId != 0) {
            rootView.setBackgroundResource(backgroundId);
        } else {
            rootView.setBackgroundColor(0x60000000);
        }
        rootView.addView(contentContainer, params);
    }

    /** Prepares the sheet's slide-in from the bottom. */
    protected void init() {
        inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        inAnim.setDuration(300);
    }

    /** The back key closes the overlay. */
    protected void initEvents() {
        if (rootView == null) {
            return;
        }
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && isShowing()) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /** A tap on the dimmed layer outside the sheet closes it. */
    public BasePickerView setOutSideCancelable(boolean isCancelable) {
        if (rootView != null) {
            rootView.setOnClickListener(isCancelable ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            } : null);
        }
        return this;
    }

    /** The dialog form closes on a tap outside it. */
    public void setDialogOutSideCancelable(boolean isCancelable) {
        this.dialogOutSideCancelable = isCancelable;
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(isCancelable);
        }
    }

    public boolean isDialog() {
        return false;
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void show() {
        if (isDialog()) {
            mDialog.show();
            return;
        }
        if (isShowing()) {
            return;
        }
        decorView.addView(rootView);
        if (inAnim != null) {
            contentContainer.startAnimation(inAnim);
        }
        rootView.requestFocus();
    }

    public boolean isShowing() {
        if (isDialog()) {
            return mDialog != null && mDialog.isShowing();
        }
        return rootView != null && rootView.getParent() != null;
    }

    public void dismiss() {
        if (isDialog()) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            return;
        }
        if (isShowing()) {
            decorView.removeView(rootView);
        }
    }
}
