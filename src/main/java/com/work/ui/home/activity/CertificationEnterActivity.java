/*
 * Runs an enterprise certification screen. The user photographs the front and back of an ID card
 * and a business license. Each image is uploaded through BosUtils and also sent to OCR, which
 * fills in the holder's name, ID number and license number. Upload callbacks store the returned
 * URLs in fields and post numbered messages to a main-thread Handler, which dismisses the progress
 * dialog and, for the license, shows the uploaded image. Submitting starts face verification with
 * the recognized name and ID number; a passing result uploads the returned face image, and message
 * 3 then pushes panel 115. The authorization request is sent when a CertificationEvent arrives
 * over EventBus, and its response updates and persists the cached user info.
 */
package com.work.ui.home.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.baidu.idl.face.api.manager.FaceInitCallback;
import com.baidu.idl.face.api.manager.FaceServiceManager;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.work.Constants;
import com.work.R;
import com.work.baidupcs.BosUtils;
import com.work.base.BaseActivity;
import com.work.common.ContextHolder;
import com.work.common.SharedPreferencesUtils;
import com.work.common.TimeUtil;
import com.work.common.ToastUtil;
import com.work.components.CustomProgressDialog;
import com.work.event.CertificationEvent;
import com.work.face.Config;
import com.work.face.FaceException;
import com.work.face.FaceHelp;
import com.work.face.IFacaListener;
import com.work.face.LivenessVsIdcardResult;
import com.work.face.PoliceCheckResultParser;
import com.work.model.BaseResp;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.home.components.EnterpriseCode;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import com.zyq.easypermission.bean.PermissionAlertInfo;

import org.greenrobot.eventbus.Subscribe;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * Serves as its own Handler.Callback, so upload results arrive in handleMessage on the main
 * thread, and as the click listener for every button bound in onCreate.
 */
public class CertificationEnterActivity  extends BaseActivity implements Handler.Callback, View.OnClickListener {

    private CustomProgressDialog mProcessingDialog;
    /**
     * Request codes for the system camera and the gallery picker; onActivityResult uploads both
     * results as the license picture.
     */
    private static final int Camera = 100;
    private static final int Album = 101;
    /**
     * Target file for the system camera, set by doCamera and read back in onActivityResult when
     * the Camera result returns.
     */
    private File file;
    private Handler mainThreadHandler;
    private FaceHelp mFaceHelp;
    /**
     * Face image decoded from the verification result, kept so onDestroy can recycle it.
     */
    Bitmap mfaceBitmap;

    /**
     * Fixed names under the app's internal files directory, so a retake overwrites the earlier
     * capture of the same kind.
     */
    private String pathFront = "front.jpg";
    private String pathBack = "back.jpg";
    private String pathLicense = "license.jpg";
    private String camera_name = "camera.jpg";

    /**
     * Collected values for the authorization request: name, card_id and company_license_num come
     * from OCR, and the card, license and face fields hold upload URLs.
     */
    private String card_id;
    private String company_license_num;
    private String card_fron;
    private String card_back;
    private String license_pic;
    private String face;
    private String name;

    /**
     * Runs on the main thread with priority 100 and sends the fields exactly as they stand, so any
     * value not yet collected goes out as null or as the empty string left by a reset.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(CertificationEvent event){
        mApiService.companyAuth(Constants.getUserInfoBean().user_id, name, card_id, company_license_num, card_fron, card_back, license_pic, face, apiListener);
    }

    /**
     * 创建原始照拍照后图片文件
     */
    private File createOriImageFile() throws IOException {
        // The prefix carries the time to the second, and createTempFile adds its own unique part,
        // so two captures within the same second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "zhizhao_" + timeStamp;
        // 使用当前时间戳拼接一个唯一的文件名
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File image = File.createTempFile(imageFileName, ".jpg", dir);
        return image;
    }

