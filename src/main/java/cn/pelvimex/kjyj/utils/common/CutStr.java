package cn.pelvimex.kjyj.utils.common;

public class CutStr {

    /**
     * 将字符串转为数组
     * @param str
     * @return
     */
    public static String[] convertStrToArray(String str){
        // The dot is escaped because split takes a regex, where a bare "." matches any character.
        // Example: "1.2.3" gives ["1","2","3"]. A null str throws. Trailing empty parts are
        // dropped.
        String [] strArray = null;
        strArray = str.split("\\.");//拆分字符为"." ,然后把结果交给数组strArray
        return strArray;
    }

}
