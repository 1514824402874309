/*
 * Holds one sojourn card as the detail call returns it: name, price, type, picture, theme,
 * introduction, a contact and a link. Every field is plain text with a getter only.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Data of {@code GET sojournCards/{id}/detail}, inside BaseObjectModel or BaseListModel.
 */
public class TravelMembershipCardDetailBean {
    private String name;
    /**
     * The price is kept as the text received. Anyone who compares or adds prices must parse it
     * first, and must handle null or non-numeric text.
     */
    private String price;
    private String type;
    private String picture;
    private String theme;
    private String introduction;
    private String contact;
    private String detailUrl;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getPicture() {
        return picture;
    }

    public String getTheme() {
        return theme;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getContact() {
        return contact;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
