/*
 * Panel 24 shows a title taken from the "title" extra and a submit button that reads "我要" plus
 * that title; for title "X" it shows "我要X". Submit pushes panel 5 with the same title and pops
 * this panel, and back only pops it. When a RegisterEvent arrives, panel 25 is pushed unless the
 * user's operate_authority is "2", and this panel is popped either way.
 */
package com.work.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.event.RegisterEvent;
import com.work.panel.PanelManage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoRegisterWorkOutActivity extends BaseActivity {
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_submit)
	TextView tv_submit;

	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_register_work_out);
		ButterKnife.bind(this);
		getBundle(getIntent());
		initView();
	}

	/**
	 * Without the extra, title stays null and both views keep their layout text; submit then
	 * forwards a null title to panel 5.
	 */
	private void getBundle(Intent intent) {
		if (intent.hasExtra("title")){
			title = intent.getStringExtra("title");
			tv_title.setText(title);
			tv_submit.setText("我要" + title);
		}
	}

	@Override
	public int getPanelID() {
		return 24;
	}

	@Override
	protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Runs on the main thread; priority 100 places it ahead of lower-priority subscribers to
	 * RegisterEvent on the same delivery thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
	public void onPostEventBus(RegisterEvent event) {
		if (!"2".equals(Constants.getUserInfoBean().operate_authority)){
			PanelManage.getInstance().PushView(25, null);
		}
		PanelManage.getInstance().PopView(null); //关闭当前页面
	}

	@OnClick({R.id.btn_back,R.id.tv_submit})
	public void onClick(View view){
		int id = view.getId();
		switch (id){
			case R.id.btn_back:
				PanelManage.getInstance().PopView(null);
				break;
				case R.id.tv_submit:
					// The title goes on under the same "title" key, and panel 5 is pushed before
					// this panel is popped.
					Bundle bundle = new Bundle();
					bundle.putString("title",title);
					PanelManage.getInstance().PushView(5,bundle);
					PanelManage.getInstance().PopView(null);
					break;
		}
	}

	private void initView() {
	}


}
