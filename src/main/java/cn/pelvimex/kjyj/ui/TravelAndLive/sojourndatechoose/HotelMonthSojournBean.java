/*
 * A calendar list entry that marks a month header and carries its label as text.
 */
package cn.pelvimex.kjyj.ui.TravelAndLive.sojourndatechoose;

public class HotelMonthSojournBean extends HotelSojournDateBean{


    private String month;


    public HotelMonthSojournBean() {

    }

    public HotelMonthSojournBean(String month) {
        this.month = month;
    }

    public String getMonth() {
        return month;
    }

}
