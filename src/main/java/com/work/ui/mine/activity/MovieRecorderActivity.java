/*
 * Records a video from the device camera into an MP4 file in the app's external pictures folder,
 * and posts that file on the event bus when the user confirms. When the preview surface exists,
 * SurfaceCallback opens the camera. A long press on the round button checks audio, camera and
 * storage permission in turn, then record() creates the file, reopens the camera and starts a
 * MediaRecorder on it. The button's too-short and finished callbacks call stop(), which stops the
 * recorder, releases it and frees the camera. The camera index fields are filled by getCameraInfo
 * and toggled by the camera icon, and mVecordFile is read by the confirm handler.
 */
package com.work.ui.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.event.MovieRecorderEvent;
import com.work.panel.PanelManage;
import com.work.ui.mine.components.CircleButtonView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import com.zyq.easypermission.bean.PermissionAlertInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 录制视频
 */
public class MovieRecorderActivity extends BaseActivity implements MediaRecorder.OnErrorListener, View.OnClickListener {
    SurfaceView surfaceview;
    CircleButtonView circleButtonView;
    /**
     * Target of the current recording. createRecordDir replaces it on each record() call, but if
     * createTempFile throws, the previous value stays.
     */
    private File mVecordFile = null;
    private MediaRecorder mMediaRecorder;
    /**
     * Open camera, or null. initCamera unlocks it after starting the preview so
     * MediaRecorder.setCamera can use it, and freeCameraResource locks it again before release.
     */
    private Camera mCamera;
    private SurfaceHolder mSurfaceHolder;
    /**
     * All three indices stay 0 until getCameraInfo runs, and a facing the device lacks leaves its
     * index at 0.
     */
    private int curCameraIndex;//当前摄像头编号
    private int iFontCameraIndex;//前置摄像头编号
    private int iBackCameraIndex;//后置摄像头编号
    ImageView img_camera;

