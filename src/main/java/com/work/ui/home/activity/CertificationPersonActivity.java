/*
 * Runs personal identity verification. The user photographs the front and back of an ID card
 * through the OCR camera screen. Each image is uploaded with BosUtils and also recognised by OCR
 * to fill the name and ID number. An optional certificate photo can come from the camera or the
 * album. A face liveness-versus-ID check then runs through FaceHelp; on a pass, the returned face
 * image is uploaded and the treaty panel is pushed. The collected fields (name, card_id, the three
 * image URLs and face) are shared state written by upload and recognition callbacks. A later
 * CertificationEvent submits them all to personalAuth. Upload callbacks are marshalled to the main
 * thread through mainThreadHandler, which closes the progress dialog. The OCR token must be
 * obtained before the native camera model is initialised.
 */
package com.work.ui.home.activity;

import android.Manifest;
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.work.components.CameraDialog;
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

import com.luck.picture.lib.tools.DoubleUtils;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人认证
 */
public class CertificationPersonActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
    /**
     * Capture target for the system camera; doCamera sets it, and onActivityResult uploads it when
     * the Camera request returns.
     */
    private File file;

    ImageView img_id_card, img_id_card_converse, im_certificate;
    TextView tv_name, tv_card;
    EditText tv_photo;

    /**
     * Request codes that onActivityResult switches on; Card serves both ID sides, which are then
     * told apart by the contentType extra the camera screen returns.
     */
    private static final int Camera = 100;
    private static final int Album = 101;
    private static final int Card = 102;
    /**
     * Fixed names under the app's internal files directory; getSaveFile resolves them,
     * CameraActivity writes the photo there, and onActivityResult reads it back from the same
     * path.
     */
    private String mobile, pathFront = "front.jpg", pathBack = "back.jpg";
    private FaceHelp mFaceHelp;
    /**
     * name and card_id come from OCR; card_fron and card_hand hold the uploaded front and back
     * URLs; face holds the uploaded face URL. person_certificate starts as "" rather than null, so
     * submission sends an empty string when no certificate was uploaded.
     */
    private String card_id, name, person_certificate = "", card_fron, card_hand, face;

    private CustomProgressDialog mProcessingDialog;
    /**
     * Created in onCreate on the main thread with no explicit Looper, so it is bound to the main
     * looper and handleMessage runs there even when upload callbacks arrive elsewhere.
     */
    private Handler mainThreadHandler;

    /**
     * Face image decoded from the verification result; it is kept as a field so onDestroy can
     * recycle it.
     */
    Bitmap mfaceBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initProcessingDialog must run before any uploadPic call, since uploadPic
        // shows the dialog immediately. initLicense is not called here but chained from the token
        // callback in initAccessToken.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_person);
        img_id_card = (ImageView) findViewById(R.id.img_id_card);
        img_id_card_converse = (ImageView) findViewById(R.id.img_id_card_converse);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_card = (TextView) findViewById(R.id.tv_card);
        tv_photo = (EditText) findViewById(R.id.tv_photo);
        im_certificate = (ImageView) findViewById(R.id.im_certificate);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.img_id_card).setOnClickListener(this);
        findViewById(R.id.img_id_card_converse).setOnClickListener(this);
        findViewById(R.id.tv_certificate).setOnClickListener(this);
        findViewById(R.id.tv_creater).setOnClickListener(this);
        // Passing this as the callback routes every upload result message into handleMessage
        // below.
        mainThreadHandler = new Handler((Handler.Callback) this);
        mFaceHelp = new FaceHelp(this);
        initAccessToken();
        initProcessingDialog();
        initFace();
        initView();
    }

    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(this);
        // The cancel listener has an empty body, so cancelling only closes the dialog; a pending
        // upload still completes and still posts its message.
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }

    private void initView() {
        // If the profile already has a mobile number, it is filled in and locked; otherwise the
        // user must type one, and gotoTreaty refuses to continue while it is empty.
        if (!TextUtils.isEmpty(Constants.getUserInfoBean().mobile)) {
            tv_photo.setText(Constants.getUserInfoBean().mobile);
            tv_photo.setEnabled(false);
        } else {
            tv_photo.setEnabled(true);
        }
    }

    private void initAccessToken() {
        // On success, the native quality-control model is initialised with the license this token
        // call makes available. The error path posts the toast with runOnUiThread so it is shown
        // on the main thread whatever thread reports the failure.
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
                                                      }, getApplicationContext(),
                "YOUR_OCR_API_KEY",
                "YOUR_OCR_SECRET_KEY");
    }

    /**
     * 释放本地质量控制、文字识别与人脸识别资源
     */
    @Override
    protected void onDestroy() {
        // Dismissing first keeps a showing dialog from outliving the window. The native camera
        // model, OCR and face service are then released, and the face bitmap's memory is freed.
        if (mProcessingDialog != null) {
            mProcessingDialog.dismiss();
            mProcessingDialog = null;
        }

        // This release is needed because the camera screen is started with nativeEnableManual, so
        // it does not free the model itself.
        CameraNativeHelper.release();
        // 释放OCR资源
        OCR.getInstance(this).release();
        FaceServiceManager.release();
        if (mfaceBitmap != null) {
            mfaceBitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 处理中时屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While an upload is running, back is consumed; the flow cannot be left before the
            // handler message closes the dialog.
            if (mProcessingDialog != null && mProcessingDialog.isShowing()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 1 selects front.jpg; any other value, e.g. 2, selects back.jpg.
     */
    private File getSaveFile(Context context, int FrontOrBack) {
        if (FrontOrBack == 1)
            return new File(context.getFilesDir(), pathFront);
        else
            return new File(context.getFilesDir(), pathBack);
    }

    /**
     * Static setter used from the anonymous upload callback to store the face URL on the given
     * activity.
     */
    static void setFace(CertificationPersonActivity m, String s) {
        m.face = s;

    }

    /**
     * 初始化本地质量控制
     */
    private void initLicense() {
        // Reads the license from the OCR instance, which the successful token call has prepared.
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        // Codes 10, 11 and 12 get a text; any other code is shown as its number,
                        // e.g. 13 becomes "13".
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
                        final String messages = msg;
                        // The failure toast is posted to the UI thread in the same way as the
                        // token error.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.toast("本地质量控制初始化错误，错误原因： " + messages);
                            }
                        });
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera, album or ID capture leaves every field
        // as it was.
        if (resultCode == RESULT_OK) {
            try {
                // Camera and album results are both uploaded under the "company_license_pic" type,
                // which routes them to person_certificate and the im_certificate preview.
                if (requestCode == Camera) {
                    uploadPic(file, "company_license_pic");
                }
                if (requestCode == Album) {
                    Uri uri = data.getData();
                    String path = getRealPathFromURI(uri);
                    File f = new File(path);
                    uploadPic(f, "company_license_pic");
                }
                // Only this branch checks data for null; contentType chooses which saved file and
                // which preview belong to the result.
                if (requestCode == Card && null != data) {
                    String contentType = data.getStringExtra("contentType");
                    if (!TextUtils.isEmpty(contentType)) {
                        if ("IDCardFront".equals(contentType)) {
                            String filePath = getSaveFile(getApplicationContext(), 1).getAbsolutePath();
                            try (FileInputStream fis = new FileInputStream(filePath)) {
                                BitmapFactory.Options opt = new BitmapFactory.Options();
                                // Only the on-screen preview is downsampled: a 4000x3000 photo
                                // decodes to 500x375. recIDCard still reads the full file from
                                // disk.
                                opt.inSampleSize = 8; // 压缩图片，宽高为原来的8分之1
                                Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(fis), null, opt);
                                img_id_card.setImageBitmap(bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Recognition runs even when the preview could not be decoded, since
                            // the IOException is caught above.
                            recIDCard("front", filePath);
                        } else if ("IDCardBack".equals(contentType)) {
                            String filePath = getSaveFile(getApplicationContext(), 2).getAbsolutePath();
                            try (FileInputStream fis = new FileInputStream(filePath)) {
                                BitmapFactory.Options opt = new BitmapFactory.Options();
                                opt.inSampleSize = 8; // 压缩图片，宽高为原来的8分之1
                                Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(fis), null, opt);
                                img_id_card_converse.setImageBitmap(bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            recIDCard("back", filePath);
                        }
                    }
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Resolves a gallery Uri to a file path. When the resolver returns no cursor, the Uri's own
     * path is used; otherwise the DATA column of the first row is returned. The cursor is closed
     * in finally on every path.
     */
    private String getRealPathFromURI(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (cursor == null) {
            return uri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            } finally {
                cursor.close();
            }
        }
    }

    private File createOriImageFile() throws IOException {
        // The file name is "zhizhao_" plus a second-resolution timestamp. createTempFile then
        // appends its own unique part, so two captures in the same second still get distinct
        // files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "zhizhao_" + timeStamp;
        // The OriPicture subfolder of the app-specific external pictures directory is created on
        // first use.
        File storageDir = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        return imageFile;
    }

    private void doCamera() {
        // The IMAGE_CAPTURE action asks a camera app to write the full-size photo to the Uri
        // passed as EXTRA_OUTPUT.
        Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
        try {
            file = createOriImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            Uri imageUri = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                imageUri = Uri.fromFile(file);
            } else {
                imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            }
            it.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(it, Camera);
        }
    }

    private void doAlbum() {
        Intent it = new Intent(Intent.ACTION_PICK);
        it.setType("image/*");
        startActivityForResult(it, Album);
    }

    private void gotoTreaty() {
        // The mobile number is read at this point, so the value shown in the field when the face
        // upload finishes is the one passed on and later submitted.
        mobile = tv_photo.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.toast("请输入手机号");
            return;
        }
        if (Constants.getUserInfoBean() != null) {
            // Combines company name and address from the stored profile with the OCR name and ID
            // number, then pushes panel 115 with them.
            Bundle bundle = new Bundle();
            bundle.putString("company_name", Constants.getUserInfoBean().company_name);
            bundle.putString("name", name);
            bundle.putString("mobile", mobile);
            bundle.putString("address", Constants.getUserInfoBean().address);
            bundle.putString("card_id", card_id);
            PanelManage.getInstance().PushView(115, bundle);
        }
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves panel key events unhandled here.
        return false;
    }

    @Override
    public int getPanelID() {
        // Identifier this screen reports to the panel manager.
        return 13;
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are ignored so one tap cannot start two permission requests or camera
        // screens.
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_certificate:
                showPicDialog();
                break;
            case R.id.img_id_card:
                goCardCamera();
                break;
            case R.id.img_id_card_converse:
                goCardConverseCamera();
                break;
            case R.id.tv_creater:
                // Checks run in order. With no front or back URL, the user is asked to shoot both.
                // With a missing name or ID number, the user is asked to re-upload. With no back
                // URL, the user is asked for the back. For example, a recognised front with no
                // back passes the first two checks and stops at the third. Only when all pass does
                // face verification start.
                if (TextUtils.isEmpty(card_fron) && TextUtils.isEmpty(card_hand)) {
                    ToastUtil.toast("请拍摄您的身份证正面和背面后，再点击开始认证");
                    return;
                }
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card_id)) {
                    ToastUtil.toast("身份证识别失败，请重新上传");
                    return;
                }
                if (TextUtils.isEmpty(card_hand)) {
                    ToastUtil.toast("请拍摄您的身份证背面后，再点击开始认证");
                    return;
                }
                gotoFace();

                break;
        }
    }


    private void goCardCamera() {
        // Camera and storage permissions are requested together; the capture screen opens only
        // once both are granted.
        mEasyPermission = EasyPermission
                .build()
                .mPerms(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .mAlertInfo(new PermissionAlertInfo("相机、存储权限使用说明", "获取手机摄像头权限用于扫码功能，获取存储权限读取手机上图片"))
                .mResult(new EasyPermissionResult() {

                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        try {
                            // Launches the OCR capture screen writing to front.jpg. nativeEnable
                            // turns on on-device quality control, and contentType IDCardFront
                            // comes back in the result to select the front branch.
                            Intent it = new Intent(CertificationPersonActivity.this, CameraActivity.class);
                            it.putExtra("outputFilePath", getSaveFile(getApplication(), 1).getAbsolutePath());
                            it.putExtra("nativeEnable", true);
                            // 设置nativeEnableManual后CameraActivity中不再自动初始化和释放模型
                            // 请手动使用CameraNativeHelper初始化和释放模型
                            it.putExtra("nativeEnableManual", true);
                            it.putExtra("contentType", "IDCardFront");
                            // A launch failure is caught and ignored, so the tap then has no
                            // visible effect.
                            startActivityForResult(it, Card);
                        } catch (Exception e) {

                        }

                    }

                    // Both denial callbacks only defer to the library defaults.
                    @Override
                    public boolean onDismissAsk(int requestCode, @androidx.annotation.NonNull List<String> deniedPermissions) {

                        return super.onDismissAsk(requestCode, deniedPermissions);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @androidx.annotation.NonNull List<String> rejectPermissions) {

                        super.onPermissionsDismiss(requestCode, rejectPermissions);
                    }


                });
        mEasyPermission.requestPermission();

    }

    private void goCardConverseCamera() {
        // Same flow as goCardCamera, but writing to back.jpg with contentType IDCardBack, so the
        // result lands in the back branch.
        mEasyPermission = EasyPermission
                .build()
                .mPerms(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .mAlertInfo(new PermissionAlertInfo("相机、存储权限使用说明", "获取手机摄像头权限用于扫码功能，获取存储权限读取手机上图片"))
                .mResult(new EasyPermissionResult() {

                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);

                        try {
                            Intent it = new Intent(CertificationPersonActivity.this, CameraActivity.class);
                            it.putExtra("outputFilePath", getSaveFile(getApplication(), 2).getAbsolutePath());
                            it.putExtra("nativeEnable", true);
                            // 设置nativeEnableManual后CameraActivity中不再自动初始化和释放模型
                            // 请手动使用CameraNativeHelper初始化和释放模型
                            it.putExtra("nativeEnableManual", true);
                            it.putExtra("contentType", "IDCardBack");
                            startActivityForResult(it, Card);
                        } catch (Exception e) {

                        }


                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, @androidx.annotation.NonNull List<String> deniedPermissions) {

                        return super.onDismissAsk(requestCode, deniedPermissions);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @androidx.annotation.NonNull List<String> rejectPermissions) {

                        super.onPermissionsDismiss(requestCode, rejectPermissions);
                    }


                });
        mEasyPermission.requestPermission();

    }


    /**
     * 上传并识别身份证照片
     */
    private void recIDCard(String idCardSide, String filePath) {
        // For the front side, the previous name and ID number are cleared before recognising. If
        // the new card fails recognition, the tv_creater check then stops the flow instead of
        // reusing the old values.
        File file = new File(filePath);
        if ("front".equals(idCardSide)) {
            name = "";
            card_id = "";
            tv_name.setText("");
            tv_card.setText("");
            // The upload and the OCR call run side by side; the upload fills card_fron or
            // card_hand, and recognition fills name and card_id.
            uploadPic(file, "company_card_fron");
        } else {
            uploadPic(file, "company_card_back");
        }
        IDCardParams param = new IDCardParams();
        // Recognition reads the full-size file, not the downsampled preview.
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
                // Only fields the OCR result actually contains are copied, so a missing name keeps
                // the cleared empty value.
                if (result != null) {
                    if (result.getName() != null) {
                        name = result.getName().toString();
                        tv_name.setText(name);
                    }
                    if (result.getIdNumber() != null) {
                        card_id = result.getIdNumber().toString();
                        tv_card.setText(card_id);
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                error.getCause();
                // The toast includes the error's cause, and the previous name and ID number stay
                // cleared.
                ToastUtil.toast("身份证自动识别失败，请检查网络或照片清晰度" + error.getCause());
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every branch closes the progress dialog opened by uploadPic. What 0 carries a
        // certificate URL to show; 1 is a back upload or any failed upload; 2 is a front upload; 3
        // is a finished face upload, which moves on to gotoTreaty. Returning false marks the
        // message as not consumed here.
        switch (msg.what) {
            case 0:
                String url = msg.obj.toString();
                if (!TextUtils.isEmpty(url)) {
                    // Glide loads the uploaded image from its URL, showing the default drawable
                    // while loading and on error.
                    Glide.with(ContextHolder.getContext()).asBitmap().placeholder(R.mipmap.define_823_634).load(url).placeholder(R.mipmap.define_823_634).error(R.mipmap.define_823_634).into(im_certificate);
                }
                mProcessingDialog.dismiss();
                break;
            case 1:
                mProcessingDialog.dismiss();
                break;
            case 2:
                mProcessingDialog.dismiss();
                break;
            case 3:
                mProcessingDialog.dismiss();
                gotoTreaty();
                break;
        }
        return false;
    }

    public void uploadPic(Bitmap mBitmap) {
        // Uploads the verified face image. The dialog is shown before the upload starts and is
        // closed either by the handler message or by the catch below.
        mProcessingDialog.show();
        try {
            // The object name joins "face", the user id and the current milliseconds, so repeated
            // attempts by one user get distinct names.
            String fileName = "face" + Constants.getUserInfoBean().user_id + System.currentTimeMillis() + ".jpg";
            // 把Bitmap转成输入流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless and Android ignores the quality value for it; the whole encoded
            // image is held in memory and then wrapped as a stream for the upload.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            final InputStream inputStream = new ByteArrayInputStream(baos.toByteArray());

            BosUtils.uploadFile(inputStream, fileName,
                    new BosUtils.IUploadFileLstener() {

                        @Override
                        public void onUploadFile(URL url) {
                            // The stream is closed inside the callback, once the upload has
                            // finished with it.
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // A null URL counts as failure, and message 1 only closes the dialog.
                            // On success, the face URL is stored before message 3 starts
                            // gotoTreaty.
                            if (url == null) {
                                mainThreadHandler.sendEmptyMessage(1);
                                return;
                            }
                            setFace(CertificationPersonActivity.this, url.toString());
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = url.toString();
                            mainThreadHandler.sendMessage(msg);
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while starting the upload reach here, e.g. a missing user
            // profile.
            mProcessingDialog.dismiss();
        }
    }


    private void uploadPic(final File file, final String type) {
        // Generic image upload. type decides which field receives the URL and which handler
        // message follows.
        mProcessingDialog.show();
        try {
            // The name joins the type, the user id, BosUtils' name for the local path and the
            // current milliseconds.
            String fileName = type + Constants.getUserInfoBean().user_id + BosUtils.getFileName(file.getPath()) + System.currentTimeMillis() + ".jpg";
            // A missing file throws FileNotFoundException here, which the catch turns into closing
            // the dialog.
            final InputStream inputStream = new FileInputStream(file.getPath());
            BosUtils.uploadFile(inputStream, fileName,
                    new BosUtils.IUploadFileLstener() {

                        @Override
                        public void onUploadFile(URL url) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (url == null) {
                                mainThreadHandler.sendEmptyMessage(1);
                                return;
                            }
                            Message msg = new Message();
                            // "company_license_pic" fills person_certificate (message 0), and
                            // "company_card_back" fills card_hand (message 1). Every other type,
                            // including "company_card_fron", falls to the last branch and fills
                            // card_fron (message 2).
                            if (type.equals("company_license_pic")) {
                                person_certificate = url.toString();
                                msg.what = 0;
                                msg.obj = url.toString();
                                mainThreadHandler.sendMessage(msg);
                            } else if (type.equals("company_card_back")) {
                                card_hand = url.toString();
                                msg.what = 1;
                                msg.obj = url.toString();
                                mainThreadHandler.sendMessage(msg);
                            } else {
                                card_fron = url.toString();
                                msg.what = 2;
                                msg.obj = url.toString();
                                mainThreadHandler.sendMessage(msg);
                            }
                        }
                    });
        } catch (Exception e) {
            mProcessingDialog.dismiss();
        }
    }

    private void showPicDialog() {
        // Item position 1 takes a photo, which needs only the camera permission. Any other
        // position picks from the album, which needs read and write storage permissions.
        new CameraDialog.Builder(context, new CameraDialog.OnSelectListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 1) {
                    mEasyPermission = EasyPermission
                            .build()
                            .mPerms(Manifest.permission.CAMERA
                            )
                            .mAlertInfo(new PermissionAlertInfo("相机权限使用说明", "获取手机拍摄功能获取图片数据"))
                            .mResult(new EasyPermissionResult() {

                                @Override
                                public void onPermissionsAccess(int requestCode) {
                                    super.onPermissionsAccess(requestCode);
                                    doCamera();
                                }

                                @Override
                                public boolean onDismissAsk(int requestCode, @androidx.annotation.NonNull List<String> deniedPermissions) {

                                    return super.onDismissAsk(requestCode, deniedPermissions);
                                }

                                @Override
                                public void onPermissionsDismiss(int requestCode, @androidx.annotation.NonNull List<String> rejectPermissions) {

                                    super.onPermissionsDismiss(requestCode, rejectPermissions);
                                }


                            });
                    mEasyPermission.requestPermission();
                } else {
                    mEasyPermission = EasyPermission
                            .build()
                            .mPerms(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .mAlertInfo(new PermissionAlertInfo("存储权限使用说明", "获取手机取sd卡权限获取图片数据"))
                            .mResult(new EasyPermissionResult() {

                                @Override
                                public void onPermissionsAccess(int requestCode) {
                                    super.onPermissionsAccess(requestCode);
                                    doAlbum();
                                }

                                @Override
                                public boolean onDismissAsk(int requestCode, @androidx.annotation.NonNull List<String> deniedPermissions) {

                                    return super.onDismissAsk(requestCode, deniedPermissions);
                                }

                                @Override
                                public void onPermissionsDismiss(int requestCode, @androidx.annotation.NonNull List<String> rejectPermissions) {

                                    super.onPermissionsDismiss(requestCode, rejectPermissions);
                                }


                            });
                    mEasyPermission.requestPermission();
                }
            }
        }).build().show();
    }


    private void gotoFace() {
        // Starts liveness-versus-ID verification with the OCR name and ID number. The listener may
        // be called off the main thread, so all handling is posted to the UI thread because it
        // shows toasts, starts activities and touches fields.
        mFaceHelp.startFaceRecognize(name, card_id, new IFacaListener() {
            @Override
            public void onCallback(final int code, final Map<String, Object> data) {

                getActivity().runOnUiThread(new java.lang.Runnable() {
                    @Override
                    public void run() {
                        // Code 0 means a result JSON came back; any other code shows that code and
                        // the listener's resultMsg.
                        if (code == 0) {
                            String resultJson = (String) data.get("resultJson");
                            Log.e("人脸识别", resultJson);
                            PoliceCheckResultParser resultParser = new PoliceCheckResultParser();
                            LivenessVsIdcardResult result = null;
                            try {
                                result = resultParser.parse(resultJson);
                                // A null parse result ends the flow with no message to the user.
                                if (result == null) {
                                    return;
                                }
                                // Risk levels 1 and 2 fail immediately, before the score is looked
                                // at, and the level is passed to the failure screen.
                                if (result.getRiskLevel() == 1
                                        || result.getRiskLevel() == 2) {
                                    ToastUtil.toast("身份核验失败");
                                    Intent intent = new Intent(getActivity(), VerifyFailureActivity.class);
                                    intent.putExtra("risk_level", result.getRiskLevel());
                                    startActivity(intent);
                                    return;
                                }
                                boolean isVerifyPass = false;
                                // The score must reach the console's risk score to pass. With a
                                // threshold of 80, a score of 80 passes and 79 fails.
                                if (result.getScore() >= mFaceHelp.getConsoleConfig().getRiskScore()) {
                                    isVerifyPass = true;
                                }

                                if (!isVerifyPass) {
                                    ToastUtil.toast("身份核验失败");
                                    Intent intent = new Intent(getActivity(), VerifyFailureActivity.class);
                                    // The failure screen gets err_code -1 with the verify status
                                    // and risk level.
                                    intent.putExtra("err_code", -1);
                                    intent.putExtra("verify_status", result.getVerifyStatus());
                                    intent.putExtra("risk_level", result.getRiskLevel());
                                    startActivity(intent);
                                    return;
                                }

                                // 获取人脸 base64 数据。

                                String jsonRes = result.getJsonRes();


                                try {
                                    JSONObject json = new JSONObject(jsonRes);
                                    // The face image arrives Base64-encoded under "dec_image".
                                    // After decoding, it is uploaded; that upload's message 3
                                    // continues to the treaty panel.
                                    String imgString = json.getString("dec_image");
                                    try {
                                        byte[] bytes = Base64Utils.decode(imgString, 2);
                                        mfaceBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                        uploadPic(mfaceBitmap);
                                    } catch (Exception e) {
                                        Log.d("xxx", "dec_image", e);
                                        ToastUtil.toast("身份核验失败");
                                    }
                                } catch (Exception e) {
                                    Log.d("xxx", "dec_image", e);
                                    ToastUtil.toast("身份核验失败");
                                    return;
                                }
                            } catch (FaceException e) {
                                // These specific error codes select specific advice toasts; any
                                // other code gets the generic failure toast.
                                if (e.getErrorCode() == 222350 || e.getErrorCode() == 222355) {
                                    ToastUtil.toast("公安网不存在或质量低：请到派出所更新身份证图片");
                                } else if (e.getErrorCode() == 223120) {
                                    ToastUtil.toast("身份核验失败:请确保是本人操作且正脸采集");
                                } else if (e.getErrorCode() == 222356) {
                                    ToastUtil.toast("身份核验失败:请确保正脸采集且清晰完整");
                                } else {
                                    ToastUtil.toast("身份核验失败");
                                }
                            }
                        } else {
                            ToastUtil.toast(code + ":" + String.valueOf(data.get("resultMsg")));
                        }
                    }
                });
            }
        });
    }

    /**
     * Handles the personalAuth response. Status "0" marks the stored profile as verified with
     * today's yyyy-MM-dd date, saves it as JSON under "UserInfo" and closes this panel. "2" and
     * "3" show their own messages, and any other status or a null response shows a generic
     * failure.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void personalAuth(BaseResp resp) {
            if (resp != null) {
                if ("0".equals(resp.getStatus())) {
                    Constants.getUserInfoBean().auth_status = "已认证";
                    Constants.getUserInfoBean().auth_date = TimeUtil.DateToStr(new Date(), "yyyy-MM-dd");
                    String json = new Gson().toJson(Constants.userInfoBean);
                    SharedPreferencesUtils.getInstance().put("UserInfo", json);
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
     * 认证事件，提交个人认证信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onPostEventBus(CertificationEvent event) {
        // Runs on the main thread with priority 100, ahead of lower-priority subscribers. It
        // submits whatever the fields hold at that moment, e.g. person_certificate as "" when no
        // certificate was uploaded, and face as null until the face upload has finished.
        mApiService.personalAuth(Constants.getUserInfoBean().user_id,
                name,
                mobile,
                card_id,
                card_fron,
                card_hand,
                person_certificate,
                face, apiListener);
    }

    /**
     * 初始化人脸识别服务
     */
    private void initFace() {
        // Initialises the face service with the license settings from Config; the callback only
        // logs the result, so a failed init shows up only when verification is attempted.
        FaceServiceManager.getInstance().init(this, Config.licenseID, Config.licenseFileName, Config.keyName, new FaceInitCallback() {
            @Override
            public void onCallback(int resultCode, String resultMsg) {
                Log.d("init callback", "resultCode:" + resultCode + ",resultMsg:" +
                        resultMsg);
            }
        });
    }

}
