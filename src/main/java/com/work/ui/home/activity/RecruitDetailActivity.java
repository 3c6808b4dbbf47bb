/*
 * Shows one recruitment posting fetched by work_id and lets the viewer contact the employer, send
 * their business card, share the posting to QQ, WeChat or their teams, and open its address in a
 * map app. onCreate binds the views and reads the intent extras, and reading work_id fires the
 * detail request. It then positions the floating share button and asks for location when no
 * latitude is known yet. Every network reply comes back through the single apiListener, which
 * stores the detail in mData or team info in teamInfoBean and then calls setData or setTeamData to
 * render it. Several click handlers return early until mData has arrived, and pictures and video
 * are laid out three per row by setView.
 */
package com.work.ui.home.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.AMapLocationUtils;
import com.work.common.DeviceUtil;
import com.work.common.QQAPIUtil;
import com.work.common.TimeUtil;
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.common.WXAPIUtil;
import com.work.components.DeleDialog;
import com.work.components.HomeFloatView;
import com.work.components.MapDialog;
import com.work.components.ShareOrderDialog;
import com.work.model.BaseResp;
import com.work.model.bean.RecruitDetailBean;
import com.work.model.bean.TeamInfoBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.rong.RongUtil;
import com.work.ui.register.components.PicView;
import com.work.ui.register.components.VideoView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.luck.picture.lib.tools.DoubleUtils;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import com.zyq.easypermission.bean.PermissionAlertInfo;

public class RecruitDetailActivity extends BaseActivity implements View.OnClickListener {

	TextView tv_countdown;
	ImageView img_avatar;
	TextView tv_work_title;
	TextView tv_company_title;
	TextView tv_time;
	TextView tv_static;
	TextView tv_work_address;
	TextView tv_contact;
	TextView tv_mobile;
	TextView tv_recruit_type;
	TextView tv_settle_period;
	TextView tv_description;
	TextView tv_comment;
	LinearLayout layut_heyue;
	ImageView img_select;
	
	//工种
	TextView tv_industry;
	TextView tv_work_type;
	TextView tv_major;
	TextView tv_person_count;
	TextView tv_treatment;
	TextView tv_other_require;
	
	//底部
	CardView layout_bottom;
	TextView tv_ok;
	TextView tv_push;
	
	LinearLayout ll_tuandui;
	ImageView img_my, img_my_in;
	
	FrameLayout act_wrap;
	
	RelativeLayout llshare, llmap;

	HomeFloatView imgFloatShare;
	
	/**
	 * Null until getRecruitDetail returns a non-null bean; setData, the share button, tv_push and
	 * tv_ok all check it before use.
	 */
	private RecruitDetailBean mData;
	/**
	 * Loaded lazily on the first tap of llshare, so it stays null until the viewer opens the
	 * team-share panel.
	 */
	private TeamInfoBean teamInfoBean;
	/**
	 * First entry of worktype_list; its worktype_id is sent with the business card, or "" when the
	 * list was empty.
	 */
	private RecruitDetailBean.Worktype curWorktype;
	
	private String work_id;
	/**
	 * Toggled by img_select; tv_push refuses to send the card while this is false.
	 */
	private boolean isAgree = false;
	/**
	 * Switches setData to the branch that checks end_time against today and hides actions once the
	 * posting has ended.
	 */
	private boolean isNew = false;
	/**
	 * Defaults to "1" when the intent carries no "type" extra and is forwarded unchanged to
	 * sendCard.
	 */
	private String type = "1";
	

	/**
	 * Gets one entry per PicView that initPic adds; pl removes an entry at the same index it
	 * removes from act_wrap.
	 */
	private ArrayList<PicView> picViews = new ArrayList<PicView>();

