// Stand-in for zhy baseAdapter's CommonAdapter (com.zhy:base-rvadapter): only what this app calls.
package com.zhy.adapter.recyclerview;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/** An adapter over a caller-owned list with one row layout; subclasses bind each row in convert. */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    private final int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    int getItemLayoutId(int viewType) {
        return mLayoutId;
    }

    @Override
    void bind(ViewHolder holder, T t, int position) {
        convert(holder, t, position);
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
