/*
 * Collects a cardholder name, a bank and a card number, then submits them with addBankCard. On
 * creation it asks getAuthInfo for the verified name when the user's auth_status is not 未认证, and
 * the answer fills and locks the name field. The bank comes back from panel 47 as a BankEvent. Its
 * bean supplies the display name right away and code_value at submit.
 */
package com.work.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.components.BankCardTextWatcher;
import com.work.event.BankEvent;
import com.work.model.BaseResp;
import com.work.model.bean.AuthInfoBean;
import com.work.model.bean.BankBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * 添加银行卡
 */
public class BankAddActivity extends BaseActivity implements View.OnClickListener
{

	EditText et_name;
	TextView tv_bank;
	EditText et_card_number;

	/**
	 * Set only by onPostEventBus. Its code_value is what addBankCard sends, while tv_bank just
	 * shows code_name.
	 */
	private BankBean bankBean;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_add);
		et_name = (EditText) findViewById(R.id.et_name);
		tv_bank = (TextView) findViewById(R.id.tv_bank);
		et_card_number = (EditText) findViewById(R.id.et_card_number);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.layout_bank).setOnClickListener(this);
		findViewById(R.id.tv_ok).setOnClickListener(this);

		initView();
		
		// 获取认证用户信息
		if(Constants.getUserInfoBean() != null && !"未认证".equals(Constants.getUserInfoBean().auth_status))
		{
			// Skipped for users whose status is 未认证, so their name field stays editable.
			mApiService.getAuthInfo(Constants.userInfoBean.user_id, apiListener);
		}
	}

	private void initView()
	{
		BankCardTextWatcher.bind(et_card_number);
	}

	/**
	 * Priority 100 makes this subscriber receive the event before lower-priority subscribers on
	 * the main thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
	public void onPostEventBus(BankEvent event)
	{
		bankBean = event.bankBean;
		tv_bank.setText(bankBean.code_name);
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
		case R.id.tv_ok:
		{
			// 判断数据
			if(TextUtils.isEmpty(et_name.getText().toString()))
			{
				ToastUtil.toast("请输入真实姓名");
				return;
			}
			if(TextUtils.isEmpty(tv_bank.getText().toString()))
			{
				ToastUtil.toast("请选择银行卡");
				return;
			}
			if(TextUtils.isEmpty(et_card_number.getText().toString()))
			{
				ToastUtil.toast("请输入卡号");
				return;
			}
			// Length counts every character of the field text: for example, 15 characters are
			// rejected and 16 pass.
			if(et_card_number.getText().toString().length() < 16)
			{
				ToastUtil.toast("请输入合法卡号");
				return;
			}

			if(Constants.getUserInfoBean() != null)
				mApiService.addBankCard(Constants.getUserInfoBean().user_id, et_name.getText().toString(), 
						bankBean.code_value, et_card_number.getText().toString(), apiListener);
		}
			break;
		case R.id.layout_bank:
		{
			Bundle bundle = new Bundle();
			// The current choice is passed under "cur" only when one exists, so the first visit
			// sends an empty bundle.
			if(bankBean!=null)
				bundle.putSerializable("cur", bankBean);
			PanelManage.getInstance().PushView(47, bundle);
		}
			break;
		}
	}

	IDataListener apiListener = new IDataListener()
	{
		@Override
		public void addBankCard(BaseResp rs)
		{
			// Success means a non-null response with status "0" and pops this panel. Failure
			// leaves the form filled for a retry.
			if (rs != null && "0".equals(rs.getStatus()))
			{
				ToastUtil.toast("添加成功");
				PanelManage.getInstance().PopView(null);
			}
			else
			{
				ToastUtil.toast("添加失败");
			}
		}

		@Override
		public void getAuthInfo(AuthInfoBean bean)
		{
			// A verified name replaces whatever was typed and locks the field; a null answer
			// leaves the field editable.
			if(bean != null)
			{
				et_name.setText(bean.user_name);
				et_name.setEnabled(false);
			}
			else
			{
				et_name.setEnabled(true);
			}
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
		return 44;
	}
}
