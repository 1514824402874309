/*
 * Carries one flag that tells whether a sojourn order was submitted. The constructor requires it
 * and the setter can change it later.
 */
package cn.pelvimex.kjyj.kjbeans;

public class CloseSojournCalFragment {
    public CloseSojournCalFragment(boolean isSubmitSojournOrder) {
        this.isSubmitSojournOrder = isSubmitSojournOrder;
    }

    private boolean isSubmitSojournOrder;

    public boolean isSubmitSojournOrder() {
        return isSubmitSojournOrder;
    }

    public void setSubmitSojournOrder(boolean submitSojournOrder) {
        isSubmitSojournOrder = submitSojournOrder;
    }
}
