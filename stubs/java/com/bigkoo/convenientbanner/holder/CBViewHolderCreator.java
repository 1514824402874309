// Stand-in for ConvenientBanner 2.1's CBViewHolderCreator: only what this app calls.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * Makes the holder for one banner page from the view inflated from getLayoutId().
 */
public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
