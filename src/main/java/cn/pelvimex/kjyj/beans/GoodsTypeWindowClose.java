/*
 * Holds one boolean fixed at construction; subscribers read it through isClose.
 */
package cn.pelvimex.kjyj.beans;

/**
 * RxBus event: the goods type window should close.
 */
public class GoodsTypeWindowClose {
    private boolean close;

    public GoodsTypeWindowClose(boolean close) {
        this.close = close;
    }

    public boolean isClose() {
        return close;
    }
}