    /**
     * Opens a gallery picker limited to image types; the result comes back under Album, and its
     * Uri is turned into a file path before upload.
     */
    private void doAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, Album);
    }

    /**
     * 去相机拍摄
     */
    private void doCamera() {
        // 调用一个隐式的Intent去调用系统自带的相机服务
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // On IOException the error is only printed, and the camera is launched only if file is
        // non-null.
        try {
            file = createOriImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            Uri imgUrl;
            if (Build.VERSION.SDK_INT
                    < 24) {
                imgUrl = Uri.fromFile(file);
            } else {
                imgUrl = FileProvider.getUriForFile(this, getPackageName()+".provider", file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUrl);
            // 输出到刚才预设好的地址
            startActivityForResult(intent, Camera); // 启动相机
        }
    }

    /**
     * Resolves a picked image Uri to a filesystem path by reading the DATA column of the first
     * row; if the query throws or returns no cursor, the Uri's own path is used instead.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(contentUri, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return cursor.getString(column_index);
            } finally {
                // 注意：一定要关闭cursor，否则会导致内存泄漏
                cursor.close();
            }
        }
    }

    /**
     * Message codes: 0 is a finished license upload whose URL is shown in img_zhizhao; 1 is a
     * finished front upload or any failed upload; 2 is a finished back upload; 3 is a finished
     * face upload, which then moves on to gotoTreaty.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String url = msg.obj.toString();
                // An empty URL skips the image load, but the dialog is still dismissed below.
                if (!TextUtils.isEmpty(url)) {
                    // 显示上传后的营业执照图片
                    Glide.with(ContextHolder.getContext()).asBitmap().placeholder(R.mipmap.define_823_634)
                            .load(url)
                            .placeholder(R.mipmap.define_823_634)
                            .error(R.mipmap.define_823_634)
                            .into(img_zhizhao);
                }
                mProcessingDialog.dismiss();
                break;
            case 1:
            case 2:
                mProcessingDialog.dismiss();
                break;
            case 3:
                mProcessingDialog.dismiss();
                gotoTreaty();
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and any exception thrown while handling a
        // result is caught and dropped.
        if (resultCode == RESULT_OK) {
            try {
                // 判断是哪一个Activity拍照返回
                if (requestCode == Camera) {
                    uploadPic(file, "company_license_pic");
                }
                if (requestCode == Album) {
                    // A gallery pick returns a Uri, not a file, so it is resolved to a path first.
                    String path = getRealPathFromURI(data.getData()); // 读取返回的图片的路径
                    File file = new File(path);
                    uploadPic(file, "company_license_pic");
                }

                // 102 is the Card request code shared by all three CameraActivity launches; the
                // contentType extra tells which capture returned.
                if (requestCode == 102 && data != null) {
                    String contentType = data.getStringExtra("contentType");
                    if (!TextUtils.isEmpty(contentType)) {
                        if ("IDCardFront".equals(contentType)) {
                            // The capture was written to the same getSaveFile path that was passed
                            // as outputFilePath when the camera was launched.
                            String filePath = getSaveFile(getApplicationContext(), 1).getAbsolutePath();
                            try (FileInputStream fis = new FileInputStream(filePath)) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // Decodes at one eighth of the width and height for the preview,
                                // so a 4000x3000 photo becomes 500x375, which is 1/64 of the
                                // pixels.
                                options.inSampleSize = 8;
                                Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(fis), null, options);
                                img_id_card.setImageBitmap(bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // The full-size file, not the scaled preview, goes on to upload and
                            // OCR.
                            recIDCard("front", filePath);
                        } else if ("IDCardBack".equals(contentType)) {
                            String filePath = getSaveFile(getApplicationContext(), 2).getAbsolutePath();
                            try (FileInputStream fis = new FileInputStream(filePath)) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inSampleSize = 8;
                                Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(fis), null, options);
                                img_id_card_converse.setImageBitmap(bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            recIDCard("back", filePath);
                        } else if ("general".equals(contentType)) {
                            String filePath = getSaveFile(getApplicationContext(), 3).getAbsolutePath();
                            try (FileInputStream fis = new FileInputStream(filePath)) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inSampleSize = 8;
                                Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(fis), null, options);
                                img_zhizhao.setImageBitmap(bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // recQyCard both uploads the license file and runs license OCR on it.
                            recQyCard(filePath);
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Maps 1 to the front file and 2 to the back file; any other value, including 3, maps to the
     * license file.
     */
    private File getSaveFile(Context context, int type) {
        if (type==1){
            return new File(context.getFilesDir(), pathFront);
        }else if (type==2){
            return new File(context.getFilesDir(), pathBack);
        }else {
            return new File(context.getFilesDir(), pathLicense);
        }
    }

    ImageView img_id_card_converse;
    ImageView img_id_card, img_zhizhao;

    /**
     * Handles the companyAuth response by status. On "0" it marks the cached user as certified,
     * stamps today's date as yyyy-MM-dd, saves the serialized Constants.userInfoBean under
     * "UserInfo" and pops this panel. "2" and "3" show their own messages, and any other status or
     * a null response shows a generic failure.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void companyAuth(BaseResp resp) {
            if (resp != null) {
                if ("0".equals(resp.getStatus())) {
                    Constants.getUserInfoBean().auth_status = "已认证";
                    Constants.getUserInfoBean().auth_date = TimeUtil.DateToStr(new Date(), "yyyy-MM-dd");
                    Gson gson = new Gson();
                    String strBean = gson.toJson(Constants.userInfoBean);
                    SharedPreferencesUtils.getInstance().put("UserInfo", strBean);
                    ToastUtil.toast("认证成功");
                    PanelManage.getInstance().PopView(null);
                } else if ("2".equals(resp.getStatus())) {
                    ToastUtil.toast("您的自在币不足，无法重新认证");
                } else if ("3".equals(resp.getStatus())) {
                    ToastUtil.toast(resp.getMsg());
                } else {
                    ToastUtil.toast("认证失败");
                }
            } else {
                ToastUtil.toast("认证失败");
            }
        }
    };

    /**
     * 证件拍照的请求码
     */
    private static final int Card = 102;

    /**
     * 申请权限后拍摄营业执照
     */
    private void goZhiZhaoCamera() {
        // Requests the camera and storage permissions, then opens CameraActivity with the license
        // output path and contentType "general". The builder replaces whatever mEasyPermission
        // held before, and any exception thrown while launching is swallowed.
        mEasyPermission = EasyPermission.build()
                .mPerms(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .mAlertInfo(new PermissionAlertInfo("相机、存储权限使用说明", "获取手机摄像头权限用于扫码功能，获取存储权限读取手机上图片"))
                .mResult(new EasyPermissionResult() {

                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        try {
                            Intent intent = new Intent(CertificationEnterActivity.this, CameraActivity.class);
                            intent.putExtra("outputFilePath", getSaveFile(getApplication(), 3).getAbsolutePath());
                            intent.putExtra("nativeEnable",
                                    true);
                            intent.putExtra("nativeEnableManual",
                                    true);
                            intent.putExtra("contentType",
                                    "general");
                            startActivityForResult(intent, Card);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedList) {
                        return super.onDismissAsk(requestCode, deniedList);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> deniedList) {
                        super.onPermissionsDismiss(requestCode, deniedList);

                    }
                });
        mEasyPermission.requestPermission();
    }


    /**
     * 申请权限后拍摄身份证正面
     */
    private void goCardCamera() {
        // Same permission flow as the license capture, but writes to the front path (type 1) and
        // tags the result "IDCardFront".
        mEasyPermission = EasyPermission.build()
                .mPerms(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .mAlertInfo(new PermissionAlertInfo("相机、存储权限使用说明", "获取手机摄像头权限用于扫码功能，获取存储权限读取手机上图片"))
                .mResult(new EasyPermissionResult() {

                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        try {
                            Intent intent = new Intent(CertificationEnterActivity.this, CameraActivity.class);
                            intent.putExtra("outputFilePath", getSaveFile(getApplication(), 1).getAbsolutePath());
                            intent.putExtra("nativeEnable",
                                    true);
                            intent.putExtra("nativeEnableManual",
                                    true);
                            intent.putExtra("contentType",
                                    "IDCardFront");
                            startActivityForResult(intent, Card);
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedList) {
                        return super.onDismissAsk(requestCode, deniedList);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> deniedList) {
                        super.onPermissionsDismiss(requestCode, deniedList);

                    }
                });
        mEasyPermission.requestPermission();
    }

    /**
     * 申请权限后拍摄身份证背面
     */
    private void goCardConverseCamera() {
        // Same permission flow, writing to the back path (type 2) with contentType "IDCardBack".
        mEasyPermission = EasyPermission.build()
                .mPerms(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .mAlertInfo(new PermissionAlertInfo("相机、存储权限使用说明", "获取手机摄像头权限用于扫码功能，获取存储权限读取手机上图片"))
                .mResult(new EasyPermissionResult() {

                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        try {
                            Intent intent = new Intent(CertificationEnterActivity.this, CameraActivity.class);
                            intent.putExtra("outputFilePath", getSaveFile(getApplication(), 2).getAbsolutePath());

                            intent.putExtra("nativeEnable",
                                    true);
                            // nativeEnableManual设置了之后CameraActivity中不再自动初始化和释放模型
                            // 请手动使用CameraNativeHelper初始化和释放模型
                            intent.putExtra("nativeEnableManual",
                                    true);
                            intent.putExtra("contentType",
                                    "IDCardBack");
                            startActivityForResult(intent, Card);
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedList) {
                        return super.onDismissAsk(requestCode, deniedList);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> deniedList) {
                        super.onPermissionsDismiss(requestCode, deniedList);

                    }
                });
        mEasyPermission.requestPermission();
    }

    /**
     * Pushes panel 115 with the company name, mobile and address from the cached user plus the OCR
     * name and ID number. It does nothing if there is no cached user.
     */
    private void gotoTreaty(){
        if (Constants.getUserInfoBean()!=null){
            Bundle bundle = new Bundle();
            bundle.putString("company_name", Constants.getUserInfoBean().company_name);
            bundle.putString("name", name);
            bundle.putString("mobile", Constants.getUserInfoBean().mobile);
            bundle.putString("address", Constants.getUserInfoBean().address);
            bundle.putString("card_id", card_id);
            PanelManage.getInstance().PushView(115, bundle);
        }
    }


    /**
     * Initializes the camera's native quality-control model with the OCR license; it is called
     * only after the access token succeeds, and the model is released in onDestroy.
     */
    private void initLicense() {
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        // Codes 10, 11 and 12 get fixed messages, and any other code is shown as
                        // its number.
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                       // The error callback may arrive off the UI thread, so the toast is posted
                       // there; msg is assigned exactly once on every switch path, which lets the
                       // anonymous Runnable capture it.
                       runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.toast("本地质量控制初始化错误，错误原因： " + msg);
                            }
                        });
                    }
                });
    }


    public void uploadPic(Bitmap bitmap) {
        // The dialog stays up until handleMessage receives code 3, or code 1 when the upload
        // fails. If building the upload throws, the dialog is hidden in the catch.
        mProcessingDialog.show();
        // 调用上传文件接口
        try {
            String mUserId =  Constants.getUserInfoBean().user_id;
            // For user "42" at millisecond 1700000000000 this yields "face421700000000000.jpg".
            String filename = "face" + mUserId + System.currentTimeMillis() + ".jpg";
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the encoded bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            byte[] buf = os.toByteArray();
            InputStream input = new ByteArrayInputStream(buf);
            BosUtils.uploadFile(input, filename, new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        // The in-memory stream is closed once the upload reports back, on success
                        // and on failure alike.
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A null URL means the upload failed; code 1 only dismisses the dialog, and
                    // face stays unchanged.
                    if (url == null) {
                        mainThreadHandler.sendEmptyMessage(1);
                        return;
                    }
                    // face is stored before message 3 is posted, so it is already set when
                    // gotoTreaty runs.
                    face = url.toString();
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = url.toString();
                    mainThreadHandler.sendMessage(msg);
                }
            });
        } catch (Exception ex) {
            mProcessingDialog.hide();
        }
    }

    /**
     * Uploads a file and routes the URL by type: "company_license_pic" sets license_pic and posts
     * 0, "company_card_fron" sets card_fron and posts 1, and any other type sets card_back and
     * posts 2.
     */
    private void uploadPic(File file, String type) {
        mProcessingDialog.show();
        // 调用上传文件接口
        try {
            String mUserId =  Constants.getUserInfoBean().user_id;
            // Joins type, user id, BosUtils.getFileName of the path and the current millisecond,
            // so repeat uploads of the same file get different names.
            String filename = type + mUserId + BosUtils.getFileName(file.getPath()) + System.currentTimeMillis() + ".jpg";
            // A missing file throws here, which the catch below handles by hiding the dialog
            // without starting an upload.
            InputStream input = new FileInputStream(file.getPath());
            BosUtils.uploadFile(input, filename, new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (url == null) {
                        mainThreadHandler.sendEmptyMessage(1);
                        return;
                    }
                    if (type.equals("company_license_pic")) {
                        license_pic = url.toString();
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = url.toString();
                        mainThreadHandler.sendMessage(msg);
                    } else if (type.equals("company_card_fron")) {
                        card_fron = url.toString();
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = url.toString();
                        mainThreadHandler.sendMessage(msg);
                    } else {
                        card_back = url.toString();
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = url.toString();
                        mainThreadHandler.sendMessage(msg);
                    }
                }
            });
        } catch (Exception ex) {
            mProcessingDialog.hide();
        }
    }

    /**
     * Starts face verification with the OCR name and ID number; the result is handled on the UI
     * thread because it shows toasts and starts activities.
     */
    private void gotoFace() {
        mFaceHelp.startFaceRecognize(name, card_id, new IFacaListener() {
            @Override
            public void onCallback(final int resultCode, final Map<String, Object> resultMap) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only resultCode 0 carries a verification JSON; any other code shows the
                        // code and resultMsg from the map.
                        if (resultCode == 0) {
                            String verifiedInfo = (String) resultMap.get("resultJson");
                            PoliceCheckResultParser parser = new PoliceCheckResultParser();
                            try {
                                LivenessVsIdcardResult result = parser.parse(verifiedInfo);
                                // A null parse result ends the flow silently, without any toast.
                                if (result == null) { // json 解析异常
                                    return;
                                }
                                // 风险等级为1或2时核验失败
                                if (result.getRiskLevel() == 1
                                        || result.getRiskLevel() == 2) {
                                    ToastUtil.toast("身份核验失败");
                                    Intent intent = new Intent(getActivity(),
                                            VerifyFailureActivity.class);
                                    intent.putExtra("risk_level", result.getRiskLevel());
                                    startActivity(intent);
                                    return;
                                }
                                boolean isSuccess;
                                // 判断服务端返回的分数值
                                if (result.getScore() >= mFaceHelp.getConsoleConfig().getRiskScore()) {
                                    isSuccess = true;
                                } else {
                                    isSuccess = false;
                                }
                                if (!isSuccess) {
                                    ToastUtil.toast("身份核验失败");
                                    Intent intent = new Intent(getActivity(),
                                            VerifyFailureActivity.class);
                                    // A score failure is reported with err_code -1 along with the
                                    // verify status and risk level.
                                    intent.putExtra("err_code", -1);
                                    intent.putExtra("verify_status", result.getVerifyStatus());
                                    intent.putExtra("risk_level", result.getRiskLevel());
                                    startActivity(intent);
                                    return;
                                } else {
                                    String faceImg = result.getJsonRes();
                                    try {
                                        JSONObject jsonObject = new JSONObject(faceImg);
                                        String decImage = jsonObject.getString("dec_image");
                                        // dec_image is expected as Base64 without line breaks. A
                                        // missing key or undecodable bytes are caught below and
                                        // reported to the user, so no upload happens and the flow
                                        // stops here.
                                        byte[] decByte = Base64Utils.decode(decImage, Base64.NO_WRAP);
                                        mfaceBitmap = BitmapFactory.decodeByteArray(decByte, 0, decByte.length);
                                        // 上传人脸图片
                                        uploadPic(mfaceBitmap);
                                    } catch (Exception e) {
                                        Log.d("xxx", "dec_image", e);
                                        ToastUtil.toast("身份核验失败");
                                    }

                                }
                            } catch (FaceException e) {
                                // Specific error codes map to specific hints, and every other code
                                // gets the generic failure text.
                                if (e.getErrorCode() == 222350 || e.getErrorCode() == 222355) {
                                    ToastUtil.toast("公安网不存在或质量低：请到派出所更新身份证图片");
                                } else if (e.getErrorCode() == 223120) {
                                    ToastUtil.toast("身份核验失败:请确保是本人操作且正脸采集");
                                } else if (e.getErrorCode() == 222356) {
                                    ToastUtil.toast("身份核验失败:请确保正脸采集且清晰完整");
                                } else {
                                    ToastUtil.toast("身份核验失败");
                                }
                                return;
                            }


                        } else {
                            ToastUtil.toast(resultCode + ":" + resultMap.get("resultMsg"));
                        }
                    }
                });
            }
        });

    }

    /**
     * Initializes the face SDK with the values from Config; the callback only logs the result, so
     * a failed init shows nothing to the user here.
     */
    private void initFace() {
        //  初始化人脸识别授权
        FaceServiceManager.getInstance().init(this, Config.licenseID, Config.licenseFileName, Config.keyName, new FaceInitCallback() {
            @Override
            public void onCallback(int i, String s) {
                Log.d("init callback", "resultCode:" + i + ",resultMsg:" + s);
            }
        });
    }

    /**
     * 用明文ak，sk初始化
     */
    private void initAccessToken() {
        // Gets an OCR access token asynchronously; on success it goes on to initLicense, and on
        // failure it shows a toast on the UI thread.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                initLicense();
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toast("初始化认证失败");
                    }
                });
            }
        }, getApplicationContext(), "YOUR_API_KEY", "YOUR_SECRET_KEY");
    }

    /**
     * Creates the dialog that the upload methods show and the Handler dismisses; it must exist
     * before any upload, which onCreate ensures. Cancelling it runs an empty listener.
     */
    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(this);
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    /**
     * 识别身份证正面或反面
     * 只要执行这一步即可自动完成身份证的裁剪和角度矫正，无需手动剪裁图片
     *
     * @param idCardSide 身份证正面或反面
     * @param filePath   对应的身份证图片文件的绝对路径
     */
    private void recIDCard(String idCardSide, String filePath) {
        // The upload and the OCR request start together and finish independently, so the stored
        // name and ID may change after the upload has already finished.
        File file = new File(filePath);
        if ("front".equals(idCardSide)) {
            // A new front capture clears the previous name and ID first, so a failed OCR leaves
            // them empty and onClick refuses to submit.
            name = "";
            card_id = "";
            uploadPic(file, "company_card_fron");
        } else {
            uploadPic(file, "company_card_back");
        }

        IDCardParams param = new IDCardParams();
        param.setImageFile(file);
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量0-100
        param.setImageQuality(40);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // Each field is taken only when present, so a side without a name or number keeps
                // the current values.
                if (result != null) {
                    if (result.getName() != null) {
                        name = result.getName().toString();
                    }
                    if (result.getIdNumber() != null) {
                        card_id = result.getIdNumber().toString();
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                error.getCause();
                ToastUtil.toast("身份证自动识别失败，请检查网络或照片清晰度"+error.getCause());
            }
        });
    }

    /**
     * 识别营业执照
     *
     * @param filePath 对应的营业执照图片文件的绝对路径
     */
    private void recQyCard(String filePath) {
        // Clears the license number, uploads the license file and runs business-license OCR on it
        // in parallel.
        File file = new File(filePath);
        company_license_num = "";
        uploadPic(file, "company_license_pic");

        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        param.putParam("detect_direction", true);
        OCR.getInstance(this).recognizeBusinessLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                if (result != null) {
                    try {
                        String info = result.getJsonRes(); //返回的json
                        Gson gson = new Gson();
                        EnterpriseCode enterpriseCode = gson.fromJson(info, EnterpriseCode.class);
                        // Reads the words of the get证件编号 entry; a null at any step of this chain,
                        // or a JSON mismatch, is caught and leaves company_license_num empty.
                        String code = enterpriseCode.getWords_result().get证件编号().getWords(); //取value
                        company_license_num = code;
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onError(OCRError oe) {
                oe.getCause();
                ToastUtil.toast("营业执照证自动识别失败，请检查网络或照片清晰度"+oe.getCause());
            }
        });
    }

    @Override
    public int getPanelID() {
        // Returns 12 as this screen's panel id.
        return 12;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    private void initView() {

    }

    /**
     * The Handler is created here on the main thread, so messages posted from upload callbacks are
     * handled on the UI thread. OCR token and face SDK setup start asynchronously, while the
     * dialog is created synchronously before any click can trigger an upload.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_enter);
        img_id_card = (ImageView) findViewById(R.id.img_id_card);
        img_id_card_converse = (ImageView) findViewById(R.id.img_id_card_converse);
        img_zhizhao = (ImageView) findViewById(R.id.img_zhizhao);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.img_id_card).setOnClickListener(this);
        findViewById(R.id.img_id_card_converse).setOnClickListener(this);
        findViewById(R.id.img_zhizhao).setOnClickListener(this);
        findViewById(R.id.tv_creater).setOnClickListener(this);
        mainThreadHandler = new Handler(this);
        mFaceHelp = new FaceHelp(this);
        // 初始化OCR
        initAccessToken();
        initProcessingDialog();
        // 初始化百度人脸
        initFace();

        initView();
    }

    /**
     * Dismisses the dialog and clears the field so that later checks see null, then releases the
     * native quality model, the OCR instance and the face service, and recycles the face bitmap
     * before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (mProcessingDialog != null) {
            mProcessingDialog.dismiss();
            mProcessingDialog = null;
        }

        // 释放本地质量控制模型
        CameraNativeHelper.release();
        // 释放OCR资源
        OCR.getInstance(this).release();
        // 释放内存资源
        FaceServiceManager.release();

        if (mfaceBitmap != null){
            mfaceBitmap.recycle();
        }

        super.onDestroy();
    }

    /**
     * 处理中屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the progress dialog is showing, the back key is consumed so the screen cannot be
        // left mid-upload; otherwise the key is handled normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mProcessingDialog != null && mProcessingDialog.isShowing()){
                return true;
            }else
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before any action, so a double tap cannot start two
        // captures.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.img_id_card:
                goCardCamera();
                break;
            case R.id.img_id_card_converse:
                goCardConverseCamera();
                break;
            case R.id.img_zhizhao:
                goZhiZhaoCamera();
                break;
            case R.id.tv_creater:
                // The first prompt appears only when all three upload URLs are empty. Otherwise
                // the name and ID must be recognized, then the back photo and the license must be
                // uploaded, and only after that does face verification start.
                if (TextUtils.isEmpty(card_fron)&&TextUtils.isEmpty(card_back)&& TextUtils.isEmpty(license_pic)){
                    ToastUtil.toast("请拍摄您的身份证正面、背面和营业执照后，再点击提交");
                }else {
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card_id)) {
                        ToastUtil.toast("身份证识别失败，请重新上传");
                    } else {
                        if (TextUtils.isEmpty(card_back)) {
                            ToastUtil.toast("请拍摄您的身份证背面后，再点击开始认证");
                            return;
                        }

                        if (TextUtils.isEmpty(license_pic)) {
                            ToastUtil.toast("请拍摄您的营业执照后，再点击开始认证");
                            return;
                        }

                        gotoFace();
                    }
                }
                break;
        }
    }
}
