/*
 * Runs the app's main screen: a bottom bar whose tabs swap HomeFragment, CateFragment,
 * OrderFragment and MineFragment inside one container, plus floating buttons for support, group
 * chat and sharing. On start, and again on each new intent, it restores the cached user from
 * SharedPreferences and fires a batch of lookup requests through mApiService. The shared
 * apiListener copies most replies into static fields of Constants. A Handler bound to this
 * activity polls for new messages and check-in once a minute, after a 20-second first delay, until
 * onDestroy clears it. Deep links, the app version check and a randomly picked splash advert are
 * handled here too.
 */
package com.work.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tbruyelle.rxpermissions2.RxPermissions;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.AMapLocationUtils;
import com.work.common.DeviceUtil;
import com.work.common.MD5;
import com.work.common.SharedPreferencesUtils;
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.components.HomeFloatView;
import com.work.event.InvoiceEvent;
import com.work.model.BaseResp;
import com.work.model.bean.AdverBean;
import com.work.model.bean.BankBean;
import com.work.model.bean.EmployTypeBean;
import com.work.model.bean.EvaluateBean;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.model.bean.RecruitTypeBean;
import com.work.model.bean.SettlePeriodBean;
import com.work.model.bean.TaxRateBean;
import com.work.model.bean.UserInfoBean;
import com.work.model.bean.VersionBean;
import com.work.model.bean.WagesUnitBean;
import com.work.model.bean.WorkOutTypeBean;
import com.work.model.bean.WorkTypeBean;
import com.work.network.IDataListener;
import com.work.network.appUpdate.DownloadApplicationService;
import com.work.networkInvoice.IDataUserApiService;
import com.work.networkInvoice.IDataUserListener;
import com.work.networkshop.DataHttpUtils;
import com.work.panel.PanelManage;
import com.work.ui.cate.CateFragment;
import com.work.ui.home.HomeFragment;
import com.work.ui.invoice.InvoiceFragment;
import com.work.ui.mine.MineFragment;
import com.work.ui.order.OrderFragment;

import java.io.File;
import java.util.List;
import java.util.Random;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.ThreadMode;

import com.lidroid.xutils.HttpUtils;

import com.lidroid.xutils.http.ResponseInfo;

import com.luck.picture.lib.tools.DoubleUtils;

import com.bumptech.glide.request.RequestListener;

import com.lidroid.xutils.http.callback.RequestCallBack;

