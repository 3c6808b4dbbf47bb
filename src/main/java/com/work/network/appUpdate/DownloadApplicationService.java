/*
 * Downloads one file, named by the start intent's extras, into the public Downloads directory,
 * showing progress in a notification and posting progress objects on EventBus. onStartCommand
 * reads the extras, registers for EventBus, builds savePath from the URL's last path segment, and
 * either reuses a file already at that path or calls download(); a "canDownload" string event also
 * calls download(). The HTTP callback installs an APK through ApkController or triggers a media
 * scan for other files, then calls onDestroy. onDestroy turns the notification into a finished or
 * failed message, unregisters and clears mService. savePath, isApp and downloadFailed are shared
 * between these steps.
 */
package com.work.network.appUpdate;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.work.common.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;

/**
 *  下载服务
 */
public class DownloadApplicationService extends Service {

    /**
     * Set to the running instance in onStartCommand and set back to null in onDestroy.
     */
    public static DownloadApplicationService mService;
    private HttpHandler<File> mHttpHandler;
    private NotifyUtil currentNotify;
    String download_url;
    String name;


    String apkName;
    /**
     * Only a starting value; onStartCommand rebuilds it from the Downloads directory plus the file
     * name.
     */
    String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    boolean isApp = true;
    /**
     * Set only on a failure that is not a 416 "completely" response; onDownloadComplete reads it
     * to choose the final text.
     */
    boolean downloadFailed;


    /**
     * Both stay null until creatrNotification runs, so the try blocks in onDownloadComplete and
     * updateNotification absorb the error when no download has begun.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void creatrNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the one given to the builder below; with sound, lights and
            // vibration off, frequent progress updates stay silent.
            NotificationChannel notificationChannel = new NotificationChannel("id", "an", NotificationManager.IMPORTANCE_LOW);
            //大于等于安卓8.0需要用到地喔，这里的id是渠道id，随意设置，当然不同的渠道尽量不要设置同id看自己喜好吧

            notificationChannel.setDescription("no sound");
            notificationChannel.setSound(null, null);
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        //外放通知的base
        notificationBuilder = new NotificationCompat.Builder(this, "id")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("自在一点")
                .setContentText("正在下载")
                .setDefaults(0)
                .setAutoCancel(true);
        // Every notify in this class uses id 0, so each update replaces this one entry.
        notificationManager.notify(0, notificationBuilder.build());


    }



    private void download() {
        creatrNotification();

        // The true argument asks xUtils to resume a partial file already at savePath; the returned
        // handle is kept in mHttpHandler.
        mHttpHandler = new HttpUtils().download(download_url, savePath, true, new RequestCallBack<File>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                // A 416 whose message contains "completely" is treated as a file that is already
                // fully downloaded, so it goes through the same install-or-scan path as a success.
                if (error.getExceptionCode() == 416 && msg.contains("completely")) {
                    if (FileUtil.isFileExist(savePath)) {
                        if (isApp) {
                            ApkController.installNormal(DownloadApplicationService.this, savePath, null);
                        } else {
                            ToastUtil.toast("下载完成，保存路径：" + savePath);
                            broadcastFile(DownloadApplicationService.this, savePath);
                        }
                        onDestroy();
                    }
                } else {
                    // Any other failure only records the flag, so onDestroy can show the failed
                    // text.
                    downloadFailed = true;
                    onDestroy();
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                DownloadProgressDO dpdo = new DownloadProgressDO();
                // The cast binds before the division, so the count is converted to int and then
                // divided; 2048 bytes becomes 2.
                dpdo.setCurrent((int) current / 1024);
                dpdo.setTotal((int) total / 1024);
                dpdo.setUploading(isUploading);
                EventBus.getDefault().post(dpdo);
                // Percentage for the notification, e.g. current 512000 of total 1024000 gives 50.
                int progress = (int) (current * 100 / total);
                updateNotificationProgress(DownloadApplicationService.this, progress);
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {

                if (FileUtil.isFileExist(savePath)) {
                    if (isApp) {
                        ApkController.installNormal(DownloadApplicationService.this, savePath, null);
                    } else {
                        sendMediaBroadcast(DownloadApplicationService.this, false, new File(savePath));
                        ToastUtil.toast("下载完成，保存路径：" + savePath);
                    }
                }
                // Runs even when the file is missing, ending the notification either way.
                onDestroy();

            }
        });

    }


    /**
     * Asks for a media scan of savePath, then re-posts id 0 with setProgress(0, 0, false), which
     * removes the progress bar.
     */
    private void onDownloadComplete() {

        try {
            sendBroadcast(false, new File(savePath));
            notificationManager.cancel(0);
            notificationBuilder.setProgress(0, 0, false);

            notificationBuilder.setContentText(downloadFailed ? "下载失败" : "下载完成");
            notificationManager.notify(0, notificationBuilder.build());
        } catch (Exception e) {
            // Any error here ends the method quietly, leaving the notification as it was.
            return;

        }
    }

