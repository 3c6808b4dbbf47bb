/*
 * Shows a PDF whose URL comes from the API and lets the user save it or confirm. onCreate builds
 * the progress dialog, reads the user details from the intent extras and shows the dialog, then
 * asks for storage permissions. Once they are granted, it requests the PDF URL with those details.
 * A non-empty URL is trimmed and handed to the pager for download. onSuccess stores the local
 * path, renders the pages and closes the dialog. tv_down reports the saved file, and tv_ok posts a
 * CertificationEvent and pops the panel.
 */
package com.work.ui.home.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.BroadUtils;
import com.work.common.ToastUtil;
import com.work.components.CustomProgressDialog;
import com.work.event.CertificationEvent;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.order.components.DirectionalViewPager;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

import java.io.File;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import com.zyq.easypermission.bean.PermissionAlertInfo;

import org.greenrobot.eventbus.EventBus;

public class CertificationTreatyActivity extends BaseActivity implements DownloadFile.Listener, View.OnClickListener {
    DirectionalViewPager remotePDFViewPager;
    PDFPagerAdapter adapter;
    private CustomProgressDialog mProcessingDialog;
    /**
     * Local file path set in onSuccess. It stays null until a download succeeds, which the tv_down
     * branch checks.
     */
    String path;

    /**
     * These five fields are filled from intent extras in getBundle. Any missing extra stays null
     * and is passed as null to getFwxy.
     */
    String company_name;
    String name;
    String mobile;
    String address;
    String card_id;

    String pdf = "";

    IDataListener apiListener = new IDataListener() {
        @Override
        public void getFwxy(String pdf1) {
            pdf = pdf1;
            // A non-empty value such as "docs/t.pdf?v=2" is cut to "docs/t.pdf" and downloaded. An
            // empty one only closes the progress dialog, leaving the pager without an adapter.
            if (!TextUtils.isEmpty(pdf)) {
                // cut off anything after the last ".pdf"
                pdf = pdf.substring(0, pdf.lastIndexOf(".pdf")) + ".pdf";
                setDownloadButtonListener();
            }else {
                mProcessingDialog.dismiss();
            }
        }
    };

    @Override
    public void onClick(View view) {
        if (!DoubleUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.btn_back:
                    PanelManage.getInstance().PopView(null);
                    break;
                case R.id.tv_down:
                    // path is set only in onSuccess, so pressing before the download has finished,
                    // or after it failed, gives the failure toast.
                    if (!TextUtils.isEmpty(path)) {
                        try {
                            // The file already lies at path; it is passed to BroadUtils before the
                            // toast shows that path.
                            File file = new File(path);
                            BroadUtils.sendBroadcast(context, true, file);
                            ToastUtil.toast("下载成功：" + path);
                        } catch (Exception e) {
                            ToastUtil.toast("下载失败，请检查文件地址是否有误");
                        }
                    }else {
                        ToastUtil.toast("下载失败，请检查文件地址是否有误");
                    }
                    break;
                case R.id.tv_ok:
                    // Subscribers to CertificationEvent are notified before this panel is removed.
                    EventBus.getDefault().post(new CertificationEvent());
                    PanelManage.getInstance().PopView(null);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_treaty);

        remotePDFViewPager = (DirectionalViewPager) findViewById(R.id.pdfViewPager);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_down).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);

        // Order matters: getBundle shows mProcessingDialog, so the dialog must be created first,
        // and initData sends the extras that getBundle reads.
        initProcessingDialog();
        getBundle(getIntent());
        initData();
    }

    private void getBundle(Intent bundle) {
        if (bundle.hasExtra("company_name")) {
            company_name = bundle.getStringExtra("company_name");
        }
        if (bundle.hasExtra("name")) {
            name = bundle.getStringExtra("name");
        }
        if (bundle.hasExtra("mobile")) {
            mobile = bundle.getStringExtra("mobile");
        }
        if (bundle.hasExtra("address")) {
            address = bundle.getStringExtra("address");
        }
        if (bundle.hasExtra("card_id")) {
            card_id = bundle.getStringExtra("card_id");
        }
        // Dismissed in onSuccess, onFailure, on an empty agreement URL, or when permission is denied.
        mProcessingDialog.show();
    }

    @Override
    public int getPanelID() {
        return 115;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onDestroy() {
        // adapter exists only after a successful download, so it is closed only when onSuccess has
        // built it.
        if (adapter!=null) {
            adapter.close();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        path = destinationPath;
        // destinationPath is also kept in path for the tv_down branch, and the pager starts at the
        // first page.
        adapter = new PDFPagerAdapter(this, destinationPath);
        remotePDFViewPager.setAdapter(adapter);
        remotePDFViewPager.setCurrentItem(0);
        updateLayout();
        mProcessingDialog.dismiss();
    }

    @Override
    public void onFailure(Exception e) {
        mProcessingDialog.dismiss();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    public void updateLayout() {

    }

    protected void setDownloadButtonListener() {
        // Passes the trimmed URL together with this activity, which implements
        // DownloadFile.Listener, so the download outcome is handled by onSuccess or onFailure.
        remotePDFViewPager.init(this, pdf, this);
    }

    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(this);
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }

    /**
     * Both storage permissions are requested through the builder stored in mEasyPermission. Only a
     * grant triggers getFwxy, so the PDF URL is never requested without them.
     */
    private void initData() {
        (mEasyPermission = EasyPermission.build()
                .mPerms(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .mAlertInfo(new PermissionAlertInfo("存储权限使用说明","获取手机取sd卡权限保存数据到手机"))
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        mApiService.getFwxy(Constants.userInfoBean.user_id,company_name,name,mobile,address,card_id,apiListener);
                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedPerms) {
                        return super.onDismissAsk(requestCode, deniedPerms);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> alwaysDenyPerms) {
                        super.onPermissionsDismiss(requestCode, alwaysDenyPerms);
                        mProcessingDialog.dismiss();
                    }
                }))
                .requestPermission();
    }
}
