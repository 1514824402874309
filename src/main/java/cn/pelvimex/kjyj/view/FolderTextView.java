/*
 * Folds long text to three lines with a tappable link at the end. setText records the caller's
 * full text and clears the cached width. onMeasure then lays that text out at the available width.
 * When it runs past three lines, onMeasure trims the head until head plus tail fits, sets that
 * folded text with the folding flag raised so it is not taken as new full text, and measures
 * again. Taps on the link reach the callback through a ClickableSpan, which needs
 * LinkMovementMethod.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

/**
 * A text folded to three lines. Longer text ends with "...查看全部", and tapping that link calls
 * the {@link OnClickCallBack} (the hotel page opens the full introduction).
 */
public class FolderTextView extends AppCompatTextView {

    public interface OnClickCallBack {
        void onChoose();
    }

    private static final int FOLD_LINES = 3;
    private static final String TAIL = "...查看全部";
    private static final String LINK = "查看全部";

    /**
     * The unfolded text; only calls from outside onMeasure replace it.
     */
    private CharSequence fullText;
    private boolean folding;
    /**
     * Content width the text was last folded for; -1 means not folded yet, so any positive width
     * triggers a fold.
     */
    private int foldedWidth = -1;
    private OnClickCallBack onClickCallBack;

    public FolderTextView(Context context) {
        super(context);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setonChoose(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // While onMeasure sets the folded text, the flag keeps fullText and foldedWidth as they
        // are; otherwise the next measure would fold the already folded text again.
        if (!folding) {
            fullText = text;
            foldedWidth = -1;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Nothing to do without text, before the view has a width, or when the text was already
        // folded for this width; a new width refolds starting from fullText.
        if (fullText == null || width <= 0 || width == foldedWidth) {
            return;
        }
        foldedWidth = width;
        // Text of three lines or fewer is left as set, with no link.
        if (layoutOf(fullText, width).getLineCount() <= FOLD_LINES) {
            return;
        }
        Layout full = layoutOf(fullText, width);
        // Offset just after the third line, the first cut tried.
        int end = full.getLineEnd(FOLD_LINES - 1);
        SpannableStringBuilder folded;
        // Each pass builds head plus tail, then steps the cut back one character; the loop ends
        // once the result fits three lines or the cut reaches 0, so the head is never shorter than
        // one character.
        do {
            folded = foldedText(end);
            end--;
        } while (end > 0 && layoutOf(folded, width).getLineCount() > FOLD_LINES);

        folding = true;
        setText(folded);
        folding = false;
        // A ClickableSpan only receives taps when the text view has LinkMovementMethod.
        setMovementMethod(LinkMovementMethod.getInstance());
        // Measures again because the folded text has replaced the text the first measure used.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private SpannableStringBuilder foldedText(int end) {
        CharSequence head = fullText.subSequence(0, end);
        // A line break just before the cut would push the link to a line of its own.
        while (head.length() > 0 && (head.charAt(head.length() - 1) == '\n' || head.charAt(head.length() - 1) == ' ')) {
            head = head.subSequence(0, head.length() - 1);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(head).append(TAIL);
        // The span covers just 查看全部, the last four characters of the tail, not the dots.
        int linkStart = builder.length() - LINK.length();
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A tap with no callback set does nothing.
                if (onClickCallBack != null) {
                    onClickCallBack.onChoose();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Colours the link and drops the underline a ClickableSpan draws by default.
                ds.setColor(Color.parseColor("#43AEC8"));
                ds.setUnderlineText(false);
            }
        }, linkStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @SuppressWarnings("deprecation")
    private Layout layoutOf(CharSequence text, int width) {
        // Uses the view's own paint and line spacing so the line counts match what the view will
        // show.
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
