/*
 * Shows the user's wallet balance above a three-tab pager of balance records, with buttons that
 * open other panels. The balance text is fetched on every onResume through getMyWallet. The
 * balance and cash strings read from the intent are kept only to forward to panel 45. initView
 * builds the tab titles, and TabAdapter turns each title into a BalanceFragement with a type code.
 * TabPageIndicator is bound to the same ViewPager, so tabs and pages move together.
 */
package com.work.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.components.indicator.IconPagerInterface;
import com.work.components.indicator.TabPageIndicator;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.mine.fragment.BalanceFragement;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * 余额
 */
public class BalanceActivity extends BaseActivity implements View.OnClickListener
{
	TextView tv_balance;
	TabPageIndicator indicator;
	ViewPager viewPager;

	/**
	 * Taken from the intent extras and forwarded unchanged as "amount" and "cash"; getMyWallet
	 * does not update them.
	 */
	private String balance;
	private String cash;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance);
		tv_balance = (TextView) findViewById(R.id.tv_balance);
		indicator = (TabPageIndicator)findViewById(R.id.indicator);
		viewPager = (ViewPager)findViewById(R.id.viewPager);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.tv_chognzhi).setOnClickListener(this);
		findViewById(R.id.tv_tixian).setOnClickListener(this);

		getBundle(getIntent());
		initView();
	}

	@Override
	public void onResume()
	{
		// Fetching here, before super.onResume, refreshes the balance each time the panel returns
		// to the front, not only on first creation.
		initData();
		super.onResume();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	private void getBundle(Intent intent)
	{
		if (intent.hasExtra("balance"))
			balance = intent.getStringExtra("balance");
		if (intent.hasExtra("cash"))
			cash = intent.getStringExtra("cash");
	}

	private void initData()
	{
		if(Constants.getUserInfoBean() != null)
			mApiService.getMyWallet(Constants.getUserInfoBean().user_id, apiListener);
	}

	private void initView()
	{
		// The titles double as keys: getItem matches these exact strings. Renaming one here
		// without changing getItem yields a blank Fragment for that tab.
		List<String> mTabList = new ArrayList<>();
		mTabList.add("全部收支");
		mTabList.add("仅收入");
		mTabList.add("仅支出");
		TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(), mTabList, 0, viewPager);
		viewPager.setAdapter(tabAdapter);
		indicator.setViewPager(viewPager);
		indicator.setCurrentItem(0);
	}
	
	/**
	 * FragmentStatePagerAdapter keyed by title strings, with a counter that forces pages to be
	 * rebuilt after notifyDataSetChanged.
	 */
	class TabAdapter extends FragmentStatePagerAdapter implements IconPagerInterface
	{
		private List<String> titles;
		private int iconResId;
		private int refreshCount = 0;
		private ViewPager pager;
		private Fragment currentFragment;

		public TabAdapter(FragmentManager fm, List<String> titles, int iconResId, ViewPager pager)
		{
			super(fm);
			this.titles = titles;
			this.iconResId = iconResId;
			this.pager = pager;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			Fragment currentFragment = (Fragment) object;
			// The fragment is removed through its own FragmentManager with
			// commitAllowingStateLoss, so the removal is not rejected if the activity has already
			// saved its state. The superclass then does its own state bookkeeping.
			FragmentTransaction trans = currentFragment.getFragmentManager().beginTransaction();
			trans.remove((Fragment) object);
			trans.commitAllowingStateLoss();
			super.destroyItem(container, position, object);
		}

		@Override
		public Fragment getItem(int position)
		{
			// Maps titles to type codes: 全部收支 gives 1, 仅收入 gives 2 and 仅支出 gives 3.
			if ("全部收支".equals(titles.get(position)))
				return BalanceFragement.newInstance(1);
			else if ("仅收入".equals(titles.get(position)))
				return BalanceFragement.newInstance(2);
			else if ("仅支出".equals(titles.get(position)))
				return BalanceFragement.newInstance(3);
			else
				return new Fragment();
		}

		@Override
		public int getCount()
		{
			return titles.size();
		}

		@Override
		public int getItemPosition(Object object)
		{
			// Works with notifyDataSetChanged. With three tabs, refreshCount becomes 3, and the
			// next three calls return POSITION_NONE, so ViewPager drops those pages and asks
			// getItem for new ones. Later calls fall back to the default.
			if (refreshCount > 0)
			{
				refreshCount--;
				return POSITION_NONE;
			}
			return super.getItemPosition(object);
		}

		@Override
		public void notifyDataSetChanged()
		{
			refreshCount = getCount();
			super.notifyDataSetChanged();
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object)
		{
			currentFragment = (Fragment) object;
			super.setPrimaryItem(container, position, object);
		}

		@Override
		public int getIconResId(int index)
		{
			// Every tab gets the same id, here the 0 passed in initView.
			return iconResId;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return titles.get(position);
		}
	}

	@Override
	public void onClick(View v)
	{
		if (DoubleUtils.isFastDoubleClick()) return;
		
		switch (v.getId())
		{
		case R.id.btn_back:
			PanelManage.getInstance().PopView(null);
			break;
		case R.id.tv_chognzhi:
			PanelManage.getInstance().PushView(51, null);
			break;
		case R.id.tv_tixian:
		{
			// Sends the strings that came with the intent, not the amount shown in tv_balance.
			Bundle bundle = new Bundle();
			bundle.putString("amount", balance);
			bundle.putString("cash", cash);
			PanelManage.getInstance().PushView(45, bundle);
			PanelManage.getInstance().PopView(null);
		}
			break;
		}
	}

	IDataListener apiListener = new IDataListener()
	{
		@Override
		public void getMyWallet(double balance, double pay_total, int user_min_amount, double freeze_money)
		{
			// The parameter balance shadows the field, so the field is left untouched.
			// Concatenating a double uses Double.toString, so 100 shows as "100.0元" and 12.5 as
			// "12.5元". The other three values are ignored.
			tv_balance.setText(balance + "元");
		}
	};

	@Override
	protected boolean onPanelKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	public int getPanelID()
	{
		return 38;
	}
}
