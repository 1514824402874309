/*
 * Immutable; the index is set once at construction and passed to receivers as given.
 */
package cn.pelvimex.kjyj.beans;

/**
 * RxBus event: position of the goods type picked in the type chooser.
 */
public class ChooseTypeIndex {
    private int index;

    public ChooseTypeIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
