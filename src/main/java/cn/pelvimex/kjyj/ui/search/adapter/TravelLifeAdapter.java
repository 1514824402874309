/*
 * Binds activity beans to cards showing a converted price, the activity name and a cover image
 * sized from the screen width. The image size is set on every bind before the cover loads.
 */
package cn.pelvimex.kjyj.ui.search.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.SojournExpBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TravelLifeAdapter extends BaseQuickAdapter<SojournExpBean.ApiDataBean.ActivitiesBean, BaseViewHolder> {

    public TravelLifeAdapter(@LayoutRes int layoutResId, @Nullable List<SojournExpBean.ApiDataBean.ActivitiesBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SojournExpBean.ApiDataBean.ActivitiesBean item) {

        String price = item.getPrice();
        // The bean's price is already a string, so the string variant of the conversion is used.
        String priceStr = DoubleToIntgerUtils.doubleStringTransIntger(price);
        helper.setText(R.id.travel_special_price,priceStr);


        helper.setText(R.id.travel_special_tv,item.getName());

        ImageView imageView = helper.getView(R.id.travel_special_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int margin = CommonUtils.dpTopx(mContext, 28);
        // Width is the screen width minus a 28 dp margin converted to pixels.
        int screenWidth = CommonUtils.getScreenWidth(mContext) - margin;
        // Integer division runs first, e.g. 996 gives 62*9 = 558 pixels high, close to 16:9.
        int sereenHeight = screenWidth / 16 * 9;
        layoutParams.width = screenWidth;
        layoutParams.height = sereenHeight;
        imageView.setLayoutParams(layoutParams);
        String cover = item.getCover();
        GlideUtils.getInstance().loadImage(mContext,cover,imageView,R.mipmap.sixteen_nine);

    }
}
