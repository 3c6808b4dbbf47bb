/*
 * Binds one person's card data onto a layout that a subclass supplies: avatar, name, position,
 * price, photo text, address, heart and diamond rows, and a level icon. On its first call, setData
 * calls initView, which gets the view from getLayoutInflater, looks up the child views by id and
 * sizes the outer layout to the measured height of rlcard1. Every setData call then refills the
 * texts, rebuilds the icon rows from their counts and attaches new click listeners. Each listener
 * checks the shared canClick flag when clicked, then calls Tools.goCompanyDetail or pushes a
 * PanelManage panel.
 */
package com.work.components.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.R;
import com.work.common.DeviceUtil;
import com.work.common.Tools;
import com.work.panel.PanelManage;

/**
 * Fields are public so owners can read the bound child views, or set canClick and is_partner
 * before or after binding.
 */
public abstract class CardTemplateView extends RelativeLayout {

	public RelativeLayout layout;
	public RelativeLayout rlcard1;

	public ImageView img_head, img_cap, img_apple_level;
	public TextView tv_name, tv_position, tv_pice, tv_industry, tv_photo, tv_adress;
	public LinearLayout layout_level,diamond_level;

	public String card_template = "0";
	
	public int Height = 0;

	protected Context mContext;

	/**
	 * Set at the start of initView, so setData runs initView at most once per instance.
	 */
	private boolean viewInited = false;

