/*
 * Binds one travel-product row per TravelLifeListBean. It shows a rounded cover, name, description
 * and traveler count. It then fills two nested horizontal RecyclerViews: tag chips through
 * SojournTagAdapter and traveler avatars through SojournUserHeadAdapter. Last, it shows either a
 * VIP-price block or a plain-price block, depending on whether the item carries coin-card price
 * info. Each convert call builds fresh layout managers and child adapters, so a recycled row never
 * keeps the previous item's lists.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.beans.FirstRankVipBean;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FirstSojournAdapter extends BaseQuickAdapter<FirstRankVipBean.ApiDataBean.TravelLifeListBean, BaseViewHolder> {
    /**
     * Reassigned on every convert call, so it only holds the layout manager of the row bound most
     * recently.
     */
    private LinearLayoutManager layoutManagerSojourn;

    public FirstSojournAdapter(@LayoutRes int layoutResId, @Nullable List<FirstRankVipBean.ApiDataBean.TravelLifeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstRankVipBean.ApiDataBean.TravelLifeListBean item) {
        ImageView imgSojourn = helper.getView(R.id.im_item_sojourn);
        // Converts 4 dp to pixels for the screen density; the result is the rounding radius for
        // all four corners of the cover.
        int dpTopx = CommonUtils.dpTopx(mContext, 4);
        GlideUtils.getInstance().loadCornerImage(mContext,imgSojourn,item.getCover(), R.mipmap.kjdefault_firstpage_top, RoundedCornersTransformation.CornerType.ALL,dpTopx);
        helper.setText(R.id.tv_item_name,item.getName());
        helper.setText(R.id.tv_item_desc,item.getDescription());
        // Appends the suffix to the virtual count; for example, 12 becomes "12人出游".
        helper.setText(R.id.tv_sojourn_trip_person_num,item.getVirtualNumber()+"人出游");
        //横向标签
        RecyclerView recTag = helper.getView(R.id.rec_sojourn_tag);
        // A LinearLayoutManager can be attached to only one RecyclerView, so each bind creates a
        // new one instead of sharing one across rows.
        layoutManagerSojourn = new LinearLayoutManager(mContext);
        layoutManagerSojourn.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManagerSojourn.setSmoothScrollbarEnabled(true);
        layoutManagerSojourn.setAutoMeasureEnabled(true);
        recTag.setHasFixedSize(true);
        recTag.setNestedScrollingEnabled(true);
        recTag.setLayoutManager(layoutManagerSojourn);
        List<String> tags = item.getTags();
        // For null or empty tags, a one-entry placeholder list is bound and the strip is made
        // INVISIBLE. Unlike GONE, INVISIBLE keeps the strip's place in the layout.
        if (tags == null || tags.size() == 0) {
            tags = new ArrayList<String>(Arrays.asList("1"));
            recTag.setVisibility(View.INVISIBLE);
        }else {
            // Must be set back to VISIBLE explicitly, because the holder may have been hidden for
            // a previous item without tags.
            recTag.setVisibility(View.VISIBLE);
        }
        SojournTagAdapter sojournTagAdapter = new SojournTagAdapter(R.layout.item_sojourn_tag,tags);
        recTag.setAdapter(sojournTagAdapter);
        //去的人
        RecyclerView recHead = helper.getView(R.id.rec_head);
        LinearLayoutManager layoutManagerAvatar = new LinearLayoutManager(mContext);
        layoutManagerAvatar.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManagerAvatar.setSmoothScrollbarEnabled(true);
        layoutManagerAvatar.setAutoMeasureEnabled(true);
        recHead.setHasFixedSize(true);
        recHead.setLayoutManager(layoutManagerAvatar);
        recHead.setNestedScrollingEnabled(false);
        List<String> randomAvatars = item.getRandomAvatars();
        // The avatar list goes to the child adapter as it is, with no null or empty check here.
        SojournUserHeadAdapter sojournUserHeadAdapter = new SojournUserHeadAdapter(R.layout.item_sojourn_child_head,randomAvatars);
        recHead.setAdapter(sojournUserHeadAdapter);
        //价格判断
        FirstRankVipBean.ApiDataBean.TravelLifeListBean.CoinCardPriceInfoBean coinCardPriceInfo = item.getCoinCardPriceInfo();
        // Exactly one price block is shown. Both branches set all three visibilities because a
        // recycled holder keeps whatever the previous item left. Items without a card write the
        // minimum price into sojourn_normal_price1; card items write it into sojourn_normal_price
        // next to the VIP price.
        if (coinCardPriceInfo == null) {
            helper.setVisible(R.id.rt_vip,false);
            helper.setVisible(R.id.ln_vip_show,false);
            helper.setVisible(R.id.ln_normal_show,true);
            helper.setText(R.id.sojourn_normal_price1,"¥"+ DoubleToIntgerUtils.formatDoubleTwo(item.getMinPrice()));
        } else {
            helper.setVisible(R.id.rt_vip,true);
            helper.setVisible(R.id.ln_vip_show,true);
            helper.setVisible(R.id.ln_normal_show,false);
            ImageView imVipImgType = helper.getView(R.id.im_sojourn_vip_img_type);
            GlideUtils.getInstance().loadCircleImage(mContext,imVipImgType,coinCardPriceInfo.getShowPicture(),R.mipmap.icon_vip_circle_bg);
            helper.setText(R.id.tv_sojourn_vip_price,"¥"+ DoubleToIntgerUtils.formatDoubleTwo(coinCardPriceInfo.getVipPrice()));
            helper.setText(R.id.sojourn_normal_price,"¥"+ DoubleToIntgerUtils.formatDoubleTwo(item.getMinPrice()));
        }
    }
}
