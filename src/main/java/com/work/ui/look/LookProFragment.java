/*
 * Drives a map screen for posting call-for-workers orders. It keeps a current center coordinate
 * and address, shows nearby workers as avatar markers around a center pin, and lists the user's
 * orders in a slide-up list. The location changes in three ways: from the current-location values
 * in Constants, from forward geocoding of a picked address, or from the camera settling on a new
 * point, which starts reverse geocoding. Each of these paths updates Latitude and Longitude, moves
 * the center pin and calls initData to reload nearby workers. Every request made here reports to
 * the single apiListener, which refreshes the order list, redraws markers or opens an order-detail
 * popup whose buttons send further requests.
 */
package com.work.ui.look;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jsoup.Jsoup;

import com.amap.api.maps2d.model.Marker;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.base.BaseFragment;
import com.work.common.DeviceUtil;
import com.work.common.StringDesignUtil;
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.components.CommonDialog;
import com.work.components.ComplaintDialog;
import com.work.components.CustomProgressDialog;
import com.work.components.DeleDialog;
import com.work.components.EvaluateDialog;
import com.work.event.RongEvent;
import com.work.model.BaseResp;
import com.work.model.bean.CallWorkBean;
import com.work.model.bean.CallWorkDetailBean;
import com.work.model.bean.HireDetailBean;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.model.bean.NearbyWorkBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.rong.RongUtil;
import com.work.ui.home.components.LocationSelePopWin;
import com.work.ui.home.components.LocationSeleView;
import com.work.ui.look.adapter.LookOrderAdapter;
import com.work.ui.look.components.ExplainPopWindow;
import com.work.ui.look.components.OrderDetailPopWindow;
import com.work.ui.look.components.OrderPopWindow;
import com.work.ui.look.components.SlideUpLayout;
import com.work.ui.look.components.WorkTypePopWindow;

import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.nodes.Element;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.tools.DoubleUtils;

/**
 * Handles its own clicks for the buttons wired in onCreateView. The fields below hold the state
 * shared between the map, geocoder, popup and network callbacks.
 */
