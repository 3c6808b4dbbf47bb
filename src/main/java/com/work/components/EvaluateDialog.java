/*
 * Shows a rating panel on top of BasePickerView. The user picks a star level from one to five and
 * toggles any number of preset reason tags laid out in a three-column grid. The Builder carries
 * the context, an order type string and a listener, and the constructor copies them before
 * building the views. The order type chooses the title and which Constants list feeds the grid.
 * Tag choices live in each EvaluateBean's isSelect flag, flipped by the adapter, while the star
 * level lives in the dialog's level field. Pressing the OK image joins the selected tag names,
 * hands them with the level to the listener, then dismisses.
 */
package com.work.components;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.Constants;
import com.work.R;
import com.work.common.DeviceUtil;
import com.work.common.ToastUtil;
import com.work.model.bean.EvaluateBean;

import java.util.List;

/**
 * @Description: 评价弹窗
 */

public class EvaluateDialog extends BasePickerView implements View.OnClickListener {
    private Context context;
    /**
     * Built over one of three Constants lists, picked in initView by order_type; its data is read
     * back when OK is pressed.
     */
    private EvaluateAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TextView mTitle;

    private OnSelectListener selectListener;
    /**
     * Compared with "1" and "2" in initView; any other value, null included, falls through to the
     * third list.
     */
    private String order_type;
    /**
     * Star rating sent to the listener. It starts at 5, so confirming without touching a star
     * reports 5, and each star tap overwrites it with a value from 1 to 5.
     */
    private int level = 5;

    private ImageView img_level1, img_level2, img_level3, img_level4, img_level5;


    /**
     * Copies the builder's values before initView runs, since initView reads order_type to pick
     * the title and tag list.
     */
    public EvaluateDialog(Builder builder) {
        super(Builder.getContext(builder));
        this.order_type = Builder.getOrderType(builder);
        this.selectListener = Builder.getSelectListener(builder);
        this.decorView = builder.decorView;
        initView(Builder.getContext(builder));
    }

