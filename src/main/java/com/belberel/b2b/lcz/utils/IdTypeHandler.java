/*
 * Turns a non-negative long ID into a base-36 string. doMix splits the value into 15-bit chunks
 * and tags each one with 3 bits taken from the value's own low bits. setVersion then inserts a
 * 4-bit field holding 1 at bits 8–11 before Long.toString(…, 36) runs. Negative IDs skip mixing.
 */
package com.belberel.b2b.lcz.utils;

/**
 * 将long类型的ID混淆后编码为base36字符串
 */
public class IdTypeHandler {

    private static long mix(long longValue) {
        return setVersion(doMix(longValue));
    }

    private static long[] doMix(long longValue) {
        //按3位一组统计位数
        int digits = 0;
        long next = longValue;
        // digits counts 3-bit groups, e.g. 5 gives 1 and 8 gives 2. For 0 this loop never runs,
        // yet units still comes out as 1 because (0 - 1) / 5 truncates to 0. The main loop is then
        // skipped and move stays 0, so encode(0) gives 256, which is "74".
        while (next > 0) {
            digits++;
            next >>= 3;
        }
        //每5组为一个单元
        int units = (digits - 1) / 5 + 1;
        // mask keeps the low 3×units bits of the value. Working from the lowest chunk, each chunk
        // gets one 3-bit group of mask, taken from the top, at bits 15–17 of its 18-bit slot. For
        // 5: units 1, mask 5, move = 5 + (5 << 15) = 163845.
        int mask = (int) (((1 << units * 3) - 1) & longValue);
        long move = 0;
        int moveAmount = 0;
        while (digits > 0) {
            units--;
            int mapShift = units * 3;
            int keyGroup = (7 << mapShift) & mask;
            //每个单元15位数据后附加3位掩码，共占18位
            move += ((longValue & 0x7fffL) + (keyGroup << (15 - mapShift))) << moveAmount;
            longValue >>= 15;
            digits -= 5;
            moveAmount += 18;
        }

        return new long[]{1, move};
    }

    //将版本号写入第8~11位
    private static long setVersion(long merge[]) {
        // For 163845: (163845 >> 8 << 12) = 2621440, plus 1 << 8 = 256, plus the low byte 5, gives
        // 2621701.
        return (merge[1] >> 8 << 12) + (merge[0] << 8) + (merge[1] & 0xffL);
    }

    public static String encode(long longValue) {
        // Negative values are returned in plain decimal, e.g. -7 gives "-7".
        if (longValue < 0L) {
            return Long.toString(longValue);
        }

        longValue = mix(longValue);
        return Long.toString(longValue, 36);
    }

}
