/*
 * Edits the work address for a recruitment post. It pre-fills a region line, a street detail and a
 * remark, either from the launching intent or from the current location held in Constants. The
 * user can pick a province, city and district in a popup, and confirming posts an AddressProEvent
 * on EventBus before popping this panel. When no latitude is stored, it asks for location
 * permission and starts a location request. getBundle must run before initView, because initView
 * falls back to location data only when address is still empty.
 */
package com.work.ui.home.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.AMapLocationUtils;
import com.work.common.ToastUtil;
import com.work.event.AddressProEvent;
import com.work.panel.PanelManage;
import com.work.ui.home.components.LocationSelePopWin;
import com.work.ui.home.components.LocationSeleView;

import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import com.zyq.easypermission.bean.PermissionAlertInfo;

import org.greenrobot.eventbus.EventBus;

public class RecruitWorkerAddressActivity extends BaseActivity implements View.OnClickListener {
    EditText et_address;
    EditText et_remark;
    TextView tv_pc;


    private String detail_address = "";//详细地址
    private String remark = "";//备注

    private CityBean cityBean;  //市
    private ProvinceBean provinceBean; //省
    private DistrictBean districtBean;//区/县
    /**
     * Region text shown in tv_pc, without the province prefix for the four municipalities; tv_ok
     * refuses to submit while it is empty.
     */
    private String address;

    /**
     * Recreated for each location request and destroyed on success, on failure, on a new request
     * and in onDestroy.
     */
    private AMapLocationUtils aMapLocation = null;//高德定位

