/*
 * Pairs a reminder flag with a list position in an event object fixed at construction.
 */
package cn.pelvimex.kjyj.kjbeans;

/**
 * RxBus event: the flash-sale reminder of the goods at position was set or cleared.
 */
public class RxLimitBuyFragmentNotfi {
    private boolean settingBuyHint;
    /**
     * Index of the goods entry; nothing here checks it against any list size.
     */
    private int position;

    public RxLimitBuyFragmentNotfi(boolean settingBuyHint, int position) {
        this.settingBuyHint = settingBuyHint;
        this.position = position;
    }

    public boolean isSettingBuyHint() {
        return settingBuyHint;
    }

    public int getPosition() {
        return position;
    }
}
