/*
 * Holds one header row's title and current city name, which CurrentHeadAdapter reads when it binds
 * the row; the constructor sets both values and the setters can change them later.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.citychoose;

public class CurrentBean {
    String title;
    String curCityName;

    public String getCurCityName() {
        return curCityName;
    }

    public void setCurCityName(String curCityName) {
        this.curCityName = curCityName;
    }

    public CurrentBean(String title, String curCityName) {
        this.title = title;
        this.curCityName = curCityName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
