/*
 * Supplies the fragments for a tabbed ViewPager, one per title in tabList, and gives the indicator
 * the same icon layout for every tab. Titles are matched against two fixed strings to build
 * VirtualBalanceFragment pages of type 1 or 2. notifyDataSetChanged arms a counter so the next
 * getItemPosition calls return POSITION_NONE, which makes the pager drop and rebuild its pages.
 * setPrimaryItem records the visible fragment for getCurfragment.
 */
package com.work.ui.mine.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.work.components.indicator.IconPagerInterface;
import com.work.ui.mine.fragment.VirtualBalanceFragment;

import java.util.List;

public class VirtualBalanceAdapter extends FragmentStatePagerAdapter implements IconPagerInterface {
    private List<String> tabList;

    private int layoutId = 0;
    /**
     * Number of getItemPosition calls still to answer POSITION_NONE after the last
     * notifyDataSetChanged.
     */
    private int childCount = 0;
    private Fragment curfragment;
    private ViewPager parentViewOnViewPager;

    public VirtualBalanceAdapter(FragmentManager fm, List<String> tabList, int layoutId, ViewPager viewPager) {
        super(fm);
        this.tabList = tabList;
        this.layoutId = layoutId;
        this.parentViewOnViewPager = viewPager;
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the fragment through its own manager before the base class cleanup.
        // commitAllowingStateLoss lets this run even after the host's state has been saved.
        Fragment f = (Fragment) object;
        FragmentManager mManager = f.getFragmentManager();
        FragmentTransaction ft = mManager.beginTransaction();
        ft.remove(f);
        ft.commitAllowingStateLoss();
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        // A title that matches neither fixed string gets an empty Fragment, so the page count and
        // pages stay aligned.
        if ("总自在币".equals(tabList.get(position))) {
            return VirtualBalanceFragment.newInstance(1);
        } else if ("自在币商场".equals(tabList.get(position))) {
            return VirtualBalanceFragment.newInstance(2);
        }
        return new Fragment();

    }

    @Override
    public int getIconResId(int index) {
        return layoutId;
    }

    @Override
    public int getItemPosition(Object object) {
        // E.g. with three tabs, notifyDataSetChanged sets the counter to 3. The next three calls
        // return POSITION_NONE, and later calls fall back to the default.
        if (childCount > 0) {
            childCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        // The counter must be set before super, because the base call is what makes the pager
        // query getItemPosition.
        childCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Null until the pager first sets a primary page.
        curfragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurfragment() {
        return curfragment;
    }
}
