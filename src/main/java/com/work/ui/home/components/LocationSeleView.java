/*
 * Three-level province, city and district picker that shows one list at a time and reports a
 * complete choice to a listener. The three header labels work as both breadcrumbs and back
 * buttons. Each tap on a list row or a label rewrites the three selection fields, calls
 * setLineView to redraw the headers, then changes which of the three RecyclerViews is visible. The
 * city and district adapters get their data only from the selected parent, so those lists follow
 * the current province and city. init must run before setSelect or any tap, because it inflates
 * the layout and creates every child view and adapter. Only a district tap or the all label calls
 * the listener.
 */
package com.work.ui.home.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.work.Constants;
import com.work.R;

import java.util.ArrayList;
import java.util.List;

public class LocationSeleView extends LinearLayout {

    /**
     * Receives the final choice: all three beans after a district tap, or three nulls from the all
     * label.
     */
    public interface OnLocationListener {
        void onLocationChange(ProvinceBean selecterPBean, CityBean selecterCBean, DistrictBean selecterDBean);
    }

    TextView tv_p, tv_c, tv_d;
    View line_p,line_c,line_d;
    TextView tv_all;
    RecyclerView p_recyclerView,c_recyclerView,d_recyclerView;

    ProvinceListAdater mPAdapter;
    CityListAdater mCAdapter;
    DistrictListAdater mDAdapter;
    /**
     * setLineView and the adapters read parent names without null checks. A set city therefore
     * needs its province set, and a set district needs both, including when callers use setSelect.
     */
    public ProvinceBean selecterPBean=null;
    public CityBean selecterCBean=null;
    public DistrictBean selecterDBean=null;
    private Context mContext;
    private OnLocationListener mListener;

    public LocationSeleView(Context context) {
        super(context);
    }

    public LocationSeleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LocationSeleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Redraws the header labels from the deepest non-null selection and makes one underline
     * visible. Example: with a province and city chosen but no district, the labels show the
     * province name, the city name and the prompt text, and the third underline is visible. With
     * nothing chosen, the first label shows its default text and only the first underline is
     * visible.
     */
    private void setLineView() {
        if (selecterDBean != null) {
            tv_p.setText(selecterPBean.getName());
            tv_c.setText(selecterCBean.getName());
            tv_d.setText(selecterDBean.getName());
            line_p.setVisibility(View.INVISIBLE);
            line_c.setVisibility(View.INVISIBLE);
            line_d.setVisibility(View.VISIBLE);
        } else if (selecterCBean != null) {
            tv_p.setText(selecterPBean.getName());
            tv_c.setText(selecterCBean.getName());
            tv_d.setText("请选择");
            line_p.setVisibility(View.INVISIBLE);
            line_c.setVisibility(View.INVISIBLE);
            line_d.setVisibility(View.VISIBLE);
        } else if (selecterPBean != null) {
            tv_p.setText(selecterPBean.getName());
            tv_c.setText("请选择");
            tv_d.setText("请选择");
            line_p.setVisibility(View.INVISIBLE);
            line_c.setVisibility(View.VISIBLE);
            line_d.setVisibility(View.INVISIBLE);
        } else {
            tv_p.setText("全国");
            tv_c.setText("请选择");
            tv_d.setText("请选择");
            line_p.setVisibility(View.VISIBLE);
            line_c.setVisibility(View.INVISIBLE);
            line_d.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Inflates the layout into this view, finds the child views and wires every click handler. The
     * listener argument is captured directly by the all-label and district handlers.
     */
    public void init(Context context, OnLocationListener listener) {
        mContext = context;
        mListener = listener;
        View view= LayoutInflater.from(mContext).inflate(R.layout.layout_location_view, this, true);

        tv_p = view.findViewById(R.id.tv_p);
        tv_c = view.findViewById(R.id.tv_c);
        tv_d = view.findViewById(R.id.tv_d);
        line_p = view.findViewById(R.id.line_p);
        line_c = view.findViewById(R.id.line_c);
        line_d = view.findViewById(R.id.line_d);

        p_recyclerView = view.findViewById(R.id.p_recyclerView);
        c_recyclerView = view.findViewById(R.id.c_recyclerView);
        d_recyclerView = view.findViewById(R.id.d_recyclerView);
        // The province label clears the whole selection and returns to the province list, which is
        // never reloaded.
        tv_p.setOnClickListener(view1 -> {
            selecterPBean = null;
            selecterCBean = null;
            selecterDBean = null;

            setLineView();
            p_recyclerView.setVisibility(View.VISIBLE);
            c_recyclerView.setVisibility(View.GONE);
            d_recyclerView.setVisibility(View.GONE);
        });

        // The city label does nothing until a province is chosen. It then clears the city and
        // district and refills the city list from that province before showing it.
        tv_c.setOnClickListener(view1 -> {
            if (selecterPBean == null) {
                return;
            }
            selecterCBean = null;
            selecterDBean = null;

            setLineView();
            mCAdapter.setNewData(selecterPBean.getCityList());
            p_recyclerView.setVisibility(View.GONE);
            c_recyclerView.setVisibility(View.VISIBLE);
            d_recyclerView.setVisibility(View.GONE);
        });

        // The district label needs a chosen city. It clears only the district and refills the
        // district list from that city's getCityList, which supplies the district beans.
        tv_d.setOnClickListener(view1 -> {
            if (selecterCBean == null) {
                return;
            }
            selecterDBean = null;

            setLineView();
            mDAdapter.setNewData(selecterCBean.getCityList());
            p_recyclerView.setVisibility(View.GONE);
            c_recyclerView.setVisibility(View.GONE);
            d_recyclerView.setVisibility(View.VISIBLE);
        });
        tv_all = view.findViewById(R.id.tv_all);
        // Reports three nulls and leaves the selection fields and header labels unchanged.
        tv_all.setOnClickListener(view1 -> listener.onLocationChange(null, null,  null));

        p_recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        c_recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        d_recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The province list is bound to the shared Constants.provinces list. The item listeners
        // below refer to mCAdapter and mDAdapter, which are assigned later in this method, before
        // any tap can arrive.
        mPAdapter = new ProvinceListAdater(context, Constants.provinces);
        mPAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Choosing a province clears any deeper choice before the redraw, so the headers
                // never pair a new province with an old city.
                ProvinceBean data = mPAdapter.getData().get(i);
                selecterPBean = data;
                selecterCBean=null;
                selecterDBean=null;

                setLineView();
                mCAdapter.setNewData(selecterPBean.getCityList());
                p_recyclerView.setVisibility(View.GONE);
                c_recyclerView.setVisibility(View.VISIBLE);
                d_recyclerView.setVisibility(View.GONE);
            }
        });
        p_recyclerView.setAdapter(mPAdapter);

