/*
 * Shows a half-screen panel with a search field over a three-column grid of work types. A tap on a
 * grid cell or the keyboard's search action selects a work type: it stores it in curWorktype,
 * highlights it by id and reports it to the listener. Neither path closes the popup, so several
 * picks can be reported in one session. The dismiss override hides the soft keyboard opened by the
 * search field before closing.
 */
package com.work.components.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.DeviceUtil;
import com.work.model.bean.IndustryAndWorkBean;

import java.util.List;

/**
 * 功能：搜索职位
 */
public class LookPopupWin extends PopupWindow {
    private View conentView;
    private RecyclerView mRecyclerView;
    private WorktypeAdapter mAdapter;
    private ILookPopupLstener lstener;
    private Activity context;
    /**
     * The same list is handed to the adapter and is also scanned by the search action.
     */
    private List<IndustryAndWorkBean.Worktype> worktype_list;
    private EditText et_search;
    /**
     * The most recent selection from either the grid or the search.
     */
    private IndustryAndWorkBean.Worktype curWorktype;
    /**
     * Used only in dismiss to hide the keyboard.
     */
    private InputMethodManager imm = null;

    public LookPopupWin(final Activity context, List<IndustryAndWorkBean.Worktype> worktype_list, ILookPopupLstener lstener) {
        imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        this.worktype_list = worktype_list;
        this.context = context;
        this.lstener = lstener;
        conentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_look, null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        // 设置弹窗的View
        this.setContentView(conentView);
        // 设置弹窗的宽
        this.setWidth(w);
        // 设置弹窗的高
        this.setHeight(h / 2);
        //会获取事件
        this.setFocusable(true);
        // 点击弹窗外部可关闭
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹窗的背景
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimationFade);

        et_search = conentView.findViewById(R.id.et_search);
        mRecyclerView = conentView.findViewById(R.id.recycler);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled, and returning false leaves the event to
                // default handling. An empty or whitespace-only key does nothing. contains is
                // case-sensitive and the scan stops at the first match in list order; with names
                // "Welder" and "Electrician", the key "lec" selects "Electrician".
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = et_search.getText().toString().trim();
                    if (!TextUtils.isEmpty(key)) {
                        // 选中第一个名称包含关键字的工种
                        for (IndustryAndWorkBean.Worktype item : worktype_list) {
                            if (item.worktype_name.contains(key)) {
                                curWorktype = item;
                                // mAdapter is assigned further down the constructor, but this runs
                                // only on a later user action, when it is already set.
                                mAdapter.setSelectedId(curWorktype.worktype_id);
                                mAdapter.notifyDataSetChanged();
                                if (lstener != null) {
                                    lstener.onClick(curWorktype);
                                }
                                break;
                            }
                        }
                    }
                }
                return false;
            }
        });


        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));


        // 10dp converted to pixels, used for both the horizontal and the vertical gaps.
        final int spacingInPixels = DeviceUtil.dp2px(context, 10);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                // Every item gets a top gap. A left gap goes only to items outside the first
                // column: positions 1, 2, 4 and 5 get one, positions 0, 3 and 6 do not. The
                // position > 0 guard also skips views with no adapter position (-1), for which -1
                // % 3 would be -1.
                int position = parent.getChildAdapterPosition(view);
                if (position > 0) {
                    if (position % 3 != 0) {//不是行第一个
                        outRect.left = spacingInPixels;
                    }
                }
                outRect.top = spacingInPixels;
            }
        });

        mAdapter = new WorktypeAdapter(context, this.worktype_list);
        mRecyclerView.setAdapter(mAdapter);
        // Selects and reports the tapped item but leaves the popup open.
        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                curWorktype = (IndustryAndWorkBean.Worktype) mAdapter.getData().get(position);
                mAdapter.setSelectedId(curWorktype.worktype_id);
                mAdapter.notifyDataSetChanged();
                if (lstener != null) {
                    lstener.onClick(curWorktype);
                }
            }
        });

    }


    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View view) {
        // Same toggle as the other popups: the x offset is half the anchor's layout width and the
        // y offset is 5 px.
        if (!this.isShowing()) {
            int w = view.getLayoutParams().width;
            this.showAsDropDown(view, w / 2, 5);
        } else {
            this.dismiss();
        }
    }


    /**
     * Hides the keyboard through the search field's window token before closing. This covers every
     * close that goes through dismiss, including the toggle path.
     */
    @Override
    public void dismiss() {
        if (imm != null) {
            imm.hideSoftInputFromInputMethod(et_search.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        }
        super.dismiss();
    }

    /**
     * Receives each selected work type, possibly several times while the popup is open.
     */
    public interface ILookPopupLstener {
        void onClick(IndustryAndWorkBean.Worktype item);
    }

    /**
     * 适配器
     */
    class WorktypeAdapter extends BaseQuickAdapter<IndustryAndWorkBean.Worktype, BaseViewHolder> {

        /**
         * Matched against worktype_id with equals, so every item that shares the selected id is
         * highlighted.
         */
        private String selectedId;
        private Context context;


        public WorktypeAdapter(Context context, @Nullable List<IndustryAndWorkBean.Worktype> data) {
            super(R.layout.item_look_popup, data);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, final IndustryAndWorkBean.Worktype item) {
            // The selected item gets the shape_bg_grad10 background with white text. Every other
            // item, or all of them when no id is set, gets shape_bg_grad13 with tv_222222 text.
            TextView tv_name = helper.getView(R.id.name);
            tv_name.setText(item.worktype_name);
            if (!TextUtils.isEmpty(selectedId)) {
                if (selectedId.equals(item.worktype_id)) {
                    tv_name.setBackgroundResource(R.drawable.shape_bg_grad10);
                    tv_name.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    tv_name.setBackgroundResource(R.drawable.shape_bg_grad13);
                    tv_name.setTextColor(context.getResources().getColor(R.color.tv_222222));
                }
            } else {
                tv_name.setBackgroundResource(R.drawable.shape_bg_grad13);
                tv_name.setTextColor(context.getResources().getColor(R.color.tv_222222));
            }
        }

        /**
         * Takes effect only after notifyDataSetChanged, which both selection paths call.
         */
        public void setSelectedId(String id) {
            this.selectedId = id;
        }
    }
}
