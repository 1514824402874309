// Stand-in for ConvenientBanner 2.1's Holder: a page's view holder, only what this app calls.
package com.bigkoo.convenientbanner.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One banner page. The view is inflated from the creator's layout; the subclass finds its views
 * in initView, which runs from this constructor, and fills them in updateUI for each item shown.
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
