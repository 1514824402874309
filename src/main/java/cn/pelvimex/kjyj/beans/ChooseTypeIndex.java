package cn.pelvimex.kjyj.beans;

/**
 * RxBus event: position of the goods type picked in the type chooser.
 */
public class ChooseTypeIndex {
    public int index;

    public ChooseTypeIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
