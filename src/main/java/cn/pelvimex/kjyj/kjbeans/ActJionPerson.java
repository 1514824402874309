/*
 * Holds one participant entry: a text label, adult and child counts, and an adult flag. toString
 * lists all four fields.
 */
package cn.pelvimex.kjyj.kjbeans;

public class ActJionPerson {
    private String adultOrChild;
    private int AdultNum;
    private int childNum;
    /**
     * Set on its own, so nothing in this class keeps it consistent with adultOrChild or with the
     * two counts.
     */
    private boolean isAdult;

    public String getAdultOrChild() {
        return adultOrChild;
    }

    public void setAdultOrChild(String adultOrChild) {
        this.adultOrChild = adultOrChild;
    }

    public boolean isAdult() {
        return isAdult;
    }

    public void setAdult(boolean adult) {
        isAdult = adult;
    }

    @Override
    public String toString() {
        return "ActJionPerson{" +
                "AdultNum=" + AdultNum +
                ", childNum=" + childNum +
                ", isAdult=" + isAdult +
                ", adultOrChild='" + adultOrChild + '\'' +
                '}';
    }

    public int getAdultNum() {
        return AdultNum;
    }

    public void setAdultNum(int adultNum) {
        AdultNum = adultNum;
    }

    public int getChildNum() {
        return childNum;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }
}
