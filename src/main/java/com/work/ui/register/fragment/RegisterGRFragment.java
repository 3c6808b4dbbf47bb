/*
 * Runs a worker registration form inside a fragment and sends it to the server. onCreateView binds
 * the views and onViewCreated then builds tappable chip rows from Constants.workOutTypeList and
 * Constants.wagesUnitList, and sizes nine media pickers. Taps, the panel-returned WorktypeEvrnt
 * and the picker results fill shared state: workOutTypeBean, workTypeBean, wagesUnitBean, sex and
 * isChuGong. A host calls doSubmit with the basic fields, and it validates them before calling
 * mApiService.workOut. On success apiListener fetches the user info, stores it as JSON, posts
 * RegisterEvent and pops the panel.
 */
package com.work.ui.register.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseFragment;
import com.work.common.DeviceUtil;
import com.work.common.SharedPreferencesUtils;
import com.work.common.ToastUtil;
import com.work.event.RegisterEvent;
import com.work.event.WorktypeEvrnt;
import com.work.model.BaseResp;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.model.bean.UserInfoBean;
import com.work.model.bean.WagesUnitBean;
import com.work.model.bean.WorkOutTypeBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.register.components.PicView;
import com.work.ui.register.components.VideoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.tools.DoubleUtils;

public class RegisterGRFragment extends BaseFragment implements View.OnClickListener{
	ImageView img_chugong;
	LinearLayout layout_chugong;
	LinearLayout layout_workouttype;
	TextView tv_worktype;
	EditText et_major;
	LinearLayout layout_unit;
	EditText et_unit;
	TextView tv_nan;
	TextView tv_nv;
	EditText et_age;
	EditText et_introduce;
	PicView pView1;
	PicView pView2;
	PicView pView3;
	PicView pView4;
	PicView pView5;
	PicView pView6;
	VideoView vView1;
	VideoView vView2;
	VideoView vView3;

	private LayoutInflater inflater;
	private View rootView;

	/**
	 * Multi-select list in tap order; membership is decided by code_value, so two entries with the
	 * same code_value share one selection state.
	 */
	private List<WorkOutTypeBean> workOutTypeBean = new ArrayList<>();
	/**
	 * Replaced as a whole by each matching WorktypeEvrnt; doSubmit joins its worktype_id values.
	 */
	private List<IndustryAndWorkBean.Worktype> workTypeBean = new ArrayList<>();
	/**
	 * Stays null until a unit chip is tapped, and no tap clears it; doSubmit then sends an empty
	 * string as the unit id.
	 */
	private WagesUnitBean wagesUnitBean;
	/**
	 * Either 1 or 2, matching tv_nan and tv_nv; sent as its decimal string.
	 */
	private int sex = 1;

	private boolean onCreate = false;
	/**
	 * While false the section is hidden and doSubmit sends empty strings for the work-type, major,
	 * unit, age and intro fields.
	 */
	private boolean isChuGong = false;
	
	public static RegisterGRFragment newInstance() {
		RegisterGRFragment fragment = new RegisterGRFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
	}

