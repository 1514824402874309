// Stand-in for ConvenientBanner 2.1's OnItemClickListener: only what this app calls.
package com.bigkoo.convenientbanner.listener;

/**
 * Told the index, in the list given to setPages, of the banner page that was tapped.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
