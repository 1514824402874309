package cn.pelvimex.kjyj.beans;

/**
 * RxBus event: the goods type window should close.
 */
public class GoodsTypeWindowClose {
    public boolean close;

    public GoodsTypeWindowClose(boolean close) {
        this.close = close;
    }

    public boolean isClose() {
        return close;
    }
}
