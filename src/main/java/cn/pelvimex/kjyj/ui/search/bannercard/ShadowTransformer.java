/*
 * Listens to a ViewPager's scrolling and reads the cards through CardAdapter. onPageScrolled sets
 * the size and elevation of the leaving and arriving cards from the scroll offset. transformPage
 * resets pages a full page or more off centre, but it runs only if this object is also set as the
 * pager's page transformer.
 */
package cn.pelvimex.kjyj.ui.search.bannercard;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

import cn.pelvimex.kjyj.R;

/**
 * Makes the card in focus of a banner card pager stand out: while the pages scroll, the card
 * leaving the centre shrinks to its normal size and elevation and the card coming in grows by
 * 10% and rises up to {@link CardAdapter#MAX_ELEVATION_FACTOR} times its base elevation.
 * Cards that end up a page or more away are set back to normal.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private static final float SCALE_GAIN = 0.1f;

    private final CardAdapter mAdapter;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        this.mAdapter = adapter;
        // Registers itself here, so constructing it is enough for the scroll effect.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void transformPage(View page, float position) {
        if (Math.abs(position) >= 1) {
            CardView card = (CardView) page.findViewById(R.id.card);
            if (card != null) {
                focus(card, 0, mAdapter.getBaseElevation());
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float baseElevation = mAdapter.getBaseElevation();
        // position is the left page of the pair on screen, and positionOffset runs from 0 to 1. At
        // offset 0.25 the current card gets focus 0.75 (scale 1.075) and the next card gets focus
        // 0.25 (scale 1.025).
        CardView current = mAdapter.getCardViewAt(position);
        if (current != null) {
            focus(current, 1 - positionOffset, baseElevation);
        }
        // The last page has no neighbour to its right.
        if (position + 1 < mAdapter.getCount()) {
            CardView next = mAdapter.getCardViewAt(position + 1);
            if (next != null) {
                focus(next, positionOffset, baseElevation);
            }
        }
    }

    /** focus 1 is the card in the centre, 0 a card beside it. */
    private static void focus(CardView card, float focus, float baseElevation) {
        float scale = 1 + SCALE_GAIN * focus;
        card.setScaleX(scale);
        card.setScaleY(scale);
        // At focus 0 the elevation is the base value; at focus 1 it is the base times
        // MAX_ELEVATION_FACTOR.
        card.setCardElevation(baseElevation + baseElevation * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * focus);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
