/*
 * Plays a looping animation in which two images slide in opposite directions across a container
 * and back. Construction inflates the layout and reads the container's and the left image's widths
 * from their layout params. It then builds the animator set and starts it at once. Detaching from
 * the window cancels the set, and a later attach starts it again only if it is not already
 * running.
 */
package com.work.components.ptrFrameLayout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.work.R;

//两张图片左右往返移动的循环动画

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class CommonPullUpView extends RelativeLayout {

    private ObjectAnimator animatorLeft;
    private ObjectAnimator animatorRight;
    private ImageView imageLeft;
    private ImageView imageRight;
    private RelativeLayout viewImage;

    /**
     * These are read from layout params right after inflation, before any measure pass, so they
     * hold the widths given in the layout rather than measured sizes.
     */
    private int childWidth;
    private int fatherWidth;
    private AnimatorSet animatorSet;

    public CommonPullUpView(Context context) {
        super(context);
        initView(context);
    }



    /**
     * Each image goes from its current translation to the width difference and back in every
     * repeat. For example, with translations at 0, a 300 px container and a 60 px image move the
     * left image 0→240→0 and the right image 0→-240→0. setAutoCancel lets a new animator on the
     * same target and property cancel this one when it starts.
     */
    private void initAnimator() {
        animatorLeft = ObjectAnimator.ofFloat(imageLeft, "translationX", imageLeft.getTranslationX(), fatherWidth - childWidth, imageLeft.getTranslationX());
        animatorLeft.setRepeatCount(ValueAnimator.INFINITE);
        animatorLeft.setAutoCancel(true);


        animatorRight = ObjectAnimator.ofFloat(imageRight, "translationX", imageRight.getTranslationX(), childWidth - fatherWidth, imageRight.getTranslationX());
        animatorRight.setRepeatCount(ValueAnimator.INFINITE);
        animatorRight.setAutoCancel(true);

        animatorSet.playTogether(animatorLeft,animatorRight);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setStartDelay(0);
        // The set's duration and linear interpolator apply to both children, so each out-and-back
        // trip takes 1000 ms at constant speed.
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_common_pull_up, this);
        viewImage = (RelativeLayout) view.findViewById(R.id.view_image);
        imageLeft = (ImageView) view.findViewById(R.id.image1);
        imageRight = (ImageView) view.findViewById(R.id.image2);
        animatorSet = new AnimatorSet();

        fatherWidth = viewImage.getLayoutParams().width;
        childWidth = imageLeft.getLayoutParams().width;

        initAnimator();
    }

    public CommonPullUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonPullUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The set is already started by the constructor, so this only restarts it after
     * onDetachedFromWindow has cancelled it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animatorSet.cancel();
        super.onDetachedFromWindow();
    }
}