    /**
     * Built lazily on first use, then reused for later openings.
     */
    LocationSelePopWin mLocationSelePopWin = null;//地址选择
    @Override
    public int getPanelID() {
        return 86;
    }
    /**
     * Matches the passed region against the Constants.provinces tree by substring. The first
     * province whose name occurs wins, then the first of its cities, then the first of that city's
     * districts, and each level stops at its first hit. Any level with no match stays null.
     */
    private void getBundle(Intent intent) {
        if (intent.hasExtra("address")) {
            address = intent.getStringExtra("address");
            for (ProvinceBean p : Constants.provinces) {
                if (address.contains(p.getName())) {
                    provinceBean = p;
                    for (CityBean c : p.getCityList()) {
                        if (address.contains(c.getName())) {
                            cityBean = c;
                            // On a CityBean, getCityList yields the city's DistrictBean entries.
                            for (DistrictBean d : c.getCityList()) {
                                if (address.contains(d.getName())) {
                                    districtBean = d;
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
        if (intent.hasExtra("detail_address")) {
            detail_address = intent.getStringExtra("detail_address");
        }
        if (intent.hasExtra("remark")) {
            remark = intent.getStringExtra("remark");
        }

    }


    /**
     * When address is empty, rebuilds it from the current province, city and district, and keeps
     * only the street part of the current location detail. Any exception, such as a null Constants
     * field, is swallowed, which can leave the views partly filled.
     */
    private void initView() {
        try {
            if (TextUtils.isEmpty(address)) {
                address = Constants.curProvince + Constants.curCity + Constants.curDistrict;
                // For these four municipalities the province name is dropped, so the region starts
                // at the city.
                if (Constants.curProvince.contains("北京") || Constants.curProvince.contains("天津") || Constants.curProvince.contains("上海") || Constants.curProvince.contains("重庆")) {
                    address = Constants.curCity + Constants.curDistrict;
                }
                // Removes the region text from the full location string, so region text followed
                // by a street leaves just the street.
                detail_address = Constants.curLocationDetail.replace(address, "");
            }
            tv_pc.setText(address);
            et_address.setText(detail_address);
            if (!TextUtils.isEmpty(remark)) {
                et_remark.setText(remark);
            } else {
                et_remark.setText("");
            }
        } catch (Exception e) {
        }
    }


    /**
     * 地址
     */
    private void location() {
        (mEasyPermission = EasyPermission.build()
                .mPerms(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .mAlertInfo(new PermissionAlertInfo("位置权限使用说明", "根据您的位置信息为您提供更精准的服务"))
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        // Location starts only after both location permissions are granted.
                        initAMapLocation();
                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedPermissions) {
                        return super.onDismissAsk(requestCode, deniedPermissions);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> deniedPermissions) {
                        super.onPermissionsDismiss(requestCode, deniedPermissions);
                    }
                })).requestPermission();

    }

    /**
     * 动态获取权限
     */
    private void requestPermission() {
        // A true rationale means the user has refused before, so instead of asking again it points
        // them to system settings. Below Android M, permissions are granted at install, so it
        // requests straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean a = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            boolean b = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            boolean c = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
            if (a || b || c) {
                ToastUtil.toast("请在手机系统设置中开启定位权限");
            } else {
                location();
            }
        } else {
            location();
        }
    }


    /**
     * 显示地址选择
     */
    private void showLocationPop() {
        // The listener writes the chosen beans back into the activity fields and rebuilds address
        // with the municipality rule. It clears the detail because the old street no longer
        // belongs to the new region.
        if (mLocationSelePopWin == null) {
            mLocationSelePopWin = new LocationSelePopWin(getActivity(), new LocationSeleView.OnLocationListener() {
                @Override
                public void onLocationChange(ProvinceBean provinceBean, CityBean cityBean, DistrictBean districtBean) {
                    RecruitWorkerAddressActivity.this.provinceBean = provinceBean;
                    RecruitWorkerAddressActivity.this.cityBean = cityBean;
                    RecruitWorkerAddressActivity.this.districtBean = districtBean;
                    address = provinceBean.getName() + cityBean.getName() + districtBean.getName();

                    // Unlike initView, this tests the composed address rather than the province
                    // name alone.
                    if (address.contains("北京") || address.contains("天津") || address.contains("上海") || address.contains("重庆")) {
                        address = cityBean.getName() + districtBean.getName();
                    }

                    detail_address = "";

                    tv_pc.setText(address);
                    et_address.setText(detail_address);
                    mLocationSelePopWin.dismiss();
                }
            });
        }
        // Preselects the current beans, which may be null when getBundle found no match.
        mLocationSelePopWin.setSelect(provinceBean, cityBean, districtBean);
        mLocationSelePopWin.showPopupWindow(getWindow().getDecorView());
    }

    /**
     * Destroys any earlier helper first, so only one request is active at a time.
     */
    public void initAMapLocation() {
        if (aMapLocation != null) {
            aMapLocation.onDestroy();
        }
        aMapLocation = new AMapLocationUtils();
        aMapLocation.initAMapLocation(getActivity(), 10000, new AMapLocationUtils.AMapLocationSuccessListener() {
            @Override
            public void onSuccess() {
                aMapLocation.onDestroy();
                //定位成功
                if (TextUtils.isEmpty(tv_pc.getText())) {
                    address = null;
                    initView();
                }
            }

            @Override
            public void onFail(AMapLocation errCode) {
                // Only this one failure code shows a toast; the helper is destroyed on every
                // failure.
                if (errCode.getErrorCode() == 12) {
                    ToastUtil.toast("请开启GPS定位");
                }
                aMapLocation.onDestroy();
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps, so a double tap on confirm cannot post the event twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.ll_pc:
                showLocationPop();
                break;
            case R.id.tv_ok:
                // Checks the region first, then the detail; the remark may be empty. Both text
                // fields are read only here, so edits made at any time are captured.
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.toast("请选择城市");
                } else {
                    detail_address = et_address.getText().toString();
                    if (TextUtils.isEmpty(detail_address)) {
                        ToastUtil.toast("请填写详细地址");
                    } else {
                        remark = et_remark.getText().toString();
                        // The caller gets the result through this event, not through an activity
                        // result.
                        EventBus.getDefault().post(new AddressProEvent(address, detail_address, remark));
                        PanelManage.getInstance().PopView(null);
                    }
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_worker_address);
        tv_pc = findViewById(R.id.tv_pc);
        et_address = findViewById(R.id.et_address);
        et_remark = findViewById(R.id.et_remark);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.ll_pc).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        // Intent extras must be read before initView, since initView fills any missing region from
        // the current location.
        getBundle(getIntent());
        initView();
        //如果获取的定位地址  为空
        if (Constants.Latitude <= 0) {
            requestPermission();
        }
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 页面销毁
     */
    @Override
    public void onDestroy() {
        // Releases any location request still running when the screen closes.
        if (aMapLocation != null) {
            aMapLocation.onDestroy();
        }
        super.onDestroy();
    }
}
