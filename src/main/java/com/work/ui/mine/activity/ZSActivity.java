/*
 * Shows one image whose url and title arrive as intent extras, and saves that image into the app's
 * external pictures folder on request. onCreate binds the views, builds the progress dialog and
 * reads the extras, and only then loads the image with Glide, bypassing both the memory and the
 * disk cache. Tapping the save view asks for storage write permission. Only a grant creates a
 * downloader, which reports back through this activity's DownloadFile.Listener methods; these
 * update and close the dialog and show the result as a toast.
 */
package com.work.ui.mine.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.BroadUtils;
import com.work.common.ContextHolder;
import com.work.common.ToastUtil;
import com.work.components.CustomProgressDialog;
import com.work.panel.PanelManage;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.remote.DownloadFileUrlConnectionImpl;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

public class ZSActivity extends BaseActivity implements DownloadFile.Listener, View.OnClickListener {
    @Override
    public int getPanelID() {
        return 56;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
    /**
     * Stays null when the intent has no "url" extra; in that case the save tap shows the failure
     * toast instead of downloading.
     */
    private String url;
    private String title;

    /**
     * Replaced by a new downloader on each granted save tap, so only the latest one is referenced.
     */
    private DownloadFile downloadFile;
    private CustomProgressDialog mProcessingDialog;

    TextView tv_title, tv_ok;
    ImageView imgView;
    WebView webView;

    /**
     * The title is read only when a url extra exists, and it is written straight into tv_title, so
     * the views must already be bound when this runs.
     */
    private void getBundle(Intent bIntent) {
        if (bIntent.hasExtra("url")) {
            url = bIntent.getStringExtra("url");
            title = bIntent.getStringExtra("title");
            tv_title.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zs);


        tv_title = findViewById(R.id.tv_title);
        tv_ok = findViewById(R.id.tv_ok);
        imgView = findViewById(R.id.imgView);
        webView = findViewById(R.id.webView);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);

        // The dialog must exist before any save tap, because the permission callback calls show on
        // it directly.
        initProcessingDialog();

        // getBundle runs after the findViewById calls because it sets tv_title. initView runs
        // after getBundle because it loads the url read there.
        getBundle(getIntent());
        initView();
    }

    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(this);
        // This is only the initial text; onProgressUpdate overwrites it once a download reports
        // progress.
        mProcessingDialog.setMessage("图片下载");
        // Cancelling the dialog does nothing else here, and a running download keeps calling this
        // activity's listener methods.
        mProcessingDialog.setOnCancelListener(dialog -> {

        });
    }

    private void initView() {
        // The same drawable serves as placeholder and error image, so a missing or failing url
        // leaves that picture showing. Skipping the memory cache and using DiskCacheStrategy.NONE
        // makes each opening fetch the url again.
        Glide.with(ContextHolder.getContext())
                .asBitmap()
                .placeholder(R.mipmap.define_823_634)
                .load(url)
                .placeholder(R.mipmap.define_823_634)
                .error(R.mipmap.define_823_634)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imgView);
    }

    @Override
    public void onClick(View v) {
        // Taps that DoubleUtils reports as too fast are ignored, so a double tap does not start two
        // permission requests.
        if (DoubleUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_ok:
                // The download starts only from onPermissionsAccess. Denial and rejection just defer to the
                // base callback.
                mEasyPermission = EasyPermission.build()
                        .mPerms(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .mAlertInfo(new PermissionAlertInfo("存储权限使用说明", "获取手机取sd卡权限保存数据到手机"))
                        .mResult(new EasyPermissionResult() {
                            @Override
                            public void onPermissionsAccess(int requestCode) {
                                super.onPermissionsAccess(requestCode);
                                // Save the image into the app's pictures folder
                                if (!TextUtils.isEmpty(url)) {
                                    // Files go into an OriPicture subfolder of the app-specific
                                    // pictures directory, which is created here if it does not
                                    // exist yet.
                                    File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + "OriPicture");
                                    if (!dir.exists()) {
                                        dir.mkdirs();
                                    }
                                    mProcessingDialog.show();
                                    // The downloader gets a handler bound to the main looper, the
                                    // thread on which the dialog has to be updated, and this
                                    // activity as its listener.
                                    downloadFile = new DownloadFileUrlConnectionImpl(context, new Handler(Looper.getMainLooper()), ZSActivity.this);
                                    // The target name comes from
                                    // FileUtil.extractFileNameFromURL(url), so saving the same url
                                    // again targets the same path inside OriPicture.
                                    downloadFile.download(url, new File(dir.getPath(), FileUtil.extractFileNameFromURL(url)).getAbsolutePath());
                                } else {
                                    // Reached when url is null or empty, so no folder or
                                    // downloader is created.
                                    ToastUtil.toast("下载失败，请检查文件地址是否有误");
                                }

                            }

                            @Override
                            public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedPermissions) {
                                return super.onDismissAsk(requestCode, deniedPermissions);
                            }

                            @Override
                            public void onPermissionsDismiss(int requestCode, @NonNull List<String> undeniedPermission) {
                                super.onPermissionsDismiss(requestCode, undeniedPermission);
                            }
                        });
                mEasyPermission.requestPermission();
                break;
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Any download error closes the dialog and shows the same message as the empty-url case.
        mProcessingDialog.dismiss();
        ToastUtil.toast("下载失败，请检查文件地址是否有误");
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
        // A total of zero or less would make the percentage meaningless or divide by zero, so only
        // the plain message is shown.
        if (total <= 0) {
            mProcessingDialog.setMessage("图片下载中");
            return;
        }
        // progress * 100L is computed as a long so that large byte counts cannot overflow int
        // before the division. For example, 512 of 2048 gives 51200 / 2048 = 25, shown as 25%.
        int pro = (int) ((progress * 100L) / total);
        mProcessingDialog.setMessage("图片下载中" + pro + "%");
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        mProcessingDialog.dismiss();
        try {
            File file = new File(destinationPath);
            BroadUtils.sendBroadcast(context, true, file);
            ToastUtil.toast("下载成功：" + destinationPath);
        } catch (Exception e) {
            ToastUtil.toast("下载失败，请检查文件地址是否有误");
        }
    }
}
