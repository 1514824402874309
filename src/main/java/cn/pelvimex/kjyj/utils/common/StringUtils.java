/*
 * Standalone string helpers: a whitespace test, a mobile-number pattern, and two price formatters
 * that round half up to cents through BigDecimal.
 */
package cn.pelvimex.kjyj.utils.common;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * String checks and price texts.
 */
public class StringUtils {

    /**
     * Mainland mobile numbers: 11 digits starting with 1 and a second digit of 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for null, "" and text made only of whitespace.
     */
    public static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        // Character.isWhitespace covers spaces, tabs and line breaks, so "\t \n" gives true and "
        // a " gives false.
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isMobileNO(String mobiles) {
        // Example: "13812345678" matches; "12812345678" fails on its second digit, and a 12-digit
        // number fails on length.
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }

    /**
     * Two decimals, rounded half up: 12.5 gives "12.50".
     */
    public static String decimalFormat(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A price label "¥" plus the amount without trailing zeros (20.0 shows as ¥20, 20.5 as
     * ¥20.5), the currency sign drawn smaller than the amount.
     */
    public static CharSequence getPrice(double price) {
        // Rounds to cents before stripping, so 12.345 shows as ¥12.35; toPlainString keeps 100 as
        // "100" rather than "1E+2".
        BigDecimal amount = BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        SpannableString text = new SpannableString("¥" + amount.toPlainString());
        // The span from 0 to 1 covers only the "¥" sign.
        text.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
