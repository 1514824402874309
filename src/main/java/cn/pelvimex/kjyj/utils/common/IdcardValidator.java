/*
 * Validates ID numbers by shape, province prefix and birth date, and for the 18-character form
 * also by a weighted check character. isValidatedAllIdcard picks the form by length. Both forms
 * share isProvince and parseBirthday, and the 18-character path computes its expected last
 * character with checkChar. Every check returns false rather than throwing.
 */
package cn.pelvimex.kjyj.utils.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks mainland China resident ID card numbers, both the 18-character form and the old
 * 15-digit form.
 */
public class IdcardValidator {

    /**
     * Weights of the first 17 digits in the ISO 7064 MOD 11-2 check.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Check character for each remainder 0..10.
     */
    private static final String CHECK_CHARS = "10X98765432";
    /**
     * Province-level codes that open a valid number.
     */
    private static final int[] PROVINCES = {11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37,
            41, 42, 43, 44, 45, 46, 50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82, 91};

    /**
     * True for a valid 18-character number or a valid 15-digit one.
     */
    public static boolean isValidatedAllIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        // Any length other than 15 goes to the 18-character check, whose pattern rejects every
        // length but 18.
        if (idcard.length() == 15) {
            return isValidate15Idcard(idcard);
        }
        return isValidate18Idcard(idcard);
    }

    /**
     * 18 characters: 17 digits then a digit or X (lower case x accepted), a known province code,
     * a real birth date not in the future and a matching MOD 11-2 check character.
     */
    public static boolean isValidate18Idcard(String idcard) {
        if (idcard == null || !idcard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        if (!isProvince(idcard.substring(0, 2))) {
            return false;
        }
        // Indices 6 to 13 hold the birth date as yyyyMMdd, right after the province code and the
        // four digits that follow it.
        if (parseBirthday(idcard.substring(6, 14)) == null) {
            return false;
        }
        // Upper-casing lets a trailing lower-case x match the 'X' that checkChar returns for
        // remainder 2.
        return Character.toUpperCase(idcard.charAt(17)) == checkChar(idcard.substring(0, 17));
    }

    /**
     * 15 digits with a known province code and a real birth date "yyMMdd" in the 1900s.
     */
    private static boolean isValidate15Idcard(String idcard) {
        if (!idcard.matches("\\d{15}")) {
            return false;
        }
        // The old form stores a two-digit year at indices 6 to 11, and the year is taken to be
        // 19xx.
        return isProvince(idcard.substring(0, 2)) && parseBirthday("19" + idcard.substring(6, 12)) != null;
    }

    /**
     * The check character for the first 17 digits.
     */
    public static char checkChar(String first17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Callers have already matched 17 digits, so each char minus '0' is 0 to 9. Example: a
            // weighted sum of 189 leaves 189 % 11 = 2, so the check character is 'X'.
            sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CHARS.charAt(sum % 11);
    }

    /**
     * The birth date in "yyyyMMdd" form, or null if it is not a real date or lies in the future.
     */
    public static Date parseBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects impossible dates such as a 30th of February instead of
        // rolling them into the next month.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Both strings are eight digits, so comparing them as text orders them like dates;
            // years before 1800 are refused.
            if (date.after(new Date()) || yyyyMMdd.compareTo("18000101") < 0) {
                return null;
            }
            return date;
        } catch (ParseException e) {
            return null;
        }
    }

    private static boolean isProvince(String code) {
        // Callers pass two characters already matched as digits, so parseInt cannot fail here.
        int value = Integer.parseInt(code);
        for (int province : PROVINCES) {
            if (province == value) {
                return true;
            }
        }
        return false;
    }
}