    /**
     * Asks for all three permissions at once. RxPermissions emits a single true only when every
     * one is granted, so one refusal gives the toast.
     */
    private void applyForPermission() {
        new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).
                subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean)
                            ToastUtil.toast("权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                    }
                });
    }

    /**
     * 创建录像文件,文件在应用外部存储的图片目录下
     */
    private void createRecordDir() {
        // The folder is inside the app's own external files area. The mkdirs result is not
        // checked, so a failure shows up as the IOException from createTempFile.
        File sampleDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/ysb/video/");
        if (!sampleDir.exists()) {
            sampleDir.mkdirs();
        }
        try {
            // 创建临时文件,注意这里的格式为.mp4
            mVecordFile = File.createTempFile("recording" + System.currentTimeMillis(), ".mp4", sampleDir);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 释放摄像头资源
     */
    private void freeCameraResource() {
        // Stops the preview, takes the camera back with lock() and releases it. Nulling the field
        // turns later calls from stop(), surfaceDestroyed or initCamera into no-ops.
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.lock();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Opens the camera at curCameraIndex and starts a portrait preview on the surface. If open
     * fails, mCamera stays null and the method returns quietly. An IOException from
     * setPreviewDisplay goes to the caller.
     */
    private void initCamera() throws IOException {
        if (mCamera != null) {
            freeCameraResource();
        }

        try {
            mCamera = Camera.open(curCameraIndex);
        } catch (Exception e) {
            e.printStackTrace();
            freeCameraResource();
        }
        if (mCamera == null) return;
        setCameraParams();

        // The preview is rotated 90 degrees for portrait, matching the setOrientationHint(90) the
        // recorder writes into the file.
        mCamera.setDisplayOrientation(90);
        mCamera.setPreviewDisplay(mSurfaceHolder);
        mCamera.startPreview();
        // Hands the camera to the recorder. Without unlock, MediaRecorder.setCamera cannot use it
        // for video.
        mCamera.unlock();
    }

    /**
     * Builds a new recorder on the unlocked camera and the preview surface, and writes MPEG-4 with
     * AAC audio and H.264 video at 20 fps to mVecordFile. If mVecordFile is null, getAbsolutePath
     * throws a NullPointerException, which the RuntimeException branch catches.
     */
    @SuppressLint("NewApi")
    private void initRecord() throws IOException {

        // MediaRecorder calls must follow this order: camera and sources, then output format, then
        // encoders, then output file, then prepare, then start. Any failure is logged and shown,
        // and the output file is dropped so it is not posted.
        try {
            AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // Turns the microphone on again in case it was left muted, so the audio track is not
            // silent.
            mAudioManager.setMicrophoneMute(false);
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.reset();
            if (mCamera != null) mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setOnErrorListener(this);
            mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());// 设置预览输出
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);// 视频源
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);// 音频源
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);// 视频输出格式
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);// 音频格式
            // Marks the file with a 90-degree rotation so players show the portrait frame upright.
            mMediaRecorder.setOrientationHint(90);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);// 视频录制格式
            mMediaRecorder.setVideoFrameRate(20);
            mMediaRecorder.setOutputFile(mVecordFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            mVecordFile = null;
            ToastUtil.toast("视频录制失败");
        } catch (RuntimeException e) {
            e.printStackTrace();
            mVecordFile = null;
            ToastUtil.toast("视频录制失败");
        } catch (Exception e) {
            e.printStackTrace();
            mVecordFile = null;
            ToastUtil.toast("视频录制失败");
        }
    }

    /**
     * Wires the record button and the preview surface. A short click does nothing, and only a long
     * press starts recording.
     */
    private void initView() {
        circleButtonView.setOnClickListener(new CircleButtonView.OnClickListener() {
            @Override
            public void onClick() {

            }
        });
        circleButtonView.setOnLongClickListener(new CircleButtonView.OnLongClickListener() {
            @Override
            public void onLongClick() {
                // Each check asks for only the first missing permission and returns without
                // recording, so after granting it the user must long-press again. The result
                // callbacks only call super.
                if (ContextCompat.checkSelfPermission(MovieRecorderActivity.this, Manifest.permission.RECORD_AUDIO)
                        != PermissionChecker.PERMISSION_GRANTED) {
                    mEasyPermission = EasyPermission.build()
                            .mPerms(Manifest.permission.RECORD_AUDIO)
                            .mAlertInfo(new PermissionAlertInfo("录音权限使用说明", "获取手机录音权限用户视频拍摄功能"))
                            .mResult(new EasyPermissionResult() {
                                @Override
                                public boolean onDismissAsk(int requestCode, @NonNull List<String> perms) {
                                    return super.onDismissAsk(requestCode, perms);
                                }

                                @Override
                                public void onPermissionsAccess(int requestCode) {
                                    super.onPermissionsAccess(requestCode);
                                }

                                @Override
                                public void onPermissionsDismiss(int requestCode, @NonNull List<String> perms) {
                                    super.onPermissionsDismiss(requestCode, perms);
                                }
                            });
                    mEasyPermission.requestPermission();
                    return;
                }

                if (ContextCompat.checkSelfPermission(MovieRecorderActivity.this, Manifest.permission.CAMERA)
                        != PermissionChecker.PERMISSION_GRANTED) {
                    mEasyPermission = EasyPermission.build()
                            .mPerms(Manifest.permission.CAMERA)
                            .mAlertInfo(new PermissionAlertInfo("相机权限使用说明", "获取手机相机权限用户视频拍摄功能"))
                            .mResult(new EasyPermissionResult() {
                                @Override
                                public boolean onDismissAsk(int requestCode, @NonNull List<String> perms) {
                                    return super.onDismissAsk(requestCode, perms);
                                }

                                @Override
                                public void onPermissionsAccess(int requestCode) {
                                    super.onPermissionsAccess(requestCode);
                                }

                                @Override
                                public void onPermissionsDismiss(int requestCode, @NonNull List<String> perms) {
                                    super.onPermissionsDismiss(requestCode, perms);
                                }
                            });
                    mEasyPermission.requestPermission();
                    return;
                }

                if (ContextCompat.checkSelfPermission(MovieRecorderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PermissionChecker.PERMISSION_GRANTED) {
                    mEasyPermission = EasyPermission.build()
                            .mPerms(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .mAlertInfo(new PermissionAlertInfo("存储权限使用说明", "获取手机sd卡权限用户保存用户拍摄视频"))
                            .mResult(new EasyPermissionResult() {
                                @Override
                                public boolean onDismissAsk(int requestCode, @NonNull List<String> perms) {
                                    return super.onDismissAsk(requestCode, perms);
                                }

                                @Override
                                public void onPermissionsAccess(int requestCode) {
                                    super.onPermissionsAccess(requestCode);
                                }

                                @Override
                                public void onPermissionsDismiss(int requestCode, @NonNull List<String> perms) {
                                    super.onPermissionsDismiss(requestCode, perms);
                                }
                            });
                    mEasyPermission.requestPermission();
                    return;
                }
                // Reached only when audio, camera and storage are all granted.
                record();
            }

            @Override
            public void onNoMinRecord(int recordTime) {
                stop();
                mVecordFile = null;
                ToastUtil.toast("视频录制最短时间3秒");
            }

            @Override
            public void onRecordFinishedListener() {
                stop();
            }
        });

        mSurfaceHolder = surfaceview.getHolder();
        // The camera is opened only once the surface exists, through SurfaceCallback.
        mSurfaceHolder.addCallback(new SurfaceCallback());
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Runs synchronously in onCreate, so curCameraIndex is set before surfaceCreated opens the
        // camera.
        getCameraInfo();
    }

    /**
     * 释放MediaRecorder资源
     */
    private void releaseRecord() {
        if (mMediaRecorder != null) {
            mMediaRecorder.setOnErrorListener(null);
            try {
                mMediaRecorder.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mMediaRecorder = null;
    }

    /**
     * Sets the raw "orientation" parameter to portrait on the open camera. It does nothing when no
     * camera is open.
     */
    private void setCameraParams() {
        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            params.set("orientation", "portrait");
            mCamera.setParameters(params);
        }
    }

    /**
     * 检测所有可用的摄像头
     */
    protected void getCameraInfo() {
        // Scans every camera, and a later match overwrites an earlier one. For example, camera 0
        // facing back and camera 1 facing front give back=0, front=1, current=0, and the switch
        // icon is visible. A device with only one back camera leaves front at 0 and hides the
        // icon.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int iCameraNum = Camera.getNumberOfCameras();
        img_camera.setVisibility(iCameraNum > 1 ? View.VISIBLE : View.INVISIBLE);

        for (int i = 0; i < iCameraNum; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                iFontCameraIndex = i;
            } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                iBackCameraIndex = i;
                curCameraIndex = i;
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Drops a second click that comes too fast, so the camera is not reopened twice.
        if (DoubleUtils.isFastDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.img_camera: // 切换摄像头
                // Toggles between the two stored indices. With back=0 and front=1, the current
                // value goes 0, 1, 0 on repeated taps.
                if (curCameraIndex == iBackCameraIndex) {
                    curCameraIndex = iFontCameraIndex;
                } else {
                    curCameraIndex = iBackCameraIndex;
                }

                try {
                    // Reopens the camera at the new index. initCamera frees the old camera first.
                    initCamera();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_ok: // 添加
                // mVecordFile is null until record() has created a file, and after a failed or too
                // short recording.
                if (mVecordFile != null) {
                    EventBus.getDefault().post(new MovieRecorderEvent(mVecordFile));
                }
                // Closes this panel whether or not a file was posted.
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.img_close: // 关闭
                PanelManage.getInstance().PopView(null);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_recorder);

        surfaceview = (SurfaceView) findViewById(R.id.surfaceview);
        circleButtonView = (CircleButtonView) findViewById(R.id.circleButtonView);
        img_camera = (ImageView) findViewById(R.id.img_camera);

        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.img_ok).setOnClickListener(this);
        findViewById(R.id.img_camera).setOnClickListener(this);

        initView();
    }

    @Override
    public int getPanelID() {
        return 72;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only the recorder, because the camera is freed in surfaceDestroyed.
        releaseRecord();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        if (mr != null) {
            try {
                mr.reset();
                ToastUtil.toast("视频录制异常：" + what);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Order matters: the file must exist before initRecord calls setOutputFile, and initCamera
     * must reopen and unlock the camera before setCamera.
     */
    public void record() {
        createRecordDir();
        try {
            initCamera();
            initRecord();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * The recorder is stopped and released before the camera is freed, because it is still using
     * the camera. The preview comes back only when the surface is recreated or the camera is
     * switched.
     */
    public void stop() {
        stopRecord();
        releaseRecord();
        freeCameraResource();
    }

    /**
     * 停止录像
     */
    public void stopRecord() {
        if (mMediaRecorder != null) {
            mMediaRecorder.setOnErrorListener(null);
            mMediaRecorder.setPreviewDisplay(null);
            try {
                mMediaRecorder.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ties the camera's life to the preview surface: it opens when the surface is created and is
     * freed when the surface is destroyed.
     */
    private class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                initCamera();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            freeCameraResource();
        }

    }
}
