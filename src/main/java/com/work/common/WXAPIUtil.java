/*
 * Wraps the WeChat open SDK for login, a payment readiness check, and sharing web pages, mini
 * program cards and images, plus helpers that turn bitmaps into thumbnail byte arrays. getInstance
 * lazily creates the single instance together with the static IWXAPI handle that every request
 * goes through, so it has to run before getIWxapi or doWinXinPay use that handle. Each share
 * method builds its WXMediaMessage on the caller's thread, then prepares the thumbnail and calls
 * sendReq on a new thread. The network-thumbnail variant first waits for LoadPicThread to hand a
 * bitmap to a Handler. Every request carries a transaction tag from buildTransaction.
 */
package com.work.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.work.MyApplication;
import com.work.R;
import com.work.ui.home.js.LoadPicThread;
import com.work.ui.login.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 微信API的封装
 */
public class WXAPIUtil
{

    /**
     * Set only inside getInstance, at the same moment as iwxapi, so the two are either both null
     * or both set.
     */
    private static WXAPIUtil mInstance;
    /**
     * The SDK handle shared by every send; it stays null until getInstance has run once.
     */
    private static IWXAPI   iwxapi;




    /**
     * 通过循环设置质量参数压缩图像
     *
     * @param image
     * @param maxSize 最大尺寸：字节
     * @param hasRecycle 为 true 时检查原bitmap是否已回收
     * @return byte[]
     */
    public static byte[] compressByQuality(Bitmap image, long maxSize, boolean hasRecycle) {
        // Tries quality 100 first and returns at once if it fits; otherwise it probes quality 0
        // and binary-searches between 0 and 100 only when quality 0 comes in below maxSize. If
        // even quality 0 is too big, those quality-0 bytes are returned as they are, so the result
        // can exceed maxSize. Example with maxSize 20480: if quality 100 gives 80000 bytes and
        // quality 0 gives 5000, the search probes 50; a 30000-byte result sets max to 49, the next
        // probe is 24, and so on until min meets max.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes;
        if (baos.size() <= maxSize) {
            bytes = baos.toByteArray();
        } else {
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 0, baos);//这里一定要先判断一遍，因为有的尺寸的图片就算质量参数为0也不能达到理想的大小
            if (baos.size() < maxSize) {
                int max = quality;
                int min = 0;
                int compress = 0;
                while (min < max) {
                    compress = (max + min) / 2;
                    baos.reset();//重置baos即清空baos
                    image.compress(Bitmap.CompressFormat.JPEG, compress, baos);//质量压缩方法，参数（压缩格式，压缩质量（0-100），字节数组） jpg png等格式的压缩
                    long size = baos.size();//获取bitmap压缩至baos字节数组的大小
                    if (size == maxSize)
                        break;//找到目标尺寸时，跳出循环
                    else if (size > maxSize)  max =  compress - 1;
                    else  min =  compress + 1;
                }
                // This holds only when the last probe was too large, so baos holds oversized bytes
                // and is re-encoded at the highest quality known to fit (min - 1, or 0). When the
                // last probe fit or hit maxSize exactly, baos already holds those bytes.
                if (max == compress - 1) {
                    baos.reset();//重置baos即清空baos
                    image.compress(Bitmap.CompressFormat.JPEG, Math.max(min - 1, 0), baos);
                }
                bytes = baos.toByteArray();
            } else bytes = baos.toByteArray();
        }

        // The return value of isRecycled is not used, so this branch changes nothing about the
        // bitmap or the bytes.
        if (hasRecycle) {
            image.isRecycled();
        }

