/*
 * Adds nothing of its own: both constructors pass straight to ExpandTextView, so every folding
 * rule comes from that superclass.
 */
package cn.pelvimex.kjyj.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The folding note text of the newer travel-note lists; it behaves like {@link ExpandTextView}.
 */
public class ExpandableTextViewNew extends ExpandTextView {

    public ExpandableTextViewNew(Context context) {
        super(context);
    }

    public ExpandableTextViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
