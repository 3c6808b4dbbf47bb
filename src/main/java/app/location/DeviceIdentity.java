/*
 * Keeps one shared instance bound to the application context, which holds a fixed settings key
 * read at construction. storeDeviceId hands that key and the given id to the SettingsWriter
 * singleton. initDeviceInfo separately makes sure DeviceInfo is set up once and ignores any
 * failure.
 */
package app.location;

import android.content.Context;

import com.amap.apis.utils.core.DeviceInfo;

public class DeviceIdentity {
    private static DeviceIdentity instance;
    private final Context appContext;
    private final String key;

    public static DeviceIdentity getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceIdentity.class) {
                if (instance == null) {
                    // Only the first caller's context is kept; contexts passed in later calls are
                    // ignored.
                    instance = new DeviceIdentity(context);
                }
            }
        }
        return instance;
    }

    private DeviceIdentity(Context context) {
        appContext = context.getApplicationContext();
        key = Codec.decode(com.amap.apis.utils.core.i_2.v("RYW1hcF9kZXZpY2VfYWRpdQ"));
    }

    public final synchronized void initDeviceInfo() {
        try {
            if (DeviceInfo.G() == null) {
                DeviceInfo.z(ContextHolder2.getContext());
            }
        } catch (Throwable e) {
        }
    }

    public final void storeDeviceId(String dvid) {
        // The key must be set before saving, because SettingsWriter writes under whatever key it
        // currently holds.
        SettingsWriter.getInstance(appContext).setKey(key);
        SettingsWriter.getInstance(appContext).saveValue(dvid);
    }
}
