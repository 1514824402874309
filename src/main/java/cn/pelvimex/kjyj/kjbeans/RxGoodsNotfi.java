/*
 * Wraps one boolean, set in the constructor, read through isGoods and replaced through setGoods.
 */
package cn.pelvimex.kjyj.kjbeans;

public class RxGoodsNotfi {
    private boolean isGoods;

    public RxGoodsNotfi(boolean isGoods) {
        this.isGoods = isGoods;
    }

    public boolean isGoods() {
        return isGoods;
    }

    public void setGoods(boolean goods) {
        isGoods = goods;
    }
}
