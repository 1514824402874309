/*
 * Contract for a card source: item count, base elevation, each position's CardView and an
 * elevation factor.
 */
package cn.pelvimex.kjyj.ui.search.bannercard;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
