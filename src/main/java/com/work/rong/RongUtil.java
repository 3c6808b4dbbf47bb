/*
 * Decides how to reach another user. It asks the RongCloud data service whether the user is
 * online, then either opens the in-app call screen or shows a confirm dialog that dials their
 * phone number. Dialing needs the CALL_PHONE permission, which is requested at runtime when it is
 * missing. The class also keeps app credentials and the current call's origin and type in mutable
 * public statics, readable from anywhere.
 */
package com.work.rong;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.work.common.ToastUtil;
import com.work.components.PhotoDialog;
import com.work.rong.network.IRongDataApiService;
import com.work.rong.network.IRongDataListener;

import io.reactivex.functions.Consumer;

public class RongUtil {
    /** RongCloud app key and secret: the server API signs its requests with them. */
    public static String rong_appkey = "YOUR_RONG_APP_KEY";
    public static String rong_secret = "YOUR_RONG_APP_SECRET";
    /** Class name of the screen that started the current call, and its type ("1" voice, "2" video). */
    public static String from = "";
    public static String call_type = "";

    /**
     * Delegates the whole digest to AeSimpleSHA1 and returns its result unchanged.
     */
    public static String sha1(String text) {
        return AeSimpleSHA1.SHA1(text);
    }

    /**
     * Calls userId in the app when RongCloud reports them online (method "startCallAudio" for voice,
     * "startCallVideo" for video); otherwise offers to dial their phone.
     */
    public static void doCheckOnline(final Context context, final String userId, final String method, final String phone) {
        // The check is asynchronous. The decision happens later in the listener callback, so the
        // context passed in must still be able to start activities when the reply arrives.
        IRongDataApiService.getInstance().checkOnline(userId, new IRongDataListener() {
            @Override
            public void checkOnline(String status) {
                // Only the exact string "1" counts as online. A null status or any other value
                // falls through to the phone dialog.
                if ("1".equals(status)) {
                    Intent intent = new Intent(context, MySingleCallActivity.class);
                    intent.putExtra("targetId", userId);
                    // Any method other than "startCallVideo", including null, yields an audio
                    // call.
                    intent.putExtra("mediaType", "startCallVideo".equals(method) ? "video" : "audio");
                    context.startActivity(intent);
                } else {
                    callPhoto(context, phone);
                }
            }
        });
    }

    public static void callPhoto(final Context context,final String phone){
        // The listener runs only when the dialog's confirm action is chosen. Dismissing the dialog
        // does nothing further.
        PhotoDialog dialog = new PhotoDialog(context, "提示信息", "是否直接拨打电话联系？",
                new PhotoDialog.IDeleDialogListener() {
                    @Override
                    public void onDeleClick() {
                        // A null or empty number shows a toast instead of dialing, so no "tel:"
                        // intent is ever built without digits.
                        if(!TextUtils.isEmpty(phone)) {
                            // ACTION_CALL needs CALL_PHONE, so the intent is started directly only
                            // when that permission is already granted.
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // The cast requires the context to be an Activity. RxPermissions
                                // emits true only when both requested permissions are granted.
                                new RxPermissions((Activity) context)
                                        .request(Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.CALL_PHONE)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) throws Exception {
                                                if (aBoolean) {
                                                    Intent intent =
                                                            new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                                    context.startActivity(intent);
                                                } else {
                                                    ToastUtil.toast("请在手机系统设置中开启打电话权限");
                                                }
                                            }
                                        });
                            } else {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +
                                        phone));
                                context.startActivity(intent);
                            }
                        }else {
                            ToastUtil.toast("请联系官网客服，当前用户没有留下手机号");
                        }
                    }
                });
        // With both cancel options off, the dialog can be closed only through its own buttons, not
        // by back or an outside tap.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