    private void broadcast(String url) {
        Uri uri = Uri.parse("file://" + url);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    /**
     * The isPhoto branch inserts a MediaStore image row with a JPEG type; every call in this class
     * passes false, which uses MediaScannerConnection plus the legacy broadcast.
     */
    private void sendBroadcast(boolean isPhoto, File file) {
        try {
            if (isPhoto) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            } else {
                MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, (s, uri1) -> Log.e("资源刷新成功路径为", s));
                Uri localUri = Uri.fromFile(file);
                Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                localIntent.setData(localUri);
                sendBroadcast(localIntent);
                Log.e("视频下载:", file.getAbsolutePath());
            }
        } catch (Exception e) {

        }
    }

    private void updateNotification(int progress) {

        try {
            // A maximum of 100 lets the percentage go straight in as the current value.
            notificationBuilder.setProgress(100, progress, false);
            notificationBuilder.setContentText("正在下载: " + progress + "%");
            notificationManager.notify(0, notificationBuilder.build());
        } catch (Exception e) {
        }

    }

    // 当服务被销毁时调用
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the notification and scan step each time, including when a download callback calls
        // onDestroy directly.
        onDownloadComplete();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }

        mService = null;
    }

    /**
     * These static helpers forward to the private instance methods they are named after.
     */
    static void broadcastFile(DownloadApplicationService service, String savePath) {
        service.broadcast(savePath);
    }

    static void sendMediaBroadcast(DownloadApplicationService service, boolean b, File file) {
        service.sendBroadcast(b,file);
    }

    static void updateNotificationProgress(DownloadApplicationService service, int progress) {
        service.updateNotification(progress);
    }

    @Subscribe
    public void onPostEventBus(String message) {
        // Only "canDownload" acts; "cannotDownload" and other strings are ignored.
        if (message.equals("canDownload")) {
            download();
        } else if (message.equals("cannotDownload")) {
        }
    }
    // 每次通过startService()方法启动Service时都会被回调

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Each extra overwrites its field only when present, so values from an earlier start are
        // kept otherwise.
        if (intent != null && intent.getStringExtra("name") != null) {
            name = intent.getStringExtra("name");
        }
        if (intent != null && intent.getStringExtra("download_url") != null) {
            download_url = intent.getStringExtra("download_url");
        }
        if (intent != null && intent.hasExtra("isApp")) {
            isApp = intent.getBooleanExtra("isApp", true);
        }
        mService = this;
        try {
            // All later steps share this try, so an exception anywhere, such as a null
            // download_url reaching contains, skips the download and leaves the service as it is.
            EventBus.getDefault().register(this);
            // Drops the query so the last path segment is a plain file name; a URL ending in
            // app.apk?v=3 gives apkName app.apk.
            if (download_url.contains("?")){
                download_url = download_url.substring(0,download_url.indexOf('?'));
            }
            apkName = Uri.parse(download_url).getLastPathSegment();
            savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            if (isApp) {
                if (savePath.toLowerCase().endsWith(".apk")) {

                } else {
                    savePath = savePath  + "/" + apkName;
                }
                // An existing file at the target path is installed at once and no request is made.
                if (new File(savePath).exists()) {
                    ToastUtil.toast("下载完成，保存路径：" + savePath);
                    ApkController.installNormal(this, savePath, null);
                    onDestroy();
                } else {
                    if (download_url != null) {
                        download();
                    } else {
                        onDestroy();
                    }
                }
            } else {
                savePath = savePath + "/" + apkName;
                if (new File(savePath).exists()) {
                    // For non-APK files, an existing file is only rescanned and reported.
                    broadcast(savePath);
                    ToastUtil.toast("下载完成，保存路径：" + savePath);
                    onDestroy();
                } else {
                    if (download_url != null) {
                        download();
                    } else {
                        onDestroy();
                    }

                }

            }


        } catch (Exception e) {
        }


        // Returns the base class's start mode unchanged.
        return super.onStartCommand(intent, flags, startId);
    }

}
