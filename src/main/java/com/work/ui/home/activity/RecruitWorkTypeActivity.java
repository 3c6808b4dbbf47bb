/*
 * Lets the user pick one work type from a recruitment detail's worktype_list and reports the
 * choice. The list and an optional preselected entry arrive as the serializable extras "data" and
 * "curData". The adapter checks the row whose worktype_id matches the stored selection. Tapping a
 * row replaces the selection and redraws the list. OK posts a RecruitWorkTypeEvent with the choice
 * and pops the panel, or shows a toast if nothing is chosen; back pops without posting.
 */
package com.work.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.event.RecruitWorkTypeEvent;
import com.work.model.bean.RecruitDetailBean;
import com.work.panel.PanelManage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 招聘选择工种
 */
public class RecruitWorkTypeActivity extends BaseActivity {
	@BindView(R.id.recycler)
	RecyclerView mRecyclerView;
	/**
	 * Stays null without the "data" extra, and initView then skips setting up the list.
	 */
	private RecruitDetailBean mData;
	/**
	 * The current choice; it starts from "curData" and is what OK posts.
	 */
	private RecruitDetailBean.Worktype curWorktype;
	private RecruitWorkTypeAdapter mAdapter;
	private LinearLayoutManager linearLayoutManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recruit_worktype);
		ButterKnife.bind(this);
		getBundle(getIntent());
		initView();
	}

	private void getBundle(Intent intent) {
		if (intent.hasExtra("data")){
			mData = (RecruitDetailBean) intent.getSerializableExtra("data");
		}
		if (intent.hasExtra("curData")){
			curWorktype = (RecruitDetailBean.Worktype) intent.getSerializableExtra("curData");
		}
	}

	@Override
	public int getPanelID() {
		return 18;
	}

	@Override
	protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@OnClick({R.id.btn_back,R.id.tv_ok})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.btn_back:
				PanelManage.getInstance().PopView(null);
				break;
			case R.id.tv_ok:
				// Stays null when there was no preselection and no row was tapped.
				if (curWorktype == null){
					ToastUtil.toast("请选择工种");
					return;
				}
				//发事件通知
				EventBus.getDefault().post(new RecruitWorkTypeEvent(curWorktype));
				PanelManage.getInstance().PopView(null);
				break;

		}
	}

	private void initView() {
		// Without data the list gets no adapter and shows no rows, but OK can still post a
		// preselected curData.
		if (mData == null || mData.worktype_list == null){
			return;
		}
		linearLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mAdapter = new RecruitWorkTypeAdapter(this,mData.worktype_list);
		// Matching is by worktype_id, so the preselected object need not be the same instance as a
		// list entry.
		if (curWorktype != null){
			mAdapter.setCurSelect(curWorktype.worktype_id);
		}
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// position indexes worktype_list directly, because no header is added to this
				// adapter.
				curWorktype = mData.worktype_list.get(position);
				mAdapter.setCurSelect(curWorktype.worktype_id);
				// A full refresh also redraws the previously checked row as unchecked.
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	class RecruitWorkTypeAdapter extends BaseQuickAdapter<RecruitDetailBean.Worktype, BaseViewHolder> {
		/**
		 * worktype_id of the checked row; null or empty means no row is checked.
		 */
		private String cur;
		public RecruitWorkTypeAdapter(Context mContext, @Nullable List<RecruitDetailBean.Worktype> data) {
			super(R.layout.item_recruit_worktype, data);
		}

		public void setCurSelect(String worktype_id){
			cur = worktype_id;
		}

		@Override
		protected void convert(BaseViewHolder helper, RecruitDetailBean.Worktype item) {
			ImageView imageView = helper.getView(R.id.img_check);
			helper.setText(R.id.tv_industry,item.industry)
					.setText(R.id.tv_major,item.major)
					.setText(R.id.tv_work_type,item.work_type)
					.setText(R.id.tv_person_count,item.person_count)
					.setText(R.id.tv_other_require,item.other_require);
			// With cur "7", only rows whose worktype_id is "7" get ico_select_p. Every branch sets
			// an image, so a recycled holder never keeps the icon from its previous row.
			if (!TextUtils.isEmpty(cur)){
				if (cur.equals(item.worktype_id)){
					imageView.setImageResource(R.mipmap.ico_select_p);
				}else {
					imageView.setImageResource(R.mipmap.ico_select_n);
				}
			}else {
				imageView.setImageResource(R.mipmap.ico_select_n);
			}

		}
		}

}
