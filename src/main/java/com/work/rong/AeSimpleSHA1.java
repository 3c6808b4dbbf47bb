/*
 * Hashes the string's ISO-8859-1 bytes with SHA-1 and returns the 20-byte digest as 40 lowercase
 * hex characters. Any exception yields an empty string.
 */
package com.work.rong;

import java.security.MessageDigest;

public class AeSimpleSHA1 {
    private static String convertToHex(byte[] data)
    {
        StringBuilder buf = new StringBuilder();
        for (byte aData : data) {
            // The mask drops the sign bits added when the byte widens to int. For byte 0xA3 the
            // high nibble 10 prints 'a', then the low nibble 3 prints '3'.
            int halfbyte = (aData >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9))
                    buf.append((char) ('0' + halfbyte));
                else
                    buf.append((char) ('a' + (halfbyte - 10)));
                halfbyte = aData & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    public static String SHA1(String text){
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] bytes = text.getBytes("iso-8859-1");
            md.update(bytes, 0, bytes.length);
            byte[] sha1hash = md.digest();
            return convertToHex(sha1hash);
        }catch (Exception ignored){
            return "";
        }
    }
}
