package com.work.common;

import android.content.Context;

/**
 * The active network as a netType, for the screens' network check.
 */
public class TANetWorkUtil {

    public enum netType {
        wifi, mobile, noneNet
    }

    public static netType getAPNType(Context context) {
        switch (NetUtils.getNet(context)) {
            case NetUtils.WIFI:
                return netType.wifi;
            case NetUtils.MOBILE:
                return netType.mobile;
            default:
                return netType.noneNet;
        }
    }
}
