/*
 * Same shape as GetChooseCity but a distinct type, so a subscriber can tell which list the pick
 * came from by its class alone.
 */
package cn.pelvimex.kjyj.beans;

/**
 * RxBus event: the departure city picked in the nearby-city list (name and id).
 */
public class GetChooseNearlyCity {
    private String cityNama;
    private String departId;

    public GetChooseNearlyCity(String cityNama, String departId) {
        this.cityNama = cityNama;
        this.departId = departId;
    }

    public String getCityNama() {
        return cityNama;
    }

    public String getDepartId() {
        return departId;
    }
}
