// Stand-in for IndexableRecyclerView's (me.yokeyword.indexablerv) IndexableHeaderAdapter: only what this app calls.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Rows to show above the indexed list under their own index. The app defines two of these but
 * adds neither to its IndexableLayout, so only their shape is here.
 */
public abstract class IndexableHeaderAdapter<T> {

    protected final String index;
    protected final String indexTitle;
    protected final List<T> datas;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas;
    }

    /** A view type of its own, distinct from other header adapters'. */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);
}
