/*
 * Lists the user's saved addresses, lets one be selected, and deletes the selected one or opens
 * panel 41 to add or edit. The list is loaded on every onResume, so it refreshes on return from
 * the edit panel. The list instance is shared with the adapter, and every change is followed by
 * notifyDataSetChanged. After a successful delete, the list is loaded again from the server.
 */
package com.work.ui.mine.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.model.BaseResp;
import com.work.model.bean.AddressBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.AddressListAdater;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * 我的地址
 */
public class AddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The same list object is given to the adapter, so it is refilled in place with clear and
     * addAll rather than replaced.
     */
    private List<AddressBean> addressList = new ArrayList<>();
    private AddressListAdater mAdapter;

    RecyclerView recyclerView;

    @Override
    public int getPanelID() {
        return 40;
    }

    private void initData() {
        if (Constants.getUserInfoBean() != null) {
            mApiService.getAddressList(Constants.getUserInfoBean().user_id, apiListener);
        }
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddressListAdater(this, addressList);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setIAddressAdapterLstener(new AddressListAdater.IAddressAdapterLstener() {
            @Override
            public void onCheckClick(AddressBean data) {
                // Keeps at most one item checked. Tapping a checked item unchecks it; tapping
                // another clears all items, then checks it.
                if (data.isCheck) {
                    data.isCheck = false;
                } else {
                    for (AddressBean item : addressList) {
                        item.isCheck = false;
                    }
                    data.isCheck = true;
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEditClick(AddressBean data) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                PanelManage.getInstance().PushView(41, bundle);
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
                PanelManage.getInstance().PushView(41, null);
                break;
            case R.id.tv_dele:
                // Deletes only the first checked item, and return skips the prompt. With no item
                // checked, the loop ends and the toast asks for a selection.
                for (AddressBean data : addressList) {
                    if (data.isCheck) {
                        mApiService.deleteAddress(data.address_id, apiListener);
                        return;
                    }
                }
                ToastUtil.toast("请选择需要删除地址");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_address);
        recyclerView = findViewById(R.id.recycler);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.tv_dele).setOnClickListener(this);
        initView();
    }

    @Override
    public void onResume() {
        // Loading here instead of in onCreate refreshes the list each time this screen comes back.
        // Nothing is requested while there is no user record.
        initData();
        super.onResume();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    IDataListener apiListener = new IDataListener() {

        @Override
        public void getAddressList(List<AddressBean> data) {
            // The list is cleared even on a null reply, so a failed load shows an empty list. All
            // fresh items start unchecked.
            addressList.clear();
            if (data != null) {
                addressList.addAll(data);
                for (AddressBean item : addressList) {
                    item.isCheck = false;
                }
            }
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void deleteAddress(BaseResp data) {
            if (data != null && "0".equals(data.getStatus())) {
                ToastUtil.toast("删除成功");
                // On success the whole list is fetched again rather than removing the item
                // locally.
                initData();
            } else {
                ToastUtil.toast("删除失败");
            }
        }
    };
}
