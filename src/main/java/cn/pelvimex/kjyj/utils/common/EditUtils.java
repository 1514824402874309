/*
 * Installs input filters on EditText fields: either a plain length cap, or an emoji-dropping
 * filter chained before the length cap. A whitespace stripper handles finished text. setFilters
 * replaces any filters the field already had.
 */
package cn.pelvimex.kjyj.utils.common;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Input limits for text fields.
 */
public class EditUtils {

    private static final Pattern BLANK = Pattern.compile("\\s*|\t|\r|\n");

    /**
     * Caps the field at maxLength characters.
     */
    public static void setEtFilter(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Caps the field at maxLength characters and drops emoji (and other characters outside the
     * basic multilingual plane or in the symbol blocks emoji live in) as they are typed.
     */
    public static void setEtEmojiFilter(EditText editText, int maxLength) {
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null tells the framework to keep the typed text as it is. The builder
                // is only created at the first emoji, seeded with the characters before it, so
                // typing "a😀b" yields "ab".
                StringBuilder kept = null;
                for (int i = start; i < end; ) {
                    // Walks by code point, not by char, so a surrogate pair is tested and skipped
                    // as one character.
                    int codePoint = Character.codePointAt(source, i);
                    int count = Character.charCount(codePoint);
                    if (isEmoji(codePoint)) {
                        if (kept == null) {
                            kept = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (kept != null) {
                        kept.appendCodePoint(codePoint);
                    }
                    i += count;
                }
                return kept;
            }
        };
        // The emoji filter runs first, so the length cap counts only the characters that survive
        // it.
        editText.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Removes spaces, tabs and line breaks.
     */
    public static String replaceBlank(String str) {
        if (str == null) {
            return "";
        }
        // Example: " a\tb\n" becomes "ab".
        return BLANK.matcher(str).replaceAll("");
    }

    private static boolean isEmoji(int codePoint) {
        // 0x200D is the zero-width joiner and 0xFE00 to 0xFE0F are the variation selectors;
        // dropping them as well leaves no stray joining pieces behind once the emoji around them
        // are removed.
        return codePoint > 0xFFFF
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F);
    }
}
