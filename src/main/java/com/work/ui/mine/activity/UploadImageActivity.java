/*
 * Shows the logged-in user's uploaded pictures in a three-column grid whose last cell is always an
 * upload tile (itemTypes 0). Tapping the tile opens a source dialog; camera or album is launched
 * only after EasyPermission grants the needed permission. The chosen image returns in
 * onActivityResult and passes to uploadPic, which streams the file to BosUtils. The upload
 * callback posts a message to a main-thread Handler. handleMessage then inserts the new picture
 * before the tile, reports it to the server and closes the progress dialog. file and
 * uploadImageBean carry state between these steps.
 */
package com.work.ui.mine.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.work.Constants;
import com.work.R;
import com.work.baidupcs.BosUtils;
import com.work.base.BaseActivity;
import com.work.common.DeviceUtil;
import com.work.common.TimeUtil;
import com.work.components.CameraDialog;
import com.work.components.CustomProgressDialog;
import com.work.model.BaseResp;
import com.work.model.bean.UploadImageBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.mine.adapter.UploadImageListAdater;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import com.zyq.easypermission.bean.PermissionAlertInfo;

public class UploadImageActivity extends BaseActivity implements Handler.Callback,View.OnClickListener {

    RecyclerView mRecyclerView;


    private CustomProgressDialog mProcessingDialog;
    /**
     * Request codes that let onActivityResult tell a camera result from an album result.
     */
    private static final int Camera  = 100;
    private static final int Album  = 101;
    /**
     * Target of the last camera capture; set by doCamera and read when the Camera result comes
     * back.
     */
    private File file;
    /**
     * Created in onCreate on the main thread, so messages posted from the upload callback are
     * handled there by handleMessage.
     */
    private Handler mainThreadHandler;

    private UploadImageListAdater mAdapter;
    private GridLayoutManager gridLayoutManager;
    private List<UploadImageBean> itemBeans = new ArrayList<>();

    /**
     * The picture currently being uploaded, filled by uploadPic, its callback and handleMessage in
     * turn; one value is held at a time, so a new upload replaces it.
     */
    private UploadImageBean uploadImageBean;


    IDataListener apiListener = new IDataListener() {

        @Override
        public void getPicList(List<UploadImageBean> picList) {

            // The list is rebuilt from scratch, and the upload tile is appended even when picList
            // is null, so the grid never lacks it.
            getItemBeans(UploadImageActivity.this).clear();
            if (picList != null) {
                getItemBeans(UploadImageActivity.this).addAll(picList);
            }

            //添加一个上传的选项
            UploadImageBean imageBean = new UploadImageBean();
            imageBean.itemTypes = 0;
            getItemBeans(UploadImageActivity.this).add(imageBean);

            getAdapter(UploadImageActivity.this).notifyDataSetChanged();
        }

        @Override
        public void uploadPic(BaseResp resp) {

        }
    };

    @Override
    public int getPanelID() {
        return 34;
    }


