package com.work.common;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Phone number check, and the pinyin initials of Chinese text (for the letter index of the city
 * and contact lists).
 */
public class ChineseUtils {

    /** A mainland mobile number (11 digits from 13x to 19x) or a landline such as 010-12345678. */
    public static boolean isPhone(String phone) {
        if (phone == null) {
            return false;
        }
        String p = phone.trim();
        return p.matches("^1[3-9]\\d{9}$") || p.matches("^0\\d{2,3}-?\\d{7,8}$");
    }

    /** GB2312 codes where each initial starts (the level-1 characters are in pinyin order). */
    private static final int[] STARTS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119,
            49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689,
            54481, 55290};
    private static final char[] LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    /**
     * The upper-case initial of each character: ASCII letters as they are, common Chinese
     * characters by their pinyin (北京 gives "BJ"), anything else as '#'.
     */
    public static String getPinYinHeadChar(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        Charset gb = Charset.forName("GB2312");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128) {
                sb.append(Character.isLetter(c) ? Character.toUpperCase(c) : '#');
                continue;
            }
            byte[] b = String.valueOf(c).getBytes(gb);
            char letter = '#';
            if (b.length == 2) {
                int code = ((b[0] & 0xff) << 8) | (b[1] & 0xff);
                for (int j = 0; j < LETTERS.length; j++) {
                    if (code >= STARTS[j] && code < STARTS[j + 1]) {
                        letter = LETTERS[j];
                        break;
                    }
                }
            }
            sb.append(letter);
        }
        return sb.toString().toUpperCase(Locale.ROOT);
    }
}
