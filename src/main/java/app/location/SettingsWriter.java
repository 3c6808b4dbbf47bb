/*
 * Saves one string under a key that can be changed, in up to three places: system settings,
 * PrefsWriter and a private SharedPreferences file, each chosen by a bit in a flags value. The
 * value is first encoded with Codec, and nothing is written if the result is empty. A singleton
 * holds the application context and a Handler whose messages go to applyValue. setKey must be
 * called before saving, because every write uses the current key.
 */
package app.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public final class SettingsWriter {
    public static final String PREFS_NAME = com.amap.apis.utils.core.i_2.v("SU2hhcmVkUHJlZmVyZW5jZUFkaXU");

    /**
     * Holds the writer only weakly, so a queued message does not keep it alive. Messages with no
     * object, or that arrive after the writer is collected, are dropped, and the message's what
     * field serves as the destination flags.
     */
    private static final class WeakHandler extends Handler {
        private final WeakReference<SettingsWriter> ref;

        WeakHandler(SettingsWriter settingsWithCacheImpl) {
            ref = new WeakReference<SettingsWriter>(settingsWithCacheImpl);
        }

        WeakHandler(Looper looper, SettingsWriter settingsWithCacheImpl) {
            super(looper);
            ref = new WeakReference<SettingsWriter>(settingsWithCacheImpl);
        }

        public final void handleMessage(final Message handlerMessage) {
            SettingsWriter settingsWithCacheImpl = ref.get();
            if (settingsWithCacheImpl == null) {
                return;
            }
            if (handlerMessage == null || handlerMessage.obj == null) {
                return;
            }
            settingsWithCacheImpl.applyValue((String) handlerMessage.obj, handlerMessage.what);
        }
    }

    private static SettingsWriter instance;

    private final Handler handler;
    private String key;
    private List<String> history;
    private final Context context;

    public static SettingsWriter getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingsWriter.class) {
                if (instance == null) {
                    instance = new SettingsWriter(context);
                }
            }
        }
        return instance;
    }

    private SettingsWriter(Context context) {
        this.context = context.getApplicationContext();
        // A thread with no Looper cannot bind a Handler to itself, so the main looper is used
        // there; otherwise the handler binds to the calling thread's looper.
        if (Looper.myLooper() == null) {
            this.handler = new WeakHandler(Looper.getMainLooper(), this);
        } else {
            this.handler = new WeakHandler(this);
        }
    }

    private synchronized void applyValue(final String value, final int fetchFrom) {
        // On the main thread, the encoding and writes run on a new thread. The lock is released as
        // soon as that thread starts, so its writes are not serialized with other callers, and it
        // reads key when it runs rather than when applyValue was called.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread() {
                public final void run() {
                    String enValue = Codec.encode(value);
                    if (!TextUtils.isEmpty(enValue)) {
                        // Bit 1 selects system settings; if putString throws, for instance when
                        // write-settings permission is missing, the failure is ignored.
                        if ((fetchFrom & 1) > 0) {
                            try {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    android.provider.Settings.System.putString(context.getContentResolver(), key, enValue);
                                } else {
                                    android.provider.Settings.System.putString(context.getContentResolver(), key, enValue);
                                }
                            } catch (Exception e) {
                            }
                        }
                        // Bit 16 selects PrefsWriter, and bit 256 the SharedPreferences file named
                        // PREFS_NAME, which apply writes asynchronously.
                        if ((fetchFrom & 16) > 0) {
                            PrefsWriter.write(context, key, enValue);
                        }
                        if ((fetchFrom & 256) > 0) {
                            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
                            editor.putString(key, enValue);
                            editor.apply();
                        }
                    }
                }
            }.start();
            return;
        }
        // Off the main thread, the same writes run directly on the caller's thread.
        String enValue = Codec.encode(value);
        if (!TextUtils.isEmpty(enValue)) {
            if ((fetchFrom & 1) > 0) {
                try {
                    if (Build.VERSION.SDK_INT >= 23) {
                        android.provider.Settings.System.putString(this.context.getContentResolver(), this.key, enValue);
                    } else {
                        android.provider.Settings.System.putString(this.context.getContentResolver(), this.key, enValue);
                    }
                } catch (Exception e) {
                }
            }
            if ((fetchFrom & 16) > 0) {
                PrefsWriter.write(this.context, this.key, enValue);
            }
            if ((fetchFrom & 256) > 0) {
                SharedPreferences.Editor editor = this.context.getSharedPreferences(PREFS_NAME, 0).edit();
                editor.putString(this.key, enValue);
                editor.apply();
            }
        }
    }

    public final void saveValue(String value) {
        // When a history list exists, it is reset to hold only the latest value.
        if (this.history != null) {
            this.history.clear();
            this.history.add(value);
        }
        // 273 is 1 + 16 + 256, so saveValue writes to all three destinations.
        this.applyValue(value, 273);
    }

    public final void setKey(String key) {
        this.key = key;
    }
}
