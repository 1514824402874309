/*
 * Carries a single success flag passed to the constructor. There is no no-argument constructor, so
 * every instance needs an explicit value.
 */
package cn.pelvimex.kjyj.kjbeans;

public class RxJiaBiInvestNotif {
    private boolean isInvestSuccess;

    public RxJiaBiInvestNotif(boolean isInvestSuccess) {
        this.isInvestSuccess = isInvestSuccess;
    }

    public boolean isInvestSuccess() {
        return isInvestSuccess;
    }

    public void setInvestSuccess(boolean investSuccess) {
        isInvestSuccess = investSuccess;
    }
}
