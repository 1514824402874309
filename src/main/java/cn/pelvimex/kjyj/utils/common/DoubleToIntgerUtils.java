/*
 * Turns doubles into display strings: whole values lose their ".0", and others are rounded to one
 * or two decimals by Math.round, DecimalFormat or BigDecimal, each with its own rounding rule.
 */
package cn.pelvimex.kjyj.utils.common;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DoubleToIntgerUtils {

    public static String doubleStringTransIntger(String string){
        double v = Double.parseDouble(string);
        String s;
        // Math.round returns a long, so the test holds only for whole values in long range: "3.0"
        // gives "3", "2.5" stays "2.5", 1e20 gives "1.0E20"; a non-number string throws
        // NumberFormatException.
        if (Math.round(v) - v == 0) {
            long a = (long) v;
            s = String.valueOf(a);
        } else {
            s = String.valueOf(v);
        }
        return s;
    }

    public static String doubleTransIntger(double v){
        String s;
        if (Math.round(v)-v == 0) {
            long a = (long) v;
            s = String.valueOf(a);
        } else {
            s = String.valueOf(v);
        }
        return s;
    }


    public static double formatDouble(double d) {
        // Rounds half up to two places and returns a double: 1.236 becomes 123.6, which rounds to
        // 124, so the result is 1.24.
        return (double)Math.round(d * 100)/100;
    }

    //保留一位小数
    public static String getOne(double v){
        // DecimalFormat rounds half even and uses the default locale's decimal separator; 3 gives
        // "3.0".
        DecimalFormat df = new DecimalFormat("######0.0");
        String a=df.format(v);
        return a;
    }

    //保留两位小数
    public static String getTwo(double v){
        DecimalFormat df = new DecimalFormat("######0.00");
        String a=df.format(v);
        return a;
    }

    public static String doubleTrans2(double d) {
        String s;
        if ((Math.round(d) - d)==0) {
            long a = (long) d;
            s = String.valueOf(a);
        } else {
            s = String.valueOf(d);
        }
        return s;
    }

    //保留两位小数
    public static String formatDoubleTwo(double d_2) {
        String s;
        // new BigDecimal(double) sees the exact binary value, so 2.675 (stored just below) gives
        // 2.67; 1.50 then prints "1.5" and 2.00 prints "2".
        BigDecimal bg = new BigDecimal(d_2).setScale(2, RoundingMode.HALF_EVEN);
        d_2= bg.doubleValue();

        if ((Math.round(d_2) - d_2) == 0) {
            long a = (long) d_2;
            s = String.valueOf(a);
        } else {
            s = String.valueOf(d_2);
        }
        return s;
    }


    //四舍五入
    public static String big2(double d_2) {
        // Double.toString keeps the printed digits, so 2.675 rounds up to "2.68"; dividing by 1
        // only sets the scale to 2, so 3 gives "3.00".
        BigDecimal d1 = new BigDecimal(Double.toString(d_2));
        BigDecimal d2 = new BigDecimal(Integer.toString(1));
        return d1.divide(d2, 2, BigDecimal.ROUND_HALF_UP).toString();
    }

    //保留一位小数
    public static String formatDoubleOne(double d_2) {
        String s;
        BigDecimal bg = new BigDecimal(d_2).setScale(1, RoundingMode.HALF_EVEN);
        d_2= bg.doubleValue();

        if ((Math.round(d_2) - d_2) == 0) {
            long a = (long) d_2;
            s = String.valueOf(a);
        } else {
            s = String.valueOf(d_2);
        }
        return s;
    }
    //四舍五入 只精确到整数位
    public static String formatFourFive(double d_){
        // Math.round rounds halves toward positive infinity: 2.5 gives "3" and -2.5 gives "-2".
        long d = Math.round(d_);
        return d +"";
    }
}
