/*
 * Collects a corporate transfer top-up and submits it with payCorporate: contact and company
 * details, the amount and a photo of the transfer receipt. On start it requests the receiving bank
 * account and fills three labels when a bank name comes back. Tapping the receipt image opens a
 * chooser that launches the camera or the gallery once the matching permission is granted.
 * onActivityResult passes the chosen file to uploadPic, whose upload callback posts a message to
 * mainThreadHandler; handleMessage then stores the returned URL in receipt_pic and shows the
 * image. Submission requires receipt_pic, so the upload must finish first.
 */
package com.work.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.work.Constants;
import com.work.R;
import com.work.baidupcs.BosUtils;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.components.CameraDialog;
import com.work.components.CustomProgressDialog;
import com.work.model.BaseResp;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

import com.zyq.easypermission.EasyPermission;

import com.zyq.easypermission.EasyPermissionResult;


import com.zyq.easypermission.bean.PermissionAlertInfo;

public class PayPublicActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
    EditText et_amount;
    EditText et_contact_name;
    EditText et_contact_mobile;
    EditText et_company_name;
    EditText et_bank_name;
    EditText et_branch_name;
    EditText et_account_name;
    EditText et_public_account;
    TextView tv_name;
    TextView tv_account;
    TextView tv_bank;
    ImageView img_receipt_pic;
    ImageView img_receipt_dele;

    /**
     * Built in onCreate with this activity as its callback, so upload results are delivered to
     * handleMessage on the thread that created it.
     */
    private Handler mainThreadHandler;
    /**
     * Target file of the latest camera capture; doCamera sets it and onActivityResult reads it
     * again when the camera returns.
     */
    private File file;

    /**
     * Shown during uploads. onDestroy sets it to null, which handleMessage uses to ignore results
     * that arrive after the screen is gone.
     */
    private CustomProgressDialog mProcessingDialog;

    /**
     * Request codes that let onActivityResult tell a camera capture from a gallery pick.
     */
    private static final int Camera = 100;
    private static final int Album = 101;

    /**
     * URL of the uploaded receipt; null or empty means there is no receipt, which blocks
     * submission.
     */
    String receipt_pic;
    /**
     * Amount handed in under the "money" extra; stays 0 when the extra is absent.
     */
    float money = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_public);
        et_contact_name = findViewById(R.id.et_contact_name);
        et_contact_mobile = findViewById(R.id.et_contact_mobile);
        et_company_name = findViewById(R.id.ev_company_name);
        et_bank_name = findViewById(R.id.ev_bank_name);
        et_branch_name = findViewById(R.id.ev_branch_name);
        et_account_name = findViewById(R.id.ev_account_name);
        et_public_account = findViewById(R.id.ev_public_account);
        img_receipt_pic = findViewById(R.id.img_receipt_pic);
        img_receipt_dele = findViewById(R.id.img_receipt_dele);
        et_amount = findViewById(R.id.et_amount);
        tv_name = findViewById(R.id.tv_name);
        tv_account = findViewById(R.id.tv_account);
        tv_bank = findViewById(R.id.tv_bank);


        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.img_receipt_pic).setOnClickListener(this);
        findViewById(R.id.img_receipt_dele).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        getBundle(getIntent());
        mainThreadHandler = new Handler(this);
        initProcessingDialog();
        initView();
    }

    private File createOriImageFile() throws IOException {
        // Names start with "zhizhao_" plus a yyyyMMdd_HHmmss timestamp. createTempFile adds a
        // unique part before ".jpg", so two captures in the same second do not collide.
        String imageFileName = "zhizhao_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Stored in an OriPicture subfolder of the app's own external pictures directory, which is
        // created on first use.
        File storageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return image;
    }

    private void doAlbum() {
        Intent albumIntent = new Intent(Intent.ACTION_PICK);
        albumIntent.setType("image/*");
        startActivityForResult(albumIntent, Album);
    }

    /**
     * The camera writes the full-size photo to the EXTRA_OUTPUT file instead of returning it in
     * the result intent, which is why onActivityResult reads the file field for Camera results.
     */
    private void doCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            file = createOriImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            Uri mUri;
            if (Build.VERSION.SDK_INT < 24) {
                mUri = Uri.fromFile(file);
            } else {
                mUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            startActivityForResult(cameraIntent, Camera);
        }
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("money")) {
            money = intent.getFloatExtra("money", 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks do nothing, and any exception thrown while handling a result
        // is caught and ignored.
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == Camera) {
                    uploadPic(file);
                }
                if (requestCode == Album) {
                    // The gallery returns a content URI, which is resolved to a file path before
                    // upload.
                    Uri fileUri = data.getData();
                    String file = getRealPathFromURI(fileUri);
                    uploadPic(new File(file));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the DATA column of the first row returned for the URI, normally the image's absolute
     * file path. If the query throws or yields no cursor, the URI's own path is used instead. The
     * cursor is closed in finally even when reading fails.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(contentURI, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                result = cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Cancelling the dialog does nothing else; it does not stop the upload.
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
     * CameraDialog position 1 takes a photo after CAMERA permission is granted; any other position
     * picks from the gallery after the storage permissions are granted. Each action runs only from
     * onPermissionsAccess, so nothing happens while permission is denied. Fast repeated taps are
     * dropped.
     */
    private void openCamera() {

        CameraDialog dialog = new CameraDialog.Builder(context, new CameraDialog.OnSelectListener() {
            @Override
            public void onItemClick(int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (position == 1) {
                    mEasyPermission = EasyPermission.build()
                            .mPerms(
                                    Manifest.permission.CAMERA
                            )
                            .mAlertInfo(new PermissionAlertInfo("相机权限使用说明",
                                    "获取手机拍摄功能获取图片数据"))
                            .mResult(new EasyPermissionResult() {
                                @Override
                                public void onPermissionsAccess(int requestCode) {
                                    super.onPermissionsAccess(requestCode);


                                    doCamera();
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
                } else {
                    mEasyPermission = EasyPermission.build()
                            .mPerms(
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                    , Manifest.permission.WRITE_EXTERNAL_STORAGE

                            )
                            .mAlertInfo(new PermissionAlertInfo("存储权限使用说明",
                                    "获取手机取sd卡权限获取图片数据"))
                            .mResult(new EasyPermissionResult() {
                                @Override
                                public void onPermissionsAccess(int requestCode) {
                                    super.onPermissionsAccess(requestCode);


                                    doAlbum();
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

            }
        }).build();
        dialog.show();
    }

    /**
     * Shows the progress dialog, then streams the file to BosUtils.uploadFile. If opening the file
     * or starting the upload throws, the dialog is dismissed and no message is posted.
     */
    private void uploadPic(File outFile) {
        mProcessingDialog.show();
        try {
            // Joins the user ID, BosUtils.getFileName of the path, the current time in
            // milliseconds and ".jpg", so repeated uploads of the same photo get different names.
            String fileName = Constants.getUserInfoBean().user_id + BosUtils.getFileName(outFile.getPath()) + System.currentTimeMillis() + ".jpg";


            InputStream is = new FileInputStream(outFile.getPath());

            BosUtils.uploadFile(is, fileName, new BosUtils.IUploadFileLstener() {
                // Views are changed only in handleMessage. This callback closes the stream, then
                // posts what 0 with the URL string, or what 1 when the URL is null.
                @Override
                public void onUploadFile(URL url) {

                    try {
                        // The stream stays open until the upload reports back and is closed
                        // whatever the outcome.
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (url == null) {
                        mainThreadHandler.sendEmptyMessage(1);
                        return;
                    }

                    Message message = new Message();
                    message.what = 0;
                    message.obj = url.toString();
                    mainThreadHandler.sendMessage(message);
                }
            });

        } catch (Exception e) {
            mProcessingDialog.dismiss();

        }


    }

    /**
     * Returns the part after the last "/", e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path with no
     * "/" gives null.
     */
    public String getFileName(String pathandname) {
        int start = pathandname.lastIndexOf("/");
        int end = pathandname.length();

        if (start != -1 && end != -1) {
            return pathandname.substring(start + 1, end);
        } else {
            return null;
        }
    }

    /**
     * what 0 carries the uploaded URL and what 1 marks a failed upload; both close the dialog.
     * Returning false lets the Handler's own handleMessage run too, and for a plain Handler that
     * does nothing.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (mProcessingDialog == null) {
            return false;
        }
        if (msg.what == 0) {
            receipt_pic = msg.obj.toString();
            // Loads the URL into the receipt image and reveals the delete button so the receipt
            // can be replaced.
            Glide.with(context).asBitmap().load(receipt_pic).into(img_receipt_pic);
            img_receipt_dele.setVisibility(View.VISIBLE);
            mProcessingDialog.dismiss();
        } else if (msg.what == 1) {
            mProcessingDialog.dismiss();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.img_receipt_pic:
                openCamera();
                break;
            case R.id.img_receipt_dele:
                img_receipt_dele.setVisibility(View.GONE);
                // Setting receipt_pic to "" makes the submit check fail again until a new receipt
                // is uploaded, and the placeholder image comes back.
                receipt_pic = "";
                img_receipt_pic.setImageResource(R.mipmap.bg3);
                break;
            case R.id.tv_ok: {
                String account_money = et_amount.getText().toString();
                String contact_name = et_contact_name.getText().toString();
                String contact_mobile = et_contact_mobile.getText().toString();
                String company_name = et_company_name.getText().toString();
                String bank_name = et_bank_name.getText().toString();
                String branch_name = et_branch_name.getText().toString();
                String account_name = et_account_name.getText().toString();
                String public_account = et_public_account.getText().toString();
                // The checks run in this order: contact name, mobile, company, receipt, amount.
                // They stop at the first missing value with its own toast. Bank name, branch,
                // account name and account number may be empty.
                if (TextUtils.isEmpty(contact_name)) {
                    ToastUtil.toast("请输入联系人");
                    return;
                }
                if (TextUtils.isEmpty(contact_mobile)) {
                    ToastUtil.toast("请输入联系电话");
                    return;
                }
                if (TextUtils.isEmpty(company_name)) {
                    ToastUtil.toast("请输入企业名称");
                    return;
                }
                if (TextUtils.isEmpty(receipt_pic)) {
                    ToastUtil.toast("请上传回执单");
                    return;
                }
                if (TextUtils.isEmpty(account_money)) {
                    ToastUtil.toast("请输入金额");
                    return;
                }
                // Sends every field with the user ID; the amount goes as typed, without numeric
                // parsing.
                mApiService.payCorporate(Constants.getUserInfoBean().user_id,
                        contact_name, contact_mobile, company_name, bank_name,
                        branch_name, account_name, public_account,
                        receipt_pic, account_money + "", apiListener);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Setting the dialog to null also tells handleMessage that the screen is gone.
        if (mProcessingDialog != null) {
            mProcessingDialog.dismiss();
            mProcessingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While an upload is in progress, the back key is consumed so the screen cannot be left
        // mid-upload; otherwise the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mProcessingDialog != null && mProcessingDialog.isShowing()) {

                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the receiving bank account request as soon as the screen is built.
     */
    private void initView() {
        mApiService.getBankAccount(apiListener);
    }

    @Override
    public int getPanelID() {
        return 71;
    }

    IDataListener apiListener = new IDataListener() {
        @Override
        public void payCorporate(BaseResp resp) {
            // Status "0" closes the panel. Anything else, including no response, keeps the form
            // filled for another try.
            if (resp != null && "0".equals(resp.getStatus())) {
                PanelManage.getInstance().PopView(null);
                ToastUtil.toast("提交成功");
            } else {
                ToastUtil.toast("提交失败");
            }
        }

        @Override
        public void getBankAccount(String bank, String company, String account) {
            // When the bank name is empty, the labels keep their layout text. Company and account
            // are shown as received even if they are empty.
            if (!TextUtils.isEmpty(bank)) {
                tv_name.setText("单位名称：" + company);
                tv_account.setText("账号:" + account);
                tv_bank.setText("开户行:" + bank);
            }

        }


    };

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
