/*
 * Binds hot city beans to grid items, loading the city icon and setting the city name and its
 * English name into two text views. Each item is filled only from its own bean, so recycled views
 * are fully overwritten on every bind.
 */
package cn.pelvimex.kjyj.ui.search.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.SojournExpBean;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SojournCityAdapter extends BaseQuickAdapter<SojournExpBean.ApiDataBean.HotCitiesBean, BaseViewHolder> {

    public SojournCityAdapter(@LayoutRes int layoutResId, @Nullable List<SojournExpBean.ApiDataBean.HotCitiesBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SojournExpBean.ApiDataBean.HotCitiesBean item) {
        String icon = item.getIcon();
        ImageView imageView = helper.getView(R.id.sojourn_city_img);
        // The three_four placeholder is shown until the icon loads or when it fails.
        GlideUtils.getInstance().loadImage(mContext,icon,imageView, R.mipmap.three_four);
        String name = item.getName();
        helper.setText(R.id.sojourn_city_mame,name);
        String englishName = item.getEnglishName();
        helper.setText(R.id.sojourn_city_mame_py,englishName);
    }
}
