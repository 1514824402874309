/*
 * Meant to be called from an adapter's onCreateViewHolder and onBindViewHolder. The first narrows
 * each new card to the list width less 60dp. The second gives every card 15dp of inner side
 * padding and gives only the first and last positions a 30dp outer margin.
 */
package cn.pelvimex.kjyj.view.recyclergallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the cards of a horizontal card gallery: each card is narrower than the list so the
 * neighbouring cards peek in at both sides, and the first and last cards get an outer margin so
 * they too can sit in the middle.
 */
public class CardAdapterHelper {

    /**
     * Gap on each side of a card, in dp.
     */
    private static final int PAGE_PADDING_DP = 15;
    /**
     * How much of a neighbouring card shows, in dp.
     */
    private static final int SHOW_LEFT_CARD_DP = 15;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Uses the parent's current width, so it relies on the list being laid out; for example, a
        // 1080px list at density 3 gives 1080 - 180 = 900px.
        lp.width = parent.getWidth() - dp(itemView, 2 * (PAGE_PADDING_DP + SHOW_LEFT_CARD_DP));
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = dp(itemView, PAGE_PADDING_DP);
        itemView.setPadding(padding, 0, padding, 0);
        // The edge margin is 30dp; a list of one item gets it on both sides.
        int edge = position == 0 || position == itemCount - 1 ? padding + dp(itemView, SHOW_LEFT_CARD_DP) : 0;
        int leftMargin = position == 0 ? edge : 0;
        int rightMargin = position == itemCount - 1 ? edge : 0;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // Middle cards get their margins set back to 0 because their holders may be recycled from
        // edge positions; the params are set only when they differ, which avoids needless
        // relayout.
        if (lp.leftMargin != leftMargin || lp.rightMargin != rightMargin) {
            lp.setMargins(leftMargin, 0, rightMargin, 0);
            itemView.setLayoutParams(lp);
        }
    }

    private static int dp(View view, float value) {
        return (int) (value * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
