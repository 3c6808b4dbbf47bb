/*
 * Lets the user pick a province, then a city, then a district from Constants.provinces, in one
 * RecyclerView whose adapter is swapped at each step. When tv_ok is pressed, the choice is posted
 * as an AddressEvent on EventBus. The three cur fields hold the current selection and are shared
 * by the item listeners, the back button and the confirm button. Choosing a different entry at one
 * level clears the levels below it. For the four municipality names (Beijing, Shanghai, Tianjin,
 * Chongqing) the city list is skipped and their first city is chosen automatically.
 */
package com.work.ui.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.event.AddressEvent;
import com.work.panel.PanelManage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressActivity  extends BaseActivity {


    private LinearLayoutManager linearLayoutManager;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    private ListProvinceAddressAdapter mAdapter;
    private ListCityAddressAdapter mCityAdapter;
    private ListDistrictAddressAdapter mDistrictAdapter;

    /**
     * The current selection at each level. They are filled by the list clicks or by the preselect
     * search in initView, and read when going back and when confirming.
     */
    ProvinceBean curProvinceBean;
    CityBean curCityBean;
    DistrictBean curDistrictBean;
    private String form;
    private List<CityBean> cityBeans = new ArrayList<>();
    private List<DistrictBean> areaBeans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        getBundle(getIntent());
        initView();
    }

    /**
     * "cur" is a DistrictBean whose name is expected in the same joined form that tv_ok posts.
     * "form" is not read here; it is passed back unchanged in the AddressEvent.
     */
    private void getBundle(Intent intent) {
        if (intent.hasExtra("cur")) {
            curDistrictBean = intent.getParcelableExtra("cur");
        }
        if (intent.hasExtra("form")) {
            form = intent.getStringExtra("form");
        }

    }

    @Override
    public int getPanelID() {
        return 6;
    }


    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


    @OnClick({R.id.btn_back,  R.id.tv_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back://返回键
                // Back steps up one level based on which adapter is showing. From the province
                // list, or from no known list, it closes the panel.
                if (mRecyclerView.getAdapter() instanceof ListProvinceAddressAdapter) {
                    PanelManage.getInstance().PopView(null);
                } else if (mRecyclerView.getAdapter() instanceof ListCityAddressAdapter) {
                    setProvinceAdapter();
                } else if (mRecyclerView.getAdapter() instanceof ListDistrictAddressAdapter) {
                    // For a municipality the city list was never shown, so back from the districts
                    // returns straight to the provinces.
                    if ("北京市".equals(curProvinceBean.getName()) || "上海市".equals(curProvinceBean.getName()) || "天津市".equals(curProvinceBean.getName()) || "重庆市".equals(curProvinceBean.getName())) {
                        setProvinceAdapter();
                    } else {
                        setCityAdapter();
                    }
                } else {
                    PanelManage.getInstance().PopView(null);
                }
                break;
            case R.id.tv_ok:
                // Nothing is posted unless a district with a non-empty name is chosen, but the
                // panel closes either way.
                if (curDistrictBean!=null&&!TextUtils.isEmpty(curDistrictBean.getName())) {
                    try {
                        // The joined name is set on a clone rather than on curDistrictBean, which
                        // is the entry taken from Constants.provinces.
                        DistrictBean o = curDistrictBean.clone();
                        if("北京市".equals(curProvinceBean.getName())||"上海市".equals(curProvinceBean.getName())||"天津市".equals(curProvinceBean.getName())||"重庆市".equals(curProvinceBean.getName())){
                            // Example: a municipality gives CityB + DistrictC = "CityBDistrictC",
                            // while any other province gives "ProvinceACityBDistrictC".
                            o.setName(curCityBean.getName()  + curDistrictBean.getName());
                        }else{
                            o.setName(curProvinceBean.getName() + curCityBean.getName()  + curDistrictBean.getName());
                        }

                        // If cloning or a name lookup throws, the catch below skips this post, and
                        // the panel still closes.
                        EventBus.getDefault().post(new AddressEvent(o, form));
                    } catch (Exception e) {
                    }
                }
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    private void initView() {

        // Preselect: rebuilds the joined name of every district and compares it with the incoming
        // name, so a match happens only when the caller passed that same joined form.
        if (curDistrictBean!=null) {
            for (ProvinceBean provinceBean : Constants.provinces) {
                for (CityBean cityBean : provinceBean.getCityList()) {
                    for (DistrictBean districtBean : cityBean.getCityList()) {
                        try {
                            DistrictBean clone = districtBean.clone();

                            if("北京市".equals(provinceBean.getName())||"上海市".equals(provinceBean.getName())||"天津市".equals(provinceBean.getName())||"重庆市".equals(provinceBean.getName())){
                                clone.setName(cityBean.getName()  + districtBean.getName());
                            }else{
                                clone.setName(provinceBean.getName() + cityBean.getName()  + districtBean.getName());
                            }

                            // On a match, the entries from the list replace the incoming bean, so
                            // the check marks compare against plain names and not the joined one.
                            if (clone.getName().equals(curDistrictBean.getName())) {
                                curProvinceBean = provinceBean;
                                curCityBean = cityBean;
                                curDistrictBean = districtBean;
                                break;
                            }
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }


        linearLayoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(linearLayoutManager);


        // The province list is always shown first, even when a district was preselected.
        setProvinceAdapter();

    }

    private void setProvinceAdapter() {
        // A new adapter is built each time this level is shown, and setCurSelect puts the check
        // mark back on the remembered province.
        mAdapter = new ListProvinceAddressAdapter(this, Constants.provinces);

        mRecyclerView.setAdapter(mAdapter);

        if(curProvinceBean!=null){
            mAdapter.setCurSelect(curProvinceBean.getName());
        }


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking the same province keeps the chosen city and district, so their check
                // marks come back. Picking a different one clears both.
                if(curProvinceBean!=null){
                    ProvinceBean provinceBean = Constants.provinces.get(position);
                    if(!provinceBean.getId().equals(curProvinceBean.getId())) {
                        curProvinceBean = provinceBean;
                        curCityBean = null;
                        curDistrictBean = null;
                    }
                }else{
                    curProvinceBean=Constants.provinces.get(position);
                    curDistrictBean = null;
                }

                mAdapter.setCurSelect(curProvinceBean.getName());
                if ("北京市".equals(curProvinceBean.getName()) || "上海市".equals(curProvinceBean.getName()) || "天津市".equals(curProvinceBean.getName()) || "重庆市".equals(curProvinceBean.getName())) {
                    // Municipalities jump straight to the district list, using the first city in
                    // their list as the city.
                    curCityBean = curProvinceBean.getCityList().get(0);
                    setDistrictAdapter();
                } else {

                    setCityAdapter();
                }
            }


        });
    }

    private void setCityAdapter() {
        mCityAdapter = new ListCityAddressAdapter(this, curProvinceBean.getCityList());

        mRecyclerView.setAdapter(mCityAdapter);

        // Restores the city check mark when coming back from the district list.
        if(curCityBean!=null){
            mCityAdapter.setCurSelect(curCityBean.getName());
        }


        mCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Changing city clears only the district. The province stays as chosen.
                if(curCityBean!=null){
                  CityBean cityBean=curProvinceBean.getCityList().get(position);
                    if(!cityBean.getId().equals(curCityBean.getId())) {
                        curCityBean = cityBean;
                        curDistrictBean = null;
                    }
                }else{
                    curCityBean= curProvinceBean.getCityList().get(position);
                }


                // No redraw is needed here, because the district adapter replaces this list right
                // away.
                mCityAdapter.setCurSelect( curCityBean.getName());
                setDistrictAdapter();
            }
        });
    }

    private void setDistrictAdapter() {
        mDistrictAdapter = new ListDistrictAddressAdapter(this, curCityBean.getCityList());

        mRecyclerView.setAdapter(mDistrictAdapter);

        // Restores the district check mark when the list is rebuilt, for example after a
        // preselect.
        if(curDistrictBean!=null){
            mDistrictAdapter.setCurSelect(curDistrictBean.getName());
        }


        mDistrictAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(curDistrictBean!=null){
                    DistrictBean districtBean=  curCityBean.getCityList().get(position);
                    if(!districtBean.getId().equals(curCityBean.getId())) {
                        curDistrictBean = districtBean;
                    }
                }else{
                    curDistrictBean= curCityBean.getCityList().get(position);
                }
                mDistrictAdapter.setCurSelect(curDistrictBean.getName());
                // setCurSelect only stores the name, so this redraw is what actually moves the
                // check mark to the tapped row.
                mDistrictAdapter.notifyDataSetChanged();
            }
        });
    }




    /**
     * Province rows. The check mark shows only on the row whose name equals the stored name, and a
     * null or empty name hides it on every row.
     */
    class ListProvinceAddressAdapter extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {
        private String cur;
        private Context context;

        public ListProvinceAddressAdapter(Context context, @Nullable List<ProvinceBean> data) {
            super(R.layout.item_address_list, data);
            this.context = context;
        }

        public void setCurSelect(String cur) {
            this.cur = cur;
        }

        @Override
        protected void convert(BaseViewHolder helper, ProvinceBean item) {
            ImageView img_check = helper.getView(R.id.img_check);

            TextView tv_age = helper.getView(R.id.tv_age);
            tv_age.setText(item.getName());
            // Every branch sets visibility because recycled rows keep whatever they showed last.
            if (!TextUtils.isEmpty(cur)) {
                if (cur.equals(item.getName())) {
                    img_check.setVisibility(View.VISIBLE);
                } else {
                    img_check.setVisibility(View.GONE);
                }
            } else {
                img_check.setVisibility(View.GONE);
            }

        }
    }



    /**
     * City rows, using the same name-matching check mark as the province list.
     */
    class ListCityAddressAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {
        private String cur;
        private Context context;

        public ListCityAddressAdapter(Context context, @Nullable List<CityBean> data) {
            super(R.layout.item_address_list, data);
            this.context = context;
        }

        public void setCurSelect(String cur) {
            this.cur = cur;
        }

        @Override
        protected void convert(BaseViewHolder helper, CityBean item) {
            ImageView img_check = helper.getView(R.id.img_check);

            TextView tv_age = helper.getView(R.id.tv_age);
            tv_age.setText(item.getName());
            if (!TextUtils.isEmpty(cur)) {
                if (cur.equals(item.getName())) {
                    img_check.setVisibility(View.VISIBLE);
                } else {
                    img_check.setVisibility(View.GONE);
                }
            } else {
                img_check.setVisibility(View.GONE);
            }

        }
    }


    /**
     * District rows. The name matched against is the plain district name, which is why the
     * preselect swaps in the bean from the list.
     */
    class ListDistrictAddressAdapter extends BaseQuickAdapter<DistrictBean, BaseViewHolder> {
        private String cur;
        private Context context;

        public ListDistrictAddressAdapter(Context context, @Nullable List<DistrictBean> data) {
            super(R.layout.item_address_list, data);
            this.context = context;
        }

        public void setCurSelect(String cur) {
            this.cur = cur;
        }

        @Override
        protected void convert(BaseViewHolder helper, DistrictBean item) {
            ImageView img_check = helper.getView(R.id.img_check);
            TextView tv_age = helper.getView(R.id.tv_age);
            tv_age.setText(item.getName());
            if (!TextUtils.isEmpty(cur)) {
                if (cur.equals(item.getName())) {
                    img_check.setVisibility(View.VISIBLE);
                } else {
                    img_check.setVisibility(View.GONE);
                }
            } else {
                img_check.setVisibility(View.GONE);
            }
        }
    }




}
