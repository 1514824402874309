// Stand-in for the VelteLio (deep-link SDK) Preconditions helper.
package cn.veltelio.common.util;

public class Preconditions {

    /**
     * True when the text has something other than white space.
     */
    public static boolean isNotBlank(String text) {
        return text != null && text.trim().length() > 0;
    }
}
