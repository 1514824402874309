/*
 * Converts a text into a Code 128 module sequence and paints it into a bitmap.
 * createBarcodeNoWidth calls encode, which checks the text and splits it into set B characters and
 * set C digit pairs. encode then appends the modulo-103 checksum, looks up each symbol's widths
 * and the stop pattern, and expands them into one boolean per module framed by quiet zones. The
 * drawing step stretches that module array across the requested width, so the bar width depends on
 * the length of the text.
 */
package cn.pelvimex.kjyj.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws Code 128 barcodes for coupon codes.
 */
public class EncodingUtils {

    /**
     * Bar and space widths (in modules, bar first) of the Code 128 symbols 0..105; each adds up to
     * 11 modules.
     */
    private static final String[] PATTERNS = {
            "212222", "222122", "222221", "121223", "121322", "131222", "122213", "122312", "132212", "221213",
            "221312", "231212", "112232", "122132", "122231", "113222", "123122", "123221", "223211", "221132",
            "221231", "213212", "223112", "312131", "311222", "321122", "321221", "312212", "322112", "322211",
            "212123", "212321", "232121", "111323", "131123", "131321", "112313", "132113", "132311", "211313",
            "231113", "231311", "112133", "112331", "132131", "113123", "113321", "133121", "313121", "211331",
            "231131", "213113", "213311", "213131", "311123", "311321", "331121", "312113", "312311", "332111",
            "314111", "221411", "431111", "111224", "111422", "121124", "121421", "141122", "141221", "112214",
            "112412", "122114", "122411", "142112", "142211", "241211", "221114", "413111", "241112", "134111",
            "111242", "121142", "121241", "114212", "124112", "124211", "411212", "421112", "421211", "212141",
            "214121", "412121", "111143", "111341", "131141", "114113", "114311", "411113", "411311", "113141",
            "114131", "311141", "411131", "211412", "211214", "211232"};
    /**
     * The stop symbol, 13 modules including the final bar.
     */
    private static final String STOP = "2331112";
    /**
     * START_ values are written only as the first code, CODE_ values only when the set changes
     * later in the text; encode tells the cases apart by set still being 0.
     */
    private static final int START_B = 104;
    private static final int START_C = 105;
    private static final int CODE_B = 100;
    private static final int CODE_C = 99;
    /**
     * Light margin each side of the bars, in modules, as the symbology asks.
     */
    private static final int QUIET_ZONE = 10;

    /**
     * A Code 128 barcode of contents drawn to fill a width x height bitmap (bars scaled to the
     * width rather than a fixed bar width). Runs of four or more digits use code set C (two digits
     * per symbol), everything else code set B, so only printable ASCII can be encoded. With
     * displayCode the text is written under the bars.
     *
     * @throws IllegalArgumentException for empty contents or characters outside ASCII 32..126
     */
    public static Bitmap createBarcodeNoWidth(String contents, int width, int height, boolean displayCode) {
        boolean[] modules = encode(contents);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Spaces and quiet zones come from this white fill; only bars are drawn.
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        // Anti-aliasing stays off for the bars so fractional module edges do not blur into grey.
        paint.setAntiAlias(false);

        int barHeight = height;
        if (displayCode) {
            paint.setTextSize(height / 5f);
            // Room for the text is 1.4 times its size. With a height of 100 the text is 20 px, the
            // bars are 72 px high and the baseline sits at 94.
            barHeight = height - (int) (paint.getTextSize() * 1.4f);
        }
        // The module width is a float so the symbol spans the bitmap exactly: 99 modules over 300
        // px gives about 3.03 px each. A narrow bitmap can give bars thinner than a pixel.
        float moduleWidth = (float) width / modules.length;
        for (int i = 0; i < modules.length; i++) {
            if (modules[i]) {
                canvas.drawRect(i * moduleWidth, 0, (i + 1) * moduleWidth, barHeight, paint);
            }
        }
        if (displayCode) {
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(contents, width / 2f, height - paint.getTextSize() * 0.3f, paint);
        }
        return bitmap;
    }

