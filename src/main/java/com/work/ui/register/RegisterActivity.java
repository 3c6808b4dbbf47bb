/*
 * Drives the registration form for a personal account (type 0) or an enterprise account (type 1),
 * picking the form fragment and the labels from the intent's type. onCreate binds the views and
 * pre-fills them from Constants and the current location. It may ask for location permission, then
 * requests the work-out type list, whose callback attaches the matching fragment through
 * setFragment. The avatar goes through showPicDialog, a permission request, the camera or album, a
 * crop activity, uploadPic, and a Message to mainThreadHandler, where handleMessage stores and
 * shows the uploaded URL. Submit hands the avatar, names, phone and address fields to whichever
 * fragment exists, while the phone and address panels send their values back through the EventBus
 * subscribers.
 */
package com.work.ui.register;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.Gson;
import com.work.Constants;
import com.work.R;
import com.work.baidupcs.BosUtils;
import com.work.base.BaseActivity;
import com.work.common.AMapLocationUtils;
import com.work.common.Config;
import com.work.common.CountDownTimer;
import com.work.common.SharedPreferencesUtils;
import com.work.common.ToastUtil;
import com.work.components.CameraDialog;
import com.work.components.CustomProgressDialog;
import com.work.event.AddressProEvent;
import com.work.event.PhotoEvent;
import com.work.model.BaseResp;
import com.work.model.bean.WorkOutTypeBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.register.fragment.RegisterGRFragment;
import com.work.ui.register.fragment.RegisterQYFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.request.RequestOptions;

import com.luck.picture.lib.tools.DoubleUtils;

import com.zyq.easypermission.EasyPermission;

import com.zyq.easypermission.EasyPermissionResult;

