/*
 * Binds activity items to rows with price text, name and cover image. The image view keeps the
 * size its layout gives it, unlike the resizing adapters in this package.
 */
package cn.pelvimex.kjyj.ui.search.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.SearchCardBean;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TravelSpecialAdapter extends BaseQuickAdapter<SearchCardBean.ApiDataBean.ActivitiesBean, BaseViewHolder>{

    public TravelSpecialAdapter(@LayoutRes int layoutResId, @Nullable List<SearchCardBean.ApiDataBean.ActivitiesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCardBean.ApiDataBean.ActivitiesBean item) {
        String price = item.getPrice();
        // The price string goes through doubleStringTransIntger and is shown as returned, with no
        // currency sign added, unlike the membership card rows.
        String s = DoubleToIntgerUtils.doubleStringTransIntger(price);
        helper.setText( R.id.travel_special_price,s);
        helper.setText( R.id.travel_special_tv,item.getName());
        ImageView imageView = helper.getView(R.id.travel_special_img);

        String cover = item.getCover();
        GlideUtils.getInstance().loadImage(mContext,cover,imageView,R.mipmap.default_icon960_600);
    }
}
