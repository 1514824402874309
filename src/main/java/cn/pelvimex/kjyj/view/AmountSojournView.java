/*
 * Narrows AmountView's limits by overriding its two hooks. getMaxAmount becomes the smaller of
 * stock and purchase limit, and canIncrease also requires canBuy. Each setter calls refreshButtons
 * so the buttons follow at once.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The quantity picker of the sojourn order form. Besides the stock it has a purchase limit
 * ({@link #setMax_buy}) that depends on the payment type, and "+" can be switched off once the
 * limit is reached ({@link #setTextViewCanBuy}).
 */
public class AmountSojournView extends AmountView {

    /**
     * Defaults mean no purchase limit and "+" allowed until the setters are called.
     */
    private int maxBuy = Integer.MAX_VALUE;
    private boolean canBuy = true;

    public AmountSojournView(Context context) {
        this(context, null);
    }

    public AmountSojournView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The base constructor drew the buttons before the limits above were set.
        refreshButtons();
    }

    /**
     * The most that may be bought with the current payment type.
     */
    public void setMax_buy(int maxBuy) {
        // Lowering the limit below the current amount only updates the buttons; the shown amount
        // changes only through setEditView, typing or the base class.
        this.maxBuy = maxBuy;
        refreshButtons();
    }

    /**
     * Whether "+" is available.
     */
    public void setTextViewCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
        refreshButtons();
    }

    /**
     * Shows this amount (kept between 1 and the limits) and reports it to the listener.
     */
    public void setEditView(int amount) {
        // Example with stock 10 and limit 3: setEditView(5) gives min(5, 3) = 3. When the
        // effective maximum is 0, the inner max makes it 1, so the amount never falls below 1.
        changeAmount(Math.max(1, Math.min(amount, Math.max(1, getMaxAmount()))));
    }

    @Override
    protected int getMaxAmount() {
        // Also used by the base class when clamping typed text and stock changes.
        return Math.min(super.getMaxAmount(), maxBuy);
    }

    @Override
    protected boolean canIncrease() {
        return canBuy && super.canIncrease();
    }
}
