/*
 * Lets the user enter a new delivery address, or edit one passed in the intent, and submits it
 * through mApiService. onCreate binds the views, getBundle chooses add or edit mode by loading
 * addressBean, and initView installs the input filters and fills the form from that bean. A tap on
 * tv_ok checks the fields in order, then calls updateAddress when addressBean is set and
 * addAddress otherwise. apiListener answers either call, clears the isDouble flag, and closes the
 * panel on success. is_default is shared between the toggle image and the submit, which sends it
 * as "1" or "0".
 */
package com.work.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ChineseUtils;
import com.work.common.ToastUtil;
import com.work.model.BaseResp;
import com.work.model.bean.AddressBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;

import java.util.regex.Pattern;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * 收件人
 */
public class AddressAddActivity extends BaseActivity implements View.OnClickListener
{

	TextView tv_title;
	TextView tv_ok;

	EditText et_consignee;
	EditText et_mobile;
	EditText et_area;
	EditText et_address;
	ImageView img_default;
	
	/**
	 * Non-null only in edit mode; its address_id is what makes submit call updateAddress instead
	 * of addAddress.
	 */
	private AddressBean addressBean;
	
	// 防双击
	private boolean isDouble = false;
	
	/**
	 * Starts true, so a new address is submitted as the default unless the user turns the switch
	 * off; edit mode overwrites it from the bean's flag.
	 */
	private boolean is_default = true;
	
	InputFilter typeFilter = new InputFilter()
	{
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
		{
			// Character class of ASCII letters, the '|' character and the U+4E00–U+9FA5 range,
			// repeated one or more times.
			Pattern pattern = Pattern.compile("[a-zA-Z|\u4E00-\u9FA5]+");
			// The whole inserted chunk is checked, not each character: returning "" drops the
			// chunk entirely and null keeps it. Pasting "Li 3" is dropped whole because the space
			// and the digit fail the class. A deletion passes an empty source, which fails the '+'
			// and returns "", the same empty replacement, so deleting still works.
			if (!pattern.matcher(source.toString()).matches())
			{
				return "";
			}
			else
				return null;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_add);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		et_consignee = (EditText) findViewById(R.id.et_consignee);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_area = (EditText) findViewById(R.id.et_area);
		et_address = (EditText) findViewById(R.id.et_address);
		img_default = (ImageView) findViewById(R.id.img_default);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.tv_ok).setOnClickListener(this);
		findViewById(R.id.img_default).setOnClickListener(this);
		
		// getBundle must come after the findViewById calls because it writes tv_title and tv_ok.
		// initView must come after getBundle because it reads addressBean.
		getBundle(getIntent());
		initView();
	}

	private void getBundle(Intent intent)
	{
		if (intent.hasExtra("data"))
		{
			addressBean = (AddressBean)intent.getSerializableExtra("data");
			tv_title.setText("修改地址");
			tv_ok.setText("修改地址");
		}
	}
	
	private void initView()
	{
		et_consignee.setFilters(new InputFilter[] { typeFilter });
		et_area.setFilters(new InputFilter[] { typeFilter });
		if(addressBean!=null)
		{
			et_consignee.setText(addressBean.consignee);
			et_mobile.setText(addressBean.mobile);
			et_area.setText(addressBean.area);
			et_address.setText(addressBean.address);
			// Any value other than the string "1", null included, leaves the switch off.
			is_default = "1".equals(addressBean.is_default);
			if(is_default)
				img_default.setImageResource(R.mipmap.swich_open);
			else
				img_default.setImageResource(R.mipmap.swich_close);
		}
	}

	@Override
	public void onClick(View v)
	{
		// This guard runs for every button, so a second tap inside DoubleUtils' window is ignored
		// even on back.
		if (DoubleUtils.isFastDoubleClick())
			return;

		switch (v.getId())
		{
		case R.id.btn_back:
			PanelManage.getInstance().PopView(null);
			break;
		case R.id.img_default:
		{
			if (is_default)
			{
				img_default.setImageResource(R.mipmap.swich_close);
				is_default = false;
			}
			else
			{
				img_default.setImageResource(R.mipmap.swich_open);
				is_default = true;
			}
		}
			break;
		case R.id.tv_ok:
		{
			String consignee = et_consignee.getText().toString();
			String mobile = et_mobile.getText().toString();
			String area = et_area.getText().toString();
			String address = et_address.getText().toString();

			// 防双击
			if (isDouble)
				return;
			// Second guard on top of DoubleUtils. It stays set until the API listener answers.
			// Every validation exit below clears it so the user can correct the input and retry.
			isDouble = true;
			
			if (TextUtils.isEmpty(consignee))
			{
				ToastUtil.toast("请输入真实姓名");
				isDouble = false;
				return;
			}
			if (TextUtils.isEmpty(mobile))
			{
				ToastUtil.toast("请输入手机号码");
				isDouble = false;
				return;
			}
			// The emptiness check runs first, so an empty field gets its own prompt before
			// ChineseUtils.isPhone is tried.
			if (!ChineseUtils.isPhone(mobile))
			{
				ToastUtil.toast("请输入合法电话");
				isDouble = false;
				return;
			}
			if (TextUtils.isEmpty(area))
			{
				ToastUtil.toast("省市区县/乡镇");
				isDouble = false;
				return;
			}
			if (TextUtils.isEmpty(address))
			{
				ToastUtil.toast("街道/社区/楼盘/楼号等");
				isDouble = false;
				return;
			}
			// The user id comes from the logged-in user. Without one nothing is sent, and the flag
			// is reset so the button works again.
			if(Constants.getUserInfoBean() != null)
			{
				if(addressBean!=null)
					mApiService.updateAddress(Constants.getUserInfoBean().user_id, addressBean.address_id, consignee, mobile, area, address, is_default?"1":"0", apiListener);
				else
					mApiService.addAddress(Constants.getUserInfoBean().user_id, consignee, mobile, area, address, is_default?"1":"0", apiListener);
			}
			else
				isDouble = false;
		}
			break;
		}
	}

	/**
	 * Shared by both requests. Each callback clears isDouble before anything else, so a failed
	 * request also re-enables submit. A response counts as success only when it is non-null and
	 * its status is the string "0". Success pops this panel; failure keeps the form for another
	 * try.
	 */
	IDataListener apiListener = new IDataListener()
	{
		public void addAddress(BaseResp rs)
		{
			isDouble = false;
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

		public void updateAddress(BaseResp rs)
		{
			isDouble = false;
			if (rs != null && "0".equals(rs.getStatus()))
			{
				ToastUtil.toast("修改成功");
				PanelManage.getInstance().PopView(null);
			}
			else
			{
				ToastUtil.toast("修改失败");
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
		return 41;
	}
}
