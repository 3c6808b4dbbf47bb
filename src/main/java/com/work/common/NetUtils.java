/*
 * Reads the active network from ConnectivityManager and reduces it to one of three codes. A
 * missing service, no active network or a network not yet connected each count as NONE, and
 * Ethernet counts as WIFI.
 */
package com.work.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of the active network: NONE (0), MOBILE (1, metered data) or WIFI (2).
 */
public class NetUtils {

    public static final int NONE = 0;
    public static final int MOBILE = 1;
    public static final int WIFI = 2;

    public static int getNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET ? WIFI : MOBILE;
    }
}