        //市
        mCAdapter = new CityListAdater(context, new ArrayList<>());
        mCAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Choosing a city keeps the province, clears the district and moves on to that
                // city's districts.
                CityBean data = mCAdapter.getData().get(i);
                selecterCBean = data;
                selecterDBean=null;

                setLineView();
                mDAdapter.setNewData(selecterCBean.getCityList());
                p_recyclerView.setVisibility(View.GONE);
                c_recyclerView.setVisibility(View.GONE);
                d_recyclerView.setVisibility(View.VISIBLE);
            }
        });
        c_recyclerView.setAdapter(mCAdapter);
        //区县
        mDAdapter = new DistrictListAdater(context, new ArrayList<>());
        mDAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only a district tap completes the choice and calls the listener, and the
                // district list stays visible afterwards.
                DistrictBean data = mDAdapter.getData().get(i);
                selecterDBean = data;
                listener.onLocationChange(selecterPBean, selecterCBean, selecterDBean);
            }
        });
        d_recyclerView.setAdapter(mDAdapter);
    }
    /**
     * Restores a given choice. The district list is loaded from the city and shown only when both
     * the city and the district are non-null. Otherwise the province list is shown, even if a
     * province or city is set, and the city list is not reloaded.
     */
    public void setSelect(ProvinceBean one,CityBean two,DistrictBean three) {
        selecterPBean = one;
        selecterCBean = two;
        selecterDBean = three;

        setLineView();
        if (selecterCBean != null && selecterDBean != null) {
            mDAdapter.setNewData(selecterCBean.getCityList());
            p_recyclerView.setVisibility(View.GONE);
            c_recyclerView.setVisibility(View.GONE);
            d_recyclerView.setVisibility(View.VISIBLE);
        } else {
            p_recyclerView.setVisibility(View.VISIBLE);
            c_recyclerView.setVisibility(View.GONE);
            d_recyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Does nothing until init has set tv_all. Hiding uses INVISIBLE, so the label keeps its space
     * in the layout.
     */
    public void showAll(boolean showAll) {
        if (tv_all != null) {
            tv_all.setVisibility(showAll ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * All three adapters read the outer selection fields. A row turns red only once a district is
     * chosen and the row's name equals the selected bean's name at that level; names are compared,
     * not object identity.
     */
    public class ProvinceListAdater extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {
        private Context context;

        public ProvinceListAdater(Context context, @Nullable List<ProvinceBean> datas) {
            super(R.layout.lib_ui_city_item, datas);
            this.context = context;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, ProvinceBean s) {
            baseViewHolder.setText(R.id.tv_name,s.getName());
            if (selecterDBean != null && s.getName().equals(selecterPBean.getName())) {
                baseViewHolder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.red));
            } else {
                baseViewHolder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.black));
            }
        }
    }

    public class CityListAdater extends BaseQuickAdapter<CityBean, BaseViewHolder> {
        private Context context;

        public CityListAdater(Context context, @Nullable List<CityBean> datas) {
            super(R.layout.lib_ui_city_item, datas);
            this.context = context;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, CityBean s) {
            baseViewHolder.setText(R.id.tv_name,s.getName());
            if (selecterDBean != null && s.getName().equals(selecterCBean.getName())) {
                baseViewHolder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.red));
            } else {
                baseViewHolder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.black));
            }
        }
    }

    public class DistrictListAdater extends BaseQuickAdapter<DistrictBean, BaseViewHolder> {
        private Context context;

        public DistrictListAdater(Context context, @Nullable List<DistrictBean> datas) {
            super(R.layout.lib_ui_city_item, datas);
            this.context = context;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, DistrictBean s) {
            baseViewHolder.setText(R.id.tv_name,s.getName());
            if (selecterDBean != null && s.getName().equals(selecterDBean.getName())) {
                baseViewHolder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.red));
            } else {
                baseViewHolder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.black));
            }
        }
    }

}
