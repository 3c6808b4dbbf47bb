/*
 * Provides a single-image slot for a form. The user picks a photo from the camera or the gallery,
 * the local file is previewed at once and uploaded through BosUtils, and the resulting URL is kept
 * in path for the form to read. init() must run after construction, because it inflates the
 * layout, builds the handler, dialog and Glide options, and wires the three buttons. A pick goes
 * openCamera, then a permission request, then doCamera or doAlbum, then the host Activity's
 * result, which the Activity must forward to onActivityResult, which calls uploadPic. The
 * tag-derived index offsets the request codes, and uploadSeq lets outdated upload callbacks be
 * ignored.
 */
package com.work.ui.register.components;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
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
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.work.Constants;
import com.work.R;
import com.work.baidupcs.BosUtils;
import com.work.common.ContextHolder;
import com.work.common.DeviceUtil;
import com.work.common.ToastUtil;
import com.work.components.CameraDialog;
import com.work.components.CustomProgressDialog;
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

/**
 * Implements Handler.Callback so the handler built in init passes its messages to handleMessage
 * here, on the looper of the thread that called init.
 */
public class PicView extends RelativeLayout implements Handler.Callback {

    /**
     * Must be an Activity, since doCamera and doAlbum cast it to launch their pickers.
     */
    private Context mContext;

    private View view;
    private ImageView img_c, img_dele;
    private View img_add;

    //用于显示图片的请求参数
    private RequestOptions options;

    /**
     * Holds the uploaded URL, or the value given to setPath, and is empty when the slot has no
     * picture. The local preview shown during an upload does not change it.
     */
    public String path = "";
    /**
     * Each upload and each delete increments this. Every upload remembers its own number so its
     * callback can tell whether it is still the latest. It is volatile so writes made on one
     * thread are seen on another.
     */
    private volatile int uploadSeq = 0;
    private Handler mainThreadHandler;
    private CustomProgressDialog mProcessingDialog;

    /**
     * Base request codes that have index added: a tag of "2" gives 102 for the camera and 203 for
     * the gallery.
     */
    private static final int Camera = 100;
    private static final int Album = 201;
    private String sdPath = "";
    /**
     * The capture target that doCamera creates. onActivityResult reads it back when the camera
     * result arrives, and every camera pick replaces it.
     */
    private File file;

    /**
     * Taken from the view's tag in init and left at 0 when there is no tag.
     */
    public int index = 0;

    private IListener listener;

    public void setIListener(IListener _listener) {
        listener = _listener;
    }

    public PicView(Context context) {
        super(context);
        mContext = context;
    }

    public PicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public PicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void init() {

        // A 5 dp corner radius, converted to pixels, that both Glide loads in this class share.
        options = RequestOptions.bitmapTransform(new RoundedCorners(DeviceUtil.dp2px(ContextHolder.getContext(), 5)));

        if (getTag() != null) {
            // The tag must be integer text, or Integer.valueOf throws NumberFormatException out of
            // init.
            index = Integer.valueOf(getTag().toString());
        }

        mainThreadHandler = new Handler(this);

        initProcessingDialog();

        // attachToRoot is true, so the layout's views become children of this PicView, and view is
        // this same PicView.
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_pic_view, this, true);

        img_add = view.findViewById(R.id.img_add);
        img_c = view.findViewById(R.id.img_c);
        img_dele = view.findViewById(R.id.img_dele);

