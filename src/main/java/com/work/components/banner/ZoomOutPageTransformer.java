/*
 * Scales each banner page between MIN_SCALE and full size by how far its left edge sits from the
 * centred position. The distance is measured in units of the pager's content width and is computed
 * from view geometry rather than from the position argument.
 */
package com.work.components.banner;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private float MIN_SCALE;
    private Context context;

    public ZoomOutPageTransformer(Context context, float min_scale) {
        this.context = context;
        MIN_SCALE = min_scale;
    }

    @Override
    public void transformPage(View page, float position) {


        ViewPager viewPager = (ViewPager) page.getParent();

        int viewPagerX =  viewPager.getScrollX();
        int viewPagerWidth = viewPager.getMeasuredWidth() -  viewPager.getPaddingLeft() -  viewPager.getPaddingRight();

        int pageL = page.getLeft();

        float start = (viewPager.getMeasuredWidth() - page.getWidth()) / 2f;

        // Example: a pager 1000 wide with 100 padding on each side and pages 800 wide gives a
        // width of 800 and a start of 100; a page at left 500 with no scroll gives 0.5, so the
        // scale is 0.9 at MIN_SCALE 0.8.
        float condition = (pageL - viewPagerX - start) / viewPagerWidth  ;

        if (condition < -1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);

        } else if (condition <= 1f) { // [-1,1]
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(condition));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

        } else {  // (1,+Infinity]
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }

    }
}
