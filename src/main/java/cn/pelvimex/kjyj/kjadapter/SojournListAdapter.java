/*
 * Binds one sojourn product card with a rounded cover, name, description and traveller count. Two
 * nested horizontal lists show the item's tags and user avatars. Each gets a fresh
 * LinearLayoutManager and adapter on every bind, so a reused holder always shows the current
 * item's lists. The price block switches between a VIP layout and a plain layout, depending on
 * whether the item carries coin card price info.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.SojournList;
import cn.pelvimex.kjyj.utils.common.CommonUtils;
import cn.pelvimex.kjyj.utils.common.DoubleToIntgerUtils;
import cn.pelvimex.kjyj.utils.common.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SojournListAdapter extends BaseQuickAdapter<SojournList.ApiDataBean, BaseViewHolder> {
    /**
     * This is reassigned on every bind, so it only holds the tag list manager of the most recently
     * bound row.
     */
    private LinearLayoutManager layoutManagerSojourn;

    public SojournListAdapter(@LayoutRes int layoutResId, @Nullable List<SojournList.ApiDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SojournList.ApiDataBean item) {
        ImageView imageView = helper.getView(R.id.im_sojourn);
        // 4 dp is converted to pixels for the screen density and used as the radius for all four
        // corners of the cover.
        int fourRadius = CommonUtils.dpTopx(mContext, 4);
        GlideUtils.getInstance().loadCornerImage(mContext, imageView, item.getCover(), R.mipmap.kjdefault_firstpage_top, RoundedCornersTransformation.CornerType.ALL, fourRadius);
        helper.setText(R.id.tv_sojourn_name, item.getName());
        helper.setText(R.id.tv_sojourn_desc, item.getDescription());//简介
        // The virtual traveller count is followed by "人出游" (people travelled).
        helper.setText(R.id.tv_sojourn_num, item.getVirtualNumber()+"人出游");
        //标签的处理
        RecyclerView recyclerView = helper.getView(R.id.rec_label);
        // A view holder is reused across items, so the tag list's layout manager and adapter are
        // replaced on each bind instead of being set once.
        layoutManagerSojourn = new LinearLayoutManager(mContext);
        layoutManagerSojourn.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManagerSojourn.setSmoothScrollbarEnabled(true);
        layoutManagerSojourn.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling stays enabled for the tag row, unlike the avatar row below, which turns
        // it off.
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(layoutManagerSojourn);
        List<String> tags = item.getTags();
        SojournTagAdapter sojournTagAdapter = new SojournTagAdapter(R.layout.item_sojourn_tag, tags);
        recyclerView.setAdapter(sojournTagAdapter);


        //设置用户头像列表的展示
        RecyclerView recHead = helper.getView(R.id.rec_head);
        LinearLayoutManager layoutManagerAvatar = new LinearLayoutManager(mContext);
        layoutManagerAvatar.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManagerAvatar.setSmoothScrollbarEnabled(true);
        layoutManagerAvatar.setAutoMeasureEnabled(true);
        recHead.setHasFixedSize(true);
        recHead.setLayoutManager(layoutManagerAvatar);
        recHead.setNestedScrollingEnabled(false);
        // Avatar URLs come from the item, and each bind builds a new SojournUserHeadAdapter over
        // this list.
        List<String> randomAvatars = item.getRandomAvatars();
        SojournUserHeadAdapter sojournUserHeadAdapter = new SojournUserHeadAdapter(R.layout.item_sojourn_child_head, randomAvatars);
        recHead.setAdapter(sojournUserHeadAdapter);


        //展示价格
        SojournList.ApiDataBean.CoinCardPriceInfoBean coinCardPriceInfo = item.getCoinCardPriceInfo();
        // All three visibilities are set in both branches because a recycled card may last have
        // shown the other layout.
        if (coinCardPriceInfo == null) {//不显示vip价格
            helper.setVisible(R.id.rt_vip, false);
            helper.setVisible(R.id.ln_vip_show, false);
            helper.setVisible(R.id.ln_normal_show, true);
            // The plain layout puts the minimum price in sojourn_normal_price1, while the VIP
            // layout shows the same minimum price in sojourn_normal_price next to the VIP price.
            helper.setText(R.id.sojourn_normal_price1, "¥" + DoubleToIntgerUtils.formatDoubleTwo(item.getMinPrice()));
        } else {//显示vip价格
            helper.setVisible(R.id.rt_vip, true);
            helper.setVisible(R.id.ln_vip_show, true);
            helper.setVisible(R.id.ln_normal_show, false);
            ImageView imageVipView = helper.getView(R.id.sojourn_vip_img_type);
            // The circular VIP badge image comes from the price info, with icon_vip_circle_bg
            // passed as the placeholder.
            GlideUtils.getInstance().loadCircleImage(mContext, imageVipView, coinCardPriceInfo.getShowPicture(), R.mipmap.icon_vip_circle_bg);
            helper.setText(R.id.sojourn_vip_price, "¥" + DoubleToIntgerUtils.formatDoubleTwo(coinCardPriceInfo.getVipPrice()));
            helper.setText(R.id.sojourn_normal_price, "¥" + DoubleToIntgerUtils.formatDoubleTwo(item.getMinPrice()));
        }
    }
}
