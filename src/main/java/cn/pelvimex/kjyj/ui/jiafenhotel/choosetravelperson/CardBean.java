/*
 * Pairs an id with a display name; the picker library calls getPickerViewText to get each row's
 * text.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.choosetravelperson;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One entry of the certificate-type picker: an id and the text the picker shows.
 */
public class CardBean implements IPickerViewData {

    private int id;
    private String cardName;

    public CardBean(int id, String cardName) {
        this.id = id;
        this.cardName = cardName;
    }

    @Override
    public String getPickerViewText() {
        return cardName;
    }
}
