/*
 * Binds plain city-name strings into rows of a layout chosen by the caller, one name per row.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.citychoose;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.pelvimex.kjyj.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The horizontal row of hot city names in the city picker's header.
 */
public class HotCityHorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The given layout must contain a TextView with id hotcity_name, which convert fills with the
     * name.
     */
    public HotCityHorAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.hotcity_name, item);
    }
}
