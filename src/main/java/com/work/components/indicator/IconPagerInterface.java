package com.work.components.indicator;

/**
 * A pager adapter that also gives TabPageIndicator an icon for each tab. An icon id of 0 means the
 * tab shows its title only.
 */
public interface IconPagerInterface {
    /**
     * Drawable resource shown left of the tab title, or 0 for none.
     */
    int getIconResId(int index);

    int getCount();
}
