/*
 * A caller keeps one instance, calls initAMapLocation with a listener and calls onDestroy when
 * done; calling initAMapLocation again replaces the running client. Other screens read the latest
 * position from the Constants fields this class writes on each good fix.
 */
package com.work.common;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.work.Constants;

/**
 * Locates the device with AMap every interval ms. Each good fix is stored in Constants (latitude,
 * longitude, province, city, district and the full address) before onSuccess; a failed fix goes
 * to onFail with its error code. onDestroy stops and releases the client.
 */
public class AMapLocationUtils {

    public interface AMapLocationSuccessListener {
        void onSuccess();

        void onFail(AMapLocation location);
    }

    private AMapLocationClient mClient;

    public void initAMapLocation(Context context, int interval, final AMapLocationSuccessListener listener) {
        // Stops and releases any client from an earlier call, so repeated initialisation leaves
        // one client running.
        onDestroy();
        // Uses the application context, so the client holds no reference to the context passed in.
        mClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setInterval(interval);
        mClient.setLocationOption(option);
        mClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location == null) {
                    return;
                }
                // Error code 0 marks a good fix; any other code leaves Constants unchanged and
                // goes to onFail.
                if (location.getErrorCode() == 0) {
                    Constants.Latitude = location.getLatitude();
                    Constants.Longitude = location.getLongitude();
                    Constants.curProvince = location.getProvince();
                    Constants.curCity = location.getCity();
                    Constants.curDistrict = location.getDistrict();
                    // A null address is stored as empty, while province, city and district may
                    // stay null.
                    Constants.curLocationDetail = location.getAddress() == null ? "" : location.getAddress();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else if (listener != null) {
                    listener.onFail(location);
                }
            }
        });
        mClient.startLocation();
    }

    public void onDestroy() {
        if (mClient != null) {
            mClient.stopLocation();
            mClient.onDestroy();
            // Nulling the client makes a second onDestroy call do nothing.
            mClient = null;
        }
    }
}
