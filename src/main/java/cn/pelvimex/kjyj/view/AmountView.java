/*
 * Builds a bordered quantity picker in code and keeps one int amount in sync with its text field.
 * Button clicks, typed text and stock changes all funnel into changeAmount. changeAmount updates
 * the text without re-entering the watcher, refreshes the buttons and notifies the listener.
 * Subclasses change the limits only through the getMaxAmount and canIncrease hooks, which
 * refreshButtons and the clamping read.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A quantity picker: "−", the amount (which can also be typed) and "+". The amount starts at 1
 * and stays between 1 and the stock set with {@link #setGoods_storage}; each change is reported to
 * the {@link OnAmountChangeListener}.
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    /**
     * Called from changeAmount with this view and the new amount, for clicks, typing and stock
     * clamping alike.
     */
    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    /**
     * Border, dividers and the colour of a disabled button.
     */
    private static final int GRAY = Color.parseColor("#CCCCCC");
    private static final int TEXT = Color.parseColor("#333333");

    private int amount = 1;
    /**
     * Starts equal to amount, so "+" is disabled until setGoods_storage raises the stock.
     */
    private int goodsStorage = 1;
    private OnAmountChangeListener mListener;

    protected final TextView btnDecrease;
    protected final TextView btnIncrease;
    protected final EditText etAmount;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(dp(1), GRAY);
        border.setCornerRadius(dp(2));
        setBackground(border);

        btnDecrease = button("−");
        etAmount = new EditText(context);
        etAmount.setBackground(null);
        etAmount.setPadding(0, 0, 0, 0);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setTextColor(TEXT);
        etAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Seven digits cap typed input at 9,999,999, so Integer.parseInt below cannot overflow.
        etAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        // Set before the watcher is attached, so this first text does not reach afterTextChanged.
        etAmount.setText(String.valueOf(amount));
        btnIncrease = button("+");

        addView(btnDecrease, new LayoutParams(dp(30), LayoutParams.MATCH_PARENT));
        addView(divider(), new LayoutParams(dp(1), LayoutParams.MATCH_PARENT));
        addView(etAmount, new LayoutParams(dp(40), LayoutParams.MATCH_PARENT));
        addView(divider(), new LayoutParams(dp(1), LayoutParams.MATCH_PARENT));
        addView(btnIncrease, new LayoutParams(dp(30), LayoutParams.MATCH_PARENT));

        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);
        // Calls the overridable hooks, so a subclass's override runs here before its own fields
        // are initialised.
        refreshButtons();
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    /**
     * The stock: the largest amount that can be picked. A current amount above it is lowered.
     */
    public void setGoods_storage(int goods_storage) {
        // Example: amount 5, then stock 3 gives changeAmount(3), which also notifies the listener.
        // Stock 0 gives max(1, 0) = 1.
        this.goodsStorage = goods_storage;
        if (amount > getMaxAmount()) {
            changeAmount(Math.max(1, getMaxAmount()));
        } else {
            refreshButtons();
        }
    }

    /**
     * Largest amount "+" and typing may reach.
     */
    protected int getMaxAmount() {
        return goodsStorage;
    }

    /**
     * Whether "+" may raise the amount further.
     */
    protected boolean canIncrease() {
        return amount < getMaxAmount();
    }

    @Override
    public void onClick(View v) {
        if (v == btnDecrease) {
            // Guards the click itself; the disabled state alone is only set by refreshButtons.
            if (amount > 1) {
                changeAmount(amount - 1);
            }
        } else if (v == btnIncrease) {
            if (canIncrease()) {
                changeAmount(amount + 1);
            }
        }
        // Takes focus off the field after a button press.
        etAmount.clearFocus();
    }

    /**
     * Sets the amount, shows it and tells the listener.
     */
    protected void changeAmount(int newAmount) {
        amount = newAmount;
        String text = String.valueOf(amount);
        // Only rewrites differing text. The watcher is detached during setText so this change does
        // not loop back into afterTextChanged, and the cursor moves to the end.
        if (!text.equals(etAmount.getText().toString())) {
            etAmount.removeTextChangedListener(this);
            etAmount.setText(text);
            etAmount.setSelection(text.length());
            etAmount.addTextChangedListener(this);
        }
        refreshButtons();
        // Fires on every call, even when newAmount equals the old amount.
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    protected void refreshButtons() {
        btnDecrease.setEnabled(amount > 1);
        btnDecrease.setTextColor(amount > 1 ? TEXT : GRAY);
        boolean more = canIncrease();
        btnIncrease.setEnabled(more);
        btnIncrease.setTextColor(more ? TEXT : GRAY);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * A typed amount is kept between 1 and the maximum; an empty field waits for more typing.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // An empty field leaves amount and buttons as they were, so the user can clear it and type
        // anew.
        if (s.length() == 0) {
            return;
        }
        int typed;
        try {
            typed = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            // Text that is not a number falls back to the current amount; the check below rewrites
            // the field only if that amount needs clamping.
            typed = amount;
        }
        // Example with maximum 10: typing 25 clamps to 10 and rewrites the field to "10"; typing 0
        // becomes 1.
        int clamped = Math.max(1, Math.min(typed, Math.max(1, getMaxAmount())));
        // Acts when the text must be rewritten or the amount really changed. "007" while amount is
        // already 7 is left as typed.
        if (clamped != typed || clamped != amount) {
            changeAmount(clamped);
        }
    }

    private TextView button(String label) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(TEXT);
        return button;
    }

    private View divider() {
        View divider = new View(getContext());
        divider.setBackgroundColor(GRAY);
        return divider;
    }

    protected int dp(float value) {
        // Rounds to the nearest pixel; e.g. 30dp at density 2.75 is 82.5, giving 83.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
