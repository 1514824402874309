/*
 * Holds invitation data as eight public string fields, with no behaviour of its own.
 */
package cn.pelvimex.kjyj.beans;

public class InvitationBean {
    public String inviteNo;
    public String inviteRegisterAddr;
    public String inviteScore;
    public String inviteShareUrl;
    public String picture;
    public String paramStr;
    public String phone;
    public String sharePic;

}
