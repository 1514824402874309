/*
 * One picker entry per province, with nested city and district lists that supply the deeper picker
 * levels.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket.address;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of the address picker, parsed from assets/province.json: its name (shown by the
 * picker) and its cities, each with its list of districts.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    /**
     * The field is named city to match the data; getCityList is its only accessor.
     */
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * CityBean does not implement IPickerViewData, so getName is its only source of display text.
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