	/**
	 * Decide whether confirming on llshare sends the posting to the viewer's own team and to the
	 * team they joined; setTeamData resets each from whether the matching id is present.
	 */
	private boolean isShareMy = true, isShareMyIn = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recruit_detail);
		initView();
		getBundle(getIntent());
		
		initFloatView();

		// The detail request has already gone out with the current Constants coordinates, so a
		// location obtained here does not re-request the detail.
		if (Constants.Latitude <= 0) {
			requestPermission();
		}

	}

	private void initView() {
		tv_countdown = (TextView) findViewById(R.id.tv_countdown);
		img_avatar = (ImageView) findViewById(R.id.img_avatar);
		tv_work_title = (TextView) findViewById(R.id.tv_work_title);
		tv_company_title = (TextView) findViewById(R.id.tv_company_title);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_static = (TextView) findViewById(R.id.tv_static);
		tv_work_address = (TextView) findViewById(R.id.tv_work_address);
		tv_contact = (TextView) findViewById(R.id.tv_contact);
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		tv_recruit_type = (TextView) findViewById(R.id.tv_recruit_type);
		tv_settle_period = (TextView) findViewById(R.id.tv_settle_period);
		tv_description = (TextView) findViewById(R.id.tv_description);
		tv_comment = (TextView) findViewById(R.id.tv_comment);
		layut_heyue = (LinearLayout) findViewById(R.id.layut_heyue);
		img_select = (ImageView) findViewById(R.id.img_select);

		tv_industry = (TextView) findViewById(R.id.tv_industry);
		tv_work_type = (TextView) findViewById(R.id.tv_work_type);
		tv_major = (TextView) findViewById(R.id.tv_major);
		tv_person_count = (TextView) findViewById(R.id.tv_person_count);
		tv_treatment = (TextView) findViewById(R.id.tv_treatment);
		tv_other_require = (TextView) findViewById(R.id.tv_other_require);

		layout_bottom = (CardView) findViewById(R.id.layout_bottom);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		tv_push = (TextView) findViewById(R.id.tv_push);
		
		ll_tuandui = (LinearLayout) findViewById(R.id.ll_tuandui);
		img_my = (ImageView) findViewById(R.id.img_my);
		img_my_in = (ImageView) findViewById(R.id.img_my_in);
		
		act_wrap = (FrameLayout) findViewById(R.id.act_wrap);
		
		llshare = (RelativeLayout) findViewById(R.id.llshare);
		llmap = (RelativeLayout) findViewById(R.id.llmap);

		imgFloatShare = findViewById(R.id.imgFloatShare);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.img_share).setOnClickListener(this);
		findViewById(R.id.ll_company).setOnClickListener(this);
		findViewById(R.id.tv_ok).setOnClickListener(this);
		findViewById(R.id.img_select).setOnClickListener(this);
		findViewById(R.id.tv_heyue).setOnClickListener(this);
		findViewById(R.id.tv_push).setOnClickListener(this);
		findViewById(R.id.llmap).setOnClickListener(this);
		findViewById(R.id.llshare).setOnClickListener(this);
		findViewById(R.id.img_my).setOnClickListener(this);
		findViewById(R.id.img_my_in).setOnClickListener(this);

	}

	@Override
	protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
	
	// 初始化浮动按钮
	private void initFloatView() {

		int width = getResources().getDisplayMetrics().widthPixels;

		// Height of a block 182/334 of the screen width; on a 1080 px screen 1080*182/334 = 588 px
		// after integer division.
		int do_hg = width * 182 / 334;

		RelativeLayout.LayoutParams LayoutParams = (RelativeLayout.LayoutParams) imgFloatShare.getLayoutParams();
		// Places the floating button 160 dp plus that block height below the top of its
		// RelativeLayout parent.
		LayoutParams.topMargin = DeviceUtil.dp2px(this, 120 + 40) + do_hg;

		imgFloatShare.setLayoutParams(LayoutParams);
	
		
		// Taps are ignored until the detail has loaded, since doShare reads mData.
		imgFloatShare.setListener(v -> {
			if (mData != null) {
				doShare();
			}
		});
	}
	
	/**
	 * Only work_id starts a load; without it nothing is requested and the page stays empty.
	 * Longitude and latitude go out as strings and are 0 if no location has been obtained yet.
	 */
	private void getBundle(Intent intent) {
		if (intent.hasExtra("isNew")) {
			isNew = intent.getBooleanExtra("isNew", false);
		}
		if (intent.hasExtra("type")) {
			type = intent.getStringExtra("type");
		}
		if (intent.hasExtra("work_id")) {
			work_id = intent.getStringExtra("work_id");
			mApiService.getRecruitDetail(Constants.getUserInfoBean().user_id, work_id, Constants.Longitude + "", Constants.Latitude + "", apiListener);
		}
	}
	
	/**
	 * At most one location helper is kept; it is destroyed before a new one is made, after each
	 * result, and in onDestroy.
	 */
	private AMapLocationUtils aMapLocation = null;

	/**
	 * On Android 6 and later, if any of the three location permissions should show a rationale,
	 * only a toast asking the user to enable location in settings appears and no request is made.
	 * Below 6, permissions are granted at install, so it goes straight to location().
	 */
	private void requestPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
					|| ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION)
					|| ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
				ToastUtil.toast("请在手机系统设置中开启定位权限");
			} else {
				location();
			}
		} else {
			location();
		}
	}

	private void location() {

		// Requests only fine and coarse location; the background permission checked above is not
		// requested. A grant starts initAMapLocation, and refusal falls back to the library's
		// default handling.
		mEasyPermission = EasyPermission.build()
				.mPerms(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
				.mAlertInfo(new PermissionAlertInfo("位置权限使用说明", "根据您的位置信息为您提供更精准的服务"))
				.mResult(new EasyPermissionResult() {
					@Override
					public void onPermissionsAccess(int i) {
						super.onPermissionsAccess(i);
						initAMapLocation();
					}

					@Override
					public boolean onDismissAsk(int i, @NonNull List<String> list) {
						return super.onDismissAsk(i, list);
					}

					@Override
					public void onPermissionsDismiss(int i, @NonNull List<String> list) {
						super.onPermissionsDismiss(i, list);
					}
				});

		mEasyPermission.requestPermission();
	}

	/**
	 * Both callbacks destroy the helper, so each call yields a single location attempt; error code
	 * 12 additionally prompts the user to turn on GPS.
	 */
	public void initAMapLocation() {
		if (aMapLocation != null) {
			aMapLocation.onDestroy();
		}
		aMapLocation = new AMapLocationUtils();

		aMapLocation.initAMapLocation(getActivity(), 10000, new AMapLocationUtils.AMapLocationSuccessListener() {
			@Override
			public void onSuccess() {
				aMapLocation.onDestroy();
				
			}

			@Override
			public void onFail(AMapLocation location) {
				if (location.getErrorCode() == 12) {
					ToastUtil.toast("请开启GPS定位");
				}
				aMapLocation.onDestroy();
			}
		});

	}

	/**
	 * In the isNew branch a missing end_time hides the countdown, status and bottom bar. Otherwise
	 * num is the day count from today to end_time, where num > 0 shows e.g. "还有3天" and 0 or
	 * negative takes the ended branch. The other branch never checks expiry and always shows the
	 * bottom bar.
	 */
	private void setData() {
		if (mData == null)
			return;

		if(isNew) {
			if (TextUtils.isEmpty(mData.end_time)) {
				tv_countdown.setVisibility(View.GONE);
				tv_static.setVisibility(View.GONE);

				layout_bottom.setVisibility(View.GONE);
			} else { // 有招工结束时间
				
				long num = TimeUtil.isDate2Bigger(TimeUtil.DateToStr(new Date(), "yyyy-MM-dd"), mData.end_time);
				if (num > 0) { //未过期
					tv_countdown.setVisibility(View.VISIBLE);
					tv_countdown.setText("距离招工结束还有" + num + "天");
					tv_static.setText("招人中");
					
					layout_bottom.setVisibility(View.VISIBLE);
					// Contact is offered only when a mobile exists, is_contact is "1", and the
					// viewer is not the employer who posted it.
					if (!TextUtils.isEmpty(mData.mobile) && "1".equals(mData.is_contact)
							&& !mData.employer_id.equals(Constants.userInfoBean.user_id)) {
						tv_ok.setVisibility(View.VISIBLE);
					} else {
						tv_ok.setVisibility(View.GONE);
					}
					layut_heyue.setVisibility(View.VISIBLE);
				}else { // 过期
					tv_countdown.setVisibility(View.GONE);
					tv_static.setText("已结束");
					
					layout_bottom.setVisibility(View.GONE);
					layut_heyue.setVisibility(View.GONE);
				}
				
			}
		}else {
			
			if (TextUtils.isEmpty(mData.end_time)) {
				tv_static.setVisibility(View.GONE);
			}else {
				tv_static.setText("招人中");
			}

			layout_bottom.setVisibility(View.VISIBLE);

			if (!TextUtils.isEmpty(mData.mobile) && "1".equals(mData.is_contact)
					&& !mData.employer_id.equals(Constants.userInfoBean.user_id)) {
				tv_ok.setVisibility(View.VISIBLE);
			} else {
				tv_ok.setVisibility(View.GONE);
			}
			layut_heyue.setVisibility(View.VISIBLE);
		}
		Tools.setCircleImage(img_avatar, mData.avatar);
		tv_work_title.setText(mData.work_title);
		tv_company_title.setText(mData.company_title);
		tv_time.setText(mData.time);
		tv_work_address.setText(mData.detail_address);
		tv_contact.setText(mData.contact);
		tv_mobile.setText(mData.mobile);
		tv_recruit_type.setText(mData.recruit_type);
		tv_settle_period.setText(mData.settle_period);
		tv_description.setText(mData.description);
		tv_comment.setText(mData.comment);
		
		if ("1".equals(mData.is_push_workman) && !"1".equals(mData.is_full) && !mData.employer_id.equals(Constants.userInfoBean.user_id)) { //是否允许派遣和名额是否满，是否是发布者不显示
			tv_push.setVisibility(View.VISIBLE);
		}else {
			tv_push.setVisibility(View.GONE);
		}
		// With both actions hidden the agreement row is hidden too, overriding what the branches
		// above set.
		if(tv_push.getVisibility() == View.GONE && tv_ok.getVisibility() == View.GONE) {
			layut_heyue.setVisibility(View.GONE);
		}

		// Only the first work type is shown and remembered, even when several are listed.
		if (mData.worktype_list != null && mData.worktype_list.size() > 0) {
			curWorktype = mData.worktype_list.get(0);
			tv_industry.setText(mData.worktype_list.get(0).industry);
			tv_work_type.setText(mData.worktype_list.get(0).work_type);
			tv_major.setText(mData.worktype_list.get(0).major);
			tv_person_count.setText(mData.worktype_list.get(0).person_count);
			tv_treatment.setText(mData.worktype_list.get(0).treatment);
			tv_other_require.setText(mData.worktype_list.get(0).other_require);
		}
		
		// Rebuilt on every setData call, since initPic first clears act_wrap.
		initPic();

	}

	private void setTeamData() {
		if (teamInfoBean != null) {
			ll_tuandui.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(teamInfoBean.team_id)) {
				isShareMy = true;
				img_my.setImageResource(R.mipmap.check_select);
			} else {
				isShareMy = false;
				img_my.setImageResource(R.mipmap.checkbox_none);
			}

			if (!TextUtils.isEmpty(teamInfoBean.join_team_id)) {
				isShareMyIn = true;
				img_my_in.setImageResource(R.mipmap.check_select);
			} else {
				isShareMyIn = false;
				img_my_in.setImageResource(R.mipmap.checkbox_none);
			}
		}
	}
	
	/**
	 * Shown when operate_authority is "2", before push or contact can proceed. The confirm button
	 * opens panel 36 for register_status "1" and panel 81 otherwise; the close button does
	 * nothing, and the dialog cannot be dismissed by back or outside taps.
	 */
	private void showDialog() {
		Dialog dialog = new DeleDialog(this, "提示信息", "请您点击“我的”——修改信息——打开“我要找活找工作”按钮，填写“工种”后，才能推送名片和联系招工方", "", "前往修改", new DeleDialog.IDeleDialogListener() {

			@Override
			public void onDeleClick() {
				if("1".equals(Constants.userInfoBean.register_status)) {
					PanelManage.getInstance().PushView(36, null);
				}else {
					PanelManage.getInstance().PushView(81, null);
				}
				
			}

			@Override
			public void onCloseClick() {

			}
		});
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	private void doShare() {

		Dialog dialog = new ShareOrderDialog(this, new ShareOrderDialog.ShareOrderListener() {

			@Override
			public void onShare(int type) {

				// The link carries the posting id and the viewer's invite_code.
				String url = Constants.RECRUIT_SHARE_URL + "work_id=" + mData.work_id + "&from_invite_code=" + Constants.userInfoBean.invite_code;

				String title = mData.work_title, desc = mData.description;

				// Type 1 shares to QQ, type 2 to WeChat with scene 0, and any other type to WeChat
				// with scene 1.
				if (type == 1) {

					QQAPIUtil.getInstance().doShare(getActivity(), url, title, desc);

				} else if (type == 2) {

					WXAPIUtil.getInstance().shareUrlToWx(url, title, desc, 0);

				} else {
					WXAPIUtil.getInstance().shareUrlToWx(url, title, desc, 1);

				}

				// Reported after every share choice, whatever the share SDK does; the shareOrder
				// callback ignores the reply.
				mApiService.shareOrder(Constants.userInfoBean.user_id, mData.work_id, apiListener);
			}
		});
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	

	private void initPic() {

		// Three cells span the window minus 30 dp; on a 1080 px, 3x-density screen that is (1080 -
		// 90) / 3 = 330 px wide, and 330*89/157 = 187 px high.
		cellWidth = (DeviceUtil.getWindowWidth(this) - DeviceUtil.dp2px(this, 30)) / 3;

		cellHeight = cellWidth * 89 / 157;

		act_wrap.removeAllViews();

		if (!TextUtils.isEmpty(mData.pic)) {
			// pic is a comma-separated list; each part becomes one PicView, tagged with its
			// position.
			String[] pics = mData.pic.split(",");
			for (int i = 0; i < pics.length; i++) {
				PicView picView = new PicView(this);
				picView.init();

				picView.setIListener(pl);
				picView.setPath(pics[i], false);
				picView.setTag(i);
				picViews.add(picView);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cellWidth, cellHeight);
				picView.setLayoutParams(params);
				act_wrap.addView(picView);

			}
		}

		// The video is added after all pictures, so it always takes the last slot in the grid.
		if (!TextUtils.isEmpty(mData.video)) {
			videoView = new VideoView(this);
			videoView.init();
			videoView.setIListener(vl);
			videoView.setPath(mData.video, false);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cellWidth, cellHeight);
			videoView.setLayoutParams(params);
			act_wrap.addView(videoView);
		}

		setView();
	}

	/**
	 * Set by initPic and read by setView, so setView must not run before initPic.
	 */
	private int cellWidth, cellHeight;

	// 按每行三个排列图片和视频
	private void setView() {

		for (int i = 0; i < act_wrap.getChildCount(); i++) {

			if (i < 3) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) act_wrap.getChildAt(i).getLayoutParams();
				params.setMargins(cellWidth * i, 0, cellWidth * (i + 1), 0);
				act_wrap.getChildAt(i).setLayoutParams(params);
			} else {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) act_wrap.getChildAt(i).getLayoutParams();
				params.setMargins(cellWidth * (i - 3), cellHeight + 30, cellWidth * (i - 2), 0);
				act_wrap.getChildAt(i).setLayoutParams(params);
			}
		}

	}

	/**
	 * Finds the closed PicView among act_wrap's children, removes it from both act_wrap and
	 * picViews at that index, then relays out the grid.
	 */
	PicView.IListener pl = new PicView.IListener() {

		@Override
		public void onCloseClick(PicView view) {

			for (int i = 0; i < act_wrap.getChildCount(); i++) {
				if (act_wrap.getChildAt(i) instanceof PicView) {
					if (act_wrap.getChildAt(i).equals(view)) {
						act_wrap.removeViewAt(i);
						picViews.remove(i);
						break;
					}
				}
			}

			setView();
		}
	};

	private VideoView videoView;

	/**
	 * Removes the first VideoView child (initPic adds at most one), clears videoView and relays
	 * out the grid.
	 */
	VideoView.IListener vl = new VideoView.IListener() {

		@Override
		public void onCloseClick(VideoView view) {

			for (int i = 0; i < act_wrap.getChildCount(); i++) {
				if (act_wrap.getChildAt(i) instanceof VideoView) {

					act_wrap.removeViewAt(i);
					videoView = null;
					break;

				}
			}

			setView();
		}
	};
	
	@Override
	public void onClick(View v) {
		// Rapid repeat taps are dropped so requests such as sendCard are not fired twice.
		if(DoubleUtils.isFastDoubleClick()){
			return;
		}
		switch (v.getId()) {
		case R.id.btn_back: // 返回
			PanelManage.getInstance().PopView(null);
			break;
		case R.id.img_select: // 选择
			// The icon is switched to the new state before the flag flips, so they stay in step.
			if (isAgree) {
				img_select.setImageResource(R.mipmap.ico_select_n);
			} else {
				img_select.setImageResource(R.mipmap.ico_select_p);
			}
			isAgree = !isAgree;
			break;
		case R.id.tv_push:
			// Checks run in order: blocked authority shows the guide dialog, then the agreement
			// must be ticked, then the detail must be loaded.
			if ("2".equals(Constants.getUserInfoBean().operate_authority)) {
				showDialog();
				return;
			}
			if (!isAgree) {
				ToastUtil.toast("请同意签署《出工合约》");
				return;
			}
			if (mData == null) {
				return;
			}
			mApiService.sendCard(mData.work_id, Constants.getUserInfoBean().user_id, curWorktype != null ? curWorktype.worktype_id : "", type, apiListener);

			break;
		case R.id.img_my:
			// Tapping does nothing when the viewer has no team of their own, so the box stays
			// unchecked.
			if (TextUtils.isEmpty(teamInfoBean.team_id)) {
				return;
			}
			isShareMy = !isShareMy;
			if (isShareMy) {
				img_my.setImageResource(R.mipmap.check_select);
			} else {
				img_my.setImageResource(R.mipmap.checkbox_none);
			}
			break;

		case R.id.img_my_in:
			// Likewise ignored when the viewer has joined no team.
			if (TextUtils.isEmpty(teamInfoBean.join_team_id)) {
				return;
			}
			isShareMyIn = !isShareMyIn;
			if (isShareMyIn) {
				img_my_in.setImageResource(R.mipmap.check_select);
			} else {
				img_my_in.setImageResource(R.mipmap.checkbox_none);
			}
			break;
		case R.id.llmap:
			doMap();
			break;
		case R.id.llshare:
			// llshare works as a two-step toggle. While the team panel is visible, a tap sends the
			// posting with kind "3" to each checked team and hides the panel. Otherwise a tap
			// shows the panel, fetching team info first if it has not been loaded.
			if (ll_tuandui.getVisibility() == View.VISIBLE) { // 确定
				if (isShareMy) {
					mApiService.sendMessage(Constants.getUserInfoBean().user_id, teamInfoBean.team_id, mData.work_id, "3", "", apiListener);
				}
				if (isShareMyIn) {
					mApiService.sendMessage(Constants.getUserInfoBean().user_id, teamInfoBean.join_team_id, mData.work_id, "3", "", apiListener);
				}
				ll_tuandui.setVisibility(View.GONE);
			} else { // 展示
				if (teamInfoBean == null) {
					mApiService.getMyTeamInfo(Constants.getUserInfoBean().user_id, apiListener);
				} else {
					setTeamData();
				}

			}
			break;
		case R.id.tv_ok: // 联系
			if ("2".equals(Constants.getUserInfoBean().operate_authority)) {
				showDialog();
				return;
			}
			// Nothing happens when there is no mobile number, because the success path dials it.
			if (mData == null || TextUtils.isEmpty(mData.mobile)) {
				return;
			}

			mApiService.contactWorkout(mData.work_id, Constants.getUserInfoBean().user_id, mData.employer_id, "1", apiListener);
			break;
		case R.id.tv_heyue:
			// Opens panel 17 with type "4" to show the work agreement.
			Bundle bundle = new Bundle();
			bundle.putString("type", "4");
			PanelManage.getInstance().PushView(17, bundle);
			break;
		case R.id.img_share:// 分享
			if (mData != null) {
				doShare();
			}
			break;
		case R.id.ll_company:
			if (mData != null) {
				Tools.goCompanyDetail(mData.employer_id);
			}

			break;
		}

	}
	
	/**
	 * One listener serves every request from this screen; each override handles the reply of the
	 * call with the same name.
	 */
	IDataListener apiListener = new IDataListener() {

		@Override
		public void sendMessage(BaseResp respInfo) {
			if (respInfo != null) {
				if ("0".equals(respInfo.getStatus())) {
					ToastUtil.toast("分享成功");
				} else {
					ToastUtil.toast("分享失败");
				}
			} else {
				ToastUtil.toast("分享失败");
			}
		}
		
		@Override
		public void shareOrder(BaseResp respInfo) {

		}
		

		@Override
		public void getRecruitDetail(RecruitDetailBean data) {
			// A null reply keeps any previously loaded detail on screen.
			if (data != null) {
				mData = data;
				setData();
			}
		}
		@Override
		public void getMyTeamInfo(TeamInfoBean info) {
			if (info != null) {
				teamInfoBean = info;
				setTeamData();
			}
		}

		@Override
		public void contactWorkout(BaseResp data) {
			// Status "0" opens the call to the employer's mobile, and "2" means this viewer
			// already contacted them.
			if (data != null && "0".equals(data.getStatus())) {
				
				showRongDialog();
				
			} else if (data != null && "2".equals(data.getStatus())) {
				ToastUtil.toast("已经联系过，不能重复联系");
			} else {
				ToastUtil.toast("发送失败");
			}
		}

		

		@Override
		public void sendCard(BaseResp data) {
			// Both failure paths show the same failure toast.
			if (data != null) {			
				// Status "0" is success and "2" means the card was already sent. Any other status,
				// or a null response, counts as failure.
				if ("2".equals(data.getStatus())) { 
					ToastUtil.toast("您已发送过名片，不能重复发送");			
				} else if ("0".equals(data.getStatus())) {
					ToastUtil.toast("名片发送成功");
				} else {
					ToastUtil.toast("名片发送失败");
				}
			} else {
				ToastUtil.toast("名片发送失败");
			}
		}

	};

	private void doMap() {
		// Runs after 500 ms on a Handler for the main looper. The address text is geocoded to at
		// most one result, and an empty result does nothing. Any exception, including one from a
		// missing detail, becomes the retry toast.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					Geocoder coder = new Geocoder(getActivity(), Locale.CHINA);
					List<Address> list = coder.getFromLocationName(mData.detail_address, 1); // 代表获取一个

					if (!list.isEmpty()) {
						Address address = list.get(0);
						// 获取到纬度
						double lat = address.getLatitude();
						// 获取到经度
						double lon = address.getLongitude();

						MapDialog mapDialog = new MapDialog.Builder(context, lat, lon, mData.detail_address).build();

						// The map dialog is shown only if a map app is installed; otherwise a
						// toast asks the user to install one.
						if (mapDialog.isAvilible()) {
							mapDialog.show();
						} else {
							ToastUtil.toast("您手机上未安装地图app，请先下载地图app");
						}
					}
				} catch (Exception e) {
					ToastUtil.toast("获取地址失败，请稍后重试");
				}

			}
		}, 500);

	}

	
	private void showRongDialog() {
		// Hands the employer's mobile number to RongUtil.callPhoto.
		RongUtil.callPhoto(getActivity(), mData.mobile);
	}

	@Override
	public int getPanelID() {
		return 14;
	}

	@Override
	public void onDestroy() {
		// Releases a location helper that is still running when the screen closes.
		if (aMapLocation != null) {
			aMapLocation.onDestroy();
		}
		super.onDestroy();
	}
}
