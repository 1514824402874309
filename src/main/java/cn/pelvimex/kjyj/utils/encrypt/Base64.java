/*
 * Converts between bytes and standard Base64 text by delegating to android.util.Base64, encoding
 * without line breaks and decoding with the lenient DEFAULT flag.
 */
package cn.pelvimex.kjyj.utils.encrypt;

/**
 * Standard Base64 (RFC 4648 alphabet, "=" padding, no line breaks) for the DES cipher texts.
 */
public class Base64 {

    public static String encode(byte[] data) {
        // NO_WRAP keeps the output on a single line, however long the input.
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /**
     * Decodes Base64 text; line breaks and other whitespace in it are ignored. Throws
     * IllegalArgumentException for text that is not Base64.
     */
    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
