/*
 * Pairs string and byte encryption helpers that never throw. The string pair passes the app's
 * package name and the text to AesUtil. The byte pair builds key bytes from the API key with
 * buildKey, then hands them, the data and the static key array to e_2, with i_2 conversions on the
 * way in or out.
 */
package app.location;

import android.content.Context;
import android.text.TextUtils;

import com.amap.apis.utils.core.b_2;
import com.amap.apis.utils.core.e_2;
import com.amap.apis.utils.core.i_2;

import java.io.UnsupportedEncodingException;

public final class CipherUtil {
    /**
     * Shared third argument of e_2.e and e_2.h, so both byte methods depend on this same array.
     */
    private static final byte[] key = new byte[]{
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00
    };

    /**
     * context must be non-null, since getPackageName runs outside the try; any exception from
     * AesUtil.decrypt returns data unchanged.
     */
    public static String decryptString(Context context, String data) {
        String packageName = context.getPackageName();
        try {
            String result = AesUtil.decrypt(packageName, data);
            return result;
        } catch (Exception e) {
            e.toString();
            return data;
        }
    }

    // Derives key bytes from the API key: its first 16 bytes plus the remaining bytes added in.
    private static byte[] buildKey(Context context) throws UnsupportedEncodingException {
        String apikey = b_2.j(context);
        if (TextUtils.isEmpty(apikey)) {
            return new byte[0];
        }
        int apikeyLen = apikey.length();
        // Keys of 16 characters or fewer go straight through i_2.p without mixing.
        if (apikeyLen <= 16) {
            return i_2.p(apikey);
        }
        String aStr = apikey.substring(0, 16);
        String bStr = apikey.substring(16, apikeyLen);
        // For a 20-character ASCII key, aBytes has 16 bytes and bBytes 4, so only aBytes[0..3]
        // change; each sum wraps to a byte, e.g. 0x70 + 0x70 gives 0xE0, read as -32.
        byte[] aBytes = aStr.getBytes("UTF-8");
        byte[] bBytes = bStr.getBytes("UTF-8");
        if (aBytes == null || bBytes == null) {
            return new byte[0];
        }
        int i = 0;
        int len = Math.min(aBytes.length, bBytes.length);
        while (i < len) {
            aBytes[i] = (byte) (aBytes[i] + bBytes[i]);
            i += 1;
        }
        return aBytes;
    }

    /**
     * Any Throwable from buildKey, e_2.e or i_2.G yields an empty array.
     */
    public static byte[] encryptBytes(Context context, byte[] pt) {
        try {
            byte[] priKeyBytes = buildKey(context);
            byte[] d = e_2.e(priKeyBytes, pt, key);
            byte[] result = i_2.G(d);
            return result;
        } catch (Throwable error) {
            error.toString();
            return new byte[0];
        }
    }

    /**
     * On failure returns an empty string, not the input as decryptString does.
     */
    public static String encryptString(Context context, String data) {
        String key = context.getPackageName();
        try {
            String result = AesUtil.encrypt(key, data);
            return result;
        } catch (Exception e) {
            e.toString();
        }

        return "";
    }

    /**
     * et goes through i_2.p and then i_2.u before e_2.h; any exception prints its stack trace and
     * yields an empty array.
     */
    public static byte[] decryptBytes(Context context, String et) {
        try {
            byte[] data = i_2.p(et);
            data = i_2.u(data);
            byte[] priKeyBytes = buildKey(context);
            return e_2.h(priKeyBytes, data, key);
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        }
        return new byte[0];
    }
}
