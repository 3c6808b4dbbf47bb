/*
 * Pages order-list fragments in a ViewPager, picking each page's fragment from its tab title and,
 * for the call-work tab, from the logged-in user's id_type. It records the page most recently made
 * primary so callers can reach the visible fragment. After notifyDataSetChanged, it reports every
 * page as gone once so all fragments are rebuilt, and destroyed pages are also removed from their
 * fragment manager.
 */
package com.work.ui.order.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.work.Constants;
import com.work.components.indicator.IconPagerInterface;
import com.work.ui.order.fragment.OrderCallWorkFragment;
import com.work.ui.order.fragment.OrderCompanyCallWorkFragment;
import com.work.ui.order.fragment.OrderHireFragement;
import com.work.ui.order.fragment.OrderWorkFragement;

import java.util.List;

public class OrderTabLayoutAdapter extends FragmentStatePagerAdapter implements IconPagerInterface {

    private List<String> tabList;
    private int childCount = 0;
    private int layoutId;
    private Fragment curfragment;

    private ViewPager parentViewOnViewPager;

    public OrderTabLayoutAdapter(FragmentManager fragmentManager, List<String> list, int startResource, ViewPager parent) {
        super(fragmentManager);
        tabList = list;
        layoutId = startResource;
        parentViewOnViewPager = parent;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        FragmentTransaction trans = fragment.getFragmentManager().beginTransaction();
        trans.remove(fragment);
        trans.commitAllowingStateLoss();
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        // Titles are matched exactly; an unknown title yields an empty Fragment.
        if ("出工订单".equals(tabList.get(position))) {
            return OrderWorkFragement.newInstance();
        } else if ("叫人订单".equals(tabList.get(position))) {
            // The id_type "3" check picks between the two call-work fragments.
            if ("3".equals(Constants.getUserInfoBean().id_type)) {
                return OrderCallWorkFragment.newInstance();
            } else {
                return OrderCompanyCallWorkFragment.newInstance();
            }
        } else if ("招工订单".equals(tabList.get(position))) {
            return OrderHireFragement.newInstance();
        } else {
            return new Fragment();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // After notifyDataSetChanged, force every page to be recreated once
        if (childCount > 0) {
            // Example: with three tabs, notifyDataSetChanged sets childCount to 3, so the next
            // three position queries return POSITION_NONE and later ones fall back to the default.
            childCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        childCount = getCount();
        super.notifyDataSetChanged();
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Stored on every primary change; getCurfragment returns null until the pager has set a
        // primary page.
        curfragment = ((Fragment) object);
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position);
    }


    @Override
    public int getCount() {
        return tabList.size();
    }

    public Fragment getCurfragment() {
        return curfragment;
    }

    @Override
    public int getIconResId(int index) {
        // The same icon resource is returned for every tab.
        return layoutId;
    }
}
