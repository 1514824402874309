/*
 * Carries one boolean flag, fixed by the constructor and changeable later through its setter;
 * there is no no-argument constructor.
 */
package cn.pelvimex.kjyj.kjbeans;

public class LimitBuyStartNext {
    private boolean isStartNext;

    public LimitBuyStartNext(boolean isStartNext) {
        this.isStartNext = isStartNext;
    }

    public boolean isStartNext() {
        return isStartNext;
    }

    public void setStartNext(boolean startNext) {
        isStartNext = startNext;
    }
}
