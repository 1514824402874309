/*
 * Holds the logged-in user's account data from the account calls, including the token. Its fields
 * are public and mutable, so any holder can change them.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Data of {@code GET account/data}, {@code POST account/login}, inside BaseObjectModel or
 * BaseListModel.
 */
public class User {
    public String phone;
    public String name;
    public boolean approveStatus;
    public double noDisScoreCan;
    public double disScoreCan;
    public String token;
    public double coinBalance;
    public int userCouponNum;
    public int coinCardNum;
    public String picture;
    public boolean hasPassword;
    public double score;
    /**
     * A nested object that may be null when the reply leaves it out, so check it before reading
     * receiveMessage.
     */
    public AccountMallBean accountMall;
    public String sex;
    public String area;
    public String areaDetail;
    public String id;
    public boolean rechargeChannel;

    public static class AccountMallBean {
        public boolean receiveMessage;
    }
}
