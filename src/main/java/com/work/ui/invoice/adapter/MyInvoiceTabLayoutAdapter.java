/*
 * Pager adapter that builds one fragment per tab title and gives a tab indicator the titles and
 * one shared icon layout id. notifyDataSetChanged sets a counter equal to the page count, and
 * getItemPosition uses it up by answering POSITION_NONE, so after a refresh the pager rebuilds its
 * pages through getItem. setPrimaryItem records the fragment currently shown so that
 * getCurfragment can return it.
 */
package com.work.ui.invoice.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.work.components.indicator.IconPagerInterface;
import com.work.ui.invoice.fragment.DifferenceInvoiceFragment;
import com.work.ui.invoice.fragment.MyInvoiceFragment;
import com.work.ui.invoice.fragment.PersonInvoiceFragment;

import java.util.List;

public class MyInvoiceTabLayoutAdapter extends FragmentStatePagerAdapter implements IconPagerInterface {
	private List<String> tabList;
	private int layoutId;
	/**
	 * Number of POSITION_NONE answers still left after the latest notifyDataSetChanged. It is zero
	 * until the first refresh.
	 */
	private int childCount = 0;
	private Fragment curfragment;
	private ViewPager parentViewOnViewPager;

	public MyInvoiceTabLayoutAdapter(FragmentManager fm, List<String> tabList, int layoutId, ViewPager parentViewOnViewPager) {
		super(fm);
		this.tabList = tabList;
		this.layoutId = layoutId;
		this.parentViewOnViewPager = parentViewOnViewPager;

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Fragment fm = (Fragment) object;
		// Removes the fragment through its own manager before the superclass cleanup.
		// commitAllowingStateLoss lets this commit go through even after the host has saved its
		// state, accepting that the removal may not be kept in that saved state.
		FragmentTransaction ft = fm.getFragmentManager().beginTransaction();

		ft.remove(fm);
		ft.commitAllowingStateLoss();
		super.destroyItem(container, position, object);
	}

	@Override
	public Fragment getItem(int position) {

		// The tab's title text chooses which fragment to create. A title that matches none of the
		// three gets an empty Fragment, so the page is blank.
		if ("我的发票".equals(tabList.get(position))) {
			return MyInvoiceFragment.newInstance();
		} else if ("自然人代开".equals(tabList.get(position))) {
			return PersonInvoiceFragment.newInstance();
		} else if ("差额发票".equals(tabList.get(position))) {
			return DifferenceInvoiceFragment.newInstance();
		} else {
			return new Fragment();
		}

	}

	@Override
	public int getItemPosition(Object object) {
		// After notifyDataSetChanged every page is reported as changed once so it gets recreated
		if (childCount > 0) {
			childCount--;
			return POSITION_NONE;
		}

		return super.getItemPosition(object);
	}

	@Override
	public void notifyDataSetChanged() {
		// Example: with three tabs the counter becomes 3, so the next three getItemPosition calls
		// answer POSITION_NONE and later calls fall through to the superclass.
		childCount = getCount();
		super.notifyDataSetChanged();
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {

		// Updated each time the pager settles on a page. It stays null until the first page is
		// set.
		curfragment = (Fragment) object;
		super.setPrimaryItem(container, position, object);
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
		// Every tab gets the same layoutId, whatever its index.
		return layoutId;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabList.get(position);
	}
}
