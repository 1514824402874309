/*
 * Binds hotel beans from the search card data to hotel cards: price text, name, address, comment
 * count, picture, star rating, introduction and logo. Every view is set from the current item on
 * each bind, so recycled cards keep nothing from earlier items.
 */
package cn.pelvimex.kjyj.ui.search.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.SearchCardBean;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.MRatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ThreeHotelAdapter extends BaseQuickAdapter<SearchCardBean.ApiDataBean.MallBusinessHotelsBean, BaseViewHolder> {

    public ThreeHotelAdapter(@LayoutRes int layoutResId, @Nullable List<SearchCardBean.ApiDataBean.MallBusinessHotelsBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCardBean.ApiDataBean.MallBusinessHotelsBean item) {
        double price = item.getPrice();
        // The numeric price is turned into display text by DoubleToIntgerUtils before being set.
        String priceStr = DoubleToIntgerUtils.doubleTransIntger(price);
        helper.setText(R.id.hotel_price,priceStr);


        helper.setText(R.id.hotel_name,item.getName()+"");

        helper.setText(R.id.hotel_address,item.getAddress()+"");

        // The comment count is shown followed by 评价.
        helper.setText(R.id.hotel_comment_num,item.getCommentCount()+"评价");

        ImageView imageView = helper.getView(R.id.hotel_img);
        GlideUtils.getInstance().loadImage(mContext,item.getPicture(),imageView, R.mipmap.default_icon960_600);

        MRatingBar comprehensiveBar = helper.getView(R.id.hotel_comprehensiveBar);
        int commentGrade = item.getCommentGrade();
        // The integer comment grade is handed to the rating bar as its star count.
        comprehensiveBar.setStar(commentGrade);

        helper.setText(R.id.hotel_describe,item.getIntroduction()+"");

        ImageView imageView1 = helper.getView(R.id.hotel_head_img);
        // The logo uses a smaller default_icon180 placeholder than the main picture.
        GlideUtils.getInstance().loadImage(mContext,item.getLogo(),imageView1, R.mipmap.default_icon180);


    }
}
