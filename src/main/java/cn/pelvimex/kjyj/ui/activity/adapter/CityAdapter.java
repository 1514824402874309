/*
 * Binds a list of city beans to rows of the given layout, writing each bean's depart place name
 * into the choose_tv text view.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.AllCitysBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<AllCitysBean,BaseViewHolder> {
    /**
     * The layout and the data go straight to BaseQuickAdapter, and the data may be null.
     */
    public CityAdapter(@LayoutRes int layoutResId, @Nullable List<AllCitysBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCitysBean item) {
        helper.setText(R.id.choose_tv,item.getDepartPlaceName());
    }
}
