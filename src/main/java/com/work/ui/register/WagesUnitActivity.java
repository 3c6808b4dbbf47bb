/*
 * Shows the shared Constants.wagesUnitList as a vertical list in which tapping a row marks it with
 * a check image, and confirming posts the chosen item on the default EventBus and then pops the
 * panel. onCreate binds the views and click handlers, then initView attaches the adapter. The item
 * click listener stores curItem and gives its name to the adapter, which shows the check only on
 * rows whose name matches. Back pops the panel without posting anything.
 */
package com.work.ui.register;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.event.WagesUnitEvent;
import com.work.model.bean.WagesUnitBean;
import com.work.panel.PanelManage;

import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;

public class WagesUnitActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayoutManager linearLayoutManager;
    RecyclerView mRecyclerView;
    private WagesUnitAdapter mAdapter;

    private WagesUnitBean curItem;//当前选的项

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given the same list object that the click handler indexes, so adapter
        // positions map directly to list entries.
        mAdapter = new WagesUnitAdapter(this, Constants.wagesUnitList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Repeated taps in quick succession are dropped, so a double tap does not reselect
                // or refresh twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                curItem = Constants.wagesUnitList.get(i);
                mAdapter.setSelectedName(curItem.name);
                // A full refresh is needed because the row that was checked before must hide its
                // image, not only the newly tapped row.
                mAdapter.notifyDataSetChanged();
            }
        });

    }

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
                // Nothing is posted until a row has been chosen; curItem stays null until the
                // first item click.
                if (curItem == null) {
                    ToastUtil.toast("请选择单位");
                    return;
                }

                // The event is posted before the panel is popped, so subscribers receive the
                // chosen WagesUnitBean while this screen is still on top.
                EventBus.getDefault().post(new WagesUnitEvent(curItem));
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wages_unit);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);

        // This must run after mRecyclerView is looked up, or initView would call setLayoutManager
        // on null.
        initView();
    }

    @Override
    public int getPanelID() {
        return 11;
    }


    class WagesUnitAdapter extends BaseQuickAdapter<WagesUnitBean, BaseViewHolder> {
        private Context context;
        private String selectedName;

        public WagesUnitAdapter(Context context, @Nullable List<WagesUnitBean> listItem) {
            // Reuses the item_address_list row layout, so that layout must contain the img_check
            // and tv_age views used in convert.
            super(R.layout.item_address_list, listItem);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder holder, WagesUnitBean bean) {
            ImageView checkView = (ImageView) holder.getView(R.id.img_check);
            TextView name = (TextView) holder.getView(R.id.tv_age);
            name.setText(bean.name);

            // Selection is matched by name, not by position, so every entry sharing the selected
            // name shows the check. With no selection yet, every row hides it.
            if (!TextUtils.isEmpty(selectedName)) {
                if (selectedName.equals(bean.name)) {
                    checkView.setVisibility(View.VISIBLE);
                } else {
                    checkView.setVisibility(View.GONE);
                }
            } else {
                checkView.setVisibility(View.GONE);
            }
        }

        public void setSelectedName(String selectedName) {
            this.selectedName = selectedName;
        }
    }

}