	/**
	 * Needs the fields bound in onCreateView, which runs before onViewCreated; called earlier,
	 * layout_workouttype and the other views would still be null.
	 */
	private void initView(){
		// One params object is shared by every chip in both rows: 36dp high, centered, with a 5dp
		// left margin.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,DeviceUtil.dp2px(getContext(),36));
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.leftMargin = DeviceUtil.dp2px(getContext(),5);

		for (WorkOutTypeBean b:Constants.workOutTypeList){
			TextView textView = new TextView(getContext());
			textView.setText(b.code_name);
			textView.setTextColor(getResources().getColor(R.color.black));
			textView.setMinWidth(DeviceUtil.dp2px(getContext(),50));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DeviceUtil.dp2px(getContext(),14));
			textView.setLayoutParams(layoutParams);
			textView.setPadding(DeviceUtil.dp2px(getContext(),5),0,DeviceUtil.dp2px(getContext(),5),0);
			textView.setTag(b);
			textView.setGravity(Gravity.CENTER);
			textView.setBackgroundResource(R.drawable.sel_btn_1);
			layout_workouttype.addView(textView);

			// toggles the selection of this item
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!DoubleUtils.isFastDoubleClick()) {
						WorkOutTypeBean bean = (WorkOutTypeBean) v.getTag();
						// If the tapped bean's code_value is already in the list this is a
						// deselect; the inner loop only confirms that a child has a matching tag
						// before unhighlighting the tapped view, and then the entry is removed.
						for (int i = 0; i < workOutTypeBean.size(); i++) {
							if (workOutTypeBean.get(i).code_value.equals(bean.code_value)) {
								for (int j = 0; j < layout_workouttype.getChildCount(); j++) {
									if (((WorkOutTypeBean) layout_workouttype.getChildAt(j).getTag()).code_value.equals(bean.code_value)) {
										v.setSelected(false);
										break;
									}
								}
								workOutTypeBean.remove(i);
								return;
							}
						}
						// Reached only when no entry matched, so the tap adds the bean and
						// highlights it.
						workOutTypeBean.add(bean);
						v.setSelected(true);
					}
				}
			});
		}

		//单位
		for (WagesUnitBean b:Constants.wagesUnitList){
			TextView textView = new TextView(getContext());
			textView.setText(b.name);
			textView.setTextColor(getResources().getColor(R.color.black));
			textView.setMinWidth(DeviceUtil.dp2px(getContext(),50));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DeviceUtil.dp2px(getContext(),14));
			textView.setLayoutParams(layoutParams);
			textView.setPadding(DeviceUtil.dp2px(getContext(),5),0,DeviceUtil.dp2px(getContext(),5),0);
			textView.setTag(b);
			textView.setGravity(Gravity.CENTER);
			textView.setBackgroundResource(R.drawable.sel_btn_1);
			layout_unit.addView(textView);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!DoubleUtils.isFastDoubleClick()) {
						// Single-select: clearing every child before highlighting the tapped one
						// leaves at most one unit shown as selected.
						for (int i = 0; i < layout_unit.getChildCount(); i++) {
							layout_unit.getChildAt(i).setSelected(false);
						}
						wagesUnitBean = (WagesUnitBean) v.getTag();
						v.setSelected(true);
					}
				}
			});
		}

		// Follows the current sex, so the highlighted button and the submitted value agree
		// before any tap and after the view is recreated.
		tv_nan.setSelected(sex == 1);
		tv_nv.setSelected(sex == 2);

		// Three items share the screen width less 30dp, at an aspect ratio of 157:89; e.g. 1080px
		// at density 3 gives (1080-90)/3 = 330 wide and 330*89/157 = 187 high, with integer
		// division.
		int itemW = (DeviceUtil.getWindowWidth(getContext())-DeviceUtil.dp2px(getContext(),30))/3;
		int itemH = itemW*89/157;
		setPicSize(pView1,itemW,itemH);
		setPicSize(pView2,itemW,itemH);
		setPicSize(pView3,itemW,itemH);
		setPicSize(pView4,itemW,itemH);
		setPicSize(pView5,itemW,itemH);
		setPicSize(pView6,itemW,itemH);
		setPicSize(vView1,itemW,itemH);
		setPicSize(vView2,itemW,itemH);
		setPicSize(vView3,itemW,itemH);
	}

	private void setPicSize(View view,int w,int h){
		if (view instanceof PicView){
			((PicView)view).init();
		}else if (view instanceof  VideoView) {
			((VideoView)view).init();
		}
		// The cast requires each picker's parent to be a LinearLayout; any other parent type
		// throws ClassCastException.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		layoutParams.width = w;
		layoutParams.height = h;
		view.setLayoutParams(layoutParams);
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated only when no view is cached; onDestroyView clears the cache, so a new view is
		// built after each destroy.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.layout_fragmenr_gr, container, false);
		}

		this.inflater = inflater;

		img_chugong = rootView.findViewById(R.id.img_chugong);
		layout_chugong = rootView.findViewById(R.id.layout_chugong);
		layout_workouttype = rootView.findViewById(R.id.layout_workouttype);
		tv_worktype = rootView.findViewById(R.id.tv_worktype);
		et_major = rootView.findViewById(R.id.et_major);
		layout_unit = rootView.findViewById(R.id.layout_unit);
		et_unit = rootView.findViewById(R.id.et_unit);
		tv_nan = rootView.findViewById(R.id.tv_nan);
		tv_nv = rootView.findViewById(R.id.tv_nv);
		et_age = rootView.findViewById(R.id.et_age);
		et_introduce = rootView.findViewById(R.id.et_introduce);

		pView1 = rootView.findViewById(R.id.pView1);
		pView2 = rootView.findViewById(R.id.pView2);
		pView3 = rootView.findViewById(R.id.pView3);
		pView4 = rootView.findViewById(R.id.pView4);
		pView5 = rootView.findViewById(R.id.pView5);
		pView6 = rootView.findViewById(R.id.pView6);

		vView1 = rootView.findViewById(R.id.vView1);
		vView2 = rootView.findViewById(R.id.vView2);
		vView3 = rootView.findViewById(R.id.vView3);

		rootView.findViewById(R.id.layout_worktype).setOnClickListener(this);
		rootView.findViewById(R.id.tv_nan).setOnClickListener(this);
		rootView.findViewById(R.id.tv_nv).setOnClickListener(this);
		rootView.findViewById(R.id.img_chugong).setOnClickListener(this);

		onCreate = true;
		return rootView;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try {
			// Detaches the view from its old parent; a null parent throws, and the catch below
			// ignores that exception.
			if (rootView != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}catch (Exception e){}
		rootView = null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
	public void onPostEventBus(WorktypeEvrnt event) {
		// Only events whose from equals this class name are handled, which is the value sent as
		// "from" when the work-type panel is opened.
		if (!this.getClass().getName().equals(event.from))return;
		String worktype_name = "";
		workTypeBean = event.list;
		// Joins names with commas, e.g. two types named A and B display as "A,B"; an empty list
		// clears the text.
		for (IndustryAndWorkBean.Worktype e : workTypeBean) {
			if (!TextUtils.isEmpty(worktype_name)) {
				worktype_name += ",";
			}
			worktype_name += e.worktype_name;
		}
		tv_worktype.setText(worktype_name);
	}

	@Override
	public void onClick(View v) {
		if (!DoubleUtils.isFastDoubleClick()){
			switch (v.getId()){
				case R.id.img_chugong:
					// Flips the switch icon and section visibility first, then the flag, so the
					// icon and layout always show the new state.
					if (isChuGong){
						img_chugong.setImageResource(R.mipmap.swich_close);
						layout_chugong.setVisibility(View.GONE);
					}else {
						img_chugong.setImageResource(R.mipmap.swich_open);
						layout_chugong.setVisibility(View.VISIBLE);
					}
					isChuGong = !isChuGong;
					break;
				case R.id.layout_worktype:
					// The current selection goes out as comma-joined ids under "cur", so the panel
					// can preselect them; its answer comes back through onPostEventBus.
					String worktype = "";
					for (IndustryAndWorkBean.Worktype e : workTypeBean) {
						if (!TextUtils.isEmpty(worktype)) {
							worktype += ",";
						}
						worktype += e.worktype_id;
					}
					Bundle bundle = new Bundle();
					bundle.putString("cur",worktype);
					bundle.putString("from",getClass().getName());
					// Opens panel id 61 through PanelManage with the bundle.
					PanelManage.getInstance().PushView(61,bundle);
					break;
				case R.id.tv_nan:
					sex = 1;
					tv_nan.setSelected(true);
					tv_nv.setSelected(false);
					break;
				case R.id.tv_nv:
					sex = 2;
					tv_nan.setSelected(false);
					tv_nv.setSelected(true);
					break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The same result is passed to all nine pickers in turn; this method does no filtering by
		// request code itself.
		pView1.onActivityResult(requestCode, resultCode, data);
		pView2.onActivityResult(requestCode, resultCode, data);
		pView3.onActivityResult(requestCode, resultCode, data);
		pView4.onActivityResult(requestCode, resultCode, data);
		pView5.onActivityResult(requestCode, resultCode, data);
		pView6.onActivityResult(requestCode, resultCode, data);
		vView1.onActivityResult(requestCode, resultCode, data);
		vView2.onActivityResult(requestCode, resultCode, data);
		vView3.onActivityResult(requestCode, resultCode, data);
	}

	public void doSubmit(String avatar,String uname, String u_tel, String u_address, String u_cardid,String invite_code) {
		// Checks run in order (empty name, name over 12 characters, empty address, empty phone),
		// and the first failure shows a toast and returns without any request.
		if (TextUtils.isEmpty(uname)){
			ToastUtil.toast("请输入姓名");
			return;
		}
		if (uname.length() > 12){
			ToastUtil.toast("姓名字数过长");
			return;
		}
		if (TextUtils.isEmpty(u_address)){
			ToastUtil.toast("请输入工作地址");
			return;
		}
		if (TextUtils.isEmpty(u_tel)){
			ToastUtil.toast("请输入手机号");
			return;
		}

		String worktype_ids = "";
		String workout_type = "";
		String major = "";
		String company = "";
		String age = "";
		String introduce = "";
		if (isChuGong){
			for (IndustryAndWorkBean.Worktype e : workTypeBean) {
				if (!TextUtils.isEmpty(worktype_ids)) {
					worktype_ids += ",";
				}
				worktype_ids += e.worktype_id;
			}

			// A work type is required only when the section is switched on; work-out types and the
			// text fields may still be empty.
			if (TextUtils.isEmpty(worktype_ids)) {
				ToastUtil.toast("请选择工种");
				return;
			}

			for (WorkOutTypeBean e : workOutTypeBean) {
				// Joined by code_value in tap order, e.g. taps on values 1 then 3 give "1,3".
				workout_type += (workout_type.isEmpty() ? "" : ",") + e.code_value;
			}
			major = et_major.getText().toString();
			company = et_unit.getText().toString();
			age = et_age.getText().toString();
			introduce = et_introduce.getText().toString();
		}

		// Paths are joined in slot order, skipping empty slots, e.g. only pView2 and pView5 filled
		// gives "path2,path5".
		String thumbs = "";
		if (!TextUtils.isEmpty(pView1.getPath())){
			if (!TextUtils.isEmpty(thumbs)){
				thumbs += ",";
			}
			thumbs += pView1.getPath();
		}
		if (!TextUtils.isEmpty(pView2.getPath())){
			if (!TextUtils.isEmpty(thumbs)){
				thumbs += ",";
			}
			thumbs += pView2.getPath();
		}
		if (!TextUtils.isEmpty(pView3.getPath())){
			if (!TextUtils.isEmpty(thumbs)){
				thumbs += ",";
			}
			thumbs += pView3.getPath();
		}
		if (!TextUtils.isEmpty(pView4.getPath())){
			if (!TextUtils.isEmpty(thumbs)){
				thumbs += ",";
			}
			thumbs += pView4.getPath();
		}
		if (!TextUtils.isEmpty(pView5.getPath())){
			if (!TextUtils.isEmpty(thumbs)){
				thumbs += ",";
			}
			thumbs += pView5.getPath();
		}
		if (!TextUtils.isEmpty(pView6.getPath())){
			if (!TextUtils.isEmpty(thumbs)){
				thumbs += ",";
			}
			thumbs += pView6.getPath();
		}

		// Same joining as thumbs, but it reads each VideoView's path field directly.
		String videos = "";
		if (!TextUtils.isEmpty(vView1.path)){
			if (!TextUtils.isEmpty(videos)){
				videos += ",";
			}
			videos += vView1.path;
		}

		if (!TextUtils.isEmpty(vView2.path)){
			if (!TextUtils.isEmpty(videos)){
				videos += ",";
			}
			videos += vView2.path;
		}
		if (!TextUtils.isEmpty(vView3.path)){
			if (!TextUtils.isEmpty(videos)){
				videos += ",";
			}
			videos += vView3.path;
		}

		// Requires Constants.getUserInfoBean() to hold a user; the fifth argument is always sent
		// as an empty string.
		mApiService.workOut(Constants.getUserInfoBean().user_id,avatar,uname,u_tel,"",u_address,u_cardid,workout_type,
				worktype_ids,major,company,wagesUnitBean != null?wagesUnitBean.id:"",String.valueOf(sex),age,introduce,invite_code,thumbs,videos,apiListener);
	}

	/***************************************************************************************
	 * Api 和 监听
	 ***************************************************************************************/
	IDataListener apiListener = new IDataListener() {

		@Override
		public void workOut(BaseResp response) {
			if (response != null){
				// Status "0" triggers a user-info refresh, "2" means the phone number is already
				// taken, and any other status or a null response shows a failure toast.
				if ("0".equals(response.getStatus())){
					mApiService.getUserInfo(Constants.getUserInfoBean().user_id,apiListener);
					ToastUtil.toast("提交成功");
				}else if ("2".equals(response.getStatus())){
					ToastUtil.toast("该手机号已存在，请重新填写手机号");
				}else {
					ToastUtil.toast("提交失败");
				}
			}else {
				ToastUtil.toast("提交失败");
			}
		}

		@Override
		public void getUserInfo(UserInfoBean response) {
			if (response != null){
				// Replaces the global user info and saves it as JSON under "UserInfo" before
				// posting RegisterEvent and closing the panel; a null response does nothing, so
				// the panel stays open.
				Constants.userInfoBean = response;
				Gson gson = new Gson();
				String info = gson.toJson(Constants.userInfoBean);
				SharedPreferencesUtils.getInstance().put("UserInfo",info);
				EventBus.getDefault().post(new RegisterEvent());
				PanelManage.getInstance().PopView(null);
			}
		}
	};
}
