/*
 * Lets the user pick a region and type a detailed address and remark, then posts them as an
 * AddressProEvent on EventBus and pops the panel. The region text comes from the "address" extra,
 * which is also matched against Constants.provinces to preselect the popup picker. Without that
 * extra, the region is built from the current-location fields in Constants. When
 * Constants.Latitude is not positive, the screen asks for location permission and starts a
 * location fix; a successful fix refills the form only while no region is shown. Picking a region
 * in the popup replaces the region text and clears the detail text.
 */
package com.work.ui.register;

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

import com.zyq.easypermission.EasyPermissionResult;

import com.zyq.easypermission.bean.PermissionAlertInfo;

import org.greenrobot.eventbus.EventBus;
import com.zyq.easypermission.EasyPermission;

public class AddressProActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Region text shown in tv_pc. It is null until set by the extra, the location defaults or the
     * picker, and tv_ok refuses to post while it is empty.
     */
    private String address;
    private String detail_address = "";
    private String remark = "";

    TextView tv_pc;
    EditText et_address;
    EditText et_remark;
    /**
     * Created on first use in showLocationPop and reused after that, so its listener is attached
     * only once.
     */
    LocationSelePopWin mLocationSelePopWin = null;
    /**
     * Beans found by getBundle or picked in the popup, and handed to setSelect to preselect the
     * picker. Any of them stays null when nothing matched at that level.
     */
    private ProvinceBean provinceBean;
    private CityBean cityBean;
    private DistrictBean districtBean;
    /**
     * Location helper. Any earlier instance is destroyed before a new one is made, and the last
     * one is destroyed again in onDestroy.
     */
    private AMapLocationUtils aMapLocation = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_pro);
        tv_pc = findViewById(R.id.tv_pc);
        et_address = findViewById(R.id.et_address);
        et_remark = findViewById(R.id.et_remark);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.ll_pc).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        // getBundle must run before initView, because initView falls back to the location defaults
        // only when address is still empty.
        getBundle(getIntent());
        initView();
        // A latitude of zero or less is taken as "no location known yet", and only then is
        // permission requested.
        if (Constants.Latitude <= 0) {
            requestPermission();
        }
    }

    /**
     * Finds the first province whose name occurs in the address, then the first of its cities,
     * then the first of that city's districts, stopping at the first hit on each level. For
     * example, with the address "PCD", a province named "P" matches first, and its city "C" is
     * then searched. If a level has no match, that bean and every deeper bean stay null.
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
                            // The city's getCityList yields its districts, as the loop type shows.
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
     * If no region came in, it is built as curProvince + curCity + curDistrict, dropping the
     * province name for the four municipalities. detail_address is curLocationDetail with every
     * copy of that region text removed. For example, province "P", city "C", district "D" and
     * detail "PCDRoad 5" give "PCD" and "Road 5". Any exception is swallowed, which can leave the
     * views only partly filled.
     */
    private void initView() {
        try {
            if (TextUtils.isEmpty(address)) {
                address = Constants.curProvince + Constants.curCity + Constants.curDistrict;
                if (Constants.curProvince.contains("北京") || Constants.curProvince.contains("天津") || Constants.curProvince.contains("上海") || Constants.curProvince.contains("重庆")) {
                    address = Constants.curCity + Constants.curDistrict;
                }
                detail_address = Constants.curLocationDetail.replace(address, "");
            }
            tv_pc.setText(address);
            et_address.setText(detail_address);
            if (!TextUtils.isEmpty(remark)) {
                et_remark.setText(remark);
            } else et_remark.setText("");
        } catch (Exception e) {
        }
    }

    /**
     * Requests fine and coarse location with an explanation dialog and stores the request in
     * mEasyPermission. Only a grant does work here, by starting initAMapLocation; the denial
     * callbacks just defer to the library.
     */
    private void location() {
        mEasyPermission = EasyPermission.build()
                .mPerms(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .mAlertInfo(new PermissionAlertInfo("位置权限使用说明", "根据您的位置信息为您提供更精准的服务"))
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        initAMapLocation();
                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> permissions) {
                        return super.onDismissAsk(requestCode, permissions);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> permissions) {
                        super.onPermissionsDismiss(requestCode, permissions);
                    }
                });
        mEasyPermission.requestPermission();
    }

    /**
     * 申请定位权限
     */
    private void requestPermission() {
        // If the system reports that a rationale should be shown for any of the three location
        // permissions, only a toast is shown and no request is made. Otherwise, and on versions
        // below M, the request goes ahead through location().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ToastUtil.toast("请在手机系统设置中开启定位权限");
            } else location();
        } else location();
    }

    /**
     * Each opening reseeds the popup with the current beans. A pick with a non-null city replaces
     * all three beans, rebuilds the region text and empties the detail field. The popup is
     * dismissed whether or not a city came back.
     */
    private void showLocationPop() {
        if (mLocationSelePopWin == null) {
            mLocationSelePopWin = new LocationSelePopWin(getActivity(), new LocationSeleView.OnLocationListener() {
                @Override
                public void onLocationChange(ProvinceBean p, CityBean c, DistrictBean districtBean) {
                    if (c != null) {
                        provinceBean = p;
                        cityBean = c;
                        AddressProActivity.this.districtBean = districtBean;
                        address = p.getName() + c.getName() + districtBean.getName();
                        // This municipality check runs on the whole joined text, so a match
                        // anywhere in it keeps only city + district.
                        if (address.contains("北京") || address.contains("天津") || address.contains("上海") || address.contains("重庆")) {
                            address = c.getName() + districtBean.getName();
                        }
                        detail_address = "";
                        tv_pc.setText(address);
                        et_address.setText(detail_address);
                    }
                    mLocationSelePopWin.dismiss();
                }
            });
        }
        mLocationSelePopWin.setSelect(provinceBean, cityBean, districtBean);
        mLocationSelePopWin.showPopupWindow(getWindow().getDecorView());
    }

    /**
     * Each fix uses a new helper, and the helper is destroyed in both callbacks.
     */
    public void initAMapLocation() {
        if (aMapLocation != null) aMapLocation.onDestroy();
        aMapLocation = new AMapLocationUtils();
        aMapLocation.initAMapLocation(getActivity(), 10000, new AMapLocationUtils.AMapLocationSuccessListener() {
            @Override
            public void onSuccess() {
                aMapLocation.onDestroy();
                // Only a region not yet shown (none passed in or picked) is filled from the fix.
                if (TextUtils.isEmpty(tv_pc.getText())) {
                    // Setting address to null makes initView rebuild the region from Constants.
                    // Saving the typed remark first keeps initView from overwriting it, though the
                    // detail field is replaced.
                    address = null;
                    remark = et_remark.getText().toString();
                    initView();
                }
            }

            @Override
            public void onFail(AMapLocation location) {
                // Only error code 12 shows a toast; any failure still releases the helper.
                if (location.getErrorCode() == 12) {
                    ToastUtil.toast("请开启GPS定位");
                }
                aMapLocation.onDestroy();
            }
        });
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Fast repeated taps are dropped for all three buttons.
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.ll_pc: {
                showLocationPop();
                break;
            }
            case R.id.tv_ok: {
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.toast("请选择城市");
                    return;
                }
                // The edit text is copied into detail_address before the empty check, so the field
                // is updated even when the check fails.
                detail_address = et_address.getText().toString();
                if (TextUtils.isEmpty(detail_address)) {
                    ToastUtil.toast("请填写详细地址");
                    return;
                }
                remark = et_remark.getText().toString();
                // The remark may be empty; only the region and the detail are required.
                EventBus.getDefault().post(new AddressProEvent(address, detail_address, remark));
                PanelManage.getInstance().PopView(null);
                break;
            }
        }
    }

    @Override
    public int getPanelID() {
        return 82;
    }

    @Override
    public void onDestroy() {
        // Releases the location helper if a fix is still pending.
        if (aMapLocation != null) aMapLocation.onDestroy();
        super.onDestroy();
    }
}
