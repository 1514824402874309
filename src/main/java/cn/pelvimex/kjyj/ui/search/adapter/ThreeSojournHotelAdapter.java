/*
 * Binds sojourn hotel beans to cards showing a price per night, name, introduction and a picture
 * sized from the screen width. The image's layout params are rewritten on every bind, before the
 * picture loads, so every card gets the same computed size.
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

public class ThreeSojournHotelAdapter extends BaseQuickAdapter<SojournExpBean.ApiDataBean.MallBusinessHotelsBean, BaseViewHolder> {

    public ThreeSojournHotelAdapter(@LayoutRes int layoutResId, @Nullable List<SojournExpBean.ApiDataBean.MallBusinessHotelsBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SojournExpBean.ApiDataBean.MallBusinessHotelsBean item) {
        double price = item.getPrice();
        String priceStr = DoubleToIntgerUtils.doubleTransIntger(price);
        // The price is shown as ￥price/晚 after DoubleToIntgerUtils turns it into text.
        helper.setText(R.id.price,"￥"+priceStr+"/晚");
        String name = item.getName();
        helper.setText(R.id.name,name);
        String introduction = item.getIntroduction();
        helper.setText(R.id.describe,introduction);
        ImageView imageView = helper.getView(R.id.hotel_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int margin = CommonUtils.dpTopx(mContext, 28);
        // Width is the screen width minus a 28 dp margin converted to pixels.
        int screenWidth = CommonUtils.getScreenWidth(mContext) - margin;
        // Integer division runs first, so a width of 996 gives 996/16 = 62 and a height of 62*9 =
        // 558, close to a 16:9 picture.
        int sereenHeight = screenWidth / 16 * 9;
        layoutParams.width = screenWidth;
        layoutParams.height = sereenHeight;
        // Applied before loading so the image fills the computed size.
        imageView.setLayoutParams(layoutParams);
        GlideUtils.getInstance().loadImage(mContext,item.getPicture(),imageView,R.mipmap.sixteen_nine);

    }
}