    private void initView(Context context) {
        this.context = context;
        setDialogOutSideCancelable(true);
        initViews(0);
        init();
        initEvents();
        // Inflates into the base class's content container; the star and button lookups below run
        // after this so the views from this layout can be found.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_evaluate, contentContainer);
        // 拦截内容区域的点击
        view.setOnClickListener(new View.OnClickListener() {
            // Setting any listener makes the view clickable, so taps inside the panel are consumed
            // here instead of passing to the views behind it.
            @Override
            public void onClick(View v) {
            }
        });
        mTitle = view.findViewById(R.id.title);
        mRecyclerView = view.findViewById(R.id.recycler1);

        img_level1 = (ImageView) findViewById(R.id.img_level1);
        img_level2 = (ImageView) findViewById(R.id.img_level2);
        img_level3 = (ImageView) findViewById(R.id.img_level3);
        img_level4 = (ImageView) findViewById(R.id.img_level4);
        img_level5 = (ImageView) findViewById(R.id.img_level5);
        img_level1.setOnClickListener(this);
        img_level2.setOnClickListener(this);
        img_level3.setOnClickListener(this);
        img_level4.setOnClickListener(this);
        img_level5.setOnClickListener(this);

        //RecyclerView item之间的间距
        final int horizontalSpace = DeviceUtil.dp2px(context, 10);
        final int verticalSpace = DeviceUtil.dp2px(context, 5);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // The column is position % 3: position 4 gives 1 and gets the left gap, while
                // position 3 gives 0 and stays flush. A position of -1, returned for a view not
                // bound to the adapter, fails the > 0 test and gets no left gap.
                if (position > 0 && position % 3 != 0) {//3列
                    outRect.left = horizontalSpace;//非首列item左间距10dp
                }
                outRect.top = verticalSpace;//第一行上面也有间距
            }
        });
        mRecyclerView.setLayoutManager(manager);
        // Order type "1" rates a company; "2" and any other value both title the panel for rating
        // a worker but use different tag lists.
        if ("1".equals(order_type)) {
            mTitle.setText("评价企业：");
            mAdapter = new EvaluateAdapter(context, Constants.Evaluate1List);
        } else if ("2".equals(order_type)) {
            mTitle.setText("评价工人：");
            mAdapter = new EvaluateAdapter(context, Constants.Evaluate2List);
        } else {
            mTitle.setText("评价工人：");
            mAdapter = new EvaluateAdapter(context, Constants.Evaluate3List);
        }
        mRecyclerView.setAdapter(mAdapter);

        findViewById(R.id.img_exit).setOnClickListener(this);
        findViewById(R.id.img_ok).setOnClickListener(this);
        setOutSideCancelable(true);
    }

    @Override
    public boolean isDialog() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_exit:
                dismiss();
                break;
            case R.id.img_ok:
                // Joins the names of selected tags in list order with commas and no spaces, e.g.
                // tags A and C selected out of A, B, C give "A,C". The comma is added only once
                // reason is already non-empty, so there is no leading or trailing comma.
                String reason = "";
                for (EvaluateBean bean : mAdapter.getData()) {
                    if (bean.isSelect) {
                        if (!TextUtils.isEmpty(reason)) {
                            reason = reason + ",";
                        }
                        reason = reason + bean.code_name;
                    }
                }
                // With nothing selected, a toast asks for a choice and the return keeps the dialog
                // open without calling the listener.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.toast("请选择评论内容");
                    return;
                }

                if (selectListener != null) {
                    selectListener.onItemClick(level, reason);
                }
                // Dismisses whether or not a listener was set.
                this.dismiss();
                break;
            // Each star case sets level to its own number, fills that star and all lower ones
            // yellow and greys the rest, so after a tap the row shows exactly level yellow stars.
            case R.id.img_level1:
                level = 1;
                img_level1.setImageResource(R.mipmap.yellowstar);
                img_level2.setImageResource(R.mipmap.graystar);
                img_level3.setImageResource(R.mipmap.graystar);
                img_level4.setImageResource(R.mipmap.graystar);
                img_level5.setImageResource(R.mipmap.graystar);
                break;
            case R.id.img_level2:
                level = 2;
                img_level1.setImageResource(R.mipmap.yellowstar);
                img_level2.setImageResource(R.mipmap.yellowstar);
                img_level3.setImageResource(R.mipmap.graystar);
                img_level4.setImageResource(R.mipmap.graystar);
                img_level5.setImageResource(R.mipmap.graystar);
                break;
            case R.id.img_level3:
                level = 3;
                img_level1.setImageResource(R.mipmap.yellowstar);
                img_level2.setImageResource(R.mipmap.yellowstar);
                img_level3.setImageResource(R.mipmap.yellowstar);
                img_level4.setImageResource(R.mipmap.graystar);
                img_level5.setImageResource(R.mipmap.graystar);
                break;
            case R.id.img_level4:
                level = 4;
                img_level1.setImageResource(R.mipmap.yellowstar);
                img_level2.setImageResource(R.mipmap.yellowstar);
                img_level3.setImageResource(R.mipmap.yellowstar);
                img_level4.setImageResource(R.mipmap.yellowstar);
                img_level5.setImageResource(R.mipmap.graystar);
                break;
            case R.id.img_level5:
                level = 5;
                img_level1.setImageResource(R.mipmap.yellowstar);
                img_level2.setImageResource(R.mipmap.yellowstar);
                img_level3.setImageResource(R.mipmap.yellowstar);
                img_level4.setImageResource(R.mipmap.yellowstar);
                img_level5.setImageResource(R.mipmap.yellowstar);
                break;
        }
    }

    class EvaluateAdapter extends BaseQuickAdapter<EvaluateBean, BaseViewHolder> {
        public EvaluateAdapter(Context context, @Nullable List<EvaluateBean> data) {
            super(R.layout.item_evaluate_list, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final EvaluateBean item) {
            TextView tv_content = (TextView) helper.getView(R.id.tv_content);
            tv_content.setText(item.code_name);
            tv_content.setSelected(item.isSelect);
            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag on the bean itself, so the OK handler reads the choice
                    // straight from getData(); notifyDataSetChanged then rebinds the rows so the
                    // selected state redraws.
                    item.isSelect = !item.isSelect;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Holds the construction arguments; decorView is public and not set by the constructor, so it
     * stays null unless assigned before build(), which hands it to the dialog's base-class field.
     */
    public static class Builder {
        public ViewGroup decorView;
        private Context context;
        private String order_type;
        private OnSelectListener selectListener;

        public Builder(Context context, String order_type, OnSelectListener selectListener) {
            this.context = context;
            this.order_type = order_type;
            this.selectListener = selectListener;
        }

        /**
         * Static accessors let the dialog constructor read the builder's private fields.
         */
        static Context getContext(Builder builder) {
            return builder.context;
        }

        static String getOrderType(Builder builder) {
            return builder.order_type;
        }

        static OnSelectListener getSelectListener(Builder builder) {
            return builder.selectListener;
        }

        public EvaluateDialog build() {
            return new EvaluateDialog(this);
        }
    }

    /**
     * Receives the level from 1 to 5 and the comma-joined tag names; the OK handler returns early
     * on an empty string, so reason is never empty here.
     */
    public interface OnSelectListener {
        void onItemClick(int level, String reason);
    }

}
