/*
 * Map screen that shows nearby workers around a query point on an AMap 2D map, filtered by
 * industry tab and work type, and lets the user start a voice or video call from a worker's
 * marker. Every nearby query goes through initData. It sends Latitude, Longitude and the optional
 * work-type ID to mApiService, and apiListener stores the reply in itemBeans for setMarkers to
 * redraw. The query point moves when the camera settles far enough away or when a CityEvent is
 * geocoded. Visibility changes and the lifecycle drive the map view through onResume and onPause,
 * gated by the isVisibleToUser and isResume flags.
 */
package com.work.ui.look;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lljjcoder.bean.ProvinceBean;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseFragment;
import com.work.common.AMapLocationUtils;
import com.work.common.TimeUtil;
import com.work.common.ToastUtil;
import com.work.components.DeleDialog;
import com.work.components.cityView.bean.City;
import com.work.components.indicator.IconPagerInterface;
import com.work.components.indicator.TabPageIndicator;
import com.work.components.pop.LookPopupWin;
import com.work.event.CallListener;
import com.work.event.CityEvent;
import com.work.event.RongEvent;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.model.bean.NearbyWorkBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.rong.RongDialog;
import com.work.rong.RongUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LookFragment extends BaseFragment {

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.img_position)
    ImageView img_position;
    @BindView(R.id.tv_position)
    TextView tv_position;


    private View rootView;
    private LookPopupWin popWindow;
    private IndustryAndWorkBean.Worktype workTypeBean;
    private LayoutInflater inflater;
    private City cityBean;

    private AMapLocationUtils aMapLocation = new AMapLocationUtils();
    /**
     * Stays false until onCreateView runs. Before that, setUserVisibleHint and onHiddenChanged
     * record nothing and do not call onResume or onPause.
     */
    private boolean onCreate = false;
    /**
     * Latest worker list from getNearbyWorkman. apiListener replaces it and setMarkers reads it.
     */
    private List<NearbyWorkBean> itemBeans = new ArrayList<NearbyWorkBean>();
    /**
     * Worker markers currently on the map, kept so setMarkers can remove them before drawing the
     * next batch. The own-position marker is held in myMarker instead.
     */
    private List<Marker> markers = new ArrayList<Marker>();//用户点
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    /**
     * Marker at the device position taken from Constants. setMarkers creates it lazily, and
     * onCreateView resets it so a new map gets its own marker.
     */
    private Marker myMarker;
    /**
     * Longitude and Latitude are the centre of the nearby query. They start at the device position
     * in Constants and then follow the camera or a chosen city, while Constants keeps the device
     * position.
     */
    private double Longitude;
    private double Latitude;
    /**
     * Starts true so the first onResume loads data even if no visibility hint has arrived.
     */
    private boolean isVisibleToUser = true;
    /**
     * Set by every onResume, even one that returns early. onPause uses it to skip a second
     * mMapView.onPause when two pauses come in a row.
     */
    private boolean isResume = false;
    AMap aMap;

    public static LookFragment newInstance() {
        Bundle args = new Bundle();
        LookFragment fragment = new LookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout is inflated only when no root is held. onDestroyView nulls rootView, so a view
        // recreated after that is inflated fresh.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_look, container, false);
        }
        this.inflater = inflater;
        ButterKnife.bind(this, rootView);
        onCreate = true;
        // The MapView receives the create call and the saved state before its map is fetched, and
        // initView later uses that map for listeners and markers.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        // Markers from an earlier map do not belong to this one, so both the own marker and the
        // worker marker list start empty here.
        myMarker = null;
        markers.clear();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map view's state with the fragment's. The null check covers calls after
        // onDestroyView has cleared mMapView.
        if (mMapView != null)
            mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility is recorded only once the view exists. A shown page then goes through
        // onResume, which reloads data, and a hidden page goes through onPause.
        if (onCreate) {
            this.isVisibleToUser = isVisibleToUser;
            if (isVisibleToUser) {
                onResume();
            } else {
                onPause();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean isHiden) {
        super.onHiddenChanged(isHiden);
        if (onCreate) {
            // Showing the fragment again repeats the warning toast from initView and refreshes
            // through onResume.
            if (!isHiden) {
                ToastUtil.toast("如果您不找活找工作，请您必须关闭‘出工状态’，否则会被投诉和处罚",
                        1);
                onResume();
            } else {
                onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // While the page is marked invisible, resuming only sets isResume. The map is not resumed
        // and no request is sent.
        if (!isVisibleToUser)//可见时才显示
        {
            return;
        }

        if (mMapView != null)
            mMapView.onResume();
        // Each visible resume queries nearby workers again for the current point and work type.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isResume) {
            if (mMapView != null)
                mMapView.onPause();
        }
        isResume = false;
    }

    @Override
    public void onDestroy() {
        if (mMapView != null)
            mMapView.onDestroy();
        if (aMapLocation != null)
            aMapLocation.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        // Removes the root view from its container before the reference is dropped.
        try {
            if (rootView != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception e) {
        }
        rootView = null;
    }

    @OnClick({R.id.layout_search, R.id.tv_position, R.id.img_position, R.id.tv_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_search:
                PanelManage.getInstance().PushView(4, null);
                break;
            case R.id.tv_position:
            case R.id.img_position:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAll", false);
                // The isAll=false extra is the flag CityActivity passes to its CityView. The
                // chosen city comes back as the CityEvent handled below.
                PanelManage.getInstance().PushView(59, bundle);
                break;
            case R.id.tv_change:
                // Queries again with the current point and filter without changing either.
                initData();
                break;
        }
    }

    private void initView() {
        ToastUtil.toast(
                "如果您不找活找工作，请您必须关闭‘出工状态’，否则会被投诉和处罚", 1);
        tv_position.setText(Constants.curCity);
        // One tab per industry, in the order of Constants.industryAndWorkList. The reselect
        // handler relies on the tab position indexing that same list.
        List<String> lists = new ArrayList<>();
        for (IndustryAndWorkBean industryAndWorkBean : Constants.industryAndWorkList) {
            lists.add(industryAndWorkBean.industry_name);
        }
        // Layout ID 0 is what getIconResId returns for every tab.
        LookTabLayoutAdapter tabLayoutAdapter = new LookTabLayoutAdapter(getChildFragmentManager(), lists, 0, viewPager);
        viewPager.setAdapter(tabLayoutAdapter);

        indicator.setViewPager(viewPager);
        indicator.setCurrentItem(0);
        // Tapping the tab that is already selected opens a popup of that industry's work types.
        // Confirming one in the dialog sets workTypeBean and queries again, and closing the dialog
        // leaves the filter unchanged.
        indicator.setOnTabReselectedListener(new TabPageIndicator.OnTabReselectedListener() {
            @Override
            public void onTabReselected(int position) {
                popWindow = new LookPopupWin(getActivity(), Constants.industryAndWorkList.get(position).worktype_list,
                        new LookPopupWin.ILookPopupLstener() {
                            @Override
                            public void onClick(final IndustryAndWorkBean.Worktype obj) {
                                final DeleDialog dialog = new DeleDialog(context, "提示信息",
                                        "您需要选择" + obj.worktype_name + "吗？", new DeleDialog.IDeleDialogListener() {
                                    @Override
                                    public void onCloseClick() {
                                    }

                                    @Override
                                    public void onDeleClick() {
                                        // popWindow holds the most recently opened popup, which is
                                        // the one that owns this dialog.
                                        popWindow.dismiss();
                                        workTypeBean = obj;
                                        initData();
                                    }
                                });
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            }
                        });
                popWindow.showPopupWindow(indicator);
            }
        });

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tv_position.setText(Constants.curCity);
        //定位
        Longitude = Constants.Longitude;
        Latitude = Constants.Latitude;
        initData();

        // Returns false in every branch, so the click is never consumed by this listener.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                // Users whose register_status is not "1" are sent to panel 5 instead of seeing
                // call options.
                if (!"1".equals(Constants.getUserInfoBean().register_status)) {
                    PanelManage.getInstance().PushView(5, null);
                    return false;
                }
                if ("3".equals(Constants.getUserInfoBean().operate_authority)) {
                    ToastUtil.toast("您分享10个人才能叫人和招工", 1);
                    return false;
                }
                marker.showInfoWindow();
                // Worker markers carry their NearbyWorkBean through setObject in setMarkers. The
                // own-position marker carries none, which leads to the else branch below.
                mNearbyWorkBean = (NearbyWorkBean) marker.getObject();
                if (mNearbyWorkBean != null) {
                    String content = "";
                    if (TextUtils.isEmpty(mNearbyWorkBean.work_type))
                        content = mNearbyWorkBean.user_name + "来了";
                    else
                        content = mNearbyWorkBean.work_type + mNearbyWorkBean.user_name + "来了";

                    new RongDialog.Builder(context, "", content, new RongDialog.OnSelectListener() {
                        @Override
                        public void onVoiceClick(String id) {
                            // Records call type "1" for voice or "2" for video, this class as the
                            // origin and the start time before the online check.
                            // onPostEventBus(CallListener) relies on those values later.
                            setRongEvent("1");
                            RongUtil.doCheckOnline(getContext(), mNearbyWorkBean.user_id, "startCallAudio", mNearbyWorkBean.mobile);
                        }

                        @Override
                        public void onVideoClick(String id) {
                            setRongEvent("2");
                            RongUtil.doCheckOnline(getContext(), mNearbyWorkBean.user_id, "startCallVideo", mNearbyWorkBean.mobile);
                        }
                    }).build().show();
                } else {
                    ToastUtil.toast("这是您当前位置", 1);
                }
                return false;
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The query follows the camera only after a move of more than 0.001 degrees on
                // either axis. For example, longitude 116.4000 to 116.4008 (a change of 0.0008)
                // sends nothing, while a move to 116.4015 (0.0015) takes the camera target and
                // calls initData. Camera moves started by this class also arrive here.
                if (Math.abs(Longitude - cameraPosition.target.longitude) > 0.001 ||
                        Math.abs(Latitude - cameraPosition.target.latitude) > 0.001) {
                    Longitude = cameraPosition.target.longitude;
                    Latitude = cameraPosition.target.latitude;
                    initData();
                }
            }
        });
    }

    //需要传入的业务信息
    NearbyWorkBean mNearbyWorkBean;
    /**
     * Start time of the current call in yyyy-MM-dd HH:mm:ss form, set by setRongEvent and sent
     * with callWork when the call disconnects.
     */
    String begin_time;

    private void setRongEvent(String call_type) {
        RongUtil.call_type = call_type;
        // RongUtil.from marks this fragment as the call's origin. onPostEventBus(CallListener)
        // reports a call only when this value matches.
        RongUtil.from = getClass().getName();
        begin_time = TimeUtil.DateToStr(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(CallListener event) {
        // Only a disconnect of a call started here is reported. The call type comes from the
        // event, not from RongUtil.call_type.
        if (event.isDisconnected && RongUtil.from.equals(getClass().getName())) {
            mApiService.callWork(Constants.getUserInfoBean().user_id, event.call_type,
                    Constants.curCity, begin_time, apiListener);
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(RongEvent event) {
    }

    //接口回调接口
    private void initData() {
        // An empty string is sent when no work type has been confirmed.
        mApiService.getNearbyWorkman(Constants.getUserInfoBean().user_id, Longitude, Latitude,
                workTypeBean == null ? "" : workTypeBean.worktype_id, apiListener);

    }

    IDataListener apiListener = new IDataListener() {
        @Override
        public void getNearbyWorkman(List<NearbyWorkBean> itemBeanList) {
            try {
                // The list is cleared first and replaced only by a non-empty result while the
                // fragment is attached. A null or empty reply, or one arriving after detachment,
                // leaves itemBeans empty, so setMarkers removes every worker marker.
                itemBeans.clear();
                if (itemBeanList != null && !itemBeanList.isEmpty() && getActivity() != null) {
                    itemBeans = itemBeanList;
                }

                setMarkers();
            } catch (Exception e) {
             }
        }
    };

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(CityEvent event) {
        if (event.cityBean != null) {
            cityBean = event.cityBean;
            tv_position.setText(cityBean.getName());

            //切换定位
            int cityId = cityBean.getId() / 10000;
            String address = cityBean.getName();
            for (ProvinceBean provinceBean : Constants.provinces) {
                int provinceId = Integer.valueOf(provinceBean.getId()) / 10000;
                if (cityId == provinceId) {
                    address = provinceBean.getName() + address;
                    break;
                }
            }
            getLatlon(address);
        }
    }

    /**
     * 根据位置返回经纬度
     */
    private void getLatlon(String address) {
        ToastUtil.toast("定位城市：" + address);
        // The lookup is asynchronous and returns nothing. The result arrives in onGeocodeSearched,
        // which moves both the camera and the query point.
        GeocodeSearch geocodeSearch = new GeocodeSearch(getContext());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                if (rCode == 1000) {// 返回结果成功
                    // Only the first match is used. Any other result code, or an empty or null
                    // list, leaves the point unchanged.
                    if (result != null && result.getGeocodeAddressList() != null
                            && result.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        Latitude = address.getLatLonPoint().getLatitude();
                        Longitude = address.getLatLonPoint().getLongitude();
                        // Zoom 12 with no tilt or bearing. The query point is updated before this
                        // move, so when onCameraChangeFinish sees the camera settle at the same
                        // spot it normally sends no second request.
                        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Latitude, Longitude), 12, 0, 0)));
                        initData();
                    }
                }
            }
        });
        GeocodeQuery query = new GeocodeQuery(address.trim(), "");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        geocodeSearch.getFromLocationNameAsyn(query);// 设置异步查询
    }

    private void setMarkers() {
        try {
            //移除之前的打卡点
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
            // A fresh bounds builder on each call means the fitted area covers only the current
            // workers plus the own marker.
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            if (!itemBeans.isEmpty()) {
                for (NearbyWorkBean item : itemBeans) {
                    // Coordinates arrive as strings and are parsed here. setObject attaches the
                    // bean that onMarkerClick reads back.
                    Marker marker = setMapMarker(Double.valueOf(item.latitude), Double.valueOf(item.longitude), item,false);
                    marker.setObject(item);
                    markers.add(marker);
                    boundsBuilder.include(marker.getPosition());
                }
            }
            // The own marker is drawn once per map at the Constants position and is not moved
            // later.
            if (myMarker == null) {
               myMarker = setMapMarker(Constants.Latitude, Constants.Longitude, null,true);
            }
            if (myMarker != null)
                boundsBuilder.include(myMarker.getPosition());
            // The camera is fitted only while the query point still equals the device position
            // within 0.0001 degrees on both axes. For example, 39.90005 against 39.90000 differs
            // by 0.00005, so the camera fits. After a pan or a city choice, refreshes leave the
            // camera where it is.
            if (Math.abs(Latitude - Constants.Latitude) < 0.0001 &&
                    Math.abs(Longitude - Constants.Longitude) < 0.0001) {
                if (myMarker != null)
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 20));
                if (myMarker != null)
                    myMarker.showInfoWindow();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Renders the inflated item_map_marker layout into the marker icon. isMine picks the
     * own-position image, and the cap overlay shows only when item.is_crown is "1", so a null item
     * always hides it. Each new marker opens its info window at once.
     */
    private Marker setMapMarker(double lat, double lon, NearbyWorkBean item,boolean isMine) {
        LatLng point = new LatLng(lat, lon);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(point);
        markerOptions.draggable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.item_map_marker, null);
        ImageView img_marker = view.findViewById(R.id.img_marker);
        ImageView img_teamcap = view.findViewById(R.id.img_teamcap);
        if (isMine)
            img_marker.setImageResource(R.mipmap.ico_grad_0);
        else
            img_marker.setImageResource(R.mipmap.head_hirer);
        if (item != null && "1".equals(item.is_crown)) {
            img_teamcap.setVisibility(View.VISIBLE);
        } else {
            img_teamcap.setVisibility(View.GONE);
        }
        markerOptions.icon(BitmapDescriptorFactory.fromView(view));
        Marker marker = aMap.addMarker(markerOptions);
        marker.showInfoWindow();
        return marker;
    }

    /**
     * Pager adapter whose titles are the industry names and whose pages are new empty Fragments.
     * initView attaches it to the indicator.
     */
    class LookTabLayoutAdapter extends FragmentStatePagerAdapter implements IconPagerInterface {

        private List<String> tabList;
        private int layoutId;
        private int childCount = 0;
        private ViewPager parentViewOnViewPager;

        public LookTabLayoutAdapter(FragmentManager fm, List<String> introductions, int layoutId,
                                    ViewPager parentViewOnViewPager) {
            super(fm);
            tabList = introductions;
            this.layoutId = layoutId;
            this.parentViewOnViewPager = parentViewOnViewPager;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position);
        }

        @Override
        public int getCount() {
            return tabList.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fm = new Fragment();
            return fm;
        }

        /**
         * The page the pager last made primary, updated in setPrimaryItem. It is null until the
         * first page is shown.
         */
        private Fragment curfragment;

        public Fragment getCurfragment() {
            return curfragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            curfragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getIconResId(int position) {
            return layoutId;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment f = (Fragment) object;
            // Each destroyed page is also removed through its own FragmentManager with
            // commitAllowingStateLoss, which lets the removal run even after state has been saved.
            FragmentTransaction ft = f.getFragmentManager().beginTransaction();
            ft.remove(f);
            ft.commitAllowingStateLoss();
            super.destroyItem(container, position, object);
        }

        @Override
        public void notifyDataSetChanged() {
            // Records the page count so that the next getItemPosition calls answer POSITION_NONE.
            // For example, with 3 tabs the next 3 calls return POSITION_NONE and the pager
            // rebuilds those pages, after which the default answer applies.
            childCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (childCount > 0) {
                childCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    }
}