        img_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-double-click guard stops a quick second tap from opening a second
                // chooser dialog.
                if (!DoubleUtils.isFastDoubleClick()) {
                    openCamera();
                }
            }
        });

        img_c.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer panel opens only when path holds a value.
                if (!TextUtils.isEmpty(path)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "");
                    bundle.putString("url", path);
                    PanelManage.getInstance().PushView(56, bundle);
                }
            }
        });

        img_dele.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    img_dele.setVisibility(INVISIBLE);
                    img_add.setVisibility(VISIBLE);
                    // Emptying path and raising uploadSeq go together. If an upload started as seq
                    // 1, the delete makes uploadSeq 2, so that upload's callback sees 1 ≠ 2 and
                    // leaves path empty.
                    path = "";
                    uploadSeq++;
                    if (listener != null)
                        listener.onCloseClick(PicView.this);
                }
            }
        });

    }


    EasyPermission mEasyPermission;

    private void openCamera() {
        new CameraDialog.Builder(mContext, new CameraDialog.OnSelectListener() {
            @Override
            public void onItemClick(int index) {
                // Choice 1 means the camera, and any other choice means the gallery.
                if (index == 1) {
                    //相机
                    mEasyPermission = EasyPermission.build()
                            .mPerms(Manifest.permission.CAMERA)
                            .mAlertInfo(new PermissionAlertInfo(
                                    "相机权限使用说明",
                                    "获取手机拍摄功能获取图片数据"
                            ))
                            .mResult(new EasyPermissionResult() {
                                @Override
                                public void onPermissionsAccess(int requestCode) {
                                    super.onPermissionsAccess(requestCode);
                                    //使用拍照功能
                                    doCamera();
                                }

                                @Override
                                public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedList) {
                                    return super.onDismissAsk(requestCode, deniedList);
                                }

                                @Override
                                public void onPermissionsDismiss(int requestCode, @NonNull List<String> grantedList) {
                                    super.onPermissionsDismiss(requestCode, grantedList);
                                }
                            });
                    // The camera only opens from onPermissionsAccess, after the camera permission
                    // has been granted.
                    mEasyPermission.requestPermission();

                } else {
                    //相册
                    mEasyPermission = EasyPermission.build()
                            .mPerms(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .mAlertInfo(new PermissionAlertInfo(
                                    "存储权限使用说明",
                                    "获取手机取sd卡权限获取图片数据"
                            ))
                            .mResult(new EasyPermissionResult() {
                                @Override
                                public void onPermissionsAccess(int requestCode) {
                                    super.onPermissionsAccess(requestCode);

                                    doAlbum();//使用列表拿图片
                                }

                                @Override
                                public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedList) {
                                    return super.onDismissAsk(requestCode, deniedList);
                                }

                                @Override
                                public void onPermissionsDismiss(int requestCode, @NonNull List<String> grantedList) {
                                    super.onPermissionsDismiss(requestCode, grantedList);
                                }
                            });
                    // The gallery opens only after both storage permissions are granted.
                    mEasyPermission.requestPermission();

                }
            }
        }).build().show();
    }

    private void doCamera() {

        // With EXTRA_OUTPUT set, the camera app writes the full image into the given URI instead
        // of returning it in the result Intent.
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Uri imageUri = null;

        try {
            file = createOriImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If the capture file could not be created, the camera is not launched at all.
        if (file != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(
                        mContext,
                        mContext.getPackageName() + ".provider",
                        file);
            } else {
                imageUri = Uri.fromFile(file);
            }

            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            ((Activity) mContext).startActivityForResult(intentFromCapture, Camera + index);
        }

    }

    private void doAlbum() {

        // The chosen image comes back as a content URI in the result Intent and is resolved to a
        // file path in onActivityResult.
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        ((Activity) mContext).startActivityForResult(i, Album + index);

    }

    private File createOriImageFile() throws IOException {

        // The timestamp only has a resolution of seconds. createTempFile adds random characters to
        // the name, so two captures in the same second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "zhizhao_" + timeStamp;

        // This lives in the app-specific external Pictures directory, with the OriPicture
        // subfolder created on first use.
        File storageDir = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        //原文件
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);

        return imageFile;
    }


    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(mContext);
        mProcessingDialog.setMessage("上传中");
        // The cancel listener does nothing, so cancelling only hides the dialog and the upload
        // carries on.
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }

    public void onActivityResult(int Code, int returnCode, Intent data) {

        // -1 equals Activity.RESULT_OK, so cancelled picks are ignored. Any exception from
        // resolving or uploading is swallowed by the catch below.
        if (returnCode == -1) {
            try {
                if (Code == Camera + index) {
                    uploadPic(file);
                }
                if (Code == Album + index) {
                    // Turns the gallery's content URI into a filesystem path so it can be opened
                    // as a File.
                    sdPath = getRealPathFromURI(data.getData());
                    uploadPic(new File(sdPath));
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Returns the text after the last '/': "/a/b.jpg" gives "b.jpg", and a string with no '/'
     * gives null.
     */
    private String getFileName(String pathandname) {
        int start = pathandname.lastIndexOf("/");
        int end = pathandname.length();
        if (start != -1 && end != -1) {
            return pathandname.substring(start + 1, end);
        } else {
            return null;
        }
    }

    /**
     * Reads the DATA column of the first row that the resolver returns. When the query throws or
     * yields no cursor, it falls back to the URI's own path.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        String path = "";
        try {
            cursor = mContext.getContentResolver().query(contentUri, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (cursor == null) {
            path = contentUri.getPath();
        } else {
            try {
                cursor.moveToFirst();

                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            } finally {
                // The cursor is closed in finally, so it is released even if reading the column
                // throws.
                cursor.close();
            }
        }

        return path;
    }

    private void uploadPic(File bm) {
        if (bm == null) return;
        // This upload's number. The callback compares it with uploadSeq to tell whether a delete
        // or a newer upload has happened since.
        final int seq = ++uploadSeq;
        mProcessingDialog.show();
        // Message 0 makes handleMessage show the local file straight away, before the upload
        // finishes.
        Message msg1 = new Message();
        msg1.what = 0;
        msg1.obj = bm.getPath();
        mainThreadHandler.sendMessage(msg1);

        try {
            // The remote name joins the user id, BosUtils' name for the local path and the current
            // milliseconds, with ".jpg" appended whatever the source format.
            String fileName = Constants.getUserInfoBean().user_id + BosUtils.getFileName(bm.getPath()) + System.currentTimeMillis() + ".jpg";
            InputStream inputStream = new FileInputStream(bm.getPath());

            // The stream stays open until the upload callback closes it.
            BosUtils.uploadFile(inputStream, fileName, new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (path == null) return;

                    // The dialog is dismissed before the sequence check, so it also closes when
                    // this upload has been superseded.
                    mProcessingDialog.dismiss();

                    // A delete or a newer upload since this one started keeps path as it is.
                    if (seq != uploadSeq) return;

                    path = url.toString();
                }
            });

        } catch (Exception e) {
            // Reached when the name cannot be built or the file cannot be opened. The dialog
            // closes and path keeps its previous value.
            mProcessingDialog.dismiss();
            ToastUtil.toast("图片上传失败");
            Log.e("图片上传失败", e.getMessage());
        }
    }

    public void setPath(String url) {
        setPath(url, true);
    }

    /**
     * Shows an existing URL without uploading it. bar decides whether the delete icon appears.
     * init must already have run, because this touches its views and options.
     */
    public void setPath(String url, boolean bar) {
        path = url;
        if (bar)
            img_dele.setVisibility(VISIBLE);
        img_add.setVisibility(GONE);
        Glide.with(ContextHolder.getContext()).asBitmap()
                .load(url)
                .apply(options)
                .into(img_c);
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Only message 0, the local preview after a pick, is handled. Its obj is the local file
        // path.
        switch (msg.what) {
            case 0:
                try {
                    String url = msg.obj.toString();

                    img_dele.setVisibility(VISIBLE);
                    img_add.setVisibility(View.GONE);

                    Glide.with(ContextHolder.getContext()).asBitmap()
                            .load(url)//添加图片路径
                            .apply(options)
                            .into(img_c);

                } catch (Exception e) {
                    Log.e("显示图片失败", e.getMessage());
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }

    /**
     * Called after a delete has cleared the slot, so the owner can react to it.
     */
    public interface IListener {
        void onCloseClick(PicView v);
    }


}
