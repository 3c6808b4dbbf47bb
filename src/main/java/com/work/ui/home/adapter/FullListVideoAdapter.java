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

import permissions.PermissionBuilder;
import permissions.PermissionCallback;
import rationale.PermissionRationale;

/**
 * Full-screen video rows. Each bind gives the player its key and position, and each row offers a
 * download button.
 */
public class FullListVideoAdapter extends BaseQuickAdapter<ShortVideoBean, BaseViewHolder> {

    private Context mContext;
    private String TAG = "FullListVideoAdapter";

    private String videoKey;
    private PermissionBuilder mEasyPermission;

    public FullListVideoAdapter(Context context, @Nullable List<ShortVideoBean> list) {
        super(R.layout.item_full_video_list, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShortVideoBean item) {
        helper.h(R.id.tv_name, item.video_title);
        WorkShortVideoPlayer player = helper.d(R.id.video_item_player);
        // setKey must run before rows bind. Otherwise every player receives a null key.
        player.setManagerKey(videoKey);
        // indexOf uses equals, so duplicate items all get the first matching position.
        player.setPosition(getData().indexOf(item));
        player.setUp(item.video_url);
        player.prepare(false);  //开始加载Video
        Glide.v(ContextHolder.getContext()).k().C0(item.video_pic).x0(player.getCoverView());


        helper.d(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 先申请存储权限，授权后启动下载服务
                mEasyPermission = PermissionBuilder.create()
                        .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .setRationale(new PermissionRationale("存储权限使用说明", "获取手机存储功能下载数据保存到手机"))
                        .setCallback(new PermissionCallback() {
                            @Override
                            public void onGranted(int requestCode) {
                                super.onGranted(requestCode);
                                // A non-null mService is treated as a download in progress. A
                                // second tap then only shows a toast and starts nothing.
                                if (DownloadApplicationService.mService == null) {
                                    Intent intent = new Intent(mContext, DownloadApplicationService.class);
                                    // The name passed is the app name, not the video title.
                                    intent.putExtra("name", mContext.getString(R.string.app_name));
                                    intent.putExtra("download_url", item.video_url);
                                    intent.putExtra("isApp", false);
                                    mContext.startService(intent);
                                    ToastUtil.toast("启动视频下载");
                                } else {
                                    ToastUtil.toast("视频正在下载中");
                                }
                            }

                            // Denial and partial grant fall back to the PermissionCallback
                            // defaults, and no download starts in either case.
                            @Override
                            public boolean onDenied(int requestCode, @NonNull List<String> deniedList) {
                                return super.onDenied(requestCode, deniedList);
                            }

                            @Override
                            public void onPartiallyGranted(int requestCode, @NonNull List<String> grantedList) {
                                super.onPartiallyGranted(requestCode, grantedList);
                            }
                        });

                // A new builder replaces the field on every tap, and only the latest request is
                // kept.
                mEasyPermission.request();
            }
        });
    }

    public void setKey(String videoKey) {
        this.videoKey = videoKey;
    }
}
