/*
 * Provides a single-video slot. The user picks one video from the gallery through PictureSelector,
 * clips longer than 30 seconds are refused, and the chosen file is previewed as a thumbnail frame
 * and uploaded through BosUtils, with the returned URL kept in path. init() must run first to
 * inflate the layout, build the handler, dialog and Glide options, and wire the play, add and
 * delete buttons. The host Activity must pass its results to onActivityResult, which matches the
 * request code Album + index and calls uploadVideo. sdPath is shared state: handleMessage loads
 * its preview from that field rather than from the message.
 */
package com.work.ui.register.components;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.work.Constants;
import com.work.R;
import com.work.baidupcs.BosUtils;
import com.work.common.ContextHolder;
import com.work.common.DeviceUtil;
import com.work.common.ToastUtil;
import com.work.components.CustomProgressDialog;
import com.work.panel.PanelManage;

import com.luck.picture.lib.PictureSelector;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import com.luck.picture.lib.config.PictureMimeType;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * Implements Handler.Callback so the handler created in init calls handleMessage on the looper of
 * the thread that ran init.
 */
public class VideoView extends RelativeLayout implements Handler.Callback {

    private Context mContext;

    private View view;
    private ImageView img_c, img_dele,img_play;
    private View img_add;

    //用于显示图片的请求参数
    private RequestOptions options;

    private Handler mainThreadHandler;
    private CustomProgressDialog mProcessingDialog;

    /**
     * The request code base that has index added: a tag of "2" gives 303.
     */
    private static final int Album = 301;
    /**
     * Holds the uploaded URL, or the value given to setPath, and is empty when no video is set.
     */
    public String path = "";
    /**
     * The local path of the last accepted pick. It is set before uploadVideo so handleMessage can
     * load the thumbnail from it.
     */
    private String sdPath = "";

    private File file;

    public int index = 0;

    /**
     * Optional text sent to the play panel. Only the setPath overloads that take a mark set it.
     */
    private String mark;

    private IListener listener;

    public void setIListener(IListener _listener) {
        listener = _listener;
    }

