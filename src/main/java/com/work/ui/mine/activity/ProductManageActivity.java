/*
 * Shows a searchable, paged list of products in a pull-to-refresh RecyclerView and lets the user
 * check rows, either one at a time or several. Three Intent extras shape it: isAll picks which
 * service call fetches pages, isSelect turns the save button into a confirm that posts the first
 * checked product over EventBus and closes the panel, and isSingle makes checking exclusive. Every
 * request is answered on the shared apiShopListener. The page and hasMore fields are shared
 * between search, refresh, load-more and those callbacks, and the adapter's getData() holds the
 * rows the rest of the class inspects.
 */
package com.work.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.event.ProductSelectEvent;
import com.work.model.shopBean.MerchantBean;
import com.work.networkshop.IDataApiService;
import com.work.networkshop.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.ProductManageAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品管理页面
 */
public class ProductManageActivity extends BaseActivity implements View.OnClickListener {


    //UI
    CommonPtrFrameLayout ptr_classic_frame_hire;
    /**
     * Save button: initView relabels it when isSelect is set, and onClick branches on the same
     * flag to either confirm a selection or start the save request.
     */
    TextView tv_save;
    RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * End-of-list footer, null whenever it is not attached; addFooterView and the callbacks use
     * that null check so the footer is never attached twice.
     */
    private View footView;

    /**
     * 1-based page number, sent as a string with a fixed page size of 30; typing, the search
     * button and pull-to-refresh reset it to 1, and load-more raises it by one.
     */
    private int page = 1;
    /**
     * Set true by any non-empty page and false by an empty or failed one; the load-more listener
     * reads it to choose between fetching the next page and ending.
     */
    private boolean hasMore = false;