public class LookProFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 显示地图级别
     */
    private final static float MAP_ZOOM = 12f;
    /**
     * Map controller taken from mMapView in onCreateView. initMapListener and setCenterMarker use
     * it, so they must run after the view is created.
     */
    AMap aMap;
    String begin_time;
    ImageView imgArrow, img_position, img_order_hot, img_chat_hot;
    RelativeLayout llTop;
    TextView tv_worktype, tvAddress, tv_position;
    LinearLayout llsb;
    MapView mMapView;
    LinearLayout llbtns;
    SlideUpLayout slideUpLayout;
    RecyclerView recycler;
    private View rootView;
    private LinearLayoutManager linearLayoutManager;
    private CallWorkDetailBean mCurCallWorkDetailBean;
    private LookOrderAdapter mAdapter;
    /**
     * Set true once onCreateView has run. setUserVisibleHint and onHiddenChanged only call super
     * before then, because the views and the map are not yet bound.
     */
    private boolean onCreate = false;

    /**
     * 附近劳动者列表
     */
    private List<NearbyWorkBean> itemBeans = new ArrayList<>();

    /**
     * 地图标点列表
     */
    private List<Marker> markers = new ArrayList<>();

    /**
     * Current center longitude, shared by geocoding, camera and nearby-worker code. initData
     * treats 0 here or in Latitude as no location yet.
     */
    private double Longitude = 0;

    private double Latitude = 0;
    private String mConfigInfo;

    /**
     * 镜头到包含所有标点的边界
     */
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

    /**
     * 地址
     */
    String mAddress;
    String mAddressDetail;
    String mCityCode = "0000";
    /**
     * Starts true so the first onResume goes ahead. setUserVisibleHint updates it, and onResume
     * returns early while it is false.
     */
    private boolean isVisibleToUser = true;
    /**
     * True between onResume and onPause. onPause pauses the MapView only when this is set.
     */
    private boolean isResume = false;
    private List<CallWorkBean> mCallWorkData = new ArrayList<>();
    private OrderDetailPopWindow orderDetailPopWindow;
    /**
     * Guards the collect toggle. It is set when a collect or cancel request goes out and cleared
     * by either reply, so taps in between are ignored.
     */
    private boolean reqCollect = false;
    /**
     * Workman whose collect state is being toggled. The reply writes the new collect_id, or an
     * empty one, back onto this same object, so the next tap sends the opposite request.
     */
    private CallWorkDetailBean.Workman collectWorkman;

    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments.
     */
    public static LookProFragment newInstance() {
        Bundle args = new Bundle();
        LookProFragment homeFragment = new LookProFragment();
        homeFragment.setArguments(args);
        return homeFragment;
    }

    /**
     * Builds the progress dialog shown while a call order is posted. The callWork reply, onPause
     * and onDestroy dismiss it.
     */
    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(getActivity());
        mProcessingDialog.setMessage("正在同步数据...");
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }

    /**
     * 地理搜索
     */
    private GeocodeSearch geocodeSearch;

    /**
     * Forward-geocodes an address string. On success it moves the camera and center pin there and
     * reloads nearby workers. Empty input returns before any toast or request. The GeocodeSearch
     * and its listener are created once and reused, so every later lookup reports to the same
     * callback.
     */
    private void getLatlon(String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        ToastUtil.toast("定位城市：" + address);
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(getContext());
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                    //解析result获取坐标信息
                    if (rCode == 1000) {
                        // Only result code 1000 with at least one match is used, and the first
                        // match wins. Any other outcome leaves the coordinates unchanged.
                        if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                            GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                            Latitude = address.getLatLonPoint().getLatitude();
                            Longitude = address.getLatLonPoint().getLongitude();
                            // Keeps the user's current zoom; a zoom of 0 falls back to MAP_ZOOM,
                            // which is 12.
                            if (aMap.getCameraPosition().zoom != 0) {
                                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Latitude, Longitude), aMap.getCameraPosition().zoom, 0, 0)));
                            } else {
                                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Latitude, Longitude), MAP_ZOOM, 0, 0)));
                            }
                            // The coordinates were written just above, so the pin and the nearby
                            // query both use the geocoded point.
                            setCenterMarker();
                            initData();
                        }
                    }
                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

                }
            });
        }

        // Sends the trimmed address with an empty city argument. The reply arrives asynchronously
        // in onGeocodeSearched above.
        GeocodeQuery query = new GeocodeQuery(address.trim(), "");// 第一个参数表示地址，第二个参数表示查询城市
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    /**
     * 根据经纬度反查地址
     */

    private void getLocation(double longitude, double latitude) {
        // Reverse-geocodes a point into the display address and detail text. A new GeocodeSearch
        // is built on each call, so overlapping calls each report to their own listener, and
        // whichever reply arrives last sets the fields.
        GeocodeSearch search = new GeocodeSearch(getContext());
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // A null result changes nothing, so the previous address stays in place.
                if (regeocodeResult != null) {
                    String province = regeocodeResult.getRegeocodeAddress().getProvince();
                    String city = regeocodeResult.getRegeocodeAddress().getCity();
                    String district = regeocodeResult.getRegeocodeAddress().getDistrict();
                    String address;
                    // For these four names the province is left out and only city plus district
                    // are shown. locationChange and showLocationPop apply the same rule, so all
                    // three build the same text for the same area.
                    if (province.contains("北京") || province.contains("天津") || province.contains("上海") || province.contains("重庆")) {
                        address = city + district;
                    } else {
                        address = province + city + district;
                    }
                    String detail = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    mAddress = address;
                    // The detail is the formatted address with the area text cut out. For example,
                    // formatted "PCDRoad1" with area "PCD" leaves "Road1".
                    mAddressDetail = detail.replace(address, "");
                    mCityCode = "0000";
                    tv_position.setText(address);
                    // The banner and its tag receive the full formatted address, which tv_ok later
                    // sends as the posting location.
                    setLocation(detail);
                }
            }
        });
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // Uses a search radius of 200 with the autonavi coordinate type. LatLonPoint takes
        // latitude first, unlike this method's own parameters.
        search.getFromLocationAsyn(new RegeocodeQuery(latLonPoint, 200, "autonavi"));
    }

    /**
     * Requests config "11", whose reply getConfigInfo stores for the explain popup. It also ties
     * the map's visibility to the slide-up list.
     */
    private void initView() {
        mApiService.getConfigInfo("11", apiListener);
        // At the top, the list covers the screen, so the map is hidden. A move, a release or a
        // return to the bottom shows the map again. The work-type bar llsb is toggled only while a
        // work type is chosen, so it stays gone when none is.
        slideUpLayout.setMoveProgressListener(new SlideUpLayout.MoveProgressListener() {
            @Override
            public void onSlideToTop(View view) {
                if (workTypeBean != null) {
                    llsb.setVisibility(View.INVISIBLE);
                }
                slideUpLayout.isMove = false;
                mMapView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSlideToBottom(View view) {
                if (workTypeBean != null) {
                    llsb.setVisibility(View.VISIBLE);
                }
                slideUpLayout.isMove = true;
                mMapView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMove(float progress) {
                if (workTypeBean != null) {
                    llsb.setVisibility(View.VISIBLE);
                }
                mMapView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRelease(View view) {
                if (workTypeBean != null) {
                    llsb.setVisibility(View.VISIBLE);
                }
                slideUpLayout.isMove = true;
                mMapView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loads workers near the current center, filtered by the chosen work type, or with an empty id
     * when none is chosen. The reply goes to getNearbyWorkman, which redraws the markers.
     */
    private void initData() {
        // Skips the request until both coordinates are non-zero, so a center exactly on the
        // equator or the prime meridian is never queried.
        if (Longitude != 0 && Latitude != 0) {
            mApiService.getNearbyWorkman(Constants.getUserInfoBean().user_id, Longitude, Latitude, workTypeBean == null ? "" : workTypeBean.worktype_id, apiListener);
        }
    }

    /**
     * 初始化地图监听器
     */
    private void initMapListener() {
        // Tapping a marker toggles its info window. Showing it is posted 300 ms later on the map
        // view, and returning true reports the click as handled.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {

                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                } else {
                    mMapView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            marker.showInfoWindow();
                        }
                    }, 300);
                }
                return true;
            }
        });
        // When the camera settles more than 0.001 degrees (about 111 m of latitude) away from the
        // stored center on either axis, that point becomes the new center. The address is then
        // looked up, the pin moved, the camera re-centred and nearby workers reloaded.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (Math.abs(Longitude - cameraPosition.target.longitude) > 0.001 || Math.abs(Latitude - cameraPosition.target.latitude) > 0.001) {
                    Longitude = cameraPosition.target.longitude;
                    Latitude = cameraPosition.target.latitude;
                    getLocation(Longitude, Latitude);
                    setCenterMarker();
                    // This animation targets the point just stored, so when it settles the
                    // difference is below the threshold and the handler does not run its body
                    // again.
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Latitude, Longitude), aMap.getCameraPosition().zoom, 0, 0)));
                    initData();
                }
            }
        });
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {

                // Returning null here lets getInfoContents supply the body inside the map's
                // default info-window frame.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Only markers with a non-empty getTitle() value get this window. All others get null.
                if (!"".equals(marker.getTitle()) && marker.getTitle() != null) {
                    // One view is inflated lazily and reused for every marker, so each call
                    // overwrites the fields left by the previous marker's window.
                    if (mMarkerView == null) {
                        mMarkerView = getLayoutInflater().inflate(R.layout.marker_click_spot_type, null);
                    }
                    layoutInfoWindow(marker, mMarkerView);
                    return mMarkerView;
                }
                return null;
            }

            // Shifts the card inside its frame by a 190 dp margin chosen from the marker's screen
            // zone. It then fills the avatar, crown badge, name, type and distance from the
            // NearbyWorkBean attached to the marker.
            private void layoutInfoWindow(Marker marker, View view) {
                CardView cardView = view.findViewById(R.id.rl_all_info);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardView.getLayoutParams());
                double marginWidth = DeviceUtil.dp2px(getContext(), 190);

                // Zones 2, 5 and 6 on the left side get a left margin, zones 3, 4 and 7 on the
                // right side get a right margin, and 0, 1, 8 and any other value get none.
                int position = getInfoWindowPosition(marker);
                if (position == 1) {
                    params.setMargins(0, 0, 0, 0);
                } else if (position == 2) {
                    params.setMargins((int) (marginWidth), 0, 0, 0);
                } else if (position == 3) {
                    params.setMargins(0, 0, (int) (marginWidth), 0);
                } else if (position == 4) {
                    params.setMargins(0, 0, (int) (marginWidth), 0);
                } else if (position == 5) {
                    params.setMargins((int) (marginWidth), 0, 0, 0);
                } else if (position == 6) {
                    params.setMargins((int) (marginWidth), 0, 0, 0);
                } else if (position == 7) {
                    params.setMargins(0, 0, (int) (marginWidth), 0);
                } else if (position == 8) {
                    params.setMargins(0, 0, 0, 0);
                } else {
                    params.setMargins(0, 0, 0, 0);
                }
                cardView.setLayoutParams(params);

                // The object comes from setMarkers, which attaches the bean right after the marker
                // is added. It is also kept in mNearbyWorkBean.
                mNearbyWorkBean = (NearbyWorkBean) marker.getObject();
                ImageView img_avatar = view.findViewById(R.id.img_avatar);
                Tools.setCircleImage(img_avatar, mNearbyWorkBean.avatar);
                ImageView img_teamcap = view.findViewById(R.id.img_teamcap);
                if ("1".equals(mNearbyWorkBean.is_crown)) {
                    img_teamcap.setVisibility(View.VISIBLE);
                } else {
                    img_teamcap.setVisibility(View.GONE);
                }
                // The name is written only when non-empty, so an empty name leaves the text shown
                // for the previously opened marker. An empty type or distance clears its field.
                TextView tv_name = view.findViewById(R.id.tv_name);
                if (!TextUtils.isEmpty(mNearbyWorkBean.user_name)) {
                    tv_name.setText("" + mNearbyWorkBean.user_name);
                }
                TextView tv_type = view.findViewById(R.id.tv_type);
                if (!TextUtils.isEmpty(mNearbyWorkBean.work_type)) {
                    tv_type.setText("" + mNearbyWorkBean.work_type);
                } else {
                    tv_type.setText("");
                }
                TextView tv_distance = view.findViewById(R.id.tv_distance);
                if (!TextUtils.isEmpty(mNearbyWorkBean.distance)) {
                    tv_distance.setText(mNearbyWorkBean.distance + "km");
                } else {
                    tv_distance.setText("");
                }
            }

            /**
             *
             * @param marker 标点
             * @return int 0--正中间 1--顶部 2--左部偏上 3--右部偏上 4--右部 5--左部 6--左部偏下 7--右部偏下 8--底部
             */
            private int getInfoWindowPosition(Marker marker) {
                //marker点的像素位置
                Point point = aMap.getProjection().toScreenLocation(marker.getPosition());
                //屏幕的宽度和高度
                int windowWidth = getResources().getDisplayMetrics().widthPixels;
                int windowHeight = getResources().getDisplayMetrics().heightPixels;
                //marker的坐标
                int pointX = point.x;
                int pointY = point.y;

                //InfoWindow 宽、高的一半及标点尺寸
                int infoWindowWidth = DeviceUtil.dp2px(getContext(), 190) / 2;
                int infoWindowHeight = DeviceUtil.dp2px(getContext(), 80) / 2;
                int markerWidth = DeviceUtil.dp2px(getContext(), 80);
                int markerHeight = DeviceUtil.dp2px(getContext(), 35);

                // Starts at 2, which is kept for a marker near the left edge that is neither near
                // the bottom nor clear of the top.
                int position = 2;

                // The horizontal zone is decided first, then the vertical one. Example: with a
                // 1080 px screen and a 285 px half-width, x=900 leaves 180 px to the right edge,
                // so the right branch runs. On a 1920 px screen with a 120 px half-height and a
                // 105 px marker height, y=300 leaves 1620 px below. If the 80 dp size comes to 240
                // px, 300 minus 240 is under 120, giving 3.
                if (windowWidth - pointX < infoWindowWidth) {
                    // 窗口右边
                    if (windowHeight - pointY < infoWindowHeight + markerHeight) {
                        // 右部偏下
                        position = 7;
                    } else if (pointY - markerWidth < infoWindowHeight) {
                        // 右部偏上
                        position = 3;
                    } else {
                        // 右部正中间
                        position = 4;
                    }
                } else if (pointX < infoWindowWidth) {
                    // 左边
                    if (windowHeight - pointY < infoWindowHeight + markerHeight) {
                        // 左部偏下
                        position = 6;
                    } else if (pointY - markerWidth >= infoWindowHeight) {
                        // 左部正中间
                        position = 5;
                    }
                } else {
                    // 正中间
                    if (pointY - markerWidth < infoWindowHeight) {
                        // 顶部
                        position = 1;
                    } else if (windowHeight - pointY < infoWindowHeight + markerHeight) {
                        // 底部
                        position = 8;
                    } else {
                        // 正中间
                        position = 0;
                    }
                }

                return position;
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(linearLayoutManager);
        // The adapter holds mCallWorkData itself, so getLookOrderList edits that list in place and
        // then only needs notifyDataSetChanged.
        mAdapter = new LookOrderAdapter(getContext(), mCallWorkData);
        recycler.setAdapter(mAdapter);
        // A row tap fetches the full order detail. The reply reaches getLookOrderDetail, which
        // opens the detail popup.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CallWorkBean bean = mCallWorkData.get(position);
                mApiService.getOrderDetail(Constants.userInfoBean.user_id, bean.work_id, apiListener);
            }
        });
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // Drops clicks that come too soon after the previous one, so rapid taps don't open
        // duplicate popups or post twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.imgOrder:
                // Creates a fresh popup over the shared order list on each tap. It is kept in
                // orderListPopWindow so the evaluate and complaint actions can close it.
                orderListPopWindow = new OrderPopWindow(getActivity(), mCallWorkData);
                orderListPopWindow.setLstener(new OrderPopWindow.ILookOrderListener() {
                    @Override
                    public void onOrderClick(CallWorkBean bean) {
                        mApiService.getOrderDetail(Constants.userInfoBean.user_id, bean.work_id, apiListener);
                    }
                });
                orderListPopWindow.showPopupWindow(llTop);
                break;
            case R.id.tv_ok:
                // Posting needs an address from the stored location, geocoding or the picker;
                // without one, only a toast is shown.
                if (TextUtils.isEmpty(mAddress)) {
                    ToastUtil.toast("地图定位失败,请确认是否开启定位权限");
                    return;
                }
                WorkTypePopWindow workTypePopWindow = new WorkTypePopWindow((BaseActivity) getActivity(), workTypeBean);
                workTypePopWindow.setLstener(new WorkTypePopWindow.IWorkTypeListener() {
                    @Override
                    public void onWorkTypeClick(IndustryAndWorkBean.Worktype worktype) {
                        // Choosing a type sets the filter, shows the bar, and posts a call order
                        // for the current address with the progress dialog up.
                        workTypePopWindow.dismiss();
                        workTypeBean = worktype;
                        llsb.setVisibility(View.VISIBLE);
                        tv_worktype.setText("目前地图显示" + workTypeBean.worktype_name + "工种");
                        // The tag was set by setLocation and holds the address text shown in the
                        // banner. It is sent as the posting location.
                        String location = tvAddress.getTag().toString();
                        if (mProcessingDialog != null) {
                            mProcessingDialog.show();
                            mProcessingDialog.setMessage("发布中");
                        }
                        // The reply in callWork dismisses the dialog. On success it refreshes
                        // orders and nearby workers with the new filter.
                        mApiService.callWork(Constants.getUserInfoBean().user_id, workTypeBean.worktype_id, mAddress, location, apiListener);
                    }
                });
                workTypePopWindow.showPopupWindow(llTop);
                break;
            case R.id.llTop:
                showLocationPop();
                break;
            case R.id.back_worktype:
                // After the user confirms, the work-type filter is dropped, the bar is hidden, and
                // both orders and nearby workers reload unfiltered.
                final Dialog dialog = new DeleDialog(context, "提示信息", "是否返回全部工种", new DeleDialog.IDeleDialogListener() {

                    @Override
                    public void onDeleClick() {
                        workTypeBean = null;
                        llsb.setVisibility(View.GONE);
                        getOrderList();
                        initData();
                    }

                    @Override
                    public void onCloseClick() {

                    }
                });
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            case R.id.imgLocation:
                // Passing true forces a reset to the stored current location even when an address
                // is already shown.
                locationChange(true);
                break;
            case R.id.imgExplain:
                // Shows the HTML prepared in getConfigInfo. Until that reply arrives, mConfigInfo
                // is still null.
                new ExplainPopWindow(getActivity(), mConfigInfo).showPopupWindow(llTop);
                break;
            default:
                break;
        }
    }

    /**
     * Selected work type, or null for all types. It filters the nearby query, controls llsb and
     * gives the type id for posted orders.
     */
    private IndustryAndWorkBean.Worktype workTypeBean;

    /**
     * 切换位置
     */
    public void locationChange(boolean init) {
        // Resets the center to the current location stored in Constants. With init false, it acts
        // only when no address is shown yet. Any exception inside is caught and dropped.
        try {

            if (init || TextUtils.isEmpty(tv_position.getText().toString())) {
                String address = Constants.curProvince + Constants.curCity + Constants.curDistrict;
                // Same four-name rule as the reverse geocoder: for these the display address is
                // the city alone, otherwise province, city and district joined.
                if (Constants.curProvince.contains("北京") || Constants.curProvince.contains("天津") || Constants.curProvince.contains("上海") || Constants.curProvince.contains("重庆")) {
                    address = Constants.curCity;
                }
                // The stored detail with the area text removed becomes mAddressDetail, and the
                // area plus that detail goes to the banner.
                String detail = Constants.curLocationDetail.replace(address, "");
                tv_position.setText(address);
                setLocation(address + detail);

                mAddress = address;
                mCityCode = "0000";
                mAddressDetail = detail;
                // The stored coordinates are applied at once so the pin and the nearby query can
                // run now. The geocode below later replaces them with the looked-up point and
                // re-centres the camera.
                Longitude = Constants.Longitude;
                Latitude = Constants.Latitude;

                getLatlon(Constants.curLocationDetail);
                setCenterMarker();
                initData();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skipped when no current city is known, so the map gets no center from here.
        if (!TextUtils.isEmpty(Constants.curCity)) {
            locationChange(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView has bound the views, this only calls super. Afterwards it records
        // visibility and calls onResume or onPause directly.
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (onCreate) {
            if (!hidden) {
                // The hint is shown when operate_authority is "1" or "2".
                if ("1".equals(Constants.userInfoBean.operate_authority) | "2".equals(Constants.userInfoBean.operate_authority)) {
                    ToastUtil.toast("选择您需要的工种发布叫人订单", 0);
                }
                onResume();
            } else {
                onPause();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the root only when none is held. onDestroyView clears it, so a recreated view
        // is inflated fresh.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_look_pro, container, false);
        }
        inflater = this.inflater = inflater;
        llTop = (RelativeLayout) rootView.findViewById(R.id.llTop);
        img_position = (ImageView) rootView.findViewById(R.id.img_position);
        tv_position = (TextView) rootView.findViewById(R.id.tv_position);
        mMapView = (MapView) rootView.findViewById(R.id.map);
        slideUpLayout = (SlideUpLayout) rootView.findViewById(R.id.content);
        recycler = (RecyclerView) rootView.findViewById(R.id.recycler);
        llbtns = (LinearLayout) rootView.findViewById(R.id.llbtns);
        img_order_hot = (ImageView) rootView.findViewById(R.id.img_order_hot);
        img_chat_hot = (ImageView) rootView.findViewById(R.id.img_chat_hot);
        imgArrow = (ImageView) rootView.findViewById(R.id.imgArrow);
        tvAddress = (TextView) rootView.findViewById(R.id.tvAddress);
        llsb = (LinearLayout) rootView.findViewById(R.id.llsb);
        tv_worktype = (TextView) rootView.findViewById(R.id.tv_worktype);
        rootView.findViewById(R.id.back_worktype).setOnClickListener(this);
        rootView.findViewById(R.id.llTop).setOnClickListener(this);
        rootView.findViewById(R.id.imgOrder).setOnClickListener(this);
        rootView.findViewById(R.id.imgChat).setOnClickListener(this);
        rootView.findViewById(R.id.imgLocation).setOnClickListener(this);
        rootView.findViewById(R.id.imgExplain).setOnClickListener(this);
        rootView.findViewById(R.id.tv_ok).setOnClickListener(this);

        onCreate = true;
        // The MapView needs onCreate with the saved state before getMap is used.
        mMapView.onCreate(savedInstanceState);
        // When the view yields a different map object, the old center marker belongs to the
        // previous map. cerMarker is cleared so that setCenterMarker adds a new one.
        if (aMap == null || aMap != mMapView.getMap()) {
            aMap = mMapView.getMap();
            cerMarker = null;
        }
        return rootView;
    }


    private LayoutInflater inflater;
    public CustomProgressDialog mProcessingDialog;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. initMapListener needs aMap from onCreateView, and initRecyclerView
        // must create mAdapter before the reply to getOrderList calls notifyDataSetChanged.
        initView();
        initMapListener();
        initRecyclerView();
        initProcessingDialog();
        getOrderList();
    }

    NearbyWorkBean mNearbyWorkBean;

    /**
     * 加载叫人订单列表
     */
    private void getOrderList() {
        // The reply is merged into mCallWorkData by getLookOrderList.
        mApiService.getOrderList(Constants.getUserInfoBean().user_id, apiListener);
    }


    /**
     * Options for the center pin, built once with the position icon and marked draggable.
     */
    private MarkerOptions cerMarkerOptions;
    private Marker cerMarker;

    /**
     * Places the center pin at the stored coordinates. It adds the pin to the current map only
     * when cerMarker is null, and moves it on every other call.
     */
    private void setCenterMarker() {
        if (cerMarkerOptions == null) {
            cerMarkerOptions = new MarkerOptions();
            cerMarkerOptions.draggable(true);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.mapposition);
            cerMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        if (cerMarker == null) {
            cerMarker = aMap.addMarker(cerMarkerOptions);
        }
        cerMarker.setPosition(new LatLng(Latitude, Longitude));
        mMapView.invalidate();
    }

    /**
     * Writes the posting banner with the address highlighted in the given colour. It also stores
     * the bare text as the view's tag, which tv_ok reads as the location to send.
     */
    private void setLocation(String address) {
        String locate = "您将从" + address + "发布叫人订单";
        tvAddress.setText(StringDesignUtil.getSpanned(locate, address, "#1071ea"));
        tvAddress.setTag(address);
    }

    private void setCallWorkeDialog() {
        Dialog dialog = new CommonDialog(context, "提示信息", "当前显示的是" + workTypeBean.worktype_name + "工种", new CommonDialog.IDialogListener() {

            @Override
            public void onCloseClick() {
                setWorkTypeDialog();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void setWorkTypeDialog() {
        final Dialog dialog = new DeleDialog(context, "提示信息", "是否返回全部工种", new DeleDialog.IDeleDialogListener() {

            @Override
            public void onDeleClick() {
                workTypeBean = null;
                getOrderList();
                initData();
            }

            @Override
            public void onCloseClick() {
                getOrderList();
                initData();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /******************** 地址选择 开始 ********************/
    LocationSelePopWin mLocationSelePopWin = null;

    /**
     * Opens the area picker, creating it once with a callback that applies the choice. Before
     * showing, it pre-selects the area matching the displayed address, or the selection held in
     * Constants if no address is shown.
     */
    private void showLocationPop() {
        if (mLocationSelePopWin == null) {
            mLocationSelePopWin = new LocationSelePopWin(getActivity(), new LocationSeleView.OnLocationListener() {

                @Override
                public void onLocationChange(ProvinceBean province, CityBean city, DistrictBean district) {
                    // With no city chosen, the popup only closes. Otherwise the address follows
                    // the four-name rule, is geocoded to move the map, is shown in both text
                    // views, and the detail is cleared.
                    if (city != null) {
                        if (province.getName().contains("北京") || province.getName().contains("天津") || province.getName().contains("上海") || province.getName().contains("重庆")) {
                            mAddress = city.getName() + district.getName();
                        } else {
                            mAddress = province.getName() + city.getName() + district.getName();
                        }
                        getLatlon(mAddress);
                        tv_position.setText(mAddress);
                        setLocation(mAddress);
                        mCityCode = "0000";
                        mAddressDetail = "";
                    }
                    mLocationSelePopWin.dismiss();
                }
            });
        }
        //进行地址筛选
        if (!TextUtils.isEmpty(tv_position.getText())) {
            ProvinceBean provinceBean = null;
            CityBean cityBean = null;
            DistrictBean districtBean = null;
            String address = tv_position.getText().toString();

            // Pre-selection matches by substring, taking the first province, then city, then
            // district whose name appears in the text. For example, text "PCD" picks province P,
            // then city C within P, then district D within C. Any level without a match is passed
            // as null.
            for (ProvinceBean pBean : Constants.provinces) {
                if (address.contains(pBean.getName())) {
                    provinceBean = pBean;
                    for (CityBean cBean : provinceBean.getCityList()) {
                        if (address.contains(cBean.getName())) {
                            cityBean = cBean;
                            for (DistrictBean dBean : cityBean.getCityList()) {
                                if (address.contains(dBean.getName())) {
                                    districtBean = dBean;
                                    break;
                                }
                            }
                            break;
                        }

                    }
                    break;
                }
            }
            mLocationSelePopWin.setSelect(provinceBean, cityBean, districtBean);
        } else {
            mLocationSelePopWin.setSelect(Constants.selecterPBean, Constants.selecterCBean, Constants.selecterDBean);
        }
        // Anchored to the activity's decor view rather than the top bar.
        mLocationSelePopWin.showPopupWindow(requireActivity().getWindow().getDecorView());
    }

    /********************
     * 地址选择 结束*******************
     */

    private ComplaintDialog evaluateDialog;

    /**
     * Opens the detail popup for an order and wires each of its actions to a request; the replies
     * come back through apiListener. The outer bean supplies the work_id for every request, even
     * where the callback passes its own bean.
     */
    private void showOrderDetail(CallWorkDetailBean bean) {
        mCurCallWorkDetailBean = bean;
        orderDetailPopWindow = new OrderDetailPopWindow(getActivity(), bean);
        orderDetailPopWindow.showPopupWindow(llTop);
        orderDetailPopWindow.setLstener(new OrderDetailPopWindow.ILookOrderListener() {
            @Override
            public void onCollectClick(CallWorkDetailBean.Workman workman) {
                // Ignored while a previous collect request is pending. An empty collect_id means
                // the workman is not collected yet, so the tap collects; otherwise it cancels with
                // that id.
                if (!reqCollect) {
                    reqCollect = true;
                    collectWorkman = workman;
                    if (TextUtils.isEmpty(workman.collect_id)) {
                        mApiService.collectCard(Constants.getUserInfoBean().user_id, workman.workman_id, bean.work_id, apiListener);
                    } else {
                        mApiService.cancelCollectCard(workman.collect_id, apiListener);
                    }
                }
            }

            @Override
            public void onSendCardClick(CallWorkDetailBean bean) {
                mApiService.sendCard(bean.work_id, Constants.getUserInfoBean().user_id, "", "2", apiListener);
            }

            @Override
            public void onConnectClick(CallWorkDetailBean.Workman workman) {
                // Remembered so that a successful contactWorkout reply can call this workman's
                // mobile number.
                curWorkman = workman;
                mApiService.contactWorkout(bean.work_id, Constants.getUserInfoBean().user_id, workman.workman_id, "2", apiListener);
            }

            @Override
            public void onFullClick(CallWorkDetailBean detailBean) {
                //满员，未满员切换
                if ("1".equals(detailBean.is_full)) {
                    // Toggles the full flag: "1" is sent back as "0", and any other value is sent
                    // as "1".
                    mApiService.isFull(Constants.getUserInfoBean().user_id, bean.work_id, "0", "2", apiListener);
                } else {
                    mApiService.isFull(Constants.getUserInfoBean().user_id, bean.work_id, "1", "2", apiListener);
                }
            }

            @Override
            public void onCompleteClick(CallWorkDetailBean workDetailBean) {
                // Builds a completion payload from the order and from the names and ids of its
                // workmen. It then pushes panel 52 with type completeCallOrder and order_type "2".
                HireDetailBean hireDetailBean = new HireDetailBean();
                List<HireDetailBean.HireDetailCardBean> workman_list = new ArrayList<>();
                hireDetailBean.work_id = bean.work_id;
                for (CallWorkDetailBean.Workman workman : workDetailBean.workman_list
                ) {
                    HireDetailBean.HireDetailCardBean hireDetailCardBean = new HireDetailBean.HireDetailCardBean();
                    hireDetailCardBean.user_name = workman.user_name;
                    hireDetailCardBean.workman_id = workman.workman_id;
                    workman_list.add(hireDetailCardBean);

                }
                hireDetailBean.workman_list = workman_list;
                hireDetailBean.invoice_type = bean.invoice_type;
                hireDetailBean.total_price = bean.total_price;
                hireDetailBean.work_title = bean.work_title;
                hireDetailBean.workout_user = bean.workout_user;
                hireDetailBean.recruit_user = bean.recruit_user;
                hireDetailBean.industry = bean.industry;
                hireDetailBean.work_type = bean.work_type;
                Bundle complete = new Bundle();
                complete.putString("type", "completeCallOrder");
                complete.putSerializable("data", hireDetailBean);
                complete.putString("order_type", "2");
                PanelManage.getInstance().PushView(52, complete);
            }

            @Override
            public void onDeleClick(CallWorkDetailBean detailBean) {
                mApiService.delOrder(Constants.getUserInfoBean().user_id, bean.work_id, "2", apiListener);
            }

            @Override
            public void onEvaluateClick(CallWorkDetailBean.Workman workman) {
                // Closes the order list popup first when one was opened. The star rating and text
                // go out only if the submit is not a fast repeat.
                if (orderListPopWindow != null) {
                    orderListPopWindow.dismiss();
                }
                new EvaluateDialog.Builder(context, "2", new EvaluateDialog.OnSelectListener() {
                    @Override
                    public void onItemClick(int starBar, String text) {
                        if (!DoubleUtils.isFastDoubleClick()) {
                            mApiService.evaluate(bean.work_id, "2", workman.workman_id, Constants.getUserInfoBean().user_id, String.valueOf(starBar), text, apiListener);
                        }
                    }
                }).build().show();

            }

            @Override
            public void onEvaluateClick(CallWorkDetailBean detailBean) {
                if (orderListPopWindow != null) {
                    orderListPopWindow.dismiss();
                }
                new EvaluateDialog.Builder(context, "2", new EvaluateDialog.OnSelectListener() {
                    @Override
                    public void onItemClick(int starBar, String text) {
                        if (!DoubleUtils.isFastDoubleClick()) {
                            mApiService.evaluate(bean.work_id, "2", detailBean.user_id, Constants.getUserInfoBean().user_id, String.valueOf(starBar), text, apiListener);
                        }
                    }
                }).build().show();

            }

            @Override
            public void onComplaintClick(CallWorkDetailBean.Workman workman) {
                if (orderListPopWindow != null) {
                    orderListPopWindow.dismiss();
                }
                // Kept in evaluateDialog so onActivityResult can forward results to it. The
                // complaint type, reason and remark are sent against this workman.
                evaluateDialog = new ComplaintDialog.Builder(context, workman.user_name, new ComplaintDialog.OnSelectListener() {
                    @Override
                    public void onItemClick(String complaintType, String complaintReason, String complaintRemark) {
                        mApiService.complaint(bean.work_id, "2", workman.workman_id, Constants.getUserInfoBean().user_id, complaintType, complaintReason, complaintRemark, apiListener);
                    }
                }).build();
                evaluateDialog.show();
            }

            @Override
            public void onComplaintClick(CallWorkDetailBean detailBean) {
                if (orderListPopWindow != null) {
                    orderListPopWindow.dismiss();
                }
                // The order-level complaint targets the owner's user_id, and the dialog shows the
                // owner's name.
                evaluateDialog = new ComplaintDialog.Builder(context, detailBean.user_name, new ComplaintDialog.OnSelectListener() {
                    @Override
                    public void onItemClick(String complaintType, String complaintReason, String complaintRemark) {
                        mApiService.complaint(bean.work_id, "2", detailBean.user_id, Constants.getUserInfoBean().user_id, complaintType, complaintReason, complaintRemark, apiListener);
                    }
                }).build();
                evaluateDialog.show();
            }
        });
    }

    /**
     * Workman picked for contact; showRongDialog does nothing while it is null.
     */
    private CallWorkDetailBean.Workman curWorkman;

    /**
     * Runs after a successful contact request and passes the stored workman's mobile to
     * RongUtil.callPhoto.
     */
    private void showRongDialog() {
        if (curWorkman == null)
            return;
        RongUtil.callPhoto(getActivity(), curWorkman.mobile);
    }

    /**
     * Receives a marker once it has been added to the map. This can be long after setMapMarker
     * returns, because the avatar loads asynchronously.
     */
    public interface IMarkerListener {
        void onSuccess(Marker marker);
    }

    /**
     * Renders a view that is not on screen into a bitmap. The view is measured with unspecified
     * specs so it takes its natural size, laid out at the origin, and drawn into its drawing
     * cache, from which the bitmap is created.
     */
    public Bitmap createBitmapFromView(View view) {
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();
        return Bitmap.createBitmap(view.getDrawingCache());
    }

    /**
     * Builds one worker marker. It inflates a fresh marker layout, shows the crown badge when
     * is_crown is "1", and loads the avatar circle-cropped. Only once the image or error image is
     * ready does it render the layout to a bitmap, add the marker and pass it to the listener.
     */
    private void setMapMarker(final double latitude, final double longitude, final NearbyWorkBean nearbyWorkBean, final boolean isCenter, final IMarkerListener listener) {
        final LatLng position = new LatLng(latitude, longitude);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View markerView = inflater.inflate(R.layout.item_map_marker, null);
        final ImageView img_marker = (ImageView) markerView.findViewById(R.id.img_marker);
        ImageView img_teamcap = markerView.findViewById(R.id.img_teamcap);
        final ImageView ivAvatar = markerView.findViewById(R.id.img_avatar);
        if (nearbyWorkBean != null && "1".equals(nearbyWorkBean.is_crown)) {
            img_teamcap.setVisibility(View.VISIBLE);
        } else {
            img_teamcap.setVisibility(View.GONE);
        }
        img_marker.setImageResource(R.mipmap.head_hirer);
        Glide.with(this).load(nearbyWorkBean.avatar).placeholder(R.mipmap.default_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.mipmap.default_head).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                ivAvatar.setImageDrawable(resource);
                Bitmap bitmap = createBitmapFromView(markerView);
                final MarkerOptions options = new MarkerOptions();
                options.position(position);
                options.draggable(false);
                // The title is the worker's name, so a worker without a name gets no info window
                // from getInfoContents.
                options.title(nearbyWorkBean.user_name);
                options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                Marker marker = aMap.addMarker(options);
                listener.onSuccess(marker);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // With no error drawable, nothing is added and the listener is never called, so
                // that worker gets no marker.
                if (errorDrawable != null) {
                    onResourceReady(errorDrawable, null);
                }
            }
        });
    }

    /**
     * Replaces all worker markers with one per bean in itemBeans. Existing markers are removed and
     * a new list object becomes markers, so that list's identity marks the current batch.
     */
    private void setMarkers() {
        try {
            for (final Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
            markers = new ArrayList<>();
            // Markers arrive later from image loads, and a callback whose batch is no longer the
            // current list removes its own marker. For example, if two nearby replies come in
            // quickly, late markers from the first batch are removed instead of being shown beside
            // the second.
            final List<Marker> batch = markers;
            final LatLngBounds.Builder bounds = new LatLngBounds.Builder();
            if (!itemBeans.isEmpty()) {
                for (final NearbyWorkBean item : itemBeans) {
                    // Latitude and longitude are parsed from strings here. A value that cannot be
                    // parsed throws, and the surrounding catch stops adding the remaining markers.
                    setMapMarker(Double.valueOf(item.latitude), Double.valueOf(item.longitude), item, false, new IMarkerListener() {
                        @Override
                        public void onSuccess(Marker marker) {
                            if (batch != markers) {
                                marker.remove();
                                return;
                            }
                            NearbyWorkBean bean = item;
                            // The bean is attached so layoutInfoWindow can read it when the marker
                            // is tapped.
                            marker.setObject(bean);
                            markers.add(marker);
                            bounds.include(marker.getPosition());
                        }
                    });
                }
            }
        } catch (Exception e) {

        }
    }

    OkHttpClient client = new OkHttpClient();


    /**
     * Single receiver for every request this fragment makes; each override handles one type of
     * reply.
     */
    IDataListener apiListener = new IDataListener() {

        @Override
        public void callWork(BaseResp resp) {
            // The posting dialog is dismissed whatever the outcome.
            if (mProcessingDialog != null) {
                mProcessingDialog.dismiss();
            }
            if (resp != null) {
                // Status "0" refreshes orders and nearby workers. Status "2", any other status and
                // a null reply only show a toast.
                if ("0".equals(resp.getStatus())) {
                    getOrderList();
                    initData();
                    ToastUtil.toast("您的叫人订单已经发布，请您随时查看订单详情。", 4000);
                } else if ("2".equals(resp.getStatus())) {
                    ToastUtil.toast("您今天发布过该叫人订单");
                } else {
                    ToastUtil.toast("叫人失败");
                }
            } else {
                ToastUtil.toast("叫人失败");
            }
        }

        @Override
        public void getConfigInfo(String configInfo) {
            try {
                // Parses the HTML and gives every img full width with automatic height for the
                // explain popup. A parse failure leaves mConfigInfo unchanged.
                Element body = Jsoup.parse(configInfo);
                for (Element firstImage : body.select("img")) {
                    firstImage.attr("width", "100%").attr("height", "auto");
                }

                mConfigInfo = body.toString();
            } catch (Exception e) {
            }
        }

        @Override
        public void getLookOrderList(List<CallWorkBean> list) {
            try {
                // Merges by work_id instead of replacing the list. New orders are appended, then
                // orders missing from the reply are removed. For example, existing [A, B] and
                // reply [B, C] first become [A, B, C], then [B, C].
                if (!mCallWorkData.isEmpty()) {
                    boolean isExit = false;
                    for (CallWorkBean bean : list) {
                        for (int i = 0; i < mCallWorkData.size(); i++) {
                            if (mCallWorkData.get(i).work_id.equals(bean.work_id)) {
                                isExit = true;
                                break;
                            }
                        }
                        if (!isExit) {
                            mCallWorkData.add(bean);
                        }
                        isExit = false;
                    }
                    for (int i = 0; i < mCallWorkData.size(); i++) {
                        boolean isCome = false;
                        for (CallWorkBean bean2 : list) {
                            if (mCallWorkData.get(i).work_id.equals(bean2.work_id)) {
                                isCome = true;
                                break;
                            }
                        }
                        if (!isCome) {
                            // Stepping i back after the removal stops the next element, now
                            // shifted into slot i, from being skipped.
                            mCallWorkData.remove(i);
                            i--;
                        }
                    }
                } else {
                    // An empty list simply takes the reply in its original order.
                    mCallWorkData.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }

        @Override
        public void getNearbyWorkman(List<NearbyWorkBean> list) {
            try {
                itemBeans.clear();
                // The list is kept only when it has items and the fragment is attached. Otherwise
                // itemBeans stays empty and setMarkers clears every worker marker.
                if (list != null && list.size() > 0 && getActivity() != null) {
                    itemBeans = list;
                }
                setMarkers();
            } catch (Exception e) {
            }
        }

        @Override
        public void getLookOrderDetail(CallWorkDetailBean workDetailBean) {
            if (workDetailBean != null) {
                showOrderDetail(workDetailBean);
            }
        }

        @Override
        public void cancelCollectCard(BaseResp resp) {
            // Cleared before the status check, so a failed reply also unblocks the next tap.
            reqCollect = false;
            if (resp != null && "0".equals(resp.getStatus())) {
                if (collectWorkman != null) {
                    // An empty collect_id makes the next tap send a collect request again.
                    collectWorkman.collect_id = "";
                }
                ToastUtil.toast("取消收藏成功");
            } else {
                ToastUtil.toast("取消收藏失败");
            }
        }

        @Override
        public void collectCard(String collectId) {
            reqCollect = false;
            // A non-empty id counts as success. Storing it on the workman makes the next tap
            // cancel with that id.
            if (!TextUtils.isEmpty(collectId)) {
                if (collectWorkman != null) {
                    collectWorkman.collect_id = collectId;
                }
                ToastUtil.toast("收藏成功");
            } else {
                ToastUtil.toast("收藏失败");
            }
        }

        @Override
        public void contactWorkout(BaseResp resp) {
            // Only status "0" goes on to the phone call; status "2", any other status and a null
            // reply only show a toast.
            if (resp != null && "0".equals(resp.getStatus())) {
                showRongDialog();
            } else {
                if (resp != null && "2".equals(resp.getStatus())) {
                    ToastUtil.toast("已经联系过，不能重复联系");
                } else {
                    ToastUtil.toast("发送失败");
                }
            }
        }

        @Override
        public void isFull(BaseResp resp) {
            if (resp != null && "0".equals(resp.getStatus())) {
                ToastUtil.toast("设置成功");
            } else {
                ToastUtil.toast("设置失败");
            }
        }

        @Override
        public void evaluate(BaseResp resp) {
            if (resp != null && "0".equals(resp.getStatus())) {
                ToastUtil.toast("评论成功");
            } else {
                ToastUtil.toast("评论失败");
            }
        }

        @Override
        public void delOrder(BaseResp resp) {
            // A successful delete reloads the order list.
            if (resp != null && "0".equals(resp.getStatus())) {
                getOrderList();
                ToastUtil.toast("删除成功");
            } else {
                ToastUtil.toast("删除失败");
            }
        }

        @Override
        public void complaint(BaseResp resp) {
            if (resp != null && "0".equals(resp.getStatus())) {
                ToastUtil.toast("投诉成功");
            } else {
                ToastUtil.toast("投诉失败");
            }
        }

        @Override
        public void sendCard(BaseResp resp) {
            if (resp != null) {
                // Status "0" is reported as sent and "2" as already sent; any other is a failure.
                if ("2".equals(resp.getStatus())) {
                    ToastUtil.toast("您已发送过名片，不能重复发送");
                } else if ("0".equals(resp.getStatus())) {
                    ToastUtil.toast("名片发送成功");
                } else {
                    ToastUtil.toast("名片发送失败");
                }
            } else {
                ToastUtil.toast("名片发送失败");
            }

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onPostEventBus(RongEvent event) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView must be told to save its own state. mMapView is null after onDestroyView,
        // hence the check.
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (evaluateDialog != null) {
            evaluateDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map is paused only when it was resumed, because visibility changes call onPause
        // directly, possibly more than once.
        if (isResume) {
            if (mMapView != null) {
                mMapView.onPause();
            }
        }
        // Dismissing here stops the posting dialog from staying up while the fragment is away.
        if (mProcessingDialog != null)
            mProcessingDialog.dismiss();
        isResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marked resumed even when not visible. The map is resumed and nearby workers reloaded
        // only while the fragment is visible, so each visible resume refreshes the markers.
        this.isResume = true;
        if (!isVisibleToUser) {
            return;
        }
        if (mMapView != null) {
            mMapView.onResume();
        }
        initData();
    }

    @Override
    public void onDestroy() {

        if (mMapView != null) {
            mMapView.onDestroy();
        }

        if (mProcessingDialog != null) {
            mProcessingDialog.dismiss();
            mProcessingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Destroys the map along with the view and clears mMapView, so the later onDestroy and
        // onSaveInstanceState skip it.
        super.onDestroyView();
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        // Detaches the cached root from its parent. An exception, such as one from a null parent,
        // is ignored.
        try {
            if (rootView != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } catch (Exception e) {

        }
        // Cleared so that the next onCreateView inflates a new layout and a new MapView.
        this.rootView = null;
    }

    /**
     * Info-window body shared by all worker markers and inflated on first use.
     */
    private View mMarkerView;
    /**
     * Last order list popup opened; the evaluate and complaint actions of the detail popup close
     * it.
     */
    private OrderPopWindow orderListPopWindow;
}
