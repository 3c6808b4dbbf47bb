/*
 * Shows a full-width popup where the user picks an industry from a horizontal list and then one of
 * its work types from a four-column grid. Both lists come from the shared
 * Constants.industryAndWorkList. Picking an industry rebuilds the grid adapter for that industry.
 * Picking a work type asks IDataApiService for the invoice items of that type, and the reply opens
 * a confirmation dialog. Only confirming in that dialog passes the chosen work type to the
 * IWorkTypeListener set through setLstener; curIndustryBean and curWorkTypeBean hold the current
 * choice for the handlers, adapters and dialog.
 */
package com.work.ui.look.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.DeviceUtil;
import com.work.components.DeleDialog;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.model.invoiceBean.InvoiceGoodBean;
import com.work.network.IDataApiService;
import com.work.network.IDataListener;

import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

public class WorkTypePopWindow extends PopupWindow {

    private BaseActivity context;
    private RecyclerView recycler_industry;
    private RecyclerView recycler_worktype;
    private IndustryAdapter industryAdapter;
    private WorkTypeAdapter workTypeAdapter;
    private IWorkTypeListener listener;
    private IndustryAndWorkBean curIndustryBean;
    /**
     * Starts as the work type passed in (it may be null) and is replaced on each grid click; the
     * dialog text and the listener callback both read it.
     */
    private IndustryAndWorkBean.Worktype curWorkTypeBean;
    private TextView tvCurWorkType;

    public WorkTypePopWindow(BaseActivity context,IndustryAndWorkBean.Worktype curWorkTypeBean) {
        this.context = context;
        this.curWorkTypeBean = curWorkTypeBean;
        View contentView = ((LayoutInflater) context.getSystemService( context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_worktype_pop, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The height set here is only a start value, because showPopupWindow sets it again before
        // every show.
        update();
        // Colour 0 is a fully transparent background, so the layout's own drawing shows through.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        setAnimationStyle(android.R.style.Animation_Dialog);

        tvCurWorkType = contentView.findViewById(R.id.tvCurWorkType);
        View btnClose = contentView.findViewById(R.id.imgClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        recycler_industry = contentView.findViewById(R.id.recycler_industry);
        recycler_worktype = contentView.findViewById(R.id.recycler_worktype);
        recycler_industry.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        recycler_worktype.setLayoutManager(new GridLayoutManager(context,4));
        int itemSpacing = DeviceUtil.dp2px(context, 10);
        // Spaces grid cells 10dp apart for a grid of 4 columns: position 5 gives 5 % 4 = 1, so it
        // gets a left gap, while positions 0, 4 and 8 start a row and get none. Every cell, the
        // first row included, gets the top gap.
        recycler_worktype.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // 如果不是每行第一个 item，设置左边距
                if (position > 0&&position%4!=0) {
                    outRect.left = itemSpacing;
                }
                // 设置上边距，使用和左边距相同的值
                outRect.top = itemSpacing;
            }
        });
        // Any failure while building the lists is logged and the popup still opens, possibly with
        // empty lists. For example, an empty industry list makes get(0) throw, and the exception
        // is caught below.
        try {
            initIndustryView();
            if(curWorkTypeBean!=null){
                tvCurWorkType.setText("当前地图显示"+curWorkTypeBean.worktype_name+"工种");
                // Finds the industry that owns the current work type by comparing worktype_id,
                // then selects that industry and builds and highlights its grid. The break only
                // ends the scan of the matching industry's own list.
                for(int i=0;i<Constants.industryAndWorkList.size();i++){
                    for(int j=0;j<Constants.industryAndWorkList.get(i).worktype_list.size();j++){
                        if(Constants.industryAndWorkList.get(i).worktype_list.get(j).worktype_id.equals(curWorkTypeBean.worktype_id)){
                            curIndustryBean = Constants.industryAndWorkList.get(i);
                            industryAdapter.setSelectedIndustry(curIndustryBean);//设置当前选中项目
                            initWorkTypeView();
                            workTypeAdapter.setSelectedWorkType(curWorkTypeBean);//设置当前选中项目
                            break;
                        }
                    }
                }
            }else{
                tvCurWorkType.setText("请选择行业工种发布叫人订单");
                // With no current work type, the first industry is preselected and its grid is
                // shown with nothing highlighted.
                curIndustryBean = Constants.industryAndWorkList.get(0);
                industryAdapter.setSelectedIndustry(curIndustryBean);//设置当前选中项目
                initWorkTypeView();
            }
        }catch (Exception e){
            Log.e("WorkTypePopWindow", "Failed to initialise industry and work type lists", e);
        }
    }

