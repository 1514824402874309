/*
 * Holds only a city name, read-only through getName.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Data of {@code GET area}, {@code GET hotCity}, inside BaseObjectModel or BaseListModel.
 */
public class HotCityBean {
    private String name;

    public String getName() {
        return name;
    }
}
