/*
 * Bundles two boolean flags and an int position. The only constructor requires all three, and each
 * can be replaced later through its own setter.
 */
package cn.pelvimex.kjyj.kjbeans;

public class RxLimitBuyActNotfi {
    private boolean isSettingBuyHint;
    private boolean isOneList;
    /**
     * Not range-checked, so a negative or out-of-bounds index is stored as given and must be
     * checked by whoever uses it.
     */
    private int position;

    public RxLimitBuyActNotfi(boolean isSettingBuyHint, boolean isOneList, int position) {
        this.isSettingBuyHint = isSettingBuyHint;
        this.isOneList = isOneList;
        this.position = position;
    }

    public boolean isOneList() {
        return isOneList;
    }

    public void setOneList(boolean oneList) {
        isOneList = oneList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSettingBuyHint() {
        return isSettingBuyHint;
    }

    public void setSettingBuyHint(boolean settingBuyHint) {
        isSettingBuyHint = settingBuyHint;
    }
}
