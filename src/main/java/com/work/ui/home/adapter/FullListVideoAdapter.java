/*
 * Drives a full-screen list of short videos with one WorkShortVideoPlayer per row and a download
 * button. Each bind hands the player the manager key from setKey and the item's list position,
 * then loads the URL and cover, so setKey has to be called before rows bind. A download tap first
 * asks for storage permission through EasyPermission, and only a grant starts
 * DownloadApplicationService with the video's URL.
 */
package com.work.ui.home.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.garroren.exoplayer.WorkShortVideoPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.R;
import com.work.common.ContextHolder;
import com.work.common.ToastUtil;
import com.work.model.bean.ShortVideoBean;
import com.work.network.appUpdate.DownloadApplicationService;

import java.util.List;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

public class FullListVideoAdapter extends BaseQuickAdapter<ShortVideoBean, BaseViewHolder> {

    /**
     * Set from the constructor argument; this is the context the download code uses to build the
     * intent and start the service.
     */
    private Context mContext;
    private String TAG = "FullListVideoAdapter";

    /**
     * Null until setKey runs, and passed unchanged to every row's player.
     */
    private String videoKey;
    /**
     * Replaced on every download tap, so it holds only the latest request.
     */
    private EasyPermission mEasyPermission;

    public FullListVideoAdapter(Context context, @Nullable List<ShortVideoBean> list) {
        super(R.layout.item_full_video_list, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShortVideoBean item) {
        helper.setText(R.id.tv_name, item.video_title);
        WorkShortVideoPlayer player = helper.getView(R.id.video_item_player);
        player.setManagerKey(videoKey);
        // Position comes from indexOf on the current data; for a bean equal to an earlier one,
        // that is the earlier index.
        player.setPosition(getData().indexOf(item));
        player.setUp(item.video_url);
        player.prepare(false);  //开始加载Video
        // The cover loads with the app-wide context rather than the row's.
        Glide.with(ContextHolder.getContext()).asBitmap().load(item.video_pic).into(player.getCoverView());


        helper.getView(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 先申请存储权限，授权后启动下载服务
                mEasyPermission = EasyPermission.build()
                        .mPerms(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .mAlertInfo(new PermissionAlertInfo("存储权限使用说明", "获取手机存储功能下载数据保存到手机"))
                        .mResult(new EasyPermissionResult() {
                            @Override
                            public void onPermissionsAccess(int requestCode) {
                                super.onPermissionsAccess(requestCode);
                                // A non-null static service reference is read as a download
                                // already running, so a second tap only shows a toast and does not
                                // start another download.
                                if (DownloadApplicationService.mService == null) {
                                    Intent intent = new Intent(mContext, DownloadApplicationService.class);
                                    intent.putExtra("name", mContext.getString(R.string.app_name));
                                    intent.putExtra("download_url", item.video_url);
                                    intent.putExtra("isApp", false);
                                    mContext.startService(intent);
                                    ToastUtil.toast("启动视频下载");
                                } else {
                                    ToastUtil.toast("视频正在下载中");
                                }
                            }

                            // Denial and partial grant fall back to the EasyPermissionResult
                            // defaults, and no download starts in either case.
                            @Override
                            public boolean onDismissAsk(int requestCode, @NonNull List<String> deniedList) {
                                return super.onDismissAsk(requestCode, deniedList);
                            }

                            @Override
                            public void onPermissionsDismiss(int requestCode, @NonNull List<String> grantedList) {
                                super.onPermissionsDismiss(requestCode, grantedList);
                            }
                        });

                // The request starts only here; the result callbacks above run later, after the
                // user answers.
                mEasyPermission.requestPermission();
            }
        });
    }

    /**
     * Affects only rows bound after the call; players already bound keep the earlier key.
     */
    public void setKey(String videoKey) {
        this.videoKey = videoKey;
    }
}
