/*
 * Holds coin-card pricing: a VIP price, a picture address and a status flag.
 */
package cn.pelvimex.kjyj.kjbeans;

public class CoinCard {

    private double vipPrice;
    private String showPicture;
    private boolean status;

    public double getVipPrice() {
        return vipPrice;
    }

    /**
     * Takes an int although the field and the getter are double, so any price set through this
     * method is a whole number.
     */
    public void setVipPrice(int vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getShowPicture() {
        return showPicture;
    }

    public void setShowPicture(String showPicture) {
        this.showPicture = showPicture;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