import com.zyq.easypermission.bean.PermissionAlertInfo;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description 填写注册资料界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {

    ImageView imghead;// 头像
    TextView tv_logo;
    RelativeLayout rlName_qy;// 企业名称布局
    EditText et_name_qy;// 企业名称
    TextView tv_name;
    EditText et_name;// 真实姓名
    /**
     * Declared as a TextView although it holds the phone number; it is filled from
     * userInfoBean.mobile or from a PhotoEvent and read on submit and when sending the SMS.
     */
    TextView et_photo;// 手机号
    EditText et_mail;// 电子邮箱
    EditText et_code;// 验证码
    TextView btn_code;// 获取验证码
    TextView tv_address;
    TextView btn_photo_add;

    /**
     * Read only once, in getBundle; it sets the avatar hint, whether the enterprise-name row is
     * shown, and which fragment setFragment attaches once the type list arrives.
     */
    private int type = 0;// 用户类型：0 个人 1 企业

    //记录拍照图片、拍照后裁剪图片、图片宽、图片高
    private String head_camera_name = "head_camera.jpg";
    /**
     * Both crop builders write to this name, and the Cut branch of onActivityResult looks for it
     * under Config.getPicPath.
     */
    private String head_camera_cut_name = "head_camera_cut.jpg";
    /**
     * Sent as outputX/outputY to the crop activity, so the avatar is cropped to 100 by 100 pixels.
     */
    private int head_w = 100, head_h = 100;

    /**
     * Request codes that tell the three activity results apart; onActivityResult also forwards
     * them to the fragments, so the fragments see 100 to 102 as well.
     */
    private static final int Camera = 100;
    private static final int Album = 101;
    private static final int Cut = 102;

    /**
     * Set from a non-empty sendSMS result.
     */
    private String verify_no;
    /**
     * Trimmed copy of the phone field, refreshed before each SMS request and each submit.
     */
    private String photo;
    /**
     * address, detail_address and remark are sent to the address panel, replaced as a set by
     * AddressProEvent, and passed to doSubmit.
     */
    private String address;// 区域
    private String detail_address;// 详细地址
    private String remark;// 备注

    /**
     * Both fragments are created lazily in setFragment and stay null until the type-list callback
     * runs, so a submit before then reaches no fragment.
     */
    private RegisterGRFragment mRegGRFragment;
    private RegisterQYFragment mRegQYFragment;
    /**
     * Assigned in onCreate before the type-list request that leads to setFragment.
     */
    private FragmentManager fm = null;

    /**
     * Replaced on each initAMapLocation call; destroyed after success, after failure, and in
     * onDestroy.
     */
    private AMapLocationUtils aMapLocation = null;

    @Override
    public int getPanelID() {
        return 5;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        imghead = (ImageView) findViewById(R.id.imghead);
        tv_logo = (TextView) findViewById(R.id.tv_logo);
        rlName_qy = (RelativeLayout) findViewById(R.id.rlName_qy);
        et_name_qy = (EditText) findViewById(R.id.et_name_qy);
        tv_name = (TextView) findViewById(R.id.tv_name);
        et_name = (EditText) findViewById(R.id.et_name);
        et_photo = (TextView) findViewById(R.id.et_photo);
        et_mail = (EditText) findViewById(R.id.et_mail);
        et_code = (EditText) findViewById(R.id.et_code);
        btn_code = (TextView) findViewById(R.id.btn_code);
        tv_address = (TextView) findViewById(R.id.tv_address);
        btn_photo_add = (TextView) findViewById(R.id.btn_photo_add);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.layout_head).setOnClickListener(this);
        findViewById(R.id.btn_code).setOnClickListener(this);
        findViewById(R.id.layout_address).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.btn_photo_add).setOnClickListener(this);

        fm = getSupportFragmentManager();

        // Must run after tv_logo and rlName_qy are bound, because it sets their hint and
        // visibility.
        getBundle(getIntent());
        // The handler is built here on the main thread, so messages posted from the upload
        // callback, whatever thread it runs on, are handled on the main thread by handleMessage.
        mainThreadHandler = new Handler(this);

        initProcessingDialog();
        initView();

        // 判断定位状态，进行定位
        if (Constants.Latitude <= 0) {
            requestPermission();
        }
        // 获取分类列表
        mApiService.getWorkOutType(apiListener);
    }

    @Override
    public void onClick(View view) {
        // Drops taps that come too quickly after the previous one, so a double tap can't open two
        // panels or send two requests.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.btn_back:// 返回
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.layout_head:// 头像
                showPicDialog();
                break;
            case R.id.btn_code://获取验证码
                if (!TextUtils.isEmpty(et_photo.getText().toString().trim())) {
                    photo = et_photo.getText().toString().trim();
                    // The countdown starts before the request, so the button stays disabled for 60
                    // seconds whether or not the SMS is sent.
                    mTimer.start();
                    mApiService.sendSMS(photo, "1", apiListener);
                } else {
                    ToastUtil.toast("请输入手机号");
                }
                break;
            case R.id.layout_address:// 地址
                // The address panel receives the current values and returns the edited ones
                // through AddressProEvent.
                bundle = new Bundle();
                bundle.putString("address", address);
                bundle.putString("detail_address", detail_address);
                bundle.putString("remark", remark);
                PanelManage.getInstance().PushView(82, bundle);
                break;
            case R.id.tv_submit:// 提交
                // Only the phone is checked here; the name and company are read untrimmed, and the
                // avatar is whatever handleMessage last stored in the user info.
                if (!TextUtils.isEmpty(et_photo.getText().toString().trim())) {
                    photo = et_photo.getText().toString().trim();
                    String name = et_name.getText().toString();
                    String company = et_name_qy.getText().toString();
                    String phone = et_photo.getText().toString();
                    // Each fragment that has been created receives doSubmit; the enterprise form
                    // also takes the company name.
                    if (mRegQYFragment != null) {
                        mRegQYFragment.doSubmit(Constants.getUserInfoBean().avatar, company, name, phone, address, detail_address, remark);
                    }
                    if (mRegGRFragment != null) {
                        mRegGRFragment.doSubmit(Constants.getUserInfoBean().avatar, name, phone, address, detail_address, remark);
                    }
                } else {
                    ToastUtil.toast("请输入手机号");
                }
                break;
            case R.id.btn_photo_add:// 绑定手机号
                // The bind panel gets the current number, if any, and the new number comes back
                // through PhotoEvent.
                bundle = new Bundle();
                if (!TextUtils.isEmpty(et_photo.getText().toString())) {
                    bundle.putString("photo", et_photo.getText().toString());
                }
                PanelManage.getInstance().PushView(105, bundle);
                break;

        }
    }

    private void getBundle(Intent intent) {
        // With no type extra the default 0 stays; for example, an extra of 1 gives the LOGO hint
        // and shows the enterprise-name row.
        if (intent.hasExtra("type")) {
            type = intent.getIntExtra("type", 0);
        }
        if (type == 0) {
            tv_logo.setHint("请上传个人头像");
            rlName_qy.setVisibility(View.GONE);
        } else {
            tv_logo.setHint("请上传企业LOGO");
            rlName_qy.setVisibility(View.VISIBLE);
        }
    }

    private Handler mainThreadHandler;

    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(this);
        // The cancel listener does nothing, so cancelling only closes the dialog; the upload goes
        // on and handleMessage still runs.
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    private CustomProgressDialog mProcessingDialog;

    // 设置默认数据
    private void initView() {
        if (!TextUtils.isEmpty(Constants.userInfoBean.user_name)) {
            et_name.setText(Constants.userInfoBean.user_name);
        }
        try {
            // The stored value is cast to boolean; any exception is swallowed, leaving the button
            // text unchanged.
            if ((boolean) SharedPreferencesUtils.getInstance().get("isWeiXinLogin", false)) {
                btn_photo_add.setText("绑定");
            }
        } catch (Exception e) {
        }

        // Joins province, city and district, for example 广东省 + 深圳市 + 南山区 gives 广东省深圳市南山区.
        address = Constants.curProvince + Constants.curCity + Constants.curDistrict;
        // For the four municipalities the province is dropped, so province 北京市, city 北京市 and
        // district 朝阳区 give 北京市朝阳区 rather than 北京市北京市朝阳区.
        if (Constants.curProvince.contains("北京") || Constants.curProvince.contains("天津") ||
                Constants.curProvince.contains("上海") || Constants.curProvince.contains("重庆")) {
            address = Constants.curCity + Constants.curDistrict;
        }

        // Strips the region prefix from the full location text, for example 广东省深圳市南山区科技园 becomes
        // 科技园; if the text does not contain the region, it stays unchanged.
        detail_address = Constants.curLocationDetail.replace(address, "");
        tv_address.setText(address + detail_address);
        if (!TextUtils.isEmpty(Constants.userInfoBean.mobile)) {
            et_photo.setText(Constants.userInfoBean.mobile);
        }
    }

    // 获取位置权限
    private void requestPermission() {
        // Runtime permissions start at Android M, so older versions go straight to location().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // shouldShowRequestPermissionRationale is true after an earlier denial. If any of the
            // three checks is true, no request is made and only a toast points to system settings.
            boolean locationPermission = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            boolean permission = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            boolean locationCoarsePermission = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
            boolean shouldShowRationale = locationPermission || permission || locationCoarsePermission;
            if (!shouldShowRationale) {
                location();
            } else {
                ToastUtil.toast("请在手机系统设置中开启定位权限");
            }
        } else {
            location();
        }
    }

    private void location() {
        // Asks for fine and coarse location with an explanation dialog; only on grant does
        // positioning start, and the other callbacks defer to the base behaviour.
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
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> granted) {
                        super.onPermissionsDismiss(requestCode, granted);
                    }
                });
        mEasyPermission.requestPermission();
    }

    public void initAMapLocation() {
        // Destroys any earlier client first, so only one location client is active at a time.
        if (null != aMapLocation) {
            aMapLocation.onDestroy();
        }
        aMapLocation = new AMapLocationUtils();
        aMapLocation.initAMapLocation(getActivity(), 10000, new AMapLocationUtils.AMapLocationSuccessListener() {
            @Override
            public void onFail(AMapLocation aMapLocation) {
                // The callback parameter hides the field, so the client is reached through
                // RegisterActivity.this; error code 12 adds a toast asking to turn on GPS.
                if (aMapLocation.getErrorCode() == 12) {
                    ToastUtil.toast("请开启GPS定位");
                }
                RegisterActivity.this.aMapLocation.onDestroy();
            }

            @Override
            public void onSuccess() {
                // With no parameter here, the name means the field, so the client is stopped after
                // its first success.
                aMapLocation.onDestroy();
            }
        });
    }

    // 弹出拍照/相册选择框
    private void showPicDialog() {
        new CameraDialog.Builder(context, new CameraDialog.OnSelectListener() {
            @Override
            public void onItemClick(int index) {
                // Index 1 opens the camera after the CAMERA permission; any other index opens the
                // album after the storage permissions.
                if (index == 1) {// 拍照
                    mEasyPermission = EasyPermission.build()
                            .mPerms(Manifest.permission.CAMERA)
                            .mAlertInfo(new PermissionAlertInfo("相机权限使用说明", "获取手机拍摄功能获取图片数据"))
                            .mResult(new EasyPermissionResult() {
                                @Override
                                public void onPermissionsAccess(int requestCode) {
                                    super.onPermissionsAccess(requestCode);
                                    startCamera();
                                }

                                @Override
                                public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedPermissions) {
                                    return super.onDismissAsk(requestCode, deniedPermissions);
                                }

                                @Override
                                public void onPermissionsDismiss(int requestCode, @NonNull List<String> granted) {
                                    super.onPermissionsDismiss(requestCode, granted);
                                }
                            });
                    mEasyPermission.requestPermission();
                } else {// 相册
                    mEasyPermission = EasyPermission.build()
                            .mPerms(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .mAlertInfo(new PermissionAlertInfo("存储权限使用说明", "获取手机取sd卡权限获取图片数据"))
                            .mResult(new EasyPermissionResult() {
                                @Override
                                public void onPermissionsAccess(int requestCode) {
                                    super.onPermissionsAccess(requestCode);
                                    startAlbum();
                                }

                                @Override
                                public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedPermissions) {
                                    return super.onDismissAsk(requestCode, deniedPermissions);
                                }

                                @Override
                                public void onPermissionsDismiss(int requestCode, @NonNull List<String> granted) {
                                    super.onPermissionsDismiss(requestCode, granted);
                                }
                            });
                    mEasyPermission.requestPermission();
                }
            }
        }).build().show();
    }

    private void startCamera() {
        // The photo goes into an OriPicture folder under the app's external pictures directory,
        // created on demand.
        File uDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!uDir.exists()) {
            uDir.mkdirs();
        }
        File img = new File(uDir, head_camera_name);
        Uri imgUri;
        try {
            // The old photo is deleted and an empty file created so the camera writes a fresh
            // image; a failure here is only logged.
            if (img.exists()) {
                img.delete();
            }
            img.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imgUri = Uri.fromFile(img);
        } else {
            imgUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", img);
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // With EXTRA_OUTPUT the camera writes the full image to the file, and the Camera branch of
        // onActivityResult ignores the returned data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, Camera);
    }

    private void startAlbum() {
        // The picked image's Uri comes back through data.getData() in the Album branch.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");// 相片类型
        startActivityForResult(intent, Album);
    }

    // 裁剪(拍照)
    private Intent CutForCamera(String path, String file) {
        // Builds a crop intent that reads the camera photo at path/file and writes the cropped
        // JPEG to head_camera_cut_name; it returns null only when creating that file throws
        // IOException.
        try {
            File uDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
            if (!uDir.exists()) {
                uDir.mkdirs();
            }
            File img = new File(uDir, head_camera_cut_name);
            if (img.exists()) {
                img.delete();
            }
            img.createNewFile();
            Intent intent = new Intent("com.android.camera.action.CROP");
            Uri imgUri;
            Uri uriCut = null;
            File PhotoFile = new File(path, file);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                imgUri = Uri.fromFile(PhotoFile);
            } else {
                // The crop activity needs a read grant to open the content Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imgUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", PhotoFile);
            }
            // The crop output is always a file Uri, on every Android version.
            uriCut = Uri.fromFile(img);
            intent.putExtra("crop", true);
            intent.putExtra("outputX", head_w);
            intent.putExtra("outputY", head_h);
            intent.putExtra("scale", true);
            // return-data false makes the cropper write to EXTRA_OUTPUT instead of returning a
            // bitmap in the result intent.
            intent.putExtra("return-data", false);
            if (null != imgUri) {
                intent.setDataAndType(imgUri, "image/*");
            }
            if (null != uriCut) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uriCut);
            }
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 裁剪 (相册)
    private Intent CutForPhoto(Uri uri) {
        // Same as CutForCamera, but the source is the album Uri and aspectX/aspectY force a 1:1
        // crop; a null Uri leaves the intent with no data.
        try {
            File uDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
            if (!uDir.exists()) {
                uDir.mkdirs();
            }
            Intent intent = new Intent("com.android.camera.action.CROP");
            File img = new File(uDir, head_camera_cut_name);
            if (img.exists()) {
                img.delete();
            }
            img.createNewFile();
            Uri uriCut = null;
            uriCut = Uri.fromFile(img);          //将裁剪好的图输出到所建文件中
            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", head_w);
            intent.putExtra("outputY", head_h);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            if (null != uri) {
                intent.setDataAndType(uri, "image/*");
            }
            if (null != uriCut) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uriCut);
            }
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK starts cropping or upload; cancelled results skip that but still reach
        // the fragments below.
        if (resultCode == RESULT_OK) {
            try {
                //用来标识请求照相功能的activity
                if (requestCode == Camera) {
                    // A null crop intent makes startActivityForResult throw. The catch below then
                    // ends the flow with a toast.
                    startActivityForResult(CutForCamera(Config.getPicPath(RegisterActivity.this), head_camera_name), Cut);
                }
                //用来标识请求gallery的activity
                if (requestCode == Album) {
                    // A null data intent throws here, and the catch turns that into the
                    // crop-failure toast.
                    Uri uri = data.getData();
                    startActivityForResult(CutForPhoto(uri), Cut);
                }
                //取得裁剪后的图片
                if (requestCode == Cut) {
                    // onActivityResult already runs on the main thread, so the runnable runs at
                    // once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The folder path and file name are joined with no separator, so
                            // Config.getPicPath must end with one; if the cropped file is missing,
                            // nothing happens.
                            File photo = new File(Config.getPicPath(RegisterActivity.this) + head_camera_cut_name);
                            if (photo.exists()) {
                                uploadPic(photo);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.getMessage();
                ToastUtil.toast("图片裁剪失败");
            }
        }
        // Every result, whatever its code or result status, is forwarded to the fragments that
        // exist.
        if (mRegQYFragment != null) {
            mRegQYFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (mRegGRFragment != null) {
            mRegGRFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    //上传图片
    private void uploadPic(File imgFile) {
        // Dismissed in handleMessage when the upload reports, or in the catch if opening the file
        // or starting the upload throws.
        mProcessingDialog.show();
        try {
            // The object name is user_id, then BosUtils.getFileName of the path, then the current
            // milliseconds, then .jpg; the timestamp keeps repeated uploads of the same file
            // apart.
            String picName = Constants.getUserInfoBean().user_id + BosUtils.getFileName(imgFile.getPath()) + System.currentTimeMillis() + ".jpg";
            final InputStream inputStream = new FileInputStream(imgFile.getPath());
            BosUtils.uploadFile(inputStream, picName, new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        // The stream stays open until the upload reports back, and is closed here.
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A failed upload sends an empty string, so handleMessage only dismisses the
                    // dialog and keeps the old avatar.
                    if (null == url) {
                        mainThreadHandler.obtainMessage(0, "").sendToTarget();
                        return;
                    }
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = url.toString();
                    mainThreadHandler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            mProcessingDialog.dismiss();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 0, the upload result, is handled; false is returned in every case.
        if (msg.what == 0) {
            String IMG = msg.obj.toString();
            if (!TextUtils.isEmpty(IMG)) {
                // The new URL goes into the shared user info, which is then saved as JSON under
                // UserInfo; submit reads this avatar.
                Constants.getUserInfoBean().avatar = IMG;
                Gson mGson = new Gson();
                String json = mGson.toJson(Constants.userInfoBean);
                SharedPreferencesUtils.getInstance().put("UserInfo", json);
                // Shows the uploaded avatar circle-cropped, with the default head icon while
                // loading and on error.
                Glide.with(context)
                        .asBitmap()
                        .placeholder(R.mipmap.ico_head_define)
                        .load(IMG)
                        .placeholder(R.mipmap.ico_head_define)
                        .error(R.mipmap.ico_head_define)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(imghead);
            }
            mProcessingDialog.dismiss();
        }
        return false;
    }

    /**
     * Built with 60 * 1000 and 1000. onTick shows whole seconds left by integer division, for
     * example 59000 ms gives 59秒后重新获取, and keeps the button disabled until onFinish.
     */
    CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            btn_code.setText(millisUntilFinished / 1000 + "秒后重新获取");
            btn_code.setSelected(true);
            btn_code.setEnabled(false);
        }

        @Override
        public void onFinish() {
            btn_code.setEnabled(true);
            btn_code.setText("获取验证码");
            btn_code.setSelected(false);
        }
    };
    IDataListener apiListener = new IDataListener() {

        @Override
        public void getWorkOutType(List<WorkOutTypeBean> result) {
            // A null list keeps the previous Constants.workOutTypeList, but the fragment is still
            // attached.
            if (null != result) {
                Constants.workOutTypeList = result;
            }
            setFragment(type);
        }

        @Override
        public void sendSMS(String result) {
            // Only a non-empty result counts as sent and is kept in verify_no.
            if (!TextUtils.isEmpty(result)) {
                verify_no = result;
                ToastUtil.toast("验证码发送成功");
            } else {
                ToastUtil.toast("验证码发送失败");
            }
        }

        @Override
        public void smsVerify(BaseResp result) {
            // Status 0 submits exactly as the submit button does, 2 asks for a new code, and null
            // or any other status shows a generic failure.
            if (result != null && "0".equals(result.getStatus())) {
                String name = et_name.getText().toString();
                String company = et_name_qy.getText().toString();
                String phone = et_photo.getText().toString();
                if (mRegQYFragment != null) {
                    mRegQYFragment.doSubmit(Constants.getUserInfoBean().avatar, company, name, phone, address, detail_address, remark);
                }
                if (mRegGRFragment != null) {
                    mRegGRFragment.doSubmit(Constants.getUserInfoBean().avatar, name, phone, address, detail_address, remark);
                }
            } else if (result != null && "2".equals(result.getStatus())) {
                ToastUtil.toast("验证码无效，请重新获取验证码");
            } else {
                ToastUtil.toast("短信验证失败");
            }
        }
    };

    public void setFragment(int type) {
        // Hides every existing fragment, then adds the requested one the first time or shows it
        // again later, so each fragment keeps its state across switches.
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragments(transaction);
        if (type == 0) {
            if (mRegGRFragment == null) {
                mRegGRFragment = RegisterGRFragment.newInstance();
                transaction.add(R.id.fragment_container, mRegGRFragment);
            } else {
                transaction.show(mRegGRFragment);
            }
        } else {
            if (mRegQYFragment == null) {
                mRegQYFragment = RegisterQYFragment.newInstance();
                transaction.add(R.id.fragment_container, mRegQYFragment);
            } else {
                transaction.show(mRegQYFragment);
            }
        }
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (mRegGRFragment != null) {
            transaction.hide(mRegGRFragment);
        }
        if (mRegQYFragment != null) {
            transaction.hide(mRegQYFragment);
        }
    }

    /**
     * Receives the number chosen on the bind-phone panel, delivered on the main thread.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(PhotoEvent event) {
        et_photo.setText(event.photo);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(AddressProEvent event) {
        // All three address fields are replaced together; only address and detail_address are
        // shown, while remark is kept for the address panel and submit.
        address = event.address;
        detail_address = event.detail_address;
        remark = event.remark;
        tv_address.setText(address + detail_address);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching btn_code after the screen is gone; the location
        // client is released as well.
        mTimer.cancel();
        if (aMapLocation != null) {
            aMapLocation.onDestroy();
        }
        super.onDestroy();
    }

}
