/*
 * Shows a three-tab screen of job listings under the current address, and refreshes that address
 * from a one-shot location fix once location permission is granted. onCreate binds the views,
 * reads the starting tab from the intent, builds the pager through OrderTabLayoutAdapter2, then
 * starts the permission check. requestPermission leads to location(), and only a granted request
 * reaches initAMapLocation. Its callback writes Constants.curLocationDetail into tv_address and
 * then releases the locator. The same field also fills tv_address once in initView, before any fix
 * arrives.
 */
package com.work.ui.home.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.AMapLocationUtils;
import com.work.common.ToastUtil;
import com.work.components.indicator.IconPagerInterface;
import com.work.components.indicator.TabPageIndicator;
import com.work.panel.PanelManage;
import com.work.ui.home.fragment.WorkOutCompanyFragement;
import com.work.ui.home.fragment.WorkOutFragement;
import com.work.ui.home.fragment.WorkOutMapFragement;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import com.zyq.easypermission.bean.PermissionAlertInfo;

public class WorkOutActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_address;
    TabPageIndicator indicator;
    ViewPager viewPager;

    /**
     * Holds the active locator so a new request and onDestroy can release it; null until
     * permission is granted.
     */
    private AMapLocationUtils aMapLocation = null;
    /**
     * Starting tab position, 0 unless the launching intent carries an "index" extra.
     */
    private int index = 0;

    private void getBundle(Intent intent) {
        if (intent.hasExtra("index")) {
            index = intent.getIntExtra("index", 0);
        }
    }

    private void initView() {
        tv_address.setText(Constants.curLocationDetail);

        // The titles are matched by text in getItem, so each string must match one of the branches
        // there exactly.
        List titleList = new ArrayList();
        titleList.add("最新招工信息");
        titleList.add("叫人信息");
        titleList.add("长期招工");
        orderTabLayoutAdapter = new OrderTabLayoutAdapter2(getSupportFragmentManager(), titleList, 0, viewPager);
        viewPager.setAdapter(orderTabLayoutAdapter);
        // All three callbacks are empty, so tab changes trigger nothing beyond the pager's own
        // switch.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Binding must follow setAdapter, because the indicator builds its tabs from the adapter's
        // count and titles.
        indicator.setViewPager(viewPager);

        // Runs after setViewPager so the index is applied to a bound pager; with index 2 the third
        // tab opens first.
        indicator.setCurrentItem(index);
    }

    /**
     * Asks for fine and coarse location; location starts only from onPermissionsAccess, and a denial goes to
     * the default handling.
     */
    private void location() {
        mEasyPermission = EasyPermission.build()
                .mPerms(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .mAlertInfo(new PermissionAlertInfo("位置权限使用说明", "根据您的位置信息为您提供更精准的服务"))
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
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
                });
        mEasyPermission.requestPermission();
    }

    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If the system says a rationale should be shown for any of the three permissions,
            // only a toast is shown and no request is made.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ToastUtil.toast("请在手机系统设置中开启定位权限");
            } else {
                //申请权限。
                location();
            }
        } else {
            // Below API 23 there are no runtime rationale flags, so the request goes straight
            // through location().
            location();
        }
    }

    public void initAMapLocation() {
        // Releases any earlier locator before replacing it, so repeated grants do not leave two
        // running.
        if (aMapLocation != null) {
            aMapLocation.onDestroy();
        }
        aMapLocation = new AMapLocationUtils();
        aMapLocation.initAMapLocation(getActivity(), 10000, new AMapLocationUtils.AMapLocationSuccessListener() {
            @Override
            public void onSuccess() {
                // The shown code only reads Constants.curLocationDetail here and expects it to be
                // filled before onSuccess is called.
                tv_address.setText(Constants.curLocationDetail);
                // Releasing after the first result makes each call a single fix rather than
                // continuous tracking.
                aMapLocation.onDestroy();
            }

            @Override
            public void onFail(AMapLocation location) {
                // Only error code 12 gets a user message; any other failure just releases the
                // locator silently.
                if (location.getErrorCode() == 12) ToastUtil.toast("请开启GPS定位");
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
        // A second tap within the fast-click window is dropped, so the panel is not popped twice.
        if (DoubleUtils.isFastDoubleClick()) return;
        else {
            switch (view.getId()) {
                case R.id.btn_back:
                    PanelManage.getInstance().PopView(null);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_out);
        tv_address = findViewById(R.id.tv_address);
        indicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.viewPager);
        findViewById(R.id.btn_back).setOnClickListener(this);
        // The index must be read before initView, which uses it for the initial tab.
        getBundle(getIntent());
        initView();
        // Runs last, because its callbacks write into tv_address, which is bound above.
        requestPermission();
    }

    @Override
    public int getPanelID() {
        return 25;
    }


    @Override
    public void onDestroy() {
        if (aMapLocation != null) aMapLocation.onDestroy();
        super.onDestroy();
    }

    private OrderTabLayoutAdapter2 orderTabLayoutAdapter;

    /**
     * Pager adapter whose pages are chosen by title text. It can force every page to be rebuilt
     * after notifyDataSetChanged.
     */
    class OrderTabLayoutAdapter2 extends FragmentStatePagerAdapter implements IconPagerInterface {
        private int iconResId;
        private List<String> pageTitles;
        /**
         * Tracks the page most recently made primary by the pager.
         */
        private Fragment primaryFragment;
        private ViewPager pager;
        /**
         * Number of getItemPosition calls still to answer with POSITION_NONE. notifyDataSetChanged
         * sets it to the page count, e.g. 3.
         */
        private int refreshCount = 0;

        public OrderTabLayoutAdapter2(FragmentManager fm, List<String> pageTitles, int iconResId, ViewPager pager) {
            super(fm);
            this.pageTitles = pageTitles;
            this.iconResId = iconResId;
            this.pager = pager;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            // Removes the fragment in its own transaction. commitAllowingStateLoss lets this run
            // without throwing even after the activity's state has been saved.
            FragmentTransaction trans = fragment.getFragmentManager().beginTransaction();
            trans.remove(fragment);
            trans.commitAllowingStateLoss();
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            // Selection goes by title rather than position, so reordering titleList reorders the
            // pages; an unmatched title yields a blank Fragment.
            if ("最新招工信息".equals(pageTitles.get(position))) {
                WorkOutFragement workOutFragement = WorkOutFragement.newInstance();
                return workOutFragement;
            } else if ("叫人信息".equals(pageTitles.get(position))) {
                WorkOutMapFragement workOutMapFragement = WorkOutMapFragement.newInstance();
                return workOutMapFragement;
            } else if ("长期招工".equals(pageTitles.get(position))) {
                WorkOutCompanyFragement workOutFragement = WorkOutCompanyFragement.newInstance();
                return workOutFragement;
            }
            return new Fragment();
        }

        @Override
        public int getItemPosition(Object object) {
            // After notifyDataSetChanged, every page is reported as changed once so it gets recreated
            if (refreshCount > 0) {
                refreshCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            refreshCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            primaryFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            return pageTitles.size();
        }

        @Override
        public int getIconResId(int index) {
            // The same icon id (0 here) is returned for every tab, whatever the index.
            return iconResId;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }
    }

}
