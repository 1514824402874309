/*
 * Returns six fixed test strings in a fixed-size list from Arrays.asList; add and remove throw.
 */
package cn.pelvimex.kjyj.kjadapter;

import java.util.Arrays;
import java.util.List;

public class SampleData {
    public static List<String> getStrings() {
        List<String> strings = Arrays.asList("测试1", "测试2", "测试3", "测试4", "测试5", "测试6");
        return strings;
    }
}
