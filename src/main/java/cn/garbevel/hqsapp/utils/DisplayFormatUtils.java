package cn.garbevel.hqsapp.utils;

import cn.garbevel.hqsapp.R;

/**
 * Small display helpers: the digit images of the counters, countdown texts and masked nicknames.
 */
public class DisplayFormatUtils {

    private static final int[] DIGITS = {R.drawable.zero, R.drawable.one, R.drawable.two, R.drawable.three,
            R.drawable.four, R.drawable.five, R.drawable.six, R.drawable.seven, R.drawable.eight, R.drawable.nine};

    /** The image of one digit (0-9); other values show the image of their last digit. */
    public static int getDigitDrawable(int digit) {
        return DIGITS[Math.abs(digit % 10)];
    }

    public static int getDigitImageRes(int digit) {
        return getDigitDrawable(digit);
    }

    /** Seconds as "HH:mm:ss"; a time already passed shows "00:00:00". */
    public static String formatCountdown(int seconds) {
        int s = Math.max(seconds, 0);
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Seconds left, as the withdraw countdown shows them, e.g. "5秒". */
    public static String formatSeconds(int seconds) {
        return Math.max(seconds, 0) + "秒";
    }

    /** The first character of a nickname, the rest as stars: "小明同学" gives "小***". */
    public static String maskNick(String nick) {
        if (nick == null || nick.isEmpty()) {
            return "";
        }
        int first = Character.charCount(nick.codePointAt(0));
        int rest = nick.codePointCount(first, nick.length());
        StringBuilder masked = new StringBuilder(nick.substring(0, first));
        for (int i = 0; i < Math.max(rest, 1); i++) {
            masked.append('*');
        }
        return masked.toString();
    }
}