    /**
     * The name is "zhizhao_" plus a yyyyMMdd_HHmmss stamp; createTempFile adds unique characters
     * before ".jpg", so two shots in the same second do not collide.
     */
    private File createOriImageFile() throws IOException {
        // 在已有的外部存储中创建用于存储拍摄图片的图像文件
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "zhizhao_" + timeStamp;
        // Files live in an OriPicture folder under the app's own external Pictures directory,
        // which is created on first use.
        File storageDir = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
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
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, Album);

    }

    private void doCamera() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // If creation throws, file keeps its earlier value, and the capture is skipped only
            // when that value is null.
            file = createOriImageFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        File photoFile = file;
        // Continue only if there is a file to write the picture to
        if (photoFile != null) {
            Uri photoURI = null;
            // Before Android N a plain file Uri is passed; from N on, file Uris cannot be shared
            // with another app, so a FileProvider Uri under the package name plus ".provider" is
            // used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                photoURI = Uri.fromFile(photoFile);
            } else {
                photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);

            }


            // EXTRA_OUTPUT makes the camera app write the full image into file, which is why
            // onActivityResult reads file rather than the returned intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, Camera);
        }
    }

    /**
     * Resolves a picked image to a file path: if the query throws or returns no cursor, the Uri's
     * own path is returned; otherwise the DATA column of the first row is read and the cursor is
     * closed in finally.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(contentUri,  null, null, null, null);
        }catch (Throwable i){
            i.printStackTrace();
        }
        if(cursor == null){
            return contentUri.getPath();
        }else {
            try {
                cursor.moveToFirst();
                return cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            } finally {
                cursor.close();
            }
        }
    }

    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(this);
        mProcessingDialog
                .setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface arg0) {


                    }
                });

    }


    private void initView() {

        getData();

        gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        // Gap of 5dp, converted to pixels for the current screen.
        int  spacing = DeviceUtil.dp2px(this,5);

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);

                // With three columns, positions 0, 3, 6… start a row and get no left gap, while 1,
                // 2, 4, 5… do; every cell gets the top gap.
                if(pos > 0 && pos % 3 != 0){
                    outRect.left = spacing;
                }

                outRect.top = spacing;
            }
        });


        mAdapter = new UploadImageListAdater(this, itemBeans);
        mRecyclerView.setAdapter(mAdapter);

        //点击上传选项时打开选择图片来源的对话框
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UploadImageBean imageBean = getAdapter(UploadImageActivity.this).getData().get(position);

                // Only the upload tile reacts to a tap; tapping an existing picture does nothing.
                if (imageBean.itemTypes == 0) {

                    showCameraDialog(UploadImageActivity.this);

                }
            }
        });

    }

    private void openCamera() {



        // Item 1 picks the camera and needs CAMERA; any other item picks the album and needs read
        // and write storage access.
        CameraDialog.Builder builder = new CameraDialog.Builder(context, new CameraDialog.OnSelectListener() {
            @Override
            public void onItemClick(int itemId) {

                if (itemId == 1) {
                    mEasyPermission = EasyPermission.build()
                            .mPerms(Manifest.permission.CAMERA) //添加请求的权限
                            .mAlertInfo(new PermissionAlertInfo("相机权限使用说明", "将获取手机拍摄功能采集图片数据")) //添加申请原因
                            .mResult(new EasyPermissionResult(){

                                @Override
                                public void onPermissionsAccess(int requestCode) {
                                    super.onPermissionsAccess(requestCode);
                                    // Only the grant callback launches the camera; the deny
                                    // callbacks keep the library's default behaviour.
                                    launchCamera(UploadImageActivity.this);
                                }

                                @Override
                                public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedPermission ) {
                                    return super.onDismissAsk(requestCode, deniedPermission);
                                }

                                @Override
                                public void onPermissionsDismiss(int requestCode, @NonNull List<String> deniedPermission ) {
                                    super.onPermissionsDismiss(requestCode, deniedPermission);
                                }

                            });//设置权限回调
                    mEasyPermission.requestPermission();
                } else {
                    mEasyPermission = EasyPermission.build()
                            .mPerms(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE) //添加请求的权限
                            .mAlertInfo(new PermissionAlertInfo("存储权限使用说明", "将获取手机sd卡读取权限获取图片数据")) //添加申请原因
                            .mResult(new EasyPermissionResult(){

                                @Override
                                public void onPermissionsAccess(int requestCode) {
                                    super.onPermissionsAccess(requestCode);
                                    launchAlbum(UploadImageActivity.this);
                                }

                                @Override
                                public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedPermission ) {
                                    return super.onDismissAsk(requestCode, deniedPermission);
                                }

                                @Override
                                public void onPermissionsDismiss(int requestCode, @NonNull List<String> deniedPermission ) {
                                    super.onPermissionsDismiss(requestCode, deniedPermission);
                                }
                            });//设置权限回调
                    mEasyPermission.requestPermission();
                }
            }
        });
        builder.build().show();

    }

    private void uploadPic(File file) {

        // Shown before any work; it is closed by handleMessage on success or failure, or by the
        // catch below if setup throws.
        mProcessingDialog.show();

        try {
            uploadImageBean = new UploadImageBean();
            uploadImageBean.pic_name = getFileName(file.getPath());
            uploadImageBean.time  = TimeUtil.DateToStr(new Date(),"yyyy-MM-dd");

            // Object key: the user id, the name from BosUtils.getFileName, the current
            // milliseconds and ".jpg"; the millisecond stamp keeps repeat uploads of the same file
            // from sharing a key.
            String object = Constants.getUserInfoBean().user_id +BosUtils.getFileName(file.getPath())+ System.currentTimeMillis() + ".jpg";

            // The stream stays open after this method returns; the upload callback closes it.
            InputStream  inputStream  = new FileInputStream(file.getPath());
            BosUtils.uploadFile(inputStream, object, new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {

                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // A null URL means the upload failed; message 1 only closes the dialog, and
                    // nothing is added to the grid.
                    if(url == null) {
                        getMainThreadHandler(UploadImageActivity.this).sendEmptyMessage(1);
                        return;
                    }

                    uploadImageBean.pic_path = url.toString();
                    // Message 0 hands the result to handleMessage on the main thread, which
                    // updates the list and the adapter.
                    Message m = new Message();
                    m.what = 0;
                    m.obj = url.toString();
                    getMainThreadHandler(UploadImageActivity.this).sendMessage(m);


                }
            });


        } catch (Exception e) {

            // Any setup failure, such as a missing file, closes the dialog; no message is sent.
            mProcessingDialog.dismiss();

        }


    }

    /**
     * Returns the text after the last "/", e.g. "/dir/a.jpg" gives "a.jpg"; a path with no slash
     * gives null.
     */
    public  String getFileName(String pathandname) {
        int start=pathandname.lastIndexOf("/");
        if(start!=-1){
            return pathandname.substring(start+1,pathandname.length());
        }else{
            return null;
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {

        if(msg.what == 0){
            // Inserting at size-1 keeps the upload tile last; with two pictures plus the tile
            // (size 3), the new picture goes to index 2.
            itemBeans.add(itemBeans.size() - 1,uploadImageBean);//添加到集合,最后一个一定是上传图标的
            mAdapter.notifyDataSetChanged();

            //发送给后台
            mApiService.uploadPic(Constants.getUserInfoBean().user_id,uploadImageBean.pic_name,uploadImageBean.pic_path,apiListener);

            if (mProcessingDialog != null) {
                mProcessingDialog.dismiss();
            }

        } else if (msg.what == 1 && mProcessingDialog != null) {
            mProcessingDialog.dismiss();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera or album results are ignored, and any exception while handling a result
        // is caught and dropped.
        if(resultCode ==RESULT_OK){

            try {
                if (requestCode == Camera) {
                    uploadPic(file);
                }

                if(requestCode == Album){

                    // The album returns a content Uri, which is turned into a file path before
                    // uploading.
                    String path = getRealPathFromURI(data.getData());

                    uploadPic(new File(path));
                }

            } catch (Exception e) {
            }

        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.btn_back){
            PanelManage.getInstance().PopView(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upload_image);
        mRecyclerView = findViewById(R.id.recyclerView);
       findViewById(R.id.btn_back).setOnClickListener(this);


        // 创建属于主线程的handler
        mainThreadHandler = new Handler(this);
        // The handler and dialog are created before initView, which starts loading data, so both
        // exist before any upload can begin.
        initProcessingDialog();
        initView();
    }

    @Override
    protected void onDestroy() {

        if (mProcessingDialog != null) {
            mProcessingDialog.dismiss();
            // Cleared so onKeyDown no longer treats the dialog as showing.
            mProcessingDialog = null;
        }

        super.onDestroy();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // While an upload dialog is visible, Back is consumed, so the screen cannot be left
        // mid-upload.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            ProgressDialog progressDialog = mProcessingDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    //获取图片列表
    private void getData() {
        mApiService.getPicList(Constants.getUserInfoBean().user_id,apiListener);
    }

    /**
     * Static accessors and bridges let the anonymous listeners and the permission callbacks reach
     * private members through an explicit activity reference.
     */
    static List getItemBeans(UploadImageActivity activity) {
        return activity.itemBeans;
    }

    static UploadImageListAdater getAdapter(UploadImageActivity activity) {
        return activity.mAdapter;
    }

    static Handler getMainThreadHandler(UploadImageActivity activity) {
        return activity.mainThreadHandler;
    }

    static UploadImageBean getUploadImageBean(UploadImageActivity activity) {
        return activity.uploadImageBean;
    }

    static void launchAlbum(UploadImageActivity activity) {
        activity.doAlbum();
    }

    static void launchCamera(UploadImageActivity activity) {
        activity.doCamera();
    }

    static void showCameraDialog(UploadImageActivity activity) {
        activity.openCamera();
    }


}
