/*
 * Holds one editable document entry: the document's name, its number, the hint shown in the input
 * box and the text the user typed. The constructor sets all four, and plain getters and setters
 * read or replace them. No field is checked, so any of them may be null.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.choosetravelperson;

/**
 * 编辑卡片信息保存
 */
public class EditCardMsg {

    private String cardName;//证件名称

    private String cardId;// 证件号码

    private String cardHint;// 编辑框默认的提示

    private String userWriteMsg;//用户在编辑框中的输入

    public EditCardMsg(String cardName, String cardId, String cardHint, String userWriteMsg) {
        this.cardName = cardName;
        this.cardId = cardId;
        this.cardHint = cardHint;
        this.userWriteMsg = userWriteMsg;
    }

    public String getCardHint() {
        return cardHint;
    }

    public void setCardHint(String cardHint) {
        this.cardHint = cardHint;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getUserWriteMsg() {
        return userWriteMsg;
    }

    public void setUserWriteMsg(String userWriteMsg) {
        this.userWriteMsg = userWriteMsg;
    }
}
