// Stand-in for GridPasswordView's (com.jungly.gridpasswordview) GridPasswordView: only what this app calls.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of six boxes for a numeric password. The digits are typed into an invisible EditText
 * that covers the row (a tap on the row focuses it and brings up the number keyboard); each box
 * shows its digit as a dot, or as the digit once setPasswordVisibility(true). The listener hears
 * every change, and onInputFinish once all six digits are in.
 */
public class GridPasswordView extends FrameLayout {

    private static final int PASSWORD_LENGTH = 6;
    private static final String DOT = "\u25CF";

    /**
     * onTextChanged gets the digits typed so far after every change (also after clearPassword);
     * onInputFinish gets the password once it has all its digits.
     */
    public interface OnPasswordChangedListener {

        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    /** Drops anything but 0-9, whether typed, pasted or set. */
    private static final InputFilter DIGITS_ONLY = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder digits = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c >= '0' && c <= '9') {
                    digits.append(c);
                }
            }
            return digits.length() == end - start ? null : digits;
        }
    };

    private final EditText input;
    private final List<TextView> boxes = new ArrayList<>();
    private boolean passwordVisible;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        // The layout's XML attributes are ignored here, so the length is always six and the
        // colours and text size are fixed. GridPasswordView instead reads its gpv attributes
        // (password length, text colour and size, line and grid colours, password type) from the
        // layout.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int line = Math.max(1, (int) density);
        int lineColor = Color.parseColor("#CCCCCC");

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(line, lineColor);
        row.setBackground(border);
        row.setPadding(line, line, line, line);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(lineColor);
                row.addView(divider, new LinearLayout.LayoutParams(line, LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            row.addView(box, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            boxes.add(box);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{DIGITS_ONLY, new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        input.setBackground(null);
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.setLongClickable(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDigits();
                String password = s.toString();
                if (listener != null) {
                    listener.onTextChanged(password);
                    if (password.length() == PASSWORD_LENGTH) {
                        listener.onInputFinish(password);
                    }
                }
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public String getPassWord() {
        return input.getText().toString();
    }

    public void clearPassword() {
        input.setText("");
    }

    /** true shows the digits themselves, false shows dots. */
    public void setPasswordVisibility(boolean visible) {
        passwordVisible = visible;
        showDigits();
    }

    private void showDigits() {
        String password = input.getText().toString();
        for (int i = 0; i < boxes.size(); i++) {
            String text = "";
            if (i < password.length()) {
                text = passwordVisible ? String.valueOf(password.charAt(i)) : DOT;
            }
            boxes.get(i).setText(text);
        }
    }

    /**
     * Focuses the input and brings up the keyboard. Private: the app calls it by reflection
     * (UserPrivateMothodUtils) when a pay dialog opens.
     */
    private void forceInputViewGetFocus() {
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