    public VideoView(Context context) {
        super(context);
        mContext = context;
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void init() {

        options = RequestOptions.bitmapTransform(new RoundedCorners(DeviceUtil.dp2px(ContextHolder.getContext(), 5)));

        if (getTag() != null) {
            index = Integer.valueOf(getTag().toString());
        }

        mainThreadHandler = new Handler(this);

        initProcessingDialog();

        view = LayoutInflater.from(mContext).inflate(R.layout.layout_video_view, this, true);

        img_add = view.findViewById(R.id.img_add);
        img_play = view.findViewById(R.id.img_play);
        img_c = view.findViewById(R.id.img_c);
        img_dele = view.findViewById(R.id.img_dele);


        img_play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // mark is added only when non-empty, while path is always sent, even when it
                    // is empty.
                    if (!TextUtils.isEmpty(mark)) {
                        bundle.putString("mark", mark);
                    }
                    bundle.putString("path", path);
                    PanelManage.getInstance().PushView(84, bundle);
                }
            }
        });

        img_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });

        img_dele.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    img_dele.setVisibility(INVISIBLE);
                    img_play.setVisibility(INVISIBLE);
                    img_add.setVisibility(VISIBLE);
                    // Emptying path marks the slot as having no video before the listener hears of
                    // the delete.
                    path = "";
                    if (listener != null)
                        listener.onCloseClick(VideoView.this);
                }
            }
        });

    }

    /**
     * 30 × 1000 = 30000, in the same unit as the picked clip's duration it is compared with.
     */
    private long mDuration = 30 * 1000;//最多只能30秒

    private void openCamera() {

        // Opens the gallery filtered to videos. Exactly one item can be selected, with no camera
        // entry, GIFs, cropping or compression.
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(false)
                .isGif(false)
                .enableCrop(false)
                .compress(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(Album + index);

    }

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
                cursor.close();
            }
        }

        return path;
    }

    private void initProcessingDialog() {
        mProcessingDialog = new CustomProgressDialog(mContext);
        mProcessingDialog.setMessage("上传中");
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }

    public void onActivityResult(int Code, int returnCode, Intent data) {

        try {
            // -1 equals Activity.RESULT_OK. Any exception, including from an empty selection list,
            // is swallowed by the catch below.
            if (returnCode == -1) {
                if (Code == Album + index) {
                    //返回对象集合：
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selection is used, since the picker allows one. A 45000 clip
                    // is over the 30000 limit and gives the toast "…不超过30秒", because 30000 / 1000
                    // = 30.
                    long duration = selectList.get(0).getDuration();
                    if (duration <= mDuration) {
                        sdPath = selectList.get(0).getPath();
                        uploadVideo(sdPath);
                    } else {
                        ToastUtil.toast("选择视频时长不超过" + mDuration / 1000 + "秒");
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private void uploadVideo(String filePath) {
        if (TextUtils.isEmpty(filePath)) return;
        mProcessingDialog.show();

        Message msg1 = new Message();
        msg1.what = 0;
        msg1.obj = filePath;
        mainThreadHandler.sendMessage(msg1);

        try {
            // The extension is whatever follows the last '.': "/x/clip.mp4" gives "mp4". With no
            // dot, lastIndexOf returns -1 and the whole path is used.
            String type = filePath.substring(filePath.lastIndexOf(".") + 1);
            // The remote name joins the user id, BosUtils' name for the path, the current
            // milliseconds and the original extension.
            String fileName = Constants.getUserInfoBean().user_id + BosUtils.getFileName(filePath) + System.currentTimeMillis() + "." + type;

            InputStream inputStream = new FileInputStream(filePath);

            // The stream stays open until the callback closes it.
            BosUtils.uploadFile(inputStream, fileName, new BosUtils.IUploadFileLstener() {
                @Override
                public void onUploadFile(URL url) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (path == null) return;

                    // The dialog closes and path then takes the uploaded URL.
                    mProcessingDialog.dismiss();

                    path = url.toString();
                }
            });

        } catch (Exception e) {
            // Reached when the name cannot be built or the file cannot be opened. The toast shows
            // the exception text, and path keeps its previous value.
            ToastUtil.toast("视频上传失败:" + e.getMessage());
            Log.e("视频上传失败", e.getMessage());
            mProcessingDialog.dismiss();
        }
    }

    public void setPath(String url) {
        setPath(url, true);
    }

    public void setPath(String url, String mark) {
        this.mark = mark;
        setPath(url, true);
    }

    public void setPath(String url, String mark, boolean bar) {
        this.mark = mark;
        setPath(url, bar);
    }

    /**
     * Shows an existing video URL without uploading it. bar decides whether the delete icon
     * appears, while the play icon is always shown. init must already have run.
     */
    public void setPath(String url, boolean bar) {
        path = url;
        if (bar)
            img_dele.setVisibility(VISIBLE);

        img_play.setVisibility(VISIBLE);
        img_add.setVisibility(INVISIBLE);
        // Glide's frame() takes microseconds, so 1000000 takes the frame at 1 second. The add icon
        // serves as both placeholder and error image.
        Glide.with(ContextHolder.getContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .frame(1000000)//指定请求的帧
                        .centerCrop()
                        .apply(options)
                        .error(R.mipmap.add)
                        .placeholder(R.mipmap.add))
                .load(url)//添加视频路径
                .into(img_c);
    }

    @Override
    public boolean handleMessage(Message msg) {

        try {
            //视频缩略图的url
            img_dele.setVisibility(VISIBLE);
            img_play.setVisibility(VISIBLE);
            img_add.setVisibility(View.INVISIBLE);

            // Loads the thumbnail from sdPath rather than msg.obj. In the pick flow both hold the
            // same path, because uploadVideo is called with sdPath.
            Glide.with(ContextHolder.getContext())
                    .setDefaultRequestOptions(new RequestOptions()
                            .frame(1000000)//指定请求的帧
                            .centerCrop()
                            .apply(options)
                            .error(R.mipmap.add)
                            .placeholder(R.mipmap.add))
                    .load(sdPath)//添加视频路径
                    .into(img_c);


        } catch (Exception e) {
            Log.e("显示视频图片失败", e.getMessage());
        }

        // Returning false lets the Handler's own handleMessage also run, which does nothing for a
        // plain Handler.
        return false;
    }

    public interface IListener {
        void onCloseClick(VideoView v);
    }


}
