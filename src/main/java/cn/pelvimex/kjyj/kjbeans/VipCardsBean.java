/*
 * One row of the pay-type chooser: payType, balance and display fields plus localImgResource, an
 * int. Private fields without setters or constructor arguments mean the values can be set only by
 * reflection, such as Gson's.
 */
package cn.pelvimex.kjyj.kjbeans;

/**
 * A pay way row of the pay-type chooser, with its balance and the local icon to show.
 */
public class VipCardsBean {
    private int payType;
    /**
     * balance stays text, unlike the int payType, so parse it before comparing it with an amount.
     */
    private String balance;
    private boolean state;
    private String picture;
    private String tag;
    private String name;
    private String nameDesc;
    /**
     * An int with no setter here; it stays 0 unless the parsed data carries this key.
     */
    private int localImgResource;
    private boolean approveStatus;
    private String disScoreCan;
    private String noDisScoreCan;

    public int getPayType() {
        return payType;
    }

    public String getBalance() {
        return balance;
    }

    public boolean isState() {
        return state;
    }

    public String getPicture() {
        return picture;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getNameDesc() {
        return nameDesc;
    }

    public int getLocalImgResource() {
        return localImgResource;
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
