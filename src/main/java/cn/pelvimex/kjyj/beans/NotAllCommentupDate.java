/*
 * Carries one int value, given at construction and replaceable later through setComupdate.
 */
package cn.pelvimex.kjyj.beans;

public class NotAllCommentupDate {
    public NotAllCommentupDate(int comupdate){
        this.comupdate=comupdate;
    }
    private int comupdate;

    public int getComupdate() {
        return comupdate;
    }

    public void setComupdate(int comupdate) {
        this.comupdate = comupdate;
    }
}
