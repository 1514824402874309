/*
 * Has only getters, so its fields keep their defaults (null, 0) unless something outside its own
 * methods fills them; dateAndPrices carries one HotelItemConditionBean per day.
 */
package cn.pelvimex.kjyj.ui.search.hotelpricecalendar;

import java.util.List;

/**
 * Data of {@code GET mallBusinessHotel/{hresourceId}/order/condition}, inside BaseObjectModel or
 * BaseListModel.
 */
public class HotelDateConditionBean {
    private String supportPayWay;
    private int amount;
    private String maxTime;
    private List<HotelItemConditionBean> dateAndPrices;

    public String getSupportPayWay() {
        return supportPayWay;
    }

    public int getAmount() {
        return amount;
    }

    public String getMaxTime() {
        return maxTime;
    }

    public List<HotelItemConditionBean> getDateAndPrices() {
        return dateAndPrices;
    }
}
