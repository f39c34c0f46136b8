/*
 * Arithmetic and formatting for money held as BigDecimal or as text. Text goes through money2BD,
 * which strips grouping and currency signs and falls back to zero, so the formatters never throw
 * on bad input. The arithmetic treats null as zero and rounds half-up only at the last step of
 * each operation.
 */
package com.belberel.b2b.lcz.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Money arithmetic on BigDecimal, so amounts never pass through binary floating point. A null
 * operand counts as zero.
 */
public class PreciseComputeUtil {

    private static final BigDecimal TEN_THOUSAND = new BigDecimal(10000);

    /**
     * HUNDRED together with DAYS_OF_YEAR forms the 36500 divisor in computerProfit.
     */
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    /** Days in the year used to turn an annual rate into a daily one. */
    private static final BigDecimal DAYS_OF_YEAR = new BigDecimal(365);

    public static BigDecimal add(BigDecimal a, BigDecimal b) {
        return nonNull(a).add(nonNull(b));
    }

    public static BigDecimal sub(BigDecimal a, BigDecimal b) {
        return nonNull(a).subtract(nonNull(b));
    }

    /**
     * a / b rounded half-up to the given scale, e.g. div(250, 1000, 2) = 0.25. Division by zero
     * gives zero at that scale.
     */
    public static BigDecimal div(BigDecimal a, BigDecimal b, int scale) {
        if (b == null || b.signum() == 0) {
            // setScale without rounding is exact here, because zero has no digits to lose.
            return BigDecimal.ZERO.setScale(scale);
        }
        return nonNull(a).divide(b, scale, RoundingMode.HALF_UP);
    }

    /**
     * Yuan to units of ten thousand yuan, exact and without trailing zeros, e.g. 500000.00 gives
     * 50 and 1234567.80 gives 123.45678.
     */
    public static BigDecimal div10000(BigDecimal amount) {
        BigDecimal value = nonNull(amount);
        // Dividing by 10^4 moves the point four places, so four digits more than the input's scale
        // keep the quotient exact. A negative scale counts as 0. For example, 500000.00 is divided
        // at scale 6, giving 50.000000.
        BigDecimal result = value.divide(TEN_THOUSAND, Math.max(value.scale(), 0) + 4, RoundingMode.HALF_UP)
                .stripTrailingZeros();
        // stripTrailingZeros turns 50.000000 into 5E+1 (scale -1), which toString would print in
        // exponent form; setScale(0) restores 50.
        if (result.scale() < 0) {
            result = result.setScale(0);
        }
        return result;
    }

    /**
     * Expected return of an investment: amount x annual rate (in percent) / 100 x days / 365,
     * rounded half-up to the given scale. E.g. 10000 at 3.65 for 30 days gives 30.00.
     */
    public static BigDecimal computerProfit(BigDecimal amount, BigDecimal rate, long days, int scale) {
        // The full product is formed before the single division, so rounding happens once.
        // Example: 10000 x 3.65 x 30 = 1095000.00, which divided by 36500 gives 30.00 at scale 2.
        BigDecimal product = nonNull(amount).multiply(nonNull(rate)).multiply(BigDecimal.valueOf(days));
        return product.divide(HUNDRED.multiply(DAYS_OF_YEAR), scale, RoundingMode.HALF_UP);
    }

    /**
     * Parses a money string as typed or shown: grouping commas, spaces and a leading currency
     * sign are ignored, e.g. "¥1,234.50" gives 1234.50. Empty or unparsable text gives zero.
     */
    public static BigDecimal money2BD(String money) {
        String clean = clean(money);
        if (clean.length() == 0) {
            return BigDecimal.ZERO;
        }
        try {
            // A minus sign and decimal point are kept, so "-1,000.5" gives -1000.5. Text such as
            // "1.2.3" or "abc" throws here and falls back to zero.
            return new BigDecimal(clean);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Formats an amount as "#,##0.00" rounded half-up, e.g. "1234567.891" gives "1,234,567.89".
     * Null, empty or non-numeric input (including the text "null") gives "0.00".
     */
    public static String moneyFormat(String money) {
        // Locale.US fixes the separators to comma and dot whatever the device locale.
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(money2BD(money));
    }

    /**
     * An amount as a plain decimal string with two places and no grouping, rounded half-up, e.g.
     * "1234.5" gives "1234.50" (for use in URLs). Unparsable input gives "0.00".
     */
    public static String strMoney2StrDecimal(String money) {
        // toPlainString never uses exponent notation, even for very large or very small values.
        return money2BD(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal nonNull(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }

    private static String clean(String money) {
        if (money == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(money.length());
        for (int i = 0; i < money.length(); i++) {
            char c = money.charAt(i);
            // Currency signs are removed wherever they appear, in both the half-width and the
            // full-width form.
            if (c == ',' || c == '¥' || c == '￥' || Character.isWhitespace(c)) {
                continue;
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
