/*
 * Pay-way row parsed from order previews, such as the payWays list of SojournPreViewMsg; with
 * getters only, Gson's reflection is what sets it.
 */
package cn.pelvimex.kjyj.kjbeans;

/**
 * A pay way offered for an order (cash, points, coin or a coin card) with its balance and whether
 * it is picked.
 */
public class VipCardsWithLocal {
    private boolean state;
    private int payWay;
    private String name;
    /**
     * Boxed Integer, so a missing couponState reads null and stays distinct from 0, while the
     * primitive payWay and buyLimitAmount read 0 and state reads false.
     */
    private Integer couponState;
    /**
     * Text, like the balance of VipCardsBean; parse it before any arithmetic.
     */
    private String balance;
    private String id;
    private int buyLimitAmount;
    private String tag;
    private String picture;
    private boolean approveStatus;
    private String disScoreCan;
    private String noDisScoreCan;

    public boolean isState() {
        return state;
    }

    public int getPayWay() {
        return payWay;
    }

    public String getName() {
        return name;
    }

    public Integer getCouponState() {
        return couponState;
    }

    public String getBalance() {
        return balance;
    }

    public String getId() {
        return id;
    }

    public int getBuyLimitAmount() {
        return buyLimitAmount;
    }

    public String getTag() {
        return tag;
    }

    public String getPicture() {
        return picture;
    }

    public boolean isApproveStatus() {
        return approveStatus;
    }

    public String getDisScoreCan() {
        return disScoreCan;
    }

    public String getNoDisScoreCan() {
        return noDisScoreCan;
    }
}