	/**
	 * Read at the end of setData, where it overrides the level-based visibility of
	 * img_apple_level.
	 */
	public boolean is_partner = true;// 合伙人
	/**
	 * Every click listener reads this when clicked, so changing it takes effect without calling
	 * setData again.
	 */
	public boolean canClick = true;
	/**
	 * Each constructor keeps the context, which setData uses to create icon views and convert dp
	 * sizes.
	 */
	public CardTemplateView(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * Must return the view that holds the card's child ids; initView calls it once and looks up
	 * every field inside it.
	 */
	abstract View getLayoutInflater();

	public void initView() {
		viewInited = true;
		View view = getLayoutInflater();
		layout = view.findViewById(R.id.layout_card);
		rlcard1 = view.findViewById(R.id.rlcard1);
		if (rlcard1 != null) {
			// UNSPECIFIED specs with size 0 let rlcard1 report its natural, unconstrained height.
			int width1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int height1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			rlcard1.measure(width1, height1);
			int measuredHeight = rlcard1.getMeasuredHeight();
			// The outer layout is given that measured height; this needs layout_card to exist
			// whenever rlcard1 does.
			RelativeLayout.LayoutParams lp = (LayoutParams) layout.getLayoutParams();
			lp.height = measuredHeight;
			layout.setLayoutParams(lp);
		}

		try {
			img_head = view.findViewById(R.id.img_head);
			img_cap = view.findViewById(R.id.img_cap);
			layout_level = view.findViewById(R.id.layout_level);// 心形
			diamond_level = view.findViewById(R.id.diamond_level);// 钻石
			img_apple_level = view.findViewById(R.id.img_apple_level);
			tv_name = view.findViewById(R.id.tv_name);
			tv_position = view.findViewById(R.id.tv_position);
			tv_pice = view.findViewById(R.id.tv_pice);
			tv_industry = view.findViewById(R.id.tv_industry);
			tv_photo = view.findViewById(R.id.tv_photo);
			tv_adress = view.findViewById(R.id.tv_adress);

		} catch (Exception e) {
		}
	}

	/**
	 * Passes auth_cap "0", so the cap badge stays hidden.
	 */
	public void setData(final String company_id, final String head_url, String user_name, String position_name, String minday_price, String price, String photo, String address, String num_heart, String num_diamond, String num_apple) {
		setData(company_id, head_url, user_name, position_name, minday_price, price, photo, address, num_heart, num_diamond, num_apple, "0");
	}

	public void setData(final String company_id, final String head_url, String user_name, String position_name, String minday_price, String price, String photo, String address, String num_heart, String num_diamond, String num_apple, String auth_cap) {
		// Views are looked up and the card height is measured only the first time.
		if (!viewInited) {
			initView();
		}

		// If the avatar view is missing, nothing is bound; the later steps expect the other views
		// to exist whenever img_head does.
		if (img_head == null) {
			return;
		}
		if (rlcard1 != null) {
			// The listener is replaced on each call and keeps this call's company_id; an empty id
			// makes the click do nothing.
			rlcard1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!canClick) {
						return;
					}
					if (!TextUtils.isEmpty(company_id)) {
						Tools.goCompanyDetail(company_id);
					}
				}
			});
		}

		// Only the exact string "1" shows the cap; null or any other value hides it.
		if ("1".equals(auth_cap)) {
			img_cap.setVisibility(VISIBLE);
		} else {
			img_cap.setVisibility(GONE);
		}

		Tools.setCircleImage(img_head, head_url);
		img_head.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!canClick) {
					return;
				}
				Bundle arg = new Bundle();
				arg.putString("title", "");
				arg.putString("url", head_url);
				// Opens panel 56 with the avatar URL and an empty title.
				PanelManage.getInstance().PushView(56, arg);
			}
		});

		if (TextUtils.isEmpty(user_name)) {
			user_name = "";
		}
		tv_name.setText(user_name);

		if (TextUtils.isEmpty(position_name)) {
			position_name = "";
		}
		tv_position.setText(position_name);

		if (TextUtils.isEmpty(minday_price)) {
			minday_price = "";
		}
		tv_industry.setText(minday_price);

		if (TextUtils.isEmpty(price)) {
			price = "";
		}
		tv_pice.setText("价值：" + price);

		tv_photo.setText(photo);

		if (TextUtils.isEmpty(address)) {
			address = "";
		}
		// Collapses each of these four municipality names into a single occurrence when it appears
		// twice in a row.
		address = address.replace("北京市北京市", "北京市");
		address = address.replace("上海市上海市", "上海市");
		address = address.replace("天津市天津市", "天津市");
		address = address.replace("重庆市重庆市", "重庆市");

		tv_adress.setText(address);
		
		// A missing count defaults to zero icons, and a missing level defaults to "1", the green
		// apple.
		if (TextUtils.isEmpty(num_heart)) {
			num_heart = "0";
		}
		if (TextUtils.isEmpty(num_diamond)) {
			num_diamond = "0";
		}
		if (TextUtils.isEmpty(num_apple)) {
			num_apple = "1";
		}
		//心形
		layout_level.removeAllViews();
		// The row was cleared just above, so repeated calls don't stack icons. For example, "3"
		// adds three 10dp hearts, a negative count adds none, and non-numeric text throws
		// NumberFormatException.
		int num_heart_int = Integer.valueOf(num_heart);
		for (int i = 0; i < num_heart_int; i++) {
			ImageView imgView = new ImageView(mContext);
			imgView.setImageResource(R.mipmap.heart);
			LinearLayout.LayoutParams imgLayout = new LinearLayout.LayoutParams(
					DeviceUtil.dp2px(mContext,10), DeviceUtil.dp2px(mContext,10));
			imgView.setLayoutParams(imgLayout);
			layout_level.addView(imgView, imgLayout);
		}
		
		//心形 点击事件
		layout_level.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!canClick) {
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putInt("type", 0); //心形
				// The heart and diamond rows both open panel 50; the bundle's type of 0 or 1 tells
				// them apart.
				PanelManage.getInstance().PushView(50,
						bundle);
			}
		});
		
		//钻石
		diamond_level.removeAllViews();
		int num_diamond_int = Integer.valueOf(num_diamond);
		for (int i = 0; i < num_diamond_int; i++) {
			ImageView diamond = new ImageView(mContext);
			diamond.setImageResource(R.mipmap.diamond);
			LinearLayout.LayoutParams imgLayout = new LinearLayout.LayoutParams(
					DeviceUtil.dp2px(mContext,10), DeviceUtil.dp2px(mContext,10));
			diamond.setLayoutParams(imgLayout);
			diamond_level.addView(diamond, imgLayout);
		}
		
		//钻石 点击事件
		diamond_level.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!canClick) {
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putInt("type", 1); //钻石
				PanelManage.getInstance().PushView(50,
						bundle);
			}
		});
		
		// 等级
		img_apple_level.setVisibility(View.VISIBLE);
		if ("1".equals(num_apple)) {
			img_apple_level.setImageResource(R.mipmap.apple_green);
		} else if ("2".equals(num_apple)) {
			img_apple_level.setImageResource(R.mipmap.apple_red);
		} else if ("3".equals(num_apple)) {
			img_apple_level.setImageResource(R.mipmap.appleyellow);
		} else {
			img_apple_level.setVisibility(View.GONE);
		}
		// The partner flag decides last: true shows the icon even when num_apple matched no level,
		// and false hides it.
		if (is_partner) {
			img_apple_level.setVisibility(View.VISIBLE);
		} else {
			img_apple_level.setVisibility(View.GONE);
		}

	}

	public CardTemplateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public CardTemplateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}
}
