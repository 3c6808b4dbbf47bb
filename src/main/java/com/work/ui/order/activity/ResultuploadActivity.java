/*
 * Lets a user attach up to five pictures and one video as results for an order, stamp them with
 * the order's work id, upload each file to cloud storage, and then report the combined URL list to
 * the API. Pictures come from the camera or the gallery and are stamped in memory by waterMark
 * before uploadPic runs. Captured videos get a rendered text image overlaid by FFmpeg, while
 * videos arriving through a MovieRecorderEvent are uploaded directly. Each finished upload posts
 * its URL to mainThreadHandler, whose handleMessage adds a tile to act_wrap, lays out the grid
 * again with setView and sends the full list with uploadResult. The first InvoiceBean in mData
 * supplies the order and its stored results, and once its invoice flag is set every edit path
 * returns early.
 */
package com.work.ui.order.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.work.Constants;
import com.work.MyApplication;
import com.work.R;
import com.work.baidupcs.BosUtils;
import com.work.base.BaseActivity;
import com.work.common.DeviceUtil;
import com.work.common.ToastUtil;
import com.work.common.UtilsBridge;
import com.work.common.WaterMarkUtil;
import com.work.components.CameraDialog;
import com.work.components.CustomProgressDialog;
import com.work.event.LoadResultEvent;
import com.work.event.MovieRecorderEvent;
import com.work.model.BaseResp;
import com.work.model.bean.InvoiceBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.register.components.PicView;
import com.work.ui.register.components.VideoView;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.tools.DoubleUtils;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import com.zyq.easypermission.bean.PermissionAlertInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ResultuploadActivity extends BaseActivity implements Handler.Callback,
        View.OnClickListener {

    /**
     * Created in onCreate on the activity's thread; upload callbacks post their results here so
     * that view changes run on that thread, whatever thread calls them.
     */
    private Handler mainThreadHandler;
    /**
     * Base request codes: the child count of act_wrap is added to each, so with two tiles a camera
     * launch uses 102, the gallery 203 and video capture 303. onActivityResult matches results by
     * recomputing the same sum, and the tile count stays far below 100, so the ranges never
     * overlap.
     */
    private static final int Camera = 100;
    private static final int Album = 201;
    private static final int Video = 301;

    TextView tvMesg, tv_work_id, tv_down_desc, tv_down, tv_ok;
    FrameLayout act_wrap;
    /**
     * Platform path separator, used to build the folder path for watermarked pictures.
     */
    private final static String FILE_SEP = System.getProperty("file.separator");

    /**
     * Size of one grid cell in pixels, set in initView; three cells fill a row.
     */
    private int width, height;
    /**
     * Output file for the current camera capture, read back in onActivityResult.
     */
    private File file;
    /**
     * Kept in the same order as the picture children of act_wrap, which always precede the video,
     * so a child index equals the list index.
     */
    private ArrayList<PicView> picViews = new ArrayList<>();
    /**
     * The single video tile, or null when there is none; while it is set, another video cannot be
     * added.
     */
    private VideoView videoView;
    private CustomProgressDialog mProcessingDialog;
    /**
     * Last source video path; MyRxFFmpegSubscriber.onError uploads it when watermarking fails.
     */
    private String path = "";
    private List<InvoiceBean> mData;
    /**
     * Sent with every uploadResult call; stays "1" unless the intent carries order_type.
     */
    private String order_type = "1";
    MyRxFFmpegSubscriber myRxFFmpegSubscriber;
    private File mVecordFile = null;
    private boolean is_invoice = false;//是否已经开票
    /**
     * Removes the closed picture from both act_wrap and picViews at the same index, then lays the
     * grid out again and resends the shortened list to the server; does nothing once the order is
     * invoiced.
     */
    PicView.IListener picListener = new PicView.IListener() {
        @Override
        public void onCloseClick(PicView picView) {
            if (is_invoice) {
                return;
            }
            for (int i = 0; i < act_wrap.getChildCount(); i++) {
                if (act_wrap.getChildAt(i) instanceof PicView) {
                    if (act_wrap.getChildAt(i).equals(picView)) {
                        act_wrap.removeViewAt(i);
                        // This index is valid because pictures occupy the first children, in the
                        // same order as picViews.
                        picViews.remove(i);
                        break;
                    }
                }
            }
            setView();
            uploadResult();
        }
    };
    /**
     * Drops the video tile, the only VideoView child, and clears videoView so a new video can be
     * added, then resends the result list without the video.
     */
    VideoView.IListener videoListener = new VideoView.IListener() {
        @Override
        public void onCloseClick(VideoView view) {
            if (is_invoice) {
                return;
            }
            for (int i = 0; i < act_wrap.getChildCount(); i++) {
                if (act_wrap.getChildAt(i) instanceof VideoView) {
                    act_wrap.removeViewAt(i);
                    videoView = null;
                    break;
                }
            }
            setView();
            uploadResult();
        }
    };
    /**
     * Status "0" counts as success: a LoadResultEvent is posted, the upload button is locked and
     * the invoice button is re-evaluated. Any other status, or a null response, only shows a
     * failure toast.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void uploadResult(BaseResp resp) {
            if (resp != null && "0".equals(resp.getStatus())) {
                EventBus.getDefault().post(new LoadResultEvent());
                tv_down.setEnabled(false);
                tv_down.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad42));
                setInvoiceBtn();
            } else {
                ToastUtil.toast("上传失败");
            }
        }
    };

    /**
     * Asks for microphone, camera and storage in one request; RxPermissions emits true only if all
     * three were granted, so a single denial shows the settings hint.
     */
    private void applyForPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            //未全部授权
                            ToastUtil.toast("权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                        }
                    }
                });
    }

    /**
     * Creates an empty JPEG in app-specific Pictures/OriPicture for the camera to write into;
     * createTempFile adds a unique suffix to the timestamped prefix, so two shots in the same
     * second still get different files.
     */
    private File createOriImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "zhizhao_" + timeStamp;
        File storageDir = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File oriFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        return oriFile;
    }

    private void doAlbum() {
        final Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The request code encodes the current tile count, so the result can be matched in
        // onActivityResult.
        startActivityForResult(intent, act_wrap.getChildCount() + Album);
    }

    private void doCamera() {
        final Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            file = createOriImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            Uri fileUri;
            if (Build.VERSION.SDK_INT < 24) {
                fileUri = Uri.fromFile(file);
            } else {
                fileUri = FileProvider.getUriForFile(this,
                        this.getPackageName() + ".provider", file);
            }
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri); // 将拍取的照片保存到指定URI
            startActivityForResult(takePhotoIntent, act_wrap.getChildCount() + Camera);
        }
    }

    @Override
    public int getPanelID() {
        return 63;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Only the first InvoiceBean is read. An is_invoice value of "1" makes the screen read-only:
     * the invoice button shows the issued label and both action buttons are disabled.
     */
    private void getBundle(Intent intent) {
        if (intent.hasExtra("order_type")) {
            order_type = intent.getStringExtra("order_type");
        }
        if (intent.hasExtra("data")) {
            mData = (ArrayList<InvoiceBean>) intent.getSerializableExtra("data");
            if ("1".equals(mData.get(0).is_invoice)) {
                is_invoice = true;
                tv_ok.setText("已开票");
                tv_ok.setEnabled(false);
                tv_ok.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_grad54));

                //上传成果不可点击
                tv_down.setEnabled(false);
                tv_down.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad42));
            }
            tv_work_id.setText("请上传" + mData.get(0).work_id + "订单的项目成果");
        }
    }

    /**
     * Has WaterMarkUtil write the order-number text as an image at a timestamped PNG path in
     * Pictures/OriPicture and returns that path; runFFmpegRxJava overlays this image on the video.
     */
    private String getMarkPath() {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "zhizhao_" + timeStamp;
        File storageDir = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        String path = storageDir.getPath() + "/" + imageFileName + ".png";

        WaterMarkUtil.writeImage(this, path, "订单号：" + mData.get(0).work_id, 13, Color.RED);
        return path;
    }

    /**
     * Only builds the output path and creates no file; FFmpeg's -y flag lets the job write or
     * overwrite the target.
     */
    private String getMarkVideoPath() {
        // Create a video file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "zhizhao_" + timeStamp;
        File storageDir = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        String path = storageDir.getPath() + "/" + imageFileName + ".mp4";
        return path;
    }

    private void initProcessingDialog() {
        // This dialog is shown during FFmpeg work and uploads; cancelling it does nothing, so
        // running work continues.
        mProcessingDialog = new CustomProgressDialog(this);
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    /**
     * Rebuilds the grid from the results already stored on the order: comma-separated picture URLs
     * become PicView tiles, and result_video_url becomes the trailing VideoView. When the order is
     * invoiced, the tiles get no close listener.
     */
    private void initView() {
        tvMesg.setText(Html.fromHtml("为确保灵活用工真实性<br />请上传项目相关图片或视频，上传后即可开具发票"));
        // Screen width minus 30dp is split into three columns, with height at a 157:89 ratio; on a
        // 1080px screen at density 3 that is (1080-90)/3 = 330 wide and 330*89/157 = 187 high.
        width = (DeviceUtil.getWindowWidth(this) - DeviceUtil.dp2px(this, 30)) / 3;
        height = width * 89 / 157;
        act_wrap.removeAllViews();

        if (!TextUtils.isEmpty(mData.get(0).result_pic_url)) {
            // Split on commas, the same separator uploadResult uses when it builds the list.
            String urls[] = mData.get(0).result_pic_url.split(",");
            for (String url : urls) {
                PicView pic = new PicView(this);
                pic.init();
                if (!is_invoice) {
                    pic.setIListener(picListener);
                }
                pic.setPath(url, !is_invoice);
                picViews.add(pic);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                pic.setLayoutParams(params);
                try {
                    // Keeps a video as the last child by inserting each picture before it; when no
                    // video is last the picture is appended, and any exception from the lookup
                    // also falls back to appending.
                    if (act_wrap.getChildAt(act_wrap.getChildCount() - 1) instanceof VideoView) {
                        act_wrap.addView(pic, act_wrap.getChildCount() - 1);
                    } else {
                        act_wrap.addView(pic);
                    }
                } catch (Exception e) {
                    act_wrap.addView(pic);
                }
                setView();
            }
        }

        if (!TextUtils.isEmpty(mData.get(0).result_video_url)) {
            videoView = new VideoView(this);
            videoView.init();
            if (!is_invoice) {
                videoView.setIListener(videoListener);
            }
            videoView.setPath(mData.get(0).result_video_url, "订单号：" + mData.get(0).work_id, !is_invoice);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            videoView.setLayoutParams(params);
            act_wrap.addView(videoView);
            setView();
        }

        setInvoiceBtn();
    }

    //是否展示开票的按钮呢
    private void setInvoiceBtn() {
        if (picViews.size() <= 0 && videoView == null) {
            //无任何成果,则开票不可点击
            tv_ok.setEnabled(false);
            tv_ok.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_grad54));
        } else {
            if (is_invoice) {
                //若已开票,则开票不可点击
                tv_ok.setEnabled(false);
                tv_ok.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_grad54));
            } else {
                //若未开票,开票可点击
                tv_ok.setEnabled(true);
                tv_ok.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_grad3));
            }
        }
    }

    /**
     * Item 1 of the dialog asks for camera permission and then opens the camera; any other item
     * asks for storage permissions and then opens the gallery. Each action starts only from
     * onPermissionsAccess.
     */
    private void openCamera() {
        CameraDialog dialog = new CameraDialog.Builder(this, new CameraDialog.OnSelectListener() {
            @Override
            public void onItemClick(int item) {
                if (item == 1) {
                    mEasyPermission = EasyPermission.build().mPerms(Manifest.permission.CAMERA).mAlertInfo(new PermissionAlertInfo(
                            "相机权限使用说明", "获取手机拍摄功能获取图片数据")).mResult(new EasyPermissionResult() {
                        @Override
                        public boolean onDismissAsk(int request, @NonNull List<String> perms) {
                            return super.onDismissAsk(request, perms);
                        }

                        @Override
                        public void onPermissionsAccess(int request) {
                            super.onPermissionsAccess(request);

                            doCamera();
                        }

                        @Override
                        public void onPermissionsDismiss(int request, @NonNull List<String> perms) {
                            super.onPermissionsDismiss(request, perms);
                        }
                    });
                    mEasyPermission.requestPermission();
                } else {
                    mEasyPermission = EasyPermission.build().mPerms(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).mAlertInfo(new PermissionAlertInfo(
                            "存储权限使用说明", "获取手机取sd卡权限获取图片数据")).mResult(new EasyPermissionResult() {
                        @Override
                        public boolean onDismissAsk(int request, @NonNull List<String> perms) {
                            return super.onDismissAsk(request, perms);
                        }

                        @Override
                        public void onPermissionsAccess(int request) {
                            super.onPermissionsAccess(request);

                            doAlbum();
                        }

                        @Override
                        public void onPermissionsDismiss(int request, @NonNull List<String> perms) {
                            super.onPermissionsDismiss(request, perms);
                        }
                    });
                    mEasyPermission.requestPermission();
                }
            }
        }).build();
        dialog.show();
    }

    /**
     * Checks microphone, camera and storage in that order and requests only the first one missing.
     * Granting it does not start recording, so the user taps again until all three are held and
     * the capture intent launches.
     */
    private void recorder() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            mEasyPermission = EasyPermission.build().mPerms(Manifest.permission.RECORD_AUDIO).mAlertInfo(new PermissionAlertInfo(
                    "麦克风权限使用说明", "获取手机录音权限用户视频拍摄功能")).mResult(new EasyPermissionResult() {
                @Override
                public boolean onDismissAsk(int request, @NonNull List<String> perms) {
                    return super.onDismissAsk(request, perms);
                }

                @Override
                public void onPermissionsAccess(int request) {
                    super.onPermissionsAccess(request);
                }

                @Override
                public void onPermissionsDismiss(int request, @NonNull List<String> perms) {
                    super.onPermissionsDismiss(request, perms);
                }
            });
            mEasyPermission.requestPermission();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            mEasyPermission = EasyPermission.build().mPerms(Manifest.permission.CAMERA).mAlertInfo(new PermissionAlertInfo(
                    "相机权限使用说明", "获取手机相机权限用户视频拍摄功能")).mResult(new EasyPermissionResult() {
                @Override
                public boolean onDismissAsk(int request, @NonNull List<String> perms) {
                    return super.onDismissAsk(request, perms);
                }

                @Override
                public void onPermissionsAccess(int request) {
                    super.onPermissionsAccess(request);
                }

                @Override
                public void onPermissionsDismiss(int request, @NonNull List<String> perms) {
                    super.onPermissionsDismiss(request, perms);
                }
            });
            mEasyPermission.requestPermission();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            mEasyPermission = EasyPermission.build().mPerms(Manifest.permission.WRITE_EXTERNAL_STORAGE).mAlertInfo(new PermissionAlertInfo(
                    "存储权限使用说明", "获取手机sd卡权限用户保存用户拍摄视频")).mResult(new EasyPermissionResult() {
                @Override
                public boolean onDismissAsk(int request, @NonNull List<String> perms) {
                    return super.onDismissAsk(request, perms);
                }

                @Override
                public void onPermissionsAccess(int request) {
                    super.onPermissionsAccess(request);
                }

                @Override
                public void onPermissionsDismiss(int request, @NonNull List<String> perms) {
                    super.onPermissionsDismiss(request, perms);
                }
            });
            mEasyPermission.requestPermission();
        } else {
            final Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // The request code is the tile count plus Video, matched in onActivityResult.
            startActivityForResult(intent, act_wrap.getChildCount() + Video);
        }
    }

    /**
     * uri格式转真实文件路径
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        String filePath = "";
        try {
            cursor = getContentResolver().query(contentUri, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (cursor == null) {
            filePath = contentUri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                filePath = cursor.getString(column_index);
            } finally {
                // Closed in finally so the cursor is released even if reading the column throws.
                cursor.close();
            }
        }
        return filePath;


    }

    /**
     * Lays tiles out in two rows of three using margins: child i below 3 gets left margin width*i,
     * and later children move to the second row with left width*(i-3) and top height+30. With
     * width 330 and height 187, child 4 sits at left 330, top 217.
     */
    private void setView() {
        for (int i = 0; i < act_wrap.getChildCount(); i++) {
            if (i < 3) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) act_wrap.getChildAt(i).getLayoutParams();
                params.setMargins(width * i, 0, width * (i + 1), 0);
                act_wrap.getChildAt(i).setLayoutParams(params);
            } else {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) act_wrap.getChildAt(i).getLayoutParams();
                params.setMargins(width * (i - 3), height + 30, width * ((i - 3) + 1), 0);
                act_wrap.getChildAt(i).setLayoutParams(params);
            }
        }
    }

    /**
     * Recomputes each request code from the current child count, so the count must not change
     * between launching a picker and receiving its result. Camera results use the file field set
     * in doCamera; gallery and video results are first resolved to a file path.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK) {
                if (requestCode == act_wrap.getChildCount() + Camera) {
                    waterMark(file);
                } else if (requestCode == act_wrap.getChildCount() + Album) {
                    final Uri uri = data.getData();
                    waterMark(new File(getRealPathFromURI(uri)));
                } else if (requestCode == act_wrap.getChildCount() + Video) {
                    final Uri vidioUri = data.getData();
                    path = getRealPathFromURI(vidioUri);
                    // Without a resolvable path there is nothing to watermark or upload.
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    String imgPath = getMarkPath();
                    String targetVideoPath = getMarkVideoPath();
                    // The video is watermarked by overlaying a freshly rendered text image, then
                    // uploaded from MyRxFFmpegSubscriber.
                    runFFmpegRxJava(path, imgPath, targetVideoPath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.toast("上传失败");
        }
    }

    /**
     * Builds one command string and splits it on spaces, so input and output paths must contain no
     * spaces. Input 0 is the video and input 1 the text image, overlaid 10px from the top-left
     * corner; -y overwrites the target. If starting the job throws, the original video is uploaded
     * without the overlay.
     */
    private void runFFmpegRxJava(String videoPath, String imgPath, String targetPath) {
        try {
            mProcessingDialog.show();
            String cmd = "ffmpeg -y -i " + videoPath + " -i " + imgPath + " " +
                    "-filter_complex [0:v]scale=iw:ih[outv0];[1:0]scale=0.0:0.0[outv1];[outv0][outv1]overlay=10:10 " +
                    "-preset superfast " + targetPath;

            final String[] commands = cmd.split(" ");
            // Kept in a field so that onDestroy can dispose the running job.
            MyRxFFmpegSubscriber subscriber = myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(this, targetPath);
            RxFFmpegInvoke.getInstance()
                    .runCommandRxJava(commands)
                    .subscribe(subscriber);
        } catch (Exception e) {
            uploadVideo(videoPath);
        }
    }

    /**
     * Static, with only a weak reference to the activity, so a running FFmpeg job does not keep a
     * closed screen alive; each callback does nothing once the activity is gone.
     */
    public static class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {
        private WeakReference<ResultuploadActivity> mWeakReference;
        private String mPath;

        public MyRxFFmpegSubscriber(ResultuploadActivity activity, String path) {
            this.mWeakReference = new WeakReference<>(activity);
            this.mPath = path;
        }

        @Override
        public void onFinish() {
            ResultuploadActivity editActivity = mWeakReference.get();
            if (editActivity != null) {
                // mPath is the watermarked target file written by FFmpeg.
                editActivity.uploadVideo(mPath);
            }
        }

        @Override
        public void onCancel() {
            ResultuploadActivity editActivity = mWeakReference.get();
        }

        @Override
        public void onError(String str) {
            // 合成失败时上传未加水印的原视频
            ResultuploadActivity editActivity = mWeakReference.get();
            if (editActivity != null) {
                editActivity.uploadVideo(editActivity.path);
            }
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            ResultuploadActivity editActivity = mWeakReference.get();
        }
    }

    /**
     * Draws the order number in red at the top right, at offsets 5,5, onto the decoded bitmap. It
     * saves the result as a quality-100 JPEG named by the current second in a crash folder under
     * the app files, then uploads that copy. Any exception, including a failed decode, uploads the
     * original file instead.
     */
    private void waterMark(File file) {
        try {
            Bitmap bitmap = WaterMarkUtil.drawTextToRightTop(this, BitmapFactory.decodeFile(file.getPath()), "订单号：" + mData.get(0).work_id, 13, Color.RED, 5, 5);

            String currentTime = new SimpleDateFormat("yyyy_MM_dd-HH_mm_ss").format(new Date());
            StringBuilder cacheDir = new StringBuilder();
            // Prefers app-specific external storage when it is mounted and available, otherwise
            // uses the internal files directory.
            if (UtilsBridge.isSDCardEnableByEnvironment() && MyApplication.app.getExternalFilesDir(null) != null) {
                cacheDir.append(MyApplication.app.getExternalFilesDir(null)).append(FILE_SEP).append("crash").append(FILE_SEP);
            } else {
                cacheDir.append(MyApplication.app.getFilesDir()).append(FILE_SEP).append("crash").append(FILE_SEP);
            }
            File markFile = new File(cacheDir.toString(), currentTime + ".jpg");
            if (!markFile.getParentFile().exists()) {
                markFile.getParentFile().mkdirs();
            }
            markFile.createNewFile();

            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(markFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();

            uploadPic(markFile);
        } catch (Exception e) {
            uploadPic(file);
        }
    }

    /**
     * Uploads under a name made of the user id, BosUtils.getFileName of the path and the current
     * millis; user 7 at millis 1000 gives 7, then that name, then 1000.jpg. The callback closes
     * the stream, hides the dialog and hands the URL to handleMessage as what 0.
     */
    private void uploadPic(File file) {
        if (file == null) {
            return;
        }
        mProcessingDialog.show();
        try {
            String fileName = Constants.getUserInfoBean().user_id + BosUtils.getFileName(file.getPath()) + System.currentTimeMillis() + ".jpg";
            final InputStream inputStream = new FileInputStream(file.getPath());
            BosUtils.uploadFile(inputStream, fileName, new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mProcessingDialog.dismiss();

                    Message message = new Message();
                    message.what = 0;
                    message.obj = url.toString();
                    mainThreadHandler.sendMessage(message);
                }
            });
        } catch (Exception e) {
            mProcessingDialog.dismiss();
            ToastUtil.toast("图片上传失败");
            Log.e("图片上传失败", e.getMessage());
        }
    }

    /**
     * Joins picture paths with commas in tile order: a.jpg and b.jpg give "a.jpg,b.jpg", and an
     * empty list gives an empty string, as does a missing video. The full set is sent each time,
     * so additions and removals both go through this call.
     */
    private void uploadResult() {
        String picUrl = "";
        for (PicView picView : picViews) {
            if (!TextUtils.isEmpty(picUrl)) {
                picUrl += ",";
            }
            picUrl += picView.path;
        }
        String videoPath = "";
        if (videoView != null) {
            videoPath = videoView.path;
        }
        mApiService.uploadResult(Constants.getUserInfoBean().user_id, mData.get(0).work_id, videoPath, order_type, picUrl, apiListener);
        // mData is updated right after the request is issued, without waiting for apiListener, so
        // the list passed on by tv_ok matches the tiles shown.
        mData.get(0).result_video_url = videoPath;
        mData.get(0).result_pic_url = picUrl;
    }

    /**
     * Keeps the source extension, taken as the text after the last dot, so a.mp4 gives mp4; a path
     * with no dot yields the whole path as the extension. Success posts what 1 to the handler.
     */
    private void uploadVideo(String Path) {
        if (TextUtils.isEmpty(Path)) {
            return;
        }
        mProcessingDialog.show();
        try {
            String fileName = Path.substring(Path.lastIndexOf(".") + 1);
            String uploadName = Constants.getUserInfoBean().user_id + BosUtils.getFileName(Path) + System.currentTimeMillis() + "." + fileName;
            final InputStream inputStream = new FileInputStream(Path);
            BosUtils.uploadFile(inputStream, uploadName, new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Message message = new Message();
                    message.what = 1;
                    message.obj = url.toString();
                    mainThreadHandler.sendMessage(message);

                    mProcessingDialog.dismiss();
                }
            });
        } catch (Exception e) {
            ToastUtil.toast("视频上传失败:" + e.getMessage());
            Log.e("视频上传失败", e.getMessage());
            mProcessingDialog.dismiss();
        }
    }

    /**
     * Strips a query string, so a.jpg?sig=1 becomes a.jpg; a URL without ? comes back unchanged.
     */
    private String getPath(String url) {
        if (url.contains("?")) {
            return url.substring(0, url.indexOf("?"));
        } else {
            return url;
        }
    }

    /**
     * what 0 adds a picture tile and what 1 the video tile, each followed by a new layout pass and
     * a full uploadResult. Returning false lets the Handler's own handleMessage run as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                PicView pic = new PicView(this);
                pic.init();
                pic.setIListener(picListener);
                pic.setPath(msg.obj.toString(), !is_invoice);
                picViews.add(pic);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                pic.setLayoutParams(params);
                try {
                    if (act_wrap.getChildAt(act_wrap.getChildCount() - 1) instanceof VideoView) {
                        act_wrap.addView(pic, act_wrap.getChildCount() - 1);
                    } else {
                        act_wrap.addView(pic);
                    }
                } catch (Exception e) {
                    act_wrap.addView(pic);
                }
                setView();
                uploadResult();
                break;
            case 1:
                videoView = new VideoView(this);
                videoView.init();
                videoView.setIListener(videoListener);
                videoView.setPath(msg.obj.toString(), "订单号：" + mData.get(0).work_id, !is_invoice);
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(width, height);
                videoView.setLayoutParams(params1);
                act_wrap.addView(videoView);
                setView();
                uploadResult();
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Taps in quick succession are ignored, so one tap cannot launch two pickers or two
        // uploads.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.ll_p:
                if (is_invoice) {
                    return;
                }
                // The five-picture limit counts only tiles already added, so uploads still in
                // flight are not counted.
                if (picViews.size() >= 5) {
                    ToastUtil.toast("最多上传5张图片");
                    return;
                }
                openCamera();
                break;
            case R.id.ll_v:
                if (is_invoice) {
                    return;
                }
                if (videoView != null) {
                    ToastUtil.toast("最多上传1个视频");
                    return;
                }

                recorder();
                break;
            case R.id.tv_down:
                // Resends the current list; refused when nothing has been added.
                if (videoView == null && picViews.size() == 0) {
                    ToastUtil.toast("请上传项目成果");
                    return;
                }

                uploadResult();
                break;
            case R.id.tv_ok:
                // Passes the current mData to the next panel, then pops this one.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) mData);
                PanelManage.getInstance().PushView(67, bundle);
                PanelManage.getInstance().PopView(null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_upload);
        act_wrap = (FrameLayout) findViewById(R.id.act_wrap);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_work_id = (TextView) findViewById(R.id.tv_work_id);
        tvMesg = (TextView) findViewById(R.id.tvMesg);
        tv_down = (TextView) findViewById(R.id.tv_down);
        tv_down_desc = (TextView) findViewById(R.id.tv_down_desc);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.ll_p).setOnClickListener(this);
        findViewById(R.id.ll_v).setOnClickListener(this);
        findViewById(R.id.tv_down).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);

        // getBundle needs the views bound above and must run before initView, which reads mData;
        // the handler and dialog exist before any upload can start.
        getBundle(getIntent());
        mainThreadHandler = new Handler(this);
        initProcessingDialog();
        initView();
    }

    @Override
    public void onDestroy() {
        // Disposing stops callbacks from a running FFmpeg job after the screen closes.
        super.onDestroy();
        if (myRxFFmpegSubscriber != null) {
            myRxFFmpegSubscriber.dispose();
        }
    }

    /**
     * 视频录制 事件
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(MovieRecorderEvent event) {
        // A recorded file from MovieRecorderEvent is uploaded as is, skipping the FFmpeg overlay;
        // its path is kept in path, as for a picked video.
        mVecordFile = event.f;
        path = mVecordFile.getPath();
        uploadVideo(path);
    }

}
