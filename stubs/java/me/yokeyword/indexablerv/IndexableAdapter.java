// Stand-in for IndexableRecyclerView's (me.yokeyword.indexablerv) IndexableAdapter: only what this app calls.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The items of an IndexableLayout and how their rows look: a subclass makes and fills the title
 * rows (one per index letter) and the item rows. The layout sorts and groups the items whenever
 * setDatas is called.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    /** Called once the layout has sorted and grouped the items, with the rows it shows. */
    public interface IndexCallback<T> {
        void onFinished(List<EntityWrapper<T>> datas);
    }

    /**
     * A tap on an item row: originalPosition in the list given to setDatas, currentPosition among
     * the rows shown.
     */
    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    interface DataObserver {
        void onDataChanged();
    }

    private List<T> datas;
    private IndexCallback<T> indexCallback;
    private OnItemContentClickListener<T> contentClickListener;
    private DataObserver observer;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas, IndexCallback<T> callback) {
        this.datas = datas;
        this.indexCallback = callback;
        // Here the layout regroups at once on the calling thread, and the IndexCallback runs
        // before setDatas returns; the library sorts the items on a worker thread and shows the
        // rows and calls back later.
        if (observer != null) {
            observer.onDataChanged();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.contentClickListener = listener;
    }

    List<T> getItems() {
        return datas;
    }

    IndexCallback<T> getIndexCallback() {
        return indexCallback;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return contentClickListener;
    }

    void setDataObserver(DataObserver observer) {
        this.observer = observer;
    }
}
