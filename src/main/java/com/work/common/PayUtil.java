package com.work.common;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.work.model.bean.WxPayResult;

/**
 * Hands the server's prepay order (getwxpaymsg) to WeChat Pay. The result comes back through the
 * WeChat callback activity, which posts the pay event the paying screen listens for.
 */
public class PayUtil {

    public static void doWinXinPay(Context context, WxPayResult result) {
        WXAPIUtil wx = WXAPIUtil.getInstance();
        if (!wx.isWxAppInstalledAndSupported(context)) {
            ToastUtil.toast("请安装微信APP");
            return;
        }
        PayReq req = new PayReq();
        req.appId = result.getAppid();
        req.partnerId = result.getPartnerid();
        req.prepayId = result.getPrepayid();
        req.packageValue = result.getM_package();
        req.nonceStr = result.getNoncestr();
        req.timeStamp = result.getTimestamp();
        req.sign = result.getSign();
        if (!wx.getIWxapi().sendReq(req)) {
            ToastUtil.toast("微信支付调起失败");
        }
    }
}
