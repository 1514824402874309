/*
 * Wraps one error message that is set once at construction and exposed read-only.
 */
package cn.pelvimex.kjyj.beans;

public class ImgErrorHint {
    private String errorStr;

    public ImgErrorHint(String errorStr) {
        this.errorStr = errorStr;
    }

    public String getErrorStr() {
        return errorStr;
    }
}
