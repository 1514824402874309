/*
 * Holds one boolean flag given at construction; isSkipWealth reads it and setSkipWealth replaces
 * it.
 */
package cn.pelvimex.kjyj.beans;

public class RetrunMainSkipWealth {
    private boolean isSkipWealth;

    public RetrunMainSkipWealth(boolean isSkipWealth) {
        this.isSkipWealth = isSkipWealth;
    }

    public boolean isSkipWealth() {
        return isSkipWealth;
    }

    public void setSkipWealth(boolean skipWealth) {
        isSkipWealth = skipWealth;
    }
}
