// Stand-in for ConvenientBanner 2.1's OnPageChangeListener: only what this app calls.
package com.bigkoo.convenientbanner.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Follows the banner's inner RecyclerView. onPageSelected gets the index in the list given to
 * setPages once a scroll has settled on a different page.
 */
public interface OnPageChangeListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
