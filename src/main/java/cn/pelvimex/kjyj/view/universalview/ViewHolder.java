/*
 * Wraps one inflated layout root and caches `findViewById` results by id in a `SparseArray`.
 * Repeated `getView` calls for the same id then search the tree only once. `setText` and
 * `setOnClickListener` both go through that cache, and instances come only from `create`.
 */
package cn.pelvimex.kjyj.view.universalview;

import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Looks up (and caches) the views of a NiceDialog's layout for its ViewConvertListener.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(View view) {
        convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    /**
     * The view with this id inside the dialog layout, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        // `SparseArray.get` returns null both for an absent id and for a stored null, so an id
        // that `findViewById` could not find is searched again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // where the caller assigns the result, not here.
        return (T) view;
    }

    /**
     * The dialog's root view.
     */
    public View getConvertView() {
        return convertView;
    }

    public void setText(@IdRes int viewId, CharSequence text) {
        // An id missing from the layout gives null here, and the next line then throws a
        // NullPointerException.
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
    }
}
