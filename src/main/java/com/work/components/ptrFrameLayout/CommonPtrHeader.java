/*
 * Header for the pull-to-refresh layout, showing a status text and a spinning image and reacting
 * to the layout's refresh callbacks. Each constructor inflates the header layout into this view
 * and builds one rotation animator that is kept for the view's life. During a refresh cycle,
 * prepare and begin set the text, and begin also starts the spin. Complete sets the final text,
 * stops the spin and hides the image, and reset shows the image again.
 */
package com.work.components.ptrFrameLayout;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.work.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 公共头部
 */

public class CommonPtrHeader extends FrameLayout implements PtrUIHandler {

    private TextView tvHeadTitle;
    private ObjectAnimator animator;
    private ImageView image;

    public CommonPtrHeader(@NonNull Context context) {
        super(context);
        init(context);

    }


    private void init(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.ptr_common_header, this, true);
        tvHeadTitle = view.findViewById(R.id.pull_down_title);

        image = view.findViewById(R.id.pull_down_image);
        // One full turn every 1000 ms, restarting from 0 with no end, until onUIRefreshComplete or
        // onUIReset cancels it; cancel leaves the image at its current angle.
        animator = ObjectAnimator.ofFloat(image, "rotation", 0, 360);

        animator.setRepeatCount(ValueAnimator.INFINITE); //无限循环
        animator.setRepeatMode(ValueAnimator.RESTART);  //循环模式
        animator.setDuration(1000);

    }

    public CommonPtrHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonPtrHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        tvHeadTitle.setText("释放加载新内容");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        tvHeadTitle.setText("正在刷新");
        // Cancelling first makes a repeated begin restart the turn from 0 rather than continue the
        // running one.
        if (animator.isStarted()) {
            animator.cancel();
        }

        animator.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        tvHeadTitle.setText("刷新完成");
        animator.cancel();
        image.setVisibility(GONE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // The text is not changed here, so the completion text stays until onUIRefreshPrepare
        // replaces it.
        animator.cancel();
        image.setVisibility(VISIBLE);
    }

    /**
     * The pull distance does not change the header; all of its updates come from the state
     * callbacks above.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }
}
