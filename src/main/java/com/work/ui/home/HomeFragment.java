package com.work.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.app.hubert.guide.model.HighLight;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseFragment;
import com.work.common.AMapLocationUtils;
import com.work.common.DeviceUtil;
import com.work.common.SharedPreferencesUtils;
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.components.DeleDialog;
import com.work.components.pop.HomePopupWin;
import com.work.components.ptrFrameLayout.CommonPtrFrameLayout;
import com.work.event.PushEvent;
import com.work.event.RegisterEvent;
import com.work.interfaces.IHomeAdapterLstener;
import com.work.model.bean.CompanyBrandBeean;
import com.work.model.bean.EmployNew;
import com.work.model.bean.HomeBean;
import com.work.model.bean.RankBean;
import com.work.model.bean.ShortVideoBean;
import com.work.model.bean.SlideBean;
import com.work.model.bean.VideoBean;
import com.work.model.shopBean.SpuBean;
import com.work.model.shopBean.StoreBean;
import com.work.network.IDataListener;
import com.work.networkshop.IDataApiService;
import com.work.panel.PanelManage;
import com.work.ui.home.adapter.HomeAdapter;
import com.work.ui.home.adapter.HomeVideoAdapter;
import com.work.ui.home.components.LocationSelePopWin;
import com.work.ui.home.components.LocationSeleView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.app.hubert.guide.listener.OnGuideChangedListener;

