/*
 * Carries one filter change from the filter screens to the hotel list. The constructor fixes
 * saveType, and setters then fill only the parts that changed, leaving the rest null. Every filter
 * value is held as a String or as a SelectedDays of CalendarDay.
 */
package cn.pelvimex.kjyj.beans;

import cn.pelvimex.kjyj.view.calendar.CalendarDay;
import cn.pelvimex.kjyj.view.calendar.SelectedDays;

/**
 * Hotel search filter handed from the filter screens to the hotel list; saveType says which part
 * of the filter was set.
 */
public class HotelFilterBean {
    /**
     * Set only through the constructor, with no setter, so it cannot change after creation.
     */
    private int saveType;
    private SelectedDays<CalendarDay> selectedDays;
    private String cityArea;
    private String area;
    private String hresourceType;
    /**
     * Prices are kept as text. Compare them only after parsing: as strings, "100" sorts before
     * "50".
     */
    private String maxPrice;
    private String minPrice;
    /**
     * Held as text like the prices, so parse it before doing any numeric check.
     */
    private String personNum;

    public HotelFilterBean(int saveType) {
        this.saveType = saveType;
    }

    public int getSaveType() {
        return saveType;
    }

    public SelectedDays<CalendarDay> getSelectedDays() {
        return selectedDays;
    }

    public String getCityArea() {
        return cityArea;
    }

    public void setCityArea(String cityArea) {
        this.cityArea = cityArea;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHresourceType() {
        return hresourceType;
    }

    public void setHresourceType(String hresourceType) {
        this.hresourceType = hresourceType;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getPersonNum() {
        return personNum;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }
}
