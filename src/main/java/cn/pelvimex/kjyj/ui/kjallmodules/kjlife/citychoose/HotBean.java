/*
 * Pairs a section title with a list of hot city names; HotCurrentHeadAdapter shows the title as a
 * label and passes the list to a horizontal inner list.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.citychoose;

import java.util.List;

public class HotBean {
    public HotBean() {
    }

    public HotBean(String hotCityTitle, List<String> hotCityName) {
        this.hotCityTitle = hotCityTitle;
        this.hotCityName = hotCityName;
    }

    public String getHotCityTitle() {
        return hotCityTitle;
    }

    public void setHotCityTitle(String hotCityTitle) {
        this.hotCityTitle = hotCityTitle;
    }

    public List<String> getHotCityName() {
        return hotCityName;
    }

    public void setHotCityName(List<String> hotCityName) {
        this.hotCityName = hotCityName;
    }

    String hotCityTitle;
    /**
     * The constructor and setter store the given list reference as is, so later changes to that
     * list show up here.
     */
    private List<String> hotCityName;

}
