/*
 * Binds the home page's life entries into horizontal cards. Each card shows a cover with all four
 * corners rounded, a small sign image, a theme title, an introduction and a star rating. Both
 * images go through the shared GlideUtils instance, and each has its own placeholder. The base
 * adapter calls convert for each bound position, using the layout passed to the constructor.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjNewFirst;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LifeHorCantLoopAdapter extends BaseQuickAdapter<KjNewFirst.ApiDataBean.LifeListBean, BaseViewHolder> {

    public LifeHorCantLoopAdapter(@LayoutRes int layoutResId, @Nullable List<KjNewFirst.ApiDataBean.LifeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KjNewFirst.ApiDataBean.LifeListBean item) {
        // This is a 4dp radius in pixels, applied to all four corners of the cover.
        int px = CommonUtils.dpToPx(mContext, 4);
        ImageView view= (ImageView) helper.getView(R.id.kjlife_banner_item_img);
        GlideUtils.getInstance().loadCornerImage(mContext,view,item.getHomeCover(), R.mipmap.kjdefault_firstpage_exper, RoundedCornersTransformation.CornerType.ALL,px);
        RelativeLayout rl  = (RelativeLayout) helper.getView(R.id.kjlife_rt);
        if (rl.isFocused()){
        }
        // The sign image is loaded without rounding and uses a different placeholder from the
        // cover.
        ImageView smallimg= (ImageView) helper.getView(R.id.kjlife_banner_item_small_img);
        GlideUtils.getInstance().loadImage(mContext,item.getHomeSign(),smallimg, R.mipmap.kjdefault_hotel_detail_room);
        helper.setText(R.id.kjlife_banner_item_name,item.getHomeTheme());
        helper.setText(R.id.kjlife_banner_item_introduce,item.getIntroduction());
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.kjlife_banner_item_star);
        // Clicks are turned off on the rating bar, so the row only shows the value that setStar
        // passes in.
        ratingBar.setClickable(false);
        // The star count is the item's integer star field, passed straight to setStar with no
        // scaling or clamping.
        int commentGrade = item.getStar();
        ratingBar.setStar(commentGrade);
    }
}
