/*
 * Shows a three-column picker: recycler1 lists Constants.provinces, recycler2 the chosen
 * province's cities, and recycler3 the chosen city's districts. The selection is kept as names,
 * and each column's adapter marks the rows whose name contains its keyword. An "address" extra
 * preselects names by substring matching. Tapping a column rebuilds the columns to its right with
 * new adapters. Confirming posts a CitySelectEvent on EventBus and pops the panel.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.event.CitySelectEvent;
import com.work.panel.PanelManage;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;

public class CitySelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Names, not beans. The adapters compare them with contains, so they also mark any longer name
     * that includes them.
     */
    private String province;
    private String city;

    private String district;

    RecyclerView recycler1;
    RecyclerView recycler2;
    RecyclerView recycler3;
    /**
     * These are the lists behind columns two and three. They are reassigned whenever a parent is
     * chosen, and each new list gets a new adapter.
     */
    private List<CityBean> cityBeans = new ArrayList<>();
    private List<DistrictBean> districtBeans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        recycler1 = findViewById(R.id.recycler1);
        recycler2 = findViewById(R.id.recycler2);
        recycler3 = findViewById(R.id.recycler3);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        getBundle(getIntent());
        initView();
    }

    /**
     * Same first-match walk as the other screen: the first province whose name occurs in the
     * address, then the first city, then the first district. Any exception, such as from a null
     * address, is swallowed and leaves whatever names were already set.
     */
    private void getBundle(Intent intent) {
        try {
            if (intent.hasExtra("address")) {
                String address = intent.getStringExtra("address");
                for (ProvinceBean p : Constants.provinces) {
                    if (address.contains(p.getName())) {
                        province = p.getName();
                        for (CityBean c : p.getCityList()) {
                            if (address.contains(c.getName())) {
                                city = c.getName();
                                for (DistrictBean d : c.getCityList()) {
                                    if (address.contains(d.getName())) {
                                        district = d.getName();
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The layout managers must be set before setProvinceAdapter attaches adapters and may fill the
     * other two columns.
     */
    private void initView() {
        recycler1.setLayoutManager(new LinearLayoutManager(this));
        recycler2.setLayoutManager(new LinearLayoutManager(this));
        recycler3.setLayoutManager(new LinearLayoutManager(this));
        setProvinceAdapter();
    }

    private ProvinceAdapter mAdapter;

    /**
     * When a province was preselected, this fills the city column from the first province whose
     * name contains it. It then loads districts for every city whose name contains the preselected
     * city, so with several matches the last one's districts stay on screen.
     */
    private void setProvinceAdapter() {
        mAdapter = new ProvinceAdapter(this, Constants.provinces);
        recycler1.setAdapter(mAdapter);
        if (!TextUtils.isEmpty(province)) {
            mAdapter.setKeyword(province);
            for (ProvinceBean p : Constants.provinces) {
                if (p.getName().contains(province)) {
                    cityBeans = p.getCityList();
                    setCityAdapter();
                    for (CityBean c : cityBeans) {
                        if (city != null && c.getName().contains(city)) {
                            districtBeans = c.getCityList();
                            setDistrictAdapter();
                        }
                    }
                    break;
                }
            }
        }
        // Choosing a province clears the city name, so no city is marked. It shows the new
        // province's cities and empties the district column.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (DoubleUtils.isFastDoubleClick()) return;
            province = Constants.provinces.get(position).getName();
            city = "";
            cityBeans = Constants.provinces.get(position).getCityList();
            mAdapter.setKeyword(province);
            setCityAdapter();
            // districtBeans may be a city's own list, so replace it instead of clearing it
            districtBeans = new ArrayList<>();
            setDistrictAdapter();
        });
    }

    private CityAdapter mCityAdapter;

    /**
     * The city mark is applied only when a city name is set, so a fresh province shows its cities
     * unmarked.
     */
    private void setCityAdapter() {
        mCityAdapter = new CityAdapter(this, cityBeans);
        recycler2.setAdapter(mCityAdapter);
        if (!TextUtils.isEmpty(city)) {
            mCityAdapter.setKeyword(city);
        }
        mCityAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (DoubleUtils.isFastDoubleClick()) return;
            // Picking a city clears the earlier district name.
            city = cityBeans.get(position).getName();
            district = "";
            districtBeans = cityBeans.get(position).getCityList();
            mCityAdapter.setKeyword(city);
            setDistrictAdapter();
        });
    }

    private DistrictAdapter mDistrictAdapter;

    /**
     * The district keyword comes from getBundle or an earlier tap, and is applied only when it is
     * not empty.
     */
    private void setDistrictAdapter() {
        mDistrictAdapter = new DistrictAdapter(this, districtBeans);
        recycler3.setAdapter(mDistrictAdapter);
        if (!TextUtils.isEmpty(district)) {
            mDistrictAdapter.setKeyword(district);
        }
        mDistrictAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (DoubleUtils.isFastDoubleClick()) return;
            // Only the name changes here; the lists and the other columns stay as they are.
            district = districtBeans.get(position).getName();
            mDistrictAdapter.setKeyword(district);
        });
    }

    /**
     * Binds each province name into tv_age and shows img_check only when the keyword is set and
     * the name contains it. More than one row can therefore be marked.
     */
    class ProvinceAdapter extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {
        private String keyword;
        private Context context;

        public ProvinceAdapter(Context context, @Nullable List<ProvinceBean> data) {
            super(R.layout.item_address_list, data);
            this.context = context;
        }

        /**
         * notifyDataSetChanged rebinds every row, so the earlier mark disappears.
         */
        public void setKeyword(String keyword) {
            this.keyword = keyword;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, ProvinceBean item) {
            ImageView img_check = ((ImageView) helper.getView(R.id.img_check));
            ((TextView) helper.getView(R.id.tv_age)).setText(item.getName());
            if (!TextUtils.isEmpty(keyword)) {
                if (item.getName().contains(keyword)) {
                    img_check.setVisibility(View.VISIBLE);
                } else img_check.setVisibility(View.GONE);
            } else img_check.setVisibility(View.GONE);
        }
    }

    /**
     * Same binding and marking rule as ProvinceAdapter, applied to cities.
     */
    class CityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {
        private String keyword;
        private Context context;

        public CityAdapter(Context context, @Nullable List<CityBean> data) {
            super(R.layout.item_address_list, data);
            this.context = context;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, CityBean item) {
            ImageView img_check = ((ImageView) helper.getView(R.id.img_check));
            ((TextView) helper.getView(R.id.tv_age)).setText(item.getName());
            if (!TextUtils.isEmpty(keyword)) {
                if (item.getName().contains(keyword)) {
                    img_check.setVisibility(View.VISIBLE);
                } else img_check.setVisibility(View.GONE);
            } else img_check.setVisibility(View.GONE);
        }
    }

    /**
     * Same binding and marking rule as ProvinceAdapter, applied to districts.
     */
    class DistrictAdapter extends BaseQuickAdapter<DistrictBean, BaseViewHolder> {
        private String keyword;
        private Context context;

        public DistrictAdapter(Context context, @Nullable List<DistrictBean> data) {
            super(R.layout.item_address_list, data);
            this.context = context;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, DistrictBean item) {
            ImageView img_check = ((ImageView) helper.getView(R.id.img_check));
            ((TextView) helper.getView(R.id.tv_age)).setText(item.getName());
            if (!TextUtils.isEmpty(keyword)) {
                if (item.getName().contains(keyword)) {
                    img_check.setVisibility(View.VISIBLE);
                } else img_check.setVisibility(View.GONE);
            } else img_check.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Drops fast repeated taps on both buttons.
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.btn_back: {
                PanelManage.getInstance().PopView(null);
                break;
            }
            case R.id.tv_ok: {
                // Province and city are required. District may still be null or empty when the
                // event is handed to EventBus.getDefault().post.
                if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                    ToastUtil.toast("请先选择城市");
                    return;
                }
                // The panel is popped only after the event has been posted.
                EventBus.getDefault().post(new CitySelectEvent(province, city, district));
                PanelManage.getInstance().PopView(null);
                break;
            }
        }
    }

    @Override
    public int getPanelID() {
        return 83;
    }
}
