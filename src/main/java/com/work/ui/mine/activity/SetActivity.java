/*
 * Settings screen that routes row taps to other panels, logs the user out and checks for a newer
 * app build. The update check runs in three steps: a tap on the update row asks for storage
 * permissions, the grant callback calls UpdateVersion, and the server reply reaches apiListener.
 * apiListener compares version codes and may start DownloadApplicationService. The installed
 * version name is shown once, from onCreate.
 */
package com.work.ui.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.DeviceUtil;
import com.work.common.SharedPreferencesUtils;
import com.work.common.ToastUtil;
import com.work.model.bean.VersionBean;
import com.work.network.IDataListener;
import com.work.network.appUpdate.DownloadApplicationService;
import com.work.panel.PanelManage;

import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import com.zyq.easypermission.bean.PermissionAlertInfo;

/**
 * 设置
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shows the installed version name; set in initView.
     */
    TextView tv_updata;

    @Override
    public void onClick(View v) {
        // Drops taps that follow too closely on the previous one, which also keeps the permission
        // request from being built twice in a row.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout_address:
                PanelManage.getInstance().PushView(40, null);
                break;
            case R.id.layout_updata:
                // The version check starts only from onPermissionsAccess. On denial, or permanent denial, no
                // request is made.
                mEasyPermission = EasyPermission.build().mPerms(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                        .mAlertInfo(new PermissionAlertInfo("存储权限使用说明", "获取手机取sd卡权限保存数据"))
                        .mResult(new EasyPermissionResult() {
                                      @Override
                                      public void onPermissionsAccess(int requestCode) {
                                          super.onPermissionsAccess(requestCode);
                                          UpdateVersion();
                                      }

                                      // Both denial overrides only defer to the library's default
                                      // behaviour, so a denial adds no handling of its own here.
                                      @Override
                                      public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedList) {
                                          return super.onDismissAsk(requestCode, deniedList);
                                      }

                                      @Override
                                      public void onPermissionsDismiss(int requestCode, @NonNull List<String> deniedList) {
                                          super.onPermissionsDismiss(requestCode, deniedList);
                                      }
                                  }

                        );
                mEasyPermission.requestPermission();
                break;

            case R.id.tv_login:
                // Logout clears the in-memory user and overwrites the stored UserInfo with an
                // empty string before opening login, so code that reads either one afterwards
                // finds no user.
                Constants.userInfoBean = null;
                SharedPreferencesUtils.getInstance().put("UserInfo", "");
                PanelManage.getInstance().staryLogin(null);
                break;
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.layout_about:
                // The about row and the layout_xy and layout_ys rows all push panel 17 and differ
                // only by the type string: "3", "1" and "2".
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "3");
                PanelManage.getInstance().PushView(17, bundle1);
                break;
            case R.id.layout_xy:
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "1");
                PanelManage.getInstance().PushView(17, bundle2);
                break;
            case R.id.layout_ys:
                Bundle bundle3 = new Bundle();
                bundle3.putString("type", "2");
                PanelManage.getInstance().PushView(17, bundle3);
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        tv_updata=(TextView)findViewById(R.id.tv_updata);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.layout_address).setOnClickListener(this);
        findViewById(R.id.layout_about).setOnClickListener(this);
        findViewById(R.id.layout_updata).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.layout_xy).setOnClickListener(this);
        findViewById(R.id.layout_ys).setOnClickListener(this);
        // initView writes to tv_updata, so it must run after the lookup above.
        initView();
    }

    /**
     * Starts the version request; the answer arrives in apiListener.getAPPVersion.
     */
    private void UpdateVersion() {
        mApiService.getAPPVersion(apiListener);
    }

    private void initView() {

        tv_updata.setText(DeviceUtil.getVersionName(this));
    }

    @Override
    public int getPanelID() {
        return 16;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Handles only the version reply started by UpdateVersion.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void getAPPVersion(VersionBean result) {
            // Status "0" marks a successful reply; a null result or any other status shows the
            // check-failed toast.
            if (result != null && "0".equals(result.getStatus())) {
                // An update is offered only when the server's version_no is greater than the local
                // version code and app_url is not empty. For example, local 12 against server 13
                // with a url opens a dialog, while 13 against 13 shows the already-latest toast.
                // Both values go through Integer.valueOf, so each must be a decimal integer
                // string.
                if (Integer.valueOf(DeviceUtil.getVersionCode(SetActivity.this)) < Integer.valueOf(result.getVersion_no()) && !TextUtils.isEmpty(result.getApp_url())) {
                    // When is_force is "1" the dialog has only a confirm button, and because it is
                    // not cancelable the user cannot leave it without confirming.
                    if ("1".equals(result.getIs_force())) {
                        new AlertDialog.Builder(SetActivity.this).setTitle("版本升级").setMessage(result.getUpdate_desc()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A non-null static mService is taken to mean a download is
                                // already running, so no second service is started and a toast is
                                // shown instead.
                                if (null == DownloadApplicationService.mService) {
                                    Intent intent = new Intent(SetActivity.this, DownloadApplicationService.class);
                                    // The service receives the app name and the download url as
                                    // extras.
                                    intent.putExtra("name", getString(R.string.app_name));
                                    intent.putExtra("download_url", result.getApp_url());
                                    startService(intent);
                                } else {
                                    ToastUtil.toast("升级包正在下载中");
                                }
                                dialog.dismiss();
                            }
                        }).setCancelable(false).show();
                    } else {
                        // Optional update: the confirm button behaves as in the forced dialog, and
                        // a cancel button just closes the dialog.
                        new AlertDialog.Builder(SetActivity.this).setTitle("版本升级").setMessage(result.getUpdate_desc()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (null == DownloadApplicationService.mService) {
                                    Intent intent = new Intent(SetActivity.this, DownloadApplicationService.class);
                                    intent.putExtra("name", getString(R.string.app_name));
                                    intent.putExtra("download_url", result.getApp_url());
                                    startService(intent);
                                } else {
                                    ToastUtil.toast("升级包正在下载中");
                                }
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).setCancelable(false).show();//设置模态框能否通过返回键取消
                    }
                } else {
                    ToastUtil.toast("当前已经是最新版本");
                }
            } else {
                ToastUtil.toast("版本检测失败");
            }
        }
    };
}
