/*
 * Navigation chooser for one destination: the Builder collects the context, coordinates and
 * address, and the private constructor lays out the sheet, hiding rows whose app package is
 * absent. A tap on a row builds that app's route URI, closes the sheet and starts the app with an
 * intent limited to its package; cancel only closes. isAvilible lets a caller check before
 * showing.
 */
package com.work.components;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.work.R;

/**
 * Bottom sheet offering navigation to a place in the map apps the phone has (AMap, Baidu,
 * Tencent). Only installed apps are listed; isAvilible tells whether there is any.
 */
public class MapDialog extends Dialog implements View.OnClickListener {

    /**
     * Package names used both by isInstalled and as the target of the launch intent.
     */
    static final String PKG_AMAP = "com.autonavi.minimap";
    static final String PKG_BAIDU = "com.baidu.BaiduMap";
    static final String PKG_TENCENT = "com.tencent.map";

    private final Context context;
    private final double lat;
    private final double lon;
    private final String address;

    public static class Builder {
        private final Context context;
        private final double lat;
        private final double lon;
        private final String address;

        public Builder(Context context, double lat, double lon, String address) {
            this.context = context;
            this.lat = lat;
            this.lon = lon;
            this.address = address;
        }

        public MapDialog build() {
            return new MapDialog(this);
        }
    }

    private MapDialog(Builder builder) {
        super(builder.context, R.style.extraDialog);
        context = builder.context;
        lat = builder.lat;
        lon = builder.lon;
        // A null address is replaced by the empty string before it is encoded into any URI.
        address = builder.address == null ? "" : builder.address;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_map, null);
        bind(view, R.id.tv_gaode, PKG_AMAP);
        bind(view, R.id.tv_baidu, PKG_BAIDU);
        bind(view, R.id.tv_tencent, PKG_TENCENT);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void bind(View root, int id, String pkg) {
        View item = root.findViewById(id);
        // Every row keeps its click listener; only its visibility depends on the package check.
        item.setVisibility(isInstalled(pkg) ? View.VISIBLE : View.GONE);
        item.setOnClickListener(this);
    }

    private boolean isInstalled(String pkg) {
        try {
            // Flags 0 asks for no extra package details; an absent package throws
            // NameNotFoundException, which is read as not installed.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when at least one of the supported map apps is installed.
     */
    public boolean isAvilible() {
        return isInstalled(PKG_AMAP) || isInstalled(PKG_BAIDU) || isInstalled(PKG_TENCENT);
    }

    @Override
    public void onClick(View v) {
        // Both stay null for the cancel row, so that tap only dismisses.
        String uri = null;
        String pkg = null;
        int id = v.getId();
        if (id == R.id.tv_gaode) {
            pkg = PKG_AMAP;
            uri = "androidamap://route?sourceApplication=" + Uri.encode(context.getPackageName())
                    + "&dlat=" + lat + "&dlon=" + lon + "&dname=" + Uri.encode(address) + "&dev=0&t=0";
        } else if (id == R.id.tv_baidu) {
            pkg = PKG_BAIDU;
            // The Baidu link states the coordinates as gcj02; the AMap and Tencent links pass lat
            // and lon with no coordinate type.
            uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lon + "|name:" + Uri.encode(address)
                    + "&coord_type=gcj02&mode=driving";
        } else if (id == R.id.tv_tencent) {
            pkg = PKG_TENCENT;
            uri = "qqmap://map/routeplan?type=drive&tocoord=" + lat + "," + lon + "&to=" + Uri.encode(address);
        }
        dismiss();
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // Limits the intent to the chosen app so another handler of the same scheme is not
            // picked.
            intent.setPackage(pkg);
            // Needed because context may be any Context, and starting an activity from outside an
            // Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