    private ProductManageAdapter mAdapter;
    /**
     * Holds only the most recently delivered page; the callbacks reassign it and pass it to the
     * adapter, which keeps the rows that are actually displayed.
     */
    private List<MerchantBean> productList = new ArrayList<>();
    EditText et_search;
    TextView tv_search;
    private InputMethodManager imm = null;
    /**
     * Only merchantKeywordlist assigns this, and it is the first argument of merchantSave, so it
     * stays null until that callback has run.
     */
    String mMerId;
    /**
     * These three flags change only in getBundle and stay false when the launching Intent lacks
     * the matching extra.
     */
    private boolean isSelect = false;
    private boolean isSingle = false;
    private boolean isAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productmanage);
        tv_save = (TextView) findViewById(R.id.tv_save);
        ptr_classic_frame_hire = (CommonPtrFrameLayout) findViewById(R.id.ptr_classic_frame_hire);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_search = (TextView) findViewById(R.id.tv_search);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        // getBundle must run before initView and initData, because initView reads isSelect for the
        // button label and initData reads isAll to choose the request.
        getBundle(getIntent());
        initView();
        initData();
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("isSingle")) {
            isSingle = intent.getBooleanExtra("isSingle", false);
        }
        if (intent.hasExtra("isSelect")) {
            isSelect = intent.getBooleanExtra("isSelect", false);
        }

        if (intent.hasExtra("isAll")) {
            isAll = intent.getBooleanExtra("isAll", false);
        }

    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {

        return false;
    }

    /**
     * Requests one page of 30 rows filtered by the current search text, which may be empty; with
     * isAll it calls allgoods without a user id, otherwise merchantlist with the logged-in user's
     * id, and the reply arrives later on apiShopListener.
     */
    private void initData() {
        String keywrod = et_search.getText().toString();
        if (!isAll) {
            IDataApiService.getInstance().merchantlist(Constants.userInfoBean.user_id, keywrod, page + "", "30", apiShopListener);
        } else {
            IDataApiService.getInstance().allgoods(keywrod, page + "", "30", apiShopListener);
        }

    }

    private void initView() {
        if (isSelect) {
            tv_save.setText("确定");
        }
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-blank text triggers a page-1 fetch, one per edit, so clearing the box
                // leaves the previous results on screen instead of reloading an unfiltered list.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    page = 1;
                    initData();
                }
            }
        });
        ptr_classic_frame_hire.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                page = 1;
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start a refresh only when the RecyclerView, or the content view if it
                // is missing, cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView != null ? recyclerView : content, header);
            }
        });

        ptr_classic_frame_hire.setResistance(1.7f);
        ptr_classic_frame_hire.setRatioOfHeaderHeightToRefresh(1.2f);
        ptr_classic_frame_hire.setDurationToClose(200);
        ptr_classic_frame_hire.setDurationToCloseHeader(1000);
        ptr_classic_frame_hire.disableWhenHorizontalMove(true);
        ptr_classic_frame_hire.setPullToRefresh(false);
        ptr_classic_frame_hire.setKeepHeaderWhenRefresh(true);
        recyclerView.addOnScrollListener(onScrollListener);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ProductManageAdapter(ProductManageActivity.this, productList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Example: page 1 returns rows, so hasMore is true and reaching the end asks for
                // page 2; if page 2 comes back empty, hasMore turns false and the next load-more
                // only ends loading and shows the footer.
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                } else {
                    page = page + 1;
                    initData();
                }
            }
        }, recyclerView);
        mAdapter.setIProductManagedapterLstener(new ProductManageAdapter.IProductManageAdapterLstener() {
            @Override
            public void onCheckClick(MerchantBean merchantBean) {
                // In single mode the tapped item toggles between 1 and 0 while every item not
                // equal to it is set to 0, so tapping an already checked item leaves no row
                // checked.
                if (isSingle) {
                    for (MerchantBean item : mAdapter.getData()) {
                        if (!merchantBean.equals(item)) {
                            item.is_already_apprecommend = 0;
                        } else {
                            if (merchantBean.is_already_apprecommend != 1) {
                                merchantBean.is_already_apprecommend = 1;
                            } else {
                                merchantBean.is_already_apprecommend = 0;
                            }

                        }
                    }
                } else {
                    // In multi mode only the tapped item toggles; other rows keep their state.
                    if (merchantBean.is_already_apprecommend != 1) {
                        merchantBean.is_already_apprecommend = 1;
                    } else {
                        merchantBean.is_already_apprecommend = 0;
                    }
                }

                // A full refresh is needed because the single-mode loop may have changed rows
                // other than the tapped one.
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onItemClick(MerchantBean merchantBean) {
                if (DoubleUtils.isFastDoubleClick()) return;
                Bundle bundle = new Bundle();
                // The detail URL is the PRODUCT_DETAIL prefix followed by the id and account query
                // parameters, and it is pushed as panel 103 with an empty title.
                bundle.putString("url", Constants.PRODUCT_DETAIL + "id=" + merchantBean.product_id + "&account=" + Constants.userInfoBean.user_id);
                bundle.putString("title", "");
                PanelManage.getInstance().PushView(103, bundle);
            }
        });
    }


    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // When scrolling stops at the top of a list with no rows, a refresh starts on its own.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter != null && mAdapter.getData().isEmpty()) {
                // A fully visible position 0 means the list rests at its top, so the automatic
                // refresh only fires there.
                if (linearLayoutManager != null && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    if (ptr_classic_frame_hire != null)
                        ptr_classic_frame_hire.autoRefresh(true);
                }
            }
        }
    };

    IDataListener apiShopListener = new IDataListener() {
        @Override
        public void merchantlist(int service_state, String service_name, String keyrod, int total, List<MerchantBean> list) {
            // A null list ends the callback without sending any save request.
            if (list == null) {
                return;
            }
            // Saved ids: the checked items of the current list plus the returned ones not shown in it
            String merchantIds = "";
            // Example for this first pass: rows A checked, B unchecked, C checked give "A,C"; a
            // comma is added only once the string already holds an id.
            List<MerchantBean> temp = mAdapter.getData();
            for (MerchantBean item : temp) {
                if (item.is_already_apprecommend == 1) {
                    if (!TextUtils.isEmpty(merchantIds)) {
                        merchantIds = merchantIds + ",";
                    }
                    merchantIds = merchantIds + item.product_id;
                }
            }

            // Second pass compares by product_id; continuing the example, a returned list of B and
            // D adds only D, giving "A,C,D". It scans every current row for each returned item, so
            // its cost grows with both list sizes.
            for (MerchantBean item : list) {
                boolean contain = false;
                for (MerchantBean temp_item : mAdapter.getData()) {
                    if (temp_item.product_id.equals(item.product_id)) {
                        contain = true;
                        break;
                    }
                }
                if (!contain) {
                    if (!TextUtils.isEmpty(merchantIds)) {
                        merchantIds = merchantIds + ",";
                    }
                    merchantIds = merchantIds + item.product_id;
                }
            }


            // mMerId is whatever merchantKeywordlist last stored, and the outcome comes back
            // through merchantSave below.
            IDataApiService.getInstance().merchantSave(mMerId, merchantIds, apiShopListener);
        }

        @Override
        public void allgoods(int total, List<MerchantBean> list) {
            try {
                // A non-empty list marks more pages and drops the footer; an empty one, or a null
                // getActivity(), ends load-more and reattaches the footer, which is removed first
                // so addFooterView can add it again.
                if (list != null && list.size() > 0 && getActivity() != null) {
                    productList = list;
                    hasMore = true;
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    productList = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);


                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();

                }
                // Page 1 replaces the adapter's rows and later pages append, so an empty page 1
                // clears the list while an empty later page keeps earlier rows.
                if (page == 1) {

                    mAdapter.setNewData(productList);
                } else {
                    mAdapter.addData(productList);
                }

                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any exception in the block above is handled like an empty result: paging stops
                // and the footer is shown.
                productList = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);


                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();

            } finally {
                // Runs on every path: it makes sure the empty view exists, finishes load-more and
                // closes the refresh header if it is still open.
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (ptr_classic_frame_hire != null && ptr_classic_frame_hire.isRefreshing())
                    ptr_classic_frame_hire.refreshComplete();

                // productList is only the latest page here, so an empty later page also sets
                // header-and-empty even though earlier rows remain in the adapter.
                if (productList.isEmpty()) {
                    mAdapter.setHeaderAndEmpty(true);
                }
                mAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void merchantKeywordlist(int service_state, String merid, int total, List<MerchantBean> list) {
            // merid is stored before the list is handled, so it is kept even when the list
            // handling below throws; the rest follows the same paging steps as allgoods.
            mMerId = merid;
            try {
                if (list != null && list.size() > 0 && getActivity() != null) {
                    productList = list;
                    hasMore = true;
                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                } else {
                    productList = new ArrayList<>();
                    hasMore = false;
                    mAdapter.loadMoreEnd(true);


                    if (footView != null) {
                        mAdapter.removeFooterView(footView);
                        footView = null;
                    }
                    addFooterView();

                }
                if (page == 1) {

                    mAdapter.setNewData(productList);
                } else {
                    mAdapter.addData(productList);
                }

                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                productList = new ArrayList<>();
                hasMore = false;
                mAdapter.loadMoreEnd(true);


                if (footView != null) {
                    mAdapter.removeFooterView(footView);
                    footView = null;
                }
                addFooterView();

            } finally {
                addEmptyView();
                mAdapter.loadMoreComplete();
                if (ptr_classic_frame_hire != null && ptr_classic_frame_hire.isRefreshing())
                    ptr_classic_frame_hire.refreshComplete();

                if (productList.isEmpty()) {
                    mAdapter.setHeaderAndEmpty(true);
                }
                mAdapter.notifyDataSetChanged();
            }


        }

        @Override
        public void merchantSave(boolean result) {
            if (result) {
                // The toast reports only the boolean result; the screen stays open either way.
                ToastUtil.toast("保存成功");
            } else {
                ToastUtil.toast("保存失败");
            }
        }
    };

    /**
     * Inflates the footer only when none is attached; tapping it scrolls the list smoothly back to
     * the first row.
     */
    private void addFooterView() {
        if (footView == null) {
            footView = LayoutInflater.from(this).inflate(R.layout.item_foot, recyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.smoothScrollToPosition(0);
                }
            });
            mAdapter.addFooterView(footView);
        }
    }

    private void addEmptyView() {

        // The empty view is created on the first call only; tapping its title starts an automatic
        // refresh, which reaches onRefreshBegin and reloads page 1.
        if (mAdapter.getEmptyView() == null) {
            View emptYview = LayoutInflater.from(this).inflate(R.layout.empty_search_view, null);
            emptYview.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ptr_classic_frame_hire.autoRefresh(true);
                }
            });
            mAdapter.setEmptyView(emptYview);


        }


    }


    @Override
    public int getPanelID() {
        return 104;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps on the back, search and save buttons are dropped.
        if (DoubleUtils.isFastDoubleClick()) return;

        switch (v.getId()) {
            case R.id.tv_save:
                // In select mode only the first checked row in list order is posted before the
                // panel closes; with none checked, a toast asks the user to choose a product.
                if (isSelect) {
                    List<MerchantBean> temp = mAdapter.getData();
                    boolean isExist = false;
                    for (MerchantBean item : temp) {
                        if (item.is_already_apprecommend == 1) {
                            isExist = true;
                            EventBus.getDefault().post(new ProductSelectEvent(item));
                            PanelManage.getInstance().PopView(null);
                            break;
                        }
                    }
                    if (!isExist) {
                        ToastUtil.toast("请选择商品");
                    }


                } else {
                    // Outside select mode the save button calls the two-argument merchantlist,
                    // whose reply is handled on apiShopListener.
                    IDataApiService.getInstance().merchantlist(Constants.userInfoBean.user_id, apiShopListener);
                }
                break;
            case R.id.tv_search:
                // The search button restarts at page 1, as typing does.
                page = 1;
                initData();
                break;
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    /**
     * Both calls use the search box's window token; onPause calls this so the keyboard is
     * dismissed when the screen pauses.
     */
    public void hindInput() {
        if (imm != null) {
            imm.hideSoftInputFromInputMethod(et_search.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        }
    }

    @Override
    public void onPause() {
        hindInput();
        super.onPause();
    }
}
