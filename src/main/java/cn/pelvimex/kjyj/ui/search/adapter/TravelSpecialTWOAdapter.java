/*
 * Binds a city's activity items: price, name, and a cover image whose view is resized on each bind
 * to the screen width minus a margin at 16:9. It works like TravelSpecialListAdapter but over
 * CityDetailBean data.
 */
package cn.pelvimex.kjyj.ui.search.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.CityDetailBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TravelSpecialTWOAdapter extends BaseQuickAdapter<CityDetailBean.ApiDataBean.ActivitiesBean, BaseViewHolder>{

    public TravelSpecialTWOAdapter(@LayoutRes int layoutResId, @Nullable List<CityDetailBean.ApiDataBean.ActivitiesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityDetailBean.ApiDataBean.ActivitiesBean item) {
        // The price goes to setText exactly as getPrice returns it, with no formatting or currency
        // sign.
        helper.setText( R.id.travel_special_price,item.getPrice());
        helper.setText( R.id.travel_special_tv,item.getName());
        ImageView imageView = helper.getView(R.id.travel_special_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int margin = CommonUtils.dpTopx(mContext, 28);
        int screenWidth = CommonUtils.getScreenWidth(mContext) - margin;
        // Because the division by 16 comes first, up to 15 px of width is lost before scaling: a
        // 1000 px width gives 62 * 9 = 558 px rather than 562.
        int sereenHeight = screenWidth / 16 * 9;

        layoutParams.width = screenWidth;
        layoutParams.height = sereenHeight;

        imageView.setLayoutParams(layoutParams);
        String cover = item.getCover();
        GlideUtils.getInstance().loadImage(mContext,cover,   imageView,R.mipmap.default_icon960_600);
    }
}
