/*
 * Shows one image in a dialog and lets the user save it as a JPEG in the app's external pictures
 * folder. onCreate inflates the content, loads path into the image view, and wires a save button
 * and a close button. save asks Glide for the image, and once a bitmap arrives, saveBitmap writes
 * it and hands the file to BroadUtils. setData may change path before or after the dialog is
 * created, and both the display and later saves use the latest value.
 */
package com.work.ui.order.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.work.R;
import com.work.common.BroadUtils;
import com.work.common.ToastUtil;
import com.work.common.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public class ImageDialog extends Dialog {
    private ImageView mImageView;
    private String path;
    private String work_id;//工作id
    private Context context;
    public ImageDialog(Context context_, String work_id_, String path_) {
        super(context_, R.style.extraDialog);
        context = context_;
        path = path_;
        work_id = work_id_;
    }

    /**
     * 保存图片
     */
    private void save() {
        // Creates the OriPicture folder under the app-specific external pictures directory on the
        // first save. Later saves reuse it.
        File fileDic = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!fileDic.exists()) {
            fileDic.mkdirs();
        }

        // Without a work id, the name comes from System.currentTimeMillis(). The field itself is
        // overwritten, so later saves from this dialog reuse that name and replace the same file,
        // just as a given id such as "42" always writes 42.jpg.
        if(TextUtils.isEmpty(work_id)){
            work_id = ""+System.currentTimeMillis();
        }

        String fileName = work_id + ".jpg";

        // Glide loads path again instead of reading the displayed image view. The callbacks run
        // later, so save returns before the file is written.
        Glide.with(context)
                .load(path)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // 获取到Bitmap
                        if (!(resource instanceof BitmapDrawable)) {
                            // Only a BitmapDrawable can be compressed here. Any other drawable
                            // type ends with the failure toast and nothing is written.
                            ToastUtil.toast("图片保存失败");
                            return;
                        }
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();

                        // 保存图片
                        saveBitmap(bitmap, fileDic, fileName);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // 在资源加载被清理时的回调
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);

                        ToastUtil.toast("图片保存失败");
                    }

                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then attached through addContentView at full width and
        // wrapped height, so these layout params decide the size.
        View dialog= LayoutInflater.from(context).inflate(R.layout.image_dialog,null);
        mImageView = dialog.findViewById(R.id.img);
        // An empty path leaves the image blank, and the save button ignores taps while path is
        // empty.
        if(!TextUtils.isEmpty(path)) {
            Tools.setItemImage(mImageView, path, 8);
        }
        dialog.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(path)) {
                    // 保存图片
                    save();
                }
            }
        });

        dialog.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        addContentView(dialog, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    /**
     * Writes at full JPEG quality to file/fileName and overwrites any existing file.
     * try-with-resources closes the stream before the broadcast, so the file is complete by then.
     * Any exception, including one from opening or writing the file, shows the failure toast
     * instead of the success toast.
     */
    public void saveBitmap(Bitmap bitmap, File file, String fileName) {

        try {
            File file2 = new File(file, fileName);
            try (OutputStream os = new FileOutputStream(file2)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.flush();
            }
            // 将该文件插入到系统相册
            BroadUtils.sendBroadcast(context, true, file2);
            ToastUtil.toast("图片保存成功："+file2.getPath());
        } catch (Exception e) {
            ToastUtil.toast("图片保存失败");
            e.printStackTrace();
        }
    }

    /**
     * Before onCreate, mImageView is still null, so only path is stored and onCreate shows it
     * later. After creation, the image is reloaded at once.
     */
    public void setData(String path) {
        this.path = path;
        if(mImageView != null) {
            Tools.setItemImage(mImageView, path, 8);
        }
    }

}