        return bytes;
    }

    /**
     * Synchronized because the share threads call this too; without the lock two threads could
     * each create and register a separate handle. registerApp follows creation so the app id is
     * registered before any sendReq.
     */
    public synchronized static WXAPIUtil getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new WXAPIUtil();
            iwxapi = WXAPIFactory.createWXAPI(MyApplication.app, "YOUR_WECHAT_APP_ID",true);
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        }
        return mInstance;
    }

    /**
     * Encodes as PNG, which is lossless, so the quality value of 100 does not shrink the output.
     * Recycling before toByteArray is fine because the encoded bytes are already in the stream.
     */
    public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle)
    {

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle)
        {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try
        {
            output.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 登录
     */
    public void doWinXinLogin(){
        // When the check fails, LoginActivity.isLoging is cleared as well as the toast being
        // shown; otherwise an auth request with the user-info scope is sent through the shared
        // handle.
        if (!isWxAppInstalledAndSupported(MyApplication.app))
        {
            ToastUtil.toast("请安装微信APP");
            LoginActivity.isLoging = false;
        }else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            req.transaction = buildTransaction("weblogin");
            WXAPIUtil.getInstance().getIWxapi().sendReq(req);
        }
    }

    public void doWinXinPay(String payTag){
        //判断是否安装了微信
        if (!isWxAppInstalledAndSupported(MyApplication.app))
        {
            ToastUtil.toast("请安装微信APP");
        }
        //判断是否支持微信支付
        else if (iwxapi.getWXAppSupportAPI() < 570425345)
        {
            ToastUtil.toast("微信未安装或者版本太低");
        }else{
            //空的支付任务
            Runnable payTask = new Runnable() {
                @Override
                public void run() {
                }
            };
            new Thread(payTask).start();
        }
    }

    /**
     * 判断微信是否已安装并支持
     */
    public boolean isWxAppInstalledAndSupported(Context context)
    {
        // Builds a separate IWXAPI with only the app id, so this check works even before
        // getInstance has run.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        boolean isPaySupported =
        api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        // Fallback path: if the SDK check fails, the method scans all installed packages for the
        // WeChat package name. A match returns true even when the SDK reported an API level below
        // the pay minimum; a null or empty list returns false.
        if(!isPaySupported){
            boolean b = false;
            PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        final List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (packageInfos != null)
        {
            for (int i = 0; i < packageInfos.size(); i++)
            {
                final PackageInfo packageInfo = packageInfos.get(i);
                if (packageInfo.packageName.equals("com.tencent.mm"))
                {
                    b = true;
                    break;
                }
            }
        }
        return b;
        }
        return isPaySupported;
    }


    /**
     * 分享到微信小程序
     */
    public void shareUrlToWx(final String imgUrl,final String thumbUrl,final String name,final String content,final int scene){
        // The imgUrl argument becomes the fallback web page for clients that cannot open mini
        // programs. The thumbnail always comes from the bundled share_logo resource.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = imgUrl;//兼容低版本网页链接;(微信客户端版本不支持小程序,将会打开webpageUrl)
        miniProgramObj.userName = "gh_XXXXXXXXXXXX";     // 小程序原始ID
        miniProgramObj.path = "/pages/index";            //小程序页面路径;对于小游戏，可以只传入 path 参数，如称在对应的path中解析参数
        final WXMediaMessage message = new WXMediaMessage(miniProgramObj);
        message.title = name;//小程序消息title
        message.description = content;//小程序消息desc

        // Decoding and encoding the thumbnail happen off the caller's thread; the message fields
        // set above are captured by the Runnable and sent together with the thumbnail bytes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = BitmapFactory.decodeResource(MyApplication.app.getResources(), R.mipmap.share_logo);
                byte[] bytes = bmpToByteArray(bmp, true);
                message.thumbData = bytes;
                SendMessageToWX.Req msgReq = new SendMessageToWX.Req();
                msgReq.transaction = buildTransaction("webpage");
                msgReq.message = message;
                msgReq.scene = scene;
                WXAPIUtil.getInstance().getIWxapi().sendReq(msgReq);

            }
        }).start();

    }

    /**
     * 发送图片到微信
     */
    public void shareUrlToWx(final Bitmap bitmap,final int scene){

        // The bitmap itself is the shared content, while the thumbnail is again the bundled
        // share_logo, encoded and recycled on the worker thread.
        WXImageObject wxImage = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage(wxImage);
        msg.mediaObject = wxImage;

        final WXMediaMessage finalMsg = msg;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap thumbmap = BitmapFactory.decodeResource(MyApplication.app.getResources(), R.mipmap.share_logo);
                finalMsg.thumbData = bmpToByteArray(thumbmap,true);
                SendMessageToWX.Req msgReq = new SendMessageToWX.Req();
                msgReq.transaction = buildTransaction("webpage");
                msgReq.message = finalMsg;
                msgReq.scene = scene;
                WXAPIUtil.getInstance().getIWxapi().sendReq(msgReq);

            }
        }).start();
    }



    /**
     * 直接分享url链接：
     */
    public void shareUrlToWx(final String imgUrl,final String title,final String content,final int  scene ){

        // Plain link share: the same flow as the mini program variant, but with a WXWebpageObject,
        // so the link opens as an ordinary web page.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = imgUrl;
        final WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = content;

        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap thumbmap = BitmapFactory.decodeResource(MyApplication.app.getResources(), R.mipmap.share_logo);
                byte[] bytes = bmpToByteArray(thumbmap,true);
                message.thumbData = bytes;
                SendMessageToWX.Req msgReq = new SendMessageToWX.Req();
                msgReq.transaction = buildTransaction("webpage");
                msgReq.message = message;
                msgReq.scene = scene;
                WXAPIUtil.getInstance().getIWxapi().sendReq(msgReq);

            }
        }).start();
    }


    public void shareUrlToWx(Context context,final String imgUrl, final String title, final String content, String imgUrlPic, final int scene){
        try {

            //网络加载使用handle 子线程加载
            new LoadPicThread(imgUrlPic, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Bitmap thumbBmp = (Bitmap) msg.obj;
                    Bitmap c= thumbBmp;

                    // The limit is 20 * 1024 = 20480 bytes. The variable c is only another
                    // reference to thumbBmp, so the recycle below frees the same bitmap once its
                    // bytes have been extracted.
                    final byte[] bytes = compressByQuality(c, 20 * 1024,true);
                    if (thumbBmp != null && !thumbBmp.isRecycled()) {
                        thumbBmp.recycle();
                    }

                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = imgUrl;
                    final WXMediaMessage message = new WXMediaMessage(webpage);
                    message.title = title;
                    message.description = content;

                    // Only the request is built and sent on this thread; the compression has
                    // already happened on the Handler's thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            message.thumbData = bytes;
                            SendMessageToWX.Req msgReq = new SendMessageToWX.Req();
                            msgReq.transaction = buildTransaction("webpage");
                            msgReq.message = message;
                            msgReq.scene = scene;
                            WXAPIUtil.getInstance().getIWxapi().sendReq(msgReq);
                        }
                    }).start();

                }
            }).start();

        }catch (Exception e){
            // Only exceptions thrown while creating and starting the loader end up here; failures
            // inside handleMessage or the send thread happen later, outside this try block.
            e.getMessage();
        }
    }









    /**
     * Appends the current time in milliseconds to the type, giving "webpage" followed by the
     * digits; a null type gives the digits alone. Two requests built in the same millisecond
     * receive the same tag.
     */
    private String buildTransaction(final String type){
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();

    }

    /**
     * Returns the shared static handle; it is null until getInstance has created it.
     */
    public IWXAPI getIWxapi(){
        return iwxapi;
    }

}
