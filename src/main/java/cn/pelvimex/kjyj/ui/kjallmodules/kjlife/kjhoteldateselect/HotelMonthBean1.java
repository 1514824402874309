/*
 * A hotel date entry that also carries a month label, which is set through the constructor and can
 * only be read afterwards.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhoteldateselect;

public class HotelMonthBean1 extends HotelDateBean1 {

    private String month;

    public HotelMonthBean1() {
    }

    public HotelMonthBean1(String month) {
        this.month = month;
    }

    public String getMonth() {
        return month;
    }
}
