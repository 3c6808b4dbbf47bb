package com.work.ui.login.oneLogin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Base of the one-tap login page styles. A style sets up the auth page of the helper in
 * configAuthPage; init picks the style the app uses, the full-screen portrait one.
 */
public abstract class BaseUIConfig {
    protected Activity mActivity;
    protected Context mContext;
    protected PhoneNumberAuthHelper mAuthHelper;
    /**
     * Size of the screen in dp for the orientation last passed to updateScreenSize.
     */
    protected int mScreenWidthDp;
    protected int mScreenHeightDp;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    public static BaseUIConfig init(Context context, PhoneNumberAuthHelper authHelper) {
        return new FullPortConfig((Activity) context, authHelper);
    }

    /**
     * Works out the screen size in dp as the auth page will see it: width and height swap when the
     * page is landscape while the activity is portrait, or the other way round.
     */
    protected void updateScreenSize(int authPageScreenOrientation) {
        DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        int heightDp = (int) (metrics.heightPixels / metrics.density);
        boolean screenPortrait = heightDp >= widthDp;
        boolean pageLandscape = authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
        if (pageLandscape == screenPortrait) {
            mScreenWidthDp = heightDp;
            mScreenHeightDp = widthDp;
        } else {
            mScreenWidthDp = widthDp;
            mScreenHeightDp = heightDp;
        }
    }

    public abstract void configAuthPage();

    /**
     * Called from the host's onResume; the full-screen style has nothing to refresh.
     */
    public void onResume() {
    }
}
