/*
 * Static helpers for forms and account screens. They cover regex checks for phone numbers and
 * e-mail, a character test for length limits, SHA-1 hashing to hex, masking of account numbers,
 * and a span builder for mixed text sizes. The string methods accept null without throwing.
 */
package com.belberel.b2b.lcz.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * String helpers: input checks, password hashing, masking and text size spans.
 */
public class StringUtils {

    /** Mainland mobile number: 11 digits starting with 1. */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /** Landline: optional area code (0 plus 2 or 3 digits) with an optional hyphen, then 7 or 8 digits. */
    private static final Pattern FIX_PHONE = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}$");

    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9_.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static boolean isMobile(String text) {
        // Input is not trimmed, so " 13800000000" with a leading space fails.
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isFixPhone(String text) {
        return text != null && FIX_PHONE.matcher(text).matches();
    }

    public static boolean checkEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /**
     * True for Chinese characters (CJK ideographs) and the full-width punctuation written with
     * them; such characters count double in length limits.
     */
    public static boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        // Tests a single char, so ideographs outside the Basic Multilingual Plane, stored as
        // surrogate pairs, are not counted. GENERAL_PUNCTUATION also brings in characters such as
        // curly quotes and the ellipsis.
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    /**
     * Password hash sent to the server: SHA-1 of the UTF-8 bytes as 40 lowercase hex characters.
     * A null input gives null.
     */
    public static String encryptSHA(String text) {
        if (text == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // UTF-8 is named explicitly so the hash does not depend on the device's default
            // charset.
            byte[] hash = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            char[] out = new char[hash.length * 2];
            for (int i = 0; i < hash.length; i++) {
                // The & 0x0F undoes the sign extension of negative bytes: byte 0xAB shifts to
                // 0xFFFFFFFA and masks to 0xA, which together with the low nibble gives "ab".
                out[i * 2] = HEX[(hash[i] >> 4) & 0x0F];
                out[i * 2 + 1] = HEX[hash[i] & 0x0F];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this is not expected in practice.
            throw new IllegalStateException("SHA-1 not available", e);
        }
    }

    /**
     * Last four characters of an account number, e.g. "6222021234" gives "1234". A shorter value
     * is returned whole and null gives "", so callers can check the length of the result.
     */
    public static String getLastFour(String text) {
        if (text == null) {
            return "";
        }
        // The value is trimmed first, so "1234 5678 " gives "5678".
        String s = text.trim();
        return s.length() <= 4 ? s : s.substring(s.length() - 4);
    }

    /**
     * Masks an account number, keeping its length: the first and last four characters stay and
     * the rest become '*', e.g. "6222021234567890" gives "6222********7890". Values of 12
     * characters or fewer keep a third at each end (none below 3 characters). Null gives "".
     */
    public static String replaceWithStar(String text) {
        if (text == null) {
            return "";
        }
        int length = text.length();
        // keep is at most a third of the length, so the two kept ends never overlap. "123456789"
        // keeps 3 at each side and gives "123***789"; a 2-character value gives "**".
        int keep = Math.min(4, length / 3);
        StringBuilder sb = new StringBuilder(length);
        sb.append(text, 0, keep);
        for (int i = keep; i < length - keep; i++) {
            sb.append('*');
        }
        sb.append(text, length - keep, length);
        return sb.toString();
    }

    /**
     * Text in two sizes (dp): characters in [start, end) get sizeB, the rest sizeA. E.g.
     * getSizeSpan("¥0.00", 1, 5, 12, 20) shows "¥" at 12dp and "0.00" at 20dp. Out-of-range
     * bounds are clamped to the text.
     */
    public static SpannableString getSizeSpan(String text, int start, int end, int sizeA, int sizeB) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        int length = span.length();
        // Example: text "abc" with start -1 and end 9 clamps to 0 and 3, so all of it gets sizeB.
        // A start after the end leaves an empty middle and all the text at sizeA.
        start = Math.max(0, Math.min(start, length));
        end = Math.max(start, Math.min(end, length));
        if (start > 0) {
            // The true argument makes the size dp rather than pixels.
            span.setSpan(new AbsoluteSizeSpan(sizeA, true), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (end > start) {
            span.setSpan(new AbsoluteSizeSpan(sizeB, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (length > end) {
            span.setSpan(new AbsoluteSizeSpan(sizeA, true), end, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
