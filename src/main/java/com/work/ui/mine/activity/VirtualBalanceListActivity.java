/*
 * Shows two tabbed pages in a ViewPager, with a TabPageIndicator bound to it, and a back button
 * that leaves through the panel manager. The tab titles are passed to VirtualBalanceAdapter
 * together with the fragment manager and the pager. Fast repeated clicks are ignored before the
 * back action is handled.
 */
package com.work.ui.mine.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.components.indicator.TabPageIndicator;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.VirtualBalanceAdapter;

import java.util.ArrayList;

import com.luck.picture.lib.tools.DoubleUtils;

public class VirtualBalanceListActivity extends BaseActivity
		implements View.OnClickListener {


	TabPageIndicator indicator;
	ViewPager viewPager;

	@Override
	public int getPanelID() {
		return 49;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_virtual_balance_list);

		indicator = (TabPageIndicator)findViewById(R.id.indicator1);
		viewPager = (ViewPager)findViewById(R.id.viewPager1);
        findViewById(R.id.btn_back).setOnClickListener(this);

		initView();
	}




	@Override
	protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {

		return false;
	}




	private void initView() {

		ArrayList<String> titles = new ArrayList<String>();
		titles.add("总自在币");
		titles.add("自在币商场");
		// The order of titles is the order of the tabs.
		VirtualBalanceAdapter adapter = new VirtualBalanceAdapter(getSupportFragmentManager(), titles,0,viewPager);
		viewPager.setAdapter(adapter);
		// The indicator is bound after the pager has its adapter, so it can read the titles and
		// page count from it.
		indicator.setViewPager(viewPager);
	}




	@Override
	public void onClick(View v) {
		// Rapid repeat taps are dropped, so one double tap cannot pop the panel twice.
		if (DoubleUtils.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {

		case R.id.btn_back:
			PanelManage.getInstance().PopView(null);
			break;

		default:
			break;
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