    /**
     * Must run before any call to industryAdapter.setSelectedIndustry, because the constructor
     * uses the adapter it creates.
     */
    private void initIndustryView() {
        industryAdapter = new IndustryAdapter(context,Constants.industryAndWorkList);
        recycler_industry.setAdapter(industryAdapter);
        industryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                curIndustryBean = (IndustryAndWorkBean) industryAdapter.getData().get(position);
                industryAdapter.setSelectedIndustry(curIndustryBean);//设置当前选中项目
                initWorkTypeView();
                // Reapplies the last chosen work type to the new grid. Highlighting compares by
                // id, so a cell is marked only if the new industry's list holds that id.
                workTypeAdapter.setSelectedWorkType(curWorkTypeBean);//设置当前选中项目
            }
        });
    }

    /**
     * Replaces the grid adapter each time it runs, so the click handler and setSelectedWorkType
     * always act on the list of the current industry. If the industry or its list is null, the old
     * adapter and grid stay in place.
     */
    private void initWorkTypeView() {
        if (curIndustryBean != null && curIndustryBean.worktype_list != null) {
            workTypeAdapter = new WorkTypeAdapter(context,curIndustryBean.worktype_list);
            recycler_worktype.setAdapter(workTypeAdapter);
            workTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    curWorkTypeBean = (IndustryAndWorkBean.Worktype) workTypeAdapter.getData().get(position);
                    workTypeAdapter.setSelectedWorkType(curWorkTypeBean);//设置当前选中项目
                    // The popup stays open during the request; the result comes back through
                    // apiListener.
                    IDataApiService.getInstance().getInvoiceProjectByWorkType(curWorkTypeBean.worktype_id, apiListener);

                }
            });
        }
    }

    /**
     * Joins the goods names with commas: items named A and B give "A,B". A null or empty list
     * gives an empty string, and the dialog is still shown.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void getInvoiceProjectByWorkType(List<InvoiceGoodBean> list) {
            String tips = "";
            if(list!=null&&list.size()>0){
                for (InvoiceGoodBean bean:list) {
                    if(!TextUtils.isEmpty(tips)){
                        tips+=",";
                    }
                    tips+=bean.goods_name;
                }
            }
            showDialog("该工种可开票的项目"+":"+tips);
        }
    };

    /**
     * Builds a dialog that cannot be cancelled by back press or outside touch. The dialog only
     * closes through its own buttons.
     */
    private void showDialog(String title) {
        Dialog dialog = new DeleDialog(context, "提示信息", "您是否叫" + curWorkTypeBean.worktype_name, title, new DeleDialog.IDeleDialogListener() {
            @Override
            public void onCloseClick() {

            }

            @Override
            public void onDeleClick() {
                // A fast second tap is ignored, so a double tap reports the work type once.
                // Nothing is reported if no listener has been set.
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (listener != null) {
                        listener.onWorkTypeClick(curWorkTypeBean);
                    }
                }
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Works as a toggle: it shows the popup below the anchor, or dismisses it if it is already
     * showing.
     */
    public void showPopupWindow(View anchorView) {
        if (!isShowing()) {
            Rect rect = new Rect();     //anchorView是PopupWindow点击的控件 getGlobalVisibleRect获取控件的坐标值
            anchorView.getGlobalVisibleRect(rect);
            // Gives the popup the screen height below the anchor's bottom edge plus 30dp. For
            // example, with a 2000px screen, an anchor bottom of 400 and 30dp equal to 90px, the
            // height is 2000 - 400 + 90 = 1690.
            int h = anchorView.getResources().getDisplayMetrics().heightPixels - rect.bottom + DeviceUtil.dp2px(context,30);
            setHeight(h); //最后，每次要注意动态设置PopupWindow 的高度
            showAsDropDown(anchorView);
        } else {
            dismiss();
        }
    }

    public void setLstener(IWorkTypeListener listener) {
        this.listener = listener;
    }

    public interface IWorkTypeListener {
        void onWorkTypeClick(IndustryAndWorkBean.Worktype bean);
    }

    /**
     * Draws each industry name, and marks the one whose industry_id equals the selected industry's
     * with a blue colour and a background shape.
     */
    class IndustryAdapter extends BaseQuickAdapter<IndustryAndWorkBean, BaseViewHolder> {
        private Context context;
        private IndustryAndWorkBean selectedIndustry;

        public IndustryAdapter(Context context, @Nullable List<IndustryAndWorkBean> datas) {
            super(R.layout.item_look_industry, datas);
            this.context = context;

        }

        @Override
        protected void convert(BaseViewHolder helper, IndustryAndWorkBean item) {
            TextView name = helper.getView(R.id.tvName);
            name.setText(item.industry_name);
            if (selectedIndustry != null) {
                if (selectedIndustry.industry_id.equals(item.industry_id)) {
                    name.setTextColor(context.getResources().getColor(R.color.tv_1071ea));
                    name.setBackgroundResource(R.drawable.shape_bg_grad3);
                } else {
                    name.setTextColor(context.getResources().getColor(R.color.black));
                    name.setBackground(null);
                }
            } else {
                name.setTextColor(context.getResources().getColor(R.color.black));
                name.setBackground(null);
            }
        }

        /**
         * Rebinds every row, because the previous highlight also has to be cleared.
         */
        public void setSelectedIndustry(IndustryAndWorkBean selectedIndustry) {
            this.selectedIndustry = selectedIndustry;
            notifyDataSetChanged();
        }
    }


    /**
     * Every cell uses black text. Only the background marks the selected work type, matched by
     * worktype_id; the other cells get the plain shape.
     */
    class WorkTypeAdapter extends BaseQuickAdapter<IndustryAndWorkBean.Worktype, BaseViewHolder> {
        private Context context;
        private IndustryAndWorkBean.Worktype selectedWorkType;

        public WorkTypeAdapter(Context context, @Nullable List<IndustryAndWorkBean.Worktype> datas) {
            super(R.layout.item_look_popup, datas);
            this.context = context;

        }

        @Override
        protected void convert(BaseViewHolder helper, IndustryAndWorkBean.Worktype item) {
            TextView name = helper.getView(R.id.name);
            name.setText(item.worktype_name);
            if (selectedWorkType != null) {
                if (selectedWorkType.worktype_id.equals(item.worktype_id)) {
                    name.setBackgroundResource(R.drawable.shape_bg_grad3);
                    name.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    name.setBackgroundResource(R.drawable.shape_bg_grad47);
                    name.setTextColor(context.getResources().getColor(R.color.black));
                }
            } else {
                name.setBackgroundResource(R.drawable.shape_bg_grad47);
                name.setTextColor(context.getResources().getColor(R.color.black));

            }
        }

        /**
         * Null clears the highlight. The new value takes effect through the full rebind that
         * notifyDataSetChanged triggers.
         */
        public void setSelectedWorkType(IndustryAndWorkBean.Worktype selectedWorkType) {
            this.selectedWorkType = selectedWorkType;
            notifyDataSetChanged();
        }
    }


}
