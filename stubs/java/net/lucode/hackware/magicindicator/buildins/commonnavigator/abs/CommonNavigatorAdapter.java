// Stand-in for MagicIndicator's CommonNavigatorAdapter: only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies CommonNavigator with its titles (views that implement IPagerTitleView) and its
 * indicator (a view that implements IPagerIndicator, or null for none).
 */
public abstract class CommonNavigatorAdapter {

    /**
     * Has no notifyDataSetChanged, unlike MagicIndicator's adapter, where that call rebuilds the
     * attached navigator; here only calling setAdapter again rebuilds it.
     */
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
