/*
 * Adapter whose rows only inflate the dplayout placeholder layout. convert binds nothing, because
 * the list holds dummy strings and only its length matters.
 */
package cn.pelvimex.kjyj.ui.travle.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.pelvimex.kjyj.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发现页
 * 占位图
 */
public class PlaceholderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PlaceholderAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

    /**
     * 占位图填充（三个占位项）
     */
    public PlaceholderAdapter(int size) {
        // Always seeds three "1" entries, so three placeholder rows appear. The list is copied
        // into an ArrayList so the adapter gets a resizable list and not the fixed-size
        // Arrays.asList view.
        super(R.layout.dplayout,new ArrayList<String>(Arrays.asList("1","1","1")));
    }
}
