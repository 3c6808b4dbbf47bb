/*
 * Pager adapter that builds one TeamDynamicFragement per tab label. Each of the three income
 * period labels maps to mode 1, 2 or 3. getItem reads user_id, so setData must run before pages
 * are created. Overriding notifyDataSetChanged together with getItemPosition makes every live page
 * get rebuilt after a refresh. setPrimaryItem records the page currently shown so callers can
 * fetch it.
 */
package com.work.ui.mine.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.work.components.indicator.IconPagerInterface;
import com.work.ui.mine.fragment.TeamDynamicFragement;

import java.util.List;

public class TeamDynamicTabLayoutAdapter extends FragmentStatePagerAdapter implements IconPagerInterface {
    private List<String> tabList;
    private int layoutId;
    private Fragment curfragment;
    private ViewPager parentViewOnViewPager;
    /**
     * Counts how many getItemPosition answers remain that force a page to be rebuilt after a
     * refresh.
     */
    private int childCount = 0;

    /**
     * Affects only fragments created afterwards. Call notifyDataSetChanged to rebuild the pages
     * that already exist with the new id.
     */
    public void setData(String user_id) {
        this.user_id = user_id;
    }

    private String user_id;

    public TeamDynamicTabLayoutAdapter(FragmentManager fm, List<String> tabsList, int layoutId, ViewPager viewPager) {
        super(fm);
        this.tabList = tabsList;
        this.layoutId = layoutId;
        parentViewOnViewPager = viewPager;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The fragment is removed from its manager before the superclass runs, so the page is
        // thrown away rather than kept for reuse.
        Fragment fragment = (Fragment) object;
        FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        // Labels are matched by exact text. A label that matches none of the three gets a plain
        // empty Fragment.
        if ("日收益".equals(tabList.get(position))) {
            return TeamDynamicFragement.newInstance(user_id, 1);
        } else if ("月收益".equals(tabList.get(position))) {
            return TeamDynamicFragement.newInstance(user_id, 2);
        } else if ("年收益".equals(tabList.get(position))) {
            return TeamDynamicFragement.newInstance(user_id, 3);
        } else {
            return new Fragment();
        }


    }

    @Override
    public int getIconResId(int index) {
        // The same icon resource is used for every tab.
        return layoutId;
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
    public void notifyDataSetChanged() {
        // For example, with 3 tabs childCount becomes 3. ViewPager then calls getItemPosition for
        // each of the three live pages, gets POSITION_NONE each time, and recreates all of them
        // through getItem.
        childCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if (childCount > 0) {
            childCount--;
            return POSITION_NONE;
        }
        // Once the counter reaches zero, the superclass answer (POSITION_UNCHANGED) keeps pages in
        // place.
        return super.getItemPosition(object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Updated each time ViewPager changes the visible page, so getCurfragment is null until
        // the first page is shown.
        curfragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurfragment() {
        return curfragment;
    }
}
