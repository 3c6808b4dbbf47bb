/*
 * Lists the user's bank cards and lets the user pick, copy, delete or add one. initData fetches
 * the cards on every onResume. getMyBankCard refills myBankList, the same list instance the
 * adapter holds, and then appends an add-card entry. Picking a card posts a MyBankEvent with it
 * and closes the panel, so a subscriber receives the choice. Deleting goes through a confirm
 * dialog and delBankCard, and the list is fetched again on success.
 */
package com.work.ui.mine.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.components.DeleDialog;
import com.work.event.MyBankEvent;
import com.work.model.BaseResp;
import com.work.model.bean.MyBankBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.MyBankAdater;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * 银行卡
 */
public class BankActivity extends BaseActivity implements View.OnClickListener
{

	RecyclerView recyclerView;
	private MyBankAdater mAdapter;
	/**
	 * Shared by reference with MyBankAdater, so it is changed in place and never replaced.
	 */
	private List<MyBankBean> myBankList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank);
		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		findViewById(R.id.btn_back).setOnClickListener(this);
		initView();
	}

	@Override
	public void onResume()
	{
		initData();
		super.onResume();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	private void initData()
	{
		if(Constants.getUserInfoBean() != null)
			mApiService.getMyBankCard(Constants.getUserInfoBean().user_id, apiListener);
	}

	private void initView()
	{
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		mAdapter = new MyBankAdater(this, myBankList);
		recyclerView.setAdapter(mAdapter);
		mAdapter.setListener(new MyBankAdater.IBankAdapterLstener()
		{

			// The entry with itemTypes 0 pushes panel 44, the id BankAddActivity returns from
			// getPanelID. Any other entry is returned as the selection.
			@Override
			public void onItemClick(MyBankBean bean)
			{
				// itemTypes 0 is the trailing "add card" entry
				if (bean.itemTypes == 0)
					PanelManage.getInstance().PushView(44, null);
				else
				{
					// Posting before PopView hands the chosen card to any subscriber, and that is
					// how a caller receives the selection.
					EventBus.getDefault().post(new MyBankEvent(bean));
					PanelManage.getInstance().PopView(null);
				}

			}

			@Override
			public void onCopyClick(MyBankBean bean)
			{
				ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				// Copies the card number as plain text under the clip label "Label".
				cm.setPrimaryClip(ClipData.newPlainText("Label", bean.card_number));
				ToastUtil.toast("卡号已复制到系统剪贴板");
			}

			@Override
			public void onDeleClick(final MyBankBean bean)
			{
				Dialog dialog = new DeleDialog(context, "提示信息", "确认移除银行卡？", new DeleDialog.IDeleDialogListener()
				{
					@Override
					public void onCloseClick()
					{
					}

					@Override
					public void onDeleClick()
					{
						// 移除银行卡
						if(Constants.getUserInfoBean() != null)
							mApiService.delBankCard(Constants.getUserInfoBean().user_id, bean.card_id, apiListener);
					}
				});
				// With both flags false, the dialog closes only through its own buttons, so a
				// removal needs an explicit choice.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}
		});
	}

	IDataListener apiListener = new IDataListener()
	{
		@Override
		public void getMyBankCard(List<MyBankBean> list)
		{
			// The list is cleared first, and the server list is added only when non-null. A null
			// response therefore shows just the add-card entry, so the list always has at least
			// one row.
			myBankList.clear();
			if (list != null)
				myBankList.addAll(list);
			MyBankBean add = new MyBankBean();
			add.itemTypes = 0;
			myBankList.add(add);
			mAdapter.notifyDataSetChanged();
		}

		@Override
		public void delBankCard(BaseResp rs)
		{
			if (rs != null && "0".equals(rs.getStatus()))
			{
				ToastUtil.toast("移除成功");
				// Fetching again rebuilds the list from the server instead of removing the row
				// locally.
				initData();
			}
			else
			{
				ToastUtil.toast("移除失败");
			}
		}

	};

	@Override
	public void onClick(View v)
	{
		if (DoubleUtils.isFastDoubleClick()) return;
		
		switch (v.getId())
		{
		case R.id.btn_back:
			PanelManage.getInstance().PopView(null);
			break;
		}
	}

	@Override
	protected boolean onPanelKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	public int getPanelID()
	{
		return 43;
	}
}
