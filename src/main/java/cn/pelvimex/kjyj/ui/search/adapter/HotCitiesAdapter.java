/*
 * Binds each hot city to a row from the given layout, setting its name text and loading its icon
 * through GlideUtils with a default image as the placeholder.
 */
package cn.pelvimex.kjyj.ui.search.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.SearchCardBean;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 热门城市的adapter
 */
public class HotCitiesAdapter extends BaseQuickAdapter<SearchCardBean.ApiDataBean.HotCitiesBean,BaseViewHolder> {



    public HotCitiesAdapter(@LayoutRes int layoutResId, @Nullable List<SearchCardBean.ApiDataBean.HotCitiesBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for each item being shown; both views are set on every call, so a recycled row shows
     * the current city.
     */
    @Override
    protected void convert(BaseViewHolder helper, SearchCardBean.ApiDataBean.HotCitiesBean item) {
        helper.setText(R.id.hotcity_name,item.getName());
        ImageView imageView = helper.getView(R.id.hotcity_img);
        GlideUtils.getInstance().loadImage(mContext,item.getIcon(),imageView, R.mipmap.default_icon180);
    }
}
