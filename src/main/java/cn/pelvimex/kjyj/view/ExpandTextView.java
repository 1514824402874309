/*
 * Shows text folded to MAX_COLLAPSED_LINES with a toggle line when needed. setText marks the view
 * for a recheck. The next onMeasure measures the full text, and only if it exceeds four lines
 * shows the toggle, applies the folded state and measures again. Clicks flip expanded and reapply
 * maxLines and label through applyState.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text of a travel note that is cut to four lines, with a "全文" link under it when it is longer;
 * the link expands the text and turns into "收起", which folds it again. Setting new text starts
 * folded.
 */
public class ExpandTextView extends LinearLayout {

    private static final int MAX_COLLAPSED_LINES = 4;

    private final TextView contentText;
    private final TextView toggleText;
    private boolean expanded;
    /**
     * Set by setText so only the next measure rechecks the line count; later measures keep the
     * current state.
     */
    private boolean relayout;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentText.setTextColor(Color.parseColor("#333333"));
        contentText.setLineSpacing(0, 1.2f);
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleText = new TextView(context);
        toggleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toggleText.setTextColor(Color.parseColor("#43AEC8"));
        toggleText.setPadding(0, dp(4), dp(8), dp(4));
        toggleText.setVisibility(GONE);
        addView(toggleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        toggleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is unchanged, so no recheck is needed; new maxLines values make the
                // TextView lay itself out again.
                expanded = !expanded;
                applyState();
            }
        });
    }

    public void setText(CharSequence text) {
        // Each new text starts folded.
        expanded = false;
        relayout = true;
        contentText.setText(text);
        requestLayout();
    }

    private void applyState() {
        contentText.setMaxLines(expanded ? Integer.MAX_VALUE : MAX_COLLAPSED_LINES);
        contentText.setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
        toggleText.setText(expanded ? "收起" : "全文");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // While GONE the flag stays set, so the recheck waits until the view is shown.
        if (!relayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        // Measure the whole text first to learn whether it needs folding.
        toggleText.setVisibility(GONE);
        contentText.setMaxLines(Integer.MAX_VALUE);
        contentText.setEllipsize(null);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Short text keeps unlimited lines and no toggle, so it is shown whole.
        if (contentText.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        toggleText.setVisibility(VISIBLE);
        // The first pass measured unlimited lines with the toggle gone. Measuring again with four
        // lines, the ellipsis and a visible "全文" gives the real size.
        applyState();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
