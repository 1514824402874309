/*
 * Builds each category section of the integral shop: a header picture and name, a "look more"
 * button, and a nested two-column grid of the category's products. Each bind creates a new
 * ShopMemberAdapter for the nested RecyclerView and passes it the category id, which decides the
 * price style. Item taps in the grid open GoodsWebDetailActivity with the product's id and detail
 * URL.
 */
package cn.pelvimex.kjyj.kjadapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.pelvimex.kjyj.R;
import cn.pelvimex.kjyj.kjbeans.KjShopFirst;
import cn.pelvimex.kjyj.ui.bannernetview.CrashGridLayoutManager;
import cn.pelvimex.kjyj.ui.jiafenmarket.GoodsWebDetailActivity;
import cn.pelvimex.kjyj.utils.common.GlideUtils;
import cn.pelvimex.kjyj.view.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 积分商城
 */

public class ShopTypeGoodsAdapter extends BaseQuickAdapter<KjShopFirst.ApiDataBean.IntegralProductListBean, BaseViewHolder> {
    /**
     * Holds only the grid layout manager most recently created by convert; each bind replaces it.
     */
    CrashGridLayoutManager layoutManager;
    public ShopTypeGoodsAdapter(@LayoutRes int layoutResId, @Nullable List<KjShopFirst.ApiDataBean.IntegralProductListBean> data) {
        super(layoutResId, data);
        layoutManager = null;
    }

    @Override
    protected void convert(BaseViewHolder helper, KjShopFirst.ApiDataBean.IntegralProductListBean item) {
        String productTypePicture = item.getProductTypePicture();
        ImageView imageView = helper.getView(R.id.goods_type_img);
        GlideUtils.getInstance().loadImage(mContext, productTypePicture, imageView, R.mipmap.new_first_goods);

        helper.setText(R.id.goods_type_name, item.getProductTypeName());
        // Clicks on the look-more view are reported with this row's position to the outer
        // adapter's child-click listener, not handled here.
        helper.addOnClickListener(R.id.goods_look_more);


        //加载本类型列表数据
        final List<KjShopFirst.ApiDataBean.IntegralProductListBean.ListBean> integralProduct = item.getList();
        RecyclerView itemGoodsRec = helper.getView(R.id.rec_goods);


        // A fresh manager is needed per bind, since one LayoutManager may be attached to only one
        // RecyclerView at a time.
        layoutManager = new CrashGridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false);//2列布局
        itemGoodsRec.setLayoutManager(layoutManager);
        itemGoodsRec.setHasFixedSize(true);
        // Nested scrolling is turned off so the grid does not scroll by itself and the outer list
        // carries the scrolling.
        itemGoodsRec.setNestedScrollingEnabled(false);
        // The decoration is added only once per RecyclerView; a recycled one keeps it, so it is
        // remembered in the view's tag.
        if (!(itemGoodsRec.getTag() instanceof GridSpacingItemDecoration)) {
            GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, mContext.getResources().getDimensionPixelSize(R.dimen.padding_middle_type_goods), true);
            itemGoodsRec.addItemDecoration(decoration);
            itemGoodsRec.setTag(decoration);
        }

        ShopMemberAdapter shopMemberAdapter = new ShopMemberAdapter(R.layout.item_kjshop_member, integralProduct, item.getProductTypeId());
        itemGoodsRec.setAdapter(shopMemberAdapter);
        //去新开web页面详情
        shopMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the list captured for this row, which is the same list
                // handed to the inner adapter, so it matches the tapped product.
                KjShopFirst.ApiDataBean.IntegralProductListBean.ListBean integralProductListBean = integralProduct.get(position);
                String productId = integralProductListBean.getId();
                Intent intent = new Intent(mContext, GoodsWebDetailActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("detailUrl", integralProductListBean.getDetailUrl());
                mContext.startActivity(intent);
            }
        });

    }
}
