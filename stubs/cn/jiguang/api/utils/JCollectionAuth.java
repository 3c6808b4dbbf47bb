// Stand-in for JCore's JCollectionAuth (JPush/JCore SDK, not served): records the user's consent to data collection.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    static volatile boolean granted;

    public static void setAuth(Context context, boolean auth) {
        granted = auth;
    }

    /** Whether the user consented (the push stand-in registers only then). */
    public static boolean isAuth() {
        return granted;
    }
}
