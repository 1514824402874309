/*
 * Carries one picked city name as an event value fixed at construction, with no setter.
 */
package cn.pelvimex.kjyj.kjbeans;

/**
 * RxBus sticky event: the city picked in the city chooser.
 */
public class RxCity {
    private String cityName;

    public RxCity(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
