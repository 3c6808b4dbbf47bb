/*
 * Keeps a row of equal-width text tabs in step with a ViewPager. setViewPager must come first: it
 * registers this view as the pager's page listener and builds the tabs, and notifyDataSetChanged
 * and setCurrentItem both need the bound pager. Selection runs both ways: a tab click sets the
 * pager's page, and the pager's onPageSelected calls setCurrentItem, which marks the tab, scrolls
 * it to the centre and redraws the underline. Page events are then passed on to the listener from
 * setOnPageChangeListener.
 */
package com.work.components.indicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of tabs for a ViewPager, one per page, titled by the adapter's getPageTitle. The selected
 * tab is drawn in the accent colour with a line under it. Tapping a tab selects its page; tapping
 * the selected tab again reports it to the OnTabReselectedListener.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Accent for the selected tab's text and underline; COLOR_NORMAL is the text colour of the
     * other tabs.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#F8A01C");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final LinearLayout mTabLayout;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private OnTabReselectedListener mTabReselectedListener;
    /**
     * Index of the highlighted, underlined tab; onDraw looks it up in mTabLayout and draws nothing
     * when no tab has that index.
     */
    private int mSelectedTabIndex;
    /**
     * Pending centring scroll, kept so a newer selection can remove it before it runs.
     */
    private Runnable mTabSelector;

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the tab row to the full width when the tabs would be narrower,
        // so the weighted tabs share that width.
        setFillViewport(true);
        // Scroll views skip onDraw unless told otherwise, and the underline is drawn there.
        setWillNotDraw(false);
        mLinePaint.setColor(COLOR_SELECTED);
        mTabLayout = new LinearLayout(context);
        addView(mTabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        mTabReselectedListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setViewPager(ViewPager view) {
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the adapter's titles and icons.
     */
    public void notifyDataSetChanged() {
        mTabLayout.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        IconPagerInterface iconAdapter = adapter instanceof IconPagerInterface ? (IconPagerInterface) adapter : null;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            int iconResId = iconAdapter != null ? iconAdapter.getIconResId(i) : 0;
            addTab(i, title == null ? "" : title, iconResId);
        }
        // Keeps the selection inside the new tab count: index 5 with 3 pages becomes 2, and with
        // no pages it becomes 0.
        if (mSelectedTabIndex > count - 1) {
            mSelectedTabIndex = Math.max(count - 1, 0);
        }
        setCurrentItem(mSelectedTabIndex);
        requestLayout();
    }

    private void addTab(final int index, CharSequence text, int iconResId) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 12 dp of side padding in pixels: at density 2.0 that is 24 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(pad, 0, pad, 0);
        // The first matching state set wins, so selected tabs get the accent and the empty set
        // catches every other tab.
        tab.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{COLOR_SELECTED, COLOR_NORMAL}));
        if (iconResId != 0) {
            tab.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is read before it is changed, so a tap on the page already shown is
                // told apart and reported as a reselect.
                int oldSelected = mViewPager.getCurrentItem();
                mViewPager.setCurrentItem(index);
                if (oldSelected == index && mTabReselectedListener != null) {
                    mTabReselectedListener.onTabReselected(index);
                }
            }
        });
        // Width 0 with weight 1 gives each tab an equal share of the row.
        mTabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mSelectedTabIndex = item;
        mViewPager.setCurrentItem(item);
        int tabCount = mTabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View child = mTabLayout.getChildAt(i);
            boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                animateToTab(item);
            }
        }
        invalidate();
    }

    private void animateToTab(final int position) {
        final View tabView = mTabLayout.getChildAt(position);
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
        mTabSelector = new Runnable() {
            public void run() {
                // Centres the tab: a tab at left 400 and width 100 in a 300 wide view scrolls to
                // 400 - (300 - 100) / 2 = 300.
                int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
                smoothScrollTo(scrollPos, 0);
                mTabSelector = null;
            }
        };
        // Posting lets layout finish first, so the tab's left and width are known when the scroll
        // is worked out.
        post(mTabSelector);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabLayout.getChildAt(mSelectedTabIndex);
        if (tab == null) {
            return;
        }
        float lineHeight = 2 * getResources().getDisplayMetrics().density;
        // The line covers the middle half of the tab, 2 dp high at the bottom: a tab from 0 to 200
        // gets a line from 50 to 150.
        float inset = tab.getWidth() / 4f;
        canvas.drawRect(tab.getLeft() + inset, getHeight() - lineHeight, tab.getRight() - inset, getHeight(), mLinePaint);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The tabs are updated before the outside listener hears of the new page.
        setCurrentItem(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }
}
