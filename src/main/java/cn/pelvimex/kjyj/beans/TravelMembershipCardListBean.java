/*
 * Holds one entry of the sojourn card list: the text shown for the card and the card's own id. It
 * has only getters.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Data of {@code GET sojournCards}, inside BaseObjectModel or BaseListModel.
 */
public class TravelMembershipCardListBean {
    private String name;
    /**
     * The price is text, not a number, so sorting or summing needs parsing first.
     */
    private String price;
    private String type;
    private String theme;
    private String introduction;
    private String sojournCardId;
    private String picture;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getTheme() {
        return theme;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getSojournCardId() {
        return sojournCardId;
    }

    public String getPicture() {
        return picture;
    }
}