import com.luck.picture.lib.tools.DoubleUtils;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import com.zyq.easypermission.bean.PermissionAlertInfo;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
  ImageView img_more;
  LinearLayout layout_rmp;
  CommonPtrFrameLayout mPtrClassicFrame;
  RecyclerView mRecyclerView;
  private HomeAdapter mAdapter;
  private LinearLayoutManager linearLayoutManager;
  private List<HomeBean> itemBeans = new ArrayList<>();
  private boolean onCreate = false;
  private String storeMore;
  private String spuMore;
  public static int MESSAGE_RANNER;
  private boolean isStop;
  private boolean isVisibleToUser = true;
  private View rootView;
  private View footView;
  private LayoutInflater inflater;
  TextView tv_new_message;
  TextView tv_city;
  LinearLayout ll_new;
  TextView tv_new_count;
  TextView tv_new;
  TextView ll_map,ll_public;
  /**获取双重权限**/
  EasyPermission mEasyPermission;
  private boolean isShowGuide = false;
  private AMapLocationUtils aMapLocation = null;
  LocationSelePopWin mLocationSelePopWin = null;



  private void setComplaintView(){
  }

  private void refNewMassageTip(){
    try {
      if (Constants.NewCount > 0 || Constants.CardNewCount > 0 || Constants.OrderCount > 0) {
        SharedPreferencesUtils.getInstance().put("new_card", "1");
        if (tv_new_message != null) {
          if (Constants.CardNewCount > 0) {
            tv_new_message.setText("您收到了1张新的名片");
          } else if (Constants.OrderCount > 0) {
            tv_new_message.setText("您收到一个叫人订单");
          } else {
            tv_new_message.setText("您收一条消息");
          }
          tv_new_message.setVisibility(View.VISIBLE);
        }
      } else {
        SharedPreferencesUtils.getInstance().put("new_card", "0");
        if(tv_new_message!=null) {
          tv_new_message.setVisibility(View.GONE);
        }
      }
    }catch (Exception e){

    }
  }

  private void setNewMassageTip() {
    String isShowNewCard = SharedPreferencesUtils.getInstance().get("new_card");
    if (!TextUtils.isEmpty(isShowNewCard) && !isShowNewCard.equals("0")) {
      if (Constants.CardNewCount > 0) {
        tv_new_message.setText("您收到了1张新的名片");
      } else if (Constants.OrderCount > 0) {
        tv_new_message.setText("您收到一个叫人订单");
      } else {
        tv_new_message.setText("您收一条消息");
      }
      tv_new_message.setVisibility(View.VISIBLE);
    } else {
      tv_new_message.setVisibility(View.GONE);
    }
    tv_new_message.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!DoubleUtils.isFastDoubleClick()) {
          SharedPreferencesUtils.getInstance().put("new_card", "0");
          tv_new_message.setVisibility(View.GONE);
          PanelManage.getInstance().PushView(19, null);
        }
      }
    });
  }

  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == MESSAGE_RANNER ) {
        if(!isStop) {
          if(mAdapter !=null){
            mAdapter.updataBanner();
          }
          if(Constants.getUserInfoBean()!=null) {
              mApiService.getUnreadMessageeNum(Constants.getUserInfoBean().user_id, apiListener);
          }
        }
      }
    }
  };

  private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
      if(newState == RecyclerView.SCROLL_STATE_IDLE) {
        if (linearLayoutManager != null && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
          if(mPtrClassicFrame!=null)
            mPtrClassicFrame.autoRefresh(true);
        }
      }
    }
  };

  IDataListener apiListener = new IDataListener() {
    @Override
    public void judgeIsRecruit(String city_id, String msg) {
      if (TextUtils.isEmpty(city_id) ||"0".equals(city_id)){

      }else if ("1".equals(city_id)){//弹窗
        showRecruitDialog();
      }
    }

    @Override
    public void getComplaintNum(int num) {
      Constants.ComplaintNum = num;
    }

    @Override
    public void getUnreadMessageeNum(int cardNewCount, int orderCount,
                                     int newMessageCount, int noticeCount) {
      Constants.NewCount = newMessageCount + noticeCount;
      Constants.CardNewCount = cardNewCount;
      Constants.OrderCount = orderCount;
      setNewView();
    }

    @Override
    public void getNotice(String notice, String noticeUrl) {
      if (!TextUtils.isEmpty(notice)) {
        ll_new.setVisibility(View.VISIBLE);
        tv_new.setText(notice);
        tv_new.setTag(noticeUrl);
      } else {
        ll_new.setVisibility(View.GONE);
      }
    }

    @Override
    public void getSlideList(List<SlideBean> slideList) {
      itemBeans.clear();
      //设置轮播图
      if (slideList != null && slideList.size() > 0) {
        HomeBean homeBean = new HomeBean();
        homeBean.itemTypes = 1;
        homeBean.slideList = slideList;
        itemBeans.add(homeBean);
      }
      mApiService.getEmployNews(Constants.getDistrict(), Constants.getUserInfoBean().user_id, "1", "12", apiListener);
    }

    @Override
    public void getEmployNews(List<EmployNew> employNewsList) {
      if (employNewsList != null && employNewsList.size() > 0) {
        int size = employNewsList.size();
        HomeBean homeBean = new HomeBean();
        homeBean.itemTypes = 0;
        List<EmployNew> newList = employNewsList.subList(0, Math.min(4, size));
        homeBean.recruit1List = newList;
        itemBeans.add(0, homeBean);

        if (size > 4) {
          HomeBean homeBean2 = new HomeBean();
          homeBean2.itemTypes = 2;
          List<EmployNew> newList2 = employNewsList.subList(4, Math.min(8, size));
          homeBean2.recruit2List = newList2;
          itemBeans.add(homeBean2);
        }
      }
      mApiService.getCompanyBrand(Constants.getUserInfoBean().user_id, apiListener);
    }

    @Override
    public void getCompanyBrand(List<CompanyBrandBeean> companyBrandBeeans) {
      if (companyBrandBeeans != null && companyBrandBeeans.size() > 0) {
        HomeBean homeBean = new HomeBean();
        homeBean.itemTypes = 3;
        homeBean.companyBrandList = companyBrandBeeans;
        itemBeans.add(homeBean);
      }
      mApiService.getRecommendProduct(Constants.getDistrict(),"10",apiListener);
    }

    @Override
    public void getPersonStar(List<RankBean> rankList) {
      if (rankList != null && rankList.size() > 0) {
        HomeBean homeBean = new HomeBean();
        homeBean.itemTypes = 4;
        homeBean.rankList = rankList;
        itemBeans.add(homeBean);
      }
      IDataApiService.getInstance().recommend("6", apiShopListener);
    }

    @Override
    public void getRecommendProduct(String url, List<SpuBean> spuBeans) {
      spuMore = url;
      if (spuBeans != null && spuBeans.size() > 0) {
        HomeBean homeBean = new HomeBean();
        homeBean.itemTypes = 5;
        homeBean.spuList = spuBeans;
        try{
          if(TextUtils.isEmpty(Constants.PRODUCT_DETAIL)) {
            int index = spuBeans.get(0).url.indexOf("?");
            Constants.PRODUCT_DETAIL = spuBeans.get(0).url.substring(0,index+1);
          }
        }catch (Exception e){

        }
        itemBeans.add(homeBean);
      }
      mApiService.getVideoList(Constants.getDistrict(),apiListener);
    }

    @Override
    public void getVideoList(List<VideoBean>videoList){
      if (videoList != null && videoList.size() > 0) {
        HomeBean homeBean = new HomeBean();
        homeBean.itemTypes = 6;
        if(videoList.size()>2) {
          List<VideoBean> newList = videoList.subList(0, 2);
          homeBean.videoList = newList;
        }else {
          homeBean.videoList = videoList;
        }
        itemBeans.add(homeBean);
      }
      mApiService.getShortVideoList(Constants.getDistrict(),"1","2",apiListener);
    }

   @Override
    public void getShortVideoList(List<ShortVideoBean>shortvideoList){
     try {
       if (shortvideoList != null && shortvideoList.size() > 0) {
         HomeBean homeBean = new HomeBean();
         homeBean.itemTypes = 7;
         homeBean.shortvideoList = shortvideoList;
         itemBeans.add(homeBean);
       }
       mAdapter.setNewData(itemBeans);
     }catch (Exception e){
     }finally {
       addEmptyView();
       mAdapter.loadMoreComplete();
       if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
         mPtrClassicFrame.refreshComplete();
       }
       if (!itemBeans.isEmpty()) {
         mAdapter.notifyDataSetChanged();
       } else {
         mAdapter.setHeaderAndEmpty(true);
         mAdapter.notifyDataSetChanged();
       }
     }
    }
  };

  com.work.networkshop.IDataListener apiShopListener = new com.work.networkshop.IDataListener() {


    @Override
    public void merchant(String total, List<StoreBean> storeBeans) {
        Constants.getUserInfoBean();
    }



  };

  private void addEmptyView() {
    if (getContext() != null) {
      if (mAdapter.getEmptyView() == null) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_search_view, null);
        view.findViewById(R.id.tv_empty_title).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            getData();
          }
        });
        mAdapter.setEmptyView(view);
      }
    }
  }

  public static HomeFragment newInstance() {
    Bundle args = new Bundle();
    HomeFragment fragment = new HomeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void addVideoListView(List<VideoBean> videoList) {
    if (footView == null) {
      footView = inflater.inflate(R.layout.layout_home_video, mRecyclerView, false);
      RecyclerView video_recycler = footView.findViewById(R.id.video_recycler);
      video_recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
      BaseQuickAdapter<VideoBean, BaseViewHolder> adapter = new HomeVideoAdapter(getContext(), videoList);
      video_recycler.setAdapter(adapter);
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          if (!DoubleUtils.isFastDoubleClick())
            Tools.goCompanyVideoDetail(videoList.get(position));
        }
      });
      if (mAdapter != null)
        mAdapter.addFooterView(footView);
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  private void getData() {
    Log.e("getData","getData");
    if (!TextUtils.isEmpty(Constants.getDistrict())) {
      mApiService.judgeIsRecruit(Constants.getDistrict(), apiListener);
    }
    mApiService.getSlideList(Constants.getDistrict(), "1", apiListener);
  }

  @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
  public void onPostEventBus(PushEvent event) {
    try {
      mApiService.getUnreadMessageeNum(Constants.getUserInfoBean().user_id, apiListener);
    }catch (Exception e){
    }
  }

  @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
  public void onPostEventBus(RegisterEvent event) {
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!isHidden()) {
      try {
        isStop = false;
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getInstance().get("new_Guide"))) {
          getNewData();
        }
      } catch (Exception e) {
      }
    }
  }

  private void getNewData() {
    handler.removeMessages(MESSAGE_RANNER);
    handler.sendEmptyMessageDelayed(MESSAGE_RANNER, 5000);
    mApiService.getUnreadMessageeNum(Constants.getUserInfoBean().user_id, apiListener);
    mApiService.getComplaintNum(Constants.getUserInfoBean().user_id,apiListener);
    mApiService.getNotice(Constants.getDistrict(), apiListener);
    setNewView();
    setComplaintView();
  }

  private void setNewView() {
    if (tv_new_count != null) {
      if (Constants.NewCount > 0 || Constants.CardNewCount > 0 || Constants.ComplaintNum > 0) {
        int count_public = Constants.NewCount;
        int count_public1 = Constants.CardNewCount;
        int count_public2 = Constants.ComplaintNum;
        tv_new_count.setVisibility(View.VISIBLE);
      } else {
        tv_new_count.setVisibility(View.GONE);
      }
      refNewMassageTip();
    }

  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden && onCreate) {
      onResume();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    this.isVisibleToUser = isVisibleToUser;
    if(isVisibleToUser){//如果是当前页
      handler.removeMessages(0);
      handler.sendEmptyMessageDelayed(0, 5000);
    }else {
      handler.removeMessages(0);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    try {
      handler.removeMessages(MESSAGE_RANNER);
      isStop = true;
    }catch (Exception e){
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    try {
      handler.removeMessages(MESSAGE_RANNER);
      isStop = true;
    }catch (Exception e){
    }
  }

  @Override
  public void onDestroy() {
    if (aMapLocation != null) {
      aMapLocation.onDestroy();
    }
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    try{
      if (rootView != null) {
        ((ViewGroup) (rootView.getParent())).removeView(rootView);
      }
    }catch (Exception e){

    }
    rootView = null;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle state) {
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_home, parent, false);
    }
    this.inflater = inflater;
    mPtrClassicFrame = (CommonPtrFrameLayout) rootView.findViewById(R.id.ptr_classic_frame);
    mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
    img_more = rootView.findViewById(R.id.img_more);
    tv_new_count = rootView.findViewById(R.id.tv_new_count);

    ll_new = rootView.findViewById(R.id.ll_new);
    tv_new = rootView.findViewById(R.id.tv_new);
      ll_map =  rootView.findViewById(R.id.ll_map);
      ll_public = rootView.findViewById(R.id.ll_public);
    layout_rmp = rootView.findViewById(R.id.layout_rmp);
    tv_new_message = rootView.findViewById(R.id.tv_new_message);
    tv_city = rootView.findViewById(R.id.tv_city);
    rootView.findViewById(R.id.layout_search).setOnClickListener(this);

    rootView.findViewById(R.id.img_position).setOnClickListener(this);
    rootView.findViewById(R.id.tv_city).setOnClickListener(this);
      rootView.findViewById(R.id.ll_new).setOnClickListener(this);
      rootView.findViewById(R.id.img_more).setOnClickListener(this);
      rootView.findViewById(R.id.ll_map).setOnClickListener(this);
      rootView.findViewById(R.id.ll_public).setOnClickListener(this);
    onCreate = true;
    return rootView;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initView();
    SharedPreferencesUtils.getInstance().put("new_Guide", "1");
    setNewMassageTip();
    if (!TextUtils.isEmpty(SharedPreferencesUtils.getInstance().get("new_Guide"))) {
      initData();
    } else {
      getData();
    }
  }

  private void showNewGuide(int position) {
    if (position == 0) {
      int ll_marginTop = getResources().getDisplayMetrics().widthPixels * 182 / 334;
      ll_marginTop = ll_marginTop + DeviceUtil.dp2px(getContext(), 300);
      NewbieGuide.with(getActivity())
              .setLabel("guide1")
              .addGuidePage(GuidePage.newInstance()
                      .setBackgroundColor(getResources().getColor(R.color.lib_ui_black_alpha_50))
                      .addHighLight(img_more, HighLight.Shape.RECTANGLE, 10)
                      .addHighLight(getActivity().findViewById(R.id.imgFloatShare), HighLight.Shape.RECTANGLE, 10)
                      .addHighLight(ll_public, HighLight.Shape.RECTANGLE, 10)
                      .setViewMarginTop(R.id.ll_guide2, ll_marginTop)
                      .setLayoutRes(R.layout.layout_view_guide1, R.id.btn)
              ).setOnGuideChangedListener(new OnGuideChangedListener() {
        @Override
        public void onFinish(Controller controller) {
          isShowGuide = true;
          SharedPreferencesUtils.getInstance().put("new_Guide", "1");
          initData();
        }

        @Override
        public void onNext(Controller controller) {
          showNewGuide(1);
        }

        @Override
        public void onSkip(Controller controller) {
          isShowGuide = true;
        }
      })
              .show();
    } else if (position == 1) {
      NewbieGuide.with(getActivity())
              .setLabel("guide2")
              .addGuidePage(GuidePage.newInstance()
                      .setBackgroundColor(getResources().getColor(R.color.lib_ui_black_alpha_50))
                      .addHighLight(rootView.findViewById(R.id.layout_guide), HighLight.Shape.RECTANGLE, 10)
                      .addHighLight(getActivity().findViewById(R.id.ll_map), HighLight.Shape.RECTANGLE, 10)
                      .addHighLight(getActivity().findViewById(R.id.ll_tab4), HighLight.Shape.RECTANGLE, 10)
                      .setLayoutRes(R.layout.layout_view_guide2, R.id.btn).setEverywhereCancelable(true)
              ).setOnGuideChangedListener(new OnGuideChangedListener() {
        @Override
        public void onFinish(Controller controller) {
          isShowGuide = false;
          SharedPreferencesUtils.getInstance().put("new_Guide", "1");
          initData();
        }

        @Override
        public void onNext(Controller controller) {
          isShowGuide = true;
          SharedPreferencesUtils.getInstance().put("new_Guide", "1");
          initData();
        }

        @Override
        public void onSkip(Controller controller) {
          isShowGuide = true;
        }
      }).show();
    }
  }

  private void showRecruitDialog() {
    Dialog dialog = new DeleDialog(context, "", "该区域暂时没有招工信息，可通过右上角切换其他地区或查看全国热点招工信息", "", "切换到全国", "我知道了", new DeleDialog.IDeleDialogListener() {
      @Override
      public void onCloseClick() {

      }

      @Override
      public void onDeleClick() {
        Constants.selecterPBean = null;
        Constants.selecterCBean = null;
        Constants.selecterDBean = null;
        SharedPreferencesUtils.getInstance().put("selecterPBean", "");
        SharedPreferencesUtils.getInstance().put("selecterCBean", "");
        SharedPreferencesUtils.getInstance().put("selecterDBean", "");
        getData();
        tv_city.setText(Constants.selecterDBean != null ? Constants.selecterDBean.getName() : "全国");
      }
    });
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  private void initData() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !EasyPermission.build().hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
      if (!TextUtils.isEmpty(SharedPreferencesUtils.getInstance().get("location_Prmission"))) {
        if (!EasyPermission.build().hasBeanDismissAsk(Manifest.permission.ACCESS_FINE_LOCATION)) {
          requestPermission();
        } else {
          getData();
        }
      } else {
        getData();
        showPrmissionDialog();
      }
    } else {
      initAMapLocation();
    }
  }

  private void initView() {
    mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView != null ? mRecyclerView : content,
                header);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        getData();
      }
    });
    mPtrClassicFrame.setResistance(1.7f);
    mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
    mPtrClassicFrame.setDurationToClose(200);
    mPtrClassicFrame.setDurationToCloseHeader(1000);
    mPtrClassicFrame.disableWhenHorizontalMove(true);
    mPtrClassicFrame.setPullToRefresh(false);
    mPtrClassicFrame.setKeepHeaderWhenRefresh(true);

    mRecyclerView.addOnScrollListener(onScrollListener);
    linearLayoutManager = new LinearLayoutManager(getContext());
    mRecyclerView.setLayoutManager(linearLayoutManager);
    mAdapter = new HomeAdapter(getActivity(), itemBeans,handler);
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setIHomeAdapterLstener(new IHomeAdapterLstener() {


      @Override
      public void onSpuMoreClick() {
        if (!TextUtils.isEmpty(spuMore)) {
          Bundle bundle = new Bundle();
          bundle.putString("url", spuMore + "?account=" + Constants.userInfoBean.user_id);
          bundle.putString("title", "");
          PanelManage.getInstance().PushView(103, bundle);
        }
      }

      @Override
      public void onStoreMoreClick() {
        if (!TextUtils.isEmpty(storeMore)) {
          Bundle bundle = new Bundle();
          bundle.putString("url", storeMore + "?account=" + Constants.userInfoBean.user_id);
          bundle.putString("title", "");
          PanelManage.getInstance().PushView(103, bundle);
        }
      }

    });
  }

  @Override
  public void onClick(View v) {
    if (!DoubleUtils.isFastDoubleClick()) {
      switch (v.getId()) {
        case R.id.layout_search:
          PanelManage.getInstance().PushView(4, null);
          break;
        case R.id.img_position:
        case R.id.tv_city:
          showLocationPop();
          break;
        case R.id.ll_new:
          if (tv_new.getTag() != null && !TextUtils.isEmpty(tv_new.getTag().toString())) {
            Bundle bundle = new Bundle();
            bundle.putString("url", tv_new.getTag().toString());
            bundle.putString("title", "");
            PanelManage.getInstance().PushView(76, bundle);
          }
          break;
          case R.id.img_more:
              new HomePopupWin(getActivity()).showPopupWindow(img_more);
              break;
          case R.id.ll_map:
              gotoMap();
              break;
          case R.id.ll_public:
              gotoPublic();
              break;
        default:
          break;
      }
    }
  }

    private void gotoMap(){
        if ("1".equals(Constants.getUserInfoBean().register_status)) {
            PanelManage.getInstance().PushView(97, null);
        } else {
            PanelManage.getInstance().PushView(81, null);
        }
    }

    private void gotoPublic(){
        if ("1".equals(Constants.getUserInfoBean().register_status)) {
            if ("未认证".equals(Constants.getUserInfoBean().auth_status)) {
                if ("2".equals(Constants.getUserInfoBean().id_type)) {
                    PanelManage.getInstance().PushView(12, null);
                } else {
                    PanelManage.getInstance().PushView(13, null);
                }
            } else {
                PanelManage.getInstance().PushView(33, null);
            }

        } else {
            PanelManage.getInstance().PushView(81, null);
        }
    }

  private void showLocationPop() {
    if (mLocationSelePopWin == null) {
      mLocationSelePopWin = new LocationSelePopWin(getActivity(), new LocationSeleView.OnLocationListener() {
        @Override
        public void onLocationChange(ProvinceBean provinceBean, CityBean cityBean, DistrictBean districtBean) {
          SharedPreferencesUtils.getInstance().put("showLocationDialog", true);
          Constants.selecterPBean = provinceBean;
          Constants.selecterCBean = cityBean;
          Constants.selecterDBean = districtBean;

          if (provinceBean == null) {
            SharedPreferencesUtils.getInstance().put("selecterPBean", "");
            SharedPreferencesUtils.getInstance().put("selecterCBean", "");
            SharedPreferencesUtils.getInstance().put("selecterDBean", "");
          } else {
            SharedPreferencesUtils.getInstance().put("selecterPBean", Constants.selecterPBean.getName());
            SharedPreferencesUtils.getInstance().put("selecterCBean", Constants.selecterCBean.getName());
            SharedPreferencesUtils.getInstance().put("selecterDBean", Constants.selecterDBean.getName());
          }
          getData();
          tv_city.setText(Constants.selecterDBean != null ? Constants.selecterDBean.getName() : "全国");
          mLocationSelePopWin.dismiss();
        }
      });
      mLocationSelePopWin.showAll(true);
    }
    mLocationSelePopWin.setSelect(Constants.selecterPBean, Constants.selecterCBean, Constants.selecterDBean);
    mLocationSelePopWin.showPopupWindow(requireActivity().getWindow().getDecorView());
  }

  public void initAMapLocation() {
    if (aMapLocation != null){
      aMapLocation.onDestroy();
    }
    aMapLocation = new AMapLocationUtils();
    aMapLocation.initAMapLocation(getActivity(), 10000, new AMapLocationUtils.AMapLocationSuccessListener() {
      @Override
      public void onFail(AMapLocation location) {
        if (location.getErrorCode() == 12){
          ToastUtil.toast("请开启GPS定位");
        }
        getData();
        aMapLocation.onDestroy();
      }
      @Override
      public void onSuccess() {
        String selecterPBean = SharedPreferencesUtils.getInstance().get("selecterPBean");
        String selecterCBean = SharedPreferencesUtils.getInstance().get("selecterCBean");
        String selecterDBean = SharedPreferencesUtils.getInstance().get("selecterDBean");
        if (!TextUtils.isEmpty(selecterPBean) && !TextUtils.isEmpty(selecterCBean) && !TextUtils.isEmpty(selecterDBean)) {
          Log.e("当前选择地址：上次选择位置",selecterPBean+selecterCBean+selecterDBean);
          Log.e("当前选择地址：当前定位位置",Constants.curProvince+Constants.curCity+Constants.curDistrict);
          if (selecterPBean.equals(Constants.curProvince) && selecterCBean.equals(Constants.curCity) && selecterDBean.equals(Constants.curDistrict)){
            setSelecterLocation(selecterPBean, selecterCBean, selecterDBean);
          }else {
            showLocationDialog();
          }
        } else {
          showLocationDialog();
        }
        aMapLocation.onDestroy();
      }
    });
  }

  private void showLocationDialog() {
    boolean showLocationDialog = (Boolean) SharedPreferencesUtils.getInstance().get("showLocationDialog", Boolean.FALSE);
    if (showLocationDialog) {
      SharedPreferencesUtils.getInstance().put("showLocationDialog", Boolean.FALSE);
      Dialog dialog = new DeleDialog(context, "提示信息", "定位到您目前所在" + Constants.curDistrict + "，是否切换至该区域？", new DeleDialog.IDeleDialogListener() {
        @Override
        public void onCloseClick() {
          String selecterPBeanX = SharedPreferencesUtils.getInstance().get("selecterPBean");
          String selecterCBeanX = SharedPreferencesUtils.getInstance().get("selecterCBean");
          String selecterDBeanX = SharedPreferencesUtils.getInstance().get("selecterDBean");
          setSelecterLocation(selecterPBeanX, selecterCBeanX, selecterDBeanX);
        }

        @Override
        public void onDeleClick() {
          setSelecterLocation(Constants.curProvince, Constants.curCity, Constants.curDistrict);
          if (Constants.selecterPBean != null && Constants.selecterCBean != null && Constants.selecterDBean != null){
            SharedPreferencesUtils.getInstance().put("selecterPBean", Constants.selecterPBean.getName());
            SharedPreferencesUtils.getInstance().put("selecterCBean", Constants.selecterCBean.getName());
            SharedPreferencesUtils.getInstance().put("selecterDBean", Constants.selecterDBean.getName());
          }
          SharedPreferencesUtils.getInstance().put("showLocationDialog", Boolean.TRUE);
        }
      });
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
    } else {
      String selecterPBean = SharedPreferencesUtils.getInstance().get("selecterPBean");
      String selecterCBean = SharedPreferencesUtils.getInstance().get("selecterCBean");
      String selecterDBean = SharedPreferencesUtils.getInstance().get("selecterDBean");

      setSelecterLocation(selecterPBean, selecterCBean, selecterDBean);
    }
  }

  private void setSelecterLocation(String provinceBean, String cityBean, String districtBean) {
    Constants.selecterPBean = Constants.getProvinceFromName(provinceBean);
    if (Constants.selecterPBean != null) {
      Constants.selecterCBean = Constants.getCityFromName(Constants.selecterPBean, cityBean);
    } else {
      Constants.selecterCBean = null;
    }
    if (Constants.selecterCBean != null) {
      Constants.selecterDBean = Constants.getDistrictFromName(Constants.selecterCBean, districtBean);
    } else {
      Constants.selecterDBean = null;
    }
    getData();
    tv_city.setText(Constants.selecterDBean != null ? Constants.selecterDBean.getName() : "全国");
  }

  private boolean hasPermission(@NonNull String... permissions) {
    return !EasyPermission.build().hasPermission(permissions) && !EasyPermission.build().hasBeanDismissAsk(permissions);
  }

  /**获取权限**/
  private void requestPermission() {
    mEasyPermission = EasyPermission.build().mPerms(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
            .mAlertInfo(new PermissionAlertInfo("位置权限使用说明", "根据您的位置信息为您提供更精准的服务"))
            .mResult(new EasyPermissionResult() {

              @Override
              public void onPermissionsAccess(int requestCode) {
                super.onPermissionsAccess(requestCode);
                initAMapLocation();
              }

              @Override
              public void onPermissionsDismiss(int requestCode, @NonNull List<String> deniedPermissions) {
                super.onPermissionsDismiss(requestCode, deniedPermissions);
                String selecterPBeanX = SharedPreferencesUtils.getInstance().get("selecterPBean");
                String selecterCBeanX = SharedPreferencesUtils.getInstance().get("selecterCBean");
                String selecterDBeanX = SharedPreferencesUtils.getInstance().get("selecterDBean");
                setSelecterLocation(selecterPBeanX, selecterCBeanX, selecterDBeanX);
              }

              @Override
              public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedPermissions) {
                return super.onDismissAsk(requestCode, deniedPermissions);
              }
            });
    mEasyPermission.requestPermission();
  }

  private void showPrmissionDialog() {
    Dialog dialog = new DeleDialog(context, "提示信息", "是否开启收集您的位置信息，以便为您推荐周边的招工服务等？", new DeleDialog.IDeleDialogListener() {
      @Override
      public void onDeleClick() {
        SharedPreferencesUtils.getInstance().put("location_Prmission", "1");
        requestPermission();
      }

      @Override
      public void onCloseClick() {
        getData();
      }
    });
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

}
