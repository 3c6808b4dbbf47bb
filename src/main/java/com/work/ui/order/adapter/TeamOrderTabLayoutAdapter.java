/*
 * Pages order-list fragments in a ViewPager for the user given by user_id. Each page's fragment is
 * picked by tab title and, for the call-work tab, by the logged-in user's id_type, and it is
 * created with a true flag and that user_id. The adapter remembers the current primary page,
 * forces all pages to rebuild once after notifyDataSetChanged, and removes destroyed fragments
 * from their own manager.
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

public class TeamOrderTabLayoutAdapter extends FragmentStatePagerAdapter implements IconPagerInterface {

    private List<String> tabList;
    private int childCount = 0;
    private int layoutId;
    private Fragment curfragment;

    private ViewPager parentViewOnViewPager;
    /**
     * Passed unchanged to every fragment this adapter creates.
     */
    private String user_id;

    public TeamOrderTabLayoutAdapter(FragmentManager fragmentManager, List<String> list, int startResource, ViewPager parent, String user_id) {
        super(fragmentManager);
        tabList = list;
        layoutId = startResource;
        parentViewOnViewPager = parent;
        this.user_id = user_id;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Uses commitAllowingStateLoss so removal does not throw after state is saved, then runs
        // the base class's handling.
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
            return OrderWorkFragement.newInstance(true, user_id);
        } else if ("叫人订单".equals(tabList.get(position))) {
            if ("3".equals(Constants.getUserInfoBean().id_type)) {
                return OrderCallWorkFragment.newInstance(true, user_id);
            } else {
                return OrderCompanyCallWorkFragment.newInstance(true, user_id);
            }
        } else if ("招工订单".equals(tabList.get(position))) {
            return OrderHireFragement.newInstance(true, user_id);
        } else {
            return new Fragment();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // After notifyDataSetChanged, force every page to be recreated once
        if (childCount > 0) {
            // Example: with four tabs, the next four position queries after notifyDataSetChanged
            // return POSITION_NONE.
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
        // getCurfragment returns null until the pager first sets a primary page.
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
        // One icon resource is returned for all tabs.
        return layoutId;
    }
}