import com.bumptech.glide.request.target.Target;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Tab containers and views bound in onCreate; setTabState recolours the img_tab and tv_tab
     * pairs so that the selected tab shows the highlighted icon and colour.
     */
    LinearLayout ll_tab1, ll_tab2, ll_tab3, ll_tab4;
    ImageView ll_tab5, img_tab1, img_tab2, img_tab3, img_tab4, barRed, barRedChat;
    ImageView img_share;
    TextView tv_tab1, tv_tab2, tv_tab3, tv_tab4;
    HomeFloatView imgFloatKf, imgFloatChat, imgFloatShare;
    /**
     * Created in onCreate with this activity as its Callback, so every delayed message lands in
     * handleMessage on the main thread.
     */
    private Handler mainThreadHandler;
    public HomeFragment homeFragment;
    private OrderFragment orderFragment;
    private CateFragment cateFragment;
    private MineFragment mineFragment;
    private InvoiceFragment invoiceFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction mTransaction;
    /**
     * Holds at most one location helper; initAMapLocation destroys the old one before replacing
     * it, and onDestroy releases the one still held.
     */
    private AMapLocationUtils aMapLocation = null;
    /**
     * True only while onPostEventBus is inside its initFragment(2) call, so the order tab opens on
     * its invoice page for that one switch.
     */
    private boolean isInvoice = false;

    @Override
    public int getPanelID() {
        return 1;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {

        return false;
    }

    /**
     * Calling this again does not stack helpers: the previous instance is destroyed first. The
     * value 10 * 1000 (10000) is passed to the helper as given, and both result callbacks are left
     * empty, so fixes and failures cause no action here.
     */
    public void initAMapLocation() {
        if (aMapLocation != null) {
            aMapLocation.onDestroy();
        }
        aMapLocation = new AMapLocationUtils();
        aMapLocation.initAMapLocation(MainActivity.this, 10 * 1000, new AMapLocationUtils.AMapLocationSuccessListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(AMapLocation aMapLocation) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the bottom bar and floating views first, because initFloatView and initFragment(0)
        // below use these fields and would hit null without them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ll_tab1 = findViewById(R.id.ll_tab1);
        img_tab1 = findViewById(R.id.img_tab1);
        tv_tab1 = findViewById(R.id.tv_tab1);
        ll_tab2 = findViewById(R.id.ll_tab2);
        img_tab2 = findViewById(R.id.img_tab2);
        tv_tab2 = findViewById(R.id.tv_tab2);
        ll_tab3 = findViewById(R.id.ll_tab3);
        img_tab3 = findViewById(R.id.img_tab3);
        tv_tab3 = findViewById(R.id.tv_tab3);
        ll_tab4 = findViewById(R.id.ll_tab4);
        img_tab4 = findViewById(R.id.img_tab4);
        tv_tab4 = findViewById(R.id.tv_tab4);
        ll_tab5 = findViewById(R.id.ll_tab5);
        imgFloatShare = findViewById(R.id.imgFloatShare);
        imgFloatKf = findViewById(R.id.imgFloatKf);
        barRed = findViewById(R.id.barRed);
        imgFloatChat = findViewById(R.id.imgFloatChat);
        barRedChat = findViewById(R.id.barRedChat);
        img_share = findViewById(R.id.img_share);

        findViewById(R.id.ll_tab1).setOnClickListener(this);
        findViewById(R.id.ll_tab2).setOnClickListener(this);
        findViewById(R.id.ll_tab3).setOnClickListener(this);
        findViewById(R.id.ll_tab4).setOnClickListener(this);
        findViewById(R.id.ll_tab5).setOnClickListener(this);
        // Built here on the main thread, so the Handler uses the main looper.
        mainThreadHandler = new Handler(this);


        // After recreation the FragmentManager brings back fragments tagged by initFragment, but
        // this new instance's fragment fields start null. These transactions remove those restored
        // fragments, so the next initFragment adds fresh ones instead of stacking a duplicate
        // under the same tag.
        if (savedInstanceState != null) {
            if (fragmentManager != null) {
                mTransaction = fragmentManager.beginTransaction();
                if (fragmentManager.findFragmentByTag("homeFragment") != null)
                    mTransaction.remove(fragmentManager.findFragmentByTag("homeFragment"));
                if (fragmentManager.findFragmentByTag("cateFragment") != null)
                    mTransaction.remove(fragmentManager.findFragmentByTag("cateFragment"));
                if (fragmentManager.findFragmentByTag("orderFragment") != null)
                    mTransaction.remove(fragmentManager.findFragmentByTag("orderFragment"));
                if (fragmentManager.findFragmentByTag("mineFragment") != null)
                    mTransaction.remove(fragmentManager.findFragmentByTag("mineFragment"));
                if (fragmentManager.findFragmentByTag("invoiceFragment") != null)
                    mTransaction.remove(fragmentManager.findFragmentByTag("invoiceFragment"));
                mTransaction.commitAllowingStateLoss();
            } else {
                // On a freshly created activity the field is still null, so this branch runs and
                // takes the support FragmentManager before the removals.
                fragmentManager = getSupportFragmentManager();
                mTransaction = fragmentManager.beginTransaction();
                if (fragmentManager.findFragmentByTag("homeFragment") != null)
                    mTransaction.remove(fragmentManager.findFragmentByTag("homeFragment"));
                if (fragmentManager.findFragmentByTag("cateFragment") != null)
                    mTransaction.remove(fragmentManager.findFragmentByTag("cateFragment"));
                if (fragmentManager.findFragmentByTag("orderFragment") != null)
                    mTransaction.remove(fragmentManager.findFragmentByTag("orderFragment"));
                if (fragmentManager.findFragmentByTag("mineFragment") != null)
                    mTransaction.remove(fragmentManager.findFragmentByTag("mineFragment"));
                if (fragmentManager.findFragmentByTag("invoiceFragment") != null)
                    mTransaction.remove(fragmentManager.findFragmentByTag("invoiceFragment"));

                mTransaction.commitAllowingStateLoss();
            }
        }

        // Float views must be positioned before initFragment(0), which calls showFloatView(0) to
        // reveal the share button.
        initFloatView();

        initFragment(0);
        // initData runs before getConstantData so a user it restores from preferences is already
        // in Constants when the user-dependent requests are built.
        initData();
        UpdateVersion();
        getBundleData(getIntent());
        getConstantData();
        initShareIcon();
        // Resets the push library's launcher badge count to 0 each time the activity is created.
        JPushInterface.setBadgeNumber(this,0);
    }

    private void initShareIcon() {
        // The GIF is set to loop once; both listener methods return false so Glide still puts the
        // result or error into img_share itself.
        Glide.with(this)
                .load(getResources().getDrawable(R.mipmap.share_gif)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (resource instanceof GifDrawable) {
                    ((GifDrawable) resource).setLoopCount(1);
                }
                return false;
            }
        }).into(img_share);
    }

    /**
     * Each request is asynchronous, and its reply arrives on the matching apiListener method,
     * which stores it in Constants. The order of the calls does not decide the order of the
     * replies.
     */
    private void getConstantData() {
        mApiService.getWorkOutType(apiListener);
        mApiService.getWorkType(apiListener);
        mApiService.getIndustryAndWorkType(apiListener);
        mApiService.getWagesUnit(apiListener);
        mApiService.getSettlePeriod(apiListener);
        mApiService.getRecruitType(apiListener);
        mApiService.getBankList(apiListener);
        // The three evaluate requests differ only by type, and getEvaluateInfo later routes "1",
        // "2" and "3" to three separate lists.
        mApiService.getEvaluateInfo("1", apiListener);
        mApiService.getEvaluateInfo("2", apiListener);
        mApiService.getEvaluateInfo("3", apiListener);
        mApiService.getEmployType(apiListener);
        mApiService.getTaxRate(apiListener);
        mApiService.getBaiduToken(apiListener);
        mApiService.getAdverList(apiListener);
        // Reads the same "UserInfo" key that apiUserListener writes. This covers the case where no
        // user is in memory yet, such as a request arriving before initData has restored one.
        if (Constants.userInfoBean == null || TextUtils.isEmpty(Constants.userInfoBean.user_id)) { // 从本地缓存恢复用户信息
            String str = SharedPreferencesUtils.getInstance().get("UserInfo");
            if (str != null && str.length() > 0) {
                Constants.userInfoBean = new Gson().fromJson(str, UserInfoBean.class);
            }
        }
        // Registration ID, unread count and complaint count need both user_id and user_name; the
        // check-in below needs only user_id.
        if (Constants.userInfoBean != null && !TextUtils.isEmpty(Constants.userInfoBean.user_id) && !TextUtils.isEmpty(Constants.userInfoBean.user_name)) {
            mApiService.updateRegistrationID(Constants.userInfoBean.user_id, apiListener);
            mApiService.getUnreadMessageeNum(Constants.userInfoBean.user_id, apiListener);
            mApiService.getComplaintNum(Constants.userInfoBean.user_id, apiListener);
        }

        if (Constants.userInfoBean != null && !TextUtils.isEmpty(Constants.userInfoBean.user_id)){
            // getIP's reply continues in apiListener.getIP, which builds a device hash and calls
            // login. The check-in that follows sends whatever location values Constants holds at
            // this moment.
            mApiService.getIP(0, apiListener);
            mApiService.signin(Constants.userInfoBean.user_id,Constants.Longitude,Constants.Latitude,Constants.curLocationDetail,apiListener);
        }

        // Starts the polling chain. handleMessage re-posts itself every 60 s, so each call of this
        // method, including calls from onNewIntent, starts one more chain that runs until
        // onDestroy.
        mainThreadHandler.sendEmptyMessageDelayed(0, 20000);
    }

    private void getBundleData(Intent intent) {
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            String scheme = uri.getScheme();
            if ("rest".equals(scheme)) {
                String recommend = uri.getHost();
                if (!TextUtils.isEmpty(recommend)) {
                    switch (recommend) {
                        case "recruit":
                            String orderId = uri.getQueryParameter("id");
                            Tools.goNewestRecommendDetail(orderId, false, "1");
                            break;
                        case "shop":
                            // Shop links need a signed-in user, because the account id is appended
                            // to the URL.
                            if (Constants.userInfoBean == null) {
                                break;
                            }
                            String linkUrl = uri.getQueryParameter("url");
                            // Only the shop's own pages are opened with the account id.
                            if (linkUrl == null || !linkUrl.startsWith(DataHttpUtils.BASEURL)) {
                                break;
                            }
                            Bundle data = new Bundle();
                            // For example, a url of BASEURL + "goods/5" with user_id "42" becomes
                            // BASEURL + "goods/5?account=42" and is passed on with an empty title.
                            data.putString("url", linkUrl + "?account=" + Constants.userInfoBean.user_id);
                            data.putString("title", "");
                            PanelManage.getInstance().PushView(103, data);
                            break;
                    }
                }
            }
        }
    }

    /**
     * The reply is handled in apiListener.getAPPVersion, which may show an update dialog.
     */
    private void UpdateVersion() {
        mApiService.getAPPVersion(apiListener);
    }

    private void initFloatView() {
        // Offset based on screen width, using integer arithmetic: for a width of 1080 px, 1080 *
        // 182 / 334 = 196560 / 334 = 588 px. The three buttons then sit 200, 280 and 380 dp below
        // that point.
        int topMargin = getResources().getDisplayMetrics().widthPixels * 182 / 334;
        //客服
        RelativeLayout.LayoutParams mRlp = (RelativeLayout.LayoutParams) imgFloatKf.getLayoutParams();
        mRlp.topMargin = topMargin + DeviceUtil.dp2px(this, 200);
        imgFloatKf.setLayoutParams(mRlp);
        imgFloatKf.setListener(view -> PanelManage.getInstance().PushView(21, null));

        //群聊
        RelativeLayout.LayoutParams Rlp = (RelativeLayout.LayoutParams) imgFloatChat.getLayoutParams();
        Rlp.topMargin = topMargin + DeviceUtil.dp2px(this, 280);
        imgFloatChat.setLayoutParams(Rlp);
        imgFloatChat.setListener(view -> {
            Bundle bundle = new Bundle();
            // The chat panel takes the current user's user_id as team_id together with isJoin
            // true.
            bundle.putString("team_id", Constants.userInfoBean.user_id);
            bundle.putBoolean("isJoin", true);
            PanelManage.getInstance().PushView(90, bundle);
        });

        //分享
        RelativeLayout.LayoutParams sRlp = (RelativeLayout.LayoutParams) imgFloatShare.getLayoutParams();
        sRlp.topMargin = topMargin + DeviceUtil.dp2px(this, 380);
        imgFloatShare.setLayoutParams(sRlp);
        imgFloatShare.setListener(view -> {
            // A completed registration ("1") opens one panel; any other status, including null,
            // opens the panel that initFragment also uses for unfinished registration.
            if ("1".equals(Constants.getUserInfoBean().register_status)) {
                PanelManage.getInstance().PushView(54, null);
            } else {
                PanelManage.getInstance().PushView(81, null);
            }
        });
    }

    /**
     * Exceptions are swallowed, so a call made before the views are bound does nothing instead of
     * crashing.
     */
    public void hideFloatView() {
        try {
            imgFloatShare.setVisibility(View.GONE);
            imgFloatChat.setVisibility(View.GONE);
            imgFloatKf.setVisibility(View.GONE);
        } catch (Exception ignore) {
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // setIntent makes later getIntent calls return the new intent rather than the launch
        // intent.
        setIntent(newIntent);
        initData();
        getBundleData(newIntent);
        // Repeats the lookups and the user-based requests for the new intent; this also schedules
        // another polling message (see getConstantData).
        getConstantData();
    }

    /**
     * Runs on the main thread with priority 100, so among main-thread subscribers to InvoiceEvent
     * it is ordered by that priority.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onPostEventBus(InvoiceEvent event) {
        isInvoice = true;
        // initFragment reads isInvoice synchronously in its case 2, so resetting the flag on the
        // next line affects only this one switch.
        initFragment(2);
        isInvoice = false;
    }

    private void initData() {
        // Writes false under "first" on every call, so after the main screen has opened once that
        // key is false.
        SharedPreferencesUtils.getInstance().put("first", Boolean.FALSE); //标记第一次运行
        // 自动登录
        Constants.setPinYInCity(this);
        // With no user in memory, the cached JSON is restored and the full profile is requested
        // again by user_id. With a user already in memory, only the invoice user id is looked up
        // by mobile.
        if (Constants.userInfoBean == null) {
            String str = SharedPreferencesUtils.getInstance().get("UserInfo");
            if (str != null && str.length() > 0) {
                Constants.userInfoBean = new Gson().fromJson(str, UserInfoBean.class);
                if (Constants.userInfoBean != null && !TextUtils.isEmpty(Constants.userInfoBean.user_id)) {
                    mApiService.getUserInfo(Constants.userInfoBean.user_id, apiListener);
                }
            }
        } else {
            IDataUserApiService.getInstance().getUser(Constants.userInfoBean.mobile, apiUserListener);
        }
    }

    /**
     * Receives the invoice-side user id. When it is non-empty, the id is stored on the current
     * user, sent to the server, and the whole user bean is saved as JSON under "UserInfo", the key
     * initData and getConstantData read from. An empty id changes nothing.
     */
    IDataUserListener apiUserListener = new IDataUserListener() {
        /**
         * 获取发票用户ID
         * */
        @Override
        public void getUser(String id) {
            if (!TextUtils.isEmpty(id)) {
                Constants.userInfoBean.bill_user_id = id;
                mApiService.updateInvoiceUserID(Constants.userInfoBean.user_id, Constants.userInfoBean.bill_user_id, apiListener);
                Gson gson = new Gson();
                String jsonStr = gson.toJson(Constants.userInfoBean);
                SharedPreferencesUtils.getInstance().put("UserInfo", jsonStr);

            }
        }
    };

    IDataListener apiListener = new IDataListener() {
        /**
         * 获取用户信息
         */
        @Override
        public void getUserInfo(UserInfoBean bean) {
            if (bean != null) {
                Constants.userInfoBean = bean;
                IDataUserApiService.getInstance().getUser(Constants.userInfoBean.mobile, apiUserListener);
            }
        }

        @Override
        public void getIP(int base, String iP) {
            String phoneBrand = android.os.Build.MODEL;    //获取手机品牌型号
            String phoneVersion = android.os.Build.VERSION.RELEASE;
            String phoneVersionType = "AndroidOS";
            String UniqueIdentifier = phoneVersionType + phoneVersion + phoneBrand + iP;
            UniqueIdentifier = UniqueIdentifier.replaceAll(" ", "");
            Constants.IP = iP;
            String md5 = MD5.encode(UniqueIdentifier);
            mApiService.login(Constants.userInfoBean.mobile, md5, apiListener);
        }

        @Override
        public void getWorkOutType(List<WorkOutTypeBean> list) {
            if (list != null)
                Constants.workOutTypeList = list;
        }

        @Override
        public void getWorkType(List<WorkTypeBean> list) {
            if (list != null)
                Constants.workTypeList = list;
        }

        @Override
        public void getIndustryAndWorkType(List<IndustryAndWorkBean> list) {
            if (list != null) {
                Constants.industryAndWorkList = list;
            }
        }

        @Override
        public void getWagesUnit(List<WagesUnitBean> list) {
            if (list != null)
                Constants.wagesUnitList = list;
        }

        @Override
        public void getSettlePeriod(List<SettlePeriodBean> list) {
            if (list != null)
                Constants.wettlePeriodList = list;
        }

        @Override
        public void getRecruitType(List<RecruitTypeBean> list) {
            if (list != null)
                Constants.recruitTypeList = list;
        }

        @Override
        public void getEmployType(List<EmployTypeBean> list) {
            if (list != null)
                Constants.employTypeBList = list;
        }

        @Override
        public void getBankList(List<BankBean> list) {
            if (list != null)
                Constants.bankBList = list;
        }

        @Override
        public void getTaxRate(List<TaxRateBean> list) {
            if (list != null) {
                Constants.TaxRateList = list;
            }
        }

        @Override
        public void getEvaluateInfo(List<EvaluateBean> list, String type) {
            if (list != null) {
                if ("1".equals(type))
                    Constants.Evaluate1List = list;
                if ("2".equals(type))
                    Constants.Evaluate2List = list;
                if ("3".equals(type))
                    Constants.Evaluate3List = list;
            }

        }

        @Override
        public void getBaiduToken(String access_token) {
            if (access_token != null) {
                // Only the arrival is logged, not the token value itself.
                Log.e("BaiduToken", "Token received");
                Constants.BaiduToken = access_token;
            }

        }

        @Override
        public void getUnreadMessageeNum(int card, int order, int freight, int chat) {
            Constants.NewCount = freight + chat;
            Constants.CardNewCount = card;
            Constants.OrderCount = order;
            if (Constants.CardNewCount > 0) {
                Constants.playCardSound();
            } else if (Constants.OrderCount > 0) {
                Constants.playOrderSound();
            } else if (Constants.NewCount > 0) {
                Constants.playSysSound();
            }
        }

        @Override
        public void getComplaintNum(int Num) {
            Constants.ComplaintNum = Num;
        }

        @Override
        public void getIsNewMessage(BaseResp resp) {
            // Status "0" means new messages and shows the red dot; any other status or a null
            // reply hides it.
            if (resp != null && "0".equals(resp.getStatus())) {
                barRedChat.setVisibility(View.VISIBLE);
            } else {
                barRedChat.setVisibility(View.GONE);
            }
        }

        @Override
        public void getAPPVersion(VersionBean version) {
            if (version != null && "0".equals(version.getStatus())) {
                int code = Integer.valueOf(DeviceUtil.getVersionCode(MainActivity.this));
                int newVerCode = Integer.valueOf(version.getVersion_no());
                if (code < newVerCode) {
                    if (!TextUtils.isEmpty(version.getApp_url())) {
                        if ("1".equals(version.getIs_force())) {//强制更新
                            // The forced dialog cannot be cancelled and has no negative button. It
                            // closes only after the storage permissions are granted; a denial
                            // shows a toast and leaves the dialog up.
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle("版本升级")
                                    .setMessage(version.getUpdate_desc())
                                    .setPositiveButton("确定", (dialog, whichButton) -> (new RxPermissions((Activity) context)).request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean status) throws Exception {
                                            if (status) {
                                                // A non-null static mService is read as a download
                                                // already running, so a second service start is
                                                // skipped and a toast is shown.
                                                if (DownloadApplicationService.mService == null) {
                                                    Intent i = new Intent(MainActivity.this, DownloadApplicationService.class);
                                                    i.putExtra("name", getString(R.string.app_name));
                                                    i.putExtra("download_url", version.getApp_url());
                                                    startService(i);
                                                } else {
                                                    ToastUtil.toast("升级包正在下载中");
                                                }
                                                dialog.dismiss();
                                            } else {
                                                ToastUtil.toast("请在手机系统设置中开启对应权限");

                                            }
                                        }
                                    })).setCancelable(false).show();
                        } else {//非强制更新
                            // The optional update starts the download directly, without requesting
                            // permissions, and can be dismissed with the cancel button.
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle("版本升级")
                                    .setMessage(version.getUpdate_desc())
                                    .setPositiveButton("确定", (dialog, whichButton) -> {
                                        if (DownloadApplicationService.mService == null) {
                                            Intent i = new Intent(MainActivity.this, DownloadApplicationService.class);
                                            i.putExtra("name", getString(R.string.app_name));
                                            i.putExtra("download_url", version.getApp_url());
                                            startService(i);
                                        } else {
                                            ToastUtil.toast("升级包正在下载中");
                                        }
                                        dialog.dismiss();
                                    }).setNegativeButton("取消", (dialog, id) -> dialog.cancel()).setCancelable(false).show();
                        }
                    }
                }
            }
        }

        @Override
        public void getAdverList(List<AdverBean> list) {
            if (list != null && list.size() > 0) {
                int index = new Random().nextInt(list.size());
                saveAdData(list.get(index));
            }
        }
    };



    /**
     * Cases 0 to 3 highlight one tab and grey the other three; case 4 greys all four, because the
     * fifth entry has no highlighted state.
     */
    private void setTabState(int indexFragment) { //position,0123，一个Fragment tab
        switch (indexFragment) {
            case 0:
                img_tab1.setImageResource(R.mipmap.ico_tab1_p);
                tv_tab1.setTextColor(getResources().getColor(R.color.tv_ffaf20));

                img_tab2.setImageResource(R.mipmap.ico_tab2_n);
                img_tab3.setImageResource(R.mipmap.ico_tab3_n);
                img_tab4.setImageResource(R.mipmap.ico_tab4_n);

                tv_tab2.setTextColor(getResources().getColor(R.color.tv_6b6a6a));
                tv_tab3.setTextColor(getResources().getColor(R.color.tv_6b6a6a));
                tv_tab4.setTextColor(getResources().getColor(R.color.tv_6b6a6a));
                break;
            case 1:
                img_tab2.setImageResource(R.mipmap.ico_tab2_p);
                tv_tab2.setTextColor(getResources().getColor(R.color.tv_ffaf20));

                img_tab1.setImageResource(R.mipmap.ico_tab1_n);
                img_tab3.setImageResource(R.mipmap.ico_tab3_n);
                img_tab4.setImageResource(R.mipmap.ico_tab4_n);

                tv_tab1.setTextColor(getResources().getColor(R.color.tv_6b6a6a));
                tv_tab3.setTextColor(getResources().getColor(R.color.tv_6b6a6a));
                tv_tab4.setTextColor(getResources().getColor(R.color.tv_6b6a6a));
                break;
            case 2:
                img_tab3.setImageResource(R.mipmap.ico_tab3_p);
                tv_tab3.setTextColor(getResources().getColor(R.color.tv_ffaf20));

                img_tab1.setImageResource(R.mipmap.ico_tab1_n);
                img_tab2.setImageResource(R.mipmap.ico_tab2_n);
                img_tab4.setImageResource(R.mipmap.ico_tab4_n);

                tv_tab1.setTextColor(getResources().getColor(R.color.tv_6b6a6a));
                tv_tab2.setTextColor(getResources().getColor(R.color.tv_6b6a6a));
                tv_tab4.setTextColor(getResources().getColor(R.color.tv_6b6a6a));
                break;
            case 3:
                img_tab4.setImageResource(R.mipmap.ico_tab4_p);
                tv_tab4.setTextColor(getResources().getColor(R.color.tv_ffaf20));

                img_tab1.setImageResource(R.mipmap.ico_tab1_n);
                img_tab2.setImageResource(R.mipmap.ico_tab2_n);
                img_tab3.setImageResource(R.mipmap.ico_tab3_n);

                tv_tab1.setTextColor(getResources().getColor(R.color.tv_6b6a6a));
                tv_tab2.setTextColor(getResources().getColor(R.color.tv_6b6a6a));
                tv_tab3.setTextColor(getResources().getColor(R.color.tv_6b6a6a));
                break;
            case 4:
                img_tab1.setImageResource(R.mipmap.ico_tab1_n);
                img_tab2.setImageResource(R.mipmap.ico_tab2_n);
                img_tab3.setImageResource(R.mipmap.ico_tab3_n);
                img_tab4.setImageResource(R.mipmap.ico_tab4_n);

                tv_tab1.setTextColor(getResources().getColor(R.color.tv_6b6a6a));
                tv_tab2.setTextColor(getResources().getColor(R.color.tv_6b6a6a));
                tv_tab3.setTextColor(getResources().getColor(R.color.tv_6b6a6a));
                tv_tab4.setTextColor(getResources().getColor(R.color.tv_6b6a6a));
                break;

        }
    }

    /**
     * Set by initFragment after the tab-1 and tab-4 checks and before the tab-2 registration
     * check, so a blocked switch to tab 2 still records 2 here.
     */
    private int indexFragment = 0;

    /**
     * 0.首页 1.分类 2.订单 3.我的
     */
    public void initFragment(int idx) {
        // Tabs 1 and 2 need a completed registration ("1"); otherwise the unfinished-registration
        // panel opens and the visible fragment stays as it was.
        if (idx == 1 && !"1".equals(Constants.getUserInfoBean().register_status)) {//进入未完成注册页
            PanelManage.getInstance().PushView(81, null);
            return;
        }

        // Index 4 always opens a separate panel and returns here, so the case 4 branch of the
        // switch below is never reached through this method.
        if(idx == 4){
            PanelManage.getInstance().PushView(94, null);
            return;
        }

        indexFragment = idx;
        if (idx == 2 && !"1".equals(Constants.getUserInfoBean().register_status)) {//进入未完成注册页
            PanelManage.getInstance().PushView(81, null);
            return;
        }

        // All existing fragments are hidden before the chosen one is shown, so only one is visible
        // at a time. Each is created once and added with the same tag onCreate uses to clear
        // restored copies.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        setTabState(idx);
        switch (idx) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.content, homeFragment, "homeFragment");
                }
                transaction.show(homeFragment);
                showFloatView(0);
                break;
            case 1:
                if (cateFragment == null) {
                    cateFragment = new CateFragment();
                    transaction.add(R.id.content, cateFragment, "cateFragment");
                }
                transaction.show(cateFragment);
                hideFloatView();
                break;
            case 2:
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                    transaction.add(R.id.content, orderFragment, "orderFragment");
                }

                // The invoice page is selected only for switches made from onPostEventBus; an
                // ordinary tab click shows the order fragment as it was left.
                if (isInvoice)
                    orderFragment.setCurrentItemInvoice(true);
                transaction.show(orderFragment);
                hideFloatView();
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.content, mineFragment, "mineFragment");
                }
                transaction.show(mineFragment);
                hideFloatView();
                break;
            case 4:
                if (invoiceFragment == null) {
                    invoiceFragment = new InvoiceFragment();
                    transaction.add(R.id.content, invoiceFragment, "invoiceFragment");
                }
                transaction.show(invoiceFragment);
                showFloatView(4);
                break;
        }
        // Every switch is added to the back stack, and commitAllowingStateLoss lets it go through
        // even after the state has been saved, at the risk of losing it on recreation.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Null checks skip fragments that have not been created yet, since each is built only the
     * first time its tab opens.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (cateFragment != null) {
            transaction.hide(cateFragment);
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (invoiceFragment != null) {
            transaction.hide(invoiceFragment);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that come too soon after the previous one are dropped, so quick taps do not queue
        // several fragment transactions.
        if (DoubleUtils.isFastDoubleClick()) return;//防止连续点击。
        switch (view.getId()) {
            case R.id.ll_tab1:
                initFragment(0);
                break;
            case R.id.ll_tab2:
                initFragment(1);
                break;
            case R.id.ll_tab3:
                initFragment(2);
                break;
            case R.id.ll_tab4:
                initFragment(3);
                break;
            case R.id.ll_tab5:
                initFragment(4);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (Constants.userInfoBean != null && !TextUtils.isEmpty(Constants.userInfoBean.user_id)) {
            mApiService.getIsNewMessage(Constants.userInfoBean.user_id, apiListener);
            mApiService.signin(Constants.userInfoBean.user_id,Constants.Longitude,Constants.Latitude,Constants.curLocationDetail,apiListener);
        }
        mainThreadHandler.sendEmptyMessageDelayed(0, 60000L);
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Hides all three floating buttons first, then shows only the share button for index 0; any
     * other index leaves all three hidden.
     */
    public void showFloatView(int index) {
        try {
            hideFloatView();
            if (index == 0) {
                imgFloatShare.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 保存开屏广告数据，视频广告先下载到缓存目录
     */
    private void saveAdData(AdverBean data) {
        try {
            if ("1".equals(data.adver_type)) {
                SharedPreferencesUtils.getInstance().put("addata", new Gson().toJson(data));
            } else if ("2".equals(data.adver_type)) {
                // The file name is the part of the URL from the last "/" up to ".mp4". For
                // example, "…/ads/a1.mp4" yields "/a1", giving cacheDir + "/a1.mp4". A URL without
                // ".mp4" makes substring throw, and the catch below clears "addata".
                String cacheDir = getCacheDir().getPath() + data.pic_url.substring(data.pic_url.lastIndexOf("/"), data.pic_url.indexOf(".mp4"));
                String path = cacheDir + ".mp4";
                Log.e("广告", "视频广告下载地址" + data.pic_url);
                Log.e("广告", "视频广告保存地址" + path);
                File file = new File(path);
                // A file already cached from an earlier run is reused without downloading it
                // again.
                if (file.exists()) {
                    data.pic_url = path;
                    SharedPreferencesUtils.getInstance().put("addata", new Gson().toJson(data));
                } else {
                    HttpUtils fileDownloader = new HttpUtils();
                    // The advert is saved only after the download succeeds; on failure the path is
                    // just logged, and "addata" keeps its previous value.
                    fileDownloader.download(data.pic_url, path, true, new RequestCallBack<File>() {
                        @Override
                        public void onSuccess(ResponseInfo<File> response) {
                            data.pic_url = path;
                            SharedPreferencesUtils.getInstance().put("addata", new Gson().toJson(data));
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            Log.e("视频下载失败", path);
                        }
                    });
                }
            } else {
                SharedPreferencesUtils.getInstance().put("addata", "");
            }
        } catch (Exception e) {
            SharedPreferencesUtils.getInstance().put("addata", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // Removing all messages here ends the polling chain started by getConstantData.
        if (mainThreadHandler != null) {
            mainThreadHandler.removeCallbacksAndMessages(null);
        }
        if (aMapLocation != null) {
            aMapLocation.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and handed to PanelManage.RequestExit, so the fragment
        // back stack built by initFragment is not popped by this key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            PanelManage.getInstance().RequestExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
