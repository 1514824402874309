/*
 * Getter-only record of one day; being Serializable, it can travel in serialized data such as an
 * Intent extra. status is false unless filled.
 */
package cn.pelvimex.kjyj.ui.search.hotelpricecalendar;

import java.io.Serializable;

/**
 * Price and availability of a room on one day; time is "yyyy-MM-dd".
 */
public class HotelItemConditionBean implements Serializable {
    private double price;
    private String time;
    private boolean status;

    public double getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public boolean isStatus() {
        return status;
    }
}