    /**
     * The modules (true = bar) of the whole symbol including quiet zones.
     */
    private static boolean[] encode(String contents) {
        if (contents == null || contents.isEmpty()) {
            throw new IllegalArgumentException("nothing to encode");
        }
        for (int i = 0; i < contents.length(); i++) {
            char c = contents.charAt(i);
            if (c < 32 || c > 126) {
                throw new IllegalArgumentException("Code 128 B/C cannot encode '" + c + "'");
            }
        }
        // Room for every character as its own symbol plus the start, a possible switch and the
        // checksum; ensure grows the array when more switches are needed.
        int[] codes = new int[contents.length() + 3];
        int count = 0;
        // 0 means no start symbol has been written yet.
        int set = 0;
        int i = 0;
        while (i < contents.length()) {
            // The digit run decides the set. In "12345" the run is 5, so '1' goes out in set B,
            // and "2345" goes out in set C as the pairs 23 and 45.
            int digits = digitRun(contents, i);
            if (digits >= 4 && digits % 2 == 1 && set != CODE_C) {
                // An odd run starts with one digit in set B, so the rest pairs up in set C.
                digits = 1;
            }
            // Two free slots cover a set switch plus one symbol.
            codes = ensure(codes, count + 2);
            if (digits >= 4) {
                if (set != CODE_C) {
                    codes[count++] = set == 0 ? START_C : CODE_C;
                    set = CODE_C;
                }
                for (int end = i + digits - digits % 2; i < end; i += 2) {
                    codes = ensure(codes, count + 1);
                    // Each pair of digits becomes one symbol valued 0 to 99.
                    codes[count++] = (contents.charAt(i) - '0') * 10 + (contents.charAt(i + 1) - '0');
                }
            } else {
                if (set != CODE_B) {
                    codes[count++] = set == 0 ? START_B : CODE_B;
                    set = CODE_B;
                }
                // A set B symbol's value is the ASCII code minus 32, so a space is 0.
                codes[count++] = contents.charAt(i) - 32;
                i++;
            }
        }
        // The start symbol has weight 1 and every later symbol its position. For "12345" the codes
        // 104, 17, 99, 23, 45 give 104 + 17 + 2*99 + 3*23 + 4*45 = 568, and a check symbol of 568
        // % 103 = 53.
        int checksum = codes[0];
        for (int k = 1; k < count; k++) {
            checksum += k * codes[k];
        }
        codes = ensure(codes, count + 1);
        codes[count++] = checksum % 103;

        // Every pattern has six digits, so the bar/space parity carries over from one symbol to
        // the next when the widths are joined.
        StringBuilder widths = new StringBuilder();
        for (int k = 0; k < count; k++) {
            widths.append(PATTERNS[codes[k]]);
        }
        widths.append(STOP);

        // Each symbol adds 11 modules and the stop adds 13, so five codes plus the checksum give
        // 20 + 66 + 13 = 99 modules.
        int total = 2 * QUIET_ZONE;
        for (int k = 0; k < widths.length(); k++) {
            total += widths.charAt(k) - '0';
        }
        boolean[] modules = new boolean[total];
        // Writing starts after the leading quiet zone; the trailing one stays false because total
        // already counts it.
        int pos = QUIET_ZONE;
        for (int k = 0; k < widths.length(); k++) {
            int w = widths.charAt(k) - '0';
            // Even positions in the joined widths are bars, odd positions are spaces.
            boolean bar = k % 2 == 0;
            for (int m = 0; m < w; m++) {
                modules[pos++] = bar;
            }
        }
        return modules;
    }

    /**
     * Length of the digit run starting at from; encode has already rejected non-ASCII characters,
     * so only 0-9 count as digits here.
     */
    private static int digitRun(String s, int from) {
        int end = from;
        while (end < s.length() && Character.isDigit(s.charAt(end))) {
            end++;
        }
        return end - from;
    }

    private static int[] ensure(int[] codes, int size) {
        if (size <= codes.length) {
            return codes;
        }
        // The array at least doubles, so repeated growth stays cheap.
        int[] bigger = new int[Math.max(size, codes.length * 2)];
        System.arraycopy(codes, 0, bigger, 0, codes.length);
        return bigger;
    }
}
