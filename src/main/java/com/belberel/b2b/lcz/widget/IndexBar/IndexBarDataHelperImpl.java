/*
 * Both public operations reduce an item to one text and then to a tag. getIndexTarget picks the
 * text, with the reflection lookup cached per class, and tagOf turns its first character into a
 * letter or OTHER_TAG. Sorting computes each item's tag and GBK byte key once, then orders by
 * tagOrder and, within a tag, by unsigned byte comparison of the keys. IndexBar calls tagOrder and
 * getIndexTag directly, so a change to the tag rules changes both the sort and the bar's lookups.
 */
package com.belberel.b2b.lcz.widget.IndexBar;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Default {@link IIndexBarDataHelper}. The text of an item is the item itself for a CharSequence,
 * otherwise the String returned by its public {@code getValue()} (the display name of the bank
 * beans this bar indexes), otherwise {@code toString()}.
 * <p>
 * Pinyin initials come from the GB2312 code of the first character: the 3755 common characters
 * (level 1, 0xB0A1-0xD7F9) are stored in pinyin order, so each initial letter is one code range.
 * Rarer characters (level 2) and polyphones read another way in a name are not covered, except
 * "重庆" (C, not Z).
 */
class IndexBarDataHelperImpl implements IIndexBarDataHelper {

    static final String OTHER_TAG = "#";

    /** Start code of each initial's range in GB2312 level 1 (no words start with I, U or V). */
    private static final int[] GB_STARTS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    /**
     * Parallel to GB_STARTS: entry i is the letter for codes from GB_STARTS[i] up to the next
     * start, the last one up to GB_END.
     */
    private static final char[] GB_LETTERS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J',
            'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
            'T', 'W', 'X', 'Y', 'Z'};
    private static final int GB_END = 0xD7F9;

    /**
     * Null when the runtime lacks GBK; Chinese text then gets OTHER_TAG and sort keys use the
     * default charset.
     */
    private static final Charset GBK = lookupGbk();

    /**
     * Caches a null getter too, so a class without getValue() is looked up only once.
     */
    private final Map<Class<?>, Method> valueGetters = new HashMap<>();

    @Override
    public void sortSourceDatas(List<?> datas) {
        // Null, empty and single-item lists are left as they are.
        if (datas == null || datas.size() < 2) {
            return;
        }
        sort(datas);
    }

    private <T> void sort(List<T> datas) {
        // Tags and keys are computed once per item rather than once per comparison; identity maps
        // stop distinct items that are equal() from sharing one entry.
        final Map<Object, String> tags = new IdentityHashMap<>();
        final Map<Object, byte[]> keys = new IdentityHashMap<>();
        for (T item : datas) {
            String text = getIndexTarget(item);
            tags.put(item, tagOf(text));
            keys.put(item, sortKey(text));
        }
        // Collections.sort is stable, so items with the same tag and key keep their input order.
        Collections.sort(datas, new Comparator<T>() {
            @Override
            public int compare(T left, T right) {
                // Tag orders lie in 0..26, so the subtraction cannot overflow.
                int byTag = tagOrder(tags.get(left)) - tagOrder(tags.get(right));
                if (byTag != 0) {
                    return byTag;
                }
                return compareBytes(keys.get(left), keys.get(right));
            }
        });
    }

    @Override
    public String getIndexTag(Object data) {
        return tagOf(getIndexTarget(data));
    }

    /** Position of a tag in the bar's full order: "A"=0 ... "Z"=25, anything else 26. */
    static int tagOrder(String tag) {
        if (tag != null && tag.length() == 1) {
            char c = tag.charAt(0);
            if (c >= 'A' && c <= 'Z') {
                return c - 'A';
            }
        }
        return 26;
    }

    /** The text an item is indexed and sorted by. */
    String getIndexTarget(Object data) {
        if (data == null) {
            return "";
        }
        if (data instanceof CharSequence) {
            return data.toString();
        }
        Method getter = valueGetter(data.getClass());
        if (getter != null) {
            try {
                Object value = getter.invoke(data);
                return value == null ? "" : value.toString();
            } catch (Exception e) {
                // Fall back to toString below.
            }
        }
        return String.valueOf(data);
    }

    private Method valueGetter(Class<?> type) {
        // containsKey is used rather than a null check, so a cached "no getter" result is
        // honoured.
        if (valueGetters.containsKey(type)) {
            return valueGetters.get(type);
        }
        Method getter = null;
        try {
            // getMethod sees only public methods, inherited ones included; a getValue() returning
            // anything but String is ignored.
            Method method = type.getMethod("getValue");
            if (method.getReturnType() == String.class) {
                // Lets invoke succeed even when the declaring class is not public.
                method.setAccessible(true);
                getter = method;
            }
        } catch (NoSuchMethodException e) {
            // No getValue(): the item is indexed by toString().
        }
        valueGetters.put(type, getter);
        return getter;
    }

    static String tagOf(String text) {
        String trimmed = text == null ? "" : text.trim();
        if (trimmed.length() == 0) {
            return OTHER_TAG;
        }
        char first = trimmed.charAt(0);
        // Latin initials are upper-cased, so "abc" and "Abc" share tag A; digits and other ASCII
        // fall to OTHER_TAG because gbCode rejects them.
        if ((first >= 'A' && first <= 'Z') || (first >= 'a' && first <= 'z')) {
            return String.valueOf(Character.toUpperCase(first));
        }
        if (trimmed.startsWith("重庆")) {
            return "C";
        }
        int code = gbCode(first);
        if (code >= GB_STARTS[0] && code <= GB_END) {
            // Scanning down from the last start returns the first range whose start is at or below
            // the code: 0xB0C6 stops at 0xB0C5, letter B.
            for (int i = GB_STARTS.length - 1; i >= 0; i--) {
                if (code >= GB_STARTS[i]) {
                    return String.valueOf(GB_LETTERS[i]);
                }
            }
        }
        return OTHER_TAG;
    }

    /** Two-byte GB code of a Chinese character, or -1. */
    private static int gbCode(char c) {
        if (GBK == null || c < 0x80) {
            return -1;
        }
        byte[] bytes = String.valueOf(c).getBytes(GBK);
        if (bytes.length != 2) {
            return -1;
        }
        // Java bytes are signed, so each is masked to 0..255 before the two are joined into one
        // code.
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }

    /** GBK bytes of the upper-cased text: ASCII first, then Chinese in pinyin order. */
    private static byte[] sortKey(String text) {
        // Locale.ROOT keeps upper-casing independent of the device language.
        String upper = text == null ? "" : text.trim().toUpperCase(Locale.ROOT);
        if (GBK == null) {
            return upper.getBytes();
        }
        return upper.getBytes(GBK);
    }

    private static int compareBytes(byte[] left, byte[] right) {
        int length = Math.min(left.length, right.length);
        for (int i = 0; i < length; i++) {
            // Unsigned comparison puts single-byte ASCII below GBK's high-valued bytes, so Latin
            // names sort ahead of Chinese; a shorter prefix comes first, so AB sorts before ABC.
            int diff = (left[i] & 0xFF) - (right[i] & 0xFF);
            if (diff != 0) {
                return diff;
            }
        }
        return left.length - right.length;
    }

    private static Charset lookupGbk() {
        try {
            return Charset.forName("GBK");
        } catch (Exception e) {
            return null;
        }
    }
}
