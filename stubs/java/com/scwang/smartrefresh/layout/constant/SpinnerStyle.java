// Stand-in for SmartRefreshLayout 1.0.x's SpinnerStyle: only what this app calls.
package com.scwang.smartrefresh.layout.constant;

/** Where a header sits while the content is pulled. */
public enum SpinnerStyle {
    /** Above the content, moving down with the pull. */
    Translate,
    /** At the top, as tall as the pull so far. */
    Scale,
    /** At the top, behind the content, uncovered by the pull. */
    FixedBehind,
    /** At the top, in front of the content. */
    FixedFront,
    /** Over the whole layout, in front of the content. */
    MatchLayout
}
