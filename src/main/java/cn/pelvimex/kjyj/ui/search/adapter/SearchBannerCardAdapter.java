/*
 * Binds travel line beans to banner cards by loading only each item's cover image into the card's
 * image view, with a local placeholder while loading or on failure.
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

public class SearchBannerCardAdapter extends BaseQuickAdapter<SearchCardBean.ApiDataBean.TravelLinesBean, BaseViewHolder> {

    public SearchBannerCardAdapter(@LayoutRes int layoutResId, @Nullable List<SearchCardBean.ApiDataBean.TravelLinesBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCardBean.ApiDataBean.TravelLinesBean item) {
        ImageView imageView = helper.getView(R.id.iv_card_img);
        String cover = item.getCover();

        // No text is bound, so the card shows nothing but the cover picture.
        GlideUtils.getInstance().loadImage(mContext,cover,imageView, R.mipmap.bannercard);
    }
}
