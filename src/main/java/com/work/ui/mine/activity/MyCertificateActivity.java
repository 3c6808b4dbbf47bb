/*
 * Shows one of two certificate images, partner or shareholder, whose URLs come from the launching
 * intent, and can download the one on screen. onCreate builds the progress dialog and reads the
 * extras, then intiView picks the tab and tab visibility. setBtnSelecter styles the tabs and loads
 * the image with Glide. mSelecter (0 partner, 1 shareholder) is read by both the display and the
 * download. After storage permission is granted, DownloadFileUrlConnectionImpl fetches the file
 * and reports through the DownloadFile.Listener methods.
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

import java.io.File;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import com.zyq.easypermission.bean.PermissionAlertInfo;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 我的证书
 */
public class MyCertificateActivity extends BaseActivity implements DownloadFile.Listener, View.OnClickListener {
    TextView btn_partner;
    TextView btn_shareholder;
    ImageView imgView;
    private DownloadFile downloadFile;
    /**
     * Empty by default, so a missing extra counts as no certificate in the TextUtils checks.
     */
    private String mUrl_partner = "";
    private String mUrl_shareholder = "";
    private int mSelecter = 0;

    private CustomProgressDialog mProcessingDialog;// 处理进度提示

    /**
     * 执行下载操作
     */
    private void doDownLoad() {
        // Asks for read and write storage permission. The download starts only in
        // onPermissionsAccess, and the other callbacks only call super.
        mEasyPermission = EasyPermission.build()
                .mPerms(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .mAlertInfo(new PermissionAlertInfo("存储权限使用说明", "获取手机取sd卡权限保存数据到手机"))
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        String url;
                        // The URL follows the selected tab, so the download always matches the
                        // image on screen.
                        if (mSelecter == 0)
                            url = mUrl_partner;
                        else
                            url = mUrl_shareholder;
                        // With no URL the method returns before the dialog is shown, and no
                        // message appears.
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        File sampleDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/ysb/video/");
                        if (!sampleDir.exists()) {
                            sampleDir.mkdirs();
                        }
                        mProcessingDialog.show();
                        // The main-looper handler lets the listener callbacks change the dialog
                        // and show toasts.
                        downloadFile = new DownloadFileUrlConnectionImpl(context, new Handler(Looper.getMainLooper()), MyCertificateActivity.this);
                        // The local name is taken from the end of the URL, so a URL ending in
                        // /a/cert.jpg is saved as cert.jpg in sampleDir.
                        downloadFile.download(url, new File(sampleDir.getPath(), FileUtil.extractFileNameFromURL(url)).getAbsolutePath());
                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> perms) {
                        return super.onDismissAsk(requestCode, perms);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> perms) {
                        super.onPermissionsDismiss(requestCode, perms);
                    }
                });
        mEasyPermission.requestPermission();
    }

    /**
     * A missing extra leaves its field at the empty default.
     */
    private void getBundle(Intent intent) {
        if (intent.hasExtra("partner")) {
            mUrl_partner = intent.getStringExtra("partner");
        }
        if (intent.hasExtra("shareholder")) {
            mUrl_shareholder = intent.getStringExtra("shareholder");
        }
    }

    /**
     * 初始化处理进度对话框
     */
    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(this);
        mProcessingDialog.setMessage("图片下载");
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }

    /**
     * If both URLs are present, the tabs stay visible and mSelecter stays 0. If either is empty,
     * the tabs are hidden and the other certificate is chosen. If both are empty, the second check
     * wins with 0, so the partner toast shows.
     */
    private void intiView() {
        if (TextUtils.isEmpty(mUrl_partner)) {
            btn_partner.setVisibility(View.GONE);
            btn_shareholder.setVisibility(View.GONE);
            mSelecter = 1;
        }

        if (TextUtils.isEmpty(mUrl_shareholder)) {
            mSelecter = 0;
            btn_partner.setVisibility(View.GONE);
            btn_shareholder.setVisibility(View.GONE);
        }
        setBtnSelecter();
    }

    /**
     * Highlights the selected tab in red on the page color and loads its image. Memory and disk
     * caching are both off, so each switch fetches the image again.
     */
    private void setBtnSelecter() {
        if (mSelecter == 0) {
            btn_partner.setTextColor(getResources().getColor(R.color.red));
            btn_partner.setBackgroundResource(R.color.page);
            btn_shareholder.setTextColor(getResources().getColor(R.color.black));
            btn_shareholder.setBackgroundResource(R.color.white);
            // A null or empty URL gives the toast instead of going to the image loader.
            if (!TextUtils.isEmpty(mUrl_partner))
                Glide
                        .with(ContextHolder.getContext())
                        .asBitmap()
                        .placeholder(R.mipmap.define_823_634)
                        .load(mUrl_partner)
                        .placeholder(R.mipmap.define_823_634)
                        .error(R.mipmap.define_823_634)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imgView);
            else
                ToastUtil.toast("证书显示失败，你没有合伙人证书");

        } else {
            btn_partner.setTextColor(getResources().getColor(R.color.black));
            btn_partner.setBackgroundResource(R.color.white);
            btn_shareholder.setTextColor(getResources().getColor(R.color.red));
            btn_shareholder.setBackgroundResource(R.color.page);
            // Only null is tested here, so an empty string goes to the loader and ends on the
            // error image.
            if (mUrl_shareholder != null)
                Glide
                        .with(ContextHolder.getContext())
                        .asBitmap()
                        .placeholder(R.mipmap.define_823_634)
                        .load(mUrl_shareholder)
                        .placeholder(R.mipmap.define_823_634)
                        .error(R.mipmap.define_823_634)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imgView);
            else
                ToastUtil.toast("证书显示失败，你没有股东证书");
        }
    }

    @Override
    public void onClick(View v) {
        // Drops fast repeated taps, so a double tap on download does not start two downloads.
        if (DoubleUtils.isFastDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.btn_back: // 关闭
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.btn_partner: // 合伙人证书
                mSelecter = 0;
                setBtnSelecter();
                break;
            case R.id.btn_shareholder: // 股东证书
                mSelecter = 1;
                setBtnSelecter();
                break;
            case R.id.tv_ok: // 下载
                doDownLoad();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_certificate);

        btn_partner = (TextView) findViewById(R.id.btn_partner);
        btn_shareholder = (TextView) findViewById(R.id.btn_shareholder);
        imgView = (ImageView) findViewById(R.id.imgView);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_partner).setOnClickListener(this);
        findViewById(R.id.btn_shareholder).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);

        // The dialog must exist before any download callback, and the extras must be read before
        // intiView tests them.
        initProcessingDialog();
        getBundle(getIntent());
        intiView();
    }

    @Override
    public void onFailure(Exception e) {
        mProcessingDialog.dismiss();
        ToastUtil.toast("下载失败，请检查文件地址是否有误");
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
        if (total <= 0) {
            mProcessingDialog.setMessage("图片下载中");
            return;
        }
        // The long multiply avoids int overflow on large files. For example, 512 of 2048 bytes
        // gives 51200 / 2048 = 25, shown as 25%.
        int progressResult = (int) (progress * 100L / total);
        mProcessingDialog.setMessage("图片下载中" + progressResult + "%");
    }

    @Override
    public void onSuccess(String fileUrl, String filePath) {
        mProcessingDialog.dismiss();

        try {
            File file = new File(filePath);
            BroadUtils.sendBroadcast(context, true, file);
            ToastUtil.toast("下载成功：" + filePath);
        } catch (Exception error) {
            ToastUtil.toast("下载失败，请检查文件地址是否有误");
        }
    }


    @Override
    public int getPanelID() {
        return 110;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
