/*
 * Shows the current user's wallet figures and opens related panels through PanelManage. Each
 * onResume requests the wallet for the logged-in user, and the reply fills three text views and
 * stores cash. The balance tile then forwards the displayed balance and that cash to panel 38.
 */
package com.work.ui.mine.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;

import com.luck.picture.lib.tools.DoubleUtils;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {

	TextView tv_balance, tv_cgb, tv_bank_count;
	/**
	 * Zero until the first wallet reply; the balance tile passes it on as text.
	 */
	double cash;
	IDataListener apiListener = new IDataListener() {
		@Override
		public void getMyWallet(double balance, double income, int number, double cash) {
			// The outer field is set through the qualified name because the parameter cash hides
			// it.
			MyWalletActivity.this.cash = cash;
			// Values are shown through plain double-to-string conversion, e.g. 12.5 shows as
			// "12.5" and 12 as "12.0".
			tv_balance.setText(balance + "");
			tv_cgb.setText(income + "");
			tv_bank_count.setText(number + "");
		}
	};

	@Override
	public void onClick(View v) {
		if (DoubleUtils.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.btn_back:
			PanelManage.getInstance().PopView(null);
			break;
		case R.id.tv_ok:
			PanelManage.getInstance().PushView(51, null);
			break;
		case R.id.layout_cgb:
			PanelManage.getInstance().PushView(49, null);
			break;
		case R.id.layout_bank_count:
			PanelManage.getInstance().PushView(43, null);
			break;
		case R.id.layout_invoice:
			PanelManage.getInstance().PushView(66, null);
			break;
		case R.id.layout_balance: {
			// The balance is read back from the view, so before the first reply it is whatever
			// text the layout gives it.
			String balance = tv_balance.getText().toString();
			Bundle b = new Bundle();
			b.putString("balance", balance);
			b.putString("cash", cash + "");
			PanelManage.getInstance().PushView(38, b);
			break;
		}
		case R.id.layout_retail:
			PanelManage.getInstance().PushView(119, null);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet);
		tv_balance = (TextView) findViewById(R.id.tv_balance);
		tv_cgb = (TextView) findViewById(R.id.tv_cgb);
		tv_bank_count = (TextView) findViewById(R.id.tv_bank_count);

		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.layout_balance).setOnClickListener(this);
		findViewById(R.id.layout_cgb).setOnClickListener(this);
		findViewById(R.id.layout_bank_count).setOnClickListener(this);
		findViewById(R.id.layout_invoice).setOnClickListener(this);
		findViewById(R.id.layout_retail).setOnClickListener(this);
		findViewById(R.id.tv_ok).setOnClickListener(this);
		initView();
	}

	@Override
	public void onResume() {
		// The wallet is refetched on every resume, so returning from a pushed panel shows current
		// figures.
		initData();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public int getPanelID() {
		return 37;
	}

	private void initView() {
	}

	private void initData() {
		mApiService.getMyWallet(Constants.getUserInfoBean().user_id, apiListener);
	}

}
